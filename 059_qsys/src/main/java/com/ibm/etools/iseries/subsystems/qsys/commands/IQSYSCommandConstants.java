package com.ibm.etools.iseries.subsystems.qsys.commands;

public interface IQSYSCommandConstants
{

	// Commands that run on an existing batch job
	public static final String CMD_RUNCOMMAND = "C_COMMAND";
	public static final String CMD_RUNCOMMAND_NOHELP = "C_COMMAND_NOHELP";
	
	// Commands that run on an existing batch job, using a multi-threaded job. 
	public static final String CMD_RUNCOMMAND_MULTITHREADED = "C_COMMAND_MULTITHREADED";
	public static final String CMD_RUNCOMMAND_MULTITHREADED_NOHELP = "C_COMMAND_MULTITHREADED_NOHELP";

	// Commands that run on a newly spawned job
	public static final String CMD_RUNBATCHCOMMAND = "C_COMMAND_BATCH";
	public static final String CMD_RUNBATCHCOMMAND_NOHELP = "C_COMMAND_BATCH_NOHELP";
	/**
	 * Spawns a job and holds it so a debugger can attach before release.
	 */
	public static final String CMD_DEBUG_SPAWN_AND_HOLD = "C_COMMAND_DEBUG_SPAWNANDHOLD";
	public static final String CMD_DEBUG_RELEASE_APPLICATION = "C_COMMAND_DEBUG_RELEASE";
	public static final String DEBUG_HELD_JOB_DESCRIPTOR = "debug.hldjob";

	public static final String CMD_GET_DEBUG_ROUTER_PORT = "C_COMMAND_GET_DEBUG_ROUTER_PORT";
	
	/**
	 * Interactive job requests; InteractiveJob passes the data queue name as the only parameter.
	 */
	public static final String CMD_IJOB_RELEASE = "C_IJOB_RELEASE";
	public static final String CMD_IJOB_RUNPGM = "C_IJOB_RUNPGM";
	public static final String CMD_IJOB_ASSOCIATE = "C_IJOB_ASSOCIATE";
	public static final String IJOB_DATAQ_DESCRIPTOR = "iseries.iJob.DataQ";
	
	/**
	 * Prefix marking a command to run in the interactive job; it includes the trailing space.
	 */
	public static final String RUN_IN_INTERACTIVE_CMD_PREFIX = "*INTER "; 
	

}
