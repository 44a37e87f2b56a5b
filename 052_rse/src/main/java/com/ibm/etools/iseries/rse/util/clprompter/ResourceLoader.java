package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * The loader of the prompter's translated texts. The prompter's texts come from
 * CLPrompterResources; this shared instance is kept by ClPanel for the prompter's panels.
 */
class ResourceLoader
{
	ResourceLoader()
	{
	}
}
