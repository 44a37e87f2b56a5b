package com.ibm.etools.mapping.util.provider.xml;

import com.ibm.etools.emf.edit.provider.IEditingDomainItemProvider;
import com.ibm.etools.emf.edit.provider.IItemLabelProvider;
import com.ibm.etools.emf.edit.provider.IItemPropertySource;
import com.ibm.etools.emf.edit.provider.IStructuredItemContentProvider;
import com.ibm.etools.emf.edit.provider.ITreeItemContentProvider;
import com.ibm.etools.xml.XMLComposite;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base provider for nodes that hold children. Children are exposed only through the composite
 * children reference.
 */
public class XMLCompositeItemProvider extends XMLNodeItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";
/**			  		Namespace: 	compositeItemProvider
 * Constructs an Item Provider for the specified object.
 *
 *						Extension: 	Init Section
 */
public XMLCompositeItemProvider(XMLItemProviderAdapterFactory adapterFactory) {
	super(adapterFactory);
}

/**			  		Namespace: 	compositeItemProvider
 * Returns the references through which children can be added to the
 * specified object.
 *
 *						Extension: 	Add Section
 */
public Collection getChildrenReferences(Object object) {
    // Builds a new list on every call, so a caller changing the returned collection affects no one
    // else.
    Collection references = new ArrayList();
    references.add(((XMLComposite) object).ePackageXML().getXMLComposite_Children());
    return references;
}

/**			  		Namespace: 	compositeItemProvider
 * Returns the image associated with the specified object. If there is no
 * image, then it returns the image associated with this type. 
 *
 *						Extension: 	Type Section
 */
public Object getImage(Object object) {
    // This level has no icon and an empty label. Subclasses that need a display override both
    // methods.
    return null;
}

/**			  		Namespace: 	compositeItemProvider
 * Returns the label text for the specified object.
 *
 *						Extension: 	Type Section
 */
public String getText(Object object) {
    return "";
}

/**			  		Namespace: 	compositeItemProvider
 * 
 * Process a notification on this object.  Takes appropriate action, including,
 * but not limited to, notifying affected listeners.
 * 
 * PRE: none
 * <OL>
 *	<LI> Switch will be taken based on notification feature.  Based on
 *		 the result, fireNotifyChanged will be called on the notification.
 * </DL>
 *
 *						Extension: 	Notify Section
 */
public void notifyChanged(com.ibm.etools.emf.notify.Notification notification) {
    // Features are compared by identity with the package's feature object. Only changes to the
    // children list are forwarded as they are; anything else goes to the node-level handler.
    XMLComposite composite = (XMLComposite) notification.getNotifier();
    if (notification.getStructuralFeature()
     == composite.ePackageXML().getXMLComposite_Children()) {
        fireNotifyChanged(
            notification.getNotifier(),
            notification.getEventType(),
            notification.getStructuralFeature(),
            notification.getOldValue(),
            notification.getNewValue(),
            notification.getPosition());
    } else {
        super.notifyChanged(notification);
    }
}

}
