/*
 * Builds the attribute page for the extended sortHeader tag in three columns. create() makes the
 * container and calls the three column builders in order. Each builder creates pairs bound to
 * tagName, resets their containers, registers them with addPairComponent and aligns their widths.
 * The pair fields hold these widgets until dispose() releases each one and clears its field. Value
 * changes passed to fireValueChange are sent as a command against tagName.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class SortHeaderPage extends JsfPage {
	private IdPair namePair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private DropDownPair sortPair = null;

	/**
	 * One file picker per sort image attribute, from srcAscending through srcBiDown, each shown in
	 * the right column.
	 */
	private FileBrowseImportPair srcAscPair = null;
	private FileBrowseImportPair srcAscOnPair = null;
	private FileBrowseImportPair srcDescPair = null;
	private FileBrowseImportPair srcDescOnPair = null;
	private FileBrowseImportPair srcBiPair = null;
	private FileBrowseImportPair srcBiUpPair = null;
	private FileBrowseImportPair srcBiDownPair = null;

	public SortHeaderPage() {
		// The base title is left empty, and tagName is set here so the pairs built in create()
		// bind to the sortHeader element.
		super("");
		tagName = EXTENDED_PREFIX + "sortHeader";
	}
	protected void create() {
		// Three grid columns; each area composite below takes one of the three cells and holds one
		// column's pairs.
		Composite container = createPageContainer(3);
		
		Composite leftColumn = createAreaComposite(container, 7);
		Composite middleColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);

		createLeftColumn(leftColumn);
		createMiddleColumn(middleColumn);
		createRightColumn(rightColumn);
	}


	/**
	 * Id first, then a separator and a two-column grid: the buffered Style label sits beside the
	 * style pair, and an empty Label fills the first cell of the next row so the class pair lines
	 * up under the style field.
	 */
	protected void createLeftColumn(Composite parent) {
		namePair = new IdPair(this, new String[] { tagName }, parent);

		//Create Style,Style Class
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite coreComposite = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), coreComposite, Messages.Style_27);
		stylePair = new StylePair(this, new String[] { tagName }, "style", coreComposite);
		new Label(coreComposite, SWT.NONE); // Padding
		classPair = new ClassPair(this, new String[] { tagName }, "styleClass", coreComposite);

		resetPairContainer(namePair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);

		addPairComponent(namePair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		
		// Style and class are given one common width so their fields line up.
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}


	protected void createMiddleColumn(Composite parent) {
		//Create list
		retrieveMetaData(tagName, "defaultSortOrder",
				"http://www.ibm.com/jsf/html_extended");
		// Relies on the retrieveMetaData call just above having filled the inherited attrValues
		// and displayValues with the defaultSortOrder choices from the html_extended metadata.
		// Swapping the two steps would build the list from whatever those fields held before.
		sortPair = new DropDownPair(this, new String[] { tagName }, "defaultSortOrder", parent,
				Messages.ColumnPage_Sort, attrValues, displayValues, false);

		resetPairContainer(sortPair, 1, 3);
		addPairComponent(sortPair);
	}


	/**
	 * A heading label followed by seven file-browse pairs, one per image attribute, each given its
	 * own label and the trailing argument 2.
	 */
	protected void createRightColumn(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.SortHeaderPage_Images);
		srcAscPair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.SortHeaderPage_ImageSortAsc, "srcAscending", 2);
		srcAscOnPair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.SortHeaderPage_ImageSortAscOn, "srcAscendingOn", 2);
		srcDescPair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.SortHeaderPage_ImageSortDesc, "srcDescending", 2);
		srcDescOnPair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.SortHeaderPage_ImageSortDescOn, "srcDescendingOn", 2);
		srcBiPair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.SortHeaderPage_ImageSortBi, "srcBi", 2);
		srcBiUpPair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.SortHeaderPage_ImageSortBiUp, "srcBiUp", 2);
		srcBiDownPair = new FileBrowseImportPair(this, new String[] { tagName }, parent, Messages.SortHeaderPage_ImageSortBiDown, "srcBiDown", 2);


		// All seven image pairs get the same container reset so they stack uniformly under the
		// heading.
		resetPairContainer(srcAscPair, 0, 0);
		resetPairContainer(srcAscOnPair, 0, 0);
		resetPairContainer(srcDescPair, 0, 0);
		resetPairContainer(srcDescOnPair, 0, 0);
		resetPairContainer(srcBiPair, 0, 0);
		resetPairContainer(srcBiUpPair, 0, 0);
		resetPairContainer(srcBiDownPair, 0, 0);

		alignWidth(new HTMLPair[] {srcAscPair, srcAscOnPair, srcDescPair, srcDescOnPair, srcBiPair, srcBiUpPair, srcBiDownPair });
		// Each pair's label is indented by 6 so the list sits visibly under the Images heading.
		setHorizontalIndent(new Control[] {srcAscPair.getLabel(), srcAscOnPair.getLabel(), srcDescPair.getLabel(), srcDescOnPair.getLabel(), srcBiPair.getLabel(), srcBiUpPair.getLabel(), srcBiDownPair.getLabel()}, 6);


		addPairComponent(srcAscPair);
		addPairComponent(srcAscOnPair);
		addPairComponent(srcDescPair);
		addPairComponent(srcDescOnPair);
		addPairComponent(srcBiPair);
		addPairComponent(srcBiUpPair);
		addPairComponent(srcBiDownPair);



	}
	/**
	 * Each pair is disposed and its field set to null before the base dispose, so the page keeps
	 * no references to released widgets.
	 */
	@Override
	public void dispose() {
		dispose(namePair);
		namePair = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(sortPair);
		sortPair = null;

		dispose(srcAscPair);
		srcAscPair = null;
		dispose(srcAscOnPair);
		srcAscOnPair = null;
		dispose(srcDescPair);
		srcDescPair = null;
		dispose(srcDescOnPair);
		srcDescOnPair = null;
		dispose(srcBiPair);
		srcBiPair = null;
		dispose(srcBiUpPair);
		srcBiUpPair = null;
		dispose(srcBiDownPair);
		srcBiDownPair = null;

		super.dispose();
	}
	/**
	 * Every attribute change on this page is applied as a command to the sortHeader element named
	 * by tagName.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	public String getHelpId() {
		return "sortHeader"; //$NON-NLS-1$
	}
}
