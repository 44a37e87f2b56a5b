/*
 * Holds the database event design page settings as package-private fields with no accessors: the
 * code-generation choice, the event table with its keys and status values, the application table
 * and key, and the output message element.
 */
package com.ibm.etools.mft.esql.editor.dbevent;

public class DesignPageData {

    public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

    boolean generateCodeOption;
    String eventDatabase;
    String eventSchema;
    String eventTable;
    String eventPrimaryKey;
    String eventForeignKey;
    String eventStatusColumn;
    String eventNewStatusValue;
    String eventProcessedStatusValue;
    String appTable;
    String appPrimaryKey;
    String outputMessageElement;
    
	/**
	 * Code generation starts on; the status column and both status values start as empty strings,
	 * and every other setting starts null.
	 */
	public DesignPageData() {
		this.generateCodeOption = true;
		this.eventDatabase = null;
		this.eventSchema = null;
		this.eventTable = null;
		this.eventPrimaryKey = null;
		this.eventForeignKey = null;
		this.eventStatusColumn = "";
		this.eventNewStatusValue = "";
		this.eventProcessedStatusValue = "";
		this.appTable = null;
		this.appPrimaryKey = null;
		this.outputMessageElement = null;
	}
		
	/**
	 * Stores each argument as given, with no null checks.
	 */
	public DesignPageData(boolean generateCodeOption, String eventDatabase,
			String eventSchema, String eventTable, String eventPrimaryKey, String eventForeignKey, String eventStatusColumn,
			String eventNewStatusValue, String eventProcessedStatusValue,
			String appTable, String appPrimaryKey, 
			String outputMessageElement) {
		this.generateCodeOption = generateCodeOption;
		this.eventDatabase = eventDatabase;
		this.eventSchema = eventSchema;
		this.eventTable = eventTable;
		this.eventPrimaryKey = eventPrimaryKey;
		this.eventForeignKey = eventForeignKey;
		this.eventStatusColumn = eventStatusColumn;
		this.eventNewStatusValue = eventNewStatusValue;
		this.eventProcessedStatusValue = eventProcessedStatusValue;
		this.appTable = appTable;
		this.appPrimaryKey = appPrimaryKey;
		this.outputMessageElement = outputMessageElement;

	}

};
