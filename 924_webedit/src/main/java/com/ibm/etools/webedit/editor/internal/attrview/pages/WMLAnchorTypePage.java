/*
 * Builds the attribute-view page that sets which task a WML anchor performs and where it links: a
 * task selector, an href field for the task element and a name/value table. The page keeps the
 * last known href in hrefValue, refreshed by updateControl and by edits to the href field, so that
 * selecting the first task entry can write it back. fireValueChange sends href edits as
 * single-attribute commands and task selections as task change or insert commands. updateControl
 * keeps the href field enabled only while the first entry or no entry is selected.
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
import com.ibm.etools.webedit.editor.internal.attrview.data.AnchorTypeData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AnchorTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLAnchorEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLLinkPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLAnchorNodeListPicker;

import java.util.List;
import java.util.Vector;

public class WMLAnchorTypePage extends HTMLPage {

	private AnchorTypePair anchorTypePair;
	private WMLLinkPair urlPair;
	private WMLAnchorEditorPair tablePair;

	/**
	 * Holds the last href seen on the page and stays null until the href field reports a non-null
	 * value; while it is null, a restored href is marked unspecified.
	 */
	private String hrefValue = null;

	public WMLAnchorTypePage() {
		super(ResourceHandler.getString("_UI_WATP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagNames = new String[] { "anchor" }; //$NON-NLS-1$
		// These go in the tag-name slot of WMLLinkPair, so the href field addresses go, prev or
		// refresh elements rather than the anchor itself.
		String[] attrNames = new String[] { "go", "prev", "refresh" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String[] paramNames = new String[] { "name", "value" }; //$NON-NLS-1$ //$NON-NLS-2$
		// The task selector is given null as its attribute name and an empty label.
		anchorTypePair = new AnchorTypePair(this, tagNames, null, getPageContainer(), ""); //$NON-NLS-1$
		urlPair = new WMLLinkPair(this, attrNames, "href", getPageContainer(), ResourceHandler.getString("_UI_WATP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new WMLAnchorEditorPair(this, tagNames, paramNames, getPageContainer());

		addPairComponent(anchorTypePair);
		addPairComponent(urlPair);
		addPairComponent(tablePair);
		alignWidth(new HTMLPair[] { anchorTypePair, urlPair, tablePair });
	}

	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(anchorTypePair);
		anchorTypePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(urlPair);
		urlPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tablePair);
		tablePair = null;
	}

	public void fireValueChange(AVData data) {
		// Each branch compares against a pair's current data with equals; data from the table pair
		// matches neither branch and launches no command here.
		if (data.equals(urlPair.getData())) {
			// The href is remembered before the command runs, so a later switch back to the first
			// task entry can restore it.
			hrefValue = urlPair.getData().getValue();
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} else if (data.equals(anchorTypePair.getData())) {
			// existTask chooses between replacing the anchor's current task with the selected one
			// and inserting a new task built from an empty TagValue.
			if (((AnchorTypeData) data).existTask) {
				launchCommand(new ChangeWmlAllTaskCommand(data, getNodeListPicker(data), data.getValue(), "anchor"));//$NON-NLS-1$
			} else {
				launchCommand(new InsertWmlTaskCommand(data, getNodeListPicker(data), data.getValue(), new TagValue(data.getValue(), "", null))); //$NON-NLS-1$
			}
			// Index 0 restores the remembered href after the task command has run: hrefValue
			// "a.wml" yields NamedValue("href", "a.wml", true), and a null hrefValue gives a false
			// flag.
			if (((AVSelectComponent) data).getSelectionIndex() == 0) {
				List list = new Vector();
				list.add(new NamedValue("href", hrefValue, hrefValue != null)); //$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(urlPair.getData(), getNodeListPicker(urlPair.getData()), list));
			}
		}
	}

	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new WMLAnchorNodeListPicker(tagNames);
	}

	public void updateControl() {
		super.updateControl();
		// Index 0, or -1 when nothing is selected, keeps the href field editable and records its
		// current non-null value; any other index disables the field and leaves hrefValue
		// unchanged.
		if (((AVSelectComponent) anchorTypePair.getData()).getSelectionIndex() <= 0) {
			urlPair.getPart().setEnabled(true);
			if (urlPair.getData().getValue() != null) {
				hrefValue = urlPair.getData().getValue();
			}
		} else {
			urlPair.getPart().setEnabled(false);
		}
	}
}
