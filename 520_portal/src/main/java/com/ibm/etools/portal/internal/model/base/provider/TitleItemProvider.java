package com.ibm.etools.portal.internal.model.base.provider;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.Title;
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
 * {@link com.ibm.etools.portal.internal.model.base.Title} object. Written for the topology fragment
 * pages (through {@link BaseItemProviderAdapterFactory}): its label is the title in the portal UI locale.
 */
public class TitleItemProvider extends ItemProviderAdapter implements
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider {

	/**
	 * This constructs an instance from a factory.
	 */
	public TitleItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the title string for the portal UI locale (or its default language).
	 */
	public String getText(Object object) {
		return ModelUtil.getTitleString((Title) object, PortalPlugin.getDefault().getUILocale());
	}

	/**
	 * A change to any feature of the Title only changes its label; the viewer notification is passed
	 * to the factory, which forwards it to the viewers' content providers.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(Title.class)) {
		case BasePackage.TITLE__NLS_REF:
		case BasePackage.TITLE__NLS_STRING:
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
