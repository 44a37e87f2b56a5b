/*
 * Static helpers that build SWT controls for property pages and adjust their GridData. The create
 * methods make a control, optionally give it a GridLayout or GridData, and return it; most of them
 * return null when the parent is null. The get and set methods read or write a single GridData
 * field. When a setter finds no GridData, it installs a new one holding only that field. Text
 * sizes are measured with a temporary GC that is disposed before the method returns. Widths from
 * those measurements feed alignWidth and the browse-button images.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.parts;

import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class PartsUtil
{
 /**
  * These values match GridData's BEGINNING (1), CENTER (2), END (3) and FILL (4), so align and the
  * set methods can store them straight into GridData fields.
  */
 public static final int BEGINNING = 1;
 public static final int CENTER    = 2;
 public static final int END       = 3;
 public static final int FILL      = 4;

 /**
  * Aliases onto the same 1..3 values, so LEFT and TOP mean BEGINNING, MIDDLE means CENTER, and
  * RIGHT and BOTTOM mean END.
  */
 public static final int LEFT   = 1;
 public static final int RIGHT  = 3;
 public static final int TOP    = 1;
 public static final int MIDDLE = 2;
 public static final int BOTTOM = 3;

 /**
  * Both arguments are stored as raw GridData alignment values, so pass the constants above or
  * GridData's own.
  */
 public static void align(Control control, int horizontal, int vertical)
 {
  setHorizontalAlignment(control, horizontal);
  setVerticalAlignment(control, vertical);
 }

 public static void alignWidth(Control control1, Control control2)
 {
  alignWidth(new Control [] {control1, control2});
 }

 public static void alignWidth(Control control1, Control control2, Control control3)
 {
  alignWidth(new Control [] {control1, control2, control3});
 }

 /**
  * Makes every control as wide as the widest one. The candidates are each Combo's widest item
  * text, or the control's computed default size, and also any width hint it already has. For
  * example, widths 60 and 80 with an existing hint of 100 give all controls a hint of 100.
  */
 public static void alignWidth(Control [] controls)
 {
  int maxWidth = 0;

  for (int i = 0; i < controls.length; i++)
  {
   Control c = controls[i];
   int w = 0;

   if (c instanceof Combo) {
    w = PartsUtil.getPreferredWidth((Combo) c);
   }

   // An empty Combo, or any other control, falls back to its computed default size.
   if (w == 0) {
    w = c.computeSize(-1, -1).x;
   }

   if (maxWidth < w) {
    maxWidth = w;
   }

   int widthHint = getWidthHint(c);

   if (maxWidth < widthHint) {
    maxWidth = widthHint;
   }
  }

  for (int i = 0; i < controls.length; i++) {
   PartsUtil.setWidthHint(controls[i], maxWidth);
  }
 }

 /**
  * Align values other than CENTER, END or FILL (such as BEGINNING) leave GridData's default
  * alignment and grab no extra space. The valign argument works the same way on the vertical axis.
  */
 public static Composite createAreaComposite(Composite parent, int numColumns, int align, int valign)
 {
  GridLayout gridLayout = new GridLayout();
  gridLayout.numColumns = numColumns;
  gridLayout.marginHeight = 0;
  gridLayout.marginWidth = 0;
  gridLayout.horizontalSpacing = 3;
  gridLayout.verticalSpacing = 3;

  GridData gridData = new GridData();

  if (align == CENTER)
  {
   gridData.horizontalAlignment = GridData.CENTER;
   gridData.grabExcessHorizontalSpace = true;
  }
  else if (align == END)
  {
   gridData.horizontalAlignment = GridData.END;
   gridData.grabExcessHorizontalSpace = true;
  }
  else if (align == FILL)
  {
   gridData.horizontalAlignment = GridData.FILL;
   gridData.grabExcessHorizontalSpace = true;
  }

  if (valign == CENTER)
  {
   gridData.verticalAlignment = GridData.CENTER;
   gridData.grabExcessVerticalSpace = true;
  }
  else if (valign == END)
  {
   gridData.verticalAlignment = GridData.END;
   gridData.grabExcessVerticalSpace = true;
  }
  else if (valign == FILL)
  {
   gridData.verticalAlignment = GridData.FILL;
   gridData.grabExcessVerticalSpace = true;
  }

  return createComposite(parent, SWT.NONE, gridLayout, gridData);
 }

 public static Button createBeanPropertyBrowseButton(Composite parent)
 {
  return createBrowseButton(parent);
 }

 /**
  * Button shows an image of "..." instead of text. The image is sized from the width of "...." in
  * the button's font plus 6, and its height is reduced by 3, with a floor of 9. For example, an
  * extent of 28x15 gives a 34x12 image.
  */
 public static Button createBrowseButton(Composite parent)
 {
  Button button = new Button(parent, SWT.PUSH);
  button.setText(ResourceHandler.Browse__UI_);

  Display display = button.getDisplay();
  Font font = button.getFont();

  GC gc = new GC(display);
  gc.setFont(font);
  Point size = gc.textExtent("...."); //$NON-NLS-1$
  size.x += 6;
  size.y = (size.y < 12) ? 9 : size.y - 3;
  gc.dispose();

  Color fg = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
  Color bg = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

  // Palette index 0 is the background colour, so the 8-bit image starts out filled with it and
  // only the drawn dots use the foreground.
  RGB [] colormap = new RGB [] {bg.getRGB(), fg.getRGB()};
  ImageData imageData = new ImageData(size.x, size.y, 8, new PaletteData(colormap));

  Image image = new Image(display, imageData);
  image.setBackground(bg);

  gc = new GC(image);
  gc.setFont(font);
  gc.setBackground(bg);
  gc.setForeground(fg);
  gc.fillRectangle(0, 0, size.x, size.y);
  // Centres the three dots horizontally by halving the gap between the image width and the text
  // width.
  gc.drawText("...", (size.x - gc.textExtent("...").x) / 2, 0); //$NON-NLS-1$ //$NON-NLS-2$
  gc.dispose();

  button.setImage(image);

  return button;
 }

 /**
  * Null text or gridData leave the button's default label and layout data untouched.
  */
 public static Button createButton(Composite parent, String text, int style, GridData gridData)
 {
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

  return button;
 }

 /**
  * When items are given, the first item is selected so the combo never starts blank.
  */
 public static Combo createCombo(Composite parent, String [] items, int style, GridData gridData)
 {
  if (parent == null) {
   return null;
  }

  Combo combo = new Combo(parent, style);

  if (items != null)
  {
   combo.setItems(items);
   combo.select(0);
  }

  if (gridData != null) {
   combo.setLayoutData(gridData);
  }

  return combo;
 }

 public static Composite createComposite(Composite parent, int style, GridLayout gridLayout, GridData gridData)
 {
  Composite composite = new Composite(parent, style);

  if (gridLayout != null) {
   composite.setLayout(gridLayout);
  }

  if (gridData != null) {
   composite.setLayoutData(gridData);
  }

  return composite;
 }

 /**
  * Arrow-style button pointing down, with a localized text set after creation.
  */
 public static Button createDownButton(Composite parent)
 {
  Button button = PartsUtil.createButton(parent, null, SWT.ARROW | SWT.DOWN, null);
  button.setText(ResourceHandler.ui_proppage_directtable_editor__down);
  return button;
 }

 /**
  * Uses style NONE, so the combo is editable. With fill set, it stretches across the free
  * horizontal space.
  */
 public static Combo createEditableCombo(Composite parent, String [] items, boolean fill)
 {
  GridData gridData = null;

  if (fill)
  {
   gridData = new GridData();
   gridData.grabExcessHorizontalSpace = true;
   gridData.horizontalAlignment = GridData.FILL;
  }

  return PartsUtil.createCombo(parent, items, SWT.NONE, gridData);
 }

 /**
  * Row container that fills horizontally, with no margins and zero vertical spacing. Fields placed
  * in it sit flush against each other.
  */
 public static Composite createFieldContainer(Composite parent, int numColumns)
 {
  Composite composite = new Composite(parent, SWT.NONE);

  GridLayout layout = new GridLayout();
  layout.numColumns = numColumns;
  layout.marginHeight = 0;
  layout.marginWidth = 0;
  layout.horizontalSpacing = 3;
  layout.verticalSpacing = 0;

  composite.setLayout(layout);

  GridData gridData = new GridData();
  gridData.horizontalAlignment = GridData.FILL;
  gridData.grabExcessHorizontalSpace = true;
  composite.setLayoutData(gridData);

  return composite;
 }

 public static Button createFileBrowseButton(Composite parent)
 {
  return createMultiBrowseButton(parent);
 }

 public static Label createLabel(Composite parent, String text, int style, GridData gridData)
 {
  if (parent == null) {
   return null;
  }

  Label label = new Label(parent, style);

  if (text != null) {
   label.setText(text);
  }

  if (gridData != null) {
   label.setLayoutData(gridData);
  }

  return label;
 }

 public static List createList(Composite parent, String [] items, int style, GridData gridData)
 {
  if (parent == null) {
   return null;
  }

  List list = new List(parent, style);

  if (items != null) {
   list.setItems(items);
  }

  if (gridData != null) {
   list.setLayoutData(gridData);
  }

  return list;
 }

 /**
  * Like createBrowseButton but wider (+12) and with full text height (minimum 9). This leaves room
  * to draw "..." at the left and a small down-pointing triangle at the bottom-right.
  */
 public static Button createMultiBrowseButton(Composite parent)
 {
  Button button = new Button(parent, SWT.PUSH);
  button.setText(ResourceHandler.Browse__UI_);

  Display display = button.getDisplay();
  Font font = button.getFont();

  GC gc = new GC(display);
  gc.setFont(font);

  Point size = gc.textExtent("...."); //$NON-NLS-1$
  size.x += 12;
  size.y = (size.y < 9) ? 9 : size.y;
  gc.dispose();

  Color fg = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
  Color bg = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

  RGB [] colormap = new RGB [] {bg.getRGB(), fg.getRGB()};
  ImageData imageData = new ImageData(size.x, size.y, 8, new PaletteData(colormap));

  Image image = new Image(display, imageData);
  image.setBackground(bg);


  gc = new GC(image);
  gc.setFont(font);
  gc.setBackground(bg);
  gc.setForeground(fg);
  gc.fillRectangle(0, 0, size.x, size.y);
  gc.drawText("...", 0, 0); //$NON-NLS-1$
  // fillPolygon paints with the background colour, so it is switched to the foreground to draw the
  // triangle.
  gc.setBackground(fg);

  // The triangle's points are measured from the bottom-right corner. For a 40x15 image they are
  // (30,8), (37,8) and (33,12): a flat top edge with its tip pointing down.
  int [] triangle =
  {
   size.x - 10,
   size.y - 7,
   size.x -  3,
   size.y - 7,
   size.x -  7,
   size.y -  3,
  };

  gc.fillPolygon(triangle);
  gc.dispose();

  button.setImage(image);

  return button;
 }

 public static Composite createPageComposite(Composite parent)
 {
  return createComposite(parent, SWT.NONE, new GridLayout(), null);
 }

 /**
  * Like createAreaComposite but with no valign choice: it always fills vertically without grabbing
  * extra vertical space.
  */
 public static Composite createPartComposite(Composite parent, int numColumns, int align)
 {
  GridLayout gridLayout = new GridLayout();
  gridLayout.numColumns = numColumns;
  gridLayout.marginHeight = 0;
  gridLayout.marginWidth = 0;
  gridLayout.horizontalSpacing = 3;
  gridLayout.verticalSpacing = 3;

  GridData gridData = new GridData();

  if (align == CENTER)
  {
   gridData.horizontalAlignment = GridData.CENTER;
   gridData.grabExcessHorizontalSpace = true;
  }
  else if (align == END)
  {
   gridData.horizontalAlignment = GridData.END;
   gridData.grabExcessHorizontalSpace = true;
  }
  else if (align == FILL)
  {
   gridData.horizontalAlignment = GridData.FILL;
   gridData.grabExcessHorizontalSpace = true;
  }

  gridData.verticalAlignment = GridData.FILL;

  return createComposite(parent, SWT.NONE, gridLayout, gridData);
 }

 public static Composite createRootContainer(Composite parent)
 {
  Composite composite = new Composite(parent, SWT.NONE);
  GridLayout layout = new GridLayout ();
  composite.setLayout(layout);
  return composite;
 }

 public static Label createSeparator(Composite parent)
 {
  GridData gridData = new GridData();
  gridData.grabExcessHorizontalSpace = true;
  gridData.horizontalAlignment = GridData.FILL;
  return createLabel(parent, null, SWT.SEPARATOR | SWT.HORIZONTAL, gridData);
 }

 /**
  * Single-selection, bordered table with full-row selection and visible headers. With fill set, it
  * takes all free space in both directions.
  */
 public static Table createTable(Composite parent, boolean fill)
 {
  Table table = new Table(parent, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);

  if (fill)
  {
   GridData gridData = new GridData();
   gridData.grabExcessHorizontalSpace = true;
   gridData.grabExcessVerticalSpace = true;
   gridData.horizontalAlignment = GridData.FILL;
   gridData.verticalAlignment = GridData.FILL;
   table.setLayoutData(gridData);
  }

  table.setHeaderVisible(true);
  return table;
 }

 public static Table createTable(Composite parent, int style, boolean fill)
 {
  Table table = new Table(parent, style);

  if (fill)
  {
   GridData gridData = new GridData();
   gridData.grabExcessHorizontalSpace = true;
   gridData.grabExcessVerticalSpace = true;
   gridData.horizontalAlignment = GridData.FILL;
   gridData.verticalAlignment = GridData.FILL;
   table.setLayoutData(gridData);
  }

  table.setHeaderVisible(true);
  return table;
 }

 public static Text createText(Composite parent, int style, GridData gridData)
 {
  if (parent == null) {
   return null;
  }

  Text text = new Text(parent, style);

  if (gridData != null) {
   text.setLayoutData(gridData);
  }

  return text;
 }

 /**
  * Fills both directions. A positive numRows sets the height hint to that many line heights, taken
  * from the height of "X"; numRows of 0 or less leaves the height to the layout.
  */
 public static Text createTextArea(Composite parent, int numRows)
 {
  GridData gridData = new GridData();
  gridData.grabExcessHorizontalSpace = true;
  gridData.grabExcessVerticalSpace = true;
  gridData.horizontalAlignment = GridData.FILL;
  gridData.verticalAlignment = GridData.FILL;

  if (numRows > 0) {
   gridData.heightHint = getTextExtent(parent, "X").y * numRows; //$NON-NLS-1$
  }

  return PartsUtil.createText(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER, gridData);
 }

 public static Text createTextField(Composite parent, boolean fill)
 {
  return createTextField(parent, fill, false);
 }

 /**
  * Single-line bordered field; readonly adds READ_ONLY, and fill makes it stretch horizontally.
  */
 public static Text createTextField(Composite parent, boolean fill, boolean readonly)
 {
  int style = SWT.SINGLE | SWT.BORDER;

  if (readonly) {
   style |= SWT.READ_ONLY;
  }

  GridData gridData = null;

  if (fill)
  {
   gridData = new GridData();
   gridData.grabExcessHorizontalSpace = true;
   gridData.horizontalAlignment = GridData.FILL;
  }

  return PartsUtil.createText(parent, style, gridData);
 }

 public static Button createUpButton(Composite parent)
 {
  Button button = PartsUtil.createButton(parent, null, SWT.ARROW | SWT.UP, null);
  button.setText(ResourceHandler.ui_proppage_directtable_editor__up);
  return button;
 }

 /**
  * Guesses the line count from 30 characters per line, with at least one line. For example, a
  * 95-character message gives 3 lines, so the width hint is a third of the full text width. Spare
  * rows are then added before the height hint is computed from the height of "X". A
  * caller-supplied GridData skips all of this, and numSpareRows is then ignored.
  */
 public static Label createWrappedLabel(Composite labelParent, String message, int numSpareRows, GridData labelGridData)
 {
  if (labelParent == null) {
   return null;
  }

  final int expectedNumLabelColumns = 30;
  int tmpNumRows = (message.length() / expectedNumLabelColumns > 1) ? message.length() / expectedNumLabelColumns : 1;

  if (labelGridData == null)
  {
   labelGridData = new GridData();
   labelGridData.grabExcessHorizontalSpace = true;
   labelGridData.grabExcessVerticalSpace = false;
   labelGridData.horizontalAlignment = GridData.FILL;
   labelGridData.verticalAlignment = GridData.BEGINNING;
   labelGridData.widthHint = getTextExtent(labelParent, message).x / tmpNumRows;
   tmpNumRows += numSpareRows;
   labelGridData.heightHint = (tmpNumRows * (getTextExtent(labelParent, "X").y)); //$NON-NLS-1$
  }

  Label newLabel = createLabel(labelParent, message, SWT.WRAP, labelGridData);
  return newLabel;
 }

 /**
  * Returns 0, which matches none of the alignment constants, when the control has no GridData.
  */
 public static int getHorizontalAlignment(Control control)
 {
  Object layoutData = control.getLayoutData();

  if (layoutData != null && layoutData instanceof GridData) {
   return ((GridData) layoutData).horizontalAlignment;
  }

  return 0;
 }
 
 
 /**
  * Returns 0 for any layout other than GridLayout; setHorizontalSpan relies on this.
  */
 public static int getNumColumns(Composite composite)
 {
  Layout layout = composite.getLayout();
  
  if (layout instanceof GridLayout) {
   return ((GridLayout) layout).numColumns;
  }

  return 0;
 }

 /**
  * Widest item text plus 8 pixels of padding; it returns 0 for a null or empty combo, so
  * alignWidth then falls back to computeSize.
  */
 public static int getPreferredWidth(Combo combo)
 {
  if (combo == null || combo.getItemCount() < 1) {
   return 0;
  }

  int width = 0;

  for (int i = 0; i < combo.getItemCount(); i++)
  {
   int w = getTextExtent(combo, combo.getItem(i)).x + 8;

   if (width < w) {
    width = w;
   }
  }

  return width;
 }

 public static Point getTextExtent(Control control, String text)
 {
  GC gc = new GC(control);
  Point point = gc.textExtent(text);
  gc.dispose();
  return point;
 }

 public static int getVerticalAlignment(Control control)
 {
  Object layoutData = control.getLayoutData();

  if (layoutData != null && layoutData instanceof GridData) {
   return ((GridData) layoutData).verticalAlignment;
  }

  return 0;
 }

 /**
  * Returns 0 when there is no GridData; otherwise it returns the stored hint, which may be
  * GridData's default rather than a real width.
  */
 public static int getWidthHint(Control control)
 {
  Object layoutData = control.getLayoutData();

  if (layoutData != null && layoutData instanceof GridData) {
   return ((GridData) layoutData).widthHint;
  }

  return 0;
 }

 /**
  * When the control has layout data that is not GridData, it is replaced by a new GridData holding
  * only this hint. The other setters below behave the same way.
  */
 public static void setHeightHint(Control control, int heightHint)
 {
  Object layoutData = control.getLayoutData();

  if (layoutData != null && layoutData instanceof GridData) {
   ((GridData) layoutData).heightHint = heightHint;
  }
  else
  {
   GridData gridData = new GridData();
   gridData.heightHint = heightHint;
   control.setLayoutData(gridData);
  }
 }

 public static void setHorizontalAlignment(Control control, int align)
 {
  Object layoutData = control.getLayoutData();

  if (layoutData != null && layoutData instanceof GridData) {
   ((GridData) layoutData).horizontalAlignment = align;
  }
  else
  {
   GridData gridData = new GridData();
   gridData.horizontalAlignment = align;
   control.setLayoutData(gridData);
  }
 }

 public static void setHorizontalIndent(Control control, int horizontalIndent)
 {
  Object layoutData = control.getLayoutData();

  if (layoutData != null && layoutData instanceof GridData) {
   ((GridData) layoutData).horizontalIndent = horizontalIndent;
  }
  else
  {
   GridData gridData = new GridData();
   gridData.horizontalIndent = horizontalIndent;
   control.setLayoutData(gridData);
  }
 }

 /**
  * The span covers the parent's columns that are left after numUsedColumns. For example, 4 columns
  * with 1 used gives a span of 3. A parent without a GridLayout counts as 0 columns, and the span
  * is clamped to 1.
  */
 public static void setHorizontalSpan(Control control, Composite parent, int numUsedColumns)
 {
  setHorizontalSpan(control, getNumColumns(parent) - numUsedColumns);
 }
 
 public static void setHorizontalSpan(Control control, int horizontalSpan)
 {
  // Values below 1 are raised to 1, so the span is always at least one column.
  if (horizontalSpan < 1) {
   horizontalSpan = 1;
  }

  Object layoutData = control.getLayoutData();

  if (layoutData != null && layoutData instanceof GridData) {
   ((GridData) layoutData).horizontalSpan = horizontalSpan;
  }
  else
  {
   GridData gridData = new GridData();
   gridData.horizontalSpan = horizontalSpan;
   control.setLayoutData(gridData);
  }
 }

 public static void setVerticalAlignment(Control control, int align)
 {
  Object layoutData = control.getLayoutData();

  if (layoutData != null && layoutData instanceof GridData) {
   ((GridData) layoutData).verticalAlignment = align;
  }
  else
  {
   GridData gridData = new GridData();
   gridData.verticalAlignment = align;
   control.setLayoutData(gridData);
  }
 }

 public static void setWidthHint(Control control, int widthHint)
 {
  Object layoutData = control.getLayoutData();

  if (layoutData != null && layoutData instanceof GridData) {
   ((GridData) layoutData).widthHint = widthHint;
  }
  else
  {
   GridData gridData = new GridData();
   gridData.widthHint = widthHint;
   control.setLayoutData(gridData);
  }
 }
}
