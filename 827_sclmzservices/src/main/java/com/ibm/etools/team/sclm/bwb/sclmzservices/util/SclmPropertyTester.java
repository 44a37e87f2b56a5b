package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;

/**
 * Property tester for the "sclm_remoteedit" property of locked SCLM members.
 * It checks whether a RemoteEdit file exists for the member, so that menu items
 * can be shown or hidden dynamically. The expected value may be
 * true/yes/1 or false/no/0.
 */
public class SclmPropertyTester extends PropertyTester {
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
	 */
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {

		boolean result = false;
		
		// The class must match exactly; subclasses other than SclmMemberImpl are not tested and
		// give false.
		if (property.equalsIgnoreCase("sclm_remoteedit") &&
			(receiver.getClass() == SclmMember.class || receiver.getClass() == SclmMemberImpl.class)) {

			SclmMember member = (SclmMember)receiver;
			String expected = "";
	    	if (expectedValue instanceof Boolean) {
	    		Boolean val = (Boolean)expectedValue;
	    		expected = val.booleanValue()? "true" : "false";
	    	} else {
	    		// A non-Boolean expected value must be a String, or this cast throws. A null value
	    		// leads to a NullPointerException on the equalsIgnoreCase calls below.
	    		expected = (String)expectedValue;
	    	}			

			// Members that are not locked, and members with no project, always give false,
			// whatever value is expected.
			if (member.getStatus() == SclmMemberStatus.LOCKED) {
				
				SclmProject project = SclmResourceManager.getProjectFor(member);
			
				if (project != null) {
				
					IFile file = ResourceOperations.findRemoteEditFile(member);

					if (expected.equalsIgnoreCase("true") || expected.equalsIgnoreCase("yes") || expected.equalsIgnoreCase("1")) {
						// RemoteEdit file expected to exist
						result = (file != null && file.exists()) ? true : false;
					} else {
						// An expected value that is not one of the listed words leaves the result
						// false.
						if (expected.equalsIgnoreCase("false") || expected.equalsIgnoreCase("no") || expected.equalsIgnoreCase("0")) {
							// RemoteEdit file expected to be absent
							result = (file == null || !file.exists()) ? true : false;
						}
					}
				}
			}
		}

		return result;
	}

}
