/*
 * Builds SWT widgets for attribute pages: grid-layout composites, flat browse buttons, a button
 * that opens the QuickEdit view next to a wrapping label, width-padded labels and image buttons.
 * Composites come from the inherited createComposite, which receives a prepared GridLayout and
 * GridData. Text is measured with a short-lived GC. The measuring methods set the JFace default
 * font on it, while the browse button uses its own font. Each GC is disposed once its measurement
 * is read, so repeated calls do not hold graphics resources.
 */
package com.ibm.etools.jsf.attrview;

import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class JsfWidgetUtil extends WidgetUtil {

  /**
   * Creates an area composite given a factory and a parent.  Initialized with
   * the constant settings that are used for each instance.
   */
  public static Composite createAreaComposite(
    AVWidgetFactory factory,
    Composite parent,
    int numColumns,
    boolean equalWidth) {
    // Delegates with a top value of 6 and a bottom value of 0, so the short form always gets the
    // same margins.
    return createAreaComposite(factory, parent, numColumns, equalWidth, 6, 0);
  }
  
  public static Composite createAreaComposite(
    AVWidgetFactory factory,
    Composite parent,
    int numColumns,
    boolean equalWidth,
    int top,
    int bottom) {
    // The bottom argument goes to the horizontal margin and top to the vertical margin, with fixed
    // spacing of 5 pixels across and 1 pixel down.
    GridLayout layout = new GridLayout();
    layout.numColumns = numColumns;
    layout.marginWidth = bottom;
    layout.marginHeight = top; 
    layout.horizontalSpacing = 5;
    layout.verticalSpacing = 1; 
    layout.makeColumnsEqualWidth = equalWidth;
    
    // The composite fills its cell horizontally, takes spare space in both directions and sits at
    // the top of its cell.
    GridData data = new GridData();
    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = true;
    data.horizontalAlignment = GridData.FILL;
    data.verticalAlignment = GridData.BEGINNING;
    return createComposite(factory, parent, SWT.NONE, layout, data);
  }
  
  public static Button createBrowseButton(Composite parent, String keyImg, Control control) {
     // The height hint is the control's preferred height plus 2 pixels, so the button lines up
     // with the control it sits beside.
     return createBrowseButton(parent, keyImg, control.computeSize(-1, -1).y+2);
  }
  
  public static Button createBrowseButton(Composite parent, String keyImg, int height) {
    Button button = new Button(parent, SWT.FLAT);
    button.setText(ResourceHandler.getString("JsfWidgetUtil.Browse..._1"));  //$NON-NLS-1$
    Display display = button.getDisplay();
    Font font = button.getFont();
    // This GC is tied to the display and not to a widget, so it only measures text in the button's
    // font. It is disposed before any drawing starts.
    GC gc = new GC(display);
    gc.setFont(font);
    Point size = gc.textExtent("....");
    size.x += 6;
    // Sizes an image from the extent of four dots: 6 pixels wider, and 3 pixels shorter with a
    // floor of 9. For example, a 20 by 15 extent gives 26 by 12.
    size.y = size.y < 12 ? 9 : size.y - 3;
    gc.dispose();
    
    Color foreground = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
    Color background = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
    RGB[] rgbs = new RGB[] {background.getRGB(), foreground.getRGB()};
    ImageData data = new ImageData(size.x, size.y, 8, new PaletteData(rgbs));
    Image image = new Image(display, data);
    image.setBackground(background);
    gc = new GC(image);
    gc.setFont(font);
    gc.setBackground(background);
    gc.setForeground(foreground);
    gc.fillRectangle(0, 0, size.x, size.y);
    gc.drawText("...", (size.x - gc.textExtent("...").x)/2, 0);
    Image img = JsfPlugin.getDefault().getImage1(keyImg);
    gc.drawImage(img, 0, 0);
    gc.dispose();
    button.setImage(img);
    GridData bdata = new GridData();
    // The width is fixed at 21 pixels and only the height comes from the caller.
    bdata.heightHint = height;
    bdata.widthHint = 21;
    button.setLayoutData(bdata);
    return button;
  }

  public static Composite createQEVButton(AVWidgetFactory factory, Composite parent, String text) {
    // 55 characters is the default length before the label is treated as wrapping.
    return createQEVButton(factory, parent, text, 55);
  }

  public static Composite createQEVButton(AVWidgetFactory factory, Composite parent, String text, int len) {
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginWidth = 2;
    layout.marginHeight = 0; 
    layout.horizontalSpacing = 6;
    layout.verticalSpacing = 7; 
    layout.makeColumnsEqualWidth = false;
    
    GridData data = new GridData();
    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = true;
    data.horizontalAlignment = GridData.FILL;
    data.verticalAlignment = GridData.CENTER;

    Composite composite = JsfWidgetUtil.createComposite(factory, parent, SWT.NONE, layout, data);
    
    // The inner browse button has a fixed height of 17 and fills the first of the composite's two
    // columns. The label fills the second.
    Button button = createBrowseButton(composite, "qev_edit", 17); //$NON-NLS-1$
    button.setToolTipText(ResourceHandler.getString("JsfWidgetUtil.Switch_to_QuickEdit_View_3")); //$NON-NLS-1$
    
    button.getAccessible().addAccessibleListener(
      new JsfAccessibleAdapter(text));
      
    Label label = factory.createLabel(composite, SWT.WRAP);
    label.setText(text);
    
    // Long text wraps: size the label to fit the expected number of lines
    if(text.length() > len) {
      ((GridData)button.getLayoutData()).verticalAlignment = GridData.BEGINNING;
      // The label has layout data only when this branch is taken.
      if(label.getLayoutData() == null)
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
      GC gc = new GC(parent);
      gc.setFont(JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT));
      // The width hint is the pixel width of the first len characters. The height allows
      // length/len + 1 lines of an "X" plus 3 pixels. For example, 120 characters with len 55
      // gives 3 lines, so with a 15-pixel line the hint is 48.
      Point p = gc.textExtent(text.substring(0,len));
      int lines = (text.length() / len) + 1;
      int h = gc.textExtent("X").y * lines + 3; //$NON-NLS-1$
      gc.dispose();
      ((GridData)label.getLayoutData()).widthHint = p.x;
      ((GridData)label.getLayoutData()).heightHint = h;
      ((GridData)label.getLayoutData()).verticalAlignment = GridData.CENTER;
    }
    
    // When pressed, the button looks up the active page of the active workbench window and asks it
    // to show the QuickEdit view by its id.
    button.addSelectionListener(
      new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) { 
          IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();              
          IWorkbenchPage page = window.getActivePage();
          try {
            page.showView("com.ibm.etools.qev.view.QEVView");   //$NON-NLS-1$
          }
          catch(PartInitException exe) {
          }  
        } 
      }
    );
    return composite;
  }
     
  
  public static Label createBufferedLabel(
    AVWidgetFactory factory,
    Composite parent,
    String text) {
    Label label = WidgetUtil.createLabel(factory, parent, text);
    // The cast below assumes that any layout data already on the label is a GridData.
    if(label.getLayoutData() == null)
      label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
    GC gc = new GC(label);
    gc.setFont(JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT));
    Point p = gc.textExtent(text);
    gc.dispose();
    ((GridData)label.getLayoutData()).widthHint = p.x + 6;
    return label;
  }  

  public static int getLenInPixels(Composite parent, String text) {
    GC gc = new GC(parent);
    gc.setFont(JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT));
    Point p = gc.textExtent(text);
    gc.dispose();
    return p.x;
  }

  /**
   * Estimates a width by multiplying the width of one "X" by the count. For example, a 7-pixel X
   * and 10 characters give 70.
   */
  public static int getLenInPixels(Composite parent, int wids) {
    GC gc = new GC(parent);
    gc.setFont(JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT));
    Point p = gc.textExtent("X");
    gc.dispose();
    return p.x * wids;
  }  

  /**
   * Creates a push button with the given image, text and tooltip.
   *
   * @param factory		The widget factory used to create the button
   * @param parent		The parent composite
   * @param image		The image to set, or <code>null</code>
   * @param controlName	The button text, or <code>null</code>
   * @param tooltipPrefix	The tooltip text, or <code>null</code>
   */
  public static Button createImageButton(AVWidgetFactory factory, Composite parent, Image image, String controlName,
      String tooltipPrefix) {
    Button button = factory.createButton(parent, SWT.PUSH);
	
    if (controlName != null)
      button.setText(controlName);
    if (tooltipPrefix != null)
      button.setToolTipText(tooltipPrefix);
	
	// With an image, the size hints are the image bounds plus 4 pixels each way, so 16 by 16
	// becomes 20 by 20. Without an image, no layout data is set.
	if (image != null) {
  		button.setImage(image);
  		Rectangle bounds = image.getBounds();
  		GridData data = new GridData();
  		data.heightHint = bounds.height+4;
  		data.widthHint = bounds.width+4;
  		button.setLayoutData(data);
  	}
    return button;
  }


}
