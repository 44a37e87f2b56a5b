/*
 * Builds the general page for the extended command button. One column holds id, style, style class
 * and a submit/reset/button type choice; a navigation rule table for the action attribute spans
 * the other two columns. updateData caches the selected node, which fireValueChange reads whenever
 * the type changes. On a type change it rewrites a default caption to match the new type, and for
 * reset it also strips the image attributes.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.NavigationRuleTablePair;
import com.ibm.etools.jsf.attrview.pairs.RadioButtonPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class CommandButtonExPage extends JsfPage {
	private static final String SUBMIT = Messages.UI_PROPPAGE_Pushbutton_Submit_4;
	private static final String RESET = Messages.UI_PROPPAGE_Pushbutton_Reset_5;
	private static final String CLICK = Messages.CommandButtonExPage_ButtonText;
	
	private Composite container = null;
	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private RadioButtonPair typePair = null;
	private NavigationRuleTablePair tablePair = null;
	private Node buttonNode = null;

	public CommandButtonExPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "commandExButton"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);
		Composite idBackground = createAreaComposite(container, 7);
		Composite tableBackground = createAreaComposite(container, 7);
		// The table area spans two of the three grid columns, leaving one column for the id area.
		GridData gridData = (GridData)tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);
		createIdColumn(idBackground);
		createTableColumn(tableBackground);
	}

	private void createIdColumn(Composite parent) {
		idPair = new IdPair(this, new String[]{tagName}, parent);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.CommandButtonExPage_Style);
		stylePair = new StylePair(this, new String[]{tagName}, "style", twoCols); //$NON-NLS-1$
		// Leaves the label cell of the class row empty so the class field lines up under the style
		// field.
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
		classPair = new ClassPair(this, new String[]{tagName}, "styleClass", twoCols); //$NON-NLS-1$
		
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
		GridData gd = (GridData)sep.getLayoutData();
		gd.horizontalSpan = 2;
		sep.setLayoutData(gd);
		
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.CommandButtonExPage_Type);
		// values are written to the type attribute; display gives the matching captions by index.
		String[] values = new String[] {"submit", "reset", "button"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String[] display = new String[] {Messages.CommandButtonExPage_Submit, Messages.CommandButtonExPage_Reset, Messages.CommandButtonExPage_Button};
		typePair = new RadioButtonPair(this, new String[]{tagName}, "type", twoCols, null, values, display, values.length); //$NON-NLS-1$
		addPairComponent(idPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(typePair);
		
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(typePair, 0, 0);
		
	    alignWidth(new HTMLPair[] {classPair, stylePair});
	}
	
	private void createTableColumn(Composite parent) {
		// The table works on both the button tag and param tags.
		String[] tagNames = new String[]{EXTENDED_PREFIX + "commandExButton", CORE_PREFIX + "param"}; //$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new NavigationRuleTablePair(this, parent, tagNames, "action"); //$NON-NLS-1$
		addPairComponent(tablePair);
	}

	public void dispose() {
		dispose(idPair);
		dispose(classPair);
		dispose(stylePair);
		dispose(tablePair);
		dispose(typePair);
		super.dispose();
	}

	/**
	 * After the change is written, only a type change does more. The caption is replaced only when
	 * it equals one of the other types' default captions, so custom text is kept. Example:
	 * switching to button while value holds the SUBMIT text sets it to the CLICK text. buttonNode
	 * must already be set by updateData.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
		if (data == typePair.getData()) {
			String value = null;
			Node valueAttr = buttonNode.getAttributes().getNamedItem("value"); //$NON-NLS-1$
			if (valueAttr != null)
				value = valueAttr.getNodeValue();			
			if (data.getValue() == "reset") { //$NON-NLS-1$
				if (value != null) {
					if (value.equals(SUBMIT) || value.equals(CLICK))
						valueAttr.setNodeValue(RESET);
				}
				// The four image attributes are removed straight from the DOM node when the type
				// becomes reset.
				buttonNode.getAttributes().removeNamedItem("image"); //$NON-NLS-1$
				buttonNode.getAttributes().removeNamedItem("himage"); //$NON-NLS-1$
				buttonNode.getAttributes().removeNamedItem("pimage"); //$NON-NLS-1$
				buttonNode.getAttributes().removeNamedItem("dimage"); //$NON-NLS-1$
			} else if (data.getValue() == "button") { //$NON-NLS-1$
				if (value != null) {
					if (value.equals(SUBMIT) || value.equals(RESET))
						valueAttr.setNodeValue(CLICK);
				}
			} else {
				if (value != null) {
					if (value.equals(CLICK) || value.equals(RESET))
						valueAttr.setNodeValue(SUBMIT);
				}
			}
		}
	}

	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// Cached here for fireValueChange, which edits this node's attributes directly.
		buttonNode = getSelectedNode();
	}

	public String getHelpId() {
		return "commandButtonEx"; //$NON-NLS-1$
	}
}
