package com.ibm.etools.portal.internal.model.base.provider;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.etools.portal.internal.model.base.Parameter} object. Written for the topology fragment
 * pages (through {@link BaseItemProviderAdapterFactory}): its label is the parameter name.
 */
public class ParameterItemProvider extends ItemProviderAdapter implements
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider {

	/**
	 * This constructs an instance from a factory.
	 */
	public ParameterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the parameter name; an unset name shows as an empty label.
	 */
	public String getText(Object object) {
		String name = ((Parameter) object).getName();
		return name == null ? "" : name; //$NON-NLS-1$
	}

	/**
	 * A change to any feature of the Parameter only changes its label; the viewer notification is passed
	 * to the factory, which forwards it to the viewers' content providers.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(Parameter.class)) {
		case BasePackage.PARAMETER__VALUE:
		case BasePackage.PARAMETER__NAME:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}
}
