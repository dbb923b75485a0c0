/*
 * A flat icon button whose border follows the mouse: empty at rest, a raised bevel while hovered
 * and a lowered bevel while pressed, with these effects active only after setEnabled(true).
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class ADLSSmallButton extends JButton implements MouseListener {
    protected Border m_raised;
    protected Border m_lowered;
    protected Border m_inactive;
    /**
     * Its initializer runs after the JButton constructor, so the border effects stay off until
     * setEnabled(true) is called.
     */
    protected boolean isEnabled = false;

    public ADLSSmallButton(Component c, ImageIcon icon,
                           String bufferName, String description) {
        super(icon);
        m_raised = new BevelBorder(BevelBorder.RAISED);
        m_lowered = new BevelBorder(BevelBorder.LOWERED);
        m_inactive = new EmptyBorder(2, 2, 2, 2);
        setBorder(m_inactive);
        setMargin(new Insets(2, 2, 2, 2));
        setToolTipText(bufferName);
        setActionCommand(description);
        addMouseListener(this);
        // Clicking with the mouse does not take keyboard focus.
        setRequestFocusEnabled(false);
    }

    /**
     * 0.5 centres the button vertically in layouts that read alignment, such as BoxLayout.
     */
    public float getAlignmentY() {
        return 0.5f;
    }

    public void mousePressed(MouseEvent e) {
        if (isEnabled)
            setBorder(m_lowered);
    }

    /**
     * Resets the border even when disabled, so a button disabled while held still returns to the
     * flat border.
     */
    public void mouseReleased(MouseEvent e) {
        setBorder(m_inactive);
    }

    public void mouseClicked(MouseEvent e) {
        if (isEnabled)
            setBorder(m_inactive);
    }

    public void mouseEntered(MouseEvent e) {
        if (isEnabled)
            setBorder(m_raised);
    }

    public void mouseExited(MouseEvent e) {
        if (isEnabled)
            setBorder(m_inactive);
    }

    public void setEnabled(boolean boo) {
        super.setEnabled(boo);
        isEnabled = boo;
    }
}
