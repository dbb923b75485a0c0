package com.lanvebex.adeleconfigmanagement.adlimportgui;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads and writes the settings file of ADLSettingsDialog.
 */
public class ADLFileUtilities
{
   /**
    * Return the lines of a file, blank lines left out. A file that cannot be read gives no line,
    * never null.
    * @param fileName   a String, path of the file
    * @return           the lines of the file
    */
   public static String[] readFic(String fileName)
   {
      Vector lines = new Vector();
      try
      {
         BufferedReader in = new BufferedReader(new FileReader(fileName));
         try
         {
            String line = in.readLine();
            while (line != null)
            {
               if (line.trim().length() > 0)
                  lines.addElement(line);
               line = in.readLine();
            }
         }
         finally
         {
            in.close();
         }
      }
      catch (IOException e)
      {
         System.err.println(e.getMessage());
      }
      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }

   /**
    * Replace the content of a file with the given text.
    * @param content    a String, the text, line separators included
    * @param fileName   a String, path of the file
    */
   public static void WriteInFile(String content, String fileName)
   {
      try
      {
         FileWriter out = new FileWriter(fileName);
         try
         {
            out.write(content);
         }
         finally
         {
            out.close();
         }
      }
      catch (IOException e)
      {
         System.err.println(e.getMessage());
      }
   }
}
