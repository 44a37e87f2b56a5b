/*
 * Defines how nodes, connections and containers are created; Graph delegates its own create calls
 * here.
 */
package com.ibm.etools.pd.sd.model;

public interface ContentFactory {
  GraphNode createGraphNode();

  NodeConnection createNodeConnection();

  NodeContainer createNodeContainer();

}
