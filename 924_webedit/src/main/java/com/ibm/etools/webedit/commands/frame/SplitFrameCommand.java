/*
 * Splits a page into several frames along one direction, writing an even percentage list into the
 * rows or cols attribute of a FRAMESET. On a frameset page the active frame is wrapped in a new
 * FRAMESET next to new sibling frames. Otherwise the page itself either becomes a FRAMESET whose
 * NOFRAMES keeps its old content, or a new file is made whose FRAMESET shows the current file in
 * its first frame. Every path ends in setupFrameSet, which adds frames with fresh src names and
 * creates a page model for each.
 */
package com.ibm.etools.webedit.commands.frame;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.editor.HTMLFrameEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.frame.FrameNode;
import com.ibm.etools.webedit.frame.FramePageNode;
import com.ibm.etools.webedit.utils.MobileModelUtil;
import com.ibm.etools.webedit.viewer.utils.HeaderModifier;
import com.ibm.sse.model.format.IStructuredFormatProcessor;
import com.ibm.sse.model.html.format.HTMLFormatProcessorImpl;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class SplitFrameCommand extends AbstractFrameCommand {

	/**
	 * True selects the cols attribute, false selects rows.
	 */
	private boolean dirIsVertical = false; // default is horizontal
	/**
	 * Total frame count of the split; the paths that keep an existing frame add only num - 1 new
	 * ones.
	 */
	private int num = 0;
	private boolean toNoFrame = false;

	public SplitFrameCommand(boolean isVerticalDir, int number) {
		this(isVerticalDir, number, false);
	}

	public SplitFrameCommand(boolean isVerticalDir, int number, boolean toNoFrameMode) {
		super(ResourceHandler.getString("COMMAND_Split_frame_1")); //$NON-NLS-1$
		dirIsVertical = isVerticalDir;
		num = number;
		toNoFrame = toNoFrameMode;
	}

	/**
	 * Returns the first FRAMESET. If there is none but an HTML element exists, it builds a
	 * FRAMESET holding a NOFRAMES, moves each parented render root into NOFRAMES and appends the
	 * FRAMESET to HTML.
	 */
	private Element addRootFrameSetElement(XMLModel model) {
		Document doc = model.getDocument();
		NodeList rootlist = doc.getElementsByTagName("FRAMESET"); //$NON-NLS-1$
		if (rootlist == null || rootlist.getLength() <= 0) {
			rootlist = doc.getElementsByTagName("HTML"); //$NON-NLS-1$
			if (rootlist != null && rootlist.getLength() > 0) {
				Element root = doc.createElement("FRAMESET"); //$NON-NLS-1$
				Element noframe = doc.createElement("NOFRAMES"); //$NON-NLS-1$
				NodeList list = getEditQuery(model).collectRenderRoots(doc);
				for (int i = 0; i < list.getLength(); i++) {
					Node child = list.item(i);
					Node parent = child.getParentNode();
					if (parent != null) {
						parent.removeChild(child);
						noframe.appendChild(child);
					}
				}
				root.appendChild(noframe);
				Element html = (Element) rootlist.item(0);
				html.appendChild(root);
				return root;
			}
		}
		return (Element) rootlist.item(0);
	}


	/**
	 * Disabled off the design page, without a domain, model or edit query, for a frameset in
	 * no-frame mode, for CHTML or WML, and for fragments not editable as complete.
	 */
	public boolean canDoExecute() {
		if (!isDesignPageActivated()) {
			return false;
		}
		HTMLFrameEditDomain domain = getFrameEditDomain();
		if (domain == null) {
			return false;
		}
		if (domain.isFrame() && domain.isNoFrameMode())
			return false;

		XMLModel model = getModel();
		if (model == null) {
			return false;
		}
		if (MobileModelUtil.isCHTML(model.getDocument())) {
			return false;
		}
		if (getDomain() instanceof WMLEditDomain && ((WMLEditDomain) getDomain()).isWML())
			return false;

		EditModelQuery query = getEditQuery(model);
		if (query == null) {
			return false;
		}
		if (query.isFragment(model.getDocument()) && !query.acceptEditingAsComplete()) {
			return false;
		}
		return true;
	}

	private void createNewFrameFile(HTMLFrameEditDomain domain) {
		ModelHolder[] nmodels = FrameUtil.getNewModels(getModel(), 1, true);
		XMLModel newmodel = nmodels[0].model;
		Document doc = newmodel.getDocument();
		if (doc == null)
			return;
		Element root = addRootFrameSetElement(newmodel);
		root.setAttribute(dirIsVertical ? "cols" : "rows", getAttrValue()); //$NON-NLS-1$ //$NON-NLS-2$
		Element frame = doc.createElement("FRAME"); //$NON-NLS-1$
		// The first FRAME points at the current file by its last path segment and is inserted
		// before every other child, so it precedes NOFRAMES.
		frame.setAttribute("src", new Path(getModel().getBaseLocation()).lastSegment()); //$NON-NLS-1$
		NodeList rframeList = root.getChildNodes();
		root.insertBefore(frame, ((rframeList != null && rframeList.getLength() > 0) ? rframeList.item(0) : null));
		// After the editor switches to the new model, setupFrameSet adds the other num - 1 frames;
		// a null beforeNode moves the FRAMESET to the end of its own parent.
		getDomain().changeModel(newmodel.getId());
		setupFrameSet(root.getParentNode(), null, root, num - 1, domain.getFrameManager(), null);
		IStructuredFormatProcessor formatProcessor = new HTMLFormatProcessorImpl();
		formatProcessor.formatModel(newmodel);
		FrameUtil.releaseNewModels(nmodels);

		domain.setActiveFrameElement(frame);
	}

	private void divideFrame(HTMLFrameEditDomain domain) {
		// for active frame, create new FRAMESET & set current active frame to num=0
		Element activeElement = domain.getActiveFrameElement();
		if (activeElement == null)
			return;
		Node parent = activeElement.getParentNode();
		if (parent == null)
			return;
		// The next sibling is saved before removal so the new FRAMESET is inserted where the
		// active frame stood.
		Node next = activeElement.getNextSibling();
		parent.removeChild(activeElement);
		Document doc = SimpleEditRangeCommand.getDocument(activeElement);
		if (doc == null)
			return;
		Element root = doc.createElement("FRAMESET"); //$NON-NLS-1$
		root.appendChild(activeElement);
		// The active frame stays first in the new FRAMESET, and num - 1 frames follow it.
		root.setAttribute(dirIsVertical ? "cols" : "rows", getAttrValue()); //$NON-NLS-1$ //$NON-NLS-2$
		setupFrameSet(parent, next, root, num - 1, domain.getFrameManager(), null);
		if (root instanceof XMLNode) {
			XMLNode node = (XMLNode) root;
			XMLModel m = node.getModel();
			IStructuredFormatProcessor formatProcessor = new HTMLFormatProcessorImpl();
			// Only the new FRAMESET's offset range is formatted.
			formatProcessor.formatModel(m, node.getStartOffset(), node.getEndOffset());
		}
		domain.setActiveFrameElement(activeElement);	
	}


	protected void doExecuteFrameCommand() {
		HTMLFrameEditDomain domain = getFrameEditDomain();
		if (domain.isFrame()) {
			divideFrame(domain);
		} else {
			if (toNoFrame)
				moveToNoFrame(domain);
			else
				createNewFrameFile(domain);
		}
	}

	private String getAttrValue() {
		// Example: num = 3 gives value 33 and last 33 + 100 % 3 = 34, hence "33%,33%,34%"; the
		// remainder always goes to the last entry, so the parts sum to 100.
		if (num == 0)
			return null;
		int value = 100 / num;
		int last = value + 100 % num;
		StringBuffer buf = new StringBuffer(4 * num);
		if (num > 1) {
			String wh = value + "%,"; //$NON-NLS-1$
			for (int i = 0; i < num - 1; i++) {
				buf.append(wh);
			}
		}
		buf.append(last + "%"); //$NON-NLS-1$
		return buf.toString();
	}

	private void moveToNoFrame(HTMLFrameEditDomain domain) {
		Document document = getDocument();
		if (document == null)
			return;
		XMLModel model = ((XMLNode) document).getModel();

		Element parent = document.createElement("FRAMESET"); //$NON-NLS-1$
		parent.setAttribute(dirIsVertical ? "cols" : "rows", getAttrValue()); //$NON-NLS-1$ //$NON-NLS-2$
		if (document instanceof XMLNode) {
			// A doctype from HeaderModifier is added before any content is moved.
			HeaderModifier.addDoctype(model, HeaderModifier.getDocumentType(model, model, true), true);
		}

		Element root = document.createElement("NOFRAMES"); //$NON-NLS-1$
		Node next = null;
		Node parentElement = null;
		// The last render root handled sets the parent, and for non-document roots also the
		// sibling, before which the FRAMESET is inserted.
		NodeList nodes = getEditQuery(model).collectRenderRoots(document);
		if (nodes != null && nodes.getLength() > 0) {
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				// When the document node itself is a render root, only the nodes in its render
				// root range move, into a new body element inside NOFRAMES.
				if (node.getNodeType() == Node.DOCUMENT_NODE) {
					// move the render root range of the document into a new body element
					parentElement = node;
					Element bodyelement = document.createElement(getEditQuery(model).getBodyElementName(document));
					root.appendChild(bodyelement);
					EditModelQuery query = EditQueryUtil.getEditQuery(document);
					Range range = query.getRenderRootRange(document);
					// firstNode is the child at the start offset, null if the offset is past the
					// last child, else the container; lastNode is the child before the end offset,
					// or the end container.
					Node firstNode = range.getStartContainer().getChildNodes().item(range.getStartOffset());
					if (range.getStartContainer().getChildNodes().getLength() <= range.getStartOffset()) {
						firstNode = null;
					} else if (firstNode == null) {
						firstNode = range.getStartContainer();
					}
					Node lastNode = range.getEndContainer().getChildNodes().item(range.getEndOffset() - 1);
					if (lastNode == null)
						lastNode = range.getEndContainer();
					Node targetParent = bodyelement;
					// A node equal to lastNode is moved whole and ends the walk. An ancestor of
					// lastNode is moved shallowly, becomes the target unless implicit, and the
					// walk descends past implicit children. Any other node moves whole, and the
					// walk goes to its next sibling until none is left.
					while (firstNode != null) {
						if (firstNode.equals(lastNode)) {
							insertWithoutImplicit(targetParent, firstNode, true);
							break;
						} else if (query.isAncestor(firstNode, lastNode)) {
							boolean isImplicit = isImplicit(firstNode);
							Node nextNode = firstNode.getFirstChild();
							while (isImplicit(nextNode)) {
								nextNode = nextNode.getFirstChild();
							}
							insertWithoutImplicit(targetParent, firstNode, false);
							if (!isImplicit) {
								targetParent = firstNode;
							}
							firstNode = nextNode;
						} else {
							Node t = firstNode.getNextSibling();
							insertWithoutImplicit(targetParent, firstNode, true);
							firstNode = t;
						}
					}
				} else {
					next = node.getNextSibling();
					parentElement = node.getParentNode();
					parentElement.removeChild(node);
					root.appendChild(node);
				}
			}
		} else {
			// With no render roots, the FRAMESET is appended to the document element, or to the
			// document when it has none.
			Element html = document.getDocumentElement();
			if (html != null) {
				parentElement = html;
			} else {
				parentElement = document;
			}
		}

		// All num frames are new here, and NOFRAMES is placed after them.
		Element[] newlist = setupFrameSet(parentElement, next, parent, num, domain.getFrameManager(), root);

		// activate new file
		if (newlist != null && newlist.length > 0) {
			domain.setActiveFrameElement(newlist[0]);
		}
	}


	/**
	 * Null-safe; only element nodes are cast to XMLElement to read the implicit-tag flag.
	 */
	private static boolean isImplicit(Node node) {
		return node != null && node.getNodeType() == Node.ELEMENT_NODE && ((XMLElement) node).isImplicitTag();
	}

	/**
	 * An implicit element is never moved itself: its children go to targetParent (all when
	 * isInclude, else only implicit ones), then it is removed with RemoveTag. Any other node is
	 * detached through RemoveTag and the returned node is appended.
	 */
	private void insertWithoutImplicit(Node targetParent, Node frag, boolean isInclude) {
		if (isImplicit(frag)) {
			NodeList children = frag.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (isInclude || isImplicit(child)) {
					insertWithoutImplicit(targetParent, child, isInclude);
				}
			}
			if (frag.getParentNode() != null) {
				new RemoveTag(null, isInclude).removeNode(frag);
			}
		} else {
			if (frag.getParentNode() != null) {
				frag = new RemoveTag(null, isInclude).removeNode(frag);
			}
			targetParent.appendChild(frag);
		}
	}

	/**
	 * Returns null unless parentElement is an XMLNode. Frames go before an existing NOFRAMES when
	 * rootNoframe is null; otherwise rootNoframe is appended after them. The FRAMESET is inserted
	 * before beforeNode, or at the end when that is null.
	 */
	private Element[] setupFrameSet(Node parentElement, Node beforeNode, Element rootFrameSet, int count, FrameManager manager, Node rootNoframe) {
		if (!(parentElement instanceof XMLNode))
			return null;
		XMLModel model = ((XMLNode) parentElement).getModel();
		Node realNoframe = null;
		Document doc = SimpleEditRangeCommand.getDocument(parentElement);
		if (rootNoframe == null) {
			NodeList list = rootFrameSet.getChildNodes();
			// This local num shadows the field and counts only the FRAMESET's child nodes.
			int num = list.getLength();
			for (int i = 0; i < num; i++) {
				Node n = list.item(i);
				if (n.getNodeName().equalsIgnoreCase("NOFRAMES")) { //$NON-NLS-1$
					realNoframe = n;
					break;
				}
			}
		}

		Element[] frame = new Element[count];
		// Each holder supplies one unused src; all are released only after the frame models are
		// created.
		ModelHolder[] nmodels = FrameUtil.getNewModels(model, count, false);
		for (int i = 0; i < count; i++) {
			frame[i] = doc.createElement("FRAME"); //$NON-NLS-1$
			frame[i].setAttribute("src", nmodels[i].src); //$NON-NLS-1$
			if (realNoframe != null) {
				rootFrameSet.insertBefore(frame[i], realNoframe);
			} else {
				rootFrameSet.appendChild(frame[i]);
			}
		}
		if (rootNoframe != null) {
			rootFrameSet.appendChild(rootNoframe);
		}
		parentElement.insertBefore(rootFrameSet, beforeNode);

		if (manager != null) {
			for (int i = 0; i < count; i++) {
				FrameNode n = manager.find(frame[i]);
				if (n != null && n.getType() == 2) {
					((FramePageNode) n).newModel();
				}
			}
		}
		FrameUtil.releaseNewModels(nmodels);
		return frame;
	}

}
