/*
 * Maps an object from the workbench, an enterprise bean, EJB jar, application or resource, to a
 * deployable module object for the WebLogic server. The public getModuleObject dispatches on type;
 * each branch finds the owning project and resolves its module by testing EAR, EJB, J2EE web and
 * static web runtimes in that order. For an enterprise bean it also reads the bean's JNDI name
 * from the WebLogic descriptor model chosen by the project's runtime target id, holding a read
 * edit model that is released in a finally block. Unsupported types, and projects that yield no
 * module, give null.
 */
package com.ibm.etools.weblogic.internal;

import com.ibm.etools.application.Application;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarUtil;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.StaticWebNatureRuntime;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleObject;
import com.ibm.wtp.server.core.model.IModuleObjectAdapterDelegate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;

public class WeblogicDeployableObjectAdapterDelegate implements
		IModuleObjectAdapterDelegate {
	/**
	 * One fixed key, so the access taken by getEJBEditModelForRead is released with the same key.
	 */
	private static final String EDIT_MODEL_REQUESTER_KEY = WeblogicDeployableObjectAdapterDelegate.class
			.getName();

	public WeblogicDeployableObjectAdapterDelegate() {
		super();
	}

	/**
	 * @see IModuleObjectAdapterDelegate#getModuleObject(Object)
	 */
	public IModuleObject getModuleObject(Object obj) {
		IModuleObject moduleObject = null;
		if (obj != null) {
			Log.trace(new StringBuffer("object: ").append(obj).toString());
			// Beans are tested before jars so they take the JNDI-aware path; EJBJar and
			// Application casts resolve to the EObject overload, as no narrower overload exists.
			// Any other type returns null.
			if (obj instanceof EnterpriseBean)
				moduleObject = getModuleObject((EnterpriseBean) obj);
			else if (obj instanceof EJBJar)
				moduleObject = getModuleObject((EJBJar)obj);
			else if (obj instanceof Application)
				moduleObject = getModuleObject((Application) obj);
			else if (obj instanceof IResource)
				moduleObject = getModuleObject((IResource) obj);
		}
		return moduleObject;

	}

	private IModuleObject getModuleObject(EnterpriseBean bean) {
		Log.trace(new StringBuffer("enterprise bean: ").append(
				bean.getDisplayName()).toString());
		EJBJar ejbJar = bean.getEjbJar();
		Log.trace(new StringBuffer("ejb jar: ").append(
				ejbJar.getDisplayName()).toString());
		// Resolved before the JNDI lookup; if it is null the lookup still runs, but its result is
		// discarded at the end.
		IModule module = getModule(ejbJar);
		String jndiName = null;

		IProject project = ProjectUtilities.getProject(ejbJar);
		IProjectProperties properties = ServerCore.getProjectProperties(project);
		IRuntime runtime = properties.getRuntimeTarget();
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		EJBEditModel oModel = nature
				.getEJBEditModelForRead(EDIT_MODEL_REQUESTER_KEY);
		try {
			// The runtime id selects the descriptor model: 81 uses the 810 util, 70 the 700 util,
			// 61 the 600 util; any other id leaves jndiName null. Remote wins: a bean with both
			// clients gets its remote JNDI name, a local-only bean its local one.
			if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtime
					.getRuntimeType().getId())) {
				if (bean.hasRemoteClient())
					jndiName = Weblogic810EjbJarUtil.getWeblogicEnterpriseBean(
							oModel, bean).getJndiName();
				else if (bean.hasLocalClient())
					jndiName = Weblogic810EjbJarUtil.getWeblogicEnterpriseBean(
							oModel, bean).getLocalJndiName();
			} else if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtime
					.getRuntimeType().getId())) {
				if (bean.hasRemoteClient())
					jndiName = Weblogic700EjbJarUtil.getWeblogicEnterpriseBean(
							oModel, bean).getJndiName();
				else if (bean.hasLocalClient())
					jndiName = Weblogic700EjbJarUtil.getWeblogicEnterpriseBean(
							oModel, bean).getLocalJndiName();
			} else if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtime.getRuntimeType().getId())) {
				if (bean.hasRemoteClient())
					jndiName = Weblogic600EjbJarUtil.getWeblogicEnterpriseBean(
							oModel, bean).getJndiName();
				else if (bean.hasLocalClient())
					jndiName = Weblogic600EjbJarUtil.getWeblogicEnterpriseBean(
							oModel, bean).getLocalJndiName();
			}
		} finally {
			// Runs even if a lookup throws, so the read access is always released.
			if (oModel != null)
				oModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
		
		// jndiName may still be null here, for example with an unmatched runtime or a bean with
		// neither client view.
		return module == null ? null : new WeblogicDeployableObject(module,
				jndiName);
	}

	private IModuleObject  getModuleObject(EObject eObject) {
		IModule module = getModule(eObject);
		return module == null ? null : new WeblogicDeployableObject(module);
	}

	private IModuleObject getModuleObject(IResource file) {
		Log.trace(new StringBuffer("file: ").append(
				file.getLocation().toOSString()).toString());
		IProject project = file.getProject();
		IModule module = null;
		// Only EJB projects map from a resource; a file in a web or EAR project yields null even
		// though getModule could resolve those.
		if (EJBNatureRuntime.hasRuntime(project))
			module = getModule(project);
		return  module == null ? null : new WeblogicDeployableObject(module);
	}

	private IModule getModule(EObject refObject) {
		IProject project =  ProjectUtilities.getProject(refObject);
		return getModule(project);
	}

	/**
	 * The first runtime found wins, with EAR checked first, then EJB, J2EE web and static web.
	 */
	private IModule getModule(IProject project) {
		if (project != null) {
			Log.trace(new StringBuffer("project: ").append(project.getName()).toString());
			EARNatureRuntime earRuntime = EARNatureRuntime.getRuntime(project);
			if (earRuntime != null)
				return earRuntime.getModule();
			EJBNatureRuntime ejbRuntime = EJBNatureRuntime
					.getRuntime(project);
			if (ejbRuntime != null)
				return ejbRuntime.getModule();
			J2EEWebNatureRuntime j2eeWebRuntime = J2EEWebNatureRuntime
					.getRuntime(project);
			if (j2eeWebRuntime != null)
				return j2eeWebRuntime.getModule();
			StaticWebNatureRuntime staticWebRuntime = StaticWebNatureRuntime
					.getRuntime(project);
			if (staticWebRuntime != null)
				return staticWebRuntime.getModule();
		}
		// Reached for a null project or one with none of the four runtimes.
		return null;
	}

}
