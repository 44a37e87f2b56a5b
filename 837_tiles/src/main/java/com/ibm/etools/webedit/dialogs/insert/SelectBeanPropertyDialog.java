/*
 * Lets the user pick one of the beans the document's bean utility lists and one of that bean's
 * properties. It then turns the choice into a JSP expression that calls the property's getter.
 * Callers may seed the name and property through setValueString or the setters before the dialog
 * opens. createDialogArea fills the combo and preselects the seeded name, and fillProperties
 * refills the property table on each combo selection and reselects the seeded property. okPressed
 * reads the widgets back into nameString, propertyString and valueString, which the getters return
 * after the dialog closes.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.bean.BeanProperty;
import com.ibm.etools.webedit.utils.BeanNameInfo;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Picks one of the page's objects (JSP implicit objects and jsp:useBean beans) and one of its
 * bean properties. The value string is the JSP expression reading the property,
 * <code>&lt;%= name.getProperty() %&gt;</code>; {@link #setValueString(String)} also accepts
 * <code>name.property</code> or a bare object name.
 */
public class SelectBeanPropertyDialog extends InsertDialog {

	private Combo nameCombo;
	private Label typeLabel;
	private Table propTable;
	/**
	 * Holds the BeanNameInfo entries in the same order as the combo's items, so a combo index also
	 * picks its bean here; both are filled together in createDialogArea.
	 */
	private final List beans = new ArrayList();
	/**
	 * These three are seeded by the setters before opening and overwritten by okPressed;
	 * nameString and propertyString choose the initial combo entry and table row.
	 */
	private String nameString;
	private String propertyString;
	private String valueString;

	public SelectBeanPropertyDialog(Shell parentShell, DocumentUtil docUtil) {
		super(parentShell, docUtil);
		title = ResourceHandler.UI_INSDLG_SelectBeanProperty_Select_Bean_Property_1;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = createBaseComposite(parent, 2, false);
		new Label(composite, SWT.NONE).setText(ResourceHandler.UI_INSDLG_SelectBeanProperty_Object_name__3);
		nameCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		nameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText(ResourceHandler.UI_INSDLG_SelectBeanProperty_Object_type__2);
		typeLabel = new Label(composite, SWT.NONE);
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label label = new Label(composite, SWT.NONE);
		label.setText(ResourceHandler.UI_INSDLG_SelectBeanProperty__Properties__6);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING, GridData.VERTICAL_ALIGN_BEGINNING, false, false, 2, 1));
		propTable = new Table(composite, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION | SWT.V_SCROLL);
		propTable.setHeaderVisible(true);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.widthHint = convertHorizontalDLUsToPixels(220);
		gd.heightHint = convertVerticalDLUsToPixels(100);
		propTable.setLayoutData(gd);
		TableColumn col = new TableColumn(propTable, SWT.LEFT);
		col.setText(ResourceHandler.UI_INSDLG_SelectBeanProperty_Property_name__5);
		col.setWidth(gd.widthHint / 2);
		col = new TableColumn(propTable, SWT.LEFT);
		col.setText(ResourceHandler.UI_INSDLG_SelectBeanProperty_Property_type__4);
		col.setWidth(gd.widthHint / 2);

		if (docUtil != null && docUtil.getBeanUtil() != null) {
			for (Iterator it = docUtil.getBeanUtil().getBeanList(); it != null && it.hasNext();) {
				Object o = it.next();
				if (o instanceof BeanNameInfo) {
					beans.add(o);
					nameCombo.add(((BeanNameInfo) o).getId());
				}
			}
		}
		nameCombo.addListener(SWT.Selection, e -> fillProperties());
		// An unset or unknown name falls back to the first bean; with no beans select(0) selects
		// nothing, the index stays -1, and fillProperties shows an empty type and table.
		int index = nameString == null ? -1 : nameCombo.indexOf(nameString);
		nameCombo.select(index < 0 ? 0 : index);
		// Called by hand once, because a programmatic select does not fire the selection listener.
		fillProperties();
		return composite;
	}

	private void fillProperties() {
		propTable.removeAll();
		int index = nameCombo.getSelectionIndex();
		// index is below zero only when the combo has no items.
		String type = index < 0 ? "" : ((BeanNameInfo) beans.get(index)).getClassName(); //$NON-NLS-1$
		typeLabel.setText(type);
		// The bean utility is non-null here, since beans are only added when it was.
		BeanProperty[] props = index < 0 ? null : new BeanDataManager(docUtil.getBeanUtil()).getBeanFilteredPropertyList(type);
		for (int i = 0; props != null && i < props.length; i++) {
			TableItem item = new TableItem(propTable, SWT.NONE);
			item.setText(new String[] {props[i].getName(), props[i].getPropertyType() == null ? "" : props[i].getPropertyType()}); //$NON-NLS-1$
			item.setData(props[i]);
			// Compares with the seeded or last confirmed property name so that row reopens
			// selected; no match leaves no row selected.
			if (props[i].getName().equals(propertyString))
				propTable.setSelection(i);
		}
	}

	protected void okPressed() {
		nameString = nameCombo.getText();
		int sel = propTable.getSelectionIndex();
		// The row's data is the BeanProperty that fillProperties stored with it.
		BeanProperty prop = sel < 0 ? null : (BeanProperty) propTable.getItem(sel).getData();
		propertyString = prop == null ? "" : prop.getName(); //$NON-NLS-1$
		// Example: bean cart with property total, type int and no read method, gives <%=
		// cart.getTotal() %>; with no row selected the value is just the name and propertyString
		// is empty.
		valueString = prop == null ? nameString : "<%= " + nameString + "." + getterName(prop) + "() %>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		super.okPressed();
	}

	private static String getterName(BeanProperty prop) {
		// The bean's own read method name is used when present; otherwise the name is built by
		// convention below.
		if (prop.getReadMethod() != null && prop.getReadMethod().getName() != null)
			return prop.getReadMethod().getName();
		String n = prop.getName();
		// Only the primitive type name boolean gets is, e.g. active of type boolean gives
		// isActive, while type java.lang.Boolean gives getActive.
		String prefix = "boolean".equals(prop.getPropertyType()) ? "is" : "get"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return prefix + Character.toUpperCase(n.charAt(0)) + n.substring(1);
	}

	/**
	 * Splits a value into object name and property: <code>&lt;%= a.getB() %&gt;</code>, <code>a.b</code> or <code>a</code>.
	 */
	public void setValueString(String value) {
		// Kept verbatim, so getValueString returns the input unchanged until okPressed recomputes
		// it.
		valueString = value;
		String v = value == null ? "" : value.trim(); //$NON-NLS-1$
		if (v.startsWith("<%=") && v.endsWith("%>")) //$NON-NLS-1$ //$NON-NLS-2$
			v = v.substring(3, v.length() - 2).trim();
		// Only the first dot splits, so a.b.c gives name a and property b.c.
		int dot = v.indexOf('.');
		nameString = dot < 0 ? v : v.substring(0, dot);
		String p = dot < 0 ? null : v.substring(dot + 1);
		if (p != null && p.endsWith("()")) { //$NON-NLS-1$
			p = p.substring(0, p.length() - 2);
			// Example: <%= cart.getTotal() %> trims to cart.getTotal(), giving name cart and
			// getTotal; skipping get and lowercasing T gives total. A bare get or is stays as it
			// is, and a.b without parentheses keeps b.
			int skip = p.startsWith("get") ? 3 : p.startsWith("is") ? 2 : 0; //$NON-NLS-1$ //$NON-NLS-2$
			if (skip > 0 && p.length() > skip)
				p = Character.toLowerCase(p.charAt(skip)) + p.substring(skip + 1);
		}
		// Stays null when the value has no dot, so fillProperties then selects no row.
		propertyString = p;
	}

	public String getValueString() {
		return valueString;
	}

	public void setNameString(String name) {
		nameString = name;
	}

	public String getNameString() {
		return nameString;
	}

	public void setPropertyString(String property) {
		propertyString = property;
	}

	public String getPropertyString() {
		return propertyString;
	}
}
