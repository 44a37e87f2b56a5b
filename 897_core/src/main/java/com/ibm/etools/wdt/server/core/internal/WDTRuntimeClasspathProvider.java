/*
 * Supplies the classpath for projects targeted at a WDT runtime. resolveClasspathContainer walks
 * the runtime's "dev" folder for jars whose names contain known API keywords. It may add an
 * annotation jar, depending on the project's Java level and facets, and returns the entries sorted
 * by file name. getClasspathEntries serves the facet framework: for Java EE-style facets it
 * returns one server classpath container entry for the runtime component held in rc. Factory
 * adapts an IRuntimeComponent into an instance carrying that component.
 */
package com.ibm.etools.wdt.server.core.internal;

import com.ibm.etools.wdt.server.core.utils.WDTServerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstall2;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jst.common.project.facet.core.IClasspathProvider;
import org.eclipse.jst.server.core.RuntimeClasspathProviderDelegate;
import org.eclipse.jst.server.core.internal.JavaServerPlugin;
import org.eclipse.jst.server.core.internal.RuntimeClasspathProviderWrapper;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Computes WDT runtime classpath for a J2EE project depending on project's
 * facets.
 */
public class WDTRuntimeClasspathProvider extends RuntimeClasspathProviderDelegate implements IClasspathProvider {

    private static final String DEV = "dev";
    private static final String WEB_FACET = "jst.web"; //$NON-NLS-1$
    private static final String EJB_FACET = "jst.ejb"; //$NON-NLS-1$
    private static final String UTILITY_FACET = "jst.utility"; //$NON-NLS-1$
    private static final String CONNECTOR_FACET = "jst.connector"; //$NON-NLS-1$
    private static final String APP_CLIENT_FACET = "jst.appclient"; //$NON-NLS-1$
    private static final String WEBFRAGMENT_FACET = "jst.webfragment"; //$NON-NLS-1$
    private static final String JPA_FACET = "jpt.jpa"; //$NON-NLS-1$
    private static final String JSF_FACET = "jst.jsf"; //$NON-NLS-1$
    /**
     * Substrings matched against jar file names; any jar whose name contains one of them is put on
     * the classpath.
     */
    private static final String[] LIBRARIES = { "jaxrs", "json",
                                                "servlet", "jsp", "jsf", "persistence", "validation", "transaction" };

    /**
     * Read by getClasspathEntries, so that method relies on the instance having been built through
     * the one-arg constructor, as Factory does.
     */
    private IRuntimeComponent rc;

    public WDTRuntimeClasspathProvider() {
        // default no-arg constructor
    }

    public WDTRuntimeClasspathProvider(IRuntimeComponent rc) {
        this.rc = rc;
    }

    public IClasspathEntry[] resolveClasspathContainer(IProject project, IRuntime runtime) {
        // Get the runtime location
        IPath runtimeLocation = WDTServerUtil.getRuntimeLocation();
        // if WDT runtime location is not specified tool won't add the jars into classpath
        if (runtimeLocation == null)
            return new IClasspathEntry[0];

        List<IClasspathEntry> list = new ArrayList<IClasspathEntry>(4);

        // Get the pattern matching all the jar files
        String mask = getRegex("*.jar");

        File annotation = null;

        // Collects every matching jar anywhere under <runtime>/dev, recursing into subfolders.
        List<File> fileList = getFilePath(runtimeLocation.append(DEV).toFile().getAbsolutePath(), mask, new ArrayList<File>(4));
        for (int i = 0; i < fileList.size(); i++) {
            for (String feature : LIBRARIES) {
                // Substring matching, so "servlet" picks up any jar whose name includes it.
                if (fileList.get(i).getName().contains(feature)) {
                    list.add(JavaCore.newLibraryEntry(new Path(fileList.get(i).getAbsolutePath()),
                                                      null, null));
                } else if (fileList.get(i).getName().contains("annotation")) {
                    // Names containing "annotation" are remembered for the check after the loop;
                    // if several exist, the last one scanned is used.
                    annotation = fileList.get(i);
                }
            }
        }

        if ((annotation != null) && shouldAddAnnotationJar(project)) {
            list.add(JavaCore.newLibraryEntry(new Path(annotation.getAbsolutePath()),
                                              null, null));
        }
        // Sort the entries by jar file name
        IClasspathEntry[] entries = list.toArray(new IClasspathEntry[list.size()]);
        // Sorting by the jar's file name keeps the entry order independent of directory listing
        // order; for example, "jsp-x.jar" comes before "servlet-y.jar".
        Arrays.sort(entries, new Comparator<IClasspathEntry>() {
            @Override
            public int compare(IClasspathEntry cp1, IClasspathEntry cp2) {
                return cp1.getPath().lastSegment().compareTo(cp2.getPath().lastSegment());
            }
        });

        return entries;
    }

    /**
     * Depth-first walk that appends matches to the caller's list and returns that same list. A
     * path that is not a directory adds nothing.
     */
    private List<File> getFilePath(final String initialPath, final String mask, List<File> fileList) {
        File rootFolder = new File(initialPath);
        if (rootFolder.isDirectory()) {
            File[] files = rootFolder.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    getFilePath(files[i].getAbsolutePath(), mask, fileList);
                } else if (Pattern.matches(mask, files[i].getName())) {
                    fileList.add(files[i]);
                }
            }
        }

        return fileList;
    }

    /**
     * This methods convert the String version of a mask into a regular
     * expression
     * 
     * @param mask A String representing the mask.
     * @return A String representing the regular expression.
     */
    private String getRegex(String mask) {
        // The dot is escaped before "*" is turned into ".*", so that the dots the later
        // replacements add are not escaped too. For example, "*.jar" becomes "\.jar" and then
        // ".*\.jar".
        mask = mask.replace(".", "\\.");
        mask = mask.replace("*", ".*");
        mask = mask.replace("?", ".");
        return mask;
    }

    private boolean shouldAddAnnotationJar(IProject project) {
        try {
            // A project JVM reporting a version string that compares above "1.7", such as "1.8",
            // ends the check with no annotation jar. Other VMs, or a failed lookup, fall through
            // to the facet checks.
            IVMInstall vmInstall = JavaRuntime.getVMInstall(JavaCore.create(project));
            if (vmInstall instanceof IVMInstall2) {
                String javaVersion = ((IVMInstall2) vmInstall).getJavaVersion();
                if (javaVersion != null && javaVersion.compareTo("1.7") > 0) {
                    return false;
                }
            }
        } catch (CoreException e) {
            // Ignore and fall back to checking facet versions
        }
        
        try {
            // "[3.0" is a facet version expression for version 3.0 or later, and likewise "[2.0"
            // for 2.0 or later in the JPA and JSF checks below.
            if (FacetedProjectFramework.hasProjectFacet(project, WEB_FACET, "[3.0")) {
                return true;
            }
            if (FacetedProjectFramework.hasProjectFacet(project, JPA_FACET, "[2.0")) {
                return true;
            }
            if (FacetedProjectFramework.hasProjectFacet(project, JSF_FACET, "[2.0")) {
                return true;
            }
            return false;
        } catch (CoreException ce) {
            // assume the annotation jar is needed
            return true;
        }
    }

    public List<IClasspathEntry> getClasspathEntries(IProjectFacetVersion fv) {
        String pf = fv.getProjectFacet().getId();

        // A facet without an id gets no entries.
        if (pf == null)
            return null;

        if (pf.equals(WEB_FACET) || pf.equals(EJB_FACET) ||
            pf.equals(UTILITY_FACET) ||
            pf.equals(CONNECTOR_FACET) || pf.equals(APP_CLIENT_FACET) ||
            pf.equals(WEBFRAGMENT_FACET) || pf.equals(JPA_FACET) || pf.equals(JSF_FACET)) {

            // Runtime identity comes from the properties of the runtime component that Factory was
            // given.
            String runtimeTypeId = rc.getProperty("type-id"); //$NON-NLS-1$
            String runtimeId = rc.getProperty("id"); //$NON-NLS-1$

            if (runtimeTypeId == null || runtimeId == null)
                return null;

            // only return a value if a runtime classpath provider supports
            // this runtime type
            RuntimeClasspathProviderWrapper rcpw =
                            JavaServerPlugin.findRuntimeClasspathProviderBySupport(runtimeTypeId);
            // A container path is built only when some registered provider supports this runtime
            // type, for example "org.eclipse.jst.server.core.container/<providerId>/<runtimeId>".
            if (rcpw != null) {
                IPath path = new Path("org.eclipse.jst.server.core.container");
                path = path.append(rcpw.getId()).append(runtimeId);

                IClasspathEntry cpentry = JavaCore.newContainerEntry(path);
                return Collections.singletonList(cpentry);
            }
        }

        // Facets outside the listed set, and runtimes without a provider, get null.
        return null;
    }

    /**
     * Adapter factory that creates a fresh provider for each IRuntimeComponent it is asked to
     * adapt; it casts the adaptable without a check.
     */
    public static final class Factory implements IAdapterFactory {
        /**
         * The only adapter type offered; getAdapter ignores adapterType and always returns a
         * provider.
         */
        private static final Class[] ADAPTER_TYPES = { IClasspathProvider.class };

        public Object getAdapter(Object adaptable, Class adapterType) {
            IRuntimeComponent rc = (IRuntimeComponent) adaptable;
            return new WDTRuntimeClasspathProvider(rc);
        }

        public Class[] getAdapterList() {
            return ADAPTER_TYPES;
        }
    }
}
