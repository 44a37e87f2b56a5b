/*
 * Turns rows of the file reference index table into FileRefInfo results, one per referencing
 * workspace file, and can keep only references to a chosen destination file. Each visit skips rows
 * flagged REMOVED, resolves the child file URI column against the referencing file's folder, and
 * drops the row if a destination is set and does not match. Otherwise it adds a FileInfo with the
 * parsed properties to the referencing file's entry. fCollection builds up across visits and is
 * read through getCollection.
 */
package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.search.FileInfo;
import com.ibm.bpm.index.search.FileRefInfo;
import com.ibm.bpm.index.util.Properties;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.index.model.IndexTableSchema;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;

public class FileRefVisitor extends ResultVisitor {

	/**
	 * Hash table that contains results<br>
	 * Key: workspace file of obj_absolute_uri<br>
	 * Value: FileRefInfo<br>
	 */
	protected Hashtable<String, FileRefInfo> fCollection = new Hashtable<String, FileRefInfo>();

	/**
	 * Use when you want to restrict the search by the destination file
	 */
	protected IFile fDestinationFile = null;

	/**
	 * A null destinationFile keeps every reference; a non-null one limits results to references
	 * that resolve to that file.
	 */
	public FileRefVisitor(IFile destinationFile) {
		super();
		fDestinationFile = destinationFile;
	}

	public void visit(IRow row) {
		// Check the MARKSWEEP column
		Object sweepValue = row.getColumnValue(IndexTableSchema
				.getInstance().getFileRefTable().MARKSWEEP_COLUMN);
		if (sweepValue.equals(MarkSweep.REMOVED)) {
			return;
		}

		String absoluteUri = (String) row.getColumnValue(IndexTableSchema
				.getInstance().getFileRefTable().OBJ_ABSOLUTE_URI_COLUMN);

		String namespace = (String) row.getColumnValue(IndexTableSchema
				.getInstance().getFileRefTable().NAMESPACE_COLUMN);

		String target_file_lname = (String) row.getColumnValue(IndexTableSchema
				.getInstance().getFileRefTable().CHILD_FILEURI_COLUMN);

		String target_file_lname2 = (String) row
				.getColumnValue(IndexTableSchema.getInstance().getFileRefTable()
						.CHILD_FILEURI_COLUMN);

		Object prop_obj = row.getColumnValue(IndexTableSchema.getInstance()
				.getFileRefTable().PROPERTIES_COLUMN);
		Properties parsed_props = parseProperties(prop_obj);

		IFile file = PlatformProtocol.getWorkspaceFile(URI
				.createURI(absoluteUri));
		
		// The referenced file is resolved relative to the referencing file's folder
		IPath newPath = file.getFullPath().removeLastSegments(1).append(target_file_lname2);
		
		// For a referencing file /P/flows/a.msgflow and a child value sub/b.xsd, newPath is
		// /P/flows/sub/b.xsd; getFile returns a handle for that path whether or not the file
		// exists.
		IWorkspace workspace= ResourcesPlugin.getWorkspace();  
		IResource resource= workspace.getRoot().getFile(newPath); 
		if (resource == null) {
			return;
		}
		IFile reffile = (IFile) resource;

		// Both files are compared by toString(), so a match means the same full workspace path.
		if (fDestinationFile != null
				&& !fDestinationFile.toString().equals(reffile.toString()))
			return;

		// Obtain the FileRefInfo for absoluteUri
		String key = file.toString();
		FileRefInfo result = null;
		// The referencing file's toString() is the key, so all its rows gather into one
		// FileRefInfo.
		if (fCollection.containsKey(key)) {
			result = fCollection.get(key);
		} else {
			result = new FileRefInfo(file);
			fCollection.put(key, result);
		}

		// Each row adds its own FileInfo, so one referencing file can list several referenced
		// files, each with its own properties.
		FileInfo a_reference = new FileInfo(reffile, parsed_props);
		result.addReferencedFile(a_reference);

	}

	Hashtable<String, FileRefInfo> getCollection() {
		return fCollection;
	}
}
