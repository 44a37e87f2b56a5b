package com.ibm.etools.iseries.examples.dfu.RecordIOManagerSample;

import com.ibm.etools.iseries.ui.RecordIOManager;

import java.math.BigDecimal;

import javax.swing.table.DefaultTableModel;

/**
 * RecordIOManagerSample is a class that demonstrates how to use the RecordIOManager to read records from an AS400 database file, update records in an AS400 database file, delete records from an AS400 database file, and add records to an AS400 database file.
 * <p>
 */
public class RecordIOManagerSample
{
	/**
	* This is the RecordIOManager that will be used in this Sample.
	* @see RecordIOManager
	*/
	private RecordIOManager recIOManager;
	
	/**
	* Creates the sample and the RecordIOManager for the PRODDTL file in the ADTSLAB library.
	*/
	public RecordIOManagerSample()
	{
		// All other methods use recIOManager. If construction fails here, they fail too, and each
		// just prints the error.
		try
		{
			// Create the RecordIOManager that will be used in this Sample.
			// The PRODDTL database file is in the ADTSLAB library.
			recIOManager = new RecordIOManager("PRODDTL", "ADTSLAB");
			
			// Set the commit lock level of the Record IO Manager.
			recIOManager.setCommitLockLevel(1);
		} catch (java.lang.Throwable e)
		{
				e.printStackTrace();
		}
	}
	
	/**
	* Method used to read all the records from the PRODDTL database file.
	*@see RecordIOManager
	*
	*/
	public void readAll()
	{
		try
		{
			// Read the records from the database file PRODDTL.
			// The records are read as a DefaultTableModel.
			DefaultTableModel results = recIOManager.readAllRecords();
		
			// Print out the columns in the table.
			System.out.println ("Columns from database PRODDTL:");
			for (int i=0; i < results.getColumnCount(); i++)
				System.out.print(results.getColumnName(i) + ", ");
			System.out.println("");
		
			// Print out all the records.
			System.out.println ("Records retrieved from database PRODDTL:");
			for (int i=0; i<results.getRowCount(); i++)
			{
				// Print out the fields of each record.
				for (int j=0; j<results.getColumnCount(); j++)
					System.out.print(results.getValueAt(i, j) + ", ");
				System.out.println("");
			}
				
		} catch (java.lang.Throwable e)
		{
				e.printStackTrace();
		}
	}
	
	/**
	* Method used to update a record.
	* <p>
	* First, the record is read, then the record is updated. This technique
	* is useful when an update depends on the current value of a field in the record.
	*@see RecordIOManager
	*
	*/
	public void updateWithARead()
	{
		Object obj = null;
		int rowIndex = -1;
		int colIndex = 0;
		int val = 0;
		DefaultTableModel results;
		
		try
		{
			// Read a record.
			// The record is keyed by the key value of "00010".
			results = recIOManager.readRecord(new String[] {"00010"});
			
			// Update the information model so that the value in the INVENTORY field
			// of the record is decremented by one.
			// The record is updated only if the new value is greater than or equal to zero.
			colIndex = findColumn(results, "ADTSLAB.PRODDTL.INVENTORY");
			// This assumes the read returned at least one row and that the column exists. If not,
			// getValueAt(0, -1) throws and the error is printed without any update.
			val = ((java.math.BigDecimal)(results.getValueAt(0, colIndex))).intValue();
	
			// Make sure the inventory value is greater than or equal to zero
			// (so we'll never have a negative inventory).
			if (val - 1 >= 0)
			{
				// Set the new value in the model.
				results.setValueAt(new java.math.BigDecimal((double)(val-1)), 0, colIndex);
				
				// Write the updated record and commit the change.
				recIOManager.updateRecord(results);
				recIOManager.commit();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	* Method used to update a record.
	* <p>
	* The record with a key of 00010 is updated directly, without reading it first.
	* Only the INVENTORY column is supplied, using its fully qualified name.
	*
	* @see RecordIOManager
	*
	*/
	public void updateByKey()
	{
		try
		{
			// Create a model with one row and one column -- for this the INVENTORY column. 
			// This will eventually be sent to the iSeries to update a record.
			DefaultTableModel model = new DefaultTableModel(1, 1);

			// Set data into the model. The new value for the INVENTORY field of the PRODDTL 
			// database file will be 50.
			Object rowData[] = { new java.math.BigDecimal(50.0) };
			// The column header uses the fully qualified LIBRARY.FILE.FIELD name, which is how the
			// column is matched to the field. Only the columns given are sent.
			model.setDataVector(new Object[][] { rowData }, new Object[] {"ADTSLAB.PRODDTL.INVENTORY"});

			// Update the record with a key of "00010".
			recIOManager.updateRecord(new String[] {"00010"}, model);
			
			// Commit the update to make the change to the file permanent.
			recIOManager.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * Method used to delete a record after reading it; the record with a key of 00099 is read first.
	 * 
	 * @see RecordIOManager
	 */
	public void deleteWithARead()
	{
		DefaultTableModel results;
		int numbers[] = new int[] {-1};
		
		try
		{
			// Read the record
			results = recIOManager.readRecord(new String[] {"00099"});
			
			// This assumes column 0 holds a string that parses as an integer, such as "00099",
			// which becomes 99. A parse failure skips the delete and the commit.
			numbers[0] = new Integer((String)results.getValueAt(0, 0)).intValue();
			
			// Delete the record.
			recIOManager.deleteRecord(numbers);
			
			// Commit the deletion to make the change to the file permanent.
			recIOManager.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	* Method used to delete a record with a key of 00010
	* 
	*/
	public void deleteByKey()
	{
		try
		{
			// Delete the record.
			recIOManager.deleteRecord(new String[] {"00010"});
			
			// Rollback the deletion so we can still run this sample.
			recIOManager.rollback();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	* Method used to add a record.
	* 
	* @see RecordIOManager
	*/
	public void add()
	{
		try
		{
			// Create a model with one row and six columns.  This will eventually be sent to the iSeries to add a record.
			DefaultTableModel model = new DefaultTableModel(1,6);

			// Set data into the model.
			Object rowData[] = { "00099", "m99", new java.math.BigDecimal(123.0), "2002-05-06", "Testing", "c:/test/test.gif" };
			// The six values line up with these six columns by position. The key "00099" is the
			// record that deleteWithARead removes later.
			model.setDataVector(new Object[][] { rowData }, new Object[] {"ADTSLAB.PRODDTL.PARTNO", "ADTSLAB.PRODDTL.MODEL", "ADTSLAB.PRODDTL.INVENTORY", "ADTSLAB.PRODDTL.PARTSHIP", "ADTSLAB.PRODDTL.PARTD", "ADTSLAB.PRODDTL.PARTPIC" });

			// Add the record
			recIOManager.addRecord(model);
			
			// Commit the addition to make the change to the file permanent.
			recIOManager.commit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This method calls the {@link RecordIOManager} to open the file
	 */
	public void open()
	{
		try
		{
			// Open the file so we can start reading from it.
			recIOManager.openFile();
		} catch (java.lang.Throwable e)
		{
				e.printStackTrace();
		}
	}
	/**
	 * This method calls the {@link RecordIOManager} to close the file
	 */
	public void close()
	{
		try
		{
			// Close the file.
			recIOManager.closeFile();
		} catch (java.lang.Throwable e)
		{
				e.printStackTrace();
		}
	}
	/**
	 * This is a helper method used to find a column in a set of columns
	 * @param model the DefaultTableModel to search for a column
	 * @param name the name of the column for which we are searching
	 * @return the index of the column, or -1 if no column has that name
	 */
	private int findColumn(DefaultTableModel model, String name)
	{
		// The match is exact and case-sensitive, so the qualified name has to be used.
		for (int i=0; i<model.getColumnCount(); i++)
			if (model.getColumnName(i).equals(name))
				return i;
		
		return -1;
	}
	
	
	/**************************************************************************************************************
	* Main method
	*	@param args Input arguments (command line arguments)
	**************************************************************************************************************/
	public static void main (String args[])
	{
		// Perform several operations using RecordIOManager
		RecordIOManagerSample recIOManagerSample = new RecordIOManagerSample();
		// The order matters: the file is opened before any I/O, the add creates 00099 before
		// deleteWithARead removes it, and close runs last. Each step catches its own errors, so a
		// failure in one step does not stop the later steps.
		recIOManagerSample.open();
		recIOManagerSample.readAll();
		recIOManagerSample.updateWithARead();
		recIOManagerSample.updateByKey();

		recIOManagerSample.add();
		
		recIOManagerSample.deleteWithARead();
		recIOManagerSample.deleteByKey();
		
		recIOManagerSample.close();
		
		// We are done here....
		System.exit(0);
	}

}
