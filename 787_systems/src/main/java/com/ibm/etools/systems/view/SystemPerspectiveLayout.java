/*
 * Builds the initial workbench arrangement for the systems perspective: a navigator folder left of
 * the editor, a folder of command, task and outline views below the editor, the property sheet
 * under the navigator, and menu shortcuts.
 */
package com.ibm.etools.systems.view;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Perspective definition for Systems Objects and Connections "system" perspective.
 *
 * The perspective defines an intial layout.
 *
 */
public class SystemPerspectiveLayout implements IPerspectiveFactory
{
  public static final java.lang.String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  public final static String ID = "com.ibm.etools.systems.view.SystemPerspective"; //$NON-NLS-1$

  /**
   * See IPerspectiveFactory.createInitialLayout()
   */
  public void createInitialLayout(IPageLayout layout)
  {
    String editorArea = layout.getEditorArea();
	
    // The ratio is the share given to the left piece, so the navigator folder takes a quarter of
    // the editor area's width.
    IFolderLayout left = layout.createFolder("com.ibm.etools.systems.view.NavFolder", //$NON-NLS-1$
       IPageLayout.LEFT, (float)0.25, editorArea);
    left.addView("com.ibm.etools.systems.view.systemView"); //$NON-NLS-1$
    
    // Splits what remains of the editor area, so the editor keeps the top 60 percent and this
    // folder gets the lower 40.
    IFolderLayout bottom = layout.createFolder("com.ibm.etools.systems.view.MiscFolder", 
       IPageLayout.BOTTOM, (float)0.60, editorArea);    

    bottom.addView("com.ibm.etools.systems.view.commandView"); //$NON-NLS-1$

    bottom.addView(IPageLayout.ID_TASK_LIST);
    bottom.addView(IPageLayout.ID_OUTLINE);
    
    // Placed by the navigator folder's ID, so that folder must be created first; the navigator
    // keeps the top three quarters.
    layout.addView("org.eclipse.ui.views.PropertySheet", IPageLayout.BOTTOM, (float)0.75, "com.ibm.etools.systems.view.NavFolder"); //$NON-NLS-1$ //$NON-NLS-2$
    
    layout.addShowViewShortcut("com.ibm.etools.systems.view.systemView"); //$NON-NLS-1$
    layout.addShowViewShortcut("com.ibm.etools.systems.view.commandView"); //$NON-NLS-1$
    layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);

    layout.addPerspectiveShortcut("com.ibm.etools.systems.view.SystemPerspective"); //$NON-NLS-1$
  }
}
