/*
 * Holds one connection of the graph model: its names, type, start and end times with the matching
 * increments, its source and target nodes, an opaque user object and a selection flag. Setting a
 * time asks the source node's graph for the matching increment, while setting an increment copies
 * its time, so either route keeps the time and the increment in step.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.Increment;
import com.ibm.etools.pd.sd.model.NodeConnection;

public class MethodConnection implements NodeConnection {

    private String name = null;
    private String shortName = null;
    private String secondaryName = null;
    private int type = 0;
    private double startTime = 0;
    private double endTime = 0;
    private Increment startIncrement = null;
    private Increment endIncrement = null;
    private Object userArea = null;
    private GraphNode source, target;
    private boolean selected = false;
    
    public String getName() {
        return name ;
        }
    
    
    public void setName(String value) {
        name = value ;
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
     * Goes through getSource().getGraph(), so setSource must be called first and the source must
     * be able to reach a graph.
     */
    public void setStartTime(double value) {
        startTime = value ;
        startIncrement = getSource().getGraph().addIncrementAppendDup(value);
        }
        
        
    /**
     * Stores the increment as given and copies its time; a null value throws before either field
     * changes.
     */
    public void setStartIncrement(Increment value) {
        startTime = value.getTime() ;
        startIncrement = value;
    }
        

   	public double getEndTime() {
        return endTime;
        }    


    /**
     * Same route as setStartTime, so it also depends on the source node already being set.
     */
    public void setEndTime(double value) {
        endTime = value;
        endIncrement = getSource().getGraph().addIncrementAppendDup(value);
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
    
     
    public GraphNode getSource() {        
       return source;
        }
    
    
    public void setSource(GraphNode value) {        
       source = value;
        }
        
  
    public GraphNode getTarget() {
       return target;
       }
        
    
    public void setTarget(GraphNode value) {
       target = value;
        }
     
      
    public Object getUserArea() {
       return userArea ;
        }
        
        
    public void setUserArea( Object value) {
        userArea = value;
        }
            

	public void setSelected(boolean value) {
		selected = value;
		}
		
	/**
	 * Read by drawing code such as ColumnPassage to pick the selection color over the normal
	 * connection color.
	 */
	public boolean isSelected() {
		return selected;
		}	    
           
    }
