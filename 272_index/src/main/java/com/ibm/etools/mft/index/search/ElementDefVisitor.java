package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.search.ElementDefInfo;
import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.index.model.IndexTableSchema;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

/**
 * Builds ElementDefInfo results from element definition rows, merging all rows that share a file
 * into one entry that holds each defined element (its type and qualified name).
 */
public class ElementDefVisitor extends ResultVisitor {

	/**
	 * Key: workspace file of obj_absolute_uri; value: ElementDefInfo
	 */
	protected Hashtable<String, ElementDefInfo> fCollection = new Hashtable<String, ElementDefInfo>();

	public void visit(IRow row) {
		Object sweepValue = row.getColumnValue(IndexTableSchema.getInstance().getElementDefTable().MARKSWEEP_COLUMN);
		if (sweepValue.equals(MarkSweep.REMOVED)) {
			return;
		}

		String absoluteUri = (String) row.getColumnValue(IndexTableSchema.getInstance().getElementDefTable().OBJ_ABSOLUTE_URI_COLUMN);
		QName elementType = (QName) row.getColumnValue(IndexTableSchema.getInstance().getElementDefTable().ELEMENT_TYPE_COLUMN);
		String namespace = (String) row.getColumnValue(IndexTableSchema.getInstance().getElementDefTable().ELEMENT_NAMESPACE_COLUMN);
		String localName = (String) row.getColumnValue(IndexTableSchema.getInstance().getElementDefTable().ELEMENT_NAME_COLUMN);

		IFile file = PlatformProtocol.getWorkspaceFile(URI.createURI(absoluteUri));

		String key = file.toString();
		ElementDefInfo result = fCollection.get(key);
		if (result == null) {
			result = new ElementDefInfo(file);
			fCollection.put(key, result);
		}
		result.addElement(new ElementInfo(new QNamePair(elementType, new QName(namespace, localName))));
	}

	Hashtable<String, ElementDefInfo> getCollection() {
		return fCollection;
	}
}
