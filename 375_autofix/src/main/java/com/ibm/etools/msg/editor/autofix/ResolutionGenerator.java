/*
 * Chooses quick fixes for problem markers by the task id in the marker's
 * "org.eclipse.core.resources.taskmarker" attribute. The constructor fills nine id sets, and each
 * set is tied to one or two resolution classes. getResolutions reads the marker's attributes and
 * needs a severity. It checks the sets in a fixed order and returns new resolution objects for the
 * first set that holds the id, or null if none does. hasResolutions calls getResolutions and
 * reports whether it returned a non-empty array.
 */
package com.ibm.etools.msg.editor.autofix;

import java.util.HashSet;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;

public class ResolutionGenerator implements IMarkerResolutionGenerator2 {

	/**
	 * Ids in this set get the include/import resolution. Because it is a set, TASK161 is kept once
	 * even though it is added twice.
	 */
	private final HashSet unresolvedTasks;
	private final HashSet illegalFacets;
	private final HashSet messageKey;
	private final HashSet messageKeyEnum;
	private final HashSet unsetRepeatCount;
	/**
	 * Ids in this set get two choices, and the second is the same UnsetRepeatCount fix that
	 * unsetRepeatCount ids get alone.
	 */
	private final HashSet replaceMaxOccursByRepeatCount;
	private final HashSet changeLengthFacetToMatchDefault;
	private final HashSet replaceRedefines;
	private final HashSet renameMSetFolder;

	public ResolutionGenerator() {

		unresolvedTasks = new HashSet();
		illegalFacets = new HashSet();
		messageKey = new HashSet();
		messageKeyEnum = new HashSet();
		unsetRepeatCount = new HashSet();
		replaceMaxOccursByRepeatCount = new HashSet();
		changeLengthFacetToMatchDefault = new HashSet();
		replaceRedefines = new HashSet();
		renameMSetFolder = new HashSet();

		unresolvedTasks.add("TASK152");
		unresolvedTasks.add("TASK154");
		unresolvedTasks.add("TASK153");
		unresolvedTasks.add("TASK156");
		unresolvedTasks.add("TASK150");
		unresolvedTasks.add("TASK151");
		unresolvedTasks.add("TASK155");
		unresolvedTasks.add("TASK161");
		unresolvedTasks.add("TASK246");
		unresolvedTasks.add("TASK161");

		illegalFacets.add("TASK250");
		illegalFacets.add("TASK280");

		messageKey.add("TASK714W");

		messageKeyEnum.add("TASK711W");

		replaceMaxOccursByRepeatCount.add("TASK712W");
		replaceMaxOccursByRepeatCount.add("TASK713W");

		unsetRepeatCount.add("TASK722W");
		unsetRepeatCount.add("TASK723W");

		replaceRedefines.add("TASK370");

		changeLengthFacetToMatchDefault.add("TASK294");

		renameMSetFolder.add("TASK110");
	}

	private boolean isUnresolved(String uri) {
		boolean unresolved = false;
		return unresolved;
	}

	/**
	 * Returns null rather than an empty array when nothing matches; hasResolutions treats both the
	 * same way.
	 */
	public IMarkerResolution[] getResolutions(IMarker arg) {
		String key = null;
		Integer severity = null;
		String attr = null;
		Object obj = null;
		// Any exception while reading attributes, including a ClassCastException when an attribute
		// has an unexpected type, means no fix is offered.
		try {
			key = (String) arg.getAttribute(IMarker.MESSAGE);
			severity = (Integer) arg.getAttribute(IMarker.SEVERITY);
			attr = (String) arg.getAttribute("org.eclipse.core.resources.taskmarker");
		} catch (Exception anythingAtAll) {
			/* no fix */
			return null;
		}

		// A marker without a severity attribute gets no fix even when its task id is in a set. The
		// sets are checked in this order, so an id added to more than one set resolves to the
		// earlier one.
		if (severity != null) {
			if (attr != null && unresolvedTasks.contains(attr)) {
				IMarkerResolution[] result = new IMarkerResolution[1];
				result[0] = new AddIncludeOrImportResolution();
				return result;
			} else if (attr != null && illegalFacets.contains(attr)) {
				IMarkerResolution[] result = new IMarkerResolution[1];
				result[0] = new AddRemoveIllegalFacetResolution();
				return result;
			} else if (attr != null && messageKey.contains(attr)) {
				IMarkerResolution[] result = new IMarkerResolution[1];
				result[0] = new ReplaceMessageKeyByMessageAliasResolution();
				return result;
			} else if (attr != null && messageKeyEnum.contains(attr)) {
				IMarkerResolution[] result = new IMarkerResolution[1];
				result[0] = new ReplaceInterpretElementValue();
				return result;
			} else if (attr != null && replaceMaxOccursByRepeatCount.contains(attr)) {
				// Example: attr "TASK713W" gives [ReplaceMaxOccursByRepeatCount,
				// UnsetRepeatCount], and the user picks either one.
				IMarkerResolution[] result = new IMarkerResolution[2];
				result[0] = new ReplaceMaxOccursByRepeatCount();
				result[1] = new UnsetRepeatCount();
				return result;
			} else if (attr != null && unsetRepeatCount.contains(attr)) {
				IMarkerResolution[] result = new IMarkerResolution[1];
				result[0] = new UnsetRepeatCount();
				return result;
			} else if (attr != null && changeLengthFacetToMatchDefault.contains(attr)) {
				// TASK294 offers a fix for this length facet alone and a second fix that changes
				// all length facets.
				IMarkerResolution[] result = new IMarkerResolution[2];
				result[0] = new ChangeLengthFacetToMatchDefault();
				result[1] = new ChangeAllLengthFacets();
				return result;
			} else if (attr != null && replaceRedefines.contains(attr)) {
				IMarkerResolution[] result = new IMarkerResolution[1];
				result[0] = new ReplaceRedefineWithIncludeResolution();
				return result;
			} else if (attr != null && renameMSetFolder.contains(attr)) {
				IMarkerResolution[] result = new IMarkerResolution[1];
				result[0] = new RenameMSetFolderToMSetName();
				return result;
			}
		}

		// Reached when severity is missing, the task attribute is absent, or the id is in none of
		// the sets.
		return null;
	}

	/**
	 * Builds the full resolution objects only to count them, so it costs the same as
	 * getResolutions.
	 */
	public boolean hasResolutions(IMarker arg) {
		IMarkerResolution[] ir = getResolutions(arg);
		if (ir != null && ir.length > 0) {
			return true;
		}
		return false;
	}
}
