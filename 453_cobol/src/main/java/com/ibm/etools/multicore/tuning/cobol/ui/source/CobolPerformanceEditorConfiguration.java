/*
 * Supplies the COBOL parts of the performance editor: a COBOL source viewer configuration, the
 * heat outline page and the title icon. The document provider and VCR handler are returned as
 * null.
 */
package com.ibm.etools.multicore.tuning.cobol.ui.source;

import com.ibm.etools.multicore.tuning.cobol.Activator;
import com.ibm.etools.multicore.tuning.cobol.ui.outline.CobolHeatOutlinePage;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.IVCRHandler;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;
import com.ibm.systemz.cobol.editor.jface.editor.SimpleCobolSourceViewerConfiguration;
import com.ibm.systemz.common.jface.editor.ColorManager;

import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class CobolPerformanceEditorConfiguration implements IPerformanceEditorConfiguration {

	/** Path of the icon used as the title image of the COBOL performance editor */
	public static final String ICON_PERFORMANCE_EDITOR_COBOL = "icons/view16/source_viewer_cbl.gif"; //$NON-NLS-1$
	
	public SourceViewerConfiguration getSourceViewerConfiguration(PerformanceEditor editor) {
		// Each call creates a fresh ColorManager for the new configuration.
		return new SimpleCobolSourceViewerConfiguration(new ColorManager());
	}

	public IDocumentProvider getDocumentProvider(PerformanceEditor editor) {
		return null;
	}
	
	public IContentOutlinePage getOutlinePage(PerformanceEditor editor) {
		// Each call builds a new outline page, which parses the document once its control is
		// created.
		return new CobolHeatOutlinePage(editor);
	}

	public Image getTitleImage(IPerformanceEditorInput peInput){
		// Goes through the plug-in's image registry, so all editors share one cached Image for
		// this icon, and the plug-in must be started.
		return Activator.getImage(ICON_PERFORMANCE_EDITOR_COBOL);
	}

	public IVCRHandler getVCRHandler() {
		return null;
	}
}
