package com.ibm.etools.mft.bar;

/**
 * Keys into the plugin resource bundle, passed to BARPlugin.getString. A key missing from the
 * bundle is shown as the key text.
 */
public interface IBARNLConstants {


	String _BAR_FILE_SUCCESS = "BrokerArchiveFile.success";
	String _BAR_FILE_FAILURE = "BrokerArchiveFile.failure";
	String _BAR_FILE_FATAL_IN_BUILD = "BrokerArchiveFile.fatalErrorInBuild";
	String _BAR_FILE_ADDING_TO_BAR = "BrokerArchiveFile.addingToBarFile";
	String _BAR_FILE_FILE_TO_ADD_TO_BAR = "BrokerArchiveFile.fileToAddToBarFile";
	String _BAR_FILE_ADDING_SRC_TO_BAR = "BrokerArchiveFile.addingSrcToBarFile";
	String _BAR_DIALOG_PROCESSING_FILE = "BrokerArchiveFile.processingfile";
	
	//BAR Addition dialog labels shown when the operation ends
	String _BAR_DIALOG_OPER_COMPLETED = "BARDialog.operationCompleted";
	String _BAR_DIALOG_OPER_CANCELLED = "BARDialog.operationCancelled";
	String _BAR_DIALOG_SOME_FILES_NOT_ADD = "BARDialog.someFilesNotAdded";
	//label for the "Results" section of the BAR creation dialog
	String _BAR_DIALOG_RESULTS = "BARDialog.results";
	
}
