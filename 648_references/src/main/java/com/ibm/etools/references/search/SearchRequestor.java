package com.ibm.etools.references.search;

import com.ibm.etools.references.internal.search.InternalSearchRequestor;
import com.ibm.etools.references.management.IReferenceElement;

/**
 * Receives the elements matching a search, see {@link SearchEngine}.
 */
public abstract class SearchRequestor<T extends IReferenceElement> extends InternalSearchRequestor<T> {
}
