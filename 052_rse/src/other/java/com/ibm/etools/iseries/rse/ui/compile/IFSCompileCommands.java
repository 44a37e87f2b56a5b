/*
 * Builds, on first use, one shared set of default compile commands for IFS source files, keyed by
 * source type. getIBMCompileCommands fills a static instance with eight qsys-environment commands
 * and one javac command for qshell, then returns that same instance on every later call.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import org.eclipse.rse.internal.useractions.files.compile.UniversalIBMCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommands;

/**
 * A Factory for creating the supplied default IFS compile commands.
 */
public class IFSCompileCommands extends SystemDefaultCompileCommands
{
  public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";
  
  /**
   * Stays null until the first getIBMCompileCommands call, then holds the shared instance.
   */
  private static IFSCompileCommands ibmCompileCommands = null;

  // VALID SOURCE TYPES for compile command defaults...
  public final static String TYPE_C = "c";
  public final static String TYPE_CPP = "cpp";
  public final static String TYPE_JAVA = "java";
  public final static String TYPE_CBL = "cbl";
  public final static String TYPE_CBLLE = "cblle";
  public final static String TYPE_RPGLE = "rpgle";
  public final static String[] ALL_IBM_IFS_TYPES = { TYPE_C, TYPE_CBL, TYPE_CBLLE, TYPE_CPP, TYPE_JAVA, TYPE_RPGLE };

  public String[] getAllDefaultSuppliedSourceTypes()
  {
    // The static array itself is returned, not a copy.
    return ALL_IBM_IFS_TYPES;
  }

  /**
   * Get the set of defaults.
   * NOTE: This doesn't do any testing to make sure commands actually exist on the target system.
   */
  public static IFSCompileCommands getIBMCompileCommands()
  {
    // Only the first call builds the commands; later calls go straight to the return.
    if (ibmCompileCommands == null)
    {
      ibmCompileCommands = new IFSCompileCommands();
      IFSCompileCommand cmd = null;

      // The three true flags turn on SRCMBR, PGM-or-MODULE and DBGVIEW support, and the
      // IFSCompileCommand constructor also sets the job environment to qsys.
      cmd = new IFSCompileCommand("CRTBNDC", true, true, true);
      cmd.setSourceTypes(new String[] { TYPE_C });
      ibmCompileCommands.addCommand(cmd);
        
      cmd = new IFSCompileCommand("CRTBNDCBL", true, true, true);
      // A source type can map to several commands: cbl and cblle get CRTBNDCBL here and CRTCBLMOD
      // below.
      cmd.setSourceTypes(new String[] { TYPE_CBL, TYPE_CBLLE });
      ibmCompileCommands.addCommand(cmd);
        
      cmd = new IFSCompileCommand("CRTBNDCPP", true, true, true);
      cmd.setSourceTypes(new String[] { TYPE_CPP });
      ibmCompileCommands.addCommand(cmd);
        
      cmd = new IFSCompileCommand("CRTBNDRPG", true, true, true);
      cmd.setSourceTypes(new String[] { TYPE_RPGLE });
      ibmCompileCommands.addCommand(cmd);
        
      cmd = new IFSCompileCommand("CRTCBLMOD", true, true, true);
      // setMODULE(true) sets this command and the next three apart from the four before, which
      // pass the same constructor flags.
      cmd.setMODULE(true);
      cmd.setSourceTypes(new String[] { TYPE_CBL, TYPE_CBLLE });
      ibmCompileCommands.addCommand(cmd);
        
      cmd = new IFSCompileCommand("CRTCMOD", true, true, true);
      cmd.setMODULE(true);
      cmd.setSourceTypes(new String[] { TYPE_C });
      ibmCompileCommands.addCommand(cmd);
        
      cmd = new IFSCompileCommand("CRTCPPMOD", true, true, true);
      cmd.setMODULE(true);
      cmd.setSourceTypes(new String[] { TYPE_CPP });
      ibmCompileCommands.addCommand(cmd);
        
      cmd = new IFSCompileCommand("CRTRPGMOD", true, true, true);
      cmd.setMODULE(true);
      cmd.setSourceTypes(new String[] { TYPE_RPGLE });
      ibmCompileCommands.addCommand(cmd);
  
      // JAVA, run in the QShell job environment
      UniversalIBMCompileCommand ucmd = 
        new UniversalIBMCompileCommand(
           "JAVAC",	
           "javac",
           "-deprecation -classpath . ${resource_name}"
        );
        
      ucmd.setSourceTypes(new String[] { TYPE_JAVA });
      // The IFSCompileCommand entries get qsys from their constructor, but this command is given
      // qshell. As a result, IFSCompileProfile wraps the selection in an IFSCompilableSource, and
      // IFSCompileManager allows multiselect.
      ucmd.setJobEnvironment("qshell");

      ibmCompileCommands.addCommand(ucmd);      
    }
    
    return ibmCompileCommands;
  }
}
