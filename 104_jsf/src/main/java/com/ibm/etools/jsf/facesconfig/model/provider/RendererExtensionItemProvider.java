/*
 * Adapts a RendererExtension model object for EMF-based editors and viewers, giving the label,
 * icon, property sheet entries, child structure and the catalogue of new-child options. The
 * adapter factory passed in at construction is kept by the base class, and its root factory is
 * handed to each property descriptor. The resource locator from getResourceLocator supplies every
 * string and image that getString and getImage look up. Property descriptors and child references
 * are built on first request and then cached by the base class, so later calls return the same
 * collections. Model change notifications come into notifyChanged and are either passed on to
 * listeners or handed to the base class.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.RendererExtension;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * Implements the EMF edit interfaces for tree content, structured content, labels, property
 * sources and editing domains, so a single instance answers all of these questions for the
 * RendererExtension objects it adapts.
 */
public class RendererExtensionItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public RendererExtensionItemProvider(AdapterFactory adapterFactory) {
		// The base class keeps the factory, and the property descriptors later cast it to
		// ComposeableAdapterFactory, so the factory given here is expected to be composeable.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The inherited itemPropertyDescriptors field stays null until the first call, so the list
		// is built once and every later call returns the same cached list, whichever object is
		// passed.
		if (itemPropertyDescriptors == null) {
			// The inherited call creates the list in the field before the Id descriptor is
			// appended. Without it, the add inside addIdPropertyDescriptor would run against a
			// null field.
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The root adapter factory is passed instead of this provider's own factory, so values
		// shown in the property sheet get labels from the whole composed factory. The description
		// comes from a template key with the feature and type keys as arguments. The true flag
		// makes the Id settable, and GENERIC_VALUE_IMAGE gives the value its icon.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RendererExtension_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RendererExtension_id_feature", "_UI_RendererExtension_type"),
				 FacesConfigPackage.eINSTANCE.getRendererExtension_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenReferences(Object object) {
		// Follows the same lazy pattern as the property descriptors: the inherited
		// childrenReferences field is filled on the first call only. The base class derives
		// getChildren and the feature of add, remove and move commands from this collection.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			// Contents is the only child feature, so every child shown in the tree and every child
			// added by command goes through this single reference.
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents());
		}
		return childrenReferences;
	}

	
	/**
	 * This returns the RendererExtension icon.
	 */
	public Object getImage(Object object) {
		// The path is resolved by the locator from getResourceLocator, not by a path on disk.
		return getResourceLocator().getImage("full/obj16/RendererExtension");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// Casts without a check, so the object passed in has to be a RendererExtension.
		String id = ((RendererExtension)object).getId();
		// A null or zero-length id gives the localized type label alone. With id "ext1" the result
		// is that label, a single space and then "ext1".
		return id == null || id.length() == 0 ?
			getString("_UI_RendererExtension_type") :
			new StringBuffer().append(getString("_UI_RendererExtension_type")).append(" ").append(id).toString();

	}

	/**
	 * This handles model notifications by creating a viewer notification,
	 * which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// The feature ID is looked up relative to RendererExtension. Notifications for IDs 0 and 1
		// go straight to this adapter's listeners, so viewers refresh.
		switch (notification.getFeatureID(RendererExtension.class)) {
			case 0:
			case 1:
				fireNotifyChanged(notification);
				break;
			default :
				// Any other feature ID, including ones from other classes, falls through to the
				// inherited handling.
				super.notifyChanged(notification);
		}
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The inherited descriptors are gathered first, so the ones added below come after them in
		// the collection.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Every descriptor below pairs the same Contents feature with a new instance from the
		// model factory, 49 in all. Each call creates new instances, and the order here is the
		// order the choices appear in.
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createActionListener()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createMessageBundle()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createNavigationHandler()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createViewHandler()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createStateManager()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createPropertyResolver()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createVariableResolver()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createDefaultLocale()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createSupportedLocale()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createLocaleConfig()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createApplication()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createApplicationFactory()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createIcon()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createAttributeName()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createAttributeExtension()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createAttribute()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createComponentType()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createComponentClass()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createPropertyExtension()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createProperty()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createComponentExtension()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createComponent()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createConverter()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createFacesContextFactory()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createLifecycleFactory()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createRenderKitFactory()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createFactory()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createMapEntry()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createMapEntries()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createNullValue()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createValue()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createListEntries()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createManagedProperty()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createManagedBean()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createRedirect()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createNavigationCase()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createNavigationRule()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createReferencedBean()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createSupportedComponentType()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createSupportedComponentClass()));

		// RendererExtension itself is among the offered children, so these objects can nest inside
		// each other through Contents.
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createRendererExtension()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createRenderer()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createRenderKit()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createPhaseListener()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createLifecycle()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createValidator()));

		// A FacesConfig object is also offered as a child under the same feature.
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRendererExtension_Contents(),
				 FacesConfigFactory.eINSTANCE.createFacesConfig()));

	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// All strings from getString and all images from getImage come through this plugin
		// instance.
		return FacesConfigEditPlugin.INSTANCE;
	}
}
