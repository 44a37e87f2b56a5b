/*
 * Rewrites the code-behind type so its fields, methods and imports match the IEISAccessModel given
 * at construction. executeTask runs in a fixed order. First the model's prepare operations delete
 * methods, then each field is deleted and recreated, then each method is deleted by name and
 * recreated without parameters, and finally every import statement is added. Because each field
 * and method is removed before it is created, a repeat run regenerates them from the model.
 */
package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.IJavaCommand;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.CreateFieldCommand;
import com.ibm.etools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.javamodel.commands.MethodManipulationBaseCommand;
import com.ibm.etools.javamodel.commands.UpdateMethodCommand;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This task updates the JavaModel provided to it to represent the fields that will be used to help access the EIS.
 * It uses a IEISAccessModel as the reference to know what these fields are. It also adds all needed imports required
 * by those fields
 */
public class PCGenerationTaskForEISAccess extends AbstractJavaModelTask {
	
	/**
	 * Source of the prepare operations, fields, methods and imports; it is read only in
	 * executeTask.
	 */
	private IEISAccessModel codeGenModel;
	
	public PCGenerationTaskForEISAccess(IEISAccessModel model) {
		codeGenModel = model;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask#executeTask(com.ibm.etools.webtools.javamodel.api.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void executeTask( JavaModel cbModel, IProgressMonitor monitor ) throws JavaModelException {

		// A null or empty array skips this step; operations with any code other than 1 are ignored
		// here.
		MethodModifyOperation[] prepareOps = codeGenModel.getPrepareOperations();
		if (prepareOps != null && prepareOps.length > 0) {
			for (int i=0; i<prepareOps.length; i++) {
				// operation 1 means delete the target method
				if (prepareOps[i].operation == 1) {
					DeleteMethodCommand delete = new DeleteMethodCommand();
					delete.setIdentifier(prepareOps[i].targetMethod.name);
					delete.execute(cbModel, monitor);
				}
			}
		}	
		
		Field[] fields = codeGenModel.getFields();
		
		for (int i = 0; i < fields.length; i++) {
			// only the first field gets an (empty) javadoc
			if (i == 0){
				createOrUpdateField(fields[i], new JavaDocInfo(new ArrayList(), "") ,cbModel, monitor); //$NON-NLS-1$
			}else{				
				createOrUpdateField(fields[i], null ,cbModel, monitor);
			}
		}
		
		Method[] methods = codeGenModel.getMethods();
		for (int i=0;i<methods.length;i++) {
			createOrUpdateMethod(methods[i], cbModel, monitor);
		}
		
		// Unlike the supporting-methods task, imports are added on every run, whether or not
		// anything was generated.
		addImports(codeGenModel.getImportStatements(), cbModel, monitor);
	}

	private void addImports( String[] importTypes, JavaModel cbModel, IProgressMonitor monitor ) throws JavaModelException {
		for (int i=0;i<importTypes.length;i++) {
			CreateImportCommand importCmd = new CreateImportCommand();
			importCmd.setFullyQualifiedType(importTypes[i]);
			importCmd.execute(cbModel, monitor);
		}
	}

	/**
	 * The delete is given only the name, with no parameter signatures; the replacement is always
	 * built with an empty parameter list.
	 */
	private void createOrUpdateMethod( Method method, JavaModel cbModel, IProgressMonitor monitor ) throws JavaModelException {
		DeleteMethodCommand delete = new DeleteMethodCommand();
		delete.setIdentifier(method.name);
		delete.execute(cbModel, monitor);
		
		IJavaCommand cmd = createMethodCommand(method.javadoc, method.modifier, method.name, method.bodySource, method.returnType);
		cmd.execute(cbModel, monitor);
	}
	
	private void createOrUpdateField(Field field, JavaDocInfo javadoc , JavaModel cbModel, IProgressMonitor monitor) throws JavaModelException {
	
//		Clean up any pre-existing initializers.
		DeleteFieldInitializerCommand cmd = new DeleteFieldInitializerCommand();
		cmd.setIdentifier(field.name);
		cmd.execute(cbModel, monitor);		

//		If there is a field that already exists with the same name, remove it.		
		DeleteFieldCommand delete = new DeleteFieldCommand();
		delete.setIdentifier(field.name);
		delete.execute(cbModel, monitor);

		CreateFieldCommand fCmd = new CreateFieldCommand();
		fCmd.setFullyQualifiedType(field.type);
		fCmd.setIdentifier(field.name);
		fCmd.setModifier(field.visibility);
		
		// A null javadoc, as passed for every field after the first, leaves the field's Javadoc
		// unset.
		if(javadoc != null){
			fCmd.setJavadoc(javadoc);
		}	
			
		// A classname takes precedence over initialValue. For classname ArrayList and a null
		// initializer, the expression is = new ArrayList(); followed by a newline, and any
		// initializer text is appended after that newline.
		if(field.classname != null){
			StringBuffer ret = new StringBuffer("= new "); //$NON-NLS-1$
			ret.append(field.classname);
			ret.append("();\n"); //$NON-NLS-1$
			
			if (field.initializer != null ){
				ret.append( field.initializer);
			}
			fCmd.setVariableInitExpression(ret.toString());
		}else if (field.initialValue != null){
			StringBuffer buf = new StringBuffer("= \""); //$NON-NLS-1$
			buf.append(field.initialValue);
			buf.append("\""); //$NON-NLS-1$
			fCmd.setVariableInitExpression(buf.toString());
		}	
		
		fCmd.execute(cbModel, monitor);
	}

	private MethodManipulationBaseCommand createMethodCommand(JavaDocInfo javadoc,
			String modifier, String methodName, String methodBody, String returnType) {
		final MethodManipulationBaseCommand cmd = new UpdateMethodCommand();
		cmd.setIdentifier(methodName);
		cmd.setModifier(modifier);
		// Model methods are always generated without parameters, so both arrays are empty rather
		// than null.
		cmd.setParameters(new String[0]);
		cmd.setParameterNames(new String[0]);
		cmd.setReturnType(returnType);
		cmd.setForce(true);
		cmd.setContents(methodBody);
		cmd.setJavadoc(javadoc);
		return cmd;
	}
}
