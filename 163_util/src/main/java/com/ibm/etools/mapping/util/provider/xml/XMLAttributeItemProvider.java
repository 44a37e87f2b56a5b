package com.ibm.etools.mapping.util.provider.xml;

import com.ibm.etools.emf.edit.provider.IEditingDomainItemProvider;
import com.ibm.etools.emf.edit.provider.IItemLabelProvider;
import com.ibm.etools.emf.edit.provider.IItemPropertySource;
import com.ibm.etools.emf.edit.provider.IStructuredItemContentProvider;
import com.ibm.etools.emf.edit.provider.ITreeItemContentProvider;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.mapping.util.MappingUtilPlugin;
import com.ibm.etools.xml.XMLAttribute;
import com.ibm.etools.xml.XMLPackage;

import java.util.List;

/**
 * Item provider for XMLAttribute objects. Each attribute shows a fixed attribute icon and is
 * labelled with its name.
 */
public class XMLAttributeItemProvider extends XMLNodeItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";
			
public XMLAttributeItemProvider(XMLItemProviderAdapterFactory adapterFactory) {
	super(adapterFactory);
}

/**			  		Namespace: 	attributeItemProvider
 * Ensure that a set of property descriptors is present.
 *
 *						Extension: 	Type Section
 */
public List getPropertyDescriptors(Object object) {
    // The superclass builds the descriptors on the first call and caches them in
    // itemPropertyDescriptors. Later calls return that same cached list.
    if (itemPropertyDescriptors == null) {
	    super.getPropertyDescriptors(object);
	}
    
	// Return the descriptors.
	return itemPropertyDescriptors;
}

/**			  		Namespace: 	attributeItemProvider
 * Returns the parent object of the specified object.
 *
 *						Extension: 	Type Section
 */
public Object getParent(Object object) {
    // In the tree, an attribute's parent is its owning element. The object must be an
    // XMLAttribute, otherwise a ClassCastException is thrown.
    return ((XMLAttribute) object).getOwner();
}

/**			  		Namespace: 	attributeItemProvider
 * Returns the image associated with the specified object. If there is no
 * image, then it returns the image associated with this type. 
 *
 *						Extension: 	Type Section
 */
public Object getImage(Object object) {
    return MappingUtilPlugin.getMappingUtilImage("icons/attribute.gif");
}

/**			  		Namespace: 	attributeItemProvider
 * Returns the label text for the specified object.
 *
 *						Extension: 	Type Section
 */
public String getText(Object object) {
    return ((XMLAttribute) object).getName();
}

/**			  		Namespace: 	attributeItemProvider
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
    // Name and value changes go straight to listeners so the label refreshes. Any other feature
    // falls through to the node-level handler. The notifier must be an XMLAttribute.
    XMLPackage xmlPackage = ((XMLAttribute) notification.getNotifier()).ePackageXML();
    RefObject feature = notification.getStructuralFeature();
    if ((feature == xmlPackage.getXMLAttribute_Name())
     || (feature == xmlPackage.getXMLAttribute_Value())) {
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
