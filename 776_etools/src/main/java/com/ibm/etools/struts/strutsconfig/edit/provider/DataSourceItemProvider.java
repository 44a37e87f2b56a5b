package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.struts.emf.strutsconfig.DataSource}
 * object.
 */
public class DataSourceItemProvider extends SetPropertyContainerItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/*
	 * Overlay support for Struts ext attribute
	 */
	private static StrutsImageWithOverlaysProvider decoratedImageProvider = StrutsImageWithOverlaysProvider
			.newInstance();

	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public DataSourceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/*
	 * Overlay support for Struts ext attribute
	 */
	public Object getImage(Object object) {
		return decoratedImageProvider.getImage(object);
	}

	/**
	 * This returns the parent of DataSource.
	 */
	public Object getParent(Object object) {
		// Returns null for a data source that no container holds.
		return ((EObject) object).eContainer();
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built on the first call and cached in the inherited field. Every later call
		// returns that same list without rebuilding it.
		if (itemPropertyDescriptors == null) {
			// The superclass call must leave itemPropertyDescriptors non-null, or the adds below
			// throw. Its inherited descriptors stay first, followed by Key and Type.
			super.getPropertyDescriptors(object);

			StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

			// The adapter factory must be a ComposeableAdapterFactory or this cast throws.
			// Descriptors get the root factory so lookups go through the whole composed factory.
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Key", "The key property of the data source", strutsconfigPackage
							.getDataSource_Key(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Type", "The type property of the data source", strutsconfigPackage
							.getDataSource_Type(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String key = ((DataSource) object).getKey();
		// A data source with no key is labeled with the localized no-key text, so the label is
		// never null.
		return key != null ? key : ResourceHandler.Provider_NoKey_label;
	}

	/**
	 * This handles model notifications by passing changes of the data source's
	 * own attributes to fireNotifyChanged and all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {

		StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

		// Features are matched by identity against the package singleton. Only Key and Type are
		// fired here; every other feature goes to the superclass.
		if (notification.getFeature() == strutsconfigPackage.getDataSource_Key()
				|| notification.getFeature() == strutsconfigPackage.getDataSource_Type())
			fireNotifyChanged(notification);

		else
			super.notifyChanged(notification);

	}

}
