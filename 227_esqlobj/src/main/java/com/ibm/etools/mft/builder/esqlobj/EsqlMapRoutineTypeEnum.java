package com.ibm.etools.mft.builder.esqlobj;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Marks whether an ESQL object is a main map, a submap or neither; only the three constants exist.
 */
public final class EsqlMapRoutineTypeEnum {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Vendor.";


	/**
	 * The MAIN_MAP enumerated value is an enumerated value used to 
	 * identify that an ESQL object is a main map routine.
	 */
	public static final EsqlMapRoutineTypeEnum MAIN_MAP = new EsqlMapRoutineTypeEnum("Main_Map", new Integer(0));
	
	
	/**
	 * The SUB_MAP enumerated value is an enumerated value used to 
	 * identify that an ESQL object is a submap routine.
	 */
	public static final EsqlMapRoutineTypeEnum SUB_MAP = new EsqlMapRoutineTypeEnum("Sub_Map", new Integer(1));

	/**
	 * The NOT_APPLICABLE enumerated value is an enumerated value used to 
	 * identify that an ESQL object is not a map routine.
	 */
	public static final EsqlMapRoutineTypeEnum NOT_APPLICABLE = new EsqlMapRoutineTypeEnum("Not_Applicable", new Integer(2));
	
	/**
	 * The display name of this enumerated value.
	 */
	private String		_stringValue_;
	
	
	/**
	 * Read an enumerated value from a DataInputStream.
	 * 
	 * @param in		The DataInputStream from which the object will be read
	 */
	public static EsqlMapRoutineTypeEnum read(DataInputStream in) throws IOException {
		// The numbers must match those written by write; they are the stored form in the table.
		switch (in.readInt()) {
		case 0: return MAIN_MAP;
		case 1: return SUB_MAP;
		case 2: return NOT_APPLICABLE;
		default: throw new IOException("Invalid parameter in EsqlMapDomainTypeEnum.read(DataInputStream)");
		}
	}

	/**
	 * Write this enumerated value onto a DataOutputStream.
	 * 
	 * @param out		The DataOutputStream onto which the object will be written
	 */
	public void write(DataOutputStream out) throws IOException {
		// The Integer given to the constructor is not kept, so the stored numbers are fixed here
		// and must match read.
		if (this == MAIN_MAP) out.writeInt(0);
		else if (this == SUB_MAP) out.writeInt(1);
		else if (this == NOT_APPLICABLE) out.writeInt(2);
		else throw new IOException("Invalid parameter in EsqlMapDomainTypeEnum.write(DataOutputStream)");
	}
	
	public String toString () { return _stringValue_; }
	
	/**
	 * The intValue argument is ignored; write holds the mapping to ints.
	 */
	private EsqlMapRoutineTypeEnum (String stringValue, Integer intValue) {
		_stringValue_ = stringValue;
	}
}
