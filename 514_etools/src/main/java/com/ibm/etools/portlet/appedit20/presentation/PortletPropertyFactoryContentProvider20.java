/*
 * Supplies property sources whose descriptors are PortletApplicationPropertyDescriptor20 wrappers,
 * and answers model notifications by refreshing only the PropertySheetPage handed in through
 * setPropertySheetPage. The superclass handling of notifications is not called, so when no page
 * has been set a notification causes no refresh at all.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.PropertySource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * variation of <code>AdapterFactoryContentProvider</code> that allows you to pass
 * a specified PropertySheetPage who will me refreshed on changes instead of the whole
 * property sheet.
 */
public class PortletPropertyFactoryContentProvider20
	extends AdapterFactoryContentProvider
{
	protected PropertySheetPage propertySheetPage = null;

	public PortletPropertyFactoryContentProvider20(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @see AdapterFactoryContentProvider#createPropertySource
	 */
	protected IPropertySource createPropertySource(
		Object theObject,
		IItemPropertySource itemPropertySource) {
		return new PropertySource(theObject, itemPropertySource) {
			protected IPropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor) {
				// Every item descriptor the property source asks for is wrapped here, so the sheet
				// shows the portlet descriptor type and not the default EMF one.
				return new PortletApplicationPropertyDescriptor20(object, itemPropertyDescriptor);
			}
		};
	}

	protected void setPropertySheetPage(PropertySheetPage newPropertySheetPage) {
		propertySheetPage = newPropertySheetPage;
	}
	/**
	 * @see AdapterFactoryContentProvider#notifyChanged(Notification)
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// The refresh is skipped when the page has no control yet or its control is already
		// disposed, so a late notification does not reach a disposed widget.
		if( 
			propertySheetPage!=null 
			&& propertySheetPage.getControl()!=null
			&& !propertySheetPage.getControl().isDisposed()
		){
			propertySheetPage.refresh();
		}
	}

}
