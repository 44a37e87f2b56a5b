/*
 * Orders provider descriptors by class name: a null name sorts before any non-null one, two nulls
 * are equal, and two non-null names compare with String.compareTo.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.services.providers.IProvider;

import java.util.Comparator;

public class ProviderClassDescriptorComparator<P extends Service.ProviderDescriptor<? extends IProvider>> implements
		Comparator<P> {

	@Override
	public int compare(P o1, P o2) {
		if (o1.getClassName() == null && o2.getClassName() != null) {
			return -1;
		}
		if (o1.getClassName() == null && o2.getClassName() == null) {
			return 0;
		}
		if (o1.getClassName() != null && o2.getClassName() == null) {
			return 1;
		}

		String s1 = o1.getClassName();
		String s2 = o2.getClassName();
		return s1.compareTo(s2);
	}

}
