/*
 * Looks up the message set reps held by one message set, by runtime type, by name, or by both. The
 * getMRMessageSetRep lookups walk the set's rep collection in order, return the first match, and
 * treat a null message set or null name as no match, giving an empty list or null. The duplicate
 * checks build on name matching; the two-argument form skips the given rep so it is not counted as
 * its own duplicate.
 */
package com.ibm.etools.msg.coremodel.rephelpers;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MRBaseMessageSetRepHelper extends MRBaseHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(MRBaseMessageSetRepHelper.class, "WBIMessageModel");

	protected MRMessageSet fMRMessageSet;

	/**
	 * Constructor for MRBaseMessageSetRepHelper. All helpers should have a
	 * single parameter constructor.
	 */
	public MRBaseMessageSetRepHelper(MRMessageSet messageSet) {
		// Null is accepted; the getMRMessageSetRep lookups then return an empty list or null.
		fMRMessageSet = messageSet;
	}

	/**
	 * Returns the message set reps that are instances of the given type.
	 */
	public final java.util.List getMRMessageSetRep(Class childType) {
		List list = new ArrayList();

		if (getMRMessageSet() == null) {
			return list;
		}

		Iterator iter = getMRMessageSet().getMRMessageSetRep().iterator();

		while (iter.hasNext()) {
			Object element = iter.next();
			// isInstance also accepts subclasses, so asking for a base rep type returns reps of
			// every subtype, in collection order.
			if (childType.isInstance(element)) {
				list.add(element);
			}

		}
		return list;
	}

	public final MRMessageSetRep getMRMessageSetRep(String name) {
		if (getMRMessageSet() == null || name == null) {
			return null;
		}

		Iterator iter = getMRMessageSet().getMRMessageSetRep().iterator();

		while (iter.hasNext()) {
			// The cast assumes each entry is an MRMessageSetRep; calling equals on name guards
			// against reps whose name is null.
			MRMessageSetRep element = (MRMessageSetRep) iter
					.next();
			if (name.equals(element.getName())) {
				return element;
			}

		}
		return null;
	}

	protected final MRMessageSetRep getMRMessageSetRep(Class childType,
			String name) {
		if (name == null) {
			return null;
		}

		// Filters by type first, so a same-named rep of another type is passed over; with X named
		// "a" of type T1 and Y named "a" of type T2, querying T2 and "a" gives Y.
		Iterator iter = getMRMessageSetRep(childType)
				.iterator();

		while (iter.hasNext()) {
			MRMessageSetRep element = (MRMessageSetRep) iter
					.next();
			if (name.equals(element.getName())) {
				return element;
			}

		}
		return null;
	}

	/**
	 * Returns the MRMessageSet model used by the methods of this Helper.
	 */
	public MRMessageSet getMRMessageSet() {
		return fMRMessageSet;
	}

	public boolean isDuplicateMRMessageSetRep(String strName) {
		// Any rep with this name counts, including one that is being renamed.
		if (this.getMRMessageSetRep(strName) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if a rep other than the given one already has the name.
	 */
	public boolean isDuplicateMRMessageSetRep(MRMessageSetRep rep,
			String strName) {
		if (strName == null)
			return false;

		Iterator iter = fMRMessageSet.getMRMessageSetRep()
				.iterator();

		while (iter.hasNext()) {
			MRMessageSetRep mRep = (MRMessageSetRep) iter
					.next();
			if (mRep.getName() != null && mRep.getName().equals(strName)) {
				// Identity comparison, so only the very rep passed in is ignored; an equal but
				// distinct object still counts as a duplicate.
				if (mRep != rep)
					return true;
			}
		}

		return false;
	}

}
