package com.ibm.etools.mft.java.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The java protocol's method symbols: class, method and argument types read back; parameter types
 * the map callers accept; a symbol of another protocol is no method.
 */
public class JavaProtocolComposerTest {

	private static final String SYMBOL = "java://method/com.example.Pricing?total#(Ljava.lang.String;, Qjava.lang.Long;, ) Ljava.lang.Long;,";

	@Test
	public void methodSymbolsReadBack() {
		assertTrue(JavaProtocolComposer.isMethod(SYMBOL));
		assertEquals("com.example.Pricing", JavaProtocolComposer.getClassName(SYMBOL));
		assertEquals("total", JavaProtocolComposer.getMethodName(SYMBOL));
		assertEquals(Arrays.asList("java.lang.String", "java.lang.Long"), JavaProtocolComposer.getInstance().getInputArgumentTypes(SYMBOL));
		assertEquals("java://method/com.example.Pricing?total#",
				JavaProtocolComposer.getInstance().composeJavaMethodSymbolWithoutParameters("com.example.Pricing", "total"));

		// a map symbol (the mistake) is no java method
		assertFalse(JavaProtocolComposer.isMethod("map://mainMap/Orders#Pricing.total"));
		assertEquals("", JavaProtocolComposer.getClassName("map://mainMap/Orders#Pricing.total"));
		assertTrue(JavaProtocolComposer.getInstance().getInputArgumentTypes(null).isEmpty());
	}

	@Test
	public void acceptedParameterTypes() {
		assertEquals(0, JavaProtocolComposer.findValidParameterType("QString;"));
		assertEquals(JavaProtocolComposer.findValidParameterType("Ljava.lang.Long;"), JavaProtocolComposer.findValidParameterType("QLong;"));
		assertEquals(-1, JavaProtocolComposer.findValidParameterType("Ljava.util.Date;"));
	}
}
