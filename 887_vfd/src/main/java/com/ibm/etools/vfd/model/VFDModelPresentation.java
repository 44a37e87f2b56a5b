/*
 * Supplies the debug views' labels and icons for this debug model. Threads show their own name.
 * Terminated processes and VFDDebugTarget instances get a state marker from the plugin resources
 * placed before their label. Every other element falls back to the LabelProvider defaults. The
 * editor lookup methods return null, and the detail and attribute methods do nothing.
 */
package com.ibm.etools.vfd.model;

import com.ibm.etools.vfd.plugin.VFDPlugin;

import org.eclipse.debug.core.model.IDisconnect;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ITerminate;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.debug.ui.IValueDetailListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;

/**
 * Implements a debug model icon provider for ESQL debug model.
 */

public class VFDModelPresentation extends LabelProvider implements
		IDebugModelPresentation
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * @see org.eclipse.debug.ui.IDebugModelPresentation#computeDetail(org.eclipse.debug.core.model.IValue,
	 *      org.eclipse.debug.ui.IValueDetailListener)
	 */
	public void computeDetail(IValue value, IValueDetailListener listener)
	{

	}

	/**
	 * @see org.eclipse.debug.ui.IDebugModelPresentation#setAttribute(java.lang.String,
	 *      java.lang.Object)
	 */
	public void setAttribute(String id, Object value)
	{

	}

	/**
	 * @see org.eclipse.debug.ui.ISourcePresentation#getEditorId(org.eclipse.ui.IEditorInput,
	 *      java.lang.Object)
	 */
	public String getEditorId(IEditorInput input, Object element)
	{
		return null;
	}

	/**
	 * @see org.eclipse.debug.ui.ISourcePresentation#getEditorInput(java.lang.Object)
	 */
	public IEditorInput getEditorInput(Object element)
	{
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element)
	{
		// Only processes get a dedicated image, the platform's OS-process icon; any other element
		// gets the LabelProvider default.
		if (element instanceof IProcess)
		{
			return DebugUITools.getImage(IDebugUIConstants.IMG_OBJS_OS_PROCESS);
		}

		return super.getImage(element);
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element)
	{
		if (element instanceof VFDThread)
		{
			// A VFDThread is labelled by its own name with no state marker.
			return ((VFDThread) element).getName();
		}
		else if (element instanceof IProcess)
		{
			// Only a terminated process returns from this branch; its text is the process label
			// with the disconnected marker in front.
			StringBuffer label = new StringBuffer();
			label.append(((IProcess) element).getLabel());

			// if element is terminated
			if ((element instanceof ITerminate)
					&& (((ITerminate) element).isTerminated()))
			{
				//disconnected VFD Process String
				String disconnected = VFDPlugin
						.getDefault()
						.getResourceString(
								"VFDModelPresentation.<disconnected>_1"); //$NON-NLS-1$
				// insert at index 0 puts the marker before the label rather than after it.
				label.insert(0, disconnected);
				return label.toString();
			}
		}

		// if element is debug target
		if (element instanceof VFDDebugTarget)
		{
			// The base text is the engine id, process id and host name that the VFDDebugTarget
			// constructor built.
			VFDDebugTarget target = (VFDDebugTarget) element;
			StringBuffer label = new StringBuffer();
			label.append(target.getLabel());

			// if element is Terminated
			if ((element instanceof ITerminate)
					&& (((ITerminate) element).isTerminated()))
			{
				//String terminated
				String terminated = VFDPlugin
						.getDefault()
						.getResourceString(
								"VFDModelPresentation.<terminated>_1"); //$NON-NLS-1$
				// Terminated is tested before disconnected, so it would win if both held;
				// VFDDebugTarget.isTerminated always returns false, so for these targets the
				// disconnected test decides.
				label.insert(0, terminated);
				return label.toString();
			}

			//if element is disconnected
			if ((element instanceof IDisconnect)
					&& ((IDisconnect) element).isDisconnected())
			{
				// isDisconnected can set the target's disconnected flag as a side effect once all
				// of its registered threads have terminated.
				String disconnected = VFDPlugin
						.getDefault()
						.getResourceString(
								"VFDModelPresentation.<disconnected>_1"); //$NON-NLS-1$
				label.insert(0, disconnected);
				return label.toString();
			}

			// An empty target label drops through to the default text.
			if (label.length() > 0)
			{
				return label.toString();
			}
		}
		// LabelProvider's default text is the element's toString, or an empty string for null.
		return super.getText(element);

	}
}
