package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.internal.model.topology.DocumentRoot} object.
 */
public class DocumentRootItemProvider
  extends ItemProviderAdapter
  implements	
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource
{
    /**
     * This constructs an instance from a factory.
     */
    public DocumentRootItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     */
    @Override
    public List getPropertyDescriptors(Object object) {
        // No properties of its own are added; the cached list holds only what the superclass
        // supplies.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

        }
        return itemPropertyDescriptors;
    }

    /**
     * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
     * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
     * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
     */
    @Override
    public Collection getChildrenFeatures(Object object) {
        // Only the mixed feature is listed as the tree child, so the topology element is reached
        // through it.
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            childrenFeatures.add(TopologyPackage.eINSTANCE.getDocumentRoot_Mixed());
        }
        return childrenFeatures;
    }

    /**
     * This returns DocumentRoot.gif.
     */
    public Object getImage(Object object) {
        return getResourceLocator().getImage("cview16/DocumentRoot");
    }

    /**
     * This returns the label text for the adapted class.
     */
    public String getText(Object object) {
        return getString("_UI_DocumentRoot_type");
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which
     * it passes to {@link #fireNotifyChanged}.
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        // Feature ID 0 is the mixed content; a change there only refreshes the label. Every other
        // feature goes to the superclass.
        switch (notification.getFeatureID(DocumentRoot.class)) {
            case 0: // mixed content
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
                return;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
     */
    @Override
    protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);

        // The only child offered for creation is a new topology, set through the document root's
        // topology feature.
        newChildDescriptors.add
                (createChildParameter
                     (TopologyPackage.eINSTANCE.getDocumentRoot_IbmPortalTopology(),
                      TopologyFactory.eINSTANCE.createIbmPortalTopology()));
    }

    /**
     * Return the resource locator for this item provider's resources.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        return ModelResourceLocator.INSTANCE;
    }

}
