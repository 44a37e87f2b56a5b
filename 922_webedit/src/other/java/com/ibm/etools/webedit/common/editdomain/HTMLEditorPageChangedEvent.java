package com.ibm.etools.webedit.common.editdomain;

import java.util.EventObject;

/**
 * Event that is passed to HTMLEditorPageListener when a new active HTMLEditor page is set 
 */

public class HTMLEditorPageChangedEvent extends EventObject {

	/**
	 * These codes are one higher than the HTMLEditDomain page types: DESIGN_PAGE is 1 here but 0
	 * there, PREVIEW_PAGE 3 versus 2.
	 */
	public static final int UNKNOWN_PAGE = 0;

	public static final int DESIGN_PAGE = 1;

	public static final int SOURCE_PAGE = 2;

	public static final int PREVIEW_PAGE = 3;

	private int newPageID;
	
	/**
	 * Constructor for HTMLEditorPageChangedEvent.
	 *
	 * @param source The source or initiator of this
	 * event
	 */
	public HTMLEditorPageChangedEvent(Object source, int newPageID) {
		super(source);
		this.newPageID = newPageID;
	}

	public int getNewPageID() {
		return newPageID;
	}

}
