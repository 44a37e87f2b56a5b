/*
 * Adapts a Renderer model object for EMF-based editors, supplying its label, icon, three editable
 * property entries, seven child references and one new-child option per reference. It shares the
 * lazy-caching pattern of the other item providers: property descriptors and child references are
 * built on first request and kept by the base class. The root of the composeable adapter factory
 * given at construction labels property values. Change notifications for feature IDs 0 through 9
 * go straight to listeners, and all others go to the base class.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Renderer;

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

public class RendererItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public RendererItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built on the first call only. After that, the cached list is returned, and the argument
		// no longer matters.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The calls come after the base class creates the list. Their order, Id then
			// RendererClass then RendererType, is the order of the entries in the list.
			addIdPropertyDescriptor(object);
			addRendererClassPropertyDescriptor(object);
			addRendererTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Renderer_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Renderer_id_feature", "_UI_Renderer_type"),
				 FacesConfigPackage.eINSTANCE.getRenderer_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Renderer Class feature.
	 */
	protected void addRendererClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Renderer_rendererClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Renderer_rendererClass_feature", "_UI_Renderer_type"),
				 FacesConfigPackage.eINSTANCE.getRenderer_RendererClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Renderer Type feature.
	 */
	protected void addRendererTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Renderer_rendererType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Renderer_rendererType_feature", "_UI_Renderer_type"),
				 FacesConfigPackage.eINSTANCE.getRenderer_RendererType(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenReferences(Object object) {
		// Seven references are appended once to the inherited collection. The base class uses them
		// to list children and to choose the feature for add, remove and move commands.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderer_Description());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderer_DisplayName());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderer_Icon());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderer_Attribute());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderer_SupportedComponentType());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderer_SupportedComponentClass());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getRenderer_RendererExtension());
		}
		return childrenReferences;
	}

	
	/**
	 * Delegates unchanged to the inherited lookup, which picks from the references returned by
	 * getChildrenReferences.
	 */
	protected EReference getChildReference(Object object, Object child) {
		return super.getChildReference(object, child);
	}

	/**
	 * This returns the Renderer icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Renderer");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String id = ((Renderer)object).getId();
		// With a null or empty id, only the localized type label is returned. With id "r1", the
		// label is followed by a space and "r1".
		return id == null || id.length() == 0 ?
			getString("_UI_Renderer_type") :
			new StringBuffer().append(getString("_UI_Renderer_type")).append(" ").append(id).toString();

	}

	/**
	 * This handles model notifications by creating a viewer notification,
	 * which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Feature IDs are resolved against Renderer. The ten IDs 0 to 9 are passed on unchanged
		// through fireNotifyChanged, and any other ID goes to the base class.
		switch (notification.getFeatureID(Renderer.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				fireNotifyChanged(notification);
				break;
			default :
				super.notifyChanged(notification);
		}
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Each descriptor pairs one child reference with a new instance of the matching model
		// type. The seven pairs follow the same order as getChildrenReferences, and new instances
		// are created on every call.
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderer_Description(),
				 FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderer_DisplayName(),
				 FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderer_Icon(),
				 FacesConfigFactory.eINSTANCE.createIcon()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderer_Attribute(),
				 FacesConfigFactory.eINSTANCE.createAttribute()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderer_SupportedComponentType(),
				 FacesConfigFactory.eINSTANCE.createSupportedComponentType()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderer_SupportedComponentClass(),
				 FacesConfigFactory.eINSTANCE.createSupportedComponentClass()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getRenderer_RendererExtension(),
				 FacesConfigFactory.eINSTANCE.createRendererExtension()));

	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// The same plugin instance serves both the getString labels and the getImage icon path.
		return FacesConfigEditPlugin.INSTANCE;
	}
}
