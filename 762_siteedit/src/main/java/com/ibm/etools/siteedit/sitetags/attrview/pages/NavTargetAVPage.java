/*
 * Builds the property page for the navbar, navtab and navtrail site tags that chooses which pages
 * a navigation tag links to. The targets are split into an absolute group (home, top children) and
 * a relative group (ancestor, parent, sibling, self, children, previous, first child, next).
 * create() must keep its order: the target field creates every pair and both containers,
 * addPairComponent registers the pairs, and alignWidth then reads their controls and containers,
 * which would still be null if it ran earlier. updateControl refreshes the link's data, and
 * dispose releases each pair and clears its field.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagTargetAVPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagTargetLabelAVPair;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.DefaultNodeListPicker;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;

public class NavTargetAVPage extends AbstractNavTagAVPage {

	/**
	 * One pair per link target, each created in createAbsoluteLink or createRelativeLink and
	 * registered in addPairComponent.
	 */
	private NavTagTargetAVPair topPairs;
	private NavTagTargetAVPair topChildrenPairs;
	private NavTagTargetAVPair ancestorPairs;
	private NavTagTargetAVPair parentPairs;
	private NavTagTargetAVPair siblingPairs;
	private NavTagTargetAVPair currentPairs;
	private NavTagTargetAVPair firstChildPairs;
	private NavTagTargetAVPair childrenPairs;
	private NavTagTargetAVPair previousPairs;
	private NavTagTargetAVPair nextPairs;
	/**
	 * Label pairs that sit beside the previous and next targets; each is handed to its target pair
	 * through setTargetLabel.
	 */
	private NavTagTargetLabelAVPair previousLabelPairs;
	private NavTagTargetLabelAVPair nextLabelPairs;

	private AVContainer absoluteContainer;
	private AVContainer relativeContainer;

	private Composite absoluteComposite;

	/**
	 * Pixel indent used both as the left margin of the target area and as the horizontal indent of
	 * each group's composite.
	 */
	private static final int TARGET_COMP_INDENT = 6;

	private Link openSDLink;

	/**
	 * Shared by every pair and by the node list picker, so all of them act on the same three tag
	 * names.
	 */
	private static final String[] tagNames = {"siteedit:navbar", "siteedit:navtab", "siteedit:navtrail"};

	public NavTargetAVPage() {
		super(PropertyPageStrings.NAV_TARGET_PAGE_TAB);
	}

	protected void create() {

		Composite container = createTightComposite(getPageContainer(), 1);
		((GridLayout) container.getLayout()).verticalSpacing = 3;

		// Kept in a field so updateControl can attach the current target file to it.
		openSDLink = createOpenSDButtontArea(container);
		createTargetField(container);
		addPairComponent();
		alignWidth();
	}

	/**
	 * After the base refresh, stores the current target file on the link under the "keyLinkObject"
	 * key, so the link's data follows the file the page shows.
	 */
	public void updateControl() {
		super.updateControl();
		openSDLink.setData("keyLinkObject", getTargetFile());
	}

	private void alignWidth() {
		//3列揃える（target,absolute link, relative link). 
		alignWidth(new AVContainer[]{absoluteContainer, relativeContainer});
		alignWidth(new HTMLPair[]{topPairs, ancestorPairs, siblingPairs, childrenPairs, firstChildPairs, topChildrenPairs, parentPairs, currentPairs});

		//labelのalign		
		formatContrainerLabel(new AVContainer[]{absoluteContainer,relativeContainer});
		formatLinkTarget(new Composite[]{absoluteContainer.getContainer(),relativeContainer.getContainer()});
		// The previous and next rows each hold a target and a label side by side; the call shrinks
		// that row's width hint to the target control's hint and returns how much was removed,
		// e.g. a row hint of 200 and a control hint of 150 gives 50.
		int preNum = formatInputTextLabel(previousPairs.getControl());
		int nextNum = formatInputTextLabel(nextPairs.getControl());
		// Packing first sets each group to its preferred size; a resize done before this would be
		// overwritten by the pack.
		absoluteContainer.getContainer().pack(true);
		relativeContainer.getContainer().pack(true);
		// The larger of the two differences is taken off both groups, e.g. 50 and 30 narrow each
		// group by 50 pixels.
		if(preNum > nextNum){
			setContainerSize(preNum);
		} else {
			setContainerSize(nextNum);
		}
		
	}
	
	/**
	 * Narrows both group composites by the given number of pixels and keeps their heights; the
	 * parameter carries whichever of the previous or next difference was chosen.
	 */
	private void setContainerSize(int preNum) {
		Point absoluteSize = absoluteContainer.getContainer().getSize();
		absoluteContainer.getContainer().setSize(absoluteSize.x-preNum,absoluteSize.y);
		
		Point relativeSize = relativeContainer.getContainer().getSize();
		relativeContainer.getContainer().setSize(relativeSize.x-preNum,relativeSize.y);
	}

	/**
	 * Each non-null composite's layout data must be a GridData, since it is cast without a check;
	 * null entries are skipped.
	 */
	private void formatLinkTarget(Composite[] composites) {
		for (int i = 0; i < composites.length; i++) {
			if(composites[i]!=null){
				GridData gd = (GridData) composites[i].getLayoutData();
				gd.horizontalIndent = TARGET_COMP_INDENT;
			}
		}
		
	}
	

	/**
	 * When the parent's hint is not larger than the control's, the parent is left unchanged, but
	 * the zero or negative difference is still returned to the caller.
	 */
	private int formatInputTextLabel(Control control) {
		int previousCheckControlWidthHint = WidgetUtil.getWidthHint(control);
		int previousCheckCompositeWidthHint = WidgetUtil.getWidthHint(control.getParent());
		int widthDiffer = previousCheckCompositeWidthHint - previousCheckControlWidthHint;

		if(widthDiffer > 0){
			WidgetUtil.setWidthHint(control.getParent(),previousCheckControlWidthHint);
		}
		return widthDiffer;
	}
	

	private void addPairComponent() {

		addPairComponent(topPairs);
		addPairComponent(topChildrenPairs);
		addPairComponent(ancestorPairs);
		addPairComponent(parentPairs);
		addPairComponent(siblingPairs);
		addPairComponent(currentPairs);
		addPairComponent(firstChildPairs);
		addPairComponent(childrenPairs);
		addPairComponent(previousPairs);
		addPairComponent(previousLabelPairs);
		addPairComponent(nextPairs);
		addPairComponent(nextLabelPairs);
	}

	private void createTargetField(Composite targetComposite) {

		Composite subComp = createComposite(targetComposite, 1, true);
		GridLayout layout = (GridLayout) subComp.getLayout();
		layout.marginLeft = TARGET_COMP_INDENT;
		subComp.setLayoutData(new GridData(SWT.LEFT, SWT.BEGINNING, false, false));

		absoluteContainer = new AVSeparatedContainer(this, subComp, PropertyPageStrings.ABSOLUTE_LINK, 1, true);
		absoluteComposite = createSimpleComposite(absoluteContainer.getContainer(), 2);
		createAbsoluteLink(absoluteComposite);

		relativeContainer = new AVContainer(this, subComp, PropertyPageStrings.RELATIVE_LINK, 1, true);
		Composite relativeComposite = createSimpleComposite(relativeContainer.getContainer(), 2);
		createRelativeLink(relativeComposite);
	}

	private void creaetNextField(Composite parent) {

		Composite nextLabelArea = createTightComposite(parent, 2);
		((GridLayout)nextLabelArea.getLayout()).makeColumnsEqualWidth = false;
		nextPairs = new NavTagTargetAVPair(this, "next", nextLabelArea, PropertyPageStrings.NEXT_LABEL, tagNames);
		nextLabelPairs = new NavTagTargetLabelAVPair(this, 1, nextLabelArea, PropertyPageStrings.TARGET_LABEL, tagNames);
		// Must run after both pairs exist, because the target pair receives the label pair's part.
		nextPairs.setTargetLabel(nextLabelPairs.getPart());
	}

	private void createPreviousField(Composite parent) {

		Composite previousLabelArea = createTightComposite(parent, 2);
		previousPairs = new NavTagTargetAVPair(this, "previous", previousLabelArea, PropertyPageStrings.PREVIOUS_LABEL, tagNames);
		previousLabelPairs = new NavTagTargetLabelAVPair(this, 0, previousLabelArea, PropertyPageStrings.TARGET_LABEL, tagNames);
		previousPairs.setTargetLabel(previousLabelPairs.getPart());
	}

	/**
	 * Creation order sets the order in the two-column grid: ancestor, parent, sibling, self,
	 * children, the previous row, first child, then the next row.
	 */
	private void createRelativeLink(Composite parent) {
		ancestorPairs = new NavTagTargetAVPair(this, "ancestor", parent, PropertyPageStrings.ANCESTOR_LABEL, tagNames);
		parentPairs = new NavTagTargetAVPair(this, "parent", parent, PropertyPageStrings.PARENT_LABEL, tagNames);
		siblingPairs = new NavTagTargetAVPair(this, "sibling", parent, PropertyPageStrings.SIBLING_LABEL, tagNames);
		currentPairs = new NavTagTargetAVPair(this, "self", parent, PropertyPageStrings.SELF_LABEL, tagNames);
		childrenPairs = new NavTagTargetAVPair(this, "children", parent, PropertyPageStrings.CHILDREN_LABEL, tagNames);
		createPreviousField(parent);
		firstChildPairs = new NavTagTargetAVPair(this, "firstchild", parent, PropertyPageStrings.FIRSTCHILD_LABEL, tagNames);
		creaetNextField(parent);
	}


	private void createAbsoluteLink(Composite parent) {
		topPairs = new NavTagTargetAVPair(this, "home", parent, PropertyPageStrings.HOME_LABEL, tagNames);
		topChildrenPairs = new NavTagTargetAVPair(this, "topchildren", parent, PropertyPageStrings.TOPCHILDREN_LABEL, tagNames);
	}

	/**
	 * Releases the base page first, then each of the twelve pairs, clearing every field so the
	 * page keeps no reference to them.
	 */
	public void dispose() {

		super.dispose();

		dispose(topPairs);
		topPairs = null;
		dispose(topChildrenPairs);
		topChildrenPairs = null;
		dispose(ancestorPairs);
		ancestorPairs = null;
		dispose(parentPairs);
		parentPairs = null;
		dispose(siblingPairs);
		siblingPairs = null;
		dispose(currentPairs);
		currentPairs = null;
		dispose(firstChildPairs);
		firstChildPairs = null;
		dispose(childrenPairs);
		childrenPairs = null;
		dispose(previousPairs);
		previousPairs = null;
		dispose(previousLabelPairs);
		previousLabelPairs = null;
		dispose(nextPairs);
		nextPairs = null;
		dispose(nextLabelPairs);
		nextLabelPairs = null;
	}


	/**
	 * Returns a new picker on each call, built over the same tag names the pairs use.
	 */
	public NodeListPicker getNodeListPicker() {
		return new DefaultNodeListPicker(tagNames);
	}

}
