/*
 * Builds a browser URL that opens a JNDI lookup page of the unit test client for an EJB chosen in
 * the workspace. The component can be a .java or .class resource, an EnterpriseBean model object
 * or an EjbRef. maySupport is a cheap pre-check, and supports resolves the component under a
 * progress monitor. init computes the URL and hands it to setURL. A resource is resolved to a type
 * name through the Java model and a supertype check. The name is then matched to a bean in the EJB
 * module, and the bean's JNDI name comes from its binding or falls back to a simple class name.
 * Lookup failures are caught and returned as null, so callers fall back or stop.
 */
package com.ibm.etools.websphere.tools.internal.client;

import com.ibm.ejs.models.base.bindings.ejbbnd.gen.EnterpriseBeanBindingGen;
import com.ibm.etools.archive.ejb.operations.EJBProjectLoadStrategyImpl;
import com.ibm.etools.commonarchive.EJBJarFile;
import com.ibm.etools.commonarchive.gen.impl.CommonarchiveFactoryGenImpl;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.gen.EJBJarGen;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.java.server.EJBTestClient;
import com.ibm.etools.java.server.J2EEUtil;
import com.ibm.etools.server.tools.model.IServerConfiguration;
import com.ibm.etools.server.tools.model.IServerInstance;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;

public class WebSphereEJBTestClient extends EJBTestClient {

	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * Returns the first bean, in module order, whose bean class, remote interface or home
	 * interface name equals ejbName, so any of the three fully qualified names selects the same
	 * bean. A null or empty name, a project without an EJB model, or no match gives null.
	 */
	protected EnterpriseBean getBean(IProject project, String ejbName) {
		if (ejbName == null || ejbName.length() == 0)
			return null;
		EJBJarGen module = getEJBModel(project);
		if (module != null) {
			List beans = module.getEnterpriseBeans();
			if (beans != null) {
					int size_beans = beans.size();
					for (int j = 0; j < size_beans; j++) {
						EnterpriseBean bean = (EnterpriseBean) beans.get(j);
						
						if(ejbName.equals(bean.getEjbClassName())) {
							return bean;
						} else if(ejbName.equals(bean.getRemoteInterfaceName())) {
							return bean;
						} else if(ejbName.equals(bean.getHomeInterfaceName())) {
							return bean;
						}
					}
			}
		}
		return null;
	}
	/**
	 * Maps a .java or .class resource to the fully qualified name of its first type that is
	 * EJB-related, or null. A class file under the output folder, e.g. /P/bin/pkg/A.class with
	 * output /P/bin, becomes pkg/A.class. A source file under a classpath entry, e.g.
	 * /P/src/pkg/A.java with entry /P/src, becomes pkg/A.java, the relative form passed to
	 * findElement. Any failure, including a project without the Java nature, gives null.
	 */
	protected static String getEJBClassName(IResource resource) {
		IProject project = resource.getProject();
		String sourcePath = null;
		try {
			IPath path = resource.getFullPath();
			IJavaProject jProject = (IJavaProject)project.getNature("org.eclipse.jdt.core.javanature"); //$NON-NLS-1$
			// The project is opened first because the output location and the resolved classpath
			// are read from it.
			if (!jProject.isOpen()) ((IOpenable)jProject).open(null);
			IPath output = jProject.getOutputLocation();
			if ("class".equals(path.getFileExtension()) && output.isPrefixOf(path)) { //$NON-NLS-1$
				path = path.removeFirstSegments(output.segmentCount());
			}
			// strip the first matching classpath entry to get the package-relative path
			IClasspathEntry[] paths = jProject.getResolvedClasspath(true);
			int pathCount = paths.length;
			for (int i = 0; i < pathCount; i++) {
				IPath pathEntry = paths[i].getPath();
				if (pathEntry.isPrefixOf(path)) {
					path = path.removeFirstSegments(pathEntry.segmentCount());
					// Pushing i past the end stops the loop after the first matching entry, so
					// only one prefix is removed.
					i += pathCount;
				}
			}
			// getTypes yields types only for a compilation unit; for any other element sourcePath
			// stays null.
			IJavaElement je = jProject.findElement(path);
			IType[] types = getTypes(je);
			if (types != null) {
				int typeCount = types.length;
				for (int i = 0; i < typeCount; i++) {
					if (isEJBclass(types[i])) {
						sourcePath = types[i].getFullyQualifiedName();
						break;
					}
				}
			}
		} catch (Exception ex) {
			return null;
		}
		return sourcePath;
	}
	/**
	 * Opens the project as an EJB jar archive through a load strategy bound to the EJB nature's
	 * context; getJNDIName reads bindings from this jar. The result is null when the project lacks
	 * the EJB nature or its runtime, or when opening fails.
	 */
	protected EJBJarFile getEJBJarFile(IProject project) {
		if (project == null)
			return null;

		try {
			if (!project.hasNature("com.ibm.etools.j2ee.EJBNature")) //$NON-NLS-1$
				return null;

			com.ibm.etools.wft.util.AbstractJavaMOFNatureRuntime ejbRuntime = EJBNatureRuntime.getRuntime(project);
			if(ejbRuntime == null) {
				return null;
			}
			EJBProjectLoadStrategyImpl strategy = new EJBProjectLoadStrategyImpl(project);
			strategy.setContext(ejbRuntime.getContext());

			return CommonarchiveFactoryGenImpl.getActiveFactory().openEJBJarFile(strategy, project.getName());
		} catch (Exception ex) {
			return null;
		}
	}
	/**
	 * The EJB model is the first root of the nature's EJB XMI resource. An empty extent throws,
	 * and the exception is caught and returns null like the other failures.
	 */
	protected EJBJar getEJBModel(IProject project) {
		if (project == null)
			return null;

		try {
			if (!project.hasNature("com.ibm.etools.j2ee.EJBNature")) //$NON-NLS-1$
				return null;

			com.ibm.etools.ejb.ejbproject.EJBNatureRuntime ejbRuntime = EJBNatureRuntime.getRuntime(project);
			if(ejbRuntime == null) {
				return null;
			}
			List eRoots = (List) ejbRuntime.getEjbXmiResource().getExtent();
			return (EJBJar) (eRoots.get(0));
		} catch (Exception ex) {
			return null;
		}
	}
	/**
	 * Reads the JNDI name from the bean's binding. When that name is null or empty, the home
	 * interface's simple name is used instead, e.g. pkg.AccountHome gives AccountHome. Any
	 * exception, such as a null jar, binding or bean, gives null.
	 */
	protected String getJNDIName(IProject project, EnterpriseBean bean) {
		String jndiName = null;
		try {
			EJBJarFile jar = getEJBJarFile(project);
			EnterpriseBeanBindingGen ebb = (EnterpriseBeanBindingGen)jar.getBindings().getEJBBinding(bean);
			jndiName = ebb.getJndiName();
			if (jndiName == null || jndiName.length() == 0) {
				jndiName = bean.getHomeInterfaceName();
				int period = jndiName.lastIndexOf("."); //$NON-NLS-1$
				if (period >= 0) {
					jndiName = jndiName.substring(period+1);
				}
			}	
		} catch (Exception e) {
			return null;
		}
		return jndiName;
	}
	/**
	 * Resolves the name to a bean through getBean first; a failure anywhere yields null so init
	 * can fall back to a class name.
	 */
	protected String getJNDIName(IProject project, String ejbClassName) {
		try {
			return getJNDIName(project,getBean(project,ejbClassName));
		} catch (Exception e) {
			return null;
		}
	}
	private static IType[] getTypes(IJavaElement je) {
		try {
			if (je.getElementType() != IJavaElement.COMPILATION_UNIT)
				return null;
			ICompilationUnit cu = (ICompilationUnit) je;
			return cu.getAllTypes();
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Joins the server's root URL for the project, the project's context path and a JNDI lookup
	 * path, then passes the result to setURL. Nothing is set for null arguments, server or
	 * configuration types other than the unit test ones, resources that are not Java files or do
	 * not resolve to an EJB type, or other component kinds.
	 */
	public void init(IServerInstance svrinst, IServerConfiguration svrcfg, IProject project, Object component) {
		if (svrinst == null || svrcfg == null || project == null || component == null) {
			return;
		}
		if (!(svrinst instanceof UnitTestServerInstance && svrcfg instanceof ServerConfiguration)) {
			return;
		}
		UnitTestServerInstance unittestSrvInst = (UnitTestServerInstance) svrinst;
		ServerConfiguration unittestSrvCfg = (ServerConfiguration) svrcfg;
		
		URL baseURL = unittestSrvInst.getProjectRootURL(project);
		String projectURL = unittestSrvCfg.getProjectURL(project);
		// The context path is made empty or slash-led: "/" becomes "" and "app" becomes "/app".
		if (projectURL.equals("/"))
			projectURL = "";
		else if (projectURL.length() > 0 && !projectURL.startsWith("/"))
			projectURL = "/"+projectURL;
		
		String location = null;
		if (component instanceof IResource) {
			IResource resource = (IResource) component;
			String fileExt = resource.getFileExtension();
			if ("java".equalsIgnoreCase(fileExt) || "class".equalsIgnoreCase(fileExt)) {
				String ejbClassName = getEJBClassName(resource);
				if (ejbClassName == null) {
					return;
				}
				String jndiName = getJNDIName(project,ejbClassName);
				// Without a JNDI name the resolved type's simple name is used, e.g. pkg.Account
				// gives Account.
				if (jndiName == null) {
					int index = ejbClassName.lastIndexOf(".");
					if (index >= 0)
						jndiName = ejbClassName.substring(index+1);
					else
						jndiName = ejbClassName;
				}
				location = new StringBuffer("/UTC/jndiLookup?initialize=true&name=").append(jndiName).toString(); //$NON-NLS-1$
			} else {
				return;
			}
		} else if (component instanceof EnterpriseBean) {
			EnterpriseBean bean = (EnterpriseBean)component;
			String jndiName = getJNDIName(project,bean);
			if (jndiName == null) {
				jndiName = bean.getHomeInterfaceName();
				int index = jndiName.lastIndexOf(".");
				if (index >= 0)
					jndiName = jndiName.substring(index+1);
			}	
			location = new StringBuffer("/UTC/jndiLookup?initialize=true&name=").append(jndiName).toString(); //$NON-NLS-1$
		} else if (component instanceof EjbRef) {
			EjbRef ref = (EjbRef) component;
			// The referenced bean is looked up the same way as a directly chosen EnterpriseBean,
			// including the home interface fallback.
			EnterpriseBean bean = ref.getEjb();
			String jndiName = getJNDIName(project,bean);
			if (jndiName == null) {
				jndiName = bean.getHomeInterfaceName();
				int index = jndiName.lastIndexOf(".");
				if (index >= 0)
					jndiName = jndiName.substring(index+1);
			}	
			location = new StringBuffer("/UTC/jndiLookup?initialize=true&name=").append(jndiName).toString(); //$NON-NLS-1$
		}
		if (location != null) {
			Integer bootstrapPort = unittestSrvCfg.getOrbBootstrapPort();
			// The ORB bootstrap port is appended only when the configuration has one; e.g. port
			// 2809 adds "&port=2809".
			if (bootstrapPort != null) {
				location = new StringBuffer(location).append("&port=").append(bootstrapPort.intValue()).toString(); //$NON-NLS-1$
			}
		}
		if (location == null)
			return;
		// Exactly one slash joins the context path and the location. With projectURL "/app/" the
		// location's leading slash is dropped, and with "/app" it is kept, so both give
		// "/app/UTC/jndiLookup?...".
		if (location.startsWith("/") && projectURL.endsWith("/"))
			location = location.substring(1);
		else if (!location.startsWith("/") && !projectURL.endsWith("/"))
			location = "/"+location;
		try {
			// If building the URL throws, the exception is ignored and no URL is set.
			setURL(new URL(baseURL,projectURL+location));
		} catch (Exception e) {}
	}
	/**
	 * A type counts as EJB-related when any interface in its supertype hierarchy is javax.ejb
	 * EJBObject, EJBHome or EnterpriseBean. Errors while building the hierarchy count as false.
	 */
	private static boolean isEJBclass(IType type) {
		try {
			ITypeHierarchy th = type.newSupertypeHierarchy(new NullProgressMonitor());
			IType[] superInterfaces = th.getAllSuperInterfaces(type);
			int count = superInterfaces.length;
			for (int i=0; i < count; i++) {
				if ("javax.ejb.EJBObject".equals(superInterfaces[i].getFullyQualifiedName())) //$NON-NLS-1$
					return true;
				if ("javax.ejb.EJBHome".equals(superInterfaces[i].getFullyQualifiedName())) //$NON-NLS-1$
					return true;
				if ("javax.ejb.EnterpriseBean".equals(superInterfaces[i].getFullyQualifiedName())) //$NON-NLS-1$
					return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
	/**
	 * Pre-check that builds no models. .java and .class files, with the extension compared
	 * case-insensitively, count when their project is an EJB project. Any other component counts
	 * only when the j2ee plugin is already activated and the component is an EnterpriseBean.
	 */
	public boolean maySupport(IServerInstance svrinst, IProject project, Object component) {
		if (svrinst == null || project == null || component == null || !(svrinst instanceof UnitTestServerInstance)) {
			return false;
		}
		boolean result = false;
		if (component instanceof IResource) {
			IResource resource = (IResource) component;
			String fileExt = resource.getFileExtension();
			if ("java".equalsIgnoreCase(fileExt) || "class".equalsIgnoreCase(fileExt)) {
				if (J2EEUtil.isEJBProject(resource.getProject())) {
					result = true;
				} else {
					result = false;
				}
			}
		} else if (Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.j2ee").isPluginActivated()) { //$NON-NLS-1$
			if (component instanceof EnterpriseBean) {
				result = true;
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}
	/**
	 * Runs the fuller check under a progress monitor of 100 units, 30 before the work and 70 after
	 * it. A resource qualifies only when getEJBClassName resolves it, and an EnterpriseBean always
	 * qualifies. Cancellation seen before or after the check returns an INFO status. Success
	 * returns an OK status with the availability message, and anything else returns null.
	 */
	public IStatus supports(IServerInstance svrinst, IServerConfiguration svrcfg, IProject project, Object component, IProgressMonitor monitor) {
		if (svrinst == null || svrcfg == null || project == null || component == null) {
			return null;
		}
		if (svrinst instanceof UnitTestServerInstance && svrcfg instanceof ServerConfiguration) {
			boolean result = false;
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(WebSpherePlugin.getResourceStr("L-ProgressClientSupportCheck"), 100); //$NON-NLS-1$
			monitor.worked(30);
			if (monitor.isCanceled()) {
				return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-RunOnServerCancelledByUser"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (component instanceof IResource) {
				IResource resource = (IResource) component;
				String fileExt = resource.getFileExtension();
				if ("java".equalsIgnoreCase(fileExt) || "class".equalsIgnoreCase(fileExt)) {
					String clazz = getEJBClassName(resource);
					if (clazz == null) {
						result = false;
					} else {
						result = true;
					}
				} else {
					result = false;
				}
			} else if (component instanceof EnterpriseBean) {
					result = true;
			}
			if (monitor.isCanceled()) {
				return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-RunOnServerCancelledByUser"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			monitor.worked(70);
			monitor.done();
			if (result) {
				return new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-EJBTestClientAvailable"), null); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
}
