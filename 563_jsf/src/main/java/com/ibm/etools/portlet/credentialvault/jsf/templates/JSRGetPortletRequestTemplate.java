/*
 * Generates a helper that obtains the portlet request by casting the JSF external context's
 * request to a bridge wrapper and unwrapping it. The code emitted by the other templates calls
 * this getPortletRequest.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class JSRGetPortletRequestTemplate implements IFacesGenerationTemplate {
		protected static String nl;
		public static synchronized JSRGetPortletRequestTemplate create(String lineSeparator)
		{
			nl = lineSeparator;
			JSRGetPortletRequestTemplate result = new JSRGetPortletRequestTemplate();
			nl = null;
			return result;
		}

		public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
		/**
		 * The emitted cast throws ClassCastException if the external request is not that wrapper
		 * type.
		 */
		protected final String TEXT_1 = "	protected PortletRequest getPortletRequest() {" + NL + 
		"		return ((com.ibm.faces.portlet.httpbridge.PortletRequestWrapper)getFacesContext().getExternalContext().getRequest()).getPortletRequest();" + NL + 
		"	}";
		protected final String TEXT_2 = NL;

		@Override
		public String generate(IFacesGenerationInterface context) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(TEXT_1);
			stringBuffer.append(TEXT_2);
			return stringBuffer.toString();
		}

}
