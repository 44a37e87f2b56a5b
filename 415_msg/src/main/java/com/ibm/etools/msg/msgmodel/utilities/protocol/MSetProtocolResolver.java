package com.ibm.etools.msg.msgmodel.utilities.protocol;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;

/**
 * Adds workspace resolution and symbol-table lookups to the URI parsing it inherits, so one
 * instance both splits mset URIs and resolves them.
 */
public class MSetProtocolResolver extends MSetProtocol implements IProtocolResolver {

	static final public String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// ----------------------------------------------------------------------
	// The RDBMS support instance variables.
	// ----------------------------------------------------------------------

	protected static final String[] _WHERE_PUBLIC_SYMBOL_COLUMN_NAME = new String[] { "PUBLIC_SYMBOL" }; //$NON-NLS-1$

	/**
	 * Holds the single where-clause value paired by position with
	 * _WHERE_PUBLIC_SYMBOL_COLUMN_NAME; normalizeSymbolUri overwrites it on each call, so calls on
	 * one instance share it.
	 */
	private String[] _VALUE_PUBLIC_SYMBOL = new String[1];

	/**
	 * These static fields are initialised in declaration order when the class loads, each from the
	 * one before it, so the plugin must be available by then and the order must stay as written.
	 */
	protected static URIPlugin _uriPlugin = URIPlugin.getInstance();

	protected final static DependencyGraphSchema _DEP_SCHEMA = _uriPlugin.getDependencyGraphSchema();

	protected final static SymbolTable _SYMBOL_TABLE = _DEP_SCHEMA.getSymbolTable();

	protected final static ReferencedTable _REFERENCED_TABLE = _DEP_SCHEMA.getReferencedTable();

	protected final static IColumn _SYMBOL_TABLE_OBJ_ABS_URI_COLUMN = _SYMBOL_TABLE.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$

	protected final static IColumn _SYMBOL_TABLE_REFERENCE_COLUMN = _SYMBOL_TABLE.getColumn("OBJ_REFERENCE"); //$NON-NLS-1$

	// ================================================================
	// IProtocolResolver Implementation
	// ================================================================

	public boolean isLocationURL() {
		// MSET URIs are not location URLs
		return false;
	}

	public String getLocalizedUnresolvedURIMessage(URI unresolvedURI, boolean sourceURI) {

		String uriString = unresolvedURI.toString();
		String mSetName = getMSetNameFromURI(uriString);
		String globalConstructTagName = getGlobalConstructTagNameFromURI(uriString);
		String globalConstructName = getGlobalConstructNameFromURI(uriString);
		String targetNamespace = getGlobalConstructTargetNamespaceFromURI(uriString);

		Object[] args = new Object[] { targetNamespace, globalConstructName, mSetName };

		// A message is reported with one template whatever its namespace, while each other known
		// tag picks between two templates.
		if ("message".equals(globalConstructTagName)) { //$NON-NLS-1$
			return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedMessage"), args); //$NON-NLS-1$
		} else if ("complexType".equals(globalConstructTagName)) { //$NON-NLS-1$
			// An empty namespace, as produced by a "{}" fragment or a missing fragment, selects
			// the template ending in 1; a non-empty one selects the template ending in 2.
			if (targetNamespace != null && !targetNamespace.equals("")) { //$NON-NLS-1$
				return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedComplexType2"), args); //$NON-NLS-1$
			}
			return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedComplexType1"), args); //$NON-NLS-1$
		} else if ("simpleType".equals(globalConstructTagName)) { //$NON-NLS-1$
			if (targetNamespace != null && !targetNamespace.equals("")) { //$NON-NLS-1$
				return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedSimpleType2"), args); //$NON-NLS-1$
			}
			return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedSimpleType1"), args); //$NON-NLS-1$
		} else if ("attributeGroup".equals(globalConstructTagName)) { //$NON-NLS-1$
			if (targetNamespace != null && !targetNamespace.equals("")) { //$NON-NLS-1$

				return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedAttributeGroup2"), args); //$NON-NLS-1$
			}

			return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedAttributeGroup1"), args); //$NON-NLS-1$
		} else if ("group".equals(globalConstructTagName)) { //$NON-NLS-1$
			if (targetNamespace != null && !targetNamespace.equals("")) { //$NON-NLS-1$
				return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedGroup2"), args); //$NON-NLS-1$
			}
			return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedGroup1"), args); //$NON-NLS-1$

		} else if ("element".equals(globalConstructTagName)) { //$NON-NLS-1$
			if (targetNamespace != null && !targetNamespace.equals("")) { //$NON-NLS-1$
				return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedElement2"), args); //$NON-NLS-1$
			}
			return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedElement1"), args); //$NON-NLS-1$

		} else if ("attribute".equals(globalConstructTagName)) { //$NON-NLS-1$
			if (targetNamespace != null && !targetNamespace.equals("")) { //$NON-NLS-1$
				return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedAttribute2"), args); //$NON-NLS-1$
			}
			return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.UnresolvedAttribute1"), args); //$NON-NLS-1$
		} else {
			// Any other tag, including the empty tag returned when the URI has no fragment, falls
			// back to a generic message built from the whole URI.
			return MessageFormat.format(MSGUtilitiesPlugin.getMSGString("MSet.Protocol.Unresolved"), unresolvedURI.toString()); //$NON-NLS-1$
		}
	}

	// --------------------------------------------------
	// Working with the UnifiedSourceURI database.
	// --------------------------------------------------

	/**
	 * Finds all symbol table rows whose public symbol equals the given uri,
	 * restricted to the given search path.
	 */
	public IRow[] normalizeSymbolUri(String uriToCheck, ISearchPath currentSearchPath) {

		// The value must be set before the select, because the query reads the shared array rather
		// than a local copy.
		_VALUE_PUBLIC_SYMBOL[0] = uriToCheck;
		IRow[] uris;

		// Only rows reachable through the given search path are returned.
		uris = (IRow[]) _SYMBOL_TABLE.selectRowsWithSearchPath(_WHERE_PUBLIC_SYMBOL_COLUMN_NAME, _VALUE_PUBLIC_SYMBOL,
				currentSearchPath);

		return uris;
	}

	// --------------------------------------------------
	// APIs for resolving a URI to an IFile or IFolder
	// --------------------------------------------------

	/**
	 * Given a uri and a search path, find the MXSD files in the workspace that
	 * define the global construct this uri refers to.
	 */
	public ISearchMatch[] resolveURI(URI uri, ISearchPath searchPath) {
		// Matches are gathered here and copied into an array at the end.
		List result = new ArrayList();
		ISearchMatch[] matches = new ISearchMatch[0];

		// Resetting first makes the walk start at the first root even if the same search path
		// object was iterated before.
		searchPath.reset();
		while (searchPath.hasNextSearchRoot()) {
			ISearchRoot element = searchPath.nextSearchRoot();
			// Only roots of type 1 are cast to WorkspaceSearchRoot and handled; every other type
			// leaves the switch and adds nothing.
			switch (element.getType()) {
				// workspace search roots only
				case 1 :
					WorkspaceSearchRoot wSearchRoot = (WorkspaceSearchRoot) element;

					IProject project = ((WorkspaceSearchRoot) element).getContainer().getProject();

					// The URI is split again for each root, and the parts are the same every time.
					String uriString = uri.toString();
					String tagName = getGlobalConstructTagNameFromURI(uriString);
					String mSetName = getMSetNameFromURI(uriString);

					if (project != null && project.getFolder(mSetName).exists()) {
						IFolder msetFolder = project.getFolder(mSetName);
						MessageSetCacheManager cacheMgr = MessageSetCacheManager.getInstance();
						// The cache manager supplies the parsed model of this message set folder,
						// and each tag branch below queries it.
						MessageSetCache messageSet = (MessageSetCache) cacheMgr.getMessageSetCache(msetFolder);

						// Messages are found by name alone; each other construct is found by
						// target namespace and name, with "" standing for no namespace.
						if ("message".equals(tagName)) { //$NON-NLS-1$
							String messageName = getGlobalConstructNameFromURI(uriString);
							MSGNamedComponent mrMessageObject = messageSet.getMRMessage(messageName);

							// A construct the set does not define adds no match for this root.
							if (mrMessageObject != null) {

								// The cached MXSD URI of the defining schema is resolved against
								// the folder's project to a workspace file. The match pairs that
								// file with this root, so one URI can yield one match for each
								// root that defines it.
								IFile mXSDIFile = MSGResourceHelper.getIFileFromURI(mrMessageObject.getMXSDCache().getMXSDUri(), msetFolder.getProject());

								result.add(new WorkspaceSearchMatch(wSearchRoot, mXSDIFile));
							}

						} else if ("complexType".equals(tagName)) { //$NON-NLS-1$

							String complexTypeName = getGlobalConstructNameFromURI(uriString);
							MSGNamedComponent gctObject = messageSet.getGlobalComplexTypeDefinition(
									getGlobalConstructTargetNamespaceFromURI(uriString), complexTypeName);

							if (gctObject != null) {

								IFile mXSDIFile = MSGResourceHelper.getIFileFromURI(gctObject.getMXSDCache().getMXSDUri(), msetFolder.getProject());

								result.add(new WorkspaceSearchMatch(wSearchRoot, mXSDIFile));
							}
						} else if ("simpleType".equals(tagName)) { //$NON-NLS-1$

							String simpleTypeName = getGlobalConstructNameFromURI(uriString);
							MSGNamedComponent gstObject = messageSet.getGlobalSimpleTypeDefinition(
									getGlobalConstructTargetNamespaceFromURI(uriString), simpleTypeName);

							if (gstObject != null) {

								IFile mXSDIFile = MSGResourceHelper.getIFileFromURI(gstObject.getMXSDCache().getMXSDUri(), msetFolder.getProject());

								result.add(new WorkspaceSearchMatch(wSearchRoot, mXSDIFile));
							}
						} else if ("attributeGroup".equals(tagName)) { //$NON-NLS-1$

							String attributeGroupName = getGlobalConstructNameFromURI(uriString);
							MSGNamedComponent attrGrpObject = messageSet.getGlobalAttributeGroupDefinition(
									getGlobalConstructTargetNamespaceFromURI(uriString), attributeGroupName);

							if (attrGrpObject != null) {

								IFile mXSDIFile = MSGResourceHelper.getIFileFromURI(attrGrpObject.getMXSDCache().getMXSDUri(), msetFolder.getProject());

								result.add(new WorkspaceSearchMatch(wSearchRoot, mXSDIFile));
							}
						} else if ("group".equals(tagName)) { //$NON-NLS-1$

							String groupName = getGlobalConstructNameFromURI(uriString);
							MSGNamedComponent groupObject = messageSet.getGlobalModelGroupDefinition(
									getGlobalConstructTargetNamespaceFromURI(uriString), groupName);

							if (groupObject != null) {

								IFile mXSDIFile = MSGResourceHelper.getIFileFromURI(groupObject.getMXSDCache().getMXSDUri(), msetFolder.getProject());

								result.add(new WorkspaceSearchMatch(wSearchRoot, mXSDIFile));
							}
						} else if ("element".equals(tagName)) { //$NON-NLS-1$

							String elementName = getGlobalConstructNameFromURI(uriString);
							MSGNamedComponent elementObject = messageSet.getGlobalElementDeclaration(
									getGlobalConstructTargetNamespaceFromURI(uriString), elementName);

							if (elementObject != null) {

								IFile mXSDIFile = MSGResourceHelper.getIFileFromURI(elementObject.getMXSDCache().getMXSDUri(), msetFolder.getProject());

								result.add(new WorkspaceSearchMatch(wSearchRoot, mXSDIFile));
							}
						} else if ("attribute".equals(tagName)) { //$NON-NLS-1$

							String attributeName = getGlobalConstructNameFromURI(uriString);
							MSGNamedComponent attributeObject = messageSet.getGlobalAttributeDeclaration(
									getGlobalConstructTargetNamespaceFromURI(uriString), attributeName);

							if (attributeObject != null) {

								IFile mXSDIFile = MSGResourceHelper.getIFileFromURI(attributeObject.getMXSDCache().getMXSDUri(), msetFolder.getProject());

								result.add(new WorkspaceSearchMatch(wSearchRoot, mXSDIFile));
							}
						}
					}
			}
		}

		// With no matches the zero-length array made above is returned, never null.
		if (result.size() > 0) {

			matches = new ISearchMatch[result.size()];
			result.toArray(matches);
		}

		return matches;
	}

	/**
	 * Each match is cast to WorkspaceSearchMatch, which resolveURI always creates, and its file's
	 * full workspace path is taken, keeping the match order.
	 */
	public IPath[] resolveURIPaths(URI uri, ISearchPath searchPath) {
		// Leverage resolveURI (uri, searchPath).

		ISearchMatch[] results = resolveURI(uri, searchPath);

		IPath[] rval = new IPath[results.length];

		for (int i = 0; i < results.length; i++) {
			rval[i] = ((WorkspaceSearchMatch) results[i]).getFileHandle().getFullPath();
		}

		return rval;
	}

	// --------------------------------------------------
	// Dependency analysis.
	// --------------------------------------------------

	public URI[] normalizeURI(URI anyURI, final ISearchPath currentSearchPath) {

		// Only URIs whose scheme is this protocol's name are looked up; any other URI is returned
		// unchanged in a one-element array.
		if (getProtocolName().equals(anyURI.scheme())) {
			Iterator iter = getURIFromMSetProtocol(anyURI.toString()).iterator();

			// The loop returns on its first element, so at most one URI comes back. Because the
			// set is a HashSet, which URI that is among several is not fixed. Null is returned
			// when no usable row matched.
			while (iter.hasNext()) {
				return new URI[]{(URI) iter.next()};
			}
			return null;

		} else {
			return new URI[]{anyURI};
		}
	}

	/**
	 * Returns the first URI found for the symbol that lies inside cstFile, tested by a prefix
	 * match on the file's URI string, or null when none does.
	 */
	public URI getURIFromMSetProtocol(final IFile cstFile, String msetMatch) {

		Set uris = getURIFromMSetProtocol(msetMatch);
		Iterator iter = uris.iterator();
		URI dependencyURI;

		while (iter.hasNext()) {
			dependencyURI = (URI) iter.next();
			// The file URI does not depend on the loop variable, so every pass yields the same
			// string.
			String fileURI = MSGResourceHelper.getURIForResource(cstFile);

			if (dependencyURI.toString().startsWith(fileURI)) {
				return dependencyURI;
			}
		}
		return null;

	}

	public Set getURIFromMSetProtocol(String uriString) {
		// Local arrays are used here, so this lookup leaves the shared _VALUE_PUBLIC_SYMBOL
		// untouched. It also has no search path, so rows from the whole dependency graph are
		// considered.
		String[] wherePublicSymbolColumnName = new String[] {"PUBLIC_SYMBOL"}; //$NON-NLS-1$

		String[] valuePublicSymbol = new String[] {uriString};

		ISchema mgraph = (ISchema) URIPlugin.getInstance().getDependencyGraphSchema();

		// The symbol table is fetched by its table name from the schema rather than through the
		// static _SYMBOL_TABLE field.
		SymbolTable symbolTable = (SymbolTable) ((ISchema) mgraph).getTable("Builder.SymbolTable"); //$NON-NLS-1$

		IRow[] rows = symbolTable.selectRows(wherePublicSymbolColumnName, valuePublicSymbol);

		Set uris = new HashSet();

		// Any exception while reading rows ends the loop, and the URIs collected up to that point
		// are still returned.
		try {
			for (int i = 0; i < rows.length; i++) {
				IRow row = rows[i];
				String absoluteURI = ((String) row.getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN));

				String data = ((String) row.getColumnValue(symbolTable.DATA_COLUMN));
				// Rows whose data column isChameleonUri accepts are left out of the result.
				if (!(MXSDPublicSymbolsAdapter.isChameleonUri(data))) {

					String ruri = MSGResourceHelper.getURIForPath(absoluteURI);
					String value = ((String) row.getColumnValue(symbolTable.OBJ_REFERENCE_COLUMN));
					// The dependency URI is the resource URI for the row's absolute path, then
					// "#", then the row's object reference. Identical results from several rows
					// collapse into one entry of the set.
					URI dependencyURI = URI.createURI(ruri + "#" + value); //$NON-NLS-1$

					uris.add(dependencyURI);
				}
			}
		} catch (Exception e) {
			// ignore.
		}
		// When no row matches, or every row is skipped, the set is empty rather than null.
		return uris;
	}

}
