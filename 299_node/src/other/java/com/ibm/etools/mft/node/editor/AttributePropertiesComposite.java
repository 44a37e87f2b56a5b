/*
 * Builds and drives the panel that edits one attribute of a plugin node. The panel covers the
 * attribute's type (one of nine built-in types, or an enumeration held in an editable table), its
 * default value, its compiler and editor class names, and its hide, read-only, mandatory and
 * configurable flags. Every widget handler writes straight into the shared AttributeSpec and then
 * calls editorContentsChanged on the owning editor. The default-value area is rebuilt by
 * updateValueGroup whenever the type or the enumeration list changes: a fresh property editor is
 * created, observed, and its controls are placed in a reused composite. The enumeration table
 * shows EnumValue wrappers around the attribute's String list, and NameModifier keeps that list in
 * step with in-place edits.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.DatePropertyEditor;
import com.ibm.etools.mft.flow.properties.DoublePropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.FloatPropertyEditor;
import com.ibm.etools.mft.flow.properties.INodePropertyEditor;
import com.ibm.etools.mft.flow.properties.IntegerPropertyEditor;
import com.ibm.etools.mft.flow.properties.LongPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.flow.properties.TimePropertyEditor;
import com.ibm.etools.mft.flow.properties.TimestampPropertyEditor;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * This composite allows user to set the properties of an
 * attribute on page two of a plugin node editor.
 * 
 */
public class AttributePropertiesComposite extends Composite 
  implements Observer, SelectionListener, ModifyListener, FocusListener
{
  public static final String copyright = 
    "Licensed Material - Property of IBM " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright IBM Corp. 2002, 2005 - " + //$NON-NLS-1$
    "All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use,duplication or " + //$NON-NLS-1$
    "disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * The model this panel edits. It is read once by initializeWidgets to fill the widgets, and from
   * then on each handler writes user changes back into it.
   */
  protected AttributeSpec        fAttribute;
  protected EditorWidgetFactory  fFactory;
  protected PluginNodeEditor     fEditor;
  protected PluginNodeEditorPageTwo fEditorPage;

  /**
   * The property editor currently shown for the default value. This panel registers as its
   * observer, and updateValueGroup swaps it for a new one, so update() only acts on events from
   * the live instance.
   */
  private INodePropertyEditor    fValueEditor;

  private Button                 fBuiltInButton;
  private CCombo                 fBuiltInCombo;
  private Button                 fEnumButton;

  Button                         fAddButton;
  Button                         fRemoveButton;

  private Button                 fMandatoryCheck;
  private Button                 fConfigurableCheck;

  private Button                 fHideCheck;
  private Button                 fReadOnlyCheck;

  /**
   * fValueGroup stays null until createLayout creates it. updateValueGroup checks for null and
   * disposal, so calls that come before construction finishes, or after disposal, do nothing.
   */
  private Composite              fValueGroup         = null;
  /**
   * Created once on the first updateValueGroup call and then reused. Only its children are
   * disposed and rebuilt, so it keeps its grid cell next to the value label.
   */
  private Composite              fValueComposite     = null;

  /**
   * The table holds one single-column row per enumeration literal. Each row's data is an EnumValue
   * built by TableContentProvider.
   */
  Table                          fEnumTable;
  private TableViewer            fEnumTableViewer;

  private Text                   fCompilerText;
  private Text                   fEditorText;

  /**
   * Set for the whole of handleDelete. While it is true, NameModifier.modify accepts a pending
   * cell edit without validation, so committing an open editor during a delete cannot raise an
   * error dialog.
   */
  public boolean                 fInDelete = false;

  private static final String    PROPERTY_QUALIFIER = "PluginNodeEditor."; //$NON-NLS-1$

  /**
    * Initializes the attribute properties group.
    * 
    * @param parent the parent composite.
    * @param style style of composite.
    * @param currentAttribute the attribute to display on this composite.
    * @param factory the factory for this composite.
    * @param editor a handle to the editor for the PluginNodeEditor.
    * @param editorPage the editor page used to report error messages.
*/
  public AttributePropertiesComposite(Composite parent,
                                      int style,
                                      AttributeSpec currentAttribute, 
                                      EditorWidgetFactory factory,
                                      PluginNodeEditor editor,
                                      PluginNodeEditorPageTwo editorPage)
  {
    // The fields must be assigned before createLayout runs, because building the widgets reads
    // fFactory, fAttribute, fEditor and fEditorPage.
    super(parent, style);
    fFactory = factory;
    fEditor = editor;
    fEditorPage = editorPage;
    fAttribute = currentAttribute;
    createLayout();
  }

  /**
    * Generic properties that are common to all the property editors are
    * applied here.
    * 
    * @param editor the editor for which the properties are set.
    */
  private void applySettings(IPropertyEditor editor)
  {
    // A null editor, which createValueEditor returns when the built-in index matches none of its
    // cases, is skipped here.
    if (editor != null)
    {
      editor.setProperty(fAttribute);
      // Takes the group label from the attribute's parent, which this cast requires to be an
      // EditorGroupSpec.
      editor.setGroup(((EditorGroupSpec) fAttribute.getParent(null)).getLabel(null));
      editor.setDisplayName(fAttribute.getLabel(null));
      editor.setCurrentValue(fAttribute.getAttribValue());
      // The value editor is always editable and never required, whatever the attribute's own
      // read-only and mandatory flags say.
      editor.setReadOnly(false);
      editor.setRequired(false);
    }
  }

  /**
    * Creates the UI components for the enumeration box.
    * 
    * @param parent the parent composite.  The table will be added to this
    * parent.  The caller of this method must use layout data as the layout
    * for 'parent' is defined within.
*/
  public void createEnumeration(Group parent)
  {
    final int bwidth = GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL;

    // The parent is the three-column type group, and this composite becomes its sixth child. It
    // therefore lands in the third column beside the enumeration radio button and its label.
    Composite tableComposite = fFactory.createComposite(parent);
    GridLayout tlayout = new GridLayout();
    tlayout.numColumns = 2;
    tlayout.marginWidth = 1;

    tableComposite.setLayout(tlayout);
    GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
    tableComposite.setLayoutData(data);

    int tableStyle = SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI;
    fEnumTable = fFactory.createTable(tableComposite, tableStyle);
    // There is one column at weight 100, so the single column takes the table's full width as the
    // table resizes.
    ResizableTableLayout layout = new ResizableTableLayout(this);
    new TableColumn(fEnumTable, 0);
    layout.addColumnData(new ColumnWeightData(100, true));

    fEnumTable.setLayout(layout);

    MenuManager popup = new MenuManager();
    // The menu is rebuilt on every show, so the entries offered always match the current selection
    // and row count.
    popup.addMenuListener(new IMenuListener()
      {
        public void menuAboutToShow(IMenuManager mgr)
        {
          fillContextMenu(mgr);
        }
      });

    // Without this, fillContextMenu would append duplicate actions each time the menu opens.
    popup.setRemoveAllWhenShown(true);
    Menu menu = popup.createContextMenu(fEnumTable);
    fEnumTable.setMenu(menu);

    fEnumTableViewer = new TableViewer(fEnumTable);
    fEnumTableViewer.setContentProvider(new TableContentProvider());
    fEnumTableViewer.setLabelProvider(new TableLabelProvider(this));

    // There is one cell editor for the single column. The "name" property set below is only an
    // identifier, and NameModifier does not look at it.
    CellEditor[] editors = new CellEditor[] {
      new ModifiedTextCellEditor(fEnumTable)
      };
    fEnumTableViewer.setCellEditors(editors);
    fEnumTableViewer.setCellModifier(new NameModifier());
    String[] props = { "name" }; //$NON-NLS-1$
    fEnumTableViewer.setColumnProperties(props);

    Composite buttons = fFactory.createComposite(tableComposite);
    GridLayout buttonLayout = new GridLayout();
    buttonLayout.marginHeight = 0;
    buttons.setLayout(buttonLayout);
    buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

    fAddButton = fFactory.createButton(buttons,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.propertiesGroup.addButton"), //$NON-NLS-1$
      SWT.PUSH);

    fRemoveButton = fFactory.createButton(buttons,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.propertiesGroup.removeButton"), //$NON-NLS-1$
      SWT.PUSH);

    // Remove stays off until the shared listener sees a row selected.
    fRemoveButton.setEnabled(false);

    fAddButton.setLayoutData(new GridData(bwidth));
    fRemoveButton.setLayoutData(new GridData(bwidth));

    GridData tableGridData = new GridData(GridData.GRAB_HORIZONTAL |
                                          GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    // Gives the table a fixed preferred height of 60 pixels so it does not grow with the number of
    // rows.
    tableGridData.heightHint = 60;
    fEnumTable.setLayoutData(tableGridData);

    // One listener serves the table, Add and Remove. It tells them apart by event source, and any
    // event that is neither the table nor Add is treated as Remove.
    SelectionListener selListener = new SelectionListener()
    { 
      public void widgetSelected(SelectionEvent event)
      {
        Object source = event.getSource();

        // Closes any open cell editor before acting, so a half-typed name is not left editing a
        // row that is about to move or be removed.
        if (fEnumTableViewer.isCellEditorActive())
        {
          fEnumTableViewer.getCellEditors()[0].deactivate();
        }

        if (source == fEnumTable)
        {
          // Code which is common when an item in the table is selected.
          if (fRemoveButton.isEnabled() == false)
          {
            fRemoveButton.setEnabled(true);
          }
        }
        else if (source == fAddButton)
        {
          handleAdd();
        }
        else
        { // fRemoveButton
          handleDelete();
        }
      }

      public void widgetDefaultSelected(SelectionEvent event)
      {
      }
    };

    fAddButton.addSelectionListener(selListener);
    fRemoveButton.addSelectionListener(selListener);
    fEnumTable.addSelectionListener(selListener);

    fFactory.paintBordersFor(tableComposite);
    fFactory.paintBordersFor(parent);
  }

  /**
    * Creates the UI components for attribute properties.
*/
  private void createLayout()
  {
    // Builds the children in a fixed order, because GridLayout places controls by creation order.
    // The order is: the type group, then the value group (value, compiler and editor rows, each a
    // label followed by a control), then the flag checkboxes.
    final int bwidth = GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL;

    GridLayout pgLayout = new GridLayout();
    pgLayout.marginHeight = 0;
    setLayout(pgLayout);
    GridData data = new GridData(GridData.FILL_BOTH);
    setLayoutData(data);

    Group typeGroup = fFactory.createGroup(this,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.propertiesGroup.type")); //$NON-NLS-1$
    GridLayout group1Layout = new GridLayout();
    group1Layout.numColumns = 3;
    typeGroup.setLayout(group1Layout);
    typeGroup.setLayoutData(new GridData(bwidth));

    // Setup the 'Builtin' radio button and label
    fBuiltInButton = fFactory.createButton(typeGroup, null, SWT.RADIO);

    fFactory.createLabel(typeGroup,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.propertiesGroup.builtin")); //$NON-NLS-1$

    fBuiltInCombo = fFactory.createCombo(typeGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
    GridData ddata = new GridData(bwidth);
    fBuiltInCombo.setLayoutData(ddata);

    // Slot i holds getTypeString(i). The combo selection index therefore doubles as the built-in
    // type index that AttributeSpec stores and that createValueEditor switches on.
    String[] items = new String[9];

    // Combo index equals the built-in type index.
    items[0] = getTypeString(0);
    items[1] = getTypeString(1);
    items[2] = getTypeString(2);
    items[3] = getTypeString(3);
    items[4] = getTypeString(4);
    items[5] = getTypeString(5);
    items[6] = getTypeString(6);
    items[7] = getTypeString(7);
    items[8] = getTypeString(8);
    fBuiltInCombo.setItems(items);

    fEnumButton = fFactory.createButton(typeGroup, null, SWT.RADIO);

    fFactory.createLabel(typeGroup,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.propertiesGroup.enum")); //$NON-NLS-1$

    // Creates the enumeration table and its Add and Remove buttons inside the type group, to the
    // right of the enumeration radio label.
    createEnumeration(typeGroup);

    // A two-column grid of label and control pairs: value, compiler class and editor class.
    fValueGroup = fFactory.createComposite(this);
    GridLayout glayout = new GridLayout();
    glayout.numColumns = 2;
    glayout.marginWidth = 0;
    glayout.marginHeight = 0;
    fValueGroup.setLayout(glayout);
    fValueGroup.setLayoutData(new GridData(bwidth));
    fFactory.paintBordersFor(fValueGroup);

    fFactory.createLabel(fValueGroup,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.valuesGroup.value")); //$NON-NLS-1$

    // Must run right after the value label is created, so that the value composite it creates the
    // first time becomes the next grid cell and sits beside that label.
    updateValueGroup();

    fFactory.createLabel(fValueGroup,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.valuesGroup.compiler")); //$NON-NLS-1$

    // Each text field is wrapped in its own composite so that paintBordersFor draws a border
    // around it.
    Composite cmp = fFactory.createComposite(fValueGroup);
    cmp.setLayout(new GridLayout());
    cmp.setLayoutData(new GridData(bwidth));
    fCompilerText = fFactory.createText(cmp, null);
    fCompilerText.setLayoutData(new GridData(bwidth));

    fFactory.paintBordersFor(cmp);

    fFactory.createLabel(fValueGroup,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.valuesGroup.editor")); //$NON-NLS-1$

    cmp = fFactory.createComposite(fValueGroup);
    cmp.setLayout(new GridLayout());
    cmp.setLayoutData(new GridData(bwidth));
    fEditorText = fFactory.createText(cmp, null);
    fEditorText.setLayoutData(new GridData(bwidth));

    fFactory.paintBordersFor(cmp);

    // Three columns per row. Each checkbox takes one cell, and its label spans the other two, so
    // each of the first three flags gets its own row.
    Composite checksComposite = fFactory.createComposite(this);
    GridLayout cklayout = new GridLayout();
    cklayout.numColumns = 3;
    cklayout.marginWidth = 0;
    cklayout.marginHeight = 0;
    checksComposite.setLayout(cklayout);
    GridData cdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL
                                  | GridData.GRAB_HORIZONTAL
                                  | GridData.VERTICAL_ALIGN_FILL
                                  | GridData.GRAB_VERTICAL);

    checksComposite.setLayoutData(cdata);

    fHideCheck = fFactory.createButton(checksComposite, null, SWT.CHECK);
    Label label = fFactory.createLabel(checksComposite,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.propertiesGroup.hide")); //$NON-NLS-1$

    GridData checkLabelGridData = new GridData();
    checkLabelGridData.horizontalSpan = 2;
    label.setLayoutData(checkLabelGridData);

    fReadOnlyCheck = fFactory.createButton(checksComposite, null, SWT.CHECK);
    label = fFactory.createLabel(checksComposite,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.propertiesGroup.readOnly")); //$NON-NLS-1$

    checkLabelGridData = new GridData();
    checkLabelGridData.horizontalSpan = 2;
    label.setLayoutData(checkLabelGridData);

    fMandatoryCheck = fFactory.createButton(checksComposite, null, SWT.CHECK);
    label = fFactory.createLabel(checksComposite,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.propertiesGroup.mandatory")); //$NON-NLS-1$

    checkLabelGridData = new GridData();
    checkLabelGridData.horizontalSpan = 2;
    label.setLayoutData(checkLabelGridData);

    fConfigurableCheck = fFactory.createButton(checksComposite, null, SWT.CHECK);
    // The configurable checkbox and its label are aligned to the top of their cells, which matters
    // when the label wraps to more than one line.
    fConfigurableCheck.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
    label = fFactory.createLabel(checksComposite,
      NodeToolingPlugin.getString("PluginNodeEditor.pageTwo.propertiesGroup.configurable")); //$NON-NLS-1$
    label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

    // The panel itself handles selections from the radio buttons, the combo and the checkboxes, in
    // widgetSelected.
    fBuiltInButton.addSelectionListener(this);
    fEnumButton.addSelectionListener(this);
    fBuiltInCombo.addSelectionListener(this);
    fMandatoryCheck.addSelectionListener(this);
    fConfigurableCheck.addSelectionListener(this);
    fHideCheck.addSelectionListener(this);
    fReadOnlyCheck.addSelectionListener(this);

    // Fills the widgets from the model before the text listeners are attached. Otherwise setting
    // the compiler and editor text here would fire modifyText, write the values back and report
    // the editor as changed.
    initializeWidgets();

    fCompilerText.addModifyListener(this);
    fCompilerText.addFocusListener(this);
    fEditorText.addModifyListener(this);
    fEditorText.addFocusListener(this);
  }

  /**
    * Creates and returns the right property editor for the type of the currently
    * selected attribute.
    * 
    * @see com.ibm.etools.mft.api.IPropertyEditor
    * @return INodePropertyEditor an editor for the attribute
 */
  private INodePropertyEditor createValueEditor()
  {
    // Chooses the editor class from the attribute's state. Type 1 means built-in, and any other
    // value means enumeration. For example, type 1 with built-in index 4 yields an
    // IntegerPropertyEditor, and type 2 yields an EnumPropertyEditor filled with the current
    // literals.
    IPropertyEditor valueEditor = null;

    // Attribute type 1 is built-in, otherwise enumeration
    if (fAttribute.getAttribType() == 1)
    {
      // The index uses the same 0 to 8 order as the combo and getTypeString. An index outside that
      // range matches no case and leaves valueEditor null.
      int index = fAttribute.getBuiltInType();
      switch (index)
      {
        case 0 : // Boolean
          valueEditor = new BooleanPropertyEditor();
          break;

        case 8 : // Timestamp
          valueEditor = new TimestampPropertyEditor();
          break;

        case 1 : // Date
          valueEditor = new DatePropertyEditor();
          break;

        case 7 : // Time
          valueEditor = new TimePropertyEditor();
          break;

        case 4 : // Integer
          valueEditor = new IntegerPropertyEditor();
          break;

        case 5 : // Long
          valueEditor = new LongPropertyEditor();
          break;

        case 3 : // Float
          valueEditor = new FloatPropertyEditor();
          break;

        case 2 : // Double
          valueEditor = new DoublePropertyEditor();
          break;

        case 6 : // String
          valueEditor = new StringPropertyEditor();
          break;
      }
    }
    else
    { // Enum
      // The enumeration editor gets its choices from the model's literal list at this moment,
      // which is why callers update the model before calling updateValueGroup.
      valueEditor = new EnumPropertyEditor();
      ((INodePropertyEditor) valueEditor).setEnumChoices(fAttribute.getEnumValuesAsArray());
    }

    applySettings(valueEditor);
    
    return (INodePropertyEditor) valueEditor;
  }

  /** 
    *  fillContextMenu
    * @param menu
    */
  private void fillContextMenu(IMenuManager menu)
  {
    // Add is always offered. Rename and Delete need a selection, and Delete also needs more than
    // one row, so the table cannot be emptied through this menu.
    ISelection selection = fEnumTableViewer.getSelection();

    Action addAction = new Action(NodeToolingPlugin.getString 
      ("PluginNodeEditor.pageTwo.propertiesGroup.addMenuItem")) //$NON-NLS-1$
    {
      public void run()
      {
        handleAdd();
      }
    };

    menu.add(addAction);

    if (selection != null && !selection.isEmpty())
    {
      menu.add(new Separator());

      Action renameAction = new Action(NodeToolingPlugin.getString 
        ("PluginNodeEditor.pageTwo.propertiesGroup.renameMenuItem")) //$NON-NLS-1$
      {
        public void run()
        {
          handleRename();
        }
      };
      menu.add(renameAction);

      // Can't delete the last enumerated value.
      if (fEnumTable.getItemCount() > 1)
      {
        Action deleteAction = new Action(NodeToolingPlugin.getString 
          ("PluginNodeEditor.pageTwo.propertiesGroup.deleteMenuItem")) //$NON-NLS-1$
        {
          public void run()
          {
            handleDelete();
          }
        };

        menu.add(deleteAction);
      }
    }
  }

  /**
   * getTypeString - returns the display name of a built-in type
   * (0 Boolean, 1 Date, 2 Double, 3 Float, 4 Integer, 5 Long,
   * 6 String, 7 Time, 8 Timestamp).
   * @param type
   * @return String
   */
  public String getTypeString(int type)
  {
    // The keys are numbered one higher than the type index, so type 0 reads key type1 and type 8
    // reads key type9.
    switch (type)
    {
      case 0 :
      {
        return NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.builtIn.type1"); //$NON-NLS-1$
      }

      case 1 :
      {
        return NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.builtIn.type2"); //$NON-NLS-1$
      }

      case 2 :
      {
        return NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.builtIn.type3"); //$NON-NLS-1$
      }

      case 3 :
      {
        return NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.builtIn.type4"); //$NON-NLS-1$
      }

      case 4 :
      {
        return NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.builtIn.type5"); //$NON-NLS-1$
      }

      case 5 :
      {
        return NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.builtIn.type6"); //$NON-NLS-1$
      }

      case 6 :
      {
        return NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.builtIn.type7"); //$NON-NLS-1$
      }

      case 7 :
      {
        return NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.builtIn.type8"); //$NON-NLS-1$
      }

      case 8 :
      {
        return NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.builtIn.type9"); //$NON-NLS-1$
      }
    }

    // Any index outside 0 to 8 gives null.
    return null;
  }

  /** 
    *  Add a new value to the enumeration.
    */
  final void handleAdd()
  {
    // Commits any cell edit in progress through NameModifier first, so the name being typed is
    // stored before the new row is added.
    if (fEnumTableViewer.isCellEditorActive())
    {
      ((ModifiedTextCellEditor) (fEnumTableViewer.getCellEditors()[0])).handleEnter();
    }

    // The localized base text. The loop below appends a number to make the name unique.
    String newValue = NodeToolingPlugin.getString
      ("PluginNodeEditor.pageTwo.propertiesGroup.newEnumValue"); //$NON-NLS-1$

    Vector currentItems = fAttribute.getEnumValues();
    if (currentItems != null)
    {
      // Appends the smallest positive number that gives an unused name. For example, if the list
      // already holds base+"1" and base+"2", the new literal is base+"3".
      for (int i = 1; i < Integer.MAX_VALUE; i++)
      {
        if (!currentItems.contains(newValue + i))
        {
          newValue += i;
          break;
        }
      }
    }
    else
    {
      // With no list in the model there is nothing to clash with, so the first suffix, 1, is used.
      newValue += 1;
    }

    EnumValue val = new EnumValue(newValue);

    // The row is added to the viewer directly rather than by refreshing the input, so existing
    // EnumValue rows keep their identity.
    fEnumTableViewer.add(val);
    // Add the new enum value to the attribute.  Note that it must be added
    // before the value editor is updated (see below updateValueGroup).
    fAttribute.addEnumValue(newValue);
    // Adding to the model before updateValueGroup lets the rebuilt enumeration value editor
    // include the new literal among its choices.
    fEditor.editorContentsChanged();

    updateValueGroup();

    // Opens the cell editor on the new row straight away, so the user can replace the generated
    // name. Committing it goes through NameModifier.modify.
    fEnumTableViewer.editElement(val, 0);

    fRemoveButton.setEnabled(true);
  }

  /** 
    * Delete the selected enum value(s).
    */
  final void handleDelete()
  {
    // Raised before the pending edit is committed, so that commit skips validation in
    // NameModifier.modify. It is lowered at the end.
    fInDelete = true;
    if (fEnumTableViewer.isCellEditorActive())
    {
      ((ModifiedTextCellEditor) (fEnumTableViewer.getCellEditors()[0])).handleEnter();
    }

    // The selection is captured after the pending edit is committed, because committing could
    // change the rows.
    TableItem[] selectionIndices = fEnumTable.getSelection();
    // For an enumeration, the attribute value is an Integer row index. Its literal name is read
    // before any removal so the current default can be recognised after the indices shift.
    Integer intObj = (Integer) fAttribute.getAttribValue();
    String oldCurrentValue = ((EnumValue) fEnumTableViewer.getElementAt(intObj)).name;

    String[] deletedEnums = new String[selectionIndices.length];

    int k = 0;
    // Removes selected rows from the viewer but stops while one row remains, so the table never
    // becomes empty. For example, with three rows all selected, only the first two are removed.
    while (k < selectionIndices.length && fEnumTable.getItemCount() > 1)
    {
      deletedEnums[k] = ((EnumValue) selectionIndices[k].getData()).name;
      fEnumTableViewer.remove(selectionIndices[k].getData());
      ++k;
    }

    // The model removal is done by name, after the viewer removal, using the names gathered above.
    for (int i = 0; i < selectionIndices.length; i++)
    {
      fAttribute.removeEnumValue(deletedEnums[i]);
      if (oldCurrentValue.equals(deletedEnums[i]))
      {
        // If the current default literal was deleted, the default falls back to the first literal,
        // index 0.
        fAttribute.setAttribValue(new Integer(0));
      }
    }

    fEditor.editorContentsChanged();
    // Remove is disabled because the selection no longer refers to rows that exist. It comes back
    // on the next table selection.
    fRemoveButton.setEnabled(false);
    // Rebuilds the value editor so its choices no longer include the deleted literals.
    updateValueGroup();
    fInDelete = false;
  }

  /** 
    * Rename the selected enum value.
    */
  final void handleRename()
  {
    if (fEnumTableViewer.isCellEditorActive())
    {
      ((ModifiedTextCellEditor) (fEnumTableViewer.getCellEditors()[0])).handleEnter();
    }

    // Opens the editor on the first selected row only. The context menu offers Rename only when
    // there is a selection.
    fEnumTableViewer.editElement(fEnumTable.getSelection()[0].getData(), 0);
  }

  /**
   * Copies the model's state into the widgets and applies the rules that tie the flags together.
   * It also writes the results of those rules back into the model, so the model holds the forced
   * values as well as the widgets.
   */
  public void initializeWidgets()
  {
    // Set the value in the correct box
    fBuiltInCombo.select(fAttribute.getBuiltInType());

    // The table input is the model's own Vector of Strings, which TableContentProvider wraps as
    // EnumValue rows.
    if (fAttribute.getEnumValues() != null)
    {
      fEnumTableViewer.setInput(fAttribute.getEnumValues());
    }

    // Type 1 sets up the built-in controls and type 2 the enumeration controls. Any other value
    // leaves the type widgets in their default state.
    int type = fAttribute.getAttribType();
    switch (type)
    {
      case 1 :
      {
        // Setup the widgets in case its a Built In value
        fBuiltInButton.setSelection(true);
        fBuiltInCombo.setEnabled(true);
        fAddButton.setEnabled(false);
        fRemoveButton.setEnabled(false);
        fEnumTable.setEnabled(false);

        // Built-in index 0 is Boolean.
        if (fAttribute.getBuiltInType() == 0)
        {
          // Booleans are always mandatory, so the "Mandatory"
          // checkbox is checked and disabled.
          fMandatoryCheck.setSelection(true);
          fMandatoryCheck.setEnabled(false);
        }
        else
        {
          // Show the attribute's stored mandatory setting.
          fMandatoryCheck.setSelection(fAttribute.isMandatory());
        }
      }
      break;

      case 2 :
      {
        // Setup the widgets in case its an Enumeration
        fEnumButton.setSelection(true);
        fBuiltInCombo.setEnabled(false);
        fAddButton.setEnabled(true);

        // Remove is enabled only if a row is already selected.
        if (fEnumTable.getSelectionIndex() == -1)
        {
          fRemoveButton.setEnabled(false);
        }
        else
        {
          fRemoveButton.setEnabled(true);
        }

        fEnumTable.setEnabled(true);

        // Enums are always mandatory.
        fMandatoryCheck.setSelection(true);
        fMandatoryCheck.setEnabled(false);
      }
      break;

      default :
    }

    String value = fAttribute.getCompilerClass();
    if (value != null)
    {
      fCompilerText.setText(value);
    }

    value = fAttribute.getEditorClass();
    if (value != null)
    {
      fEditorText.setText(value);
    }

    // Hidden prop causes read only and configurable to be false
    // and disabled.
    fHideCheck.setSelection(fAttribute.isHidden());
    // Hidden comes first. It forces read-only and configurable to false in the model and disables
    // both checkboxes.
    if (fAttribute.isHidden())
    {
      fAttribute.setReadOnly(false);
      fReadOnlyCheck.setEnabled(false);

      fAttribute.setConfigurable(false);
      fConfigurableCheck.setEnabled(false);
    }

    // ReadOnly prop causes Configurable to be false
    // and disabled.
    if (fAttribute.isReadOnly())
    {
      // Read-only forces configurable to false. Because hidden has already cleared read-only, a
      // hidden attribute never reaches this branch.
      fAttribute.setConfigurable(false);
      fConfigurableCheck.setEnabled(false);
    }

    // The checkbox states are set last, after the rules above, so they show the corrected model
    // values.
    fReadOnlyCheck.setSelection(fAttribute.isReadOnly());
    fConfigurableCheck.setSelection(fAttribute.isConfigurable());
  }

  /** 
    * isValid
    * @param item new item
    * @param current the old EnumValue object
    * @return String
    */
  public String isValid(String item, EnumValue current)
  { // dupCheck is used to find a value that's already in Enum table
    // Returns a localized error message, or null if the name is acceptable. The checks run in this
    // order: empty, contains a space, duplicates another row, then contains '<', '&' or '"'. For
    // example, "a b" reports the space error even if it also duplicates a row.
    boolean dupCheck = false;
    TableItem[] items = fEnumTable.getItems();
    for (int i = 0; i < items.length; i++)
    {
      // Rows are compared by object identity, so the row being edited is skipped and keeping its
      // own name is not reported as a duplicate.
      EnumValue val = (EnumValue) items[i].getData();
      // Don't check current against itself
      if (current != val)
      {
        if (item.equals(val.name))
        {
          dupCheck = true;
          break;
        }
      }
    }

    if (item.equals("")) //$NON-NLS-1$
    {
      return NodeToolingPlugin.getString
        ("PluginNodeEditor.pageTwo.propertiesGroup.emptyEnumError"); //$NON-NLS-1$
    }
    else if (item.indexOf(' ') >= 0)
    {
      return NodeToolingPlugin.getString
        ("PluginNodeEditor.pageTwo.propertiesGroup.spaceEnumError"); //$NON-NLS-1$
    }
    else if (dupCheck)
    {
      return NodeToolingPlugin.getString
        ("PluginNodeEditor.pageTwo.propertiesGroup.dupEnumError"); //$NON-NLS-1$
    }
    else if (item.indexOf('<') >= 0)
    {
      return NodeToolingPlugin.getString
        ("PluginNodeEditor.pageTwo.propertiesGroup.charEnumError", 
         new Object[]{"<"}); //$NON-NLS-1$
    }
    else if (item.indexOf('&') >= 0)
    {
      return NodeToolingPlugin.getString
        ("PluginNodeEditor.pageTwo.propertiesGroup.charEnumError", 
         new Object[]{"&"}); //$NON-NLS-1$
    }
    else if (item.indexOf('\"') >= 0)
    {
      return NodeToolingPlugin.getString
        ("PluginNodeEditor.pageTwo.propertiesGroup.charEnumError", 
         new Object[]{"\""}); //$NON-NLS-1$
    }

    return null;
  }

  /** 
    * modifyText
    * @param modifyEvent
    */
  public void modifyText(ModifyEvent modifyEvent)
  {
    // An update of a given text item has been detected.
    Object source = modifyEvent.getSource();

    // Stores each keystroke into the model straight away, with no validation, and reports the
    // editor as changed.
    if (source == fEditorText)
    {
      fAttribute.setEditorClass(fEditorText.getText());
      fEditor.editorContentsChanged();
    }
    else if (source == fCompilerText)
    {
      fAttribute.setCompilerClass(fCompilerText.getText());
      fEditor.editorContentsChanged();
    }
  }

  /** 
    * focusGained
    * @param event
    */
  public void focusGained(FocusEvent event)
  {
  }

  /** 
    * focusLost
    * @param event
    */
  public void focusLost(FocusEvent event)
  {
    // Resets the text to the stored model value, turning a null class name into an empty field.
    // Setting the text fires modifyText again, which stores the same value and calls
    // editorContentsChanged once more.
    Object source = event.getSource();

    if (source == fEditorText)
    {
      fEditorText.setText(fAttribute.getEditorClass() != null ?
                              fAttribute.getEditorClass() : ""); //$NON-NLS-1$
    }
    else if (source == fCompilerText)
    {
      fCompilerText.setText(fAttribute.getCompilerClass() != null ?
                              fAttribute.getCompilerClass() : ""); //$NON-NLS-1$
    }
  }

  public void update(Observable o, Object arg)
  {
    // Events from any editor other than the current one are ignored. updateValueGroup also stops
    // observing each editor it replaces.
    if (o == fValueEditor)
    {
      IPropertyEditor editor = (IPropertyEditor) o;
      String errorMessage = editor.isValid();

      // report error.
      fEditorPage.setErrorMessage(errorMessage);

      // check valid.
      if (errorMessage == null)
      {
        // clear error messages on editor.
        fEditorPage.setErrorMessage(null);

        // Only a value that passes the editor's own check is copied to the model. An invalid value
        // leaves the previous default in place while the error is shown on the page.
        fAttribute.setAttribValue(editor.getValue());
        fEditor.editorContentsChanged();
      }
    }
  }

  /**
    * updateValueGroup - Changes the type of value editor and creates
    * the associated UI components based on the current attribute's
    * class type.
    */
  private void updateValueGroup()
  {
    // Returns early if the value group has not been built yet or has been disposed.
    if (fValueGroup == null || fValueGroup.isDisposed())
    {
      return;
    }

    // Stops observing the old editor so its late notifications cannot reach update().
    if (fValueEditor != null)
    {
      ((Observable) fValueEditor).deleteObserver(this);
    }

    fValueEditor = createValueEditor();

    if (fValueComposite == null)
    {
      fValueComposite = fFactory.createComposite(fValueGroup);
      GridLayout layout = new GridLayout();
      fValueComposite.setLayout(layout);
      fValueComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
    else
    {
      // Clear the widgets, we have to make a pass to initialize them again.
      Control[] valueCompositeChrn = fValueComposite.getChildren();
      // Disposes the old editor's controls but keeps the composite, so its grid position beside
      // the value label is kept.
      for (int i = 0; i < valueCompositeChrn.length; i++)
      {
        valueCompositeChrn[i].dispose();
      }
    }

    // Boolean and enumeration editors get a 3-pixel margin, and the text-style editors get 5
    // pixels.
    if (fValueEditor instanceof BooleanPropertyEditor
        || fValueEditor instanceof EnumPropertyEditor)
    {
      GridLayout layout1 = (GridLayout)fValueComposite.getLayout();
      layout1.marginWidth = 3;
      layout1.marginHeight = 3;
    }
    else
    {
      GridLayout layout2 = (GridLayout)fValueComposite.getLayout();
      layout2.marginWidth = 5;
      layout2.marginHeight = 5;
    }

    // The new editor is observed only after its controls exist. Any error left over from the old
    // editor is then cleared.
    fValueEditor.createMessageNodeControls(fValueComposite);
    ((Observable) fValueEditor).addObserver(this);
    fEditorPage.setErrorMessage(null);

    // ensure redraw of composite.
    fValueComposite.layout();
    // The layout runs from the inside out, because a different editor can change the panel's size.
    fValueGroup.layout();
    layout();
  }

  /** 
    * widgetSelected
    * @param e
    */
  public void widgetSelected(SelectionEvent e)
  {
    Object source = e.getSource();

    // Closes an open cell editor so a half-typed enumeration name is not left active while the
    // type or flags change.
    if (fEnumTableViewer.isCellEditorActive())
    {
      fEnumTableViewer.getCellEditors()[0].deactivate();
    }

    // SWT sends selection events to the radio button being cleared as well as to the one being
    // set. The getSelection check means only the newly chosen button does any work.
    if (source == fBuiltInButton && ((Button) source).getSelection() == true)
    {
      // Code which is specific to the Built In radio section.
      fBuiltInCombo.setEnabled(true);
      fAddButton.setEnabled(false);
      fRemoveButton.setEnabled(false);
      fEnumTable.setEnabled(false);

      // Switching to built-in also clears the default value, because the old value's form may not
      // suit the new type.
      fAttribute.setAttribType(1);
      fAttribute.setAttribValue(null);

      // Combo index 0 is Boolean. Choosing any other type only enables the Mandatory checkbox and
      // leaves its checked state as it was.
      if (fBuiltInCombo.getSelectionIndex() == 0)
      {
        // Booleans are always mandatory, so the "Mandatory"
        // checkbox is checked and disabled.
        fMandatoryCheck.setSelection(true);
        fMandatoryCheck.setEnabled(false);
      }
      else
      {
        fMandatoryCheck.setEnabled(true);
      }

      fEditor.editorContentsChanged();
      updateValueGroup();
    }
    else if (source == fEnumButton && ((Button) source).getSelection() == true)
    {
      // Code which is specific to the Enumeration radio section.
      // Enums always have a value.  The minimum length is 1 item.
      Vector enums = fAttribute.getEnumValues();
      // At least one literal is guaranteed by adding a generated one when the list is empty.
      // handleAdd also rebuilds the value editor and opens the new row for editing.
      if (enums.isEmpty())
      {
        handleAdd();
      }

      fBuiltInCombo.setEnabled(false);
      fAddButton.setEnabled(true);

      // Remove is enabled only if a row is selected and deleting it would leave at least one row.
      if ((fEnumTable.getSelectionIndex() == -1) || (fEnumTable.getItemCount() <= 1))
      {
        fRemoveButton.setEnabled(false);
      }
      else
      {
        fRemoveButton.setEnabled(true);
      }

      fEnumTable.setEnabled(true);

      fAttribute.setAttribType(2);

      // Default the value for the enumeration.
      if (fEnumTable.getItemCount() > 0)
      {
        // The default for an enumeration is a row index, and it starts at the first literal.
        fAttribute.setAttribValue(new Integer(0));
      }
      else
      {
        fAttribute.setAttribValue(null);
      }

      // Enums are always mandatory
      fMandatoryCheck.setSelection(true);
      fMandatoryCheck.setEnabled(false);

      fEditor.editorContentsChanged();
      updateValueGroup();
    }
    else if (source == fBuiltInCombo)
    {
      // Looks up the index of the chosen text. Because the item names differ, this matches the
      // combo's selection index, which is also the built-in type index.
      fAttribute.setBuiltInType(fBuiltInCombo.indexOf(fBuiltInCombo.getText()));
      fAttribute.setAttribValue(null);

      if (fBuiltInCombo.getSelectionIndex() == 0)
      {
        // Booleans are always mandatory, so the "Mandatory"
        // checkbox is checked and disabled.
        fMandatoryCheck.setSelection(true);
        fMandatoryCheck.setEnabled(false);
      }
      else
      {
        fMandatoryCheck.setEnabled(true);
      }

      fEditor.editorContentsChanged();
      updateValueGroup();
    }
    else if (source == fMandatoryCheck)
    {
      // The mandatory, configurable and other flags are copied to the model as soon as they are
      // toggled.
      fAttribute.setMandatory(fMandatoryCheck.getSelection());
      fEditor.editorContentsChanged();
    }
    else if (source == fConfigurableCheck)
    {
      fAttribute.setConfigurable(fConfigurableCheck.getSelection());
      fEditor.editorContentsChanged();
    }
    else if (source == fHideCheck)
    {
      fAttribute.setHidden(fHideCheck.getSelection());

      // Hiding clears and disables Read only and Configurable, in the model and the checkboxes
      // alike. Un-hiding only re-enables them, and their values stay false until the user sets
      // them again.
      if (fAttribute.isHidden() == true)
      {
        // Hiding a property forces the read only attribute to
        // be false.
        fAttribute.setReadOnly(false);
        fReadOnlyCheck.setSelection(false);
        fReadOnlyCheck.setEnabled(false);

        // Hiding a property forces the configurable attribute to
        // be false.
        fAttribute.setConfigurable(false);
        fConfigurableCheck.setSelection(false);
        fConfigurableCheck.setEnabled(false);
      }
      else
      {
        fReadOnlyCheck.setEnabled(true);
        fConfigurableCheck.setEnabled(true);
      }

      fEditor.editorContentsChanged();
    }
    else if (source == fReadOnlyCheck)
    {
      // Read-only clears and disables Configurable. Turning read-only off only re-enables it.
      fAttribute.setReadOnly(fReadOnlyCheck.getSelection());
      if (fAttribute.isReadOnly() == true)
      {
        fAttribute.setConfigurable(false);
        fConfigurableCheck.setSelection(false);
        fConfigurableCheck.setEnabled(false);
      }
      else
      {
        fConfigurableCheck.setEnabled(true);
      }
      
      fEditor.editorContentsChanged();
    }
  }

  /** 
    * widgetDefaultSelected
    * @param e
    */
  public void widgetDefaultSelected(SelectionEvent e)
  {
  }
    
  /**
   * A row object for the enumeration table. It is a mutable wrapper around one literal name. Rows
   * are told apart by object identity, not by name, so two wrappers with equal names are still
   * different rows.
   */
  class EnumValue
  {
    public static final String   copyright = 
      "Licensed Material - Property of IBM " + //$NON-NLS-1$
      "5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright IBM Corp. 2002, 2005 - " + //$NON-NLS-1$
      "All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use,duplication or " + //$NON-NLS-1$
      "disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with IBM Corp."; //$NON-NLS-1$
                                             
    /**
     * @param name
     */
    public EnumValue(String name)
    {
      this.name = name;
    }

    /**
     * Changed in place by NameModifier when a rename is accepted. The model's String list is then
     * updated separately.
     */
    String name;

    /** 
      * toString
      * @return String
      */
    public String toString()
    {
      return this.name;
    }
  }


  // ///////////////////////////////////////////////
  // //// ICellModifier for the enumeration table.
  // ///////////////////////////////////////////////
  class NameModifier implements ICellModifier
  {
    public static final String   copyright = 
      "Licensed Material - Property of IBM " + //$NON-NLS-1$
      "5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright IBM Corp. 2002, 2005 - " + //$NON-NLS-1$
      "All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use,duplication or " + //$NON-NLS-1$
      "disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with IBM Corp."; //$NON-NLS-1$


    /** 
      * canModify
      * @param element
      * @param property
      * @return boolean
      */
    public boolean canModify(Object element, String property)
    {
      // Every row and property can be edited.
      return true;
    }

    /** 
      * modify
      * @param element
      * @param property
      * @param value
      */
    public void modify(Object element, String property, Object value)
    {
      // Returns without doing anything if there is no row or no value.
      if (element == null || value == null)
      {
        return;
      }

      // JFace passes the table Item here, not the element, so the EnumValue is fetched from the
      // item's data.
      final EnumValue current = (EnumValue) ((Item) element).getData();
      Vector currentItems = fAttribute.getEnumValues();
      int index = -1;
      if (currentItems != null)
      {
        // The model position is looked up by the old name, before the rename, so the new name can
        // replace it in the same slot. Keeping the slot keeps the order and any Integer default
        // index valid.
        index = currentItems.indexOf(current.name);
      }

      // Validation is skipped while a delete is in progress, since the flag overrides any error.
      String errorMsg = isValid(value.toString(), current);
      if (fInDelete)
      {
        errorMsg = null;
      }
      if (errorMsg == null)
      {
        current.name = value.toString();

        // A name that is not found in the model, giving index -1, is appended instead of replaced.
        if (index >= 0)
        {
          // The item is in the array, we must replace the current value
          currentItems.setElementAt(current.name, index);
        }
        else
        {
          // The item isn't in the array, we must add the current value
          fAttribute.addEnumValue(current.name);
        }

        // The row label is refreshed later on the UI thread, after the cell editor has finished.
        fEnumTableViewer.getTable().getDisplay().asyncExec(
          new Runnable()
          {
            public void run()
            {
              try
              {
                fEnumTableViewer.update(current, null);
              }
              catch (SWTException e)
              {
                // By the time the deferred refresh runs, the table may already be disposed. That
                // one error is swallowed and any other SWT error is rethrown.
                if (e.code != SWT.ERROR_WIDGET_DISPOSED)
                  // Only ignore "Widget is disposed" errors
                  throw e;
              }
            }
          });

        // Rebuilds the value editor so the enumeration choices show the new name.
        updateValueGroup();
        fEditor.editorContentsChanged();
      }
      else
      {
        MessageBox mb = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
        mb.setText(NodeToolingPlugin.getString
          ("PluginNodeEditor.pageTwo.propertiesGroup.enumErrorTitle")); //$NON-NLS-1$
        mb.setMessage(errorMsg);
        mb.open();

        // After a rejected edit the row keeps its previous name. If that name was missing from the
        // model, it is added so the model matches the table.
        if (index < 0)
        {
          // It's a new row, and it wasn't added to the array, so we
          // must ensure the editor content is reflecting the expected result.
          fAttribute.addEnumValue(current.name);
          fEditor.editorContentsChanged();
          updateValueGroup();
        }
      }
    }

    /** 
      * getValue
      * @param element
      * @param property
      * @return Object
      */
    public Object getValue(Object element, String property)
    {
      // Starts the cell editor with the row's current name, using EnumValue.toString.
      return element.toString();
    }
  }

  //////////////////////////////////////////
  //// Table Label Provider
  //////////////////////////////////////////
  static class TableLabelProvider extends LabelProvider 
    implements ITableLabelProvider 
  {
    public static final String   copyright = 
      "Licensed Material - Property of IBM " + //$NON-NLS-1$
      "5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright IBM Corp. 2002, 2005 - " + //$NON-NLS-1$
      "All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use,duplication or " + //$NON-NLS-1$
      "disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with IBM Corp."; //$NON-NLS-1$

    private final AttributePropertiesComposite owner;

    /**
     * Construct a new instance of this LabelProvider.
     */
    TableLabelProvider(AttributePropertiesComposite owner)
    {
      super();
      this.owner = owner;
    }

    /**
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    public String getColumnText(Object element, int col)
    {
      // Every column shows the row's name, taken from toString.
      return element.toString();
    }

    /**
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    public Image getColumnImage(Object element, int col)
    {
      // Rows have no icons.
      return null;
    }
  }

  class TableContentProvider implements IStructuredContentProvider
  {
    public static final String   copyright = 
      "Licensed Material - Property of IBM " + //$NON-NLS-1$
      "5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright IBM Corp. 2002, 2005 - " + //$NON-NLS-1$
      "All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use,duplication or " + //$NON-NLS-1$
      "disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with IBM Corp."; //$NON-NLS-1$

    public Object[] getElements(final Object input)
    {
      // Each call wraps every String of the model's Vector in a new EnumValue. Any input that is
      // not a Vector gives an empty table.
      if ((input instanceof Vector))
      {
        return createTerminals(((Vector) input).toArray());
      }
      return new Object[0];
    }

    /**
     * Each element must be a String, or the cast fails. Row order follows the model list, so the
     * row index equals the list index.
     */
    Object[] createTerminals(Object[] inputV)
    {
      EnumValue[] result = new EnumValue[inputV.length];
      for (int i = 0; i < inputV.length; ++i)
      {
        result[i] = new EnumValue((String) inputV[i]);
      }
      return result;
    }

    /**
     * Nothing is cached, so a change of input needs no clean-up.
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newDocument)
    {
    }

    public void dispose()
    {
    }
  }

}
