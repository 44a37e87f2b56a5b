/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.services.impl.syntaxcheck;

import com.ibm.ftt.services.syntaxcheck.ILocalCompileOptions;

/** Compile options as set. */
public class DefaultLocalCompileOptions implements ILocalCompileOptions
{
    private String compileOptions;
    private boolean invokeCICSTranslator;
    private String cicsTranslatorOptions;
    private String[] systemEnvironmentVariables;
    private String[] userEnvironmentVariables;

    public void setCompileOptions(String options) { compileOptions = options; }
    public String getCompileOptions() { return compileOptions; }
    public void setInvokeCICSTranslator(boolean invoke) { invokeCICSTranslator = invoke; }
    public boolean getInvokeCICSTranslator() { return invokeCICSTranslator; }
    public void setCICSTranslatorOptions(String options) { cicsTranslatorOptions = options; }
    public String getCICSTranslatorOptions() { return cicsTranslatorOptions; }
    public void setSystemEnvironmentVariables(String[] variables) { systemEnvironmentVariables = variables; }
    public String[] getSystemEnvironmentVariables() { return systemEnvironmentVariables; }
    public void setUserEnvironmentVariables(String[] variables) { userEnvironmentVariables = variables; }
    public String[] getUserEnvironmentVariables() { return userEnvironmentVariables; }

    private boolean invokeDB2Processor;
    private String db2DBRMLIB;

    public void setInvokeDB2Processor(boolean invoke) { invokeDB2Processor = invoke; }
    public boolean getInvokeDB2Processor() { return invokeDB2Processor; }
    public void setDB2DBRMLIB(String dbrmlib) { db2DBRMLIB = dbrmlib; }
    public String getDB2DBRMLIB() { return db2DBRMLIB; }
}
