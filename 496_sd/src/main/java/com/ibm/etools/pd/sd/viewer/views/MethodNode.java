/*
 * Models a graph node that has no drawing code of its own. It keeps the same data as the column
 * node: names, type, times tied to increments on a shared graph, and incoming and outgoing
 * connections in arrays that start at 3 slots and double when full. It also holds an index in its
 * container and a separate table index. The graph is looked up through the container on first need
 * and cached. Adding a connection can ask the graph to move increments so the node's span and the
 * connection line up.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.Increment;
import com.ibm.etools.pd.sd.model.NodeConnection;
import com.ibm.etools.pd.sd.model.NodeContainer;

import java.util.Hashtable;

public class MethodNode implements GraphNode {
    
    
    public String name = null;
    public int type = 0;
    public double startTime = 0;
    public double endTime = 0;
    public Increment startIncrement = null;
    public Increment endIncrement = null;
    public int nextNewSourceConnection = 0;
    public int nextNewTargetConnection = 0;
    public int indexInContainer = 0;
    public String shortName = null;
    public String secondaryName = null;
    /**
     * Stays -1 until setIndexInTable is called, marking a node that has no table index yet.
     */
    public int indexInTable = -1;
    private int xOffset = 0;
    public Hashtable userArea = null;
    public NodeContainer container = null;
    public Graph graph = null;
    public NodeConnection lastReadTargetConnection = null;
    public NodeConnection targetConnections[] = new NodeConnection[3];
    public NodeConnection sourceConnections[] = new NodeConnection[3];

    
    
    public String getName() {
        return name ;
        }
    

    
    public String getShortName() {
         return shortName;
    }

    
    public void setShortName(String value) {
        shortName = value ;
        }
    
    
    public String getSecondaryName() {
        return secondaryName;
    }

    
    public void setSecondaryName(String value) {
        secondaryName = value ;
        }
    
    
    public void setName(String value) {
        name = value ;
        }
        
    
    public int getType() {
        return type;
        }
    
    public void setType(int value) {
        type = value ;
        }
   
    
    public double getStartTime() {
        return startTime ;
        }
    
    
    /**
     * Needs a graph or a container first, because the increment comes from getGraph; the returned
     * increment replaces any earlier one.
     */
    public void setStartTime(double value) {
        startTime = value ;
        startIncrement = getGraph().addIncrementAppendDup(value);
        }

        
    /**
     * Copies the time from the increment and does not involve the graph.
     */
    public void setStartIncrement(Increment value) {
        startTime = value.getTime() ;
        startIncrement = value;
    }
            

   	public double getEndTime() {
        return endTime;
        }    


    /**
     * Same route as setStartTime, so a graph or a container must already be reachable.
     */
    public void setEndTime(double value) {
        endTime = value;
        endIncrement = getGraph().addIncrementAppendDup(value);
        }
        

    public void setEndIncrement(Increment value) {
        endTime = value.getTime();
        endIncrement = value;
        }  
    
    
    public Increment getStartIncrement() {
        return startIncrement;
        }
    

        
    /**
     * Reports 0 when no start increment is set, so an unset start looks the same as a real value
     * of 0.
     */
    public int getStartIncrementValue() {
	if (startIncrement != null) {
	    return startIncrement.getValue();
	} else {
	    return 0;
	}
    }
    
    
   public Increment getEndIncrement() {
        return endIncrement;
        }
        
        
    public int getEndIncrementValue() {
	if (endIncrement != null) {
	    return endIncrement.getValue();
	} else {
	    return 0;
	}
    }
    
     
   /**
    * Fills the graph field from the container on the first call; later calls reuse the cached
    * value, and the add methods read that field directly.
    */
   public Graph getGraph() {
        if (graph == null) {
	    graph = getContainer().getGraph();
	}
        return graph;        
        }
   
    
    public void setGraph(Graph value) {
        graph = value;
        }    
    
 
     
    public NodeConnection getLastReadTargetConnection() {
        return lastReadTargetConnection;
    }
    
    
    public void setLastReadTargetConnection(NodeConnection value) {
        lastReadTargetConnection = value;
    }
    
    
     public NodeContainer getContainer() {
        return container;
    }
    
    
    public void setContainer(NodeContainer value) {        
       container = value;
    }
    
     
    public NodeConnection[] getSourceConnections() {
       return sourceConnections;
    }
    
    
    /**
     * Replacing the array leaves nextNewSourceConnection as it was, so later adds continue at the
     * old count.
     */
    public void setSourceConnections(NodeConnection value[] ) {
        sourceConnections = value;
    }    
    
    
    public NodeConnection[] getTargetConnections() {
       return targetConnections;
    }
    
    
    public void setTargetConnections(NodeConnection value[] ) {
        targetConnections = value;
    }    
 
    
    // if there isn't room it doubles the underlying array    
    public void addSourceConnection(NodeConnection value) {                 
        // A full array throws, and the handler copies the entries into one twice as long, for
        // example 3 to 6, then stores the value at the same index.
        try {
            sourceConnections[nextNewSourceConnection] = value;
            }
        catch (ArrayIndexOutOfBoundsException exception) {                                           
            NodeConnection nodeConnectionValueArray[] = new NodeConnection[2 * sourceConnections.length];                    
            System.arraycopy(sourceConnections,0,nodeConnectionValueArray,0,sourceConnections.length);  
            sourceConnections = nodeConnectionValueArray;                    
            sourceConnections[nextNewSourceConnection] = value;        
            }
	    // Uses the graph field as cached, so getGraph or setGraph must have run, and the node and
	    // the connection both need start and end increments. An end before this node's start moves
	    // this node's start increment to the connection's start value. An end after this node's
	    // end moves the connection's end increment to this node's end value.
	    if (value.getEndIncrement().getValue() < this.getStartIncrement().getValue()) {
		graph.moveIncrementAndAdjust(getStartIncrement(), value.getStartIncrement().getValue());
	    }
	    if (value.getEndIncrement().getValue() > this.getEndIncrement().getValue()) {
		graph.moveIncrementAndAdjust(value.getEndIncrement(), getEndIncrement().getValue());
	     }
            
            // The counter is the next free slot and is what getSourceConnectionCount returns.
            nextNewSourceConnection++;
    }

       
    public int getSourceConnectionCount() {
        return nextNewSourceConnection;
        }    
    
  

    /**
     * Grows the array the same way as addSourceConnection, but the checks compare the connection's
     * start with this node's span. A connection starting at 7 on a node spanning 9 to 15 moves the
     * node's start increment to 7.
     */
    public void addTargetConnection(NodeConnection value) {                 
        try {
            targetConnections[nextNewTargetConnection] = value;
            }
        catch (ArrayIndexOutOfBoundsException exception) {                                           
            NodeConnection nodeConnectionValueArray[] = new NodeConnection[2 * targetConnections.length];                    
            System.arraycopy(targetConnections,0,nodeConnectionValueArray,0,targetConnections.length);  
            targetConnections = nodeConnectionValueArray;                    
            targetConnections[nextNewTargetConnection] = value;        
            }
	    if (value.getStartIncrement().getValue() < this.getStartIncrement().getValue()) {
		graph.moveIncrementAndAdjust(getStartIncrement(), value.getStartIncrement().getValue());
	    }
	    if (value.getStartIncrement().getValue() > this.getEndIncrement().getValue()) {
		graph.moveIncrementAndAdjust(value.getEndIncrement(), getEndIncrement().getValue());
	     }

            nextNewTargetConnection++;
    }




    public int getTargetConnectionCount() {
        return nextNewTargetConnection;
        }    
    
    
        
    public void setUserArea(Hashtable value) { 
        userArea = value;
        }


    public Hashtable getUserArea() {
        return userArea;
        }
   
    
    public int getIndexInContainer() {
        return indexInContainer;
    }
    
     
    public void setIndexInContainer(int value) {
        indexInContainer = value;
        }
	 
	 /**
	  * The table index is only stored here and read back through getIndexInTable.
	  */
	 public void setIndexInTable(int aValue) {
        indexInTable = aValue;
	}
    
	 public int getIndexInTable() {
         return indexInTable;
	}

	public void setXOffset(int aValue) {
		xOffset = aValue;
	}
	public int getXOffset() {
		return xOffset;
	}
    
    }
