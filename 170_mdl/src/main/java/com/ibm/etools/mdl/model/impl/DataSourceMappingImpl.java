/*
 * Abstract base for data source mapping objects; it declares no features of its own and only
 * reports its metaclass from the package singleton.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DataSourceMapping;
import com.ibm.etools.mdl.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class DataSourceMappingImpl extends EObjectImpl implements DataSourceMapping {
	protected DataSourceMappingImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getDataSourceMapping();
	}

} // DataSourceMappingImpl
