/*
 * Object wizard page for an SDO that, each time it is shown, synchronizes the region data's fields
 * model and adopts it as its model. Its top section only sets a localized title, the middle
 * section and init do nothing, and widget events are ignored, so the page itself changes no data.
 */
package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedataview.sdo.ui.SDO_Object_WizardPage;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wizards.IWebRegionWizard;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class DataObject_WizardPage extends SDO_Object_WizardPage
{

	public DataObject_WizardPage()
	{
		super();
	}

	public DataObject_WizardPage(ICodeGenModel model)
	{
		super(model);
	}

	public void setVisible(boolean value)
	{
		super.setVisible(value);
		if (value)
		{
			getSDOData().synchronizeFieldsDataModel();
			setModel(getSDOData().getFieldsDataModel());
		}
	}

	ISDOData getSDOData()
	{
		// The owning wizard must be an IWebRegionWizard whose region data is an ISDOData, or the
		// casts fail.
		return (ISDOData) ((IWebRegionWizard) getWizard()).getRegionData();
	}

	protected void createTop(Composite parent)
	{
		setTitle(ResourceHandler.getString("SDODataObjectWizard.RuntimeConnectionWizardPage.title"));
	}

	
	protected void createMiddle(Composite composite) {
		// the middle section is not shown on this page
	}

	
	protected void init() {
		// no initialization is done on this page
	}

	
	public void handleEvent(Event event) {
		// events are ignored on this page
	}
}
