/*
 * Registers an import-index command in the DataStore schema and serves it by decoding the
 * command's arguments and starting a background import thread built by IndexImporter, which later
 * posts its serialized result under the status element. A cancel command whose subject is that
 * import command is sent to the cancel handling. The indexerThread field carries state between
 * calls: each new import first waits for the thread held there to end, then replaces it.
 */
package com.ibm.etools.offline.index.miners;

import java.io.IOException;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.ptp.internal.rdt.core.IRemoteIndexerInfoProvider;
import org.eclipse.ptp.internal.rdt.core.Serializer;
import org.eclipse.ptp.internal.rdt.core.miners.CDTMiner;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;

public class RDPMiner extends CDTMiner {

	public static final String CLASSNAME = "com.ibm.etools.offline.index.miners.RDPMiner"; //$NON-NLS-1$
	
	public static final String C_IMPORT_INDEX_FILE = "C_IMPORT_INDEX_FILE";  //$NON-NLS-1$
	public static final String C_IMPORT_INDEX_ISDONE = "C_IMPORT_INDEX_ISDONE"; //$NON-NLS-1$
	

	@Override
	public void extendSchema(DataElement schemaRoot) {
		super.extendSchema(schemaRoot);
		createCommandDescriptor(schemaRoot, "Import Index File", C_IMPORT_INDEX_FILE, false); //$NON-NLS-1$
		_dataStore.refresh(schemaRoot);
	}
	
	@Override
	protected org.eclipse.dstore.core.model.DataElement doHandleCommand(org.eclipse.dstore.core.model.DataElement theCommand) {
		
		// The superclass handles the command first and yields the status element, which is
		// returned for every command name, including ones this class does not act on.
		DataElement status = super.doHandleCommand(theCommand);
		String name = getCommandName(theCommand);
		
		if (name.equals(C_IMPORT_INDEX_FILE)) {
			try {
				// Arguments 1 to 7 are read by position, so the client must send them in this
				// order: scope name, scope root, index zip path, project index folder, serialized
				// provider, project nature, boolean flag.
				String scopeName = getString(theCommand, 1);
				String scopeRootPath = getString(theCommand, 2);
				String importedIndexFileLocation = getString(theCommand, 3);
				String projectIndexLocation = getString(theCommand, 4);
				IRemoteIndexerInfoProvider provider = (IRemoteIndexerInfoProvider) Serializer.deserialize(getString(theCommand, 5));
				String projectnature = getString(theCommand, 6);
				
				String boolVal = getString(theCommand, 7);
				// Any text other than "true" (ignoring case), including null, gives false.
				boolean skipSync = Boolean.valueOf(boolVal);
				handleIndexFileImport(scopeName, projectnature, scopeRootPath, importedIndexFileLocation, projectIndexLocation, provider, skipSync, status);
			} catch (IOException e) {
				UniversalServerUtilities.logError("CDTMiner", e.toString(), e, _dataStore); //$NON-NLS-1$
				// A failed read or deserialization ends here: the error is logged and the status
				// is marked done without starting a thread.
				statusDone(status);
			} catch (ClassNotFoundException e) {
				UniversalServerUtilities.logError("CDTMiner", e.toString(), e, _dataStore); //$NON-NLS-1$
				statusDone(status);
			}
		} else if (name.equals("C_CANCEL")) { //$NON-NLS-1$
			DataElement subject = getCommandArgument(theCommand, 0);
			DataElement cancelStatus = getCommandStatus(subject);
			String commandName = subject.getName().trim();
			if (C_IMPORT_INDEX_FILE.equals(commandName)) {
				handleIndexCancel(cancelStatus);
			}
		}
		
		return status;
	}
	
	/*
	 * Handle the request to import index for the specified location
	 */
	protected void handleIndexFileImport(String scopeName, String projectNature, String scopeRootPath, String importedIndexFileLocation, String projectIndexLocation, IRemoteIndexerInfoProvider provider, boolean skipSync, DataElement status) {
		if (indexerThread != null) {
			try {
				// Waiting here keeps two threads from being tracked through the field at once; if
				// the wait is interrupted, the error is logged and the new thread still starts.
				indexerThread.join();
			} catch (InterruptedException e) {
				UniversalServerUtilities.logError("CDTMiner", "Indexer thread got interrupted", e, _dataStore); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		
		indexerThread = IndexImporter.createIndexImportThread(scopeName, projectNature, scopeRootPath, importedIndexFileLocation, 
				projectIndexLocation, provider, skipSync, _dataStore, status, this);
		indexerThread.start();
	}
	

}
