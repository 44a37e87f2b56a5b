package com.ibm.etools.systems.projects.core.model;

/**
 * Constants to define constants for the remote project preference storage used
 * by the IRemoteProjectPreferenceManager instance.
 */
public interface IRemoteProjectPreferenceConstants
{
    /**
     * Preference ID constant.
     */
    public static final String ROOT = "com.ibm.etools.systems.projects.core.";

    /**
     * Preference key for prompting for the remote deletion prompt.
     */
    public static final String PREFERENCE_PROMPT_FOR_REMOTE_DELETE =
        "com.ibm.etools.systems.projects.core.prompt_for_remote_delete";

    /**
     * Default value for PREFERENCE_PROMPT_FOR_REMOTE_DELETE key.
     */
    public static final boolean DEFAULT_PREFERENCE_PROMPT_FOR_REMOTE_DELETE = true;

    /**
     * Preference key for specifying that remote resources are to be deleted
     * when the local resource is deleted.
     */
    public static final String PREFERENCE_DELETE_REMOTE_ON_LOCAL_DELETE =
        "com.ibm.etools.systems.projects.core.delete_remote_on_local_delete";

    /**
     * Default value for PREFERENCE_DELETE_REMOTE_ON_LOCAL_DELETE key.
     */
    public static final boolean DEFAULT_PREFERENCE_DELETE_REMOTE_ON_LOCAL_DELETE = true;

    /**
     * Preference key for specifying that prompting for a new remote context
     * will occur when a local project is being converted to a remote project.
     */
    public static final String PREFERENCE_PROMPT_FOR_CONNECT =
        "com.ibm.etools.systems.projects.core.prompt_for_connect";

    /**
     * Default value for PREFERENCE_PROMPT_FOR_CONNECT key.
     */
    public static final boolean DEFAULT_PREFERENCE_PROMPT_FOR_CONNECT = true;

    /**
     * Preference key for defining the default action when switching contexts.
     */
    public static final String PREFERENCE_SWITCH_CONTEXT_ON_CONTEXT_CREATION =
        "com.ibm.etools.systems.projects.core.switch_context_on_context_creation";

    /**
     * Default value for PREFERENCE_SWITCH_CONTEXT_ON_CONTEXT_CREATION key.
     */
    public static final boolean DEFAULT_PREFERENCE_SWITCH_CONTEXT_ON_CONTEXT_CREATION = false;
}
