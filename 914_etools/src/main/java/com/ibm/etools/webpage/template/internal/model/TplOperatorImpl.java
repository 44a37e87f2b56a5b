/*
 * Base for operator nodes of type 64, whose rebuild only checks for a missing end tag and reports
 * a SyntaxError over the start tag.
 */
package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplOperator;
import com.ibm.etools.webpage.template.model.TplRefNode;

public abstract class TplOperatorImpl extends TplNodeImpl implements TplOperator {
	
	protected TplOperatorImpl( TplRefNode refNode){
		super(refNode);
	}

	public short getNodeType() {
		return 64;
	}


	public boolean rebuildContent(TemplateTaskReporter report, boolean reportOnly) {
		boolean modified = false;
		if(getRefNode().getEndNode()==null){
			reportTask(report, "SyntaxError", getRefNode().getStartNode().getStartOffset(), getRefNode().getStartNode().getLength());
			return modified;
		}
		// No other check or edit happens, so the result is always false.
		return modified;
	}
}
