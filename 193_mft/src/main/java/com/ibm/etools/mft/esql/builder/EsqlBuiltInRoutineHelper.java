package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.esql.parser.Identifier;

/**
 * This is the helper class for supported ESQL routines that look like a function
 * in esql but are not routines. These look like trim, substring, cast and overlay.
 * Special check is needed to recognize them in ESQL.
 */

public class EsqlBuiltInRoutineHelper {
	
	public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 " + //$NON-N|LS-10$
			"(c)Copyright Exemplar Corp. 2002, 2004 - All Rights Reserved. " + //$NON-N|LS-11$
			"US Government Users Restricted Rights - Use," + //$NON-N|LS-1$
			"duplication or disclosure restricted by GSA ADP Schedule" + //$NON-N|LS-2$
			" Contract with Exemplar Corp."; //$NON-N|LS-3$

	// this class is singleton
	private static EsqlBuiltInRoutineHelper fInstance;
	
	// well known built-in routine names
	public static final String SQL = "SQL"; //$NON-N|LS-1$
	public static final String POSITION = "POSITION"; //$NON-N|LS-1$
	public static final String TRIM = "TRIM"; //$NON-N|LS-1$
	public static final String SUBSTRING = "SUBSTRING"; //$NON-N|LS-1$
	public static final String OVERLAY = "OVERLAY"; //$NON-N|LS-1$
	public static final String EXTRACT = "EXTRACT"; //$NON-N|LS-1$
	public static final String CAST = "CAST"; //$NON-N|LS-1$
	public static final String ASBITSTREAM = "ASBITSTREAM"; //$NON-N|LS-1$
	
	// string functions
	public static final String LENGTH = "LENGTH"; //$NON-N|LS-1$
	public static final String LTRIM = "LTRIM"; //$NON-N|LS-1$
	public static final String RTRIM = "RTRIM"; //$NON-N|LS-1$
	public static final String UCASE = "UCASE"; //$NON-N|LS-1$
	public static final String UPPER = "UPPER"; //$NON-N|LS-1$
	public static final String LOWER = "LOWER"; //$NON-N|LS-1$
	public static final String LCASE = "LCASE"; //$NON-N|LS-1$

	// conditional functions
	public static final String COALESCE = "COALESCE"; //$NON-N|LS-1$
	public static final String NULLIF = "NULLIF"; //$NON-N|LS-1$
	
	// math functions
	public static final String ABS = "ABS"; //$NON-N|LS-1$
	public static final String ABSVAL = "ABSVAL"; //$NON-N|LS-1$
	public static final String CEILING = "CEILING"; //$NON-N|LS-1$
	public static final String CEIL = "CEIL"; //$NON-N|LS-1$
	public static final String FLOOR = "FLOOR"; //$NON-N|LS-1$
	public static final String MOD = "MOD"; //$NON-N|LS-1$
	public static final String ROUND = "ROUND"; //$NON-N|LS-1$
	public static final String SQRT = "SQRT"; //$NON-N|LS-1$
	public static final String TRUNCATE = "TRUNCATE"; //$NON-N|LS-1$
	
	// bit functions
	public static final String BITAND = "BITAND"; //$NON-N|LS-1$
	public static final String BITOR = "BITOR"; //$NON-N|LS-1$
	public static final String BITXOR = "BITXOR"; //$NON-N|LS-1$
	public static final String BITNOT = "BITNOT"; //$NON-N|LS-1$

	//List functions
	public static final String CARDINALITY = "CARDINALITY"; //$NON-N|LS-1$

	// function for convenience and their alternatives
	public static final String FIELDNAME = "FIELDNAME"; //$NON-N|LS-1$
	public static final String FIELDNAMESPACE = "FIELDNAMESPACE"; //$NON-N|LS-1$
	public static final String FIELDTYPE = "FIELDTYPE"; //$NON-N|LS-1$
	public static final String FIELDVALUE = "FIELDVALUE"; //$NON-N|LS-1$
	
	public static final String BITSTREAM = "BITSTREAM"; //$NON-N|LS-1$
	public static final String PASSTHRU = "PASSTHRU"; //$NON-N|LS-1$

	public static final String EVAL = "EVAL"; //$NON-N|LS-1$
	
	public static final String LASTMOVE = "LASTMOVE";//$NON-NLS-1$
	public static final String SAMEFIELD = "SAMEFIELD";//$NON-NLS-1$
	
	public static final String SUBSTR = "SUBSTR"; //$NON-NLS-1$
	
	// all built-in function names
	private static String[] builtInRoutineNames = 
	{
		// cast and trim
		POSITION,
		TRIM,
		SUBSTRING,
		OVERLAY,
		EXTRACT,
		CAST,
		ASBITSTREAM,
		
		// string functions
		LENGTH,
		LTRIM,
		RTRIM,
		SUBSTR,
		UCASE,
		UPPER,
		LOWER,
		LCASE,

		// conditional functions
		COALESCE,
		NULLIF,
		
		// math functions
		ABS,
		ABSVAL,
		CEILING,
		CEIL,
		FLOOR,
		MOD,
		ROUND,
		SQRT,
		TRUNCATE,

		// bit functions
		BITAND,
		BITOR,
		BITXOR,
		BITNOT,

		// vector functions
		CARDINALITY,

		// function for convenience and their alternatives
		FIELDNAME,
		FIELDNAMESPACE,
		FIELDTYPE,
		FIELDVALUE,
		
		BITSTREAM,
		PASSTHRU,
		
		EVAL,
		
		LASTMOVE,
		SAMEFIELD
		};

	/**
	 * The instance is created on the first call and then reused.
	 */
	public static EsqlBuiltInRoutineHelper getInstance(){
		if ( fInstance == null ){
			fInstance = new EsqlBuiltInRoutineHelper(); 
		}
		return fInstance;
	}
	
	// check to see if a routine name should be treated as built-in routine. Some of them
	// are keywords, some of them are just function-liked.
	public boolean validate(String dialect, Identifier ident, int trimSpecification){
		boolean found = false;
		
		// A null dialect is treated as SQL; any other dialect never matches a built-in name.
		if (( dialect == null ) || ( dialect.equalsIgnoreCase(SQL))){
			String routineName = ident.getIdString();
			for ( int i = 0; i < builtInRoutineNames.length; i++ ){
				// Names match ignoring case. SQL itself is not in the list, so it is never
				// reported as a routine.
				if ( builtInRoutineNames[i].equalsIgnoreCase(routineName)){
					// TRIM counts as built-in only for an accepted trim specification; every other
					// listed name needs no further check.
					if ( routineName.equalsIgnoreCase(TRIM))
						found = validateTrim(trimSpecification);
					else
						found = true;
					break;
				}
			}
		}
		
		return found;
		
	}
	
	// only trim specifications 1 and 2 are accepted
	private boolean validateTrim(int trimSpecification){
		boolean validFound = false;
		if ((trimSpecification == 1) ||
			(trimSpecification == 2)){
			validFound = true;
		}
		return validFound;
	}
}
