/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

import org.eclipse.emf.ecore.EObject;

/** The source of a routine: its body text. */
public interface DB2Source extends EObject
{
    void setBody(String body);
}
