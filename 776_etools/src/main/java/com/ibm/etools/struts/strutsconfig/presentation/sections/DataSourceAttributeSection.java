/*
 * Edits the type class name of the data source selected in a companion table. The base section
 * calls initialize to set up content providers, then createClient builds a link label, a text
 * field and a Browse button. A table selection change stores the chosen DataSource, and refresh
 * rebinds the text field's adapter to it. Both the link and the Browse button write a chosen class
 * name into the text field and then push it into the model through the adapter.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.TextViewerAdapter;
import com.ibm.etools.webtools.flatui.HyperlinkAdapter;

import java.util.ArrayList;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Attributes section for a data source.
 */

public class DataSourceAttributeSection extends StrutsconfigAttributeSection {

	// data 	
	private Text fType;
	private Button fBrowseButton;
	/**
	 * Currently selected data source; null when nothing is selected, which makes refresh disable
	 * the section.
	 */
	private DataSource fDataSource;
	/**
	 * Binds fType to the DataSource type attribute; it is created in createClient, so it is null
	 * until the client exists.
	 */
	private TextViewerAdapter fTypeAdapter;
		
	public DataSourceAttributeSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.data_source_attributes_section_title);
		setDescription(ResourceHandler.data_source_attributes_section_description);
	}

	/**
	 * Asks the class browser for a class in the project, passing javax.sql.DataSource as the
	 * required type; a null result leaves the field and the model unchanged. The text is set
	 * before updateMOF so that the adapter writes the new value into the model.
	 */
	private void browseTypeButtonSelected() {
		String aPath =
			CommonDialogManager.openClassBrowser(
				fData.getComponent().getProject(),
				"javax.sql.DataSource"); //$NON-NLS-1$
		if (aPath != null) {
			fType.setText(aPath);
			fType.setFocus();
			fTypeAdapter.updateMOF();
		}
	}

	protected Composite createClient(Composite c) {
		Composite container = fWf.createComposite(c);
		GridLayout gl = new GridLayout();
		gl.numColumns = 4;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		container.setLayoutData(data);

		fWf.createHyperlinkLabel(container,ResourceHandler.Type_colon__UI_,new HyperlinkAdapter(){
			public void linkActivated(Control linkLabel) {
				editTypeButtonSelected();
			}
		});
		fType = fWf.createText(container, "", SWT.SINGLE); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fType.setLayoutData(data);
		// The adapter gets the editing domain and the edit validator, so text edits become model
		// changes on the type feature of whatever input setInput later supplies.
		fTypeAdapter = new TextViewerAdapter(fType, fData.getEditingDomain(), getStrutsconfigPackage().getDataSource_Type(), fData.getEditValidator());

		// Init help for UI element
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fType, "com.ibm.etools.struts.scfe0401"); //$NON-NLS-1$

		fBrowseButton = fWf.createButton(container, ResourceHandler.struts_config_Browse____UI_, SWT.PUSH);
		GridDataFactory.defaultsFor(fBrowseButton).align(SWT.BEGINNING,SWT.CENTER).grab(false, false).applyTo(fBrowseButton);
		addSelectionListener(fBrowseButton);
		
		fWf.paintBordersFor(container);
		// Must run after fType is assigned, because hookControls registers that field with the
		// base section.
		hookControls();
		return container;
	}


	/**
	 * Follows the same flow as browsing, but the link opens the typed class in an editor or a
	 * creation wizard, which returns the class name to store or null to change nothing.
	 */
	private void editTypeButtonSelected() {
		String createdClassName = openEditorOrWizard(fType.getText());
		if (createdClassName != null) {
			fType.setText(createdClassName);
			fType.setFocus();
			fTypeAdapter.updateMOF();
		}
	}

	protected void handleButtonSelected(SelectionEvent e) {
		Button b = (Button) e.widget;
		// Only the Browse button is handled; selections on any other button are ignored.
		if (b == fBrowseButton)
			browseTypeButtonSelected();
	}
	
	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		// A non-null selection must be a DataSource, or the cast throws.
		fDataSource = (o != null) ? (DataSource) o : null;
		refresh();
	}
	
	protected void hookControls() {
		hookControl(fType);
	}
	
	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		AdapterFactory adapterFactory = getAdapterFactory();
		// The content provider is scoped to the DataSource meta object, so the section works on
		// data source elements.
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(adapterFactory, getStrutsconfigPackage().getDataSource());
		setProviders(adapterFactory);
	}

	/** Open the type in editor / wizard. <p>
	 * 
	 * The user has requested to edit the currently selected type. Determine if
	 * the specified type can and should be edited as a class or interface,
	 * using the framework's editor; or if the class needs to be created in the
	 * wizard.
	 */
	private String openEditorOrWizard(String path) {
		// The wizard is seeded with java.lang.Object as the superclass and javax.sql.DataSource as
		// the only super interface.
		ArrayList<String> superInterface = new ArrayList<String>();
		superInterface.add("javax.sql.DataSource"); //$NON-NLS-1$
		return CommonDialogManager.openEditorOrWizard(
			path,
			fData.getJavaResourceFinder(),
			"java.lang.Object", //$NON-NLS-1$
			superInterface);
	}

	public void refresh() {
		// fType is null until createClient runs, so refresh does nothing before then; this also
		// keeps fTypeAdapter, which is created alongside it, from being used while it is null.
		if (fType != null) {
			setEnabled(fDataSource != null);
			updateTypeName();
		}
	}
	
	private void updateTypeName() {
		// Rebinds the type field to the selected data source, which may be null.
		fTypeAdapter.setInput(fDataSource);
	}
}
