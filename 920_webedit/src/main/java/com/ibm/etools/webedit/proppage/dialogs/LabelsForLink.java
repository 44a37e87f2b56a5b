package com.ibm.etools.webedit.proppage.dialogs;

import com.ibm.etools.webedit.common.utils.CollectionUtil;

import org.w3c.dom.Node;

/**
 * A class to manage labels that can be specified in linking info
 * 
 */
public class LabelsForLink {
	/**
	 * Static, so every instance shares one list and a new instance clears it.
	 */
	private static String[] labels = null;
	/**
	 * Constructor
	 */
	public LabelsForLink() {
		super();

		labels = null;
	}

	/**
	 * Create label list from a linking info file. Does nothing.
	 * 
	 * @param fieldPathname The linking info file
	 */
	public void createLabelList(String fieldPathname) {
	}
	/**
	 * Create label list
	 * 
	 * This method creates the list by traversing the document. 
	 * 
	 * @param doc
	 */
	public void createLabelList(Node doc) {
		// Replaces the shared list, so other instances see the new labels.
		labels = CollectionUtil.collectLabelname(doc);
	}
	/**
	 * Get labels
	 * 
	 * @return labels
	 */
	public String[] getLabels() {
		// Null until a label list has been created from a document.
		return labels;
	}
}
