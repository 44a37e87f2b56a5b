package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IContext2;
import org.eclipse.help.IHelpResource;

/**
 * Reads the F1 (context) help of a context ID from the help system, for use in PD help.
 */
class F1HelpUtils {

	/**
	 * @return the F1 help context of the ID, or null when the ID is null or has no context
	 */
	public static IContext getF1HelpForID(String contextID) {
		if (contextID == null) {
			return null;
		}
		return HelpSystem.getContext(contextID);
	}

	/**
	 * @return the title of the F1 help context of the ID, or null when it has none
	 */
	public static String getControlTitleFromF1HelpContent(String contextID) {
		IContext context = getF1HelpForID(contextID);
		if (context instanceof IContext2) {
			return ((IContext2) context).getTitle();
		}
		return null;
	}

	/**
	 * @return the text of the F1 help context of the ID as one form paragraph (the text escaped),
	 *         or null when it has none
	 */
	public static String getControlDescriptionFromF1HelpContent(String contextID) {
		IContext context = getF1HelpForID(contextID);
		if (context == null || context.getText() == null) {
			return null;
		}
		return "<p>" + escape(context.getText().trim()) + "</p>"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the related topics of the F1 help context of the ID, or null when it has no context
	 */
	public static IHelpResource[] getRelatedF1HelpTopics(String contextID) {
		IContext context = getF1HelpForID(contextID);
		if (context == null) {
			return null;
		}
		return context.getRelatedTopics();
	}

	private static String escape(String text) {
		StringBuilder result = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				result.append("&amp;"); //$NON-NLS-1$
				break;
			case '<':
				result.append("&lt;"); //$NON-NLS-1$
				break;
			case '>':
				result.append("&gt;"); //$NON-NLS-1$
				break;
			default:
				result.append(c);
			}
		}
		return result.toString();
	}
}
