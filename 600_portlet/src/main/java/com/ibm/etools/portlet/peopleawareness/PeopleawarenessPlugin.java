package com.ibm.etools.portlet.peopleawareness;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** The people awareness / person tagging plug-in (written: the part holds its callers only). */
public class PeopleawarenessPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.peopleawareness"; //$NON-NLS-1$

	private static PeopleawarenessPlugin plugin;

	public PeopleawarenessPlugin() {
		plugin = this;
	}

	public static PeopleawarenessPlugin getDefault() {
		return plugin;
	}

	/** The descriptor of icons/&lt;path&gt;.gif in this bundle. */
	public ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + path + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
