/*
 * Builds the map element for primitives, String, dates, BigDecimal, collections and byte[]. The
 * XML type name and namespace are looked up through DefaultXSDJavaMappings using the type given to
 * setType. As in the object factory, unknown encoding styles are changed to SOAP encoding. For
 * array types a second, array element is built using the short class name.
 */
package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.webservice.consumption.beans.models.DefaultXSDJavaMappings;

/**
 *  Map Primitives types.
 *
 */
public class PrimitiveTypeMapFactory extends MapFactory
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";
  private static String BEAN_SERIALIZER =
    "org.apache.soap.encoding.soapenc.BeanSerializer";
  private static String BEAN_DESERIALIZER =
    "org.apache.soap.encoding.soapenc.BeanSerializer";
  private static final String NS_URI_HTTP_ENC = "http";
  private String param;
  private boolean isArrayType;

  /**
   *  build the mapping element for this type under the given node.
   *
   */
  public void buildMapElement(MappingElement fatherNode, String javatype, String encodingstyle)
  {
    MapElement map = new MapElement(fatherNode, "map");
    // Drops the package prefix: "java.util.Date" becomes "Date", while "int" has no dot and stays
    // as it is. Only the array element uses this short name.
    int lastPart = javatype.lastIndexOf('.');
    if (lastPart != -1)
    {
      javatype = javatype.substring(lastPart + 1, javatype.length());
    }
    String realEncodingStyle = encodingstyle;
    // encodingstyle must not be null; any value other than the three styles accepted here is
    // replaced by SOAP encoding.
    if (  (!encodingstyle.equalsIgnoreCase("http://schemas.xmlsoap.org/soap/encoding/"))
      &&(!encodingstyle.equalsIgnoreCase("http://xml.apache.org/xml-soap/literalxml"))
      &&(!encodingstyle.equalsIgnoreCase(NS_URI_HTTP_ENC)))
    {
      realEncodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
    }
    // param must already hold the type set by the registry; the lookup uses it, not the javatype
    // argument, and runs once for the short name and again for the namespace.
    String qName = DefaultXSDJavaMappings.getXSDFromJava(param).getShortname();
    String nameSpace = DefaultXSDJavaMappings.getXSDFromJava(param).getNamespace();
    map.setMapEncodingStyle(realEncodingStyle);
    map.setXMLNameSpace(nameSpace);
    map.setJavaType(param);
    map.setQName(qName);
    map.setSerializer("");
    map.setDeserializer("");
    // Literal XML gives mapping type 0 and every other style gives 1, which differs from the 2/0
    // pair used by the object factory.
    if (realEncodingStyle.equalsIgnoreCase("http://xml.apache.org/xml-soap/literalxml"))
      map.setDefaultMappingType((byte) 0);
    else
      map.setDefaultMappingType((byte) 1);
    // The array element takes the full stored type plus the short name worked out above.
    if (isArrayType == true)
      buildArrayMapElement(param, fatherNode, javatype, realEncodingStyle);
  }

  protected void setType(String t)
  {
    param = t;
  }

  protected void setIsArrayType(boolean b)
  {
    isArrayType = b;
  }

  /**
   * Returns a fresh instance with no type and a false array flag, so each registry lookup
   * configures its own copy.
   */
  protected Object clone()
  {
    return new PrimitiveTypeMapFactory();
  }
}
