/*
 * Adapts an ExternalAttachmentType model object for EMF viewers and property sheets, on top of
 * ItemProviderAdapter. Three attribute properties, attachTo, intentsQNames and policySetsQNames,
 * appear in the property sheet, and the group and any feature maps supply the tree children. Both
 * lists are built on the first request and cached. notifyChanged keeps the children current, then
 * relabels on attribute changes and refreshes content on feature-map changes.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.ExternalAttachmentType;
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
 * The item provider of {@link ExternalAttachmentType}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class ExternalAttachmentTypeItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public ExternalAttachmentTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built on the first call only. The inherited call creates the list, then the three
		// descriptors follow in the order they are added: attachTo, intentsQNames,
		// policySetsQNames.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addAttachToPropertyDescriptor(object);
			addIntentsQNamesPropertyDescriptor(object);
			addPolicySetsQNamesPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addAttachToPropertyDescriptor(Object object) {
		// Settable and single-line, with unsorted choices and no category or filter flags. The two
		// QName descriptors below use the same settings.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ExternalAttachmentType_attachTo_feature"), getString("_UI_PropertyDescriptor_description", "_UI_ExternalAttachmentType_attachTo_feature", "_UI_ExternalAttachmentType_type"), ScaPackage.Literals.EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addIntentsQNamesPropertyDescriptor(Object object) {
		// intentsQNames is edited through the generic value descriptor, like a plain attribute.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ExternalAttachmentType_intentsQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_ExternalAttachmentType_intentsQNames_feature", "_UI_ExternalAttachmentType_type"), ScaPackage.Literals.EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addPolicySetsQNamesPropertyDescriptor(Object object) {
		// Same settings as the other two; only the feature and its label keys differ.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ExternalAttachmentType_policySetsQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_ExternalAttachmentType_policySetsQNames_feature", "_UI_ExternalAttachmentType_type"), ScaPackage.Literals.EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Created once; group is added before any, so its children come first.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.EXTERNAL_ATTACHMENT_TYPE__GROUP);
			childrenFeatures.add(ScaPackage.Literals.EXTERNAL_ATTACHMENT_TYPE__ANY);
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
		// A fixed icon key is loaded through the plug-in locator and passed through overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ExternalAttachmentType")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label is only the type name; attachTo is not shown in it.
		return getString("_UI_ExternalAttachmentType_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated before any viewer notification.
		updateChildren(notification);
		switch (notification.getFeatureID(ExternalAttachmentType.class)) {
			// The three attribute features share one case because they change only displayed
			// values, so a label update (false, true) is enough.
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ATTACH_TO:
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__INTENTS_QNAMES:
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__POLICY_SETS_QNAMES:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// group and any hold contained entries, so changes there need a content refresh (true,
			// false).
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__GROUP:
			case ScaPackage.EXTERNAL_ATTACHMENT_TYPE__ANY:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Features not listed above go to the superclass.
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The locator for every string and image key used in this class.
		return AssemblyEditPlugin.INSTANCE;
	}

}
