/*
 * Checks Debug's object dump, which lists instance fields in declaration order, skips static ones
 * and writes arrays in brackets, and checks that a null log message is dropped.
 */
package com.ibm.etools.jsf.pagecode.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DebugTest {
	static class Holder {
		int a = 1;
		String s = null;
		Object[] n = { null, null };
		static int skipped = 5;
	}

	@Test
	public void objectContentsListsInstanceFieldsAndExpandsArrays() {
		assertEquals("{a=1,s=null,n=[null,null]}", Debug.getObjectContents(new Holder()));
		assertEquals("null", Debug.getObjectContents(null));
	}

	@Test
	public void nullMessageIsNotLogged() {
		// returns before asking the (not started) plug-in
		Debug.log(Debug.ERROR_ALWAYS, null);
	}
}
