package com.ibm.etools.rpe.internal.ui;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.util.Debug;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.w3c.dom.Node;

/**
 * Keeps the SWT scrollbars of the design pane and the scroll position of the iframe document in
 * step, in both directions.
 */
public class ScrollManager {
	
	private DesignPaneController controller;
	
	private ScrollBar horizontalBar;
	private ScrollBar verticalBar;
	private Composite horizontalComposite;
	private Composite verticalComposite;
	
	/**
	 * Set while scrollIntoView resets the bars, so the position the script just chose is not
	 * overwritten by scrolling back to the old bar selection.
	 */
	private boolean isPositionResetInProgress = false;
	
	/**
	 * Constructor
	 * @param controller The RPE controller 
	 */
	public ScrollManager(DesignPaneController controller)
	{
		super();
		this.controller = controller;
	}
	
	/**
	 * Sets up the scrollbars and their selection listeners.
	 */
	public void setup()
	{
		horizontalComposite = controller.getDesignPane().getHorizontalScrollComposite();
		horizontalBar = horizontalComposite.getHorizontalBar();
		verticalComposite = controller.getDesignPane().getVerticalScrollComposite();
		verticalBar = verticalComposite.getVerticalBar();
		
		// Both selection events run the same handler on each bar, so any bar move pushes both
		// current selections to the document.
		verticalBar.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleScrollbarMove();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				handleScrollbarMove();
			}
		});
		horizontalBar.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleScrollbarMove();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				handleScrollbarMove();
			}
		});
	}

	/**
	 * Scrolls the iframe "body" element when the scrollbars are moved.
	 */
	private void handleScrollbarMove() {
		// Make sure the inplace editor picks up the changes.
		controller.getTextEditor().finishEditing(true);
		// Hide the toolbar
		controller.getToolbarManager().hide();
		// During a reset the bars are being set from the document, so echoing them back would undo
		// the scroll that started the reset.
		if (!isPositionResetInProgress) {
			String scrollScript = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/ScrollDocument.js", //$NON-NLS-1$
					new Object[] {Integer.valueOf(horizontalBar.getSelection()), Integer.valueOf(verticalBar.getSelection())});
			controller.executeScript(scrollScript, true);
		}
	}
	
	/**
	 * Calls JavaScript on iframe "body" element which gets the scroll sizes.
	 * Calls {@link ScrollManager#setupScrollbars(int, int, int, int, int, int)} with the values that are collected 
	 * by the script.
	 */
	public void resetScrollbars(){
		
		String probeScrollSizeScript = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/GetScrollSizes.js"); //$NON-NLS-1$
		Object[] sizes;

		try {
			// A busy browser counts as no result, and the bars keep their current values.
			sizes = (Object[])controller.evaluateScript(probeScrollSizeScript);
		} catch (BrowserBusyException e) {
			sizes = null;
		}

		// The script must return six numbers in the fixed order width, total width, left, height,
		// total height, top; any other length is ignored.
		if (sizes!=null && sizes.length==6) {
			// Numbers come back from the browser as Double and are truncated toward zero, so 120.7
			// becomes 120.
			int contentWidth = ((Double)sizes[0]).intValue();
			int totalWidth = ((Double)sizes[1]).intValue();
			int scrollLeft = ((Double)sizes[2]).intValue();
			int contentHeight = ((Double)sizes[3]).intValue();
			int totalHeight = ((Double)sizes[4]).intValue();
			int scrollTop = ((Double)sizes[5]).intValue();
			this.setupScrollbars(contentWidth, totalWidth, scrollLeft, contentHeight, totalHeight, scrollTop);
		}
	}
	
	private void setupScrollbars(final int contentWidth, final int totalWidth, final int scrollLeft, final int contentHeight, final int totalHeight, final int scrollTop) {
		Debug.trace("[pos] scroll: content w: "+contentWidth+" h: "+contentHeight+" & total w: "+totalWidth+" h: "+totalHeight+" & left: "+scrollLeft+" top: "+scrollTop, "position"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		Runnable runnable = new Runnable() {
			public void run() {
				
				if(controller.getDesignPane().isFullScreenDeviceSize()){
					verticalComposite.setVisible(true);
					horizontalComposite.setVisible(true);
				}
				
				int newTop = 0; 
				int newLeft = 0;
				// Scrolling is only possible when the document exceeds the view; with total 1500
				// and content 600, the selection may range from 0 to 900.
				if (totalHeight > contentHeight) {
					if (!verticalComposite.getVisible())
						verticalComposite.setVisible(true);
					verticalBar.setEnabled(true);					
					// Ensure the top is in sync with the total height
					int oldTop = verticalBar.getSelection();
					int maxTop = totalHeight - contentHeight;
					if (oldTop > maxTop)
						newTop = maxTop;
					else
						newTop = oldTop;
				} else {
					// At full screen device size the bar stays visible but disabled, so the layout
					// does not shift; otherwise it is hidden.
					if(controller.getDesignPane().isFullScreenDeviceSize()){
						verticalBar.setEnabled(false);
					} else{
						verticalComposite.setVisible(false);
					}
				}
				// The thumb, page increment and increment are all the view size, so one click or
				// page moves one full view.
				verticalBar.setValues(scrollTop, 0, totalHeight, contentHeight, contentHeight, contentHeight);
				
				if (totalWidth > contentWidth) {
					if (!horizontalComposite.getVisible())
						horizontalComposite.setVisible(true);
					horizontalBar.setEnabled(true);
					// Ensure the left is in sync with the total width
					int oldLeft = horizontalBar.getSelection();
					int maxLeft = totalWidth - contentWidth;
					if (oldLeft > maxLeft)
						newLeft = maxLeft;
					else
						newLeft = oldLeft;
				} else {
					if(controller.getDesignPane().isFullScreenDeviceSize()){
						horizontalBar.setEnabled(false);
					} else{
						horizontalComposite.setVisible(false);
					}
				}
				horizontalBar.setValues(scrollLeft, 0, totalWidth, contentWidth, contentWidth, contentWidth);
				
				// The document is scrolled to the clamped old selection, not to scrollTop, so the
				// view returns to where the user had the bars.
				if (!isPositionResetInProgress) {
					String scrollScript = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/ScrollDocument.js", //$NON-NLS-1$
							new Object[] {Integer.valueOf(newLeft), Integer.valueOf(newTop)});
					controller.executeScript(scrollScript, false);
				}
			}
		};

		// syncExec blocks until the UI thread has applied the values, so the flag is still set
		// while the runnable reads it.
		verticalBar.getDisplay().syncExec(runnable);
	}

	/**
	 * Scrolls the given node into view.
	 * Determines the node's ID from the model using the transformer manager and executes the JS that scrolls the
	 * iframe "body" element so that the element with that ID is in view, then resets the scrollbars.
	 * @param node
	 */
	public void scrollIntoView(Node node) {
		if(controller.isDesignPaneInoperable()){
			
			return;
		}
		
		if(node != null)
		{
			String nodeId = controller.getModelContainer().getTransformerManager().getNodeId(node);
			String scrollScript = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/ScrollIntoView.js", //$NON-NLS-1$
					new Object[] {nodeId});
			controller.executeScript(scrollScript, false);
			// The flag is only cleared after resetScrollbars returns, so it covers the whole
			// synchronous reset.
			isPositionResetInProgress = true;
			resetScrollbars();
			isPositionResetInProgress = false;
		}
	}
}
