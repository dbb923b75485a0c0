/*
 * Gives the canvas's last-modification dialog keyboard control: Escape hides it, and Enter clicks
 * OK, which runs the workspace or user search and then hides the dialog.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ADLSCanvasKeyListener extends KeyAdapter {

    private final ADLSCanvas canvas;

    ADLSCanvasKeyListener(ADLSCanvas canvas) {
        this.canvas = canvas;
	}

    public void keyPressed(KeyEvent e) {

		canvas.debug.printMessage("keyPressed " + e.getKeyChar());
      	if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			canvas.debug.printMessage("keyPressed KeyEvent.VK_ESCAPE");
         	canvas.workspaceUserListDialog.setVisible(false);
      	}
      	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			canvas.debug.printMessage("keyPressed KeyEvent.VK_ENTER");
         	canvas.okButton.doClick();
      	}
	}
}
