/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.services.impl.syntaxcheck;

import com.ibm.ftt.services.syntaxcheck.ILocalCompileOptions;
import com.ibm.ftt.services.syntaxcheck.IRemoteSyslibObject;

/** What a remote syntax check is submitted with. */
public class DefaultSyntaxCheckProperties
{
    private String jobCard;
    private String jclProcedureName;
    private String jclStepName;
    private String additionalJCL;
    private String errorFeedbackQualifier;
    private String lang;
    private ILocalCompileOptions compileOptions;
    private IRemoteSyslibObject syslib;

    public void setJobCard(String jobCard) { this.jobCard = jobCard; }
    public String getJobCard() { return jobCard; }
    public void setJCLProcedureName(String name) { jclProcedureName = name; }
    public String getJCLProcedureName() { return jclProcedureName; }
    public void setJCLStepName(String name) { jclStepName = name; }
    public String getJCLStepName() { return jclStepName; }
    public void setAdditionalJCL(String jcl) { additionalJCL = jcl; }
    public String getAdditionalJCL() { return additionalJCL; }
    public void setErrorFeedbackQualifier(String qualifier) { errorFeedbackQualifier = qualifier; }
    public String getErrorFeedbackQualifier() { return errorFeedbackQualifier; }
    public void setLang(String lang) { this.lang = lang; }
    public String getLang() { return lang; }
    public void setCompileOptions(ILocalCompileOptions options) { compileOptions = options; }
    public ILocalCompileOptions getCompileOptions() { return compileOptions; }
    public void setSyslib(IRemoteSyslibObject syslib) { this.syslib = syslib; }
    public IRemoteSyslibObject getSyslib() { return syslib; }

    private com.ibm.ftt.services.syntaxcheck.IAdditionalJCLStep[] additionalSteps;
    private java.util.Vector<String> userSubstitutionVariables;
    private java.util.Vector<String> globalSubstitutionVariables;
    public void setAdditionalSteps(com.ibm.ftt.services.syntaxcheck.IAdditionalJCLStep[] steps) { additionalSteps = steps; }
    public com.ibm.ftt.services.syntaxcheck.IAdditionalJCLStep[] getAdditionalSteps() { return additionalSteps; }
    public void setUserSubstitutionVariables(java.util.Vector<String> vars) { userSubstitutionVariables = vars; }
    public java.util.Vector<String> getUserSubstitutionVariables() { return userSubstitutionVariables; }
    public void setGlobalSubstitutionVariables(java.util.Vector<String> vars) { globalSubstitutionVariables = vars; }
    public java.util.Vector<String> getGlobalSubstitutionVariables() { return globalSubstitutionVariables; }
}
