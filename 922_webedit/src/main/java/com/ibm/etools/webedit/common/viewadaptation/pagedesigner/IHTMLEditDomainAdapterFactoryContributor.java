package com.ibm.etools.webedit.common.viewadaptation.pagedesigner;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/**
 * Contributes adapters for HTML edit domain objects to the HTML edit domain adapter factory,
 * and is notified when an edit domain is disposed or its model changes.
 */
public interface IHTMLEditDomainAdapterFactoryContributor {
	/**
	 * Matched with equals() against the requested adapter type.
	 */
	public Class getAdapterKey();
	/**
	 * Returning null means nothing is cached and no listeners are attached.
	 */
	public Object createAdapterFor(HTMLEditDomain hed);

	/**
	 * Called for every contributor when a domain with cached adapters closes.
	 */
	public void disposed(HTMLEditDomain domain);	
	public void modelChanged(HTMLEditDomain domain);
}
