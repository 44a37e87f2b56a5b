/*
 * Builds and drives an SWT panel for editing a database routine's parameter list. The panel has a
 * JFace table over a shared list of RoutineParameter rows, a column of Add, Change, Remove, Move
 * Up and Move Down buttons, and a comment box. A constructor stores the list, mode and routine
 * object, then createGUI builds the widgets, and widgetSelected handles the table and button
 * events by editing the list, refreshing the viewer and re-running setButtonState. The columns
 * depend on the mode, on whether the routine is a stored procedure or UDF, and on the language;
 * ParamGUITable and its label provider test these in the same order. createParameters then turns
 * each row into an RLParameter on the routine object.
 */
package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.EventObject;
import java.util.Vector;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Listens for selection on its own table and buttons; createGUI registers it on each of them.
 */
public class ParameterGUI
  implements SelectionListener
{
  /**
   * Values for mode. The code tests the literal numbers, so 1 is FOR_PROPERTIES, where no buttons
   * are built and the comment box is disabled, and 5 is FOR_WSUDFGEN, where only Change stays
   * enabled.
   */
  public static final int FOR_WIZARD = 0;
  public static final int FOR_PROPERTIES = 1;
  public static final int FOR_RETURNCOLUMNS = 2;
  public static final int FOR_WIZARDANDRETURNCOLUMNS = 3;
  public static final int FOR_IMPORTWIZARD = 4;
  public static final int FOR_WSUDFGEN = 5;
  public static final int FOR_MQUDFGEN = 6;
  public static final int FOR_MQUDFGEN_FIXED_LENGTH = 7;
  /**
   * Slots in infoPops and tooltips for each button; the ARRAYLENGTH values are the array sizes,
   * and setInfoPop and setToolTip ignore indexes outside 0 to 4.
   */
  public static final int INFOPOP_ARRAYLENGTH = 5;
  public static final int INFOPOP_BTN_ADD = 0;
  public static final int INFOPOP_BTN_CHANGE = 1;
  public static final int INFOPOP_BTN_REMOVE = 2;
  public static final int INFOPOP_BTN_MOVEUP = 3;
  public static final int INFOPOP_BTN_MOVEDOWN = 4;
  public static final int TOOLTIP_ARRAYLENGTH = 5;
  public static final int TOOLTIP_BTN_ADD = 0;
  public static final int TOOLTIP_BTN_CHANGE = 1;
  public static final int TOOLTIP_BTN_REMOVE = 2;
  public static final int TOOLTIP_BTN_MOVEUP = 3;
  public static final int TOOLTIP_BTN_MOVEDOWN = 4;
  /**
   * Row list shared with the table viewer as its input and with the MapView dialogs; every button
   * handler edits it by index, and the viewer must be refreshed after each change.
   */
  protected RoutineParameterUtil vParameter;
  private String[] infoPops;
  private String[] tooltips;
  protected ParamGUITable partTable;
  protected Button bAdd;
  protected Button bChange;
  protected Button bRemove;
  protected Button bUp;
  protected Button bDown;
  protected Label lParameters;
  protected Label lComment;
  protected Composite parentFrame;
  protected Composite cmpButtons;
  protected Label lblComment;
  protected Text txtComment;
  protected Composite paramGUI;
  protected MapView mapView = null;
  protected String lang;
  /**
   * Routine being edited; createParameters casts it to RLRoutine, and isSP and isUDF come from its
   * runtime type.
   */
  protected Object theObject;
  protected Vector oldVars;
  protected int firstRemovableRow;
  /**
   * Index of the last table column, so the table has typeCol + 1 columns; written by
   * ParamGUITable's constructor and, for some layouts, by the label provider.
   */
  protected int typeCol = 0;
  protected int edCols = 0;
  protected boolean isSP = false;
  protected boolean isUDF = false;
  /**
   * One of the FOR_ constants; it chooses which widgets exist and which columns appear.
   */
  protected int mode = -1;
  protected int theOS = -1;
  protected int theStyle;

  /**
   * Enables all buttons when the list has rows and only Add when it is empty, then applies the
   * mode 5 override, then disables Move Up on the first row and Move Down on the last. It needs
   * the buttons to exist, so callers skip it in mode 1. Example: with three rows and row 2
   * selected, Up stays enabled and Down is disabled; with no selection the index is -1, which
   * matches neither end check unless the list is empty.
   */
  public void setButtonState()
  {
    int i = this.partTable.getTable().getSelectionIndex();
    if (this.vParameter.size() == 0) {
      this.bAdd.setEnabled(true);
      this.bChange.setEnabled(false);
      this.bRemove.setEnabled(false);
      this.bUp.setEnabled(false);
      this.bDown.setEnabled(false);
    } else {
      this.bAdd.setEnabled(true);
      this.bChange.setEnabled(true);
      this.bRemove.setEnabled(true);
      this.bUp.setEnabled(true);
      this.bDown.setEnabled(true);
    }
    // Mode 5 only allows editing existing rows, whatever the list size.
    if (this.mode == 5) {
      this.bAdd.setEnabled(false);
      this.bChange.setEnabled(true);
      this.bRemove.setEnabled(false);
      this.bUp.setEnabled(false);
      this.bDown.setEnabled(false);
    }
    if (i == 0) {
      this.bUp.setEnabled(false);
    }
    if (i == this.vParameter.size() - 1)
      this.bDown.setEnabled(false);
  }

  /**
   * Constructor for a new Java UDF: the routine object is created here through ModelFactory rather
   * than passed in, and isUDF is set directly. It loads the help ids and tooltips but builds no
   * widgets; createGUI must be called next.
   */
  public ParameterGUI(Composite parentFrame, int style, String language, int oS, int id, RoutineParameterUtil parameter)
  {
    isUDF = true;
    theObject = ModelFactory.getInstance().createUDF(3, "Java", true);
    this.parentFrame = parentFrame;
    theStyle = style;
    mode = id;
    theOS = oS;
    lang = language;
    vParameter = parameter;
    initInfoPops();
    initTooltips();
  }

  /**
   * Takes an existing routine object and sets isSP or isUDF from its runtime type. Like the other
   * constructor it leaves widgets to createGUI, so setInfoPop and setToolTip overrides can be made
   * in between.
   */
  public ParameterGUI(Composite parentFrame, int style, Object obj, int oS, String language, int id, RoutineParameterUtil parameter) {
    this.parentFrame = parentFrame;
    theObject = obj;
    mode = id;
    theOS = oS;
    lang = language;
    this.vParameter = parameter;
    theStyle = style;
    if ((theObject instanceof RLStoredProcedure)) {
      isSP = true;
    }
    if ((theObject instanceof RLUDF)) {
      isUDF = true;
    }
    initInfoPops();
    initTooltips();
  }

  /**
   * Lays the panel out as a two-column grid: the table sits top-left, and the button composite
   * spans three rows on the right. The comment label and text then fall into the free left cells
   * under the table. getParamGUI and getTable return null until this has run.
   */
  public void createGUI() {
    this.paramGUI = new Composite(this.parentFrame, theStyle);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    this.paramGUI.setLayout(layout);
    createTable(this.paramGUI);
    // The panel listens to table selection so that the comment box and buttons follow the selected
    // row.
    this.partTable.getTable().addSelectionListener(this);

    GridLayout layoutSingle = new GridLayout();
    GridData layoutData = new GridData();
    layoutData.verticalSpan = 3;
    layoutData.verticalAlignment = 1;

    this.cmpButtons = new Composite(this.paramGUI, 0);
    this.cmpButtons.setLayout(layoutSingle);
    this.cmpButtons.setLayoutData(layoutData);

    // In mode 1 no buttons are built, so all five button fields stay null; later code checks for
    // null or skips work in mode 1.
    if (this.mode != 1) {
      layoutData = new GridData();
      layoutData.horizontalAlignment = 4;
      this.bAdd = new Button(this.cmpButtons, 8);
      this.bAdd.setText(SUBuilderPlugin.createMnemonic(451));
      this.bAdd.setLayoutData(layoutData);
      this.bAdd.addSelectionListener(this);

      layoutData = new GridData();
      layoutData.horizontalAlignment = 4;
      this.bChange = new Button(this.cmpButtons, 8);
      this.bChange.setText(SUBuilderPlugin.createMnemonic(452));
      this.bChange.setLayoutData(layoutData);
      this.bChange.addSelectionListener(this);

      layoutData = new GridData();
      layoutData.horizontalAlignment = 4;
      this.bRemove = new Button(this.cmpButtons, 8);
      this.bRemove.setText(SUBuilderPlugin.createMnemonic(453));
      this.bRemove.setLayoutData(layoutData);
      this.bRemove.addSelectionListener(this);

      layoutData = new GridData();
      layoutData.horizontalAlignment = 4;
      this.bUp = new Button(this.cmpButtons, 8);
      this.bUp.setText(SUBuilderPlugin.createMnemonic(454));
      this.bUp.setLayoutData(layoutData);
      this.bUp.addSelectionListener(this);

      layoutData = new GridData();
      layoutData.horizontalAlignment = 4;
      this.bDown = new Button(this.cmpButtons, 8);
      this.bDown.setText(SUBuilderPlugin.createMnemonic(455));
      this.bDown.setLayoutData(layoutData);
      this.bDown.addSelectionListener(this);

      // Sets the starting enablement for the initial list, before any row is selected.
      setButtonState();
    }

    this.lblComment = new Label(this.paramGUI, 16384);
    this.lblComment.setText(SUBuilderPlugin.createMnemonic(448));
    layoutData = new GridData();
    layoutData.horizontalAlignment = 4;
    layoutData.heightHint = 50;
    layoutData.verticalAlignment = 3;
    this.txtComment = new Text(this.paramGUI, 2626);
    // Mode 1 shows comments read-only.
    if (this.mode == 1)
      this.txtComment.setEnabled(false);
    this.txtComment.setLayoutData(layoutData);

    // Help contexts and tooltips are attached only outside mode 5; the null checks cover mode 1,
    // where the buttons were never made.
    if (this.mode != 5)
    {
      if (this.bAdd != null) {
        WorkbenchHelp.setHelp(this.bAdd, this.infoPops[0]);
        this.bAdd.setToolTipText(this.tooltips[0]);
      }
      if (this.bChange != null) {
        WorkbenchHelp.setHelp(this.bChange, this.infoPops[1]);
        this.bChange.setToolTipText(this.tooltips[1]);
      }
      if (this.bRemove != null) {
        WorkbenchHelp.setHelp(this.bRemove, this.infoPops[2]);
        this.bRemove.setToolTipText(this.tooltips[2]);
      }
      if (this.bUp != null) {
        WorkbenchHelp.setHelp(this.bUp, this.infoPops[3]);
        this.bUp.setToolTipText(this.tooltips[3]);
      }
      if (this.bDown != null) {
        WorkbenchHelp.setHelp(this.bDown, this.infoPops[4]);
        this.bDown.setToolTipText(this.tooltips[4]);
      }
    }
  }

  /**
   * Builds the viewer, which also makes its columns, providers and input. It then gives the table
   * layout data that fills and grabs spare space in its grid cell, replacing the layout data set
   * in ParamGUITable's constructor.
   */
  public void createTable(Composite p)
  {
    GridData layoutData = new GridData();
    layoutData.grabExcessHorizontalSpace = true;
    layoutData.grabExcessVerticalSpace = true;
    layoutData.horizontalAlignment = 4;
    layoutData.verticalAlignment = 4;

    this.partTable = new ParamGUITable(this, p);
    this.partTable.getTable().setLayoutData(layoutData);
  }

  public Composite getParamGUI() {
    return this.paramGUI;
  }

  /**
   * Returns the viewer rather than the SWT table; null before createGUI.
   */
  public TableViewer getTable() {
    return this.partTable;
  }

  /**
   * Only blocks typing in the comment box; the buttons keep their state.
   */
  public void viewOnly() {
    if (this.txtComment != null)
      this.txtComment.setEditable(false);
  }

  public void widgetDefaultSelected(SelectionEvent e)
  {
  }

  /**
   * One handler for the table and all buttons. Each block checks the event source, so at most one
   * block runs per event, and setButtonState runs again at the end outside mode 1.
   */
  public void widgetSelected(SelectionEvent e) {
    EventObject evt = e;
    if (evt.getSource().equals(this.partTable.getTable())) {
      // Copies the selected row's comment into the comment box and, where the buttons exist, sets
      // Change and Remove from the row's own flags.
      int pos = this.partTable.getTable().getSelectionIndex();
      RoutineParameter t = (RoutineParameter)this.vParameter.get(pos);
      if (this.bChange != null)
        this.bChange.setEnabled(t.isChangable());
      if (this.bRemove != null)
        this.bRemove.setEnabled(t.isRemoveable());
      this.txtComment.setText(t.getComment());
    }

    if ((this.bAdd != null) && (evt.getSource().equals(this.bAdd))) {
      RoutineParameter parmNew = new RoutineParameter();
      parmNew.setNewParameter(true);
      // With nothing selected the index is -1, so it is clamped to 0 before being passed to the
      // dialog.
      int index = this.partTable.getTable().getSelectionIndex();
      if (index < 0)
        index = 0;
      // The dialog gets the shared list, the new row and the index. Afterwards the table is
      // refreshed and the row the dialog reports through getActualRow is selected, so the table
      // shows whatever the dialog left in the list.
      MapView view = new MapView(this.vParameter, parmNew, index, this.paramGUI
        .getShell(), this.mode, this.theOS, this.theObject, null, null, this.lang, 
        null);
      view.open();
      this.partTable.refresh();
      this.partTable.getTable().select(view.getActualRow());
      this.txtComment.setText(parmNew.getComment());
    }

    if ((this.bChange != null) && (evt.getSource().equals(this.bChange))) {
      // With no selection the first row is edited; setButtonState keeps Change disabled while the
      // list is empty.
      int index = this.partTable.getTable().getSelectionIndex();
      if (index < 0)
        index = 0;
      RoutineParameter tempPR = (RoutineParameter)this.vParameter.get(index);
      // Marks the row as existing before it goes to the same dialog that Add uses.
      tempPR.setNewParameter(false);
      MapView view = new MapView(this.vParameter, tempPR, index, this.paramGUI
        .getShell(), this.mode, this.theOS, this.theObject, null, null, this.lang, 
        null);
      view.open();
      this.txtComment.setText(tempPR.getComment());
      this.partTable.refresh();
      this.partTable.getTable().select(view.getActualRow());
    }

    if ((this.bRemove != null) && (evt.getSource().equals(this.bRemove))) {
      int index = this.partTable.getTable().getSelectionIndex();
      // After the removal the selection keeps the same index, which now holds the following row.
      if (index < this.vParameter.size())
        this.vParameter.remove(index);
      this.partTable.refresh();
      // When the last row was removed the index steps back one. Example: with three rows, removing
      // index 2 leaves size 2, so index 1 is selected; an emptied list gives -1.
      if (index == this.vParameter.size())
        index--;
      this.partTable.getTable().select(index);
    }

    if ((this.bUp != null) && (evt.getSource().equals(this.bUp)))
    {
      int index = this.partTable.getTable().getSelectionIndex();
      // Row 0 cannot move up. Otherwise the row is taken out and put back one slot earlier: index
      // 2 becomes 1, and the old row at 1 shifts to 2.
      if (index > 0) {
        RoutineParameter t = (RoutineParameter)this.vParameter.get(this.partTable.getTable().getSelectionIndex());
        this.vParameter.remove(index);
        this.vParameter.add(index - 1, t);
        this.partTable.refresh();
      }
    }

    if ((this.bDown != null) && (evt.getSource().equals(this.bDown))) {
      int index = this.partTable.getTable().getSelectionIndex();
      // The last row cannot move down. The viewer's selection is saved before the move and
      // restored after it, so it follows the moved row element instead of staying on the old
      // index.
      if (index < this.vParameter.size() - 1) {
        ISelection sele = this.partTable.getSelection();
        RoutineParameter row = (RoutineParameter)this.vParameter.get(this.partTable.getTable().getSelectionIndex());
        this.vParameter.remove(index);
        this.vParameter.add(index + 1, row);
        this.partTable.setSelection(sele);
        this.partTable.refresh();
      }
    }
    if (this.mode != 1)
      setButtonState();
  }

  /**
   * Writes the rows into the model in list order. For each row a parameter is created on
   * theObject, which must be an RLRoutine, then given its mode (stored procedures only), SQL name,
   * type attributes and comment, and finally passed to ParameterUtil.determineParameterType. An
   * empty list creates nothing.
   */
  public void createParameters()
  {
    ModelFactory factory = ModelFactory.getInstance();

    for (int i = 0; i < this.vParameter.size(); i++) {
      RoutineParameter parmCurrent = (RoutineParameter)this.vParameter.get(i);
      ParameterType parmType = parmCurrent.getDatatype();
      // The row's bit-data choice is copied onto its datatype only when that type needs FOR BIT
      // DATA, and before the datatype is used to create the parameter.
      if (parmType.isForBitDataRequired()) {
        parmType.setForBitData(parmCurrent.getBitdata());
      }
      RLParameter parmNew = factory.createParameter((RLRoutine)this.theObject, parmType);
      if (this.isSP)
        parmNew.setMode(parmCurrent.getMode());
      parmNew.setName(parmCurrent.getSqlName());
      RDBMemberType type = parmNew.getType();

      setMemberTypeAttributes(type, parmType, parmCurrent);

      parmNew.setComment(parmCurrent.getComment());
      ParameterUtil.determineParameterType(parmNew);
    }
  }

  /**
   * Appends at the end, so the position equals the old size; with four rows the new one lands at
   * index 4.
   */
  public void addParam(RoutineParameter parm)
  {
    this.vParameter.add(this.vParameter.size(), parm);
    this.partTable.refresh();
  }

  /**
   * Copies only the attributes the datatype says it requires. Length, precision and scale are
   * passed as decimal strings, and the multiplier takes the row's unit.
   */
  protected void setMemberTypeAttributes(RDBMemberType type, ParameterType datatype, RoutineParameter parm)
  {
    if (datatype.isLengthRequired()) {
      ParameterUtil.setLength(type, Integer.toString(parm.getLength()));
    }
    if (datatype.isPrecisionRequired()) {
      ParameterUtil.setPrecision(type, Integer.toString(parm.getPrecision()));
    }
    if (datatype.isScaleRequired()) {
      ParameterUtil.setScale(type, Integer.toString(parm.getScale()));
    }
    if (datatype.isMagnitudeRequired()) {
      ParameterUtil.setMultiplier(type, parm.getUnit());
    }
    // Character subtypes 2 and 3 map to byte sizes 2 and 3, and subtype 0 maps to 5; any other
    // subtype leaves the byte size unset.
    if (datatype.isSubtypesRequired()) {
      if (parm.getCharSubtype() == 2) {
        ParameterUtil.setCharacterSetByteSize(type, 2);
      } else {
        if (parm.getCharSubtype() == 3)
          ParameterUtil.setCharacterSetByteSize(type, 3);
        else if (parm.getCharSubtype() == 0) {
          ParameterUtil.setCharacterSetByteSize(type, 5);
        }
      }
    }
    if (datatype.isEncodingRequired());

    if (datatype.isCcsidRequired())
    {
      // The CCSID is trimmed of surrounding whitespace before it is stored.
      String ccsid = parm.getCcsid().trim();
      ParameterUtil.setCCSID(type, ccsid);
    }
  }

  /**
   * Checks the object's current type, whereas the isSP field keeps the value set by the
   * constructor.
   */
  protected boolean isSp() {
    return this.theObject instanceof RLStoredProcedure;
  }

  protected boolean isUDF() {
    return this.theObject instanceof RLUDF;
  }

  /**
   * Builds a help context id by adding the fixed plug-in prefix; indexes outside 0 to 4 are
   * ignored. It needs the array from initInfoPops, which both constructors call.
   */
  public void setInfoPop(int index, String middleKey)
  {
    if ((index >= 0) && (index < 5))
      this.infoPops[index] = ("com.ibm.etools.webservice.udf." + middleKey);
  }

  /**
   * Fills the five help ids in INFOPOP_BTN order. createGUI reads them, so overrides must come
   * after this and before createGUI.
   */
  protected void initInfoPops()
  {
    this.infoPops = new String[5];
    setInfoPop(0, "sp_parampage_add");
    setInfoPop(1, "sp_parampage_change");
    setInfoPop(2, "sp_parampage_remove");
    setInfoPop(3, "sp_parampage_moveup");
    setInfoPop(4, "sp_parampage_movedown");
  }

  /**
   * Stores the translated text for the key, not the key itself; the same range rule and call order
   * as setInfoPop apply.
   */
  public void setToolTip(int index, String key)
  {
    if ((index >= 0) && (index < 5)) {
      this.tooltips[index] = SUBuilderPlugin.getString(key);
    }
  }
  /**
   * Fills the tooltips in TOOLTIP_BTN order from plug-in resource keys.
   */
  protected void initTooltips() {
    this.tooltips = new String[5];
    setToolTip(0, "TT_UDF_PARAMPAGE_BTNADD");
    setToolTip(1, "TT_UDF_PARAMPAGE_BTNCHANGE");
    setToolTip(2, "TT_UDF_PARAMPAGE_BTNREMOVE");
    setToolTip(3, "TT_UDF_PARAMPAGE_BTNMOVEUP");
    setToolTip(4, "TT_UDF_PARAMPAGE_BTNMOVEDOWN");
  }

  class ParamGUITableContentProvider
    implements IStructuredContentProvider
  {
    ParamGUITableContentProvider()
    {
    }

    /**
     * The input must be a Vector. Rows come back as an array in list order, so table row i is list
     * element i.
     */
    public Object[] getElements(Object viewer)
    {
      return ((Vector)viewer).toArray();
    }
    public void dispose()  {
    }
    public void inputChanged(Viewer v, Object oldInput, Object newInput) {
    }
  }

  static class ParamGUITableLabelProvider extends LabelProvider
    implements ITableLabelProvider
  {
    private final ParameterGUI parameterGUI;

    ParamGUITableLabelProvider(ParameterGUI gui)
    {
      this.parameterGUI = gui;
    }

    /**
     * Tests the same conditions in the same order as ParamGUITable's constructor, so cell text
     * lines up with the headings. A column the branch does not name, or a case no branch matches,
     * gets an empty string. The first matching branch wins: a UDF with language SQL in mode 7 gets
     * the two-column name and type layout, not the four MQ columns.
     */
    public String getColumnText(Object element, int columnIndex) {
      RoutineParameter parm = (RoutineParameter)element;

      String mode = parm.getModeText();
      String sqlName = parm.getSqlName();
      String javaName = parm.getJavaName();
      String wsdlName = parm.getWsdlName();
      String m_sqlName = parm.getSqlName();
      String sqlJType = parm.getDatatype().getJavaTypeName();
      String sqlSubtatype = parm.getDatatype().getSqlTypeName();
      String wsdlType = parm.getWsdlType();
      // MQ position and length become text by string concatenation, so 12 becomes "12".
      String mqstartPosition = "" + parm.getMqStartPosition();
      String mqlength = "" + parm.getMqLength();

      String text = "";
      // Mode 5 columns are mode, WSDL name, WSDL type, SQL name and SQL type, whatever the routine
      // kind.
      if (this.parameterGUI.mode == 5) {
        if (columnIndex == 0) {
          text = mode;
        }
        if (columnIndex == 1) {
          text = wsdlName;
        }
        if (columnIndex == 2) {
          text = wsdlType;
        }
        if (columnIndex == 3) {
          text = m_sqlName;
        }
        if (columnIndex == 4)
          text = sqlSubtatype;
      }
      else if ((this.parameterGUI.isSP) && (
        (this.parameterGUI.lang.equalsIgnoreCase("Java")) || (this.parameterGUI.lang.equalsIgnoreCase("COMPJAVA"))) && (this.parameterGUI.mode == 0))
      {
        if (columnIndex == 0) {
          text = mode;
        }
        if (columnIndex == 1) {
          text = sqlName;
        }
        if (columnIndex == 2) {
          text = sqlJType;
        }
        if (columnIndex == 3) {
          text = sqlSubtatype;
        }
      }
      else if ((this.parameterGUI.isSP) && 
        ((this.parameterGUI.lang.equalsIgnoreCase("Java")) || (this.parameterGUI.lang.equalsIgnoreCase("COMPJAVA"))) && 
        (this.parameterGUI.mode == 1))
      {
        if (columnIndex == 0) {
          text = mode;
        }
        if (columnIndex == 1) {
          text = javaName;
        }
        if (columnIndex == 2) {
          text = m_sqlName;
        }
        if (columnIndex == 3) {
          text = sqlJType;
        }
        if (columnIndex == 4)
          text = sqlSubtatype;
      }
      else if ((this.parameterGUI.isSP) && (this.parameterGUI.lang.equalsIgnoreCase("SQL"))) {
        if (columnIndex == 0) {
          text = mode;
        }
        if (columnIndex == 1) {
          text = sqlName;
        }
        if (columnIndex == 2) {
          text = sqlSubtatype;
        }
      }
      else if ((this.parameterGUI.isUDF) && (this.parameterGUI.lang.equalsIgnoreCase("Java")) && (this.parameterGUI.mode == 0))
      {
        if (columnIndex == 0) {
          text = sqlName;
        }
        if (columnIndex == 1) {
          text = sqlJType;
        }
        if (columnIndex == 2) {
          text = sqlSubtatype;
        }
      }
      else if ((this.parameterGUI.isUDF) && 
        (this.parameterGUI.lang.equalsIgnoreCase("Java")) && (this.parameterGUI.mode == 1))
      {
        if (columnIndex == 0) {
          text = javaName;
        }
        if (columnIndex == 1) {
          text = m_sqlName;
        }
        if (columnIndex == 2) {
          text = sqlJType;
        }
        if (columnIndex == 3)
          text = sqlSubtatype;
      }
      else if (((this.parameterGUI.isUDF) && (
        (this.parameterGUI.lang.equalsIgnoreCase("SQL")) || (this
        .parameterGUI.lang.equalsIgnoreCase("OLEDB")))) || 
        (this.parameterGUI.mode == 2) || (this.parameterGUI.mode == 3) || 
        (this.parameterGUI.mode == 6))
      {
        // Also writes typeCol on the panel each time a cell in this layout is drawn.
        this.parameterGUI.typeCol = 1;
        if (columnIndex == 0) {
          text = sqlName;
        }
        if (columnIndex == 1)
          text = sqlSubtatype;
      }
      else if (this.parameterGUI.mode == 7) {
        this.parameterGUI.typeCol = 1;
        if (columnIndex == 0) {
          text = sqlName;
        }
        if (columnIndex == 1) {
          text = sqlSubtatype;
        }
        if (columnIndex == 2) {
          text = mqstartPosition;
        }
        if (columnIndex == 3) {
          text = mqlength;
        }
      }

      return text;
    }

    /**
     * No images are shown in any column.
     */
    public Image getColumnImage(Object element, int columnIndex) {
      return null;
    }
  }

  /**
   * TableViewer that builds its own SWT table and sets typeCol, the headings and the column
   * weights from the panel's mode, kind and language. It then attaches the providers and binds the
   * shared list as input.
   */
  static class ParamGUITable extends TableViewer
  {
    public int MAX_COL_NUMBER;
    String[] headings;
    String[] headtips;
    String cWidths;
    Table table;
    TableColumn[] column;
    private final ParameterGUI parameterGUI;

    public ParamGUITable(ParameterGUI gui, Composite p)
    {
      // The viewer wraps a new table created inside the given composite.
      super(new Table(p, 68352));
      this.parameterGUI = gui;

      this.MAX_COL_NUMBER = 5;
      this.headings = null;
      this.headtips = null;
      this.cWidths = null;

      this.table = getTable();
      this.table.setLinesVisible(true);
      this.table.setHeaderVisible(true);

      GridData data = new GridData();
      data.widthHint = 1;
      data.heightHint = 1;

      data.horizontalAlignment = 4;
      data.verticalAlignment = 4;
      data.grabExcessHorizontalSpace = true;
      data.grabExcessVerticalSpace = true;
      this.table.setLayoutData(data);

      // Each branch sets typeCol to one less than its number of headings, because the loop below
      // makes typeCol + 1 columns and reads the headings by index. Example: a stored procedure in
      // SQL gives typeCol 2 and three headings.
      if (gui.mode == 5)
      {
        gui.typeCol = 4;
        this.headings = new String[] { CMResources.getString(456), 
          SUBuilderPlugin.getString("PARAMETER_WSDL_NAME"), 
          SUBuilderPlugin.getString("PARAMETER_WSDL_TYPE"), 
          SUBuilderPlugin.getString("PARAMETER_UDF_NAME"), 
          SUBuilderPlugin.getString("PARAMETER_UDF_TYPE") };
      }
      else if ((gui.isSP) && 
        ((gui.lang.equalsIgnoreCase("Java")) || (gui.lang.equalsIgnoreCase("COMPJAVA"))) && (gui.mode == 0))
      {
        gui.typeCol = 3;
        gui.edCols = 1;
        this.headings = new String[] { CMResources.getString(456), CMResources.getString(459), 
          CMResources.getString(460), CMResources.getString(461) };

        this.headtips = new String[] { CMResources.getString(462), CMResources.getString(465), 
          CMResources.getString(466), CMResources.getString(467) };

        this.cWidths = new String("= 2* 2* 2*");
      }
      else if ((gui.isSP) && 
        ((gui.lang.equalsIgnoreCase("Java")) || (gui.lang.equalsIgnoreCase("COMPJAVA"))) && (gui.mode == 1))
      {
        gui.typeCol = 4;
        gui.edCols = 2;
        this.headings = new String[] { CMResources.getString(456), CMResources.getString(457), 
          CMResources.getString(458), CMResources.getString(460), CMResources.getString(461) };

        this.headtips = new String[] { CMResources.getString(462), CMResources.getString(463), 
          CMResources.getString(464), CMResources.getString(466), CMResources.getString(467) };

        this.cWidths = new String("= 2* 2* 2* 2*");
      }
      else if ((gui.isSP) && (gui.lang.equalsIgnoreCase("SQL"))) {
        gui.typeCol = 2;
        gui.edCols = 1;
        this.headings = new String[] { CMResources.getString(456), CMResources.getString(459), 
          CMResources.getString(461) };

        this.headtips = new String[] { CMResources.getString(462), CMResources.getString(465), 
          CMResources.getString(467) };

        this.cWidths = new String("= * 2*");
      }
      else if ((gui.isUDF) && (gui.lang.equalsIgnoreCase("Java")) && (gui.mode == 0))
      {
        gui.typeCol = 2;
        gui.edCols = 0;
        this.headings = new String[] { CMResources.getString(459), CMResources.getString(460), 
          CMResources.getString(461) };

        this.headtips = new String[] { CMResources.getString(465), CMResources.getString(466), 
          CMResources.getString(467) };

        this.cWidths = new String("* * 2*");
      }
      else if ((gui.isUDF) && 
        (gui.lang.equalsIgnoreCase("Java")) && (gui.mode == 1))
      {
        gui.typeCol = 3;
        gui.edCols = 1;
        this.headings = new String[] { CMResources.getString(457), CMResources.getString(458), 
          CMResources.getString(460), CMResources.getString(461) };

        this.headtips = new String[] { CMResources.getString(463), CMResources.getString(464), 
          CMResources.getString(466), CMResources.getString(467) };

        this.cWidths = new String("* * 2*");
      }
      else if (((gui.isUDF) && (
        (gui.lang.equalsIgnoreCase("SQL")) || (gui.lang.equalsIgnoreCase("OLEDB")))) || 
        (gui.mode == 2) || (gui.mode == 3) || (gui.mode == 6)) {
        gui.typeCol = 1;
        gui.edCols = 0;
        this.headings = new String[] { CMResources.getString(459), CMResources.getString(461) };

        this.headtips = new String[] { CMResources.getString(465), CMResources.getString(461) };

        this.cWidths = new String("* 2*");
      } else if (gui.mode == 7) {
        gui.typeCol = 3;
        gui.edCols = 0;
        this.headings = new String[] { CMResources.getString(459), CMResources.getString(461), 
          SUBuilderPlugin.getString("PARAMETER_SOURCE_START"), 
          SUBuilderPlugin.getString("PARAMETER_SOURCE_LENGTH") };

        this.cWidths = new String("* * * *");
      }

      TableLayout layout = new TableLayout();
      // The first column gets weight 1 and the rest weight 3, except in mode 7, where all columns
      // get 3. Example: three columns weighted 1, 3, 3 give the first one 1/7 of the width.
      this.column = new TableColumn[gui.typeCol + 1];
      for (int i = 0; i < gui.typeCol + 1; i++) {
        if ((i == 0) && (gui.mode != 7))
          layout.addColumnData(new ColumnWeightData(1, true));
        else
          layout.addColumnData(new ColumnWeightData(3, true));
        this.column[i] = new TableColumn(this.table, 0);
        this.column[i].setText(this.headings[i]);
      }
      this.table.setLayout(layout);

      // Headings double as column property names. The providers are set before setInput, because
      // the viewer needs its content provider to turn the input into rows.
      setColumnProperties(this.headings);
      setLabelProvider(new ParameterGUI.ParamGUITableLabelProvider(gui));
      setContentProvider(gui.new ParamGUITableContentProvider());
      setInput(gui.vParameter);
    }

    public void init() {
    }

    public int getSelectedRow() {
      int i = 0;
      return i;
    }
  }
}
