package com.ibm.etools.support.search;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class SupportSearchMessagesTest {

	/** Every label and the browser id the support menu uses come from the shipped messages. */
	@Test
	public void everyMenuTextIsShipped() throws Exception {
		for (Field f : SupportSearchMessages.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
				String value = (String)f.get(null);
				assertNotNull(f.getName(), value);
				assertFalse(f.getName() + ": " + value, value.startsWith("NLS missing message"));
			}
		}
	}
}
