package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.CheckBoxViewerAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.TextViewerAdapter;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Attributes section for a message resources entry: its factory, its key and its null flag. The
 * parameter is edited in the entry list.
 */
public class MessageResourceAttributeSection extends StrutsconfigAttributeSection {

	private Text fFactory;
	private Text fKey;
	private Button fNull;
	private TextViewerAdapter fFactoryAdapter;
	private TextViewerAdapter fKeyAdapter;
	private CheckBoxViewerAdapter fNullAdapter;
	private MessageResources fMessageResources;

	public MessageResourceAttributeSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.message_resource_attributes_section_title);
		setDescription(ResourceHandler.message_resource_attributes_section_description);
	}

	protected Composite createClient(Composite c) {
		Composite container = fWf.createComposite(c);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		fFactory = createText(SWT.SINGLE, container, ResourceHandler.factory_colon__UI_);
		fFactory.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		fFactoryAdapter = new TextViewerAdapter(fFactory, fData.getEditingDomain(),
				getStrutsconfigPackage().getMessageResources_Factory(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fFactory, ContextIds.SCFE0701);

		fKey = createText(SWT.SINGLE, container, ResourceHandler.key_colon__UI_);
		fKey.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		fKeyAdapter = new TextViewerAdapter(fKey, fData.getEditingDomain(),
				getStrutsconfigPackage().getMessageResources_Key(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fKey, ContextIds.SCFE0702);

		fNull = fWf.createButton(container, ResourceHandler.null__UI_, SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		fNull.setLayoutData(data);
		fNullAdapter = new CheckBoxViewerAdapter(fNull, fData.getEditingDomain(),
				getStrutsconfigPackage().getMessageResources_Null0(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fNull, ContextIds.SCFE0703);

		fWf.paintBordersFor(container);
		hookControls();
		return container;
	}

	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fMessageResources = (o != null) ? (MessageResources) o : null;
		refresh();
	}

	protected void hookControls() {
		hookControl(fFactory);
		hookControl(fKey);
		hookControl(fNull);
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		AdapterFactory adapterFactory = getAdapterFactory();
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(adapterFactory,
				getStrutsconfigPackage().getMessageResources());
		setProviders(adapterFactory);
	}

	public void refresh() {
		if (fFactory != null) {
			// Fields are editable only while a message resources entry is selected.
			setEnabled(fMessageResources != null);
			fFactoryAdapter.setInput(fMessageResources);
			fKeyAdapter.setInput(fMessageResources);
			fNullAdapter.setInput(fMessageResources);
		}
	}
}
