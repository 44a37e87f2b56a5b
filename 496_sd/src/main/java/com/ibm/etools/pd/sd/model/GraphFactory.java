package com.ibm.etools.pd.sd.model;

import com.ibm.etools.pd.sd.viewer.views.GraphContentFactory;

public class GraphFactory {
  private static final String kCBIBMCopyright = 
	"IBM Confidential OCO Source Materials 5724-D14 " +  //$NON-NLS-1$
	"(c) Copyright IBM Corp. 2002"; //$NON-NLS-1$
  // -- static fields, enums, etc.  ---------
  private static GraphFactory singleton = null;

  // -- contructors & initializers  ------------
  private GraphFactory() {
  }
  
  /**
   * Created lazily without synchronization, so the single instance depends on first access from
   * one thread.
   */
  public static GraphFactory getGraphFactory() {
    if (singleton == null)
      singleton = new GraphFactory();
    return singleton;
  }
  
  /**
   * Used to create a Graph of a designated type, using the
   *  default Content Factory.
   * @param newType  int designating a Graph Type
   * @param modelSource Object representing some type of model data source
   * @return new com.ibm.etools.pd.sd.model.Graph Graph of designed type
   */
  public Graph createGraph(int newType, Object modelSource) {
    return createGraph(newType, modelSource, GraphContentFactory.getContentFactory());
  }
  
  /**
   * Used to create a Graph of a designated type.  The
   *  Graph will use the specified Content Factory.
   * @param newType  int designating a Graph Type
   * @param modelSource Object representing some type of model data source
   * @param factory A Content Factory used for creating a hierarchy of Graph Content
   * @return new com.ibm.etools.pd.sd.model.Graph Graph of designed type
   */
  public Graph createGraph(int newType, Object modelSource, ContentFactory factory) {
    // The filtered flag and the content factory are set before load, because a loader may create
    // content through the graph during load.
    Graph newGraph = new Graph(newType);
    newGraph.setFiltered(false);
    newGraph.setContentFactory(factory);
    resolveLoader(newGraph, modelSource, newType);
    newGraph.load();
    return newGraph;
  }
  /**
   * Used to create a filtered Graph of a designated type.  The
   *  Graph will use the specified Content Factory.
   * @param newType  int designating a Graph Type
   * @param modelSource Object representing some type of model data source
   * @param factory A Content Factory used for creating a hierarchy of Graph Content
   * @return new com.ibm.etools.pd.sd.model.Graph Graph of designed type
   */
  public Graph createFilteredGraph(int newType, Object modelSource, ContentFactory factory) {
    Graph newGraph = new Graph(newType);
    newGraph.setFiltered(true);
    newGraph.setContentFactory(factory);
    resolveLoader(newGraph, modelSource, newType);
    newGraph.load();
    return newGraph;
  }

  /**
   * Only the first matching type is used; any other source leaves the graph without a loader, so
   * load does nothing.
   */
  private void resolveLoader(Graph newGraph, Object modelSource, int newType) {
    // pick the loader matching the model source type
    if (modelSource instanceof com.ibm.etools.perftrace.TRCAgent) {
      newGraph.setModelLoader(new com.ibm.etools.pd.sd.model.loader.TRCAgentLoader(
         (com.ibm.etools.perftrace.TRCAgent)modelSource, newGraph));
    } else {
      if (modelSource instanceof com.ibm.etools.perftrace.TRCMonitor) {
        newGraph.setModelLoader(new com.ibm.etools.pd.sd.model.loader.TRCMonitorLoader(
          (com.ibm.etools.perftrace.TRCMonitor)modelSource, newGraph));
      } else {
        if (modelSource instanceof com.ibm.etools.perftrace.TRCProcessProxy) {
          newGraph.setModelLoader(new com.ibm.etools.pd.sd.model.loader.TRCProcessProxyLoader(
            (com.ibm.etools.perftrace.TRCProcessProxy)modelSource, newGraph));

        } else {
          if (modelSource instanceof com.ibm.etools.perftrace.TRCNode) {
            newGraph.setModelLoader(new com.ibm.etools.pd.sd.model.loader.TRCNodeLoader(
              (com.ibm.etools.perftrace.TRCNode)modelSource, newGraph));
          }
        }
      }
    }
  }
  
}
