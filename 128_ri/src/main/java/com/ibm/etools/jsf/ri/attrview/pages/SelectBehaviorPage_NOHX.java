package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * Behavior page of the select tags when the extended components are not in the project: only the
 * select tag's own browser behavior (disabled, read-only), with none of the client-side validation
 * and assist actions of SelectBehaviorPage. Subclasses give the bare tag name (written for the
 * build: in no part; only the members its subclasses use).
 */
public abstract class SelectBehaviorPage_NOHX extends JsfPage {
	private TrueFalsePair disabledPair;
	private TrueFalsePair readOnlyPair;

	public SelectBehaviorPage_NOHX() {
		super(Messages.InputTextBehaviorPage_Behavior_1);
		tagName = HTML_PREFIX + getTagName();
	}

	protected abstract String getTagName();

	public abstract String getHelpId();

	protected void create() {
		Composite container = createPageContainer(1);
		Composite parent = createAreaComposite(container, 7);
		WidgetUtil.createLabel(getWidgetFactory(), parent, Messages.InputTextBehaviorPage_Input_behavior_in_browser__2);
		disabledPair = new TrueFalsePair(this, new String[] { tagName }, "disabled", parent, //$NON-NLS-1$
				Messages.InputTextBehaviorPage_Control_is__disabled_3);
		readOnlyPair = new TrueFalsePair(this, new String[] { tagName }, "readonly", parent, //$NON-NLS-1$
				Messages.InputTextBehaviorPage_Control_is__read_only_4);
		for (HTMLPair pair : new HTMLPair[] { disabledPair, readOnlyPair }) {
			resetPairContainer(pair, 0, 0);
			addPairComponent(pair);
		}
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	public void dispose() {
		dispose(disabledPair);
		dispose(readOnlyPair);
		super.dispose();
	}
}
