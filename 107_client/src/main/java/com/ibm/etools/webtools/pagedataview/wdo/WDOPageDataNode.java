package com.ibm.etools.webtools.pagedataview.wdo;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.websphere.wdo.mediator.exception.MediatorException;

import org.eclipse.emf.ecore.EClass;

/** A page data node of the web data objects (WDO) page data. Written (in no part): the type its callers test for. */
public class WDOPageDataNode extends EClassPageDataNode {
	public WDOPageDataNode(IPageDataModel model, IPageDataNode parent) {
		this(model, parent, null);
	}

	/** A WDO node whose root data object is of the given EMF class (the model its mediator describes). */
	public WDOPageDataNode(IPageDataModel model, IPageDataNode parent, EClass eClass) {
		super(model, parent, eClass);
	}

	/**
	 * The EMF class of the WDO's root data object (callers name the class and look its EClassMap up by it).
	 * @throws MediatorException when the WDO has no model to give
	 */
	public EClass getModel() throws MediatorException {
		EClass model = getEClass();
		if (model == null) {
			throw new MediatorException();
		}
		return model;
	}
}
