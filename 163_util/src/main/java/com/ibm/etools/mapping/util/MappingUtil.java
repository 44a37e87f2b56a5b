package com.ibm.etools.mapping.util;

import com.ibm.etools.contentmodel.CMDocument;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNode;
import com.ibm.etools.contentmodel.modelqueryimpl.ModelQueryImpl;
import com.ibm.etools.contentmodel.mofimpl.DTDImpl;
import com.ibm.etools.contentmodel.mofimpl.XSDImpl;
import com.ibm.etools.contentmodel.utilbase.DOMContentBuilderImpl;
import com.ibm.etools.dtd.DTDFile;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.MappingRoot;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.xml.XMLDocument;
import com.ibm.etools.xml.XMLElement;
import com.ibm.etools.xml.XMLNode;
import com.ibm.etools.xml.util.XMLModelQueryImpl;
import com.ibm.etools.xml.util.XMLUtil;
import com.ibm.etools.xmlschema.XSDFile;
import com.ibm.etools.xmlschema.XSDObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MappingUtil {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";

	public static RefObject getSchemaOrigin(XMLNode xmlNode) {
		// The origin of the node is assumed to be a CMNode whose notifier
		// is a RefObject; anything else yields null.
		RefObject refObject = null;
		try {
			CMNode cmNode = (CMNode) xmlNode.getOrigin();
			if (cmNode != null) {
				// Any failure here, including a failed cast, is swallowed and reported as null.
				refObject = (RefObject) (Object) XMLUtil.getNotifier(cmNode);
			}
		} catch (Exception e) {
			refObject = null;
		}
		return refObject;
	}
	public static Object getFirstCollectionItem(Collection aCollection) {
		Iterator iter = aCollection.iterator();
		if (iter.hasNext()) {
			return iter.next();
		}
		return null;
	}
	
	/**
	 * Walks the collection in iteration order; a negative or too-large index returns null.
	 */
	public static Object getCollectionItem(Collection aCollection,
										   int anIndex) {
		Iterator iter = aCollection.iterator();
		int i = 0;
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (i++ == anIndex) {
				return obj;
			}
		}
		return null;
	}
	
	public static ArrayList createArrayList(Object oneObject) {
		ArrayList list = new ArrayList();
		list.add(oneObject);
		return list;
	}

	public static ArrayList createArrayList(Object oneObject, Object anotherObject) {
		ArrayList list = new ArrayList();
		list.add(oneObject);
		list.add(anotherObject);
		return list;
	}

	public static Mapping getMapping(MappingRoot mappingRoot, RefObject topNode) {
		// Returns only the first mapping for the node, or null when there is none.
		return (Mapping)getFirstCollectionItem(mappingRoot.getMappings(topNode));
	}

	public static XMLDocument generateXMLDocument(RefObject rootModel, String rootElementName, String fileLocation) throws Exception {
		// Now we will generate an XMLDocument from it
		CMDocument cmDoc = null;
		String rootName = null;
		if ( (Object) rootModel instanceof DTDFile ) {
			cmDoc = DTDImpl.buildCMDocument((DTDFile) (Object) rootModel);
			rootName = rootElementName;
		} else {
			if ( (Object) rootModel instanceof XSDFile ) {
				cmDoc = XSDImpl.buildCMDocument((XSDFile) (Object) rootModel);
				// XSD root names are URL-encoded, DTD names are not; any other model leaves cmDoc
				// and rootName null.
				rootName = URLEncoder.encode(rootElementName);
			}
		}
		XMLDocument doc = XMLUtil.buildXMLDocument(cmDoc, rootName, fileLocation, 1, true);
		// Set the XMLDocument's original name to be the root element name instead of the root name (eg for dtd)
		doc.setName(rootElementName);
		((XMLNode)doc).setOrigin(cmDoc);

		// Register the content model in the cache under the resolved grammar URI.
		XMLModelQueryImpl modelQuery =XMLModelQueryImpl.getModelQuery(doc);
		// The content model is cached under the grammar URI resolved from the built name, so later
		// lookups get this cmDoc.
		String uri = modelQuery.resolveGrammarURI(doc, null, rootName);
		((ModelQueryImpl) modelQuery).getCMDocumentManager().getCMDocumentCache().putCMDocument(uri,cmDoc);
		return doc;
	}

	/**
	 * Builds the missing content for an XMLDocument based on its associated contentModel.
	 * @param xmlDoc the XMLDocument for which we need to build content
	 */
	public static void buildXMLModel(XMLDocument xmlDoc) {

		if ( xmlDoc != null ) {

			// Content is built only when the document has orphans; the first orphan is taken to be
			// the root element.
			List orphans = ((XMLNode)xmlDoc).getOrphanList();

			if ( !orphans.isEmpty() ) {
				try {
					DOMContentBuilderImpl builder = new DOMDynamicContentBuilderImpl(xmlDoc);
					builder.setProperty("buildBlankTextNodes","true");


					XMLElement rootElement = (XMLElement)orphans.get(0);
					CMDocument cmDocument =  (CMDocument) ((XMLNode)xmlDoc).getOrigin();	// get content model for document
					CMElementDeclaration cmElementDecl = (CMElementDeclaration) rootElement.getOrigin(); 

					if ((cmDocument != null) && (cmElementDecl != null)) {
						String rootName = xmlDoc.getName();

						// Encodes the name as generateXMLDocument did for XSD, so both sides use
						// the same root name.
						if ((Object) XMLUtil.getNotifier(cmDocument) instanceof XSDObject) {
							// roots built from an XSD are URL encoded
							rootName = URLEncoder.encode(xmlDoc.getName());
						}

						XMLUtil.createDefaultRootContent(cmDocument,cmElementDecl, builder,rootName);

					}
				} catch (Exception e) {

					// errors while building the content are ignored
				}
			}
		}
	}
}
