/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

/** Makes the COBOL model's elements. */
public interface COBOLFactory {
	COBOLFactory eINSTANCE = new COBOLFactory() {
		public COBOLElement createCOBOLElement() {
			return new COBOLElement();
		}

		public COBOLFixedLengthArray createCOBOLFixedLengthArray() {
			return new COBOLFixedLengthArray();
		}

		public COBOLObjectReferenceType createCOBOLObjectReferenceType() {
			return new COBOLObjectReferenceType();
		}
	};

	COBOLElement createCOBOLElement();

	COBOLFixedLengthArray createCOBOLFixedLengthArray();

	COBOLObjectReferenceType createCOBOLObjectReferenceType();
}
