package com.ibm.etools.mft.perspectives;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The Broker development perspective.
 */

public class BrokerDevelopmentPerspective implements IPerspectiveFactory {
	public static final String copyright = "Licensed Material - Property of ExampleCo"
         	+ " "
         	+ "5724-E11, 5724-E26" + " (c)"
             + "Copyright ExampleCo 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
             + "duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";

	/**
	 * The constructor.
	 */
	public BrokerDevelopmentPerspective() {
		super();
	}

	/**
	 * Create the layout container.
	 */
	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();

		// Top left.
		IFolderLayout topLeft =
			layout.createFolder("topLeft", IPageLayout.LEFT, (float) 0.26, editorArea); //$NON-NLS-1$
		topLeft.addView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		topLeft.addPlaceholder(IPageLayout.ID_BOOKMARKS);

		// Bottom left.
		IFolderLayout bottomLeft =
			layout.createFolder(
				"bottomLeft", //$NON-NLS-1$
				IPageLayout.BOTTOM,
				(float) 0.66,
				"topLeft"); //$NON-NLS-1$
		bottomLeft.addView(IPageLayout.ID_OUTLINE);

		// Add the self defined actions in the layout
		layout.addShowViewShortcut("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);
		layout.addShowViewShortcut("org.eclipse.gef.ui.palette_view"); //$NON-NLS-1$
		layout.addShowViewShortcut(IPageLayout.ID_PROBLEM_VIEW);
		layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
		layout.addShowViewShortcut(IPageLayout.ID_TASK_LIST);

		// Add the action for the Alert view in the layout
		layout.addShowViewShortcut("com.ibm.etools.mft.admin.alert.view"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.mft.admin.ui.navigator.domains"); //$NON-NLS-1$

		// Add the action for the DBA perspective in the layout
		layout.addPerspectiveShortcut("com.ibm.etools.rsc.ui.view.DBAPerspective"); //$NON-NLS-1$

		// Bottom.
		IFolderLayout bottom =
			layout.createFolder(
				"taskArea", //$NON-NLS-1$
				IPageLayout.BOTTOM,
				(float) 0.66,
				editorArea);
		bottom.addView(IPageLayout.ID_PROBLEM_VIEW);
		bottom.addView(IPageLayout.ID_PROP_SHEET);

		// Left.
		{
			// Reserves a spot for the palette view without opening it; it appears there when first
			// shown.
			layout.addPlaceholder(
				"org.eclipse.gef.ui.palette_view", //$NON-NLS-1$
				IPageLayout.LEFT,
				(float) 0.18,
				editorArea);
		}
	}
}
