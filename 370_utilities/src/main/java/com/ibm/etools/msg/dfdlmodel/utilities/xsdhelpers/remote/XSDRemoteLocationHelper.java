package com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.SchemaLocationResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SchemaHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

public class XSDRemoteLocationHelper {
	public final static String REMOTE_FILE_FOLDERNAME = "RemoteFiles"; //$NON-NLS-1$
	private static XSDRemoteLocationHelper fInstance = null;

	protected XSDRemoteLocationHelper() {
	}

	/**
	 * Lazy creation without synchronization; two threads calling this at once may each build an
	 * instance.
	 */
	public static XSDRemoteLocationHelper getInstance() {
		if (fInstance == null) {
			fInstance = new XSDRemoteLocationHelper();
		}
		return fInstance;
	}

	/**
	 * Calculate the path mappings for the resources. The sourceResourse's
	 * location will be mapped to the destination project and all other resources
	 * will be downloaded to the correct location in the RemoteFiles folder
	 * 
	 * Example:
	 * 
	 * <pre>
	 * sourceResource = bankrates.xsd from C:\wsrr\xsd\fedex\bankrates.xsd 
	 * List<Resource>  = a list of the resources contain bankrates, RateTypes.xsd and ZipCode.xsd xsd files 
	 * Then the returned map will be: 
	 * 
	 * C:\wsrr\xsd\fedex\bankrates.xsd --> C:\wbi\xsd\fedex\bankrates.xsd 
	 * C:\wbi\RemoteFiles\wsrr\xsd\fedex\RateTypes.xsd --> C:\wbi\RemoteFiles\wsrr\xsd\fedex\RateTypes.xsd  
	 * C:\wbi\RemoteFiles\wsrr\xsd\fedex\ZipCode.xsd --> C:\wbi\RemoteFiles\wsrr\xsd\fedex\ZipCode.xsd
	 * 
	 * </pre>
	 * 
	 * @param destIFile
	 *            the destination of the sourceIFile
	 * 
	 * @param sourceResource
	 *            the physical location of the resource
	 * @param allResources
	 *            contains all the resources for the sourceResource
	 * @return the path mappings for the relative remote resources. The
	 *         sourceIFile's location will be mapped to the destIFile
	 */
	public HashMap<String, IPath> calculateResourcePathMap(IFile destIFile, Resource sourceResource, List<Resource> allResources) {
		HashMap<String, IPath> resourcesPathMap = new HashMap<String, IPath>();
		IPath projPath = destIFile.getProject().getFullPath();
		for (Resource resource : allResources) {
			// key is source, value is destination

			//
			// Map the source of the resource to the destination
			//
			URI sourceURI = resource.getURI();
			IPath destPath = null;

			// Only the source resource is mapped to the chosen destination file. Every other
			// resource goes under RemoteFiles in a folder derived from its target namespace, named
			// by the last segment of its remote location.
			if (sourceResource != null && resource.equals(sourceResource)) {
				destPath = destIFile.getFullPath();
			}
			else {
				//
				// Map the directory source of the resource to the destination
				//
				String sourceLocation = WorkbenchUtil.getWSDLNameFromRemoteURL(sourceURI.toString());
				IPath sourcePath = new Path(sourceLocation);
				String wsdlFileName = sourcePath.lastSegment();
				// Assumes the first root object of every resource is an XSDSchema; any other
				// content fails the cast.
				XSDSchema xsdSchema = (XSDSchema) resource.getContents().get(0);

				IPath packagePath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(xsdSchema.getTargetNamespace());
				destPath = packagePath.append(wsdlFileName);
				if (destPath != null) {
					// Example: destination project /P, namespace path a/b, file c.xsd gives
					// /P/RemoteFiles/a/b/c.xsd.
					destPath = projPath.append(REMOTE_FILE_FOLDERNAME).append(destPath);
				}
			}

			// Keyed by the resource URI string, the same key updateResourceSchemaLocations and
			// importResources look up. A duplicate URI keeps the last destination.
			resourcesPathMap.put(sourceURI.toString(), destPath);
		}

		return resourcesPathMap;
	}

	/**
	 * Update the schema locations for the resources listed in allResources. The
	 * schemaLocation will be updated according the pathMap resourcesPathMap The
	 * destination of the sourceIFile's location will be mapped to the desIFile.
	 * 
	 * 
	 * Example:
	 * 
	 * <pre>
	 * resourcesPathMap contains 
	 * C:\wsrr\xsd\bankrates.xsd --> C:\wbi\xsd\WSRR\examples\fedex\bankrates.xsd 
	 * C:\wsrr\xsd\RateTypes.xsd --> C:\wbi\RemoteFiles\xsd\RateTypes.xsd  
	 * C:\wsrr\xsd\ZipCode.xsd --> C:\wbi\RemoteFiles\xsd\ZipCode.xsd
	 * 
	 * then for the above resources list, the schemaLocaitons will be updated to:
	 * 
	 *  bankrates.xsd 	[import/include]="../../../../RemoteFiles/xsd/RateTypes.xsd" 
	 *  					    [import/include]="../../../../RemoteFiles/xsd/ZipCode.xsd"
	 * </pre>
	 * 
	 * @param resourcesPathMap
	 *            contains the map from source to destination paths for the remote
	 *            files
	 * @param allResources
	 *            all the resources contained in the graph of the sourceResource
	 */

	public void updateResourceSchemaLocations(HashMap<String, IPath> resourcesPathMap, List<Resource> allResources) {

		for (Object obj : allResources) {
			Resource res = (Resource) obj;

			XSDSchema schema = (XSDSchema) res.getContents().get(0);
			String sourcePath = res.getURI().toString();

			IPath destinationPath = null;

			if (resourcesPathMap.containsKey(sourcePath)) {
				destinationPath = resourcesPathMap.get(sourcePath);
			}

			//
			// Replace include namespace with relative path
			//
			List<XSDSchemaDirective> allIncludes = SchemaHelper.getInstance().getIncludes(schema);
			for (XSDSchemaDirective schemaDirective : allIncludes) {
				String location = schemaDirective.getSchemaLocation();
				String targetNS = null;
				if (schemaDirective instanceof XSDInclude) {
					targetNS = schema.getTargetNamespace();
				}
				else {
					targetNS = ((XSDImport) schemaDirective).getNamespace();
				}
				String resolvedLocation = SchemaLocationResolver.getInstance().resolveSchemaLocation(schema, targetNS, location);

				// A directive is matched either by its literal schemaLocation or by the resolved
				// form, because map keys are resource URIs and the literal may be relative. The
				// literal wins when both match. Directives matching neither key keep their
				// location unchanged.
				if (resourcesPathMap.containsKey(location) || resourcesPathMap.containsKey(resolvedLocation)) {
					String key = resourcesPathMap.containsKey(location) ? location : resolvedLocation;

					IPath newLocation = resourcesPathMap.get(key);

					// destinationPath stays null when this resource's own URI is not a key in the
					// map; in that case getRelativePath gets a null base.
					IPath replacement = getRelativePath(destinationPath, newLocation);
					String newSchemaLocation = replacement.toString();
					schemaDirective.setSchemaLocation(newSchemaLocation);

				}
			}

			//
			// Replace import namespace with relative path
			//
			List<XSDSchemaDirective> allImports = SchemaHelper.getInstance().getImports(schema);
			for (XSDSchemaDirective importStatement : allImports) {
				String location = importStatement.getSchemaLocation();
				String targetNS = null;
				// getImports may return includes as well as imports, so the namespace is chosen by
				// type here just as in the include loop.
				if (importStatement instanceof XSDInclude) {
					targetNS = schema.getTargetNamespace();
				}
				else {
					targetNS = ((XSDImport) importStatement).getNamespace();
				}
				String resolvedLocation = SchemaLocationResolver.getInstance().resolveSchemaLocation(schema, targetNS, location);
				if (resourcesPathMap.containsKey(location) || resourcesPathMap.containsKey(resolvedLocation)) {
					String key = resourcesPathMap.containsKey(location) ? location : resolvedLocation;

					IPath newLocation = resourcesPathMap.get(key);

					IPath replacement = getRelativePath(destinationPath, newLocation);

					String newSchemaLocation = replacement.toString();
					importStatement.setSchemaLocation(newSchemaLocation);
				}
			}
			// Writes the changed schemaLocation values back into the schema's DOM so a later save
			// carries the new paths.
			schema.updateElement();
		}
	}

	/**
	 * @param destinationPath
	 * @param newLocation
	 * @return the file with the destinationPath's path prefix removed.
	 * 
	 *         The path location is relative to the project To convert it to
	 *         relative to the file, the first segment of the part needs to be
	 *         removed
	 */
	private IPath getRelativePath(IPath destinationPath, IPath newLocation) {
		IPath relativePath;
		relativePath = newLocation.makeRelativeTo(destinationPath);
		// makeRelativeTo yields a path relative to the importing file's own path, so it starts
		// with one ".." too many; dropping the first segment makes it relative to the file's
		// folder. Example: /P/xsd/a/b.xsd to /P/RemoteFiles/x/c.xsd gives
		// ../../../RemoteFiles/x/c.xsd, then ../../RemoteFiles/x/c.xsd.
		relativePath = relativePath.removeFirstSegments(1);
		return relativePath;
	}

	public List<Resource> traverse(XSDSchema wsdlDefinition) throws MalformedURLException {

		List<String> remoteSchemaLocations = getAllRemoteSchemaLocations(wsdlDefinition);

		ResourceSet resourceSet = wsdlDefinition.eResource().getResourceSet();

		List<Resource> allRemoteResources = loadRemoteResources(resourceSet, remoteSchemaLocations);

		return allRemoteResources;
	}

	/**
	 * Download the URLs and return the list of downloaded resources
	 * 
	 * @param rs
	 *            resourceSet to use to add to in order to track resources to be
	 *            loaded
	 * @param locations
	 *            a list of String containing absolute URLs
	 * @return List list of loaded Resources
	 * @throws MalformedURLException
	 */
	public List<Resource> loadRemoteResources(ResourceSet rs, List<String> locations) throws MalformedURLException {
		// Replaces the converter on the caller's resource set. Every later load through this set
		// resolves through the messaging search path, not just the loads made here.
		rs.setURIConverter(new PluggableURIConverter(new MessagingSearchPath()));

		List<Resource> retList = new ArrayList<Resource>();
		HashMap<String, Resource> res = new HashMap<String, Resource>();

		Iterator<String> itor = locations.iterator();
		while (itor.hasNext()) {
			String location = (String) itor.next();
			// Each location is loaded at most once per call. The same map also holds URIs of
			// resources found through a resource set, so these are not added a second time.
			if (res.containsKey(location)) {
				continue;
			}

			boolean isRemote = isRemoteUrl(location);
			Resource resource = null;

			if (isRemote) {
				// A precanned remote schema is never downloaded, and no resource is returned for
				// it.
				if (!isPrecannedSchema(location)) {
					URL aUrl = new URL(location);
					RemoteResource rr = downloadRemoteResource(aUrl);

					// A failed download, or one that reports an error message, is skipped without
					// throwing. Only a badly formed URL throws, from the URL constructor.
					if (rr != null && rr.getErrorMessage() == null) {
						resource = rr.getResource();
					}
				}
			}
			else {
				// Non-remote locations, such as the platform:/plugin URIs from
				// getAllRemoteSchemaLocations, load through the resource set. Demand loading means
				// a failure here is thrown, not returned as null.
				resource = rs.getResource(URI.createURI(location), true);
			}

			if (resource != null) {
				res.put(location, resource);
				retList.add(resource);
			}

			// Also adds every other resource already in the loaded resource's set, keyed by URI
			// string. This can include resources that were there before this call, not only ones
			// pulled in by this location.
			if (resource != null && resource.getResourceSet() != null) {
				Iterator itor2 = resource.getResourceSet().getResources().iterator();
				while (itor2.hasNext()) {
					Resource res2 = (Resource) itor2.next();
					String s = res2.getURI().toString();

					if (!res.containsKey(s)) {
						res.put(s, res2);
						retList.add(res2);
					}
				}
			}
		}

		return retList;
	}

	public List<String> getAllRemoteSchemaLocations(XSDSchema xsdSchema) {
		return getAllRemoteSchemaLocations(xsdSchema, false);
	}

	public List<String> getAllRemoteSchemaLocations(XSDSchema xsdSchema, boolean getUnresolvedLocation) {
		List<String> result = new ArrayList<String>();

		List<XSDSchemaDirective> allImports = SchemaHelper.getInstance().getImports(xsdSchema);
		List<XSDSchemaDirective> allIncludes = SchemaHelper.getInstance().getIncludes(xsdSchema);

		List<XSDSchemaDirective> allDirectives = new ArrayList<XSDSchemaDirective>();
		// Includes come before imports, so the returned list keeps that order.
		allDirectives.addAll(allIncludes);
		allDirectives.addAll(allImports);

		for (XSDSchemaDirective directive : allDirectives) {
			String unresolvedLocation = directive.getSchemaLocation();
			String targetNS = null;
			if (directive instanceof XSDInclude) {
				targetNS = xsdSchema.getTargetNamespace();
			}
			else {
				targetNS = ((XSDImport) directive).getNamespace();
			}
			String location = SchemaLocationResolver.getInstance().resolveSchemaLocation(xsdSchema, targetNS, unresolvedLocation);

			// Locations that resolve into a plugin are collected even when they are not remote
			// URLs. The flag picks whether the caller gets the schemaLocation as written or the
			// resolved platform URI.
			if (location != null && location.startsWith("platform:/plugin")) { //$NON-NLS-1$
				result.add(getUnresolvedLocation ? unresolvedLocation : location);
			}
			else if (isRemoteUrl(unresolvedLocation)) {
				result.add(unresolvedLocation);
			}
		}

		return result;
	}

	public boolean isRemoteUrl(String location) {
		if (location == null || location.trim().equals("")) { //$NON-NLS-1$
			return false;
		}

		location = location.toLowerCase();

		if (location.startsWith("http:")) { //$NON-NLS-1$
			return true;
		}

		if (location.startsWith("https:")) { //$NON-NLS-1$
			return true;
		}

		if (location.startsWith("ftp:")) { //$NON-NLS-1$
			return true;
		}

		return false;
	}

	public RemoteResource downloadRemoteResource(URL aUrl) {
		if (aUrl == null) {
			return null;
		}

		RemoteResource rr = new RemoteResource(aUrl);
		rr.loadRemoteResource();

		return rr;
	}

	public void importResources(HashMap<String, IPath> resourcesPathMap, List<Resource> allResources) throws Exception {
		// import all the resources to the target project
		for (Resource resource : allResources) {
			URI uri = resource.getURI();

			// Scans every key for each resource. Resources whose URI is not a map key are not
			// saved.
			for (String key : resourcesPathMap.keySet()) {
				if (uri.toString().equals(key)) {
					IPath destPath = resourcesPathMap.get(key);
					String folderName = destPath.toString();

					// The destination is a workspace full path, so its first segment must name an
					// existing project.
					saveTo(folderName, resource, null);

				}
			}
		}
	}

	public boolean saveTo(String fileName, Resource aResource, IProgressMonitor monitor) throws Exception {
		try {
			NullProgressMonitor npr = new NullProgressMonitor();

			// create a file (or reuse the existing one):
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fileName));

			// Progress goes to a NullProgressMonitor, and the monitor argument is never used.
			IProgressMonitor monitor2 = new SubProgressMonitor(npr, 5);

			monitor2.subTask(file.getFullPath().toString());

			// make an input stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// The whole resource is serialized to memory first so it can be given to the workspace
			// as an input stream.
			aResource.save(baos, new HashMap());

			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

			if (!file.exists()) {
				CoreModelResourceHelper.createNewFile(npr, file, bais);
			}
			else {
				// An existing file is overwritten with force off and history kept, so a file out
				// of sync with the file system raises a CoreException.
				file.setContents(bais, false, true, monitor2);
			}

			return true;
		}
		catch (CoreException e) {
			throw (e);
		}
		catch (Exception e) {
			throw (e);
		}
	}

	// Allow subclass to override if there is a set of files
	// provided by the infrastructure that we don't want to import
	// In most cases we return false
	public boolean isPrecannedSchema(String url) {
		return false;
	}

	public IPath getLocalPathForRemoteFile(IProject project, IPath path, String filename) {
		IPath retPath = null;
		IResource containerResource = null;
		// Message set projects keep RemoteFiles under their message folder; any other project
		// keeps it at the project root.
		if (WorkspaceHelper.isMessageSetProject(project)) {
			containerResource = WorkspaceHelper.getMessageFolder(project);
		}
		else {
			containerResource = project;
		}

		retPath = containerResource.getFullPath();

		retPath = retPath.append(XSDRemoteLocationHelper.REMOTE_FILE_FOLDERNAME);

		// A null path puts the file straight into RemoteFiles.
		if (path != null) {
			retPath = retPath.append(path);
		}
		retPath = retPath.append(filename);
		return retPath;
	}
}
