package com.ibm.etools.mft.util.ui.pdhelp;

import org.eclipse.help.IHelpResource;

/**
 * One entry of property-level (PD) help: the context id it is registered under, its title, its
 * description (raw XML markup mixed with escaped text) and its related help topics.
 */
public interface IPDHelpContent {

	String getContextID();

	String getTitle();

	String getFormattedDescription();

	IHelpResource[] getRelatedHelpTopics();
}
