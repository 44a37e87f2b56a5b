/*
 * Builds the page for inserting click-to-action source properties: the source portlet, the
 * resource bundle file and the menu label text. PORTLET_ID, BUNDLE and ACTION_CAP_VALUE are bound
 * to combos and validated by the base page. The New button opens WizardCaptionDialog to choose a
 * package, file name and source folder, and writes BUNDLE and SOURCE_FOLDER back to the model. The
 * Advanced button loads the bundle's properties and lets AdvancedConfigDialog set the property and
 * action key/value pairs. Both handlers change only the model, and the bound combos pick up the
 * new values.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.dialogs.AdvancedConfigDialog;
import com.ibm.etools.portlet.cooperative.dialogs.WizardCaptionDialog;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;

import java.util.Properties;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class InsertC2APropertiesPage extends DataModelWizardPage{
	private Combo portletName;
	private Combo bundle;
	private Combo menu;
	private Button newBundleButton;
	private Button advancedButton;
	/**
	 * Constructor for InsertC2APropertiesPage
	 */
	public InsertC2APropertiesPage(IDataModel model, String pageName) {
		super(model, pageName);
		setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/encodeproperties_wizban")); //$NON-NLS-1$
		setTitle(CooperativeUI._UI_Insert_Click_to_Action_Source_properties);
		setDescription(CooperativeUI._UI_encodeProperties_Desc);
	}

	protected String[] getValidationPropertyNames() {
		return new String[] {ICooperativeDataModelProperties.PORTLET_ID, 
				ICooperativeDataModelProperties.ACTION_CAP_VALUE, 
				ICooperativeDataModelProperties.BUNDLE};
	}

	protected Composite createTopLevelComposite(Composite parent) {
		String portletID = model.getStringProperty(ICooperativeDataModelProperties.PORTLET_ID);
		Composite area = UIPartsUtil.createComposite(parent, 3, 1,false);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(area, "com.ibm.etools.portlet.cooperative.c2a0093");
		
		// The portlet chooser appears only when PORTLET_ID is null or empty at build time;
		// otherwise portletName stays null.
		if (portletID == null || portletID.length() < 1){
			Composite portletGroup = null;
			portletGroup = UIPartsUtil.createGroup(area, 3, 3,false,CooperativeUI._UI_Select_Source);
			UIPartsUtil.createLabel(portletGroup, "", 1);//$NON-NLS-1$
			UIPartsUtil.createLabel(portletGroup, CooperativeUI._UI_Select_Portlet_Source, 2);
			UIPartsUtil.createLabel(portletGroup, CooperativeUI._UI_Source__Portlet_label, 1);
			portletName = UIPartsUtil.createCombo(portletGroup, 8, 2);
			synchHelper.synchCombo(portletName, ICooperativeDataModelProperties.PORTLET_ID, null);
		}
		Composite propGroup = UIPartsUtil.createGroup(area, 3, 3,false,CooperativeUI._UI_Menu_label);
		UIPartsUtil.createLabel(propGroup, CooperativeUI._UI_Menu_Label_Desc, 3);
		UIPartsUtil.createLabel(propGroup, "", 3);//$NON-NLS-1$
		UIPartsUtil.createLabel(propGroup, CooperativeUI._UI_Prop_File, 1);
		bundle = UIPartsUtil.createCombo(propGroup, 4, 1);
		synchHelper.synchCombo(bundle, ICooperativeDataModelProperties.BUNDLE, null);
		newBundleButton = UIPartsUtil.createPushButton(propGroup, CooperativeUI._UI__New, 1, false);
		newBundleButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				newButtonEvent();
			}
		});
		UIPartsUtil.createLabel(propGroup, CooperativeUI._UI_C2A__Menu_Label, 1);
		menu = UIPartsUtil.createCombo(propGroup, 4, 2);
		synchHelper.synchCombo(menu, ICooperativeDataModelProperties.ACTION_CAP_VALUE, null);
		UIPartsUtil.createLabel(propGroup, "", 1);//$NON-NLS-1$
		advancedButton = UIPartsUtil.createPushButton(propGroup, CooperativeUI._UI_Advanced_Config, 2, false);
		advancedButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				advancedButtonEvent();
			}
		});

		return area;
	}
	
	/**
	 * Lets the user create or choose a bundle file; when BUNDLE is disabled in the model it only
	 * shows an information message, using the same text for title and body.
	 */
	private void newButtonEvent(){
		if (!model.isPropertyEnabled(ICooperativeDataModelProperties.BUNDLE)){
			MessageDialog.openInformation(getShell(), CooperativeUI._UI_The_resource_bundle_has_been_specified, CooperativeUI._UI_The_resource_bundle_has_been_specified);
		}
		else{
			IPackageFragmentRoot source = (IPackageFragmentRoot) model.getProperty(ICooperativeDataModelProperties.SOURCE_FOLDER);
			DataModelPropertyDescriptor[] allSource = model.getValidPropertyDescriptors(ICooperativeDataModelProperties.SOURCE_FOLDER);
			String bundle = model.getStringProperty(ICooperativeDataModelProperties.BUNDLE);
			String pack = "";
			String fileName ="";
			// Splits at the last dot: "a.b.Labels" gives pack "a.b" and fileName "Labels", while
			// "Labels" (index -1) or ".Labels" (index 0) keeps the whole string as fileName with
			// an empty pack.
			int index = bundle.lastIndexOf(".");
			if (index > 0) {
				fileName = bundle.substring(index + 1);
				pack = bundle.substring(0, index);
			}
			else
				fileName = bundle;
			// The dialog is seeded with the current source folder, all valid source folders and
			// the split name.
			WizardCaptionDialog dialog = new WizardCaptionDialog(getShell(), source, allSource, pack, fileName);
			if (dialog.open() == IDialogConstants.OK_ID) {
				String newPack = dialog.getPackage();
				// With a package, the bundle becomes "package.file" and the chosen source folder
				// is saved; with no package, only the bare file name is stored and SOURCE_FOLDER
				// keeps its old value.
				if (newPack != null && newPack.length() > 0) {
					model.setStringProperty(ICooperativeDataModelProperties.BUNDLE,  newPack + "." + dialog.getFileName());
					model.setProperty(ICooperativeDataModelProperties.SOURCE_FOLDER, dialog.getSource());
				} 
				else {
					model.setStringProperty(ICooperativeDataModelProperties.BUNDLE, dialog.getFileName());
				}
			}
		}
	}
	/**
	 * Opens the advanced dialog on the current action key and value plus the bundle's existing
	 * properties; on OK it overwrites PROP_KEY, PROP_VALUE, ACTION_CAP_KEY and ACTION_CAP_VALUE,
	 * and on cancel nothing changes.
	 */
	private void advancedButtonEvent(){
		String actionKey = model.getStringProperty(ICooperativeDataModelProperties.ACTION_CAP_KEY);
		String actionValue = model.getStringProperty(ICooperativeDataModelProperties.ACTION_CAP_VALUE);
		String bundle = model.getStringProperty(ICooperativeDataModelProperties.BUNDLE);
		C2AWizardUtil util = (C2AWizardUtil)model.getProperty(ICooperativeDataModelProperties.C2A_WIZARD_UTIL);
		// The properties are read through the portlet enabler from the bundle named by BUNDLE and
		// passed to the dialog.
		Properties props = util.getC2APortletEnabler().getNLSProperty(bundle, null);
		AdvancedConfigDialog dialog = new AdvancedConfigDialog(getShell(),
				null, actionKey, null, actionValue, props, false);
		if (dialog.open() == IDialogConstants.OK_ID){
			model.setStringProperty(ICooperativeDataModelProperties.PROP_KEY, dialog.getPropKeyString());
			model.setStringProperty(ICooperativeDataModelProperties.PROP_VALUE, dialog.getPropValueString());
			model.setStringProperty(ICooperativeDataModelProperties.ACTION_CAP_KEY    , dialog.getActionKeyString());
			// Writing ACTION_CAP_VALUE refreshes the bound menu combo.
			model.setStringProperty(ICooperativeDataModelProperties.ACTION_CAP_VALUE  , dialog.getActionValueString());
			
		}
	}
}
