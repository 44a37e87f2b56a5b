/*
 * Records whether a comparison between two portal topology models found any difference, by
 * receiving the comparison's difference callbacks and setting one shared flag. Almost every added,
 * absent or changed callback, plus the attribute-mismatch callbacks for the archive version, app
 * ID and reference, calls foundChange. Changes reported on the topology root, the application tree
 * or the layout tree alone leave the flag untouched. Once the flag is set, continueProcessing
 * tells the caller to stop. The caller then reads the result from changesFound.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.internal.model.topology.Window;

/**
 * Inherits do-nothing handling from NoOpDifferenceHandler, so any callback not overridden here
 * also leaves the flag unset.
 */
public class CurrentServerToPreviousHandler extends NoOpDifferenceHandler
{
	/**
	 * Starts false and is only ever set to true, with no reset, so each instance answers for a
	 * single comparison.
	 */
	private boolean bChangesFound = false;
	
	/**
	 * Left empty on purpose: a change to the root object itself does not count as a difference for
	 * this handler.
	 */
	public void changedIbmPortalTopology(IbmPortalTopology lhs, IbmPortalTopology rhs)
	{
	}

	//##############################################

	public void changedTitle(Title lhs, Title rhs)
	{
		// Each title difference counts, whether it was edited, added on one side or missing on the
		// other.
		foundChange();
	}

	public void addedTitle(Title obj)
	{
		foundChange();
	}

	public void absentTitle(Title obj)
	{
		foundChange();
	}

	//##############################################

	public void changedAboutPage()
	{
		// These about-page callbacks carry no arguments, so only the fact of a difference is
		// recorded, not which side it came from.
		foundChange();
	}

	public void addedAboutPage()
	{
		foundChange();
	}

	public void absentAboutPage()
	{
		foundChange();
	}

	//##############################################
	
	public void changedApplicationElement(
		ApplicationElement lhs,
		ApplicationElement rhs)
	{
		foundChange();
	}

	public void addedApplicationElement(ApplicationElement obj)
	{
		foundChange();
	}

	public void absentApplicationElement(ApplicationElement obj)
	{
		foundChange();
	}

	//##############################################
	
	public void absentApplicationTree(ApplicationTree obj)
	{
		foundChange();
	}
	public void addedApplicationTree(ApplicationTree obj)
	{
		foundChange();
	}
	/**
	 * Empty like changedTopology, and like changedLayoutTree further down: a changed tree node by
	 * itself is not counted, but an added or absent tree is.
	 */
	public void changedApplicationTree(ApplicationTree lhs, ApplicationTree rhs)
	{
	}

	//##############################################

	public void absentParameter(Parameter obj)
	{
		foundChange();
	}
	public void addedParameter(Parameter obj)
	{
		foundChange();
	}
	public void changedParameter(Parameter lhs, Parameter rhs)
	{
		foundChange();
	}

	//##############################################

	public void changedLayoutTree(LayoutTree lhs, LayoutTree rhs)
	{
	}
	public void addedLayoutTree(LayoutTree obj)
	{
		foundChange();
	}
	public void absentLayoutTree(LayoutTree obj)
	{
		foundChange();
	}

	//##############################################

	public void changedLayoutElement(LayoutElement lhs, LayoutElement rhs)
	{
		foundChange();
	}
	public void addedLayoutElement(LayoutElement obj)
	{
		foundChange();
	}
	public void absentLayoutElement(LayoutElement obj)
	{
		foundChange();
	}

	//##############################################

	public void changedRequires(Requires lhs, Requires rhs)
	{
		foundChange();
	}
	public void addedRequires(Requires obj)
	{
		foundChange();
	}
	public void absentRequires(Requires obj)
	{
		foundChange();
	}

	//##############################################

	public void changedNavigationElement(NavigationElement lhs, NavigationElement rhs)
	{
		foundChange();
	}
	public void addedNavigationElement(NavigationElement obj)
	{
		foundChange();
	}
	public void absentNavigationElement(NavigationElement obj)
	{
		foundChange();
	}

	//##############################################

	public void changedNavigationContent(NavigationContent lhs, NavigationContent rhs)
	{
		foundChange();
	}
	public void addedNavigationContent(NavigationContent obj)
	{
		foundChange();
	}
	public void absentNavigationContent(NavigationContent obj)
	{
		foundChange();
	}
	//##############################################

	public void changedContainer(Container lhs, Container rhs)
	{
		foundChange();
	}
	public void addedContainer(Container obj)
	{
		foundChange();
	}
	public void absentContainer(Container obj)
	{
		foundChange();
	}

	//##############################################

	public void changedWindow(Window lhs, Window rhs)
	{
		foundChange();
	}
	public void addedWindow(Window obj)
	{
		foundChange();
	}
	public void absentWindow(Window obj)
	{
		foundChange();
	}

	//##############################################

	public void differentPAAVersion(String lhs, String rhs)
	{
		// The version, app ID and reference are compared as plain strings, and any mismatch sets
		// the flag in the same way as a model element difference.
		foundChange();
	}

	public void differentAppID(String lhs, String rhs)
	{
		foundChange();
	}

	public void differentPAARef(String lhs, String rhs)
	{
		foundChange();
	}

	//##############################################

	public boolean continueProcessing()
	{
		// processing is done after the first change
		return !bChangesFound;
	}

	/**
	 * Returning false asks for no readable descriptions of the differences, because only the
	 * yes-or-no result is kept.
	 */
	public boolean isVerbose()
	{
		// we are just being compact, we don't need human readables outside here.
		return false;
	}

	//^^^^^^^^^^^^^^^

	public boolean changesFound()
	{
		// Meant to be read after the comparison. It is true if any counting callback ran at least
		// once, for example a single addedWindow call.
		return bChangesFound;
	}

	/**
	 * Calling this again has no further effect, so several reported differences still give the
	 * same true result.
	 */
	private void foundChange()
	{
		bChangesFound = true;
	}
	
	
}
