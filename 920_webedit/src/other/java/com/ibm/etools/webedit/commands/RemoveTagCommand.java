package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.commands.table.TableMatrix;
import com.ibm.etools.webedit.common.commands.utils.ChangeTag;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * Remove Tag Command
 */
public class RemoveTagCommand extends SimpleEditRangeCommand {

	private static final String META_ANNOTATION = "METADATA.Annotation";

	/*
	 * Vector for Remove Tag (priority: in order of addition)
	 */
	public class RemoveTagVector extends Vector {

		private static final long serialVersionUID = 1L;

		/**
		 * Build Remove Tag Packets. Packets added first are tried first.
		 */
		public void buildVec(Range r) {
			// Packets are built only once; a later call does nothing, and setRange is how a new
			// range reaches them.
			if (size() > 0)
				return;

			// add packets (append)
			this.add(new RemoveAnnotationTag(r));
			this.add(new RemoveOmitableTag(r));
			this.add(new RemoveTableTag(r));
			this.add(new RemoveEmptyTag(r));
			this.add(new RemoveBlockQuoteTag(r));
			this.add(new RemoveParagraphTag(r));
			this.add(new RemoveFormTag(r));
			this.add(new RemoveBlockTag(r));
			this.add(new RemoveOnlySpecifiedTag(r));
			this.add(new RemoveListTag(r));
			this.add(new RemoveLogicalTag(r));
			this.add(new RemoveListItemTag(r));
			this.add(new MoveToPrev(r));
			this.add(new MoveToNext(r));
		}

		/**
		 * Reset Range in packets
		 */
		public void setRange(Range r) {
			for (int i = 0; i < size(); i++) {
				RemoveTagPacket p = (RemoveTagPacket) elementAt(i);
				if (p != null)
					p.setRange(r);
			}
		}

		/**
		 * Remove Tag. If all operations failed, return false.
		 */
		public boolean removeTag(Node node) {
			label = null;
			if (node == null)
				return false;

			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE :
					RemoveTagPacket p = null;
					for (int i = 0; i < size(); i++) {
						p = (RemoveTagPacket) elementAt(i);
						// Only one packet acts on a node; a true result ends the search.
						if (p.remove((Element) node)) {
							// remove succeeded
							label = p.getLabel();
							return true;
						}
					}
					break;
				default :
					return false;
			}

			return false;
		}

		/**
		 * Remove Tag Query 
		 */
		public boolean canRemoveTag(Node node) {
			if (node == null)
				return false;

			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE :
					for (int i = 0; i < size(); i++) {
						RemoveTagPacket p = (RemoveTagPacket) elementAt(i);
						if (p.canRemove((Element) node))
							return true;
					}
					break;
				default :
					return false;
			}

			return false;
		}

		/**
		 * get RemovePacket's Label
		 */
		public String getLabel() {
			return label;
		}

		/** Label of the last successful removal (cleared before each removal)
		 */
		private String label = null;

	}

	/*
	 * Interface for RemoveTagPacket
	 */
	protected interface RemoveTagPacket {
		public abstract boolean canRemove(Element node);
		public abstract boolean remove(Element node);
		public abstract void setRange(Range r);
		
		/**
		 *  get Remove RemovePacket Label
		 *  return: null, if label is not set.
		 */
		public abstract String getLabel();
	}

	/** 
	 * Remove Tag Packet (Default)
	 */
	public abstract class RemoveTagImpl implements RemoveTagPacket {

		/**
		 * Constructor
		 */
		protected RemoveTagImpl(Range r) {
			squery = getEditQuery();
			range = r;
		}

		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			return true;
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			return removeElement(node);
		}

		/**
		 * Remove Only Specified Tag 
		 */
		protected boolean removeOnlySpecifiedElement(Element node) {
			// keep the children, remove only the tag itself
			RemoveTag ctag = new RemoveTag(range, false);
			ctag.remove(node);
			return true;
		}

		/**
		 * Remove Tag 
		 */
		protected boolean removeElement(Element node) {
			RemoveTag ctag = new RemoveTag(range);
			ctag.remove(node);
			return true;
		}

		/**
		 * Change Tag
		 * 
		 * return: true, if the element was changed.
		 */
		protected boolean changeElement(Element node, String ftagname) {
			ChangeTag ctag = new ChangeTag(range);
			Element e = ctag.change(node, ftagname);
			if (e != null)
				return true;

			return false;
		}

		/**
		 * Can Parent Contain Children? 
		 * Check if these children can be connected to parent.
		 * 
		 * return: true, if connectable. (ex. if (parent)par (child)ch,
		 * 						        and "par" can contain "ch", than true.)
		 */
		protected boolean canParentContainChildren(Element node) {
			if (node == null || node.getParentNode() == null)
				return false;
			String name = node.getNodeName();
			//if have adaptChild in parent, node can not be removed
			String adaptChild = squery.getAdaptChild(node.getParentNode().getNodeName());
			if (adaptChild!=null && adaptChild.equals(name))
				return false;
			for (Node ch = node.getFirstChild(); ch != null; ch = ch.getNextSibling()) {
				//if child contains a struct (adaptParent), node can not be removed
				adaptChild = squery.getAdaptParent(ch.getNodeName());
				// Each child must fit directly under the grandparent, and a child whose adapt
				// parent matches this node's name would lose its required container.
				if (!squery.canContain(node.getParentNode(), ch) || adaptChild != null && adaptChild.equalsIgnoreCase(name))
					return false;
			}
			// We should not remove a P directly under the render root
			if (squery.isRenderRoot(node.getParentNode()) && node.getNodeName().equalsIgnoreCase("P"))
				return false;

			// success
			return true;
		}

		/**
		 * Can Change Tag?
		 * 
		 * return: true, if "node" is changeable to "ftagname".
		 */
		protected boolean canChangeElement(Element node, String ftagname) {
			if (node == null || ftagname == null)
				return false;
			// check
			Document doc = getDocument(node);
			if (doc == null)
				return false;

			// A throwaway element of the target name is made only to ask the content model; it is
			// never inserted.
			Element f = doc.createElement(ftagname);
			Node p = null;
			if ((p = node.getParentNode()) != null && !squery.canContain(p, f))
				return false;
			for (Node ch = node.getFirstChild(); ch != null; ch = ch.getNextSibling()) {
				if (!squery.canContain(f, ch))
					return false;
			}

			return true;
		}

		public void setRange(Range r) {
			this.range = r;
		}

		protected Range range = null;
		protected EditModelQuery squery;
	}

	/**
	 * Remove Annotation Tag
	 * Ex. <METADATA.Annotation> </METADATA.Annotation>
	 */
	public class RemoveAnnotationTag extends RemoveTagImpl {

		protected RemoveAnnotationTag(Range r) {
			super(r);
		}

		/*
		 * @see RemoveTagPacket#canRemove(Element)
		 */
		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			if (node.getNodeName().equalsIgnoreCase(RemoveTagCommand.META_ANNOTATION)) {
				return true;
			}

			return false;
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			return removeOnlySpecifiedElement(node);
		}

		public final String getLabel() {
			return new String(CommandLabel.LABEL_REMOVE_A_TAG);
		}
	}

	/**
	 * Remove Omitable Tag (disabled)
	 */
	public class RemoveOmitableTag extends RemoveTagImpl {

		protected RemoveOmitableTag(Range r) {
			super(r);
		}

		/**
		 * @return always false, this remove tag has been disabled
		 */
		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			// disabled.
			return false;
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			// disabled.
			return true;
		}

		private String label = null;
		
		public final String getLabel() {
			return label;
		}

	}

	/**
	 * Remove Table Tag
	 */
	public class RemoveTableTag extends RemoveTagImpl {

		private short target = 0;

		// remove target
		private final static short REMOVE_TABLE = 1;
		private final static short REMOVE_ROW = 2;
		private final static short REMOVE_COL = 3;
		private final static short REMOVE_CAPTION = 4;
		private final static short REMOVE_ROWGROUP = 5;

		protected RemoveTableTag(Range r) {
			super(r);
		}

		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			EditModelQuery emquery = getEditQuery();
			if (emquery == null)
				return false;

			TableMatrix matrix = new TableMatrix(emquery);
			if (matrix.getTableElement(node) == null)
				return false;
			String name = node.getNodeName();
			if (emquery.isCellElement(node)) {
				target = REMOVE_COL;
				return true;
			}
			else if (emquery.isTrElement(node)) {
				target = REMOVE_ROW;
				return true;
			}
			else if (emquery.isTableRowGroupElement(node)) {
				// A row group in a table with more than one group removes only that group; the
				// only group removes the whole table.
				if(matrix.getTableRowGroupCount(matrix.getTableElement(node)) > 1)
					target = REMOVE_ROWGROUP;
				else
					target = REMOVE_TABLE;
				return true;
			}
			else if (emquery.isTableElement(node)) {
				target = REMOVE_TABLE;
				return true;
			}
			if (name.equalsIgnoreCase("CAPTION")) {
				target = REMOVE_CAPTION;
				return true;
			}

			return false;
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			// The matrix is built again here because canRemove's TableMatrix is only a query
			// object; target, set by canRemove just before, picks the operation.
			TableEditMatrix matrix = new TableEditMatrix(getEditQuery(), getCommandTarget().getActiveSubModelContext());

			// get element
			Element table = matrix.getTableElement(node);
			if (table == null)
				return false;

			Element tbody = matrix.getTBodyElement(node);
			if (tbody != null)
				matrix.createMatrixByTbody(tbody);
			else
				matrix.createMatrixByTable(table);
			boolean bClearData = new CommandPreference().clearTable();
			boolean rc;
			switch (target) {
				case REMOVE_TABLE :
					{
						matrix.deleteTable(bClearData, range);
						label = CommandLabel.LABEL_REMOVE_A_TAG;
						rc = true;
						break;
					}
				case REMOVE_ROW :
					{
						// get first child cell
						Element td = getFirstChildCell(node);
						if (td != null) {
							rc = matrix.deleteRow(td, bClearData, range);
							label = CommandLabel.LABEL_TABLE_DELETE_ROWS;
							break;
						}
						return false;
					}
				case REMOVE_COL :
					{
						rc = matrix.deleteColumn(node, bClearData, range);
						label = CommandLabel.LABEL_TABLE_DELETE_COLS;
						break;
					}
				case REMOVE_CAPTION :
					{
						matrix.deleteCaption(bClearData, range);
						label = CommandLabel.LABEL_REMOVE_A_TAG;
						rc = true;
						break;
					}
				case REMOVE_ROWGROUP :
					{
						matrix.deleteRowGroup(node, bClearData, range);
						label = CommandLabel.LABEL_REMOVE_A_TAG;
						rc = true;
						break;
					}
				default :
					rc = false;
					break;
			}
			
			return rc;
		}

		private Element getFirstChildCell(Element tr) {
			if (tr == null)
				return null;

			Node node = tr.getFirstChild();
			while (node != null) {
				if (node.getNodeType() == Node.ELEMENT_NODE && (node.getNodeName().equalsIgnoreCase("TD") || node.getNodeName().equalsIgnoreCase("TH")))
					return (Element) node;
				node = node.getNextSibling();
			}
			return null;
		}

		private String label = null;
		
		public final String getLabel() {
			return label;
		}
	}
		

	/**
	 * Remove Empty Tag 
	 * - remove empty tag (IMG, TABLE, BR)
	 */
	public class RemoveEmptyTag extends RemoveTagImpl {

		protected RemoveEmptyTag(Range r) {
			super(r);
		}

		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			// when node is not empty (and not empty element)
			if (!squery.isEmptyNode(node) && !squery.isSolidElement(node))
				return false;
			if (squery.getAdaptParent(node.getNodeName())!=null)
				return false;

			return true;
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			removeElement(node);

			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return true;
		}

		private String label = null;
		
		public final String getLabel() {
			return label;
		}

	}

	/**
	 * Remove Block Tag 
	 */
	public class RemoveBlockTag extends RemoveTagImpl {

		protected RemoveBlockTag(Range r) {
			super(r);
		}

		/**
		 * can remove, if node is DIV, CENTER, or block.
		 * 
		 */
		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			String nodename = node.getNodeName();
			// when node is not block
			if (nodename.equalsIgnoreCase("P"))
				return false;
			if (!(nodename.equalsIgnoreCase("DIV") || nodename.equalsIgnoreCase("CENTER") || squery.isBlockElement(node)))
				return false;

			if (canParentContainChildren(node))
				return true;
			
			// When the children cannot sit in the parent directly, the block is turned into a P
			// instead.
			return canChangeElement(node, "P");
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			if (canParentContainChildren(node))
				return removeOnlySpecifiedElement(node);

			boolean rc = changeElement(node, "P");

			// success
			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return rc;
		}

		private String label = null;
		
		public final String getLabel() {
			return label;
		}

	}

	/**
	 * Remove BlockQuote Tag 
	 */
	public class RemoveBlockQuoteTag extends RemoveTagImpl {

		protected RemoveBlockQuoteTag(Range r) {
			super(r);
		}

		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			if (!isBQ(node))
				return false;

			if (canParentContainChildren(node))
				return true;
			
			return canChangeElement(node, "P");
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			if (canParentContainChildren(node)) {
				label = CommandLabel.LABEL_REMOVE_A_TAG;
				return removeOnlySpecifiedElement(node);
			}

			boolean rc = changeElement(node, "P");

			// success
			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return rc;
		}

		// if this 'node' is BQ?
		private boolean isBQ(Element node) {
			if (node == null)
				return false;

			if (node.getNodeName().equalsIgnoreCase("BLOCKQUOTE"))
				return true;

			return false;
		}

		private String label = null;
		
		public final String getLabel() {
			return label;
		}
	}

	/*
	 * Remove Paragraph Tag 
	 */
	public class RemoveParagraphTag extends RemoveTagImpl {

		protected RemoveParagraphTag(Range r) {
			super(r);
		}

		/**
		 * @return: true, if node is paragraph tag.
		 */
		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			// when node is not paragraph
			if (!squery.isParagraph(node)
				|| node.getNodeName().equalsIgnoreCase("P"))
				return false;

			return canChangeElement(node, "P");
		}

		/**
		 * Remove Paragraph Tag
		 * @see RemoveTagCommand.RemoveTagPacket
		 */
		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			boolean rc = changeElement(node, "P");

			// success
			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return rc;

		}

		private String label = null;
		
		public final String getLabel() {
			return label;
		}

	}

	/**
	 * Remove Form Tag
	 * - remove <input type=hidden> 
	 */
	public class RemoveFormTag extends RemoveTagImpl {

		protected RemoveFormTag(Range r) {
			super(r);
		}

		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			// when node is not FORM
			if (!node.getNodeName().equalsIgnoreCase("FORM"))
				return false;

			if (canParentContainChildren(node))
				return true;
			
			return canChangeElement(node, "P");
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			// remove hidden input
			removeHiddenInput(node);

			boolean rc;
			if (canParentContainChildren(node))
				rc = removeOnlySpecifiedElement(node);
			else
				rc = changeElement(node, "P");

			// success
			return rc;
		}

		private void removeHiddenInput(Element node) {
			if (node == null)
				return;

			// INPUT
			NodeList list = node.getElementsByTagName("INPUT");

			Element input;
			// getElementsByTagName returns a live list, so removing an input while looping can
			// shift the items that follow.
			for (int i = 0; i < list.getLength(); i++) {
				input = (Element) list.item(i);
				if (input != null) {
					String attr = input.getAttribute("type");
					if (attr != null && attr.equalsIgnoreCase("hidden"))
						removeElement(input);
				}
			}
		}

		public final String getLabel() {
			return new String(CommandLabel.LABEL_REMOVE_A_TAG);
		}

	}

	/**
	 * Remove Only Specified Tag
	 */
	public class RemoveOnlySpecifiedTag extends RemoveTagImpl {

		protected RemoveOnlySpecifiedTag(Range r) {
			super(r);
		}

		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			return canParentContainChildren(node);
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			// remove only 'node'
			boolean rc = removeOnlySpecifiedElement(node);

			// success
			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return rc;
		}

		private String label = null;
		
		public final String getLabel() {
			return label;
		}
	}

	/**
	 * Remove List Tags
	 * Ex. UL, OL, DL, MENU, DIR
	 */
	public class RemoveListTag extends RemoveTagImpl {

		protected RemoveListTag(Range r) {
			super(r);
		}

		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			String nodename = node.getNodeName();
			// when node is not list.
			if (!(nodename.equalsIgnoreCase("UL") || nodename.equalsIgnoreCase("OL") || nodename.equalsIgnoreCase("DL") || nodename.equalsIgnoreCase("MENU") || nodename.equalsIgnoreCase("DIR")))
				return false;

			// check children
			if (listvec == null)
				listvec = new RemoveTagVector();
			// buildVec only builds once, so later calls keep the packets made on the first call
			// and their first range.
			listvec.buildVec(range);

			// get all children
			Node ch;
			// Every element child must be removable by some packet and every text child must be
			// blank; otherwise the list stays.
			for (ch = node.getLastChild(); ch != null; ch = ch.getPreviousSibling()) {
				switch (ch.getNodeType()) {
					case Node.ELEMENT_NODE :
						// check children.
						if (!listvec.canRemoveTag(ch))
							return false;
						break;

					case Node.TEXT_NODE:
						if(!squery.isEmptyText((Text)ch))
							return false;
						break;

					default :
						//Other cases
						break; 
				}
			}

			return true;

		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			if (listvec == null)
				return false;

			Node ch, nc;
			// get all children
			for (ch = node.getLastChild(); ch != null; ch = nc) {
				nc = ch.getPreviousSibling();
				switch (ch.getNodeType()) {
					case Node.ELEMENT_NODE :
						// remove the child element's tag
						if (!listvec.removeTag(ch))
							return false;
						break;
					default :
						// remove other kind of node(TEXT_NODE, etc)
						ch.getParentNode().removeChild(ch);
						break;
				}
			}

			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return true;
		}

		private RemoveTagVector listvec = new RemoveTagVector();
		private String label = null;

		public final String getLabel() {
			return label;
		}
	}

	/**
	 * Remove Logical Tags
	 */
	public class RemoveLogicalTag extends RemoveTagImpl {

		protected RemoveLogicalTag(Range r) {
			super(r);
		}

		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			// when node is not logical.
			if (!squery.isLogicalElement(node))
				return false;

			return true;
		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return removeOnlySpecifiedElement(node);
		}

		private String label = null;
		
		public final String getLabel() {
			return label;
		}

	}

	/**
	 * Remove List Item Tag
	 * Ex. LI, DT, DD
	 */
	public class RemoveListItemTag extends RemoveTagImpl {

		protected RemoveListItemTag(Range r) {
			super(r);
		}

		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			// node name must be LI, DT or DD.
			String name = node.getNodeName();
			if (!(name.equalsIgnoreCase("LI") || name.equalsIgnoreCase("DT") || name.equalsIgnoreCase("DD")))
				return false;
			Node parent = node.getParentNode();
			Node grandParent = (parent != null) ? parent.getParentNode() : null;
			if (grandParent == null)
				return false;

			// removable only if it is the single item and all other siblings are empty text.
			NodeList list = parent.getChildNodes();
			Node n;
			int num = 0;
			for (int i = 0; i < list.getLength(); i++) {
				n = list.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					if (!n.getNodeName().equalsIgnoreCase(name))
						return false;
					num++;
				} else if (n.getNodeType() == Node.TEXT_NODE) {
					if (!squery.isEmptyText((Text) n))
						return false;
				} else	// Others
					return false;
			}
			if (num == 1) {
				// success
				return true;
			}

			return false;

		}

		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			Node parent = node.getParentNode();
			Node grandParent = (parent != null) ? parent.getParentNode() : null;
			if (grandParent == null)
				return false;

			// if parent is not element node, fail
			if (!(parent.getNodeType() == Node.ELEMENT_NODE))
				return false;

			Document doc = getDocument(node);
			if (doc == null)
				return false;

			// if range is in the item
			boolean pre = node == range.getStartContainer();
			boolean post = node == range.getEndContainer();
			int preOffset = range.getStartOffset();
			int postOffset = range.getEndOffset();

			// move all children before the list.
			// - if (node) is start/end, set (startTarget) or (endTarget).
			// setRange in the end.
			Node startTarget = null; // may be null
			Node endTarget = null; // may be null
			boolean startAfter = false;
			boolean endAfter = false;

			boolean moveChild = false;

			Node ch, nc;
			Node firstChild = node.getFirstChild();
			Node lastChild = node.getLastChild();
			// original index of the current child
			int index = 0;
			// move children before container
			for (ch = firstChild; ch != null;) {
				moveChild = true;
				// when 'node' is text container
				if (pre && preOffset == index)
					startTarget = ch;
				if (post && postOffset == index)
					endTarget = ch;

				nc = ch.getNextSibling();
				// offset just after this child
				if (pre && preOffset - 1 == index) {
					startTarget = ch;
					startAfter = true;
				}
				if (post && postOffset - 1 == index) {
					endTarget = ch;
					endAfter = true;
				}
				// Offsets are checked before the move because index counts positions in the item's
				// original child list; once children leave, those offsets no longer map to the
				// live list.
				ch = node.removeChild(ch);
				grandParent.insertBefore(ch, parent);
				// stop after the last original child
				if (ch == lastChild)break;
				ch = nc;
				index++;
			}
			// An empty item moved nothing, so the caret is placed in the grandparent at the list's
			// own index, which is the slot the list frees when it is removed below.
			if(!moveChild){
				int parentIndex = squery.getChildIndex(parent);
				range.setStart(grandParent, parentIndex);
				range.collapse(true);
			}

			// remove and promote children
			grandParent.removeChild(parent);
			if(firstChild!=null)
				new CommandTreeManipulator(range).promote(firstChild, lastChild, squery.getRenderRootNode(doc, false), false);

			//============ move selection ===========
			// target node exists?
			if (startTarget != null) {
				if (startAfter)
					range.setStartAfter(startTarget);
				else
					range.setStartBefore(startTarget);
			}
			if (endTarget != null) {
				if (endAfter)
					range.setEndAfter(endTarget);
				else
					range.setEndBefore(endTarget);
			}

			// success to remove
			if (moveChild) {
				label = CommandLabel.LABEL_REMOVE_A_TAG;
			} else {
				label = CommandLabel.LABEL_REMOVE_A_TAG; 
			}

			return true;
		}

		private String label = null;
		
		public final String getLabel() {
			return label;
		}

	}

	/**
	 * Move To Prev 
	 */
	public class MoveToPrev extends RemoveTagImpl {

		protected MoveToPrev(Range r) {
			super(r);
		}

		/**
		 * can remove if you can move children to the previous sibling.
		 */
		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			return moveChildToPrev(node, false);
		}

		/**
		 * remove by moving children into the previous sibling.
		 */
		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			return moveChildToPrev(node, true);
		}

		// get prev target
		private Node getPrevTarget(Node node) {
			// get prev target, which is any node other than empty text
			Node ch = null;
			for (ch = node.getPreviousSibling();
				ch != null;
				ch = ch.getPreviousSibling()) {
				if (ch.getNodeType() != Node.TEXT_NODE
					|| !squery.isEmptyText((Text) ch)) {
					break;
				}
			}
			return ch;
		}

		/**
		 * return: true, if "node"'s children are movable to prev.
		 */
		protected boolean moveChildToPrev(Node node, boolean doaction) {
			Node target = getPrevTarget(node);
			if (target == null)
				return false;
			// when prev is solid element
			if (squery.isSolidElement(target))
				return false;

			Node ch = null;
			for (ch = node.getFirstChild(); ch != null; ch = ch.getNextSibling()) {
				if (squery.canContain(target, ch) == false)
					return false;
			}

			if (doaction) {
				Node nodeRetain = null;
				boolean after = false;
				// A paragraph or list item target gets a trailing BR so the moved content starts
				// on a new line instead of joining the target's last line.
				if(target.getNodeType() == Node.ELEMENT_NODE && (squery.isParagraph((Element)target) 
						|| target.getNodeName().equalsIgnoreCase("LI") 
						|| target.getNodeName().equalsIgnoreCase("DD")
						|| target.getNodeName().equalsIgnoreCase("DT"))){
					Document doc = getDocument(target);
					Node brElement = doc.createElement("BR");
					if(brElement != null){
						target.appendChild(brElement);
						Node cur_node = range.getStartContainer();
						if(cur_node.getNodeType()!=Node.TEXT_NODE) {
							nodeRetain = brElement;
							after = true;
						}
					}
				}
				// When the caret is inside the removed node, it is pinned to the child at its
				// offset, or after the last child when the offset is at the end; this overrides
				// the BR anchor set above.
				if(node==range.getStartContainer()){
					NodeList list = node.getChildNodes();
					int length = list.getLength();
					if(length > 0){
						if(length > range.getStartOffset()){
							nodeRetain = list.item(range.getStartOffset());
							after = false;
						} else {
							nodeRetain = list.item(length -1);
							after = true;
						}							
					}
				}					
				// move children into the previous sibling
				Node nc;
				// nc is read before the move because appendChild changes ch's siblings.
				for (ch = node.getFirstChild(); ch != null; ch = nc) {
					nc = ch.getNextSibling();
					ch = node.removeChild(ch);
					target.appendChild(ch);
				}
				
				if(nodeRetain != null){
					Node par = nodeRetain.getParentNode();
					if(par != null){
						int index = squery.getChildIndex(nodeRetain);
						// after moves the caret past the retained node; for example a retained
						// node at child index 4 gives a caret offset of 5.
						if(after) index += 1;
						range.setStart(par, index);
						range.setEnd(par, index);
					}
				}
					
				node.getParentNode().removeChild(node);
			}

			return true;
		}

		public final String getLabel() {
			return new String(CommandLabel.LABEL_REMOVE_A_TAG);
		}
	}

	/**
	 * Move To Next 
	 */
	public class MoveToNext extends RemoveTagImpl {

		protected MoveToNext(Range r) {
			super(r);
		}

		/**
		 * can remove if you can move children to the next sibling.
		 */
		public boolean canRemove(Element node) {
			if (node == null)
				return false;

			return moveChildToNext(node, false);
		}

		/**
		 * remove by moving children into the next sibling.
		 */
		public boolean remove(Element node) {
			if (!canRemove(node))
				return false;

			return moveChildToNext(node, true);
		}

		// get next target
		private Node getNextTarget(Node node) {
			// get next target, which is any node other than empty text
			Node ch = null;
			for (ch = node.getNextSibling();
				ch != null;
				ch = ch.getNextSibling()) {
				if (ch.getNodeType() != Node.TEXT_NODE
					|| !squery.isEmptyText((Text) ch)) {
					break;
				}
			}
			return ch;
		}

		/**
		 * return: true, if "node"'s children are movable to next.
		 */
		protected boolean moveChildToNext(Node node, boolean doaction) {
			Node target = getNextTarget(node);
			if (target == null)
				return false;
			// when next is solid element
			if (squery.isSolidElement(target))
				return false;

			Node ch = null;
			for (ch = node.getFirstChild(); ch != null; ch = ch.getNextSibling()) {
				if (squery.canContain(target, ch) == false)
					return false;
			}

			if (doaction) {
				if(target.getNodeType() == Node.ELEMENT_NODE && (squery.isParagraph((Element)target) 
						|| target.getNodeName().equalsIgnoreCase("LI") 
						|| target.getNodeName().equalsIgnoreCase("DD")
						|| target.getNodeName().equalsIgnoreCase("DT"))){
					Document doc = getDocument(target);
					// The BR goes first in the next target, so the moved children, inserted before
					// it, stay on their own line ahead of its old content.
					Node brElement = doc.createElement("BR");
					if(brElement != null)
						target.insertBefore(brElement, target.getFirstChild());
				}
				Node nodeRetain = null;
				if(node==range.getStartContainer()){
					NodeList list = node.getChildNodes();
					// item() returns null when startOffset equals the child count, so a caret at
					// the very end is left unchanged.
					nodeRetain = list.item(range.getStartOffset());
				}					
				// move children into container
				Node nc;
				// Children are moved last-first, each inserted at the front, so they keep their
				// original order.
				for (ch = node.getLastChild(); ch != null; ch = nc) {
					nc = ch.getPreviousSibling();
					ch = node.removeChild(ch);
					target.insertBefore(ch, target.getFirstChild());
				}
				
				if(nodeRetain != null){
					Node par = nodeRetain.getParentNode();
					if(par != null){
						int index = squery.getChildIndex(nodeRetain);
						range.setStart(par, index);
						range.setEnd(par, index);
					}
				}
				node.getParentNode().removeChild(node);
			}

			return true;
		}

		public final String getLabel() {
			return new String(CommandLabel.LABEL_REMOVE_A_TAG);
		}
	}

	/** 
	 * Data members
	 */
	private RemoveTagVector vec = null;

	public RemoveTagCommand() {
		super(CommandLabel.LABEL_REMOVE_A_TAG);
	}

	public RemoveTagCommand(String uniqueName) {
		super(uniqueName);
	}

	/**
	 * Build Remove Tag Packets
	 */
	private void buildVec(Range r) {
		// The packet vector is reused across calls; later calls only give the existing packets the
		// new range.
		if (vec == null) {
			vec = new RemoveTagVector();
			vec.buildVec(r);
		} else {
			// reset range in packets.
			vec.setRange(r);
		}
	}

	public boolean canDoExecute() {
		NodeList targetNodes = getNodeList();
		// This command only handles a caret position, so a command given an explicit node list is
		// disabled.
		if (targetNodes != null)
			return false;

		Range focusedRange = getRange();
		if (focusedRange == null)
			return false;

		EditModelQuery emquery = getEditQuery();
		if (emquery == null)
			return false;

		Node pre = focusedRange.getStartContainer();
		Node post = focusedRange.getEndContainer();
		if (pre == null || post == null)
			return false;
		// focus element must be collapse
		if (!focusedRange.getCollapsed())
			return false;
		
		Node node = getTargetNode();
		if (node == null)
			return false;

		// build vec
		buildVec(focusedRange);
		if(vec==null || !vec.canRemoveTag(node))
			return false;

		return true;
	}

	protected void doExecute() {
		Range range = getRange();
		if (range == null)
			return;

		// build vec
		buildVec(range);

		// get target node
		Node target = getTargetNode();
		if (target == null)
			return;

		// remove tag (success)
		vec.removeTag(target);
		
		// unboundImplicitTags runs a second time when the first call returns true.
		if(unboundImplicitTags(range)){
			unboundImplicitTags(range);
		}
		// set label
		String label = vec.getLabel();
		if (label != null)
			setLabel(label);

		// The range, which the packets may have moved, is stored back on the command.
		RemoveTagCommand.this.setRange(range);
		return;
	}

	/**
	 * Get Target Node (collapsed range)
	 * 
	 * @return the nearest element at or above the focused node, or null
	 *         if the range is not collapsed.
	 */
	protected Node getTargetNode() {
		Node node = getFocusedNode();
		if (node == null)
			return null;

		Range focusedRange = getRange();
		if (focusedRange == null)
			return null;

		// Only a collapsed range has a target; the nearest element at or above the focused node is
		// used, so a caret in text selects the element that contains it.
		if (focusedRange.getCollapsed()) {
			// get root
			Node ch = node;
			for (; ch != null; ch = ch.getParentNode()) {
				if (ch.getNodeType() == Node.ELEMENT_NODE)
					return ch;
			}
		}

		return null;
	}

}
