/*
 * Builds a wizard page with a single scrollable text field tied to the menu header value property,
 * so the text the user types lands in the shared data model and that same property drives the
 * page's validation.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class C2aMenuHeaderPage extends DataModelWizardPage {

	private Text value;

	public C2aMenuHeaderPage(IDataModel model, String pageName) {
		super(model, pageName);
		setImageDescriptor(
			C2aPlugin.getPlugin().getImageDescriptor(
				"wizban/clientc2aheader_wizban"));
		setTitle(CooperativeUI._UI_C2a_Menu_Header_Page_Title);
		setDescription(CooperativeUI._UI_C2a_Menu_Header_Page_Description);
	}

	protected String[] getValidationPropertyNames() {
		return new String[] { "ICooperativeDataModelProperties.c2amenuheaderValue" };
	}

	protected Composite createTopLevelComposite(Composite parent) {
		// Three-column area, with the text field below spanning all three columns.
		Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(area, 
			"com.ibm.etools.portlet.cooperative.c2a0099");
		value =
			UIPartsUtil.createScrollableTextField(area, 3);
		// Keeps the field and the model property in step; without it the typed header would never
		// reach the property being validated.
		synchHelper.synchText(value, "ICooperativeDataModelProperties.c2amenuheaderValue", null);
		return area;
	}
}
