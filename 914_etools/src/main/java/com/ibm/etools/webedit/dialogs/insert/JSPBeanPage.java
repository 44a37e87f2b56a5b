/*
 * Builds the page of the insert dialog that produces a single jsp:useBean element. It reads its
 * starting values from the InsertJSPBeanDialog container and writes the user's choices out as tag
 * attributes. createControl lays out the ID combo, a radio group that chooses between a class and
 * a serialized bean name, the class field, the scope combo and the type field, and wires up their
 * listeners. It must run before getList or refresh, which read those widgets. Edits to the ID or
 * class field rerun isValidValues, which enables the container's OK button and shows or hides a
 * red error label.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.linksfixup.ui.DropdownButton;
import com.ibm.etools.linksfixup.ui.DropdownButtonEventListener;
import com.ibm.etools.webedit.utils.BeanUtil;
import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.JSP11AttrValueMap;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as its own listener: dropdownButtonSelected handles the type browse button, and focus and
 * modify events from idCombo and classText trigger validation.
 */
public class JSPBeanPage extends InsertPage implements DropdownButtonEventListener, FocusListener, ModifyListener {
	private static final String VALUE_NOTSPECIFIED = "";
	static final String tabLabel = ResourceHandler.UI_INSDLG_JSPBeanPage_useBean_1;
	private String LABEL_ID = ResourceHandler.UI_INSDLG_JSPBeanPage__ID__2;
	private String LABEL_BEAN = ResourceHandler.UI_INSDLG_JSPBeanPage__Bean_3;
	private String LABEL_INSTANCE = ResourceHandler.UI_INSDLG_JSPBeanPage_Se_rialized_instance_4;
	private String LABEL_CLASS = ResourceHandler.UI_INSDLG_JSPBeanPage__Class__5;
	private String LABEL_TYPE = ResourceHandler.UI_INSDLG_JSPBeanPage__Type__6;
	private String LABEL_SCOPE = ResourceHandler.UI_INSDLG_JSPBeanPage__Scope__7;
	private String LABEL_CLASSBROWSE = ResourceHandler.UI_INSDLG_JSPBeanPage_Br_owse_8;
	private String LABEL_TYPEBROWSE = ResourceHandler.UI_INSDLG_JSPBeanPage_Bro_wse_9;
	private String LABEL_BMENU_SUPER = ResourceHandler.UI_INSDLG_JSPBeanPage_BMENU_SuperType;
	private String LABEL_BMENU_PROJECT = ResourceHandler.UI_INSDLG_JSPBeanPage_BMENU_AllClass;

	private Combo idCombo;
	private Button beanButton;
	private Button instanceButton;
	private Text classText;
	private Button classBrowseButton;
	private Text typeText;
	private DropdownButton typeBrowseButton;
	private Combo scopeCombo;
	private Label errorMessageLabel;

	/**
	 * Maps scope display strings to the attribute values that getList writes.
	 */
	private ScopeType scopes = new ScopeType();
	private InsertJSPBeanDialog jspBeanContainer = null;
	/**
	 * Result of the last validation; it is true only when both the ID and the class hold
	 * non-whitespace text.
	 */
	private boolean validValues = false;
	private String errorMessageClassTextIsBlank;
	private String errorMessageIdComboIsBlank;


	/**
	 * Display/value table for the scope combo; the first entry pairs the not-specified label with
	 * VALUE_NOTSPECIFIED, so choosing it leaves the scope attribute out.
	 */
	class ScopeType extends ComboDataType {
		protected void initData() {
			initTable(5);
			add(JSP11AttrValueMap.getDisplayString("scope.notspecified"), VALUE_NOTSPECIFIED); //$NON-NLS-1$
			add(JSP11AttrValueMap.getDisplayString("request"), "request"); //$NON-NLS-1$ //$NON-NLS-2$
			add(JSP11AttrValueMap.getDisplayString("page"), "page"); //$NON-NLS-1$ //$NON-NLS-2$
			add(JSP11AttrValueMap.getDisplayString("session"), "session"); //$NON-NLS-1$ //$NON-NLS-2$
			add(JSP11AttrValueMap.getDisplayString("application"), "application"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		/**
		 * True only for the not-specified entry; a display string that is not in the table yields
		 * a null value and so returns false.
		 */
		boolean isDefault(String displayString) {
			String value = getValueString(displayString);
			if (value==null) return false;
			if (value.equals(VALUE_NOTSPECIFIED)) return true;
			return false;
		}
	};

	protected JSPBeanPage(InsertMultipageDialog container) {
		super(container);
		jspBeanContainer = (InsertJSPBeanDialog)container;
	}
	
	private String beanName() {
		return jspBeanContainer.beanName;
	}
	
	private String className() {
		return jspBeanContainer.className;
	}

/**
 * Widgets go on a three-column grid, and values from the container are set before most listeners
 * are attached, so filling the fields does not call classModified or rerun validation.
 */
public void createControl(Composite parent) {
	initializeDialogUnits(parent);

	int numBaseCols = 3;
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns = numBaseCols;
	composite.setLayout(gridLayout);

	Label label;
	GridData gridData;

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_ID);
	idCombo = new Combo(composite, SWT.DROP_DOWN);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	idCombo.setLayoutData(gridData);
	String[] names = jspBeanContainer.getBeanSettinsNames();
	if (names != null) {
		for (int i=0; i<names.length; i++) {
			idCombo.add(names[i]);
		}
	}
	// validValues starts from the ID alone; the OK button and the error label are first updated by
	// focusLost or modifyText.
	String value = id();
	if (value != null) {
		idCombo.setText(value);
		validValues = true;
	}
	else {
		idCombo.setText("");
		validValues = false;
	}
	// Picking an entry from the list passes the chosen name to the container through idSelected;
	// typing in the combo does not fire this listener.
	idCombo.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			jspBeanContainer.idSelected(idCombo.getText());
		}
	});

	// The radio group must exist before the class field is filled below, because that code reads
	// and sets instanceButton.
	Composite namesGroup = createTypeGroup(composite);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols;
	namesGroup.setLayoutData(gridData);

	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_CLASS);
	classText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.grabExcessHorizontalSpace = true;
	gridData.widthHint = convertHorizontalDLUsToPixels(200);
	classText.setLayoutData(gridData);
	 
	Composite dummy = ButtonContainerUtil.create(composite, LABEL_CLASSBROWSE, SWT.PUSH);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.END;
	dummy.setLayoutData(gridData);
	classBrowseButton = ButtonContainerUtil.getButton(dummy);
	
	// A class name takes priority over a bean name, and beanName is shown only when className is
	// null, with the serialized-instance radio selected. Otherwise the bean radio is selected, so
	// exactly one radio starts checked.
	value = className();
	if (value != null) {
		classText.setText(value);
	}
	else {
		value = beanName();
		if (value != null) {
			classText.setText(value);
			instanceButton.setSelection(true);
		}
	}
	if (!instanceButton.getSelection()) {
		beanButton.setSelection(true);
	}
	
	classBrowseButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			classBrowseSelected();
		}
	});
	classText.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			jspBeanContainer.classModified(classText.getText());
		}
	});



	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_SCOPE);
	scopeCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
	// Selects the not-specified entry by default; a scope from the container then replaces it
	// below.
	Object[] displayStrings = scopes.getDisplayStringList().toArray();
	for (int i = 0; i < displayStrings.length; i++) {
		String s = (String)displayStrings[i];
		scopeCombo.add(s);
		if (scopes.isDefault(s)) scopeCombo.select(i);
	}
	
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.horizontalSpan = numBaseCols - 1;
	// The combo is widened to at least 200 horizontal dialog units when its natural width is
	// smaller.
	Point size = scopeCombo.computeSize(-1, -1);
	if (size.x < convertHorizontalDLUsToPixels(200)) {
	    gridData.widthHint = convertHorizontalDLUsToPixels(200);
	}
	scopeCombo.setLayoutData(gridData);

	value = scope();
	if (value != null) {
		scopeCombo.setText(scopes.getDisplayString(value));
	}

	label = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
	gridData = new GridData();
	gridData.horizontalSpan = numBaseCols;
	gridData.horizontalAlignment = GridData.FILL;
	gridData.grabExcessHorizontalSpace = true;
	label.setLayoutData(gridData);

	label = new Label(composite, SWT.NONE);
	label.setText(ResourceHandler.UI_INSDLG_JSPBeanPage_The_bean_will_be_treated_as_the_following_type_10);
	gridData = new GridData();
	gridData.horizontalSpan = numBaseCols;
	label.setLayoutData(gridData);
	label = new Label(composite, SWT.NONE);
	label.setText(LABEL_TYPE);
	typeText = new Text(composite, SWT.BORDER);
	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	gridData.grabExcessHorizontalSpace = true;
	typeText.setLayoutData(gridData);
	value = type();
	if (value != null) {
		typeText.setText(value);
	}
	
	typeBrowseButton = new DropdownButton(composite, SWT.PUSH);
	typeBrowseButton.setText(LABEL_TYPEBROWSE);
	typeBrowseButton.addDropdownButtonEventListener(this);

	idCombo.setFocus();
	idCombo.addFocusListener(this);
	idCombo.addModifyListener(this);
	classText.addFocusListener(this);
	classText.addModifyListener(this);
	errorMessageIdComboIsBlank = ResourceHandler.UI_INSDLG_JSPBeanPage_The_ID_attribute_cannot_be_left_blank_11;
	// The class-blank message comes from the ID-blank message by replacing the first occurrence of
	// the ID label text, with its mnemonic ampersand removed, by the class label text.
	String classStringInMessage = removeAmpersandFromLabel(ResourceHandler.UI_INSDLG_InsertSpan__Class_3);
	String idStringInMessage = removeAmpersandFromLabel(ResourceHandler.UI_INSDLG_InsertSpan__ID_4);
	errorMessageClassTextIsBlank = errorMessageIdComboIsBlank.replaceFirst(idStringInMessage, classStringInMessage);
	errorMessageLabel = new Label(composite, SWT.NONE);
	// isValidValues replaces this text whenever validation fails, so the label starts hidden and
	// later shows the message for the first blank field.
	errorMessageLabel.setText(errorMessageIdComboIsBlank);
	errorMessageLabel.setText(errorMessageClassTextIsBlank);
	errorMessageLabel.setForeground(new Color(composite.getDisplay(), 255, 0, 0));
	errorMessageLabel.setVisible(false);
	setControl(composite);
}

private Composite createTypeGroup(Composite parent) {
	int numBaseCols = 2;
	Group composite = new Group(parent, SWT.NONE);
	composite.setText(ResourceHandler.UI_INSDLG_JSPBeanPage_Type_1);
	GridLayout layout = new GridLayout();
	layout.marginHeight = convertVerticalDLUsToPixels(7);
	layout.marginWidth = convertHorizontalDLUsToPixels(7);
	layout.verticalSpacing = convertVerticalDLUsToPixels(4);
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
	layout.numColumns = numBaseCols;
	layout.makeColumnsEqualWidth = true;
	composite.setLayout(layout);
	beanButton = new Button(composite, SWT.RADIO);
	beanButton.setText(LABEL_BEAN);
	instanceButton = new Button(composite, SWT.RADIO);
	instanceButton.setText(LABEL_INSTANCE);
	return composite;
}
/**
 * Returns an iterator over one jsp:useBean element, and empty fields add no attribute. For
 * example, ID "cart" and class "shop.Cart" with the bean radio selected and a session scope yield
 * id, class and scope attributes in that order; with the serialized-instance radio selected,
 * beanName is emitted instead of class.
 */
public Iterator getList() {
	Vector list = new Vector(1);

	InsertElementImpl ie = new InsertElementImpl("jsp:useBean"); //$NON-NLS-1$

	String value = idCombo.getText();
	if (value.length()!=0) {
		ie.pushAttribute("id", value); //$NON-NLS-1$
	}

	value = classText.getText();
	if (value.length()!=0) {
		if (beanButton.getSelection()) {
			ie.pushAttribute("class", value); //$NON-NLS-1$
		} else {
			ie.pushAttribute("beanName", value); //$NON-NLS-1$
		}
	}
	
	value = typeText.getText();
	if (value.length()!=0) {
		ie.pushAttribute("type", value); //$NON-NLS-1$
	}

	// The not-specified scope maps to an empty value and text outside the table maps to null; both
	// leave the attribute out.
	value = scopes.getValueString(scopeCombo.getText());
	if (value!=null && value.length()!=0) {
		ie.pushAttribute("scope", value); //$NON-NLS-1$
	}

	list.add(ie);
	return list.iterator();
}
private String id() {
	return jspBeanContainer.id;
}
private String scope() {
	return jspBeanContainer.scope;
}
private String type() {
	return jspBeanContainer.type;
}
/**
 * Leaves the class field unchanged when the chooser returns null.
 */
private void classBrowseSelected() {
	BeanUtil beanUtil = docUtil().getBeanUtil();
	String selectedClass = beanUtil.selectClass(getShell(), false);
	if (selectedClass != null) {
		classText.setText(selectedClass);
	}
}
private String getTargetClassName() {
	return classText.getText();
}
/**
 * Reloads the fields from the container. A non-empty class name wins over a bean name, and when
 * neither is set the class field is cleared and the bean radio is selected. The ID combo is left
 * untouched. Because the listeners are already attached, setText on classText notifies the
 * container through classModified and reruns validation.
 */
public void refresh() {
	String value = className();
	String beanValue = beanName();
	if (value != null && value.length()!=0) {
		classText.setText(value);
		beanButton.setSelection(true);
		instanceButton.setSelection(false);
	} else if (beanValue != null && beanValue.length()!=0) {
		classText.setText(beanValue);
		beanButton.setSelection(false);
		instanceButton.setSelection(true);
	} else {
		classText.setText("");
		beanButton.setSelection(true);
		instanceButton.setSelection(false);
	}
	// A null scope becomes the empty value, whose display string is the not-specified entry.
	value = scope();
	if (value == null) value = "";
	scopeCombo.setText(scopes.getDisplayString(value));

	value = type();
	if (value == null) value = "";
	typeText.setText(value);
}
/**
 * Builds a fresh popup menu on each press; the supertype item is enabled only when the class field
 * has text, because its search needs a target class.
 */
private void typeBrowseSelected() {
	Menu menu = new Menu(typeBrowseButton);

	MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
	menuItem.setText(LABEL_BMENU_SUPER);	
	menuItem.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			msuperSelected();
		}
	});
	if (getTargetClassName() != null && getTargetClassName().length()!=0) {
		menuItem.setEnabled(true);
	} else {
		menuItem.setEnabled(false);
	}
	menuItem = new MenuItem(menu, SWT.PUSH);
	menuItem.setText(LABEL_BMENU_PROJECT);
	menuItem.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			mprojectSelected();
		}
	});

	// Places the menu under the button: the button's location in parent coordinates is moved down
	// by its height and then converted to display coordinates, so (100, 40) with a height of 25
	// becomes (100, 65) before conversion.
	Point ptBrowse = typeBrowseButton.getLocation();
	Rectangle rcBrowse = typeBrowseButton.getBounds();
	ptBrowse.y += rcBrowse.height;
	ptBrowse = typeBrowseButton.getParent().toDisplay(ptBrowse);

	menu.setLocation(ptBrowse.x, ptBrowse.y);
	menu.setVisible(true);
}
public void dropdownButtonSelected(EventObject event) {
	typeBrowseSelected();
}
/**
 * Asks BeanUtil for a supertype or interface of the current class text and writes the choice to
 * the type field; a null result leaves the field unchanged.
 */
private void msuperSelected() {
	String targetClass = getTargetClassName();
	if (targetClass == null) return;

	BeanUtil beanUtil = docUtil().getBeanUtil();
	String selectedType = beanUtil.selectSuperTypeOrInterface(getShell(), targetClass);

	if (selectedType != null) {
		typeText.setText(selectedType);
	}
}
/**
 * Works like classBrowseSelected but passes true to selectClass and fills the type field instead.
 */
private void mprojectSelected() {
	BeanUtil beanUtil = docUtil().getBeanUtil();
	String selectedType = beanUtil.selectClass(getShell(), true);
	if (selectedType != null) {
		typeText.setText(selectedType);
	}
}
public void focusGained(FocusEvent e) {
}
/**
 * focusLost and modifyText run the same check, so leaving a field also refreshes the OK button and
 * the error label.
 */
public void focusLost(FocusEvent e) {
	String idValue = idCombo.getText();
	String classValue = classText.getText();
	validValues = isValidValues(idValue, classValue);
	jspBeanContainer.enableOKButton(validValues);
	errorMessageLabel.setVisible(!validValues);
}
public void modifyText(ModifyEvent e) {
	String idValue = idCombo.getText();
	String classValue = classText.getText();
	validValues = isValidValues(idValue, classValue);
	jspBeanContainer.enableOKButton(validValues);
	errorMessageLabel.setVisible(!validValues);
}
/**
 * Strips only the first ampersand, the mnemonic marker, so "&ID:" becomes "ID:"; null gives an
 * empty string.
 */
private String removeAmpersandFromLabel (String inputLabel) {
	String resultLabel = "";

	if (inputLabel != null)
		resultLabel = inputLabel.replaceFirst("&","");

	return resultLabel;
}
/**
 * Whitespace-only text counts as blank. The ID is checked first, so when both are blank the ID
 * message is shown. On failure the method also rewrites errorMessageLabel, so it must not be
 * called before createControl has created that label.
 */
boolean isValidValues(String idValue, String classValue) {
	boolean allValidValues = false;
	if (idValue != null && idValue.trim().length() != 0) {
		allValidValues = true;
		if (classValue != null && classValue.trim().length() != 0) {
			allValidValues = true;
		} else {
			allValidValues = false;
			errorMessageLabel.setText(errorMessageClassTextIsBlank);
		}
	} else {
		allValidValues = false;
		errorMessageLabel.setText(errorMessageIdComboIsBlank);
	}
	return allValidValues;
}
}
