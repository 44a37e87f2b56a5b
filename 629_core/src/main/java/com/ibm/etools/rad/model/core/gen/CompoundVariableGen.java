package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.DataSourceTypeDescriptor;
import com.ibm.etools.rad.model.core.TransientField;

/**
 * Generated model interface for a compound variable typed by a data source descriptor.
 */
public interface CompoundVariableGen extends CoreTypeVariable
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();

	public com.ibm.etools.emf.ecore.EClass eClassCompoundVariable();

	/**
	 * @return the value of the 'dataSourceTypeDescriptor' reference
	 */
	public DataSourceTypeDescriptor getDataSourceTypeDescriptor();

	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.CompoundVariable#getDataSourceTypeDescriptor dataSourceTypeDescriptor}' reference
	 * @param newDataSourceTypeDescriptor the new value of the reference
	 */
	public void setDataSourceTypeDescriptor(DataSourceTypeDescriptor newDataSourceTypeDescriptor);

	/**
	 * Unsetting the descriptor is separate from setting it, so isSetDataSourceTypeDescriptor can
	 * tell the two apart.
	 */
	public void unsetDataSourceTypeDescriptor();

	public boolean isSetDataSourceTypeDescriptor();	

	/**
	 * @return the value of the 'size' containment reference
	 */
	public com.ibm.etools.rad.model.core.TransientField getSize();

	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.CompoundVariable#getSize size}' containment reference
	 * @param newSize the new value of the reference
	 */
	public void setSize(TransientField newSize);

	/**
	 * Unsetting the size is separate from setting it, so isSetSize can tell the two apart.
	 */
	public void unsetSize();

	public boolean isSetSize();	

 }
