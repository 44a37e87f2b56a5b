package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.FreeLayoutUtil;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Base class for commands that edit the current selection range or node list.
 */
public abstract class RangeCommand extends HTMLCommand {
	/** contents source mediator */
	private HTMLSelectionMediator mediator = null;

	/** range for editing */
	private Range range = null;

	/** node which set focus finally */
	private Node focusedNode = null;
	private NodeList nodeList = null;
	private Object nodeListData = null;

	private boolean rangeUpdated = false;
	private boolean nodeListUpdated = false;

	// free layout mode support
	public static final HTMLCommand.Condition FLM_PROHIBIT = HTMLCommand.ALWAYS_FALSE;
	/**
	 * FLM_ADD_CELL always allows the command in free layout mode, FLM_PROHIBIT never does, and
	 * FLM_NA leaves the decision elsewhere.
	 */
	public static final HTMLCommand.Condition FLM_ADD_CELL = HTMLCommand.ALWAYS_TRUE;
	public static final HTMLCommand.Condition FLM_NA = HTMLCommand.DELEGATE_DECISION;

	/**
	 * Constructs the command with label.
	 * @param label java.lang.String: label for the command.
	 */
	public RangeCommand(String label) {
		super(label);
	}

	/**
	 * Executed after doExecute().
	 */
	protected void afterEdit() {
	}

	/**
	 * Executed before doExecute().
	 */
	protected void beforeEdit() {
	}

	/**
	 * Return a result whether command can execute or not  in the current execution context.
	 * @return boolean: true if command can execute, false otherwise.
	 */
	protected boolean canDoExecute() {
		return true;
	}

	/**
	 * Evaluates whether execution of this command can be permitted depending on the free layout state.
	 * @return HTMLCommand.Condition
	 */
	protected HTMLCommand.Condition preCondition() {
		return freeLayoutCondition();
	}

	/**
	 * Gets support condition under FreeLayout mode; normal command as default.
	 * @return Condition
	 */
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_NA;
	}

	/**
	 * @param condition HTMLCommand.Condition
	 */
	public void setFreeLayoutSupport(HTMLCommand.Condition condition) {
		//framework support method
	}

	/**
	 * Prepares execution of a command.
	 */
	protected final void preExecute() {
		// The mediator is paused during execution so edits do not fire selection updates; cleanup
		// resumes it.
		HTMLSelectionMediator sm = getSelectionMediator();
		if (sm != null)
			sm.pause();

		beforeEdit();

		// store initial range
		range = getRange();

		super.preExecute();
	}

	/**
	 * Finishes execution of a command and updates the selection.
	 */
	protected final void postExecute() {
		super.postExecute();

		afterEdit();

		HTMLSelectionMediator sm = getSelectionMediator();
		if (sm != null) {
			// A range outlives a node list; a range whose containers have left the document resets
			// the selection instead.
			if (rangeUpdated) {
				if (isValidRange(range)) {
					if (focusedNode != null)
						sm.setRange(range, focusedNode);
					else
						sm.setRange(range);
				} else {
					sm.reset();
				}
			} else if (nodeListUpdated)
				sm.setNodeList(nodeList, nodeListData);
		}
	}

	/**
	 * Clean up a command.
	 */
	protected final void cleanup(boolean force) {
		super.cleanup(force);

		range = null;
		focusedNode = null;
		rangeUpdated = false;
		nodeList = null;
		nodeListData = null;
		nodeListUpdated = false;

		HTMLSelectionMediator sm = getSelectionMediator();
		if (sm != null)
			sm.resume();
	}

	/**
	 * Update state of command.
	 */
	protected final void updateState(HTMLCommand originatedBy) {
		// A null originator clears all state; a RangeCommand originator hands over only the range
		// or node list it updated.
		if (originatedBy == null) {
			range = null;
			focusedNode = null;
			rangeUpdated = false;
			nodeList = null;
			nodeListData = null;
			nodeListUpdated = false;
		}

		// copy info from origintedBy command
		if (originatedBy instanceof RangeCommand) {
			RangeCommand rc = (RangeCommand) originatedBy;
			rangeUpdated = rc.rangeUpdated;
			if (rangeUpdated) {
				this.range = rc.range;
				this.focusedNode = rc.focusedNode;
			}
			nodeListUpdated = rc.nodeListUpdated;
			if (nodeListUpdated) {
				this.nodeList = rc.nodeList;
				this.nodeListData = rc.nodeListData;
			}
		}
	}

	/**
	 * Returns node list to performe editing.
	 * @return org.w3c.dom.NodeList
	 */
	protected final NodeList getNodeList() {
		if (this.nodeList != null)
			return nodeList;

		HTMLSelectionMediator sm = getSelectionMediator();
		if (sm == null)
			return null;

		return sm.getNodeList();
	}

	/**
	 * Returns data attached to the node list.
	 * @return java.lang.Object
	 */
	protected final Object getNodeListData() {
		if (this.nodeListData != null)
			return nodeListData;

		HTMLSelectionMediator sm = getSelectionMediator();
		if (sm == null)
			return null;

		return sm.getNodeListData();
	}

	/**
	 * Returns range to performe editing.
	 * @return org.w3c.dom.ranges.Range
	 */
	protected final Range getRange() {
		// When a node list is set, no range is reported.
		if (this.nodeList != null)
			return null;
		if (this.range != null)
			return this.range;

		HTMLSelectionMediator sm = getSelectionMediator();
		if (sm == null)
			return null;

		// A node list this command pushed to the mediator is cleared before the mediator's range
		// is read.
		if (nodeListUpdated && (sm.getNodeList() != null)) {
			// reset selection mediator's node list
			sm.setNodeList(null);
			nodeListUpdated = false;
		}
		Range currange = sm.getRange();
		if (currange == null)
			return null;

		// careful!!
		// We must return clone of range because internal state of 
		//  actually selected range will be changed thru command execution.
		// Use this clone carefuly!!
		return currange.cloneRange();
	}

	/**
	 * Returns node which has focus.
	 * @return org.w3c.dom.Node
	 */
	protected final Node getFocusedNode() {
		if (this.focusedNode != null)
			return this.focusedNode;

		HTMLSelectionMediator sm = getSelectionMediator();
		if (sm == null)
			return null;

		Node node = sm.getFocusedNode();
		// A focused text node is reported as its parent element.
		if (node != null && node.getNodeType() == Node.TEXT_NODE)
			node = node.getParentNode();
		return node;
	}

	/**
	 * Whether a node has the focus (written member: CommandSourceUtil asks it).
	 */
	public boolean focusedNode() {
		return getFocusedNode() != null;
	}

	protected final void setNodeList(NodeList nodeList) {
		setNodeList(nodeList, null);
	}

	protected final void setNodeList(NodeList nodeList, Object data) {
		// reset mediator's state
		this.nodeList = nodeList;
		this.nodeListData = data;
		this.nodeListUpdated = true;

		// clear range info
		if (rangeUpdated) {
			this.range = null;
			this.focusedNode = null;
			rangeUpdated = false;
		}
	}

	/**
	 * Sets range to performe editing.
	 * @param range org.w3c.dom.ranges.Range
	 */
	protected final void setRange(Range range) {
		setRange(range, null);
	}

	protected final void setRange(Range range, Node focusedNode) {
		this.range = range;
		this.focusedNode = focusedNode;
		this.rangeUpdated = true;

		// clear node list info
		if (nodeListUpdated) {
			this.nodeList = null;
			this.nodeListData = null;
			this.nodeListUpdated = false;
		}
	}

	protected HTMLSelectionMediator getRangeMediator() {
		return mediator;
	}

	/**
	 * @param sm HTMLSelectionMediator
	 */
	public final void setSelectionMediator(HTMLSelectionMediator sm) {
		this.mediator = sm;
	}

	protected final HTMLSelectionMediator getSelectionMediator() {
		if (mediator != null)
			return mediator;

		HTMLCommandTarget ct = getCommandTarget();
		return ct != null ? ct.getSelectionMediator() : null;
	}

	/**
	 * Return a result whether focused page is Design or not.
	 * @return boolean: true if focused page is design page, false otherwise.
	 */
	protected final boolean isDesignPageActivated() {
		HTMLEditDomain domain = getDomain();
		// Page types are 0 for design, 1 for source and 2 for preview.
		return domain != null && domain.getActivePageType() == 0;
	}

	/**
	 * Return a result whether focused page is Source or not.
	 * @return boolean: true if focused page is source page, false otherwise.
	 */
	protected final boolean isSourcePageActivated() {
		HTMLEditDomain domain = getDomain();
		return domain != null && domain.getActivePageType() == 1;
	}

	/**
	 * Return a result whether focused page is Preview or not.
	 * @return boolean: true if focused page is preview page, false otherwise.
	 */
	protected final boolean isPreviewPageActivated() {
		HTMLEditDomain domain = getDomain();
		return domain != null && domain.getActivePageType() == 2;
	}

	/**
	 * Returns the model of the current selection, falling back to the command's model.
	 */
	public final IDOMModel getModel() {
		NodeList nlist = getNodeList();
		if (nlist != null) {
			// A first item that is null or not an XMLNode falls through to the range and then to
			// the superclass model.
			try {
				return ((IDOMNode) nlist.item(0)).getModel();
			} catch (Exception e) {
			}
		}

		Range range = getRange();
		if (range != null) {
			try {
				return ((IDOMNode) range.getStartContainer()).getModel();
			} catch (Exception e) {
			}
		}

		return super.getModel();
	}

	protected final int getSelectionStartOffset() {
		Range range = getRange();
		if (range != null)
			return SelectionUtil.calcFlatModelOffset((IDOMNode) range.getStartContainer(), range.getStartOffset());
		NodeList nlist = getNodeList();
		if (nlist != null && nlist.getLength() > 0) {
			// With a node list, both selection offsets are the start of its last node.
			return SelectionUtil.calcFlatModelOffset((IDOMNode) nlist.item(nlist.getLength() - 1), 0);
		}

		return 0;
	}

	protected final int getSelectionEndOffset() {
		Range range = getRange();
		if (range != null)
			return SelectionUtil.calcFlatModelOffset((IDOMNode) range.getEndContainer(), range.getEndOffset());
		NodeList nlist = getNodeList();
		if (nlist != null && nlist.getLength() > 0) {
			return SelectionUtil.calcFlatModelOffset((IDOMNode) nlist.item(nlist.getLength() - 1), 0);
		}
		return 0;
	}

	/** 
	 * FreeLayout mode support
	 */
	protected final HTMLCommand.Condition freeLayoutCondition() {
		HTMLEditDomain ed = getDomain();
		if (ed != null) {
			// Only the design page in free layout mode, in a free-insert state, uses
			// getFreeLayoutSupport.
			if ((ed.getActivePageType() == 0) && ed.getDesignPart().isFreeLayoutMode() && FreeLayoutUtil.isFreeInsertState(getNodeList(), getFocusedNode(), getRange()))
				return getFreeLayoutSupport();
		}
		return HTMLCommand.DELEGATE_DECISION;
	}

	/**
	 * A node is valid only when its parent chain reaches its owner document, so detached nodes
	 * fail.
	 */
	private boolean isValidNode(Node node) {
		if (node == null)
			return false;

		Document doc = node.getOwnerDocument();
		// the document node itself has no owner document
		if (doc == null)
			return node.getNodeType() == Node.DOCUMENT_NODE;

		for (Node n = node.getParentNode(); n != null; n = n.getParentNode()) {
			if (n == doc) {
				return true;
			}
		}

		return false;
	}

	private boolean isValidRange(Range range) {
		if (range == null)
			return false;
		return isValidNode(range.getStartContainer()) && isValidNode(range.getEndContainer());
	}
}
