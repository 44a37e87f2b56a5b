/*
 * A menu entry for one compile command of a compile type. Its label and tooltip come from the
 * command, and its icon is the shared compile icon from the systems plugin. Running it makes the
 * command the type's last used one, writes the type's parent profile to disk and records that
 * profile's name as the last used profile. The checked state is set once, in the constructor; run
 * does not change it.
 */
package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.remotebuild.util.CompileCommandUtil;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.compile.SystemCompileCommand;
import com.ibm.etools.systems.core.ui.compile.SystemCompileProfile;
import com.ibm.etools.systems.core.ui.compile.SystemCompileType;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action that selects a compile command.
 */
public class SelectCompileCommandAction extends ResourceAction {

    public static final String copyright = "(c) Copyright Acme Software 2003."; //$NON-NLS-1$
	/**
	 * The command this entry shows and selects. getText, getToolTipText and run all dereference
	 * it, so it must not be null.
	 */
	private SystemCompileCommand command;
	private SystemCompileType type;
    
    /**
     * Constructs an action for the given compile command.
     */
    public SelectCompileCommandAction(SystemCompileCommand command, SystemCompileType type,  boolean isChecked) {
    	this.command = command;
    	this.type = type;
    	setChecked(isChecked);
    }
    
    public String getText() {
    	return command.getLabel();
    }
    
	public String getToolTipText() {
		// The tooltip shows the command's current string rather than its label.
		return command.getCurrentString();
	}
	
    public ImageDescriptor getImageDescriptor() {
    	ImageDescriptor imageDescriptor = SystemPlugin.getDefault().getImageDescriptor("com.ibm.etools.systems.compileIcon"); //$NON-NLS-1$
    	return imageDescriptor;
    }

    public void run() {
        type.setLastUsedCompileCommand(command);
        SystemCompileProfile profile = type.getParentProfile();
        // Saves the profile so that the last-used change made above is stored, not only held in
        // the in-memory profile.
        profile.writeToDisk();
        String profileName = profile.getProfileName();
        CompileCommandUtil.setLastUsedProfileName(profileName);
    }
  
}
