/*
 * Supplies, through one lazily created shared instance, the nodes, containers and connections the
 * diagram model requests, as MethodNode, MethodContainer and MethodConnection objects.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.ContentFactory;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.NodeConnection;
import com.ibm.etools.pd.sd.model.NodeContainer;

public class TableContentFactory implements ContentFactory {

   private static final String kCBIBMCopyright =
      "Example Corp Confidential OCO Source Materials 5724-D14 (c) Copyright Example Corp. 2002";

   /**
    * Created by the first getContentFactory call and returned by every later one; the private
    * constructor leaves that method as the only way to get an instance.
    */
   private static TableContentFactory singleton = null;
   private TableContentFactory() {
   
   }
   
   public static ContentFactory getContentFactory() {
      if (singleton == null) singleton = new TableContentFactory();
      return singleton;
   }

   /* (non-Javadoc)
    * @see com.ibm.etools.pd.sd.model.ContentFactory#createGraphNode()
    */
   public GraphNode createGraphNode() {
      return new MethodNode();
   }

   /* (non-Javadoc)
    * @see com.ibm.etools.pd.sd.model.ContentFactory#createNodeContainer()
    */
   public NodeContainer createNodeContainer() {
      return new MethodContainer();
   }

   /* (non-Javadoc)
    * @see com.ibm.etools.pd.sd.model.ContentFactory#createNodeConnection()
    */
   public NodeConnection createNodeConnection() {
      return new MethodConnection();
   }

}
