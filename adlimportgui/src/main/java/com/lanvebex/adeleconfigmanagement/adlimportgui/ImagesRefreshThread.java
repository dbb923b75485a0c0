package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import javax.swing.JOptionPane;

/**
 * Loads the workspace images off the event thread, then reports each image that is not refreshed.
 */
class ImagesRefreshThread extends CATJTIThread
{
  boolean refreshed;
  private final ADLMultiTreeWs ws;

  ImagesRefreshThread(ADLMultiTreeWs ws)
  {
    this.ws = ws;
    refreshed = true;
  }

  /**
   * Recupere les images du workspace si elles ne sont pas encore connues.
   * @return null
   **/
  public Object construct()
  {
    // The images are cached on the workspace. If fetching fails they stay null, and finished()
    // reports nothing.
    if (ws._images == null)
    {
      try
      {
        ws._images = ws.getWorkspaceImages();
      }
      catch (Exception exception)
      {
      }
    }

    return null;
  }

  public void finished() {
    if (ws._images == null) {
      return;
    }
    // Envoie d'un message pour chaque image non rafraichie.
    for (int i=0; i < ws._images.length; i++) {
      if (!ws._images[i].isRefreshed())
      {
        JOptionPane.showMessageDialog(null, CATJTINLS.getText("ADLImportGUI", "0061", new Object[]{ws._name}), CATJTINLS.getText("ADLImportGUI", "0400"), JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }
}
