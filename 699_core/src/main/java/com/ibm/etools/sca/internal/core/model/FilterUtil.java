package com.ibm.etools.sca.internal.core.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Applies an {@link ISCAFilter} to artifacts or projects of the SCA model.
 */
public class FilterUtil {

	private FilterUtil() {
	}

	/** The objects the filter accepts, in the iterator's order; all of them when there is no filter. */
	public static <T> List<T> filter(Iterator<T> objects, ISCAFilter<T> filter) {
		List<T> result = new ArrayList<T>();
		while (objects.hasNext()) {
			T object = objects.next();
			if (filter == null || filter.accept(object)) {
				result.add(object);
			}
		}
		return result;
	}
}
