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

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Holds all import settings in static fields, so every instance and caller shares one state;
 * startImport should not be called again until its jobs have finished.
 */
public class ADLImport
{
  private static String _originWorkspace;
  private static String _targetWorkspace;
  private static String _originImage;
  private static String _targetImage;
  private static Vector _originTrees;
  private static String _defaultTargetTree;
  private static String _simulDirectory;

  private static String _fileForTests;

  static ADLDocument _defaultOutputDocument;
  static int _nbOfJobs;

  // Pour l'impression de debug
  private static CATJTIDebug debug = new CATJTIDebug(ADLImport.class);

  /**
   * Every new instance empties the shared list of origin trees.
   */
  public ADLImport() {
    _originTrees = null;
  }

  /**
   * Uniquement a utiliser pour les tests
   */
  public static void setFileForTests(String filename) {
    _fileForTests = filename;
  }

  /**
   * Uniquement a utiliser pour les tests
   * @return nom du fichier de tests
   */
  public static String getFileForTests() {
    return _fileForTests;
  }

  /**
   * Adds a tree only if no equal string is already present, so the list stays free of duplicates
   * and keeps first-insertion order.
   */
  public static void addOriginTree(String s) {
    boolean found = false;
    if (_originTrees == null) {
      _originTrees = new Vector();
    }
    Enumeration e = _originTrees.elements();
    String currentElement = null;
    while (e.hasMoreElements()) {
      currentElement = (String) e.nextElement();
      if (currentElement.compareTo(s) == 0) {
        found = true;
      }
    }
    if (!found) {
      _originTrees.addElement(s);
    }
  }

  /**
   * Returns null both when no tree was ever added and when the list is empty, never an empty
   * array. The array is a new copy of the list.
   */
  public static String[] getOriginTrees() {
    if (_originTrees == null) {
      return null;
    }
    if (! _originTrees.isEmpty()) {
      String[] originTrees = new String[_originTrees.size()];
      _originTrees.copyInto(originTrees);
      return originTrees;
    } else {
      return null;
    }
  }

  public static String getDirectoryForSimulation() {
    return _simulDirectory;
  }

  public static String getOriginWorkspace()
  {
    return _originWorkspace;
  }

  public static String getTargetWorkspace()
  {
    return _targetWorkspace;
  }

  public static String getOriginImage()
  {
    return _originImage;
  }

  public static String getTargetImage()
  {
    return _targetImage;
  }

  /**
   * Methode qui renvoit le document actuellement utilise pour la sortie de l ADLImport.
   */
  public static ADLDocument getDefaultOutputDocument() {
    return _defaultOutputDocument;
  }

  public static void setDefaultOutputDocument(ADLDocument doc) {
    _defaultOutputDocument = doc;
  }

  public static void setDirectoryForSimulation(String s) {
    _simulDirectory = s;
  }

  public static void setOriginWorkspace(String s)
  {
    _originWorkspace = s;
  }

  public static void setTargetWorkspace(String s)
  {
    _targetWorkspace = s;
  }

  public static void setOriginImage(String s)
  {
    _originImage = s;
  }

  public static void setTargetImage(String s)
  {
    _targetImage = s;
  }

  public static void setDefaultTargetTree(String s)
  {
    _defaultTargetTree = s;
  }

  /**
   * Methode qui renvoit la date du dernier import depuis l origine
   * @return date du dernier import depuis l'origine
   */
  public static ADLDate getLastDateOfImportFromOriginWorkspace()
  {
    String s = ADLImport.getTargetImage();
    if (s == null)
    {
      debug.printMessage("Pas d'image courante de travail");
      return null;
    }

    // No separator is added before the workspace name. For image "/img" and workspace "ws1" this
    // reads "/img/ToolsData/ADLImportGUI/LastImportFromws1", the same path that
    // setLastDateOfImportFromOriginWorkspace writes.
    String saveDir = s + "/ToolsData/ADLImportGUI/LastImportFrom";
    String fileName = saveDir + ADLImport.getOriginWorkspace();
    debug.printMessage("Tentative de lecture du fichier " + fileName);
    FileInputStream fis;
    try {
      fis = new FileInputStream(fileName);
      // Only a read of exactly 19 bytes is parsed. A shorter file gives null, and bytes after the
      // 19th are ignored.
      byte[] buf = new byte[19];
      int size = fis.read(buf);
      fis.close();
      if (size == 19) {
        ADLDate date;
        try {
          date = new ADLDate(new String(buf));
          return date;
        } catch (ADLException ae) {
          debug.printMessage("Erreur dans la construction de la date");
          return null;
        }
      } else {
        debug.printMessage("Erreur dans la lecture de la date, " + size + "octets ont été lus");
        return null;
      }
    } catch (FileNotFoundException fnfe) {
      // Le fichier n'a pas été trouvé
      debug.printMessage("Le fichier n'a pas été trouvé");
      // A missing file gives null, as it does before any import has been recorded.
      return null;
    } catch (IOException ioe) {
      // Erreur pendant la lecture
      debug.printMessage("Erreur pendant la lecture du fichier");
      return null;
    }
  }

  /**
   * Methode qui frappe la date du dernier import dans le repertoire ToolsData de la config actuelle
   */
  public static void setLastDateOfImportFromOriginWorkspace(ADLDate date)
  {
    FileOutputStream fos;
    // date must be non-null, since it is used before the image check.
    debug.printMessage("Tentative d\'enregistrement de la date " + date.getDateAsString());

    String dirName = ADLImport.getTargetImage();
    if (dirName == null)
    {
      debug.printMessage("Pas d'image courante de travail");
      return;
    }

    String saveDir = dirName + "/ToolsData/ADLImportGUI";
    // mkdir creates only the last level. If ToolsData is absent, the open below fails and is
    // caught as FileNotFoundException.
    new File(saveDir).mkdir(); //le repertoire doit être créé s'il n'existe pas déjà
    String saveStr = saveDir + "/LastImportFrom" + ADLImport.getOriginWorkspace();
    try {
      debug.printMessage("Tentative d\'écriture dans le fichier " + saveStr);
      // Replaces any previously stored date.
      fos = new FileOutputStream(saveStr);
      fos.write(date.getDateAsString().getBytes());
      fos.close();
    } catch (FileNotFoundException fnfe) {
      // Le fichier n'a pas été trouvé
      debug.printMessage("Fichier non trouve: " + saveStr);
      return;
    } catch (IOException ioe) {
      // Erreur pendant l'ecriture
      debug.printMessage("Erreur pendant l'ecriture dans le fichier " + saveStr);
      return;
    }
  }

  /**
   * Methode qui lance l'import des SOs coches dans l'arbre.
   * @param alt Arbre des SOs a importer
   * @param simul Effectue une simulation.
   * @exception ADLException Levee si une erreur se produit.
   */
  public static void startImport(ADLTree alt, boolean simul) throws ADLException
  {
    // Recuperation et comptage des elements a importer.
    final int oldNumberOfErrors = ADLMainFrame.getNumberOfErrors();
    if (alt != null)
    {
      Hashtable jobs = new Hashtable();
      // Validation errors are thrown from here, before any job is started.
      setObjectToImport(alt, jobs);

      // With no jobs the loop below never runs, so the toolbar is neither disabled nor re-enabled.
      if(jobs.isEmpty())
      {
        ADLMainFrame.showMessageInOutput(CATJTINLS.getText("ADLImportGUI", "0500"));
      }
    
      // Set before the first job starts. Each finished() decrements it, and the job that brings it
      // to zero runs the final steps.
      _nbOfJobs = jobs.size();
      debug.printMessage("Nombre de sous-jobs d'import = " + _nbOfJobs);

      //Pour chaque sousimport de la table de hachage, on lance un ADLJob.
      Enumeration eList = jobs.elements();
      while (eList.hasMoreElements())
      {
        final ADLSubImport subImport = (ADLSubImport) eList.nextElement();
        final String targetTree = subImport.getTargetTree();
        final ADLTemporaryFile tmpFile = subImport.getTmpFile();
        // Copied into a final local so the anonymous job can read it.
        final boolean simulation = simul;

        String commandPrefix = CATJTIEnvironment.getPrefixForADLCommand();
        String path = commandPrefix + CATJTIEnvironment.getVariable("ADL_USER_PATH") + "/admin/";
        // Example: origin tree "T1", empty target tree, not a simulation gives "...
        // adl_force_so_chg -file <tmp> -complete -from_tree T1 -tree T1".
        String command = path + "adl_force_so_chg -file " + tmpFile.getFileName();
        command = command + " -complete ";
        command = command + " -from_tree " + subImport.getOriginTree();
        // An empty target tree means the origin tree name is reused as target.
        if (targetTree.compareTo("") != 0) {
          command = command + " -tree " + targetTree;
        } else {
          command = command + " -tree " + subImport.getOriginTree();
        }
        if (simul) {
          command = command + " -simul";
          if (_simulDirectory != null) {
            command = command + " -simul_dir " + _simulDirectory;
          }
        }
        // The sub-import is stored as the job's user object and read back in finished().
        ADLJob job = new ADLJob(command, subImport) {
          public void finished() {
            // On detruit le fichier temporaire.
            tmpFile.delete();

            //On ecrit la fin de la commande dans la sortie;
            ADLDate date = new ADLDate();
            ADLMainFrame.showMessageInOutput(CATJTINLS.getText("ADLImportGUI", "0121", new Object[]{((ADLSubImport) getUserObject()).getOriginTree(),date.getDateAsString()}),ADLDocument.blue);
            _nbOfJobs--;
            if(_nbOfJobs == 0)
            {
              // Tous les imports concernant l'objet ADLTree sont acheves.
              if(!simulation)
              {
                // The refresh runs only when a target image is set. Otherwise the import ends at
                // once.
                if(ADLImport.getTargetImage() != null)
                {
                  // Il est indique au projectionner de demarrer le refresh.
                  ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0132"));
                  ADLMainFrame.showMessageInOutput(CATJTINLS.getText("ADLImportGUI", "0130"),ADLDocument.blue);
                  String commandPrefix = CATJTIEnvironment.getPrefixForADLCommand();
                  String command = commandPrefix + CATJTIEnvironment.getVariable("ADL_USER_PATH") + "/adl_refresh";
                  ADLJob job2 = new ADLJob(command)
                  {
                    public void finished()
                    {
                      ADLMainFrame.showMessageInOutput(CATJTINLS.getText("ADLImportGUI", "0131"),ADLDocument.blue);
                      // The toolbar is re-enabled only after the refresh finishes.
                      ADLImport.endOfImport(oldNumberOfErrors);
                    }
                  };

                  if(_defaultOutputDocument != null)
                  {
                    try
                    {
                      // If the output cannot be redirected, the refresh still runs.
                      job2.setOutput(_defaultOutputDocument);
                    }
                    catch(ADLException ae)
                    {
                    }
                  }
                  job2.start();
                }
                else
                {
                  ADLImport.endOfImport(oldNumberOfErrors);
                }
              }
              else
              {
                ADLImport.endOfImport(oldNumberOfErrors);
              }

              // On sauve la date si l'import (hors simulation) a reussi.
              if((! simulation) && (getReturnCode() == 0)) {
                ADLImport.setLastDateOfImportFromOriginWorkspace(new ADLDate());
              }
            }
          }
        };
        ADLDate date2 = new ADLDate();
        ADLMainFrame.showMessageInOutput(CATJTINLS.getText("ADLImportGUI", "0120", new Object[]{subImport.getOriginTree(), date2.getDateAsString()}), ADLDocument.blue);

        if (simul) ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0066"));
        else ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0067"));
        // Disabled once per job. It is re-enabled only by endOfImport.
        ADLMainFrame.disableToolbar();
        debug.printMessage("Demarrage d'un job d'import.");
        if(_defaultOutputDocument != null)
        {
          job.setOutput(_defaultOutputDocument);
        }
        job.start();
      }
    }
    else
    {
      ADLMainFrame.showMessageInOutput(CATJTINLS.getText("ADLImportGUI", "0500"));
    }
  }

  /**
   * Methode qui execute les operations de finalisation (redemarrer la toolBar) a la fin d'un import.
   */
  static void endOfImport(int oldNumberOfErrors)
  {
    ADLMainFrame.showMessage(CATJTINLS.getText("ADLImportGUI", "0076"));
    ADLMainFrame.enableToolbar();
    if( ADLMainFrame.getNumberOfErrors() != oldNumberOfErrors)
    {
      ADLMainFrame.warnUserIfError();
    }
  }

  /**
   * Methode qui renseigne les fichiers temporaires a utiliser pour lancer les
   * import.
   * Pour chaque noeud de l'arbre qui est coche on renseigne un fichier
   * temporaire correspondant au chgIdList.
   * @exception ADLException Levee si une erreur se produit.
   */
  private static void setObjectToImport(ADLTree alt, Hashtable subImportList) throws ADLException
  {
    // Recuperation et comptage des elements a importer.
    ADLTreeNode anode = null;
    DefaultMutableTreeNode root;
    int i;

    root = alt.getRoot();
    // Preorder walk that skips the root itself. Every other node must hold an ADLSO.
    anode = (ADLTreeNode) root.getNextNode();

    // Pour chaque noeud coche qui est une reelle SO,
    // remplir le ADLSubImport qui contient uniquement
    // le couplage ref a import/target Tree.
    while(anode != null)
    {
      String key;
      String subImportTargetTree;
      String subImportOriginRev;
      int resulted_number = ((ADLSO) anode.getUserObject()).getTargetTreeNumber();
      subImportTargetTree = ((ADLSO) anode.getUserObject()).getTargetTree();
      subImportOriginRev = ((ADLSO) anode.getUserObject()).getOriginWsRevision();

      // Example: target tree "T2" and revision "R5" give the key "T2.R5".
      key = subImportTargetTree + '.' + subImportOriginRev;
      if (anode.isSelected() && ((ADLSO) anode.getUserObject()).isARealSO())
      {
        if(resulted_number == 0)
        {
          Object[] arguments = { ((ADLSO) anode.getUserObject()).getProjectionPath(), getTargetWorkspace()};
          throw new ADLException(CATJTINLS.getText("ADLImportGUI", "0062", arguments));
        }
        else if(resulted_number > 1)
        {
          Object[] arguments = { ((ADLSO) anode.getUserObject()).getProjectionPath()};
          throw new ADLException(CATJTINLS.getText("ADLImportGUI", "0063", arguments));
        }
          
        // The first node with a given key supplies the origin tree. Later nodes with that key only
        // add change ids in the second pass.
        if (! subImportList.containsKey(key)) {
          subImportList.put(key, new ADLSubImport(subImportOriginRev, ((ADLSO) anode.getUserObject()).getTree(), subImportTargetTree, new ADLTemporaryFile()));
        }
      }

      anode = (ADLTreeNode) anode.getNextNode();
    }

    // On remplit ensuite chaque fichier temporaire.
    Enumeration eList = subImportList.elements();
    while (eList.hasMoreElements()) {
      ADLSubImport subImport = (ADLSubImport) eList.nextElement();
      String key = subImport.getTargetTree() + '.' + subImport.getOriginWsRevision();

      // The whole tree is rescanned for each group, so the cost is groups times nodes.
      anode = (ADLTreeNode) root.getNextNode();
      try {
        final String chgTmpFile = subImport.getTmpFile().getFileName();
        FileOutputStream fos = new FileOutputStream(chgTmpFile);
        String[] tmpList;

        debug.printMessage("Contenu du fichier " + chgTmpFile + " :");
        while(anode != null)
        {
          String subImportTargetTree;
          String subImportOriginRev;
          subImportTargetTree = ((ADLSO) anode.getUserObject()).getTargetTree();
          subImportOriginRev = ((ADLSO) anode.getUserObject()).getOriginWsRevision();

          // Si c'est un SO qui doit etre place dans la Tree referencee dans
          // subImport.
          if (anode.isSelected() && ((ADLSO) anode.getUserObject()).isARealSO() && ((subImportTargetTree + '.' + subImportOriginRev).compareTo(key) == 0)) {
            tmpList = ((ADLSO) anode.getUserObject()).getChgIdList();
            for (i = 0; i < tmpList.length; i++) {
              // Writes one change id per line.
              fos.write((String.valueOf(tmpList[i]) + "\n").getBytes());
            }
            for (i = 0; i < tmpList.length; i++) {
              debug.printMessage("  " + tmpList[i]);
            }
          }
          anode = (ADLTreeNode) anode.getNextNode();
        }
        fos.close();
      }
      catch(Exception e)
      {
        System.out.println(CATJTINLS.getText("ADLImportGUI", "0304"));
        JOptionPane.showMessageDialog(null,CATJTINLS.getText("ADLImportGUI", "0304"),CATJTINLS.getText("ADLImportGUI", "0300"),JOptionPane.ERROR_MESSAGE);

        e.printStackTrace(System.err);
      }
    }
  }
}
