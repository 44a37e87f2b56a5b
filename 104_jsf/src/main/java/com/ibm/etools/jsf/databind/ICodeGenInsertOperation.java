package com.ibm.etools.jsf.databind;

import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * A simple marker interface for field insertion operations.
 * Implementing classes should implement the <code>run</code>
 * method of <code>IRunnableWithProgress</code>.
 */
public interface ICodeGenInsertOperation extends IRunnableWithProgress {
//no methods of its own
}
