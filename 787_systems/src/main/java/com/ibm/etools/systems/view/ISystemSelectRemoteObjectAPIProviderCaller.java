package com.ibm.etools.systems.view;

import com.ibm.etools.systems.filters.SystemFilter;

import org.eclipse.swt.widgets.Shell;

/**
 * Implemented by callers that can build a filter by prompting the user, starting from a given
 * filter.
 */
public interface ISystemSelectRemoteObjectAPIProviderCaller {
     public static final String copyright =
   	 "(c) Copyright IBM Corporation 2002.";
   	 
    /**
     * Return a filter created by prompting the user.
     *
     * @param testFilter - a filter to start from
     */
    public SystemFilter createFilterByPrompting(SystemFilter testFilter, Shell shell) throws Exception;
}
