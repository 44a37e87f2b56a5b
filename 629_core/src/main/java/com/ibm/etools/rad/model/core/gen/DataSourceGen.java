package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.DataDomainMapping;
import com.ibm.etools.rad.model.core.DataSourceTypeDescriptor;

/**
 * Generated model interface for a data source with its fields, key fields, actions and type
 * descriptor.
 */
public interface DataSourceGen extends com.ibm.etools.rad.model.core.RADEntity{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassDataSource();
    /**
     * @return the value of the 'dataDomainMapping' reference
     */
    public com.ibm.etools.rad.model.core.DataDomainMapping getDataDomainMapping();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.DataSource#getDataDomainMapping dataDomainMapping}' reference
     * @param newDataDomainMapping the new value of the reference
     */
    public void setDataDomainMapping(DataDomainMapping newDataDomainMapping);

    public void unsetDataDomainMapping();

    public boolean isSetDataDomainMapping();

    /**
     * @return the value of the 'fields' containment reference
     */
    public com.ibm.etools.emf.ref.EList getFields();

    /**
     * @return the value of the 'domainActionDescriptors' containment reference
     */
    public com.ibm.etools.emf.ref.EList getDomainActionDescriptors();

    /**
     * @return the value of the 'keyFields' reference
     */
    public com.ibm.etools.emf.ref.EList getKeyFields();

    /**
     * @return the value of the 'dataSourceTypeDescriptor' containment reference
     */
    public DataSourceTypeDescriptor getDataSourceTypeDescriptor();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.DataSource#getDataSourceTypeDescriptor dataSourceTypeDescriptor}' containment reference
     * @param newDataSourceTypeDescriptor the new value of the reference
     */
    public void setDataSourceTypeDescriptor(DataSourceTypeDescriptor newDataSourceTypeDescriptor);

    /**
     * Unsetting the contained descriptor is separate from setting it, so
     * isSetDataSourceTypeDescriptor can tell the two apart.
     */
    public void unsetDataSourceTypeDescriptor();

    public boolean isSetDataSourceTypeDescriptor();

 }
