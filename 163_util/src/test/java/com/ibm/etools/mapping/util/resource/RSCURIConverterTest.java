package com.ibm.etools.mapping.util.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;

import com.ibm.etools.emf.resource.impl.URIImpl;

public class RSCURIConverterTest {

	@Test
	public void primitiveFilesAreKnownByNameOrPrefix() {
		RSCURIConverter converter = new RSCURIConverter();
		assertTrue(converter.isPrimitiveURI(new URIImpl("SQL92_Primitives.xmi")));
		assertTrue(converter.isPrimitiveURI(new URIImpl("UDBV7_Primitives.xmi#types")));
		// only UDBV6/UDBV7 match by prefix; the others must match exactly
		assertFalse(converter.isPrimitiveURI(new URIImpl("SQL92_Primitives.xmi#types")));
		assertFalse(converter.isPrimitiveURI(new URIImpl("P/db/schema.xmi")));
	}

	@Test
	public void suffixJoinsTheSegmentsAfterTheIndex() {
		RSCURIConverter converter = new RSCURIConverter();
		String s = File.separator;
		assertEquals(s + "a" + s + "b.xmi", converter.getSuffix(new String[] {"P", "a", "b.xmi"}, 1));
		assertEquals("", converter.getSuffix(new String[] {"P"}, 1));
	}

	@Test
	public void primitiveFilesAreReadAndWrittenUnderTheConvertersFolders() throws Exception {
		File dir = Files.createTempDirectory("rsc").toFile();
		RSCURIConverter converter = new RSCURIConverter();
		converter.setInputFilepath(dir.getPath() + File.separator);
		converter.setOutputFilepath(dir.getPath() + File.separator);
		OutputStream out = converter.makeOutputStream(new URIImpl("SQL99_Primitives.xmi"));
		out.write("<xmi/>".getBytes("UTF-8"));
		out.close();
		InputStream in = converter.makeInputStream(new URIImpl("SQL99_Primitives.xmi"));
		byte[] buf = new byte[16];
		int n = in.read(buf);
		in.close();
		assertEquals("<xmi/>", new String(buf, 0, n, "UTF-8"));
	}
}
