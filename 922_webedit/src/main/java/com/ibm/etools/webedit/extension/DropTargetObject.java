package com.ibm.etools.webedit.extension;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This object holds the information to specify the drop target range or nodelist.
 *
 */
public class DropTargetObject {

	/**
	 * The subclass gives this package access to the protected appendNode. The back reference to
	 * the owner is never read.
	 */
	static class MyNodeList extends NodeListImpl {
		/** The owning drop target object */
		private final DropTargetObject outer;

		/**
		 * Constructor for MyNodeList.
		 */
		MyNodeList(DropTargetObject object) {
			super();
			this.outer = object;
		}

		/**
		 * @see NodeListImpl#appendNode(Node)
		 */
		protected Node appendNode(Node node) {
			return super.appendNode(node);
		}

	}
	
	/**
	 * Normal target
	 */
	public static final int TYPE_NORMAL = 0;
	/**
	 * The target to insert the selected table row above
	 */
	public static final int TYPE_TABLE_ROW_ABOVE = 1;
	/**
	 * The target to insert the selected table row below
	 */
	public static final int TYPE_TABLE_ROW_BELOW = 2;
	/**
	 * The target to insert the selected table column left
	 */
	public static final int TYPE_TABLE_COLUMN_LEFT = 3;
	/**
	 * The target to insert the selected table column right
	 */
	public static final int TYPE_TABLE_COLUMN_RIGHT = 4;
	
	private int targetType;
	
	private Range range;
	private MyNodeList nodeList;
	private Object nodeListData;

	/**
	 * Constructor
	 */
	public DropTargetObject() {
		super();
		// Every constructor chains here, so the type starts as TYPE_NORMAL.
		this.targetType = TYPE_NORMAL;
	}
	
	/**
	 * @param node
	 */
	public DropTargetObject(Node node) {
		this();
		appendNode(node);
	}
	
	/**
	 * @param range
	 */
	public DropTargetObject(Range range) {
		this();
		this.range = range;
	}
	
	/**
	 * @param nodelist
	 */
	public DropTargetObject(NodeList nodelist) {
		this(nodelist, null);
	}
	
	/**
	 * @param nodelist
	 * @param nodeListData
	 */
	public DropTargetObject(NodeList nodelist, Object nodeListData) {
		this();
		// The nodes are copied into this object's own list. Later changes to the source list are
		// not reflected here.
		for (int i = 0; i < nodelist.getLength(); i++) {
			appendNode(nodelist.item(i));
		}
		setNodeListData(nodeListData);
	}
	
	/**
	 * Sets a node as one of entry of the nodelist
	 * @param node
	 */
	public void appendNode(Node node) {
		// has range, then clear the range
		if (this.range != null) {
			range = null;
		}

		if (nodeList == null) {
			// The list is created only on the first append, so getNodeList returns null until
			// then.
			nodeList = new MyNodeList(this);
		}
		nodeList.appendNode(node);
	}
	
	/**
	 * @param data
	 */
	public void setNodeListData(Object data) {
		this.nodeListData = data;
	}
	
	/**
	 * @return Returns the range or null if no range
	 */
	public Range getRange() {
		return range;
	}

	/**
	 * @return Returns the nodelist or null if no nodelist
	 */
	public NodeList getNodeList() {
		return nodeList;
	}

	/**
	 * @return Returns the nodelist data of if no nodelist
	 */
	public Object getNodeListData() {
		return nodeListData;
	}

	/**
	 * @param targetType
	 */
	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}

	/**
	 * @return Returns the type of the target.
	 */
	public int getTargetType() {
		return targetType;
	}

}
