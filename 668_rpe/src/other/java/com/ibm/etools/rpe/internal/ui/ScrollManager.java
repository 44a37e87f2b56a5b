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
 * Keeps the SWT scrollbars beside the design pane in step with the scroll position of the document
 * shown in the embedded browser.
 */
public class ScrollManager
{
    private DesignPaneController controller;
    private ScrollBar horizontalBar;
    private ScrollBar verticalBar;
    private Composite horizontalComposite;
    private Composite verticalComposite;
    /**
     * Set only while scrollIntoView resyncs the bars, so the listener and the runnable skip
     * sending a scroll back to the document.
     */
    private boolean isPositionResetInProgress = false;

    
    /**
     * Constructor.
     * 
     * @param controller
     */
    public ScrollManager(DesignPaneController controller)
    {
        this.controller = controller;
    }
    
    /**
     * Setup scrollbars.
     */
    public void setup()
    {
        horizontalComposite = controller.getDesignPane().getHorizontalScrollComposite();
        horizontalBar = horizontalComposite.getHorizontalBar();
        verticalComposite = controller.getDesignPane().getVerticalScrollComposite();
        verticalBar = verticalComposite.getVerticalBar();
        // Both selection callbacks go to the same handler, so a drag and a default selection act
        // alike.
        verticalBar.addSelectionListener(new SelectionListener(){
            
            public void widgetSelected(SelectionEvent e)
            {
                handleScrollbarMove();
            }
            
            public void widgetDefaultSelected(SelectionEvent e)
            {
               handleScrollbarMove();
            }
        }); 
        horizontalBar.addSelectionListener(new SelectionListener(){
            
            public void widgetSelected(SelectionEvent e)
            {
                handleScrollbarMove();
            }
            
            public void widgetDefaultSelected(SelectionEvent e)
            {
                handleScrollbarMove();  
            }
        });  
    }

    
    /**
     * scrollbar thumb has moved up, down, left or right
     */
    private void handleScrollbarMove()
    {
        // Commit in-place editor before scrollbar moves !
        controller.getTextEditor().finishEditing(true);
        
        // Hide the toolbar
        controller.getToolbarManager().hide();
        
        // Do not scroll if this reaction is occurring as a side-effect of resetting the scrollbar positions
        if (!isPositionResetInProgress)
        {
            // The horizontal value goes first and the vertical second, and the same order is used
            // in setupScrollbars.
            String view = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/ScrollDocument.js",
                new Object[]{Integer.valueOf(horizontalBar.getSelection()),Integer.valueOf(verticalBar.getSelection())} );
            
            // Sends the scroll only after the in-place edit is committed and the toolbar hidden,
            // so neither is left at its old position.
            controller.executeScript(view, true);
        }
    }
    
    /**
     * Query the document for its scroll sizes and update the scrollbars to match.
     */
    public void resetScrollbars()
    {
        Object[] sizes = null;
        
        int contentWidth = 0;
        int totalWidth = 0;
        int left = 0;
        int contentHeight = 0;
        int totalHeight = 0;
        int top = 0;

        // Query the front page for content size, total size, current offset.
        String view = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/GetScrollSizes.js");
        // If the browser is busy, the scrollbars simply keep their current state until the next
        // reset.
        try 
        {
        	sizes = (Object[])controller.evaluateScript(view);
        } 
        catch (BrowserBusyException e)
        {
        	sizes = null;
        }
        
        // The script must return exactly six numbers, in this order: content width, total width,
        // left, content height, total height, top. Any other result is ignored.
        if (sizes != null && sizes.length  == 6)
        {
            // Browser numbers arrive as Double and are truncated to int here, so 120.7 becomes
            // 120.
            contentWidth = ((Double)sizes[0]).intValue();
            totalWidth = ((Double)sizes[1]).intValue();
            left = ((Double)sizes[2]).intValue();
            contentHeight = ((Double)sizes[3]).intValue();
            totalHeight = ((Double)sizes[4]).intValue();
            top = ((Double)sizes[5]).intValue();
            
            setupScrollbars(contentWidth, totalWidth, left, contentHeight, totalHeight, top);
        }
    }
    
    /**
     *  Set up scroll bar thumbs to match the values given in here
     * 
     * @param contentWidth
     * @param totalWidth
     * @param docOffsetHorizontal
     * @param contentHeight
     * @param totalHeight
     * @param docOffsetVertical
     */
    private void setupScrollbars(final int contentWidth, final int totalWidth, final int docOffsetHorizontal,
            final int contentHeight, final int totalHeight, final int docOffsetVertical)
    {
        Debug.trace("[pos] scroll: content w: " + contentWidth + " h: " + contentHeight + " & total w: " + totalWidth
                + " h: " + totalHeight + " & left: " + docOffsetHorizontal + " top: " + docOffsetVertical, "position");
        // In the runnable the selection is clamped to the scrollable range. For example, a total
        // height of 1000 and a content height of 400 give a maximum top of 600, so a bar at 750
        // scrolls the document to 600.
        final Runnable runnable = new Runnable()
        {
            public void run()
            {
                int documentTop;
                int documentLeft; 
                
                // If we are in full screen device size mode, then make sure we always show the scroll bars
                if (controller.getDesignPane().isFullScreenDeviceSize())
                {
                    verticalComposite.setVisible(true);
                    horizontalComposite.setVisible(true);
                }

                // Vertical Scrollbar
                if (totalHeight > contentHeight)
                {
                    if (!verticalComposite.getVisible()) verticalComposite.setVisible(true);
                    verticalBar.setEnabled(true);
                    int oldTop = verticalBar.getSelection();
                    int maxTop = totalHeight - contentHeight;
                    if (oldTop > maxTop) documentTop = maxTop;
                    else documentTop = oldTop;
                }
                else if(controller.getDesignPane().isFullScreenDeviceSize()) // In full screen mode, only disable the scroll bar
                {
                    verticalBar.setEnabled(false);
                    documentTop = 0; 
                }
                else // not in full screen mode, and scroll bar not needed, so hide it 
                {
                    documentTop = 0;
                    verticalComposite.setVisible(false);
                }
                // The thumb and both increments equal the visible size. The bar is given the
                // document's own offset, not the clamped value.
                verticalBar.setValues(docOffsetVertical, 0,
                    totalHeight, contentHeight, contentHeight, contentHeight);
                // Horizontal Scrollbar
                if (totalWidth > contentWidth)
                {
                    if (!horizontalComposite.getVisible()) horizontalComposite.setVisible(true);
                    horizontalBar.setEnabled(true);
                    int oldLeft = horizontalBar.getSelection();
                    int maxLeft = totalWidth - contentWidth;
                    if (oldLeft > maxLeft) documentLeft = maxLeft;
                    else documentLeft = oldLeft;
                }
                else if(controller.getDesignPane().isFullScreenDeviceSize()) // In full screen mode, only disable the scroll bar
                {
                    horizontalBar.setEnabled(false);
                    documentLeft = 0;
                }
                else // not in full screen mode, and scroll bar not needed, so hide it 
                {
                    horizontalComposite.setVisible(false);
                    documentLeft = 0;
                }
                horizontalBar.setValues(docOffsetHorizontal, 0,
                    totalWidth, contentWidth, contentWidth, contentWidth);
                
                // The clamped offsets are pushed back to the document only when the reset did not
                // come from scrollIntoView.
                if (!isPositionResetInProgress)
                {
                    String view = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/ScrollDocument.js",
                            new Object[]{Integer.valueOf(documentLeft),Integer.valueOf(documentTop)} );
                        
                    controller.executeScript(view, false);
                }
            }
        };
        
        // Update the scrollbars on the UI thread
        verticalBar.getDisplay().syncExec(runnable);
    }
    
    
    /**
     * Ensure visibility of a node.
     * @param node  The node.
     */
    public void scrollIntoView(Node node)
    {
        if (controller.isDesignPaneInoperable())
            return;

        if(node != null)
        {
            String rpeId = controller.getModelContainer().getTransformerManager().getNodeId(node);
            
            String view = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/ScrollIntoView.js",
                    new Object[]{rpeId});
            
            controller.executeScript(view, false);
            
            // The flag stays true only around this reset. If the reset throws, it is left true and
            // scrolling stays suppressed.
            isPositionResetInProgress = true;
            resetScrollbars();
            isPositionResetInProgress = false;
        }
    }
}
