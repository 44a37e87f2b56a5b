package com.ibm.etools.mapping.codegen.esql;

public class JavaMappingUtil {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2009, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	  // symbolic constants, indexes into the type arrays below
	  public static final int JTYPE_STRING         = 0;
	  /**
	   * Each value is the index of that type in equivalentEsqlTypes, javaFunctionName and
	   * javaSymbolDataTypes, so all four lists must keep the same order.
	   */
	  public static final int JTYPE_BOOLEAN        = 1;
	  public static final int JTYPE_LONG           = 2;
	  public static final int JTYPE_DOUBLE         = 3;
	  public static final int JTYPE_BIG_DECIMAL    = 4;
	  public static final int JTYPE_BYTE_ARRAY     = 5;
	  public static final int JTYPE_MBDATE         = 6;
	  public static final int JTYPE_MBTIME         = 7;
	  public static final int JTYPE_MBTIMESTAMP    = 8;
	  public static final int JTYPE_MBELEMENT      = 9;
	  public static final int JTYPE_BITSET         = 10;

	  public final static String JAVA_PROTOCOL_METHOD = "java://method/";
	  
	// equivalent esql data types, indexed by the JTYPE_ constants
	  public static final String[] equivalentEsqlTypes = {
		  "CHAR", "BOOLEAN", "INT", "FLOAT", "DECIMAL", "BLOB", "DATE"
		  ,"TIME", "TIMESTAMP", "REFERENCE", "BIT"
	  };

	  /**
	   * Array of Java Function names; in the same order as javaSymbolDataTypes
	   */
	  
	public static final String[] javaFunctionName = {
		  "String", "Boolean", "Long", "Double", "BigDecimal"
		, "byteArray", "MbDate", "MbTime", "MbTimestamp", "MbElement", "BitSet"
	  };
	
	
	  /**
	   * findJavaType returns an index into this array after mapping its input to one of these
	   * names.
	   */
	  public static final String[] javaSymbolDataTypes = {
		  "String", "Boolean", "Long", "Double", "BigDecimal"
		  , "byte[]", "MbDate", "MbTime", "MbTimestamp" ,"MbElement", "BitSet"
	  };
	  
	  /***
	   * Finds the JTYPE_ constant for a Java type name or type signature.
	   * @param javaClassName the type name; only the part before the first comma is used
	   * @return the index into javaSymbolDataTypes, or -1 if the type is unknown
	   */
	  public static int findJavaType(String javaClassName)
	  {
	    // The value -1 is returned for null, empty or unmatched names.
	    int stringType = -1;

	    if( javaClassName == null || javaClassName.equals("") ) 
	      return stringType;

	    // with multiple argument types only the first one is used
	    int commaPos = javaClassName.indexOf(",");
	    // A comma at index 0 is kept, so that name never matches a type.
	    if (commaPos > 0) {
		javaClassName = javaClassName.substring(0,commaPos);
	    }
	    
    	// trim any spaces in the argument
    	javaClassName = javaClassName.trim();
	
    	// unresolved type signatures such as "QString;"
    	if(javaClassName.startsWith("Q") && javaClassName.endsWith(";"))
    		javaClassName = javaClassName.substring(1, javaClassName.length()-1);
    	
	    if (javaClassName.startsWith("java.lang."))
	    {
	    	// The three prefixes are all ten characters long, so one length strips any of them.
	    	javaClassName = javaClassName.substring(10);
	    } else if (javaClassName.startsWith("java.util."))
	    {
	    	javaClassName = javaClassName.substring(10);
	    } else if (javaClassName.startsWith("java.math."))
	    {
	    	javaClassName = javaClassName.substring(10);
	    } else if (javaClassName.startsWith("com.ibm.broker.plugin.")) { 
		javaClassName = javaClassName.substring(22);
	    }
	    
	    if (javaClassName.equals("[B")) {
		javaClassName = "byte[]";
	    } else if (javaClassName.equals("I") || javaClassName.equals("J") || javaClassName.equals("S")) {
		javaClassName = "Long";
	    } else if (javaClassName.equals("F") || javaClassName.equals("D")) {
		javaClassName = "Double";
	    } else if (javaClassName.equals("Z")) {
		javaClassName = "Boolean";
	    } else if (javaClassName.equals("C")) {
		javaClassName = "String";
        }

	    for (int i = 0; i < javaSymbolDataTypes.length; i++) { 
		if( javaSymbolDataTypes[i].equals(javaClassName) ) {
		stringType = i;
		break;
		}
	    }
	    
	    return stringType;
	  }

	  
	  public static String getMethodName( String reference ) {
		// remember, it all begins with the following prefix
	    String protocolMethod = JAVA_PROTOCOL_METHOD; // "java://method/";
		
		// If the prefix is absent, indexOf returns -1 and the substring starts at the prefix
		// length less one.
		String newTaskURL = reference.substring(
				reference.indexOf(protocolMethod) + protocolMethod.length());
		
		// we get rid of '#'
		int methodnameEnd = newTaskURL.indexOf("#");
		// A '#' at index 0 is left in place.
		if (methodnameEnd > 0){
			newTaskURL = newTaskURL.substring(0,methodnameEnd) + newTaskURL.substring(methodnameEnd+1);
		}

		newTaskURL = newTaskURL.replace('?', '.');
		// get rid of ', )' construct
		int other = newTaskURL.indexOf(", ) ");
		if (other > 0) {
			// Removes the ", " before ") " and drops the last character of the string.
			newTaskURL = newTaskURL.substring(0,other)+newTaskURL.substring(other+2,newTaskURL.length()-1);
		} else {
			// Drops the last character, expected to be the closing parenthesis; an empty string
			// here throws.
			newTaskURL = newTaskURL.substring(0,newTaskURL.length()-1);
		}
		return newTaskURL;
	  }
	  
	  // true if the implementation reference is a java://method/ reference
	  public static boolean isMethod( String imp ) {
		  if( imp == null ) return false;
		  
		  return ( ( imp.startsWith( JavaMappingUtil.JAVA_PROTOCOL_METHOD ) ) );
	  }
}
