/*
 * Builds a workbench preference page, backed by the plugin's preference store, that holds three
 * settings: a radio group choosing an automatic or a specified debug port, an integer port field,
 * and a stop-in-main checkbox. The constructor binds the store and gives stop-in-main a default of
 * true before any editor exists. createContents builds the three editors, binds each to that store
 * and loads it, then ties the port field's enablement to the radio choice.
 * setHostPortFieldEnablement applies that link after loading and after defaults, and
 * propertyChange applies it on live clicks. performOk writes all three editors back.
 */
package com.ibm.etools.systems.launch.remoteJava.ui;

import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBooleanFieldEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class implements the preference page for debugging.
 */
public class UniversalJavaDebugPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, IPropertyChangeListener, IUniversalJavaLaunchConstants 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2004."; //$NON-NLS-1$

	/**
	 * Same store that is passed to setPreferenceStore; all three editors share it, so load, store
	 * and loadDefault all read and write one place.
	 */
	private IPreferenceStore preferenceStore = null;
	private BooleanFieldEditor stopInMainEditor = null;
	private RadioGroupFieldEditor hostPortGroupEditor = null;
	private IntegerFieldEditor hostPortFieldEditor = null;
	/**
	 * Parent of both the radio editor and the port field, and the argument used whenever their
	 * inner controls are fetched.
	 */
	private Group hostPortGroupBorder = null;
	
	public UniversalJavaDebugPreferencePage() 
	{
		setTitle(RemoteJavaLaunchResources.RESID_PREF_ROOT_PAGE);
		setPreferenceStore(RemoteJavaLaunchPlugin.getDefault().getPreferenceStore());
		preferenceStore = RemoteJavaLaunchPlugin.getDefault().getPreferenceStore();
		// Registered here so that load finds true when nothing is stored and loadDefault restores
		// true.
		preferenceStore.setDefault("com.ibm.etools.systems.launch.remoteJava.preference.stopInMain", true); //$NON-NLS-1$
	}
	
	public void init(IWorkbench workbench) 
	{
	}

	/**
	 * @see PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) 
	{
		// One column, so the separators, the port group and the checkbox stack vertically.
		int layoutCompositeNumberOfColumns = 1;
		Composite layoutComposite =	SystemWidgetHelpers.
				createComposite(parent, layoutCompositeNumberOfColumns);
		
		// separator
		UniversalLaunchUtil.installSeparator(layoutComposite, 20);
		
		// Add a group to hold the preference group editor
		hostPortGroupBorder = SystemWidgetHelpers.
				createGroupComposite(layoutComposite, 1, RemoteJavaLaunchResources.REMOTEJAVA_TABS_DEBUG_PORT_PORTGROUP_LABEL);
		
		// Add the radio group editor for choosing how the port is assigned
		hostPortGroupEditor = new RadioGroupFieldEditor(
	        	"com.ibm.etools.systems.launch.remoteJava.preference.portGroup", //$NON-NLS-1$
	        	"", //$NON-NLS-1$ 
	        	1,
                new String[][] {
                	{
                		RemoteJavaLaunchResources.REMOTEJAVA_TABS_DEBUG_PORT_AUTOMATIC_LABEL, 
                	    "com.ibm.etools.systems.launch.remoteJava.preference.portAutoMatic" //$NON-NLS-1$
                	},
                	{
                		RemoteJavaLaunchResources.REMOTEJAVA_TABS_DEBUG_PORT_SPECIFY_LABEL, 
                		"com.ibm.etools.systems.launch.remoteJava.preference.portSpecify" //$NON-NLS-1$
                	}
                },
                hostPortGroupBorder 	);
     
        // The store and page are set before load, because load reads the current value from the
        // store given here.
        hostPortGroupEditor.setPreferenceStore(preferenceStore);
        hostPortGroupEditor.setPreferencePage(this);
        hostPortGroupEditor.load();
        // Routes the radio editor's value-change events to propertyChange below, which switches
        // the port text field on or off.
        hostPortGroupEditor.setPropertyChangeListener(this); 
                	
		// separator
		UniversalLaunchUtil.installSeparator(layoutComposite, 20);
		
        // TCP port label within that group
		SystemWidgetHelpers.createLabel(hostPortGroupBorder, "  " + RemoteJavaLaunchResources.REMOTEJAVA_TABS_DEBUG_PORT_LABEL, 2); //$NON-NLS-1$
	
		// The editor's own label is empty; the label created just above, indented by two spaces,
		// stands in for it inside the group.
		hostPortFieldEditor = new IntegerFieldEditor(
				"com.ibm.etools.systems.launch.remoteJava.preference.port", //$NON-NLS-1$
				"",  //$NON-NLS-1$
				hostPortGroupBorder);
		
		hostPortFieldEditor.setPreferenceStore(preferenceStore);
		hostPortFieldEditor.setPreferencePage(this);
		hostPortFieldEditor.load();
		
		// Runs only after both editors have loaded, because it reads the loaded radio selection
		// and writes to the port field's text control.
		setHostPortFieldEnablement();

		// Add separator
		UniversalLaunchUtil.installSeparator(layoutComposite, 20);		
		
		// For preference for boolean value "stopInMain" in the Main tab
		stopInMainEditor = new SystemBooleanFieldEditor("com.ibm.etools.systems.launch.remoteJava.preference.stopInMain", //$NON-NLS-1$
				RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_STOPINMAIN_LABEL, 
				layoutComposite);
		
		stopInMainEditor.setPreferenceStore(preferenceStore);
		stopInMainEditor.setPreferencePage(this);
		stopInMainEditor.load();
		
		SystemWidgetHelpers.setCompositeHelp(layoutComposite, "com.ibm.etools.systems.launch.remoteJava.remotejava_preference_page"); //$NON-NLS-1$
		return layoutComposite;	
	}

	/**
	 * This method disables the hostPortFieldEditor if the radio button whose
	 * data is com.ibm.etools.systems.launch.remoteJava.preference.portAutoMatic
	 * is selected, and enables it otherwise.
	 */
	private void setHostPortFieldEnablement()
	{
		// Loop through each button child control and get its value
		Control[] children = hostPortGroupEditor.getRadioBoxControl(hostPortGroupBorder).getChildren();
		// Radio box children are buttons whose data holds the value strings from the label/value
		// array. Only the automatic button decides the result. For example, if the stored value is
		// portSpecify, the automatic button is unselected and the port text is enabled.
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof Button)
			{
				Button currentButton = (Button)children[i];
				// The data is the value string that RadioGroupFieldEditor attached to the button.
				String currentButtonData = (String)currentButton.getData();
				if (currentButtonData.equals("com.ibm.etools.systems.launch.remoteJava.preference.portAutoMatic")) //$NON-NLS-1$
				{
					if (((Button)currentButton).getSelection() == true)
					{
						hostPortFieldEditor.getTextControl(hostPortGroupBorder).setEnabled(false);
					}
					else
					{
						hostPortFieldEditor.getTextControl(hostPortGroupBorder).setEnabled(true);
					}
				}
			}
		}			
	}
	
	/**
	 * Writes all three editors to the shared store and returns true, so the page always accepts
	 * OK.
	 */
	public boolean performOk() 
	{
		hostPortGroupEditor.store();
		hostPortFieldEditor.store();
		stopInMainEditor.store();
		return true;
	} 

	/**
	 * Called when user presses the "Revert to defaults" button.
	 */
	public void performDefaults()
	{
		// After the defaults are reloaded, the port field's enablement is re-derived from the
		// reloaded radio selection by the call below.
		hostPortGroupEditor.loadDefault();
		hostPortFieldEditor.loadDefault();
		stopInMainEditor.loadDefault();
		setHostPortFieldEnablement();
	}

	/** 
	 * For checking if the source of the event is from the group editor.
	 */
	public void propertyChange(PropertyChangeEvent event) 
	{
		// Only value changes that come from the radio editor matter here. A new value of
		// portSpecify enables the port text, and any other value, such as portAutoMatic, disables
		// it.
		if (event.getProperty().equals(FieldEditor.VALUE))
		{	
			event.getSource();
			if (event.getSource() instanceof RadioGroupFieldEditor)
			{	
				String hostPortSpecificationValue = (String)event.getNewValue();
				if (hostPortSpecificationValue.equals("com.ibm.etools.systems.launch.remoteJava.preference.portSpecify")) //$NON-NLS-1$
				{
					hostPortFieldEditor.getTextControl(hostPortGroupBorder).setEnabled(true);
				}
				else 
				{
					hostPortFieldEditor.getTextControl(hostPortGroupBorder).setEnabled(false);	
				}
			}
		}
		stopInMainEditor.loadDefault();
	}
}
