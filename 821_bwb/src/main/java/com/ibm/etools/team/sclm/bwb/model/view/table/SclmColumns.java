package com.ibm.etools.team.sclm.bwb.model.view.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SclmColumns {
		
	public SclmColumns()
	{
	}	
	
	public abstract List<SclmColumnIdentifier> getIdentifiers();

	public SclmColumnIdentifier getIdentifier(int featureId) {
		// This is a linear scan over a fresh copy of the list, so each lookup costs a copy plus a
		// search; the first match wins if ids repeat.
		for (SclmColumnIdentifier id : getIdentifiers()) {
			if (id.getFeatureId() == featureId)
				return id;
		}
		return null;
	}
	
	/**
	 * Given a member fieldString, that is, a string of colon separated integers
	 * that are the feature id's of the members fields, convert this to a list of
	 * SclmColumnIdentifiers.  This function ignores feature id's which are not in
	 * the list of identifiers.
	 */
	public List<SclmColumnIdentifier> stringToIdentifiers(String memberFieldString) {
		List<SclmColumnIdentifier> identifiers = new ArrayList<SclmColumnIdentifier>();

		// An empty string splits to one empty token, which makes parseInt throw
		// NumberFormatException. A non-numeric token throws the same way, so the whole conversion
		// fails rather than skipping that token.
		String ids[] = memberFieldString.split(":");
		for (String idString : ids) {
			int id = Integer.parseInt(idString);

			// Unknown ids are dropped, and duplicates are kept, so "0:0" yields the same
			// identifier twice.
			SclmColumnIdentifier tid = getIdentifier(id);
			if (tid != null)
			{
				identifiers.add(tid);
			}
		}

		return identifiers;
	}

	/**
	 * Given a list of SclmColumnIdentifiers, convert it to a string of colon separated
	 * integers that are the feature id's of the member fields.
	 */
	public String identifiersToString(List<SclmColumnIdentifier> identifiers)
	{
		// An empty list gives "", which stringToIdentifiers cannot read back. For ids 0, 2 and 3
		// the result is "0:2:3".
		String str = "";
		Iterator<SclmColumnIdentifier> iter = identifiers.iterator();
		while(iter.hasNext()) {
			SclmColumnIdentifier id = iter.next();
			str += Integer.toString(id.getFeatureId());
			if (iter.hasNext())
			{
				str += ":";
			}
		}			
		return str;
	}
}
