/*
 * Builds the attribute page for INPUT push buttons. It holds a name field, a type chooser,
 * disabled and readonly check boxes, and a group of value, src and alt fields. create() binds each
 * pair to an attribute and registers it. fireValueChange turns edits into commands. A change of
 * type rewrites several attributes at once: image buttons keep src and alt, and other buttons keep
 * value. updateControl enables only the fields that suit the current type and copies their values
 * into the three String fields, which fireValueChange also refreshes from the pairs before it uses
 * them.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PushButtonPair;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PushButtonPage extends HTMLPage {
	private AVContainer nameContainer;
	private AVContainer labelimageContainer;
	private AVSeparatedContainer pushbuttonContainer;
	private AVSeparatedContainer initialContainer;
	private StringPair namePair;
	private StringPair labelPair;
	private StringPair alternativePair;
	private ImageFilePair imageFilePair;
	private PushButtonPair typePair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;
	/**
	 * Holds the label text, meaning the value attribute read from labelPair, not the name
	 * attribute; it is filled by updateControl and fireValueChange.
	 */
	private String nameValue;
	/**
	 * Last alt text read from alternativePair; it is written to alt when the type becomes "image".
	 */
	private String altValue;
	/**
	 * Last src path read from imageFilePair; it is written to src when the type becomes "image".
	 */
	private String imgSource;

	public PushButtonPage() {
		super(ResourceHandler.getString("_UI_PBP_0")); //$NON-NLS-1$
	}

	protected void create() {
		// Every pair on this page applies only to INPUT nodes.
		String[] applicableNodes = new String[]{"INPUT"}; //$NON-NLS-1$

		// name
		nameContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new StringPair(this, applicableNodes, "name", composite, ResourceHandler.getString("_UI_PBP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// pushbuttonpair
		pushbuttonContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		composite = createComposite(pushbuttonContainer.getContainer(), 2, true);
		typePair = new PushButtonPair(this, applicableNodes, "type", composite, ResourceHandler.getString("_UI_PBP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// get initial state
		initialContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_PBP_4"), true); //$NON-NLS-1$
		composite = createComposite(initialContainer.getContainer(), 2);
		disabledPair = new CheckButtonPair(this, applicableNodes, "disabled", composite, ResourceHandler.getString("_UI_PBP_5")); //$NON-NLS-1$ //$NON-NLS-2$
		readonlyPair = new CheckButtonPair(this, applicableNodes, "readonly", composite, ResourceHandler.getString("_UI_PBP_6")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// label
		labelimageContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		composite = createComposite(labelimageContainer.getContainer(), 2, true);
		// The button label is stored in the value attribute, which only non-image types keep.
		labelPair = new StringPair(this, applicableNodes, "value", composite, ResourceHandler.getString("_UI_PBP_8")); //$NON-NLS-1$ //$NON-NLS-2$
		//imageurl
		composite = createComposite(labelimageContainer.getContainer(), 2, true);
		imageFilePair = new ImageFilePair(this, applicableNodes, "src", composite, ResourceHandler.getString("_UI_PBP_9")); //$NON-NLS-1$ //$NON-NLS-2$
		// alternative
		composite = createComposite(labelimageContainer.getContainer(), 2, true);
		alternativePair = new StringPair(this, applicableNodes, "alt", composite, ResourceHandler.getString("_UI_PBP_10")); //$NON-NLS-1$ //$NON-NLS-2$

		// Registers all seven pairs with the base page.
		addPairComponent(namePair);
		addPairComponent(typePair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(labelPair);
		addPairComponent(imageFilePair);
		addPairComponent(alternativePair);

		// The two check boxes have no separate entry here; the initial-state group's container
		// label stands in for them.
		alignWidth(new Control[]{namePair.getLabel(), typePair.getLabel(), initialContainer.getLabel(), labelPair.getLabel(), imageFilePair.getLabel(), alternativePair.getLabel()});
	}
	public void dispose() {
		// The base page is disposed first, then each container and pair, and every field is
		// nulled.
		super.dispose();
		AVPage.dispose(pushbuttonContainer);
		pushbuttonContainer = null;
		AVPage.dispose(labelimageContainer);
		labelimageContainer = null;
		AVPage.dispose(initialContainer);
		initialContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair);
		typePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(disabledPair);
		disabledPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(readonlyPair);
		readonlyPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(labelPair);
		labelPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(imageFilePair);
		imageFilePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alternativePair);
		alternativePair = null;
	}
	public void fireValueChange(AVData data) {
		// This is an identity check, so only the type pair's own data object takes the
		// multi-attribute path; every other edit becomes one single-attribute command below.
		if (data == typePair.getData()) {
			// Re-reads the fields here so the command uses what is on screen now, even if
			// updateControl has not run since the last edit.
			imgSource = imageFilePair.getData().getValue();
			altValue = alternativePair.getData().getValue();
			nameValue = labelPair.getData().getValue();
			List list = new ArrayList();
			// type is always passed with true, whatever the new value.
			list.add(new NamedValue("type", data.getValue(), true)); //$NON-NLS-1$

			// Button Type: "image"
			if (typePair.getData().getValue() != null && typePair.getData().getValue().equals("image")) { //$NON-NLS-1$
				// Delete value, specify src and alt
				list.add(new NamedValue("value", null, false)); //$NON-NLS-1$
				// The flag is true only for a non-null, non-empty string, so an empty src or alt
				// ("") goes with false, like value in the line above.
				list.add(new NamedValue("src", imgSource, (imgSource != null) && (0 < imgSource.length()))); //$NON-NLS-1$
				list.add(new NamedValue("alt", altValue, (altValue != null) && (0 < altValue.length()))); //$NON-NLS-1$
	 			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), list));
			}
			// Button Type: except "image"
			else {
				// Specify value, delete src and alt
				list.add(new NamedValue("value", nameValue, (nameValue != null) && (0 < nameValue.length()))); //$NON-NLS-1$
				// Leaving the image type passes src and alt with null and false, mirroring how
				// value is handled in the image branch.
				list.add(new NamedValue("src", null, false)); //$NON-NLS-1$
				list.add(new NamedValue("alt", null, false)); //$NON-NLS-1$
	 			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), list));
			}
			
		} else {
			// The name, disabled, readonly, label, src and alt edits each change just their own
			// attribute.
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}

	}
	public void updateControl() {
		super.updateControl();
		// A null type counts as not "image", so a button with no type gets the label field
		// enabled.
		boolean imageEnable = (typePair.getData().getValue() != null && typePair.getData().getValue().equals("image")); //$NON-NLS-1$
		if (imageEnable) {
			imageFilePair.getPart().setEnabled(true);
			alternativePair.getPart().setEnabled(true);
			labelPair.getPart().setEnabled(false);

			// Only the fields of the enabled group are cached; the fields of the disabled group
			// keep their older values.
			imgSource = imageFilePair.getData().getValue();
			altValue  = alternativePair.getData().getValue();
		} else {
			labelPair.getPart().setEnabled(true);
			imageFilePair.getPart().setEnabled(false);
			alternativePair.getPart().setEnabled(false);

			nameValue = labelPair.getData().getValue();
		}
	}
}
