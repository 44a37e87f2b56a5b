/*
 * Wraps a Label in an inner composite so that its text wraps to the width the surrounding layout
 * provides. When the outer composite is resized, the inner one sets its own GridData width hint to
 * the outer client width and grows or shrinks the outer height to fit the wrapped text. It then
 * lays out the grandparent again. A small custom layout sizes the single Label to the inner
 * composite's current width, and main builds a demo window.
 */
package com.ibm.etools.subuilder.view;

import org.eclipse.swt.SWT;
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

/**
 * This class implements a label which supports multi-line text.
 */
public class MultiLineLabel
  extends Composite {
  
  /**
   * Every public accessor below delegates to this inner composite.
   */
  MyMultiLineLabel mylabel;
  
  public MultiLineLabel(Composite parent, int flag) {
    super(parent, flag);
    
    GridLayout gl1 = new GridLayout();
    gl1.marginHeight = 0;
    gl1.marginWidth = 0;
    setLayout(gl1);
    
    // this is passed twice, once as the owning MultiLineLabel and once as the SWT parent.
    mylabel = new MyMultiLineLabel(this, this, SWT.NULL);
    // A GridData must reach the inner composite's setLayoutData; without it, doresize finds no
    // gridData and does nothing.
    mylabel.setLayoutData(new GridData(GridData.FILL_BOTH));
  }

  /**
   * Runs the same width and height recalculation that a Resize event of this composite triggers.
   */
  public void resize() 
  {
    mylabel.doresize();
  }
  
  public void setText(String t) 
  {
    mylabel.setText(t);
  }
  
  public String getText() 
  {
    return mylabel.getText();
  }
  
  public void setImage(org.eclipse.swt.graphics.Image i)
  {
    mylabel.setImage(i);
  }
  
  public org.eclipse.swt.graphics.Image getImage() 
  {
    return mylabel.getImage();
  }
  
  public boolean setFocus() 
  {
    return mylabel.setFocus();
  }
  
  public int getAlignment() 
  {
    return mylabel.getAlignment();
  }
  
  public static class MyMultiLineLabel
    extends Composite {
    
    private Composite parent;
    private GridData gridData;
    private GridLayout gridLayout;
 	private final MultiLineLabel owner;
   
	
    public MyMultiLineLabel(MultiLineLabel parent1, Composite parent, int s) {
			super(parent, s);
			owner = parent1;
       
      this.parent = parent;
      // The layout is set before the Label is created, and the Label becomes children[0], the only
      // child the layout handles.
      this.setLayout(new MultiLineLabelLayout(this));
      lbl = new Label(this, SWT.WRAP);

      ((Composite)parent).addListener(SWT.Resize,new Listener() {
        public void handleEvent(Event event) {
          doresize();
        }
      });
      
    }
    
    
    private Label lbl;
    
    public void setText(String t) 
    {
      lbl.setText(t);
    }
    
    public void setImage(org.eclipse.swt.graphics.Image i) 
    {
      lbl.setImage(i);
    }
    
    public org.eclipse.swt.graphics.Image getImage() 
    {
      return lbl.getImage();
    }
    
    public String getText() 
    {
      return lbl.getText();
    }
   
    
    public boolean setFocus() 
    {
       return lbl.setFocus();
    }

    public int getAlignment() 
    {
      return lbl.getAlignment();
    }

  
    /**
     * Keeps a reference to the GridData so doresize can change its widthHint later.
     */
    public void setLayoutData(Object layoutData) {
      if (layoutData instanceof GridData) {
        this.gridData = (GridData) layoutData;
      }
      super.setLayoutData(layoutData);
    }
    
    /**
     * Example: the parent's client width is 200 and its height is 20. widthHint becomes 200, and
     * computeSize(-1, -1) uses SWT.DEFAULT for both hints. If that returns height 48, the parent
     * is set to 48 high and the grandparent is laid out again. A gridLayout found on an earlier
     * call is kept if the parent's layout is no longer a GridLayout.
     */
    final void doresize() {
      Layout l = parent.getLayout();
      if (l instanceof GridLayout) {
        gridLayout = (GridLayout)l;
      }
      if (gridLayout != null && gridData != null) {
        
        Rectangle clip = parent.getClientArea();
        
        gridData.widthHint  = clip.width;
        
        // adapt the parent's height to the wrapped text
        Point point = ((Composite)parent).computeSize(-1, -1);
        // setSize is called only when the heights differ. Because resizing the parent fires its
        // Resize listener and calls doresize again, this check lets the cycle settle once the
        // heights agree.
        if (point.y != clip.height) {
          ((Composite)parent).setSize(((Composite)parent).getSize().x, point.y);
        }
        
        ((Composite)parent).getParent().layout(true); // relayout the whole thing
      }
    }

    /**
     * Caches the Label's size in lExtent and reuses it until the changed flag asks for a
     * recomputation.
     */
    private static class MultiLineLabelLayout
      extends Layout {
      
      private Point lExtent;
 	  private final MyMultiLineLabel owner;
      
      private MultiLineLabelLayout(MyMultiLineLabel parent) {
        owner = parent;
      }

      @Override
	  protected Point computeSize(Composite composite, int x, int y, boolean changed) {
        Control children[] = composite.getChildren();
        
        // The width and height hints passed in are ignored. The Label is measured at the
        // composite's current width with default height, which makes the text wrap at that width.
        if (changed || lExtent == null) {
          lExtent = children[0].computeSize(composite.getSize().x, SWT.DEFAULT, false);
        }
        return lExtent;
      }
      @Override
	  protected void layout(Composite composite, boolean changed) {
        Control children[] = composite.getChildren();
        
        if (changed || lExtent == null) {
          lExtent = children[0].computeSize(composite.getSize().x, SWT.DEFAULT, false);
        }
        // Places the Label at the composite's origin, using the size cached in lExtent.
        children[0].setBounds(0, 0, lExtent.x, lExtent.y);
      }
      
    }

  }
  
  
  
  /**
   * Demo: a 200 by 50 shell holding a label with a long text that wraps to the shell's width.
   */
  public static void main(String[] args) {
    Display display = new Display();
    Shell shell = new Shell(display);
    
    shell.setLayout(new GridLayout());
    shell.setSize(200, 50);
    
    MultiLineLabel label = new MultiLineLabel(shell, SWT.WRAP);
    GridData gd = new GridData();
    gd.horizontalAlignment = gd.FILL;
    gd.verticalAlignment = gd.BEGINNING;
    
    label.setLayoutData(gd);
    
    label.setText("a a a a a very ver y very very very very very very very very loooooooooooooong text");
    
    shell.open();
    while(!shell.isDisposed()) {
      if (!display.readAndDispatch())
        display.sleep();
    }
    display.dispose();
  }

}
