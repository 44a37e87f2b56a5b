/*
 * Offers the model's valid MODES values, minus those already supported, in an editable combo, and
 * on OK adds the chosen markup with the default portlet mode. createDialogArea fills the combo by
 * filtering getValidContentTypes against CommonPortletModeSupport.getSupportedMarkupTypes.
 * okPressed adds the combo text to that support object and writes it back to the model.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.SupportedPortletModes;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Dialog that adds a markup type, not yet supported by the portlet, together with the default portlet mode.
 */
public class PortletMarkupModeAddDialog extends Dialog {

	private Combo markupCombo;
	private IDataModel dataModel;

public PortletMarkupModeAddDialog(Shell parentShell, IDataModel model) {
	super(parentShell);
	dataModel = model;
}

@Override
protected Control createDialogArea(Composite parent) {
	Composite composite = (Composite)super.createDialogArea(parent);
	composite.setLayout(new GridLayout(3, false));
	
	Label markupLabel = new Label(composite, SWT.NULL);
	markupLabel.setText(WizardUI.PortletMarkupModeAddDialog_Markup);
	markupLabel.setLayoutData(new GridData());
	
	markupCombo = new Combo(composite, SWT.BORDER);
	markupCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
	// Drops every markup already supported. For example, valid {html, wml, chtml} with supported
	// {html} leaves {wml, chtml}; a null supported array leaves the full list.
	List types = getValidContentTypes();
	CommonPortletModeSupport modeSupport =
		(CommonPortletModeSupport)PortletDataModelUtil.getProperty(dataModel, "IPortletAPIExtensionDataModelProperties.MODES");
	String[] supportedMarkups = modeSupport.getSupportedMarkupTypes();
	List newTypes = new ArrayList(types);
	if(supportedMarkups != null){	
		for(int i=0; i<supportedMarkups.length; i++){
			if(newTypes.contains(supportedMarkups[i]))
				newTypes.remove(supportedMarkups[i]);
		}
	}
	markupCombo.setItems((String[])newTypes.toArray(new String[newTypes.size()]));
	markupCombo.select(0);
	// The combo is editable, so the user may type a value, and OK is disabled while the text is
	// empty. getButton can return null here because JFace creates the button bar after the dialog
	// area.
	markupCombo.addModifyListener(new ModifyListener(){
		public void modifyText(ModifyEvent e) {
			if(e.widget == markupCombo){
				Button okButton = getButton(Window.OK);
				if(okButton != null)
					okButton.setEnabled(!markupCombo.getText().equals(""));
			}
		}		
	});
	getShell().setText(WizardUI.PortletMarkupModeAddDialog_title);

	
	return composite;
}

/**
 * Collects the property value of each valid MODES descriptor, in descriptor order.
 */
private List getValidContentTypes() {
	DataModelPropertyDescriptor [] types =
		dataModel.getValidPropertyDescriptors("IPortletAPIExtensionDataModelProperties.MODES");
	List ret = new ArrayList(types.length);
	for (int i = 0; i < types.length; i++) {
		ret.add(types[i].getPropertyValue());
	}
	return ret;
}

protected void okPressed() {

	// With no items to choose from, pressing OK adds nothing and leaves the dialog open.
	if(markupCombo.getItemCount() == 0)
	{
		return;
	}
	
	CommonPortletModeSupport modeSupport =
		(CommonPortletModeSupport)PortletDataModelUtil.getProperty(dataModel, "IPortletAPIExtensionDataModelProperties.MODES");
	// Takes the combo text, which may be a typed value not in the list.
	String newMarkup = markupCombo.getText();
	modeSupport.addSupportedMode(newMarkup, SupportedPortletModes.getDefaultPortletMode());
	// Writes the changed support object back to the MODES property.
	PortletDataModelUtil.setProperty(dataModel, "IPortletAPIExtensionDataModelProperties.MODES", modeSupport);
	super.okPressed();
}
}
