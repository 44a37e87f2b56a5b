package com.ibm.etools.webservice.rt.dxx.query.exec;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 *  <p>A TablesInputDeserializer is used to access the deserialized data from the tablesInputData parameter.</p> 
 */ 
public class TablesInputDeserializer
{ 
  /**
   * Each constant is a slot in tablesValues, so the array length must stay one more than the
   * largest index.
   */
  private final static int TBL_CATALOG_PATTERN    = 0;
  private final static int TBL_SCHEMA_PATTERN     = 1;
  private final static int TBL_TABLE_NAME_PATTERN = 2;

  private String[] tablesValues = new String[3];

  public TablesInputDeserializer()
  {
    int i; 

    for (i = 0; i < tablesValues.length; i++)
    {
      tablesValues[i] = null;
    }
  }

  /**
   * Fills the three patterns from the child elements of a tablesInputData element; a pattern with
   * no matching child stays null.
   */
  public void deserialize(Element root)
  {
    if (root == null)
    {
      return;
    } // if (root == null)

    // Any other root element is ignored and leaves earlier values in place; getLocalName is null
    // for a node built without namespaces, which would throw here.
    if (! root.getLocalName().equals("tablesInputData")) return;

    Node child = root.getFirstChild();

    // The loop runs once per child node and walks the siblings by hand, so both branches must
    // advance child exactly once.
    for (int i = 0; i < root.getChildNodes().getLength(); i++)
    {
      if (child.getNodeType() == Element.ELEMENT_NODE)
      {
        Node data = child.getFirstChild();
        String value = null;

        // Only the first text node of an element is taken, so text split by a comment or CDATA
        // section yields just its first piece.
        for (int j = 0; j < child.getChildNodes().getLength(); j++)
        {
          if (data.getNodeType() == Node.TEXT_NODE)
          {
            value = data.getNodeValue();
            break;
          } // if (data.getNodeType() == Node.TEXT_NODE)
          data = data.getNextSibling();
        } // for (j = 0; j < child.getChildNodes().getLength(); j++)


        // An element with no text still stores null, so a later empty element clears a value set
        // by an earlier one; unknown element names are skipped.
        if (child.getLocalName().equals("catalogPattern"))
        {
          tablesValues[TBL_CATALOG_PATTERN] = value;
        } // if (child.getLocalName().equals("catalogPattern"))
        else if (child.getLocalName().equals("schemaPattern"))
        {
          tablesValues[TBL_SCHEMA_PATTERN] = value;
        } // else if (child.getLocalName().equals("schemaPattern"))
        else if (child.getLocalName().equals("tableNamePattern"))
        {
          tablesValues[TBL_TABLE_NAME_PATTERN] = value;
        } // else if (child.getLocalName().equals("tableNamePattern"))

        child = child.getNextSibling();          

      } // if (child.getNodeType() == Element.ELEMENT_NODE)
      else
      {
        child = child.getNextSibling();          
      } // else
    } // for (i = 0; i < root.getChildNodes().getLength(); i++)
  } // public void deserialize(Element root)

  public String getCatalogPattern()
  {
    return tablesValues[TBL_CATALOG_PATTERN];
  } // public String getCatalogPattern()

  public String getSchemaPattern()
  {
    return tablesValues[TBL_SCHEMA_PATTERN];
  } // public String getSchemaPattern()

  public String getTableNamePattern()
  {
    return tablesValues[TBL_TABLE_NAME_PATTERN];
  } // public String getTableNamePattern()

  public boolean isNullCatalogPattern()
  {
    return (tablesValues[TBL_CATALOG_PATTERN] == null);
  } // public boolean isNullCatalogPattern()

  public boolean isNullSchemaPattern()
  {
    return (tablesValues[TBL_SCHEMA_PATTERN] == null);
  } // public boolean isNullSchemaPattern()

  public boolean isNullTableNamePattern()
  {
    return (tablesValues[TBL_TABLE_NAME_PATTERN] == null);
  } // public boolean isNullTableNamePattern()

  /**
   * Clearing the slots here only drops references; the getters return null afterwards.
   */
  public void finalize()
  {
    int i; 

    for (i = 0; i < tablesValues.length; i++)
    {
      tablesValues[i] = null;
    } // for (i = 0; i < tablesValues.length; i++)
  } // public void finalize()

}
