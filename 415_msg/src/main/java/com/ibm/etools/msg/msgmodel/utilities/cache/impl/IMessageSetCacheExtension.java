package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;

/**
 * Plug-in point that adds one kind of extra metadata to cache entries when the cache file is
 * written and rebuilds it when the file is read.
 */
public interface IMessageSetCacheExtension {

	
	/**
	 * The tag name associated with this extension.
	 * @return The tag name for the extension.
	 */
	public String getTagName();

	/**
	 * Add the extension elements to the Cache file creation. 
	 * @param mrMSGSet
	 * @param emfMSGOBJ
	 * @param cacheElementRep
	 */
	public void addExtensibilityElements(MRMessageSet mrMSGSet, EObject emfMSGOBJ, Element cacheElementRep);
	
	/**
	 * Resolves the message set component extension element.
	 * @param messageSetComponent the message set component.
	 * @param cacheElementRep The DOM element
	 */
	public void resolveExtensibilityElement(IMSGNamedComponent messageSetComponent, Element cacheElementRep);
	
	/**
	 * The copyright string.
	 */
	public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

}
