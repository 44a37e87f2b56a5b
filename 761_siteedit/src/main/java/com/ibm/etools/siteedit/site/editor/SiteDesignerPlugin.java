package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.gef.palette.DefaultPaletteRoot;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SiteDesignerPlugin extends AbstractUIPlugin {
	private static DefaultPaletteRoot sitePalette;
	private static IPluginDescriptor desc;
	/**
	 * Static singleton, set when the platform constructs the plugin and returned by getDefault().
	 */
	private static SiteDesignerPlugin plugin;

	public SiteDesignerPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		desc = descriptor;
		plugin = this;
	}
	public IPath getInstallTopPath() {
		Path result = null;
		if (desc != null) {
			URL url = null;
			URL installURL = desc.getInstallURL();
			try {
				// A failure to resolve is ignored; the result then stays null, so callers must
				// handle a null path.
				url = Platform.resolve(installURL);
			} catch (IOException e) {
			}
			if (url != null) {
				String file = url.getFile();
				result = new Path(file);
			}
		}
		return result;
	}
	public static SiteDesignerPlugin getDefault() {
		return plugin;
	}
}
