/*
 * Supplies the viewer's concrete model classes through the ContentFactory interface. One shared
 * factory, created on first request, returns a new ColumnNode, NodeLink or ColumnFigure on each
 * call.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.ContentFactory;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.NodeConnection;
import com.ibm.etools.pd.sd.model.NodeContainer;

public class GraphContentFactory implements ContentFactory {

    
      
    private static final String kCBIBMCopyright = "Example Corp Confidential OCO Source Materials 5724-D14 (c) Copyright Example Corp. 2002";
      
    private static GraphContentFactory singleton = null;
    
    
    private GraphContentFactory() {
        }
        
        
    /**
     * Creates the instance lazily on the first call and returns that same object afterwards; the
     * private constructor stops other code from creating more.
     */
    public static ContentFactory getContentFactory() {
        if (singleton == null) {
            singleton = new GraphContentFactory();
            }
        return singleton;
	}      
    
    
    public GraphNode createGraphNode() {
        return new ColumnNode();
        }
    
    
    public NodeConnection createNodeConnection() {
        return new NodeLink();
        } 
     
    
    public NodeContainer createNodeContainer() {
        return  new ColumnFigure();
        }    

    }
