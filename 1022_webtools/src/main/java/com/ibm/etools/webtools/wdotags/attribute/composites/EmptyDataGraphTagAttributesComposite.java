/*
 * Gives the empty-data-graph tag a single tab with data list, mediator and scope combos placed
 * directly in the parent composite. One DataModifyListener serves all three combos, so writing
 * attributes is left to it. updateAttributeView reloads the combos from fElement with that
 * listener detached.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/**
 * Provides the tabbed customization UI for the EmptyDataGraph WDO action tag(s)
 */
public class EmptyDataGraphTagAttributesComposite extends AbstractDataTagsComposite {
	private DataModifyListener textmodifylistener;

	public EmptyDataGraphTagAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	public EmptyDataGraphTagAttributesComposite(Composite parent, int style, boolean integType) {
		super(parent, style, integType);
	}

	public EmptyDataGraphTagAttributesComposite(Composite parent, int style, boolean isIntegTab, boolean isDisplayMediator) {
		super(parent, style, isIntegTab, isDisplayMediator);
	}

	protected String[] getTabLabels() {
		// A one-element array, so there is exactly one tab, labelled from the "EmptyDataGraph_1"
		// key.
		String[] tabLabels = { ResourceHandler.getString("EmptyDataGraph_1")}; //$NON-NLS-1$
		return tabLabels;
	}

	protected void createTabComposite(int hSpan, int vSpan, Composite comp) {
		createDataListComboComposite(comp);
		createMediatorComposite(comp);
		createScopeComposite(comp);

		addListeners();
		addButtonListeners();
	}

	void addListeners() {
		// Created only once so removeListeners detaches the same instance that was added.
		if (textmodifylistener == null) {
			textmodifylistener = new DataModifyListener();
		}
		fMediatorCombo.addFocusListener(textmodifylistener);
		fDataListCombo.addFocusListener(textmodifylistener);
		fScopeSelectionCombo.addFocusListener(textmodifylistener);
		fMediatorCombo.addKeyListener(textmodifylistener);
		fDataListCombo.addKeyListener(textmodifylistener);
		fScopeSelectionCombo.addKeyListener(textmodifylistener);
	}

	void removeListeners() {
		fMediatorCombo.removeFocusListener(textmodifylistener);
		fDataListCombo.removeFocusListener(textmodifylistener);
		fScopeSelectionCombo.removeFocusListener(textmodifylistener);
		fMediatorCombo.removeKeyListener(textmodifylistener);
		fDataListCombo.removeKeyListener(textmodifylistener);
		fScopeSelectionCombo.removeKeyListener(textmodifylistener);
	}

	public void updateAttributeView() {
		if (fElement != null) {
			// Detaches, refreshes the data list, mediator and scope combos in that order, then
			// reattaches; the refresh runs with no listener of this class attached.
			removeListeners();
			updateDataListAttribute();
			updateMediatorAttribute();
			updateScopeAttribute();
			addListeners();
		}
	}

}
