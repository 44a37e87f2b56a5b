/*
 * Copies a stored procedure's saved build settings into the build options page of the property
 * view. It reads the routine's first source entry and first extended-options entry. Then,
 * depending on the inherited os value, the language and the Java flag, it passes compile,
 * precompile, link, bind, runtime, owner and root package values to the page's setters. Utility
 * helpers split single option strings into the pairs of fields the page shows. Nothing happens
 * when the view has no build page.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.mgr.DCPropertyViewMgr;
import com.ibm.db2.tools.dev.dc.cm.view.sp.SpPropertyViewAssist;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.rlogic.RLExtOpt390;
import com.ibm.etools.rlogic.RLExtendedOptions;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;

public class SpPropertyViewAssistSUBuilder extends SpPropertyViewAssist
{
    /**
     * Kept as the subclass type so the copy method can reach its buildPage field; the same object
     * is also passed to the superclass.
     */
    protected SpPropertyView propView;

    public SpPropertyViewAssistSUBuilder(boolean readOnly, RLStoredProcedure rlSP, boolean initDataLoaded, DCPropertyViewMgr parent, SpPropertyView propView)
    {
		super(readOnly, rlSP, initDataLoaded, parent, propView);
		this.propView = propView;
	}
	public void copyBuildOptionsDataToPanel(RLStoredProcedure theSP)
	{
		RLExtendedOptions options = null;
		RLExtOpt390 os390Opts = null;
		RLSource source = null;
		
		// Only the first element of the source and extended-options collections is used; an empty
		// collection leaves that variable null.
		if (!((RLRoutine) theSP).getSource().isEmpty())
			source = (RLSource) ((RLRoutine)theSP).getSource().iterator().next();
			
		if (!((RLRoutine) theSP).getExtOptions().isEmpty())
			options = (RLExtendedOptions) ((RLRoutine)theSP).getExtOptions().iterator().next();
				
		// The 390-specific options are available only when os is 1, and both later branches that
		// read os390Opts also require os to be 1.
		if (os == 1 && options != null)
			os390Opts = (RLExtOpt390)options;
		
		SpBuildOptionsPage buildPanel = (SpBuildOptionsPage) propView.buildPage;
		if(buildPanel != null)
		{
			// Java procedures get the debug and compile settings whatever the os value; precompile
			// options are copied only for SQLJ when os is 3.
			if (isJAVASP)
			{
				if (options != null)
				{
					buildPanel.setBuildForDebug(options.isForDebug());
					buildPanel.setTCompileOpts(options.getCompileOpts());
					if (isSQLJ()&& os == 3)
						buildPanel.setTPrecompileOpts(options.getPreCompileOpts());
				}
			}
			if (os == 1 && lang.equalsIgnoreCase("SQL"))
			{
				String s1 = os390Opts.getBuildSchema();
				String s2 = os390Opts.getBuildName();
				if(s2 != null)
				{
					// A blank schema gives the bare build name; for example, schema "" with name
					// "P1" selects "P1", while schema "S" gives "S.P1".
					if (s1 != null && !s1.trim().equals(""))
					{
                        buildPanel.selectOrAddItem(s1 + "." +s2);
					}
					else
					{
                        buildPanel.selectOrAddItem(s2);
					}
				}
				if (os390Opts.getBuildOwner() != null)
					buildPanel.setBuildOwner(os390Opts.getBuildOwner());
					
				if (options.getPreCompileOpts() != null && options.getPreCompileOpts().length() > 0)
					buildPanel.setTPSMPrecompile(options.getPreCompileOpts());
					// Starts as two null slots, so when there are no compile options the compile
					// and test fields are set to null.
					String[] tmp = new String[2];
				
				if (options.getCompileOpts() != null && options.getCompileOpts().length() > 0)
					tmp = Utility.getOptionParts(options.getCompileOpts());
				
				buildPanel.setTCompileOpts(tmp[0]);
				buildPanel.setTCompileTestOpts(tmp[1]);
				if (options.getLinkOpts() != null && options.getLinkOpts().length() > 0)
				{
					buildPanel.setTLinkOpts(options.getLinkOpts());
				}
				if (os390Opts.getPrelinkOpts() != null && os390Opts.getPrelinkOpts().length() > 0)
				{
					buildPanel.setTPrelinkOpts(os390Opts.getPrelinkOpts());
				}
				String bindOpts = os390Opts.getBindOpts();
				
				if (os390Opts.getBindOpts() != null && os390Opts.getBindOpts().length() > 0)
				{
					
					// The bind string is split into two parts that fill the two bind fields on the
					// page.
					tmp = Utility.getBindOptsParts(bindOpts);
					buildPanel.setTBindOpts(tmp[0]);
					buildPanel.setTBindOpts1(tmp[1]);
				}
				if (os390Opts.getRunTimeOpts() != null && os390Opts.getRunTimeOpts().length() > 0)
				{
					// Runtime options are split the same way as compile options, into a main part
					// and a test part.
					tmp = Utility.getOptionParts(os390Opts.getRunTimeOpts());
					buildPanel.setRuntimeOpts(tmp[0]);
					buildPanel.setTRuntimeTestOpts(tmp[1]);
				}
				
				if (os390Opts.getPackageOwner() != null)
					buildPanel.set2ndSQLId(os390Opts.getPackageOwner());
				
			}
			else if ((os == 1 && isJAVASP))
            {
                // Reached only for Java routines with os 1, because SQL routines with os 1 take
                // the branch above.
                String s1 = os390Opts.getBuildSchema();
                String s2 = os390Opts.getBuildName();
                if(s2 != null)
                {
                    if (s1 != null && !s1.trim().equals(""))
                    {
                        buildPanel.selectOrAddItem(s1 + "." +s2);
                    }
                    else
                    {
                        buildPanel.selectOrAddItem(s2);
                    }
                }
				if (os390Opts.getBuildOwner() != null)
					buildPanel.setBuildOwner(os390Opts.getBuildOwner());
				if (options.getCompileOpts() != null)
				{
				    String[] tmp = null;
					tmp = Utility.getOptionParts(options.getCompileOpts());
					buildPanel.setTCompileOpts(tmp[0]);
					buildPanel.setTCompileTestOpts(tmp[1]);
				}
				if(os390Opts.getBindOpts() != null)
				{
					String tmp[] = null;
					tmp = Utility.getBindOptsParts(os390Opts.getBindOpts());
					buildPanel.setTBindOpts(tmp[0]);
					buildPanel.setTBindOpts1(tmp[1]);
				}
				if (os390Opts.getPackageOwner() != null)
					buildPanel.set2ndSQLId(os390Opts.getPackageOwner());
				// The verbose flag is copied only for DB2 version 7 or later.
				if (db2Version.getVersion() >= 7)
					buildPanel.setVerboseBuild(os390Opts.isVerbose());

				// add root package.
			 	if (db2Version.isDB390() && db2Version.getVersion() >= 8 && isJAVASP)
			 	{
					// set whether "Build using" should be checked
					
					boolean loadRootClass = ((RLRoutine) theSP).getRoutineType() == 9;
					// Build using is unchecked for routine type 9 or when no build name is stored;
					// an SQLJ routine then gets an editable root package field filled from its
					// source's package name.
					if (loadRootClass || os390Opts.getBuildName() == null ||
						os390Opts.getBuildName().equals(""))
					{
						buildPanel.setBuildUsing(false);
						
						if (isSQLJ())
						{
							String tempRootcm = source.getDb2PackageName();
							if (tempRootcm != null)
								buildPanel.setTRootPackage(tempRootcm);
							buildPanel.enableTRootPackage();
						}
					}
					else
					{
						// When a build name is present, the root package field is disabled for
						// SQLJ routines.
						buildPanel.setBuildUsing(true);
						
						if (isSQLJ())
							buildPanel.disableTRootPackage();
					}
				}
			}
			else if (os == 3 && db2Version.getVersion() >= 8)
			{
				// For os 3 on version 8 or later, only SQLJ routines have the root package field
				// filled and enabled.
				if (isSQLJ())
				{
					String tempRootcm = source.getDb2PackageName();
					if (tempRootcm != null)
						buildPanel.setTRootPackage(tempRootcm);
					buildPanel.enableTRootPackage();
				}
			}
		}
	}
}
