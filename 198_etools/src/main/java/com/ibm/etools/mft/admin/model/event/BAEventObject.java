/*
 * Base event carrying a source, a nature code and a type code. Subclasses supply the nature's
 * string id through getNatureId, while getTypeId maps the type code to its string id here.
 * toString joins the simple class name, both ids and the source into a trace such as
 * BASelectionEvent[SELECTION_SYNC:SELECTION_CHANGED:source].
 */
package com.ibm.etools.mft.admin.model.event;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;

import java.util.EventObject;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Abstract base class for all Broker Administrator events.
 */
public abstract class BAEventObject extends EventObject implements
		IMBDANavigModelEventConstants, IAdminConsoleConstants {

    /**
	 * This is the copyright property.
	 */
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * The sole constructor overwrites both fields, so these UNKNOWN defaults are never seen once
	 * an instance exists.
	 */
	private int ivNature = IMBDANavigModelEventConstants.UNKNOWN;
	private int ivType = IMBDANavigModelEventConstants.UNKNOWN;

	/**
	 * Package-private, so only event classes in this package can extend this class directly.
	 */
	BAEventObject(Object source, int nature, int type) {
		super(source);
		ivType = type;
		ivNature = nature;
	}

	public int getNature() {
		return ivNature;
	}

	public int getType() {
		return ivType;
	}

	/**
	 * returns an identifier for the event nature.
	 * 
	 * @return the nature identifier
	 */
	public abstract String getNatureId();
	

	/**
	 * returns an identifier for the event type.
	 * 
	 * @return the type identifier
	 */
	public String getTypeId() {
		// Codes without a case, such as DOUBLE_CLICK or UNKNOWN itself, fall through to
		// UNKNOWN_ID.
		switch (ivType) {
		case IMBDANavigModelEventConstants.PROPERTY_CHANGE:
			return PROPERTY_CHANGE_ID;
		case IMBDANavigModelEventConstants.STATE_CHANGE:
			return STATE_CHANGE_ID;
		case IMBDANavigModelEventConstants.OBJECT_ADDED:
			return OBJECT_ADDED_ID;
		case IMBDANavigModelEventConstants.OBJECT_REMOVED:
			return OBJECT_REMOVED_ID;
		case IMBDANavigModelEventConstants.OBJECT_RENAMED:
			return OBJECT_RENAMED_ID;
		case IMBDANavigModelEventConstants.OBJECT_MOVED:
			return OBJECT_MOVED_ID;
		case IMBDANavigModelEventConstants.OBJECT_REFRESHED:
			return OBJECT_REFRESHED_ID;
		case IMBDANavigModelEventConstants.CHILDREN_ADDED:
			return CHILDREN_ADDED_ID;
		case IMBDANavigModelEventConstants.CHILDREN_REMOVED:
			return CHILDREN_REMOVED_ID;
		case IMBDANavigModelEventConstants.CMP_IS_CONNECTED:
			return CMP_IS_CONNECTED_ID;
		case IMBDANavigModelEventConstants.CMP_IS_NOT_CONNECTED:
			return CMP_IS_NOT_CONNECTED_ID;
		case IMBDANavigModelEventConstants.MODEL_REFRESHED:
			return MODEL_REFRESHED_ID;
		case IMBDANavigModelEventConstants.SELECTION_CHANGED:
			return SELECTION_CHANGED_ID;
		default:
			return UNKNOWN_ID;
		}
	}

	/**
	 * provides a trace with nature, type and source
	 */
	public String toString() {
		// Turning dots into slashes lets Path treat the class name as segments, so the last
		// segment is the simple name, e.g. com.ibm.etools.mft.admin.model.event.BAPreferencesEvent
		// gives BAPreferencesEvent.
		IPath eventPath = new Path(this.getClass().getName().replace('.', '/'));
		StringBuffer result = new StringBuffer(eventPath.lastSegment());
		result.append('[');
		result.append(getNatureId());
		result.append(":"); //$NON-NLS-1$
		result.append(getTypeId());
		result.append(":"); //$NON-NLS-1$
		result.append(getSource());
		result.append(']');
		return result.toString();
	}

}
