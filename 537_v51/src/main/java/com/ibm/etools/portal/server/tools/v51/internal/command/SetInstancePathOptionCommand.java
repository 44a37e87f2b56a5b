/*
 * Undoable command that swaps a test server instance's integer Java library path option, saving
 * the prior option in execute for undo to restore.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for changing the Java library path option
 *
 */ 
public class SetInstancePathOptionCommand extends InstanceCommand {

	protected int pathOption;
	protected int oldPathOption;

	public SetInstancePathOptionCommand(WASTestServer instance, int newPathOption) {
		// The label resource takes no argument, so the label does not vary with the chosen option.
		super(instance, WebSphereCorePlugin.getResourceStr("L-SetUnitTestInstancePathOptionCommandDescription")); //$NON-NLS-1$
		pathOption = newPathOption;
	}

	public void execute() {
		oldPathOption = instance.getJavaLibraryPathOption();
		instance.setJavaLibraryPathOption(pathOption);
	}

	/**
	 * Returns the same resource text the constructor passed as the label.
	 */
	public String getLabel() {
		return WebSphereCorePlugin.getResourceStr("L-SetUnitTestInstancePathOptionCommandDescription"); //$NON-NLS-1$
	}

	public void undo() {
		instance.setJavaLibraryPathOption(oldPathOption);
	}
}
