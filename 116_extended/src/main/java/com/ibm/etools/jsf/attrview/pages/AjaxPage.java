package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.EditDomainUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

import com.ibm.etools.attrview.AVEditorContextProvider;

/**
 * Written for the build (in no part; the extended library's panel pages and both specifications name it): the Ajax tab of a
 * panel. "Use ajax" adds or removes the hx ajax tag whose target is the panel's id (a sibling right after the panel); the type
 * buttons replace it by a refresh request, refresh submit or external request tag; "Edit properties" selects that tag so the
 * view shows its own page. Labels are 104's AjaxPage_* messages.
 */
public class AjaxPage extends JsfPage {

	/** The hx ajax tags, in the order of the type buttons. */
	static final String[] TYPES = {"ajaxRefreshRequest", "ajaxRefreshSubmit", "ajaxExternalRequest"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private Button useAjax;
	private Button editButton;
	private final Button[] typeButtons = new Button[TYPES.length];

	public AjaxPage() {
		super(Messages.AjaxPage_PageTitle);
	}

	protected void create() {
		Composite area = createAreaComposite(createPageContainer(1), 7);
		useAjax = getWidgetFactory().createButton(area, Messages.AjaxPage_UseAjax, SWT.CHECK);
		getWidgetFactory().createLabel(area, Messages.AjaxPage_Type, SWT.NONE);
		String[] labels = {Messages.AjaxPage_RefreshRequestButton, Messages.AjaxPage_RefreshSubmitButton, Messages.AjaxPage_ExternalRequestButton};
		String[] texts = {Messages.AjaxPage_RefreshRequestDescription, Messages.AjaxPage_RefreshSubmitDescription, Messages.AjaxPage_ExternalRequestDescription};
		for (int i = 0; i < TYPES.length; i++) {
			typeButtons[i] = getWidgetFactory().createButton(area, labels[i], SWT.RADIO);
			getWidgetFactory().createLabel(area, texts[i], SWT.WRAP);
		}
		editButton = getWidgetFactory().createButton(area, Messages.AjaxPage_EditPropertiesButton, SWT.PUSH);
		SelectionAdapter listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handle(e.widget);
			}
		};
		useAjax.addSelectionListener(listener);
		editButton.addSelectionListener(listener);
		for (int i = 0; i < TYPES.length; i++)
			typeButtons[i].addSelectionListener(listener);
	}

	/** The hx ajax tag next to the panel whose target is the panel's id, or null. */
	static Element findAjaxNode(Node panel) {
		if (!(panel instanceof Element) || panel.getParentNode() == null)
			return null;
		String id = ((Element) panel).getAttribute("id"); //$NON-NLS-1$
		if (id == null || id.length() == 0)
			return null;
		for (Node n = panel.getParentNode().getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && typeOf(n) >= 0 && id.equals(((Element) n).getAttribute("target"))) //$NON-NLS-1$
				return (Element) n;
		return null;
	}

	/** The index in TYPES of the node's local tag name, or -1. */
	static int typeOf(Node node) {
		String name = node.getNodeName();
		name = name.substring(name.indexOf(':') + 1);
		for (int i = 0; i < TYPES.length; i++)
			if (TYPES[i].equals(name))
				return i;
		return -1;
	}

	private void handle(Object widget) {
		Node panel = getSelectedNode();
		if (panel == null)
			return;
		Element ajax = findAjaxNode(panel);
		if (widget == useAjax) {
			if (useAjax.getSelection() && ajax == null)
				addAjax(panel, 0);
			else if (!useAjax.getSelection() && ajax != null)
				removeSubTag(ajax);
		} else if (widget == editButton) {
			if (ajax != null && EditDomainUtil.getEditDomain() != null) {
				Range range = ((DocumentRange) ajax.getOwnerDocument()).createRange();
				range.setStart(ajax, 0);
				range.setEnd(ajax, 0);
				EditDomainUtil.getEditDomain().getSelectionMediator().setRange(range);
			}
		} else {
			for (int i = 0; i < TYPES.length; i++)
				if (widget == typeButtons[i] && typeButtons[i].getSelection() && ajax != null && typeOf(ajax) != i) {
					removeSubTag(ajax);
					addAjax(panel, i);
				}
		}
		updateControls(panel);
	}

	private void addAjax(Node panel, int type) {
		Map<String, String> attrs = new HashMap<String, String>();
		attrs.put("target", ((Element) panel).getAttribute("id")); //$NON-NLS-1$ //$NON-NLS-2$
		addSiblingTag(EXTENDED_PREFIX + TYPES[type], attrs, panel);
	}

	private void updateControls(Node panel) {
		if (useAjax == null || useAjax.isDisposed())
			return;
		Element ajax = panel == null ? null : findAjaxNode(panel);
		boolean hasId = panel instanceof Element && ((Element) panel).getAttribute("id").length() > 0; //$NON-NLS-1$
		useAjax.setEnabled(hasId);
		useAjax.setSelection(ajax != null);
		int type = ajax == null ? -1 : typeOf(ajax);
		for (int i = 0; i < TYPES.length; i++) {
			typeButtons[i].setEnabled(ajax != null);
			typeButtons[i].setSelection(i == type);
		}
		editButton.setEnabled(ajax != null);
	}

	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		updateControls(getSelectedNode());
	}

	public String getHelpId() {
		return "ajax"; //$NON-NLS-1$
	}
}
