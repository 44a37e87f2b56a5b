package com.ibm.etools.sca.internal.core.packaging;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * 
 * Class that represents that structure of an application and how the artifacts
 * will be packaged into an SCA asset.
 *
 */
public class PackagingModel {

	/**
	 * Maps a portable folder path inside the archive to the files written there.
	 */
	private Map<String, Set<File>> fileLocationMap;
	
	/**
	 * Creates an empty packaging model.
	 */
	public PackagingModel() {
		fileLocationMap = new HashMap<String, Set<File>>();
	}
	
	
	/**
	 * Adds the provided file at the provided location to this asset
	 * 
	 * @param relativePath
	 * @param absolutePath
	 */
	public void addFile(IPath relativePath, File absolutePath) {
		// When the relative path ends with the file's own name it names the file, so the folder is
		// kept as the location: "lib/a.jar" with a.jar becomes "lib".
		String lastSegment = relativePath.lastSegment();
		if (lastSegment != null  && lastSegment.equals(absolutePath.getName())) {
			relativePath = relativePath.removeLastSegments(1);
		}
		String location = relativePath.toPortableString();
	
		Set<File> filesToWrite = fileLocationMap.get(location);
		
		if (filesToWrite == null) {
			filesToWrite = new HashSet<File>();
			fileLocationMap.put(location, filesToWrite);
		}
		
		Iterator<File> filesToWriteIterator = filesToWrite.iterator();
		
		/**
		 * check if we are trying to add a duplicate file entry
		 */
		while (filesToWriteIterator.hasNext()){
			File f = filesToWriteIterator.next();
			if (f.getName().equals(absolutePath.getName())){
				if (Trace.DEBUG) {
					Activator.getTrace().trace(null, "Duplicate entry in package. Location: " + location + " - File: " + absolutePath.getName());
				}
				return;
			}	
		}
		
		filesToWrite.add(absolutePath);
	}
	
	/**
	 * Compares each file's absolute filesystem path with the resource's workspace-relative full
	 * path.
	 */
	public boolean contains(IResource resource) {
		Iterator<String> iterator = getLocations().iterator();
		while (iterator.hasNext()) {
			String location = iterator.next();
			List<File> files = getFiles(location);
			Iterator<File> iterator2 = files.iterator();
			while (iterator2.hasNext()) {
				File file = iterator2.next();
				String absolutePath = file.getAbsolutePath();
				IPath fileFullPath = new Path(absolutePath);
				IPath resourceFullPath = resource.getFullPath();
				if (fileFullPath.equals(resourceFullPath)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public Set<String> getLocations() {
		return fileLocationMap.keySet();
	}
	
	/**
	 * Returns a copy; an unknown location makes the constructor throw NullPointerException.
	 */
	public List<File> getFiles(String location) {
		Set<File> files = fileLocationMap.get(location);
		return new ArrayList<File>(files);
	}
}
