/*
 * General attribute page for SELECT elements. It has an unlabelled container holding the name text
 * field and a labelled initial-state group holding a check button bound to the disabled attribute.
 * create builds both groups, registers the two pairs and aligns their widths. dispose releases the
 * containers and pairs and nulls each field. getNodeListPicker returns a SelectNodeListPicker for
 * the requested tags, as the other SELECT pages do.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class OptionMenuPage extends HTMLPage {
	private AVContainer initStateContainer;
	private AVSeparatedContainer namePairContainer;
	private StringPair namePair;
	private CheckButtonPair disablePair;

	public
	OptionMenuPage() {
		super(ResourceHandler._UI_OMP_0);
	}

	/* (non Javadoc)
	 * @see AVPage#create()
	 */
	protected void
	create() {
		tagNames = new String[]{"SELECT"};
		// Created with a null label, so the name pair's own label heads this group.
		namePairContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite composite = createCompositeLong(namePairContainer.getContainer(), 1);
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_OMP_1);

		// This container is given a resource string as its label, unlike the name container above.
		initStateContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_OMP_2);
		composite = createComposite(initStateContainer.getContainer(), 1);
		disablePair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler._UI_OMP_3);

		addPairComponent(namePair);
		addPairComponent(disablePair);

		// The name label is aligned with the initial-state container label, and then the two pairs
		// themselves are aligned.
		alignWidth(new Control[] {
			namePair.getLabel(),
			initStateContainer.getLabel()
		});

		alignWidth(new HTMLPair[] {
			namePair,
			disablePair
		});
	}

	/* (non Javadoc)
	 * @see AVPage#dispose()
	 */
	@Override
	public void
	dispose() {
		super.dispose();

		dispose(namePairContainer);
		namePairContainer = null;

		dispose(initStateContainer);
		initStateContainer = null;

		dispose(namePair);
		namePair = null;

		dispose(disablePair);
		disablePair = null;
	}

	@Override
	public NodeListPicker
	getNodeListPicker(String[] tags) {
		// A new picker is built on every call, with the tags passed through unchanged.
		return new SelectNodeListPicker(tags);
	}
}
