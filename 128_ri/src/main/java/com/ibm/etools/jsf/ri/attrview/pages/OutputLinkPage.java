/*
 * Builds the general attribute page for h:outputLink in one column: id, a value binding labelled
 * as the URL, and style and style class below a separator. create builds the column and only then
 * aligns widths, since the pairs are created inside createIdColumn. updateData points the URL pair
 * at the selected node on every refresh. fireValueChange forwards each edit to launchCommand for
 * the outputLink tag.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

/**
 * The page corresponding to <h:outputLink> 
 *
 */
public class OutputLinkPage extends JsfPage {
	private Composite container = null;	
	private IdPair namePair = null; 
	/**
	 * Always created in createIdColumn, so updateData uses it without a null check.
	 */
	private BindToPair bindTo = null; //url
	private ClassPair classPair = null;
	private StylePair stylePair = null;

	public OutputLinkPage() {
		super("");//$NON-NLS-1$
		tagName = HTML_PREFIX + "outputLink"; //$NON-NLS-1$
	}
	
	@Override
	protected void create() {
		container = createPageContainer(3);
		Composite idBackground = createAreaComposite(container, 7);
		createIdColumn(idBackground);
		alignWidth(new HTMLPair[] { namePair, bindTo });
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}
	
	private void createIdColumn(Composite parent) {
		//id
		namePair = new IdPair(this, new String[] {tagName}, parent);		
		//url
		bindTo = new BindToPair(this, new String [] {tagName}, "value", parent, Messages.OutputLinkPage_URL_2, true);		//$NON-NLS-1$
		//separator
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		//style and styleclass
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		WidgetUtil.createCLabel(getWidgetFactory(), twoCols, Messages.OutputLinkPage_Style_3);		 
		// Unlike the outputLabel page, the style and class pairs here name their attributes
		// explicitly, as style and styleClass.
		stylePair = new StylePair(this, new String[]{tagName}, "style", twoCols);			
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[]{tagName}, "styleClass", twoCols);
		
		//regions
		resetPairContainer(namePair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		
		addPairComponent(namePair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
	}
	/**
	 * Disposes all four pairs before the superclass, leaving the fields set.
	 */
	public void dispose() {
		dispose(namePair);
		dispose(bindTo); 
		dispose(classPair);
		dispose(stylePair);
		super.dispose();
	}
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	} 
	/**
	 * When nothing is selected, the method returns after the superclass update and the URL pair
	 * keeps its previous target node.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		Node targetNode = getSelectedNode();
		if(targetNode == null) return;
		bindTo.setTargetNode(targetNode);
	}
	
	
	public String getHelpId() {
		return "outputLink"; //$NON-NLS-1$
	}
	
	
}
