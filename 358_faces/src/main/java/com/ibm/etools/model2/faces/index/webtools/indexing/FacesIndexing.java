/*
 * Defines index entry types for faces-config data, each named by this class's fully qualified
 * name, a dot and the given suffix.
 */
package com.ibm.etools.model2.faces.index.webtools.indexing;

import com.ibm.etools.index.EntryType;

public class FacesIndexing {
/**
 * Entry type for FacesConfig
 */
public final static EntryType FACES_CONFIG = createType("FACES_CONFIG");
public final static EntryType FACES_CONFIG_TARGET = createType("FACES_CONFIG_TARGET");
private final static EntryType createType(String name) {
	return new EntryType(FacesIndexing.class.getName() + "." + name); //$NON-NLS-1$
}
}
