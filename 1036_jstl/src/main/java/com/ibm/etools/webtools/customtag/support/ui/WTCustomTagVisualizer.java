package com.ibm.etools.webtools.customtag.support.ui;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.NoCustomAttributeViewException;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the custom tag visualizers: draws the design view of a tag (doDesignVisual at the tag's start) and
 * makes the tag's attribute view (createCustomAttributeView, kept in fAttributesComposite).
 */
public abstract class WTCustomTagVisualizer extends CustomTagVisualizer {
	protected WTAttributesComposite fAttributesComposite;
	/** Whether the visual of the tag opens and closes around its body. */
	protected boolean fNeedOpenClose;
	private Context fContext;

	public WTCustomTagVisualizer(boolean needOpenClose) {
		fNeedOpenClose = needOpenClose;
	}

	public abstract VisualizerReturnCode doDesignVisual(Context context);

	public void createCustomAttributeView(Composite parent) throws NoCustomAttributeViewException {
		throw new NoCustomAttributeViewException();
	}

	public WTAttributesComposite getAttributesComposite() {
		return fAttributesComposite;
	}

	public VisualizerReturnCode doStart(Context context) {
		fContext = context;
		try {
			return doDesignVisual(context);
		} finally {
			fContext = null;
		}
	}

	/**
	 * The node as it may stand among its tag's siblings: where the tag is a direct child of a table (or of a
	 * table section), the node is wrapped in a row and cell; elsewhere it is returned as it is.
	 */
	protected Node getTableRowNodeWrapper(Node node) {
		Node self = fContext == null ? null : fContext.getSelf();
		Node parent = self == null ? null : self.getParentNode();
		if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE)
			return node;
		String name = parent.getNodeName().toUpperCase();
		if (!name.equals("TABLE") && !name.equals("TBODY") && !name.equals("THEAD") && !name.equals("TFOOT")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return node;
		Document document = fContext.getDocument();
		Element row = document.createElement("TR"); //$NON-NLS-1$
		Element cell = document.createElement("TD"); //$NON-NLS-1$
		row.appendChild(cell);
		cell.appendChild(node);
		return row;
	}
}
