package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;

import java.util.List;

/**
 * A view of a MessageSetCache restricted to a single namespace. Every query is delegated to the
 * MessageSetCache with the namespace of this MessageSetNamespaceCache.
 */
public class MessageSetNamespaceCache implements IMessageSetNamespaceCache {

	// Cached value of the namespace of this MessageSetNamespaceCache
	// (blank when there is no namespace)
	private String fNamespace;

	// Cached value of the MessageSetCache of this MessageSetNamespaceCache
	// The MessageSetCache which will contain this MessageSetNamespaceCache
	private MessageSetCache fMessageSetCache;

	/**
	 * Constructs a new MessageSetNamespaceCache and sets its MessageSetCache and namespace.
	 * 
	 * @param messageSetCache The MessageSetCache which will contain this MessageSetNamespaceCache.
	 * @param namespace The namespace of this MessageSetNamespaceCache; null is permitted.
	 */
	public MessageSetNamespaceCache(MessageSetCache messageSetCache, String namespace) {
		super();

		// Copy the input, but convert null to blank
		fNamespace = (namespace != null) ? namespace : "";   //$NON-NLS-1$

		fMessageSetCache = messageSetCache;
	} // ctor(MessageSetCache, String)

	/**
	 * Returns the MessageSetCache which will contain this MessageSetNamespaceCache.
	 * 
	 * @return The MessageSetCache which will contain this MessageSetNamespaceCache.
	 * @see IMessageSetNamespaceCache#getMessageSetCache()
	 */
	public IMessageSetCache getMessageSetCache() {
		return fMessageSetCache;
	}

	/**
	 * Returns the namespace of this MessageSetNamespaceCache.
	 * 
	 * @return The namespace.
	 * @see IMessageSetNamespaceCache#getNamespace()
	 */
	public String getNamespace() {
		return fNamespace;
	}

	/**
	 * Returns the package name that corresponds to the namespace of this MessageSetNamespaceCache.
	 * 
	 * @return The package name.
	 */
	public String getPackageNameFromNamespaceURI() {
		// The package name is derived from the blank-normalised namespace, so a null namespace
		// converts as "".
		return URIToPackageGenerator.getInstance().
				getPackageNameFromNamespaceURI(getNamespace());
	} // getPackageNameFromNamespaceURI

	/**
	 * Returns a List of MRMessage contained by this MessageSetNamespaceCache.
	 * 
	 * @return The MRMessage List.
	 * @see IMessageSetNamespaceCache#getMRMessages()
	 */
	public List getMRMessages() {
		// Every list query delegates to the owning cache with this namespace; nothing is stored
		// here, so results reflect the cache's current state.
		return getMessageSetCache().getMRMessages(getNamespace());
	} // getMRMessages

	/**
	 * Returns a List of XSDElementDeclaration contained by this MessageSetNamespaceCache.
	 * 
	 * @return The XSDElementDeclaration List.
	 * @see IMessageSetNamespaceCache#getGlobalElementDeclarations()
	 */
	public List getGlobalElementDeclarations() {
		return getMessageSetCache().getGlobalElementDeclarations(getNamespace());
	} // getGlobalElementDeclarations

	/**
	 * Returns a List of XSDComplexTypeDefinition contained by this MessageSetNamespaceCache.
	 * 
	 * @return The XSDComplexTypeDefinition List.
	 * @see IMessageSetNamespaceCache#getGlobalComplexTypeDefinitions()
	 */
	public List getGlobalComplexTypeDefinitions() {
		return getMessageSetCache().getGlobalComplexTypeDefinitions(getNamespace());
	} // getGlobalComplexTypeDefinitions

	/**
	 * Returns a List of XSDAttributeDeclarations contained by this MessageSetNamespaceCache.
	 * 
	 * @return The XSDAttributeDeclaration List.
	 * @see IMessageSetNamespaceCache#getGlobalAttributeDeclarations()
	 */
	public List getGlobalAttributeDeclarations() {
		return getMessageSetCache().getGlobalAttributeDeclarations(getNamespace());
	} // getGlobalAttributeDeclarations

	/**
	 * Returns a List of XSDAttributeGroupDefinition contained by this MessageSetNamespaceCache.
	 * 
	 * @return The XSDAttributeGroupDefinition List.
	 * @see IMessageSetNamespaceCache#getGlobalAttributeGroupDefinitions()
	 */
	public List getGlobalAttributeGroupDefinitions() {
		return getMessageSetCache().getGlobalAttributeGroupDefinitions(getNamespace());
	} // getGlobalAttributeGroupDefinitions

	/**
	 * Returns a List of XSDSimpleTypeDefinition contained by this MessageSetNamespaceCache.
	 * 
	 * @return The XSDSimpleTypeDefinition List.
	 * @see IMessageSetNamespaceCache#getGlobalSimpleTypeDefinitions()
	 */
	public List getGlobalSimpleTypeDefinitions() {
		return getMessageSetCache().getGlobalSimpleTypeDefinitions(getNamespace());
	} // getGlobalSimpleTypeDefinitions

	/**
	 * Returns a List of XSDModelGroupDefinition contained by this MessageSetNamespaceCache.
	 * 
	 * @return The XSDModelGroupDefinition List.
	 * @see IMessageSetNamespaceCache#getGlobalModelGroupDefinitions()
	 */
	public List getGlobalModelGroupDefinitions() {
		return getMessageSetCache().getGlobalModelGroupDefinitions(getNamespace());
	} // getGlobalModelGroupDefinitions

	/**
	 * Append a descriptive string to super class' toString
	 * 
	 * @return The string representation of this object
	 */
	public String toString() {
		// Output looks like the default Object string followed by " (namespace: " and the
		// namespace; a blank namespace prints as "(namespace: )".
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append(" (namespace: ");   //$NON-NLS-1$
		buffer.append(getNamespace());
		buffer.append(')');
		return buffer.toString();
	}

} // MessageSetNamespaceCache
