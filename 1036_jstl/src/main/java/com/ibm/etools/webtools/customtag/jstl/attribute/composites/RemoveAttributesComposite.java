/*
 * Edits the var and scope attributes of the element in fElement through two combos. Changing the
 * scope refills the variable combo with the names getVariablesForScope returns for that scope,
 * while keeping the variable name already typed. updateAttributeView copies the element's scope
 * and var into the combos with the modify listener detached, so the refill does not echo back into
 * the element.
 */
package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;

import java.util.EventObject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Attr;

public class RemoveAttributesComposite extends WTAttributesComposite {

	private class RemoveTagModifyListener implements ModifyListener {

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {
			Object selected = ((EventObject) e).getSource();

			if (selected instanceof Combo) {
				Combo changed = (Combo) selected;
				String text = changed.getText();

				if (changed == fVariableNameCombo) {
					setVarAttribute(text);
				} else if (changed == fScopeSelectionCombo) {
					// The empty first item of the scope combo means no scope, and it removes the
					// attribute.
					if (text.equals(""))
						text = null;

					// Replacing the items in updateVarsForScope can change the combo text, so the
					// typed name is saved here and put back afterwards. Putting it back with the
					// listener attached sends it through the listener to var as well.
					String curVar = fVariableNameCombo.getText();
					updateVarsForScope(text);
					setScopeAttribute(text);
					fVariableNameCombo.setText(curVar);
				}
			}
		}
	}

	public RemoveAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	private static final String LABEL = ResourceHandler.getString("remove_tag.Remove_Label"); //$NON-NLS-1$
	private static final String SCOPE_LABEL =  ResourceHandler.getString("remove_tag.Scope__2"); //$NON-NLS-1$
	private static final String REMOVE_LABEL = ResourceHandler.getString("remove_tag.Remove_3"); //$NON-NLS-1$
	
	Combo fVariableNameCombo;
	Combo fScopeSelectionCombo;
	
	public String[] getTabLabels() {
		return new String[] {REMOVE_LABEL};
	}

	protected void createTabComposite(int tabIndex, int tabStyle, Composite composite) {
		Label nameLabel = DialogUtil.createLabel(composite, LABEL);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		nameLabel.setLayoutData(data);

       	fVariableNameCombo = DialogUtil.createCombo(composite, SWT.BORDER);
		((GridData) fVariableNameCombo.getLayoutData()).horizontalSpan = 2;
		
		DialogUtil.createLabel(composite, SCOPE_LABEL);

		// Read-only, so the scope can only be the empty item or one of JSTLConstants.SCOPE_LABELS.
		// The empty item is inserted at index 0 and selected, so a new tag starts with no scope.
		fScopeSelectionCombo = DialogUtil.createCombo(composite, SWT.BORDER | SWT.READ_ONLY);
		fScopeSelectionCombo.setItems(JSTLConstants.SCOPE_LABELS);
		fScopeSelectionCombo.add("", 0); //$NON-NLS-1$
		fScopeSelectionCombo.select(0);

		// The variable combo starts with the names for the first entry of SCOPE_LABELS.
		updateVarsForScope(JSTLConstants.SCOPE_LABELS[0]);
		
		addListeners();
	}

	private RemoveTagModifyListener textModifyListener;

	private void addListeners() {
		if (textModifyListener == null) {
			textModifyListener = new RemoveTagModifyListener();
		}

		fVariableNameCombo.addModifyListener(textModifyListener);
		fScopeSelectionCombo.addModifyListener(textModifyListener);
	}

	private void removeListeners() {
		fVariableNameCombo.removeModifyListener(textModifyListener);
		fScopeSelectionCombo.removeModifyListener(textModifyListener);
	}

	/**
	 * Unlike the other editors, this one detaches the listener before the element check, so the
	 * listener is reattached even when no element is set.
	 */
	public void updateAttributeView() {
		removeListeners();

		if (fElement != null) {
			Attr prefixAttr = fElement.getAttributeNode("scope");
			
			if (prefixAttr != null) {
				String value = prefixAttr.getValue();
				// The variable list is refreshed only when setTextField returns true. A missing
				// scope attribute is handled as the empty choice.
				if (DialogUtil.setTextField(fScopeSelectionCombo, value))
					updateVarsForScope(fScopeSelectionCombo.getText());
			} else {
				if (DialogUtil.setTextField(fScopeSelectionCombo, "")) 
					updateVarsForScope(fScopeSelectionCombo.getText());
			}

			Attr attr = fElement.getAttributeNode("var");
			updateTextField(fVariableNameCombo, attr, "");
		}

		addListeners();
	}
	
	public void setScopeAttribute(String text) {
		// Set the attribute value.
		if (fElement != null) {
			if (text != null)
				fElement.setAttribute("scope", text);
			else {
				fElement.removeAttribute("scope");
			}
		}
	}

	public void setVarAttribute(String text) {
		// Set the attribute value.
		if (fElement != null) {
			if (text != null)
				fElement.setAttribute("var", text);
			else {
				fElement.removeAttribute("var");
			}
		}
	}
	
	/**
	 * A null result leaves the current items. Otherwise the items are replaced and the first one,
	 * if any, is selected, so an empty array clears the list without a selection.
	 */
	void updateVarsForScope(String scope) {
		String[] vars = getVariablesForScope(scope);

		if (vars != null) {
			fVariableNameCombo.setItems(vars);
			if (vars.length > 0)
				fVariableNameCombo.select(0);
		}
	}
}
