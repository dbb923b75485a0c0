package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Holds three tables filled from the output of one adl_ls_fw job run in the background; every
 * getter blocks until that job has finished.
 */
public
class ADLFwSet
{
   /**
    * Maps field 1 of each output line to field 7; if a name repeats, the last line wins.
    */
   Hashtable    _SetOfFwNameAndFwId;
   /**
    * Maps a framework id to field 5; if an id repeats, only the last tree read is kept.
    */
   Hashtable    _SetOfFwIdAndTreeName;
   /**
    * Counts how many output lines carry each id, so several lines for one id mean its tree is
    * ambiguous.
    */
   Hashtable    _SetOfFwId;
   private ADLJob       _job;
   private static CATJTIDebug    debug = null;

   //****************************************************************************
   /** Constructor, launch the adl_ls_fw job which give the list of frameworks 
     *for the workspace, initialise the structures for the list of workspace
     *@param workspace       a string, name of the workspace containing the 
     *                       default framework.
     */

   public ADLFwSet(String workspace)
   {
      if (debug == null)
         debug = new CATJTIDebug(this);

      _SetOfFwNameAndFwId      = new Hashtable();
      _SetOfFwIdAndTreeName    = new Hashtable();
      _SetOfFwId               = new Hashtable();               

      final ADLTemporaryFile tmpFile = new ADLTemporaryFile();

      String prefixForADLCommand = 
                         CATJTIEnvironment.getPrefixForADLCommand();

      // The '|' passed with -sep must match the separator the parser splits fields on.
      String command = prefixForADLCommand    +
                       "adl_ls_fw" +
                       " -program"             +
                       " -sep "  + '|';

      command += " -out " + tmpFile.getFileName();   // Fichier temporaire
      command += " -ws " + workspace;

      _job = new ADLJob(command)
      {
         public void finished()
         {
            try    
            {
               FileInputStream stream = 
                                          new FileInputStream(tmpFile.getFileName());
               BufferedReader bufferedReader = 
                                          new BufferedReader(new InputStreamReader(stream));
               String      buf = bufferedReader.readLine();
               String      fwId;
               String      fwTre;
               Object      obj;
                              
               while( buf != null)
               {   
                  fwId    = CATUtil.getField(buf, 7, '|');      
                  fwTre   = CATUtil.getField(buf, 5, '|'); 

                  _SetOfFwNameAndFwId.put(CATUtil.getField(buf, 1, '|'), fwId);   
                  _SetOfFwIdAndTreeName.put(fwId, fwTre);      
                  // Example: an id seen on three lines ends with count 3, and
                  // getTreeNameForFrameworkId then returns null for it.
                  obj     = _SetOfFwId.get(fwId);                
                           
                  if ( obj != null)
                  _SetOfFwId.put(fwId, 
                                         new Integer( ((Integer)obj).intValue() + 1));
                  else
                      _SetOfFwId.put( fwId, new Integer(1));
                   
                  buf = bufferedReader.readLine();
               }
               
               stream.close();
            }  
            catch (FileNotFoundException e)
            {
               e.printStackTrace();
            }
            catch (IOException ioex) 
            {
               ioex.printStackTrace();
            }
            finally
            {
               // Runs even when reading fails, so the job count always drops and waiting getters
               // are released.
               tmpFile.delete();         //Suprime le fichier temporaire
               
               decreaseNumberOfJobs();
            }

         }
      };
      
      // The count is set before start, so a getter called before finished() has run still waits.
      _job.setNumberOfJobs(1);
      _job.start();

   }

   //****************************************************************************
   /** Return the name of the default tree for a framework which is unique.
      *@param frameworkId     a String, name of framework.
      *@return                Name of the default tree.
      *                       return null if the framework is not unique.
      */

   public String getTreeNameForFrameworkId(String frameworkId)
   {       
      try
      {
         // Polls once a second and blocks the calling thread; an interrupt lands in the catch and
         // yields null.
         while ( _job.getNumberOfJobs() > 0 )
         {
            // Indique que le traitement est trs long 

            debug.printMessage("Waiting for sub-job to finish.");
            Thread.sleep(1000);
         }

         String             buf    = (String)_SetOfFwIdAndTreeName.get(frameworkId);      
         Integer            number = (Integer)_SetOfFwId.get(frameworkId);
         
         // An unknown id gives null; a non-null tree always has a count, since both tables are
         // filled from the same line.
         if(buf == null)
            return buf;
            
         // Several trees for one id also give null; use getNumberOfTreeForFrameworkId to tell this
         // apart from an unknown id.
         if (number.intValue() > 1)
            buf = null;
               
         return buf;
      }
      catch (Exception e)
      {
         return null;
      }
   }
   
   //****************************************************************************
   /** Return the number of possible default tree for a framework.
      *@param frameworkId     a String, name of framework.
      *@return                the number of possible default tree.
      *                       return 0 if the framework doesn't exist
      */
   
   public int getNumberOfTreeForFrameworkId(String frameworkId)
   {
      try
      {
         while (_job.getNumberOfJobs() > 0)
         {
            // Indique que le traitement est trs long 

            debug.printMessage("Waiting for sub-job to finish.");
            Thread.sleep(1000);
         }
      
         Integer            number = (Integer)_SetOfFwId.get(frameworkId);
         if(number == null)
            return 0;
            
         return number.intValue();
      }
      catch (Exception e)
      {
         return 0;
      }
   }

   //****************************************************************************
   /** Return the ID of the framework with the name specified.
      *@param name            a String, name of the framework.
      *@return                ID of the asked framework.
      */
      
   public String getIdOfFramework(String name)
   {
      try
      {
         while (_job.getNumberOfJobs() > 0)
         {
            // Indique que le traitement est trs long 

            debug.printMessage("Waiting for sub-job to finish.");
            Thread.sleep(1000);
         }

         return (String)_SetOfFwNameAndFwId.get(name);
      }
      catch (Exception e)
      {
         return null;
      }
   }           
}
