/*
 * Edits the list of jsp:setProperty entries for one bean class as a three-column table of property
 * name, value and type, using text indexes 0, 1 and 2. The name column offers the writable
 * properties of the class named by setClassName, found in the current JSF project, and picking a
 * name fills in the type column. For List, array and Map types, each row also holds element data,
 * a key class and a value class under the item keys "InsertElementData", "KeyClassData" and
 * "ValueClassData", which the value cell editor reads and writes. initTable fills rows from the
 * iterator given to setList or updateList, and getListValues turns the rows back into setProperty
 * elements.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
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
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.internal.beaninfo.BeanDecorator;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;

public class JSFJavaBeanSetPropertyListEditor extends AbstractTableEditor {
	private String NAME = Messages.New_ManagedProperty_Column_Name_3;
	private String VALUE = Messages.New_ManagedProperty_Column_Value_4;
	private String TYPE = Messages.New_ManagedProperty_Column_Type_5;
	private String PROPERTIES = Messages.New_ManagedProperty_Initial_Properties_6;
	
	private String className = null;
	private DocumentUtil docUtil = null;
	/**
	 * Parallel arrays: the name at index i has the type at index i, and both are reset to empty
	 * whenever no class or no property can be found.
	 */
	private String[] instanceProperties = new String[0];
	private String[] instancePropertyTypes = new String[0];
	// indicates if set properties can be added
	private boolean m_bIsReadOnly = false;
	/**
	 * Fixed by the constructor; it decides whether array properties are offered and whether
	 * initTable parses inline list and map text.
	 */
	private boolean m_bIsManagedBeanProperty;
	
	/**
	 * @param olc the part container
	 * @param bIsManagedBeanProperty indicates if editing managed bean property values or editing
	 * 	set properties in value field attribute (facets, components ...) 
	 */
	public JSFJavaBeanSetPropertyListEditor(IPartContainer olc, boolean bIsManagedBeanProperty) {
		super(olc);
		m_bIsManagedBeanProperty = bIsManagedBeanProperty;
	}

	/**
	 * Fills in the inherited button labels, list title, widths and titles for the name, value and
	 * type columns, then has the base class build the area.
	 */
	public Composite createArea(Composite parent) {
		
		int[] cWidths = {
			convertHorizontalDLUsToPixels(100),
			convertVerticalDLUsToPixels(130),
			convertVerticalDLUsToPixels(100)};
			String[] cTitles = {NAME, VALUE, TYPE};
			opEditName = Messages.UI_INSDLG_SetPropertyListEditor_Edit__Name_1;
			opEditValue = Messages.UI_INSDLG_SetPropertyListEditor_Edit__Property_2;
			opMoveUp = Messages.JSFJavaBeanSetPropertyListEditor_Up;  
			opMoveDown = Messages.JSFJavaBeanSetPropertyListEditor_Down;  
			opDelete = Messages.JSFJavaBeanSetPropertyListEditor_Remove; 
			opNew = Messages.JSFJavaBeanSetPropertyListEditor_Add;  
			listTitle = PROPERTIES;
			columnWidths = cWidths;
			columnTitles = cTitles;
			return super.createArea(parent);
		}
	
	/**
	 * Returns null while read-only, so no cell can be edited; otherwise editors are cached per
	 * column, and the value editor is created from the selected row's type.
	 */
	protected CellEditor getCellEditor(int columnToEdit) {
		if (m_bIsReadOnly) {
			return null;
		}
		if (editors == null) {
			editors = new CellEditor[editorsNum];
		}
		Object c = editors[columnToEdit];
		if (c != null) {
			// One cached value editor serves every row, so it is set again from the selected row's
			// type and item data each time it is fetched.
			if (columnToEdit == 1) {
				// check the type. if the type is a java.util.List, an array or a java.util.Map,
				// the value editor gets the element data of the selected row.
				boolean bIsList = isType(dataTable.getSelection()[0].getText(2), "java.util.List") || //$NON-NLS-1$
					isArray(dataTable.getSelection()[0].getText(2));
				((JSFJavaBeanPropertyValueCellEditor)c).setList(bIsList);
				boolean bIsMap = isType(dataTable.getSelection()[0].getText(2), "java.util.Map"); //$NON-NLS-1$
				((JSFJavaBeanPropertyValueCellEditor)c).setMap(bIsMap);
				if (bIsList || bIsMap) {
					((JSFJavaBeanPropertyValueCellEditor)c).setData(dataTable.getSelection()[0].getData("InsertElementData")); //$NON-NLS-1$
					if (bIsMap) {
						((JSFJavaBeanPropertyValueCellEditor)c).setKeyClass((String)dataTable.getSelection()[0].getData("KeyClassData")); //$NON-NLS-1$
					}
					((JSFJavaBeanPropertyValueCellEditor)c).setValueClass((String)dataTable.getSelection()[0].getData("ValueClassData")); //$NON-NLS-1$
				}
			}
			return (CellEditor)c;
		}
		
		// Only columns 0 and 1 get an editor; for the type column c stays null, so null is cached
		// and returned.
		switch (columnToEdit) {
		// Edit Name
		case 0:
			// use combo box for name with instanceProperties list
			c = new ComboBoxCellEditor(dataTable, instanceProperties, SWT.READ_ONLY){

				// Writes the row's type column as a side effect: picking item 2 sets the type to
				// instancePropertyTypes[2], while typed text with no selection (index -1) clears
				// the type and is returned as is.
				protected Object doGetValue() {
					CCombo box = (CCombo)getControl();
					int index = box.getSelectionIndex();
					if (index == -1) {
						// no selected value from combo choice or custom value push
						// clearing type value.
						dataTable.getSelection()[0].setText(2, ""); //$NON-NLS-1$
						return box.getText();
					}
					
					// set the type column value to the corresponding instancePropertyTypes value.
					dataTable.getSelection()[0].setText(2, instancePropertyTypes[index]);
					return box.getItem(index);
				}

				// A non-empty string that is not one of the items is shown as raw text; a known
				// name or an empty string is passed to the base as its index (-1 when not found).
				protected void doSetValue(Object value) {
					if (value instanceof String) {
						CCombo box = (CCombo)getControl();
						int index = box.indexOf(value.toString());
						String v = value.toString();
						if (index < 0 && v.length() > 0) {
							box.setText(v);
						} else {
							super.doSetValue(new Integer(index));
						}
					} else {
						super.doSetValue(value);
					}
				}
				
				protected Control createControl(Composite parent) {
					CCombo box = (CCombo)super.createControl(parent);
					return box;
				}
			};
			break;
		// Edit Value
		case 1:
			// The flags and item data come from the selected row, because this editor is cached
			// and reused by later rows.
			boolean bIsList = isType(dataTable.getSelection()[0].getText(2), "java.util.List") ||  //$NON-NLS-1$
				isArray(dataTable.getSelection()[0].getText(2));
			boolean bIsMap = isType(dataTable.getSelection()[0].getText(2), "java.util.Map"); //$NON-NLS-1$
			c = new JSFJavaBeanPropertyValueCellEditor(dataTable, m_bIsManagedBeanProperty, bIsList, bIsMap);
			if (bIsList || bIsMap) {
				((JSFJavaBeanPropertyValueCellEditor)c).setData(dataTable.getSelection()[0].getData("InsertElementData")); //$NON-NLS-1$
				if (bIsMap) {
					((JSFJavaBeanPropertyValueCellEditor)c).setKeyClass((String)dataTable.getSelection()[0].getData("KeyClassData")); //$NON-NLS-1$
				}
				((JSFJavaBeanPropertyValueCellEditor)c).setValueClass((String)dataTable.getSelection()[0].getData("ValueClassData")); //$NON-NLS-1$
			}
			
			break;
		}
		
		editors[columnToEdit] = (CellEditor)c;
		
		return (CellEditor)c;
	}
	
	/**
	 * Clears both arrays first, so every early return leaves empty lists; any Throwable while
	 * building the bean information yields no properties.
	 */
	private void retrieveInstanceProperties(String className) {
		instanceProperties = new String[0];
		instancePropertyTypes = new String[0];
		
		if (className == null) {
			return;
		}
		
		IType javaClass = getJavaClass(className);
		if (javaClass == null) {
			return;
		}
		BeanInformation beanInfo = null;
		BeanInformationImpl impl;
		try {
			impl = new BeanInformationImpl(javaClass, JsfProjectUtil.getProject());
		}
		catch (Throwable e) {
			impl = null;
		}
		
		Vector<BeanProperty> v = new Vector<BeanProperty>();
		if (impl != null) {
			int propSize = impl.getPropertySize();
			// The "class" property is always dropped, as is any property without a write method; a
			// "String[]" property is kept only when editing managed bean values.
			for (int i = 0; i < propSize; i++) {
				// reject "class" property, properties without a write method, and array
				// properties unless we are editing managed bean property values.
				if (!impl.getProperty(i).getName().equals("class") && //$NON-NLS-1$
						(!impl.getProperty(i).getPropertyType().endsWith("[]") || m_bIsManagedBeanProperty) && //$NON-NLS-1$
						(impl.getProperty(i)).getWriteMethod() != null ) {
					String sType = impl.getProperty(i).getPropertyType();
					// when editing managed bean property values, list only supported types.
					if (!m_bIsManagedBeanProperty || isTypeSupported(sType)) {
						v.add(impl.getProperty(i));
					}
				}
			}
		}
		
		if (v.size() == 0) {
			return;
		}
		
		// Names and types are copied in the same order, keeping the two arrays index-aligned for
		// getType and the name combo.
		instanceProperties = new String[v.size()];
		instancePropertyTypes = new String[v.size()];
		
		for (int i = 0; i < v.size(); i++) {
			instanceProperties[i] = (String)v.get(i).getName();
			instancePropertyTypes[i] = (String)v.get(i).getPropertyType();
		}
	}
	
	
	/**
	 * Scans the model's annotations in order and returns the first one that is an instance of
	 * decoratorClass, or null when none is.
	 */
	public static BeanDecorator getBeanDecorator(JavaClass model, Class decoratorClass) {
		Iterator itr = model.getEAnnotations().iterator();
		while (itr.hasNext()) {
			EAnnotation decr = (EAnnotation)itr.next();
			if (decoratorClass.isInstance(decr))
				return (BeanDecorator)decr;
		}
		return null;
	}
	
	private boolean isTypeSupported(String sType) {
		return true;
	}
	
	/**
	 * Loads both names with the thread's context class loader and returns true when sType is the
	 * class itself or a subtype, for example "java.util.ArrayList" against "java.util.List"; any
	 * name the loader cannot find, array text included, gives false.
	 */
	private boolean isType(String sType, String superclassName) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		
		Class possibleSuper = null;
		Class typeClass = null;
		try {
			possibleSuper = loader.loadClass(superclassName);
			typeClass = loader.loadClass(sType);
		} catch (ClassNotFoundException e) {
			return false;
		}
		if (possibleSuper == null || typeClass == null) {
			return false;
		}
		return  possibleSuper.isAssignableFrom(typeClass);
	}
		
	/**
	 * A plain text check on the "[]" suffix, so "int[]" counts as an array without any class being
	 * loaded.
	 */
	private boolean isArray(String sType) {
		boolean isArray = false;
			if (sType.endsWith("[]")) { //$NON-NLS-1$
			isArray = true;
		}
		return isArray;
	}
	
	/**
	 * Returns null when there is no current project; any exception from findType is swallowed and
	 * also gives null.
	 */
	private IType getJavaClass(String className)
	{
		IJavaProject jproject;
		
		IProject project = JsfProjectUtil.getProject();
        if (project == null) 
        	return null;
        IJavaElement jelem = null;
		jelem = (IJavaElement)project.getAdapter(IJavaElement.class);			
		jproject = jelem.getJavaProject();
		IType type = null;
		try{
			type = jproject.findType(className);
		}catch(Exception e){
		}
		return type;	
	}
	
	public Iterator<InsertElementImpl> getList() {
		return getListValues().iterator();
	}
	
	/**
	 * Builds one element per row that has both a name and a value; rows missing either are left
	 * out. Rows of a List, array or Map type also carry the row's value class, element data and,
	 * for maps, key class.
	 */
	public List<InsertElementImpl> getListValues()
	{
		
		TableItem ti[] = dataTable.getItems();
		Vector<InsertElementImpl>	elements = new Vector<InsertElementImpl>(ti.length);
	
		InsertElementImpl ie;
		
		for(int i=0; i<ti.length; i++)
		{
			ie = new InsertElementImpl("jsp:setProperty"); //$NON-NLS-1$
			String value = ti[i].getText(0);
			String value1 = ti[i].getText(1);
			// reject entries with missing Property or Value
			if ((value == null || value.equals("")) || (value1 == null || value1.equals(""))) //$NON-NLS-1$ //$NON-NLS-2$
				continue;
				
			if( value.length() > 0)
				ie.pushAttribute("property", value); //$NON-NLS-1$

			value = ti[i].getText(1);
			if( value.length() > 0)
				ie.pushAttribute("value", value); //$NON-NLS-1$
			
			value = ti[i].getText(2);
			// With an empty type no type attribute is written and no collection data is attached.
			if (value.length() > 0) {
				ie.pushAttribute("type", value); //$NON-NLS-1$
				boolean bIsList = isType(value, "java.util.List") || isArray(value); //$NON-NLS-1$
				boolean bIsMap = isType(value, "java.util.Map"); //$NON-NLS-1$
				if (bIsList || bIsMap) {
					if (bIsMap) {
						ie.pushAttribute("keyClass", (String)ti[i].getData("KeyClassData")); //$NON-NLS-1$ //$NON-NLS-2$
					}
					ie.pushAttribute("valueClass", (String)ti[i].getData("ValueClassData")); //$NON-NLS-1$ //$NON-NLS-2$
					ie.setData(ti[i].getData("InsertElementData")); //$NON-NLS-1$
				}
			}
			elements.add(ie);
		}
		return elements;
	}
	
	/**
	 * Refreshes the property lists from the current class name first, so getType can infer types
	 * for rows that have none.
	 */
	protected void initTable() {
		retrieveInstanceProperties(className);
		
		if (initialData == null)
			return;
		
		while (initialData.hasNext()) {
			IInsertElement ie = (IInsertElement)initialData.next();
			
			String sName = ie.getAttribute("property"); //$NON-NLS-1$
			String sValue = ie.getAttribute("value"); //$NON-NLS-1$
			String sType = ie.getAttribute("type"); //$NON-NLS-1$
			TableItem ti = new TableItem(dataTable, SWT.NONE);
			
			ti.setText(0, sName);
			
			// The type is inferred from the property name and is "" when the name is not a
			// property of the class.
			if (sType == null || sType.equals("")) { //$NON-NLS-1$
				sType = getType(sName);
				ti.setText(2, sType);

				// Inline list text starts with the value class in angle brackets:
				// "<java.lang.String>, a, b" shows " a, b" in the value column, stores
				// "java.lang.String" as the value class and stores [a, b] as element data.
				if (!m_bIsManagedBeanProperty && ie.getData() == null && isType(sType, "java.util.List")) {  //$NON-NLS-1$
					StringTokenizer tokenizer = new StringTokenizer(sValue, ","); //$NON-NLS-1$
					boolean bFirst = true;
					Vector<String> v = new Vector<String>();
					while (tokenizer.hasMoreTokens()) {
						String val = tokenizer.nextToken().trim();
						if (bFirst) {
							// the first token holds the value class; show the rest as the value
							ti.setText(1, sValue.substring(sValue.indexOf(',') + 1));
							// A first token without the angle brackets sets no value class, but it
							// is still treated as the header and is not added to the entries.
							if (val.length() > 2 && val.charAt(0) == '<' && val.charAt(val.length() - 1) == '>') {
								String sValueClass = val.substring(1, val.length() - 1);
								ti.setData("ValueClassData", sValueClass); //$NON-NLS-1$
							}
							bFirst = false;
						} else {
							v.add(val);
						}
					}
					ti.setData("InsertElementData", v); //$NON-NLS-1$
					continue;
				} else if (!m_bIsManagedBeanProperty && ie.getData() == null && isType(sType, "java.util.Map")) {  //$NON-NLS-1$
					// Inline map text looks like "[<String>,<Integer>],[a,1],[b,2]": splitting on
					// "]" gives the header, then ",[a,1" and ",[b,2", so the key class is
					// "String", the value class is "Integer", the value column shows "[a,1],[b,2]"
					// and the element data is [a, 1, b, 2].
					StringTokenizer tokenizer = new StringTokenizer(sValue, "]"); //$NON-NLS-1$
					boolean bFirst = true;
					Vector<String> v = new Vector<String>();
					while (tokenizer.hasMoreTokens()) {
						String val = tokenizer.nextToken().trim();
						if (val.startsWith(",")) { //$NON-NLS-1$
							val = val.substring(1);
						}
						int index = val.indexOf(","); //$NON-NLS-1$
						if (bFirst) {
							// the first entry holds the key and value classes; show the rest as the value
							ti.setText(1, sValue.substring(sValue.indexOf("],") + 2)); //$NON-NLS-1$
							if (val.length() > 3 && val.charAt(0) == '[' && val.charAt(1) == '<' && val.charAt(val.length() - 1) == '>') {
								// The key class runs from just after "[<" to just before the ">"
								// that precedes the first comma, and the value class runs from
								// just after ",<" to the last character.
								String sKeyClass = val.substring(2, index - 1).trim();
								ti.setData("KeyClassData", sKeyClass); //$NON-NLS-1$
								String sValueClass = val.substring(index + 2, val.length() - 1);
								ti.setData("ValueClassData", sValueClass); //$NON-NLS-1$
							}
							bFirst = false;
						} else {
							// Each later entry, with its leading comma removed, is split at its
							// first comma into a key and a value, which are added next to each
							// other.
							String val1 = val.substring(1, index).trim();
							String val2 = val.substring(index + 1).trim();
							v.add(val1);
							v.add(val2);
						}
					}
					ti.setData("InsertElementData", v); //$NON-NLS-1$
					continue;
				} else if (sValue != null) {
					ti.setText(1, sValue);
				}
			} else if (sValue != null) {
				ti.setText(1, sValue);
			}
			// Reached for an explicit type and for an inferred type that the inline parsing above
			// did not handle; collection rows then take their data and value class from the
			// element.
			if (sType != null && !sType.equals("")) { //$NON-NLS-1$
				ti.setText(2, sType);
				boolean bIsList = isType(sType, "java.util.List") || isArray(sType); //$NON-NLS-1$
				boolean bIsMap = isType(sType, "java.util.Map"); //$NON-NLS-1$
				if (bIsList || bIsMap) {
					ti.setData("InsertElementData", ie.getData()); //$NON-NLS-1$
					ti.setData("ValueClassData", ie.getAttribute("valueClass")); //$NON-NLS-1$ //$NON-NLS-2$
					Vector v = (Vector)ie.getData();
					String values = ""; //$NON-NLS-1$
					// Element data for a map holds keys and values in turn, so [a, 1, b, 2] is
					// shown as "[a,1], [b,2]"; the pairing assumes the data has an even length.
					if (bIsMap) {
						// an explicit value is shown as is
						if (sValue != null) {
							values = sValue;
						} else if (v != null && !v.isEmpty()) {
							ti.setData("KeyClassData", ie.getAttribute("keyClass")); //$NON-NLS-1$ //$NON-NLS-2$
							for (int i = 0; i < v.size(); i = i + 2) {
								values += ("[" + v.get(i) + "," + v.get(i + 1) + "]"); //$NON-NLS-1$ //$NON-NLS-2$
								if (i < v.size() - 2) {
									values += ", "; //$NON-NLS-1$ 
								}
							}
						}
					} else if (bIsList) {
						// an explicit value is shown as is
						if (sValue != null) {
							values = sValue;
						} else if (v != null && !v.isEmpty()) {
							// List data [x, y] is shown as "x, y", with no separator after the
							// last entry.
							for (int i = 0; i < v.size(); i++) {
								if (i == v.size() - 1) {
									values += ((String)v.get(i));
								} else {
									values += ((String)v.get(i) + ", "); //$NON-NLS-1$ 
								}
							}
						}
					}
					ti.setText(1, values);
				}
			}
		}	
	}

	/**
	 * A linear lookup in the parallel arrays that returns "" for an unknown name.
	 */
	private String getType(String sName) {
		for (int i = 0; i < instanceProperties.length; i++) {
			if (instanceProperties[i].equals(sName)) {
				return instancePropertyTypes[i];
			}
		}
		
		return ""; //$NON-NLS-1$
	}

	/**
	 * On OK, writes the dialog's value string into values[1], so the caller's array needs at least
	 * two slots, and returns true; on cancel the array is left untouched and false is returned.
	 */
	boolean openBeanPropertyDialog(String[] values) {
		SelectBeanPropertyDialog dialog = new SelectBeanPropertyDialog(getShell(), docUtil);
		
		if (dialog.open() == Window.OK) {
			values[1] = dialog.getValueString();
			return true;
		}
		
		return false;
	}
	
	/**
	 * The cached name editor is disposed and set to null, so the next getCellEditor call builds a
	 * new combo from the refreshed property list.
	 */
	void setClassName(String className) {
		this.className = className;
		// discard name editing cell so that it will be refetched with the appropriate values.
		if (editors!= null ) {
			if (editors[0] != null) {
				 editors[0].dispose();
			}
			editors[0] = null;
		}
	}

	void setReadOnly(boolean bIsReadOnly) {
		m_bIsReadOnly = bIsReadOnly;
	}
	
	void setDocumentUtil(DocumentUtil docUtil) {
		this.docUtil = docUtil;
	}
	
	/**
	 * Only stores the iterator; the rows are read from it when initTable next runs.
	 */
	void setList(Iterator setPropertiesList) {
		initialData = setPropertiesList;
	}
	/**
	 * Clears and reloads the rows at once when the table already exists; otherwise the iterator
	 * waits for initTable.
	 */
	void updateList(Iterator setPropertiesList) {
		initialData = setPropertiesList;
		if(dataTable != null){
			dataTable.removeAll();
		
			initTable();
		}
	}

	/**
	 * Read-only mode turns off adding, removing and moving rows, in addition to the null cell
	 * editors.
	 */
	protected void enableButtons() {
		if (m_bIsReadOnly) {
			newButton.setEnabled(false);
			deleteButton.setEnabled(false);
			
			upperButton.setEnabled(false);
			lowerButton.setEnabled(false);
		} else {
			super.enableButtons();
		}
	}
	/**
	 * For the value cell of a List, array or Map row, copies the edited text, element data and
	 * classes into the row before the base class applies the edit.
	 */
	public void applyEditorValue() {
		int columnToEdit = getTableEditor().getColumn();
		if (  columnToEdit == 1 && getCellEditor() != null ) {
			TableItem ti = getTableEditor().getItem();
			if (ti != null){
				boolean bIsList = isType(ti.getText(2), "java.util.List") || isArray(ti.getText(2));  //$NON-NLS-1$
				boolean bIsMap = isType(ti.getText(2), "java.util.Map"); //$NON-NLS-1$
				if (bIsList || bIsMap) {
					String newText = (String) getCellEditor().getValue();
					String oldText = ti.getText(columnToEdit);
					// The reference check fails for equal but distinct strings, so equals decides;
					// "a, b" replacing "a, b" counts as unchanged and leaves the row's data as it
					// is.
					boolean modified = (newText != oldText || oldText == null || ! newText.equals(oldText));
					if (modified) {
						ti.setText(columnToEdit,newText);
						// a single EL expression replaces the list or map entries.
						if (BindingHelper.isVblExpression(newText) && !newText.contains(",")) { //$NON-NLS-1$
							// clear the element data.
							ti.setData("InsertElementData", new Vector<String>()); //$NON-NLS-1$
						} else {
							ti.setData("InsertElementData", ((JSFJavaBeanPropertyValueCellEditor)getCellEditor()).getData()); //$NON-NLS-1$
						}
						if (bIsMap) {
							ti.setData("KeyClassData", ((JSFJavaBeanPropertyValueCellEditor)getCellEditor()).getKeyClass()); //$NON-NLS-1$
						}
						ti.setData("ValueClassData", ((JSFJavaBeanPropertyValueCellEditor)getCellEditor()).getValueClass()); //$NON-NLS-1$
					}
				}
			}
		}
		super.applyEditorValue();
	}
}
