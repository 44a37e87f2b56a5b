/*
 * Helpers for the plugin's temporary storage and for writing and copying files. Temp data lives in
 * two places: a workspace project, and a temp folder in the plugin state location. That folder's
 * path is cached in tempFileRootDirPath after the first getPointTempFolderPath call. Write methods
 * accept either a java.io path or a workspace IFile; they report failure by printing a message and
 * returning false. Copy methods print the stack trace instead, and createContainer is the only
 * method that declares an exception.
 */
package com.ibm.etools.mdl.util;

import com.ibm.etools.mdl.MdlPlugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * Contains eclipse-specific utility methods.
 */

public class EclipseUtility {
    public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

    /**
     * Folder name appended to the plugin state location by getPointTempFolderPath.
     */
    private static final String TEMP_FILE_ROOT_DIR_NAME = "temp";
    //project to hold temp data
    private static final String TEMP_PROJECT_ROOT_DIR_NAME = "WamPreviewTempProject";

    /**
     * The file systems (disk) location of the temp directory
     */
    private static IPath tempFileRootDirPath = null;

    /**
     * @return the temp project for Point specific data
     */
    public static IProject getPointTempProject(boolean newFilesAllowed) {
        IProject tempProject = null;
        if (tempFileRootDirPath == null) {
            IWorkspaceRoot wkspcRoot = ResourcesPlugin.getWorkspace().getRoot();
            tempProject = wkspcRoot.getProject(TEMP_PROJECT_ROOT_DIR_NAME);

            // With newFilesAllowed false, a missing project is not created. Creation failures are
            // only printed, and the open step below is then skipped because the project still does
            // not exist.
            if (newFilesAllowed) {
                if (!tempProject.exists()) {
                    try {
                        tempProject.create(null);
                    } catch (CoreException exception) {
                        System.out.println("IOException when creating to " + tempProject.getName());
                    }
                }
            }

            // A project that exists but is closed must be opened before its files can be read or
            // written.
            if (tempProject.exists() && !tempProject.isOpen()) {
                try {
                    tempProject.open(null);
                } catch (CoreException exception) {
                    System.out.println("IOException when opening to " + tempProject.getName());
                }
            }
        }
        return tempProject;
    }

    /**
     * @return the full file-system path to the temp folder for Point-specific data.
     */
    public static IPath getPointTempFolderPath() {
        // plugin state location + /temp
        if (tempFileRootDirPath == null) {
            // Computed once and cached; later calls reuse the same path.
            tempFileRootDirPath = MdlPlugin.getDefault().getStateLocation().append(TEMP_FILE_ROOT_DIR_NAME);
        }

        // Checked on every call, so a folder deleted since the first call is recreated along with
        // any missing parents.
        if (!tempFileRootDirPath.toFile().exists())
            tempFileRootDirPath.toFile().mkdirs();
        return tempFileRootDirPath;
    }

    /**
     * Recursively deletes the contents of the folder and then the folder itself.
     */
    public static boolean deleteAllFilesInFolder(File src) {
        // File.list returns null when src is not a directory or cannot be read; that case returns
        // false without deleting anything.
        String file_list[] = src.list();
        if (file_list == null)
            return false;
        for (int i = 0; i < file_list.length; i++) {
            File f = new File(src, file_list[i]);
            // Entries that are neither files nor directories are left in place.
            if (f.isFile())
                f.delete();
            else if (f.isDirectory())
                deleteAllFilesInFolder(f);
        }
        // Runs after the children are removed because File.delete only removes an empty directory.
        // A true result means only that the folder could be listed.
        src.delete();
        return true;
    }

    /**
     * The true flag forces deletion even of resources out of sync with the file system. A project
     * that does not exist counts as success.
     */
    public static boolean deleteAllFilesInProject(IProject tempProject) {
        try {
            if (tempProject.exists()) {
                tempProject.delete(true, null);
            }
            return true;
        } catch (CoreException exception) {
            System.out.println("IOException when deleting " + tempProject.getName());
            return false;
        }
    }

    /**
     * FileWriter replaces any existing file and encodes with the platform default charset. The
     * parent folder must already exist.
     */
    public static boolean writeFile(IPath filePath, String content) {
        File file = filePath.toFile();
        try {
            FileWriter out = new FileWriter(file);
            out.write(content);
            out.close();
            return true;
        } catch (IOException exception) {
            System.out.println("IOException when writing to " + file.getName());
            return false;
        }
    }

    public static boolean writeFile(IFile file, String content) {
        // getBytes uses the platform default charset.
        ByteArrayInputStream input = new ByteArrayInputStream(content.getBytes());
        // An existing file gets its contents replaced with force and keep-history both true.
        // Afterwards the file still exists, so the create branch below is skipped.
        if (file.exists()) {
            try {
                file.setContents(input, true, true, null);
            } catch (CoreException exception) {
                System.out.println("IOException when writing to " + file.getName());
                return false;
            }
        }

        // Reached only for a file that did not exist; its parent container must already exist for
        // create to succeed.
        if (!file.exists()) {
            try {
                file.create(input, true, null);
            } catch (CoreException exception) {
                System.out.println("IOException when writing to " + file.getName());
                return false;
            }
        }
        try {
            input.close();
            return true;
        } catch (IOException exception) {
            System.out.println("IOException when writing to " + file.getName());
            return false;
        }
    }

    public static boolean writeTempFile(String fileName, String content) {
        // Works like writeFile(IPath, String), but the name is resolved against the temp folder,
        // which is created if missing. Any subfolders named in fileName must already exist, for
        // example from createFolderInPointTemp.
        File file = getPointTempFolderPath().append(fileName).toFile();
        try {
            FileWriter out = new FileWriter(file);
            out.write(content);
            out.close();
            return true;
        } catch (IOException exception) {
            System.out.println("IOException when writing to " + file.getName());
            return false;
        }
    }

    public static boolean writeTempFile(IFile file, String content) {
        // Follows the same steps as writeFile(IFile, String), using an else branch instead of a
        // second exists check.
        ByteArrayInputStream source = new ByteArrayInputStream(content.getBytes());
        if (file.exists()) {
            try {
                file.setContents(source, true, true, null);
            } catch (CoreException exception) {
                System.out.println("IOException when writing to " + file.getName());
                return false;
            }
        } else {
            try {
                file.create(source, true, null);
            } catch (CoreException exception) {
                System.out.println("IOException when writing to " + file.getName());
                return false;
            }
        }
        try {
            source.close();
            return true;
        } catch (IOException exception) {
            System.out.println("IOException when writing to " + file.getName());
            return false;
        }
    }

    /**
     * Writes the raw bytes with no charset conversion.
     */
    public static boolean writeTempFile(String fileName, byte bytes[]) {
        File file = getPointTempFolderPath().append(fileName).toFile();
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
            return true;
        } catch (IOException exception) {
            System.out.println("IOException when writing to " + file.getName());
            return false;
        }
    }

    public static void copyFileToPointTemp(String fullFilePath, String destFileName) {
        File destPath = getPointTempFolderPath().append(destFileName).toFile();
        // An existing destination is kept as is and never overwritten, so the first copy wins.
        if (!destPath.exists()) {
            int num = -1;
            // Copies in 3000-byte chunks; read returns -1 at end of stream. Each write uses num,
            // so a short final chunk is written at its real length.
            byte buffer[] = new byte[3000];
            try {
                FileInputStream i = new FileInputStream(fullFilePath);
                FileOutputStream o = new FileOutputStream(destPath);
                while ((num = i.read(buffer)) != -1) {
                    o.write(buffer, 0, num);
                }
                i.close();
                o.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * A null stream is ignored. The caller's stream is read to its end but not closed here.
     */
    public static void copyFileToPointTemp(InputStream i, String destFileName) {
        if (i == null)
            return;
        File destPath = getPointTempFolderPath().append(destFileName).toFile();
        if (!destPath.exists()) {
            int num = -1;
            byte buffer[] = new byte[3000];
            try {
                FileOutputStream outputstream = new FileOutputStream(destPath);
                while ((num = i.read(buffer)) != -1) {
                    outputstream.write(buffer, 0, num);
                }
                outputstream.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * mkdirs creates any missing parents, so a nested name such as a/b works.
     */
    public static void createFolderInPointTemp(String name) {
        File tempDir = getPointTempFolderPath().append(name).toFile();
        tempDir.mkdirs();
    }

    /**
     * Create a container (folder) resource for a given path of folders (without a leading or trailing file separator). It will create
     * each folder in the path as necessary.
     * 
     * @param containerFullPath
     *            Path for the new container using '/' as the separator
     * @return The IContainer resource object for the path
     */
    public static IContainer createContainer(String containerFullPath) throws CoreException {
        // findMember returns null when nothing exists at the path; if something does exist, it is
        // cast to IContainer.
        IContainer container = (IContainer) MdlPlugin.getWorkspace().getRoot().findMember(new Path(containerFullPath));
        if (container == null) {
            Path resPath = new Path(containerFullPath);
            // ContainerGenerator creates each missing segment along the path.
            ContainerGenerator generator = new ContainerGenerator(resPath);
            container = generator.generateContainer(null);
        }

        // Reached if generation returned null; the error is reported with the workbench plugin id.
        if (container == null) {
            throw new CoreException(new Status(IStatus.ERROR, WorkbenchPlugin.PI_WORKBENCH, 0, "Container " + containerFullPath + " creation problem.", null)); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return container;
    }

    /*
     * Copy the file from the passed-in resourceName to the destination fullFolderPath
     */
    public static void copyFileToFolder(Class classObject, String resourceName, String fullFolderPath) {
        // Copies a classpath resource, looked up relative to classObject, into fullFolderPath.
        // That folder is created if needed, and any file of the same name is overwritten.
        int num = -1;
        byte[] buffer = new byte[4096];
        try {
            InputStream inputstream = classObject.getResourceAsStream(resourceName);
            // remove the path from the resourceName to get just the filename
            int index = resourceName.lastIndexOf("/");
            String fileName = resourceName;
            // Keeps only the part after the last slash, so "icons/list.gif" becomes "list.gif". A
            // name without a slash is used as is.
            if (index >= 0)
                fileName = (resourceName.substring(index + 1));

            File destPath = new File(fullFolderPath);
            if (!destPath.exists()) {
                destPath.mkdirs();
            }

            File destFile = new File(destPath, fileName);
            FileOutputStream outputstream = new FileOutputStream(destFile);
            while ((num = inputstream.read(buffer)) != -1) {
                outputstream.write(buffer, 0, num);
            }

            inputstream.close();
            outputstream.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
