/*
 * Collects one bean reference found at a source location, plus any name/value attributes, and
 * writes them into an Index. The constructor builds the bean's IndexEntry of kind BEAN_REFERENCE
 * and keeps the LinkLocation. addBeanReferenceAttribute may be called any number of times before
 * addToIndex. addToIndex adds the entry, attaches the attribute and value property lists, and
 * stores the line offset and column start and end as string-valued properties.
 */
package com.ibm.etools.model2.webtools;

import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

import java.util.HashMap;
import java.util.Iterator;

public class BeanReferenceData {
  IndexEntry beanReference = null;
  LinkLocation linkLocation = null;
  IndexEntryPropertyList beanReferenceAttributes = null;
  /**
   * Maps each attribute IndexEntry to a one-element IndexEntryPropertyList holding its value; it
   * is created together with beanReferenceAttributes, so the two are either both null or both set.
   */
  HashMap beanReferenceAttributeValues = null;
  public BeanReferenceData(String beanReferenceName, LinkLocation linkLocation) {
    super();
    setBeanReference(beanReferenceName);
    this.linkLocation = linkLocation;
  }
  
  private void setBeanReference(String name) {
    this.beanReference = new IndexEntry(name, WebToolsIndexer.BEAN_REFERENCE);
  }
  
  /**
   * Lazily creates both collections on the first call, then builds a new attribute entry and its
   * own value list. For example, ("scope", "request") adds a "scope" attribute entry mapped to a
   * list holding a "request" value entry.
   */
  public void addBeanReferenceAttribute(String name, String value) {
    if(beanReferenceAttributes == null) {
      beanReferenceAttributes = new IndexEntryPropertyList(WebToolsIndexer.BEAN_REFERENCE_ATTRIBUTE);
      beanReferenceAttributeValues = new HashMap();
    }
    IndexEntry beanReferenceAttribute = new IndexEntry(name, WebToolsIndexer.BEAN_REFERENCE_ATTRIBUTE);
    beanReferenceAttributes.add(beanReferenceAttribute);
    
    IndexEntryPropertyList brnv = new IndexEntryPropertyList(WebToolsIndexer.BEAN_REFERENCE_ATTRIBUTE_VALUE);
    brnv.add(new IndexEntry(value, WebToolsIndexer.BEAN_REFERENCE_ATTRIBUTE_VALUE));
    beanReferenceAttributeValues.put(beanReferenceAttribute, brnv);
  }
  
  /**
   * Order matters: the bean entry is added first, so the property lists that follow attach to an
   * entry already in the index. The linkLocation must be non-null here, since its getters are
   * called unconditionally and would throw NullPointerException.
   */
  public void addToIndex(Index index) {
    index.add(beanReference);
    // Attribute lists are written only when at least one attribute was added; the map lookup for
    // each attribute uses the same entry object that was stored as its key.
    if(beanReferenceAttributes != null) {
      index.setPropertyList(beanReference, beanReferenceAttributes);
      Iterator i = beanReferenceAttributes.iterator();
      while(i.hasNext()) {
        IndexEntry namePropertyEntry = (IndexEntry)i.next();
        index.setPropertyList(namePropertyEntry, (IndexEntryPropertyList)beanReferenceAttributeValues.get(namePropertyEntry));
      }
    }
    
    
    // Location numbers become decimal strings; a line offset of 12 is stored as an entry named
    // "12" of kind LOCATION_LINE_OFFSET, and the two column values follow the same pattern.
    IndexEntryPropertyList property = new IndexEntryPropertyList(WebToolsIndexer.LOCATION_LINE_OFFSET);
    IndexEntry propertyEntry = new IndexEntry(Integer.toString(linkLocation.getLineOffset()), WebToolsIndexer.LOCATION_LINE_OFFSET);
    property.add(propertyEntry);
    index.setPropertyList(beanReference, property);
    
    property = new IndexEntryPropertyList(WebToolsIndexer.LOCATION_COLUMN_START);
    propertyEntry = new IndexEntry(Integer.toString(linkLocation.getColumnStart()), WebToolsIndexer.LOCATION_COLUMN_START);
    property.add(propertyEntry);
    index.setPropertyList(beanReference, property);
    
    property = new IndexEntryPropertyList(WebToolsIndexer.LOCATION_COLUMN_END);
    propertyEntry = new IndexEntry(Integer.toString(linkLocation.getColumnEnd()), WebToolsIndexer.LOCATION_COLUMN_END);
    property.add(propertyEntry);
    index.setPropertyList(beanReference, property);
  }
  
  public IndexEntry getBeanReference() {
    return beanReference;
  }
}
