/*
 * A JFace label provider serves a four-column table tree. Column 0 shows the element's image and
 * text from its IWorkbenchAdapter, falling back to the RSE element adapter for text. Columns 1 to
 * 3 show project type, resource status and remote location, each asked of the
 * IRemoteProjectManager for the element's project. Closed projects leave columns 1 to 3 empty, and
 * any element without the needed type or manager gets null.
 */
package com.ibm.etools.systems.projects.internal.ui.views;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteLocation;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class RemoteReconilerViewLabelProvider implements ILabelProvider, ITableLabelProvider {
	
	/**
	 * Images for column 0 are created through this manager, which is backed by the shared JFace
	 * resource registry.
	 */
	private ResourceManager resourceManager;
	/**
	 * Passed to getResourceStatus to choose whether status lookups also check the remote side. It
	 * is false until setCheckRemote is called.
	 */
	private boolean _checkRemote =  false;

	public RemoteReconilerViewLabelProvider() {
		super();
		resourceManager = new LocalResourceManager(JFaceResources.getResources());
	}
	
	public void setCheckRemote(boolean checkRemote) {
		_checkRemote = checkRemote;
	}
	
	/**
	 * The lookup order is a direct instance match first, then IAdaptable.getAdapter; null input or
	 * no adapter gives null.
	 */
	public static Object getAdapter(Object sourceObject, Class adapterType) {
		if (sourceObject == null)
			return null;
		if (adapterType.isInstance(sourceObject))
			return sourceObject;
		if (sourceObject instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) sourceObject;
			Object result = adaptable.getAdapter(adapterType);
			if (result != null) 
				return result;
		}
		return null;
	}
	
    /**
     * The element must be IAdaptable or the cast throws. The result may be null when no RSE
     * adapter is registered.
     */
    protected final ISystemViewElementAdapter getRemoteAdapter(Object o) {    	
    	return (ISystemViewElementAdapter)((IAdaptable)o).getAdapter(ISystemViewElementAdapter.class);
    }

	protected final IWorkbenchAdapter getAdapter(Object o) {
		return (IWorkbenchAdapter) getAdapter(o, IWorkbenchAdapter.class);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public final Image getImage(Object element) {
		IWorkbenchAdapter adapter = getAdapter(element);
		if (adapter == null)
			return null;
		ImageDescriptor descriptor = adapter.getImageDescriptor(element);
		if (descriptor == null)
			return null;
		// A null adapter or descriptor yields no image rather than a default one.
		return resourceManager.createImage(descriptor);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		IWorkbenchAdapter adapter = getAdapter(element);
		// Elements without a workbench adapter, such as remote RSE objects, fall back to the RSE
		// adapter's text.
		if (adapter == null)
		{
			ISystemViewElementAdapter rmtAdapter = getRemoteAdapter(element);
			
			if (rmtAdapter != null)
			{
				return rmtAdapter.getText(element);
			}
			else
			{
				// An empty label is shown when neither adapter applies.
				return ""; //$NON-NLS-1$
			}
		}

		return adapter.getLabel(element);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means property changes never make the viewer redraw an element's labels.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/*
	 * (non-Javdoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int index) {
		// Only the name column carries an image.
		if (index == 0)
			return getImage(element);
		return null;
	}

	/*
	 * (non-Javdoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int index) {
		if (index == 0)
			return getText(element);
		
		// For a closed project, every column after the name is blank, and its project manager is
		// not queried.
		if (element instanceof IProject)
			if (!((IProject)element).isOpen())
				return null;

		// Any index above 3 falls through to null.
		switch (index) {
	
			case 1:
				return getProjectType(element);
			case 2:
				return getStatus(element);
			case 3:
				return getRemoteLocation(element);

		}

		return null;
	}

	private String getStatus(Object element) {
		if (element instanceof IResource) {
			// Status applies to any resource, looked up through its owning project's manager. Type
			// and location below apply only to projects.
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(((IResource)element).getProject());
			if (mgr != null) {
				return mgr.getResourceStatus((IResource)element, _checkRemote);
			}
		}
		return null;
	}
	
	private String getProjectType(Object element) {
		if (element instanceof IProject) {
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager((IProject)element);
			if (mgr != null) {
				return mgr.getProjectType((IProject)element);
			}
		}
		return null;
	}

	private String getRemoteLocation(Object element) {
		if (element instanceof IProject) {
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager((IProject)element);
			if (mgr != null) {
				IRemoteLocation location = mgr.getRemoteLocation((IProject)element);
				if (location != null) {
					// The column shows the location's toString form.
					return location.toString();
				}
			}
		}
		return null;
	}
}
