/*
 * Builds a properties page that shows one editor widget per attribute of one or more EMF objects,
 * and turns edited values back into commands. createContents walks each EObjectProperties entry: a
 * single object has its attributes laid out in a two-column group, while several objects get a
 * combo listing them plus a page book holding one composite per object. Each attribute editor
 * keeps an EObjectAttributeProperties in its widget data, keyed by a Class that loadClass resolves
 * once and caches in a static field. updateModel and validateFieldEditor read that record back to
 * append set-value commands or to run the adapter's per-type checks. fEnumerations records the
 * selector combos, so updatePropertiesPageWidgets can switch pages and updateModel can append
 * object-choice commands.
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.part.PageBook;

public class EObjectPropertiesPage extends PropertiesPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor Ltd. All Rights Reserved.";

	/**
	 * EObjectProperties entries, one group each in createContents; both constructors replace this
	 * default list with the caller's collection, so the caller's collection is the one that is
	 * iterated.
	 */
	protected Collection fEObjectProperties = new ArrayList();
	/**
	 * Maps each multi-object EObjectProperties entry to its selector combo; updateModel and
	 * updatePropertiesPageWidgets search the values to tell selector combos apart from attribute
	 * editors.
	 */
	protected Hashtable fEnumerations = new Hashtable();
	
	/**
	 * Supplies group names, field labels, attribute filtering and validation messages; every
	 * method calls it without a null check, so it must be set before createContents runs.
	 */
	protected EObjectPropertiesPageAdapter fEObjectPropertiesPageAdapter;

	/**
	 * Uses the caller's adapter, which decides filtering, labels and validation for this page.
	 */
	public EObjectPropertiesPage(DomainModel domainModel, String pageName, Collection properties, EObjectPropertiesPageAdapter adapter) {
		super(domainModel, pageName);
		fEObjectProperties = properties;
		fEObjectPropertiesPageAdapter = adapter;
	}

	/**
	 * Falls back to a default EObjectPropertiesPageAdapter when the caller has no custom rules.
	 */
	public EObjectPropertiesPage(DomainModel domainModel, String pageName, Collection properties) {
		super(domainModel, pageName);
		fEObjectProperties = properties;
		fEObjectPropertiesPageAdapter = new EObjectPropertiesPageAdapter();
	}

	/**
	 * An entry whose object map is empty matches neither branch below, so it gets no group and no
	 * widgets at all.
	 */
	protected void createContents(Composite parent) {

		for (Iterator i = fEObjectProperties.iterator(); i.hasNext();) {
			EObjectProperties eObjectProperty = (EObjectProperties) i.next();

			// Get a group name to use in a header group
			String groupName = fEObjectPropertiesPageAdapter.getGroupName(eObjectProperty.getParent(), eObjectProperty.getFeature(), eObjectProperty.getAttachedEObject());

			EObject object = null;
			Group uidGroup = null;

			// Single-object case: a two-column group where each row holds a label and its editor.
			if (eObjectProperty.getEObjects().size() == 1) {
				uidGroup  = getWidgetFactory().createGroupFillHorizontal(parent, groupName, 2);
				// The lone map value is taken and its key is ignored, so no combo is needed.
				object = (EObject)eObjectProperty.getEObjects().values().iterator().next();
				// getEAllAttributes includes inherited attributes; createEditor drops any the
				// adapter filters out.
				for (Iterator j = object.eClass().getEAllAttributes().iterator(); j.hasNext();) {
					EAttribute attribute = (EAttribute) j.next();
					createEditor(uidGroup, object, eObjectProperty, attribute);
				}

			} else if (eObjectProperty.getEObjects().values().size() > 1) {
			
				// The group uses one column so the combo and the page book stack vertically.
				uidGroup = getWidgetFactory().createGroupFillHorizontal(parent, groupName, 1);

				/**
				 * Create a combo box listing the available objects.
				 */
				EnumLabelValueFieldEditor enumEditor = createEnumEditor(uidGroup);

   				/**
				 * Save the eObject property with the enumeration combo
				 */
				enumEditor.getWidgetData().put(RootEObjectPropertiesClass != null ? RootEObjectPropertiesClass : ( RootEObjectPropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectProperties")), eObjectProperty);

				/**
				 * The combo box spans both columns
				 */
				((GridData)enumEditor.getLayoutData()).horizontalSpan = 2;

				/**
				 * Remember the enumeration editor (combo box) for this eObject property.
				 */
				fEnumerations.put(eObjectProperty, enumEditor);

				/**
				 * Creates a pageBook with a composite for each key value pair.
				 * The pageBook will change composites depending on which enumeration we select.
				 * We save the pageBook into the enumeration editor.
				 */
				PageBook pageBook = getWidgetFactory().createPageBook(uidGroup, SWT.NONE);
				// FILL_BOTH lets the page book take the group's remaining space, so the shown
				// composite is not squeezed.
				pageBook.setLayoutData(new GridData(GridData.FILL_BOTH));

				/**
				 * Save pageBook into the combo box
				 */
				enumEditor.getWidgetData().put(SwtPageBookClass != null ? SwtPageBookClass : (SwtPageBookClass = loadClass("org.eclipse.ui.part.PageBook")), pageBook);

				// Combo entries follow the key iteration order of the map returned by getEObjects,
				// so that map decides the order the user sees.
				for (Iterator k = eObjectProperty.getEObjects().keySet().iterator(); k.hasNext();) {
					
					String key = (String) k.next();

					// Each key maps to one object; its attributes fill a composite of its own.
					object = (EObject)eObjectProperty.getEObjects().get(key);

					/**
					 * Add an entry for each object to the enumeration editor
					 */
					LabelValuePair labelValuePair = new LabelValuePair(key, (EObject)eObjectProperty.getEObjects().get(key));
					// The label is the map key and the value is the object itself, which
					// selectValue later matches against the attached object.
					enumEditor.addEntry(labelValuePair);

					// Two columns, matching the single-object layout: label then editor on each
					// row.
					Composite composite = getWidgetFactory().createComposite(pageBook, SWT.NONE, 2);

					/**
					 * Save composite into each entry
					 */
					labelValuePair.getExtendedData().put(SwtControlClass != null ? SwtControlClass : (SwtControlClass = loadClass("org.eclipse.swt.widgets.Control")), composite);

					// Editors for every object are built now, including objects whose page is
					// hidden, so switching the combo only changes which page is visible.
					for (Iterator j = object.eClass().getEAllAttributes().iterator(); j.hasNext();) {
						EAttribute attribute = (EAttribute) j.next();
						createEditor(composite, object, eObjectProperty, attribute);
					}
				}

				/**
				 * Set the selection of the enumeration
				 */
				EObject eUIDObject = eObjectProperty.getAttachedEObject();

				// With no attached object, no combo value is selected and no page is chosen here.
				if (eUIDObject != null) {
					enumEditor.selectValue(eUIDObject);
					LabelValuePair labelValuePair = enumEditor.getSelectedLabelValuePair();

					// The attached object may not match any entry
					if (labelValuePair != null) {
						Composite dataComposite = (Composite)labelValuePair.getExtendedData().get(SwtControlClass != null ? SwtControlClass : (SwtControlClass = loadClass("org.eclipse.swt.widgets.Control")));
						pageBook.showPage(dataComposite);
					}
				} 
			}
		}		
	}

	/**
	 * Walks every field editor: attribute editors append a set-value command for their own object,
	 * and selector combos append an object-choice command for their entry. Editors that
	 * shouldUpdate rejects are skipped.
	 */
	protected void updateModel(PropertiesCommand command) {

		for (Iterator i = getFieldEditors().iterator(); i.hasNext();) {

			BaseWidgetEditor baseWidgetEditor = (BaseWidgetEditor) i.next();
			
			if (!shouldUpdate(baseWidgetEditor)) continue;

			// Read before the editor's kind is known; for a selector combo this is the selected
			// object, for an attribute editor the edited value.
			Object newValue = baseWidgetEditor.getValue();

			/**
			 * Use the attribute properties object saved with the fieldEditor
			 */
			EObjectAttributeProperties lUDAttributeProperties = (EObjectAttributeProperties) baseWidgetEditor.getWidgetData().get(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")));

			// Only editors built by createEditor carry attribute properties; selector combos have
			// none and fall through to the else branch.
			if (lUDAttributeProperties != null) {

				/**
				 * Appends a command setting the new value on the attached eObject.
				 */
				lUDAttributeProperties.appendSetValueCommand(command, lUDAttributeProperties.getEObject(), newValue);

			} else {

				// Editors that are neither attribute editors nor selector combos append nothing.
				if (fEnumerations.values().contains(baseWidgetEditor)) {

					// No selection gives a null value, and then no command is appended.
					if (baseWidgetEditor.getValue() != null) {

						EObject newEObjectValue = (EObject) baseWidgetEditor.getValue();

						// The entry saved with the combo in createContents identifies which
						// EObjectProperties receives the chosen object.
						EObjectProperties eObjectProperties = (EObjectProperties) baseWidgetEditor.getWidgetData().get(RootEObjectPropertiesClass != null ? RootEObjectPropertiesClass : (RootEObjectPropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectProperties")));

						eObjectProperties.appendEObjectCommand(command, newEObjectValue);
					}
				}
			}
		}
	}

	/**
	 * True means the attribute is skipped: createEditor then builds neither a label nor an editor
	 * for it.
	 */
	protected boolean filterEAttribute(EObject eObject, EAttribute eAttribute) {
		return fEObjectPropertiesPageAdapter.filterEAttribute(eObject, eAttribute);
	}

	/**
	 * Picks the widget from the attribute's type. For example, an EEnum-typed attribute gets a
	 * label and a combo of its literals; an attribute whose instance class is int gets a label and
	 * an integer editor; any other data type, such as a String, gets a text editor that shows the
	 * value's toString, or an empty string for null. Every editor built here stores the attribute
	 * properties record that updateModel and validateFieldEditor rely on.
	 */
	protected void createEditor(Composite uidComposite, EObject eObject, EObjectProperties eObjectProperties, EAttribute eAttribute) {

		if (filterEAttribute(eObject, eAttribute)) return;

		EClassifier eClassifier = eAttribute.getEType();

		// The current value pre-fills the editor so it opens showing the model's state.
		Object oldValue = eObject.eGet(eAttribute);

		// Ties the entry, object and attribute together so later update and validation calls can
		// reach the model without knowing the layout.
		EObjectAttributeProperties lUDAttributeProperties = new EObjectAttributeProperties(eObjectProperties, eObject, eAttribute);
		String fieldName = fEObjectPropertiesPageAdapter.getTranslation(eObject, eAttribute);
		
		/**
		* Create the appropriate widget depending on the attribute type
		* and save the lUDAttributeProperties into the fieldEditor.
		*/
		BaseFieldEditor fieldEditor = null;

		// EEnum is tested before EDataType because in Ecore every EEnum is also an EDataType; in
		// the reverse order enums would get a plain data-type editor instead of a combo.
		if (eClassifier instanceof EEnum) {

			EEnum eEnum = (EEnum) eClassifier;

			createLabel(uidComposite, fieldName);
			EnumLabelValueFieldEditor editor = createEnumEditor(uidComposite);

			List eEnumList = new ArrayList();

			// Each literal becomes a pair of the literal's name and its Enumerator instance, the
			// same kind of object eGet returns for an enum attribute, so selectValue can match the
			// current value.
			for (Iterator i = eEnum.getELiterals().iterator(); i.hasNext();) {
				EEnumLiteral eEnumLiteral = (EEnumLiteral) i.next();
				Enumerator instance = eEnumLiteral.getInstance();
				eEnumList.add(new LabelValuePair(instance.getName(), instance));
			}
			editor.populateCombo(eEnumList);
			fieldEditor = editor;
			fieldEditor.getWidgetData().put(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")), lUDAttributeProperties);
			// A null value leaves the combo with nothing selected.
			if (oldValue != null) editor.selectValue(oldValue);
		} else if (eClassifier instanceof EDataType) {

			// Compared against primitive class objects, so an attribute typed with a wrapper such
			// as Integer does not match int and falls through to the text editor.
			Class instanceClass = eAttribute.getEType().getInstanceClass();

			// The boolean editor gets the label text itself, so there is no separate label;
			// spanning both columns keeps the two-column grid aligned.
			if (instanceClass == boolean.class) {

				// eGet returns a boxed value for a primitive-typed attribute, which is why the
				// cast to the wrapper type works.
				BooleanFieldEditor editor = createBooleanEditor(uidComposite, (Boolean) oldValue, fieldName);
				((GridData)editor.getLayoutData()).horizontalSpan = 2;
				fieldEditor = editor;
				fieldEditor.getWidgetData().put(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")), lUDAttributeProperties);

			} else if (instanceClass == int.class) {

				createLabel(uidComposite, fieldName);
				IntegerFieldEditor editor = createIntegerEditor(uidComposite, (Integer) oldValue);
				fieldEditor = editor;
				fieldEditor.getWidgetData().put(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")), lUDAttributeProperties);

			} else if (instanceClass == float.class) {

				createLabel(uidComposite, fieldName);
				FloatFieldEditor editor = createFloatFieldEditor(uidComposite, (Float) oldValue);
				fieldEditor = editor;
				fieldEditor.getWidgetData().put(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")), lUDAttributeProperties);

			} else if (instanceClass == double.class) {

				createLabel(uidComposite, fieldName);
				DoubleFieldEditor editor = createDoubleEditor(uidComposite, (Double) oldValue);
				fieldEditor = editor;
				fieldEditor.getWidgetData().put(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")), lUDAttributeProperties);

			} else if (instanceClass == long.class) {

				createLabel(uidComposite, fieldName);
				LongFieldEditor editor = createLongFieldEditor(uidComposite, (Long) oldValue);
				fieldEditor = editor;
				fieldEditor.getWidgetData().put(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")), lUDAttributeProperties);

			} else if (instanceClass == short.class) {

				createLabel(uidComposite, fieldName);
				ShortFieldEditor editor = createShortFieldEditor(uidComposite, (Short) oldValue);
				fieldEditor = editor;
				fieldEditor.getWidgetData().put(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")), lUDAttributeProperties);

			} else if (instanceClass == byte.class) {

				createLabel(uidComposite, fieldName);
				ByteFieldEditor editor = createByteEditor(uidComposite, (Byte) oldValue);
				fieldEditor = editor;
				fieldEditor.getWidgetData().put(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")), lUDAttributeProperties);

			} else {

				createLabel(uidComposite, fieldName);
				// Catch-all for remaining data types: the value is shown as text via toString.
				TextFieldEditor editor = createTextEditor(uidComposite, oldValue != null ? oldValue.toString() : "");
				fieldEditor = editor;
				fieldEditor.getWidgetData().put(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")), lUDAttributeProperties);
			}
		}
	}

	/**
	 * Dispatches on the editor's class, asks the adapter to check the current input, and stops at
	 * the first failure. On failure it builds a message from the adapter's string and the field's
	 * label, shows it with setErrorMessage and returns false. It returns true when the adapter
	 * returns null or when the editor matches none of the listed types, such as the enum combos,
	 * so those are never checked here.
	 */
	protected boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean isFinalInUpdateContext) {

		String errorMessage = null;
		String validString = null;
		if (fieldEditor instanceof BooleanFieldEditor) {
			BooleanFieldEditor booleanFieldEditor = (BooleanFieldEditor) fieldEditor;
			EObjectAttributeProperties lUDAttributeProperties = (EObjectAttributeProperties) booleanFieldEditor.getWidgetData().get(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")));
			// The adapter returns null when the value is acceptable, and otherwise a message
			// string.
			validString = fEObjectPropertiesPageAdapter.isValidBooleanAttribute(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute(), booleanFieldEditor.isSelected());
			if (validString != null) {
				String label = fEObjectPropertiesPageAdapter.getTranslation(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute());
				// The plug-in's getMessageFormat combines the adapter's string with the translated
				// label to form the text shown to the user.
				errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat(validString, label);
				setErrorMessage(errorMessage);
				return false; //didn't pass with this field editor.
			}
		} else if (fieldEditor instanceof IntegerFieldEditor) {
			IntegerFieldEditor intFieldEditor = (IntegerFieldEditor) fieldEditor;
			EObjectAttributeProperties lUDAttributeProperties = (EObjectAttributeProperties) intFieldEditor.getWidgetData().get(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")));
			// Numeric editors pass their raw text rather than a parsed number, so the adapter sees
			// input that may not parse at all.
			validString = fEObjectPropertiesPageAdapter.isValidIntegerAttribute(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute(), intFieldEditor.getText());
			if (validString != null) {
				String label = fEObjectPropertiesPageAdapter.getTranslation(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute());
				errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat(validString, label);
				setErrorMessage(errorMessage);
				return false; //didn't pass with this field editor.
			}
		} else if (fieldEditor instanceof FloatFieldEditor) {
			FloatFieldEditor floatFieldEditor = (FloatFieldEditor) fieldEditor;
			EObjectAttributeProperties lUDAttributeProperties = (EObjectAttributeProperties) floatFieldEditor.getWidgetData().get(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")));
			validString = fEObjectPropertiesPageAdapter.isValidFloatAttribute(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute(), floatFieldEditor.getText());
			if (validString != null) {
				String label = fEObjectPropertiesPageAdapter.getTranslation(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute());
				errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat(validString, label);
				setErrorMessage(errorMessage);
				return false; //didn't pass with this field editor.
			}
		} else if (fieldEditor instanceof DoubleFieldEditor) {
			DoubleFieldEditor doubleFieldEditor = (DoubleFieldEditor) fieldEditor;
			EObjectAttributeProperties lUDAttributeProperties = (EObjectAttributeProperties) doubleFieldEditor.getWidgetData().get(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")));
			validString = fEObjectPropertiesPageAdapter.isValidDoubleAttribute(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute(), doubleFieldEditor.getText());
			if (validString != null) {
				String label = fEObjectPropertiesPageAdapter.getTranslation(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute());
				errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat(validString, label);
				setErrorMessage(errorMessage);
				return false; //didn't pass with this field editor.
			}
		}
		else if (fieldEditor instanceof LongFieldEditor) {
			LongFieldEditor longFieldEditor = (LongFieldEditor) fieldEditor;
			EObjectAttributeProperties lUDAttributeProperties = (EObjectAttributeProperties) longFieldEditor.getWidgetData().get(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")));
			validString = fEObjectPropertiesPageAdapter.isValidLongAttribute(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute(), longFieldEditor.getText());
			if (validString != null) {
				String label = fEObjectPropertiesPageAdapter.getTranslation(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute());
				errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat(validString, label);
				setErrorMessage(errorMessage);
				return false; //didn't pass with this field editor.
			}
		}
		else if (fieldEditor instanceof ShortFieldEditor) {
			ShortFieldEditor shortFieldEditor = (ShortFieldEditor) fieldEditor;
			EObjectAttributeProperties lUDAttributeProperties = (EObjectAttributeProperties) shortFieldEditor.getWidgetData().get(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")));
			validString = fEObjectPropertiesPageAdapter.isValidShortAttribute(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute(), shortFieldEditor.getText());
			if (validString != null) {
				String label = fEObjectPropertiesPageAdapter.getTranslation(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute());
				errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat(validString, label);
				setErrorMessage(errorMessage);
				return false; //didn't pass with this field editor.
			}
		}
		else if (fieldEditor instanceof ByteFieldEditor) {
			ByteFieldEditor byteFieldEditor = (ByteFieldEditor) fieldEditor;
			EObjectAttributeProperties lUDAttributeProperties = (EObjectAttributeProperties) byteFieldEditor.getWidgetData().get(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")));
			validString = fEObjectPropertiesPageAdapter.isValidByteAttribute(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute(), byteFieldEditor.getText());
			if (validString != null) {
				String label = fEObjectPropertiesPageAdapter.getTranslation(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute());
				errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat(validString, label);
				setErrorMessage(errorMessage);
				return false; //didn't pass with this field editor.
			}
		}
		else if (fieldEditor instanceof TextFieldEditor) {
			TextFieldEditor textFieldEditor = (TextFieldEditor) fieldEditor;
			EObjectAttributeProperties lUDAttributeProperties = (EObjectAttributeProperties) textFieldEditor.getWidgetData().get(StructureEObjectAttributePropertiesClass != null ? StructureEObjectAttributePropertiesClass : (StructureEObjectAttributePropertiesClass = loadClass("com.ibm.etools.msg.editor.properties.EObjectAttributeProperties")));
			validString = fEObjectPropertiesPageAdapter.isValidStringAttribute(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute(), textFieldEditor.getText());
			if (validString != null) {
				String label = fEObjectPropertiesPageAdapter.getTranslation(lUDAttributeProperties.getEObject(), lUDAttributeProperties.getEAttribute());
				errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat(validString, label);
				setErrorMessage(errorMessage);
				return false; //didn't pass with this field editor.
			}
		}

		// Reached when no check failed or the editor type has no check here.
		return true;
	}

	/**
	 * Runs when a field editor's value changes; only selector combos react, and other editors
	 * leave the page unchanged.
	 */
	public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {

		/**
		* Shows the page composite when value changes in the combo box.
		*/
		if (fEnumerations.values().contains(fieldEditor)) {

			EnumLabelValueFieldEditor editor = (EnumLabelValueFieldEditor) fieldEditor;

			// Get the page book saved with the combo box
			PageBook pageBook = (PageBook) editor.getWidgetData().get(SwtPageBookClass != null ? SwtPageBookClass : (SwtPageBookClass = loadClass("org.eclipse.ui.part.PageBook")));

			// Null when the combo has no selection; then the current page stays as it is.
			LabelValuePair labelValuePair = editor.getSelectedLabelValuePair();

			if (labelValuePair != null) {
				// Same Control class key used when the composite was stored in createContents.
				Composite dataComposite = (Composite)labelValuePair.getExtendedData().get(SwtControlClass != null ? SwtControlClass : (SwtControlClass = loadClass("org.eclipse.swt.widgets.Control")));
				pageBook.showPage(dataComposite);
			}

			// Lays the page out again after the switch, so the newly shown composite gets its
			// size.
			layoutPropertiesComposite();
		}
	}

	 /**
	  * Cached Class used as the widget-data key for the EObjectProperties entry; null until first
	  * use, then filled by the inline loadClass calls.
	  */
	 static Class RootEObjectPropertiesClass;

     /**
      * Cached Class keying the page book stored with each selector combo.
      */
     static Class SwtPageBookClass;

     /**
      * Cached Class keying the composite stored in each combo entry's extended data.
      */
     static Class SwtControlClass;

    /**
     * Cached Class keying the EObjectAttributeProperties stored with each attribute editor.
     */
    static Class StructureEObjectAttributePropertiesClass;

	 /**
	  * Resolves a class by name with Class.forName; a missing class is rethrown as
	  * NoClassDefFoundError carrying the original message, an Error, so callers need no catch
	  * block.
	  */
	 static Class loadClass(String className) {
        Class theClass = null;
        try {
            theClass = Class.forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
        return theClass;
    }

	}
