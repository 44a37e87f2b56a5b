package com.ibm.etools.multicore.tuning.model.util;

import com.ibm.etools.multicore.tuning.model.IResourceTuningModelElement;

import java.util.Comparator;

/**
 * Orders model elements by the date they were created, oldest first.
 */
public class CreationDateComparator implements Comparator<IResourceTuningModelElement> {

	public int compare(IResourceTuningModelElement a1, IResourceTuningModelElement a2) {
		return a1.getDateCreated().compareTo(a2.getDateCreated());
	}
}
