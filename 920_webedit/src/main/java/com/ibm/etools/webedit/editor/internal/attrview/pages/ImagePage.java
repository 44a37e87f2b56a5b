/*
 * Builds the attribute page for IMG elements and turns its size-reset control into width and
 * height edits. create() lays out five groups: source, alt text and name; width, height and the
 * reset control; border; horizontal and vertical spacing; alignment. Each pair is bound to one IMG
 * attribute and registered with the page, and its edits come back through fireValueChange.
 * fireValueChange handles the reset control itself and passes everything else to HTMLPage. A
 * StringData bound to src, built without a widget, supplies the reset path with the current image
 * location.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.LeftRightPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ImageSizeResetPair;
import com.ibm.etools.webedit.imagetool.ImageAgent;
import com.ibm.etools.webedit.imagetool.ImageException;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ImagePage extends HTMLPage {

	/**
	 * Carries only the current src value for the size reset: it gets no composite, so it has no
	 * control and is registered with addDataComponent instead of as a pair.
	 */
	private StringData srcData;
	private AVSeparatedContainer imageContainer;
	private ImageFilePair filePair;
	private CSStringPair alttextPair;
	private StringPair namePair;
	private AVContainer layoutContainer;
	private NumberSuffixPair widthPair;
	private NumberSuffixPair heightPair;
	/**
	 * Bound to no attribute (null name), so nothing is written directly from it; fireValueChange
	 * reads its selection and turns it into width and height changes.
	 */
	private ImageSizeResetPair sizePair;
	private AVSeparatedContainer borderContainer;
	private NumberSuffixPair borderPair;
	private AVSeparatedContainer spacingContainer;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;
	private AVContainer alignContainer;
	private AlignPair alignPair;
	private LeftRightPair textFlowPair;

	public ImagePage() {
		super(ResourceHandler._UI_IP_0);
	}

	protected void create() {
		tagNames = new String[] { "IMG" }; //$NON-NLS-1$

		srcData = new StringData(this, tagNames, "src");//$NON-NLS-1$

		imageContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		// Uses the long composite from HTMLPage, so the three source fields fill only the left 80
		// percent of the row instead of its full width.
		Composite imageComposite = createCompositeLong(imageContainer.getContainer(), 3);
		filePair = new ImageFilePair(this, tagNames, "src", imageComposite, ResourceHandler._UI_IP_1);//$NON-NLS-1$
		alttextPair = new CSStringPair(this, tagNames, "alt", imageComposite, ResourceHandler._UI_IP_2);//$NON-NLS-1$
		namePair = new StringPair(this, tagNames, "name", imageComposite, ResourceHandler._UI_IP_3);//$NON-NLS-1$

		layoutContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_ILP_14, false);//$NON-NLS-1$
		Composite layoutComposite = createComposite(layoutContainer.getContainer(), 3, false);
		widthPair = new NumberSuffixPair(this, tagNames, "width", layoutComposite, ResourceHandler._UI_ILP_3, ResourceHandler._UI_ILP_4);//$NON-NLS-2$//$NON-NLS-1$
		heightPair = new NumberSuffixPair(this, tagNames, "height", layoutComposite, ResourceHandler._UI_ILP_5, ResourceHandler._UI_ILP_6);//$NON-NLS-2$//$NON-NLS-1$
		// Takes a null attribute and an empty label; its meaning comes entirely from the selection
		// handling in fireValueChange.
		sizePair = new ImageSizeResetPair(this, tagNames, null, layoutComposite, ""); //$NON-NLS-1$

		borderContainer = new AVSeparatedContainer(this, getPageContainer(), "", false); //$NON-NLS-1$
		Composite borderComposite = createComposite(borderContainer.getContainer(), 1, false);
		borderPair = new NumberSuffixPair(this, tagNames, "border", borderComposite, ResourceHandler._UI_ILP_7, ResourceHandler._UI_ILP_8);//$NON-NLS-2$//$NON-NLS-1$

		spacingContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_ILP_9, false);//$NON-NLS-1$
		Composite spacingComposite = createComposite(spacingContainer.getContainer(), 2, false);
		horizontalPair = new NumberSuffixPair(this, tagNames, "hspace", spacingComposite, ResourceHandler._UI_ILP_10, ResourceHandler._UI_ILP_11);//$NON-NLS-2$//$NON-NLS-1$
		verticalPair = new NumberSuffixPair(this, tagNames, "vspace", spacingComposite, ResourceHandler._UI_ILP_12, ResourceHandler._UI_ILP_13);//$NON-NLS-2$//$NON-NLS-1$

		alignContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_ILP_15, false);//$NON-NLS-1$
		Composite alignComposite = createComposite(alignContainer.getContainer(), 2, false);
		alignPair = new AlignPair(this, tagNames, "align", alignComposite, ResourceHandler._UI_ILP_1);//$NON-NLS-1$
		// Both this pair and alignPair edit the same align attribute, so a change from either one
		// rewrites the value the other displays.
		textFlowPair = new LeftRightPair(this, tagNames, "align", alignComposite, ResourceHandler._UI_ILP_2, true);//$NON-NLS-1$

		// srcData must be registered here so its value follows the selection; otherwise
		// fireValueChange would read a stale or missing src.
		addDataComponent(srcData);
		addPairComponent(filePair);
		addPairComponent(alttextPair);
		addPairComponent(namePair);
		addPairComponent(alignPair);
		addPairComponent(textFlowPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(borderPair);
		addPairComponent(sizePair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);

		// The three calls line up, in turn, the group titles, the first-column labels and the
		// second-column pairs, so the columns match across the separate containers.
		alignWidth(new Control[] {
			layoutContainer.getLabel(),
			borderContainer.getLabel(),
			spacingContainer.getLabel(),
			alignContainer.getLabel(),
		});
		alignWidth(new Control[] {
			widthPair.getLabel(),
			borderPair.getLabel(),
			horizontalPair.getLabel(),
			alignPair.getLabel(),
		});
		alignWidth(new HTMLPair[] {
			heightPair,
			verticalPair,
		});
	}

	/**
	 * The superclass releases the style and class pairs first; each component here is then
	 * disposed and its field cleared so the page keeps no widget references.
	 */
	public void dispose() {
		super.dispose();
		dispose(srcData);
			srcData = null;
		dispose(imageContainer);
			imageContainer = null;
		dispose(filePair);
			filePair = null;
		dispose(alttextPair);
			alttextPair = null;
		dispose(namePair);
			namePair = null;

		dispose(alignContainer);
			alignContainer = null;
		dispose(alignPair);
			alignPair = null;
		dispose(textFlowPair);
			textFlowPair = null;

		dispose(layoutContainer);
			layoutContainer = null;
		dispose(widthPair);
			widthPair = null;
		dispose(heightPair);
			heightPair = null;

		dispose(borderContainer);
			borderContainer = null;
		dispose(borderPair);
			borderPair = null;

		dispose(sizePair);
			sizePair = null;

		dispose(spacingContainer);
			spacingContainer = null;
		dispose(horizontalPair);
			horizontalPair = null;
		dispose(verticalPair);
			verticalPair = null;
	}

	public void fireValueChange(AVData data) {
		// The reset control is handled entirely here and the method returns early, so
		// HTMLSimpleAttributeCommand never runs for the unnamed sizePair.
		if (data == sizePair.getData()) { 
			// Index 0 reads the real image size and writes it; any other index removes both width
			// and height.
			if (((AVSelectComponent)data).getSelectionIndex() == 0) {
				// リセット
				try {
					String href = srcData.getValue();

					// The raw href is the fallback when the selection is not a NodeSelection or
					// the link cannot be resolved to a file.
					String filePath = href;
					
					AVSelection selection = srcData.getSelection();
					if (selection != null && selection instanceof NodeSelection) {
						// Resolves the src link against the document's sub-model context so a
						// relative href becomes a workspace file path.
						IPath path = LinkUtil.getFilePath(new URLContextMediator(SubModelContextUtil.getSubModelContext(data)), href, "IMG", "src", false); //$NON-NLS-1$ //$NON-NLS-2$
						if (path != null){
							filePath = path.toFile().getAbsolutePath();
						}
					}

					// With no src value there is nothing to measure, so no command is launched.
					if (filePath != null) {
						// Reads the image's pixel size from the file; a 640 by 480 image yields
						// width "640" and height "480". If reading or decoding fails, the
						// IOException or ImageException is caught below, no command is launched,
						// and the attributes stay as they were.
						ImageAgent imageAgent = new ImageAgent(filePath, true);
						String width  = ""+imageAgent.getWidth(); //$NON-NLS-1$
						String height = ""+imageAgent.getHeight(); //$NON-NLS-1$
						List attrList = new Vector();
						attrList.add(new NamedValue("width", width, (width != null))); //$NON-NLS-1$
						attrList.add(new NamedValue("height", height, (height != null))); //$NON-NLS-1$
						// One command carries both attributes, so width and height change together
						// on the nodes the picker selects.
						launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrList));
					}
				} catch (IOException e) {
				} catch (ImageException e) {
				}
			} else {
				// Null values with a false flag clear width and height, leaving the image at its
				// natural size.
				List attrList = new Vector();
				attrList.add(new NamedValue("width", null, false)); //$NON-NLS-1$
				attrList.add(new NamedValue("height", null, false)); //$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrList));
			}
			return;
		}
		// All other data follows the usual class or simple attribute path in HTMLPage.
		super.fireValueChange(data);
	}
}
