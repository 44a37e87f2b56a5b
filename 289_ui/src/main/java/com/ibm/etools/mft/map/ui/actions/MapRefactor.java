package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.navigator.interfaces.IRefactor;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.ui.commands.UpdateNamespaceCommand;
import com.ibm.msl.mapping.util.EclipseResourceUtils;
import com.ibm.msl.mapping.util.MappingConstants;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.resources.impl.XMLMappingSave;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Implementation of IRefactor interface
 */
public class MapRefactor implements IRefactor {

	/**
	 * Derives the namespace from a project relative folder path.
	 */
	private String getNamespace(String folderName) {
		// The folder path becomes a dotted namespace, so a/b gives a.b; an empty folder, meaning
		// the project root, gives "default".
		String ns = folderName.replace('/', '.');
		if (ns.length() == 0) {
			ns = "default";  //$NON-NLS-1$	
		}
		return ns;
	}
	
	/**
	 * Refactor the mapping.
	 * 
	 * @param from the object path
	 * @param to the destination path
	 * @param monitor the progress monitor
	 * @exception CoreException if an error occurs
	 */
	public void refactor(IPath from, IPath to, IProgressMonitor monitor) throws CoreException {

		// A null destination means there is nothing to refactor, so the call returns immediately.
		if (to == null) {
			return;
		}

		// Only absolute workspace paths are processed; a relative path from leaves the file
		// untouched.
		if (from.isAbsolute()) {
			
			IFile oldFile = ResourcesPlugin.getWorkspace().getRoot().getFile(from);
			IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(to);
	        if (oldFile != null && newFile != null) {
	        	
				IPath oldPath = oldFile.getProjectRelativePath();
				IPath newPath = newFile.getProjectRelativePath();
				// Either path with no segments is skipped, because its folder and file name cannot
				// be computed.
				if (oldPath.segmentCount() > 0 && newPath.segmentCount() > 0) {
					
					String newNamespace = null;
					
					String oldFolder = oldPath.removeLastSegments(1).toString();
					String newFolder = newPath.removeLastSegments(1).toString();
					// A folder change only sets a new namespace when the derived namespaces
					// differ, so moving between two root-level locations that both map to
					// "default" leaves it unchanged.
					if (!oldFolder.equals(newFolder)) {
						String oldNamespace = getNamespace(oldFolder);
						String newFolderNamespace = getNamespace(newFolder);
						if (!newFolderNamespace.equals(oldNamespace)) {
							newNamespace = newFolderNamespace;
						}
					}
					
					String newName = null;
					
					// get the old and new file name without extension
					String oldName = oldPath.removeFileExtension().lastSegment();
					String newFileName = newPath.removeFileExtension().lastSegment();
					if (!oldName.equals(newFileName)) {
						newName = newFileName;
					}
					
					// check if we need to make some modifications
					if (newNamespace != null || newName != null) {
						
						// load the resource
						Resource resource = loadResource(newFile);
						
						boolean modified = false;
						
						if (resource != null) {
							// modify the namespace
							if (newNamespace != null) {
								modified = modifyMapNamespace(resource, newNamespace);
							}
							
							// modify the mapping name
							if (newName != null) {
								// The non-short-circuit | makes sure the rename runs even when the
								// namespace was already changed.
								modified = modified|modifyMapName(resource, newName);
							}							
						}
						
						// save the resource
						if (modified) {
							saveResource(resource, newFile);
						}
					}
				}
	        }
		}
	}
	
	/**
	 * Load the resource for the given file.
	 *
	 * @param file the file
	 * @return the resource
	 */
	private Resource loadResource(IFile file) {

		return EclipseResourceUtils.loadResource(
				ModelUtils.getMappingResourceManager(EclipseResourceUtils.getURI(file)).createResourceSet(), file);		
	}
	
	/**
	 * Modify the given mapping root's namespace.
	 * 
	 * @param resource the mapping resource
	 * @param namespace the new namespace
	 * @return true if the mapping was modified. false otherwise.
	 */
	private boolean modifyMapNamespace(Resource resource, String namespace) {
		// call the command to modify the namespace
		EObject root = (EObject) resource.getContents().get(0);
		if (root instanceof MappingRoot) {
			MappingRoot mappingRoot = (MappingRoot) root;
			UpdateNamespaceCommand command = new UpdateNamespaceCommand(mappingRoot, namespace);
			command.execute();
			return true;
		}
		
		return false;
	}
	
	/**
	 * Modify the given mapping name.
	 * 
	 * @param resource the mapping resource
	 * @param name the new mapping name
	 * @return true if the mapping was modified. false otherwise.
	 */
	private boolean modifyMapName(Resource resource, String name) {
		// set the name
		EObject root = (EObject) resource.getContents().get(0);
		if (root instanceof MappingRoot) {
			MappingRoot mappingRoot = (MappingRoot) root;
			List declarations = ModelUtils.getMappingDeclarations(mappingRoot);
			if (!declarations.isEmpty()) {
				// Only the first mapping declaration gets the new file name.
				MappingDeclaration declaration = (MappingDeclaration) declarations.get(0);
				declaration.setName(name);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Saves the resource to the given file.
	 * 
	 * @param resource the mapping resource
	 * @param file the file to save to
	 */
	private void saveResource(Resource resource, IFile file) {
		String defaultEncoding = MappingConstants.UTF_8;
        // The content is serialized as UTF-8 into memory first and then written through
        // IFile.setContents, which keeps history and forces the write.
        Map options = Collections.singletonMap("ENCODING", defaultEncoding); //$NON-NLS-1$
		ByteArrayOutputStream stream = null;
		ByteArrayInputStream inputStream = null;
		try {
			stream = new ByteArrayOutputStream();
			XMLMappingSave resourceSave = new XMLMappingSave();
			resourceSave.save(resource, stream, options);

			inputStream = new ByteArrayInputStream(stream.toByteArray());
			file.setContents(inputStream, true, true, new NullProgressMonitor());
		}
    	catch (CoreException ex) {
		}
		catch (IOException ex) {
		}
		finally {
			try {
				if (stream != null) {
					stream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException ex) {
			}
		}
	}
}
