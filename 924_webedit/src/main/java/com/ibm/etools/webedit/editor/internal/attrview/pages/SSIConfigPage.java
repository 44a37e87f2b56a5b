/*
 * Attribute page for SSI:CONFIG nodes that edits timefmt and sizefmt. Three pairs share timefmt: a
 * check box that switches it on or off, a dropdown of preset formats, and a text field for a
 * custom format. Two pairs share sizefmt: a check box and a format chooser. fireValueChange
 * records the last formats entered, so that ticking a box again restores them. updateControl keeps
 * the dropdown selection, the enabled state of dependent fields and the saved formats in step with
 * the document. The saved strings and displayFormatIndex are the state these two methods share.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIDateAndTimeTypeData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIDateAndTimeTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSISizeFormatTypePair;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * CONFIG Tag's property page
 */
public class SSIConfigPage extends HTMLPage {
	private AVSeparatedContainer configContainer;
	private CheckButtonPair datetimePair;
	private SSIDateAndTimeTypePair dateFormatPair;
	private StringPair ssiFormatPair;
	private AVContainer blankContainer;
	private CheckButtonPair sizePair;
	private SSISizeFormatTypePair sizeFormatPair;

	/**
	 * Last timefmt text seen; it is written back when the date check box is ticked again, and it
	 * is null until a value is seen.
	 */
	private String savedTimefmt = null;
	/**
	 * Last sizefmt seen; while it is null, re-ticking the size box writes a resource string
	 * instead.
	 */
	private String savedSizefmt = null;
	/**
	 * Current dropdown index for timefmt; it is -1 until first set, and 0 is the custom-format
	 * entry that unlocks the text field.
	 */
	private int displayFormatIndex = -1;
	
	public SSIConfigPage() {
		super(ResourceHandler.getString("_UI_SSICON_0")); //$NON-NLS-1$
	}

	/**
	 * Create each page
	 */
	protected void create() {
		String[] applicableNodes = new String[]{"SSI:CONFIG"}; //$NON-NLS-1$

		// CheckButtonPair: display date and time
		configContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(configContainer.getContainer(), 2, true);
		// The check box, dropdown and text field all bind timefmt, so one change to the document
		// refreshes all three.
		datetimePair = new CheckButtonPair(this, applicableNodes, "timefmt", composite, ResourceHandler.getString("_UI_SSICON_1")); //$NON-NLS-1$ //$NON-NLS-2$

		// SSIDateAndTimeTypePair & StringPair: populate
		composite = createComposite(configContainer.getContainer(), 2, true);
		dateFormatPair = new SSIDateAndTimeTypePair(this, applicableNodes, "timefmt", composite, ResourceHandler.getString("_UI_SSICON_2")); //$NON-NLS-1$ //$NON-NLS-2$
		ssiFormatPair = new StringPair(this, applicableNodes, "timefmt", composite, ResourceHandler.getString("_UI_SSICON_3")); //$NON-NLS-1$ //$NON-NLS-2$

		// blank container
		blankContainer = new AVContainer(this, getPageContainer(), null);
		// One column, so the size check box and its format chooser sit one above the other.
		composite = createComposite(blankContainer.getContainer(), 1);

		// CheckButtonPair: display file size
		sizePair = new CheckButtonPair(this, applicableNodes, "sizefmt", composite, ResourceHandler.getString("_UI_SSICON_4")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// SSIFormatPair
		sizeFormatPair = new SSISizeFormatTypePair(this, applicableNodes, "sizefmt", composite, ""); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(datetimePair);
		addPairComponent(dateFormatPair);
		addPairComponent(ssiFormatPair);
		addPairComponent(sizePair);
		addPairComponent(sizeFormatPair);
		// sizeFormatPair is left out because its label is the empty string.
		alignWidth(new Control[]{datetimePair.getLabel(), dateFormatPair.getLabel(), sizePair.getLabel()});
	}

	/**
	 * Dispose each page
	 */
	public void dispose() {
		// The base page is disposed first, then each container and pair in creation order, each
		// then nulled.
		super.dispose();
		AVPage.dispose(configContainer);
		configContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(datetimePair);
		datetimePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(dateFormatPair);
		dateFormatPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(ssiFormatPair);
		ssiFormatPair = null;
		AVPage.dispose(blankContainer);
		blankContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(sizePair);
		sizePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(sizeFormatPair);
		sizeFormatPair = null;
	}

	/**
	 * Call up a command
	 */
	public void fireValueChange(AVData data) {

		// dis/enable sizefmt (CHECKBOX)
		if (data == sizePair.getData()) {
			// Only act when the check state matches whether the value is specified.
			if (((OnOffData)data).getBoolean() == data.isValueSpecified()) {
				// enabled
				if (((OnOffData)data).getBoolean()) {
					// Reached only when the box is ticked and sizefmt is already specified,
					// because of the guard above. Mixed states, such as ticked but unspecified, do
					// nothing. The value is the saved format or the resource default.
					String value = savedSizefmt != null ? savedSizefmt : ResourceHandler.getString("_UI_SSICON_5"); //$NON-NLS-1$
					List list = new Vector();
					list.add(new NamedValue("sizefmt", value, value != null)); //$NON-NLS-1$
		 			launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), list));
				}
				// disabled
				else {
					// A cleared box with sizefmt not specified passes the check-box data to the
					// single-attribute command as it is.
					launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
				}
			}
		} 

		// dis/enable timefmt (CHECKBOX)
		else if (data == datetimePair.getData()) {
			// Only act when the check state matches whether the value is specified.
			if (((OnOffData)data).getBoolean() == data.isValueSpecified()) {
				// enabled
				if (((OnOffData)data).getBoolean()) {
					// Falls back to "" when no custom format has been saved, so value is never
					// null and the flag is always true.
					String value = savedTimefmt != null ? savedTimefmt : ""; //$NON-NLS-1$
					List list = new Vector();
					list.add(new NamedValue("timefmt", value, value != null)); //$NON-NLS-1$
	 				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), list));
				}
				// disabled
				else {
					launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
				}
			}
		} 

		// specify custom format (timefmt="custom format")
		else if (data == ssiFormatPair.getData()) {
			// Remembered so that re-ticking the date box restores this custom text.
			savedTimefmt = data.getValue();
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} 
		
		// specify default format (timefmt="selected format")
		else if (data == dateFormatPair.getData()) {
			// The index is kept so that updateControl can hold the user's choice, including the
			// custom entry 0; the dropdown writes timefmt itself as well.
			displayFormatIndex = ((AVSelectComponent)data).getSelectionIndex();
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} 
		
		// specify file-size format (sizefmt="custom format")
		else if (data == sizeFormatPair.getData()) {
			// Remembered as the format to restore when the size box is ticked again.
			savedSizefmt = data.getValue();
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} 

		else {
			// All five registered pairs are matched above; this branch handles any other data
			// object.
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}

	public void updateControl() {
		super.updateControl();
		// 1.timefmt
		datetimePair.getPart().setAmbiguous(datetimePair.getData().isAmbiguous());
		// When timefmt is present, the dropdown is enabled and the saved text is refreshed from
		// the text field's data, which reads the same attribute.
		if (datetimePair.getData().isValueSpecified()) {
			dateFormatPair.setEnabled(true);

			// save value of timefmt
			savedTimefmt = ssiFormatPair.getData().getValue();
			
			// pick up and select the default format against timefmt
			int selectindex = ((SSIDateAndTimeTypeData)dateFormatPair.getData()).findSelection(savedTimefmt);
			// A negative result means no preset matches timefmt, so custom entry 0 is used. The
			// next test keeps 0 if the user picked custom; for example, index 0 stays 0 even when
			// selectindex is 3. Otherwise it follows the match: 2 or the initial -1 becomes 3.
			if (selectindex < 0)
				selectindex = 0;
			// Keep the custom format selection; otherwise follow the format matching timefmt.
			if ((displayFormatIndex != 0) && (displayFormatIndex != selectindex))
				displayFormatIndex = selectindex;
			((AVDropdownListPart)dateFormatPair.getPart()).setSelectionIndex(displayFormatIndex);

			// Both pairs read timefmt, so the dropdown shows as ambiguous whenever the text
			// field's data is.
			dateFormatPair.getPart().setAmbiguous(ssiFormatPair.getData().isAmbiguous());
			
			// Text input is allowed only when "Custom format" is selected in dateFormatPair.
			if (displayFormatIndex == 0)
				ssiFormatPair.getPart().setEnabled(true);
			else
				ssiFormatPair.getPart().setEnabled(false);
		}
		else {
			// When timefmt is absent, both timefmt fields are disabled and the dropdown falls back
			// to custom entry 0, so the next enable starts there.
			ssiFormatPair.setEnabled(false);
			displayFormatIndex = 0;
			((AVDropdownListPart)dateFormatPair.getPart()).setSelectionIndex(displayFormatIndex);
			dateFormatPair.setEnabled(false);
		}

		// 2.sizefmt
		sizePair.getPart().setAmbiguous(sizePair.getData().isAmbiguous());
		// When sizefmt is present, the chooser is enabled; the saved format is taken from
		// sizePair's data, not from sizeFormatPair.
		if (sizePair.getData().isValueSpecified()) {
			sizeFormatPair.getPart().setEnabled(true);

			// save value of sizefmt
			savedSizefmt = sizePair.getData().getValue();
		}
		else {
			sizeFormatPair.getPart().setEnabled(false);
		}
	}
}
