package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.coremodel.MRMessage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.w3c.dom.Element;

public class MRMessageCache extends MSGNamedComponent {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor.
	 * @param mxsdCache The MXSDCache.
	 * @param element The XML element.
	 */
	public MRMessageCache(MXSDCache mxsdCache, Element element) {
		super(mxsdCache, element);
		// Icon path relative to the plugin, used when the message is displayed.
		this.setImage("icons/full/obj16/msg_obj.gif"); //$NON-NLS-1$
	}

	/**
	 * Returns the global element declaration with the same name and target namespace as this message.
	 * @return ElementDeclarationCache
	 */
	public ElementDeclarationCache getElementDeclaration() {
		// A message is matched to the global element with the same name in the same namespace; the
		// result may be null.
		return ((MessageSetCache) fMXSDCache.getMessageSetCache()).getGlobalElementDeclaration(this.getTargetNamespace(), this.getName());
	}
	
	/**
	 * Get the corresponding MRMessage EMF Object,
	 * from the MessageSetCacheFile. Return null if 
	 * one is not found.
	 * @param resourceSet
	 * @return MRMessage
	 */
	public MRMessage getMRMessageObject(ResourceSet resourceSet){
	  // Returns null if the href cannot be loaded or points to something other than a message.
	  EObject emfObject = super.getEMFObject(resourceSet);
	  if (emfObject instanceof MRMessage){
		return (MRMessage)emfObject;
	  }
	  return null;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent#getQName()
	 */
	public String getQName() {
		// Messages never carry the namespace prefix that the base class would add.
		return super.getName();
	}

}
