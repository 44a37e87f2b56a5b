/*
 * Applies a PageCodeGenerationModel to a JavaModel by running javamodel commands: fields first,
 * then methods, then imports, each in the model's array order. Every field and method is first
 * deleted by name and then created, so a member with the same name is removed before the new one
 * is written. Import entries are added one command at a time without a delete step.
 */
package com.ibm.etools.portlet.pagedataview.bp.wizard;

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

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class PageCodeGenerationTask extends AbstractJavaModelTask {
	
	/**
	 * Supplies the members and imports; it is read only inside executeTask.
	 */
	private PageCodeGenerationModel codeGenModel; 
	
	public PageCodeGenerationTask(PageCodeGenerationModel model) {
		codeGenModel = model;
	}
	
	public void executeTask(JavaModel cbModel, IProgressMonitor monitor)
			throws JavaModelException {
		Field[] fields = codeGenModel.getFields();
		for (int i=0; i<fields.length; i++) {
			createOrUpdateField(fields[i], cbModel, monitor);
		}
		Method[] methods = codeGenModel.getMethods();
		for (int i=0; i<methods.length; i++) {
			createOrUpdateMethod(methods[i], cbModel, monitor);
		}
		addImports(codeGenModel.getImportStatements(), cbModel, monitor);
	}
	
	/**
	 * Runs one CreateImportCommand per entry, in array order; getImportStatements always returns
	 * an array, so no null guard is needed here.
	 */
	private void addImports(String[] importTypes, JavaModel cbModel,
			IProgressMonitor monitor) throws JavaModelException {
		for (int i=0; i<importTypes.length; i++) {
			CreateImportCommand importCmd = new CreateImportCommand();
			importCmd.setFullyQualifiedType(importTypes[i]);
			importCmd.execute(cbModel, monitor);
		}
	}
	
	/**
	 * An initializer comes from classname first, giving "= new X();" plus a newline; failing that,
	 * initialValue becomes a quoted string literal, for example abc gives = "abc"; with neither
	 * set, the field is created without an initializer.
	 */
	private void createOrUpdateField(Field field, JavaModel cbModel, IProgressMonitor monitor) throws JavaModelException {
		DeleteFieldCommand delete = new DeleteFieldCommand();
		delete.setIdentifier(field.name);
		delete.execute(cbModel, monitor);
		
		CreateFieldCommand fCmd = new CreateFieldCommand();
		fCmd.setFullyQualifiedType(field.type);
		fCmd.setIdentifier(field.name);
		fCmd.setModifier(field.visibility);
		if (field.classname != null) {
			StringBuffer ret = new StringBuffer("= new "); //$NON-NLS-1$
			ret.append(field.classname);
			ret.append("();\n"); //$NON-NLS-1$
			fCmd.setVariableInitExpression(ret.toString());
		}
		else if (field.initialValue != null) {
			StringBuffer buf = new StringBuffer("= \""); //$NON-NLS-1$
			buf.append(field.initialValue);
			buf.append("\""); //$NON-NLS-1$
			fCmd.setVariableInitExpression(buf.toString());
		}
		fCmd.execute(cbModel, monitor);
	}
	
	/**
	 * The delete runs before the create so that an earlier method of the same name is removed
	 * before the new one is written through an UpdateMethodCommand.
	 */
	private void createOrUpdateMethod(Method method, JavaModel cbModel, IProgressMonitor monitor) throws JavaModelException {
		DeleteMethodCommand delete = new DeleteMethodCommand();
		delete.setIdentifier(method.name);
		delete.execute(cbModel, monitor);
		IJavaCommand cmd = createMethodCommand(
				method.javadoc,
				method.modifier,
				method.name,
				method.bodySource,
				method.returnType);
		cmd.execute(cbModel, monitor);
	}
	
	/**
	 * Builds an UpdateMethodCommand with empty parameter type and name arrays, the given modifier,
	 * return type, body and javadoc, and force set to true.
	 */
	private MethodManipulationBaseCommand createMethodCommand(JavaDocInfo javadoc,
			String modifier, String methodName, String methodBody, String returnType) {
		MethodManipulationBaseCommand cmd = new UpdateMethodCommand();
	    cmd.setIdentifier(methodName);
	    cmd.setModifier(modifier);
	    cmd.setParameters(new String[0]);
	    cmd.setParameterNames(new String[0]);
	    cmd.setReturnType(returnType);
	    cmd.setForce(true);
	    cmd.setContents(methodBody);
	    cmd.setJavadoc(javadoc);
	    return cmd;
	}
}
