package com.ibm.etools.rmxeditor;

/**
 * Help context ids for the RMX editor wizards and views, each formed by appending a code to
 * PLUGIN_NAME.
 */
public interface RMXEditorContextIds { 
	  /**
	   * Prefix of every context id below, so changing it changes all of them at once.
	   */
	  public final static String PLUGIN_NAME = "com.ibm.etools.mapping.rmxeditor"; //$NON-NLS-1$
	  public final static String copyright = "(c) Copyright Acme Tools Inc. 2002."; //$NON-NLS-1$ 
	  
	// PAGE 1: WIZARD CHOOSE RDB
	public final static String RMXC_CHOOSE_PAGE = PLUGIN_NAME + ".rmxc0010"; //$NON-NLS-1$
	/**
	 * Ids on one page share a block of numbers, e.g. page 1 uses rmxc0010 to rmxc0040.
	 */
	public final static String RMXC_CHOOSE_SELECT_GROUP = PLUGIN_NAME + ".rmxc0020"; //$NON-NLS-1$
	public final static String RMXC_CHOOSE_RDB = PLUGIN_NAME + ".rmxc0030"; //$NON-NLS-1$
	public final static String RMXC_CHOOSE_SQL = PLUGIN_NAME + ".rmxc0040"; //$NON-NLS-1$
	
	// PAGE 2: SOURCE SCHEMA
	public final static String RMXC_SOURCE_PAGE = PLUGIN_NAME + ".rmxc0100"; //$NON-NLS-1$

		// PAGE 3: ROOT ELEMENT
	public final static String RMXC_ROOT_ELEMENT_PAGE = PLUGIN_NAME + ".rmxc0200"; //$NON-NLS-1$
	/**
	 * The root element page uses the rmxc0200 block, apart from the source page at rmxc0100.
	 */
	public final static String RMXC_ROOT_ELEMENT_GROUP = PLUGIN_NAME + ".rmxc0210"; //$NON-NLS-1$
	public final static String RMXC_TARGET_COMBO = PLUGIN_NAME + ".rmxc0220"; //$NON-NLS-1$
	
	// PAGE 4: ADVANCED
	 public final static String RMXG_ADVANCED_PAGE = PLUGIN_NAME + ".rmxg0300"; //$NON-NLS-1$
	 /**
	  * The advanced page uses rmxg0300 and up, above the test harness form's rmxg0010 to rmxg0140,
	  * so the two blocks must not overlap.
	  */
	 public final static String RMXG_ADVANCED_ENCLOSE_CHECKBOX = PLUGIN_NAME + ".rmxg0310"; //$NON-NLS-1$
	 public final static String RMXG_ADVANCED_TAG_NAME_TEXT = PLUGIN_NAME + ".rmxg0320"; //$NON-NLS-1$
	 
	  // THE GENERATE TEST HARNESS PROPERTIES FORM
	  public final static String RMXG_TEST_HARNESS_PAGE = PLUGIN_NAME + ".rmxg0010"; //$NON-NLS-1$
	  public final static String RMXG_TEST_HARNESS_GENERATE_GROUP = PLUGIN_NAME + ".rmxg0020"; //$NON-NLS-1$
	  
	  public final static String RMXG_TEST_HARNESS_GENERATE = PLUGIN_NAME + ".rmxg0030"; //$NON-NLS-1$
	  
	  public final static String RMXG_TEST_HARNESS_FOLDER_GROUP = PLUGIN_NAME + ".rmxg0040"; //$NON-NLS-1$
	  public final static String RMXG_TEST_HARNESS_BROWSE = PLUGIN_NAME + ".rmxg0050"; //$NON-NLS-1$
	  public final static String RMXG_TEST_HARNESS_OVERWRITE_GROUP = PLUGIN_NAME + ".rmxg0060"; //$NON-NLS-1$
	  public final static String RMXG_TEST_HARNESS_OVERWRITE = PLUGIN_NAME + ".rmxg0070"; //$NON-NLS-1$
	  
	  public final static String RMXG_TEST_HARNESS_VARIABLES_GROUP = PLUGIN_NAME + ".rmxg0080"; //$NON-NLS-1$
	  public final static String RMXG_TEST_HARNESS_SQLLIB = PLUGIN_NAME + ".rmxg0090"; //$NON-NLS-1$
	  public final static String RMXG_TEST_HARNESS_DB2EXTENDER = PLUGIN_NAME + ".rmxg0100"; //$NON-NLS-1$
	  public final static String RMXG_TEST_HARNESS_XMLDIR = PLUGIN_NAME + ".rmxg0110"; //$NON-NLS-1$
	  
	  public final static String RMXG_TEST_HARNESS_TARGET_GROUP = PLUGIN_NAME + ".rmxg0120"; //$NON-NLS-1$
	  public final static String RMXG_TEST_HARNESS_WINDOWS = PLUGIN_NAME + ".rmxg0130"; //$NON-NLS-1$
	  public final static String RMXG_TEST_HARNESS_UNIX = PLUGIN_NAME + ".rmxg0140"; //$NON-NLS-1$
	  
	  
	  // THE JOIN TABLE PROPERTIES FORM (generate join table wizard)
	  public final static String RMXG_JOIN_PAGE = PLUGIN_NAME + ".rmxj0010"; //$NON-NLS-1$
	  public final static String RMXG_JOIN_TABLE = PLUGIN_NAME + ".rmxj0020"; //$NON-NLS-1$
	  
	  // THE RMX EDITOR
	  public final static String RMXE_SOURCE_VIEW = PLUGIN_NAME + ".rmxe0010"; //$NON-NLS-1$
	  public final static String RMXE_TARGET_VIEW = PLUGIN_NAME + ".rmxe0020"; //$NON-NLS-1$
	
}
