/*
 * Creates a new portal skin by copying skin resources into a target folder and then registering
 * the skin in the portal topology model. A caller sets the fields through the setters and then
 * runs the operation. execute opens the model for writing, checks that the model file may be
 * edited, and copies the files. It copies either a project folder or matching entries of a sample
 * WAR, then adds default preview images and Control.jsp. It builds the skin element, appends the
 * skin's generated id to each chosen theme's "allowed-skin" parameter, and saves. Once the
 * artifact edit has been obtained, it is disposed on every path out of execute.
 */
package com.ibm.etools.portal.internal.wizard.skin;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.project.ValidateEditUtil;
import com.ibm.etools.portal.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portal.ui.UiPlugin;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Running as a WorkspaceModifyOperation makes the whole of execute one workspace modification; the
 * Runnable interface lets it also be started without a progress monitor.
 */
public class CreateSkinRunnable extends WorkspaceModifyOperation implements
        IRunnableWithProgress, Runnable {

    /**
     * Value of sourceType that extracts skin files from the sample WAR that matches the portal
     * version.
     */
    public static final int PLUGIN_SKIN = 0;

    /**
     * Value of sourceType that copies an existing folder of the component; any other value copies
     * nothing, so execute returns before touching the model.
     */
    public static final int PROJECT_SKIN = 1;

    /**
     * For a project skin this is a folder path under the component root; for a plugin skin it is a
     * prefix of WAR entry names, which is stripped off to build paths under target.
     */
    private String source = null;

    /**
     * Folder that receives the copied files; the last segment of its file-system location becomes
     * the skin's resourceroot parameter.
     */
    private IFolder target = null;

    private IVirtualComponent component = null;

    private String title = null;

    private String lang = null;

    private String uniqueName = null;

    /**
     * Unique names of the themes whose "allowed-skin" parameter gets the new skin's id; it must be
     * set before execute reaches the theme loop.
     */
    private Set allowedThemes = null;

    private int sourceType;

    private Shell shell = null;

    /**
     * Filled in by execute from the component, then used to locate the sample WAR and the default
     * resource files.
     */
    private String portalVersion = null;

    /**
     * Computed on the first copyResourceFile call and reused by the later ones.
     */
    private IPath userdefPath = null;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void execute(IProgressMonitor monitor) {
        IbmPortalTopology portal = null;
        PortalArtifactEdit pae = null;
        // With no component, or one that does not exist, the operation does nothing at all.
        if (component != null && component.exists()) {
            try {
                // Initialize Portal Model
                pae = PortalArtifactEdit
                        .getPortalArtifactEditForWrite(component);
                portal = pae.getIbmPortalTopology();
                portalVersion = ProjectUtil.getPortalVersion(component);

                // If there is no version, no topology, or edit validation fails, no files are
                // copied and nothing is saved; only the disposal in finally runs.
                if (null != portalVersion && null != portal
                        && ValidateEditUtil.validateEdit(pae.getPortalXmiResource(), shell, true).isOK()) {

                    // Copy resource files from source to target folder
                    boolean copyOK = false;
                    if (sourceType == PROJECT_SKIN) {
                        copyOK = copyProjectSkin(monitor);
                    } else if (sourceType == PLUGIN_SKIN) {
                        copyOK = extractPluginSkin(monitor);
                    }

                    // A failed copy stops here, before the model is changed, so no skin element
                    // refers to a folder that is incomplete.
                    if (!copyOK) {
                        return;
                    }

                    // copy default preview.gif
                    copyResourceFile("RADpreview.gif", "preview.gif", monitor); //$NON-NLS-1$ //$NON-NLS-2$
                    // The results of these copies are ignored, so a missing default image is
                    // skipped without any message; an image already copied from the source skin is
                    // overwritten.
                    copyResourceFile("RADpreview_rtl.gif", "preview_rtl.gif",monitor); //$NON-NLS-1$ //$NON-NLS-2$

                    // copy default Control.jsp
                    if (!target.exists(new Path("Control.jsp"))) //$NON-NLS-1$
                        copyResourceFile("Control.jsp", "Control.jsp", monitor); //$NON-NLS-1$ //$NON-NLS-2$ 

                    // Add new skin to portal model
                    monitor.setTaskName(Messages._UI_CreateSkinRunnable_2); 
                    ApplicationElement skin = TopologyFactory.eINSTANCE
                            .createApplicationElement();
                    if (skin == null) {
                        return;
                    }
                    skin.setType(ApplicationElementType.get(5));
                    // The generated id becomes the element's unique name and is also what the
                    // themes list; the user-entered uniqueName is stored only as the "uniquename"
                    // parameter.
                    String uid = ModelUtil.getUID("skin");
                    skin.setUniqueName(uid);

                    Title skinTitle = BaseFactory.eINSTANCE.createTitle();
                    NlsString nlsTitle = ModelUtil
                            .createNlsString(lang, title);
                    skinTitle.getNlsString().add(nlsTitle);
                    skin.setTitle(skinTitle);

                    // For example, a target located at .../skins/html/MySkin gives a resourceroot
                    // of "MySkin".
                    skin.getParameter().add(
                            ModelUtil.createParameter("resourceroot",
                                    getResourceRoot()));
                    skin.getParameter().add(
                            ModelUtil.createParameter("uniquename", uniqueName));

                    ModelUtil.getSkinApplicationTree(portal)
                            .getApplicationElement().add(skin);
                    monitor.setTaskName(Messages._UI_CreateSkinRunnable_3); 
                    List themes = ModelUtil.getThemeElements(portal);
                    // Only the first "allowed-skin" parameter of each selected theme receives the
                    // id; a theme without that parameter is left unchanged.
                    for (int i = 0; i < themes.size(); i++) {
                        ApplicationElement theme = (ApplicationElement) themes
                                .get(i);
                        if (allowedThemes.contains(theme.getUniqueName())) {
                            for (int j = 0; j < theme.getParameter().size(); j++) {
                                Parameter param = (Parameter) theme
                                        .getParameter().get(j);
                                if (param.getName().equals("allowed-skin")) { 
                                    param.getValue().add(uid);
                                    break;
                                }
                            }
                        }
                    }

                    // save model
                    pae.save(monitor);
                }
            } catch (NullPointerException npe) {
                // Any NullPointerException in the block is reported in a message box; because it
                // skips the save, the model on disk stays unchanged.
                showError(npe.getLocalizedMessage());
            } finally {
                if (null != pae) {
                    // Runs after the early returns too, so the write access taken above is always
                    // released.
                    pae.dispose();
                }
            }
        }
    }

    /**
     * Resolves source against the component root and copies the whole folder so that it becomes
     * the target folder. It returns false when the source is absent, and logs the error and
     * returns false when the copy fails.
     */
    private boolean copyProjectSkin(IProgressMonitor monitor) {
        IFolder sourceFolder = (IFolder) component.getRootFolder()
                .getFolder(source).getUnderlyingFolder();
        if (sourceFolder != null && sourceFolder.exists()) {
            try {
                monitor.setTaskName(Messages._UI_CreateSkinRunnable_7 + sourceFolder.getProjectRelativePath().toString());
                sourceFolder.copy(target.getFullPath(), true, monitor);
                return true;
            } catch (CoreException e) {
                UiPlugin.getDefault().log(e);
                return false;
            }
        } else
            return false;
    }

    /**
     * Picks the sample WAR from the portal and facet versions and extracts every file entry under
     * source into target, advancing progress by one unit per entry; for example, 12 matching
     * entries give a task of 12 units. A failure in one entry shows its own error but does not
     * stop the loop or change the true result.
     */
    private boolean extractPluginSkin(IProgressMonitor monitor) {
        try {
            if (null == portalVersion) {
                return false;
            }
            String facetVersion = ProjectUtil.getPortalFacetVersion(component);
            String warPath = PortalPlugin.getDefault().getSampleLocator()
                    .getWarPath(portalVersion,facetVersion).toString();

            ZipFile war = null;
            try {
                // If the WAR cannot be opened, an error is shown and the model is left untouched,
                // because execute stops on false.
                war = new ZipFile(warPath);
            } catch (IOException e) {
                showError(Messages._UI_CreateSkinRunnable_5);
                return false;
            }

            Vector entries = getEntryList(war);
            if (entries == null) {
                return false;
            }

            if (monitor != null) {
                monitor.beginTask(Messages._UI_CreateSkinRunnable_6,
                        entries.size());
            }

            for (int i = 0; i < entries.size(); i++) {
                ZipEntry entry = (ZipEntry) entries.get(i);
                if (monitor != null) {
                    monitor.setTaskName(Messages._UI_CreateSkinRunnable_7
                            + entry.getName());
                }
                extractFile(war, entry);
                if (monitor != null) {
                    monitor.worked(1);
                }
            }

            try {
                // The WAR is closed only after every entry has been read, because each extraction
                // reads through this ZipFile.
                war.close(); // close the open zip file
            } catch (IOException e) {
                // Although the entries will still be open for reading,
                // having a non-closed zip file is poor form
            }
            return true;
        } catch (NullPointerException e) {
            UiPlugin.getDefault().log(e);
            return false;
        }
    }

    /**
     * Obtains the list of file entries in the WAR below the source path.
     * 
     * @return the list of entries to extract.
     */
    private Vector getEntryList(ZipFile war) {
        // Matching is a plain string prefix test on the entry name, not a path comparison, and
        // directory entries are left out because createFolders makes the folders on demand.
        Vector list = new Vector();
        Enumeration entries = war.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (!entry.isDirectory() && entry.getName().startsWith(source)) {
                list.add(entry);
            }
        }
        return list;
    }

    private boolean extractFile(ZipFile war, ZipEntry entry) {
        if (!entry.isDirectory()) {
            try {
                // Create the needed directories if they don't exist
                String entrystr = entry.getName();
                // Strips the source prefix to get the path under target; for example, source
                // "skins/html/IBM/" and entry "skins/html/IBM/images/a.gif" give "images/a.gif".
                entrystr = entrystr
                        .substring(source.length(), entrystr.length());
                IFile file = target.getFile(entrystr);
                // Missing parent folders must exist before file.create can succeed.
                createFolders(file);
                // Create the actual file
                file.create(war.getInputStream(entry), true,
                        new NullProgressMonitor());
            } catch (CoreException e) {
                showError(Messages._UI_CreateSkinRunnable_8
                        + entry.getName());
                return false;
            } catch (IOException e) {
                showError(Messages._UI_CreateSkinRunnable_9);
                return false;
            }
        }
        return true;
    }

    /**
     * Walks up from the file's parent, pushing the name of each folder that is missing, until it
     * reaches one that exists, and then pops the names to create them from the top down. For
     * example, if target/images/icons and target/images are both missing, it pushes "icons" and
     * then "images", and creates images before icons. Paths are resolved relative to the
     * component's project, and the first failed create is logged and stops the rest.
     */
    private void createFolders(IFile file) {
        Stack folders = new Stack();
        IFolder folder = component.getProject().getFolder(
                file.getParent().getProjectRelativePath());
        while (!folder.exists()) {
            folders.push(folder.getName());
            folder = component.getProject().getFolder(
                    folder.getParent().getProjectRelativePath());
        }
        while (!folders.empty()) {
            IFolder newfolder = folder.getFolder((String) folders.pop());
            try {
                newfolder.create(true, true, new NullProgressMonitor());
                folder = newfolder;
            } catch (CoreException e) {
                UiPlugin.getDefault().log(e);
                return;
            }
        }
    }

    /**
     * Copies a default file from the Userdef skin folder next to the resource plug-in's WAR into
     * target, creating the file or replacing its contents. It returns false when the source file
     * is absent or a workspace call fails.
     */
    private boolean copyResourceFile(String sourceFile, String targetFile,
            IProgressMonitor monitor) {

        if (userdefPath == null) {
            // The Userdef folder is found relative to the WAR path: for example, a/b/c/x.war loses
            // its last two segments, giving a/b, and then becomes a/b/skins/html/Userdef.
            userdefPath = PortalProjectArchiveInfo.getResourcePluginInstance(portalVersion).getWarfilePath();
            userdefPath = userdefPath.removeLastSegments(2); // remove last two segments
            userdefPath = userdefPath.append("skins/html/Userdef"); //$NON-NLS-1$
        }

        try {
            FileInputStream fileInput = new FileInputStream(userdefPath.append(sourceFile).toFile());
            if (fileInput != null) {
                IFile targetIFile = target.getFile(targetFile);
                if (!targetIFile.exists())
                    targetIFile.create(fileInput, true, monitor);
                else
                    targetIFile.setContents(fileInput,  true, false, monitor);
            }
        } catch (FileNotFoundException e) {
            return false;
        } catch (CoreException e) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        try {
            // Starts the workspace operation with no monitor; both checked exceptions are dropped
            // without logging, so the caller gets no sign of failure.
            run(null);
        } catch (InvocationTargetException e) {
            return;
        } catch (InterruptedException e) {
            return;
        }
    }

    private String getResourceRoot() {
        // Uses the file-system location rather than the workspace path; only the last segment is
        // kept.
        return target.getLocation().lastSegment();
    }

    private void showError(String msg) {
        // The message is logged before the modal box blocks, so it is recorded even if the user
        // just closes the dialog.
        UiPlugin.getDefault().log(msg); 
        MessageBox msgbox = new MessageBox(shell, SWT.ICON_ERROR);
        msgbox.setText(Messages._UI_CreateSkinRunnable_10); 
        msgbox.setMessage(msg);
        msgbox.open();
    }

    /**
     * @param source
     *            The source to set.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Expects PLUGIN_SKIN or PROJECT_SKIN; execute copies nothing for any other value.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * @param target
     *            The target to set.
     */
    public void setTarget(IFolder target) {
        this.target = target;
    }

    /**
     * @param component
     *            The component to set.
     */
    public void setComponent(IVirtualComponent component) {
        this.component = component;
    }

    /**
     * @param title
     *            The title to set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param lang
     *            The lang to set.
     */
    public void setTitleLanguage(String lang) {
        this.lang = lang;
    }

    /**
     * @param uniqueName
     *            The uniqueName to set.
     */
    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    /**
     * @param allowedThemes
     *            The allowedThemes to set.
     */
    public void setAllowedThemes(Set allowedThemes) {
        // Must not be null by the time execute reaches the theme loop.
        this.allowedThemes = allowedThemes;
    }

    /**
     * @param shell
     *            The shell to set.
     */
    public void setShell(Shell shell) {
        // Parent for the edit-validation prompt and for the error message boxes.
        this.shell = shell;
    }
}
