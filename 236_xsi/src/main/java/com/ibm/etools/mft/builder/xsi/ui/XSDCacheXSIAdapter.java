/*
 * Answers navigator queries about one XML schema document, named by the absolute URI given to the
 * constructor, by selecting that document's rows from three cache tables shared by all instances:
 * features (elements and attributes), types and model groups. Each list method filters one table
 * by a boolean column and wraps the name, namespace and an icon path in a
 * NavigatorLibraryNamedComponent. The target namespace comes from the first row of the first table
 * that has one. Otherwise the URI is resolved to a single workspace file, whose namespace is read
 * and cached against the file's modification stamp.
 */
package com.ibm.etools.mft.builder.xsi.ui;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdModelGroupTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.navigator.interfaces.librarycache.INavigatorLibraryNamedComponent;
import com.ibm.etools.mft.navigator.interfaces.librarycache.INavigatorXSDCache;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.URIUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaTargetNamespaceHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

public class XSDCacheXSIAdapter implements INavigatorXSDCache {
	/**
	 * Parallel column-name and value arrays for selectRows. They restrict each query to rows whose
	 * absolute-URI column equals this adapter's URI.
	 */
	protected final String[] whereAbsUri;
	protected final String[] valueAbsUri;
	protected final static XsdTypeTable _typeTable;
	protected final static XsdFeatureTable _featureTable;
	protected final static XsdModelGroupTable _modelGroupTable;
	/**
	 * Icon paths handed to each NavigatorLibraryNamedComponent, one for each kind of listed
	 * component.
	 */
	protected final static String DOC_ROOT_ICON_PATH = "full/obj16/msg_obj.gif";
	protected final static String MODEL_GROUP_ICON_PATH = "full/obj16/XSDModelGroupDefinition.gif";
	protected final static String ELEMENT_ICON_PATH = "full/obj16/XSDElementDeclaration.gif";
	protected final static String ATTRIBUTE_ICON_PATH = "full/obj16/XSDAttributeDeclaration.gif";
	protected final static String SIMPLE_TYPE_ICON_PATH = "full/obj16/XSDSimpleTypeDefinition.gif";
	protected final static String COMPLEX_TYPE_ICON_PATH = "full/obj16/XSDComplexTypeDefinition.gif";
	private long modificationTimestampOfFileWhenNamespaceWasCached = -1;
	private String cachedNamespace = null;
	
	static {
		// The three tables come from one cache schema that is read once at class load, so every
		// adapter queries the same table instances.
		MSetCacheSchema cacheSchema = XSIModelPlugin.getDefault().getMSetCacheSchema();
		_typeTable = cacheSchema.getMxsdTypeTable();
		_featureTable = cacheSchema.getMxsdFeatureTable();
		_modelGroupTable = cacheSchema.getMxsdModelGroupTable();
	}
	
	public XSDCacheXSIAdapter(String absoluteUri) {
		whereAbsUri = new String[]{"OBJ_ABSOLUTE_URI"};
		valueAbsUri = new String[]{absoluteUri};
	}
	
	public String getTargetNamespace() {
		// Tables are tried in the order feature, type, model group. Only the first row of the
		// first non-empty table is read, so later rows and tables are not consulted.
		IRow[] rows = _featureTable.selectRows(whereAbsUri, valueAbsUri);
		if(rows.length != 0)
			return (String)rows[0].getColumnValue(_featureTable.FEATURE_NAMESPACE_COLUMN);
		
		rows = _typeTable.selectRows(whereAbsUri, valueAbsUri);
		if(rows.length != 0)
			return (String)rows[0].getColumnValue(_typeTable.TYPE_NAMESPACE_COLUMN);
		
		rows = _modelGroupTable.selectRows(whereAbsUri, valueAbsUri);
		if(rows.length != 0)
			return (String)rows[0].getColumnValue(_modelGroupTable.MODEL_GROUP_NAMESPACE_COLUMN);
		
		// if the code flow reaches here, then the namespace is not yet calculated
		PlatformProtocolResolver resolver = new PlatformProtocolResolver();
		WorkspaceSearchPath pathResolver = new WorkspaceSearchPath();
		URI absUri = URIUtil.createURI(valueAbsUri[0]);
		
		ISearchMatch[] matches = resolver.resolveURI(absUri, pathResolver);
		// Only a single match that is a workspace file is read. Several matches, no match, or a
		// match of another kind all give the empty string.
		if (matches != null && matches.length == 1) {
			if (matches[0] instanceof WorkspaceSearchMatch) {
				return calculateAndCacheNamespace(((WorkspaceSearchMatch) matches[0]).getFileHandle());
			}
		}
		else if (matches != null && matches.length > 1) {
			return "";
		}
		
		return "";
	}
	
	private String calculateAndCacheNamespace(IFile fileHandle) {
		String namespace = null;
		
		if (fileHandle != null) {
			// The cached value is reused only while the file's modification stamp equals the one
			// stored with it; -1 and a null cache force a read. A null file handle, or a helper
			// that returns null, makes this return null, which getTargetNamespace passes on
			// unchanged.
			if (cachedNamespace != null && modificationTimestampOfFileWhenNamespaceWasCached == fileHandle.getModificationStamp()) {
				namespace = cachedNamespace;
			}
			else if (cachedNamespace == null || (cachedNamespace != null && modificationTimestampOfFileWhenNamespaceWasCached != fileHandle.getModificationStamp())) {
				cachedNamespace = XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(fileHandle);
				modificationTimestampOfFileWhenNamespaceWasCached = fileHandle.getModificationStamp();
				namespace = cachedNamespace;
			}
		}
		return namespace;
	}
	
	public List<INavigatorLibraryNamedComponent> getDocumentRoots() {
		List<INavigatorLibraryNamedComponent> l = new ArrayList<INavigatorLibraryNamedComponent>();
		IRow[] rows = _featureTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i = 0; i < rows.length; i++) {
			// Only features flagged as messages become document roots. The cast unboxes the flag,
			// so a null column value would throw NullPointerException.
			if((Boolean)rows[i].getColumnValue(_featureTable.IS_MESSAGE_COLUMN)) {
				l.add(new NavigatorLibraryNamedComponent(
						(String)rows[i].getColumnValue(_featureTable.FEATURE_NAME_COLUMN),
						(String)rows[i].getColumnValue(_featureTable.FEATURE_NAMESPACE_COLUMN),
						DOC_ROOT_ICON_PATH));
			}
		}
		return l;
	}
	
	public List<INavigatorLibraryNamedComponent> getGlobalElementDeclarations() {
		List<INavigatorLibraryNamedComponent> l = new ArrayList<INavigatorLibraryNamedComponent>();
		IRow[] rows = _featureTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i = 0; i < rows.length; i++) {
			if((Boolean)rows[i].getColumnValue(_featureTable.IS_ELEMENT_COLUMN)) {
				l.add(new NavigatorLibraryNamedComponent(
						(String)rows[i].getColumnValue(_featureTable.FEATURE_NAME_COLUMN),
						(String)rows[i].getColumnValue(_featureTable.FEATURE_NAMESPACE_COLUMN),
						ELEMENT_ICON_PATH));
			}
		}
		return l;
	}

	public List<INavigatorLibraryNamedComponent> getGlobalComplexTypeDefinitions() {
		List<INavigatorLibraryNamedComponent> l = new ArrayList<INavigatorLibraryNamedComponent>();
		IRow[] rows = _typeTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i = 0; i < rows.length; i++) {
			if((Boolean)rows[i].getColumnValue(_typeTable.IS_COMPLEX_COLUMN)) {
				l.add(new NavigatorLibraryNamedComponent(
						(String)rows[i].getColumnValue(_typeTable.TYPE_NAME_COLUMN),
						(String)rows[i].getColumnValue(_typeTable.TYPE_NAMESPACE_COLUMN),
						COMPLEX_TYPE_ICON_PATH));
			}
		}
		return l;
	}

	public List<INavigatorLibraryNamedComponent> getGlobalAttributeDeclarations() {
		List<INavigatorLibraryNamedComponent> l = new ArrayList<INavigatorLibraryNamedComponent>();
		IRow[] rows = _featureTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i = 0; i < rows.length; i++) {
			// Every feature not flagged as an element is listed as an attribute, so each feature
			// row lands in exactly one of this list and the element list.
			if(!(Boolean)rows[i].getColumnValue(_featureTable.IS_ELEMENT_COLUMN)) {
				l.add(new NavigatorLibraryNamedComponent(
						(String)rows[i].getColumnValue(_featureTable.FEATURE_NAME_COLUMN),
						(String)rows[i].getColumnValue(_featureTable.FEATURE_NAMESPACE_COLUMN),
						ATTRIBUTE_ICON_PATH));
			}
		}
		return l;
	}

	public List<INavigatorLibraryNamedComponent> getGlobalAttributeGroupDefinitions() {
		List<INavigatorLibraryNamedComponent> l = new ArrayList<INavigatorLibraryNamedComponent>();
		// Always empty: none of the three tables is queried for attribute groups.
		return l;
	}

	public List<INavigatorLibraryNamedComponent> getGlobalSimpleTypeDefinitions() {
		List<INavigatorLibraryNamedComponent> l = new ArrayList<INavigatorLibraryNamedComponent>();
		IRow[] rows = _typeTable.selectRows(whereAbsUri, valueAbsUri);
		for(int i = 0; i < rows.length; i++) {
			// This is the complement of the complex-type filter, so each type row goes to exactly
			// one of the simple and complex lists.
			if(!(Boolean)rows[i].getColumnValue(_typeTable.IS_COMPLEX_COLUMN)) {
				l.add(new NavigatorLibraryNamedComponent(
						(String)rows[i].getColumnValue(_typeTable.TYPE_NAME_COLUMN),
						(String)rows[i].getColumnValue(_typeTable.TYPE_NAMESPACE_COLUMN),
						SIMPLE_TYPE_ICON_PATH));
			}
		}
		return l;
	}

	public List<INavigatorLibraryNamedComponent> getGlobalModelGroupDefinitions() {
		List<INavigatorLibraryNamedComponent> l = new ArrayList<INavigatorLibraryNamedComponent>();
		IRow[] rows = _modelGroupTable.selectRows(whereAbsUri, valueAbsUri);
		// Model groups are listed without a filter: every row of this document in the model group
		// table becomes one entry.
		for(int i = 0; i < rows.length; i++) {
			l.add(new NavigatorLibraryNamedComponent(
					(String)rows[i].getColumnValue(_modelGroupTable.MODEL_GROUP_NAME_COLUMN),
					(String)rows[i].getColumnValue(_modelGroupTable.MODEL_GROUP_NAMESPACE_COLUMN),
					MODEL_GROUP_ICON_PATH));
		}
		return l;
	}
}
