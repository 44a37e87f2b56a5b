/*
 * Supplies the factory for the void entry in the registry, whose build methods add nothing to the
 * mapping tree. Its setters only store values on the instance.
 */
package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

/**
 *  Map NULL.
 *
 */
public class NullMapFactory extends MapFactory
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";
  private String param;
  private boolean isArrayType;

  /**
   *  this mapping does nothing
   *
   */
  public void buildMapElement(
    MappingElement fatherNode,
    String javatype,
    String encodingstyle)
  {
  }
  protected void buildArrayMapElement(
    MappingElement fatherNode,
    String javatype,
    String encodingstyle)
  {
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
   * Returns a new instance in its default state, so nothing set on the registry prototype carries
   * over.
   */
  protected Object clone()
  {
    return new NullMapFactory();
  }
}
