package com.ibm.etools.unix.cobol.ui.actions;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.IValueVariable;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.model.SimpleCommandOperation;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * Contains a method to generate a command to invoke SCU from SRC.
 * Contains method to find the SCU path.
 */
public class SCUCommand {

    /**
     * Used only when no "scu" file is found in any PATH directory reported by the remote env
     * command.
     */
    private static final String SCU_DEFAULT_PATH = "/usr/lpp/cobol/bin/scu"; //$NON-NLS-1$


    /**
     * Resolved lazily by findSCU on first need and then reused for every later command from this
     * instance.
     */
    private String _scuPath;

    private String _targetFilenames;
    private SourceFormat _inputFormat;
    private SourceFormat _outputFormat;
    private boolean _forceOldSCU;
    private boolean _stripSeqNums;
    private boolean _useEnhancedSCU;
    private boolean _indentToAreaB;
    private boolean _moveIndicators;
    private boolean _addFixTags;
    private boolean _convertCopybooks;
    private String _targetCopybookDir;
    private String[] _includePaths;
    private int[] _tabStops;
    private IHost _host;
    private IRemoteFileSubSystem _ss;
    
    public SCUCommand(IHost host, IRemoteFileSubSystem ss, boolean forceOldSCU, String targetFileNames, SourceFormat inputFileFormat, SourceFormat outputFileFormat, boolean useEnhancedSCU, boolean stripSeqNums, boolean indentToB, boolean moveIndicators, boolean addFixCodes, String targetCpyDir, int[] tabStops, String[] includePaths) {
        _host = host;
        _ss = ss;
        _targetFilenames = targetFileNames;
        _inputFormat = inputFileFormat;
        _outputFormat = outputFileFormat;
        _stripSeqNums = stripSeqNums;
        _tabStops = tabStops;
        _useEnhancedSCU = useEnhancedSCU;
        _indentToAreaB = indentToB;
        _moveIndicators = moveIndicators;
        _addFixTags = addFixCodes;
        // Copybook conversion is switched on purely by a non-null target directory, so an empty
        // string still enables -G.
        _convertCopybooks = (targetCpyDir != null);
        _targetCopybookDir = targetCpyDir;
        _forceOldSCU = forceOldSCU;
        _includePaths = includePaths;
    }

    /**
     * Leaves every option unset; getCommandText would fail on the null target filename pattern, so
     * this form suits getVersionCommand.
     */
    public SCUCommand(IHost host, IRemoteFileSubSystem ss) {
         _host = host;
         _ss = ss;
    }

    /**
     * Queries target system for path to SCU binary.
     * @return Fully resolved path to scu binary.
     * @exception SCUNotFoundException Thrown if SCU could not be found in PATH or at the default location.
     */
    private String findSCU() throws SCUNotFoundException {
         IRemoteFile scuFile = null;
       
         IRemoteCmdSubSystem cmdss = RemoteCommandHelpers.getCmdSubSystem(_host);
         
         try {
           SimpleCommandOperation simpleCommandOp = new SimpleCommandOperation(cmdss, null, true);

           // Reads PATH from the remote env output because the local environment says nothing
           // about the target host.
           simpleCommandOp.runCommand("env", true); //$NON-NLS-1$

            String line = simpleCommandOp.readLine(true);
            String pathVar=null; 
            
            while (line != null) {             
              if (line.startsWith("PATH=")) { //$NON-NLS-1$
                // Splits only on the first '=' so a PATH value that itself holds '=' stays whole.
                pathVar=line.split("=",2)[1]; //$NON-NLS-1$
                // An empty PATH entry gives an empty path, so the candidate becomes a relative
                // "scu".
                String[] paths=pathVar.split(":"); //$NON-NLS-1$
                
                for (String pathStr : paths) {
                  // Join the path to the file named scu
                  IPath path=new Path(pathStr).append("scu"); //$NON-NLS-1$
                  // The first PATH directory holding an existing scu wins, matching the shell's
                  // lookup order.
                  IRemoteFile remoteFile = _ss.getRemoteFileObject(path.toString(), new NullProgressMonitor()); 
                  if ((remoteFile!=null) && remoteFile.exists()) {
                    // Found it!
                    return remoteFile.getAbsolutePath();
                  }
                }
              }

              line = simpleCommandOp.readLine(true);
            }

            // scuFile is always null here, so this branch always runs once PATH has been scanned.
            if ((scuFile == null) || !scuFile.exists()) {
                scuFile = _ss.getRemoteFileObject(SCU_DEFAULT_PATH, new NullProgressMonitor());
            }
            
        } catch (Exception e) {
            // Any failure while running env or probing files is swallowed, so the default location
            // is still tried when possible.
            e.printStackTrace();
        }
        
        if ((scuFile != null) && scuFile.exists()) {
            return scuFile.getAbsolutePath();
        }
        
        // File not found
        throw new SCUNotFoundException();
    }
    
    
    
    /**
     * Create command string.
     * @param selectedFile Context the command is being run under - used to determine
     *                      input filename.
     * @return Command that will invoke scu.
     * @exception SCUNotFoundException Thrown if the SCU command could not be found.
     */
    public String getCommandText(IRemoteFile selectedFile) throws SCUNotFoundException {
        // Only the first call pays for the remote lookup; later calls reuse the cached path.
        if (_scuPath == null) {
            _scuPath = findSCU();
        }

        StringBuffer cmdBuffer = new StringBuffer(quoteForShell(_scuPath));
        cmdBuffer.append(" "); //$NON-NLS-1$
        
        // -N is added only when neither enhanced SCU nor the old SCU is forced.
        if (!_useEnhancedSCU && !_forceOldSCU) {
          cmdBuffer.append ("-N ");    //$NON-NLS-1$
        }
        
        // Input format
        if (_inputFormat == SourceFormat.EXTEND) {
          cmdBuffer.append("-e ");     //$NON-NLS-1$
        } else if (_inputFormat == SourceFormat.FREE) {
          cmdBuffer.append("-f ");     //$NON-NLS-1$
        }
        
        // Output format
        if (_outputFormat == SourceFormat.EXTEND) {
          cmdBuffer.append("-E ");     //$NON-NLS-1$
        }
        
        if (_stripSeqNums) {
          cmdBuffer.append ("-s ");    //$NON-NLS-1$
        }

        // Options used only with enhanced SCU
        if (_useEnhancedSCU) {
          if (_addFixTags) {
            cmdBuffer.append ("-M ");  //$NON-NLS-1$
          }
          
          if (_convertCopybooks) {
              // No space between -G and its quoted directory, giving e.g. -G'/u/cpy'.
              cmdBuffer.append("-G"); //$NON-NLS-1$
              cmdBuffer.append(quoteForShell(_targetCopybookDir.trim()) + " "); //$NON-NLS-1$
          }
              
          if (_indentToAreaB) {
            cmdBuffer.append ("-L ");    //$NON-NLS-1$
          }
          
          if (_moveIndicators) {
            cmdBuffer.append ("-7 ");    //$NON-NLS-1$
          }
          
      	  // Each include path becomes its own -I option, again with the quoted value joined
      	  // directly.
      	  if (_includePaths != null && _includePaths.length > 0) {
      		  for (int j=0;j<_includePaths.length;j++) {
      			  cmdBuffer.append ("-I" + quoteForShell(_includePaths[j]) + " ");      			  
      		  }
      	  }

        }
        
        // Tabstops
        if ((_tabStops == null) || (_tabStops.length == 0)) {
          
          // Use default value of 8.
          cmdBuffer.append("-t 8 "); //$NON-NLS-1$
        } else if (_tabStops.length == 1) {
          cmdBuffer.append("-t " + _tabStops[0] + " "); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (_tabStops.length > 1) {
          // Several tab stops are joined by commas, e.g. {8,12,72} gives "-t 8,12,72 ".
          cmdBuffer.append("-t "); //$NON-NLS-1$

          for (int j=0; j<_tabStops.length; j++) {
            if (j == 0) {
              cmdBuffer.append(_tabStops[j]);
            } else {
              cmdBuffer.append("," + _tabStops[j]); //$NON-NLS-1$
            }
          }
          
          cmdBuffer.append(" "); //$NON-NLS-1$
        }

        // Target filename
        String target = getActualTargetFilename(selectedFile);
        String fileName = selectedFile.getName();
        // If variable substitution failed, no file names are added and the command ends after the
        // options.
        if (target != null) {
          if (_useEnhancedSCU) {
        	  // New syntax. 
        	  cmdBuffer.append ("-o " + quoteForShell(target) + " ");  //$NON-NLS-1$ //$NON-NLS-2$    
          	  // Enhanced syntax names the output with -o and places the input file last.
          	  cmdBuffer.append(quoteForShell(fileName));
          } else {
            // Old SCU syntax: redirect stdout to the target file.
            cmdBuffer.append(quoteForShell(fileName));
            // The old tool writes to stdout, so the target is produced by shell redirection.
            cmdBuffer.append(" > "); //$NON-NLS-1$
            cmdBuffer.append(quoteForShell(target));
          }
        }        

        String convertCommand = cmdBuffer.toString();
 
        return convertCommand;
    }

    /**
     * Resolves the target filename pattern for the given file.
     * @param selectedFile the file being converted
     * @return the target filename, or null if variable substitution failed
     */
    public String getActualTargetFilename(IRemoteFile selectedFile) {
	    String target;
	    // A blank or whitespace-only pattern falls back to the default pattern; a null pattern
	    // throws.
	    if (_targetFilenames.trim().length() > 0) {
	        target = substituteVariables(selectedFile, _targetFilenames);	        
	    } else {
	        // With input "prog.cob" the default pattern yields "prog.scu.cbl".
	        target = substituteVariables(selectedFile, "${basefilename}.scu.cbl"); //$NON-NLS-1$
	    }
        return target;
    }


    private String substituteVariables(IRemoteFile selectedFile, String outputFilename) {
        try {
            // Apply substitution variables
            IStringVariableManager varManager = VariablesPlugin.getDefault().getStringVariableManager();
            String fileName = selectedFile.getName();
            int dotIndex = fileName.lastIndexOf('.');
            // Only the last extension is removed: "a.b.cbl" gives "a.b"; a name with no dot is
            // kept whole.
            String baseFileName = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
            setVariable("filename", fileName); //$NON-NLS-1$
            setVariable("basefilename", baseFileName ); //$NON-NLS-1$
            // The variables are global to the workbench, so each call overwrites values left by
            // the previous file.
            setVariable("filelocation", selectedFile.getCanonicalPath() ); //$NON-NLS-1$

            return varManager.performStringSubstitution(outputFilename);
        } catch ( CoreException e) {
            return null;
        }
    }
    
    /**
     * An existing variable is removed and recreated so the new value always replaces the old one.
     */
    private void setVariable(String varName, String value) throws CoreException {
        IStringVariableManager varManager = VariablesPlugin.getDefault().getStringVariableManager();
        // Get the existing variable
        IValueVariable variable = varManager.getValueVariable(varName);
        if (variable != null) {
            // remove it so we can recreate it
            varManager.removeVariables(new IValueVariable[] { variable });
        }
        
        // create a new variable
        variable = varManager.newValueVariable(varName, null, true, value);
        
        // add it
        varManager.addVariables(new IValueVariable[]{variable});
    }
    
    /**
     * Retrieve command text for displaying SCU version string.
     * @return The command text.
     */
    public String getVersionCommand() throws SCUNotFoundException {
        if (_scuPath == null) {
            _scuPath = findSCU();
        }
        // Shares the cached path with getCommandText and may trigger the remote lookup.
        return quoteForShell(_scuPath) + " -V"; //$NON-NLS-1$
    }

    /**
     * Wraps a value in single quotes so the shell passes it as one literal argument.
     */
    private static String quoteForShell(String arg) {
        // Each embedded quote ends the quoted text, adds an escaped quote and reopens it: it's
        // becomes 'it'\''s'.
        return "'" + arg.replace("'", "'\\''") + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
}
