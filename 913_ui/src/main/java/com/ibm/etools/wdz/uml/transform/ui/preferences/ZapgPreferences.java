package com.ibm.etools.wdz.uml.transform.ui.preferences;

import com.ibm.etools.wdz.uml.transform.TransformPlugin;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Top-level preference page holding the job card text. It shares the TransformPlugin preference
 * store with the MVS and USS pages.
 */
public class ZapgPreferences extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Create the preference page.
	 * 
	 */
	public ZapgPreferences() {
		super( GRID );
        setPreferences();
	}

	/**
	 * Create the preference page.
	 * 
	 * @param style
	 */
	public ZapgPreferences( int style ) {
		super( style );
        setPreferences();
	}

	/**
	 * Create the preference page.
	 * 
	 * @param title
	 * @param style
	 */
	public ZapgPreferences( String title, int style ) {
		super( title, style );
        setPreferences();
	}

	/**
	 * Create the preference page.
	 * 
	 * @param title
	 * @param image
	 * @param style
	 */
	public ZapgPreferences( String title, ImageDescriptor image, int style ) {
		super( title, image, style );
        setPreferences();
	}

    /**
     * Called from every constructor, so the store and description are set before any field editor
     * loads its value.
     */
    protected void setPreferences() {
        setPreferenceStore( TransformPlugin.getDefault().getPreferenceStore());
        setDescription( ZapgMessages.PREFERENCES_Description);
    }

	/**
	 * Create contents of the field editor.
	 */
	public void createFieldEditors() {
        // Create Job Card Text Field
        MonospaceTextFieldEditor jobCardEditor = 
                new MonospaceTextFieldEditor(
                        "jobCardPref", 
                        ZapgMessages.PREFERENCES_JobCard, 
                        0, 0,
                        8,
                        1,
                        getFieldEditorParent());
        // create() is assumed to return the editor itself, so the field that gets the tooltip
        // below is the one registered here.
        addField( jobCardEditor.create() );
        jobCardEditor.getTextControl().setToolTipText(ZapgMessages.ConfigureJobCard_tooltip );
		
    }

	
	/**
	 * Initialize the preference page.
	 */
	public void init( IWorkbench workbench ) {
	}

}
