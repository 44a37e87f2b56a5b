/*
 * Gives the execute tag one tab with a data list combo, a mediator combo, a "params" text field
 * with a "..." browse button, and a scope combo, all in the parent composite. A TextModifyListener
 * shared by the four widgets runs the base DataModifyListener handling. For the params field it
 * then writes the text into fElement through setParamsAttribute. updateAttributeView reads the
 * element back into the widgets while that listener is detached.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

public class ExecuteTagAttributesComposite extends AbstractDataTagsComposite {
	Text paramsText;
	Button paramsButton;

	private TextModifyListener textmodifylistener;

	public ExecuteTagAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	public ExecuteTagAttributesComposite(Composite parent, int style, boolean isIntegType) {
		super(parent, style, isIntegType);
	}

	public ExecuteTagAttributesComposite(Composite parent, int style, boolean isIntegType, boolean isDisplayMediator) {
		super(parent, style, isIntegType, isDisplayMediator);
	}

	protected String[] getTabLabels() {
		String[] tabLabels = { ResourceHandler.getString("ExecuteTagAttributesComposite.Execute_1")}; //$NON-NLS-1$
		return tabLabels;
	}

	protected void createTabComposite(int hSpan, int vSpan, Composite comp) {
		createDataListComboComposite(comp);
		createMediatorComposite(comp);
		DialogUtil.createLabel(comp, ResourceHandler.getString("ExecuteTagAttributesComposite.Params__2")); //$NON-NLS-1$
		// Holds the params field and its "..." button side by side.
		Composite paramsComp = DialogUtil.createCompositeField(comp, 2, 1);
		paramsText = DialogUtil.createTextField(paramsComp);
		paramsButton = DialogUtil.createPushButton(paramsComp, "..."); //$NON-NLS-1$

		createScopeComposite(comp);

		addListeners();
		addButtonListeners();
	}

	//add listeners for browse button
	protected void addButtonListeners() {
		super.addButtonListeners();
		// The browse listener is bound to paramsText, so a value picked in the browser lands in
		// the params field.
		paramsButton.addListener(SWT.Selection, new ObjectBrowseListener(paramsText));
	}

	void addListeners() {
		if (textmodifylistener == null) {
			// A single instance is kept so removeListeners can detach exactly what was added.
			textmodifylistener = new TextModifyListener();
		}
		paramsText.addFocusListener(textmodifylistener);
		fDataListCombo.addFocusListener(textmodifylistener);
		fMediatorCombo.addFocusListener(textmodifylistener);
		fScopeSelectionCombo.addFocusListener(textmodifylistener);
		paramsText.addKeyListener(textmodifylistener);
		fDataListCombo.addKeyListener(textmodifylistener);
		fMediatorCombo.addKeyListener(textmodifylistener);
		fScopeSelectionCombo.addKeyListener(textmodifylistener);
	}

	void removeListeners() {
		paramsText.removeFocusListener(textmodifylistener);
		fDataListCombo.removeFocusListener(textmodifylistener);
		fMediatorCombo.removeFocusListener(textmodifylistener);
		fScopeSelectionCombo.removeFocusListener(textmodifylistener);
		paramsText.removeKeyListener(textmodifylistener);
		fDataListCombo.removeKeyListener(textmodifylistener);
		fMediatorCombo.removeKeyListener(textmodifylistener);
		fScopeSelectionCombo.removeKeyListener(textmodifylistener);
	}

	private class TextModifyListener extends DataModifyListener {
		public void modifyText(TypedEvent event) {
			super.modifyText(event);
			Object obj = event.getSource();
			// Only Text sources are examined, and of those only paramsText leads to an attribute
			// write.
			if (obj instanceof Text) {
				String attrVal = ((Text) obj).getText();
				// Empty text becomes null, so clearing the field removes params instead of leaving
				// params="".
				if (attrVal.equals("")) { //$NON-NLS-1$
					attrVal = null;
				}
				if (obj == paramsText) {
					setParamsAttribute(attrVal);
				}

			}
		}
	}

	public void updateAttributeView() {
		if (fElement != null) {
			removeListeners();
			updateDataListAttribute();
			updateMediatorAttribute();
			// This is null when the element lacks params; updateTextField then has "" as its
			// fallback text.
			Attr paramsAttribute = fElement.getAttributeNode("params"); //$NON-NLS-1$
			updateTextField(paramsText, paramsAttribute, ""); //$NON-NLS-1$
			updateScopeAttribute();
			addListeners();
		}
	}

	/**
	 * "a" gives params="a" and null removes params; with no bound element the call does nothing.
	 */
	public void setParamsAttribute(String attrVal) {
		if (fElement != null) {
			if (attrVal != null) {
				fElement.setAttribute("params", attrVal); //$NON-NLS-1$
			}
			else {
				fElement.removeAttribute("params"); //$NON-NLS-1$
			}
		}
	}
}
