/*
 * Returns, as text, a JSF action method that binds a system reference to a slot name through
 * setSystemSlotReference when both selections are filled in. The instance field NL, set from the
 * separator given to create or from the system property, joins every line of that text.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class JSRDoSetSystemAction implements IFacesGenerationTemplate {
		protected static String nl;
		/**
		 * The static nl is visible to the constructor only during this synchronized call.
		 */
		public static synchronized JSRDoSetSystemAction create(String lineSeparator)
		{
			nl = lineSeparator;
			JSRDoSetSystemAction result = new JSRDoSetSystemAction();
			nl = null;
			return result;
		}

		public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
		/**
		 * The save runs only when both values are non-blank after trim. Otherwise the emitted else
		 * branch checks the slot name first and then the reference, so their messages queue in
		 * that order.
		 */
		protected final String TEXT_1 = "	public String doSetSystemRefAction() {" + NL + 
		"		// Type Java code that runs when the component is clicked" + NL + 
		"		String ref = (String)getSelectSystemRef().getValue();" + NL + 
		"		String slotname = (String)getSystemSlotName().getValue();" + NL + 
		"" + NL + 
		"		if( slotname != null && !slotname.trim().equals(\"\") && ref != null && !ref.trim().equals(\"\") )" + NL + 
		"		{" + NL + 
		"			try {" + NL + 
		"				PortletSecretManager.setSystemSlotReference(getPortletRequest(), ref, slotname);" + NL + 
		"			} catch (PortletException e) {" + NL + 
		"				getFacesContext().addMessage(null, new FacesMessage(\"Error during setting system slot reference. \" + e.getMessage()));" + NL + 
		"			}" + NL + 
		"		}" + NL + 
		"		else" + NL + 
		"		{" + NL + 
		"			if( slotname == null || slotname.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(null, new FacesMessage(\"Slot name is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"			if( ref == null || ref.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(null, new FacesMessage(\"Admin reference is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"		" + NL + 
		"		}			" + NL + 
		"		// TODO: Return outcome that corresponds to a navigation rule" + NL + 
		"		return \"\";" + NL + 
		"	}";
		protected final String TEXT_2 = NL;

		@Override
		public String generate(IFacesGenerationInterface context) {
			// The output is TEXT_1 followed by TEXT_2, so the method text ends with a line break.
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(TEXT_1);
			stringBuffer.append(TEXT_2);
			return stringBuffer.toString();
		}

}
