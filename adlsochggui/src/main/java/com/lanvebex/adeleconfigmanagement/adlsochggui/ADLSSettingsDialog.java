/*
 * Builds and runs a modal settings dialog that edits preferences held as static fields of
 * ADLSPreferencesManager: eight checkboxes choosing which node details are shown, and editing-tool
 * and diff-tool paths for Windows and for Unix. Construction lays out two tabs and an OK, Cancel,
 * Default button bar once. Show then copies the stored values into the widgets before each change
 * of visibility. OK writes every widget back, saves, asks the main frame to repack only when a
 * checkbox changed, and hides; Cancel and Escape hide without writing, and Default only refills
 * the widgets with the manager's initial values.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ADLSSettingsDialog extends JDialog {

    protected JTabbedPane tabPane;
    protected JPanel DisplaySettingsPanel;
    protected JPanel toolsParametersPanel;
    private JPanel ButtonBarOkApplyCancel;
    private JPanel ensOnglet[];
    private final int compWidth = 100;
    /**
     * One constraints object is shared by every GridBagLayout add in this class; each add reads
     * its current state, so a setting that is not reset (fill, weightx, gridx) carries into later
     * adds.
     */
    private GridBagConstraints c;
    /**
     * Preferred size of the four tool path fields, 400 by 20 pixels, set in
     * initADLSSettingsDialog.
     */
    private Dimension longField;
    private Dimension buttonDimension;
    /**
     * Built lazily by initChooser on the first browse click and then reused by all four browse
     * buttons, so it reopens in the directory it last showed.
     */
    private JFileChooser chooser;
    /**
     * Static, yet reset to false by the constructor, so each newly built dialog creates its
     * chooser on first use.
     */
    private static boolean initChooserDone;
    public JButton okButton, cancelButton, applyButton, defaultButton ;
    public JCheckBox InfoIdentifier,InfoObjectId,InfoUser,InfoWs,InfoDate,
    InfoSolveType,InfoSite,InfoChangeSet;
    public JRadioButton SizeLowItem, SizeMediumItem, SizeLargeItem;
    public JTextField windowsEditingToolField,windowsDiffToolField,unixEditingToolField,unixDiffToolField;
    /**
     * 40 by 20 pixels, the preferred size of each browse button.
     */
    public Dimension PanelButtonDimension;
    /**
     * Receives packForAll after OK when a display checkbox changed.
     */
    public ADLSMainFrame _frame;

    /**
     * Passing true to JDialog makes the dialog modal, so Show(true) blocks its caller until the
     * dialog is hidden. Checkboxes start unchecked and fields empty; they get the stored
     * preferences only when Show runs initializeItems.
     */
    public ADLSSettingsDialog(ADLSMainFrame parent) {
        super(parent, CATJTINLS.getText("ADLSOChgGUI", "SETTINGS_TITTLE"), true);
        this._frame = parent;
        initChooserDone = false;

        initADLSSettingsDialog();

    }

    /**
     * Shows a small message frame while the JFileChooser is constructed, then hides and disposes
     * it. The bounds centre a 360 by 100 box, and pack() then replaces that size with the label's
     * preferred size but keeps the corner: on a 1920 by 1080 screen the corner is ((1920-360)/2,
     * (1080-100)/2) = (780, 490). The chooser starts in ADLSConstants.tmpPath.
     */
    private void initChooser(){
        if (!initChooserDone){
            JFrame tmpFrame = new JFrame(CATJTINLS.getText("ADLSOChgGUI", "2060"));
            tmpFrame.setIconImage(CATJTIImageLoader.loadImagefromClassRoot("Resources/LogoCAA.gif"));
            JLabel tmpLabel = new JLabel (CATJTINLS.getText("ADLSOChgGUI", "2061"));
            tmpFrame.getContentPane().add(tmpLabel);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            tmpFrame.setBounds((screenSize.width - 360) / 2, (screenSize.height - 100) / 2, 360, 100);
            tmpFrame.pack();
            tmpFrame.setVisible(true);
            chooser = new JFileChooser();
            chooser.setCurrentDirectory(new File(ADLSConstants.tmpPath));
            initChooserDone = true;
            tmpFrame.setVisible(false);
            tmpFrame.dispose();
        }
    }

    /**
     * Builds the whole dialog once. The sizes and shared constraints come first because the panel
     * builders below read c, longField and PanelButtonDimension. Then come the two tab panels, the
     * button bar, Escape handling, pack and centring.
     */
    private void initADLSSettingsDialog(){

        buttonDimension = new Dimension(70, 25);
        PanelButtonDimension = new Dimension(40, 20);
        c = new GridBagConstraints();
        longField = new Dimension(400, 20);
        c.insets = new Insets(2, 2, 2, 2);
        // Insets and anchor are set only here and hold for every component added through c.
        c.anchor = GridBagConstraints.WEST;

        tabPane = new JTabbedPane();
        tabPane.setFont(ADLSConstants.SettingstabbedPaneFont);
        tabPane.setForeground(Color.black);

        /* Création panneau personnalisation de l'affichage */
        DisplaySettingsPanel = new JPanel(new BorderLayout());
        DisplaySettingsPanel.setName((CATJTINLS.getText("ADLSOChgGUI", "DISPLAY_SETTINGS_LABEL")));
        // Must run after DisplaySettingsPanel is created, since it adds the checkbox panel into
        // it.
        initiateDisplaySettingsPanel();
        /* Création panneau paramètres outils externes */
        toolsParametersPanel = new JPanel();
        toolsParametersPanel.setName((CATJTINLS.getText("ADLSOChgGUI", "TOOLS_PARAMETER_LABEL")));
        // Adds the panel for the current OS into toolsParametersPanel and leaves c.fill at
        // HORIZONTAL.
        initiatetoolsParametersPanel();
        /* Création panneau Boutons */
        ButtonBarOkApplyCancel = new JPanel();
        initiateButtonBarOkApplyCancel();

        // Must follow initiateButtonBarOkApplyCancel, which creates the three buttons sized here.
        setButtonSize(buttonDimension);

        ButtonBarOkApplyCancel.setSize(100, 35);
        /* Ajout des onglets dans le tableau*/
        ensOnglet = new JPanel[5];
        ensOnglet[0] = DisplaySettingsPanel;
        ensOnglet[1] = toolsParametersPanel;

        tabPane.addTab((CATJTINLS.getText("ADLSOChgGUI", "DISPLAY_SETTINGS_LABEL")), ensOnglet[0]);
        tabPane.addTab((CATJTINLS.getText("ADLSOChgGUI", "TOOLS_PARAMETER_LABEL")), ensOnglet[1]);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabPane, BorderLayout.WEST);
        getContentPane().add(ButtonBarOkApplyCancel, BorderLayout.SOUTH);

        setResizable(false);
        setVisible(false);
        // Key events go to the focus owner, so Escape is also bound on the root pane, for when a
        // child component holds focus. It bypasses Show(false), so edits stay in the widgets until
        // the next Show call reloads them.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    setVisible(false);
            }
        });
        getRootPane().registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // pack must come before the centring below, because getSize stays zero until the dialog is
        // laid out.
        pack();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        // Centres the packed dialog: a 500 by 300 dialog on a 1280 by 1024 screen is placed at
        // ((1280-500)/2, (1024-300)/2) = (390, 362).
        setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);

    }

    /**
     * Returns the array itself rather than a copy, so a caller's changes reach this dialog's
     * array; only indexes 0 and 1 hold panels.
     */
    protected JPanel[] getEnsOnglet() {
        return ensOnglet;
    }

    /**
     * Stacks the eight display checkboxes in column 0, rows 0 to 7, inside a titled panel at the
     * centre of the display tab, and the row order here is the on-screen order. This runs before
     * the tool panels set c.fill, so the checkboxes keep their natural size.
     */
    private void initiateDisplaySettingsPanel() {

        // create the middle panel
        JPanel middlePanel = new JPanel(new GridBagLayout());
        middlePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                (CATJTINLS.getText("ADLSOChgGUI", "INFO_NODE")),TitledBorder.LEFT,TitledBorder.TOP,ADLSConstants.titleBorderFont,Color.black));

        InfoIdentifier = new JCheckBox((CATJTINLS.getText("ADLSOChgGUI", "INFO_IDENTIFIER")));
        InfoObjectId = new JCheckBox((CATJTINLS.getText("ADLSOChgGUI", "INFO_OBJECT_ID")));
        InfoUser = new JCheckBox((CATJTINLS.getText("ADLSOChgGUI", "INFO_USER")));
        InfoWs = new JCheckBox((CATJTINLS.getText("ADLSOChgGUI", "INFO_WS")));
        InfoDate = new JCheckBox((CATJTINLS.getText("ADLSOChgGUI", "INFO_DATE")));
        InfoSolveType = new JCheckBox((CATJTINLS.getText("ADLSOChgGUI", "INFO_SOLVE_TYPE")));
        InfoSite = new JCheckBox((CATJTINLS.getText("ADLSOChgGUI", "INFO_SITE")));
        InfoChangeSet = new JCheckBox((CATJTINLS.getText("ADLSOChgGUI", "INFO_CHANGE_SET")));

        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        middlePanel.add(InfoIdentifier,c);
        c.gridy = 1;
        middlePanel.add(InfoObjectId,c);
        c.gridy = 2;
        middlePanel.add(InfoUser,c);
        c.gridy = 3;
        middlePanel.add(InfoWs,c);
        c.gridy = 4;
        middlePanel.add(InfoDate,c);
        c.gridy = 5;
        middlePanel.add(InfoSolveType,c);
        c.gridy = 6;
        middlePanel.add(InfoSite,c);
        c.gridy = 7;
        middlePanel.add(InfoChangeSet,c);

        DisplaySettingsPanel.add(middlePanel,BorderLayout.CENTER);
    }

    /**
     * Builds a Windows panel and a Unix panel on the same grid. Each has a label in row 0, a path
     * field in row 1 with its browse button in column 1, a spacer in row 2, then the diff label,
     * field and button in rows 3 to 5. Both panels are built, so all four text fields exist, but
     * only the one matching the current OS is added to the tab.
     */
    private void initiatetoolsParametersPanel() {

        Border m_border;
        m_border = BorderFactory.createRaisedBevelBorder();


        JPanel windowsPanel = new JPanel(new GridBagLayout());
        windowsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                (CATJTINLS.getText("ADLSOChgGUI", "WINDOWS_TOOLS")),TitledBorder.LEFT,TitledBorder.TOP,ADLSConstants.titleBorderFont,Color.black));

        /* WINDOWS EDITING TOOL */
        JLabel windowsEditingLabel = new JLabel((CATJTINLS.getText("ADLSOChgGUI", "windowsEditingToolLabel")));
        windowsEditingToolField=new JTextField();
        windowsEditingToolField.setPreferredSize(longField);

        JButton windowsEditingButton= new JButton("...",new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLBrowseIcon.gif")));
        windowsEditingButton.setBorder(m_border);
        windowsEditingButton.setPreferredSize(PanelButtonDimension);
        windowsEditingButton.addActionListener( new ActionListener() {
            // Builds the chooser on first use, then opens it modally with no parent. On Cancel or
            // an error the field keeps its text; on approval it receives the selected file's path.
            public void actionPerformed(ActionEvent e){
                if (!initChooserDone)
                    initChooser();
                chooser.setVisible(true);
                int returnVal = chooser.showOpenDialog(null);
                if(returnVal != JFileChooser.APPROVE_OPTION)
                    return;
                windowsEditingToolField.setText(chooser.getSelectedFile().getPath());
            }
        });

        /* WINDOWS DIFF TOOL */
        JLabel windowsDiffLabel = new JLabel((CATJTINLS.getText("ADLSOChgGUI", "windowsDiffToolLabel")));
        windowsDiffToolField=new JTextField();
        windowsDiffToolField.setPreferredSize(longField);

        JButton windowsDiffButton= new JButton("...",new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLBrowseIcon.gif")));
        windowsDiffButton.setBorder(m_border);
        windowsDiffButton.setPreferredSize(PanelButtonDimension);
        windowsDiffButton.addActionListener( new ActionListener() {
            // Same flow as the editing button, writing into the diff field.
            public void actionPerformed(ActionEvent e){
                if (!initChooserDone)
                    initChooser();
                chooser.setVisible(true);
                int returnVal = chooser.showOpenDialog(null);
                if(returnVal != JFileChooser.APPROVE_OPTION)
                    return;
                windowsDiffToolField.setText(chooser.getSelectedFile().getPath());
            }
        });

        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        // Weight 1 on column 0 gives it all spare width while the browse button in column 1 takes
        // weight 0, so the field widens instead of the button.
        c.weightx = 1;
        windowsPanel.add(windowsEditingLabel,c);
        c.gridy = 1;
        c.weightx = 1;
        c.gridwidth = 1;
        // fill is set to HORIZONTAL here and never reset, so the spacer labels and every later add
        // through c, including the whole Unix panel, also stretch horizontally.
        c.fill = GridBagConstraints.HORIZONTAL;
        windowsPanel.add(windowsEditingToolField,c);
        // gridy stays 1 so the button sits on the field's row.
        c.gridx = 1;
        c.weightx = 0;
        c.gridwidth = 1;
        windowsPanel.add(windowsEditingButton,c);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 1;
        // A one-space label forms an empty row between the editing and diff groups.
        windowsPanel.add(new JLabel(" "),c);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 3;
        c.weightx = 1;
        windowsPanel.add(windowsDiffLabel,c);
        c.gridy = 4;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        windowsPanel.add(windowsDiffToolField,c);
        c.gridx = 1;
        c.weightx = 0;
        c.gridwidth = 1;
        windowsPanel.add(windowsDiffButton,c);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 5;
        c.weightx = 1;
        windowsPanel.add(new JLabel(" "),c);

        /* UNIX TOOL */
        JPanel unixPanel = new JPanel(new GridBagLayout());
        unixPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                (CATJTINLS.getText("ADLSOChgGUI", "UNIX_TOOLS")),TitledBorder.LEFT,TitledBorder.TOP,ADLSConstants.titleBorderFont,Color.black));

        /* UNIX EDITING TOOL */
        JLabel unixEditingLabel = new JLabel((CATJTINLS.getText("ADLSOChgGUI", "unixEditingToolLabel")));
        unixEditingToolField=new JTextField();
        unixEditingToolField.setPreferredSize(longField);

        JButton unixEditingButton= new JButton("...",new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLBrowseIcon.gif")));
        unixEditingButton.setBorder(m_border);
        unixEditingButton.setPreferredSize(PanelButtonDimension);
        unixEditingButton.addActionListener( new ActionListener() {
            // Same flow as the Windows buttons, writing into the Unix editing field.
            public void actionPerformed(ActionEvent e){
                if (!initChooserDone)
                    initChooser();
                chooser.setVisible(true);
                int returnVal = chooser.showOpenDialog(null);
                if(returnVal != JFileChooser.APPROVE_OPTION)
                    return;
                unixEditingToolField.setText(chooser.getSelectedFile().getPath());
            }
        });

        /* UNIX DIFF TOOL */
        JLabel unixDiffLabel = new JLabel((CATJTINLS.getText("ADLSOChgGUI", "unixDiffToolLabel")));
        unixDiffToolField=new JTextField();
        unixDiffToolField.setPreferredSize(longField);

        JButton unixDiffButton= new JButton("...",new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLBrowseIcon.gif")));
        unixDiffButton.setBorder(m_border);
        unixDiffButton.setPreferredSize(PanelButtonDimension);
        unixDiffButton.addActionListener( new ActionListener() {
            // Same flow again, writing into the Unix diff field.
            public void actionPerformed(ActionEvent e){
                if (!initChooserDone)
                    initChooser();
                chooser.setVisible(true);
                int returnVal = chooser.showOpenDialog(null);
                if(returnVal != JFileChooser.APPROVE_OPTION)
                    return;
                unixDiffToolField.setText(chooser.getSelectedFile().getPath());
            }
        });

        // Resets x, y and weight for the Unix grid; fill is still HORIZONTAL from the Windows
        // panel.
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        unixPanel.add(unixEditingLabel,c);
        c.gridy = 1;
        c.weightx = 1;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        unixPanel.add(unixEditingToolField,c);
        c.gridx = 1;
        c.weightx = 0;
        c.gridwidth = 1;
        unixPanel.add(unixEditingButton,c);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 1;
        unixPanel.add(new JLabel(" "),c);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 3;
        c.weightx = 1;
        unixPanel.add(unixDiffLabel,c);
        c.gridy = 4;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        unixPanel.add(unixDiffToolField,c);
        c.gridx = 1;
        c.weightx = 0;
        c.gridwidth = 1;
        unixPanel.add(unixDiffButton,c);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 5;
        c.weightx = 1;
        unixPanel.add(new JLabel(" "),c);

        // Only an exact, case-sensitive "UNIX" picks the Unix panel; any other value shows the
        // Windows panel.
        if (CATJTIEnvironment.getCurrentOS().compareTo("UNIX") == 0)
            toolsParametersPanel.add(unixPanel);
        else toolsParametersPanel.add(windowsPanel);

    }


    /**
     * Creates OK, Cancel and Default and lays them out left to right in a FlowLayout. Each
     * button's click and its Enter key release go to the same handler.
     */
    private void initiateButtonBarOkApplyCancel() {
        okButton = new JButton((CATJTINLS.getText("ADLSOChgGUI", "OK")));
        cancelButton = new JButton((CATJTINLS.getText("ADLSOChgGUI", "CANCEL")));

        defaultButton = new JButton((CATJTINLS.getText("ADLSOChgGUI", "DEFAULT")));

        okButton.setFont(ADLSConstants.buttonFont);
        cancelButton.setFont(ADLSConstants.buttonFont);
        defaultButton.setFont(ADLSConstants.buttonFont);

        Border m_border;
        m_border = BorderFactory.createRaisedBevelBorder();

        okButton.setBorder(m_border);
        cancelButton.setBorder(m_border);
        defaultButton.setBorder(m_border);

        ButtonBarOkApplyCancel.setLayout(new FlowLayout());
        ButtonBarOkApplyCancel.add(okButton);
        ButtonBarOkApplyCancel.add(cancelButton);
        ButtonBarOkApplyCancel.add(defaultButton);


        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButtonActionPerformed();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButtonActionPerformed();
            }
        });


        defaultButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                defaultButtonActionPerformed();
            }
        });
        // Enter is handled on key release, and keyTyped and keyPressed do nothing. The cast of the
        // source holds because this listener is attached only to the three buttons below.
        KeyListener keyListener = new KeyListener() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    JButton tmpButton = (JButton) e.getSource();
                    if (tmpButton.equals(okButton))
                        okButtonActionPerformed();
                    else if (tmpButton.equals(cancelButton))
                        cancelButtonActionPerformed();
                    else if (tmpButton.equals(defaultButton))
                        defaultButtonActionPerformed();

                }
            }
        };

        okButton.addKeyListener(keyListener);
        cancelButton.addKeyListener(keyListener);
        defaultButton.addKeyListener(keyListener);

    }

    /**
     * Gives the three bar buttons the same preferred size, 70 by 25 pixels as passed from
     * initADLSSettingsDialog.
     */
    private void setButtonSize(Dimension btnDimension) {
        okButton.setPreferredSize(btnDimension);
        cancelButton.setPreferredSize(btnDimension);
        defaultButton.setPreferredSize(btnDimension);
        Icon icon=null;

    }

    /**
     * The comparison must run before the assignments below, because afterwards the stored flags
     * equal the checkboxes. Example: infoDateActive stored true with InfoDate unchecked makes
     * toReload true. Changing only a tool path leaves it false, so the main frame is not repacked.
     */
    private void okButtonActionPerformed() {
        boolean toReload = false;

        /* Sauvegarde de l'état précédent pour ne pas recharger inutilement */
        if (ADLSPreferencesManager.infoIdentifierActive != InfoIdentifier.isSelected() ||
                ADLSPreferencesManager.infoObjectIdActive != InfoObjectId.isSelected() ||
                ADLSPreferencesManager.infoUserActive != InfoUser.isSelected() ||
                ADLSPreferencesManager.infoWsActive != InfoWs.isSelected() ||
                ADLSPreferencesManager.infoDateActive != InfoDate.isSelected() ||
                ADLSPreferencesManager.infoSolveTypeActive != InfoSolveType.isSelected() ||
                ADLSPreferencesManager.infoSiteActive != InfoSite.isSelected() ||
                ADLSPreferencesManager.infoChangeSetActive != InfoChangeSet.isSelected()
        )
            toReload = true;


        /* Affectation des valeurs dans la classe ADLSPreferencesManager */

        ADLSPreferencesManager.infoIdentifierActive = InfoIdentifier.isSelected();
        ADLSPreferencesManager.infoObjectIdActive = InfoObjectId.isSelected();
        ADLSPreferencesManager.infoUserActive = InfoUser.isSelected();
        ADLSPreferencesManager.infoWsActive = InfoWs.isSelected();
        ADLSPreferencesManager.infoDateActive = InfoDate.isSelected();
        ADLSPreferencesManager.infoSolveTypeActive = InfoSolveType.isSelected();
        ADLSPreferencesManager.infoSiteActive = InfoSite.isSelected();
        ADLSPreferencesManager.infoChangeSetActive=InfoChangeSet.isSelected();

        // All four paths are written, including those of the hidden OS panel. Their fields still
        // hold what initializeItems loaded, so they are stored back unchanged.
        ADLSPreferencesManager.windowsEditingTool = windowsEditingToolField.getText();
        ADLSPreferencesManager.windowsDiffTool = windowsDiffToolField.getText();
        ADLSPreferencesManager.unixEditingTool = unixEditingToolField.getText();
        ADLSPreferencesManager.unixDiffTool = unixDiffToolField.getText();

        // If saving throws, the trace is printed but the in-memory preferences keep the new
        // values, and the repack and hide below still run.
        try{
            ADLSPreferencesManager.getInstance().savePreferences();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        if (toReload)
            _frame.packForAll();
        // Show(false) reloads the widgets from the values just stored before hiding.
        Show(false);
    }

    /**
     * Nothing is written; Show reloads the stored values into the widgets, dropping the edits,
     * before hiding.
     */
    private void cancelButtonActionPerformed() {
        Show(false);
    }

    /**
     * Does not close the dialog. The widgets are refreshed from whatever initializeValues leaves
     * in ADLSPreferencesManager, then the stored values are put back until OK is pressed.
     */
    private void defaultButtonActionPerformed() {
        // The twelve stored values are copied first so that whatever initializeValues writes can
        // be undone below.
        boolean identifier = ADLSPreferencesManager.infoIdentifierActive;
        boolean objectId = ADLSPreferencesManager.infoObjectIdActive;
        boolean user = ADLSPreferencesManager.infoUserActive;
        boolean ws = ADLSPreferencesManager.infoWsActive;
        boolean date = ADLSPreferencesManager.infoDateActive;
        boolean solveType = ADLSPreferencesManager.infoSolveTypeActive;
        boolean site = ADLSPreferencesManager.infoSiteActive;
        boolean changeSet = ADLSPreferencesManager.infoChangeSetActive;
        String winEdit = ADLSPreferencesManager.windowsEditingTool;
        String winDiff = ADLSPreferencesManager.windowsDiffTool;
        String unixEdit = ADLSPreferencesManager.unixEditingTool;
        String unixDiff = ADLSPreferencesManager.unixDiffTool;
        ADLSPreferencesManager.getInstance().initializeValues();
        // Must run between initializeValues and the restore, so the widgets show the initial
        // values rather than the stored ones.
        initializeItems();
        // If initializeValues or initializeItems throws, these restores are skipped.
        ADLSPreferencesManager.infoIdentifierActive = identifier;
        ADLSPreferencesManager.infoObjectIdActive = objectId;
        ADLSPreferencesManager.infoUserActive = user;
        ADLSPreferencesManager.infoWsActive = ws;
        ADLSPreferencesManager.infoDateActive = date;
        ADLSPreferencesManager.infoSolveTypeActive = solveType;
        ADLSPreferencesManager.infoSiteActive = site;
        ADLSPreferencesManager.infoChangeSetActive = changeSet;
        ADLSPreferencesManager.windowsEditingTool = winEdit;
        ADLSPreferencesManager.windowsDiffTool = winDiff;
        ADLSPreferencesManager.unixEditingTool = unixEdit;
        ADLSPreferencesManager.unixDiffTool = unixDiff;

    }

    /**
     * Copies all eight flags and four paths from ADLSPreferencesManager into the widgets; Show and
     * defaultButtonActionPerformed call it.
     */
    private void initializeItems() {
        InfoIdentifier.setSelected(ADLSPreferencesManager.infoIdentifierActive);
        InfoObjectId.setSelected(ADLSPreferencesManager.infoObjectIdActive);
        InfoUser.setSelected(ADLSPreferencesManager.infoUserActive);
        InfoWs.setSelected(ADLSPreferencesManager.infoWsActive);
        InfoDate.setSelected(ADLSPreferencesManager.infoDateActive);
        InfoSolveType.setSelected(ADLSPreferencesManager.infoSolveTypeActive);
        InfoSite.setSelected(ADLSPreferencesManager.infoSiteActive);
        InfoChangeSet.setSelected(ADLSPreferencesManager.infoChangeSetActive);

        windowsEditingToolField.setText(ADLSPreferencesManager.windowsEditingTool);
        windowsDiffToolField.setText(ADLSPreferencesManager.windowsDiffTool);
        unixEditingToolField.setText(ADLSPreferencesManager.unixEditingTool);
        unixDiffToolField.setText(ADLSPreferencesManager.unixDiffTool);
    }


    /**
     * Reloads the widgets from the stored preferences on every call, whether showing or hiding,
     * then changes visibility. With b true the call blocks until the modal dialog is hidden.
     */
    public void Show(boolean b) {
        initializeItems();
        this.setVisible(b);
    }
}
