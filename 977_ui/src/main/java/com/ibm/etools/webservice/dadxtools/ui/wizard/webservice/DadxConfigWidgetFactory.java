/*
 * Supplies a single named widget for DADX configuration. The constructor wraps a
 * WebServiceDadxType binding in an adapter, looks up the widget named DadxWebServicePropertyPage,
 * and creates its page. getFirstNamedWidget returns that widget, and getNextNamedWidget returns
 * null so that no page follows it. Data mappings are delegated to the same adapter.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.ui.widgets.INamedWidgetContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.INamedWidgetContributorFactory;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetBindingToWidgetFactoryAdapter;

public class DadxConfigWidgetFactory implements INamedWidgetContributorFactory
{
	private INamedWidgetContributor dadxConfigWidget_;
	private DadxWebServicePropertyPage dadxWidget_;
	private WidgetBindingToWidgetFactoryAdapter adapter_;
	
/**
 * DadxConfigWidgetFactory constructor comment.
 */
public DadxConfigWidgetFactory() {
	super();
	adapter_ = new WidgetBindingToWidgetFactoryAdapter(new WebServiceDadxType());
	dadxConfigWidget_ = adapter_.getWidget("DadxWebServicePropertyPage");  
	// The created contributor is cast to DadxWebServicePropertyPage, so a factory that produces
	// any other type throws ClassCastException here.
	dadxWidget_ = (DadxWebServicePropertyPage) dadxConfigWidget_.getWidgetContributorFactory().create();	

}
	/**
	 * @see INamedWidgetContributorFactory#getFirstNamedWidget()
	 */
	public INamedWidgetContributor getFirstNamedWidget() {
	  return dadxConfigWidget_;
	}
/**
 * getNextNamedWidget method comment.
 */
public INamedWidgetContributor getNextNamedWidget(INamedWidgetContributor wc) {
	return (INamedWidgetContributor) null;
}
	/**
	 * @see INamedWidgetContributorFactory#registerDataMappings(DataMappingRegistry)
	 */
	public void registerDataMappings(DataMappingRegistry dmr) {
		// Reuses the adapter built in the constructor, so the mappings come from the same binding
		// that supplied the widget.
		adapter_.registerDataMappings(dmr);
	}
}
