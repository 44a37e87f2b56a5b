/*
 * Maps a workspace JSON file to the "iwd.app" server module built from it, so the file can be run
 * on a server. It loads each such module's CloudAppModule adapter and compares that module's path
 * with the file's full workspace path, then wraps the first match in a NullModuleArtifact. Any
 * non-file, wrong extension, missing module list or missing match ends in null, mostly with a
 * level-4 trace.
 */
package com.ibm.etools.iwd.ui.internal.delegates;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.server.CloudAppModule;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate;
import org.eclipse.wst.server.core.util.NullModuleArtifact;

/**
 * IModuleArtifact adapter for IWD application files
 *
 */
public class IWDModuleArtifactAdapter extends ModuleArtifactAdapterDelegate
{
	/**
	 * Compared without regard to case, so "JSON" files are accepted as well.
	 */
	private static final String APPFILE_EXTENSION = "json";
	
	/*
	 * @see ModuleArtifactAdapterDelegate#getModuleArtifact(Object)
	 */
	public IModuleArtifact getModuleArtifact(Object obj)
	{
		if (obj instanceof IFile) {
			IFile file = (IFile) Platform.getAdapterManager().getAdapter(obj, IFile.class);
			if (file != null && APPFILE_EXTENSION.equalsIgnoreCase(file.getFileExtension())) {
		        IModule[] modules = ServerUtil.getModules("iwd.app");
				
				if (modules != null) {
					IModule m = null;
					IPath filePath = file.getFullPath();
					for (IModule module : modules) {
						// Modules without a CloudAppModule adapter are traced and skipped, and the
						// search goes on with the next module.
						Object adapter = module.loadAdapter(CloudAppModule.class, null);
						if (adapter != null) {
							IPath path = ((CloudAppModule)adapter).getPath();
							// Both sides are full workspace paths, such as /project/app.json, so
							// the match requires the same project and location.
							if (filePath.equals(path)) {
								m = module;
								break;
							}
						} else {
				    		if (UITracer.getDefault().ErrorTracingEnabled) {
					    		UITracer.getDefault().traceMethod(4, "IWDModuleArtifactAdapter", "getModuleArtifact()", "CloudAppModule from loadAdapter API is null.");
				    		}
						}
					}

					if (m != null) {
						return createModuleObject(m);
					}
					
					// A file that no module claims gives null without any trace message.
					return null;
				} else {
		    		if (CoreTracer.getDefault().ErrorTracingEnabled) {
			    		CoreTracer.getDefault().traceMethod(4, "IWDModuleArtifactAdapter", "getModuleArtifact()", "ServerUtil.getModules(...) returns null or an empty list.");
		    		}
				}
			} else {
	    		if (CoreTracer.getDefault().ErrorTracingEnabled) {
		    		CoreTracer.getDefault().traceMethod(4, "IWDModuleArtifactAdapter", "getModuleArtifact()", "The file is null.");
	    		}
			}
		} else {
    		if (CoreTracer.getDefault().ErrorTracingEnabled) {
	    		CoreTracer.getDefault().traceMethod(4, "IWDModuleArtifactAdapter", "getModuleArtifact()", "The 'obj' is not an IFile.");
    		}
		}
		
		return null;
	}

	/**
	 * Null-tolerant helper; a null module gives a null artifact instead of a wrapper.
	 */
	protected static IModuleArtifact createModuleObject(IModule module) {
		return module != null ? new NullModuleArtifact(module) : null;
	}
}
