/*
 * Adapts Component model objects for EMF editors: an editable id property, eight child references
 * shown in trees, a label built from the id, a fixed icon, and one creatable child type per child
 * reference. The descriptor and reference lists are built lazily on the first call and cached in
 * inherited fields. Notifications for feature IDs 0 through 8 are forwarded directly to listeners,
 * and all others go to the superclass.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.Component;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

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

public class ComponentItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
    public ComponentItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * The list is built only while the inherited field is null; the superclass call creates the
     * empty list before the id descriptor is added to it.
     */
    @Override
    public List getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
            addIdPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * Adds a settable id descriptor that uses the root of the composed adapter factory, so the
     * adapter factory given to the constructor must be a ComposeableAdapterFactory.
     */
    protected void addIdPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getString("_UI_Component_id_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Component_id_feature",
                        "_UI_Component_type"), FacesConfigPackage.eINSTANCE.getComponent_Id(), true,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * Registers the eight child references once; the tree groups a Component's children by these
     * features in the order listed.
     */
    @Override
    public Collection getChildrenReferences(Object object) {
        if (childrenReferences == null) {
            super.getChildrenReferences(object);
            childrenReferences.add(FacesConfigPackage.eINSTANCE.getComponent_Description());
            childrenReferences.add(FacesConfigPackage.eINSTANCE.getComponent_DisplayName());
            childrenReferences.add(FacesConfigPackage.eINSTANCE.getComponent_Icon());
            childrenReferences.add(FacesConfigPackage.eINSTANCE.getComponent_ComponentType());
            childrenReferences.add(FacesConfigPackage.eINSTANCE.getComponent_ComponentClass());
            childrenReferences.add(FacesConfigPackage.eINSTANCE.getComponent_Attribute());
            childrenReferences.add(FacesConfigPackage.eINSTANCE.getComponent_Property());
            childrenReferences.add(FacesConfigPackage.eINSTANCE.getComponent_ComponentExtension());
        }
        return childrenReferences;
    }

    /**
     * Delegates unchanged, so which reference a given child belongs to is decided by the
     * superclass from the references listed above.
     */
    @Override
    protected EReference getChildReference(Object object, Object child) {
        return super.getChildReference(object, child);
    }

    @Override
    public Object getImage(Object object) {
        return getResourceLocator().getImage("full/obj16/Component");
    }

    /**
     * A Component with id "main" is labelled with the type string, a space, then "main"; a null or
     * empty id yields the type string alone.
     */
    @Override
    public String getText(Object object) {
        String id = ((Component) object).getId();
        return id == null || id.length() == 0 ? getString("_UI_Component_type") : new StringBuffer(getString("_UI_Component_type")).append(" ").append(id).toString();
    }

    /**
     * Lazily cached Component class, filled by classForName on the first notification.
     */
    static Class componentClass;

    @Override
    public void notifyChanged(Notification notification) {
        // Feature IDs are read relative to the Component class; IDs 0 to 8 are fired to listeners
        // as they are and skip the superclass.
        int featureId = notification.getFeatureID(((componentClass == null) ? (componentClass = classForName("com.ibm.etools.jsf.facesconfig.model.Component")) : componentClass));
        switch (featureId) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
            fireNotifyChanged(notification);
            return;
        }
        super.notifyChanged(notification);
    }

    /**
     * Pairs each child reference with one new object of its matching type, in the same order as
     * getChildrenReferences.
     */
    @Override
    protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponent_Description(),
                FacesConfigFactory.eINSTANCE.createDescription()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponent_DisplayName(),
                FacesConfigFactory.eINSTANCE.createDisplayName()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponent_Icon(),
                FacesConfigFactory.eINSTANCE.createIcon()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponent_ComponentType(),
                FacesConfigFactory.eINSTANCE.createComponentType()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponent_ComponentClass(),
                FacesConfigFactory.eINSTANCE.createComponentClass()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponent_Attribute(),
                FacesConfigFactory.eINSTANCE.createAttribute()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponent_Property(),
                FacesConfigFactory.eINSTANCE.createProperty()));
        newChildDescriptors.add(createChildParameter(FacesConfigPackage.eINSTANCE.getComponent_ComponentExtension(),
                FacesConfigFactory.eINSTANCE.createComponentExtension()));
    }

    @Override
    public ResourceLocator getResourceLocator() {
        return FacesConfigEditPlugin.INSTANCE;
    }

    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, keeping its message, so
     * the field initialisation in notifyChanged needs no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
