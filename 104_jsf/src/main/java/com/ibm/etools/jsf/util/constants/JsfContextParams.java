package com.ibm.etools.jsf.util.constants;

/**
 * Web application context parameters the JSF wizards define (written for the build: in no part; only the
 * member type its callers use, the parameter description read by the web.xml runnables).
 */
public class JsfContextParams {

	private JsfContextParams() {
	}

	/** One context parameter: its name, the value a new parameter gets and its description. */
	public static class ContextParam {
		private final String name;
		private final String defaultValue;
		private final String description;

		public ContextParam(String name, String defaultValue, String description) {
			this.name = name;
			this.defaultValue = defaultValue;
			this.description = description;
		}

		public String getName() {
			return name;
		}

		public String getDefaultValue() {
			return defaultValue;
		}

		public String getDescription() {
			return description;
		}
	}
}
