// Stand-in for outside code: org.eclipse.wst.jsdt.ui's IJavaCompletionProposalComputer (JSDT UI, not served by any registry).
package org.eclipse.wst.jsdt.ui.text.java;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/** Contributes completion proposals and context information to the JavaScript editor's content assist. */
public interface IJavaCompletionProposalComputer {

	void sessionStarted();

	List computeCompletionProposals(ContentAssistInvocationContext context, IProgressMonitor monitor);

	List computeContextInformation(ContentAssistInvocationContext context, IProgressMonitor monitor);

	String getErrorMessage();

	void sessionEnded();
}
