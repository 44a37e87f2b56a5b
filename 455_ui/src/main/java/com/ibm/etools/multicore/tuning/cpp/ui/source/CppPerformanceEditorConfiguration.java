/*
 * Supplies the C/C++ pieces a performance source editor needs: outline page, source viewer
 * configuration, VCR handler, document provider and title icon. Most getters build a new object
 * per call, several around the given editor, while the document provider is the shared one from
 * the CDT UI plugin. The icon choice asks CDT for the content type of the input file's name.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.source;

import com.ibm.etools.multicore.tuning.cpp.ui.Activator;
import com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline.ScopeOutlinePage;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.IVCRHandler;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Collects together all the relevant components/configuration for the source editor
 *
 */
public class CppPerformanceEditorConfiguration implements
		IPerformanceEditorConfiguration {
	
	public static final String ICON_PERFORMANCE_EDITOR_C = "icons/view16/source_viewer_c.gif"; //$NON-NLS-1$
	public static final String ICON_PERFORMANCE_EDITOR_H = "icons/view16/source_viewer_h.gif"; //$NON-NLS-1$
	
	public IContentOutlinePage getOutlinePage(PerformanceEditor controller) {
		return new ScopeOutlinePage(controller);
	}
	
	  /**
     * Returns whether or not the input's source file is a header file.  If the path of the
     * source file is unknown we return false.
     */
    private boolean isHeader(IPerformanceEditorInput input) {
        	// Stays null when the path is unknown, which makes the method answer false.
        	IContentType contentType = null;
        	try {
        		IStorage storage = input.getStorage();
        		IPath path = storage.getFullPath();
        		if (path != null) {
        			// Only the last path segment is passed, so the type is judged from the file
        			// name alone.
        			contentType = CCorePlugin.getContentType(path.lastSegment());
        		}
        	} catch (CoreException e) {
        		// default to normal icon
        		Activator.logError(e.getMessage(), e);
        	}
            if (contentType == null)
                return false;
            String id = contentType.getId();
            // Only the CDT C and C++ header content type ids count as headers; any other
            // recognised type returns false.
            if (!"org.eclipse.cdt.core.cHeader".equals(id) && !"org.eclipse.cdt.core.cxxHeader".equals(id)) {
            	return false;
            }
            return true;
    }

	public Image getTitleImage(IPerformanceEditorInput input) {
		// A header input gets the header icon and every other input, including ones whose type is
		// unknown, gets the C icon.
		String name = isHeader(input) ? ICON_PERFORMANCE_EDITOR_H : ICON_PERFORMANCE_EDITOR_C;
		return Activator.getImage(name);
	}
	
	public SourceViewerConfiguration getSourceViewerConfiguration(PerformanceEditor controller) {
		return new CppPerformanceSourceViewerConfiguration(controller);
	}

	public IVCRHandler getVCRHandler() {
		return new CppVCRHandler();
	}

	public IDocumentProvider getDocumentProvider(PerformanceEditor controller) {
		// The controller is not used; every editor gets the same shared provider.
		return CUIPlugin.getDefault().getDocumentProvider();
	}
	
}
