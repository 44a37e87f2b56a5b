/*
 * Lists files of a web component's project that the theme and skin tooling offers to the user.
 * Each public lister resolves a folder from the component, either the web module root plus a fixed
 * subfolder or the color palette base for a theme. It then collects matches into an ArrayList
 * through a private finder and returns them as a String array. Screens and color palettes come
 * back as bare file names without extension, taken only from the folder's direct children. The
 * skin lister walks subfolders and returns project-relative paths.
 */
package com.ibm.etools.portal.internal.themeskin.utils;

import com.ibm.etools.portal.internal.css.color.ColorPaletteUtil;
import com.ibm.etools.portal.themeskin.ThemeSkinPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * common util for project manipulation
 *
 */
public class ProjectUtil {

    /**
     * @param vcomponent
     * @return base path of the webModule
     */
    public static IPath getBasicWebModulePath(IVirtualComponent vcomponent) {
        // The web module root is the folder underlying the component's root virtual folder; its
        // project-relative path is what the other methods append to.
        IContainer c = vcomponent.getRootFolder().getUnderlyingFolder();
        IPath ret = c.getProjectRelativePath();
        return ret;
    }

    /**
     * @param project
     * @return
     */
    public static IPath getJavaSrcLocation(IProject project) {
        // JavaSource folder is under the project.
        IPath src = new Path(project.getName());
        // The result starts with the project name, so it is a workspace-relative path, not a
        // project-relative one.
        src = src.append("JavaSource"); //$NON-NLS-1$
        return src;
    }

    /**
     * @param vcomponent
     * @return
     */
    public static String[] getScreens(IVirtualComponent vcomponent) {

        String SCREEN_PATH = "screens/html"; //$NON-NLS-1$
        IPath path = getBasicWebModulePath(vcomponent);
        // For example, a web module at Web gives Web/screens/html, and a file Home.jsp there is
        // reported as Home.
        path = path.append(SCREEN_PATH);
        IProject project = vcomponent.getProject();
        IFolder folder = project.getFolder(path);
        ArrayList list = new ArrayList();
        findScreenFiles(folder, list);
        String[] ret = new String[list.size()];
        list.toArray(ret);
        return ret;
    }

    /**
     * @param vcomponent
     * @return
     */
    public static String[] getTasitIncluedFiles(IVirtualComponent vcomponent) {

        String SKIN_PATH = "skins/html"; //$NON-NLS-1$
        IPath path = getBasicWebModulePath(vcomponent);
        path = path.append(SKIN_PATH);

        ArrayList list = new ArrayList();
        IProject project = vcomponent.getProject();
        IFolder folder = project.getFolder(path);
        // Only these exact, case-sensitive file names are returned; any other JSP under skins/html
        // is ignored.
        ArrayList validFiles = new ArrayList();
        validFiles.add("ColumnContainer.jsp");
        validFiles.add("LayeredContainer.jsp");
        validFiles.add("LayeredContainer-H.jsp");
        validFiles.add("LayeredContainer-V.jsp");
        validFiles.add("RowContainer.jsp");
        validFiles.add("UnlayeredContainer.jsp");
        validFiles.add("UnlayeredContainer-H.jsp");
        validFiles.add("UnlayeredContainer-V.jsp");

        // findJSPFiles descends into subfolders, so ColumnContainer.jsp in any skin subfolder is
        // found and reported by its project-relative path, extension included.
        findJSPFiles(folder, list, validFiles);
        String[] ret = new String[list.size()];
        list.toArray(ret);
        return ret;
    }

    /**
     * @param vcomponent
     * @param theme
     * @return
     */
    public static String[] getColorPalettes(IVirtualComponent vcomponent, String theme) {

        IPath path = ColorPaletteUtil.getBaseLocation(vcomponent, theme);
        IProject project = vcomponent.getProject();
        IFolder folder = project.getFolder(path);
        ArrayList list = new ArrayList();
        findColorPaletteFiles(folder, list);
        String[] ret = new String[list.size()];
        list.toArray(ret);
        return ret;
    }

    /**
     * @param folder
     * @param list
     */
    private static void findScreenFiles(IFolder folder, ArrayList list) {
        findFiles("jsp", folder, list); //$NON-NLS-1$
    }

    /**
     * @param folder
     * @param list
     */
    private static void findColorPaletteFiles(IFolder folder, ArrayList list) {
        findFiles("properties", folder, list); //$NON-NLS-1$
    }

    /**
     * @param extension
     * @param folder
     * @param list
     */
    private static void findFiles(String extension, IFolder folder, ArrayList list) {

        IResource[] member = null;
        // A missing folder, or a members failure (which is logged), leaves member null and the
        // list unchanged.
        if (folder.exists()) {
            try {
                member = folder.members();
            } catch (CoreException e) {
                ThemeSkinPlugin.getDefault().log(e);
            }
        }
        if (member == null) {
            return;
        }

        for (int i = 0; i < member.length; i++) {
            IResource file = member[i];
            if (file instanceof IFile) {
                // Matching ignores case, and only direct children are checked; a file with no
                // extension has a null extension and never matches.
                if (extension.equalsIgnoreCase(file.getFileExtension())) {
                    String name = file.getName();
                    // Strips the dot and extension by length, so Home.JSP with extension jsp gives
                    // Home.
                    name = name.substring(0, name.length() - (extension.length() + 1));
                    list.add(name);
                }
            }
        }
    }

    private static void findJSPFiles(IFolder folder, ArrayList list, List validFiles) {
        String JSP_EXT = "jsp";
        IResource[] member = null;
        try {
            // A CoreException from members is logged and leaves member null, so this folder adds
            // nothing.
            member = folder.members();
        } catch (CoreException e) {
            ThemeSkinPlugin.getDefault().log(e);
        }
        if (member == null) {
            return;
        }

        for (int i = 0; i < member.length; i++) {
            IResource file = member[i];
            if (file instanceof IFile) {
                if (JSP_EXT.equalsIgnoreCase(file.getFileExtension())) {
                    String name = file.getName();
                    // A null validFiles accepts no file at all, so nothing is added in that case.
                    if (validFiles != null) {
                        if (validFiles.contains(name)) {
                            list.add(file.getProjectRelativePath().toString());
                        }
                    }
                }
            } else if (file instanceof IFolder) {
                findJSPFiles((IFolder) file, list, validFiles);
            }
        }
    }
}
