/*
 * Presents a check box backed by ExistNodeData, which is built from the parent tag names and a
 * list of child tag names rather than from an attribute name.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ExistNodeData;

import org.eclipse.swt.widgets.Composite;

/**
 * check to exist a node.
 */
public class ExistNodePair extends HTMLStylePair {

    private String[] childTagNames;

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param childTagNames 
     * @param parent 
     * @param title 
	 */
	public ExistNodePair(AVPage page, String[] tagNames, String[] childTagNames, Composite parent, String title) {
		// The cast picks the single-attribute super constructor over the String[] overload, which
		// a bare null would make ambiguous.
		super(page, tagNames, (String)null, parent, title);
		this.childTagNames = childTagNames;
		// Runs after childTagNames is assigned, since create() passes that field to ExistNodeData.
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		data = new ExistNodeData(page, tagNames, childTagNames);	
		part = new AVCheckButtonPart(data, parent, null, title);
	}
}
