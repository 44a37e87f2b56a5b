package com.ibm.etools.mft.debug.flow.zzz.internal.obsolete;

import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.FlowType;
import com.ibm.etools.mft.debug.flow.model.FlowUIStackFrame;
import com.ibm.etools.mft.debug.integration.EngineFlowStackFrame;
import com.ibm.etools.mft.debug.integration.SuperStackFrame;
import com.ibm.etools.mft.debug.integration.compability.EngineFlowStackFrameWrapper;
import com.ibm.etools.mft.debug.sourcelookup.FlowProjectSourceContainer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;

/**
 * Source locator that chooses between the .subflow and .msgflow file for a flow stack frame.
 */
public class FlowSourceLocator implements ISourceLocator {

	public static final String copyright = "Licensed Material - Property of Acme Ltd <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Acme Ltd 2002,2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."
			.intern();

	@Override
	public Object getSourceElement(IStackFrame stackFrame) {
		String symbol = null;
		IFile sf = null;
		IFile file = null;

		if (stackFrame instanceof FlowUIStackFrame) {
			FlowUIStackFrame esf = (FlowUIStackFrame) stackFrame;
			SuperStackFrame callStackFrame = esf.getCallStackFrame();

			if (isSubFlowSymbol((FlowUIStackFrame) esf)) {
				if (callStackFrame instanceof EngineFlowStackFrameWrapper) {
					FlowType flowType = ((EngineFlowStackFrameWrapper) callStackFrame).getEngineStackFrame().getContainedFlow();
					// The symbol here comes from the FlowType's string form, not from
					// getFlowTypeID as in the lookup participant.
					symbol = flowType + ".subflow"; //$NON-NLS-1$
				} else if ((Object) callStackFrame instanceof EngineFlowStackFrame) {
					FlowType flowType = ((EngineFlowStackFrame) (Object) callStackFrame).getFlowInstance().getFlowType();
					symbol = flowType + ".subflow"; //$NON-NLS-1$
				}

				/*
				 * From the flow selected, find the source flow
				 */
				ISourceLocator sl = stackFrame.getDebugTarget().getLaunch().getSourceLocator();
				if (sl instanceof ISourceLookupDirector) {
					file = findFlow((((ISourceLookupDirector) sl).getSourceContainers()), symbol);
				}
			}

			// This overwrites the subflow symbol, so the second lookup always searches for the
			// .msgflow file.
			if (callStackFrame instanceof EngineFlowStackFrameWrapper) {
				FlowType flowType = ((EngineFlowStackFrameWrapper) callStackFrame).getEngineStackFrame().getContainedFlow();
				symbol = flowType + ".msgflow"; //$NON-NLS-1$
			} else if ((Object) callStackFrame instanceof EngineFlowStackFrame) {
				FlowType flowType = ((EngineFlowStackFrame) (Object) callStackFrame).getFlowInstance().getFlowType();
				symbol = flowType + ".msgflow"; //$NON-NLS-1$
			}

			/*
			 * From the flow selected, find the source flow
			 */
			ISourceLocator sl = stackFrame.getDebugTarget().getLaunch().getSourceLocator();
			if (sl instanceof ISourceLookupDirector) {
				sf = findFlow((((ISourceLookupDirector) sl).getSourceContainers()), symbol);

				/*
				 * If there is no subflow symbol We will always get the flow
				 */
				if (file == null) {
					// When no subflow file was found, the message flow file is used.
					file = sf;
				}

				/*
				 * If we have all that is needed we are done, Otherwise the stack frame itself will be the reported
				 * when the element returned is null
				 */
				if (file != null && sf != null) {
					// When both the subflow file and the flow file are found, null is returned, so
					// the stack frame itself is reported instead of a file.
					file = null;
				}
			}
		}

		return file;

	}

	/*
	 * Compute whether the stack frame represents a sub flow More specifically is the flow type of the stack frame
	 * different from the parent flow type
	 */
	private boolean isSubFlowSymbol(FlowUIStackFrame esf) {
		FlowType flowType = null, parentFlowType = null;

		SuperStackFrame sf = esf.getCallStackFrame();
		if (sf instanceof EngineFlowStackFrameWrapper) {
			flowType = ((EngineFlowStackFrameWrapper) sf).getEngineStackFrame().getContainedFlow();
			/*
			 * Has parent ?
			 */
			FlowInstance fi = ((EngineFlowStackFrameWrapper) sf).getEngineStackFrame().getParentFlowInstance();
			if (fi != null) {
				parentFlowType = fi.getFlowType();
			}
		}

		if (parentFlowType != null) {
			return (!flowType.getFlowTypeID().equals(parentFlowType.getFlowTypeID()));
		}
		return false;
	}

	/**
	 * Find the iFile of a symbol
	 *
	 * @return IFile
	 */
	private static IFile findFlow(ISourceContainer[] containers, String key) {

		IFile file = null;

		// The loop stops at the first open, existing and accessible flow project; later containers
		// are never examined.
		for (int i = 0; ((containers != null) && (file == null) && (i < containers.length)); i++) {
			if ((Object) containers[i] instanceof FlowProjectSourceContainer) {
				IProject project = ((FlowProjectSourceContainer) (Object) containers[i]).getProject();

				if (project.isOpen() && project.exists() && project.isAccessible()) {
					// TODO is it always in the project root?
					IFile ifile = project.getFile(key);
					file = ifile;
				}
			}
		}
		return file;
	}
}
