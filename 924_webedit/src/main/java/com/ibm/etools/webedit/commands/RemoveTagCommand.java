/*
 * Removes the element that encloses a collapsed caret from an edited HTML DOM, with a different
 * strategy for each kind of tag. A RemoveTagVector holds an ordered chain of RemoveTagImpl
 * handlers that all share the command's Range. canDoExecute asks the chain whether any handler
 * accepts the target element. doExecute runs the first handler whose remove succeeds and then
 * adopts that handler's label. Depending on the handler, the element is unwrapped (its children
 * kept), renamed to P, deleted as a table part, lifted out of its list, or merged into an adjacent
 * sibling, and several handlers reposition the shared range afterward.
 */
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

public class RemoveTagCommand extends com.ibm.etools.webedit.commands.SimpleEditRangeCommand {
	/**
	 * Compared case-insensitively against node names by RemoveAnnotationTag.
	 */
	private static final String META_ANNOTATION = "METADATA.Annotation";//$NON-NLS-1$

	/**
	 * Contract for one removal strategy. canRemove is a dry run that must not change the document.
	 * remove repeats that check and then edits the DOM, returning whether it succeeded. getLabel
	 * is meant to be read after a successful remove.
	 */
	protected interface RemoveTagPacket {
		public boolean canRemove(Element tag);
		public boolean remove(Element tag);
		public String getLabel();
		public void setRange(Range range);
	}
	/**
	 * Shared base for the strategies: it holds the range that edits are reported against and the
	 * edit query used for content-model checks. By default it accepts any non-null element and
	 * removes it outright.
	 */
	public abstract class RemoveTagImpl implements RemoveTagPacket {
		protected RemoveTagImpl(Range range) {
			this.range = range;
		}
		public boolean canRemove(Element tag) {
			if (tag == null) return false;

			return true;
		}
		public boolean remove(Element tag) {
			if (!canRemove(tag)) return  false;

			return removeElement(tag);
		}
/**
 * Uses the two-argument RemoveTag form with false, unlike removeElement below; the unwrap-style
 * handlers go through this method.
 */
protected boolean removeOnlySpecifiedElement(Element element) {
	new RemoveTag(range, false).remove(element);
	return true;
}
		protected boolean removeElement(Element element) {
			RemoveTag remover = new RemoveTag(range);
			remover.remove(element);
			return true;
		}
		/**
		 * Succeeds only when ChangeTag returns a non-null replacement element.
		 */
		protected boolean changeElement(Element element, String name) {
			ChangeTag changer = new ChangeTag(range);
			return changer.change(element, name) != null;
		}
		/**
		 * Returns true only if the element can vanish while its children move up into its parent.
		 * This is refused when the parent's adapt-child name equals this element's name, when the
		 * parent cannot contain some child, or when a child's adapt-parent name is this element. A
		 * P directly under the render root is also refused. An element with no children passes the
		 * loop by default.
		 */
		protected boolean canParentContainChildren(Element element) {
			if (element == null || element.getParentNode() == null) return false;

			String name = element.getNodeName();

			Node m = element.getParentNode();
			String opl = squery.getAdaptChild(m.getNodeName());
			if (opl!=null && opl.equals(name)) {return false;} 
			for(Node i = element.getFirstChild(); i != null; i = i.getNextSibling() ) {
				opl = squery.getAdaptParent(i.getNodeName());
				if (!squery.canContain(m, i)  ||
					(opl!=null && opl.equalsIgnoreCase(name))) {return false;} 
			}
			if (squery.isRenderRoot(m) && element.getNodeName().equalsIgnoreCase("P")){ //$NON-NLS-1$
				return false;  
			}
			return true;
		}
		/**
		 * Tests a rename without touching the tree. A detached element with the new name is
		 * created only to ask whether the parent could hold it and whether it could hold each
		 * existing child. It is never inserted.
		 */
		protected boolean canChangeElement(Element element, String name) {
			if (element == null || name == null) return false;

			Document document = getDocument(element);
			if (document == null) return false;

			Element newNode = document.createElement(name);
			Node m = element.getParentNode();
			if (m != null && !squery.canContain(m, newNode))  return false;
			for(Node i = element.getFirstChild(); i != null; i = i.getNextSibling()) {
				if (!squery.canContain(newNode, i)) return false;
			}

			return true;
		}
		public void setRange(Range range) {
			this.range = range;
		}

		protected Range range = null;
		/**
		 * Initialized from the enclosing command when each handler is constructed, so every
		 * handler in a chain shares the command's query.
		 */
		protected EditModelQuery squery = getEditQuery();
	}

	// Remve "Annotation" tag etc.
	public class RemoveAnnotationTag extends RemoveTagImpl {
		protected RemoveAnnotationTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;

			if (tag.getNodeName().equalsIgnoreCase(META_ANNOTATION)) return true;

			return false;
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (!canRemove(tag)) return false;

			return removeOnlySpecifiedElement(tag);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			// Because canRemove matches only the annotation name, this strategy never applies to
			// ordinary HTML tags.
			return new String(CommandLabel.LABEL_REMOVE_A_TAG);
		}

	}

	public class RemoveOmitableTag extends RemoveTagImpl {
		protected RemoveOmitableTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			return false;
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (canRemove(tag)==false) return false;
			
			return true;
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		
		public final String getLabel() {
			return label;
		}
		private String label = null;
	}

	/**
	 * Deletes table structures through a table edit matrix rather than through DOM unwrapping.
	 * canRemove decides which structure to delete and records the choice in target for remove to
	 * act on.
	 */
	public class RemoveTableTag extends RemoveTagImpl {
		/**
		 * Zero means no structure has been chosen yet. canRemove overwrites it on every accepted
		 * call, and remove depends on calling canRemove first.
		 */
		private short target = 0;
		private static final short REMOVE_TABLE = 1;
		private static final short REMOVE_ROW = 2;
		private static final short REMOVE_COL = 3;
		private static final short REMOVE_CAPTION = 4;
		private static final short REMOVE_ROWGROUP = 5;
		protected RemoveTableTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;

			EditModelQuery query = getEditQuery();
			if (query == null) return false;

			// A read-only matrix is enough here: it is used only to find the owning table and to
			// count its row groups.
			TableMatrix table = new TableMatrix(query);

			// Elements outside any table are rejected before the kind checks.
			if (table.getTableElement(tag) == null) return false;
			
			String name = tag.getNodeName();
			if (query.isCellElement(tag)) {
				target = REMOVE_COL;
				return true;
			} else if (query.isTrElement(tag)) {
				target = REMOVE_ROW;
				return true;
			} else if (query.isTableRowGroupElement(tag)) {
				// A row group is deleted alone only if another one remains; removing the sole row
				// group deletes the whole table. Example: a table with just one TBODY gives a
				// count of 1, so target becomes REMOVE_TABLE.
				if (table.getTableRowGroupCount(table.getTableElement(tag)) > 1) {
					target = REMOVE_ROWGROUP;
				} else {
					target = REMOVE_TABLE;
				}
				return true; 
			} else if (query.isTableElement(tag)) {
				target = REMOVE_TABLE;
				return true;
			} else if (name.equalsIgnoreCase("CAPTION")) { //$NON-NLS-1$
				target = REMOVE_CAPTION;
				return true;
			}
			return false;
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (!canRemove(tag)) return false;
			
			// The editing matrix is bound to the active sub-model context, unlike the query-only
			// matrix used in canRemove.
			TableEditMatrix table = new TableEditMatrix(getEditQuery(), getCommandTarget().getActiveSubModelContext());
			Element tableE = table.getTableElement(tag);
			if (tableE == null) return false;

			Element tbodyE = table.getTBodyElement(tag);
			// When the tag sits inside a TBODY, the matrix covers only that row group; otherwise
			// it spans the entire table.
			if (tbodyE!=null) {
				table.createMatrixByTbody(tbodyE);
			} else {
				table.createMatrixByTable(tableE);
			}

			CommandPreference preference = new CommandPreference();
			// The user's clear-table preference is passed to every delete call below as the
			// range-adjust flag.
			boolean rangeAdjust = preference.clearTable();
			switch(target) {
			case REMOVE_TABLE :
				table.deleteTable(rangeAdjust, range);
				label = CommandLabel.LABEL_REMOVE_A_TAG;
				return true;
			case REMOVE_COL :
				boolean canDelCol = table.deleteColumn(tag, rangeAdjust, range);
				label = CommandLabel.LABEL_TABLE_DELETE_COLS;  //not a remove command.
				return canDelCol;
			case REMOVE_ROW :
				// Row deletion is driven from a cell, so the first TD or TH of the row is used. A
				// row with no cell breaks out of the switch and the method reports failure.
				Element cellE = getFirstChildCell(tag);
				if (cellE != null) {
					boolean canDelRow = table.deleteRow(cellE, rangeAdjust, range);
					label = CommandLabel.LABEL_TABLE_DELETE_ROWS;  //not a remove command.
					return canDelRow;
				}
				break;
			case REMOVE_CAPTION :
				table.deleteCaption(rangeAdjust, range);
				label = CommandLabel.LABEL_REMOVE_A_TAG;
				return true;
			case REMOVE_ROWGROUP :
				table.deleteRowGroup(tag, rangeAdjust, range);
				label = CommandLabel.LABEL_REMOVE_A_TAG;
				return true;
			}

			return false; 
		}

		/**
		 * Only direct element children named TD or TH (any case) qualify; text and other nodes are
		 * skipped.
		 */
		private Element getFirstChildCell(Element trElement) {
			if (trElement == null) return null;

			for(Node i = trElement.getFirstChild(); i !=  null; i = i.getNextSibling()) {
				if (i.getNodeType() == Node.ELEMENT_NODE && 
					(i.getNodeName().equalsIgnoreCase("TD") ||	//$NON-NLS-2$ //$NON-NLS-1$
					 i.getNodeName().equalsIgnoreCase("TH") ) ) return (Element)i; //$NON-NLS-1$
			}
			return null;
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			return label;
		}

		private String label = null;
	}

	/**
	 * Handles DIV, CENTER and other block elements except P. The element is unwrapped when its
	 * parent can take its children; otherwise it is turned into a P.
	 */
	public class RemoveBlockTag extends RemoveTagImpl {
		protected RemoveBlockTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			String name = tag.getNodeName();

			// P is excluded here so that paragraphs are left to the handlers later in the chain.
			if (name.equalsIgnoreCase("P")) return false; //$NON-NLS-1$
			
			if (!name.equalsIgnoreCase("DIV") && !name.equalsIgnoreCase("CENTER") && !squery.isBlockElement(tag)) return false; //$NON-NLS-1$ //$NON-NLS-2$
			
			if (canParentContainChildren(tag)) return true;

			return canChangeElement(tag, "P"); //$NON-NLS-1$
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (canRemove(tag)==false) return false;
			
			// Unwrap is preferred over rename. The label is set only on the rename path, so after
			// an unwrap getLabel keeps whatever value it held before, which may be null.
			if (canParentContainChildren(tag)) {
				return removeOnlySpecifiedElement(tag);
			}

			boolean result = changeElement(tag, "P"); //$NON-NLS-1$
			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return result; 
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			return label;
		}

		private String label = null;
	}

	/**
	 * Removes a FORM element, first deleting its hidden INPUT descendants and then either
	 * unwrapping the form or renaming it to P.
	 */
	public class RemoveFormTag extends RemoveTagImpl {
		protected RemoveFormTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;

			if (!tag.getNodeName().equalsIgnoreCase("FORM")) return false; //$NON-NLS-1$
			if (canParentContainChildren(tag)) return true;
			return canChangeElement(tag, "P"); //$NON-NLS-1$
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (canRemove(tag)==false) return false;
			
			// Hidden inputs are deleted before the form is unwrapped or renamed, so they never
			// move into the surrounding content.
			removeHiddenInput(tag);
			if (canParentContainChildren(tag)) {
				return removeOnlySpecifiedElement(tag);
			}
			return changeElement(tag, "P"); //$NON-NLS-1$
		}

		private void removeHiddenInput(Element formElement) {
			if (formElement == null) return;

			// getElementsByTagName searches all descendants, not just direct children, so hidden
			// inputs in nested elements are included.
			NodeList inputs = formElement.getElementsByTagName("INPUT"); //$NON-NLS-1$
			for(int i = 0; i < inputs.getLength(); i++) {
				Element input = (Element)inputs.item(i);
				if (input != null) {
					String typev = input.getAttribute("type"); //$NON-NLS-1$
					if (typev != null && typev.equalsIgnoreCase("hidden")) { //$NON-NLS-1$
						removeElement(input);
					}
				}
			}
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			return new String(CommandLabel.LABEL_REMOVE_A_TAG);
		}

	}

	/**
	 * Accepts any element whose parent can hold its children. It sits ahead of the list and
	 * logical handlers in the chain, so those handlers see only elements that this one rejects.
	 */
	public class RemoveOnlySpecifiedTag extends RemoveTagImpl {
		protected RemoveOnlySpecifiedTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			return canParentContainChildren(tag);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (canRemove(tag)==false) return false;
			
			boolean result = removeOnlySpecifiedElement(tag);
			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return result; 
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			return label;
		}

		private String label = null;
	}

	/**
	 * BLOCKQUOTE follows the same choice as block tags: unwrap when the parent allows it,
	 * otherwise rename to P.
	 */
	public class RemoveBlockQuoteTag extends RemoveTagImpl {
		protected RemoveBlockQuoteTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			if (!isBQ(tag)) return false;

			if (canParentContainChildren(tag)) return true;

			return canChangeElement(tag, "P"); //$NON-NLS-1$
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (!canRemove(tag)) return false;
			
			if (canParentContainChildren(tag)) {
				label = CommandLabel.LABEL_REMOVE_A_TAG;
				return removeOnlySpecifiedElement(tag);
			}

			boolean result = changeElement(tag, "P"); //$NON-NLS-1$
			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return result; 
		}

		private boolean isBQ(Element element) {
			return element != null && element.getNodeName().equalsIgnoreCase("BLOCKQUOTE"); //$NON-NLS-1$
		}
		public final String getLabel() {
			return label;
		}
		private String label = null;
	}
	/**
	 * Turns paragraph-class elements other than P (as judged by isParagraph) into P, and only when
	 * P fits the parent and the existing children.
	 */
	public class RemoveParagraphTag extends RemoveTagImpl {
		protected RemoveParagraphTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			if (squery.isParagraph(tag) && !tag.getNodeName().equalsIgnoreCase("P")) {//$NON-NLS-1$
				return canChangeElement(tag, "P"); //$NON-NLS-1$
			} 
			return false;
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (canRemove(tag)==false) return false;
			
			boolean result = changeElement(tag, "P");//$NON-NLS-1$
			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return result; 
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			return label;
		}

		private String label = null;
	}

	/**
	 * Deletes an element together with its content when the query reports it empty or solid. An
	 * element that has an adapt-parent name is left for other handlers.
	 */
	public class RemoveEmptyTag extends RemoveTagImpl {
		protected RemoveEmptyTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			if (!squery.isEmptyNode(tag) && !squery.isSolidElement(tag)) return false;

			if (squery.getAdaptParent(tag.getNodeName()) != null) return false;

			return true;
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (canRemove(tag)==false) return false;
			
			removeElement(tag);
			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return true; 
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			return label;
		}

		private String label = null;
	}

	/**
	 * Dissolves a UL, OL, DL, MENU or DIR element by removing each child item with a nested
	 * handler chain. The list is accepted only when every element child is removable by that
	 * chain.
	 */
	public class RemoveListTag extends RemoveTagImpl {
		protected RemoveListTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			String name = tag.getNodeName();
			if (!name.equalsIgnoreCase("UL") &&	//$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				  !name.equalsIgnoreCase("OL") &&	//$NON-NLS-1$ //$NON-NLS-1$
				  !name.equalsIgnoreCase("DL") &&	//$NON-NLS-1$ //$NON-NLS-1$
				  !name.equalsIgnoreCase("MENU") &&	//$NON-NLS-1$ //$NON-NLS-1$
				  !name.equalsIgnoreCase("DIR")) return false; //$NON-NLS-1$ //$NON-NLS-1$

			if (listvec == null) {
				// The nested chain belongs to the same command. Its handlers are built lazily, on
				// the first canRemove.
				listvec = new RemoveTagVector(RemoveTagCommand.this);
			}
			listvec.buildVec(range);
			// Children are visited last to first, the same order remove uses. Text children must
			// be empty; comments and other node types do not block acceptance.
			for(Node i = tag.getLastChild(); i != null; i = i.getPreviousSibling()) {
				switch (i.getNodeType()) {
				case Node.ELEMENT_NODE :
					if (listvec.canRemoveTag(i) == false) return false;
					break;
				case Node.TEXT_NODE :
					if (!squery.isEmptyText((Text)i)) return false;
				}
			}
			return true;
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (canRemove(tag)==false) return false;

			if (listvec == null) {
				return false;
			}

			// The next sibling pointer is saved before each removal because removing a node clears
			// its links. Non-element children such as whitespace text are dropped directly, while
			// elements go through the nested chain.
			for(Node i = tag.getLastChild(); i != null; ) {
				Node next = i.getPreviousSibling();
				switch (i.getNodeType()) {
				case Node.ELEMENT_NODE :
					if (listvec.removeTag(i) == false) return false;
					break;
				default :
					i.getParentNode().removeChild(i);
				}
				i = next;
			}

			label = CommandLabel.LABEL_REMOVE_A_TAG;
			return true; 

	   	}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			return label;
		}

		private RemoveTagVector listvec = new RemoveTagVector(RemoveTagCommand.this);
		private String label = null;
	}

	/**
	 * Lifts the content of a lone LI, DT or DD out of its list: the children move in front of the
	 * list and the list element itself is deleted.
	 */
	public class RemoveListItemTag extends RemoveTagImpl {
		protected RemoveListItemTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			String name = tag.getNodeName();

			if (!name.equalsIgnoreCase("LI") && !name.equalsIgnoreCase("DT") && !name.equalsIgnoreCase("DD")) return false; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

			Node parent = tag.getParentNode();

			// A grandparent is required because the children are reinserted there, just before the
			// list.
			if ((parent != null ?parent.getParentNode() : null) == null) return false; // No grandparent such as OL,UL,MENU,DIR,DL

			// Every element sibling must share the item's tag name and everything else must be
			// empty text, and the item must be the only element. Example: UL containing
			// whitespace, LI, whitespace gives count 1 and passes; two LIs give count 2 and fail.
			int count = 0;
			NodeList list = parent.getChildNodes();
			for(int i = 0; i < list.getLength(); i++) {
				Node member = list.item(i);
				if (member.getNodeType() ==  Node.ELEMENT_NODE) {
					if (!member.getNodeName().equalsIgnoreCase(name)) return false; 
					count++;
				} else if (member.getNodeType() != Node.TEXT_NODE) {
					return false;
				}
				else {
					if (!squery.isEmptyText((Text)member)) return false;
				}
			}			
			
			return (count == 1);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (canRemove(tag)==false) return false;
			
			Node parent = tag.getParentNode();
			Node grand = parent != null ?parent.getParentNode() : null;
			if (grand == null) return false;

			if (parent.getNodeType() != Node.ELEMENT_NODE) return false;
			
			Document document = getDocument(tag);
			if (document== null) return false;

			// When either start or end of selection is on the li to be deleted.
			boolean isStartInSameLi = (tag == range.getStartContainer());
			boolean isEndInSameLi = (tag == range.getEndContainer());
			int startOffset = 0;
			int endOffset = 0;
			
			Node nextSame = null;
			Node prevSame = null;
			boolean startIsNext = false;
			boolean endIsNext = false;
			boolean contained = false;

			startOffset = range.getStartOffset();
			endOffset = range.getEndOffset();

			Node firstChild = tag.getFirstChild();
			Node lastChild = tag.getLastChild();	
			Node child = firstChild;
			if (child != null) {							
				Node nextChild = null;
				int i=0;
				while(child != null) {
					contained =true;
					if ((isStartInSameLi) && (startOffset == i)) {
						prevSame = child;
					}
					if ((isEndInSameLi) && (endOffset == i)) {
						nextSame = child;
					}
					
					if ((isStartInSameLi) && (startOffset-1 == i)) {
						prevSame = child;
						startIsNext = true;
					}
					if ((isEndInSameLi)&& (endOffset-1 == i)) {
						nextSame = child;
						endIsNext = true;
					}
					nextChild = child.getNextSibling();
					// Each child is detached from the item and inserted before the list in the
					// grandparent, which keeps the children in their original order.
					Node removed = tag.removeChild(child);
					
					grand.insertBefore(removed, parent);
					
					// The loop stops on the last child recorded up front, so the walk ends even if
					// the sibling links change while nodes are moved.
					if (removed == lastChild)
						break;
					child = nextChild;
					i++;
				}
			} else {
				// If li is empty, just remove the tag and put mark right in front of
				// parent.
				int index = squery.getChildIndex(parent);
				// With nothing to move, the caret is placed at the list's own position in the
				// grandparent before that list is removed.
				range.setStart(grand, index);
				range.collapse(true);
			}
			
			// Removing the list also drops the now-empty item and any whitespace text around it.
			grand.removeChild(parent);

			if (firstChild != null) {
				// The moved run, from the first child to the last, is handed to
				// CommandTreeManipulator.promote with the document's render root.
				CommandTreeManipulator ctm = new CommandTreeManipulator(range);
				ctm.promote(firstChild, lastChild, squery.getRenderRootNode(document,false), false);
			}
			
			/* restore selection */
			if (prevSame!=null) {
				if (startIsNext) {
					range.setStartAfter(prevSame);	
				} else {
					range.setStartBefore(prevSame);
				}				
			}
			if (nextSame != null) {
				if (endIsNext) {
					range.setEndAfter(nextSame);	
				} else {
					range.setEndBefore(nextSame);
				}
			}


			if(contained) label = CommandLabel.LABEL_REMOVE_A_TAG;
			else label = CommandLabel.LABEL_REMOVE_A_TAG;
			return true; 
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			return label;
		}

		private String label = null;
	}
	
	/**
	 * Unwraps any element the query classes as logical. The label is set before the removal is
	 * attempted.
	 */
	public class RemoveLogicalTag extends RemoveTagImpl {
		protected RemoveLogicalTag(Range range) {
			super(range);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#canRemove(org.w3c.dom.Element)
		 */
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			if(squery.isLogicalElement(tag)){
				return true;
			}
			
			return false;
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#remove(org.w3c.dom.Element)
		 */
		public boolean remove(Element tag) {
			if (canRemove(tag)==false) return false;
			label = CommandLabel.LABEL_REMOVE_A_TAG;			
			return removeOnlySpecifiedElement(tag);
		}

		/* (非 Javadoc)
		 * @see com.ibm.etools.webedit.commands.RemoveTagCommand.RemoveTagPacket#getLabel()
		 */
		public final String getLabel() {
			return label;
		}

		private String label = null;
	}
	
	/**
	 * An ordered chain of handlers where the first match wins, in both canRemoveTag and removeTag.
	 * It is static so that it can be created for any command instance; it builds the inner
	 * handlers through owner.new.
	 */
	public static class RemoveTagVector extends Vector {
		private final RemoveTagCommand owner;
		private String label;

		public RemoveTagVector(RemoveTagCommand owner) { 
			this.owner = owner;
			this.label = null;
		}
		public void buildVec(Range range) { 
			// Building is idempotent: a filled chain is left as it is, and the range it was built
			// with is kept.
			if (size() > 0 ) return;

			add(owner.new RemoveAnnotationTag(range)); 
			add(owner.new RemoveOmitableTag(range)); 
			add(owner.new RemoveTableTag(range)); 
			add(owner.new RemoveEmptyTag(range)); 
			add(owner.new RemoveBlockQuoteTag(range)); 
			add(owner.new RemoveParagraphTag(range)); 
			add(owner.new RemoveFormTag(range)); 
			add(owner.new RemoveBlockTag(range)); 
			add(owner.new RemoveOnlySpecifiedTag(range)); //EMP or STRONG...
			add(owner.new RemoveListTag(range));
			add(owner.new RemoveLogicalTag(range));
			add(owner.new RemoveListItemTag(range));
			// The merge handlers accept any element whose adjacent sibling can take its children.
			// Kept last, they act only as a fallback after every specific handler has declined.
			add(owner.new MoveToPrev(range)); //Don't change the order !!!!!
			add(owner.new MoveToNext(range));//Don't change the order !!!!!
		}
		/**
		 * Rebinds every handler to a new range without rebuilding the chain.
		 */
		public void setRange(Range arange) {
			for(int i = 0; i < size(); i++) {
				RemoveTagPacket pkt = (RemoveTagPacket)elementAt(i);
				if (pkt != null) pkt.setRange(arange);
			} 
		}
		public boolean removeTag(Node node) {
			// The label is cleared first, so it stays null when no handler succeeds or the node is
			// not an element.
			label = null;
			if (node == null) return false;
			
			boolean success = false;
			switch(node.getNodeType()) {
			case Node.ELEMENT_NODE :
				RemoveTagPacket pkt = null;
				for(int i = 0; i < size(); i++) {

					pkt = (RemoveTagPacket)elementAt(i);
					// Each remove runs its own canRemove before changing anything, so a handler
					// that declines leaves the document untouched and the search moves on.
					if (pkt.remove((Element)node)) {
						label = pkt.getLabel();
						return true;
					}
				}
			}
			return success; 
		}

		public boolean canRemoveTag(Node node) {
			if (node == null) return false;
			
			switch(node.getNodeType()) {
			case Node.ELEMENT_NODE :
				for(int i = 0; i < size(); i++) {
					if (((RemoveTagPacket)elementAt(i)).canRemove((Element)node)) {
						return true;
					}
				}
			}
			return false;
		}
		public String getLabel() {
			return label;
		}
	};
	/**
	 * Created lazily on the first buildVec and reused by both canDoExecute and doExecute.
	 */
	private RemoveTagVector vec = null;

	public RemoveTagCommand() {
		super(CommandLabel.LABEL_REMOVE_A_TAG);
	}

	public RemoveTagCommand(String label) {
		super(label);
	}

	/**
	 * On first use the chain is built around the given range. Later calls only point the existing
	 * handlers at the new range.
	 */
	private void buildVec(Range range) {
		if (vec == null) {
			vec = new RemoveTagVector(this);
			vec.buildVec(range);
			return;
		}
		vec.setRange(range);
	}

	public boolean canDoExecute() {
		// Commands operating on a node list are not supported; only a single caret position is
		// handled.
		if (getNodeList() != null) return false;

		Range range = getRange();
		if (range == null) return false;

		if (getEditQuery() == null) return false;

		Node start = range.getStartContainer();
		Node end = range.getEndContainer();
		if (start == null || end == null) return false;

		// Only a collapsed range is handled.
		if (!range.getCollapsed()) return false;

		Node target = getTargetNode();
		if (target == null) return false;

		buildVec(range);
		// The chain is built here, so a canDoExecute call prepares handlers that doExecute then
		// reuses.
		return vec != null && vec.canRemoveTag(target);
	}

	protected void doExecute() {
		Range range = getRange();
		if (range == null) return;

		buildVec(range);
		Node target = getTargetNode();
		if (target == null) return;

		// The boolean result of removeTag is not checked; a failed removal simply leaves the label
		// unset.
		vec.removeTag(target);
		// A second pass of unboundImplicitTags runs when the first reports true.
		if (unboundImplicitTags(range)) {
			unboundImplicitTags(range);
		}
		String label = vec.getLabel();
		// The command's own label is replaced only when the successful handler supplied one.
		if (label != null) setLabel(label);
		setRange(range);
	}

	/**
	 * Returns the nearest element at or above the focused node, but only for a collapsed range. It
	 * returns null when there is no focus, the selection spans content, or no element ancestor
	 * exists.
	 */
	protected Node getTargetNode() {
		Node focused = getFocusedNode();
		if (focused == null) return null;

		Range range = getRange();
		if (range != null && range.getCollapsed()) {
			// Nearest element at or above the focused node.
			for (Node node = focused; node != null; node = node.getParentNode()) {
				if (node.getNodeType() == Node.ELEMENT_NODE) return node;
			}
		}
		return null;
	}

	/**
	 * Fallback handler that merges the target's children into the preceding sibling and then
	 * deletes the target.
	 */
	public class MoveToPrev extends RemoveTagImpl {
		protected MoveToPrev(Range range) {
			super(range);
		}
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			return moveChildToPrev(tag , false);
		}
		public boolean remove(Element tag) {
			if (!canRemove(tag)) return false;
			
			return moveChildToPrev(tag, true);
		}
		/**
		 * Walks backward past empty text nodes only. It stops at an element, at non-empty text or
		 * at any other node type, and returns null when the start of the parent is reached.
		 */
		private Node getPrevTarget(Node tag) {
			Node prev = tag.getPreviousSibling();
			while (prev != null && 
					prev.getNodeType() != Node.ELEMENT_NODE &&	// Don't skip element.
					(prev.getNodeType() == Node.TEXT_NODE && squery.isEmptyText((Text)prev))) {	// Skip empty text only.

				prev = prev.getPreviousSibling();
			}
			return prev;
		}
		/**
		 * Shared by the dry run and the real edit: with remove false it only checks that the
		 * previous node exists, is not solid and can contain every child. Example: for an empty
		 * target the child loop does nothing, so the check depends only on the sibling.
		 */
		protected boolean moveChildToPrev(Node tag, boolean remove) {
			Node prev = getPrevTarget(tag);
			if (prev == null) return false;
			if (squery.isSolidElement(prev)) return false;
			
			Node child = tag.getFirstChild();
			while(child != null) {
				if (!squery.canContain(prev, child)) return false;
				child = child.getNextSibling();
			}
			
			if (remove) {
				
				Node src = tag;
				
				Node prevSame = null;
				boolean startIsNext = false; //has to reset range after formatting

				// A BR is appended when the receiving block is a paragraph, LI, DD or DT, so the
				// merged content starts on a new line. If the caret is not inside text it will
				// follow this BR.
				if (prev.getNodeType() == Node.ELEMENT_NODE &&
					(squery.isParagraph((Element)prev)
					|| prev.getNodeName().equalsIgnoreCase("LI")
					|| prev.getNodeName().equalsIgnoreCase("DD")
					|| prev.getNodeName().equalsIgnoreCase("DT"))) {
					Node newBR = getDocument(prev).createElement("BR");
					if(newBR != null) {
						prev.appendChild(newBR);
						if(range.getStartContainer().getNodeType() != Node.TEXT_NODE) {
							prevSame = newBR;
							startIsNext = true;
						}
					}
				}
				
				// A caret inside the target is remembered by node. Example: with 3 children and
				// startOffset 1, it sits before child 1. With startOffset 3, it sits after child
				// 2, the last one.
				if (src == range.getStartContainer()) {
					NodeList children = src.getChildNodes();
					int length = children.getLength();
					if (length > 0) {
						if (length > range.getStartOffset()) {
							prevSame = children.item(range.getStartOffset());
							startIsNext = false;
						} else {
							prevSame = children.item(length-1);
							startIsNext = true;
						}
					} 
				}
				
				Node next = null;
				// The children are appended to the previous node in their original order.
				for(Node dest = src.getFirstChild(); dest != null; dest = next) {
					next = dest.getNextSibling();
					src.removeChild(dest);
					prev.appendChild(dest);
				}


				/* restore selection */
				if (prevSame != null) {
					Node parent = prevSame.getParentNode();
					if(parent != null) {
						// The recorded node's index in its new parent becomes the collapsed caret
						// offset, plus one when the caret belongs after that node.
						int pos = squery.getChildIndex(prevSame);
						if (startIsNext == true) {
							pos++;
						}
						range.setStart(parent , pos);
						range.setEnd(parent , pos);
					}
				}

				tag.getParentNode().removeChild(tag);
				
			}
			return true;
		}
		public final String getLabel() {
			return new String(CommandLabel.LABEL_REMOVE_A_TAG);
		}
	};
	/**
	 * Mirror of MoveToPrev: it prepends the target's children into the following sibling and then
	 * deletes the target.
	 */
	public class MoveToNext extends RemoveTagImpl {
		protected MoveToNext(Range range) {
			super(range);
		}
		public boolean canRemove(Element tag) {
			if (tag == null) return false;
			
			return moveChildToNext(tag, false);
		}
		public boolean remove(Element tag) {
			if (!canRemove(tag)) return false;
			
			return moveChildToNext(tag, true);
		}
		private Node getNextTarget(Node tag) {
			Node next = tag.getNextSibling();
			while (next != null && 
					next.getNodeType() != Node.ELEMENT_NODE &&		// Don't skip element.
					(next.getNodeType() == Node.TEXT_NODE && squery.isEmptyText((Text)next))) {	// Skip empty text only.

				next = next.getNextSibling();
			}
			return next;
		}
		/**
		 * Same dry-run and edit split as moveChildToPrev, checked against the next non-empty
		 * sibling.
		 */
		protected boolean moveChildToNext(Node tag, boolean remove) {
			Node next = getNextTarget(tag);
			if (next == null) return false;
			if (squery.isSolidElement(next)) return false;
			
			Node child = tag.getFirstChild();
			while(child != null) {
				if (!squery.canContain(next, child)) return false;
				child = child.getNextSibling();
			}
			
			if (remove) {
				if (next.getNodeType() == Node.ELEMENT_NODE &&
					(squery.isParagraph((Element)next) ||
					next.getNodeName().equalsIgnoreCase("LI") ||
					next.getNodeName().equalsIgnoreCase("DD") ||
					next.getNodeName().equalsIgnoreCase("DT"))) {
						Element newBR = getDocument(next).createElement("BR");
						if(newBR != null) {
							// The BR is inserted before the move, so the moved children end up
							// ahead of it. Example: next holds x and the target holds a, b; the
							// result is a, b, BR, x.
							next.insertBefore(newBR, next.getFirstChild());
						}
				}
				
				Node src = tag;
				Node prevSame = null;
				if (src == range.getStartContainer()) {
					// When startOffset equals the child count, item returns null and the caret is
					// not restored.
					prevSame = src.getChildNodes().item(range.getStartOffset());
				}
				Node prev = null;
				// Children are taken last to first and each is inserted as the first child, which
				// keeps their original order at the front of the next node.
				for(Node dest = src.getLastChild(); dest != null; dest = prev) {
					prev = dest.getPreviousSibling();
					src.removeChild(dest);
					next.insertBefore(dest, next.getFirstChild());
				}

				/* restore selection */
				if (prevSame != null) {						
					Node parent = prevSame.getParentNode();
					if(parent != null) {
						int pos = squery.getChildIndex(prevSame);
						range.setStart(parent , pos);
						range.setEnd(parent , pos);
					}
				}
				
				tag.getParentNode().removeChild(tag);
			}
			return true;
		}
		public final String getLabel() {
			return new String(CommandLabel.LABEL_REMOVE_A_TAG);
		}
	};
}
// end of RemoveTagCommand.java
