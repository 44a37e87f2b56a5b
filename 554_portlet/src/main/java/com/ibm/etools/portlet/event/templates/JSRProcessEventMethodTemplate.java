package com.ibm.etools.portlet.event.templates;

/**
 * The skeleton of a JSR 286 processEvent method (written for the build). For a JSF portlet the
 * method ends with "facesContext.release();", which the callers keep as the last statement when
 * they add the event code before it.
 */
public class JSRProcessEventMethodTemplate {

	/**
	 * @param methodNameBase not used: the method is always processEvent
	 * @param addFacesMethod whether the portlet is a JSF portlet
	 */
	public String generate(String methodNameBase, boolean addFacesMethod) {
		String nl = System.getProperty("line.separator"); //$NON-NLS-1$
		StringBuffer buf = new StringBuffer();
		buf.append("public void processEvent(EventRequest request, EventResponse response) throws PortletException, IOException {").append(nl); //$NON-NLS-1$
		buf.append("\tsuper.processEvent(request, response);").append(nl); //$NON-NLS-1$
		if (addFacesMethod) {
			buf.append("\tFacesContext facesContext = FacesContext.getCurrentInstance();").append(nl); //$NON-NLS-1$
			buf.append("\tfacesContext.release();").append(nl); //$NON-NLS-1$
		}
		buf.append('}');
		return buf.toString();
	}
}
