/*
 * Gives the VCR viewer a CDT C source viewer configuration without an editor, and prepares
 * documents with CDT's C document setup. Each call creates a fresh configuration.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.source;

import com.ibm.etools.multicore.tuning.views.source.editor.IVCRHandler;

import org.eclipse.cdt.ui.CDTUITools;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.cdt.ui.text.CSourceViewerConfiguration;
import org.eclipse.cdt.ui.text.ICPartitions;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public class CppVCRHandler implements IVCRHandler {

	public SourceViewerConfiguration createVCRSourceViewerConfig() {
		return new CSourceViewerConfiguration(CDTUITools.getColorManager(), CUIPlugin.getDefault().getCombinedPreferenceStore(), null, ICPartitions.C_PARTITIONING);
	}

	public void setupDocument(IDocument document) {
		CDTUITools.setupCDocument(document, null, null);
	}

}
