/*
 * Static factory helpers that create SWT widgets for GridLayout parents: each one builds the
 * control on the given parent, attaches GridData (and a GridLayout for composites and groups), and
 * returns the control so callers can keep configuring it. The alignment constants select which
 * GridData alignment and grab flags createComposite applies. The multi-menu button paints its own
 * label-plus-triangle image and opens a JFace-built menu below itself when pressed. The resources
 * these helpers allocate (the button image, the hyperlink's FormToolkit) are released by dispose
 * listeners tied to the widget.
 */
package com.ibm.etools.sdo.ui.internal.util;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * This utility class defines convenience methods for creating 
 * commonly used SWT widgets together with their grid layout data.
 *
 */
public class DialogUtil {
    
    // GridData alignment literals
    public static final int BEGINNING = 1;
    /**
     * MIDDLE has the same value as CENTER, and RIGHT and BOTTOM the same value as END, so either
     * name selects the same branch in createComposite.
     */
    public static final int CENTER = 2;
    public static final int END = 3;
    
    public static final int LEFT = 1;
    public static final int RIGHT = 3;
    public static final int TOP = 1;
    public static final int MIDDLE = 2;
    public static final int BOTTOM = 3;   
    /**
     * LEFT and TOP equal BEGINNING; none of the three matches a branch in createComposite, so they
     * leave GridData's default alignment.
     */
    public static final int FILL = 4;
    public static final int INDENT_SIZE = 6;
    public static final int HYPERLINK_FIRE_EVENT = 666; 

    
    /**
     * The composite has zero margins and 3-pixel spacing. For example, align FILL with valign
     * BEGINNING gives a cell that fills and grabs the excess width while keeping the default
     * vertical placement and no vertical grab.
     */
    public static Composite createComposite( 
    		final Composite parent, 
             final int numColumns, 
            final int align, final int valign) {
         
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = numColumns;
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth  = 0;
        gridLayout.horizontalSpacing = 3;
        gridLayout.verticalSpacing = 3;        

        GridData gridData = new GridData();

        // Only CENTER, END and FILL set an alignment and grab the excess space; BEGINNING or any
        // other value leaves GridData's defaults.
        if (align == CENTER) {
            gridData.horizontalAlignment = GridData.CENTER;
            gridData.grabExcessHorizontalSpace = true;
        }
        else if (align == END) {
            gridData.horizontalAlignment = GridData.END;
            gridData.grabExcessHorizontalSpace = true;
        }
        else if (align == FILL) {
            gridData.horizontalAlignment = GridData.FILL;
            gridData.grabExcessHorizontalSpace = true;
        }

        // The vertical value is tested against the same CENTER, END and FILL constants, so MIDDLE
        // (2) and BOTTOM (3) act exactly like CENTER and END.
        if (valign == CENTER) {      
            gridData.verticalAlignment = GridData.CENTER;
            gridData.grabExcessVerticalSpace = true;
        } 
        else if (valign == END) {
            gridData.verticalAlignment = GridData.END;
            gridData.grabExcessVerticalSpace = true;
        }
        else if (valign == FILL) {
            gridData.verticalAlignment = GridData.FILL;
            gridData.grabExcessVerticalSpace = true;
        }
         
        return createComposite(
                parent, SWT.NONE, gridLayout, gridData);
    }
     
    /**
     * A null layout or null layout data is skipped, leaving the composite with SWT's defaults for
     * that part.
     */
    public static Composite createComposite(final Composite parent, 
                    final int style, final GridLayout gridLayout, final GridData gridData) {
        Composite composite = new Composite(parent, style);
        
        if (gridLayout != null) {
            composite.setLayout(gridLayout);
        }
        
        if (gridData != null) {
            composite.setLayoutData(gridData);
        }

        return composite; // return composite so that further settings can be made
    }   
    
    /**
     * This overload keeps GridLayout's default margins and fills and grabs space in both
     * directions, unlike the alignment overload's zero-margin layout.
     */
    public static Composite createComposite(final Composite parent, final int  numColumns) {

      GridLayout layout = new GridLayout();
      layout.numColumns = numColumns;

      GridData data = new GridData
          (GridData.FILL_BOTH);
      data.grabExcessHorizontalSpace = true;
      data.grabExcessVerticalSpace = true;

      Composite composite = createComposite(parent, SWT.NONE, layout, data);

      return composite;
     }   
    
    /**
     * A null parent returns null instead of creating a widget, so callers of this overload must
     * check the result; a null text leaves the label empty.
     */
    public static Label createLabel(final Composite parent, final String text, 
                                    final int style, final GridData gridData) {
        if (parent == null) {
            return null;
        }
        
        Label label = new Label(parent, style);
        
        if (text != null) {
            label.setText(text);
        }
        
        if (gridData!= null) {
            label.setLayoutData(gridData);
        } 

        return label; // return label so that further settings can be made
    } 
    
    /**
     * The label is left-aligned, wraps, and fills its cell horizontally without grabbing extra
     * width.
     */
    public static Label createLabel(Composite parent, String name) {
    	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    	Label label = DialogUtil.createLabel(parent,name,SWT.LEFT | SWT.WRAP,data);
        return label;
     }
    
    /**
     * horizontalSpan lets the separator run across span columns, for example the whole row of a
     * multi-column layout.
     */
    public static Label createSeparator(Composite c, int span) {
        GridData gridData;
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = span;
        Label separator = new Label(c, SWT.SEPARATOR | SWT.HORIZONTAL);
        separator.setLayoutData(gridData);
        return separator;
    }
    
    /**
     * The listener is optional; the default GridData leaves the check box at its preferred size.
     */
    public static Button createCheckBox( Composite group, String label, SelectionListener slistener) {
         Button button = new Button(group, SWT.LEFT | SWT.CHECK );
         button.setText(label);         
         if (slistener!=null) {
        	 button.addSelectionListener(slistener);
         }
         GridData data = new GridData();
         button.setLayoutData(data);
         return button;
     }
     
     public static Button createCheckBox( Composite group, String label) {
    	 return DialogUtil.createCheckBox(group, label, null);
     }

     /**
      * The group fills its cell in both directions but grabs only the excess horizontal space,
      * with 2-pixel spacing between columns.
      */
     public static Group createGroup( final Composite parent, final int numColumns ) {
          Group group = new Group(parent, SWT.NONE);
          GridLayout layout = new GridLayout();
          layout.numColumns = numColumns;
          layout.horizontalSpacing = 2;
          group.setLayout( layout );
          GridData data = new GridData();
          data.verticalAlignment = GridData.FILL;
          data.horizontalAlignment = GridData.FILL;
          data.grabExcessHorizontalSpace = true;
          group.setLayoutData(data);
         return group;
     }
    
    /**
     * Like createLabel, a null parent returns null rather than throwing.
     */
    public static Text createText(final Composite parent, final int style, final GridData gridData) {
        if (parent == null) {
            return null;
        }
        
        Text text = new Text(parent, style);
        
        if (gridData!= null) {
            text.setLayoutData(gridData);
        } 

        return text; // return text so that further settings can be made
    }    
    
    /**
     * A single-line bordered field that fills its cell and grabs the excess width.
     */
    public static Text createTextField(Composite parent)
    {
       Text text = new Text(parent,SWT.SINGLE | SWT.BORDER);
       GridData d = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
       d.grabExcessHorizontalSpace = true;
       text.setLayoutData(d);
       return text;

     }

      /**
       * A multi-line wrapping field with both scrollbars that fills and grabs space in both
       * directions.
       */
      public static Text createTextArea(Composite parent)
      {
         Text text = new Text(parent,SWT.MULTI | SWT.WRAP | SWT.H_SCROLL |  SWT.V_SCROLL | SWT.BORDER);
         GridData d =
             new GridData(
                 GridData.FILL_BOTH);
         d.grabExcessHorizontalSpace = true;
         d.grabExcessVerticalSpace = true;
         text.setLayoutData(d);
         return text;
     }  
        
     /**
      * The height hint is three item heights, so 18-pixel rows give a 54-pixel table; the width
      * fills the cell.
      */
     public static Table createList( final Composite parent, final int iStyle ) {

       Table t = new Table(parent,SWT.BORDER | SWT.SINGLE );

       GridData data = new GridData();
       data.heightHint = t.getItemHeight() * 3;
       data.horizontalAlignment = GridData.FILL;
      
       t.setLayoutData(data);

       return t;
     }
     
     /**
      * Sized like createList: for example, 16-pixel items give a 48-pixel list.
      */
     public static List createListBox( final Composite parent ) {

          List l = new List(parent,SWT.BORDER | SWT.SINGLE );

          GridData data = new GridData();
          data.heightHint = l.getItemHeight() * 3;
          data.horizontalAlignment = GridData.FILL;
         
          l.setLayoutData(data);

         return l;
        }    
    
    /**
     * When items are given the first is selected; SWT ignores an out-of-range index, so an empty
     * array leaves nothing selected. A null parent returns null.
     */
    public static Combo createCombo( final Composite parent, final String[] items, int style, 
    							final GridData gridData) {
        if (parent == null) {
            return null;
        }
        
        Combo combo = new Combo(parent, style);
        
        if (items != null) {
            combo.setItems(items);
            combo.select(0);
        } 

        if (gridData != null) {
            combo.setLayoutData(gridData);
        } 
        
        return combo; // return combo so that further settings can be made
    }   
     
    /**
     * Creates the combo with no items, filling and grabbing the horizontal space only.
     */
    public static Combo createCombo( final Composite parent, int style) {
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = false;
        Combo l = createCombo(parent, null,style, data);

       return l;
      }    
    
   /**
    * The CCombo fills its cell and grabs the excess width.
    */
   public static CCombo createCCombo( final Composite parent, int style) {
    	        
        CCombo l = new CCombo(parent, style);
        GridData d = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        d.grabExcessHorizontalSpace = true;
        l.setLayoutData(d);

       return l;
     } 
   
    /**
     * Builds a push button whose image is the label followed by "..." and a small filled triangle;
     * pressing the button shows the menu built by menuMgr just below it.
     */
    public static Button createMultiMenuButton(
    		Composite parent, 
    		String labeltxt, 
            org.eclipse.jface.action.MenuManager menuMgr)
    {
       
       Button button = new Button(parent, SWT.PUSH);
       
       button.setText(labeltxt);
       
       Display display = button.getDisplay();
       Font font = button.getFont();
       // A GC holds a native resource, so this measuring context is disposed as soon as the size
       // is known.
       GC gc = new GC(display);
       gc.setFont(font);
       // The width is measured with four dots although three are drawn, then 10 pixels are added.
       // The drawn text therefore ends at or before size.x - 10, which is where the triangle
       // starts.
       Point size = gc.textExtent(labeltxt + "....");
       size.x = size.x + 10;
       // A minimum height of 9 keeps the triangle's top edge (size.y - 7) at y = 2 or lower in the
       // image, never above it.
       size.y = (size.y < 9) ? 9 : size.y;
       gc.dispose();

       // colors for the label text and the triangle
       Color fg = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
       Color bg = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
       
       // Palette index 0 is the background colour and index 1 the foreground colour of the 8-bit
       // image created below.
       RGB[] rgb =
          new RGB[] { bg.getRGB(), fg.getRGB()};
       
       ImageData imgdata = new ImageData(
                      size.x, size.y,
                      8, new PaletteData(rgb));
       
       Image arrowsImg = new Image(display, imgdata);
       
       arrowsImg.setBackground(bg);

       gc = new GC(arrowsImg);
       gc.setFont(font);
       gc.setBackground(bg);
       gc.setForeground(fg);
       // The whole image is painted with the background first, then the text is drawn from the
       // top-left corner.
       gc.fillRectangle(0,0,size.x, size.y);
       gc.drawText(labeltxt+"...",0,0);
      
       
       // draw triangle using the foreground color
       gc.setBackground(fg);
      
       // draw filled triangle using the explicit coordinates specific
       // to the size of the image
       int triangle[] = 
          new int[] {
       size.x - 10, size.y - 7,
       size.x - 3, size.y - 7,
       size.x - 7,size.y-3};
       // fillPolygon paints with the background colour, which was set to the foreground just
       // above. With a 70x15 image the points are (60,8), (67,8) and (63,12).
       gc.fillPolygon(triangle);
       gc.dispose();
       
       button.setImage(arrowsImg);

       // dispose the created image together with the button
       
       button.addDisposeListener(
    		   new DisposeListener(){
                   // Disposes whatever image the button holds at dispose time, because SWT images
                   // are not freed with the widget.
                   public void widgetDisposed(DisposeEvent e) {
                      if (e.widget instanceof Button){
                         Image img = ((Button) e.widget).getImage();
                         if (img!= null) {
                            img.dispose();
                         }
                      }
                   }
       });

       
       // The menu is parented to the button and set as its menu, so it also opens as the button's
       // context menu.
       org.eclipse.swt.widgets.Menu menu = menuMgr.createContextMenu(button);

       button.setMenu(menu);

       // show the menu below the button when it is selected
       button.addSelectionListener(new SelectionListener() {

          // getLocation is in parent coordinates; adding the height gives the button's bottom-left
          // corner, and toDisplay converts that to the screen coordinates that Menu.setLocation
          // expects.
          public void widgetSelected(SelectionEvent e) {
              Widget w = e.widget;
              if (w instanceof Control) {
                  Control control = ((Control)w);
                  Point p = control.getLocation();                         
                  Rectangle r = control.getBounds();
                  p.y += r.height;
                  p = control.getParent().toDisplay(p);
                  control.getMenu().setLocation(p.x,p.y);
                  control.getMenu().setVisible(true);
               }
          }

          public void widgetDefaultSelected(SelectionEvent e)
             {widgetSelected(e);}
       });
       return button;
    }       
    
    /**
     * A bordered canvas that fills its cell horizontally without grabbing extra width.
     */
    public static Canvas createCanvas(final Composite parent) {
        Canvas canvas = new Canvas(parent, SWT.BORDER);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        canvas.setLayoutData(data);
        return canvas;
     }   
    
    public static Link createLink(final Composite parent, final String label) {
		Link newLink = new Link(parent, SWT.WRAP);
		// Link text when rendered without the HTML <a> tag will
		// return the enclosing text. So be sure what you want displayed
		// as a displayed hyperlink is inside the <a>...</a> tags
		newLink.setText(label);
		// The link fills its cell and grabs the excess space in both directions.
		GridData gd = new GridData(GridData.FILL, GridData.FILL, true, true);
		newLink.setLayoutData(gd);
    	return newLink;
    }
    
    public static Hyperlink createHyperLink(Composite parent,String label) {
    	// Each hyperlink gets its own FormToolkit with the parent's background; the dispose
    	// listener below frees it together with the link.
    	final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
    	toolkit.setBackground(parent.getBackground());
    	Hyperlink ret =
    			toolkit.createHyperlink(parent,label,SWT.WRAP);
    	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    	ret.setLayoutData(data);
    	ret.addDisposeListener( new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			} 
    	});
    	return ret;
    }
   
    /**
     * As with the other general overloads, a null parent returns null; a null text or null layout
     * data is skipped.
     */
    public static Button createButton(
    		final Composite parent, final String text, final int style, final GridData gridData) {
        if (parent == null) {
            return null;
         }
        
        Button button = new Button(parent, style);
        if (text != null) {
            button.setText(text);
        } 

        if (gridData != null) {
            button.setLayoutData(gridData);
        } 
         
        return button; // return button so that further settings can be made
     }      
           
    /**
     * The push button fills its cell horizontally but does not grab extra width.
     */
    public static Button createPushButton(Composite parent, String label) {
        
       Button button = new Button(parent, SWT.PUSH );
       button.setText(label);
   
       GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
   
       button.setLayoutData(data);
   
       return button;
    }     
    
    public static Button createRadioButton(Composite group, String label, int style) {

        // SWT.RADIO is always added to the caller's style; the button grabs the excess space in
        // both directions.
        Button button = new Button(group, SWT.RADIO | style );
        button.setText(label);
        
        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = true;
        button.setLayoutData(data);

       return button;
   }
    
    
    public static Button createRadioButton(Composite group, String label) {
    	return DialogUtil.createRadioButton(group, label,SWT.LEFT);
    }    
    
    /**
     * With both expand flags on, the caller still has to supply the content with setContent, and
     * scrollbars appear only after a minimum size is set.
     */
    public static ScrolledComposite createScrolledComposite(Composite parent){
    	ScrolledComposite composite = new ScrolledComposite(parent,
                SWT.V_SCROLL
                 | SWT.NO_TRIM
                 | SWT.H_SCROLL);
    	composite.setExpandHorizontal(true);
    	composite.setExpandVertical(true);
    	GridLayout layout = new GridLayout();
    	composite.setLayout(layout);
    	GridData gd =
            new GridData(
                GridData.FILL_BOTH);
    	composite.setLayoutData(gd);
    	return composite;
    }
}
