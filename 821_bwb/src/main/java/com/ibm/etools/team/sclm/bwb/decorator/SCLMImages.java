package com.ibm.etools.team.sclm.bwb.decorator;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * The images of the SCLM views and decorations, by number, from this plug-in's icons folder, and
 * the workbench's shared images by their ISharedImages names.
 */
public class SCLMImages {

	public static final int MEMBER_AVAILABLE = 0;
	public static final int MEMBER_LOCKED = 1;
	public static final int FAILED = 2;
	public static final int VERSION = 3;
	public static final int SCLM = 4;
	public static final int IDE = 5;
	public static final int LOG = 6;
	public static final int GROUP = 7;
	public static final int TYPE = 8;
	public static final int POPULATE = 9;
	public static final int PROJECT = 10;
	public static final int FILTER = 11;
	public static final int MEMBER_VERSION = 12;
	public static final int REPORT = 13;
	public static final int REFRESH = 14;
	public static final int CLEAR = 15;

	/** The icon file of each image number, under icons/. */
	private static final String[] FILES = { "full/obj16/member.gif", "full/ovr16/locked_ovr.gif", //$NON-NLS-1$ //$NON-NLS-2$
			"full/ovr16/error_ovr.gif", "full/obj16/version.gif", "full/elcl16/sclm.gif", "full/elcl16/ide.gif", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"full/elcl16/log.gif", "full/obj16/group.gif", "full/obj16/type.gif", "full/elcl16/populate.gif", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"full/obj16/project.gif", "full/obj16/filter.gif", "full/obj16/member_version.gif", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"full/elcl16/report.gif", "full/elcl16/refresh.gif", "full/elcl16/clear.gif" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private static ImageRegistry registry;

	private static synchronized ImageRegistry getRegistry() {
		if (registry == null) {
			registry = new ImageRegistry(SCLMTeamPlugin.getDisplay());
		}
		return registry;
	}

	/** The image of a number (see the constants); the missing-image descriptor for an unknown one. */
	public static ImageDescriptor getImage(int id) {
		if (id < 0 || id >= FILES.length) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
		ImageRegistry reg = getRegistry();
		String key = String.valueOf(id);
		ImageDescriptor descriptor = reg.getDescriptor(key);
		if (descriptor == null) {
			descriptor = createDescriptor(FILES[id]);
			reg.put(key, descriptor);
		}
		return descriptor;
	}

	/** The image with the overlay of a number drawn at its bottom right. */
	public static Image getMergedImage(Image base, int overlayId) {
		String key = base.hashCode() + "+" + overlayId; //$NON-NLS-1$
		ImageRegistry reg = getRegistry();
		Image merged = reg.get(key);
		if (merged == null) {
			reg.put(key, new DecorationOverlayIcon(base, getImage(overlayId), IDecoration.BOTTOM_RIGHT));
			merged = reg.get(key);
		}
		return merged;
	}

	/** A workbench shared image by its ISharedImages (or IDE.SharedImages) name. */
	public static Image getSharedImage(String name) {
		return PlatformUI.getWorkbench().getSharedImages().getImage(name);
	}

	private static ImageDescriptor createDescriptor(String file) {
		Bundle bundle = Platform.getBundle(SCLMTeamConstants.SCLM_TEAM_PLUGINID);
		URL url = bundle == null ? null : FileLocator.find(bundle, new Path("icons/" + file), null); //$NON-NLS-1$
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}
}
