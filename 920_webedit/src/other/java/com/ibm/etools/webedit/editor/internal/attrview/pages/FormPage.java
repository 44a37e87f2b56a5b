/*
 * Builds the attribute page for a FORM tag in two sections. The first holds the action pair in its
 * own composite, with method and enctype below it sharing a two-column composite. The second holds
 * name and target. create() registers all five pairs with the HTMLPage base and then aligns labels
 * and pair widths column by column. dispose() releases the base, the containers and the pairs, and
 * clears the fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.MethodTypePair;
import com.ibm.etools.webedit.editor.attrview.pairs.EnctypePair;
import com.ibm.etools.webedit.editor.attrview.pairs.TargetPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FormActionPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 *  フォーム
 */
public class FormPage extends HTMLPage {

	private AVSeparatedContainer actionContainer;
	private FormActionPair actionPair;
	private MethodTypePair methodPair;
	private EnctypePair enctypePair;
	private AVContainer formContainer;
	private CSStringPair namePair;
	private TargetPair targetPair;

	public FormPage() {
		super(ResourceHandler._UI_ForP_0);
	}

	protected void create() {
		tagNames = new String[] { "FORM" }; //$NON-NLS-1$

		// アクション
		actionContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		// The action pair gets a composite to itself, made with true, while method and enctype
		// share the next one, made with false.
		Composite actionComposite = createComposite(actionContainer.getContainer(), 2, true);
		actionPair = new FormActionPair(this, tagNames, "action", actionComposite, ResourceHandler._UI_ForP_1); //$NON-NLS-1$
		Composite methodComposite = createComposite(actionContainer.getContainer(), 2, false);
		methodPair = new MethodTypePair(this, tagNames, "method", methodComposite, ResourceHandler._UI_ForP_2);//$NON-NLS-1$
		enctypePair = new EnctypePair(this, tagNames, "enctype", methodComposite, ResourceHandler._UI_ForP_3); //$NON-NLS-1$

		// フォーム
		formContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite formComposite = createComposite(formContainer.getContainer(), 2, false);
		namePair = new CSStringPair(this, tagNames,"name", formComposite, ResourceHandler._UI_ForP_4); //$NON-NLS-1$
		targetPair = new TargetPair(this, tagNames, "target", formComposite, ResourceHandler._UI_ForP_5); //$NON-NLS-1$

		// All five pairs are registered here; any pair added later also needs a step in dispose().
		addPairComponent(actionPair);
		addPairComponent(methodPair);
		addPairComponent(enctypePair);
		addPairComponent(namePair);
		addPairComponent(targetPair);

		// The two container labels are aligned first. Then come the first-column labels (action,
		// method, name) and the second-column labels (enctype, target). The matching HTMLPair
		// groups below align the controls themselves.
		alignWidth(new Control[] {actionContainer.getLabel(), formContainer.getLabel()});
		alignWidth(new Control[] {actionPair.getLabel(), methodPair.getLabel(), namePair.getLabel()});
		alignWidth(new Control[] {enctypePair.getLabel(), targetPair.getLabel()});
		alignWidth(new HTMLPair[] {actionPair, methodPair, namePair});
		alignWidth(new HTMLPair[] {enctypePair, targetPair});
	}
	
	public void dispose(){
		super.dispose();
		dispose(actionContainer);
		actionContainer = null;
		dispose(formContainer);
		formContainer = null;
		dispose(actionPair);
		actionPair = null;
		dispose(methodPair);
		methodPair = null;
		dispose(enctypePair);
		enctypePair = null;
		dispose(formContainer);
		formContainer = null;
		dispose(namePair);
		namePair = null;
		dispose(targetPair);
		targetPair = null;
	}
}
