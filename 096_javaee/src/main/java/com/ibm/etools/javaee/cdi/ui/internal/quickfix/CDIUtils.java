package com.ibm.etools.javaee.cdi.ui.internal.quickfix;

import com.ibm.etools.javaee.project.facet.IJavaEEFacetConstants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.internal.corext.dom.ASTNodes;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;

public class CDIUtils {

    private static final String LIBERTY = "Liberty";

    // WAS Tools IDs
    public static final String LIBERTY_RUNTIME_ID_PREFIX = "com.ibm.ws.st.runtime";
    public static final String WAS_RUNTIME_ID = "com.ibm.ws.ast.st.runtime";

    private final static Map<String, String> CDI_ANNOTATIONS = new HashMap<String, String>();
    private final static Map<String, String> CDI_12_ANNOTATIONS; // CDI 1.2 and Java EE
                                                                 // 7
    private final static Map<String, String> CDI_20_ANNOTATIONS; // CDI 2.0 and Java EE
                                                                 // 8
    private final static Map<String, String> CDI_COMPLETE_ANNOTATIONS = new HashMap<String, String>();

    // Annotations in CDI 1.0 and in 1.1
    static {
        CDI_ANNOTATIONS.put("Inject", "javax.inject.Inject");
        CDI_ANNOTATIONS.put("Named", "javax.inject.Named");
        CDI_ANNOTATIONS.put("Qualifier", "javax.inject.Qualifier");
        CDI_ANNOTATIONS.put("Scope", "javax.inject.Scope");

        CDI_ANNOTATIONS.put("Alternative", "javax.enterprise.inject.Alternative");
        CDI_ANNOTATIONS.put("Any", "javax.enterprise.inject.Any");
        CDI_ANNOTATIONS.put("Default", "javax.enterprise.inject.Default");
        CDI_ANNOTATIONS.put("Disposes", "javax.enterprise.inject.Disposes");
        CDI_ANNOTATIONS.put("Model", "javax.enterprise.inject.Model");
        CDI_ANNOTATIONS.put("New", "javax.enterprise.inject.New");
        CDI_ANNOTATIONS.put("Produces", "javax.enterprise.inject.Produces");
        CDI_ANNOTATIONS.put("Specializes", "javax.enterprise.inject.Specializes");
        CDI_ANNOTATIONS.put("Stereotype", "javax.enterprise.inject.Stereotype");
        CDI_ANNOTATIONS.put("Typed", "javax.enterprise.inject.Typed");

        CDI_ANNOTATIONS.put("ApplicationScoped", "javax.enterprise.context.ApplicationScoped");
        CDI_ANNOTATIONS.put("ConversationScoped", "javax.enterprise.context.ConversationScoped");
        CDI_ANNOTATIONS.put("Dependent", "javax.enterprise.context.Dependent");
        CDI_ANNOTATIONS.put("NormalScoped", "javax.enterprise.context.NormalScoped");
        CDI_ANNOTATIONS.put("RequestScoped", "javax.enterprise.context.RequestScoped");
        CDI_ANNOTATIONS.put("SessionScoped", "javax.enterprise.context.SessionScoped");

        CDI_ANNOTATIONS.put("Decorator", "javax.decorator.Decorator");
        CDI_ANNOTATIONS.put("Delegate", "javax.decorator.Delegate");
    }

    // Annotations in CDI 1.2 and in Java EE 7
    static {
        CDI_12_ANNOTATIONS = new HashMap<String, String>();
        CDI_12_ANNOTATIONS.put("TransientReference", "javax.enterprise.inject.TransientReference");
        CDI_12_ANNOTATIONS.put("Vetoed", "javax.enterprise.inject.Vetoed");
        CDI_12_ANNOTATIONS.put("Destroyed", "javax.enterprise.context.Destroyed");
        CDI_12_ANNOTATIONS.put("Initialized", "javax.enterprise.context.Initialized");
        CDI_12_ANNOTATIONS.put("WithAnnotations", "javax.enterprise.inject.spi.WithAnnotations");
    }

    // Annotations in CDI 2.0 and in Java EE 8
    static {
        CDI_20_ANNOTATIONS = new HashMap<String, String>();
        CDI_20_ANNOTATIONS.put("ObservesAsync", "javax.enterprise.event.ObservesAsync");
    }

    // Adding the annotations for versions up to 2.0. Since the CDI specs are additive
    // vs. release (i.e. everything in prior releases is available in subsequent
    // releases)
    // we don't need to do anything for older versions if only specifying the latest
    // version.
    // For example, for CDI 2.0, the CDI_COMPLETE_ANNOTATIONS list will contain all
    // annotations the 1.0, 1.1, 1.2 and 2.0.
    static {
        CDI_COMPLETE_ANNOTATIONS.putAll(CDI_ANNOTATIONS);
        CDI_COMPLETE_ANNOTATIONS.putAll(CDI_12_ANNOTATIONS);
        CDI_COMPLETE_ANNOTATIONS.putAll(CDI_20_ANNOTATIONS);
    }

    /**
     * Find the runtime with a matching ID, null if none found.
     * 
     * @return IRuntime instance from WST if found
     */
    public static IRuntime findRuntimeWithId(String runtimeId) {
        // Ids are compared exactly and the first match wins. A null runtimeId matches nothing and
        // gives null.
        for (org.eclipse.wst.server.core.IRuntime runtime : ServerCore.getRuntimes()) {
            if (runtime.getId().equals(runtimeId)) {
                return FacetUtil.getRuntime(runtime);
            }
        }
        return null;
    }

    /**
     * Find the runtime with a matching name, null if none found.
     * 
     * @return IRuntime instance from WST if found
     */
    public static IRuntime findRuntimeWithName(String runtimeName) {
        IRuntime result = null;
        for (org.eclipse.wst.server.core.IRuntime runtime : ServerCore.getRuntimes()) {
            // Names are compared case-sensitively and only the first runtime with that name is
            // used, even if several share it.
            if (runtime.getName().equals(runtimeName)) {
                result = FacetUtil.getRuntime(runtime);
                break;
            }
        }
        return result;
    }

    /**
     * Set the runtime against the facetedProject. If the runtime is not already targeted, it replaces the
     * targeted runtimes; it is then made the primary runtime.
     * 
     * @param facetedProject
     * @param runtime
     * @throws CoreException
     */
    public static void setRuntime(IFacetedProject facetedProject, IRuntime runtime) throws CoreException {

        Set<IRuntime> runSet = facetedProject.getTargetedRuntimes();
        try {
            // set the new runtime against the project
            if (runSet.isEmpty() || !runSet.contains(runtime)) {
                Set<IRuntime> runtimes = new HashSet<IRuntime>();
                runtimes.add(runtime);
                facetedProject.setTargetedRuntimes(runtimes, new NullProgressMonitor());
            }
            facetedProject.setPrimaryRuntime(runtime, new NullProgressMonitor());

        } catch (CoreException e) {
            throw e;
        }
    }

    /**
     * Checks to see if the Java version is supported.
     * 
     * @param javaProject
     * @return true if the project's compiler compliance level is supported by CDI 1.0
     */
    public static boolean isJavaVersionSupported(IJavaProject javaProject) {
        IProject project = javaProject.getProject();
        IJavaProject jProj = JemProjectUtilities.getJavaProject(project);
        // Passing true reads the effective compliance level, falling back to workspace defaults
        // when the project sets none. The check is always against CDI 1.0, whatever CDI version
        // the project targets.
        String jdtVersion = jProj.getOption("org.eclipse.jdt.core.compiler.compliance", true);
        return CDIFacet.v1_0.isJavaVersionSupported(jdtVersion);
    }

    public static boolean hasFacet(IFacetedProject facetProject, String identifier) throws CoreException {
        // A null faceted project counts as having no facet rather than failing.
        return ((facetProject == null) ? false
                : facetProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet(identifier)));
    }

    public static boolean isFaceted(IJavaProject javaProject) throws CoreException {
        // A null result here means the project is not faceted.
        IFacetedProject facetProject = ProjectFacetsManager.create(javaProject.getProject());
        return facetProject != null;
    }

    /**
     * Runtime is CDI enabled.
     * 
     * @param runtime
     * @return true if the runtime supports CDI 1.0, 1.2 or 2.0, false otherwise
     */
    public static boolean isRuntimeCDIEnabled(org.eclipse.wst.server.core.IRuntime runtime) {
        // WAS 8.0 or later is accepted without asking the facet runtime. A Liberty runtime is
        // recognised only by a case-sensitive "Liberty" in its id, and must also support one of
        // the three CDI facet versions.
        return (isWASv80OrLaterRuntime(runtime))
                || ((runtime.getId().contains(LIBERTY)
                        && (FacetUtil.getRuntime(runtime).supports(CDIFacet.v1_0.getFacetVersion())
                                || FacetUtil.getRuntime(runtime).supports(CDIFacet.v1_2.getFacetVersion())
                                || FacetUtil.getRuntime(runtime).supports(CDIFacet.v2_0.getFacetVersion()))));
    }

    /**
     * A runtime is available that support CDI.
     * 
     * @return true - at least one CDI supported runtime is available
     */
    public static boolean isCDISupportedByRuntimes() {
        boolean result = false;
        // Stops at the first runtime that qualifies. With no runtimes defined the result is false.
        for (org.eclipse.wst.server.core.IRuntime runtime : ServerCore.getRuntimes()) {
            if (isRuntimeCDIEnabled(runtime)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isSupportedAnnotation(String typeName) {
        return (CDI_COMPLETE_ANNOTATIONS.containsKey(typeName));
    }

    /**
     * Simply checks to see if the annotation corresponds to the highest spec level that may be supported.
     * 
     * @param typeName
     * @return true if the annotation is a CDI 1.2 or CDI 2.0 annotation
     */
    public static boolean isHighestSpecLevelSupportedAnnotation(String typeName) {
        // True only for names added in CDI 1.2 or 2.0. CDI 1.0 and 1.1 names give false even
        // though isSupportedAnnotation accepts them.
        return (CDI_12_ANNOTATIONS.containsKey(typeName) || CDI_20_ANNOTATIONS.containsKey(typeName));
    }

    /**
     * For a simple type name, return the equivalent qualified name.
     *
     * @param typeName
     *            The annotation simple name.
     * @return The fully qualified name of the simple annotation. Null if not a supported CDI annotation
     */
    public static String getQualifiedName(String typeName) {
        // Returns null for any name not in the merged map, including a qualified name, since keys
        // are simple names only.
        return (isSupportedAnnotation(typeName)) ? CDI_COMPLETE_ANNOTATIONS.get(typeName) : null;
    }

    public static String getTypeName(ASTNode selectedNode) {
        // The node must be a Name, or the cast throws ClassCastException.
        return ASTNodes.getSimpleNameIdentifier((Name) selectedNode);
    }

    /**
     * Display an information dialog asynchronously on the main UI thread.
     */
    public static void displayMessage(final String title, final String message) {

        // asyncExec makes this callable from any thread. It returns before the dialog is shown, so
        // callers cannot act on the user closing it.
        Display.getDefault().asyncExec(new Runnable() {
            @Override
            public void run() {
                // The active shell is looked up when the runnable runs on the UI thread, not when
                // the message was queued.
                Shell shell = Display.getDefault().getActiveShell();
                MessageDialog.openInformation(shell, title, message);
            }
        });
    }

    public static boolean isJavaEE6Project(IProject project) {
        if ((JavaEEProjectUtilities.isDynamicWebProject(project)
                && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.web")
                        .equals(IJavaEEFacetConstants.DYNAMIC_WEB_30)))
                || (JavaEEProjectUtilities.isWebFragmentProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.webfragment")
                                .equals(IJavaEEFacetConstants.WEBFRAGMENT_30)))
                || (JavaEEProjectUtilities.isEJBProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.ejb")
                                .equals(IJavaEEFacetConstants.EJB_31)))
                || (JavaEEProjectUtilities.isApplicationClientProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.appclient")
                                .equals(IJavaEEFacetConstants.APPLICATION_CLIENT_60)))
                || (JavaEEProjectUtilities.isJCAProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.connector")
                                .equals(IJavaEEFacetConstants.JCA_16)))) {
            return true;
        }
        return false;
    }

    public static boolean isJavaEE7Project(IProject project) {
        if ((JavaEEProjectUtilities.isDynamicWebProject(project)
                && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.web")
                        .equals(IJavaEEFacetConstants.DYNAMIC_WEB_31)))
                || (JavaEEProjectUtilities.isWebFragmentProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.webfragment")
                                .equals(IJavaEEFacetConstants.WEBFRAGMENT_31)))
                || (JavaEEProjectUtilities.isEJBProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.ejb")
                                .equals(IJavaEEFacetConstants.EJB_32)))
                || (JavaEEProjectUtilities.isApplicationClientProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.appclient")
                                .equals(IJavaEEFacetConstants.APPLICATION_CLIENT_70)))
                || (JavaEEProjectUtilities.isJCAProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.connector")
                                .equals(IJavaEEFacetConstants.JCA_17)))) {
            return true;
        }
        return false;
    }

    /**
     * EJB 3.2 and JCA 1.7 are the same versions isJavaEE7Project checks. A project with either
     * facet returns true from both methods, so callers testing the levels in turn see the first
     * one they ask about.
     */
    public static boolean isJavaEE8Project(IProject project) {
        if ((JavaEEProjectUtilities.isDynamicWebProject(project)
                && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.web")
                        .equals(IJavaEEFacetConstants.DYNAMIC_WEB_40)))
                || (JavaEEProjectUtilities.isWebFragmentProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.webfragment")
                                .equals(IJavaEEFacetConstants.WEBFRAGMENT_40)))
                || (JavaEEProjectUtilities.isEJBProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.ejb")
                                .equals(IJavaEEFacetConstants.EJB_32)))
                || (JavaEEProjectUtilities.isApplicationClientProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.appclient")
                                .equals(IJavaEEFacetConstants.APPLICATION_CLIENT_80)))
                || (JavaEEProjectUtilities.isJCAProject(project)
                        && (JavaEEProjectUtilities.getProjectFacetVersion(project, "jst.connector")
                                .equals(IJavaEEFacetConstants.JCA_17)))) {
            return true;
        }
        return false;
    }

    public static boolean isWASv80OrLaterRuntime(org.eclipse.wst.server.core.IRuntime runtime) {
        boolean retVal = false;

        if (runtime != null) {
            IRuntimeType runtimeType = runtime.getRuntimeType();
            if (runtimeType != null) {
                String runtimeTypeId = runtimeType.getId();
                // Only the runtime type id is checked here. isRuntimeCDIEnabled checks Liberty by
                // the runtime's own id instead.
                if (runtimeTypeId.startsWith(WAS_RUNTIME_ID)) {
                    // first, see if it's WAS 8.0
                    retVal = runtimeTypeId.startsWith(WAS_RUNTIME_ID + ".v8");
                    if (!retVal) {
                        // get the first digit after ".v"
                        String remainder = runtimeTypeId.substring(WAS_RUNTIME_ID.length() + 2);
                        char nextChar = remainder.charAt(0);
                        if (Character.isDigit(nextChar)) {
                            int nextDigit = Character.getNumericValue(nextChar);
                            // A leading digit of 8 or 9, or below 4, counts as version 8 or later.
                            // So ".v90" and ".v10" give true, while ".v70" and ".v61" give false.
                            // A non-digit after the two skipped characters gives false.
                            if ((nextDigit >= 8) || (nextDigit < 4))
                                retVal = true;
                        }
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Get the beans.xml file handle for this container; the file may not exist.
     * 
     * @param project
     * @param container
     * @return IFile handle for WEB-INF/beans.xml in web projects, META-INF/beans.xml otherwise
     */
    public static IFile getBeansFile(IProject project, IContainer container) {

        boolean isWeb = JavaEEProjectUtilities.isDynamicWebProject(project);
        // The path is resolved against the given container, not the project root. Only dynamic web
        // projects get WEB-INF, and web fragment and other module types get META-INF. The returned
        // handle may point to a file that does not exist.
        String path = isWeb ? "WEB-INF/beans.xml" : "META-INF/beans.xml";
        return container.getFile(new Path(path));
    }
}
