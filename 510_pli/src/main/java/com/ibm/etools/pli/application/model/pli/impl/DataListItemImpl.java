/*
 * Abstract base type for data list items that adds no features and only reports DATA_LIST_ITEM as
 * its metaclass, the element type accepted by the item lists of DataDataSpecificationImpl and
 * DataListFormatListSpecificationsImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DataListItem;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DataListItem</b></em>'.
 */
public abstract class DataListItemImpl extends PLINodeImpl implements DataListItem {

	protected DataListItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DATA_LIST_ITEM;
	}

} //DataListItemImpl
