/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

/** The type the copybook generator gives a field: a PICTURE it sets. */
public class COBOLObjectReferenceType extends COBOLSimpleType {
}
