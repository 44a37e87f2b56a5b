package com.ibm.etools.websphere.util.v51.internal.validation.helper;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.util.v51.internal.DBG;
import com.ibm.etools.websphere.util.v51.internal.Logger;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.ProjectProperties;
import org.eclipse.wst.server.core.internal.ServerPlugin;
import org.eclipse.wst.validation.internal.operations.WorkbenchContext;

/**
 * A helper class for WAS V51 configuration meta-data validation
 */
public class WASV51ConfigHelper extends WorkbenchContext {

	private IResource svrCfgIResource = null;


	/**
	 * Returns true only when the server adapts to WASTestServer; the cast at the later loadAdapter
	 * call in filterV5ServerConfiguration relies on this check having passed.
	 */
	static boolean isWASTestServer(IServer server) {
		if (server.loadAdapter(WASTestServer.class, null) != null)
			return true;
		return false;
	}
	/**
	 * Constructor
	 */
	public WASV51ConfigHelper() {
		// Register this loadModel method to be used to load your model for validation.
		registerModel("AES_V51", "loadModelV51");
	}

	/**
	 * select WASV5ServerConfiguration by server's configuration folder in the project.
	 * 
	 * @param project -
	 *            to be verified project
	 */
	protected WASServerConfiguration[] filterV5ServerConfiguration(IProject project) {

		Vector vector = new Vector();
		DBG.enter(this, "filterV5ServerConfiguration");
		DBG.dbg(this, " project =" + project.getName());
		try {
			ProjectProperties projPropr = ServerPlugin.getProjectProperties(project);
			// A project that is not a server project returns null before any server is scanned.
			if (!projPropr.isServerProject()) {
				DBG.exit(this, "filterV5ServerConfiguration_NULL0");
				return null;
			}
			DBG.dbg(this, project.getName() + " ==> isServerProject =" + projPropr.isServerProject());
			/* get all servers */
			IServer[] svr = ServerCore.getServers();
			// Guard so a null server list yields no matches instead of failing.
			if (svr != null) {
				for (int idx = 0; idx < svr.length; idx++) {
					IServer server = svr[idx]; /* get server instance */
					if (isWASTestServer(server)) {
						IFolder svrConfig = server.getServerConfiguration(); /* get config folder */
						DBG.dbg(this, "svrConfig =" + svrConfig.getProjectRelativePath());
						/* get config path in my project */
						IFolder matchConfig = project.getFolder(svrConfig.getProjectRelativePath());
						DBG.dbg(this, "matchConfig =" + matchConfig);
						// The server's configuration folder path, relative to its own project, is
						// looked up inside the given project; only servers whose folder exists at
						// that same relative path in this project are kept.
						boolean flag = matchConfig.exists(); // must be exist
						if (flag) {
							WASTestServer obj = (WASTestServer) server.loadAdapter(WASTestServer.class, null);
							WASServerConfiguration testConfig = obj
									.loadWASServerConfiguration();
							// Null configurations are skipped so the returned array never holds a
							// null entry.
							if (testConfig != null) {
								/* to avoid the exception occurred. */
								vector.add(testConfig);
							}
						}

						DBG.dbg(this, " exist =" + flag);
					}
				}
			}
		} catch (Throwable exc) {
			// Any Throwable, including one from loading a single server's configuration, makes the
			// whole method return null, dropping configurations already collected.
			Logger.println(3, this, "filterV5ServerConfiguration", "Exception caught.", exc);
			DBG.exit(this, "filterV5ServerConfiguration_EXCEP");
			return null;
		}
		int size = vector.size();
		// No match returns null rather than an empty array, so callers must check for null.
		if (size > 0) {
			WASServerConfiguration[] array = new WASServerConfiguration[size];
			DBG.exit(this, "filterV5ServerConfiguration");
			return (WASServerConfiguration[]) vector.toArray(array);

		} else {
			DBG.exit(this, "filterV5ServerConfiguration_NULL1");
			return null;
		}
	}

	/**
	 * Return the object's name/description. This is used to describe a targeted object in 'messages'-#see get/addValidationMessage. The default
	 * is to get the resource that's associated with the object, and then get the resource's path.
	 * 
	 * Subclasses may specifically resolve this to whatever is appropriate.
	 */
	@Override
	public String getDescription(Object object) {
		DBG.dbg(this, "getDescription: object=" + object);
		if (object == null) {
			return super.getDescription(object);
		}

		try {
			// Any failure while building the location falls back to the superclass description.
			String location = getRefObjectURIStr(object);
			if (location != null) {
				return location;
			} else {
				DBG.dbg(this, "getDescription: location is NULL. object=" + object);
				return super.getDescription(object);
			}
		} catch (Throwable e) {
			return super.getDescription(object);
		}
	}

	private String getRefObjectURIStr(Object object) {
		String uri = null;
		DBG.enter(this, "getRefObjectURIStr");

		if (object != null && (object instanceof EObject)) {
			try {
				((EObject) object).eResource().getURI();
			} catch (Throwable e) {
				DBG.dbg(this, "CATCH " + e.toString());
			}
		} else {
			DBG.dbg(this, "object is NUll or not a RefObjett!" + object);
		}

		DBG.exit(this, "getRefObjectURIStr");

		return uri;
	}

	/**
	 * Return the file that's associated with the object.
	 */
	@Override
	public IResource getResource(Object object) {
		DBG.enter(this, "getResource");
		DBG.dbg(this, "getResource =" + object);

		// Once setResource has been given a non-null resource, every object maps to that same
		// resource whatever the argument; setting null restores the superclass lookup.
		if (svrCfgIResource != null) { //is the set of property for target resource.
			DBG.exit(this, "getResource");
			return svrCfgIResource;
		}
		DBG.dbg(this, "getResource: svrCfgIResouce is NULL.");
		DBG.exit(this, "getResource(NULL2)");
		return super.getResource(object);
	}

	/*
	  * Return the object's name/description. Default is object.toString(), if
	  * desired otherwise the subclass can override this method to do something
	  * 'better'.
	*/

	public String getTargetObjectName(Object o) {
		// A null object gives a null name rather than the string "null".
		return o != null ? o.toString() : null;
	}

	/**
	  * Loads the server configurations that match the project;
	  * returns null if there are none.
	  */
	public Object loadModelV5off() {
		DBG.enter(this, "loadModelV5");
		try {
			WASServerConfiguration[] testConfigs = filterV5ServerConfiguration(this.getProject());
			if (testConfigs != null) {
				for (int i = 0; i < testConfigs.length; i++) {
					DBG.dbg(this, "ServerConfiguration[" + i + "] " + testConfigs[i].toString());
					Logger.println(2, this, "loadModelV5()",
							"ServerConfiguration[" + i + "] " + testConfigs[i].toString());

				}
				return testConfigs;
			}
		} catch (Throwable exc) {
			Logger.println(2, this, "loadModelV5off", "Exception caught.", exc);
			DBG.exit(this, "loadModelV5");
			return null;
		}
		return null;
	}
	
	/**
	 * This method is registered by name in the constructor, so renaming it requires changing the
	 * registerModel call too.
	 */
	public Object loadModelV51() {
		DBG.enter(this, "loadModelV51");
		try {
			// Null is passed through unchanged when the project is not a server project, nothing
			// matches, or filtering failed.
			WASServerConfiguration[] testConfigs = filterV5ServerConfiguration(this.getProject());
			if (testConfigs != null) {
				for (int i = 0; i < testConfigs.length; i++) {
					DBG.dbg(this, "ServerConfiguration[" + i + "] " + testConfigs[i].toString());
					Logger.println(2, this, "loadModelV51()",
							"ServerConfiguration[" + i + "] " + testConfigs[i].toString());

				}
			}
			DBG.exit(this, "loadModelV51");
			return testConfigs;
		} catch (Throwable exc) {
			Logger.println(2, this, "loadModelV51", "Exception caught.", exc);
			DBG.exit(this, "loadModelV51_NUll");
			return null;
		}
	}
	
	/**
	* Given a model xmi type of IResource, return the appropriate type
	* based on its workbench IResource type.
	*/
	public IResource mapType(IResource resource) {
		IResource result = null;

		// Each case narrows the resource to the interface for its reported type.
		switch (resource.getType()) {
			case IResource.FILE :
				result = (IFile) resource;
				break;
			case IResource.FOLDER :
				result = (IFolder) resource;
				break;
			case IResource.PROJECT :
				result = (IProject) resource;
				break;
			default :
				DBG.dbg(this, "no map??");
				result = (IContainer) resource;
				break;
		}
		return result;
	}
	
	public void setResource(IResource cfgFile) {
		// Overrides the resource returned by getResource for all later calls on this helper.
		this.svrCfgIResource = cfgFile;
	}
}
