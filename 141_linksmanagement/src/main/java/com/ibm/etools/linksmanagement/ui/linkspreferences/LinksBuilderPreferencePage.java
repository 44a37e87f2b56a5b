/*
 * Builds a workbench preference page for the links builder and writes its choices back to the
 * plugin's preference store. The workbench calls init first, which gets the store and a widget
 * helper; createContents then lays out check boxes and a numeric field and loads values into them.
 * Loading applies hard-coded defaults and then overwrites them with what the store holds.
 * Selection listeners and setVisible keep dependent widgets enabled only while the builder check
 * box is selected, and the confirmation box only while auto rename is also selected. On OK each
 * widget's state is stored as a "true"/"false" or number string and the plugin preferences are
 * saved.
 */
package com.ibm.etools.linksmanagement.ui.linkspreferences;

import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Widgets are created in createContents and read or written by getValues, performDefaults,
 * setVisible and updateLocalDocument, so those methods must not run before createContents.
 */
public class LinksBuilderPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	
	Button fAutoRename_Button;
	Button fShowDialog_Button;
	  
	Button fIgnoreUnverifiedBaseLinks_Button; 
	Button fIgnoreDynamicLinks_Button;
	Button fInterpretForwardInclude_Button;
	
	Button fShowReadOnlyDialog_Button;
	
	private Group renamingFilesGroup;
	private Label renamingLabel;
	
	/**
	 * Widget factory assigned in init; createContents depends on it.
	 */
	private LinksPreferenceUtil util;

	/**
	 * The plugin's preference store, assigned in init; read by getValues and written by
	 * updateLocalDocument.
	 */
	private IPreferenceStore store;
	
	/**
	 * Set in init from whether the webedit bundle is present.
	 */
	public boolean fEditorInstalled = false;
	
	private Button fAllowOverride_Button;
	Button fEnableLinksBuilder_Button;
	Text maxValProblemsField;
	Label maxValProblemsFieldLabel;
    // Advanced Options Group
    private Group advancedOptionsGroup;	
	
	/**
	 * Widgets are created in a fixed order because later steps (listeners, tab lists,
	 * initializeValues) refer to fields assigned earlier.
	 */
	protected Control createContents( Composite parent ) {
		// create page parent and layout
		Composite pageComponent = util.createComposite( parent, 1 );
		// create a group to give the property page a frame
		renamingFilesGroup = util.createGroup( pageComponent, 1 );
		renamingFilesGroup.setText( LinksPreferenceUtil.PREF_STR_LINKS_RENAMINGFILES );
		// set help context
		PlatformUI.getWorkbench().getHelpSystem().setHelp(renamingFilesGroup, "com.ibm.etools.links.management.plnk1300");

		// allow override check box   
		fAllowOverride_Button = util.createCheckBox( renamingFilesGroup, LinksPreferenceUtil.PREF_STR_LINKS_ALLOW_PROJECT_OVERRIDE );
		// set help context
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fAllowOverride_Button, "com.ibm.etools.links.management.plnk2000");		

		// enable the Links builder check box   
		fEnableLinksBuilder_Button = util.createCheckBox( renamingFilesGroup, LinksPreferenceUtil.PREF_STR_LINKS_ENABLE_LINKS_BUILDER );
		// set help context
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fEnableLinksBuilder_Button, "com.ibm.etools.links.management.plnk2100");
		
		// The listener reads fAutoRename_Button and the other fields only when an event fires, by
		// which point this method has assigned them, even though some are created further down.
		fEnableLinksBuilder_Button.addSelectionListener( new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				boolean bSet = fEnableLinksBuilder_Button.getSelection();
				fAutoRename_Button.setEnabled( bSet );
				// The confirmation box depends on two switches: enabled only when the builder and
				// auto rename are both selected.
				fShowDialog_Button.setEnabled( bSet && fAutoRename_Button.getSelection() );
				fShowReadOnlyDialog_Button.setEnabled(bSet);
				
				maxValProblemsFieldLabel.setEnabled(bSet);
				maxValProblemsField.setEnabled(bSet);
				
				fIgnoreDynamicLinks_Button.setEnabled( bSet );
                fIgnoreUnverifiedBaseLinks_Button.setEnabled( bSet );
                fInterpretForwardInclude_Button.setEnabled( bSet );
			}
		});		
		
		// auto rename check box   
		fAutoRename_Button = util.createCheckBox( renamingFilesGroup, LinksPreferenceUtil.PREF_STR_LINKS_AUTORENAME );

		// add note
		Composite renamingFilesComponent = util.createComposite( renamingFilesGroup, 1 );
		// A zero top and bottom margin keeps the note and the confirmation box close to the auto
		// rename box above them.
		GridLayout renamingFilesLayout = new GridLayout();
        renamingFilesLayout.marginHeight = 0;
        renamingFilesComponent.setLayout( renamingFilesLayout );

		renamingLabel = util.createLabel( renamingFilesComponent, LinksPreferenceUtil.PREF_STR_LINKS_AUTORENAME_NOTE );
		
		// ask before saving check box   
		fShowDialog_Button = util.createCheckBox( renamingFilesComponent, LinksPreferenceUtil.PREF_STR_LINKS_SHOWDIALOG );
		
		// handle auto rename listener
		fAutoRename_Button.addSelectionListener( new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				boolean bSet = fAutoRename_Button.getSelection();
				fShowDialog_Button.setEnabled( bSet );
			}
		});	
		// read-only dialog check box   
		fShowReadOnlyDialog_Button = util.createCheckBox( renamingFilesGroup, LinksPreferenceUtil.PREF_STR_LINKS_SHOW_READONLY_DIALOG );
		
			
		// Two columns with no margins put the label and the text field on one row, aligned with
		// the check boxes.
		Composite maxGroup = new Composite(renamingFilesGroup, SWT.NONE);
		GridLayout maxGroupLayout = new GridLayout();
		maxGroupLayout.numColumns = 2;
        maxGroupLayout.marginWidth = 0;
        maxGroupLayout.marginHeight = 0;
		maxGroup.setLayout(maxGroupLayout);
		GridData maxGroupData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		maxGroup.setLayoutData(maxGroupData);
	
		// max value for links problems
		GridData maxLabel = new GridData();
		maxValProblemsFieldLabel = new Label(maxGroup, SWT.NONE);
		maxValProblemsFieldLabel.setLayoutData(maxLabel);
		maxValProblemsFieldLabel.setText(LinksPreferenceUtil.PREF_STR_MAX_NUMBER_PROBLEMS);
	  
		// max value for Links problems
		maxValProblemsField = new Text(maxGroup, SWT.BORDER | SWT.SINGLE);
		GridData maxValProblemsData = new GridData(GridData.FILL_HORIZONTAL);
		maxValProblemsField.setLayoutData(maxValProblemsData);
	    
		// set the focus
		maxValProblemsFieldLabel.addMouseTrackListener(new MouseTrackListener() {
		public void mouseEnter(MouseEvent e) {}

		public void mouseExit(MouseEvent e) {}

		// Hovering over the label moves keyboard focus into the number field.
		public void mouseHover(MouseEvent e) {
			maxValProblemsField.setFocus();
		}
		});  
		maxValProblemsField.addKeyListener(new KeyListener() {
		public void keyPressed(KeyEvent e) {}

		// Validates after every keystroke so the page's error message appears or clears as the
		// user types.
		public void keyReleased(KeyEvent e) {
			checkInteger();
			}
		}); 

		//*******************************************************************************
	    // Advanced Options Group
	    advancedOptionsGroup = util.createGroup( renamingFilesGroup, 1);
	    advancedOptionsGroup.setText(ResourceHandler.Advanced_options_1);
		// set help context
		PlatformUI.getWorkbench().getHelpSystem().setHelp(advancedOptionsGroup, "com.ibm.etools.links.management.plnk2200");
	    
	    fIgnoreUnverifiedBaseLinks_Button = util.createCheckBox( advancedOptionsGroup, LinksPreferenceUtil.PREF_STR_LINKS_IGNOREBASE );
	    fIgnoreDynamicLinks_Button = util.createCheckBox(advancedOptionsGroup, LinksPreferenceUtil.PREF_STR_LINKS_IGNOREDYNAMIC);
		fInterpretForwardInclude_Button = util.createCheckBox(advancedOptionsGroup, LinksPreferenceUtil.PREF_STR_LINKS_INTERPRETJSPRELATIVE);
        
        
        // Tab order inside the advanced group follows the order the boxes were created.
        advancedOptionsGroup.setTabList(new Control[] {
                fIgnoreUnverifiedBaseLinks_Button
                ,fIgnoreDynamicLinks_Button
                , fInterpretForwardInclude_Button
        });
		
		
		//*******************************************************************************
	    
		renamingFilesGroup.setTabList(new Control[] {
				fAllowOverride_Button, fEnableLinksBuilder_Button, 
				fAutoRename_Button, renamingFilesComponent, 
				fShowReadOnlyDialog_Button,maxGroup,advancedOptionsGroup
		});
		
		
		//*******************************************************************************


	
		// get the current values
		initializeValues();
		// Values were loaded just above, after every widget exists, because both performDefaults
		// and getValues touch each of them.
		return pageComponent;
	}
	
	/**
	 * Copies stored values into the widgets; a boolean key that is missing reads as false, so its
	 * box ends up unchecked.
	 */
	private void getValues() {
		//Extract the preferences
		boolean bCheck = false;
		bCheck = store.getBoolean( LinksPreferenceNames.ALLOWOVERRIDE );
		fAllowOverride_Button.setSelection( bCheck );
		
		boolean lbEnabled = store.getBoolean(LinksPreferenceNames.ENABLELINKSBUILDER);
		fEnableLinksBuilder_Button.setSelection(lbEnabled);

		// With the builder off, the dependent widgets are greyed out; setVisible recomputes
		// enablement again when the page is shown.
		if(!lbEnabled){
			maxValProblemsField.setEnabled(false);	
			fAutoRename_Button.setEnabled(false);
			fShowDialog_Button.setEnabled(false);
			fShowReadOnlyDialog_Button.setEnabled(false);
			maxValProblemsField.setEnabled(false);
			maxValProblemsFieldLabel.setEnabled(false);
		}
	
		// read-only dialog
		bCheck = store.getBoolean(LinksPreferenceNames.SHOW_READONLY_DIALOG);
		fShowReadOnlyDialog_Button.setSelection(bCheck);
		
		
		//get the value that determines the maximum number of validation errors
		String maxNum = store.getString(LinksPreferenceNames.MAXNUMERRORS);
		// The stored string is shown unchanged; it is checked only on key release or on save.
		maxValProblemsField.setText( maxNum );
	
		bCheck = store.getBoolean(LinksPreferenceNames.AUTORENAME);
		fAutoRename_Button.setSelection( bCheck );
		bCheck = store.getBoolean(LinksPreferenceNames.SHOWDIALOG);
		fShowDialog_Button.setSelection( bCheck );
		
        // if it is not set then the check box is not checked
        bCheck = store.getBoolean(LinksPreferenceNames.IGNOREUNRESOLVEDBASE);
        fIgnoreUnverifiedBaseLinks_Button.setSelection( bCheck );
        // if it is not set then the check box is not checked
        bCheck = store.getBoolean(LinksPreferenceNames.IGNOREUNRESOLVEDDYNAMIC);
        fIgnoreDynamicLinks_Button.setSelection( bCheck );
        // if it is not set then the check box is not checked
        bCheck = store.getBoolean(LinksPreferenceNames.INTERPRETRELATIVEJSP);
        fInterpretForwardInclude_Button.setSelection( bCheck );
		
		
		
	}



	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		util = new LinksPreferenceUtil();
		store = LinksBuilderPlugin.getDefault().getPreferenceStore();
		// fEditorInstalled is true only when a bundle with that id is present.
		Bundle webeditBundle = Platform.getBundle("com.ibm.etools.webedit");	
		if (webeditBundle !=null ) 
			fEditorInstalled = true;
		else 
			fEditorInstalled = false;		
	}

	/**
	 * Defaults go first so any widget state that getValues does not set still has a defined value;
	 * getValues then overrides from the store.
	 */
	private void initializeValues() {
		performDefaults();
		//Extract the pref. values from model object and display it.
		getValues();
	}
	
	
	/**
	 * Resets only the widgets: all boxes checked, limit 25. The store is unchanged until performOk
	 * saves.
	 */
	protected void performDefaults(){
		
		super.performDefaults();

		// defaults
		fShowReadOnlyDialog_Button.setSelection( true );
		fShowReadOnlyDialog_Button.setEnabled( true );

		fAutoRename_Button.setSelection( true );
		fShowDialog_Button.setSelection( true );
		fShowDialog_Button.setEnabled( true );
		
		fAllowOverride_Button.setSelection( true );
		fEnableLinksBuilder_Button.setSelection( true );
		maxValProblemsField.setText( String.valueOf( 25 ) ); 
        
        fIgnoreUnverifiedBaseLinks_Button.setSelection( true );
        fIgnoreDynamicLinks_Button.setSelection( true );
        fInterpretForwardInclude_Button.setSelection( true );
      
		
	}

	/**
	 * Always returns true, so the page closes even if the number field is invalid; saving then
	 * stores the fallback that checkInteger returns.
	 */
	public boolean performOk() {
		// save page info
		savePreferences();
		return true;
	}
	
	public boolean savePreferences() {
		// store the values in the model
		BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
			public void run() {
				storeValues();
			}
		});
		return true;
	}

	/**
	 * Re-derives enablement from the current selections each time the page becomes visible, before
	 * the superclass shows it.
	 */
	public void setVisible(boolean visible){
		if(visible){
			fEnableLinksBuilder_Button.setEnabled(true);
			renamingFilesGroup.setEnabled(true);
			renamingLabel.setEnabled(true);
			fAllowOverride_Button.setEnabled(true);
			// Builder off: every dependent widget is disabled. Builder on: each is enabled, except
			// that the confirmation box follows auto rename.
			boolean lbEnabled = fEnableLinksBuilder_Button.getSelection();
			if(!lbEnabled){
				fAutoRename_Button.setEnabled(false);
				fShowDialog_Button.setEnabled(false);
				fShowReadOnlyDialog_Button.setEnabled(false);
				maxValProblemsField.setEnabled(false);
				maxValProblemsFieldLabel.setEnabled(false);
			
				fIgnoreDynamicLinks_Button.setEnabled( false );
                fIgnoreUnverifiedBaseLinks_Button.setEnabled( false );
                fInterpretForwardInclude_Button.setEnabled( false );
				
			}else {
				fAutoRename_Button.setEnabled(true);
				boolean rename = fAutoRename_Button.getSelection();
				if(!rename)
				fShowDialog_Button.setEnabled(false);
				else
				fShowDialog_Button.setEnabled(true);
				fShowReadOnlyDialog_Button.setEnabled(true);
				maxValProblemsField.setEnabled(true);
				maxValProblemsFieldLabel.setEnabled(true);
                
                fIgnoreDynamicLinks_Button.setEnabled( true );
                fIgnoreUnverifiedBaseLinks_Button.setEnabled( true );
                fInterpretForwardInclude_Button.setEnabled( true );
				
			}			
		}
		super.setVisible(visible);
	}

	/**
	 * saves the selected values in the local storage
	 */
	void storeValues() {
		// update the local document
		updateLocalDocument();
	}	
	
	//*********************************************************************************
	/**
	 * Updates the local document with the values 
	 * from the preference dialog
	 */
	public void updateLocalDocument() {
		// Booleans are written as the "true"/"false" strings that store.getBoolean reads back in
		// getValues.
		store.putValue(LinksPreferenceNames.ALLOWOVERRIDE,fAllowOverride_Button.getSelection() ?LinksPreferenceNames.BOOL_TRUE : LinksPreferenceNames.BOOL_FALSE);
		store.putValue(LinksPreferenceNames.ENABLELINKSBUILDER,fEnableLinksBuilder_Button.getSelection() ?LinksPreferenceNames.BOOL_TRUE : LinksPreferenceNames.BOOL_FALSE);
		
		// Example: text " 30 " stores "30"; text "abc" or "-4" stores the fallback from
		// getMaxNumberErrors and shows the error message.
		int numErrors = checkInteger();
		String intValue = String.valueOf(numErrors);
		store.putValue(LinksPreferenceNames.MAXNUMERRORS, intValue);
		
		store.putValue(LinksPreferenceNames.AUTORENAME,fAutoRename_Button.getSelection() ? LinksPreferenceNames.BOOL_TRUE : LinksPreferenceNames.BOOL_FALSE);
		store.putValue(LinksPreferenceNames.SHOWDIALOG,fShowDialog_Button.getSelection() ? LinksPreferenceNames.BOOL_TRUE : LinksPreferenceNames.BOOL_FALSE);
		store.putValue(LinksPreferenceNames.SHOWREADONLYDIALOG,fShowReadOnlyDialog_Button.getSelection() ? LinksPreferenceNames.BOOL_TRUE : LinksPreferenceNames.BOOL_FALSE);
		
		store.putValue(LinksPreferenceNames.IGNOREUNRESOLVEDBASE,fIgnoreUnverifiedBaseLinks_Button.getSelection() ? LinksPreferenceNames.BOOL_TRUE : LinksPreferenceNames.BOOL_FALSE);
		 store.putValue(LinksPreferenceNames.IGNOREUNRESOLVEDDYNAMIC,fIgnoreDynamicLinks_Button.getSelection() ? LinksPreferenceNames.BOOL_TRUE : LinksPreferenceNames.BOOL_FALSE);
		 store.putValue(LinksPreferenceNames.INTERPRETRELATIVEJSP,fInterpretForwardInclude_Button.getSelection() ? LinksPreferenceNames.BOOL_TRUE : LinksPreferenceNames.BOOL_FALSE);
         
		
		// Persists the updated store; the putValue calls above change only its in-memory values.
		LinksBuilderPlugin.getLinksBuilderPlugin().savePluginPreferences();
		
	}
	
	/**
	 * Returns the parsed limit or a fallback, and sets or clears the page's error message as a
	 * side effect.
	 */
	protected int checkInteger() {


		String text = maxValProblemsField.getText();
		int retVal;
		if(text == null){
			this.setErrorMessage(ResourceHandler.The_number_of_link_error_messages_must_be_a_positive_integer_2);
			retVal = LinksPreferenceUtil.getMaxNumberErrors();
		}
		else{
		try {
			Integer tempInt = new Integer(text.trim());
			// Zero passes this check and is stored as 0; only negative numbers and unparsable text
			// fall back.
			if(tempInt.intValue() <0){
				this.setErrorMessage(ResourceHandler.The_number_of_link_error_messages_must_be_a_positive_integer_2);
				retVal = LinksPreferenceUtil.getMaxNumberErrors();
			}else{
				this.setErrorMessage(null);
				retVal = new Integer(text.trim()).intValue();
			}
		}catch(NumberFormatException numEx){
			this.setErrorMessage(ResourceHandler.The_number_of_link_error_messages_must_be_a_positive_integer_2);
			retVal = LinksPreferenceUtil.getMaxNumberErrors();
		}
		}
		return retVal;
	}
	
	
	/**
	 * Empty handlers; this class does not register itself as a listener in the code here.
	 */
	public void widgetDoubleSelected(SelectionEvent event) {
	
	}

	public void widgetSelected(SelectionEvent event) {
	
	}

}
