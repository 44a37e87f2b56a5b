/*
 * Wraps a structured document, and optionally the structured model that owns it, as a template
 * model whose node tree root is built in the constructor by the shared node factory. The factory
 * asks its contributors in order for a root, and they read the document back through getFlatModel.
 * rebuildContent and getRebuildingContentReport both delegate to the root node, with a flag that
 * chooses between a real rebuild and a report-only pass. isTemplate searches the tree for get
 * nodes. clean drops the document and releases the read hold on the structured model.
 */
package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplContainer;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplRoot;
import com.ibm.etools.webpage.template.model.TplTemplate;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * TemplateModelImpl is an impl for <code>TemplateModel</code> interface.
 */
public class TemplateModelImpl implements TemplateModel {
	
	private final TplRoot root;
	private IStructuredDocument flatModel;
	
	private final IStructuredModel structuredModel;
	
	private String location;
	private final TemplateModelSession session;

	/**
	 * flatModel must be assigned before createRoot because contributors call getFlatModel while
	 * building the root; structuredModel stays null for this form.
	 */
	protected TemplateModelImpl(IStructuredDocument doc, String location,
			TemplateModelSession session) {
		flatModel = doc;
		this.location = location;
		this.session = session;
		structuredModel = null;
		root = getNodeFactory().createRoot(this);
	}

	/**
	 * The document is taken from the structured model before the root is created, for the same
	 * reason as in the other constructor.
	 */
	protected TemplateModelImpl(IStructuredModel sModel, String location,
			TemplateModelSession session) {
		structuredModel = sModel;
		flatModel = structuredModel.getStructuredDocument();
		this.location = location;
		this.session = session;
		root = getNodeFactory().createRoot(this);
	}

	public boolean isTemplate() {
		// a model containing get nodes (type 4) is a template
		return findNodeOf(getRoot(), (short) 4); // this might walk
													// through everything..
	}

	/**
	 * Depth-first search. Nodes whose type shares a bit with 9 (types 1 or 8) are descended
	 * through their content list, and type 2 nodes through their put list. The search stops at the
	 * first child whose type shares a bit with nodeTypes; for example, a mask of 4 matches a type
	 * 4 child but not a type 2 or 16 child.
	 */
	protected static boolean findNodeOf(TplNode node, short nodeTypes) {
		TplNodeList list = null;
		if ((node.getNodeType() & 9) != 0) {
			list = ((TplContainer) node).getContentNodeList();
		}
		if (node.getNodeType() == 2) {
			list = ((TplTemplate) node).getPutList();
		}

		if (list != null) {
			for (int i = 0; i < list.getLength(); i++) {
				TplNode child = list.item(i);
				if ((child.getNodeType() & nodeTypes) != 0)
					return true;

				boolean b = findNodeOf(child, nodeTypes);
				if (b)
					return true;
			}
		}

		return false;
	}

	public boolean rebuildContent(TemplateTaskReporter report) {
		return ((TplNodeImpl) getRoot()).rebuildContent(report, false);
	}

	public IStructuredDocument getFlatModel() {
		return flatModel;
	}

	public com.ibm.etools.webpage.template.model.TplRoot getRoot() {
		return root;
	}

	public String getXmlDeclaration() {
		return getNodeFactory().getXmlDeclaration(this);
	}

	TplNodeFactory getNodeFactory() {
		return TplNodeFactory.getInstance();
	}

	public static String[] getRawTextNodeFilter() {
		return TplNodeFactory.getInstance().getRawTextNodeFilter();
	}

	public String getLocation() {
		return location;
	}

	public TemplateModelSession getSession() {
		return session;
	}

	public IStructuredModel getStructuredModel() {
		return structuredModel;
	}

	/**
	 * Same call as rebuildContent but with reportOnly true, so the root only reports into the
	 * reporter and its boolean result is dropped.
	 */
	public void getRebuildingContentReport(TemplateTaskReporter report) {
		((TplNodeImpl) getRoot()).rebuildContent(report, true);
	}

	/**
	 * After this, getFlatModel returns null and the structured model is no longer held for read.
	 */
	public void clean() {
		flatModel = null;
		structuredModel.releaseFromRead();
	}

}
