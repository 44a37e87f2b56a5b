/*
 * Visualizes the page render tag as an editable composition table with a page render marker. The
 * table layout, header contents and start behavior come from AbstractCompositionTableVisualizer.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PageRenderTagVisualizer extends AbstractCompositionTableVisualizer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.vct.Visualizer#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doStart(Context context) {
		return super.doStart(context);
	}

	public boolean isReadOnlyVisual() {
		return false;
	}

	protected Element createCompositionTable(Context context) {
		// The top table gets one full-width TR, which appendUnLayeredHeader fills with the header
		// before the table is returned.
		Element table = createTopTable(context);
		Document document = context.getDocument();
		Element tr = document.createElement("TR");
		tr.setAttribute("width", "100%");
		table.appendChild(tr);
		appendUnLayeredHeader(context, tr);
		return table;
	}

	protected Node createMarker(Context context) {
		// The marker node comes entirely from VctUtil.
		Node node = VctUtil.createPageRenderMarkerNode(context);
		return node;
	}

}
