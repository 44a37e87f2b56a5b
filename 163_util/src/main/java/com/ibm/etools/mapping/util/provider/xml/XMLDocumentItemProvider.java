package com.ibm.etools.mapping.util.provider.xml;

import com.ibm.etools.emf.edit.provider.IEditingDomainItemProvider;
import com.ibm.etools.emf.edit.provider.IItemLabelProvider;
import com.ibm.etools.emf.edit.provider.IItemPropertySource;
import com.ibm.etools.emf.edit.provider.IStructuredItemContentProvider;
import com.ibm.etools.emf.edit.provider.ITreeItemContentProvider;
import com.ibm.etools.mapping.util.MappingUtilPlugin;
import com.ibm.etools.xml.XMLComment;
import com.ibm.etools.xml.XMLDocType;
import com.ibm.etools.xml.XMLDocument;
import com.ibm.etools.xml.XMLNode;
import com.ibm.etools.xml.XMLProcessingInstruction;
import com.ibm.etools.xml.XMLText;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Provider for whole documents. A document shows a file icon and is labelled with its file name,
 * without path or extension.
 */
public class XMLDocumentItemProvider extends XMLDocumentFragmentItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";
/**			  		Namespace: 	documentItemProvider
 * Constructs an Item Provider for the specified object.
 *
 *						Extension: 	Init Section
 */
public XMLDocumentItemProvider(XMLItemProviderAdapterFactory adapterFactory) {
	super(adapterFactory);
}

/**			  		Namespace: 	documentItemProvider
 * Returns the image associated with the specified object. If there is no
 * image, then it returns the image associated with this type. 
 *
 *						Extension: 	Type Section
 */
public Object getImage(Object object) {
    return MappingUtilPlugin.getMappingUtilImage("icons/XMLFile.gif");
}

/**			  		Namespace: 	documentItemProvider
 * Returns the label text for the specified object.
 *
 *						Extension: 	Type Section
 */
public String getText(Object object) {
    if (object instanceof XMLDocument) {
        // A name such as "schemas/order.xml" gives the label "order".
        IPath path = new Path(((XMLDocument) object).getName());
        return path.removeFileExtension().lastSegment();
    }
    return MappingUtilPlugin.getMappingUtilString("_UI_FILE_NOT_FOUND") + ((XMLDocument) object).getName();
}

/**			  		Namespace: 	documentItemProvider
 *  
 * Shadows the inherited getChildren behavior.
 *  
 * PRE: none <br>
 * <ol> <li> Shadow behavior is used to remove comments, processing instructions,
 *		doctypes and text from the documents children.
 *	</ol> 
 *  POST: none
 *
 *						Extension: 	Shadow Section
 */
public Collection getChildren(Object entry)
{
	// Processing instructions, comments, the doctype and text nodes are dropped, so only
	// structural nodes appear in the tree. The remaining nodes keep their order. A new Vector is
	// returned on each call, and a document with no children gives an empty collection.
	Vector runningList = new Vector();
	for (Iterator entries = ((XMLDocument) entry).getChildren().iterator();entries.hasNext();)
	{
		XMLNode next = (XMLNode) entries.next();
		if (!(next instanceof XMLProcessingInstruction) && !(next instanceof XMLComment) && !(next instanceof XMLDocType) && !(next instanceof XMLText))
			runningList.addElement(next);
		
	}
	return runningList;
}

}
