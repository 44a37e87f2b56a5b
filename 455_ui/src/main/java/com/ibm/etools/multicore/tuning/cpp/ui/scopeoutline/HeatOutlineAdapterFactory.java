/*
 * Supplies two adapters: a scope outline page for a CDT C editor, and the language keyword
 * provider for a performance editor. For keywords it takes the file name from the editor input's
 * path. It also uses the project of the tuning session whose activity matches the input's data
 * context ID. From these it gets a content type, then a CDT language, and adapts that language.
 * Any failed lookup, or an unhandled pairing of adapter type and object, ends in null.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlinePage;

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

public class HeatOutlineAdapterFactory implements IAdapterFactory {

	private static final Class<?>[] ADAPTER_LIST = new Class[] { IHeatOutlinePage.class, ICLanguageKeywords.class };
	
	@Override
	public Class[] getAdapterList() {
		return ADAPTER_LIST;
	}
	
	@Override
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (IHeatOutlinePage.class.equals(adapterType) && adaptableObject instanceof CEditor) {
			// A new page is built on every request; nothing is cached here.
			IHeatOutlinePage outlinePage = new ScopeOutlinePage((CEditor)adaptableObject);
			return outlinePage;
		}
		
		if (ICLanguageKeywords.class.equals(adapterType) && adaptableObject instanceof PerformanceEditor) {
			PerformanceEditor editor = (PerformanceEditor)adaptableObject;
			IPerformanceEditorInput editorInput = editor.getEditorInput();
			
			// Only the last path segment is used, so the content type is resolved from the file
			// name alone.
			String fileName = new Path(editorInput.getPath()).lastSegment();
			// Stays null when the ID maps to no activity, and is passed on to the content type
			// lookup as null.
			IProject project = null;
			UUID id = editorInput.getDataContextId();
			Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(id);
			if (activity != null) {
				project = activity.getSession().getProject();
			}
			IContentType contentType = CCorePlugin.getContentType(project, fileName);
			
			if (contentType != null) {
				ILanguage language = LanguageManager.getInstance().getLanguage(contentType);
				if (language != null) {
					return language.getAdapter(ICLanguageKeywords.class);
				}
			}
		}
		
		return null;
	}
}
