package com.ibm.etools.multicore.tuning.remote.miner;

import com.ibm.etools.multicore.tuning.remote.miner.compress.CompressCommand;
import com.ibm.etools.multicore.tuning.remote.miner.compress.CompressDirectoryCommand;
import com.ibm.etools.multicore.tuning.remote.miner.decompress.DecompressCommand;
import com.ibm.etools.multicore.tuning.remote.miner.misc.compressdata.CompressDataCommand;
import com.ibm.etools.multicore.tuning.remote.miner.misc.searchsource.SearchSourceCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.filesearch.FileSearchCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer.ImportCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve.RetrieveCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrievebypath.RetrieveByPathCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.revert.RevertCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot.SnapshotCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.VersionCommand;
import com.ibm.etools.multicore.tuning.remote.miner.timestamp.TimestampCommand;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.dstore.core.miners.Miner;
import org.eclipse.dstore.core.model.DataElement;

/** Miner class containing commands that can be run on the remote system. */
public class MCTMiner extends Miner
{
    /** Type of the Standard command under which we pack all of our sub-commands. */
    public static final String STANDARD_COMMAND = "com.ibm.etools.multicore.tuning.remote.miner.command"; //$NON-NLS-1$
    
    /** Name of the command argument holding the command name. */
    public static final String ARG_COMMAND_NAME = "command_name"; //$NON-NLS-1$

    /**
     * Name of the command argument holding the serialized request object for the
     * command.
     */
    public static final String ARG_REQUEST = "request"; //$NON-NLS-1$

    /**
     * Name of the command argument holding the name of the serialized response
     * object for the command.
     */
    public static final String ARG_RESPONSE = "response"; //$NON-NLS-1$

    /** Map of known commands. */
    private static Map<String, IRemoteCommand<?, ?>> KNOWN_COMMANDS = new HashMap<String, IRemoteCommand<?, ?>>();

    static
    {
        KNOWN_COMMANDS.put(CompressCommand.NAME, new CompressCommand());
        KNOWN_COMMANDS.put(CompressDataCommand.NAME, new CompressDataCommand());
        KNOWN_COMMANDS.put(CompressDirectoryCommand.NAME, new CompressDirectoryCommand());
        KNOWN_COMMANDS.put(DecompressCommand.NAME, new DecompressCommand());
        KNOWN_COMMANDS.put(SearchSourceCommand.NAME, new SearchSourceCommand());
        KNOWN_COMMANDS.put(InitRepositoryCommand.NAME, new InitRepositoryCommand());
        KNOWN_COMMANDS.put(SnapshotCommand.NAME, new SnapshotCommand());
        KNOWN_COMMANDS.put(RetrieveCommand.NAME, new RetrieveCommand());
        KNOWN_COMMANDS.put(RetrieveByPathCommand.NAME, new RetrieveByPathCommand());
        KNOWN_COMMANDS.put(FileSearchCommand.NAME, new FileSearchCommand());
        KNOWN_COMMANDS.put(RevertCommand.NAME, new RevertCommand());
        KNOWN_COMMANDS.put(ExportCommand.NAME, new ExportCommand());
        KNOWN_COMMANDS.put(ListSnapshotCommand.NAME, new ListSnapshotCommand());
        KNOWN_COMMANDS.put(ImportCommand.NAME, new ImportCommand());
        KNOWN_COMMANDS.put(VersionCommand.NAME, new VersionCommand());
        KNOWN_COMMANDS.put(TimestampCommand.NAME, new TimestampCommand());
    }
    
    /** Logger facility where error messages are recorded. */
    private final ILogger logger = new DataStoreLogger(_dataStore); 

    /**
     * @see org.eclipse.dstore.core.miners.Miner#handleCommand(org.eclipse.dstore.core.model.DataElement)
     */
    @SuppressWarnings("unchecked")
    @Override 
    public DataElement handleCommand(DataElement dataElement) throws Exception
    {
        String name = getCommandName(dataElement);
        DataElement status = getCommandStatus(dataElement);

        // we only have one standard command: STANDARD_COMMAND
        // and we use the command's arguments to find out which of our
        // sub-commands to run.
        if (STANDARD_COMMAND.equals(name)) /* COMMAND REQUEST */
        {
            // arg(1) is the tokenized command name
            String cmdName = getCommandArgument(dataElement, 1).getName();

            // arg(2) is the serialized request object
            String arg = getCommandArgument(dataElement, 2).getValue();

            // deserialize the tx object:
            ITransferObject request = (ITransferObject) StringSerializer
                    .deserializeBase64(arg);

            // call the command:
            IRemoteCommand command = KNOWN_COMMANDS.get(cmdName);
            ITransferObject response = command.invoke(request, logger);

            // serialize the response to the caller.
            String sResponse = StringSerializer.serializeBase64(response);

            status.getDataStore().createObject(status, ARG_RESPONSE,
                    sResponse);
            statusDone(status);
        }

        return status;
    }
    
    /**
     * Update status to DONE.
     * @param status The status element to update.
     * @return The updated status element.
     */
    private static DataElement statusDone(DataElement status)
    {
    	status.setAttribute(2, "done"); //$NON-NLS-1$
        status.getDataStore().refresh(status);
    	return status;
    }
    
    /**
     * @see org.eclipse.dstore.core.miners.Miner#extendSchema(org.eclipse.dstore.core.model.DataElement)
     */
    @Override public void extendSchema(DataElement dataElement)
    {
        createCommandDescriptor(dataElement, "Run Command", //$NON-NLS-1$
                STANDARD_COMMAND, false);
        _dataStore.refresh(dataElement);
    }
    
    /**
     * @see org.eclipse.dstore.core.miners.Miner#getVersion()
     */
    @Override public String getVersion()
    {
        return "0.0.1"; //$NON-NLS-1$
    }
}
