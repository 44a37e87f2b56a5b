/*
 * A command-line front end that picks a subcommand from its first argument and runs it in this
 * process. The init, retrieve and snapshot paths read positional arguments into a request object,
 * call the matching command's invoke directly with a NullLogger, and print a one-line message to
 * standard error when the response reports ERROR. Every path writes nothing on success. Bad
 * argument counts are reported to standard error and the method returns instead of throwing.
 */
package com.ibm.etools.multicore.tuning.remote.miner;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve.RetrieveCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve.RetrieveRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.retrieve.RetrieveResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot.SnapshotCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot.SnapshotRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.snapshot.SnapshotResponse;

import java.util.HashSet;
import java.util.Set;

/** Main class for the MCTMiner plugin. */
public class Main
{
    private static final String COMPRESS_COMMAND = "compress";

    private static final String EXPORT_COMMAND = "export";

    private static final String INIT_COMMAND = "init";

    private static final String LIST_COMMAND = "list";

    private static final String RETRIEVE_COMMAND = "retrieve";

    private static final String REVERT_COMMAND = "revert";

    private static final String SNAPSHOT_COMMAND = "snapshot";

    private static final String SYNCHRONIZE_COMMAND = "synchronize";

    private static final String VERSION_COMMAND = "version";

    /**
     * Main entry point.
     * 
     * @param args
     *            The command line args.
     */
    public static void main(String[] args)
    {
        // With no arguments there is no command word to match, so it reports and returns before
        // args[0] is read, which would otherwise throw ArrayIndexOutOfBoundsException.
        if (args.length < 1)
        {
            System.err.println("Pass the proper args");
            return;
        }
        // Matching ignores case, so "INIT" and "Init" both select the init path. A first word that
        // matches none of the names falls through every branch, and main returns with no output at
        // all.
        if (args[0].equalsIgnoreCase(COMPRESS_COMMAND))
        {
            compressCommand(args);
        }
        else if (args[0].equalsIgnoreCase(EXPORT_COMMAND))
        {
            exportCommand(args);
        }
        else if (args[0].equalsIgnoreCase(INIT_COMMAND))
        {
            initCommand(args);
        }
        else if (args[0].equalsIgnoreCase(LIST_COMMAND))
        {
            listCommand(args);
        }
        else if (args[0].equalsIgnoreCase(RETRIEVE_COMMAND))
        {
            retrieveCommand(args);
        }
        else if (args[0].equalsIgnoreCase(REVERT_COMMAND))
        {
            revertCommand(args);
        }
        else if (args[0].equalsIgnoreCase(SNAPSHOT_COMMAND))
        {
            snapshotCommand(args);
        }
        else if (args[0].equalsIgnoreCase(SYNCHRONIZE_COMMAND))
        {
            synchronizeCommand(args);
        }
        else if (args[0].equalsIgnoreCase(VERSION_COMMAND))
        {
            versionCommand(args);
        }
    }

    /**
     * Run the compress command.
     * 
     * @param args
     *            The command line args.
     */
    public static void compressCommand(String[] args)
    {

    }

    /**
     * Run the export command.
     * 
     * @param args
     *            The command line args.
     */
    public static void exportCommand(String[] args)
    {

    }

    /**
     * Run the init command.
     * 
     * @param args
     *            The command line args.
     */
    public static void initCommand(String[] args)
    {
        // The count includes the command word itself: "init /repo /proj" gives a length of 3.
        // Extra or missing arguments are rejected rather than ignored.
        if (args.length != 3)
        {
            System.err.println("Did not pass the correct number of arguments for InitRepository command");
            return;
        }
        String repositoryLocation = args[1];
        String projectLocation = args[2];
        // The request carries the two paths as given, plus a fixed true flag that the command line
        // cannot change.
        InitRepositoryRequest request = new InitRepositoryRequest(
                repositoryLocation, projectLocation, true);
        InitRepositoryCommand command = new InitRepositoryCommand();
        // NullLogger discards everything the command logs, so any error detail is lost and the
        // caller sees only the short message below.
        InitRepositoryResponse response = command.invoke(request,
                new NullLogger());
        // Only the ERROR value is treated as failure; any other response value is taken as success
        // and prints nothing.
        if (response.getResponse().equals(SourceTrackingConstants.SourceTrackingResponse.ERROR))
        {
            System.err.println("Error initializing repository");
        }
    }

    /**
     * Run the list command.
     * 
     * @param args
     *            The command line args.
     */
    public static void listCommand(String[] args)
    {

    }

    /**
     * Run the retrieve command.
     * 
     * @param args
     *            The command line args.
     */
    public static void retrieveCommand(String[] args)
    {
        // Four arguments are required: the command word, the repository location, the file id and
        // the output location, in that order.
        if (args.length != 4)
        {
            System.err.println("Did not pass the correct number of arguments for Retrieve command");
            return;
        }
        String repositoryLocation = args[1];
        String fileId = args[2];
        String outputLocation = args[3];
        RetrieveRequest request = new RetrieveRequest(repositoryLocation,
                fileId, outputLocation);
        RetrieveCommand command = new RetrieveCommand();
        RetrieveResponse response = command.invoke(request, new NullLogger());
        if (response.getResponse().equals(SourceTrackingConstants.SourceTrackingResponse.ERROR))
        {
            System.err.println("Error retrieving file");
        }
    }

    /**
     * Run the revert command.
     * 
     * @param args
     *            The command line args.
     */
    public static void revertCommand(String[] args)
    {

    }

    /**
     * Run the snapshot command.
     * 
     * @param args
     *            The command line args.
     */
    public static void snapshotCommand(String[] args)
    {
        // Five arguments are required: the command word, repository, project, snapshot id, and a
        // comma-separated list of file types. The list must reach the program as one argument, so
        // it has to be quoted if it contains spaces.
        if (args.length != 5)
        {
            System.err.println("Did not pass the correct number of arguments for Snapshot command");
            return;
        }
        String repositoryLocation = args[1];
        String projectLocation = args[2];
        String snapshotId = args[3];
        Set<String> setFileTypes = new HashSet<String>();
        // For example, "c, h,cpp,c" splits into "c", " h", "cpp", "c". The loop trims each piece
        // and the set drops the repeat, giving {c, h, cpp}. An interior empty piece, as in "c,,h",
        // adds the empty string to the set.
        String[] aFileTypes = args[4].split(",");
        for (String fileType : aFileTypes)
        {
            setFileTypes.add(fileType.trim());
        }
        // Both trailing boolean flags are fixed to true and cannot be set from the command line.
        SnapshotRequest request = new SnapshotRequest(repositoryLocation,
                projectLocation, snapshotId, setFileTypes, true, true);
        SnapshotCommand command = new SnapshotCommand();
        SnapshotResponse response = command.invoke(request, new NullLogger());
        if (response.getResponse().equals(SourceTrackingConstants.SourceTrackingResponse.ERROR))
        {
            System.err.println("Error taking snapshot");
        }
    }

    /**
     * Run the synchronize command.
     * 
     * @param args
     *            The command line args.
     */
    public static void synchronizeCommand(String[] args)
    {

    }

    /**
     * Run the version command.
     * 
     * @param args
     *            The command line args.
     */
    public static void versionCommand(String[] args)
    {

    }
}
