/*
 * Adapts DocumentRoot model objects for EMF editing views. Property descriptors and child features
 * are built on first request and cached in inherited fields; label, image and strings come from
 * the edit plugin's resources. Model change notifications are turned into viewer notifications,
 * which tell viewers whether to update a label or to refresh content.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * The item provider of {@link DocumentRoot}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class DocumentRootItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public DocumentRootItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and reused on later calls; the superclass call creates the list,
		// so the add methods below have a list to append to.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addCallback1PropertyDescriptor(object);
			addRequireQNamesPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addCallback1PropertyDescriptor(Object object) {
		// The cast expects the adapter factory to be a ComposeableAdapterFactory; the root factory
		// lets values be shown by any composed factory. The flags make the property settable,
		// single-line and with unsorted choices, with no category or filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_DocumentRoot_callback1_feature"), getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_callback1_feature", "_UI_DocumentRoot_type"), ScaPackage.Literals.DOCUMENT_ROOT__CALLBACK1, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addRequireQNamesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_DocumentRoot_requireQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_requireQNames_feature", "_UI_DocumentRoot_type"), ScaPackage.Literals.DOCUMENT_ROOT__REQUIRE_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Cached like the descriptors; the prefix map and schema location features become child
		// nodes in the tree rather than properties.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
			childrenFeatures.add(ScaPackage.Literals.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged to the superclass lookup.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DocumentRoot")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label is the type name alone, so every document root shows the same text.
		return getString("_UI_DocumentRoot_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Refreshes cached child wrappers before viewers are told about the change.
		updateChildren(notification);
		switch (notification.getFeatureID(DocumentRoot.class)) {
			case ScaPackage.DOCUMENT_ROOT__CALLBACK1:
			case ScaPackage.DOCUMENT_ROOT__REQUIRE_QNAMES:
				// Changes to these attributes only alter what is displayed, so viewers update the
				// label without a content refresh.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case ScaPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			case ScaPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				// Changes to these child features alter the tree, so viewers refresh content but
				// not the label.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Changes to any other feature fall through to the superclass handling.
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return AssemblyEditPlugin.INSTANCE;
	}

}
