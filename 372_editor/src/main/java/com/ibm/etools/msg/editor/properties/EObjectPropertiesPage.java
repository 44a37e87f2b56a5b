/*
 * Builds a properties page of field editors for the attributes of EObjects, grouped by
 * EObjectProperties, then validates the input and writes changes back as commands. createContents
 * walks each EObjectProperties. A group with one EObject gets a two-column grid with an editor per
 * attribute. A group with several EObjects gets an enum combo plus a PageBook holding one
 * composite per object, and the combo selection picks the visible composite. createEditor chooses
 * an editor by attribute type and tags it with an EObjectAttributeProperties in its widget data;
 * validateFieldEditor and updateModel read that tag back, and fEnumerations marks the combos that
 * switch objects. Naming, filtering and validation messages come from the page adapter.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ByteFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.DoubleFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.FloatFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.LongFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ShortFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.sfm.language.bidi.BidiTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.part.PageBook;

/**
 * Properties page showing editors for the attributes of EObjects.
 */
public class EObjectPropertiesPage extends PropertiesPage {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication" //$NON-NLS-1$
			+ " or disclosure restricted by GSA ADP Schedule Contract with IBM " //$NON-NLS-1$
			+ "Corp."; //$NON-NLS-1$

	// List of EObjectProperties
	protected Collection fEObjectProperties = new ArrayList();
	// Maps each EObjectProperties with several choices to its enum editor
	protected Hashtable fEnumerations = new Hashtable();

	/**
	 * Supplies group names, attribute labels, attribute filtering and validation messages.
	 * createContents, createEditor, filterEAttribute and validateFieldEditor all dereference it,
	 * so it must be non-null before the contents are built.
	 */
	protected EObjectPropertiesPageAdapter fEObjectPropertiesPageAdapter;

	/**
	 * Lets a caller plug in a customised adapter; the three-argument constructor installs a
	 * default one instead.
	 */
	public EObjectPropertiesPage(DomainModel domainModel, String title,
			Collection eObjectProperties,
			EObjectPropertiesPageAdapter pageAdapter) {
		super(domainModel, title);
		// The caller's collection replaces the empty default list by reference, so createContents
		// iterates exactly what was passed in.
		fEObjectProperties = eObjectProperties;
		fEObjectPropertiesPageAdapter = pageAdapter;
	}

	public EObjectPropertiesPage(DomainModel domainModel, String title,
			Collection eObjectProperties) {
		super(domainModel, title);
		fEObjectProperties = eObjectProperties;
		fEObjectPropertiesPageAdapter = new EObjectPropertiesPageAdapter();
	}

	/**
	 * Builds one group per EObjectProperties in iteration order. An entry whose map of EObjects is
	 * empty gets no group at all, because neither branch matches a size of 0.
	 */
	protected void createContents(Composite parent) {
		Iterator iter = fEObjectProperties.iterator();
		while (iter.hasNext()) {
			EObjectProperties properties = (EObjectProperties) iter.next();

			// The group name
			String groupName = fEObjectPropertiesPageAdapter.getGroupName(
					properties.getParent(), properties.getFeature(),
					properties.getAttachedEObject());
			// With exactly one EObject the group has two columns, so each attribute's label and
			// editor share a row.
			if (properties.getEObjects().size() == 1) {
				// Single element
				Group group = getWidgetFactory()
						.createGroupFillHorizontal(parent, groupName, 2);

				// getEObjects() is a map of label keys to EObjects; with one entry, the first
				// value from the iterator is the only object.
				EObject childEObject = (EObject) properties.getEObjects()
						.values().iterator().next();
				// getEAllAttributes includes inherited attributes, so the group covers the whole
				// class hierarchy except what createEditor filters out.
				Iterator attributes = childEObject.eClass().getEAllAttributes()
						.iterator();
				while (attributes.hasNext()) {
					EAttribute attribute = (EAttribute) attributes.next();
					createEditor(group, childEObject, properties, attribute);
				}
			} else if (properties.getEObjects().values().size() > 1) {
				// Multiple elements

				Group group = getWidgetFactory()
						.createGroupFillHorizontal(parent, groupName, 1);

				// Enum widget
				EnumLabelValueFieldEditor editor = createEnumEditor(group);
				// Tagging the combo with its EObjectProperties lets updateModel find where to
				// append the command that switches to the chosen object.
				editor.getWidgetData().put(EObjectProperties.class, properties);
				((GridData) editor.getLayoutData()).horizontalSpan = 2;
				// Registering the combo is what lets updateModel and updatePropertiesPageWidgets
				// tell object-choosing combos apart from attribute enum combos, which are never
				// put in this table.
				fEnumerations.put(properties, editor);

				// The PageBook stacks one composite per EObject and shows one at a time; the combo
				// keeps a reference to it for updatePropertiesPageWidgets.
				PageBook pageBook = getWidgetFactory().createPageBook(group, 0);
				pageBook.setLayoutData(new GridData(GridData.FILL_BOTH));
				editor.getWidgetData().put(PageBook.class, pageBook);

				// Keys become combo labels and values the per-object pages. For keys "A" and "B",
				// the combo gets two entries and the PageBook two pages, in the map's iteration
				// order.
				Iterator eObjects = properties.getEObjects().keySet().iterator();
				while (eObjects.hasNext()) {
					// Create widgets for each object
					String key = (String) eObjects.next();
					EObject eObject = (EObject) properties.getEObjects().get(
							key);
					LabelValuePair lvp = new LabelValuePair(key, (EObject) properties
							.getEObjects().get(key));
					editor.addEntry(lvp);

					// Container for this object
					Composite mainComposite = getWidgetFactory()
							.createComposite(pageBook, 0, 2);
					// Storing the page composite on the combo entry lets a later selection find
					// its page directly from the entry.
					lvp.getExtendedData().put(Control.class, mainComposite);

					// Create the fields
					Iterator attributes = eObject.eClass().getEAllAttributes()
							.iterator();
					while (attributes.hasNext()) {
						EAttribute attribute = (EAttribute) attributes.next();
						createEditor(mainComposite, eObject, properties,
								attribute);
					}
				}

				// The attached EObject, when present, decides the initial combo selection and
				// page. When it is null, nothing is preselected and no page is explicitly shown
				// until the user picks an entry.
				EObject childObject = properties.getAttachedEObject();
				if (childObject != null) {
					// Set the enum
					editor.selectValue(childObject);
					
					// May be null if selectValue matched no entry; the PageBook is then left as it
					// is.
					LabelValuePair lvp = editor.getSelectedLabelValuePair();
					if (lvp != null) {
						Composite composite;
						composite = (Composite) lvp.getExtendedData().get(
								Control.class);
						pageBook.showPage(composite);
					}
				}
			}
		}
	}

	/**
	 * Appends one command per editor accepted by shouldUpdate. Attribute editors set their
	 * attribute on their own EObject, and object-choosing combos append a command that switches to
	 * the selected EObject. An editor with neither tag contributes nothing.
	 */
	protected void updateModel(PropertiesCommand cmd) {
		Iterator iter = getFieldEditors().iterator();
		while (iter.hasNext()) {
			BaseWidgetEditor editor = (BaseWidgetEditor) iter.next();
			if (shouldUpdate(editor)) {
				Object value = editor.getValue();
				EObjectAttributeProperties attributeProperties = (EObjectAttributeProperties) editor
						.getWidgetData().get(EObjectAttributeProperties.class);
				// This tag is checked first, so attribute enum combos (which carry it) act as
				// attribute setters and are never treated as object choosers.
				if (attributeProperties != null) {
					EObject childEObject = attributeProperties.getEObject();
					attributeProperties.appendSetValueCommand(cmd, childEObject,
							value);
				} else if (fEnumerations.values().contains(editor)
						&& editor.getValue() != null) {
					// The combo's value is the EObject stored as the LabelValuePair value in
					// createContents.
					EObject childEObject = (EObject) editor.getValue();
					EObjectProperties eObjectProperties = (EObjectProperties) editor
							.getWidgetData().get(EObjectProperties.class);
					eObjectProperties.appendEObjectCommand(cmd, childEObject);
				}
			}
		}
	}

	/**
	 * Delegates to the adapter, where true hides the attribute; the default adapter hides nothing.
	 */
	protected boolean filterEAttribute(EObject eObject, EAttribute eAttribute) {
		return fEObjectPropertiesPageAdapter.filterEAttribute(eObject,
				eAttribute);
	}

	/**
	 * A utility method for creating a widget for an EAttribute
	 * 
	 * @param parent
	 *            The parent composite
	 * @param eObject
	 *            The EObject
	 * @param properties
	 *            The EObjectProperties the EObject belongs to
	 * @param eAttribute
	 *            The EAttribute
	 */
	protected void createEditor(Composite parent, EObject eObject,
			EObjectProperties properties, EAttribute eAttribute) {
	
		// check for Bidi, since some properties are only displayed for terminal and some only for every message   
		boolean isBidiDesc =  eObject.getClass().getName().indexOf("BidiDesc")>=0;
		// Short-circuiting means the container is looked up only for objects whose runtime class
		// name contains "BidiDesc". BidiTools then decides whether that container is a terminal
		// message, which changes which Bidi properties are visible.
		boolean isBidiTerminal =  isBidiDesc && BidiTools.isTerminalMessage((EObject)(eObject.eContainer()));
		// Add filter before doing anything
		if (filterEAttribute(eObject, eAttribute))
			return;

		// Reached only for attributes the adapter did not filter, so a filtered attribute leaves
		// no label or empty cell in the two-column grid.
		EClassifier type = eAttribute.getEType();
		// eGet returns primitive attribute values boxed, for example as Integer, which the wrapper
		// casts in the branches below rely on.
		Object value = eObject.eGet(eAttribute);
		// This tag links each editor back to its EObject and attribute; validateFieldEditor and
		// updateModel read it from the widget data.
		EObjectAttributeProperties attributeProperties = new EObjectAttributeProperties(
				properties, eObject, eAttribute);
		// The translated label is shown next to the editor and is also the key BidiTools uses to
		// decide whether a Bidi property is visible.
		String attributeTranslation = fEObjectPropertiesPageAdapter
				.getTranslation(eObject, eAttribute);		
		
		// return, if we're visualizing a Bidi-property that should not be shown
		if (isBidiDesc && !BidiTools.isPropertyVisible(attributeTranslation, isBidiTerminal))
			return;
		
		// EEnum is tested first because an EEnum is also an EDataType; in the other order, enum
		// attributes would fall into the data type branch and get a text editor.
		if (type instanceof EEnum) {
			EEnum enumer = (EEnum) type;

			// Label for the attribute
			createLabel(parent, attributeTranslation);

			// Create an enum combo
			EnumLabelValueFieldEditor editor = createEnumEditor(parent);

			// Set the enum items
			List comboItems = new ArrayList();
			// Each literal becomes a combo entry labelled with its enumerator name and holding the
			// Enumerator as value, so the editor's value is an Enumerator.
			Iterator enums = enumer.getELiterals().iterator();
			while (enums.hasNext()) {
				EEnumLiteral literal = (EEnumLiteral) enums.next();
				Enumerator enumerator = literal.getInstance();
				comboItems.add(new LabelValuePair(enumerator
						.getName(), enumerator));
			}
			editor.populateCombo(comboItems);
			editor.getWidgetData().put(EObjectAttributeProperties.class,
					attributeProperties);
			// A null value leaves the combo with no preselection.
			if (value != null)
				editor.selectValue(value);
		} else if (type instanceof EDataType) {
			// Instance classes are compared by identity with the primitive class literals. An
			// attribute typed with a wrapper such as Integer does not match int.class and falls
			// through to the text editor.
			Class instanceClass = eAttribute.getEType().getInstanceClass();
			if (instanceClass == boolean.class) {
				// The boolean editor takes the label itself, so it spans both columns instead of
				// pairing with a separate label.
				BooleanFieldEditor editor = createBooleanEditor(parent,
						(Boolean) value, attributeTranslation);
				((GridData) editor.getLayoutData()).horizontalSpan = 2;
				editor.getWidgetData().put(EObjectAttributeProperties.class,
						attributeProperties);
			} else if (instanceClass == int.class) {
				// Label for the attribute
				createLabel(parent, attributeTranslation);

				IntegerFieldEditor editor = createIntegerEditor(parent,
						(Integer) value);
				editor.getWidgetData().put(EObjectAttributeProperties.class,
						attributeProperties);
			} 
			else if (instanceClass == float.class) {
				// Label for the attribute
				createLabel(parent, attributeTranslation);

				FloatFieldEditor editor = createFloatFieldEditor(parent,
						(Float) value);
				editor.getWidgetData().put(EObjectAttributeProperties.class,
						attributeProperties);
			} 
			else if (instanceClass == double.class) {
				// Label for the attribute
				createLabel(parent, attributeTranslation);

				DoubleFieldEditor editor = createDoubleEditor(parent,
						(Double) value);
				editor.getWidgetData().put(EObjectAttributeProperties.class,
						attributeProperties);
			} 	
			else if (instanceClass == long.class) {
				// Label for the attribute
				createLabel(parent, attributeTranslation);

				LongFieldEditor editor = createLongFieldEditor(parent,
						(Long) value);
				editor.getWidgetData().put(EObjectAttributeProperties.class,
						attributeProperties);
			} 	
			else if (instanceClass == short.class) {
				// Label for the attribute
				createLabel(parent, attributeTranslation);

				ShortFieldEditor editor = createShortFieldEditor(parent,
						(Short) value);
				editor.getWidgetData().put(EObjectAttributeProperties.class,
						attributeProperties);
			} 	
			else if (instanceClass == byte.class) {
				// Label for the attribute
				createLabel(parent, attributeTranslation);

				ByteFieldEditor editor = createByteEditor(parent,
						(Byte) value);
				editor.getWidgetData().put(EObjectAttributeProperties.class,
						attributeProperties);
			} 
			else {
				// Label for the attribute
				createLabel(parent, attributeTranslation);

				// Any other data type, String included, is shown as its toString() text, and a
				// null value shows as an empty field.
				TextFieldEditor editor = createTextEditor(parent,
						(value != null ? value.toString() : "")); //$NON-NLS-1$
				editor.getWidgetData().put(EObjectAttributeProperties.class,
						attributeProperties);
			}
		}
	}

	/**
	 * Selects the adapter check by editor type. A non-null result is formatted with the
	 * attribute's label, set as the page error, and makes the method return false. Editors of
	 * other types, enum combos included, pass unchecked. Every editor in the listed branches must
	 * carry an EObjectAttributeProperties tag, since properties is dereferenced without a null
	 * check.
	 */
	protected boolean validateFieldEditor(BaseFieldEditor fieldEditor,
			boolean validatePage) {
		String valid = null;
		if (fieldEditor instanceof BooleanFieldEditor) {
			BooleanFieldEditor editor = (BooleanFieldEditor) fieldEditor;
			EObjectAttributeProperties properties = (EObjectAttributeProperties) editor
					.getWidgetData().get(EObjectAttributeProperties.class);
			valid = fEObjectPropertiesPageAdapter.isValidBooleanAttribute(
					properties.getEObject(), properties.getEAttribute(),
					editor.isSelected());
			if (valid != null) {
				// There was an error
				String attributeLabel = fEObjectPropertiesPageAdapter
						.getTranslation(properties.getEObject(), properties
								.getEAttribute());
				// The adapter's result is used as the message key or pattern, with the translated
				// attribute label as its argument.
				setErrorMessage(MSGEditorPlugin.getPlugin().getMessageFormat(valid,
						attributeLabel));
				return false;
			}
		} else if (fieldEditor instanceof IntegerFieldEditor) {
			IntegerFieldEditor editor = (IntegerFieldEditor) fieldEditor;
			EObjectAttributeProperties properties = (EObjectAttributeProperties) editor
					.getWidgetData().get(EObjectAttributeProperties.class);
			valid = fEObjectPropertiesPageAdapter.isValidIntegerAttribute(
					properties.getEObject(), properties.getEAttribute(),
					editor.getText());
			if (valid != null) {
				// There was an error
				String attributeLabel = fEObjectPropertiesPageAdapter
						.getTranslation(properties.getEObject(), properties
								.getEAttribute());
				setErrorMessage(MSGEditorPlugin.getPlugin().getMessageFormat(valid,
						attributeLabel));
				return false;
			}
		} 
		else if (fieldEditor instanceof FloatFieldEditor) {
			FloatFieldEditor editor = (FloatFieldEditor) fieldEditor;
			EObjectAttributeProperties properties = (EObjectAttributeProperties) editor
					.getWidgetData().get(EObjectAttributeProperties.class);
			valid = fEObjectPropertiesPageAdapter.isValidFloatAttribute(
					properties.getEObject(), properties.getEAttribute(),
					editor.getText());
			if (valid != null) {
				// There was an error
				String attributeLabel = fEObjectPropertiesPageAdapter
						.getTranslation(properties.getEObject(), properties
								.getEAttribute());
				setErrorMessage(MSGEditorPlugin.getPlugin().getMessageFormat(valid,
						attributeLabel));
				return false;
			}
		} 
		else if (fieldEditor instanceof DoubleFieldEditor) {
			DoubleFieldEditor editor = (DoubleFieldEditor) fieldEditor;
			EObjectAttributeProperties properties = (EObjectAttributeProperties) editor
					.getWidgetData().get(EObjectAttributeProperties.class);
			valid = fEObjectPropertiesPageAdapter.isValidDoubleAttribute(
					properties.getEObject(), properties.getEAttribute(),
					editor.getText());
			if (valid != null) {
				// There was an error
				String attributeLabel = fEObjectPropertiesPageAdapter
						.getTranslation(properties.getEObject(), properties
								.getEAttribute());
				setErrorMessage(MSGEditorPlugin.getPlugin().getMessageFormat(valid,
						attributeLabel));
				return false;
			}
		} 
		else if (fieldEditor instanceof LongFieldEditor) {
			LongFieldEditor editor = (LongFieldEditor) fieldEditor;
			EObjectAttributeProperties properties = (EObjectAttributeProperties) editor
					.getWidgetData().get(EObjectAttributeProperties.class);
			valid = fEObjectPropertiesPageAdapter.isValidLongAttribute(
					properties.getEObject(), properties.getEAttribute(),
					editor.getText());
			if (valid != null) {
				// There was an error
				String attributeLabel = fEObjectPropertiesPageAdapter
						.getTranslation(properties.getEObject(), properties
								.getEAttribute());
				setErrorMessage(MSGEditorPlugin.getPlugin().getMessageFormat(valid,
						attributeLabel));
				return false;
			}
		} 
		else if (fieldEditor instanceof ShortFieldEditor) {
			ShortFieldEditor editor = (ShortFieldEditor) fieldEditor;
			EObjectAttributeProperties properties = (EObjectAttributeProperties) editor
					.getWidgetData().get(EObjectAttributeProperties.class);
			valid = fEObjectPropertiesPageAdapter.isValidShortAttribute(
					properties.getEObject(), properties.getEAttribute(),
					editor.getText());
			if (valid != null) {
				// There was an error
				String attributeLabel = fEObjectPropertiesPageAdapter
						.getTranslation(properties.getEObject(), properties
								.getEAttribute());
				setErrorMessage(MSGEditorPlugin.getPlugin().getMessageFormat(valid,
						attributeLabel));
				return false;
			}
		} 
		else if (fieldEditor instanceof ByteFieldEditor) {
			ByteFieldEditor editor = (ByteFieldEditor) fieldEditor;
			EObjectAttributeProperties properties = (EObjectAttributeProperties) editor
					.getWidgetData().get(EObjectAttributeProperties.class);
			valid = fEObjectPropertiesPageAdapter.isValidByteAttribute(
					properties.getEObject(), properties.getEAttribute(),
					editor.getText());
			if (valid != null) {
				// There was an error
				String attributeLabel = fEObjectPropertiesPageAdapter
						.getTranslation(properties.getEObject(), properties
								.getEAttribute());
				setErrorMessage(MSGEditorPlugin.getPlugin().getMessageFormat(valid,
						attributeLabel));
				return false;
			}
		} 		else if (fieldEditor instanceof TextFieldEditor) {
			TextFieldEditor editor = (TextFieldEditor) fieldEditor;
			EObjectAttributeProperties properties = (EObjectAttributeProperties) editor
					.getWidgetData().get(EObjectAttributeProperties.class);
			valid = fEObjectPropertiesPageAdapter.isValidStringAttribute(
					properties.getEObject(), properties.getEAttribute(),
					editor.getText());
			if (valid != null) {
				// There was an error
				String attributeLabel = fEObjectPropertiesPageAdapter
						.getTranslation(properties.getEObject(), properties
								.getEAttribute());
				setErrorMessage(MSGEditorPlugin.getPlugin().getMessageFormat(valid,
						attributeLabel));
				return false;
			}
		}
		// Reached when the editor matched no branch or its check returned null.
		return true;
	}

	/**
	 * Only object-choosing combos react here: the page composite stored on the selected entry is
	 * brought to the front, then the properties composite is laid out again so the newly shown
	 * page is sized.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {
		if (fEnumerations.values().contains(fieldEditor)) {
			EnumLabelValueFieldEditor editor = (EnumLabelValueFieldEditor) fieldEditor;
			PageBook pageBook = (PageBook) editor.getWidgetData().get(PageBook.class);
			LabelValuePair lvp = editor.getSelectedLabelValuePair();
			if (lvp != null) {
				Composite composite = (Composite) lvp.getExtendedData().get(
						Control.class);
				pageBook.showPage(composite);
			}
			layoutPropertiesComposite();
		}
	}
}
