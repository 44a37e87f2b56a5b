package com.ibm.etools.webedit.common.editdomain;

import java.util.EventObject;

public class HTMLEditorPageChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Constants for page types used in HTMLEditorPageChangedEvent
	 */
	public static final int	UNKNOWN_PAGE = 0;
	/**
	 * Each value is one more than the matching HTMLEditDomain constant: design is 0 there and 1
	 * here, and unknown is -1 there and 0 here.
	 */
	public static final int	DESIGN_PAGE = 1;
	public static final int	SOURCE_PAGE = 2;
	public static final int	PREVIEW_PAGE = 3;

	// Data
	private int	newPageID; // Id of page user sees right now.

	/**
	 * Constructor of HTMLEditorPageChangedEvent 
	 * @param source - The Object on which the Event initially occurred.
	 * @param newPageID - ID represents newly activated page
	 * @exception IllegalArgumentException - if source is null.
	 */
	public HTMLEditorPageChangedEvent(Object source, int newPageID) {
		// EventObject throws IllegalArgumentException for a null source.
		super(source);
		// The ID is stored as given and is never checked against the constants above.
		this.newPageID = newPageID;
	}

	/**
	 * Returns new activated pageID. 
	 * @return int - the new page ID.
	 */
	public int getNewPageID() {
		return this.newPageID;
	}
}
