/*
 * Builds the page layout for the PDM table perspective. The editor area is split so that a tabbed
 * folder of object table, command log, job status, error list and RSE table views sits below it,
 * and a folder with the outline, library list and one more view sits to its right. View,
 * perspective and action-set shortcuts are then registered. Building the layout also clears a
 * stored connection-setup preference flag.
 */
package com.ibm.etools.iseries.rse.ui;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * 
 * Layout for the PDMTablePerspective
 */
public class PDMTablePerspective implements IPerspectiveFactory {

	public final static String PDM_PERSPECTIVE_ID = "com.ibm.etools.iseries.rse.ui.perspective.ibmitableviewid"; //$NON-NLS-1$
	
    private static final String LabelTopRight = "TopRight"; //$NON-NLS-1$
    private static final String LabelBottom = "Bottom"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public PDMTablePerspective() {
	}

	/**
	 * The first time the perspective is used it calls this
	 */
	public void createInitialLayout(IPageLayout layout) {
		// Eclipse calls this only when the perspective is first opened or reset, so the layout and
		// the shortcuts are rebuilt only at those times.
		createLayout(layout);
        createShortcuts(layout);
	}
    
    /**
     * Creates the layout
     */
    private void createLayout(IPageLayout layout) {
        String editorArea = layout.getEditorArea();

        // BOTTOM with 0.60 leaves the editor area the top 60 percent of the space and gives this
        // folder the lower 40 percent. This folder is created before the right folder, so the
        // right folder splits only the upper region.
        IFolderLayout folderBottom = layout.createFolder(LabelBottom, IPageLayout.BOTTOM, 0.60f, editorArea);
        
        folderBottom.addView("com.ibm.etools.iseries.rse.ui.ObjectTableView"); //$NON-NLS-1$ 
        folderBottom.addView("com.ibm.etools.iseries.rse.ui.view.cmdlog"); //$NON-NLS-1$
        folderBottom.addView("com.ibm.etools.iseries.rse.ui.JobStatusView"); //$NON-NLS-1$
        folderBottom.addView("com.ibm.etools.iseries.rse.ui.ErrorListView");//$NON-NLS-1$
        folderBottom.addView("org.eclipse.rse.ui.view.systemTableView");//$NON-NLS-1$
        
        // RIGHT with 0.70 keeps 70 percent of the remaining top width for the editor and gives
        // this folder the other 30 percent.
        IFolderLayout  folderTopRight = layout.createFolder( LabelTopRight,  IPageLayout.RIGHT,  0.70f, editorArea );
       folderTopRight.addView(IPageLayout.ID_OUTLINE);
        folderTopRight.addView("com.ibm.etools.iseries.rse.ui.LibraryListView"); //$NON-NLS-1$
        folderTopRight.addView("com.ibm.etools.iseries.rse.ui.idocview");         //$NON-NLS-1$
        
		// reset the newConnectionSetup flag
	    IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.pdm.new.connection.view.setup", false); //$NON-NLS-1$
    }  

    /**
     * Creates the shortcuts
     * @param layout
     */
    public void createShortcuts(IPageLayout layout) {
        layout.addShowViewShortcut("org.eclipse.rse.ui.view.systemView"); //$NON-NLS-1$
        layout.addShowViewShortcut("com.ibm.etools.iseries.rse.ui.view.cmdlog"); //$NON-NLS-1$
        layout.addShowViewShortcut("com.ibm.etools.iseries.rse.ui.ObjectTableView"); //$NON-NLS-1$
        layout.addShowViewShortcut("com.ibm.etools.iseries.rse.ui.ErrorListView");  //$NON-NLS-1$
        layout.addShowViewShortcut("com.ibm.etools.iseries.rse.ui.LibraryListView"); //$NON-NLS-1$
        layout.addShowViewShortcut("com.ibm.etools.iseries.rse.ui.idocview");         //$NON-NLS-1$
        layout.addShowViewShortcut(IPageLayout.ID_BOOKMARKS);
        layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);
        layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
        layout.addShowViewShortcut(IPageLayout.ID_TASK_LIST);
        layout.addShowViewShortcut("org.eclipse.pde.runtime.LogView"); //$NON-NLS-1$
        
        layout.addPerspectiveShortcut("com.ibm.etools.iseries.dds.tui.editor.DesignerPerspective"); //$NON-NLS-1$
        layout.addPerspectiveShortcut("com.ibm.etools.iseries.perspective.iseriesperspectiveid"); //$NON-NLS-1$
        // This ID matches PDM_PERSPECTIVE_ID, so the perspective lists itself among its own
        // shortcuts.
        layout.addPerspectiveShortcut("com.ibm.etools.iseries.rse.ui.perspective.ibmitableviewid"); //$NON-NLS-1$
        layout.addPerspectiveShortcut("org.eclipse.rse.ui.view.SystemPerspective"); //$NON-NLS-1$
        
        layout.addActionSet("org.eclipse.debug.ui.launchActionSet");//$NON-NLS-1$
        layout.addActionSet("org.eclipse.debug.ui.debugActionSet");//$NON-NLS-1$ 
    }
    
}
