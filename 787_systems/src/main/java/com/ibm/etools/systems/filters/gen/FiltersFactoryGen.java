package com.ibm.etools.systems.filters.gen;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterPoolReference;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.filters.SystemFilterReference;
import com.ibm.etools.systems.filters.SystemFilterString;

/**
 * FiltersFactoryGen is the main factory for all persistable classes in the Systems Filters model.
 */
public interface FiltersFactoryGen extends EFactory
{

    /**
     * Every field declared in an interface is implicitly public, static and final, so these
     * modifiers add nothing. The class constants below use the same values, 1 to 7, as the
     * matching constants in FiltersPackageGen, and the two sets must be kept in step. Zero is
     * reserved for CLASS_UNKNOWN, so real classes start at 1. create(String) returns Object, so
     * callers must cast the result to the type they asked for by name. The typed create methods
     * avoid that cast and the string lookup.
     */
    public final static String copyright = "(c) Copyright IBM Corporation 2001.";

    /* begin class constants */

    /**
     * Integer constant for the unknown meta class     
     */
    public final static int CLASS_UNKNOWN = 0;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilter class
     */
    public final static int CLASS_SYSTEMFILTER = 1;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager class
     */
    public final static int CLASS_SYSTEMFILTERPOOLREFERENCEMANAGER = 2;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterPoolReference class
     */
    public final static int CLASS_SYSTEMFILTERPOOLREFERENCE = 3;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterReference class
     */
    public final static int CLASS_SYSTEMFILTERREFERENCE = 4;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterPool class
     */
    public final static int CLASS_SYSTEMFILTERPOOL = 5;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterPoolManager class
     */
    public final static int CLASS_SYSTEMFILTERPOOLMANAGER = 6;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterString class
     */
    public final static int CLASS_SYSTEMFILTERSTRING = 7;

    /* end class constants */

    /**
     * lookupClassConstant provides a low-overhead means to look up an integer constant instead of a String.
     */
    public int lookupClassConstant(java.lang.String classTypeName);

    /**
     * create provides a means of creating the Systems Filters objects by the String class name.
     */
    public Object create(String classTypeName);

    /* begin factory methods */

    /**
     * createSystemFilter creates and returns a new SystemFilter instance
     *
     * @see SystemFilter
     */
    public SystemFilter createSystemFilter();

    /**
     * createSystemFilterPoolReferenceManager creates and returns a new SystemFilterPoolReferenceManager instance
     *
     * @see SystemFilterPoolReferenceManager
     */
    public SystemFilterPoolReferenceManager createSystemFilterPoolReferenceManager();

    /**
     * createSystemFilterPoolReference creates and returns a new SystemFilterPoolReference instance
     *
     * @see SystemFilterPoolReference
     */
    public SystemFilterPoolReference createSystemFilterPoolReference();

    /**
     * createSystemFilterReference creates and returns a new SystemFilterReference instance
     *
     * @see SystemFilterReference
     */
    public SystemFilterReference createSystemFilterReference();

    /**
     * createSystemFilterPool creates and returns a new SystemFilterPool instance
     *
     * @see SystemFilterPool
     */
    public SystemFilterPool createSystemFilterPool();

    /**
     * createSystemFilterPoolManager creates and returns a new SystemFilterPoolManager instance
     *
     * @see SystemFilterPoolManager
     */
    public SystemFilterPoolManager createSystemFilterPoolManager();

    /**
     * createSystemFilterString creates and returns a new SystemFilterString instance
     *
     * @see SystemFilterString
     */
    public SystemFilterString createSystemFilterString();

    /* end factory methods */

    /**
     * getFiltersPackage returns the Systems FiltersPackage for this model.
     *
     * @see FiltersPackage
     */
    public FiltersPackage getFiltersPackage();
}
