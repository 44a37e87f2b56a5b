package org.eclipse.cdt.ui;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.editors.text.TextFileDocumentProvider;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.eclipse.ui.texteditor.IDocumentProvider;

/* Stand-in for the C/C++ tools' UI plug-in (CDT): only the members the tuning views call. */
public class CUIPlugin {
	public static final String PLUGIN_ID = "org.eclipse.cdt.ui"; //$NON-NLS-1$
	private static final CUIPlugin INSTANCE = new CUIPlugin();
	private IPreferenceStore store;
	private IDocumentProvider documentProvider;

	public static CUIPlugin getDefault() {
		return INSTANCE;
	}

	/** The C/C++ UI preferences (instance scope of org.eclipse.cdt.ui). */
	public synchronized IPreferenceStore getPreferenceStore() {
		if (store == null) {
			store = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
		}
		return store;
	}

	/** The preferences C/C++ viewers read: the C/C++ UI store, then the text editors' store. */
	public IPreferenceStore getCombinedPreferenceStore() {
		return new org.eclipse.ui.texteditor.ChainedPreferenceStore(new IPreferenceStore[] { getPreferenceStore(),
				org.eclipse.ui.editors.text.EditorsUI.getPreferenceStore() });
	}

	/** A shared provider of file documents (no C/C++ working copies here). */
	public synchronized IDocumentProvider getDocumentProvider() {
		if (documentProvider == null) {
			documentProvider = new TextFileDocumentProvider();
		}
		return documentProvider;
	}

	public IWorkingCopyManager getWorkingCopyManager() {
		return new IWorkingCopyManager() {
			public org.eclipse.cdt.core.model.IWorkingCopy getWorkingCopy(org.eclipse.ui.IEditorInput input) {
				return null; // no C/C++ model: callers read the editor's document instead
			}
		};
	}
}
