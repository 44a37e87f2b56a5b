/*
 * Builds the attribute-view page that sets the task a WML do element runs: a task selector, an
 * href field for the go, prev, refresh or noop child, and a name/value table. hrefValue caches the
 * href across updateControl refreshes and href edits, so that selecting the first task entry
 * writes it back. fireValueChange turns task selections into task change or insert commands, and
 * turns href and other edits into single-attribute commands. updateControl enables or disables the
 * href field and the table according to the selected index.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeWmlAllTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertWmlTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLEventTaskData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLDoEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLEventTaskPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLLinkPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLDoNodeListPicker;

import java.util.List;
import java.util.Vector;

public class WMLDoTaskPage extends HTMLPage {

	private WMLEventTaskPair urlTypePair;
	private WMLLinkPair urlPair;
	private WMLDoEditorPair tablePair;

	/**
	 * Starts as an empty string, so a restore made before any href is seen writes
	 * NamedValue("href", "", true); it becomes null only when an href edit reports a null value.
	 */
	private String hrefValue = ""; //$NON-NLS-1$

	public WMLDoTaskPage() {
		super(ResourceHandler.getString("_UI_WDTP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagNames = new String[] { "do" }; //$NON-NLS-1$
		String[] linkTagNames = new String[] { "go", "prev", "refresh", "noop" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String[] paramNames = new String[] { "name", "value" }; //$NON-NLS-1$ //$NON-NLS-2$

		urlTypePair = new WMLEventTaskPair(this, tagNames, null, getPageContainer(), ""); //$NON-NLS-1$
		urlPair = new WMLLinkPair(this, linkTagNames, "href", getPageContainer(), ResourceHandler.getString("_UI_WDTP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new WMLDoEditorPair(this, tagNames, paramNames, getPageContainer());

		addPairComponent(urlTypePair);
		addPairComponent(urlPair);
		addPairComponent(tablePair);
		alignWidth(new HTMLPair[] { urlTypePair, urlPair, tablePair });
	}

	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(urlTypePair);
		urlTypePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(urlPair);
		urlPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tablePair);
		tablePair = null;
	}

	public void fireValueChange(AVData data) {
		if (data.equals(urlTypePair.getData())) {
			// existTask chooses between changing the do element's existing task to the selected
			// one and inserting a new task built from an empty TagValue.
			if (((WMLEventTaskData) data).existTask) {
				launchCommand(new ChangeWmlAllTaskCommand(data, getNodeListPicker(data), data.getValue(), "do"));//$NON-NLS-1$
			} else {
				launchCommand(new InsertWmlTaskCommand(data, getNodeListPicker(data), data.getValue(), new TagValue(data.getValue(), "", null))); //$NON-NLS-1$
			}
			// After the task command, index 0 re-applies the cached href: with hrefValue
			// "next.wml" the list holds NamedValue("href", "next.wml", true).
			if (((AVSelectComponent) data).getSelectionIndex() == 0) {
				List list = new Vector();
				list.add(new NamedValue("href", hrefValue, hrefValue != null)); //$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(urlPair.getData(), getNodeListPicker(urlPair.getData()), list));
			}
		} else if (data.equals(urlPair.getData())) {
			// The href is cached before the command is launched, so a later switch back to index 0
			// can restore it.
			hrefValue = urlPair.getData().getValue();
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} else {
			// Table edits and any other data fall through to a plain single-attribute command.
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}

	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new WMLDoNodeListPicker(tagNames);
	}

	public void updateControl() {
		super.updateControl();
		// Index 0 or -1 enables the href field and refreshes the cache from a non-null value; any
		// other index disables the field and leaves the cache as it is.
		if (((AVSelectComponent) urlTypePair.getData()).getSelectionIndex() <= 0) {
			urlPair.getPart().setEnabled(true);
			if (urlPair.getData().getValue() != null) {
				hrefValue = urlPair.getData().getValue();
			}
		} else {
			urlPair.getPart().setEnabled(false);
		}
		// Independently of the href check, index 3 disables the name/value table, and every other
		// index, including -1, enables it.
		if (((AVSelectComponent) urlTypePair.getData()).getSelectionIndex() == 3) {
			tablePair.getPart().setEnabled(false);
		} else {
			tablePair.getPart().setEnabled(true);
		}

	}
}
