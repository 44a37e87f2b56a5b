package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.search.SearchRequestor;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *
 * Provides down call APIs from analyzer for search functionality
 * 
 * @deprecated
 * 
 */
@Deprecated
public interface ISearchParticipant extends IProvider {

    /**
     * 
     * <code>search</code> method implementation must locate all references for which the 
     * target matches the first parameter string. The implementation will use the parameter 
     * search type,element type in order to interpret the string and obtain the list of
     * targets that match the string.
     * The parameter search requestor will be fed with the search results (as resource match
     * elements) when those will be found.*/
    public <RE extends IReferenceElement, SR extends SearchRequestor<RE>>
    void search(String patternString, SearchType searchType, IReferenceElement.ElementType elementType, int stringMatchRule,
            SearchScope scope, SR requestor, IProgressMonitor monitor);

}
