/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.services.impl.syntaxcheck;

import com.ibm.ftt.services.syntaxcheck.ILocalCompileOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/** Compiles a file with the workstation's z/OS language compiler and posts its errors as markers. */
public class DefaultLocalSyntaxChecker
{
    /** The workstation compilers (COBOL, PL/I for Windows) are not here: the check fails. */
    public void invokeSyntaxCheckOperation(IFile file, ILocalCompileOptions options, IProgressMonitor monitor, String resolverId)
    {
        throw new IllegalStateException((file == null ? "" : file.getName() + ": ") //$NON-NLS-1$
                + "no local z/OS language compiler is installed here"); //$NON-NLS-1$
    }
}
