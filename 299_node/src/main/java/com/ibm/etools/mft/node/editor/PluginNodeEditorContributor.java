/*
 * Supplies the editor's action-bar contributor. Each method does nothing, so the editor adds no
 * menu or toolbar actions and keeps no state between calls.
 */
package com.ibm.etools.mft.node.editor;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

public class PluginNodeEditorContributor implements IEditorActionBarContributor {
  /* =============================================================
   * Constant section
   * =============================================================
   */
  public static final String      copyright     = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /* =============================================================
   * Member section
   * =============================================================
   */
  public void dispose() {

  }

  /**
   * Receives the action bars and page but keeps neither, so no later call can contribute to them.
   */
  public void init(IActionBars bars, IWorkbenchPage page) {

  }

  /**
   * Ignores editor switches, because nothing here depends on which editor is active.
   */
  public void setActiveEditor(IEditorPart part) {

  }

}
