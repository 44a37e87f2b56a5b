/*
 * Fills the active frame of a frameset page with a newly created page when that frame has no model
 * yet. canDoExecute enables it only on the design page with a frame edit domain, and only when
 * there is no active frame page node or that node has no model. doExecuteFrameCommand first
 * creates a frame element if none is active. It then asks the frame node for a new model and, if
 * none results, points the frame at a fresh src and tries once more before making the frame
 * element active again.
 */
package com.ibm.etools.webedit.commands.frame;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.editor.HTMLFrameEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.frame.FrameNode;
import com.ibm.etools.webedit.frame.FramePageNode;
import com.ibm.etools.webedit.frame.FrameSetNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NewInFrameCommand extends AbstractFrameCommand {

	public NewInFrameCommand() {
		super(ResourceHandler.getString("COMMAND_New_in_frame_1")); //$NON-NLS-1$
	}
	protected boolean bufferModelEvent() {
		return false;
	}

	protected boolean canDoExecute() {
		if (!isDesignPageActivated()) {
			return false;
		}
		FramePageNode activeFrameNode = getActiveFrameNode();
		if (getFrameEditDomain() != null) {
			if (activeFrameNode == null || activeFrameNode.getModel() == null)
				return true;
		}
		return false;
	}

	protected void doExecuteFrameCommand() {
		HTMLFrameEditDomain domain = getFrameEditDomain();
		if (domain == null)
			return;
		FramePageNode activeFrameNode = getActiveFrameNode();
		if (activeFrameNode == null) {
			// createFrameElement appends frames to the active frameset up to the active frame
			// index and returns the last one appended; when the index is below the current child
			// count nothing is appended and null comes back.
			Element f = createFrameElement(domain);
			
			// One fresh model is requested only for its unused src name; the holders are released
			// as soon as the attribute is set.
			ModelHolder[] nmodels = FrameUtil.getNewModels(getModel(), 1, false);
			f.setAttribute("src", nmodels[0].src); //$NON-NLS-1$
			FrameUtil.releaseNewModels(nmodels);
			
			domain.setActiveFrameElement(f);
			// The node is looked up again because getActiveFrameNode resolves it from the element
			// just made active.
			activeFrameNode = getActiveFrameNode();
			if (activeFrameNode == null) {
				return;
			}
		}
		// A frame that already shows a page is left unchanged.
		if (activeFrameNode.getModel() != null) {
			return;
		}
		activeFrameNode.newModel();
		if (activeFrameNode.getModel() != null) {
			// A model built from the frame's existing src gets a body element added.
			FrameUtil.addBodyElement(activeFrameNode.getModel());
		} else {
			// no model could be created for the current src, so assign a new file and retry
			ModelHolder[] nmodels = FrameUtil.getNewModels(getModel(), 1, false);
			activeFrameNode.getElement().setAttribute("src", nmodels[0].src); //$NON-NLS-1$
			activeFrameNode.newModel();
			FrameUtil.releaseNewModels(nmodels);
		}
		// The active element is set again after the model change, in both the existing-frame and
		// new-frame paths.
		domain.setActiveFrameElement(activeFrameNode.getElement());
	}

	private Element createFrameElement(HTMLFrameEditDomain domain) {
		Element parent = domain.getActiveFrameSetElement();
		Document doc = SimpleEditRangeCommand.getDocument(parent);
		FrameManager manager = domain.getFrameManager();
		int num = domain.getActiveFrameIndex();
		if (parent == null || doc == null || manager == null || num < 0) {
			return null;
		}
		FrameNode n = manager.find(parent);
		if (n == null || n.getType() != 1) {
			return null;
		}
		FrameNode[] list = ((FrameSetNode) n).getChildren();
		int nchild = 0;
		if (list != null) {
			nchild = list.length;
		}

		Element f = null;
		// Example: with 2 existing frames and active index 3, frames are created for i = 2 and i =
		// 3, and the second of them is returned.
		for (int i = nchild; i <= num; i++) {
			f = doc.createElement("frame"); //$NON-NLS-1$
			parent.appendChild(f);
		}
		return f;
	}

	private FramePageNode getActiveFrameNode() {
		HTMLFrameEditDomain domain = getFrameEditDomain();
		if (domain == null || !domain.isFrame()) {
			return null;
		}
		FrameManager manager = domain.getFrameManager();
		if (manager == null) {
			return null;
		}
		FrameNode n = manager.find(domain.getActiveFrameElement());
		// Only a node whose type is 2, which is then cast to FramePageNode, counts as the active
		// frame page; anything else gives null.
		if (n != null && n.getType() == 2) {
			return (FramePageNode) n;
		}
		return null;
	}

}
