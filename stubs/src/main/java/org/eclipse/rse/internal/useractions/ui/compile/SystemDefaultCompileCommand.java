/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

/**
 * A compile command supplied by default: its command name, the source types it compiles, the parameters added
 * after the name and the job environment it runs in.
 */
public class SystemDefaultCompileCommand
{
    protected String name;
    protected String addlParms;
    protected String[] srcTypes = new String[0];
    protected String jobEnv;

    public SystemDefaultCompileCommand(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setSourceTypes(String[] types)
    {
        srcTypes = types;
    }

    public void setSourceType(String type)
    {
        srcTypes = new String[] { type };
    }

    public String[] getSourceTypes()
    {
        return srcTypes;
    }

    /** Whether this command compiles the source type (case-insensitive). */
    public boolean appliesToSourceType(String type)
    {
        for (String t : srcTypes)
            if (t.equalsIgnoreCase(type))
                return true;
        return false;
    }

    public void setAdditionalParameters(String parms)
    {
        addlParms = parms;
    }

    public String getAdditionalParameters()
    {
        return addlParms;
    }

    public void setJobEnvironment(String env)
    {
        jobEnv = env;
    }

    public String getJobEnvironment()
    {
        return jobEnv;
    }

    /** The command as run: its name followed by the additional parameters. */
    public String getCommandWithParameters()
    {
        return addlParms == null ? name : name + " " + addlParms; //$NON-NLS-1$
    }
}
