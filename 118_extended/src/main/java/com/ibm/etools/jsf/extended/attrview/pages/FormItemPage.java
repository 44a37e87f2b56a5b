/*
 * Builds the attribute page for the formItem tag as two areas: the left one edits id, style, class
 * and releaseMargin, the right one edits label, infoText, errorText and showHelp. Every pair is
 * built against the single tag name, and every edit it reports comes back through fireValueChange
 * to launchCommand with that tag. The page's lifecycle is create, then updateData on each
 * selection, then dispose.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class FormItemPage extends JsfPage {

	/**
	 * Parallel to SHOWHELP_CHOICES: the label at index i stores the value at index i, and both
	 * hold six entries. Picking the third label stores "as-needed". The default entry stores
	 * Strings.DEFAULT itself as its value.
	 */
	private static final String[] SHOWHELP_CHOICES_VALUES = {Strings.DEFAULT, "always", "as-needed", "info", "error", "none"}; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
	private static final String[] SHOWHELP_CHOICES = {Strings.DEFAULT, Messages.FormBox_Always_3,Messages.FormBox_As_Needed_9,Messages.FormBox_Info_5, Messages.FormBox_Error_6,  Messages.FormBox_None_4};
	
	private Composite container = null;
	private IdPair idPair = null;
	private StylePair stylePair = null;
	private ClassPair classPair = null;
	private BindToPair labelPair = null;
	private BindToPair infoTextPair = null;
	private BindToPair errorTextPair = null;
	private DropDownPair showHelpPair = null;
	private DropDownPair releaseMarginPair = null;
	/**
	 * Holds the node last read by updateData; it is not overwritten when the selection is empty.
	 */
	private Node formItemNode = null;
	
	/**
	 * Parallel to RELEASEMARGIN_CHOICES, four entries each. The first entry pairs an empty value
	 * with an empty label, which gives the list a blank choice.
	 */
	private static final String[] RELEASEMARGIN_VALUES = {"", "label", "help", "both"};//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final String[] RELEASEMARGIN_CHOICES = {"", Messages.FormItemPage_ReleaseMargin_Label_1, Messages.FormItemPage_ReleaseMargin_Help_2, Messages.FormItemPage_ReleaseMargin_Both_3}; //$NON-NLS-1$
	
	/**
	 * Every pair built in create reads tagName, so it is set here, after the base constructor
	 * runs.
	 */
	public FormItemPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "formItem"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3, false);

		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		// The area's existing GridData is reused, so its other settings stay as they are. It is
		// widened to span two grid cells, so the left area plus this one take up three cells.
		GridData gridData = (GridData) midColumn.getLayoutData();
		gridData.horizontalSpan = 2;
		midColumn.setLayoutData(gridData);

		createLeftColumn(leftColumn);
		createMidColumn(midColumn);

	}

	private void createLeftColumn(Composite column) {
		idPair = new IdPair(this, new String[]{tagName}, column);
		
		JsfWidgetUtil.createSeparator(getWidgetFactory(), column);
		
		Composite stylePanel = createAreaComposite(column, 2, 7, false);

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), stylePanel, Messages.FormItemPage_Style__3);
		stylePair = new StylePair(this, new String[]{tagName}, stylePanel);
		// This empty label only fills a grid cell, so the class pair's widgets start after it
		// inside the style panel.
		new Label(stylePanel, SWT.NONE);

		classPair = new ClassPair(this, new String[]{tagName}, stylePanel);
		
		WidgetUtil.createSeparator(getWidgetFactory(), column);
		
		releaseMarginPair = new DropDownPair(this, new String[]{tagName}, "releaseMargin", column, Messages.FormItemPage_ReleaseMargin_5, RELEASEMARGIN_VALUES, RELEASEMARGIN_CHOICES, false); //$NON-NLS-1$

		// The container settings and width alignment apply only once every pair exists. alignWidth
		// matches class and style, the two pairs in the style panel.
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(releaseMarginPair, 0, 1);
		alignWidth(new HTMLPair[]{classPair, stylePair});

		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
		addPairComponent(releaseMarginPair);
		
	}

	private void createMidColumn(Composite column) {
		// The label, infoText and errorText pairs are bindable; updateData later points them at
		// the selected node.
		labelPair = new BindToPair(this, new String[]{tagName}, "label", column, Messages.FormItemPage_Label_1, true); //$NON-NLS-1$
		infoTextPair = new BindToPair(this, new String[]{tagName}, "infoText", column, Messages.FormItemPage_InfoText_2, true);//$NON-NLS-1$
		errorTextPair = new BindToPair(this, new String[]{tagName}, "errorText", column, Messages.FormItemPage_ErrorText_3, true); //$NON-NLS-1$
		// The showHelp drop-down uses the two SHOWHELP arrays, so its list order follows their
		// index order.
		showHelpPair = new DropDownPair(this, new String[]{tagName}, "showHelp",column, Messages.FormItemPage_ShowHelp_4, SHOWHELP_CHOICES_VALUES, SHOWHELP_CHOICES, false); //$NON-NLS-1$
	
		resetPairContainer(labelPair, 0, 1);
		resetPairContainer(infoTextPair, 0, 1);
		resetPairContainer(errorTextPair, 0, 1);
		resetPairContainer(showHelpPair, 1, 3);
		
		addPairComponent(labelPair);
		addPairComponent(infoTextPair);
		addPairComponent(errorTextPair);
		addPairComponent(showHelpPair);
		
		// All four right-area pairs share one width so their fields line up in a column.
		alignWidth(new HTMLPair[]{labelPair, infoTextPair, errorTextPair, showHelpPair});


	}

	/**
	 * Each value change, from any pair, is sent as a command for this page's single tag.
	 */
	public void fireValueChange(AVData avData) {
		launchCommand(tagName, avData);
	}

	/**
	 * Each pair is disposed and its field nulled before the base class disposes, so the page keeps
	 * no reference to a released pair.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(classPair);
		classPair = null;
		dispose(labelPair);
		labelPair = null;
		dispose(infoTextPair);
		infoTextPair = null;
		dispose(errorTextPair);
		errorTextPair = null;
		dispose(showHelpPair);
		showHelpPair = null;
		dispose(releaseMarginPair);
		releaseMarginPair = null;

		super.dispose();
	}

	public String getHelpId() {
		return "formItem";//$NON-NLS-1$
	}

	/**
	 * The base update runs first, then the selected node is read. Only the three bindable pairs
	 * receive the node. When nothing is selected, the method returns early and those pairs keep
	 * their previous target.
	 */
	public void updateData(AVEditorContextProvider context) {
		super.updateData(context);
		formItemNode = getSelectedNode();
		if (formItemNode == null) {
			return;
		}
		errorTextPair.setTargetNode(formItemNode);
		infoTextPair.setTargetNode(formItemNode);
		labelPair.setTargetNode(formItemNode);
	}
}
