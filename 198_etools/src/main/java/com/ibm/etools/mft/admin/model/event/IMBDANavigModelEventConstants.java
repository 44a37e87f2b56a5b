package com.ibm.etools.mft.admin.model.event;

/**
 * Constants used as identifiers of the elements listened by the Navigator model.
 * <ul>
 * <li>the nature of the event (which data source has potentially changed)
 * <li>the type of change in the workspace source
 * </ul>
 */
public interface IMBDANavigModelEventConstants {
    /**
	 * This is the copyright property.
	 */
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Natures count upward from 0 and must stay clear of the type values, which start at 10.
	 */
	int WORKSPACE_SYNC = 0;
	int CMP_SYNC = WORKSPACE_SYNC + 1;
	int SELECTION_SYNC = CMP_SYNC + 1;
	int PREFERENCE_SYNC = SELECTION_SYNC + 1;
	int RESOURCE_SYNC = PREFERENCE_SYNC + 1;

	int PROPERTY_CHANGE = 10;
	int STATE_CHANGE = PROPERTY_CHANGE + 1;
	int OBJECT_ADDED = PROPERTY_CHANGE + 2;
	int OBJECT_REMOVED = PROPERTY_CHANGE + 3;
	int OBJECT_RENAMED = PROPERTY_CHANGE + 4;
	int OBJECT_MOVED = PROPERTY_CHANGE + 5;
	int OBJECT_REFRESHED = PROPERTY_CHANGE + 6;
	int CHILDREN_ADDED = PROPERTY_CHANGE + 7;
	int CHILDREN_REMOVED = PROPERTY_CHANGE + 8;
	/**
	 * The value PROPERTY_CHANGE + 9 is unassigned.
	 */
	int SELECTION_CHANGED = PROPERTY_CHANGE + 10;
	int DOUBLE_CLICK = PROPERTY_CHANGE + 11;

	int CMP_IS_CONNECTED = 30;
	int CMP_IS_NOT_CONNECTED = 31;

	/**
	 * Used as the default for both nature and type before either is set.
	 */
	int UNKNOWN = 100;

	/**
	 * MODEL_START_REFRESH_ID has no matching int constant.
	 */
	int MODEL_REFRESHED = 40;

	/** String identifiers of the natures and types above.
    */
	String WORKSPACE_SYNC_ID = "WORKSPACE_SYNC"; //$NON-NLS-1$
	String CMP_SYNC_ID = "CMP_SYNC"; //$NON-NLS-1$
	String SELECTION_SYNC_ID = "SELECTION_SYNC"; //$NON-NLS-1$
	String PREFERENCE_SYNC_ID = "PREFERENCE_SYNC"; //$NON-NLS-1$	
	String RESOURCE_SYNC_ID = "RESOURCE_SYNC"; //$NON-NLS-1$

	String PROPERTY_CHANGE_ID = "PROPERTY_CHANGE"; //$NON-NLS-1$
	String STATE_CHANGE_ID = "STATE_CHANGE"; //$NON-NLS-1$
	String OBJECT_ADDED_ID = "OBJECT_ADDED"; //$NON-NLS-1$
	String OBJECT_REMOVED_ID = "OBJECT_REMOVED"; //$NON-NLS-1$
	String OBJECT_RENAMED_ID = "OBJECT_RENAMED"; //$NON-NLS-1$
	String OBJECT_MOVED_ID = "OBJECT_MOVED"; //$NON-NLS-1$
	String OBJECT_REFRESHED_ID = "OBJECT_REFRESHED"; //$NON-NLS-1$
	String CHILDREN_ADDED_ID = "CHILDREN_ADDED"; //$NON-NLS-1$
	String CHILDREN_REMOVED_ID = "CHILDREN_REMOVED"; //$NON-NLS-1$

	String CMP_IS_CONNECTED_ID = "CMP_IS_CONNECTED"; //$NON-NLS-1$
	String CMP_IS_NOT_CONNECTED_ID = "CMP_IS_NOT_CONNECTED"; //$NON-NLS-1$

	String UNKNOWN_ID = "UNKNOWN"; //$NON-NLS-1$

	String MODEL_START_REFRESH_ID = "MODEL_START_REFRESH"; //$NON-NLS-1$
	String MODEL_REFRESHED_ID = "MODEL_REFRESHED"; //$NON-NLS-1$

	String SELECTION_CHANGED_ID = "SELECTION_CHANGED"; //$NON-NLS-1$

}
