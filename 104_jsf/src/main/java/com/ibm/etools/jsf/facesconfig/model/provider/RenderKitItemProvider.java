/*
 * Adapts RenderKit model objects to the EMF editing framework by giving each a label, icon, three
 * editable properties, four kinds of child objects and change forwarding. Property descriptors and
 * child references are built on first request and cached in inherited fields, so later calls reuse
 * the same collections. The child references drive which children appear in the tree, and
 * collectNewChildDescriptors offers a new child of each matching type. Notifications for feature
 * IDs 0 to 6 are refired to listeners directly; any other ID goes to the inherited handling.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.RenderKit;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class RenderKitItemProvider extends ItemProviderAdapter
				implements
					IEditingDomainItemProvider,
					IStructuredItemContentProvider,
					ITreeItemContentProvider,
					IItemLabelProvider,
					IItemPropertySource {
	public RenderKitItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Fills the descriptor list once, after the super call creates it, in the order id, render kit
	 * class, render kit id; later calls return the cached list unchanged.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addRenderKitClassPropertyDescriptor(object);
			addRenderKitIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Requires the adapter factory to be a ComposeableAdapterFactory or the cast fails; true marks
	 * the id as settable.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RenderKit_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RenderKit_id_feature", "_UI_RenderKit_type"),
				 FacesConfigPackage.eINSTANCE.getRenderKit_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addRenderKitClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RenderKit_renderKitClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RenderKit_renderKitClass_feature", "_UI_RenderKit_type"),
				 FacesConfigPackage.eINSTANCE.getRenderKit_RenderKitClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addRenderKitIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RenderKit_renderKitId_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RenderKit_renderKitId_feature", "_UI_RenderKit_type"),
				 FacesConfigPackage.eINSTANCE.getRenderKit_RenderKitId(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Lazily registers the description, display name, icon and renderer references as the
	 * containment features whose values form this object's children; the super call must run first
	 * because it creates the collection.
	 */
	public Collection getChildrenReferences(Object object) {
		if (childrenReferences == null) {
			super.getChildrenReferences(object);

			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderKit_Description());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderKit_DisplayName());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderKit_Icon());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderKit_Renderer());
		}
		return childrenReferences;
	}

	/**
	 * Defers wholly to the inherited choice of which registered reference holds a given child.
	 */
	protected EReference getChildReference(Object object, Object child) {
		return super.getChildReference(object, child);
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/RenderKit");
	}

	/**
	 * Labels by id, so an id of "k1" gives the type name, a space and "k1", and a null or empty id
	 * gives the type name alone.
	 */
	public String getText(Object object) {
		String label = ((RenderKit)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_RenderKit_type") :
			getString("_UI_RenderKit_type") + " " + label;
	}

	public void notifyChanged(Notification notification) {
		// Resolves and caches the RenderKit class on first use, then reads the feature ID against
		// it; IDs 0 through 6 are fired straight to listeners and return, skipping the inherited
		// handler.
		switch (notification.getFeatureID(renderKitClass == null ? (renderKitClass = class$("com.ibm.etools.jsf.facesconfig.model.RenderKit")) : renderKitClass)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Adds one new-child option per registered child reference, each pairing the reference with a
	 * fresh empty object from FacesConfigFactory, after any options the superclass contributes.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderKit_Description(),
				 FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderKit_DisplayName(),
				 FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderKit_Icon(),
				 FacesConfigFactory.eINSTANCE.createIcon()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderKit_Renderer(),
				 FacesConfigFactory.eINSTANCE.createRenderer()));
	}

	/**
	 * Cached class for RenderKit, null until the first notification arrives.
	 */
	static Class renderKitClass;

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError, keeping the message, so callers
	 * need not handle a checked exception.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Every getString and getImage call in this provider resolves through this locator.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

}
