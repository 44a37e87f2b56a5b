package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.ClientPlugin;
import com.ibm.etools.jsf.client.vct.attrview.ODCAttrView;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.taglib.vct.VTDManager;

import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Implementation of a base tag visualizer
 */
public abstract class ODCTagVisualizer extends CustomTagVisualizer {

	private Context fVCTContext;
	private ODCControl fModel;
	private ODCAttrView fAttrView;

	/**
	 * Keeps the context for the getters below; until this runs they return null.
	 */
	public VisualizerReturnCode doStart(Context context) {
		fVCTContext = context;
		return VisualizerReturnCode.OK;

	}

	protected abstract ODCControl createModel();

	protected ODCControl createModel(Node node) {
		return createModel();
	}

	/** The custom attributes view the visualizer made in createCustomAttributeView (B107: what its subclasses call). */
	public ODCAttrView getAttrView() {
		return fAttrView;
	}

	/** Keeps the custom attributes view and makes this visualizer its visualizer (ODCAttrPage reaches it so). */
	public void setAttrView(ODCAttrView attrView) {
		fAttrView = attrView;
		if (attrView != null)
			attrView.setVisualizer(this);
	}

	/**
	 * The range of a visualizer event: the page editor's Context carries none, so it is the active
	 * editor's selection range (as ODCTabbedPanelVisualizer.handleEvent takes it). B107.
	 */
	protected Range getEventRange(Context context) {
		return ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().getRange();
	}

	public Context getVCTContext() {
		return fVCTContext;
	}

	public ODCControl getModel() {
		return fModel;
	}

	protected Document getDocument() {
		return fVCTContext == null ? null : fVCTContext.getDocument();

	}

	protected Node getNode() {
		return fVCTContext == null ? null : fVCTContext.getSelf();
	}

	protected URL getImageURL(String fileName) {
		return getResourceURL("images/" + fileName); //$NON-NLS-1$
	}

	protected URL getIconURL(String fileName) {
		return getResourceURL("icons/" + fileName); //$NON-NLS-1$
	}

	/**
	 * Resolves a path inside the client plugin bundle to a local file URL, extracting it if
	 * needed. Returns null when the conversion throws an IOException.
	 */
	private URL getResourceURL(String pathName) {
		Bundle bundle = ClientPlugin.getDefault().getBundle();
		URL url = bundle.getEntry(pathName);
		URL local = null;
		try {
			local = FileLocator.toFileURL(url);
		} catch (IOException e) {
			// ignore
		}
		return local;
	}

	public void refresh() {
		if (fVCTContext != null) {
			fVCTContext.refresh();
		}
	}
    /**
     * Setting the current range back on the selection mediator makes listeners such as the
     * attribute view refresh. Needs an active HTML edit domain.
     */
    public void refreshAttributeView() {
	    HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
	    HTMLSelectionMediator mediator = domain.getSelectionMediator();
	    Range range = mediator.getRange();
	    mediator.setRange(range);
    }
    
	/**
	 * The node actually edited in the page: in the rich page editor it is the context's own node,
	 * otherwise the context must be a ContextEx and its real node is returned. The context must
	 * carry a non-null "ClientName" attribute.
	 */
	/**
	 * The source node a design-time clone stands for, from the node map of the page's VTDManager;
	 * a node that is not a clone (no map entry) is its own original.
	 */
	public static Node getOriginalNode(Node node) {
		Document doc = node.getOwnerDocument();
		VTDManager vtdManager = doc instanceof IDOMNode ? (VTDManager) ((IDOMNode) doc).getAdapterFor(VTDManager.class) : null;
		Node org = vtdManager == null ? null : (Node) vtdManager.getNodeManager().getNodeMap().get(node);
		return org != null ? org : node;
	}

	public Node getOriginalNode()
	{
		Node realNode=null;
		Context context = this.getVCTContext();
		
	    java.lang.String clientName = (java.lang.String)context.getAttribute("ClientName"); //$NON-NLS-1$
		if (clientName.equals("RichPageEditor")) //$NON-NLS-1$
		{
			realNode =context.getSelf();
			return realNode; 
		}
		ContextEx vctContextEx = (ContextEx)getVCTContext();
		realNode = vctContextEx.getRealNode();
		return realNode;
	}
	  /*
	   * revert the text from VBL to the short version
		* such as #{bundle.#linkNext} will become {#linkNext}  
		*/
		public String getLastPartFromVBL(String originalString) {
			// Anything without both "#{" and "}" is returned unchanged.
			if (originalString.indexOf("#{") == -1 || originalString.indexOf("}") == -1) {
				return originalString;
			}
			
			// Only the text after the last dot is kept, and "{" is put back in front, so
			// "#{bundle.#linkNext}" becomes "{#linkNext}". With no dot the whole string is kept
			// and gains a leading "{".
			java.util.StringTokenizer token = new java.util.StringTokenizer(originalString,".");
			String lastPart ="";
			while (token.hasMoreTokens()) {
				lastPart = token.nextToken();
			}
			return "{" + lastPart;
			
		}

}
