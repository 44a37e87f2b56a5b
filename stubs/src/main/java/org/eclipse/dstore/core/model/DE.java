/*
 * Stand-in for the DataStore framework of the Remote System Explorer (org.eclipse.dstore.*), an
 * Eclipse project that neither Debian nor Maven Central serves. Only the members the project
 * calls are present.
 */
package org.eclipse.dstore.core.model;

/** Indexes of a data element's attributes. */
public interface DE {
	int A_TYPE = 0;
	int A_ID = 1;
	int A_NAME = 2;
	int A_VALUE = 3;
	int A_SOURCE = 4;
	int A_SOURCE_LOCATION = 5;
	int A_IS_REF = 6;
	int A_VISIBLE = 7;
	int A_BUFFER = 8;
	int A_SIZE = 9;
}
