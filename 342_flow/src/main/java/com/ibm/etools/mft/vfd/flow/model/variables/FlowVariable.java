package com.ibm.etools.mft.vfd.flow.model.variables;

import com.ibm.etools.mft.vfd.flow.FlowDebugPlugin;
import com.ibm.etools.mft.vfd.flow.model.MFTStackFrame;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.mft.debug.message.IValueNode;
import com.ibm.etools.mft.debug.message.NameNode;
import com.ibm.etools.mft.debug.message.NameValueNode;
import com.ibm.etools.mft.debug.message.NodeUtils;
import com.ibm.etools.mft.debug.message.ValueNode;
import com.ibm.etools.vfd.model.VFDDebugElement;
import com.ibm.etools.vfd.model.VFDThread;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * Represents a variable from a flow that is running on an engine.
 *  
 */

public class FlowVariable extends VFDDebugElement implements IVariable {

	// cache of the value	
	protected FlowValue fValue; 
	
	protected Object fUnderlyingVariable;
	
	protected boolean fHasChanged = false;

	/**
	 * Creates a new flow variable in the given stack frame, with underlying
	 * variable <code>var</code>.
	 * 
	 * @param frame
	 * @param var
	 */
	public FlowVariable(MFTStackFrame frame, Object var) {
		// The frame must not be null, since its debug target is read here.
		super(frame, frame.getDebugTarget());
		fUnderlyingVariable = var;
	}

	/**
	 * @see IVariable#getName()
	 */
	public String getName() throws DebugException {
				
		String name = ""; //$NON-NLS-1$
		if (fUnderlyingVariable instanceof NameValueNode) {
			name = ((NameValueNode) fUnderlyingVariable).getNodeName();
		} else if (fUnderlyingVariable instanceof NameNode) {
			name = ((NameNode) fUnderlyingVariable).getNodeName();	
			// The five known root tree names are swapped for resource strings for display; any
			// other name is shown unchanged.
			if(name.equals("WMQI_DebugMessage")){ //$NON-NLS-1$
				name = FlowDebugPlugin.getDefault().getResourceString("WMQI_DebugMessage");  //$NON-NLS-1$
			}
			else if(name.equals("WMQI_Message")){ //$NON-NLS-1$
				name = FlowDebugPlugin.getDefault().getResourceString("WMQI_Message");  //$NON-NLS-1$
			}
			else if(name.equals("WMQI_LocalEnvironment")){ //$NON-NLS-1$
				name = FlowDebugPlugin.getDefault().getResourceString("WMQI_LocalEnvironment");  //$NON-NLS-1$
			}
			else if(name.equals("WMQI_Environment")){ //$NON-NLS-1$
				name = FlowDebugPlugin.getDefault().getResourceString("WMQI_Environment");  //$NON-NLS-1$
			}
			else if(name.equals("WMQI_ExceptionList")){ //$NON-NLS-1$
				name = FlowDebugPlugin.getDefault().getResourceString("WMQI_ExceptionList");  //$NON-NLS-1$
			}
		}
		
		return name;
	}
	
	/**
	 * @see IVariable#getReferenceTypeName()
	 */
	public String getReferenceTypeName() throws DebugException {
		if (fUnderlyingVariable instanceof NameValueNode) {
			return ((NameValueNode) fUnderlyingVariable).getNodeValueType();
		} else {
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * @see IVariable#getValue()
	 */
	public IValue getValue() throws DebugException {
		
		//get the current value
		Object currentVal = getCurrentValue();
		
		//if the value is null, dip out here
		if(currentVal == null){
			return null;
		}
		
		//if we don't have a value yet, create it
		if (fValue == null) {
			fValue = new FlowValue(this, currentVal);
		} else {
		
			//if the underlying value has changed, create a new 
			//FlowValue
			Object storedVal = fValue.getUnderlyingValue();
			
			//if the two values are actually the SAME object, don't 
			//bother checking for equality - just return
			if(currentVal == storedVal){
				return fValue;
			}
			
			//if either one is null we can avoid an equality check
			if(storedVal == null || currentVal == null){
				
				//if we get here we can assume that previously there was no
				//value an now there is one or visa-versa - either way
				//we need a new FlowValue				
				fValue = new FlowValue(this, currentVal);
				
			}else if (!storedVal.equals(currentVal)) {				
				//neither are null and the underlying values have changed
				fValue = new FlowValue(this, currentVal);
			} 
		}
		return fValue;
	}
	/**
	 * Returns the current value of the flow variable.
	 * @return the current value of the flow variable.
	 */
	protected Object getCurrentValue() {
		Object currentVal = null;
		if (fUnderlyingVariable instanceof NameValueNode) {
			currentVal = ((NameValueNode) fUnderlyingVariable).getNodeValue();
		} else if (fUnderlyingVariable instanceof ValueNode) {
			currentVal = ((ValueNode) fUnderlyingVariable).getNodeValue();
		}
		// A node that is also a NameNode shows its name, overriding any value read just above.
		if (fUnderlyingVariable instanceof NameNode){
			currentVal = ((NameNode)fUnderlyingVariable).getNodeName();
		}
		return currentVal;
	}

	/**
	 * @see IVFDVariable#getVariable()
	 */
	public Object getVariable() {
		return fUnderlyingVariable;
	}
	
	/**
	 * Returns the stack frame this flow variable was created on.
	 * 
	 * @return the stack frame this flow variable was created on.
	 */
	public MFTStackFrame getStackFrame() {
		return (MFTStackFrame) getParent();
	}	
	
	/**
	 * @see IVariable#setValue(String)
	 */
	public void setValue(String expression) throws DebugException {		
		//try to update - will only succeed if the variable is an instance of
		//a node
		if (fUnderlyingVariable instanceof INode) {
			// Nothing is sent or fired unless the node accepts the expression.
			if(NodeUtils.verifyUpdateValue((INode) fUnderlyingVariable, expression)){
				
				//if the underlying variable is a value node, set the local flow
				//value to have the new underlying value				
				if (fUnderlyingVariable instanceof ValueNode || fUnderlyingVariable instanceof NameValueNode)  {					
					// fValue is only set by getValue, so this assumes getValue ran before the
					// edit.
					fValue.setValue(((IValueNode) fUnderlyingVariable).getNodeValue());
				}				
				
				//get the flow instance
				FlowInstance fi = ((VFDThread) ((MFTStackFrame) getParent()).getParent()).getFlowInstance();

				//get the data of the call stack frame
				Object[] frameDataArray = ((MFTStackFrame) getParent()).getCallStackFrame().getData();
				
				// The update command is sent with only the first entry of the frame data, and a
				// null or empty array skips both the command and the change event.
				if (frameDataArray != null){
					if (frameDataArray.length > 0 ) { 
						//send update variable command
						FlowDebugPlugin.getDefault().getCommandSender().sendUpdateMessageCommand(fi, frameDataArray[0]);
						
						//notify that the underlying variable has changed 
						fireChangeEvent(DebugEvent.CONTENT);
					}
				}
			} 
		}  
	}
	
	/**
	 * @see IVariable#hasValueChanged
	 */
	public boolean hasValueChanged() throws DebugException{
		// fHasChanged starts false and nothing in this class sets it, so changes are never
		// highlighted from here.
		return fHasChanged;
	}

	/**
	 * @see IVariable#setValue(IValue)
	 */
	public void setValue(IValue value) throws DebugException {
		setValue(value.getValueString());
	}

	/**
	 * @see IVariable#supportsValueModification()
	 */
	public boolean supportsValueModification() {
		// Edits are allowed only in the top stack frame.
		if (getStackFrame().isTopStackFrame()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see IVariable#verifyValue(IValue)
	 */
	public boolean verifyValue(IValue value) throws DebugException {
		// Both verify methods accept any input; the real check is NodeUtils.verifyUpdateValue in
		// setValue.
		return true;
	}

	/**
	 * @see IVariable#verifyValue(String)
	 */
	public boolean verifyValue(String expression) throws DebugException {
		return true;
	}
	
	/**
	 * @see com.ibm.etools.vfd.model.IVFDDebugElement#getLabel()
	 */
	public String getLabel() {
		return null;
	}

	/**
	 * Returns the underlying INode objects of children of this variable.
	 */	
	public Object[] getChildren() {
		// Returns null, not an empty array, when the variable is not a node; callers treat null as
		// having no children.
		if (fUnderlyingVariable == null) {
			return null;
		} else if (fUnderlyingVariable instanceof INode) {
			Enumeration children = ((INode)fUnderlyingVariable).children().elements();
			List list = new ArrayList();
			while (children.hasMoreElements()) {
				list.add(children.nextElement());
			}
			return list.toArray();
		} else {
			return null;
		}
	}	
	
	/**
	 * Returns the model identifier for flow variables
	 */
	 
    public String getModelIdentifier() {
        return "com.ibm.etools.mft.vfd.flow.MFTModelPresentation"; //$NON-NLS-1$
    }
}
