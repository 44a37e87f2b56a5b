/*
 * Classifies a sequence flow file by loading it with a SequenceReader and testing each invoke
 * block against the project nature of the WSDL file its operation resolves to. Both public checks
 * share the private per-invoke test and unload the reader in a finally block, so the loaded model
 * is released on every return and when a CoreException escapes.
 */
package com.ibm.etools.sfm.flow.common;

import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.sfm.generator.SequenceReader;
import com.ibm.etools.sfm.util.ResourceLookupUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class SFMFlowUtils {
	public static boolean isTerminalFlow(IFile seqflow) throws CoreException{
		SequenceReader reader = new SequenceReader();
		try{
			reader.getSeqflow(seqflow);
			SequenceImpl impl=(SequenceImpl) reader.getSequence();
			// A file with no sequence yields true here and also from isNonTerminalFlow.
			if (impl==null) return  true;
			List subflows=reader.getSubflows();
			if (!subflows.isEmpty()) return false;
			List invokes=reader.getInvokes();
			if (invokes.isEmpty()) return false;
			for (Iterator it=invokes.iterator();it.hasNext();){
				SeqBlock invoke=(SeqBlock) it.next();
				// One invoke that fails the terminal test is enough to answer false.
				if (!isTerminalInvoke(invoke))return false;
			}
			return true;		
		}finally{
			reader.unload();
		}
	}

	

	/**
	 * True only when the invoke has an operation, that operation maps to a file, and the file's
	 * project has the terminal application nature; a CoreException from hasNature propagates to
	 * the caller.
	 */
	private static boolean isTerminalInvoke(SeqBlock invoke) throws CoreException {
		InvokeImpl impl=(InvokeImpl)invoke;
		if (impl.getOperation()==null) {
			return false;
		}
		IFile wsdl = ResourceLookupUtil.getFileFor (impl.getOperation());
		if (!(wsdl != null && wsdl.getProject().hasNature ("com.ibm.etools.sfm.TerminalAppNature"))) { //$NON-NLS-1$
			return false;
		}
		return true;
	
	}

	public static boolean isNonTerminalFlow(IFile seqflow) throws CoreException{
		SequenceReader reader = new SequenceReader();
		try{
			reader.getSeqflow(seqflow);
			SequenceImpl impl=(SequenceImpl) reader.getSequence();
			if (impl==null) return  true;
			boolean suflows=false;
			List subflows=reader.getSubflows();
			if(!subflows.isEmpty()) suflows= true;
			List invokes=reader.getInvokes();
			// A flow with subflows but no invokes skips the loop and gives true.
			if (invokes.isEmpty() && !suflows) return false;
			for (Iterator it=invokes.iterator();it.hasNext();){
				SeqBlock invoke=(SeqBlock) it.next();
				if (isTerminalInvoke(invoke))return false;
			}
			return true;		
		}finally{
			reader.unload();
		}
	}


}
