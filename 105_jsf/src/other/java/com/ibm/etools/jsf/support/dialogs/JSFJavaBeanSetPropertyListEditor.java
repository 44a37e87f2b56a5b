/*
 * Edits a table of JavaBean property settings with one row per property and columns for name,
 * value and type, and turns the rows into "jsp:setProperty" elements. initTable fills the rows
 * from initialData and loads the bean's property names and types for the class set by
 * setClassName. getCellEditor gives column 0 a read-only combo of those names and column 1 a value
 * editor that handles List and Map types. Rows that are List or Map typed keep extra state in the
 * item data keys "InsertElementData", "KeyClassData" and "ValueClassData". applyEditorValue writes
 * that state back from the editor, and getList reads it when building the output.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.beaninfo.BeanDecorator;
import com.ibm.etools.beaninfo.adapters.BeaninfoNature;
import com.ibm.etools.beaninfo.adapters.Utilities;
import com.ibm.etools.java.ArrayType;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.bean.BeanInformation;
import com.ibm.etools.webedit.bean.BeanInformationImpl;
import com.ibm.etools.webedit.bean.BeanProperty;
import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.dialogs.insert.InsertElementImpl;
import com.ibm.etools.webedit.dialogs.insert.SelectBeanPropertyDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;

public class JSFJavaBeanSetPropertyListEditor extends AbstractTableEditor {

	private String NAME = ResourceHandler.getString("New_ManagedProperty_Column_Name_3");

	private String VALUE = ResourceHandler.getString("New_ManagedProperty_Column_Value_4");
	
	private String TYPE = ResourceHandler.getString("New_ManagedProperty_Column_Type_5");

	private String PROPERTIES = ResourceHandler.getString("New_ManagedProperty_Initial_Properties_6");

	private static final String[] SUPPORTTEDTYPES = new String[] {
																"java.lang.BigDecimal",
																"java.lang.BigInteger",
																"boolean",
																"java.lang.Boolean",
																"byte",
																"java.lang.Byte",
																"char",
																"java.lang.Character",
																"java.lang.Class",
																"double",
																"java.lang.Double",
																"float",
																"java.lang.Float",
																"int",
																"java.lang.Integer",
																"long",
																"java.lang.Long",
																"short",
																"java.lang.Short",
																"java.lang.String",
																"java.sql.Date",
																"java.sql.Time",
																"java.sql.Timestamp"};
	
	/**
	 * Fully qualified bean class whose properties fill the name combo; it is read only when
	 * initTable runs.
	 */
	private String className = null;

	private DocumentUtil docUtil = null;

	/**
	 * Parallel arrays in which index i of instancePropertyTypes is the type of
	 * instanceProperties[i]; getType and the name combo's doGetValue both rely on this.
	 */
	private String[] instanceProperties = new String[0];
	String[] instancePropertyTypes = new String[0];
	
	private boolean m_bIsReadOnly = false;
	/**
	 * When false, retrieveInstanceProperties keeps every property without asking isTypeSupported;
	 * the value editor also receives this flag.
	 */
	private boolean m_bIsManagedBeanProperty = true;
	
	public JSFJavaBeanSetPropertyListEditor (IPartContainer container, boolean isManagedBeanProperty) {
		super(container);
		
		m_bIsManagedBeanProperty = isManagedBeanProperty;
	}

	public Composite createArea(Composite parent) {
		int[] widths = new int[] {
			convertHorizontalDLUsToPixels(100),
			convertVerticalDLUsToPixels(130),
			convertVerticalDLUsToPixels(100)
		};

		String[] titles = new String[] {
			NAME, VALUE, TYPE
		};
		// init NL strings for this editor
		super.opEditName 		= ResourceHandler.getString("UI_INSDLG_SetPropertyListEditor_Edit_&Name_1");
		super.opEditValue 		= ResourceHandler.getString("UI_INSDLG_SetPropertyListEditor_Edit_&Property_2");
		super.opMoveUp			= ResourceHandler.getString("UI_INSDLG_SetPropertyListEditor_&Up_3");
		super.opMoveDown 		= ResourceHandler.getString("UI_INSDLG_SetPropertyListEditor_&Down_4");
		super.opDelete 			= ResourceHandler.getString("UI_INSDLG_SetPropertyListEditor_&Remove_5");
		super.opNew 			= ResourceHandler.getString("UI_INSDLG_SetPropertyListEditor_&Add_6");
		super.listTitle 		= PROPERTIES;
		super.columnWidths = widths;
		super.columnTitles = titles;
		
		return super.createArea(parent);
	}

	/**
	 * Cached editors are reused, so a column 1 editor is reset for the selected row's type and
	 * data every time, because one editor instance serves every row.
	 */
	protected CellEditor getCellEditor(int column) {

		// A null editor means the read-only table cannot be edited.
		if (m_bIsReadOnly) {
			return null;
		}
		if (super.editors == null) {
			super.editors = new CellEditor[super.editorsNum];
		}

		CellEditor editor = super.editors[column];
		if (editor != null) {
			if (column == 1) {
				// Both checks read the type from column 2 of the first selected row, so editing
				// assumes a row is selected.
				boolean isList = isType(super.dataTable.getSelection()[0].getText(2), "java.util.List");
				((JSFJavaBeanPropertyValueCellEditor)editor).setList(isList);
				boolean isMap = isType(super.dataTable.getSelection()[0].getText(2), "java.util.Map");
				((JSFJavaBeanPropertyValueCellEditor)editor).setMap(isMap);
				if (isList || isMap) {
					((JSFJavaBeanPropertyValueCellEditor)editor).setData(((TableItem) super.dataTable.getSelection()[0]).getData("InsertElementData"));
					if (isMap) {
						((JSFJavaBeanPropertyValueCellEditor)editor).setKeyClass((String) ((TableItem) super.dataTable.getSelection()[0]).getData("KeyClassData"));
					}
					((JSFJavaBeanPropertyValueCellEditor)editor).setValueClass((String) ((TableItem) super.dataTable.getSelection()[0]).getData("ValueClassData"));
				}
			}
			return editor;
		}
		switch (column) {
			case 0:
				// The combo choices are the names loaded at creation; setClassName disposes this
				// editor so the next call builds a combo with the current list.
				editor = new ComboBoxCellEditor(super.dataTable, instanceProperties, SWT.READ_ONLY) {
					protected Object doGetValue() {
						CCombo combo = (CCombo)getControl();
						int sel = combo.getSelectionIndex();
						// Typed text that matches no item clears the row's type; picking item sel
						// copies instancePropertyTypes[sel] into column 2, for example the type of
						// the third property when sel is 2.
						if (sel == -1) {
							dataTable.getSelection()[0].setText(2, "");
							return combo.getText();
						}
						else {
							dataTable.getSelection()[0].setText(2, instancePropertyTypes[sel]);
							return combo.getItem(sel);
						}
					}
					protected void doSetValue(Object value) {
						if (value instanceof String) {
							CCombo combo = (CCombo)getControl();
							int index = combo.indexOf(value.toString());
							String text = value.toString();
							//This is a case when the user key in some text directly.
							//so createValidObject can not recognize it.
							if ((index < 0) && (text.length() > 0)) {
								combo.setText(text);
							}
							else {
								super.doSetValue(new Integer(index));
							}
						}
						else {
							super.doSetValue(value);
						}
					}
					
					protected Control createControl(Composite parent) {
						return (CCombo) super.createControl(parent);
					}
				};
				break;
			case 1:
				boolean isList = isType(super.dataTable.getSelection()[0].getText(2), "java.util.List");
				boolean isMap = isType(super.dataTable.getSelection()[0].getText(2), "java.util.Map");
				editor = new JSFJavaBeanPropertyValueCellEditor(super.dataTable, m_bIsManagedBeanProperty, isList, isMap);
				if (isList || isMap) {
					((JSFJavaBeanPropertyValueCellEditor)editor).setData(((TableItem) super.dataTable.getSelection()[0]).getData("InsertElementData"));
					if (isMap) {
						((JSFJavaBeanPropertyValueCellEditor)editor).setKeyClass((String) ((TableItem) super.dataTable.getSelection()[0]).getData("KeyClassData"));
					}
					((JSFJavaBeanPropertyValueCellEditor)editor).setValueClass((String) ((TableItem) super.dataTable.getSelection()[0]).getData("ValueClassData"));
				}
				break;
		}
		super.editors[column] = editor;
		return editor;
	}

	/**
	 * Both arrays are reset first, so every early return leaves empty lists rather than the
	 * previous class's properties.
	 */
	private void retrieveInstanceProperties(String classFQName) {
		instanceProperties = new String[0];
		instancePropertyTypes = new String[0];
		if (classFQName == null)
			return;
		
		JavaClass clazz = getJavaClass(classFQName);
		if (null == clazz) {
			return;
		}
		else if (clazz instanceof ArrayType) {
			clazz = (JavaClass) ((ArrayType)clazz).getComponentTypeAsHelper();
			if (null == clazz) {
				return;
			}
		}

		//if clazz does not exist, returns empty list
		BeanInformation beanInfo = null;
		try {
			BeanDecorator beanDecor = Utilities.getBeanDecorator(clazz);
			if (null == beanDecor) {
				return;
			}
			beanInfo = new BeanInformationImpl(clazz,beanDecor);
		}
		catch (Throwable t) {
			beanInfo = null;
		}
	
		Vector list = new Vector();
		if (beanInfo != null) {
			int propertyCount = beanInfo.getPropertySize();
			for (int i = 0; i < propertyCount; i++) {
				// The "class" property that every bean inherits from getClass is never offered.
				if (beanInfo.getProperty(i).getName().equals("class")) {
					continue;
				}
				String propertyType = beanInfo.getProperty(i).getPropertyType();
				if (!m_bIsManagedBeanProperty || isTypeSupported(propertyType)) {
					list.add(beanInfo.getProperty(i));
				}
			}
		}

		if (list.size() == 0)
			return;

		instanceProperties = new String[list.size()];
		instancePropertyTypes = new String[list.size()];
		for (int i = 0; i < list.size(); i ++) {
			instanceProperties[i] = ((BeanProperty)list.get(i)).getName();
			instancePropertyTypes[i] = ((BeanProperty)list.get(i)).getPropertyType();
		}
		return;
	}

	private boolean isTypeSupported(String aTypeName) {
		boolean bResult = true;
		
		return bResult;
	}
	
	/**
	 * Both names are loaded with the current thread's context class loader; if either cannot be
	 * found the answer is false. For example, "java.util.ArrayList" checked against
	 * "java.util.List" gives true.
	 */
	private boolean isType(String typeChecked, String supertype) {
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		Class typeCheckedClass = null;
		Class supertypeClass = null;
		try {
			supertypeClass = loader.loadClass(supertype);
			typeCheckedClass = loader.loadClass(typeChecked);
		}
		catch (ClassNotFoundException e) {
			return false;
		} 
		if ((supertypeClass != null) && (typeCheckedClass != null)) {
			return supertypeClass.isAssignableFrom(typeCheckedClass);
		}
		return false;
	}

	/**
	 * Resolves the name in the current JSF project's beaninfo resource set and returns null when
	 * the project, the runtime or the resource set is missing or cannot be obtained.
	 */
	private JavaClass getJavaClass(String classFQName) {
		JavaClass clazz = null;
		ResourceSet resourceSet = null;
		BeaninfoNature runtime = null;
		
		IProject project = JsfProjectUtil.getProject();
		if (project == null)
			return null;
	
		try {
			runtime = BeaninfoNature.getRuntime(project);
		} 
		catch (CoreException e) {
			return null;
		} 
		if (null == runtime) {
			return null;
		}
		resourceSet = runtime.getResourceSet();
		if (null == resourceSet) {
			return null;
		}
		clazz = (JavaClass) Utilities.getJavaClass(classFQName, resourceSet);
		return clazz;
	}

	
	/**
	 * Rows with an empty name are dropped, and an attribute is pushed only when its column is not
	 * empty. Rows typed as List or Map also carry their value class, their element data and, for a
	 * Map, their key class.
	 */
	public Iterator getList() {

		TableItem[] items = super.dataTable.getItems();
		Vector v = new Vector(items.length);
		for (int i = 0; i < items.length; i++) {
			InsertElementImpl ie = new InsertElementImpl("jsp:setProperty");
			
			String temp = items[i].getText(0);
			if ((temp == null) || (temp.equals(""))) {
				continue;
			}
			if (temp.length() > 0) {
				ie.pushAttribute("property", temp);
			}
			temp = items[i].getText(1);
			if (temp.length() > 0) {
				ie.pushAttribute("value", temp);
			}
			temp = items[i].getText(2);
			if (temp.length() > 0) {
				ie.pushAttribute("type", temp);
				boolean isList = isType(temp, "java.util.List");
				boolean isMap = isType(temp, "java.util.Map");
				if (isList || isMap) {
					if (isMap) {
						ie.pushAttribute("keyClass", (String) items[i].getData("KeyClassData"));
					}
					ie.pushAttribute("valueClass", (String) items[i].getData("ValueClassData"));
					ie.setData(items[i].getData("InsertElementData"));
				}
			}
			v.add(ie);
		}
		return v.iterator();
	}

	/**
	 * The property list must be loaded before the rows, because getType below looks up types in
	 * it.
	 */
	protected void initTable() {
		retrieveInstanceProperties(className);
		if (super.initialData == null)
			return;

		while (super.initialData.hasNext()) {
			IInsertElement ie = (IInsertElement)super.initialData.next();
			String property = ie.getAttribute("property");
			String value = ie.getAttribute("value");
			String type = ie.getAttribute("type");

			TableItem item = new TableItem(super.dataTable,SWT.NONE);
			item.setText(0, property);
			// When the initial element has no type, the type comes from the bean property of the
			// same name; if that name is not found the type is empty.
			if ((type == null) || (type.equals(""))) {
				type = getType(property);
				item.setText(2, type);
				// A List value that has no element data is parsed from text. For
				// "<java.lang.String>, a, b" the value class becomes "java.lang.String", column 1
				// shows " a, b", and the data becomes [a, b].
				if ((ie.getData() == null) && isType(type, "java.util.List")) {
					StringTokenizer tokenizer = new StringTokenizer(value, ",");
					boolean first = true;
					Vector v = new Vector();
					while (tokenizer.hasMoreTokens()) {
						String token = tokenizer.nextToken().trim();
						if (first) {
							item.setText(1, value.substring(value.indexOf(',') + 1));
							//set valueClass to item.getData()
							if ((token.length() > 2) && (token.charAt(0) == '<') && (token.charAt(token.length() - 1) == '>')) {
								item.setData("ValueClassData", token.substring(1, token.length() - 1));
							}
							first = false;
						}
						else {
							v.add(token);
						}
					}
					item.setData("InsertElementData", v);
					// Parsing a List value ends initTable here, so the code after the loop body is
					// skipped for this row.
					return;
				}
				else if ((ie.getData() == null) && isType(type, "java.util.Map")) {
					StringTokenizer tokenizer = new StringTokenizer(value, "]");
					boolean first = true;
					Vector v = new Vector();
					while (tokenizer.hasMoreTokens()) {
						String token = tokenizer.nextToken().trim();
						if (token.startsWith(",")) {
							token = token.substring(1);
						}
						int index = token.indexOf(",");
						if (first) {
							item.setText(1, value.substring(value.indexOf("],") + 2));
							//set keyClass & valueClass here
							//["<java.lang.String, java.lang.Long>", "key, value"]];
							if ((token.length() > 3) && (token.charAt(0) == '[') && (token.charAt(1) == '<') && (token.charAt(token.length() - 1) == '>')) {
								item.setData("KeyClassData", token.substring(2, index - 1).trim());
								item.setData("ValueClassData", token.substring(index + 2, token.length() - 1));
							}
							first = false;
						}
						else {
							String key = token.substring(1, index).trim();
							String data = token.substring(index + 1).trim();
							v.add((Object) key);
							v.add((Object) data);
						}
					}
					item.setData("InsertElementData", v);
					return;
				}
			}
			// Rows that were not parsed keep their value text as given; for a List or Map type,
			// the data and classes come from the element itself.
			if (value != null)
				item.setText(1, value);
			if ((type != null) && (!type.equals(""))) {
				item.setText(2, type);
				boolean isList = isType(type, "java.util.List");
				boolean isMap = isType(type, "java.util.Map");

				if (isList || isMap) {	
					item.setData("InsertElementData", ie.getData());
					if (isMap) {
						item.setData("KeyClassData", ie.getAttribute("keyClass"));
					}
					item.setData("ValueClassData", ie.getAttribute("valueClass"));
				}
			}
		}
	}
	/**
	 * Linear search over the parallel arrays; a name that is not found returns an empty type.
	 */
	private String getType(String property) {
		for (int i = 0; i < instanceProperties.length; i++) {
			if (instanceProperties[i].equals(property)) {
				return instancePropertyTypes[i];
			}
		}
		return "";
	}

	/**
	 * value is an in/out array: on OK the chosen value string goes into value[1], and on cancel
	 * the array is left unchanged.
	 */
	boolean openBeanPropertyDialog(String[] value) {
		SelectBeanPropertyDialog d = new SelectBeanPropertyDialog(getShell(), docUtil);
		if (d.open() == Window.OK) { 
			value[1] = d.getValueString();
			return true;
		}
		return false;
	}
	
	/**
	 * Only the name combo in slot 0 is dropped so it can be rebuilt; the property list itself is
	 * reloaded the next time initTable runs.
	 */
	void setClassName(String className) {
		this.className = className;

		if (super.editors == null) {
			return;
		}
		if (super.editors[0] != null) {
			super.editors[0].dispose();
		}
		super.editors[0] = null;
	}
	
	void setReadOnly(boolean value) {
		m_bIsReadOnly = value; 
	}

	void setDocumentUtil(DocumentUtil docutil) {
		this.docUtil = docutil;
	}
	
	
	/**
	 * Sets the initial rows only; they are read when the table is built.
	 */
	void setList(Iterator it) {
		super.initialData = it;
	}
	/**
	 * Replaces the rows at once if the table exists, which reloads the property list from the
	 * current class name.
	 */
	void updateList(Iterator it) {
		super.initialData = it;
		if (super.dataTable != null) {
			super.dataTable.removeAll();
			initTable();
		}
	}
	/**
	 * In read-only mode the add, remove, up and down buttons stay disabled whatever the selection.
	 */
	protected void enableButtons() {
		if (m_bIsReadOnly) {
			super.newButton.setEnabled(false);
			super.deleteButton.setEnabled(false);
			super.upperButton.setEnabled(false);
			super.lowerButton.setEnabled(false);
		}
		else {
			super.enableButtons();
		}		
	}

	/**
	 * For List or Map rows, the column 1 text and the editor's element data and classes are copied
	 * onto the item before the base class applies the value; other rows rely on the base class
	 * alone.
	 */
	public void applyEditorValue() {
		
		int column = getTableEditor().getColumn();
		if (column == 1 && getCellEditor() != null) {
			TableItem item = getTableEditor().getItem();
			if (item != null) {
				boolean isList = isType(item.getText(2), "java.util.List");
				boolean isMap = isType(item.getText(2), "java.util.Map");
				if (isList || isMap) {
					String selection = (String) getCellEditor().getValue();
					String s = item.getText(column);
					boolean changed = (selection == s) ? (s == null || !selection.equals(s)) : true;
					if (changed) {
						item.setText(column, selection);
						item.setData("InsertElementData", ((JSFJavaBeanPropertyValueCellEditor)getCellEditor()).getData());
						if (isMap) {
							item.setData("KeyClassData", ((JSFJavaBeanPropertyValueCellEditor)getCellEditor()).getKeyClass());
						}
						item.setData("ValueClassData", ((JSFJavaBeanPropertyValueCellEditor)getCellEditor()).getValueClass());
					}
				}
			}
		}
		super.applyEditorValue();
	}
}
