/*
 * Stand-in for Eclipse Web Tools server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.internal.actions;

/** Keys of the preset map a Run on Server action is given. */
public class RunOnServerActionDelegate {
	/** The launchable adapter (ILaunchableAdapter) to use instead of asking. */
	public static final String ROS_LAUNCHABLE = "launchable"; //$NON-NLS-1$
	/** The client (IClient) to use instead of asking. */
	public static final String ROS_CLIENT = "client"; //$NON-NLS-1$
}
