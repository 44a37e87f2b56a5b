// Stand-in for the web page wizard framework's AdvancedOptionCompositeProvider (bundle
// com.ibm.etools.webtools.webpage.ui, the maker's, in no part): the base of the option groups that
// page types add to the wizard's advanced options page. The wizard hands over its data model;
// subclasses build their controls bound to it through synchHelper.
package com.ibm.etools.webtools.webpage.ui;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

public abstract class AdvancedOptionCompositeProvider {

	/** The wizard's data model; set by init. */
	protected IDataModel model;

	/** Binds the provider's controls to properties of model; made by init. */
	protected DataModelSynchHelper synchHelper;

	/** Called by the wizard with its data model before getContents. */
	public void init(IDataModel model) {
		this.model = model;
		this.synchHelper = new DataModelSynchHelper(model);
	}

	/** Whether the option group applies to the page the model describes. */
	public abstract boolean shouldShow(IDataModel model);

	/** Builds the option group in parent. */
	public abstract Composite getContents(Composite parent);

	/** Names of the model properties the group sets, or null. */
	public abstract List getPropertyNames();

	/** Releases the subclass's own resources. */
	public abstract void doDispose();

	/** Called by the wizard when it closes. */
	public void dispose() {
		doDispose();
		if (synchHelper != null)
			synchHelper.dispose();
	}
}
