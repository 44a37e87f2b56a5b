/*
 * Checks what COBOLElementSerializer writes for copybook elements built from COBOLFactory: the 01
 * record line, a field line with its PIC clause, a field with OCCURS from a fixed-length array,
 * the qualification flag after a repeated field name, and the refusal of a level that is not a
 * number.
 */
package com.ibm.etools.mfseditor.ui.cobol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.COBOLFactory;
import com.ibm.etools.cobol.COBOLFixedLengthArray;
import com.ibm.etools.cobol.COBOLSimpleType;

/**
 * The copybook lines the MFS editor's "Generate COBOL Copybook" action writes for a message's fields,
 * built as GenerateCopybookActionDelegate builds them: the record, a field, a field repeated by a DO
 * (OCCURS) and a level that is no number.
 */
public class COBOLElementSerializerTest {

	/**
	 * Every expected line ends with the serializer's own line separator, so the assertions hold
	 * whichever separator it uses.
	 */
	private static final String EOL = ICOBOLElementSerializer.EOL;

	/**
	 * Builds an element with a level, a name and a simple type carrying only the picture string,
	 * which is all the field assertions look at.
	 */
	private static COBOLElement field(String level, String name, String picture) {
		COBOLElement e = COBOLFactory.eINSTANCE.createCOBOLElement();
		e.setLevel(level);
		e.setName(name);
		COBOLSimpleType type = COBOLFactory.eINSTANCE.createCOBOLObjectReferenceType();
		type.setPictureString(picture);
		e.setSharedType(type);
		return e;
	}

	@Test
	public void writesTheRecordAndItsFields() throws Exception {
		COBOLElement record = COBOLFactory.eINSTANCE.createCOBOLElement();
		record.setLevel("01");
		record.setName("PAYFIN");
		// The record has no type, so only the level and name follow the seven-space margin, ended
		// by a period.
		assertEquals("       01 PAYFIN." + EOL, COBOLElementSerializer.serializeElement(record, false));

		// Field lines are indented to eleven spaces, and the name is padded to 18 columns: "EMPNO"
		// plus 13 spaces, and "LINE" plus 14 below, before AREA_B and the PIC clause.
		assertEquals("           02 EMPNO             " + ICOBOLElementSerializer.AREA_B + "PIC X(6)." + EOL,
				COBOLElementSerializer.serializeElement(field("02", "EMPNO", "X(6)"), false));

		COBOLElement repeated = field("02", "LINE", "X(40)");
		COBOLFixedLengthArray array = COBOLFactory.eINSTANCE.createCOBOLFixedLengthArray();
		// A maximum upper bound of 5 on the array is expected to appear as OCCURS 5 TIMES after
		// the picture.
		array.setMaxUpper(5);
		repeated.setArray(array);
		assertEquals("           02 LINE              " + ICOBOLElementSerializer.AREA_B + "PIC X(40) OCCURS 5 TIMES." + EOL,
				COBOLElementSerializer.serializeElement(repeated, false));
	}

	@Test
	public void aSecondFieldOfTheSameNameNeedsQualification() throws Exception {
		COBOLElement record = COBOLFactory.eINSTANCE.createCOBOLElement();
		record.setLevel("01");
		record.setName("REC");
		// The record is serialized first, so both NAME fields are written under it, in order.
		COBOLElementSerializer.serializeElement(record, false);
		COBOLElement first = field("02", "NAME", "X(8)");
		COBOLElementSerializer.serializeElement(first, false);
		assertEquals(false, COBOLElementSerializer.needsQualification(first));
		COBOLElementSerializer.serializeElement(field("02", "NAME", "X(8)"), false);
		// The same element first reports no qualification and, once a second NAME has been
		// serialized, reports it, so the answer depends on which elements were written before.
		assertEquals(true, COBOLElementSerializer.needsQualification(first));
	}

	@Test
	public void aLevelThatIsNoNumberIsRefused() throws Exception {
		try {
			// The level is "O2" with a letter O; serializing it is expected to fail with
			// NumberFormatException.
			COBOLElementSerializer.serializeElement(field("O2", "EMPNO", "X(6)"), false);
			fail("level O2 (letter O) was written");
		} catch (NumberFormatException e) {
			// refused
		}
	}
}
