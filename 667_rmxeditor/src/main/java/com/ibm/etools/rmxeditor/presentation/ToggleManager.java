/*
 * Draws toggle markers beside a tree of DOM nodes and lets the user replace the selected node's
 * siblings with an alternative element offered by the content model. When the tree selection
 * changes or a scroll bar moves, updateActionGroups asks the model query for replace actions on
 * the selected node, groups them by child index range and computes each group's outline rectangle
 * and 16-pixel hotspot from tree item bounds. The paint listener draws those outlines and the
 * toggle image; a mouse-down on a hotspot opens a small list of candidate element names. Enter or
 * a double-click passes the chosen declaration to the Modifier, while Escape or losing focus
 * closes the list; actionGroups, selectedActionGroup, selectedObject and theList are the state
 * these listeners share.
 */
package com.ibm.etools.rmxeditor.presentation;

import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNode;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.contentmodel.modelquery.ModelQueryAction;
import com.ibm.etools.mapping.util.MappingUtilPlugin;
import com.ibm.etools.xml.XMLDocument;
import com.ibm.etools.xml.XMLElement;
import com.ibm.etools.xml.util.XMLModelQueryImpl;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ToggleManager {
	/**
	 * Replace actions that share one start/end child index range, plus the geometry
	 * createRectangleInfo computes for them; rectangle and hotspot stay null until tree items are
	 * found for both ends of the range.
	 */
	class ActionGroup {
		public int startIndex;
		public int endIndex;
		/**
		 * Holds ModelQueryAction entries in the order they arrived; a row's position in the popup
		 * list equals its position here, which is how getCMNode maps a selection back to an
		 * action.
		 */
		public java.util.List actionList = new Vector();
		
		
		public Rectangle rectangle;
		public Rectangle hotspot;
		public boolean isMultiRange;
		
		public ActionGroup(int startIndex, int endIndex) {
			super();
			this.startIndex = startIndex;
			this.endIndex = endIndex;
		}		
		/**
		 * One name per action, in actionList order, so the popup rows line up with the actions.
		 */
		public String[] getEditorValues() {
			String names[] = new String[actionList.size()];
			for (int i=0; i<names.length; i++) {
				names[i] = ((ModelQueryAction)actionList.get(i)).getCMNode().getNodeName();
			}
			return names;
		}
		/**
		 * Turns a popup row index into that action's content model node; a negative index, which
		 * SWT List reports when no row is selected, gives null.
		 */
		public CMNode getCMNode(int selectedIndex) {
			CMNode result = null;
			if (selectedIndex >= 0 && selectedIndex <= actionList.size()) {
				result = ((ModelQueryAction)actionList.get(selectedIndex)).getCMNode();
			}
			return result;
		}
	}
/**
 * Callback that performs the actual DOM replacement of the child range of parentNode;
 * ToggleManager never edits the DOM itself.
 */
interface Modifier {
	public void replaceNodes(Node parentNode, int startIndex, int endIndex, CMNode newNode);
}
/**
 * Attached only to the popup list in activateEditor and removed again in deactivateEditor.
 */
public static class MyEditorListener extends MouseAdapter implements FocusListener, KeyListener {	
	private final ToggleManager toggleManager;
	
	public MyEditorListener(ToggleManager toggleManager) {
		this.toggleManager = toggleManager;
	}
	
	public void mouseDoubleClick(MouseEvent e) {
		toggleManager.applyEditorValueAndDeactivate();
	}
	public void focusGained(FocusEvent e) {}
	
	
	/** 
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
		// Losing focus closes the popup without applying anything; the redraw repaints the tree
		// area the list covered.
		toggleManager.deactivateEditor();
		((Control)toggleManager.tree).redraw();
	}
	/** 
	 * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		
	}

	/** 
	 * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
		// Enter applies the highlighted choice; 0x1b is the Escape character, which closes the
		// popup with no change.
		if (e.character  == '\r') {
			toggleManager.applyEditorValueAndDeactivate();
		}
		else if (e.character == 0x1b) {
			toggleManager.deactivateEditor();
		}
	}


}
/**
 * Paints over the tree after its own drawing, using the groups from the last updateActionGroups
 * call.
 */
class InternalPaintListener implements PaintListener {
	/** 
	 * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
	 */
	public void paintControl(PaintEvent e) {
		int drawLeftOffset = 0;
		
		for (Iterator bounds = actionGroups.iterator(); bounds.hasNext();) {
			ActionGroup boundsInfo = (ActionGroup)bounds.next();
			Rectangle rectangle = boundsInfo.rectangle;
			Rectangle hotspot = boundsInfo.hotspot;
			e.gc.setForeground(rangeIndicatorColor);
			// Ranges with several items, or with an expanded item, get an outline box; a single
			// collapsed item gets only an 8-pixel horizontal line ending at the hotspot centre.
			if (boundsInfo.isMultiRange) {
				e.gc.drawRectangle(rectangle.x, rectangle.y, rectangle.width + drawLeftOffset, rectangle.height);
			}
			else {
				int hotspotMidX = hotspot.x + hotspot.width/2;
				int hotspotMidY = hotspot.y + hotspot.height /2;
				e.gc.drawLine(hotspotMidX - 8, hotspotMidY, hotspotMidX, hotspotMidY);			
			}
			e.gc.drawImage(toggleImage, hotspot.x, hotspot.y + 1);
		}
	}

}
public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";
	protected Tree tree;
	protected Modifier modifier;
	protected Color rangeIndicatorColor;
	protected List theList;
	/**
	 * DOM node behind the first selected tree item at the last mouse-down; its parent is the node
	 * whose children get replaced.
	 */
	protected org.w3c.dom.Node selectedObject;

	/**
	 * Replaced wholesale by updateActionGroups and emptied after a replacement, never edited in
	 * place.
	 */
	protected java.util.List actionGroups = new Vector();
	protected ActionGroup selectedActionGroup;
	protected MyEditorListener editorListener;

	protected Image toggleImage;

public ToggleManager(final Tree tree, Modifier modifier) {
	super();
	this.tree = tree;
	this.modifier = modifier;
	// Light grey used for both the range boxes and the single-item lines.
	rangeIndicatorColor = new Color(((Control) tree).getDisplay(), 160, 160, 160);

	toggleImage = MappingUtilPlugin.getMappingUtilImage("icons/toggle.gif");

	final Tree theTree = tree;
	MouseAdapter mouseListener = new MouseAdapter() {
		
		/** 
		 * @see org.eclipse.swt.events.MouseAdapter#mouseDown(org.eclipse.swt.events.MouseEvent)
		 */
		public void mouseDown(MouseEvent e) {
			// The selection is read on mouse-down, and hit testing uses hotspots computed for that
			// selection.
			TreeItem[] items = theTree.getSelection();
			if (items.length > 0) {
				selectedObject = (org.w3c.dom.Node) ((org.eclipse.swt.widgets.Widget) items[0]).getData();
				selectedActionGroup = null;

				// If hotspots overlap, the last matching group in iteration order wins.
				for (Iterator iter = actionGroups.iterator(); iter.hasNext();) {
					ActionGroup boundsInfo = (ActionGroup) iter.next();
					if (boundsInfo.hotspot.contains(e.x, e.y)) {
						selectedActionGroup = boundsInfo;
					}
				}

				if (selectedActionGroup != null) {
					activateEditor(e.x, e.y);
				}
				else {
					// A click outside every hotspot closes any open popup and recomputes the
					// groups.
					deactivateEditor();
					updateActionGroups();
					((Control) theTree).redraw();
				}
			}
			else {
				selectedObject = null;
			}
		}
	};
		

	// One handler serves the tree and both scroll bars, because scrolling moves the tree items and
	// the hotspot geometry must follow.
	SelectionListener selectHandler = new SelectionListener() {
		/** 
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			handleSelected(e);
		}
		/** 
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {
			handleSelected(e);
		}
		
		protected void handleSelected(SelectionEvent e) {
				// if its the tree get a new list
			if (e.widget == theTree) {
				updateActionGroups();
				((Control) theTree).redraw();
			}
			else {
				// For scroll bar events the popup is also closed, since its fixed position would
				// no longer match the items.
				deactivateEditor();
				updateActionGroups();
				((Control) theTree).redraw();
			}
		}
	};

	tree.addSelectionListener(selectHandler);
	((Control) tree).addMouseListener(mouseListener);
	((Control) tree).addPaintListener(new InternalPaintListener());
	
	ScrollBar bar = tree.getHorizontalBar();
	if (bar != null) {
		bar.addSelectionListener(selectHandler);
	}
	bar = tree.getVerticalBar();
	if (bar != null) {
		bar.addSelectionListener(selectHandler);
	}


}
/**
 * Opens the popup at the click point with a fixed 100x50 size; any earlier popup is disposed
 * first, so at most one exists.
 */
protected void activateEditor(int xPos, int yPos) {
	deactivateEditor();
	theList = new List(tree, SWT.BORDER);
	String[] things = selectedActionGroup.getEditorValues();
	if (things != null) {
		for (int i = 0; i < things.length; i++) {
			theList.add(things[i]);
		}
	}
	((Control) theList).setBounds(xPos, yPos, 100, 50);
	((Control) theList).setVisible(true);
	((Control) theList).setFocus();
	// A fresh listener per popup lets deactivateEditor remove exactly the one attached here.
	editorListener = new MyEditorListener(this);

	((Control) theList).addFocusListener(editorListener);
	((Control) theList).addMouseListener(editorListener);
	((Control) theList).addKeyListener(editorListener);

}
	/**
	 * The list is disposed only if a listener was attached; afterwards theList is null, so
	 * applyEditorValueAndDeactivate does nothing.
	 */
	protected void deactivateEditor() {

		if (theList != null && !((Control) theList).isDisposed()) {
			if (editorListener != null) {
				((Control) theList).removeFocusListener(editorListener);
				((Control) theList).removeMouseListener(editorListener);
				((Control) theList).removeKeyListener(editorListener);
				((Control) theList).setVisible(false);
				theList.dispose();
				theList = null;
			}
		}
	}
	/**
	 * Every guard must pass, otherwise the popup stays open; the popup is disposed before
	 * replaceNodes runs so it is gone before the DOM changes.
	 */
	public void applyEditorValueAndDeactivate() {
		if (theList != null && !((Control) theList).isDisposed()) {
			if (modifier != null) {
				if (selectedObject != null) {
					CMNode cmNode = selectedActionGroup.getCMNode(theList.getSelectionIndex());
					if (cmNode != null) {
						org.w3c.dom.Node parentNode = selectedObject.getParentNode();
						if (parentNode != null) {
							deactivateEditor();
							modifier.replaceNodes(parentNode, selectedActionGroup.startIndex, selectedActionGroup.endIndex, cmNode);
							// The old groups describe child indices from before the replacement,
							// so they are dropped; hotspots return on the next click, selection or
							// scroll.
							actionGroups = new Vector();

							((Control) tree).redraw();
						}
					}
				}
			}
		}
	}
/**
 * Resolves startIndex and endIndex to DOM children of the parent item's node, then to its direct
 * child tree items. Example: start item at x=100, y=40, range reaching right to 180 and down to
 * 88, depth 1 gives rectangle (50, 40, 180-50+8+16=154, 48) and a hotspot at (50+154-8=196,
 * 40+24-8=56) sized 16x16.
 */
protected void createRectangleInfo(ActionGroup boundsInfo, TreeItem parent, int depth) {
	TreeItem[] allItems = parent.getItems();
	org.w3c.dom.Node parentNode = (org.w3c.dom.Node)((org.eclipse.swt.widgets.Widget)parent).getData();
	NodeList list = parentNode.getChildNodes();
	org.w3c.dom.Node nextSibling = list.item(boundsInfo.startIndex);
	org.w3c.dom.Node lastSibling = list.item(boundsInfo.endIndex);
	// if there is a nextSibling
	TreeItem nextSiblingItem = getTreeItemForNode(parent, nextSibling);
	TreeItem endSiblingItem = getTreeItemForNode(parent, lastSibling);
	if (nextSiblingItem != null && endSiblingItem != null) {
		Rectangle treeItem = nextSiblingItem.getBounds();
		Rectangle endSiblingBounds = endSiblingItem.getBounds();
		
		boolean[] isMulti = new boolean[] {false};
				
		Point childrenBounds = getChildrenBounds(parent, nextSibling, lastSibling, isMulti);
		// The outline starts 50 pixels left of the first item in the range.
		int treeLeft = treeItem.x - 50;
		// depth is the group's position in actionGroups, so each group's right edge moves 16
		// pixels further out and boxes for different ranges do not coincide.
		boundsInfo.rectangle = new Rectangle(treeLeft, treeItem.y, childrenBounds.x - treeLeft + 8 + depth * 16, childrenBounds.y - treeItem.y);
	
		int height = 16;
		int hotspotX = boundsInfo.rectangle.x + boundsInfo.rectangle.width - (height/2);
		int hotspotY = boundsInfo.rectangle.y + (boundsInfo.rectangle.height/2) - (height/2);
		boundsInfo.hotspot = new Rectangle(hotspotX,hotspotY,height,height);
		boundsInfo.isMultiRange = isMulti[0];
	}
}
/**
 * Walks parent's direct child items from the one holding startSiblingNode up to the one holding
 * endSiblingNode, returning the rightmost edge as x and the bottom of the last visited item as y;
 * if the start node is never found the result stays (0,0). More than one visited item sets
 * isMulti.
 */
protected Point getChildrenBounds(TreeItem parent, org.w3c.dom.Node startSiblingNode, org.w3c.dom.Node endSiblingNode, boolean[] isMulti) {
	Point result = new Point(0,0);
	
	boolean added = false;
	TreeItem[] allItems = parent.getItems();
	int actionCount = 0;
	for (int i = 0; i < allItems.length; i++) {
		if (((org.eclipse.swt.widgets.Widget) allItems[i]).getData() == startSiblingNode) {
			added = true;
		}
		if (added == true) {
			Rectangle treeItem = allItems[i].getBounds();
			result.x = Math.max(result.x, treeItem.x + treeItem.width);
			// y is overwritten rather than maximised because each later item lies below the
			// previous one.
			result.y = treeItem.y + treeItem.height;
			getChildrenBounds(result, allItems[i], isMulti);
			actionCount++;
		}
		if (((org.eclipse.swt.widgets.Widget) allItems[i]).getData() == endSiblingNode) {
			break;
		}
	}
	if (actionCount > 1) {
		isMulti[0] = true;
	}
	return result;
}
	/**
	 * Matches by identity of the item's data against theNode and searches direct children only;
	 * returns null when nothing matches.
	 */
	protected TreeItem getTreeItemForNode(TreeItem theTree, org.w3c.dom.Node theNode) {
		TreeItem result = null;
		TreeItem[] children = theTree.getItems();
		for (int i=0; i<children.length; i++) {
			if (((org.eclipse.swt.widgets.Widget)children[i]).getData() == theNode) {
				result = children[i];
				break;
			}
		}
		return result;
	}
	/**
	 * Returns an empty list unless the argument is a DOM node whose parent is an XMLElement; the
	 * node, or its owner document, is cast to XMLDocument to obtain the model query.
	 */
	public java.util.List getModelQueryActionList(Object selectedObject) {
		java.util.List result = new Vector();
		if (selectedObject instanceof org.w3c.dom.Node) {	
			
			org.w3c.dom.Node s = (org.w3c.dom.Node)selectedObject;
			ModelQuery modelQuery = XMLModelQueryImpl.getModelQuery(s.getNodeType() == org.w3c.dom.Node.DOCUMENT_NODE ? (XMLDocument)s : (XMLDocument)s.getOwnerDocument());
	
			if (((org.w3c.dom.Node)selectedObject).getParentNode() instanceof XMLElement) {
		
				Element parentElement = (Element)((org.w3c.dom.Node)selectedObject).getParentNode();

				CMElementDeclaration parentDecl = modelQuery.getCMElementDeclaration(parentElement);

				// Both values are passed unchanged to getReplaceActions.
				int include = 22;
				int editMode = 2;

				// collect the replace actions for the selected node
				java.util.List removeTags = new Vector();
				// Only the selected node is listed for removal, yet each returned action carries
				// its own start and end index and may span more children.
				removeTags.add(selectedObject);
				modelQuery.getReplaceActions(parentElement, parentDecl, removeTags, include, editMode, result);

			}
		}
		return result;
	}
	
	
	/**
	 * Groups actions by a string key built from their indices, such as "(2 , 4)". Hashtable gives
	 * no fixed order for values, so the order of the result, and with it the depth offsets and
	 * paint order, can vary.
	 */
	public java.util.List createActionGroups(java.util.List replaceActions) {
		java.util.Hashtable hash = new java.util.Hashtable();
		for (Iterator iter = replaceActions.iterator(); iter.hasNext();) {
			ModelQueryAction element = (ModelQueryAction) iter.next();
			String key = "(" + element.getStartIndex() + " , " + element.getEndIndex() + ")";
			ActionGroup boundsInfo = (ActionGroup)hash.get(key);
			if (boundsInfo == null) {
				boundsInfo = new ActionGroup(element.getStartIndex(),element.getEndIndex());
				boundsInfo.actionList.add(element);
				hash.put(key,boundsInfo);
			}
			else {
				boundsInfo.actionList.add(element);
			}
			
		}
		java.util.List result = new Vector();
		result.addAll(hash.values());
		return result;
	}
	
	/**
	 * Uses only the first selected item; the groups' geometry is computed among the children of
	 * that item's parent item.
	 */
	public void updateActionGroups() {
		TreeItem[] selectedItems = tree.getSelection();
		if (selectedItems.length > 0) {
			TreeItem parent = selectedItems[0].getParentItem();
			actionGroups = createActionGroups(getModelQueryActionList(((org.eclipse.swt.widgets.Widget) selectedItems[0]).getData()));

			int index = 0;

			for (Iterator iter = actionGroups.iterator(); iter.hasNext();) {
				ActionGroup element = (ActionGroup) iter.next();
				createRectangleInfo(element, parent, index++);
			}
		}

	}
/**
 * Recursive helper: only expanded items add their descendants' bounds, and an expanded item marks
 * the range as multi, so even a single expanded item gets a box rather than a line.
 */
protected void getChildrenBounds(Point result, TreeItem parent, boolean[] isMulti) {
	if (parent.getExpanded()) {
		isMulti[0] = true;
		TreeItem[] allItems = parent.getItems();
		for (int i = 0; i < allItems.length; i++) {
			Rectangle treeItem = allItems[i].getBounds();
			result.x = Math.max(result.x, treeItem.x + treeItem.width) ;
			result.y = treeItem.y + treeItem.height;
			getChildrenBounds(result, allItems[i], isMulti);
		}
	}
}

}
