/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.services.syntaxcheck;

/** The options of a compile on the workstation. */
public interface ILocalCompileOptions
{
    void setCompileOptions(String options);
    String getCompileOptions();
    void setInvokeCICSTranslator(boolean invoke);
    boolean getInvokeCICSTranslator();
    void setCICSTranslatorOptions(String options);
    String getCICSTranslatorOptions();
    void setSystemEnvironmentVariables(String[] variables);
    String[] getSystemEnvironmentVariables();
    void setUserEnvironmentVariables(String[] variables);
    String[] getUserEnvironmentVariables();
}
