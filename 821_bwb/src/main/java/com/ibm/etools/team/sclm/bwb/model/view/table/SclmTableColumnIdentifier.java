/*
 * Orders two SclmMember rows by the column this identifier stands for, picking the field to
 * compare from the numeric feature id. Most text fields turn a missing value into an empty string
 * and use String.compareTo, so ordering is case-sensitive and a missing value sorts before any
 * non-empty one.
 */
package com.ibm.etools.team.sclm.bwb.model.view.table;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;

import org.eclipse.emf.ecore.EObject;

/**
 * This class identifies the features that can be stored in the table view
 * of a collection of SclmMember instances.
 */
public class SclmTableColumnIdentifier extends SclmColumnIdentifier {

	/**
	 * featureId should be one of the ids handled in compareColumnValue; any other id makes every
	 * pair compare equal.
	 */
	public SclmTableColumnIdentifier(String featureName, int featureId) {
		super(featureName, featureId);
	}

	// Feature ids are the SclmMember feature ids used by SclmTableColumns.
	@Override
	public int compareColumnValue(EObject e1, EObject e2) {
		// Both arguments must be SclmMember instances, or these casts throw ClassCastException.
		SclmMember m1 = (SclmMember)e1;
		SclmMember m2 = (SclmMember)e2;
		
		switch (this.getFeatureId()) {
		case 1: {
			String s1 = (m1.getLongName() == null? "" : m1.getLongName());
			String s2 = (m2.getLongName() == null? "" : m2.getLongName());
			return s1.compareTo(s2);
		}
		case 34: {
			String s1 = (m1.getBuildMapTime() == null? "" : m1.getBuildMapTime());
			String s2 = (m2.getBuildMapTime() == null? "" : m2.getBuildMapTime());
			return s1.compareTo(s2);
		}
		case 33: {
			String s1 = (m1.getBuildMapDate() == null? "" : m1.getBuildMapDate());
			String s2 = (m2.getBuildMapDate() == null? "" : m2.getBuildMapDate());
			return s1.compareTo(s2);
		}
		case 9: {
			String s1 = (m1.getLanguage() == null? "" : m1.getLanguage().getName());
			String s2 = (m2.getLanguage() == null? "" : m2.getLanguage().getName());
			return s1.compareTo(s2);
		}
		case 19: {
			String s1 = (m1.getChangeUserId() == null? "" : m1.getChangeUserId());
			String s2 = (m2.getChangeUserId() == null? "" : m2.getChangeUserId());
			return s1.compareTo(s2);
		}
		case 25: {
			String s1 = (m1.getPromoteTime() == null? "" : m1.getPromoteTime());
			String s2 = (m2.getPromoteTime() == null? "" : m2.getPromoteTime());
			return s1.compareTo(s2);
		}
		case 23: {
			String s1 = (m1.getPromoteUserId() == null? "" : m1.getPromoteUserId());
			String s2 = (m2.getPromoteUserId() == null? "" : m2.getPromoteUserId());
			return s1.compareTo(s2);
		}
		case 24: {
			String s1 = (m1.getPromoteDate() == null? "" : m1.getPromoteDate());
			String s2 = (m2.getPromoteDate() == null? "" : m2.getPromoteDate());
			return s1.compareTo(s2);
		}
		case 22: {
			String s1 = (m1.getCreationTime() == null? "" : m1.getCreationTime());
			String s2 = (m2.getCreationTime() == null? "" : m2.getCreationTime());
			return s1.compareTo(s2);
		}
		case 20: {
			// Missing versions count as 0 and the result is the plain difference, so versions 3
			// and 5 give 3 - 5 = -2, putting version 3 first.
			Integer i1 = m1.getMemberVersion();
			Integer i2 = m2.getMemberVersion();
			if (i1 == null) i1 = 0;
			if (i2 == null) i2 = 0;
			return i1 - i2; 
		}
		case 21: {
			String s1 = (m1.getCreationDate() == null? "" : m1.getCreationDate());
			String s2 = (m2.getCreationDate() == null? "" : m2.getCreationDate());
			return s1.compareTo(s2);
		}
		case 35: {
			String s1 = (m1.getDescription() == null? "" : m1.getDescription());
			String s2 = (m2.getDescription() == null? "" : m2.getDescription());
			return s1.compareTo(s2);
		}
		case 0: {
			// The member column uses SclmMember's own ordering instead of a single field.
			return m1.compareTo(m2);	
		}

		// These cases compare the codes and the group, status and type names directly, with no
		// empty-string substitution, so they expect those values to be present.
		case 5:
		return m1.getAuthorizationCode().compareTo(m2.getAuthorizationCode());
		
		case 16:
		return m1.getChangeCode().compareTo(m2.getChangeCode());

		case 2:
			return m1.getGroup().getName().compareTo(m2.getGroup().getName());
			
		case 4:
			return m1.getStatus().getName().compareTo(m2.getStatus().getName());
			
		case 3:
			return m1.getType().getName().compareTo(m2.getType().getName());
			
		default:
			// Unknown ids report every pair as equal, so sorting on such a column leaves row order
			// to the sorter's handling of ties.
			return 0;
		}
	}

}
