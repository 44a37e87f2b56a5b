/*
 * Shows the general properties of a selected BoundModule as label and value rows in a two-column
 * grid. createControls builds ten read-only text fields once. update later reads the selected
 * module and takes most values as strings from the properties adapter that the platform adapter
 * manager returns. It takes the rest from the module's source container and its parent binary
 * artifact. extractParentInfo fills the protected hostName, parentLibName, parentName and
 * parentType fields, and update copies those into the text fields, so it must run before they are
 * read.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.IISeriesObject;
import com.ibm.etools.iseries.app.model.util.ISeriesModelUtil;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesAdapter;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesBoundModuleNameSection extends
		AbstractApplicationModelPropertySection {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

	/**
	 * Value fields filled by update; they are null until createControls has run.
	 */
	private Text nameText = null;

	private Text libText = null;

	private Text typeText = null;

	private Text subTypeText = null;

	private Text creationTimeText = null;

	private Text debuggableText = null;

	private Text sourceText = null;

	private Text parentText = null;
	
	private Text parentTypeText = null;

	private Text hostText = null;
	
	private Composite composite = null;

	
	/**
	 * Filled by extractParentInfo and read by update; protected, so subclasses can read or set
	 * them.
	 */
	protected String hostName = ""; //$NON-NLS-1$
	protected String parentLibName = ""; //$NON-NLS-1$
	protected String parentName = ""; //$NON-NLS-1$
	protected String parentType = ""; //$NON-NLS-1$


	public ISeriesBoundModuleNameSection() {
		super();
		// The helper supplies the labels for the name, type, subtype, debuggable and version rows,
		// so replacing it changes those labels.
		setPropertiesSectionHelper(new ISeriesBoundModuleNameSectionHelper());
	}

	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);

		// Create the widget
		// *************************************
		composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Two columns: each row is a label followed by its value field, so labels and fields must
		// be created in pairs and in display order.
		layout.numColumns = 2;
		composite.setLayout(layout);


		// Widgets
		getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("name", false)); //$NON-NLS-1$
		nameText = getWidgetFactory().createText(composite, "" , SWT.READ_ONLY ); //$NON-NLS-1$
		nameText.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		nameText.setEnabled(true);

		getWidgetFactory().createLabel(composite, ISeriesNavMessages.LibraryName);
		libText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY ); //$NON-NLS-1$
		libText.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
				true));
		libText.setEnabled(true);

		getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("type", false)); //$NON-NLS-1$
		typeText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY ); //$NON-NLS-1$
		typeText.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
				true));
		typeText.setEnabled(true);

		getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("subtype", false)); //$NON-NLS-1$
		subTypeText = getWidgetFactory().createText(composite, "",SWT.READ_ONLY ); //$NON-NLS-1$
		subTypeText.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		subTypeText.setEnabled(true);
		
		getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("debuggable", false)); //$NON-NLS-1$
		debuggableText = getWidgetFactory().createText(composite, "",SWT.READ_ONLY ); //$NON-NLS-1$
		debuggableText.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		debuggableText.setEnabled(true);

		getWidgetFactory().createLabel(composite, ISeriesNavMessages.Source);
		sourceText = getWidgetFactory().createText(composite, "",SWT.READ_ONLY ); //$NON-NLS-1$
		sourceText.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		sourceText.setEnabled(true);

		// The helper is called with simplified false, so "version" gets the creation time label;
		// update fills this row from the adapter's "version" value.
		getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("version", false)); //$NON-NLS-1$
		creationTimeText = getWidgetFactory().createText(composite, "",SWT.READ_ONLY ); //$NON-NLS-1$
		creationTimeText.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		creationTimeText.setEnabled(true);

		getWidgetFactory().createLabel(composite, ISeriesNavMessages.ParentName);
		parentText = getWidgetFactory().createText(composite, "",SWT.READ_ONLY ); //$NON-NLS-1$
		parentText.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		parentText.setEnabled(true);

		getWidgetFactory().createLabel(composite, ISeriesNavMessages.ParentType);
		parentTypeText = getWidgetFactory().createText(composite, "",SWT.READ_ONLY ); //$NON-NLS-1$
		parentTypeText.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		parentTypeText.setEnabled(true);

		getWidgetFactory().createLabel(composite, ISeriesNavMessages.HostName);
		hostText = getWidgetFactory().createText(composite, "",SWT.READ_ONLY ); //$NON-NLS-1$
		hostText.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));
		hostText.setEnabled(true);
		
		// Attaches the context help id for the module's general tab.
		setHelp(composite, "com.ibm.etools.iseries.application.visual.editor.ext.MODULEGeneralTab"); //$NON-NLS-1$
	}

	protected void update() {
		EObject eObject = getEObject();

		// With nothing selected, the fields keep their current text.
		if (eObject == null) {
			return;
		}
		EObject obj = getSemanticObject(eObject);
		// Objects that are not BoundModules are ignored, leaving the previous values on screen.
		if ((obj != null) && ((obj instanceof BoundModule))) {
			BoundModule boundModuleObj = (BoundModule)obj;
			// The adapter is looked up on every update and used without a null check, so an
			// adapter must be registered for BoundModule.
			IApplicationModelPropertiesAdapter adapter = ((IApplicationModelPropertiesAdapter) Platform
					.getAdapterManager().getAdapter(boundModuleObj,
							IApplicationModelPropertiesAdapter.class));
			String source = getSource(boundModuleObj);
			// Must run before the hostText, parentText and parentTypeText updates below, because
			// they read the fields it sets.
			extractParentInfo(boundModuleObj);
			nameText.setText(adapter.getPropertyValueAsString("name", boundModuleObj)); //$NON-NLS-1$
			// The library row shows the adapter's "location" value.
			libText.setText(adapter.getPropertyValueAsString("location", boundModuleObj)); //$NON-NLS-1$
			typeText.setText(adapter.getPropertyValueAsString("type", boundModuleObj)); //$NON-NLS-1$
			subTypeText.setText(adapter.getPropertyValueAsString("subtype", boundModuleObj)); //$NON-NLS-1$
			debuggableText.setText(adapter.getPropertyValueAsString("debuggable", boundModuleObj)); //$NON-NLS-1$
			hostText.setText(hostName);
			sourceText.setText(source);
			parentText.setText(parentName);
			parentTypeText.setText(parentType);
			creationTimeText.setText(adapter.getPropertyValueAsString("version", boundModuleObj)); //$NON-NLS-1$
			
		}
	}
	


	/**
	 * Returns the source text to display. If the source container's location can be split, it
	 * returns the third part of the split. If the location cannot be split but exists, it returns
	 * the whole location. With no container or no location, it returns an empty string.
	 */
	protected String getSource(BoundModule boundModuleObj) {
		if (boundModuleObj.getSourceContainer() != null) {
			String[] sarStrings = ISeriesModelUtil.splitSourceLocation(boundModuleObj
					.getSourceContainer().getLocation());
			if (sarStrings != null) {
				return sarStrings[2];
			} else if (boundModuleObj.getSourceContainer().getLocation() != null) {
				return boundModuleObj.getSourceContainer().getLocation();
			}
		}

		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Returns the parent binary artifact of this bound module
	 */
	private BinaryArtifact getParent(BoundModule boundModuleObj){
		
		BinaryArtifact binArtifact = boundModuleObj.getBinaryContainer();
		
		return binArtifact;
	
	}

	/**
	 * Fills the parent fields from the module's binary container. Host and library are set only
	 * when that container is an IISeriesObject; otherwise they keep their earlier values.
	 * parentName joins the library and name with a slash, so library MYLIB and name PAYROLL give
	 * MYLIB/PAYROLL. If no library has been set yet, the value starts with the slash, as in
	 * /PAYROLL.
	 */
	protected void extractParentInfo(BoundModule boundModuleObj) {
		BinaryArtifact binArtifact = getParent(boundModuleObj);

		if (binArtifact instanceof IISeriesObject) {
			hostName = ((IISeriesObject) binArtifact).getHostName();
			parentLibName = ((IISeriesObject) binArtifact).getLibrary();
		}
		
		parentName = parentLibName + "/" + binArtifact.getName(); //$NON-NLS-1$
		parentType = binArtifact.getType();
	}

	public Control getControl() {
	    return composite;
	}
}
