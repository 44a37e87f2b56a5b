/*
 * Removes a field's initializer block from the compilation unit's buffer. execute looks the block
 * up by the identifier given to setIdentifier, widens the range backwards over newline,
 * carriage-return and tab characters, deletes that range and reconciles the unit. If no existing
 * initializer is found, nothing changes. The Javadoc accessors exist only to satisfy IJavaCommand
 * and hold nothing.
 */
package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.javamodel.model.IJavaCommand;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.IInitializer;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;

/**
 * Deletes the initializer block of a field, together with the
 * whitespace that precedes it.
 */
public class DeleteFieldInitializerCommand implements IJavaCommand {

	/**
	 * Key passed to CBModelUtil.findFieldInitializer; null until setIdentifier is called.
	 */
	protected String identifier;

	public DeleteFieldInitializerCommand() {
		super();
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.javamodel.api.IJavaCommand#execute(com.ibm.etools.webtools.javamodel.api.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(JavaModel javaModel, IProgressMonitor monitor) throws JavaModelException {
		IInitializer initBlock = CBModelUtil.findFieldInitializer(identifier, javaModel);
		if (initBlock != null && initBlock.exists()) {			
			ISourceRange sourceRange = initBlock.getSourceRange();
			// Adjust the start offset to include the preceding whitespace
			boolean done = false;
			// Scanning starts one character before the block and moves left over '\n', '\r' and
			// '\t'. At the first other character it steps one right, so offset lands on the first
			// character to delete. For example, with the block at 50, '\n' at 49, '\r' at 48 and
			// '}' at 47, offset ends at 48.
			int offset = sourceRange.getOffset() - 1;
			IBuffer buf = javaModel.getType().getCompilationUnit().getBuffer();
			while (!done) {
				char c = buf.getChar(offset);
				switch (c) {
					case '\n' :
					case '\r' :
					case '\t' :
						offset--;
						break;
					default :
						offset++;
						done = true;
						break;
				}
			}
			// Length grows by the whitespace taken in; with the numbers above, that is the
			// original length plus 2.
			int length = sourceRange.getLength() + (sourceRange.getOffset() - offset);
			// Replacing with an empty array deletes the range, and the reconcile that follows
			// brings the Java model back in step with the edited buffer.
			buf.replace(offset, length, new char[0]);
			// Reconcile
			javaModel.getType().getCompilationUnit().reconcile(AST.JLS3, false, null, new NullProgressMonitor());
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.javamodel.api.IJavaCommand#getJavadoc()
	 */
	public JavaDocInfo getJavadoc() {
		// NOT USED
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.javamodel.api.IJavaCommand#setJavadoc(com.ibm.etools.webtools.javamodel.api.JavaDocInfo)
	 */
	public void setJavadoc(JavaDocInfo javadoc) {
		// NOT USED		
	}

}
