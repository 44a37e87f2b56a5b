/*
 * Presents a flow variable's value to the Eclipse debug views, turning the variable's message tree
 * node into display text and its children into nested variables. getVariablesList wraps INode
 * children as new FlowVariable objects on the same stack frame and caches the list. isAllocated
 * walks up from the variable through its frame, thread and debug target to decide whether children
 * may still be shown.
 */
package com.ibm.etools.mft.debug.flow.model.variables;

import com.ibm.etools.mft.debug.flow.model.FlowUIStackFrame;
import com.ibm.etools.mft.debug.internal.model.MBDebugElement;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.internal.model.MBThread;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.mft.debug.message.Node;
import com.ibm.etools.mft.debug.message.NodeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * Debug model value of a message flow variable.
 */
public class FlowValue extends MBDebugElement implements IValue
{
	  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	  private Object fUnderlyingValue = null;
	  private FlowVariable fVariable = null;
	    
	  /**
	   * Starts true; once isAllocated sees the debug target unavailable it turns false and stays
	   * false, because the check is skipped when it is already false.
	   */
	  private boolean fAllocated = true;
	  
  public FlowValue(FlowVariable value, Object underlyingValue) 
  {
      super(null, null);
      
      fVariable = value;

      fUnderlyingValue = underlyingValue;      
  }

	  public String getLabel() {
	      return getName();
	  }
	  
	public String getName() 
	{    
		// Only an INode value yields text; null or any other object gives an empty name.
		if (fUnderlyingValue instanceof INode){
			return NodeUtils.valueToString((INode)fUnderlyingValue);
		}
		else{
			return "";
		}
	}
	
  public String getReferenceTypeName() throws DebugException 
  {
      return fVariable.getReferenceTypeName();
  }

  @Override
  public String getValueString() throws DebugException 
  {
    String str = "null";
    // Without a variable, or when its node is not a Node, the literal text null is shown.
    if (fVariable != null){
		if (fVariable.getVariable() instanceof Node) {
			str = NodeUtils.valueToString((Node)fVariable.getVariable());
		}
    }
	
    return str;
  }

  public IVariable[] getVariables() throws DebugException 
  {
      List list = getVariablesList();      
      return (IVariable[]) list.toArray(new IVariable[list.size()]);
  }
      
	  /**
	   * Built on the first successful getVariablesList call and then returned unchanged;
	   * FlowVariable.getValue makes a new FlowValue, with an empty cache, when the node's value
	   * changes.
	   */
	  protected List fVariableList = null;
  
/**
 * Returns the list of the variables in this value, creating it lazily
 * if necessary.
 */
public List getVariablesList() throws DebugException 
{
	
	// Checked before the cache so that a list built earlier is not handed out after the target
	// goes away.
	if (!isAllocated()){
		return Collections.EMPTY_LIST;
	}
	if (fVariableList != null) {		
		return fVariableList;
	}

	Object[] children = fVariable.getChildren();
	// A null child array yields an empty list without caching it, so the next call asks again.
	if (children != null){
		fVariableList = new ArrayList();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof INode){
				FlowVariable var = new FlowVariable(fVariable.getStackFrame(), children[i]);
				fVariableList.add(var);
			}
			else{
				if (children[i] instanceof IVariable)
				fVariableList.add(children[i]); 
			}
		}
		return fVariableList;
	}
	else{
		return Collections.EMPTY_LIST;
	}
}


public boolean hasVariables() throws DebugException
{
	// Counts raw children, including any that getVariablesList would leave out, and does not check
	// allocation.
	Object[] children = fVariable.getChildren();
	if (children == null){
		return false;
	}
	else if (children.length > 0){
		return true;
	}
	else {
		return false;
	}
}

/**
 * Returns whether this value is allocated. Once allocated, the value stays
 * allocated as long as the debug target owning the variable's thread is
 * still available.
 * @return boolean
 */
public boolean isAllocated() throws DebugException 
{
    // Each parent is cast to the expected type; if any link of the chain is missing, the last
    // stored flag is returned unchanged.
    if (fAllocated && (fVariable != null) && (fVariable.getParent() != null)) {
        FlowUIStackFrame frame = (FlowUIStackFrame) fVariable.getParent();
        if (frame != null) {
            if (frame.getParent() != null) {
            	MBThread thread = (MBThread)frame.getParent();
            	if (thread != null){
            		if (thread.getParent() != null) {
            			MBDebugTarget target = (MBDebugTarget)thread.getParent();
            			this.fAllocated = target.isAvailable();
            		}
            	}	
            }
        }
    }
    return fAllocated;

}

  public Object getUnderlyingValue() 
  {
    return fUnderlyingValue;
  }
  
  public void setValue(Object value) 
  {
    fUnderlyingValue = value;
  }
  
  public String getModelIdentifier() 
  {
    return "com.ibm.etools.mft.debug.flow.model.FlowModelPresentation";
  }

  @Override
  public String toString()
  {
    String str = "";
    
    // A leaf Node shows its own value, a variable with children shows its tree dump, and without a
    // variable the held value's text is used.
    if ( fVariable != null && (fVariable.getChildren() == null
        || fVariable.getChildren().length == 0)
        && fVariable.getVariable() instanceof Node ) {
        str = NodeUtils.valueToString((INode)fVariable.getVariable());
    } else if (fVariable != null){ 
    	str = fVariable.toString(); 
    } else if (fUnderlyingValue != null) {
       str = getUnderlyingValue().toString();
    }

    return str;
  }
    
}
