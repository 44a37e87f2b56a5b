/*
 * Brings the supporting methods of the code-behind type in line with the list from
 * EISAccessModelForEntities.getSupportingMethods(). executeTask looks each method up by name and
 * parameter signatures. A method that is absent, or whose Javadoc has no since tag equal to 6.0.1,
 * is deleted if present and then regenerated through createMethodCommand with a Javadoc carrying
 * that tag. Imports from getPCBaseImportStatements() are added only after at least one method was
 * generated, so a type that is already current is left untouched.
 */
package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.javamodel.commands.MethodManipulationBaseCommand;
import com.ibm.etools.javamodel.commands.UpdateMethodCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * This task checks whether the JavaModel provided to it has the correct custom methods needed for supporting code generation
 * in a portal environment.  If they are not correct, then this task will add or delete custom methods to ensure
 * that the model is properly set for code generation.  It will also add all needed imports required by the methods.
 */
public class PCBaseGenerationTaskForSupportingMethods extends AbstractJavaModelTask {

	public void executeTask( JavaModel cbModel, IProgressMonitor monitor ) throws JavaModelException {
		Method[] methods = EISAccessModelForEntities.getSupportingMethods();
		// One Javadoc instance, holding only the since tag, is shared by every method generated in
		// this run; that tag is what later runs compare to decide whether a method is current.
		JavaDocInfo javadocinfo = new JavaDocInfo();
		javadocinfo.addJavaDocElement("since", "6.0.1"); 
		boolean methodCreated = false;
		for (int i=0; i<methods.length; i++) {
			String [] typeSignatures = null;
			// Parameterless methods keep typeSignatures null for both the lookup and the delete.
			if (methods[i].parameterTypes != null && methods[i].parameterTypes.length > 0) {
				typeSignatures = new String[methods[i].parameterTypes.length];
				for (int j = 0; j < methods[i].parameterTypes.length; j++) {
					String type = methods[i].parameterTypes[j];
					// Lookup signatures use simple names: java.lang.String is cut to String and
					// becomes the unresolved signature QString;.
					if (type.indexOf(".") > 0)  //$NON-NLS-1$
						type = type.substring(type
								.lastIndexOf(".") + 1); //$NON-NLS-1$
					typeSignatures[j] = Signature.createTypeSignature(type, false);

				}
			}
			// getMethod returns a handle even when no such method exists, so existence is checked
			// separately below.
			IMethod existing = cbModel.getType().getMethod(methods[i].name,typeSignatures);
			if (existing.exists()) {
				JavaDocInfo javadoc = CBModelUtil.readJavaDoc(existing);
				String since = javadoc.getCommentForTag("since"); //$NON-NLS-1$
				// A method with no since tag or a different value counts as outdated and is
				// replaced; one tagged 6.0.1 is kept as is, even if its body was edited.
				if (since == null || !since.equals("6.0.1")) { //$NON-NLS-1$
					DeleteMethodCommand cmd = new DeleteMethodCommand();
					cmd.setIdentifier(existing.getElementName());
					cmd.setParameters(typeSignatures);
					cmd.execute(cbModel, monitor);
					createMethodCommand(javadocinfo, methods[i]).execute(cbModel, monitor);
					methodCreated = true;
				}
			}
			else {
				createMethodCommand(javadocinfo, methods[i]).execute(cbModel, monitor);
				methodCreated = true;
			}
		}
		if (methodCreated) {
//			Only add imports if methods have been created.
			addImports(EISAccessModelForEntities.getPCBaseImportStatements(), cbModel, monitor);
		}
	}

	private void addImports( String[] importTypes, JavaModel cbModel, IProgressMonitor monitor ) throws JavaModelException {
		for (int i=0;i<importTypes.length;i++) {
			CreateImportCommand importCmd = new CreateImportCommand();
			importCmd.setFullyQualifiedType(importTypes[i]);
			importCmd.execute(cbModel, monitor);
		}
	}

	private MethodManipulationBaseCommand createMethodCommand(JavaDocInfo javadoc, Method method) {
		final MethodManipulationBaseCommand cmd = new UpdateMethodCommand();
		cmd.setIdentifier(method.name);
		cmd.setModifier(method.modifier);
		// Unlike the lookup in executeTask, type names are used here exactly as given, with no
		// package stripping.
		String[] typeSignatures =  new String[method.parameterTypes.length];
		
		for (int i=0;i<typeSignatures.length;i++) {
			typeSignatures[i] = Signature.createTypeSignature(method.parameterTypes[i], false);
		}

		cmd.setParameters(typeSignatures);

		// Parameters are named by position, arg0, arg1 and so on, since Method supplies types
		// only.
		String[] argNames = new String[method.parameterTypes.length];
		for (int i=0;i<argNames.length;i++) {
			argNames[i] = new StringBuffer("arg").append(i).toString(); //$NON-NLS-1$
		}
		cmd.setParameterNames(argNames);
		cmd.setReturnType(method.returnType);
		cmd.setForce(true);
		cmd.setContents(method.bodySource);
		
		cmd.setJavadoc(javadoc);
		return cmd;
	}

}
