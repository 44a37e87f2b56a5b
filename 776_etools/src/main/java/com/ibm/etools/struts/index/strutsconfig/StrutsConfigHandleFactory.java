/*
 * Builds index handles for Struts configuration files and the model elements inside them, and
 * keeps the set of config-file handles in step with the Struts config names each web component
 * declares. The constructor registers an inner pre-build listener with the image build manager. On
 * each pre-build change the listener walks the resource delta; when a project description or a
 * config container file changes, it rereads the configured names, compares them with the names it
 * last recorded for that component, and removes or lazily recreates handles and link-builder
 * dependencies for the difference. The overloaded createHandle methods wrap each model element in
 * its handle type and can be called by reflection through performCreateHandle.
 */
package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.ImageBuildListener;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.core.AbstractObjectTypeHandleFactory;
import com.ibm.etools.image.extensible.core.IConfigBasedFileTypeHandleFactory;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.index.webtools.indexing.StrutsModuleIndexing;
import com.ibm.etools.struts.util.StrutsConfigFileUtil;
import com.ibm.etools.struts.util.StrutsProjectUtil;
import com.ibm.etools.struts.util.StrutsUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsConfigHandleFactory extends AbstractObjectTypeHandleFactory implements IConfigBasedFileTypeHandleFactory {
	private StrutsConfigHandleManager manager;
	private ConfigEventListener configEventListener;
	private String CONFIG_EVENT_LISTENER_BUILD_KEY = "ConfigEventListener"; //$NON-NLS-1$

	public ImageBuildListener getResourceChangeListener()
	{
		return getConfigEventListener();
	}

	/**
	 * Method accept.
	 * @param file
	 * @return boolean
	 * 
	 * Every handle factory must determine whether it can handle the resource
	 */
	public boolean accept(IFile file)
	{		
		return StrutsConfigFileUtil.isStrutsConfigFile(file, 2);
	}

	public Class overrides()
	{
		return null;
	}
	
	public StrutsConfigHandleFactory() {
		super ();
		// The listener runs before auto-build only, which matches the PRE_BUILD check in
		// resourceChanged, and it is registered as soon as the factory is constructed.
		configEventListener = new ConfigEventListener(CONFIG_EVENT_LISTENER_BUILD_KEY);
		configEventListener.setPreAutoBuild(true);
		configEventListener.setPostAutoBuild(false);
		ImagePlugin.getImageBuildManager().addImageBuildListener(configEventListener);
	}
	
	public void setParent(IHandleFactory parent)
	{
		super.setParent(parent);
		// The manager needs the parent's change manager, so it can only be built here; every
		// createHandle overload dereferences manager, so calling one before setParent throws
		// NullPointerException.
		manager = new StrutsConfigHandleManager(parent.getChangeManager(),this);
	}
	
	public ConfigEventListener getConfigEventListener()
	{
		return configEventListener;
	}
	
	public class ConfigEventListener extends ImageBuildListener implements IResourceDeltaVisitor {
		/**
		 * Entries hold a HashSet of the names last read for a component; empty sets are never
		 * stored, because setKnownConfigNames removes the key instead.
		 */
		private HashMap knownConfigNames = new HashMap(); // component full path -> Set of config names
		
		public ConfigEventListener(String key)
		{
			super(key);
		}
		
		public void resourceChanged(IResourceChangeEvent event) {
			// Every other event type returns at once.
			if (event.getType() != IResourceChangeEvent.PRE_BUILD)
				return;
			IResourceDelta delta = event.getDelta();
			try {
				// accept calls visit for each delta node; a CoreException is logged rather than
				// rethrown, so the event handler returns normally.
				delta.accept(this);
			} catch (CoreException ce) {
				StrutsPlugin.getLogger().log(ce);
			}			
		}
		
		public boolean visit(IResourceDelta delta) throws CoreException {
			// A project-description change re-examines the component, but only when that project
			// is a Struts project.
			if (delta.getResource().getType() == IResource.PROJECT && (delta.getFlags() & IResourceDelta.DESCRIPTION) != 0) {
				IVirtualComponent component = Model2Util.findComponent((IProject) delta.getResource());
				if (component != null && StrutsProjectUtil.isStruts(component.getProject()))
					handleComponent(component);
			}
			if (delta.getResource().getType() == IResource.FILE) {
				IFile file = (IFile) delta.getResource();
				// Only files the ConfigFileCache treats as config containers matter: added or
				// changed files rerun the diff only when their content changed, and a removal
				// drops every recorded name for the component.
				if (ConfigFileCache.isConfigFileContainer(file)) {
					switch (delta.getKind()) {
						case IResourceDelta.ADDED:
						case IResourceDelta.CHANGED:
							if ((delta.getFlags() & IResourceDelta.CONTENT) != 0)
								handleWebXml(Model2Util.findComponent(file));
							break;
						case IResourceDelta.REMOVED:
							handleRemovedWebXml(ComponentUtilities.findComponent(file));
							break;
						default:
							break;
					}
				}
				// dont look for members below an apparent member
				return false;
			}
			// Non-file resources return true so the visitor descends into their children.
			return true;
		}
		
		void handleComponent(IVirtualComponent component) {
			handleWebXml(component);
		}
		
		private void handleRemovedWebXml(IVirtualComponent component) {
			// If nothing was recorded, names is null and removeConfigFileHandles returns at once;
			// the entry is then cleared either way.
			Set names = getKnownConfigNames(component);
			removeConfigFileHandles(component, names);
			setKnownConfigNames(component, null);		
		}
		
		private Set getKnownConfigNames(IVirtualComponent component) {
			// A copy is returned so that handleWebXml can remove from it without changing the
			// stored set; null means nothing is recorded for this component.
			HashSet ret = (HashSet) knownConfigNames.get(Util.getComponentFullPath(component));
			if (ret != null)
				ret = new HashSet(ret);
			return ret;
		}
		
		private void setKnownConfigNames(IVirtualComponent component, HashSet names) {
			if (names == null || names.size() == 0)
				knownConfigNames.remove(Util.getComponentFullPath(component));
			else
				knownConfigNames.put(Util.getComponentFullPath(component), names);
		}		
		
		private void handleWebXml(IVirtualComponent component) {
			Set oldNames = getKnownConfigNames(component);
			Set newNames = getAllStrutsConfigNames(component);
			// A copy is stored because the diff loop below removes entries from newNames.
			setKnownConfigNames(component, new HashSet(newNames));
			
			// Example: old {a, b} and new {b, c} leave newNames {c} and oldNames {a}, so a's
			// handle is removed and c's is created. With no recorded names, every new name counts
			// as added.
			if (oldNames != null) {
				// keep only added names in newNames and only removed names in oldNames
				for (Iterator iterator = newNames.iterator(); iterator.hasNext();) {
					String configName = (String)iterator.next();
					if (oldNames.contains(configName)) {
						// Removing through the iterator avoids a ConcurrentModificationException
						// while looping over newNames.
						iterator.remove();
						oldNames.remove(configName);
					}
				}	
				removeConfigFileHandles(component, oldNames);
				switchToConfigFileHandles(component, newNames);
			}
			else
				switchToConfigFileHandles(component, newNames);
		}
		
		private Set getAllStrutsConfigNames(IVirtualComponent component) {
			return StrutsModuleIndexing.getAllConfiguredStrutsConfigFromWebXml(component);
		}
		
		
		private void removeConfigFileHandles(IVirtualComponent component, Set removedNames) {
			if (removedNames == null)
				return;
			for (Iterator iterator = removedNames.iterator(); iterator.hasNext();) {
				String name = (String)iterator.next();
				IHandle handle = getHandle(component, name);
				if (handle != null) {
					// Only handles of the config-file type are removed; a handle of another type
					// for the same file is left in place.
					if (handle.getType().equals(StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE)) {
						StrutsConfigHandleFactory.this.removeHandle(handle);
					}
				}
				// The full-build dependency is dropped whenever the name resolves to a file, even
				// when no handle existed.
				IFile file = Model2Util.fileFor(component, name);
				if (file != null)
					LinksBuilderPlugin.getLinksBuilderPlugin().removeLinkBuilderFullBuildDependency(component.getProject(), file.getFullPath()); 
			}
		}
		
		
		private void switchToConfigFileHandles(IVirtualComponent component, Set newNames) {
			for (Iterator iterator = newNames.iterator(); iterator.hasNext();) {
				String name = (String)iterator.next();
				IHandle handle = getHandle(component, name);
				// A missing handle is created lazily. A handle of another type is removed by its
				// file and replaced. An existing config-file handle is kept as is.
				if (handle == null)
					lazyCreateHandle(component, name);
				else if (!handle.getType().equals(StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE)) {
					StrutsConfigHandleFactory.this.removeHandle(((FileHandle)handle).getFile());
					lazyCreateHandle(component, name);
				}
				// The link-builder dependency is added for every name that resolves to a file,
				// whether or not a handle was just created.
				IFile file = Model2Util.fileFor(component, name);
				if (file != null)
					LinksBuilderPlugin.getLinksBuilderPlugin().addLinkBuilderFullBuildDependency(component.getProject(), file.getFullPath(), 0);
			}			
		}
		
		private void lazyCreateHandle(IVirtualComponent component, String name) {
			IFile file = Model2Util.fileFor(component, name);
			// Names that do not resolve to a file in the component are skipped silently.
			if (file == null)
				return;
				
			// register an event so the handle is created later instead of now
			LazyCreate_StructConfigHandleAddedEvent lazyCreateEvent = new LazyCreate_StructConfigHandleAddedEvent(file,StrutsConfigHandleFactory.this);
			// The event carries the file and this factory, so the handle is built when the change
			// manager processes the event rather than inside the delta visit.
			StrutsConfigHandleFactory.this.getChangeManager().registerEvent(lazyCreateEvent);
		}
		
		private IHandle getHandle(IVirtualComponent component, String name) {
			IFile file = Model2Util.fileFor(component, name);
			// A name that resolves to no file yields null, which switchToConfigFileHandles treats
			// as needing a new handle.
			if (file == null)
				return null;
			return StrutsConfigHandleFactory.this.getHandle(file, false);
		}
	}	
	
	public IHandle createHandle(IFile file)
	{

		StrutsConfigFileHandle ret = null;		
		ret = new StrutsConfigFileHandle(file,this);
		// Every handle this factory creates is registered with the manager built in setParent.
		manager.addHandle(ret);

		return ret;
	}
	
	public String[] getFilenamePatterns()
	{
		return new String[] {"struts-config.xml"}; //$NON-NLS-1$
	}


	public Class[] getClassesHandled()
	{
		// Lists the six model classes this factory reports handling.
		Class[] classes = new Class[6];
		classes[0] = ActionMapping.class;
		classes[1] = DataSource.class;
		classes[2] = FormBean.class;
		classes[3] = Forward.class;
		classes[4] = com.ibm.etools.struts.emf.strutsconfig.StrutsConfig.class;
		classes[5] = Exception0.class;
		
		return classes;
	}


	public IHandle performCreateHandle(Method method, Object oArg0, Object oArg1) {
		IHandle ret = null;
		if(method != null) {
          try {
			// Invokes the given method on this factory with the two arguments. Access and
			// invocation exceptions are swallowed, so a failed call returns null, as does a null
			// method.
			ret = (IHandle) method.invoke(this, new Object[] { oArg0, oArg1 });
		  } catch(IllegalAccessException e) {
		  } catch(InvocationTargetException e) {
		  }
		}
		return ret;
	}
	
    public IHandle createHandle(com.ibm.etools.struts.emf.strutsconfig.ActionMapping actionMapping, Object parent)
    {
    	// The parent must be an IHandle or the cast fails; of these overloads, only
    	// ActionMappingHandle also receives the factory.
    	ActionMappingHandle ret = new ActionMappingHandle(actionMapping, (IHandle) parent,this);
    	manager.addHandle(ret);
    	return ret;
    }
	
    public IHandle createHandle(com.ibm.etools.struts.emf.strutsconfig.DataSource dataSource, Object parent)
    {
    	DataSourceHandle ret = new DataSourceHandle(dataSource,(IHandle)parent);
    	manager.addHandle(ret);
    	return ret;
    }
    
    public IHandle createHandle(com.ibm.etools.struts.emf.strutsconfig.FormBean formBean, Object parent)
    {
    	FormBeanHandle ret;
    	// Dyna form beans get the DynaFormBeanHandle subclass; all other form beans get a plain
    	// FormBeanHandle.
    	if (isDynaFormBean(formBean, (IHandle)parent))
    		ret = new DynaFormBeanHandle(formBean,(IHandle)parent);
    	else
    		ret = new FormBeanHandle(formBean,(IHandle)parent);
    		
    	manager.addHandle(ret);
    	return ret;
    }
    
    public IHandle createHandle(Exception0 exception, Object parent)
    {
    	ExceptionHandle ret = new ExceptionHandle(exception,(IHandle)parent);
    	manager.addHandle(ret);
    	return ret;
    }
    
    private boolean isDynaFormBean(com.ibm.etools.struts.emf.strutsconfig.FormBean fb, IHandle parent) {
    	EList list = fb.getFormProperties();
		// A bean with no form properties is never dyna, whatever its type, and this check happens
		// before any Java project lookup.
		if (list.size() == 0)
			return false;
			
		IProject project = Util.getProject(parent);
	 	IJavaProject javaProject = JavaCore.create(project);
        String type = fb.getType();
        // A missing or empty type gives false, and an exact match gives true. Otherwise the Java
        // project decides: for example, a type extending DynaActionForm that has one form property
        // gives true. A JavaModelException counts as not dyna.
        if (type == null || type.length() <= 0)
        	return false;
        else if (type.equals("org.apache.struts.action.DynaActionForm")) //$NON-NLS-1$
    		return true;
        else {
        	try {
        		return StrutsUtil.isSubclassOf(type, "org.apache.struts.action.DynaActionForm", javaProject); //$NON-NLS-1$
        	}
        	catch (JavaModelException e) {
        		return false;
        	}
        }
    }

    public IHandle createHandle(Forward forward, Object parent)
    {
    	ForwardHandle ret = new ForwardHandle(forward,(IHandle)parent);
    	manager.addHandle(ret);
    	return ret;
    }

	
// Handles for elements of 'module' struts config files

	public IHandle createHandle(IndexEntry entry, Object parent)
	{
		// The index entry's value becomes the module handle's name, and here the parent is cast to
		// IVirtualComponent, not IHandle.
		ModuleHandle ret = new ModuleHandle(entry.getValue(), (IVirtualComponent) parent);
		manager.addHandle(ret);
		return ret;
	}
	
    
    public void handleNewStrutsComponent(IVirtualComponent component) {
    	// Lets a component that has just become a Struts component get the same name diff as a
    	// change to its config container.
    	configEventListener.handleComponent(component);
    }
}
