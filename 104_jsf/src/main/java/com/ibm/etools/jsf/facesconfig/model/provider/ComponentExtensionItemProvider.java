/*
 * Adapts ComponentExtension model objects for EMF editors: it supplies their property sheet entry,
 * tree children, label, icon and the child objects that can be created under them. The property
 * descriptor list and the child reference list are built on the first call and cached in inherited
 * fields, so later calls return the same lists. Every child feature and every new child candidate
 * goes through the single contents reference. Change notifications with feature IDs 0 and 1 are
 * passed straight to listeners; others go to the superclass. Label strings and icons all come from
 * the same edit plugin resource locator.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.ComponentExtension;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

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

public class ComponentExtensionItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
    /**
     * The factory is kept by the superclass; addIdPropertyDescriptor later casts it to
     * ComposeableAdapterFactory, so a factory of any other kind fails there with a
     * ClassCastException.
     */
    public ComponentExtensionItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * Returns the cached descriptor list and builds it only when the inherited field is still
     * null.
     */
    @Override
    public List getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            // The superclass call creates the empty list that addIdPropertyDescriptor appends to,
            // so it must come first or the add would hit a null list.
            super.getPropertyDescriptors(object);
            addIdPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * Appends one descriptor for the id feature. It is settable (the true argument) and shows the
     * generic value image. The root adapter factory is used so the descriptor can reach item
     * providers for any model type in the composed factory. The display name and description are
     * looked up as resource strings, and the description is filled from a template key with the
     * feature and type keys.
     */
    protected void addIdPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getString("_UI_ComponentExtension_id_feature"), getString("_UI_PropertyDescriptor_description",
                        "_UI_ComponentExtension_id_feature", "_UI_ComponentExtension_type"), FacesConfigPackage.eINSTANCE
                        .getComponentExtension_Id(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * Lists the features whose values appear as this object's children in a tree; the list is
     * built once and then reused.
     */
    @Override
    public Collection getChildrenReferences(Object object) {
        if (childrenReferences == null) {
            super.getChildrenReferences(object);
            // Only the contents reference is registered, so every tree child of a
            // ComponentExtension comes from that one feature.
            childrenReferences.add(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents());
        }
        return childrenReferences;
    }

    /**
     * The object argument is ignored, so every ComponentExtension gets the same icon, found by
     * this key through getResourceLocator.
     */
    @Override
    public Object getImage(Object object) {
        return getResourceLocator().getImage("full/obj16/ComponentExtension");
    }

    /**
     * Builds the label from the type name and the id. With id "c1" the result is the type string,
     * a space, then "c1"; with a null or empty id only the type string is returned.
     */
    @Override
    public String getText(Object object) {
        String id = ((ComponentExtension) object).getId();
        return id == null || id.length() == 0 ? getString("_UI_ComponentExtension_type") : new StringBuffer(getString("_UI_ComponentExtension_type")).append(" ").append(id).toString();
    }

    /**
     * Holds the ComponentExtension class once it has been loaded, so later notifications skip the
     * lookup; it starts null and is filled on the first notifyChanged call.
     */
    static Class componentExtensionClass;

    /**
     * Sends changes to the listed features on to listeners unchanged, then returns so the
     * superclass does not also handle them.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // The feature ID is taken relative to the ComponentExtension class. That class is loaded
        // by name and cached in the static field on first use.
        int featureId = notification.getFeatureID(((componentExtensionClass == null) ? (componentExtensionClass = classForName("com.ibm.etools.jsf.facesconfig.model.ComponentExtension")) : componentExtensionClass));
        switch (featureId) {
        case 0:
        case 1:
            fireNotifyChanged(notification);
            return;
        }
        // Any other feature ID is left to the inherited handling.
        super.notifyChanged(notification);
    }

    /**
     * Adds to the superclass's candidates one new child entry per model type that may be placed in
     * the contents reference. The entries are appended in the order written here.
     */
    @Override
    protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);
        // Each create call makes a new, unattached model object every time this method runs; all
        // entries share the same contents feature.
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createActionListener()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createMessageBundle()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createNavigationHandler()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createViewHandler()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createStateManager()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createPropertyResolver()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createVariableResolver()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createDefaultLocale()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createSupportedLocale()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createLocaleConfig()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createApplication()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createApplicationFactory()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createDescription()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createDisplayName()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createIcon()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createAttributeName()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createAttributeExtension()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createAttribute()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createComponentType()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createComponentClass()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createPropertyExtension()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createProperty()));
        // A ComponentExtension is itself among the candidates, so extensions can be nested inside
        // extensions.
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createComponentExtension()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createComponent()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createConverter()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createFacesContextFactory()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createLifecycleFactory()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createRenderKitFactory()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createFactory()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createMapEntry()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createMapEntries()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createNullValue()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createValue()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createListEntries()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createManagedProperty()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createManagedBean()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createRedirect()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createNavigationCase()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createNavigationRule()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createReferencedBean()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createSupportedComponentType()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createSupportedComponentClass()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createRendererExtension()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createRenderer()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createRenderKit()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createPhaseListener()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createLifecycle()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createValidator()));
        // Even a whole FacesConfig object is offered as a contents child.
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponentExtension_Contents(),
                FacesConfigFactory.eINSTANCE.createFacesConfig()));
    }

    /**
     * getString and getImage both resolve their keys through this locator, the edit plugin's
     * shared instance.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        return FacesConfigEditPlugin.INSTANCE;
    }

    /**
     * Loads a class by name for the cached field used in notifyChanged.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError
            // with the same message, so callers need not declare or catch it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
