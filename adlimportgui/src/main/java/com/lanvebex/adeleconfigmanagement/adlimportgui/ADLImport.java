package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.adelebase.adljbasic.ADLException;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;


/** 
 * The ADLImport is an independant class which provides methods to use from 
 * any class. It contains all the attributes used for imports. This 
 * class calculates the list of changes id's which have to be imported and runs 
 * the ADL's command adl_force_so_chg.
 */

public class ADLImport
{
   /**
    * All import settings are static, so every instance and caller shares one set.
    */
   private static String       _originWorkspace;
   private static String       _targetWorkspace;
   private static String       _originImage;
   private static String       _targetImage;
   private static Vector       _originTrees;
   private static String       _defaultTargetTree;
   private static String       _simulDirectory;
   private static String       _fileForTests;
   static ADLDocument  _defaultOutputDocument;
   /**
    * Sub-import jobs not yet finished; each job's finished() decrements it, and the job that
    * brings it to zero runs the refresh or endOfImport.
    */
   static int          _nbOfJobs;
   /**
    * False once any sub-import job of the current import ends with a non-zero return code.
    */
   static boolean      _allJobsSucceeded;

   /**
    * The class object comes from class$, which looks the class up by name once and caches it.
    */
   private static CATJTIDebug debug = new  CATJTIDebug
            (
             ADLImport.class$com$lanvebex$adeleconfigmanagement$adlimportgui$ADLImport == null ? 
             class$com$lanvebex$adeleconfigmanagement$adlimportgui$ADLImport = 
              class$("com.lanvebex.adeleconfigmanagement.adlimportgui.ADLImport") : 
ADLImport.class$com$lanvebex$adeleconfigmanagement$adlimportgui$ADLImport);

  
   static Class class$com$lanvebex$adeleconfigmanagement$adlimportgui$ADLImport;

   /**
    * Constructor of ADLImport
    * the constructor resets the list of origin trees.
    */
   public ADLImport()
   {
      // Clears the shared static list, so creating an instance drops trees added earlier by any
      // caller.
      _originTrees = null;
   }

   /**
    * Set the name of the file used for test.
    * @ param fileForTests   a String, name of the file used for test
    */
   public static void setFileForTests(String fileForTests)
   {
      _fileForTests = fileForTests;
   }

   /**
    * Return the name of the file used for test.
    * @ return               the name of the file used for test
    */
   public static String getFileForTests()
   {
      return _fileForTests;
   }

   /**
    * Add a name of tree to the local set of tree.
    * @ param tree       a String, name of the tree to add
    *                   the tree is put into the structure, only if not already present
    */
   public static void addOriginTree(String tree)
   {
      boolean      present = false;
      
      if (_originTrees == null)
      {
         _originTrees = new Vector();
      }   
         
      // Scans the whole list even after a match; the first occurrence keeps its position, so
      // insertion order is preserved.
      Enumeration enumeration = _originTrees.elements();
      
      while (enumeration.hasMoreElements())
         if ( ((String)enumeration.nextElement()).compareTo(tree) == 0)  // Ds qu'un objet est identique
            present = true;                                       // Change la valeur, mais continue
      
      if (present == false)
         _originTrees.addElement(tree);            // insert
      
   }

   /**
    * Return the array of origin tree
    * @return       An array of string, or null if there is no origin tree.
    */         
   public static String[] getOriginTrees()
   {
      // Returns null both when nothing was ever added and when the list is empty.
      if (_originTrees == null)
        return null;
        
      if (_originTrees.isEmpty())
        return null;
      else
      {
         String[] listOfTree = new String[_originTrees.size()];
         
         _originTrees.copyInto(listOfTree);
         
         return listOfTree;
      }
   }

   /**
    * Return the local static variable containing the name of the folder to 
    * use for simulation import.
    * @return        The name of the folder
    */         
   public static String getDirectoryForSimulation()
   {
      return _simulDirectory;
   }

   /**
    * Return the name of the data workspace where the change are prepared.
    * @return                A String, name of the workspace
    */
   public static String getOriginWorkspace()
   {
      return _originWorkspace;
   }

   /**
    * Return the name of the program workspace where the change are imported.
    * @return                A String, name of the workspace
    */
   public static String getTargetWorkspace()
   {
      return _targetWorkspace;
   }

   /**
    * Return the name of data image 
    * @return                A String, ADLimage used to import changes
    */
   public static String getOriginImage()
   {
      return _originImage;
   }

   /**
    * Return the name of target image 
    * @return                A String, ADLimage where changes are imported
    */
   public static String getTargetImage()
   {
      return _targetImage;
   }

   /**
    * Return the default ADLDocument where all output are written
    * @return                An ADLDocument, the default output document
    */
   public static ADLDocument getDefaultOutputDocument()
   {
      return _defaultOutputDocument;
   }   

   /**
    * Set the default document where all output are written by this class.
    * @param                ADLdocument, the default ddocument to set
    */
   public static void setDefaultOutputDocument(ADLDocument defaultOutput)
   {
      _defaultOutputDocument = defaultOutput;
   }   

   /** 
    * Set  the name of the folder to use for simulation import
    * @param                A String, the name of the folder
    */
   public static void setDirectoryForSimulation(String simulDirectory)
   {
      _simulDirectory = simulDirectory;
   }

   /** 
    * Set  the name of the data workspace used to share changes
    * @param                A String, name of the workspace
    */
   public static void setOriginWorkspace(String wOrigin)
   {
      _originWorkspace = wOrigin;
   }

   /** 
    * Set  the name of the program workspace used to import changes
    * @param                A String, name of the workspace
    */
   public static void setTargetWorkspace(String wTarget)
   {
      _targetWorkspace = wTarget;
   }

   /** 
    * Set  the name of the data image used to import change
    * @param                A String, ADLimage used to import changes
    */
   public static void setOriginImage(String iOrigin)
   {
      _originImage = iOrigin;
   }

   /** 
    * Set  the name of the target image where changes are imported
    * @param                A String, ADLimage where changes are imported
    */
   public static void setTargetImage(String iTarget)
   {
      _targetImage = iTarget;
   }

   /**
    * set default target tree
    * @param treeName    A string, name of default tree
    */
   public static void setDefaultTargetTree(String treeName)
   {
      _defaultTargetTree = treeName;
   }

   /**
    * Return the date of the last import from the origin workspace
    * know in the target image.
    */
   public static ADLDate getLastDateOfImportFromOriginWorkspace()
   {
      String toolsData = getTargetImage();

      if (toolsData == null)
      {
         debug.printMessage("Pas d'image courante de travail");               
         return null;
      }
      // Example: image "/img" and origin "WS1" give
      // "/img/ToolsData/ADLImportGUI/LastImportFromWS1".
      String filename = toolsData+"/ToolsData/ADLImportGUI/LastImportFrom"
                                                                +getOriginWorkspace();
      debug.printMessage("Tentative de lecture du fichier "+filename);
      try
      {
         FileInputStream inFile = new FileInputStream(filename);

         // Expects exactly 19 bytes, the length of the date string
         // setLastDateOfImportFromOriginWorkspace writes; fewer gives null, and extra bytes are
         // not read.
         byte[] serializationArray = new byte[19];
         int nbOfByteRead;
         nbOfByteRead = inFile.read(serializationArray);
         inFile.close();
         if (nbOfByteRead != 19)
         {
             debug.printMessage("Erreur dans la lecture de la date, "+nbOfByteRead+
                                                          "octets ont \u00e9t\u00e9 lus");                
             return null;
         }
         else
         {
            try
            {
               // Decodes with the default charset, the same one getBytes uses when the date is
               // written.
               String serializationString = new String(serializationArray);
               return new ADLDate(serializationString);
            }
            catch (ADLException adlex)
            {
               debug.printMessage("Erreur dans la construction de la date");               
               return null;
            }
         }
      }
      catch(FileNotFoundException exFNF)
      {
         debug.printMessage("Le fichier n'a pas \u00e9t\u00e9 trouv\u00e9");
         return null;
      }
      catch(IOException exIO)
      {
         debug.printMessage("Erreur pendant la lecture du fichier");               
         return null;
      }
   }

   /**
    * Store the date of the last import from the origin workspace 
    * into the target image.
    */
   public static void setLastDateOfImportFromOriginWorkspace(ADLDate date)
   {
      // date must not be null; it is used before the image check.
      debug.printMessage("Tentative d\'enregistrement de la date "+ 
                                       date.getDateAsString());                
      String toolsData = getTargetImage();
      if ( toolsData == null)
      {
         debug.printMessage("Pas d'image courante de travail");               
         return;
      }
		toolsData = toolsData+"/ToolsData/ADLImportGUI";
      File parentDir = new File(toolsData);
      // mkdirs creates any missing parent directories; its result is ignored, and if creation
      // fails, opening the file fails and only a debug message follows.
      parentDir.mkdirs();
      String filename = toolsData+"/LastImportFrom"+getOriginWorkspace();
      try
      {
         debug.printMessage("Tentative d\'\u00e9criture dans le fichier "+filename);               
         // Overwrites any earlier date for this origin workspace.
         FileOutputStream outFile = new FileOutputStream(filename);
         outFile.write(date.getDateAsString().getBytes());
         outFile.close();
      }  
      catch (FileNotFoundException exFNF)
      {
         debug.printMessage("Fichier non trouve: "+filename);               
      }
      catch (IOException exIO)
      {
         debug.printMessage("Erreur pendant l'ecriture dans le fichier "+filename);               
      }
   }

   /** 
    *   Start an import of change specified in the tree
    *   @param tree           an ADLTree containing the changes imported
    *   @param simulation     a boolean, if the import must be a simulation or not 
    */      
   public static void startImport(ADLTree tree, 
                                  boolean  simulation) throws ADLException
   {
      // The error count is taken before any job starts, so endOfImport can tell whether the import
      // added errors.
      int numberOfErrors = ADLMainFrame.getNumberOfErrors();
      
      if(tree == null)
      {
         ADLMainFrame.showMessageInOutput(CATJTINLS.getText("ADLImportGUI", 
                                                                           "0500"));
      }
      else
      {      
         Hashtable   hashtable = new Hashtable();
   
         // Construit la table de hachage des fichiers pour l'import
         setObjectToImport(tree, hashtable);
         
         // With nothing to import the loop below starts no job, so no finished() runs and
         // endOfImport is not called.
         if(hashtable.isEmpty())
         {
            // Aucun element  importer
            ADLMainFrame.showMessageInOutput(CATJTINLS.getText("ADLImportGUI", 
                                                                     "0500"));
         }

         // Set before any job starts, so a job finishing early cannot bring the count to zero
         // while others are still to be launched.
         _nbOfJobs = hashtable.size();     
         _allJobsSucceeded = true;

         debug.printMessage("Nombre de sous-jobs d\'import = "+_nbOfJobs);
   
         Enumeration enumeration = hashtable.elements();

         while (enumeration.hasMoreElements())
         {
            ADLSubImport          asImp   = (ADLSubImport) enumeration.nextElement();
            String                targetTree = asImp.getTargetTree(); 
            final ADLTemporaryFile tmpFile = asImp.getTmpFile();

            String command;

            String prefixForADLCommand = 
                         CATJTIEnvironment.getPrefixForADLCommand();

            String firstPartOfCommand = prefixForADLCommand +
                           CATJTIEnvironment.getVariable("ADL_USER_PATH")+"/admin/";

            // Final copies so the anonymous job classes can read them.
            final boolean simul = simulation;   // Pour le job de refresh affich en simulation
            final int NbOfPreviousErrors = numberOfErrors;

            // Example: prefix + ADL_USER_PATH + "/admin/adl_force_so_chg -file <tmp> -complete
            // -from_tree A -tree B", followed by " -simul -simul_dir D" for a simulation.
            command = firstPartOfCommand + "adl_force_so_chg"+ 
              " -file " + tmpFile.getFileName() + " -complete ";
                                              
                                                // Force l'import des ids
            command += " -from_tree "+asImp.getOriginTree();
                                                // Origine de l'import
            if (targetTree.compareTo("") != 0)
                                                  // Retour  une autre arbo 
                                                  // que l'origine
               command += " -tree "+targetTree;
            else                                            
               command += " -tree "+asImp.getOriginTree();  
                                                // Retour  l'arbo d'origine
            if(simulation)
            {
                command  += " -simul";             
                if(_simulDirectory != null)
                   command  += " -simul_dir " + _simulDirectory;
            }
            
            // The ADLSubImport is attached as the user object, so finished() can read its origin
            // tree.
            ADLJob job = new ADLJob(command, asImp)
            {
                public void finished()
                {
                    // The list file is removed whatever the job's return code is.
                    tmpFile.delete();     // Suprime le fichier temporaire
                    
                    // Rafraichie l'affichage du changement
                    ADLDate date = new ADLDate();
                        
                    ADLMainFrame.showMessageInOutput(
                                                  CATJTINLS.getText("ADLImportGUI",
                                                                    "0121",
                                                   new Object[]{
                                           ((ADLSubImport)getUserObject()).getOriginTree(),
                                                           date.getDateAsString()}),
                                                                ADLDocument.blue); 
                    if (getReturnCode() != 0)
                       ADLImport._allJobsSucceeded = false;
                    // Only the job that finishes last sees zero, so the refresh and endOfImport
                    // run once per import.
                    if ( ADLImport.jobFinished() == 0 )
                    {
                     // Appel au refresh si n'est pas une simulation
                     // L'appel se fait avec un job en tant que parent
                     // car s'il y a plusieurs jobs d'import, le refresh(0) 
                     // est lanc la fin de chacun d'eux
                     
                       if (!(simul) && ADLImport.getTargetImage() != null)
                       {
                          ADLMainFrame.showMessage(CATJTINLS.getText(
                                                 "ADLImportGUI", "0132"));
                          ADLMainFrame.showMessageInOutput(
                                                 CATJTINLS.getText("ADLImportGUI", 
                                                 "0130"),
                                                 ADLDocument.blue);
                         String prefixForADLCommand = 
                                       CATJTIEnvironment.getPrefixForADLCommand();
   
                          String command = prefixForADLCommand +
                                    CATJTIEnvironment.getVariable("ADL_USER_PATH")+
                                                                 "/adl_refresh";
                          ADLJob job = new ADLJob(command)
                          {
                             public void finished()
                             {
                             // Rafraichie l'affichage
                                ADLMainFrame.showMessageInOutput(
                                                CATJTINLS.getText("ADLImportGUI",
                                                                   "0131"), 
                                                ADLDocument.blue); 
                                                          
                                // Toolbar is re-enabled only after the refresh, not when the
                                // imports end.
                                ADLImport.endOfImport(NbOfPreviousErrors);
                             }
                          };
   
                          if (ADLImport._defaultOutputDocument != null)
                          {
                             try
                             {
                                job.setOutput(ADLImport._defaultOutputDocument);
                             }
                             catch (ADLException adlex)
                             {
                             }
                          }      
                          job.start();
                       }  
                       else
                       {
                          ADLImport.endOfImport(NbOfPreviousErrors);
                       }                           
                                 // Conserve  la date du dernier import 
                                 // pour l'arbo courante
                       if (!(simul)&&ADLImport._allJobsSucceeded)
                       {
                           ADLDate importDate = new ADLDate();
                           ADLImport.setLastDateOfImportFromOriginWorkspace(importDate);
                       } 
                    }                   
                }
            };   

            // Lance  un job qui aura pour effet d'effectuer l'import 
            // et d'imprimer le message de fin d'opration 

            ADLDate date = new ADLDate();
            ADLMainFrame.showMessageInOutput(CATJTINLS.getText("ADLImportGUI", 
                                                          "0120",
                                                           new Object[]{
                                                     asImp.getOriginTree(),
                                                     date.getDateAsString()}),
                                                    ADLDocument.blue);  
   
            if (simulation)
                  ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0066"));
            else  
                  ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0067"));
   
            // Interdit les icnes de la barre d'onglet
            ADLMainFrame.disableToolbar();
            
            debug.printMessage("Demarrage d\'un job d\'import.");               
            
            // Start the job
            if (_defaultOutputDocument != null)
               job.setOutput(_defaultOutputDocument);
            job.start();
         }    // Fin de la boucle d'import sur toutes les entrees de la table
      }
   }

   /**
    * Counts one sub-import job as finished and returns how many are left. The jobs end on their
    * own threads, often together, so the count changes under the class lock.
    */
   static synchronized int jobFinished()
   {
      return --_nbOfJobs;
   }

   /**
    * Re-enables the toolbar and warns the user only when the error count differs from the one
    * taken before the import.
    */
   static void endOfImport(int numberOfErrors)
   {
      ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0076"));

      // Remet dans l'tat les icnes de la barre d'onglet
      ADLMainFrame.enableToolbar();
      
      if ( (ADLMainFrame.getNumberOfErrors()) != numberOfErrors)
      {
         ADLMainFrame.warnUserIfError();
      }
                                             // fin de operation d'import
   }
   
   //******************************************************************************
   /** Method launched by startImport to construct the table of import filename
     *@param hashtable a hashtable which will contain table of change id for each
     *                 target tree and origin revision.
     */
   private static void setObjectToImport(ADLTree tree, Hashtable hashtable) 
                                                    throws ADLException
   {
      // First pass groups the selected real changes by "targetTree.originWsRevision"; second pass
      // writes each group's change ids to its own temporary file.
      int             targetTreeNumber; // Nombre d'occurrence de l'arborescence destination

      ADLTreeNode root   = (ADLTreeNode) tree.getRoot();       
      ADLTreeNode child = (ADLTreeNode) root.getNextNode();
   
      // Parcourt tout l'arbre pour construire la table des imports
      while (child != null)
      {   
         targetTreeNumber = ((ADLSO) child.getUserObject()).getTargetTreeNumber();
         String targetTree       = ((ADLSO) child.getUserObject()).getTargetTree();
   
         String orgWsRevision    = ((ADLSO) child.getUserObject()).getOriginWsRevision(); 
         
         // Example: target tree "T2" and revision "R3" give the key "T2.R3".
         String indexName        = targetTree + '.' + orgWsRevision;
   
         if(child.isSelected() && ((ADLSO)child.getUserObject()).isARealSO())   
         {               
             // teste si une arborescence cible est associe au chg
            
            if(targetTreeNumber == 0)
            {
               Object[] args =
              { 
               ((ADLSO) child.getUserObject()).getProjectionPath(),
                _targetWorkspace
              };
               throw new ADLException(CATJTINLS.getText("ADLImportGUI", "0062", args));
            }
            else if(targetTreeNumber > 1)
            {          
               Object[] args =
              { 
               ((ADLSO) child.getUserObject()).getProjectionPath()

              };
               throw new ADLException(CATJTINLS.getText("ADLImportGUI", "0063", args));
            }
               // Ajout  la table de hachage
            else if(!hashtable.containsKey(indexName))
            {
               hashtable.put(indexName, 
                             new ADLSubImport(
                                              orgWsRevision,                  
                                         ((ADLSO) child.getUserObject()).getTree(),
                                              targetTree,
                                              new ADLTemporaryFile()));     

            }   
         }  
         child = (ADLTreeNode) child.getNextNode();  
      }       // Fin de la boucle de detection des chgts selectionns
   
      // parcourt les entrees de la table pour apporte les modifications        
      Enumeration enumeration = hashtable.elements();
      while  (enumeration.hasMoreElements())
      {
         ADLSubImport          asImp   = (ADLSubImport) enumeration.nextElement();
   
         String indexName  = asImp.getTargetTree() + 
                             '.' + asImp.getOriginWsRevision();
   
         // The whole tree is scanned again for every group, so the cost is groups times nodes.
         child = (ADLTreeNode) root.getNextNode();
         
         try
         {
            ADLTemporaryFile tmpFile = asImp.getTmpFile();
                  // Ouvre un fichier temporaire pour passer la liste des fichiers
            FileOutputStream outFile = new FileOutputStream(tmpFile.getFileName());
   
            debug.printMessage("Contenu du fichier "+tmpFile.getFileName()+" :");
  
            while (child != null)
            {   
                           // verifie que l'origwsratevision est identique
               if(child.isSelected() && ((ADLSO) child.getUserObject()).isARealSO())   
               {               
                  String targetTree      = ((ADLSO) child.getUserObject()).getTargetTree();  
                  String orgWsRevision = ((ADLSO) child.getUserObject()).getOriginWsRevision(); 
   
                  if( (targetTree + '.' + orgWsRevision).compareTo(indexName) == 0)    
                  {
                     String[] tabChg = 
                                     ((ADLSO)child.getUserObject()).getChgIdList(); 
                        // Ecrit le chgt dans le fichier
   
                     for(int i=0; i < tabChg.length; i++)
                     {
                             // One change id per line, written with the default charset.
                             outFile.write((tabChg[i]+"\n").getBytes()); 
                     }    // Fin boucle for import des chgt
   
                     for(int i=0; i < tabChg.length; i++)
                     {
                        debug.printMessage("  "+tabChg[i]);               
                     }
                  } // Fin de la selection du origwsrevision  
               } // Fin de la slection de la ligne
               child = (ADLTreeNode) child.getNextNode();
            }    // Fin While
            outFile.close();
         }
         catch (Exception e)
         {
            System.out.println(CATJTINLS.getText("ADLImportGUI", "0304"));
            e.printStackTrace(System.err);
            throw new ADLException(CATJTINLS.getText("ADLImportGUI", "0304"));
         }
      } 
   }

/**
 * Looks a class up by name and turns ClassNotFoundException into NoClassDefFoundError, which needs
 * no throws clause in the static field initializer.
 */
static Class class$(String className) {
	  try {
	     return Class.forName(className);
	  } catch (ClassNotFoundException e) {
	     throw new NoClassDefFoundError(e.getMessage());
	  }
	}
}
