package com.ibm.etools.logging.adapter.filters;

import java.util.List;

/** Rules and blocks joined by the block's operator (FilterBlockImpl.AND or OR). */
public interface IFilterBlock extends IFilterElement {
	/** The block's elements (IFilterElement), in configured order. */
	public List getFilterElements();

	public void addFilterElement(IFilterElement element);
}
