package com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck;

import com.ibm.ftt.services.impl.syntaxcheck.DefaultSyntaxCheckProperties;

/**
 * What a remote syntax check of an SCLM member is submitted with: job card, JCL procedure and
 * step, compile options, SYSLIB, language and the error feedback data set qualifier.
 */
public class SCLMSyntaxCheckProperties extends DefaultSyntaxCheckProperties {
}
