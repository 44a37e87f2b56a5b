package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

/**
 * The If tag attribute input
 */
public class IfAttributesComposite extends WhenAttributesComposite {

	/**
	 * A single listener serves both widgets. Text changes always update var and Combo changes
	 * always update scope, so any added Text or Combo widget would be routed the same way.
	 */
	private class IfTagModifyListener implements ModifyListener {
		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {
			final Object source = e.getSource();
			if(source instanceof Text){
				String value = ((Text)source).getText(); 
				// An empty var or scope is turned into null, so the setters remove the attribute
				// rather than writing "".
				if(value.equals(""))
						value = null;
				setVarAttribute(value);
			}
			else if(source instanceof Combo){
				String value = ((Combo)source).getText(); 
				if(value.equals(""))
					value = null;
			
				setScopeAttribute(value);
			}
		}
	}

	/** If tag label */
	private static final String IF_LABEL = ResourceHandler.getString("if_tag.If_1"); //$NON-NLS-1$
	/** Var label */
	private static final String VAR_LABEL = ResourceHandler.getString("if_tag.Var_Name"); //$NON-NLS-1$
	/** Scope name */
	private static final String SCOPE_LABEL = ResourceHandler.getString("if_tag.Scope_Name"); //$NON-NLS-1$

	/** Text field */
	private Text fVarText;
	/** Combo box */
	private Combo fScopeCombo;

	/** Modify listener */
	private IfTagModifyListener textModifyListener;

	/**
	 * @param parent
	 * @param style
	 */
	public IfAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}
	/**
	 * @param parent
	 * @param style
	 */
	public IfAttributesComposite(Composite parent, int style, boolean forTag) {
		super(parent, style, forTag);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite#createTabComposite(int, int, org.eclipse.swt.widgets.Composite)
	 */
	protected void createTabComposite(int tabIndex, int count, Composite parent) {
		//Create test condition composite
		createTestConditionComposite(parent);
		//Var and scope fields
		createConditionValueComposite(parent);
		// Listeners are attached only after both fields exist, because addListeners dereferences
		// them.
		addListeners();

		parent.update();
	}

	/**
	 * @param parent
	 */
	private void createConditionValueComposite(Composite parent) {
		//Var label
		DialogUtil.createLabel(parent, VAR_LABEL, 2);
		//Var field
		fVarText = DialogUtil.createTextField(parent, 2);
		//Scope label
		DialogUtil.createLabel(parent, SCOPE_LABEL, 2);
		//Scope combo box
		fScopeCombo =
			DialogUtil.createCombo(
				parent,
				SWT.BORDER | SWT.READ_ONLY,
				2);
		// A blank entry is added at index 0 and selected, so an unset scope shows blank and
		// choosing it removes the scope attribute.
		fScopeCombo.setItems(JSTLConstants.SCOPE_LABELS);
		fScopeCombo.add("", 0);
		fScopeCombo.select(0);
	}

	/**
	 * Add listeners
	 */
	private void addListeners() {
		// Reused so that removeListeners detaches the same instance that was added.
		if (textModifyListener == null)
			textModifyListener = new IfTagModifyListener();

		fVarText.addModifyListener(textModifyListener);
		fScopeCombo.addModifyListener(textModifyListener);
	}

	/**
	 * Remove listeners
	 */
	private void removeListeners() {
		fVarText.removeModifyListener(textModifyListener);
		fScopeCombo.removeModifyListener(textModifyListener);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite#updateAttributeView()
	 */
	public void updateAttributeView() {
		// The superclass fills its own fields first. The if-specific fields are then refreshed
		// with this class's listeners detached, so the refresh does not write back to the element.
		super.updateAttributeView();
		if (fElement != null) {

			removeListeners();

			// set variable name field
			Attr var = fElement.getAttributeNode("var");
			updateTextField(fVarText, var, "");

			// update scope field
			Attr scope  = fElement.getAttributeNode("scope");
			// A null default leaves the combo unchanged when scope is absent. The blank entry set
			// up at creation still shows.
			updateTextField(fScopeCombo, scope, null);

			addListeners();
		}
	}

	/**
	 * Setter for scope attribute
	 * @param value
	 */
	public void setScopeAttribute(String value) {
		if (fElement != null) {
			if (value != null)
				fElement.setAttribute("scope", value);
			else
				fElement.removeAttribute("scope");
		}
	}

	/**
	 * Setter for var attribute
	 * @param value
	 */
	public void setVarAttribute(String value) {
		if (fElement != null) {
			if (value != null)
				fElement.setAttribute("var", value);
			else
				fElement.removeAttribute("var");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite#getTabItemText()
	 */
	public String getTabItemText() {
		return IF_LABEL;
	}
}
