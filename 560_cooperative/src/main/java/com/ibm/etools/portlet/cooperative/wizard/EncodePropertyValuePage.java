/*
 * Builds the page for an encode-property action, where the user supplies the value to send, an
 * optional property name, and the broadcast and markup-generation flags. Each widget is bound to a
 * model property through synchHelper, so the page keeps no state beyond its widgets. The Browse
 * button finds a page data node in the document behind C2A_WIZARD_UTIL and turns its reference
 * into a JSF or scripting expression stored in C2A_VALUE. This page validates only PROPERTY_PARAM.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class EncodePropertyValuePage extends DataModelWizardPage{
	private Text name;
	private Text value;
	private Button broadcast;
	private Button generate;
	private Button valueButton;
	/**
	 * Constructor for EncodePropertyValuePage
	 */
	public EncodePropertyValuePage(IDataModel model, String pageName) {
		super(model, pageName);
		setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/encodeproperty_wizban")); //$NON-NLS-1$
		setTitle(CooperativeUI._UI_Additional_Attributes); 
		setDescription(CooperativeUI._UI_Additional_Attributes_Desc);
	}

	/**
	 * C2A_VALUE and the two checkboxes are bound but not listed here, so the base page does not
	 * validate them on this page.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {ICooperativeDataModelProperties.PROPERTY_PARAM};
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = UIPartsUtil.createComposite(parent, 3, 1,false);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(area, "com.ibm.etools.portlet.cooperative.c2a0049");
		
		Composite valueGroup = UIPartsUtil.createGroup(area, 3, 3,false,CooperativeUI._UI_Select_Output);
		UIPartsUtil.createLabel(valueGroup, "", 1);//$NON-NLS-1$
		UIPartsUtil.createLabel(valueGroup, CooperativeUI._UI_Value_Desc, 2);
		UIPartsUtil.createLabel(valueGroup, CooperativeUI._UI__value_label, 1);
		value = UIPartsUtil.createTextField(valueGroup, 1);
		// The binding works both ways, so the expression written by browse appears here and can
		// then be edited by hand.
		synchHelper.synchText(value, ICooperativeDataModelProperties.C2A_VALUE, null);
		valueButton = UIPartsUtil.createPushButton(valueGroup, CooperativeUI._UI_Brow_se___, 1, false);
		valueButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				browse(e);
			}
		});
		UIPartsUtil.createLabel(valueGroup, "", 1);//$NON-NLS-1$
		UIPartsUtil.createLabel(valueGroup, CooperativeUI._UI_Value_Desc_Note, 2);

		Composite optionalGroup = UIPartsUtil.createGroup(area, 3, 3,false,CooperativeUI._UI_Optional_Attributes);
		UIPartsUtil.createLabel(optionalGroup, "", 1);//$NON-NLS-1$
		UIPartsUtil.createLabel(optionalGroup, CooperativeUI._UI_Name_Desc, 2);
		UIPartsUtil.createLabel(optionalGroup, CooperativeUI._UI__Property_Name, 1);
		name = UIPartsUtil.createTextField(optionalGroup, 2);
		synchHelper.synchText(name,  ICooperativeDataModelProperties.PROPERTY_PARAM, null);
		UIPartsUtil.createLabel(optionalGroup, "", 3);//$NON-NLS-1$
		broadcast = UIPartsUtil.createCheckBox(optionalGroup, 
				CooperativeUI._UI_Broadcast_Desc, null, 3);
		synchHelper.synchCheckbox(broadcast, ICooperativeDataModelProperties.C2A_BROADCAST, null);
		generate = UIPartsUtil.createCheckBox(optionalGroup, 
				CooperativeUI._UI_Generate_Markup_Desc, null, 3);
		synchHelper.synchCheckbox(generate, ICooperativeDataModelProperties.C2A_GENERATE_MARKUP, null);

		return area;
	}

	/**
	 * Lets the user pick page data and stores a binding expression for it; cancelling, selecting
	 * nothing, picking a node without a binding adapter, or getting an empty reference string all
	 * leave C2A_VALUE unchanged.
	 */
	protected void browse(TypedEvent e){
		C2AWizardUtil util = (C2AWizardUtil)model.getProperty(ICooperativeDataModelProperties.C2A_WIZARD_UTIL);
		// The page data model comes from the DOM document of the page being edited, so the dialog
		// lists only that page's data.
		IPageDataModel pdModel = PageDataModelUtil.getPageDataModel(util.getIDOMModel().getDocument());
		SelectPageDataDialog dialog = new SelectPageDataDialog(getShell(), pdModel);
		if (dialog.open() == IDialogConstants.OK_ID) {
			IPageDataNode pdNode = dialog.getSelectedNode();
			if (pdNode != null) {
				Object adapter =  pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
				if (adapter instanceof IBindingAttribute) {
					IBindingAttribute binding = (IBindingAttribute)adapter;
					if (binding != null) {
						// The reference string identifies the node, and DesignTimeUtil wraps it in
						// the expression syntax the page uses.
						String referenceString = binding.getReferenceString(pdNode);
						if (referenceString != null && referenceString.length() > 0) {
							String bindingValue = "";
							// DesignTimeUtil.isJSF, checked on the same DOM model, decides the
							// syntax: JSF pages get a JSF expression and other pages a scripting
							// expression.
							if (DesignTimeUtil.isJSF(util.getIDOMModel()))
								bindingValue = DesignTimeUtil.getJSFExpression(referenceString);
							else
								bindingValue = DesignTimeUtil.getScriptingExpression(referenceString);
							// Setting the property updates the bound value field.
							model.setStringProperty(ICooperativeDataModelProperties.C2A_VALUE, bindingValue);
						}
					}
				}
			}
		}
	}
	
}
