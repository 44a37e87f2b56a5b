/*
 * Supplies the performance editor with its Java-specific parts: a JDT source viewer configuration
 * and a Java title icon, which Activator loads from this plug-in and caches. The document
 * provider, outline page and VCR handler hooks each return null. Each method works alone: no
 * method depends on another, none needs a particular call order, and the class holds no state
 * beyond the icon path constant.
 */
package com.ibm.etools.multicore.tuning.java.ui.source;

import com.ibm.etools.multicore.tuning.java.Activator;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.IVCRHandler;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;

import org.eclipse.jdt.internal.ui.text.SimpleJavaSourceViewerConfiguration;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Configuration class for Java functions.  Provides the Java source viewer configuration and title image.
 */
public class JavaPerformanceEditorConfiguration implements
		IPerformanceEditorConfiguration {

	// Location of performance viewer editor Java icon
	public static final String ICON_PERFORMANCE_EDITOR_JAVA = "icons/view16/source_viewer_java.gif"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration#getSourceViewerConfiguration(com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor)
	 */
	@SuppressWarnings("restriction")
	public SourceViewerConfiguration getSourceViewerConfiguration(
			PerformanceEditor cppEditor) {

		// A new configuration is built on each call from JDT's shared colour manager and Java
		// preference store. The null argument is the text editor, which is left out here. The
		// partitioning name has to match the one used to partition the shown document, or the Java
		// partition types will not be found. The class sits in a JDT internal package, so its
		// restriction warning is suppressed.
		return new SimpleJavaSourceViewerConfiguration(JavaUI.getColorManager(),
				PreferenceConstants.getPreferenceStore(), null, "___java_partitioning", false ); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration#getDocumentProvider(com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor)
	 */
	public IDocumentProvider getDocumentProvider(PerformanceEditor cppEditor) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration#getOutlinePage(com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor)
	 */
	public IContentOutlinePage getOutlinePage(PerformanceEditor cppEditor) {
		// not implemented
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration#getTitleImage(com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput)
	 */
	public Image getTitleImage(IPerformanceEditorInput peInput) {
		// Activator.getImage keeps the image in the plug-in's image registry under this path, so
		// each later title reuses the same Image. It needs the plug-in to be started, because
		// getDefault returns null before start and after stop.
		return Activator.getImage(ICON_PERFORMANCE_EDITOR_JAVA);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration#getVCRHandler()
	 */
	public IVCRHandler getVCRHandler() {
		// no VCR for java
		return null;
	}

}
