package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.CheckBoxViewerAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.TextViewerAdapter;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Attribute editor for the selected form property of a dyna form bean: its type, initial value,
 * size and reset flag. The name is edited in the form property list.
 */
public class FormBeanFormPropertyAttributeSection extends StrutsconfigAttributeSection {

	private FormProperty fFormProperty;
	private Text fType;
	private TextViewerAdapter fTypeAdapter;
	private Text fInitial;
	private TextViewerAdapter fInitialAdapter;
	private Text fSize;
	private IntegerTextViewerAdapter fSizeAdapter;
	private Button fReset;
	private CheckBoxViewerAdapter fResetAdapter;

	public FormBeanFormPropertyAttributeSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.form_bean_property_attributes_section_title);
		setDescription(ResourceHandler.form_bean_property_attributes_section_description);
	}

	protected Composite createClient(Composite c) {
		Composite container = fWf.createComposite(c);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		fType = createText(SWT.SINGLE, container, ResourceHandler.Type_colon__UI_);
		fType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		fTypeAdapter = new TextViewerAdapter(fType, fData.getEditingDomain(),
				getStrutsconfigPackage().getFormProperty_Type(), fData.getEditValidator());

		fInitial = createText(SWT.SINGLE, container, ResourceHandler.initial_colon__UI_);
		fInitial.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		fInitialAdapter = new TextViewerAdapter(fInitial, fData.getEditingDomain(),
				getStrutsconfigPackage().getFormProperty_Initial(), fData.getEditValidator());

		fSize = createText(SWT.SINGLE, container, ResourceHandler.size_colon__UI_);
		fSize.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		fSizeAdapter = new IntegerTextViewerAdapter(fSize, fData.getEditingDomain(),
				getStrutsconfigPackage().getFormProperty_Size(), fData.getEditValidator());

		fReset = fWf.createButton(container, ResourceHandler.Reset__UI_, SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		fReset.setLayoutData(data);
		fResetAdapter = new CheckBoxViewerAdapter(fReset, fData.getEditingDomain(),
				getStrutsconfigPackage().getFormProperty_Reset(), fData.getEditValidator());

		fWf.paintBordersFor(container);
		hookControl(fType);
		hookControl(fInitial);
		hookControl(fSize);
		hookControl(fReset);
		return container;
	}

	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fFormProperty = o instanceof FormProperty ? (FormProperty) o : null;
		refresh();
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		AdapterFactory adapterFactory = getAdapterFactory();
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(adapterFactory,
				getStrutsconfigPackage().getFormProperty());
		setProviders(adapterFactory);
	}

	public void refresh() {
		// fType is null until createClient runs; before that, refresh does nothing.
		if (fType != null) {
			// Fields are editable only while a form property is selected.
			setEnabled(fFormProperty != null);
			fTypeAdapter.setInput(fFormProperty);
			fInitialAdapter.setInput(fFormProperty);
			fSizeAdapter.setInput(fFormProperty);
			fResetAdapter.setInput(fFormProperty);
		}
	}

	/**
	 * Edits the int size attribute in a text field, as the controller's int fields are edited: an
	 * empty field unsets it, and text that is not a whole number is not written and the field goes
	 * back to the stored value.
	 */
	private static class IntegerTextViewerAdapter extends TextViewerAdapter {

		IntegerTextViewerAdapter(Text text, StructuredTextEditingDomain editingDomain, EAttribute feature,
				IValidateEditListener editValidator) {
			super(text, editingDomain, feature, editValidator);
		}

		protected Object getValueFromWidget() {
			Object text = super.getValueFromWidget();
			if (text == null)
				return null;
			try {
				return Integer.valueOf(text.toString().trim());
			} catch (NumberFormatException e) {
				return text;
			}
		}

		protected void setValueToWidget(Object value) {
			if (value != null && getInput() != null && !((EObject) getInput()).eIsSet(getFeature()))
				value = null;
			super.setValueToWidget(value);
		}

		protected boolean isValid(Object newValue) {
			if (newValue == null || newValue instanceof Integer)
				return super.isValid(newValue);
			setValueToWidget(oldValue);
			return false;
		}
	}
}
