// Stand-in for outside code: the Web Tools XML schema editor plug-in class (org.eclipse.wst.xsd.ui, which no registry serves): its shared instance and its default-page preference, kept in the plug-in's instance-scope preferences. Only the members callers use.
package org.eclipse.wst.xsd.ui.internal.editor;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class XSDEditorPlugin {

	public static final String PLUGIN_ID = "org.eclipse.wst.xsd.ui"; //$NON-NLS-1$

	/** Preference naming the page the XSD editor opens on. */
	public static String DEFAULT_PAGE = "org.eclipse.wst.xsd.ui.internal.defaultPage"; //$NON-NLS-1$
	public static String DESIGN_PAGE = "org.eclipse.wst.xsd.ui.internal.designPage"; //$NON-NLS-1$
	public static String SOURCE_PAGE = "org.eclipse.wst.xsd.ui.internal.sourcePage"; //$NON-NLS-1$

	private static final XSDEditorPlugin plugin = new XSDEditorPlugin();

	private IPreferenceStore store;

	public static XSDEditorPlugin getPlugin() {
		return plugin;
	}

	public static XSDEditorPlugin getDefault() {
		return plugin;
	}

	public synchronized IPreferenceStore getPreferenceStore() {
		if (store == null) {
			store = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
			store.setDefault(DEFAULT_PAGE, DESIGN_PAGE);
		}
		return store;
	}

	public void setSourcePageAsDefault() {
		getPreferenceStore().setValue(DEFAULT_PAGE, SOURCE_PAGE);
	}

	public void setDesignPageAsDefault() {
		getPreferenceStore().setValue(DEFAULT_PAGE, DESIGN_PAGE);
	}

	/** The page the editor turns to when first opened. */
	public String getDefaultPage() {
		return getPreferenceStore().getString(DEFAULT_PAGE);
	}
}
