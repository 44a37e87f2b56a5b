/*
 * Supplies labels and images for this debug model in Eclipse debug views. getText adds a status
 * string from the plug-in's resources to MBThread names, prefixes terminated processes and
 * disconnected targets, and otherwise falls back to LabelProvider's text; getImage gives processes
 * the platform OS-process image. Detail computation and attributes do nothing, and both editor
 * lookups return null.
 */
package com.ibm.etools.mft.debug.internal.model;

import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;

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

public class MBModelPresentation extends LabelProvider implements IDebugModelPresentation {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public MBModelPresentation()
	{
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.IValueDetailProvider#computeDetail(org.eclipse.debug.core.model.IValue,
	 *      org.eclipse.debug.ui.IValueDetailListener)
	 */
	public void computeDetail(IValue value, IValueDetailListener listener)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.IDebugModelPresentation#setAttribute(java.lang.String,
	 *      java.lang.Object)
	 */
	public void setAttribute(String attribute, Object value)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ISourcePresentation#getEditorId(org.eclipse.ui.IEditorInput,
	 *      java.lang.Object)
	 */
	public String getEditorId(IEditorInput input, Object element)
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.ui.ISourcePresentation#getEditorInput(java.lang.Object)
	 */
	public IEditorInput getEditorInput(Object element)
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element)
	{
		// Processes get the platform's OS process image; everything else uses LabelProvider's
		// default.
		if (element instanceof IProcess) {
			return DebugUITools.getImage(IDebugUIConstants.IMG_OBJS_OS_PROCESS);
		}
		return super.getImage(element);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element)
	{ 
		if (element instanceof MBThread)
		{
			StringBuffer strb = new StringBuffer();
			MBThread thread = (MBThread) element;
			strb.append(thread.getName());
			
			// Order matters: a suspended thread shows the suspended text even if it is also
			// stepping, and only a thread that is neither gets checked for termination.
			if (thread.isSuspended())
			{
				// add suspended text to thread name
				strb.append(MBDebugPlugin.getDefault().getResourceString("MBModelPresentation.<suspended>")); //$NON-NLS-1$
			}
			else if (thread.isStepping())
			{
				strb.append(MBDebugPlugin.getDefault().getResourceString("MBModelPresentation.<running>")); //$NON-NLS-1$
			}
			else if (thread.isTerminated())
			{
				// Add thread terminated message
				strb.insert(0, MBDebugPlugin.getDefault().getResourceString("MBModelPresentation.<terminated>")); //$NON-NLS-1$
			}
			return strb.toString();
		}
		if (element instanceof IProcess)
		{
			StringBuffer strb = new StringBuffer();
			strb.append( ( (IProcess) element).getLabel());
			if (element instanceof ITerminate)
			{
				// A process that is not terminated falls through the later checks to the default
				// text, not its own label.
				if ( ( (ITerminate) element).isTerminated())
				{
					//Add terminated message
					strb.insert(0, MBDebugPlugin.getDefault().getResourceString("MBModelPresentation.<disconnected>")); //$NON-NLS-1$
					return strb.toString();
				}
			}
		}

		if (element instanceof MBDebugTarget)
		{
			StringBuffer strb = new StringBuffer();
			MBDebugTarget eDT = (MBDebugTarget) element;
			strb.append(eDT.getLabel());
			if (eDT.isDisconnected())
			{
				// Disconnected targets get the terminated prefix, the same text used for
				// terminated threads.
				strb.insert(0,MBDebugPlugin.getDefault().getResourceString("MBModelPresentation.<terminated>")); //$NON-NLS-1$
			}
			// If the label and prefix are both empty, the default LabelProvider text is used
			// instead.
			if (strb.length() > 0)
			{
				return strb.toString();
			}
		}

		return super.getText(element);
	}
}
