package org.eclipse.cdt.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cdt.ui.text.ICPartitions;
import org.eclipse.cdt.ui.text.IColorManager;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/* Stand-in for the C/C++ tools' UI (CDT): its shared colour manager and document set-up (one default partition). */
public final class CDTUITools {
	private static final IColorManager COLORS = new IColorManager() {
		private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

		public synchronized Color getColor(RGB rgb) {
			Color c = colors.get(rgb);
			if (c == null) {
				c = new Color(Display.getDefault(), rgb);
				colors.put(rgb, c);
			}
			return c;
		}
	};

	private CDTUITools() {
	}

	public static IColorManager getColorManager() {
		return COLORS;
	}

	/** Installs a partitioner on the C partitioning of the document (everything is the default partition). */
	public static void setupCDocument(IDocument document, Object project, Object input) {
		IDocumentPartitioner partitioner = new FastPartitioner(new RuleBasedPartitionScanner(), new String[0]);
		partitioner.connect(document);
		if (document instanceof IDocumentExtension3) {
			((IDocumentExtension3) document).setDocumentPartitioner(ICPartitions.C_PARTITIONING, partitioner);
		} else {
			document.setDocumentPartitioner(partitioner);
		}
	}
}
