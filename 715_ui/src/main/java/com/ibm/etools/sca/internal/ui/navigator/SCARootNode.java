/*
 * Represents the SCA content node shown under a project in the navigator. The project it is built
 * with serves as both its parent and its project. Its label comes from the localized messages. Its
 * icon is registered once in the plug-in image registry when the class loads and is then looked up
 * by key.
 */
package com.ibm.etools.sca.internal.ui.navigator;

import com.ibm.etools.sca.internal.ui.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The SCARootNode representing a SCA Content node
 * 
 * 
 */
public final class SCARootNode extends PlatformObject implements ISCANode {

	private static final String SCA_NODE_IMG = "SCA_NODE_IMG";

	/** The image registry */
	private static ImageRegistry imageRegistry = Activator.getDefault().getImageRegistry();

	private static final String SCA_NODE_GIF = "icons/sca_node.gif";
	static {
		// Runs once at class load, so the icon is registered under its key before any getImage
		// call looks it up.
		ImageDescriptor imageDescriptor = Activator.getImageDescriptor(SCA_NODE_GIF);
        imageRegistry.put(SCA_NODE_IMG, imageDescriptor);
	}

	private IProject parent = null;

	/**
	 * @param parent
	 *            The parent
	 */

	public SCARootNode(IProject parent) {
		super();

		this.parent = parent;
	}

	/**
	 * @see ISCANode#getParent()
	 */
	public Object getParent() {
		return parent;
	}

	/**
	 * @see ISCANode#getProject()
	 */
	public IProject getProject() {
		return parent;
	}

	/**
	 * @see ISCANode#getImage()
	 */
	public Image getImage() {
		return imageRegistry.get(SCA_NODE_IMG);
	}

	/**
	 * @see ISCANode#getText()
	 */
	public String getText() {
		return NavigatorMessages.SCA_CONTENT;
	}

	/**
	 * @see ISCANode#allowPaste()
	 */
	public boolean allowPaste() {
		// Always accepts paste, so this content node is always a paste target.
		return true;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getProject() + " [SCA Content]";
	}
}
