/*
 * Builds the attribute page for the extended outputLinkEx tag, with an id field, a URL binding for
 * the value attribute, and style and style-class fields. create lays out the widgets and registers
 * each pair. fireValueChange turns an edit into a command on the tag, and updateData hands the
 * selected node to the URL binding.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class OutputLinkExPage extends JsfPage {

	private Composite container = null;
	private IdPair namePair = null; //id
	private BindToPair bindTo = null; //value
	private ClassPair classPair = null; //styleClass's property
	private StylePair stylePair = null; //style's property

	public OutputLinkExPage() {
		super("");
		tagName = new StringBuffer().append(EXTENDED_PREFIX)
				.append("outputLinkEx").toString();
	}
	protected void create() {
		container = createPageContainer(3);
		
		Composite idBackground = createAreaComposite(container,7);
		createIdColumn(idBackground);
		
		// alignWidth runs after createIdColumn because it reads the pair fields, which stay null
		// until that method has built them.
		alignWidth(new HTMLPair[] {namePair, bindTo});
		alignWidth(new HTMLPair[] {classPair, stylePair});
	}
	
	private void createIdColumn(Composite parent){
		namePair = new IdPair(this, new String[] {tagName}, parent);
		bindTo = new BindToPair(this,new String[] {tagName},"value",parent,Messages.OutputLinkExPage_URL_2,true);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2,7,false);
		WidgetUtil.createCLabel(getWidgetFactory(), twoCols, Messages.OutputLinkExPage_Style_3);
		stylePair  = new StylePair(this,new String[] {tagName},"style",twoCols);
		// The empty label fills the first cell of the next row of the two-column grid, so the
		// class field lines up under the style field instead of under the Style label.
		new Label(twoCols,0);
		classPair = new ClassPair(this,new String[] {tagName},"styleClass",twoCols);
		
		//initialize PairContainer 	
		resetPairContainer(namePair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);

		addPairComponent(namePair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
	}
		
	public void dispose() {
		dispose(namePair);
		dispose(bindTo);
		dispose(classPair);
		dispose(stylePair);
		super.dispose();
	}

	/**
	 * Turns a changed value into a command on the outputLinkEx tag, whichever pair it came from.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
		
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		Node targetNode = getSelectedNode(); 
		// With no selected node the method returns early, and the URL binding keeps its previous
		// target.
		if (targetNode == null) return;
		bindTo.setTargetNode(targetNode);
	}

	public String getHelpId() {
		return "outputLinkEx";
	} 
	
}
