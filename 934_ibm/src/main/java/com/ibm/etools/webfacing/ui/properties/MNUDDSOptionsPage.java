/*
 * Builds a preference page with a check box that selects menu conversion and a read-only combo of
 * four separator characters. populatePage sets both from the preference dialog's stored format and
 * pattern. updateXMLData writes the widgets' state into Option and Pattern elements under the
 * LookandFeel's MNUDDS element. copyXMLData writes the dialog's stored values, with defaults where
 * they are missing, instead. createContents calls populatePage last, after both widgets exist.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.properties.resources.WFPropConstants;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.LookandFeel;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.MNUDDS;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.Option;
import com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes.Pattern;
import com.ibm.etools.webfacing.wizard.util.WFHelp;
import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;

/**
 * This is the page which will have all the Menu  options:
 * convert menu Check box and Menu text separator
 */
public class MNUDDSOptionsPage extends ConversionPage{

	private static final String copyRight = new String
	(" (C) Copyright IBM Corporation 2002, 2003");

	private Button cxConvertMenu = null;
	private Combo cbSeparator = null;
	
/**
 * This is the constructor
 */
public MNUDDSOptionsPage(String title, IWebFacingProject wfProject, WFPreferenceDialog dlg)
{
	super(title, wfProject, dlg);
}
/**
 * Uses a two-column grid, with a label holding one space across both columns as a vertical gap
 * between the check box and the separator section. Combo selections go to this page's
 * widgetSelected, whose body does nothing.
 */
protected Control createContents(Composite parent) {

	contentCreated = true;
	noDefaultAndApplyButton();
	GridData gd = null;
	GridLayout gridLayout = null;
	
	// Create the Composite and its layout
	Composite comp = new Composite(parent, SWT.NULL);
	gridLayout = new GridLayout();
	gridLayout.numColumns = 2;
	gridLayout.verticalSpacing = 10;
	gridLayout.horizontalSpacing = 10;
	gridLayout.marginWidth = 10;
	comp.setLayout(gridLayout);

	createPageDescription(comp, WFPropResourceBundle.MNUDDS_TEXT, 2);
	int cxHorSpan = 2;
	int cxHorIndent = 15;
	cxConvertMenu = createCheckBox(comp, WFPropResourceBundle.CONVERT_MENU_CHECKBOX, cxHorSpan, cxHorIndent);
	
	Label lBlk = new Label(comp, SWT.WRAP);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gd.horizontalSpan = 2;
	lBlk.setLayoutData(gd);
	lBlk.setText(" ");
	
	createPageDescription(comp,  WFPropResourceBundle.SELECT_SEPARATOR, 3);
	Label lSep = new Label(comp, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	gd.horizontalIndent = cxHorIndent;
	lSep.setLayoutData(gd);
	lSep.setText(WFResourceBundle.SEPARATOR + ":");

	cbSeparator = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gd.widthHint = 60;
	cbSeparator.setLayoutData(gd);
	cbSeparator.add("=");
	cbSeparator.add(":");
	cbSeparator.add(".");
	cbSeparator.add("-");
	cbSeparator.addSelectionListener(this);
	
	WFHelp.setHelp(parent, WFPropConstants.HELPPREFIX + "smnu0000");
	populatePage();	
	return comp;
}
public void validateEntries() {
	//Don't care
}
/**
 * Works only when MNUDDS exists. When the dialog returns null, the format falls back to
 * "hypertextlink" and the separator to ".". With no dialog, an Option is created without a format
 * and no Pattern is created.
 */
public void copyXMLData(IBMXMLElement rootElement)
{
	MNUDDS mnudds = ((LookandFeel)rootElement).getMNUDDS();
	if (mnudds != null)
	{
		Option option = (Option) mnudds.createElement("Option");
		if (preferenceDialog != null)
		{
			String f = null;
			f = preferenceDialog.getMNUDDS_Format();
			if (f != null)
				option.setFormat(f);
			else
				option.setFormat("hypertextlink");
		
			Pattern pattern = (Pattern) mnudds.createElement("Pattern");
			String s = null;
			s = preferenceDialog.getMNUDDS_Pattern();
			if(s != null)
				pattern.setSeparator(s);
			else
				pattern.setSeparator(".");			
		}
	}
} /* end of copyXMLData */
/**
 * The check box is selected when the stored format is null or exactly "hypertextlink"; any other
 * value, including the empty string, clears it. The separator is selected only if the stored
 * pattern matches one of the four entries; otherwise the combo keeps no selection, and
 * updateXMLData writes whatever getText then returns.
 */
public void populatePage()
{
	WFPreferenceDialog prefDlg =(WFPreferenceDialog)getContainer(); 
	String hypertextlink = prefDlg.getMNUDDS_Format();
	if (hypertextlink == null)
		cxConvertMenu.setSelection(true);
	else if((hypertextlink != null) && (hypertextlink.length()> 0) && (hypertextlink.equals("hypertextlink")))
		cxConvertMenu.setSelection(true);
	else 
		cxConvertMenu.setSelection(false);
	
	String sep = prefDlg.getMNUDDS_Pattern();
	int index = cbSeparator.indexOf(sep);
	if (index != -1)
		cbSeparator.select(index);
	
	this.setFinishPopulated(true);
}
public void textFocusLost(FocusEvent event) {
}
public void textModified(ModifyEvent event) {
}
/**
 * A checked box writes "hypertextlink" and an unchecked one writes an empty string, which
 * populatePage reads back as unchecked. The separator is the combo's current text.
 */
public void updateXMLData(IBMXMLElement rootElement)
{
	MNUDDS mnudds = ((LookandFeel)rootElement).getMNUDDS();
	if (mnudds != null)
	{
		Option option = (Option) mnudds.createElement("Option");
		if(option != null)
		{
			if(cxConvertMenu.getSelection()== true)
				option.setFormat("hypertextlink");
			else
				option.setFormat("");								
		}
		Pattern pattern = (Pattern) mnudds.createElement("Pattern");
		if(pattern != null)
			pattern.setSeparator(cbSeparator.getText());
	}			

}
public boolean performOk(){return true;}
public void widgetDefaultSelected(SelectionEvent event) {}
public void widgetSelected(SelectionEvent event) {
	Widget widget = event.widget;
}
} /* end of class */
