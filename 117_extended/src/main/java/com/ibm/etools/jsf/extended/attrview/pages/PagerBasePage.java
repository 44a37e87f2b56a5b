package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Common layout for pager-style pages: id and style fields on the left, subclass fields on the
 * right.
 */
public class PagerBasePage extends JsfPage {
	
	/**
	 * Composite container of the page
	 */
	private Composite container = null;

	private IdPair idPair = null;
	
	private ClassPair classPair= null;

	private StylePair stylePair = null;

	/** The left column (as the 116 copy keeps it): subclasses add more pairs below the shared ones after super.create. */
	protected Composite parent = null;

	public PagerBasePage(){
        // Subclasses must set tagName in their own constructor before create() runs.
        super("");//$NON-NLS-1$
	}
	
	/**
	 * Create a property page. The tab sheet which belongs to a page and the
	 * title have been created automatically.
	 */
	protected void create() {
		// create container
		container = createPageContainer(3, true);

		// column1 begins
		Composite leftBackground = createAreaComposite(container,7);
		// colun2 begins
		Composite rightBackground = createAreaComposite(container,7);

		// The right area spans two of the three page columns and takes the spare width.
		GridData gridData = (GridData)rightBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		rightBackground.setLayoutData(gridData);

		
		// Left is built first, so the base pairs exist before any subclass pairs.
		createLeftColumn(leftBackground);
		createRightColumn(rightBackground);
	}

	/**
	 * Create the left side of this page
	 */
	protected void createLeftColumn(Composite parent) {
		this.parent = parent;
		idPair = new IdPair( this, new String[]{tagName}, parent );
		
		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		Composite twoCols = createAreaComposite(parent, 2, 7, false);		
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(),twoCols,Messages.PagerBasePage_Style);
		//style and style class
		stylePair = new StylePair( this, new String[]{tagName}, twoCols );
		// Placeholder label keeps the class field under the style field in the two-column grid.
		new Label(twoCols, SWT.NONE);

		classPair = new ClassPair(this, new String[]{tagName}, twoCols);
		
        resetPairContainer( idPair, 1, 3 );
        resetPairContainer( stylePair, 0, 1 );		
        resetPairContainer( classPair,0, 1 );
        alignWidth(new HTMLPair[]{stylePair, classPair});
        
        addPairComponent(idPair);
        addPairComponent(stylePair);
        addPairComponent(classPair);
	}

	/**
	 * Create the right side of this page
	 */
	protected void createRightColumn(Composite parent) {
	}
	
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	/**
	 * Subclasses dispose their own pairs and then call this.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(classPair);
		classPair = null;
        super.dispose();
	}
	

}
