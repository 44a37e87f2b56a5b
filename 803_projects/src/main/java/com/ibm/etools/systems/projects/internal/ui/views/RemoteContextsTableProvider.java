/*
 * Serves as both the label provider and the tree content provider for a viewer that lists remote
 * contexts. Columns show a context's name, its host's alias and its path. Content comes from the
 * project's remote project manager for a project input, or from a context collection; expanding a
 * single context first asks to connect its subsystem when it is offline. getChildren delegates to
 * getElements, and the image for column 0 comes from one descriptor that is cached on first use.
 */
package com.ibm.etools.systems.projects.internal.ui.views;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.model.IRemoteContextCollection;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class RemoteContextsTableProvider implements ILabelProvider, ITableLabelProvider, ITreeContentProvider {

	/************************************************************************************/
	// Multi-column Table Viewer routines
	/************************************************************************************/
	public String getColumnText(Object obj, int index) {
		// Index 0 is the context name, 1 the host alias (null when the context has no host), 2 the
		// path; any other index gives null.
		if (obj instanceof IRemoteContext) {
			IRemoteContext tgt = (IRemoteContext)obj;
			switch(index) {
			case 0:
				return tgt.getName();
			case 1:
				IHost host = tgt.getHost();
				if (host != null)
					return host.getAliasName();
				return null;
			case 2:
				return tgt.getPath();
			}
			
			return null;
		}
		else if (index == 0)
			return getText(obj);
		else
			return null;
	}

	private ImageDescriptor _targetImage = null;
	
	public Object[] getElements(Object object) {
		
		if (object instanceof IProject) {
			IProject project = (IProject)object;

			// The manager lookup result is used without a null check, so the project is expected
			// to be remote managed.
			IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
			return mgr.getRemoteContexts(project);
		}
		else if (object instanceof IRemoteContext) {
			// When the subsystem is offline the user is prompted to connect; declining yields an
			// empty array rather than null.
			ISubSystem ss = ((IRemoteContext)object).getSubSystem();
			if (!ss.isConnected()) { 
				if (!ConnectUtil.promptForConnect(ss, new NullProgressMonitor()))
					return new Object[0];
			}
		}
		else if (object instanceof IRemoteContextCollection) {
			IRemoteContextCollection collection = (IRemoteContextCollection)object;
			return collection.getRemoteContexts();
		}
		return null;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {		
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

	/**
	 * Tree expansion reuses the same input handling as the top-level elements.
	 */
	public Object[] getChildren(Object parentElement) {
		return getElements(parentElement);
	}

	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Every node reports children, so the viewer always shows an expand control and only learns
	 * the real contents from getChildren.
	 */
	public boolean hasChildren(Object element) {
		return true;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex == 0)
			return getImage(element);
		else
			return null;
	}
	
	public Image getImage(Object element) {
		// The descriptor is resolved once and then reused for every element that follows.
		if (_targetImage == null) {
			if (element instanceof IRemoteContext) {
				ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)((IAdaptable)element).getAdapter(ISystemViewElementAdapter.class);
				_targetImage = adapter.getImageDescriptor(element);
			}
			_targetImage = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_OBJ_ELEMENTS");
		}
		
		// A new Image is created from the cached descriptor on each call.
		return _targetImage.createImage();
	}

	public String getText(Object element) {
		// The element is cast directly, so it must be an IRemoteContext or a ClassCastException is
		// thrown.
		IRemoteContext tgt = (IRemoteContext)element;
		return tgt.getName();
	}



}
