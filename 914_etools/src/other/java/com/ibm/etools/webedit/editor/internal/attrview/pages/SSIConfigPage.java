/*
 * Builds the attribute page for SSI:CONFIG tags, with a time-format section and a size-format
 * section, each made of a check box and indented controls for the format value. Three pairs share
 * the timefmt attribute and two share sizefmt, so fireValueChange intercepts those pairs and sends
 * every other change to the superclass. savedTimefmt and savedSizefmt carry the last format across
 * an uncheck and recheck: updateControl and the format pairs record them, and checking a box
 * writes them back. updateControl also disables the format controls that do not apply to the tag's
 * current attributes.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSIDateAndTimeTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.SSISizeFormatTypePair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.List;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

public class SSIConfigPage extends SSIPage {

	private AVSeparatedContainer configContainer;
	private CheckButtonPair datetimePair;
	private SSIDateAndTimeTypePair dateFormatPair;
	private CSStringPair ssiFormatPair;
	private AVContainer sizeContainer;
	private CheckButtonPair sizePair;
	private SSISizeFormatTypePair sizeFormatPair;
	/**
	 * Last time format recorded from the tag or the free-text field; null until one is recorded.
	 */
	private String savedTimefmt;
	/**
	 * Last size format recorded from the tag or the size selector; null until one is recorded.
	 */
	private String savedSizefmt;

	public SSIConfigPage() {
		super(ResourceHandler._UI_SSICON_0); 
	}

	protected void create() {
		// The tag names are set first because every pair below is handed this array.
		tagNames = new String[]{"SSI:CONFIG"}; //$NON-NLS-1$

		/* datetime */
		configContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		
		Composite format = createComposite(configContainer.getContainer(), 2, true);
		datetimePair = new CheckButtonPair(this, tagNames, "timefmt", format, ResourceHandler._UI_SSICON_1); //$NON-NLS-1$
		
		Composite datetime = createComposite(configContainer.getContainer(), 2, true);
		// The indent sets the format controls below the check box that switches the attribute on.
		setHorizontalIndent(datetime);
		
		// The preset selector and the free-text field are both bound to timefmt, so they read and
		// write the same attribute value.
		dateFormatPair = new SSIDateAndTimeTypePair(this, tagNames, "timefmt", datetime, ResourceHandler._UI_SSICON_2); //$NON-NLS-1$
		ssiFormatPair = new CSStringPair(this, tagNames, "timefmt", datetime, ResourceHandler._UI_SSICON_3); //$NON-NLS-1$
		
		/* size */
		sizeContainer = new AVContainer(this, getPageContainer(), null);
		
		Composite fsize = createComposite(sizeContainer.getContainer(), 1);
		sizePair = new CheckButtonPair(this, tagNames, "sizefmt", fsize, ResourceHandler._UI_SSICON_4); //$NON-NLS-1$

		Composite size = createComposite(sizeContainer.getContainer(), 1);
		setHorizontalIndent(size);
		
		// This selector gets a null label, so it has no caption of its own and sits under the size
		// check box.
		sizeFormatPair = new SSISizeFormatTypePair(this, tagNames, "sizefmt", size, null); //$NON-NLS-1$
		
		addPairComponent(datetimePair);
		addPairComponent(dateFormatPair);
		addPairComponent(ssiFormatPair);
		addPairComponent(sizePair);
		addPairComponent(sizeFormatPair);
	}

	public void dispose() {
		super.dispose();
		dispose(configContainer);
		configContainer = null;
		dispose(datetimePair);
		datetimePair = null;
		dispose(dateFormatPair);
		dateFormatPair = null;
		dispose(ssiFormatPair);
		ssiFormatPair = null;
		dispose(sizeContainer);
		sizeContainer = null;
		dispose(sizePair);
		sizePair = null;
		dispose(sizeFormatPair);
		sizeFormatPair = null;
	}

	public void fireValueChange(AVData data) {
		// Size check box. Checking it writes sizefmt back as the saved value, or as abbrev when
		// none was ever recorded, so a format chosen before an uncheck comes back on a recheck.
		// Unchecking hands the change to HTMLSimpleAttributeCommand.
		if (data == sizePair.getData()) {
			boolean checked = ((AVBooleanComponent) data).getBoolean();
			if (checked) {
				String sizefmt = savedSizefmt;
				if (sizefmt == null)
					sizefmt = "abbrev"; //$NON-NLS-1$
				List namedValues = new Vector();
				namedValues.add(new NamedValue("sizefmt", sizefmt, sizefmt != null));//$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), namedValues));
			}
			else {
				launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
			}
		}
		else if (data == datetimePair.getData()) {
			boolean checked = ((AVBooleanComponent) data).getBoolean();
			if (checked) {
				String timefmt = savedTimefmt;
				if (timefmt == null)
					timefmt = ""; //$NON-NLS-1$
				List namedValues = new Vector();
				namedValues.add(new NamedValue("timefmt", timefmt, timefmt != null));//$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(data, getNodeListPicker(data), namedValues));
			}
			else {
				launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
			}
		}
		else if (data == ssiFormatPair.getData()) {
			// The typed format is remembered before it is written, so a later uncheck and recheck
			// of the time box restores it.
			savedTimefmt = data.getValue();
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
		else if (data == sizeFormatPair.getData()) {
			// The chosen size format is remembered here for the same restore on recheck.
			savedSizefmt = data.getValue();
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
		else
			super.fireValueChange(data);
	}

	public void updateControl() {
		super.updateControl();
		// This runs after the superclass refresh. When timefmt is present, its text is saved, and
		// the free-text field is disabled if the preset selector shows an index above 0. When
		// timefmt is absent, both format controls are disabled until the check box sets the
		// attribute.
		if(datetimePair.getData().isValueSpecified()){
			savedTimefmt = ssiFormatPair.getData().getValue() ;                                    
			int index = ((AVSelectComponent) dateFormatPair.getData()).getSelectionIndex();     
			if (0 < index) {                                                                   
				ssiFormatPair.setEnabled(false);                                          
			}                                                                              
		} else {                                                                               
			ssiFormatPair.setEnabled(false);                                                  
			dateFormatPair.setEnabled(false);                                                 
		}                                                                                      
		// The size section follows the same pattern: keep the format if the attribute is set,
		// otherwise disable the selector.
		if(sizePair.getData().isValueSpecified())
			savedSizefmt =  sizePair.getData().getValue();
		else
			sizeFormatPair.setEnabled(false);
	}

}
