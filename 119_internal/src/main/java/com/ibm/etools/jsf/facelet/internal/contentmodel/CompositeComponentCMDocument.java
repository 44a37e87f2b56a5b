/*
 * Supplies a content model for the tags of one composite component, using the prefix and URI given
 * to the constructor as its namespace. Each element lookup builds a new declaration, combining
 * three common optional attributes with the attributes FaceletsUtil reports for the component's
 * library and name in the project. Only lookup by name yields declarations. The nested map and
 * namespace read the outer fields when they are called, not when they are created.
 */
package com.ibm.etools.jsf.facelet.internal.contentmodel;

import com.ibm.etools.jsf.facelet.internal.util.FaceletsUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamespace;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMAttributeDeclarationImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMDataTypeImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMElementDeclarationImpl;

public class CompositeComponentCMDocument implements CMDocument{
    /**
     * Set by the constructor and read by the nested map and namespace on every call.
     */
    private IProject project = null;
	private String uri = null;
	private String prefix = null;
	private String libraryName = null;
	private String componentName = null;
	/**
	 * One CDATA type shared by every attribute declaration this document creates.
	 */
	private CMDataType cdataType = new CMDataTypeImpl(CMDataType.CDATA,""); //$NON-NLS-1$
	/**
	 * The id, rendered and binding declarations are single objects reused in every element
	 * declaration that getNamedItem builds.
	 */
	private CMAttributeDeclaration idAttribute = new CMAttributeDeclarationImpl("id",CMAttributeDeclaration.OPTIONAL,cdataType); //$NON-NLS-1$
	private CMAttributeDeclaration renderedAttribute = new CMAttributeDeclarationImpl("rendered",CMAttributeDeclaration.OPTIONAL,cdataType); //$NON-NLS-1$
	private CMAttributeDeclaration bindingAttribute = new CMAttributeDeclarationImpl("binding",CMAttributeDeclaration.OPTIONAL,cdataType); //$NON-NLS-1$
    public CompositeComponentCMDocument(IProject project,String uri,String prefix,String libName,String compName){
    	this.project = project;
    	this.uri = uri;
    	this.prefix = prefix;
    	this.libraryName = libName;
    	this.componentName = compName;
    }
    
    /**
     * Created by a field initializer before the constructor body assigns project and the names;
     * this works because those fields are read only when getNamedItem runs.
     */
    CMNamedNodeMap elements = new CMNamedNodeMap() {

        public int getLength() {
            return 1;
        }

        public CMNode getNamedItem(String nodeName) {
        	// builds a declaration for any name, with the common attributes plus those declared by the composite
        	CMElementDeclarationImpl e = new FaceletsCMElementDeclarationImpl(null,nodeName);
			e.getAttributeMap().put(idAttribute);
			e.getAttributeMap().put(renderedAttribute);
			e.getAttributeMap().put(bindingAttribute);
			// The component's declared attributes are fetched again on every lookup, with nothing
			// cached here.
			List<CompositeAttributeInfo> attributesOfComposite = FaceletsUtil.getAttributesOfComposite(project, libraryName, componentName);
			Iterator<CompositeAttributeInfo> iterator = attributesOfComposite.iterator();
			while(iterator.hasNext()){
				CompositeAttributeInfo attributeInfo = iterator.next();
				// For example, an attribute whose isRequired is true is declared REQUIRED and any
				// other is OPTIONAL; all get the shared CDATA type.
				e.getAttributeMap().put(new CMAttributeDeclarationImpl(attributeInfo.getName(),attributeInfo.isRequired() ? CMAttributeDeclaration.REQUIRED : CMAttributeDeclaration.OPTIONAL,cdataType));
			}
			return e;
        }

        // Enumeration yields nothing: item and iterator both return null, so callers must use
        // getNamedItem.
        public CMNode item(int index) {
            return null;
        }

		public Iterator iterator() {
			return null;
		}

    };

    /**
     * Prefix and URI come from the constructor; the other members return the same constants as the
     * static namespace in CompositeCMDocument.
     */
    CMNamespace namespace = new CMNamespace() {
        public String getPrefix() {
            return  prefix;
        }

        public String getURI() {
            return uri;
        }

        public String getNodeName() {
            return "";
        }

        public int getNodeType() {
            return 8;
        }

        public Object getProperty(String propertyName) {
            return  null;
        }

        public boolean supports(String propertyName) {
            return false;
        }};

    public CMNamedNodeMap getElements() {
        return elements;
    }

    public CMNamedNodeMap getEntities() {
        // No entities are declared; callers get null and must check for it.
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

    public Object getProperty(String propertyName) {
        return  null;
    }

    public boolean supports(String propertyName) {
        return false;
    }
}
