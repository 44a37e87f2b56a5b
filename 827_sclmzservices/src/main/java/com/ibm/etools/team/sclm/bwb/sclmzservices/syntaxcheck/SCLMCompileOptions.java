package com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck;

import com.ibm.ftt.services.impl.syntaxcheck.DefaultLocalCompileOptions;

/** The compile options of an SCLM syntax check (compiler options, CICS translator). */
public class SCLMCompileOptions extends DefaultLocalCompileOptions {
}
