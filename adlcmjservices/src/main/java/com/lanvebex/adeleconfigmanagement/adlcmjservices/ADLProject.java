package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

//
// Classe ADLProject
//

public class ADLProject
{
    private static String fileChooserPath = CATJTIEnvironment.getVariable("ADL_TMP");
    private static JFileChooser chooser;

    /**
     * Calls the native layer only when partName is exactly 20 characters. Otherwise it warns the
     * user with the actual and expected lengths and returns 0.
     */
    public static int project(String partName, File outputFile)
    {
        if (partName.length()!=20)
        {
            ADLError error = new ADLError();

            String[] messageParams = new String[3];
            messageParams[0] = partName;
            messageParams[1] = String.valueOf(partName.length());
            messageParams[2] = String.valueOf(20);
            error.DisplayWarningError(CATJTINLS.getText("ADLSOChgGUI", "0400",messageParams)+"\n"+CATJTINLS.getText("ADLSOChgGUI", "0401"));

            return 0;
        }
        else
            return ADLCMJNIAPI.getInstance().ProjectFileContent(partName ,outputFile.getPath(), "PROJ");
    }

    /**
     * Asks for an output file, then projects partName into it. Returns 0 on Cancel, on Escape, on
     * closing the window or on a dismissed browse. Returns -1 when overwriting an existing file is
     * refused, and otherwise the result of project(String, File). A non-null partRevision is used
     * as the default directory, otherwise the remembered chooser path.
     */
    public static int project(Frame frame, String partName, String partNumber, String partRevision)
    {
        int ret = 0;

        // On créé le nom du fichier par défaut à partir du partNumber

        String suggestedFileName = partNumber;

        // On détermine le chemin par défaut où stocker le fichier

        File suggestedFile;
        if (partRevision!=null)
            suggestedFile = new File(partRevision, suggestedFileName);
        else
            suggestedFile = new File(fileChooserPath, suggestedFileName);

        // On créé la fenêtre de dialogue et on la configure

        final String[] options = { CATJTINLS.getText("ADLSOChgGUI", "OK"), CATJTINLS.getText("ADLSOChgGUI", "CANCEL"), CATJTINLS.getText("ADLSOChgGUI", "BROWSE") };

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(CATJTINLS.getText("ADLSOChgGUI", "1040")), BorderLayout.NORTH);
        final JTextField textField = new JTextField(suggestedFile.getPath());
        panel.add(textField, BorderLayout.CENTER);

        final JOptionPane pane = new JOptionPane();
        pane.setMessage(panel);
        pane.setMessageType(JOptionPane.QUESTION_MESSAGE);
        pane.setOptions(options);

        // On ajoute un listener sur les touches Échap et Entrée

        textField.addKeyListener(new KeyAdapter()
        {
            // Setting the pane value closes the dialog exactly as clicking Cancel (Escape) or OK
            // (Enter) would.
            public void keyPressed(KeyEvent evt)
            {
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
                    pane.setValue(options[1]);
                if (evt.getKeyCode() == KeyEvent.VK_ENTER)
                	pane.setValue(options[0]);
            }
        });

        // On affiche la fenêtre de dialogue

        JDialog dialog = pane.createDialog(frame, CATJTINLS.getText("ADLSOChgGUI", "1041"));

        dialog.show();
        dialog.dispose();

        // On récupère le choix de l'utilisateur

        Object selectedValue = pane.getValue();

        // Stays -1 when the window was closed without a button, because no option then equals the
        // pane value.
        int n = -1;

        for(int i=0; i<options.length; i++)
             if(options[i].equals(selectedValue))
                 n = i;

        File finalFile = suggestedFile;

        switch (n)
        {
        	case 0: // Le fichier de destination est écrit dans le JTextField
        		try
        		{
        			finalFile = new File(textField.getText());
        		}
        		catch (NullPointerException e)
        		{
        			(new ADLError()).DisplayWarningError(CATJTINLS.getText("ADLSOChgGUI", "2030"));
        		}
        		break;

        	case 1: // L'utilisateur a fait "Annuler" ou "Echap", on sort sans rien faire
        		return ret;

        	case 2: // L'utilisateur a fait "Parcourir ...", il faut afficher une boite de dialogue
                // On affiche une boite de dialogue pour sauvegarder

                chooser = new JFileChooser();
                // Browsing starts from the remembered directory, not from the text field content.
                // A path approved below is remembered in a static field for the next browse in
                // this JVM.
                chooser.setCurrentDirectory(new File(fileChooserPath));
                chooser.setSelectedFile(new File(fileChooserPath, suggestedFileName));
                chooser.setVisible(true);

                if (chooser.showSaveDialog(null)==JFileChooser.APPROVE_OPTION)
                {
                    finalFile = chooser.getSelectedFile();

                    // Mémorisation du chemin pour la prochaine fois

                    fileChooserPath = chooser.getCurrentDirectory().getAbsolutePath();
                }
                else
                    return ret;
                break;

        	default: // Fenêtre fermée sans choix
        		return ret;
        }

        // Si le fichier existe déjà, il faut demander si on l'écrase

        if (finalFile.exists())
        	if (JOptionPane.showConfirmDialog(null, CATJTINLS.getText("ADLSOChgGUI", "2062"), CATJTINLS.getText("ADLSOChgGUI", "WARNING"), JOptionPane.YES_NO_OPTION)!=JOptionPane.YES_OPTION)
        		return -1;

        // On lance le programme de project d'un fichier issu d'un project

        ret = project(partName, finalFile);

        return ret;
    }
}
