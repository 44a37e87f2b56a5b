/*
 * Attribute page for the extended panelRowCategory tag, split into three areas: id, bind-to and
 * style; the collapsed and expanded images and the initial state; and the text shown for the
 * category. Most pairs edit the panelRowCategory tag itself through launchCommand. The output-text
 * pair works on a child outputText tag instead: updateData copies that child's value attribute
 * into the pair, and fireValueChange edits, adds or strips that child. create must run before
 * updateData or fireValueChange, since both use the pairs it builds, and dispose releases each
 * pair and clears its field.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class RowCategoryPage extends JsfPage {

	protected Composite container = null;

	protected IdPair idPair = null;
	protected BindToPair bindTo = null;
	protected ClassPair classPair = null;
	protected StylePair stylePair = null;

	private FileBrowseImportPair collapsedImagePair = null;
	private FileBrowseImportPair expandedImagePair = null;

	private TrueFalsePair initialExpandedPair = null;

	/**
	 * Built for the outputText tag name, not tagName, so it is loaded by hand in updateData and
	 * handled apart in fireValueChange.
	 */
	protected BindToPair outputValuePair = null;

	/**
	 * Constructor for RowCategoryPage
	 */
	public RowCategoryPage() {
		super("");
		tagName = EXTENDED_PREFIX + "panelRowCategory";
	}

	protected void create() {
		container = createPageContainer(3);
		createIdColumn(createAreaComposite(container, 7));
		createDisplayColumn(createAreaComposite(container, 7));
		createTextColumn(createAreaComposite(container, 7));
	}

	protected void createIdColumn(Composite parent) {
		// With no area there is nothing to build, and every field this column would set stays
		// null.
		if (parent == null) {
			return;
		}

		idPair = new IdPair(this, new String[] { tagName }, parent);
		bindTo = new BindToPair(this, new String[] { tagName }, parent, true);
		((BindToPart) bindTo.getPart()).setCategories(bindToCategories);
		WidgetUtil.createLabel(getWidgetFactory(), parent, Messages.RowCategoryPage_Label_1);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		String styleTxt = Messages.RowCategoryPage_Style_2;
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, styleTxt);
		stylePair = new StylePair(this, new String[] { tagName }, twoCols);
		// Empty placeholder cell, so the class pair sits under the style pair rather than under
		// the style label.
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[] { tagName }, twoCols);

		addPairComponent(idPair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(stylePair);
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);

		alignWidth(new HTMLPair[] { idPair, bindTo });
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}

	protected void createDisplayColumn(Composite parent) {
		if (parent == null) {
			return;
		}

		WidgetUtil.createLabel(getWidgetFactory(), parent, Messages.RowCategoryPage_Label_3);

		collapsedImagePair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.RowCategoryPage_CollapsedImage_4,
				"collapsedImage", 2); //$NON-NLS-1$
		expandedImagePair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.RowCategoryPage_ExpandedImage_5,
				"expandedImage", 2); //$NON-NLS-1$

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		// The checkbox is bound to the collapsed attribute, even though its label speaks of the
		// initial expanded state.
		initialExpandedPair = new TrueFalsePair(this, new String[] { tagName }, "collapsed", parent, //$NON-NLS-1$
				Messages.RowCategoryPage_InitialExpanded_6, false, true);

		addPairComponent(collapsedImagePair);
		addPairComponent(expandedImagePair);
		addPairComponent(initialExpandedPair);
		resetPairContainer(collapsedImagePair, 0, 0);
		resetPairContainer(expandedImagePair, 0, 0);
		resetPairContainer(initialExpandedPair, 0, 0);

		alignWidth(new HTMLPair[] { this.collapsedImagePair, this.expandedImagePair });
	}

	protected void createTextColumn(Composite parent) {
		if (parent == null) {
			return;
		}

		WidgetUtil.createLabel(getWidgetFactory(), parent, Messages.RowCategoryPage_TextDisplay_7);

		// The pair edits the value attribute of an outputText tag, so launchCommand on tagName
		// would not reach it.
		outputValuePair = new BindToPair(this, new String[] { HTML_PREFIX + "outputText" }, "value", parent, //$NON-NLS-1$
				Messages.RowCategoryPage_OutputText_8, true);

		addPairComponent(outputValuePair);
		resetPairContainer(outputValuePair, 0, 1);
	}

	/**
	 * Each pair is disposed and its field set to null in turn.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(bindTo);
		bindTo = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(collapsedImagePair);
		collapsedImagePair = null;
		dispose(expandedImagePair);
		expandedImagePair = null;
		dispose(initialExpandedPair);
		initialExpandedPair = null;
		dispose(outputValuePair);
		outputValuePair = null;
	}

	////////////////////////////////////////////////
	// Commands on Value Change
	////////////////////////////////////////////////

	public void fireValueChange(AVData data) {
		Node targetNode = getSelectedNode();
		// Not support the PanelRowCategory in ScriptCollecter
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[] { "panelRowCategory" }, new String[] { "scriptCollector" });
		// When no panelRowCategory ancestor is found the change is dropped and nothing is written.
		if (targetNode == null)
			return;
		// An identity check: only the output-text pair's own data object takes this branch.
		if (data == outputValuePair.getData()) {
			String value = outputValuePair.getPart().getValue();

			Node childOutputTextTag = FindNodeUtil.findChildNode(targetNode, "outputText"); //$NON-NLS-1$

			// A non-empty value is written to the outputText child. For example, the value Total
			// with no child adds a new outputText under the row category with value Total, while
			// an existing child is simply edited. A null or empty value removes only the attribute
			// and keeps the child tag.
			if (value != null && !value.equals("")) { //$NON-NLS-1$
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("value", value); //$NON-NLS-1$ 
				if (childOutputTextTag != null) {
					editTag(childOutputTextTag, map);
				} else {
					addSubTag(HTML_PREFIX + "outputText", map, targetNode); //$NON-NLS-1$ 
				}
			} else {
				if (childOutputTextTag != null)
					removeAttr(childOutputTextTag, "value");//$NON-NLS-1$
			}
		} else {
			// Every other pair goes through launchCommand with the panelRowCategory tag name.
			launchCommand(tagName, data);
		}
	}

	/**
	 * The base update runs first, then the bind-to pair is pointed at the selection and the output
	 * pair is reloaded from the child tag.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		Node targetNode = getSelectedNode();
		if (targetNode == null) {
			return;
		}
		bindTo.setTargetNode(targetNode);
		Node childOutputTextTag = FindNodeUtil.findChildNode(targetNode, "outputText"); //$NON-NLS-1$
		if (childOutputTextTag != null) {
			outputValuePair.setTargetNode(childOutputTextTag);
			// reset clears the value from the previous selection before loading, so an absent or
			// empty value attribute leaves the pair unspecified.
			outputValuePair.getData().reset();
			NamedNodeMap nnm = childOutputTextTag.getAttributes();
			if (nnm != null) {
				Node valueAttr = nnm.getNamedItem("value"); //$NON-NLS-1$
				if (valueAttr != null) {
					String value = valueAttr.getNodeValue();
					if (value != null && value.length() > 0) {
						outputValuePair.getData().setValue(value);
						outputValuePair.getData().setValueSpecified(true);
					}
				}
			}
			// The row category's visualization is refreshed only in the case where an outputText
			// child exists.
			VisualizerUtil.refreshNodeVisualization(targetNode);
		}
	}

	@Override
	public String getHelpId() {
		return "rowCategory";
	}

}
