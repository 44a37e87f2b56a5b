/*
 * Attribute page for INPUT push buttons, covering name, button type, the disabled and readonly
 * flags, and label, image source and alternative text. A change of type rewrites value, src and
 * alt along with type in one command, so the element holds either a label or an image, never both.
 * updateControl greys out the fields the current type does not use.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.InputButtonTypePair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PushButtonPage extends HTMLElementPage {
	private AVContainer nameContainer;
	private AVContainer labelimageContainer;
	private AVSeparatedContainer pushbuttonContainer;
	private AVSeparatedContainer initialContainer;

	private StringPair namePair;
	private InputButtonTypePair typePair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;
	private CSStringPair alternativePair;
	private StringPair labelPair;
	private ImageFilePair imageFilePair;

	/**
	 * constructor
	 */
	public PushButtonPage() {
		super(ResourceHandler._UI_PBP_0);
		// Both INPUT and the button type are fixed for every pair built in create.
		tagNames = new String[]{"INPUT" }; //$NON-NLS-1$
	}

	protected void create() {

		/*--- Name ---*/
		nameContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_PBP_1); //$NON-NLS-1$

		/*--- Push Button ---*/
		pushbuttonContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		composite = createComposite(pushbuttonContainer.getContainer(), 2, true);
		typePair = new InputButtonTypePair(this, tagNames, "type", composite, ResourceHandler._UI_PBP_2); //$NON-NLS-1$

		/*--- Initial State ---*/
		initialContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_PBP_4, true);
		composite = createComposite(initialContainer.getContainer(), 2);
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler._UI_PBP_5); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", composite, ResourceHandler._UI_PBP_6);	 //$NON-NLS-1$

		/*--- Image ----*/
		labelimageContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		// The label, image and alternative-text pairs each get their own two-column composite
		// inside the shared container.
		composite = createComposite(labelimageContainer.getContainer(), 2, true);
		labelPair = new StringPair(this, tagNames, "label", composite, ResourceHandler._UI_PBP_8); //$NON-NLS-1$
		composite = createComposite(labelimageContainer.getContainer(), 2, true);
		imageFilePair = new ImageFilePair(this, tagNames, "src", composite, ResourceHandler._UI_PBP_9); //$NON-NLS-1$
		composite = createComposite(labelimageContainer.getContainer(), 2, true);
		alternativePair = new CSStringPair(this, tagNames, "alt", composite, ResourceHandler._UI_PBP_10); //$NON-NLS-1$
	
		addPairComponent(namePair);
		addPairComponent(typePair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(labelPair);
		addPairComponent(imageFilePair);
		addPairComponent(alternativePair);
		// Labels from three containers are aligned, including the initial-state container's own
		// label.
		alignWidth(new Control[]{namePair.getLabel(), typePair.getLabel(),	initialContainer.getLabel(), labelPair.getLabel(), imageFilePair.getLabel(),	alternativePair.getLabel()});
	}
	public void dispose() {
		super.dispose();
		dispose(pushbuttonContainer); pushbuttonContainer = null;
		dispose(labelimageContainer); labelimageContainer = null;
		dispose(initialContainer); initialContainer = null;
		dispose(namePair); namePair = null;
		dispose(typePair); typePair = null;
		dispose(disabledPair); disabledPair = null;
		dispose(readonlyPair); readonlyPair = null;
		dispose(labelPair); labelPair = null;
		dispose(imageFilePair); imageFilePair = null;
		dispose(alternativePair); alternativePair = null;
	}

	/**
	 * A type change goes out as one ChangeMultiAttributesCommand holding four entries. Any other
	 * change is left to the inherited handling.
	 */
	public void fireValueChange(AVData data) {
		if (data == typePair.getData()) {
			List attrs = new ArrayList();
			// The third argument is always true for type. For the others it is true only when the
			// value is non-null and non-empty, and false for attributes being cleared.
			attrs.add(new NamedValue("type", data.getValue(), true)); //$NON-NLS-1$
			// Example: type "image", image "a.gif", empty alternative text gives type(image,true),
			// value(null,false), src(a.gif,true), alt("",false).
			if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("image")) { //$NON-NLS-1$
				String src = imageFilePair.getData().getValue();
				String alt = alternativePair.getData().getValue();
				// An image button drops any label value.
				attrs.add(new NamedValue("value", null, false)); //$NON-NLS-1$
				attrs.add(new NamedValue("src", src, (src != null && 0 < src.length())));  //$NON-NLS-1$
				attrs.add(new NamedValue("alt", alt, (alt != null && 0 < alt.length())));  //$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrs));
			} else {
				// Example: type "submit" with label "Go" gives type(submit,true), value(Go,true),
				// src(null,false), alt(null,false).
				String value = labelPair.getData().getValue();
				attrs.add(new NamedValue("value", value, (value != null && 0 < value.length())));  //$NON-NLS-1$
				attrs.add(new NamedValue("src", null, false));  //$NON-NLS-1$
				attrs.add(new NamedValue("alt", null, false));  //$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), attrs));
			}
		} else
			super.fireValueChange(data);
	}
	/**
	 * Runs after the inherited refresh so the enabling below is applied to the freshly updated
	 * pairs.
	 */
	public void updateControl() {
		super.updateControl();
		// An image button has no text label; any other type has no image or alternative text,
		// including when type is unset.
		if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("image")) { //$NON-NLS-1$
			labelPair.setEnabled(false);
		} else {
			imageFilePair.setEnabled(false);
			alternativePair.setEnabled(false);
		}
	}
}
