/*
 * Value object describing one library definition change: the taglib URI, the resource path and a
 * type code, all set only in the constructor and read through getters.
 */
package com.ibm.etools.jsf.library.event;

import org.eclipse.core.runtime.IPath;

public class LibraryDefinitionChangeEvent {
    /**
     * Three distinct short type codes; the constructor does not check the given type against them,
     * so any short value is stored as is.
     */
    public static final short LIBRARY_ADDED     = 0x01;
    public static final short LIBRARY_REMOVED   = 0x02;
    public static final short LIBRARY_CHANGED   = 0x03;

    private String taglibUri;
    private IPath resourcePath;
    private short type;

    public LibraryDefinitionChangeEvent( String taglibUri, IPath resourcePath, short type ) {
        this.taglibUri = taglibUri;
        this.resourcePath = resourcePath;
        this.type = type;
    }

    public String getTaglibUri() {
        return this.taglibUri;
    }

    public IPath getResourcePath() {
        return this.resourcePath;
    }

    public short getType() {
        return this.type;
    }
}
