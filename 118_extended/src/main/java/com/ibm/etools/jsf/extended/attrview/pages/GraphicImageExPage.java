/*
 * Builds a three-column attribute page for the extended graphicImageEx tag, where each editor pair
 * is bound to one tag attribute: id, value (file), mimeType, style, class, width, height, align,
 * hspace, vspace and border. All eleven pairs are registered with addPairComponent, and every edit
 * reaches the tag through fireValueChange, which passes the changed data to launchCommand.
 * updateData stores the selected node in imgNode, points the file and type pairs at it, and
 * enables reset only when a file value is set. Reset resolves the file to an absolute URL, reads
 * the image's dimensions, and writes them into the width and height pairs.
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
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.imagetool.ImageAgent;
import com.ibm.etools.webedit.imagetool.ImageException;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.xve.renderer.utils.URLContext;

import java.io.IOException;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GraphicImageExPage extends JsfPage
{
	/**
	 * Parallel to ALIGN_CHOICES: entry i here is the attribute value written for display label i
	 * there. Both arrays hold ten entries, starting with Strings.DEFAULT, so an option must be
	 * added at the same index in both.
	 */
	static final String[] ALIGN_CHOICES_VALUES =
	{Strings.DEFAULT, "left", "right", "top", "middle", "bottom", "baseline", "texttop", "absbottom", "absmiddle"};
	static final String[] ALIGN_CHOICES =
	{
		Strings.DEFAULT,
		Messages.AlignmentOptions_Left_7,
		Messages.AlignmentOptions_Right_8,
		Messages.AlignmentOptions_Top_9,
		Messages.AlignmentOptions_Middle_10,
		Messages.AlignmentOptions_Bottom_1,
		Messages.AlignmentOptions_Baseline_2,
		Messages.AlignmentOptions_Text_Top_6,
		Messages.AlignmentOptions_Absolute_Bottom_5,
		Messages.AlignmentOptions_Absolute_Middle_4};
	Composite container = null;
	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private PixelPercentPair heightPair = null;
	private PixelPercentPair widthPair = null;
	private BindToPair typePair = null;
	private BindBrowseImportPair filePair = null;
	private DropDownPair alignmentPair = null;
	private NumberSuffixPair horizontalPair = null;
	private NumberSuffixPair verticalPair = null;
	private NumberSuffixPair borderPair = null;
	private Button resetButton = null;
	/**
	 * Set by updateData from the current selection and read by handleResetButton to reach the
	 * owner document.
	 */
	private Node imgNode = null;

	public GraphicImageExPage()
	{
		super("");
		// Every pair below is built with this single tag name, so its attributes are read from and
		// written to this tag only.
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("graphicImageEx").toString(); //$NON-NLS-1$
	}

	protected void create()
	{
		// The columns are created in order before being filled, and that order fixes their
		// left-to-right placement in the three-column container.
		container = createPageContainer(3, false);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent)
	{
		// Line1, 2 : ID
		idPair = new IdPair(this, new String[] { tagName }, parent);

		// Line3 : File
		filePair =
			new BindBrowseImportPair(
				this,
				new String[] { tagName },
				parent,
				Messages.GraphicImageExPage_File,
				"value", //$NON-NLS-1$
				2);

		// Line4 : Type
		typePair =
			new BindToPair(
				this,
				new String[] { tagName },
				"mimeType", //$NON-NLS-1$
				parent,
				Messages.GraphicImageExPage_Type,
				true);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		// Line5 : Style and Class
		Composite twoCols = createAreaComposite(parent, 2, 7, false);

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.GraphicImageExPage_Style);
		stylePair = new StylePair(this, new String[] { tagName }, twoCols);
		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
		classPair = new ClassPair(this, new String[] { tagName }, twoCols);

		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
		addPairComponent(filePair);
		addPairComponent(typePair);
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(typePair, 0, 1);
		resetPairContainer(filePair, 0, 0);

		// The id, file and type pairs share one width group, and the style and class pairs share
		// another.
		alignWidth(new HTMLPair[] { idPair, filePair, typePair });
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}

	protected void createMidColumn(Composite parent)
	{
		// Size Area
		Composite threeCols = createAreaComposite(parent, 3, 4, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), threeCols, Messages.GraphicImageExPage_Size);
		widthPair =
			new PixelPercentPair(this, new String[] { tagName }, "width", threeCols, Messages.GraphicImageExPage_Width); //$NON-NLS-1$
		resetButton = JsfWidgetUtil.createButton(getWidgetFactory(), threeCols, Messages.GraphicImageExPage_Reset);

		// createButton may leave the layout data unset, so a fresh GridData is made in that case
		// rather than dereferencing null.
		GridData gd = (GridData) resetButton.getLayoutData();
		if (gd == null)
		{
			gd = new GridData();
		}
		// Spanning two rows keeps the button beside both the width and height rows.
		gd.verticalSpan = 2;
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.BEGINNING;
		resetButton.setLayoutData(gd);

		resetButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				handleResetButton(e);
			}
		});
		// The blank label takes the first cell of the second row, below the Size label, so the
		// height pair sits under the width pair.
		JsfWidgetUtil.createLabel(getWidgetFactory(), threeCols, ""); //$NON-NLS-1$
		heightPair =
			new PixelPercentPair(this, new String[] { tagName }, "height", threeCols, Messages.GraphicImageExPage_Height); //$NON-NLS-1$
		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		alignmentPair =
			new DropDownPair(
				this,
				new String[] { tagName },
				"align", //$NON-NLS-1$
				parent,
				Messages.GraphicImageExPage_Alignment,
				ALIGN_CHOICES_VALUES,
				ALIGN_CHOICES,
				false);

		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(alignmentPair);
		resetPairContainer(widthPair, 0, 3);
		resetPairContainer(heightPair, 0, 3);
		resetPairContainer(alignmentPair, 0, 3);

		alignWidth(new HTMLPair[] { widthPair, heightPair });
	}

	protected void createRightColumn(Composite parent)
	{
		Composite twoCols = createAreaComposite(parent, 2, 8, false);

		Label marginLabel =
			JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.GraphicImageExPage_Margin);
		horizontalPair =
			new NumberSuffixPair(
				this,
				new String[] { tagName },
				"hspace", //$NON-NLS-1$
				twoCols,
				Messages.GraphicImageExPage_Horizontal,
				Messages.GraphicImageExPage_Pixels);
		// Each margin and border pair gets its own JsfNumberValidator on its data.
		horizontalPair.getData().setValidator(new JsfNumberValidator());

		JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$

		verticalPair =
			new NumberSuffixPair(
				this,
				new String[] { tagName },
				"vspace", //$NON-NLS-1$
				twoCols,
				Messages.GraphicImageExPage_Vertical,
				Messages.GraphicImageExPage_Pixels);
		verticalPair.getData().setValidator(new JsfNumberValidator());

		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		borderPair =
			new NumberSuffixPair(
				this,
				new String[] { tagName },
				"border", //$NON-NLS-1$
				parent,
				Messages.GraphicImageExPage_Border,
				Messages.GraphicImageExPage_Pixels);
		borderPair.getData().setValidator(new JsfNumberValidator());

		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);
		addPairComponent(borderPair);
		resetPairContainer(horizontalPair, 0, 3);
		resetPairContainer(verticalPair, 0, 3);
		resetPairContainer(borderPair, 0, 3);

		alignWidth(new HTMLPair[] { horizontalPair, verticalPair });
		// The border pair sits directly on the column, not inside twoCols, so its label is
		// width-matched with the Margin label to keep the rows lined up.
		alignWidth(new Control[] { marginLabel, borderPair.getLabel()});
	}

	public void fireValueChange(AVData data)
	{
		// All pair changes, including the two from the reset button, become commands on this tag.
		launchCommand(tagName, data);
	}

	public void dispose()
	{
		// Each pair is disposed and its field cleared before the superclass disposes the page.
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
		dispose(filePair);
		filePair = null;
		dispose(typePair);
		typePair = null;
		dispose(alignmentPair);
		alignmentPair = null;
		dispose(horizontalPair);
		horizontalPair = null;
		dispose(verticalPair);
		verticalPair = null;
		dispose(borderPair);
		borderPair = null;

		super.dispose();
	}

	public void updateData(AVEditorContextProvider editorContext)
	{
		super.updateData(editorContext);

		// When nothing is selected, the method returns early, and the reset button keeps whatever
		// state the previous selection gave it.
		imgNode = getSelectedNode();
		if (imgNode == null)
			return;

		// Only the type and file pairs are given the node explicitly, because the file value is
		// read right after this.
		typePair.setTargetNode(imgNode);
		filePair.setTargetNode(imgNode);

		// Reset is only available when a file is set
		String file = filePair.getData().getValue();
		// A null or empty value, for example "", disables reset. Any non-empty path enables it.
		if (file == null || file.length() == 0)
		{
			resetButton.setEnabled(false);
		}
		else
		{
			resetButton.setEnabled(true);
		}
	}
	
	public void handleResetButton(SelectionEvent e)
	{
		// Zero stands for "unknown". If the image cannot be read, both size attributes are cleared
		// instead of being set.
		int imageWidth = 0;
		int imageHeight = 0;
		
		try
		{
			String filename = filePair.getData().getValue();
			// With no file name, the method returns before any change is fired, so width and
			// height stay as they are.
			if (filename==null||filename.equals("")) return; //$NON-NLS-1$
			Document ownerDoc = imgNode.getOwnerDocument();
			// Only a structured-model document gives access to the model needed to resolve the
			// link. Any other document leaves both sizes at zero, so both attributes are cleared.
			if (ownerDoc != null && ownerDoc instanceof IDOMDocument)
			{
				IDOMDocument doc = (IDOMDocument) ownerDoc;
				IDOMModel model = doc.getModel();
				URLContext context = LinkUtilBase.createURLContextFor(model);
				// The file name is resolved against the model's link base and page base, so a
				// relative path works from the page's location.
				String absUrl = LinkUtilBase.getAbsURL(context.getLinkBase(), context.getPageBase(), filename, false);
				ImageAgent imageAgent = new ImageAgent(absUrl,true);
				imageWidth = imageAgent.getWidth();
				imageHeight = imageAgent.getHeight();
			}
		} catch (IOException e1)
		{
		} catch (ImageException e1)
		{
		}
		
		// IOException and ImageException are swallowed and leave the dimension at zero. For
		// example, a readable 120x80 image sets width to "120" and height to "80", while a failed
		// read sets both to "".
		if (imageWidth!=0)
			widthPair.getData().setValue((new Integer(imageWidth)).toString());
		else
			widthPair.getData().setValue(""); //$NON-NLS-1$
		// Width and height are fired as separate changes, so reset issues two commands, width
		// first.
		fireValueChange(widthPair.getData());
		
		if (imageHeight!=0)
			heightPair.getData().setValue((new Integer(imageHeight)).toString());
		else
			heightPair.getData().setValue(""); //$NON-NLS-1$
		fireValueChange(heightPair.getData());
	}

	public String getHelpId()
	{
		// Help context key for this page.
		return "graphicImageEx"; //$NON-NLS-1$
	}
}
