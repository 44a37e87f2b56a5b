package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

/**
 * Messages page of the JSF input tags: the texts shown when a value is missing, cannot be converted
 * or fails validation (requiredMessage, converterMessage, validatorMessage). Subclasses name their
 * tag through getTagName and may drop the label through createLabel (written for the build: in no
 * part; only the members its subclasses and the page specification use).
 */
public class InputTextMessagesPage extends JsfPage {
	private StringPair requiredPair;
	private StringPair converterPair;
	private StringPair validatorPair;

	public InputTextMessagesPage() {
		super(Messages.InputTextMessagesPage_Title);
		tagName = HTML_PREFIX + getTagName();
	}

	protected String getTagName() {
		return "inputText"; //$NON-NLS-1$
	}

	protected void createLabel(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.InputTextMessagesPage_Label);
	}

	protected void create() {
		Composite container = createPageContainer(1);
		createLabel(container);
		Composite parent = createAreaComposite(container, 7);
		String[] tags = new String[] { tagName };
		requiredPair = new StringPair(this, tags, "requiredMessage", parent, Messages.InputTextMessagesPage_RequiredMessage); //$NON-NLS-1$
		converterPair = new StringPair(this, tags, "converterMessage", parent, Messages.InputTextMessagesPage_ConverterMessage); //$NON-NLS-1$
		validatorPair = new StringPair(this, tags, "validatorMessage", parent, Messages.InputTextMessagesPage_ValidatorMessage); //$NON-NLS-1$
		HTMLPair[] pairs = new HTMLPair[] { requiredPair, converterPair, validatorPair };
		for (HTMLPair pair : pairs) {
			resetPairContainer(pair, 0, 0);
			addPairComponent(pair);
		}
		alignWidth(pairs);
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	public void dispose() {
		dispose(requiredPair);
		dispose(converterPair);
		dispose(validatorPair);
		super.dispose();
	}

	public String getHelpId() {
		return getTagName();
	}
}
