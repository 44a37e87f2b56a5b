package com.ibm.etools.mft.al.uri.resolver;

import com.ibm.etools.mft.al.plugin.LogFacility;
import com.ibm.etools.mft.al.util.ResourceUtils;
import com.ibm.wbit.model.utils.NamespaceUtils;
import com.ibm.wbit.model.utils.resource.BaseURI;
import com.ibm.wbit.model.utils.resource.ToleratedURIsThreadMap;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverExtension;

public class ProjectResolverExtension implements URIResolverExtension {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved."+ 
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + 
	"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();//$NON-NLS-1$

	private static final String PLATFORM__RESOURCE_ = "platform:/resource/"; //$NON-NLS-1$
	
	private static final String WSDL_FILE_TYPE = ".wsdl"; //$NON-NLS-1$
	private static final String XSD_FILE_TYPE = ".xsd";  //$NON-NLS-1$
	
	public String resolve(IFile file, String baseLocation, String publicId, String systemId) {
		String resolvedValue = systemId;
		
		// A missing base location falls back to the file's file-system location.
		if ((baseLocation == null || baseLocation.length() == 0) && file != null) {
			baseLocation = file.getLocation().toString(); 
		}

		// Only WSDL and XSD bases are rewritten; any other base returns systemId unchanged.
		if (baseLocation != null && baseLocation.length() != 0 && 
			(baseLocation.endsWith(WSDL_FILE_TYPE) || baseLocation.endsWith(XSD_FILE_TYPE)) )
		{
			String blNS = NamespaceUtils.convertUriToNamespace(baseLocation);
			String sysidNS = NamespaceUtils.convertUriToNamespace(systemId);
			resolvedValue = sysidNS;
			int firstSegIndex = 0;
			
			// check if the base URI is for an archive file
			if( blNS.startsWith("archive:") && ( sysidNS != null ) && (sysidNS.length() != 0 )) {
				try {
					URI baseURI = URI.createURI(blNS);
					// Use forward slashes in the system path
					sysidNS = sysidNS.replace('\\', '/');
					// A URI whose first segment is empty carries an extra leading segment, so one
					// more segment belongs to the archive part kept by trimSegments below.
					if( "".equals(baseURI.segment(0)) ) firstSegIndex = 2;
					else firstSegIndex = 1;
			
					// archivename: URI
					URI archiveURI = baseURI.trimSegments(baseURI.segments().length-firstSegIndex);
			
					// Use a map to store the projects referenced by a project property file
					// relevant only for the archivename: form
					List<URI> classpathURIs = new ArrayList<URI>();
					Map<URI, String> archiveProps = getDependentProjects(archiveURI, classpathURIs);

					// Look for the file in the archive and in the projects listed on the archive's .classpath
					String archiveResolved = resolveArchiveURI(baseURI, sysidNS, archiveProps, classpathURIs, firstSegIndex);
					// If not found, retry with the path made relative to each project it names
					if( archiveResolved == null) {
						List<String> dependentprojects = new ArrayList<String>();
						dependentprojects.add(archiveURI.lastSegment());
						dependentprojects.addAll(archiveProps.values());

						for( String currentProjName : dependentprojects ) {
							// Looks for a reference of the form ../Proj/ to the archive's own
							// project or a dependent one; the part after it is rebased by one ../
							// per directory level. For example x/../Proj/a/b.xsd gives a/b.xsd
							// with 1 level, so ../a/b.xsd is tried.
							currentProjName = "../" + currentProjName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
							int existingProj = sysidNS.indexOf(currentProjName);
							if( existingProj != -1 ) {
								int pathSegment;
								String tmpPath = sysidNS.substring(existingProj + currentProjName.length());
								pathSegment = URI.createURI(tmpPath).segmentCount() - 1;
								sysidNS = ""; //$NON-NLS-1$
								while ( pathSegment > 0 ){
									sysidNS += "../"; //$NON-NLS-1$
									pathSegment--;
								}
								sysidNS += tmpPath;
								archiveResolved = resolveArchiveURI(baseURI, sysidNS, archiveProps, classpathURIs, firstSegIndex);
								if( archiveResolved != null) {
									resolvedValue = archiveResolved;
									return resolvedValue;
								}
							}
						}
						// When no retry matches, the last rewritten sysidNS is returned rather
						// than the original system id.
						resolvedValue = sysidNS;
					}
					else {
						resolvedValue = archiveResolved;
					}
				} catch(Exception e) {
					LogFacility.traceException(new Status(IStatus.ERROR,"com.ibm.etools.mft.artifact.loader",0,"Exception while resolving relative path.",e));
					resolvedValue = sysidNS;
				}
				
			}
			else {
			blNS = blNS.replace('\\', '/');
			if(blNS.startsWith("file:") ) { //$NON-NLS-1$
				//If we have a file URI in a case where the authority is missing, we need to fix it for
				//the URIResolver to work properly (since it relies on EMF URI parsing to do the resolution).
				char ch = blNS.charAt(5);
				if( ch != '/') {
					blNS="file:///" + blNS.substring(5); //$NON-NLS-1$
				}
			}
			if( blNS.startsWith("wbit:")) { //$NON-NLS-1$
				// Keeps only the second ;-separated token of a wbit: URI; a value with one token
				// throws here, outside the try.
				StringTokenizer localst = new StringTokenizer(blNS, ";"); //$NON-NLS-1$
				localst.nextToken();
				blNS = localst.nextToken();
			}
			try {
				String resolvedURL = resolve(blNS, publicId, sysidNS);
				if (resolvedURL != null) {
					URL url = FileLocator.resolve(new URL(resolvedURL));
					if (url != null && !"".equals(url.toExternalForm())) { //$NON-NLS-1$
						resolvedValue = url.toExternalForm();
						if(resolvedValue.startsWith("file:")) { //$NON-NLS-1$
							if(!resolvedValue.startsWith("file:/")) { //$NON-NLS-1$
								resolvedValue = resolvedValue.substring(5);
								resolvedValue = "file:///" + resolvedValue; //$NON-NLS-1$
							}
						}
					// Results are mapped back to platform:/resource form only when the base was
					// itself a platform resource URI.
					if(blNS.startsWith(ProjectResolverExtension.PLATFORM__RESOURCE_)){
						resolvedValue = ResourceUtils.convertToPlatformURI(URI.createURI(resolvedValue)).toString();
					}
				  }
				}
			} catch(Exception e) {
				LogFacility.traceException(new Status(IStatus.ERROR,"com.ibm.etools.mft.artifact.loader",0,"Exception while resolving relative path.",e));				
			}
		}
		}
		
		return resolvedValue;
	}
	
	/**
	 * Resolves the location against the archive URI, first directly and then against each dependent project
	 * taken from the archive's .classpath files. Returns null if the result is not an entry of the archive.
	 **/
	private String resolveArchiveURI(URI archiveFileURI, String baseLocation, Map<URI, String> dependentProjectsMap, List<URI> fileList, int offsetSegCount) {
		URI baseLocURI = URI.createURI(baseLocation);
		// Resolves the relative location against the archive entry URI; success requires an exact
		// match with a listed archive entry.
		URI wsdlPath = baseLocURI.resolve(archiveFileURI);
		
		if( fileList.contains(wsdlPath)) return wsdlPath.toString();
		if( !dependentProjectsMap.isEmpty() ) {
			// check the dependent projects
			List<String> segments = new ArrayList<String>();
			// Segments after offsetSegCount form the path inside a project, which is then appended
			// to each dependent project URI.
			for( int i = offsetSegCount; i < archiveFileURI.segmentCount(); i++ ) {
				segments.add(archiveFileURI.segment(i));
			}
			
			Iterator<URI> projectURIs = dependentProjectsMap.keySet().iterator();
			while( projectURIs.hasNext() ) {
				URI projURI = projectURIs.next();
				URI testNewpath = baseLocURI.resolve(projURI.appendSegments(segments.toArray(new String[segments.size()])));
				if( fileList.contains(testNewpath)) return testNewpath.toString();
			}
		}
		return null;
	}
	
	private String resolve(String baseLoc, String ns, String sysid) {
		String resolvedLocationOfFile = null;
		
		try {
		// Only relative system ids are resolved here; absolute ones yield null, leaving the
		// caller's value in place.
		if( sysid != null && URI.createURI(sysid).isRelative()) { 
			IFile baseFile = computeFile(baseLoc);
			if( baseFile != null ) {
				IProject baseProject = baseFile.getProject();
				// Check whether it has the message set nature
				boolean isMSETProjectnature = baseProject != null
						&& baseProject.hasNature("com.ibm.etools.msg.validation.msetnature"); //$NON-NLS-1$

				if( isMSETProjectnature ) {
					// Resolve relative to the platform:/resource URI of the base file
					BaseURI baseURI = new BaseURIOverride(URI.createPlatformResourceURI(baseFile.getFullPath().toString()));
					resolvedLocationOfFile = baseURI.getAbsoluteURI(sysid);
					// A result of the form platform:/resource/<segment> lacks the project; insert the base project's name
					if( resolvedLocationOfFile != null && resolvedLocationOfFile.startsWith(ProjectResolverExtension.PLATFORM__RESOURCE_)) {
						URI resolvedLocURI = URI.createURI(resolvedLocationOfFile);
						// Two segments means platform:/resource/<segment> with no project; e.g.
						// platform:/resource/a.xsd becomes platform:/resource/P/a.xsd for base
						// project P.
						if( resolvedLocURI.segmentCount() == 2 ) {
							String actualProjectName = baseProject.getName();
							String suffixPart = resolvedLocURI.segment(1);
							resolvedLocationOfFile = resolvedLocURI.trimSegments(1).appendSegment(actualProjectName).appendSegment(suffixPart).toString();
							// Each such rewrite is recorded as tolerated under the base location,
							// so the resource set can report it after loading.
							ToleratedURIsThreadMap.addToleratedURI(baseLoc, sysid, resolvedLocationOfFile);
						}
					}
				}
			}
		}
		} catch (Exception e) {
			LogFacility.traceException(new Status(IStatus.ERROR,"com.ibm.etools.mft.artifact.loader",0,"Exception while resolving relative path.",e));
		}

		return resolvedLocationOfFile;
	}

	/**
	 * Finds a file in the workspace corresponding to the base location. If the base location points to a resource
	 * in the current workspace, return that resource, otherwise return NULL.
	 */
	private IFile computeFile(String tmpfileLocation) {
		IFile file = null;
		
		String fileProtocol = "file:"; //$NON-NLS-1$
		String bidiStr = PLATFORM__RESOURCE_;
		
		if (tmpfileLocation.startsWith(fileProtocol)) {
			if(tmpfileLocation.startsWith(fileProtocol) && !tmpfileLocation.startsWith(fileProtocol + "/")){ //$NON-NLS-1$ 
				tmpfileLocation = fileProtocol+"///"+tmpfileLocation.substring(fileProtocol.length()); //$NON-NLS-1$
			}
			Path path = null;
			if (tmpfileLocation.startsWith(fileProtocol)) {
				URI dbURI = URI.createURI(tmpfileLocation);
				String dbdevice = dbURI.device();
				// With a device such as C:, leading slashes are stripped and the path appended,
				// giving C:/dir/f.xsd for getFileForLocation.
				if(dbdevice != null){
					while(dbdevice.startsWith("/")) dbdevice = dbdevice.substring(1); //$NON-NLS-1$
					dbdevice += dbURI.path();
					path = new Path(dbdevice);
				}
				else{
					String dbpath = dbURI.path();
					path = new Path(dbpath);
				}
			}
			file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		}
		else if (tmpfileLocation.startsWith(bidiStr)) {
			Path path = new Path(tmpfileLocation.substring(bidiStr.length()));
			IFile currentFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			// A platform resource path yields a file only if it exists; file: locations outside
			// the workspace give null from getFileForLocation.
			if( currentFile.exists() ) {
				file = currentFile;
			}
		}
		
		return file;
	}

	// Adds the URIs of all archive entries to fileList and returns the projects named by the "/"-prefixed
	// src entries of the matching .classpath files, keyed by their URIs
	private Map<URI, String> getDependentProjects(URI uri, List<URI> fileList) throws IOException {
		Map<URI, String> dependentProjectsMap = new HashMap<URI, String>();
		// The authority ends with a separator character that is dropped to get the archive file's
		// location.
		String strBaseURI = uri.authority().substring(0, uri.authority().length()-1);
		
		if(strBaseURI.startsWith("file:///")) strBaseURI = strBaseURI.substring(8); //$NON-NLS-1$

		String archivePrefix = "archive:file:///" + strBaseURI + "!/";  //$NON-NLS-1$//$NON-NLS-2$
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(strBaseURI);
			Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
			
			while( zipEntries.hasMoreElements() ){
				ZipEntry ze = zipEntries.nextElement();
		        String zipEntryName = ze.getName();
		        zipEntryName = normalizeArchiveURI(zipEntryName);
		        
		        URI zipEntryURI = URI.createURI(archivePrefix + zipEntryName);
		        fileList.add( zipEntryURI );
		        // Only .classpath entries lying under the given archive URI contribute dependent
		        // projects.
		        if( "classpath".equals(zipEntryURI.fileExtension()) && zipEntryURI.toString().startsWith(uri.toString()) ) { //$NON-NLS-1$
					List<String> uris = ResourceUtils.getSrcEntries(zipFile.getInputStream(ze));
					if( ! uris.isEmpty() ) {
						Iterator<String> val = uris.iterator();
						while(val.hasNext()) {
							String uriPath = val.next();
							// Only src entries starting with / name a project; the project URI is
							// formed beside the archive's last segment.
							if( uriPath.startsWith("/")) { //$NON-NLS-1$
								uriPath = uriPath.substring(1);
								dependentProjectsMap.put(uri.trimSegments(1).appendSegment(uriPath), uriPath);
							}
						}
					}
				}
			}
		}
		finally {
			if(zipFile != null) {
				try {
					zipFile.close();
				} catch (Exception e) {
				}
			}
		}
		
		return dependentProjectsMap;
	}
	
	// Uses forward slashes and drops a leading slash
	private String normalizeArchiveURI(String strBaseURI) {
		strBaseURI = strBaseURI.replace('\\', '/');
		if( strBaseURI.startsWith("/")) { //$NON-NLS-1$
			strBaseURI = strBaseURI.substring(1, strBaseURI.length());
		}
		return strBaseURI;
	}
	
}
