// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;
import java.util.Iterator;
import org.eclipse.emf.common.util.EList;

public class TableImpl extends MetadataObjectImpl implements Table {
  public TableImpl() { super(MetadataPackage.eINSTANCE.getTable()); }
  public String getName() { return string("name"); }
  public void setName(String value) { set("name", value); }
  public String getSchemaName() { return string("schemaName"); }
  public void setSchemaName(String value) { set("schemaName", value); }
  public EList getColumns() { return list("columns"); }
  public Key getPrimaryKey() { return (Key) get("primaryKey"); }
  public void setPrimaryKey(Key value) { set("primaryKey", value); }

  public void setPrimaryKey(Column column) {
    Key k = MetadataFactory.eINSTANCE.createKey();
    k.getColumns().add(column);
    setPrimaryKey(k);
  }

  public EList getForeignKeys() { return list("foreignKeys"); }
  public Filter getFilter() { return (Filter) get("filter"); }
  public void setFilter(Filter value) { set("filter", value); }
  public Metadata getMetadata() { return (Metadata) get("metadata"); }
  public void setMetadata(Metadata value) { set("metadata", value); }

  public Column getColumn(String name) {
    for (Iterator i = getColumns().iterator(); i.hasNext();) {
      Column c = (Column) i.next();
      if (name != null && name.equals(c.getName())) return c;
    }
    return null;
  }

  public Column getCollisionColumn() { return (Column) get("collisionColumn"); }
  public void setCollisionColumn(Column column) { set("collisionColumn", column); }

  public Column addLongColumn(String name) {
    Column c = MetadataFactory.eINSTANCE.createColumn();
    c.setName(name);
    c.setType(Column.LONG);
    getColumns().add(c);
    return c;
  }
}
