/*
 * Callback contract for code that reacts to a library definition change event.
 */
package com.ibm.etools.jsf.library.event;

public interface ILibraryDefinitionChangeListener {

    public void libraryChanged( LibraryDefinitionChangeEvent event );

}
