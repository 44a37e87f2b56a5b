/*
 * Checks the test client's property formats: a format is found by its type's class name and
 * converts values both ways, while text out of range and values of the wrong type are rejected.
 * Also checks that the server version is read from the product file under the install root and
 * compared by dotted parts.
 */
package com.ibm.etools.utc;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.junit.Test;

import com.ibm.etools.utc.property.PropertyFormat;
import com.ibm.etools.utc.property.javalangIntegerPropertyFormat;
import com.ibm.etools.utc.property.javamathBigDecimalPropertyFormat;
import com.ibm.etools.utc.was.WasProductInfo;

public class UtcFormatsTest {
	/** The test client finds a type's format by class name and converts values both ways. */
	@Test
	public void formatFoundByTypeNameConvertsBothWays() throws Exception {
		// Drops the dots from the type name, so java.lang.Integer gives
		// javalangIntegerPropertyFormat.
		PropertyFormat f = (PropertyFormat) Class
				.forName("com.ibm.etools.utc.property." + "java.lang.Integer".replace(".", "") + "PropertyFormat")
				.newInstance();
		assertEquals(Integer.valueOf(42), f.parse("42"));
		assertEquals("42", f.print(Integer.valueOf(42)));
		assertEquals(Integer.valueOf(0), f.getDefaultValue());
		// BigDecimal.equals compares scale too, so this passes only if the parsed value keeps the
		// scale of "1.50".
		assertEquals(new BigDecimal("1.50"), new javamathBigDecimalPropertyFormat().parse("1.50"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void outOfRangeTextIsRejected() {
		// 2147483648 is Integer.MAX_VALUE + 1.
		new javalangIntegerPropertyFormat().parse("2147483648");
	}

	@Test(expected = IllegalArgumentException.class)
	public void valueOfOtherTypeIsRejected() {
		// A Long is rejected even though its value would fit in an int.
		new javalangIntegerPropertyFormat().print(Long.valueOf(1));
	}

	@Test
	public void serverVersionComesFromTheInstalledProductFile() throws Exception {
		// Makes a throwaway install root holding properties/version/BASE.product.
		File root = Files.createTempDirectory("was").toFile();
		File version = new File(root, "properties/version");
		assertTrue(version.mkdirs());
		FileWriter w = new FileWriter(new File(version, "BASE.product"));
		w.write("<product name=\"WebSphere Application Server\"><id>BASE</id><version>8.0.0.3</version></product>");
		w.close();
		// The property stays set in the JVM after this test ends.
		System.setProperty("was.install.root", root.getPath() + "/");
		assertEquals("8.0.0.3", WasProductInfo.getProductVersion());
		assertTrue(WasProductInfo.isWASv8Server());
		assertTrue(WasProductInfo.isWASv7orLater());
		assertFalse(WasProductInfo.isWASv61Server());
		// isGreaterVersion(a, b) holds when b is later than a and isSmallerVersion(a, b) when b is
		// earlier; 6.1 against 6.1.1 shows the shorter version counts as the earlier one.
		assertTrue(WasProductInfo.isGreaterVersion("6.0.2", "6.1"));
		assertTrue(WasProductInfo.isSmallerVersion("6.1.1", "6.1"));
		assertFalse(WasProductInfo.isGreaterVersion("6.1.1", "6.1"));
	}
}
