/*
 * Supplies the initial page layout of a perspective: three view folders around the editor area,
 * then menu shortcuts. createInitialLayout builds a folder on the left and splits it with a folder
 * below. It then adds a folder under the editor and finally calls createShortcuts, which adds a
 * wizard entry, show-view entries and perspective entries. Views are named only by string IDs, so
 * each ID must match a view registered with the workbench.
 */
package com.ibm.etools.webfacing;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IPlaceholderFolderLayout;

public class WebFacingPerspective implements IPerspectiveFactory {
	private static final String copyRight =  new String("(C) Copyright IBM Corporation 1999-2002 all rights reserved");
	
    	/**
    	 * Matches this class's qualified name and is passed to addPerspectiveShortcut below, so
    	 * the perspective offers itself as a shortcut.
    	 */
    	public static final String ID = "com.ibm.etools.webfacing.WebFacingPerspective";


	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();

		// A LEFT folder with ratio 0.36 takes the left 36% of the space the editor area held,
		// leaving the editor 64%.
		IFolderLayout topLeft = layout.createFolder("topLeft", IPageLayout.LEFT, 0.36f, editorArea);
		topLeft.addView("com.ibm.etools.webfacing.ui.WebFacingProjectExplorer");
		topLeft.addView("org.eclipse.ui.views.ResourceNavigator");

                topLeft.addView("com.ibm.etools.server.ui.ServerConfigurationView");


                // Refers to topLeft by its ID, so topLeft must already exist. For BOTTOM the ratio
                // goes to the reference part: topLeft keeps its upper 66% and lowerLeft gets the
                // lower 34%.
                IFolderLayout lowerleft = layout.createFolder("lowerLeft", IPageLayout.BOTTOM, 0.66f, "topLeft");
		lowerleft.addView("org.eclipse.ui.views.PropertySheet");
                lowerleft.addView("com.ibm.iwt.ui.galleryView");
                lowerleft.addView("com.ibm.sed.library.libraryView");
                lowerleft.addView("com.ibm.etools.webfacing.stylesview.WebFacingStyleExplorer");

                // Same split against the editor area: the editor keeps its upper 66% and this
                // folder takes the bottom 34%.
                IFolderLayout bottomright = layout.createFolder("bottomRight", IPageLayout.BOTTOM, 0.66f, editorArea);
                bottomright.addView("com.ibm.iwt.ui.thumbnailView");
                bottomright.addView("com.ibm.etools.webedit.css.styleoutline");
		bottomright.addView("com.ibm.iwt.colorpalette.ColorPalette");
		bottomright.addView("com.ibm.iwt.linksview.LinksView");

                // After this view, a placeholder reserves a place in this folder for the console
                // view, which appears there only once it is opened. The cast only widens, since
                // IFolderLayout extends IPlaceholderFolderLayout.
                bottomright.addView("com.ibm.etools.server.ui.ServersView");

                ((IPlaceholderFolderLayout)bottomright).addPlaceholder("org.eclipse.debug.ui.ConsoleView");
		createShortcuts(layout);
		
	}
	/**
	 * Only adds menu entries: the wizard under File > New, the views under Window > Show View and
	 * the perspectives under Window > Open Perspective; none of them is opened here.
	 */
	public void createShortcuts(IPageLayout layout) {
                layout.addNewWizardShortcut("com.ibm.etools.webfacing.wizard.WebFacingProjectWizard");
		// view shortcuts

                layout.addShowViewShortcut("com.ibm.etools.webfacing.ui.WebFacingProjectExplorer");
                layout.addShowViewShortcut("com.ibm.etools.webfacing.stylesview.WebFacingStyleExplorer");
                layout.addShowViewShortcut("com.ibm.etools.systems.core.ui.view.systemView");
                layout.addShowViewShortcut("com.ibm.etools.systems.core.ui.view.commandView");
                layout.addShowViewShortcut("com.ibm.etools.iseries.core.LibTableView");
                layout.addShowViewShortcut("com.ibm.etools.iseries.core.ErrorListView");
                layout.addShowViewShortcut("org.eclipse.ui.views.ResourceNavigator");
                layout.addShowViewShortcut("org.eclipse.ui.views.BookmarkNavigator");
                layout.addShowViewShortcut("org.eclipse.ui.views.ContentOutline");
                layout.addShowViewShortcut("org.eclipse.ui.views.PropertySheet");
                layout.addShowViewShortcut("org.eclipse.ui.views.TaskList");

		// perspective shortcuts
                layout.addPerspectiveShortcut("com.ibm.etools.webfacing.WebFacingPerspective");
		layout.addPerspectiveShortcut("com.ibm.etools.systems.core.ui.view.SystemPerspective");

	}
}
