package com.ibm.etools.jsf.util.constants;

import com.ibm.etools.webtools.library.common.javaee.webxml.ContextParamDefinition;

/**
 * Web application context parameters the JSF wizards define (written for the build: in no part; only the
 * member type its callers use, the parameter description read by the web.xml runnables).
 */
public class JsfContextParams {

	private JsfContextParams() {
	}

	/** One context parameter: its name, the value a new parameter gets and its description. */
	public static class ContextParam extends ContextParamDefinition {

		public ContextParam(String name, String defaultValue, String description) {
			super(name, defaultValue, description);
		}

		public String getDefaultValue() {
			return getValue();
		}
	}
}
