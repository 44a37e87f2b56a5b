package com.ibm.etools.iseries.dds.tui.preferences;

import com.ibm.etools.iseries.dds.tui.editor.DdsTuiPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.tui.ui.editors.preferences.TuiGeneralPreferencesPage;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * This class implements the Bidirectional settings preference page. 
 */
public class DdsTuiBidiPreferencesPage extends TuiGeneralPreferencesPage {

	/*---------------------------------Constants----------------------------------------*/
	public final static String copyright = "\u00A9 Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$
	
	/*---------------------------------Members------------------------------------------*/
	protected Button bidiButton = null;
	protected Button visInputButton = null;
	protected Button rtlButton = null;
	protected Button rtlMapsetButton = null;
	protected Button symSwapButton = null;
	protected Button numSwapButton = null;
	/**
	 * This initializer runs during construction, so the store comes from doGetPreferenceStore,
	 * which returns the plugin's store.
	 */
	protected IPreferenceStore store = getPreferenceStore();
	
	/**
	 * Constructor.
	 */
	public DdsTuiBidiPreferencesPage() {
		/*
		 * add the description
		 */
		setDescription(Messages.NL_Configure_bidirectional_preferences);
	}
	
	/**
	 * Create the Bidirectional settings preference page contents.
	 * @param parent - the <code>Composite</code> on which the contents will be placed.     
	 * @return the new <code>Control</code>.
	 */
	protected Control createContents(Composite parent) {

		IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
		
		/*
		 * add the new composite to the parent window
		 */
		Composite control = new Composite( parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// This GridData is attached to visInputButton only; every later button gets a fresh
		// instance, since SWT layout data must not be shared between controls.
		data.horizontalIndent = 20;
		layout.numColumns = 1;			
		layout.verticalSpacing = 20;
		control.setLayout(layout);
		control.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
		
		/*
		 * create checkbox button
		 */
		bidiButton = new Button(control, SWT.CHECK);
		bidiButton.setText(Messages.NL_Bidirectional_options_enabled);
		help.setHelp(bidiButton, "com.ibm.etools.bmseditor.ui.BMS_Preferences_Bidi_Enabled"); //$NON-NLS-1$
		
		/*
		 * add listener for checkbox - sets all other checkboxes to not enabled if user unchecks. 
		 */
		bidiButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
			      Button but = (Button)e.getSource();
 			      // Checking or unchecking the master box resets all five dependent boxes.
 			      resetValues(but.getSelection(),true);
 			}
			public void widgetDefaultSelected(SelectionEvent e){				
			}
		});
	    
		/*
		 * create checkbox button
		 */
		visInputButton = new Button(control, SWT.CHECK);
		visInputButton.setText(Messages.NL_Enable_visual_data_ordering);
		help.setHelp(visInputButton, "com.ibm.etools.bmseditor.ui.BMS_Preferences_Bidi_Visual"); //$NON-NLS-1$
		visInputButton.setLayoutData(data);
	    
		/*
		 * add listener for checkbox - sets symSwap and numSwap buttons to not enabled if user unchecks. 
		 */
		visInputButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
			      Button but = (Button)e.getSource();
 			      // The visual ordering box only governs the symmetric and numeric swapping boxes,
 			      // so resetAll is false.
 			      resetValues(but.getSelection(),false);
 			}
			public void widgetDefaultSelected(SelectionEvent e){				
			}
		});
		
		/*
		 * create checkbox button
		 */		
		rtlButton = new Button(control, SWT.CHECK);
		rtlButton.setText(Messages.NL_Enable_bidirectional_settings_button);
		help.setHelp(rtlButton, "com.ibm.etools.bmseditor.ui.BMS_Preferences_Bidi_Button"); //$NON-NLS-1$	
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		rtlButton.setLayoutData(data);	
		
		/*
		 * create checkbox button
		 */		
		rtlMapsetButton = new Button(control, SWT.CHECK);
		rtlMapsetButton.setText(Messages.NL_Default_RTL_orientation);
		help.setHelp(rtlMapsetButton, "com.ibm.etools.bmseditor.ui.BMS_Preferences_Bidi_RTL"); //$NON-NLS-1$	
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		rtlMapsetButton.setLayoutData(data);		
		
		/*
		 * create checkbox button
		 */		
		symSwapButton = new Button(control, SWT.CHECK);
		symSwapButton.setText(Messages.NL_Enable_symmetric_swapping);
		help.setHelp(symSwapButton, "com.ibm.etools.bmseditor.ui.BMS_Preferences_Bidi_SYMSWAP"); //$NON-NLS-1$	
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		symSwapButton.setLayoutData(data);				
		
		/*
		 * create checkbox button
		 */		
		numSwapButton = new Button(control, SWT.CHECK);
		numSwapButton.setText(Messages.NL_Enable_numeric_swapping);
		help.setHelp(numSwapButton, "com.ibm.etools.bmseditor.ui.BMS_Preferences_Bidi_NUMSWAP"); //$NON-NLS-1$	
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		numSwapButton.setLayoutData(data);		
		
	    /*
	     * initialize the checkbox settings
	     */
	    initValues();
	    
	    /*
	     * add help page
	     */
		help.setHelp(getControl(), "com.ibm.etools.bmseditor.ui.bidiPage"); //$NON-NLS-1$
		
		return control;			
	}
	
	/**
	 * Retrieves the Tui preference store.
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		return DdsTuiPlugin.getInstance().getPreferenceStore();
	}
	
	/**
	 * Sets the initial values of the checkbox settings based on user preferences.
	 */
	protected void initValues() {	
	    // The master setting decides whether any other stored setting is shown at all.
	    bidiButton.setSelection(store.getBoolean("com.ibm.etools.biditools.bidiDefEnable")); //$NON-NLS-1$
	    bidiButton.setEnabled(true);	    	    
	    
	    /*
	      * if bidiButton is not selected then rest of the settings are set to false
	      */
	    if (!(bidiButton.getSelection())) { 
	       // With the master off, every dependent box is cleared and disabled, whatever the store
	       // holds.
	       resetValues(false,true);
	    } else {
		    visInputButton.setSelection(store.getBoolean("com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$
		    visInputButton.setEnabled(true);	    	    		    
		    
		    rtlButton.setSelection(store.getBoolean("com.ibm.etools.biditools.buttonBidi")); //$NON-NLS-1$
		    rtlButton.setEnabled(true);	    	    		    
			    
		    rtlMapsetButton.setSelection(store.getBoolean("com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$
		    rtlMapsetButton.setEnabled(true); 
		    
		      	    /*
		    	     * if visInputButton is not selected then symSwapButton and numSwap Button are set to false
		    	     */
		    	    if (!(visInputButton.getSelection())) { 
		    	       // Swapping options only apply with visual ordering on, so they are cleared
		    	       // and disabled here.
		    	       resetValues(false,false);
		    	    } else {
		    	       symSwapButton.setSelection(store.getBoolean("com.ibm.etools.biditools.symswapDefBidi")); //$NON-NLS-1$
		    	       symSwapButton.setEnabled(true);	    	    
		    	       
		    	       numSwapButton.setSelection(store.getBoolean("com.ibm.etools.biditools.numswapDefBidi")); //$NON-NLS-1$
		    	       numSwapButton.setEnabled(true);
		    	    }	    
	    }    
	}
	
	/**
	 * Restores the default values for all of the checkbox settings.
	 */
	protected void performDefaults() {
		bidiButton.setSelection(store.getDefaultBoolean("com.ibm.etools.biditools.bidiDefEnable")); //$NON-NLS-1$
	    boolean isBidiEnabled = bidiButton.getSelection();
	    
	    // With the master default off, the dependent boxes keep their current selection and
	    // enablement; nothing here clears or disables them.
	    if (isBidiEnabled) {
		   visInputButton.setSelection(store.getDefaultBoolean("com.ibm.etools.biditools.visualDefBidi")); //$NON-NLS-1$
		   rtlButton.setSelection(store.getDefaultBoolean("com.ibm.etools.biditools.buttonBidi")); //$NON-NLS-1$
		   rtlMapsetButton.setSelection(store.getDefaultBoolean("com.ibm.etools.biditools.defrtlBidi")); //$NON-NLS-1$
	       symSwapButton.setSelection(store.getDefaultBoolean("com.ibm.etools.biditools.symswapDefBidi")); //$NON-NLS-1$
	       numSwapButton.setSelection(store.getDefaultBoolean("com.ibm.etools.biditools.numswapDefBidi")); //$NON-NLS-1$
	    }
	    super.performDefaults();
	}
	
	/**
	 * Stores the current values of the checkbox values.
	 */
	protected void storeValues() {
	    // All six values are stored as displayed, so a disabled box is saved as false because the
	    // reset code cleared it.
	    store.setValue("com.ibm.etools.biditools.bidiDefEnable", bidiButton.getSelection()); //$NON-NLS-1$
	    store.setValue("com.ibm.etools.biditools.visualDefBidi", visInputButton.getSelection()); //$NON-NLS-1$
	    store.setValue("com.ibm.etools.biditools.buttonBidi", rtlButton.getSelection()); //$NON-NLS-1$
        store.setValue("com.ibm.etools.biditools.defrtlBidi", rtlMapsetButton.getSelection()); //$NON-NLS-1$
	    store.setValue("com.ibm.etools.biditools.symswapDefBidi", symSwapButton.getSelection()); //$NON-NLS-1$
	    store.setValue("com.ibm.etools.biditools.numswapDefBidi", numSwapButton.getSelection()); //$NON-NLS-1$
	}    
 	    
	/**
	 * Determines whether to show the visual input, rtl button and reorient mapset checkboxes.  
	 * 
	 * @param enable True indicates that the subsidiary checkboxes must be selectable.  
	 * False indicates that they must be deselected and disabled.
	 * @param resetAll True indicates that visual input, rtl button and reorient mapset should be set  
	 * to the value of <code>enable</code>.  Otherwise, these checkboxes will not be affected.     
	 */
 	   protected void resetValues(boolean enable, boolean resetAll) {
 		  // Disabling always clears selections too, so the store can never receive true for a box
 		  // the user could not see enabled.
 		  if (!enable) {
 			  if (resetAll) {
	 			   visInputButton.setSelection(false); 
 	  		   visInputButton.setEnabled(false);
	 		   rtlButton.setSelection(false);
 	  		   rtlButton.setEnabled(false);
	 		   rtlMapsetButton.setSelection(false); 
 	  		   rtlMapsetButton.setEnabled(false);			  			   
    		   }
	 		   symSwapButton.setSelection(false);
 	  		   symSwapButton.setEnabled(false);
	 		   numSwapButton.setSelection(false);
 	  		   numSwapButton.setEnabled(false);			  			    			    
 		    } else {
 			   if (resetAll) {
 				  // Turning the master on selects visual ordering by default but leaves the RTL
 				  // boxes as they were.
 				  visInputButton.setSelection(true); 
 				  visInputButton.setEnabled(true);	  
 				  rtlButton.setEnabled(true);	   		  
 				  rtlMapsetButton.setEnabled(true); 
 			   }
 			   // Swapping boxes are enabled here but not selected; the user must opt in.
 			   symSwapButton.setEnabled(true);
 			   numSwapButton.setEnabled(true);
 		    }
 	   }
}
