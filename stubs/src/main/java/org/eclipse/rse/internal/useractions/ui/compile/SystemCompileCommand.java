/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

/** One compile command of a compile type: its label, the supplied (default) string, the user's current string and its job environment. */
public class SystemCompileCommand
{
    private SystemCompileType parentType;
    private String label;
    private String defaultString;
    private String currentString;
    private String jobEnvironment;

    public SystemCompileCommand(SystemCompileType parentType, String label, String defaultString, String currentString)
    {
        this.parentType = parentType;
        this.label = label;
        this.defaultString = defaultString;
        this.currentString = currentString;
    }

    public SystemCompileType getParentType() { return parentType; }
    public void setParentType(SystemCompileType type) { parentType = type; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getDefaultString() { return defaultString; }
    public void setDefaultString(String s) { defaultString = s; }
    /** The string as the user changed it; the default string while unchanged. */
    public String getCurrentString() { return currentString != null ? currentString : defaultString; }
    public void setCurrentString(String s) { currentString = s; }
    public String getJobEnvironment() { return jobEnvironment; }
    public void setJobEnvironment(String env) { jobEnvironment = env; }
    public String toString() { return label; }
}
