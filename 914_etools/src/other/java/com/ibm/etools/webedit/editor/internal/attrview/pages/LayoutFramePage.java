/*
 * Builds the "frame" attribute page for DIV layout frames: an id field and groups for offset (top,
 * left), size (width, height) and background (image, color). Every field except id is bound to the
 * style attribute and differs only by the CSS property it edits. fireValueChange maps each of
 * these fields to its property, setting it when the value is non-blank and removing it otherwise.
 * The id field and any other data are passed to the superclass. create builds and aligns the
 * containers and pairs, and dispose releases them.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.CSSColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeCSSPropertyCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.RemoveCSSPropertyCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CSSColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CSSImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CSSNumberSuffixPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The page which shows "frame" category for a layout frame (DIV) element.
 */
public class LayoutFramePage extends HTMLPage {
	/* (non Javadoc)
	 * Shows the "id" field and the offset, size and background categories.
	 */
	protected void create() {
		// tagNames is assigned before any pair is built, because each pair constructor receives
		// it.
		tagNames = new String[]{ "DIV" };

		// color provider
		AVColorProvider colorProvider = new CSSColorProvider();
		
		// ID container/composite
		idContainer = new AVContainer(this, getPageContainer(), "", true);
		// The id field gets a long one-column composite. The other groups use two-column
		// composites.
		Composite idComposite = createCompositeLong(idContainer.getContainer(), 1, true);
		idPair = new CSStringPair(this, tagNames, "id", idComposite, ResourceHandler._UI_LFP_1);

		// Offset container/composite
		offsetContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_LFP_13, true);
		Composite offsetComposite = createComposite(offsetContainer.getContainer(), 2, true);
		// The final argument is the CSS property inside style that the pair reads. The page writes
		// that same name back in fireValueChange.
		topPair = new CSSNumberSuffixPair(this, tagNames, "style", offsetComposite, ResourceHandler._UI_LFP_4,	ResourceHandler._UI_LFP_5, "top");
		leftPair = new CSSNumberSuffixPair(this, tagNames, "style", offsetComposite, ResourceHandler._UI_LFP_2,	ResourceHandler._UI_LFP_3, "left");

		// Size container/composite
		sizeContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_LFP_14, true);
		Composite sizeComposite = createComposite(sizeContainer.getContainer(), 2, true);
		widthPair = new CSSNumberSuffixPair(this, tagNames, "style", sizeComposite, ResourceHandler._UI_LFP_6, ResourceHandler._UI_LFP_7,	"width");
		heightPair = new CSSNumberSuffixPair(this, tagNames, "style", sizeComposite, ResourceHandler._UI_LFP_8, ResourceHandler._UI_LFP_9, "height");

		// background container/composite
		backgroundContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_LFP_10, true);
		Composite backgoundComposite = createComposite(backgroundContainer.getContainer(), 2, false);
		backgroundPair = new CSSImageFilePair(this, tagNames, "style", backgoundComposite, ResourceHandler._UI_LFP_11);
		// The color pair uses the CSSColorProvider created above.
		bgcolorPair = new CSSColorPair(this, tagNames, "style", backgoundComposite, ResourceHandler._UI_LFP_12,	colorProvider, false);

		// page
		addPairComponent(idPair);
		addPairComponent(topPair);
		addPairComponent(leftPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(backgroundPair);
		addPairComponent(bgcolorPair);

		// The four group labels share one width, so the groups line up.
		alignWidth(new Control[]{
			idContainer.getLabel(),
			backgroundContainer.getLabel(),
			offsetContainer.getLabel(),
			sizeContainer.getLabel()
		});
		// The id, left, width and background labels share one width, and top and height share
		// another.
		alignWidth(new Control[]{
			idPair.getLabel() /* long width control */,
			leftPair.getLabel(),
			widthPair.getLabel(),
			backgroundPair.getLabel()
		});
		alignWidth(new Control[]{
			topPair.getLabel(),
			heightPair.getLabel()
		});
	}

	/* (non Javadoc)
	 * Disposes all pairs and containers.
	 */ 	
	public void dispose() {
		// The superclass is disposed first, then each container and pair is released and its field
		// cleared.
		super.dispose();

		dispose(idContainer);
		idContainer = null;

		dispose(backgroundContainer);
		backgroundContainer = null;

		dispose(offsetContainer);
		offsetContainer = null;

		dispose(sizeContainer);
		sizeContainer = null;

		dispose(idPair);
		idPair = null;

		dispose(leftPair);
		leftPair = null;

		dispose(topPair);
		topPair = null;

		dispose(widthPair);
		widthPair = null;

		dispose(heightPair);
		heightPair = null;

		dispose(bgcolorPair);
		bgcolorPair = null;

		dispose(backgroundPair);
		backgroundPair = null;
	}

	/**
	 * Sets or removes the matching CSS property for offset, size and background data.
	 */
	public void fireValueChange(AVData data) {
		// The test trims the value, but the command gets it untrimmed: " 10px " sets left to "
		// 10px ", while "   " or null removes left from style.
		if(data == leftPair.getData()) {
			if(data.getValue() != null && !data.getValue().trim().equals(""))
				launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "left", data.getValue()));
			else
				launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "left"));
				
			// Returning here keeps the superclass from handling the same change again. Each branch
			// below does the same.
			return;
		}
		if(data == topPair.getData()) {
			if(data.getValue() != null && !data.getValue().trim().equals(""))
				launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "top", data.getValue()));
			else
				launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "top"));

			return;
		}
		if(data == widthPair.getData()) {
			if(data.getValue() != null && !data.getValue().trim().equals(""))
				launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "width", data.getValue()));
			else
				launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "width"));

			return;
		}
		if(data == heightPair.getData()) {
			if(data.getValue() != null && !data.getValue().trim().equals(""))
				launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "height", data.getValue()));
			else
				launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "height"));

			return;
		}
		// The color pair maps to background-color, and the image-file pair below maps to
		// background-image.
		if(data == bgcolorPair.getData()) {
			if(data.getValue() != null && !data.getValue().trim().equals(""))
				launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "background-color", data.getValue()));
			else
				launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "background-color"));

			return;
		}
		if(data == backgroundPair.getData()) {
			if(data.getValue() != null && !data.getValue().trim().equals(""))
				launchCommand(new ChangeCSSPropertyCommand(data, getNodeListPicker(data), "background-image", data.getValue()));
			else
				launchCommand(new RemoveCSSPropertyCommand(data, getNodeListPicker(data), "background-image"));
			return;
		}
		// The id field and any data not matched above are handled by the superclass.
		super.fireValueChange(data);
	}

	// Fields
	private AVContainer backgroundContainer;
	private AVContainer idContainer;
	private AVContainer offsetContainer;
	private AVContainer sizeContainer;
	/**
	 * There is no branch for this pair in fireValueChange, so its edits go to the superclass.
	 */
	private CSStringPair idPair;
	private CSSNumberSuffixPair leftPair;
	private CSSNumberSuffixPair topPair;
	private CSSNumberSuffixPair widthPair;
	private CSSNumberSuffixPair heightPair;
	private CSSColorPair bgcolorPair;
	private CSSImageFilePair backgroundPair;

	/* (non-Javadoc)
	 * Sets the page title.
	 */
	public LayoutFramePage() {
		// The constructor passes the page title to the superclass.
		super(ResourceHandler._UI_LFP_0);
	}
}
