/*
 * Base for attribute-view data that binds one DOM attribute, for a set of tag names, to an editor
 * part. update picks the target nodes through the page's picker, reduces them with AttributeValue
 * using this class's compareValue as tester, and stores the value, flags and node list. Edits
 * arrive through fireValueChange, which validates before writing; validation reads the node list
 * stored by the last update, so update must run first. Validators live in an
 * HTMLValidatorCollector that subclasses extend or trim.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVStatusReporter;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.NodeWatcher;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.attrview.validator.HTMLValidator;
import com.ibm.etools.webedit.common.attrview.validator.HTMLValidatorCollector;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public abstract class AttributeData extends AVData {
	private NodeList targetNodeList;
	private String[] tagNames;
	private String attrName;

	public AttributeData(AVPage page, String[] tagNames, String attrName) {
		super(page);
		this.tagNames = tagNames;
		this.attrName = attrName;
		setValidator(new HTMLValidatorCollector());
	}

	/**
	 * Appends to the end of the collector's list; does nothing if the validator is not a
	 * collector.
	 */
	public void addValidator(HTMLValidator newValidator) {
		if (validator != null && validator instanceof HTMLValidatorCollector)
			((HTMLValidatorCollector)validator).add(newValidator);
	}

	public void addValidatorFirst(HTMLValidator newValidator) {
		if (validator != null && validator instanceof HTMLValidatorCollector)
			((HTMLValidatorCollector)validator).add(0, newValidator);
	}

	public void fireValueChange(AVPart part) {
		if (part != null) {
			// An unchanged value ends here without validation or notification.
			if (!compareValue(part)) {
				initValidator(part.getValue());
				// A rejected value leaves the data and the page untouched.
				if (validator.isValueAllowed()) {
					setValue(part);
					page.fireValueChange(this);
				}
			}
		}
	}

	public String getAttributeName() {
		return attrName;
	}

	public Document getDocument() {
		final AVSelection selection = getSelection();
		if (selection != null && selection instanceof NodeSelection) {
			NodeSelection nsel = (NodeSelection)selection;
			return nsel.getDocument();
		}
		return null;
	}

	public String[] getTagNames() {
		return tagNames;
	}

	protected NodeList getTargetNodeList() {
		return targetNodeList;
	}

	/**
	 * Does nothing unless the selection is a NodeSelection; otherwise the validator keeps its
	 * previous settings.
	 */
	private void initValidator(String checkValue) {
		final AVSelection selection = getSelection();
		if (selection != null && selection instanceof NodeSelection) {
			final NodeSelection nsel = (NodeSelection)selection;
			if (validator != null && validator instanceof HTMLValidator)
				((HTMLValidator)validator).setValue(getAttributeName(), getTagNames(), nsel.getDocument(), getTargetNodeList(), checkValue);
		}
	}

	public void removeValidator(Class validatorClass) {
		if (validator != null && validator instanceof HTMLValidatorCollector)
			((HTMLValidatorCollector)validator).remove(validatorClass);
	}

	/**
	 * Validation runs only when the page has a status reporter; the reporter then reads the result
	 * from the validator.
	 */
	public void reportStatus(String newValue) {
		final AVStatusReporter reporter = page.getStatusReporter();
		if (reporter != null) {
			initValidator(newValue);
			reporter.report(validator);
		}
	}

	public void setAttributeName(String newAttrName) {
		attrName = newAttrName;
	}

	protected final void setTargetNodeList(NodeList targetNodeList) {
		this.targetNodeList = targetNodeList;
		// Assumes the page has an editor context; the new list is handed to the watcher only if it
		// is a NodeWatcher.
		final AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof NodeWatcher)
			((NodeWatcher)watcher).watch(targetNodeList);
	}

	protected void update(AVSelection sel) {
		if (sel != null && sel instanceof NodeSelection) {
			final NodeSelection nsel = (NodeSelection)sel;
			if (page != null && page instanceof HTMLPage) {
				final NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(getTagNames());
				// Delegating to compareValue lets subclass rules, such as numeric equality, decide
				// whether the selected nodes share one value.
				final AVValueTester tester = new AVValueTester() {
					public boolean test(String value1, String value2) {
						return AttributeData.this.compareValue(value1, value2);
					}
				};
				final AttributeValue value = new AttributeValue(nsel, getAttributeName(), picker, tester);
				setTargetNodeList(value.getTargetNodeList());
				setValue(value.getValue());
				setValueSpecified(value.isSpecified());
				setValueUnique(value.isUnique());
			}
		}
	}

}
