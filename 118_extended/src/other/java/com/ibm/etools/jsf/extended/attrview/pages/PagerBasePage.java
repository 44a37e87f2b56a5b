/*
 * Provides the shared layout for pager-style tag pages: a left column with id, style and class
 * fields, and a right column that subclasses fill by overriding createRightColumn. The subclass
 * constructor sets tagName, which every pair and command reads, so it must be set before create
 * runs. fireValueChange and dispose serve all subclasses.
 */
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

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PagerBasePage extends JsfPage {

	private Composite container = null;
	private IdPair idPair = null; //id
	private ClassPair classPair = null; //styleClass's property
	private StylePair stylePair = null; //style's property
	
	public PagerBasePage() {
		super("");
	}	
	
	protected void create() {
		container = createPageContainer(3,true);
		
		Composite leftColumn = createAreaComposite(container,7);
		Composite rightColumn = createAreaComposite(container,7);
		// The right column takes the remaining two of the three grid columns and absorbs extra
		// width. The GoTo and simple pager pages shrink this span back to one.
		GridData gridData = (GridData) rightColumn.getLayoutData();
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		rightColumn.setLayoutData(gridData);

		// The left column is built before the right one, so subclass code in createRightColumn
		// runs after the common pairs exist.
		createLeftColumn(leftColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[] {tagName}, parent);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2,7,false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PagerBasePage_Style);
		stylePair  = new StylePair(this,new String[] {tagName},twoCols);
		// The empty label fills the cell under the Style label, so the class field sits beneath
		// the style field.
		new Label(twoCols,0);
		classPair = new ClassPair(this,new String[] {tagName},twoCols);
		
		//initialize PairContainer 	
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		alignWidth(new HTMLPair[] {stylePair, classPair});
		
		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
	}
	
	/**
	 * This method is empty by default, so a subclass that does not override it shows only the
	 * left-column fields.
	 */
	protected void createRightColumn(Composite parent) {}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	public void dispose() {
		dispose(idPair);
		idPair=null;
		dispose(stylePair);
		stylePair=null;
		dispose(classPair);
		classPair=null;
		super.dispose();
	}
}
