package com.ibm.etools.unix.core.miners;

import org.eclipse.dstore.core.miners.Miner;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;

public class RecordDataMiner extends Miner {

	public static final String MINER_ID = "com.ibm.etools.unix.core.miners.RecordDataMiner";
	
	public static final String C_DB_COMMAND = "C_DB_COMMAND";
	public static final String T_DB_OBJECT = "T_DB_OBJECT";
	public static final String T_DB_RESULT = "T_DB_RESULT";

	public String getVersion() {
		return "1.0.0";
	}
	
	public void extendSchema(DataElement schemaRoot) {
		//An object descriptor with the name T_DB_OBJECT is created in the schema
		DataElement objDesc = createObjectDescriptor(schemaRoot, T_DB_OBJECT);
		//An object descriptor with the name T_DB_RESULT is created in the schema
		createObjectDescriptor(schemaRoot, T_DB_RESULT);
		//A command descriptor with the value C_DB_COMMAND is created in the schema, taking the above object as an argument
		createCommandDescriptor(objDesc, "DoSampleDBCommand", C_DB_COMMAND);
	}
	
	/**
	 * Unknown commands fall through and return the status unchanged, without marking it done.
	 */
	public DataElement handleCommand(DataElement command) throws Exception {
		//This method is called by the data store when a command is executed
		String commandName = getCommandName(command);
		DataElement status = getCommandStatus(command);
		//Get the first argument of the command
		DataElement subject = getCommandArgument(command, 0);

		// Logged for every command, including ones this miner does not handle.
		UniversalServerUtilities.logInfo(getName(), commandName + ":" + subject, _dataStore);
		
		if(C_DB_COMMAND.equals(commandName)) {
			handleDBCommand(subject, status);
		}
		
		return status;
	}

	private void handleDBCommand(DataElement subject, DataElement status) {
		// Fixed sample payload; the subject is not used to build it.
		String stringOfBytes = "some string of bytes";
		//Send the bytes to the RecordDataByteStreamHandler
		_dataStore.updateFile("", stringOfBytes.getBytes(), stringOfBytes.getBytes().length, true, RecordDataByteStreamHandler.ID);
		
		//Inside the subject, create an element
		_dataStore.createObject(subject, T_DB_RESULT, "result of command");

		//Refresh the subject
		_dataStore.refresh(subject);
		//When completed, refresh the status to indicate done.
		status.setAttribute(2, "done");
		// Setting attribute 2 to "done" and then refreshing is what tells the client the command
		// has finished.
		_dataStore.refresh(status);
	}
}
