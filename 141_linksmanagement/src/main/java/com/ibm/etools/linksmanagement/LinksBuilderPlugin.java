package com.ibm.etools.linksmanagement;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinksBuilderListener;
import com.ibm.etools.linksmanagement.management.LinkCollectorManager;
import com.ibm.etools.linksmanagement.management.LinksBuilder;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.ui.linkspreferences.ILinksPreferences;
import com.ibm.etools.linksmanagement.ui.linkspreferences.LinksPreferenceUtil;
import com.ibm.etools.linksmanagement.ui.linkspreferences.LinksProjectPropertiesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Eclipse UI plugin that keeps one LinksBuilder per project in fBuilders and, until a project's
 * builder registers, caches its listeners and full-build dependencies. Most preference getters
 * read the project's own setting only when overrides are allowed globally and the project has
 * chosen to override; otherwise they read the global value.
 */
public class LinksBuilderPlugin extends AbstractUIPlugin
{
	
  /**
   * Path of the webtlsrn jar
   */
  public static final java.lang.String WEBTLSRN_JAR = "/jars/webtlsrn.jar"; //$NON-NLS-1$
	
  /**
   * The plugin ID of this plugin
   */
  public static final String LINKS_BUILDER_PLUGIN_ID = "com.ibm.etools.links.management"; //$NON-NLS-1$
  
  /**
   * INFO Directory names
   */
  public static final String INFO_DIRECTORY = "WEB-INF"; //$NON-NLS-1$
  /**
   * The ID of the Links Builder
   */
  public static final String LINKS_BUILDER_ID = LINKS_BUILDER_PLUGIN_ID + ".linksbuilder"; //$NON-NLS-1$

  /**
   * The ID for the broken links marker.
   */
  public static final String LINKS_BUILDER_MARKER_ID = LINKS_BUILDER_PLUGIN_ID + ".brokenlinks_problem"; //$NON-NLS-1$

  /**
   * The ID for the marker used when the max number of broken links is exceeded.
   */
  public static final String LINKS_BUILDER_MARKER_EXCEEDED_ID = LINKS_BUILDER_PLUGIN_ID + ".maxbrokenlinksexceeded_problem"; //$NON-NLS-1$

  /**
   * The ID for the project level marker.
   */
  public static final String LINKS_BUILDER_PROJECT_MARKER_ID = LINKS_BUILDER_PLUGIN_ID + ".projectmarker"; //$NON-NLS-1$
	
  /**
   * The list of invalid chars to be considered for fixing invalid file names
   */
  public static final char[] invalidXMLChars = new char[] {':',';','*','+','?','"','\'','<','>','|','%','!','\'', '(',')','[',']','{','}','&','@'};
  
  /**
   * Link style preference values.
   */
  public static final String DOC_RELATIVE = "DOC_RELATIVE";		//$NON-NLS-1$
  /**
   * DOC_RELATIVE is the default link style set in initializeDefaultPreferences.
   */
  public static final String DOC_ROOT_RELATIVE = "DOC_ROOT_RELATIVE";	//$NON-NLS-1$

  /**
   * Links Management Preferences extension point
   */
  public static final String LINKS_MANAGEMENT_EXTENSION_LINKS_COLLECTOR = "links-collector"; //$NON-NLS-1$
  public static final String LINKS_MANAGEMENT_EXTENSION_COLLECTOR_CLASS = "collector-class"; //$NON-NLS-1$
  public static final String LINKS_MANAGEMENT_EXTENSION_FILE_PATTERN = "file-pattern"; //$NON-NLS-1$
  public static final String LINKS_MANAGEMENT_EXTENSION_POINT_ID = "LinksManager"; //$NON-NLS-1$
  public static final String EXTERNAL_VALIDATION_EXTENSION_POINT_ID = "ExternalValidation"; //$NON-NLS-1$
  public static final String EXTERNAL_VALIDATION_EXTERNAL_VALIDATOR = "external-class-validator"; //$NON-NLS-1$
  public static final String EXTERNAL_VALIDATION_TARGET_RESOURCE = "target-resource"; //$NON-NLS-1$
  public static final String EXTERNAL_VALIDATION_VALIDATION_CLASS = "validation-class"; //$NON-NLS-1$

  /**
   * Dependency type values for the type argument of addLinkBuilderFullBuildDependency. That method
   * ignores the argument, so both values behave the same here.
   */
  public static final int DEPENDENCY_ALL = 0;
  public static final int DEPENDENCY_J2EE = 1;
  
  // The shared instance.
	  private static LinksBuilderPlugin fWebToolsPlugin;

	  /**
	   * Package-visible and not final, so other classes in this package can switch tracing at
	   * runtime.
	   */
	  static boolean TRACING = false;

	  // Hash Table with builders
	  private Hashtable fBuilders = new Hashtable(10); // key : project, value : builder

	  /**
	   * The hash table that caches link builder listeners for builders that
	   * are not yet initialized. When the builder is initialized, the builder
	   * listeners can be set immediately.
	   * Key: IProject
	   * Value: ArrayList of LinksBuilderListenerInfo objects
	   */
	  private Hashtable listenersForPreInitializedBuilders = new Hashtable(10);
	
	  // Hash table for files (directories) considered a dependency for the link builder
	  private Hashtable dependencyResources = new Hashtable(10); // key : project, value : A list of IPath

	  /**
	   * Pairs a cached listener with the notification type to pass to builder.addListener once the
	   * project's builder registers.
	   */
	  class LinksBuilderListenerInfo
	  {
	    ILinksBuilderListener listener;
	    int type;
	    
	    LinksBuilderListenerInfo( ILinksBuilderListener lbListener, int notifyType )
	    {
	      listener = lbListener;
	      type = notifyType;
	    }
	    
	  }

		/**
		 * The constructor.
		 * 
		 */
		public LinksBuilderPlugin() 
		{
			// Set last, so getDefault returns null until the platform has constructed the plugin.
			super();

			// cache reference to this			
			fWebToolsPlugin = this;
		}

		/**
		 * Callback that the project is closed. Release the associated Links Builder reference.
		 * @param project
		 */
		public void closing( IProject project )
		{
			// The builder saves before it is dropped from the table. A project closed with no
			// registered builder is left alone, and any cached listeners or dependencies stay
			// keyed to it.
			LinksBuilder builder = (LinksBuilder) fBuilders.get (project);

			if ( builder != null )
			{
				builder.save ();
				
				fBuilders.remove (project);
			}
		}

		/**
		 * Add a LinksBuilder listener for a given project
		 * 
		 * @param project
		 * @param listener
		 * @param type - the notification type passed on to the builder
		 */
		public void addLinkBuilderListener(IProject project, ILinksBuilderListener listener, int type) 
		{
			// A null project is silently ignored.
			if (project != null) 
			{
				LinksBuilder builder = (LinksBuilder) fBuilders.get(project);
				if (builder != null) 
				{
					builder.addListener(listener, type);
				} 
				else if (project.exists()) 
				{
					// Listeners are cached only for projects that exist; for a missing project
					// with no builder, the call does nothing.
					addListenerToStore(project, listener, type);
				}
			}
		}
		
		/**
		 * Add a LinksBuilder listener for a all projects
		 * 
		 * @param listener
		 * @param type - the notification type passed on to the builders
		 */
		public void addLinkBuilderListener(ILinksBuilderListener listener, int type) 
		{
		    // Reaches only builders registered right now. A builder registered later does not get
		    // this listener.
		    for (Enumeration en = fBuilders.elements(); en.hasMoreElements(); ) 
		    {
		        LinksBuilder builder = (LinksBuilder) en.nextElement();
		        if (builder != null) 
		        {
		            builder.addListener(listener, type);
		        }
		    }
		}
		
		/**
		 * Adds a link builder listener to the cache for a project whose
		 * builder is not registered yet. Once the builder is registered,
		 * this listener is retrieved from the cache to be added to the
		 * builder.
		 * 
		 * @param project
		 *            The project associated with the listener
		 * @param listener
		 *            The listener
		 * @param type
		 *            The notification type
		 * 
		 */
		private void addListenerToStore(IProject project, ILinksBuilderListener listener, int type) 
		{
			// The duplicate check compares identity (==), not equals. A second add of the same
			// listener keeps the first notification type.
			ArrayList v = (ArrayList) listenersForPreInitializedBuilders.get(project);
			if (v != null)
			{
				// If the listener is already in store, then don't add it again
				boolean contains = false;
				for (int i = 0; i < v.size() && !contains; i++) 
				{
					LinksBuilderListenerInfo vecInfo = (LinksBuilderListenerInfo) v.get(i);
					if (vecInfo.listener == listener)
					{
						contains = true;
					}
				}
				if (!contains)
				{
				  LinksBuilderListenerInfo info = new LinksBuilderListenerInfo(listener, type);
					v.add(info);
					// Re-putting the same list is redundant, since it is already in the table, but
					// harmless.
					listenersForPreInitializedBuilders.put(project, v);
				}
			} 
			else 
			{
				v = new ArrayList();
				LinksBuilderListenerInfo info = new LinksBuilderListenerInfo(listener, type);
				v.add(info);
				listenersForPreInitializedBuilders.put(project, v);
			}
		}


		/**
		 * Remove a listener from the LinksBuilder
		 * 
		 * @param project
		 * @param listener
		 */
		public void removeLinkBuilderListener(IProject project, ILinksBuilderListener listener) 
		{
			if (project != null) 
			{
				LinksBuilder builder = (LinksBuilder) fBuilders.get(project);
				if (builder != null) 
				{
					builder.removeListener(listener);
				} else 
				{
					// With no builder, the listener is removed from the pre-registration cache
					// instead. A no-op if it was never cached.
					removeListenerFromStore(project, listener);
				}
			}
		}
		
		/**
		 * Drops builders without calling save(), unlike closing(). Cached listeners and
		 * dependencies are kept.
		 */
		public void clearCache()
		{
		  if(fBuilders != null)
		  {
		    fBuilders.clear();
		  }
		}
		
		public int getCacheCount()
		{
		  if (fBuilders == null)
		    return 0;
		  else
		    return fBuilders.size();
		}
		
		/**
		 * Returns the live table, so callers can change the registry directly.
		 */
		public Hashtable getCache()
		{
		  return fBuilders;
		}
		
		/**
		 * Remove a listener from all LinksBuilders
		 * 
		 * @param listener
		 */
		public void removeLinkBuilderListener(ILinksBuilderListener listener) 
		{
		    for (Enumeration en = fBuilders.elements(); en.hasMoreElements(); ) 
		    {
		        LinksBuilder builder = (LinksBuilder) en.nextElement();
		        if (builder != null) 
		        {
		            builder.removeListener(listener);
		        }
		    }
		}
		
		/**
		 * Remove a listener from LinksBuilder listener cache for projects
		 * without a registered builder.
		 * 
		 * @param project
		 * @param listener
		 */
		private void removeListenerFromStore(IProject project, ILinksBuilderListener listener) 
		{
			ArrayList v = (ArrayList) listenersForPreInitializedBuilders.get(project);
			if (v != null)
			{
				// Only the first match by identity is removed. addListenerToStore never stores
				// duplicates, so there is at most one.
				int index = -1;
				for (int i = 0; i < v.size() && index < 0; i++) 
				{
					LinksBuilderListenerInfo vecInfo = (LinksBuilderListenerInfo) v.get(i);
					if (vecInfo.listener == listener)
					{
						index = i;
					}
				}
				if (index >= 0)
				{
					v.remove(index);
					if (v.isEmpty())
					{
						// Removing the empty list keeps the cache from growing with dead projects.
						listenersForPreInitializedBuilders.remove(project);
					}
				}
			}
		}

		/**
		 * Indicate that the Links Builder for the given project may require a full build
		 * when a resource (represented by dependencyResource) changes.
		 * 
		 * @param project
		 * @param dependencyResource
		 */
		public void addLinkBuilderFullBuildDependency(IProject project, IPath dependencyResource, int type) 
		{
			// The type argument is not used.
			if (project != null) 
			{
				LinksBuilder builder = (LinksBuilder) fBuilders.get(project);
				if (builder != null) 
				{
					builder.addFullBuildDependency(dependencyResource);
				} 
				else if (project.exists()) 
				{
					// Dependencies cached here are never handed to a builder by registerBuilder,
					// which only drains the listener cache.
					ArrayList v = (ArrayList) dependencyResources.get(project);
					if (v == null) 
					{
						v = new ArrayList();
						v.add(dependencyResource);						
						dependencyResources.put(project, v);
					} 
					else if (!v.contains(dependencyResource)) 
					{
						v.add(dependencyResource);
						dependencyResources.put(project, v);
					}
				}
			}
		}
		
		
		/**
		 * Remove the dependency.  If there was only one dependency previously set,
		 * the builds of the project are no longer dependent on anything.
		 * 
		 * @param project
		 * @param dependencyResource
		 */
		public void removeLinkBuilderFullBuildDependency(IProject project, IPath dependencyResource) 
		{
			if (project != null) 
			{
				LinksBuilder builder = (LinksBuilder) fBuilders.get(project);
				if (builder != null) 
				{
					builder.removeFullBuildDependency(dependencyResource);
				} 
				else 
				{
					ArrayList v = (ArrayList) dependencyResources.get(project);
					if (v != null) 
					{
						// Removes one equal path. An empty list is dropped so no empty entries
						// remain.
						v.remove(dependencyResource);
						if (v.isEmpty())
						{
							dependencyResources.remove(project);						
						}
					}
				}
			}
		}

		
		/**
		 * Perform Links Validation on the given files
		 *
		 * @return boolean true if the Links Builder is available, false otherwise
		 * @param rebuildFiles The collection of files to validate
		 */
		public boolean validateAndUpdateLinks(IProject project, Collection rebuildFiles) 
		{
			// A null project throws NullPointerException, because Hashtable does not accept null
			// keys.
			LinksBuilder builder = (LinksBuilder) fBuilders.get(project);
			if (builder != null) 
			{
				try
				{	
				    builder.validateAndUpdateLinks( rebuildFiles );
				}
				catch (CoreException e)
				{
					// A CoreException is only printed, and the method still returns true. The
					// return value reports that a builder exists, not that validation succeeded.
					e.printStackTrace ();
				}
				return true;
			}
			
			return false;
		}
		
		
		public void deleting( IProject project ) 
		{
			// Unlike closing(), the builder is dropped without saving.
			fBuilders.remove (project);
		}
		
	
		/**
			 * Show an error dialog
			 * 
			 * @param shell
			 * @param message
			 */
			public static void displayError(Shell shell, String message) 
			{
				MessageDialog.openError(shell, ResourceHandler.Error_UI_, message);
			}

		/**
		 * Returns the shared instance.
		 */
		public static LinksBuilderPlugin getDefault() 
		{
			return fWebToolsPlugin;
		}
		
	public void start(BundleContext context) throws Exception 
	{
		super.start(context);
		
		// Asks for a license once the bundle has started, using the feature ID and version given
		// as literals.
		LicenseCheck.requestLicense(this, "com.ibm.etools.webtools.core.feature", "7.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
	}

    /**
     * Return the links collector manager
     * 
     * @return ILinkCollectorManager
     */
    public ILinkCollectorManager getLinkCollectorManager() 
    {
        // Delegates to the static LinkCollectorManager singleton. This plugin instance holds no
        // state for it.
        return LinkCollectorManager.getLinkCollectorManager();
    }
    
  /**
   * 
   * getPreferenceAutoModifyLink
   */
  public boolean getPreferenceAutoModifyLink()
  {
    IPreferenceStore prefs = getPreferenceStore();
    // Read straight from this plugin's store. The key's default is true, from
    // initializeDefaultPreferences.
    boolean autoModifyLinks = prefs.getBoolean("com.ibm.etools.webtools.automodify"); //$NON-NLS-1$
    return autoModifyLinks;
  }
	/**
	 * getPreferenceIgnoreUnresolvedBase
	 *
	 */
	public boolean getPreferenceIgnoreUnresolvedBase(IProject project) 
	{
		boolean bVal;
		// The project value applies only if overrides are allowed globally and this project opts
		// in. A null project always gets the global value.
		if (project != null && LinksPreferenceUtil.getAllowOverride() && LinksProjectPropertiesManager.getManager().getProjectOverrideGlobalPreferences(project))
		{
			bVal = LinksProjectPropertiesManager.getManager().getProjectIgnoreUnresolvedBase(project);
		}
		else
		{
			bVal = LinksPreferenceUtil.getIgnoreUnresolvedBase();
		}
		return bVal;

	}
	/**
   * getPreferenceIgnoreUnresolvedDynamic
   *
   * @return boolean
   */
	public boolean getPreferenceIgnoreUnresolvedDynamic(IProject project) 
	{
		boolean bVal;
		if (project != null && LinksPreferenceUtil.getAllowOverride() && LinksProjectPropertiesManager.getManager().getProjectOverrideGlobalPreferences(project))
		{
			bVal = LinksProjectPropertiesManager.getManager().getProjectIgnoreUnresolvedDynamic(project);
		}
		else
		{
			bVal = LinksPreferenceUtil.getIgnoreUnresolvedDynamic();
		}
	    return bVal;
	}
	/**
   * getPreferenceInterpretRelativeJspTags
   * 
   * @return boolean
   */
	public boolean getPreferenceInterpretRelativeJspTags(IProject project) 
	{
		boolean bVal;
		if (project != null && LinksPreferenceUtil.getAllowOverride() && LinksProjectPropertiesManager.getManager().getProjectOverrideGlobalPreferences(project))
		{
			bVal = LinksProjectPropertiesManager.getManager().getProjectInterpretRelativeJspTags(project);
		}
		else
		{
			bVal = LinksPreferenceUtil.getInterpretRelativeJspTags();
		}
	    return bVal;
	}
	/**
   * getPreferenceAutoRenameLinks
   * 
   * @return boolean
   */
	public boolean getPreferenceAutoRenameLinks(IProject project) 
	{
		boolean bVal;
		if (project != null && LinksPreferenceUtil.getAllowOverride() && LinksProjectPropertiesManager.getManager().getProjectOverrideGlobalPreferences(project))
		{
			bVal = LinksProjectPropertiesManager.getManager().getProjectAutoRenameLinks(project);
		}
		else
		{
			bVal = LinksPreferenceUtil.getAutoRenameLinks();
		}	    
	    return bVal;
	 }

	/**
	 * getPreferenceDoCopyFiles
	 * 
	 */	
	public boolean getPreferenceDoCopyFiles() 
	{
	  return LinksPreferenceUtil.getDoCopyFiles();
	}
	
  /**
   * getPreferenceLinksBuilderEnabled()
   * 
   * @return boolean
   */
  public boolean getPreferenceLinksBuilderEnabled(IProject project) 
  {
	boolean bVal;
	if (project != null && LinksPreferenceUtil.getAllowOverride() && LinksProjectPropertiesManager.getManager().getProjectOverrideGlobalPreferences(project))
	{
		bVal = LinksProjectPropertiesManager.getManager().getProjectEnableLinksBuilder(project);
	}
	else
	{
		bVal =  LinksPreferenceUtil.getEnableLB();
	}	    
	return bVal;
  }   
  /**
   * getPreferenceMaxBrokenLinks
   * 
   * @return int
   */
  public int getPreferenceMaxBrokenLinks(IProject project) 
  {
	int iVal;
	if (project != null && LinksPreferenceUtil.getAllowOverride() && LinksProjectPropertiesManager.getManager().getProjectOverrideGlobalPreferences(project))
	{
		// The global default is 25 (maxnumerrors).
		iVal = LinksProjectPropertiesManager.getManager().getProjectMaximumMessagesAllowed(project);
	}
	else
	{
		iVal =  LinksPreferenceUtil.getMaxNumberErrors();
	}	    
	return iVal;
  }
 
  /**
   * getPreferenceDoLinkFixup()
   * 
   * @return boolean
   */
  public boolean getPreferenceDoLinkFixup() 
  {
	return LinksPreferenceUtil.getDoLinkFixup();
  }
  /**
   * Return the link style
   */
  public String getPreferenceLinkStyle() 
  {
    return LinksPreferenceUtil.getLinkStyle();
  }	/**
   * 
   * getPreferenceModifyLinkPrompt
   * 
   * @return boolean
   */
  public boolean getPreferenceModifyLinkPrompt()
  {
    IPreferenceStore prefs = getPreferenceStore();
    // Global only. setPreferenceModifyLinkPrompt ignores its project argument for the same reason.
    // Default false.
    boolean modifyLinkPrompt = prefs.getBoolean("com.ibm.etools.webtools.modifyprompt"); //$NON-NLS-1$
    return modifyLinkPrompt;
  }
  /**
   * Return true if a dialog should be displayed when a broken link is found
   */
  public boolean getPreferenceShowBrokenLinkDialog() {
    return LinksPreferenceUtil.getShowBrokenLinkDialog();
  }
  
	/**
   * getPreferenceShowConfirmDialog
   * 
   * @return boolean
   */
  public boolean getPreferenceShowConfirmDialog(IProject project) 
  {
	boolean bVal;
	if (project != null && LinksPreferenceUtil.getAllowOverride() && LinksProjectPropertiesManager.getManager().getProjectOverrideGlobalPreferences(project))
	{
		bVal = LinksProjectPropertiesManager.getManager().getProjectShowConfirmation(project);
	}
	else
	{
		bVal =  LinksPreferenceUtil.getShowConfirmDialog();
	}	    
	return bVal;
  }
  
	
	/**
	 * Same instance as getDefault.
	 */
	public static LinksBuilderPlugin getLinksBuilderPlugin() 
	{
		return fWebToolsPlugin;
	}

   
	public static IWorkspace getWorkspace() 
	{
		return ResourcesPlugin.getWorkspace();
	}

	   public IWorkbench getWorkbench()
	   {
		   IWorkbench workbench = null;
	       // Returns null when no workbench is running, for example in headless builds. Callers
	       // must check.
	       if (org.eclipse.ui.PlatformUI.isWorkbenchRunning())
	       {
	           workbench = PlatformUI.getWorkbench();
	       }
	       return workbench;
	   }

		protected void initializeDefaultPreferences(IPreferenceStore store) 
		{
			store.setDefault("com.ibm.etools.webtools.linkstyle", DOC_RELATIVE); //$NON-NLS-1$
		  store.setDefault("com.ibm.etools.webtools.automodify", true); //$NON-NLS-1$
		  store.setDefault("com.ibm.etools.webtools.modifyprompt", false); //$NON-NLS-1$
		  // Keys here must match the ones LinksPreferenceUtil reads. "ignroreunresolvedbase" must
		  // stay spelled exactly as it is, or the default no longer matches the stored key.
		  store.setDefault("linkpath", 1); //$NON-NLS-1$
		  store.setDefault("tocurrentproj", true); //$NON-NLS-1$
		  store.setDefault("defaultlinkpath", true); //$NON-NLS-1$
		  store.setDefault("savingfiles", 1); //$NON-NLS-1$
		  store.setDefault("autorename", true); //$NON-NLS-1$
		  store.setDefault("showdialog", true); //$NON-NLS-1$
		  store.setDefault("showreadonlydialog", true); //$NON-NLS-1$
		  store.setDefault("allowoverride", true); //$NON-NLS-1$
		  store.setDefault("enablelinksbuilder", true); //$NON-NLS-1$
		  store.setDefault("maxnumerrors", 25); //$NON-NLS-1$
		  store.setDefault("ignroreunresolvedbase", true); //$NON-NLS-1$
		  store.setDefault("ignoreunresolveddynamic", true); //$NON-NLS-1$
		  store.setDefault("interpretrelativejsp", true); //$NON-NLS-1$
		}
		
		/**
		 * Registers a link builder for its project and hands it any
		 * listeners that were cached for that project.
		 * 
		 * @param builder
		 *            The builder to register
		 */
		public void registerBuilder(LinksBuilder builder) 
		{
			// Replaces any builder already registered for the project without saving it.
			IProject proj = builder.getProject();
			fBuilders.put(proj, builder);
			// add any listeners from listenerCache to builder and remove that
			// entry from cache
			ArrayList v = (ArrayList) listenersForPreInitializedBuilders.get(proj);
			if (v != null)
			{
				for (int i = 0; i < v.size(); i++) 
				{
				  LinksBuilderListenerInfo listenerInfo = (LinksBuilderListenerInfo) v.get(i);
					builder.addListener(listenerInfo.listener, listenerInfo.type);
				}
				// Each cached listener is handed over once, then the entry is cleared so a later
				// register does not add them again.
				v.clear();
				listenersForPreInitializedBuilders.remove(proj);
			}
		}
		
	  /**
		 * setLinksInterface. 
		*/
	  public void setLinksInterface(ILinksPreferences links){ 
	    // Sets a static field, so the value applies to every caller in the process, not just this
	    // plugin instance.
	    LinksPreferenceUtil.fLinks = links;
	  }

	public void setPreferenceAutoRenameLinks(boolean b, IProject project) 
	{
		// Writes to the same level the getter reads from, so the change is visible through
		// getPreferenceAutoRenameLinks.
		if (project != null && LinksPreferenceUtil.getAllowOverride() && LinksProjectPropertiesManager.getManager().getProjectOverrideGlobalPreferences(project))
		{
			LinksProjectPropertiesManager.getManager().setProjectAutoRenameLinks(project, b);
		}
		else
		{
			LinksPreferenceUtil.setAutoRenameLinks(b);
		}
	}

   
	  /**
		  * setLinksBuilderIgnoreRefactoringOverrideOn
	   */
	  public void setLinksBuilderIgnoreRefactoringOverrideOn( IProject project )
	  {
	    // A project with no registered builder is silently skipped. The flag is not remembered for
	    // a builder that registers later.
	    LinksBuilder builder = (LinksBuilder)fBuilders.get(project);
	    if(builder != null)
	    {
	      builder.setIgnoreRefactoringOverride(true);
	    }
	  }
	   
	  /**
		 * setLinksBuilderIgnoreRefactoringOverrideOff
		 */
	  public void setLinksBuilderIgnoreRefactoringOverrideOff(IProject project)
	  {
	    LinksBuilder builder = (LinksBuilder)fBuilders.get(project);
		if(builder != null)
		{
	      builder.setIgnoreRefactoringOverride(false);
		}
	  }
	   
	  /**
	   * setPreferenceModifyLinkPrompt
	   * 
	   * @param promptValue
	   * @param project not used
	   */
	  public void setPreferenceModifyLinkPrompt(boolean promptValue, IProject project) 
	  {
	    getPreferenceStore().setValue("com.ibm.etools.webtools.modifyprompt", promptValue); //$NON-NLS-1$
	  }
	  
	  /**
	   * setPreferenceShowBrkenLinkDialog
	   * Set whether to show or skip the broken link dialog
	   * @param b  true, show the dialog. false, skip the dialog.
	   */
	  public void setPreferenceShowBrkenLinkDialog(boolean b) {
	    LinksPreferenceUtil.setShowBrokenLinkDialog(b);
	  }
	  
	  /**
	   * setPreferenceShowConfirmDialog
	   * 
	   * @param project
	   * @param b
	   */
	  public void setPreferenceShowConfirmDialog(IProject project, boolean b) 
	  {
		  if (project != null && LinksPreferenceUtil.getAllowOverride() && LinksProjectPropertiesManager.getManager().getProjectOverrideGlobalPreferences(project))
			{
				LinksProjectPropertiesManager.getManager().setProjectShowConfirmation(project, b);
			}
			else
			{
				LinksPreferenceUtil.setShowConfirmDialog(b);
			}
	  }
	  
	  /* (non-Javadoc)
	   * @see org.eclipse.core.runtime.Plugin#shutdown()
	   */
	  public void shutdown() throws CoreException {
	    super.shutdown();
	    
	    // closing() removes the current key from fBuilders while this loop enumerates its keys.
	    // Hashtable enumerations do not fail fast, so no exception is thrown, but whether every
	    // builder gets saved depends on how the enumeration copes with removal.
	    for (Enumeration en = fBuilders.keys(); en.hasMoreElements(); ) {
            IProject project = (IProject) en.nextElement();
            closing(project);
	    }
	  }
	  
}
