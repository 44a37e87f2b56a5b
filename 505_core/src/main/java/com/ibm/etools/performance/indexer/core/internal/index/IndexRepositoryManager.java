package com.ibm.etools.performance.indexer.core.internal.index;

import com.ibm.etools.performance.indexer.core.IndexRepository;
import com.ibm.etools.performance.indexer.core.internal.Activator;
import com.ibm.etools.performance.indexer.core.internal.IndexRepositoryPrefs;
import com.ibm.etools.performance.indexer.core.internal.Trace;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The <code>IndexRepositoryManager</code> serves as a central point in which
 * <code>IndexRepository</code>s are created, provided, and managed.
 * 
 * 
 */
public final class IndexRepositoryManager
{

	/**
	 * A new instance of this class is created when this class is initialized
	 * and made available through <code>getInstance()</code>.
	 */
	private IndexRepositoryManager()
	{
		if (Trace.TRACE)
		{
			Activator.getTrace().traceEntry(null);
		}

		// The root is read once when the class is loaded, so later preference changes have no
		// effect until restart.
		String repoBasePath = IndexRepositoryPrefs.getRepositoryRootLocation();
		this.repositoryRoot = new File(repoBasePath);

		if (Trace.TRACE)
		{
			Activator.getTrace().trace(null, "Repository root: " + repositoryRoot.getAbsolutePath()); //$NON-NLS-1$
		}

		repositoryClassCache = new HashMap<String, Class<? extends IndexRepository>>();
		repositoryCache = new HashMap<Object, IndexRepository>();

		// Populate the repositoryClassCache reading the IExtensionRegistry.
		IExtensionRegistry registry = RegistryFactory.getRegistry();

		// Without an extension registry no types are registered, and getIndexRepository returns
		// null for every type.
		if (registry != null)
		{
			// Look for the index repository extension point.
			IConfigurationElement[] elements =
					registry.getConfigurationElementsFor(Activator.getBundleName(),
							"indexRepository"); //$NON-NLS-1$

			// Iterate over the extension points and initialize a cache
			// of the repository classes and the attribute value of their
			// type.
			for (IConfigurationElement element : elements)
			{
				String repositoryType = element.getAttribute("type"); //$NON-NLS-1$
				if (Trace.TRACE)
				{
					Activator.getTrace().trace(null, "Repository type: " + repositoryType); //$NON-NLS-1$
				}

				// When several extensions declare the same type, the first one wins and each later
				// one only logs a warning.
				if (this.repositoryClassCache.containsKey(repositoryType))
				{
					if (Trace.TRACE)
					{
						Activator.getTrace().trace(null,
								"Repository already exists for type: " + repositoryType); //$NON-NLS-1$
					}

					Activator.getInstance().getLog().log(
							new Status(
									IStatus.WARNING,
									Activator.getBundleName(),
									"An index repository already exists for type: " + repositoryType)); //$NON-NLS-1$
				}
				else
				{
					// Obtain a repository class to be placed in the cache.
					Class<? extends IndexRepository> repositoryClass =
							createIndexRepositoryClass(element);
					// Classes that cannot be loaded are left out, so their type behaves as
					// unknown.
					if (repositoryClass != null)
					{
						this.repositoryClassCache.put(repositoryType, repositoryClass);
					}
				}
			}
		}

		if (Trace.TRACE)
		{
			Activator.getTrace().traceExit(null);
		}
	}


	/**
	 * Initializes a new Index repository class from the given configuration
	 * element.
	 * 
	 * @param element the configuration element from which an Index repository
	 * class is initialized
	 * 
	 * @return a new Index repository class, or <code>null</code> if one cannot
	 * be created
	 */
	private final Class<? extends IndexRepository> createIndexRepositoryClass(
			IConfigurationElement element)
	{
		// Snag the class name attribute from the element, then load the class.
		String repositoryClassName = element.getAttribute("class"); //$NON-NLS-1$
		if (Trace.TRACE)
		{
			Activator.getTrace().trace(null,
					"index repository class name: " + repositoryClassName); //$NON-NLS-1$
		}

		Class<? extends IndexRepository> repoClass = null;
		if (repositoryClassName != null)
		{
			// Find the bundle that owns the class.
			Bundle owningBundle = findBundle(element.getContributor().getName());
			if (Trace.TRACE)
			{
				Activator.getTrace().trace(null, "Bundle owning this class: " + owningBundle); //$NON-NLS-1$
			}

			try
			{
				// Load the class and cast it to a subclass of IndexRepository.
				repoClass = owningBundle.loadClass(repositoryClassName).asSubclass(
						IndexRepository.class);
			}
			catch (ClassNotFoundException e)
			{
				Activator.log(e, IStatus.WARNING);
			}

			if (Trace.TRACE)
			{
				Activator.getTrace().traceExit(null, repoClass);
			}
		}

		return repoClass;
	}



	/**
	 * Obtain an instance of the OSGi bundle given its symbolic name.
	 * 
	 * @param bundleName The symbolic name of the bundle.
	 * 
	 * @return The bundle given its symbolic name or null if none can be found.
	 */
	private final Bundle findBundle(String bundleName)
	{
		Bundle result = null;

		// Get the bundle context for a bundle in the system.
		BundleContext bundleContext = Activator.getInstance().getBundle().getBundleContext();

		// getBundleContext returns null when the bundle is not started, and then no owning bundle
		// is found.
		if (bundleContext != null)
		{
			// Search all bundles in the system to find the correct bundle
			for (Bundle candidate : bundleContext.getBundles())
			{
				String candidateName = candidate.getSymbolicName();
				if (candidateName != null && candidateName.equals(bundleName))
				{
					result = candidate;
					break;
				}
			}
		}

		return result;
	}



	/**
	 * Obtains the singleton instance of this class.
	 * @return the singleton instance of this class
	 */
	public static final IndexRepositoryManager getInstance()
	{
		return INSTANCE;
	}



	/**
	 * Initializes this <code>IndexRepositoryManager</code>.
	 */
	public final void initialize()
	{
		IndexRepositoryCleanup cleanup = new IndexRepositoryCleanup(this.repositoryRoot);
		// The cleanup is delayed five minutes after the application starts, which keeps disk
		// scanning out of startup.
		cleanup.schedule(TimeUnit.MINUTES.toMillis(5));
	}



	/**
	 * Obtains the file system location under which all index-repository
	 * locations operate. This returned location is not guaranteed to exist,
	 * so better handle conditions where that is true.
	 * 
	 * @return the index-repositories' root location
	 */
	public final File getRepositoryHomeLocation()
	{
		return this.repositoryRoot;
	}
	
	
	
	/**
	 * Obtains a view of all of the index repositories that are currently
	 * cached in the system.
	 * 
	 * @return a view of all of the index repositories that are currently
	 *         cached in the system
	 */
	public final Collection<IndexRepository> getAllRepositories()
	{
		// This is a live view of the cache, not a copy, and it is not synchronized with
		// getIndexRepository.
		return this.repositoryCache.values();
	}


	/**
	 * Obtains an index repository for the given resource. If the index repository
	 * has been accessed before, then a cached version of that store will be
	 * returned; otherwise, a new repository will be created and associated with
	 * the resource. If a repository for the given type cannot be found, then
	 * this call returns <code>null</code>.
	 * 
	 * 
	 * @param repositoryType a string identifying the type of repository to obtain
	 * @param resource a resource, such as a project, for which an index will be stored
	 * @param resourceFile the file system representation of the given resource
	 * @param rebuild a flag which when set to <code>true</code> will cause a new
	 *                repository to be constructed for the given resource
	 * @return an index repository for the given resource
	 */
	public final IndexRepository getIndexRepository(String repositoryType, Object resource,
			File resourceFile, boolean rebuild)
	{
		if (Trace.TRACE)
		{
			Activator.getTrace().traceEntry(null, new Object[]
			{ repositoryType, resource, resourceFile });
		}

		IndexRepository repo = null;
		// A missing resource file makes the call return null without looking at the cache.
		if (repositoryType != null && resourceFile != null && resourceFile.exists())
		{
			// The cache lock also covers construction and initialization, so two callers for the
			// same resource never build two repositories.
			synchronized (this.repositoryCache)
			{
				// Obtain the repository, if there is one (if the flag is set,
				// we will pay the overhead of obtaining a new repository).
				if (!rebuild)
				{
					repo = this.repositoryCache.get(resource);
				}

				if (Trace.TRACE)
				{
					Activator.getTrace().trace(null,
							"cached repository for type '" + repositoryType + "': " + repo); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// A rebuild skips the cache lookup, and the newly built repository replaces the
				// cached entry for this resource.
				if (repo == null)
				{
					repo = constructIndexRepository(repositoryType, resource);
				}

				// Given the repository is non-null up to this point, let's verify
				// it is available and usable in support of this resource.
				if (repo != null)
				{
					// An unsupported repository is still returned to the caller and stays in the
					// cache.
					boolean supported = repo.supports(resource);
					if (supported)
					{
						if (Trace.TRACE)
						{
							Activator.getTrace().trace(null,
									"repository supports resource: " + resource); //$NON-NLS-1$
						}

						// Elements of the repository may have been out-of-step with its
						// contents, use a flag to mark when this happens.
						boolean valid = repo.isValid();
						if (!valid)
						{
							if (Trace.TRACE)
							{
								Activator.getTrace().trace(null,
										"repository is not valid... building"); //$NON-NLS-1$
							}

							// Initialization happens only when the repository reports itself
							// invalid; a false result is traced but the repository is still
							// returned.
							File repoLocation = getRepositoryLocation(repositoryType, resourceFile);

							valid = repo.initialize(repoLocation, repositoryType, resource);
						}

						if (Trace.TRACE)
						{
							Activator.getTrace().trace(null,
									"repository initialized: " + String.valueOf(valid)); //$NON-NLS-1$
						}
					}
					else
					{
						if (Trace.TRACE)
						{
							Activator.getTrace().trace(null,
									"repository does not support resource: " + resource); //$NON-NLS-1$
						}
					}
				}
			}
		}

		if (Trace.TRACE)
		{
			Activator.getTrace().traceExit(null, repo);
		}

		return repo;
	}





	/**
	 * Creates and returns the index store to be associated with the given
	 * resource. Associate the index store with the resource so it can be
	 * easily retrieved later.
	 * 
	 * @param repositoryType the type of the index repository
	 * @param resource the resource for which an index store is created
	 * @return the index store associated with the given resource, or
	 *         <code>null</code> if none can be created
	 */
	private final IndexRepository constructIndexRepository(String repositoryType,
			Object resource)
	{
		Class<? extends IndexRepository> indexRepoClass =
				this.repositoryClassCache.get(repositoryType);

		IndexRepository repo = null;
		// No repository class is registered for an unknown type.
		if (indexRepoClass == null)
		{
			return repo;
		}
		try
		{
			repo = indexRepoClass.newInstance();
			// The cache is keyed by the resource object, not the type, so each resource holds only
			// one repository at a time.
			this.repositoryCache.put(resource, repo);
		}
		catch (IllegalAccessException e)
		{
			IStatus status = new Status(
					IStatus.WARNING,
					Activator.getBundleName(),
					"Unable to reflect the instance repository class", //$NON-NLS-1$
					e);
			Activator.getInstance().getLog().log(status);
		}
		catch (InstantiationException e)
		{
			IStatus status = new Status(
					IStatus.WARNING,
					Activator.getBundleName(),
					"Failed to instantiate the index repository class", //$NON-NLS-1$
					e);
			Activator.getInstance().getLog().log(status);
		}

		return repo;
	}



	/**
	 * Returns the location of the repository associated with the given resource
	 * file.
	 * 
	 * @param repositoryType the type of the index repository
	 * @param resourceFile the file system representation of the resource
	 * associated with an index store
	 * 
	 * @return the location of the repository associated with the given resource
	 * file as an absolute path
	 */
	private final File getRepositoryLocation(String repositoryType, File resourceFile)
	{
		if (Trace.TRACE)
		{
			Activator.getTrace().traceEntry(null, new Object[]
			{ repositoryType, resourceFile });
		}

		// Derive a repository name from the resource's file path.
		CRC32 checksum = new CRC32();
		// The folder name is type/CRC32 of the absolute path, for example java/1234567890. The
		// default charset makes the name depend on the platform, and two different paths can
		// collide.
		checksum.update(resourceFile.getAbsolutePath().getBytes(Charset.defaultCharset()));
		String repositoryName =
				new StringBuilder(String.valueOf(repositoryType)).append(File.separator).append(
						Long.toString(checksum.getValue())).toString();

		if (Trace.TRACE)
		{
			Activator.getTrace().trace(null,
					"repository name from CRC32 checksum: " + repositoryName); //$NON-NLS-1$
		}

		// Construct a path by resolving the repository name against the repository
		// root.
		File repoLocation = new File(this.repositoryRoot, repositoryName);

		if (Trace.TRACE)
		{
			Activator.getTrace().trace(null,
					"repository location: " + repoLocation.getAbsolutePath()); //$NON-NLS-1$
		}

		return repoLocation;
	}


	/**
	 * The singleton instance of this class.
	 */
	private static final IndexRepositoryManager	INSTANCE	= new IndexRepositoryManager();


	/**
	 * A hash map of all index repository classes supported in the platform,
	 * indexed by the repository type contributed to the respective extension
	 * point.
	 */
	private final Map<String, Class<? extends IndexRepository>>	repositoryClassCache;

	/**
	 * This map associates <code>IndexRepository</code> instances with the
	 * resources they scan. This indirect link between an index repository
	 * and a resource allows resources to continue to move locations while
	 * providing a mapping between the "updated" location and a well-known
	 * entry in this map.
	 */
	private final Map<Object, IndexRepository> repositoryCache;

	/**
	 * The file system location under which all index repositories are stored.
	 */
	private final File repositoryRoot;

}
