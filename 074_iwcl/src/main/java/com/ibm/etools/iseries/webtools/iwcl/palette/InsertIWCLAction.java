package com.ibm.etools.iseries.webtools.iwcl.palette;

import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.webedit.common.commands.factories.TableFactory;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.InsertCustomTagCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertTableDialog;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Action object of IWCL component button
 */
public class InsertIWCLAction extends HTMLEditorAction {
 
	public static final String Copyright = "(C) Copyright Acme Tools Ltd. 2004, 2006. All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * These values are the cases of the type field; IS_TEMPLATE_FILE and TABLEINFORM are also set
	 * inside getCommandForExec.
	 */
	public static final short FORM = 0;
	public static final short WBUTTON = 1;
	public static final short WCHECKBOX = 2;
	public static final short WCOMBOBOX = 3;
	public static final short WHYPERLINK = 4;
	public static final short WIMAGE = 5;
	public static final short WIMAGEBUTTON = 6;
	public static final short WLABEL = 7;
	public static final short WRADIOBUTTONGROUP = 8;
	public static final short WSELECTIONBOX = 9;
	public static final short WTABLE = 10;
	public static final short WTEXTAREA = 11;
	public static final short WTEXTENTRY = 12;
	public static final short TABLEINFORM = 13;
	public static final short SIMPLETABLE = 14;
	public static final short IS_TEMPLATE_FILE = 15;

	public static final String ATTR_NAME_WIDTH = "width"; //$NON-NLS-1$
	public static final String ATTR_NAME_BORDER = "border"; //$NON-NLS-1$
	public static final String ATTR_NAME_CELLSPACING = "cellspacing"; //$NON-NLS-1$
	public static final String ATTR_NAME_CELLPADDING = "cellpadding"; //$NON-NLS-1$

	/**
	 * Defaults to WBUTTON when the no-argument constructor is used; the other constructors set it
	 * from their argument.
	 */
	private short type = WBUTTON;
	private Command commandForUpdate = null;

	/**
	 * InsertIWCLAction constructor
	 */
	public InsertIWCLAction() {
		super(null, null);
	}
	

	/**
	 * InsertIWCLAction constructor
	 * @param id 	id
	 * @param text 	Display text
	 * @param image Icon image
	 * @param type 	Type
	 */
	public InsertIWCLAction(String id, String text, String image, short type) {
		super(id, text, image);
		this.type = type;
	}
	
	/**
	 * InsertIWCLAction constructor
	 * @param id 		id
	 * @param text 		Display text
	 * @param image 	Icon image
	 * @param type 		Type
	 * @param toolTip 	Tool tip text
	 */
	public InsertIWCLAction(String id, String text, String image, short type, String toolTip) {
		super(id, text, image);
		this.type = type;
		setToolTipText(toolTip);
	}
	
	/**
	 * InsertIWCLAction constructor
	 * @param id
	 * @param text
	 * @param type
	 */
	public InsertIWCLAction(String id, String text, short type) {
		super(id, text);
		this.type = type;
	}
	
	/**
	 * InsertIWCLAction constructor
	 * @param id id
	 * @param text 		Displayed text
	 * @param type 		Type
	 * @param toolTip	Tool tip text
	 */
	public InsertIWCLAction(String id, String text, short type, String toolTip) {
		super(id, text);
		this.type = type;
		setToolTipText(toolTip);
	}

	/**
	 * @return command for HTML edit domain
	 * The command will instantiate factory which will produce elements 
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		Command cmd = null;
		// Without an edit domain nothing is built, and neither the dialog nor the attribute view
		// is shown.
		if (target == null)
			return null;
		
		/* For IWCL tables, follow the same procedure for 
		 * inserting in HTML
		 */
		if (type == SIMPLETABLE)
		{
			InsertContainerCommand simpleTableCmd = null;
			InsertTableDialog dlg = new InsertTableDialog(target.getDialogParent());
			// If the dialog is cancelled, the method returns null and nothing is inserted.
			if (dlg.open() == InsertTableDialog.OK) {
				int[] tableSize = dlg.getTableSize();
				// The factory is given tableSize[0] and then tableSize[1]; it expects at least two
				// entries, in the order the dialog returns them.
				TableFactory factory = new TableFactory(tableSize[0], tableSize[1]);
				// add attributes 
				String value = null;
				// Only attributes the dialog returns as non-null are pushed, so an unset width,
				// border, cellspacing or cellpadding is left out of the tag instead of being
				// written empty.
				value = dlg.getAttribute(ATTR_NAME_WIDTH);
				if (value != null)
					factory.pushAttribute(ATTR_NAME_WIDTH, value);
				value = dlg.getAttribute(ATTR_NAME_BORDER);
				if (value != null)
					factory.pushAttribute(ATTR_NAME_BORDER, value);
				value = dlg.getAttribute(ATTR_NAME_CELLSPACING);
				if (value != null)
					factory.pushAttribute(ATTR_NAME_CELLSPACING, value);
				value = dlg.getAttribute(ATTR_NAME_CELLPADDING);
				if (value != null)
					factory.pushAttribute(ATTR_NAME_CELLPADDING, value);

				simpleTableCmd = new InsertContainerCommand(factory);
			}

			return simpleTableCmd;
		}
		String elementName = null;
		// This assumes an active workbench window and page; without them the chained calls throw
		// NullPointerException.
		IEditorPart targetEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
		.getActivePage().getActiveEditor();
		/* Page templates and tables placed inside a form are marked
		 * with their own type so that no component is inserted
		 */
		if ((targetEditor instanceof HTMLEditDomain) && IWCLPluginUtil.isPageTemplate(
				(HTMLEditDomain)targetEditor, targetEditor.getEditorSite().getShell()))
		{
			// This assignment overwrites the type field itself, not a local copy, so once a page
			// template has been seen, every later run of this action and getCommandForUpdate
			// behave as IS_TEMPLATE_FILE.
			type = IS_TEMPLATE_FILE;
		}
		// The template check runs first, so a template page never reaches TABLEINFORM; the WTABLE
		// test also fails once type has become IS_TEMPLATE_FILE.
		if (type == WTABLE && targetEditor instanceof HTMLEditDomain && IWCLPluginUtil.checkTablePosition(
				(HTMLEditDomain)targetEditor, targetEditor.getEditorSite().getShell()))
		{
			// Like the template check, this changes the field permanently, so this WTABLE action
			// keeps acting as TABLEINFORM and inserts nothing on later runs, even outside a form.
			type = TABLEINFORM;
		}
		
		// Add the other tags the IWCL components require
		if (type != IS_TEMPLATE_FILE && type != TABLEINFORM )
			IWCLPluginUtil.addOtherRequiredTags((HTMLEditDomain)targetEditor, targetEditor.getEditorSite().getShell(), null, null, null);

		/* No command is created for page templates or tables inside a form
		 */
		switch (type)
		{
		case IS_TEMPLATE_FILE:
			// No command for page templates
			break;
		// FORM returns at once and skips showAttributeView; the tag name "FORM" is fixed and takes
		// no tag library prefix.
		case FORM:
		{
			IWCLFactory factory = new IWCLFactory("FORM"); //$NON-NLS-1$
			cmd = new InsertCustomTagCommand(factory);
			return cmd;
		}
		case WBUTTON:
		{
      // Each component gets a name that is unique in the current document and built from its own
      // base word, such as "BUTTON"; the editor cast assumes the active editor is an HTMLEditor.
      elementName = getElementName(targetEditor, "WButton"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
      factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "BUTTON", elementName, (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("type", "submit"); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WCHECKBOX:
		{
      elementName = getElementName(targetEditor, "WCheckBox"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
      factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "CHECKBOX",  elementName, (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("value", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WCOMBOBOX:
		{
      elementName = getElementName(targetEditor, "WComboBox"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
			factory.pushAttribute("name",  IWCLPaletteUtil.getUniqueNameValue( "COMBOBOX", elementName, (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			// A delimiter of ";" is set for combo boxes, radio button groups and selection boxes.
			factory.pushAttribute("delimiter", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WHYPERLINK:
		{
      elementName = getElementName(targetEditor, "WHyperlink"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
      factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "HYPERLINK", elementName , (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("target", "_self"); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WIMAGE:
		{
      elementName = getElementName(targetEditor, "WImage"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
      factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "IMAGE", elementName , (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WIMAGEBUTTON:
		{
      elementName = getElementName(targetEditor, "WImageButton"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
      factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "IMAGEBUTTON", elementName , (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WLABEL:
		{
      elementName = getElementName(targetEditor, "WLabel"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
      factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "LABEL", elementName , (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WRADIOBUTTONGROUP:
		{
      elementName = getElementName(targetEditor, "WRadioButtonGroup"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
			factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "RADIOBUTTONGROUP", elementName, (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("delimiter", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WSELECTIONBOX:
		{
      elementName = getElementName(targetEditor, "WSelectionBox"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
			factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "SELECTIONBOX", elementName, (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("isMultiple", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("delimiter", ";"); //$NON-NLS-1$ //$NON-NLS-2$
			// A new selection box starts with multiple selection enabled and a size of 4.
			factory.pushAttribute("size", "4"); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WTABLE:
		{
      elementName = getElementName(targetEditor, "WTable"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
			factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "TABLE", elementName, (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WTEXTAREA:
		{
      elementName = getElementName(targetEditor, "WTextArea"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
			factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "TEXTAREA", elementName, (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case WTEXTENTRY:
		{
      elementName = getElementName(targetEditor, "WTextEntry"); //$NON-NLS-1$
			IWCLFactory factory = new IWCLFactory(elementName);
			factory.pushAttribute("name", IWCLPaletteUtil.getUniqueNameValue( "TEXTENTRY", elementName, (HTMLEditDomain)targetEditor)); //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("type", "text"); //$NON-NLS-1$ //$NON-NLS-2$
			cmd = new InsertCustomTagCommand(factory);
			break;
		}
		case TABLEINFORM:
			// No command for a table inside a form
			break;

		};
		
		// The attribute view is shown for every type except FORM and SIMPLETABLE, even when cmd is
		// null for templates and tables inside a form.
		IWCLPluginUtil.showAttributeView();
		
		return cmd;
	}

	/**
	 * @return command for HTML edit domain
	 * The command is created once for the action's type and then reused
	 */
	protected Command getCommandForUpdate() {
		// Find out which type of element is being invoked
		IEditorPart targetEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
		.getActivePage().getActiveEditor();
		// The command is built once, from the editor that is active on the first call, and reused
		// afterwards; a later change of active editor or of the document's prefix does not change
		// the element name it carries.
		if (commandForUpdate == null) {
			// FORM, SIMPLETABLE, TABLEINFORM and IS_TEMPLATE_FILE have no case here, so for those
			// types commandForUpdate stays null and is rebuilt on every call.
			switch(type){
			case WBUTTON: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WButton"))); //$NON-NLS-1$
				break;

			case WCHECKBOX: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WCheckBox"))); //$NON-NLS-1$
				break;
				
      case WCOMBOBOX: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WComboBox"))); //$NON-NLS-1$
				break;
				
			case WHYPERLINK: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WHyperlink"))); //$NON-NLS-1$
        break;
				
			case WIMAGE: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WImage"))); //$NON-NLS-1$
        break;
				
			case WIMAGEBUTTON:
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WImageButton"))); //$NON-NLS-1$
        break;
			
      case WLABEL: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WLabel"))); //$NON-NLS-1$
        break;
			
			case WRADIOBUTTONGROUP: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WRadioButtonGroup"))); //$NON-NLS-1$
        break;

			case WSELECTIONBOX: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WSelectionBox"))); //$NON-NLS-1$
        break;
			
      case WTABLE: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WTable"))); //$NON-NLS-1$
        break;
			
			case WTEXTAREA: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WTextArea"))); //$NON-NLS-1$
        break;
				
      case WTEXTENTRY: 
        commandForUpdate = new InsertSolidCommand(new IWCLFactory(getElementName(targetEditor,"WTextEntry"))); //$NON-NLS-1$
        break;
			};
		}
		return commandForUpdate;
	}


	/* Method returns the correct elementName to be passed in the IWCLFactory,
	 * prefixed with the tag library prefix defined in the document
	 */
	private String getElementName(IEditorPart targetEditor, String tagName){
		// tagLibPrefix stays null when the editor is not an HTMLEditor.
		String tagLibPrefix = null;
		// Get the tagLibPrefix from the document for this particular editor
		if(targetEditor instanceof HTMLEditDomain){
			IDocument doc = ((HTMLEditDomain)targetEditor).getModel().getStructuredDocument();
			tagLibPrefix = IWCLPluginUtil.getCustomDefinedPrefix(doc);
		}

		// This repeats the lookup above with the same document, so it gives the same prefix.
		if(targetEditor instanceof HTMLEditDomain){
			IDocument doc = ((HTMLEditDomain)targetEditor).getModel().getStructuredDocument();
			tagLibPrefix = IWCLPluginUtil.getCustomDefinedPrefix(doc);
		}

		// String.valueOf turns a null prefix into the text "null", so when the active editor is
		// not an HTMLEditor the result is "null:WButton" and so on, never a bare tag name.
		return new StringBuffer(String.valueOf(tagLibPrefix)).append(":").append(tagName).toString(); //$NON-NLS-1$
	}
	
}
