/*
 * Turns rows of the element reference index table into ElementRefInfo results grouped by the
 * workspace file that holds each reference. visit is called once per row. It skips rows the
 * mark-sweep column flags as REMOVED. For every other row it builds a source QNamePair from the
 * parent columns and a target QNamePair from the child columns, then adds the reference and its
 * parsed properties to that file's entry. fCollection builds up across visit calls and is read
 * through getCollection, so all rows should be visited before the table is read.
 */
package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.search.ElementRefInfo;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.index.model.IndexTableSchema;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

public class ElementRefVisitor extends ResultVisitor {

	/**
	 * Hash table that contains results<br>
	 * Key: workspace file of obj_absolute_uri<br>
	 * Value: ElementRefInfo<br>
	 */
	protected Hashtable<String, ElementRefInfo> fCollection = new Hashtable<String, ElementRefInfo>();

	public ElementRefVisitor() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.mft.index.search.ResultVisitor#visit(com.ibm.etools.mft
	 * .builder.engine.IRow)
	 */
	public void visit(IRow row) {
		// Check the MARKSWEEP column
		Object sweepValue = row.getColumnValue(IndexTableSchema
				.getInstance().getElementRefTable().MARKSWEEP_COLUMN);
		// Rows flagged REMOVED by the mark-sweep pass are left out of the results; the MARKSWEEP
		// value must be non-null, since equals is called on it.
		if (sweepValue.equals(MarkSweep.REMOVED)) {
			return;
		}

		String absoluteUri = (String) row.getColumnValue(IndexTableSchema
				.getInstance().getElementRefTable().OBJ_ABSOLUTE_URI_COLUMN);

		QName sourceElementType = (QName) row.getColumnValue(IndexTableSchema
				.getInstance().getElementRefTable().PARENT_ELEMENT_TYPE_COLUMN);

		String sourceElementName_ns = (String) row
				.getColumnValue(IndexTableSchema.getInstance()
						.getElementRefTable().PARENT_NAMESPACE_COLUMN);
		String sourceElementName_lname = (String) row
				.getColumnValue(IndexTableSchema.getInstance()
						.getElementRefTable().PARENT_LNAME_COLUMN);
		// The source name is stored as separate namespace and local-name columns and is rejoined
		// into one QName here; the type comes whole from its own column.
		QName sourceElementName = new QName(sourceElementName_ns,
				sourceElementName_lname);

		QName targetElementType = (QName) row.getColumnValue(IndexTableSchema
				.getInstance().getElementRefTable().CHILD_ELEMENT_TYPE_COLUMN);

		String targetElementName_ns = (String) row
				.getColumnValue(IndexTableSchema.getInstance()
						.getElementRefTable().CHILD_NAMESPACE_COLUMN);
		String targetElementName_lname = (String) row
				.getColumnValue(IndexTableSchema.getInstance()
						.getElementRefTable().CHILD_LNAME_COLUMN);
		QName targetElementName = new QName(targetElementName_ns,
				targetElementName_lname);

		Object prop_obj = row.getColumnValue(IndexTableSchema.getInstance()
				.getElementRefTable().PROPERTIES_COLUMN);
		Properties parsed_props = parseProperties(prop_obj);

		// The workspace file's toString() becomes the grouping key, so rows whose URIs map to the
		// same file share one ElementRefInfo.
		IFile file = PlatformProtocol.getWorkspaceFile(URI
				.createURI(absoluteUri));

		// Obtain the ElementRefInfo for absoluteUri
		String key = file.toString();
		ElementRefInfo result = null;
		// The first row for a file creates and stores its ElementRefInfo, and later rows add to
		// that same object; three rows from one file give one entry holding three references.
		if (fCollection.containsKey(key)) {
			result = fCollection.get(key);
		} else {
			result = new ElementRefInfo(file);
			fCollection.put(key, result);
		}
		QNamePair sourceElement = new QNamePair(sourceElementType,
				sourceElementName);
		QNamePair targetElement = new QNamePair(targetElementType,
				targetElementName);
		result.addReference(sourceElement, targetElement, parsed_props);
	}

	/**
	 * Returns the live table itself, so later visit calls still change what the caller holds.
	 */
	Hashtable<String, ElementRefInfo> getCollection() {
		return fCollection;
	}
}
