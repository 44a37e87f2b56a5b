/*
 * Adjusts the JDT debug presentation for source-level debugging. Images for a SourceStackFrame
 * come from its wrapped JDI frame. A frame's own breakpoint-derived label is used when non-empty.
 * Line breakpoint text for ISourceBreakpoint instances starts from the breakpoint's stored label,
 * followed by the standard JDT suffixes and the enclosing member.
 */
package com.ibm.etools.mft.debug.common.sourcedebug;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.debug.core.IJavaLineBreakpoint;
import org.eclipse.jdt.debug.core.IJavaMethodBreakpoint;
import org.eclipse.jdt.internal.debug.ui.BreakpointUtils;
import org.eclipse.jdt.internal.debug.ui.DebugUIMessages;
import org.eclipse.jdt.internal.debug.ui.JDIModelPresentation;
import org.eclipse.swt.graphics.Image;

public class SourceModelPresentation extends JDIModelPresentation implements IDebugModelPresentation {

	/**
	 * Returns an image for the given element, or <code>null</code> if no image
	 * is available.
	 */
	public Image getImage(Object element) {

		// The parent only knows JDI frames, so the wrapper is unwrapped to reuse its image.
		if (element instanceof SourceStackFrame)
			return super.getImage(((SourceStackFrame) element).getJDIStackFrame());
		return super.getImage(element);
	}

	protected String getStackFrameText(IStackFrame frame) throws DebugException {

		if (frame instanceof SourceStackFrame) {
			String label = ((SourceStackFrame) frame).getLabel();
			// An empty or null label falls back to the standard JDT frame text.
			if (label != null && !label.equals(""))
				return label;
		}
		return super.getStackFrameText(frame);
	}

	protected String getLineBreakpointText(IJavaLineBreakpoint breakpoint) throws CoreException {
		breakpoint.getTypeName();
		// Looked up before the type check, so it runs even for breakpoints handed to the parent.
		IMember member = BreakpointUtils.getMember(breakpoint);

		StringBuilder label = new StringBuilder();

		if (!(breakpoint instanceof ISourceBreakpoint))
			return super.getLineBreakpointText(breakpoint);

		// Method breakpoints arrive here as line breakpoints, as the IJavaMethodBreakpoint check
		// below shows. The text starts with the stored label, such as "D:42:a.B:run:ENTRY".
		label.append(((ISourceBreakpoint) breakpoint).getLabel());
		appendHitCount(breakpoint, label);
		appendSuspendPolicy(breakpoint, label);
		appendThreadFilter(breakpoint, label);
		appendConditional(breakpoint, label);
		appendInstanceFilter(breakpoint, label);
		if (breakpoint instanceof IJavaMethodBreakpoint) {
			IJavaMethodBreakpoint methodBreakpoint = (IJavaMethodBreakpoint) breakpoint;
			boolean isEntry = methodBreakpoint.isEntry();
			boolean isExit = methodBreakpoint.isExit();
			// Both flags together get the combined entry-and-exit wording rather than two separate
			// suffixes.
			if (isEntry && isExit) {
				label.append(DebugUIMessages.JDIModelPresentation_entry_and_exit);
			} else if (isEntry) {
				label.append(DebugUIMessages.JDIModelPresentation_entry);
			} else if (isExit) {
				label.append(DebugUIMessages.JDIModelPresentation_exit);
			}
		}

		if (member != null) {
			label.append(" - "); //$NON-NLS-1$
			label.append(getJavaLabelProvider().getText(member));
		}

		return label.toString();
	}
}
