/*
 * Collects namespace rows from the index into per-file groupings whose form is chosen by
 * subclasses. Each row that is not marked removed becomes a workspace file plus a NamespaceInfo.
 * The file's string form keys fCollection, where createNewGrouping makes the grouping once and
 * addToGrouping fills it. Rows are visited first and the finished table is read through
 * getCollection afterwards.
 */
package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.search.NamespaceInfo;
import com.ibm.bpm.index.util.Properties;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.index.model.IndexTableSchema;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

public abstract class NamespaceVisitor extends ResultVisitor {
	/**
	 * Result collection where file names are keys and values are the
	 * groupings created by createNewGrouping.
	 */
	protected Hashtable<String, Object> fCollection = null;

	NamespaceVisitor() {
		super();
		fCollection = new Hashtable<String, Object>();
	}

	/**
	 * Rows tagged REMOVED by mark-sweep are dropped before any other column is read, so deleted
	 * entries never create a grouping.
	 */
	void visit(IRow row) {
		// Short out if the reference has been tagged with 'removed'.
		Object marksweep = (Object)row.getColumnValue(IndexTableSchema.getInstance().getNamespaceTable().MARKSWEEP_COLUMN);
		if(marksweep.equals(MarkSweep.REMOVED))
			return;
		String fileURIStr = (String)row.getColumnValue(IndexTableSchema.getInstance().getNamespaceTable().OBJ_ABSOLUTE_URI_COLUMN);
		String namespace = (String)row.getColumnValue(IndexTableSchema.getInstance().getNamespaceTable().NAMESPACE_COLUMN);
		// Uses ResultVisitor.parseProperties, so a null, non-String or empty properties column
		// gives an empty Properties rather than null.
		Properties properties = parseProperties(row.getColumnValue(IndexTableSchema.getInstance().getNamespaceTable().PROPERTIES_COLUMN));
				
		URI absoluteFileURI = URI.createURI(fileURIStr);			
		IFile file = PlatformProtocol.getWorkspaceFile(absoluteFileURI);
		// The toString form of the file is the map key, so two rows for the same workspace file
		// share one grouping.
		String fileName = file.toString();
		
		Object grouping = null;
		// A grouping is made only on the first row seen for a file; later rows reuse the stored
		// one, so namespaces from one file accumulate together.
		if(fCollection.containsKey(fileName)) {
			grouping = fCollection.get(fileName);
		} else{
			grouping = createNewGrouping(file);
			fCollection.put(fileName, grouping);
		}
		addToGrouping(grouping, new NamespaceInfo(namespace, properties));
	}

	/**
	 * Stores the namespace in the grouping object that createNewGrouping returned for the same
	 * file.
	 */
	abstract void addToGrouping(Object grouping, NamespaceInfo namespaceInfo);

	abstract Object createNewGrouping(IFile file);

	Hashtable<String, Object> getCollection() {
		return fCollection;
	}
}
