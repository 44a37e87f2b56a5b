/*
 * Base for attribute editors that tie one attribute name and a set of tag names to the node
 * selection of an attribute page. The constructor installs an HTMLValidatorCollector, which
 * addValidator, addValidatorFirst and removeValidator then edit. update reads the attribute
 * through AttributeValue, then stores the target nodes and passes them to the editor's watcher.
 * fireValueChange and reportStatus both load the validator through initValidator before consulting
 * it.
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
import com.ibm.etools.webedit.common.attrview.validator.HTMLValidator;
import com.ibm.etools.webedit.common.attrview.validator.HTMLValidatorCollector;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public abstract class AttributeData extends AVData {
	
	private String[] tagNames;
	private String attrName;
	private NodeList targetNodeList;
	/**
	 * When true and tagNames is null, update returns without reading, and reset keeps the previous
	 * value and marks it specified.
	 */
	private boolean ignoreNullTag = false;
	
	public AttributeData(AVPage page, String[] tagNames, String attrName) {
		// Delegates with case-insensitive comparison as the default.
		this(page, tagNames, attrName, true);
	}
	public AttributeData(AVPage page, String[] tagNames, String attrName, boolean ignoreCase) {
		super(page);

		this.tagNames = tagNames;
		this.attrName = attrName;

		setValidator(new HTMLValidatorCollector());

		setIgnoreCase(ignoreCase);
	}
	
	public void addValidator(HTMLValidator v){
		// Validators can only be added if the current validator is still a collector; otherwise
		// the call does nothing.
		if(validator != null && validator instanceof HTMLValidatorCollector){
			((HTMLValidatorCollector)validator).add(v);
		}
	}
	public void addValidatorFirst(HTMLValidator v){
		if(validator != null && validator instanceof HTMLValidatorCollector){
			((HTMLValidatorCollector)validator).add(0, v);
		}
	}
	
	public void fireValueChange(AVPart part) {
		// A null part is ignored, and so is a value equal to the one all selected nodes already
		// share, so an unchanged value fires no event.
		if (part != null && !(isValueUnique() && compareValue(part))) {

			initValidator(part.getValue());

			// A rejected value leaves both the data and the page unchanged.
			if(validator.isValueAllowed()){
				setValue(part);
				page.fireValueChange(this);
			}
		}
	}
	public String getAttributeName() {
		return attrName;
	}

	public Document getDocument() {
		AVSelection selection = getSelection();
		if (selection != null && selection instanceof NodeSelection) {
			return ((NodeSelection) selection).getDocument();
		} else {
			return null;
		}
	}

	public String[] getTagNames() {
		return tagNames;
	}

	protected NodeList getTargetNodeList() {
		return targetNodeList;
	}

	protected void initValidator(String newValue){
		AVSelection selection = getSelection();
		// Without a NodeSelection there is no document to check against, so the validator keeps
		// whatever it was last given.
		if(selection != null && selection instanceof NodeSelection){		
			NodeSelection nodeSelection = (NodeSelection)selection;
			if(validator != null && validator instanceof HTMLValidator){
				((HTMLValidator)validator).setValue(getAttributeName(), 
												   getTagNames(), 
											   	   nodeSelection.getDocument(),
												   getTargetNodeList(), 
												   newValue);
			}
		}
	}
	
	public void removeValidator(Class clazz){
		if(validator != null && validator instanceof HTMLValidatorCollector){
			((HTMLValidatorCollector)validator).remove(clazz);
		}
	}

	public void reportStatus(String newValue){
		AVStatusReporter rpt = page.getStatusReporter();
		if(rpt != null){
			
			// The reporter is handed the validator just loaded with the candidate value; with no
			// reporter nothing is validated.
			initValidator(newValue);
			rpt.report(validator);
		}
	}
	
	public void setAttributeName(String attrName) {
		this.attrName = attrName;
	}
	public void setTagNames(String[] tagNames) {
		this.tagNames = tagNames;
	}

	protected final void setTargetNodeList(NodeList nodes) {
		targetNodeList = nodes;
		// Only a NodeWatcher is given the nodes; other watcher types are left alone.
		AVEditorWatcher w = page.getEditorContext().getEditorWatcher();
		if (w instanceof NodeWatcher)
			((NodeWatcher) w).watch(nodes);
	}
	protected void update(AVSelection selection) {

		if (tagNames == null && isIgnoreNullTag())
			return;

		if (selection != null && selection instanceof NodeSelection && page != null && page instanceof HTMLPage) {

			// The tester routes comparisons through compareValue, so AttributeValue judges
			// sameness across the selected nodes the same way this class does.
			AttributeValue val = new AttributeValue((NodeSelection) selection, getAttributeName(), ((HTMLPage) page).getNodeListPicker(this), new AVValueTester() {
				public boolean test(String value1, String value2) {
					return AttributeData.this.compareValue(value1, value2);
				}
			});

			setTargetNodeList(val.getTargetNodeList());
			setValue(val.getValue());
			setValueSpecified(val.isSpecified());
			setValueUnique(val.isUnique());
		}
	}
	
	public boolean isIgnoreNullTag() {
		return ignoreNullTag;
	}
	public void setIgnoreNullTag(boolean ignoreNullTag) {
		this.ignoreNullTag = ignoreNullTag;
	}
	
	public void reset() {
		// Saved before super.reset so that, with ignoreNullTag set, the value survives the reset
		// and stays marked as specified.
		String oldTagNameNullValue = getValue();
		
		super.reset();
		
		if (isIgnoreNullTag()) {
			setValue(oldTagNameNullValue);
			setValueSpecified(true);
		}
	}
	
}
