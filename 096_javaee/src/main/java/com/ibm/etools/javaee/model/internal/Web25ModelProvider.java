package com.ibm.etools.javaee.model.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.IModelProviderEvent;
import org.eclipse.jst.j2ee.model.IModelProviderListener;
import org.eclipse.jst.javaee.ejb.EJBJarDeploymentDescriptor;
import org.eclipse.jst.javaee.ejb.internal.util.EjbResourceFactoryImpl;
import org.eclipse.jst.javaee.web.WebAppDeploymentDescriptor;
import org.eclipse.jst.javaee.web.internal.util.WebResourceFactoryImpl;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Model provider of a Java EE web module (web 2.5 and later): the WebApp of WEB-INF/web.xml, and
 * the EJBJar of an EJB-in-WAR descriptor (WEB-INF/ejb-jar.xml) through
 * {@link #getEjbInWarModelProvider()}. Descriptors are read from the module's content root.
 * (Written for JcdiAPUtils: no part holds this class.)
 */
public class Web25ModelProvider implements IModelProvider {

	private static final IPath WEB_DD = new Path("WEB-INF/web.xml"); //$NON-NLS-1$
	private static final IPath EJB_IN_WAR_DD = new Path("WEB-INF/ejb-jar.xml"); //$NON-NLS-1$

	private final IProject project;
	private final IPath defaultPath;
	private final Resource.Factory resourceFactory;
	private final List<IModelProviderListener> listeners = new ArrayList<IModelProviderListener>();
	private Resource resource;
	private IModelProvider ejbInWarModelProvider;

	public Web25ModelProvider(IProject project) {
		this(project, WEB_DD, new WebResourceFactoryImpl());
	}

	private Web25ModelProvider(IProject project, IPath defaultPath, Resource.Factory resourceFactory) {
		this.project = project;
		this.defaultPath = defaultPath;
		this.resourceFactory = resourceFactory;
	}

	/** The provider of the EJB-in-WAR descriptor WEB-INF/ejb-jar.xml; its model object is an EJBJar (null without the file). */
	public IModelProvider getEjbInWarModelProvider() {
		if (ejbInWarModelProvider == null) {
			ejbInWarModelProvider = new Web25ModelProvider(project, EJB_IN_WAR_DD, new EjbResourceFactoryImpl());
		}
		return ejbInWarModelProvider;
	}

	public Object getModelObject() {
		return getModelObject(defaultPath);
	}

	public Object getModelObject(IPath modelPath) {
		Resource loaded = getResource(modelPath == null ? defaultPath : modelPath);
		if (loaded == null || loaded.getContents().isEmpty()) {
			return null;
		}
		EObject root = loaded.getContents().get(0);
		if (root instanceof WebAppDeploymentDescriptor) {
			return ((WebAppDeploymentDescriptor) root).getWebApp();
		}
		if (root instanceof EJBJarDeploymentDescriptor) {
			return ((EJBJarDeploymentDescriptor) root).getEjbJar();
		}
		return root;
	}

	/** Runs the change on the model, then saves the descriptor and tells the listeners. */
	public void modify(Runnable runnable, IPath modelPath) {
		Resource loaded = getResource(modelPath == null || IModelProvider.FORCESAVE.equals(modelPath) ? defaultPath : modelPath);
		runnable.run();
		if (loaded != null) {
			try {
				loaded.save(Collections.EMPTY_MAP);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			fireEvent(IModelProviderEvent.SAVE, loaded);
		}
	}

	public IStatus validateEdit(IPath modelPath, Object context) {
		IFile file = getFile(modelPath == null ? defaultPath : modelPath);
		if (file == null || !file.exists()) {
			return Status.OK_STATUS;
		}
		return ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, context);
	}

	public void addListener(IModelProviderListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(IModelProviderListener listener) {
		listeners.remove(listener);
	}

	private IFile getFile(IPath modelPath) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component == null) {
			return null;
		}
		return component.getRootFolder().getFile(modelPath).getUnderlyingFile();
	}

	private Resource getResource(IPath modelPath) {
		if (resource != null && modelPath.equals(defaultPath)) {
			return resource;
		}
		IFile file = getFile(modelPath);
		if (file == null || !file.exists()) {
			return null;
		}
		Resource loaded = resourceFactory.createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		try {
			loaded.load(Collections.EMPTY_MAP);
		} catch (IOException e) {
			return null;
		}
		if (modelPath.equals(defaultPath)) {
			resource = loaded;
		}
		return loaded;
	}

	private void fireEvent(int eventCode, Object changedResource) {
		ModelEvent event = new ModelEvent(eventCode, getModelObject());
		event.addResource(changedResource);
		for (IModelProviderListener listener : new ArrayList<IModelProviderListener>(listeners)) {
			listener.modelsChanged(event);
		}
	}

	private static final class ModelEvent implements IModelProviderEvent {
		private int eventCode;
		private Object model;
		private List<Object> changedResources = new ArrayList<Object>();

		ModelEvent(int eventCode, Object model) {
			this.eventCode = eventCode;
			this.model = model;
		}

		public void addResource(Object changedResource) {
			changedResources.add(changedResource);
		}

		public void addResources(Collection<Object> resources) {
			changedResources.addAll(resources);
		}

		public List<Object> getChangedResources() {
			return changedResources;
		}

		public Object getModel() {
			return model;
		}

		public int getEventCode() {
			return eventCode;
		}

		public void setChangedResources(List<Object> changedResources) {
			this.changedResources = changedResources;
		}

		public void setModel(Object model) {
			this.model = model;
		}

		public void setEventCode(int eventCode) {
			this.eventCode = eventCode;
		}
	}
}
