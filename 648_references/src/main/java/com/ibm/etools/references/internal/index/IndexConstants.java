package com.ibm.etools.references.internal.index;

/**
 * The indexes of the links database, by what they are keyed on. With the element type they name
 * the index files ("BY_LINKTYPE-LINK").
 */
public enum IndexConstants {
	BY_REFERENCE_ID, BY_SOURCELINKID, BY_TARGETLINKID, BY_REFERENCETYPE, BY_LINKTYPE, BY_LINKNAME, BY_LINKTEXT,
	BY_MODELINSTANCEID_REF, BY_TARGETPATH, BY_SOURCEPATH, BY_CROSSPROJECT;
}
