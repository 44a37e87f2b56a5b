package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplMetadata;
import com.ibm.etools.webpage.template.model.TplRefNode;

public abstract class TplMetadataImpl extends TplNodeImpl
			implements TplMetadata {
				
				
	public TplMetadataImpl(TplRefNode refNode){
		super(refNode);		
	}
	
	/**
	 * Type 32 is the metadata type.
	 */
	public short getNodeType() {
		// metadata node
		return 32;
	}
	
	/**
	 * Like the get node, this only reports a missing end node and always returns false.
	 */
	public boolean rebuildContent(TemplateTaskReporter report, boolean reportOnly){
		boolean modified = false;
			
		if (getRefNode().getEndNode() == null) {
			// We can't contruct a md since we don't have an end node. We won't
			// create refNode, then. This is an error.
			reportTask(report, "SyntaxError", getRefNode().getStartNode().getStartOffset(), //$NON-NLS-1$
					getRefNode().getStartNode().getLength());
			return modified;
		}
		
		return modified;
	}	
}
