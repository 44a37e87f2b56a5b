/*
 * Builds the "portletTitle" page, editing only the "id" attribute. It makes its own two-column
 * composite through WidgetUtil and the page's widget factory rather than the page helper. The pair
 * is built after super.create sets tagNames and is then registered. dispose frees the superclass,
 * then the pair.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSStringPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class WPSPortletTitlePage extends WPSPage {
	private WPSStringPair id;

	public WPSPortletTitlePage() {
		this.tagName = "portletTitle";
	}

	protected void create() {

		super.create();

		// Two equal-width columns with no margins or spacing, so the pair's cells sit flush
		// against the page edges.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.makeColumnsEqualWidth = true;
		// The composite grabs spare horizontal space, fills it, and aligns to the top.
		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);

		Composite composite = WidgetUtil.createComposite(this.getWidgetFactory(), this.getPageContainer(), SWT.NULL, gridLayout, gridData);
		id = new WPSStringPair(this, this.tagNames, "id", composite, Messages._UI_WPSPortletTitlePage_0);

		this.addPairComponent(id);
	}

	public void dispose() {
		super.dispose();
		this.dispose(id);
		this.id = null;

	}
}
