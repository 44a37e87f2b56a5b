/*
 * A code-behind model for projects without a Java project. It keeps only the construction state of
 * JavaCBModel. Release, dispose, execution and saving do nothing, and queries return null, false
 * or an empty list.
 */
package com.ibm.etools.webtools.codebehind.java.extensions;

import com.ibm.etools.javamodel.commands.JavaCommand;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class MockJavaCBModel extends JavaCBModel {
	
	public MockJavaCBModel(IProject project, IPath codeBehindFile) {
		super(project, codeBehindFile);
	}
	
	/**
	 * Empty, so callers that release in a finally block can do so unchanged.
	 */
	@Override
	public void release() {
	}
	
	public void execute(JavaCommand cmd) throws JavaModelException {
	}
	
	public void executeNow(JavaCommand cmd) throws JavaModelException {
	}
	
	public void dispose() {
	}
	
	@Override
	public String getQualifiedTypeName() {
		// Null here flows into callers such as DeleteManagedBeanEntryCommand.
		return null;
	}
	
	@Override
	public IType getType() {
		return null;
	}
	
	public boolean isDirty() {
		return false;
	}
	
	public boolean isInitializing() {
		return false;
	}
	
	public boolean isNewlyCreated() {
		return false;
	}
	
	@Override
	public void save() {
	}
	
	@Override
	public List getJavaBeanProperties() {
		// Returns the shared immutable empty list, so callers must not add to it.
		return Collections.EMPTY_LIST;
	}
	
}
