package com.ibm.etools.portal.internal.wizard.theme;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.project.ValidateEditUtil;
import com.ibm.etools.portal.ui.UiPlugin;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Workspace operation behind NewThemeWizard: copies the chosen theme's resources into the target
 * folder and registers the new theme (title, resourceroot, uniquename, allowed-skin,
 * defaultskinref) in the portal topology. Source types are those of NewThemePage.getSourceType:
 * PLUGIN_THEME extracts the entries under source from the sample WAR, PROJECT_THEME copies the
 * component folder source.
 */
public class CreateThemeRunnable extends WorkspaceModifyOperation {

    public static final int PLUGIN_THEME = NewThemePage.TYPE_PLUGIN;

    public static final int PROJECT_THEME = NewThemePage.TYPE_USERDEF;

    private String source, title, lang, uniqueName, defaultSkin, portalVersion;

    private IFolder target;

    private IVirtualComponent component;

    private Set allowedSkins;

    private int sourceType;

    private Shell shell;

    public void execute(IProgressMonitor monitor) {
        if (monitor == null) monitor = new NullProgressMonitor();
        if (component == null || !component.exists()) return;
        PortalArtifactEdit pae = null;
        try {
            pae = PortalArtifactEdit.getPortalArtifactEditForWrite(component);
            IbmPortalTopology portal = pae.getIbmPortalTopology();
            portalVersion = ProjectUtil.getPortalVersion(component);
            if (portalVersion == null || portal == null
                    || !ValidateEditUtil.validateEdit(pae.getPortalXmiResource(), shell, true).isOK()) return;
            boolean copyOK = sourceType == PROJECT_THEME ? copyProjectTheme(monitor)
                    : sourceType == PLUGIN_THEME && extractPluginTheme(monitor);
            if (!copyOK) return;

            monitor.setTaskName(Messages._UI_CreateThemeRunnable_0);
            ApplicationElement theme = TopologyFactory.eINSTANCE.createApplicationElement();
            theme.setType(ApplicationElementType.THEME_LITERAL);
            theme.setUniqueName(ModelUtil.getUID("theme")); //$NON-NLS-1$
            Title themeTitle = BaseFactory.eINSTANCE.createTitle();
            themeTitle.getNlsString().add(ModelUtil.createNlsString(lang, title));
            theme.setTitle(themeTitle);
            theme.getParameter().add(ModelUtil.createParameter("resourceroot", target.getLocation().lastSegment())); //$NON-NLS-1$
            theme.getParameter().add(ModelUtil.createParameter("uniquename", uniqueName)); //$NON-NLS-1$
            theme.getParameter().add(ModelUtil.createParameter("allowed-skin", allowedSkins)); //$NON-NLS-1$
            if (defaultSkin != null)
                theme.getParameter().add(ModelUtil.createParameter("defaultskinref", defaultSkin)); //$NON-NLS-1$
            ModelUtil.getThemeApplicationTree(portal).getApplicationElement().add(theme);
            pae.save(monitor);
        } finally {
            if (pae != null) pae.dispose();
        }
    }

    private boolean copyProjectTheme(IProgressMonitor monitor) {
        IFolder sourceFolder = (IFolder) component.getRootFolder().getFolder(source).getUnderlyingFolder();
        if (sourceFolder == null || !sourceFolder.exists()) return false;
        try {
            monitor.setTaskName(Messages._UI_CreateThemeRunnable_1 + sourceFolder.getProjectRelativePath());
            sourceFolder.copy(target.getFullPath(), true, monitor);
            return true;
        } catch (CoreException e) {
            UiPlugin.getDefault().log(e);
            return false;
        }
    }

    private boolean extractPluginTheme(IProgressMonitor monitor) {
        String facetVersion = ProjectUtil.getPortalFacetVersion(component);
        ZipFile war;
        try {
            war = new ZipFile(PortalPlugin.getDefault().getSampleLocator().getWarPath(portalVersion, facetVersion).toString());
        } catch (IOException e) {
            showError(Messages._UI_CreateThemeRunnable_2);
            return false;
        }
        try {
            for (Enumeration entries = war.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.isDirectory() || !entry.getName().startsWith(source)) continue;
                monitor.setTaskName(Messages._UI_CreateThemeRunnable_1 + entry.getName());
                IFile file = target.getFile(entry.getName().substring(source.length()));
                try {
                    createFolders(file.getParent());
                    file.create(war.getInputStream(entry), true, new NullProgressMonitor());
                } catch (CoreException e) {
                    showError(Messages._UI_CreateThemeRunnable_3 + entry.getName());
                } catch (IOException e) {
                    showError(Messages._UI_CreateThemeRunnable_3 + entry.getName());
                }
            }
            return true;
        } finally {
            try {
                war.close();
            } catch (IOException e) {
                // entries already read
            }
        }
    }

    private void createFolders(IContainer container) throws CoreException {
        if (container instanceof IFolder && !container.exists()) {
            createFolders(container.getParent());
            ((IFolder) container).create(true, true, new NullProgressMonitor());
        }
    }

    private void showError(final String msg) {
        UiPlugin.getDefault().log(msg);
        shell.getDisplay().syncExec(new Runnable() {
            public void run() {
                MessageBox msgbox = new MessageBox(shell, SWT.ICON_ERROR);
                msgbox.setText(Messages._UI_NewThemeWizard_1);
                msgbox.setMessage(msg);
                msgbox.open();
            }
        });
    }

    public void setSource(String source) { this.source = source; }

    public void setSourceType(int sourceType) { this.sourceType = sourceType; }

    public void setTarget(IFolder target) { this.target = target; }

    public void setComponent(IVirtualComponent component) { this.component = component; }

    public void setTitle(String title) { this.title = title; }

    public void setTitleLanguage(String lang) { this.lang = lang; }

    public void setUniqueName(String uniqueName) { this.uniqueName = uniqueName; }

    public void setAllowedSkins(Set allowedSkins) { this.allowedSkins = allowedSkins; }

    public void setDefaultSkin(String defaultSkin) { this.defaultSkin = defaultSkin; }

    public void setShell(Shell shell) { this.shell = shell; }
}
