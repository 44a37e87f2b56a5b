/*
 * Exposes one node of a flow's message tree as an Eclipse debug variable owned by a
 * FlowUIStackFrame. Name, value and type are read according to the node kind, and getChildren
 * supplies the raw child nodes that FlowValue wraps into further FlowVariable objects. getValue
 * keeps a single FlowValue and replaces it only when the node's current value differs. setValue
 * edits the node, sends the frame's message context to the flow engine through CommMessageSender
 * and fires a content change event.
 */
package com.ibm.etools.mft.debug.flow.model.variables;

import com.ibm.etools.mft.debug.comm.CommMessageSender;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.MessageVariableContainer;
import com.ibm.etools.mft.debug.flow.FlowDebugPlugin;
import com.ibm.etools.mft.debug.flow.model.FlowUIStackFrame;
import com.ibm.etools.mft.debug.internal.model.MBDebugElement;
import com.ibm.etools.mft.debug.internal.model.MBThread;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.mft.debug.message.IValueNode;
import com.ibm.etools.mft.debug.message.NameNode;
import com.ibm.etools.mft.debug.message.NameValueNode;
import com.ibm.etools.mft.debug.message.NodeUtils;
import com.ibm.etools.mft.debug.message.ValueNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * Debug model variable wrapping a node of a message flow's message tree.
 */
public class FlowVariable extends MBDebugElement implements IVariable
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	protected FlowValue fValue = null;
	protected Object fUnderlyingVariable = null;
	
	protected boolean fHasChanged = false;

	public FlowVariable(FlowUIStackFrame frame, Object variable) {
		super(frame, frame.getDebugTarget());
		fUnderlyingVariable = variable;
	}

	@Override
	public String getName() throws DebugException {
    	String name = "";
		// NameValueNode is tested first and keeps its raw name; for a NameNode the five reserved
		// tree names are swapped for the plugin's resource strings under the same keys, other
		// names pass through, and any other object gives an empty name.
		if (fUnderlyingVariable instanceof NameValueNode){
       		name = ((NameValueNode)fUnderlyingVariable).getNodeName();  
    	}
    	else if (fUnderlyingVariable instanceof NameNode){
    		name = ((NameNode)fUnderlyingVariable).getNodeName();
    		if (name.equals("WMQI_DebugMessage")){
    			name = FlowDebugPlugin.getDefault().getResourceString("WMQI_DebugMessage");
    		}
    		else if (name.equals("WMQI_Message")){
       			name = FlowDebugPlugin.getDefault().getResourceString("WMQI_Message");
    		}
    		else if (name.equals("WMQI_LocalEnvironment")){
       			name = FlowDebugPlugin.getDefault().getResourceString("WMQI_LocalEnvironment");
    		}
    		else if (name.equals("WMQI_Environment")){
       			name = FlowDebugPlugin.getDefault().getResourceString("WMQI_Environment");
    		}
    		else if (name.equals("WMQI_ExceptionList")){
       			name = FlowDebugPlugin.getDefault().getResourceString("WMQI_ExceptionList");
    		}
    	}
		return name;
	}

	public Object[] getChildren() {
		if (fUnderlyingVariable == null){
			return null;
		}
		else if (fUnderlyingVariable instanceof INode){			
			// Copies the enumeration into a new array on each call, so callers get a snapshot;
			// null means there is no variable or it is not an INode.
			Enumeration e = ((INode)fUnderlyingVariable).children().elements();
			List list = new ArrayList();
			while (e.hasMoreElements()){				
				list.add(e.nextElement());
			}
			return list.toArray();
		}
		return null;
	}

	public IValue getValue() throws DebugException {

		Object underlyingValueForThisVariable = getCurrentValue();
		// With no current value no value object is returned, and the cached one is left in place.
		if (underlyingValueForThisVariable == null) {
			return null;
		}
		else {
			if (fValue == null) {
				//first time creating a value object for this variable
				fValue = new FlowValue(this, underlyingValueForThisVariable);
			} else {
				//we already have a value object for this variable so check if its value has changed
				Object valueOfTheExistingValueObject = fValue.getUnderlyingValue();
				// Reuse is by identity first, then by equals: an equal but distinct value keeps
				// the same FlowValue and its cached children, while a changed value, say abc
				// becoming abd, gets a new FlowValue with an empty child cache.
				if (underlyingValueForThisVariable == valueOfTheExistingValueObject) {
					//value hasn't changed, reuse existing value object
					return fValue;
				}
				else {
					//they are not the same object
					if (valueOfTheExistingValueObject != null) {
						if (underlyingValueForThisVariable != null) {
							if (valueOfTheExistingValueObject.equals(underlyingValueForThisVariable)) {
								//they match
								return fValue;
							} else {
								fValue = new FlowValue(this, underlyingValueForThisVariable); //values are different, create new value object
							}
						} else {
							fValue = new FlowValue(this, underlyingValueForThisVariable);//values are different, create new value object
						}				
					} else {
						fValue = new FlowValue(this, underlyingValueForThisVariable);//values are different, create new value object
					}				

				}
			}		
		}
		return fValue;
	}

	protected Object getCurrentValue() {
		Object value = null;
		if (fUnderlyingVariable instanceof NameValueNode){
			value = ((NameValueNode)fUnderlyingVariable).getNodeValue();
		}
		else if (fUnderlyingVariable instanceof ValueNode){
			value = ((ValueNode)fUnderlyingVariable).getNodeValue();
		}
		// Not part of the else chain, so for a NameNode its name replaces any value found above.
		if (fUnderlyingVariable instanceof NameNode){
			value = ((NameNode)fUnderlyingVariable).getNodeName();
		}
		return value;
	}

	public Object getVariable() {
		return fUnderlyingVariable;
	}

  public FlowUIStackFrame getStackFrame(){
  	return (FlowUIStackFrame)getParent();
  }

	/**
	 * Updates the node with the given expression and sends the updated
	 * message to the flow engine.
	 */
	public void setValue(String expression) throws DebugException {
		if (fUnderlyingVariable instanceof INode){
			// Nothing is changed or sent unless NodeUtils.verifyUpdateValue returns true for the
			// node and expression; for value-carrying nodes the new node value is then copied into
			// the cached FlowValue.
			if (NodeUtils.verifyUpdateValue((INode)fUnderlyingVariable, expression)){
				if ((fUnderlyingVariable instanceof ValueNode) || (fUnderlyingVariable instanceof NameValueNode)){
					fValue.setValue(((IValueNode)fUnderlyingVariable).getNodeValue());
				}

				// The engine ID and the flow instance both come from the thread that owns this
				// variable's stack frame.
				EngineID engineID = ((MBThread)((FlowUIStackFrame)getParent()).getParent()).getEngineID();
		
				FlowInstance flowInstance = ((MBThread)getStackFrame().getParent()).getFlowInstance();

				Object[] context = ((FlowUIStackFrame)getParent()).getCallStackFrame().getData();

				// Only the first context element is sent; with a null or empty context the node
				// stays edited locally, but nothing is sent and no event fires.
				if ((context != null) && (context.length > 0)){
					try {
						MessageVariableContainer messageVariableContainer = new MessageVariableContainer(flowInstance, context[0]);
						CommMessageSender.getInstance().sendMessageUpdateCommand(engineID, messageVariableContainer);
					} catch (DebugCommException e) {
						IStatus status = new Status(IStatus.ERROR, FlowDebugPlugin.getDefault().getPluginId(), 0, e.getLocalizedMessage(), e);
						throw new DebugException(status);
					}
							
					fireChangeEvent(DebugEvent.CONTENT);
				}
			}
		}
	}

	public boolean hasValueChanged() throws DebugException {
		return fHasChanged;
	}
	
	public void setValue(IValue value) throws DebugException {
		setValue(value.getValueString());	
	}

	public boolean supportsValueModification() {
		// Edits are allowed only while this variable's frame is the top one.
		if (getStackFrame().isTopStackFrame()){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Accepts any expression; the real check happens in setValue through
	 * NodeUtils.verifyUpdateValue.
	 */
	public boolean verifyValue(String expression) throws DebugException {
		return true;
	}

public boolean verifyValue(IValue value) throws DebugException {
	return true;
}
  
	public String getLabel() {
		return null;
	}

	@Override
	public String getReferenceTypeName() throws DebugException {
		// Only a NameValueNode carries a type name; every other node reports an empty one.
		if (fUnderlyingVariable instanceof NameValueNode){
			return ((NameValueNode)fUnderlyingVariable).getNodeValueType();
		}
		else{
			return "";
		}
	}

	public String getModelIdentifier() 
	{
		return "com.ibm.etools.mft.debug.flow.model.FlowModelPresentation";
	}

	@Override
	public String toString()
	{
		String str = "";
		try{
			Object[] children = this.getChildren();
			// Any exception, including one from a null children array, makes the method return
			// that exception's message instead.
			if (children.length > 0){
				str = this.getName();
				for (int i = 0; i < children.length; i++){
					str = str +"\n"+traverse(children[i], "\t");
				}
			}
			else{
				if (fUnderlyingVariable != null){
					str = fUnderlyingVariable.toString();
				}
			}
		}catch (Exception e){
			return e.getMessage();
		}
		return str;
	}
	
	/**
	 * The indent is added twice per level, once by the caller and once in the value passed down:
	 * for Root with child A whose child is B, toString gives Root, then a line with one tab and A,
	 * then a line with three tabs and B.
	 */
	private String traverse(Object child, String indent){
		String result = "";
		if (child != null){
			result = indent +child.toString();
		}
		if (child instanceof INode){
			INode node = (INode)child;
			for (int i = 0; i< node.getChildCount(); i++){
				result = result + "\n"+indent +traverse(node.getChildAt(i), indent+"\t");
			}				
		}
		return result;
	}
}
