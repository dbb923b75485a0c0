package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import javax.swing.JPanel;

/**
 * Abstract class for the Buttons Panel
 */
public abstract class ADLButtonsPanel extends JPanel {
}
