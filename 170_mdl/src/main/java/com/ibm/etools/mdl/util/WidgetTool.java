package com.ibm.etools.mdl.util;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

/**
 * A Widget version for working with SWT widgets.
 */
public class WidgetTool extends Widget {
  public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$

  /**
   * Creates a Widget for the given parent and style.
   * 
   * @param parent Parent widget for this Widget.
   * @param style Style.
   */
  public WidgetTool(Widget parent, int style) {
    // This constructor only passes through to Widget. All the factory methods are static and need
    // no WidgetTool instance.
    super(parent, style);
  }

  /**
   * This method creates a check box button with a layout data of just a default GridData()
   * 
   * @param parent the parent composite.
   * @param text the text for the button.
   */
  static public Button createCheckButton(Composite parent, String text) {
    // The check box gets a bare GridData, so it keeps its preferred size and does not stretch.
    Button button = new Button(parent, SWT.CHECK | SWT.LEFT);

    button.setText(text);

    GridData gridData = new GridData();
    button.setLayoutData(gridData);

    return button;
  }

  /**
   * This method creates a check box button with a layout data of just a default GridData() with a
   * horizontalSpan set to horizontalSpan.
   * 
   * @param parent the parent composite.
   * @param text the text for the button.
   * @param horizontalSpan the horizontal span.
   */
  static public Button createCheckButton(Composite parent, String text, int horizontalSpan) {
    Button button = new Button(parent, SWT.CHECK | SWT.LEFT);

    button.setText(text);

    GridData data = new GridData();
    data.horizontalSpan = horizontalSpan;
    button.setLayoutData(data);

    return button;
  }

  /**
   * This method creates a Table that has the style SWT.CHECK and has a layout data of a GridData()
   * with a vertical and horizontal alignment of GridData.FILL and a grabExcessHorizontalSpace of
   * true.
   * 
   * @param parent the parent composite.
   * @param columnData the layout data for the simulated TableLayout().
   */
  static public Table createCheckTable(Composite parent, final TableLayout columnData) {
    Table table = new Table(parent, SWT.CHECK | SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
    table.setHeaderVisible(true);
    table.setLinesVisible(true);

    // FILL_HORIZONTAL and FILL_VERTICAL also set grab-excess in both directions, so the table
    // expands to take any spare space in the parent grid.
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    table.setLayoutData(gridData);

    // The table gets a new, empty TableLayout here, so column data added to the columnData
    // argument does not size this table's columns.
    table.setLayout(new TableLayout());

    return table;
  }

  /**
   * This method creates a Table that has the style SWT.CHECK and has a layout data of a GridData()
   * with a vertical and horizontal alignment of GridData.FILL and a grabExcessHorizontalSpace of
   * true. Also, horizontal span is set to horizontalSpan
   * 
   * @param parent the parent composite.
   * @param columnData the layout data for the simulated TableLayout().
   * @param horizontalSpan the horizontal span.
   */
  static public Table createCheckTable(Composite parent,
      final TableLayout columnData,
      int horizontalSpan) {
    Table table = new Table(parent, SWT.CHECK | SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
    table.setHeaderVisible(true);
    table.setLinesVisible(true);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    gridData.horizontalSpan = horizontalSpan;
    table.setLayoutData(gridData);

    // As in the other overload, the installed layout is a fresh TableLayout, not columnData.
    table.setLayout(new TableLayout());

    return table;
  }

  /**
   * This method creates a Tree with style SWT.CHECK and has a GridData layout with a grabExcess of
   * true and a fill both of GridData.FILL and a horizontal span of 1.
   * 
   * @param parent the parent composite.
   */
  static public Tree createCheckTree(Composite parent) {
    // Trees here are single-select, with check boxes, and scroll in both directions once the
    // content exceeds the cell.
    Tree tree = new Tree(parent, SWT.CHECK | SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    tree.setLayoutData(gridData);

    return tree;
  }

  /**
   * This method creates a Tree with style SWT.CHECK. After it sets the layout data to the
   * GridLayout for the given parent composite, it modifies the data to have a horizontalSpan of
   * horizontalSpan. Note that the GridData is constructed with both grabbing excess space and fills
   * both = true and with each set to GridData.FILL.
   * 
   * @param parent the parent composite.
   * @param horizontalSpan the horizontal span.
   */
  static public Tree createCheckTree(Composite parent, int horizontalSpan) {
    Tree tree = new Tree(parent, SWT.CHECK | SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    gridData.horizontalSpan = horizontalSpan;
    tree.setLayoutData(gridData);

    return tree;
  }

  /**
   * This method creates a TableColumn with text given by "text" and a resizable true. It puts this
   * column on the table defined by "parent". It creates a ColumnWeightData with width defined by
   * width and putting it into newly created column on TableLayout columnData where columnData has
   * been added as the TableLayout for parent.
   * 
   * @param parent the Table that will contain all of the TableColumn(s)
   * @param text the text for the newly created TableColumn
   * @param width the width for the newly created TableColumn.
   * @param columnData the TableLayout for parent.
   */
  static public TableColumn createColumnTable(Composite parent,
      String text,
      int width,
      final TableLayout columnData) {
    // The parent must actually be a Table; any other Composite fails here with a
    // ClassCastException, so the Composite parameter type is only nominal.
    TableColumn column = new TableColumn((Table) parent, SWT.NONE);

    column.setResizable(true);
    column.setText(text);

    // The width acts as a relative weight, not a pixel size. For example, weights 1 and 3 give the
    // second column three quarters of the table width, and the true flag keeps the column
    // resizable.
    ColumnWeightData cw = new ColumnWeightData(width, true);

    // Column data is appended in call order, so columns must be created in the same order as the
    // TableLayout is meant to size them. The layout only affects this table if it is the one
    // installed on it.
    columnData.addColumnData(cw);

    return column;
  }

  /**
   * This method creates a Combo with an adjusted grid data layout which includes setting its
   * horizontal alignment to GridData.FILL, grabexpcess horizontal space to GridData.FILL.
   * 
   * @param parent the parent composite.
   */
  static public Combo createCombo(Composite parent) {
    // A READ_ONLY combo only accepts entries from its item list, unlike createDropDownCombo, which
    // allows free text entry.
    Combo combo = new Combo(parent, SWT.READ_ONLY);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    combo.setLayoutData(gridData);

    return combo;
  }

  /**
   * This method creates a Combo with an adjusted grid data layout which includes setting its
   * horizontal alignment to GridData.FILL, grabexcess horizontal space to GridData.FILL and the
   * horizontal span to horizontalSpan
   * 
   * @param parent the parent composite.
   * @param horizontalSpan the horizontal span.
   */
  static public Combo createCombo(Composite parent, int horizontalSpan) {
    Combo combo = new Combo(parent, SWT.READ_ONLY);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    gridData.horizontalSpan = horizontalSpan;
    combo.setLayoutData(gridData);

    return combo;
  }

  /**
   * This method creates a Composite for parent with style BORDER if shadow is true or no style. It
   * sets its grid layout numColumns to numColumns and a grid data layout of a horizontal span of
   * horizontalSpan, a width hint of widthHint, a horizontal and vertical alignment of
   * GridData.FILL and a grabExcessHorizontalSpace of true.
   * 
   * @param parent the parent composite.
   * @param numColumns the number of columns for the grid layout.
   * @param horizontalSpan the horizontal span for it's layout.
   * @param widthHint the width hint for it's layout.
   * @param shadow shadow or not.
   */
  static public Composite createComposite(Composite parent,
      int numColumns,
      int horizontalSpan,
      int widthHint,
      boolean shadow) {
    Composite composite;
    // BORDER is the only visual difference between the shadow and non-shadow forms; the layout
    // settings below are identical for both.
    if (shadow)
      composite = new Composite(parent, SWT.BORDER);
    else
      composite = new Composite(parent, SWT.NONE);

    GridLayout layout = new GridLayout();
    // Children added to this composite wrap to a new row after every numColumns widgets, so its
    // column count must match how callers fill it.
    layout.numColumns = numColumns;

    composite.setLayout(layout);

    GridData data = new GridData();
    data.verticalAlignment = GridData.FILL;
    data.horizontalAlignment = GridData.FILL;
    data.horizontalSpan = horizontalSpan;
    // Only horizontal space is grabbed, so the vertical FILL stretches the composite just to the
    // height of its row.
    data.grabExcessHorizontalSpace = true;
    // The width hint sets the preferred width before the composite fills its cell; SWT.DEFAULT
    // means the composite uses its computed size.
    data.widthHint = widthHint;

    composite.setLayoutData(data);

    return composite;
  }

  /**
   * This method creates a Composite for parent with style BORDER if shadow is true or no style. It
   * sets its grid layout numColumns to numColumns and a grid data layout of a horizontal span of
   * horizontalSpan and a horizontal and vertical alignment of GridData.FILL and a
   * grabExcessHorizontalSpace of true.
   * 
   * @param parent the parent composite.
   * @param numColumns the number of columns for the grid layout.
   * @param horizontalSpan the horizontal span for it's layout.
   * @param shadow shadow or not.
   */
  static public Composite createComposite(Composite parent,
      int numColumns,
      int horizontalSpan,
      boolean shadow) {
    Composite composite;
    if (shadow)
      composite = new Composite(parent, SWT.BORDER);
    else
      composite = new Composite(parent, SWT.NONE);

    GridLayout layout = new GridLayout();
    layout.numColumns = numColumns;

    composite.setLayout(layout);

    GridData data = new GridData();
    data.verticalAlignment = GridData.FILL;
    data.horizontalAlignment = GridData.FILL;
    data.horizontalSpan = horizontalSpan;
    data.grabExcessHorizontalSpace = true;

    composite.setLayoutData(data);

    return composite;
  }

  /**
   * This method creates a Composite for parent with style BORDER if shadow is true or no style. It
   * sets its grid layout numColumns to numColumns and a grid data layout of a a horizontal and
   * vertical alignment of GridData.FILL and a grabExcessHorizontalSpace of true.
   * 
   * @param parent the parent composite.
   * @param numColumns the number of columns for the grid layout.
   * @param shadow shadow or not.
   */
  static public Composite createComposite(Composite parent, int numColumns, boolean shadow) {
    Composite composite;
    if (shadow)
      composite = new Composite(parent, SWT.BORDER);
    else
      composite = new Composite(parent, SWT.NONE);

    GridLayout layout = new GridLayout();
    layout.numColumns = numColumns;

    composite.setLayout(layout);

    GridData data = new GridData();
    data.verticalAlignment = GridData.FILL;
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;

    composite.setLayoutData(data);

    return composite;
  }

  /**
   * This method creates a dropdown Combo with a GridData layout consisting of a horizontal
   * alignment of GridData.FILL, a grabExcessHorizontalSpace of true and a horizontal span of
   * horizontalSpan.
   * 
   * @param parent the parent composite.
   * @param horizontalSpan the horizontal span.
   */
  static public Combo createDropDownCombo(Composite parent, int horizontalSpan) {
    Combo combo = new Combo(parent, SWT.DROP_DOWN);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    gridData.horizontalSpan = horizontalSpan;

    combo.setLayoutData(gridData);

    return combo;
  }

  /**
   * This method creates a Group for the parent with a GridData layout of type GridData.FILL_HORIZONTAL
   * and a GridLayout with a number of columns numColumns.
   * 
   * @param parent the parent composite.
   * @param numColumns the number of columns.
   * @param title the group title.
   */
  static public Group createGroup(Composite parent, int numColumns, String title) {
    Group layoutGroup = new Group(parent, SWT.NONE);
    layoutGroup.setText(title);

    // BEGINNING has the same bit value as GridData.VERTICAL_ALIGN_BEGINNING, so the group fills
    // horizontally but stays at the top of its cell at its own height.
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.BEGINNING);
    layoutGroup.setLayoutData(gridData);

    GridLayout layout = new GridLayout();
    layout.numColumns = numColumns;

    layoutGroup.setLayout(layout);

    return layoutGroup;
  }

  /**
   * This method creates a Group for the parent with a GridData layout of type GridData.FILL_HORIZONTAL
   * and a GridLayout with a number of columns numColumns and a horizontal span of horizontalSpan
   * 
   * @param parent the parent composite.
   * @param numColumns the number of columns.
   * @param title the group title.
   * @param horizontalSpan the horizontal span for the group title
   */
  static public Group createGroup(Composite parent, int numColumns, String title, int horizontalSpan) {
    Group layoutGroup = new Group(parent, SWT.NONE);
    layoutGroup.setText(title);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.BEGINNING);
    gridData.horizontalSpan = horizontalSpan;
    layoutGroup.setLayoutData(gridData);

    GridLayout layout = new GridLayout();
    layout.numColumns = numColumns;

    layoutGroup.setLayout(layout);

    return layoutGroup;
  }

  /**
   * This method creates a SWT.VERTICAL Separator Label for the specified parent.
   * 
   * @param parent the parent composite.
   */
  static public Label createVerticalSeparator(Composite parent) {
    Label separator = new Label(parent, SWT.VERTICAL | SWT.SEPARATOR);

    // FILL_VERTICAL already sets vertical FILL and grabs spare vertical space, so the separator
    // runs the full height the grid gives it.
    GridData gridData = new GridData(GridData.FILL_VERTICAL);
    gridData.verticalAlignment = GridData.FILL;
    separator.setLayoutData(gridData);

    return separator;
  }

  /**
   * This method creates a SWT.VERTICAL Separator Label for the specified parent.
   * 
   * @param parent the parent composite.
   * @param horizontalSpan the horizontal span for the Label.
   */
  static public Label createVerticalSeparator(Composite parent, int horizontalSpan) {
    Label separator = new Label(parent, SWT.VERTICAL | SWT.SEPARATOR);

    GridData gridData = new GridData(GridData.FILL_VERTICAL);
    gridData.verticalAlignment = GridData.FILL;
    gridData.horizontalAlignment = GridData.FILL;
    gridData.horizontalSpan = horizontalSpan;
    separator.setLayoutData(gridData);

    return separator;
  }

  /**
   * This method creates a SWT.HORIZONTAL Separator Label for the specified parent.
   * 
   * @param parent the parent composite.
   */
  static public Label createHorizontalSeparator(Composite parent) {
    Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);

    GridData gridData = new GridData();
    // Without FILL the separator would take only its default width; filling lets it stretch across
    // its cell.
    gridData.horizontalAlignment = GridData.FILL;
    separator.setLayoutData(gridData);

    return separator;
  }

  /**
   * This method creates a SWT.HORIZONTAL Separator Label for the specified parent.
   * 
   * @param parent the parent composite.
   * @param horizontalSpan the horizontal span for the Label.
   */
  static public Label createHorizontalSeparator(Composite parent, int horizontalSpan) {
    Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.horizontalSpan = horizontalSpan;
    separator.setLayoutData(gridData);

    return separator;
  }

  /**
   * This method creates a an empty Label that only contains the image image for the specified
   * parent.
   * 
   * @param parent the parent composite.
   * @param image the Image that defines the picture for the Label.
   */
  static public Label createImage(Composite parent, Image image) {
    // The label gets no text, and its size follows the image's size.
    Label separator = new Label(parent, SWT.NONE);

    GridData gridData = new GridData();
    separator.setLayoutData(gridData);

    separator.setImage(image);

    return separator;
  }

  /**
   * This method creates a an empty Label that only contains the image image for the specified
   * parent.
   * 
   * @param parent the parent composite.
   * @param image the Image that defines the picture for the Label.
   * @param horizontalSpan the horizontal span for the Label.
   */
  static public Label createImage(Composite parent, Image image, int horizontalSpan) {
    Label separator = new Label(parent, SWT.NONE);

    GridData gridData = new GridData();
    gridData.horizontalSpan = horizontalSpan;
    separator.setLayoutData(gridData);

    separator.setImage(image);

    return separator;
  }

  /**
   * This method creates a left-aligned Label with Text for the specified parent Composite.
   * 
   * @param parent the parent composite.
   * @param text the text for the Label.
   */
  static public Label createLabel(Composite parent, String text) {
    // LEFT is used here, while the span overload uses NONE, so the two overloads may differ in
    // text alignment.
    Label label = new Label(parent, SWT.LEFT);
    label.setText(text);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    label.setLayoutData(gridData);

    return label;
  }

  /**
   * This method creates a default-styled Label with Text for the specified parent Composite.
   * 
   * @param parent the parent composite.
   * @param text the text for the Label.
   * @param horizontalSpan the horizontal span for the Label.
   */
  static public Label createLabel(Composite parent, String text, int horizontalSpan) {
    Label label = new Label(parent, SWT.NONE);
    label.setText(text);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.horizontalSpan = horizontalSpan;
    label.setLayoutData(gridData);

    return label;
  }

  /**
   * This method creates a List for the specified parent Composite/
   * 
   * @param parent the parent composite.
   * @param style the style for the List.
   */
  static public List createList(Composite parent, int style) {
    List list = new List(parent, style);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.verticalAlignment = GridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    // This assignment replaces the FILL set two lines above, so the list is centred vertically and
    // does not fill its cells. Together with grabExcessVerticalSpace false, the four-row span only
    // reserves grid rows.
    gridData.verticalAlignment = GridData.CENTER;
    gridData.grabExcessVerticalSpace = false;
    // The list occupies four rows of the parent grid, so the parent's next three rows have this
    // column already taken. Widgets placed beside it must account for that.
    gridData.verticalSpan = 4;
    list.setLayoutData(gridData);

    return list;
  }

  /**
   * This method creates a PushButton for the specified parent Composite.
   * 
   * @param parent the parent composite.
   * @param text the text for the button.
   * @param enabled 'trues' setEnable()
   */
  static public Button createPushButton(Composite parent, String text, boolean enabled) {
    Button button = new Button(parent, SWT.PUSH | SWT.CENTER);

    button.setText(text);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.verticalAlignment = GridData.CENTER;
    button.setLayoutData(gridData);

    // The enabled state is applied after the layout data is set, and it does not change the
    // button's space in the grid.
    button.setEnabled(enabled);

    return button;
  }

  /**
   * This method creates a PushButton for the specified parent Composite.
   * 
   * @param parent the parent composite.
   * @param text the text for the button.
   * @param horizontalSpan the horizontal span.
   * @param enabled 'trues' setEnable()
   */
  static public Button createPushButton(Composite parent,
      String text,
      boolean enabled,
      int horizontalSpan) {
    Button button = new Button(parent, SWT.PUSH | SWT.CENTER);

    button.setText(text);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.verticalAlignment = GridData.CENTER;
    gridData.horizontalSpan = horizontalSpan;
    button.setLayoutData(gridData);

    button.setEnabled(enabled);

    return button;
  }

  /**
   * This method creates a RadioButton for the specified parent Composite.
   * 
   * @param parent the parent composite.
   * @param text the text for the button.
   * @param selection true or false for setSelection()
   */
  static public Button createRadioButton(Composite parent, String text, boolean selection) {
    Button button = new Button(parent, SWT.RADIO | SWT.LEFT);
    button.setText(text);
    button.setLayoutData(new GridData());
    // Selecting one radio button here does not clear its siblings; callers must keep a group's
    // selections consistent.
    button.setSelection(selection);

    return button;
  }

  /**
   * This method creates a RadioButton for the specified parent Composite.
   * 
   * @param parent the parent composite.
   * @param text the text for the button.
   * @param selection true or false for setSelection()
   * @param horizontalSpan the horizontal span for the layout
   */
  static public Button createRadioButton(Composite parent,
      String text,
      boolean selection,
      int horizontalSpan) {
    Button button = new Button(parent, SWT.RADIO | SWT.LEFT);
    button.setText(text);

    GridData data = new GridData();
    data.horizontalSpan = horizontalSpan;
    button.setLayoutData(data);
    button.setSelection(selection);

    return button;
  }

  /**
   * This method creates a Tab Folder for the specfied parent Composite. It then sets the layout to
   * a GridData that has a fill both, grab excess true, veritcal and horizontal aligment be set to
   * GridData.FILL and a horizontal span of 1.
   * 
   * @param parent the parent composite.
   */
  static public TabFolder createTabFolder(Composite parent) {
    TabFolder tabFolder = new TabFolder(parent, SWT.NONE);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    tabFolder.setLayoutData(gridData);

    // TabFolder sizes its own pages from each item's control, so this FillLayout does not decide
    // how the pages are placed.
    tabFolder.setLayout(new FillLayout());

    return tabFolder;
  }

  /**
   * This method creates a Tab Folder for the specfied parent Composite. It then sets the layout to
   * a GridData that has a fill both, grab excess true, veritcal and horizontal aligment be set to
   * GridData.FILL and a horizontal span of horizontalSpan.
   * 
   * @param parent the parent composite.
   * @param horizontalSpan the horizontal span for the layout
   */
  static public TabFolder createTabFolder(Composite parent, int horizontalSpan) {
    TabFolder tabFolder = new TabFolder(parent, SWT.NONE);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    gridData.horizontalSpan = horizontalSpan;
    tabFolder.setLayoutData(gridData);

    tabFolder.setLayout(new FillLayout());

    return tabFolder;
  }

  /**
   * This creates a TabItem for the specified parent with the given name.
   * 
   * @param parent the parent composite
   * @param name the name for the TabItem.
   */
  static public TabItem createTabItem(TabFolder parent, String name) {
    // TabItem is given BORDER, and that style has no visible effect on a tab item.
    TabItem item = new TabItem(parent, SWT.BORDER);

    item.setText(name);

    return item;
  }

  /**
   * This method creates a Table for the specified parent Composite, with SINGLE and BORDER style
   * bits, an adjusted layout data that is of a GridData with a fill horizontally, grabExcess
   * horizontally, and the layout for the table is set to the TableLayout columnData
   * 
   * @param parent the parent composite.
   * @param columnData the default layout for the table.
   */
  static public Table createTable(Composite parent, final TableLayout columnData) {
    Table table = new Table(parent, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
    table.setHeaderVisible(true);
    table.setLinesVisible(true);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    table.setLayoutData(gridData);

    // The caller's TableLayout becomes the table layout, so columns later added through
    // createColumnTable with the same object are sized by it.
    table.setLayout(columnData);

    return table;
  }

  /**
   * This method creates a Table for the specified parent Composite, with SINGLE and BORDER style
   * bits, an adjusted layout data that is of a GridData with a fill horizontally, grabExcess
   * horizontally, and the layout for the table is set to the TableLayout columnData and the
   * horizontal span for the layout data is set to horizontalSpan.
   * 
   * @param parent the parent composite.
   * @param columnData the default layout for the table.
   * @param horizontalSpan the horizontal span for the layout data
   */
  static public Table createTable(Composite parent,
      final TableLayout columnData,
      int horizontalSpan) {
    Table table = new Table(parent, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
    table.setHeaderVisible(true);
    table.setLinesVisible(true);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = horizontalSpan;
    table.setLayoutData(gridData);

    table.setLayout(columnData);

    return table;
  }

  /**
   * This method creates a Table for the specified parent Composite, with SINGLE and BORDER style
   * bits, an adjusted layout data that is of a GridData with a fill horizontally, grabExcess
   * horizontally, and the layout for the table is set to the TableLayout columnData and the
   * horizontal span for the layout data is set to horizontalSpan. Extra style bits can be added as
   * needed. SWT.BORDER|SWT.FULL_SELECTION
   * 
   * @param parent the parent composite.
   * @param columnData the default layout for the table.
   * @param horizontalSpan the horizontal span for the layout data
   * @param extraStyle the extra style bits for the the Table creation.
   */
  static public Table createTable(Composite parent,
      final TableLayout columnData,
      int horizontalSpan,
      int extraStyle) {
    // The caller supplies the selection mode through extraStyle. BORDER and FULL_SELECTION are
    // always added, so passing them again has no effect.
    Table table = new Table(parent, extraStyle | SWT.BORDER | SWT.FULL_SELECTION);
    table.setHeaderVisible(true);
    table.setLinesVisible(true);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = horizontalSpan;
    table.setLayoutData(gridData);

    table.setLayout(columnData);

    return table;
  }

  /**
   * This method creates a Text based box for the specified parent Composite. It adds a GridData
   * layout to the textfield that fills and grabs excess space horizontally and centers it
   * vertically.
   * 
   * @param parent the parent composite.
   */
  static public Text createTextField(Composite parent) {
    // WRAP is combined with SINGLE here, so the field still takes one line of text.
    Text textField = new Text(parent, SWT.SINGLE | SWT.WRAP | SWT.BORDER);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    gridData.verticalAlignment = GridData.CENTER;
    // The field stays at its natural height and is centred against taller neighbours in the same
    // row.
    gridData.grabExcessVerticalSpace = false;
    textField.setLayoutData(gridData);

    return textField;
  }

  /**
   * This method creates a Text based box for the specified parent Composite. It adds a GridData
   * layout to the textfield that fills and grabs excess space horizontally, centers it vertically
   * and sets the horizontal span for the layout data to horizontalSpan.
   * 
   * @param parent the parent composite.
   * @param horizontalSpan the horizontal span for the layout data.
   */
  static public Text createTextField(Composite parent, int horizontalSpan) {
    Text textField = new Text(parent, SWT.SINGLE | SWT.WRAP | SWT.BORDER);

    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    gridData.horizontalSpan = horizontalSpan;
    gridData.verticalAlignment = GridData.CENTER;
    gridData.grabExcessVerticalSpace = false;
    textField.setLayoutData(gridData);

    return textField;
  }

  /**
   * This method creates a Tree for the specified parent Composite. It adds a GridData layout to the
   * tree that means it uses a FILL and grabExcess for vertical and horizontal.
   * 
   * @param parent the parent composite.
   */
  static public Tree createTree(Composite parent) {
    Tree tree = new Tree(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    tree.setLayoutData(gridData);

    return tree;
  }

  /**
   * This method creates a Tree for the specified parent Composite. It adds a GridData layout to the
   * tree that means it uses a FILL and grabExcess for vertical and horizontal and sets the
   * horizontal span to horizontalSpan also.
   * 
   * @param parent the parent composite.
   * @param horizontalSpan the horizontal span for the layout data.
   */
  static public Tree createTree(Composite parent, int horizontalSpan) {
    Tree tree = new Tree(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    gridData.horizontalSpan = horizontalSpan;
    tree.setLayoutData(gridData);

    return tree;
  }

  public Display getDisplay() {
    // This override always returns null. Code that asks this widget for its display cannot rely on
    // getting one.
    return null;
  }

  /**
   * This method modifies the Composite parameter parent's layout by changing its number of columns
   * to a new number numColumns.
   * 
   * @param parent the parent composite.
   * @param numColumns the new amount of columns for the parents GridLayout.
   */
  static public void modifyColumns(Composite parent, int numColumns) {
    // The parent's layout must already be a GridLayout, or the cast throws ClassCastException; a
    // null layout throws NullPointerException. The change only shows after the parent is laid out
    // again.
    GridLayout layout = (GridLayout) parent.getLayout();
    layout.numColumns = numColumns;
  }

  /**
   * This method modifies the layout for parent to match these new guidelines. It wants margin
   * heights and widths, horizontal and vertical spacings, and makeColumnEqualWidth's to be set to
   * these values.
   * 
   * @param parent the parent composite.
   * @param marginHeight the new amount for margin height.
   * @param marginWidth the new amount for margin width.
   * @param horizontalSpacing the new amount for horizontal spacing.
   * @param verticalSpacing the new amount for vertical spacing
   */
  static public void modifyDefaultLayout(Composite parent,
      int marginHeight,
      int marginWidth,
      int horizontalSpacing,
      int verticalSpacing) {
    // This requires a GridLayout on the parent, as in modifyColumns. It also always forces
    // equal-width columns, whatever the caller passes.
    GridLayout layout = (GridLayout) parent.getLayout();
    // With equal widths, every column takes the width of the widest one, so a single wide child
    // widens all the columns.
    layout.makeColumnsEqualWidth = true;
    layout.marginHeight = marginHeight;
    layout.marginWidth = marginWidth;
    layout.horizontalSpacing = horizontalSpacing;
    layout.verticalSpacing = verticalSpacing;
  }

  /**
   * This method modifies the layout data for parent to have a new heightHint and have it's other
   * data stay the same.
   * 
   * @param parent the parent composite.
   * @param heightHint the new amount for height hint.
   */
  static public void modifyHeight(Composite parent, int heightHint) {
    // The layout data must be a GridData that is already set, so this works on composites built by
    // the createComposite methods. A parent without layout data throws NullPointerException. The
    // new hint takes effect on the next layout.
    GridData data = (GridData) parent.getLayoutData();
    data.heightHint = heightHint;
  }

  /**
   * This method modifies the layout data for parent to have a new verticalSpan and have it's other
   * data stay the same.
   * 
   * @param parent the parent composite.
   * @param verticalSpan the new amount for vertical span.
   */
  static public void modifyVerticalSpan(Composite parent, int verticalSpan) {
    // This has the same precondition as modifyHeight: the existing layout data must be a GridData.
    // A span larger than the remaining rows stretches the grid with extra rows.
    GridData data = (GridData) parent.getLayoutData();
    data.verticalSpan = verticalSpan;
  }
}
