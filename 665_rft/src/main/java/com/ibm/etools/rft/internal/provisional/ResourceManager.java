package com.ibm.etools.rft.internal.provisional;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * The connection data files (*.rft) of the workspace and the data read from each: files are
 * read when first asked for (or when the plug-in loads the projects' files), and read again,
 * dropped or added as the workspace changes. Listeners hear of data added and removed.
 */
public class ResourceManager {

	private static ResourceManager instance;

	/** The data of each file, in the order the files were registered. */
	protected final Map<IResource, IEditableElement> elements = new LinkedHashMap<IResource, IEditableElement>();

	protected final List<ResourceListener> listeners = new CopyOnWriteArrayList<ResourceListener>();

	private final IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			if (delta == null) {
				return;
			}
			try {
				delta.accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta d) {
						IResource res = d.getResource();
						if (res.getType() == IResource.FILE && IRFTConstants.RFT_EXTENSION.equals(res.getFileExtension())) {
							remoteFileTransferInstanceChanged(d);
						}
						return true;
					}
				});
			}
			catch (CoreException e) {
				if (Logger.ERROR) {
					Logger.println("/debug/error", this, "resourceChanged()", "Error in handling resource change.", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
		}
	};

	private ResourceManager() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener,
				IResourceChangeEvent.POST_CHANGE);
	}

	public static synchronized ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public void addResourceListener(ResourceListener listener) {
		listeners.add(listener);
	}

	public void removeResourceListener(ResourceListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Keeps the data of the file, replacing any data kept for it; <code>null</code>s are ignored.
	 */
	public void registerElement(IResource res, IEditableElement element) {
		if (res == null || element == null) {
			return;
		}
		synchronized (elements) {
			elements.put(res, element);
		}
		for (ResourceListener listener : listeners) {
			listener.resourceAdded(element);
		}
	}

	protected void deregisterElement(IResource resource) {
		IEditableElement element;
		synchronized (elements) {
			element = elements.remove(resource);
		}
		if (element != null) {
			for (ResourceListener listener : listeners) {
				listener.resourceRemoved(element);
			}
		}
	}

	public IConnectionData getConnectionData(String fileName) {
		return getConnectionData(RemoteFileTransferPlugin.getResource(fileName));
	}

	public IConnectionData getConnectionData(IResource res) {
		return getConnectionData(res, false);
	}

	/**
	 * @param forceLoad whether to read the file again even when its data is kept
	 * @return the data of the file, read (and kept) if need be, or <code>null</code>
	 */
	public IConnectionData getConnectionData(IResource res, boolean forceLoad) {
		if (res == null) {
			return null;
		}
		IEditableElement element;
		synchronized (elements) {
			element = elements.get(res);
		}
		if (element == null || forceLoad) {
			RemoteFileTransferPlugin plugin = RemoteFileTransferPlugin.getInstance();
			element = plugin != null ? plugin.loadFile(res) : loadFile(res);
		}
		return element instanceof IConnectionData ? (IConnectionData) element : null;
	}

	private IConnectionData loadFile(IResource res) {
		IConnectionData data = ConnectionDataCreationManager.getInstance().loadConnectionData(res);
		registerElement(res, data);
		return data;
	}

	/**
	 * @return the full workspace path of the file the data was read from, or <code>null</code>
	 */
	public String getConnectionDataFileName(IConnectionData connectionData) {
		IResource resource = getElementResource(connectionData);
		return resource == null ? null : resource.getFullPath().toString();
	}

	/**
	 * @return the file the element was read from, or <code>null</code>
	 */
	public IResource getElementResource(IEditableElement element) {
		if (element == null) {
			return null;
		}
		synchronized (elements) {
			for (Map.Entry<IResource, IEditableElement> entry : elements.entrySet()) {
				if (entry.getValue() == element) {
					return entry.getKey();
				}
			}
		}
		return null;
	}

	/**
	 * @return the data of all the files known
	 */
	public List getConnectionDataLst() {
		List<IConnectionData> list = new ArrayList<IConnectionData>();
		synchronized (elements) {
			for (IEditableElement element : elements.values()) {
				if (element instanceof IConnectionData) {
					list.add((IConnectionData) element);
				}
			}
		}
		return list;
	}

	protected void remoteFileTransferInstanceChanged(IResourceDelta delta) {
		IResource resource = delta.getResource();
		switch (delta.getKind()) {
		case IResourceDelta.ADDED:
			loadFile(resource);
			break;
		case IResourceDelta.REMOVED:
			deregisterElement(resource);
			break;
		case IResourceDelta.CHANGED:
			if ((delta.getFlags() & IResourceDelta.CONTENT) != 0) {
				deregisterElement(resource);
				loadFile(resource);
			}
			break;
		default:
			break;
		}
	}
}
