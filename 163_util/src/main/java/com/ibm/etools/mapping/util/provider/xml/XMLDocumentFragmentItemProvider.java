package com.ibm.etools.mapping.util.provider.xml;

import com.ibm.etools.emf.edit.provider.IEditingDomainItemProvider;
import com.ibm.etools.emf.edit.provider.IItemLabelProvider;
import com.ibm.etools.emf.edit.provider.IItemPropertySource;
import com.ibm.etools.emf.edit.provider.IStructuredItemContentProvider;
import com.ibm.etools.emf.edit.provider.ITreeItemContentProvider;

/**
 * Display is blank here as well: no image and an empty label. Children handling is inherited from
 * the composite provider.
 */
public class XMLDocumentFragmentItemProvider extends XMLCompositeItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";
/**			  		Namespace: 	documentFragmentItemProvider
 * Constructs an Item Provider for the specified object.
 *
 *						Extension: 	Init Section
 */
public XMLDocumentFragmentItemProvider(XMLItemProviderAdapterFactory adapterFactory) {
	super(adapterFactory);
}

/**			  		Namespace: 	documentFragmentItemProvider
 * Returns the image associated with the specified object. If there is no
 * image, then it returns the image associated with this type. 
 *
 *						Extension: 	Type Section
 */
public Object getImage(Object object) {
    // Returns null, so a fragment shows no icon.
    return null;
}

/**			  		Namespace: 	documentFragmentItemProvider
 * Returns the label text for the specified object.
 *
 *						Extension: 	Type Section
 */
public String getText(Object object) {
    return "";
}

}
