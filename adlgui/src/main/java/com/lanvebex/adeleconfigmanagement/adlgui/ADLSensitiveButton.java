/*
 * A push button that shows a raised bevel border only while the mouse pointer is over it. It
 * registers itself as its own mouse listener, so entering and leaving the button toggle whether
 * the border is painted.
 */
package com.lanvebex.adeleconfigmanagement.adlgui;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Bouton qui réagit au passage de la souris.</BR>
 *
 */
public class ADLSensitiveButton extends JButton implements MouseListener {

	protected Border m_raised;
	protected Border m_lowered;
	protected Border m_inactive;



	public ADLSensitiveButton(String label, String tip, String command) {
		super(label);
		setToolTipText(tip);
		setActionCommand(command);

        addMouseListener(this);

        // Reads the default border's insets before that border is replaced, so the inner empty
        // border keeps the same padding around the label inside the bevel.
        Insets insets = this.getBorder().getBorderInsets(this);

		CompoundBorder border = new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), new EmptyBorder(insets));
        this.setBorder(border);
        // Starts with the bevel hidden; mouseEntered and mouseExited toggle it, so it appears only
        // under the pointer.
        this.setBorderPainted(false);

	} 



	public void mouseEntered(MouseEvent e) {
		this.setBorderPainted(true);
	}


	public void mouseExited(MouseEvent e) {
		this.setBorderPainted(false);

	}


	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	public void mouseClicked(MouseEvent e) {}


}
