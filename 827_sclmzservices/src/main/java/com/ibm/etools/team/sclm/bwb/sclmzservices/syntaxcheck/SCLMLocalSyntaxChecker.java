package com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck;

import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultLocalSyntaxChecker;
import com.ibm.ftt.services.syntaxcheck.ILocalCompileOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Syntax check of an SCLM member on the workstation: the member's local copy is compiled with
 * the local compile options, and the errors are posted through the marker resolver given.
 */
public class SCLMLocalSyntaxChecker extends DefaultLocalSyntaxChecker {

	private final SCLMFileDescriptor member;

	public SCLMLocalSyntaxChecker(SCLMFileDescriptor member) {
		this.member = member;
	}

	public void invokeSyntaxCheckOperation(SCLMFileDescriptor descriptor, ILocalCompileOptions options,
			IProgressMonitor monitor, String resolverId) {
		IFile file = (descriptor != null ? descriptor : member).getCachedFile();
		invokeSyntaxCheckOperation(file, options, monitor, resolverId);
	}
}
