/*
 * Builds the initial workbench layout. It puts a navigator folder left of the editor with an
 * outline folder beneath it, and problems and properties views below the editor. It adds Show View
 * shortcuts and reserves an empty slot where the palette view opens.
 */
package com.ibm.etools.mft.perspectives;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class BrokerDevelopmentPerspective implements IPerspectiveFactory {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void createInitialLayout(IPageLayout layout) { 

		// editor area
		String editorArea = layout.getEditorArea();
		
		// top left
		IFolderLayout topLeft = layout.createFolder("topLeft", IPageLayout.LEFT, 0.26F, editorArea);
		// The navigator opens at once, while bookmarks only takes a slot that fills when the user
		// shows it.
		topLeft.addView("com.ibm.etools.mft.navigator.resource");
		topLeft.addPlaceholder(IPageLayout.ID_BOOKMARKS); // bookmarks view opens in this folder when shown

		// bottom left
		IFolderLayout bottomLeft = layout.createFolder("bottomLeft", IPageLayout.BOTTOM, 0.5F, "topLeft");
		bottomLeft.addView(IPageLayout.ID_OUTLINE);

        layout.addShowViewShortcut("com.ibm.etools.mft.navigator.resource");  
        layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);  
        // The palette gets a shortcut here but only a placeholder later, so it stays hidden until
        // opened.
        layout.addShowViewShortcut("org.eclipse.gef.ui.palette_view");  
        layout.addShowViewShortcut(IPageLayout.ID_PROBLEM_VIEW);  
		layout.addShowViewShortcut(IPageLayout.ID_TASK_LIST);
        
		// task area
		IFolderLayout taskArea = layout.createFolder("taskArea", IPageLayout.BOTTOM, 0.66F, editorArea);
		taskArea.addView(IPageLayout.ID_PROBLEM_VIEW);
		taskArea.addView(IPageLayout.ID_PROP_SHEET);
		
		// palette
		layout.addPlaceholder("org.eclipse.gef.ui.palette_view", IPageLayout.LEFT, 0.18F, editorArea);
	}
}
