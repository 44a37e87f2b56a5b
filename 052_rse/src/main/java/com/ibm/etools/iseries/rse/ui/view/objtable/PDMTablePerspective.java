package com.ibm.etools.iseries.rse.ui.view.objtable;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 *  Provide a view for pdm in the form of a table
 */
public class PDMTablePerspective 
implements IPerspectiveFactory
{

	public static final String PDM_PERSPECTIVE_ID = "com.ibm.etools.iseries.rse.ui.perspective.ibmitableviewid"; //$NON-NLS-1$

	/**
	 * These strings are folder IDs within this perspective's layout; LabelBottomLeft is also used
	 * as the relative part for the bottom-right folder, so renaming it must keep both uses equal.
	 */
	private static final String LabelTopRight      = "TopRight"; //$NON-NLS-1$
	private static final String LabelBottomLeft  = "BottomLeft"; //$NON-NLS-1$
	private static final String LabelBottomRight    = "BottomRight"; //$NON-NLS-1$

	/**
	 * Constructor for PDMTablePerspective.
	 */
	public PDMTablePerspective() 
	{
		super();
	}

	/**
	 * @see IPerspectiveFactory#createInitialLayout(IPageLayout)
	 */
	public void createInitialLayout(IPageLayout layout) 
	{
		// Layout comes before shortcuts, though the two calls do not depend on each other.
		createLayout(layout);
		createShortcuts(layout);			
	}

	private void createLayout(IPageLayout layout)
	{		
	 	String editorArea = layout.getEditorArea();		    
 	    
	    // put view on bottom
	    IFolderLayout bottomLeft =
	       layout.createFolder(LabelBottomLeft, IPageLayout.BOTTOM, (float).60, editorArea);
		bottomLeft.addView("com.ibm.etools.iseries.rse.ui.ObjectTableView"); //$NON-NLS-1$
		bottomLeft.addView("com.ibm.etools.iseries.rse.ui.view.cmdlog"); //$NON-NLS-1$
		bottomLeft.addView("com.ibm.etools.iseries.rse.ui.JobStatusView"); //$NON-NLS-1$
		bottomLeft.addView("com.ibm.etools.iseries.rse.ui.ErrorListView"); //$NON-NLS-1$

	    // add an outline view to the right of the editor area
	    IFolderLayout topRight =
	       layout.createFolder(LabelTopRight, IPageLayout.RIGHT, (float).70, editorArea);
	 	topRight.addView(IPageLayout.ID_OUTLINE);

	    // add the system table and library list views to the right of the bottom folder
	    IFolderLayout bottomRight =
	       layout.createFolder(LabelBottomRight, IPageLayout.RIGHT, (float).70, LabelBottomLeft);
		bottomRight.addView("org.eclipse.rse.ui.view.systemTableView"); //$NON-NLS-1$
		bottomRight.addView("com.ibm.etools.iseries.rse.ui.LibraryListView"); //$NON-NLS-1$

	}

	public void createShortcuts(IPageLayout layout) {
		layout.addShowViewShortcut("org.eclipse.rse.ui.view.systemView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.iseries.rse.ui.view.cmdlog");	 //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.iseries.rse.ui.ObjectTableView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.iseries.rse.ui.ErrorListView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.iseries.rse.ui.LibraryListView"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.ui.views.BookmarkView"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.ui.views.ContentOutline"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.ui.views.TaskList"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.pde.runtime.LogView");		 //$NON-NLS-1$

		layout.addPerspectiveShortcut("com.ibm.etools.iseries.dds.tui.editor.DesignerPerspective"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("com.ibm.etools.iseries.perspective.iseriesperspectiveid"); //$NON-NLS-1$ 
		// The perspective offers a shortcut to itself through its own public ID, so that constant
		// must match the ID this factory is registered under.
		layout.addPerspectiveShortcut(PDM_PERSPECTIVE_ID);
		layout.addPerspectiveShortcut("org.eclipse.rse.ui.view.SystemPerspective"); //$NON-NLS-1$

		layout.addActionSet("org.eclipse.debug.ui.launchActionSet"); //$NON-NLS-1$
		layout.addActionSet("org.eclipse.debug.ui.debugActionSet"); //$NON-NLS-1$
	}
}
