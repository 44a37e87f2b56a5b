package com.ibm.etools.msg.dfdl.compiler;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.ApplicationLibraryPathHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dictionary.CreateGeneratedSchemasFolder;
import com.ibm.etools.msg.dictionary.DeleteGeneratedSchemasFolder;
import com.ibm.etools.msg.dictionary.XSDZipGenerator;
import com.ibm.etools.msg.dictionary.XSDZipReport;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

/**
 * This subclasses the message schema generator's
 * <code>XSDZipGenerator</code> in order to modify schemaLocations to work
 * within the format of the xsdzip file.
 * <p>
 * The given XSD and WSDL files are copied into a temporary generated schemas
 * folder, their schema locations are fixed, and the folder contents are zipped.
 */
public class DFDLXSDZipGenerator extends XSDZipGenerator {

	protected List<IResource> fXSDsAndWSDLs;

	protected Hashtable<IPath, IPath> fCopiedFileToOriginalFileMap;

	public DFDLXSDZipGenerator(IProject project, List<IResource> xsdsAndWSDLs,
			IProgressMonitor monitor, XSDZipReport report) {
		super(project, monitor, report);

		fXSDsAndWSDLs = xsdsAndWSDLs;
		fCopiedFileToOriginalFileMap = new Hashtable<IPath, IPath>();

	}

	@Override
	public void extractSchema(ZipOutputStream out) throws IOException,
			InterruptedException, CoreException, InvocationTargetException,
			Exception {

		boolean doesXSDBelongToAppOrLib = ApplicationLibraryHelper
				.isApplicationOrLibraryProject(_project);

		IFolder genSchemaFld = _project.getFolder(
				".GeneratedSchemas");

		try {

			// create the folder
			CreateGeneratedSchemasFolder csgs = new CreateGeneratedSchemasFolder(
					"CreateGeneratedSchemasFolder", _project, 
					".GeneratedSchemas");
			csgs.run(_monitor);

			// copy entire schema folder structure to genSchemaFld
			//
			for (IResource wsdlOrXSD : fXSDsAndWSDLs) {
				IPath fullPathInProject = wsdlOrXSD.getFullPath();
				// Drops the project segment, so "/P/a/b.xsd" becomes "a/b.xsd" inside the
				// generated folder.
				IPath relPathInProject=fullPathInProject.removeFirstSegments(1);

				if (relPathInProject.segmentCount()>1){
					IFolder nested = genSchemaFld;
					String[] rPath = relPathInProject.segments();
					for (String folderSeg: rPath){
						// Every segment equal to the file name is skipped, including a folder that
						// happens to share that name.
						if (!folderSeg.equals(fullPathInProject.lastSegment())){
							if (!nested.getFolder(folderSeg).exists()){
								nested.getFolder(folderSeg).create(true, true, _monitor);
							}
							nested=nested.getFolder(folderSeg);
						}
					}
				} 

				IPath destFile = genSchemaFld.getFullPath().append(relPathInProject);          
				// Records copy to original so later fixing loads the original and leaves unrelated
				// files alone.
				fCopiedFileToOriginalFileMap.put(destFile, wsdlOrXSD.getFullPath());

				
				// An existing copy is not overwritten, so the first of two files with the same
				// relative path wins.
				if (destFile != null && !ResourcesPlugin.getWorkspace().getRoot().getFile(destFile)
							.exists()) {
					wsdlOrXSD.copy(destFile, true,_monitor);
				}
			}

			// fix relative schema locations that lead out of the project
			//
			fixSchemaLocationsAcrossProjects(genSchemaFld,
					doesXSDBelongToAppOrLib);

			// now fix external references
			fixExternalReferences(genSchemaFld);

			// zip up the contents of the generated schemas folder
			File f = null;
			// Length of the path up to and including ".GeneratedSchemas" plus a separator, so zip
			// entries are relative to that folder.
			int prefix = genSchemaFld.getLocation().toOSString().indexOf(
					".GeneratedSchemas")
					+ ".GeneratedSchemas".length()
					+ File.separator.length();

			// Only files and folders that exist on disk are zipped.
			IResource rs[] = genSchemaFld.members();
			for (int i = 0; i < rs.length; i++) {
				f = new File(genSchemaFld.getLocation().toString(), rs[i]
						.getName());
				if (f.isFile() || f.isDirectory()) {
					zipFiles(f, prefix, out);
				}
			}
		} finally {
			// delete the temp folder
			DeleteGeneratedSchemasFolder dgs = new DeleteGeneratedSchemasFolder(
					"DeleteGeneratedSchemasFolder", genSchemaFld);
			dgs.run(_monitor);
		}
	}

	@Override
	protected IPath getCatalogSchemaPath(String id, String uriStr) {

		// A null id becomes an empty string before it is passed on.
		if (id == null){
			id = new String();
		}

		// "file:" URIs use the inherited lookup; any other value is treated as a project-relative
		// path.
		if (uriStr.startsWith("file:")) {
			return super.getCatalogSchemaPath(id, uriStr);
		}

		// lets assume that if this isn't a specific file (using the uri scheme "file:") that its relative
		// to the project.
		IPath projRelativePath = new Path(uriStr);
		// Any device part is removed from the path.
		projRelativePath = projRelativePath.setDevice(null);

		return projRelativePath;
	}

	
	
	
	/**
	 * Fixes the schema locations of all copied schemas in the given folder
	 * whose imports and includes point outside of their project, so that they
	 * resolve inside the generated BAR.
	 */
	protected void fixSchemaLocationsAcrossProjects(IFolder genSchemaFld, boolean doesXSDBelongToAppOrLib) throws CoreException, Exception {
		IResource[] rs = genSchemaFld.members();
		for (int i = 0; i < rs.length; i++) {
			_fixInternalReferences(rs[i], doesXSDBelongToAppOrLib);
		}

	}

	/**
	 * Walks the given resource recursively. For each copied schema file, the
	 * original schema is loaded, imports and includes whose location starts
	 * with "../" are rewritten to their location in the BAR, and the schema is
	 * saved over the copy if any location changed.
	 *
	 * @param fsRes  the folder or file to process
	 * @param doesXSDBelongToAppOrLib  whether the schemas belong to an application or library
	 */
	protected void _fixInternalReferences( IResource fsRes, boolean doesXSDBelongToAppOrLib) throws CoreException, Exception {

		// Folders are walked recursively; only files go on to the fixing below.
		if ( fsRes.getType() == IResource.FOLDER) {
			IResource[] rs = ((IFolder) fsRes).members();
			for (int i = 0; i < rs.length; i++) {
				_fixInternalReferences(rs[i], doesXSDBelongToAppOrLib);
			}
			return;
		}

		if (IResource.FILE == fsRes.getType()) {

			ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(fsRes);
			boolean changed = false;
			IProject thisProj = fsRes.getProject();
			IFile fil = (IFile) fsRes;

			// Files not copied in this run are skipped.
			if (!fCopiedFileToOriginalFileMap.containsKey(fil.getFullPath())){
				return;
			}
			IPath origFile = fCopiedFileToOriginalFileMap.get(fil.getFullPath());
			// read in the original file
			XSDSchema schema = resourceSetHelper.loadXSDFile(ResourcesPlugin.getWorkspace().getRoot().getFile(origFile));
			// collect imports and includes
			List<XSDSchemaDirective> directives = XSDHelper.getSchemaHelper().getImports(schema);
			directives.addAll(XSDHelper.getSchemaHelper().getIncludes(schema));

			for (XSDSchemaDirective dir : directives) {
				String loc = dir.getSchemaLocation();
				// Only "../" locations are rewritten; other relative and absolute locations stay
				// as they are.
				if (loc == null) continue;
				// only locations leading out of the folder need fixing
				if (!loc.startsWith("../")) continue;
				
				String fixedLoc = ApplicationLibraryPathHelper.getUpdatePathInBar(fsRes.getFullPath(), new Path(loc),
						doesXSDBelongToAppOrLib);
				// When no bar path is returned, the location is left unchanged.
				if (fixedLoc != null) {
					dir.setSchemaLocation(fixedLoc);
					changed = true;
				}
				
			}

			if (changed){
				// the paths inside this file changed, so resave it
				resourceSetHelper.saveEMFFile(_monitor, (EObject) schema.eResource().getContents().get(0), fil, true);
			}
		}
	}
}
