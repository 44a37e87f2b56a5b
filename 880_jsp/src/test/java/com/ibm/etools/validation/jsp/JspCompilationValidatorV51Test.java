/*
 * Checks that the WebSphere 5.1 JSP compilation validator reports its validation type, then an OK
 * status with its plug-in id and message, and no detailed errors, for a configuration that holds
 * nothing.
 */
package com.ibm.etools.validation.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfiguration;

/** The WebSphere 5.1 server configuration's general validator for JSP compilation. */
public class JspCompilationValidatorV51Test {

	@Test
	public void configurationWithoutJspErrorsIsOk() {
		// Every method of this configuration proxy returns null, so it offers no content to
		// validate; a method with a primitive return type would throw when called on it.
		IWASV5CommonServerConfiguration config = (IWASV5CommonServerConfiguration)Proxy.newProxyInstance(
				IWASV5CommonServerConfiguration.class.getClassLoader(), new Class[] { IWASV5CommonServerConfiguration.class },
				new InvocationHandler() {
					public Object invoke(Object self, Method m, Object[] args) {
						return null;
					}
				});
		JspCompilationValidatorV51 validator = new JspCompilationValidatorV51();
		assertEquals("GENERAL_VALIDATOR", validator.getValidationType());
		IStatus status = validator.validate(config);
		assertEquals(IStatus.OK, status.getSeverity());
		assertEquals("com.ibm.etools.websphere.util.v51", status.getPlugin());
		assertEquals("V5 There are no JSP validation errors.", status.getMessage());
		// With no errors found, the detailed errors stay null rather than an empty value.
		assertNull(validator.getDetailedValidationErrors());
	}
}
