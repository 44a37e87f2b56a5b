/*
 * Provides the single "contributions" folder node shown under a project's SCA root node in the
 * navigator. It takes its project from the root node it is built with, and its label from the
 * message bundle. Its icon is registered once per class load in the plugin's shared image registry
 * and served from there.
 */
package com.ibm.etools.sca.internal.contribution.ui.navigator.node;

import com.ibm.etools.sca.internal.contribution.ui.Activator;
import com.ibm.etools.sca.internal.contribution.ui.navigator.ContributionNavigatorMessages;
import com.ibm.etools.sca.internal.ui.navigator.IContributionNode;
import com.ibm.etools.sca.internal.ui.navigator.SCARootNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ContributionsNode extends PlatformObject implements IContributionNode {

	private static final String CONTRIBUTIONS_NODE_IMG = "CONTRIBUTION_NODE_IMG";
	private static final String CONTRIBUTION_NODE_GIF = "icons/contributions_node.gif";
	/**
	 * The registry belongs to the plugin and disposes of its images, so callers of getImage must
	 * not dispose the returned image.
	 */
	private static ImageRegistry imageRegistry = Activator.getDefault().getImageRegistry();

	static {
		ImageDescriptor imageDescriptor = Activator.getImageDescriptor(CONTRIBUTION_NODE_GIF);
		// The key differs from the one ContributionLabelProvider registers, so the two static
		// blocks do not collide in the shared registry.
		imageRegistry.put(CONTRIBUTIONS_NODE_IMG, imageDescriptor);
	}

	private SCARootNode root;
	
	public ContributionsNode(SCARootNode root) {
		this.root = root;
	}
	
	public Object getParent() {
		return root;
	}

	public IProject getProject() {
		return root.getProject();
	}

	public Image getImage() {
		return imageRegistry.get(CONTRIBUTIONS_NODE_IMG);
	}

	public String getText() {
		return ContributionNavigatorMessages.CONTRIBUTIONS_NODE;
	}

	/**
	 * Lets the navigator offer paste on this node; ContributionPasteAssistant then decides which
	 * files are accepted.
	 */
	public boolean allowPaste() {
		return true;
	}

	public String toString() {
		// Prints as the project followed by " [contributions]".
		return getProject()+" [contributions]";
	}
}
