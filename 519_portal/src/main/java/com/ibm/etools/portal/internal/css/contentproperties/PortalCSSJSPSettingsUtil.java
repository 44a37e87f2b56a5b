/*
 * Keeps a per-project list of theme JSP file names that are bound to the CSS JSP content types,
 * stored as a comma-separated string in a project preference node, and mirrors each addition or
 * removal into the project-scoped content type settings. initializeCSSJSPContentType walks the
 * theme folder. For each .jsp or .jspf file not already covered by a global JSP association or by
 * the content-settings list, it asks PortalJSPContentTypeChecker whether the file parses as
 * CSS-in-JSP, then adds or removes the binding. The add and remove methods are synchronized on the
 * class, so their check-then-write on the stored list does not interleave.
 */
package com.ibm.etools.portal.internal.css.contentproperties;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeSettings;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class PortalCSSJSPSettingsUtil {
    /**
     * Preference key for the names this class has bound to a CSS JSP content type. It is read by
     * existsEntryInProjectPreferences and written only through the add and remove helpers.
     */
    private static final String CSS_CONTENT_TYPES_JSP_NAME = "css-content-types-jsp-names"; //$NON-NLS-1$

    /**
     * Key for a separate comma-separated list of names that is only read here. Any name on it
     * makes the theme scan and the builder skip that file.
     */
    static final String CSS_CONTENT_SETTINGS_ENTRIES = "css-content-settings-entries"; //$NON-NLS-1$

    /**
     * Binds the file name of the given resource to the CSS JSP (or CSS JSP
     * fragment) content type in the project scope, unless it is already
     * recorded in the project preferences.
     * 
     * @param next
     *            the file resource to associate with the CSS JSP content type
     */
    public static synchronized void processaddProjectContentTypeSettings(
            IResource next) {
        try {
            // The stored list, not the content type settings, decides whether work is needed. The
            // test uses the bare file name, so two theme files with the same name in different
            // folders share one entry.
            if (!existsEntryInProjectPreferences(next.getProject(),
                    next.getName())) {
                IContentType contentTypeHandler = null;
                // A .jsp file maps to the full CSS JSP type; any other extension (callers pass
                // .jspf) maps to the fragment type.
                if ("jsp".equals(next.getFileExtension())) { //$NON-NLS-1$
                    contentTypeHandler = Platform.getContentTypeManager()
                            .getContentType("org.eclipse.jst.jsp.core.cssjspsource"); //$NON-NLS-1$
                } else {
                    contentTypeHandler = Platform
                            .getContentTypeManager()
                            .getContentType(
                                    "org.eclipse.jst.jsp.core.cssjspfragmentsource"); //$NON-NLS-1$
                }

                // Settings taken through a ProjectScope write the file spec into this project's
                // preferences rather than the workspace-wide association.
                IContentTypeSettings settings = contentTypeHandler
                        .getSettings(new ProjectScope(next.getProject()));

                JSPCSSContentProperties
                        .enableProjectScopeContentTypeSettings(next
                                .getProject());

                // The name is recorded before the spec is added. If addFileSpec throws, the
                // CoreException is logged and the name stays recorded, so later calls treat the
                // file as already bound.
                PortalCSSJSPSettingsUtil.addEntryInProjectPreferences(next
                        .getProject(), next.getName(),
                        CSS_CONTENT_TYPES_JSP_NAME);
                // FILE_NAME_SPEC matches the exact file name, not the extension, so only files
                // named exactly like this one take the CSS JSP type.
                settings.addFileSpec(next.getName(),
                        IContentType.FILE_NAME_SPEC);
            }
        } catch (CoreException e) {
            PortalPlugin.getDefault().log(e);
        }
    }

    /**
     * Mirror of the add method. It acts only on names present in the stored list, removing the
     * name from that list and the file spec from the project-scoped content type chosen by
     * extension. Specs added to the content type by other means, without a list entry, are left
     * untouched.
     */
    static synchronized void processRemoveProjectContentTypeSettings(
            IResource next) {
        try {
            if (existsEntryInProjectPreferences(next.getProject(), next
                    .getName())) {
                IContentType contentTypeHandler = null;
                if ("jsp".equals(next.getFileExtension())) { //$NON-NLS-1$
                    contentTypeHandler = Platform.getContentTypeManager()
                            .getContentType("org.eclipse.jst.jsp.core.cssjspsource"); //$NON-NLS-1$
                } else {
                    contentTypeHandler = Platform
                            .getContentTypeManager()
                            .getContentType(
                                    "org.eclipse.jst.jsp.core.cssjspfragmentsource"); //$NON-NLS-1$
                }

                IContentTypeSettings settings = contentTypeHandler
                        .getSettings(new ProjectScope(next.getProject()));

                PortalCSSJSPSettingsUtil.removeEntryFromProjectPreferences(next
                        .getProject(), next.getName(),
                        CSS_CONTENT_TYPES_JSP_NAME);
                settings.removeFileSpec(next.getName(),
                        IContentType.FILE_NAME_SPEC);
            }
        } catch (CoreException e) {
            PortalPlugin.getDefault().log(e);
        }
    }

    /**
     * A missing key reads as an empty string, which splits to an empty list, so the answer is
     * false. Matching is exact and case-sensitive.
     */
    static boolean existsEntryInProjectPreferences(IProject project,
            String fileName) {
        Preferences node = getProjectSpecificPortalPreference(project);
        String fileNamesString = node.get(CSS_CONTENT_TYPES_JSP_NAME, ""); //$NON-NLS-1$
        List fileNames = splitString(fileNamesString);
        return fileNames.contains(fileName);
    }

    /**
     * Checks four types in order (CSS JSP, CSS JSP fragment, JSP, JSP fragment) and stops at the
     * first match. Specs are read from each content type itself, not through a ProjectScope as the
     * add and remove methods do.
     */
    static boolean existsJSPEntryInGlobalPreferences(String fileName) {
        // CSS JSP
        IContentType contentType = Platform.getContentTypeManager()
                .getContentType("org.eclipse.jst.jsp.core.cssjspsource"); //$NON-NLS-1$
        if (isAssociatedWith(contentType, fileName)) {
            return true;
        }
        contentType = Platform.getContentTypeManager().getContentType(
                "org.eclipse.jst.jsp.core.cssjspfragmentsource"); //$NON-NLS-1$
        if (isAssociatedWith(contentType, fileName)) {
            return true;
        }

        // JSP
        contentType = Platform.getContentTypeManager().getContentType(
                "org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$
        if (isAssociatedWith(contentType, fileName)) {
            return true;
        }
        contentType = Platform.getContentTypeManager().getContentType(
                "org.eclipse.jst.jsp.core.jspfragmentsource"); //$NON-NLS-1$
        if (isAssociatedWith(contentType, fileName)) {
            return true;
        }
        return false;
    }

    /**
     * Only exact file-name specs count; extension associations are not consulted. For example,
     * header.jsp matches only if "header.jsp" itself is listed.
     */
    static boolean isAssociatedWith(IContentType contentType, String fileName) {
        String[] specs = contentType.getFileSpecs(IContentType.FILE_NAME_SPEC);
        for (int i = 0; i < specs.length; i++) {
            if (specs[i].equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    static boolean existsCSSEntryInContentSettings(IProject project,
            String fileName) {
        List fileNames = getCSSEntriesInContentSettings(project);
        return fileNames.contains(fileName);
    }

    /**
     * Returns a new mutable list, which is empty when the key is unset.
     */
    static List getCSSEntriesInContentSettings(IProject project) {
        Preferences node = getProjectSpecificPortalPreference(project);
        String fileNamesString = node.get(CSS_CONTENT_SETTINGS_ENTRIES, ""); //$NON-NLS-1$
        return splitString(fileNamesString);
    }

    /**
     * Appends without checking for duplicates, so callers check first. Example: a stored "a.jsp"
     * plus b.jspf gives "a.jsp,b.jspf", while an empty value gives "b.jspf" with no leading comma.
     * A failed flush is logged and the in-memory value stays.
     */
    static void addEntryInProjectPreferences(IProject project, String fileName,
            String keyName) {
        Preferences node = getProjectSpecificPortalPreference(project);
        String fileNamesString = node.get(keyName, ""); //$NON-NLS-1$

        if (fileNamesString.length() > 0) {
            fileNamesString = fileNamesString + ',';
        }
        fileNamesString = fileNamesString + fileName;
        node.put(keyName, fileNamesString);
        try {
            node.flush();
        } catch (BackingStoreException e) {
            PortalPlugin.getDefault().log(e);
        }
    }

    /**
     * Because splitString drops duplicates, rewriting also collapses repeated names. Example:
     * "a.jsp,b.jsp,a.jsp" minus b.jsp splits to [a.jsp, b.jsp], becomes [a.jsp], and is stored as
     * "a.jsp". Nothing is written or flushed when the name is absent.
     */
    static void removeEntryFromProjectPreferences(IProject project,
            String fileName, String keyName) {
        Preferences node = getProjectSpecificPortalPreference(project);
        String fileNamesString = node.get(keyName, ""); //$NON-NLS-1$
        if (fileNamesString.length() > 0) {
            List fileNames = splitString(fileNamesString);
            if (fileNames.contains(fileName)) {
                fileNames.remove(fileName);
                String joined = joinString(fileNames);
                node.put(keyName, joined);
                try {
                    node.flush();
                } catch (BackingStoreException e) {
                    PortalPlugin.getDefault().log(e);
                }
            }
        }
    }

    /**
     * Each element is followed by a comma, and the last comma is then deleted. The empty check
     * matters because deleteCharAt(-1) would throw on an empty buffer. Example: [a.jsp, b.jsp]
     * builds "a.jsp,b.jsp," and then "a.jsp,b.jsp".
     */
    private static String joinString(List list) {
        if (list == null || list.isEmpty()) {
            return ""; //$NON-NLS-1$
        }
        StringBuffer buf = new StringBuffer();
        for (Iterator ite = list.iterator(); ite.hasNext();) {
            String s = (String) ite.next();
            buf.append(s);
            buf.append(',');
        }
        buf.deleteCharAt(buf.length() - 1);
        return buf.toString();
    }

    /**
     * Null yields the shared immutable Collections.EMPTY_LIST, which must not be modified. Callers
     * here pass a get() result with a "" default, so they always receive a new ArrayList.
     */
    private static List splitString(String string) {
        if (string == null) {
            return Collections.EMPTY_LIST;
        }

        // Runs of commas produce no empty tokens, so ",a.jsp,,b.jsp" splits to [a.jsp, b.jsp].
        StringTokenizer tokenizer = new StringTokenizer(string, ","); //$NON-NLS-1$
        List result = new ArrayList();
        while (tokenizer.hasMoreTokens()) {
            String next = tokenizer.nextToken();
            // Keeps the first occurrence of each name and drops later repeats.
            if (!result.contains(next)) {
                result.add(next);
            }
        }
        return result;
    }

    /**
     * Walks root, then "project", then the project name, then the plugin node, straight from the
     * preferences root. Preferences.node creates missing nodes, so a node is always returned.
     */
    static Preferences getProjectSpecificPortalPreference(IProject project) {
        Preferences projectScope = Platform.getPreferencesService()
                .getRootNode().node("project"); //$NON-NLS-1$
        Preferences node = projectScope.node(project.getName());
        node = node.node("com.ibm.etools.portal"); //$NON-NLS-1$
        return node;
    }

    /**
     * True only for a valid portal module whose version is above 5.1.9. A non-portal project, a
     * version of 5.1.9 or lower, or a logged UnresolveableURIException gives false.
     */
    static boolean isAfterWP6Project(IResource resource) {
        try {
            IVirtualComponent comp = ComponentCore.createComponent(resource
                    .getProject());
            if (!PortalArtifactEdit.isValidPortalModule(comp)) {
                return false;
            }
            String version = ProjectUtil.getPortalVersion(comp);
            if (VersionUtil.isLessThanOrEqualTo(version, "5.1.9")) { //$NON-NLS-1$
                return false;
            }
            return true;
        } catch (UnresolveableURIException e) {
            PortalPlugin.getDefault().log(e);
        }
        return false;
    }

    /**
     * Scans only /PortalContent/themes/html and returns quietly when the project is null or the
     * folder is absent. One checker serves every visited file.
     */
    public static void initializeCSSJSPContentType(IProject project) {
        if (project == null) {
            return;
        }
        IResource themeFolder = project
                .findMember(new Path("/PortalContent/themes/html")); //$NON-NLS-1$
        if (themeFolder == null) {
            return;
        }
        final PortalJSPContentTypeChecker checker = new PortalJSPContentTypeChecker();

        try {
            themeFolder.accept(new IResourceVisitor() {

                public boolean visit(IResource resource) throws CoreException {

                    // The path prefix test keeps this filter identical to
                    // PortalJSPContentTypeBuilder.visitInTheme.
                    if (resource.getType() == IResource.FILE
                            && ("jsp".equals(resource.getFileExtension()) //$NON-NLS-1$
                                    || "jspf".equals(resource //$NON-NLS-1$
                                            .getFileExtension()))
                            && resource
                                    .getProjectRelativePath()
                                    .toString()
                                    .startsWith(
                                            "PortalContent/themes/html/")) { //$NON-NLS-1$
                        IProject project = resource.getProject();
                        String fileName = ((IFile) resource).getName();
                        // Returning false on a file only stops descent into that file, which has
                        // no children, so the walk still continues with its siblings.
                        if (existsJSPEntryInGlobalPreferences(fileName)) {
                            return false;
                        }
                        if (existsCSSEntryInContentSettings(project, fileName)) {
                            return false;
                        }
                        // Uncovered files are parsed. A positive result binds the file, and a
                        // negative one removes any binding recorded earlier, so a file edited away
                        // from CSS-in-JSP loses its association.
                        boolean result = checker
                                .isContentTypeJSP((IFile) resource);
                        if (result) {
                            PortalCSSJSPSettingsUtil
                                    .processaddProjectContentTypeSettings(resource);
                        } else {
                            PortalCSSJSPSettingsUtil
                                    .processRemoveProjectContentTypeSettings(resource);
                        }
                    }
                    // Returning true lets the walk descend into subfolders of the theme folder.
                    return true;
                }
            });
        } catch (CoreException e) {
            PortalPlugin.getDefault().log(e);
        }
    }
}
