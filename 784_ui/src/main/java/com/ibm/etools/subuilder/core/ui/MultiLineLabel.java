/*
 * Provides a label whose text wraps to the width it is given and whose height follows the wrapped
 * text. The outer composite only forwards calls to an inner composite that holds one wrapping SWT
 * Label. A custom layout sizes that label to the inner composite's current width. On each resize
 * of the outer composite, doresize copies the client width into the inner GridData width hint,
 * sets the outer height to the preferred height and lays out the parent again. main opens a small
 * shell to show the wrapping.
 */
package com.ibm.etools.subuilder.core.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class MultiLineLabel extends Composite {
    
    MyMultiLineLabel mylabel;
    
    public MultiLineLabel(Composite parent, int style) {
        super(parent, style);
        GridLayout gl1 = new GridLayout();
        gl1.marginHeight = 0;
        gl1.marginWidth = 0;
        setLayout(gl1);
        
        // The outer composite is both the parent and the target of the resize listener, so changes
        // to this composite's size drive doresize.
        mylabel = new MyMultiLineLabel(this, this, SWT.NONE);
        // This GridData passes through the inner setLayoutData override, which keeps it so that
        // doresize can set its widthHint.
        mylabel.setLayoutData(new GridData(GridData.FILL_BOTH));
        
    }
    
    public void setLabelBackground(Color color) {
        mylabel.setLabelBackground(color);
    }
    
    public void setLabelForeground(Color color) {
        mylabel.setLabelForeground(color);
    }
    
    /**
     * Runs the same resizing step as a resize event does, for callers who change the text without
     * a resize.
     */
    public void resize() {
        mylabel.doresize();    
    }
    
    /** 
     * Sets the text.
     *
     * @param s  The new text (cannot be null).
     */
    public void setText (String s) {
        mylabel.setText(s);
    }
    /**
     * Gets the text.
     * 
     * @return The label's text.
     */
    public String getText() {
        return mylabel.getText();
    }
    
    /** 
     * Sets the image. 
     * <p>
     * It is OK to pass null into this method
     * 
     * @param image The new image.
     */
    public void setImage (Image image) {
        mylabel.setImage(image);
    }
    
    /**
     * Gets the image.  
     *
     * If null was set into the label, then null
     * will be returned.
     * 
     * @return The current image.
     */
    public Image getImage () {
        return mylabel.getImage();
    }
    
    public boolean setFocus() {
        return mylabel.setFocus();
    }
    
    public int getAlignment() {
        return mylabel.getAlignment();
    }
    
    public static class MyMultiLineLabel extends Composite {
            
        private Composite parent;
        private GridData gridData;
        /**
         * Taken from the outer composite's layout on each doresize; doresize does nothing while it
         * is null.
         */
        private GridLayout gridLayout;
        
        private Label lbl;
        
        /**
         * Change the background color of the internal Label. 
         */
        public void setLabelBackground(Color color) {
            lbl.setBackground(color);
        }
        
        /**
         * Change the text color of the internal Label.  
         */
        public void setLabelForeground(Color color) {
            lbl.setForeground(color);
        }
        
        public MyMultiLineLabel(MultiLineLabel multiLineLabel, Composite parent, int style) {
            super(parent, style);
            this.parent = parent;
            // The layout is set before the Label is created and always sizes children[0], so the
            // Label must stay the first child.
            setLayout(new MultiLineLabelLayout(this));
            lbl = new Label(this, SWT.WRAP);
            parent.addListener(SWT.Resize, new Listener() {
                public void handleEvent(Event e) {
                    doresize();
                }
            });
        }
        
        /** 
         * Sets the text.
         *
         * @param s  The new text (cannot be null).
         */
        public void setText (String s) {
            lbl.setText(s);
        }
        /**
         * Gets the text.
         * 
         * @return The label's text.
         */
        public String getText() {
            return lbl.getText();
        }
        
        /** 
         * Sets the image. 
         * <p>
         * It is OK to pass null into this method
         * 
         * @param image The new image.
         */
        public void setImage (Image image) {
            lbl.setImage(image);
        }
        
        /**
         * Gets the image.  
         *
         * If null was set into the label, then null
         * will be returned.
         * 
         * @return The current image.
         */
        public Image getImage () {
            return lbl.getImage();
        }
        
        public boolean setFocus() {
            return lbl.setFocus();
        }
        
        public int getAlignment() {
            return lbl.getAlignment();
        }
        
        public void setLayoutData(Object ldata) {
            if (ldata instanceof GridData)
                gridData = (GridData) ldata; 
            super.setLayoutData(ldata);
        }
        
        final void doresize() {
            Layout layout = parent.getLayout();
            if (layout instanceof GridLayout)
                gridLayout = (GridLayout) layout;
            // Example: a client area 200 wide and 20 high sets widthHint to 200. If the label then
            // wraps to a preferred height of 45, the outer composite is resized to 45 high at its
            // current width.
            if ((gridLayout != null) && (gridData != null)){
                Rectangle rect = parent.getClientArea();
                gridData.widthHint = rect.width;         
                // -1 is SWT.DEFAULT, which asks for the preferred size with the new width hint
                // applied.
                Point size = parent.computeSize(-1, -1);
                if (size.y != rect.height) {
                    parent.setSize(parent.getSize().x, size.y);
                    
                }
                // Lays out the outer composite's parent so that sibling controls follow the new
                // height.
                parent.getParent().layout(true);
            }       
        }
        
        private static class MultiLineLabelLayout extends Layout {
            
            /**
             * Cached label extent, recomputed only when a pass reports a change or nothing is
             * cached yet.
             */
            private Point lExtent;
            
            final MyMultiLineLabel owner;
            
            MultiLineLabelLayout(MyMultiLineLabel owner) {
                this.owner = owner;
            }

            /**
             * The hints are ignored, and the label is asked for its size when wrapped at the
             * composite's current width; a composite 150 wide gives the label's wrapped height at
             * 150 pixels.
             */
            protected Point computeSize(Composite composite, int wHint, int hHint, boolean changed) {
                Control[] children = composite.getChildren();
                if (changed || lExtent == null)
                    lExtent = children[0].computeSize(composite.getSize().x, -1, false);
                return lExtent;
            }

            protected void layout(Composite composite, boolean changed) {
                Control[] children = composite.getChildren();
                if (changed || lExtent == null)
                    lExtent = children[0].computeSize(composite.getSize().x, -1, false);
                // Places the label at the origin with the cached extent, so no margin surrounds
                // it.
                children[0].setBounds(0, 0, lExtent.x, lExtent.y);
            }
        }
    }
    
    public static void main(String[] args) {
        Display display = new Display();
        Shell shell = new Shell(display);
        shell.setLayout(new GridLayout());
        // A 200 by 50 shell is narrow enough that the long text below must wrap over several
        // lines.
        shell.setSize(200,50);
        MultiLineLabel mlbl = new MultiLineLabel(shell, SWT.WRAP);
        GridData gd1 = new GridData();
        gd1.horizontalAlignment = GridData.FILL;
        gd1.verticalAlignment = GridData.BEGINNING;
        mlbl.setLayoutData(gd1);

        mlbl.setText("a a a a a very ver y very very very very very very very very loooooooooooooong text");
        shell.open();
    // Standard SWT event loop: it dispatches events until the shell is closed, and the display is
    // then released.
    while (!shell.isDisposed()) {
        if (!display.readAndDispatch())
        display.sleep();
    }
    display.dispose();
    }
}
