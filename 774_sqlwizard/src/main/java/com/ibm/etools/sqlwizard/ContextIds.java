/*
 * Defines the help context ids that the SQL wizard attaches to its pages and controls, each formed
 * by appending a short code to PREFIX_ID. Each *_PAGE id ends in 05, and the controls on that page
 * take higher numbers in the same hundred; for example, the tables page is sqlz0205 and its add
 * button is sqlz0222. The connection page shows how these strings are used: it passes
 * CONNECTION_PAGE_CONNECT_PB to WorkbenchHelp.setHelp. Every value is a constant expression, so it
 * is copied into callers at compile time, and changing PREFIX_ID or a code means those callers
 * must be recompiled.
 */
package com.ibm.etools.sqlwizard;

/**
 * Help context ids used by the SQL wizard pages and controls.
 */
public abstract interface ContextIds
{

	public static final String copyright = "(c) Copyright Acme Widgets 2001, 2002."; //$NON-NLS-1$
	
    // Prefix for all SQL Wizard Context Ids
    public final static String PREFIX_ID = "com.ibm.etools.sqlwizard."; //$NON-NLS-1$

    /**
	 * Context ID(s) for "SQLZ" wizard pages:
     */
	public static final String METHOD_PAGE = PREFIX_ID + "sqlz0005";
		/**
		 * Indentation mirrors how the ids nest. The statement-type group sqlz0010 sits under the
		 * method page, and METHOD_PAGE_STMT_TYPE_CB sits one level deeper at sqlz0012. Siblings
		 * step by 2, so sqlz0011 is unassigned.
		 */
		public static final String METHOD_PAGE_STMT_TYPE= PREFIX_ID + "sqlz0010";
			public static final String METHOD_PAGE_STMT_TYPE_CB= PREFIX_ID + "sqlz0012";
		/**
		 * The method-selection group takes sqlz0020, and its three alternatives follow at 0022,
		 * 0024 and 0026.
		 */
		public static final String METHOD_PAGE_STMT_METHOD = PREFIX_ID + "sqlz0020";
			public static final String METHOD_PAGE_STMT_METHOD_GUIDE_RB = PREFIX_ID + "sqlz0022";
			public static final String METHOD_PAGE_STMT_METHOD_BUILDER_RB = PREFIX_ID + "sqlz0024";
			public static final String METHOD_PAGE_STMT_METHOD_MANUAL_RB = PREFIX_ID + "sqlz0026";
		/**
		 * The database-model group has an existing branch and a new branch with the same
		 * four-member pattern: 0032 to 0038 for existing and 0040 to 0046 for new.
		 */
		public static final String METHOD_PAGE_DBMODEL = PREFIX_ID + "sqlz0030";
			public static final String METHOD_PAGE_DBMODEL_EXISTING_RB = PREFIX_ID + "sqlz0032";
			public static final String METHOD_PAGE_DBMODEL_EXISTING = PREFIX_ID + "sqlz0034";
			public static final String METHOD_PAGE_DBMODEL_EXISTING_TF= PREFIX_ID + "sqlz0036";
			public static final String METHOD_PAGE_DBMODEL_EXISTING_BROWSE_PB = PREFIX_ID + "sqlz0038";
			public static final String METHOD_PAGE_DBMODEL_NEW_RB = PREFIX_ID + "sqlz0040";
			public static final String METHOD_PAGE_DBMODEL_NEW = PREFIX_ID + "sqlz0042";
			public static final String METHOD_PAGE_DBMODEL_NEW_TF= PREFIX_ID + "sqlz0044";
			public static final String METHOD_PAGE_DBMODEL_NEW_BROWSE_PB = PREFIX_ID + "sqlz0046";
		/**
		 * METHOD_PAGE_NEWCON_CHECKBOX belongs to this statement-name block because of its number,
		 * sqlz0056, even though its name lacks STMTNAME.
		 */
		public static final String METHOD_PAGE_STMTNAME = PREFIX_ID + "sqlz0050";
			public static final String METHOD_PAGE_STMTNAME_CNR_TF = PREFIX_ID + "sqlz0052";
			public static final String METHOD_PAGE_STMTNAME_NAME_TF = PREFIX_ID + "sqlz0054";
			public static final String METHOD_PAGE_NEWCON_CHECKBOX = PREFIX_ID + "sqlz0056";
	/**
	 * This is the only id in the 01xx block. NewConnectionWizardPage attaches it to its connect
	 * button with WorkbenchHelp.setHelp.
	 */
	public static final String CONNECTION_PAGE_CONNECT_PB = PREFIX_ID + "sqlz0105";	
	/**
	 * Tables page block 02xx. The remove group at 0224 is a sibling of the add group at 0220, not
	 * nested inside it.
	 */
	public static final String TABLES_PAGE = PREFIX_ID + "sqlz0205";
		public static final String TABLES_PAGE_COMPOSITE = PREFIX_ID + "sqlz0210";
		public static final String TABLES_PAGE_AVAIL_TABLES = PREFIX_ID + "sqlz0215";
		public static final String TABLES_PAGE_BUTTONS = PREFIX_ID + "sqlz0220";
			public static final String TABLES_PAGE_BUTTONS_ADD_PB = PREFIX_ID + "sqlz0222";
		public static final String TABLES_PAGE_REMOVE_BUTTONS = PREFIX_ID + "sqlz0224";
			public static final String TABLES_PAGE_REMOVE_BUTTONS_REMOVE_PB = PREFIX_ID + "sqlz0226";
			public static final String TABLES_PAGE_REMOVE_BUTTONS_REMOVEALL_PB  = PREFIX_ID + "sqlz0228";
		public static final String TABLES_PAGE_SEL_TABLES = PREFIX_ID + "sqlz0230";
	/**
	 * Columns page block 03xx. The BUTTONS2 row steps by 1 (0362 to 0366) instead of by 2 like the
	 * rest.
	 */
	public static final String COLUMNS_PAGE = PREFIX_ID + "sqlz0305";
		public static final String COLUMNS_PAGE_COMPOSITE = PREFIX_ID + "sqlz0310";
		public static final String COLUMNS_PAGE_AVAIL_COLUMNS = PREFIX_ID + "sqlz0320";
		public static final String COLUMNS_PAGE_BUTTONS = PREFIX_ID + "sqlz0330";
		public static final String COLUMNS_PAGE_BUTTONS_ADD = PREFIX_ID + "sqlz0332";
			public static final String COLUMNS_PAGE_BUTTONS_ADD_PB = PREFIX_ID + "sqlz0334";
			public static final String COLUMNS_PAGE_BUTTONS_ADDALL_PB = PREFIX_ID + "sqlz0336";
		public static final String COLUMNS_PAGE_BUTTONS_REMOVE = PREFIX_ID + "sqlz0340";
			public static final String COLUMNS_PAGE_BUTTONS_REMOVE_PB = PREFIX_ID + "sqlz0342";
			public static final String COLUMNS_PAGE_BUTTONS_REMOVEALL_PB = PREFIX_ID + "sqlz0344";
		public static final String COLUMNS_PAGE_SEL_COLUMNS = PREFIX_ID + "sqlz0350";
			public static final String COLUMNS_PAGE_SEL_COLUMNS_QUALIFY_CK = PREFIX_ID + "sqlz0352";
		public static final String COLUMNS_PAGE_BUTTONS2 = PREFIX_ID + "sqlz0360";
			public static final String COLUMNS_PAGE_BUTTONS2_MOVEUP_PB = PREFIX_ID + "sqlz0362";
			public static final String COLUMNS_PAGE_BUTTONS2_MOVEDOWN_PB = PREFIX_ID + "sqlz0363";
			public static final String COLUMNS_PAGE_BUTTONS2_ADD_PB = PREFIX_ID + "sqlz0364";
			public static final String COLUMNS_PAGE_BUTTONS2_EDIT_PB = PREFIX_ID + "sqlz0365";
			public static final String COLUMNS_PAGE_BUTTONS2_DELETE_PB = PREFIX_ID + "sqlz0366";
	/**
	 * Orders page block 04xx follows the columns layout but adds the display-column choice at 0422
	 * to 0426 and a second display-column list at 0452.
	 */
	public static final String ORDERS_PAGE = PREFIX_ID + "sqlz0405";
		public static final String ORDERS_PAGE_COMPOSITE = PREFIX_ID + "sqlz0410";
		public static final String ORDERS_PAGE_AVAIL_COLUMNS = PREFIX_ID + "sqlz0420";
		public static final String ORDERS_PAGE_DISPLAY_COLS = PREFIX_ID + "sqlz0422";
			public static final String ORDERS_PAGE_DISPLAY_COLS_OUTPUT_RB = PREFIX_ID + "sqlz0424";
			public static final String ORDERS_PAGE_DISPLAY_COLS_ALLAVAIL_RB = PREFIX_ID + "sqlz0426";
		public static final String ORDERS_PAGE_BUTTONS = PREFIX_ID + "sqlz0430";
		public static final String ORDERS_PAGE_BUTTONS_ADD = PREFIX_ID + "sqlz0432";
			public static final String ORDERS_PAGE_BUTTONS_ADD_PB = PREFIX_ID + "sqlz0434";
			public static final String ORDERS_PAGE_BUTTONS_ADDALL_PB = PREFIX_ID + "sqlz0436";
		public static final String ORDERS_PAGE_BUTTONS_REMOVE = PREFIX_ID + "sqlz0440";
			public static final String ORDERS_PAGE_BUTTONS_REMOVE_PB = PREFIX_ID + "sqlz0442";
			public static final String ORDERS_PAGE_BUTTONS_REMOVEALL_PB = PREFIX_ID + "sqlz0444";
		public static final String ORDERS_PAGE_SEL_COLUMNS = PREFIX_ID + "sqlz0450";
		public static final String ORDERS_PAGE_DISPLAY_COLUMNS = PREFIX_ID + "sqlz0452";
			public static final String ORDERS_PAGE_DISPLAY_COLUMNS_QUALIFY_CK = PREFIX_ID + "sqlz0454";
		public static final String ORDERS_PAGE_BUTTONS2 = PREFIX_ID + "sqlz0460";
			public static final String ORDERS_PAGE_BUTTONS2_MOVEUP_PB = PREFIX_ID + "sqlz0462";
			public static final String ORDERS_PAGE_BUTTONS2_MOVEDOWN_PB = PREFIX_ID + "sqlz0463";
	/**
	 * One-table page block 05xx repeats the shape of the tables page, with a single remove button
	 * and a table field at 0532.
	 */
	public static final String ONETABLE_PAGE = PREFIX_ID + "sqlz0505"; 
		public static final String ONETABLE_PAGE_COMPOSITE = PREFIX_ID + "sqlz0510";
		public static final String ONETABLE_PAGE_AVAIL_TABLES = PREFIX_ID + "sqlz0515";
		public static final String ONETABLE_PAGE_BUTTONS = PREFIX_ID + "sqlz0520";
			public static final String ONETABLE_PAGE_BUTTONS_ADD_PB = PREFIX_ID + "sqlz0522";
		public static final String ONETABLE_PAGE_BUTTONS_REMOVE = PREFIX_ID + "sqlz0524";
			public static final String ONETABLE_PAGE_BUTTONS_REMOVE_PB = PREFIX_ID + "sqlz0526";
		public static final String ONETABLE_PAGE_SEL_TABLES = PREFIX_ID + "sqlz0530";
			public static final String ONETABLE_PAGE_SEL_TABLES_TABLE_TF = PREFIX_ID + "sqlz0532";
	/**
	 * Values page block 06xx holds only the page, its composite and the values table.
	 */
	public static final String VALUES_PAGE = PREFIX_ID + "sqlz0605";
		public static final String VALUES_PAGE_COMPOSITE = PREFIX_ID + "sqlz0610";
		public static final String VALUES_PAGE_VALUES_TABLE = PREFIX_ID + "sqlz0620";
	/**
	 * The review page skips to the 09xx block; its three action buttons are 0917, 0919 and 0921.
	 */
	public static final String REVIEW_PAGE = PREFIX_ID + "sqlz0905";
		public static final String REVIEW_PAGE_COMPOSITE = PREFIX_ID + "sqlz0910";
		public static final String REVIEW_PAGE_COMPOSITE_BUTTONS = PREFIX_ID + "sqlz0915";
			public static final String REVIEW_PAGE_COMPOSITE_BUTTONS_RUN_PB = PREFIX_ID + "sqlz0917";
			public static final String REVIEW_PAGE_COMPOSITE_BUTTONS_PARSE_PB = PREFIX_ID + "sqlz0919";
			public static final String REVIEW_PAGE_COMPOSITE_BUTTONS_RESET_PB = PREFIX_ID + "sqlz0921";


    /**
	 * Context ID(s) for "SQLS" SELECT *wizard* (multi-page):
     */
	  public static final String SQLWIZARD_SELECT_TABLE_TABS = PREFIX_ID + "sqls0010";
	  /**
	   * From here on, the multi-page wizards use their own codes instead of sqlz: sqls for SELECT,
	   * sqld for DELETE, sqlu for UPDATE and sqli for INSERT, plus sqsh for the value id shared by
	   * insert and update. SELECT also has the joins field at sqls0020.
	   */
	  public static final String SQLWIZARD_SELECT_JOINS_SPECIFY_FIELD = PREFIX_ID + "sqls0020";  

    /**
	 * Context ID(s) for "SQLD" DELETE *wizard* (multi-page):
     */
	  public static final String SQLWIZARD_DELETE_TABLE_TABS = PREFIX_ID + "sqld0010";
	  
	  /**
		 * Context ID(s) for "SQLU" UPDATE *wizard* (multi-page):
		 */
	  public static final String SQLWIZARD_UPDATE_TABS = PREFIX_ID + "sqlu0010";
	  
	  /**
		 * Context ID(s) for "SQLI" INSERT *wizard* (multi-page):
		 */
	  public static final String SQLWIZARD_INSERT_TABS = PREFIX_ID + "sqli0010";
		
	// shared
		public static final String SQLWIZARD_SHARED_INS_UP_COL_VALUES = PREFIX_ID + "sqsh0020";
		
}
