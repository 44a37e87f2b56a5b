/*
 * Abstract base for actions that fill a property table from either a servlet request or a
 * Hashtable and then run. Subclasses set fActionName and fInputsRequired, and supply the HTML form
 * for a group index. getHtmlLabel builds a link whose page and frame depend on whether inputs are
 * needed.
 */
package com.ibm.etools.webservice.actions;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public abstract class Action {
	public static final String NO_NAME  = "No Name";
    public static final byte NONE  = 1;
    public static final byte CONFIRM  = 2;
    public static final byte FORM  = 3;
    
	protected String  fActionName = NO_NAME;
	protected Hashtable fPropertyTable = new Hashtable();
    protected byte fInputsRequired = NONE;
	
	public String getActionName() {
		return fActionName;
	}
    
	public Hashtable getPropertyTable() {
		return fPropertyTable;
	}
	
    public byte getInputsRequired() {
        return fInputsRequired;
    }

	/**
	 * Uses the HttpServletRequest to populate the action properties.
	 */
	public abstract boolean populatePropertyTable(HttpServletRequest request);

	public abstract boolean populatePropertyTable(Hashtable properties);
	
	public abstract boolean run();
	
	public String getHtmlLabel(int idx) {		
		String targetJsp;
		String target;
		// Only NONE is told apart from the other kinds. For example, NONE with idx 3 yields <a
		// href="uddiexplorer.jsp?selectedActionIdx=3" target="_top">. CONFIRM or FORM yields the
		// propwindow page in the actions frame.
		if ( getInputsRequired() == Action.NONE ) {
			targetJsp = "uddiexplorer";			
			target = "_top";
		} else {
			targetJsp = "propwindow";
			target = "actions";
		}
		
		StringBuffer buf = new StringBuffer();
		String name = getActionName();
		buf.append("<a href=\"" + targetJsp + ".jsp?");
        buf.append("selectedActionIdx" + "=" + idx);
        buf.append("\" target=\"" + target + "\">");
		buf.append("<h6>" + name + "</h6> " +
				   "</a>");
		return buf.toString();
	}
	
    public abstract String getHtmlForm(int groupIdx);

    protected Action() {
        super();
    }
}
