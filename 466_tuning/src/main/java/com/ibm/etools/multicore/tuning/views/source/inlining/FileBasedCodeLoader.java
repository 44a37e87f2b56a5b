/*
 * Loads a function's source from a file inside the Eclipse project of the activity named by the
 * data context ID. The function's file name goes to ProjectFileLocator, the first matching file is
 * opened, and the lines between the function's start and end line numbers are returned, each
 * followed by a newline. It returns null when no file matches, the monitor is canceled, or reading
 * fails.
 */
package com.ibm.etools.multicore.tuning.views.source.inlining;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.source.ProjectFileLocator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A code loader that loads code from a file within an Eclipse project.
 */
public class FileBasedCodeLoader implements ICodeLoader {

	@Override
	public String loadCode(IFunctionModel function, UUID dataContextId, IProgressMonitor monitor) {
		Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(dataContextId);
		IProject project = activity.getSession().getProject();
		IFile[] files;
		String fileName=null;
		IFunctionSourceInfo info = function.getFunctionSourceInfo();
		if (info != null)
		{
			fileName = info.getFileName();
		}
	    // The file name stays null when the function has no source info.
	    ProjectFileLocator locator = new ProjectFileLocator(project, fileName);
	    files = locator.query();
		if ((files == null) || (files.length == 0))
		{
			return null;
		}
	    // When several project files match, only the first is used.
	    IFile file = files[0];
		if (monitor.isCanceled())
		{
			return null;
		}		
	    InputStream in;
		try {
			in = file.getContents(true);
		} catch (CoreException e1) {
			e1.printStackTrace();
			return null;
		}
		// Missing line numbers default to zero; with both zero, length is 1, the skip loop runs no
		// times and only the first line is read.
		int startLine=0;
		int endLine=0;
		if (info != null)
		{
			Integer start = info.getSourceStartLineNumber();
			if (start != null)
				startLine= start;
			Integer end = info.getSourceEndLineNumber();
			if (end != null)
				endLine=end;
		}
		int length = 1 + (endLine - startLine); 
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			startLine = startLine - 1;
			for (int i = 0; i < startLine; ++i)
			{
				reader.readLine();
			}
			StringBuilder code = new StringBuilder();
			for (int i = 0; i < length; ++i)
			{
				code.append(reader.readLine()).append('\n');
			}			
			reader.close();
			return code.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null; // no code found for the function
		}
	}
}
