/*
 * General property tab for ILE, OPM and service programs, showing name, library, type, subtype,
 * debuggable, version and host in read-only fields. createControls lays out label and field pairs
 * in a two-column grid. update resolves the selected semantic object and gets an
 * IApplicationModelPropertiesAdapter for it from the platform adapter manager, then copies the
 * adapter's string values into the fields. For external artifacts, subtype, debuggable and version
 * show the not-available message instead.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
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

public class ISeriesProgramNameSection extends AbstractApplicationModelPropertySection{
	
	public static final String copyright =
		"(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$
	
	/**
	 * One read-only field per displayed property; all are created in createControls and filled by
	 * update.
	 */
	private Text nameText = null;
	private Text libText = null;
	private Text typeText = null;
	private Text subTypeText = null;
	private Text creationTimeText = null;
	private Text debuggableText = null;
	private Text hostText = null;
	/**
	 * Parent of every field, returned by getControl as the section's form.
	 */
	private Composite composite = null;
	
	/**
	 * Constructor
	 */
	public ISeriesProgramNameSection() {
		super();
		// This helper supplies the display names for most labels built in createControls.
		setPropertiesSectionHelper(new ISeriesBinInfoNameSectionHelper() );
	}
			
	/**
	 * @see ISystemPropertySection#createControls(Composite, TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
	  super.createControls(parent, aTabbedPropertySheetPage);
	  composite 	= getWidgetFactory().createComposite(parent, SWT.NULL);
	  GridLayout layout = new GridLayout();
	  layout.numColumns = 2;
	  composite.setLayout(layout);
	  // Each label and field pair fills one grid row, with the label in the first column and the
	  // value in the second.
	  getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("name",false)); //$NON-NLS-1$
	  nameText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
	  nameText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  nameText.setEnabled(true);

	  getWidgetFactory().createLabel(composite, ISeriesNavMessages.LibraryName);
	  libText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
	  libText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  libText.setEnabled(true);

	  getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("type",false)); //$NON-NLS-1$
	  typeText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
	  typeText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  typeText.setEnabled(true);

	  getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("subtype",false)); //$NON-NLS-1$
	  subTypeText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
	  subTypeText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  subTypeText.setEnabled(true);
	  
	  getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("debuggable",false)); //$NON-NLS-1$
	  debuggableText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
	  debuggableText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  debuggableText.setEnabled(true);
	  
	  // This row shows the version property, both in its label and in what update writes to it.
	  getWidgetFactory().createLabel(composite, getPropertiesSectionHelper().getPropertyDisplayName("version",false)); //$NON-NLS-1$
	  creationTimeText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
	  creationTimeText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  creationTimeText.setEnabled(true);
	  
	  // The library and host labels use fixed messages instead of helper display names.
	  getWidgetFactory().createLabel(composite, ISeriesNavMessages.HostName);
	  hostText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY); //$NON-NLS-1$
	  hostText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  hostText.setEnabled(true);
      
	  //  no helpID at this point 	
	}

	
	/**
	 * Return the SWT control to use as the form for the properties. We use a Composite here instead of the Form
	 */
	public Control getControl() {
		return composite;
	}
	
	
	/**
	 * Called when selection changes, parent is refreshed or we switch to this tab
	 */
	protected void update() {
       // With no element, every field keeps its earlier value.
       EObject me = getEObject();
       if (me == null)
     	 return;
           
       me = getSemanticObject(me);
        if ((me != null) && (me instanceof BinaryArtifact)) {
		  BinaryArtifact obj = (BinaryArtifact)me;
          // Values come from the adapter registered for the artifact; when none is found, the
          // fields keep their earlier values.
          IApplicationModelPropertiesAdapter adapter = (IApplicationModelPropertiesAdapter) Platform.getAdapterManager().getAdapter(obj, IApplicationModelPropertiesAdapter.class);
          if (adapter == null)
            return;
          // Library is filled from the location property and host from connection.
          libText.setText(adapter.getPropertyValueAsString("location", obj)); //$NON-NLS-1$
          hostText.setText(adapter.getPropertyValueAsString("connection", obj)); //$NON-NLS-1$
          nameText.setText(adapter.getPropertyValueAsString("name", obj)); //$NON-NLS-1$
          typeText.setText(adapter.getPropertyValueAsString("type", obj)); //$NON-NLS-1$

    	  // For external artifacts, subtype, debuggable and version show not-available, while
    	  // name, library, host and type still come from the adapter.
    	  if (((Artifact)obj).isExternal())
    	  {
              String unknown = SystemGraphicalEditorMessages.NotAvailable;
              subTypeText.setText(unknown);
              debuggableText.setText(unknown);
              creationTimeText.setText(unknown);
    	  }    	    		
    	  else
    	  {
              subTypeText.setText(adapter.getPropertyValueAsString("subtype", obj)); //$NON-NLS-1$
              debuggableText.setText(adapter.getPropertyValueAsString("debuggable", obj)); //$NON-NLS-1$
              creationTimeText.setText(adapter.getPropertyValueAsString("version", obj)); //$NON-NLS-1$
    	  }  

          
          // Help is set here instead of in createControls because its context depends on the
          // program type, which is only known once an object is selected.
          if (me instanceof ILEProgram){
			  setHelp(composite,"com.ibm.etools.iseries.application.visual.editor.ext.ILEPGMGeneralTab"); //$NON-NLS-1$
		  }
		  else if (me instanceof ServiceProgram){
			  setHelp(composite,"com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMGeneralTab"); //$NON-NLS-1$
		  }
		  else if (me instanceof OPMProgram){
		      setHelp(composite,"com.ibm.etools.iseries.application.visual.editor.ext.OPMPGMGeneralTab"); //$NON-NLS-1$
		  }      			  
        }
		
	}	
}
