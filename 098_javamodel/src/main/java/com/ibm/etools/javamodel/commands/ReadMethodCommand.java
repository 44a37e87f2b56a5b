/*
 * Looks up a method on the model's type by its identifier and parameter types, then replaces the
 * inherited contents with that method's body text, stripped of its braces, trimmed and
 * tab-normalized, and records its parsed Javadoc. Call setIncludeComment before execute to put the
 * Javadoc text in front of the body. getMethod returns the method found by the last successful
 * lookup, or null if none was found.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.internal.nls.Messages;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This command reads a method, its javadoc and its body from the underlying type.
 */
public class ReadMethodCommand extends MethodManipulationBaseCommand {

 
	private IMethod method;
	
	public static final String READ_ERROR = "READ ERROR!!"; //$NON-NLS-1$

	/**
	 * When true, the method's Javadoc comment is kept in front of the body read into contents.
	 */
	private boolean includeComment;
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.javamodel.commands.JavaCommand#execute(com.ibm.etools.javamodel.model.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(JavaModel context, IProgressMonitor monitor)
					throws JavaModelException {
		IType type = context.getType();
		
		// With no type or an empty identifier, nothing runs, and contents and method keep their
		// earlier values.
		if (type != null && identifier != null && identifier.length() > 0) {
			if (monitor != null) {
				monitor.subTask(Messages.ReadMethodCommand_0);
			}
			IMethod themethod = type.getMethod(identifier, makeSimpleType(parameters));
			if (themethod.exists()) {
				this.method = themethod;
				contents = themethod.getSource();
				setJavadoc(JavaCodeUtil.parseJavaDoc(contents));
				int lbrace = JavaCodeUtil.getLBracePositionAfterJavaDoc(contents);
				int rbrace = JavaCodeUtil.getRBracePosition(contents);
				// Missing or out-of-order braces give the READ_ERROR marker instead of a body.
				if (lbrace < 0 || rbrace < 0 || (rbrace <= lbrace)) {
					contents = READ_ERROR;
				} else {
					// Adjacent braces, as in "{}", have a difference of 1 and so give an empty
					// body.
					if (rbrace - lbrace == 1) {
						contents = ""; //$NON-NLS-1$
					} else {
						contents = contents.substring(lbrace+1, rbrace-1); 
						contents = contents.trim();
						contents = JavaCodeUtil.normalizeTabs(contents);
					}
					ISourceRange doc = includeComment ? themethod.getJavadocRange() : null;
					if (doc != null) {
						// The Javadoc offset counts from the start of the compilation unit, so
						// subtracting the method's own offset makes it an index into the method
						// source.
						int start = doc.getOffset() - themethod.getSourceRange().getOffset();
						String source = themethod.getSource();
						contents = source.substring(start, start + doc.getLength()) + JavaCodeUtil.getLineSeperator() + contents;
					}
				}
			}
		}
	}
	
	public void setIncludeComment(boolean includeComment) {
		this.includeComment = includeComment;
	}

	public IMethod getMethod() {
		return method;
	}
	

}
