package com.ibm.etools.mft.map.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The map protocol's symbol rules: routine symbols name their kind, schema, module and routine;
 * parameter lists written for a routine read back as the same source and target parameters.
 */
public class MapProtocolComposerTest {

	private final MapProtocolComposer composer = new MapProtocolComposer();

	@Test
	public void routineSymbolsNameKindSchemaModuleAndRoutine() {
		String main = composer.composeMapProtocolSymbol(true, "Orders", "Pricing.calculateTotal");
		assertEquals("map://mainMap/Orders#Pricing.calculateTotal", main);
		assertTrue(composer.isMainMapProtocol(main));
		assertFalse(composer.isSubMapProtocol(main));
		assertEquals("Orders", composer.getSchemaName(main));
		assertEquals("Pricing", composer.getModuleName(main));
		assertEquals("calculateTotal", composer.getRoutineName(main));

		String sub = composer.composeMapProtocolSymbol(false, "", "round");
		assertTrue(composer.isSubMapProtocol(sub));
		assertEquals("", composer.getSchemaName(sub));
		assertEquals("", composer.getModuleName(sub));
		assertEquals("round", composer.getRoutineName(sub));

		// a routine kind without its '/' (the mistake) is neither kind
		assertFalse(composer.isMainMapProtocol("map://mainMapOrders#calc"));
		assertFalse(composer.isSubMapProtocol(null));
		assertTrue(composer.isMapProtocolV6002(main));
		assertEquals("map://Orders#Pricing.calculateTotal", composer.convert(main));
		assertEquals("map://Flows#orders", composer.composeMapProtocolSymbol("Flows", "orders"));
	}

	@Test
	public void parameterListsReadBack() {
		List source = Arrays.asList(new MapProtocolMessageParameter("in", "Common", "GLB", "http://ns", "order", "http://types", "orderType"));
		List target = Collections.singletonList(new MapProtocolMessageParameter("out", "Common", "GLB", null, "invoice"));
		String params = composer.composeSourceAndTargetParameterList(source, target);
		assertEquals("@source?in#mset:Common!GLB:http://ns:order!/http://types:orderType@target?out#mset:Common!GLB:invoice", params);

		List parsed = composer.parseParameterList(params);
		assertEquals(2, parsed.size());
		MapProtocolSourceTargetParameter in = (MapProtocolSourceTargetParameter) parsed.get(0);
		assertTrue(in.isSourceParameter());
		assertEquals("in", in.getParamName());
		assertEquals("Common", in.getMessageSetName());
		assertEquals("GLB", in.getItemKind());
		assertEquals("http://ns", in.getNamespaceName());
		assertEquals("order", in.getItemName());
		assertEquals("http://types", in.getTypeNameSpace());
		assertEquals("orderType", in.getTypeName());
		MapProtocolSourceTargetParameter out = (MapProtocolSourceTargetParameter) parsed.get(1);
		assertTrue(out.isTargetParameter());
		assertNull(out.getNamespaceName());
		assertEquals("invoice", out.getItemName());
		assertNull(out.getTypeName());
		assertTrue(composer.parseParameterList("").isEmpty());
	}
}
