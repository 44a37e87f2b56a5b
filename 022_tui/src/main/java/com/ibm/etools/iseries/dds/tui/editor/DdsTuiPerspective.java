/*
 * Sets up the starting workbench layout for the screen designer by splitting the space around the
 * editor area into four tab folders: left top, left bottom, bottom and right top. It then adds
 * Show View shortcuts and perspective shortcuts. The workbench calls createInitialLayout with an
 * empty page layout, so every view and placeholder listed here is what the user first sees.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class DdsTuiPerspective implements IPerspectiveFactory {
	
	public static final String copyright = "© Copyright IBM Corporation 2006, 2008.";
	
    /**
     * The last call in createInitialLayout adds this ID as a perspective shortcut, so the
     * perspective appears in its own switch list.
     */
    public final static String ID = "com.ibm.etools.iseries.dds.tui.editor.DdsTuiPerspective";

	public DdsTuiPerspective() {
		
		super();
	}
	
	/**
	 * Each ratio sets how much of the reference part the top or left side keeps. For example, 0.20
	 * with LEFT gives the new folder 20% of the editor's width, and 0.74 with BOTTOM leaves the
	 * editor 74% of its height and gives the bottom folder 26%.
	 */
	public void createInitialLayout(IPageLayout layout) {
		
		IFolderLayout folder;
  		
		// Left column.

		folder = layout.createFolder("leftTop", IPageLayout.LEFT, (float) 0.20, IPageLayout.ID_EDITOR_AREA ); //$NON-NLS-1$
		folder.addView("org.eclipse.rse.ui.view.systemView");
		// The leftBottom folder is positioned relative to ID_RES_NAV, so the resource navigator
		// must already be in the layout before that folder is created. Moving this line below it
		// would give the split a reference that is not yet there.
		folder.addView(IPageLayout.ID_RES_NAV);
		folder.addView("com.ibm.etools.iseries.perspective.iseriesnavigator"); //$NON-NLS-1$

		// Bottom left.
		
		folder = layout.createFolder("leftBottom", IPageLayout.BOTTOM, (float) 0.50, IPageLayout.ID_RES_NAV ); //$NON-NLS-1$
		// The ratio 0.50 relative to the navigator splits the left column roughly in half between
		// the top and bottom folders.
		folder.addView(IPageLayout.ID_OUTLINE);
		folder.addView("org.eclipse.rse.ui.view.teamView");

		// Bottom.
		
		folder = layout.createFolder("bottom", IPageLayout.BOTTOM, (float) 0.74, IPageLayout.ID_EDITOR_AREA ); //$NON-NLS-1$
		folder.addView(IPageLayout.ID_PROP_SHEET);
		
		folder.addView("com.ibm.etools.iseries.core.FldTableView"); //$NON-NLS-1$
		
		// Placeholders for views the user may open later in this tab group.
		
		folder.addPlaceholder("com.ibm.etools.iseries.editor.views.iserieseditorpromptpagebookview"); //$NON-NLS-1$
		// Placeholders reserve a place in the bottom tab group, so these views open there when the
		// user opens them later instead of at a default spot.
		folder.addPlaceholder("com.ibm.etools.iseries.core.LibTableView"); //$NON-NLS-1$
		folder.addPlaceholder("com.ibm.etools.iseries.core.ErrorListView"); //$NON-NLS-1$
		folder.addPlaceholder("com.ibm.etools.iseries.core.JobLogView"); //$NON-NLS-1$
		folder.addPlaceholder("com.ibm.etools.iseries.core.ui.view.cmdlog");
		folder.addPlaceholder("org.eclipse.pde.runtime.LogView");
		
		// Right top.
		
		folder = layout.createFolder("rightTop", IPageLayout.RIGHT, (float) 0.80, IPageLayout.ID_EDITOR_AREA ); //$NON-NLS-1$

		// The palette is in this location.

		folder.addView("org.eclipse.gef.ui.palette_view"); //$NON-NLS-1$

		// Add sub view shortcuts
		
		layout.addShowViewShortcut("org.eclipse.gef.ui.palette_view"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.rse.ui.view.systemTableView");
		layout.addShowViewShortcut("org.eclipse.rse.shells.ui.view.commandsView"); 
		layout.addShowViewShortcut("org.eclipse.rse.ui.view.systemTableView");
		layout.addShowViewShortcut("org.eclipse.rse.ui.view.systemView");
		layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
		layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);
		layout.addShowViewShortcut(IPageLayout.ID_RES_NAV);
		layout.addShowViewShortcut("com.ibm.etools.iseries.editor.views.iserieseditorpromptpagebookview"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.iseries.core.FldTableView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.iseries.core.LibTableView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.iseries.core.ErrorListView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.iseries.core.JobLogView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.iseries.core.ui.view.cmdlog");
		layout.addShowViewShortcut("org.eclipse.pde.runtime.LogView");
		
		// Add perspective shortcuts
		
		layout.addPerspectiveShortcut("org.eclipse.rse.ui.view.SystemPerspective");
		// Switching to these perspectives stays one click away from this layout.
		layout.addPerspectiveShortcut("com.ibm.etools.iseries.perspective.iseriesperspectiveid"); 
		
		// Add the perspective shortcut.
		
		layout.addPerspectiveShortcut(DdsTuiPerspective.ID); 
		
	}
}
