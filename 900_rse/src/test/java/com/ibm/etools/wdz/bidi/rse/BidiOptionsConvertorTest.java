/*
 * Checks that BidiOptionsConvertor packs the type, name and source of dstore data elements into
 * string arrays and writes them back. The element helper builds an element and sets its source
 * attribute.
 */
package com.ibm.etools.wdz.bidi.rse;

import static org.junit.Assert.*;

import org.eclipse.dstore.core.model.DataElement;
import org.junit.Test;

public class BidiOptionsConvertorTest {
	private static DataElement element(String type, String name, String source) {
		DataElement e = new DataElement(type, name);
		e.setAttribute(org.eclipse.dstore.core.model.DE.A_SOURCE, source);
		return e;
	}

	/** Bidi flags travel to the host as a string array and are written back into data elements. */
	@Test
	public void flagArgumentsRoundTrip() {
		// The first element gives type, name and source, the second only type and name, five
		// strings in all.
		String[] args = BidiOptionsConvertor.getFlagArguments(element("visual", "rtl", "src"), element("shaped", "on", "x"));
		assertArrayEquals(new String[] { "visual", "rtl", "src", "shaped", "on" }, args);
		DataElement subject = new DataElement();
		DataElement shape = element("t", "n", "kept");
		// The subject's source comes from position 2 and the shape element's name from position 4,
		// while the shape element keeps its own source.
		BidiOptionsConvertor.setFlagArguments(subject, shape, args);
		assertEquals("src", subject.getSource());
		assertEquals("on", shape.getName());
		assertEquals("kept", shape.getSource());
	}

	@Test
	public void conversionArgumentsCarryBothSources() {
		// Conversion arguments carry the source of both elements, and writing them back restores
		// each source to its own element.
		String[] args = BidiOptionsConvertor.getConversionArguments(element("a", "b", "c"), element("d", "e", "f"));
		DataElement basic = new DataElement();
		DataElement extended = new DataElement();
		BidiOptionsConvertor.setConversionArguments(basic, extended, args);
		assertEquals("c", basic.getSource());
		assertEquals("f", extended.getSource());
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void shortArrayIsRejected() {
		// Three strings are too few for the conversion arguments, and reading past the end throws.
		BidiOptionsConvertor.setConversionArguments(new DataElement(), new DataElement(), new String[3]);
	}
}
