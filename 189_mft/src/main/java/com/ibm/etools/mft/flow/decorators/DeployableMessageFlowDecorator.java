package com.ibm.etools.mft.flow.decorators;

import com.ibm.etools.mft.builder.ui.internal.Trace;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.compiler.MessageFlowCompiler;
import com.ibm.etools.mft.navigator.resource.element.FlowFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;

/**
 *
 * <p>A decorator to display a runnable decorator<p>.
 *
 */
public class DeployableMessageFlowDecorator implements ILightweightLabelDecorator, IResourceChangeListener, IResourceDeltaVisitor
{

    /**
     * The list of listeners
     */
    protected ListenerList listeners = new ListenerList(1);

    /**
     * Loaded once per class; every decorator instance shares this overlay image.
     */
    protected static final ImageDescriptor IMAGE_RUNNABLE = MsgFlowToolingPlugin.getInstance().getImageDescriptor("full/ovr16/runnable_ovr.gif");

    protected Object fTreeElement;

    public DeployableMessageFlowDecorator()
    {
        // Registration in the constructor must be matched by dispose(), or the workspace keeps
        // this decorator alive and keeps notifying it.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this,
                        IResourceChangeEvent.POST_CHANGE);
    }

    /**
     * Add am ILabelProviderListener to this decorator
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Remove the specified ILabelProviderListener
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * This method does not do anything - the label does not
     * depend on the PropertyChange
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
     *      java.lang.String)
     */
    public boolean isLabelProperty(Object element, String property)
    {
        return false;
    }

    /**
     * Stops listening to workspace resource changes.
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    public void dispose()
    {
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
    }

    /**
     * @see org.eclipse.jface.viewers.ILabelDecorator#decorate(Object, IDecoration)
     */
    public void decorate(Object element, IDecoration fd)
    {
        boolean runnable = false;
        //if the Object is a FlowFile (Navigator) then also see if the wrapped
        // resource is Runnable
        //and use the flag to set the decoration
        Class clazz = null;
        IFile f = null;
        if (element instanceof FlowFile)
        {
            FlowFile flowFilefile = (FlowFile) element;

            // The IFile Class object is looked up once and cached in the static iFileClass.
            // Concurrent first calls may each look it up, but they store the same value.
            if (iFileClass == null)
            {
                try
                {
                    clazz = Class.forName("org.eclipse.core.resources.IFile");
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iFileClass = clazz;
            }
            else
            {
                clazz = iFileClass;
            }

            // FlowFile navigator items are not IFile themselves, so the wrapped file is reached
            // through the adapter. A null result leaves the element undecorated.
            f = (IFile) flowFilefile.getAdapter(clazz);
        }
        else if (element instanceof IFile)
        {
            f = (IFile) element;
        }
        if (f != null)
        {
            // The overlay needs both conditions: the flow passes the compiler's input check and
            // carries no problem markers.
            runnable = MessageFlowCompiler.checkInputtness(f);
            //check to see if the resource has problem markers
            boolean hasProblems = checkResourceProblem(f);

            // If the resource passed the inputness check and has no
            // problems then build runnable overlay
            if (runnable && !hasProblems)
            {
                fd.addOverlay(IMAGE_RUNNABLE, IDecoration.BOTTOM_LEFT);
            }
        }
    }

    /**
     * Refresh the content of the viewers
     */
    public void fireChanges(Object element)
    {
        // Only files trigger refreshes, which matches the only element kind decorate() ever marks.
        if (element == null || !(element instanceof IFile))
        {
            return;
        }
        //Create the Label provider event
        LabelProviderChangedEvent event = new LabelProviderChangedEvent(this, element);

        // The listener array is taken first, so listeners added or removed during notification do
        // not affect this pass.
        Object[] listener = listeners.getListeners();
        for (int i = 0; i < listener.length; ++i)
        {
            ((ILabelProviderListener) listener[i]).labelProviderChanged(event);
        }
    }

    /**
     * Visitor visits the Resource delta
     */
    public boolean visit(IResourceDelta delta) throws CoreException
    {
        // Always true, so every child delta is visited and marker changes anywhere in the tree are
        // seen.
        boolean decorate = true;
        IResource element = delta.getResource();
        int kind = delta.getKind();
        int flags = delta.getFlags();
        // refresh the decoration of a file whose markers changed
        if (kind == IResourceDelta.CHANGED
                        && (flags & IResourceDelta.MARKERS) != 0
                        && element instanceof IFile)
        {
            fireChanges(element);
        }
        return decorate;
    }

    /**
     * Method to check for any problems on a resource
     * 
     * @param element
     *            the resource to check
     * @return boolean true if any problems exist
     */
    public static boolean checkResourceProblem(IResource element)
    {
        IMarker[] problems = null;
        // DEPTH_ZERO with includeSubtypes true counts errors, warnings or any other problem marker
        // on this resource itself, not on its children.
        int depth = IResource.DEPTH_ZERO;
        try
        {
            problems = element.findMarkers(IMarker.PROBLEM, true, depth);
        }
        catch (CoreException e)
        {
            // If markers cannot be read, the resource is treated as having no problems, so it may
            // still get the overlay.
            return false;
        }
        if (problems.length > 0)
            return true;
        return false;
    }

    /**
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(IResourceChangeEvent event)
    {
        IResourceDelta rootDelta = event.getDelta();
        try
        {
            // The delta may be null for some events, for example when no resources changed.
            rootDelta.accept(this);
        }
        catch (CoreException e)
        {
            Trace.trace("DeployableMessageFlowDecorator visitor failed", e);

        }
    }

    static Class iFileClass;
}
