package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.ScopeCComboViewAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.TextViewerAdapter;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Attribute editor for the selected exception (a global one, or a local one of an action mapping):
 * its type, key, handler, path, scope and bundle, for Struts 1.3 what it extends, and its display
 * name and description.
 */
public class ExceptionAttributeSection extends StrutsconfigAttributeSection {

	private Exception0 fException;
	private Text fExtends;
	private TextViewerAdapter fExtendsAdapter;
	private Text fType;
	private TextViewerAdapter fTypeAdapter;
	private Text fKey;
	private TextViewerAdapter fKeyAdapter;
	private Text fHandler;
	private TextViewerAdapter fHandlerAdapter;
	private Text fPath;
	private TextViewerAdapter fPathAdapter;
	private CCombo fScope;
	private ScopeCComboViewAdapter fScopeAdapter;
	private Text fBundle;
	private TextViewerAdapter fBundleAdapter;
	private Text fDisplayName;
	private TextViewerAdapter fDisplayNameAdapter;
	private Text fDescription;
	private TextViewerAdapter fDescriptionAdapter;

	public ExceptionAttributeSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.global_exception_attributes_section_title);
		setDescription(ResourceHandler.global_exception_attributes_section_description);
	}

	/**
	 * Controls are added to a two-column grid (label, field), so the creation order below is the
	 * on-screen order.
	 */
	protected Composite createClient(Composite c) {
		Composite container = fWf.createComposite(c, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Extends: only for 1.3 projects
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			fExtends = createField(container, ResourceHandler.Extends_colon__UI_);
			fExtendsAdapter = createAdapter(fExtends, getStrutsconfigPackage().getException0_Extends0());
		}

		fType = createField(container, ResourceHandler.Type_colon__UI_);
		fTypeAdapter = createAdapter(fType, getStrutsconfigPackage().getException0_Type());

		fKey = createField(container, ResourceHandler.key_colon__UI_);
		fKeyAdapter = createAdapter(fKey, getStrutsconfigPackage().getException0_Key());

		fHandler = createField(container, ResourceHandler.handler_colon__UI_);
		fHandlerAdapter = createAdapter(fHandler, getStrutsconfigPackage().getException0_Handler());

		fPath = createField(container, ResourceHandler.Path_colon__UI_);
		fPathAdapter = createAdapter(fPath, getStrutsconfigPackage().getException0_Path());

		fScope = createCombo(container, ResourceHandler.Scope_colon__UI_);
		fScope.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		fScopeAdapter = new ScopeCComboViewAdapter(fScope, fData.getEditingDomain(),
				getStrutsconfigPackage().getException0_Scope(), fData.getEditValidator());

		fBundle = createField(container, ResourceHandler.Bundle_colon__UI_);
		fBundleAdapter = createAdapter(fBundle, getStrutsconfigPackage().getException0_Bundle());

		fDisplayName = createField(container, ResourceHandler.Display_Name_colon__UI_);
		fDisplayNameAdapter = createAdapter(fDisplayName,
				getStrutsconfigPackage().getDisplayableSetPropertyContainer_DisplayName());

		fDescription = createField(container, ResourceHandler.Description_colon__UI_);
		fDescriptionAdapter = createAdapter(fDescription,
				getStrutsconfigPackage().getDisplayableSetPropertyContainer_Description());

		fWf.paintBordersFor(container);
		hookControls();
		return container;
	}

	private Text createField(Composite container, String label) {
		Text text = createText(SWT.SINGLE, container, label);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		return text;
	}

	private TextViewerAdapter createAdapter(Text text, EAttribute feature) {
		return new TextViewerAdapter(text, fData.getEditingDomain(), feature, fData.getEditValidator());
	}

	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fException = o instanceof Exception0 ? (Exception0) o : null;
		refresh();
	}

	private void hookControls() {
		if (fExtends != null) {
			hookControl(fExtends);
		}
		hookControl(fType);
		hookControl(fKey);
		hookControl(fHandler);
		hookControl(fPath);
		hookControl(fScope);
		hookControl(fBundle);
		hookControl(fDisplayName);
		hookControl(fDescription);
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		AdapterFactory adapterFactory = getAdapterFactory();
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(adapterFactory,
				getStrutsconfigPackage().getException0());
		setProviders(adapterFactory);
	}

	public void refresh() {
		// fType is null until createClient runs; before that, refresh does nothing.
		if (fType != null) {
			// Fields are editable only while an exception is selected.
			setEnabled(fException != null);
			if (fExtendsAdapter != null) {
				fExtendsAdapter.setInput(fException);
			}
			fTypeAdapter.setInput(fException);
			fKeyAdapter.setInput(fException);
			fHandlerAdapter.setInput(fException);
			fPathAdapter.setInput(fException);
			fScopeAdapter.setInput(fException);
			fBundleAdapter.setInput(fException);
			fDisplayNameAdapter.setInput(fException);
			fDescriptionAdapter.setInput(fException);
		}
	}
}
