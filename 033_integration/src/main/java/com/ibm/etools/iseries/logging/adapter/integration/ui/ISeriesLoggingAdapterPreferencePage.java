/*
 * Builds a preference page of four field editors that share the plug-in's preference store: two
 * checkboxes (local conversion mode and default file naming) and two text fields (default folder
 * and default RAC port). The page listens to the conversion-mode checkbox and swaps the default
 * folder between a drive-letter path and a slash-rooted path when it changes. On OK or Apply, the
 * folder is checked against the mode, and all four editors are stored only if it passes.
 * createContents must run before performDefaults or performOk, since those dereference the editors
 * it creates.
 */
package com.ibm.etools.iseries.logging.adapter.integration.ui;

import com.ibm.etools.iseries.logging.adapter.integration.IISeriesLogIntegrationConstant;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationPlugin;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationUtil;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.propertypages.SystemBooleanFieldEditor;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The preference page for the iSeries Logging Adapter Integration preference 
 * settings page.
 */
public class ISeriesLoggingAdapterPreferencePage extends PreferencePage 
								  implements IWorkbenchPreferencePage, IPropertyChangeListener, IISeriesLogIntegrationConstant
{
	public static final String copyright = "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$
 
	/**
	 * When true, the folder must contain a drive-style colon (see isLocalFolder); when false, it
	 * must not.
	 */
	protected SystemBooleanFieldEditor convertMode = null;
	protected StringFieldEditor defaultFolder = null;
	protected StringFieldEditor defaultRACPort = null;
	protected SystemBooleanFieldEditor namingMode = null;
	protected IPreferenceStore preferenceStore=null;
	
    /**
     * Constructor 
     */
    public ISeriesLoggingAdapterPreferencePage()
    {
        super();
        // The store is fetched once here and handed to every editor, so all four read and write
        // the same plug-in preferences.
        preferenceStore=ISeriesLogIntegrationPlugin.getDefault().getPreferenceStore();
    }
	protected Control createContents(Composite parent) {
		
        int layoutCompositeNumberOfColumns=1;
		Composite layoutComposite=
            SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);
		ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite,2);
		
		//add summary label
		SystemWidgetHelpers.createLabel(layoutComposite,ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.summary.label"));
		ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite,5);
		//create local mode preference
		convertMode=new SystemBooleanFieldEditor(			
		                            "com.ibm.etools.iseries.logging.adapter.integration.ui.preference.local.preference", //$NON-NLS-1$
		                            ISeriesLogIntegrationPlugin.getResourceBundle(),
		                            "com.ibm.etools.iseries.logging.adapter.integration.ui.preference.local.", //$NON-NLS-1$
		                            layoutComposite);

		// Only this editor reports to the page, so propertyChange sees only conversion-mode
		// changes.
		convertMode.setPropertyChangeListener(this);
		convertMode.setPreferenceStore(preferenceStore);
		convertMode.setPreferencePage(this);
		// Loading here, before the folder editor exists, lets the prefill further down read the
		// stored mode.
		convertMode.load();
		ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite,2);
		//create naming mode preference
		namingMode=new SystemBooleanFieldEditor(			
                    "com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFileName.preference", //$NON-NLS-1$
                    ISeriesLogIntegrationPlugin.getResourceBundle(),
                    "com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFileName.", //$NON-NLS-1$
                    layoutComposite);

		namingMode.setPreferenceStore(preferenceStore);
		namingMode.setPreferencePage(this);
		namingMode.load();
		ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite,2);
        Composite folderComposite=
            SystemWidgetHelpers.createComposite(layoutComposite, 2,2,false,null,-1,-1);
		//add Default folder preference
        ResourceBundle rb=ISeriesLogIntegrationPlugin.getResourceBundle();
		SystemWidgetHelpers.createLabel(folderComposite,	
                rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFolder.label"), //$NON-NLS-1$
                rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFolder.tooltip") //$NON-NLS-1$
				);
	    defaultFolder=new StringFieldEditor
				(
						"com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFolder.preference", //$NON-NLS-1$
                        "", //$NON-NLS-1$
						folderComposite	
				);
		defaultFolder.getTextControl(folderComposite).
						setToolTipText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFolder.tooltip")); //$NON-NLS-1$

		// The prefill matches the loaded mode, but load() further down replaces the text with
		// whatever value the store holds for this preference.
		if(convertMode.getBooleanValue())
			defaultFolder.setStringValue("c:\\tmp\\iserieslog"); //$NON-NLS-1$
		else
			defaultFolder.setStringValue("/tmp/iserieslog"); //$NON-NLS-1$
		defaultFolder.setPreferenceStore(preferenceStore);
		defaultFolder.setPreferencePage(this);
		defaultFolder.load();
        ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite,2);
           
        Composite racPortComposite=
                SystemWidgetHelpers.createComposite(layoutComposite, 2,1,false,null,-1,-1);
 
        //add Default RAC port preference
        SystemWidgetHelpers.createLabel(racPortComposite, 
                rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultRACPort.label"), //$NON-NLS-1$
                rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultRACPort.tooltip") //$NON-NLS-1$
                );
        defaultRACPort = new StringFieldEditor
                (
                        "com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultRACPort.preference", //$NON-NLS-1$
                        "", //$NON-NLS-1$
                        8,
                        racPortComposite    
                );
       defaultRACPort.getTextControl(racPortComposite).
                        setToolTipText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultRACPort.tooltip")); //$NON-NLS-1$
       defaultRACPort.setPreferenceStore(preferenceStore);
       defaultRACPort.setPreferencePage(this);
       defaultRACPort.load();
        
               
		return layoutComposite;
	}

	/**
     * Initializes the preference page.
     * 
     * @param workbench The workbench of this plug-in. 
     */
    public void init(IWorkbench workbench) {
    }

	/**
	 * Reverts all four editors to their store defaults; nothing is saved until performOk.
	 */
	public void performDefaults(){
		convertMode.loadDefault();
		namingMode.loadDefault();
		defaultFolder.loadDefault();
		defaultRACPort.loadDefault();
	}
	public boolean performOk(){
		// Returning false keeps the page open, and none of the four editors is stored, so a bad
		// folder also blocks saving the other three values.
		if (!isValidFolder())
		{
			MessageDialog.openError(
					ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
					ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
					ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileFolder")); //$NON-NLS-1$
                return false;
		}
        else
        {
            convertMode.store();
            namingMode.store();
            defaultFolder.store();
            defaultRACPort.store();
            return true;
        }
	}
	/**
	 * Trimmed blank input is invalid. Otherwise the folder's kind must agree with the mode: with
	 * the mode on, "c:\tmp\iserieslog" is valid and "/tmp/iserieslog" is not; with it off, the
	 * reverse holds.
	 */
	protected boolean isValidFolder(){
		String folderName=defaultFolder.getStringValue().trim();
		if(folderName.equals(""))//$NON-NLS-1$
			return false;
		else{
			// Because && binds tighter than ||, this is true exactly when the mode and
			// isLocalFolder disagree.
			if(convertMode.getBooleanValue()&&!isLocalFolder(folderName)||
					!convertMode.getBooleanValue()&&isLocalFolder(folderName))
				return false;
			else
				return true;
		}
	}
	private boolean isLocalFolder(String folderName){
		// indexOf returns -1 when there is no colon, and 0 when the colon is the first character;
		// both count as not local. For example, "c:\x" gives 1 (local), while ":x" gives 0 (not
		// local).
		if(folderName.indexOf(":")>0) //$NON-NLS-1$
			return true;
		else return false;		
	}
	public void performApply(){
		// The result is dropped; on an invalid folder the error dialog still shows and nothing is
		// stored.
		this.performOk();
	}
	public boolean performCancel(){
		return true;		
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		// "field_editor_value" is the property name JFace field editors use when their value
		// changes.
		if(event.getProperty().equals("field_editor_value")) //$NON-NLS-1$
		{
			Object eventSource=event.getSource();
			if(event.getSource() instanceof SystemBooleanFieldEditor)
			{
				String preferenceName=((SystemBooleanFieldEditor)eventSource).getPreferenceName();
				// Any folder the user typed is overwritten with the path matching the new mode, so
				// toggling the checkbox always yields a folder that passes isValidFolder.
				if(preferenceName.equals("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.local.preference")) //$NON-NLS-1$
				{
					if(convertMode.getBooleanValue())
						defaultFolder.setStringValue("c:\\tmp\\iserieslog"); //$NON-NLS-1$
					else
						defaultFolder.setStringValue("/tmp/iserieslog"); //$NON-NLS-1$					
				}
			}		
		}
	}
}
