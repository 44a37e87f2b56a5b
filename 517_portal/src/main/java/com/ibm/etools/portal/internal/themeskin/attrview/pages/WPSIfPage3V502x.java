/*
 * Builds the same "if" tag page as WPSIfPage3, with the same two sections, labels, attribute names
 * and column alignment. The one difference is the problem attribute, which is edited by
 * WPSProblemPairV502x. create must call the superclass first so tagNames exists before the pairs
 * read it. Each pair is created, registered, and width-aligned with the others in its grid column.
 * dispose frees the pairs, then both sections, then the superclass.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSCapableOfPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSLocalePair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSProblemPairV502x;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSResumeLevelPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSResumeOptionPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSYesNoPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSIfPage3V502x extends WPSPage {
	/**
	 * Section with only resumeLevel and resumeOption; otherContainer takes the remaining seven
	 * pairs.
	 */
	private AVSeparatedContainer resumeContainer;
	private AVSeparatedContainer otherContainer;

	private WPSCapableOfPair capableOf;
	private WPSLocalePair locale;
	private WPSLocalePair notLocale;
	private WPSYesNoPair newWindow;
	/**
	 * The only field whose type differs from WPSIfPage3.
	 */
	private WPSProblemPairV502x problem;
	private WPSResumeLevelPair resumeLevel;
	private WPSResumeOptionPair resumeOption;
	private WPSYesNoPair nodeInSelection;
	private WPSYesNoPair navigationAvailable;

	public WPSIfPage3V502x() {
		super(Messages._UI_WPSIfPage3_0);
		this.tagName = "if";
	}

	protected void create() {

		// Fills tagNames, which every pair constructor below depends on, so it has to run first.
		super.create();

		resumeContainer = new AVSeparatedContainer(this, this.getPageContainer(), "");
		Composite resumeComposite = this.createComposite(resumeContainer.getContainer(), 2);

		otherContainer = new AVSeparatedContainer(this, this.getPageContainer(), "");
		Composite otherComposite = this.createComposite(otherContainer.getContainer(), 2);

		resumeLevel = new WPSResumeLevelPair(this, this.tagNames, "resumeLevel", resumeComposite, Messages._UI_WPSIfPage3_1);
		resumeOption = new WPSResumeOptionPair(this, this.tagNames, "resumeOption", resumeComposite, Messages._UI_WPSIfPage3_2);

		locale = new WPSLocalePair(this, this.tagNames, "locale", otherComposite, Messages._UI_WPSIfPage3_3);
		notLocale = new WPSLocalePair(this, this.tagNames, "notLocale", otherComposite, Messages._UI_WPSIfPage3_4);
		capableOf = new WPSCapableOfPair(this, this.tagNames, "capableOf", otherComposite, Messages._UI_WPSIfPage3_5);
		newWindow = new WPSYesNoPair(this, this.tagNames, "newWindow", otherComposite, Messages._UI_WPSIfPage3_6);
		// Same attribute name and message as WPSIfPage3 uses, but a different pair class.
		problem = new WPSProblemPairV502x(this, this.tagNames, "problem", otherComposite, Messages._UI_WPSIfPage3_7);
		nodeInSelection = new WPSYesNoPair(this, this.tagNames, "nodeInSelectionPath", otherComposite, Messages._UI_WPSIfPage3_8);
		navigationAvailable = new WPSYesNoPair(this, this.tagNames, "navigationAvailable", otherComposite, Messages._UI_WPSIfPage3_9);

		this.addPairComponent(resumeLevel);
		this.addPairComponent(resumeOption);

		this.addPairComponent(locale);
		this.addPairComponent(notLocale);
		this.addPairComponent(capableOf);
		this.addPairComponent(newWindow);
		this.addPairComponent(problem);
		this.addPairComponent(nodeInSelection);
		this.addPairComponent(navigationAvailable);

		// fix the widths of the columns in the pairs
		this.alignWidth(new HTMLPair[] { locale, capableOf, problem, navigationAvailable });
		// In the two-column grid, the first, third, fifth and seventh pairs created sit in the
		// left column (the array above). notLocale, newWindow and nodeInSelection sit in the right
		// column.
		this.alignWidth(new HTMLPair[] { notLocale, newWindow, nodeInSelection });
	}
	
	public void dispose() {
		// Pairs go before the containers that hold them, and the superclass is disposed last.
		this.dispose(resumeLevel);
		this.resumeLevel = null;

		this.dispose(resumeOption);
		this.resumeOption = null;

		this.dispose(capableOf);
		this.capableOf = null;

		this.dispose(locale);
		this.locale = null;

		this.dispose(notLocale);
		this.notLocale = null;

		this.dispose(newWindow);
		this.newWindow = null;

		this.dispose(problem);
		this.problem = null;

		this.dispose(nodeInSelection);
		this.nodeInSelection = null;

		this.dispose(navigationAvailable);
		this.navigationAvailable = null;

		this.dispose(otherContainer);
		this.otherContainer = null;

		this.dispose(resumeContainer);
		this.resumeContainer = null;

		super.dispose();
	}
	
}
