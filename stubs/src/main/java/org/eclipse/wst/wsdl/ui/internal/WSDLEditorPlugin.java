// Stand-in for the Web Tools WSDL editor plug-in class (org.eclipse.wst.wsdl.ui, which no registry
// serves): its shared instance, the images of its icons (none here: null) and its default-page
// preference, kept in the plug-in's instance-scope preferences.
package org.eclipse.wst.wsdl.ui.internal;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class WSDLEditorPlugin {

	public static final String PLUGIN_ID = "org.eclipse.wst.wsdl.ui"; //$NON-NLS-1$

	/** Preference naming the page the WSDL editor opens on. */
	public static final String DEFAULT_PAGE = "org.eclipse.wst.wsdl.ui.internal.defaultpage"; //$NON-NLS-1$

	private static final WSDLEditorPlugin INSTANCE = new WSDLEditorPlugin();

	private IPreferenceStore store;

	public static WSDLEditorPlugin getInstance() {
		return INSTANCE;
	}

	/** The WSDL editor's icon of that path; the stand-in has no icons and answers null. */
	public Image getImage(String path) {
		return null;
	}

	public synchronized IPreferenceStore getPreferenceStore() {
		if (store == null) {
			store = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
		}
		return store;
	}

	/** Sets the page the editor opens on. */
	public void setDefaultPage(String page) {
		getPreferenceStore().setValue(DEFAULT_PAGE, page);
	}

	public String getDefaultPage() {
		return getPreferenceStore().getString(DEFAULT_PAGE);
	}
}
