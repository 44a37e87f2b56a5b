/*
 * Model provider for swap views whose default operation is the plain mobile view operation with
 * the dojox.mobile.SwapView widget type, without the scrollable view's extra attributes.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model.MobileViewWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.operations.MobileViewOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class MobileSwapViewWizardModelProvider extends MobileViewWizardModelProvider
{
	public IDataModelOperation getDefaultOperation()
	{
		return new MobileViewOperation(model, "dojox.mobile.SwapView");
	}
}
