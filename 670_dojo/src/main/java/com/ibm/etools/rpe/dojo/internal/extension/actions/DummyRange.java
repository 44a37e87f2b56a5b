package com.ibm.etools.rpe.dojo.internal.extension.actions;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.ranges.RangeException;

/**
 * A minimal DOM Range implementation that can be used to direct where InsertionCommands
 * should execute.
 */
public class DummyRange implements Range {

    /**
     * Only start and end boundary points are stored. The content operations below neither read nor
     * change the document.
     */
    private Node startContainer;
    private int startOffset;
    private Node endContainer;
    private int endOffset;

    public DummyRange() {
    }

    /**
     * Creates a DummyRange based on the input Range.
     * 
     * @param r
     */
    public DummyRange(Range r) {
        // Copies the four boundary values. The containers are shared node references, not cloned
        // nodes.
        this.startContainer = r.getStartContainer();
        this.startOffset = r.getStartOffset();
        this.endContainer = r.getEndContainer();
        this.endOffset = r.getEndOffset();
    }

    public DocumentFragment cloneContents() throws DOMException {
        return null;
    }

    /**
     * This method will create a new DummyRange object with the properties of
     * this DummyRange.
     */
    public Range cloneRange() throws DOMException {
        return new DummyRange(this);
    }

    public void collapse(boolean toStart) throws DOMException {
        // toStart moves the end onto the start; false moves the start onto the end.
        if (toStart) {
            this.endContainer = this.startContainer;
            this.endOffset = this.startOffset;
        } else {
            this.startContainer = this.endContainer;
            this.startOffset = this.endOffset;
        }
    }

    public short compareBoundaryPoints(short how, Range sourceRange)
            throws DOMException {
        return 0;
    }

    public void deleteContents() throws DOMException {

    }

    public void detach() throws DOMException {

    }

    public DocumentFragment extractContents() throws DOMException {
        return null;
    }

    /**
     * (non-Javadoc)
     * 
     * Collapsed will only be true when both start and end point to the same
     * node, and have the same offset.
     */
    public boolean getCollapsed() throws DOMException {
        // Containers are compared by reference identity, not with isSameNode or equals.
        if (startContainer == endContainer && startOffset == endOffset) {
            return true;
        }
        return false;
    }

    public Node getCommonAncestorContainer() throws DOMException {
        return null;
    }

    public Node getEndContainer() throws DOMException {
        return endContainer;
    }

    public int getEndOffset() throws DOMException {
        return endOffset;
    }

    public Node getStartContainer() throws DOMException {
        return startContainer;
    }

    public int getStartOffset() throws DOMException {
        return startOffset;
    }

    public void insertNode(Node newNode) throws DOMException, RangeException {

    }

    /**
     * Select node sets the range to include the selected node. Both containers
     * are set to the node's parent; the range starts at the node's index and
     * ends right after it.
     */
    public void selectNode(Node node) throws RangeException, DOMException {
        // findIndex must run before the containers change, because it reads node's current parent.
        int index = this.findIndex(node);
        this.startContainer = node.getParentNode();
        this.endContainer = node.getParentNode();
        this.startOffset = index;
        // The range covers exactly one child slot. For example, a node at index 2 gives offsets 2
        // to 3 in its parent.
        this.endOffset = index + 1;
    }

    public void selectNodeContents(Node node) throws RangeException,
            DOMException {

    }

    public void setEnd(Node node, int offset) throws RangeException,
            DOMException {
        this.endContainer = node;
        this.endOffset = offset;
    }

    public void setEndAfter(Node node) throws RangeException, DOMException {
        int index = this.findIndex(node);
        this.endContainer = node.getParentNode();
        // The boundary is placed just past the node, so a node at index 2 gives offset 3.
        this.endOffset = index + 1;
    }

    public void setEndBefore(Node node) throws RangeException, DOMException {
        int index = this.findIndex(node);
        this.endContainer = node.getParentNode();
        if (index > 0) {
            this.endOffset = (index - 1);
        } else {
            this.endOffset = 0;
        }
    }

    public void setStart(Node node, int offset) throws RangeException,
            DOMException {
        this.startContainer = node;
        this.startOffset = offset;

    }

    public void setStartAfter(Node node) throws RangeException, DOMException {
        int index = this.findIndex(node);
        this.startContainer = node.getParentNode();
        // The start is placed just past the node, so a node at index 2 gives offset 3.
        this.startOffset = index + 1;

    }

    public void setStartBefore(Node node) throws RangeException, DOMException {
        int index = this.findIndex(node);
        this.startContainer = node.getParentNode();
        if (index > 0) {
            this.startOffset = (index - 1);
        } else {
            this.startOffset = 0;
        }
    }

    public void surroundContents(Node newParent) throws DOMException,
            RangeException {

    }

    /**
     * Returns the node's position among its parent's child nodes, text nodes included. It returns
     * 0 both when there is no parent and when the node is not found, so those cases look like
     * index 0.
     */
    private int findIndex(Node node) {
        // go through the parent, see which index this node is.
        Node parent = node.getParentNode();
        if (parent != null) {
            NodeList children = parent.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) == node) {
                    return i;
                }
            }
        } else {
            // no parent: treat the node as the first position
            return 0;
        }
        // node not found among its parent's children
        return 0;
    }
}
