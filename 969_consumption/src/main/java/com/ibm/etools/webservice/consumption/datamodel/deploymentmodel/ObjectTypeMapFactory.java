/*
 * Builds the map element for java.lang.Object. The element uses the XML type name "anyType", empty
 * serializer and deserializer names, and an encoding style limited to three accepted values. The
 * registry must call setType and setIsArrayType on the clone before buildMapElement runs, because
 * the build reads those fields.
 */
package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

/**
 *  Map Object type.
 *
 */
public class ObjectTypeMapFactory extends MapFactory
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";
  private static final String NS_URI_HTTP_ENC = "http";
  private String param;
  private boolean isArrayType;

  /**
   *  build the mapping element for this type under the given node.
   *
   */
  public void buildMapElement(  MappingElement fatherNode, String javatype,  String encodingstyle)
  {
    MapElement map = new MapElement(fatherNode, "map");
    String realEncodingStyle = encodingstyle;
    // encodingstyle must not be null. Any value other than SOAP encoding, literal XML or "http"
    // (compared ignoring case) becomes SOAP encoding; an empty string, for example, maps to SOAP
    // encoding.
    if ( (!encodingstyle.equalsIgnoreCase("http://schemas.xmlsoap.org/soap/encoding/"))
        &&(!encodingstyle.equalsIgnoreCase("http://xml.apache.org/xml-soap/literalxml"))
        &&(!encodingstyle.equalsIgnoreCase(NS_URI_HTTP_ENC)))
    {
      realEncodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
    }
    map.setIsArrayType(isArrayType);
    map.setMapEncodingStyle(realEncodingStyle);
    // The Java type comes from the value given to setType; the javatype argument is used only for
    // the namespace and the bean name.
    map.setJavaType(param);
    map.setQName("anyType");
    map.setXMLNameSpace(getXmlNamespace(javatype));
    // -- use the default serializer and De-serializer (i.e. bean) 
    map.setSerializer("");
    map.setDeserializer("");
    // Literal XML gives default mapping type 2; SOAP encoding and "http" give 0.
    if (realEncodingStyle.equalsIgnoreCase("http://xml.apache.org/xml-soap/literalxml"))
      map.setDefaultMappingType((byte) 2);	
    else
      map.setDefaultMappingType((byte) 0);
    // Array types also get an array map element built from the stored type and the bean name taken
    // from javatype.
    if (isArrayType == true)
      buildArrayMapElement(param, fatherNode, getBeanName(javatype), realEncodingStyle);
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
   * The new instance has a null type and a false array flag until the registry's setters run.
   */
  protected Object clone()
  {
    return new ObjectTypeMapFactory();
  }
}
