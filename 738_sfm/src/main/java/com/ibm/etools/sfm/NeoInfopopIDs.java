/*
 * Holds only string constants, each a dotted identifier built from a package prefix, a four-letter
 * group code and a four-digit number. The constants are grouped under headings for the
 * perspective, views, editors and wizards their names refer to.
 */
package com.ibm.etools.sfm;

/**
 * Interface fields are implicitly public static final, so any class that implements this interface
 * can use these names without qualification.
 */
public interface NeoInfopopIDs {
/**
 * The four literals are joined at compile time into one constant, and the NON-NLS markers keep
 * externalization tools from flagging these strings for translation.
 */
public static final String copyright =
  "Licensed Materials - Property of Acme " + //$NON-NLS-1$
  "AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government " + //$NON-NLS-1$
  "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
  "Contract with Acme Ltd."; //$NON-NLS-1$

	// ---- Perspective, View and Preferences
	public static final String	NEO_PERSPECTIVE					= "com.ibm.etools.sfm.neov0001"; //$NON-NLS-1$
	public static final String	NEO_VIEW						= "com.ibm.etools.sfm.neov0002"; //$NON-NLS-1$
	public static final String	NEO_PREFERENCES					= "com.ibm.etools.sfm.neov0003"; //$NON-NLS-1$

	// ---- Message Definition Editor
	// -- Outline Viewer
	public static final String	NEO_MSGDEFEDITOR_OVR			= "com.ibm.etools.sfm.msgv0001"; //$NON-NLS-1$
	// -- Properties Viewer
	public static final String	NEO_MSGDEFEDITOR_PROPERTIES		= "com.ibm.etools.sfm.msgv0002"; //$NON-NLS-1$
	// -- Graph Editor
	public static final String	NEO_MSGDEFEDITOR_GRAPH			= "com.ibm.etools.sfm.msgv0003"; //$NON-NLS-1$

	// ---- Message Set View
	public static final String	NEO_MESSAGESETS					= "com.ibm.etools.sfm.msgv0004"; //$NON-NLS-1$
	/**
	 * The physical-format message set IDs continue the msgv numbering at 0005 and 0006, after the
	 * Message Set View ID.
	 */
	public static final String	NEO_MESSAGESETS_PHYSICAL_XML1	= "com.ibm.etools.sfm.msgv0005"; //$NON-NLS-1$
	public static final String	NEO_MESSAGESETS_PHYSICAL_IBMTERMINAL	= "com.ibm.etools.sfm.msgv0006"; //$NON-NLS-1$

	// ---- Project Wizard
	public static final String	NEO_WIZARDS_PROJECT_NAME		= "com.ibm.etools.sfm.neow0000"; //$NON-NLS-1$
	/**
	 * The project wizard IDs start at neow0000, and the host wizard IDs below carry on the same
	 * neow sequence from 0003 to 0007.
	 */
	public static final String	NEO_WIZARDS_PROJECT_CONNECTIONS	= "com.ibm.etools.sfm.neow0001"; //$NON-NLS-1$
	public static final String	NEO_WIZARDS_PROJECT_HOSTSET		= "com.ibm.etools.sfm.neow0002"; //$NON-NLS-1$

	// -- Host Wizard
	public static final String	NEO_WIZARDS_HOST_NAME			= "com.ibm.etools.sfm.neow0003"; //$NON-NLS-1$
	public static final String	NEO_WIZARDS_HOST_CONFIGURATION	= "com.ibm.etools.sfm.neow0004"; //$NON-NLS-1$
	public static final String	NEO_WIZARDS_HOST_ADVANCEDSETTINGS	= "com.ibm.etools.sfm.neow0005"; //$NON-NLS-1$
	public static final String	NEO_WIZARDS_HOST_SECURITY		= "com.ibm.etools.sfm.neow0006"; //$NON-NLS-1$
	public static final String	NEO_WIZARDS_HOST_ADVANCEDCONNECTION	= "com.ibm.etools.sfm.neow0007"; //$NON-NLS-1$

	// ---- Sequence Flow Wizard
	public static final String	NEO_WIZARDS_SEQFLOW_FILE_PAGE	= "com.ibm.etools.sfm.flwe0008"; //$NON-NLS-1$
	/**
	 * These two IDs reuse the flwe group code and take 0008 and 0009, after the Flow Editor IDs
	 * 0001 to 0007 further down, so a new flwe ID needs a number above 0009.
	 */
	public static final String	NEO_WIZARDS_SEQFLOW_BUILD_PAGE	= "com.ibm.etools.sfm.flwe0009"; //$NON-NLS-1$


	/**
	 * The COBOL record-description import ID has its own cblw group code and sits under no
	 * heading.
	 */
	public static final String	NEO_COBOL_IMPORTRECORDDESC		= "com.ibm.etools.sfm.cblw0001"; //$NON-NLS-1$

	// ---- Message Definition Wizards

	public static final String	NEO_CREATEMESSAGESET			= "com.ibm.etools.sfm.neov0001"; //$NON-NLS-1$
	/**
	 * The msgw sequence in this group starts at 0002 and runs through 0008 on the lines below.
	 */
	public static final String	NEO_CREATEMESSAGESET_PHYSICALFORMAT	= "com.ibm.etools.sfm.msgw0002"; //$NON-NLS-1$
	public static final String	NEO_MSGDEF_CREATE				= "com.ibm.etools.sfm.msgw0003"; //$NON-NLS-1$
	public static final String	NEO_MSGDEF_CREATE_XMLSCHEMA		= "com.ibm.etools.sfm.msgw0004";	 //$NON-NLS-1$
	public static final String	NEO_MSGDEF_CREATE_XMLDTD		= "com.ibm.etools.sfm.msgw0005"; //$NON-NLS-1$
	public static final String	NEO_MSGDEF_CREATE_CHEADER		= "com.ibm.etools.sfm.msgw0006"; //$NON-NLS-1$
	public static final String	NEO_MSGDEF_CREATE_COBOL			= "com.ibm.etools.sfm.msgw0007"; //$NON-NLS-1$
	public static final String	NEO_MSGDEF_CREATE_WSDL			= "com.ibm.etools.sfm.msgw0008"; //$NON-NLS-1$

	// ---- Screen Editor
	public static final String	NEO_SCREENED_SCREEN_EDITOR		= "com.ibm.etools.sfm.scre0001"; //$NON-NLS-1$
	/**
	 * The screen editor IDs share the scre group code and run from 0001 to 0007 in the order
	 * declared.
	 */
	public static final String	NEO_SCREENED_SCREEN_PROPERTIES  = "com.ibm.etools.sfm.scre0002"; //$NON-NLS-1$
	public static final String	NEO_SCREENED_RECOG_EDITOR		= "com.ibm.etools.sfm.scre0003"; //$NON-NLS-1$
	public static final String	NEO_SCREENED_RECOG_PROPERTIES	= "com.ibm.etools.sfm.scre0004"; //$NON-NLS-1$
	public static final String	NEO_SCREENED_SOURCE_EDITOR		= "com.ibm.etools.sfm.scre0005"; //$NON-NLS-1$
	public static final String	NEO_SCREENED_STRUCTURE_OUTLINE	= "com.ibm.etools.sfm.scre0006"; //$NON-NLS-1$
	public static final String	NEO_SCREENED_DESCRIPTIONS_OUTLINE = "com.ibm.etools.sfm.scre0007"; //$NON-NLS-1$

	// ----- Dialog Editor
	public static final String	NEO_DIALOGED_NEXTSCREEN_EDITOR	= "com.ibm.etools.sfm.dlge0001"; //$NON-NLS-1$
	/**
	 * The dialog editor IDs use the dlge group code and number 0001 to 0008, pairing editor,
	 * outline and properties entries for each page.
	 */
	public static final String	NEO_DIALOGED_NEXTSCREEN_OUTLINE	= "com.ibm.etools.sfm.dlge0002"; //$NON-NLS-1$
	public static final String	NEO_DIALOGED_NEXTSCREEN_PROPERTIES = "com.ibm.etools.sfm.dlge0003"; //$NON-NLS-1$
	public static final String	NEO_DIALOGED_ACTIONS_EDITOR		= "com.ibm.etools.sfm.dlge0004"; //$NON-NLS-1$
	public static final String	NEO_DIALOGED_ACTIONS_OUTLINE	= "com.ibm.etools.sfm.dlge0005"; //$NON-NLS-1$
	public static final String	NEO_DIALOGED_ACTIONS_PROPERTIES	= "com.ibm.etools.sfm.dlge0006"; //$NON-NLS-1$
	public static final String	NEO_DIALOGED_SOURCE_EDITOR		= "com.ibm.etools.sfm.dlge0007"; //$NON-NLS-1$
	public static final String	NEO_DIALOGED_SOURCE_OUTLINE		= "com.ibm.etools.sfm.dlge0008"; //$NON-NLS-1$

	// ----- Flow Editor
	public static final String	NEO_FLOWED_CANVAS				= "com.ibm.etools.sfm.flwe0001"; //$NON-NLS-1$
	public static final String	NEO_FLOWED_PALETTE				= "com.ibm.etools.sfm.flwe0002"; //$NON-NLS-1$
	public static final String	NEO_FLOWED_OUTLINE				= "com.ibm.etools.sfm.flwe0003"; //$NON-NLS-1$
	public static final String	NEO_FLOWED_ADDSUBFLOW			= "com.ibm.etools.sfm.flwe0004"; //$NON-NLS-1$
	public static final String	NEO_FLOWED_ADDOPERATION			= "com.ibm.etools.sfm.flwe0005"; //$NON-NLS-1$
	public static final String	NEO_FLOWED_SELECTOPERATION		= "com.ibm.etools.sfm.flwe0006"; //$NON-NLS-1$
	public static final String	NEO_FLOWED_PROMOTEPROP			= "com.ibm.etools.sfm.flwe0007"; //$NON-NLS-1$

	// ---- Deploy File Wizard
	public static final String	NEO_WIZARDS_DEPLOY_FILE			= "com.ibm.etools.sfm.gene0001"; //$NON-NLS-1$
	/**
	 * The deploy and generate wizard IDs share the gene group code, numbered 0001 to 0003.
	 */
	public static final String	NEO_WIZARDS_DEPLOY_RUNTIME		= "com.ibm.etools.sfm.gene0002"; //$NON-NLS-1$
	public static final String	NEO_WIZARDS_GENERATE_RUNTIME_CODE		= "com.ibm.etools.sfm.gene0003"; //$NON-NLS-1$

	// ---- NewOperations Wizards
	public static final String	NEO_WIZARDS_NEW_OPERATIONS_FILE	= "com.ibm.etools.sfm.oper0001"; //$NON-NLS-1$

	// ---- Host Terminal Editor
	public static final String	NEO_HOST_TERMINAL_PAGE			= "com.ibm.etools.terminal.editors.trme0001"; //$NON-NLS-1$
	/**
	 * The host terminal editor IDs use the com.ibm.etools.terminal.editors prefix instead of
	 * com.ibm.etools.sfm, unlike every other constant here.
	 */
	public static final String	NEO_HOST_PROPERTY_PAGE			= "com.ibm.etools.terminal.editors.trme0002"; //$NON-NLS-1$
	public static final String	NEO_HOST_SOURCE_PAGE			= "com.ibm.etools.terminal.editors.trme0003"; //$NON-NLS-1$
}
