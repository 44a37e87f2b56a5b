package com.ibm.etools.tiles.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.webedit.common.WebEditCommonPlugin;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.wizards.TemplateWizardsPlugin;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

/**
 * Activator of the web page editor bundle. The family's plug-ins (Tiles, the editor common
 * plug-in, the web tools common plug-in, Page Designer, the web editing core, page templates) are built as one bundle, so each of their plug-in
 * classes is started here with this bundle's context: their shared instances, preference
 * stores, dialog settings and logs then all work, as each did when it was a bundle of its own.
 */
public class WebPageEditorActivator implements BundleActivator {

	private final List<Plugin> started = new ArrayList<Plugin>();

	public void start(BundleContext context) throws Exception {
		start(new TilesPlugin(), context);
		start(new WebEditCommonPlugin(), context);
		start(new WebToolsWebEditCommonPlugin(), context);
		start(new WebEditPlugin(), context);
		start(new WebEditCorePlugin(), context);
		start(new com.ibm.etools.webedit.viewer.WebEditViewerPlugin(), context);
		start(new TemplatePlugin(), context);
		start(new TemplateWizardsPlugin(), context);
	}

	private void start(Plugin plugin, BundleContext context) throws Exception {
		plugin.start(context);
		started.add(0, plugin);
	}

	public void stop(BundleContext context) throws Exception {
		Exception first = null;
		for (Plugin plugin : started) {
			try {
				plugin.stop(context);
			} catch (Exception e) {
				if (first == null)
					first = e;
			}
		}
		started.clear();
		if (first != null)
			throw first;
	}
}
