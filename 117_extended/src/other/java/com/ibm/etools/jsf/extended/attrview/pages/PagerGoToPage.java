/*
 * Attribute page for the pagerGoto tag. It is laid out like PagerSimplePage: the inherited id,
 * style and class pairs on the left and a file-browse pair for buttonImageSrc on the right.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PagerGoToPage extends PagerBasePage {
	private FileBrowseImportPair imagePair = null;

	public PagerGoToPage() {
        super();
        
        tagName = EXTENDED_PREFIX + "pagerGoto"; //$NON-NLS-1$
	}

	protected void createRightColumn(Composite parent) {       
        // The right area's span is cut from 2, as set by PagerBasePage.create, to 1, so the image
        // pair occupies only one page column.
        GridData gridData = (GridData)parent.getLayoutData();
        gridData.horizontalSpan = 1;
        parent.setLayoutData(gridData);
        
        // The label text reuses the message from PagerSimplePage.
        imagePair = new FileBrowseImportPair(this, new String[]{tagName}, parent, Messages.PagerSimplePage_ButtonImage, "buttonImageSrc", 2); //$NON-NLS-1$
        addPairComponent(imagePair);

        resetPairContainer(imagePair, 0, 0);
	}
	
	public void dispose() {
		dispose(imagePair);
		imagePair = null;
        super.dispose();
	}
	
	public String getHelpId() {
		return "pagerGoTo"; //$NON-NLS-1$
	}
}
