package com.ibm.etools.references.search;

/**
 * What the text of a search pattern is matched against: the link type id, the link name or the
 * link text.
 */
public enum SearchType {
	BY_TYPE, BY_LINKNAME, BY_LINKTEXT;
}
