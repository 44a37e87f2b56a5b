package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.TplRefNode;

public abstract class TplGetImpl extends TplNodeImpl implements TplGet {
	
	protected TplGetImpl(TplRefNode refNode){
		super(refNode);
	}
			
	/**
	 * Type 4 is the value that TemplateModelImpl.isTemplate searches for.
	 */
	public short getNodeType() {
		// get node
		return 4;
	}
	
	/**
	 * This only reports a missing end tag; it never changes the document, so it always returns
	 * false.
	 */
	public boolean rebuildContent(TemplateTaskReporter report, boolean reportOnly){
		boolean modified = false;
			
		if (getRefNode().getEndNode() == null) {
			// We can't contruct a get since we don't have an end node. We won't
			// create refNode, then. This is an error.
			reportTask(report, "SyntaxError", getRefNode().getStartNode().getStartOffset(), //$NON-NLS-1$
					getRefNode().getStartNode().getLength());
			return modified;
		}
		
		return modified;
	}
	
}
