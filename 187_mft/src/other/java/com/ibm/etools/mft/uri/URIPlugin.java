/*
 * Runs the plugin that resolves messaging URIs and keeps a dependency graph of workspace and
 * plugin resources up to date. Resolvers are read lazily from "resolver" extensions into a
 * protocol map, and builders from "referentialbuilders" extensions are recorded per project nature
 * at startup. startup loads the saved graph schema, or schedules a build of every project with a
 * registered builder when none is saved. It then registers one resource listener and schedules
 * InitialiseJob, whose init compares the current plugin space and builders with the
 * pluginspace.xml and pluginbuilders.xml snapshots and builds the affected files. The initial flag
 * is shared: init clears it when done, cleanPluginSpace and setInitial set it, and waitForInit
 * polls it.
 */
package com.ibm.etools.mft.uri;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.mft.builder.BuildSynchronisationListener;
import com.ibm.etools.mft.builder.BuilderCache;
import com.ibm.etools.mft.builder.BuilderIntegrityEngine;
import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.selectors.PluginSelectOperation;
import com.ibm.etools.mft.uri.pluginspace.PluginBuilders;
import com.ibm.etools.mft.uri.pluginspace.PluginSpace;
import com.ibm.etools.mft.uri.pluginspace.PluginSpaceFile;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Serves as the plugin singleton and as its own logging helper, so getMsgLogger passes this class
 * to the logger factory.
 */
public class URIPlugin extends AbstractUIPlugin implements IPluginHelper {

	static public final String copyright =
		"Licensed Material - Property of ExampleCo " +
		"5724-E11, 5724-E26 (c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule" +
		" Contract with ExampleCo.";

	public static final String PLUGIN_ID = "com.ibm.etools.mft.uri";

  /**
   * Set by the constructor; getInstance falls back to a Platform lookup by PLUGIN_ID while it is
   * still null.
   */
  private static URIPlugin instance;
  protected MsgLogger logger;
	private DependencyGraphSchema fDependencyGraphSchema = new DependencyGraphSchema();
  /**
   * Maps protocol name strings to ResolverData; filled only by compute_protocolToResolver_Map,
   * where the first resolver registered for a protocol is kept.
   */
  private Map protocolToResolver_Map = new HashMap();
  /**
   * Guards the lazy fill of the protocol map, so the extension registry is scanned on the first
   * lookup and not again.
   */
  private boolean loadedProtocols = false;
  /**
   * Volatile because waitForInit polls it on one thread while init, running in InitialiseJob,
   * clears it on another; it stays true until init has built all files.
   */
  private volatile boolean initial = true;
  private ISearchPath fSearchPath = new MessagingSearchPath();
  /**
   * Static, so startup registers the listener with the workspace only once, even if startup runs
   * again.
   */
  private static BuildSynchronisationListener listener = null;
  // Resource change event mask used when registering the build listener
  private final int flags = 30;
  
  private BuilderIntegrityEngine fIntegrity = new BuilderIntegrityEngine(this);

	public URIPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		
		instance = this;
	}

	public final DependencyGraphSchema getDependencyGraphSchema() {
		return fDependencyGraphSchema;
	}

	/**
	 * Takes the text before the first colon as the protocol, so "a:b:c" looks up "a"; a URI with
	 * no colon uses the empty protocol "". The uri must not be null, since indexOf is called on
	 * it.
	 */
	public IProtocolResolver getResolverForUri(String uri) {
		int i;
		if (-1 == (i = uri.indexOf(':'))) {
			return getResolverForProtocol("");
		}
		else {
			return getResolverForProtocol(uri.substring(0, i));
		}
	}

	/**
	 * A null protocol is treated as "", and the result is null when no resolver was registered for
	 * it or its class failed to load.
	 */
	public IProtocolResolver getResolverForProtocol(String protocol) {
		if (!loadedProtocols) {
			compute_protocolToResolver_Map();
			loadedProtocols = true;
		}
		
		if (protocol == null) {
			protocol = "";
		}
		
		ResolverData data = (ResolverData)protocolToResolver_Map.get(protocol);
		if (data == null) return null;
		return data.resolver;
	}

	/**
	 * Copies the keys into a new HashSet, so callers can change the result without touching the
	 * protocol map.
	 */
	public Set getRegisteredProtocols() {
		if (!loadedProtocols) {
			compute_protocolToResolver_Map();
			loadedProtocols = true;
		}
		Set common = new HashSet();
		for (Iterator it = protocolToResolver_Map.keySet().iterator(); it.hasNext();) {
      String data = (String)it.next();
			common.add(data);
		}
		return common;
	}

  /**
   * For each "nature" element of each referentialbuilders extension, records the natureId against
   * the extension's unique id in BuilderCache; other element names are ignored. startup calls this
   * before loadState, which asks BuilderCache which natures have builders.
   */
  private void registerBuilders() {
    // get all referential builder extensions
    IExtensionPoint extensionPoint= getDescriptor().getExtensionPoint("referentialbuilders");
    IExtension[] extensions= extensionPoint.getExtensions();
    // For each extension of the referential builders extension point:
    for (int i= 0; i < extensions.length; i++) {
      IExtension extension= extensions[i];
      IPluginDescriptor pluginDescriptor= extension.getDeclaringPluginDescriptor();
      IConfigurationElement[] elements = extension.getConfigurationElements();
      // Iterate over all nature elements
      for (int j=0;j<elements.length;j++) {
        IConfigurationElement element=elements[j];
        if (element.getName().equals("nature")) { //$NON-NLS-1$
          String natureId = element.getAttribute("natureId"); //$NON-NLS-1$
          BuilderCache.getInstance().addRegisteredBuilderId(natureId,extension.getUniqueIdentifier());
        }	
      }
    }
  }
  
  private void loadState() {
    // The file name joins the schema name and version label, so a schema with a new version label
    // finds no file and takes the full-build branch.
    IPath path= getStateLocation().append(fDependencyGraphSchema.getName()+"_"+fDependencyGraphSchema.getVersionLabel());
    File file= path.toFile();
    if (!file.exists()) {
      //No saved state: build every accessible project that has a registered
      //builder for one of its (non-Java) natures.
      IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      ArrayList projectsWithBuilder = new ArrayList();
      for(int i=0;i<allProjects.length;i++) {
        IProject nextProject = allProjects[i];
        // Only accessible projects are checked, because getDescription is read from the project.
        if(nextProject.isAccessible()) {
          try {
            String[] natures = nextProject.getDescription().getNatureIds();
            for(int j=0; j<natures.length;j++) {
              // The Java nature never counts; the first other nature with at least one builder
              // adds the project, and the break keeps it from being added twice.
              if(!natures[j].equals("org.eclipse.jdt.core.javanature") //$NON-NLS-1$
                  && BuilderCache.getInstance().getBuildersForNature(natures[j]).length>0) {
                projectsWithBuilder.add(nextProject);
                break;
              }
            }
          }catch(CoreException ex) {
            //Can't do anything
          }
        }
      }

      String baseJobName = MessageFormat.format(getResourceBundle().getString("Builder.doStartupBuild"), null);
      Job job= new AllProjectsBuildJob(baseJobName,projectsWithBuilder);
      // The workspace root rule keeps this build from running at the same time as other jobs that
      // hold the root, such as InitialiseJob.
      job.setRule(ResourcesPlugin.getWorkspace().getRoot());
      job.schedule();
    }
    else {
      DataInputStream in=null;
      try {
        FileInputStream fis = new FileInputStream(file);
        in= new DataInputStream(fis);
        // A read failure is ignored, leaving the schema with whatever load had filled in before
        // the error.
        fDependencyGraphSchema.load(in);
      }
      catch (IOException io) {}
      finally {
        try {
          if (in!=null) in.close();
        }
        catch (IOException io) {}
      }
    }
  }

  /**
   * Writes to the same schema-name-and-version path that loadState reads, so the next startup
   * finds this state. Errors are only traced.
   */
  private void saveState() {
    DependencyGraphSchema dgs = getDependencyGraphSchema();
    IPath path= getStateLocation().append(dgs.getName()+"_"+dgs.getVersionLabel()); //$NON-NLS-1$
    DataOutputStream out=null;
    try {
      out= new DataOutputStream(new FileOutputStream(path.toOSString()));
      dgs.save(out);
    }
    catch (FileNotFoundException e) {
      Trace.trace("URIPlugin.saveState(): error saving builder state.", e); //$NON-NLS-1$
    }
    catch (IOException e) {
      Trace.trace("URIPlugin.saveState(): error saving builder state.", e); //$NON-NLS-1$
    }
    finally {
      try {
        if (out!=null) {
          // Flushed before close so buffered bytes reach the file.
          out.flush();
          out.close();
        }
      }
      catch (IOException e) {
        Trace.trace("URIPlugin.saveState(): error closing builder state file.", e); //$NON-NLS-1$
      }
    }
  }

  /**
   * Instantiates one IProtocolResolver per "resolver" element and stores it under its protocol
   * attribute. Elements with no protocol, a protocol that is already mapped, or a class that
   * cannot be loaded or created are skipped, so later extensions can still supply that protocol.
   */
  private void compute_protocolToResolver_Map() {

    // get all resolver extensions
    IExtensionPoint extensionPoint= getDescriptor().getExtensionPoint("resolver"); //$NON-NLS-1$
    IExtension[] extensions= extensionPoint.getExtensions();
    // For each extension of resolver extension point:
    for (int i= 0; i < extensions.length; i++) {
      IExtension extension= extensions[i];
      IPluginDescriptor pluginDescriptor= extension.getDeclaringPluginDescriptor();
      // Classes are loaded through the declaring plugin's class loader, because the resolver class
      // belongs to that plugin and not to this one.
      ClassLoader myClassLoader = pluginDescriptor.getPluginClassLoader();
      IConfigurationElement[] elements = extension.getConfigurationElements();
      // Iterate over all resolver elements
      for (int j=0;j<elements.length;j++) {
        IConfigurationElement element=elements[j];
        if (element.getName().equals("resolver")) { //$NON-NLS-1$
          String protocol = element.getAttribute("protocol"); //$NON-NLS-1$
          // A resolver must declare a protocol name
          if (protocol == null) {
            logProtocolNameError(protocol);
          }
          // Check for duplicates; the first registered resolver is kept
          else if (protocolToResolver_Map.containsKey(protocol)) {
            // Only traced; the existing entry stays in the map.
            logDuplicateProtocolNameError(protocol, pluginDescriptor.getUniqueIdentifier());
          }
          else {
            // get the class name
            String className = element.getAttribute("class"); //$NON-NLS-1$
            Class implClass = null;
            IProtocolResolver resolver = null;
            try {
              implClass = myClassLoader.loadClass(className);
              // create the associated instance
              resolver = (IProtocolResolver)implClass.newInstance();
            } catch (Exception e) {
              logClassError(className);
              continue;
            }
            //Unresolvable classes surface as a LinkageError rather than an Exception.
            catch(LinkageError le) {
              // A LinkageError is skipped without being traced, and no entry is stored for the
              // protocol.
              continue;
            }
            ResolverData data=new ResolverData(protocol, resolver, pluginDescriptor.getUniqueIdentifier());
            protocolToResolver_Map.put(protocol, data);
          }
        }
      }
    }
  }  
  
  private void logProtocolNameError(String protocol) {
    Trace.trace("Protocol name error: " + protocol); //$NON-NLS-1$
  }
  
  private void logClassError(String className) {
    Trace.trace("Resolver instanciation error: " + className); //$NON-NLS-1$
  }
  
  private void logDuplicateProtocolNameError(String protocol, String pluginId) {
    // Looks up the entry already stored, so the trace shows both the rejected plugin id and the
    // plugin id whose resolver is kept.
    ResolverData data = ((ResolverData)protocolToResolver_Map.get(protocol));
    Trace.trace("Duplicate resolvers registered: \tprotocol=\"" + protocol + "\tpluginId=\"" + pluginId + "\tusing pluginId=" + data.pluginId); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

	public final static URIPlugin getInstance() {
    if (instance == null) {
      instance = (URIPlugin)Platform.getPlugin(PLUGIN_ID);
    }
		return instance;
	}

  /**
   * Created on first use through the logger factory, using the logger name PluginHelperImpl
   * derives for this plugin.
   */
  public MsgLogger getMsgLogger() {
    if (logger == null) {
      logger = (MsgLogger)MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
    }
    return logger;
  }

  public Hashtable getMsgLoggerConfig(Plugin plugin) {
    return (new PluginHelperImpl().getMsgLoggerConfig(plugin));
  }

  public void setMsgLoggerConfig(Hashtable config) {
  Trace.trace("URIPlugin.setMsgLoggerConfig");
    getMsgLogger().setMsgLoggerConfig(config);
  }

	public final ResourceBundle getResourceBundle() {
		return getDescriptor().getResourceBundle();
	}
  
  /**
   * Null until startup has run and registered the listener.
   */
  public static BuildSynchronisationListener getBuildSynchronisationListener() {
    return listener;
  }

  public ISearchPath getSearchPath() {
    return fSearchPath;
  }
  
  public void setSearchPath(ISearchPath searchPath) {
    fSearchPath = searchPath;
  }
  
  public BuilderIntegrityEngine getIntegrityEngine() {
	  return fIntegrity;
  }

  /**
   * The schema is saved only when it is dirty, and before super.shutdown runs.
   */
  public void shutdown() throws CoreException {
    if (fDependencyGraphSchema.isDirty()) {
      saveState();
    }
    super.shutdown();
  }

	/**
	 * Order matters: builders are registered before loadState queries them, the listener is added
	 * only if none exists yet, and InitialiseJob is scheduled last under the workspace root rule.
	 */
	public void startup() throws CoreException {
		super.startup();
    registerBuilders();
    loadState();
    
    if (listener==null) {
      listener = new BuildSynchronisationListener(this);
      ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, flags);
    }

    //Make sure the Builder extensions have been processed and
    //that we have a pluginspace.xml & pluginbuilders.xml representing the
    //status of the universe when we were last running.

    String baseJobName=MessageFormat.format(getResourceBundle().getString("Pluginspace.Initialise"), null); //$NON-NLS-1$
    Job job = new InitialiseJob(baseJobName);
    job.setRule(ResourcesPlugin.getWorkspace().getRoot());
    job.schedule();
	}

  /**
   * Logs an ERROR status whose code is msgId and whose message is the reason text built from
   * args2, at logger level 7.
   */
  public void logError(int msgId, Object[] args1, Object[] args2, Throwable throwable) {
    String msg = URIMessages.getInstance().getSituation(msgId,args1);
    msg = URIMessages.getInstance().getReason(msgId,args2);
    IStatus status = new org.eclipse.core.runtime.Status(IStatus.ERROR,PLUGIN_ID,msgId,msg,throwable);

    getMsgLogger().write(7,status);
  }

  /**
   * With a non-null exceptionStatus, it is wrapped as a child of a MultiStatus carrying the reason
   * text and then merged into it, and that MultiStatus is logged; otherwise this falls back to the
   * four-argument form.
   */
  public void logError(int msgId, Object[] args1, Object[] args2, Throwable throwable, IStatus exceptionStatus) {
    if (exceptionStatus == null) {
      logError(msgId, args1, args2, throwable);
    }
    else {
      String msg = URIMessages.getInstance().getSituation(msgId,args1);
      msg = URIMessages.getInstance().getReason(msgId,args2);
      IStatus pstatus = new org.eclipse.core.runtime.MultiStatus(PLUGIN_ID,msgId,new IStatus[]{exceptionStatus},msg,throwable);
      ((MultiStatus)pstatus).merge(exceptionStatus);

      getMsgLogger().write(7,pstatus);
    }
  }

  /**
   * Logs the status, then shows an ErrorDialog on the UI thread through syncExec, which blocks
   * until the dialog returns; the dialog's return code is the result. When getWorkbench returns
   * null, the situation and reason go to ConsoleWriter and the result stays 0.
   */
  public int postError(int msgId, String title, Object[] args1, Object[] args2, Throwable throwable) {
    // A one-element array lets the anonymous Runnable store the dialog result, since it can only
    // capture final locals.
    final int[] rc = new int[1]; rc[0] = 0;
    final String situation = URIMessages.getInstance().getSituation(msgId,args1);
    final String reason = URIMessages.getInstance().getReason(msgId,args2);
    final IStatus status = new org.eclipse.core.runtime.Status(IStatus.ERROR,PLUGIN_ID,msgId,reason,throwable);

    getMsgLogger().write(7,status);
    if (PlatformUI.getWorkbench() != null) {
      Display.getDefault().syncExec(new Runnable() {
		  public void run() 
		  {
			rc[0] = ErrorDialog.openError(getShell(), title, situation, status);
		  }
      });
    }
    else {
      ConsoleWriter.out.println(situation);
      ConsoleWriter.out.println(reason);
      ConsoleWriter.out.println("\n"); //$NON-NLS-1$
    }

    return rc[0];
  }

  /**
   * Same as the five-argument postError, but it logs and shows a MultiStatus that wraps
   * exceptionStatus. Without a workbench, the console output also ends with exceptionStatus's
   * message.
   */
  public int postError(int msgId, String title, Object[] args1, Object[] args2, Throwable throwable, IStatus exceptionStatus) {
    final int[] rc = new int[1]; rc[0] = 0;

    if (exceptionStatus == null) {
      rc[0] = postError(msgId, title, args1, args2, throwable);
    }
    else {
      final String situation = URIMessages.getInstance().getSituation(msgId,args1);
      final String reason = URIMessages.getInstance().getReason(msgId,args2);
      final IStatus pstatus = new org.eclipse.core.runtime.MultiStatus(PLUGIN_ID,msgId,new IStatus[]{exceptionStatus},reason,throwable);
      ((MultiStatus)pstatus).merge(exceptionStatus);

      getMsgLogger().write(7,pstatus);
      if (PlatformUI.getWorkbench() != null)
      {
        Display.getDefault().syncExec(new Runnable() {
		  public void run() 
		  {
			rc[0] = ErrorDialog.openError(getShell(), title, situation, pstatus);
		  }
        });
      }
      else {
        ConsoleWriter.out.println(situation);
        ConsoleWriter.out.println(reason);
        ConsoleWriter.out.println();
        ConsoleWriter.out.println(exceptionStatus.getMessage());
      }
    }
    return rc[0];
  }

  /**
   * Returns null when there is no workbench or no active window, and the dialog is then opened
   * with a null parent shell.
   */
  private Shell getShell()
  {
	IWorkbench wb = getWorkbench();
	if(wb == null) 
	  return null;
	
	IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
	if(win == null) 
	  return null;
	
	return win.getShell();
  }
  
  /**
   * Builds each listed project once at startup when no saved dependency graph exists; it collects
   * non-OK build results instead of stopping at the first one.
   */
  class AllProjectsBuildJob extends Job {
    private final List allProjects;
    
    AllProjectsBuildJob(String name, List theProjects) {
      super(name);
      allProjects=theProjects;
    }

    protected IStatus run(IProgressMonitor monitor) {
      IStatus result = Status.OK_STATUS;

      // An empty list finishes at once with OK status.
      if(allProjects.size()==0) {
        monitor.done();
        return result;
      }
      else {
        // Splits 100 ticks evenly across projects and reports only whole ticks. With 3 projects
        // each step adds 33.33, so floors 33, 66 and 100 report 33, 33 and 34.
        double totalTicks = 100.0; 
        monitor.beginTask("", (int)Math.ceil(totalTicks)); //$NON-NLS-1$
        double ticks= totalTicks/allProjects.size(); 
        double workDone= 0.0; 
        int lastCheckPoint= 0; 
        int currentTick; 

        ArrayList warnings = new ArrayList();
        for(int i=0;i<allProjects.size();i++) {
          IProject nextProject = (IProject)allProjects.get(i);
          
          workDone+=ticks;
          if (Math.floor(workDone)>lastCheckPoint) {
            currentTick= (int)Math.floor(workDone); 
            monitor.worked(currentTick-lastCheckPoint); 
            lastCheckPoint= currentTick;
          }
          
          String baseTaskString = MessageFormat.format(getResourceBundle().getString("Builder.doStartupBuildTask"), null);
          String taskString = MessageFormat.format(baseTaskString,new String[] {nextProject.getName()});
          monitor.subTask(taskString);

          // Progress for a project is reported before it is built; every non-OK result is kept as
          // a warning.
          IStatus buildResult = BuilderCache.getInstance().doBuildOnProject(nextProject,null,true);
          if(buildResult.getSeverity()!=IStatus.OK) {
            warnings.add(buildResult);
          }
        }
        if(warnings.size()>0) {
          IStatus[] warningStatus = (IStatus[])warnings.toArray(new IStatus[warnings.size()]);
          // The MultiStatus takes its severity from the collected children, so the job result
          // shows the worst warning even though the code passed is OK.
          result=new MultiStatus(URIPlugin.PLUGIN_ID,IStatus.OK,warningStatus,"Warnings", null); //$NON-NLS-1$
        }
      }
      monitor.done();
      return result;
    }
    
    /**
     * Makes the family the plugin instance, so job manager calls that take a family can find, wait
     * for or cancel these jobs.
     */
    public boolean belongsTo(Object family) {
      return (family == URIPlugin.getInstance());
    }
  }
  
  /**
   * Synchronized with init, so a clean cannot run while initialisation is in progress. Setting
   * initial and deleting both snapshots makes the next init treat every plugin as an addition; a
   * failed delete throws IllegalStateException before any table rows are removed.
   */
  public synchronized void cleanPluginSpace() {
    //Delete the cached plugin state so that the next init() processes
    //every plugin as an addition.

    //Ensure normal case builder caching is invalidated.
    new PluginBuilders().clean();
    initial = true;
    File pluginSpaceFile = new File(getStateLocation().toFile(),"pluginspace.xml"); //$NON-NLS-1$
    if (pluginSpaceFile.exists() && !pluginSpaceFile.delete()) {
	    throw new IllegalStateException("Clean operation unable to delete pluginspace.xml"); //$NON-NLS-1$
    }

    File pluginBuildersFile = new File(getStateLocation().toFile(),"pluginbuilders.xml"); //$NON-NLS-1$
    if (pluginBuildersFile.exists() && !pluginBuildersFile.delete()) {
	    throw new IllegalStateException("Clean operation unable to delete pluginbuilders.xml"); //$NON-NLS-1$
    }

    //Remove all plugin entries from the dependency tables
    PluginSelectOperation pso = new PluginSelectOperation();

    // One PluginSelectOperation is reused, with setColumn pointing it at the URI column of each
    // table before deleteRows; the dependency table is cleared twice, once by its up column and
    // once by its down column.
    pso.setColumn(fDependencyGraphSchema.getSymbolTable().OBJ_ABSOLUTE_URI_COLUMN);
		fDependencyGraphSchema.getSymbolTable().deleteRows(pso);

    pso.setColumn(fDependencyGraphSchema.getReferencedTable().OBJ_ABSOLUTE_URI_COLUMN);
		fDependencyGraphSchema.getReferencedTable().deleteRows(pso);
    
    pso.setColumn(fDependencyGraphSchema.getDependencyTable().UP_ABSOLUTE_URI_COLUMN);
		fDependencyGraphSchema.getDependencyTable().deleteRows(pso);

    pso.setColumn(fDependencyGraphSchema.getDependencyTable().DOWN_ABSOLUTE_URI_COLUMN);
		fDependencyGraphSchema.getDependencyTable().deleteRows(pso);
  }

  /**
   * Deletes both snapshot files whatever value is passed and ignores whether the delete worked. It
   * is not synchronized with init, unlike cleanPluginSpace.
   */
  public void setInitial(boolean initial) {
    this.initial = initial;
    //Ensure builder & pluginspace cache is invalidated.
    File pluginSpaceFile = new File(getStateLocation().toFile(),"pluginspace.xml"); //$NON-NLS-1$
    if (pluginSpaceFile.exists()) pluginSpaceFile.delete();

    File pluginBuildersFile = new File(getStateLocation().toFile(),"pluginbuilders.xml"); //$NON-NLS-1$
    if (pluginBuildersFile.exists()) pluginBuildersFile.delete();
  }

  /**
   * Does nothing once initial is false. Builders are processed first, then the plugin space, each
   * either all as additions when its snapshot is missing or as a diff against the snapshot, and
   * both feed one set of files to build. With snapshots present, progress runs 5, then 15 across
   * the three diff steps, then 5, then buildFiles' 75, for 100 in all.
   */
  public synchronized void init(IProgressMonitor monitor) {
    if (initial) {
      monitor.beginTask(MessageFormat.format(getResourceBundle().getString("Pluginspace.Initialise"), null), 100); //$NON-NLS-1$
      monitor.subTask(MessageFormat.format(getResourceBundle().getString("Pluginspace.CheckForChange"), null)); //$NON-NLS-1$
      //Combined file list from added/disappeared/changed extensions to the platform.
      TreeSet allPluginSpaceFiles = new TreeSet();
      
      //Compare the current plugin space with the one saved on the last run.
      PluginSpace pluginSpaceNow = new PluginSpace();
      PluginSpace pluginSpacePrevious = null;
      File pluginSpaceFile = new File(getStateLocation().toFile(),"pluginspace.xml"); //$NON-NLS-1$
      
      //Process extensions to the platform
      PluginBuilders pluginBuildersNow = new PluginBuilders();
      PluginBuilders pluginBuildersPrevious = null;
      File pluginBuildersFile = new File(getStateLocation().toFile(),"pluginbuilders.xml"); //$NON-NLS-1$
      if (!pluginBuildersFile.exists()) {
	      //Process all PluginBuilders in an addition mode.
	      try {
	        pluginBuildersNow.processBuilderChanges(pluginSpaceNow, allPluginSpaceFiles);
			    // The new builders snapshot is written only after its changes have been processed
			    // into the shared set.
			    pluginBuildersNow.write(pluginBuildersFile);
	      } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
	      //Look for added/disappeared/changed extensions to the platform.
        try {
          pluginBuildersPrevious = new PluginBuilders(pluginBuildersFile);
        } catch (IOException ex) {
          ex.printStackTrace();
        } catch (WorkbenchException we) {
          we.printStackTrace();
        }
	      // Additions, disappearances and changes are each passed through processBuilderChanges,
	      // adding to the same set of files to build.
	      pluginBuildersNow.getAdditions(pluginBuildersPrevious).processBuilderChanges(pluginSpaceNow,allPluginSpaceFiles);
	      pluginBuildersNow.getDisappearances(pluginBuildersPrevious).processBuilderChanges(pluginSpaceNow,allPluginSpaceFiles);
	      pluginBuildersNow.getChanges(pluginBuildersPrevious).processBuilderChanges(pluginSpaceNow,allPluginSpaceFiles);
        try {
          pluginBuildersNow.write(pluginBuildersFile);
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }
      monitor.worked(5);

      //Process contributions to pluginspace.xml
      if (!pluginSpaceFile.exists()) {
	      //Process all PluginSpace in an addition mode.
	      try {
	        pluginSpaceNow.processAdditions(allPluginSpaceFiles);
          pluginSpaceNow.write(pluginSpaceFile);
	      } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
	      //Look for added/disappeared/changed extensions to the platform.
        try {
          pluginSpacePrevious = new PluginSpace(pluginSpaceFile);
        } catch (IOException ex) {
          ex.printStackTrace();
        } catch (WorkbenchException we) {
          we.printStackTrace();
        }
	      // Additions and changes add files to the set; disappearances are processed without it.
	      pluginSpaceNow.getAdditions(pluginSpacePrevious).processAdditions(allPluginSpaceFiles);
	      monitor.worked(5);

	      pluginSpaceNow.getDisappearances(pluginSpacePrevious).processDisappearances();
	      monitor.worked(5);

	      pluginSpaceNow.getChanges(pluginSpacePrevious).processChanges(allPluginSpaceFiles);
  	    monitor.worked(5);
        try {
          pluginSpaceNow.write(pluginSpaceFile);
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }
      monitor.worked(5);

      buildFiles(allPluginSpaceFiles,pluginBuildersNow,monitor);
      // Cleared only after buildFiles returns, which is what releases callers waiting in
      // waitForInit.
      initial = false;
    }
  }

  /**
   * Returns at once on an empty set, before the division. Otherwise 75 ticks are spread over the
   * files: with 4 files each adds 18.75, so floors 18, 37, 56 and 75 report 18, 19, 19 and 19. The
   * subtask text changes only when a whole tick is crossed, so with more than 75 files some file
   * names are never shown.
   */
  private void buildFiles(TreeSet allPluginSpaceFiles, PluginBuilders pb, IProgressMonitor monitor) {
    int buildFilesSize = allPluginSpaceFiles.size();
    double totalTicks = 75.0; if (buildFilesSize == 0) return;
    double ticks= totalTicks/buildFilesSize; 
    double workDone= 0.0; 
    int lastCheckPoint= 0; 
    int currentTick; 
    //Spin through all the PluginSpaceFiles and build them
    Iterator iter = allPluginSpaceFiles.iterator();
    while (iter.hasNext()) {
      PluginSpaceFile nextPSF = (PluginSpaceFile)iter.next();
      workDone+=ticks;
      if (Math.floor(workDone)>lastCheckPoint) {
        currentTick= (int)Math.floor(workDone); 
        monitor.worked(currentTick-lastCheckPoint); 
        lastCheckPoint= currentTick; 
        monitor.subTask(MessageFormat.format(getResourceBundle().getString("Pluginspace.BuildFile"),new String[]{nextPSF.getName(),nextPSF.getPlugin()})); //$NON-NLS-1$
      }
      // Each file is built through the builders gathered by init in this run.
      pb.buildFile(nextPSF);
    }
  }
  
  /**
   * Polls once a second until init clears initial and returns at once if it is already false; an
   * interrupt is ignored and waiting goes on.
   */
  public void waitForInit() {
	while (initial) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException ex) {
        //We were interrupted; carry on...
      }
	}
  }


  /**
   * Runs init under the workspace root rule set by startup and always returns OK status; belongsTo
   * ties it to the plugin instance the same way as AllProjectsBuildJob.
   */
  class InitialiseJob extends Job
  {
	public InitialiseJob(String name) {
	  super(name);
	}
	
	protected IStatus run(IProgressMonitor monitor) {
	  init(monitor);
      monitor.done();
      return Status.OK_STATUS;
	}
	
	public boolean belongsTo(Object family) {
	  return (family == URIPlugin.getInstance());
	}
  }

}
