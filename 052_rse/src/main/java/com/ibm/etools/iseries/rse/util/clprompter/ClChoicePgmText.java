package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * A node holding the text of a choice program, identified by a name built from that text.
 */
class ClChoicePgmText extends ClDocNode {
	public static final String Copyright = //$NON-NLS-1$
	   "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	private String m_Text;

	/**
	 * Create an empty choicePgmText node
	 */
	ClChoicePgmText() {
		super();
	}

	/**
	 * Create a choicePgmText node from an attribute list.  An attribute list is modeled
	 * after the XML attributes defined for a specific element
	 * 
	 * @param attrs the attributes associated with this ednode
	 */
	ClChoicePgmText(ClAttributeList attrs) {
		super(attrs);

		// Node type 11 marks this node as a choicePgmText entry.
		setNodeType(11);

		setText(getAttributeValue("Text")); //$NON-NLS-1$

		// An identifier is formed from the text.
		setName("choicepgmtext." + m_Text); //$NON-NLS-1$

	}

	/**
	 * set the text for this choice/pgm
	 * 
	 * @param text  the text to set
	 * @return nothing
	 */
	void setText(String text) {
		// An empty string is stored as null, so getText never returns an empty string.
		if (text != null && !text.equals("")) //$NON-NLS-1$
			m_Text = text;
		else
			m_Text = null;
	} // set

	/**
	 * get the text for this choice.pgm
	 * 
	 * @return the text value
	 */
	String getText() {
		return m_Text;
	} // get

}
