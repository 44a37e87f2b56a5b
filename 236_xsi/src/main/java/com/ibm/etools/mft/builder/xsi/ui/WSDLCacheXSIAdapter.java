/*
 * Answers navigator queries about one WSDL document, named by the absolute URI given to the
 * constructor, using the dependency graph's symbol table. The target namespace comes from the
 * first row whose public symbol carries a wsdl namespace. When no row does, the URI is resolved to
 * a single workspace file, and the namespace is read from the file itself and cached per instance
 * against that file's modification stamp. The schema and document-root queries return null.
 */
package com.ibm.etools.mft.builder.xsi.ui;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.navigator.interfaces.librarycache.INavigatorWSDLCache;
import com.ibm.etools.mft.navigator.interfaces.librarycache.INavigatorXSDCache;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.URIUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.WSDLTargetNamespaceHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

public class WSDLCacheXSIAdapter implements INavigatorWSDLCache {
	/**
	 * Column names and matching values passed together to selectRows. Index 0 of each pairs the
	 * absolute-URI column with this adapter's URI, so every query sees only rows of this one
	 * document.
	 */
	protected final String[] whereAbsUri;
	protected final String[] valueAbsUri;
	
	protected static final SymbolTable _symbolTable;
	private long modificationTimestampOfFileWhenNamespaceWasCached = -1;
	private String cachedNamespace = null;
	
	static {
		// Fetched once when the class loads and shared by every instance.
		_symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
	}

	public WSDLCacheXSIAdapter(String absoluteUri) {
		whereAbsUri = new String[]{"OBJ_ABSOLUTE_URI"};
		
		valueAbsUri = new String[]{absoluteUri};
	}
	
	public String getTargetNamespace() {
		IRow[] rows = _symbolTable.selectRows(whereAbsUri, valueAbsUri);
		String publicSymbol = new String();
		if(rows != null && rows.length > 0) {
			for(IRow row : rows) {
				publicSymbol = (String)row.getColumnValue(_symbolTable.PUBLIC_SYMBOL_COLUMN);
				if(publicSymbol != null && publicSymbol.startsWith("wsdl://")) {
					int startNamespace = publicSymbol.indexOf("{");
					int endNamespace = -1;
					if(startNamespace > -1) {
						endNamespace = publicSymbol.indexOf("}", startNamespace);
					}
					if(startNamespace > -1 && endNamespace > -1) {
						publicSymbol = publicSymbol.substring(startNamespace +1, endNamespace);			
					}
					if(!publicSymbol.isEmpty()) {
						return publicSymbol;
					}
				}
			}
		}
		
		// if the code flow reaches here, then the namespace is not yet calculated
		ISearchMatch[] matches = null;
		URI absUri = URIUtil.createURI(valueAbsUri[0]);
		if (absUri != null) {
			PlatformProtocolResolver resolver = new PlatformProtocolResolver();
			WorkspaceSearchPath pathResolver = new WorkspaceSearchPath();
			matches = resolver.resolveURI(absUri, pathResolver);
		}
		
		if (matches != null && matches.length == 1 && matches[0] instanceof WorkspaceSearchMatch) {
			return calculateAndCacheNamespace(((WorkspaceSearchMatch) matches[0]).getFileHandle());
		}
		
		// Reached when no row gave a namespace and the URI did not resolve to exactly one
		// workspace file. Returns whatever was held last: the empty string when there were no
		// rows, otherwise the last row's public symbol (possibly null) or the text extracted from
		// it.
		return publicSymbol;
	}

	private String calculateAndCacheNamespace(IFile fileHandle) {
		String namespace = "";
		
		if (fileHandle != null) {
			// Reuses the cached namespace only while the file's modification stamp equals the one
			// recorded with it. The -1 start value and a null cache force a fresh read. A null
			// file handle yields the empty string.
			if (cachedNamespace != null && modificationTimestampOfFileWhenNamespaceWasCached == fileHandle.getModificationStamp()) {
				namespace = cachedNamespace;
			}
			else if (cachedNamespace == null || (cachedNamespace != null && modificationTimestampOfFileWhenNamespaceWasCached != fileHandle.getModificationStamp())) {
				cachedNamespace = WSDLTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(fileHandle);
				modificationTimestampOfFileWhenNamespaceWasCached = fileHandle.getModificationStamp();
				namespace = cachedNamespace;
			}
		}
		return namespace;
	}
	
	public List<INavigatorXSDCache> getSchemas() {
		return null;
	}
	
	public INavigatorXSDCache getSchema(String schemaNamespace) {
		return null;
	}
	
	public List getDocumentRoots() {
		return null;
	}
	
	public List getOperations() {
		List l = new ArrayList();
		
		IRow[] rows = _symbolTable.selectRows(whereAbsUri, valueAbsUri);
		String prefix = new String();
		for(IRow row : rows) {
			String publicSymbol = (String)row.getColumnValue(_symbolTable.PUBLIC_SYMBOL_COLUMN);
			if(publicSymbol != null) {
				publicSymbol.startsWith(prefix);
			}
		}
				
		return l;
	}
}
