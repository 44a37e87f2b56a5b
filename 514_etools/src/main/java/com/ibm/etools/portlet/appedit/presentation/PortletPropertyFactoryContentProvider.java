/*
 * Supplies the property sheet with property sources for EMF objects, wrapping each item descriptor
 * in PortletApplicationPropertyDescriptor so that selected features get its custom cell editors.
 * It also refreshes a property sheet page, given through setPropertySheetPage, whenever a model
 * change notification arrives.
 */
package com.ibm.etools.portlet.appedit.presentation;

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
 * A special tree content provider which provides access to the EFactory
 * properties of a EObject.
 */
public class PortletPropertyFactoryContentProvider
	extends AdapterFactoryContentProvider {
	/**
	 * The property sheet page refreshed when the model changes.
	 */
	protected PropertySheetPage propertySheetPage = null;
	
	/**
	 * Constructor.
	 * @param adapterFactory
	 */
	public PortletPropertyFactoryContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * 
	 * @see org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider#createPropertySource(java.lang.Object, org.eclipse.emf.edit.provider.IItemPropertySource)
	 */
	protected IPropertySource createPropertySource(
		Object theObject,
		IItemPropertySource itemPropertySource) {
		return new PropertySource(theObject, itemPropertySource) {
			/**
			 * 
			 * @see org.eclipse.emf.edit.ui.provider.PropertySource#createPropertyDescriptor(org.eclipse.emf.edit.provider.IItemPropertyDescriptor)
			 */
			protected IPropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor) {
				// The anonymous source overrides only descriptor creation. Here object is the
				// field that PropertySource inherits and that holds theObject.
				return new PortletApplicationPropertyDescriptor(object, itemPropertyDescriptor);
			}
		};
	}
	
	/*
	 * For updating the views
	 */
	protected void setPropertySheetPage(PropertySheetPage newPropertySheetPage) {
		// Null is allowed and turns notifyChanged into a no-op.
		propertySheetPage = newPropertySheetPage;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.IChangeNotifier#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(org.eclipse.emf.common.notify.Notification notification) {			
		// Every notification refreshes the whole page, whatever changed. The refresh is skipped
		// while the page has no control or its control is disposed, because there is then no
		// widget to update.
		if (propertySheetPage != null && propertySheetPage.getControl() != null
				&& !propertySheetPage.getControl().isDisposed()) {
					propertySheetPage.refresh();			
			 }	
	}	
}
