/*
 * Definition page for swap views that keeps the mobile view page's content and only replaces its
 * description and title with the swap view message texts.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview.pages;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.pages.MobileViewDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

@SuppressWarnings("restriction")
public class MobileSwapViewDefinitionPage extends MobileViewDefinitionPage
{
	public MobileSwapViewDefinitionPage(IDataModel model, String pageName) {
        super(model, pageName);
        setDescription(Messages.MobileSwapView_DialogDescription);
        setTitle(Messages.MobileSwapView_DialogTitle);
    }
}
