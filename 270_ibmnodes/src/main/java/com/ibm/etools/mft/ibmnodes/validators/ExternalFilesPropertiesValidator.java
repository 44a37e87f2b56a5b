package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;

/**
 * Base of the node validators whose properties name files (style sheets, SCA definitions): a
 * validator records the file it finds against the flow in the builder's reference table, so the flow
 * is validated again when that file changes.
 */
public abstract class ExternalFilesPropertiesValidator implements INodePropertiesValidator {

	/** The workspace builders' reference table (Builder.ReferenceTable of the schema URIPlugin holds). */
	protected final ReferencedTable referenceTable;

	protected ExternalFilesPropertiesValidator() {
		referenceTable = DependencyGraphSchema.getInstance().getReferencedTable();
	}
}
