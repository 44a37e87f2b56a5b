/*
 * Provides the shared steps for facet install and uninstall delegates that change a web project.
 * The steps are: recording the project, facet version and monitor; finding or lazily creating the
 * virtual component; creating, copying or deleting WEB-INF/proxy-config.xml; and editing web.xml
 * through EMF commands. Subclasses fill a command list in createUpdateWebEditModelCommands, and
 * updateWebXML collects those commands, runs them on the artifact edit model's command stack,
 * saves the model and releases it. The fields hold per-run state, so init must come before the
 * instance helpers and dispose clears them afterwards. Static helpers find the WEB-INF path,
 * decide whether a read-only file needs a validate-edit prompt and find a shell to prompt with.
 */
package com.ibm.etools.portlet.ajaxproxy.internal.facets;

import com.ibm.etools.portlet.ajaxproxy.AjaxProxyPlugin;
import com.ibm.etools.portlet.ajaxproxy.ProxyConfigFileCreator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public abstract class AbstractAjaxProxyFacetDelegate implements IDelegate {

    /**
     * Per-run state shared by the helpers instead of being passed as parameters: init sets
     * project, version and monitor, getComponent fills component on first use, and dispose clears
     * all four.
     */
    protected IProject project;
    protected IProjectFacetVersion version;
    protected IVirtualComponent component;
    protected IProgressMonitor monitor;
    /**
     * Resolved against the component's root folder in createProxyConfigXML, not against the
     * project itself.
     */
    private static final String BASE_XML_FILE = "/WEB-INF/proxy-config.xml"; 
    
    
    /**
     * The config argument is not kept, and component is not touched here, so getComponent builds
     * it from this project on first use.
     */
    protected void init(IProject project, IProjectFacetVersion version, Object config, IProgressMonitor monitor) {
        this.project = project;
        this.version = version;
        this.monitor = monitor;
    }

    /**
     * Opens a writable web artifact edit, builds the subclass commands and runs them on the
     * model's own command stack, then saves only if the model needs it. When no command is built,
     * nothing runs but saveIfNecessary is still called. Any exception is logged, not thrown. The
     * finally block disposes the model, so the write handle is released even on failure.
     */
    protected final void updateWebXML() {
        WebArtifactEdit webEditModel = WebArtifactEdit.getWebArtifactEditForWrite(getComponent());
        if (webEditModel == null)
            return;

        try {
            Command command = createUpdateWebEditModelCommand(webEditModel);
            if (command != null)
                getCommandStack(webEditModel).execute(command);

            webEditModel.saveIfNecessary(monitor);
        } catch (Exception e) {
            AjaxProxyPlugin.getLogger().log(e);
        } finally {
            webEditModel.dispose();
        }
    }
    /**
     * Reaches the command stack through the ArtifactEditModel adapter, so the commands run on the
     * same stack as the model that is later saved.
     */
    protected CommandStack getCommandStack(WebArtifactEdit artifactEdit) {
        ArtifactEditModel artifactEditModel = (ArtifactEditModel)artifactEdit.getAdapter(ArtifactEditModel.ADAPTER_TYPE);
        return artifactEditModel.getCommandStack();
    }
    /**
     * Returns null for no commands, the command itself for one, and a CompoundCommand for more.
     * For example, a new servlet plus its mapping gives two entries, which run together as one
     * compound command.
     */
    final protected Command createUpdateWebEditModelCommand(WebArtifactEdit webEditModel) {
        List commands = new ArrayList();
        createUpdateWebEditModelCommands(commands, webEditModel);
        switch (commands.size()) {
        case 0:
            return null;
        case 1:
            return (Command)commands.get(0);
        default:
            return new CompoundCommand(commands);
        }
    }
    

    /**
     * Implmentations of this method add commands to modify the given WebArtifactEdit's
     * web.xml file into the given commands list.
     * @param commands
     * @param webEditModel
     */
    abstract protected void createUpdateWebEditModelCommands(List commands, WebArtifactEdit webEditModel);

    /**
     * Gets the full path to the WEB-INF directory of this delegate's project.
     */
    protected IPath getWEBINFPath() {
        // Joins the project's full path, such as /MyWeb, with the component's project-relative
        // WEB-INF folder, such as WebContent/WEB-INF, giving /MyWeb/WebContent/WEB-INF.
        return project.getFullPath().append(AbstractAjaxProxyFacetDelegate.getWEBINFPath(getComponent()));
    }
    
    /**
     * Needs project to be set by init; the created component is cached in the field until dispose
     * sets it back to null.
     */
    protected IVirtualComponent getComponent() {
        if (this.component == null)
            this.component = ComponentCore.createComponent(this.project);
        return this.component;
    }
    
    /**
     * Runs the read-only check through syncExec on the UI thread because validateEdit may prompt
     * with a shell. syncExec waits for run to finish, so the one-element array holds the status by
     * the time it is returned.
     */
    protected IStatus validateEdit() {
        final IFile file = getFile(getWebXmlPath(project));
        final IStatus[] status = new IStatus[1];
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                status[0] = AbstractAjaxProxyFacetDelegate.validateEdit(file, AbstractAjaxProxyFacetDelegate.getShell());
            }
        });
        return status[0];
    }    
    /**
     * Maps a workspace-absolute path to a file handle; the file does not have to exist.
     */
    protected IFile getFile(IPath path) {
        return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
    }
    
    /**
     * Writes the generated default content only when the file is missing, so an existing
     * proxy-config.xml is never overwritten. Any failure during the write is logged rather than
     * thrown.
     */
    protected void createProxyConfigFile() {	
        IFile proxyConfigFile = getProxyConfigFile();
        if (proxyConfigFile == null)
            return;
        if (proxyConfigFile.exists())
            return;

        try {
            ProxyConfigFileCreator scfCreator = new ProxyConfigFileCreator();
            scfCreator.writeTo(proxyConfigFile, monitor);
        } catch (Exception e) {
        	System.out.println(" ex is " + e);
        	e.printStackTrace();
            AjaxProxyPlugin.getLogger().log(e);
        }
    }
    
    /**
     * Copies the plugin's bundled template into WEB-INF/proxy-config.xml under the component's
     * root folder, but only when that file is absent. FileLocator.toFileURL turns the bundle URL
     * into a local file URL so that a stream can be opened on it.
     */
    protected void createProxyConfigXML(IProject project) {

    	IVirtualComponent component = ComponentCore.createComponent(project);
    	IContainer webContent = component.getRootFolder().getUnderlyingFolder();
    	IFile file = webContent.getFile(new Path(BASE_XML_FILE));
    	if (!file.exists()) {
    		// if the proxy-config.xml file doesnt already exist then copy it from the plugin's template
    		URL templateURL = AjaxProxyPlugin.getResource("xml/ProxyConfig.template");
		        
		        // Failures to resolve the template or create the file are only printed, so the
		        // caller goes on to its next step.
		        try {
		        	
		        	URL localTemplateURL = FileLocator.toFileURL(templateURL);
			    	InputStream inputStream = localTemplateURL.openStream();
					file.create(inputStream, false, null);
					
				} catch (CoreException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
    	}
    }
    
    /**
     * Does nothing when the file is absent. The delete uses force true, so a file that is out of
     * sync with the file system is still removed, and errors are logged.
     */
    protected void deleteProxyConfigFile()  {
        IFile proxyConfigFile = getProxyConfigFile();
        if (proxyConfigFile == null)
            return;
        if (!proxyConfigFile.exists())
            return;
        try {
            proxyConfigFile.delete(true, monitor);
        } catch (Exception e) {
            AjaxProxyPlugin.getLogger().log(e);
        }
    }

    /**
     * Resolves WEB-INF/proxy-config.xml through the component's virtual root folder, so the
     * location follows the component's content root rather than a fixed project folder.
     */
    protected IFile getProxyConfigFile() {
        IFile file = getComponent().getRootFolder().getFolder("WEB-INF").getFile("proxy-config.xml").getUnderlyingFile(); //$NON-NLS-1$ //$NON-NLS-2$
        return file;
    }

    
    /**
     * Builds a new editing domain on each call, only so that AddCommand and RemoveCommand can be
     * created against the model's command stack. The adapter factory handles no types and returns
     * no adapters.
     */
    protected EditingDomain getEditingDomain(WebArtifactEdit webEditModel) {
        return new AdapterFactoryEditingDomain(new AdapterFactory() {
            public boolean isFactoryForType(Object type) {
                return false;
            }
            public Object adapt(Object object, Object type) {
                return null;
            }
            public Adapter adapt(Notifier target, Object type) {
                return null;
            }
            public Adapter adaptNew(Notifier target, Object type) {
                return null;
            }

            public void adaptAllNew(Notifier notifier) { }
        }, getCommandStack(webEditModel));
    }
    
    
    /**
     * Marks the monitor done and clears the per-run fields, so the delegate keeps no project
     * references after execute. Both subclasses call this from a finally block.
     */
    protected void dispose() {
        if (monitor != null) {
            monitor.done();
            monitor = null;
        }
        component = null;
        version = null;
        project = null;
    }

    /**
     * utility method to get the web.xml path (e.g. WEB-INF/westudio/web.xml) for the given project from the jst webproject model.
     * This method will create a readonly instance of resource model, no changes to be made to the resource model
     * @param p The project for which to retrieve the path of the web.xml.
     * @return  returns the web.xml path from the xml component model. Will return
     * null if any errors occur.
     */
    public final IPath getWebXmlPath(IProject p) {
        // Opens a read-only artifact edit only to read the deployment descriptor path, and
        // disposes it at once. Returns null when no artifact edit can be obtained.
        IPath webXmlPath = null;

        WebArtifactEdit webArtifact = WebArtifactEdit.getWebArtifactEditForRead(p);

        if( webArtifact != null ){
            webXmlPath = webArtifact.getDeploymentDescriptorPath();
            webArtifact.dispose();
        }

        return webXmlPath;        
    }
    
    /**
     * The returned path is relative to the project, not to the workspace; the instance
     * getWEBINFPath adds the project prefix.
     */
    public static IPath getWEBINFPath(IVirtualComponent component) {
        return component.getRootFolder().getFolder("WEB-INF").getProjectRelativePath(); //$NON-NLS-1$
    }
    
    
    /**
     * Only a file that exists and is read-only needs a prompt; a missing or writable file gives
     * false.
     */
    public static boolean isValidateEditRequired(IFile file) {
        if (file.exists() && file.isReadOnly()) {
            return true;
        }
        return false;
    }
    
    /**
     * Asks the workspace to make the file writable, possibly prompting with context, only when
     * that is required; otherwise it returns OK at once.
     */
    public static IStatus validateEdit(IFile file, Shell context) {
        return isValidateEditRequired(file)
            ? file.getWorkspace().validateEdit(new IFile[] { file }, context)
            : Status.OK_STATUS;
    }
    
    /**
     * Tries the current thread's display first, then the default display, and returns its active
     * shell. Failing that, it falls back to the active workbench window's shell, which may be
     * null.
     */
    public static Shell getShell () {
        Display display = Display.getCurrent();
        if (display == null)
            display = Display.getDefault();
        if (display != null) {
            Shell shell = display.getActiveShell();
            if (shell != null)
                return shell;
        }
        return getActiveWorkbenchShell();
    }

    public static Shell getActiveWorkbenchShell() {
        IWorkbenchWindow workBenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (workBenchWindow != null) {
            return workBenchWindow.getShell();
        }
        return null;

    }


}
