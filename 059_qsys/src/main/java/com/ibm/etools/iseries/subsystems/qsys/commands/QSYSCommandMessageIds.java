/*
 * Message ids for command results and interactive-job conditions such as no job, busy or
 * disconnected; several names match text fields in QSYSCommandResources, which hold the wording.
 */
package com.ibm.etools.iseries.subsystems.qsys.commands;

/**
 * The MessageIds class defines message Ids used for retrieving messages from the Qsys subsystem
 * plugin.
 *
 */
public interface QSYSCommandMessageIds {

	public static final String QSYS_CMD_MSG_CONNECTION_OFFLINE = "RSEC3001";
	public static final String QSYS_CMD_MSG_CMD_NOTRUN = "EVFM1004";
	
	public static final String MSG_CMD_COMPLETED = "EVFM1008"; 

	public static final String MSG_COMM_NO_IJOB =                       
		"EVFC5001"; 
	public static final String MSG_CMD_NO_INTJOB =                      
		"EVFM1010";
	public static final String MSG_CMD_INTJOB_BUSY =                    
		"EVFM1009";
	public static final String MSG_COMM_IJOB_BUSY =                              
		"EVFC5002";
	public static final String MSG_COMM_IJOB_DISCONNECTED =             
		"EVFC5003";
	
}
