/*
 * Shows the attributes that the content model declares for the selected JSF tags in a two-column
 * name/value tree table, and lets the user edit each value in place. update stores the node list,
 * builds the rows once through fillAttributeNames, then refreshes the value column through
 * fillAttributeValues. Selecting a row reads its TYPE data and puts a combo, plain text,
 * bind-browse or dialog-browse editor into column 1. Focus loss, combo selection and Tab/arrow
 * traversal pass the text to applyEditorValue, which validates it and runs a
 * ChangeNodeAttributeCommand on the owning element. The shared fields nodeList, itemBeingEdited
 * and editor link these steps, so create must run before update, and update before any editing.
 */
package com.ibm.etools.jsf.support.attrview;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.DeleteNodeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueListener;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.support.dialogs.AttributeValueEditDialog;
import com.ibm.etools.webedit.editor.internal.attrview.SelectClassDialogBase;
import com.ibm.etools.jsf.support.dialogs.SelectConverterDialog;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.jsf.util.CSSStyleUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import com.ibm.etools.webedit.render.style.CSSColor;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;
import org.eclipse.wst.css.core.internal.util.CSSPathService;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.sse.core.internal.util.URIResolver;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeEditor;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AllAttributesPage extends AttributesPage implements PropertyValueListener {
	
	/**
	 * Choices for the accesskey combo: the 26 uppercase letters followed by the digits 1 to 9 and
	 * then 0, 36 entries in all.
	 */
	private static final String[] ACCESSKEYS = {
		"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", //$NON-NLS-10$ 
		"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",  //$NON-NLS-10$ 
		"U", "V", "W", "X", "Y", "Z", "1", "2", "3", "4",  //$NON-NLS-10$ 
		"5", "6", "7", "8", "9", "0" };                    //$NON-NLS-10$ //$NON-NLS-1$

	/**
	 * Language tags offered for the lang attribute. The last entry, Strings.DEFAULT, reaches
	 * applyEditorValue unchanged, and there it makes the third NamedValue argument false.
	 */
	protected static final String[] LANGUAGES = {
		"af", "ar", "ar-AE", "ar-BH", "ar-DZ", "ar-EG", "ar-JO", "ar-KW", "ar-LB", "ar-MA",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"ar-OM", "ar-QA", "ar-SA", "ar-SY", "ar-TN", "ar-YE", "be", "bg", "ca", "cs",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"da", "de", "de-AT", "de-CH", "de-DE", "de-LI", "de-LU", "el", "en", "en-AU",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"en-CA", "en-GB", "en-HK", "en-IE", "en-IN", "en-JM", "en-NZ", "en-PH", "en-SG", "en-US",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"en-ZA", "es", "es-AR", "es-BO", "es-CL", "es-CO", "es-CR", "es-DO", "es-EC", "es-ES",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"es-GT", "es-HN", "es-MX", "es-NI", "es-PA", "es-PE", "es-PR", "es-PY", "es-SV", "es-US",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"es-UY", "es-VE", "et", "fi", "fr", "fr-BE", "fr-CA", "fr-CH", "fr-FR", "fr-LU",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"gu", "he", "hi", "hr", "hu", "id", "is", "it", "it-CH", "it-IT",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"ja", "kk", "ko", "lt", "lv", "mk", "mr", "ms", "nb", "nl",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"nl-BE", "nl-NL", "nn", "no", "pl", "pt", "pt-BR", "pt-PT", "ro", "ro-MD",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"ro-RO", "ru", "sk", "sl", "sq", "sr", "sv", "ta", "te", "th",  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
		"tr", "uk", "vi", "zh-CN", "zh-HK", "zh-MO", "zh-SG", "zh-TW", Strings.DEFAULT }; //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-1$
	
	/**
	 * Parallel to BOOLEAN_CHOICES: index i here is the text stored in the attribute, and index i
	 * there is the label shown in the table. getDisplayValue and getAttributeValue map between the
	 * two by index, so both arrays must keep the same length and order; for example, stored "true"
	 * at index 1 is shown as Strings.TRUE.
	 */
	protected static final String[] BOOLEAN_CHOICES_VALUES = {
		Strings.DEFAULT, "true", "false",
	};
	protected static final String[] BOOLEAN_CHOICES = {
		Strings.DEFAULT, Strings.TRUE, Strings.FALSE
	};
	
	/**
	 * Keys for TableTreeItem.setData/getData. TYPE holds the editor kind (DIALOG, ENUM, TEXT0 or a
	 * content-model data type name such as CDATA), DIALOGTYPE selects the dialog, ENUMVALUES holds
	 * the combo choices, JSFNODE holds a group row's DOM node, and TIP holds placeholder text for
	 * the value cell.
	 */
	protected static final String TYPE      = "Type";     //$NON-NLS-1$
	protected static final String DIALOG    = "DIALOG";   //$NON-NLS-1$
	protected static final String DIALOGTYPE= "DialogType";   //$NON-NLS-1$
	protected static final String ENUM      = "ENUM";   //$NON-NLS-1$
	protected static final String ENUMVALUES= "ENUMValues";   //$NON-NLS-1$
	protected static final String TEXT      = "CDATA";   //$NON-NLS-1$
	protected static final String TEXT0     = "TEXT";   //$NON-NLS-1$
	protected static final String JSFNODE   = "JsfNode";   //$NON-NLS-1$
	/**
	 * Column headers and the BINDTO combo entry are read from the resource bundle once, when the
	 * class loads.
	 */
	private static final String NAMECOL1 = ResourceHandler.getString("Name_1"); //$NON-NLS-1$
	private static final String NAMECOL2 = ResourceHandler.getString("Value_2"); //$NON-NLS-1$
	private static final String BINDTO   = ResourceHandler.getString("BindTo_3"); //$NON-NLS-1$
	protected static final String TIP = "Tip"; //$NON-NLS-1$
	
	protected Composite area = null;
	protected TableTree table = null;
	protected TableColumn col1 = null, col2 = null;
	
	/**
	 * One TableTreeEditor hosts at most one editor control at a time, always in column 1. Every
	 * switch hides the old control and removes its traverse listener before a new one is attached.
	 */
	protected TableTreeEditor editor = null;
	/**
	 * Row whose value editor is open. Selection sets it; applyEditorValue,
	 * openSelectPageDataDialog and getActiveAttrName read it. fillAttributeNames resets it to null
	 * when it rebuilds the rows.
	 */
	protected TableTreeItem itemBeingEdited = null;
	
	/**
	 * True until the first update builds the rows; later updates only refresh values.
	 * setFirstTimeUpdate(true) forces the next update to rebuild.
	 */
	protected boolean bFirstTimeUpdate = true;  
	
	/**
	 * DIALOGTYPE of the row last opened with the dialog editor; openDialogBox dispatches on this
	 * value.
	 */
	protected String dialogType = null;
	
	/**
	 * The editor widgets here and below are created lazily on first use, then hidden and shown
	 * again rather than recreated.
	 */
	protected BindBrowseWidget bindbrowse = null;
	protected BindBrowseWidget2 bindbrowse2 = null;
	
	private Text m_text = null;
	private Combo m_combo = null;
    
	/**
	 * Values stored under DIALOGTYPE by fillAttributeData and compared by openDialogBox.
	 */
	protected static final String DIALOG_PAGEDATA    = "PageData"; //$NON-NLS-1$ 
	protected static final String DIALOG_TEXTAREA   = "TextArea"; //$NON-NLS-1$ 	
	protected static final String DIALOG_SELECTCLASS = "class";   //$NON-NLS-1$ 	
	protected static final String DIALOG_SELECTCLASSES = "Classes";   //$NON-NLS-1$ 	
	protected static final String DIALOG_STYLE = "Style";   //$NON-NLS-1$ 	
	protected static final String DIALOG_COLOR = "Color";   //$NON-NLS-1$ 	
	private static final String DIALOG_CONVERTER = "converter"; //$NON-NLS-1$ 	 
	
	/**
	 * Elements from the last update. item(0) is the edit target when there is no group row, and it
	 * is the source that the dialogs read.
	 */
	protected NodeList nodeList = null; 

	/**
	 * Builds the composite, a bordered full-row-selection table tree and two 100-pixel columns.
	 * Selecting a row sets the inherited active flag and opens an editor; losing table focus
	 * clears the message and the flag.
	 */
	public void create() {
		area = PartsUtil.createAreaComposite(getPane(), 1, 4, 4);
		table = new TableTree(area, SWT.FULL_SELECTION | SWT.BORDER);
		GridData d = new GridData();
		d.grabExcessHorizontalSpace = true;
		d.grabExcessVerticalSpace = true;
		d.horizontalAlignment = GridData.FILL;
		d.verticalAlignment = GridData.FILL;
		table.setLayoutData(d);
		Table t = table.getTable();
		t.setHeaderVisible(true);
		t.setLinesVisible(true);
		

		col1 = new TableColumn(t, SWT.NONE);
		col1.setText(NAMECOL1);
		col2 = new TableColumn(t, SWT.NONE);
		col2.setText(NAMECOL2);
		col1.setWidth(100);
		col2.setWidth(100);
		
		editor = new TableTreeEditor(table);
		
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				active = true;
				handleTableSelected(e);
			}
		});
		table.setEnabled(true);
		bFirstTimeUpdate = true;
		
		table.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
				setMessage(null);
				active = false;
			}
			public void focusGained(FocusEvent e) { 
				active = true;
			}
		});
	}
	
	protected void handlePageResized() {
		super.handlePageResized();
		// The client width minus 20 pixels is split between the columns, and col2 takes the
		// remainder. For a width of 421, w = 401, col1 gets 200 and col2 gets 201. When w is 200
		// or less, for example a width of 220, both columns go back to 100.
		int w = ((Composite)area).getClientArea().width - 20;
		if (w > 200) {
			col1.setWidth(w / 2);
			col2.setWidth(w - w/2);
		} else {
			col1.setWidth(100);
			col2.setWidth(100);
		}
	}
	
/**
 * Closes the current cell editor and opens one for the newly selected
 * table item.
 */
	public void handleTableSelected(SelectionEvent e) {
		{
			// Hides and detaches the previous editor first, so its traverse listener cannot commit
			// text into a row that is no longer being edited.
			Control oldEditor = editor.getEditor();
			if (oldEditor != null) {
				oldEditor.setVisible(false);
				oldEditor.removeTraverseListener(traverseListener);
				editor.setEditor(null);
			}
		}		
		// The selection can be empty, for example right after table.removeAll; in that case no
		// editor is opened.
		TableTreeItem[] selectedItem = table.getSelection();
		if (selectedItem.length == 0)
			return;

		itemBeingEdited = selectedItem[0];
		handleTableSelected(selectedItem[0]);		
	}
	/**
	 * Rows without TYPE data get no editor: group rows, and attributes whose content-model type
	 * name is null. DIALOG opens the dialog editor, ENUM (any case) the combo, TEXT0 the plain
	 * text field, and anything else, such as CDATA, the bind-browse widget. The activate methods
	 * read table.getSelection()[0] rather than ti, so ti must already be selected.
	 */
	private void handleTableSelected(TableTreeItem ti) {
		String sCurrentType = (String) ti.getData(TYPE);
		if (sCurrentType == null)
			return;

		itemBeingEdited = ti;

		if (sCurrentType.equals(DIALOG)) {
			dialogType = (String) ti.getData(DIALOGTYPE);
			activateDialogCellEditor();
		}
		else if (sCurrentType.compareToIgnoreCase(ENUM) == 0) {
			activateComboCellEditor();
		}
		else if (sCurrentType.compareToIgnoreCase(TEXT0) == 0) {
			activateTextCellEditor0();
		}
		else {
			activateTextCellEditor();
		}		
	}
	
	/**
	 * Returns the value from the dialog that matches dialogType, or null when that dialog is
	 * cancelled or no branch matches. dialogType must have been set by selecting a DIALOG row,
	 * otherwise the first equals call throws.
	 */
	public String openDialogBox() {
		if (dialogType.equals(DIALOG_TEXTAREA)) {
			return openEditDialog();
		} if (dialogType.equals(DIALOG_SELECTCLASS)) {
			return openClassDialog(true);
		} if (dialogType.equals(DIALOG_SELECTCLASSES)) {
			return openClassDialog(false);
		} if (dialogType.equals(DIALOG_STYLE)) {
			return openStyleDialog();
		} if (dialogType.equals(DIALOG_COLOR)) {
			return openColorDialog();
        } if (dialogType.equals(DIALOG_CONVERTER)) {
            return openConverterDialog();
        }
		return null;
	}
	
	/**
	 * Offers page-data nodes limited to determineCategories. On OK it builds a binding command for
	 * the edited attribute and runs it on the owning element: the group row's node when several
	 * tags are shown, otherwise nodeList item 0. It then returns the attribute as read back from
	 * the element, so the caller shows what the binding wrote. Cancel or a missing element returns
	 * null. A null command runs nothing and returns the attribute unchanged.
	 */
	public String openSelectPageDataDialog(Shell parentShell) {
		String[] categories = determineCategories();
		SelectPageDataDialog dlg = new SelectPageDataDialog(parentShell, getPageDataModel(), categories);
		if (dlg.open() == Window.OK) {
			HTMLEditDomain domain = (HTMLEditDomain) ActionUtil.getActiveHTMLEditDomain();
			Element element = null;
			if (itemBeingEdited.getParentItem()!=null) {
			  element = (Element) itemBeingEdited.getParentItem().getData(JSFNODE);
			} else {
				element = (Element) nodeList.item(0);
			}
			if (element==null) return null;
			
			IPageDataNode node = dlg.getSelectedNode();
			String propName = itemBeingEdited.getText(0);
			HTMLCommand cmd = BindingUtil.generateBindingCommand(element, propName, node, true);			
		  if (cmd != null)
			  domain.execCommand(cmd);				
			return element.getAttribute(propName);
  }
	return null;
	}
	
	protected String[] determineCategories() {
		// Depends on getActiveAttrName, so a row must be under edit; with none, the name is null
		// and the equals call throws.
		String nodeName = nodeList.item(0).getNodeName();
		
		// "action" gets only the Action category. "value" on the listed image, select, input and
		// outputText tags gets both client and server side. Every other case gets server side
		// only.
		if (getActiveAttrName().equals("action")) { //$NON-NLS-1$ 
			String[] cats;
			return cats = new String[]{"Action"};
	  } else if (getActiveAttrName().equals("value") && (nodeName.equals("hx:graphicImageEx") || //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$ 
				   nodeName.equals("h:selectOneListbox") || nodeName.equals("h:selectManyListbox") || //$NON-NLS-10$  //$NON-NLS-10$ 
				   nodeName.equals("h:selectOneMenu") || nodeName.equals("h:selectOneRadio") || //$NON-NLS-10$  //$NON-NLS-10$ 
				   nodeName.equals("h:selectBooleanCheckbox") || nodeName.equals("h:selectManyCheckbox") ||   //$NON-NLS-10$ 
				   nodeName.equals("h:inputText") || nodeName.equals("h:inputTextarea") || //$NON-NLS-10$   //$NON-NLS-1$   
				   nodeName.equals("h:inputSecret")|| nodeName.equals("h:outputText"))) { //$NON-NLS-1$
			String[] cats;
			return cats = new String[]{"Client Side", "Server Side"}; //$NON-NLS-10$ 
  } else {
			String[] cats;
			return cats = new String[]{"Server Side"}; //$NON-NLS-10$   
  }
   }
   
   /**
    * Seeds the dialog with the text in the dialog-browse widget and returns the edited text on OK,
    * or null on cancel.
    */
   private String openEditDialog() {   
		String init = bindbrowse2.getText();		
		AttributeValueEditDialog dlg = new AttributeValueEditDialog(bindbrowse2.getParent().getShell(), init);
		if (dlg.open() == Window.OK) {
			return dlg.getValue();
  }
		return null;
	}
	/**
	 * single is true for attribute names ending in Class and false for those ending in Classes.
	 * The DOM document of the first node is passed to the dialog together with the current text.
	 */
	private String openClassDialog(boolean single) {
		String init = bindbrowse2.getText();
		IDOMDocument doc = ((IDOMNode)nodeList.item(0)).getModel().getDocument();
		
		SelectClassDialogBase dlg = new SelectClassDialogBase(bindbrowse2.getParent().getShell(), init, single, doc);
		if (dlg.open() == Window.OK) {
			return dlg.getClassName();
  }
		return null;
	}
	/**
	 * Parses the current style text into a CSS property context and sets the tag name as subtitle.
	 * The dialog gets the base path from getBasePath. On OK the edited context is turned back into
	 * a style string.
	 */
	private String openStyleDialog() {
		String init = bindbrowse2.getText();
		CSSPropertyContext ctx = CSSStyleUtil.getProperties(init);
		StylePropertiesDialog dlg = new StylePropertiesDialog(bindbrowse2.getParent().getShell(), ctx, getBasePath());
		String nodeName = nodeList.item(0).getNodeName();
		dlg.setSubTitle(nodeName);
		if (dlg.open() == Window.OK) {			
			ctx = (CSSPropertyContext) dlg.getPropertiesContext();
			return CSSStyleUtil.getStyle(ctx);
  }
		return null;
	}	

	/*
	 * this method is used to resolve the path in the style (mainly, back ground image url)
	 * first, try the URIResolver to get the File
	 * otherwise, try the workspace file for the model location
	 * otherwise, if all else fail, try to use the location 
	 */
	public IPath getBasePath() {
		
		// The result is the folder that holds the model's file. For a file found at
		// /Proj/WebContent/pages/a.jsp it is /Proj/WebContent/pages, as an absolute workspace
		// path.
		IPath result = null;
		
		IStructuredModel model = ((IDOMNode)(nodeList.item(0))).getModel();
		IFile f = null;
		URIResolver resolver = model.getResolver();
		if (resolver != null) {
			f = CSSPathService.location2File(resolver.getFileBaseLocation());
		} else {
			f = CSSPathService.location2File(model.getBaseLocation());
		}
		
		// Used when the resolver or base location does not map to a workspace file: asks the
		// workspace for a file at the base location taken as a file-system path.
		if(f == null)
			f = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(model.getBaseLocation()));		
		
		if (f != null) {
			result = f.getFullPath().removeLastSegments(1).makeAbsolute();
		}
		
		// If no file was found, the raw base location minus its last segment is used.
		if (result == null) {
			result = new Path(model.getBaseLocation()).removeLastSegments(1).makeAbsolute();
		}
		
		return result;
	}
	/**
	 * Returns the chosen colour as a CSS colour string, or null when the dialog is cancelled.
	 */
	private String openColorDialog() {
		ColorDialog dlg = new ColorDialog(bindbrowse2.getParent().getShell(), 4096);
		RGB rgb = dlg.open();
		if (rgb == null) 
			return null;
		else 
			return CSSColor.rgbToString(rgb);
	} 
    /**
     * Gathers name and value from each child "attribute" tag of the first node as the dialog's
     * initial list; a missing name or value becomes "". On OK, one DeleteNodeCommand removes all
     * old child tags, then one InsertNodeCommand per returned pair adds a new tag. The converter
     * name is returned for the converter attribute itself. For example, two old children and three
     * returned names give one delete of 2 nodes and three inserts.
     */
    private String openConverterDialog() { 
        String init = bindbrowse2.getText();
        Node node = nodeList.item(0);
        NodeList children = FindNodeUtil.findChildren(node, "attribute"); //$NON-NLS-1$
        String[] attrNames;
        String[] attrValues;
        if (children != null) {
            attrNames = new String[children.getLength()];
            attrValues = new String[children.getLength()];
            for (int i = 0; i < children.getLength(); i++) {
                NamedNodeMap map = children.item(i).getAttributes();
                Node temp;
                temp = map.getNamedItem("name"); //$NON-NLS-1$
                if (null != temp)   
                    attrNames[i] = temp.getNodeValue();
                else attrNames[i] = ""; //$NON-NLS-1$
                temp = map.getNamedItem("value"); //$NON-NLS-1$
                if (null != temp) 
                    attrValues[i] = temp.getNodeValue();
                else attrValues[i] = ""; //$NON-NLS-1$
            }
        }
        else {
            attrNames = new String[0];
            attrValues = new String[0];
        }
        SelectConverterDialog dlg = new SelectConverterDialog(bindbrowse2.getParent().getShell(), init, attrNames, attrValues);
        if (dlg.open() == Window.OK) {
            // if ok is pressed, the attribute tags will be replaced.
            //delete all the old attribute tags
            Vector whatToDelete = new Vector();
            // children is null when no attribute tags exist; the loop condition guards that, so
            // nothing is deleted.
            for (int i = 0; (children != null) && (i < children.getLength()); i++) {
                whatToDelete.add(children.item(i));
            }
            if (whatToDelete.size() > 0) {
                Node[] nodes = new Node[whatToDelete.size()];
                for (int i = 0; i < whatToDelete.size(); i++) {
                    nodes[i] = (Node) whatToDelete.get(i);
                }
                executeCommand(new DeleteNodeCommand(getSpec(), nodes));
            }
            //add the new attribute tags
            attrNames = dlg.getAttrNames();
            // attrValues is indexed with attrNames' indices below, so the dialog's two arrays are
            // used as pairs of equal length.
            attrValues = dlg.getAttrValues();
            String prefix = JsfTag.getCoreTagPrefix(node); 
            for (int i = 0; i < attrNames.length; i++) {
                Vector attrs = new Vector();
                AttributeValue attr1, attr2;
                
                attr1 = new AttributeValue("name", attrNames[i], false); //$NON-NLS-1$
                attr2 = new AttributeValue("value", attrValues[i], false); //$NON-NLS-1$
                attrs.add(attr1);
                attrs.add(attr2);
                
                // The tag name is the core prefix of the node plus "attribute"; a prefix of "f"
                // gives "f:attribute".
                TagValue tv2 = new TagValue(prefix + "attribute", null, attrs); //$NON-NLS-1$
                executeCommand(new InsertNodeCommand(getSpec(), null, tv2, true));
            }
            return dlg.getConverter();
        }
        return null;
    }	
	/**
	 * Builds the combo once. On platforms other than win32 a key listener also commits the text on
	 * each key press. Picking the BINDTO entry, or any value-binding expression, opens the
	 * page-data dialog instead of writing the text. Other picks go through updateValue, and
	 * default selection always does.
	 */
	protected void activateComboCellEditor() {
		TableTreeItem[] selectedItem = table.getSelection();		
		itemBeingEdited = selectedItem[0];

		if (m_combo == null) {
			m_combo = new Combo(table.getTable(), SWT.NONE);
			m_combo.addFocusListener(focusListener);
			if(!SWT.getPlatform().equalsIgnoreCase("win32"))  //$NON-NLS-1$
				m_combo.addKeyListener(keyListener);
			
			m_combo.addSelectionListener(new  SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
                    String wdgText = ((Combo) e.widget).getText();
                    if(wdgText.equals(BINDTO) ||
                            BindingUtil.isVblExpression(wdgText)) {
						String  newValue =  openSelectPageDataDialog(((Combo) e.widget).getParent().getShell());
                    	if (newValue != null) {
	        				applyEditorValue(newValue, true);   
	        			}
                    } else {
                        updateValue(e);
                    }
				}
				public void widgetDefaultSelected(SelectionEvent e) {
                    updateValue(e);
				}
			});		
		} else {
			m_combo.removeAll();
			m_combo.setVisible(true);
		}

    	String oldValue = itemBeingEdited.getText(1);    	
    	
		String[] choices = null;

		// Rows whose name ends in Key, or is exactly key, list the keys of the bundle named by the
		// element's bundle attribute. If there is no bundle attribute the list stays empty. Other
		// rows use ENUMVALUES after the updateComboList hook runs.
		if(itemBeingEdited.getText().endsWith("Key") || itemBeingEdited.getText().equals("key")) { //$NON-NLS-10$  
	        org.w3c.dom.NamedNodeMap amap = nodeList.item(0).getAttributes();
	        choices = new String[0];
	        for (int j = 0; j < amap.getLength(); j++) {
	            Node currentNode = amap.item(j);
	            String attName = currentNode.getNodeName();
	            String attValue = currentNode.getNodeValue();
	            
	            if (attName.equals("bundle")) { //$NON-NLS-1$
	            	choices = FindNodeUtil.getKeysFromBundle(nodeList,attValue);
	            	break;
	            }
	        }
	    } else {
	    	updateComboList(itemBeingEdited);	    	
	    	choices = (String[]) itemBeingEdited.getData(ENUMVALUES);
	    }
		
		if (choices !=null && choices.length >0) {
			for (int j=0;j<choices.length;j++)
		    	m_combo.add(choices[j]);			
		}
		
		// A current binding expression is added when it is not already listed, so the combo can
		// show it. Otherwise BINDTO is appended as the last choice, for starting a new binding.
		if(oldValue !=null && BindingUtil.isVblExpression(oldValue)) {
			if(oldValue !=null && !oldValue.equals("") && m_combo.indexOf(oldValue) == -1)   //$NON-NLS-1$ 
				m_combo.add(oldValue);		
		} else {
			m_combo.add(BINDTO);
		} 		
		if(oldValue !=null && !oldValue.equals(""))   //$NON-NLS-1$ 
			 m_combo.setText(oldValue);
		
		{
			// Detaches whichever editor was open before this combo takes the cell.
			Control oldEditor = editor.getEditor();
			if (oldEditor != null) {
				oldEditor.setVisible(false);
				oldEditor.removeTraverseListener(traverseListener);
				editor.setEditor(null);
			}			
		}
		
		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
  	    m_combo.setFocus();   	    
		editor.setEditor(m_combo, itemBeingEdited, 1);
		m_combo.addTraverseListener(traverseListener);
	}
	
	/**
	 * Reads the combo text from the event widget and the attribute name from the selected row, so
	 * the selection must still be the edited row. BINDTO itself is never written, because it only
	 * opens the binding dialog. A value attribute is normalised by fixThisHref before it is
	 * committed.
	 */
	protected void updateValue(TypedEvent e) {
		TableTreeItem[] selectedItem = table.getSelection();		
		String sAttributeName = selectedItem[0].getText(0);	
		String newValue = ((Combo) e.widget).getText();
			
		if(newValue.equals(BINDTO))
			return;
		// normalize the href of a value attribute
		if (sAttributeName.equalsIgnoreCase("value")) { //$NON-NLS-1$ 			
			newValue = JsfProjectUtil.fixThisHref(newValue);
		}	
		applyEditorValue(newValue, true);
	}

	/**
	 * Empty hook, called before ENUMVALUES is read for a combo row; an override can refill that
	 * data.
	 */
	protected void updateComboList(TableTreeItem item) {
		
	}
	
	/**
	 * Plain text editor for TEXT0 rows (valueChangeListener, actionListener, validator), without
	 * the page-data binding browse.
	 */
	protected void activateTextCellEditor0() {
    	if (m_text == null) {
    		m_text = new Text(table.getTable(), SWT.NONE);  
            m_text.addFocusListener(focusListener);
        } else {
        	m_text.setVisible(true);
        } 
		TableTreeItem[] selectedItem = table.getSelection();
		itemBeingEdited = selectedItem[0];

    	String oldValue = itemBeingEdited.getText(1);
		// When the cell shows the row's placeholder tip, the tip is not copied into the editor.
		String tip = (String) selectedItem[0].getData(TIP);
		if (oldValue !=null && !oldValue.equals(tip))
			m_text.setText(oldValue);

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
  	    m_text.setFocus();   	    
		editor.setEditor(m_text, itemBeingEdited, 1);
		m_text.addTraverseListener(traverseListener);
	}
	
	/**
	 * Bind-browse editor for text-like rows. The page-data model is looked up again on each open,
	 * because it depends on the current nodeList.
	 */
	protected void activateTextCellEditor() {
		if (bindbrowse == null) {
			bindbrowse = new BindBrowseWidget(this, table.getTable(), SWT.NONE);  
            bindbrowse.addFocusListener(focusListener);
        } else {
        	bindbrowse.setVisible(true);
        }
		
		bindbrowse.setModel(getPageDataModel());
		
		TableTreeItem[] selectedItem = table.getSelection();
		itemBeingEdited = selectedItem[0];
		
    	String oldValue = itemBeingEdited.getText(1);
		if (oldValue != null) 
			bindbrowse.setText(oldValue);

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
  	    bindbrowse.setFocus();   	    
		editor.setEditor(bindbrowse, itemBeingEdited, 1);
		bindbrowse.addTraverseListener(traverseListener);		
	}
	
	
	/**
	 * Same set-up as activateTextCellEditor with BindBrowseWidget2. The dialogs in openDialogBox
	 * read this widget's text as their initial value.
	 */
	protected void activateDialogCellEditor() {
		if (bindbrowse2 == null) {
			bindbrowse2 = new BindBrowseWidget2(this, table.getTable(), SWT.NONE);  
            bindbrowse2.addFocusListener(focusListener);
        } else {
        	bindbrowse2.setVisible(true);
        }
		
		bindbrowse2.setModel(getPageDataModel());
		
		TableTreeItem[] selectedItem = table.getSelection();
		itemBeingEdited = selectedItem[0];
		
    	String oldValue = itemBeingEdited.getText(1);
		if (oldValue != null) 
			bindbrowse2.setText(oldValue);

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
  	    bindbrowse2.setFocus();   	    
		editor.setEditor(bindbrowse2, itemBeingEdited, 1);
		bindbrowse2.addTraverseListener(traverseListener);		
	}
	
	/**
	 * Main write path. Text equal to the row's tip counts as empty. When the text is unchanged,
	 * only the message is cleared and no command runs. Otherwise the cell is updated first,
	 * showing the tip for an empty value. When displayBindToValue is true, validation failure
	 * returns without a command; the accesskey message stays, and other messages are cleared.
	 */
	public void applyEditorValue(String newValue, boolean displayBindToValue) {
		String oldValue = itemBeingEdited.getText(1);
		String tip = (String) itemBeingEdited.getData(TIP);
	
		if (tip !=null && newValue.equals(tip))
			newValue = ""; //$NON-NLS-1$
		
		if (oldValue == null || newValue.compareTo(oldValue) != 0) {
			if (newValue.equals("") && tip !=null)   //$NON-NLS-1$ 
				itemBeingEdited.setText(1,tip);
			else
				itemBeingEdited.setText(1,newValue);
			
			if(displayBindToValue) {
				String sAttributeName = itemBeingEdited.getText(0);
				if (validateAttrValue(sAttributeName, newValue) == false) {
					if(!sAttributeName.equals("accesskey"))
						setMessage(null);
					return;
				}				
			}
			
			Vector oldAttributes = new Vector();
			Vector newAttributes = new Vector();
			
			// Targets the group row's node when rows are grouped, otherwise the single node.
			Node element = null;
			if (itemBeingEdited.getParentItem()!=null) 
				element = (Node) itemBeingEdited.getParentItem().getData(JSFNODE);
			else
				element = nodeList.item(0);
			if (element != null) {
				oldAttributes.add(element);
				
				// Maps shown labels back to stored text, for example Strings.TRUE to "true". The
				// NamedValue flag is true only when the mapped value is non-empty and not
				// Strings.DEFAULT, so picking the default for rendered gives false.
				String attrValue = getAttributeValue(itemBeingEdited.getText(0),newValue);
				newAttributes.add(new NamedValue(itemBeingEdited.getText(0), attrValue, (attrValue!=null && !attrValue.equals("") && !attrValue.equals(Strings.DEFAULT))?true:false));  //$NON-NLS-1$
				
				executeCommand(new ChangeNodeAttributeCommand(getSpec(), oldAttributes, newAttributes));			
			}
		}
		
		setMessage(null);
	}
	/**
	 * Hides the hosted editor and removes its traverse listener before disposing the
	 * TableTreeEditor, then the table and area, so no listener runs on a disposed row.
	 */
	public void dispose() {
		if (editor != null) {
			{
				Control oldEditor = editor.getEditor();
				if (oldEditor != null) {
					oldEditor.setVisible(false);
					oldEditor.removeTraverseListener(traverseListener);
					editor.setEditor(null);
				}				
			}
			editor.dispose();
			editor = null;
		}
		
		if (table != null) {
			table.dispose();
			table = null;
		}
		if (area != null) {
			area.dispose();
			area = null;
		}
		super.dispose();
	}
	/**
	 * Finds the nearest "view" ancestor of each selected node. Returns null when nodes sit under
	 * different views (compared by identity) or when none is found. Otherwise it returns the model
	 * held by the PageDataModelAdapter of that view's document; two nodes under one view give that
	 * view's model.
	 */
	private IPageDataModel getPageDataModel() {
		if (nodeList!=null) {
			Node parent = null;
			for (int i=0;i<nodeList.getLength();i++) {
			  Node node = FindNodeUtil.findAncestor(nodeList.item(i),new String[]{"view"},new String[]{"view"}); //$NON-NLS-1$ //$NON-NLS-2$
			  if (parent==null) parent = node; 
			  else {
				  if (parent!=node) return null; 
			  }
			}
			if (parent!=null && parent instanceof IDOMNode) {
				INodeNotifier document = (INodeNotifier) ((IDOMNode) parent).getModel().getDocument();
			  PageDataModelAdapter adapter = (PageDataModelAdapter) document.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);					
			  return adapter.getPageDataModel();
			}
		}
		return null;
	}
	/**
	 * @see com.ibm.etools.jsf.support.attrview.AttributesPage#update(NodeList)
	 */
	public void update(NodeList elements) {
		nodeList = elements;
		
		setMessage(null);
		// The first call builds the rows and expands every group, which getIndexOf and
		// getItemCount rely on when counting visible rows. Later calls only refresh values, so the
		// rows stay those built for the earlier node list until setFirstTimeUpdate(true) is
		// called.
		if (bFirstTimeUpdate ) {
			fillAttributeNames(elements);
			fillAttributeValues();
			TableTreeItem[] items = table.getItems();
			for(int i=0;i<items.length;i++) {
				items[i].setExpanded(true);
			}
			bFirstTimeUpdate = false;
		} else {
			fillAttributeValues();
		}				
	}
	
/**
 * Sets the editor type data for a known attribute name. Returns false if
 * the attribute name is not handled here.
 */

  protected boolean fillAttributeData(TableTreeItem ti, String sAttributeName) {
		// These boolean attributes get a combo of BOOLEAN_CHOICES labels; getAttributeValue turns
		// a label back into "true" or "false".
		if(sAttributeName.equals("rendered") || sAttributeName.equals("disabled") || //$NON-NLS-10$ //$NON-NLS-1$  
		       sAttributeName.equals("required") || sAttributeName.equals("readonly") || sAttributeName.equals("escape") || sAttributeName.equals("immediate")) { //$NON-NLS-10$
      ti.setData(TYPE,ENUM);
      ti.setData(ENUMVALUES,BOOLEAN_CHOICES);
    } else if(sAttributeName.equals("dir")) { //$NON-NLS-1$
      ti.setData(TYPE, ENUM);
      ti.setData(ENUMVALUES,new String[]{"ltr", "rtl", Strings.DEFAULT } ); //$NON-NLS-10$  
    } else if(sAttributeName.equals("accesskey")) { //$NON-NLS-1$
      ti.setData(TYPE, ENUM);
      ti.setData(ENUMVALUES,ACCESSKEYS );    
    } else if(sAttributeName.equals("lang")) { //$NON-NLS-1$
      ti.setData(TYPE, ENUM);
      ti.setData(ENUMVALUES,LANGUAGES);    
    } else if (sAttributeName.equals("value")) { //$NON-NLS-1$
      // CDATA is not DIALOG, ENUM or TEXT0, so value rows open the bind-browse widget.
      ti.setData(TYPE, TEXT);
      ti.setData(ENUM,  ""); //$NON-NLS-1$
    } else if(sAttributeName.endsWith("Style") ||  sAttributeName.equals("style")) {  //$NON-NLS-10$  //$NON-NLS-1$    
      ti.setData(TYPE, DIALOG);
      ti.setData(DIALOGTYPE, DIALOG_STYLE);
    } else if(sAttributeName.endsWith("Class")) {  //$NON-NLS-1$ 
      ti.setData(TYPE, DIALOG);
      ti.setData(DIALOGTYPE, DIALOG_SELECTCLASS);
    } else if(sAttributeName.endsWith("Classes")) {  //$NON-NLS-1$   
      ti.setData(TYPE, DIALOG);
      ti.setData(DIALOGTYPE, DIALOG_SELECTCLASSES);
    } else if(sAttributeName.endsWith("Color") ||  sAttributeName.endsWith("color")) { //$NON-NLS-10$  //$NON-NLS-1$   
      ti.setData(TYPE, DIALOG);
      ti.setData(DIALOGTYPE, DIALOG_COLOR);
    } else if(sAttributeName.equals(DIALOG_CONVERTER)) { //$NON-NLS-1$ 
        ti.setData(TYPE, DIALOG);
        ti.setData(DIALOGTYPE, DIALOG_CONVERTER);
    } else if(sAttributeName.equals("bundle")) { //$NON-NLS-1$   
        ti.setData(TYPE, ENUM);
        ti.setData(ENUMVALUES,FindNodeUtil.findBundleList(nodeList));    
    } else if(sAttributeName.endsWith("Key") ||  sAttributeName.equals("key")) { //$NON-NLS-10$  //$NON-NLS-1$   
        ti.setData(TYPE, ENUM);        
    } else if(sAttributeName.equals("valueChangeListener") ||  sAttributeName.equals("actionListener") ||  sAttributeName.equals("validator")) { //$NON-NLS-10$  //$NON-NLS-1$   //$NON-NLS-1$
        ti.setData(TYPE, TEXT0);
    } else if (sAttributeName.equals("imeMode")) { //$NON-NLS-1$
        ti.setData(TYPE, ENUM);
        ti.setData(ENUMVALUES, new String[]{"auto", "active", "inactive", "disabled"}); //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-10$  //$NON-NLS-1$
    } 
    else {
      // False lets fillAttributeNames fall back to the content-model data type for this row.
      return false;
    }
    return true;
  }
/**
 * Add any configured (non-empty) values to the columns in the table.
 */
	protected void fillAttributeValues() {
		TableTreeItem[] items = table.getItems();
		for(int i=0;i<items.length;i++) {
			TableTreeItem group = items[i];
			
			// A top-level row without JSFNODE belongs to the flat single-node layout: the value
			// source is nodeList item 0, and the rows to fill are the top-level items themselves.
			Node tmp = (Node) group.getData(JSFNODE);
			TableTreeItem[] it = null;
			if (tmp ==null) {
				tmp = nodeList.item(0);
				it = items;
			} else {
				it = group.getItems();
			}
			
			// Resets every value cell to its tip or to "", so an attribute removed from the
			// element shows as blank.
			for (int j=0;j<it.length;j++) {
				String tip = (String) it[j].getData(TIP);
				if (tip != null) {
					it[j].setText(1, tip);
				} else {
				    it[j].setText(1,""); //$NON-NLS-1$
				}
			}
			
	        org.w3c.dom.NamedNodeMap amap = tmp.getAttributes();
	        // Copies each attribute present on the element into the row with the same name. Values
	        // of value attributes pass through fixThisHref, and boolean attributes are shown as
	        // labels. Attributes without a row are ignored.
	        for (int j = 0; j < amap.getLength(); j++) {
	            Node currentNode = amap.item(j);
	            String attName = currentNode.getNodeName();
	            String attValue = currentNode.getNodeValue();
	            if (attName.equalsIgnoreCase("value")) { //$NON-NLS-1$
	            	attValue = JsfProjectUtil.fixThisHref(attValue);
	        	}
	            for (int k=0;k<it.length;k++) {
	            	if (it[k].getText(0).compareTo(attName)==0) {	
	            		it[k].setText(1, getDisplayValue(attName,attValue));
	            		break;
	            	}
	            }
	        }
		}
	}

	
	/**
	 * Rebuilds all rows. The open editor is hidden first because its row is about to be removed,
	 * and itemBeingEdited is cleared for the same reason. With more than one node, each node gets
	 * a group row that carries it under JSFNODE, and its attributes become child rows. With one
	 * node the attribute rows are top level.
	 */
	protected void fillAttributeNames(NodeList list) {
		Control oldEditor = editor.getEditor();
		if (oldEditor != null) {
			oldEditor.setVisible(false);
			oldEditor.removeTraverseListener(traverseListener);
			editor.setEditor(null);
		}		
		table.removeAll();
		itemBeingEdited = null;
		int len = list.getLength();
		TableTreeItem group = null;
		TableTreeItem ti = null;
		for (int i = 0; i < len; i++) {
			org.w3c.dom.Node node = list.item(i);
			if (len!=1) {
				group = new TableTreeItem(table,SWT.NONE);
				group.setText(node.getNodeName());
				group.setData(JSFNODE,node);
			}
			CMElementDeclaration ed = ModelQueryUtil.getModelQuery(node.getOwnerDocument()).getCMElementDeclaration((Element)node);
			// A node without a content-model declaration gets no attribute rows: only its group
			// row, or nothing when it is the only node.
			if (null == ed)
				continue;

			CMNamedNodeMap anodes = ed.getAttributes();
			int anodesLen = anodes.getLength();
			String[] anames = new String[anodesLen];
			for (int j = 0; j < anodesLen; j++)
				anames[j] = anodes.item(j).getNodeName();
			// Rows are added in sorted name order. For each sorted name the inner loop finds the
			// matching declaration, so attributes id, title, binding appear as binding, id, title.
			Arrays.sort(anames);
			for (int j = 0; j < anodesLen; j++) {
				for (int k = 0; k < anodesLen; k++) {
					CMNode cmnode = anodes.item(k);
					if(needToSkipSpecialCase(node, cmnode))
						continue;
					if (anames[j].compareTo(cmnode.getNodeName()) == 0) {
						if (cmnode instanceof CMAttributeDeclaration) {
							CMAttributeDeclaration ad = (CMAttributeDeclaration) cmnode;
							CMDataType adt = ad.getAttrType();							
							if (len!=1) {
								ti = new TableTreeItem(group,SWT.NONE);
							} else {
								ti = new TableTreeItem(table,SWT.NONE);
							}  
							ti.setText(0, cmnode.getNodeName());							
							String dt = adt.getDataTypeName();
							// A row whose type name is null gets no TYPE data, so selecting it
							// opens no editor.
							if (dt != null) {
								// fillAttributeData's settings take priority. Otherwise the raw
								// type name becomes TYPE, and ENUM types also store their
								// enumerated values as combo choices.
								if (!fillAttributeData(ti, cmnode.getNodeName())) {
									ti.setData(TYPE, dt);
									if (dt.equals(ENUM)) {
										String[] enumeratedValues = adt.getEnumeratedValues();
										if (enumeratedValues != null)
											ti.setData(ENUMVALUES, enumeratedValues);
									}
								}
							}
						}
						break;
					}
				}
			}
		}
	}
	/**
	 * Empty PropertyValueListener callback; edits on this page go through applyEditorValue
	 * instead.
	 */
	public void fireCommand(PropertyPart part) {
	}
    /**
     * size, cols, rows and names ending in length get a numeric range check; accesskey and
     * tabindex have their own checks. Every other name is accepted.
     */
    protected boolean validateAttrValue(String attrName, String attrValue) {
    	if(attrName.equals("size") || attrName.equals("cols")|| attrName.equals("rows") || attrName.endsWith("length")) //$NON-NLS-10$  //$NON-NLS-1$
    		return validateValueChangeLength(attrName, attrValue);
    	if(attrName.equals("accesskey")) //$NON-NLS-1$
    		return validateValueChangeAccessKey(attrName, attrValue);
    	if(attrName.equals("tabindex")) //$NON-NLS-1$
    		return validateValueChangeTabIndex(attrName, attrValue);
   		return true;
	}
	
    protected boolean validateValueChangeLength(String attrName, String attrValue) {
    	return validateValueChangeLength(attrName, attrValue, false);
    }
    
    /**
     * Empty text, binding expressions and JSP values are skipped. Anything else must pass
     * AttributeValidatorUtil.isValidLength and must parse below 30000 and above -30000, using
     * those bounds as parseInteger's second argument. "500" passes and "40000" fails. A failure
     * shows a message with the name and value.
     */
    protected boolean validateValueChangeLength(String attrName, String attrValue, boolean showMsg) {
        if (attrValue != null && !attrValue.equals("")  && !BindingUtil.isVblExpression(attrValue) && !/* if not jsp value */validateJSPValue(attrValue)) { //$NON-NLS-11$
        	if(!AttributeValidatorUtil.isValidLength(attrValue, showMsg) || PropertyDataUtil.parseInteger(attrValue, 30000, showMsg) >= 30000 || PropertyDataUtil.parseInteger(attrValue, -30000, showMsg) <= -30000) {  
	        	setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___11", new Object[] { attrName, attrValue })); //$NON-NLS-10$ 
	            return false;
	        }
        }
		setMessage(null);
		return true;
    }

    /**
     * Builds a new AttributeValidator for the first node on each call and keeps it in the
     * inherited attributeValidator field.
     */
    public boolean validateValueChangeLengthPercent(String attrName, String attrValue) {
    	attributeValidator = new AttributeValidator(nodeList.item(0), new PropertyPart[0]);
        if (attrValue != null && !attrValue.equals("") && !BindingUtil.isVblExpression(attrValue) && !attributeValidator.isValidLength(attrName, attrValue)) {  
        	setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[] { attrValue })); //$NON-NLS-10$ 
            return false;
        }
		setMessage(null);
		return true;
    }
    
    /**
     * The format check is skipped for empty text, binding expressions and JSP values. The used-key
     * check runs for every value, including empty text.
     */
    private boolean validateValueChangeAccessKey(String attrName, String attrValue) {
    	attributeValidator = new AttributeValidator(nodeList.item(0), new PropertyPart[0]);
    	if (attrValue != null && !attrValue.equals("") && !BindingUtil.isVblExpression(attrValue) && !validateJSPValue(attrValue)) {  //$NON-NLS-11$
            if(!attributeValidator.isValidAccessKey(attrValue)) {   
                setMessage(AttributesPage.INVALID_ACCESSKEY_MSG);
                return false;
            }
        }
        if(attributeValidator.isUsedAccessKey(attrValue)) {   
            setMessage(AttributesPage.USED_ACCESSKEY_MSG);
            return false;
        }    
		setMessage(null);
		return true;
    }
    
    /**
     * Unlike the accesskey check, empty text is not exempt from the tab index format check here.
     * The used-index check runs for every value.
     */
    private boolean validateValueChangeTabIndex(String attrName, String attrValue) {
    	attributeValidator = new AttributeValidator(nodeList.item(0), new PropertyPart[0]);
        if (attrValue != null && !BindingUtil.isVblExpression(attrValue) && !validateJSPValue(attrValue)) {  
            if(!attributeValidator.isValidTabIndex(attrValue)) { 
                setMessage(AttributesPage.INVALID_TABINDEX_MSG);
                return false;
            }
        }
        if(attributeValidator.isUsedTabIndex(attrValue)) { 
            setMessage(AttributesPage.USED_TABINDEX_MSG);
            return false;
        }    
		setMessage(null);
		return true;
    }    
	/**
	 * Tab, Shift+Tab and arrow traversal commit the current text and move the editor to the next
	 * or previous visible row. Arrow keys in a Combo are left to the combo, where they change its
	 * selection. doit = false keeps focus inside the table.
	 */
	private void handleKeyTraversed(TraverseEvent event) {
	    if(event.detail == SWT.TRAVERSE_TAB_NEXT || event.detail == SWT.TRAVERSE_ARROW_NEXT || event.detail == SWT.TRAVERSE_TAB_PREVIOUS || event.detail == SWT.TRAVERSE_ARROW_PREVIOUS) {
	        if((event.detail == SWT.TRAVERSE_ARROW_NEXT || event.detail == SWT.TRAVERSE_ARROW_PREVIOUS) && event.widget instanceof Combo) 
	        	return;
	        
	        event.doit = false;
            String newValue = "";  //$NON-NLS-1$
            if(event.widget	instanceof Combo)
                newValue = ((Combo) event.widget).getText();
            else if(event.widget instanceof Text)
                newValue = ((Text) event.widget).getText();
            else if (event.widget instanceof BindBrowseWidget)
                newValue = ((BindBrowseWidget) event.widget).getText();
            else if (event.widget instanceof BindBrowseWidget2)
                newValue = ((BindBrowseWidget2) event.widget).getText();
            
            applyEditorValue(newValue, true);

			Control oldEditor = editor.getEditor();
			if (oldEditor != null) {
				oldEditor.setVisible(false);
				oldEditor.removeTraverseListener(traverseListener);
				editor.setEditor(null);
			}
	        
	        // if current is first item and pressing back_tab, do not use key event
	        // if current is last item and pressing tab, do not use key event

			int currentIndex = getIndexOf(itemBeingEdited);
	        if((event.detail == SWT.TRAVERSE_TAB_PREVIOUS || event.detail == SWT.TRAVERSE_ARROW_PREVIOUS) && --currentIndex == -1)
	            return;
	        // define next editor
	        if(event.detail==SWT.TRAVERSE_TAB_NEXT || event.detail == SWT.TRAVERSE_ARROW_NEXT) {
	        	currentIndex++;
	            if(currentIndex == getItemCount())
					return;
			}
	        table.getTable().select(currentIndex);
			table.showItem(table.getSelection()[0]);
			// Opening the editor through the private overload lets a group row, which has no TYPE,
			// end up with no editor open.
			handleTableSelected(table.getSelection()[0]);
	    }
	}
    /**
     * Flat display position of item, or -1 when it is not shown. With G1 expanded and holding 2
     * children, followed by G2, the positions are G1 0, its children 1 and 2, and G2 3.
     */
    private int getIndexOf(TableTreeItem item) {
		int k = 0;
		TableTreeItem items[] = table.getItems();
        for (int i = 0; i < table.getItemCount(); i++) {
            if (items[i] == item)
                return k;
            k++;
            TableTreeItem items2[] = items[i].getItems();
            for (int j = 0; items[i].getExpanded() && j < items[i].getItemCount(); j++) {
                if (items2[j] == item)
                    return k;
                k++;
            }
        }
        return -1;
    }    
    /**
     * Counts visible rows the same way getIndexOf numbers them; the example layout gives 4.
     */
    private int getItemCount() {
		int k = 0;
		TableTreeItem items[] = table.getItems();
        for (int i = 0; i < table.getItemCount(); i++) {
            k++;
            TableTreeItem items2[] = items[i].getItems();
            for (int j = 0; items[i].getExpanded() && j < items[i].getItemCount(); j++) {
                k++;
            }
        }
        return k;
    }    
	/**
	 * Reached only through the combo key listener on platforms other than win32, so each key press
	 * commits the combo text.
	 */
	final void handleKeyPressed(KeyEvent event) {
	    if(event.widget instanceof Combo) {
                updateValue(event);
	    }
	}
	/**
	 * Commits text from whichever editor lost focus, then hides it. Combo text goes through
	 * updateValue, so BINDTO is not written and value hrefs are normalised; the other widgets
	 * commit directly.
	 */
	private void handleFocusLost(FocusEvent e) {		
		if(e.widget instanceof Combo)
	        updateValue(e);
	    else if(e.widget instanceof Text)
            applyEditorValue(((Text) e.widget).getText(), true);
	    else if(e.widget instanceof BindBrowseWidget)
            applyEditorValue(((BindBrowseWidget) e.widget).getText(), true);
	    else if(e.widget instanceof BindBrowseWidget2)
            applyEditorValue(((BindBrowseWidget2) e.widget).getText(), true); 
	    
		Control oldEditor = editor.getEditor();
		if (oldEditor != null) {
			oldEditor.setVisible(false);
			oldEditor.removeTraverseListener(traverseListener);
			editor.setEditor(null);
		}
	}
	/**
	 * Maps the stored text of boolean attributes to its label, so "false" shows as Strings.FALSE.
	 * Unknown text and other attribute names come back unchanged.
	 */
	protected String getDisplayValue(String name, String value) {
		if (name.equals("rendered") || name.equals("disabled") || name.equals("required") ||   //$NON-NLS-10$  //$NON-NLS-1$
			name.equals("readonly") || name.equals("escape") || name.equals("immediate")) { //$NON-NLS-10$  //$NON-NLS-1$
			for (int i=0;i<BOOLEAN_CHOICES.length;i++) {
				if (value.equals(BOOLEAN_CHOICES_VALUES[i])) {
					return BOOLEAN_CHOICES[i];
				}
			}
			return value; 
		} 
		return value;
	}
	
	/**
	 * Reverse of getDisplayValue: a label becomes the stored text, for example Strings.TRUE
	 * becomes "true". Anything else passes through unchanged.
	 */
	protected String getAttributeValue(String name, String value) {
		if (name.equals("rendered") || name.equals("disabled") || name.equals("required") ||   //$NON-NLS-10$  //$NON-NLS-1$
			name.equals("readonly") || name.equals("escape") || name.equals("immediate")) { //$NON-NLS-10$  //$NON-NLS-1$
			for (int i=0;i<BOOLEAN_CHOICES.length;i++) {
				if (value.equals(BOOLEAN_CHOICES[i])) {
					return BOOLEAN_CHOICES_VALUES[i];
				}
			}
			return value; 
		} 
		return value;
	}	
	
	/**
	 * Name column of the row under edit, or null when no row is being edited.
	 */
	public String getActiveAttrName() {
		if (itemBeingEdited != null)
			return itemBeingEdited.getText(0);
		else
			return null;
	}
	
	public boolean isFirstTimeUpdate() {
		return bFirstTimeUpdate;
	}
	
	public void setFirstTimeUpdate(boolean firstUpdate) {
		bFirstTimeUpdate = firstUpdate;
	}

	/**
	 * Listener fields are created when the page is constructed, so they exist before create and
	 * can be shared by every editor widget.
	 */
	private TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent event) {
			handleKeyTraversed(event);
		}
	};	
	private FocusListener focusListener = new FocusListener() {
		public void focusLost(FocusEvent e) {
			handleFocusLost(e);
		}
		public void focusGained(FocusEvent arg0) {
		}
	};	
    private KeyListener keyListener = new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
			handleKeyPressed(e);
		}
	};    
	
	/**
	 * Hides every attribute whose name starts with "on". It also hides value and converter on
	 * outputSeparator, outputSelecticons, outputSelectmenu and outputStatistics tags.
	 */
	private boolean needToSkipSpecialCase(Node node,CMNode cmnode)
	{
		String localName = node.getLocalName();
		String attrName = cmnode.getNodeName();
		
		if(attrName.startsWith("on"))
			return true;
		if((attrName.equals("value") || attrName.equals("converter")) 
			&& (localName.equals("outputSeparator") || localName.equals("outputSelecticons") || localName.equals("outputSelectmenu") || localName.equals("outputStatistics")))
			return true;

		return false;
	}
}
