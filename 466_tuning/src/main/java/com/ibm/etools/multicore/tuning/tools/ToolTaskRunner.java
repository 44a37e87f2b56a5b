package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.model.Activator;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * Creates and runs remote background tasks.
 * In its simplest for, ToolTaskRunner can be used to run a task and wait for a return status.
 * 
 * ToolTaskRunner also creates convention based files that can be used for communication.  
 * 
 * Example usage:
 * 
 *  ToolTaskRunner ttr = new ToolTaskRunner(connection, workdir, cmd, env,  configFile, statusFile, outputFile, msgFile);
 *  int status = ttr.run(null);
 *  List<CollectionMessage> msgs = ttr.getMessages(null);
 */
public class ToolTaskRunner {

	public static final int STATUS_UNKNOWN = -1;
	public static final int STATUS_RUN = -2;
	
	private final IToolConnection _connection;
	private final String _encoding;
	private final IToolFile _wd;
	private final String _cmd;
	private final Map<String, String> _env;
	private final IToolFile _configFile;
	private final IToolFile _statusFile;
	private final IToolFile _outputFile;
	private final IToolFile _msgsFile;
	
	private boolean hasRun;
	private List<CollectionMessage> _msgs;	
	
	private static final String BASENAME = "runtask-"; //$NON-NLS-1$

	private static final Charset UTF_8 = Charset.forName("UTF-8"); //$NON-NLS-1$

	/**
	 * Create a Tool Task Runner.
	 * 
	 * @param connection  must be non-null
	 * @param wd working dir for command.  Must be non-null.
	 * @param cmd
	 * @param env  must be non-null.  environment variables to create in config file
	 * @param config file to write environment to.  If null, a name based on the hashCode is used.
	 * @param status file to read status from, after task completes.  If null, a name based on the hashCode is used.
	 * @param output file for collecting other stdout data from task.  If null, a name based on the hashCode is used.
	 * @param msgs file for collecting CollectionMessage objects.  If null, a name based on the hashCode is used.
	 * @throws IOException
	 */
	public ToolTaskRunner(IToolConnection connection, IToolFile wd, String cmd, Map<String, String> env, IToolFile config, IToolFile status, IToolFile output, IToolFile msgs) throws IOException{
		_connection = connection;
		
		// The identity hash code keeps default file names apart between runners in the same
		// working dir; it is not guaranteed unique.
		String uuid = String.valueOf(this.hashCode());
		
		_encoding = _connection.getDefaultEncoding();
		String encodingSuffix = UNIXPathUtils.getNamedEncodingSuffix(_encoding);
		
		String baseFilename = BASENAME+uuid+encodingSuffix;
		
		_wd = wd;
		_cmd = cmd;
		// Copied so that run() can add the file path variables without changing the caller's map.
		_env = new HashMap<String, String>(env);
		
		_configFile = (config != null) ? config : _wd.getChild(baseFilename+".cfg"); //$NON-NLS-1$
		_statusFile = (status != null) ? status : _wd.getChild(baseFilename+".status"); //$NON-NLS-1$
		_outputFile = (output != null) ? output : _wd.getChild(baseFilename+".out"); //$NON-NLS-1$
		// The message file name omits the encoding suffix, unlike the other three defaults,
		// because it is always read as UTF-8 in parseMessages.
		_msgsFile = (msgs != null) ? msgs : _wd.getChild(BASENAME+this.hashCode()+".msgs"); //$NON-NLS-1$		
	}

	/**
	 * Run tool task
	 * 
	 * @return the status returned by the task.  A value &gt; -1 indicates success.
	 * @throws UserCancelledException
	 */
	public synchronized int run(IProgressMonitor monitor) throws UserCancelledException{
		// A runner executes at most once; later calls get STATUS_RUN (-2) without touching the
		// remote system.
		if( hasRun ){
			return STATUS_RUN;
		}
		hasRun = true;
		
		// The script finds its communication files through these variables, so they must be in the
		// map before writeEnv writes the config file.
		_env.put("IBM_RDPPA_CONFIG_FILE", _configFile.getAbsolutePath()); //$NON-NLS-1$
		_env.put("IBM_RDPPA_TASK_STATUS_FILE", _statusFile.getAbsolutePath()); //$NON-NLS-1$
		_env.put("IBM_RDPPA_TASK_OUTPUT_FILE", _outputFile.getAbsolutePath()); //$NON-NLS-1$
		_env.put("IBM_RDPPA_MSG_FILE", _msgsFile.getAbsolutePath()); //$NON-NLS-1$

		// Work split: 10 for the config file, 5 to look up the remote dir, 175 for the command and
		// 10 for the status file, 200 in all.
		SubMonitor progress = SubMonitor.convert(monitor, 200);
		
		// create the working dir
		try {
			if( !_wd.mkdirs() ){
				Activator.logError("Unable to create working dir \""+_wd.getAbsolutePath()+"\" for task: "+_cmd+""); //$NON-NLS-1$ //$NON-NLS-2$
				return STATUS_UNKNOWN;
			}

			// Write to config file
			writeEnv(progress.newChild(10));
			UserCancelledException.check(progress);
			
			// Run the remote command
			IRemoteFile remoteFile = _connection.getFileSubSystem().getRemoteFileObject(_wd.getAbsolutePath(), progress.newChild(5));
			ToolRemoteCommand cmd = new ToolRemoteCommand(_connection.getCmdSubSystem(), remoteFile, _cmd);
			// A failed remote command yields STATUS_UNKNOWN and the status file is never read.
			if( !cmd.run(progress.newChild(175)) ){
				return STATUS_UNKNOWN;
			}
			UserCancelledException.check(progress);
			
			// Read the status file
			return readStatus(progress.newChild(10));				
			
		} catch (IOException e) {
			Activator.logError("I/O error running task: "+_cmd+"", e); //$NON-NLS-1$ //$NON-NLS-2$
			return STATUS_UNKNOWN;
		} catch (SystemMessageException e) {
			Activator.logError("RSE error running task: "+_cmd+"", e); //$NON-NLS-1$ //$NON-NLS-2$
			return STATUS_UNKNOWN;
		}	
	}
	
	/**
	 * Messages are parsed once, on the first call; later calls return the same cached list, even
	 * if the first parse failed or was cancelled part way.
	 */
	public List<CollectionMessage> getMessages(IProgressMonitor monitor){
		parseMessages(monitor);
		return Collections.unmodifiableList(_msgs);
	}	

	private synchronized void parseMessages(IProgressMonitor monitor){
		SubMonitor progress = SubMonitor.convert(monitor, 10);
		// Parse messages if necessary
		if( _msgs == null ){
			// Assigned before reading, so a read error or cancel leaves a partial list that is
			// still cached.
			_msgs = new LinkedList<CollectionMessage>();
			
			BufferedReader in = null;
			try{
				in = new BufferedReader(ToolFileReader.create(_msgsFile, UTF_8, progress.newChild(1)));
				
				String line = in.readLine();
				while (line != null && ! progress.isCanceled()){
						
					String key = ToolCollectionMessages.instance().getKeyPart(line);
					// Lines without a known message are reported as an unknown script error
					String xlatedString = ToolCollectionMessages.instance().getMessage(key);
					if (null == xlatedString) {
						// The raw line is replaced with the unknown-error key, so its original
						// text is dropped.
						line = "NL_Error_Unknown_data_collection_script_error"; //$NON-NLS-1$
					}
					
					CollectionMessage msg = CollectionMessage.fromFormattedString(line); 
					_msgs.add(msg);
					line = in.readLine();
					// Resetting remaining work to 10 before each tick lets the monitor advance for
					// any number of lines.
					progress.setWorkRemaining(10);
					progress.worked(1);
					
				}
				
			} catch (IOException e) {
				Activator.logError("Error reading file \""+_msgsFile.getAbsolutePath()+"\" for task: "+_cmd+"", e); //$NON-NLS-1$ //$NON-NLS-2$
				
			} finally{
				try {
					if( in != null ){
						in.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}
	
	private void writeEnv(IProgressMonitor monitor) throws IOException{
		
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Writer writer = ToolFileWriter.create(_configFile, UTF_8, progress.newChild(25));
		
		try{
			ScriptUtils.export(writer, _env, progress.newChild(75));
			// Closed inside the try so a close failure propagates; clearing the reference stops
			// the finally block from closing it again.
			writer.close();
			writer = null;
		} finally{
			if( writer != null ){
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}	
	}
	
	/**
	 * Only the first line is parsed as an integer; a missing file, empty file or non-numeric line
	 * gives STATUS_UNKNOWN (-1).
	 */
	int readStatus(IProgressMonitor monitor){
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		BufferedReader br;
		
		try {
			br = new BufferedReader(ToolFileReader.create(_statusFile, UTF_8, progress.newChild(50)));		
			String status = br.readLine();
			progress.worked(50);
			return Integer.parseInt(status);
			
		} catch (IOException e) {
			Activator.logError("Unable to read status file \""+_statusFile.getAbsolutePath()+"\" for task: "+_cmd+"");			 //$NON-NLS-1$ //$NON-NLS-2$
			
		} catch (NumberFormatException e){
			Activator.logError("Unable to parse status file \""+_statusFile.getAbsolutePath()+"\" for task: "+_cmd+"");			 //$NON-NLS-1$ //$NON-NLS-2$			
		}
		
		return STATUS_UNKNOWN;
	}
}
