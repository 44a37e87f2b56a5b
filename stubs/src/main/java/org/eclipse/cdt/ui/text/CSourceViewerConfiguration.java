package org.eclipse.cdt.ui.text;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;
import org.eclipse.ui.texteditor.ITextEditor;

/*
 * Stand-in for the C/C++ tools' UI (CDT): the source viewer configuration of C/C++ text. Without the C/C++
 * scanners it is the platform's text configuration on the C partitioning.
 */
public class CSourceViewerConfiguration extends TextSourceViewerConfiguration {
	private final IColorManager colorManager;
	private final ITextEditor editor;
	private final String partitioning;

	public CSourceViewerConfiguration(IColorManager colorManager, IPreferenceStore preferenceStore, ITextEditor editor,
			String partitioning) {
		super(preferenceStore);
		this.colorManager = colorManager;
		this.editor = editor;
		this.partitioning = partitioning;
	}

	public IColorManager getColorManager() {
		return colorManager;
	}

	public ITextEditor getEditor() {
		return editor;
	}

	@Override
	public String getConfiguredDocumentPartitioning(ISourceViewer sourceViewer) {
		return partitioning != null ? partitioning : super.getConfiguredDocumentPartitioning(sourceViewer);
	}
}
