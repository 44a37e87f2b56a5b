package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400ByteArray;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400File;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.BinaryFieldDescription;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ExtendedIllegalArgumentException;
import com.ibm.as400.access.ExtendedIllegalStateException;
import com.ibm.as400.access.FloatFieldDescription;
import com.ibm.as400.access.IllegalPathNameException;

import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * Coordinates information between the Java component and the model.
 * Use the ListManager bean to read, insert, update, and delete database
 * records provided by the RecordIOManager class.
 * <P>
 * Use this bean to display database record data in various container
 * components. Use the RecordIOManager to get a record data for display in the
 * container.
 * 
 * @see RecordIOManager
 */
public class ListManager
  implements ContainerManagement, java.beans.PropertyChangeListener, java.io.Serializable
{
  public static final String Copyright =
    "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

  private RecordIOManager recordIOManager = null;

  private Container displayContainer = null;

  private FieldMappings fieldMappings = null;

  private AS400 system = null;

  private Vector hooks = null;

  private Vector dfuComponentVector = null;

  private Vector recNumVector = null; // Vector of record numbers

  private int numOfComponents = 0;

  private boolean hasFileBeenOpened = false;

  private boolean hooksNotDone = true;

  private boolean fieldMappingChanged = false;

  private boolean createTableModel = false;

  private boolean createListModel = false;

  private boolean createComboBoxModel = false;

  private boolean joined = false;

  private boolean originalTableHasNoColumns = false;

  private boolean primaryDatabase = true;

  private boolean threadUsed = true;

  private boolean autoChangeDataAttributes = true;

  private int debugLevel = 1;

  private boolean oneRowOnly = false;

  private int numOfTableModels = 0;

  private int numOfListModels = 0;

  private int numOfComboBoxModels = 0;

  private Vector tableModels = null;

  private Vector listModels = null;

  private Vector comboBoxModels = null;
  
  private Object []currentTableRowData = null;

  private int nListComponents = 0;
  
  /**
   * The property change support object to use.
   */
  protected java.beans.PropertyChangeSupport propertyChange;

  private String tempFieldValue = null;

  private DefaultTableModel tempTableModel = null;

  private ListModel tempListModel = null;

  private ComboBoxModel tempComboBoxModel = null;

  private ArrayList tempSelectedColumnNames = null;

  private DFUComponent tempDfuComp = null;

  private DefaultListSelectionModel tempTableSelectionModel = null;

  private RecNumData tempRecNumData = null;

  private ModelData tempModelData = null;

  // Set by displayData and the read methods
  private DefaultTableModel resultSetTableModel = null;

  private boolean dataAttributesIsChanged = false;

  private int nRecNum = -1; // Current record number

  /**
   * An inner class for result set model data.
   */
  class ModelData
  {
    public static final String Copyright =
      "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

    private Object model = null;

    private Object component = null;

    private int firstSelectionIndex = -1;

    private int lastSelectionIndex = -1;

    /**
     * Constructor.
     */
    public ModelData(Object m)
    {
      model = m;
    }
  } // end inner class ModelData


  /**
   * An inner class for record numbers.
   */
  class RecNumData
  {
    public static final String Copyright =
      "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

    private Vector recNums = new Vector();

    private boolean changed = false;

  } // end inner class

  /**
   * An inner class for readAllRecords method.
   */
  class ListMgrReadAllThread
    extends Thread
  {
    public static final String Copyright =
      "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";


    private ListManager parentThread;

    private AS400File as400File;

    /**
     * Constructor.
     */
    public ListMgrReadAllThread(ListManager parent)
    {
      parentThread = parent;
    }

    public synchronized void run()
    {
      try
      {
        RecordIOManager rm = parentThread.getRecordIOManager();
        DefaultTableModel resultSetTableModel = rm.readAllRecords();
        // clearAllData and displayData lock the owning ListManager rather than this thread. Each
        // of them waits for any synchronized ListManager call that is running.
        clearAllData();
        if (resultSetTableModel.getRowCount() > 0)
        {
          parentThread.displayData(resultSetTableModel);
        }
      }
      catch (Throwable e)
      {
        parentThread.handleException(e);
      }
    }

  } // end inner class


  //--------------------------------------------------------

  /**
   * Constructs a Default ListManager. The system, file, library, and other
   * properties have null, blank, or default values.
   */

  public ListManager()
  {
    hooks = new Vector(1);
    dfuComponentVector = new Vector(1);
    recNumVector = new Vector(1);
    getFieldMappings();
    // The manager listens to its own property changes so that a new RecordIOManager receives the
    // current debug level and thread setting.
    addPropertyChangeListener(this);
  }

  //----------------------------------------------------------------

  /**
   * Adds field mappings for JavaBeans components with the
   * specified database field names. If a GUI component 
   * has a corresponding database field, the database field and the GUI
   * component are mapped.
   * 
   * @see FieldMappings
   * @param componentBeanName The names of the JavaBeans component.
   * @param dataFieldName The corresponding database field name list.
   * @return true if mapping is added; false otherwise.
   */
  public boolean addFieldMapping(
    String[] componentBeanName,
    String[] dataFieldName)
  {
    try
    {
      if (componentBeanName != null && dataFieldName != null)
      {
        // Pairs are taken up to the shorter array. Extra names in the longer array are ignored,
        // and rejected pairs do not change the return value.
        int size =
          componentBeanName.length <= dataFieldName.length
            ? componentBeanName.length
            : dataFieldName.length;

        for (int i = 0; i < size; i++)
        {
          addFieldMapping(componentBeanName[i], dataFieldName[i]);
        }
      }
      else
      {
        return false;
      }
    }
    catch (Throwable e)
    {
      handleException(e);
      return false;
    }
    return true;
  }


  /**
   * Adds a field mapping for a JavaBeans component with a
   * specified database field name. If a GUI component has a corresponding
   * database field, the database field and the GUI component are mapped.
   * 
   * @see FieldMappings
   * @param componentBeanName The name of the JavaBeans component.
   * @param dataFieldName The corresponding database field name.
   * @return true if mapping is added; false otherwise.
   */

  public boolean addFieldMapping(String componentBeanName, String dataFieldName)
  {
    try
    {
      if (componentBeanName == null || componentBeanName.equals(""))
        return false;
      if (dataFieldName == null || dataFieldName.equals(""))
        return false;
      // Data field names are stored in upper case. removeFieldMapping matches on the same form.
      AFieldMapping map =
        new AFieldMapping(componentBeanName, dataFieldName.toUpperCase());
      getFieldMappings().getAllFieldMappings().addElement(map);
      fieldMappingChanged = true;
    }

    catch (Throwable e)
    {
      handleException(e);
      return false;
    }
    return true;
  }


  /**
   * Adds the first selected row of each list component as a new record.
   * @return true if successful; false otherwise.
   * @see ListManager#addRecord addRecord
   */
  public synchronized boolean addFirstSelectedRecord()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException,
      InvalidFieldDataException
  {
    // Initialize
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      tempTableModel = null;
      int[] selectedRows = null;
      done = true;

      Vector fieldDataVector = null;
      for (int i = 0; i < dfuComponentVector.size(); i++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(i);

        if (tempDfuComp.component instanceof JTable)
        {
          selectedRows = ((JTable) tempDfuComp.component).getSelectedRows();
          // Each list component adds the record built from its first selected row. With no
          // selection, indexing the empty array throws, and the exception is only reported.
          fieldDataVector = createFieldDataVector(selectedRows[0]);
          done &= rm.addRecord(fieldDataVector);
        }
        else if (tempDfuComp.component instanceof JList)
        {
          selectedRows = ((JList) tempDfuComp.component).getSelectedIndices();
          fieldDataVector = createFieldDataVector(selectedRows[0]);
          done &= rm.addRecord(fieldDataVector);
        }
        else if (tempDfuComp.component instanceof JComboBox)
        {
          selectedRows = new int[1];
          selectedRows[0] = ((JComboBox) tempDfuComp.component).getSelectedIndex();
          fieldDataVector = createFieldDataVector(selectedRows[0]);
          done &= rm.addRecord(fieldDataVector);
        }
      } // for loop

    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (InvalidFieldDataException ex5)
    {
      handleException(ex5);
      throw ex5;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Adds a PropertyChangeListener to this object. When a bound property is
   * changed, its listeners are notified of the change. PropertyChangeListeners
   * must implement the PropertyChangeListener interface.
   * 
   * @see java.beans.PropertyChangeEvent
   * @param listener The PropertyChangeListener to add.
   */

  public synchronized void addPropertyChangeListener(
    java.beans.PropertyChangeListener listener)
  {
    getPropertyChange().addPropertyChangeListener(listener);
  }

  /**
   * Adds a record to the file using the values displayed in the given row.
   * @param row The requested row.
   * @return true if successful; false otherwise.
   * 
   * @see ListManager#addFirstSelectedRecord addFirstSelectedRecord
   */
  public synchronized boolean addRecord(int row)
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException,
      InvalidFieldDataException
  {
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      Vector fieldDataVector = createFieldDataVector(row);
      done = rm.addRecord(fieldDataVector);
      nRecNum = rm.getRecNum();
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (InvalidFieldDataException ex5)
    {
      handleException(ex5);
      throw ex5;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  private void assignDatabaseField()
  {
    Vector dbfv = null; // DatabaseFieldVector
    RecordIOManager rm = getRecordIOManager();
    String tempLibrary = rm.getLibrary();
    String tempFileName = rm.getFileName();

    DatabaseField dbField = null;
    boolean tempFound = false;
    
    try
    { 
      if (fieldMappingChanged)
      {
        for (int i = 0; i < dfuComponentVector.size(); i++)
        {
          tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(i);

        } // for loop
        
        FieldMappings fmap = getFieldMappings(); // FieldMapping
        int fmapSize = fmap.getAllFieldMappings().size();
        AFieldMapping map = null; // FieldMapping

        for (int i = 0; i < fmapSize; i++)
        {
          map = (AFieldMapping) fmap.getAllFieldMappings().elementAt(i);
          tempFound = false;

          for (int j = 0; j < dfuComponentVector.size(); j++)
          {
            tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(j);
            // Only the first component whose bean name matches the mapping is updated. An entry
            // for the current library and file with a different field name is replaced by the
            // mapped field. An entry with the same name is kept unchanged.
            if (tempDfuComp.beanName.equals(map.getComponentBeanName()))
            {
              tempFound = false;
              dbfv = tempDfuComp.getDatabaseFieldVector();

              for (int k = 0; k < dbfv.size(); k++)
              {
                dbField = (DatabaseField) dbfv.elementAt(k);
                if (dbField.library.equals(tempLibrary)
                  && dbField.fileName.equals(tempFileName))
                {
                  if (dbField.fieldName.equals(map.getDataFieldName()))
                  {
                    tempFound = true;
                    break;
                  }
                  else
                  {
                    dbfv.removeElementAt(k);
                    break;
                  }
                }
              }
              if (!tempFound)
              {
                dbField = new DatabaseField();
                dbField.library = tempLibrary;
                dbField.fileName = tempFileName;
                dbField.fieldName = map.getDataFieldName();
                dbfv.addElement(dbField);

                // If the field is joined, set joinedField true.
                if (dbfv.size() > 1)
                {
                  tempDfuComp.joinedField = true;
                  break;
                }
                else
                {
                  tempDfuComp.joinedField = false;
                  break;
                }
              }
              break;
            }
          } // for loop
        } // for loop
      } // if fieldMappingChanged

      if (getDebugLevel() >= 2)
      {
        System.err.println("ListManager: assignDatabaseField:");
        dumpDfuComponentVector();
      }
      // The RecordIOManager is given the mapped components even when no mapping changed since the
      // last call.
      rm.mapDataFieldNames(dfuComponentVector);

    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Cancels the asynchronous reading of all records.
   */
  public void cancelReadAllRecords()
  {
    try
    {
      getRecordIOManager().cancelReadAllRecords();
      if (debugLevel >= 2)
        System.err.println("ListManager: cancelReadAllRecords");
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Checks the Table component. If the Table component has no column,
   * creates the column using the selected column in the file.
   */
  protected void checkTableComponent()
  {
    // Initialize
    Object comp = null;
    DFUComponent tableColDfuComp = null;

    RecordIOManager rm = getRecordIOManager();

    try
    {
      tempSelectedColumnNames = rm.getSelectedColumnNames();
      for (int i = 0; i < dfuComponentVector.size(); i++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(i);
        comp = tempDfuComp.component;
        if (comp instanceof JTable)
        {
          // Columns are generated from the selected file columns only when the designer left the
          // table with no columns.
          if (((JTable) comp).getColumnCount() <= 0)
          {
            setOriginalTableHasNoColumns(true);
          }
          else
          {
            setOriginalTableHasNoColumns(false);
          }

          if (originalTableHasNoColumns)
          {
            tempTableModel = (DefaultTableModel) ((JTable) comp).getModel();
            for (int j = 0; j < tempSelectedColumnNames.size(); j++)
            {
              tableColDfuComp = new DFUComponent();
              tableColDfuComp.setBeanName(
                (String) tempSelectedColumnNames.get(j));
              TableColumn tblColumn = null;
              if (comp instanceof JFormattedTable)
              {
                ((JFormattedTable) comp).setAutoCreateColumnsFromModel(false);
                tblColumn = new JFormattedTableColumn(j);
              }
              else
              {
                tblColumn = new TableColumn();
              }

              tblColumn.setHeaderValue((String) tempSelectedColumnNames.get(j));
              ((JTable) comp).addColumn(tblColumn);
              tableColDfuComp.setComponent(tblColumn);
              tableColDfuComp.setJtableColumnIndex(j);
              tableColDfuComp.setJtableColumnClass(
                ((JTable) comp).getColumnClass(j));
              tableColDfuComp.setDataModelIndex(tempDfuComp.dataModelIndex);
              // A single unjoined primary file uses bare field names as column names. Otherwise
              // columns get the "LIBRARY.FILE." prefix so fields from different files stay apart.
              // displayRowData matches on the same rule.
              if (primaryDatabase && hooks.size() <= 0)
              {
                tempTableModel.addColumn(tableColDfuComp.beanName);
              }
              else
              {
                tempTableModel.addColumn(
                  rm.getLibrary()
                    + "."
                    + rm.getFileName()
                    + "."
                    + tableColDfuComp.beanName);
              }
              dfuComponentVector.addElement(tableColDfuComp);

            }
          } // if originalTableHasNoColumns
        }
      } // for loop

      assignDatabaseField();

      JointList hk = null; // JointList instance
      ListManager lm; // ListManager instance

      // Joined managers check their own tables after this one. They inherit whether the original
      // table was empty, so they use the same column-naming rule.
      for (int i = 0; i < hooks.size(); i++)
      {
        hk = (JointList) hooks.elementAt(i);
        lm = hk.hookedList;
        lm.setOriginalTableHasNoColumns(originalTableHasNoColumns);
        lm.checkTableComponent();
      }

    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Clears all data currently in the containers.
   */
  public synchronized void clearAllData()
  {
    try
    {
      if (tableModels != null)
      {
        for (int i = 0; i < tableModels.size(); i++)
        {
          tempModelData = (ModelData) tableModels.elementAt(i);
          tempModelData.firstSelectionIndex = -1;
          tempModelData.lastSelectionIndex = -1;
          tempTableModel = (DefaultTableModel) tempModelData.model;
          // Each table keeps its model and listeners, and only its rows are dropped. The stored
          // selection range is reset so the next selection change writes back no stale rows.
          tempTableModel.setNumRows(0);
          ((JTable) tempModelData.component).repaint();
        }
      }

      if (listModels != null)
      {
        for (int i = 0; i < listModels.size(); i++)
        {
          tempListModel = (DefaultListModel) listModels.elementAt(i);
          ((DefaultListModel) tempListModel).clear();
        }
      }

      if (comboBoxModels != null)
      {
        for (int i = 0; i < comboBoxModels.size(); i++)
        {
          tempComboBoxModel =
            (DefaultComboBoxModel) comboBoxModels.elementAt(i);
          // Empty combo models are skipped.
          if (((DefaultComboBoxModel) tempComboBoxModel).getSize() > 0)
            ((DefaultComboBoxModel) tempComboBoxModel).removeAllElements();
        }
      }
      getDisplayContainer().repaint();
    } // try
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Closes the file.
   * 
   * @see ListManager#openFile
   */
  public synchronized void closeFile()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    try
    {
      RecordIOManager rm = getRecordIOManager();
      rm.closeFile();
      hasFileBeenOpened = false;
      clearAllData();
    }

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Commits changes to the file associated with this bean.
   */
  public synchronized void commit()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    try
    {
      getRecordIOManager().commit();
    }
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Gets the copyright.
   * 
   * @return The copyright.
   */
  public static String Copyright()
  {
    return "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved.";
  }

  private void createComboBoxModel()
  {
    try
    {
      comboBoxModels = new Vector(this.numOfComboBoxModels);
      tempComboBoxModel = null;
      for (int j = 0; j < dfuComponentVector.size(); j++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(j);

        if (tempDfuComp.component instanceof JComboBox)
        {
          tempComboBoxModel = new DefaultComboBoxModel();
          ((JComboBox) tempDfuComp.component).setModel(tempComboBoxModel);
          comboBoxModels.addElement(tempComboBoxModel);
        }
      } // for loop
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  private Vector createFieldDataVector(int row)
  {
    Vector fieldDataVector = new Vector(1);
    try
    {
      Object tempObj = null;
      FieldData fldData = null;
      DatabaseField dbField = null;

      for (int i = 0; i < dfuComponentVector.size(); i++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(i);
        if (tempDfuComp.databaseFieldVector != null)
        {
          for (int j = 0; j < tempDfuComp.databaseFieldVector.size(); j++)
          {
            dbField = (DatabaseField) tempDfuComp.databaseFieldVector.elementAt(j);
            fldData = new FieldData();
            fldData.library = dbField.library;
            fldData.fileName = dbField.fileName;
            fldData.fieldName = dbField.fieldName;

            if (tempDfuComp.component instanceof TableColumn)
            {
              // A column entry reads its table's model by its data model index. Lists and combo
              // boxes read element row of their own model.
              tempModelData =
                (ModelData) tableModels.elementAt(tempDfuComp.dataModelIndex);
              tempTableModel = (DefaultTableModel) tempModelData.model;
              tempObj = tempTableModel.getValueAt(
                row,
                tempDfuComp.jtableColumnIndex);
              // An empty cell is sent as an empty string, never as null.
              if (tempObj == null)
                fldData.data = new String("");
              else
                fldData.data = tempObj.toString();
            }

            else if (tempDfuComp.component instanceof JList)
            {
              tempModelData =
                (ModelData) listModels.elementAt(tempDfuComp.dataModelIndex);
              tempListModel = (DefaultListModel) tempModelData.model;
              fldData.data = tempListModel.getElementAt(row).toString();
            }

            else if (tempDfuComp.component instanceof JComboBox)
            {
              tempModelData =
                (ModelData) comboBoxModels.elementAt(
                  tempDfuComp.dataModelIndex);
              tempComboBoxModel =
                (DefaultComboBoxModel) tempModelData.model;
              fldData.data =
                tempComboBoxModel.getElementAt(row).toString();
            }

            fieldDataVector.addElement(fldData);
          }
        }
      } // for loop

    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return fieldDataVector;
  }

  private void createListModel()
  {
    try
    {
      listModels = new Vector(this.numOfListModels);
      tempListModel = null;
      for (int j = 0; j < dfuComponentVector.size(); j++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(j);

        if (tempDfuComp.component instanceof JList)
        {
          tempListModel = new DefaultListModel();
          ((JList) tempDfuComp.component).setModel(tempListModel);
          listModels.addElement(tempListModel);
        }
      } // for loop
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  private void createTableModel()
  {
    try
    {
      tableModels = new Vector(this.numOfTableModels);
      tempTableModel = null;
      for (int j = 0; j < dfuComponentVector.size(); j++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(j);

        if (tempDfuComp.component instanceof JTable)
        {
          tempTableModel =
            (DefaultTableModel) ((JTable) tempDfuComp
              .component).getModel();
          tempTableModel.addTableModelListener(
            new TableModelListener()
            {
              public void tableChanged(TableModelEvent tmevt)
              {
                boolean newFlag = false;
                boolean changed = false;
                // tempTableModel is a shared field that later code overwrites. This comparison
                // matches only while it still refers to this listener's model.
                if (tmevt.getSource() == tempTableModel)
                {
                  switch (tmevt.getType())
                  {
                    case TableModelEvent.INSERT :
                      break;

                    case TableModelEvent.UPDATE :
                      // An edit in rows firstRow..lastRow is written to the file at once. The
                      // update listener also reports header changes as row -1, and those stop the
                      // loop.
                      for (int k = tmevt.getFirstRow(); k <= tmevt.getLastRow(); k++)
                      {
                        if (k < 0)
                          break;
                        tempRecNumData =
                          (RecNumData) recNumVector.elementAt(k);
                        tempRecNumData.changed = true;
                        try
                        {
                          if (tempRecNumData.changed)
                          {
                            // Record numbers of -1 mark a row or joined file that has no record
                            // yet. If all entries are known, the row is updated. If all are -1,
                            // the row is added and the new record number replaces each -1. A mix
                            // of known and -1 entries does neither, and the row stays marked as
                            // changed.
                            int[] recordNumbers = giveCurrentRecNums(k);
                            newFlag = true;
                            changed = true;
                            for (int n = 0; n < recordNumbers.length; n++)
                            {
                              if (recordNumbers[n] == -1)
                                changed = false;
                              if (recordNumbers[n] != -1)
                                newFlag = false;
                            }
                            if (changed)
                            {
                              updateRecord(k);
                              tempRecNumData.changed = false;
                            }
                            if (newFlag)
                            {
                              addRecord(k);
                              tempRecNumData.changed = false;
                              // addRecord may run listeners that replace tempRecNumData. The entry
                              // is therefore fetched again before the new record number is stored.
                              tempRecNumData = (RecNumData) recNumVector.elementAt(k);
                              for (int n = 0; n < recordNumbers.length; n++)
                              {
                                if (recordNumbers[n] == -1)
                                  tempRecNumData.recNums.set(n, new Integer(nRecNum));
                              }
                            }
                          }
                        }
                        catch (Throwable e)
                        {
                          handleException(
                            "createTableModel.ListSelectionListener.valueChanged: ",
                            e);
                        }
                      } //end for loop
                      break;

                    case TableModelEvent.DELETE :
                      // Entries are removed from the highest index down, so earlier removals do
                      // not shift the indexes still to be removed. The bounds test skips rows that
                      // were never recorded.
                      for (int k = tmevt.getLastRow();
                        k >= tmevt.getFirstRow() && k >= 0 && k < recNumVector.size();
                        k--)
                      {
                        recNumVector.removeElementAt(k);
                      }
                      break;
                  } // switch
                } // if
              }
            });
		  
          tempModelData = new ModelData(tempTableModel);
          tempModelData.component = tempDfuComp.component;
          tableModels.addElement(tempModelData);
          tempTableSelectionModel =
            (DefaultListSelectionModel) ((JTable) tempDfuComp
              .component).getSelectionModel();
          tempTableSelectionModel.addListSelectionListener(
            new ListSelectionListener()
            {
              public void valueChanged(ListSelectionEvent lsevt)
              {
                boolean newFlag = false;
                boolean changed = false;
                // With an open type of 0, selection changes write nothing back to the file.
                if (getRecordIOManager().getOpenType() == 0)
                  return;

                try
                {
                  if (lsevt.getSource() == tempTableSelectionModel)
                  {
                    // Rows of the previous selection that were edited but not yet saved are
                    // written when the selection moves. The current selection is then remembered
                    // for the next change.
                    if (tempModelData.firstSelectionIndex >= 0
                      && tempModelData.lastSelectionIndex >= 0
                      && recNumVector != null)
                    {
                      for (int k = tempModelData.firstSelectionIndex;
                        k <= tempModelData.lastSelectionIndex && k < recNumVector.size();
                        k++)
                      {
                        tempRecNumData =
                          (RecNumData) recNumVector.elementAt(k);
                        if (tempRecNumData.changed)
                        {
                          int[] recordNumbers = giveCurrentRecNums(k);
                          newFlag = true;
                          changed = true;
                          for (int n = 0; n < recordNumbers.length; n++)
                          {
                            if (recordNumbers[n] == -1)
                              changed = false;
                            if (recordNumbers[n] != -1)
                              newFlag = false;
                          }
                          if (changed)
                          {
                            updateRecord(k);
                            tempRecNumData.changed = false;
                          }
                          if (newFlag)
                          {
                            addRecord(k);
                            tempRecNumData.changed = false;
                          }
                        }
                      }
                    }
                    tempModelData.firstSelectionIndex =
                      lsevt.getFirstIndex();
                    tempModelData.lastSelectionIndex = lsevt.getLastIndex();
                  }
                }
                catch (Throwable e)
                {
                  handleException(
                    "createTableModel.ListSelectionListener.valueChanged: ",
                    e);
                }
              }
            });
        }
        else if (tempDfuComp.component instanceof TableColumn)
        {

          // A column component follows its table in dfuComponentVector, so tempTableModel still
          // refers to the table model created in the branch above. The column's model index is the
          // position of the column just appended.
          tempTableModel.addColumn(tempDfuComp.beanName);
          ((TableColumn) tempDfuComp.component).setModelIndex(
            tempTableModel.getColumnCount() - 1);
        }
      } // for loop
      // The row buffer is sized to the table model's columns after all columns have been added.
      if (currentTableRowData == null)
      {
        currentTableRowData = new Object[tempTableModel.getColumnCount()];
      }
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Deletes the record displayed in the given row.
   * Returns false without deleting if more than one list component is displayed.
   * @param row The index of the row to delete.
   * @return true if deleted; false otherwise.
   * @see ListManager#deleteSelectedRecords deleteSelectedRecords
   */
  public synchronized boolean deleteRecord(int row)
    throws
      RecordNotFoundException,
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    // A row index refers to a single list. When several list components are displayed the index
    // cannot identify one record, so nothing is deleted.
    if(this.nListComponents > 1)
    	return false;
    
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      for (int i = 0; i < dfuComponentVector.size(); i++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(i);

        if (tempDfuComp.component instanceof JTable || 
        	tempDfuComp.component instanceof JList ||
        	tempDfuComp.component instanceof JComboBox)
        {
          try
          {
            // The record numbers of every joined file in the row are passed, so the joined records
            // are deleted together.
            done = getRecordIOManager().deleteRecord(giveCurrentRecNums(row));
          }
          catch (RecordNotFoundException ex5)
          {
            handleException(ex5);
            // A record that is already gone from the file is still removed from the display.
            done = true; // Delete from model 
          }
          if (done)
          {
            if (tempDfuComp.component instanceof JTable)
            {
              // The model is taken by the position of the component in dfuComponentVector, not by
              // its data model index.
              tempModelData = (ModelData) tableModels.elementAt(i);
              tempTableModel = (DefaultTableModel) tempModelData.model;
              tempTableModel.removeRow(row);
              // oneRowOnly becomes true when a single row remains. It is not reset here when more
              // rows remain.
              if (tempTableModel.getRowCount() == 1)
              {
                oneRowOnly = true;
              }
            }

            else if (tempDfuComp.component instanceof JList)
            {
              tempListModel = (DefaultListModel) listModels.elementAt(i);
              ((DefaultListModel) tempListModel).remove(row);
              recNumVector.removeElementAt(row);
              if (((DefaultListModel) tempListModel).size() == 1)
              {
                oneRowOnly = true;
              }
            }

            else if (tempDfuComp.component instanceof JComboBox)
            {
              ((JComboBox) tempDfuComp.component).removeItemAt(row);
              recNumVector.removeElementAt(row);
              if (((JComboBox) tempDfuComp.component).getItemCount() == 1)
              {
                oneRowOnly = true;
              }
            }
          }
        }
      } // for loop
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Deletes the selected records of the first JTable, JList or JComboBox.
   * Returns false without deleting if more than one list component is displayed.
   * @return true if all record were deleted; false otherwise.
   * @see ListManager#deleteRecord deleteRecord
   */
  public synchronized boolean deleteSelectedRecords()
    throws
      RecordNotFoundException,
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    if(this.nListComponents > 1)
    	return false;

    boolean done = false;

    try
    {
      tempTableModel = null;
      int[] selectedRows = null;
      done = true;

      for (int i = 0; i < dfuComponentVector.size(); i++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(i);
        if (tempDfuComp.component instanceof JTable)
        {
          selectedRows = ((JTable) tempDfuComp.component).getSelectedRows();
          // Rows are deleted from the highest index down, so each deletion leaves the indexes
          // still to be deleted unchanged.
          for (int j = selectedRows.length - 1; j >= 0; j--)
          {
            done &= deleteRecord(selectedRows[j]);
          }
          // Only the first list component found is used.
          return done;
        }

        else if (tempDfuComp.component instanceof JList)
        {
          selectedRows = ((JList) tempDfuComp.component).getSelectedIndices();
          for (int j = selectedRows.length - 1; j >= 0; j--)
          {
            done &= deleteRecord(selectedRows[j]);
          }
          return done;
        }

        else if (tempDfuComp.component instanceof JComboBox)
        {
          selectedRows = new int[1];
          selectedRows[0] =
            ((JComboBox) tempDfuComp.component).getSelectedIndex();
          done &= deleteRecord(selectedRows[0]);
          return done;
        }
      } // for loop
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (RecordNotFoundException ex5)
    {
      handleException(ex5);
      throw ex5;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Displays multiple rows of record data.
   * @param resultSetModel The resultSetTableModel includes the current set of records returned from the 
   * read or readEqual methods.
   * @see ListManager#displayRowData displayRowData
   */
  public synchronized void displayData(DefaultTableModel resultSetModel)
  {
    try
    {
      setResultSetTableModel(resultSetModel);

      if (resultSetModel == null)
        return;

      // oneRowOnly records whether this result set had exactly one row.
      if (resultSetModel.getRowCount() == 1)
      {
        oneRowOnly = true;
      }
      else
      {
        oneRowOnly = false;
      }

      for (int m = 0; m < resultSetModel.getRowCount(); m++)
      {
        displayRowData(resultSetModel, m);
      }
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Displays single row of record data. This method is used by displayData method.
   * @param resultSetTableModel This is a reference to a resultSetModel
   * @param row The index of the row to display.
   * @see ListManager#displayData displayData
   */
  private void displayRowData(
    DefaultTableModel resultSetTableModel,
    int row)
  {
    // Initialize
    try
    {
      if (resultSetTableModel == null)
        return;
      DatabaseField dbField = null;
      Vector dbfv = null;
      tempFieldValue = null;
      tempTableModel = null;
      tempListModel = null;
      int columnCount = 0;

      RecordIOManager rm = getRecordIOManager();
      String tempFileName = rm.getFileName();
      String tempLibrary = rm.getLibrary();
      String extendedFileName = tempLibrary + "." + tempFileName;
      String extendedFieldName = "";
      String tempStr = null;
      int recordNumCol = -1;

      Object fieldObj = null;
      for (int j = 0; j < resultSetTableModel.getColumnCount(); j++)
      {
        // Result columns are named "LIBRARY.FILE.FIELD". The record number column uses the pseudo
        // field "_recordNumber". Rows without that column are skipped entirely, so no record
        // number entry and no display row is created.
        if (resultSetTableModel
          .getColumnName(j)
          .equals(extendedFileName + "._recordNumber"))
        {
          recordNumCol = j;
          break;
        }
      }
      if (recordNumCol < 0)
        return;

      // The primary manager creates one RecNumData per displayed row. A joined manager shares the
      // same recNumVector and appends its own record number to the last entry. The recNums of each
      // row therefore hold the primary record number first, followed by one entry per joined file,
      // in join order.
      if (primaryDatabase)
      {
        tempRecNumData = new RecNumData();
        tempRecNumData.recNums.addElement(
          new Integer(
            resultSetTableModel.getValueAt(row, recordNumCol).toString()));
        tempRecNumData.changed = false;
        recNumVector.addElement(tempRecNumData);
      }
      else
      {
        tempRecNumData = (RecNumData) recNumVector.lastElement();
        tempRecNumData.recNums.addElement(
          new Integer(
            resultSetTableModel.getValueAt(row, recordNumCol).toString()));
      }

      for (int j = 0; j < dfuComponentVector.size(); j++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(j);

        if (tempDfuComp.component instanceof JTable)
        {
          tempModelData =
            (ModelData) tableModels.elementAt(tempDfuComp.dataModelIndex);
          tempTableModel = (DefaultTableModel) tempModelData.model;
          columnCount = ((JTable) tempDfuComp.component).getColumnCount();
          if (primaryDatabase)
          {
            // A fresh array is created per row only by the primary manager. The array must not be
            // reused, because addRow keeps the array reference.
            currentTableRowData = new Object[columnCount];
          }
        }

        else
        {
          if (tempDfuComp.component instanceof JList)
          {
            tempListModel =
              (ListModel) listModels.elementAt(tempDfuComp.dataModelIndex);
          }

          if (tempDfuComp.databaseFieldVector != null)
          {
            dbfv = tempDfuComp.getDatabaseFieldVector();

            for (int i = 0; i < dbfv.size(); i++)
            {
              dbField = (DatabaseField) dbfv.elementAt(i);
              if (dbField.fieldName != null
                && dbField.library.equals(tempLibrary)
                && dbField.fileName.equals(tempFileName))
              {
            	try
            	{
                  tempFieldValue = "";
                  extendedFieldName =
                	extendedFileName + "." + dbField.fieldName;

                  for (int k = 0; k < resultSetTableModel.getColumnCount();
                	k++)
                  {
                	if (extendedFieldName.equals(resultSetTableModel.getColumnName(k)))
                	{
                	  fieldObj = resultSetTableModel.getValueAt(
                	      row,
                	      k);
                	  if (dbField.fieldDescription.getDataType()
                	    instanceof AS400ByteArray)
                	  {
                	    byte[] bb = (byte[]) fieldObj;
                	    tempFieldValue = "";
                	    for (int m = 0; m < bb.length; m++)
                	    {
                	      // Two hex digits per byte, treating the byte as unsigned
                	      String hex = Integer.toHexString(bb[m] & 0xFF);
                	      // Each byte is widened with a 0xFF mask, so a negative byte such as -1
                	      // becomes "ff", not "ffffffff". A one-digit result is padded with a
                	      // leading zero, so 0x0A becomes "0a" and every byte gives exactly two
                	      // characters. A 3-byte field therefore shows as a 6-character string.
                	      tempFieldValue = tempFieldValue 
                	       + (hex.length() < 2 ? "0" + hex : hex);
                	    }
                	    break;
                	  }
                	  tempStr = fieldObj.toString();
                	  // A value made up only of blanks is kept as a single space rather than
                	  // trimmed to empty. Any other value is trimmed at both ends.
                	  if(tempStr.length()>0 && tempStr.trim().length()==0)
                		tempStr =" ";
                	  else
                        tempStr =tempStr.trim();
                	  tempFieldValue = tempStr;
                	  break;
                	}
                  }
            	}
              	catch (ExtendedIllegalArgumentException e)
              	{
              		break;
              	}
            		
                if (autoChangeDataAttributes)
                {
                  if ((tempDfuComp.component instanceof JFormattedComponent)
                    && !dataAttributesIsChanged)
                  {
                    DataAttributes da =
                      (DataAttributes) ((JFormattedComponent) tempDfuComp
                        .component)
                        .getFieldModel()
                        .getDataAttributes();
                    AS400DataType dataType = null;
                    dataType =
                      (AS400DataType) dbField
                        .fieldDescription
                        .getDataType();
                    int type = da.getDataType();
                    int dataLength = da.getDataLength();
                    int decimalPlaces = da.getDecimalPlaces();
                    if ((dbField.fieldDescription)
                      instanceof BinaryFieldDescription)
                    {
                      type = 1;
                      decimalPlaces = 0;
                    }
                    else if (
                      (dbField.fieldDescription)
                        instanceof FloatFieldDescription)
                    {
                      type = 0;
                      dataLength = 20;
                    }
                    else if (dataType instanceof AS400PackedDecimal)
                    {
                      decimalPlaces =
                        ((AS400PackedDecimal) dataType)
                          .getNumberOfDecimalPositions();
                      dataLength =
                        ((AS400PackedDecimal) dataType).getNumberOfDigits();
                      type = 1;
                    }
                    else if (dataType instanceof AS400ZonedDecimal)
                    {
                      decimalPlaces =
                        ((AS400ZonedDecimal) dataType)
                          .getNumberOfDecimalPositions();
                      dataLength =
                        ((AS400ZonedDecimal) dataType).getNumberOfDigits();
                      type = 1;
                    }
                    else if (dataType instanceof AS400ByteArray)
                    {
                      // Displayed as hex text, two characters per byte
                      type = 0;
                      decimalPlaces = 0;
                      // Byte-array fields are displayed as hex text, two characters per byte. The
                      // display length is therefore twice the byte length; a 10-byte field needs
                      // 20 characters.
                      dataLength = dataType.getByteLength() * 2;
                    }
                    else
                    {
                      type = 0;
                      dataLength = dataType.getByteLength();
                      decimalPlaces = 0;
                    }

                    String s =
                      "ListManager.displayData: " + dbField.fieldName;
                    int daDataType = da.getDataType();
                    int daDecimalPlaces = da.getDecimalPlaces();
                    int daDataLength = da.getDataLength();
                    boolean changeFM = false;
                    FieldModel compFM = null;
                    FieldModel newFM = null;
                    DataAttributes newDA = null;

                    // A mismatch does not change the component's current attributes in place. A
                    // new field model is built with a copy of the attributes plus the old
                    // formatter, validator and keystroke verifier. The setters below then act on
                    // that copy, and the copy is installed only at the end.
                    if (daDataType != type
                      || daDecimalPlaces != decimalPlaces
                      || daDataLength != dataLength)
                    {
                      compFM =
                        ((JFormattedComponent) tempDfuComp.component)
                          .getFieldModel();
                      newFM = new AS400FieldModel();
                      newDA =
                        new DataAttributes(
                          da.getAutoAdvance(),
                          da.getDataType(),
                          da.getDataLength(),
                          da.getDecimalPlaces(),
                          da.getDecimalSymbol(),
                          da.getReverseImageColor(),
                          da.getErrorBeep());
                      newFM.setDataAttributes(newDA);
                      newFM.setFormatter(compFM.getFormatter());
                      newFM.setValidator(compFM.getValidator());
                      newFM.setKeystrokeVerifier(compFM.getKeystrokeVerifier());
                      da = newDA;
                      changeFM = true;
                    }

                    if (daDataType != type)
                    {
                      da.setDataType(type);
                      if (getDebugLevel() >= 2)
                        System.err.println(
                          s + " data type is changed to " + type);
                    }
                    // When both the length and the decimal places change, the order of the two
                    // setters depends on whether decimals grow. If decimals grow, the length is
                    // set first, so the larger decimal count always fits inside it. If decimals
                    // shrink, the decimals are reduced before the length is cut. Example: moving
                    // from 5,2 to 9,4 sets length 9 and then decimals 4. Moving from 9,4 to 5,0
                    // sets decimals 0 and then length 5.
                    if (daDecimalPlaces != decimalPlaces
                      && daDataLength != dataLength)
                    {
                      if (daDecimalPlaces < decimalPlaces)
                      {
                        da.setDataLength(dataLength);
                        if (getDebugLevel() >= 2)
                          System.err.println(
                            s + " data length is changed to " + dataLength);
                        da.setDecimalPlaces(decimalPlaces);
                        if (getDebugLevel() >= 2)
                          System.err.println(
                            s
                              + " decimal places is changed to "
                              + decimalPlaces);
                      }
                      else
                      {
                        da.setDecimalPlaces(decimalPlaces);
                        if (getDebugLevel() >= 2)
                          System.err.println(
                            s
                              + " decimal places is changed to "
                              + decimalPlaces);
                        da.setDataLength(dataLength);
                        if (getDebugLevel() >= 2)
                          System.err.println(
                            s + " data length is changed to " + dataLength);
                      }
                    }
                    else
                    {
                      if (daDecimalPlaces != decimalPlaces)
                      {
                        da.setDecimalPlaces(decimalPlaces);
                        if (getDebugLevel() >= 2)
                          System.err.println(
                            s
                              + " decimal places is changed to "
                              + decimalPlaces);
                      }
                      if (daDataLength != dataLength)
                      {
                        da.setDataLength(dataLength);
                        if (getDebugLevel() >= 2)
                          System.err.println(
                            s + " data length is changed to " + dataLength);
                      }
                    }

                    if (changeFM)
                    {
                      ((JFormattedComponent) tempDfuComp.component).setFieldModel(
                        newFM);
                    }
                  }
                }

                // Each non-table component shows a single database field. After the first matching
                // field is displayed, the field loop is left.
                if (tempDfuComp.component instanceof JComboBox)
                {
                  ((JComboBox) tempDfuComp.component).addItem(tempFieldValue);
                  ((JComboBox) tempDfuComp.component).setSelectedIndex(0);
                  ((JComboBox) tempDfuComp.component).repaint();
                  break;
                }
                else if (tempDfuComp.component instanceof JList)
                {
                  ((DefaultListModel) tempListModel).addElement(tempFieldValue);
                  break;
                }

                else if (tempDfuComp.component instanceof TableColumn)
                {
                  for (int k = 0; k < columnCount; k++)
                  {
                    // Column names carry the "LIBRARY.FILE." prefix only when checkTableComponent
                    // created the columns for a joined or secondary file. Otherwise the bare bean
                    // name is used. The test here has to match the naming rule used there.
                    if ((primaryDatabase && hooks.size() <= 0) || !originalTableHasNoColumns)
                    {
                      extendedFieldName = tempDfuComp.beanName;
                    }
                    else
                    {
                      extendedFieldName =
                        extendedFileName + "." + tempDfuComp.beanName;
                    }
                    if (extendedFieldName.equals(
                      tempTableModel.getColumnName(k)))
                    {
                      currentTableRowData[k] = tempFieldValue;
                      break;
                    }
                  }
                }
                break;
              }
            }
          }
        }
      } // for loop
      dataAttributesIsChanged = true;

      // Hooking lists
      JointList hk = null; // JointList instance
      ListManager lm; // ListManager instance

      for (int i = 0; i < hooks.size(); i++)
      {

        hk = (JointList) hooks.elementAt(i);
        lm = hk.hookedList;
        // Joined managers write their fields into the same row array before the primary adds it to
        // the table. The whole joined row therefore becomes a single table row.
        lm.setCurrentTableRowData(currentTableRowData);
        lm.displayRowData(resultSetTableModel, row);
      }

      // Only the primary manager adds the row and discards the array. Secondary managers leave the
      // array in place for the primary to finish.
      if (primaryDatabase && tempTableModel != null)
      {
        tempTableModel.addRow(currentTableRowData);
        currentTableRowData = null;
      }
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  private void doHookConnect()
  {
    try
    {
      // Joined managers receive this manager's component list, models and record number list by
      // reference. They are marked as secondary so they add to existing rows instead of creating
      // new ones. hooksNotDone stops repeated sharing until joinDataBase adds another join.
      if (hooksNotDone)
      {
        // Share this manager's components, models and record numbers with the joined managers
        JointList hk = null; // JointList instances
        ListManager lm; // ListManager instance
        hooksNotDone = false;
        for (int i = 0; i < hooks.size(); i++)
        {
          hk = (JointList) hooks.elementAt(i);
          lm = hk.hookedList;
          lm.setDfuComponentVector(this.dfuComponentVector);
          lm.setTableModels(this.tableModels);
          lm.setListModels(this.listModels);
          lm.setComboBoxModels(this.comboBoxModels);
          // A secondary manager appends its record numbers to the primary's rows and never adds
          // table rows itself.
          lm.setPrimaryDatabase(false);
          lm.setRecNumVector(this.recNumVector);
          lm.setDebugLevel(this.getDebugLevel());
          lm.setThreadUsed(this.getThreadUsed());
          lm.doHookConnect();
        }
        getRecordIOManager().doHookConnect();
      }
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  private void dumpDfuComponentVector()
  {
    Vector dbfv = null; // DatabaseFieldVector
    DatabaseField dbField = null;

    System.err.println(
      "ListManager: dumpDfuComponentVector: dfuComponentVector.size()="
        + dfuComponentVector.size());
    for (int j = 0; j < dfuComponentVector.size(); j++)
    {
      tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(j);
      System.err.println("beanName \t\t : " + tempDfuComp.beanName);
      System.err.println(
        "component        : " + tempDfuComp.component);
      System.err.println(
        "jtableColumnIndex: " + tempDfuComp.jtableColumnIndex);
      System.err.println(
        "dataModelIndex   : " + tempDfuComp.dataModelIndex);
      System.err.println(
        "joinedField\t\t : " + tempDfuComp.joinedField);
      if (tempDfuComp.databaseFieldVector != null)
      {
        dbfv = tempDfuComp.getDatabaseFieldVector();
        for (int i = 0; i < dbfv.size(); i++)
        {
          dbField = (DatabaseField) dbfv.elementAt(i);
          System.err.println(">DatabaseField " + i + ":");
          System.err.println("library          : " + dbField.library);
          System.err.println("fileName         : " + dbField.fileName);
          System.err.println("fieldName        : " + dbField.fieldName);
          System.err.println("isKey            : " + dbField.isKey);
          System.err.println("keyIndex         : " + dbField.keyIndex);
          System.err.println("");
        }
      }
      else
      {
        System.err.println("No field mappings");
      }
      System.err.println("------------------------------------");
    }
  }

  /**
   * Ends journaling of the physical file.
   * @return true if successful; false otherwise.
   * @see ListManager#startJournalPhysicalFile startJournalPhysicalFile
   */
  public synchronized boolean endJournalPhysicalFile()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException,
      ErrorCompletingRequestException,
      ExtendedIllegalStateException
  {
    // Initialize
    boolean done = false;
    try
    {
      done = getRecordIOManager().endJournalPhysicalFile();
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (ErrorCompletingRequestException ex5)
    {
      handleException(ex5);
      throw ex5;
    }
    catch (ExtendedIllegalStateException ex6)
    {
      handleException(ex6);
      throw ex6;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;

  }

  private void findParts(Container mainContainer)
  {
    String tempName = null;
    boolean hasChildComponents = true;
    tempDfuComp = null;

    try
    {
      numOfComponents = mainContainer.getComponentCount();
      // A container with no children that is a pane or window holds nothing to bind, so the search
      // stops there. Any other childless component is treated as a single part. A list, combo box
      // or table is handled as one part even though Swing gives it child components.
      if (numOfComponents == 0)
      {
        if (mainContainer instanceof java.awt.Panel
          || mainContainer instanceof javax.swing.JPanel
          || mainContainer instanceof javax.swing.JRootPane
          || mainContainer instanceof javax.swing.JLayeredPane
          || mainContainer instanceof javax.swing.JScrollPane
          || mainContainer instanceof javax.swing.JViewport
          || mainContainer instanceof javax.swing.JTabbedPane
          || mainContainer instanceof javax.swing.JSplitPane
          || mainContainer instanceof javax.swing.JDesktopPane
          || mainContainer instanceof javax.swing.JInternalFrame
          || mainContainer instanceof javax.swing.JWindow
          || mainContainer instanceof javax.swing.JDialog
          || mainContainer instanceof javax.swing.JApplet
          || mainContainer instanceof javax.swing.JFrame)
        {
          return;
        }
        numOfComponents = 1;
        hasChildComponents = false;
      }
      else
      {
        if (mainContainer instanceof javax.swing.JList
          || mainContainer instanceof javax.swing.JComboBox
          || mainContainer instanceof javax.swing.JTable)
        {
          numOfComponents = 1;
        hasChildComponents = false;
        }
      }
    }
    catch (Throwable e)
    {
      return;
    }

    if (dfuComponentVector == null)
    {
      dfuComponentVector =
        new Vector(numOfComponents);
    }

    Component[] panelComp = new Component[numOfComponents];
    int nPanelComp = 0;
    Component comp = null;

    tempSelectedColumnNames = getRecordIOManager().getSelectedColumnNames();
    // Tables, lists and combo boxes each get their own model index, counted per kind. Every table
    // column becomes its own entry, placed directly after its table. Nested panes and windows are
    // collected and searched after this level.
    for (int i = 0; i < numOfComponents; i++)
    {
      if (hasChildComponents)
      {
        comp = mainContainer.getComponent(i);
      }
      else
      {
        comp = mainContainer;
      }
      tempName = comp.getName();

      if (comp instanceof javax.swing.JTable)
      {
        nListComponents++;
        tempDfuComp = new DFUComponent();
        tempDfuComp.setBeanName(tempName);
        tempDfuComp.setComponent(comp);
        numOfTableModels++;
        tempDfuComp.setDataModelIndex(numOfTableModels - 1);
        dfuComponentVector.addElement(tempDfuComp);
        createTableModel = true;
        // Columns defined by the designer are bound by their identifier. An empty table gets one
        // column per selected file column.
        if (((JTable) comp).getColumnCount() > 0)
        {
          for (int k = 0; k < ((JTable) comp).getColumnCount(); k++)
          {
            tempDfuComp = new DFUComponent();
            tempDfuComp.setBeanName(
              (String) ((JTable) comp)
                .getColumnModel()
                .getColumn(k)
                .getIdentifier());
            tempDfuComp.setComponent(
              ((JTable) comp).getColumnModel().getColumn(k));
            tempDfuComp.setJtableColumnIndex(k);
            tempDfuComp.setJtableColumnClass(((JTable) comp).getColumnClass(k));
            tempDfuComp.setDataModelIndex(numOfTableModels - 1);
            dfuComponentVector.addElement(tempDfuComp);
          }
        }
        else if (tempSelectedColumnNames != null)
        {
          for (int j = 0; j < tempSelectedColumnNames.size(); j++)
          {
            tempDfuComp = new DFUComponent();
            tempDfuComp.setBeanName((String) tempSelectedColumnNames.get(j));
            TableColumn tblColumn = null;
            if (comp instanceof JFormattedTable)
            {
              ((JFormattedTable) comp).setAutoCreateColumnsFromModel(false);
              tblColumn = new JFormattedTableColumn();
            }
            else
            {
              tblColumn = new TableColumn();
            }
            tblColumn.setHeaderValue((String) tempSelectedColumnNames.get(j));
            ((JTable) comp).addColumn(tblColumn);
            tempDfuComp.setComponent(tblColumn);
            tempDfuComp.setJtableColumnIndex(j);
            tempDfuComp.setJtableColumnClass(((JTable) comp).getColumnClass(j));
            tempDfuComp.setDataModelIndex(numOfTableModels - 1);
            dfuComponentVector.addElement(tempDfuComp);
          }
        }
      }

      else if (comp instanceof javax.swing.JList)
      {
        nListComponents++;
        tempDfuComp = new DFUComponent();
        tempDfuComp.setBeanName(tempName);
        tempDfuComp.setComponent(comp);
        numOfListModels++;
        tempDfuComp.setDataModelIndex(numOfListModels - 1);
        dfuComponentVector.addElement(tempDfuComp);
        createListModel = true;
      }

      else if (comp instanceof javax.swing.JComboBox)
      {
        nListComponents++;
        tempDfuComp = new DFUComponent();
        tempDfuComp.setBeanName(tempName);
        tempDfuComp.setComponent(comp);
        numOfComboBoxModels++;
        tempDfuComp.setDataModelIndex(numOfComboBoxModels - 1);
        dfuComponentVector.addElement(tempDfuComp);
        createComboBoxModel = true;
      }

      if (comp instanceof java.awt.Panel
        || comp instanceof javax.swing.JPanel
        || comp instanceof javax.swing.JRootPane
        || comp instanceof javax.swing.JLayeredPane
        || comp instanceof javax.swing.JScrollPane
        || comp instanceof javax.swing.JViewport
        || comp instanceof javax.swing.JTabbedPane
        || comp instanceof javax.swing.JSplitPane
        || comp instanceof javax.swing.JDesktopPane
        || comp instanceof javax.swing.JInternalFrame
        || comp instanceof javax.swing.JWindow
        || comp instanceof javax.swing.JDialog
        || comp instanceof javax.swing.JApplet
        || comp instanceof javax.swing.JFrame)
      {
        // Nested containers are searched after this level has been scanned, so the components of
        // this level keep their order in dfuComponentVector.
        panelComp[nPanelComp++] = comp;
      }
    } // for loop

    /**
     * Now loop through the nested containers looking for more parts
     */
    for (int i = 0; i < nPanelComp; i++)
    {
      try
      {
          findParts((Container) panelComp[i]);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    } // for loop

  }

  /**
   * Reports a bound property update to any registered listeners. No event is
   * fired if old and new values are equal and non-null.
   * 
   * @param propertyName The programmatic name of the property that was changed. 
   * @param oldValue The old value of the property. 
   * @param newValue The new value of the property.
   */

  public void firePropertyChange(String propertyName, Object oldValue,
      Object newValue)
  {
    getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Returns the sort order of the key.
   * @return true if key is in ascending order; false otherwise.
   * @see ListManager#setAscendingOrder setAscendingOrder
   */
  public synchronized boolean getAscendingOrder()
  {
    return getRecordIOManager().getAscendingOrder();
  }

  /**
   * Returns the value of the autoChangeDataAttributes property. 
   * When the autoChangeDataAttributes property is true, the data attributes
   * of formatted components are adjusted to the database field length 
   * and decimal places. The default value is true. 
   * @see ListManager#setAutoChangeDataAttributes setAutoChangeDataAttributes
   */
  public boolean getAutoChangeDataAttributes()
  {
    return autoChangeDataAttributes;
  }

  private String getComponentValue(Object component)
  {
    // Initialize
    tempFieldValue = null;

    try
    {
      if (component instanceof JTextComponent)
      {
        tempFieldValue = ((JTextComponent) component).getText();
      }
      else if (component instanceof JLabel)
      {
        tempFieldValue = ((JLabel) component).getText();
      }
      else if (component instanceof AbstractButton)
      {
        tempFieldValue = ((AbstractButton) component).getText();
      }

      else if (component instanceof JComboBox)
      {
        // A combo box or list with no selection throws here. The exception is reported and null is
        // returned.
        tempFieldValue = ((JComboBox) component).getSelectedItem().toString();
      }

      else if (component instanceof JList)
      {
        tempFieldValue = ((JList) component).getSelectedValue().toString();
      }
      else if (component instanceof JToolTip)
      {
        tempFieldValue = ((JToolTip) component).getTipText();
      }
    } // try
    catch (Throwable e)
    {
      handleException(e);
    }
    return tempFieldValue;
  }

  /**
   * Returns the current value for a database field being displayed from a read type of operation.
   * @param libraryName Specifies library name.
   * @param fileName Specifies file name.
   * @param fieldName Specifies field name.
   * @param row The requested row.
   * @return The current value for a database field being displayed.
   */
  public String getDatabaseFieldValue(
    String libraryName,
    String fileName,
    String fieldName,
    int row)
  {
    if (libraryName != null
      && fileName != null
      && fieldName != null
      && resultSetTableModel != null)
    {
      String fieldValue = null;
      String colName =
        libraryName.toUpperCase()
          + "."
          + fileName.toUpperCase()
          + "."
          + fieldName.toUpperCase();
      int colCount = resultSetTableModel.getColumnCount();
      for (int i = 0; i < colCount; i++)
      {
        if (resultSetTableModel.getColumnName(i).equals(colName))
          fieldValue = (String) resultSetTableModel.getValueAt(row, i);
      }
      return fieldValue;
    }
    else
    {
      return null;
    }
  }

  /**
   * Returns the debugging level.
   * @see ListManager#setDebugLevel setDebugLevel
   */
  public int getDebugLevel()
  {
    return debugLevel;
  }

  private Vector getDfuComponentVector()
  {
    return dfuComponentVector;
  }

  /**
   * Returns the component to be used to display the file data.
   * @return The component to be used to display the file data.
   * @see ListManager#setDisplayContainer setDisplayContainer
   */
  public java.awt.Container getDisplayContainer()
  {
    return displayContainer;
  }

  private FieldMappings getFieldMappings()
  {
    if (fieldMappings == null)
    {
      fieldMappings = new FieldMappings(this);
    }
    return fieldMappings;
  }

  /**
   * Gets the property change object.
   */
  protected java.beans.PropertyChangeSupport getPropertyChange()
  {
    if (propertyChange == null)
    {
      propertyChange = new java.beans.PropertyChangeSupport(this);
    }
    return propertyChange;
  }

  /**
   * Returns the Boolean indicating whether the records have been read all to the model or not.
   * @return true if records have been read all to the model; false otherwise.
   */
  public boolean getReadingAll()
  {
    return getRecordIOManager().getReadingAll();
  }

  /**
   * Returns a RecordIOManager instance.
   * @return The RecordIOManager for database I/O.
   * @see ListManager#setRecordIOManager setRecordIOManager
   */
  public RecordIOManager getRecordIOManager()
  {
    if (recordIOManager == null)
    {
      recordIOManager = new RecordIOManager();
    }
    return recordIOManager;
  }

  /**
   * Gets the record number of the given row.
   * @param row The index of the row
   * @return The record number, or -1 if there is none.
   */
  public int getRecordNumber(int row)
  {
    int recNum = -1;
    try
    {
      tempRecNumData = (RecNumData) recNumVector.elementAt(row);
      // The first entry is the primary file's record number. Any error, such as a row without an
      // entry, returns -1.
      recNum = ((Integer) tempRecNumData.recNums.elementAt(0)).intValue();
    }
    catch (Throwable e)
    {

    }
    return recNum;
  }

  /**
   * Returns data retrieved from the file.
   * @return The resultSetTableModel includes the current set of records returned from the read or readEqual methods.
   * @see ListManager#displayData displayData
   */
  public DefaultTableModel getResultSetTableModel()
  {
    return resultSetTableModel;
  }

  /**
   * Returns the host system.
   * @return The host system.
   * @see ListManager#setSystem setSystem
   */

  public AS400 getSystem()
  {
    return getRecordIOManager().getSystem();
  }

  /**
   * Returns the value of the threadUsed property. The default is true.
   * @return true if threads are used for asynchronous operations; false otherwise.
   * @see ListManager#setThreadUsed setThreadUsed
   */
  public boolean getThreadUsed()
  {
    return threadUsed;
  }

  /**
   * Returns array of current record numbers.
   * @param row The requested row.
   * @return Array of current record numbers.
   */
  private int[] giveCurrentRecNums(int row)
  {
    int[] recNums = null;
    if (recNumVector == null)
      return null;
    // Returns null if no record number list exists. If the row has no entry, the error is reported
    // and null is returned as well.
    try
    {
      tempRecNumData = (RecNumData) recNumVector.elementAt(row);
      recNums = new int[tempRecNumData.recNums.size()];
      for (int i = 0; i < recNums.length; i++)
      {
        recNums[i] = ((Integer) tempRecNumData.recNums.elementAt(i)).intValue();
      }
      return recNums;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return recNums;
  }

  /**
   * Prints the message header and the exception to the standard error stream
   * when the debug level is above zero.
   * @param messageHeader Specifies string that start the method where the exeception occurs.
   * @param e Specifies throwable object
   * @see ListManager#handleException(Throwable) handleException
   */
  protected void handleException(String messageHeader, Throwable e)
  {
    //  Send the message to the system error stream
    if (getDebugLevel() > 0)
      System.err.println("ListManager." + messageHeader + ": " + e);
  }

  /**
   * Prints the stack trace of the exception when the debug level is above zero.
   * @param e Specifies throwable object
   * @see ListManager#handleException(String, Throwable) handleException
   */
  protected void handleException(Throwable e)
  {
    if (getDebugLevel() > 0)
      e.printStackTrace();
  }

  /**
   * Inserts a blank row after the current row selected in the first table.
   * @see ListManager#insertBeforeCurrentRecord insertBeforeCurrentRecord
   */
  public synchronized void insertAfterCurrentRecord()
  {
    try
    {
      tempTableModel = null;
      for (int j = 0; j < dfuComponentVector.size(); j++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(j);
        if (tempDfuComp.component instanceof JTable)
        {
          tempModelData =
            (ModelData) tableModels
              .elementAt(j);
          tempTableModel =
            (DefaultTableModel) tempModelData.model;
          Object[] rowData =
            new Object[((JTable) tempDfuComp.component).getColumnCount()];
          int selectedRow =
            ((JTable) tempDfuComp.component).getSelectedRow();

          // With no selection or an empty table, the new row goes to index 0. Otherwise it goes
          // directly after the selected row.
          if (selectedRow < 0 || tempTableModel.getRowCount() <= 0)
          {
            selectedRow = 0;
            oneRowOnly = true;
          }

          if (selectedRow == tempTableModel.getRowCount())
          {
            tempTableModel.addRow(rowData);
            selectedRow = tempTableModel.getRowCount();
          } // if
          else
          {
            selectedRow++;
            tempTableModel.insertRow(selectedRow, rowData);
          } // else
          tempTableSelectionModel =
            (DefaultListSelectionModel) ((JTable) tempDfuComp.component)
              .getSelectionModel();
          tempTableSelectionModel.clearSelection();
          tempTableSelectionModel.setSelectionInterval(
            selectedRow,
            selectedRow);
          // A new blank row gets a record number of -1, marking it for addRecord when it is later
          // saved.
          insertElementInRecNumVector(selectedRow);
          return;

        }
      } // for loop
    } // try
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Inserts a blank row before the current row selected in the first table.
   * @see ListManager#insertAfterCurrentRecord insertAfterCurrentRecord
   */
  public synchronized void insertBeforeCurrentRecord()
  {
    try
    {
      tempTableModel = null;
      for (int j = 0; j < dfuComponentVector.size(); j++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(j);
        if (tempDfuComp.component instanceof JTable)
        {
          tempModelData =
            (ModelData) tableModels
              .elementAt(j);
          tempTableModel =
            (DefaultTableModel) tempModelData.model;
          Object[] rowData =
            new Object[((JTable) tempDfuComp.component).getColumnCount()];
          int selectedRow =
            ((JTable) tempDfuComp.component).getSelectedRow();
          if (selectedRow < 0)
          {
            selectedRow = 0;
            oneRowOnly = true;
          }

          tempTableModel.insertRow(selectedRow, rowData);
          tempTableSelectionModel =
            (DefaultListSelectionModel) ((JTable) tempDfuComp.component)
              .getSelectionModel();
          tempTableSelectionModel.clearSelection();
          tempTableSelectionModel.setSelectionInterval(
            selectedRow,
            selectedRow);
          insertElementInRecNumVector(selectedRow);
          return;

        }
      } // for loop
    } // try
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  private void insertElementInRecNumVector(int selectedRow)
  {
    try
    {
      if (primaryDatabase)
      {
        tempRecNumData = new RecNumData();
        tempRecNumData.recNums.addElement(new Integer(-1));
        tempRecNumData.changed = true;
        // If the vector is shorter than the row index, the entry is appended instead, because
        // Vector.insertElementAt rejects an index past its size.
        if (recNumVector.size()>= selectedRow)
        {
          recNumVector.insertElementAt(tempRecNumData, selectedRow);
        }
        else
        {
          recNumVector.addElement(tempRecNumData);
        }
      }
      else
      {
        // A joined manager adds its own -1 to the entry that the primary inserted for the same
        // row.
        tempRecNumData = (RecNumData) recNumVector.elementAt(selectedRow);
        tempRecNumData.recNums.addElement(new Integer(-1));
      }

      // Hooking lists
      JointList hk = null; // JointList instance
      ListManager lm; // ListManager instance

      for (int i = 0; i < hooks.size(); i++)
      {
        hk = (JointList) hooks.elementAt(i);
        lm = hk.hookedList;
        lm.insertElementInRecNumVector(selectedRow);
      }
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Joins a file to the current file for subsequent I/O operations.
   * @param foreignKeyNames Names of the foreign key fields that join the two files.
   * @param listMgr Specifies listManager
   * @see RecordIOManager#joinDataBase joinDataBase
   */
  public void joinDataBase(String[] foreignKeyNames, ListManager listMgr)
  {
    try
    {
      JointList jointLst = new JointList();
      String[] foreignKeys = new String[foreignKeyNames.length];
      for (int i = 0; i < foreignKeyNames.length; i++)
      {
        foreignKeys[i] = foreignKeyNames[i].toUpperCase();
      }
      jointLst.foreignKeyNames = foreignKeys;
      jointLst.hookedList = listMgr;
      // foreignKeyNames has already been dereferenced above, so a null array is reported as an
      // exception before this test.
      if (foreignKeyNames != null)
        joined = true;
      hooks.addElement(jointLst);
      hooksNotDone = true;
      getRecordIOManager().joinDataBase(
        foreignKeys,
        listMgr.getRecordIOManager());
      doHookConnect();
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Opens the file.
   * @return true if successful; false otherwise.
   * @exception DisplayContainerNotFoundException If no components were found in the display container.
   * @see ListManager#closeFile closeFile
   */
  public synchronized boolean openFile()
    throws
      DisplayContainerNotFoundException,
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException,
      IllegalPathNameException
  {
    dataAttributesIsChanged = false;
    RecordIOManager rm = getRecordIOManager();
    // A second call returns at once. The emptiness check below still needs the display container
    // to have been set first.
    if (hasFileBeenOpened)
      return true;

    if (getDfuComponentVector().size() <= 0)
      throw new DisplayContainerNotFoundException();

    try
    {
      // A RecordIOManager opened by another manager, such as one shared through a join, is not
      // opened again.
      if (!(rm.getHasFileBeenOpened()))
      {
        rm.setDebugLevel(this.getDebugLevel());
        hasFileBeenOpened = rm.openFile();
      }
      else
      {
        hasFileBeenOpened = true;
      }
      if (hasFileBeenOpened)
      {
        checkTableComponent();
        getDisplayContainer().repaint();
      }
      if (getDebugLevel() >= 2)
      {
        System.err.println("ListManager: openFile: dumpDfuComponentVector:");
        dumpDfuComponentVector();
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (IllegalPathNameException ex5)
    {
      handleException(ex5);
      throw ex5;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    // Any failure to open also closes the file, so the open flags stay consistent.
    if (!hasFileBeenOpened)
      closeFile();
    return hasFileBeenOpened;
  }

  /**
   * Positions the cursor to the record with the specified key values.
   * Returns false if the file access type is 1.
   * 
   * @param keyValues Key values used to position the file cursor.
   * @return true if the cursor was positioned successfully; false otherwise.
   * 
   * @see RecordIOManager#positionCursor(String[] keyValues) positionCursor(String[])
   */
  public synchronized boolean positionCursor(String[] keyValues)
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    // Initialize
    RecordIOManager rm = getRecordIOManager();
    // Positioning by key is not done when the file access type is 1.
    if (rm.getFileAccessType() == 1)
      return false;
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      done = rm.positionCursor(keyValues);
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Positions the cursor to the record with the specified number.
   * 
   * @param recordNumber Record number to be used to position the file cursor.
   * @return true if the cursor was positioned successfully; false otherwise.
   * @see RecordIOManager#positionCursor(int recordNumber) positionCursor(int)
   */
  public synchronized boolean positionCursor(int recordNumber)
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    // Initialize
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      done = rm.positionCursor(recordNumber);
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }

    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Positions the cursor after the last record of the file. 
   *
   * @return true if the cursor was positioned successfully; false otherwise.
   * @see RecordIOManager#positionCursorAfterLast positionCursorAfterLast
   */
  public synchronized boolean positionCursorAfterLast()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    // Initialize
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      done = rm.positionCursorAfterLast();
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Positions the cursor before the first record of the file. 
   *
   * @return true if the cursor was positioned successfully; false otherwise.
   * @see RecordIOManager#positionCursorBeforeFirst positionCursorBeforeFirst
   */
  public synchronized boolean positionCursorBeforeFirst()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    // Initialize
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      done = rm.positionCursorBeforeFirst();
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Positions the cursor to the first record of the file. 
   *
   * @return true if the cursor was positioned successfully; false otherwise.
   * @see RecordIOManager#positionCursorToFirst positionCursorToFirst
   */
  public synchronized boolean positionCursorToFirst()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    // Initialize
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      done = rm.positionCursorToFirst();
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Positions the cursor to the last record of the file. 
   *
   * @return true if the cursor was positioned successfully; false otherwise.
   * @see RecordIOManager#positionCursorToLast positionCursorToLast
   */
  public synchronized boolean positionCursorToLast()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    // Initialize
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      done = rm.positionCursorToLast();
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Positions the cursor to the next record of the file. 
   *
   * @return true if the cursor was positioned successfully; false otherwise.
   * @see RecordIOManager#positionCursorToNext positionCursorToNext
   */
  public synchronized boolean positionCursorToNext()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    // Initialize
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      done = rm.positionCursorToNext();
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Positions the cursor to the previous record of the file. 
   *
   * @return true if the cursor was positioned successfully; false otherwise.
   * @see RecordIOManager#positionCursorToPrevious positionCursorToPrevious
   */
  public synchronized boolean positionCursorToPrevious()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    // Initialize
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      done = rm.positionCursorToPrevious();
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Passes the debug level and threadUsed setting on to a newly set RecordIOManager.
   */
  public void propertyChange(java.beans.PropertyChangeEvent e)
  {
    // Only a replaced RecordIOManager needs the settings copied to it. Other property changes need
    // no action.
    if (e.getPropertyName().equals("recordIOManager"))
    {
      (getRecordIOManager()).setDebugLevel(debugLevel);
      (getRecordIOManager()).setThreadUsed(threadUsed);
    }
  }

  /**
   * Reads all records from the file in a separate thread, then clears
   * the containers and displays the records read.
   * 
   * @see RecordIOManager#setAscendingOrder setAscendingOrder
   * @see #setThreadUsed setThreadUsed
   */
  public synchronized void readAllRecords()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    try
    {
      setResultSetTableModel(null);
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return;
      // The read runs in its own thread and this method returns before any data arrives. The
      // thread clears the containers only after the read returns, so old rows stay visible while
      // it runs.
      ListMgrReadAllThread allThread = new ListMgrReadAllThread(this);
      allThread.start();
    }
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Reads all records from the file where the key parts of the record match
   * those in the key values, and displays them.
   * Returns false if the file access type is 1.
   *
   * @param keyValues Key values used to compare against the file record key fields.
   * @return true if records were read; false otherwise.
   * @see RecordIOManager#setAscendingOrder setAscendingOrder
   * @see RecordIOManager#getFileAccessType getFileAccessType
   */
  public synchronized boolean readAllRecordsEqual(String[] keyValues)
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();

    // Keyed operations return false without reading when the file access type is 1.
    if (rm.getFileAccessType() == 1)
      return false;

    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel = rm.readAllRecordsEqual(keyValues);
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Reads the first set of records from the file. If records were read,
   * the containers are cleared and the records are displayed.
   *
   * @return true if records were read; false otherwise.
   * @see RecordIOManager#readNextSetOfRecords readNextSetofRecords
   */
  public synchronized boolean readFirstSetOfRecords()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();

    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel = rm.readFirstSetOfRecords();
      if (resultSetTableModel.getRowCount() > 0)
      {
        // The containers are cleared only when records were read. An empty read leaves the current
        // display in place.
        clearAllData();
        displayData(resultSetTableModel);
        done = true;
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Reads the next record from this file and displays it.
   *
   * @return true if the next record is read; false otherwise.
   * @see RecordIOManager#readNextRecordEqual(String[] keyValues) readNextRecordEqual(String[])
   */
  public synchronized boolean readNextRecord()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();

    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel = rm.readNextRecord();
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Reads the next record with the given key values and displays it.
   * Returns false if the file access type is 1.
   *
   * @param keyValues Key values used to compare against the file record key fields.
   * @return true if the next record is read; false otherwise.
   * @see RecordIOManager#setAscendingOrder setAscendingOrder
   * @see RecordIOManager#getFileAccessType getFileAccessType
   */
  public synchronized boolean readNextRecordEqual(String[] keyValues)
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether or not you can continue. 
    RecordIOManager rm = getRecordIOManager();
    if (rm.getFileAccessType() == 1)
      return false;
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel = rm.readNextRecordEqual(keyValues);
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Clears the containers, then reads the next set of records from the file
   * and displays them.
   *
   * @return true if set of records is read successfully; false otherwise.
   * @see RecordIOManager#getAscendingOrder getAscendingOrder
   */
  public synchronized boolean readNextSetOfRecords()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      // The containers are cleared before the read, so they stay empty when it returns no records.
      clearAllData();
      DefaultTableModel resultSetTableModel = rm.readNextSetOfRecords();
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Reads the previous record from this file and displays it.
   *
   * @return true if the previous record is read; false otherwise.
   * @see RecordIOManager#readPreviousRecordEqual(String[] keyValues) readPreviousRecordEqual(String[])
   */
  public synchronized boolean readPreviousRecord()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel = rm.readPreviousRecord();
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Reads the previous record with the given key values and displays it.
   * Returns false if the file access type is 1.
   * 
   * @param keyValues Key values used to compare against the file record key fields.
   * @return true if the previous record is read; false otherwise.
   * @see RecordIOManager#readNextRecord readNextRecord
   * @see RecordIOManager#getFileAccessType getFileAccessType
   */
  public synchronized boolean readPreviousRecordEqual(String[] keyValues)
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();
    if (rm.getFileAccessType() == 1)
      return false;

    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel =
        rm.readPreviousRecordEqual(keyValues);
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Clears the containers, then reads the previous set of records from the
   * file and displays them.
   *
   * @return true if the previous set of records is read successfully; false otherwise.
   * @see RecordIOManager#readFirstSetOfRecords readFirstSetOfRecords
   */
  public synchronized boolean readPreviousSetOfRecords()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      clearAllData();
      DefaultTableModel resultSetTableModel = rm.readPreviousSetOfRecords();
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Reads the file's current record and displays it.
   *
   * @return true if the file's current record was retrieved successfully; false otherwise.
   * @see RecordIOManager#readNextRecordEqual(String[] keyValues) readNextRecordEqual(String[])
   */
  public synchronized boolean readRecord()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel = rm.readRecord();
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Reads a record from the file where the key parts of the record are
   * equal to the key values, and displays it.
   * Returns false if the file access type is 1.
   *
   * @param keyValues Key values used to compare against the file record key fields.
   * @return true if the read is successful; false otherwise.
   * @see RecordIOManager#readRecord(String[] keyValues, int searchType) readRecord(String[], int)
   * @see RecordIOManager#getFileAccessType getFileAccessType
   */
  public synchronized boolean readRecord(String[] keyValues)
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();
    if (rm.getFileAccessType() == 1)
      return false;

    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel = rm.readRecord(keyValues);
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Reads a record from the file using the key values and search type,
   * and displays it.
   * Returns false if the file access type is 1.
   *
   * @param keyValues Key values used to compare against the file record key fields.
   * @param searchType The search type passed to the RecordIOManager.
   *
   * @return true if the read is successful; false otherwise.
   * @see RecordIOManager#getAscendingOrder getAscendingOrder
   * @see RecordIOManager#getFileAccessType getFileAccessType
   */
  public synchronized boolean readRecord(String[] keyValues, int searchType)
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();
    if (rm.getFileAccessType() == 1)
      return false;
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel = rm.readRecord(keyValues, searchType);
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Reads the record with the requested record number and displays it.
   *
   * @param recordNumber the record number to read.
   * @return true if the read is successful; false otherwise.
   * @see RecordIOManager#setAscendingOrder setAscendingOrder
   */
  public synchronized boolean readRecord(int recordNumber)
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    setResultSetTableModel(null);
    // Evaluate whether ok to continue. 
    RecordIOManager rm = getRecordIOManager();
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      DefaultTableModel resultSetTableModel = rm.readRecord(recordNumber);
      if (resultSetTableModel.getRowCount() > 0)
      {
        displayData(resultSetTableModel);
        done = true;
      }
    } // try

    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Removes a field mapping for a JavaBeans component with a
   * specified database field name.
   * 
   * @param componentBeanName The name of the JavaBeans component.
   * @param dataFieldName The corresponding database field name.
   * @return false if an argument is null or empty or an error occurs; true otherwise.
   */
  public boolean removeFieldMapping(
    String componentBeanName,
    String dataFieldName)
  {
    if (componentBeanName == null || componentBeanName.equals(""))
      return false;
    if (dataFieldName == null || dataFieldName.equals(""))
      return false;

    try
    {
      int size = getFieldMappings().getAllFieldMappings().size();

      for (int i = 0; i < size; i++)
      {
        AFieldMapping afieldmap =
          (AFieldMapping) getFieldMappings().getAllFieldMappings().elementAt(
            i);
        // Only the first matching mapping is removed. true is returned even when nothing matched.
        if (afieldmap.getComponentBeanName().equals(componentBeanName)
          && afieldmap.getDataFieldName().equals(
            dataFieldName.toUpperCase()))
        {
          getFieldMappings().getAllFieldMappings().removeElement(afieldmap);
          fieldMappingChanged = true;
          return true;
        }
      }
    }
    catch (Throwable e)
    {
      handleException(e);
      return false;
    }
    return true;
  }

  /**
   * Removes a PropertyChangeListener from this object.
   * 
   * @see java.beans.PropertyChangeEvent
   * @param listener The PropertyChangeListener to remove.
   */

  public synchronized void removePropertyChangeListener(
    java.beans.PropertyChangeListener listener)
  {
    getPropertyChange().removePropertyChangeListener(listener);
  }

  /**
   * Rolls back changes made during the current commitment control transaction.
   */
  public synchronized void rollback()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException
  {
    try
    {
      getRecordIOManager().rollback();
    }
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Sets the sort order of the key. The order can be ascending or descending.
   * @param order true for accending order; false for descending order.
   * @see RecordIOManager#getAscendingOrder getAscendingOrder
   */
  public synchronized void setAscendingOrder(boolean order)
  {
    getRecordIOManager().setAscendingOrder(order);
  }

  /**
   * Specifies the value of the autoChangeDataAttributes property. 
   * When the autoChangeDataAttributes property is true, the data attributes
   * of formatted components are adjusted to the database field length 
   * and decimal places. The default value is true. 
   * @param autoChange Specifies value to set the property to. The default value is true.
   */
  public void setAutoChangeDataAttributes(boolean autoChange)
  {
    autoChangeDataAttributes = autoChange;
  }

  private void setComboBoxModels(Vector cbm)
  {
    java.util.Vector oldValue = comboBoxModels;
    comboBoxModels = cbm;
    firePropertyChange("comboBoxModels", oldValue, cbm);
  }

  private void setCurrentTableRowData(Object[] rowData)
  {
    Object[] oldRowData = currentTableRowData;
    currentTableRowData = rowData;
    firePropertyChange("currentTableRowData", oldRowData, rowData);
  }

  /**
   * Sets the level of debugging information.
   * @param value The level of debugging information.
   * @see ListManager#getDebugLevel getDebugLevel
   */
  public void setDebugLevel(int value)
  {
    debugLevel = value;
    getRecordIOManager().setDebugLevel(value);
  }

  private void setDfuComponentVector(Vector v)
  {
    java.util.Vector oldValue = dfuComponentVector;
    dfuComponentVector = v;
    firePropertyChange("dfuComponentVector", oldValue, v);
  }

  /**
   * Specifies the component to be used to display the file data.
   * @param container The component to be used to display the file data.
   * @see ListManager#getDisplayContainer getDisplayContainer
   */
  public void setDisplayContainer(Container container)
  {
    java.awt.Container oldValue = displayContainer;
    displayContainer = container;
    firePropertyChange("displayContainer", oldValue, container);

    try
    {
      // Only the table flag is reset. The list and combo box flags stay set from earlier
      // containers, so their models are created again.
      createTableModel = false;

      findParts(container);

      if (createTableModel)
      {
        createTableModel();
      }
      if (createListModel)
      {
        createListModel();
      }
      if (createComboBoxModel)
      {
        createComboBoxModel();
      }
    }
    catch (Throwable e)
    {
      handleException(e);
    }
  }

  /**
   * Sets the field mappings vector.
   * 
   * @see FieldMappings
   * @param fm The field mapping vector.
   */

  private void setFieldMappings(FieldMappings fm)
  {
    FieldMappings oldValue = fieldMappings;
    fieldMappings = fm;
    // A different mapping object forces the components to be remapped on the next open.
    if (oldValue != fm)
      fieldMappingChanged = true;
  }

  private void setListModels(Vector lm)
  {
    java.util.Vector oldValue = listModels;
    listModels = lm;
    firePropertyChange("listModels", oldValue, lm);
  }

  private void setOriginalTableHasNoColumns(boolean value)
  {
    originalTableHasNoColumns = value;
  }

  private void setPrimaryDatabase(boolean value)
  {
    primaryDatabase = value;
  }

  private void setRecNumVector(Vector v)
  {
    recNumVector = v;
  }

  /**
   * Specifies the RecordIOManager for database I/O.
   * @param reciomgr Specifies RecordIOManager.
   * @see ListManager#getRecordIOManager getRecordIOManager
   */
  public void setRecordIOManager(RecordIOManager reciomgr)
  {
    RecordIOManager oldValue = recordIOManager;
    recordIOManager = reciomgr;
    firePropertyChange("recordIOManager", oldValue, reciomgr);
  }

  /**
   * Specifies the resultSetModel.
   * @param resultSetModel Specifies the resultSetModel.
   */
  protected void setResultSetTableModel(DefaultTableModel resultSetModel)
  {
    if (resultSetModel == null)
    {
      resultSetTableModel = null;
      return;
    }

    // The row vector is copied but the rows inside it are shared with the source model. Column
    // names are copied one by one, because DefaultTableModel exposes no getter for its column
    // identifiers.
    Vector data = (Vector) resultSetModel.getDataVector().clone();
    Vector columns = new Vector();
    int colCount = resultSetModel.getColumnCount();
    for (int i = 0; i < colCount; i++)
    {
      columns.addElement(resultSetModel.getColumnName(i));
    }
    resultSetTableModel = new DefaultTableModel(data, columns);
  }

  /**
   * Specifies the host system.
   * @param as400 The host system.
   */
  public void setSystem(AS400 as400)
  {
    system = as400;
    getRecordIOManager().setSystem(as400);
  }

  private void setTableModels(Vector tm)
  {
    java.util.Vector oldValue = tableModels;
    tableModels = tm;
    firePropertyChange("tableModels", oldValue, tm);
  }

  /**
   * Sets the threadUsed property and passes it on to the RecordIOManager.
   * @param useThreads true if threads are used for asynchronous operations.
   * @see ListManager#getThreadUsed getThreadUsed
   */
  public void setThreadUsed(boolean useThreads)
  {
    threadUsed = useThreads;
    getRecordIOManager().setThreadUsed(useThreads);
  }

  /**
   * Starts journaling of the physical file.
   * @return true if successful; false otherwise.
   * @see ListManager#endJournalPhysicalFile endJournalPhysicalFile
   */
  public synchronized boolean startJournalPhysicalFile()
    throws
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException,
      ErrorCompletingRequestException,
      ExtendedIllegalStateException
  {
    // Initialize
    boolean done = false;

    try
    {
      done = getRecordIOManager().startJournalPhysicalFile();
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (ErrorCompletingRequestException ex5)
    {
      handleException(ex5);
      throw ex5;
    }
    catch (ExtendedIllegalStateException ex6)
    {
      handleException(ex6);
      throw ex6;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Updates the first selected record of each JTable, JList or JComboBox.
   * @return true if the record is updated; false otherwise.
   * @see ListManager#updateRecord updateRecord
   */
  public synchronized boolean updateFirstSelectedRecord()
    throws
      RecordNotFoundException,
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException,
      InvalidFieldDataException
  {
    // Initialize
    boolean done = false;

    try
    {
      tempTableModel = null;
      int[] selectedRows = null;
      done = true;

      for (int i = 0; i < dfuComponentVector.size(); i++)
      {
        tempDfuComp = (DFUComponent) dfuComponentVector.elementAt(i);

        if (tempDfuComp.component instanceof JTable)
        {
          selectedRows = ((JTable) tempDfuComp.component).getSelectedRows();
          done &= updateRecord(selectedRows[0]);
          // The row is marked as saved so the selection listener does not write it again.
          tempRecNumData = (RecNumData) recNumVector.elementAt(selectedRows[0]);
          tempRecNumData.changed = false;
        }

        else if (tempDfuComp.component instanceof JList)
        {
          selectedRows = ((JList) tempDfuComp.component).getSelectedIndices();
          done &= updateRecord(selectedRows[0]);
          tempRecNumData = (RecNumData) recNumVector.elementAt(selectedRows[0]);
          tempRecNumData.changed = false;
        }

        else if (tempDfuComp.component instanceof JComboBox)
        {
          selectedRows = new int[1];
          selectedRows[0] =((JComboBox) tempDfuComp.component).getSelectedIndex();
          done &= updateRecord(selectedRows[0]);
          tempRecNumData = (RecNumData) recNumVector.elementAt(selectedRows[0]);
          tempRecNumData.changed = false;
        }
      } // for loop

    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (RecordNotFoundException ex5)
    {
      handleException(ex5);
      throw ex5;
    }
    catch (InvalidFieldDataException ex6)
    {
      handleException(ex6);
      throw ex6;
    }
    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }

  /**
   * Updates the record displayed in the given row; a row without a record
   * number is added as a new record.
   * @param row The requested row.
   * @return true if the record is updated; false otherwise
   * @see ListManager#updateFirstSelectedRecord updateFirstSelectedRecord
   */
  public synchronized boolean updateRecord(int row)
    throws
      RecordNotFoundException,
      AS400Exception,
      AS400SecurityException,
      InterruptedException,
      IOException,
      InvalidFieldDataException
  {
    // Initialize
    boolean done = false;

    try
    {
      if (!hasFileBeenOpened)
        openFile();
      if (!hasFileBeenOpened)
        return false;

      Vector fieldDataVector = createFieldDataVector(row);
      int []recNums = giveCurrentRecNums(row);
      // New record to update?
      if(recNums != null)
      {
        if (recNums[0] == -1)
        {
          done = addRecord(row);
        }
        else
        {
          done = getRecordIOManager().updateRecord(recNums, fieldDataVector);
        }
      }
    } // try
    catch (AS400Exception ex1)
    {
      handleException(ex1);
      throw ex1;
    }
    catch (AS400SecurityException ex2)
    {
      handleException(ex2);
      throw ex2;
    }
    catch (InterruptedException ex3)
    {
      handleException(ex3);
      throw ex3;
    }
    catch (IOException ex4)
    {
      handleException(ex4);
      throw ex4;
    }
    catch (RecordNotFoundException ex5)
    {
      handleException(ex5);
      throw ex5;
    }
    catch (InvalidFieldDataException ex6)
    {
      handleException(ex6);
      throw ex6;
    }

    catch (Throwable e)
    {
      handleException(e);
    }
    return done;
  }
} // end list manager
