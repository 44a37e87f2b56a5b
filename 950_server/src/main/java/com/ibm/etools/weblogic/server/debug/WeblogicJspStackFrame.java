package com.ibm.etools.weblogic.server.debug;

import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.DebugException;
import org.eclipse.jdt.debug.core.IJavaClassType;
import org.eclipse.jdt.debug.core.IJavaStackFrame;

/**
 * Stack frame for a JSP-generated servlet that reports JSP paths and lines instead of servlet
 * ones.
 */
public class WeblogicJspStackFrame extends WeblogicStackFrame {
	
	// The JSP associated with this frame. The JSP is kept as a path and
	// the WeblogicJspClass is pulled from the mapping out of the WeblogicJspClassManager.
	// This way, if we redo the mappings changes will be reflected immediately.
	private IPath context;
	private IPath jspPath;
	
	public WeblogicJspStackFrame(WeblogicDebugTarget debugTarget, WeblogicThread thread,
			IJavaStackFrame subStackFrame, IPath context, IPath jspPath) {
		super(debugTarget,thread,subStackFrame);
		this.context = context;
		this.jspPath = jspPath;
	}
	
	/**
	 * This method should be called before creating the jsp frame.
	 * It determines whether we are currently in a JSP method.
	 */
	public static boolean isJspServletFrame(IJavaStackFrame frame) {
		boolean result = false;
		try {
			IJavaClassType frameType = frame.getDeclaringType();
			IJavaClassType superType = frameType.getSuperclass();
			// Only direct subclasses of JspBase are detected, and a DebugException counts as not a
			// JSP frame.
			if ((superType != null) && "weblogic.servlet.jsp.JspBase".equals(superType.getName())) {
				result = true;
			}
		}
		catch (DebugException de) {
			// do nothing. if it's not a jsp frame then no big deal.
		}
		return result;
	}

	public WeblogicJspClass jspClass() {
		WeblogicJspClassManager jspClassManager = getWeblogicDebugTarget().getWeblogicJspClassManager();
		return jspClassManager.getJspClass(context,jspPath);
	}
	
	public String getLabel() {
		try {
			IPath translatedJspPath = getJspPath();
			int translatedJspLineNumber = getLineNumber();
			
			// Falls back to the plain servlet label when the current line has no JSP mapping.
			if (translatedJspPath != null && translatedJspLineNumber >= 0) {
				IPath fullPath = context.append(translatedJspPath).makeAbsolute();
				String lineNumber = String.valueOf(getLineNumber());
				String label = Translate.getString("WeblogicJspStackFrame.stackFrameLabel",new Object[] {fullPath.toString(),lineNumber});
				
				return label;
			} else {
				return super.getLabel();	
			}
		}
		catch (DebugException de) {
			Log.major("Unable to compute the label.",de);
			return super.getLabel();
		}
	}
	
	public int getLineNumber() throws DebugException {
		int servletLineNumber = super.getLineNumber();
		WeblogicJspClass jspClass = jspClass();
		// -1 when the class manager no longer has this JSP, for example after clearAllContexts.
		if (jspClass == null) {
			return -1;
		}
		return jspClass.getJspLineNumber(servletLineNumber);
	}
	
	public IPath getJspPath() throws DebugException {
		int servletLineNumber = super.getLineNumber();
		WeblogicJspClass jspClass = jspClass();
		return (jspClass == null) ? null : jspClass.getJspPath(servletLineNumber);
	}
	
	public IPath getContextPath() {
		return context;
	}
	
}
