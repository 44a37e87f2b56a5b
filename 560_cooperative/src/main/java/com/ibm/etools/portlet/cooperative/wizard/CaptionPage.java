/*
 * Builds the wizard page where the user chooses the properties bundle and edits the captions for
 * the property and the action, with each combo kept in step with its data-model property. The
 * bundle controls are locked when the portlet already names a resource bundle. One button opens a
 * dialog to choose the bundle's source folder, package and file name and writes the result back to
 * the model. The other button edits the caption keys and values alongside the bundle's current
 * properties.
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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class CaptionPage extends DataModelWizardPage
{
	/**
	 * Combos bound to the bundle, property caption and action caption properties, in that order.
	 */
	private Combo bundle;
	private Combo propValue;
	private Combo actionValue;

	private Button newBundleButton;
	private Button advancedButton;

	public CaptionPage(IDataModel model, String pageName)
	{
		super(model, pageName);
		setTitle(CooperativeUI._UI_Caption_Title);
		setDescription(CooperativeUI._UI_CaptionMessage);

		// The target flag picks the banner image, so it must already be set in the model when the
		// page is constructed.
		if (model.getBooleanProperty("ICooperativeDataModelProperties.isTarget"))
			setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/enabletarget_wizban"));
		else
			setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/enablesource_wizban"));
	}

	/**
	 * The page reports the validation status of these three properties.
	 */
	protected String[] getValidationPropertyNames()
	{
		return new String[] {"ICooperativeDataModelProperties.actionCapValue", 
			"ICooperativeDataModelProperties.propValue", "ICooperativeDataModelProperties.bundle"};
	}

	protected Composite createTopLevelComposite(Composite parent)
	{
		// The model must already hold the wizard utility and the portlet ID, because both are used
		// below to look up the portlet's info.
		C2AWizardUtil util = (C2AWizardUtil) model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
		boolean isTarget = model.getBooleanProperty("ICooperativeDataModelProperties.isTarget");

		Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(area, 
			"com.ibm.etools.portlet.cooperative.c2a0095");		

		UIPartsUtil.createLabel(area, CooperativeUI._UI_Prop_File, 1);
		bundle = UIPartsUtil.createCombo(area, 4, 1);
		synchHelper.synchCombo(bundle, "ICooperativeDataModelProperties.bundle", null);

		newBundleButton = UIPartsUtil.createPushButton(area, CooperativeUI._UI__New, 1, false);
		newBundleButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					newButtonEvent();
				}
			});

		// A non-empty resource bundle already recorded for the portlet fixes the bundle, so the
		// combo and the New button are disabled and the captions cannot be pointed at another
		// file.
		String resBundle = util.getC2APortletEnabler().getPortletInfo(model.getStringProperty("ICooperativeDataModelProperties.portletID"))
			.getResourceBundle();
		if (resBundle != null && !resBundle.equals(""))
		{
			newBundleButton.setEnabled(false);
			bundle.setEnabled(false);
		}

		// Empty label that fills a grid cell as a spacer.
		UIPartsUtil.createLabel(area, "", 1);

		UIPartsUtil.createLabel(area, CooperativeUI._UI_Caption_Explain, 2);

		Composite captionGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_Caption_Title);

		if (isTarget)
			UIPartsUtil.createLink(captionGroup, CooperativeUI._UI_Action_Caption_Explain_Target, 0, 3);
		else
			UIPartsUtil.createLink(captionGroup, CooperativeUI._UI_Action_Caption_Explain, 0, 3);

		UIPartsUtil.createLabel(captionGroup, "", 3);

		UIPartsUtil.createLabel(captionGroup, CooperativeUI._UI_Property_Caption, 1);
		propValue = UIPartsUtil.createCombo(captionGroup, 4, 2);
		synchHelper.synchCombo(propValue, "ICooperativeDataModelProperties.propValue", null);

		UIPartsUtil.createLabel(captionGroup, CooperativeUI._UI_Action_Caption, 1);
		actionValue = UIPartsUtil.createCombo(captionGroup, 4, 2);
		synchHelper.synchCombo(actionValue, "ICooperativeDataModelProperties.actionCapValue", null);

		UIPartsUtil.createLabel(captionGroup, "", 1);
		advancedButton = UIPartsUtil.createPushButton(captionGroup, CooperativeUI._UI_Advanced_Config, 2, false);
		advancedButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					advancedButtonEvent();
				}
			});

		// Puts the cursor in the property caption field first.
		propValue.setFocus();

		return area;
	}

	/**
	 * Opens the bundle dialog seeded with the current bundle split at its last dot. Example:
	 * "nls.res.Captions" gives package "nls.res" and file name "Captions". A bundle with no dot,
	 * or one whose only dot is the first character, goes in whole as the file name with an empty
	 * package.
	 */
	private void newButtonEvent()
	{
		IPackageFragmentRoot source = (IPackageFragmentRoot) model.getProperty("ICooperativeDataModelProperties.sourceFolder");
		// All source folders the model accepts, offered as choices in the dialog.
		DataModelPropertyDescriptor[] allSource = model.getValidPropertyDescriptors("ICooperativeDataModelProperties.sourceFolder");

		String bundle = model.getStringProperty("ICooperativeDataModelProperties.bundle");
		String pack = "";
		String fileName = "";

		int index = bundle.lastIndexOf(".");
		if (index > 0)
		{
			fileName = bundle.substring(index + 1);
			pack = bundle.substring(0, index);
		}
		else
			fileName = bundle;

		WizardCaptionDialog dialog = new WizardCaptionDialog(getShell(), source, allSource, pack, fileName);
		// Cancelling leaves the model unchanged.
		if (dialog.open() == Window.OK)
		{
			String newPack = dialog.getPackage();
			// With a package, the bundle is stored as package.file and the chosen source folder is
			// stored too. With an empty package, only the file name is stored and the source
			// folder property keeps its old value.
			if (newPack != null && newPack.length() > 0)
			{
				model.setStringProperty("ICooperativeDataModelProperties.bundle", newPack + "." + dialog.getFileName());
				model.setProperty("ICooperativeDataModelProperties.sourceFolder", dialog.getSource());
			}
			else
				model.setStringProperty("ICooperativeDataModelProperties.bundle", dialog.getFileName());
		}

	}

	/**
	 * Opens the advanced dialog with the current caption keys and values, and on OK copies all
	 * four edited strings back into the model.
	 */
	private void advancedButtonEvent()
	{
		String propKey = model.getStringProperty("ICooperativeDataModelProperties.propKey");
		String propValue = model.getStringProperty("ICooperativeDataModelProperties.propValue");
		String actionKey = model.getStringProperty("ICooperativeDataModelProperties.actionKey");
		String actionValue = model.getStringProperty("ICooperativeDataModelProperties.actionCapValue");

		String bundle = model.getStringProperty("ICooperativeDataModelProperties.bundle");

		C2AWizardUtil util = (C2AWizardUtil) model.getProperty("ICooperativeDataModelProperties.c2aWizardUtil");
		// Entries already in the selected bundle, passed to the dialog alongside the keys and
		// values.
		Properties props = util.getC2APortletEnabler().getNLSProperty(bundle, null);

		AdvancedConfigDialog dialog = new AdvancedConfigDialog(getShell(), propKey, actionKey, propValue, actionValue, 
			props, true);

		if (dialog.open() == Window.OK)
		{
			model.setStringProperty("ICooperativeDataModelProperties.propKey", dialog.getPropKeyString());
			model.setStringProperty("ICooperativeDataModelProperties.propValue", dialog.getPropValueString());
			model.setStringProperty("ICooperativeDataModelProperties.actionKey", dialog.getActionKeyString());
			model.setStringProperty("ICooperativeDataModelProperties.actionCapValue", dialog.getActionValueString());
		}
	}

}
