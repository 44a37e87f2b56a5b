/*
 * Builds the one-tab attribute editor for a close tag: a mediator combo and a "connection" text
 * field with a "..." browse button, in a three-column grid. Focus and key events go to
 * TextModifyListener, which runs the shared DataModifyListener handling and then writes the
 * connection text into fElement. updateAttributeView works the other way, refilling the widgets
 * from fElement with the listeners detached. createTabComposite must run before addListeners or
 * removeListeners, because both touch the widgets it creates.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

public class CloseTagComposite extends AbstractDataTagsComposite {
	private Text fConnText;
	private Button fConnButton;
	private TextModifyListener textmodifylistener;

	public CloseTagComposite(Composite parent, int style) {
		super(parent, style);
	}

	public CloseTagComposite(Composite parent, int style, boolean integType) {
		super(parent, style, integType);
	}

	public CloseTagComposite(Composite parent, int style, boolean isIntegTab, boolean isDisplayMediator) {
		super(parent, style, isIntegTab, isDisplayMediator);
	}

	protected String[] getTabLabels() {
		String[] tabLabels = { ResourceHandler.getString("Close_1")}; //$NON-NLS-1$
		return tabLabels;
	}

	protected String getDataObjectAttributeName() {
		return "dataObject"; //$NON-NLS-1$
	}

	protected String getDataListAttributeName() {
		return "dataList"; //$NON-NLS-1$
	}

	protected void createTabComposite(int hSpan, int vSpan, Composite comp) {
		// Three columns fit the connection row: label, text field and "..." button each take one
		// cell.
		Composite execTabComp = DialogUtil.createComposite(comp, 3);
		createMediatorComposite(execTabComp);
		((GridData) fMediatorCombo.getLayoutData()).horizontalSpan = 2;
		DialogUtil.createLabel(execTabComp, ResourceHandler.getString("CloseTagComposite.connection")); //$NON-NLS-1$
		fConnText = DialogUtil.createTextField(execTabComp);
		fConnButton = DialogUtil.createPushButton(execTabComp, "..."); //$NON-NLS-1$

		addListeners();
		addButtonListeners();
	}

	void addListeners() {
		// Created once and reused, because removeListeners detaches by passing the same instance
		// back.
		if (textmodifylistener == null) {
			textmodifylistener = new TextModifyListener();
		}
		fMediatorCombo.addFocusListener(textmodifylistener);
		fConnText.addFocusListener(textmodifylistener);
		fMediatorCombo.addKeyListener(textmodifylistener);
		fConnText.addKeyListener(textmodifylistener);
	}

	void removeListeners() {
		fMediatorCombo.removeFocusListener(textmodifylistener);
		fConnText.removeFocusListener(textmodifylistener);
		fMediatorCombo.removeKeyListener(textmodifylistener);
		fConnText.removeKeyListener(textmodifylistener);
	}

	//add listeners for browse button
	protected void addButtonListeners() {
		super.addButtonListeners();
		// The browse listener is bound to fConnText, so a value picked in the browser lands in the
		// connection field.
		fConnButton.addListener(SWT.Selection, new ObjectBrowseListener(fConnText));
	}

	private class TextModifyListener extends DataModifyListener {
		public void modifyText(TypedEvent event) {
			super.modifyText(event);
			Object obj = event.getSource();
			if (obj == fConnText) {
				String attrVal = ((Text) obj).getText();
				// An empty field becomes null so setConnectionAttribute removes the attribute
				// rather than writing connection="".
				if (attrVal.equals("")) { //$NON-NLS-1$
					attrVal = null;
				}
				if (obj == fConnText) {
					setConnectionAttribute(attrVal);
				}
			}
		}
	}

	public void updateAttributeView() {
		if (fElement != null) {
			// Listeners come off before the refill and go back on at the end, so the refill runs
			// with none of them attached.
			removeListeners();
			updateMediatorAttribute();
			// getAttributeNode returns null when the element has no connection attribute;
			// updateTextField gets "" as the fallback text.
			Attr valueNode = fElement.getAttributeNode("connection"); //$NON-NLS-1$
			updateTextField(fConnText, valueNode, ""); //$NON-NLS-1$
			addListeners();
		}
	}

	/**
	 * Null removes the attribute and any other string sets it, so "conn1" gives
	 * connection="conn1". Does nothing while no element is bound.
	 */
	public void setConnectionAttribute(String attrVal) {
		if (fElement != null) {
			if (attrVal != null) {
				fElement.setAttribute("connection", attrVal); //$NON-NLS-1$
			}
			else {
				fElement.removeAttribute("connection"); //$NON-NLS-1$
			}
		}
	}
}
