/*
 * Builds the one-tab attribute editor for a create tag: a data object combo, a mediator combo, a
 * "commit" combo with a "..." browse button, and a scope combo, all placed in the parent
 * composite. The four widgets share one TextModifyListener. It defers to DataModifyListener and
 * then writes only the commit combo's text into fElement. updateAttributeView reloads all four
 * widgets from fElement while that listener is detached.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;

public class CreateTagAttributesComposite extends AbstractDataTagsComposite {
	private TextModifyListener textmodifylistener;
	/**
	 * Created with SWT.NONE, so it is not read-only and the user may type a value besides the
	 * three fixed items.
	 */
	CCombo commitCombo;
	Button commitButton;

	public CreateTagAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	public CreateTagAttributesComposite(Composite parent, int style, boolean isIntegType) {
		super(parent, style, isIntegType);
	}

	public CreateTagAttributesComposite(Composite parent, int style, boolean isIntegType, boolean isDisplayMediator) {
		super(parent, style, isIntegType, isDisplayMediator);
	}

	protected String[] getTabLabels() {
		String[] tabLabels = { ResourceHandler.getString("Create_1")}; //$NON-NLS-1$
		return tabLabels;
	}

	//The controls are created directly in the parent's composite.
	protected void createTabComposite(int hSpan, int vSpan, Composite comp) {

		createDataObjectComboComposite(comp);
		createMediatorComposite(comp);
		DialogUtil.createLabel(comp, ResourceHandler.getString("Commit__4")); //$NON-NLS-1$
		// Holds the commit combo and its "..." button side by side.
		Composite commitAttrComposite = DialogUtil.createCompositeField(comp, 2, 1);
		commitCombo = DialogUtil.createCCombo(commitAttrComposite, SWT.NONE);
		// The empty first item lets the user pick no value, which the listener turns into removal
		// of the commit attribute.
		commitCombo.add(""); //$NON-NLS-1$
		commitCombo.add("true"); //$NON-NLS-1$
		commitCombo.add("false"); //$NON-NLS-1$
		commitButton = DialogUtil.createPushButton(commitAttrComposite, "..."); //$NON-NLS-1$
		commitButton.setText("..."); //$NON-NLS-1$
		createScopeComposite(comp);

		addListeners();
		addButtonListeners();
	}

	//add listeners for browse button
	protected void addButtonListeners() {
		super.addButtonListeners();
		// The browse listener targets commitCombo, so a value chosen in the browser replaces the
		// combo text.
		commitButton.addListener(SWT.Selection, new ObjectBrowseListener(commitCombo));
	}

	void addListeners() {
		if (textmodifylistener == null) {
			// Created once so removeListeners can detach the very same instance.
			textmodifylistener = new TextModifyListener();
		}
		fDataObjectCombo.addFocusListener(textmodifylistener);
		fMediatorCombo.addFocusListener(textmodifylistener);
		commitCombo.addFocusListener(textmodifylistener);
		fScopeSelectionCombo.addFocusListener(textmodifylistener);
		fDataObjectCombo.addKeyListener(textmodifylistener);
		fMediatorCombo.addKeyListener(textmodifylistener);
		commitCombo.addKeyListener(textmodifylistener);
		fScopeSelectionCombo.addKeyListener(textmodifylistener);
	}

	void removeListeners() {
		fDataObjectCombo.removeFocusListener(textmodifylistener);
		fMediatorCombo.removeFocusListener(textmodifylistener);
		commitCombo.removeFocusListener(textmodifylistener);
		fScopeSelectionCombo.removeFocusListener(textmodifylistener);
		fDataObjectCombo.removeKeyListener(textmodifylistener);
		fMediatorCombo.removeKeyListener(textmodifylistener);
		commitCombo.removeKeyListener(textmodifylistener);
		fScopeSelectionCombo.removeKeyListener(textmodifylistener);
	}

	private class TextModifyListener extends DataModifyListener {
		public void modifyText(TypedEvent event) {
			super.modifyText(event);
			Object obj = event.getSource();
			// Only the commit combo is handled here; the other three combos get the base
			// DataModifyListener handling alone.
			if (obj == commitCombo) {
				String attrVal = ((CCombo) obj).getText();
				// "" maps to null so setCommitAttribute deletes commit instead of writing
				// commit="".
				if (attrVal.equals("")) { //$NON-NLS-1$
					attrVal = null;
				}
				setCommitAttribute(attrVal);
			}

		}
	}

	public void updateAttributeView() {
		if (fElement != null) {
			removeListeners();
			updateDataObjectAttribute();
			updateMediatorAttribute();
			// A missing commit attribute yields a null node; updateTextField gets "" as its
			// fallback, matching the empty first item.
			Attr valueNode = fElement.getAttributeNode("commit"); //$NON-NLS-1$
			updateTextField(commitCombo, valueNode, ""); //$NON-NLS-1$
			updateScopeAttribute();
			addListeners();
		}
	}

	/**
	 * "true" gives commit="true" and null removes commit; nothing happens while no element is
	 * bound.
	 */
	public void setCommitAttribute(String attrVal) {
		if (fElement != null) {
			if (attrVal != null) {
				fElement.setAttribute("commit", attrVal); //$NON-NLS-1$
			}
			else {
				fElement.removeAttribute("commit"); //$NON-NLS-1$
			}
		}
	}

}
