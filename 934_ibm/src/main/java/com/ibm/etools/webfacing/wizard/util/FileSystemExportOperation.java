/*
 * Copies a workspace resource to disk by recursing through write. A container gets its folder
 * created and each member written: subfolders go into a same-named subfolder, and files go into
 * the current destination. The monitor is only polled for cancellation, once per resource, so a
 * cancel takes effect before the next resource and leaves the files already written.
 */
package com.ibm.etools.webfacing.wizard.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/** Writes the content of a workspace resource to a folder of the file system. */
public class FileSystemExportOperation {

	private final IProgressMonitor monitor;

	public FileSystemExportOperation(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	/** Writes a file, or a folder's members, into the destination folder. */
	public void write(IResource resource, IPath destination) throws CoreException, IOException {
		// With a null monitor the copy cannot be cancelled.
		if (monitor != null && monitor.isCanceled()) {
			return;
		}
		if (resource instanceof IContainer) {
			new File(destination.toOSString()).mkdirs();
			IResource[] members = ((IContainer) resource).members();
			for (int i = 0; i < members.length; i++) {
				// Exporting folder src to /out writes src/a.txt as /out/a.txt and src/lib/b.jar as
				// /out/lib/b.jar. The top container's own name is not appended.
				IPath target = members[i] instanceof IContainer ? destination.append(members[i].getName()) : destination;
				write(members[i], target);
			}
		} else if (resource instanceof IFile) {
			// An existing file of the same name is truncated and overwritten.
			File target = new File(destination.toOSString(), resource.getName());
			// Passing true reads the content even when the resource is out of sync with the file
			// system.
			InputStream in = ((IFile) resource).getContents(true);
			try {
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		}
	}
}
