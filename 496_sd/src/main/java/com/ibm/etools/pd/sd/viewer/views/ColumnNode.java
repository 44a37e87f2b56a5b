/*
 * Models one column of the sequence diagram as a graph node. It keeps its time span as start and
 * end increments on a shared graph, collects incoming and outgoing connections in arrays that grow
 * as needed, and paints itself on an SWT graphics context. init copies the increment values into
 * startPosition and stopPosition. drawSelf turns those into pixel rows, stores them in
 * beginPosition and endPosition, draws a narrow bar at the column centre and then asks each
 * visible link to draw itself. Adding a connection can ask the graph to move increments so the
 * node's span and the connection agree.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.Increment;
import com.ibm.etools.pd.sd.model.NodeConnection;
import com.ibm.etools.pd.sd.model.NodeContainer;

import java.util.Hashtable;

import org.eclipse.swt.graphics.GC;

public class ColumnNode implements GraphNode {

   	/**
   	 * Set by setPosition; positionSet records whether a position was ever given, since 0 is also a
   	 * legal value.
   	 */
   	int nodePosition = 0;
	boolean positionSet = false;

	/**
	 * Increment values captured by init; both stay 0 until init runs, and drawSelf reads these
	 * copies rather than the increments.
	 */
	int startPosition = 0;
	int stopPosition = 0; 
	boolean selected = false;

	/**
	 * Pixel rows computed by the most recent drawSelf call; they have no useful value before the
	 * first draw.
	 */
	int beginPosition;
	int endPosition;

	private int xOffset = 0;


	/**
	 * Must run after the start and end increments are set and before drawSelf, otherwise the bar
	 * is drawn from value 0; a missing increment also yields 0.
	 */
	public void init() {
		startPosition = getStartIncrementValue();
		stopPosition = getEndIncrementValue();
	}
	
	public void setPosition(int aPosition) {
		positionSet = true;
		nodePosition = aPosition;
	}
    
    public int getPosition() {
    	return nodePosition;
    }
    
    public boolean isPositionSet() {
    	return positionSet;
    }

	/**
	 * Rows come from (value - beginNum) * scale + position, so startPosition 12, beginNum 10,
	 * scale 20 and position 5 give beginPosition 45. The bar is 10 pixels wide around the column
	 * centre columnPosition + columnWidth/2, for example x 245 to 255 for columnPosition 200 and
	 * width 100.
	 */
	public void drawSelf(GC gc, int columnWidth, int scale, int position, int beginNum, int bottomPosition, int currentPosition, int columnPosition) {
	
	if (selected) {
		gc.setForeground(SDDrawUtils.getForegroundSelectedColor());
		}

	// vertical extent of the node in pixels
	beginPosition = (startPosition - beginNum) * scale + position;
	endPosition = (stopPosition - beginNum) * scale + position;
		
	// The fill starts one pixel right of and below the outline's top-left corner, so the outline's
	// left and top edges stay visible.
	gc.drawPolygon(new int[] {columnPosition + columnWidth/2 - 5, beginPosition, columnPosition + columnWidth/2 + 5, beginPosition, columnPosition + columnWidth/2 + 5, endPosition, columnPosition + columnWidth/2 - 5, endPosition});
	gc.fillPolygon(new int[] {columnPosition + columnWidth/2 - 4, beginPosition + 1, columnPosition + columnWidth/2 + 5, beginPosition + 1, columnPosition + columnWidth/2 + 5, endPosition, columnPosition + columnWidth/2 - 4, endPosition});

	// Puts back the normal foreground so later drawing on the shared gc does not keep the
	// selection color.
	if (selected) {
		gc.setForeground(SDDrawUtils.getForegroundColor());
		}

	// only links starting inside the visible area are drawn
	for (int i = 0 ; i < sourceConnections.length ; i++) {
		// Slots past the connection count are null and are skipped; every stored connection must
		// be a NodeLink or the cast throws.
		if (sourceConnections[i] != null) {
			NodeLink aNodeLink = (NodeLink) sourceConnections[i];
			int currentConnectionPosition = (aNodeLink.getStartIncrementValue() - beginNum) * scale + position;
			if ( currentConnectionPosition >= 0 && currentConnectionPosition <= bottomPosition){
				aNodeLink.drawSelf(gc, columnWidth, this, scale, position, beginNum, currentPosition, columnPosition);
				}
		}
	}
	
	// Target links use the same visibility test on their start increment, so a link held by both
	// its source and its target node is drawn once from each of them.
	for (int i = 0 ; i < targetConnections.length ; i++) {
		if (targetConnections[i] != null) {
			NodeLink aNodeLink = (NodeLink) targetConnections[i];
			int currentConnectionPosition = (aNodeLink.getStartIncrementValue() - beginNum) * scale + position;

			if ( currentConnectionPosition >= 0 && currentConnectionPosition <= bottomPosition)			
				aNodeLink.drawSelf(gc, columnWidth, this, scale, position, beginNum, currentPosition, columnPosition);
		}
	}
	
    }
	
	public int getStartPosition(){
		return startPosition;
	}
	public int getStopPosition(){
		return stopPosition;
	}
	/**
	 * Pixel height of the bar as of the last drawSelf call; rows 45 to 105 give 60.
	 */
	public int getPositionRange(){
		return endPosition - beginPosition;
	}
	public int getBeginPosition(){
		return beginPosition;
	}
	public int getEndPosition(){
		return endPosition;
	}
	
	/**
	 * The node holds no resources of its own, so there is nothing to release.
	 */
	public void disposeMe() {
	}

	public GraphNode getGraphNode(){	
		return this;
	}
	
	public void setSelected(boolean value) {
		selected = value;
		}

    public String name = null;
    public int type = 0;
  	public double startTime = 0;
    public double endTime  = 0;
    public Increment startIncrement = null;
    public Increment endIncrement = null;
    
    
    public int nextNewSourceConnection = 0;
    public int nextNewTargetConnection = 0;
    public int indexInContainer = 0;
    public String shortName = null;
   public String secondaryName = null;
    public java.util.Hashtable userArea = null;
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
     * Resolves the graph through getGraph, so a graph or a container must be set first; the
     * increment the graph returns for this time replaces any earlier one.
     */
    public void setStartTime(double value) {
        startTime = value ;
        startIncrement = getGraph().addIncrementAppendDup(value);
        }
        
    /**
     * Takes the time from the given increment, so startTime and startIncrement match without
     * consulting the graph.
     */
    public void setStartIncrement(Increment value) {
        startTime = value.getTime() ;
        startIncrement = value;
    }
        

    
    public double getEndTime() {
        return endTime;
        }    


	    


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
     * Returns 0 while no start increment is set, so an unset start looks the same as a real value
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
    * Caches the container's graph on first use; with neither a graph nor a container set, this
    * throws a NullPointerException.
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
     * nextNewSourceConnection is not reset, so later adds continue at the old count in the new
     * array.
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
        // Starting from 3 slots, the fourth add overflows, the array is copied into one of 6 and
        // the store is retried at the same index.
        try {
            sourceConnections[nextNewSourceConnection] = value;
            }
        catch (ArrayIndexOutOfBoundsException exception) {                                           
            NodeConnection nodeConnectionValueArray[] = new NodeConnection[2 * sourceConnections.length];                    
            System.arraycopy(sourceConnections,0,nodeConnectionValueArray,0,sourceConnections.length);  
            sourceConnections = nodeConnectionValueArray;                    
            sourceConnections[nextNewSourceConnection] = value;        
            }
	     // Reads the graph field directly, not through getGraph, so the graph must already be
	     // cached or set, and both this node and the connection need start and end increments. If
	     // the connection ends before this node starts, this node's start increment moves to the
	     // connection's start value. If the connection ends after this node ends, the connection's
	     // end increment moves to this node's end value.
	     if (value.getEndIncrement().getValue() < this.getStartIncrement().getValue()) {
		graph.moveIncrementAndAdjust(getStartIncrement(), value.getStartIncrement().getValue());
	    }
	    if (value.getEndIncrement().getValue() > this.getEndIncrement().getValue()) {
		graph.moveIncrementAndAdjust(value.getEndIncrement(), getEndIncrement().getValue());
	     }
            
	    // The counter is the index of the next free slot and is the value getSourceConnectionCount
	    // reports.
	    nextNewSourceConnection++;
	    
	
    }    
    
     
    public int getSourceConnectionCount() {
        return nextNewSourceConnection;
        }    
    

    /**
     * Grows the array the same way as addSourceConnection, but both checks use the connection's
     * start increment. A start before this node's start moves this node's start increment there. A
     * start after this node's end moves the connection's end increment to this node's end value.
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
    
    
      
    public void setUserArea(java.util.Hashtable value) { 
        userArea = value;
        }


    public java.util.Hashtable getUserArea() {
        return userArea;
        }
    
    
    public int getIndexInContainer() {
        return indexInContainer;
    }
    
     
    public void setIndexInContainer(int value) {
        indexInContainer = value;
        }
	/**
	 * Stores a horizontal offset that callers read back through getXOffset; drawing here does not
	 * use it.
	 */
	public void setXOffset(int aValue) {
		xOffset = aValue;
	}
	public int getXOffset() {
		return xOffset;
	}
    }
