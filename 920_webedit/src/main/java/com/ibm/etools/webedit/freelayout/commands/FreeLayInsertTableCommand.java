/*
 * Builds a new table with TableFactory, sizes it to the insertion rectangle, marks it as a free
 * layout table and inserts it at the current range. doExecute gathers the range, the document and
 * the rectangle, and returns silently if any of them is null. doInsert creates and configures the
 * element, deletes the selected content, and places the table at the start of the insertion range.
 * The inserted table then becomes the command's single-node node list.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.factories.TableFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.freelayout.tablemodel.CellLayoutHandler;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Inserts a free layout table at the configured insertion rectangle.
 */
public class FreeLayInsertTableCommand extends EditRangeCommand {
	/**
	 * Written to cellspacing, cellpadding and border so that none of them adds space around the
	 * cells.
	 */
	private static final String ZERO ="0";
	/**
	 * cols and rows are never changed in this class, so every inserted table starts with one row
	 * and one cell.
	 */
	private int cols = 1;
	private int rows = 1;
	
	public FreeLayInsertTableCommand() {
		super(CommandLabel.LABEL_FLTABLE_INSERT);
	}

	protected boolean canDoExecute() {
		if (!((IDesignPage)getDomain().getDesignPart()).isFreeLayoutMode() ) {
			return false;
		}

		return true;
		
		
	}
	
	/**
	 * Overrides appendNode only so this command can call it to build a node list by hand.
	 */
	class MyNodeList extends NodeListImpl{
		protected Node appendNode(Node newChild) {
			return super.appendNode(newChild);
		}
	}
	
	protected void doExecute() {
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame==null){
			return;
		}
		
		Range insertRange = getRange();
		if (insertRange == null) return;
		
		Document doc = getDocument();
		if(doc ==null){
			return;
		}	
	
		InsertionConfiguration conf = frame.getInsertionConfig();
		Rectangle pos = conf.getInsertRect();
		if(pos==null){
			return;
		}
	
		// The new table becomes the command's node list only when doInsert returns it. Any earlier
		// return leaves the node list unchanged.
		Node node = doInsert(doc, insertRange, new TableFactory(rows, cols), pos);
		if ( node != null) {
			NodeList nodelist = new MyNodeList();
			if(nodelist !=null){
				((MyNodeList)nodelist).appendNode(node);
				setNodeList(nodelist);
			}
		}
	}
	
	/**
	 * Returning null makes doInsert fall back to the normalized range. An override can supply
	 * another insertion point.
	 */
	protected Range getInsertRange(){
		return null;
	}


	/**
	 * Sets the size, zero spacing/padding/border and the layout table marker on the new table.
	 */
	protected final void setupFreeLayout(Element newElement, Rectangle pos) {
		if(newElement !=null){
			String tableType = null;
			// tableType is always null here, so the availability check runs with no table type.
			boolean hasvalid = CellLayoutHandler.isAttrAvailable(newElement, tableType);
			// The size comes straight from the rectangle: a 200 by 80 rectangle requests width 200
			// and height 80.
			CellLayoutHandler.updateWidth(newElement, pos.width, true, hasvalid);
			CellLayoutHandler.updateHeight(newElement, pos.height, true, hasvalid);
			NodeDataAccessor.setAttribute(newElement, "cellspacing", ZERO);
			NodeDataAccessor.setAttribute(newElement, "cellpadding", ZERO);
			NodeDataAccessor.setAttribute(newElement, "border", ZERO);

			
			
			// The flm:table comment element goes in as the first child, ahead of whatever the
			// factory built. This happens only when the document is an IDOMDocument.
			Document doc = getDocument(newElement);
			if(doc instanceof IDOMDocument){
				Element localElement = ((IDOMDocument)doc).createCommentElement("flm:table", false);
				if (localElement != null) {
					Node firstChild = newElement.getFirstChild();
					newElement.insertBefore(localElement, firstChild);
				}
			}
			
		}
	}
	
	
	protected Node doInsert(Document doc, Range range, NodeFactory factory, Rectangle pos) {
		EditModelQuery query = getEditQuery();
		if (query == null) return null;

		// make sure that the range is a normalized range
		Range nRange = getNormalizedRange(range);
		if (nRange == null) return null;
  
		// The manipulator is built on the range as passed in, not on the normalized copy.
		CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
		Range decrRange = ((DocumentRange) doc).createRange();

		Element newElement = null;
		try {
			// A factory result that is not an Element is treated the same as no result.
			newElement = (Element)factory.createNode(doc, range);
		} catch (ClassCastException e) {}
		if ( newElement == null ) return null;

		// The free layout attributes and marker are applied before the children are promoted and
		// the table is placed in the document.
		setupFreeLayout(newElement, pos);

		// The next sibling is saved before each promote call, so the walk does not depend on where
		// tdNode ends up afterwards.
		Node tdNode = newElement.getFirstChild();
		while (tdNode != null) {
			Node next = tdNode.getNextSibling();
			manipulator.promote(tdNode, tdNode, newElement, false);
			tdNode = next;
		}

		// The current selection is deleted before insertion, so the new table takes the
		// selection's place.
		deleteRange(true);
		
		Node sNode = null;
		Node eNode = null;
		int   sPos  = -1;

		Range ipRange = getInsertRange(); 
		if (ipRange == null) { 
			ipRange = nRange;
		}
				
		
		// Only the start container and start offset locate the insertion. The end container is
		// checked only for null.
		sNode = ipRange.getStartContainer();
		eNode = ipRange.getEndContainer();
		sPos  = ipRange.getStartOffset();
		
		if ( sNode == null ||  eNode == null ) 
			return null;

		Text insText = null;
		// If decrRange's end container can hold text, an empty text node is appended to it. For a
		// br, the empty text node goes into the nearest ancestor that can hold text. insText stays
		// null in every other case.
		Node inPoint = decrRange.getEndContainer();
		if (inPoint != null) { 
			if (query.canContainText(inPoint)) {
				insText = doc.createTextNode("");
				inPoint.appendChild(insText);
			} else if (query.isBr(inPoint)) { 
				Node tmpNode = inPoint.getParentNode();
				while ( tmpNode != null) {
					if (query.canContainText(tmpNode)) {
						insText = doc.createTextNode("");
						tmpNode.appendChild(insText);
						break;
					}
					tmpNode = tmpNode.getParentNode();
				}
			}
		}

		// The table is inserted at offset sPos of sNode together with insText, which may be null.
		manipulator.insertNode(newElement, insText, sNode, sPos, true);
		return newElement;
		
		
		
	}



	public HTMLCommand.Condition getFreeLayoutSupport(){
		return FLM_ADD_CELL;
	}
	
}
