/*
 * Generates a request filter class and writes it into the project. Source text comes from
 * RequestFilterTemplate applied to the data model. The qualified class name becomes a file path,
 * and the file is created in the project's first source container through EditorUtil. A
 * JavaModelException is printed, not rethrown.
 */
package com.ibm.etools.portal.wab.ui.internal.operations;

import com.ibm.etools.portal.wab.ui.internal.templates.RequestFilterTemplate;
import com.ibm.etools.portal.wab.ui.internal.util.EditorUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class RequestFilterOperation extends AbstractDataModelOperation {

	   public RequestFilterOperation(IDataModel dataModel) {
	        super(dataModel);
	    }

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
	
		String javaSource = new RequestFilterTemplate().generate(getDataModel() );
	
		 	String className = model.getStringProperty( 
	                "NewJavaClassDataModel.QUALIFIED_CLASS_NAME" ); //$NON-NLS-1$
	        // Turns the dotted name into a relative source path, e.g. com.example.MyRequestFilter
	        // becomes com/example/MyRequestFilter.java.
	        String fullClassPath = className.replace('.', '/') + ".java";
	        
	        IProject p = (IProject) model.getProperty("NewJavaClassDataModel.PROJECT"); //$NON-NLS-1$

		ICompilationUnit cu;
		IFile underlyingResource;
		try {
			
			// Only the first source container of the project is used as the target root.
			IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(p)[0];
			
			// Writes the generated source at the computed path under that root, reporting progress
			// to the given monitor.
			cu = EditorUtil.createJavaResource( root,fullClassPath, javaSource,monitor);
			underlyingResource = (IFile) cu.getUnderlyingResource();
			

			
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		
		
		
		return null;
	}

}
