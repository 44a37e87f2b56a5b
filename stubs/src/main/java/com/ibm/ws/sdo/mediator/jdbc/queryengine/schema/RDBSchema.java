// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.ws.sdo.mediator.jdbc.queryengine.schema;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;

/** The relational schema a query is built against: the metadata's tables. */
public class RDBSchema {
  private final Metadata metadata;
  public RDBSchema(Metadata metadata) { this.metadata = metadata; }
  public Metadata getMetadata() { return metadata; }
}
