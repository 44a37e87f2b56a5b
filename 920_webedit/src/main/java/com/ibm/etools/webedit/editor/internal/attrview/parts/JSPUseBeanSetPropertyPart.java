/*
 * Shows the jsp:setProperty entries of a jsp:useBean element as property/value rows in an
 * attribute-view table and turns add, edit and delete actions into page commands. update() caches
 * the first picked Element as the bean element and the first IDOMNode's model before the
 * superclass refreshes. The bean element's id becomes the name attribute of new setProperty tags.
 * After each change the bean settings are saved through a BeanSettingsUtil built on the cached
 * model. The property column's combo lists the bean class's filtered property names, recomputed
 * only when the class attribute changes.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.bean.BeanProperty;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.dialogs.insert.BeanDataManager;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPUseBeanNodeListPicker;
import com.ibm.etools.webedit.proppage.dialogs.HeadElement;
import com.ibm.etools.webedit.utils.BeanSettingsUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import java.io.IOException;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Jsp:useBean element's set property part.
 * 
 */
public class JSPUseBeanSetPropertyPart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart {
	private static final String TABLE_TITLE = ResourceHandler._UI_UBSPP_0;

	private static final String PROPERTY = ResourceHandler._UI_UBSPP_1; 

	private static final String VALUE =    ResourceHandler._UI_UBSPP_2; 

	private static final String MENU_NAME =  ResourceHandler._UI_UBSPP_3;
	private static final String MENU_VALUE = ResourceHandler._UI_UBSPP_4;


	/**
	 * The order fixes column 0 as the property and column 1 as the value, which editEntry and
	 * getCellEditors both rely on.
	 */
	private static final String[] COLUMNS = new String[] { PROPERTY, VALUE };
	private static final String[] MENU_COLUMNS = new String[] { MENU_NAME, MENU_VALUE };

	/**
	 * Class attribute that instanceProperties was last computed for; it is compared ignoring case,
	 * so the property list is rebuilt only when the class changes.
	 */
	private String className;
	/**
	 * Starts empty so the combo has a valid item array before any bean class is known.
	 */
	private String[] instanceProperties = new String[0];

	/**
	 * Set by update() and cleared by dispose(); it supplies the id for new tags and is what
	 * saveBeanSettings saves.
	 */
	private Element beanElement;
	/**
	 * Model of the picked nodes; may stay null if update() finds no IDOMNode, and
	 * getBeanSettingsUtil passes it on as is.
	 */
	private IDOMModel model;

	/**
	 * Constructor.
	 */
	public JSPUseBeanSetPropertyPart(AVData data, Composite container) {
		super(data, container, TABLE_TITLE, false, true, true);
	}
	/**
	 * @see AVListPart#addEntry(String[])
	 */
	protected void addEntry(String[] values) {
		// A null row is ignored; otherwise values[0] is the property and values[1] the value.
		if (values != null) {
			Node node = getLastNode();
			((HTMLPage)getPage()).launchCommand(new InsertNodeCommand(
				getDataComponent(),
				((HTMLPage)getPage()).getNodeListPicker(getDataComponent()),
				node,
				getParentNode(),
				createTagValue(values[0], values[1]),
				true
			));
			// Runs only after the command is launched, so the save follows the insertion request.
			saveBeanSettings();
		}
	}
	/**
	 * Returns the CellEditor[]
	 * 
	 * @return  The CellEditor[]
	 */
	protected CellEditor[] getCellEditors() {
		// Editors are built once; later calls only refresh the combo items, so a change of bean
		// class reaches the property column.
		if (cellEditors == null) {
			cellEditors = new CellEditor[2];

			cellEditors[0] = new ComboBoxCellEditor(table, getInstanceProperties()) {
				/**
				 * @see CellEditor#doGetValue()
				 */
				protected Object doGetValue() {
					CCombo comboBox = (CCombo)getControl();
					int    index    = comboBox.getSelectionIndex();
					
					// With nothing chosen, the typed text is returned, so a property name outside
					// the list can still be entered.
					if (index == -1) {
						return comboBox.getText();
					}
					return comboBox.getItem(index);
				}
				/**
				 * @see CellEditor#doSetValue(Object)
				 */
				protected void doSetValue(Object value) {
					if (value instanceof String) {
						CCombo comboBox = (CCombo)getControl();
						int    index    = comboBox.indexOf(value.toString());
						String text = value.toString();
						// Non-empty text not in the list is shown as free text; otherwise the
						// index is passed, which is -1 for an absent or empty value.
						if (index < 0 && text.length() > 0) {
							comboBox.setText(text);
						} else {
							super.doSetValue(new Integer(index));
						}
					} else {
						super.doSetValue(value);
					}
				}
				/**
				 * @see CellEditor#createControl(Composite)
				 */
				protected Control createControl(Composite parent) {
					CCombo comboBox = (CCombo)super.createControl(parent);
					return comboBox;
				}
			};

			// The value editor gets the document's DocumentUtil, which is null when the selection
			// is not on an IDOMDocument.
			cellEditors[1] = new JSPUseBeanSetPropertyValueCellEditor(table, getDocumentUtil());
			((JSPUseBeanSetPropertyValueCellEditor)cellEditors[1]).setAccessibleName(VALUE);
		} else {
			if (cellEditors[0] != null) {
				((ComboBoxCellEditor)cellEditors[0]).setItems(this.getInstanceProperties());
			}
		}
		return cellEditors;
	}
	/**
	 * @param propery java.lang.String
	 * @return TagValue
	 */
	protected TagValue createTagValue(String propery, String value) {
		// For a bean with id "cart", the arguments "total" and "5" give jsp:setProperty with name
		// "cart", property "total" and value "5". beanElement must already be set by update().
		Vector attributes = new Vector();
		attributes.add(new AttributeValue("name", AttributeDataUtil.getAttributeValue(beanElement, "id"), false));
		attributes.add(new AttributeValue("property", propery, false));
		attributes.add(new AttributeValue("value", value, false));
		return new TagValue("jsp:setProperty", null, attributes);
	}
	/**
	 * @see AVPart#deleteEntries()
	 */
	protected void deleteEntries() {
		// Counted before the superclass deletes, because deleting may change the selection;
		// settings are saved only when at least one row was selected.
		int selectionCount = table.getSelectionCount();

		super.deleteEntries();

		if (selectionCount > 0) {
			saveBeanSettings();
		}
	}
	/**
	 * @see AVPart#dispose()
	 */
	public void dispose() {
		super.dispose();
		this.beanElement = null;
		this.model = null;
	}
	/**
	 * @see AVListPart#editEntry(int, int, String)
	 */
	protected void editEntry(int row, int column, String text) {
		String[] values = extractDisplayStrings(row);
		if (values != null) {
			// An unchanged cell launches no command. Otherwise column 0 rewrites the property
			// attribute and column 1 the value attribute on that row's node.
			if (!StringUtil.compare(values[column], text)) {
				values[column] = text;
				Vector nodes = new Vector();
				Vector attributes = new Vector();

				nodes.add(getNode(row));
				attributes.add(new NamedValue(column == 0 ? "property" : "value", text, (text != null ? true : false)));
				((HTMLPage)getPage()).launchCommand(new ChangeNodeAttributeCommand(
					getDataComponent(),
					((HTMLPage)getPage()).getNodeListPicker(getDataComponent()),
					nodes,
					attributes
				));

				saveBeanSettings();
			}
		}
	}
	public Node findUseBeanNode(Node node) {
		return JSPUseBeanNodeListPicker.findJSPUseBeanNode(node);
	}
	/**
	 * @param node org.w3c.dom.Node
	 * @param attrName java.lang.String
	 * @return String
	 */
	public static String getAttributeValue(Node node, String attrName) {
		// A missing attribute maps to "", so callers such as getInstanceProperties never see null
		// here.
		String value = AttributeDataUtil.getAttributeValue(node, attrName);
		if (value != null) {
			return value;
		}
		return "";
	}
	/**
	 * @return com.ibm.etools.webedit.utils.BeanSettingsUtil
	 */
	private BeanSettingsUtil getBeanSettingsUtil() {
		// A new helper is created on each call over the cached model.
		return new BeanSettingsUtil(this.model);
	}
	/**
	 * @return java.lang.String[]
	 */
	protected String[] getColumnNames() {
		return COLUMNS;
	}
	/**
	 * @return org.w3c.dom.Document
	 */
	protected Document getDocument() {
		// Returns null unless the current selection is a NodeSelection.
		AVData component = getDataComponent();
		if (component != null) {
			AVSelection selection = component.getSelection();
			if (selection != null) {
				if (selection instanceof NodeSelection) {
					return ((NodeSelection)selection).getDocument();
				}
			}
		}
		return null;
	}
	/**
	 * @return DocumentUtil
	 */
	protected DocumentUtil getDocumentUtil() {
		Document document = getDocument();
		if (document != null) {
			if(document instanceof IDOMDocument){
				// Combines the document's model with the data component's sub-model context.
				return DocumentUtilFactory.create(((IDOMDocument)document).getModel(),SubModelContextUtil.getSubModelContext(this.getDataComponent()));
			}
		}
		return null;
	}
	/**
	 * Returns instance properties
	 * 
	 * @return String[]
	 */
	private String[] getInstanceProperties() {
		DocumentUtil docUtil = getDocumentUtil();
		if(docUtil != null) {
			// The class is read from the useBean node found from the parent node. Because the
			// check ignores case, changing "a.Cart" to "a.cart" keeps the old list.
			String newClassName = getAttributeValue(findUseBeanNode(getParentNode()), "class");
			if (!StringUtil.compareIgnoreCase(this.className, newClassName)) {
				this.className = newClassName;
				this.instanceProperties = getInstanceProperties(docUtil, this.className);
			}
		} else {
			// Without a DocumentUtil the cache is cleared, so the next valid document always
			// recomputes the list.
			this.className = null;
			this.instanceProperties = new String[0];
		}
		return this.instanceProperties;
	}
	/**
	 * Returns instance properties matching class name.
	 * 
	 * @return String[]
	 */
	private String[] getInstanceProperties(DocumentUtil docUtil, String beanClassName) {
		String[] ret = new String[0];
		if(docUtil != null && beanClassName != null) {
			BeanDataManager beanMgr = new BeanDataManager(docUtil.getBeanUtil());
			// A null result gives an empty array; otherwise the names keep the order of the
			// returned list.
			BeanProperty[] bp = beanMgr.getBeanFilteredPropertyList(beanClassName);
			if(bp == null) {
				return ret;
			}
			ret = new String[bp.length];
			for(int i = 0; i < bp.length; i++) {
				ret[i] = bp[i].getName();				
			}
			return ret;
		} else {
			return ret;
		}
	}
	/**
	 * Returns the column sizes
	 * 
	 * @return  The int[]
	 */
	protected int[] getColumnSizes() {
		// Widths follow the COLUMNS order, property then value.
		return new int[] { 100, 150 };
	}
	/**
	 * @see AVListPart#getMenuColumnNames()
	 */
	protected String[] getMenuColumnNames() {
		return MENU_COLUMNS;
	}
	/**
	 * Returns the nodes picked up from the current selection.
	 */
	private NodeList getNodeList() {
		AVData component = getDataComponent();
		if (component != null) {
			AVSelection selection = component.getSelection();
			if (selection != null) {
				if (selection instanceof NodeSelection) {
					AVPage page = getPage();
					if (page != null) {
						if (page instanceof HTMLPage) {
							NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(component);
							if (picker != null) {
								// Uses this page's picker for this data component; any missing
								// step along the way yields null.
								return picker.pickup((NodeSelection)selection);
							}
						}
					}
				}
			}
		}
		return null;
	}
	/**
	 * Saves the settings of the current bean element.
	 */
	private void saveBeanSettings() {
		try {
			// An IOException is swallowed, so a failed save leaves the document change in place
			// with no message.
			getBeanSettingsUtil().save(com.ibm.etools.webedit.proppage.dialogs.HeadElement.createJSPUseBeanElement(beanElement));
		} catch (IOException exception) {
		}
	}
	/**
	 * @see AVPart#update()
	 */
	protected void update() {
		// Both fields are reset first so that a selection without Elements leaves them null rather
		// than stale. They are then filled from the first matching nodes before super.update()
		// runs.
		this.beanElement = null;
		this.model = null;

		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			int len = nodeList.getLength();
			for (int i=0;i<len;i++) {
				Node node = nodeList.item(i);
				if (this.beanElement == null && node instanceof Element) {
					this.beanElement = (Element)node;
				}
				if (this.model == null && node instanceof IDOMNode) {
					this.model = ((IDOMNode)node).getModel();
				}
			}		
		}
		super.update();
	}
}
