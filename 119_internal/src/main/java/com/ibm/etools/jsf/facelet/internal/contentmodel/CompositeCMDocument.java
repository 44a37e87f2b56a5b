/*
 * Supplies a fixed content model for the composite-component tag namespace: a namespace with a
 * constant prefix and URI, and one map of eleven element declarations whose allowed attributes are
 * filled in when the map is built. Callers ask the document for its namespace or elements, then
 * look up declarations by their prefixed names. Both the namespace and the element map are static,
 * so every instance returns the same objects, and a change made to a declaration through one
 * instance is seen through all.
 */
package com.ibm.etools.jsf.facelet.internal.contentmodel;

import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamespace;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMDataTypeImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMElementDeclarationImpl;

/**
 * Every method returns a constant or one of the two static fields; the document keeps no
 * per-instance state.
 */
public class CompositeCMDocument implements CMDocument  {
    /**
     * Namespace returned by getNamespace; its prefix matches the prefix built into every element
     * name below, so the two must change together.
     */
    static CMNamespace namespace = new CMNamespace () {
        public String getPrefix() {
            return  "composite"; //$NON-NLS-1$
        }
        public String getURI() {
            return "http://java.sun.com/jsf/composite"; //$NON-NLS-1$
        }
    
    public String getNodeName() {
        return "";
    }
    // Fixed node-type code; the namespace in CompositeComponentCMDocument returns the same value,
    // while both documents return a different one.
    public int getNodeType(){
        return 8;
    }
    // No properties are exposed: getProperty gives null for every name, and supports agrees by
    // answering false.
    public Object getProperty(String propertyName) {
        return  null;
    }
    public boolean supports(String propertyName) {
        return false;
    }

}; 

    /**
     * Built once when the class is initialized. Each declaration is created with its full prefixed
     * name, so lookups must include the prefix.
     */
    static CMNamedNodeMap elements = new CMNamedNodeMap() {
    	CMElementDeclarationImpl eInterface = new FaceletsCMElementDeclarationImpl(null,"composite:interface"); //$NON-NLS-1$
    	CMElementDeclarationImpl eImplementation = new FaceletsCMElementDeclarationImpl(null,"composite:implementation");  //$NON-NLS-1$
    	CMElementDeclarationImpl eAttribute = new FaceletsCMElementDeclarationImpl(null,"composite:attribute");  //$NON-NLS-1$
    	CMElementDeclarationImpl eFacet = new FaceletsCMElementDeclarationImpl(null,"composite:facet");  //$NON-NLS-1$
    	CMElementDeclarationImpl eRenderFacet = new FaceletsCMElementDeclarationImpl(null,"composite:renderFacet");  //$NON-NLS-1$
    	CMElementDeclarationImpl eInsertFacet = new FaceletsCMElementDeclarationImpl(null,"composite:insertFacet");  //$NON-NLS-1$
    	CMElementDeclarationImpl eInsertChildren = new FaceletsCMElementDeclarationImpl(null,"composite:insertChildren");  //$NON-NLS-1$
    	CMElementDeclarationImpl eActionSource = new FaceletsCMElementDeclarationImpl(null,"composite:actionSource");  //$NON-NLS-1$
    	CMElementDeclarationImpl eValueHolder = new FaceletsCMElementDeclarationImpl(null,"composite:valueHolder");  //$NON-NLS-1$
    	CMElementDeclarationImpl eEditableValueHolder = new FaceletsCMElementDeclarationImpl(null,"composite:editableValueHolder");  //$NON-NLS-1$
    	CMElementDeclarationImpl eExtension = new FaceletsCMElementDeclarationImpl(null,"composite:extension");  //$NON-NLS-1$
    	// Array order fixes the indexes used by item: index 0 is the interface element and index
    	// 10 the extension element, and getLength reports eleven.
    	CMElementDeclaration[] e = {
    			eInterface,
    			eImplementation,
    			eAttribute,
    			eFacet,
    			eRenderFacet,
    			eInsertFacet,
    			eInsertChildren,
    			eActionSource,
    			eValueHolder,
    			eEditableValueHolder,
    			eExtension
    	};//composite:interface
        {
        	// This initializer block must stay below the fields it uses, since instance
        	// initializers run in textual order and the declarations must exist before attributes
        	// are added. The array holds the same objects, so the attributes are visible through
        	// it too. One CDATA type is shared by every attribute.
        	CMDataType cdataType = new CMDataTypeImpl(CMDataType.CDATA,""); //$NON-NLS-1$
			// The interface element takes only optional attributes.
			eInterface.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("name",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eInterface.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("componentType",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eInterface.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("displayName",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eInterface.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("preferred",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eInterface.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("expert",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eInterface.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("shortDescription",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			//composite:attribute
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("name",CMAttributeDeclaration.REQUIRED,cdataType)); //$NON-NLS-1$
			// For the attribute element only name, added just above, is required; the rest are
			// optional, including the one named required, which is itself just a CDATA value.
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("targets",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("default",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("displayName",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("required",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("preferred",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("expert",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("shortDescription",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("method-signature",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eAttribute.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("type",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			//composite:facet
			eFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("name",CMAttributeDeclaration.REQUIRED,cdataType)); //$NON-NLS-1$
			// As with the attribute element, only name is required on facet.
			eFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("displayName",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("preferred",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("expert",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("shortDescription",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			eFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("required",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			//composite:renderFacet
			eRenderFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("name",CMAttributeDeclaration.REQUIRED,cdataType)); //$NON-NLS-1$
			// renderFacet and insertFacet both take a required name and an optional required flag,
			// nothing more.
			eRenderFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("required",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			//composite:insertFacet
			eInsertFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("name",CMAttributeDeclaration.REQUIRED,cdataType)); //$NON-NLS-1$
			eInsertFacet.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("required",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			//composite:valueHolder
			eValueHolder.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("name",CMAttributeDeclaration.REQUIRED,cdataType)); //$NON-NLS-1$
			// valueHolder, editableValueHolder and actionSource share one shape: required name,
			// optional targets.
			eValueHolder.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("targets",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			//composite:editableValueHolder
			eEditableValueHolder.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("name",CMAttributeDeclaration.REQUIRED,cdataType)); //$NON-NLS-1$
			eEditableValueHolder.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("targets",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
			//composite:actionSource
			eActionSource.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("name",CMAttributeDeclaration.REQUIRED,cdataType)); //$NON-NLS-1$
			// After this last entry, implementation, insertChildren and extension have been given
			// no attributes at all.
			eActionSource.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("targets",CMAttributeDeclaration.OPTIONAL,cdataType)); //$NON-NLS-1$
        }

        public int getLength() {
            return e.length;
        }

        // Linear, case-sensitive search by exact name: "composite:facet" matches the entry at
        // index 3, while "facet" or "Composite:facet" matches nothing and gives null.
        public CMNode getNamedItem(String nodeName) {
            for (int i = 0; i < e.length; i++)
                if (e[i].getNodeName().equals(nodeName)) {
                    return e[i];
                }
            return null;
        }

        // No range check: an index outside 0 to 10 raises ArrayIndexOutOfBoundsException.
        public CMNode item(int index) {
            return e[index];
        }

		public Iterator iterator() {
			// Walks a fixed-size list view of the array in index order; remove is not supported.
			return Arrays.asList(e).iterator();
		}
};

    /**
     * Returns the shared static map itself.
     */
    public CMNamedNodeMap getElements() {
        return elements;
    }

    /**
     * No entities are declared; callers get null rather than an empty map and must check for it.
     */
    public CMNamedNodeMap getEntities() {
        return null;
    }

    public CMNamespace getNamespace() {
        return namespace;
    }

    public String getNodeName() {
        return "";
    }

    public int getNodeType() {
        return 4;
    }

    /**
     * As with the namespace, no properties are exposed.
     */
    public Object getProperty(String propertyName) {
        return  null;
    }

    public boolean supports(String propertyName) {
        return false;
    }


}
