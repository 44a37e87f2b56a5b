/*
 * Attribute page for the pagerSimple tag. It adds one image chooser for the buttonImageSrc
 * attribute to the right column of the shared pager layout.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PagerSimplePage extends PagerBasePage {
	private FileBrowseImportPair imagePair = null;
	public PagerSimplePage() {
		super();
		tagName = new StringBuffer().append(EXTENDED_PREFIX)
				.append("pagerSimple").toString();
	}

	protected void createRightColumn(Composite parent) {
		// Reuses the GridData that the base create gave this column and cuts its span from two to
		// one, so the image field takes a single grid column.
		GridData gridData = (GridData)parent.getLayoutData();
		gridData.horizontalSpan = 1;
		parent.setLayoutData(gridData);
		
		imagePair   = new FileBrowseImportPair(this,new String[] {tagName},parent,Messages.PagerSimplePage_ButtonImage,"buttonImageSrc",2); 
		addPairComponent(imagePair);
		resetPairContainer(imagePair, 0 ,0);
	}

	public void dispose() {
		dispose(imagePair);
		imagePair = null;
		super.dispose();
	}
	public String getHelpId() {
		return "pagerSimple";
	}

}
