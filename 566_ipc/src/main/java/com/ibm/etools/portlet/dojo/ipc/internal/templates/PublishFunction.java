package com.ibm.etools.portlet.dojo.ipc.internal.templates;

/**
 * Source of a publisher function of the portlet helper class, as an object literal field:
 * the function publishes the data it is given on the topic, in the two-argument dojo.publish
 * form that the IPC builder reads back. Arguments: String[]{functionName, topicName}.
 */
public class PublishFunction {

	public String generate(Object argument) {
		String[] args = (String[]) argument;
		String functionName = args[0];
		String topicName = args[1];
		return new StringBuilder(functionName)
				.append(" : function(data){\n") //$NON-NLS-1$
				.append("\tdojo.publish(\"").append(topicName).append("\", [data]);\n") //$NON-NLS-1$ //$NON-NLS-2$
				.append("}") //$NON-NLS-1$
				.toString();
	}
}
