package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.utils.CommandsUtil;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * this class encapsulates the prepare directories toolcommand
 */
public class EnvironmentToolCommand implements IToolCommand {


    // the environment variables
    private Map<String,String> _envVars = new HashMap<String,String>();
    // the tmp data directory for this data collection
    // will be used by scripts to check cancel, output file
    private IToolFile _tmpDataDir = null;
    // the tmp common scripts directory for this data collection 
    // will be used by scripts to keep track of the process id or others
    private IToolFile _scriptsDir = null;
    // the output file 
    // will be output by scripts to this file
    private IToolFile _outputFile = null;
    // will be used to build the tmp data dir
    private String _tmpDataDirName = null;
    // a LIST of data dir prefix to try in order to find the first one that
    // can be created and written...
    private List<IToolFile> _dataDirsToTry = new LinkedList<IToolFile>();
    
    
    
    /**
     * constructor
     * @param dataDirectoryToTry the prefix of data dir candidates to try in order to find one that can be used as tmp dir
     * @param tmpDataDirName and its sub dir name to be used as tmp dir
     * @param scriptsDir an optional custom scriptsDir to use 
     * (a sub dir of the tmp data dir is used if it is not provided)
     */
    public EnvironmentToolCommand(List<IToolFile> dataDirectoryToTry, 
                     String tmpDataDirName,
                     IToolFile scriptsDir)
    {
        // A null candidate list leaves the empty default list, so prepareTmpDataDir then finds no
        // directory and fails.
        if (dataDirectoryToTry != null)
        {
            // Copies the list so later changes by the caller do not affect the candidates.
            _dataDirsToTry = new LinkedList<IToolFile>(dataDirectoryToTry);
        }
        _scriptsDir = scriptsDir;
        _tmpDataDirName = tmpDataDirName;
    }
    
    /**
     * constructor
     * @param dataDirectoryToTry the prefix of data dir candidates to try in order to find one that can be used as tmp dir
     */
    public EnvironmentToolCommand(List<IToolFile> dataDirectoryToTry, IToolFile scriptsDir)
    {
        this(dataDirectoryToTry,null,scriptsDir);
    }    

	/**
	 * constructor
	 * 
	 * @param dataDirectory
	 *            a single data dir candidate to be used as tmp dir
	 * @param tmpDataDirName
	 *            and its sub dir name to be used as tmp dir
	 * @param scriptsDir
	 *            an optional custom scriptsDir to use (a sub dir of the
	 *            tmp data dir is used if it is not provided)
	 */
	public EnvironmentToolCommand(IToolFile dataDirectory,
			String tmpDataDirName, IToolFile scriptsDir) {
		// Arrays.asList of one element gives a one-candidate list; a null dataDirectory becomes a
		// list holding null.
		this(Arrays.asList(dataDirectory),
				tmpDataDirName,scriptsDir);
	}
	
	/**
	 * constructor
	 * @param dataDirectory a single data dir candidate to be used as tmp dir
	 */
	public EnvironmentToolCommand(IToolFile dataDirectory, IToolFile scriptsDir) {
		this(dataDirectory, null, scriptsDir);
	}

	/*
     *@see IToolCommand#runCommand(IToolCommandMessageListener,IProgressMonitor)    
     */
    public ToolStatus runCommand(IToolCommandMessageListener listener,
                                 IProgressMonitor monitor) {

        // Work split: 40 for the tmp data dir, 40 for the scripts dir, 20 for the environment
        // variables.
        SubMonitor progress = SubMonitor.convert(monitor, 100);

        ToolStatus status = new ToolStatus(true);
        
        // first prepare temp data directory
        status = prepareTmpDataDir(listener,progress.newChild(40));
        if (!status.getStatus())
        {
            return status;
        }

        // prepare common scripts temp data directory
        status = prepareScriptsTmpDataDir(listener,progress.newChild(40));
        if (!status.getStatus())
        {
            return status;
        }

        // prepare env vars
        status = prepareEnvVars(listener,progress.newChild(20));
        if (!status.getStatus())
        {
            return status;
        }
        
        return status;
    }

    /**
     * prepare a tmp data directory name/location
     */
    private ToolStatus prepareTmpDataDir(IToolCommandMessageListener listener,
                                         IProgressMonitor monitor) {
        
        // The remaining work is reset to one tick per candidate, so each failed candidate advances
        // progress by one.
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        ToolStatus result = new ToolStatus(true);
        
        // find a data dir candidate to be used for temp files, output file,
        // ... for this collection
        progress.setWorkRemaining(_dataDirsToTry.size());
        // Candidates are tried in list order and the first one that yields an existing directory
        // wins.
        for (IToolFile dataDir:_dataDirsToTry)
        {
            // use provided tmp dir name as tmp dir
            _tmpDataDir = null;
            try {
                // ensure parent dir exists 
                dataDir.mkdirs();
                // With a fixed name the same child directory is reused on every run; without a
                // name a new uniquely named tmp dir is made.
                if (_tmpDataDirName != null && !_tmpDataDirName.isEmpty())
                {
                    _tmpDataDir = dataDir.getChild(_tmpDataDirName);
                    if (_tmpDataDir != null)
                    {
                        _tmpDataDir.mkdirs();
                    }
                } else {
                    // create a tmp dir from data dir prefix
                    _tmpDataDir = dataDir.createTmpDir("pa-collection-"); //$NON-NLS-1$
                }
            } catch (IOException e) {
                // An I/O error discards this candidate and moves on to the next.
                _tmpDataDir = null;
            }
            // if we have created a data dir in this data collection directory
            // break the loop since we can use this candidate
            if (_tmpDataDir != null && _tmpDataDir.isDirectory())
            {
                break;
            }
            progress.worked(1);
        }
        if (_tmpDataDir != null && _tmpDataDir.isDirectory())
        {
            // good, we have been able to create/get a data dir

            // ensure collection scripts are not cancelled at this stage           
            result = checkCancel(result, progress);
            if (!result.getStatus())
            {
                return result;
            }
                
        } else {
            // A non-null but non-directory result gets a message with its path; otherwise a
            // generic preparation error is reported.
            if (_tmpDataDir != null)
            {
                listener.addCollectionMessage(CollectionMessage.error(
                           "NL_Error_unable_to_get_tmp_dir", //$NON-NLS-1$
                           _tmpDataDir.getAbsolutePath()));
                
            } else {
                listener.addCollectionMessage(CollectionMessage.error(
                                                      "NL_Error_unable_to_prepare")); //$NON-NLS-1$
            }
            result = new ToolStatus(false,this.getClass().getName()+": no temporary data directory could not be created. "); //$NON-NLS-1$
            // no data dir
            return result;    
        }
        return result;
    }
    

    /**
     * prepare a tmp script scripts directory name/location
     */
    private ToolStatus prepareScriptsTmpDataDir(IToolCommandMessageListener listener,
                                                IProgressMonitor monitor) {
        
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        ToolStatus result = new ToolStatus(true);
        
        // prepare scripts directory
        // find a temporary dir candidate to be used for scripts
        try {
            // use a custom scripts dir if defined
            if (_scriptsDir != null)
            {
                // A custom scripts dir that mkdirs cannot confirm is dropped, and the sub dir of
                // the tmp data dir is used instead.
                if (!_scriptsDir.mkdirs()){
                    _scriptsDir = null;
                }
            }
            
        } catch (IOException e) {
            _scriptsDir = null;
        }
        // fall back on a CommandsUtil.SCRIPTS_DIR sub dir creation if no specific
        // scripts dir has been provided
        if (_scriptsDir == null)
        {
            try {
                // get the scripts dir child from tmp data dir
                _scriptsDir = _tmpDataDir.getChild(CommandsUtil.SCRIPTS_DIR);
                if (_scriptsDir != null)
                {
                    if (!_scriptsDir.mkdirs()) {
                        _scriptsDir = null;
                    }
                }
                
            } catch (IOException e) {
                _scriptsDir = null;
            }
        }
        if (_scriptsDir != null)
        {
            // good, we have been able to create/get a scripts dir
            // ensure collection scripts are not cancelled at this stage
            result = checkCancel(result, progress);
            if (!result.getStatus())
            {
                return result;
            }

        } else {
            listener.addCollectionMessage(CollectionMessage.error("NL_Error_unable_to_prepare")); //$NON-NLS-1$
            result = new ToolStatus(false,this.getClass().getName()+": no scripts directory could not be created. "); //$NON-NLS-1$
            return result;
        }
        return result;
    }
    


    
    /**
     * prepare environment variables
     */
    private ToolStatus  prepareEnvVars(IToolCommandMessageListener listener,
                                       IProgressMonitor monitor)
    {

        SubMonitor progress = SubMonitor.convert(monitor, 100);

        ToolStatus result = new ToolStatus(true);
        
        // Resets the map, so variables added before runCommand are lost when this command runs.
        _envVars = new HashMap<String,String>();
        
        // Only 20 of the 100 ticks are reported, as no other work happens here.
        progress.worked(20);
        result = checkCancel(result, progress);
        if (!result.getStatus())
        {
            return result;
        }

        return result;
    }

    /**
     * return the temp data dir for this collection
     * @return the temp data dir for this collection
     */
    public IToolFile getTmpDataDirectory()
    {
        return _tmpDataDir;
    }

    /**
     * set the temp data dir for this collection
     * @param tmpDataDir temp data dir for this collection
     * @return the temp data dir for this collection
     */
    public IToolFile setTmpDataDirectory(IToolFile tmpDataDir)
    {
        _tmpDataDir = tmpDataDir;
        return _tmpDataDir;
    }

    /**
     * return the scripts dir for this collection
     * @return the scripts dir for this collection
     */
    public IToolFile getCommonScriptsDirectory()
    {
        return _scriptsDir;
    }

    /**
     * set the scripts dir for this collection
     * @param scriptsDir the scripts dir for this collection
     * @return the script  dir for this collection
     */
    public IToolFile setCommonScriptsDirectory(IToolFile scriptsDir)
    {
        _scriptsDir = scriptsDir;
        return _scriptsDir;
    }

    /**
     * set the environment variables
     * @return old environment variables map
     */
    public Map<String,String> setEnvVars(Map<String,String> envVars){
        // Both maps are copied, so neither the caller's map nor the returned old map is shared
        // with this command.
        Map<String,String> oldEnvVars = new HashMap<String,String> (_envVars);
        _envVars = new HashMap<String,String> (envVars);
        return oldEnvVars;
    }
    
    /**
     * add to the environment variables
     */
    public void addEnvVars(Map<String,String> envVars){
        _envVars.putAll(envVars);
    }
    
    /**
     * add an environment variable
     */
    public void addEnvVar(String key, String value) {
        // Null keys or values are ignored rather than stored.
        if (key != null && value != null)
        {
            _envVars.put(key,value);
        }
    }
    
    /**
     * get the environment variables
     * @return the environment variables returned by this command
     */
    public Map<String,String> getEnvVars() {
        // Read-only view: callers see later changes but must use the add and remove methods to
        // change the map.
        return Collections.unmodifiableMap(_envVars);
    }

    /**
     * get an environment variable value
     * @return the environment variable value
     */
    public  String getEnvVarValue(String key) {
        return _envVars.get(key);
    }

    /**
     * get the output file created by this command
     * @return the output file created by this command
     */
    public  IToolFile getOutputFile() {
        return _outputFile;
    }

    /**
     * set the output file created by this command
     * @return the output file created by this command
     */
    public  IToolFile setOutputFile(IToolFile outputFile) {
        _outputFile = outputFile;
        return _outputFile;
    }
    
    public void removeEnvVar(String key) {
        if (key != null)
        {
            _envVars.remove(key);
        }
    }

   
    /**
     * check if the command has been cancelled
     */
    private ToolStatus checkCancel(ToolStatus currentStatus,
                                   IProgressMonitor monitor) {
        if (currentStatus != null && currentStatus.getStatus() == true && monitor.isCanceled()) {
            Activator.logError(this.getClass().getName()+": command was cancelled. "); //$NON-NLS-1$
            currentStatus = new ToolStatus(false,this.getClass().getName()+": was cancelled. "); //$NON-NLS-1$
        }
        return currentStatus;
    }
}
