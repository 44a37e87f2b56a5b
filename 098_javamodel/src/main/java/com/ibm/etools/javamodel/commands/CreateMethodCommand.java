/*
 * Adds a method built by buildMethod to the context type, placing it near methods with the same
 * doclet classification. It can also import the method's non-primitive parameter types. Without
 * force, a name already taken for the same parameters gets a numeric suffix, and the final name is
 * written back to identifier and returned by getActualIdentifer. With force, nothing is created
 * when the exact method already exists. getCreatedMethod returns the new handle, or null when none
 * was made.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class CreateMethodCommand extends MethodManipulationBaseCommand {

	protected String actualIdentifer;
	protected IMethod createdMethod;

public void execute(JavaModel context, IProgressMonitor monitor) throws JavaModelException {

	IType type = context.getType();
	if (type != null) {

		actualIdentifer = identifier;
		
		if (!force) {

			IMethod method;

			// Append a counter until the method name is unused
			int count = 0;
			method = type.getMethod(actualIdentifer, makeSimpleType(parameters));
			while (method.exists()){
				count++;
				method = type.getMethod(actualIdentifer+count, makeSimpleType(parameters));					
			}
			// Do not need to append.
			if (count != 0) {
				actualIdentifer = actualIdentifer+count;
			}
			identifier = actualIdentifer;	
		}		

		if (force) {
			IMethod method = type.getMethod(identifier, makeSimpleType(parameters));
			if (!method.exists()) {

				String methodContents = "";
				// Try to put method after similarly classified methods
				IJavaElement sibling = this.findSibling(context,IJavaElement.METHOD);				
				// Because createMethod inserts before its sibling, the child that follows the
				// classified match is used instead. A match in last place leaves null, so the
				// method is appended.
				if (sibling !=null){
					IJavaElement compareToSibling = sibling;					
					sibling = null;

					IJavaElement[] children = context.getType().getChildren();					
			      for(int i = 0; i < children.length;i++) {
			      	IJavaElement element = children[i];
			      	if (element == compareToSibling){
			      		// Get sibling
			      		if (i < children.length -1){
			      			sibling = children[i+1];
			      			break;
			      		}
			      	}
			      }	
					methodContents = buildMethod(context,false);
				} else {
					methodContents = buildMethod(context,true);					
				}				
				createdMethod = type.createMethod(methodContents, sibling, force, monitor);
			}
		} else {
			
			// Try to put method after similarly classified methods
			IJavaElement sibling = this.findSibling(context,IJavaElement.METHOD);
			
			String methodContents = buildMethod(context,sibling == null);
			createdMethod = type.createMethod(methodContents, sibling, force, monitor);
		}	

		/* Add the imports to the class */
		if( addImports &&  parameters != null){
			for( int p = 0; p <  parameters.length; p++ ){
				String paramType = Signature.toString( parameters[p]);
				// One trailing [] is removed before the primitive check, so String[] becomes
				// String.
				if (paramType.endsWith("[]"))
					// strip[] before determining if the import is needed
					paramType = paramType.substring(0, paramType.length() - "[]".length());
				if(!JavaCodeUtil.isPrimitive(paramType))
				{
					CreateImportCommand createImportCmd = new CreateImportCommand();
					createImportCmd.setFullyQualifiedType( paramType );
					createImportCmd.execute( context, monitor );
				}
			}
		}
	}
}

public IMethod getCreatedMethod() {
	return createdMethod;
}


public String getActualIdentifer() {
	return actualIdentifer;
}

}
