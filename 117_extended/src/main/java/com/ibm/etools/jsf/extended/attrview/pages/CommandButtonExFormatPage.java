/*
 * Edits how an extended command button tag is displayed: as text, as images or as both, plus its
 * label, eight image and icon attributes and a confirmation prompt. Three radio buttons drive a
 * stack layout. handleTypeButtons moves one shared label container and one shared image container
 * between the stack's three areas instead of building a copy for each area. When the mode changes,
 * attributes that don't fit it are cleared from the tag, and their values are kept in the old*
 * fields so they can be written back if the user switches back. create must build the widgets
 * before updateData picks the radio that matches the selected tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.Node;

public class CommandButtonExFormatPage extends JsfPage {
	private Composite container = null;
	/**
	 * labelPairContainer and imagePairContainer hold the real pairs; the three area containers are
	 * only stack pages that these two are reparented into.
	 */
	private Composite stackContainer, textContainer, imageContainer, textimageContainer, labelPairContainer, imagePairContainer;

	private StackLayout stackLayout = null;
	private BindToPair promptPair = null, labelPair = null;
	private FileBrowseImportPair normalImagePair = null, mousedImagePair = null, depressedImagePair = null, disabledImagePair = null;
	private FileBrowseImportPair normalIconPair = null, mousedIconPair = null, depressedIconPair = null, disabledIconPair = null;
	private Button textBtn, imageBtn, textimageBtn;
	/**
	 * previousSelectedBtn stops a repeated relayout for the radio that is already active.
	 * previousDeselectedBtn records which radio last lost selection, so the text+image branch
	 * knows which side was cleared.
	 */
	private Button previousSelectedBtn = null, previousDeselectedBtn = null;
	/**
	 * Last known non-null value of each attribute. fireValueChange and the save methods fill
	 * these, and the setup methods replay them after a mode switch.
	 */
	private String oldLabel, oldNormalImage, oldMousedImage, oldDepressedImage, oldDisabledImage;
	private String oldNormalIcon, oldMousedIcon, oldDepressedIcon, oldDisabledIcon;
	private Node buttonNode = null;

	public CommandButtonExFormatPage() {
		super(Messages.CommandButtonExPage_Format);
		tagName = EXTENDED_PREFIX + "commandExButton"; //$NON-NLS-1$
	}

	protected void create() {
		// Left column holds the mode radios and the stack; right column holds the confirmation
		// prompt.
		container = createPageContainer(2, false);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
		createRightColumn(rightColumn);
	}

	protected void createLeftColumn(Composite parent) {
		Composite buttonsParent = createAreaComposite(parent, 4, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), buttonsParent, Messages.CommandButtonExPage_Type);
		textBtn = JsfWidgetUtil.createButton(getWidgetFactory(), buttonsParent, Messages.CommandButtonExPage_Text, SWT.RADIO, null);
		// All three radios share one handler, because SWT also notifies the radio that loses
		// selection, and handleTypeButtons(SelectionEvent) uses that event.
		textBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTypeButtons(e);
			}
		});
		imageBtn = JsfWidgetUtil.createButton(getWidgetFactory(), buttonsParent, Messages.CommandButtonExPage_Image, SWT.RADIO, null);
		imageBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTypeButtons(e);
			}
		});
		textimageBtn = JsfWidgetUtil.createButton(getWidgetFactory(), buttonsParent, Messages.CommandButtonExPage_TextImage, SWT.RADIO, null);
		textimageBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTypeButtons(e);
			}
		});
		
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent); // separator

		stackContainer = createStackComposite(parent);
		// The cast lets topControl be switched later to show one area at a time.
		stackLayout = (StackLayout)stackContainer.getLayout();
		createTextArea(stackContainer);
		createImageArea(stackContainer);
		createTextImageArea(stackContainer);
		// Text+image is shown first because both pair containers are created inside it; updateData
		// later selects the mode the tag actually uses.
		stackLayout.topControl = textimageContainer;
		stackContainer.layout();

		resetContainer(buttonsParent, 0, 1);
	}
	
	protected void createTextArea(Composite parent) {
		textContainer = createAreaComposite(parent, 7);
	}

	protected void createImageArea(Composite parent) {
		imageContainer = createAreaComposite(parent, 7);
	}

	protected void createTextImageArea(Composite parent) {
		textimageContainer = createAreaComposite(parent, 7);
		// Created inside textimageContainer; the text and image areas start empty and receive
		// these containers through setParent.
		labelPairContainer = createAreaComposite(textimageContainer, 2, 0, 7, true);
		labelPair = new BindToPair(this, new String[]{tagName}, "value", labelPairContainer, Messages.CommandButtonExPage_Label, true); //$NON-NLS-1$
		// On platforms other than win32 the label's text field gets a fixed width hint of 100, and
		// GridData is created first if the field has none.
		if (!SWT.getPlatform().equalsIgnoreCase("win32")) {
			if ((GridData)((BindToPart)labelPair.getPart()).getText().getLayoutData() == null) {
				((BindToPart)labelPair.getPart()).getText().setLayoutData(new GridData());
			}
			((GridData)((BindToPart)labelPair.getPart()).getText().getLayoutData()).widthHint = 100;
		}

		imagePairContainer = createAreaComposite(textimageContainer, 2, 7, 7, true);
		normalImagePair = new FileBrowseImportPair(this, new String[]{tagName}, imagePairContainer, Messages.CommandButtonExPage_Normal, "image", 2); //$NON-NLS-1$
		normalIconPair = new FileBrowseImportPair(this, new String[]{tagName}, imagePairContainer, Messages.CommandButtonExPage_NormalIcon, "iconNormal", 2); //$NON-NLS-1$
		mousedImagePair = new FileBrowseImportPair(this, new String[]{tagName}, imagePairContainer, Messages.CommandButtonExPage_Moused, "himage", 2); //$NON-NLS-1$
		mousedIconPair = new FileBrowseImportPair(this, new String[]{tagName}, imagePairContainer, Messages.CommandButtonExPage_MousedIcon, "iconMoused", 2); //$NON-NLS-1$
		depressedImagePair = new FileBrowseImportPair(this, new String[]{tagName}, imagePairContainer, Messages.CommandButtonExPage_Depressed, "pimage", 2); //$NON-NLS-1$		
		depressedIconPair = new FileBrowseImportPair(this, new String[]{tagName}, imagePairContainer, Messages.CommandButtonExPage_DepressedIcon, "iconDepressed", 2); //$NON-NLS-1$		
		disabledImagePair = new FileBrowseImportPair(this, new String[]{tagName}, imagePairContainer, Messages.CommandButtonExPage_Disabled, "dimage", 2); //$NON-NLS-1$
		disabledIconPair = new FileBrowseImportPair(this, new String[]{tagName}, imagePairContainer, Messages.CommandButtonExPage_DisabledIcon, "iconDisabled", 2); //$NON-NLS-1$
		// Four empty labels are appended as filler cells after the eight pairs in the two-column
		// grid.
		JsfWidgetUtil.createLabel(getWidgetFactory(), imagePairContainer, ""); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), imagePairContainer, ""); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), imagePairContainer, ""); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), imagePairContainer, ""); //$NON-NLS-1$
		
		resetPairContainer(labelPair, 0, 1);
		resetPairContainer(normalImagePair, 1, 0);
		resetPairContainer(normalIconPair, 1, 0);
		resetPairContainer(mousedImagePair, 1, 0);
		resetPairContainer(mousedIconPair, 1, 0);
		resetPairContainer(depressedImagePair, 1, 0);
		resetPairContainer(depressedIconPair, 1, 0);
		resetPairContainer(disabledImagePair, 1, 0);
		resetPairContainer(disabledIconPair, 1, 0);
		addPairComponent(labelPair);
		addPairComponent(normalImagePair);
		addPairComponent(normalIconPair);
		addPairComponent(mousedImagePair);
		addPairComponent(mousedIconPair);
		addPairComponent(depressedImagePair);
		addPairComponent(depressedIconPair);
		addPairComponent(disabledImagePair);
		addPairComponent(disabledIconPair);

		// Image pairs and icon pairs are aligned as two separate groups, so fields share a width
		// only within their own group.
		alignWidth(new HTMLPair[]{normalImagePair, mousedImagePair, depressedImagePair, disabledImagePair});
		alignWidth(new HTMLPair[]{normalIconPair, mousedIconPair, depressedIconPair, disabledIconPair});
	}
	
	protected void createRightColumn(Composite parent) {
		Composite labelParent = createAreaComposite(parent, 1, 7, true);
		
		JsfWidgetUtil.createCLabel(getWidgetFactory(), labelParent, Messages.CommandButtonExPage_PromptLabel);
		JsfWidgetUtil.createSeparator(getWidgetFactory(), labelParent);
		
		// The prompt edits the confirm attribute of the same tag.
		promptPair = new BindToPair(this, new String[]{tagName}, "confirm", labelParent, Messages.CommandButtonExPage_Prompt, false); //$NON-NLS-1$
		resetPairContainer(promptPair, 0, 1);
		addPairComponent(promptPair);
	}
	
	/**
	 * Writes the change through launchCommand first, then records any non-null value in the
	 * matching old* field. A label entered while Text is selected clears every image and icon
	 * attribute, and a normal image set while Image is selected clears the label, so the tag
	 * matches the mode shown. Example: typing label "OK" in Text mode stores oldLabel = "OK" and
	 * then calls saveImageAttrs.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
		// Null values are not recorded, so clearing an attribute does not overwrite the value
		// remembered for it.
		if (data.getValue() != null) {
			if (data == labelPair.getData()) {
				oldLabel = data.getValue();
				if (textBtn.getSelection()) saveImageAttrs();
			} else if (data == normalImagePair.getData()) {
				oldNormalImage = data.getValue();
				if (imageBtn.getSelection()) saveLabelAttrs();
			} else if (data == mousedImagePair.getData()) {
				oldMousedImage = data.getValue();
			} else if (data == depressedImagePair.getData()) {
				oldDepressedImage = data.getValue();
			} else if (data == disabledImagePair.getData()) {
				oldDisabledImage = data.getValue();
			} else if (data == normalIconPair.getData()) {
				oldNormalIcon = data.getValue();
			} else if (data == mousedIconPair.getData()) {
				oldMousedIcon = data.getValue();
			} else if (data == depressedIconPair.getData()) {
				oldDepressedIcon = data.getValue();
			} else if (data == disabledIconPair.getData()) {
				oldDisabledIcon = data.getValue();
			} 
		}
	}
	
	/**
	 * Rearranges widgets only and changes no attribute. Text mode parks the image pairs in
	 * imageContainer, Image mode parks the label in textContainer, and Text+image pulls both into
	 * one area.
	 */
	public void handleTypeButtons(Widget widget) {
		// A repeated call for the radio that is already active returns without a relayout.
		if (previousSelectedBtn == widget) return;
		previousSelectedBtn = (Button)widget;
		if (widget == textBtn) {
			labelPairContainer.setParent(textContainer);
			imagePairContainer.setParent(imageContainer);
			stackLayout.topControl = textContainer;
		} else if (widget == imageBtn) {
			// The label stays in textContainer, which is not the top control, so it is hidden
			// while Image is shown.
			labelPairContainer.setParent(textContainer); // keep in back
			imagePairContainer.setParent(imageContainer);
			stackLayout.topControl = imageContainer;
		} else if (widget == textimageBtn) {
			labelPairContainer.setParent(textimageContainer);
			imagePairContainer.setParent(textimageContainer);
			stackLayout.topControl = textimageContainer;
		}	
		// Each area is laid out after reparenting, then the stack and then the page container.
		textContainer.layout();
		imageContainer.layout();
		textimageContainer.layout();
		stackContainer.layout();
		container.layout();
	}

	/**
	 * Handles a user click; the event for the radio that lost selection only records that radio
	 * and returns. Switching to Text clears the images and restores the label, and switching to
	 * Image clears the label and restores the images, each only once the matching old value has
	 * been seen. Switching to Text+image restores whichever side was cleared by the mode just
	 * left. Example: going from Image to Text+image finds previousDeselectedBtn == imageBtn and
	 * writes oldLabel back.
	 */
	public void handleTypeButtons(SelectionEvent e) {
		if (!((Button)e.widget).getSelection()) {
			previousDeselectedBtn = (Button)e.widget;
			return;
		}
		if (e.widget == textBtn) {
			if (oldLabel != null) {
				saveImageAttrs();
				setupLabelAttrs();
			}
		} else if (e.widget == imageBtn) {
			if (oldNormalImage != null) {
				saveLabelAttrs();
				setupImageAttrs();
			}
		} else if (e.widget == textimageBtn) {
			if (previousDeselectedBtn == imageBtn) { // set-up label attrs
				setupLabelAttrs();
			} else if (previousDeselectedBtn == textBtn) { // set-up image attrs
				setupImageAttrs();
			}
		}
		// The layout switch runs after the attribute changes.
		handleTypeButtons(e.widget);
	}

	/**
	 * Chooses the radio from the selected tag's attributes. A missing type counts as submit. A
	 * reset button allows only Text and disables the other two radios. Otherwise no image gives
	 * Text, an image without a value gives Image, and both give Text+image. Example: no type,
	 * image="a.gif" and no value selects Image.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);

		buttonNode = getSelectedNode();
		if (buttonNode == null) return;
		labelPair.setTargetNode(buttonNode);
		promptPair.setTargetNode(buttonNode);
		String type = "submit"; //$NON-NLS-1$
		Node typeAttr = buttonNode.getAttributes().getNamedItem("type"); //$NON-NLS-1$
		if (typeAttr != null)
			type = typeAttr.getNodeValue();
		String value = null;
		Node valueAttr = buttonNode.getAttributes().getNamedItem("value"); //$NON-NLS-1$
		if (valueAttr != null)
			value = valueAttr.getNodeValue();
		String image = null;
		Node imageAttr = buttonNode.getAttributes().getNamedItem("image"); //$NON-NLS-1$
		if (imageAttr != null)
			image = imageAttr.getNodeValue();

		Button buttonToSelect = null;		
		if (type.equalsIgnoreCase("reset")) { //$NON-NLS-1$
			imageBtn.setEnabled(false);
			textimageBtn.setEnabled(false);
			buttonToSelect = textBtn;
		} else {
			imageBtn.setEnabled(true);
			textimageBtn.setEnabled(true);
			if (image == null)
				buttonToSelect = textBtn;
			else if (value == null)
				buttonToSelect = imageBtn;
			else
				buttonToSelect = textimageBtn;
		}
		// Calling setSelection from code does not send SelectionEvents in SWT, so
		// handleTypeButtons(Widget) is called directly; this only relayouts and skips the save and
		// restore steps.
		if (!buttonToSelect.getSelection()) { // avoid selecting again
			textBtn.setSelection(false);
			imageBtn.setSelection(false);
			textimageBtn.setSelection(false);
			buttonToSelect.setSelection(true);
			handleTypeButtons(buttonToSelect);
		}
	}

	/**
	 * For each image and icon attribute that has a value, remembers the value, resets the data and
	 * fires the change so the attribute is cleared on the tag.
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
		if (normalIconPair.getData().getValue() != null) {
			oldNormalIcon = normalIconPair.getData().getValue();
			normalIconPair.getData().reset();
			fireValueChange(normalIconPair.getData());
		}
		if (mousedIconPair.getData().getValue() != null) {
			oldMousedIcon = mousedIconPair.getData().getValue();
			mousedIconPair.getData().reset();
			fireValueChange(mousedIconPair.getData());
		}
		if (depressedIconPair.getData().getValue() != null) {
			oldDepressedIcon = depressedIconPair.getData().getValue();
			depressedIconPair.getData().reset();
			fireValueChange(depressedIconPair.getData());
		}
		if (disabledIconPair.getData().getValue() != null) {
			oldDisabledIcon = disabledIconPair.getData().getValue();
			disabledIconPair.getData().reset();
			fireValueChange(disabledIconPair.getData());
		}
	}
	/**
	 * Writes back each remembered image and icon value that is not null and fires each change;
	 * attributes never seen are left alone.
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
		if (oldNormalIcon != null) {
			normalIconPair.getData().setValue(oldNormalIcon);
			fireValueChange(normalIconPair.getData());
		}
		if (oldMousedIcon != null) {
			mousedIconPair.getData().setValue(oldMousedIcon);
			fireValueChange(mousedIconPair.getData());
		}
		if (oldDepressedIcon != null) {
			depressedIconPair.getData().setValue(oldDepressedIcon);
			fireValueChange(depressedIconPair.getData());
		}
		if (oldDisabledIcon != null) {
			disabledIconPair.getData().setValue(oldDisabledIcon);
			fireValueChange(disabledIconPair.getData());
		}
	}
	/**
	 * Remembers the label, resets it and fires the change so the value attribute is cleared on the
	 * tag.
	 */
	private void saveLabelAttrs() {
		if (labelPair.getData().getValue() != null) {
			oldLabel = labelPair.getData().getValue();
			labelPair.getData().reset();
			fireValueChange(labelPair.getData());
		}
	}
	/**
	 * Writes the remembered label back, if there is one.
	 */
	private void setupLabelAttrs() {
		if (oldLabel != null) {
			labelPair.getData().setValue(oldLabel);
			fireValueChange(labelPair.getData());
		}
	}
	/**
	 * Disposes each pair this page created before the superclass disposes the rest.
	 */
	public void dispose() {
		dispose(promptPair);
		dispose(labelPair);
		dispose(normalImagePair);
		dispose(mousedImagePair);
		dispose(depressedImagePair);
		dispose(disabledImagePair);
		dispose(normalIconPair);
		dispose(mousedIconPair);
		dispose(depressedIconPair);
		dispose(disabledIconPair);
		super.dispose();
	}
	public String getHelpId() {
		return "commandButtonEx"; //$NON-NLS-1$
	}
}
