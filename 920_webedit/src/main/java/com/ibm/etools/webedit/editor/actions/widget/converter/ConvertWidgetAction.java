/*
 * Replaces an existing form element in the page with another kind of widget by building one
 * undoable compound command. A caller first sets the source element, the source and target widgets
 * and, for contributed widgets, the technology class name; getCommandForExec then builds the
 * command. For most dialog types it fills the target HTMLFormWidget from the source widget and
 * copies its attributes into an element factory. Other types get their command from a contributor
 * looked up in a map. The resulting command removes the source node, inserts the new element and
 * then adds a comment built from the source. getCommandForUpdate lazily builds and caches a plain
 * insertion command chosen only by the dialog type.
 */
package com.ibm.etools.webedit.editor.actions.widget.converter;

import com.ibm.etools.webedit.commands.ConvertToCommentCommand;
import com.ibm.etools.webedit.commands.ImportSourceCommand;
import com.ibm.etools.webedit.commands.factories.ExtendedButtonFactory;
import com.ibm.etools.webedit.commands.factories.FieldsetFactory;
import com.ibm.etools.webedit.commands.factories.InputFactory;
import com.ibm.etools.webedit.commands.factories.OptionFactory;
import com.ibm.etools.webedit.commands.factories.SelectFactory;
import com.ibm.etools.webedit.commands.factories.TextAreaFactory;
import com.ibm.etools.webedit.commands.utils.ImageUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.FileTypeUtil;
import com.ibm.etools.webedit.dialogs.insert.InsertGroupboxDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertTextFieldDialog;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webedit.editor.actions.widget.converter.mapping.HTMLFormWidget;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.MobileModelUtil;
import com.ibm.etools.webedit.utils.ModelUtil;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.FlmUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

/**
 * Holds the conversion state in fields set through the setters. getCommandForExec reads that
 * state, so every setter that affects a conversion must run before it is called.
 */
public class ConvertWidgetAction extends HTMLEditorAction {
	/**
	 * Dialog type codes that pick the branch in getCommandForExec and getCommandForUpdate. The
	 * values are not in declaration order: 13 and 14 follow 12, and 20 to 22 are the Dojo codes.
	 * BY_DOJO_WIDGET can also be set automatically by setWidgetElement.
	 */
	public static final short BY_SUBMIT_DIALOG = 1;
	public static final short BY_RESET_DIALOG = 2;
	public static final short BY_IMAGE_DIALOG = 3;
	public static final short BY_GENERAL_DIALOG = 4;
	public static final short BY_RADIO_DIALOG = 5;
	public static final short BY_CHECK_DIALOG = 6;	
	public static final short BY_TEXT_DIALOG = 7;
	public static final short BY_FILESELECTION_DIALOG = 13;   
	public static final short BY_EXTENDED_DIALOG = 8;
	public static final short BY_TEXTAREA_DIALOG = 9;
	public static final short BY_LISTBOX_DIALOG = 10;
	public static final short BY_OPTIONMENU_DIALOG = 11;
	public static final short BY_GROUPBOX_DIALOG = 12;
	public static final short BY_PASSWORD_DIALOG = 14;
	public static final short BY_DOJO_DATETEXTBOX = 20;
	public static final short BY_DOJO_CURRENCYTEXTBOX = 21;
	public static final short BY_DOJO_WIDGET = 22;
	
	/**
	 * Declared as int, unlike the other codes, so it must be cast to short before it can be passed
	 * to a constructor or to setDialogType. The switch in getCommandForExec still matches it
	 * because the short dialogType is widened for the comparison.
	 */
	public static final int BY_GENERAL_BUTTON_TYPE_DIALOG = 15;

	/**
	 * Built on first use by getCommandForUpdate and then reused; nothing in this class resets it.
	 */
	private Command commandForUpdate = null;
	
	/**
	 * BY_GENERAL_DIALOG has no case of its own in getCommandForExec, so an action that keeps this
	 * default goes through the contributor branch there.
	 */
	private short dialogType = BY_GENERAL_DIALOG;
	/**
	 * Filled from widgetElement by extractTagName when still null. A non-null value is what makes
	 * getCommandForExec create the source comment command.
	 */
	String sourceTagName = null;
	String sourceType = null;
	String targetType = null;
	/**
	 * The DOM element being converted. Setting it through setWidgetElement also updates
	 * sourceTechnology and the tag name, and can change dialogType.
	 */
	Element widgetElement=null;
	
	/**
	 * Stays -1 until setWidgetElement receives a non-null element, then holds the result of
	 * ConvertWidgetsUtil.getTagType.
	 */
	int sourceTechnology = -1;
	/**
	 * Starts as the action id. It is exposed as the source widget id and handed to the contributor
	 * in the default branch.
	 */
	String targetWidgetId = null;
	String targetWidgetLabel = null;
	
	/**
	 * Must be an HTMLFormWidget for every dialog type other than BY_DOJO_WIDGET, because
	 * getCommandForExec casts it before reading attributes.
	 */
	private AbstractWidget targetWidget;
	
	/**
	 * The widget model of the element being converted. It feeds constructTargetWidget and is
	 * passed to the contributor.
	 */
	private AbstractWidget sourceWidget;
	/**
	 * Used as the key into contributorTechnologyTypeMapper when the default branch of
	 * getCommandForExec runs.
	 */
	private String technologyClassName;
	private HashMap<String, PDConvertWidgetCommandActionContributor> contributorTechnologyTypeMapper;
	

	
	/**
	 * Stores the action id and label as the target widget id and label and sets the branch used by
	 * getCommandForExec.
	 */
	public ConvertWidgetAction(String id, String text, String image, short type) {
		super(id, text, image);
		this.targetWidgetId = id;
		this.targetWidgetLabel = text;
		this.dialogType = type;
	}
	
	/**
	 * Same as the image constructor above, and also sets the tooltip text shown for the action.
	 */
	public ConvertWidgetAction(String id, String text, String image, short type, String toolTip) {
		super(id, text, image);
		this.targetWidgetId = id;
		this.targetWidgetLabel = text;
		this.dialogType = type;
		this.setToolTipText(toolTip);
	}
	/**
	 * Variant without an image; the id, label and dialog type are stored the same way.
	 */
	public ConvertWidgetAction(String id, String text, short type){
		super(id, text);
		this.targetWidgetId = id;
		this.targetWidgetLabel = text;
		this.dialogType = type;
	}
	
	/**
	 * Uses BY_GENERAL_DIALOG, so execution goes through the contributor branch of
	 * getCommandForExec.
	 */
	public ConvertWidgetAction(String id, String text){
		super(id, text);
		this.targetWidgetId = id;
		this.targetWidgetLabel = text;
		this.dialogType = BY_GENERAL_DIALOG;
	}
	
	/**
	 * Variant without an image that sets a tooltip.
	 */
	public ConvertWidgetAction(String id, String text, short type, String toolTip) {
		super(id, text);
		this.targetWidgetLabel = text;
		this.targetWidgetId = id;
		this.dialogType = type;
		this.setToolTipText(toolTip);
	}
	
	/**
	 * Only this constructor supplies the contributor map. dialogType keeps its default and
	 * targetWidgetLabel stays null, so execution goes to the contributor branch.
	 */
	public ConvertWidgetAction(String id, String text, HashMap<String, PDConvertWidgetCommandActionContributor> contributorTechnologyTypeMapper) {
		super(id, text);
		this.targetWidgetId = id;
		this.contributorTechnologyTypeMapper = contributorTechnologyTypeMapper;
	}

	/**
	 * Builds the conversion command. The source element's tag name leads to a comment command, the
	 * dialog type selects how the new element is built, and the steps are then ordered as remove
	 * source, insert new, comment source. If a dialog is cancelled, the command list stays empty.
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		// Without an edit domain there is no document or dialog parent to work with, so no command
		// is produced.
		if( target==null) {
			return null;
		}

		Command cmd = null;
		boolean isAvailable = false;
		List<Command> commandsList  = new Vector<Command>();
		Command commentSourceCommand = null;	
		InsertSolidCommand addValueAsContentCommand = null;
		boolean isDialogOKButtonPressed = false;

		// Lets a tag name set through setTagName take precedence; otherwise it is read from
		// widgetElement.
		if(this.sourceTagName == null){
			extractTagName();
		}
		// The remove and comment sub-commands are taken from this object separately further down,
		// so the new element can be inserted between them.
		if(sourceTagName != null){
        	commentSourceCommand = new ConvertToCommentCommand("Source Tag Comment Command",this.widgetElement);
		}

		HTMLFormWidget dlg = null;	
		// The Dojo path builds its command through a contributor, so dlg stays null and no branch
		// below that reads dlg runs for this type.
		if(this.dialogType != BY_DOJO_WIDGET) {//dojo widget dialog building is not used while instantiating a Dojo widget
			dlg = (HTMLFormWidget)targetWidget;	
			// Fills the target widget's attributes from the source widget. Each branch below then
			// reads those attributes back from dlg.
			dlg.constructTargetWidget(sourceWidget);
			this.setTargetWidget(dlg);
		}

		
		// Each branch sets cmd and marks the conversion as confirmed. Only the file-selection and
		// group-box branches can leave it unconfirmed, when their dialog is not accepted.
		switch (this.dialogType){
			// Each attribute that is null on the target widget is left out of the submit input
			// rather than written empty.
			case BY_SUBMIT_DIALOG: {
				isDialogOKButtonPressed = true;
				InputFactory factory = new InputFactory("submit");
				String value = null;
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);	
				value = dlg.getAttribute("value");
				if(value != null)
					factory.pushAttribute("value", value);
				value = dlg.getAttribute("alt");
				if(value != null) 
					factory.pushAttribute("alt", value);			
				value = dlg.getAttribute("disabled");
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("readonly");
				if(value != null)
					factory.pushAttribute("readonly", value);
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					String label = null;
					if(config != null) {
						//指定がない場合にも見栄えのため
						if (label == null || label.length() == 0) {
							label = FlmUtil.LABEL_SUBMIT;
						}
						config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(label));
					}
				}
				break;
			}
			case BY_RESET_DIALOG: {
				isDialogOKButtonPressed = true;
				InputFactory factory = new InputFactory("reset");
				String value = null;
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);
				value = dlg.getAttribute("value");
				if(value != null)
					factory.pushAttribute("value", value);
				value = dlg.getAttribute("alt");
				if(value != null)
					factory.pushAttribute("alt", value);
				value = dlg.getAttribute("disabled");
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("readonly");
				if(value != null)
					factory.pushAttribute("readonly", value);
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					String label = null;
					// The reset button's visible text decides its cell size. For example, value
					// "Clear" is measured as is, while a missing or empty value falls back to
					// FlmUtil.LABEL_RESET.
					label = dlg.getAttribute("value");
					if(config != null) {
						//指定がない場合にも見栄えのため
							if (label == null || label.length() == 0) {
								label = FlmUtil.LABEL_RESET;
							}
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(label));
					}
				}
				break;
			}
			case BY_IMAGE_DIALOG: {
				isDialogOKButtonPressed = true;
				InputFactory factory = new InputFactory("image");
				String value = null;
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);
				value = dlg.getAttribute("src");
				if(value != null)
					factory.pushAttribute("src", value);
				value = dlg.getAttribute("alt");
				if(value != null)
					factory.pushAttribute("alt", value);			
				value = dlg.getAttribute("disabled");
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("readonly");
				if(value != null)
					factory.pushAttribute("readonly", value);
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					// A relative src is resolved to a file path against the active sub-model
					// context, while an absolute path is used as given. The cell takes the image's
					// pixel size, so a 120x40 image gives Dimension(120,40). Nothing is set if the
					// path cannot be resolved, the file type code is not 2, or the bounds are
					// null.
					value = dlg.getAttribute("src");
					if(value != null && config != null) {
						IPath path = new Path(value);
						if(!path.isAbsolute()){
							path = LinkUtil.getFilePath(new URLContextMediator(getTarget().getActiveSubModelContext()),value,"INPUT","src",false);
						}
						ImageUtil util = new ImageUtil();
						if(path != null) {
							int filetype = FileTypeUtil.whatKindOfFile(path);
							if(path.toFile()!=null && filetype == 2){
								Rectangle rect = util.getImageBounds(path.toFile().getAbsolutePath());
							if(rect != null) {
								Dimension dim = new Dimension(rect.width ,rect.height);
								config.setDefaultCellDim(dim);
							}
							}
						}							
					}
				}
				break;
			}
			case BY_RADIO_DIALOG: {				
				InsertSolidCommand cmdRange = new InsertSolidCommand(null);
				cmdRange.setSelectionMediator( target.getSelectionMediator());
				isDialogOKButtonPressed = true;
				InputFactory factory = new InputFactory("radio");
				String value = null;    
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);
				value = dlg.getAttribute("value");
				if(value != null)
					factory.pushAttribute("value", value);
				value = dlg.getAttribute("checked");
				if(value != null)
					factory.pushAttribute("checked", value);
				value = dlg.getAttribute("disabled");
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("readonly");
				if(value != null)
					factory.pushAttribute("readonly", value);
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					if(config != null) {
						// Radio buttons get a fixed 20x20 cell, with no dependence on attributes.
						config.setDefaultCellDim(new Dimension(20,20));
					}
				}
				break;
			}
			case BY_CHECK_DIALOG:{
				isDialogOKButtonPressed = true;
				InputFactory factory = new InputFactory("checkbox");
				String value = null;
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);
				value = dlg.getAttribute("value");
				if(value != null)
					factory.pushAttribute("value", value);
				value = dlg.getAttribute("checked");
				if(value != null)
					factory.pushAttribute("checked", value);
				value = dlg.getAttribute("disabled");
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("readonly");
				if(value != null)
					factory.pushAttribute("readonly", value);
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					if(config != null) {
						// Check boxes use the same fixed 20x20 cell as radio buttons.
						config.setDefaultCellDim(new Dimension(20,20));
					}
				}
				break;
			}
			case BY_TEXT_DIALOG:
			case BY_PASSWORD_DIALOG: {
				// Text and password share this branch. The type is written into dlg and then read
				// back, so the factory is created with "password" or "text".
				boolean password = (dialogType == ConvertWidgetAction.BY_PASSWORD_DIALOG);
				if(password){
					dlg.setAttribute("type", "password");
				}else{
					dlg.setAttribute("type", "text");
				}
				isDialogOKButtonPressed = true;
				
				String value = null;
				value = dlg.getAttribute("type");
				InputFactory factory = new InputFactory(value);
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);
				value = dlg.getAttribute("size");
				if(value != null)
					factory.pushAttribute("size", value);
				value = dlg.getAttribute("maxlength");
				if(value != null)
					factory.pushAttribute("maxlength", value);
				value = dlg.getAttribute("value");
				if(value != null)
					factory.pushAttribute("value", value);
				value = dlg.getAttribute("disabled");
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("readonly");
				if(value != null)
					factory.pushAttribute("readonly", value);
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					value = dlg.getAttribute("size");
					if(config != null && value != null) {
						// The size attribute is parsed as a column count, so size "20" gives
						// getRoughSize(20,false). A non-numeric size makes Integer throw
						// NumberFormatException out of this method.
						int cols = new Integer(value).intValue();
						config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(cols,false));
					}
				}
				break;
			}
			case BY_FILESELECTION_DIALOG: {
				// Unlike the other input branches, this one takes its attributes from a newly
				// opened InsertTextFieldDialog rather than from dlg. Only a return of 0 from
				// open() builds a command; any other result leaves cmd null and the conversion
				// unconfirmed.
				InsertTextFieldDialog dlgInsertTextFieldDlg = new InsertTextFieldDialog(target.getDialogParent(), 2);
				if(dlgInsertTextFieldDlg.open() == 0) {
					isDialogOKButtonPressed = true;
					String value = null;
					InputFactory factory = new InputFactory("file");
					value = dlgInsertTextFieldDlg.getAttribute("name");
					if(value != null)
						factory.pushAttribute("name", value);
					value = dlgInsertTextFieldDlg.getAttribute("size");
					if(value != null)
						factory.pushAttribute("size", value);
					value = dlgInsertTextFieldDlg.getAttribute("maxlength");
					if(value != null)
						factory.pushAttribute("maxlength", value);
					value = dlgInsertTextFieldDlg.getAttribute("value");
					if(value != null)
						factory.pushAttribute("value", value);
					value = dlgInsertTextFieldDlg.getAttribute("disabled");
					if(value != null)
						factory.pushAttribute("disabled", value);
					value = dlgInsertTextFieldDlg.getAttribute("readonly");
					if(value != null)
						factory.pushAttribute("readonly", value);
					value = dlgInsertTextFieldDlg.getAttribute("style");
					if(value != null)
						factory.pushAttribute("style", value);
					cmd = new InsertSolidCommand(factory);
					//TC支援
					if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
						InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
						if(config != null) {
							// Without a size the column count stays 0. The cell is the browse
							// label's rough size plus the field's rough size, summed in both width
							// and height.
							int cols = 0;
							value = dlgInsertTextFieldDlg.getAttribute("size");
							if(value != null)
								cols = new Integer(value).intValue();
							Dimension dim1 = FreeLayoutSupportUtil.getRoughSize(FlmUtil.LABEL_BROWSE);
							Dimension dim2 = FreeLayoutSupportUtil.getRoughSize(cols,false);
							config.setDefaultCellDim(new Dimension(dim1.width+dim2.width, dim1.height+dim2.height));
						}
					}		
				}
				break;
			}
			case BY_EXTENDED_DIALOG:{
				// This branch writes button markup as text for ImportSourceCommand to parse. For
				// example, name "b1", value "OK", no type and content "Go" give <button name="b1"
				// value="OK" type="button" >Go</button>.
				final String START_BUTTON_TAG = "<button";
				final String TAGEND = ">";
				final String END_BUTTON_TAG = "</button>";
				final String EQUALS = "=";
				final String SPACE = " ";
				final String QOUTES = "\"";

				// HTML行を作成する
				String buttonHTMLString = START_BUTTON_TAG; 				
				isDialogOKButtonPressed = true;
				String value = null;
				value = dlg.getAttribute("name");
				if(value != null)
					buttonHTMLString += SPACE+"name"+EQUALS+QOUTES+value+QOUTES;				
				value = dlg.getAttribute("value");
				if(value != null) 
					buttonHTMLString += SPACE+"value"+EQUALS+QOUTES+value+QOUTES;
				else
					value = SPACE;
				
				value = dlg.getAttribute("type");
				if(value != null) {
					// Only "submit" and "reset" are kept, compared ignoring case; any other type,
					// or none, becomes "button".
					if(!value.equalsIgnoreCase("submit") && !value.equalsIgnoreCase("reset")){
						value = "button";
					}
				} else {
					value = "button";
				}
				buttonHTMLString += SPACE+"type"+EQUALS+QOUTES+value+QOUTES;
				
				value = dlg.getAttribute("disabled");
				if(value != null)
					buttonHTMLString += SPACE+"disabled"+EQUALS+QOUTES+value+QOUTES;
				value = dlg.getAttribute("style");
				if(value != null)
					buttonHTMLString += SPACE+"style"+EQUALS+QOUTES+value+QOUTES;

				buttonHTMLString +=SPACE+ TAGEND; 				
				
				// The content attribute becomes the button's inner markup, placed between the
				// opening and closing tags.
				value = dlg.getAttribute("content");
				if(value != null){
					buttonHTMLString += value;
				}
				
				buttonHTMLString += END_BUTTON_TAG;

				cmd = new ImportSourceCommand(buttonHTMLString);
				break;
			}
			case BY_TEXTAREA_DIALOG: {
				isDialogOKButtonPressed = true;
				// rows and cols are handed to the factory even when null. Free-layout sizing runs
				// only when both are present, so rows "3" and cols "40" give
				// getRoughSize(3,40,true).
				String rows = dlg.getAttribute("rows");
				String cols = dlg.getAttribute("cols");
				TextAreaFactory factory = new TextAreaFactory(rows,cols);
				String value = null;
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);
				value = dlg.getAttribute("disabled");
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("readonly");
				if(value != null)
					factory.pushAttribute("readonly", value);
				// Content becomes the textarea's text child rather than an attribute.
				value = dlg.getAttribute("content");
				if(value != null) {
					factory.setTextSourceAsChild(value);
				}
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (rows != null && cols != null && FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					if(config != null) {
						config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(new Integer(rows).intValue(), new Integer(cols).intValue(),true));
					}
				}
				break;
			}
			case BY_LISTBOX_DIALOG: {
				isDialogOKButtonPressed = true;
				String value = null;
				// size is read only when the document allows it on SELECT; a list box with no size
				// then gets "2". When size is not allowed, value stays null and the factory gets
				// no size.
				isAvailable = ModelUtil.isAttrAvailable(target.getActiveModel().getDocument(), "SELECT", "size");
				boolean isWML = ModelManagerUtil.isWML(target.getActiveModel().getDocument());
				if(isAvailable){
					value = dlg.getAttribute("size");
					if(value == null) {
						value = "2";
					}
				}
				SelectFactory factory = new SelectFactory(value);
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);
				value = dlg.getAttribute("multiple");
				if(value != null)
					// WML なら "multiple" -> "true" にする
					factory.pushAttribute("multiple", (isWML) ? "true" : value);
				isAvailable = ModelUtil.isAttrAvailable(target.getActiveModel().getDocument(), "SELECT", "disabled");
				// Cleared first so that a name or multiple value left in value is not written as
				// disabled when the attribute is not allowed.
				value = null;
				if(isAvailable){
					value = dlg.getAttribute("disabled");
				}
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);

//				 -----------------------------
//				 Insert child nodes
				if(dlg.containsChildren){
					 Vector<HTMLFormWidget> htmlChildrenList = dlg.getHtmlChildrenList();
					 Iterator iter = htmlChildrenList.iterator();
					 HTMLFormWidget ie;
					 
					 StringBuffer preSelected = null;
					 int numOption = 0;
					 
					 while(iter.hasNext()){
						 OptionFactory optionFactory = new OptionFactory();
						 ie = (HTMLFormWidget)iter.next();
						 // Only children whose common id is 2001 become option factories. Other
						 // children are skipped and not counted in numOption, so positions count
						 // options only.
						 if(ie.getChildWidgetCommonId() == 2001){
						 	// OPTIONが属性に対応
						 	numOption++;
						 	value = ie.getAttribute("value");
						 	if(value != null) optionFactory.pushAttribute("value", value);
						 	value = ie.getAttribute("selected");
						 	// In WML, selected options are recorded by their 1-based position
						 	// instead of a selected attribute. For example, with three options
						 	// where the first and third are selected, preSelected grows to "1;3;"
						 	// and becomes "1;3" after the trailing semicolon is removed.
						 	if(value != null){
//						 		WMLでは複数選択の場合、ivalueにセミコロン区切りで選択状態を保持する。
						 		IDOMModel model = target.getActiveModel();
						 		if(model != null && MobileModelUtil.isWML(model.getDocument())){
						 			if(preSelected == null) preSelected = new StringBuffer();
						 			preSelected.append(String.valueOf(numOption) + ';');
						 		}else{
						 			optionFactory.pushAttribute("selected", value);
						 		}
						 	}
						 	// The value kept under key 1001 becomes the option's text child.
						 	value = ie.getAttribute(1001);
						 	if(value != null) optionFactory.setTextSourceAsChild(value);

						 	factory.appendChildFactory(optionFactory);
						 }
					 }

					 // The ivalue attribute is pushed only when at least one WML option was
					 // selected, so preSelected always ends with a semicolon that can be removed
					 // here.
					 if(preSelected != null){
				     	 	preSelected.deleteCharAt(preSelected.length() - 1);
				     	 	factory.pushAttribute("ivalue", preSelected.toString());
				     	 	preSelected = null;
					 }
				}// if(containsChildren)
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					value = null;
					if(isAvailable){
						value = dlg.getAttribute("size");
					}
					if(config != null) {
						if(value != null) {
							// With a size such as "4" the cell is getRoughSize(4,5,false) and
							// otherwise getRoughSize(5,false); both are made one unit taller by
							// expand(0,1).
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(new Integer(value).intValue(),5,false).expand(0,1));
						} else {
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(5,false).expand(0,1));
						}
					}
				}
				break;
			}
			// Same as the list-box branch, except that a missing size is passed to SelectFactory
			// as null instead of defaulting to "2".
			case BY_OPTIONMENU_DIALOG:{
				isDialogOKButtonPressed = true;
				String value = null;
				isAvailable = ModelUtil.isAttrAvailable(target.getActiveModel().getDocument(), "SELECT", "size");
				boolean isWML = ModelManagerUtil.isWML(target.getActiveModel().getDocument());
				if(isAvailable){
					value = dlg.getAttribute("size");
				}
				SelectFactory factory = new SelectFactory(value);
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);
				value = dlg.getAttribute("multiple");
				if(value != null)
					// WML なら "multiple" -> "true" にする
					factory.pushAttribute("multiple", (isWML) ? "true" : value);				
				isAvailable = ModelUtil.isAttrAvailable(target.getActiveModel().getDocument(), "SELECT", "disabled");
				value = null;
				if(isAvailable){
					value = dlg.getAttribute("disabled");
				}
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);
				
//				 -----------------------------
//				 Insert child nodes
				if(dlg.containsChildren){
					 Vector<HTMLFormWidget> htmlChildrenList = dlg.getHtmlChildrenList();
					 Iterator iter = htmlChildrenList.iterator();
					 HTMLFormWidget ie;
					 
					 StringBuffer preSelected = null;
					 int numOption = 0;
					 
					 while(iter.hasNext()){
						 OptionFactory optionFactory = new OptionFactory();
						 ie = (HTMLFormWidget)iter.next();
						 if(ie.getChildWidgetCommonId() == 2001){
						 	// OPTIONが属性に対応
						 	numOption++;
						 	value = ie.getAttribute("value");
						 	if(value != null) optionFactory.pushAttribute("value", value);
						 	value = ie.getAttribute("selected");
						 	if(value != null){
//						 		WMLでは複数選択の場合、ivalueにセミコロン区切りで選択状態を保持する。
						 		IDOMModel model = target.getActiveModel();
						 		if(model != null && MobileModelUtil.isWML(model.getDocument())){
						 			if(preSelected == null) preSelected = new StringBuffer();
						 			preSelected.append(String.valueOf(numOption) + ';');
						 		}else{
						 			optionFactory.pushAttribute("selected", value);
						 		}
						 	}
						 	value = ie.getAttribute(1001);
						 	if(value != null) optionFactory.setTextSourceAsChild(value);
						 						 	
						 	factory.appendChildFactory(optionFactory);
						 }
					 }

					 if(preSelected != null){
				     	 	preSelected.deleteCharAt(preSelected.length() - 1);
				     	 	factory.pushAttribute("ivalue", preSelected.toString());
				     	 	preSelected = null;
					 }
				}// if(containsChildren)

//				 -----------------------------
//				 Add SELECT Element
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					value = null;
					if(isAvailable){
						value = dlg.getAttribute("size");
					}
					if(config != null) {
						if(value != null) {
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(new Integer(value).intValue(),5,false).expand(0,1));
						} else {
							config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(5,false).expand(0,1));
						}
					}
				}
				break;
			}
			case BY_GROUPBOX_DIALOG:{
				HTMLEditDomain editor = getTarget();
				FieldsetFactory factory = null;
				// WML documents get an empty fieldset without a dialog. The conversion stays
				// unconfirmed, so the source node is neither removed nor commented.
				if(ModelManagerUtil.isWML(editor.getActiveModel().getDocument())){
					factory = new FieldsetFactory();
					cmd = new InsertContainerCommand(factory);
					break;
				} else {
					// Only a return of 0 from open() builds the fieldset. The legend, if one was
					// given, supplies its text and align, and in free layout the cell keeps the
					// text width at twice its height; a 60x16 rough size becomes 60x32.
					InsertGroupboxDialog dlgInsertGroupBoxDlg = new InsertGroupboxDialog(target.getDialogParent());
					if(dlgInsertGroupBoxDlg.open() == 0){
						isDialogOKButtonPressed = true;
						factory = new FieldsetFactory();

						IInsertElement ie = dlgInsertGroupBoxDlg.getLegend();
						if(ie != null) {
							String text = ie.getString();
							String align = ie.getAttribute("align");
							factory.appendLegendFactory(align,text);
							//TC支援
							if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
								InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
								if(config != null) {
									Dimension dim = FreeLayoutSupportUtil.getRoughSize(text);
									config.setDefaultCellDim(new Dimension(dim.width,dim.height*2));//力業！
								}
							}
						}
						cmd = new InsertContainerCommand(factory);
					}
				}
				break;
			}
			// Builds a plain input of type button from the same attributes the submit branch
			// copies.
			case BY_GENERAL_BUTTON_TYPE_DIALOG: {
				isDialogOKButtonPressed = true;
				InputFactory factory = new InputFactory("button");
				String value = null;
				value = dlg.getAttribute("name");
				if(value != null)
					factory.pushAttribute("name", value);
				value = dlg.getAttribute("value");
				if(value != null)
					factory.pushAttribute("value", value);
				value = dlg.getAttribute("alt");
				if(value != null)
					factory.pushAttribute("alt", value);			
				value = dlg.getAttribute("disabled");
				if(value != null)
					factory.pushAttribute("disabled", value);
				value = dlg.getAttribute("readonly");
				if(value != null)
					factory.pushAttribute("readonly", value);
				value = dlg.getAttribute("style");
				if(value != null)
					factory.pushAttribute("style", value);
				cmd = new InsertSolidCommand(factory);
				//TC支援
				if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
					InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
					String label = null;
					if(config != null) {
						//指定がない場合にも見栄えのため
						if (label == null || label.length() == 0) {
							label = FlmUtil.LABEL_SUBMIT;
						}
						config.setDefaultCellDim(FreeLayoutSupportUtil.getRoughSize(label));
					}
				}
				break;
			}
			
			default:
				isDialogOKButtonPressed=true;
				
				// Reached by BY_GENERAL_DIALOG, the Dojo codes and any other type without a case.
				// The contributor registered under technologyClassName receives the target id,
				// source element and source widget before it builds the insertion command.
				PDConvertWidgetCommandActionContributor insertTechnologyWidgetCommandActionInstance = contributorTechnologyTypeMapper.get(technologyClassName);
				insertTechnologyWidgetCommandActionInstance.setWidgetId(targetWidgetId);
				insertTechnologyWidgetCommandActionInstance.setSourceWidgetElement(widgetElement);
				insertTechnologyWidgetCommandActionInstance.setSourceWidget(sourceWidget);
				Command insertDojoWidgetCommand = insertTechnologyWidgetCommandActionInstance.getCommandForInsertion();
				cmd = insertDojoWidgetCommand;
				break;
			}//switch

		// 入力ボックスのコマンドを追加する。 insert command
		if( isDialogOKButtonPressed){
			commandsList.add(((ConvertToCommentCommand)commentSourceCommand).removeSourceNodeCommand);
		}
		if( cmd!=null){
			commandsList.add(cmd);
			if( addValueAsContentCommand!=null){
				commandsList.add(addValueAsContentCommand);
			}
		}
		if(isDialogOKButtonPressed){
			CompoundHTMLCommand commentCommand = new CompoundHTMLCommand("Comment Source Node");
			commentCommand.append(((ConvertToCommentCommand)commentSourceCommand).addCommentCommand);
			commandsList.add(commentCommand);
		}
		
		// Always returns a compound command, even an empty one when a dialog was cancelled or the
		// group box was inserted for WML.
		return new CompoundHTMLCommand("ConvertWidget", commandsList);
	}
	
	/**
	 * Builds the command only once and keeps it. Submit, reset, image, general, radio and check
	 * all share an input of type button. Types without a case, such as password,
	 * BY_GENERAL_BUTTON_TYPE_DIALOG and the Dojo codes, return null.
	 */
	protected Command getCommandForUpdate() {
		if( commandForUpdate == null ){
			switch(dialogType){
			case BY_SUBMIT_DIALOG:
				case BY_RESET_DIALOG:
				case BY_IMAGE_DIALOG: 
				case BY_GENERAL_DIALOG:
				case BY_RADIO_DIALOG:
				case BY_CHECK_DIALOG:{
					commandForUpdate = new InsertSolidCommand(new InputFactory("button"));
					break;
				}
				case BY_TEXT_DIALOG:{
					commandForUpdate = new InsertSolidCommand(new InputFactory("text"));
					break;
				}
				case BY_EXTENDED_DIALOG:{
					commandForUpdate = new InsertContainerCommand(new ExtendedButtonFactory());
					break;
				}
				case BY_TEXTAREA_DIALOG:{
					commandForUpdate = new InsertSolidCommand(new TextAreaFactory());
					break;
				}
				case BY_LISTBOX_DIALOG:
				case BY_OPTIONMENU_DIALOG: {
					SelectFactory factory = new SelectFactory(null);
					commandForUpdate = new InsertSolidCommand(factory);
					break;
				}
				case BY_GROUPBOX_DIALOG: {
					FieldsetFactory factory = new FieldsetFactory();
					commandForUpdate = new InsertContainerCommand(factory);
					break;
				}
				case BY_FILESELECTION_DIALOG:{
					commandForUpdate = new InsertSolidCommand(new InputFactory("file"));
					break;
				}
			default:
				break;
			}	
		}
		return commandForUpdate;
	}
	 
	/**
	 * Does nothing while no element is set, so sourceTagName keeps its previous value.
	 */
	private void extractTagName(){
		if(widgetElement!= null)
			this.sourceTagName = widgetElement.getTagName();
	}
	
	public String getTagName(){
		return this.sourceTagName;
	}
	/**
	 * Setting a tag name before execution stops getCommandForExec from reading it from the
	 * element. A later setWidgetElement with a non-null element replaces it.
	 */
	public void setTagName(String tagname){
		this.sourceTagName = tagname;
	}
	public String getSourceType(){
		return this.sourceType;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	
	public String getTargetType(){
		return this.targetType;
	}
	
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}
	
	public Element getWidgetElement(){
		return this.widgetElement;
	}
	/**
	 * Stores the element to convert. A non-null element refreshes sourceTechnology and the tag
	 * name, and a tag type of 2 switches to BY_DOJO_WIDGET. Any other tag type keeps the current
	 * dialog type.
	 */
	public void setWidgetElement(Element widget){
		this.widgetElement = widget;
		if (widget != null) {
			sourceTechnology = ConvertWidgetsUtil.getTagType(widget);
			switch (sourceTechnology) {
				case 2:
					setDialogType(ConvertWidgetAction.BY_DOJO_WIDGET);
					break;
			}
			extractTagName();
		}
		
	}
	
	public short getDialogType(){
		return dialogType;
	}
	
	/**
	 * Does not clear commandForUpdate, so an update command already built keeps the type it was
	 * made for.
	 */
	public void setDialogType(short type){
		dialogType = type;
	}
	
	/**
	 * Reads and writes the same field that the constructors fill with the action id, and that
	 * value is handed to the contributor as the widget id.
	 */
	public String getSourceWidgetId(){
		return this.targetWidgetId;
	}
	
	public void setSourceWidgetId(String sourceWidgetId){
		this.targetWidgetId = sourceWidgetId;
	}
	
	public AbstractWidget getTargetWidget() {
		return targetWidget;
	}

	/**
	 * getCommandForExec also calls this, replacing the value with the widget after
	 * constructTargetWidget has filled it.
	 */
	public void setTargetWidget(AbstractWidget targetWidget) {
		this.targetWidget = targetWidget;
	}	
	
	/**
	 * Despite the parameter name, this sets the source widget that constructTargetWidget and the
	 * contributor read.
	 */
	public void setSourceWidget(AbstractWidget targetWidget) {
		this.sourceWidget = targetWidget;
	}

	/**
	 * Must match a key in the contributor map before the default branch of getCommandForExec runs.
	 */
	public void setTechnologyClassName(String technologyClassName) {
		this.technologyClassName = technologyClassName;
	}

	public String getTechnologyClassName() {
		return technologyClassName;
	}
}
