/*
 * Opens the workbench preferences dialog filtered to editor-related pages, adding HTML or JSP
 * pages according to the active editor's title. setActiveExtendedEditor must come first: it stores
 * the editor and looks up its HTMLEditDomain adapter, and run does nothing while no editor is
 * bound. update enables the action only when that domain exists and its active page type is 0, and
 * the context-menu action reads the same domain through getDomain.
 */
package com.ibm.etools.webedit.editor.additions.internal.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

/**
 * Preference Action
 * 
 * Action for 'Window > Preferences'
 */
public class PreferenceActionMainMenu extends Action implements IExtendedEditorAction {
	
	private IExtendedSimpleEditor editor;
	
	private HTMLEditDomain domain;
	
	private static final IPath IMG_OBJ_PREFERENCES = new Path("icons/full/obj16/preferences.gif");
	
	public PreferenceActionMainMenu() {
		setId("com.ibm.etools.webedit.editor.additions.internal.preference.mainmenu");
	}
	
	/**
	 * Builds the page id list and opens the dialog inside BusyIndicator.showWhile, so a busy
	 * cursor shows while the dialog is built. The one-element array lets the anonymous Runnable
	 * hand back the outcome, and the method returns true only when the dialog closes with OK.
	 */
	private boolean showPreferencePage() {

		final boolean[] result = new boolean[1];
		final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		BusyIndicator.showWhile(shell.getDisplay(), new Runnable() {
			public void run() {

				String commonPreferences[] = new String[] {
						"com.ibm.etools.webedit.editor.preference.DesignPreferencePage",
						"com.ibm.etools.webedit.editor.preference.AppearancePreferencePage",
						"com.ibm.etools.webedit.editor.preference.BrowserPreferencePage",
						"com.ibm.etools.webedit.editor.preference.LayoutPreferencePage",
						"com.ibm.etools.webedit.editor.preference.FontPreferencePage",
						"com.ibm.etools.deviceprofile.preference.DeviceProfilePreferencePage",
						"com.ibm.etools.webpage.template.PageTemplatePreferencePage",
						
								"org.eclipse.ui.preferencePages.Editors",
								"org.eclipse.ui.preferencePages.GeneralTextEditor",
								"org.eclipse.ui.editors.preferencePages.Annotations",						
								"org.eclipse.ui.editors.preferencePages.QuickDiff",
								"org.eclipse.ui.editors.preferencePages.Accessibility",
								"org.eclipse.ui.editors.preferencePages.Spelling",								
								"org.eclipse.ui.editors.preferencePages.LinkedModePreferencePage",
								"org.eclipse.ui.editors.preferencePages.HyperlinkDetectorsPreferencePage",
				"org.eclipse.wst.sse.ui.preferences.editor",
				};
				
				// WTP HTML
				String htmlPages[] = new String[] {
				"org.eclipse.wst.html.ui.preferences.html",
				"org.eclipse.wst.html.ui.preferences.source",
				"org.eclipse.wst.html.ui.preferences.templates",
				"org.eclipse.wst.html.ui.preferences.styles",
				"org.eclipse.wst.html.ui.preferences.validation",
				"org.eclipse.wst.html.ui.preferences.typing"
				};
				
				// WTP JSP
				String jspPages[] = new String[] {
				"org.eclipse.jst.jsp.ui.preferences.jsp",
				"org.eclipse.wst.sse.ui.preferences.jsp.source",
				"org.eclipse.wst.sse.ui.preferences.jsp.templates",
				"org.eclipse.wst.sse.ui.preferences.jsp.styles",
				"org.eclipse.jst.jsp.ui.preferences.validation",
				"org.eclipse.jst.jsp.ui.preferences.typing"
				};
				
				// get Source type
				String activeFile = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
						.getActiveEditor().getTitle();

				// Sized for the common pages plus one language group; the JSP and HTML groups both
				// hold six ids, so either fits in the tail slots.
				String[] preferences = new String[ commonPreferences.length + jspPages.length ];
				
				// Build Prefs
				System.arraycopy( commonPreferences,0,preferences,0,commonPreferences.length );
				
				// jsp
				if (activeFile.endsWith("jsp") || activeFile.endsWith("jspf") || activeFile.endsWith("jtpl")) {
					// A title ending in jsp, jspf or jtpl, for example index.jsp, copies the JSP
					// pages right after the common ones; the test is on the editor title text.
					System.arraycopy( jspPages,0,preferences,commonPreferences.length,jspPages.length );
				} else
				// html			
				if (activeFile.endsWith("html")) {
					// Any title ending in html, such as page.html or page.xhtml, gets the HTML
					// pages; JSP suffixes are tested first.
					System.arraycopy( htmlPages,0,preferences,commonPreferences.length,htmlPages.length );
				}
				
				if( preferences.length>0 ){
					if (shell != null && !shell.isDisposed()) {
						// The first common page id is the page selected when the dialog opens, and
						// the whole array is the filter of pages it shows.
						PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(shell,
								preferences[0], preferences, null);
						int status = dialog.open();
						if (status == PreferenceDialog.OK)
							result[0] = true;
					}
				}
			}
		});
		
		return result[0];
	}
	
	public void run() {
		if(editor == null)
			return;

		showPreferencePage();
	}

	public boolean isVisible() {
		return true;
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		editor = targetEditor;
		// Passing null clears the editor but keeps the last looked-up domain; update and run check
		// the editor before using anything else.
		if(editor != null)
			domain = (HTMLEditDomain)targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class);
	}

	public void update() {
		if(editor != null && domain != null && domain.getActivePageType() == 0)
			setEnabled(true);
		else
			setEnabled(false);
	}

	public ImageDescriptor getImageDescriptor() {
		ImageDescriptor img= super.getImageDescriptor();
		return img;
	}

	protected HTMLEditDomain getDomain() {
		return domain;
	}
}
