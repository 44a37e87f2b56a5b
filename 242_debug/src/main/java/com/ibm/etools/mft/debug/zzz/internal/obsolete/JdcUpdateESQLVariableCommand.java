/*
 * Carries a variable object and a stack index for one flow instance, and exposes the variable's
 * name, value and type by checking at call time whether it is a NameNode or an IValueNode, with
 * fixed fallback results otherwise.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import com.ibm.etools.mft.debug.command.esql.core.ESQLCoreException;
import com.ibm.etools.mft.debug.message.IValueNode;
import com.ibm.etools.mft.debug.message.NameNode;

public class JdcUpdateESQLVariableCommand   extends JdcFlowInstanceCommand
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	static final long serialVersionUID = -2414771076631276369L;
	private Object variable;
	private int stackIndex;

	public JdcUpdateESQLVariableCommand(FlowInstance flowInstance, Object var, int index) throws DebugCommException, ESQLCoreException {
		super(flowInstance);
		
    		// The instance is checked first by the superclass, with DebugCommException, and then
    		// the variable here, with ESQLCoreException.
    		if (var == null)
      			throw new ESQLCoreException(" no variable"); //$NON-NLS-1$
    		this.variable = var;
		this.stackIndex = index;
	}
	
	public Object getVariable() {
		return variable;		
	}

	public String getNodeName() {
		if (this.variable instanceof NameNode){
			return ((NameNode)this.variable).getNodeName();
		}else{
			return "UnknowNodeName"; //$NON-NLS-1$
		}
	}

	public Object getNodeValue() {
		// A ValueNode, which implements IValueNode, yields its stored value; any other object is
		// returned itself, e.g. a plain String variable comes back unchanged and getNodeValueType
		// gives "Unknown" for it.
		if (this.variable instanceof IValueNode){	
			return ((IValueNode)this.variable).getNodeValue();
		}	
		return this.variable;
	}

	public String getNodeValueType() {
		if (this.variable instanceof IValueNode){
			return ((IValueNode)this.variable).getNodeValueType();
		}	
		return "Unknown"; //$NON-NLS-1$
	}

	public int getStackIndex() {
		return stackIndex;
	}

}
