/*
 * Provides a workbench preference page that edits two plugin preferences: the template library
 * folder and the download URL for templates, stored under the keys TW_LIBRARY_LOCATION and
 * TW_DOWNLOAD_TEMPLATES_URL. The workbench calls init first, which caches the plugin's preference
 * store. createContents then builds the widgets and fills them from that store. Every edit or
 * browse selection reaches handleEvent, which reruns isCompleted to show at most one error message
 * at a time. performDefaults only refills the fields, and values reach the store only through
 * performOk.
 */
package com.ibm.etools.rad.templates.wizard.preferences;

import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Listens to its own widgets: Modify events from both text fields and Selection events from the
 * browse button all arrive in handleEvent.
 */
public class LibraryPreferencesPage extends PreferencePage implements IWorkbenchPreferencePage, Listener {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * These texts are looked up once, when the class loads, from the plugin's resource bundle.
	 */
	private static final String TEMPLATE_LIB_LOCATION = ResourceHandler.getString("TEMPLATE_LIB_LOCATION");
	private static final String TEMPLATE_APP_LOCATION = ResourceHandler.getString("TEMPLATE_APP_LOCATION");
	private static final String DOWNLOAD_TEMPLATE_URL = ResourceHandler.getString("DOWNLOAD_TEMPLATE_URL");
	private static final String INVALID_URL = ResourceHandler.getString("INVALID_URL");
	
	/**
	 * Set by init and read by initializeValues, performDefaults and storeValues, so init must run
	 * before the page contents are created.
	 */
	private IPreferenceStore _preferenceStore;
    
	private Text _libraryLocation;
	private Text _downloadTemplateURL;
	private Button _libraryBrowseButton;


	/**
	 * Overrides the JFace hook so that getPreferenceStore on this page returns the template wizard
	 * plugin's own store.
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		return ((AbstractUIPlugin) TWPlugin.getInstance()).getPreferenceStore();
	}


	protected Control createContents(Composite parent) {
		Composite top = WidgetTool.createComposite(parent, 2, 1, true, false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(top, "com.ibm.etools.rad.templates.wizard.locationpreferences");

		Label topDescription = new Label(top,SWT.NONE);
		topDescription.setText(TEMPLATE_LIB_LOCATION);

		Composite row0 = WidgetTool.createComposite(top,2,1,false,false);
		row0.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_libraryLocation = new Text(row0,SWT.BORDER);
		// Revalidates on every change, including text set by the browse button, initializeValues
		// or performDefaults, since setText also sends Modify.
		_libraryLocation.addListener(SWT.Modify,this);
		_libraryLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		_libraryBrowseButton = new Button(row0,SWT.PUSH);
		// The button label comes from another plugin's resource bundle rather than from
		// ResourceHandler.
		_libraryBrowseButton.setText(((RDBPlugin)RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_JARBROWSEBTN_STR_UI_"));
		_libraryBrowseButton.addListener(SWT.Selection,this);
		
		//Preferences Download Template URL Location
		Label downloadLabel = new Label(top,SWT.NONE);
		downloadLabel.setText(DOWNLOAD_TEMPLATE_URL);
		
		_downloadTemplateURL = new Text(top,SWT.BORDER);
		_downloadTemplateURL.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_downloadTemplateURL.addListener(SWT.Modify,this);
		Label dummylabel = new Label(top,SWT.NONE);
		
		
		// Both Modify listeners are already attached, so loading the stored values here also runs
		// validation.
		initializeValues();

		return top;
	}

	/**
	 * Each time the page is shown, validation reruns so the error line matches the current field
	 * contents; the boolean result is not used here.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible)
			isCompleted(false);
	}

	/**
	 * For the browse button, copies the chosen folder into the text field, and a cancelled dialog
	 * leaves the field unchanged; every event then revalidates the page.
	 */
	public void handleEvent(Event e) {
		File chosen;
		if(e.widget==_libraryBrowseButton){
			chosen = getDir();
			if(chosen!=null)
				_libraryLocation.setText(chosen.toString());
		}
		
		isCompleted(true);
	}



	/**
	 * Returns the folder picked in a directory dialog, or null when the dialog is cancelled or
	 * returns only whitespace.
	 */
	private File getDir() {
		File dir = null;
		DirectoryDialog dd = new DirectoryDialog(getShell(),SWT.OPEN);
		String filenameString = dd.open();
		if (filenameString != null) {
			filenameString = filenameString.trim();
			if (filenameString.length() > 0) {
				dir = new File(filenameString);
			}
		}
		return dir;
	}


	public void init(IWorkbench workbench) {
		_preferenceStore = doGetPreferenceStore();
	}
  

	/**
	 * Clears the previous message and checks the library location first; the URL is checked only
	 * if the location passes, so only one error shows.
	 */
	protected boolean isCompleted(boolean validate) {
		setErrorMessage(null);
		boolean pageValid = true;

		pageValid &= isLibraryLocationValid();
		
		if(pageValid==false)
			return false;
		pageValid &= isURLValid();
		return pageValid;
	}


	/**
	 * Returns true if the path to the Library Location is a valid path.
	 * 
	 * @return <code>true</code> if the library location has been
	 *         specified, is not nested inside the workspace, has a writable
	 *         parent directory and, if it already exists, contains a
	 *         templatelibrary.xml file, <code>false</code> otherwise.
	 */
	protected boolean isLibraryLocationValid() {
    
		if (_libraryLocation == null || _libraryLocation.getText() == null || _libraryLocation.getText().length() < 1) {
			this.setErrorMessage(ResourceHandler.getString("INVALID_LIB_LOCATION", "Template Library"));
			return false;
		}
        
		String location = _libraryLocation.getText();
		// Rejects folders nested deeper than a direct child of the workspace root; see checkPath.
		if(!checkPath(location)){
			this.setErrorMessage(ResourceHandler.getString("LIB_CANNOT_BE_IN_DIR", "Template Library"));
			return false;			
		}
    
		// An existing directory is only accepted if it
		// contains a templatelibrary.xml file
		File libraryLocation = new File (location);
		// A bare relative name such as lib has no parent, and it is rejected below along with any
		// parent the process cannot write to.
		String parentPathStr = libraryLocation.getParent();
		File parent = parentPathStr == null ? null : new File(parentPathStr);
		if (parent != null && parent.canWrite()) {
			boolean foundLibraryFile = false;
			// listFiles is null when the location does not exist or is not a directory, so a new
			// folder passes while an existing plain file fails the exists check.
			File[] files = libraryLocation.listFiles();
			if (files != null) {
				for (int i=0;i<files.length;i++)
					if (files[i].getName().equals("templatelibrary.xml"))
						foundLibraryFile = true;
			}
		
			if (libraryLocation.exists() && !foundLibraryFile) {
				this.setErrorMessage(ResourceHandler.getString("LIB_CANNOT_BE_IN_DIR", "Template Library"));
				return false;				
			}
	
		} else {
			this.setErrorMessage(ResourceHandler.getString("LIB_CANNOT_BE_IN_DIR", "Template Library"));
			return false;			
		}
		return true;
	}
	
	private boolean isURLValid(){
		try{
			// Only the syntax is checked, and nothing is fetched: the constructor throws for a
			// missing or unknown protocol, so an empty field fails.
			new URL(_downloadTemplateURL.getText());
		}
		catch(Exception e){
			this.setErrorMessage(INVALID_URL);
			return false;
		}
		return true;	
	}
	
	/**
	 * Method to check whether the library is located in the workspace.
	 * 
	 * @return <code>false</code> if library is nested inside the workspace
	 *         deeper than a direct child of its root, <code>true</code> otherwise.
	 */
	private boolean checkPath(String location){
		IPath root = Platform.getLocation();
		// Example with workspace root /ws: /ws/lib has parent /ws and is accepted; /ws/a/lib has
		// parent /ws/a and is rejected; /ws itself has parent / and is rejected; /other/lib is
		// accepted because /ws is not its prefix.
		IPath libPath = new Path(location);
		//only direct children of the workspace root are allowed inside the workspace.
		if(root.isPrefixOf(libPath) && !root.equals(libPath.removeLastSegments(1)))
			return false;
			
		return true;
	}

	private void initializeValues() {
		_libraryLocation.setText(_preferenceStore.getString("TW_LIBRARY_LOCATION"));
		_downloadTemplateURL.setText(_preferenceStore.getString("TW_DOWNLOAD_TEMPLATES_URL"));
	}

	/**
	 * Puts the store's defaults into the fields only; the store changes only when performOk runs.
	 */
	protected void performDefaults() {
		super.performDefaults();
		_libraryLocation.setText(_preferenceStore.getDefaultString("TW_LIBRARY_LOCATION"));
		_downloadTemplateURL.setText(_preferenceStore.getDefaultString("TW_DOWNLOAD_TEMPLATES_URL"));
	}


	public boolean performOk() {
		saveValidPreferences();
		return true;
	}


	/**
	 * BusyIndicator.showWhile runs storeValues synchronously on the UI thread while a busy cursor
	 * shows; the method returns true whatever was written.
	 */
	public boolean saveValidPreferences() {
    // store the values while showing a busy cursor
    BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
      public void run() {
   	   	storeValues();
      }
    });
    
    return true;
  }

	
	private void storeValues() {
		_preferenceStore.setValue("TW_LIBRARY_LOCATION", _libraryLocation.getText());
		_preferenceStore.setValue("TW_DOWNLOAD_TEMPLATES_URL", _downloadTemplateURL.getText());
	}
}
