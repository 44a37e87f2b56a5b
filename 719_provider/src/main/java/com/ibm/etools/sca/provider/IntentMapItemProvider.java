/*
 * Adapts an IntentMap model object for EMF viewers and property sheets on top of
 * ItemProviderAdapter. It registers a provides property and shows the group and any feature maps
 * as children; both lists are built once, on the first request. notifyChanged relabels on provides
 * changes and refreshes content on changes to the feature maps. The only new-child choice is a
 * Qualifier stored in group under the qualifiers feature.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.IntentMap;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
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
 * The item provider of {@link IntentMap}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class IntentMapItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public IntentMapItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The inherited call creates the list on the first call, provides is appended, and the
		// list is reused after that.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addProvidesPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addProvidesPropertyDescriptor(Object object) {
		// provides is settable and single-line, with unsorted choices, no category and no filter
		// flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_IntentMap_provides_feature"), getString("_UI_PropertyDescriptor_description", "_UI_IntentMap_provides_feature", "_UI_IntentMap_type"), ScaPackage.Literals.INTENT_MAP__PROVIDES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Created once; group comes before any.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.INTENT_MAP__GROUP);
			childrenFeatures.add(ScaPackage.Literals.INTENT_MAP__ANY);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Uses the inherited lookup unchanged.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// A fixed icon is loaded through the plug-in locator and passed through overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/IntentMap")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label is only the type name; provides is not part of it.
		return getString("_UI_IntentMap_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated before viewers are notified.
		updateChildren(notification);
		switch (notification.getFeatureID(IntentMap.class)) {
			// A provides change alters only the shown value, so a label update is enough.
			case ScaPackage.INTENT_MAP__PROVIDES:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// Feature-map changes add or remove children, so content is refreshed.
			case ScaPackage.INTENT_MAP__GROUP:
			case ScaPackage.INTENT_MAP__ANY:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Other features go to the inherited handler.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// FeatureMapUtil.createEntry wraps the new Qualifier with the qualifiers feature, so it is
		// stored in the group map and keeps its feature when added.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.INTENT_MAP__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.INTENT_MAP__QUALIFIERS, ScaFactory.eINSTANCE.createQualifier())));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The locator for every string and image key in this class.
		return AssemblyEditPlugin.INSTANCE;
	}

}
