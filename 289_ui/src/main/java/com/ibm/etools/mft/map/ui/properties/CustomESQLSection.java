/*
 * Edits a mapping's ESQL custom function in a tabbed property section: which imported ESQL file it
 * uses, which callable routine in that file, and what value each routine parameter receives.
 * refresh reads the mapping's primary refinement and fills the file combo, then the routine combo,
 * then the parameters table, in that order, because each step depends on the one before. User
 * actions (a combo selection, Browse, or a Value cell edit) flow back through updateMappingModel.
 * That method rebuilds the whole function from the current widget state and runs it as an
 * UpdateCustomESQLFunctionCommand. The Value column relies on variables and displayVariables
 * sharing indexes, followed by a trailing XPath entry.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.map.ui.GDMExtrensionHelpContextIds;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.commands.UpdateCustomESQLFunctionCommand;
import com.ibm.etools.mft.map.util.CustomESQLUtils;
import com.ibm.etools.mft.map.util.ESQLUtils;
import com.ibm.msl.mapping.CustomFunctionExternalRefinement;
import com.ibm.msl.mapping.CustomFunctionRefinement;
import com.ibm.msl.mapping.CustomImport;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.SemanticRefinement;
import com.ibm.msl.mapping.domain.CallParameter;
import com.ibm.msl.mapping.refinements.ICallParameter;
import com.ibm.msl.mapping.ui.commands.AddCustomImportCommand;
import com.ibm.msl.mapping.ui.properties.AbstractMappingSection;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.codegen.IVariableNameHandler;
import com.ibm.msl.mapping.xml.codegen.impl.VariableNameHandler;
import com.ibm.msl.mapping.xml.ui.plugin.XMLMappingUIPlugin;
import com.ibm.msl.mapping.xml.ui.properties.ComboBoxCellEditorWithIcons;
import com.ibm.msl.mapping.xml.ui.utils.XPathVisualBuilderUtils;
import com.ibm.msl.mapping.xml.util.XMLMappingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Property section to handle the custom ESQL function properties
 */
public class CustomESQLSection extends AbstractMappingSection implements SelectionListener, ISelectionChangedListener {

  private static final String EMPTY_STRING = "";//$NON-NLS-1$
  private final String NAME_COLUMN = "name"; //$NON-NLS-1$
  private final String TYPE_COLUMN = "type"; //$NON-NLS-1$
  private final String VALUE_COLUMN = "value"; //$NON-NLS-1$
  /**
   * The array order fixes the column indexes: 0 is name, 1 is type, 2 is value. The label provider
   * and the cell modifier switch on these numbers, so reordering the array changes which column is
   * editable.
   */
  private String[] columnProperties = {NAME_COLUMN, TYPE_COLUMN, VALUE_COLUMN};

  private ComboViewer fEsqlFile;
  private Button fBrowsePush, fEditPush;
  private ComboViewer fRoutines;
  private Label fRoutineReturnType;
  private Table fParamsTable;
  private TableViewer fParamsViewer;
  /**
   * Display labels for the mapping's variables, at the same index as the matching unique name in
   * variables. While a Value cell is edited, entries for the edit-XPath choice are appended at the
   * end.
   */
  private List<String> displayVariables;
  private IVariableNameHandler variableNameHandler;
  /**
   * Unique variable names from the VariableNameHandler. A parameter value of "$" plus one of these
   * names refers to that variable.
   */
  private List<String> variables;
  protected Composite fComposite;
  /**
   * Set on each refresh. It resolves ESQL file locations to workspace files and lists callable
   * routines.
   */
  private IProject mapProject;

  /**
   * Table row data class
   */
  private class RoutineParameter {
    String name;
    String type;
    String value;

    /**
     * Strips one pair of surrounding double quotes, so a declared name "\"count\"" becomes count.
     * It then looks up the current value under the stripped name, because those are the names
     * written back to the model. A parameter with no stored value shows an empty string, never
     * null.
     */
    RoutineParameter(EsqlParamDeclProxy param, Map<String, String> argumentMap) {
      name = param.getName();
      type = param.getType();
      if (name.startsWith("\"") && name.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
        name = name.substring(1, name.length()-1);
      }
      value = argumentMap.get(name);
      if (value == null) {
        value = EMPTY_STRING;
      }
    }
  }

  /**
   * Label provider for the parameters table
   *
   */
  private class ParamsLabelProvider extends LabelProvider implements ITableLabelProvider {

    public String getText(Object element) {
      if (element instanceof RoutineParameter) {
        return ((RoutineParameter)element).name;
      }
      return element.toString();
    }

    /**
     * Column 0 always shows the function icon. Column 2 shows the variable's designator icon when
     * the value, with any leading "$" removed, is a known variable name. A plain XPath therefore
     * shows no icon.
     */
    public Image getColumnImage(Object element, int columnIndex) {
      Image columnImage = null;
      switch (columnIndex) {
        case 0:
          columnImage = XMLMappingUIPlugin.getInstance().getImageFromRegistry("icons/obj16/variable_func.gif"); //$NON-NLS-1$
          break;
        case 2:
          String variableName = ((RoutineParameter)element).value;
          if (variableName.length() > 0) {
            if (variableName.charAt(0) == '$')
              variableName = variableName.substring(1);
            if (variables.contains(variableName)) {
              columnImage = getDesignatorImage(variableNameHandler.getDesignator(variableName));
            }
          }
          break;
        default:
          break;
      }
      return columnImage;
    }

    /**
     * For the Value column, "$" plus a known variable becomes that variable's display label. For
     * example, with variables [a, b] and displayVariables [a, "b (path)"], the value "$b" shows "b
     * (path)". Any other "$x" shows as x without the dollar sign, and any value without "$" shows
     * unchanged. Columns beyond 2 get null.
     */
    public String getColumnText(Object element, int columnIndex) {
      RoutineParameter parameter = (RoutineParameter)element;
      switch (columnIndex) {
        case 0: // Name
          return parameter.name;
        case 1: // Type
          return parameter.type;
        case 2: // Value
          String variableName = parameter.value;
          if (variableName.length() > 0 && variableName.charAt(0) == '$') {
            variableName = variableName.substring(1);
            if (variables.contains(variableName)) {
              try {
                // indexOf cannot be -1 here because contains just succeeded, so the label is taken
                // from the same index of the parallel list.
                variableName = displayVariables.get(variables.indexOf(variableName)).toString();
              } catch (Exception e) {
                // ignore
              }
            }
          }
          return (variableName == null) ? EMPTY_STRING : variableName;

      }
      return null;
    }
  }

  /**
   * Cell modifier, controlling what parameter can be modified and updating the
   * mapping model on a change.
   */
  private class ParamsCellModifier implements ICellModifier {

    /**
     * Maps a column property name back to its index, so "value" gives 2 and an unknown property
     * gives -1.
     */
    private List<String> columnsList; // convenience list version of columns

    private ParamsCellModifier() {
      columnsList = Arrays.asList(columnProperties);
    }

    private int getColumnIndex(String property) {
      return columnsList.indexOf(property);
    }

    /**
     * Only the Value column has a cell editor; name and type come from the ESQL routine
     * declaration.
     */
    public boolean canModify(Object element, String property) {
      int columnIndex = getColumnIndex(property);
      switch (columnIndex) {
        case 2: // Value
          return true;
        default:
          return false;
      }
    }

    /**
     * Returns the combo index the cell editor opens on, and first rebuilds the editor's items. The
     * items are the variable labels followed by an edit-XPath entry, with each variable's icon at
     * its own index and the XPath icon at the trailing index. A variable reference opens on that
     * variable, any other non-empty text opens on the last (XPath) item, and an empty value gives
     * -1, meaning nothing is selected.
     */
    public Object getValue(Object element, String property) {
      int columnIndex = getColumnIndex(property);
      Integer returnValue = null;
      switch (columnIndex) {
        case 2: // Value
          // clear the image of the selected table row
          fParamsTable.getItem(fParamsTable.getSelectionIndex()).setImage(1, null);
          // The entry is appended to displayVariables itself, so modify can recognise the XPath
          // choice as the last index of that same list.
          displayVariables.add(MapUIPluginMessages.PropertyCustomESQL_EditCustomXPath + "..."); //$NON-NLS-1$
          ((ComboBoxCellEditorWithIcons)fParamsViewer.getCellEditors()[2]).setItems(
            displayVariables.toArray(new String[displayVariables.size()]));
          int i = 0;
          for (Iterator<String> iterator = variables.iterator(); iterator.hasNext();) {
            ((ComboBoxCellEditorWithIcons)fParamsViewer.getCellEditors()[2]).setImage(i++,
              (getDesignatorImage(variableNameHandler.getDesignator((String)iterator.next()))));
          }

          // add the xpath icon to cell editor combo
          ((ComboBoxCellEditorWithIcons)fParamsViewer.getCellEditors()[2]).setImage(i,
            XMLMappingUIPlugin.getInstance().getImageFromRegistry("icons/obj16/xpath.gif")); //$NON-NLS-1$

          String variableName = ((RoutineParameter)element).value;
          if (variableName.length() > 0) {
            if (variableName.charAt(0) == '$')
              variableName = variableName.substring(1);
            // A value that is not a known variable, such as an XPath expression like /a/b, gets
            // index -1 here and is mapped to the trailing XPath item.
            int index = variables.indexOf(variableName);
            if (index == -1)
              index = displayVariables.size() - 1;

            returnValue = new Integer(index);
          } else
            returnValue = new Integer(-1);
      }
      return returnValue;
    }

    /**
     * The value arrives as the combo index chosen in the cell editor. The last index opens the
     * XPath builder. Any other non-negative index stores "$" plus the variable's unique name, so
     * variables must still match the order the editor was filled in.
     */
    public void modify(Object element, String property, Object value) {
      int columnIndex = getColumnIndex(property);
      TableItem elmt = ((TableItem)element);
      RoutineParameter data = (RoutineParameter)elmt.getData();
      switch (columnIndex) {
        case 2: // Value
          int selection = ((Integer)value).intValue();
          // With variables [a, b], displayVariables ends as [a, b, Edit...], so a selection of 2
          // is the XPath choice and 0 stores "$a".
          if (selection == (displayVariables.size() - 1)) {
            String xpath = ((RoutineParameter)data).value;
            if (xpath == null)
              xpath = EMPTY_STRING;

            // When the current value is a variable reference, the builder starts from an empty
            // expression rather than "$name".
            if (xpath.length() > 0 && xpath.charAt(0) == '$') {
              String variableName = xpath.substring(1);
              if (variables.contains(variableName))
                xpath = EMPTY_STRING;
            }

            String newXPath = XPathVisualBuilderUtils.launchXPathBuilderAndGetUpdatedXPathExpression(fComposite.getShell(), xpath, getMapping());
            if (newXPath != null && !(newXPath.equals(xpath))) {
              // An expression containing a comma is only stored after the user confirms the
              // warning dialog. Cancelling leaves the old value in place.
              if (newXPath.indexOf(",") >= 0) { //$NON-NLS-1$
                if (MessageDialog.openConfirm(fComposite.getShell(),
                  MapUIPluginMessages.PropertyCustomESQL_EditCustomXPath_Warning,
                  MapUIPluginMessages.PropertyCustomESQL_EditCustomXPath_ComplicatedPath)) {
                  ((RoutineParameter)data).value = newXPath;
                }
              } else
                ((RoutineParameter)data).value = newXPath;
            }
          } else if (selection != -1)
            ((RoutineParameter)data).value = "$" + (String)variables.get(selection); //$NON-NLS-1$

          // Runs even when nothing changed (dialog cancelled, or selection -1). The model is then
          // rewritten with the current table contents.
          updateMappingModel();
          // Refresh to get the variable name instead of an id
          fParamsViewer.refresh();
      }
    }
  }

  public void enableControls(boolean enabled) {
    // ignore for now
  }

  public boolean shouldUseExtraSpace() {
    // Returning true lets the section grow, so the bottom-attached parameters table can use the
    // remaining height.
    return true;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.views.properties.tabbed.ITabbedPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
   */
  public void createControls(Composite parent, TabbedPropertySheetPage page) {
    // Builds a FormLayout stack: the file row (combo, Browse, Edit), then the routine combo, the
    // return-type label and the parameters table. Each widget is attached to the widgets above it,
    // so creation order matters.
    super.createControls(parent, page);

    TabbedPropertySheetWidgetFactory factory = page.getWidgetFactory();
    fComposite = factory.createFlatFormComposite(parent);

    FormData data = null;

    PlatformUI.getWorkbench().getHelpSystem().setHelp(fComposite, GDMExtrensionHelpContextIds.PROPERTY_SECTION_CUSTOM_ESQL);
    
    // ESQL file label and combo
    fEsqlFile = new ComboViewer(fComposite);
    data = new FormData();
    // The file combo starts 100 pixels from the left edge and ends at 75% of the width. The label
    // fills the space to its left, and the buttons sit to its right.
    data.left = new FormAttachment(0, 100);
    data.top = new FormAttachment(0, 4);
    data.right = new FormAttachment(75, 0);
    fEsqlFile.getCombo().setLayoutData(data);
    fEsqlFile.setContentProvider(new ArrayContentProvider());
    fEsqlFile.setLabelProvider(new LabelProvider() {
      public String getText(Object element) {
        return element.toString();
      }
    });
    // Selection changes on the combo reach selectionChanged, which writes the model. refresh
    // detaches this listener while it fills the combo.
    fEsqlFile.addSelectionChangedListener(this);

    Label fileLabel = factory.createLabel(fComposite, MapUIPluginMessages.PropertyCustomESQL_File);
    data = new FormData();
    data.left = new FormAttachment(0, 0);
    data.right = new FormAttachment(fEsqlFile.getCombo(), -5);
    data.top = new FormAttachment(fEsqlFile.getCombo(), 0, SWT.CENTER);
    fileLabel.setLayoutData(data);

    // Browse push button
    fBrowsePush = factory.createButton(fComposite, MapUIPluginMessages.PropertyCustomESQL_Browse, SWT.PUSH);
    data = new FormData();
    data.left = new FormAttachment(fEsqlFile.getCombo(), 5, SWT.RIGHT);
    data.top = new FormAttachment(fEsqlFile.getCombo(), 0, SWT.CENTER);
    fBrowsePush.setLayoutData(data);
    fBrowsePush.addSelectionListener(this);

    // Edit push button
    fEditPush = factory.createButton(fComposite, MapUIPluginMessages.PropertyCustomESQL_Edit, SWT.PUSH);
    data = new FormData();
    data.left = new FormAttachment(fBrowsePush, 5, SWT.RIGHT);
    data.top = new FormAttachment(fEsqlFile.getCombo(), 0, SWT.CENTER);
    fEditPush.setLayoutData(data);
    fEditPush.addSelectionListener(this);

    // Routine label and combo
    Label routineLabel = factory.createLabel(fComposite, MapUIPluginMessages.PropertyCustomESQL_Routine);
    data = new FormData();
    data.left = new FormAttachment(0,0);
    // Each label row is attached to the label above it, giving a vertical stack that all starts at
    // the left edge.
    data.top = new FormAttachment(fileLabel, 4, SWT.LEFT);
    routineLabel.setLayoutData(data);

    fRoutines = new ComboViewer(fComposite);
    data = new FormData();
    data.top = new FormAttachment(routineLabel, 0, SWT.CENTER);
    data.left = new FormAttachment(fEsqlFile.getControl(), 0, SWT.LEFT);
    data.right = new FormAttachment(fEsqlFile.getControl(), 0, SWT.RIGHT);
    fRoutines.getCombo().setLayoutData(data);
    fRoutines.setContentProvider(new ArrayContentProvider());
    fRoutines.setLabelProvider(new LabelProvider() {
      public String getText(Object element) {
        if (element instanceof EsqlRoutineProxy) {
          return ((EsqlRoutineProxy)element).getName();
        }
        return element.toString();
      }
    });
    fRoutines.addSelectionChangedListener(this);

    Label typeReturnLabel = factory.createLabel(fComposite, MapUIPluginMessages.PropertyCustomESQL_ReturnType);
    data = new FormData();
    data.left = new FormAttachment(0,0);
    data.top = new FormAttachment(routineLabel, 4, SWT.LEFT);
    typeReturnLabel.setLayoutData(data);

    fRoutineReturnType = factory.createLabel(fComposite, EMPTY_STRING);
    data = new FormData();
    data.top = new FormAttachment(typeReturnLabel, 0, SWT.CENTER);
    data.left = new FormAttachment(fRoutines.getCombo(), 0, SWT.LEFT);
    data.right = new FormAttachment(fRoutines.getCombo(), 0, SWT.RIGHT);
    fRoutineReturnType.setLayoutData(data);

    Label parametersLabel = factory.createLabel(fComposite, MapUIPluginMessages.PropertyCustomESQL_Parameters);
    data = new FormData();
    data.left = new FormAttachment(0,0);
    data.top = new FormAttachment(typeReturnLabel, 4, SWT.LEFT);
    parametersLabel.setLayoutData(data);

    // Top aligned with the parameters label.
    fParamsTable = factory.createTable(fComposite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.FLAT);
    data = new FormData();
    // The table spans the same horizontal range as the return-type label, which itself is aligned
    // to the routine combo. The table stretches down to the bottom of the section.
    data.left = new FormAttachment(fRoutineReturnType, 0, SWT.LEFT);
    data.top = new FormAttachment(parametersLabel, 0, SWT.TOP);
    data.right = new FormAttachment(fRoutineReturnType, 0, SWT.RIGHT);
    data.bottom = new FormAttachment(100, 0);
    fParamsTable.setLayoutData(data);

    // Initialize the parameters table columns
    createTableColumns(fParamsTable);

    // Render the parameters table
    fParamsViewer = new TableViewer(fParamsTable);
    fParamsViewer.setContentProvider(new ArrayContentProvider());
    fParamsViewer.setLabelProvider(new ParamsLabelProvider());
    createCellEditors(fParamsViewer);

    // Keyboard access to the cell editor: Enter, Space or F2 opens the Value column (index 2) of
    // the selected row.
    fParamsTable.addKeyListener(new KeyListener() {
      public void keyPressed(KeyEvent event) {
        // enter, space, f2, activate parameter cell editor.
        if (event.character == SWT.CR || event.character == SWT.SPACE ||
            event.keyCode == SWT.F2) {
          Object element = fParamsViewer.getElementAt(fParamsTable.getSelectionIndex());
          fParamsViewer.editElement(element, 2);
        }
      }
      public void keyReleased(KeyEvent e) {
        // do nothing
      }
    });
  }

  /**
   * Recomputes everything from the mapping each time the section is shown or the model changes.
   * That includes the variable lists, because the set of variables in scope can differ between
   * mappings.
   */
  public void refresh() {
    mapProject = XMLMappingUtils.getProject(getMappingRoot());
    CustomFunctionRefinement cfr = getCustomESQLRefinement();
    CustomImport ci = (cfr != null) ? cfr.getCustomImport() : null;
    String fileName = (ci != null) ? ci.getLocation() : null;

    // Build the display names of the variables; duplicated names also show their path.
    displayVariables = new ArrayList<String>();
    variableNameHandler = new VariableNameHandler(getMapping());
    variables = variableNameHandler.getVariableUniqueNames();
    for (String uniqueName : variables) {
      if (variableNameHandler.isVariableDuplicated(uniqueName)) {
        displayVariables.add(variableNameHandler.getVariableName(uniqueName)
          + " (" + variableNameHandler.getVariablePath(uniqueName) + ")"); //$NON-NLS-1$ //$NON-NLS-2$
      } else {
        displayVariables.add(variableNameHandler.getVariableName(uniqueName));
      }
    }

    // Do not react to the selection changes caused by filling the combos.
    try {
      // Filling the combos sets their selection in code. Without detaching, selectionChanged would
      // treat these selections as user edits and could write the model while it is only being
      // displayed. The finally block reattaches the listeners even if a fill throws.
      fEsqlFile.removeSelectionChangedListener(this);
      fRoutines.removeSelectionChangedListener(this);
      if (fileName != null) {
        fillFileCombo(fileName);
        fEditPush.setEnabled(true);
        // cfr is non-null here because fileName could only be read through it. The routine named
        // in the model is reselected, and its parameters are filled with the stored values.
        fillRoutineCombo(fileName, cfr.getLocalName());
      }
      else {
        fillFileCombo(null);
        fEditPush.setEnabled(false);
        fillRoutineCombo(null, null);
      }
    } finally {
      fEsqlFile.addSelectionChangedListener(this);
      fRoutines.addSelectionChangedListener(this);
    }
  }

  /**
   * Initialize the parameters table
   *
   * @param table
   */
  private void createTableColumns(Table table) {
    table.setHeaderVisible(true);
    table.setLinesVisible(true);

    TableLayout layout = new TableLayout();
    // Every column gets weight 1 and a minimum width of 110 pixels, so free space is shared
    // evenly.
    layout.addColumnData(new ColumnWeightData(1, 110, true));
    layout.addColumnData(new ColumnWeightData(1, 110, true));
    layout.addColumnData(new ColumnWeightData(1, 110, true));
    layout.addColumnData(new ColumnWeightData(1, 110, true));
    table.setLayout(layout);

    TableColumn column = new TableColumn(table, SWT.NONE);
    column.setText(MapUIPluginMessages.PropertyCustomESQL_Name);
    column = new TableColumn(table, SWT.NONE);
    column.setText(MapUIPluginMessages.PropertyCustomESQL_Type);
    column = new TableColumn(table, SWT.NONE);
    column.setText(MapUIPluginMessages.PropertyCustomESQL_Value);
  }

  /**
   * Initialize the cell editors
   *
   * @param viewer
   */
  private void createCellEditors(TableViewer viewer) {
    // The array is sized from columnProperties (3). Entries 0 and 1 stay null, so those columns
    // get no editor.
    CellEditor editors[] = new CellEditor[columnProperties.length];
    
    // Name and type can't be edited.
    
    // Value is a combo, with initial value starting with some string and adding more later.
    editors[2] = new ComboBoxCellEditorWithIcons(viewer.getTable(), new String[] {""}, SWT.READ_ONLY); //$NON-NLS-1$

    viewer.setColumnProperties(columnProperties);
    viewer.setCellEditors(editors);
    viewer.setCellModifier(new ParamsCellModifier());
  }

  public void widgetDefaultSelected(SelectionEvent e) {
    // Not needed.
  }

  public void widgetSelected(SelectionEvent event) {
    if (event.widget == fBrowsePush) {
      handleFileBrowsePushed();
    }
    else if (event.widget == fEditPush) {
      handleFileEditPushed();
    }
  }

  /**
   * A routine change only has an effect when the selected routine's name differs from the model's
   * local name. In that case the table is rebuilt, keeping values of same-named parameters, and
   * the model is updated. A file change only has an effect when the location differs from the
   * model's import. Its routine combo is then left without a selection, so the model's routine
   * name is written as empty.
   */
  public void selectionChanged(SelectionChangedEvent event) {
    if (event.getSource() == fRoutines) {
      // get the routine name from the backing model
      CustomFunctionRefinement cfr = (CustomFunctionRefinement)getCustomESQLRefinement();
      String routineName = cfr.getLocalName();
      EsqlRoutineProxy routine = getSelectedRoutine();
      if (routine != null && !routine.getName().equals(routineName)) {
        // Create the parameters in the RHS.
        fillParameters(routine);
        updateMappingModel();
      }
    }
    else if (event.getSource() == fEsqlFile) {
      CustomFunctionRefinement cfr = (CustomFunctionRefinement)getCustomESQLRefinement();
      if (cfr != null) {
        CustomImport ci = cfr.getCustomImport();
        String fileName = (ci != null) ? ci.getLocation() : null;
        String selectedFile = getSelectFile();
        if (selectedFile != null && !selectedFile.equals(fileName)) {
          // Fill the routines.
          fEditPush.setEnabled(true); // a file is selected, the edit push should be enabled
          fillRoutineCombo(selectedFile, null);
          updateMappingModel();
        }
      }
    }
  }

  /**
   * Only a single selected file is used. A file not yet imported by the mapping root first gets a
   * custom import with a prefix from ESQLPrefixHelper, run through the command stack. The combo
   * listeners stay attached here, so the selection set by fillFileCombo reaches selectionChanged,
   * which compares the file against the model.
   */
  protected void handleFileBrowsePushed() {
    ESQLSelectFileDialog dialog = new ESQLSelectFileDialog(fBrowsePush.getShell(), mapProject);

    // Launch the dialog box with the 'browse' button.
    if (dialog.open() == Window.OK) {
      // Get the result.
      Object[] result = dialog.getResult();
      if (result != null && result.length == 1) {
        String file = (result[0]).toString();
        String currentFile = getSelectFile();
        // If the result differs from the current file, fill the combo boxes for the file and routines.
        if (!file.equals(currentFile)) {
          MappingRoot map = getMappingRoot();
          List<String> locations = CustomESQLUtils.getESQLImportLocations(map);
          if (!locations.contains(file)) {
            String prefix = ESQLPrefixHelper.getOrGeneratePrefix(map, file);
            AddCustomImportCommand cmd = new AddCustomImportCommand(map, "esql", file, file, prefix);  //$NON-NLS-1$
            getCommandStack().execute(cmd);
          }
          fillFileCombo(file);
          // We do not know the routine that the user wants, don't worry about filling the parameters on the RHS.
          fillRoutineCombo(file, null);
        }
      }
    }
  }

  /**
   * Opens the selected location in its default workbench editor. Nothing happens when no file is
   * selected or the location does not resolve in mapProject, and any failure while opening is
   * ignored.
   */
  protected void handleFileEditPushed() {
    String file = getSelectFile();
    if (file != null) {
      IFile fileToEdit = ESQLUtils.getFile(mapProject, file);
      if (fileToEdit != null) {
        try {
          IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), fileToEdit);
        } catch (Exception e) {
          // do nothing
        }
      }
    }
  }

  /**
   * Fill combo with the list of ESQL file locations, both by setting the combo data and selecting item.
   *
   * @param selectedFile
   */
  protected void fillFileCombo(String selectedFile) {
    // The combo's items are the locations of every ESQL import on the mapping root, so a file must
    // already be imported to be selectable. Selection works by string equality with one of these
    // locations.
    List esqlImports = CustomESQLUtils.getESQLImports(getMappingRoot());
    List<String> esqlLocations = new ArrayList(esqlImports.size());
    for (Iterator iterator = esqlImports.iterator(); iterator.hasNext();) {
      CustomImport ci = (CustomImport)iterator.next();
      esqlLocations.add(ci.getLocation());
    }
    fEsqlFile.setInput(esqlLocations);
    // Cause the combo's text widget to be set to the selected file.
    if (selectedFile != null) {
      fEsqlFile.setSelection(new StructuredSelection(selectedFile));
      // Update the edit push based on the file existing in this project.
      fEditPush.setEnabled(ESQLUtils.getFile(mapProject, selectedFile) != null);
    }
    else {
      // Clear any previous state.
      fEsqlFile.setSelection(new StructuredSelection());
    }
  }

  /**
   * Fill table and combo with the list of callable routines in the file.
   *
   * @param selectedFile
   * @param selectedRoutine
   */
  protected void fillRoutineCombo(String selectedFile, String selectedRoutine) {
    // From the Util class get the list of routines and return type.
    List callableRoutines = ESQLUtils.getCallableRoutines(mapProject, selectedFile);
    fRoutines.setInput(callableRoutines);
    // Cause the combo's text widget to be set to the selected routine.
    EsqlRoutineProxy routine = null;
    StructuredSelection selection = new StructuredSelection();
    if (selectedRoutine != null) {
      // Find the routine in the list.
      for (Iterator iterator = callableRoutines.iterator(); iterator.hasNext();) {
        EsqlRoutineProxy r = (EsqlRoutineProxy)iterator.next();
        if (selectedRoutine.equals(r.getName())) {
          routine = r;
          selection = new StructuredSelection(routine);
          break;
        }
      }
    }
    fRoutines.setSelection(selection);
    fillParameters(routine);
  }

  /**
   * Return type and parameters for the given routine.
   * @param routine Routine to gather information on
   */
  private void fillParameters(EsqlRoutineProxy routine) {
    // The return type is cleared first, so a null routine leaves it blank. The table input stays
    // null (an empty table) when there is no routine or the routine has no arguments.
    fRoutineReturnType.setText(EMPTY_STRING);
    List tableItems = null;
    if (routine != null) {
      fRoutineReturnType.setText(routine.getReturnType());
      Vector params = routine.getArguments();
      if (params != null && !params.isEmpty()) {
        // get the arg list, from backing model, if any
        CustomFunctionRefinement cfr = (CustomFunctionRefinement)getCustomESQLRefinement();
        List modelParameters = cfr.getCallParameters();
        // Existing values are keyed by parameter name. When the chosen routine declares a
        // parameter whose unquoted name matches a stored call parameter, the old value carries
        // over; the rest start empty.
        Map<String, String> argumentMap = new HashMap(modelParameters.size());
        for (Iterator iterator = modelParameters.iterator(); iterator.hasNext();) {
          ICallParameter parameter = (ICallParameter)iterator.next();
          argumentMap.put(parameter.getName(), parameter.getValue());
        }
        tableItems = new ArrayList(params.size());
        for (Iterator iterator = params.iterator(); iterator.hasNext();) {
          EsqlParamDeclProxy param = (EsqlParamDeclProxy)iterator.next();
          tableItems.add(new RoutineParameter(param, argumentMap));
        }
      }
    }
    fParamsViewer.setInput(tableItems);
    fParamsViewer.refresh();
  }

  /**
   * Return the selected file from the combo, null if nothing is selected.
   */
  private String getSelectFile() {
    // The selected element is a location string from fillFileCombo, so toString returns it
    // unchanged. The result is null when nothing is selected.
    String file = null;
    ISelection selection = fEsqlFile.getSelection();
    if (selection instanceof StructuredSelection) {
      if (!((StructuredSelection)selection).isEmpty()) {
        file = (((StructuredSelection)selection).getFirstElement()).toString();
      }
    }
    return file;
  }

  /**
   * Return the selected routine from the combo, null if nothing is selected.
   */
  private EsqlRoutineProxy getSelectedRoutine() {
    EsqlRoutineProxy routine = null;
    ISelection selection = fRoutines.getSelection();
    if (selection instanceof StructuredSelection) {
      if (!((StructuredSelection)selection).isEmpty()) {
        Object o = ((StructuredSelection)selection).getFirstElement();
        if (o instanceof EsqlRoutineProxy) {
          routine = (EsqlRoutineProxy)o;
        }
      }
    }
    return routine;
  }

  /**
   * Get parameters from table in the form that backing model needs them
   * @return list of parameters
   */
  private List<ICallParameter> getRoutineParameters() {
    List<ICallParameter> results = null;
    // Reads the table rows in display order, which is the routine's declaration order. The
    // RoutineParameter objects are the ones modify edits in place, so the current cell values are
    // picked up without a separate store.
    TableItem[] tableItems = fParamsTable.getItems();
    results = new ArrayList(tableItems.length);
    for (int i = 0; i < tableItems.length; i++) {
      Object data = tableItems[i].getData();
      if (data instanceof RoutineParameter) {
        results.add(new CallParameter(((RoutineParameter)data).name, ((RoutineParameter)data).value));
      }
    }
    return results;
  }

  /**
   * Update the model.
   */
  protected void updateMappingModel() {
    // Get the Custom Op Refinement, if it doesn't exist, return.
    CustomFunctionExternalRefinement cfer = (CustomFunctionExternalRefinement)getCustomESQLRefinement();
    // When the primary refinement is not an ESQL custom function, the section writes nothing.
    if (cfer == null)
      return;
    String esqlFileLocation = getSelectFile();
    EsqlRoutineProxy esqlRoutine = getSelectedRoutine();
    List<ICallParameter> parameters = getRoutineParameters();
    UpdateCustomESQLFunctionCommand cmd = new UpdateCustomESQLFunctionCommand(
        cfer,
        parameters,
        ESQLPrefixHelper.getOrGeneratePrefix(getMappingRoot(), esqlFileLocation),
        esqlFileLocation,
        esqlRoutine == null ? EMPTY_STRING : esqlRoutine.getName());
    getCommandStack().execute(cmd);
  }

  private Image getDesignatorImage(MappingDesignator designator)  {
    if (designator != null) {
      // Asks the domain UI's type handler for an icon for the designated object. The result is
      // null when there is no designator or no descriptor, and the caller then shows no image.
      ImageDescriptor imageDescriptor = getDomainUI().getUITypeHandler().getImage(designator.getObject(), null);
      if (imageDescriptor != null)
        return imageDescriptor.createImage();
    }

    return null;
  }

  protected Mapping getMapping() {
    // The section's input model is expected to be a Mapping; every lookup of refinements and
    // variables starts from it.
    return (Mapping)getModel();
  }

  /**
   * Get the custom ESQL refinement that the panel is bound to.
   *
   * @return
   * The custom ESQL refinement; null if the refinement does not support ESQL custom function.
   */
  protected CustomFunctionExternalRefinement getCustomESQLRefinement(){
    // Use the first refinement
    SemanticRefinement ef = ModelUtils.getPrimaryRefinement(getMapping());
    if (ef instanceof CustomFunctionExternalRefinement
        && "esql".equals(ModelUtils.getLanguageType((CustomFunctionExternalRefinement)ef))){ //$NON-NLS-1$
      return (CustomFunctionExternalRefinement)ef;
    }else{
      return null;
    }
  }
}
