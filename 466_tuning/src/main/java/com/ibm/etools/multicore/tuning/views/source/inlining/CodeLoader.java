package com.ibm.etools.multicore.tuning.views.source.inlining;

import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail;
import com.ibm.etools.multicore.tuning.data.lookup.LookupManager;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceDetail;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Loads code for a function. First tries using a source lookup detail if one is associated with the function.
 * If not, then looks up a source lookup detail by the function's file name.
 * This allows source to be found for functions not already associated with a valid lookup detail.
 */
public class CodeLoader implements ICodeLoader {

	@Override
	public String loadCode(IFunctionModel function, UUID dataContextId, IProgressMonitor monitor) {

		if (function == null)
		{
			return null;
		}
		IFunctionSourceInfo info = function.getFunctionSourceInfo();
		ISourceLookupDetail sourceLookupDetail;
		// Functions that carry a source detail use its lookup detail directly. Other functions are
		// matched by file name within the data context.
		if ((info != null) && (info instanceof IFunctionSourceDetail))
		{
			IFunctionSourceDetail detail = (IFunctionSourceDetail)info;
			sourceLookupDetail = detail.getSourceLookupDetail();
		}
		else
		{
			if (info == null)
			{
				return null;
			}
			else
			{
				String fileName = null;
				fileName = info.getFileName();
				if (fileName == null)
				{
					return null;
				}
	
				// look up a source lookup detail
				sourceLookupDetail = LookupManager.instance().getSourceDetail(fileName, dataContextId);
				if (sourceLookupDetail == null) // no matches for the file name
				{
					return null;
				}
			}
		}
		
		// get the file the source lookup detail resolves to
		File file = LookupManager.instance().resolveSource(sourceLookupDetail, dataContextId);
		if (file == null)
		{
			return null;
		}
		
		// determine region of the file to extract
		Integer startLine=null;
		Integer endLine=null;
		if (info != null)
		{
			startLine = info.getSourceStartLineNumber();
			endLine = info.getSourceEndLineNumber();
			if ((startLine == null) || (endLine == null))
			{
				return null; // we can't compute code unless we have valid line range
			}
		}
		// Both ends are inclusive: start 10 and end 12 give 3 lines.
		int length = 1 + (endLine.intValue() - startLine.intValue()); // add 1 because start = end for a single line of code
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			
			// skip lines to the start of desired region
			startLine = startLine.intValue() - 1;
			for (int i = 0; i < startLine; ++i)
			{
				reader.readLine();
			}
			
			// read function code from file
			StringBuilder code = new StringBuilder();
			for (int i = 0; i < length; ++i)
			{
				code.append(reader.readLine()).append('\n');
			}			
			reader.close();
			return code.toString();
		} catch (IOException e) {
			return null; // no code found for the function
		}
	}

}
