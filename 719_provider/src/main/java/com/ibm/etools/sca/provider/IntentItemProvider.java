/*
 * Adapts an Intent model object for EMF viewers and property sheets on top of ItemProviderAdapter.
 * Seven attribute properties are registered in a fixed order, and the any and qualifier features
 * supply the tree children; both lists are built once and cached. The label joins the type name
 * with the intent's name when it has one. notifyChanged relabels on attribute changes and
 * refreshes content on child changes, and collectNewChildDescriptors offers a new IntentQualifier
 * under qualifier.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Intent;
import com.ibm.etools.sca.ScaFactory;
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
 * The item provider of {@link Intent}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class IntentItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public IntentItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built only on the first call. The add calls below set the order the property sheet
		// shows, from description to requiresQNames, after whatever the inherited call supplies.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addDescriptionPropertyDescriptor(object);
			addContrainsQNamesPropertyDescriptor(object);
			addExcludesQNamesPropertyDescriptor(object);
			addIntentTypePropertyDescriptor(object);
			addMutuallyExclusivePropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addRequiresQNamesPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addDescriptionPropertyDescriptor(Object object) {
		// description is settable and single-line, with unsorted choices and no category or filter
		// flags, like every other descriptor in this class.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Intent_description_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Intent_description_feature", "_UI_Intent_type"), ScaPackage.Literals.INTENT__DESCRIPTION, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addContrainsQNamesPropertyDescriptor(Object object) {
		// Uses the generic value image, like the other QName properties.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Intent_contrainsQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Intent_contrainsQNames_feature", "_UI_Intent_type"), ScaPackage.Literals.INTENT__CONTRAINS_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addExcludesQNamesPropertyDescriptor(Object object) {
		// Same settings as the other QName properties; only the keys and the feature differ.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Intent_excludesQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Intent_excludesQNames_feature", "_UI_Intent_type"), ScaPackage.Literals.INTENT__EXCLUDES_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addIntentTypePropertyDescriptor(Object object) {
		// intentType also uses the generic value image.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Intent_intentType_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Intent_intentType_feature", "_UI_Intent_type"), ScaPackage.Literals.INTENT__INTENT_TYPE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addMutuallyExclusivePropertyDescriptor(Object object) {
		// Unlike the others, mutuallyExclusive uses BOOLEAN_VALUE_IMAGE, so the sheet shows a
		// boolean icon beside it.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Intent_mutuallyExclusive_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Intent_mutuallyExclusive_feature", "_UI_Intent_type"), ScaPackage.Literals.INTENT__MUTUALLY_EXCLUSIVE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addNamePropertyDescriptor(Object object) {
		// name also feeds getText, so changing it changes the tree label; notifyChanged covers
		// that case.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Intent_name_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Intent_name_feature", "_UI_Intent_type"), ScaPackage.Literals.INTENT__NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addRequiresQNamesPropertyDescriptor(Object object) {
		// The last descriptor added, so it is shown last.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Intent_requiresQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Intent_requiresQNames_feature", "_UI_Intent_type"), ScaPackage.Literals.INTENT__REQUIRES_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Created once; any comes before qualifier, so children are listed in that feature order.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.INTENT__ANY);
			childrenFeatures.add(ScaPackage.Literals.INTENT__QUALIFIER);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Adds no logic; the inherited lookup picks the feature.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// A fixed icon key is loaded through the plug-in locator, with overlayImage applied.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Intent")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// Expects an Intent; any other object fails this cast.
		String label = ((Intent) object).getName();
		// A null or empty name gives just the type label; otherwise a space and the name follow.
		// For example, the name confidentiality gives the type label, a space, then
		// confidentiality. A name made only of spaces is not empty, so it is kept.
		return label == null || label.length() == 0 ? getString("_UI_Intent_type") : getString("_UI_Intent_type") + " " + label; //$NON-NLS-1$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated before any event is fired.
		updateChildren(notification);
		switch (notification.getFeatureID(Intent.class)) {
			// All seven attribute features share one case. name is included because it appears in
			// the label, and the rest change displayed values, so a label update (false, true) is
			// fired.
			case ScaPackage.INTENT__DESCRIPTION:
			case ScaPackage.INTENT__CONTRAINS_QNAMES:
			case ScaPackage.INTENT__EXCLUDES_QNAMES:
			case ScaPackage.INTENT__INTENT_TYPE:
			case ScaPackage.INTENT__MUTUALLY_EXCLUSIVE:
			case ScaPackage.INTENT__NAME:
			case ScaPackage.INTENT__REQUIRES_QNAMES:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// any and qualifier hold children, so a content refresh (true, false) is fired.
			case ScaPackage.INTENT__ANY:
			case ScaPackage.INTENT__QUALIFIER:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Features not listed go to ItemProviderAdapter's notifyChanged.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited choices come first, then one more: a fresh IntentQualifier under qualifier,
		// added directly rather than through a feature-map entry.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.INTENT__QUALIFIER, ScaFactory.eINSTANCE.createIntentQualifier()));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The locator for every string and image key in this class.
		return AssemblyEditPlugin.INSTANCE;
	}

}
