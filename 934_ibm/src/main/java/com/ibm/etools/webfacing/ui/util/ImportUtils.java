package com.ibm.etools.webfacing.ui.util;

import com.ibm.etools.webfacing.wizard.util.FileSystemImportOperation;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

public class ImportUtils
{
	static final String copyRight = new String(" (C) Copyright IBM Corporation 2003. All rights reserved.");
	/**
	 * Imports the given file system object into the target location, overwriting
	 * existing resources. Returns false if the import fails.
	 */
	public static boolean importObjectToProject (IProgressMonitor monitor, String object, IPath target)
	{
		FileSystemImportOperation fileOp = new FileSystemImportOperation(target, new File(object), FileSystemStructureProvider.INSTANCE, null);
		// Only the object's own contents land in target; its parent directory chain is not
		// recreated.
		fileOp.setCreateContainerStructure(false);
		fileOp.setOverwriteResources(true);
		try
		{
			fileOp.run(monitor);
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}
}
