/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

import org.eclipse.emf.ecore.EObject;

/** A routine's DB2 build options. */
public interface DB2ExtendedOptions extends EObject
{
    /** Marks the routine as built (so an existing one is dropped and created again). */
    void setBuilt(boolean built);
}
