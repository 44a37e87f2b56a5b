/*
 * Copies workspace adapter files with the inadapter and outadapter extensions into a broker
 * archive, using the WorkspaceFileCopyCompiler base for the copying and supplying only its message
 * keys and extension set. filterFiles narrows the candidate list to files whose project has one of
 * two natures and which sit directly under the top-level Adapters folder.
 */
package com.ibm.etools.mft.bar.compiler.adapter;

import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.WorkspaceFileCopyCompiler;
import com.ibm.etools.mft.bar.util.BARTrace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class AdapterCompiler extends WorkspaceFileCopyCompiler {
     public static final String copyright = "(c) Copyright Example Corporation. All Rights Reserved."; //$NON-NLS-1$
     public static final String Adapter_FOLDER_PATH = "Adapters"; //$NON-NLS-1$

     protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.AdapterCompiler_BAR_canAdd_warning1;
	}

	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.AdapterCompiler_BAR_canAdd_notscdl;
	}	

	protected Set getWorkspaceExtensions() {
		Set extensions = new HashSet();
		extensions.add("inadapter"); //$NON-NLS-1$
		extensions.add("outadapter"); //$NON-NLS-1$
		return extensions;
	}
	
	public List filterFiles(List files) {	
		IFile file = null;
		List resultFiles = new ArrayList();
		for (Iterator iter = files.iterator(); iter.hasNext();) {
			file = (IFile) iter.next();
			try {
				if (!file.getProject().hasNature("com.ibm.etools.msg.validation.msetnature") && !file.getProject().hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")) { //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				}
			} catch (CoreException ex) {
				// A nature lookup failure is only traced, so that file is not skipped and still
				// goes on to the folder check.
				BARTrace.error(getClass(), "filterFiles", "FilterFiles", ex);//$NON-NLS-1$ //$NON-NLS-2$
			}
			// Segment 0 of a full path is the project, so segment(1) is the top-level folder:
			// /Proj/Adapters/a.inadapter is kept, while /Proj/src/Adapters/a.inadapter is dropped.
			if (file.getFullPath().segment(1).equals(Adapter_FOLDER_PATH)) {
				resultFiles.add(file);		
			}
		}
		
		return resultFiles;
	}
}
