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

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

/**
 * Attribute page for the outputLinkEx tag: id, URL binding, style and style class.
 */
public class OutputLinkExPage extends JsfPage {

	/**
	 * Composite container of the page
	 */
	private Composite container = null;

	private IdPair namePair = null;

	private BindToPair bindTo = null;

	private ClassPair classPair = null;

	private StylePair stylePair = null;

	public OutputLinkExPage() {
		super("");//$NON-NLS-1$

		// Set after the super call, so every pair created later is keyed to this tag name.
		tagName = EXTENDED_PREFIX + "outputLinkEx"; //$NON-NLS-1$

	}

	/**
	 * Create a property page. The tab sheet which belongs to a page and the
	 * title have been created automatically.
	 */
	protected void create() {
		// create container
		container = createPageContainer(3);

		Composite idBackground = createAreaComposite(container, 7);
		createIdColumn(idBackground);

		// Pairs are aligned in groups so labels in the same block share one width.
		alignWidth(new HTMLPair[]{namePair, bindTo});
		alignWidth(new HTMLPair[]{classPair, stylePair});
	}

	/**
	 * Create the Column'Id' on the first Column
	 */
	private void createIdColumn(Composite parent) {
		//id pair
		namePair = new IdPair(this, new String[]{tagName}, parent);

		// The URL field edits the "value" attribute and can be bound through the bind-to control.
		bindTo = new BindToPair(this, new String[]{tagName}, "value", parent,
				Messages.OutputLinkExPage_URL_2, true);
		
		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		Composite twoCols = createAreaComposite(parent, 2, 7, false);

		WidgetUtil.createCLabel(getWidgetFactory(), twoCols,
				Messages.OutputLinkExPage_Style_3);
		//style pair
		stylePair = new StylePair(this, new String[]{tagName}, "style",
				twoCols);

		// Empty label fills the label cell of the second row so the class field lines up under the
		// style field.
		new Label(twoCols, SWT.NONE);
			
		classPair = new ClassPair(this, new String[]{tagName}, "styleClass",
				twoCols);

		// The id pair spans the full three columns; the others sit in a single column.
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
	 * Releases every pair before the superclass so none outlives the page.
	 */
	public void dispose() {
		dispose( namePair);
		dispose( bindTo );
		dispose( classPair);
		dispose( stylePair );
		
		super.dispose();
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	/**
	 * Update the bind-to pair with the currently selected node, if any
	 * 
	 * @param editorContext
	 *            the provider to init the pair
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		Node targetNode = getSelectedNode();
		// With no selection the bind-to pair keeps its previous target node.
		if (targetNode == null) {
			return;
		}
		
		bindTo.setTargetNode(targetNode);
	}

	public String getHelpId() {
		return "outputLinkEx"; //$NON-NLS-1$
	}

}
