/*
 * Remembers, per workspace project, which message reference strings and which message argument
 * reference strings have already been judged valid or invalid, so a later lookup returns VALID
 * (1), INVALID (-1) or UNKNOWN (0) for anything not recorded. One shared instance keeps a
 * Hashtable from IProject to a ProjectTable. Every public add or query method first creates the
 * project's table if it is missing, then delegates to it. The reset methods drop recorded verdicts
 * for all projects or for one project.
 */
package com.ibm.etools.mft.esql.msg;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;

/*
 * Per-project cache of references already found to be valid or invalid;
 * anything not recorded is reported as UNKNOWN.
 */
public class EsqlMsgPathCache {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created on the first getInstance call and then reused, so every caller shares the same
	 * recorded verdicts.
	 */
	private static EsqlMsgPathCache fInstance;
	
	/**
	 * Keys are IProject objects and values are ProjectTable objects; because this is a Hashtable,
	 * a null project makes containsKey throw NullPointerException.
	 */
	private Hashtable fProjectTable;
	
	/**
	 * Holds four independent sets, so the same string can have one verdict as a message reference
	 * and another as an argument reference.
	 */
	class ProjectTable {
		
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		private Collection fValidMsgReferences = null;
		private Collection fInvalidMsgReferences = null;
		private Collection fValidMsgArgReferences = null;
		private Collection fInvalidMsgArgReferences = null;
		
		public ProjectTable() {
			
			super();
			
			fValidMsgReferences = new HashSet();
			fInvalidMsgReferences = new HashSet();
			fValidMsgArgReferences = new HashSet();
			fInvalidMsgArgReferences = new HashSet();
			
		}
		
		public void addInvalidMsgReference(String reference) {
			if (fInvalidMsgReferences != null) {
				fInvalidMsgReferences.add(reference);
			}
		}

		public void addValidMsgReference(String reference) {
			if (fValidMsgReferences != null) {
				fValidMsgReferences.add(reference);
			}
		}

		/**
		 * The valid set is checked first, so a string added to both sets reads as VALID; a string
		 * in neither set gives UNKNOWN.
		 */
		public int isValidMsgReference(String reference) {
			if (fValidMsgReferences != null) {
				if (fValidMsgReferences.contains(reference)) {
					return VALID;
				}
			}
			if (fInvalidMsgReferences != null) {
				if (fInvalidMsgReferences.contains(reference)) {
					return INVALID;
				}
			}
			return UNKNOWN;
		}

		public void addInvalidMsgArgReference(String argReference) {
			if (fInvalidMsgArgReferences != null) {
				fInvalidMsgArgReferences.add(argReference);
			}
		}

		public void addValidMsgArgReference(String argReference) {
			if (fValidMsgArgReferences != null) {
				fValidMsgArgReferences.add(argReference);
			}
		}

		/**
		 * Same lookup order as isValidMsgReference, applied only to the argument sets: valid
		 * first, then invalid, otherwise UNKNOWN.
		 */
		public int isValidMsgArgReference(String argReference) {
			if (fValidMsgArgReferences != null) {
				if (fValidMsgArgReferences.contains(argReference)) {
					return VALID;
				}
			}
			if (fInvalidMsgArgReferences != null) {
				if (fInvalidMsgArgReferences.contains(argReference)) {
					return INVALID;
				}
			}
			return UNKNOWN;
		}

	}
	
	public static int VALID = 1;
	public static int INVALID = -1;
	public static int UNKNOWN = 0;
	private EsqlMsgPathCache() {
		fProjectTable = new Hashtable();
	}
	
	public static EsqlMsgPathCache getInstance() {
		if (fInstance == null) {
			fInstance = new EsqlMsgPathCache();
		}
		return fInstance;
	}

	/**
	 * Removes every project's table, so every later query returns UNKNOWN until verdicts are added
	 * again.
	 */
	public void reset() {
		fProjectTable.clear();
	}
	
	/**
	 * Only this project's verdicts are dropped; its next query or add creates a fresh empty table,
	 * so its old entries read as UNKNOWN.
	 */
	public void reset(IProject project) { 
		if (fProjectTable.containsKey(project)) {
			fProjectTable.remove(project);
		}
	}
	
	/**
	 * A query on an unseen project also registers an empty table for it, so the first query always
	 * returns UNKNOWN. For example, isValidMsgReference(p, "A") returns 0 before
	 * addValidMsgReference(p, "A") and 1 after.
	 */
	public int isValidMsgReference(IProject project, String reference) {
		if (fProjectTable == null) {
			fProjectTable = new Hashtable();
		}
		if (!fProjectTable.containsKey(project)) {
			ProjectTable pt = new ProjectTable();
			fProjectTable.put(project, pt);
		}
		return ((ProjectTable)fProjectTable.get(project)).isValidMsgReference(reference);
	}
	
	public void addValidMsgReference(IProject project, String reference) {
		if (fProjectTable == null) {
			fProjectTable = new Hashtable();
		}
		if (!fProjectTable.containsKey(project)) {
			ProjectTable pt = new ProjectTable();
			fProjectTable.put(project, pt);
		}
		((ProjectTable)fProjectTable.get(project)).addValidMsgReference(reference);
	}
					
	public void addInvalidMsgReference(IProject project, String reference) {
		if (fProjectTable == null) {
			fProjectTable = new Hashtable();
		}
		if (!fProjectTable.containsKey(project)) {
			ProjectTable pt = new ProjectTable();
			fProjectTable.put(project, pt);
		}
		((ProjectTable)fProjectTable.get(project)).addInvalidMsgReference(reference);
	}
	
	/**
	 * Argument verdicts go only to the argument sets; isValidMsgReference never sees them.
	 */
	public void addValidMsgArgReference(IProject project, String argReference) {
		if (fProjectTable == null) {
			fProjectTable = new Hashtable();
		}
		if (!fProjectTable.containsKey(project)) {
			ProjectTable pt = new ProjectTable();
			fProjectTable.put(project, pt);
		}
		((ProjectTable)fProjectTable.get(project)).addValidMsgArgReference(argReference);
	}
					
	public void addInvalidMsgArgReference(IProject project, String argReference) {
		if (fProjectTable == null) {
			fProjectTable = new Hashtable();
		}
		if (!fProjectTable.containsKey(project)) {
			ProjectTable pt = new ProjectTable();
			fProjectTable.put(project, pt);
		}
		((ProjectTable)fProjectTable.get(project)).addInvalidMsgArgReference(argReference);
	}
	
	public int isValidMsgArgReference(IProject project, String argReference) {
		if (fProjectTable == null) {
			fProjectTable = new Hashtable();
		}
		if (!fProjectTable.containsKey(project)) {
			ProjectTable pt = new ProjectTable();
			fProjectTable.put(project, pt);
		}
		return ((ProjectTable)fProjectTable.get(project)).isValidMsgArgReference(argReference);
	}
	
}
