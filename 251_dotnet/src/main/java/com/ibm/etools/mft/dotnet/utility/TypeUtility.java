/*
 * Classifies .NET type names and methods against fixed tables filled once in static initializers:
 * one maps type names to XSD types, two map them to ESQL types for parameters and for return
 * values, and a set lists types held as classes. The two method checks, isServiceMethod and
 * isESQLMethod, test a MethodType's modifiers, then its return type, then its parameters, using
 * the lookup methods further down. Lookups return null for names missing from a table. System.Void
 * is in no table and is accepted only by isTypeSupported(String) and isESQLReturnTypeSupported.
 */
package com.ibm.etools.mft.dotnet.utility;

import com.ibm.etools.mft.dotnet.Messages;
import com.ibm.patterns.dotnet.MethodType;
import com.ibm.patterns.dotnet.ParameterType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 * Utility class for dealing with various .NET type stuff
 *
 */
public final class TypeUtility {
  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

  private TypeUtility() {}

  // These maps describe which .NET data types are supported


  private static Map<String, String> DOTNET_XSD_DATA_TYPES_MAP = new HashMap<String, String>();
  static {
    // Keys are full .NET type names as held in a base type, matched exactly and case-sensitively,
    // so "System.Int32" gives "xsd:integer" but "Int32" finds nothing. System.Char and
    // System.String both map to xsd:string, and both date-time types map to xsd:dateTime.
    DOTNET_XSD_DATA_TYPES_MAP.put("System.Int32", "xsd:integer");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.Int64", "xsd:long"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.Decimal", "xsd:decimal"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.Double", "xsd:float"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.String", "xsd:string"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.Byte[]", "xsd:hexBinary"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.Char", "xsd:string");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.Boolean", "xsd:boolean");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.DateTime", "xsd:dateTime");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.TimeSpan", "xsd:time"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_XSD_DATA_TYPES_MAP.put("System.DateTimeOffset", "xsd:dateTime");  //$NON-NLS-1$  //$NON-NLS-2$
  }

  /**
   * Parameter-side ESQL table with thirteen entries, two more than the XSD table (the BIT and
   * REFERENCE entries). As a result, isESQLTypeSupported accepts types for which getSchemaDataType
   * returns null.
   */
  private static Map<String, String> DOTNET_ESQL_DATA_TYPES_MAP = new HashMap<String, String>();
  static {

    DOTNET_ESQL_DATA_TYPES_MAP.put("System.Int32", "INT");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.Int64", "INTEGER"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.Decimal", "DECIMAL"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.Double", "FLOAT"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.String", "CHARACTER"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.Byte[]", "BLOB"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.Char", "CHAR");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.Boolean", "BOOLEAN");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.DateTime", "GMTTIMESTAMP");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.TimeSpan", "TIME"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.DateTimeOffset", "TIMESTAMP");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("System.Collections.BitArray", "BIT");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_DATA_TYPES_MAP.put("IBM.Broker.Plugin.NBElement", "REFERENCE");  //$NON-NLS-1$  //$NON-NLS-2$

  }

  /**
   * Same entries as the parameter table except the REFERENCE one. So a method that takes that type
   * as a parameter can pass isESQLMethod, but one that returns it fails.
   */
  private static Map<String, String> DOTNET_ESQL_RETURN_DATA_TYPES_MAP = new HashMap<String, String>();
  static {
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.Int32", "INT");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.Int64", "INTEGER"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.Decimal", "DECIMAL"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.Double", "FLOAT"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.String", "CHARACTER"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.Byte[]", "BLOB"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.Char", "CHAR");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.Boolean", "BOOLEAN");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.DateTime", "GMTTIMESTAMP");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.TimeSpan", "TIME"); //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.DateTimeOffset", "TIMESTAMP");  //$NON-NLS-1$  //$NON-NLS-2$
    DOTNET_ESQL_RETURN_DATA_TYPES_MAP.put("System.Collections.BitArray", "BIT");  //$NON-NLS-1$  //$NON-NLS-2$
  }


  // void is supported only as a return type
  private static final String VOID_RETURN_TYPE = "System.Void";

  /**
   * Only System.String and System.Byte[] are treated as class-represented types.
   */
  private static Set<String> DOTNET_CLASS_DATA_TYPES = new HashSet<String>();
  static {
    DOTNET_CLASS_DATA_TYPES.add( "System.String" ); //$NON-NLS-1$
    DOTNET_CLASS_DATA_TYPES.add( "System.Byte[]" ); //$NON-NLS-1$
  }


  /**
   * Returns null when the method qualifies, otherwise the Messages text for the first failed
   * check, in the order public, not abstract, static, return type, parameters. For example, a
   * private instance method yields methodIsNotPublic, not methodIsNotStatic. Types are judged
   * against the XSD table, and System.Void is also accepted.
   */
  public static String isServiceMethod( MethodType method )
  {
      if ( !method.isPublic())
      {
    	  return Messages.methodIsNotPublic;
      }
      if ( method.isAbstract() )
      {
    	  return Messages.methodIsAbstract;
      }
      if ( !method.isStatic() )
      {
    	  return Messages.methodIsNotStatic;
      }

      if (! TypeUtility.isTypeSupported( method.getBaseType() ) )
      {
    	  return Messages.returnTypeNotSupported;
      }

      // The loop returns at the first unsupported parameter, so only one parameter message is
      // reported. A method with no parameters passes this step.
      EList parameters = method.getParameters().getParameter();
      for (Iterator pIter = parameters.iterator(); pIter.hasNext();) {
          ParameterType parameter = (ParameterType) pIter.next();
          if (! TypeUtility.isTypeSupported( parameter.getBaseType() ) )
          {
        	  return Messages.parameterTypeNotSupported;
          }
      }


      return null;
  }

  /**
   * Same order of checks as isServiceMethod, but the return type is judged by the ESQL return
   * table (plus System.Void) and each parameter by the ESQL parameter table.
   */
  public static String isESQLMethod( MethodType method )
  {
      if ( !method.isPublic())
      {
    	  return Messages.methodIsNotPublic;
      }
      if ( method.isAbstract() )
      {
    	  return Messages.methodIsAbstract;
      }
      if ( !method.isStatic() )
      {
    	  return Messages.methodIsNotStatic;
      }

      if (! TypeUtility.isESQLReturnTypeSupported( method.getBaseType() ) )
      {
    	  return Messages.returnTypeNotSupported;
      }

      EList parameters = method.getParameters().getParameter();
      // Each parameter goes through isESQLTypeSupported, which has no void case, so a System.Void
      // parameter fails here.
      for (Iterator pIter = parameters.iterator(); pIter.hasNext();) {
          ParameterType parameter = (ParameterType) pIter.next();
          if (! TypeUtility.isESQLTypeSupported( parameter.getBaseType() ) )
          {
        	  return Messages.parameterTypeNotSupported;
          }
      }


      return null;
  }


  /**
   * Indicates whether the specified data type is represented by a .NET class
   * @param type the .NET type name
   * @return true if the type is represented by a .NET class
   */
  public static boolean isClassDataType( String type )
  {
    return DOTNET_CLASS_DATA_TYPES.contains( type );
  }

  public static boolean isClassDataType( ParameterType type )
  {
    String dotnetType = type.getBaseType();
    return DOTNET_CLASS_DATA_TYPES.contains( dotnetType );
  }

  /**
   * A null result means the name has no XSD mapping; System.Void gives null even though
   * isTypeSupported(String) accepts it.
   */
  public static String getSchemaDataType( String systemType )
  {
    return DOTNET_XSD_DATA_TYPES_MAP.get( systemType );
  }

  public static String getSchemaDataType( ParameterType param )
  {
    String systemType = param.getBaseType();
    return DOTNET_XSD_DATA_TYPES_MAP.get( systemType );
  }

  /**
   * Reads the parameter-side ESQL table, so System.Void returns null here.
   */
  public static String getModuleDataType( String dataType )
  {
    return DOTNET_ESQL_DATA_TYPES_MAP.get( dataType );
  }

  public static String getModuleDataType( ParameterType param )
  {
    String dotnetType = param.getBaseType();
    return DOTNET_ESQL_DATA_TYPES_MAP.get( dotnetType );
  }

  /**
   * Accepts System.Void as well as every key of the XSD table. A null type throws
   * NullPointerException from isVoidReturnType before the map is consulted.
   */
  public static boolean isTypeSupported( String type )
  {
    if( isVoidReturnType( type ) )
    {
      return true;
    }
    return DOTNET_XSD_DATA_TYPES_MAP.containsKey( type );
  }

  public static boolean isVoidReturnType( String type )
  {
    // Because equals is called on type, a null argument throws instead of returning false.
    return type.equals( VOID_RETURN_TYPE );
  }

  /**
   * Unlike the String overload, this skips the void check, so a parameter whose base type is
   * System.Void returns false.
   */
  public static boolean isTypeSupported( ParameterType parameter )
  {
    String type = parameter.getBaseType();
    return DOTNET_XSD_DATA_TYPES_MAP.containsKey( type );
  }

  /**
   * Returns false for System.Void, because it is not a key of the parameter table.
   */
  public static boolean isESQLTypeSupported( String dataType )
  {
    return DOTNET_ESQL_DATA_TYPES_MAP.containsKey( dataType );
  }


  /**
   * Void is checked first, then the return table. For example, System.Collections.BitArray returns
   * true, while the REFERENCE-mapped type returns false.
   */
  public static boolean isESQLReturnTypeSupported( String type )
  {
    if( isVoidReturnType( type ) )
    {
      return true;
    }
    return DOTNET_ESQL_RETURN_DATA_TYPES_MAP.containsKey( type );
  }

}
