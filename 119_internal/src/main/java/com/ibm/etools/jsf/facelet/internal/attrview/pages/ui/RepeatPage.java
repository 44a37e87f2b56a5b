/*
 * Builds the attribute page for the Facelets repeat tag. The first of three area composites holds
 * a BindToPair and string pairs for var and varStatus. The second holds number pairs for offset,
 * step and size, each with a narrow fixed-width text field, and the third stays empty. On each
 * refresh the base update runs before the selected node is passed to the bind pair, value changes
 * become commands for the tag, and dispose releases all six pairs before the base page.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class RepeatPage extends JsfPage {

	protected BindToPair bindToPair = null;
	protected StringPair varPair = null;
	protected StringPair varStatusPair = null;
	protected NumberPair offsetPair = null;
	protected NumberPair stepPair = null;
	protected NumberPair sizePair = null;

	public RepeatPage() {
		super("");
		tagName = FACELETS_PREFIX + "repeat"; //$NON-NLS-1$
	}

	protected void create() {
		Composite parent = createPageContainer(3);
		Composite c1 = createAreaComposite(parent, 7);
		Composite c2 = createAreaComposite(parent, 7);
		Composite c3 = createAreaComposite(parent, 7);
		createLeftColumn(c1);
		createMiddleColumn(c2);
		createRightColumn(c3);
	}

	private void createLeftColumn(Composite parent) {
		// All three left-column pairs are created first so alignWidth can align them together.
		bindToPair = new BindToPair(this, new String[]{tagName}, parent);
		varPair = new StringPair(this, new String[]{tagName}, "var", parent, Messages.RepeatPage_Var); //$NON-NLS-1$
		varStatusPair = new StringPair(this, new String[]{tagName}, "varStatus", parent, Messages.RepeatPage_VarStatus); //$NON-NLS-1$
		resetPairContainer(bindToPair, 0, 1);
		resetPairContainer(varPair, 1, 3);
		resetPairContainer(varStatusPair, 1, 3);
		alignWidth(new HTMLPair[]{bindToPair, varPair, varStatusPair});
		addPairComponent(bindToPair);
		addPairComponent(varPair);
		addPairComponent(varStatusPair);
	}

	private void createMiddleColumn(Composite parent) {
		// Each number pair's text control has its SWT GridData changed in place:
		// grabExcessHorizontalSpace false keeps the field from taking spare column width, and
		// widthHint 30 asks for a 30-pixel preferred width. The casts need the part to be an
		// AVNumberPart and its layout data a GridData, otherwise a ClassCastException follows.
		offsetPair = new NumberPair(this, new String[]{tagName}, "offset", parent, Messages.RepeatPage_Offset);
		((GridData)((AVNumberPart)offsetPair.getPart()).getTextControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)((AVNumberPart)offsetPair.getPart()).getTextControl().getLayoutData()).widthHint = 30;

		stepPair = new NumberPair(this, new String[]{tagName}, "step", parent, Messages.RepeatPage_Step);
		((GridData)((AVNumberPart)stepPair.getPart()).getTextControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)((AVNumberPart)stepPair.getPart()).getTextControl().getLayoutData()).widthHint = 30;

		sizePair = new NumberPair(this, new String[]{tagName}, "size", parent, Messages.RepeatPage_Size);
		((GridData)((AVNumberPart)sizePair.getPart()).getTextControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)((AVNumberPart)sizePair.getPart()).getTextControl().getLayoutData()).widthHint = 30;

		addPairComponent(offsetPair);
		addPairComponent(stepPair);
		addPairComponent(sizePair);
		resetPairContainer(offsetPair, 1, 3);
		resetPairContainer(sizePair, 1, 3);
		resetPairContainer(stepPair, 1, 3);
		alignWidth(new HTMLPair[]{offsetPair, stepPair, sizePair});
	}

	private void createRightColumn(Composite parent) {
	}

	public void fireValueChange(AVData d) {
		launchCommand(tagName, d);
	}

	public void updateData(AVEditorContextProvider provider) {
		super.updateData(provider);
		// Called after super.updateData so the bind pair targets the node selected once the base
		// update has run.
		bindToPair.setTargetNode(getSelectedNode());
	}

	/**
	 * Releases each pair created in create; a pair added to the page must also be released here.
	 */
	public void dispose() {
		dispose(bindToPair);
		dispose(varPair);
		dispose(varStatusPair);
		dispose(offsetPair);
		dispose(stepPair);
		dispose(sizePair);
		super.dispose();
	}

	public String getHelpId() {
		return "repeat"; //$NON-NLS-1$
	}
}
