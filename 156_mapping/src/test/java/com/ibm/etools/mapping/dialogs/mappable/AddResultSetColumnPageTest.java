package com.ibm.etools.mapping.dialogs.mappable;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The result-set page's settings history keeps the newest entry once, first (or last), capped at the history length.
 * (Its constructor reads the workbench's dialog-settings service, which needs a running platform, so the page is
 * allocated without it.)
 */
public class AddResultSetColumnPageTest {
	@Test
	public void historyKeepsNewestOnceAndCapped() throws Exception {
		Class<?> unsafe = Class.forName("sun.misc.Unsafe");
		Field f = unsafe.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		AddResultSetColumnPage page = (AddResultSetColumnPage) unsafe.getMethod("allocateInstance", Class.class).invoke(f.get(null), AddResultSetColumnPage.class);
		assertArrayEquals(new String[] { "b", "a" }, page.addToHistory(new String[] { "a", "b", "c" }, "b", 2, true));
		assertArrayEquals(new String[] { "a", "c", "b" }, page.addToHistory(new String[] { "a", "b", "c" }, "b", 0, false));
	}
}
