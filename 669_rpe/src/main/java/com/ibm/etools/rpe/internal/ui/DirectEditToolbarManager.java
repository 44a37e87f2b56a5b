package com.ibm.etools.rpe.internal.ui;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.extension.MarkerActions;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.w3c.dom.Node;

/**
 * A toolbar for editing the selected node directly on the design pane. This is
 * distinct from the normal toolbar, and is used to edit things like attributes,
 * etc. on a node.
 * 
 */
public class DirectEditToolbarManager extends ToolBarManager implements
		DesignPaneController.HoverListener {

	private DesignPaneController controller;

	private Node targetNode;

	private boolean isActive;

	private Composite toolbarContainer;

	/**
	 * Composite that createControl builds the ToolBar into; it sits inside a one-pixel gray margin
	 * so the white bar looks framed.
	 */
	private Composite toolbarDirectParent; // container's
												// only
												// child

	/**
	 * This class provides the contribution item that represents
	 * the edit action in the toolbar.
	 */
	class DirectEditToolbarContributionItem extends ContributionItem {

		private IAction action;

		private Image image;

		public DirectEditToolbarContributionItem(IAction action) {

			this.action = action;
		}

		public void dispose() {

			// The image is created in fill, so it is null until the item is shown with an image
			// descriptor.
			if (image != null)
				image.dispose();
		}

		public void fill(Composite parent) {
		}

		public void fill(Menu parent, int index) {
		}

		public void fill(ToolBar parent, int index) {

			int style = (action.getStyle() == IAction.AS_CHECK_BOX) ? SWT.CHECK
					: SWT.PUSH;
			ToolItem item = new ToolItem(parent, style);
			ImageDescriptor descriptor = action.getImageDescriptor();
			if (descriptor != null) {
				// Each fill creates a new Image and keeps only the latest, so an item is expected
				// to be filled once per toolbar build.
				image = descriptor.createImage();
				item.setImage(image);
			}
			if (action.getToolTipText() != null)
				item.setToolTipText(action.getToolTipText());
			if (style == SWT.CHECK)
				item.setSelection(action.isChecked());
			Listener listener = new Listener() {

				public void handleEvent(Event event) {

					// After the action runs, the cached target is cleared so the next show
					// rebuilds the items for the node's new state.
					try {
						action.run();
						// If run throws, the toolbar stays visible and the target is kept.
						targetNode = null;
						hide();
					} catch (Exception e) {
						// failures from the action are ignored
					}
				}
			};
			item.addListener(SWT.Selection, listener);
		}

		public void fill(CoolBar parent, int index) {
		}

		public String getId() {

			return action.getId();
		}

		public boolean isEnabled() {

			return true;
		}

		public boolean isDirty() {

			return false;
		}

		public boolean isDynamic() {

			return false;
		}

		public boolean isGroupMarker() {

			return false;
		}

		public boolean isSeparator() {

			return false;
		}

		public boolean isVisible() {

			return true;
		}

		public void saveWidgetState() {
		}

		public void setParent(IContributionManager parent) {
		}

		public void setVisible(boolean visible) {
		}

		public void update() {
		}

		public void update(String id) {
		}
	}

	/**
	 * Constructor for DirectEditToolbarManager.
	 */
	public DirectEditToolbarManager(DesignPaneController controller) {

		super(SWT.FLAT);

		this.controller = controller;
		// Hover events drive the toolbar; see hoverOccured.
		controller.addHoverListener(this);
	}

	/**
	 * Show the direct edit toolbar on the design pane for the
	 * target node, if any.
	 */
	public void show() {

		// don't show if more than one item (i.e. a group of item(s)) is selected
		if (controller.getSelectionManager().getSelectedNodes().size() != 1) {
			hide();
			return;
		}
		if (controller.getTextEditor().isInEditMode()) {
			// If in edit mode, don't bother doing anything else
			return;
		}
		// The list has exactly one entry here, so get(0) is in range.
		Node newTargetNode = (Node) controller.getSelectionManager()
				.getSelectedNodes().get(0);
		if (newTargetNode != null) {
			// Get the toolbar (create if necessary)
			getToolbar();
			// Target node not changed, should just reposition it
			boolean targetChanged = targetNode != newTargetNode;
			if (targetChanged) {
				// Target node changed, need to update toolbar items
				targetNode = newTargetNode;
				// Items are rebuilt only when the node changes; for the same node only the
				// position is refreshed.
				removeAll();
				populateItems(targetNode);
				update(true);
			}

			// Always pack the toolbar containter
			toolbarContainer.pack(targetChanged);

			String nodeId = controller.getModelContainer().getTransformerManager().getNodeId(targetNode);
			if (nodeId == null) {
				// A node without an id cannot be located in the page, so the toolbar keeps its
				// current visibility.
				return;
			}

			Rectangle bounds = null;
					
			String getNodePosition = JsLoader.getScript(RPEPlugin.getDefault()
					.getBundle(), "js/utils/GetNodePosition.js", //$NON-NLS-1$
					new Object[] { nodeId });
			Object[] rect;
			try {
				// The script is expected to return x, y, width and height as Doubles; a busy
				// browser gives an empty array, which hides the toolbar.
				rect = (Object[])controller.evaluateScript(getNodePosition);
			} catch (BrowserBusyException e) {
				rect = new Object[0];
			}

			if ( rect!= null && rect.length==4)
			{
				bounds = new Rectangle (((Double)rect[0]).intValue(), ((Double)rect[1]).intValue(), ((Double)rect[2]).intValue(), ((Double)rect[3]).intValue());
			}
			
			// A toolbar with no items is never shown.
			if (bounds!=null
					&& getSize() > 0
					&& bounds.contains(toolbarContainer.getParent().toControl(
							toolbarContainer.getDisplay().getCursorLocation()))) {
				// Full rectangle bounds
				setToolbarPosition(bounds);
				toolbarContainer.setVisible(true);
				isActive = true;
			} else {
				hide();
			}
		}
	}

	/**
	 * Places the container around the node, changing nodePosition in place to clamp it. Example:
	 * the node at y=30, toolbar 20 high, gives 30-20-4=6>0, so it goes above at y=6 and x+6.
	 */
	private void setToolbarPosition(Rectangle nodePosition) {

		// Toolbar drawing order by priority (from highest to lowest:
		// 1. Above the node and to the right
		// 2. Right of node
		// 3. Below node
		// 4. Left of node
		// 5. If all else fails, just draw over top of the node

		// Vertical offset of toolbar to make it look tucked up under node
		int verticalOffset = 4;

		int horizontalOffset = 6;

		// Setup the toolbar location based on whether the node is clipped
		// or not

		if (toolbarContainer != null) {
			// Case 1
			// See if it draws right above the node directly
			if (nodePosition.y - toolbarContainer.getSize().y - verticalOffset > 0) {

				// If off the left side, slide it to the right a bit
				if (nodePosition.x < 0)
					nodePosition.x = 0;

				// If off the right side, slide it to the left a bit
				else if (nodePosition.x + toolbarContainer.getSize().x + horizontalOffset > controller
						.getActiveDesignSize().x)
					nodePosition.x = controller.getActiveDesignSize().x
							- toolbarContainer.getSize().x - horizontalOffset;

				toolbarContainer.setLocation(nodePosition.x + horizontalOffset,
						nodePosition.y - toolbarContainer.getSize().y
								- verticalOffset);
			}
			// Case 2
			else if (controller.getActiveDesignSize().x > nodePosition.x
					+ nodePosition.width + verticalOffset
					+ toolbarContainer.getSize().x) {
				if (nodePosition.y < 0)
					nodePosition.y = 0;

				// If off the bottom, slide it up a bit
				else if (nodePosition.y + toolbarContainer.getSize().y
						+ verticalOffset > controller.getActiveDesignSize().y)
					nodePosition.y = controller.getActiveDesignSize().y
							- toolbarContainer.getSize().y - verticalOffset;

				toolbarContainer.setLocation(nodePosition.x
						+ nodePosition.width + verticalOffset,
						nodePosition.y);
			}
			// Case 3
			else if (controller.getActiveDesignSize().y > nodePosition.y
					+ nodePosition.height + horizontalOffset
					+ toolbarContainer.getSize().y) {

				// If off the left side, slide it to the right a bit
				if (nodePosition.x < 0)
					nodePosition.x = 0;

				// If off the right side, slide it to the left a bit
				else if (nodePosition.x + toolbarContainer.getSize().x + horizontalOffset > controller
						.getActiveDesignSize().x)
					nodePosition.x = controller.getActiveDesignSize().x
							- toolbarContainer.getSize().x - horizontalOffset;

				toolbarContainer.setLocation(nodePosition.x,
						nodePosition.y + nodePosition.height + horizontalOffset);
			}
			// Case 4
			else if (nodePosition.x - toolbarContainer.getSize().x
					- horizontalOffset > 0) {
				if (nodePosition.y < 0)
					nodePosition.y = 0;

				// If off the bottom, slide it up a bit
				else if (nodePosition.y + toolbarContainer.getSize().y
						+ verticalOffset > controller.getActiveDesignSize().y)
					nodePosition.y = controller.getActiveDesignSize().y
							- toolbarContainer.getSize().y - verticalOffset;

				toolbarContainer.setLocation(nodePosition.x
						- toolbarContainer.getSize().x - horizontalOffset,
						nodePosition.y + verticalOffset);
			}
			// Final (fall-thru) case
			else {
				if (nodePosition.x < 0)
					nodePosition.x = 0;
				if (nodePosition.y < 0)
					nodePosition.y = 0;

				toolbarContainer.setLocation(nodePosition.x + horizontalOffset,
						nodePosition.y + verticalOffset);
			}
		}
	}

	/**
	 * Builds container > gray intermediate > toolbarDirectParent once, hidden until show positions
	 * it.
	 */
	private Composite getToolbarContainer() {

		if (toolbarContainer == null) {
			toolbarContainer = new Composite(controller.getDesignPane()
					.getOverlay(), SWT.NONE);

			FillLayout layout = new FillLayout();
			toolbarContainer.setLayout(layout);

			Composite intermediate = new Composite(toolbarContainer, SWT.NONE);
			intermediate.setBackground(Display.getCurrent().getSystemColor(
					SWT.COLOR_GRAY));
			GridLayout gridLayout = new GridLayout();
			gridLayout.verticalSpacing = 0;
			gridLayout.horizontalSpacing = 0;
			gridLayout.marginWidth = 1;
			gridLayout.marginHeight = 1;
			intermediate.setLayout(gridLayout);

			toolbarDirectParent = new Composite(intermediate, SWT.NONE);
			toolbarDirectParent.setLayout(new FillLayout());

			// Hidden at first so the empty container never flashes at its default spot.
			toolbarContainer.setVisible(false);
		}
		return toolbarContainer;
	}

	private ToolBar getToolbar() {

		Control bar = getControl();
		if (bar == null) {
			// Create the toolbar on demand
			getToolbarContainer();
			// createControl needs the parent built by getToolbarContainer first.
			createControl(toolbarDirectParent);

			// Ensure the bar isn't null anymore and set coloring to match window
			bar = getControl();
			bar.setBackground(Display.getCurrent().getSystemColor(
					SWT.COLOR_WHITE));
		}
		return (ToolBar) bar;
	}

	/**
	 * Hides the container for this toolbar.
	 */
	public void hide() {

		// isActive is cleared even when no container exists, so hoverOccured stops guarding the
		// bar.
		isActive = false;
		// Focus is moved only when the bar was actually visible, so repeated hides do not steal
		// focus.
		if (toolbarContainer != null && toolbarContainer.isVisible()) {
			toolbarContainer.setVisible(false);
			int activePane = controller.getDesignPane().getEditor()
					.getActivePaneType();
			// Any other pane type leaves focus where it is.
			switch (activePane) {
			case 0: // design pane
				controller.getDesignPane().getOverlay().setFocus();
				break;

			case 1: // source pane
				controller.getDesignPane().getEditor().getSourcePage()
						.getSourceEditor().setFocus();
				break;
			}
		}
	}

	/**
	 * Populates the toolbar with contributor items.
	 */
	private void populateItems(Node node) {

		IEditorContext context = controller.getDesignPane().getEditor();

		Iterator<AbstractNodeEditContributor> contributors = ExtensionContributorRegistryReader
				.getInstance()
				.getNodeEditContributors(
						controller.getDesignPane().getEditor().getProject()).iterator();

		while (contributors.hasNext()) {
			// Create and setup the contributor
			AbstractNodeEditContributor contributor = contributors.next();
			contributor.setup(controller.getDesignPane()
					.getEditor());

			// Get the actions from the contributor. If we got an actual list,
			// add them to the menu. If the list contains only NO_ACTION, break
			// out of the loop and add nothing further.
			List<IAction> actions = contributor.getDirectEditActions(node,
					context);
			if (actions != null) {
				// A list holding only NO_ACTION stops the whole loop, so later contributors add
				// nothing; a null list just skips this contributor.
				if (actions.size() == 1
						&& MarkerActions.NO_ACTION.equals(actions.get(0)))
					break;
				for (int i = 0; i < actions.size(); i++) {
					IAction action = actions.get(i);
					if (MarkerActions.SEPARATOR_ACTION.equals(action))
						add(new Separator());
					else {
						add(new DirectEditToolbarContributionItem((IAction) actions.get(i)));
					}
				}
			}
		}
	}

	/**
	 * @see com.ibm.etools.rpe.internal.ui.DesignPaneController.HoverListener#hoverOccured(Node node)
	 */
	public void hoverOccured(Node target) {

		// Don't execute if the toolbar is active and the mouse is over it
		if (isActive
				&& toolbarContainer.getBounds().contains(
						toolbarContainer.getParent().toControl(
								toolbarContainer.getDisplay()
										.getCursorLocation())))
			return;

		// If the hover is outside the current node and its descendants, the bar is hidden without
		// calling show.
		boolean matched = false;
		if (targetNode != null) {
			// Match the target and the new target node
			matched = nodeMatches(targetNode, target);

			// Not matched, so we need to hide the toolbar
			if (!matched) {
				if (toolbarContainer != null)
					toolbarContainer.setVisible(false);
			}
		}

		// With no cached target, every hover tries show.
		if (targetNode == null ||
				// Matched to the node currently displaying, or one of its descendants
				(matched)) {
			show();
		}
	}

	public void clearCachedNode() {
		this.targetNode = null;
	}

	/**
	 * True when the new node is the current one or lies anywhere beneath it, walking parents up to
	 * the root.
	 */
	private boolean nodeMatches(Node currentTargetNode, Node newTargetNode) {
		// We are targeting the node already that the mouse moved to
		if (currentTargetNode == newTargetNode)
			return true;

		// Match the ancestors for the new target node
		Node left = newTargetNode;
		while (left != null) {
			if (currentTargetNode == left)
				return true;
			left = left.getParentNode();
		}
		return false;
	}
}
