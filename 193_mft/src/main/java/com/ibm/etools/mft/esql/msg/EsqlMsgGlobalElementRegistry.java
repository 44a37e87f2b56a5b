package com.ibm.etools.mft.esql.msg;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.CHAR;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MQHeadersCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * 
 * This manages a list of discovered global-element declarations that can be used to resolve paths
 * There is a single shared instance
 * 
 */
public class EsqlMsgGlobalElementRegistry {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * Created lazily by getInstance with no synchronization, so the single shared instance relies
	 * on calls arriving on one thread.
	 */
	private static EsqlMsgGlobalElementRegistry fInstance = null;

	/**
	 * Keys have the form namespace#element#PARSER, for example "urn:a#Order#MRM"; a namespace or
	 * name containing '#' would confuse the split helpers below.
	 */
	private static final char keyElementSeparator = '#';

	/**
	 * Contains the Parsers for which global element names have been loaded
	 * 
	 */
	private HashSet parsersWithGlobalElementLoaded = new HashSet();
	
	/**
	 * Contains all the global element declarations collected
	 * 
	 */
	private Hashtable htGlobalElements = new Hashtable();
	

	/**
	 * Gets the instance of EsqlMsgGlobalElementRegistry
	 * 
	 * @return
	 */
	public static EsqlMsgGlobalElementRegistry getInstance() {
		if (fInstance == null) {
			fInstance = new EsqlMsgGlobalElementRegistry();
		}
		return fInstance;
	}
	
	/**
	 * Clear the cache
	 * 
	 * @param messageRefName
	 */
	public void clear(IFile messageRefName) {
		// Clear the global element collection
		htGlobalElements = new Hashtable();
		// The Global Element Names will be collected again on the next request
		parsersWithGlobalElementLoaded = new HashSet();
	}

	/**
	 * Accepts the parser and returns collection of global-elements from all the message-sets for that parser
	 * 
	 * If parser = "*", returns global-elements from message-sets for all parsers
	 * 
	 * @param parser
	 * @return
	 */
	public Collection getGlobalElements(String parser) {
		// Once "*" has been loaded, every parser counts as loaded, so no later call reloads a
		// specific parser until clear() runs.
		if (!parsersWithGlobalElementLoaded.contains("*") && !parsersWithGlobalElementLoaded.contains(parser)) {
			// The global-elements were never loaded for this parser)
			loadGlobalElementNames(parser);
			
			// The parser is marked as loaded even when nothing was found, so an empty result is
			// not searched again.
			parsersWithGlobalElementLoaded.add(parser);
		}
		
		HashSet mfgElements = new HashSet();
		
		if (parser.equals("*")) {
			// For "*" this returns the live values view of the table, not a copy, so later loads
			// show through it.
			return htGlobalElements.values();
		}
		
		// Filter the global elements
		Enumeration enu = htGlobalElements.keys();
		while (enu.hasMoreElements()) {
			String elementName = (String) enu.nextElement();
			// isParserMatch compares against the stored upper-cased suffix, so a lower-case parser
			// argument finds nothing here.
			if (isParserMatch(elementName, parser)) {
				mfgElements.add(htGlobalElements.get(elementName));
			}
		}
		return mfgElements;
	}
	
	/**
	 * Gets the MRM Global Element for the target namespace and element name
	 * 
	 * @param targetNS
	 * @param elemName
	 * @return
	 */
	public MSGNamedComponent getGlobalElement(String targetNS, String elemName) {
		// The parser part is empty, so the prefix is "ns#name#" and the first cached entry for any
		// parser wins; table order is not defined.
		String compositeName = composeKey(targetNS, elemName, "");
		
		Enumeration enu = htGlobalElements.keys();
		while (enu.hasMoreElements()) {
			String elementName = (String) enu.nextElement();
			if (elementName.startsWith(compositeName)) {
				return (MSGNamedComponent) htGlobalElements.get(elementName);
			}
		}
		
		// The global element is not in the cache
		// search the message sets for it
		return getMSGNamedComponent(targetNS, elemName, "*");
	}

	/**
	 * Gets the Global Elements for the parser, namespace and elementName
	 * 
	 * If parser is "*", All available elements that match namespace and element name are returned
	 * If namespace is "*", All elements that match parser and element name are returned
	 * If namespace and elements names are "*", All elements that match the parser are returned
	 * 
	 * @param namespace
	 * @param elementName
	 * @param parser
	 * @return
	 */
	public Collection getGlobalElements(String namespace, String elementName, String parser) {
		
		// A null namespace, a null element name or an empty element name gives an immutable empty
		// set; an empty namespace is still searched.
		if (namespace == null || elementName == null || elementName.length() == 0) {
			return Collections.EMPTY_SET;
		}
		
		if (!namespace.equals("*") && !elementName.equals("*")) {
			// Namespace and Element Names are not wildcarded
			// One Element can match these criteria
			HashSet mfgElements = new HashSet(1);
			
			// First check if the element is in the cache
			String compositeName = composeKey(namespace, elementName, parser);
			// A cache miss falls through to the message set search, which also stores any hit
			// under its own key.
			if (htGlobalElements.containsKey(compositeName)) {
				mfgElements.add(htGlobalElements.get(compositeName));
			}
			else {
				// Search the message sets for the element
				MSGNamedComponent mfgElement = getMSGNamedComponent(namespace, elementName, parser);
				if (mfgElement != null) {
					mfgElements.add(mfgElement);
				}
			}
			return mfgElements;
		}
		else if (namespace.equals("*") && elementName.equals("*")) {
			// Namespace and Element Names are wildcarded
			// Return all elements in the cache, that match the parser criteria
			HashSet mfgElements = new HashSet(1);
			Enumeration enu = htGlobalElements.keys();
			while (enu.hasMoreElements()) {
				String key = (String) enu.nextElement();
				// getParserNameFromKey upper-cases, so an exact parser name must be given in upper
				// case to match.
				if (parser.equals("*") || parser.equals(getParserNameFromKey(key))) {
					mfgElements.add(htGlobalElements.get(key));
				}
			}
			return mfgElements;
		}
		else if (namespace.equals("*")) {
			// Namespace is wildcarded
			// Return all elements in the cache, that match the parser & elementname
			HashSet mfgElements = new HashSet(1);
			Enumeration enu = htGlobalElements.keys();
			while (enu.hasMoreElements()) {
				String key = (String) enu.nextElement();
				// In this branch a parser of "*" matches no key, unlike the both-wildcard branch
				// above.
				if (   parser.equals(getParserNameFromKey(key))
					&& elementName.equals(getNameFromKey(key))) {
					mfgElements.add(htGlobalElements.get(key));
				}
			}
			return mfgElements;
		}
		else {
			// Elements Names are wildcarded
			// Return all elements in the cache, that match the namespace
			HashSet mfgElements = new HashSet(1);
			Enumeration enu = htGlobalElements.keys();
			while (enu.hasMoreElements()) {
				String key = (String) enu.nextElement();
				String nsKey = getNamespaceFromKey(key);
				String parserKey = getParserNameFromKey(key);
				if (		(	parser.equals(parserKey) 
							|| parser.equals(parserKey) 
							|| parserKey.equals(parserKey)
							)
						&&	namespace.equals(nsKey)
					) {
					mfgElements.add(htGlobalElements.get(key));
				}
			}
			return mfgElements;
		}
	}
	

	/**
	 * Gets the namespace for the Namespace Constant, or null if the constant is not defined
	 * 
	 * @param nsConstant
	 * @return
	 */
	public String getNamespaceForNsConstant(String nsConstant) {
		// A null or blank constant maps to the empty namespace rather than to null.
		if (nsConstant == null || nsConstant.trim().length() == 0) {
			return "";
		}
		
		// The namespace is wildcarded 
		if (nsConstant.trim().equals("*")) {
			return "*";
		}
		
		nsConstant = nsConstant.trim();
		
		String targetNamespace = nsConstant;
		// Only constants that Scopes can resolve give a namespace; any other name returns null.
		if (Scopes.isNamespaceConstantDefined(nsConstant)) {
			// NS constant is defined in the file
			// Actual Target Namespace is the value of the const
			SyntaxNode expr = Scopes.getNodeByIdentifier(nsConstant);
			targetNamespace = expr.translate();
			// A CHAR literal translates with its surrounding quotes, for example "'urn:a'" becomes
			// "urn:a".
			if (expr instanceof CHAR) {
				// Strip Quotes
				targetNamespace = targetNamespace.substring(1, targetNamespace.length() - 1);
			}
		}
		else {
			// NS constant is not defined in this file
			return null;
		}
		
		return targetNamespace;
	}
 	
	/**
	 * Returns the cached global elements in the namespace of the Namespace Constant
	 * 
	 * @param nsConstant
	 * @return
	 */
	public Collection getGlobalElementsInNamespace(String nsConstant) {
		// A null namespace from an undefined constant becomes the prefix "null#" here.
		String namespace = getNamespaceForNsConstant(nsConstant);
		
		Collection elementNames = new HashSet();

		// The prefix ends with the separator, so "urn:a" does not also match keys in "urn:ab".
		String compositeName = composeNamespaceKey(namespace);
		
		Enumeration enu = htGlobalElements.keys();
		while (enu.hasMoreElements()) {
			String key = (String) enu.nextElement();
			if (key.startsWith(compositeName)) {
				elementNames.add(htGlobalElements.get(key));
			}
		}
		return elementNames;
	}

	private String composeKey(String ns, String elemName, String parser) {
		StringBuffer sb = new StringBuffer();
		sb.append(ns);
		sb.append(keyElementSeparator);
		sb.append(elemName);
		sb.append(keyElementSeparator);
		// The parser is upper-cased so that keys agree with getParserNameFromKey; the namespace
		// and name keep their case.
		sb.append(parser.toUpperCase());
		return sb.toString();
	}
	
	private String composeNamespaceKey(String ns) {
		StringBuffer sb = new StringBuffer();
		sb.append(ns);
		sb.append(keyElementSeparator);
		return sb.toString();
	}
	
	private String getNamespaceFromKey(String compositeName) {
		int index = compositeName.indexOf(keyElementSeparator);
		if (index > -1) {
			String ns = compositeName.substring(0, index);
			return ns;
		}
		return "";
	}
	
	private String getNameFromKey(String compositeName) {
		int index = compositeName.indexOf(keyElementSeparator);
		// A key that ends in the separator right after the namespace yields an empty name.
		if (index > -1 && index < compositeName.length() - 1) {
			int index2 = compositeName.indexOf(keyElementSeparator, index + 1);
			if (index2 > -1) {
				String ns = compositeName.substring(index+1, index2);
				return ns;
			}
			else {
				String ns = compositeName.substring(index+1);
				return ns;
			}
		}
		return "";
	}
	
	private String getParserNameFromKey(String compositeName) {
		// lastIndexOf takes the text after the final '#', which stays correct even if the element
		// name held a '#'.
		int index = compositeName.lastIndexOf(keyElementSeparator);
		if (index > -1 && index < compositeName.length() - 1) {
			String parser = compositeName.substring(index+1);
			return parser.toUpperCase();
		}
		return "";
	}
	
	/**
	 * returns true if the composite key matches with the parser name
	 * 
	 * If parser is "*", returns true
	 * 
	 * @param compositeName
	 * @param parser
	 * @return
	 */
	private boolean isParserMatch(String compositeName, String parser) {
		if (parser.equals("*")) {
			return true;
		}

		int index = compositeName.lastIndexOf(keyElementSeparator);
		if (index > -1) {
			// No case folding is done here, unlike getParserNameFromKey.
			return parser.equals(compositeName.substring(index+1));
		}
		return false;
	}
	
	/**
	 * Gets the MRM Global Element Declaration for the namespace, element name and parser
	 * 
	 * @param nsURI
	 * @param elemName
	 * @param parser
	 * @return
	 */
	private MSGNamedComponent getMSGNamedComponent(String nsURI, String elemName, String parser) {
		// Search the message sets of the projects on the search path
		IProject sourceIProject = EsqlUtil.getProjectForActiveEditorFile();
		ISearchPath searchPath = new WorkspaceSearchPath(sourceIProject);
		
		MSGNamedComponent mfgElement = null;

		// Projects on the search path come before the MQ header caches; the first match stops the
		// search.
		while (searchPath.hasNextSearchRoot() && mfgElement == null) {
			WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot) searchPath.nextSearchRoot();
			IContainer resource = searchRoot.getContainer();
			if (resource instanceof IProject) {
				Iterator iter = MessageSetUtils.getAllMessageSets((IProject) resource).iterator();
				IFolder messageSetHandle = null;
				while (iter.hasNext() && mfgElement == null) {
					messageSetHandle = (IFolder) iter.next();
					mfgElement = getMSGNamedComponent(
										MessageSetCacheManager.getInstance().getMessageSetCache(messageSetHandle),
										nsURI,
										elemName
									);
				}
			}
		}
		
		if (mfgElement != null) {
			return mfgElement;
		}

		Collection coll = Collections.EMPTY_SET;
		// "*" searches every MQ header parser; otherwise only the header names registered for that
		// parser.
		if ("*".equals(parser)) {
			coll = MQHeadersCacheManager.getInstance().getMQHeaderParsers().keySet();
		}
		else {
			coll = MQHeadersCacheManager.getInstance().getMQHeaderNames(parser);
		}
		Iterator iter = coll.iterator();
		while (iter.hasNext() && mfgElement == null) {
			String hdrURI = (String) iter.next();
			mfgElement = getMSGNamedComponent(
								MQHeadersCacheManager.getInstance().getMessageSetCache(hdrURI),
								nsURI,
								elemName
							);
		}
		return mfgElement;
	}

	/**
	 * Return a global element declaration with the given name if one exists, null otherwise.
	 * If the uri is "*", then the first global element declaration with the given name is returned.
	 * @param cache
	 * @param uri
	 * @param name
	 * @return 
	 */
	private MSGNamedComponent getMSGNamedComponent(IMessageSetCache cache, String uri, String name) {
		// A "*" uri asks the cache for declarations in all namespaces; the name must still match
		// exactly.
		List decls = cache.getGlobalElementDeclarations(uri);
		if (decls.iterator().hasNext()) {
			Iterator iter = decls.iterator();
			while (iter.hasNext()) {
				MSGNamedComponent ged = (MSGNamedComponent) iter.next();
				if (ged.getName().equals(name)) {
					if (uri.equals("*") || ged.getTargetNamespace().equals(uri)) {
						// Add it to cache
						String compositeName = composeKey(uri, name, cache.getMessageSetParserDomain());
						htGlobalElements.put(compositeName, ged);
						return ged;
					}
				}
			}
		}
		return null;
	}
	
	private void loadGlobalElementNames(String parser) {
		boolean atleast1 = false;
		boolean allParsers = false;
		Collection namespaces = Collections.EMPTY_SET;
		if (parser.equals("*")) {
			allParsers = true;
			namespaces = MQHeadersCacheManager.getInstance().getMQHeaderParsers().keySet();
			atleast1 = true;
		}
		else {
			namespaces = MQHeadersCacheManager.getInstance().getMQHeaderNames(parser);
			// A parser with no MQ header names is looked up in the workspace message sets instead.
			if (namespaces.isEmpty()) {
				allParsers = true;
			}
			else {
				atleast1 = true;
			}
		}
		
		// The workspace scan depends on the project of the active editor file.
		if (allParsers) {
			// Scan the message sets of the projects on the search path
			IProject sourceIProject = EsqlUtil.getProjectForActiveEditorFile();
			ISearchPath searchPath = new WorkspaceSearchPath(sourceIProject);
			
			while (searchPath.hasNextSearchRoot()) {
				WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot) searchPath.nextSearchRoot();
				IContainer resource = searchRoot.getContainer();
				if (resource instanceof IProject) {
					java.util.Iterator iter = MessageSetUtils.getAllMessageSets((IProject) resource).iterator();
					IFolder messageSetHandle = null;
					while (iter.hasNext()) {
						messageSetHandle = (IFolder) iter.next();
						// Load the global elements of the message set
						loadGlobalElementNames(MessageSetCacheManager.getInstance().getMessageSetCache(messageSetHandle));
					}
				}
			}
		}
		if (atleast1) {
			java.util.Iterator iter = namespaces.iterator();
			while (iter.hasNext())	{
				String nsURI = (String) iter.next();
				loadGlobalElementNames(MQHeadersCacheManager.getInstance().getMessageSetCache(nsURI));
			}
		}
		return;
	}

	/**
	 * Later declarations with the same namespace, name and parser replace earlier ones in the
	 * table.
	 */
	private void loadGlobalElementNames(IMessageSetCache cache) {		
		List decls = cache.getGlobalElementDeclarations("*");
		Iterator iter = decls.iterator();
		while (iter.hasNext()) {
			MSGNamedComponent ged = (MSGNamedComponent) iter.next();
			String ns = ged.getTargetNamespace();
			String name = ged.getName();
			// Add it to cache
			String compositeName = composeKey(ns, name, cache.getMessageSetParserDomain());
			htGlobalElements.put(compositeName, ged);
		}
		return;
	}
	
}
