package com.ibm.etools.systems.editor.actions;

/**
 * Menu and toolbar group IDs for the source editor's actions; contributions use these strings to
 * choose where their items appear.
 */
public interface ISourceMenuGroups {
	public static final String copyright = "(c) Copyright Example Vendor 2006."; //$NON-NLS-1$


    /**
     * Create
     */
    public static final String GROUP_NEW = "group.new"; //$NON-NLS-1$


    /**
     * Run commands
     */
    public static final String GROUP_PROMPT = "group.prompt"; //$NON-NLS-1$


    /**
     * Run commands
     */
    public static final String GROUP_SYNTAX = "group.syntax"; //$NON-NLS-1$


    /**
     * Run commands
     */
    public static final String GROUP_VERIFY = "group.verify"; //$NON-NLS-1$


    /**
     * Add "by language" items here
     */
    public static final String GROUP_LANG = "group.lang"; //$NON-NLS-1$


    /**
     * Provide help to user
     */
    public static final String GROUP_HELP = "group.help"; //$NON-NLS-1$

    /**
     * Add common or frequently used commands here
     */
    public static final String GROUP_COMMON = "group.common"; //$NON-NLS-1$


    /**
     * Add most other commands here
     */
    public static final String GROUP_ADDITIONS = "group.additions"; //$NON-NLS-1$

    /**
     * Add compile & run actions here
     */
    public static final String TOOLBAR_GROUP_COMPILE = "group.compile"; //$NON-NLS-1$
}
