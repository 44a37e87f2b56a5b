package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400ByteArray;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400Exception;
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
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.JWindow;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
 * A <code>FormManager</code> object incorporates a <code>RecordIOManager</code> object
 * and provides automatic record access display.  When invoking the methods of this
 * object to access the database, the database field values are retrieved and
 * displayed on a Swing GUI form.
 *
 * <p> The <code>FormManager</code> object connects to <i>hooked</i> FormManager
 * objects using the <code>joinDataBase</code> method.  Additional record access 
 * methods invoked on the primary FormManager invoke the same method on the hooked
 * FormManagers.  This connected data access performs similarly to a join logical
 * file on the iSeries.
 * 
 */
public class FormManager
	implements ContainerManagement, PropertyChangeListener, java.io.Serializable
{
	/**
	 * Copyright statement.
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 *   The RecordIOManager for database record access.
	 */
	private RecordIOManager recordIOManager = null;
	/**
	 *   The Container that displays the data.
	 */
	private Container displayContainer      = null;
	/**
	 *   The providing a map of component bean names to data field names.
	 */
	private FieldMappings fieldMappings     = null;
	/**
	 *   The system to get the data fields from.
	 */
	private AS400 system                    = null;
	/**
	 *   The hooks to join on.
	 */
	private Vector hooks                    = null;
	/**
	 *   The Vector of DFUComponent objects.
	 */
	private Vector dfuComponentVector           = null;
	/**
	 *   The current record numbers retrieved by the read-record methods.
	 *   It will contain only one number unless the current form was joined.  
	 */
	private Vector currentRecNumVector      = null;
	/**
	 *   The number of components
	 */
	private int numOfComponents             = 0;

	/**
	 *   Return if the physical database file has been opened.
	 */
	private boolean hasFileBeenOpened       = false;
	/**
	 *   Returns if hooks have been done.
	 */
	private boolean hooksNotDone            = true;
	/**
	 *   Returns if there was a change in the field mappings list.
	 */
	private boolean fieldMappingChanged     = false;
	/**
	 *   Returns if this is the primary physical database file.
	 */
	private boolean primaryDatabase         = true;
	/**
	 *   Returns if this is joined with another physical database.
	 */
	private boolean joined                  = false;
                            
	/**
	 *   The flag to indicate if using a thread or not when doing asynchronous 
	 *   event handling.
	 */
	private boolean threadUsed              = true;
	/**
	 *   The flag to indicate if data field attributes is automatically changed or not.
	 */
	private boolean autoChangeDataAttributes = true;
	/**
	 *   The debug trace level 
	 */
	private int debugLevel					= 1;

	/**
	 *   The DefaultTableModel of the current result set. 
	 */
	private DefaultTableModel resultSetTableModel = null;

	/**
	 *   PropertyChangeSupport of Property change events
	 */
    protected transient PropertyChangeSupport propertyChange;

	/**
	 *   Special temp variable. 
	 */
	private String tempFieldValue               = null;
	/**
	 *   Special temp variable. 
	 */
	private DFUComponent tempDfuComp     		  = null;
	/**
	 *   Flag to check if data attributes is changed or not. 
	 */
	private boolean dataAttributesIsChanged 	  = false;

	/**
	 *   Construct a FormManager object.
	 */
	public FormManager()
	{
		// The form starts with its own hook list and component list, and its field mappings are
		// created up front.
		hooks                   = new Vector(1);
		dfuComponentVector      = new Vector(1);
		getFieldMappings();
		// The form listens to itself, so setRecordIOManager reaches propertyChange, which copies
		// the debug level and thread mode onto the new RecordIOManager.
		addPropertyChangeListener(this);
	}

	/**
	 *   Add field mappings between each specified component bean and corresponding
	 *   field of the accessed database file.
	 */
	public boolean addFieldMapping(String[] componentBeanName, String[] dataFieldName)
	{
		try
		{
			if(componentBeanName == null || dataFieldName == null)
				return false;
			// Names are paired by index only up to the shorter array. For example, 3 bean names
			// and 2 field names add 2 mappings, and the third bean name is ignored.
			int size = (componentBeanName.length <= dataFieldName.length) ? componentBeanName.length : dataFieldName.length;
			for(int i = 0; i < size; i++ )
			{
				// Each pair goes through the single-pair overload, so a pair with a null or empty
				// name is skipped there and the loop carries on.
				addFieldMapping(componentBeanName[i], dataFieldName[i]);
			}

		}
		catch(Throwable e)
		{
			handleException(e);
			return false;
		}
		return true;
	}

	/**
	 *   Add a field mapping between the specified component bean and corresponding
	 *   field of the accessed database file.
	 */
	public boolean addFieldMapping(String componentBeanName, String dataFieldName)
	{
		try
		{
			if(componentBeanName == null || componentBeanName.equals(""))
				return false;
			if(dataFieldName == null || dataFieldName.equals(""))
				return false;
			// The data field name is stored in upper case. removeFieldMapping and the result-set
			// column lookups compare against upper-case names, so this must stay in step with
			// them.
			AFieldMapping map = new AFieldMapping(componentBeanName, dataFieldName.toUpperCase());
			getFieldMappings().getAllFieldMappings().addElement(map);
			// This flag makes the next assignDatabaseField rebuild the component-to-field links.
			fieldMappingChanged = true;
		}
		catch(Throwable e)
		{
			handleException(e);
			return false;
		}

		return true;
	}

	/**
	 * Adds a property change listener.
	 */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
	{
		getPropertyChange().addPropertyChangeListener(listener);
	}

	/**
	 * Add a record to the accessed database representing the GUI form.
	 * The <code>FormManager</code> object automatically builds field data vector 
	 * based on the contents of the form fields and the field mapping. 
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 * @exception InvalidFieldDataException If the data retrieved from components cannot be successfully converted.
	 */
	public boolean addRecord()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		boolean done = false;

		try
		{
			// Every record operation opens the file on first use. The second check returns false
			// when the open did not succeed.
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;

			Vector fieldDataVector  = createFieldDataVector();
			// After a successful add, the form is reloaded through readRecord, which reads by the
			// key values now shown in the form.
			done = getRecordIOManager().addRecord(fieldDataVector);

			if(done)
				readRecord();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InvalidFieldDataException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 *   Assign the database field information using the field mapping list.
	 *   This method is for internal purpose only.
	 */
	private void assignDatabaseField()
	{
		// This method links each mapped component to a field of this form's library and file,
		// pushes the result to the RecordIOManager, and then repeats the work on every hooked
		// form.
		Vector dbfv             = null;
		RecordIOManager rm      = getRecordIOManager();
		String tempLibrary      = rm.getLibrary();
		String tempFileName     = rm.getFileName();
		DatabaseField dbField   = null;
		boolean tempFound        = false;

		try
		{
			// Component links are only rebuilt when a mapping was added, removed or replaced since
			// the last pass.
			if(fieldMappingChanged)
			{
				for(int i=0; i<dfuComponentVector.size(); i++)
				{
					tempDfuComp = (DFUComponent)dfuComponentVector.elementAt(i);
				}
				//Do structural re-mapping
				FieldMappings fmap = getFieldMappings();
				int fmapSize = fmap.getAllFieldMappings().size();
				AFieldMapping map = null;
				for(int i=0; i<fmapSize; i++)
				{	
					// Each mapping is matched to the first component whose bean name equals the
					// mapped name. A mapping with no matching component is skipped.
					map = (AFieldMapping)fmap.getAllFieldMappings().elementAt(i);
					tempFound = false;
					for(int j=0; j<dfuComponentVector.size(); j++)
					{
						tempDfuComp = (DFUComponent)dfuComponentVector.elementAt(j);
						if(tempDfuComp.beanName.equals(map.getComponentBeanName()))
						{
							tempFound = false;
							dbfv = tempDfuComp.getDatabaseFieldVector();
							int k = 0;
							// Only the first entry that belongs to this library and file is
							// examined. If it names the mapped field it is kept. Otherwise it is
							// removed, and a new entry is added below.
							while(k<dbfv.size())
							{
								dbField = (DatabaseField)dbfv.elementAt(k);
								if(dbField.library.equals(tempLibrary) && dbField.fileName.equals(tempFileName))
								{
									if(dbField.fieldName.equals(map.getDataFieldName()))
									{
										//Found data field name in existing vector.  no need to re-create a data field name.
										tempFound = true;
									}
									else
									{
										//Found data field name in existing vector, but needs to be replaced.  Remove it.
										dbfv.removeElementAt(k);
									}
									// The search stops at the first entry for this file. Any later
									// entries for the same file stay untouched.
									break;
								}
								k++;
							}
							if(tempFound == false)
							{
								dbField = new DatabaseField();
								dbField.library       = tempLibrary;
								dbField.fileName      = tempFileName;
								dbField.fieldName     = map.getDataFieldName();
								dbfv.addElement(dbField);
								//Mark the component as joined field
								if(dbfv.size() > 1)
								{
									tempDfuComp.joinedField = true;
									break;
								}
								tempDfuComp.joinedField = false;
							}
							// Only the first component with this bean name is updated for a given
							// mapping.
							break;
						}
					}
				}
			}

			//Update data field vector
			rm.mapDataFieldNames(dfuComponentVector);

			//Call hooks
			JointForm hk = null;
			FormManager fm   = null;
			// Hooked forms share this form's component vector (see doHookConnect). Each one adds
			// its own file's entries to the same components.
			for(int i = 0; i < hooks.size(); i++)
			{
				hk = (JointForm)hooks.elementAt(i);
				fm = (FormManager)hk.hookedForm;
				fm.assignDatabaseField();
			}

		}
		catch(Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 *   Clear all data in form components.
	 */
	public void clearAllData()
	{
		try
		{
			// Only components that are mapped to a database field are blanked. Unmapped components
			// keep their text.
			for(int j=0; j<dfuComponentVector.size(); j++)
			{
				tempDfuComp   = (DFUComponent)dfuComponentVector.elementAt(j);
				if(tempDfuComp.databaseFieldVector != null)
				{
					if(tempDfuComp.component instanceof JTextComponent)
						((JTextComponent)tempDfuComp.component).setText("");
					else if(tempDfuComp.component instanceof JLabel)
						((JLabel)tempDfuComp.component).setText("");
					else if(tempDfuComp.component instanceof AbstractButton)
						((AbstractButton)tempDfuComp.component).setText("");
					else if(tempDfuComp.component instanceof JToolTip)
						((JToolTip)tempDfuComp.component).setTipText("");
				}
			}
			// The container is assumed to be set; otherwise the resulting exception is only
			// reported through handleException.
			getDisplayContainer().repaint();

		}
		catch(Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 * Close the database file for this physical database file.
	 *
	 * Note: Form components will be cleared.
	 */
	public void closeFile()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		try
		{
			// The form is marked closed only after the RecordIOManager close succeeds. If the
			// close throws, the flag and the form contents stay as they were.
			getRecordIOManager().closeFile();
			hasFileBeenOpened = false;
			clearAllData();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 * Commit changes to the current transaction that were made by the database 
	 * access methods since the last commit or rollback.
	 */
	public void commit()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		try
		{
			getRecordIOManager().commit();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 * Simply returns the copyright statement as a String. 
	 */
	public static String Copyright()
	{
		return "(C) Copyright IBM Corporation 2000, 2003. All Rights Reserved.";
	}

	/**
	 *   Create a field data Vector for the record to be added/updated
	 */
	private Vector createFieldDataVector()
	{
		// One FieldData is produced for every database field of every mapped component. A joined
		// component therefore gives one entry per file it maps to.
		Vector fieldDataVector = new Vector(1);
		try
		{
			FieldData fldData       = null;
			DatabaseField dbField   = null;

			getRecordIOManager().getLibrary();
			getRecordIOManager().getFileName();
			//Create a field data Vector for the records to be added/updated
			for(int i=0; i<dfuComponentVector.size(); i++)
			{
				tempDfuComp = (DFUComponent)dfuComponentVector.elementAt(i);
				if(tempDfuComp.databaseFieldVector != null)
				{
					for(int j=0; j<tempDfuComp.databaseFieldVector.size(); j++)
					{
						dbField = (DatabaseField)tempDfuComp.databaseFieldVector.elementAt(j);
						fldData = new FieldData();
						fldData.library     = dbField.library;
						fldData.fileName    = dbField.fileName;
						fldData.fieldName   = dbField.fieldName;
						// Formatted components are tested before the plain text and label types,
						// so their unformatted text is sent rather than the displayed text.
						if(tempDfuComp.component instanceof JFormattedTextField)
						{
							fldData.data = ((JFormattedTextField)tempDfuComp.component).getUnformattedText();
						}
						else if(tempDfuComp.component instanceof JFormattedLabel)
						{
							fldData.data = ((JFormattedLabel)tempDfuComp.component).getUnformattedText();
						}
						else if(tempDfuComp.component instanceof JTextComponent)
						{
							fldData.data = ((JTextComponent)tempDfuComp.component).getText();
						}
						else if(tempDfuComp.component instanceof JLabel)
						{
							fldData.data = ((JLabel)tempDfuComp.component).getText();
						}
						else if(tempDfuComp.component instanceof AbstractButton)
						{
							fldData.data = ((AbstractButton)tempDfuComp.component).getText();
						}
						else if(tempDfuComp.component instanceof JToolTip)
						{
							fldData.data = ((JToolTip)tempDfuComp.component).getTipText();
						}
						else if(tempDfuComp.component instanceof JOptionPane)
						{
							// A component of none of these types still gets a FieldData entry, but
							// its data is left unset.
							fldData.data = ((JOptionPane)tempDfuComp.component).getMessage().toString();
						}
						fieldDataVector.addElement(fldData);
					}
				}
			}
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return fieldDataVector;
	}

	/**
	 * Delete the current record of the database file.  By deleting the record, 
	 * the record is removed from the file.
	 * @exception RecordNotFoundException If a record could not be found at the key position on the database.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean deleteRecord()
		throws RecordNotFoundException, AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;

		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;		

			// All current record numbers are passed, the primary file's first and then one from
			// each hooked file, so a joined record is deleted across all its files.
			done = getRecordIOManager().deleteRecord(giveCurrentRecNums());
			if(done)
				clearAllData();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(RecordNotFoundException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 *   Display record data into the form components.
	 *   Integrating hooked FormManager DFU Component Vectors for joined records.
	 */
	private void displayData(DefaultTableModel resultSetModel)
	{
		// A copy of the model is kept for getDatabaseFieldValue before anything is displayed.
		setResultSetTableModel(resultSetModel);
		if(resultSetModel == null)
			return;

		try
		{
			DatabaseField dbField   = null;
			Vector dbfv             = null;

			String extendedFieldName    = "";
			String extendedFileName     = "";

			RecordIOManager rm          = getRecordIOManager();

			Object fieldObj			= null;

			// Only the primary form starts a new record number list. Hooked forms receive the
			// primary's list just before their own displayData, so each one appends its file's
			// number to the same list.
			if(primaryDatabase)
				currentRecNumVector = new Vector();

			// Result set columns are named LIBRARY.FILE.FIELD. For example, library MYLIB and file
			// CUST give the prefix "MYLIB.CUST", and the record number column is
			// "MYLIB.CUST._recordNumber".
			extendedFileName = rm.getLibrary() + "." + rm.getFileName();

			//First get the _recordNumber
			for(int k=0; k<resultSetModel.getColumnCount(); k++)
			{
				if(resultSetModel.getColumnName(k).equals(extendedFileName + "._recordNumber"))
				{
					// This overload always uses row 0 of the result set.
					currentRecNumVector.addElement(new Integer(resultSetModel.getValueAt(0,k).toString()));
					break;
				}
			}

			//Display the fields
			for(int j=0; j<dfuComponentVector.size(); j++)
			{
				tempDfuComp = (DFUComponent)dfuComponentVector.elementAt(j);
				if(tempDfuComp.databaseFieldVector != null)
				{
					dbfv = tempDfuComp.getDatabaseFieldVector();
					for(int i=0; i<dbfv.size(); i++)
					{
						dbField = (DatabaseField)dbfv.elementAt(i);
						// Entries that belong to another file are skipped here. The hooked form
						// that owns that file fills them when its own displayData runs.
						if(dbField.fieldName == null || !(dbField.library.equals(rm.getLibrary()) && dbField.fileName.equals(rm.getFileName())))
						{
							continue;
						}

						try
						{
							//Integrate field data values from the result set model.
							tempFieldValue = "";

							extendedFieldName   = extendedFileName + "." + dbField.fieldName;

							for(int k=0; k<resultSetModel.getColumnCount(); k++)
							{
								if(extendedFieldName.equals(resultSetModel.getColumnName(k)))
								{
									fieldObj = resultSetModel.getValueAt(0,k);
									if(dbField.fieldDescription.getDataType() instanceof AS400ByteArray)
									{
										// Byte array fields are shown as hex with no zero padding.
										// For example, the bytes 0x0A and 0xFF become "aff", not
										// "0aff".
										byte[] bb = (byte[])fieldObj;
										for(int m = 0; m < bb.length; m++)
											tempFieldValue += Integer.toHexString(bb[m]&0xFF);
									}
									else
									{
										tempFieldValue = fieldObj.toString().trim();
									}
									break;
								}
							}
						}
						catch(ExtendedIllegalArgumentException e)
						{
							// If the lookup throws ExtendedIllegalArgumentException, the rest of
							// this component's entries are skipped and its text is left unchanged.
							break;
						}

						
						//Automatic change of the data attributes of the Formatted text components.
						if(autoChangeDataAttributes && !dataAttributesIsChanged)
						{
							if(tempDfuComp.component instanceof JFormattedComponent)
							{
								DataAttributes da = (DataAttributes)((JFormattedComponent)tempDfuComp.component).getFieldModel().getDataAttributes();
								AS400DataType dataType   = dbField.fieldDescription.getDataType();
								int type                 = da.getDataType();
								int dataLength           = da.getDataLength();
								int decimalPlaces        = da.getDecimalPlaces();

								//Determine what the correct settings should be for this component
								if(dbField.fieldDescription instanceof BinaryFieldDescription)
								{
									// Binary fields become type 1 with no decimals, and their
									// current length is kept.
									type = 1;
									decimalPlaces = 0;
								}
								else if(dbField.fieldDescription instanceof FloatFieldDescription)
								{
									type = 0;
									// Float fields become type 0 with a fixed length of 20, and
									// their current decimals are kept.
									dataLength = 20;
								}
								else if(dataType instanceof AS400PackedDecimal)
								{
									decimalPlaces   = ((AS400PackedDecimal)dataType).getNumberOfDecimalPositions();
									dataLength      = ((AS400PackedDecimal)dataType).getNumberOfDigits();
									type            = 1;
								}
								else if(dataType instanceof AS400ZonedDecimal)
								{
									decimalPlaces   = ((AS400ZonedDecimal)dataType).getNumberOfDecimalPositions();
									dataLength      = ((AS400ZonedDecimal)dataType).getNumberOfDigits();
									type            = 1;
								}
								else if(dataType instanceof AS400ByteArray)
								{
									type            = 0;
									decimalPlaces   = 0;
									// A byte array field needs two hex digits per byte. For
									// example, a 4-byte field gets a length of 8.
									dataLength      = dataType.getByteLength() * 2;
								}
								else
								{
									type            = 0;
									dataLength      = dataType.getByteLength();
									decimalPlaces   = 0;
								}

								String s = "FormManager.displayData: " + dbField.fieldName;
								//Normalize the FormattedComponent
								int daDataType        = da.getDataType();
								int daDecimalPlaces   = da.getDecimalPlaces();
								int daDataLength      = da.getDataLength();
								// If any attribute differs, the component gets a fresh
								// AS400FieldModel that copies the old attributes, formatter,
								// validator and keystroke verifier. The changes below then go to
								// that new DataAttributes object.
								if(daDataType != type || daDecimalPlaces != decimalPlaces || daDataLength != dataLength)
								{
									FieldModel compFM = ((JFormattedComponent)tempDfuComp.component).getFieldModel();
									FieldModel newFM = new AS400FieldModel();
									DataAttributes newDA = new DataAttributes(da.getAutoAdvance(),da.getDataType(), da.getDataLength(),
																da.getDecimalPlaces(), da.getDecimalSymbol(), da.getReverseImageColor(), da.getErrorBeep());
									newFM.setDataAttributes(newDA);
									newFM.setFormatter(compFM.getFormatter());
									newFM.setValidator(compFM.getValidator());
									newFM.setKeystrokeVerifier(compFM.getKeystrokeVerifier());
									((JFormattedComponent)tempDfuComp.component).setFieldModel(newFM);
									da = newDA;
								}

								if(daDataType != type)
								{
									da.setDataType(type);
									if(getDebugLevel() >= 2)
										System.err.println(s + " data type is changed to " + type);
								}
								// When both length and decimals change, the order depends on
								// direction. Growing decimals sets the length first, and shrinking
								// decimals sets the decimals first.
								if(daDecimalPlaces != decimalPlaces && daDataLength != dataLength)
								{
									//Set length and decimal positions in the appropriate sequence
									if(daDecimalPlaces < decimalPlaces)
									{
										da.setDataLength(dataLength);
										if(getDebugLevel() >= 2)
											System.err.println(s + " data length is changed to " + dataLength);
										da.setDecimalPlaces(decimalPlaces);
										if(getDebugLevel() >= 2)
											System.err.println(s + " decimal places is changed to " + decimalPlaces);
									}
									else
									{
										da.setDecimalPlaces(decimalPlaces);
										if(getDebugLevel() >= 2)
											System.err.println(s + " decimal places is changed to " + decimalPlaces);
										da.setDataLength(dataLength);
										if(getDebugLevel() >= 2)
											System.err.println(s + " data length is changed to " + dataLength);
										da.setDecimalPlaces(decimalPlaces);
									}
								}
								// These checks compare against the values read before any change.
								// A value already applied above is therefore set a second time.
								if(daDecimalPlaces != decimalPlaces)
								{
									da.setDecimalPlaces(decimalPlaces);
									if(getDebugLevel() >= 2)
										System.err.println(s + " decimal places is changed to " + decimalPlaces);
								}
								if(daDataLength != dataLength)
								{
									da.setDataLength(dataLength);
									if(getDebugLevel() >= 2)
										System.err.println(s + " data length is changed to " + dataLength);
								}
							}
						}

						//Put the field data value into the text component
						if(tempDfuComp.component instanceof JTextComponent)
						{
							((JTextComponent)tempDfuComp.component).setText(tempFieldValue);
						}
						else if(tempDfuComp.component instanceof JLabel)
						{
							((JLabel)tempDfuComp.component).setText(tempFieldValue);
						}
						else if(tempDfuComp.component instanceof AbstractButton)
						{
							((AbstractButton)tempDfuComp.component).setText(tempFieldValue);
						}
						else if(tempDfuComp.component instanceof JToolTip)
						{
							((JToolTip)tempDfuComp.component).setTipText(tempFieldValue);
						}
						else if(tempDfuComp.component instanceof JOptionPane)
						{
							((JOptionPane)tempDfuComp.component).setMessage(tempFieldValue);
						}
						// Only the first entry for this file is displayed for each component.
						break;
					}
				}
			}

			// From here on, this form skips the attribute adjustment in this overload.
			dataAttributesIsChanged = true;

			//Call hooks
			JointForm hk = null;
			FormManager fm   = null;
			for(int i = 0; i < hooks.size(); i++)
			{
				hk = (JointForm)hooks.elementAt(i);
				fm = (FormManager)hk.hookedForm;
				// The shared record number list is handed to each hooked form before it displays,
				// so the hooked form's number is appended to the primary's list.
				fm.setCurrentRecNumVector(currentRecNumVector);
				fm.displayData(resultSetModel);
			}
		}
		catch(Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 *   Display record data of the specified row into the form components.
	 *   Integrating hooked FormManager DFU Component Vectors for joined records. 
	 */
	public void displayData(DefaultTableModel resultSetModel, int row)
	{
		// This overload works like displayData(resultSetModel) but reads the given row. It also
		// re-checks attributes on every call.
		setResultSetTableModel(resultSetModel);
		if(resultSetModel == null)
			return;

		try
		{
			DatabaseField dbField   = null;
			Vector dbfv             = null;

			String extendedFieldName    = "";
			String extendedFileName     = "";

			RecordIOManager rm          = getRecordIOManager();

			Object fieldObj			= null;
			String tempStr			= null;

			// Only the primary form starts a new record number list. Hooked forms append to the
			// list they are given.
			if(primaryDatabase)
					currentRecNumVector		= new Vector();

			extendedFileName = rm.getLibrary() + "." + rm.getFileName();
		
			//First get the _recordNumber
			for(int k=0; k<resultSetModel.getColumnCount(); k++)
			{
				if(resultSetModel.getColumnName(k).equals(extendedFileName + "._recordNumber"))
				{
					// The row must exist in the model. An index out of range is caught by the
					// outer handler, and nothing further is displayed.
					currentRecNumVector.addElement(new Integer(resultSetModel.getValueAt(row,k).toString()));
					break;
				}
			}

			//Display the fields
			for(int j=0; j<dfuComponentVector.size(); j++)
			{
				tempDfuComp = (DFUComponent)dfuComponentVector.elementAt(j);
				if(tempDfuComp.databaseFieldVector != null)
				{
					dbfv = tempDfuComp.getDatabaseFieldVector();
					for(int i=0; i<dbfv.size(); i++)
					{
						dbField = (DatabaseField)dbfv.elementAt(i);
						if(dbField.fieldName == null || !(dbField.library.equals(rm.getLibrary()) && dbField.fileName.equals(rm.getFileName())))
						{
							continue;
						}

						try
						{
							//Integrate field data values from the result set model.
							tempFieldValue = "";

							extendedFieldName   = extendedFileName + "." + dbField.fieldName;

							for(int k=0; k<resultSetModel.getColumnCount(); k++)
							{
								if(extendedFieldName.equals(resultSetModel.getColumnName(k)))
								{
									fieldObj = resultSetModel.getValueAt(row,k);
									if(dbField.fieldDescription.getDataType() instanceof AS400ByteArray)
									{
										byte[] bb = (byte[])fieldObj;
										for(int m = 0; m < bb.length; m++)
											tempFieldValue += Integer.toHexString(bb[m]&0xFF);
									}
									else
									{
										// Set tempFieldValue to single blank or trimmed value
										tempStr = fieldObj.toString();
										// A value made up only of blanks becomes a single blank
										// instead of an empty string. Other values are trimmed.
										if (tempStr.length() > 0 && tempStr.trim().length() == 0)
										{
											tempStr = " ";
										}
										else
										{
											tempStr = tempStr.trim();
										}
										tempFieldValue = tempStr;
									}
									break;
								}
							}
						}
						catch(ExtendedIllegalArgumentException e)
						{
							break;
						}

						//Automatic change of the data attributes of the Formatted text components.
						if(autoChangeDataAttributes)
						{
							if(tempDfuComp.component instanceof JFormattedComponent)
							{
								DataAttributes da = (DataAttributes)((JFormattedComponent)tempDfuComp.component).getFieldModel().getDataAttributes();
								AS400DataType dataType   = dbField.fieldDescription.getDataType();
								int type                 = da.getDataType();
								int dataLength           = da.getDataLength();
								int decimalPlaces        = da.getDecimalPlaces();

								//Determine what the correct settings should be for this component
								if(dbField.fieldDescription instanceof BinaryFieldDescription)
								{
									type = 1;
									decimalPlaces = 0;
								}
								else if(dbField.fieldDescription instanceof FloatFieldDescription)
								{
									type = 0;
									dataLength = 20;
								}
								else if(dataType instanceof AS400PackedDecimal)
								{
									decimalPlaces   = ((AS400PackedDecimal)dataType).getNumberOfDecimalPositions();
									dataLength      = ((AS400PackedDecimal)dataType).getNumberOfDigits();
									type            = 1;
								}
								else if(dataType instanceof AS400ZonedDecimal)
								{
									decimalPlaces   = ((AS400ZonedDecimal)dataType).getNumberOfDecimalPositions();
									dataLength      = ((AS400ZonedDecimal)dataType).getNumberOfDigits();
									type            = 1;
								}
								else if(dataType instanceof AS400ByteArray)
								{
									type            = 0;
									decimalPlaces   = 0;
									dataLength      = dataType.getByteLength() * 2;
								}
								else
								{
									type            = 0;
									dataLength      = dataType.getByteLength();
									decimalPlaces   = 0;
								}

								String s = "FormManager.displayData: " + dbField.fieldName;
								//Normalize the FormattedComponent
								if(da.getDataType() != type)
								{
									da.setDataType(type);
									if(getDebugLevel() >= 2)
										System.err.println(s + " data type is changed to " + type);
								}
								// Decimals and length are read after the type change, so the
								// checks below compare against the values at this point.
								int daDecimalPlaces   = da.getDecimalPlaces();
								int daDataLength      = da.getDataLength();
								if(daDecimalPlaces != decimalPlaces && daDataLength != dataLength)
								{
									//Set length and decimal positions in the appropriate sequence
									if(daDecimalPlaces < decimalPlaces)
									{
										da.setDataLength(dataLength);
										if(getDebugLevel() >= 2)
											System.err.println(s + " data length is changed to " + dataLength);
										da.setDecimalPlaces(decimalPlaces);
										if(getDebugLevel() >= 2)
											System.err.println(s + " decimal places is changed to " + decimalPlaces);
									}
									else
									{
										da.setDecimalPlaces(decimalPlaces);
										if(getDebugLevel() >= 2)
											System.err.println(s + " decimal places is changed to " + decimalPlaces);
										da.setDataLength(dataLength);
										if(getDebugLevel() >= 2)
											System.err.println(s + " data length is changed to " + dataLength);
										da.setDecimalPlaces(decimalPlaces);
									}
								}
								if(daDecimalPlaces != decimalPlaces)
								{
									da.setDecimalPlaces(decimalPlaces);
									if(getDebugLevel() >= 2)
										System.err.println(s + " decimal places is changed to " + decimalPlaces);
								}
								if(daDataLength != dataLength)
								{
									da.setDataLength(dataLength);
									if(getDebugLevel() >= 2)
										System.err.println(s + " data length is changed to " + dataLength);
								}
							}
						}

						//Put the field data value into the text component
						if(tempDfuComp.component instanceof JTextComponent)
						{
							((JTextComponent)tempDfuComp.component).setText(tempFieldValue);
						}
						else if(tempDfuComp.component instanceof JLabel)
						{
							((JLabel)tempDfuComp.component).setText(tempFieldValue);
						}
						else if(tempDfuComp.component instanceof AbstractButton)
						{
							((AbstractButton)tempDfuComp.component).setText(tempFieldValue);
						}
						else if(tempDfuComp.component instanceof JToolTip)
						{
							((JToolTip)tempDfuComp.component).setTipText(tempFieldValue);
						}
						else if(tempDfuComp.component instanceof JOptionPane)
						{
							((JOptionPane)tempDfuComp.component).setMessage(tempFieldValue);
						}
						break;
					}
				}
			}

			//Call hooks
			JointForm hk = null;
			FormManager fm   = null;
			for(int i = 0; i < hooks.size(); i++)
			{
				hk = (JointForm)hooks.elementAt(i);
				fm = (FormManager)hk.hookedForm;
				fm.setCurrentRecNumVector(currentRecNumVector);
				// Each hooked form receives the same row index, so all joined files must be
				// present in the same row of the model.
				fm.displayData(resultSetModel, row);
			}
		}
		catch(Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 *   Connect the hooked FormManagers and pass the settings down to them. 
	 */
	private void doHookConnect()
	{
		try
		{
			// Hooks are connected once until joinDataBase adds another hook and clears this flag.
			if(hooksNotDone)
			{
				JointForm hk = null;
				FormManager fm   = null;
				// The flag is cleared before the loop, so a form that is reached again through
				// nested hooks does not connect a second time.
				hooksNotDone = false;
				for(int i = 0; i < hooks.size(); i++)
				{
					hk = (JointForm)hooks.elementAt(i);
					fm = (FormManager)hk.hookedForm;
					// Hooked forms share this form's component vector, so they display their
					// fields in the primary form's components.
					fm.setDfuComponentVector(dfuComponentVector);
					//Set the hooked database to secondary
					fm.setPrimaryDatabase(false);
					//Copy debug setting to the hooked RecordIOManager
					fm.setDebugLevel(getDebugLevel());
					//Copy thread mode setting to the hooked RecordIOManager
					fm.setThreadUsed(getThreadUsed());

					//Do nested hooks calls
					fm.doHookConnect();
				}
				// The RecordIOManager is connected after all nested forms have been connected.
				getRecordIOManager().doHookConnect();
			}
		}
		catch(Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 *   Dump contents of component vector.
	 */
	private void dumpDfuComponentVector()
	{
		// This dump is printed only from openFile, when the debug level is 2 or more.
		Vector dbfv             = null;
		DatabaseField dbField   = null;

		System.err.println("FormManager: dumpDfuComponentVector: dfuComponentVector.size()=" + dfuComponentVector.size());
		for(int j=0; j<dfuComponentVector.size(); j++)
		{
			tempDfuComp = (DFUComponent)dfuComponentVector.elementAt(j);
			System.err.println("beanName \t\t : " + tempDfuComp.beanName);
			System.err.println("component        : " + tempDfuComp.component);
			System.err.println("jtableColumnIndex: " + tempDfuComp.jtableColumnIndex);
			System.err.println("dataModelIndex   : " + tempDfuComp.dataModelIndex);
			System.err.println("joinedField\t\t : " + tempDfuComp.joinedField);

			if(tempDfuComp.databaseFieldVector != null)
			{
				dbfv = tempDfuComp.getDatabaseFieldVector();

				System.err.println("FormM: dumpDfuComponentVector: dbfv=" + dbfv);

				for(int i=0; i<dbfv.size(); i++)
				{
					dbField = (DatabaseField)dbfv.elementAt(i);
					System.err.println(">DatabaseField " + i + ":");
					System.err.println("library          : " + dbField.library);
					System.err.println("fileName         : " + dbField.fileName);
					System.err.println("fieldName        : " + dbField.fieldName);
					System.err.println("isKey            : " + dbField.isKey);
					System.err.println("keyIndex         : " + dbField.keyIndex);
					System.err.println();
				}
			}
			else
				System.err.println("No field mappings");
			System.err.println("------------------------------------");
		}
	}

	/**
	 * End journaling this physical file.
	 * @exceptions AS400Exception If the AS/400 system returns an error message.
	 * @exceptions AS400SecurityException If a security or authority error occurs.
	 * @exceptions InterruptedException If the system is ending while waiting for a request to be completed.
	 * @exceptions IOException If an error occurs while communicating with the AS/400 system.
	 * @exceptions ErrorCompletingRequestException If an error occurs while running the CL commands requested.
	 * @exceptions ExtendedIllegalStateException An illegal state exception.
	 */   
	public boolean endJournalPhysicalFile()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException, ErrorCompletingRequestException, ExtendedIllegalStateException
	{
		boolean done = false;
		try
		{
			done = getRecordIOManager().endJournalPhysicalFile();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(ErrorCompletingRequestException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(ExtendedIllegalStateException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 *   This method finds all descent parts of the target display container.
	 *   Here is an example of what this method does:
	 *   If the display container is a JInternalFrame, then all named parts contained
	 *   inside that container will be collected by their bean names.
	 */
	private void findParts(Container mainContainer)
	{
		// Only named components are collected. Container types are searched recursively for more
		// named components.
		String tempName			= null;
		boolean hasChildComponents = true;

		tempDfuComp = null;
		
		//Get the total number of components for this display.
		try
		{
			numOfComponents = mainContainer.getComponentCount();
			// An empty container is not searched. Any other component with no children is treated
			// as a single component that stands for itself.
			if(numOfComponents == 0)
			{
				if(mainContainer instanceof java.awt.Panel ||
					mainContainer instanceof javax.swing.JPanel ||
					mainContainer instanceof javax.swing.JRootPane ||
					mainContainer instanceof javax.swing.JLayeredPane ||
					mainContainer instanceof javax.swing.JScrollPane ||
					mainContainer instanceof javax.swing.JViewport ||
					mainContainer instanceof javax.swing.JTabbedPane ||
					mainContainer instanceof javax.swing.JSplitPane ||
					mainContainer instanceof javax.swing.JDesktopPane ||
					mainContainer instanceof javax.swing.JInternalFrame ||
					mainContainer instanceof javax.swing.JWindow ||
					mainContainer instanceof javax.swing.JDialog ||
					mainContainer instanceof javax.swing.JApplet ||
					mainContainer instanceof javax.swing.JFrame)
				{
					//Will not process these additional containers.
					return;
				}
				// This is the case where the component itself is checked as the only item.
				numOfComponents = 1;
				hasChildComponents = false;
			}
		}
		catch(Throwable e)
		{
			// If the component count cannot be read, the container is ignored.
			return;
		}
		// New components are appended to the existing vector, which is not reset.
		if(dfuComponentVector == null)
			dfuComponentVector = new Vector(numOfComponents);

		// The array is sized to the child count, which is an upper bound on how many containers
		// can be found.
		Component[] panelComp = new Component[numOfComponents];
		int nPanelComp = 0;
		Component comp  = null;
		for(int i=0; i<numOfComponents; i++)
		{
			if(hasChildComponents)
				comp = mainContainer.getComponent(i);
			else
				comp = mainContainer;
			tempName = comp.getName();
			// Components with no name cannot be mapped, so no DFUComponent is created for them.
			if(tempName != null)
			{
				tempDfuComp = new DFUComponent();
				//create Vector of beanNames
				tempDfuComp.setBeanName(tempName);
				//create Vector of components
				tempDfuComp.setComponent(comp);
				//create Vector of component vectors
				dfuComponentVector.addElement(tempDfuComp);

			}
			if(comp instanceof java.awt.Panel ||
				comp instanceof javax.swing.JPanel ||
				comp instanceof javax.swing.JRootPane ||
				comp instanceof javax.swing.JLayeredPane ||
				comp instanceof javax.swing.JScrollPane ||
				comp instanceof javax.swing.JViewport ||
				comp instanceof javax.swing.JTabbedPane ||
				comp instanceof javax.swing.JSplitPane ||
				comp instanceof javax.swing.JDesktopPane ||
				comp instanceof javax.swing.JInternalFrame ||
				comp instanceof javax.swing.JWindow ||
				comp instanceof javax.swing.JDialog ||
				comp instanceof javax.swing.JApplet ||
				comp instanceof javax.swing.JFrame)
				{
				//Will process these additional containers.
				panelComp[nPanelComp++] = comp;
			}
		}
		//Do for contained panels.
		for(int i=0; i<nPanelComp; i++)
		{
			try
			{
				findParts((Container)panelComp[i]);
			}
			catch(Throwable e)
			{
				handleException(e);
			}
		}
	}

	/**
	* Report a bound property update to any registered listeners. No event is
	* fired if old and new are equal and non-null.
	*/
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 *   Returns if data will be read/positioned in ascending or descending order.
	 */
	public boolean getAscendingOrder()
	{
		return getRecordIOManager().getAscendingOrder();
	}

	/**
	 *   Returns if data attributes will be automatically changed or not.
	 */
	public boolean getAutoChangeDataAttributes()
	{
		return autoChangeDataAttributes;
	}

	/**
	 *   Returns the field value from the specified bean.
	 */
	private String getComponentValue(Object component)
	{
		// This local variable hides the field of the same name, so reading a key value does not
		// overwrite the value being displayed.
		String tempFieldValue = null;
		try
		{
			if(component instanceof JTextComponent)
			{
				tempFieldValue = ((JTextComponent)component).getText();
			}
			else if(component instanceof JLabel)
			{
				tempFieldValue = ((JLabel)component).getText();
			}
			else if(component instanceof AbstractButton)
			{
				tempFieldValue = ((AbstractButton)component).getText();
			}
			else if(component instanceof JComboBox)
			{
				// A combo box with no selection, or a list with no selection, throws here. The
				// exception is reported, and null is returned.
				tempFieldValue = ((JComboBox)component).getSelectedItem().toString();
			}
			else if(component instanceof JList)
			{
				tempFieldValue = ((JList)component).getSelectedValue().toString();
			}
			else if(component instanceof JToolTip)
			{
				tempFieldValue = ((JToolTip)component).getTipText();
			}
		}
		catch (Throwable e)
		{
			handleException(e);
		}

		return tempFieldValue;
	}


	/**
	 *   Returns the database field value from the current result set.
	 */
	public String getDatabaseFieldValue(String libraryName, String fileName, String fieldName)
	{
		// Any null name gives a null result.
		if(libraryName == null || fileName == null || fieldName == null)
		{
			return null;
		}
		// The result is null when no result set is loaded, which is the case after a failed or
		// cleared read.
		if(resultSetTableModel != null)
		{
			String fieldValue = null;
			// The names are upper-cased to match the result set column names. Only row 0 is read,
			// and the value must be a String or the cast throws.
			String colName = libraryName.toUpperCase() + "." + fileName.toUpperCase() + "." + fieldName.toUpperCase();
			int colCount = resultSetTableModel.getColumnCount();
			for(int i = 0; i < colCount; i++)
			{
				if(resultSetTableModel.getColumnName(i).equals(colName))
					fieldValue = (String)resultSetTableModel.getValueAt(0, i);
			}
			// If several columns match, the last one wins. The result is null when no column
			// matches.
			return fieldValue;
		}
		return null;
	}

	/**
	 *   Returns the debug level.
	 */
	public int getDebugLevel()
	{
		return debugLevel;
	}

	/**
	 * Return the Vector of DFUComponent objects.
	 */
	private Vector getDfuComponentVector()
	{
		return dfuComponentVector;
	}

	/**
	 * Return the Container that displays the data.
	 */
	public Container getDisplayContainer()
	{
		return displayContainer;
	}

	/**
	 * Return the FieldMappings object.
	 */
	private FieldMappings getFieldMappings()
	{
		if(fieldMappings == null)
		{
			fieldMappings = new FieldMappings(this);
		}
		return fieldMappings;
	}

	/**
	 * Returns the PropertyChangeSupport.
	 */
	protected java.beans.PropertyChangeSupport getPropertyChange()
	{
		// The support object is transient, so it is recreated lazily after deserialization.
		if(propertyChange == null)
		{
			propertyChange = new java.beans.PropertyChangeSupport(this);
		}
		return propertyChange;
	}

	/**
	 * Return the RecordIOManager object.
	 */
	public RecordIOManager getRecordIOManager()
	{
		// A RecordIOManager is created on first use if none was set.
		if(recordIOManager == null)
			recordIOManager = new RecordIOManager();
		return recordIOManager;
	}

	/**
	 *   Returns the DefaultTableModel of the current result set.
	 */
	public DefaultTableModel getResultSetTableModel()
	{
		return resultSetTableModel;
	}

	/**
	 * Return the AS400 system object.
	 */
	public AS400 getSystem()
	{
		return getRecordIOManager().getSystem();
	}

	/**
	 *   Returns if thread used when processing asynchronous events.
	 */
	public boolean getThreadUsed()
	{
		return threadUsed;
	}

	/**
	 *   Return the current record numbers retrieved by the read-record methods.
	 *   It will contain only one number unless the current form was joined. 
	 *   This method is for internal use only.
	 */
	private int[] giveCurrentRecNums()
	{
		// The result is null when no record has been read since the form was created.
		if(currentRecNumVector == null)
			return null;
		if(currentRecNumVector.size() <= 0)
			return null;

		// The order is the primary file's number first, followed by one number from each hooked
		// form in hook order.
		int[] recNums = new int[currentRecNumVector.size()];
		try
		{
			for(int i=0; i<currentRecNumVector.size(); i++)
			{
				recNums[i] = ((Integer)currentRecNumVector.elementAt(i)).intValue();
			}
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return recNums;
	}

	/**
	 * Handle exception.
	 */
	protected void handleException(String messageHeader, Throwable e)
	{
		// Exceptions are reported to standard error only when the debug level is above 0.
		// Otherwise they are not reported.
		if(getDebugLevel() > 0)
			System.err.println("FormManager." + messageHeader + ": " + e);
	}

	/**
	 * Handle exception.
	 */
	protected void handleException(Throwable e)
	{
		if(getDebugLevel() > 0)
			e.printStackTrace();
	}

	/**
	 * Make logical connection between this FormManager and the hooked FormManager.
	 * The method links the the necessary database files from this FormManager to the
	 * hooked FormManager.  This method is similar to using an iSeries join logical file.
	 */
	public void joinDataBase(String[] foreignKeyNames, FormManager formMgr)
	{
		try
		{
			JointForm jointFm   = new JointForm();
			String[] foreignKeys = new String[foreignKeyNames.length]; 
			for(int i = 0; i < foreignKeyNames.length; i++)
			{
				// Foreign key names are upper-cased to match the stored field names.
				foreignKeys[i] = foreignKeyNames[i].toUpperCase();
			}
			jointFm.foreignKeyNames = foreignKeys;
			jointFm.hookedForm  = formMgr;

			//Check if there is a joined database or not.
			if(foreignKeyNames != null)
				joined = true;

			//Put the hook
			hooks.addElement(jointFm);
			// Clearing the flag makes doHookConnect run again so that the new hook is connected.
			hooksNotDone            = true;

			//Assign the hook
			getRecordIOManager().joinDataBase(foreignKeys, formMgr.getRecordIOManager());

			//Now is the perfect timing to do hook connect.  Do it.
			doHookConnect();

		}
		catch(Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 * Open a physical database file for this FormManager object if it is not yet opened.
	 *
	 */
	public boolean openFile()
		throws DisplayContainerNotFoundException, AS400Exception, AS400SecurityException, InterruptedException,
					IOException, IllegalPathNameException 
	{
		// Opening is skipped when the form is already open.
		if(hasFileBeenOpened)
			return true;

		//Before doing openning the database, if there are no components on the screen,
		//throw exception.
		if(getDfuComponentVector().size() <= 0)
		{
			// The form must already have found components, through setDisplayContainer or a hook,
			// before it can open.
			throw new DisplayContainerNotFoundException();
		}

		try
		{
			RecordIOManager rm = getRecordIOManager();
			// A RecordIOManager that is already open, for example one shared through a join, is
			// not opened again.
			if(!rm.getHasFileBeenOpened())
			{
				rm.setDebugLevel(getDebugLevel());
				hasFileBeenOpened = rm.openFile();
			}
			else
				hasFileBeenOpened = true;

			if(hasFileBeenOpened)
				assignDatabaseField();
			else
				closeFile();

			if(getDebugLevel() >= 2)
			{
				System.err.println("FormManager: openFile: dumpDfuComponentVector:");
				dumpDfuComponentVector();
			}

		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IllegalPathNameException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}

		return hasFileBeenOpened;
	}

	/**
	 * Position the cursor for the current physical file at the record specified
	 * by the key value.
	 * @return true if the cursor position was successful, otherwise return false.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean positionCursor(String[] keyValues)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager rm = getRecordIOManager();
		// When the RecordIOManager reports access type 1, keyed positioning is not attempted and
		// false is returned.
		if(rm.getFileAccessType() == 1)
			return false;

		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;

			done = rm.positionCursor(keyValues);
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Position the cursor for the current physical file at the record specified
	 * by the relative record number.
	 * @return true if the cursor position was successful, otherwise return false.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean positionCursor(int recordNumber)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;

			done = getRecordIOManager().positionCursor(recordNumber);
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Position the cursor for the current physical file after the last record.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean positionCursorAfterLast()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;

			done = getRecordIOManager().positionCursorAfterLast();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Position the cursor for the current physical file before the first record.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean positionCursorBeforeFirst()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;

			done = getRecordIOManager().positionCursorBeforeFirst();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Position the cursor for the current physical file at the first record.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean positionCursorToFirst()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;

			done = getRecordIOManager().positionCursorToFirst();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Position the cursor for the current physical file at the last record.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean positionCursorToLast()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;		

			done = getRecordIOManager().positionCursorToLast();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Position the cursor for the current physical file at the next record.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean positionCursorToNext()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;

			done = getRecordIOManager().positionCursorToNext();

		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Position the cursor for the current physical file at the previous record.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean positionCursorToPrevious()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;

			done = getRecordIOManager().positionCursorToPrevious();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Property change support.
	 */
	public void propertyChange(java.beans.PropertyChangeEvent e)
	{
		// A replaced RecordIOManager is given this form's current debug level and thread mode.
		if (e.getPropertyName().equals("recordIOManager"))
		{
			getRecordIOManager().setDebugLevel(debugLevel);
			getRecordIOManager().setThreadUsed(threadUsed);
		}
	}

	/**
	 * Read next record from the database.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean readNextRecord()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		// The stored result set is cleared first, so a failed read leaves no result from a
		// previous read.
		setResultSetTableModel(null);
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;		

			RecordIOManager rm = getRecordIOManager();
			DefaultTableModel resultSetTableModel = rm.readNextRecord();

			// An empty result clears the form, and the method returns false.
			if(resultSetTableModel.getRowCount() > 0)
			{
				displayData(resultSetTableModel);
				done = true;
			}
			else
			{
				clearAllData();
			}
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Read previous record from the database.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean readPreviousRecord()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		setResultSetTableModel(null);
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;		

			RecordIOManager rm = getRecordIOManager();
			DefaultTableModel resultSetTableModel = rm.readPreviousRecord();

			if(resultSetTableModel.getRowCount() > 0)
			{
				displayData(resultSetTableModel);
				done = true;
			}
			else
			{
				clearAllData();
			}
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Read the record matching the key values currently shown in the form, or the
	 * current record if the form holds no key values.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean readRecord()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		setResultSetTableModel(null);
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;		

			// A null result means no key field in the form holds a value. In that case the current
			// record is reread instead of being read by key.
			String[] keyValues = retrieveCurrentKeyValuesFromForm();

			RecordIOManager rm = getRecordIOManager();
			DefaultTableModel resultSetTableModel = null;
			if(keyValues == null)
			{
				resultSetTableModel = rm.readRecord();
				if(resultSetTableModel.getRowCount() > 0)
					done = true;

			}
			else
			{
				resultSetTableModel = rm.readRecord(keyValues);
				if(resultSetTableModel.getRowCount() > 0)
					done = true;
			}

			if(done)
			{
				done = false;
				displayData(resultSetTableModel);
				done = true;
			}
			else
			{
				clearAllData();
			}
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Read the record specified by the key values in the current physical file.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean readRecord(String[] keyValues)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordIOManager rm          = getRecordIOManager();
		setResultSetTableModel(null);
		// When the RecordIOManager reports access type 1, keyed reads are not attempted and false
		// is returned.
		if(rm.getFileAccessType() == 1)
			return false;		

		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;		

			//Clear all data
			clearAllData();

			DefaultTableModel resultSetTableModel = rm.readRecord(keyValues);
			if(resultSetTableModel.getRowCount() > 0)
			{
				displayData(resultSetTableModel);
				done = true;
			}
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Read the record specified by the key values with a particular search type in the current physical file.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean readRecord(String[] keyValues, int searchType)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		setResultSetTableModel(null);
		RecordIOManager rm = getRecordIOManager();
		if(rm.getFileAccessType() == 1)
			return false;		

		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;		

			//Clear all data
			clearAllData();

			DefaultTableModel resultSetTableModel = rm.readRecord(keyValues, searchType);
			if(resultSetTableModel.getRowCount() > 0)
			{
				displayData(resultSetTableModel);
				done = true;
			}
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Read the record at the specified relative record number in the current physical file.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public boolean readRecord(int recordNumber)
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		boolean done = false;
		setResultSetTableModel(null);
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;		

			//Clear all data
			clearAllData();

			RecordIOManager rm = getRecordIOManager();
			DefaultTableModel resultSetTableModel = rm.readRecord(recordNumber);
			if(resultSetTableModel.getRowCount() > 0)
			{
				displayData(resultSetTableModel);
				done = true;
			}
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 *   Remove a field mapping between the specified component bean and corresponding
	 *   field of the accessed database file.
	 */
	public boolean removeFieldMapping(String componentBeanName, String dataFieldName)
	{

		if(componentBeanName == null || componentBeanName.equals(""))
		{
			return false;
		}
		if(dataFieldName == null || dataFieldName.equals(""))
		{
			return false;
		}
		try
		{
			AFieldMapping afieldmap = null;
			int size = getFieldMappings().getAllFieldMappings().size();
			for(int i = 0; i < size; i++ )
			{
				afieldmap = (AFieldMapping)getFieldMappings().getAllFieldMappings().elementAt(i);
				// The data field name is upper-cased to match how addFieldMapping stored it. Only
				// the first matching mapping is removed.
				if(afieldmap.getComponentBeanName().equals(componentBeanName) &&
					afieldmap.getDataFieldName().equals(dataFieldName.toUpperCase()))
				{
					getFieldMappings().getAllFieldMappings().removeElement(afieldmap);
					fieldMappingChanged = true;
					break;
				}
			}
		}
		catch(Throwable e)
		{
			handleException(e);
			return false;
		}
		// The method also returns true when no mapping matched.
		return true;
	}

	/**
	 * Removes a property change listener.
	 */
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener)
	{
		getPropertyChange().removePropertyChangeListener(listener);
	}

	/**
	 *   Retrieve current key values from the Form.
	 */
	protected String[] retrieveCurrentKeyValuesFromForm()
	{
		RecordIOManager rm  = getRecordIOManager();
		int nKeyFields      = rm.getNKeyFields();
		String[] keyValues  = null;
		try
		{
			DatabaseField dbField   = null;
			Vector dbfv             = null;
			int nullValues          = 0;
			// The array has one slot per key field, indexed by each field's keyIndex in this file.
			if(nKeyFields > 0)
				keyValues           = new String[nKeyFields];
			else
				keyValues           = null;

			//Get the key values from the current fields of the form
			for(int i=0; i<nKeyFields; i++)
			{
				for(int j=0; j<dfuComponentVector.size(); j++)
				{
					tempDfuComp = (DFUComponent)dfuComponentVector.elementAt(j);
					if(tempDfuComp.databaseFieldVector != null)
					{
						dbfv = tempDfuComp.getDatabaseFieldVector();
						for(int k=0; k<dbfv.size(); k++)
						{
							dbField = (DatabaseField)dbfv.elementAt(k);
							// Only key entries of this form's own file are used. For each key
							// index, the first mapped component that carries it is used.
							if(dbField.keyIndex == i && dbField.isKey && dbField.library != null && dbField.fileName != null)
							{
								if(dbField.library.equals(rm.getLibrary()) && dbField.fileName.equals(rm.getFileName()))
								{
									String value = getComponentValue(tempDfuComp.component);
									// An empty or null component value counts as a missing key.
									if(value != null && !value.equals(""))
									{
										keyValues[i] = value;              
									}
									else
										nullValues++;
									break;
								}                    
							}
						}
					}
				}
			}
			// If every key is missing, the method returns null. Otherwise it returns the first
			// nKeyFields minus nullValues entries. For example, with 3 keys where only the third
			// is empty, it returns the first 2 keys.
			if(nullValues == nKeyFields)
				keyValues = null;
			else if(nullValues > 0)
			{
				int nKeyFieldsWithValues = nKeyFields - nullValues;
				String[] tempKeyValues = new String[nKeyFieldsWithValues];
				for(int i=0; i<nKeyFieldsWithValues; i++)
				{
					tempKeyValues[i] = keyValues[i];
				}           
				return tempKeyValues;
			}
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return keyValues;
	}

	/**
	 * Rollback changes to last commitment boundary or the beginning of the transaction.  
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 */
	public void rollback()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		try
		{
			getRecordIOManager().rollback();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
	}

	/**
	 *   Set ascending/descending order.
	 */
	public void setAscendingOrder(boolean order)
	{
		getRecordIOManager().setAscendingOrder(order);
	}

	/**
	 *   Set whether to change the data attributes automatically.
	 */
	public void setAutoChangeDataAttributes(boolean autoChange)
	{
		autoChangeDataAttributes = autoChange;
	}

	/**
	 *   Set the current record numbers retrieved by the read-record methods.
	 *   It will contain only one number unless the current form was joined. 
	 */
	private void setCurrentRecNumVector(Vector v)
	{
		currentRecNumVector = v;
	}

	/**
	 *   Sets the debug level.
	 */
	public void setDebugLevel(int value)
	{
		debugLevel = value;
		//Copy debug setting to the RecordIOManager
		getRecordIOManager().setDebugLevel(value);
	}

	/**
	 * Set the Vector of DFUComponent objects.
	 */
	private void setDfuComponentVector(Vector v)
	{
		// The old value is kept so that a property change event can be fired.
		java.util.Vector oldValue = dfuComponentVector;
		dfuComponentVector = v;
		firePropertyChange("dfuComponentVector", oldValue, v);

		// The RecordIOManager is remapped to the new component vector.
		getRecordIOManager().mapDataFieldNames(dfuComponentVector);
	}

	/** 
	 * Set the Container that displays the data.
	 */
	public void setDisplayContainer(Container container)
	{
		Container oldValue = displayContainer;
		displayContainer = container;
		firePropertyChange("displayContainer", oldValue, container);

		// The container's named components are collected now. Calling this again appends them to
		// the existing component vector.
		findParts(container);
	}

	/**
	 * Set the FieldMappings object.
	 */
	private void setFieldMappings(FieldMappings fm)
	{
		FieldMappings oldValue = fieldMappings;
		fieldMappings = fm;
		// The mappings are marked for rebuilding only when a different FieldMappings object is
		// set.
		if(oldValue != fm)
			fieldMappingChanged = true;
	}

	/**
	 * Indicates if this is the primary database or not.
	 * Set this to false for joined databases.
	 */
	private void setPrimaryDatabase(boolean value)
	{
		primaryDatabase = value;
	}

	/**
	 * Set the RecordIOManager object.
	 */
	public void setRecordIOManager(RecordIOManager reciomgr)
	{
		RecordIOManager oldValue = recordIOManager;
		recordIOManager = reciomgr;
		// This event reaches propertyChange, which copies the debug and thread settings to the new
		// RecordIOManager.
		firePropertyChange("recordIOManager", oldValue, reciomgr);
	}

	/**
	 *   Set the DefaultTableModel for result sets
	 */
	protected void setResultSetTableModel(DefaultTableModel resultSetModel)
	{
		if(resultSetModel == null)
		{
			resultSetTableModel = null;
			return;				
		}

		// The row list is copied, which is a shallow copy of Vector. The stored model gets its own
		// row list while sharing the row objects with the source model.
		Vector data       = (Vector)resultSetModel.getDataVector().clone();
		Vector columns    = new Vector();
		int colCount      = resultSetModel.getColumnCount();

		for(int i = 0; i < colCount; i++)
		{
			columns.addElement(resultSetModel.getColumnName(i));
		}
		resultSetTableModel = new DefaultTableModel(data, columns);
	}

	/**
	 * Set the AS400 system object.
	 */
	public void setSystem(AS400 as400)
	{
		system = as400;
		// The system is also handed to the RecordIOManager, and getSystem reads it back from
		// there.
		getRecordIOManager().setSystem(as400);
	}

	/**
	 *   Set thread used or not.
	 */
	public void setThreadUsed(boolean useThreads)
	{
		threadUsed = useThreads;

		//Copy thread mode setting to the RecordIOManager
		getRecordIOManager().setThreadUsed(useThreads);
	}

	/**
	 * Start journaling this physical file.
	 * @exceptions AS400Exception If the AS/400 system returns an error message.
	 * @exceptions AS400SecurityException If a security or authority error occurs.
	 * @exceptions InterruptedException If the system is ending while waiting for a request to be completed.
	 * @exceptions IOException If an error occurs while communicating with the AS/400 system.
	 * @exceptions ErrorCompletingRequestException If an error occurs while running the CL commands requested.
	 * @exceptions ExtendedIllegalStateException An illegal state exception.
	 */   
	public boolean startJournalPhysicalFile()
		throws AS400Exception, AS400SecurityException, InterruptedException, IOException, ErrorCompletingRequestException, ExtendedIllegalStateException
	{
		boolean done = false;
		try
		{
			done = getRecordIOManager().startJournalPhysicalFile();
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(ErrorCompletingRequestException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(ExtendedIllegalStateException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}

	/**
	 * Update the current record in the database with the data in the form components.
	 * @exception RecordNotFoundException If a record could not be found at the key position on the database.
	 * @exception AS400Exception If the AS/400 system returns an error message.
	 * @exception AS400SecurityException If a security or authority error occurs.
	 * @exception InterruptedException If the system is ending while waiting for a request access to be completed.
	 * @exception IOException If an error occurs while communicating with the AS/400 system.
	 * @exception InvalidFieldDataException If the data retrieved from components cannot be successfully converted.
	 */
	public boolean updateRecord()
		throws RecordNotFoundException, AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		boolean done = false;
		try
		{
			if(!hasFileBeenOpened)
				openFile();
			if(!hasFileBeenOpened)
				return false;		

			Vector fieldDataVector = createFieldDataVector();
			// The update is applied to every current record number, covering the primary file and
			// each joined file, using the data currently in the form.
			done = getRecordIOManager().updateRecord(giveCurrentRecNums(), fieldDataVector);
		}
		catch(AS400Exception ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(AS400SecurityException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InterruptedException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(IOException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(RecordNotFoundException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(InvalidFieldDataException ex)
		{
			handleException(ex);
			throw ex;
		}
		catch(Throwable e)
		{
			handleException(e);
		}
		return done;
	}
}
