/*
 * Builds the five fixed MQ metadata columns as RoutineParameter objects marked as metadata.
 * getMQUDFMetadataColumns first loads the valid parameter types for the database's connection into
 * the shared static typesVector, and the type lookup then searches that vector, so the private
 * helpers only work after this load. For each column a model type is taken from the matched type,
 * given its length as text, then wrapped with the type, an int length and the metadata flag.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.RoutineParameter;

import java.util.Vector;

public class MQMetadata {
	
	public static final String METACOL1 = "CorrelId";
	public static final String METACOL2 = "Topic";
	public static final String METACOL3 = "Qname";
	public static final String METACOL4 = "MsgId";
	public static final String METACOL5 = "MsgFormat";
	
	private static Vector typesVector;
	
	// getMQUDFMetadataColumns()
	//
	// This method will create a vector (cols) containing the metadata columns for the column definition 
	// page and return this vector.
	//
	public static Vector getMQUDFMetadataColumns(RDBDatabase mydatabase) {
		
		// Capacity 5 matches the five columns added below in fixed order: CorrelId CHARACTER(24),
		// Topic VARCHAR(40), Qname VARCHAR(48), MsgId CHARACTER(24), MsgFormat VARCHAR(8).
		Vector cols = new Vector(5);
		/// get the valid parameter types for the database connection
		typesVector = ParameterUtil.getValidParameters(SUBuilderUtilityImpl.getRLDBConnection(mydatabase));		
		cols.add(createParm(getParameterTypeForString("CHARACTER"), METACOL1, "24", 24));
		cols.add(createParm(getParameterTypeForString("VARCHAR"), METACOL2, "40", 40));
		cols.add(createParm(getParameterTypeForString("VARCHAR"), METACOL3, "48", 48));
		cols.add(createParm(getParameterTypeForString("CHARACTER"), METACOL4, "24", 24));
		cols.add(createParm(getParameterTypeForString("VARCHAR"), METACOL5, "8", 8));

		return cols; 
	}
	
	private static ParameterType getParameterTypeForString(String string)
	{
		int i = 0;
		// Linear, case-insensitive search by SQL type name that returns the first match; if no
		// entry matches, the index runs past the end and elementAt throws
		// ArrayIndexOutOfBoundsException.
		while (!((ParameterType)typesVector.elementAt(i)).getSqlTypeName().equalsIgnoreCase(string))
		{
			i++;
		}
		return (ParameterType)typesVector.elementAt(i);
	}
	
	private static RoutineParameter createParm(ParameterType datatype, String name, String length, int len)
	{
		RDBMemberType field = ModelUtil.getCopy(datatype.getType()); 
		// The length is given twice, as a string to the model type here and as an int to the
		// RoutineParameter below, so callers must pass matching values such as "24" and 24.
		ParameterUtil.setLength(field, length);
		RoutineParameter rp = new RoutineParameter(field, name);
		rp.setDatatype(datatype);
		rp.setLength(len);
		// Marks the parameter as a metadata column, unlike the columns the user defines.
		rp.setMetadata(true);
		return rp;
	}

}
