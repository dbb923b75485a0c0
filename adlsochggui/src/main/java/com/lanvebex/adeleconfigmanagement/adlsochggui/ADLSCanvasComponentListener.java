/*
 * Keeps the canvas's size fields and first-paint flag in step with the component. A resize beyond
 * the graph extent becomes the window size, and showing the component makes the next paint
 * recompute the layout.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ADLSCanvasComponentListener extends ComponentAdapter {

    private final ADLSCanvas canvas;

    ADLSCanvasComponentListener(ADLSCanvas canvas) {
        this.canvas = canvas;
    }

    public void componentResized(ComponentEvent e) {
        Dimension scrollPaneSize = this.canvas.getSize();

        int sizeX = scrollPaneSize.width;
        int sizeY = scrollPaneSize.height;

        // Either dimension larger than the graph sets both window dimensions to the component
        // size.
        if(canvas.w < sizeX || canvas.h < sizeY)
        {
            canvas.windowWidth = sizeX;
            canvas.windowHeight = sizeY;
        }
    }

    public void componentShown(ComponentEvent e) {
        canvas._frame.showInformation("Component shown !");
        canvas.firstTime = true;
        canvas.repaint();
    }
}
