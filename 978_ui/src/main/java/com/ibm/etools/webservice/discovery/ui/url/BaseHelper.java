/*
 * Base for URL page helpers: stores the owning page before calling buildViewer from the
 * constructor, so subclasses can use urlPage while building.
 */
package com.ibm.etools.webservice.discovery.ui.url;

import org.eclipse.swt.widgets.Composite;

public abstract class BaseHelper implements URLPageHelper {

	public URLPage              urlPage;            //parent WebServiceDiscoveryWizardPage

	public BaseHelper(
	  URLPage       up,
	  Composite     parent)
	{
		urlPage  = up;
		buildViewer(parent);
	}

	protected abstract void buildViewer(Composite parent);

}
