package com.ibm.etools.sca.internal.core.model;

import java.util.EventObject;

/**
 * This class represents an SCA model change event.
 */
public class SCAModelChangeEvent extends EventObject {

	private static final long serialVersionUID = -2318459788378081547L;
	
	// Event types
	public static final int UNKNOWN         = 0x0000;
	/**
	 * The first three values are single bits combined with a project bit below to form artifact
	 * kinds; test them with a bitwise AND, not equality.
	 */
	public static final int ADD_MASK        = 0x0001;
	public static final int CHANGE_MASK     = 0x0002;
	public static final int DELETE_MASK     = 0x0004;
	public static final int PROJECT_OPEN    = 0x0008;
	public static final int PROJECT_CLOSE   = 0x0010;
	public static final int PROJECT_DELETE  = 0x0020;
	public static final int PROJECT_FACET_ADD = 0x0040;
	public static final int PROJECT_FACET_REMOVE = 0x0080;
	public static final int PROJECT_UNLOAD  = 0x0100;

	/**
	 * The project bits are reused as artifact-kind tags: a contribution event is ADD_MASK |
	 * PROJECT_OPEN, e.g. 0x0001 | 0x0008 = 0x0009.
	 */
	public static final int CONTRIBUTION_ADD     = ADD_MASK    | PROJECT_OPEN;
	public static final int CONTRIBUTION_CHANGE  = CHANGE_MASK | PROJECT_OPEN;
	public static final int CONTRIBUTION_DELETE  = DELETE_MASK | PROJECT_OPEN;

	/**
	 * Composite events share the PROJECT_CLOSE bit, e.g. COMPOSITE_CHANGE = 0x0002 | 0x0010 =
	 * 0x0012.
	 */
	public static final int COMPOSITE_ADD        = ADD_MASK    | PROJECT_CLOSE;
	public static final int COMPOSITE_CHANGE     = CHANGE_MASK | PROJECT_CLOSE;
	public static final int COMPOSITE_DELETE     = DELETE_MASK | PROJECT_CLOSE;

	/**
	 * Interface events share the PROJECT_DELETE bit, e.g. INTERFACE_DELETE = 0x0004 | 0x0020 =
	 * 0x0024.
	 */
	public static final int INTERFACE_ADD        = ADD_MASK    | PROJECT_DELETE;
	public static final int INTERFACE_CHANGE     = CHANGE_MASK | PROJECT_DELETE;
	public static final int INTERFACE_DELETE     = DELETE_MASK | PROJECT_DELETE;
	
	/**
	 * The change type of this event.
	 */
	private final int type;

	/**
	 * Creates a new model change event. 
	 * 
	 * @param source - the source of the event
	 * @param type - the change type of this event
	 */
	public SCAModelChangeEvent(Object source, int type) {
		super(source);
		this.type = type;
	}

	/**
	 * Returns the change type of this event.
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	
	public String toString() {
		final String suffix;
		switch(getType()) {
		// Exact matches come first so plain project events are not read as combined kinds; a
		// combined value such as 0x0009 reaches the default branch.
		case PROJECT_OPEN:
			suffix = " is loaded"; //$NON-NLS-1$
			break;
		case PROJECT_CLOSE:
			suffix = " is closed"; //$NON-NLS-1$
			break;
		case PROJECT_DELETE:
			suffix = " is deleted"; //$NON-NLS-1$
			break;
		default:
			if ((getType() & ADD_MASK) != 0) {
				suffix = " is added"; //$NON-NLS-1$
			} else if ((getType() & CHANGE_MASK) != 0) {
				suffix = " is changed"; //$NON-NLS-1$
			} else {
				// Anything without the add or change bit, including UNKNOWN and the facet and
				// unload values, is reported as deleted.
				suffix = " is deleted"; //$NON-NLS-1$
			}
		}
		return new StringBuilder("Event: \"").append(getSource()).append(suffix).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
