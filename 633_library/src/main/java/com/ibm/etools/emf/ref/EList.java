package com.ibm.etools.emf.ref;

import java.util.List;

/**
 * A list of model objects.
 */
public interface EList extends List {
}
