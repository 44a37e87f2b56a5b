package com.ibm.etools.mft.index.writer;

import com.ibm.bpm.index.exception.IndexException;
import com.ibm.bpm.index.extension.IIndexHandler;
import com.ibm.bpm.index.extension.internal.IndexHandlerHelper;
import com.ibm.bpm.index.extension.internal.IndexHandlerProxy;
import com.ibm.bpm.index.internal.AbstractIndexWriterDelegate;
import com.ibm.bpm.index.internal.BPMIndexPluginMessages;
import com.ibm.bpm.index.internal.IIndexStoreUtils;
import com.ibm.bpm.index.logging.internal.LoggingUtils;
import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.index.internal.MBIndexStoreUtils;
import com.ibm.etools.mft.index.model.IndexTableSchema;
import com.ibm.etools.mft.index.preferences.IndexPreferencesHelper;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;

public class MBIndexWriterDelegate extends AbstractIndexWriterDelegate {

	protected IndexTableSchema fSchema = null;
	protected final static IndexHandlerHelper fIndexHandlerHelper = IndexHandlerHelper.getInstance();
	
	protected Map<ElementInfo,Set<ElementInfo>> fIndexInfoSet;
	
	public MBIndexWriterDelegate()
	{
		super();
		fSchema = IndexTableSchema.getInstance();
		fIndexInfoSet = new HashMap<ElementInfo,Set<ElementInfo>>();
	}

	public IIndexStoreUtils getIndexStoreUtils() {
		return MBIndexStoreUtils.getInstance();
	}
	
	/**
	 * Invokes registered IndexHandlers as an Extension Point which will read any
	 * auxiliary files related to the file being indexed and contribute any relevant
	 * index information associated with those files to the index.
	 */
	public void addFileToIndex(ResourceSet resourceSet)
	{
		// When indexing is turned off in preferences, this and init and cleanup all do nothing, so
		// the index is left unchanged.
		if (!IndexPreferencesHelper.getInstance().getIsEnableIndexPreference()) {
			return;
		}
		
		System.currentTimeMillis ( );

		// Each registered handler that supports the current file is given this writer as its index
		// writer before it may run.
		for (int i=0; i<fIndexHandlerHelper.getIndexHandlers ( ).length; i++)
		{
			if (fIndexHandlerHelper.isFileSupportedByIndexHandler ( getFile(), fIndexHandlerHelper.getIndexHandlers ( )[i], this ))
			{
				fIndexHandlerHelper.createIndexHandlerIfNeeded ( fIndexHandlerHelper.getIndexHandlers ( )[i] );
	
				IIndexHandler indexHandler=fIndexHandlerHelper.getIndexHandlers ( )[i].getIndexHandler ( );
				if (indexHandler!=null)
				{
					indexHandler.setIndexWriter ( this );
				}
				boolean success=false;
				try
				{
					// The handler must exist, be valid and enabled, and accept the file type
					// before it runs. If any check fails, success stays false and nothing is
					// recorded.
					if (indexHandler!=null && fIndexHandlerHelper.getIndexHandlers ( )[i].isValid ( ) && fIndexHandlerHelper.getIndexHandlers ( )[i].isEnabled ( ) && indexHandler.isFileTypeSupported ( getFile() ))
					{
						IndexHandlerProxy proxy=fIndexHandlerHelper.getIndexHandlers ( )[i].getProxy ( );
						// A handler whose proxy was already called is not run again; its earlier
						// contribution result is reused instead.
						if (proxy.hasBeenCalled ( ))
						{
							success=proxy.contributedIndexInfo ( );
						}
						else
						{

							System.currentTimeMillis ( );
							
							success=indexHandler.addFileToIndex ( getFile(), this, resourceSet, new NullProgressMonitor() );
							

						}
					}	
				}
				catch (IndexException exception)
				{
					success=true;
					LoggingUtils.logException ( this, "buildIndexEntry", IStatus.ERROR, NLS.bind ( BPMIndexPluginMessages.wbit_index_indexHandler_EXC_, fIndexHandlerHelper.getIndexHandlers ( )[i].getHandlerId(),  getFile().getFullPath() ), exception );
				}
				catch (VirtualMachineError exception)
				{
					throw exception;
				}
				catch (Throwable exception)
				{
					success=true;
					LoggingUtils.logException ( this, "buildIndexEntry", IStatus.ERROR, NLS.bind ( BPMIndexPluginMessages.wbit_index_indexHandler_EXC_, fIndexHandlerHelper.getIndexHandlers ( )[i].getHandlerId(),  getFile().getFullPath() ), exception );
				}
				
				// The call status is set only when the proxy reports a contribution. A failed
				// handler is counted as a success so that one bad handler does not stop the loop,
				// but it still gets no call status unless its proxy had contributed.
				if (success && fIndexHandlerHelper.getIndexHandlers ( )[i].getProxy ( ).contributedIndexInfo ( ))
				{
					fIndexHandlerHelper.getIndexHandlers ( )[i].getProxy ( ).setCallStatus ( true );
					if (IndexHandlerHelper.DIAGNOSTICS_HDR)
					{
						final StringBuilder builder = new StringBuilder ( );
						builder.append ( "   Index handler " );
						builder.append ( fIndexHandlerHelper.getIndexHandlers ( )[i].getHandlerId ( ) );
						builder.append ( " contributed index information" );
						LoggingUtils.writeDiagnosticInfo ( builder.toString ( ) );
					}
				}
			}
		}

	}
	
	/**
	 * Marks the existing entries of the current file for removal.
	 * This is done by setting the MARKSWEEP column to REMOVED for all rows
	 * where OBJ_ABSOLUTE_URI is the current file. Rows still marked REMOVED
	 * once indexing is done are removed by cleanup().
	 * 
	 * Should be called before addFileToIndex().
	 */
	public void init() {
		
		if (!IndexPreferencesHelper.getInstance().getIsEnableIndexPreference()) {
			return;
		}
		
		// Part of the mark-and-sweep cycle. Rows for this file are marked REMOVED here, rows
		// written again during addFileToIndex are fresh, and cleanup deletes whatever is still
		// marked REMOVED.
		ITable[] indexes = getAllTables();

		for (int i = 0; i < indexes.length; i++) {
			
	        // Null tables are skipped here only; cleanup and removeFileFromIndex do not check for
	        // them.
	        if (indexes[i] != null) {
	        	
	        	//select all entries for the file that is about to be indexed
	        	IRow[] rows = indexes[i].selectRows(
	        			new String[] {"OBJ_ABSOLUTE_URI"},
	        			new Object[] {PlatformProtocol.createForResource(getFile())});
	        	
	        	//set sweepflag to REMOVED
				if (rows.length > 0) {
		        	updateTableMarksweep(indexes[i], rows, MarkSweep.REMOVED);
				}
		     }
		}
	}
	
	/**
	 * Immediately removes the contents of a file from the index.  
	 * 
	 * This method will get the entries for each index entry type from
	 * the index tables and remove them from those tables.
	 * 
	 * @param file The file for which the index entries
	 * should be removed.
	 */
	public static void removeFileFromIndex(IFile file) {
		if (file == null) {
			return;
		}
		ITable[] indexes = getAllTables();
		String absoluteUri = PlatformProtocol.createForResource(file);
		for (int i = 0; i < indexes.length; i++) {
			IRow[] rows = indexes[i].selectRows(new String[]{"OBJ_ABSOLUTE_URI"}, new Object[]{absoluteUri});
			for (int j = 0; j < rows.length; j++) {
				rows[j].removeFromTable();
			}
		}
	}

	/**
	 * Removes any outdated entries from the index for this file. This is
	 * done by removing any rows with MARKSWEEP==REMOVED and resetting the MARKSWEEP value
	 * to UNINITIALIZED for the remaining rows of this file.
	 * <p>
	 * Should be called after all calls to addFileToIndex().
	 */
	public void cleanup() {
		if (!IndexPreferencesHelper.getInstance().getIsEnableIndexPreference()) {
			return;
		}

		ITable[] indexes = getAllTables();

		for (int i = 0; i < indexes.length; i++) {
			
			// Every table stores rows under the same platform URI of the file, so the same key is
			// used both to delete and to reset.
			String uri = PlatformProtocol.createForResource(getFile());
			
			// Deletion must come before the reset. Resetting first would turn the REMOVED marks
			// into UNINITIALIZED, and the stale rows would survive.
			removeDeletedRowsFromTable(indexes[i], uri);
				
			//select all remaining entries for the indexed file
			IRow[] rows = indexes[i].selectRows(
		       			new String[] {"OBJ_ABSOLUTE_URI"},
		       			new String[] {uri});
			if (rows.length > 0) {
				updateTableMarksweep(indexes[i], rows, MarkSweep.UNINITIALIZED);
			}
		}
	}
	
	/*
	 * Returns all tables supported by this schema
	 */
	protected static ITable[] getAllTables() {
		return new ITable[] {IndexTableSchema.getInstance().getElementDefTable(),
				IndexTableSchema.getInstance().getElementRefTable(),
				IndexTableSchema.getInstance().getFileRefTable(),
				IndexTableSchema.getInstance().getNamespaceTable()
				};
	}
	
	protected void removeDeletedRowsFromTable (ITable table, String uri) {
		IRow[] deleteRows = table.selectRows(
			new String[] {"OBJ_ABSOLUTE_URI", "MARKSWEEP"},
			new Object[] {uri, MarkSweep.REMOVED});
		for (int i = 0; i < deleteRows.length; i++) {
			deleteRows[i].removeFromTable();
		}
	}
	
	protected void updateTableMarksweep(ITable table, IRow[] rows, MarkSweep value) {
		for (int j = 0; j < rows.length; j++) {
			rows[j].setColumnValue(table.getColumn("MARKSWEEP"), value);
		}
	}
	
	
	/**
	 * Adds an entry to the index for the definition defName, where the
	 * namespace and local name of sourceKind give the kind of the definition.
	 */
	@Override
	public void addElementDefinition(QName defName, QName sourceKind, Properties props) {
		// Entries without a kind or a name are dropped silently. The same applies to the other add
		// methods when their required arguments are null.
		if (sourceKind == null || defName == null) {
			return;
		}
		
		String uri = PlatformProtocol.createForResource(getFile());
		fSchema.getElementDefTable().addElementDef(
				uri, 
				sourceKind.getNamespace(), 
				sourceKind.getLocalName(), 
				defName, 
				(props!=null)?props.toString():null);
	}

	/**
	 * Adds an entry to the index given the refName QName, element QName,
	 * object QName and source QName.
	 */
	@Override
	public void addElementReference(QName refName, QName elementQname, QName objectQname, QName sourceQname, Properties props) {
		if (elementQname == null || refName == null) {
			return;
		}

		String uri = PlatformProtocol.createForResource(getFile());
		fSchema.getElementRefTable().addElementRef(uri, 
				objectQname,
				sourceQname,
				refName,
				elementQname,
				(props!=null)?props.toString():null);
	}

	/**
	 * Adds an entry to the index of type referenceType with relative file
	 * path source.  fileNamespace is the target namespace of the
	 * file reference.  
	 * For example, for referenceType = import,
	 * this would be an import of the target namespace fileNamespace
	 * from the file located relative to source.
	 */
	@Override
	public void addFileReference(String referenceType, String source, String fileNamespace, Properties props) {
		if (referenceType == null || source == null) {
			return;
		}
		
		String uri = PlatformProtocol.createForResource(getFile());
		fSchema.getFileRefTable().addFileRef(uri, 
				referenceType,
				source,
				fileNamespace,
				(props!=null)?props.toString():null);
		
		// A file reference also records its namespace as a referenced namespace of this file.
		addNamespaceReference(fileNamespace);
	}

	/**
	 * Adds a file type to the index as a local
	 * name and namespace.
	 */
	public void addFileType(QName fileType) {
		//we don't support file types yet
	}

	/**
	 * Adds an entry to the index representing an inlined target namespace where
	 * targetNamespace is one in the list of target namespaces contained in
	 * this file.
	 */
	@Override
	public void addInlinedTargetNamespace(String targetNamespace, Properties props) {
		if (targetNamespace == null) {
			return;
		}
		
		String uri = PlatformProtocol.createForResource(getFile());
		fSchema.getNamespaceTable().addInlineNamespace(uri, targetNamespace, (props!=null)?props.toString():null);
	}
	
	/**
	 * Adds an entry to the index representing a referenced target namespace where
	 * targetNamespace is one in the list of target namespaces that are referenced
	 * by any flow content in this file.
	 */
	@Override
	public void addNamespaceReference(String targetNamespace, Properties props) {
		if (targetNamespace == null) {
			return;
		}
		
		String uri = PlatformProtocol.createForResource(getFile());
		fSchema.getNamespaceTable().addReferencedNamespace(uri, targetNamespace, (props!=null)?props.toString():null);
		
	}

	public void reIndexFile(IFile file) {
		
	}

	/**
	 * Adds an entry to the index representing a target namespace where
	 * targetNamespace is one in the list of target namespaces that are
	 * declared as the target namespace of this file.
	 */
	@Override
	public void setTargetNamespace(String targetNamespace, Properties props) {
		if (targetNamespace == null) {
			return;
		}
		
		String uri = PlatformProtocol.createForResource(getFile());
		fSchema.getNamespaceTable().addTargetNamespace(uri, targetNamespace, (props!=null)?props.toString():null);
		
	}
	
	/*
	 * Returns all indexInfo
	 */
	public Map<ElementInfo, Set<ElementInfo>> getIndexInfoSet() {
		return fIndexInfoSet;
	}
	
	/*
	 * if the content of the file should be broken and indexed in parts, this method can be used with the given indexInfo
	 */

	public void indexFile(IFile file, String namespace, Set<ElementInfo> indexInfoSet) {
		Map<ElementInfo, Set<ElementInfo>> indexInfoMap = new HashMap<ElementInfo, Set<ElementInfo>>(indexInfoSet.size());
		for (ElementInfo indexInfo : indexInfoSet) {
			indexInfoMap.put(indexInfo, new HashSet<ElementInfo>());
		}
		indexFileContent(file, indexInfoMap);
		setTargetNamespace(namespace);
		
		// A file reference to the file itself is added only when a namespace is given. For a file
		// named a.msgflow, the source is "./a.msgflow".
		if( namespace != null ) {		
			String source = "./"+file.getName();
			addFileReference("com.ibm.bpm.index.fileRelativeWithBuildPathRef", source, namespace);
		}
	}
	
	/*
	 * The single ElementInfo will be the container and the sub are the siblings
	 */
	public void indexFile(IFile file, String namespace, ElementInfo container, Set<ElementInfo> indexInfoSet) {
		Map<ElementInfo, Set<ElementInfo>> elementInfoMap = new HashMap<ElementInfo, Set<ElementInfo>>(1);
		elementInfoMap.put(container, indexInfoSet);
		indexFileContent(file, elementInfoMap);
		setTargetNamespace(namespace);
		
		if( namespace != null ) {		
			String source = "./"+file.getName();
			addFileReference("com.ibm.bpm.index.fileRelativeWithBuildPathRef", source, namespace);
		}
	}
	
	/*
	 * To get all the index element tree and index them
	 * with this method, at least one must be a container
	 */
	public void indexFile(IFile file, String namespace, Map<ElementInfo, Set<ElementInfo>> indexInfoMap) {
		indexFileContent(file, indexInfoMap);
		setTargetNamespace(namespace);
		
		if( namespace != null ) {		
			String source = "./"+file.getName();
			addFileReference("com.ibm.bpm.index.fileRelativeWithBuildPathRef", source, namespace);
		}
	}
	
	/**
	 * The order is required. The map is filled and the file set first, init marks the old rows,
	 * addFileToIndex lets the handlers add rows, and cleanup sweeps whatever was not added again.
	 * fIndexInfoSet is replaced on every call, so it holds only the latest file's info.
	 */
	private void indexFileContent(IFile file, Map<ElementInfo, Set<ElementInfo>> indexInfoMap) {
		System.currentTimeMillis();
		fIndexInfoSet.clear();
		fIndexInfoSet.putAll(indexInfoMap);
		setFileToIndex(file);
		init();
		// A null resource set is passed on to every handler that is run.
		addFileToIndex(null);
		cleanup();
	}

}
