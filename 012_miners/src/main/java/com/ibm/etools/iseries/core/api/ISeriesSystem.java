package com.ibm.etools.iseries.core.api;

import com.ibm.as400.access.AS400;

/**
 * The IBM i system of a connection: its release.
 */
public class ISeriesSystem
{
    private final AS400 system;
    private boolean suppressSignonPrompt;

    ISeriesSystem(AS400 system)
    {
        this.system = system;
    }

    /**
     * The system's version, release and modification (AS400.generateVRM form); 0 when it can't be
     * read (the system is not reachable).
     */
    public int getVRM()
    {
        try
        {
            return system.getVRM();
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /** Whether sign-on prompts for this system are suppressed (the toolbox shows no sign-on dialog). */
    public boolean isSuppressSignonPrompt()
    {
        return suppressSignonPrompt;
    }

    public void setSuppressSignonPrompt(boolean suppress)
    {
        suppressSignonPrompt = suppress;
        system.setGuiAvailable(!suppress);
    }
}
