/*
 * Gives the editors and views their picture of a Wire: three property-sheet entries (replace,
 * source and target), tree children from its any content, a label and an icon, and viewer
 * refreshes when the model changes. The property descriptors and the children features are built
 * on the first call only. They are kept in inherited fields and then reused, and the superclass
 * entries always come before the Wire ones. notifyChanged turns each model change into a label
 * update or a content refresh, depending on which feature changed.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.Wire;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * The item provider of {@link Wire}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class WireItemProvider extends CommonExtensionBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	/**
	 * The factory must be a ComposeableAdapterFactory, because each add method below casts it to
	 * one to reach the root factory; any other kind fails with a ClassCastException there.
	 */
	public WireItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is filled once and then shared by every Wire this provider serves, so the
		// descriptors must not depend on the object passed in.
		if (itemPropertyDescriptors == null) {
			// The inherited call runs first, so the base-class descriptors lead the list and the
			// list exists before the three adds below.
			super.getPropertyDescriptors(object);
			addReplacePropertyDescriptor(object);
			addSourcePropertyDescriptor(object);
			addTargetPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addReplacePropertyDescriptor(Object object) {
		// The flags say the value is settable, not multi-line and has unsorted choices; there is
		// no category and there are no filter flags. The root adapter factory lets the descriptor
		// find item providers across all composed factories.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Wire_replace_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Wire_replace_feature", "_UI_Wire_type"), ScaPackage.Literals.WIRE__REPLACE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addSourcePropertyDescriptor(Object object) {
		// Same flags as replace, but with the generic value image, because source is not a
		// boolean.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Wire_source_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Wire_source_feature", "_UI_Wire_type"), ScaPackage.Literals.WIRE__SOURCE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addTargetPropertyDescriptor(Object object) {
		// Built like source; only the feature and its strings differ.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Wire_target_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Wire_target_feature", "_UI_Wire_type"), ScaPackage.Literals.WIRE__TARGET, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Same build-once caching as the descriptors; listing WIRE__ANY makes the Wire's any
		// content show as tree children and lets it take new children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.WIRE__ANY);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// The overlay lets decorations, such as an error marker, be drawn over the base Wire icon.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Wire")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// Example: a source of "Catalog/Svc" gives the type string, a space and "Catalog/Svc"; a
		// null or empty source gives the type string alone.
		String label = ((Wire) object).getSource();
		return label == null || label.length() == 0 ? getString("_UI_Wire_type") : getString("_UI_Wire_type") + " " + label; //$NON-NLS-1$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child wrappers are brought up to date before any viewer is told, so a refresh sees the
		// new children.
		updateChildren(notification);
		switch (notification.getFeatureID(Wire.class)) {
			case ScaPackage.WIRE__REPLACE:
			case ScaPackage.WIRE__SOURCE:
			case ScaPackage.WIRE__TARGET:
				// These three are attributes shown in the label or the property sheet, so only a
				// label update is fired, with no content refresh.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case ScaPackage.WIRE__ANY:
				// The any content changes the tree's children, so the content is refreshed but the
				// label is left alone.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Any feature not handled above is left to the superclass.
		super.notifyChanged(notification);
	}

}
