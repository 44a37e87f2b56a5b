/*
 * Builds the strings that DbmBuilder stores as symbol URIs and symbol data for SQL model elements:
 * a routine's signature, a routine's packed data record, and a database's vendor and version pair.
 * The delimiter constants mark the field boundaries inside those records. Building routine data
 * can also add warning markers to the file through DbmProblemMarker for parameters or return
 * values without a data type.
 */
package com.ibm.etools.mft.rdb.builder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.datatools.modelbase.sql.datatypes.DataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.datatools.modelbase.sql.routines.Parameter;
import org.eclipse.datatools.modelbase.sql.routines.Procedure;
import org.eclipse.datatools.modelbase.sql.routines.Routine;
import org.eclipse.datatools.modelbase.sql.routines.UserDefinedFunction;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.sqltools.sqlbuilder.model.VendorHelper;
import org.eclipse.emf.common.util.EList;

public class DbmBuilderUtil {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2014 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Separates language, vendor, version and the function flag in routine data, and vendor from
	 * version in database data.
	 */
	public static final String RDBSP_URI_DELIMITER = "///";
	/**
	 * This and the close bracket enclose the list of Oracle parameter names that have no data
	 * type.
	 */
	public static final String RDBSP_OPEN_BRACKET = "/(/";
	public static final String RDBSP_CLOSE_BRACKET = "/)/";
	/**
	 * Same text as the separator appended after each untyped Oracle parameter name.
	 */
	public static final String RDBSP_COMMA = "/,/";

	/**
	 * Create this for a routine.
	 * This signature is used to build URI for a routine.
	 * return the signature
	 */
	public static String getProcedureSignature(Routine routine) {
		// Format is name(mode name type,...), and parameters without a data type are left out.
		// Example: GETEMP with IN ID INTEGER and OUT NAME VARCHAR gives "GETEMP(IN ID INTEGER,OUT
		// NAME VARCHAR)"; a routine with no parameters gives "GETEMP()".
		StringBuffer sb = new StringBuffer();
		EList params = routine.getParameters();

		sb.append(routine.getName());
		sb.append("(");
		
	    int numParams = params.size();
	    for (int ix = 0; ix < numParams; ++ix) {
	        Parameter p = (Parameter) params.get(ix);
	        DataType type = p.getDataType();
	        if (type != null) {
	            if (ix > 0)
	            	sb.append(",");
	            
		        // A mode other than IN, OUT or INOUT adds no prefix, so only the name and type are
		        // written.
		        switch (p.getMode().getValue()) {
	
		            case org.eclipse.datatools.modelbase.sql.routines.ParameterMode.IN:
		                sb.append("IN ");
		                break;
		            case org.eclipse.datatools.modelbase.sql.routines.ParameterMode.OUT:
		                sb.append("OUT ");
		                break;
		            case org.eclipse.datatools.modelbase.sql.routines.ParameterMode.INOUT:
		                sb.append("INOUT ");
		                break;
	
		            default:
		                break;
		        }
		        sb.append(p.getName() + " ");
		        sb.append(type.getName());	            
	        }
	    }
	    sb.append(")");

		return sb.toString();

	}
	

	/**
     * Create this for a procedure or user defined function.
     * return the symbol data
     */
    public static String getProcedureData(IFile file, Routine routine, Database database) {

    	String routineData = null;
        EList params = routine.getParameters();

        boolean udf = false;
        // Starts at the procedure's declared maximum result sets and stays 0 for functions and
        // other routines; untyped Oracle parameters below can raise it.
        int maxResultSets = 0;

        if(routine instanceof Procedure) {
        	maxResultSets = ((Procedure) routine).getMaxResultSets();	
        }
        else if (routine instanceof UserDefinedFunction) {
        	udf = true;
        }

        VendorHelper vendorhelper;
        
        String vendor = database.getVendor();
        if (vendor == null) {
        	vendor = "";
        }

        vendorhelper = new VendorHelper(database);

		String paraLengthSignature = "";
		String returnType = "-2";
    
    	PrimitiveType type;
	    int numParams = params.size();
	    String paraTypeSignature = "";
	    for (int ix = 0; ix < numParams; ++ix) {
	        Parameter p = (Parameter) params.get(ix);
	        DataType datatype = p.getDataType();
	        // An untyped parameter adds a warning marker. For Oracle it also counts as one more
	        // result set, and its name goes into the bracketed section, e.g. a procedure declaring
	        // 1 result set with untyped parameter RC gets count 2 and "RC/,/".
	        if (datatype == null) {
	            if (vendorhelper.isOracle()) {
	        		maxResultSets++;
	        		paraLengthSignature += p.getName() + "/,/";
					DbmProblemMarker.createDbmMarker(file, "DbmMarker_OracleSP_NullInParameterDataType", IMarker.SEVERITY_WARNING,0, //$NON-NLS-1$
						new Object[] {p.getName(), routine.getName(), routine.getSchema().getName()});	            	
	            }
	            else {
					DbmProblemMarker.createDbmMarker(file, "DbmMarker_SP_NullInParameterDataType", IMarker.SEVERITY_WARNING,0, //$NON-NLS-1$
						new Object[] {p.getName(), routine.getName(), routine.getSchema().getName()});	            	
	            }

	        }
	        else {

	            // Only predefined types contribute, as the primitive type's integer value plus a
	            // comma; typed parameters of other kinds leave no trace in the data.
	            if (datatype instanceof PredefinedDataType) {
	                PredefinedDataType sdt = (PredefinedDataType) datatype;
	                type = sdt.getPrimitiveType();
	                paraTypeSignature += type.getValue() + ",";
	            }
	        }
	    }

        // get routine language and database version

	    String language = routine.getLanguage();
        // A missing language becomes a single space, not an empty string.
        if (language == null)
            language = " ";
        else
            language = language.trim();
        String version = database.getVersion();
        if (version == null)
            version = "";
        
    	if(udf) {
    		// get return value
            UserDefinedFunction func = ((UserDefinedFunction) routine);
            Parameter returnParm = func.getReturnScalar();
            // With no return parameter, or a return type that is not predefined, returnType keeps
            // its "-2" default; only a predefined type gives "value,name".
            if(returnParm != null) {   
            	DataType reType = returnParm.getDataType();
            	if (reType==null) {
            		// we cannot handle return values of null
					DbmProblemMarker.createDbmMarker(file, "DbmMarker_SP_NullInReturnValueDataType", IMarker.SEVERITY_WARNING,0, //$NON-NLS-1$
						new Object[] {routine.getName(), routine.getSchema().getName()});
            	}
        		else if (reType instanceof PredefinedDataType) {
            		PredefinedDataType p = (PredefinedDataType) reType;
                	type = p.getPrimitiveType();
                	returnType = type.getValue() + ","+reType.getName();
        		}
            }

            // Layout is types:return:resultSets/(/untypedNames/)/language///vendor///version, with
            // ///%UDF% added for functions. Example: a procedure with two predefined parameters of
            // primitive values 4 and 12, 1 result set, language SQL, vendor V and version R gives
            // "4,12,:-2:1/(//)/SQL///V///R".
            routineData = paraTypeSignature + ":"+returnType+":" + maxResultSets+ RDBSP_OPEN_BRACKET+paraLengthSignature+RDBSP_CLOSE_BRACKET + language+ RDBSP_URI_DELIMITER+vendor +RDBSP_URI_DELIMITER+ version + RDBSP_URI_DELIMITER + "%UDF%";
        } else {
            routineData = paraTypeSignature + ":"+returnType+":" + maxResultSets+ RDBSP_OPEN_BRACKET+paraLengthSignature+RDBSP_CLOSE_BRACKET + language+ RDBSP_URI_DELIMITER+vendor +RDBSP_URI_DELIMITER+ version;
        }

        return routineData;

    }

    
    public static String getDBData(Database database) {
	
		// A null vendor or version becomes an empty string, so a database with neither gives
		// "///".
		String vendor = database.getVendor() == null? "" : database.getVendor();
		new VendorHelper(database);
		String version = database.getVersion() == null? "" : database.getVersion();
    
		return vendor + RDBSP_URI_DELIMITER + version;
    }
	
}
