package com.ibm.etools.systems.filters.gen;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.systems.filters.FiltersFactory;
import com.ibm.etools.systems.filters.meta.MetaSystemFilter;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPool;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolManager;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReference;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReferenceManager;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterReference;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterString;

/**
 * FiltersPackageGen is the package which contains the classes as defined in the filters.xmi file.
 */
public interface FiltersPackageGen extends EPackage
{

    /**
     * These class constants repeat the values in FiltersFactoryGen, from CLASS_UNKNOWN = 0 to
     * CLASS_SYSTEMFILTERSTRING = 7. Renumbering one set without the other makes the two interfaces
     * disagree about the same class. packageURI is a bare relative name, "filters.xmi", and not a
     * full path. mofGenDate is a plain string constant that nothing here parses. Each meta
     * accessor pairs with one class constant and one factory method, so a new model class needs an
     * entry in all three places.
     */
    public final static String copyright = "(c) Copyright IBM Corporation 2001.";

    /* begin class constants */

    /**
     * Integer constant for the unknown meta class.
     */
    public final static int CLASS_UNKNOWN = 0;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilter class.
     */
    public final static int CLASS_SYSTEMFILTER = 1;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager class.
     */
    public final static int CLASS_SYSTEMFILTERPOOLREFERENCEMANAGER = 2;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterPoolReference class.
     */
    public final static int CLASS_SYSTEMFILTERPOOLREFERENCE = 3;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterReference class.
     */
    public final static int CLASS_SYSTEMFILTERREFERENCE = 4;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterPool class.
     */
    public final static int CLASS_SYSTEMFILTERPOOL = 5;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterPoolManager class.
     */
    public final static int CLASS_SYSTEMFILTERPOOLMANAGER = 6;

    /**
     * Integer constant for the com.ibm.etools.systems.filters.SystemFilterString class.
     */
    public final static int CLASS_SYSTEMFILTERSTRING = 7;

    /* end class constants */

    /**
     * Provides public access to the location of the filters.xmi file.
     */
    public final static String packageURI = "filters.xmi";

    /**
     * Describes when the package source was last regenerated.
     */
    public final static String mofGenDate = "4-5-2002";

    /**
     * metaSystemFilter() provides access to the internals of the SystemFilter meta class.
     *
     * @see MetaSystemFilter
     * @see SystemFilter
     */
    public MetaSystemFilter metaSystemFilter();

    /**
     * metaSystemFilterPoolReferenceManager() provides access to the internals of the SystemFilterPoolReferenceManager meta class.
     *
     * @see MetaSystemFilterPoolReferenceManager
     * @see SystemFilterPoolReferenceManager
     */
    public MetaSystemFilterPoolReferenceManager metaSystemFilterPoolReferenceManager();

    /**
     * metaSystemFilterPoolReference() provides access to the internals of the SystemFilterPoolReference meta class.
     *
     * @see MetaSystemFilterPoolReference
     * @see SystemFilterPoolReference
     */
    public MetaSystemFilterPoolReference metaSystemFilterPoolReference();

    /**
     * metaSystemFilterReference() provides access to the internals of the SystemFilterReference meta class.
     *
     * @see MetaSystemFilterReference
     * @see SystemFilterReference
     */
    public MetaSystemFilterReference metaSystemFilterReference();

    /**
     * metaSystemFilterPool() provides access to the internals of the SystemFilterPool meta class.
     *
     * @see MetaSystemFilterPool
     * @see SystemFilterPool
     */
    public MetaSystemFilterPool metaSystemFilterPool();

    /**
     * metaSystemFilterPoolManager() provides access to the internals of the SystemFilterPoolManager meta class.
     *
     * @see MetaSystemFilterPoolManager
     * @see SystemFilterPoolManager
     */
    public MetaSystemFilterPoolManager metaSystemFilterPoolManager();

    /**
     * metaSystemFilterString() provides access to the internals of the SystemFilterString meta class.
     *
     * @see MetaSystemFilterString
     * @see SystemFilterString
     */
    public MetaSystemFilterString metaSystemFilterString();

    /**
     * getFiltersFactory provides access to the FiltersFactory.
     *
     * @see FiltersFactory
     */
    public FiltersFactory getFiltersFactory();
}
