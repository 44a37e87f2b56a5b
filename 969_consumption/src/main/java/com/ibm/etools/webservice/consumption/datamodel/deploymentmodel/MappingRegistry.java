/*
 * Keeps a static table from Java type names to prototype MapFactory objects and hands out
 * configured copies of them. The table is filled once when the class loads. Each of the three
 * lookup methods reduces its input to a key, falls back to a new BeanTypeMapFactory when the key
 * is absent, clones the result, and then sets the type name and array flag on that clone. "byte[]"
 * is registered as a type in its own right, so it is never treated as an array of bytes.
 */
package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.java.ArrayType;
import com.ibm.etools.java.JavaParameter;

import java.util.Hashtable;

/**
 * Register a mapfactory in an Hashtable with the name of the Java type as
 * Key.
 */
public class MappingRegistry
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";
  // Bean Type
  public static final String BEAN_TYPE_NAME = "bean_type";

  // Inappropriate types:
  public static final String ELEMENT_NAME = "org.w3c.dom.Element";

  // Wrapped types:
  public static final String CHAR_NAME = "char";
  public static final String CHARACTER_NAME = "java.lang.Character";
  public static final String BYTE_ARRAY_NAME = "byte[]";
  
  public static final String BOOLEAN_NAME = "java.lang.Boolean";  
  public static final String BYTE_NAME = "java.lang.Byte";
  public static final String DOUBLE_NAME = "java.lang.Double";
  public static final String FLOAT_NAME = "java.lang.Float";
  public static final String INTEGER_NAME = "java.lang.Integer";
  public static final String LONG_NAME = "java.lang.Long";
  public static final String SHORT_NAME = "java.lang.Short";

  // Primitives:
  public static final String PRIM_BOOLEAN_NAME = "boolean";
  public static final String PRIM_BYTE_NAME = "byte";
  public static final String PRIM_DOUBLE_NAME = "double";
  public static final String PRIM_FLOAT_NAME = "float";
  public static final String PRIM_INTEGER_NAME = "int";
  public static final String PRIM_LONG_NAME = "long";
  public static final String PRIM_SHORT_NAME = "short";
   
  // Others:
  public static final String GREGORIAN_CALENDAR = "java.util.GregorianCalendar";
  public static final String DATE_NAME = "java.util.Date";
  public static final String BIG_DECIMAL = "java.math.BigDecimal";

  public static final String STRING_NAME = "java.lang.String"; 
  public static final String VECTOR_NAME = "java.util.Vector";
  public static final String HASHTABLE_NAME = "java.util.Hashtable";
  public static final String MAP_NAME = "java.util.Map";

  public static final String VOID_NAME = "void";
  public static final String OBJECT_NAME = "java.lang.Object";

  /**
   * Public and mutable, keyed by the plain or fully qualified Java name, with one prototype per
   * key; a later put for the same key replaces the earlier entry.
   */
  public static Hashtable typesRegistry = new Hashtable();
  static
  {
    // void
    typesRegistry.put(VOID_NAME, new NullMapFactory());
    
    // Object
    typesRegistry.put(OBJECT_NAME, new ObjectTypeMapFactory());
    
    // Inappropriate
    typesRegistry.put(ELEMENT_NAME, new DOMElementMapFactory());

    // Bean Type
    typesRegistry.put(BEAN_TYPE_NAME, new BeanTypeMapFactory());
    
    // Primitives:
    typesRegistry.put(PRIM_BOOLEAN_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(PRIM_BYTE_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(PRIM_DOUBLE_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(PRIM_FLOAT_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(PRIM_INTEGER_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(PRIM_LONG_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(PRIM_SHORT_NAME, new PrimitiveTypeMapFactory());
    
    // Others:
    typesRegistry.put(STRING_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(GREGORIAN_CALENDAR, new PrimitiveTypeMapFactory());
    typesRegistry.put(DATE_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(BIG_DECIMAL, new PrimitiveTypeMapFactory());
    typesRegistry.put(VECTOR_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(HASHTABLE_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(MAP_NAME, new PrimitiveTypeMapFactory());
    typesRegistry.put(BYTE_ARRAY_NAME, new PrimitiveTypeMapFactory());

    // Java Type
    typesRegistry.put(CHARACTER_NAME, new JavaTypeMapFactory());   
    typesRegistry.put(CHAR_NAME, new JavaTypeMapFactory());   
    typesRegistry.put(BOOLEAN_NAME, new JavaTypeMapFactory());   
    typesRegistry.put(BYTE_NAME, new JavaTypeMapFactory());   
    typesRegistry.put(DOUBLE_NAME, new JavaTypeMapFactory());
    typesRegistry.put(FLOAT_NAME, new JavaTypeMapFactory());   
    typesRegistry.put(INTEGER_NAME, new JavaTypeMapFactory());    
    typesRegistry.put(LONG_NAME, new JavaTypeMapFactory());
    typesRegistry.put(SHORT_NAME, new JavaTypeMapFactory()); 
   } 

  /**
   *  return the mapFactory given parameter.
   *
   */
  public static MapFactory getMapFactory(JavaParameter param)
  {
    // This starting value is overwritten on both branches below.
    String type = new String();
    boolean isArray = false;
    if (param.isArray())
    {
      isArray = true;
      // For an array parameter the key is the component type's name, so an array resolves to the
      // same factory as its element type, with the array flag set.
      type = (((ArrayType) param.getJavaType()).getComponentTypeAsHelper()).getJavaName();
    }
    else
      type = param.getJavaType().getJavaName();
    MapFactory temp = (MapFactory) typesRegistry.get(type);
    // Any name missing from the table, such as a user class, gets a bean factory.
    if (temp == null){temp = new BeanTypeMapFactory();}
    // Cloning happens before the setters, so the per-call type and array flag land on the returned
    // object; for the factories shown here, clone builds a fresh instance, which leaves the table
    // entry unchanged.
    temp = (MapFactory) temp.clone();
    temp.setType(type);
    temp.setIsArrayType(isArray);
    return temp;
  }

  /**
   *  return the default mapFactory given the javatype.
   *
   */
  public static MapFactory getMapFactoryFromJavaType(String javatype)
  {
    boolean isArray = false;
    // One trailing "[]" is stripped, except from "byte[]", which has its own entry:
    // "java.lang.String[]" becomes "java.lang.String" with isArray true, "byte[]" stays as it is
    // with isArray false, and "int[][]" becomes "int[]", which is not a key and so falls back to a
    // bean factory marked as an array.
    if (javatype.endsWith("[]") && (!javatype.equals(MappingRegistry.BYTE_ARRAY_NAME)))
    {
      isArray = true;
      javatype = javatype.substring(0, javatype.length() - 2);
    }
    MapFactory temp = (MapFactory) typesRegistry.get(javatype);
    if (temp == null)
      temp = new BeanTypeMapFactory();
    temp = (MapFactory) temp.clone();
    // The factory receives the stripped element name, not the original array name.
    temp.setType(javatype);
    temp.setIsArrayType(isArray);
    return temp;
  }

  /**
   *  return the default mapFactory given the javatype and element name from the QName.
   *
   */
  public static MapFactory getMapFactoryFromElementName(String name, String javatype)
  {
    boolean isArray = false;
    // Same resolution as getMapFactoryFromJavaType, but the stripped name goes into a separate
    // variable, so the javatype argument keeps its "[]".
    String mapFactoryName = javatype;
    if (javatype.endsWith("[]") && (!javatype.equals(MappingRegistry.BYTE_ARRAY_NAME)))
    {
      isArray = true;
      mapFactoryName = javatype.substring(0, javatype.length() - 2);
    }
    MapFactory temp = (MapFactory) typesRegistry.get(mapFactoryName);
    if (temp == null)
      temp = new BeanTypeMapFactory();
    temp = (MapFactory) temp.clone();
    // The factory's type is the element name, for example "int" for "int[]".
    temp.setType(mapFactoryName);
    temp.setIsArrayType(isArray);

    return temp;
  }

}
