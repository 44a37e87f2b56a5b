package com.ibm.etools.mft.pattern.capture.editor.utility;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Tool tip support for Tree widgets.
 * 
 * <p>Provides a tool tip implementation that can be attached to various parts 
 * of the parent tree.</p>
 * 
 */
public abstract class TreeTooltip implements Listener {
	
	
	
	//////////////////////////////////////////////////////////////////////////////
	///////////////////////////// Internal Constants /////////////////////////////
	//////////////////////////////////////////////////////////////////////////////
	
	
	
	/**
	 * The key under which the tree item is stored on the tool tip label.
	 */
	private static final String TOOLTIP_LISTENER = "_TOOLTIP";

	
	
	//////////////////////////////////////////////////////////////////////////////
	///////////////////////// Member Variable Declarations ///////////////////////
	//////////////////////////////////////////////////////////////////////////////

	
	
	/**
	 * Reference to the parent tree widget.
	 */
	private Tree tree = null;

	/**
	 * Shell used to render the tool tip information.
	 */
	private Shell tooltip = null;

	/**
	 * Label used to render the tool tip information.
	 */
	private Label label = null;
	
	/**
	 * Used to monitor label events in order to detect a dismissal event
	 * or selection event.
	 */
	private Listener labelListener;

	

	//////////////////////////////////////////////////////////////////////////////
	//////////////////////////////// Public API //////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////

	

	/**
	 * Configure listeners for the specified tree object.
	 * 			
	 * @param tree The tree control for which the tool tips are to be implemented.
	 */
	public void configureTooltipListeners(final Tree tree) {

		// Set the global variable to ensure we can reference the correct tree
		this.tree = tree;
		
		// Configure the listeners to monitor the parent tree widget.
		this.labelListener = new LabelListener(tree);
		// An empty native tooltip stops the tree from showing its own tooltip over the custom one.
		tree.setToolTipText(""); //$NON-NLS-1$
		tree.addListener(SWT.FocusOut, this);
		tree.addListener(SWT.Dispose, this);
		tree.addListener(SWT.KeyDown, this);
		tree.addListener(SWT.MouseMove, this);
		tree.addListener(SWT.MouseHover, this);
		tree.addListener(SWT.MouseDown, this);
		tree.addListener(SWT.MouseDoubleClick, this);

	}

	
	

	//////////////////////////////////////////////////////////////////////////////
	//////////////////////////// Listen for Events ///////////////////////////////
	//////////////////////////////////////////////////////////////////////////////

	
	
	/**
	 * Receives events from the tree control and creates, remove, and displays
	 * the tool tip shell as required.
	 * 
	 * @param event The event being forwarded to the listener for processing.
	 */
	public void handleEvent(final Event event) {

		// Process events from the tree widget
		switch (event.type) {

		case SWT.MouseMove:

			// Only destroy the tooltip when the mouse is no longer on the correct item.
			if (this.tooltip == null) {
				break;
			}
			// The tooltip stays while the pointer is still over the item it was made for.
			final TreeItem localItem = this.tree.getItem(new Point(event.x, event.y));
			if ((localItem != null) && !this.label.isDisposed() && (localItem == this.label.getData(TOOLTIP_LISTENER))) {
				break;
			}

			// falls through to remove the tooltip

		case SWT.KeyDown:
		// Each of these events removes any open tooltip.
		case SWT.MouseDown:
		case SWT.MouseDoubleClick:
		case SWT.Dispose:
		case SWT.FocusOut:

			// Ensure that the tooltip (if any) is removed from the screen
			if (this.tooltip != null) {
				this.tooltip.dispose();
				this.tooltip = null;
				this.label = null;
			}
			
			break;

		case SWT.MouseHover:

			// Retrieve the item at the current mouse location
			final TreeItem item = this.tree.getItem(new Point(event.x, event.y));
			if (item != null) {

				// Remove an existing tooltip from the screen, if it is visible.
				if ((this.tooltip != null) && !this.tooltip.isDisposed()) {
					// Only one tooltip shell exists at a time; the old one is disposed before a
					// new one is made.
					this.tooltip.dispose();
					this.tooltip = null;
					this.label = null;
				}
				
				// Create the tool tip for the item being displayed
				this.createTooltip(event, item);
				
			}
			break;

		default:
			break;

		}

	}
	

	/**
	 * This method creates a shell to display the tool-tip for the
	 * tree item being displayed.
	 * 			
	 * @param event This event provides the focus location used to determine where 
	 * the tool tip should be displayed.
	 * @param treeItem This object represents the specific tree item to display as
	 * the tool tip.
	 */
	protected abstract void createTooltip(final Event event, final TreeItem treeItem);

	
	
	/**
	 * This method creates a shell to display the tool-tip and fills
	 * it with the given text for the tree item being displayed.
	 * 
	 * @param event This event provides the focus location used to determine where 
	 * the tool tip should be displayed.
	 * @param treeItem This object represents the specific tree item to display as
	 * the tool tip.
	 * @param labelText The text to show in the tool tip.
	 */
	protected void createTooltip(final Event event, final TreeItem treeItem, final String labelText) {

		// If there is no text to display then return to the calling method
		if (labelText.length() == 0) {
			// Empty text shows no tooltip; a null text throws here.
			return;
		}

		// Create a new tool tip shell object to hold the tool tip lable
		this.tooltip = new Shell(this.tree.getShell(), SWT.ON_TOP | SWT.TOOL);
		final FillLayout layout = new FillLayout();
		layout.marginHeight = 1;
		layout.marginWidth = 1;
		this.tooltip.setLayout(layout);

		// Create the label used to display the text of the item
		this.label = new Label(this.tooltip, SWT.NONE);
		this.label.setForeground(this.tooltip.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
		this.label.setBackground(this.tooltip.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		// Storing the item lets mouse moves keep the tooltip on its item and lets a click on the
		// label select it.
		this.label.setData(TOOLTIP_LISTENER, treeItem);
		this.label.setText(labelText);

		// Register the label listener with the given label component
		this.label.addListener(SWT.MouseExit, this.labelListener);
		this.label.addListener(SWT.MouseDown, this.labelListener);

		// Determine the position of the tooltip and make it visible to the user
		final Point size = this.tooltip.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		Point pt = this.tree.toDisplay(event.x, event.y);
		// Placed 25 pixels below the pointer so the tooltip does not sit under the cursor.
		this.tooltip.setBounds(pt.x, pt.y + 25, size.x, size.y);
		this.tooltip.setVisible(true);

	}
	
	

	//////////////////////////////////////////////////////////////////////////////
	////////////////////////// Inner Helper Class ////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////

	
	
	/**
	 * The listener interface for receiving events.
	 */
	public static class LabelListener implements Listener {

		private Tree tree = null;
		
		public LabelListener(final Tree tree) {
			this.tree = tree;
		}
		
		/**
		 * {@inheritDoc}
		 *
		 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
		 */
		public void handleEvent(final Event event) {

			// Retrieve the label which generated the event
			final Label label = (Label) event.widget;

			// Retrieve the shell used to display the tooltip
			final Shell shell = label.getShell();

			// Respond to context sensitive events
			switch (event.type) {
			case SWT.MouseDown:

				// Create a fake tree event used to toggle the selected item
				final Event newEvent = new Event();
				newEvent.item = (TreeItem) label.getData(TOOLTIP_LISTENER);
				
				// A click on the tooltip selects its tree item, then falls through to dispose the
				// tooltip.
				this.tree.setSelection(new TreeItem[] { (TreeItem) newEvent.item });

				// NO BREAK BLOCK ON PURPOSE!
				
			case SWT.MouseExit:
				
				// Destroy the tooltip control
				shell.dispose();

				break;

			default:
				break;

			}

		}
		
	}

}
