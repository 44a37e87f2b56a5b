/*
 * Holds only string constants for database read, search, update, delete and create actions,
 * including the by-view variants: category names, action display names, action descriptions,
 * parameter labels, parameter descriptions and return-value descriptions. Any class implementing
 * the interface gets every constant without qualification. Related constants are linked only by
 * naming prefix (READ_, SEARCH_, UPDATE_, DELETE_, CREATE_, and *_BY_VIEW_), never by a map. Each
 * trailing //$NON-NLS-1$ marker tells Eclipse string-externalization tooling to leave that literal
 * unflagged.
 */
package com.ibm.etools.rad.common.model.util;

public interface IRDBUtilConstants {
	
	public static final String copyright = "(c) Copyright Sample Vendor 2002."; //$NON-NLS-1$
	
	/**
	 * Most category values are upper-case words, but CATEGORY_ADVANCE and CATEGORY_BY_VIEW use
	 * mixed case and spaces, so any case-sensitive match has to use the constant rather than a
	 * retyped literal.
	 */
	public static final String CATEGORY_READ        = "READ"        ; //$NON-NLS-1$
	public static final String CATEGORY_CREATE      = "CREATE"      ; //$NON-NLS-1$
	public static final String CATEGORY_UPDATE      = "UPDATE"      ; //$NON-NLS-1$
	public static final String CATEGORY_DELETE      = "DELETE"      ; //$NON-NLS-1$
	public static final String CATEGORY_SEARCH      = "SEARCH"      ; //$NON-NLS-1$
	public static final String CATEGORY_COLUMN      = "COLUMN"      ; //$NON-NLS-1$	
	public static final String CATEGORY_CRUD        = "CRUD"        ; //$NON-NLS-1$
	public static final String CATEGORY_ADVANCE     = "Advanced"    ; //$NON-NLS-1$
	public static final String CATEGORY_BY_VIEW     = "Actions Based on View"    ; //$NON-NLS-1$
	
	/**
	 * Display names for the nine actions. Each has a matching *_DESCRIPTION and
	 * *_RETURN_DESCRIPTION constant further down with the same prefix; for example,
	 * UPDATE_BY_VIEW_ACTION pairs with UPDATE_BY_VIEW_ACTION_DESCRIPTION.
	 */
	public static final String READ_ACTION   				= "Read"   ;         //$NON-NLS-1$
	public static final String SEARCH_ACTION 			    = "Search" ;         //$NON-NLS-1$
	public static final String UPDATE_ACTION 			    = "Update" ;         //$NON-NLS-1$
	public static final String DELETE_ACTION 				= "Delete" ;         //$NON-NLS-1$
	public static final String CREATE_ACTION 				= "Create" ;         //$NON-NLS-1$
	public static final String READ_BY_VIEW_ACTION          = "Read Based on View"; //$NON-NLS-1$
	public static final String UPDATE_BY_VIEW_ACTION        = "Update From View" ; //$NON-NLS-1$
	public static final String DELETE_BY_VIEW_ACTION        = "Delete Based on View"; //$NON-NLS-1$
	public static final String CREATE_BY_VIEW_ACTION        = "Create From View" ; //$NON-NLS-1$
	
	/**
	 * Action descriptions in the same order as the names above. The plain actions describe
	 * filtering by conditions, while the by-view ones describe filtering by the values shown in a
	 * view.
	 */
	public static final String READ_ACTION_DESCRIPTION   	= "Reads specified database fields, which are filtered based on a set of conditions."              ;         //$NON-NLS-1$
	public static final String SEARCH_ACTION_DESCRIPTION 	= "Reads specified database fields, which are filtered based on a set of conditions, and then searches the resulting records for occurrences of the specified string."            ;         //$NON-NLS-1$
	public static final String UPDATE_ACTION_DESCRIPTION 		 = "Updates specified database fields that match a set of filter conditions."          ;         //$NON-NLS-1$
	public static final String DELETE_ACTION_DESCRIPTION 		 = "Deletes specified records that match a set of filter conditions."          ;         //$NON-NLS-1$
	public static final String CREATE_ACTION_DESCRIPTION 		 = "Creates a database record, based on the values stored in the specified database fields."          ;         //$NON-NLS-1$
	public static final String READ_BY_VIEW_ACTION_DESCRIPTION    = "Reads specified database fields, which are filtered based on the values displayed in the view." ; //$NON-NLS-1$
	public static final String UPDATE_BY_VIEW_ACTION_DESCRIPTION  = "Updates database records displayed in the view, based on a set of filter conditions."             ; //$NON-NLS-1$
	public static final String DELETE_BY_VIEW_ACTION_DESCRIPTION  = "Deletes database records that contain values matching those displayed in the view."          ; //$NON-NLS-1$
	public static final String CREATE_BY_VIEW_ACTION_DESCRIPTION  = "Creates a single database record based on the values displayed in the view."               ; //$NON-NLS-1$
	
	//Some constants involving parameter names
	public static final String READ_AVAILABLE_FIELDS_PARAM    =  "Retrieve Fields:"               ;         //$NON-NLS-1$
	/**
	 * The value differs from READ_AVAILABLE_FIELDS_PARAM, so the read and search labels remain
	 * separate, distinguishable entries in AVAILABLE_FIELDS.
	 */
	public static final String SEARCH_AVAILABLE_FIELDS_PARAM  =  "Retreive Fields:"               ;         //$NON-NLS-1$
	public static final String UPDATE_AVAILABLE_FIELDS_PARAM  =  "Update Fields:"                 ;         //$NON-NLS-1$
	public static final String CREATE_AVAILABLE_FIELDS_PARAM  =  "Populate Fields:"               ;         //$NON-NLS-1$
	
	/**
	 * Groups the four field-list labels in the order read, search, update, create, so
	 * AVAILABLE_FIELDS[2] is "Update Fields:". Delete has no field-list label, so the array has
	 * four entries, not five. The array reference is final, but its elements can still be
	 * reassigned by any code that reaches it.
	 */
	public static final String [] AVAILABLE_FIELDS          =  {READ_AVAILABLE_FIELDS_PARAM,
															    SEARCH_AVAILABLE_FIELDS_PARAM,
															    UPDATE_AVAILABLE_FIELDS_PARAM,
															    CREATE_AVAILABLE_FIELDS_PARAM
	};
	
	/**
	 * Labels shared across actions rather than defined per action. Like the field-list labels,
	 * each ends with a colon.
	 */
	public static final String FILTERING_CRITEREA_PARAM             = "Conditions:"                ;           //$NON-NLS-1$
	public static final String SEARCH_STRING_PARAM                  = "Search String:"             ;           //$NON-NLS-1$
	public static final String VIEW_PARAM                           = "View:"                      ;           //$NON-NLS-1$
	public static final String SORT_BY_FIELD_PARAM                  = "Sort by Field:"             ;           //$NON-NLS-1$
	public static final String SEARCH_IN_FIELDS_PARAM               = "Search in Fields:"          ;           //$NON-NLS-1$
	
	//Parameter Decriptions
	public static final String READ_AVAILABLE_FIELDS_PARAM_DESCRIPTION    = "The list of fields to read from the database table." ; //$NON-NLS-1$
	/**
	 * The sort-by description names omit the _PARAM part that the other parameter-description
	 * names carry, so searches by naming pattern will miss them.
	 */
	public static final String READ_FILTERING_CRITEREA_PARAM_DESCRIPTION  = "The conditions used to filter the records read from the database."    ; //$NON-NLS-1$
	public static final String READ_SORT_BY_FIELD_DESCRIPTION             = "The field by which the records will be sorted."                             ; //$NON-NLS-1$
	
	/**
	 * Search reuses the read wording for its field list and sort field, and adds descriptions for
	 * the search string and the fields to search in.
	 */
	public static final String SEARCH_AVAILABLE_FIELDS_PARAM_DESCRIPTION   = "The list of fields to read from the database table." ; //$NON-NLS-1$
	public static final String SEARCH_FILTERING_CRITEREA_PARAM_DESCRIPTION = "The conditions used to filter the records retrieved from the database." ; //$NON-NLS-1$
	public static final String SEARCH_STRING_PARAM_DESCRIPTION             = "The string being searched for."; //$NON-NLS-1$
	public static final String SEARCH_SEARCH_IN_FIELDS_PARAM_DESCRIPTION  = "The list of fields to search through."; //$NON-NLS-1$
	public static final String SEARCH_SORT_BY_FIELD_DESCRIPTION           = "The field by which the records will be sorted."                             ; //$NON-NLS-1$
	
	/**
	 * The update filter description text ends with a trailing space, so comparing it to a trimmed
	 * string fails.
	 */
	public static final String UPDATE_AVAILABLE_FIELDS_PARAM_DESCRIPTION   = "The list of fields to update in the database table."; //$NON-NLS-1$
	public static final String UPDATE_FILTERING_CRITEREA_PARAM_DESCRIPTION = "The filter conditions that must be matched in order for a field to be updated. "; //$NON-NLS-1$
	/**
	 * Delete has a filter description but no field-list description, matching its absence from
	 * AVAILABLE_FIELDS.
	 */
	public static final String DELETE_FILTERING_CRITEREA_PARAM_DESCRIPTION = "The filter conditions that must be matched in order for a record to be deleted." ; //$NON-NLS-1$
	
	/**
	 * Create has only a field-list description; no filter or sort description is defined for it.
	 */
	public static final String CREATE_AVAILABLE_FIELDS_PARAM_DESCRIPTION   = "The list of fields used to create the new database record." ; //$NON-NLS-1$
	
	/**
	 * One view-parameter description for each of the four by-view actions, all describing the same
	 * VIEW_PARAM label.
	 */
	public static final String READ_VIEW_PARAM_DESCRIPTION                  = "The view according to which database records will be filtered."; //$NON-NLS-1$

    public static final String UPDATE_VIEW_PARAM_DESCRIPTION                = "The view from which database records will be updated." ; //$NON-NLS-1$
    public static final String DELETE_VIEW_PARAM_DESCRIPTION                = "The view used to filter the database records that will be deleted." ; //$NON-NLS-1$
    public static final String CREATE_VIEW_PARAM_DESCRIPTION                = "The view that holds the values used to create the new database record.";//$NON-NLS-1$
	  
	//Return Decriptions
	   
	public static final String READ_ACTION_RETURN_DESCRIPTION   = "A variable that contains the records read from the database." ;         //$NON-NLS-1$
	/**
	 * Read and search are described as returning a variable holding records, while update, delete
	 * and create are described as returning an integer count of affected records.
	 */
	public static final String UPDATE_ACTION_RETURN_DESCRIPTION = "An integer that represents the number of records updated in the database."    ;         //$NON-NLS-1$
	public static final String DELETE_ACTION_RETURN_DESCRIPTION = "An integer that represents the number of records deleted from the database."    ;         //$NON-NLS-1$
	public static final String SEARCH_ACTION_RETURN_DESCRIPTION = "A variable that contains the search results retrieved from the database." ;         //$NON-NLS-1$
	public static final String CREATE_ACTION_RETURN_DESCRIPTION = "An integer that represents the number of records created in the database."   ;         //$NON-NLS-1$

	/**
	 * Each by-view return description repeats the text of the matching plain action; for example,
	 * DELETE_BY_VIEW_ACTION_RETURN_DESCRIPTION has the same text as
	 * DELETE_ACTION_RETURN_DESCRIPTION.
	 */
	public static final String READ_BY_VIEW_ACTION_RETURN_DESCRIPTION      = "A variable that contains the records read from the database."; //$NON-NLS-1$
	public static final String UPDATE_BY_VIEW_ACTION_RETURN_DESCRIPTION    = "An integer that represents the number of records updated in the database."; //$NON-NLS-1$
	public static final String DELETE_BY_VIEW_ACTION_RETURN_DESCRIPTION    = "An integer that represents the number of records deleted from the database."; //$NON-NLS-1$
	public static final String CREATE_BY_VIEW_ACTION_RETURN_DESCRIPTION    = "An integer that represents the number of records created in the database."; //$NON-NLS-1$

	
	/**
	 * These action names have no description, category or return-description constants in this
	 * interface.
	 */
	public static final String READ_BY_FIELDS_ACTION             = "Read By Field"   ; //$NON-NLS-1$
	public static final String DELETE_BY_FIELDS_ACTION           = "Delete By Field" ; //$NON-NLS-1$
    
    /**
     * Like the by-field names, this action name stands alone with no paired description constants
     * here.
     */
    public static final String SELECT_ALL_ACTION                 = "Select All"      ; //$NON-NLS-1$
}
