/*
 * Finds EJB modules in the Eclipse workspace and reads bean details from two EJB model APIs: the
 * Java EE model (SessionBean, EntityBean, MessageDrivenBean, EJBJar, Application) and the older
 * J2EE model (Session, Entity, MessageDriven, EnterpriseBean). A typical path is that
 * getEJBProjsInEar reads module jar names from an EAR's model and getProjectsFromJarNames resolves
 * them to workspace projects or to the EAR's component references. The bean getters then pull
 * names, classes and interfaces, and getLinkName and the JNDI builders turn those values into
 * identifiers. All methods are static and share no state beyond the string and char constants.
 * Most getters dispatch by instanceof, testing the Java EE types before the J2EE ones.
 */
package com.ibm.etools.sca.internal.ejb.core.util;

import com.ibm.etools.sca.internal.core.utils.PlatformUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.ejb.Entity;
import org.eclipse.jst.j2ee.ejb.MessageDriven;
import org.eclipse.jst.j2ee.ejb.Session;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.internal.componentcore.JavaEEBinaryComponentHelper;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.jst.javaee.application.Application;
import org.eclipse.jst.javaee.application.Module;
import org.eclipse.jst.javaee.ejb.EJBJar;
import org.eclipse.jst.javaee.ejb.EnterpriseBeans;
import org.eclipse.jst.javaee.ejb.EntityBean;
import org.eclipse.jst.javaee.ejb.MessageDrivenBean;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Needed because the class uses JavaEEBinaryComponentHelper from an internal package.
 */
@SuppressWarnings("restriction")
public class EJBUtil {

    /**
     * Separators and suffixes used to build link names such as "Orders.jar#Cart" and JNDI names
     * such as "ejb/pkg/CartHome".
     */
    private static final char CHAR_POUND = '#';
    private static final char CHAR_SLASH = '/';
    private static final String JAR_EXTENSION = ".jar";
    private static final String EMPTY_STRING = "";
    private static final String EJB_LOWERCASE = "ejb";
    

    /**
     * Scans every project in the workspace root and keeps those that isEJBProj accepts, in the
     * order the workspace returns them; the list is empty when none qualify.
     */
    public static List<IProject> getJEE_EJBsInWorkspace() {
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        List<IProject> result = new ArrayList<IProject>();
        for (IProject project : projects) {
            if (isEJBProj(project)) {
                result.add(project);
            }
        }
        return result;
    }

    /**
     * Precondition: the project's model provider must return a Java EE EJBJar, because the cast
     * fails with ClassCastException for any other model object, such as an EJBJar from the J2EE
     * model.
     */
    public static EnterpriseBeans getBeans(IProject project) {
        IModelProvider provider = ModelProviderManager.getModelProvider(project);
        Object modelObject = provider.getModelObject();
        return ((EJBJar) modelObject).getEnterpriseBeans();
    }

    /**
     * Reads the J2EE model through a read-only artifact edit; getEJBJar must be non-null here, so
     * this only suits projects that have the J2EE model.
     */
    public static List<EnterpriseBean> get21Beans(IProject project) {
        EJBArtifactEdit ejbEdit = EJBArtifactEdit.getEJBArtifactEditForRead(project);
        org.eclipse.jst.j2ee.ejb.EJBJar jar = ejbEdit.getEJBJar();
        List<EnterpriseBean> beans = jar.getEnterpriseBeans();
        return beans;
    }

    /**
     * Get EJB projects from the ejb link name list.
     * 
     */
    public static List<IProject> getProjectsFromJarNames(List<String> projectJarNames, IProject rootProject) {
        List<IProject> projects = new ArrayList<IProject>();
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        // Keeps the name as given, with any ".jar" suffix, because EAR references are matched by
        // archive name while the workspace lookup uses the bare project name.
        String projectNameWithExt = null;
        IVirtualComponent earComponent = ComponentCore.createComponent(rootProject);
        IVirtualReference[] refs = earComponent.getReferences();
        
        // iterate over ejbjar names to find the ejb project from the workspace
        for (String projectName : projectJarNames) {
            projectNameWithExt = projectName;
            // if the name ends in .jar, strip it off
            if (projectName.endsWith(JAR_EXTENSION)) {
                // Removes the four characters of ".jar", so "Orders.jar" is looked up as project
                // "Orders".
                projectName = projectName.substring(0, projectName.length() - 4);
            }
            // getProject always returns a handle, even for a project that does not exist, so the
            // exists() check below is what proves the project is present.
            IProject project = root.getProject(projectName);
            if (project.exists() && isEJBProj(project)) {
                projects.add(project);
            } else {
                // not in local workspace so check the EAR's component references
                IVirtualReference ejbRef = null;
                // If several references share the archive name, the last one in the array wins.
                for (int i = 0; i < refs.length; i++) {
                    if (refs[i].getArchiveName().equals(projectNameWithExt)) {
                        ejbRef = refs[i];
                    }
                }
                if (ejbRef != null) {
                    IVirtualComponent ejbComp = ejbRef.getReferencedComponent();
                    // A binary module has no workspace project, so its archive is opened through
                    // the helper to read its root model object.
                    if (ejbComp.isBinary()) {
                        JavaEEBinaryComponentHelper helper = null;
                        try {
                            helper = new JavaEEBinaryComponentHelper(ejbComp);                        
                            Object binaryModule = helper.getPrimaryRootObject();
                            if (binaryModule instanceof EJBJar) {
                                // The entry added is the handle built from the stripped name at
                                // the workspace lookup, not ejbComp's project, so its exists() can
                                // be false.
                                projects.add(project);
                            }
                        } finally {
                            // Disposing in finally releases the opened archive even when reading
                            // the root object throws.
                            if (helper != null) {
                                helper.dispose();
                            }
                        }
                    } else {
                        // A source module counts if its model is either a Java EE EJBJar or a J2EE
                        // EJBJar; both branches add the same stripped-name handle.
                        if (ModelProviderManager.getModelProvider(ejbComp.getProject()).getModelObject() instanceof EJBJar) {                       
                            projects.add(project);
                        }
                        else if (ModelProviderManager.getModelProvider(ejbComp.getProject()).getModelObject() instanceof org.eclipse.jst.j2ee.ejb.EJBJar) {
                            projects.add(project);
                        }
                    }
                }                
            }
        }
        // Output order follows projectJarNames; a name found neither in the workspace nor among
        // the EAR references is dropped silently.
        return projects;
    }

    /**
     * Get the EJB Jar names from the EAR definition file.
     * 
     */
    public static List<String> getEJBProjsInEar(IProject earProj) {
        List<String> result = new ArrayList<String>();
        IModelProvider provider = ModelProviderManager.getModelProvider(earProj);
        Object modelObject = provider.getModelObject();
        // The EAR may expose either model; each branch reads module names in its own way.
        if (modelObject instanceof Application) {
            Application appEar = (Application) modelObject;
            List<Module> modules = appEar.getModules();

            for (Module module : modules) {
                // getEjb is non-empty only for EJB modules, so web and other modules are skipped
                // without a suffix check.
                String ejbName = module.getEjb();
                if (ejbName != null && !ejbName.isEmpty()) {
                    result.add(ejbName);
                }
            }
            return result;
        } else if (modelObject instanceof org.eclipse.jst.j2ee.application.Application) {
            org.eclipse.jst.j2ee.application.Application appEar = (org.eclipse.jst.j2ee.application.Application) modelObject;
            List<org.eclipse.jst.j2ee.application.Module> modules = appEar.getModules();
            for (org.eclipse.jst.j2ee.application.Module module : modules) {
                // J2EE modules give a URI for every module kind, so only ".jar" names are kept;
                // "Web.war" is skipped and "Orders.jar" is kept.
                String ejbName = module.getUri();// uri gives the jar in this case
                if (ejbName != null && !ejbName.isEmpty() && ejbName.endsWith(JAR_EXTENSION)) {
                    result.add(ejbName);
                }
            }
            return result;
        }
        // Any other model object yields an empty list, never null.
        return result;
    }

    public static IProject getProjectFromEObject(EObject rootObject) {
        // rootObject must belong to an EMF resource, since eResource() is dereferenced; the
        // resource URI string becomes a path that PlatformUtil maps to its project.
        IPath rootPath = new Path(rootObject.eResource().getURI().toString());
        return PlatformUtil.getProjectFromResourcePath(rootPath);
    }

    public static boolean isEJBProj(IProject project) {
        IVirtualComponent projectComp = ComponentCore.createComponent(project);
        // createComponent can return null for a project without a component structure, which then
        // counts as not an EJB project.
        if (projectComp != null) {
            if (JavaEEProjectUtilities.isJEEComponent(projectComp) && JavaEEProjectUtilities.isEJBComponent(projectComp)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppProj(IProject project) {
        IVirtualComponent projectComp = ComponentCore.createComponent(project);
        if (projectComp != null) {
            // Needs both a Java EE component and the EAR nature; either check failing returns
            // false.
            if (JavaEEProjectUtilities.isJEEComponent(projectComp) && JavaEEProjectUtilities.isEARProject(project) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the Bean Name
     * 
     * @param selection
     *          of EJB bean object
     * @return name of the bean
     */
    public static String getBeanName(Object selection) {
        // An unrecognized selection yields "" rather than null, but a recognized bean whose name
        // is unset passes on whatever its getter returns.
        String ejbName = EMPTY_STRING;
        if (selection instanceof SessionBean) {
            ejbName = ((SessionBean) selection).getEjbName();
        } else if (selection instanceof EntityBean) {
            ejbName = ((EntityBean) selection).getEjbName();
        } else if (selection instanceof MessageDrivenBean) {
            ejbName = ((MessageDrivenBean) selection).getEjbName();
        } else if (selection instanceof Session) {
            ejbName = ((Session) selection).getName();
        } else if (selection instanceof Entity) {
            ejbName = ((Entity) selection).getName();
        } else if (selection instanceof MessageDriven) {
            ejbName = ((MessageDriven) selection).getName();
        }
        return ejbName;
    }

    /**
     * Get the Bean Class
     * 
     * @param selection
     *          of EJB bean object
     * @return class name of the bean
     */
    public static String getBeanClass(Object selection) {
        // Same dispatch as getBeanName; anything other than the six bean types gives "".
        String ejbClass = EMPTY_STRING;
        if (selection instanceof SessionBean) {
            ejbClass = ((SessionBean) selection).getEjbClass();
        } else if (selection instanceof EntityBean) {
            ejbClass = ((EntityBean) selection).getEjbClass();
        } else if (selection instanceof MessageDrivenBean) {
            ejbClass = ((MessageDrivenBean) selection).getEjbClass();
        } else if (selection instanceof Session) {
            ejbClass = ((Session) selection).getEjbClassName();
        } else if (selection instanceof Entity) {
            ejbClass = ((Entity) selection).getEjbClassName();
        } else if (selection instanceof MessageDriven) {
            ejbClass = ((MessageDriven) selection).getEjbClassName();
        }
        return ejbClass;
    }



    /**
     * Get the EJB link name from the given ejb project and bean name
     * 
     */
    public static String getLinkName(String projectName, Object bean) {
        // the link is <jar name>#<bean name>
        if (!projectName.endsWith(JAR_EXTENSION)) {
            // For example "Orders" and bean "Cart" give "Orders.jar#Cart"; a name already ending
            // in ".jar" is not suffixed twice, and an unrecognized bean gives "Orders.jar#".
            projectName += JAR_EXTENSION;
        }
        return projectName + CHAR_POUND + getBeanName(bean);
    }

    /**
     * Get the JNDI "ejb style" name of the home interface (or local home
     * interface). "ejb/" + home.replace('.','/');
     * 
     */
    public static String getJndiName(EnterpriseBean ejb) {
        String jndiName;
        String homeName = ejb.getHomeInterfaceName();
        // The remote home is preferred; the local home is used only when the remote one is null or
        // empty.
        if (homeName == null || homeName.length() < 1) {
            homeName = ejb.getLocalHomeInterfaceName();
        }
        if (null == homeName || homeName.length() < 1) {
            // can't build a default JNDI name
            return null;
        }
        // Each dot becomes a slash, so "pkg.CartHome" gives "ejb/pkg/CartHome"; a name such as
        // "a..b" keeps an empty segment and gives "ejb/a//b".
        jndiName = EJB_LOWERCASE + CHAR_SLASH + homeName.replace('.', '/');
        return jndiName;
    }

    /**
     * Get the default JNDI name of the home interface of a session bean. "ejb/" + home.replace('.','/');
     * 
     */
    public static String getDefaultJndiName(Object selection) {
        String homeName;
        String jndiName = null;
        // Only the J2EE Session type is handled; a Java EE SessionBean, an entity or any other
        // object returns null.
        if (selection instanceof Session) {
            homeName = ((Session) selection).getHomeInterfaceName();
            if (homeName == null || homeName.length() < 1) {
                homeName = ((Session) selection).getLocalHomeInterfaceName();
            }
            if (null == homeName || homeName.length() < 1) {
                // can't build a default JNDI name
                return null;
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(EJB_LOWERCASE);
            // Unlike getJndiName, the tokenizer skips empty tokens, so "a..b" gives "ejb/a/b",
            // while "pkg.CartHome" still gives "ejb" + "/pkg" + "/CartHome".
            StringTokenizer tok = new StringTokenizer(homeName, ".");
            while (tok.hasMoreTokens()) {
                buffer.append(CHAR_SLASH);
                buffer.append(tok.nextToken());
            }
            jndiName = buffer.toString();
        }
        return jndiName;
    }

    /**
     * Get the EJB home name of the bean
     * 
     * @param selection
     *          of EJB bean object
     * @return home interface name
     */
    public static String getHome(Object selection) {
        // Starts as null, unlike getRemote and getLocal, so message-driven beans and unknown
        // objects return null here.
        String ejbHome = null;
        if (selection instanceof SessionBean) {
            ejbHome = ((SessionBean) selection).getHome();
        } else if (selection instanceof EntityBean) {
            ejbHome = ((EntityBean) selection).getHome();
        } else if (selection instanceof Session) {
            ejbHome = ((Session) selection).getHomeInterfaceName();
        } else if (selection instanceof Entity) {
            ejbHome = ((Entity) selection).getHomeInterfaceName();
        }
        return ejbHome;
    }

    /**
     * Get the ejbRemote name of the bean
     * 
     * @param selection
     *          of EJB bean object
     * @return remote interface name
     */
    public static String getRemote(Object selection) {
        String ejbRemote = EMPTY_STRING;
        if (selection instanceof SessionBean) {
            ejbRemote = ((SessionBean) selection).getRemote();
        } else if (selection instanceof EntityBean) {
            ejbRemote = ((EntityBean) selection).getRemote();
        }
        // The J2EE checks are a separate if statement, so they run even after a Java EE type
        // matched; a selection of neither kind keeps the initial "".
        if (selection instanceof Session) {
            ejbRemote = ((Session) selection).getRemoteInterfaceName();
        } else if (selection instanceof Entity) {
            ejbRemote = ((Entity) selection).getRemoteInterfaceName();
        }
        return ejbRemote;
    }

    /**
     * Get the ejbLocal name of the bean
     * 
     * @param selection
     *          of EJB bean object
     * @return local interface name
     */
    public static String getLocal(Object selection) {
        // Message-driven beans and unknown objects fall through and return "".
        String ejblocal = EMPTY_STRING;
        if (selection instanceof SessionBean) {
            ejblocal = ((SessionBean) selection).getLocal();
        } else if (selection instanceof EntityBean) {
            ejblocal = ((EntityBean) selection).getLocal();
        } else if (selection instanceof Session) {
            ejblocal = ((Session) selection).getLocalInterfaceName();
        } else if (selection instanceof Entity) {
            ejblocal = ((Entity) selection).getLocalInterfaceName();
        }
        return ejblocal;
    }

    /**
     * Get the ejblocalHome name of the bean
     * 
     * @param selection
     *          of EJB bean object
     * @return local home interface name
     */
    public static String getLocalHome(Object selection) {
        // Returns null for message-driven beans and any other unrecognized object.
        String ejbLocalHome = null;
        if (selection instanceof SessionBean) {
            ejbLocalHome = ((SessionBean) selection).getLocalHome();
        } else if (selection instanceof EntityBean) {
            ejbLocalHome = ((EntityBean) selection).getLocalHome();
        } else if (selection instanceof Session) {
            ejbLocalHome = ((Session) selection).getLocalHomeInterfaceName();
        } else if (selection instanceof Entity) {
            ejbLocalHome = ((Entity) selection).getLocalHomeInterfaceName();
        }
        return ejbLocalHome;
    }

    /**
     * Get the business remote interface names of the bean
     * 
     * @param selection
     *          of EJB bean object
     * @return business remote interface names, or null
     */
    public static List<String> getBusinessRemotes(Object selection) {
        // Only a Java EE SessionBean is read; every other object, including a J2EE Session,
        // returns null rather than an empty list.
        List<String> ejbBusinessRemotes = null;
        if (selection instanceof SessionBean) {
            ejbBusinessRemotes = ((SessionBean) selection).getBusinessRemotes();
        }
        return ejbBusinessRemotes;
    }

    /**
     * Returns the business local interfaces of a Java EE session bean, or wraps a J2EE Session's
     * single local interface in a one-element list; null when absent or for other types.
     */
    public static List<String> getBusinessLocals(Object selection) {
        List<String> ejbBusinessLocals = null;
        if (selection instanceof SessionBean) {
            ejbBusinessLocals = ((SessionBean) selection).getBusinessLocals();
        } else if (selection instanceof Session) {
            String localName = ((Session) selection).getLocalInterfaceName();
            if (localName != null) {
                ejbBusinessLocals = new ArrayList<String>();
                ejbBusinessLocals.add(localName);
            }
        }
        return ejbBusinessLocals;
    }

    /**
     * True only when interfaceElement equals one of the names getBusinessLocals returns; a null
     * list or a null interfaceElement gives false.
     */
    public static boolean isBusinessLocals(Object selection, String interfaceElement) {
        List<String> businessRemotes = EJBUtil.getBusinessLocals(selection);
        if (businessRemotes != null) {

            for (String element : businessRemotes) {
                if (element.equals(interfaceElement)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static IVirtualComponent getEJBComponent(String projectName, IProject rootProject) {
        IVirtualComponent earComponent = ComponentCore.createComponent(rootProject);
        IVirtualReference[] refs = earComponent.getReferences();
        IVirtualReference ejbRef = null;
        IVirtualComponent ejbComp = null;
        // Matches on archive name such as "Orders.jar"; the last match wins and null is returned
        // when nothing matches.
        for (int i = 0; i < refs.length; i++) {
            if (refs[i].getArchiveName().equals((projectName))) {
                ejbRef = refs[i];
            }
        }
        if (ejbRef != null) {
            ejbComp = ejbRef.getReferencedComponent();
        }
        return ejbComp;

    }

    public static String getEJBProjectVersion(IProject project, IVirtualComponent ejbComp) {
        String version = null;
        // Tries the J2EE model first; ejbComp is read only when that model has no jar.
        EJBArtifactEdit ejbEdit = EJBArtifactEdit.getEJBArtifactEditForRead(project);
        org.eclipse.jst.j2ee.ejb.EJBJar jar = ejbEdit.getEJBJar();
        if (jar == null) { // this means that we have a bean in New EJB 3.0 model, hence we use different approach to get the EJB version
            // Assumes the Java EE model object of ejbComp's project is an EJBJar; any other object
            // makes the cast fail.
            EJBJar ejbjar = (EJBJar) ModelProviderManager.getModelProvider(ejbComp.getProject()).getModelObject();
            version = ejbjar.getVersion();
        } else {
            version = jar.getVersion();        
        }
        return version;
    }
    
    public static boolean isAppProjAll(IProject project){
        IVirtualComponent projectComp = ComponentCore.createComponent(project);
        if (projectComp != null){
            IProject newProject = projectComp.getProject();
            // Reads the EAR facet version from the component's project; null means the project
            // lacks the "jst.ear" facet.
            IProjectFacetVersion facetVersion = JavaEEProjectUtilities.getProjectFacetVersion(newProject, "jst.ear");
            if (facetVersion != null){
                // Compares by reference against the facet manager's version objects, so EAR 1.3,
                // 1.4, 5.0 and 6.0 pass and other versions, such as 1.2, return false.
                if (facetVersion == IJ2EEFacetConstants.ENTERPRISE_APPLICATION_13 || 
                        facetVersion == IJ2EEFacetConstants.ENTERPRISE_APPLICATION_14 || 
                        facetVersion == IJ2EEFacetConstants.ENTERPRISE_APPLICATION_50 ||
                        facetVersion == ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("6.0") ) {
                    return true;
     
                }
            }
        }
        return false;
    }
    
    /**
     * Gets the EJBJar if this project contains one.
     */
    public static org.eclipse.jst.j2ee.ejb.EJBJar getEJBJarFromEJBProject(IProject project) {
        org.eclipse.jst.j2ee.ejb.EJBJar ejbJAR = null;
        EJBArtifactEdit ejbEdit = EJBArtifactEdit.getEJBArtifactEditForRead(project);
        ejbJAR = ejbEdit.getEJBJar();
        return ejbJAR;
    }
}
