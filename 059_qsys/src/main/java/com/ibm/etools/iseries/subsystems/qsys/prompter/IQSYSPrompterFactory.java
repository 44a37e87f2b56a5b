package com.ibm.etools.iseries.subsystems.qsys.prompter;

/** Makes CL command prompters; contributed by a plug-in through the prompter extension point. */
public interface IQSYSPrompterFactory
{
	IQSYSPrompter createPrompter();
}
