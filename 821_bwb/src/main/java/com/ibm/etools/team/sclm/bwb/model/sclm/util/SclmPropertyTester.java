/*
 * Answers Eclipse expression property tests for the SCLM model tree, so that declarative
 * enablement and visibility rules can ask about a selected node. The single test method picks a
 * branch by a case-insensitive property name and checks the receiver's exact runtime class. It
 * then compares member state, the current filter selection or a workspace file against the
 * expected value. Any branch that finds no match drops to the final false.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.util;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmArchdefFilterImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmBaseFilterImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmFilterImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmGroupImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmProjectImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmTypeImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.custom.TransientSclmTypeItemProvider;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;

public class SclmPropertyTester extends PropertyTester {
	
	
	/**
	 * Receiver classes are compared with ==, so a subclass of a listed class does not match. The
	 * args array is not read by any branch.
	 */
	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {

		// Prints the receiver to standard output and answers true whatever the receiver or
		// expected value is.
		if (property.equalsIgnoreCase("sclmview")) {
			System.out.println(receiver);
			return true;
		} else if (property.equalsIgnoreCase("searchnode")) {
			// The expected value may arrive as a Boolean or a String, so a Boolean is turned into
			// "true" or "false" before the string comparisons.
			String expected = "";
			if (expectedValue instanceof Boolean) {
				Boolean val = (Boolean)expectedValue;
				expected = val ? "true" : "false";
			} else {
				expected = (String)expectedValue;
			}
			// Only the text "false" inverts the result; any other string keeps the class check as
			// it is.
			boolean invert = expected.equalsIgnoreCase("false");
			// For example, an SclmFilterImpl receiver with expected value false gives ret true,
			// which is inverted to false.
			boolean ret = (receiver.getClass() == SclmTypeImpl.class)
					|| (receiver.getClass() == TransientSclmTypeItemProvider.class)
					|| (receiver.getClass() == SclmFilterImpl.class)
					|| (receiver.getClass() == SclmArchdefFilterImpl.class);
			return invert ? !ret : ret;
		} else if (property.equalsIgnoreCase("nodetype")) {
			// Each class group below maps to one label, such as TYPE, MEMBER, PROJECT or GROUP. A
			// receiver outside these groups falls through to the final false.
			String expected = (String)expectedValue;
			
			if ((receiver.getClass() == SclmType.class) 
					|| (receiver.getClass() == SclmTypeImpl.class) 
					|| (receiver.getClass() == TransientSclmTypeItemProvider.class)) {
				return expected.equalsIgnoreCase("TYPE");
			} else if ((receiver.getClass() == SclmMember.class) || (receiver.getClass() == SclmMemberImpl.class)) {
				return expected.equalsIgnoreCase("MEMBER");
			} else if ((receiver.getClass() == SclmProject.class) || (receiver.getClass() == SclmProjectImpl.class)) {
				return expected.equalsIgnoreCase("PROJECT");
			} else if ((receiver.getClass() == SclmGroup.class) || (receiver.getClass() == SclmGroupImpl.class)) {
				return expected.equalsIgnoreCase("GROUP");
			} 
			
		} else if (property.equalsIgnoreCase("memberstatus")) {
			// Only LOCKED and AVAILABLE are recognised as expected values; any other string, or a
			// non-member receiver, ends at the final false.
			if ((receiver.getClass() == SclmMember.class) || (receiver.getClass() == SclmMemberImpl.class)) {
				SclmMember member = (SclmMember)receiver;
				String expected = (String)expectedValue;

				if (expected.equalsIgnoreCase("LOCKED")) {
					if (member.getStatus() == SclmMemberStatus.LOCKED) {
						return true;
					} else {
						return false;
					}
				} else if (expected.equalsIgnoreCase("AVAILABLE")) {
					if (member.getStatus() == SclmMemberStatus.AVAILABLE) {
						return true;
					} else {
						return false;
					}					
				}
				
			}
			
		} else if (property.equalsIgnoreCase("sclm_remoteedit")) {
			if ((receiver.getClass() == SclmMember.class) || (receiver.getClass() == SclmMemberImpl.class)) {
				SclmMember member = (SclmMember)receiver;
				/* Get the value(s) for the expectedValue */
				String expected = "";
				if (expectedValue instanceof Boolean) {
					Boolean val = (Boolean)expectedValue;
					expected = val ? "true" : "false";
				} else {
					expected = (String)expectedValue;
				}
				// A member that is not LOCKED, or whose project cannot be found, yields false for
				// every expected value.
				if (member.getStatus() == SclmMemberStatus.LOCKED) {
					SclmProject project = SclmResourceManager.getProjectFor(member);

					if (project != null) {
						// The answer depends on whether a remote edit file for the member exists
						// in the workspace. A null file counts as absent.
						IFile file = ResourceOperations.findRemoteEditFile(member);
								
						// Accepts true, yes or 1 for the positive form, and false, no or 0 for the
						// negated form. Any other text falls through to false.
						if (expected.equalsIgnoreCase("true") || expected.equalsIgnoreCase("yes") || expected.equalsIgnoreCase("1")) {
							if ((file != null) && (file.exists())) {
								return true;
							} else {
								return false;
							}
						} else if (expected.equalsIgnoreCase("false") || expected.equalsIgnoreCase("no") || expected.equalsIgnoreCase("0")) {
							if ((file != null) && (file.exists())) {
								return false;
							} else {
								return true;
							}
						}
					}
				}
			}
		} else if (property.equalsIgnoreCase("memberlang")) {
			if ((receiver.getClass() == SclmMember.class) || (receiver.getClass() == SclmMemberImpl.class)) {
				SclmMember member = (SclmMember)receiver;
				String expected = (String)expectedValue;						
				SclmLanguage lang = member.getLanguage();
					
				// The language name is compared case-insensitively. A member with no language
				// always answers false.
				if ((lang != null) && lang.getName().equalsIgnoreCase(expected)) {
					return true;
				} else {
					return false;
				}
			}
		} else if (property.equalsIgnoreCase("filterselected")) {
			// The receiver only has to be a filter node to enter this branch. The answer is then
			// decided by the globally selected filter, not by the receiver itself.
			if ((receiver.getClass() == SclmBaseFilter.class) || (receiver.getClass() == SclmBaseFilterImpl.class)
					|| (receiver.getClass() == SclmFilter.class) || (receiver.getClass() == SclmFilterImpl.class)
					|| (receiver.getClass() == SclmArchdefFilter.class) || (receiver.getClass() == SclmArchdefFilterImpl.class)) {
				/* Get the value(s) for the expectedValue */
				String expected = "";
				if (expectedValue instanceof Boolean) {
					Boolean val = (Boolean)expectedValue;
					expected = val ? "true" : "false";
				} else {
					expected = (String)expectedValue;
				}
				SclmBaseFilter filter = SclmSelectionListener.getSelectedFilter();
								
				// For example, with expected value "0" and no filter currently selected, the
				// result is true.
				if (expected.equalsIgnoreCase("true") || expected.equalsIgnoreCase("yes") || expected.equalsIgnoreCase("1")) {
					if (filter != null) {
						return true;
					} else {
						return false;
					}
				} else if (expected.equalsIgnoreCase("false") || expected.equalsIgnoreCase("no") || expected.equalsIgnoreCase("0")) {
					if (filter == null) {
						return true;
					} else {
						return false;
					}
				}
						
			}
		} else if (property.equalsIgnoreCase("buildmaponly")) {
			if ((receiver.getClass() == SclmMember.class) || (receiver.getClass() == SclmMemberImpl.class)) {
				SclmMember member = (SclmMember)receiver;
				String expectedString = (String)expectedValue;
				// Only yes or true counts as expected true; every other string, including 1,
				// counts as false. For example, "no" against a member that is not build-map-only
				// gives false == false, which is true.
				boolean expected = expectedString.equalsIgnoreCase("yes") || expectedString.equalsIgnoreCase("true");
				boolean actual = member.isBuildMapOnly();
						
				if (expected == actual)
					return true;
				else
					return false;
			}
		} 
		// Reached for an unknown property name, a receiver of an unlisted class, or an expected
		// value that no branch recognises.
		return false;
	}
}
