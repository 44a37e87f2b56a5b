/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.services.impl.syntaxcheck;

import com.ibm.ftt.services.syntaxcheck.IAdditionalJCLStep;

public class DefaultAdditionalJCLStep implements IAdditionalJCLStep {
	private String stepName;
	private String stepOptions;
	private String stepAdditionalJCL;
	private boolean supportsErrorFeedback;
	private String errorFeedbackQualifier;
	private boolean postCompile;
	private boolean preCompile;

	public void setStepName(String name) { stepName = name; }
	public String getStepName() { return stepName; }
	public void setStepOptions(String options) { stepOptions = options; }
	public String getStepOptions() { return stepOptions; }
	public void setStepAdditionalJCL(String jcl) { stepAdditionalJCL = jcl; }
	public String getStepAdditionalJCL() { return stepAdditionalJCL; }
	public void setSupportsErrorFeedbackFlag(boolean flag) { supportsErrorFeedback = flag; }
	public boolean getSupportsErrorFeedbackFlag() { return supportsErrorFeedback; }
	public void setErrorFeedbackQualifier(String qualifier) { errorFeedbackQualifier = qualifier; }
	public String getErrorFeedbackQualifier() { return errorFeedbackQualifier; }
	public void setPostCompileStep(boolean flag) { postCompile = flag; }
	public boolean isPostCompileStep() { return postCompile; }
	public void setPreCompileStep(boolean flag) { preCompile = flag; }
	public boolean isPreCompileStep() { return preCompile; }
}
