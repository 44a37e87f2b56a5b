/*
 * Constants shared by the object and member table views: column ids and the ordered column lists
 * each view format shows, format, preference and view-type codes, property keys, saved-state tag
 * names, subset match kinds and indexes into the subset-state array. The column arrays are built
 * once by the static helper methods below when the interface is initialized.
 * ISeriesAbstractTableViewFilter reads the index constants to pull name, type, attribute, text and
 * size criteria out of that array, and it compares each criterion with ALL to switch that
 * criterion off.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable;

public interface IObjectTableConstants {

	static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$

	// Column ids:
	// 0 - name, 1 - type, 2 - attrib, 3 - text, 4 - modified, 5 - created, 6 - size, 7 - file, 8 - lib,
	// 9 - last used
	public static final int CID_NAME = 0;
	public static final int CID_TYPE = 1;
	public static final int CID_ATTRIBUTE = 2;
	public static final int CID_TEXT = 3;
	
	public static final int CID_MODIFIED_DATE = 4;
	public static final int CID_CREATE_DATE = 5;
	public static final int CID_SIZE = 6;
	public static final int CID_FILE = 7;
	public static final int CID_LIB = 8;
	public static final int CID_LAST_USED = 9;
	
	/**
	 * A single slot holding id 0, the name column.
	 */
	static int[] initColumnMappingsEmpty() {
		int[] columnmappings =  new int[1];
		columnmappings[0] = 0;
		return columnmappings;
	};

	/**
	 * Four slots: name, type, attribute, text.
	 */
	static int[] initColumnMappingsBasic() {
		// For an object or member list that is 'considered'
		//        one of the 5 'basic' views
		int[] columnmappings =  new int[4];
		columnmappings[0] = CID_NAME;
		columnmappings[1] = CID_TYPE;
		columnmappings[2] = CID_ATTRIBUTE;
		columnmappings[3] = CID_TEXT;
		return columnmappings;
	};

	/**
	 * Nine slots for object lists: it adds size, library and last used, but not file.
	 */
	static int[] initColumnMappingsObjAll() {
		// For object list that is equivalent to one of the three 'all' views
		int[] columnmappings =  new int[9];
		columnmappings[0] = CID_NAME;
		columnmappings[1] = CID_TYPE;
		columnmappings[2] = CID_ATTRIBUTE;
		columnmappings[3] = CID_TEXT;
		columnmappings[4] = CID_MODIFIED_DATE;
		columnmappings[5] = CID_CREATE_DATE;
		columnmappings[6] = CID_SIZE;
		columnmappings[7] = CID_LIB;
		columnmappings[8] = CID_LAST_USED;
		return columnmappings;
	};

	/**
	 * Eight slots for member lists: it adds file and library in place of size and last used.
	 */
	static int[] initColumnMappingsMbrAll() {
		// For member list that is equivalent to one of the three 'all' views
		int[] columnmappings =  new int[8];
		columnmappings[0] = CID_NAME;
		columnmappings[1] = CID_TYPE;
		columnmappings[2] = CID_ATTRIBUTE;
		columnmappings[3] = CID_TEXT;
		columnmappings[4] = CID_MODIFIED_DATE;
		columnmappings[5] = CID_CREATE_DATE;
		columnmappings[6] = CID_FILE;
		columnmappings[7] = CID_LIB;
		return columnmappings;
	};


	/**
	 * Each array's position is a display slot and its value a CID_ id; for example, slot 7 is
	 * CID_LIB in the object list but CID_LIB is slot 7 in the member list too, while slot 6 holds
	 * size for objects and file for members.
	 */
	public static final int[] COLUMN_MAPPINGS_EMPTY = initColumnMappingsEmpty();
	public static final int[] COLUMN_MAPPINGS_BASIC = initColumnMappingsBasic();
	public static final int[] COLUMN_MAPPINGS_OBJ_ALL = initColumnMappingsObjAll();
	public static final int[] COLUMN_MAPPINGS_MBR_ALL = initColumnMappingsMbrAll();


    /**
     * Holds the same four ids as the basic mapping and the member default below, but is a distinct
     * array.
     */
    static int[] initDefaultCustomColumnOrderObj()  {
      int[] defaultCustomColumnOrder = new int[4];
      defaultCustomColumnOrder[0] = CID_NAME;
      defaultCustomColumnOrder[1] = CID_TYPE;
      defaultCustomColumnOrder[2] = CID_ATTRIBUTE;
      defaultCustomColumnOrder[3] = CID_TEXT;
      return defaultCustomColumnOrder;
    }
	static int[] initDefaultCustomColumnOrderMbr()  {
		  int[] defaultCustomColumnOrder = new int[4];
		  defaultCustomColumnOrder[0] = CID_NAME;
		  defaultCustomColumnOrder[1] = CID_TYPE;
		  defaultCustomColumnOrder[2] = CID_ATTRIBUTE;
		  defaultCustomColumnOrder[3] = CID_TEXT;
		  return defaultCustomColumnOrder;
    }

	public static final int[] DEFAULT_CUSTOM_COLUMN_ORDER_OBJ = initDefaultCustomColumnOrderObj();
	public static final int[] DEFAULT_CUSTOM_COLUMN_ORDER_MBR = initDefaultCustomColumnOrderMbr();


	/**
	 * Seven columns have indexes 0 to 6, so using the count 7 as the not-displayed marker cannot
	 * collide with a real index.
	 */
	public static final int OLD_NUMBER_OF_COLUMNS = 7;
	public static final int OLD_COLUMN_NOT_DISPLAYED = OLD_NUMBER_OF_COLUMNS;


	/**
	 * Digit characters '0' to '6' match CID_NAME to CID_SIZE; no characters exist for file,
	 * library or last used.
	 */
	static final char COLUMN_NAME_CHAR = '0';
	static final char COLUMN_TYPE_CHAR = '1';
	static final char COLUMN_ATTRIBUTE_CHAR = '2';
	static final char COLUMN_TEXT_CHAR = '3';
	static final char COLUMN_MODIFIEDDATE_CHAR = '4';
	
	static final char COLUMN_CREATEDATE_CHAR = '5';
	
	static final char COLUMN_SIZE_CHAR =        '6';


	/**
	 * One run of '=' characters and one of spaces, aligned to the same width.
	 */
	public static final String EXPORT_ACTION_HEADER_UNDERLINE = "====================================================================="; //$NON-NLS-1$
	public static final String EXPORT_ACTION_BLANKS =           "                                                                     "; //$NON-NLS-1$


	// Table view formats
	public static final int TABLE_VIEW_FORMAT_EMPTY = 0;
	/**
	 * Format codes run from 0 to 5 and are a different set from the view-type codes further down,
	 * which start at 1 for the empty view, so the two must not be mixed.
	 */
	public static final int TABLE_VIEW_FORMAT_DEFAULT = 1;
	public static final int TABLE_VIEW_FORMAT_ALL_MBR = 2;
	public static final int TABLE_VIEW_FORMAT_ALL_OBJ = 3;
	public static final int TABLE_VIEW_FORMAT_CUSTOMIZED_MBR = 4;
	public static final int TABLE_VIEW_FORMAT_CUSTOMIZED_OBJ = 5;


	// Used for user preference settings
	public static final int TABLE_VIEW_WORK_WITH_LIB = 0;
	public static final int TABLE_VIEW_WORK_WITH_OBJ = 1;
	public static final int TABLE_VIEW_WORK_WITH_MBR = 2;
	
	/**
	 * UNKNOWN, 3, lies outside the three real display choices 0 to 2.
	 */
	public static final int TABLE_VIEW_SHOW_COLUMN_DEFAULT = 0;
	public static final int TABLE_VIEW_SHOW_COLUMN_ALL = 1;
	public static final int TABLE_VIEW_SHOW_COLUMN_CUSTOMIZED = 2;
	public static final int TABLE_VIEW_SHOW_COLUMN_UNKNOWN = 3;
	
	// Object table related constants
	public static final int TABLE_VIEW_EMPTY = 1;
	/**
	 * In the filter factory, OBJ and FILTER_OBJ both build an object filter and MBR and FILTER_MBR
	 * a member filter; any other value, EMPTY included, falls back to an object filter with no
	 * criteria set.
	 */
	public static final int TABLE_VIEW_OBJ = 2;
	public static final int TABLE_VIEW_MBR = 3;
	public static final int TABLE_VIEW_FILTER_OBJ = 4;
	public static final int TABLE_VIEW_FILTER_MBR = 5;

	// Item Properties
	public static final String PROP_NAME = "Name";          //$NON-NLS-1$
	public static final String PROP_TYPE = "Type";          //$NON-NLS-1$
	public static final String PROP_ATTRIB = "Attrib";      //$NON-NLS-1$
	public static final String PROP_TEXT = "Text";          //$NON-NLS-1$
	public static final String PROP_MODIFIED = "Modified";  //$NON-NLS-1$
	public static final String PROP_CREATED = "Created";    //$NON-NLS-1$
	public static final String PROP_SIZE = "Size";         //$NON-NLS-1$
	public static final String PROP_FILE = "File";          //$NON-NLS-1$
	public static final String PROP_LIB = "Lib";            //$NON-NLS-1$
	public static final String PROP_LAST_USED = "Used";     //$NON-NLS-1$

    public static final String TABLE_VIEW_POSITION_TO_TOP = "*TOP"; //$NON-NLS-1$
    public static final String TABLE_VIEW_POSITION_TO_BOTTOM = "*BOTTOM"; //$NON-NLS-1$

	// SubsetType for file/object/member name, object type, object text, member text
	public static final int SUBSET_EXACT = 1;
	/**
	 * nameMeetsSubsetFilter maps EXACT to equals, FRONT_AND_BACK to contains, FRONT to endsWith,
	 * BACK to startsWith and MIDDLE to a prefix-plus-suffix test, and returns false for ALL and
	 * INVALID. Example: pattern AB*CD is MIDDLE with front AB and back CD, so ABXCD passes and
	 * ABXC fails.
	 */
	public static final int SUBSET_ASTERISK_FRONT_AND_BACK = 2;
	public static final int SUBSET_ASTERISK_FRONT = 3;
	public static final int SUBSET_ASTERISK_BACK = 4;
	public static final int SUBSET_ASTERISK_MIDDLE = 5;
	public static final int SUBSET_ASTERISK_ALL = 6;
	/**
	 * Zero, below the range 1 to 6 used by the real match kinds.
	 */
	public static final int SUBSET_INVALID = 0;
	
	// All types, such as object type filter All
	public static final String ALL = "*"; //$NON-NLS-1$
	/**
	 * BLANK lets the member filter accept an empty type or an empty description.
	 */
	public static final String BLANK = "*BLANK"; //$NON-NLS-1$
	
	// Possible attributes 
	public static final String ATTRIB_DATABASE = "*DATABASE (LF DDMF PF-DTA)"; //$NON-NLS-1$
	/**
	 * Each choice is a keyword followed by the attribute values it covers, in parentheses.
	 */
	public static final String ATTRIB_SRC = "*SRC (PF-SRC PF38-SRC)"; //$NON-NLS-1$
	public static final String ATTRIB_DTA = "*DTA (PF-DTA)"; //$NON-NLS-1$

	// Table view state tags
	public static final String TAG_TABLE_VIEW_CONNECTION = "tableViewConn"; //$NON-NLS-1$
	public static final String TAG_TABLE_VIEW_TYPE = "tableViewType"; //$NON-NLS-1$
	public static final String TAG_TABLE_VIEW_FILTER_STR = "tableViewFilterStr"; //$NON-NLS-1$
	public static final String TAG_TABLE_VIEW_SUBSET = "subset"; //$NON-NLS-1$
    public static final String TAG_TABLE_VIEW_WORK_WITH = "workWith"; //$NON-NLS-1$
	public static final String TAG_TABLE_VIEW_WW_ACTION = "workWithAct"; //$NON-NLS-1$
    
	public static final String TAG_TABLE_VIEW_ELEMENT = "element"; //$NON-NLS-1$

	// Indexes into the subset states array
	public static final int INDEX_SUBSET_OBJ_NAME_FILTER = 0;
	/**
	 * Positions 0 to 8 in the array from getSubsetStates, with object criteria first and member
	 * criteria after them; the factory reads all nine, so that array must hold at least nine
	 * entries.
	 */
	public static final int INDEX_SUBSET_OBJ_TYPE_FILTER = 1;
	public static final int INDEX_SUBSET_OBJ_ATTRIB_FILTER = 2;
	public static final int INDEX_SUBSET_OBJ_TEXT_FILTER = 3;
	public static final int INDEX_SUBSET_OBJ_FROM_SIZE_FILTER = 4;
	public static final int INDEX_SUBSET_OBJ_TO_SIZE_FILTER = 5;
	public static final int INDEX_SUBSET_MBR_NAME_FILTER = 6;
	public static final int INDEX_SUBSET_MBR_TYPE_FILTER = 7;
	public static final int INDEX_SUBSET_MBR_TEXT_FILTER = 8;
	
	// Table View Go actions
	public static final int TABLE_VIEW_GO_BACKWARD = 1;
	public static final int TABLE_VIEW_GO_FORWARD = 2;
	public static final int TABLE_VIEW_GO_UP = 3;
	public static final int TABLE_VIEW_GO_DOWN = 4;
	
	public static final String NFS_ISERIES_TABLE_VIEW = "com.ibm.etools.iseries.rse.ui.ObjectTableView"; //$NON-NLS-1$
}
