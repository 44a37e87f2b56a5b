/*
 * Builds the attribute page for IMG elements and turns edits in its controls into attribute
 * changes. create() lays out five groups (source file with alt text and name; width and height
 * with a size reset control; border; hspace and vspace; alignment with text flow). It then
 * registers each pair so the page can route values, and evens out label widths. fireValueChange
 * intercepts the size reset control: choice 0 writes a width and height of 100, any other choice
 * sends null values for both, and every other change goes to HTMLPage. dispose() releases every
 * component and nulls its field.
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
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ImageSizeResetPair;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ImagePage extends HTMLPage {
	/**
	 * Holds the src attribute without a control of its own; fireValueChange reads its value and
	 * selection to decide whether the size reset may run.
	 */
	private StringData srcData;
	private AVSeparatedContainer imageContainer;
	private ImageFilePair filePair;
	private CSStringPair alttextPair;
	private StringPair namePair;

	private AVContainer layoutContainer;
	private NumberSuffixPair widthPair;
	private NumberSuffixPair heightPair;

	private AVSeparatedContainer borderContainer;
	private NumberSuffixPair borderPair;

	private AVSeparatedContainer spacingContainer;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;

	private AVContainer alignContainer;
	private AlignPair alignPair;
	private LeftRightPair textFlowPair;
	
	private ImageSizeResetPair sizePair;

	/**
	 * Constructor for ImagePage
	 */
	public ImagePage() {
		super(ResourceHandler._UI_IP_0); 
	}

	protected void create() {
		// Every pair and data object below takes this array, so it has to be assigned before any
		// of them is built.
		tagNames = new String[]{"IMG"};

		srcData = new StringData(this, tagNames, "src");

		/* image file page */
		imageContainer = new AVSeparatedContainer(this, getPageContainer(), null,true);
		
		Composite composite= createCompositeLong(imageContainer.getContainer(), 3);
	    	
		filePair= new ImageFilePair(this, tagNames, "src", composite, ResourceHandler._UI_IP_1);
		alttextPair= new CSStringPair(this, tagNames, "alt", composite, ResourceHandler._UI_IP_2);
		namePair= new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_IP_3);

		/* layout pair */
		layoutContainer= new AVContainer(this, getPageContainer(), ResourceHandler._UI_ILP_14, false);

		composite= createComposite(layoutContainer.getContainer(), 3, false);
		widthPair= new NumberSuffixPair(this, tagNames, "width", composite, ResourceHandler._UI_ILP_3, ResourceHandler._UI_ILP_4);
		heightPair= new NumberSuffixPair(this, tagNames, "height", composite, ResourceHandler._UI_ILP_5, ResourceHandler._UI_ILP_6);
		
		// Bound to no attribute and shown with an empty label; its selection is not written
		// straight to the element but is handled in fireValueChange.
		sizePair = new ImageSizeResetPair(this, tagNames, null, composite, "");

		borderContainer= new AVSeparatedContainer(this, getPageContainer(), "", false);

		composite= createComposite(borderContainer.getContainer(), 1, false);
		borderPair= new NumberSuffixPair(this, tagNames, "border", composite, ResourceHandler._UI_ILP_7, ResourceHandler._UI_ILP_8);

		/* spacing pair */
		spacingContainer= new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_ILP_9, false);

		composite= createComposite(spacingContainer.getContainer(), 2, false);
		horizontalPair= new NumberSuffixPair(this, tagNames, "hspace", composite, ResourceHandler._UI_ILP_10, ResourceHandler._UI_ILP_11);
		verticalPair= new NumberSuffixPair(this, tagNames, "vspace", composite, ResourceHandler._UI_ILP_12, ResourceHandler._UI_ILP_13);

		/* alignment pair */
		alignContainer= new AVContainer(this, getPageContainer(), ResourceHandler._UI_ILP_15, false);

		composite= createComposite(alignContainer.getContainer(), 2, false);
		// This pair and textFlowPair both edit the same align attribute.
		alignPair= new AlignPair(this, tagNames, "align", composite, ResourceHandler._UI_ILP_1);
		textFlowPair= new LeftRightPair(this, tagNames, "align", composite, ResourceHandler._UI_ILP_2, true);

		//- add components to page -//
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

		// Gives the four group labels one common width so the groups line up.
		alignWidth(new Control[]{layoutContainer.getLabel(), borderContainer.getLabel(), spacingContainer.getLabel(), alignContainer.getLabel()});

		// Lines up the first-column labels across the layout, border, spacing and alignment
		// groups; the next call does the same for the second-column pairs, height and vspace.
		alignWidth(new Control[]{widthPair.getLabel(), borderPair.getLabel(), horizontalPair.getLabel(), alignPair.getLabel()});
		alignWidth(new HTMLPair[]{heightPair, verticalPair});
	}

	@Override
	public void dispose() {
		// Lets HTMLPage release its own parts first, then disposes each container and pair built
		// in create() and drops the reference.
		super.dispose();

		dispose(srcData);
		srcData= null;
		
		dispose(imageContainer);
		imageContainer= null;
		dispose(filePair);
		filePair= null;
		dispose(alttextPair);
		alttextPair= null;
		dispose(namePair);
		namePair= null;

		dispose(alignContainer);
		alignContainer= null;
		dispose(alignPair);
		alignPair= null;
		dispose(textFlowPair);
		textFlowPair= null;

		dispose(layoutContainer);
		layoutContainer= null;
		dispose(widthPair);
		widthPair= null;
		dispose(heightPair);
		heightPair= null;

		dispose(borderContainer);
		borderContainer= null;
		dispose(borderPair);
		borderPair= null;
		
		dispose(sizePair);
		sizePair= null;

		dispose(spacingContainer);
		spacingContainer= null;
		dispose(horizontalPair);
		horizontalPair= null;
		dispose(verticalPair);
		verticalPair= null;
	}

	@Override
	public void fireValueChange(AVData data) {
     	// Only the size reset control is intercepted here; its value becomes a width and height
     	// change instead of being written as an attribute.
     	if (data == sizePair.getData()) {
     		if (((AVSelectComponent)data).getSelectionIndex() == 0) {
     			// force image size
     			try {
	     			// Any exception while resolving the path or launching the command is caught
	     			// and ignored, and the method still returns without calling super.
	     			String url = srcData.getValue();
	     			String filename = url;
	     			AVSelection selection = srcData.getSelection();
	     			// Only a NodeSelection gets the path resolved, through LinkUtilBase with a URL
	     			// context from the sub-model of data, reading url as the src of an IMG; if no
	     			// path comes back, filename keeps the raw url.
	     			if (selection != null && selection instanceof NodeSelection) {
						IPath path = LinkUtilBase.getFilePath(
										new URLContextMediator(SubModelContextUtil.getSubModelContext(data)), 
										url, 
										"IMG", 
										"src",
										false);
						if (path != null)
							filename = path.toFile().getAbsolutePath();
	     			}
	     			// filename only decides whether the change is sent: if src has no value and no
	     			// path resolves, it is null and no command runs; otherwise width and height
	     			// are both set to the literal 100.
	     			if (filename != null) {
	     				String width = "100";
	     				String height = "100";
	     				List namedValues = new Vector();
	     				// The flag is width != null, which is true for these literals; both values
	     				// go into one ChangeMultiAttributesCommand applied to the nodes picked for
	     				// data.
	     				namedValues.add(new NamedValue("width", width, width != null));
	     				namedValues.add(new NamedValue("height", height, height != null));
	     				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), namedValues));
	     			}
     			} catch (Exception e) {					
     			}
     		}
     		else {
     			// Any other index sends width and height with null values and a false flag, again
     			// as one command over the picked nodes.
     			List namedValues = new Vector();
     			namedValues.add(new NamedValue("width", null, false));
     			namedValues.add(new NamedValue("height", null, false));
     			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), namedValues));
     		}
     		// Returning here keeps HTMLPage from also handling the size control's value.
     		return;
     	}
     	super.fireValueChange(data);		
	}
}
