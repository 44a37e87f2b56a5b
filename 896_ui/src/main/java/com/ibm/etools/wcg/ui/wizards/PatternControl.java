/*
 * Builds an SWT group for a wizard page in which the user picks a pattern from a read-only combo,
 * gives it a logical name, chooses an implementing class and fills in required and optional
 * property values. Each user edit goes into the shared Pattern instance, the IDataModel, or both,
 * under data-model keys that propertiesMap supplies for fixed lookup names. The constructor builds
 * every widget and then calls setPatternSelection for the combo's initial item. Later combo
 * selections and setPatterns calls go through the same method: it refills the Pattern from
 * PatternUtil metadata, disposes the previous row editors tracked in tempControls, and creates one
 * CCombo value editor for each property row. The value combos take their choices from the model
 * property SUB_PROPS, and updateValueCombos keeps them in step with a new set of values.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.datamodel.Pattern;
import com.ibm.etools.wcg.core.datamodel.Pattern.Property;
import com.ibm.etools.wcg.core.datamodel.PatternUtil;
import com.ibm.etools.wcg.core.datamodel.PatternUtil.PatternType;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.OpenTypeSelectionDialog;
import org.eclipse.jdt.internal.ui.dialogs.TextFieldNavigationHandler;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TableViewerFocusCellManager;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Owns the widgets and the Pattern for one pattern group; all state lives in the fields below and
 * is reset by setPatternSelection each time the selection changes.
 */
public class PatternControl
{
  /**
   * Tells the shared table builder which table it is making: REQUIRED gets
   * RequiredPropertiesContentProvider with the Pattern as input, OPTIONAL gets an
   * ArrayContentProvider with a list of map entries as input.
   */
  public enum PROPSTYPE
  {
    REQUIRED, OPTIONAL
  };
  /**
   * Horizontal indent in pixels given to the side buttons and the tables so they sit apart from
   * the previous grid column.
   */
  public static final int INDENT = 10;
  
  /**
   * Lookup names for propertiesMap; each maps to the IDataModel property that receives the combo
   * selection, the logical name, the class name, or the required or optional property map.
   */
  public static String[] UI_PROPERTIES = new String[] { "ComboSelection", "LogicalName", "ClassName",
    "RequiredProps", "OptionalProps" };
  
  private Text text;
  
  private Combo streamCombo;

  private Button streamImplClassBtn;
  
  private TableViewer requiredProps;

  private TableViewer optionalProps;  
  
  private Button addButton;

  private Button addOptionalPropertiesButton;
  
  private Button removeOptionalPropertiesButton;  

  private Text implementedClass;
  
  private Button browse;

  /**
   * Items shown in the pattern combo; setPatterns replaces this list and the combo items together.
   */
  private List<String> patternName;
  
  /**
   * Combo text at the last selection; setPatternSelection tests this field, not its argument, to
   * decide whether to clear the UI for the none entry.
   */
  private String currentPatternName;
  
  private Composite parent;
  
  private Shell parentShell;
  
  private String label1;
  
  /**
   * Shared wizard data model; every write to it uses a key fetched from propertiesMap, except the
   * SUB_PROPS lookup.
   */
  private IDataModel model;
  
  /**
   * Maps the lookup names in UI_PROPERTIES to this group's own data-model property names, so
   * several groups can share one model without clashing.
   */
  private HashMap<String, String> propertiesMap;
  
  /**
   * One Pattern object reused across selections: setPatternSelection clears it and copies metadata
   * into it instead of replacing it, so a reference obtained from getPattern stays current.
   */
  private Pattern pattern = new Pattern();
  
  /**
   * Only PatternType.IO makes setPatternSelection reload the logical name field from the model.
   */
  private PatternType type;
  
  private IProject project;
  
  /**
   * Every control made for a table row (value CCombos, Create/Browse buttons and their Composite)
   * is added here so it can be disposed when another pattern is chosen and so updateValueCombos
   * can reach every value combo.
   */
  private ArrayList<Control> tempControls = new ArrayList<Control>();
  
  /**
   * Maps each required-property row to the TableEditor holding its value CCombo; the Create and
   * Browse handlers use it to find the combo that should show the chosen class.
   */
  private HashMap<TableItem, TableEditor> reqPropertiesValueTableEditors = new HashMap<TableItem, TableEditor>();
  
  /**
   * TableEditors for the optional value combos, kept in the same order as opPropsTableModel so a
   * row index picks its editor.
   */
  private ArrayList optPropertiesValueTableEditors = new ArrayList(5);
  
  /**
   * Input list of the optional table: Map.Entry objects from the Pattern's optional property map,
   * in table row order.
   */
  private ArrayList opPropsTableModel;
  
  /**
   * Arguments are stored before any widget is built because createControl ends by calling
   * setPatternSelection, which reads propertiesMap, model and project.
   */
  public PatternControl(Composite parent, Shell parentShell, List<String> patternName, PatternType patternType, String label1, IDataModel model, IProject project, HashMap<String, String> propertiesMap)
  {
    this.patternName = patternName;
    this.parentShell = parentShell;
    this.label1 = label1;
    this.parent = parent;
    this.model = model;
    this.propertiesMap = propertiesMap;
    type = patternType;
    this.project = project;
    createControl(parent);
  }
  
  /**
   * Turned off while setPatternSelection blanks the name field, so that the Modify listener does
   * not push the empty string into the Pattern and the model.
   */
  private boolean listenTextChanges = true;
  
  /**
   * 
   * @param parent
   */
  protected void createLogicalNameGroup(Composite parent)
  {
    // Fills one row of the three-column grid: label, name field, and an empty label in the third
    // cell so the next label starts a new row.
    Label labelLogicalName = new Label(parent, SWT.NONE);
    labelLogicalName.setText(Messages.NAME);
    GridData gdName = new GridData();
    labelLogicalName.setLayoutData(gdName);
    text = new Text(parent, SWT.BORDER);
    GridData gdText = new GridData(GridData.FILL_BOTH | SWT.BEGINNING);
    gdText.widthHint = 475;
    text.setLayoutData(gdText);
    // Selection events copy the field only into the Pattern's logical name; the model is written
    // by the Modify listener below.
    text.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        String uiString = text.getText();
        if (pattern != null)
        {
          pattern.setLogicalName(uiString);
        }
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }      
    });
    // Each modification updates both the Pattern and the model property mapped from LogicalName,
    // unless listenTextChanges is off.
    text.addListener(SWT.Modify, new Listener()
    {
      public void handleEvent(Event event)
      {
        String uiText = text.getText();        
        if (pattern != null && listenTextChanges)
        {
          pattern.setLogicalName(uiText);
          String dmKey = propertiesMap.get("LogicalName");
          model.setStringProperty(dmKey, uiText);
        }
      }
    });
    new Label(parent, SWT.NONE);
  }
  
  /**
   * 
   * @param group
   */
  protected void createImplementedClassGroup(Composite group)
  {
    // Label, read-only class field and Browse button form one grid row; setPatternSelection later
    // decides whether the field is editable and whether Browse is enabled.
    Label label1 = new Label(group, SWT.NONE);
    label1.setText(Messages.PATTERN_IMPL_CLASS);
    GridData gd1 = new GridData();
    label1.setLayoutData(gd1);
    implementedClass = new Text(group, SWT.BORDER);
    implementedClass.setEditable(false);
    GridData gdText = new GridData(GridData.FILL_BOTH | SWT.BEGINNING);
    implementedClass.setLayoutData(gdText);
    // Mirrors every change to the field, including setText calls made by this class, into the
    // model under the ClassName key.
    implementedClass.addModifyListener(new ModifyListener()
      {
      public void modifyText(ModifyEvent e)
      {
        String dmKey = propertiesMap.get("ClassName");
        model.setStringProperty(dmKey, implementedClass.getText());
      }
      });
      browse = new Button(group, SWT.NULL);
      // The Java project is created once here from the project passed to the constructor and
      // captured by the Browse handler.
      final IJavaProject javaProject = JavaCore.create(this.project);
      browse.addSelectionListener(new SelectionListener()
      {

        public void widgetSelected(SelectionEvent e)
        {
          IType interacetype = null;
          IJavaSearchScope scope = null;
          try
          {
            if(javaProject != null)
            {
              // When the pattern's qualified name resolves to an interface in the project, the
              // dialog is limited to that interface's type hierarchy; otherwise scope stays null.
              interacetype = javaProject.findType(pattern.getPatternQualifiedName());
              if(interacetype != null && interacetype.isInterface())
              {
                scope = SearchEngine.createHierarchyScope(interacetype);
              }
            }              
          }
          catch (JavaModelException e1)
          {
            // A failed lookup is only logged; the dialog still opens, with whatever scope was
            // reached (null if none).
            WCGUIPlugin.logError(e1);
          }
          OpenTypeSelectionDialog dialog = new OpenTypeSelectionDialog(parent.getShell(), false, null, scope, IJavaSearchConstants.CLASS);
          dialog.setTitle(Messages.TYPE_SELECTION);
          if (dialog.open() == Window.OK)
          {
            Object[] types = dialog.getResult();
            // Single-selection dialog; a result is applied only when exactly one type comes back.
            if(types != null && types.length == 1)
            {
              IType type = (IType)types[0];
              String dmKey = propertiesMap.get("ClassName");
              // The model is written here and then again by the field's Modify listener when
              // setText runs, both with the same name.
              model.setStringProperty(dmKey, type.getFullyQualifiedName());
            
              implementedClass.setText(type.getFullyQualifiedName());
            }
          }
        }

        public void widgetDefaultSelected(SelectionEvent e){
          
        }
      });
      
      browse.setText(Messages.BROWSE);
      GridDataFactory.defaultsFor(browse).applyTo(browse);
      GridData data1 = (GridData) browse.getLayoutData();
      data1.horizontalIndent = INDENT;
      data1.verticalAlignment = SWT.BEGINNING;
      data1.horizontalAlignment= SWT.FILL;
      browse.setLayoutData(data1);
      // Browse starts disabled; setPatternSelection enables it only when the pattern's type is an
      // interface in the project.
      browse.setEnabled(false);
  }

  /**
   * 
   * @param group
   */
  protected void cretePatternGroup(Composite group)
  {
    // Builds the pattern combo and the button that opens the class wizard, and chooses the combo's
    // initial item.
    Label label1 = new Label(group, SWT.NONE);
    label1.setText(Messages.SELECT_PATTERN);
    GridData gd1 = new GridData();
    label1.setLayoutData(gd1);
    String[] items = patternName.toArray(new String[patternName.size()]);
    streamCombo = new Combo(group, SWT.READ_ONLY);
    streamCombo.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        // The chosen name is stored before setPatternSelection runs, because that method tests
        // currentPatternName to decide whether to clear the UI.
        String uiString = streamCombo.getText();
        currentPatternName = uiString;
        setPatternSelection(uiString);      
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }      
    });
    streamCombo.setItems(items);
    // Preselects the none entry when the list has one, otherwise the last item. For items [A,
    // none, B] index 1 is selected; for [A, B] index 1 is selected as the last item.
    int i = 0;
    boolean hasNonePattern = false;
    for (String text : items)
    {
      if (text.equals(Messages.NONE_PATTERN))
      {
        hasNonePattern = true;
        break;
      }
      i++;
    }
    if (hasNonePattern)
    {
      streamCombo.select(i);          
    }
    else
    {
      streamCombo.select(items.length-1);
    }
    GridData gd2 = new GridData(GridData.FILL_BOTH | SWT.BEGINNING);
    gd2.widthHint = 200;
    streamCombo.setLayoutData(gd2);
    streamImplClassBtn = new Button(group, SWT.NULL);
    streamImplClassBtn.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        String uiString = streamCombo.getText();
        String patternClassName = null;
        // The wizard is seeded with the qualified type name of the current pattern.
        if(pattern != null)
        {
          patternClassName = pattern.getPatternQualifiedName();
        }
           
        openClasWizard(patternClassName);
      }

      public void widgetDefaultSelected(SelectionEvent e){
        
      }
    });
    streamImplClassBtn.setText(Messages.PATTERN_CLASS);
    GridDataFactory.defaultsFor(streamImplClassBtn).applyTo(streamImplClassBtn);
    GridData data1 = (GridData) streamImplClassBtn.getLayoutData();
    data1.horizontalIndent = INDENT;
    data1.verticalAlignment = SWT.BEGINNING;
    data1.horizontalAlignment= SWT.FILL;
    streamImplClassBtn.setLayoutData(data1);
    // Disabled until setPatternSelection finds the pattern's type is an interface or the project
    // is not a Java project.
    streamImplClassBtn.setEnabled(false);
  }
    
  /**
   * 
   * @param parent1
   */
  protected void createControl(Composite parent1)
  {
    // The group spans all three columns of the parent grid and lays out its own children in three
    // columns, which the create helpers fill row by row.
    GridData gd0 = new GridData(GridData.FILL_HORIZONTAL);
    gd0.horizontalSpan = 3;
    Group group = new Group(parent1, SWT.NONE);
    group.setLayout(new GridLayout(3, false));
    group.setLayoutData(gd0);
    group.setText(label1);
    // Order matters: the name field, combo, class field and both tables must exist before
    // setPatternSelection runs, since it writes into each of them.
    createLogicalNameGroup(group);
    cretePatternGroup(group);
    createImplementedClassGroup(group);
    createCommonControls(group);
    // Applies the combo's preselected item so the model, the Pattern and the tables start out
    // consistent.
    currentPatternName = streamCombo.getText();
    setPatternSelection(currentPatternName);
  }
  
  /**
   * 
   * @param group
   */
  protected void createCommonControls(Group group)
  {
    // Required table and its Add button, then optional table with its Add and Remove buttons, each
    // table preceded by a label spanning all three columns.
    Label labelRequiredProps = new Label(group, SWT.NONE);
    labelRequiredProps.setText(Messages.REQUIREDPROPS);
    GridData gd1 = new GridData(GridData.FILL_BOTH | SWT.BEGINNING);
    gd1.horizontalSpan = 3;
    labelRequiredProps.setLayoutData(gd1);
    createRequiredPropsTable(group, PROPSTYPE.REQUIRED);
    createAddButton(group);
    // Enabled later only for patterns whose allowsCustomProperties returns true.
    addButton.setEnabled(false);
 
    Label labelOptionalProps = new Label(group, SWT.NONE);
    labelOptionalProps.setText(Messages.OPTIONALPROPS);
    gd1 = new GridData(GridData.FILL_BOTH | SWT.BEGINNING);
    gd1.horizontalSpan = 3;
    labelOptionalProps.setLayoutData(gd1);
    createOptionalPropsTable(group, PROPSTYPE.OPTIONAL);
  }

  /**
   * 
   * @param group
   */
  protected void createAddButton(final Group group)
  {
    addButton = new Button(group, SWT.NULL);
    addButton.addSelectionListener(new SelectionListener(){

      public void widgetSelected(SelectionEvent e)
      {
        // Asks for a property name with no validator; TextFieldNavigationHandler is installed on
        // the dialog's text field once the dialog area exists.
        InputDialog dialog = new InputDialog(parentShell, Messages.ADD_PROPERTY, Messages.ADD_PROPERTY_KEY, "",null)
        {
            protected Control createDialogArea(Composite parent)
            {
              Control area = super.createDialogArea(parent);
              TextFieldNavigationHandler.install(getText());
                return area;
            }           
        };
        if (dialog.open() == Window.OK)
        {
            String val = dialog.getValue();
            if(pattern != null)
            {
              // The new property enters the Pattern's required map with an empty value, and its
              // row is appended by hand at index n, the current row count, instead of refreshing
              // the viewer.
              Property property = new Property(val);
              pattern.getRequiresPropsMap().put(property, "");
              int n = requiredProps.getTable().getItems().length;
              TableItem item = new TableItem(requiredProps.getTable(),SWT.NONE, n);
              item.setText(property.getName());
              String dmKeyOProps = propertiesMap.get("RequiredProps");
              // Adds the value combo for the new row and registers its editor in
              // reqPropertiesValueTableEditors under that row.
              creatControlOnUserCreatedKeyOnRequiredTable(item, property, dmKeyOProps);
            }
        }        
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {        
      }
      
    });
    addButton.setText(Messages.ADD);
    GridData data1 = new GridData(GridData.FILL_BOTH | SWT.BEGINNING);
    data1.verticalAlignment= SWT.BEGINNING;
    data1.horizontalIndent = INDENT;
    data1.horizontalAlignment= SWT.FILL;
    addButton.setLayoutData(data1);
    
  }
  
  /**
   * 
   * @param group
   */
  protected void createOptionalPropertiesAddButton(final Group group)
  {
    addOptionalPropertiesButton = new Button(group, SWT.NULL);
    addOptionalPropertiesButton.addSelectionListener(new SelectionListener(){

      public void widgetSelected(SelectionEvent e)
      {
        InputDialog dialog = new InputDialog(parentShell, Messages.ADD_PROPERTY, Messages.ADD_PROPERTY_KEY, "",null)
        {
          protected Control createDialogArea(Composite parent)
          {
            Control area = super.createDialogArea(parent);
            TextFieldNavigationHandler.install(getText());
            return area;
          }           
        };
        if (dialog.open() == Window.OK)
        {
          String val = dialog.getValue();
          if(pattern != null)
          {
            // Adds the property with an empty value, then scans the map's entries for the one
            // whose name equals the typed text, so the table model holds the map's own Entry
            // object.
            Property property = new Property(val);
            pattern.getOptionalPropsMap().put(property, "");
            Set entrySet = pattern.getOptionalPropsMap().entrySet();

            for (Iterator<Entry<Property,String>> it = entrySet.iterator();it.hasNext();)
            {
             Map.Entry<Property,String> entry = it.next();
             if(entry != null && entry.getKey().getName().equals(val))
             {
               // Only the first match is appended, which makes it the last element of
               // opPropsTableModel.
               opPropsTableModel.add(entry);
               break;
             }
            }
            // Resetting the input rebuilds the rows from the list; since the new entry is last,
            // the row at index n-1 is taken as the new one.
            optionalProps.setInput(opPropsTableModel);
            int n = optionalProps.getTable().getItems().length;
            TableItem item = optionalProps.getTable().getItem(n-1);
            String dmKeyOProps = propertiesMap.get("OptionalProps");
            creatControlOnUserCreatedKey(item, property, dmKeyOProps);
          }
        }        
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {        
      }
      
    });
    addOptionalPropertiesButton.setText(Messages.ADD_OPTIONALPROPERTIES);
    GridData data1 = new GridData(GridData.FILL_BOTH | SWT.BEGINNING);
    data1.verticalAlignment= SWT.BOTTOM;
    data1.horizontalIndent = INDENT;
    data1.horizontalAlignment= SWT.FILL;
    addOptionalPropertiesButton.setLayoutData(data1);
  }  
  
  /**
   * 
   * @param group
   */
  protected void createOptionalPropertiesRemoveButton(Group group)
  {
    removeOptionalPropertiesButton = new Button(group, SWT.NULL);
    removeOptionalPropertiesButton.addSelectionListener(new SelectionListener(){

      public void widgetSelected(SelectionEvent e)
      {
        Table table = optionalProps.getTable();
        // A missing selection does nothing; the optional table is single-select, so element 0 of
        // getSelection is the selected row.
        int selectedIndex = table.getSelectionIndex();
        if(selectedIndex >= 0)
        {
          TableItem item = table.getSelection()[0];
          // The editor, the table model entry and the map entry are removed at the same index so
          // the lists stay aligned; the combo also leaves tempControls before it is disposed.
          TableEditor editor = (TableEditor) optPropertiesValueTableEditors.get(selectedIndex);
          optPropertiesValueTableEditors.remove(selectedIndex);
          CCombo combo = (CCombo) editor.getEditor();
          tempControls.remove(combo);
          combo.dispose();
          combo = null;
          editor.dispose();
          editor = null;
          pattern.getOptionalPropsMap().remove(((Entry) item.getData()).getKey());
          opPropsTableModel.remove(selectedIndex);       
          // After the input is reset the rows below the removed one shift up, so each remaining
          // editor from selectedIndex on is rebound to the item now at its index. Example:
          // removing row 1 of 3 rebinds the editor that was row 2's to item 1.
          optionalProps.setInput(opPropsTableModel);
          
          for (int i = selectedIndex; i < table.getItemCount(); i++)
          {
            TableEditor te = (TableEditor) optPropertiesValueTableEditors.get(i);
            te.setItem(table.getItem(i));
          }
          // Remove is disabled once the table is empty; adding a row enables it again.
          if(table.getItemCount() == 0)
          {
            removeOptionalPropertiesButton.setEnabled(false);
          }
        }          
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {        
      }
      
    });
    removeOptionalPropertiesButton.setText(Messages.REMOVE);
    removeOptionalPropertiesButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));    
    GridData data1 = new GridData(GridData.FILL_BOTH | SWT.BEGINNING);
    data1.verticalAlignment= SWT.BEGINNING;
    data1.horizontalIndent = INDENT;
    data1.horizontalAlignment= SWT.FILL;
    removeOptionalPropertiesButton.setLayoutData(data1);
  }
  
  /**
   * 
   * @param parent
   * @param propsType
   */
  protected void createRequiredPropsTable(Composite parent, PROPSTYPE propsType)
  {
    // Multi-select for required rows; the optional table is single-select, which the Remove
    // handler relies on.
    requiredProps = new TableViewer(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
    createTable(requiredProps, parent, propsType);

  }
  
  /**
   * 
   * @param parent
   * @param propsType
   */
  protected void createOptionalPropsTable(Composite parent, PROPSTYPE propsType)
  {
    optionalProps = new TableViewer(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
    createTable(optionalProps, parent , propsType);
    // The casts hold because createCommonControls passes its Group here.
    createOptionalPropertiesAddButton((Group) parent);
    addOptionalPropertiesButton.setEnabled(false);
    createOptionalPropertiesRemoveButton((Group) parent);
    // Remove stays disabled until setPatternSelection or the Add handler creates an optional row.
    removeOptionalPropertiesButton.setEnabled(false);     
  }
  
  /**
   * 
   * @param viewer
   * @param parent
   */
  protected void createTable(TableViewer viewer, Composite parent, PROPSTYPE propsType)
  {
    // Three columns: name, value (holding a CCombo editor) and an unlabelled third column that
    // takes the Create/Browse composite of interface-typed rows.
    TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
    column.getColumn().setText(Messages.NAME);
    column.getColumn().setWidth(200);
    column.getColumn().setResizable(true);
    column.getColumn().setMoveable(true);
  
    column = new TableViewerColumn(viewer, SWT.NONE);
    column.getColumn().setText(Messages.VALUE);
    column.getColumn().setWidth(200);
    column.getColumn().setResizable(true);    
    column.getColumn().setMoveable(true);
  
    column = new TableViewerColumn(viewer, SWT.NONE);
    column.getColumn().setWidth(200);
    column.getColumn().setResizable(true);    
    column.getColumn().setMoveable(true);  
    Table table = viewer.getTable();
    
    table.setHeaderVisible(true);
    table.setLinesVisible(true);
    // Fixes every row's height at 20 pixels so the embedded editor controls fit.
    table.addListener(SWT.MeasureItem, new Listener() {
        public void handleEvent(Event event) {
            event.height = 20;
        }
    });

    // Column properties name only the first two columns; a cell modifier's property argument is
    // compared against these strings.
    viewer.setColumnProperties(new String[] { Messages.NAME, Messages.VALUE });
    if(propsType.equals(PROPSTYPE.REQUIRED))
    {
      // Required rows come from the Pattern itself, optional rows from the entry list set as
      // input.
      viewer.setContentProvider(new RequiredPropertiesContentProvider());
    }else{
      viewer.setContentProvider(new ArrayContentProvider());
    }
    viewer.setLabelProvider(new PropertiesLabelProvider());
    GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gd2.horizontalIndent = INDENT;
    gd2.horizontalSpan = 2;
    gd2.verticalSpan = 2;
    gd2.heightHint = 100;
    viewer.getTable().setLayoutData(gd2);
    TableViewerFocusCellManager focusCellManager = new TableViewerFocusCellManager(
        viewer, new FocusCellOwnerDrawHighlighter(viewer));
    // Cell editing starts on traversal, a double click, the space key or a programmatic request.
    ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(
        viewer) {
      protected boolean isEditorActivationEvent(
          ColumnViewerEditorActivationEvent event) {
        return event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL
            || event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION
            || (event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED && event.keyCode == ' ')
            || event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC;
      }
    };
    TableViewerEditor.create(viewer, focusCellManager, actSupport, 58);
  }
  
  /**
   * Cell modifier that lets only the Value column be edited, reading and writing through the
   * Pattern's required or optional accessors according to propsType.
   */
  private class ValueCellModifier implements ICellModifier
  {
    private PROPSTYPE propsType;
    private TableViewer viewer;
    
    public ValueCellModifier(TableViewer viewer, PROPSTYPE propsType)
    {
      this.propsType = propsType;
      this.viewer = viewer;
    }
    public boolean canModify(Object element, String property)
    {
      if(property.equals(Messages.VALUE))
      {
        return true;
      }
      return false;
    }
  
    public Object getValue(Object element, String property)
    {
      // The element is a Map.Entry keyed by Property; the Value column returns the Pattern's
      // stored value for that key, any other column an empty string.
      Map.Entry<Property, String> entry = (Entry<Property, String>) element;
      String uiString = streamCombo.getText();
      if(propsType.equals(PROPSTYPE.REQUIRED) && property.equals(Messages.VALUE))
      {
        return pattern.getRequiredPropValue(entry.getKey());
      }
      if(propsType.equals(PROPSTYPE.OPTIONAL) && property.equals(Messages.VALUE))
      {
        return pattern.getOptionalPropValue(entry.getKey());
      }      
      return "";
    }
  
    public void modify(Object element, String property, Object value)
    {
      viewer.getCellEditors();
  
      // modify receives the TableItem, whose data is the row's entry; the entry's key selects the
      // value to update.
      TableItem item = (TableItem) element;
  
      Map.Entry<Property, String> entry = (Entry<Property, String>) item.getData();
      String uiString = streamCombo.getText();
      if(propsType.equals(PROPSTYPE.REQUIRED))
      {
        // Required edits also notify the model under the RequiredProps key; optional edits only
        // update the Pattern.
        pattern.setRequiredPropValue(entry.getKey(), (String)value);
        String dmKeyRProps = propertiesMap.get("RequiredProps");
        model.notifyPropertyChange(dmKeyRProps, IDataModel.VALUE_CHG);
       }
      if(propsType.equals(PROPSTYPE.OPTIONAL))
      {
        pattern.setOptionalPropValue(entry.getKey(), (String)value);
      }      
      String s = (String) value;
      // Refreshes the edited row's labels from its entry.
      viewer.update(entry , null);
    }
  }
  
  /**
   * 
   * @param implClassBtn
   * @param group
   */
  protected void createImplClassButton(Button implClassBtn, Group group)
  {
    // Wires the given button to open the class wizard for the current pattern's type and lays it
    // out like the other side buttons.
    implClassBtn.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        String uiString = streamCombo.getText();
        String patternClassName = null;
        if(pattern != null)
        {
          patternClassName = pattern.getPatternQualifiedName();
        }
           
        openClasWizard(patternClassName);
      }

      public void widgetDefaultSelected(SelectionEvent e){
        
      }
    });
    implClassBtn.setText(Messages.PATTERN_CLASS);
    GridDataFactory.defaultsFor(implClassBtn).applyTo(implClassBtn);
    GridData data1 = (GridData) implClassBtn.getLayoutData();
    data1.horizontalIndent = INDENT;
    data1.horizontalAlignment= SWT.FILL;
    implClassBtn.setLayoutData(data1);
  }
  
  /**
   * 
   * @param text
   */
  protected void openClasWizard(String text)
  {
    // The wizard starts with the project as its selection and the given type name; after OK a
    // created element of type IJavaElement.TYPE becomes the class name, any other result changes
    // nothing.
    IStructuredSelection selection = new StructuredSelection(project);
    PatternImplClassWizard wizard = new PatternImplClassWizard(text);
    wizard.init(PlatformUI.getWorkbench(), selection);
    WizardDialog dialog = new WizardDialog(parentShell, wizard);
    dialog.create();
    if (dialog.open() == Window.OK)
    {
      String dmKey = propertiesMap.get("ClassName");
      // The element type is checked before the cast, so only a created type is read as an IType.
      int jtype = wizard.getCreatedElement().getElementType();
      switch (jtype)
      {
        case IJavaElement.TYPE:
          IType type = (IType) wizard.getCreatedElement(); 
          model.setStringProperty(dmKey, type.getFullyQualifiedName());
          // The field's Modify listener writes the same name into the model again.
          implementedClass.setText(type.getFullyQualifiedName());
          break;

        default:
          break;
      }
      
    }
  }
  
  public Combo getCombo()
  {
    return streamCombo;
  }
  
  /**
   * Returns the shared Pattern that setPatternSelection refills in place.
   */
  public Pattern getPattern()
  {
    return pattern;
  }
  /**
   * 
   * @param patternName
   */
  private void setPatternSelection(String patternName)
  {
    // Clearing depends on currentPatternName while loading depends on the argument; setPatterns
    // sets currentPatternName to the none entry first, so the UI is cleared and then the chosen
    // item loads.
    if(currentPatternName.equals(Messages.NONE_PATTERN))
    {
     if(text != null)
     {
       listenTextChanges = false;
       text.setText("");
       listenTextChanges = true;
     }
     
     if(implementedClass != null)
     {
       implementedClass.setText(""); 
     }
     
     if(requiredProps != null)
     {
       // clearAll blanks the text of the required rows; the rows themselves are kept.
       requiredProps.getTable().clearAll();
     }
     
     // Fresh lists detach the optional table and the editor list from the previous pattern's
     // entries.
     opPropsTableModel = new ArrayList();
     optPropertiesValueTableEditors = new ArrayList();
     if(optionalProps != null)
     {
       optionalProps.setInput(opPropsTableModel);
       optionalProps.getTable().clearAll();
     }
     
     if(addButton != null)
     {
       addButton.setEnabled(false);
     }
     
     if(addOptionalPropertiesButton != null){
       addOptionalPropertiesButton.setEnabled(false);
   }
     if(streamImplClassBtn != null)
     {
       streamImplClassBtn.setEnabled(false);
     }
      // The model records the none selection, an empty class name and null for both property maps.
      String dmKey = propertiesMap.get("ComboSelection");
      model.setStringProperty(dmKey,patternName );
      String dmKeyClassName = propertiesMap.get("ClassName");
      model.setStringProperty(dmKeyClassName, "");
      String dmKeyRProps = propertiesMap.get("RequiredProps");
      model.setProperty(dmKeyRProps, null);
      String dmKeyOProps = propertiesMap.get("OptionalProps");
      model.setProperty(dmKeyOProps, null);
    }
    if(!patternName.equals(Messages.NONE_PATTERN))
    {

      // The name is set, the Pattern is cleared, and metadata from PatternUtil is copied into this
      // same object; without metadata nothing is copied.
      pattern.setPatternName(patternName);
      pattern.clear();
      Pattern patternMetaData = PatternUtil.getPatternMetaData(patternName);  
      if(patternMetaData != null)
      {
        patternMetaData.copyAll(pattern);
      }
      
      // The field's listener pushes this name into the model as ClassName; the branches below may
      // replace it.
      implementedClass.setText(pattern.getPatternQualifiedName());
      if (this.tempControls != null)
      {
        // dispose the editor controls created for the previously selected pattern
        for (Control control : tempControls)
        {
          if(control != null && !control.isDisposed())
          {
            control.dispose();
            control = null;
          }
        }
        tempControls.clear();
      }
      
      // Per-row editors are forgotten because their TableItem keys belong to rows that setInput is
      // about to rebuild.
      if(reqPropertiesValueTableEditors != null)
      {
        reqPropertiesValueTableEditors.clear();
      }
      
      // Setting the input rebuilds the required rows from the Pattern; the editor loop below
      // indexes these rows in the same order as the map's key set.
      requiredProps.setInput(pattern);
  

      // Copies the optional entries into a list in map iteration order, which becomes the optional
      // table's row order.
      opPropsTableModel = new ArrayList(pattern.getOptionalPropsMap().entrySet());
      optionalProps.setInput(opPropsTableModel);
      // Required Add follows allowsCustomProperties; optional Add is enabled for any real pattern.
      if(currentPatternName != null 
         && !currentPatternName.equals(Messages.NONE_PATTERN))
      {
        if(pattern.allowsCustomProperties())
        {
          addButton.setEnabled(true);
        } 
        else
        {
          addButton.setEnabled(false);
        }
        if(addOptionalPropertiesButton != null)
        {
          addOptionalPropertiesButton.setEnabled(true);
        } 
      }else{
        addButton.setEnabled(false);
      }
      
      // Decides whether the pattern's type is an interface in the project: if so, the user must
      // name an implementing class, so the field is blanked and made editable and both Browse and
      // the wizard button are enabled; otherwise the pattern's own qualified name becomes the
      // class and the field is read-only.
      IJavaProject javaProject = null;
      if(this.project != null)
      {
        javaProject = JavaCore.create(this.project);
      }
      
      if(javaProject != null && javaProject.exists())
      {
        try
        {
          String qName = pattern.getPatternQualifiedName();
          IType type = javaProject.findType(qName);
          if(type != null && type.isInterface())
          {
            streamImplClassBtn.setEnabled(true);
            String dmKey = propertiesMap.get("ClassName");
            model.setStringProperty(dmKey, "");
            if(implementedClass != null)
            {
              implementedClass.setText("");
              implementedClass.setEditable(true);
            }
            if(browse != null)
            {
              browse.setEnabled(true);
            }
            
          }else
          {
            streamImplClassBtn.setEnabled(false);
            String dmKey = propertiesMap.get("ClassName");
            model.setStringProperty(dmKey, pattern.getPatternQualifiedName());
            if(implementedClass != null)
            {
              implementedClass.setEditable(false);
            }
            if(browse != null)
            {
              browse.setEnabled(false);
            }
          }
                
        }
        catch (Exception ex)
        {
          // Any failure in the lookup is printed and leaves the buttons and class name as set
          // earlier in this method.
          ex.printStackTrace();
        }
        
      }else
      {
        // Without an existing Java project the wizard button is enabled and the class name is
        // cleared in both the field and the model.
        streamImplClassBtn.setEnabled(true);
        if(implementedClass != null)
        {
          implementedClass.setText("");
        }
        String dmKey = propertiesMap.get("ClassName");
        model.setStringProperty(dmKey, "");   
      }
 
      // The model receives the selection name and the Pattern's two property maps; the editor
      // loops below read the maps back from the model.
      String dmKey = propertiesMap.get("ComboSelection");
      model.setStringProperty(dmKey,patternName );
      String dmKeyRProps = propertiesMap.get("RequiredProps");
      model.setProperty(dmKeyRProps, pattern.getRequiresPropsMap());   
      String dmKeyOProps = propertiesMap.get("OptionalProps");
      model.setProperty(dmKeyOProps, pattern.getOptionalPropsMap());
      HashMap<Property, String> reqPropsMap = (HashMap<Property, String>) model.getProperty(dmKeyRProps);
      TableItem[] items = requiredProps.getTable().getItems();   
      TableEditor editor;
      int index = -1;
      
      // Pairs the k-th key of the required map with the k-th table row, relying on the content
      // provider yielding rows in key-set order. Interface-typed keys also get a Create/Browse
      // composite in column 2; every key gets a value combo in column 1, registered in
      // reqPropertiesValueTableEditors.
      for (Property key : reqPropsMap.keySet())
      {
        index ++;
        if(key.getType() != null && key.getType().equals(Pattern.INTERFACE))
        {
            editor = new TableEditor(requiredProps.getTable());
            {
                editor.minimumWidth = 150;
                editor.horizontalAlignment = SWT.LEFT;
// The Composite and Button parts of this TableEditor are created on the Table of the required properties viewer, not on the TableViewer itself.
                createCompositeControl(editor, items[index], key.getInterfaceName(), key);
            } 
          }
          {
            editor = new TableEditor(requiredProps.getTable());
            reqPropertiesValueTableEditors.put(items[index], editor);
            editor.minimumWidth = 200;
            editor.horizontalAlignment = SWT.LEFT;
            createValueComboBox(editor, items[index], key, dmKeyRProps,requiredProps.getTable());          
          }
      }
      // Each optional row gets a value combo whose editor is appended in row order, and any row
      // enables Remove.
      HashMap<Property, String> optionalPropsMap = (HashMap<Property, String>) model.getProperty(dmKeyOProps);
      TableItem[] optionalTableitems = optionalProps.getTable().getItems();
      int n = -1;
      for (Property key : optionalPropsMap.keySet())
      {
        n++;
        editor = new TableEditor(optionalProps.getTable());
        editor.minimumWidth = 200;
        editor.horizontalAlignment = SWT.LEFT;
        createValueComboBox(editor, optionalTableitems[n], key, dmKeyOProps, optionalProps.getTable());
        optPropertiesValueTableEditors.add(editor);
        removeOptionalPropertiesButton.setEnabled(true);
      }      
      // Only IO patterns reload the name field from the model; the Modify listener then writes the
      // same value back.
      if (this.type.equals(PatternType.IO))
      {
        String dmKeyLogicalname = propertiesMap.get("LogicalName");
        text.setText(model.getStringProperty(dmKeyLogicalname));  
      }
    }
  }
  
  /**
   * Replaces the combo items, selects the none entry or, without one, the last item, and loads
   * that selection. currentPatternName is set to the none entry first in both branches, so
   * setPatternSelection clears the UI before loading.
   */
  public void setPatterns(List<String> patterns)
  {    
    patternName = patterns;
    String[] items = patternName.toArray(new String[patternName.size()]);
    streamCombo.setItems(items);
    int i = 0;
    boolean hasNonePattern = false;
    for (String text : items)
    {
      if (text.equals(Messages.NONE_PATTERN))
      {
        hasNonePattern = true;
        break;
      }
      i++;
    }
    if (hasNonePattern)
    {
      streamCombo.select(i);
      currentPatternName = Messages.NONE_PATTERN;
      setPatternSelection(items[i]);          
    }
    else
    {
      streamCombo.select(items.length-1);
      currentPatternName = Messages.NONE_PATTERN;
      setPatternSelection(items[items.length-1]);          
    }    
  }
  
  /**
   * 
   * @param editor
   * @param item the row whose third column receives the Create and Browse buttons.
   * The Composite and Button parts of the TableEditor are created with the Table
   * which is part of the required properties viewer
   * @param interfaceName
   */
  protected void createCompositeControl(TableEditor editor,TableItem item, final String interfaceName,final Property key)
  {
    // Builds a FillLayout composite with Create and Browse buttons in column 2 of the given
    // required row; both buttons pick a class that becomes the value of an interface-typed
    // property.
    final String dmKeyRProps = propertiesMap.get("RequiredProps");
    // The required map is read from the model once here and captured by both handlers.
    final HashMap<Property, String> reqPropsMap = (HashMap<Property, String>) model.getProperty(dmKeyRProps);
    Composite composite = new Composite(requiredProps.getTable(), SWT.NONE);
    FillLayout layout = new FillLayout();
    composite.setLayout(layout);
    
    Button buttonCreate = new Button(composite,SWT.NONE);
    buttonCreate.setText(Messages.CREATE);
    buttonCreate.pack();
    buttonCreate.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        IStructuredSelection selection = new StructuredSelection(project);
        // The wizard is seeded with the property's interface name; a created type becomes the
        // property's value.
        PatternImplClassWizard wizard = new PatternImplClassWizard(interfaceName);
        wizard.init(PlatformUI.getWorkbench(), selection);
        WizardDialog dialog = new WizardDialog(parentShell, wizard);
        dialog.create();
        if (dialog.open() == Window.OK)
        {
          int jtype = wizard.getCreatedElement().getElementType();
          switch (jtype)
          {
            case IJavaElement.TYPE:
              IType type = (IType) wizard.getCreatedElement(); 
              reqPropsMap.put(key, type.getFullyQualifiedName());
              model.notifyPropertyChange(dmKeyRProps, IDataModel.VALUE_CHG);
              // The row's value combo is found through reqPropertiesValueTableEditors; setting its
              // text also fires its Modify listener, which stores the same value in the map again.
              TableEditor editor = (TableEditor) reqPropertiesValueTableEditors.get(item);
              CCombo combo = (CCombo) editor.getEditor();
              combo.setText(type.getFullyQualifiedName());
              break;
  
            default:
              break;
          }
          
        }        
      }
      
      public void widgetDefaultSelected(SelectionEvent e){
        
      }
    });
    // The buttons and the composite go into tempControls so the next pattern selection disposes
    // them.
    tempControls.add(buttonCreate);
    final IJavaProject javaProject = JavaCore.create(this.project);
    final Button buttonBrowse = new Button(composite,SWT.NONE);
    buttonBrowse.pack();
    
    buttonBrowse.setText(Messages.BROWSE_CLASS_PROPERTY);
    buttonBrowse.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        IType interacetype = null;
        IJavaSearchScope scope = null;
        try
        {
          if(javaProject != null)
          {
            // The search is limited to the interface's hierarchy when the name resolves to an
            // interface; otherwise the dialog opens with a null scope.
            interacetype = javaProject.findType(interfaceName);
            if(interacetype != null && interacetype.isInterface())
            {
              scope = SearchEngine.createHierarchyScope(interacetype);
            }
          }              
        }
        catch (JavaModelException e1)
        {
          WCGUIPlugin.logError(e1);
        }
        OpenTypeSelectionDialog dialog = new OpenTypeSelectionDialog(parent.getShell(), false, null, scope, IJavaSearchConstants.CLASS);
        dialog.setTitle(Messages.TYPE_SELECTION);
        if (dialog.open() == Window.OK)
        {
          Object[] types = dialog.getResult();
          if(types != null && types.length == 1)
          {
            IType type = (IType)types[0];
            reqPropsMap.put(key, type.getFullyQualifiedName());
            model.notifyPropertyChange(dmKeyRProps, IDataModel.VALUE_CHG);
            TableEditor editor = (TableEditor) reqPropertiesValueTableEditors.get(item);
            CCombo combo = (CCombo) editor.getEditor();
            combo.setText(type.getFullyQualifiedName());
          }
        }   
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
        
      }
    });
    tempControls.add(buttonBrowse);
    tempControls.add(composite);
    editor.grabHorizontal = true;
    // grabHorizontal lets the composite take the full width of column 2.
    editor.setEditor(composite, item, 2);

  }
  
  /**
   * 
   * @param editor
   * @param item
   * @param key
   * @param propsKey
   */
  protected void createValueComboBox(TableEditor editor,final TableItem item, final Property key, final String propsKey, Composite parent)
  {
    // Creates an editable CCombo in column 1 of the row; each change writes the text into the
    // property map read from the model under propsKey and then notifies that property.
    final HashMap<Property, String> propsMap = (HashMap<Property, String>) model.getProperty(propsKey);
    final CCombo box = new CCombo(parent, SWT.NONE);
    box.addModifyListener(new ModifyListener()
      {
      public void modifyText(ModifyEvent e)
      {
        String uiString = box.getText();
        propsMap.put(key, uiString);
        model.notifyPropertyChange(propsKey, IDataModel.VALUE_CHG);
      }
      });
    // The choices come from the model's SUB_PROPS set, so their order is the set's iteration
    // order.
    HashSet<String> subPropsSet = (HashSet<String>) model.getProperty("SUB_PROPS");
    String[] items = subPropsSet.toArray(new String[subPropsSet.size()]);    
    box.setItems(items);
    // Tracked for disposal on the next selection and so updateValueCombos can reach it.
    tempControls.add(box);
    editor.setEditor(box, item, 1);

  }
  
  /**
   * Brings every value CCombo in tempControls into line with values: missing values are appended
   * and items absent from values are removed. Example: a combo listing [a, b] with values {b, c}
   * ends with b and c in its list.
   */
  public void updateValueCombos(HashSet<String> values)
  {
    for(Control c : tempControls)
    {
      if(c instanceof CCombo)
      {
        CCombo comboBox = (CCombo) c;
        // items is a snapshot taken before any addition, so the removal pass checks only the
        // original entries.
        String[] items = comboBox.getItems();
        for(String val : values)
        {
          boolean isPresent = false;
          for (String existingVal : items)
          {
            if(val.equals(existingVal))
            {
              isPresent = true;
              break;
            }
          }
          if(!isPresent)
          {
            comboBox.add(val);
          }
        }
        
        for (String item : items)
        {
          if(!values.contains(item))
          {
            comboBox.remove(item);
          }
        }
      }
    }
    
  }
  
  /**
   * 
   * @param tableItem
   * @param property
   * @param propsKey
   */
  protected void creatControlOnUserCreatedKey(TableItem tableItem,Property property, String propsKey)
  {
    // Value combo for a newly added optional row; its editor is appended to
    // optPropertiesValueTableEditors, matching the new last row, and Remove becomes enabled.
    TableEditor editor = new TableEditor(optionalProps.getTable());
    editor.minimumWidth = 200;
    editor.horizontalAlignment = SWT.LEFT;
    createValueComboBox(editor, tableItem, property, propsKey, optionalProps.getTable());
    optPropertiesValueTableEditors.add(editor);
    removeOptionalPropertiesButton.setEnabled(true);
  
  }
  
  /**
   * 
   * @param tableItem
   * @param property
   * @param propsKey
   */
  protected void creatControlOnUserCreatedKeyOnRequiredTable(TableItem tableItem,Property property, String propsKey)
  {
    // Value combo for a newly added required row; the editor is registered under the row before
    // the combo is built.
    TableEditor editor = new TableEditor(requiredProps.getTable());
    editor.minimumWidth = 200;
    editor.horizontalAlignment = SWT.LEFT;
    reqPropertiesValueTableEditors.put(tableItem, editor);
    createValueComboBox(editor, tableItem, property, propsKey, requiredProps.getTable());
  }
}
