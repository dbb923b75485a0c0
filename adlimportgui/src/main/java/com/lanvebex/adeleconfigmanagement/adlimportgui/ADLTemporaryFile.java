package com.lanvebex.adeleconfigmanagement.adlimportgui;

import java.io.File;

/**
 * The name of a temporary file in ADL_TMP, unique in this process and among processes. The file
 * itself is created by whoever writes it (a command's -out, or the import list); delete() removes
 * it. The name is passed in command lines split on blanks, so ADL_TMP must contain none.
 */
public class ADLTemporaryFile
{
   /** Number of names given so far in this process */
   private static int _counter = 0;

   private String _fileName;

   /**
    * Builds a new name, for example $ADL_TMP/ADLImportGUI_1234_5.tmp for the fifth name of
    * process 1234.
    */
   public ADLTemporaryFile()
   {
      synchronized (ADLTemporaryFile.class)
      {
         _counter++;
         _fileName = ADLConstants.tmpPath + "/ADLImportGUI_" + ProcessHandle.current().pid()
                     + "_" + _counter + ".tmp";
      }
   }

   /**
    * Return the path of the temporary file
    * @return   a String, the path
    */
   public String getFileName()
   {
      return _fileName;
   }

   /**
    * Remove the file if present.
    */
   public void delete()
   {
      new File(_fileName).delete();
   }
}
