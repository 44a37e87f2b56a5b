/*
 * Attribute page for onevent elements. It stacks a type selector, a task selector, an href field
 * and a name/value table, and the href field writes to go, prev, refresh and noop children. create
 * builds the four pairs in their own containers and registers them. fireValueChange compares the
 * changed data by identity to route it to an attribute command, a task change or a task insert.
 * Other data goes to the superclass. hrefValue is shared state: fireValueChange and updateControl
 * refresh it, and it is replayed as the href attribute when the task becomes the first entry.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeWmlAllTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertWmlTaskCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLEventTaskData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLEventTaskPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLEventTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLLinkPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.WMLOneventEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLOneventNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Page of attributes for "onevent" element(s) in WML
 * onevent(<type> <task>)
 */
public class WMLOneventPage extends WMLPage {
	/**
	 * Titled section that holds the event type pair; its label joins the width alignment in
	 * create.
	 */
	private AVSeparatedContainer typeContainer;
	private WMLEventTypePair eventTypePair;
	
	/**
	 * Titled section that holds the task pair; its label is aligned with the type section label.
	 */
	private AVSeparatedContainer taskContainer;
	private WMLEventTaskPair eventTaskPair;

	/**
	 * Untitled section that holds the href field.
	 */
	private AVContainer urlContainer;
	private WMLLinkPair urlPair;
	
	/**
	 * Name/value table for the onevent tags, built directly on the page container.
	 */
	private WMLOneventEditorPair tablePair;
	
	/**
	 * Last href seen, starting empty. Each href edit refreshes it, and so does each update while
	 * the task index is 0 or lower, unless the field reports null. It is reused when the task
	 * changes to the first entry.
	 */
	private String hrefValue = "";

	public WMLOneventPage() {
		super(ResourceHandler._UI_WOP_0); //$NON-NLS-1$
	}
	protected void create() {
		// Assigned before any pair is built, since every pair except the href pair is given this
		// array.
		tagNames = new String[]{"onevent"}; //$NON-NLS-1$
		// The href field targets the task child elements rather than onevent itself.
		final String[] hrefTagNames = {"go", "prev", "refresh", "noop"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Column attributes handed to the table pair.
		final String[] attrNames = {"name", "value"}; //$NON-NLS-1$ //$NON-NLS-2$

		typeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_WOP_1);	//$NON-NLS-1$
		Composite comp1 = createComposite(typeContainer.getContainer(), 1);	
		// Edits the onevent type attribute; the title is null because the surrounding section
		// carries the label.
		eventTypePair = new WMLEventTypePair(this, tagNames, "type", comp1, null); //$NON-NLS-1$
	
		taskContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_WOP_2);	//$NON-NLS-1$
		Composite comp2 = createComposite(taskContainer.getContainer(), 1);	
		// No attribute name is given: its value is a task choice, which fireValueChange turns into
		// task change or insert commands.
		eventTaskPair = new WMLEventTaskPair(this, tagNames, null, comp2, null);

		urlContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite comp3 = createCompositeLong(urlContainer.getContainer(), 1);
		urlPair = new WMLLinkPair(this, hrefTagNames, "href", comp3, ResourceHandler._UI_WOP_3); //$NON-NLS-1$

		// Takes both tag and attribute arrays and gets no wrapping section.
		tablePair = new WMLOneventEditorPair(this, tagNames, attrNames, getPageContainer());
		
		// All four pairs are registered, and fireValueChange later tells them apart by data
		// identity.
		addPairComponent(eventTypePair);
		addPairComponent(eventTaskPair);
		addPairComponent(urlPair);
		addPairComponent(tablePair);
		// Widths are matched in three groups, the sections, the type and task pairs, and the two
		// section labels, so their columns line up.
		alignWidth(new AVContainer[] {typeContainer, taskContainer, urlContainer});
		alignWidth(new HTMLPair[] {eventTypePair, eventTaskPair});
		alignWidth(new Control[] {typeContainer.getLabel(), taskContainer.getLabel()});
	}
	public void dispose() {
		super.dispose();

		// Each section and pair is released after the superclass, and its field is nulled to drop
		// the page's reference.
		dispose(typeContainer); typeContainer = null;
		dispose(taskContainer); taskContainer = null;
		dispose(urlContainer);  urlContainer  = null;
		dispose(eventTypePair); eventTypePair = null;
		dispose(eventTaskPair); eventTaskPair = null;
		dispose(urlPair);       urlPair       = null;
		dispose(tablePair);		tablePair     = null;
	}
	/**
	 * Method fireValueChange.
	 * @param data
	 */
	public void fireValueChange(AVData data) { 
		// Set new value
		if(data == urlPair.getData()) {
			// The new href is stored first, so a later switch to the first task can carry it. It
			// is then written to the task children through the picker for this data.
			hrefValue = urlPair.getData().getValue();
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
			
		} else if (data == eventTaskPair.getData()) {
			// existTask chooses between replacing the current task element and inserting a new
			// one.
			if(((WMLEventTaskData)data).existTask) {
				List attrs = null;
				// Only the first task entry gets an href attribute, taken from hrefValue; for any
				// other entry attrs stays null. The NamedValue's third argument is false only when
				// hrefValue is null.
				if(((AVSelectComponent)data).getSelectionIndex()==0) {
					attrs = new Vector();
					attrs.add(new NamedValue("href", hrefValue, (hrefValue != null))); //$NON-NLS-1$
				}
				// The selected task name from data.getValue() replaces every matching task, with
				// onevent passed as the element name.
				launchCommand(new ChangeWmlAllTaskCommand(data, getNodeListPicker(data), data.getValue(), attrs, "onevent")); //$NON-NLS-1$
			} else {
				// No task exists yet, so one is inserted with the chosen name and no extra
				// attributes.
				launchCommand(new InsertWmlTaskCommand(data, getNodeListPicker(data), data.getValue(), null));
			}
		} else {
		// Set new value
			super.fireValueChange(data);
		}
	}
	/**
	 * Every picker this page requests goes through WMLOneventNodeListPicker for the tag names
	 * asked for.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new WMLOneventNodeListPicker(tagNames);
	}
	public void updateControl() {
		super.updateControl();

		// At index 0 or below, hrefValue follows the href field; any other task disables that
		// field.
		if(((AVSelectComponent)eventTaskPair.getData()).getSelectionIndex()<=0) {	// '<' means unrecognized task
			// A null value leaves the previous hrefValue in place, so a missing href does not
			// erase it.
			if (urlPair.getData().getValue() != null) {
				hrefValue = urlPair.getData().getValue();
			}
		} else {
			// Other tasks get no href from fireValueChange, so the field is disabled while one is
			// selected.
			urlPair.setEnabled(false);
		}

		// At the moment, the table editing is disabled
		if(((AVSelectComponent)eventTaskPair.getData()).getSelectionIndex()==3) tablePair.setEnabled(false);
	}
}
