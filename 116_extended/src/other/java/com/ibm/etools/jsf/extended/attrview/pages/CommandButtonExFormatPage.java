/*
 * Builds the Format page for the extended command button. The left column has three radio buttons
 * (text, image, text/image) that choose which attributes are shown. The right column holds a
 * confirm-prompt field. The label pair and four image pairs are built once inside the text/image
 * area. handleTypeButtons(Widget) reparents their containers among three StackLayout children and
 * brings the matching child to the top. A user-driven type change also edits the document: label
 * or image values are saved into the old* fields and cleared, then written back when a type that
 * shows them is chosen again. updateData picks the radio from the node's type, value and image
 * attributes.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.Node;

public class CommandButtonExFormatPage extends JsfPage {

	private Composite container = null;
	/**
	 * Children of stackContainer, which uses a StackLayout, so only stackLayout.topControl is
	 * visible at a time.
	 */
	private Composite stackContainer, textContainer, imageContainer, textimageContainer;
	private StackLayout stackLayout = null;
	private StringPair promptPair = null;
	private StringPair labelPair = null;
	private FileBrowseImportPair normalImagePair = null;
	private FileBrowseImportPair mousedImagePair = null;
	private FileBrowseImportPair depressedImagePair = null;
	private FileBrowseImportPair disabledImagePair = null;
	private Button textBtn, imageBtn, textimageBtn;

	/**
	 * previousSelectedBtn avoids redoing the reparent and layout for the same radio.
	 * previousDeselectedBtn records the radio that last reported losing selection, so text/image
	 * knows which attributes to restore.
	 */
	private Button previousSelectedBtn = null;
	private Button previousDeselectedBtn = null;

	/**
	 * Last non-null value seen for each attribute, kept so a value cleared by a type switch can be
	 * put back later.
	 */
	private String oldLabel, oldNormalImage, oldMousedImage,
			oldDepressedImage, oldDisabledImage;

	/**
	 * Node selected when updateData last ran; null when nothing is selected.
	 */
	private Node buttonNode = null;

	public CommandButtonExFormatPage() {
		super(ResourceHandler.getString("CommandButtonExPage.Format"));
		tagName = EXTENDED_PREFIX + "commandExButton";
	}

	/*
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#create()
	 */
	protected void create() {
		container = createPageContainer(2);
		Composite left = createAreaComposite(container, 7);
		Composite right = createAreaComposite(container, 7);
		createLeftColumn(left);
		createRightColumn(right);
	}

	protected void createLeftColumn(Composite parent) {
		Composite typeContainer = createAreaComposite(parent, 4, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), typeContainer,
				ResourceHandler.getString("CommandButtonExPage.Type"));
		textBtn = JsfWidgetUtil.createButton(getWidgetFactory(), typeContainer, ResourceHandler
				.getString("CommandButtonExPage.Text"), SWT.RADIO, null);
		// SWT radio buttons send selection events to both the newly selected and the deselected
		// button. All three listeners share one handler, which tells the two cases apart.
		textBtn.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				handleTypeButtons(e);
			}
		});
		imageBtn = JsfWidgetUtil.createButton(getWidgetFactory(), typeContainer, ResourceHandler
				.getString("CommandButtonExPage.Image"), SWT.RADIO, null);
		imageBtn.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				handleTypeButtons(e);
			}
		});
		textimageBtn = JsfWidgetUtil.createButton(getWidgetFactory(), typeContainer, ResourceHandler
				.getString("CommandButtonExPage.TextImage"), SWT.RADIO, null);
		textimageBtn.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				handleTypeButtons(e);
			}
		});

		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

		// The text and image areas start empty, and every pair is created in the text/image area,
		// so text/image is the matching initial top control.
		stackContainer = createStackComposite(parent);
		stackLayout = (StackLayout) stackContainer.getLayout();
		createTextArea(stackContainer);
		createImageArea(stackContainer);
		createTextImageArea(stackContainer);
		stackLayout.topControl = textimageContainer;
		stackContainer.layout();

		// Container settings are adjusted once the type radios have been added.
		resetContainer(typeContainer,0,1);
	}

	/**
	 * Stays empty until handleTypeButtons moves the label pair's container here.
	 */
	protected void createTextArea(Composite parent) {
		textContainer = createAreaComposite(parent, 7);
	}

	/**
	 * Receives the four image pair containers when text or image type is chosen.
	 */
	protected void createImageArea(Composite parent) {
		imageContainer = createAreaComposite(parent, 7);
	}

	/**
	 * The label pair and all four image pairs start here; their containers are later moved between
	 * the three stack children.
	 */
	protected void createTextImageArea(Composite parent) {
		textimageContainer = createAreaComposite(parent, 7);

		// The label pair edits "value". The image pairs edit "image" (normal), "himage" (moused),
		// "pimage" (depressed) and "dimage" (disabled).
		labelPair = new StringPair(this, new String[] {tagName}, "value",
				textimageContainer, ResourceHandler.getString("CommandButtonExPage.Label"));
		normalImagePair = new FileBrowseImportPair(this, new String[] {tagName}, textimageContainer,
				ResourceHandler.getString("CommandButtonExPage.Normal"),
				"image", 2);
		mousedImagePair = new FileBrowseImportPair(this, new String[] {tagName}, textimageContainer,
				ResourceHandler.getString("CommandButtonExPage.Moused"),
				"himage", 2);
		depressedImagePair = new FileBrowseImportPair(this, new String[] {tagName},
				textimageContainer, ResourceHandler
						.getString("CommandButtonExPage.Depressed"),
				"pimage", 2);
		disabledImagePair = new FileBrowseImportPair(this, new String[] {tagName},
				textimageContainer, ResourceHandler
						.getString("CommandButtonExPage.Disabled"),
				"dimage", 2);

		// The label pair gets different container settings from the four image pairs, which all
		// share the same ones.
		resetPairContainer(labelPair, 1, 3);
		resetPairContainer(normalImagePair, 0, 0);
		resetPairContainer(mousedImagePair, 0, 0);
		resetPairContainer(depressedImagePair, 0, 0);
		resetPairContainer(disabledImagePair, 0, 0);

		addPairComponent(labelPair);
		addPairComponent(normalImagePair);
		addPairComponent(mousedImagePair);
		addPairComponent(depressedImagePair);
		addPairComponent(disabledImagePair);

		alignWidth(new HTMLPair[] {normalImagePair, mousedImagePair,
				depressedImagePair, disabledImagePair});
	}

	/**
	 * Right column: a heading, a separator and a pair for the "confirm" attribute.
	 */
	protected void createRightColumn(Composite parent) {
		Composite promptContainer = createAreaComposite(parent, 1, 7, true);
		JsfWidgetUtil.createCLabel(getWidgetFactory(), promptContainer,
				ResourceHandler.getString("CommandButtonExPage.PromptLabel"));
		JsfWidgetUtil.createSeparator(getWidgetFactory(), promptContainer);
		promptPair = new StringPair(this, new String[] {tagName}, "confirm",
				promptContainer, ResourceHandler.getString("CommandButtonExPage.Prompt"));
		resetPairContainer(promptPair, 1, 3);
		addPairComponent(promptPair);
	}

	/*
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#fireValueChange(AVData)
	 * 
	 * When the value is changed in data, fire event to build the model,
	 * otherwise there is no thing to change
	 */
	public void fireValueChange(AVData data) {
		// Applied first. The bookkeeping below runs only for non-null values, so a field cleared
		// by saveImageAttrs or saveLabelAttrs does not overwrite its saved old* copy.
		launchCommand(tagName, data);
		if(data.getValue() != null){
			if(data == labelPair.getData()){
				oldLabel = data.getValue();
				// Entering a label while Text is selected saves and clears any image attributes,
				// so the node keeps matching the text type.
				if(textBtn.getSelection()){
					saveImageAttrs();
				}
			} else if(data == normalImagePair.getData()){
				oldNormalImage = data.getValue();
				// Likewise, setting a normal image while Image is selected saves and clears the
				// label.
				if(imageBtn.getSelection()){
					saveLabelAttrs();
				}
			} else if(data == mousedImagePair.getData()){
				oldMousedImage = data.getValue();
			} else if(data == depressedImagePair.getData()){
				oldDepressedImage = data.getValue();
			} else if(data == disabledImagePair.getData()){
				oldDisabledImage = data.getValue();
			}
		}
	}

	/**
	 * Changes only the UI and never edits the document. Repeating the same radio returns at once.
	 */
	public void handleTypeButtons(Widget w) {
		if (previousSelectedBtn == w)
			return; // No need to set again

		previousSelectedBtn = (Button) w;
		if (w == textBtn) {
			// The text and image branches move the containers to the same places; only the top
			// control differs. The label always goes to textContainer and the images always go to
			// imageContainer.
			labelPair.getContainer().setParent(textContainer);
			normalImagePair.getContainer().setParent(imageContainer);
			mousedImagePair.getContainer().setParent(imageContainer);
			depressedImagePair.getContainer().setParent(imageContainer);
			disabledImagePair.getContainer().setParent(imageContainer);
			stackLayout.topControl = textContainer;
		} else if (w == imageBtn) {
			labelPair.getContainer().setParent(textContainer);
			normalImagePair.getContainer().setParent(imageContainer);
			mousedImagePair.getContainer().setParent(imageContainer);
			depressedImagePair.getContainer().setParent(imageContainer);
			disabledImagePair.getContainer().setParent(imageContainer);
			stackLayout.topControl = imageContainer;
		} else if (w == textimageBtn) {
			labelPair.getContainer().setParent(textimageContainer);
			normalImagePair.getContainer().setParent(textimageContainer);
			mousedImagePair.getContainer().setParent(textimageContainer);
			depressedImagePair.getContainer().setParent(textimageContainer);
			disabledImagePair.getContainer().setParent(textimageContainer);
			stackLayout.topControl = textimageContainer;
		}
		//keep the label and image alignment
		textContainer.layout();
		imageContainer.layout();
		textimageContainer.layout();
		stackContainer.layout();
		container.layout();
	}

	/**
	 * Selection-listener path: document edits happen here first, then the view is switched.
	 */
	public void handleTypeButtons(SelectionEvent e) {
		/*
		 * If it's deselected, don't do anything except save it as
		 * previousDeselectedBtn for later use.
		 */
		if (!((Button) e.widget).getSelection()) {
			// A deselection only records which button lost its selection and leaves both the
			// document and the view unchanged.
			previousDeselectedBtn = (Button) e.widget;
			return;
		}

		// TEXT
		if (e.widget == textBtn) {
			// update old attrs
			if (oldLabel != null) {
				saveImageAttrs();
				setupLabelAttrs();
			}

		} // IMAGE
		else if (e.widget == imageBtn) {
			// update old attrs
			if (oldNormalImage != null) {
				saveLabelAttrs();
				setupImageAttrs();
			}

		} // TEXTIMAGE
		else if (e.widget == textimageBtn) {
			// Text/image restores whatever the previous type had cleared: coming from Image puts
			// the label back, coming from Text puts the images back.
			if (previousDeselectedBtn == imageBtn) {
				setupLabelAttrs();
			} else if (previousDeselectedBtn == textBtn) {
				setupImageAttrs();
			}
		}

		// Switching the stacked view comes after the attribute edits.
		handleTypeButtons(e.widget);
	}

	public void updateData(AVEditorContextProvider contextProvider) {
		super.updateData(contextProvider);
		buttonNode = getSelectedNode();
		if (buttonNode == null) {
			return;
		}
		// A missing type attribute counts as submit.
		String type = "submit";
		Node typeNode = buttonNode.getAttributes().getNamedItem("type");
		if (typeNode != null) {
			type = typeNode.getNodeValue();
		}
		String label = null;
		Node labelNode = buttonNode.getAttributes().getNamedItem("value");
		if (labelNode != null) {
			label = labelNode.getNodeValue();
		}
		String normal = null;
		Node normalNode = buttonNode.getAttributes().getNamedItem("image");
		if (normalNode != null) {
			normal = normalNode.getNodeValue();
		}

		Button targetBtn = null;
		// Reset, in any letter case, allows only Text. Otherwise: no image gives Text; an image
		// with no value gives Image; both give text/image. For example, image="a.gif" with no
		// value selects Image.
		if(type.equalsIgnoreCase("reset")) {
			imageBtn.setEnabled(false);
			textimageBtn.setEnabled(false);
			targetBtn = textBtn;
		} else {
			imageBtn.setEnabled(true);
			textimageBtn.setEnabled(true);
			if(normal == null){	//if there is no image specified, this is text type
				targetBtn = textBtn;
			} else if(label == null){	//if there is no label specified, this is image type
				targetBtn = imageBtn;
			} else {	//otherwise, this is text/image type
				targetBtn = textimageBtn;
			}
		}

		//since previousSelectedBtn might be assigned to another target button, it still needs to handle the top control issue 
		if(!targetBtn.getSelection()) {
			textBtn.setSelection(false);
			imageBtn.setSelection(false);
			textimageBtn.setSelection(false);
			targetBtn.setSelection(true);
			handleTypeButtons(targetBtn);
		}

	}

	/**
	 * For each image pair holding a value: copy it to its old* field, reset the data, and fire the
	 * change so the attribute is cleared in the document.
	 */
	private void saveImageAttrs() {
		if (normalImagePair.getData().getValue() != null) {
			oldNormalImage = normalImagePair.getData().getValue();
			normalImagePair.getData().reset();
			fireValueChange(normalImagePair.getData());
		}

		if (mousedImagePair.getData().getValue() != null) {
			oldMousedImage = mousedImagePair.getData().getValue();
			mousedImagePair.getData().reset();
			fireValueChange(mousedImagePair.getData());
		}

		if (depressedImagePair.getData().getValue() != null) {
			oldDepressedImage = depressedImagePair.getData().getValue();
			depressedImagePair.getData().reset();
			fireValueChange(depressedImagePair.getData());
		}

		if (disabledImagePair.getData().getValue() != null) {
			oldDisabledImage = disabledImagePair.getData().getValue();
			disabledImagePair.getData().reset();
			fireValueChange(disabledImagePair.getData());
		}
	}

	/**
	 * Writes every saved non-null image value back to its pair and fires it, which sends it
	 * through launchCommand to the document.
	 */
	private void setupImageAttrs() {
		if (oldNormalImage != null) {
			normalImagePair.getData().setValue(oldNormalImage);
			fireValueChange(normalImagePair.getData());
		}

		if (oldMousedImage != null) {
			mousedImagePair.getData().setValue(oldMousedImage);
			fireValueChange(mousedImagePair.getData());
		}

		if (oldDepressedImage != null) {
			depressedImagePair.getData().setValue(oldDepressedImage);
			fireValueChange(depressedImagePair.getData());
		}

		if (oldDisabledImage != null) {
			disabledImagePair.getData().setValue(oldDisabledImage);
			fireValueChange(disabledImagePair.getData());
		}
	}

	/**
	 * Saves and clears the label the same way saveImageAttrs does for images.
	 */
	private void saveLabelAttrs() {
		if (labelPair.getData().getValue() != null) {
			oldLabel = labelPair.getData().getValue();
			labelPair.getData().reset();
			fireValueChange(labelPair.getData());
		}
	}

	/**
	 * Restores the saved label, if any, through the normal change path.
	 */
	private void setupLabelAttrs() {
		if (oldLabel != null) {
			labelPair.getData().setValue(oldLabel);
			fireValueChange(labelPair.getData());
		}
	}

	/**
	 * Releases every pair this page created, then the page itself.
	 */
	public void dispose(){
		dispose(promptPair);
		dispose(labelPair);
		dispose(normalImagePair);
		dispose(mousedImagePair);
		dispose(depressedImagePair);
		dispose(disabledImagePair);
		super.dispose();
	}
}
