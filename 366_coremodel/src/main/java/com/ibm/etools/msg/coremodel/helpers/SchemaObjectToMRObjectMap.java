/*
 * Maps XSD schema components to the MR objects that describe them, built on HashMap with the
 * schema object as key. It can be filled from every MR object in a collection, and entries are
 * added or removed by looking up each MR object's schema object.
 */
package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMsgCollection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.xsd.XSDComponent;

public class SchemaObjectToMRObjectMap extends HashMap {
  public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public SchemaObjectToMRObjectMap(
    int initialCapacity,
    float loadFactor) {
    super(initialCapacity, loadFactor);
  }

  public SchemaObjectToMRObjectMap(int initialCapacity) {
    super(initialCapacity);
  }

  public SchemaObjectToMRObjectMap() {

  }

  public SchemaObjectToMRObjectMap(Map t) {
    super(t);

  }

  /*
   * Add every MR object of the collection, keyed by its schema object
   */

  public void addXSDToMRMapperObjects(MRMsgCollection mrMSGCollection) {

    // Each object goes through add, so objects without a schema object are left out and a later
    // object sharing a schema object replaces the earlier one.
    Iterator itr = mrMSGCollection.getMrObject().iterator();
    while (itr.hasNext()) {
      MRBase mrBase = (MRBase)itr.next();
      add(mrBase);
    }
  }

  /**
   * Returns true only when an entry was stored; an object whose schema object is null is ignored.
   */
  public boolean add(MRBase mrObject) {
    boolean retVal = false;
    XSDComponent o = mrObject.getSchemaObject();
    if (o != null && mrObject != null) {
      put(o, mrObject);
      retVal = true;
    }
    return retVal;
  }

  /**
   * Removes by the object's current schema object and returns whatever value was mapped there,
   * which may be a different MR object; gives null if nothing was mapped or there is no schema
   * object.
   */
  public Object remove(MRBase mrObject) {
    Object o = null;
    XSDComponent schemaObj = mrObject.getSchemaObject();
    if (schemaObj != null)
      o = remove(schemaObj);
    return o;
  }

  public void dumpMap() {
    Iterator itr = keySet().iterator();
    while (itr.hasNext()) {
      XSDComponent xsdObj = (XSDComponent)itr.next();
      MRBase mrObj = (MRBase)get(xsdObj);
  
    }
  }

}
