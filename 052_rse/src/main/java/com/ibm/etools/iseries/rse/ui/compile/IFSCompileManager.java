package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.internal.core.model.SystemProfile;
import org.eclipse.rse.internal.useractions.files.compile.UniversalCompileSubstList;
import org.eclipse.rse.internal.useractions.files.compile.UniversalCompileSubstitutor;
import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;
import org.eclipse.rse.internal.useractions.ui.compile.ISystemCompileCommandEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.compile.ISystemCompileCommandSubstitutor;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommandEditPane;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileProfile;
import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommands;
import org.eclipse.rse.internal.useractions.ui.compile.SystemNewCompileSrcTypeDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Represents the compile manager for the compile commands for IFS files.
 */
public class IFSCompileManager extends SystemCompileManager
{

  public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

  // FOR SUBSTITUTION
  private ISystemCompileCommandSubstitutor qsysSubstitutor;
  private ISystemCompileCommandSubstitutor qshellSubstitutor;

  /**
   * Decide if multiselect is supported. This is based on the job environment specified in the
   * command: QSHELL or QSYS compile commands.
   * N.B. If caller doesn't specify job environment, we default to QSHELL
   * to play it safe from a multi-select perspective.
   */
  public boolean isMultiSelectSupported(SystemCompileCommand compileCmd)
  {
    // Multi-select is allowed only for QShell commands or when no environment is set; any other
    // value, including "qsys", returns false.
    String jobEnv = compileCmd.getJobEnvironment();
    if (jobEnv != null)
      return jobEnv.equals("qshell");
    else
      return true;
  }

  /**
   * Create a new profile for the given name. If you subclass, this is the key method to override
   * 
   */
  protected SystemCompileProfile createCompileProfile(SystemProfile profile)
  {
    return new IFSCompileProfile(this, profile.getName());
  }
  
  /**
   * The OS type reported to the framework; changing it changes which systems this manager claims.
   */
  protected String osTypeWithSubsystem = "IBMi-IFS";


  /**
   * Return the supplied default IFS compile commands.
   */	 	
  public SystemDefaultCompileCommands getDefaultCompileCommands()
  {
    return IFSCompileCommands.getIBMCompileCommands();
  }

  /**
   * Overridable method
   */
  public SystemCmdSubstVarList getSubstitutionVariableList()
  {
    // The list depends on the context of this compile (QSYS or QShell)
    boolean qsys = true;
    // With no current command, QSYS variables are listed, while the profile treats a null
    // environment as QShell.
    if (currentCompileCommand != null)
    {
      String jobEnv = currentCompileCommand.getJobEnvironment();

      // If caller didn't specify job environment, assume QSYS...  
      if (jobEnv != null)
        qsys = jobEnv.equals("qsys");
    }
    
    if (qsys)
      return IFSCompileSubstList.getSingleton();
    else
      return UniversalCompileSubstList.getInstance();
  }

  /**
   * Overridable method
   */
  public SystemCmdSubstVarList getSubstitutionVariableList(boolean qsysCommand)
  {
    if (qsysCommand)
      return IFSCompileSubstList.getSingleton();
    else
      return UniversalCompileSubstList.getInstance();
  }


  /**
   * Return the proper substitutor for the current context: QSYS or QShell commands.
   */	
  protected ISystemCompileCommandSubstitutor getSubstitutor()
  {
    // No current command falls back to the superclass substitutor rather than choosing by
    // environment.
    if (currentCompileCommand == null)
      return super.getSubstitutor();
    else
    {
      boolean qsys = true;
      String jobEnv = currentCompileCommand.getJobEnvironment();

      // If caller didn't specify job environment, assume QSYS...  
      if (jobEnv != null)
        qsys = jobEnv.equals("qsys");
        
      // Goes through the cached pair below, so repeated compiles reuse one instance per
      // environment.
      return createSubstitutor(systemConnection, qsys);
    }
  }

  /**
   * Return a new compile command substitutor for the given connection.
   * @param connection The host connection to return the substitutor instance for.
   */	
  public ISystemCompileCommandSubstitutor createSubstitutor(IHost connection)
  {
    // Always a new QSYS-style substitutor, unlike the cached two-argument form.
    return new IFSCompileSubstitutor(connection);
  }
  /**
   * Return the compile command substitutor for the given connection.
   * This class caches one substitutor for qsys commands and one for qshell commands;
   * on later calls the cached one is re-used with the new connection set on it.
   * @param connection The host connection to return the substitutor instance for.
   */	
  public ISystemCompileCommandSubstitutor createSubstitutor(IHost connection, boolean qsysCommand)
  {
    // The cached instances are shared, so a later call with another connection retargets any
    // earlier holder of the same substitutor.
    if (qsysCommand)
    {
      if (qsysSubstitutor == null)
        qsysSubstitutor = new IFSCompileSubstitutor(connection);
      else
        qsysSubstitutor.setConnection(connection);
      return qsysSubstitutor;
    }
    else	
    {
      if (qshellSubstitutor == null)
        qshellSubstitutor = new UniversalCompileSubstitutor(connection);
      else
        qshellSubstitutor.setConnection(connection);
      return qshellSubstitutor;
    }
  }

   /**
   * Return the edit pane for editing a single compile command. 
   * Override this to add more validation.
    * @see SystemCompileCommandEditPane
    */
  public SystemCompileCommandEditPane getCompileCommandEditPane(Shell shell, ISystemCompileCommandEditPaneHoster hoster, boolean caseSensitive)
    {
      return new IBMiCompileCommandEditPane(this, shell, hoster, caseSensitive, true);
    }
    
    
  /**
   * Return the instance of the dialog to use for a new compile source type.
   */
  protected SystemNewCompileSrcTypeDialog getNewSrcTypeDialog(Shell shell, boolean caseSensitive)
  {
    SystemNewCompileSrcTypeDialog dlg = super.getNewSrcTypeDialog(shell, caseSensitive);
    return dlg;
  }

  /**
   * Same result as the SystemProfile overload, for callers holding the interface type.
   */
  protected SystemCompileProfile createCompileProfile(ISystemProfile profile)
  {
    return new IFSCompileProfile(this, profile.getName());
  }
  
  public String getOSType()
  {
    return osTypeWithSubsystem;
  }


}
