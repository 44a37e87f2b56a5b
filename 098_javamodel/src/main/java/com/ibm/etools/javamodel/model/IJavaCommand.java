package com.ibm.etools.javamodel.model;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A type of command that affects a model.
 * 
 */
public interface IJavaCommand {
    /**
     * This is always "\n", whatever the platform's line separator is.
     */
    final static String LINE_SEP = "\n"; //$NON-NLS-1$

    /**
     * Executes this command. Implementers should write their code to use the model (or the type).
     * 
     * @param javaModel
     *            the JavaModel on which to operate.
     * @param monitor
     *            the IProgressMonitor to notify, announce progress and check for cancel requests
     */
    void execute(JavaModel javaModel, IProgressMonitor monitor) throws JavaModelException;

    /**
     * Used for retrieving Javadoc info.
     * 
     * @return JavaDocInfo Returns the javadoc.
     */
    JavaDocInfo getJavadoc();

    /**
     * Used for associating Javadoc info with an element.
     * 
     * @param javadoc
     *            the JavaDocInfo to set.
     */
    void setJavadoc(JavaDocInfo javadoc);
}
