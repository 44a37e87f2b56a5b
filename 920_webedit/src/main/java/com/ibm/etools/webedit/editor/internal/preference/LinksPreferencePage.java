/*
 * Eclipse workbench preference page that edits link-handling settings kept in the instance-scope
 * preference node "com.ibm.etools.linksmanagement". init creates the helper and the store and
 * notes whether a web editor bundle is present; createContents builds the controls from both of
 * them, so init must run first. createContents builds four groups of radio buttons and check boxes
 * and then loads them through initializeValues, which registers defaults before it reads the
 * stored values. On OK, storeValues writes the selections back as strings, updates the shared
 * links object if there is one, and asks the plugin to save.
 */
package com.ibm.etools.webedit.editor.internal.preference;

import com.ibm.etools.webedit.editor.WebEditPlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Preference Page for Links
 *  
 */
public class LinksPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	/**
	 * Each button is created in createContents; performDefaults, getValues and updateLocalDocument
	 * read or set its selection, so none of them may run before createContents.
	 */
	private Button fDocument_Button;
	private Button fDocumentRoot_Button;
	private Button fConvertImageFormat_Button;
	private Button fToCurrrentProj_Button;
	private Button fDfltLinkPath_Button;
	private Button fCopyAll_Button;
	private Button fOpenBrokenLinkDialog_Button;


	/**
	 * Helper that builds the page's widgets and supplies its label strings; created in init.
	 */
	private LinksPreferenceUtil util;
	/**
	 * Preference store for the links node, created in init and used for both reading and writing.
	 */
	private IPreferenceStore store;
	
	/**
	 * Set in init; createContents uses it to enable or disable the three link-insertion and
	 * image-conversion options.
	 */
	public boolean fEditorInstalled = false;

	protected Control createContents(Composite parent){

		Composite pageComponent = util.createComposite(parent, 1);

		// Shows a link that opens the more general references preference page in the same
		// preference dialog.
		new PreferenceLinkArea(pageComponent, SWT.NONE,
			"com.ibm.etools.references.ui.preferences.ReferencesPreferencePage",
			LinksPreferenceUtil._UI_SEE_LINKS_TO_CONTROL_MORE_GENERAL_LINK_SETTINGS, (IWorkbenchPreferenceContainer) getContainer(), null);

		// Default link path
		Group dfltLinkPathGroup = util.createGroup(pageComponent, 1);
		// Help context id, so context help on this group opens its topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dfltLinkPathGroup, "com.ibm.etools.links.management.plnk1000");
		dfltLinkPathGroup.setText(LinksPreferenceUtil.PREF_STR_LINKS_DEFAULTLINKPATH);
		util.createLabel(dfltLinkPathGroup, LinksPreferenceUtil.PREF_STR_LINKS_DEFAULTLINKPATH_MSG);
		Composite linkpathComponent = util.createComposite(dfltLinkPathGroup, 1);
		// The two radios stand for linkpath 1 (document) and 2 (document root).
		fDocument_Button = util.createRadioButton(linkpathComponent, LinksPreferenceUtil.PREF_STR_LINKS_DOCUMENT);
		fDocumentRoot_Button = util.createRadioButton(linkpathComponent, LinksPreferenceUtil.PREF_STR_LINKS_DOCUMENTROOT);

		// Inserting Links
		Group insertingLinkGroup = util.createGroup(pageComponent, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(insertingLinkGroup, "com.ibm.etools.links.management.plnk1100");
		insertingLinkGroup.setText(LinksPreferenceUtil.PREF_STR_LINKS_INSLINKS);
		util.createLabel(insertingLinkGroup, LinksPreferenceUtil.PREF_STR_LINKS_INSLINKS_MSG);
		Composite inslinksComponent = util.createComposite(insertingLinkGroup, 1);
		fToCurrrentProj_Button = util.createCheckBox(inslinksComponent, LinksPreferenceUtil.PREF_STR_LINKS_TOCURRENTPROJ);
		fDfltLinkPath_Button = util.createCheckBox(inslinksComponent, LinksPreferenceUtil.PREF_STR_LINKS_DFLTLINKPATH);
		util.createLabel(insertingLinkGroup, LinksPreferenceUtil.PREF_STR_LINKS_INSLINKS_NOTE);

		// Saving Files
		Group savingFilesGroup = util.createGroup(pageComponent, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(savingFilesGroup, "com.ibm.etools.links.management.plnk1200");
		savingFilesGroup.setText(LinksPreferenceUtil.PREF_STR_LINKS_SAVINGFILES);
		util.createLabel(savingFilesGroup, LinksPreferenceUtil.PREF_STR_LINKS_SAVINGFILES_MSG);
		Composite savingFilesComponent = util.createComposite(savingFilesGroup, 1);
		// The two radios stand for savingfiles 1 (copy all) and 2 (open the broken-link dialog).
		fCopyAll_Button = util.createRadioButton(savingFilesComponent, LinksPreferenceUtil.PREF_STR_LINKS_COPYALL);
		Composite copyallComponent = util.createComposite(savingFilesComponent, 1);
		util.createLabel(copyallComponent, LinksPreferenceUtil.PREF_STR_LINKS_COPYALL_NOTE);
		fOpenBrokenLinkDialog_Button = util.createRadioButton(savingFilesComponent, LinksPreferenceUtil.PREF_STR_LINKS_OPENBROKENLINKDIALOG);

		// Convert image format
		Group convertImageFormatGroup = util.createGroup(pageComponent, 1);
		convertImageFormatGroup.setText(LinksPreferenceUtil.PREF_STR_LINKS_CONVERTIMAGEFORMAT);
		Composite convertImageFormatComponent = util.createComposite(convertImageFormatGroup, 1);
		fConvertImageFormat_Button = util.createCheckBox(convertImageFormatComponent, LinksPreferenceUtil.PREF_STR_LINKS_CONVERTIMAGEFORMATDURINGFIXUP);
 

		// Sets the keyboard tab order of the two insertion check boxes.
		inslinksComponent.setTabList(new Control[]{fToCurrrentProj_Button, fDfltLinkPath_Button});

		// Must run after every button exists, because performDefaults and getValues set the
		// selection of each one.
		initializeValues();

		// if editor not installed, disable all the below options
		fToCurrrentProj_Button.setEnabled(fEditorInstalled);
		fDfltLinkPath_Button.setEnabled(fEditorInstalled);
		fConvertImageFormat_Button.setEnabled(fEditorInstalled);
		return pageComponent;
	}

	/**
	 * Retrieve the registered values of the props for this dialog.
	 */
	private void getValues(){
		// Only a stored value of 2 selects document root; any other number, 1 included, selects
		// document.
		int isel = store.getInt("linkpath");
		switch (isel){
			case 2 :
				fDocument_Button.setSelection(false);
				fDocumentRoot_Button.setSelection(true);
				break;
			default :
				fDocument_Button.setSelection(true);
				fDocumentRoot_Button.setSelection(false);
				break;
		}

		// Each boolean comes back as its registered default when no value has been stored.
		boolean bCheck = store.getBoolean("tocurrentproj");
		fToCurrrentProj_Button.setSelection(bCheck);

		bCheck = store.getBoolean("convertimageformat");
		fConvertImageFormat_Button.setSelection(bCheck);

		bCheck = store.getBoolean("defaultlinkpath");
		fDfltLinkPath_Button.setSelection(bCheck);

		// Decoded like linkpath: 2 selects the broken-link dialog, any other value selects copy
		// all.
		isel = store.getInt("savingfiles");
		switch (isel){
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
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench){
		util = new LinksPreferenceUtil();
		// Instance scope keeps the values for the current workspace.
		store = new ScopedPreferenceStore(new InstanceScope(), "com.ibm.etools.linksmanagement");
		// if neither webedit nor webedit.editor installed, disable all preferences on the preference page
		if(Platform.getBundle("com.ibm.etools.webedit")==null && Platform.getBundle("com.ibm.etools.webedit.editor")==null){
			fEditorInstalled = false;
		}else{
			fEditorInstalled = true;
		}
	}

	/**
	 * Defaults are registered first, so getValues reads them for any key that has not been stored
	 * yet; getValues then replaces the default selections with the stored ones.
	 */
	private void initializeValues() {
		performDefaults();
		getValues();
	}

	/**
	 * Restore Defaults also calls this method. It resets the buttons and registers defaults, but
	 * it writes no current values, so the store only changes when OK runs updateLocalDocument.
	 */
	protected void performDefaults() {
		super.performDefaults();

		// This key, like autorename and showdialog below, gets a default here but is never read or
		// written on this page.
		store.setDefault( "com.ibm.etools.webtools.automodify", true);
		fDocument_Button.setSelection(true);
		fDocumentRoot_Button.setSelection(false);
		fToCurrrentProj_Button.setSelection(true);
		fConvertImageFormat_Button.setSelection(false);
		fDfltLinkPath_Button.setSelection(true);
		fCopyAll_Button.setSelection(true);
		fOpenBrokenLinkDialog_Button.setSelection(false);

		store.setDefault("linkpath", 1); // document
		store.setDefault("tocurrentproj", true); // copy selected files to
												 // current project
		 

		store.setDefault("defaultlinkpath", true); // fix up link path
		 
		store.setDefault("savingfiles", 1); // copy all files to current
											// project
		store.setDefault("autorename", true); // always use default action when
											  // file name conflicts
		store.setDefault("showdialog", true);
		store.setDefault("convertimageformat", false); // do not convert format of image

	}

	/**
	 * Always returns true, so the dialog closes after saving.
	 */
	public boolean performOk(){
		return savePreferences();

	}

	public boolean savePreferences(){

		// showWhile runs storeValues on the UI thread and shows a busy cursor while it runs.
		BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
			public void run(){
				storeValues();

			}
		});

		return true;
	}

	/**
	 * Only delegates to the superclass.
	 */
	public void setVisible(boolean visible){
		super.setVisible(visible);
	}

	/**
	 * Called by savePreferences; the actual work happens in updateLocalDocument.
	 */
	void storeValues(){

		updateLocalDocument();
	}

	public void updateLocalDocument(){

		// Selections are written as strings with putValue; getValues reads them back with getInt
		// or getBoolean, so "1"/"2" and "true"/"false" must stay in these forms.
		String str_linkpath = "";
		if (fDocument_Button.getSelection())
			str_linkpath = "1";
		else
			str_linkpath = "2";

		String str_savingfiles = "";
		if (fCopyAll_Button.getSelection())
			str_savingfiles = "1";
		else
			// "always show this dialog"
			str_savingfiles = "2";

		boolean bCopy = fToCurrrentProj_Button.getSelection();
		String str_copy = bCopy ? "true" : "false";


		boolean bFixup = fDfltLinkPath_Button.getSelection();
		String str_fixup = bFixup ? "true" : "false";
	


		store.putValue("linkpath", str_linkpath);
		store.putValue("tocurrentproj", str_copy);
		store.putValue("defaultlinkpath", str_fixup);
		store.putValue("savingfiles", str_savingfiles);
		
		boolean bConvertImageFormat = fConvertImageFormat_Button.getSelection();
		String str_convertimageformat = bConvertImageFormat ? "true" : "false";
		store.putValue("convertimageformat", str_convertimageformat);
		
		// update the static pointer
		if(LinksPreferenceUtil.fLinks != null){
			LinksPreferenceUtil.fLinks.setDoCopyFiles(bCopy);
			LinksPreferenceUtil.fLinks.setDoLinkFixup(bFixup);
		}
		
		// save the new values to disk
		WebEditPlugin.getDefault().savePluginPreferencesForLinks();
	}


	/**
	 * Empty selection handlers; the page registers no listeners of its own.
	 */
	public void widgetDoubleSelected(SelectionEvent e){
	}

	public void widgetSelected(SelectionEvent e){
	}
}
