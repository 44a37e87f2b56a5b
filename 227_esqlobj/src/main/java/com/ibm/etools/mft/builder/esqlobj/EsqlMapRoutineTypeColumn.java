package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;
import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ITable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The type EsqlMapRoutineTypeColumn defines an enumerated type column of
 * type {@link EsqlMapRoutineTypeEnum} in a table.
 *
 */
public class EsqlMapRoutineTypeColumn extends AbstractColumn {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Vendor.";
	
	/**
	 * Constructs a new EsqlMapRoutineTypeColumn in the table (it takes the table's next column position).
	 * 
	 * @param parent	The table that is to contain the new column.
	 * @param name		The name of the new column.
	 * @param indexed	Whether the column is a primary key column.
	 */
	public EsqlMapRoutineTypeColumn (
			ITable parent, 
			String name,
			boolean indexed) {
		super (parent, name, indexed, true);
	}
	
	/**
	 * Returns the type of data objects accepted by this column. For ESQL map routine type 
	 * columns this is an EsqlMapRoutineTypeEnum.
	 * 
	 * @return  The type of data objects accepted.
	 */
	public Class getType() {
		// Looks the class up on first use and caches it in a static field, so later calls skip
		// Class.forName.
		return esqlMapRoutineTypeEnumClass == null ? 
			esqlMapRoutineTypeEnumClass = classForName("com.ibm.etools.mft.builder.esqlobj.EsqlMapRoutineTypeEnum") :
			esqlMapRoutineTypeEnumClass;
	}
	
	
	/**
	 * Get the data manager for this column. There is no data manager for columns which
	 * contain simple build data.
	 * 
	 * @return 	The data manager, or null if there isn't any.
	 */
	public IDataManager getDataManager () {
		// Values are written inline by read and write, so no data manager is needed.
		return null;
	}
	
	
	/**
	 * Method that is called when the data for this column is to be read.
	 * 
	 * @param input		A DataInputStream from which the data is to be restored.
	 *
	 * @return	An Object containing the data from the input stream for this column. This will
	 *			be of the correct type for the particular column. 
	 */
	public Object read(DataInputStream input) throws IOException {
		// Throws IOException for any stored int outside 0 to 2.
		return EsqlMapRoutineTypeEnum.read(input);	
	}
	
	
	/**
	 * Method that is called when the data for this column is to be written.
	 * The value parameter will be of the correct type for the particular column.
	 * 
	 * @param output	The DataOutputStream into which the data is to be written
	 * @param value		The Object which contains the value for this column.
	 */
	public void write(DataOutputStream output, Object value) throws IOException {
		((EsqlMapRoutineTypeEnum) value).write(output);
	}
	
	/**
	 * Shared by every column of this type; a race on first use only repeats the same lookup.
	 */
	static Class esqlMapRoutineTypeEnumClass;
	static Class classForName (String name) {
		try {
		     return Class.forName (name); 
		} catch (ClassNotFoundException e) {
		      // A missing enum class is turned into an Error, since the column cannot work without
		      // it.
		      throw new NoClassDefFoundError (e.getMessage());
		}
	}
}
