/*
 * Gives the next-page tag one tab that holds only a mediator combo, set inside a three-column
 * composite and widened to two columns. A single DataModifyListener handles the combo's focus and
 * key events. updateAttributeView reloads the combo from fElement with that listener detached.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class NextPageAttributesComposite extends AbstractDataTagsComposite {
	private DataModifyListener textmodifylistener;

	public NextPageAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	public NextPageAttributesComposite(Composite parent, int style, boolean isIntegTab) {
		super(parent, style, isIntegTab);
	}

	public NextPageAttributesComposite(Composite parent, int style, boolean isIntegTab, boolean isDisplayMediator) {
		super(parent, style, isIntegTab, isDisplayMediator);
	}

	protected String getDataListAttributeName() {
		return "dataList"; //$NON-NLS-1$
	}

	protected String[] getTabLabels() {
		// The single tab's label comes from the "NextPageAttributesComposite.Execute_1" key.
		String[] tabLabels = { ResourceHandler.getString("NextPageAttributesComposite.Execute_1")}; //$NON-NLS-1$
		return tabLabels;
	}

	protected void createTabComposite(int hSpan, int vSpan, Composite comp) {

		Composite execTabComp = DialogUtil.createComposite(comp, 3);
		createMediatorComposite(execTabComp);
		((GridData) fMediatorCombo.getLayoutData()).horizontalSpan = 2;
		addListeners();
		addButtonListeners();
	}

	void addListeners() {
		// Created once so removeListeners detaches the same instance it was given.
		if (textmodifylistener == null) {
			textmodifylistener = new DataModifyListener();
		}
		fMediatorCombo.addFocusListener(textmodifylistener);
		fMediatorCombo.addKeyListener(textmodifylistener);
	}

	void removeListeners() {
		fMediatorCombo.removeFocusListener(textmodifylistener);
		fMediatorCombo.removeKeyListener(textmodifylistener);
	}

	public void updateAttributeView() {
		if (fElement != null) {
			// Detaching around updateMediatorAttribute means the refresh runs without this
			// listener attached.
			removeListeners();
			updateMediatorAttribute();
			addListeners();
		}
	}
}
