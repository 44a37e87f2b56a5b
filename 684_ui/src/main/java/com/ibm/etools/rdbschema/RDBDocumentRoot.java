package com.ibm.etools.rdbschema;

/**
 * A model object saved as a document of its own (a routine's *.spxmi / *.udfxmi): whether it has changes not yet
 * saved. Written: no part holds it; members as its callers (783_subuilder's actions and API) use them.
 */
public interface RDBDocumentRoot {
	/** TRUE when the document has unsaved changes; null when never set. */
	Boolean getDirty();
	void setDirty(Boolean value);
}
