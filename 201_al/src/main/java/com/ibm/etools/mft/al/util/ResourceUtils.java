/*
 * Maps EMF URIs to Eclipse workspace files and projects, reads configuration documents, and builds
 * or reads platform resource URIs and .classpath text. convertToPlatformURI and resolveProject
 * rely on getIFileForURI to turn file: or platform:/resource URIs into workspace files, and
 * checkExists repeats its platform path handling. getExcludedTNS and getLocatorDefinitions load
 * each configuration schema through a ResourceSet and walk its DocumentRoot objects; a failing
 * file or root object is logged and skipped so the others still count. scopeReferencingResources
 * combines resolveProject with getDependentProjects to filter resources by project. Many failures
 * are logged through ArtifactLoaderPlugin and answered with an empty, null or unchanged result.
 */
package com.ibm.etools.mft.al.util;

import com.ibm.etools.mft.al.config.DocumentRoot;
import com.ibm.etools.mft.al.config.ExcludeType;
import com.ibm.etools.mft.al.config.LocatorType;
import com.ibm.etools.mft.al.loader.contribution.SchemaDescriptor;
import com.ibm.etools.mft.al.locator.LocatorDefinitionImpl;
import com.ibm.etools.mft.al.plugin.ArtifactLoaderPlugin;
import com.ibm.etools.mft.al.plugin.LogFacility;
import com.ibm.ws.sca.deploy.container.ProjectClassLoader;
import com.ibm.wsspi.al.LocatorDefinition;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Only static helpers; the private constructor keeps it from being instantiated.
 */
public class ResourceUtils
{
  public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved."
			  					+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			  					+ "GSA ADP Schedule Contract with IBM Corp.".intern();

	/**
	 * Converts a file URI inside a workspace project to a platform resource URI.
	 */
  public static URI convertToPlatformURI(URI uri)
  {
	  String scheme = uri.scheme();
	  try {
		  if (ALConstants.URL_PREFIX_PLATFORM.equals(scheme)) 
			  return uri;
		  else if (ALConstants.URL_PREFIX_FILE.equals(scheme))
		  {
			  // A file URI that lies outside every workspace project gives null here, and the URI
			  // is then returned as it was.
			  IFile file = getIFileForURI(uri);
			  if (file == null)
				  return uri;
			  else {
				  IProject project = file.getProject();
					  // The project location as a file URI tells how many leading segments of uri
					  // to skip; the rest are appended after the project name. Example: project P
					  // located at /ws/P and uri file:/ws/P/a/b.xsd give 2 and 4 segments, so a
					  // and b.xsd are appended, producing platform:/resource/P/a/b.xsd.
					  URI baseURI = URI.createFileURI(project.getLocation().toString());
					  StringBuffer sb = new StringBuffer();
					  sb.append('/');
					  sb.append(project.getName());
					  
					  int i = baseURI.segmentCount();
					  int n = uri.segmentCount();
				      for (; i < n; ++i)
				      {
						  sb.append('/');
						  sb.append(uri.segment(i));
					  }
					  return URI.createPlatformResourceURI(sb.toString());
			  }
		  } else {
			  return uri;    
		  }
	}catch(Exception e){
		// Any failure, such as an IOException from getIFileForURI or a null project location, is
		// logged and the original URI returned.
		ArtifactLoaderPlugin.log(e);
		return uri;
	}
  }

  /**
   * Returns null for a null URI, a scheme other than file or platform, or a platform URI not under
   * resource; otherwise the file found through the workspace root, which is not checked for
   * existence.
   */
  public static IFile getIFileForURI( URI uri )
    throws
      IOException
  {
      if (uri == null)
          return null;

      String fileName = null;
      String scheme = uri.scheme();
      if (ALConstants.URL_PREFIX_FILE.equals(scheme))
      {
          fileName = uri.toFileString();
      } else if (ALConstants.URL_PREFIX_PLATFORM.equals(scheme)
              && uri.segmentCount() > 1 && ALConstants.URL_PREFIX_RESOURCE.equals(uri.segment(0)))
      {
          StringBuffer sb = new StringBuffer();
          for (int i = 1, n = uri.segmentCount(); i < n; ++i)
          {
              sb.append('/');
              sb.append(uri.segment(i));
          }
          // The joined path is decoded once, so escapes become plain characters:
          // platform:/resource/P/a%20b.xsd becomes /P/a b.xsd, a workspace-relative path.
          fileName = URI.decode(sb.toString());
      }

      if (fileName == null)
          return null;

      IFile file = null;
      if (ALConstants.URL_PREFIX_FILE.equals(scheme))
      {
          // When the URI has a device, any text before it in the file string is dropped so the
          // path starts at the device.
          if (uri.device() != null)
              fileName = fileName.substring(fileName.indexOf(uri.device()));
          // getFileForLocation maps a file system location to a workspace file and gives null when
          // no project contains that location.
          file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileName));
      } else
      {
          file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fileName));
      }
      return file;
  }
  
  /**
	 * check the supplied uri exists
	 */
  public static boolean checkExists(URI uri) {
	if(uri!=null) {
		// asLocalURI converts URIs it can resolve to local form; a file result is tested on disk,
		// a platform:/resource result in the workspace.
		URI localUri = CommonPlugin.asLocalURI(uri);
	
		if(localUri.isFile()) {
			File file = new File(localUri.toFileString());
			return file.exists();
		} else if(ALConstants.URL_PREFIX_PLATFORM.equals(localUri.scheme()) && localUri.segmentCount() > 1 && ALConstants.URL_PREFIX_RESOURCE.equals(localUri.segment(0))
				 ) {
			StringBuffer sb = new StringBuffer();
			for (int i = 1, n = localUri.segmentCount(); i < n; ++i) {
				sb.append('/');
				// Here each segment is decoded on its own before joining, whereas getIFileForURI
				// decodes the joined string.
				sb.append(URI.decode(localUri.segment(i)));
			}
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(sb.toString()));
			if(file==null)
				return false;
			return file.exists();
		} else {
			// Any other case, such as a platform:/plugin URI left unresolved, reports false rather
			// than throwing.
			return false;	
		} 

	} else {
		return false;
	}
  }

  /**
   * Gets list of already excluded targetNamespaces. Prevents code from being generated for these namespaces
   * later on. List of configuration files supplied by list.
   * 
   * @param  -- locatorSchemas List of SchemaDescriptor for all of the configuration files.
   * @return -- List of target namespace values
   */
  public static List<String> getExcludedTNS(List locatorSchemas, ResourceSet resourceSet)
  {
      LogFacility.initEntry(new Object[] { "locatorSchemas" }, new Object[] { locatorSchemas },
              "Getting list of excluded TNSs");
      List<String> excludedTNS = new ArrayList<String>();
      // A null resourceSet is replaced by a fresh one for this call only; passing a shared set
      // lets already loaded configuration files be reused.
      if (resourceSet == null)
          resourceSet = new ResourceSetImpl();
      try
      {
          for (Iterator it = locatorSchemas.iterator(); it.hasNext();)
          {
              // The cast sits outside the per-file try, so an element that is not a
              // SchemaDescriptor ends the whole call with ClassCastException after the exit log.
              SchemaDescriptor sd = (SchemaDescriptor) it.next();
              java.net.URL url = sd.getSchemaLocation();
              LogFacility.initInfo("Processing configuration file " + url);
              try
              {
                  // Loading with demand-load true throws for a missing, null or unparsable
                  // location; the catch below logs it and moves on to the next file.
                  Resource res = resourceSet.getResource(URI.createURI(url.toString()), true);
                  Iterator rit = res.getContents().iterator();
                  while (rit.hasNext())
                  {
                      try
                      {
                          EObject eObj = (EObject) rit.next();
                          if (eObj instanceof DocumentRoot)
                          {
                              DocumentRoot dr = (DocumentRoot) eObj;
                              // A root without an alConfig throws NullPointerException here,
                              // caught per root object; a missing exclude element is simply
                              // skipped.
                              ExcludeType xcl = dr.getAlConfig().getExclude();
                              if (xcl != null)
                              {
                                  Iterator tns = xcl.getTargetNamespace().iterator();
                                  while (tns.hasNext())
                                  {
                                      String tnsUri = (String) tns.next();
                                      // Duplicates across files are kept, in file order and then
                                      // declaration order.
                                      excludedTNS.add(tnsUri);
                                  }
                              }
                          }
                      } catch (Exception e)
                      {
                          ArtifactLoaderPlugin.log(e);
                      }
                  }
              } catch (Exception e)
              {
                  ArtifactLoaderPlugin.log(e, "Loading failed for " + url);
              }
          }
          return excludedTNS;
      } finally
      {
          LogFacility.initExit(excludedTNS);
      }
  }

  /**
   * Creates the locator definitions processed from the configuration files. List of configuration
   * files supplied by list.
   * 
   * @param -- locatorSchemas List of SchemaDescriptor for all of the configuration files.
   * @return -- List of LocatorDefinition
   */
  public static List<LocatorDefinition> getLocatorDefinitions(List locatorSchemas, ResourceSet resourceSet)
  {
      LogFacility.initEntry(new Object[] { "locatorSchemas" }, new Object[] { locatorSchemas },
              "Creating locator defintions");
      List<LocatorDefinition> locatorDefinitions = new ArrayList<LocatorDefinition>();
      if (resourceSet == null)
          resourceSet = new ResourceSetImpl();
      try
      {
          for (Iterator it = locatorSchemas.iterator(); it.hasNext();)
          {
              SchemaDescriptor sd = (SchemaDescriptor) it.next();
              java.net.URL url = sd.getSchemaLocation();
              LogFacility.initInfo("Processing configuration file " + url);
              try
              {
                  Resource res = resourceSet.getResource(URI.createURI(url.toString()), true);
                  Iterator rit = res.getContents().iterator();
                  while (rit.hasNext())
                  {
                      try
                      {
                          EObject eObj = (EObject) rit.next();
                          if (eObj instanceof DocumentRoot)
                          {
                              DocumentRoot dr = (DocumentRoot) eObj;
                              // Each locator element becomes one definition; if one fails,
                              // definitions already added from that root stay and the rest of its
                              // locators are skipped.
                              Iterator itrl = dr.getAlConfig().getLocator().iterator();
                              while (itrl.hasNext())
                              {
                                  LocatorType lt = (LocatorType) itrl.next();
                                  LocatorDefinition definition = createLocatorDefinition(lt, sd);
                                  locatorDefinitions.add(definition);
                              }
                          }
                      } catch (Exception e)
                      {
                          ArtifactLoaderPlugin.log(e);
                      }
                  }

              } catch (Exception e)
              {
                  ArtifactLoaderPlugin.log(e, "Loading failed for " + url);
              }
          }
          return locatorDefinitions;
      } finally
      {
          LogFacility.initExit(locatorDefinitions);
      }
  }

  /**
   * Copies implementation, environments, mime types and name from the parsed locator onto a new
   * LocatorDefinitionImpl tied to the descriptor's configuration element.
   */
  private static LocatorDefinition createLocatorDefinition(LocatorType lt, SchemaDescriptor sd)
  {
      LocatorDefinitionImpl definition;

      definition = new LocatorDefinitionImpl(sd.getConfigurationElement());

      definition.setImplementation(lt.getImplementation());
      definition.setEnvironments(lt.getEnvironment());
      definition.setMimes(lt.getMime());
      definition.setName(lt.getName());

      LogFacility.initInfo("Locator definition created: " + lt.getName(), definition);

      return definition;
  }

  /**
   * Accepts a ProjectClassLoader, an IResource, an EObject or an EMF Resource; null or any other
   * type gives null.
   */
  public static IProject resolveProject(Object context)
  {
      LogFacility.resolutionEntry(new Object[] { "context" }, new Object[] { context }, "Getting project from context");
      IProject project = null;
      try
      {
          if (context instanceof ProjectClassLoader)
          {
              project = ((ProjectClassLoader) context).getProject();
          } else if (context instanceof IResource)
          {
              project = ((IResource) context).getProject();
          } else if (context instanceof EObject || context instanceof Resource)
          {
              URI uri = null;
              IFile file = null;
              if (context instanceof EObject)
                  uri = EcoreUtil.getURI((EObject) context).trimFragment();
              else
                  uri = ((Resource) context).getURI();
              file = ResourceUtils.getIFileForURI(uri);
              if (null != file)
                  project = file.getProject();
          }
      } catch (Exception e)
      {
          ArtifactLoaderPlugin.log(e);
      }
      // A handle for a project absent from the workspace is reported as null, so callers only get
      // existing projects.
      if (null != project && !project.exists())
          project = null;

      LogFacility.resolutionExit(project);
      return project;
  }

  /**
   * Creates a listing of those projects that an IProject is dependent upon
   * 
   * @param project -- IProject subject project
   * @return -- a Collection of IProject objects
   */
  public static Collection<IProject> getDependentProjects(IProject project)
  {
      Collection<IProject> projects = new ArrayList<IProject>();
      try
      {
          // A project without the Java nature gives an empty collection, since its classpath is
          // not read.
          if (!project.hasNature("org.eclipse.jdt.core.javanature"))
              return projects;
          IJavaProject javaProject = JavaCore.create(project);
          IClasspathEntry[] cp = javaProject.getRawClasspath();
          for (int i = 0; i < cp.length; i++)
          {
              IClasspathEntry classpathEntry = cp[i];
              // Only project entries count; libraries, source folders, variables and containers
              // are skipped, so projects reached through a container or transitively are not
              // listed.
              if (classpathEntry.getEntryKind() != IClasspathEntry.CPE_PROJECT)
                  continue;
              IPath cpePath = classpathEntry.getPath();
              IResource member = ResourcesPlugin.getWorkspace().getRoot().findMember(cpePath);
              if (member instanceof IProject)
                  projects.add((IProject) member);
          }

      } catch (JavaModelException e)
      {
          ArtifactLoaderPlugin.log(e);
      } catch (CoreException e)
      {
          ArtifactLoaderPlugin.log(e);
      }
      return projects;
  }

  /**
   * Scope referencing resources: keeps those resources whose project is the
   * project of outputContainer or depends on it.
   * 
   * @param     List     preDependencies, list of possible dependencies
   * @param     String     source, value of source namespace
   * @param     String     foreign, value of foreign namespace
   * @param     IResource     outputContainer, resource whose project is the base project
   * @return     List
   */
  public static List<IResource> scopeReferencingResources(List preDependencies, String source, String foreign,
          IResource outputContainer)
  {
      List<IResource> result = new ArrayList<IResource>();
      // Without a resolvable base project nothing can match, so the result is empty.
      IProject baseProject = resolveProject(outputContainer);
      if (baseProject == null)
          return result;
      for (Iterator it = preDependencies.iterator(); it.hasNext();)
      {
          IResource resource = (IResource) it.next();
          IProject p0 = resolveProject(resource);
          if (p0 == null)
              continue;
          // Resources in the base project itself are kept without reading any classpath.
          if (p0 == baseProject)
          {
              result.add(resource);
              continue;
          }
          // Otherwise a resource is kept only if its project's classpath names the base project
          // directly. Example: base B, a resource in A whose classpath has project entry /B is
          // kept; if A reaches B only via C it is dropped.
          Collection<IProject> dependencies = getDependentProjects(p0);
          for (Iterator dit = dependencies.iterator(); dit.hasNext();)
          {
              IProject fileProject = (IProject) dit.next();
              if (fileProject == baseProject)
              {
                  result.add(resource);
                  break;
              }
          }
      }
      return result;
  }

  private ResourceUtils()
  {}

  public static Resource loadResource(IResource xsd, ResourceSet rs)
  {
    // The URI comes from the workspace full path, and demand-load true makes getResource load it,
    // throwing if it cannot.
    URI uri = URI.createPlatformResourceURI(xsd.getFullPath().toString());
    return rs.getResource(uri, true);
  }
  
  public static void saveResource(Resource resource)
  {
    saveResource(resource, null);
  }
  
  public static void saveResource(Resource resource, Map options)
  {
    try
    {
      // Null options means default save options; a failure is logged, not rethrown.
      resource.save(options);
    }
    catch(Exception e)
    {
      ArtifactLoaderPlugin.log(e);
    }
  }
  
  public static String createRelativeFileReference(
    IContainer sourceLocation,
    IFile targetFile)
  {
    if (sourceLocation == null)
      throw new IllegalArgumentException("sourceLocation == null");

    if (targetFile == null)
      throw new IllegalArgumentException("targetFile == null");

    URI baseUri = getPlatformResourceURI(sourceLocation);
    // Appending the dummy segment z makes the container act as a base file, so deresolve gives a
    // path relative to the container itself. Example: source /P/dir with target /P/dir/sub/a.xsd
    // gives sub/a.xsd; with target /P/other/b.xsd it gives ../other/b.xsd.
    return 
      getPlatformResourceURI(targetFile)
        .deresolve(baseUri.appendSegment("z"), true, true, true).toString();
  }
  
  public static URI getPlatformResourceURI(IFile baseFile, String relativeFileName)
  {
    if (baseFile == null)
      throw new IllegalArgumentException("baseFile == null");

    if (relativeFileName == null)
      throw new IllegalArgumentException("relativeFileName == null");
    
    if (relativeFileName.length() == 0)
      throw new IllegalArgumentException("relativeFileName.length() == 0");

    return getPlatformResourceURI(getPlatformResourceURI(baseFile), relativeFileName);
  }
  
  public static URI getPlatformResourceURI(IResource resource)
  {
    if (resource == null)
      throw new IllegalArgumentException("resource == null");

    // Builds a platform:/resource URI from the workspace full path; the resource need not exist.
    return URI.createPlatformResourceURI(resource.getFullPath().toString());
  }

  public static URI getPlatformResourceURI(URI baseFileUri, String relativeFileName)
  {
    if (baseFileUri == null)
      throw new IllegalArgumentException("baseFileURI == null");

    if (relativeFileName == null)
      throw new IllegalArgumentException("relativeFileName == null");
    
    if (relativeFileName.length() == 0)
      throw new IllegalArgumentException("relativeFileName.length() == 0");

    // createFileURI makes the name a relative URI and resolve replaces the base's last segment
    // with it. Example: base platform:/resource/P/a/x.xsd with name ../b.xsd gives
    // platform:/resource/P/b.xsd.
    return URI.createFileURI(relativeFileName).resolve(baseFileUri);
  }
  
	// returns a List of the paths of src entries starting with "/" contained in .classpath content
	public static List<String> getSrcEntries(InputStream is) {		
		// The content is scanned as whitespace-separated tokens, not parsed as XML, so attribute
		// values are found by their kind= and path= prefixes.
		List<String> srcEntries = new ArrayList<String>();
		StringBuffer buf = getBuffer(is, 2048);
		StringTokenizer st = new StringTokenizer(buf.toString());
		String currentKind = null;
		String currentSrcEntry = null;
		while(st.hasMoreElements()) {
			String next = (String)st.nextElement();
			// A classpathentry token starts a new entry and clears any half-read kind or path.
			if(next.indexOf("classpathentry")!=-1) {
				currentKind = null;
				currentSrcEntry = null;
			} else if(next.indexOf("kind=")!=-1) {
				// The value is the text between the first and last quote of the token, so
				// kind="src"/> still yields src.
				currentKind = next.substring(next.indexOf('\"')+1,next.lastIndexOf('\"'));
			} else if(next.indexOf("path=")!=-1) {
				int start = next.indexOf('\"')+1;
				int end = next.lastIndexOf('\"');
				// Equal positions mean path=""; end before start means the token holds only the
				// opening quote because the path contains whitespace and continues in later
				// tokens.
				if(start==end)
						currentSrcEntry = "";
				else if(end < start) {
					currentSrcEntry = next.substring(start);
					boolean found = true;
					// look for closing quote
					while (found && st.hasMoreElements()) {
						next = (String)st.nextElement();
						if(next.indexOf('\"')==-1)
							currentSrcEntry = currentSrcEntry + " " + next ;	
						else {
							currentSrcEntry = currentSrcEntry + " " + next.substring(0, next.indexOf('\"'));
						found = false;
						}
					}
				}
				else
					currentSrcEntry = next.substring(start,end);
			}
			// Recorded once both values of the current entry are known, in either order; only kind
			// src with a path starting with / is kept, and clearing both stops the same entry
			// being added twice.
			if(currentKind!=null && currentSrcEntry!=null && "src".equals(currentKind) && currentSrcEntry.startsWith("/")) {
				srcEntries.add(currentSrcEntry);				
				currentKind = null;
				currentSrcEntry = null;
			}
		}
		return srcEntries;
	}
	
	/**
	 * Reads the whole stream as UTF-8 in chunks of bufferSize characters; a zero size reads
	 * nothing and a negative size fails and is logged, both giving an empty buffer.
	 */
	public static StringBuffer getBuffer(InputStream is, int bufferSize)
	{
		StringBuffer sb = new StringBuffer();
		InputStreamReader input = null;
		try
		{
			input =
				new InputStreamReader(new BufferedInputStream(is), "UTF-8"); // $NON-NLS-1$
			char[] buffer = new char[bufferSize];
			int len = input.read(buffer);
			// read returns -1 at end of stream; a return of 0 also ends the loop.
			while (len > 0)
			{
				sb.append(buffer, 0, len);
				len = input.read(buffer);
			}
		}
		catch (Exception ioe)
		{
			// A read error is logged and the characters gathered so far are returned.
			ArtifactLoaderPlugin.log(ioe);
		}
		finally
		{
			try
			{
				// Closing the reader also closes the caller's stream, which is closed directly
				// only when the reader was never built; the caller must not reuse it afterwards.
				if (input != null)
				{
					input.close();
				}
				else if (is != null)
				{
					is.close();
				}
			}
			catch (IOException ioe)
			{
				ArtifactLoaderPlugin.log(ioe);
			}
		}
		return sb;
	}
  
}
