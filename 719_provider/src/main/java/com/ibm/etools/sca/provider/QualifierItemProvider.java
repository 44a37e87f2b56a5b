/*
 * Adapts a Qualifier for viewers: it has an editable name row, children from GROUP and ANY, and a
 * label built from the name. The descriptor and children-feature lists are both built once per
 * provider and cached in inherited fields. notifyChanged syncs child wrappers, then requests a
 * label update for a name change and a content refresh for either child feature.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Qualifier;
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
 * The item provider of {@link Qualifier}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class QualifierItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public QualifierItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list. The name row can only be appended after that,
			// and only on the first call.
			super.getPropertyDescriptors(object);
			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNamePropertyDescriptor(Object object) {
		// The row is settable, single-line and unsorted, with no category or filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Qualifier_name_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Qualifier_name_feature", "_UI_Qualifier_type"), ScaPackage.Literals.QUALIFIER__NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// GROUP comes before ANY, so children gathered by the base class appear in that order.
			childrenFeatures.add(ScaPackage.Literals.QUALIFIER__GROUP);
			childrenFeatures.add(ScaPackage.Literals.QUALIFIER__ANY);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Qualifier")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The name supplies the label's suffix.
		String label = ((Qualifier) object).getName();
		// A null or empty name shows the type string alone. Name "n" shows the type string, a
		// space, then "n".
		return label == null || label.length() == 0 ? getString("_UI_Qualifier_type") : getString("_UI_Qualifier_type") + " " + label; //$NON-NLS-1$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Updates cached child wrappers before any viewer notification is fired.
		updateChildren(notification);
		switch (notification.getFeatureID(Qualifier.class)) {
			case ScaPackage.QUALIFIER__NAME:
				// A name change alters only the text, so no content refresh is needed.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case ScaPackage.QUALIFIER__GROUP:
			case ScaPackage.QUALIFIER__ANY:
				// Changes in GROUP or ANY add or remove children, so the content is refreshed and
				// the label is not touched.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Other features are left to the superclass.
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// All keys and the icon path in this class resolve here.
		return AssemblyEditPlugin.INSTANCE;
	}

}
