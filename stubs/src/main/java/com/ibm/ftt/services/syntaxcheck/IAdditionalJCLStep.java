/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.services.syntaxcheck;

/** A JCL step a syntax check runs before or after the compile step. */
public interface IAdditionalJCLStep {
	void setStepName(String name);

	void setStepOptions(String options);

	void setStepAdditionalJCL(String jcl);

	void setSupportsErrorFeedbackFlag(boolean flag);

	void setErrorFeedbackQualifier(String qualifier);

	void setPostCompileStep(boolean flag);

	void setPreCompileStep(boolean flag);
}
