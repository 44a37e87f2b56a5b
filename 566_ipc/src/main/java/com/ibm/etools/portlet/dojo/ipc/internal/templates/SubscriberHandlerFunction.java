package com.ibm.etools.portlet.dojo.ipc.internal.templates;

/**
 * Source of a subscriber handler function of the portlet helper class, as an object literal
 * field taking as many arguments (arg0, arg1, ...) as the topic delivers; the body is left for
 * the user. Arguments: String[]{functionName, numberOfArguments}.
 */
public class SubscriberHandlerFunction {

	public String generate(Object argument) {
		String[] args = (String[]) argument;
		String functionName = args[0];
		int numOfArgs = 0;
		if (args.length > 1 && args[1] != null) {
			try {
				numOfArgs = Integer.parseInt(args[1].trim());
			} catch (NumberFormatException e) {
				numOfArgs = 0;
			}
		}
		StringBuilder sb = new StringBuilder(functionName).append(" : function("); //$NON-NLS-1$
		for (int i = 0; i < numOfArgs; i++) {
			if (i > 0) {
				sb.append(", "); //$NON-NLS-1$
			}
			sb.append("arg").append(i); //$NON-NLS-1$
		}
		return sb.append("){\n\t// handle the published data here\n}").toString(); //$NON-NLS-1$
	}
}
