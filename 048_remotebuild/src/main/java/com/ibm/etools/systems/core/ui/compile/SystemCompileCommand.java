package com.ibm.etools.systems.core.ui.compile;

/**
 * A named compile command of a source type, such as "CRTBNDRPG PGM(&O/&N) SRCFILE(&L/&F)
 * SRCMBR(&M) REPLACE(&R)"; its variables are replaced for the object compiled.
 */
public class SystemCompileCommand
{
    private final SystemCompileType parentType;
    private final String label;
    private String currentString;

    public SystemCompileCommand(SystemCompileType parentType, String label, String commandString)
    {
        this.parentType = parentType;
        this.label = label;
        this.currentString = commandString;
    }

    public SystemCompileType getParentType()
    {
        return parentType;
    }

    public String getLabel()
    {
        return label;
    }

    public String getCurrentString()
    {
        return currentString;
    }

    public void setCurrentString(String commandString)
    {
        this.currentString = commandString;
    }

    /** A command run with prompting ("?" before it, or parameters to prompt "??"). */
    public boolean isPromptable()
    {
        return currentString.startsWith("?") || currentString.indexOf("??") >= 0; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** A command that must not be prompted (it has no parameters to prompt). */
    public boolean isNonPromptable()
    {
        return currentString.trim().indexOf(' ') < 0 && !isPromptable();
    }

    /**
     * The command with each variable &X replaced by the substitutor's value for provider; a
     * variable it doesn't know stays as written.
     */
    public String doVariableSubstitution(Object provider, ISystemCompileCommandSubstitutor substitutor)
    {
        StringBuilder result = new StringBuilder();
        String s = currentString;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '&' && i + 1 < s.length() && Character.isLetter(s.charAt(i + 1)))
            {
                String variable = s.substring(i, i + 2);
                String value = substitutor.getSubstitutionValue(variable, provider);
                if (value != null)
                {
                    result.append(value);
                    i++;
                    continue;
                }
            }
            result.append(c);
        }
        return result.toString();
    }

    public String toString()
    {
        return label;
    }
}
