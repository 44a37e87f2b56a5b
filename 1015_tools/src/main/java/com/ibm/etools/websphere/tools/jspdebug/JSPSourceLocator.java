/*
 * Maps a Java stack frame from a compiled JSP class back to the JSP file inside the project's web
 * module, so source lookup can show the JSP. getSourceElement returns that file resource, or null
 * whenever any step fails.
 */
package com.ibm.etools.websphere.tools.jspdebug;

import com.ibm.itp.wt.nature.WebNatureRuntime;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.jdt.debug.core.IJavaStackFrame;

public class JSPSourceLocator implements ISourceLocator {
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";
	private IProject fProject;
	
	public JSPSourceLocator(IProject project) {
		fProject= project;
	}
		
	/*
	 * @see ISourceLocator#getSourceElement(IStackFrame)
	 */
	public Object getSourceElement(IStackFrame stackFrame) {
		if (stackFrame instanceof IJavaStackFrame) {
			IJavaStackFrame javaStackFrame = (IJavaStackFrame)stackFrame;
			IResource resource= null;
			try {
				String typeName = javaStackFrame.getDeclaringTypeName();
				// Only declaring types containing "_jsp_" are treated as JSP classes; all others
				// yield null.
				if (typeName.indexOf("_jsp_") > -1) {
					WebNatureRuntime nature = (WebNatureRuntime)fProject.getNature("com.ibm.etools.j2ee.WebNature");
					if (nature != null) {
						IContainer container = nature.getModuleServerRoot();
						if (container instanceof IFolder) {
							//Convert from source name to jsp source file name
							String sourceName = javaStackFrame.getSourceName().trim();
							// The type's package becomes folders: type "a.b._jsp_x" with source
							// "x.jsp" gives "a/b/x.jsp"; a type without a dot keeps the bare
							// source name.
							int index = typeName.lastIndexOf('.');
							if (index != -1)
								sourceName = typeName.substring(0, index + 1).replace('.', '/') + sourceName;		
							IFolder folder = (IFolder)container;
							resource = folder.getFile(new Path(sourceName));
							// getFile returns a handle even for absent files, so existence is
							// checked first.
							if(resource.exists())
								return resource;
						}
					}
				}
				return null;
			} catch (CoreException e) {
				// A failed nature lookup or frame query yields null instead of an error.
				return null;
			}
		}
		
		return null;
	}

}
