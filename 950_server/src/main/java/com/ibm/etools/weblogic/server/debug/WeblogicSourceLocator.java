/*
 * Maps a WebLogic stack frame to the object holding its source and wraps that object with the
 * model identifier of the underlying JDT frame. JSP frames are resolved to a web resource file in
 * the project tied to their context path. Other WebLogic frames are resolved by the wrapped source
 * locator.
 */
package com.ibm.etools.weblogic.server.debug;

import com.ibm.etools.weblogic.server.internal.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;

/**
 * Finds source elements in the Java environment based on information stored
 * in a WebLogic debug element (i.e. a stack frame).
 *
 */
public class WeblogicSourceLocator implements ISourceLocator {
	
	private ISourceLocator subSourceLocator;
	
	public WeblogicSourceLocator(ISourceLocator subSourceLocator) {
		this.subSourceLocator = subSourceLocator;
	}

	public Object getSourceElement(IStackFrame stackFrame) {
		// The JSP test comes first, so JSP frames take this branch even if they are also
		// WeblogicStackFrame instances.
		if (stackFrame instanceof WeblogicJspStackFrame) {
			WeblogicJspStackFrame jspStackFrame = (WeblogicJspStackFrame) stackFrame;
			WeblogicJspClassManager jspClassManager = jspStackFrame.getWeblogicDebugTarget().getWeblogicJspClassManager();
			IProject project = jspClassManager.getProject(jspStackFrame.getContextPath());
			// No project is registered for the frame's context path, so there is no source to
			// show.
			if (project == null) {
				return null;
			}
			try {
				IFile jspElement = WeblogicUtils.getPublishableWebResource(project, jspStackFrame.getJspPath());
				if (jspElement != null) {
					IStackFrame subStackFrame = (IStackFrame) jspStackFrame.getSubElement();
					String modelIdentifier = subStackFrame.getModelIdentifier();
					return new WeblogicPresentationElement(jspElement, modelIdentifier);
				}
			} catch (DebugException de) {
				// A failure is logged and the method falls through to return null, as it also does
				// when no resource is found.
				Log.major("Unable to load JSP source.", de);
			}
		} else if (stackFrame instanceof WeblogicStackFrame) {
			IStackFrame subStackFrame = (IStackFrame) ((WeblogicStackFrame) stackFrame).getSubElement();
			Object subElement = subSourceLocator.getSourceElement(subStackFrame);
			String modelIdentifier = subStackFrame.getModelIdentifier();
			// The wrapper is created even when the sub locator returns null, so the caller
			// receives an element whose getSubElement is null.
			return new WeblogicPresentationElement(subElement, modelIdentifier);
		}
		return null;
	}
}
