/*
 * Builds the attribute view page for the extended panelActionbar tag in three columns. The left
 * column holds id, style, class, width and height. The middle column holds the layout orientation
 * and the separator settings, and the right column holds what applies when the bar is nested:
 * expanded state, title image, title text and image position. updateData refreshes the base page,
 * then keeps the selected node and makes it the target of the title-text pair. fireValueChange
 * sends every edit as a command; for the three nested-title pairs it also redraws the parent node
 * when that parent is itself a panelActionbar.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class PanelActionBarPage extends JsfPage
{

	/**
	 * Three-column page container made in create(); the three column composites are its children.
	 */
	protected Composite container = null;

	/**
	 * Each pair field binds one panelActionbar attribute to its widgets; all are created by the
	 * column methods and set back to null in dispose.
	 */
	private IdPair idPair = null;

	private ClassPair classPair = null;

	private StylePair stylePair = null;

	private PixelPercentPair heightPair = null;

	private PixelPercentPair widthPair = null;

	private DropDownPair orientationPair = null;

	private DropDownPair lineStylePair = null;

	private NumberSuffixPair sizePair = null;

	private TrueFalsePair separatorPair = null;

	private TrueFalsePair expandedPair = null;

	private DropDownPair positionPair = null;

	private FileBrowseImportPair imagePair = null;

	private BindToPair labelPair = null;

	/**
	 * Node selected at the last updateData call; it is used only to retarget the title-text pair.
	 */
	private Node actionBarNode = null;

	public PanelActionBarPage()
	{
		super(""); //$NON-NLS-1$
		// Every pair on this page is given this tag name, so all edits target the panelActionbar
		// element.
		this.tagName = EXTENDED_PREFIX + "panelActionbar";  //$NON-NLS-1$
	}

	/**
	 * The three area composites are added in turn, so the creation order fixes the left, middle
	 * and right columns.
	 */
	protected void create()
	{
		this.container = createPageContainer(3);
		Composite leftColumn = createAreaComposite(this.container, 7);
		Composite midColumn = createAreaComposite(this.container, 7);
		Composite rightColumn = createAreaComposite(this.container, 7);

		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent)
	{

		this.idPair = new IdPair(this, new String[]
		{ this.tagName }, parent);

		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

		Composite twoCols = createAreaComposite(parent, 2, 7, false);

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelActionBarPage_Style);
		this.stylePair = new StylePair(this, new String[]
		{ this.tagName }, twoCols);

		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
		this.classPair = new ClassPair(this, new String[]
		{ this.tagName }, twoCols);

		// The separator's layout data is cast straight to GridData with no null check, so
		// createSeparator must already have attached one; a span of 2 stretches the line across
		// both grid cells.
		Label l = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
		GridData gd = (GridData) l.getLayoutData();
		gd.horizontalSpan = 2;
		l.setLayoutData(gd);
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Size__4);
		this.widthPair = new PixelPercentPair(this, new String[]
		{ this.tagName }, "width", twoCols, Messages.PanelActionBarPage_Width); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
		this.heightPair = new PixelPercentPair(this, new String[]
		{ this.tagName }, "height", twoCols, Messages.PanelActionBarPage_Height); //$NON-NLS-1$

		// Placement is adjusted only after all five pairs exist; style and class then share one
		// width, and so do width and height.
		resetPairContainer(this.idPair, 1, 3);
		resetPairContainer(this.stylePair, 0, 1);
		resetPairContainer(this.classPair, 0, 1);
		resetPairContainer(this.widthPair, 1, 3);
		resetPairContainer(this.heightPair, 1, 3);

		alignWidth(new HTMLPair[]
		{ this.stylePair, this.classPair });
		alignWidth(new HTMLPair[]
		{ this.widthPair, this.heightPair });

		// Registration order is id, style, class, width, height, which differs from the order the
		// fields are declared in.
		addPairComponent(this.idPair);
		addPairComponent(this.stylePair);
		addPairComponent(this.classPair);
		addPairComponent(this.widthPair);
		addPairComponent(this.heightPair);
	}

	/**
	 * Each drop-down follows its own retrieveMetaData call, because that call fills the inherited
	 * attrValues and displayValues lists for one attribute and the next call fills them for
	 * another.
	 */
	protected void createMidColumn(Composite parent)
	{
		retrieveMetaData(this.tagName, "layout", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$//$NON-NLS-2$
		this.orientationPair = new DropDownPair(this, new String[]
		{ this.tagName }, "layout", parent, Messages.PanelActionBarPage_Orientation, attrValues, //$NON-NLS-1$
				displayValues, false);
		// The separator line divides the orientation choice from the separator settings below it.
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
		this.separatorPair = new TrueFalsePair(this, new String[]
		{ this.tagName }, "autoseparate", parent, Messages.PanelActionBarPage_Separator, false, false); //$NON-NLS-1$

		retrieveMetaData(this.tagName, "separatorStyle", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$//$NON-NLS-2$
		this.lineStylePair = new DropDownPair(this, new String[]
		{ this.tagName }, "separatorStyle", parent, Messages.PanelActionBarPage_LineStyle, attrValues, //$NON-NLS-1$
				displayValues, false);
		this.sizePair = new NumberSuffixPair(this, new String[]
		{ this.tagName }, "separatorSize", parent, Messages.PanelActionBarPage_Size, Messages.PanelActionBarPage_Pixels); //$NON-NLS-1$
		// The separator size is checked as a number before it is applied.
		this.sizePair.getData().setValidator(new JsfNumberValidator());

		resetPairContainer(this.orientationPair, 1, 2);
		resetPairContainer(this.separatorPair, 0, 0);

		resetPairContainer(this.lineStylePair, 1, 2);
		resetPairContainer(this.sizePair, 1, 3);

		// The line-style and size labels are indented by 6 so they read as options under the
		// auto-separate check box.
		setHorizontalIndent(new Control[]
		{ this.lineStylePair.getLabel(), this.sizePair.getLabel() }, 6);

		alignWidth(new HTMLPair[]
		{ this.lineStylePair, this.sizePair });

		addPairComponent(this.orientationPair);
		addPairComponent(this.lineStylePair);
		addPairComponent(this.sizePair);
		addPairComponent(this.separatorPair);

	}

	/**
	 * Covers the attributes that apply when the action bar is nested: whether it starts expanded,
	 * its title image and text, and where the image sits.
	 */
	protected void createRightColumn(Composite parent)
	{
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelActionBarPage_WhenNested);
		this.expandedPair = new TrueFalsePair(this, new String[]
		{ this.tagName }, "nestedExpanded", parent, Messages.PanelActionBarPage_Expanded, false, false); //$NON-NLS-1$

		// The image pair is built with the attribute name after the label, unlike the other pairs,
		// and takes a final argument of 2.
		this.imagePair = new FileBrowseImportPair(this, new String[]
		{ this.tagName }, parent, Messages.PanelActionBarPage_File, "nestedTitleImage", 2); //$NON-NLS-1$

		this.labelPair = new BindToPair(this, new String[]
		{ this.tagName }, "nestedTitleText", parent, Messages.PanelActionBarPage_Label, true); //$NON-NLS-1$

		retrieveMetaData(this.tagName, "nestedImagePosition", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$//$NON-NLS-2$
		this.positionPair = new DropDownPair(this, new String[]
		{ this.tagName }, "nestedImagePosition", parent, Messages.PanelActionBarPage_Position, attrValues, //$NON-NLS-1$
				displayValues, false);

		resetPairContainer(this.expandedPair, 0, 0);

		resetPairContainer(this.imagePair, 0, 0);
		resetPairContainer(this.labelPair, 0, 1);
		resetPairContainer(this.positionPair, 1, 2);

		// The expanded pair has no separate label to indent, so its check button control is
		// indented by 6 instead, alongside the other three labels.
		setHorizontalIndent(new Control[]
		{ this.imagePair.getLabel(), this.labelPair.getLabel(),
				((AVCheckButtonPart) this.expandedPair.getPart()).getButtonControl(),
				this.positionPair.getLabel() }, 6);

		// The position drop-down is left out of the shared width, so only the first three controls
		// line up.
		alignWidth(new HTMLPair[]
		{ this.expandedPair, this.imagePair, this.labelPair });

		addPairComponent(this.expandedPair);
		addPairComponent(this.positionPair);
		addPairComponent(this.imagePair);
		addPairComponent(this.labelPair);
	}

	/**
	 * Each pair is disposed and then set to null, and the base page is disposed last;
	 * actionBarNode is not cleared here.
	 */
	public void dispose()
	{
		dispose(this.idPair);
		this.idPair = null;
		dispose(this.classPair);
		this.classPair = null;
		dispose(this.stylePair);
		this.stylePair = null;
		dispose(this.heightPair);
		this.heightPair = null;
		dispose(this.widthPair);
		this.widthPair = null;

		dispose(this.orientationPair);
		this.orientationPair = null;
		dispose(this.lineStylePair);
		this.lineStylePair = null;
		dispose(this.sizePair);
		this.sizePair = null;
		dispose(this.separatorPair);
		this.separatorPair = null;

		dispose(this.expandedPair);
		this.expandedPair = null;
		dispose(this.positionPair);
		this.positionPair = null;
		dispose(this.imagePair);
		this.imagePair = null;
		dispose(this.labelPair);
		this.labelPair = null;

		super.dispose();
	}

	/**
	 * The command always runs first. For the title text, image and position pairs, the pair is
	 * matched by identity of its AVData, and the parent is refreshed only when its local name is
	 * panelActionbar. For example, editing the title text of a bar nested in another
	 * panelActionbar redraws the outer bar, while the same edit on a bar inside any other element
	 * only runs the command. A null local name simply fails the equals test.
	 */
	public void fireValueChange(AVData data)
	{
		launchCommand(this.tagName, data);
		if (data == this.labelPair.getData() || data == this.imagePair.getData() || data == this.positionPair.getData())
		{
			Node node = getSelectedNode();
			if (node != null)
			{
				Node parentNode = node.getParentNode();
				if (parentNode != null && "panelActionbar".equals(parentNode.getLocalName())) //$NON-NLS-1$
				{
					VisualizerUtil.refreshNodeVisualization(parentNode);
				}
			}
		}
	}

	/**
	 * super.updateData must run first so that getSelectedNode reflects the current selection. When
	 * nothing is selected the method returns early, and the title-text pair keeps whatever target
	 * node it had before.
	 */
	public void updateData(AVEditorContextProvider editorContext)
	{
		super.updateData(editorContext);
		this.actionBarNode = getSelectedNode();
		if (this.actionBarNode == null)
			return;

		this.labelPair.setTargetNode(this.actionBarNode);
	}

	/**
	 * This help id uses a different spelling from the tag name, with a capital B.
	 */
	public String getHelpId()
	{
		return "panelActionBar"; //$NON-NLS-1$
	}
}
