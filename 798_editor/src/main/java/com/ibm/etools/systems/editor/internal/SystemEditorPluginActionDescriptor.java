/*
 * Reads one action element's attributes and at once builds its SystemEditorPluginAction with
 * label, tooltip, help context and icon, keeping the menubar and toolbar paths and the parser name
 * for callers that place the action. The action is created in the constructor, so getAction always
 * returns the same instance for a descriptor.
 */
package com.ibm.etools.systems.editor.internal;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Creates or saves information needed to create an action in the editor.
 */
public class SystemEditorPluginActionDescriptor 
{

	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	private static final String ATT_ID = "id"; //$NON-NLS-1$
	private static final String ATT_LABEL = "label"; //$NON-NLS-1$
	private static final String ATT_MENUBAR_PATH = "menubarPath"; //$NON-NLS-1$
	private static final String ATT_TOOLBAR_PATH = "toolbarPath"; //$NON-NLS-1$
	private static final String ATT_ICON = "icon"; //$NON-NLS-1$
	private static final String ATT_TOOLTIP = "tooltip"; //$NON-NLS-1$
	private static final String ATT_HELP_CONTEXT_ID = "helpContextId"; //$NON-NLS-1$
    private SystemEditorPluginAction action;
    private String menuPath;
    private String id;
    private String pluginId;
    private String menuGroup;
    private String toolbarGroup;
    private String parserName;
    
    public SystemEditorPluginActionDescriptor(IConfigurationElement actionElement, String parserName)
    {
    	this.id = actionElement.getAttribute(ATT_ID);
    	// The contributing plugin id qualifies short help ids and locates the icon.
    	this.pluginId = actionElement.getContributor().getName();
    	this.parserName = parserName;
    	
    	String label = actionElement.getAttribute(ATT_LABEL);
    	String tooltip = actionElement.getAttribute(ATT_TOOLTIP);
    	String helpContextId = actionElement.getAttribute(ATT_HELP_CONTEXT_ID);
    	String mpath = actionElement.getAttribute(ATT_MENUBAR_PATH);
    	String tpath = actionElement.getAttribute(ATT_TOOLBAR_PATH);
    	String icon = actionElement.getAttribute(ATT_ICON);
    	// A toolbarPath being present is passed as includedInToolbar, which lets editorChanged
    	// remove the action from the toolbar of editors whose parser does not match.
    	action = new SystemEditorPluginAction(actionElement, parserName, tpath != null, id, IAction.AS_PUSH_BUTTON);
    	action.setText(label);
    	action.setToolTipText(tooltip);
    	
    	if( helpContextId != null)
    	{
    		String fullID = helpContextId;
	    	// A help id with no dot is prefixed with the plugin id, for example "editHelp" from
	    	// plugin x.y becomes x.y.editHelp; ids with a dot are used unchanged.
	    	if( helpContextId.indexOf(".") == -1) //$NON-NLS-1$
	    		fullID = pluginId + "." + helpContextId; //$NON-NLS-1$
    	    PlatformUI.getWorkbench().getHelpSystem().setHelp(action, fullID);
    	}
        
	    if( icon != null )
	        action.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(pluginId, icon));
        
        // Paths are kept as given and are null when the attribute is absent.
        menuGroup = mpath;
        toolbarGroup = tpath;
    }
	
    /**
	 * @return Returns the action.
	 */
	public SystemEditorPluginAction getAction() {
		return action;
	}
	/**
	 * @return Returns the menuGroup.
	 */
	public String getMenuGroup() {
		return menuGroup;
	}
	/**
	 * @return Returns the menuPath.
	 */
	public String getMenuPath() {
		return menuPath;
	}
	/**
	 * @return Returns the toolbarGroup.
	 */
	public String getToolbarGroup() {
		return toolbarGroup;
	}
	/**
	 * @return Returns the parserName.
	 */
	public String getParserName() {
		return parserName;
	}
}
