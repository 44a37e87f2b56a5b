/*
 * Maps a debug element to the name of its flow source file. An adaptable element whose stack-frame
 * adapter is an MFTStackFrame yields its flow type ID plus ".msgflow". A String element is used as
 * the name itself. Any other element gives null.
 */
package com.ibm.etools.mft.vfd.flow.sourcelookup;

import com.ibm.etools.mft.vfd.flow.model.MFTStackFrame;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.integration.EngineFlowStackFrame;
import com.ibm.etools.vfd.integration.SuperStackFrame;
import com.ibm.etools.vfd.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.vfd.launching.sourcelookup.VFDSourceLookupParticipant;
import com.ibm.etools.vfd.model.IVFDStackFrame;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;

public class FlowSourceLookupParticipant extends VFDSourceLookupParticipant
{

	public String getSourceName(Object element) throws CoreException
	{
		String sourceName = null;
		if (element instanceof IAdaptable )
		{
			IVFDStackFrame frame = (IVFDStackFrame) ((IAdaptable)element).getAdapter(IVFDStackFrame.class);
			if (frame != null )
			{
				FlowType flowType = null;
				if (frame instanceof MFTStackFrame)
				{
					SuperStackFrame callStack = ((MFTStackFrame)frame).getCallStackFrame(); 
					// The wrapper and the plain engine frame reach the flow type through different
					// accessors, so each kind is unwrapped separately.
					if (callStack instanceof EngineFlowStackFrameWrapper)
						flowType = ((EngineFlowStackFrameWrapper)callStack).getEngineStackFrame().getContainedFlow();
					else if (callStack instanceof EngineFlowStackFrame)
						flowType = ((EngineFlowStackFrame)callStack).getFlowInstance().getFlowType();
					
					String flowName = flowType.getFlowTypeID();
					
					// For example, flow type ID "Main" gives "Main.msgflow".
					sourceName = flowName + ".msgflow";
				}
			}
		}
		
		// A String element becomes the name as given, replacing any name found above.
		if (element instanceof String) {
			sourceName = (String)element;
		}
		
		return sourceName;
	}
}
