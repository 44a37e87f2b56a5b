package com.ibm.etools.sfm.perspective;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Creates the initial layout of the perspective
 */
public class NeoPerspective implements IPerspectiveFactory {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private boolean showWelcome = true;

	/**
	 * Create the initial layout
	 */
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(true);
		String editorArea = layout.getEditorArea();
		// Create the top left or stack folder
		IFolderLayout navStack = layout.createFolder( //$NON-NLS-1$
				"topLeft", IPageLayout.LEFT, (float).30, editorArea);
		navStack.addView("com.ibm.etools.sfm.views.NeoView");
		navStack.addView(IPageLayout.ID_RES_NAV); //$NON-NLS-1$
		// Add the outline view in the bottomLeft folder
		IFolderLayout outlineStack = layout.createFolder( //$NON-NLS-1$
				"bottomLeft", IPageLayout.BOTTOM, (float).60, "topLeft");
		outlineStack.addView(IPageLayout.ID_OUTLINE); //$NON-NLS-1$

		// Create the bottom right or stack folder
		IFolderLayout propertyStack = layout.createFolder( //$NON-NLS-1$
				"bottomRight", IPageLayout.BOTTOM, (float).75, editorArea);
		
		
		// Create the property sheet view in the bottomRight folder
		propertyStack.addView(IPageLayout.ID_PROP_SHEET); //$NON-NLS-1$
		propertyStack.addView(IPageLayout.ID_TASK_LIST); //$NON-NLS-1$
		propertyStack.addView(IPageLayout.ID_PROBLEM_VIEW); //$NON-NLS-1$
		
		
		// Any failure reading the preference is only printed, so the layout is still created.
		try {
			// Check the preference store if we should show the welcome dialog
			showWelcome = neoPlugin.getDefault().getPreferenceStore().
				getBoolean(SFM_PERSPECTIVE_SHOW_STARTUP_WELCOME); //$NON-NLS-1$
			if (showWelcome)
				showWelcomeDialog();
		}
		catch (Throwable t) {
			t.printStackTrace();
		}	
	}
	
	public final static String SFM_PERSPECTIVE_SHOW_STARTUP_WELCOME = "showSFMPerspectiveWelcome"; //$NON-NLS-1$
	
	/*
	 * Display the welcome dialog and save the preference store
	 */
	public void showWelcomeDialog(){
		
         // Deferred to the UI thread so the dialog opens after the perspective has been laid out
         // rather than during layout.
         Display.getDefault().asyncExec(new Runnable() {

			public void run(){

				Shell shell = Display.getDefault().getActiveShell();
				HintsDialogWithLink dialog = new HintsDialogWithLink(shell);
				dialog.setTitle(neoPlugin.getString("SFM_PERSPECTIVE_WELCOME_TITLE"));
				// setText and setMessage write the same field, so the later setMessage text is
				// what the dialog shows.
				dialog.setText(neoPlugin.getString("SFM_PERSPECTIVE_WELCOME_TITLE"));
				dialog.setMessage(neoPlugin.getString("SFM_PERSPECTIVE_WELCOME"));			
				dialog.setLink(neoPlugin.getString("SFM_PERSPECTIVE_WELCOME_LINK_TEXT"), neoPlugin.getString("SFM_PERSPECTIVE_WELCOME_LINK"));
				// open blocks until the modal dialog closes, so the checkbox value read next is
				// final.
				dialog.open();
				boolean neverShow = dialog.getDoNotShowAgain();
				// Only a checked box is saved; leaving it unchecked never turns the welcome back
				// on.
				if (neverShow)
					neoPlugin.getDefault().getPreferenceStore().setValue(SFM_PERSPECTIVE_SHOW_STARTUP_WELCOME, false); 
		}	
		});
	}
}
