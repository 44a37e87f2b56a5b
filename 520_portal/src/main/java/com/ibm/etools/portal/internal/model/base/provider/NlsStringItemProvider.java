package com.ibm.etools.portal.internal.model.base.provider;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.NlsString;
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
 * {@link com.ibm.etools.portal.internal.model.base.NlsString} object. Written for the topology fragment
 * pages (through {@link BaseItemProviderAdapterFactory}): its label is the localized value.
 */
public class NlsStringItemProvider extends ItemProviderAdapter implements
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider {

	/**
	 * This constructs an instance from a factory.
	 */
	public NlsStringItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the localized value; an unset value shows as an empty label.
	 */
	public String getText(Object object) {
		String value = ((NlsString) object).getValue();
		return value == null ? "" : value; //$NON-NLS-1$
	}

	/**
	 * A change to any feature of the NlsString only changes its label; the viewer notification is passed
	 * to the factory, which forwards it to the viewers' content providers.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(NlsString.class)) {
		case BasePackage.NLS_STRING__VALUE:
		case BasePackage.NLS_STRING__LANG:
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
