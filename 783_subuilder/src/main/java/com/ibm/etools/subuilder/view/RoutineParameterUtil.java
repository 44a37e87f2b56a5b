package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschemagen.formatter.RDBSchemaTextFormatter;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLInsertSimple;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLPredicate;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlquery.SQLUpdateValue;
import com.ibm.etools.sqlwizard.utils.FieldInfo;
import com.ibm.etools.sqlwizard.utils.SQLModelHelper;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A Vector of RoutineParameter elements for one routine, plus the validation state of the
 * parameter being edited. Each isXxxValid call records its result in a flag, and isParamValid and
 * getErrorMsg read all the flags together, so a flag stays false until its check is run again or
 * typeChanged resets it.
 */
public class RoutineParameterUtil extends Vector
{	
	private static String INVALID_PRECISION   = SUBuilderPlugin.getString("PARAMETER_INVALID_PRECISION");
	private static String INVALID_LENGTH      = SUBuilderPlugin.getString("PARAMETER_INVALID_LENGTH");
	private static String INVALID_SQLNAMELENGTH      = SUBuilderPlugin.getString("PARAMETER_INVALID_NAME2");
	/**
	 * The Java and SQL name length messages share one resource key, and so do the two invalid-name
	 * messages, so each pair shows the same text.
	 */
	private static String INVALID_JAVANAMELENGTH      = SUBuilderPlugin.getString("PARAMETER_INVALID_NAME2");	
	private static String INVALID_SCALE       = SUBuilderPlugin.getString("PARAMETER_INVALID_SCALE");
	private static String INVALID_JAVANAME    = SUBuilderPlugin.getString("PARAMETER_INVALID_NAME");
	private static String INVALID_SQLNAME     = SUBuilderPlugin.getString("PARAMETER_INVALID_NAME");
	private static String INVALID_MQSTART     = SUBuilderPlugin.getString("PARAMETER_INVALID_MQSTART");
	private static String INVALID_MQLENGTH    = SUBuilderPlugin.getString("PARAMETER_INVALID_MQLENGTH");
	
	protected boolean validScale = true;
	protected boolean validLength = true;
	protected boolean validPrecision = true;
	protected boolean validJavaName = true;
	protected boolean validSqlName = true;
	protected boolean validMqStartPosition = true;
	protected boolean validMqLength = true;
	protected boolean validJavaNameLength = true;
	protected boolean validSQLNameLength = true;
	
	protected Vector validParmTypes;
	
	/**
	 * Sets the list of valid parameters generated from the connection.
	 */
	public void setValidParmTypes(Vector parameterTypes)
	{
		validParmTypes = parameterTypes;
	}
	
	/**
	 * Retuns the list of valid parameters generated from the connection.
	 */
	public Vector getValidParmTypes()
	{
		return validParmTypes;
	}

	/**
	 * Create the list of valid parameter types from the given connection.
	 */
	public void createValidParamTypes(RLDBConnection dbconn)
	{
		validParmTypes = ParameterUtil.getValidParameters(dbconn);
	}
	
	
	// The javaName is valid when no other parameter uses it (ignoring case)
	// and it is 1 to 18 characters long.
	public boolean isJavaNameValid(RoutineParameter param, String newJavaName)
	{
		boolean validJavaName1 = true;
		int javaNameSize = newJavaName.length();
		
		// The param itself is skipped so that keeping its current name does not count as a clash.
		// Any other match, ignoring case, makes the name invalid.
		for(int i=0; i < size(); i++)
		{
			if ((!(((RoutineParameter) this.elementAt(i)).equals(param))) && 
				(((RoutineParameter) this.elementAt(i)).getJavaName().equalsIgnoreCase(newJavaName)))
			{
				// In this case that javaName is equal
				validJavaName1 = false;
			}
		}
		
		validJavaNameLength = false;
		// Only lengths 1 to 18 are accepted, so an empty name fails here even when no other
		// parameter has it.
		if ((javaNameSize >0)&&(javaNameSize < 19) )
			validJavaNameLength = true;
					
		
		validJavaName = validJavaName1;
		return validJavaName&&validJavaNameLength;
	}
	
	
	// The sqlName is valid when no other parameter uses it (ignoring case)
	// and it is 1 to 18 characters long.
	public boolean isSqlNameValid(RoutineParameter param, String newSqlName)
	{
		boolean validSqlName1 = true;
		int sqlNameSize = newSqlName.length();
		
		// The param itself is skipped so that keeping its current name does not count as a clash.
		// Any other match, ignoring case, makes the name invalid.
		for(int i=0; i < size(); i++)
		{
			if ((!(((RoutineParameter) this.elementAt(i)).equals(param))) && 
				(((RoutineParameter) this.elementAt(i)).getSqlName().equalsIgnoreCase(newSqlName)))
			{
				// In this case that sqlName is equal
				validSqlName1 = false;
			} 
		}
		
		validSQLNameLength = false;
		if ((sqlNameSize >0)&&(sqlNameSize < 19) )
			validSQLNameLength = true;
			
		validSqlName = validSqlName1;
		return validSqlName&&validSQLNameLength;
    }
    
    /**
     * Only VARCHAR (0..32672), CHAR (0..254), CLOB and BLOB are checked. Any other type always
     * passes.
     */
    public boolean isLengthValid(ParameterType parmType, int length, String units)
    {
        validLength = true;
        if ((parmType.getSqlTypeName()).equalsIgnoreCase("varchar"))
        {
            if (length < 0 || length > 32672)
                validLength = false;
        }
        else if ((parmType.getSqlTypeName()).equalsIgnoreCase("char"))
        {
            if (length < 0 || length > 254)
                validLength = false;		    
        }
		else if ((parmType.getSqlTypeName()).equalsIgnoreCase("clob")
				|| (parmType.getSqlTypeName()).equalsIgnoreCase("blob"))
		{
            // The LOB limits come to the same total size in each unit: 2048 MB = 2097152 KB = 2
            // GB. A units value matching none of the four constants passes with any length.
            if ((units.equalsIgnoreCase(RoutineParameter.MAGNITUDE_BYTE))
                && (length < 0 || length > 2147483647))
                validLength = false;

	    if ((units.equalsIgnoreCase(RoutineParameter.MAGNITUDE_KBYTE))
		&& (length < 0 || length > 2097152))
		validLength = false;

	    if ((units.equalsIgnoreCase(RoutineParameter.MAGNITUDE_MBYTE))
		&& (length < 0 || length > 2048))
		validLength = false;

	    if ((units.equalsIgnoreCase(RoutineParameter.MAGNITUDE_GBYTE))
		&& (length < 0 || length > 2))
		validLength = false;
	}
       
        return validLength;
    }
    
    /**
     * Only DECIMAL and FLOAT are checked. For other types the stored flags stay as they were. This
     * also sets validScale, so one call refreshes both flags.
     */
    public boolean isPrecisionValid(ParameterType parmType, int precision, int scale)
    {
        if( (parmType.getSqlTypeName()).equalsIgnoreCase("decimal")
           || (parmType.getSqlTypeName() ).equalsIgnoreCase("float") )
        {
                // The scale must be 0..31 and the precision must be in scale..31. For example,
                // precision 5 with scale 7 is rejected.
                validScale = (scale >= 0 && scale <= 31);
                if (precision >= scale && precision <= 31)
                    validPrecision = true;
                else
                    validPrecision = false;
	    }
        return validPrecision;
    }



    /**
     * Only DECIMAL is checked here. This sets validPrecision to 0..31 and validScale to
     * 0..precision.
     */
    public boolean isScaleValid(ParameterType parmType, int precision, int scale)
    {
        if( (parmType.getSqlTypeName()).equalsIgnoreCase("decimal"))
        {
                validPrecision = (precision >= 0 && precision <= 31);
                if (scale >= 0 && scale <= precision)
                    validScale = true;
                else
                    validScale = false;
	    }
        return validScale;
    }

    public boolean isParamValid()
    {
        return (
            validScale &&
            validJavaNameLength &&
            validSQLNameLength &&
            validLength &&
            validPrecision &&
            validJavaName &&
            validSqlName &&
            validMqStartPosition &&
            validMqLength
            );
    }

    public boolean isMqStartPositionValid(int startPosition)
    {
        if (startPosition < 1 || startPosition > 2048)
            validMqStartPosition = false;
        else
            validMqStartPosition = true;
        return validMqStartPosition;
    }

    public boolean isMqLengthValid(int length)
    {
        if (length < 1 || length > 2048)
            validMqLength = false;
        else
            validMqLength = true;
        return validMqLength;
    }

    /**
     * Called after a data type change so that length, precision and scale errors from the old type
     * do not block the new one.
     */
    public void typeChanged()
    {
        validLength = true;
        validPrecision = true;
        validScale = true;
    }

    /**
     * Builds one newline-separated line per failing flag, in a fixed order. It returns an empty
     * string when every flag is true.
     */
    public String getErrorMsg()
    {
        String error = "";
        if (!validJavaName)
            error += INVALID_JAVANAME + "\n";

        if (!validSqlName)
            error += INVALID_SQLNAME + "\n";

		if (!validJavaNameLength)
            error += INVALID_JAVANAMELENGTH + "\n";

        if (!validSQLNameLength)
            error += INVALID_SQLNAMELENGTH + "\n";

        if (!validLength)
            error += INVALID_LENGTH + "\n";

        if (!validPrecision)
            error += INVALID_PRECISION + "\n";

        if (!validScale)
            error += INVALID_SCALE + "\n";

        if (!validMqStartPosition)
            error += INVALID_MQSTART + "\n";

        if (!validMqLength)
            error += INVALID_MQLENGTH + "\n";

        return error;
    }


    /**
     * returns a unique sql variable name
     *
     * @param param RoutineParameter - The sql variable name to test
     * @return String - A unique sql variable name
     */
	public String uniqueSqlVar(RoutineParameter param) {
	String RParam_Name = "";
        if (param.getSqlName() != null)
            RParam_Name = param.getSqlName();

        // For a new parameter, an error-argument name such as SQLSTATE is dropped so the parameter
        // gets the default name instead.
        if (param.isNewParameter()) {
            if (isErrOutArgument(RParam_Name))
                RParam_Name = "";
	    }
        if (RParam_Name.length() == 0)
	    {
		// If no name is left, resource 792 with "0" appended is used as the base name.
		RParam_Name = CMResources.getString(792) + "0";
	    }
        Vector vars = new Vector();

        for (int i = 0; i < size(); i++)
        {
            if (!(param.equals((RoutineParameter) get(i))))
            {
                vars.add(((RoutineParameter) get(i)).getSqlName());
            }
        }

       /** if the name is not among the other parameters then derive a numbered name */
        if (!checkName(vars, RParam_Name))
            RParam_Name = getUniqueVarName(vars, RParam_Name);

        return RParam_Name;
    }
    



    
    
    /**
     * returns a unique java variable name
     *
     * @param param RoutineParameter - The java variable name to test
     * @return String - A unique java variable name
     */
    public String uniqueJavaVar(RoutineParameter param)
    {
        String RParam_Name = "";
        if (param.getJavaName() != null)
            RParam_Name = param.getJavaName();
        // Same rules as uniqueSqlVar, applied to Java names.
        if (param.isNewParameter())
	    {
            if (isErrOutArgument(RParam_Name))
                RParam_Name = "";
	    }

        if (RParam_Name.length() == 0)
	    {
		RParam_Name = CMResources.getString(792) + "0";
	    }
        Vector vars = new Vector();

        for (int i = 0; i < size(); i++)
        {
            if (!(param.equals((RoutineParameter) get(i))))
            {
                vars.add(((RoutineParameter) get(i)).getJavaName());
            }
        }

       /** if the name is not among the other parameters then derive a numbered name */
        if (!checkName(vars, RParam_Name))
            RParam_Name = getUniqueVarName(vars, RParam_Name);

        return RParam_Name;

    }


    /**
     * returns true if the name is found in the list
     * @param  items Vector - The list of items
     * @param    name String - The name to search for
     * @return boolean - True if the name is found
     */
    private boolean checkName(Vector items, String name)
    {
        for (int i = 0, sz = items.size(); i < sz; i++)
            if (Utility.equal((String) items.get(i), name))
                return true;

        return false;
    }
    
    
    /**
     * returns a unique name for a local variable
     *
     * @param vars Vector         - the list of current local variables
     * @param newVar String         - a new var for which a name is needed
     * @return String         - the new unique name
     */
    private String getUniqueVarName(Vector vars, String newVar)
    {
        // The suffix is counted from 1 until the name no longer matches anything in vars. With no
        // vars, the suffix 1 is always appended.
        String len = newVar;
        int count = 0;
        boolean keepGoing = true;

        if (vars != null && vars.size() > 0)
        {
            while (keepGoing)
            {

                count ++;
                len = concatName(newVar, count);
                keepGoing = checkName(vars, len);
            }
        }
        else
        {
            count ++;
            len = concatName(newVar, count);
        }

        return len;
    }

    /**
     * Concatanates a name. This method checks if the name uses quotes and adjusts the concatanation.
     */
    protected String concatName(String newVar, int num)
    {
        String trimmed = newVar.trim();
        // The index comes from the untrimmed string but is used on the trimmed one. A quoted name
        // keeps its closing quote after the number, so "A" with 2 becomes "A2".
        int lastCharAt = newVar.length() - 1;
        
        if (trimmed.charAt(lastCharAt) == '\"')
            return newVar.substring(0, lastCharAt) + num + '\"';
        else
            return newVar + num;
    }
    
    /**
	 * A routine error argument has a special name.  Returns true if the argument name 
	 * is SQLSTATE, SQLCODE, SQLMessage, SQLCODE_OUT or SQLSTATE_OUT.
	 */
    private boolean isErrOutArgument(String argName)
	{
		return (
	    argName.equals("SQLSTATE") ||
	    argName.equals("SQLCODE")||
	    argName.equals("SQLMessage") ||
	    argName.equals("SQLCODE_OUT") ||
	    argName.equals("SQLSTATE_OUT") );
	}

    /**
	 * Returns true if the argument name is one of the error arguments that
	 * have a length: SQLSTATE, SQLMessage or SQLSTATE_OUT.
	 */
    protected boolean isErrOutArgumentWithLength(String argName)
	{
		return (
	    argName.equals("SQLSTATE") ||
	    argName.equals("SQLMessage") ||
	    argName.equals("SQLSTATE_OUT") );
	}
	
	/**
	 * This replaces every parameter tied to cmStatement with one generated IN parameter (mode 1)
	 * for each marker that has a column type. Any other parameter with the same SQL or Java name
	 * is removed first, so names stay unique.
	 */
	public void createParamsForSQL(SQLStatement sql, RLRoutine routine, 
									com.ibm.db2.tools.dev.dc.cm.util.SQLStatement cmStatement)
	{
		
		// Other statement kinds leave this empty, so they only lose their old parameters.
		FieldInfo infos[] = new FieldInfo[0];
		
		if (sql instanceof SQLSelectStatement)
		{
			infos = SQLModelHelper.instance().getParameterInfo((SQLSelectStatement)sql);
		}
		else if(sql instanceof SQLUpdateStatement || sql instanceof SQLInsertStatement || sql instanceof SQLDeleteStatement)
		{
			infos = getModifyParms(sql);
		}
			
		// Create a parameter for each parameter marker within the SQL Statement
	    RoutineParameter rparm = null;
		
		// Delete old parameters associated with THIS SQLStatement
		deleteParamsForSQL(cmStatement);
		
		for (int i=0;i < infos.length; i++)
		{
			FieldInfo field = infos[i];
			
			RDBMemberType type = field.getColumnMemberType();
			if (type != null)
			{
		    	rparm = new RoutineParameter(routine, type, field.getName());
				rparm.setComment(SUBuilderPlugin.getString("PARAMETER_GENERATED"));
				rparm.setGenerated(true);
				rparm.setRemoveable(true);
				rparm.setMode(1);
				rparm.setSQLStatement(cmStatement);
		
				
				// Remove any parameters with the same name.
				Iterator e = iterator();
				while(e.hasNext())
				{
					RoutineParameter p = (RoutineParameter) e.next();
					if (p.getSqlName().equals(rparm.getSqlName()) || p.getJavaName().equals(rparm.getJavaName()))
					{
						remove(p);
						// A fresh iterator avoids a ConcurrentModificationException after remove.
						// The scan restarts from the start, which costs quadratic time but is
						// correct.
						e = iterator(); // prevent concurrent modification
					}
				}
				
				add(rparm);
			}
		}
	}
	
	public void deleteParamsForSQL(com.ibm.db2.tools.dev.dc.cm.util.SQLStatement cmStatement)
	{
		// Remove any parameters associated with the given statement.
		Iterator e = iterator();
		while(e.hasNext())
		{
			RoutineParameter p = (RoutineParameter) e.next();
			if (p.getSQLStatement() != null)
			if (p.getSQLStatement().equals(cmStatement))
			{
				remove(p);
				// A fresh iterator avoids a ConcurrentModificationException after remove. The scan
				// restarts from the start.
				e = iterator(); // prevent concurrent modification
			}
		}
	}
	
	/**
	 * Returns a parameter type for the specified index.  This implementation always returns null.
	 */
	protected ParameterType getParameterType(int index)
	{
	    return null;
	}
	
	/**
	 * Creates parameters for the given routine
	 */
	public void createParameters(RLRoutine routine)
	{
        // This rebuilds the routine's parameter list from scratch, in this Vector's order. The
        // parameter mode is applied only to stored procedures.
        ModelFactory mf = ModelFactory.getInstance();

        // Create the parameters.
        ((List)routine.getParms()).clear();

        for (int i = 0; i < size(); i++)
        {
            RoutineParameter rp = (RoutineParameter) this.get(i);
			ParameterType parmType = rp.getDatatype();

			// Set for BIT DATA attribute.
			if(parmType.isForBitDataRequired())
				parmType.setForBitData(rp.getBitdata());
				
            RLParameter parm = mf.createParameter(routine, parmType);

			if(routine instanceof RLStoredProcedure)
            	parm.setMode(rp.getMode());

            parm.setName(rp.getSqlName());



					setMemberTypeAttributes(parm.getType(), rp);
            parm.setComment(rp.getComment());

        }

	}
	
		/**
	 * Returns a qualified string representation of the sql type for the given parameter.
	 */
	public static String createQualifiedSqlTypeName(RLParameter parm)
	{
		return createQualifiedSqlTypeName(parm.getType());
	}
	
	/**
	 * Returns a qualified string representation of the sql type for the given type.
	 */
	public static String createQualifiedSqlTypeName(RDBMemberType type)
	{
		if (type != null)
		{
			if (type instanceof RDBPredefinedType)
			{
		   		return RDBSchemaTextFormatter.getDDLTypeString((RDBPredefinedType)type);
			}
			else
			{
				return type.getName(); // Not fully qualified.
			}
		}
		else
			return "";	
	}
	
	
	
	/**
	 * Sets the parameters attributes for member type.
	 */
	protected void setMemberTypeAttributes(RDBMemberType type, RoutineParameter rp)
	{
		if(ParameterUtil.isLengthRequired(type))
			ParameterUtil.setLength(type, Integer.toString(rp.getLength()));

		if(ParameterUtil.isPrecisionRequired(type))
			ParameterUtil.setPrecision(type, Integer.toString(rp.getPrecision()));

		if(ParameterUtil.isScaleRequired(type))
			ParameterUtil.setScale(type, Integer.toString(rp.getScale()));

		if (ParameterUtil.isMagnitudeRequired(type))
			ParameterUtil.setMultiplier(type, rp.getUnit());

		if (ParameterUtil.isSubtypesRequired(type))
			setCharSubtype(type, rp);

		if (ParameterUtil.isEncodingRequired(type))
			setEncodingScheme(type, rp);

        if (ParameterUtil.isCcsidRequired(type))
        {
		   ParameterUtil.setCCSID(type, rp.getCcsid().trim());
        }
		
	}

	/**
	 * Sets an encoding scheme for type.
	 */
	protected void setEncodingScheme(RDBMemberType type, RoutineParameter rp)
	{
		int encoding = rp.getEncoding();
		
		// Encoding codes: 1 is EBCDIC, 2 is ASCII, 3 is UNICODE and 0 clears the value. Any other
		// code leaves the type unchanged.
		if(encoding == 2)
			ParameterUtil.setEncodingScheme(type, "CCSID ASCII");
		else if(encoding == 1)
			ParameterUtil.setEncodingScheme(type, "CCSID EBCDIC");
		else if(encoding == 3)
			ParameterUtil.setEncodingScheme(type, "CCSID UNICODE");
		else if (encoding == 0)
			ParameterUtil.setEncodingScheme(type, "");
	}

	/**
	 * Sets an character subtype for type.
	 */
	protected void setCharSubtype(RDBMemberType type, RoutineParameter rp)
	{
		// Subtype codes 2 and 3 pass through as they are, and 0 maps to byte size 5. Any other
		// code leaves the type unchanged.
		if(rp.getCharSubtype() == 2)
			ParameterUtil.setCharacterSetByteSize(type, 2);
		else if(rp.getCharSubtype() == 3)
			ParameterUtil.setCharacterSetByteSize(type, 3);
		else if (rp.getCharSubtype() == 0)
			ParameterUtil.setCharacterSetByteSize(type, 5);
	}



	/**
	 * Returns the type of parameters for an INSERT, UPDATE, or DELETE statement
	 * NOTE: It is assumed that the parameter markers are in the correct order
	 * parameter markers in the update clause are first, where clause next
	 */
	protected FieldInfo[] getModifyParms(SQLStatement stmt)
	{
		Vector parmVector = stmt.getParameterMarkers();
		FieldInfo[] fields = new FieldInfo[parmVector.size()];

		RDBColumn column = null;
		RDBMemberType type;
		String parmName;
		String typeName;
		int incr = 0;
		int index = 0;
		
		int rptr;
		// rptr is the position of the first marker that is not in a predicate, which is the first
		// SET or INSERT value. If there is none, it is 0.
		for(rptr=0; rptr<parmVector.size(); rptr++)
		{
			SQLExpression expr = (SQLExpression)parmVector.elementAt(rptr);
			if( expr.getRightPrediate()== null)
			{
				// Found the first parameter marker that is not part of a predicate.
				break;
			}
		}
		
		if(rptr == parmVector.size())
			rptr = 0;
		
		for(int i=0; i< parmVector.size(); i++)
		{
			Object obj = parmVector.elementAt(i);
			if (obj instanceof SQLExpression)
			{
				SQLPredicate pred = ((SQLExpression)obj).getRightPrediate();
				if (pred != null) // <> comparison (where)
				{
					SQLExpression left = pred.getLeft();
					if (left instanceof SQLColumnExpression)
					{
						column = ((SQLColumnExpression)left).getReferencedColumn();
					}
					// WHERE markers are shifted up by rptr and SET or INSERT markers down by rptr,
					// so value markers come first in fields. This relies on predicate markers
					// being listed before value markers.
					index = rptr + i;
				}
		
				SQLUpdateValue u_val = ((SQLExpression)obj).getSQLUpdateValue();
				if(u_val != null)
				{
					column = u_val.getReferencedColumn();
					index = i - rptr;
				}
		
				SQLInsertSimple in_val = ((SQLExpression)obj).getSQLInsertSimple();
				if(in_val != null)
				{
					column = in_val.getSQLInsertValue().getReferencedColumn();
					index = i - rptr;
				}

				// Translate Embedded SQL host var ":?" into ":col_name"
				type = ((RDBField)column).getType();
				parmName = obj.toString().substring(1);
				if (type  != null)
					typeName = type.getName();
				fields[index] = new FieldInfo(parmName, getColumnType(column),type);
			}
		}
		
		return fields;	
	}


	
	/**
	 * Returns the column's JDBC type, or 0 when the column or its type is null.
	 */
	int getColumnType(RDBColumn column)
	{
		RDBMemberType type;

		if (column != null)
		{
			type = ((RDBField)column).getType();
			if (type != null)
				return type.getJdbcEnumType();
		}
		return 0;
	}
}
