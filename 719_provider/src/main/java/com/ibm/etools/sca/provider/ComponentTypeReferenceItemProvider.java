/*
 * Handles references declared in a component type by reusing the component reference provider and
 * replacing only the icon and the type label. Descriptors, child features, new-child choices and
 * change handling all come from that chain unchanged.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.ComponentTypeReference;
import com.ibm.etools.sca.ScaPackage;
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
 * The item provider of {@link ComponentTypeReference}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class ComponentTypeReferenceItemProvider extends ComponentReferenceItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public ComponentTypeReferenceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Adds nothing of its own; the first call lets the component reference provider build the
		// contract and reference descriptors into the cached list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ComponentTypeReference")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// Fixed type label with no name, the same form as its parent's label but with a different
		// key.
		return getString("_UI_ComponentTypeReference_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// With no cases here, notifications always go to the component reference provider, which
		// refreshes labels for its attributes and passes the rest to the contract provider.
		switch (notification.getFeatureID(ComponentTypeReference.class)) {
		}
		super.notifyChanged(notification);
	}

}
