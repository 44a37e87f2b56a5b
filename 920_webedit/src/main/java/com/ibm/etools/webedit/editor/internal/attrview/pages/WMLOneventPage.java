/*
 * Builds the attribute page for WML onevent elements: an event type selector, a task selector, an
 * href field on the task element (go, prev, refresh or noop), and a name/value table.
 * fireValueChange routes each edit by which pair's data changed: href edits set the attribute on
 * the task element, task changes replace or insert the task, and anything else goes to the
 * superclass. hrefValue is state shared by fireValueChange and updateControl, which both refresh
 * it, and a task change at selection index 0 reapplies it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeWmlAllTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertWmlTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLEventTaskData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLEventTaskPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLEventTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLLinkPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLOneventEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLOneventNodeListPicker;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class WMLOneventPage extends WMLPage {
	private AVSeparatedContainer typeContainer;
	private WMLEventTypePair eventTypePair;
	private AVSeparatedContainer taskContainer;
	private WMLEventTaskPair eventTaskPair;
	private	AVContainer urlContainer;
	private	WMLLinkPair	urlPair;
	private WMLOneventEditorPair tablePair;
	/**
	 * Last href seen, kept so it can be carried onto a task that replaces an existing one; it
	 * starts empty and becomes null if the link data reports null.
	 */
	private String hrefValue = "";

	public WMLOneventPage() {
		super(ResourceHandler._UI_WOP_0);
	}

	protected void create()	{
		// Sets the inherited tagNames used by the type, task and table pairs; the href pair
		// targets the task child elements instead.
		tagNames = new String[] {"onevent"};
		String[]	hrefTagNames = new String[] {"go", "prev", "refresh", "noop"};
		String[] attrNames = new String[] {"name", "value"};
		typeContainer = new AVSeparatedContainer(this,getPageContainer(),ResourceHandler._UI_WOP_1);
			Composite comp = createComposite(typeContainer.getContainer(), 1);
			eventTypePair = new WMLEventTypePair(this,tagNames,"type",comp,null);
		taskContainer = new AVSeparatedContainer(this,getPageContainer(),ResourceHandler._UI_WOP_2);
			comp = createComposite(taskContainer.getContainer(), 1);
			eventTaskPair = new WMLEventTaskPair(this, tagNames, null, comp, null);
		urlContainer = new AVContainer(this,getPageContainer(),null,true);
			comp = createCompositeLong(urlContainer.getContainer(), 1);
			urlPair =	new	WMLLinkPair(this,hrefTagNames,"href",comp, ResourceHandler._UI_WOP_3);
		tablePair = new WMLOneventEditorPair(this,tagNames,attrNames,getPageContainer());

		addPairComponent(eventTypePair);
		addPairComponent(eventTaskPair);
		addPairComponent(urlPair);
		addPairComponent(tablePair);

		alignWidth(new AVContainer[]	{typeContainer, taskContainer, urlContainer});
		alignWidth(new HTMLPair[] {eventTypePair, eventTaskPair});
		alignWidth(new Control[] {typeContainer.getLabel(), taskContainer.getLabel()});
	}

	public void dispose()	{
		// Superclass cleanup runs first; each container and pair is then disposed and its field
		// cleared so the page stops holding it.
		super.dispose();
		dispose(typeContainer);
		typeContainer = null;
		dispose(taskContainer);
		taskContainer = null;
		dispose(urlContainer);
		urlContainer = null;
		dispose(eventTypePair);
		eventTypePair = null;
		dispose(eventTaskPair);
		eventTaskPair = null;
		dispose(urlPair);
		urlPair = null;
		dispose(tablePair);
		tablePair = null;
	}

	public void fireValueChange(AVData data) {
		// Identity checks pick which pair raised the change, so each branch relies on the pair's
		// own data object.
		if (data == urlPair.getData()) {
			hrefValue = urlPair.getData().getValue();
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
		else if (data == eventTaskPair.getData()) {
			// When a task element already exists it is changed through ChangeWmlAllTaskCommand;
			// otherwise a new one is inserted with no extra attributes.
			if(((WMLEventTaskData)data).existTask) {
				List attrs = null;
				// Only at selection index 0 is the cached href passed along, with its flag false
				// when hrefValue is null; any other index passes attrs as null.
				if(((AVSelectComponent)data).getSelectionIndex() == 0) {
					attrs = new Vector();
					attrs.add(new NamedValue("href", hrefValue, hrefValue != null));
				}
				launchCommand(new ChangeWmlAllTaskCommand(data, getNodeListPicker(data), data.getValue(), attrs, "onevent"));
			}
			else {
				launchCommand(new InsertWmlTaskCommand(data, getNodeListPicker(data), data.getValue(), null));
			}
		}
		else {
			super.fireValueChange(data);
		}
	}

	public com.ibm.etools.webedit.common.attrview.picker.NodeListPicker getNodeListPicker(String[] tagNames) {
		return new WMLOneventNodeListPicker(tagNames);
	}

	public void updateControl() {
		super.updateControl();
		// Index 0 or below, including -1, refreshes the cache but skips a null value so the last
		// href survives; any higher index disables the link field.
		if(((AVSelectComponent)eventTaskPair.getData()).getSelectionIndex() <= 0) {
			if(urlPair.getData().getValue() != null) {
				hrefValue = urlPair.getData().getValue();
			}
		}
		else {
			urlPair.setEnabled(false);
		}
		// At index 3 the table editor is disabled as well.
		if(((AVSelectComponent)eventTaskPair.getData()).getSelectionIndex() == 3) {
			tablePair.setEnabled(false);
		}
	}

}
