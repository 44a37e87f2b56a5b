/*
 * Builds a workbench preference page for code generation that edits four stored values: package
 * name, selected generator, J2EE level and list view style. init must run first because it
 * supplies the preference store that createContents reads, through createContextData, when it
 * fills the widgets. The page listens to its own package field, level combo and three toggle
 * buttons to validate the package name, show a level warning and release the other toggles. Values
 * reach the store through performOk, except the list view style, which is also written when it is
 * empty on load or when defaults are restored.
 */
package com.ibm.etools.rad.codegen.preferences;

import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.rad.codegen.PlatformGenerationRegistry;
import com.ibm.etools.rad.codegen.plugin.CGPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Acts as its own SWT Listener, so one handleEvent method receives the Modify and Selection events
 * from every widget registered in createContents.
 */
public class CodeGenPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, Listener{

public static final String copyright = "Licensed Materials -- Property of Example Vendor Inc.\n(c) Copyright Example Vendor Inc., 2001 - All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";	

	private Text packageName;
	private Combo generators;
	private Combo levels;
	private Composite listView;
	private Button _listViewOption1;
	private Button _listViewOption2;
	private Button _listViewOption3;
	/**
	 * Read-only text that shows a warning when the page's level is 1.3 while storedJ2EElevel is
	 * J2EE_1_2, and is emptied otherwise.
	 */
	private Text j2eeLevelWarning;
	/**
	 * Workbench J2EE version preference, re-read from J2EEUIPlugin on every setVisible call;
	 * handleEvent and performDefaults compare the combo's level against it.
	 */
	String storedJ2EElevel;
	
    private static String PLUGIN_NAME= "com.ibm.etools.rad.codegen";    
    private static String ICONS_LOC = "icons";    

	
	/**
	 * Plug-in preference store obtained in init; every read and write of the four keys goes
	 * through it.
	 */
	private IPreferenceStore store;
	
	protected Control createContents(Composite parent) { 
		Composite container = new Composite(parent, SWT.NONE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.rad.codegen.preferences");	
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData data = new GridData(GridData.FILL_VERTICAL | GridData.FILL_BOTH);
		container.setLayoutData(data);
				
		Label generatorsLabel = new Label(container, SWT.NULL);
		generatorsLabel.setText(CGPlugin.getResourceString("PrefCodeGenExt_UI_"));		
		generators = new Combo(container, SWT.DROP_DOWN | SWT.READ_ONLY);
		generators.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
      	// Each platform name in the generation registry becomes one combo entry, in the order the
      	// enumeration yields them.
      	Enumeration e = PlatformGenerationRegistry.getInstance().getAllPlatforms();
      	while(e.hasMoreElements()){
      		String platformName = (String) e.nextElement();
		    generators.add(platformName);
      	} 	

			
		Label packageNameLabel = new Label(container, SWT.NULL);
		packageNameLabel.setText(CGPlugin.getResourceString("PrefCodeGenPackage_UI_"));		
		packageName = new Text(container, SWT.BORDER);
		packageName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Every keystroke goes to handleEvent, which revalidates the name and sets the page's
		// valid state.
		packageName.addListener (SWT.Modify, this);


		Label j2eeLevelLabel = new Label(container, SWT.NULL);
		j2eeLevelLabel.setText(CGPlugin.getResourceString("PrefCodeGenJ2EELevel_UI_"));		
		levels = new Combo(container, SWT.DROP_DOWN | SWT.READ_ONLY);
		levels.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The combo shows short labels; getJ2EELevel maps them to the J2EE_1_2 and J2EE_1_3 tokens
		// kept in the store.
		levels.add("1.2");
		levels.add("1.3");
		levels.addListener (SWT.Selection, this);
		
		// Empty labels act as spacers in the two-column grid.
		Label fillerLabel1 = new Label(container, SWT.NULL);
		fillerLabel1.setText("");
		j2eeLevelWarning = new Text(container, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);		 	
		GridData jdata = new GridData(GridData.FILL_HORIZONTAL);
		jdata.horizontalSpan = 2;
		j2eeLevelWarning.setLayoutData(jdata);
		
		Label filler = new Label(container, SWT.NULL);			
		filler.setText("");		
		Label separatorLabel = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData ldata = new GridData(GridData.FILL_HORIZONTAL);	 	
		ldata.horizontalSpan = 2;
		separatorLabel.setLayoutData(ldata);		
		Label fillerLabel = new Label(container, SWT.NULL);			
		fillerLabel.setText("");
		GridData fdata = new GridData(GridData.FILL_HORIZONTAL);
		fdata.horizontalSpan = 2;
		fillerLabel.setLayoutData(fdata);
		
		Label listViewLabel = new Label(container, SWT.NULL);
		listViewLabel.setText(CGPlugin.getResourceString("PrefCodeGenListView_UI_"));		
		listView = new Composite(container, SWT.NONE);
		GridData ldata2 = new GridData(GridData.FILL_HORIZONTAL);
		listView.setLayoutData(ldata2);	
		listView.setVisible(true);
		GridLayout listViewlayout = new GridLayout();
		listViewlayout.numColumns = 3;
		listView.setLayout(listViewlayout);

		Image listImage1 = null;
		Image listImage2 = null;		
		Image listImage3 = null;	
        // Icon URLs are the bundle's root entry plus icons/ and a file name, for example the root
        // followed by icons/data_table.gif.
        URL installURL = Platform.getBundle(PLUGIN_NAME).getEntry("/");                  
        _listViewOption1 = new Button(listView, SWT.TOGGLE);              
        _listViewOption2 = new Button(listView, SWT.TOGGLE);              
        _listViewOption3 = new Button(listView, SWT.TOGGLE);              
        try{
			listImage1  =  ImageDescriptor.createFromURL(new URL(installURL.toString() + ICONS_LOC + "/" + "data_table.gif")).createImage();
			_listViewOption1.setImage(listImage1);
			
			listImage2  =  ImageDescriptor.createFromURL(new URL(installURL.toString() + ICONS_LOC + "/" + "horison_table.gif")).createImage();
			_listViewOption2.setImage(listImage2);

			listImage3  =  ImageDescriptor.createFromURL(new URL(installURL.toString() + ICONS_LOC + "/" + "vert_table.gif")).createImage();
			_listViewOption3.setImage(listImage3);									
		} catch (MalformedURLException ex) {
			// A malformed URL is only logged; any button whose image step was not reached keeps no
			// image but is still laid out and wired.
			CGPlugin.getInstance().logError(ex.toString());
		}

		_listViewOption1.setAlignment(SWT.CENTER);
		_listViewOption2.setAlignment(SWT.CENTER);
		_listViewOption3.setAlignment(SWT.CENTER);
		
		_listViewOption1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER));
		_listViewOption2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER));
		_listViewOption3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER));
		
		_listViewOption1.addListener (SWT.Selection, this);
		_listViewOption2.addListener (SWT.Selection, this);
		_listViewOption3.addListener (SWT.Selection, this);			
		
		container.setSize(container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		// Stored values are loaded only after every widget exists, since createContextData writes
		// into all of them.
		createContextData();
		return container; 
	}	

	/**
	 * Falls back when a key is empty: the generator uses the store default, the level shows 1.2
	 * unless the stored token is J2EE_1_3, and the list view presses Option2.
	 */
	private void createContextData () {
		if (!store.getString("Package Name").equals(""))
			packageName.setText(store.getString("Package Name"));
		if (!store.getString("Selected Generator").equals(""))
			generators.setText(store.getString("Selected Generator"));
		else
			generators.setText(store.getDefaultString("Selected Generator"));
		if (!store.getString("j2ee level").equals("")) {
			if (store.getString("j2ee level").equals("J2EE_1_3"))			
				levels.setText("1.3");
			else
				levels.setText("1.2");
		}
		else
			levels.setText("1.2");

		// A stored style matching none of Option1, Option2 or Option3 leaves every toggle
		// released.
		if (!store.getString("List View Style").equals("")){
			if (store.getString("List View Style").equals("Option1"))	{		
					_listViewOption1.setSelection(true);
			}
			if (store.getString("List View Style").equals("Option2"))	{		
					_listViewOption2.setSelection(true);				
			}
			if (store.getString("List View Style").equals("Option3"))	{		
					_listViewOption3.setSelection(true);								
			}
		}
		else {
				_listViewOption2.setSelection(true);
				// The fallback style is written to the store at once, before the user presses OK.
				store.setValue("List View Style", "Option2");							
		}								
		
	}
			
	
	public void setVisible(boolean visible) {
		// When a page left invalid becomes visible again, stored values replace the edited ones
		// before revalidation.
		if (visible && !isValid()) {
			createContextData();
		}
		storedJ2EElevel = J2EEUIPlugin.getDefault().getJ2EEVersionPreference();
		// Validity is reset first and then recomputed from the package name, so only a bad name
		// leaves the page invalid here.
		setValid(true);
		super.setVisible(visible);
		if (visible) {
			if (!isPackageNameValid(packageName.getText())) {
				setErrorMessage(CGPlugin.getResourceString("PrefCodeGenPackageError_UI_"));
				setValid(false);				
			}
			// Example: combo at 1.3 and workbench preference J2EE_1_2 shows the warning; combo at
			// 1.2, or a workbench value of J2EE_1_3, clears it.
			if (getJ2EELevel().equals("J2EE_1_3") && storedJ2EElevel.equals("J2EE_1_2")) 
				j2eeLevelWarning.setText(CGPlugin.getResourceString("PrefCodeGenJ2EELevelWarning_UI_"));
			else
				j2eeLevelWarning.setText("");
		}
	}

	private String getPackageName() {
		return this.packageName.getText();
	}
	private String getGenerator() {
		return this.generators.getText();
	}

	/**
	 * If several toggles are pressed the last check wins, so Option3 beats Option2; with none
	 * pressed the result is null.
	 */
	private String getListViewStyle() {
	    String style = null;
		if (_listViewOption1.getSelection()){
			style = "Option1";
		}
		if (_listViewOption2.getSelection()){
			style = "Option2";			
		}
		if (_listViewOption3.getSelection()){
			style = "Option3";							
		}
		return style;
	}


	
	public CodeGenPreferencePage() {
		super();
	}
	
	/**
	 * Must run before createContents, which reads this store through createContextData.
	 */
	public void init(IWorkbench workbench) {
		store =((AbstractUIPlugin)CGPlugin.getInstance()).getPreferenceStore();
	}
	
	
	
	protected void performDefaults() {
		super.performDefaults();
		packageName.setText(store.getDefaultString("Package Name"));
		generators.setText(store.getDefaultString("Selected Generator"));
		// Toggles are cleared only when a stored style exists; Option2 is then pressed and written
		// straight to the store, unlike the other defaults, which are stored only on OK.
		if (!store.getString("List View Style").equals("")){
			_listViewOption1.setSelection(false);
			_listViewOption2.setSelection(false);			
			_listViewOption3.setSelection(false);						
		}
		_listViewOption2.setSelection(true);
		store.setValue("List View Style", "Option2");							
		
		// The level comes from the store's default token, not its current value; anything but
		// J2EE_1_3 shows 1.2.
		if (store.getDefaultString("j2ee level").equals("J2EE_1_3")) {			
			levels.setText("1.3");
		}
		else {
			levels.setText("1.2");
		}
		if (getJ2EELevel().equals("J2EE_1_3") && storedJ2EElevel.equals("J2EE_1_2")) 
			j2eeLevelWarning.setText(CGPlugin.getResourceString("PrefCodeGenJ2EELevelWarning_UI_"));
		else
			j2eeLevelWarning.setText("");
	}
	
	public boolean performOk() {
		// checkSettings always returns true, so this always saves and returns true.
		if (!checkSettings()) {
			return false;
		}
		savePreferences();
		return true;
	}

	public boolean savePreferences() {
		// storeValues runs synchronously under a busy cursor on the shell's display, and true is
		// returned once it finishes.
		BusyIndicator.showWhile(getShell().getDisplay(), 
			new Runnable() {
				public void run() {
				storeValues();	
				}
			} 
		);
		return true;
	}


	/**
	 * Check settings; currently all settings are accepted.
	 */
	private boolean checkSettings() {
		boolean goodPrefs = true;
		
		return goodPrefs;
	}
	
	/**
	 * Writes the four keys from the current widget state; the level is stored as J2EE_1_2 or
	 * J2EE_1_3 through getJ2EELevel.
	 */
	private void storeValues() {
		store.setValue("Package Name", getPackageName());	
		store.setValue("Selected Generator", getGenerator());	
		store.setValue("j2ee level", getJ2EELevel());	
		store.setValue("List View Style", getListViewStyle());							
	}
	
	private String getJ2EELevel(){
		// Any text ending in 1.3 maps to J2EE_1_3; everything else, including empty text, maps to
		// J2EE_1_2.
		if (levels.getText().endsWith("1.3"))
			return "J2EE_1_3";
		else
			return "J2EE_1_2";				
	}
	
	
	public void handleEvent (Event event){  
		// Branches compare event.widget by identity, so each event runs at most one block.
		Widget wg = event.widget;    
		if (wg == packageName) {
			// A valid name clears the error message; an invalid one sets it and marks the page
			// invalid.
			if (isPackageNameValid(packageName.getText())) {
				setErrorMessage(null);
				setValid(true);     
			}
			else {
				setErrorMessage(CGPlugin.getResourceString("PrefCodeGenPackageError_UI_"));
				setValid(false);							
			}			
		}
		if (wg == levels) {
			if (getJ2EELevel().equals("J2EE_1_3") && storedJ2EElevel.equals("J2EE_1_2")) 
				j2eeLevelWarning.setText(CGPlugin.getResourceString("PrefCodeGenJ2EELevelWarning_UI_"));
			else
				j2eeLevelWarning.setText("");
		}			
		// the list view toggle buttons behave as a mutually exclusive group
		if (wg == _listViewOption1){
				// Pressing an already pressed toggle releases it and nothing presses it again, so
				// the group can end with none selected.
				_listViewOption2.setSelection(false);							
				_listViewOption3.setSelection(false);							
			}
		if (wg == _listViewOption2) {
				_listViewOption1.setSelection(false);												
				_listViewOption3.setSelection(false);																				
			}
		if (wg == _listViewOption3) {										
				_listViewOption2.setSelection(false);																				
				_listViewOption1.setSelection(false);																				
			}					
	}


	/**
	 * An empty name is accepted; otherwise the name must be dot-separated
	 * Java identifiers.
	 */
	private boolean isPackageNameValid(String name) {
		// Scans left to right, tracking whether the previous character was a dot.
		char[] chars = name.toCharArray();
		boolean precededByDot = false;

		if (name.length() == 0)			
			return true;
		
		// The first character must start an identifier, so a leading dot or digit fails.
		if(!Character.isJavaIdentifierStart(chars[0]))
			return false;
		
		for (int i = 1; i < chars.length; i++) {
			if (!Character.isJavaIdentifierPart(chars[i])) {
				if (chars[i] == '.') {
					// Two dots in a row fail, for example a..b returns false at the second dot.
					if (!precededByDot) {
						precededByDot = true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				// After a dot the next character must start an identifier: com.ibm passes, while
				// a.1b fails at the 1.
				if (!Character.isJavaIdentifierStart(chars[i]) && precededByDot) {
					return false;
				}
				precededByDot = false;
			}
		}
				
		// A trailing dot, as in com., fails.
		if (precededByDot)
				return false;
			
		return true;
	}

}
