/*
 * Creates an empty protected nested class named className in the context type and keeps a model
 * for it. The text "protected class Name {\n}" is formatted and followed by a newline unless
 * setFormat(false) was called. getModelResult returns null until execute has run on a context that
 * has a type.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.InnerJavaModel;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class CreateInnerTypeCommand extends JavaCommand {
	private String className;
	private JavaModel modelResult;
	private boolean format = true;

	/**
	 * Creates a nested class in the context type.
	 */
	public void execute(JavaModel context, IProgressMonitor monitor)
		throws JavaModelException {

		IType type = context.getType();
		if (type != null) {
			// A null sibling makes JDT append the new type after the existing members. The
			// returned handle is wrapped so that later commands can work on it.
			IType nestedClassType = type.createType(buildClassContents(), null, false, monitor);
			modelResult = new InnerJavaModel(nestedClassType);
		}
	}

	protected String buildClassContents() {
		StringBuffer rawContents = new StringBuffer();
		rawContents.append("protected class");
		rawContents.append(" ");
		rawContents.append(className);
		rawContents.append(" ");
		rawContents.append("{");
		rawContents.append("\n");
		rawContents.append("}");
		String formattedContents = rawContents.toString();
		if(format){
			formattedContents = JavaCodeUtil.formatString(formattedContents);	
			formattedContents = formattedContents + "\n";
		}

		return formattedContents;
	}

	public JavaModel getModelResult() {
		return modelResult;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	public void setFormat(boolean format) {
		this.format = format;
	}

}
