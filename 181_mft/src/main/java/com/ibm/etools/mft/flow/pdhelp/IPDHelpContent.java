package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.help.IHelpResource;

/**
 * One entry of progressive disclosure (PD) help: the context ID it is registered under, its title,
 * its description as form markup and its related help topics.
 */
public interface IPDHelpContent {

	String getContextID();

	String getTitle();

	String getFormattedDescription();

	IHelpResource[] getRelatedHelpTopics();
}
