package com.ibm.etools.struts.jspeditor.vct.htmltags;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsTextPart;
import com.ibm.etools.struts.jspeditor.vct.ErrorOpenResourceBundleException;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * Previews an html:messages tag: the bundle texts of its header and footer attributes around the
 * messages of the keys chosen for the node (or the action messages of the preferences when no keys
 * are chosen). Whether to show it and which keys to use are per-node preferences, as for html:errors.
 */
public class StrutsHtmlMessagesTagVisualizer extends StrutsHtmlTagVisualizer {

	private static final String MessagesDisplayOptionKey = "messages.display.option"; //$NON-NLS-1$
	private static final String MessagesKeysKey = "messages.keys"; //$NON-NLS-1$

	private Context myContext;
	private Node myNode;

	public VisualizerReturnCode doStart(Context cxt) {
		myContext = cxt;
		myNode = cxt.getSelf();
		if (!getMessagesDisplayOption()) {
			cxt.putVisual((String) null);
			return VisualizerReturnCode.OK;
		}
		try {
			String keys = getMessagesKeysString();
			ArrayList msgs = keys != null && keys.length() > 0
				? StrutsVisualizerUtil.getStringsFromKeys(cxt, StrutsVisualizerUtil.getCollectionOfLines(keys), this)
				: StrutsVisualizerUtil.getActionMessages();
			StringBuffer buf = new StringBuffer();
			append(buf, bundleText(cxt, StrutsVisualizerUtil.HTML_MSGS_HEADER));
			for (int i = 0; i < msgs.size(); i++)
				append(buf, (String) msgs.get(i));
			append(buf, bundleText(cxt, StrutsVisualizerUtil.HTML_MSGS_FOOTER));
			cxt.putVisual(buf.toString());
		} catch (ErrorOpenResourceBundleException e) {
			StrutsVisualizerUtil.displayErrorMessageString(cxt, e.getMessage(), this);
		}
		return VisualizerReturnCode.OK;
	}

	/** The bundle text of the key the tag's header or footer attribute names; null without one. */
	private String bundleText(Context cxt, String attribute) throws ErrorOpenResourceBundleException {
		String key = StrutsVisualizerUtil.getAttributeValue(cxt.getSelf(), attribute);
		return key == null || key.length() == 0 ? null : StrutsVisualizerUtil.getString(cxt, key, this);
	}

	private static void append(StringBuffer buf, String line) {
		if (line == null)
			return;
		if (buf.length() > 0)
			buf.append("\r\n"); //$NON-NLS-1$
		buf.append(line);
	}

	/** Adds the keys picked in the add-keys dialog to the keys area, one a line. */
	public void addPushButtonSelected(Composite parent, StrutsTextPart textPart) {
		if (myContext == null)
			return;
		AddErrorsKeysDialog dialog = new AddErrorsKeysDialog(parent.getShell(), myContext, this);
		dialog.open();
		String[] selectedKeys = dialog.getSelectedKeys();
		if (selectedKeys == null || dialog.getReturnCode() == Dialog.CANCEL)
			return;
		String temp = textPart.getValue();
		if (temp == null)
			temp = ""; //$NON-NLS-1$
		for (int i = 0; i < selectedKeys.length; ++i) {
			temp = temp.concat("\r\n" + selectedKeys[i]); //$NON-NLS-1$
			textPart.setValue(temp);
			temp = textPart.getValue();
		}
	}

	public boolean getMessagesDisplayOption() {
		String pref = preference(MessagesDisplayOptionKey);
		return pref == null ? StrutsVisualizerUtil.getMessagesDisplay() : Boolean.valueOf(pref).booleanValue();
	}

	public String getMessagesKeysString() {
		return preference(MessagesKeysKey);
	}

	/** The node's keys, one a line; null when none are chosen. */
	public ArrayList getMessagesStrings() {
		String keys = getMessagesKeysString();
		return keys != null && keys.length() > 0 ? StrutsVisualizerUtil.getCollectionOfLines(keys) : null;
	}

	public void setMessagesDisplayOption(boolean selection) {
		save(MessagesDisplayOptionKey, String.valueOf(selection));
	}

	public void setMessagesKeysString(String keysString) {
		save(MessagesKeysKey, keysString);
	}

	private String preference(String key) {
		if (myContext == null)
			return null;
		try {
			return StrutsVisualizerUtil.getResourcePreference(myContext.getMyPath(), myNode, key);
		} catch (CoreException e) {
			StrutsPlugin.getLogger().log(e);
			return null;
		}
	}

	private void save(String key, String value) {
		if (myContext == null)
			return;
		try {
			StrutsVisualizerUtil.setResourcePreference(myContext.getMyPath(), myNode, key, value);
		} catch (CoreException e) {
			StrutsPlugin.getLogger().log(e);
		}
		myContext.refresh();
	}

	public boolean isReadOnlyVisual() {
		return true;
	}

	public boolean useCustomAttributeView() {
		return true;
	}
}
