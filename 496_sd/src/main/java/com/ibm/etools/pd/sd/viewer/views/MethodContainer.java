/*
 * Turns a column node into a node container that keeps its member nodes in an array starting at 3
 * slots and doubling when full. Each member is numbered by the slot it was stored in.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.NodeContainer;

public class MethodContainer extends ColumnNode implements NodeContainer {

    public GraphNode lastReadNode = null;
    public GraphNode internalNodes[] = new GraphNode[3];
    public int nextNewInternalNode = 0;
    
    
    public GraphNode[] getInternalNodes() {       
        return internalNodes;
        }
        
    
    /**
     * nextNewInternalNode is not reset, so later adds continue at the old count.
     */
    public void setInternalNodes(GraphNode value[]) {
        internalNodes = value;
        }
           
       
    // if there isn't room it doubles the underlying array
    public void addInternalNode(GraphNode value) {                 
        // The node is stored first and then given its slot number, so the fifth node added gets
        // index 4 and the counter moves to 5.
        try {
            internalNodes[nextNewInternalNode] = value;
            }
        catch (ArrayIndexOutOfBoundsException exception) {                                           
            GraphNode graphNodeValueArray[] = new GraphNode[2 * internalNodes.length];                    
            System.arraycopy(internalNodes, 0, graphNodeValueArray, 0, internalNodes.length);  
            internalNodes = graphNodeValueArray;                    
            internalNodes[nextNewInternalNode] = value;        
            }
       value.setIndexInContainer(nextNewInternalNode);
       nextNewInternalNode++;
       
        }
    
    
    public int getInternalNodeCount() {
        return nextNewInternalNode;
        }
	}
