/*
 * Maps validation markers to quick-fix resolutions by their task code. The constructor fills one
 * set of task codes for each kind of resolution. getResolutions reads the marker's attributes,
 * checks the sets in a fixed order and returns new resolution objects for the first set that holds
 * the task. hasResolutions calls getResolutions and reports whether it returned anything, so it
 * builds those objects too.
 */
package com.ibm.etools.msg.editor.autofix;

import java.util.HashSet;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;

public class ResolutionGenerator implements IMarkerResolutionGenerator2{

	/**
	 * Each set holds the task codes handled by one resolution, or by one pair of them; every code
	 * appears in only one set.
	 */
	private final HashSet unresolvedTasks = new HashSet();
	private final HashSet illegalFacets = new HashSet();
	private final HashSet messageKey = new HashSet();
	private final HashSet messageKeyEnum = new HashSet();
	private final HashSet unsetRepeatCount = new HashSet();
	private final HashSet replaceMaxOccursByRepeatCount = new HashSet();
	private final HashSet changeLengthFacetToMatchDefault = new HashSet();
	private final HashSet replaceRedefines = new HashSet();
	
	public ResolutionGenerator(){
		// Task codes for which quick fixes are offered, grouped by resolution.
		unresolvedTasks.add("TASK152"); //$NON-NLS-1$
		unresolvedTasks.add("TASK154"); //$NON-NLS-1$
		unresolvedTasks.add("TASK153"); //$NON-NLS-1$
		unresolvedTasks.add("TASK156"); //$NON-NLS-1$
		unresolvedTasks.add("TASK150"); //$NON-NLS-1$
		unresolvedTasks.add("TASK151"); //$NON-NLS-1$
		unresolvedTasks.add("TASK155"); //$NON-NLS-1$
		unresolvedTasks.add("TASK161"); //$NON-NLS-1$
		unresolvedTasks.add("TASK246"); //$NON-NLS-1$
		// Adding a code that is already in the set leaves the set unchanged.
		unresolvedTasks.add("TASK161"); //$NON-NLS-1$

		illegalFacets.add("TASK250"); //$NON-NLS-1$
		illegalFacets.add("TASK280"); //$NON-NLS-1$
		messageKey.add("TASK714W"); //$NON-NLS-1$
		messageKeyEnum.add("TASK711W"); //$NON-NLS-1$
		replaceMaxOccursByRepeatCount.add("TASK712W"); //$NON-NLS-1$
		replaceMaxOccursByRepeatCount.add("TASK713W"); //$NON-NLS-1$
		unsetRepeatCount.add("TASK722W"); //$NON-NLS-1$
		unsetRepeatCount.add("TASK723W"); //$NON-NLS-1$
		replaceRedefines.add("TASK370"); //$NON-NLS-1$
		changeLengthFacetToMatchDefault.add("TASK294"); //$NON-NLS-1$
	}

	private boolean isUnresolved(String task){
		return false;
	}
	
	public IMarkerResolution[] getResolutions(IMarker marker) {
		Integer severity = null;
		String task = null;
		try {
			// A ClassCastException from an attribute of an unexpected type is caught below, and
			// the marker then gets no resolutions.
			String attribute = (String) marker.getAttribute(IMarker.MESSAGE);
			severity = (Integer)marker.getAttribute(IMarker.SEVERITY);
			task  = (String)marker.getAttribute(IMarker.TASK);
		} catch (Exception e) {
			return new IMarkerResolution[0];
		}
		
		// The severity must be present, but its value is not checked. A null task matches no set,
		// because no set contains null.
		if(severity != null){
			if(unresolvedTasks.contains(task))return new IMarkerResolution[]{new AddIncludeOrImportResolution()};
			if(illegalFacets.contains(task))return new IMarkerResolution[]{new AddRemoveIllegalFacetResolution()};
			if(messageKey.contains(task))return new IMarkerResolution[]{new ReplaceMessageKeyByMessageAliasResolution()};
			if(messageKeyEnum.contains(task))return new IMarkerResolution[]{new ReplaceInterpretElementValue()};
			// Codes in this set get two choices; the UnsetRepeatCount fix is also offered on its
			// own for its own codes.
			if(replaceMaxOccursByRepeatCount.contains(task))return new IMarkerResolution[]{new ReplaceMaxOccursByRepeatCount(),new UnsetRepeatCount()};
			if(unsetRepeatCount.contains(task))return new IMarkerResolution[]{new UnsetRepeatCount()};
			// TASK294 offers a fix for this facet alone and a fix that changes all length facets.
			if(changeLengthFacetToMatchDefault.contains(task))return new IMarkerResolution[]{new ChangeLengthFacetToMatchDefault(),new ChangeAllLengthFacets()};
			if(replaceRedefines.contains(task))return new IMarkerResolution[]{new ReplaceRedefineWithIncludeResolution()};
		}

		return new IMarkerResolution[0];
	}

	/**
	 * The result is true exactly when getResolutions returns a non-empty array, which it never
	 * returns as null.
	 */
	public boolean hasResolutions(IMarker marker) {
		IMarkerResolution[] resolutions = getResolutions(marker);
		if (resolutions != null && resolutions.length > 0) {
			return true;
		}
		return false;
	}

}
