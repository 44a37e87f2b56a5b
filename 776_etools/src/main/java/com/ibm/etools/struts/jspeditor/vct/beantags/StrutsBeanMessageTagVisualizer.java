/*
 * Turns a message tag into the text shown in the visual editor. The text is looked up by its key
 * in the resource bundle; without a key, it is built from "message" plus the bean name and
 * property. If neither is possible, a localized error text is used. Errors appear on screen only
 * when the caller asks for it, as doStart does.
 */
package com.ibm.etools.struts.jspeditor.vct.beantags;

import com.ibm.etools.struts.jspeditor.vct.ErrorOpenResourceBundleException;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizer;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StrutsBeanMessageTagVisualizer extends StrutsVisualizer {

	/**
	 * Shows nothing unless displayError is true; the three-argument getMessage passes false.
	 */
	private static void displayErrorMsg(Context context, String errorMsg,
			StrutsBeanMessageTagVisualizer visualizer, boolean displayError) {
		if (displayError)
			StrutsVisualizerUtil.displayErrorMessageString(context, errorMsg,
					visualizer);
	}

	/**
	 * A bundle that cannot be opened is reported on screen whatever displayError says. Null is
	 * then returned, so getMessage falls back to its missing-message text.
	 */
	private static String getKeyStringFromBundle(Context context,
			String msgKey, StrutsBeanMessageTagVisualizer visualizer) {
		if (msgKey != null) {
			try {
				return StrutsVisualizerUtil.getString(context, msgKey,
						visualizer);
			} catch (ErrorOpenResourceBundleException e) {
				StrutsVisualizerUtil.displayErrorMessage(context, e
						.getMessage(), visualizer);
				return null;
			}
		}
		return null;
	}

	public static String getMessage(Context context, Node self,
			StrutsBeanMessageTagVisualizer visualizer) {
		return getMessage(context, self, visualizer, false);
	}

	/**
	 * self must be an Element. Without a key on Struts version 1 or later, name "user" and
	 * property "label" give "message user.label". With no name either, the missing-attribute text
	 * for key and name is built instead.
	 */
	public static String getMessage(Context context, Node self,
			StrutsBeanMessageTagVisualizer visualizer, boolean displayError) {
		Element beanMessageTag = (Element) self;
		String message = null;

		String msgKey = beanMessageTag.getAttribute("key"); //$NON-NLS-1$
		if (msgKey != null) {
			message = getKeyStringFromBundle(context, msgKey, visualizer);
			if (message == null) {
				message = NLS
						.bind(
								ResourceHandler.StrutsVCT_messagetag_error_missing_message,
								msgKey);
				displayErrorMsg(context, message, visualizer, displayError);
			}
		} else {
			if (StrutsVisualizerUtil.getStrutsVersion(context) >= 1) {
				String beanName = visualizer.getBeanName(context, self);
				if (beanName != null) {
					String property = beanMessageTag.getAttribute("property"); //$NON-NLS-1$
					StringBuffer msgBuffer = new StringBuffer("message"); //$NON-NLS-1$
					msgBuffer.append(' ').append(beanName);
					if (property != null)
						msgBuffer.append('.').append(property);
					message = msgBuffer.toString();
				} else {
					message = NLS
							.bind(
									ResourceHandler.StrutsVCT_common_error_missing_attribute,
									new String[] { "key", "name", "" }); //$NON-NLS-2$ //$NON-NLS-1$
					displayErrorMsg(context, message, visualizer, displayError);
				}
			} else {
				message = NLS
						.bind(
								ResourceHandler.StrutsVCT_common_error_missing_attribute,
								new String[] { "key", "", "" }); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				displayErrorMsg(context, message, visualizer, displayError);
			}
		}

		return message;
	}

	public StrutsBeanMessageTagVisualizer() {
		super();
	}

	public VisualizerReturnCode doStart(Context context) {
		String message = getMessage(context, context.getSelf(), this, true);
		if (message != null)
			context.putVisual(message);

		return VisualizerReturnCode.OK;
	}

	/**
	 * Reads the name attribute; getMessage uses it only on the path without a key.
	 */
	public String getBeanName(Context context, Node self) {
		Element beanMessageTag = (Element) self;
		String beanName = beanMessageTag.getAttribute("name"); //$NON-NLS-1$
		return beanName;
	}

	public boolean isReadOnlyVisual() {
		return true;
	}
}
