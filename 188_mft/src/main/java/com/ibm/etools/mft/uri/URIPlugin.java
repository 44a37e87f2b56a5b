/*
 * Serves as the Eclipse plug-in activator that owns the workspace dependency graph and the URI
 * protocol resolvers. On start it records builder natures from the extension registry and attaches
 * resource-change listeners. It then either restores the graph from a state file or, when there is
 * none, schedules a full build of every project that has a matching builder. It also schedules a
 * job that runs init, which compares plug-in space and builder records with saved XML files and
 * builds the files that changed. Resolvers are read lazily into a protocol map on the first
 * lookup, and stop saves the graph only when it is dirty.
 */
package com.ibm.etools.mft.uri;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.mft.builder.BuildSynchronisationListener;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.etools.mft.builder.BuilderCache;
import com.ibm.etools.mft.builder.BuilderIntegrityEngine;
import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.selectors.PluginSelectOperation;
import com.ibm.etools.mft.uri.classpath.ProjectFileChangeListener;
import com.ibm.etools.mft.uri.pluginspace.PluginBuilders;
import com.ibm.etools.mft.uri.pluginspace.PluginSpace;
import com.ibm.etools.mft.uri.pluginspace.PluginSpaceFile;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.udn.UDNManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class URIPlugin extends AbstractUIPlugin
{

    public static final String copyright = "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
            "5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright Example Corp 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public static final String PLUGIN_ID = "com.ibm.etools.mft.uri"; //$NON-NLS-1$

    /**
     * Set by the constructor to the plug-in object; getInstance and getDefault both return it, and
     * it stays null until the platform constructs the plug-in.
     */
    private static URIPlugin instance;
    public static boolean isTesting = false;
    /**
     * Created lazily by getLogger.
     */
    private static Logger logInstance;
    private DependencyGraphSchema fDependencyGraphSchema = DependencyGraphSchema.getInstance();
    /**
     * Maps a protocol string to its ResolverData; filled once by compute_protocolToResolver_Map,
     * where the first extension registering a protocol keeps it.
     */
    private Map protocolToResolver_Map = new HashMap();
    /**
     * Guards the lazy fill, so the extension registry is read only on the first resolver or
     * protocol query.
     */
    private boolean loadedProtocols = false;
    /**
     * Volatile because waitForInit polls it from a caller's thread while the init job clears it;
     * true means init still has work to do, and cleanPluginSpace and setInitial set it back to
     * true.
     */
    private volatile boolean initial = true;
    private ISearchPath fSearchPath = new MessagingSearchPath();
    /**
     * Static and created only when null in start, so starting a second plug-in object does not
     * register a second listener with the workspace.
     */
    private static BuildSynchronisationListener listener = null;
    /**
     * Event mask for the build synchronisation listener: project close and delete before they
     * happen, plus the points before and after each build.
     */
    private final int flags = IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.PRE_BUILD | IResourceChangeEvent.POST_BUILD;
    /**
     * Family token matched by the startup build job's belongsTo, so callers can find or join that
     * job through the job manager by family.
     */
    public static final Object FAMILY_REFERENTIAL_VALIDATION_JOB = new Object();
    private BuilderIntegrityEngine fIntegrity = new BuilderIntegrityEngine(this);

    public URIPlugin()
    {
        super();
        instance = this;
    }

    /**
     * Returns the DependencyGraphSchema instance that holds all of the dependency and symbol information in the workspace.
     * @see com.ibm.etools.mft.builder.model.DependencyGraphSchema
     * @see com.ibm.etools.mft.builder.model.DependencyTableMetaData
     * @see com.ibm.etools.mft.builder.model.SymbolTableMetaData
     * @see com.ibm.etools.mft.builder.model.ReferencedTableMetaData
     */
    public final DependencyGraphSchema getDependencyGraphSchema()
    {
        return fDependencyGraphSchema;
    }

    /**
     * Returns the resolver for the protocol prefix of the given uri.
     */
    public IProtocolResolver getResolverForUri(String uri)
    {
        int i = uri.indexOf(':');
        if (i == -1)
        {
            return getResolverForProtocol(""); //$NON-NLS-1$
        }
        return getResolverForProtocol(uri.substring(0, i));
    }

    /**
     * Returns the resolver for the given protocol.
     * @param protocol The protocol of uri prefix to find, e.g. protocol+"://content"
     * @return the resolver, or null if none could be found.
     */
    public IProtocolResolver getResolverForProtocol(String protocol)
    {
        // The first call reads the extension registry; later calls use the cached map.
        if (!loadedProtocols)
        {
            compute_protocolToResolver_Map();
            loadedProtocols = true;
        }
        // Null is treated as the empty protocol, so it finds the same entry as a URI without a
        // colon.
        if (protocol == null)
        {
            protocol = ""; //$NON-NLS-1$
        }
        ResolverData rd = (ResolverData) protocolToResolver_Map.get(protocol);
        // An unregistered protocol yields null rather than an exception.
        if (rd == null)
        {
            return null;
        }
        return rd.resolver;
    }

    /**
     * Returns the set of registered protocols, i.e. the uri prefix found in each of the uri's, e.g. content for content://file.xsd
     * @return the set of protocol strings
     */
    public Set getRegisteredProtocols()
    {
        if (!loadedProtocols)
        {
            compute_protocolToResolver_Map();
            loadedProtocols = true;
        }
        // Copies the keys into a new set, so a caller changing the result does not alter the
        // resolver map.
        Set s = new HashSet();
        for (Iterator iterator = protocolToResolver_Map.keySet().iterator(); iterator.hasNext();)
        {
            s.add(iterator.next());
        }
        return s;
    }

    //================================================================//
    //! IMPLEMENTATION 
    //================================================================//    
    /**
     * adds to registered builders any builders and their natures registered to the extension point
     */
    private void registerBuilders()
    {
        // Reads this plug-in's "referentialbuilders" extension point; only child elements named
        // "nature" are used, each recording its natureId against the extension's unique id in
        // BuilderCache, which loadState queries afterwards.
        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(
                PLUGIN_ID, "referentialbuilders");
        IExtension[] extensions = point.getExtensions();
        for (int i = 0; i < extensions.length; i++)
        {
            IExtension extension = extensions[i];
            IConfigurationElement[] elements = extension.getConfigurationElements();
            for (int j = 0; j < elements.length; j++)
            {
                IConfigurationElement element = elements[j];
                String element_name = element.getName();
                if (element_name.equals("nature"))
                {
                    String nature_id = element.getAttribute("natureId");
                    BuilderCache.getInstance().addRegisteredBuilderId(nature_id, extension.getUniqueIdentifier());
                }
            }
        }
    }

    private void loadState()
    {
        // The file name joins the schema name and version label, so a state file written under
        // another version label is not found and the full-build path below runs instead.
        IPath statefile_name = getStateLocation().append(
                fDependencyGraphSchema.getName() + "_" + fDependencyGraphSchema.getVersionLabel());
        File f = statefile_name.toFile();
        // With no saved graph the information must be rebuilt, so a job builds the projects
        // instead of loading a file.
        if (!f.exists())
        {
            // Save projects that will need to be built.
            IProject[] projectsArray = ResourcesPlugin.getWorkspace().getRoot().getProjects();
            ArrayList projectsList = new ArrayList();
            for (int i = 0; i < projectsArray.length; i++)
            {
                IProject project = projectsArray[i];
                // Inaccessible projects are skipped, and so is any project whose description
                // cannot be read.
                if (project.isAccessible())
                {
                    String[] natureIds;
                    try
                    {
                        natureIds = project.getDescription().getNatureIds();
                    }
                    catch (CoreException e)
                    {
                        continue;
                    }
                    for (int j = 0; j < natureIds.length; j++)
                    {
                        // The Java nature is ignored, so a project is listed only when another of
                        // its natures has a registered builder; one such nature is enough, hence
                        // the break.
                        if (!natureIds[j].equals("org.eclipse.jdt.core.javanature"))
                        {
                            if (BuilderCache.getInstance().getBuildersForNature(natureIds[j],
                                    natureIds).length > 0)
                            {
                                projectsList.add(project);
                                break;
                            }
                        }
                    }
                }
            }
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            // computeProjectOrder sorts by project references, so referenced projects are built
            // before the projects that reference them.
            IWorkspace.ProjectOrder projectOrder = workspace.computeProjectOrder((IProject[]) projectsList
                    .toArray(new IProject[0]));
            // Copied into a final list so the anonymous job can read it when it runs later.
            final List orderedProjsToBuild = new ArrayList();
            orderedProjsToBuild.addAll(Arrays.asList(projectOrder.projects));
            final String name = NLS.bind(URIPluginMessages.Builder_doStartupBuild, null);
            WorkspaceJob wjob = new WorkspaceJob(name)
            {
                public boolean belongsTo(Object family)
                {
                    return FAMILY_REFERENTIAL_VALIDATION_JOB.equals(family);
                }

                public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException
                {
                    try
                    {
                        for (Iterator iterator = orderedProjsToBuild.iterator(); iterator.hasNext();)
                        {
                            IProject project = (IProject) iterator.next();
                            // Each project gets a full build in the computed order, sharing the
                            // job's progress monitor.
                            project.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
                        }
                    }
                    catch (Exception e)
                    {
                    }
                    return new Status(IStatus.OK, URIPlugin.PLUGIN_ID, IStatus.OK,
                            "Plugin contributions successfully processed", null);
                }
            };
            // The workspace root rule keeps this job from running alongside other jobs holding the
            // root, including the init job scheduled in start.
            wjob.setRule(ResourcesPlugin.getWorkspace().getRoot());
            wjob.schedule();
            // Returns so no load is tried when the file does not exist.
            return;
        }
        DataInputStream input = null;
        try
        {
            // A saved state exists, so the graph is read from it; the stream is closed in the
            // finally block whether or not the load succeeds.
            input = new DataInputStream(new FileInputStream(f));
            fDependencyGraphSchema.load(input);
        }
        catch (IOException x0)
        {
        }
        finally
        {
            try
            {
                if (input != null)
                {
                    input.close();
                }
            }
            catch (IOException x0)
            {
            }
        }
    }

    private void saveState()
    {
        DependencyGraphSchema schema = getDependencyGraphSchema();
        // Uses the same name as loadState, so the next start finds what is written here.
        IPath statefile_name = getStateLocation().append(schema.getName() + "_" + schema.getVersionLabel());
        boolean deleteFile = false;
        DataOutputStream output = null;
        try
        {
            output = new DataOutputStream(new FileOutputStream(statefile_name.toOSString()));
            schema.save(output);
        }
        catch (FileNotFoundException x0)
        {
            Trace.trace("URIPlugin.saveState(): error saving builder state.", x0);
        }
        catch (IOException x0)
        {
            Trace.trace("URIPlugin.saveState(): error saving builder state.", x0);
        }
        catch (NullPointerException x0)
        {
            Trace.trace("URIPlugin.saveState(): error saving builder state.", x0);
            // Only a NullPointerException marks the file for deletion, so a partly written file is
            // removed and the next start takes the full-build path; IO errors are only traced.
            deleteFile = true;
        }
        finally
        {
            try
            {
                if (output != null)
                {
                    // Flushes the buffered data before closing the stream.
                    output.flush();
                    output.close();
                }
            }
            catch (IOException x0)
            {
                Trace.trace("URIPlugin.saveState(): error closing builder state file.", x0);
            }
            finally
            {
                if (deleteFile)
                {
                    File file = statefile_name.toFile();
                    // Deletion is tried only on an existing, writable regular file.
                    if ((file != null && file.exists() && file.isFile() && file.canWrite()))
                    {
                        try
                        {
                            if (!file.delete())
                            {
                                Trace.trace("URIPlugin.saveState(): error trying to clean up the schema file. It may need to be removed manually.");
                            }
                        }
                        catch (SecurityException x0)
                        {
                            Trace.trace("URIPlugin.saveState(): error trying to clean up the schema file. It may need to be removed manually.",
                                    x0);
                        }
                    }
                }
            }
        }
    }

    private void compute_protocolToResolver_Map()
    {
        // Reads this plug-in's "resolver" extension point and loads each class through the
        // contributing bundle, found by the extension's namespace id, so the class resolves
        // against that bundle. Elements without a protocol attribute are traced and skipped, a
        // protocol already in the map keeps its first resolver, and a class that fails to load or
        // instantiate is skipped.
        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(
                PLUGIN_ID, "resolver");
        IExtension[] extensions = point.getExtensions();
        for (int i = 0; i < extensions.length; i++)
        {
            IExtension extension = extensions[i];
            String pluginId = extension.getNamespaceIdentifier();
            Bundle bundle = Platform.getBundle(pluginId);
            IConfigurationElement[] elements = extension.getConfigurationElements();
            for (int j = 0; j < elements.length; j++)
            {
                IConfigurationElement element = elements[j];
                String element_name = element.getName();
                if (element_name.equals("resolver"))
                {
                    String protocol = element.getAttribute("protocol");
                    if (protocol == null)
                    {
                        logProtocolNameError(protocol);
                    }
                    else
                    {
                        if (protocolToResolver_Map.containsKey(protocol))
                        {
                            logDuplicateProtocolNameError(protocol, bundle.getSymbolicName());
                        }
                        else
                        {
                            String clazz = element.getAttribute("class");
                            IProtocolResolver resolver = null;
                            try
                            {
                                Class resolverclass = bundle.loadClass(clazz);
                                // newInstance needs a public no-argument constructor; any
                                // exception it throws lands in the catch below.
                                resolver = (IProtocolResolver) resolverclass.newInstance();
                            }
                            catch (Exception e)
                            {
                                logClassError(clazz);
                                continue;
                            }
                            catch (LinkageError e)
                            {
                                continue;
                            }
                            // Keeps the contributing bundle's symbolic name so a later duplicate
                            // can report which plug-in's resolver is in use.
                            ResolverData rd = new ResolverData(protocol, resolver, bundle.getSymbolicName());
                            protocolToResolver_Map.put(protocol, rd);
                        }
                    }
                }
            }
        }
    }

    private void logProtocolNameError(String protocol)
    {
        Trace.trace("Protocol name error: " + protocol); //$NON-NLS-1$
    }

    private void logClassError(String clazz)
    {
        Trace.trace("Resolver instanciation error: " + clazz); //$NON-NLS-1$
    }

    private void logDuplicateProtocolNameError(String protocol, String pluginName)
    {
        // Called only when the map already holds the protocol, so rd is not null here.
        ResolverData rd = (ResolverData) protocolToResolver_Map.get(protocol);
        String message = "Duplicate resolvers registered: \tprotocol=\"" + protocol + "\tpluginId=\""
                + pluginName + "\tusing pluginId=" + rd.pluginId; //$NON-NLS-1$ //$NON-NLS-2$
        Trace.trace(message);
    }

    /**
     * Returns the singleton instance of URIPlugin
     */
    public static final URIPlugin getInstance()
    {
        return instance;
    }

    /**
     * Returns the plug-in's logger.
     */
    public static final Logger getLogger()
    {
        // Created on first request; later calls return the cached logger.
        if (logInstance == null)
        {
            logInstance = Logger.getLogger(URIPlugin.PLUGIN_ID);
        }
        return logInstance;
    }

    /**
     * The same singleton (the name 187's builders and resolvers use).
     */
    public static final URIPlugin getDefault()
    {
        return getInstance();
    }

    private MsgLogger msgLogger;

    /**
     * The plug-in's message logger (187's trace writes through it).
     */
    public MsgLogger getMsgLogger()
    {
        // Created on first request through the MsgLogger factory and cached for later calls.
        if (msgLogger == null)
        {
            msgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), new PluginHelperImpl());
        }
        return msgLogger;
    }

    /**
     * Writes a message with its exception to the plug-in's log (severity as IStatus).
     */
    public static void writeMsg(int severity, String msg, Throwable t)
    {
        LogUtil.log(severity, msg, PLUGIN_ID, t);
    }

    /**
     * Writes a trace record with its exception.
     */
    public static void writeTrace(int severity, String msg, Throwable t)
    {
        com.ibm.ftt.common.tracing.Trace.trace(msg, PLUGIN_ID, severity, msg, t);
    }

    /**
     * Returns the plug-in's resource bundle
     */
    public final ResourceBundle getResourceBundle()
    {
        return Platform.getResourceBundle(getBundle());
    }

    public static BuildSynchronisationListener getBuildSynchronisationListener()
    {
        // Null until start has run at least once.
        return listener;
    }

    public ISearchPath getSearchPath()
    {
        return fSearchPath;
    }

    /**
     * Replaces the search path returned by getSearchPath; the default is a MessagingSearchPath.
     */
    public void setSearchPath(ISearchPath path)
    {
        fSearchPath = path;
    }

    public BuilderIntegrityEngine getIntegrityEngine()
    {
        return fIntegrity;
    }

    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        // registerBuilders must run before loadState, because loadState asks BuilderCache for
        // builders per nature when it chooses the projects to build.
        registerBuilders();
        UDNManager.init();
        IResourceChangeListener resourceChangeListener = new ProjectFileChangeListener();
        ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener,
                IResourceChangeEvent.POST_CHANGE);
        loadState();
        if (listener == null)
        {
            listener = new BuildSynchronisationListener(this);
            ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, flags);
        }
        final String name = NLS.bind(URIPluginMessages.Pluginspace_Initialise, null);
        // init runs in a background job holding the workspace root, so it is serialised with the
        // startup build job scheduled by loadState.
        WorkspaceJob wjob = new WorkspaceJob(name)
        {
            public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException
            {
                try
                {
                    init(monitor);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return new Status(IStatus.OK, URIPlugin.PLUGIN_ID, IStatus.OK,
                        "Plugin contributions successfully processed", null);
            }
        };
        wjob.setRule(ResourcesPlugin.getWorkspace().getRoot());
        wjob.schedule();
    }

    public void stop(BundleContext context) throws Exception
    {
        // Saves only when the graph is dirty, so an unchanged graph leaves the existing state file
        // as it is.
        if (fDependencyGraphSchema.isDirty())
        {
            saveState();
        }
        super.stop(context);
    }

    /**
     * log the error
     * the situation arguments are not used
     */
    public void logError(int errorCode, Object[] situationArguments, Object[] reasonArguments, Throwable e)
    {
        // The situation arguments are ignored; only the reason text and exception are logged, at
        // SEVERE.
        String reason = URIMessages.getInstance().getReason(errorCode, reasonArguments);
        getLogger().log(Level.SEVERE, reason, e);
    }

    public void logError(int errorCode, Object[] situationArguments, Object[] reasonArguments, Throwable e,
            IStatus problemStatus)
    {
        // A null status delegates to the four-argument form.
        if (problemStatus == null)
        {
            logError(errorCode, situationArguments, reasonArguments, e);
        }
        else
        {
            String reason = URIMessages.getInstance().getReason(errorCode, reasonArguments);
            getLogger().log(Level.SEVERE, reason, e);
        }
    }

    /**
     * determine the situation and reason, log these, and display the error message dialog.
     * @return the value returned by ErrorDialog.openError
     */
    public int postError(final int errorCode, final String title, final Object[] situationArguments,
            final Object[] reasonArguments, final Throwable e)
    {
        // Create the message for use in the error display
        String situation = URIMessages.getInstance().getSituation(errorCode, situationArguments);
        final String finalSituation = situation;
        String reason = URIMessages.getInstance().getReason(errorCode, reasonArguments);
        final String finalReason = reason;
        final Status status = new Status(IStatus.ERROR, URIPlugin.PLUGIN_ID, errorCode, finalReason, e);

        // A one-element array lets the runnable on the display thread hand back the dialog result;
        // it stays 0 on the console path.
        final int[] rc = new int[1];

        getLogger().log(Level.SEVERE, finalReason, e);

        // With a workbench the dialog opens through syncExec, so this method blocks until the
        // dialog closes; otherwise the text goes to ConsoleWriter.
        if (PlatformUI.getWorkbench() != null)
        {
            Display.getDefault().syncExec(new Runnable()
            {
                public void run()
                {
                    rc[0] = ErrorDialog.openError(getShell(), title, finalSituation, status);
                }
            });
        }
        else
        {
            ConsoleWriter.out.println(finalSituation);
            ConsoleWriter.out.println(finalReason);
            ConsoleWriter.out.println("\n"); //$NON-NLS-1$
        }
        return rc[0];
    }

    /**
     * post an error, using an existing problem status and log that information
     */
    public int postError(final int errorCode, final String title, final Object[] situationArguments,
            final Object[] reasonArguments, final Throwable e, final IStatus problemStatus)
    {
        final int[] rc = new int[1];

        // A null status delegates to the five-argument form and returns its result.
        if (problemStatus == null)
        {
            // Defer to the version of postError that takes no status 
            rc[0] = postError(errorCode, title, situationArguments, reasonArguments, e);
        }
        else
        {
            // Create the message for use in the error display
            String situation = URIMessages.getInstance().getSituation(errorCode, situationArguments);
            final String finalSituation = situation;
            String reason = URIMessages.getInstance().getReason(errorCode, reasonArguments);
            final String finalReason = reason;
            // The MultiStatus holds the given status as a child, so the dialog can show it beneath
            // the reason.
            final MultiStatus multiStatus = new MultiStatus(URIPlugin.PLUGIN_ID, errorCode, new IStatus[]
            { problemStatus }, finalReason, e);
            multiStatus.merge(problemStatus);

            getLogger().log(Level.SEVERE, finalReason, e);

            if (PlatformUI.getWorkbench() != null)
            {
                Display.getDefault().syncExec(new Runnable()
                {
                    public void run()
                    {
                        rc[0] = ErrorDialog.openError(getShell(), title, finalSituation, multiStatus);
                    }
                });
            }
            else
            {
                ConsoleWriter.out.println(finalSituation);
                ConsoleWriter.out.println(finalReason);
                ConsoleWriter.out.println();
                // The console path also prints the message of the given status.
                ConsoleWriter.out.println(problemStatus.getMessage());
            }
        }
        return rc[0];
    }

    /**
     * returns the shell of the current window
     */
    private Shell getShell()
    {
        // Returns null when there is no workbench or no active window.
        IWorkbench workbench = getWorkbench();
        if (workbench == null)
        {
            return null;
        }
        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        if (window == null)
        {
            return null;
        }
        return window.getShell();
    }

    /**
     * Cleans the plugin space state files and the plugin dependency information
     */
    public synchronized void cleanPluginSpace()
    {
        // Clears the builder records and sets initial, so the next init runs again. It deletes
        // both XML files so init treats every plug-in and builder as an addition, then removes the
        // rows PluginSelectOperation selects from the graph tables. A failed delete throws before
        // any graph rows are removed, and synchronized keeps a clean from interleaving with a
        // running init.
        PluginBuilders builders = new PluginBuilders();
        builders.clean();
        initial = true;

        // delete the state files
        File files = new File(getStateLocation().toFile(), "pluginspace.xml");
        if (files.exists())
        {
            if (!files.delete())
            {
                throw new IllegalStateException("Clean operation unable to delete pluginspace.xml");
            }
        }
        files = new File(getStateLocation().toFile(), "pluginbuilders.xml");
        if (files.exists())
        {
            if (!files.delete())
            {
                throw new IllegalStateException("Clean operation unable to delete pluginbuilders.xml");
            }
        }
        // One selector is reused, pointed at each URI column in turn; the dependency table is
        // filtered on both its up and down columns, so a row matching at either end is removed.
        PluginSelectOperation pi = new PluginSelectOperation();
        pi.setColumn(fDependencyGraphSchema.getSymbolTable().OBJ_ABSOLUTE_URI_COLUMN);
        fDependencyGraphSchema.getSymbolTable().deleteRows(pi);
        pi.setColumn(fDependencyGraphSchema.getReferencedTable().OBJ_ABSOLUTE_URI_COLUMN);
        fDependencyGraphSchema.getReferencedTable().deleteRows(pi);
        pi.setColumn(fDependencyGraphSchema.getDependencyTable().UP_ABSOLUTE_URI_COLUMN);
        fDependencyGraphSchema.getDependencyTable().deleteRows(pi);
        pi.setColumn(fDependencyGraphSchema.getDependencyTable().DOWN_ABSOLUTE_URI_COLUMN);
        fDependencyGraphSchema.getDependencyTable().deleteRows(pi);

    }

    /**
     * Deletes both XML files even when state is false; with true the next init runs and treats
     * everything as an addition. Delete results are not checked here, and graph rows are kept.
     */
    public void setInitial(boolean state)
    {
        initial = state;
        File files = new File(getStateLocation().toFile(), "pluginspace.xml");
        if (files.exists())
        {
            files.delete();
        }
        files = new File(getStateLocation().toFile(), "pluginbuilders.xml");
        if (files.exists())
        {
            files.delete();
        }
    }

    /**
     * Synchronized, so a second caller waits for a running init and then returns at once because
     * initial is false. Progress totals 100 units when a saved plug-in space exists: 5 after
     * builders, 5 each for additions, disappearances and changes, 5 before building, and 75 spread
     * over the files.
     */
    public synchronized void init(IProgressMonitor monitor)
    {
        if (!initial)
        {
            return;
        }
        // let the user know we are in progress
        monitor.beginTask(NLS.bind(URIPluginMessages.Pluginspace_Initialise, null), 100);
        monitor.subTask(NLS.bind(URIPluginMessages.Pluginspace_CheckForChange, null));

        // A sorted set, so a file flagged by both a builder change and a plug-in change is held,
        // and built, only once.
        TreeSet filesToBuild = new TreeSet();
        PluginSpace runtime = new PluginSpace();
        PluginSpace build = null;
        File files = new File(getStateLocation().toFile(), "pluginspace.xml");

        // now do builders
        PluginBuilders runtimeBuilders = new PluginBuilders();
        PluginBuilders buildBuilders = null;
        File builderFiles = new File(getStateLocation().toFile(), "pluginbuilders.xml");

        // With no saved builder record, every current builder is processed as new against the
        // runtime plug-in space.
        if (!builderFiles.exists())
        {
            // if there is no plugin builders then we need to treat it as an addition
            try
            {
                runtimeBuilders.processBuilderChanges(runtime, filesToBuild);
                runtimeBuilders.write(builderFiles);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
        }
        else
        {
            // we have a plugin builders file
            try
            {
                buildBuilders = new PluginBuilders(builderFiles);
            }
            catch (IOException ioe)
            {
                getLogger().severe(ioe.toString());
            }
            catch (WorkbenchException we)
            {
                getLogger().severe(we.toString());
            }
            if (buildBuilders != null)
            {
                // Additions, disappearances and changes relative to the saved record all add files
                // to the same build set.
                runtimeBuilders.getAdditions(buildBuilders).processBuilderChanges(runtime, filesToBuild);
                runtimeBuilders.getDisappearances(buildBuilders).processBuilderChanges(runtime, filesToBuild);
                runtimeBuilders.getChanges(buildBuilders).processBuilderChanges(runtime, filesToBuild);
            }
            try
            {
                // The current record is written so the next init compares against today's
                // builders.
                runtimeBuilders.write(builderFiles);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
        }
        monitor.worked(5);
        // With no saved plug-in space, every plug-in file is processed as an addition.
        if (!files.exists())
        {
            // if there is no plugin space then we need to treat it as an addition
            try
            {
                runtime.processAdditions(filesToBuild);
                runtime.write(files);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
        }
        else
        {
            // we have a plugin space
            try
            {
                build = new PluginSpace(files);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
            catch (WorkbenchException we)
            {
                we.printStackTrace();
            }
            runtime.getAdditions(build).processAdditions(filesToBuild);
            monitor.worked(5);
            // Disappearances take no build set; they are processed without adding files to build.
            runtime.getDisappearances(build).processDisappearances();
            monitor.worked(5);
            runtime.getChanges(build).processChanges(filesToBuild);

            monitor.worked(5);
            try
            {
                // The current plug-in space is written so the next init compares against it.
                runtime.write(files);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
        }
        monitor.worked(5);
        buildFiles(filesToBuild, runtimeBuilders, monitor);
        // Cleared only after the files are built, so waitForInit returns only once building has
        // finished.
        initial = false;
    }

    private void buildFiles(TreeSet filesToBuild, PluginBuilders builders, IProgressMonitor monitor)
    {
        int total = filesToBuild.size();
        if (total == 0)
        {
            return;
        }
        // Spreads 75 units over the files, advancing the monitor only when the floor of the
        // running total rises; e.g. 150 files give 0.5 each, so every second file reports 1 unit,
        // while 3 files give 25 units per file.
        double work = 75.0 / total;
        double current = 0;
        int last = 0;
        for (Iterator it = filesToBuild.iterator(); it.hasNext();)
        {
            PluginSpaceFile file = (PluginSpaceFile) it.next();
            current += work;
            if (Math.floor(current) > last)
            {
                // Reporting only the difference from the last whole unit keeps the total reported
                // at 75 however the fractions fall.
                int workLeft = (int) Math.floor(current);
                monitor.worked(workLeft - last);
                monitor.subTask(NLS.bind(URIPluginMessages.Pluginspace_BuildFile, new Object[]
                { file.getName(), file.getPlugin() }));
                last = workLeft;
            }
            // Every file is built, whether or not the progress display moved for it.
            builders.buildFile(file);
        }
    }

    /**
     * waits for the plugin to finish being initialised
     */
    public void waitForInit()
    {
        // Polls once a second and returns at once if init has already finished; an interrupt is
        // caught and the loop keeps waiting.
        while (initial)
        {
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
        }
    }
    }
}
