package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.invocations.CgConstants;
import com.ibm.etools.multicore.tuning.views.invocations.CgNode;
import com.ibm.etools.multicore.tuning.views.util.ColorManager;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRange;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRangeFactory;

import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/*
 * This class displays the content of the Call Graph Editor
 * 
 */

public class CgGraph extends CgCanvas implements CgConstants, DisposeListener,
		MouseListener, MouseMoveListener, CgCanvasPaintListener {

	/** THis should be used by swtbot tests to get hold of the data of this graph */
	public static final String SWTBOT_DATA_KEY = "CgGraph.swtbot_data_key";  //$NON-NLS-1$

	// Background color
	protected Color _colorBackground = null;

	// Font metrics
	protected int _iFontAscent = 0;
	protected int _iFontHeight = 0;

	// Timing data display mode
	protected int _iTimingDataDisplayMode = 0;

	// Flag indicating whether function name and timing data
	// should be displayed
	protected boolean _bIsFunctionNameVisible = true;
	protected boolean _bIsTimingDataVisible = true;

	// Double buffer image
	protected Image _imageBuffer = null;

	// Layout manager
	protected CgLayout _layoutManager = null;

	// Magnification control
	protected CgControls _controls = null;

	// Preferred layout size
	protected Point _ptPreferredScaledSize = new Point(50000, 50000);
	protected Point _ptPreferredSize = new Point(50000, 50000);

	// Tooltip
	protected CgGraphTooltip _tooltip = null;

	// CgEditor for the current graph
	protected CgEditor _editor = null;

	// State data for this CgEditor
	protected CgEditorState _editorState = null;

	// Color range
	protected TicksColorRange _colorRange = null;

	// Property change listener
	protected IPropertyChangeListener _propertyChangeListener = null;
	
	// Context Menu listener
	protected CgContextMenuListener _contextMenu = null;
	
	// Maximum timing data value found in any node
	protected double _dMaxTimingData = 1.0;
	
	// Color manager
	protected ColorManager _colorManager = null;

	/**
	 * Constructor
	 * 
	 * @param compositeParent
	 * @param iStyle
	 * @param editor
	 * @param editorState
	 */
	public CgGraph(Composite compositeParent, int iStyle, CgEditor editor, CgEditorState editorState) {
		// NO_BACKGROUND stops SWT from erasing the canvas before each paint. paintCanvas fills the
		// whole viewport itself from the buffer image, so an erase would only add flicker.
		super(compositeParent, iStyle | SWT.NO_BACKGROUND);

		// Remember editor and editor-state
		_editor = editor;
		_editorState = editorState;
		_colorManager = new ColorManager(compositeParent.getDisplay());
		// Colors handed out by the color manager are tied to the parent's lifetime and are
		// released when the parent is disposed, not when this graph is.
		_colorManager.onDispose(compositeParent);
		
		// Setup colors
		_colorBackground = compositeParent.getDisplay().getSystemColor(SWT.COLOR_WHITE);

		// Get preferences, specified by the user
		IPreferenceStore store = com.ibm.etools.multicore.tuning.views.Activator.getDefault().getPreferenceStore();
		// The display mode is read once here and then kept current by the listener below. Any
		// other way of changing it would leave this field stale.
		_iTimingDataDisplayMode = store.getInt("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler");

		// Establish the color range
		_colorRange = TicksColorRangeFactory.forFunction();

		// Setup a property-change-listener for the workbench preferences
		_propertyChangeListener = new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				String key = event.getProperty();

				// If the user has changed the timing data display mode, refresh
				// the view
				if ("com.ibm.etools.multicore.tuning.views.source.preferences.showTicksVerticalRuler".equals(key)) {
					// The new value arrives as a String and is parsed directly; a non-numeric
					// value makes parseInt throw inside the listener.
					_iTimingDataDisplayMode = Integer.parseInt((String) event.getNewValue());
					redraw();
				}
				if ("com.ibm.etools.multicore.tuning.views.source.preferences.coldColor".equals(key)
						|| "com.ibm.etools.multicore.tuning.views.source.preferences.hotColor".equals(key)) {
					// The color range is rebuilt whenever either end color changes, so colors
					// handed out by getColor after this point follow the new preferences.
					_colorRange = TicksColorRangeFactory.forFunction();
					redraw();
				}
			}
		};
		// This listener is registered on the shared preference store and is removed again in
		// widgetDisposed. Without that removal the store would keep this graph reachable after
		// disposal.
		store.addPropertyChangeListener(_propertyChangeListener);

		// Initialize the layout manager
		_layoutManager = new CgLayout(this, _editorState);

		// Initialize the tooltip-manager
		_tooltip = new CgGraphTooltip(editor, this);

		// Initialize the context menu
		_contextMenu = new CgContextMenuListener(editor, this);
		
		// Setup the form layout
		FormLayout formLayout = new FormLayout();
		formLayout.marginHeight = 0;
		formLayout.marginWidth = 0;
		setLayout(formLayout);

		// Create magnification controls
		_controls = new CgControls(this, SWT.BORDER, this);
		FormData formData = new FormData();
		// Offsets of -5 pin the magnification controls 5 pixels in from the bottom-right corner of
		// the canvas.
		formData.bottom = new FormAttachment(100, -5);
		formData.right = new FormAttachment(100, -5);
		_controls.setLayoutData(formData);

		// Connect listeners
		addDisposeListener(this);
		addMouseListener(this);
		addMouseMoveListener(this);
		addCanvasPaintListener(this);
	}

	/**
	 * Adjust the size of the canvas (for scrolling) according to the size of
	 * the graph
	 */
	public void adjustSize() {
		// Get the size of the content
		Point ptContentSize = _layoutManager.getContentSize();

		// Adjust the preferred size
		_ptPreferredSize.x = ptContentSize.x;
		// The preferred size is kept unscaled, in object units. setMagnification rescales it later
		// without asking the layout manager again.
		_ptPreferredSize.y = ptContentSize.y;

		// Get current translation
		float fTranslationX = getTranslationX();
		float fTranslationY = getTranslationY();

		// Temporarily turn off translation
		setTranslationX(0);
		setTranslationY(0);

		// Compute size using scaling factors
		_ptPreferredScaledSize.x = denormX(_ptPreferredSize.x);
		// Example: content 2000 wide at scaling 0.5 gives a scaled width of 1000 pixels.
		_ptPreferredScaledSize.y = denormY(_ptPreferredSize.y);

		// Restore translation
		setTranslationX(fTranslationX);
		setTranslationY(fTranslationY);

		// Set the preferred size of the CgCanvas. CgCanvas will adjust the
		// scrollable area (if any)
		setEditorSize(_ptPreferredScaledSize);

		// Paint the graph
		redraw();
	}

	/**
	 * Convert cell coordinates to object coordinates
	 * 
	 * @param ptCell
	 */
	protected Point convertCellCoordinatesToObjectCoordinates(Point ptCell) {
		// Cell to object coordinates is a plain multiply. Cell (3, 2) with a 32-pixel cell width
		// and a 47-pixel cell height gives object (96, 94).
		return new Point(ptCell.x * getCellWidth(), ptCell.y * getCellHeight());
	}

	/**
	 * Convert an object coordinate to a pixel coordinate
	 * 
	 * @param ptObject
	 *            Object location
	 * @return Pixel location
	 */
	public Point convertObjectToPixelCoordinates(Point ptObject) {
		// Get current translation
		float fTranslationX = getTranslationX();
		float fTranslationY = getTranslationY();

		// Temporarily turn off translation
		setTranslationX(0);
		// Translation is zeroed so the result depends only on scaling. Callers add the scroll
		// origin themselves.
		setTranslationY(0);
		Point ptPixel = new Point(
				Math.round(denormX(ptObject.x)),
				Math.round(denormY(ptObject.y)));

		// Restore translation
		setTranslationX(fTranslationX);
		setTranslationY(fTranslationY);

		return ptPixel;
	}

	/**
	 * Convert pixel coordinates to object coordinates
	 * 
	 * @param ptPixel
	 * @return
	 */
	public Point convertPixelToObjectCoordinates(Point ptPixel) {
		// Get current translation
		float fTranslationX = getTranslationX();
		float fTranslationY = getTranslationY();

		// Temporarily turn off translation
		setTranslationX(0);
		// Same pattern as convertObjectToPixelCoordinates: the result depends only on scaling, and
		// the caller has already folded the scroll offset into ptPixel.
		setTranslationY(0);
		Point ptObject = new Point(
				Math.round(normX(ptPixel.x)),
				Math.round(normY(ptPixel.y)));

		// Restore translation
		setTranslationX(fTranslationX);
		setTranslationY(fTranslationY);

		return ptObject;
	}

	/**
	 * Expand or collapse all child-nodes below a node
	 * 
	 * @param node
	 *            The node for which all child-nodes will be expanded or
	 *            collapsed
	 * @param bCollapsed
	 *            true, to collapse child-nodes, false to expand child-nodes
	 */
	protected void expandCollapseAllChildNodesRecursive(CgNode node, boolean bCollapsed) {
		// Collapse or expand all children for this node
		node.setCollapsedChildren(bCollapsed);
		List<CgNode> listChildren = node.getChildren();

		// If there is one child node and if all of its predecessors have one
		// successor node only,
		// then make it visible. Reason: if all predecessors are collapsed, then
		// there is no real
		// benefit to keep this node collapsed
		if (bCollapsed) {
			// Single-child chains are walked with a loop rather than recursion; recursion happens
			// only where the graph branches. A serially collapsible child is left expanded but
			// marked invisible, so the chain stays reachable while collapsed.
			while (listChildren.size() == 1) {
				CgNode nodeChild = listChildren.get(0);

				// Make sub-nodes visible, if all its successor nodes have
				// exactly
				// one predecessor only
				if (CgLayout.isSerialCollapsableForChildren(nodeChild) == true) {
					nodeChild.setCollapsedChildren(false);
					nodeChild.setInvisible();
				} else {
					nodeChild.setCollapsedChildren(bCollapsed);
				}

				listChildren = nodeChild.getChildren();
			}
		}
		// If all successor nodes have only one predecessor node, then
		// expand the successor node
		else {
			while (listChildren.size() == 1) {
				CgNode nodeChild = listChildren.get(0);
				nodeChild.setCollapsedChildren(bCollapsed);

				listChildren = nodeChild.getChildren();
			}
		}

		// A chain ending in a leaf has nothing further to recurse into.
		if (listChildren.size() == 0)
			return;

		// Expand or collapse all children
		for (CgNode nodeChild : listChildren) {
			expandCollapseAllChildNodesRecursive(nodeChild, bCollapsed);
		}
	}

	/**
	 * Expand or collapse all nodes in the graph
	 */
	protected void expandCollapseAllNodes(boolean bCollapsed) {
		// Both directions start from the function node, and the layout is recomputed afterwards
		// because the collapse flags change which cells nodes occupy.
		expandCollapseAllChildNodesRecursive(_editorState.nodeFunction, bCollapsed);
		expandCollapseAllParentNodesRecursive(_editorState.nodeFunction, bCollapsed);
		_layoutManager.layoutNodes(false);
		redraw();
	}

	/**
	 * Expand or collapse all parent-nodes above a node
	 * 
	 * @param node
	 *            The node for which all parent-nodes will be expanded or
	 *            collapsed
	 * @param bCollapsed
	 *            true, to collapse parent-nodes, false to expand parent-nodes
	 */
	protected void expandCollapseAllParentNodesRecursive(CgNode node, boolean bCollapsed) {
		// Collapse or expand all parents for this node
		node.setCollapsedParents(bCollapsed);
		List<CgNode> listParents = node.getParents();

		// If there is one parent node and if all of its successors have one
		// predecessor node only,
		// then make it visible. Reason: if all successors are collapsed, then
		// there is no
		// real benefit to keep this node collapsed
		if (bCollapsed) {
			// Mirror of the child-side walk, following predecessors along single-parent chains.
			while (listParents.size() == 1) {
				CgNode nodeChild = listParents.get(0);

				// Make sub-nodes visible, if all its successor nodes have
				// exactly
				// one predecessor only
				if (CgLayout.isSerialCollapsableForParents(nodeChild) == true) {
					nodeChild.setCollapsedParents(false);
					nodeChild.setInvisible();
				} else {
					nodeChild.setCollapsedParents(bCollapsed);
				}

				listParents = nodeChild.getParents();
			}
		}
		// If all successor nodes have only one predecessor node, then
		// expand the successor node
		else {
			while (listParents.size() == 1) {
				CgNode nodeParent = listParents.get(0);
				nodeParent.setCollapsedParents(bCollapsed);
				nodeParent.setInvisible();

				listParents = nodeParent.getParents();
			}
		}

		if (listParents.size() == 0)
			return;

		// Expand or collapse all parents
		for (CgNode nodeParent : listParents) {
			expandCollapseAllParentNodesRecursive(nodeParent, bCollapsed);
		}
	}

	/**
	 * Expand or collapse all nodes in the subtree rooted by the selected node
	 * 
	 * @param bCollapsed
	 */
	protected void expandCollapseSelectedSubtree(boolean bCollapsed) {
		// If the selected node is the node for the function, then expand or
		// collapse the
		// entire graph (both, predecessor and successor nodes) of the function
		if (_editorState.nodeFunction == _editorState.nodeSelected) {
			expandCollapseAllNodes(bCollapsed);
		} else {
			// Determine the location of the selected node
			Point ptCellSelected = _editorState.nodeSelected.getCellLocation();
			Point ptCellFunction = _editorState.nodeFunction.getCellLocation();

			// If selected node is to the left of the function name, then
			// expand all predecessors
			if (ptCellSelected.x < ptCellFunction.x) {
				expandCollapseAllParentNodesRecursive(_editorState.nodeSelected, bCollapsed);
			} else
			// If selected node is to the right of the function name, then
			// expand all successor nodes
			{
				expandCollapseAllChildNodesRecursive(_editorState.nodeSelected, bCollapsed);
			}
		}

		// Recompute the layout of the nodes
		_layoutManager.layoutNodes(false);

		// Repaint the graph
		redraw();
	}

	/**
	 * Find the node that covers the specified cell coordinate (recursively, by
	 * descending along all child-paths for the node)
	 * 
	 * @param node
	 *            The node for which to search recursively
	 * @param ptCell
	 *            The cell coordinate at which to find a node
	 * @return
	 */
	protected CgNode findNodeAtCellCoordinateRecursiveChildren(CgNode node, Point ptCell) {

		// Determine whether the specified cell coordinate is located on this
		// node
		boolean bNodeContainsCell = node.containsCell(ptCell);
		if (bNodeContainsCell == true)
			return node;

		// If all child-nodes have been collapsed, then return. The specified
		// cell coordinate is
		// not on the specified node (as tested previously using
		// 'containsCell()'
		if (node.isCollapsedChildren() && !CgLayout.isSerialCollapsableForChildren(node))
			return null;

		// Get the list of child-nodes
		List<CgNode> listChildren = node.getChildren();

		// If the specified cell coordinate is not located on the node, then
		// recursively traverse all
		// predecessor nodes. Note that this has to be a loop that determines
		// whether the cell coordinate
		// is on one of the predecessor nodes around the node but does not
		// descend along the path(s) until
		// the path ends.
		while (listChildren.size() == 1) {
			// Get the parent node (which has one predecessor node only, as
			// indicated by the loop condition)
			CgNode nodeChild = listChildren.get(0);

			// See if the specified cell coordinate is located on this
			// (predecessor) node
			bNodeContainsCell = nodeChild.containsCell(ptCell);
			if (bNodeContainsCell == true) {
				return nodeChild;
			}

			// If the predecessor node has been collapsed, then the specified
			// cell coordinate cannot
			// be located on any of its successor nodes. Stop searching.
			if (nodeChild.isCollapsedChildren() && !CgLayout.isSerialCollapsableForChildren(nodeChild))
				return null;

			// Get the list of parent nodes for the predecessor node
			listChildren = nodeChild.getChildren();
		}

		// If there are no successor nodes, then return
		if (listChildren.size() == 0)
			return null;

		// Recursive, find the specified cell coordinate in any of the child
		// nodes
		for (CgNode nodeChild : listChildren) {
			CgNode nodeFound = findNodeAtCellCoordinateRecursiveChildren(nodeChild, ptCell);
			if (nodeFound != null)
				return nodeFound;
		}

		return null;
	}

	/**
	 * Find the node that covers the specified cell coordinate (recursively, by
	 * descending along all paths for the node)
	 * 
	 * @param node
	 *            The node for which to search recursively
	 * @param ptCell
	 *            The cell coordinate at which to find a node
	 * @return
	 */
	protected CgNode findNodeAtCellCoordinateRecursiveParents(CgNode node, Point ptCell) {

		// Determine whether the specified cell coordinate is located on this
		// node
		boolean bNodeContainsCell = node.containsCell(ptCell);
		if (bNodeContainsCell == true)
			return node;

		// If all parent-nodes have been collapsed, then return. The specified
		// cell coordinate is
		// not on the specified node (as tested previously using
		// 'containsCell()'
		if (node.isCollapsedParents() && !CgLayout.isSerialCollapsableForParents(node))
			return null;

		// Get the list of parent-nodes
		List<CgNode> listParents = node.getParents();

		// If the specified cell coordinate is not located on the node, then
		// recursively traverse all
		// predecessor nodes. Note that this has to be a loop that determines
		// whether the cell coordinate
		// is on one of the predecessor nodes around the node but does not
		// descend along the path(s) until
		// the path ends.
		while (listParents.size() == 1) {
			// Get the parent node (which has one predecessor node only, as
			// indicated by the loop condition)
			CgNode nodeParent = listParents.get(0);

			// See if the specified cell coordinate is located on this
			// (predecessor) node
			bNodeContainsCell = nodeParent.containsCell(ptCell);
			if (bNodeContainsCell == true) {
				return nodeParent;
			}

			// If the predecessor node has been collapsed, then the specified
			// cell coordinate cannot
			// be located on any of its successor nodes. Stop searching.
			if (nodeParent.isCollapsedParents() && !CgLayout.isSerialCollapsableForParents(nodeParent))
				return null;

			// Get the list of parent nodes for the predecessor node
			listParents = nodeParent.getParents();
		}

		// If there are no predecessor nodes, then return
		if (listParents.size() == 0)
			return null;

		// Recursive, find the specified cell coordinate in any of the parent nodes
		for (CgNode nodeParent : listParents) {
			CgNode nodeFound = findNodeAtCellCoordinateRecursiveParents(nodeParent, ptCell);
			if (nodeFound != null)
				return nodeFound;
		}

		return null;
	}

	/**
	 * Find the node that covers the specified object coordinate
	 * 
	 * @param ptLocation
	 * @return
	 */
	protected CgNode findNodeAtObjectCoordinate(Point ptLocation) {
		// Return, if there is not function node
		if (_editorState.nodeFunction == null)
			return null;

		// Integer division maps an object point to a cell; for example, x = 100 with a cell width
		// of 32 falls in cell column 3.
		Point ptCell = new Point(ptLocation.x / getCellWidth(), ptLocation.y / getCellHeight());

		// Find the node that covers the specified cell coordinate. If one is
		// found, return it
		CgNode node = findNodeAtCellCoordinateRecursiveChildren(_editorState.nodeFunction, ptCell);
		if (node != null)
			return node;

		return findNodeAtCellCoordinateRecursiveParents(_editorState.nodeFunction, ptCell);
	}

	/**
	 * Return the height of a cell in the current font
	 * 
	 * @return Height of a cell in pixels
	 */
	public int getCellHeight() {
		// Make sure that the font has been initialized
		if (_iFontHeight == 0) {
			// The cell height depends on the font, so the metrics are measured lazily with a
			// temporary GC when no paint has supplied them yet. Display.getCurrent returns null
			// off the UI thread, so this must run on the UI thread.
			GC gc = new GC(Display.getCurrent());
			_iFontHeight = gc.getFontMetrics().getHeight();
			_iFontAscent = gc.getFontMetrics().getAscent();
			gc.dispose();
		}

		// A cell is the font height plus 32 pixels of padding; a 15-pixel font gives 47-pixel
		// cells.
		return _iFontHeight + 32;
	}

	/**
	 * Return the width of a cell
	 * 
	 * @return Width of a cell in pixels
	 */
	public int getCellWidth() {
		// Cell width is fixed and does not depend on the font.
		return 32;
	}

	/**
	 * Return the height of the font
	 * 
	 * @return Height of the font in pixels
	 */
	public int getFontHeight() {
		return _iFontHeight;
	}

	/**
	 * Return the selected node
	 * 
	 * @return Node that is selected
	 */
	public CgNode getSelectedNode() {
		return _editorState.nodeSelected;
	}

	/**
	 * Lay out all graph edges and nodes
	 * 
	 * @param bInitialize
	 *            true, to initialize the location of the nodes, false, to keep
	 *            the locations of the nodes
	 */
	public void layoutNodes(boolean bInitialize) {
		_layoutManager.layoutNodes(bInitialize);
	}

	/**
	 * The user has double-clicked on a node. Open the source viewer and locate
	 * to the location of the function
	 * 
	 * @param event
	 *            Mouse event representing the double-click
	 */
	public void mouseDoubleClick(MouseEvent event) {
		setFocus();

		// Convert mouse location (which is always related to the top-left
		// corner
		// of the visible window) into an object coordinate. Make compensation
		// for the
		// scrolled location
		Rectangle rectEditor = getEditorBounds();
		// Mouse coordinates are relative to the visible viewport. Adding the editor origin turns
		// them into scrolled canvas pixels before they are converted to object coordinates.
		Point ptMouse = new Point(rectEditor.x + event.x, rectEditor.y + event.y);
		Point ptObject = convertPixelToObjectCoordinates(ptMouse);

		// Find the node that covers the mouse location. If none was found,
		// then return
		CgNode node = findNodeAtObjectCoordinate(ptObject);
		if (node == null)
			return;

		// Compute the object coordinates of the left-top corner of the cell
		// that covers
		// the cell at which the mouse button was pressed
		int iCellWidth = getCellWidth();
		int iCellHeight = getCellHeight();
		Point ptCell = node.getCellLocation();
		// Offset of the click inside the node's cell; for example, object x 100 on cell column 3
		// gives 100 - 96 = 4.
		Point ptWithinCell = new Point(
				ptObject.x - (ptCell.x * iCellWidth),
				ptObject.y - (ptCell.y * iCellHeight));

		// The user has double-clicked on a node. Open the source viewer and
		// locate to the
		// location of the function
		String strNodeArea = node.getNodeArea(this, ptWithinCell, iCellWidth);
		// The source view opens only when the click lands on the selection area and the editor
		// accepts the node for the open action.
		if (strNodeArea.equals(NODEAREA_SELECTION) && _editor.initializeOpenSourceAction(node)) {
			_editor._actionOpenSourceView.run();
		}
	}

	/**
	 * Mouse down-handler. Open or collapse the predecessor and successor sides
	 * of a node
	 * 
	 * @param event
	 *            Mouse event representing the mouse-down event
	 */
	public void mouseDown(MouseEvent event) {
		setFocus();

		// Convert mouse location (which is always related to the top-left
		// corner
		// of the visible window) into an object coordinate. Make compensation
		// for the
		// scrolled location
		Rectangle rectEditor = getEditorBounds();
		Point ptMouse = new Point(rectEditor.x + event.x, rectEditor.y + event.y);
		Point ptObject = convertPixelToObjectCoordinates(ptMouse);

		// Find the node that covers the mouse location. If none was found,
		// then return
		CgNode node = findNodeAtObjectCoordinate(ptObject);
		if (node == null)
			return;

		// Compute the object coordinates of the left-top corner of the cell
		// that covers
		// the cell at which the mouse button was pressed
		int iCellWidth = getCellWidth();
		int iCellHeight = getCellHeight();
		Point ptCell = node.getCellLocation();
		Point ptWithinCell = new Point(
				ptObject.x - (ptCell.x * iCellWidth),
				ptObject.y - (ptCell.y * iCellHeight));

		// Determine the area of the cell on which the mouse button was pressed.
		// If the cell is
		// not covered by the node, then return
		String strNodeArea = node.getNodeArea(this, ptWithinCell, iCellWidth);
		if (strNodeArea.equals(NODEAREA_NONE))
			return;

		// Process the selected option
		boolean bRepaintRequired = false;

		// The user clicked on indicator for child-nodes. Expand or collapse the
		// set of
		// child-nodes
		if (event.button == 1 && strNodeArea.equals(NODEAREA_EXPAND_COLLAPSE_CHILDREN)) {
			bRepaintRequired = true;
			node.toggleCollapsedChildren();
			// Toggling collapse changes the layout, so nodes are laid out again before the
			// repaint.
			_layoutManager.layoutNodes(false);
		}
		// The user clicked on indicator for parent-nodes. Expand or collapse
		// the set of parent-nodes
		else if (event.button == 1 && strNodeArea.equals(NODEAREA_EXPAND_COLLAPSE_PARENTS)) {
			bRepaintRequired = true;
			node.toggleCollapsedParents();
			_layoutManager.layoutNodes(false);
		}
		// The user clicked on the body of the node. Mark this node as the
		// selected node
		else if (strNodeArea.equals(NODEAREA_SELECTION)) {
			bRepaintRequired = true;
			// Only the selection flags change here; selection does not move any node, so no
			// re-layout is needed.
			setSelectedNode(node);
		}

		if (bRepaintRequired)
			redraw();
	}

	/**
	 * Mouse-up handler (not used)
	 * 
	 * @param event
	 *            Event representing the mouse-up event
	 */
	public void mouseUp(MouseEvent event) {
	}

	/**
	 * Mouse-hover (over) handler, used to display tooltips
	 * 
	 * @param event
	 *            Event representing the mouse-over event
	 */
	public void mouseMove(MouseEvent event) {
		// Let the tooltip manager handle the current cursor position
		_tooltip.mouseMove(event);
	}

	/**
	 * Paint the canvas for the provided graphics context. This is a
	 * double-buffered paint implementation, based on the provided paint event
	 * 
	 * @param event
	 *            Event with a graphics context for the view-port
	 */
	public void paintCanvas(PaintEvent event) {
		// As soon as the font-metrics are available, update the font-metrics
		if (_iFontHeight == 0) {
			// The paint GC supplies the font metrics if getCellHeight has not measured them yet.
			// Both paths only fill them while the height is still 0.
			_iFontHeight = event.gc.getFontMetrics().getHeight();
			_iFontAscent = event.gc.getFontMetrics().getAscent();
		}

		// Get editor bounds
		Rectangle rectEditor = getEditorBounds();

		// Create an in-memory image for the paint operation
		Rectangle rectImage = new Rectangle(0, 0, rectEditor.width, rectEditor.height);
		// The buffer covers only the viewport, not the whole graph, and is recreated whenever the
		// viewport size changes. The old image is disposed first so its native resources are
		// released.
		if (_imageBuffer == null) {
			_imageBuffer = new Image(getDisplay(), rectImage);
		}
		// Resize the in-memory image if it does not match the size of the
		// client area
		else {
			Rectangle rectImageExisting = _imageBuffer.getBounds();
			if (rectImageExisting.width != rectEditor.width || rectImageExisting.height != rectEditor.height) {
				_imageBuffer.dispose();
				_imageBuffer = new Image(getDisplay(), rectEditor.width, rectEditor.height);
			}
		}

		// Create a graphics context for the in-memory image
		GC gcImage = null;

		try {
			gcImage = new GC(_imageBuffer);

			// Initialize the colors
			gcImage.setBackground(_colorBackground);

			// Paint background (of the view-port)
			gcImage.fillRectangle(rectImage);

			// Update the translation of the layout to match
			// the location that is visible in the view-port
			setTranslationX(-rectEditor.x);
			setTranslationY(-rectEditor.y);

			// Paint nodes
			paintEditor(gcImage);

			// Copy the contents of the in-memory image over into the view-port
			event.gc.drawImage(_imageBuffer, 0, 0);
		} finally {
			// The image GC is disposed even if painting throws, since a GC holds native resources.
			if (gcImage != null)
				gcImage.dispose();
		}
	}

	/**
	 * Paint the call graph editor
	 * 
	 * @param gc
	 *            GC provided by the bitmap that is used for double-buffering
	 */
	protected void paintEditor(GC gc) {
		// Get view-port bounds
		Rectangle rectEditor = getEditorBounds();

		// Compute the pixel coordinates of the left-top and the
		// right-bottom corner
		Point ptPixelLT = new Point(rectEditor.x, rectEditor.y);
		// -1 makes the corner the last visible pixel, not the first pixel outside the viewport.
		Point ptPixelRB = new Point(
				rectEditor.x + rectEditor.width - 1,
				rectEditor.y + rectEditor.height - 1);

		// Convert those two points into object coordinates, to determine the
		// object rectangle that is visible in the view-port
		Point ptObjectLT = convertPixelToObjectCoordinates(ptPixelLT);
		Point ptObjectRB = convertPixelToObjectCoordinates(ptPixelRB);

		// Convert the two object coordinates into cell coordinates, to
		// determine the cells that are visible in the view-port. This
		// is used to perform clipping during the paint operation.
		_editorState.iVisibleCellLeft = Math.max(0, ptObjectLT.x / getCellWidth());
		// Left and top are clamped to 0 so negative object coordinates never produce negative cell
		// indices. Right and bottom are left as computed.
		_editorState.iVisibleCellTop = Math.max(0, ptObjectLT.y / getCellHeight());
		_editorState.iVisibleCellRight = ptObjectRB.x / getCellWidth();
		_editorState.iVisibleCellBottom = ptObjectRB.y / getCellHeight();

		// Paint the function node
		paintEditorGraphFunction(gc);
	}

	/**
	 * Paint the set of nodes for the function
	 * 
	 * @param gc
	 *            GC provided by the bitmap that is used for double-buffering
	 */
	protected void paintEditorGraphFunction(GC gc) {
		// Paint the function-node
		if (_editorState.nodeFunction == null)
			return;

		// Paint the node for the function
		Point ptFunctionNode = _editorState.nodeFunction.getCellLocation();
		// The +4.5 lets the function node paint while its start lies up to four cells left of the
		// visible area, so a partly visible node is still drawn.
		if (ptFunctionNode.x + 4.5 >= _editorState.iVisibleCellLeft
				&& ptFunctionNode.x <= _editorState.iVisibleCellRight && ptFunctionNode.y <= _editorState.iVisibleCellBottom)
			paintEditorNode(gc, _editorState.nodeFunction);

		// Paint the function node's successor nodes recursively
		if (ptFunctionNode.x < _editorState.iVisibleCellRight
				&& (!_editorState.nodeFunction.isCollapsedChildren() || CgLayout
						.isSerialCollapsableForChildren(_editorState.nodeFunction))) {
			List<CgNode> listChildren = _editorState.nodeFunction.getChildren();
			// Siblings are visited from last to first. Those below the viewport are skipped, and
			// the loop stops after the first one above it. This relies on the children list being
			// ordered top to bottom.
			for (int i = listChildren.size() - 1; i >= 0; i--) {
				Point ptCellLocation = listChildren.get(i).getCellLocation();
				// If this node is outside of the view-port range, then
				// ignore this node and skip the entire subtree
				if (ptCellLocation.y > _editorState.iVisibleCellBottom) {
					continue;
				}

				// Paint the child node
				paintEditorRecursiveChildren(gc, listChildren.get(i));

				// If the node is outside of the view-port range, all
				// other sibling nodes are outside as well
				if (ptCellLocation.y < _editorState.iVisibleCellTop) {
					break;
				}
			}
		}

		// Paint the function node's parent nodes recursively
		if (ptFunctionNode.x > _editorState.iVisibleCellLeft
				&& (!_editorState.nodeFunction.isCollapsedParents() || CgLayout
						.isSerialCollapsableForParents(_editorState.nodeFunction))) {
			List<CgNode> listParents = _editorState.nodeFunction.getParents();
			for (int i = listParents.size() - 1; i >= 0; i--) {
				Point ptCellLocation = listParents.get(i).getCellLocation();
				// If this node is outside of the view-port range, then
				// ignore this node and skip the entire subtree
				if (ptCellLocation.y > _editorState.iVisibleCellBottom) {
					continue;
				}

				// Paint the parent node
				paintEditorRecursiveParents(gc, listParents.get(i));

				// If the node is outside of the view-port range, all
				// other sibling nodes are outside as well
				if (ptCellLocation.y < _editorState.iVisibleCellTop) {
					break;
				}
			}
		}
	}

	/**
	 * Paint an individual node
	 * 
	 * @param gc
	 *            GC to paint into
	 * @param node
	 *            Node to be painted into the cell
	 */
	protected void paintEditorNode(GC gc, CgNode node) {
		// Highlighting compares the node name with the function to identify; a null target
		// highlights nothing.
		boolean bHighlight = _editorState.strFunctionToIdentify != null
				&& _editorState.strFunctionToIdentify.equals(node.getName());

		// Nodes without a figure are silently not drawn.
		if (node.getFigure() != null)
			node.getFigure().paint(gc, this, node, bHighlight);
	}

	/**
	 * Paint the subtree for child nodes of the specified node
	 * 
	 * @param gc
	 *            GC provided by the bitmap that is used for double-buffering
	 * @param node
	 *            Node for which to paint child nodes
	 */
	protected void paintEditorRecursiveChildren(GC gc, CgNode node) {
		if (node == null)
			return;

		// If this node is outside of the view-port range, then quit
		Point ptCellLocation = node.getCellLocation();
		// Successors lie to the right and lower down, so a node past the right or bottom edge ends
		// the whole subtree.
		if (ptCellLocation.x > _editorState.iVisibleCellRight) {
			return;
		}
		if (ptCellLocation.y > _editorState.iVisibleCellBottom) {
			return;
		}

		// Paint this node
		if (ptCellLocation.x >= 0 && ptCellLocation.x + 3 > _editorState.iVisibleCellLeft
				&& ptCellLocation.x <= _editorState.iVisibleCellRight)
			paintEditorNode(gc, node);

		// If child nodes have been collapsed, then quit
		if (node.isCollapsedChildren()) {
			if (node.getNumberOfChildren() > 1)
				return;

			// Skip node that also have exactly one successor node
			if (node.getNumberOfChildren() == 1) {
				if (!CgLayout.isSerialCollapsableForChildren(node)) {
					return;
				}
			}
		}

		// Traverse all successor nodes without any side-paths.
		List<CgNode> listChildren = node.getChildren();
		while (listChildren.size() == 1) {
			CgNode nodeChild = listChildren.get(0);

			// Nodes without a valid location are skipped, but traversal continues
			ptCellLocation = nodeChild.getCellLocation();
			// Nodes with a negative location have no place in the layout; they are not drawn, but
			// the chain walk passes through them.
			if (ptCellLocation.x >= 0 && ptCellLocation.y >= 0) {
				// If this node is outside of the view-port range, then quit
				if (ptCellLocation.x > _editorState.iVisibleCellRight) {
					return;
				}
				if (ptCellLocation.y > _editorState.iVisibleCellBottom) {
					return;
				}

				// Paint current (single-path) node
				if (ptCellLocation.x >= 0 && ptCellLocation.x + 3 > _editorState.iVisibleCellLeft
						&& ptCellLocation.x <= _editorState.iVisibleCellRight)
					paintEditorNode(gc, nodeChild);

				// If child nodes have been collapsed, then quit
				if (nodeChild.isCollapsedChildren()) {
					if (nodeChild.getNumberOfChildren() > 1)
						return;

					if (nodeChild.getNumberOfChildren() == 1) {
						// A collapsed single child stops the walk only when that child is visible.
						// Invisible serial-collapsed nodes let the walk continue.
						if (nodeChild.getChildren().get(0).isVisible()) {
							return;
						}
					}
				}
			}

			listChildren = nodeChild.getChildren();
		}

		// If there are no successors, then
		// return
		if (listChildren.size() == 0)
			return;

		// Paint all successor sub-trees recursively
		for (CgNode nodeChild : listChildren) {
			paintEditorRecursiveChildren(gc, nodeChild);
		}
	}

	/**
	 * Paint the subtree for parent nodes of the specified node
	 * 
	 * @param gc
	 *            GC provided by the bitmap that is used for double-buffering
	 * @param node
	 *            Node for which to paint parent nodes
	 */
	protected void paintEditorRecursiveParents(GC gc, CgNode node) {
		if (node == null)
			return;

		// If this node is outside of the view-port range, then quit
		Point ptCellLocation = node.getCellLocation();
		// A location x of -1 is not used for culling here, so an unplaced node does not end the
		// predecessor walk.
		if (ptCellLocation.x != -1 && ptCellLocation.x + 3 < _editorState.iVisibleCellLeft) {
			return;
		}
		if (ptCellLocation.y > _editorState.iVisibleCellBottom) {
			return;
		}

		// Paint this node
		if (ptCellLocation.x >= 0 && ptCellLocation.x + 3 >= _editorState.iVisibleCellLeft
				&& ptCellLocation.x <= _editorState.iVisibleCellRight)
			paintEditorNode(gc, node);

		// If parent nodes have been collapsed, then quit
		if (node.isCollapsedParents()) {
			if (node.getNumberOfParents() > 1)
				return;

			// Skip node that also have exactly one predecessor node
			if (node.getNumberOfParents() == 1) {
				if (!CgLayout.isSerialCollapsableForParents(node)) {
					return;
				}
			}
		}

		// Traverse all predecessor nodes without any side-paths.
		List<CgNode> listParents = node.getParents();
		while (listParents.size() == 1) {
			CgNode nodeParent = listParents.get(0);

			// Nodes without a valid location are skipped, but traversal continues
			ptCellLocation = nodeParent.getCellLocation();
			if (ptCellLocation.x >= 0 && ptCellLocation.y >= 0) {
				// If this node is outside of the view-port range, then quit
				if (ptCellLocation.x + 3 < _editorState.iVisibleCellLeft) {
					return;
				}
				if (ptCellLocation.y > _editorState.iVisibleCellBottom) {
					return;
				}

				// Paint current (single-path) node
				if (ptCellLocation.x >= 0 && ptCellLocation.x + 3 >= _editorState.iVisibleCellLeft
						&& ptCellLocation.x <= _editorState.iVisibleCellRight)
					paintEditorNode(gc, nodeParent);

				// If parent nodes have been collapsed, then quit
				if (nodeParent.isCollapsedParents()) {
					if (nodeParent.getNumberOfParents() > 1)
						return;

					if (nodeParent.getNumberOfParents() == 1) {
						// Mirror of the child-side rule: stop only when the single collapsed
						// parent is itself visible.
						if (nodeParent.getParents().get(0).isVisible()) {
							return;
						}
					}
				}
			}

			listParents = nodeParent.getParents();
		}

		// If there are no predecessors, then
		// return
		if (listParents.size() == 0)
			return;

		// Paint all predecessor sub-trees recursively
		for (CgNode nodeParent : listParents) {
			paintEditorRecursiveParents(gc, nodeParent);
		}
	}

	/**
	 * Set the maximum timing data for a node in the graph
	 * 
	 * @param dMaxTimingData Maximum number of timing data for a node in this call graph 
	 * */
	public void setMaxTimingData(double dMaxTimingData) {
		// The maximum is the divisor in getColor, so it should be positive. It starts at 1.0,
		// which makes raw values act as fractions until set.
		_dMaxTimingData = dMaxTimingData;
	}
	
	/**
	 * Returns interpolated color based on how hot the value is
	 * 
	 * @param dTimingData Timing value against which to interpolate
	 * @return Color that was interpolated
	 */
	public Color getColor(double dTimingData) {
		// The color is chosen by the fraction of the maximum; timing 25 with a maximum of 100
		// interpolates at 0.25.
		RGB rgbColor = _colorRange.interpolate(dTimingData / _dMaxTimingData);
		// Colors come from the color manager, so callers must not dispose the returned Color
		// themselves.
		return _colorManager.get(rgbColor);
	}
	
	/**
	 * Reveal the specified node
	 * 
	 * @param node Node to reveal
	 */
	protected void revealNode(CgNode node) {
		// Compute the object location of the node
		Point ptCell = node.getCellLocation();
		Point ptObject = convertCellCoordinatesToObjectCoordinates(ptCell);
		Point ptPixel = convertObjectToPixelCoordinates(ptObject);

		// If the node is already visible, there is nothing to do
		Rectangle rectEditor = getEditorBounds();
		// Only the node's top-left pixel is tested, so a node cut off at the right or bottom edge
		// counts as visible.
		if (rectEditor.contains(ptPixel))
			return;

		// The node is not visible
		revealNodeAtTopCenter(node);
	}

	/**
	 * Reveal the specified node in the top-center of the editor paging area
	 * 
	 * @param node Node to reveal
	 */
	protected void revealNodeAtTopCenter(CgNode node) {
		// Compute the object location of the node
		Point ptCell = node.getCellLocation();
		Point ptObject = convertCellCoordinatesToObjectCoordinates(ptCell);
		Point ptPixel = convertObjectToPixelCoordinates(ptObject);

		// Compute the new editor origin
		Rectangle rectEditor = getEditorBounds();
		Point ptLocation = new Point(0, 0);

		// Position the X-coordinate so that the node appears slightly off the
		// horizontal center
		ptLocation.x = getInsets().x + (ptPixel.x - rectEditor.width / 2) + (2 * getCellWidth());

		setEditorLocation(ptLocation);
	}

	/**
	 * Set the appropriate scaling factor for the graph
	 * 
	 * @param fScalingNew
	 *            The new scaling factor to use
	 */
	public void setMagnification(float fScalingNew) {
		// Return, if the scaling factor has not changed
		if (fScalingNew == getScalingX())
			return;

		setScalingX(fScalingNew);
		setScalingY(fScalingNew);

		// Compute the preferred size of the canvas, based on the new scaling
		// factor
		_ptPreferredScaledSize.x = ((int) (_ptPreferredSize.x * getScalingX())) + getInsets().x;
		_ptPreferredScaledSize.y = ((int) (_ptPreferredSize.y * getScalingY())) + getInsets().y;

		// Set the preferred size of the CgCanvas. CgCanvas will adjust the
		// scrollable area (if any)
		setEditorSize(_ptPreferredScaledSize);

		// Paint the canvas
		redraw();
	}

	/**
	 * Set the selected node
	 */
	public void setSelectedNode(CgNode node) {
		// The previous node is deselected first so at most one node carries the selected flag. A
		// null argument simply clears the selection.
		if (_editorState.nodeSelected != null)
			_editorState.nodeSelected.setSelected(false);

		_editorState.nodeSelected = node;
		if (node != null)
			_editorState.nodeSelected.setSelected(true);
	}
	
	/**
	 * Set the call-graph editor state.
	 * 
	 * @param editorState Call-graph editor state to associate with this graph
	 */
	public void setEditorState(CgEditorState editorState) {
		// Only the reference is replaced. The layout manager was built with the state passed to
		// the constructor and is not updated here.
		_editorState = editorState;
	}

	/**
	 * DO NOT USE: stub
	 * 
	 * @param node
	 * @param x
	 * @param y
	 * @param xs
	 * @param ys
	 * @return
	 */
	protected float subtreeContains(CgNode node, float x, float y, float xs, float ys) {
		int incy = 0;
		if (!node.isCollapsedChildren()) {
			List<CgNode> listChildren = node.getChildren();
			for (CgNode nodeChild : listChildren) {
				incy += subtreeContains(nodeChild, x + getCellWidth()
						* 3, y + incy, xs, ys);
			}
		}
		if (incy == 0)
			incy = getCellHeight();
		return incy;
	}

	/**
	 * DO NOT USE: stub
	 */
	public void setMultipleSelection() {
	}

	/**
	 * Set the function name visiblity flag (to a new value)
	 * 
	 * @param bVisible
	 *            true, if the function name is to be displayed, false
	 *            otherwise
	 */
	public void setFunctionNameVisibility(boolean bVisible) {
		_bIsFunctionNameVisible = bVisible;
	}

	/**
	 * Test whether the function-name is visible
	 * 
	 * @return true, if the function name is to be displayed, false, otherwise
	 */
	public boolean isFunctionNameVisible() {
		return _bIsFunctionNameVisible;
	}

	/**
	 * Set the timing-data visiblity flag (to a new value)
	 * 
	 * @param bVisible
	 *            true, if the timing data is to be displayed, false otherwise
	 */
	public void setTimingDataVisibility(boolean bVisible) {
		_bIsTimingDataVisible = bVisible;
	}

	/**
	 * Test whether timing data is visible
	 * 
	 * @return true, if the timing data is to be displayed, false, otherwise
	 */
	public boolean isTimingDataVisible() {
		return _bIsTimingDataVisible;
	}

	/**
	 * Return the current timing data display mode
	 * 
	 * @return type of timing data mode to use
	 */
	public int getTimingDataDisplayMode() {
		return _iTimingDataDisplayMode;
	}

	/**
	 * Show or hide the magnification control
	 */
	public void showMagnificationControl() {
		// Each call flips visibility, so this works as a toggle despite its name.
		_controls.setVisible(!_controls.isVisible());
	}

	/**
	 * Retrieve the magnification factor of the graph
	 * 
	 * @return The scaling factor used to magnify the graph
	 */
	public float getMagnification() {
		return getScalingX();
	}

	/**
	 * Dispose of all resources
	 */
	public void widgetDisposed(DisposeEvent event) {
		// Dispose image buffer
		if (_imageBuffer != null)
			_imageBuffer.dispose();

		// Dispose property listener
		com.ibm.etools.multicore.tuning.views.Activator.getDefault().getPreferenceStore().removePropertyChangeListener(
				_propertyChangeListener);
	}
}
