package com.ibm.etools.mapping.util.provider.xml;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.UnexecutableCommand;
import com.ibm.etools.contentmodel.CMContent;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNode;
import com.ibm.etools.emf.edit.provider.IEditingDomainItemProvider;
import com.ibm.etools.emf.edit.provider.IItemLabelProvider;
import com.ibm.etools.emf.edit.provider.IItemPropertySource;
import com.ibm.etools.emf.edit.provider.IStructuredItemContentProvider;
import com.ibm.etools.emf.edit.provider.ITreeItemContentProvider;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefReference;
import com.ibm.etools.mapping.util.MappingUtilPlugin;
import com.ibm.etools.mapping.util.command.AddElementChildrenCommand;
import com.ibm.etools.xml.XMLAttribute;
import com.ibm.etools.xml.XMLComment;
import com.ibm.etools.xml.XMLComposite;
import com.ibm.etools.xml.XMLDocType;
import com.ibm.etools.xml.XMLDocument;
import com.ibm.etools.xml.XMLElement;
import com.ibm.etools.xml.XMLNode;
import com.ibm.etools.xml.XMLPackage;
import com.ibm.etools.xml.XMLProcessingInstruction;
import com.ibm.etools.xml.XMLText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Provider for elements. An element's tree children are its attributes first, followed by its
 * child nodes.
 */
public class XMLElementItemProvider extends XMLCompositeItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";
/**			  		Namespace: 	elementItemProvider
 * Constructs an Item Provider for the specified object.
 *
 *						Extension: 	Init Section
 */
public XMLElementItemProvider(XMLItemProviderAdapterFactory adapterFactory) {
	super(adapterFactory);
}

/**			  		Namespace: 	elementItemProvider
 * Ensure that a set of property descriptors is present.
 *
 *						Extension: 	Type Section
 */
public List getPropertyDescriptors(Object object) {
    // Descriptors are built once by the superclass on the first call, then the cached list is
    // reused.
    if (itemPropertyDescriptors == null) {
	    super.getPropertyDescriptors(object);
    }
    
	// Return the descriptors.
	return itemPropertyDescriptors;
}

/**			  		Namespace: 	elementItemProvider
 *  
 * Shadows the default behavior of itemProvider.
 *  
 * PRE: none <br>
 * <ol> <li> Shadow behavior is used to remove comments, processing instructions
 *		and only display attributes if it is not the top level element.
 *	</ol> 
 *  POST: none
 *
 *						Extension: 	Shadow Section
 */
public Collection getChildren(Object entry)
{
	List runningList = new ArrayList();
	XMLElement parent = (XMLElement) entry;
	
	// Filtering applies only to the root element, whose parent is the document. Nested elements
	// show every attribute.
	if (((XMLElement) entry).getXMLParent() instanceof XMLDocument)
	{
		// only add the interesting attributes ("xmlns" and "xsi:" are well known
		// prefixes, and given what we know their values must be to be valid xml, we
		// don't show them to the user.
		for (Iterator it = parent.getXMLAttributes().iterator();it.hasNext();)
		{
			XMLAttribute next = (XMLAttribute) it.next();
			String name = next.getName(); 
			// Matching is by prefix, so any name starting with "xmlns" (including "xmlns:p") or
			// "xsi:" is hidden. Attribute names must not be null.
			if (!name.startsWith("xmlns") && !name.startsWith("xsi:"))
				runningList.add(next);
		}
	}
	else
		runningList.addAll(parent.getXMLAttributes());

	// Child nodes are added after the attributes. Comments, processing instructions, doctypes and
	// text are dropped, so text content never appears as a tree child.
	for (Iterator entries = ((XMLComposite) entry).getChildren().iterator();entries.hasNext();)
	{
		XMLNode next = (XMLNode) entries.next();
		if (!(next instanceof XMLProcessingInstruction) && !(next instanceof XMLComment) && !(next instanceof XMLDocType) && !(next instanceof XMLText))
			runningList.add(next);
		
	}
        return runningList;
}


/**			  		Namespace: 	elementItemProvider
 * Create a new remove command.
 *
 *						Extension: 	Add Section
 */
protected Command createRemoveCommand(
	com.ibm.etools.emf.edit.domain.EditingDomain domain,
	RefObject refObject,
	RefReference refReference,
	Collection objects) {
    // Removing through the attributes reference gives an unexecutable command, so attributes
    // cannot be removed from the tree. Removal through any other reference uses the default
    // command.
    if (refReference != ((XMLElement) refObject).ePackageXML().getXMLElement_XMLAttributes()) {
        return super.createRemoveCommand(domain, refObject, refReference, objects);
    }
    return UnexecutableCommand.INSTANCE;
}

/**			  		Namespace: 	elementItemProvider
 * Create a new add command.
 *
 *						Extension: 	Add Section
 */
protected Command createAddCommand(
	com.ibm.etools.emf.edit.domain.EditingDomain domain,
	RefObject refObject,
	RefReference refReference,
	Collection objects,
	int index) {
	// Every add goes through AddElementChildrenCommand, whatever the reference, and the index is
	// passed on unchanged.
	return new AddElementChildrenCommand(domain, refObject, refReference, objects, index);
}

/**			  		Namespace: 	elementItemProvider
 * Returns the references through which children can be added to the
 * specified object: its attributes and its child nodes.
 *
 *						Extension: 	Add Section
 */
public Collection getChildrenReferences(Object object) {
    // Attributes come first here, matching the order in which getChildren lists them.
    Collection references = new ArrayList();
    XMLPackage xmlPackage = ((XMLElement) object).ePackageXML();
    references.add(xmlPackage.getXMLElement_XMLAttributes());
    references.add(xmlPackage.getXMLComposite_Children());
    return references;
}

/**			  		Namespace: 	elementItemProvider
 * Returns the image associated with the specified object. If there is no
 * image, then it returns the image associated with this type. 
 *
 *						Extension: 	Type Section
 */
public Object getImage(Object object) {
  // The icon follows the declaration's occurrence bounds. Min 0 with max 1 is optional; min 0 with
  // any other max is zero-or-more; min 1 with max 1 is plain; min 1 with any other max is
  // one-or-more. An element with no declaration origin, or with a min above 1, gets the plain
  // icon. The origin must be a CMNode or null.
  CMNode node = (CMNode) ((XMLNode) object).getOrigin();
  if (node instanceof CMElementDeclaration) 
{
  	CMContent childContent = (CMContent) ((CMElementDeclaration) node);
  	if (childContent.getMinOccur() == 0) {
  		if (childContent.getMaxOccur() == 1) {
  			return MappingUtilPlugin.getMappingUtilImage("icons/optionalelement.gif");
  		}
  		else {
  			return MappingUtilPlugin.getMappingUtilImage("icons/zeroormoreelement.gif");		
  		}
  	}
  	else if (childContent.getMinOccur() == 1) {
  		if (childContent.getMaxOccur() == 1) {
       		return MappingUtilPlugin.getMappingUtilImage("icons/element.gif");
        }
        else {
        	return MappingUtilPlugin.getMappingUtilImage("icons/oneormoreelement.gif");
        }
   }
  }
      return MappingUtilPlugin.getMappingUtilImage("icons/element.gif");
}

/**			  		Namespace: 	elementItemProvider
 * Returns the label text for the specified object.
 *
 *						Extension: 	Type Section
 */
public String getText(Object object) {
    return ((XMLElement) object).getName();
}

/**			  		Namespace: 	elementItemProvider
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
    XMLPackage xmlPackage = ((XMLElement) notification.getNotifier()).ePackageXML();
    RefObject feature = notification.getStructuralFeature();
    // Name, attribute and children changes are forwarded directly. Any other feature falls through
    // to the composite and node handling.
    if ((feature == xmlPackage.getXMLElement_Name())
     || (feature == xmlPackage.getXMLElement_XMLAttributes())
     || (feature == xmlPackage.getXMLComposite_Children())) {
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
/*
 * return true if element has text children 
 */
private boolean hasText(XMLElement element) {
	// Returns true as soon as one text child is found. It returns false when the element has no
	// children or none of them is text.
	List children = (List)((XMLComposite)element).getChildren();
 	for (Iterator it = children.iterator(); it.hasNext();) {
 		if (it.next() instanceof XMLText) 
 			return true;
 	}
    return false;	
}
}
