/*
 * Defines a workbench preference page that edits five settings in the admin console plugin's
 * preference store: three on/off switches and two radio-button choices for topology and topic
 * deployment. The constructor attaches the store, and the superclass then calls
 * createFieldEditors, loads each editor's value from that store and writes it back when the user
 * confirms. initDefaults seeds the same keys with their defaults. After a successful save,
 * performOk sends one preferences event to both the resources model and the elements model so
 * their listeners can react to the new values.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.model.BAAbstractModel;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.event.BAPreferencesEvent;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * MBDA basic preferences page.
 */
public class MBDABasicPreferencePage extends FieldEditorPreferencePage 
									 implements IPropertiesConstants, IWorkbenchPreferencePage, IMBDANavigModelEventConstants
{
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
			"(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " +
			"US Government Users Restricted Rights - " +
			"Use,duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with IBM Corp.";
	
	/**
	 * Each boolean editor is bound to a store key, and stays null until createFieldEditors runs.
	 */
	private BooleanFieldEditor ivShowEmptyProjectsEditor;
	private BooleanFieldEditor ivWarnDeleteLogEventsEditor;
	private BooleanFieldEditor ivWarnDeleteAlertsEditor;
	private BooleanFieldEditor ivShowACLRestrictedObjects;
	
	/**
	 * Each radio editor saves the value string (the second column) of the selected row under its
	 * key.
	 */
	private RadioGroupFieldEditor ivTopologyDeploy;
	private RadioGroupFieldEditor ivTopicDeploy;
	
	/**
	 * Creates a new MBDABasicPreferencePage instance.
	 */
	public MBDABasicPreferencePage()
	{
		// GRID makes the superclass lay the field editors out in a grid of columns on a shared
		// parent.
		super(GRID);
		// The store must be set before the controls are created, because each editor reads its
		// starting value from this store.
		setPreferenceStore(AdminConsolePlugin.getDefault().getPreferenceStore());
	}
	    /**
     * @see FieldEditorPreferencePage#createFieldEditors()
     */
    protected void createFieldEditors()
    {
    	Composite parent = getFieldEditorParent();
    	
		// The key here must match the one in initDefaults, or Restore Defaults finds no default
		// for it and the box is cleared.
		ivShowEmptyProjectsEditor = 
			new BooleanFieldEditor("SHOW_EMPTY_PROJECTS", //$NON-NLS-1$
								   IPropertiesConstants.SHOW_EMPTY_PROJECTS_PREFERENCE_LABEL, 
								   parent);
		addField(ivShowEmptyProjectsEditor);
		
		ivShowACLRestrictedObjects = 
			new BooleanFieldEditor("SHOW_ACL_RESTRICTED_OBJECTS", //$NON-NLS-1$
								   IPropertiesConstants.SHOW_ACL_RESTRICTED_OBJECTS_PREFERENCE_LABEL, 
								   parent);
		addField(ivShowACLRestrictedObjects);
		
		ivWarnDeleteAlertsEditor = 
			new BooleanFieldEditor("WARN_DELETE_ALERTS", //$NON-NLS-1$
								   IPropertiesConstants.WARN_DELETE_ALERTS_PREFERENCE_LABEL, 
								   parent);
		addField(ivWarnDeleteAlertsEditor);
		
		// Create spacing between deployment preferences and rest
		createEmptyLabel(parent, 256, 3, 2);
		// ----------------------------------------------------------------------------------------
		// Topology deployment preferences
		// ----------------------------------------------------------------------------------------
		String [][] topologyLabelsAndValues = new String [IPropertiesConstants.MBDA_TOPOLOGY_DEPLOY_NAMES.length][2]; 
		// Builds an n by 2 table with the label in column 0 and the stored value in column 1. The
		// bound comes from the NAMES array, so LABELS needs at least as many entries, or indexing
		// throws.
		for (int i = 0; i < IPropertiesConstants.MBDA_TOPOLOGY_DEPLOY_NAMES.length; i++)
		{
			topologyLabelsAndValues[i][0]=IPropertiesConstants.MBDA_TOPOLOGY_DEPLOY_LABELS[i]; //label
			topologyLabelsAndValues[i][1]=IPropertiesConstants.MBDA_TOPOLOGY_DEPLOY_NAMES[i];//value
		}		
		// One column puts each option on its own row, and the final true draws the options inside
		// a titled group box.
		ivTopologyDeploy = new RadioGroupFieldEditor("MBDA_TOPOLOGY_DEPLOY", //$NON-NLS-1$
											 IPropertiesConstants.MBDA_TOPOLOGY_DEPLOY_PREF_LBL, 
											 1, 
											 topologyLabelsAndValues, 
											 parent, 
											 true);
		addField(ivTopologyDeploy);
		// Create spacing between deployment preferences and rest
		createEmptyLabel(parent, 256, 3, 1);
		// ----------------------------------------------------------------------------------------
		// Topic deployment preferences
		// ----------------------------------------------------------------------------------------
		String [][] topicLabelsAndValues = new String [IPropertiesConstants.MBDA_TOPIC_DEPLOY_NAMES.length][2]; 
		for (int i = 0; i < IPropertiesConstants.MBDA_TOPIC_DEPLOY_NAMES.length; i++)
		{
			topicLabelsAndValues[i][0]=IPropertiesConstants.MBDA_TOPIC_DEPLOY_LABELS[i]; //label
			topicLabelsAndValues[i][1]=IPropertiesConstants.MBDA_TOPIC_DEPLOY_NAMES[i];//value
		}		
		ivTopicDeploy = new RadioGroupFieldEditor("MBDA_TOPIC_DEPLOY", //$NON-NLS-1$
											 IPropertiesConstants.MBDA_TOPIC_DEPLOY_PREF_LBL, 
											 1, 
											 topicLabelsAndValues, 
											 parent, 
											 true);
		addField(ivTopicDeploy);
    }

	/**
	 * Nothing to set up here, because the store is already attached in the constructor.
	 */
	public void init(IWorkbench workbench) 
	{
		
	}

	/** 
	 * Initializes default property values in the preference store.
	 * 
	 * @param store the preference store
	 */
	public static void initDefaults(IPreferenceStore store) 
	{
		// All three switches start checked. Each deployment choice defaults to "PROMPT", which
		// must match a value in the NAMES arrays for any radio button to appear selected.
		store.setDefault( "SHOW_EMPTY_PROJECTS", true); //$NON-NLS-1$
		store.setDefault( "SHOW_ACL_RESTRICTED_OBJECTS", true); //$NON-NLS-1$
		store.setDefault( "WARN_DELETE_ALERTS", true); //$NON-NLS-1$
		
		// Initialize deployment preference defaults
		store.setDefault( "MBDA_TOPOLOGY_DEPLOY", //$NON-NLS-1$
						  "PROMPT"); //$NON-NLS-1$
		store.setDefault( "MBDA_TOPIC_DEPLOY", //$NON-NLS-1$
						  "PROMPT"); //$NON-NLS-1$
	}
	
	public boolean performOk()
    {
        // The superclass writes every editor's value to the store. If it fails, no event is sent.
        if (! super.performOk())
            return false;
        
        // A single event object is passed to both models, first to the resources model and then to
        // the elements model.
        BAPreferencesEvent preferencesEvent = new BAPreferencesEvent(this, 40);
        
        ((BAAbstractModel) BAResourcesModel.getInstance()).fireAdminModelChanged(preferencesEvent);
        ((BAAbstractModel) BAElementsModel.getInstance()).fireAdminModelChanged(preferencesEvent);
        
        // Returning true lets the preference dialog accept the change.
        return true;
    }

	/*
	 * Creates a spacer label
	 */
	private void createEmptyLabel( final Composite parent, 
								   final int style,
								   final int horizontalSpan, 
								   final int verticalSpan )
	{
		// The label has no text and only fills grid cells as spacing. FILL_HORIZONTAL together
		// with the spans makes it stretch across the columns it covers.
		Label label = new Label( parent, style );
		GridData data = new GridData( GridData.FILL_HORIZONTAL );
		data.horizontalSpan = horizontalSpan;
		data.verticalSpan = verticalSpan;
		data.verticalAlignment = GridData.FILL;
		label.setLayoutData( data );
	}
}
