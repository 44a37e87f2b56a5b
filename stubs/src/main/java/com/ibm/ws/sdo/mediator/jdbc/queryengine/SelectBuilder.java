// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.ws.sdo.mediator.jdbc.queryengine;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Filter;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Key;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.OrderBy;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Relationship;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;
import com.ibm.ws.sdo.mediator.jdbc.queryengine.schema.RDBSchema;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the default SELECT of a metadata: every column of every table, the tables joined on
 * their relationships' keys, the tables' filter predicates and the order-bys.
 */
public class SelectBuilder {
  /** A built statement. */
  public static class Statement {
    private final String sql;
    Statement(String sql) { this.sql = sql; }
    public String evaluate() { return sql; }
  }

  private Metadata metadata;
  private RDBSchema schema;
  private boolean ignoreOrderBys;
  private boolean initialized;

  public void setMetadata(Metadata metadata) { this.metadata = metadata; }
  public void setSchema(RDBSchema schema) { this.schema = schema; }
  public void setToIgnoreOrderBys() { ignoreOrderBys = true; }

  public void initialize() throws QueryEngineException {
    if (metadata == null || schema == null) throw new QueryEngineException("Metadata and schema must be set");
    if (metadata.getRootTable() == null) throw new QueryEngineException("The metadata has no root table");
    initialized = true;
  }

  private static String name(Table t) {
    return t.getSchemaName() != null && t.getSchemaName().length() > 0 ? t.getSchemaName() + "." + t.getName() : t.getName();
  }

  public Statement defaultStatement() throws QueryEngineException {
    if (!initialized) throw new QueryEngineException("The builder is not initialized");
    List tables = new ArrayList();
    tables.add(metadata.getRootTable());
    for (Iterator i = metadata.getTables().iterator(); i.hasNext();) {
      Object t = i.next();
      if (!tables.contains(t)) tables.add(t);
    }
    StringBuffer cols = new StringBuffer();
    for (Iterator i = tables.iterator(); i.hasNext();) {
      Table t = (Table) i.next();
      for (Iterator j = t.getColumns().iterator(); j.hasNext();) {
        if (cols.length() > 0) cols.append(", ");
        cols.append(name(t)).append('.').append(((Column) j.next()).getName());
      }
    }
    StringBuffer from = new StringBuffer();
    for (Iterator i = tables.iterator(); i.hasNext();) {
      if (from.length() > 0) from.append(", ");
      from.append(name((Table) i.next()));
    }
    List where = new ArrayList();
    for (Iterator i = metadata.getRelationships().iterator(); i.hasNext();) {
      Relationship r = (Relationship) i.next();
      Key p = r.getParentKey(), c = r.getChildKey();
      if (p == null || c == null) continue;
      for (int k = 0; k < Math.min(p.getColumns().size(), c.getColumns().size()); k++) {
        Column pc = (Column) p.getColumns().get(k), cc = (Column) c.getColumns().get(k);
        where.add(name(pc.getTable()) + "." + pc.getName() + " = " + name(cc.getTable()) + "." + cc.getName());
      }
    }
    for (Iterator i = tables.iterator(); i.hasNext();) {
      Filter f = ((Table) i.next()).getFilter();
      if (f != null && f.getPredicate() != null && f.getPredicate().trim().length() > 0) where.add("(" + f.getPredicate() + ")");
    }
    StringBuffer sql = new StringBuffer("SELECT ").append(cols).append(" FROM ").append(from);
    for (int i = 0; i < where.size(); i++) sql.append(i == 0 ? " WHERE " : " AND ").append(where.get(i));
    if (!ignoreOrderBys && !metadata.getOrderBys().isEmpty()) {
      sql.append(" ORDER BY ");
      for (Iterator i = metadata.getOrderBys().iterator(); i.hasNext();) {
        OrderBy o = (OrderBy) i.next();
        sql.append(name(o.getColumn().getTable())).append('.').append(o.getColumn().getName()).append(o.isAscending() ? " ASC" : " DESC");
        if (i.hasNext()) sql.append(", ");
      }
    }
    return new Statement(sql.toString());
  }
}
