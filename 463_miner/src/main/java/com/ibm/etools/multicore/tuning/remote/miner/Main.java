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
import com.ibm.etools.unix.core.execute.miner.NullLogger;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * <pre>
 * 
 * This class is used for testing in a command-line type of way.
 * 
 * Not to be used in production mode.
 *
 * </pre>
 *
 */
public class Main {
	
	/**
	 * Dispatch names are matched case-insensitively in main, so "INIT" and "init" select the same
	 * command.
	 */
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
	 * Only args[0] picks the command; each handler re-checks the full argument count itself. An
	 * unrecognised command name falls through every branch and exits silently with no message.
	 */
	public static void main(String[] args) {
		// An empty argument list would make args[0] throw ArrayIndexOutOfBoundsException, so this
		// guard must stay before any dispatch.
		if(args.length < 1) {
			System.err.println("Pass the proper args");
			return;
		}
				
		if(args[0].equalsIgnoreCase(COMPRESS_COMMAND)) {
			compressCommand(args);
		}
		else if(args[0].equalsIgnoreCase(EXPORT_COMMAND)) {
			exportCommand(args);
		}
		else if(args[0].equalsIgnoreCase(INIT_COMMAND)) {
			initCommand(args);
		}
		else if(args[0].equalsIgnoreCase(LIST_COMMAND)) {
			listCommand(args);
		}
		else if(args[0].equalsIgnoreCase(RETRIEVE_COMMAND)) {
			retrieveCommand(args);
		}
		else if(args[0].equalsIgnoreCase(REVERT_COMMAND)) {
			revertCommand(args);
		}
		else if(args[0].equalsIgnoreCase(SNAPSHOT_COMMAND)) {
			snapshotCommand(args);
		}
		else if(args[0].equalsIgnoreCase(SYNCHRONIZE_COMMAND)) {
			synchronizeCommand(args);
		}
		else if(args[0].equalsIgnoreCase(VERSION_COMMAND)) {
			versionCommand(args);
		}
	}
	
	/**
	 * <pre>
	 * 
	 * Command line instructions for the compress mechanism of the remote-miner.
	 * 
	 * </pre>
	 * 
	 * @param args - command-line arguments
	 */
	public static void compressCommand(final String [] args) {
		// TODO - implement
	}
	
	/**
	 * <pre>
	 * 
	 * Command line instructions for the export mechanism of the remote-miner.
	 * 
	 * </pre>
	 * 
	 * @param args - command-line arguments
	 */	
	public static void exportCommand(final String [] args) {
		// TODO - implement
	}
	
	/**
	 * <pre>
	 * 
	 * Command line instructions for the initialization mechanism of the remote-miner's source tracking.
	 * 
	 * </pre>
	 * 
	 * @param args - command-line arguments
	 */	
	public static void initCommand(final String [] args) {
		// Expected form: init <repositoryLocation> <projectLocation>, which is exactly three
		// entries counting the command name.
		if(args.length != 3) {
			System.err.println("Did not pass the correct number of arguments for InitRepository command");
			return;
		}
		
		final String repositoryLocation = args[1];
		final String projectLocation = args[2];
		
		// The third argument is always true from the command line.
		final InitRepositoryRequest request = new InitRepositoryRequest(repositoryLocation, projectLocation, true);
		
		final InitRepositoryCommand command = new InitRepositoryCommand();
		
		final InitRepositoryResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		
		// Only the ERROR response prints a message; any other response value is treated as success
		// and prints nothing.
		if(response.getResponse().equals(SourceTrackingConstants.SourceTrackingResponse.ERROR)) {
			System.err.println("Error initializing repository");
		}
	}
	
	/**
	 * <pre>
	 * 
	 * Command line instructions for the list mechanism of the remote-miner's source tracking.
	 * 
	 * </pre>
	 * 
	 * @param args - command-line arguments
	 */	
	public static void listCommand(final String [] args) {
		//TODO - implement
	}
	
	/**
	 * <pre>
	 * 
	 * Command line instructions for the retrieve mechanism of the remote-miner's source tracking.
	 * 
	 * TODO - why is the logger and progress monitor needed?
	 * 
	 * </pre>
	 * 
	 * @param args - command-line arguments
	 */	
	public static void retrieveCommand(final String [] args) {
		// Expected form: retrieve <repositoryLocation> <fileId> <outputLocation>, four entries in
		// total.
		if(args.length != 4) {
			System.err.println("Did not pass the correct number of arguments for Retrieve command");
			return;
		}
		
		final String repositoryLocation = args[1];
		final String fileId = args[2];
		final String outputLocation = args[3];
		
		final RetrieveRequest request = new RetrieveRequest(repositoryLocation, fileId, outputLocation);
		
		final RetrieveCommand command = new RetrieveCommand();
		
		final RetrieveResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		
		if(response.getResponse().equals(SourceTrackingConstants.SourceTrackingResponse.ERROR)) {
			System.err.println("Error retrieving file");
		}
	}
	
	/**
	 * <pre>
	 * 
	 * Command line instructions for the revert mechanism of the remote-miner's source tracking.
	 * 
	 * </pre>
	 * 
	 * @param args - command-line arguments
	 */	
	public static void revertCommand(final String [] args) {
		//TODO - implement
	}
	
	/**
	 * <pre>
	 * 
	 * Command line instructions for the snapshot mechanism of the remote-miner's source tracking.
	 * 
	 * </pre>
	 * 
	 * @param args - command-line arguments
	 */	
	public static void snapshotCommand(final String [] args) {
		// Expected form: snapshot <repo> <project> <snapshotId> <extensions> <fileNames>, six
		// entries in total.
		if(args.length != 6) {
			System.err.println("Did not pass the correct number of arguments for Snapshot command");
			return;
		}		
		
		final String repositoryLocation = args[1];
		final String projectLocation = args[2];
		final String snapshotId = args[3];
		
		final Set <String> setFileExtensions = new HashSet <String>();
		// For example "c, h ,cpp" becomes {"c","h","cpp"} after trimming. Duplicates collapse in
		// the set, and an empty argument yields a set holding one empty string, not an empty set.
		final String [] extensions = args[4].split(","); //comma-separated extensions
		for(String fileExtension : extensions) {
			setFileExtensions.add(fileExtension.trim());
		}
		
		final Set <String> setFileNames = new HashSet <String>();
		// Same splitting and trimming as the extensions list; a name that contains a comma cannot
		// be passed this way.
		final String [] fileNames = args[5].split(","); //comma-separated file names
		for(String fileName : fileNames) {
			setFileNames.add(fileName.trim());
		}
		
		// Both trailing flags are always true from the command line.
		final SnapshotRequest request = 
			new SnapshotRequest(repositoryLocation, projectLocation, snapshotId, setFileExtensions, setFileNames, true, true);
		
		final SnapshotCommand command = new SnapshotCommand();
		
		final SnapshotResponse response = command.invoke(request, new NullLogger(), new NullProgressMonitor());
		
		if(response.getResponse().equals(SourceTrackingConstants.SourceTrackingResponse.ERROR)) {
			System.err.println("Error taking snapshot");
		}		
	}
	
	/**
	 * <pre>
	 * 
	 * Command line instructions for the synchronize mechanism of the remote-miner's source tracking.
	 * 
	 * </pre>
	 * 
	 * @param args - command-line arguments
	 */	
	public static void synchronizeCommand(final String [] args) {
		//TODO - implement
	}
	
	/**
	 * <pre>
	 * 
	 * Command line instructions for the version mechanism of the remote-miner is not used.
	 * 
	 * TODO - need to contemplate on formalizing a versioning mechanism for the protocol
	 * 
	 * </pre>
	 * 
	 * @param args - command-line arguments
	 */		
	public static void versionCommand(final String [] args) {
		// TODO - contemplate on a versioning mechanism
	}
}
