/*
 * Keeps the attach-to-server settings (JVM debug port, HTTP port, BSF port, BSF flag and
 * debug-perspective flag) as attributes of the server, and fills them with defaults the first time
 * the server is initialized. It also answers the server framework's module questions. Only EAR
 * modules at spec level 1.2 or 1.3 pass canModifyModules. getChildModules expands an EAR into the
 * modules it contains, and getRootModules maps a module to the EARs that hold it.
 * AttachServerBehaviour reads these settings when it attaches and hands the resulting debug target
 * back through setDebugTarget.
 */
package com.ibm.etools.serverattach;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.DBG;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IJ2EEModule;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.model.ServerDelegate;

/**
 * Server delegate for attaching the debugger to a running server.
 */
public class AttachServer extends ServerDelegate implements IAttachServer{
	/**
	 * Status messages for canModifyModules: canAddModule goes in the OK status and
	 * ProjectTypeNotSupported in the ERROR status.
	 */
	public static String ProjectTypeNotSupported = "Project Not Supported";
	public static String canAddModule = "Can add Module";
	public static String GeneralSection = "Settings";
	public static String GeneralDescription = "Server Settings";

	protected AttachServerBehaviour attachServerBehaviour = null;
	/**
	 * Set by AttachServerBehaviour.start only after an attach has produced a target with at least
	 * one thread.
	 */
	protected IDebugTarget debugTarget = null;
	protected String pluginID = RemoteServerAttachPlugin.PLUGIN_ID;

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.ServerDelegate#initialize()
	 */
	protected void initialize() {
		// if the server hasn't been used before then no port will exist.  We know that 
		// the server has been used before since we setDefaults the first time the server
		// ports are used.

		if (getJVMPort() == 0) {
			// getJVMPort falls back to 0 when the attribute was never stored, so 0 marks a fresh
			// server. setDefaults then writes all five attributes, and later calls see 7777 and
			// keep what the user set. A JVM port the user saved as 0 also triggers this, and every
			// setting is reset.
			setDefaults();
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#getJVMPort
	 */
	public int getJVMPort() {
		// The second argument is what comes back when the attribute is absent; each getter below
		// follows this pattern.
		return getAttribute(PROPERTY_JVMPORT, 0);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#setJVMPort
	 */
	public void setJVMPort(int newPort) {
		setAttribute(PROPERTY_JVMPORT,newPort);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#getHttpPort
	 */
	public int getHttpPort() {
		return getAttribute(PROPERTY_HTTPPORT, 0);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#setHttpPort
	 */
	public void setHttpPort(int newPort) {
		setAttribute(PROPERTY_HTTPPORT,newPort);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#getBSFPort
	 */
	public int getBSFPort() {
		return getAttribute(PROPERTY_BSFPORT, 0);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#setBSFPort
	 */
	public void setBSFPort(int newPort) {
		setAttribute(PROPERTY_BSFPORT,newPort);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#getBSFEnabled
	 */
	public boolean getBSFEnabled() {
		return getAttribute(PROPERTY_BSFENABLED, false);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#setBSFEnabled
	 */
	public void setBSFEnabled(boolean newState) {
		setAttribute(PROPERTY_BSFENABLED,newState);
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#getSwitchToDebugPerspective
	 */
	public boolean getSwitchToDebugPerspective() {
		return getAttribute(PROPERTY_DEBUGPERSPECTIVE, false);
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.serverattach.IAttachServer#setSwitchToDebugPerspective
	 */
	public void setSwitchToDebugPerspective(boolean newState) {
		setAttribute(PROPERTY_DEBUGPERSPECTIVE,newState);
	}
	
	/**
	 * Sets the default values for all the ports used between the client and the 
	 * server debugger.
	 */
	public void setDefaults() {
		// JVM 7777, HTTP 9080 (equal to IAttachServer.DEFAULT_HTTP_PORT), BSF 4444 with BSF off,
		// and the debug perspective switch on.
		setJVMPort(7777);
		setHttpPort(9080);
		setBSFPort(4444);
		setBSFEnabled(false);
		setSwitchToDebugPerspective(true);
	}

	public void setDebugTarget(IDebugTarget debugTarget) {
		this.debugTarget = debugTarget;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.ServerDelegate#canModifyModules(IModule[], IModule[])
	 */
	public IStatus canModifyModules(IModule[] add, IModule[] remove) {
	      // Starts as OK, and each module in add is checked. Any rejected one turns the result
	      // into ERROR, and a later accepted module does not undo that. The remove array is not
	      // examined, and a null add yields OK.
	      IStatus status = new Status(IStatus.OK, pluginID, 0, canAddModule, null);
	      if( add != null )
	      {
		      int size = add.length;
		      for( int i = 0; i < size; i++ )
		      {
		        IModule module = add[i];
		        if( !canAddModule( module ))
		           status = new Status(IStatus.ERROR, pluginID, 0, ProjectTypeNotSupported, null);
		      }
		      return status;
	      }
	      return status;
	}

	/**
	 * Only enterprise applications at spec level 1.2 or 1.3 can be added.
	 */
	public boolean canAddModule( IModule module )
	{
		boolean result = false;
		if( module != null ) {
		   IModuleType moduleType = module.getModuleType(); 
	       // Both the type id and the version must match. A jst.ear module at version 1.3 is
	       // accepted; one at 1.4 or with a null version is not, and any non-EAR type is rejected.
	       if( moduleType != null && "jst.ear".equals(moduleType.getId()) ) {
	       	 
	    	   String earSpecLevel = module.getModuleType().getVersion();
	    	   if( earSpecLevel != null && (earSpecLevel.equals("1.3")||
				earSpecLevel.equals("1.2"))) {
	    	    	result = true;
	    	   }
	       }
		} 
		
		return result;
	}

	/**
	 * Any module can be removed.
	 */
	public boolean canRemoveModule( IModule curModule)
	{
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.ServerDelegate#getChildModules(org.eclipse.wst.server.core.IModule[])
	 */
	public IModule[] getChildModules(IModule[] module) {
		// Returned unchanged when the last module in the path has no IEnterpriseApplication
		// adapter.
		IModule[] childModules = new IModule[0];
		List list = new ArrayList();

		if(module==null && module.length!=1)  return childModules;

		try {
			// The array is a module path; only its last element is expanded.
			IModule module2 = module[module.length-1];
			IEnterpriseApplication curEar = (IEnterpriseApplication) module2.loadAdapter(IEnterpriseApplication.class, null);
			if (curEar != null) {
				childModules = curEar.getModules();
				// Null entries are dropped, and an EAR with no non-null children yields an empty
				// array. If getModules itself returns null, that null is returned.
				if (childModules != null) {
					for (int i = 0; i < childModules.length; i++) {
						if(childModules[i] != null ){
							list.add(childModules[i]);
						}
					}

					int size = list.size();
					if (size > 0) {
						childModules = new IModule[size];
						list.toArray(childModules);
					} else {
						childModules = new IModule[0];
					}
				}

			}
		}catch (Exception e){
			// The exception is logged and swallowed, so callers get whatever childModules held
			// when it was thrown.
			Logger.println(2, this, "getChildModules", "Excepiton caught.", e);
		}
		
		DBG.dbg(this,"childModules"  , childModules); 
        DBG.exit(this,"getChildModules");
		return childModules;
	}

	public IModule[] getRootModules(IModule module) throws CoreException {
		IModule[] parentEars = new IModule[0];

		// An EAR is its own root, and a J2EE module maps to each EAR that J2EEUtil reports for it.
		// Any other module gets an empty array.
		if(J2EEUtil.isEnterpriseApplication(module) ){
			parentEars = new IModule[1];
			parentEars[0] = module;
		}
		else if(J2EEUtil.isJ2EEModule(module)){
			try {
				parentEars = J2EEUtil.getEnterpriseApplications((IJ2EEModule)module.loadAdapter(IJ2EEModule.class, null)); 
			} catch (Exception e) {
				Logger.println(2, this, "getRootModules", "Excetpion caught", e);
			} 			
		}
		
		// One unsupported EAR fails the whole call, even when other EARs in the array are
		// supported.
		for(int i=0; i<parentEars.length; i++){
			if(!WASServerConfiguration.isModuleSupported(parentEars[i]))  throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.v51", 0,WebSpherePluginV51.getResourceStr("L-ProjectTypeNotSupported"), null));
		}
		return parentEars;		
	}

	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.ServerDelegate#modifyModules(org.eclipse.wst.server.core.IModule[], org.eclipse.wst.server.core.IModule[], org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException {
	}

}
