package com.ibm.etools.tiles.pd.vct;

import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

/** Helpers of the Tiles tag visualizers. */
public class TilesVisualizerUtil {

	/**
	 * An IMG element showing the palette icon iconName (such as "tiles/put_pal") of a tag that has no
	 * visual of its own, so that the tag stays visible and selectable.
	 */
	public static Element createHiddenTagIcon(Context context, String iconName) {
		Element element = context.getDocument().createElement("IMG"); //$NON-NLS-1$
		element.setAttribute("alt", iconName); //$NON-NLS-1$
		element.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		TilesPlugin plugin = TilesPlugin.getDefault();
		URL icon = plugin == null ? null : FileLocator.find(plugin.getBundle(), new Path("icons/palette/small16/" + iconName + ".gif"), null); //$NON-NLS-1$ //$NON-NLS-2$
		if (icon != null) {
			try {
				element.setAttribute("src", FileLocator.toFileURL(icon).toString()); //$NON-NLS-1$
			} catch (IOException e) {
				// shown without a picture
			}
		}
		return element;
	}

	/** The workspace file of the page being shown, or null outside the workspace. */
	public static IFile getFile(Context context) {
		String myPath = context.getMyPath();
		if (myPath == null) {
			return null;
		}
		try {
			return WebComponent.getFileForLocation(new FileURL(myPath).getPath());
		} catch (InvalidURLException e) {
			return null;
		}
	}

	/** The web component holding the page being shown, or null. */
	public static IVirtualComponent getComponent(Context context) {
		IFile file = getFile(context);
		return file == null ? null : WebComponent.getComponent(file);
	}
}
