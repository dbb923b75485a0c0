package com.lanvebex.adeleconfigmanagement.adlimportgui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Covers the window and shows the wait cursor once the mouse enters; nothing here sets the cursor
 * back.
 */
public
class ADLGlassPane extends JComponent
{
    /**
     * Constructor of the glass pan, add a listener to change cursor style.
     */
   public ADLGlassPane()
   {
      // Ajoute un listener charge de changer le curseur
      addMouseListener(new MouseAdapter()
      {
         public void mouseEntered(MouseEvent ev)
         {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
         }
      });
   }
}
