/*
 * Builds the three-column attribute page for the extended playerFlash tag. The left column edits
 * the id, source file, mime type, style and class. The middle column edits width, height and
 * alignment. The right column edits quality and autoplay. Each pair is registered with
 * addPairComponent. fireValueChange hands every change to launchCommand for tagName, and
 * updateData points the file and type pairs at the selected node. Subclasses change tagName and
 * override createLeftColumn and createRightColumn to reshape the page.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class FlashRealPlayerPage extends JsfPage {
	private Composite container = null;
	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private PixelPercentPair heightPair = null;
	private PixelPercentPair widthPair = null;

	private DropDownPair alignmentPair = null;
	private DropDownPair qualityPair = null;
	/**
	 * Protected so subclasses can change the file pair after createLeftColumn builds it.
	 */
	protected BindBrowseImportPair filePair = null;
	private CheckButtonPair autoPlayPair = null;
	private BindToPair typePair = null;

	/**
	 * Constructor for FlashRealPlayerPage.
	 */
	public FlashRealPlayerPage(String title) {
		// tagName is set after the superclass constructor runs, and subclasses that call this
		// constructor set it again.
		super(title);
		this.tagName = EXTENDED_PREFIX + "playerFlash"; //$NON-NLS-1$
	}

	/**
	 * All three areas are created before they are filled, so an override that leaves a column
	 * empty still keeps its grid cell.
	 */
	protected void create() {
		container = createPageContainer(3);

		Composite left = createAreaComposite(container, 7);
		Composite mid = createAreaComposite(container, 7);
		Composite right = createAreaComposite(container, 7);

		createLeftColumn(left);
		createMidColumn(mid);
		createRightColumn(right);
	}

	protected void createLeftColumn(Composite g) {

		idPair = new IdPair(this, new String[] { tagName }, g);
		// The file pair edits "src" and takes file type 6, which GenericPlayerPage changes to 10.
		filePair = new BindBrowseImportPair(this, new String[] { tagName }, g,
				ResourceHandler.getString("FlashRealPlayerPage.File__2"), "src",  //$NON-NLS-1$ //$NON-NLS-2$
				6);
		typePair = new BindToPair(this, new String[] { tagName }, "mimeType", //$NON-NLS-1$
				g, ResourceHandler.getString("FlashRealPlayerPage.&Type__3")); //$NON-NLS-1$

		WidgetUtil.createSeparator(getWidgetFactory(), g);

		Composite appearance = createAreaComposite(g, 2, 7, false);
		JsfWidgetUtil
				.createBufferedLabel(
						getWidgetFactory(),
						appearance,
						ResourceHandler
								.getString("FlashRealPlayerPage.Style__4")); //$NON-NLS-1$
		stylePair = new StylePair(this, new String[] { tagName }, appearance);
		// The empty label fills the heading column of the two-column appearance grid, so the class
		// pair lines up under the style pair.
		new Label(appearance, SWT.NONE);
		classPair = new ClassPair(this, new String[] { tagName }, appearance);

		// The id pair gets different container settings from the other pairs here, while the rest
		// are set to zero.
		resetPairContainer(idPair, 1, 3);

		resetPairContainer(filePair, 0, 0);
		resetPairContainer(typePair, 0, 0);

		resetPairContainer(stylePair, 0, 0);
		resetPairContainer(classPair, 0, 0);

		// Label widths are matched within each group separately, so the appearance pairs line up
		// with each other and so do id, file and type.
		alignWidth(new HTMLPair[] { classPair, stylePair });
		alignWidth(new HTMLPair[] { idPair, filePair, typePair });

		addPairComponent(idPair);
		addPairComponent(filePair);
		addPairComponent(typePair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
	}

	private void createMidColumn(Composite g) {

		Composite size = createAreaComposite(g, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), size,
				ResourceHandler.getString("FlashRealPlayerPage.Size__5")); //$NON-NLS-1$
		widthPair = new PixelPercentPair(this, new String[] { tagName },
				"width", size, //$NON-NLS-1$
				ResourceHandler
						.getString("FlashRealPlayerPage.&Width__7")); //$NON-NLS-1$
		// The filler label keeps the height pair under the width pair in the two-column size grid.
		new Label(size, SWT.NONE);
		heightPair = new PixelPercentPair(this, new String[] { tagName },
				"height", size, //$NON-NLS-1$
				ResourceHandler
						.getString("FlashRealPlayerPage.&Height__9")); //$NON-NLS-1$

		WidgetUtil.createSeparator(getWidgetFactory(), g);

		alignmentPair = new DropDownPair(this, new String[] { tagName },
				"align", //$NON-NLS-1$
				g, ResourceHandler
						.getString("FlashRealPlayerPage.&Alignment__10"), //$NON-NLS-1$
				ALIGN_CHOICES_VALUES, ALIGN_CHOICES, false);

		resetPairContainer(widthPair, 0, 1);
		resetPairContainer(heightPair, 0, 1);
		resetPairContainer(alignmentPair, 0, 1);

		alignWidth(new HTMLPair[] { widthPair, heightPair });

		// The order of registration here differs from the order of layout; the order on screen
		// comes only from creation.
		addPairComponent(alignmentPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
	}

	protected void createRightColumn(Composite parent) {

		Composite options = createAreaComposite(parent, 2, 7, false);

		Label optionsLabel = WidgetUtil.createLabel(getWidgetFactory(),
				options, ResourceHandler
						.getString("FlashRealPlayerPage.Options__11")); //$NON-NLS-1$

		// A missing GridData is created before the cast, and the width hint is the label text's
		// pixel length plus 2.
		if (optionsLabel.getLayoutData() == null)
			optionsLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) optionsLabel.getLayoutData()).widthHint = stringLengthInPixels(
				parent, optionsLabel.getText())
				+ 2;

		qualityPair = new DropDownPair(this, new String[] { tagName }, "quality",  //$NON-NLS-1$
				options, ResourceHandler
						.getString("FlashRealPlayerPage.&Quality__12"), //$NON-NLS-1$
				QUALITY_CHOICES_VALUES, QUALITY_CHOICES, false);

		// The empty label takes the first cell so the autoplay checkbox, which spans 2, starts on
		// its own row.
		WidgetUtil.createLabel(getWidgetFactory(), options, ""); //$NON-NLS-1$
		autoPlayPair = new CheckButtonPair(this, new String[] { tagName },
				"autoStart", //$NON-NLS-1$
				options, ResourceHandler
						.getString("FlashRealPlayerPage.A&utoplay_14"), //$NON-NLS-1$
				false, 2);

		addPairComponent(qualityPair);
		addPairComponent(autoPlayPair);
	}

	/**
	 * Every pair on this page maps straight to an attribute, so each change goes to launchCommand
	 * for tagName with no special cases.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);

	}

	/**
	 * The bind pairs need the current node as their target; with nothing selected they keep their
	 * previous target.
	 */
	public void updateData(AVEditorContextProvider provider) {
		super.updateData(provider);
		Node selectedNode = getSelectedNode();
		if (selectedNode == null) {
			return;
		}
		typePair.setTargetNode(selectedNode);
		filePair.setTargetNode(selectedNode);
	}

	/**
	 * Each pair is disposed and then nulled before the superclass dispose runs.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(heightPair);
		heightPair = null;
		dispose(widthPair);
		widthPair = null;
		dispose(alignmentPair);
		alignmentPair = null;
		dispose(filePair);
		filePair = null;
		dispose(typePair);
		typePair = null;
		dispose(qualityPair);
		qualityPair = null;
		dispose(autoPlayPair);
		autoPlayPair = null;
		super.dispose();
	}

	// =====================================
	// Combo choices
	// =====================================
	static final String[] QUALITY_CHOICES_VALUES = { null, "low", "autolow",  //$NON-NLS-1$ //$NON-NLS-2$
			"autohigh", "medium", "high", "best" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * These display labels match QUALITY_CHOICES_VALUES by index, so the null value at index 0
	 * goes with the default label, and both arrays have seven entries.
	 */
	static final String[] QUALITY_CHOICES = { Strings.DEFAULT,
			ResourceHandler.getString("Low_15"), //$NON-NLS-1$
			ResourceHandler.getString("Autolow_16"), //$NON-NLS-1$
			ResourceHandler.getString("Autohigh_17"), //$NON-NLS-1$
			ResourceHandler.getString("Medium_18"), //$NON-NLS-1$
			ResourceHandler.getString("High_14"), //$NON-NLS-1$
			ResourceHandler.getString("Best_19") }; //$NON-NLS-1$

	/**
	 * Ten alignment values; index 0 is null and goes with the default label in ALIGN_CHOICES.
	 */
	static final String[] ALIGN_CHOICES_VALUES = { null, "left", "right", "top",  //$NON-NLS-1$ //$NON-NLS-2$
			"middle", "bottom", "baseline", "texttop", "absbottom", "absmiddle" }; //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$

	/**
	 * Display labels in the same order as ALIGN_CHOICES_VALUES; an entry added to one array needs
	 * a matching entry in the other.
	 */
	static final String[] ALIGN_CHOICES = { Strings.DEFAULT,
			ResourceHandler.getString("AlignmentOptions.Left_7"), //$NON-NLS-1$
			ResourceHandler.getString("AlignmentOptions.Right_8"), //$NON-NLS-1$
			ResourceHandler.getString("AlignmentOptions.Top_9"), //$NON-NLS-1$
			ResourceHandler.getString("AlignmentOptions.Middle_10"), //$NON-NLS-1$
			ResourceHandler.getString("AlignmentOptions.Bottom_1"), //$NON-NLS-1$
			ResourceHandler.getString("AlignmentOptions.Baseline_2"), //$NON-NLS-1$
			ResourceHandler.getString("AlignmentOptions.Text_Top_6"), //$NON-NLS-1$
			ResourceHandler.getString("AlignmentOptions.Absolute_Bottom_5"), //$NON-NLS-1$
			ResourceHandler.getString("AlignmentOptions.Absolute_Middle_4") }; //$NON-NLS-1$
}
