/*
 * Builds the BAR preferences page: four checkboxes, plus a two-way radio choice of where new BAR
 * files are created with a project-name field that is enabled only for the default-project choice.
 * init must run first, because it sets the store that createContents reads for the build-now flag.
 * createContents then builds the widgets that performDefaults, performOk and the radio listener
 * all use. The build-now flag lives in the page's own store as the string "always" or "never";
 * every other setting goes through BARPreferenceInitializer's static methods. performOk copies
 * widget state into the stores, and performDefaults writes defaults into the stores and reads them
 * back into the widgets.
 */
package com.ibm.etools.mft.bar.editor.ext.preference;

import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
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

public class BARBuildPreferencePage extends PreferencePage implements IWorkbenchPreferencePage{
	
	/**
	 * Store key for the build-now flag, held as the string "always" or "never" rather than as a
	 * boolean.
	 */
	public static final String BAR_PREFERENCE_KEY_BUILDNOW = "BAR_PREFERENCE_BUILDNOW"; //$NON-NLS-1$
	protected boolean DEFAULT_PROJECT_PREFERENCE_DEFAULT = true;
	
	protected Button fCheckboxBuildNow;
	protected Button fCheckboxDragAndDropStyle;
	
	protected Button fOverrideConfigValues;
	
	//Remember the location where the Bar file will be created
    protected Button fselectedContainer;
    protected Button fdefaultProject;
    protected Text fdefaultProjectName;
    
    //Dependency auto check message 
    protected Button fCheckboxShowAutoCheckedDependency;
	
	/**
	 * Created lazily by getDefaultContainerChangedListener and shared by both radio buttons.
	 */
	protected SelectionListener fDefaultContainerChangedListener;
	
	/**
	 * Lays the controls out in one column and sets each widget's initial state from the stores.
	 */
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		
		//Build Now
		fCheckboxBuildNow = new Button(composite, SWT.CHECK);
		fCheckboxBuildNow.setText(BAREditorMessages.BarPreference_buildNow_label); 
		// Only the exact value "always" checks the box; "never", an unset key or any other string
		// leaves it unchecked.
		if ("always".equals(getPreferenceStore().getString(BAR_PREFERENCE_KEY_BUILDNOW))){ //$NON-NLS-1$
			fCheckboxBuildNow.setSelection(true);
		}
		
		//Override Project Properties Configuration Values
		fOverrideConfigValues = new Button(composite, SWT.CHECK);
		fOverrideConfigValues.setText(BAREditorMessages.BarPreference_overRideBrokerXMLWarning_label);
		fOverrideConfigValues.setSelection(BARPreferenceInitializer.isShowOverrideConfigPropertiesWarning());
		
		//Default Drag And Drop Deploy Style
		fCheckboxDragAndDropStyle = new Button(composite, SWT.CHECK);
		fCheckboxDragAndDropStyle.setText(BAREditorMessages.BarPreference_dragAndDropDeployStyle_label);
		fCheckboxDragAndDropStyle.setToolTipText(BAREditorMessages.BarPreference_dragAndDropDeployStyle_label_tooltip);
		fCheckboxDragAndDropStyle.setSelection(BARPreferenceInitializer.isDefaultDndDeployStyle());
		
		//Default Show auto checked dependency plugin
		fCheckboxShowAutoCheckedDependency = new Button(composite, SWT.CHECK);
		fCheckboxShowAutoCheckedDependency.setText(BAREditorMessages.BarPreference_showAutoCheckedDependencyInfo_label);
		fCheckboxShowAutoCheckedDependency.setSelection(BARPreferenceInitializer.isShowAutoCheckedDependencyInfo());
		
		//write padding info 
		new Label(composite,SWT.NONE);
		
		//Group for Bar File Creation Location.  
		
		Group groupDestinationLocation = new Group(composite, SWT.NONE);
		groupDestinationLocation.setText(BARMessages.BarPreference_creationLocationGroup_label);
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 2;
		groupDestinationLocation.setLayout(gLayout);
		groupDestinationLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// One GridData spanning both columns is given to both radio buttons, so each takes a full
		// row of the two-column group and the label and text field share the next row.
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 2;
		
		//Radio button for selected container
		fselectedContainer = new Button(groupDestinationLocation, SWT.RADIO);
		fselectedContainer.setLayoutData(layoutData);
		fselectedContainer.setText(BARMessages.BarPreference_creationLocationGroup_selectedContainer);
		// Both radios are set from one boolean in opposite senses, so exactly one starts selected;
		// a stored true, for example, selects fdefaultProject and leaves fselectedContainer clear.
		fselectedContainer.setSelection(!BARPreferenceInitializer.isDefaultProjectTheCreationLocation());
		fselectedContainer.addSelectionListener(getDefaultContainerChangedListener());
		
		//Radio button for default project
		fdefaultProject = new Button(groupDestinationLocation, SWT.RADIO);
		fdefaultProject.setLayoutData(layoutData);
		fdefaultProject.setText(BARMessages.BarPreference_creationLocationGroup_defaultProject);
		fdefaultProject.setSelection(BARPreferenceInitializer.isDefaultProjectTheCreationLocation());
		fdefaultProject.addSelectionListener(getDefaultContainerChangedListener());
		
		//Label
		Label instructions = new Label(groupDestinationLocation, SWT.NONE);
		instructions.setText(BARMessages.BarPreference_creationLocationGroup_textFieldLabel);
		
		//Text field for new default project
		fdefaultProjectName = new Text(groupDestinationLocation, SWT.BORDER);
		fdefaultProjectName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fdefaultProjectName.setText(BARPreferenceInitializer.getBarFileProjectName());
		
		// Must run after fdefaultProjectName exists, since it enables or disables that field from
		// the radio state; with a stored true the field starts enabled.
		handleBarFileProjectLocationChange();

		return composite;
	}

	/**
	 * Each default is written to the store first and its widget is then refreshed by reading the
	 * value back, so the widget shows what the store holds.
	 */
	protected void performDefaults() {
		getPreferenceStore().setValue(BAR_PREFERENCE_KEY_BUILDNOW, "never"); //$NON-NLS-1$
		fCheckboxBuildNow.setSelection(false);
		
		BARPreferenceInitializer.setShowOverrideConfigPropertiesWarning("always"); //$NON-NLS-1$
		fOverrideConfigValues.setSelection(BARPreferenceInitializer.isShowOverrideConfigPropertiesWarning());
		
		// true makes the default project the location; the radios are refreshed before
		// handleBarFileProjectLocationChange so the text field is enabled to match.
		BARPreferenceInitializer.setCreationLocation(true);
		fselectedContainer.setSelection(!BARPreferenceInitializer.isDefaultProjectTheCreationLocation());
		fdefaultProject.setSelection(BARPreferenceInitializer.isDefaultProjectTheCreationLocation());
		
		handleBarFileProjectLocationChange();
		
		// Resets the name to its registered default, which the next line reads back into the
		// field.
		BARPreferenceInitializer.setBarFileProjectNameToDefault();
		fdefaultProjectName.setText(BARPreferenceInitializer.getBarFileProjectName());
		
		BARPreferenceInitializer.setDefaultDndDeployStyle(true);
		fCheckboxDragAndDropStyle.setSelection(BARPreferenceInitializer.isDefaultDndDeployStyle());
		
		BARPreferenceInitializer.setShowAutoCheckedDependencyInfo(true);
		fCheckboxShowAutoCheckedDependency.setSelection(BARPreferenceInitializer.isShowAutoCheckedDependencyInfo());
	}

	/**
	 * Copies widget state into the stores and always returns true, so the page always accepts OK.
	 */
	public boolean performOk() {
		
		//set Build Bit
		if (fCheckboxBuildNow.getSelection()){
			getPreferenceStore().setValue(BAR_PREFERENCE_KEY_BUILDNOW, "always"); //$NON-NLS-1$
		}
		else{
			getPreferenceStore().setValue(BAR_PREFERENCE_KEY_BUILDNOW, "never"); //$NON-NLS-1$
		}
		
		//the override config property warning only has two states
		if (fOverrideConfigValues.getSelection()){
			BARPreferenceInitializer.setShowOverrideConfigPropertiesWarning("always"); //$NON-NLS-1$
		}
		else{
			BARPreferenceInitializer.setShowOverrideConfigPropertiesWarning("never"); //$NON-NLS-1$
		}
		
		// With the selected-container radio on, only the location flag is saved and the stored
		// project name is left alone; otherwise the field text is saved as is, even when empty.
		if (fselectedContainer.getSelection()){
			BARPreferenceInitializer.setCreationLocation(false);
		}
		else{
			BARPreferenceInitializer.setCreationLocation(true);
			BARPreferenceInitializer.setBarFileProjectName(fdefaultProjectName.getText());
		}
		
		if (fCheckboxDragAndDropStyle.getSelection()){
			BARPreferenceInitializer.setDefaultDndDeployStyle(true);
		}
		else{
			BARPreferenceInitializer.setDefaultDndDeployStyle(false);
		}
		
		if(fCheckboxShowAutoCheckedDependency.getSelection()){
			BARPreferenceInitializer.setShowAutoCheckedDependencyInfo(true);
		} else{
			BARPreferenceInitializer.setShowAutoCheckedDependencyInfo(false);
		}
		return true;
	}

	/**
	 * Runs before createContents and supplies the store that the build-now key uses.
	 */
	public void init(IWorkbench workbench) {
		setPreferenceStore(BAREditorPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * Builds the listener on the first call and returns the same instance afterwards.
	 */
	public SelectionListener getDefaultContainerChangedListener() {
		if (fDefaultContainerChangedListener == null){
			fDefaultContainerChangedListener = new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					// Reads the radio state instead of the event, so the result is the same
					// whichever button fired.
					handleBarFileProjectLocationChange();
				}
			};
		}
		return fDefaultContainerChangedListener;
	}
	
	//Toggle the enablement of the TextBox
	private void handleBarFileProjectLocationChange(){
		if (fselectedContainer.getSelection()){
			fdefaultProjectName.setEnabled(false);
		} else{
			fdefaultProjectName.setEnabled(true);
		}
	}
	
}
