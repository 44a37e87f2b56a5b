package com.ibm.etools.patterns.model.validate;

import static org.junit.Assert.*;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/**
 * The checks the pattern configuration editor runs on each parameter before it lets the user
 * generate (an error disables Finish).
 */
public class POVValidatorsTest {

	/** A parameter editor holding a value, as the configuration page hands it to validators. */
	private static IPOVEditorAdapter parameter(final Object value) {
		return (IPOVEditorAdapter) Proxy.newProxyInstance(POVValidatorsTest.class.getClassLoader(),
				new Class[] { IPOVEditorAdapter.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getValue")) {
							return value;
						}
						return method.getName().equals("getDisplayName") ? "Port" : null;
					}
				});
	}

	@Test
	public void integerRangeBoundsAreInclusive() {
		POVGenericIntegerValidator validator = new POVGenericIntegerValidator();
		validator.setConfigArgument("1<65535");
		assertTrue(validator.validate(parameter("1")).isOK());
		assertTrue(validator.validate(parameter("0xFFFF")).isOK());
		IStatus high = validator.validate(parameter("65536"));
		assertEquals(IStatus.ERROR, high.getSeverity());
		assertEquals("Port is greater than the upper limit 65535.", high.getMessage());
		assertEquals("Port is less than the lower limit 1.", validator.validate(parameter("0")).getMessage());
		// the "max>min" form reads the same bounds
		validator.setConfigArgument("10>5");
		assertFalse(validator.validate(parameter("4")).isOK());
		assertTrue(validator.validate(parameter("010")).isOK()); // octal 8
	}

	@Test
	public void notAnIntegerIsAnError() {
		POVGenericIntegerValidator validator = new POVGenericIntegerValidator();
		IStatus status = validator.validate(parameter("80a"));
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("Port is not an integer.", status.getMessage());
	}

	@Test
	public void regularExpressionMustMatchTheWholeValue() {
		POVRegExpValidator validator = new POVRegExpValidator();
		validator.setConfigArgument("[A-Z]+(\\.[A-Z]+)*");
		assertTrue(validator.validate(parameter("ORDERS.IN")).isOK());
		assertTrue(validator.validate(parameter("  ")).isOK()); // blank is left to the mandatory check
		assertEquals(IStatus.ERROR, validator.validate(parameter("ORDERS.in")).getSeverity());
		assertEquals(IStatus.ERROR, validator.validate(parameter("X ORDERS")).getSeverity());
	}
}
