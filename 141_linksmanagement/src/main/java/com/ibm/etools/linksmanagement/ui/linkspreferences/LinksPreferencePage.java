/*
 * Builds an Eclipse workbench preference page with three groups of radio buttons and checkboxes,
 * loads their state from the plugin's preference store and writes it back when the user presses
 * OK. init must run before createContents, because it creates the util helper and the store handle
 * that page building reads. It also decides whether the two link-insertion checkboxes are enabled.
 * Page building ends with initializeValues, which applies defaults and then the stored values.
 * performOk goes through savePreferences and storeValues to updateLocalDocument, which writes four
 * keys, pushes two booleans to the static LinksPreferenceUtil.fLinks when it is set, and saves the
 * plugin preferences.
 */
package com.ibm.etools.linksmanagement.ui.linkspreferences;

import com.ibm.etools.linksmanagement.LinksBuilderPlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

// controls for checkboxes and the stuff needed to queue  preference changes

public class LinksPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	private Button fDocument_Button;
	private Button fDocumentRoot_Button;
	private Button fToCurrrentProj_Button;
	private Button fDfltLinkPath_Button;
	private Button fCopyAll_Button;
	private Button fOpenBrokenLinkDialog_Button;
	private LinksPreferenceUtil util;
	// preference store data

	private IPreferenceStore store;
	
	/**
	 * Set by init to true when at least one of the two editor bundles is present; createContents
	 * uses it to enable or disable the two link-insertion checkboxes.
	 */
	public boolean fEditorInstalled = false;

	/*
	 * @see PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {

		// create the composite to hold the widgets
		Composite pageComponent = util.createComposite(parent, 1);

		// Default link path group

		Group dfltLinkPathGroup = util.createGroup(pageComponent, 1);
		// Each group gets its own help context id, so context help differs by the group that has
		// focus.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dfltLinkPathGroup, "com.ibm.etools.links.management.plnk1000"); //$NON-NLS-1$

		dfltLinkPathGroup.setText(LinksPreferenceUtil.PREF_STR_LINKS_DEFAULTLINKPATH);
		util.createLabel(dfltLinkPathGroup, LinksPreferenceUtil.PREF_STR_LINKS_DEFAULTLINKPATH_MSG);

		Composite linkpathComponent = util.createComposite(dfltLinkPathGroup, 1);

		// These two radio buttons share one composite, so SWT keeps them mutually exclusive; they
		// map to the "linkpath" values 1 and 2.
		fDocument_Button = util.createRadioButton(linkpathComponent, LinksPreferenceUtil.PREF_STR_LINKS_DOCUMENT);

		fDocumentRoot_Button = util.createRadioButton(linkpathComponent,
			LinksPreferenceUtil.PREF_STR_LINKS_DOCUMENTROOT);

		// Inserting links group

		Group insertingLinkGroup = util.createGroup(pageComponent, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(insertingLinkGroup, "com.ibm.etools.links.management.plnk1100"); //$NON-NLS-1$

		insertingLinkGroup.setText(LinksPreferenceUtil.PREF_STR_LINKS_INSLINKS);
		util.createLabel(insertingLinkGroup, LinksPreferenceUtil.PREF_STR_LINKS_INSLINKS_MSG);

		Composite inslinksComponent = util.createComposite(insertingLinkGroup, 1);

		fToCurrrentProj_Button =
			util.createCheckBox(inslinksComponent, LinksPreferenceUtil.PREF_STR_LINKS_TOCURRENTPROJ);
		fDfltLinkPath_Button = util.createCheckBox(inslinksComponent, LinksPreferenceUtil.PREF_STR_LINKS_DFLTLINKPATH);
		
		util.createLabel(insertingLinkGroup, LinksPreferenceUtil.PREF_STR_LINKS_INSLINKS_NOTE);

		// Saving files group

		Group savingFilesGroup = util.createGroup(pageComponent, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(savingFilesGroup, "com.ibm.etools.links.management.plnk1200"); //$NON-NLS-1$

		savingFilesGroup.setText(LinksPreferenceUtil.PREF_STR_LINKS_SAVINGFILES);
		util.createLabel(savingFilesGroup, LinksPreferenceUtil.PREF_STR_LINKS_SAVINGFILES_MSG);

		Composite savingFilesComponent = util.createComposite(savingFilesGroup, 1);

		fCopyAll_Button = util.createRadioButton(savingFilesComponent, LinksPreferenceUtil.PREF_STR_LINKS_COPYALL);
		
		Composite copyallComponent = util.createComposite(savingFilesComponent, 1);
		util.createLabel(copyallComponent, LinksPreferenceUtil.PREF_STR_LINKS_COPYALL_NOTE);

		fOpenBrokenLinkDialog_Button =
			util.createRadioButton(savingFilesComponent, LinksPreferenceUtil.PREF_STR_LINKS_OPENBROKENLINKDIALOG);

		// set up tab order
		inslinksComponent.setTabList(new Control[] {fToCurrrentProj_Button, fDfltLinkPath_Button});

		// This must come after every button is created, because performDefaults and getValues
		// dereference all six button fields.
		initializeValues();
		
		// When disabled, these checkboxes still show their stored values, and updateLocalDocument
		// still saves whatever they hold.
		fToCurrrentProj_Button.setEnabled(fEditorInstalled);
		fDfltLinkPath_Button.setEnabled(fEditorInstalled);

		return pageComponent;
	}

	/**
	 * Copies the four stored preferences into the widgets; each int key is checked only against 2,
	 * so any other value, such as 0 from a key with no value, selects the first option of its
	 * pair.
	 */
	private void getValues() {
		// 2 selects the document root, anything else the document
		int isel = store.getInt("linkpath"); //$NON-NLS-1$
		switch (isel) {
			case 2 :
				fDocument_Button.setSelection(false);
				fDocumentRoot_Button.setSelection(true);
				break;

			default :
				fDocument_Button.setSelection(true);
				fDocumentRoot_Button.setSelection(false);
				break;
		}

		// Inserting links

		boolean bCheck = store.getBoolean("tocurrentproj"); //$NON-NLS-1$
		fToCurrrentProj_Button.setSelection(bCheck);

		bCheck = store.getBoolean("defaultlinkpath"); //$NON-NLS-1$
		fDfltLinkPath_Button.setSelection(bCheck);

		// Saving files: 2 opens the broken link dialog, anything else copies all
		isel = store.getInt("savingfiles"); //$NON-NLS-1$
		// Uses the same rule as "linkpath": a stored value of 2 selects the broken-link dialog,
		// while 1 or 0 selects copy-all.
		switch (isel) {
			case 2 :
				fCopyAll_Button.setSelection(false);
				fOpenBrokenLinkDialog_Button.setSelection(true);
				break;

			default :
				fCopyAll_Button.setSelection(true);
				fOpenBrokenLinkDialog_Button.setSelection(false);
				break;

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// Both util and store are null until this runs, and createContents needs them.
		util = new LinksPreferenceUtil();
		store = LinksBuilderPlugin.getDefault().getPreferenceStore();
		// The flag stays false only when both bundle lookups return null.
		if ((Platform.getBundle("com.ibm.etools.webedit") == null) && //$NON-NLS-1$
				(Platform.getBundle("com.ibm.etools.webedit.editor") == null)) //$NON-NLS-1$
			fEditorInstalled = false;
		else
			fEditorInstalled = true;
	}

	/*
	 * Initialize the button values from the defaults and then from the preference store.
	 */
	private void initializeValues() {
		// getValues sets every button that performDefaults just set, so after this call the stored
		// values win for all six buttons.
		performDefaults();
		getValues();

	}

	/*
	 * Perform a reset for each component
	 */
	protected void performDefaults() {
		// Resets only the widgets; the store is unchanged until performOk saves the current
		// selections.
		super.performDefaults();
		fDocument_Button.setSelection(true);
		fDocumentRoot_Button.setSelection(false);

		fToCurrrentProj_Button.setSelection(true);
		fDfltLinkPath_Button.setSelection(true);

		fCopyAll_Button.setSelection(true);
		fOpenBrokenLinkDialog_Button.setSelection(false);
	}

	public boolean performOk() {
		savePreferences();
		return true;
	}

	/**
	 * BusyIndicator runs storeValues on the UI thread and shows a busy cursor meanwhile; the
	 * method always returns true, so performOk never keeps the dialog open.
	 */
	public boolean savePreferences() {
		BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
			public void run() {
				storeValues();
			}
		});
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.IPreferencePage#setVisible(boolean)
	 */

	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	/*
	 * Called on closing preferences. Save the new values in the preference store.
	 */

	void storeValues() {

		updateLocalDocument();
	}

	public void updateLocalDocument() {

		// retrieve values of the widgets defined in the preference page
		String str_linkpath = "";//$NON-NLS-1$
		// Writes the same 1/2 encoding that getValues reads, so a value survives a save-and-reload
		// round trip; for example, choosing the document root stores "2", which reselects the root
		// button.
		if (fDocument_Button.getSelection())
			str_linkpath = "1"; //$NON-NLS-1$
		else
			str_linkpath = "2"; //$NON-NLS-1$

		String str_savingfiles = "";//$NON-NLS-1$
		if (fCopyAll_Button.getSelection())
			str_savingfiles = "1"; //$NON-NLS-1$
		else
			str_savingfiles = "2"; //$NON-NLS-1$

		// Booleans are stored as the strings "true" and "false", which the store's getBoolean in
		// getValues reads back.
		boolean bCopy = fToCurrrentProj_Button.getSelection();
		String str_copy = bCopy ? "true" : "false";//$NON-NLS-1$//$NON-NLS-2$
		boolean bFixup = fDfltLinkPath_Button.getSelection();
		String str_fixup = bFixup ? "true" : "false";//$NON-NLS-1$ //$NON-NLS-2$
		// save the preferences into plugin

		store.putValue("linkpath", str_linkpath); //$NON-NLS-1$
		// putValue only updates the in-memory store, and the plugin-level save at the end of this
		// method writes it out.
		store.putValue("tocurrentproj", str_copy); //$NON-NLS-1$
		store.putValue("defaultlinkpath", str_fixup); //$NON-NLS-1$
		store.putValue("savingfiles", str_savingfiles); //$NON-NLS-1$

		// fLinks is a static field shared outside this page; when it is null, only the preference
		// store is updated, and no live object gets the new copy and fixup flags.
		if (LinksPreferenceUtil.fLinks != null) {
			LinksPreferenceUtil.fLinks.setDoCopyFiles(bCopy);
			LinksPreferenceUtil.fLinks.setDoLinkFixup(bFixup);
		}

		// write the plugin preferences into the file
		LinksBuilderPlugin.getLinksBuilderPlugin().savePluginPreferences();

	}



	/*
	 * @see SelectionListener#widgetDoubleSelected(SelectionEvent)
	 */
	public void widgetDoubleSelected(SelectionEvent event) {
	}

	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
	}
}
