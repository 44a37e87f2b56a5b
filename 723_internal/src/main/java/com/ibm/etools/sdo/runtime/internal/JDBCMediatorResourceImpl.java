/*
 * An EMF XMI resource that reads and writes JDBC mediator metadata in a compact XML form. The
 * resource supplies its own helper, loader and saver. The helper gives features short element
 * names, turns numeric column and filter-argument types into type words and back, and writes
 * cross-references as table and column names instead of XMI fragment IDs. On load, the SAX handler
 * maps one fixed namespace URI to the metadata package and resolves those name-based references
 * against tables already read. It puts unresolved order-by column references on the
 * forward-reference list for a later retry.
 */
package com.ibm.etools.sdo.runtime.internal;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Key;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataPackage;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.OrderBy;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Relationship;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler;
import org.eclipse.emf.ecore.xmi.impl.XMILoadImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLSaveImpl;
import org.xml.sax.helpers.DefaultHandler;

public class JDBCMediatorResourceImpl extends XMIResourceImpl {


  /**
   * Joins a table name with a foreign-key index or a column name, as in "ORDERS.1" or "ORDERS.ID";
   * parseDualName splits on its first occurrence.
   */
  static final char separator = '.';

  /**
   * The classes and features below are fetched once from the package singleton; the helper and
   * handler compare features with ==, so they depend on these being the very instances the model
   * uses.
   */
  static MetadataPackage model = MetadataPackage.eINSTANCE;
  static EClass Metadata = model.getMetadata();
  static EClass Table = model.getTable();
  static EClass Filter = model.getFilter();
  static EReference Metadata_Tables = model.getMetadata_Tables();
  static EReference Metadata_Unique_Key_Tables = model.getMetadata_UniqueKeyTable();
  static EReference Metadata_Relationships = model.getMetadata_Relationships();
  static EReference Metadata_OrderBys = model.getMetadata_OrderBys();
  static EReference Table_Columns = model.getTable_Columns();
  static EReference Table_Filter = model.getTable_Filter();
  static EReference Metadata_RootTable = model.getMetadata_RootTable();
  static EReference Table_CollisionColumn = model.getTable_CollisionColumn();
  static EReference Key_Columns = model.getKey_Columns();
  static EReference Relationship_Child = model.getRelationship_ChildKey();
  static EReference Relationship_Parent = model.getRelationship_ParentKey();
  static EReference OrderBy_Column = model.getOrderBy_Column();
  static EAttribute Column_Type = model.getColumn_Type();
  static EAttribute FilterArgument_Type = model.getFilterArgument_Type();
  static EAttribute Filter_Predicate = model.getFilter_Predicate();

  /**
   * These element names replace the default feature names: getQName writes them and getFeature
   * maps them back, so both sides must change together.
   */
  static String Table_Columns_name = "column";

  static String Metadata_Tables_name = "table";
  static String Metadata_Relationships_name = "relationship";
  static String Metadata_OrderBys_name = "orderBy";

  /**
   * The position in this array is the integer type stored on a column or filter argument, so the
   * order must not change: saving maps type 4 to "string", and loading maps "string" back to 4.
   */
  static String[] dataTypes = {
    "int",
    "boolean",
    "byte",
    "short",
    "string",
    "double",
    "long",
    "float",
    "object",
    "bigdecimal",
    "date",
    "time",
    "timestamp",
    "blob",
    "clob",
    "bytes"
  };
  
  /**
   * Each call builds a fresh helper bound to this resource, so a save and a load each get their
   * own instance.
   */
  protected XMLHelper createXMLHelper() {
    return new JHelperImpl(this);
  }

  protected XMLSave createXMLSave() {
    return new JSaveImpl(createXMLHelper());
  }
  
  
 protected XMLLoad createXMLLoad() {
 	return new JLoadImpl(createXMLHelper());
 }

 
 public static class JResourceFactoryImpl implements Resource.Factory {
	 
	 public JResourceFactoryImpl() {
	 	super();
	 }
	 
	 public Resource createResource(URI uri) {
	 	return new JDBCMediatorResourceImpl();
	 }
 }

 protected static class JLoadImpl extends XMILoadImpl {
 	JLoadImpl(XMLHelper helper) {
 		super(helper);
 	}
 	
    protected DefaultHandler makeDefaultHandler()
    {    	
      // Wraps the custom handler so that SAX parsing uses its name-based reference resolution and
      // namespace mapping.
      return new SAXWrapper(new JHandlerImpl(this.resource, this.helper, this.options));
    }
}

  public static class JSaveImpl extends XMLSaveImpl
  {

	  protected JHelperImpl jHelper;
	  public JSaveImpl(XMLHelper helper) {
		  super(helper);
		  // The cast holds because createXMLSave always passes a JHelperImpl.
		  jHelper = (JHelperImpl)helper;		  
	  }

	/**
	 * Writes a single reference as an attribute holding the name-based ID from getIDREF, for
	 * example the root table as its table name.
	 */
	protected void saveIDRefSingle(EObject o, EStructuralFeature f) 
  {
    EObject value = (EObject) helper.getValue(o, f);
    if (value != null)
    {
      String name = helper.getQName(f);
      String id = jHelper.getIDREF(o, f, value);
      doc.addAttribute(name, id);
    }    
  }

  protected void saveIDRefMany(EObject o, EStructuralFeature f)
  {
    // Writes a many-valued reference as one attribute of space-separated IDs; the loop adds the
    // space only before a following ID, so three keys give "A B C" with no trailing space, and an
    // empty list writes no attribute.
    InternalEList values = (InternalEList) helper.getValue(o, f);
    if (!values.isEmpty())
    {
      String name = helper.getQName(f);
      StringBuffer ids = new StringBuffer(values.size() * 10);
      Iterator i = values.basicIterator();
      while (true)
      {
        EObject value = (EObject) i.next();
        String id = jHelper.getIDREF(o, f, value);
        ids.append(id);
        if (!i.hasNext())
        {
          break;
        }

        ids.append(" ");
      }

      doc.addAttribute(name, ids.toString());
    }
  }
  
  
}


static class JHelperImpl extends XMLHelperImpl
{

  public  JHelperImpl(XMLResource resource)
  {
    super(resource);
  }


  public Object getValue(EObject obj, EStructuralFeature f)
  {
    Object value = super.getValue(obj, f);
    // Type features store an int, which is saved as the matching word; the stored value must be a
    // valid index into dataTypes.
    if ((f == Column_Type) || (f == FilterArgument_Type))
    {
      return dataTypes[((Integer)value).intValue()];
    }
    else
    {
      return value;
    }
  }
  
  /**
   * A child key is written as its table name plus its position among that table's foreign keys,
   * with position 0 left out: the first foreign key of ORDERS gives "ORDERS" and the second gives
   * "ORDERS.1". A parent key is written as its table name only, because loading always takes that
   * table's primary key. Other features return null.
   */
  public String getIDREF(EObject obj, EStructuralFeature f, EObject value)
  {
    if (f == Metadata_RootTable)
    {
      Table table = (Table)value;
      return table.getName();
    }
    else if (f == Table_CollisionColumn || f == Key_Columns)
    {
      Column column = (Column)value;
      return column.getName();
    }
    else if (f == Relationship_Child)
    {
      StringBuffer s = new StringBuffer();
      Key key =(Key)value;
      Table table = key.getTable();
      s.append(table.getName());
      int index = table.getForeignKeys().indexOf(key);
      if (index > 0)
       {
         s.append(separator);
         s.append(index);
       }
       return s.toString();
    }
    else if (f == Relationship_Parent)
    {
      Key key = (Key)value;
      Table table = key.getTable();
      return table.getName();
    }
    else if (f == OrderBy_Column)
    {
      StringBuffer s = new StringBuffer();
      Column column = (Column)value;
      Table table = column.getTable();
      s.append(table.getName());
      s.append(separator);
      s.append(column.getName());
      return s.toString();
    }
    else
    {
      return null;
    }
  }
  
  public List getPrefixes(EPackage ePackage)
  {
    // The metadata package is given the empty prefix so its elements are written without a
    // namespace prefix.
    if (ePackage == model)
    {

      List l = new ArrayList();
      l.add("");
      return l;
    }
    else
    {
      return super.getPrefixes(ePackage);
    }
  }
  
  public String getQName(EClass c)
  {
    String result = super.getQName(c);
    // The Metadata root element is written with the bare class name, with no qualifier.
    if (c == model.getMetadata())
    {
      return c.getName();
    }
    else
    {
      return result;
    }
  }

  public void setValue(EObject object, EStructuralFeature f, Object value, int position)
  {
    // A type value that starts with a non-digit is matched case-insensitively against dataTypes,
    // so "STRING" sets type 4. An unknown word throws IllegalArgumentException, a value starting
    // with a digit goes to the default conversion, and an empty string fails at charAt(0).
    if ((f == Column_Type) || (f == FilterArgument_Type))
    {
      String s = (String)value;
      if (!Character.isDigit(s.charAt(0)))
      {
        for (int x = 0; x < dataTypes.length; x++)
        {
          if (dataTypes[x].equalsIgnoreCase(s))
          {
            if (f == Column_Type)
              ((Column)object).setType(x);            
            else 
              ((FilterArgument)object).setType(x);            
            return;
          }
        }
        throw new IllegalArgumentException(s);
      }
    }
    super.setValue(object, f, value, position);
  }
  
  /**
   * Mirrors getFeature: the four features listed here are written with the short names declared
   * above.
   */
  public String getQName(EStructuralFeature feature)
  {
    if (feature == Table_Columns)
    {
      return Table_Columns_name;
    }
    else if (feature == Metadata_Tables)
    {
      return Metadata_Tables_name;
    }
    else if (feature == Metadata_Relationships)
    {
      return Metadata_Relationships_name;
    }
    else if (feature == Metadata_OrderBys)
    {
      return Metadata_OrderBys_name;
    }    
    else
    {
      return super.getQName(feature);
    }
  }
  
  /**
   * Inverse of getQName for reading; it also accepts "queryInfo" as a table's filter and "filter"
   * as a Filter's predicate. Names that do not match fall back to the default lookup.
   */
  public EStructuralFeature getFeature(EClass eClass, String namespaceURI, String name, boolean isElement)
  {
    if (eClass == Table)
    {
      if (Table_Columns_name.equals(name))
      {
        return Table_Columns;
      }
      else if ("queryInfo".equals(name))
      {
        return Table_Filter;
      }
    }
    
    if (eClass == Metadata)
    {
      if (Metadata_Relationships_name.equals(name))
      {
        return Metadata_Relationships;
      }
      else if (Metadata_OrderBys_name.equals(name))
      {
        return Metadata_OrderBys;
      }

      else if (Metadata_Tables_name.equals(name))
      {
        return Metadata_Tables;
      }
    }
    
    if (eClass == Filter && "filter".equals(name))
    {
      return Filter_Predicate;
    }
    
    
    return super.getFeature(eClass, namespaceURI, name, isElement);
  }

}

protected static class JHandlerImpl extends SAXXMIHandler
{

  JHandlerImpl(XMLResource xmlResource, XMLHelper helper, Map options)
  {
    super(xmlResource, helper, options);
  }

  protected EPackage getPackageForURI(String uriString)
  {
    // This fixed namespace URI always resolves to the metadata package, whatever the package
    // registry holds.
    if ("http:///com/ibm/websphere/wdo/mediator/rdb/metadata.ecore".equals(uriString))
    {
      return model;
    }
    else
    {
        return super.getPackageForURI(uriString);
    }
  }
    
  /**
   * Retries pending references with name-based resolution before the default handling. A single
   * reference is dropped once it resolves. A many-valued reference is dropped only if every one of
   * its values resolved; the &= keeps trying the later values even after one fails. Whatever
   * remains goes on to the default handling.
   */
  protected void handleForwardReferences(boolean isEndDocument)
  {
    Iterator i = forwardSingleReferences.iterator();
    while (i.hasNext())
    {
      SingleReference ref = (SingleReference)i.next();          
      if (resolveReference(ref.getObject(), (EReference)ref.getFeature(), (String)ref.getValue(), ref.getPosition()))
      {
        i.remove();
      }
    }
    
    ListIterator i1 = forwardManyReferences.listIterator();

    while (i1.hasNext())
    {
      ManyReference ref = (ManyReference)i1.next();
      EObject object = ref.getObject();
      EReference f = (EReference)ref.getFeature();
      Object [] values = ref.getValues();
      boolean resolved = true;
      for (int x =0; x < values.length; x++)
      {
        String value = (String)values[x];
        resolved &= resolveReference(object, f, value, x);
      }
      if (resolved)
      {
        i1.remove();
      }
    }
    super.handleForwardReferences(isEndDocument);
  }

  /**
   * A single-valued reference is first resolved by name. If that fails for an order-by column, it
   * is queued, because its table may appear later in the document. All other cases use the default
   * XMI handling.
   */
  protected void setValueFromId(EObject object, EReference eReference, String ids)
  {
    if (!eReference.isMany())
    {   
      if (resolveReference(object, eReference, ids, 0))
      {
        return;
      }
      else if  (eReference == OrderBy_Column)
      {     
        SingleReference ref = new SingleReference(object, eReference, ids, 0, getLineNumber(), getColumnNumber());
        forwardSingleReferences.add(ref);       
        return;    
      }
    }
    super.setValueFromId(object, eReference, ids);
  }

  /**
   * Each known feature is looked up by name in the already-loaded model. If that lookup fails, or
   * the feature is not one of these, control falls through to a fragment lookup through getEObject
   * as the last attempt. It returns false only when that lookup also finds nothing.
   */
  protected boolean resolveReference(EObject object, EReference f, String value, int position)
  {
    if (f == Metadata_RootTable)
    {
      Metadata m = (Metadata)object;
      Table table = m.getTable(value);
      if (table != null)
      {
        m.setRootTable(table);
        return true;
      }
    }
    else if (f == Table_CollisionColumn)
    {
      Table table = (Table)object;
      Column column = table.getColumn(value);
      if (column != null)
      {
        table.setCollisionColumn(column);
        return true;
      }
     }
    else if (f == Relationship_Child)
    {
      // Relationships and order-bys find tables through their containing Metadata, so they resolve
      // only once they are contained.
      Metadata m = (Metadata)object.eContainer();
      if (m != null)
      {
        String[] parsed = parseDualName(value);
        Table t = m.getTable(parsed[0]);
        if (t != null)
        {
          // "ORDERS.1" selects foreign key 1 of ORDERS, and a bare "ORDERS" selects key 0. An
          // index at or past the list size fails, and a non-numeric suffix throws
          // NumberFormatException.
          int index = (parsed[1] == null ? 0 : Integer.parseInt(parsed[1]));
          List l = t.getForeignKeys();
          if (l.size() > index)
          {
            Key k = (Key)l.get(index);
            Relationship r = (Relationship)object;
            r.setChildKey(k);
            return true;
          }
        }
      }
    }
    else if (f == Relationship_Parent)
    {
      Metadata m = (Metadata)object.eContainer();
      if (m != null)
      {
        Table t = m.getTable(value);
        if (t != null)
        {
          Relationship r = (Relationship)object;
          // The parent side is always the named table's primary key, which matches how getIDREF
          // writes only the table name.
          r.setParentKey(t.getPrimaryKey());
          return true;
        }
      }
    }
    else if (f == OrderBy_Column)
    {
      Metadata m = (Metadata)object.eContainer();
      if (m != null)
      {
        String[] parsed = parseDualName(value);
        Table t = m.getTable(parsed[0]);
        if (t != null)
        {
          Column c = t.getColumn(parsed[1]);
          if (c != null)
          {
            OrderBy o = (OrderBy)object;
            o.setColumn(c);
            return true;
          }
        }
      }
    }
    
    else if (f == Key_Columns)
    {      
      Key key = (Key)object;
      Column column = key.getTable().getColumn(value);
      if (column != null)
      {
        // Columns are added in the order their names are resolved, one per ID, within the key's
        // own table.
        key.getColumns().add(column);
        return true;
      }
    }
      
      
    EObject target = xmlResource.getEObject(value);
    if (target != null)
    {
      setFeatureValue(object, f, target, position);
      return true;
    }
    return false;
  }

  protected String[] parseDualName(String input)
  {
  	// Splits at the first separator: "ORDERS.ID" gives ["ORDERS", "ID"], and input without a
  	// separator gives the whole string and null.
  	String [] parsed = new String[2];
    int index = input.indexOf(separator);
    if (index == -1)
    { 
      parsed[0] = input;
      parsed[1] = null;
    }
    else
    {
      parsed[0] = input.substring(0, index);
      parsed[1] = input.substring(index + 1);   
    }
    return parsed;
  }
  
}
    

}
