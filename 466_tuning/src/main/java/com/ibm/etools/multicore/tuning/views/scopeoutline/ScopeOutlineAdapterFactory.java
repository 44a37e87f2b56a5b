/*
 * Lets the platform adapt a C editor to a scope outline page and a performance editor to the C
 * language keywords of its file. getAdapterList advertises both adapter types, and getAdapter
 * checks the requested type together with the object's class. For a CEditor it builds a
 * ScopeOutlinePage. For a performance editor it finds the file's content type, using the project
 * of the activity behind the editor input when there is one, and asks the matching CDT language
 * for its keyword adapter. Any other pairing, or a missing content type or language, yields null.
 */
package com.ibm.etools.multicore.tuning.views.scopeoutline;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;

import java.util.UUID;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.ICLanguageKeywords;
import org.eclipse.cdt.core.model.ILanguage;
import org.eclipse.cdt.core.model.LanguageManager;
import org.eclipse.cdt.internal.ui.editor.CEditor;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.content.IContentType;

/**
 * AdapterFactory used for adapting CEditors with ScopeOutlineView capability
 */
public class ScopeOutlineAdapterFactory implements IAdapterFactory {

	/**
	 * The platform uses this list to decide which adapter requests reach this factory; getAdapter
	 * answers only these two types.
	 */
	private final static Class<?>[] ADAPTER_LIST= new Class[] { IScopeOutlinePage.class, ICLanguageKeywords.class } ;

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	@Override
	public Class[] getAdapterList() {
		return ADAPTER_LIST;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	@Override
	public Object getAdapter(final Object adaptableObject, final Class adapterType) {
		IScopeOutlinePage outlinePage= null;

		if(IScopeOutlinePage.class.equals(adapterType) && (adaptableObject instanceof CEditor)) {
			final CEditor editor= (CEditor)adaptableObject;

			// A new page is built on every request; nothing here caches or reuses pages.
			outlinePage = new ScopeOutlinePage(editor);

			return outlinePage;
		}

		if(ICLanguageKeywords.class.equals(adapterType) && (adaptableObject instanceof PerformanceEditor)) {
			final PerformanceEditor editor= (PerformanceEditor)adaptableObject;

			final IPerformanceEditorInput input = editor.getEditorInput();

			// Only the last path segment is used, so the content type is found from the file name
			// alone.
			final String fileName = new Path(input.getPath()).lastSegment();

			IProject project = null;
			// If no activity matches the input's data context id, project stays null and the
			// content type lookup runs without a project.
			final UUID id = input.getDataContextId();
			final Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(id);
			if(activity != null)
				project = activity.getSession().getProject();

			final IContentType contentType = CCorePlugin.getContentType(project, fileName);

			if(contentType != null) {
				final ILanguage language = LanguageManager.getInstance().getLanguage(contentType);

				if(language != null) {
					return language.getAdapter(ICLanguageKeywords.class);
				}
			}
		}

		return null;
	}
}
