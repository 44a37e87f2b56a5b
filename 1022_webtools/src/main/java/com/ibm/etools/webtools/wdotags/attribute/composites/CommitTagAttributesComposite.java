/*
 * Builds the one-tab attribute editor for a commit tag, with data object and data list text fields
 * and a mediator combo in a three-column grid. All three widgets share one DataModifyListener, and
 * this class adds no attribute writing of its own. updateAttributeView refreshes the widgets from
 * fElement with that listener detached.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class CommitTagAttributesComposite extends AbstractDataTagsComposite {
	private DataModifyListener textmodifylistener;

	public CommitTagAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	public CommitTagAttributesComposite(Composite parent, int style, boolean isIntegTab) {
		super(parent, style, isIntegTab);
	}

	public CommitTagAttributesComposite(Composite parent, int style, boolean isIntegTab, boolean isDisplayMediator) {
		super(parent, style, isIntegTab, isDisplayMediator);
	}

	protected String getDataObjectAttributeName() {
		return "dataObject"; //$NON-NLS-1$
	}

	protected String getDataListAttributeName() {
		return "dataList"; //$NON-NLS-1$
	}

	protected String[] getTabLabels() {
		String[] tabLabels = { ResourceHandler.getString("Commit_1")}; //$NON-NLS-1$
		return tabLabels;
	}

	protected void createTabComposite(int hSpan, int vSpan, Composite comp) {
		Composite execTabComp = DialogUtil.createComposite(comp, 3);
		createDataObjectTextComposite(execTabComp);
		createDataListTextComposite(execTabComp);
		// The mediator combo's GridData is widened right after creation so the combo spans two of
		// the three columns.
		createMediatorComposite(execTabComp);
		((GridData) fMediatorCombo.getLayoutData()).horizontalSpan = 2;
		addListeners();
		addButtonListeners();
	}

	void addListeners() {
		// Created only once; removeListeners needs the same instance for the detach to match what
		// was added.
		if (textmodifylistener == null) {
			textmodifylistener = new DataModifyListener();
		}
		dataObjectText.addFocusListener(textmodifylistener);
		fMediatorCombo.addFocusListener(textmodifylistener);
		dataListText.addFocusListener(textmodifylistener);
		dataObjectText.addKeyListener(textmodifylistener);
		fMediatorCombo.addKeyListener(textmodifylistener);
		dataListText.addKeyListener(textmodifylistener);
	}

	void removeListeners() {
		dataObjectText.removeFocusListener(textmodifylistener);
		fMediatorCombo.removeFocusListener(textmodifylistener);
		dataListText.removeFocusListener(textmodifylistener);
		dataObjectText.removeKeyListener(textmodifylistener);
		fMediatorCombo.removeKeyListener(textmodifylistener);
		dataListText.removeKeyListener(textmodifylistener);
	}

	public void updateAttributeView() {
		if (fElement != null) {
			// Listeners come off before the three update calls and go back on after, so the refill
			// happens with no DataModifyListener attached.
			removeListeners();
			updateDataObjectAttribute();
			updateDataListAttribute();
			updateMediatorAttribute();
			addListeners();
		}
	}
}
