package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompilableSource;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileProfile;
import org.eclipse.swt.widgets.Shell;

/**
 * Keeps all the caching for source type compile commands, for a given profile.
 */
public class IFSCompileProfile extends SystemCompileProfile
{
  public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

  /**
   * Constructor of a file type profile.
   */
  public IFSCompileProfile(SystemCompileManager manager, String profileName)
  {
    super(manager, profileName);
  }
  
  /**
   * Return the proper compilable source-actual type for the given source command. 
   */
  public SystemCompilableSource getCompilableSourceObject(Shell shell, Object selectedObject, SystemCompileCommand compileCmd, boolean isPrompt, Viewer viewer)
  {
    // A null environment means QShell here, though the manager assumes QSYS for substitution lists
    // when it is null.
    String jobEnv = compileCmd.getJobEnvironment();
    boolean qshell = true;

    // If caller didn't specify job environment, assume QShell...  
    if (jobEnv != null)
      qshell = !jobEnv.equals("qsys");
      
    // For QSYS default to qsys source member type, for qshell assume source file with its own listed extension
    if (!qshell)
      return new IBMiCompileMember(shell, selectedObject, compileCmd, isPrompt, viewer);
    else
      return new IFSCompilableSource(shell, selectedObject, compileCmd, isPrompt, viewer);
  }
  
  public void addContributions(Object element)
  {
    // Defaults are contributed only when the parent manager agrees to prime this profile.
    if (getParentManager().wantToPrimeWithDefaults(this))
      SystemCompileContributorManagerIBM.getInstance().contributeCompileCommands(this, element);
  }
}
