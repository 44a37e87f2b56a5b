package com.ibm.etools.mft.builder.esqlobj;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Enumerated content types of the entries in the ESQL object code table.
 *
 */
public final class EsqlContentTypeEnum {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Vendor.";
	
	
	/**
	 * The SCHEMA_PATH enumerated value is an enumerated value used to 
	 * identify schema PATH statements.
	 */
	public static final EsqlContentTypeEnum SCHEMA_PATH		 = new EsqlContentTypeEnum ("path", 0);

	
	/**
	 * The SCHEMA_VARIABLE enumerated value is an enumerated value used to 
	 * identify schema variable definitions.
	 */
	public static final EsqlContentTypeEnum SCHEMA_VARIABLE	 = new EsqlContentTypeEnum ("var", 1);
	
	
	/**
	 * The SCHEMA_ROUTINE enumerated value is an enumerated value used to 
	 * identify schema routines.
	 */
	public static final EsqlContentTypeEnum SCHEMA_ROUTINE	 = new EsqlContentTypeEnum ("routine", 2);
	
	
	/**
	 * The MODULE enumerated value is an enumerated value used to 
	 * identify ESQL modules.
	 */
	public static final EsqlContentTypeEnum MODULE			= new EsqlContentTypeEnum ("module", 3);


	/**
	 * The MODULE_ROUTINE enumerated value is an enumerated value used to 
	 * identify module functions and procedures.
	 */
	public static final EsqlContentTypeEnum MODULE_ROUTINE	= new EsqlContentTypeEnum ("module_routine", 4);


	/**
	 * The MODULE_21 enumerated value is an enumerated value used to 
	 * identify ESQL modules in version 2.1 format.
	 */
	public static final EsqlContentTypeEnum MODULE_21		 = new EsqlContentTypeEnum ("module_21", 5);

	
	/**
	 * The display name and the serialized value of this enumerated value.
	 */
	private String		_stringValue_;
	/**
	 * The int is the stored form, so the numbers given to the constants must stay the same once
	 * tables have been written with them.
	 */
	private int			_intValue_;
	
	
	/**
	 * Read an enumerated value from a DataInputStream.
	 * 
	 * @param in		The DataInputStream from which the object will be read
	 * @return	The EsqlContentTypeEnum corresponding to the contents of the 
	 *			DataInputStream.
	 */
	public static EsqlContentTypeEnum read(DataInputStream in) throws IOException {
		// Each case must match the int given to its constant; a new value needs both a constant
		// and a case here.
		switch (in.readInt()) {
		case 0: return SCHEMA_PATH;
		case 1: return SCHEMA_VARIABLE;
		case 2: return SCHEMA_ROUTINE;
		case 3: return MODULE;
		case 4: return MODULE_ROUTINE;
		case 5: return MODULE_21;
		default: throw new IOException("Invalid parameter in EsqlContentTypeEnum.read(DataInputStream)");
		}
	}

	/**
	 * Write this enumerated value onto a DataOutputStream.
	 * 
	 * @param out		The DataOutputStream onto which the object will be written
	 */
	public void write(DataOutputStream out) throws IOException {
		// Writes a single 4-byte int, which read turns back into the same shared instance.
		out.writeInt (_intValue_);
	}
	
	public String toString () { return _stringValue_; }
	
	/**
	 * Private, so the constants above are the only instances and can be compared with ==.
	 */
	private EsqlContentTypeEnum (String stringValue, int intValue) {
		_stringValue_ = stringValue;
		_intValue_ = intValue;
	}
}
