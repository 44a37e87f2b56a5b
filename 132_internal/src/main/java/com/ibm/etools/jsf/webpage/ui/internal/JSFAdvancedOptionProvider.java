/*
 * Builds an advanced-option panel for a web page wizard that holds one checkbox tied to the
 * JSF-enabled data model property. The panel is offered only when shouldShow accepts the current
 * model.
 */
package com.ibm.etools.jsf.webpage.ui.internal;

import com.ibm.etools.jsf.webpage.ui.internal.nls.Messages;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.ui.AdvancedOptionCompositeProvider;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JSFAdvancedOptionProvider extends AdvancedOptionCompositeProvider{
	
	public JSFAdvancedOptionProvider() {
		super();
	}

	public Composite getContents(Composite parent) {
		Composite baseComposite = new Composite(parent, SWT.NONE);
		GridLayout grid = new GridLayout(1, true);		
		baseComposite.setLayout(grid);
		Button useFacesButton = new Button(baseComposite, SWT.CHECK);
		useFacesButton.setText(Messages.JSFAdvancedOptionProvider_Use_JSF_tech);
		// The inherited synchHelper links the checkbox to the model property named by this string
		// key, so the two stay in step.
		synchHelper.synchCheckbox(useFacesButton, "IJSFDataModelProperties.JSF_ENABLED", null);
		return baseComposite;
	}

	public List getPropertyNames() {
		return null;
	}

	public void doDispose() {
	}

	// Only shown for dynamic pages whose template, if any, is not a Tiles template
	public boolean shouldShow(IDataModel model) {
		boolean shouldShow = false;
		String pageType = model.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE");
		// Calling equals on the constant makes a null page type give false instead of throwing.
		shouldShow = ("DYNAMIC".equals(pageType));

		if(model.isPropertySet("IWebPageDataModelProperties.TEMPLATE")){
			ITemplateDescriptor template = (ITemplateDescriptor)model.getProperty("IWebPageDataModelProperties.TEMPLATE");
			// The template can only narrow the result: a DYNAMIC page with a Tiles template gives
			// false.
			shouldShow = shouldShow && !template.isTiles();
		}
		return shouldShow;
	}

}
