/*
 * Shared property page for the pager and output tags. create lays out an id pair, a separator, and
 * a style and class block inside one area composite. It registers each pair, and it sends changes
 * as commands for tagName, which each subclass sets in its constructor. Subclasses such as
 * PagerGoToPage call super.create() and then add more controls to the protected parent composite.
 * dispose releases the pairs and clears them.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PagerBasePage extends JsfPage {

	/**
	 * Area composite assigned in create(). It is exposed so that subclasses can append widgets
	 * after super.create().
	 */
	protected Composite parent = null;

	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;

	public PagerBasePage() {
		// tagName is not set here, so subclasses must assign it before create() builds the pairs.
		super("");
	}

	protected void create() {
		Composite container = createPageContainer(3);
		parent = createAreaComposite(container, 7);
		idPair = new IdPair(this, new String[] { tagName }, parent);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		// Sub-area for the style label and the style and class pairs. An empty Label sits between
		// the two pairs.
		final Composite sub = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), sub,ResourceHandler.getString("PagerBasePage.Style")); //$NON-NLS-1$
		stylePair = new StylePair(this, new String[] { tagName }, sub); 
		new Label(sub, 0);
		classPair = new ClassPair(this, new String[] { tagName }, sub); 

		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 0);
		resetPairContainer(classPair, 0, 0);
		
		// Aligns the style and class pairs with each other. The id pair is left out.
		alignWidth(new HTMLPair[] { stylePair, classPair });
		
		addPairComponent(idPair); 
		addPairComponent(stylePair); 
		addPairComponent(classPair); 

	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	/**
	 * Each pair is disposed and then nulled before the base dispose runs.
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
