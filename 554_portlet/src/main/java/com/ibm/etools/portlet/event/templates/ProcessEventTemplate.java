package com.ibm.etools.portlet.event.templates;

/**
 * The statements that pick out one event in processEvent and read its value (written for the
 * build). "namespace#local" is matched on its full QName, "prefix:local" and "local" on the local
 * name.
 */
public class ProcessEventTemplate implements IGenerationReceiveTemplate {

	public String generate(String eventName, String eventVar, String valueVar) {
		String nl = System.getProperty("line.separator"); //$NON-NLS-1$
		String test;
		int hash = eventName.indexOf('#');
		if (hash >= 0) {
			test = eventVar + ".getQName().equals(new javax.xml.namespace.QName(\"" + eventName.substring(0, hash) //$NON-NLS-1$
					+ "\", \"" + eventName.substring(hash + 1) + "\"))"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			test = "\"" + eventName.substring(eventName.indexOf(':') + 1) + "\".equals(" + eventVar + ".getName())"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		StringBuffer buf = new StringBuffer();
		buf.append("\tjavax.portlet.Event ").append(eventVar).append(" = request.getEvent();").append(nl); //$NON-NLS-1$ //$NON-NLS-2$
		buf.append("\tif (").append(test).append(") {").append(nl); //$NON-NLS-1$ //$NON-NLS-2$
		buf.append("\t\tjava.io.Serializable ").append(valueVar).append(" = ").append(eventVar).append(".getValue();").append(nl); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		buf.append("\t\t// Insert code for processing the event ").append(eventName).append(nl); //$NON-NLS-1$
		buf.append("\t}"); //$NON-NLS-1$
		return buf.toString();
	}
}
