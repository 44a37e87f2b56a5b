/*
 * Edit model that presents a project's faces-config resource as a FacesConfig root and can restart
 * local servers after a save. The first getFacesConfig call, guarded by a static flag, sets up the
 * model package, the resource factories and the change listener. save writes through the
 * superclass. Then, if the jsf.project.restart preference is true, it gathers restartable local
 * servers for the project's deployables and restarts each one, publishing first when the
 * preferences ask for it.
 */
package com.ibm.etools.jsf.facesconfig;

import com.ibm.etools.j2ee.common.XMLResource;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;
import com.ibm.etools.jsf.FacesResourceChangeListener;
import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigPackageImpl;
import com.ibm.etools.jsf.nature.IJSFNatureConstants;
import com.ibm.etools.server.core.IPublishManager;
import com.ibm.etools.server.core.IServerControl;
import com.ibm.etools.server.core.IServerPreferences;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IServer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class FacesConfigEditModel extends J2EEEditModel {
	/**
	 * Static, so setup runs once for all instances; it becomes true only after every setup step
	 * has returned.
	 */
	private static boolean initialized = false;
	public FacesConfigEditModel(Object owner, J2EENature nature) {
		super(owner, nature);
	}
	public FacesConfig getFacesConfig() {
		if (! initialized) {
			FacesConfigPackageImpl.init();
			JsfPlugin.getDefault().getFacesConfigPackage();
			JsfPlugin.initResourceFactories();
			FacesResourceChangeListener.startup();
			initialized = true;
		}
		// Returns null if the resource is absent, has no contents, or has a root that is not a
		// FacesConfig.
		XMLResource res = getFacesConfigXmiResource();
		if ((null != res) && (res.getContents().size() > 0)) {
			EObject root = (EObject)J2EEEditModel.getRoot((Resource)res);
			if (root instanceof FacesConfig) {
				return (FacesConfig)root;
			}
		}
		return null;
	}
	public XMLResource getFacesConfigXmiResource() {
		return (XMLResource)getResource(IJSFNatureConstants.FACES_CONFIG_URI_OBJ);
	}
	/**
	 * Adds the faces-config URI to the list of resource URIs this model declares.
	 */
	protected void initializeKnownResourceUris(List uriList) {
		uriList.add(IJSFNatureConstants.FACES_CONFIG_URI_OBJ);
	}
	
	public void save() {
		super.save();
		restartServerIfNecessary();
	}
	
	private void restartServerIfNecessary() {
		// A false or unset preference means save does nothing beyond the superclass write.
		boolean value = JsfPlugin.getDefault().getPreferenceStore().getBoolean("jsf.project.restart");
		if(!value){
			return;
		}
		AbstractJavaMOFNatureRuntime nature = (AbstractJavaMOFNatureRuntime) getNature();
		IProject project = nature.getProject();
		
		// gather up server and server control pairs
		Map servers = new HashMap();
		// Servers are keyed by control, so a server reached through several deployables is stored
		// once when equal controls come back.
		IDeployableProject[] projects = ServerUtil.getDeployableProjects(project);
		for(int i=0;i<projects.length;i++){
			IServer[] tempServers = ServerUtil.getServersByDeployable(projects[i]);
			for(int j=0;j<tempServers.length;j++){
				IServer server = tempServers[j];
				
				if(!server.isLocal())
					continue;
				
				IServerControl control = ServerCore.getServerControl(server);
				// Controls that cannot restart never enter the map, so performRestart only
				// receives restartable ones.
				if(control.canRestart()){
					servers.put(control, server);
				}
			}
		}
		
		for(Iterator iter = servers.entrySet().iterator();iter.hasNext();)
		{
			Map.Entry entry = (Map.Entry)iter.next();
			IServerControl control = (IServerControl)entry.getKey();
			IServer server = (IServer)entry.getValue();
			
			performRestart(server, control);
		}
	}
	
	private void performRestart(IServer server, IServerControl control) {
		// Publishing needs both the global auto-publish preference and the control's own
		// shouldPublish.
		boolean publish = ServerCore.getServerPreferences().isAutoPublishing() && control.shouldPublish();
		if(publish){
			IServerPreferences serverPrefs = ServerCore.getServerPreferences();
			String publishMethod = serverPrefs.getPublishManager();
			IPublishManager manager = (IPublishManager)ServerCore.getPublishManagers().get(publishMethod);
			// Falls back to the default manager when no manager is registered under the configured
			// name.
			if(manager == null)
				manager = (IPublishManager)ServerCore.getPublishManagers().get(serverPrefs.getDefaultPublishManager());
			
			IStatus stat = control.publish(manager, new NullProgressMonitor());
			// Any non-OK severity, warnings included, skips the restart for this server only; the
			// caller's loop goes on with the others.
			if(stat.getSeverity() != IStatus.OK)
				return;
		}
		
		try{
			control.restart();
		}catch(ServerException e){
			// restart failures are ignored
		}
		
	}

}
