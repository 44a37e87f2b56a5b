package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.w3c.dom.Element;

/**
 * MSGNamedComponent contains information about the MessageSetFile XSDNamedComponents stored in the Cache. 
 */
public abstract class MSGNamedComponent
	implements IMSGNamedComponent {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static final MsgModelTraceComponent tc = (MsgModelTraceComponentFactory.register(MSGNamedComponent.class, "WBIMessageModel")); //$NON-NLS-1$
	private String fName = ""; //$NON-NLS-1$
	private String fHref = ""; //$NON-NLS-1$
	private String fImagePath;

	/** 
	 * Reference to the MXSDCache.
	 */
	protected MXSDCache fMXSDCache;

	/**
	 * Reference to the xml element.
	 */
	protected Element fElement; 

	/**
	 * List of extensibility elements.
	 */
	private List fExtensibilityElements;

	/**
	 * Constructor.
	 * @param mxsdCache The MXSDCache that contains this MSGNamedComponent.
	 * @param element The XML element.
	 */
	public MSGNamedComponent(MXSDCache mxsdCache, Element element){
		// Name and href are read once here, and a missing attribute becomes an empty string.
		fElement = element;
		fName = fElement.getAttribute("name") != null ? fElement.getAttribute("name") : ""; //$NON-NLS-1$ //$NON-NLS-2$
		fHref = fElement.getAttribute("href") != null ? fElement.getAttribute("href") : ""; //$NON-NLS-1$ //$NON-NLS-2$
		fMXSDCache = mxsdCache;
		// Starts empty and is filled by the extension resolvers after construction.
		fExtensibilityElements = new ArrayList();
	}

	/**
	 * Get the element.
	 * @return the wrapped element.
	 */
	protected Element getElement() {
		return fElement;
	}

	/**
	 * Get the name of the MSGNamedComponent.
	 * @return The name.
	 */
	public String getName() {
		return fName;
	}

	
	/**
	 * Returns true if the IMSGNamedComponet has the same name and target
	 * namespace.
	 * 
	 * @param component the IMSGNamedComponent to check if it has the same name
	 *            and target namespace.
	 * @return true if component has the same name and target namespace
	 */
	public boolean hasNameAndTargetNamespace(IMSGNamedComponent component) {
		MXSDSchemaHelper mxsdSchemaHelper = MXSDSchemaHelper.getInstance();
		return mxsdSchemaHelper.hasNameAndTargetNamespace(this.getName(), this.getTargetNamespace(), component.getName(), component.getTargetNamespace());
	}

	/**
	 * Returns true if the IMSGNamedComponent has the same name and target
	 * namespace.
	 * 
	 * @param targetNS the target namespace of the IMSGNamedComponent to check
	 *            for.
	 * @param name the name of the IMSGNamedComponent to check for.
	 * @return true if the IMSGNamedComponent has the same name and target
	 *         namespace.
	 */
	public boolean hasNameAndTargetNamespace(String targetNS, String name) {
		MXSDSchemaHelper mxsdSchemaHelper = MXSDSchemaHelper.getInstance();
		return mxsdSchemaHelper.hasNameAndTargetNamespace(this.getName(), this.getTargetNamespace(), name, targetNS);
	}

	/**
	 * Get the qualified name. If a prefix is present, it is returned as the qualifier.
	 * @return The qualified name.
	 */
	public String getQName() {
		String prefix = fMXSDCache.getPrefix();
		if (prefix != null){
			// A prefix of "x" with name "Order" gives "x:Order"; a null prefix gives the bare
			// name.
			return prefix + ':' + fName ;
		}
		return fName;
	}

	/**
	 * Get the href of the MSGNamedComponent.
	 * @return The href as String.
	 */
	public String getHref() {
		return fHref;
	}

	/**
	 * Returns the Target Namespace URI.
	 * @return String The Target Namespace URI.
	 */
	public String getTargetNamespaceURI(){
		// For example, namespace "urn:a" with name "Order" gives "urn:a#Order"; with no namespace
		// the result begins with "#".
		return getTargetNamespace() + '#' + getName();
	}

	/**
	 * Get the Target Namespace of the global element.
	 * @return The Target Namespace.
	 */
	public String getTargetNamespace() {
		return fMXSDCache.getTargetNamespace();
	}

	/**
	 * Return the MXSD file href.
	 * @return the mxsd href.
	 */
	public String getMXSDFileHref() {
		return fMXSDCache.getMXSDUri();
	}
	/**
	 * Set the image for the MessageSetNamedComponent.
	 * @param imagePath The path to the image.
	 */
	public void setImage(String imagePath) {
		this.fImagePath = imagePath;
	}

	/**
	 * Loads the EMF object referenced by the href, or returns null if it cannot be loaded.
	 * @param resourceSet The resource set to load from.
	 */
	public final EObject getEMFObject(ResourceSet resourceSet) {
	  try{
	    // Any failure in parsing the URI or loading it is traced and turned into null rather than
	    // thrown.
	    if (resourceSet == null) return null;
	  	URI xsdUri = URI.createURI(fHref);
		return resourceSet.getEObject(xsdUri, true);
	  }catch(Exception ex){
		tc.info("getEMFObject(), Error loading EMF uri " + fHref, new Object[]{ex});   //$NON-NLS-1$
	  }
	  return null;	
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent#getMXSDCache()
	 */
	public IMXSDCache getMXSDCache() {
		return fMXSDCache;
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent#isChameleonNamespaceComponent(com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent)
	 */
	public boolean isChameleonNamespaceComponent(IMSGNamedComponent goodTargetNamespaceComponent){
		// The other component counts as chameleon only if it has no target namespace and its
		// schema file is one that this component's schema includes.
		if ("".equals(goodTargetNamespaceComponent.getTargetNamespace())){ //$NON-NLS-1$
			String targetNSComponenetMXSDFileUri = goodTargetNamespaceComponent.getMXSDFileHref();
			// A missing href means the component cannot be chameleon.
			if (targetNSComponenetMXSDFileUri != null){
				List includesVector = this.getMXSDCache().getIncludes();
				for (Iterator includeVectorItr = includesVector.iterator(); includeVectorItr.hasNext(); ){
					String include = (String)includeVectorItr.next();
					if (targetNSComponenetMXSDFileUri.equals(include)){
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Returns the Target Namespace URI.
	 */
	public String toString() {
		return this.getTargetNamespaceURI();
	}

	/**
	 * Returns the image path.
	 * @return the image path.
	 */
	public String getImagePath() {
		return fImagePath;
	}
	
	/**
	 * Get the list of extensibility elements.
	 * @return the list of extensibility elements.
	 */
	public List getExtensibilityElements(){
		// Returns the live list, so callers add to it in place, as the resolve step in the
		// extensions does.
		return fExtensibilityElements;
	}
	
}
