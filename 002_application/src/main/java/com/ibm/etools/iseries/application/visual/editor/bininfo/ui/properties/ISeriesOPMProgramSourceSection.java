/*
 * Builds and refreshes a read-only Source tab for OPM programs. createControls must run first: it
 * creates a two-column grid with one label and one read-only text field, then registers context
 * help. update reads the current element and resolves its semantic object. It then writes part of
 * the program's source location, or the not-available message, into that field.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.util.ISeriesModelUtil;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/** 
 * The properties section of the OPMProgram: SOURCE (File) Property Tab
 * 
 */

public class ISeriesOPMProgramSourceSection extends AbstractApplicationModelPropertySection{
	
	public static final String copyright =
		"(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$
	
	/**
	 * Created in createControls and written by update; null until the controls exist.
	 */
	private Text sourceText = null;
	private Composite composite = null;
	
	/**
	 * Constructor
	 */
	public ISeriesOPMProgramSourceSection() {
		super();
		// Set in the constructor, so the helper is in place before createControls or update runs.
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
	  
	  getWidgetFactory().createLabel(composite, ISeriesNavMessages.Source);
	  sourceText = getWidgetFactory().createText(composite, "", SWT.READ_ONLY);
	  // Fills the second grid column and takes spare space, so the value stretches with the page.
	  sourceText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  // Read-only stops edits, while leaving the field enabled still lets the user select and copy
	  // the text.
	  sourceText.setEnabled(true);

      // add context help
      setHelp(composite,"com.ibm.etools.iseries.application.visual.editor.ext.OPMPGMGeneralTab"); //$NON-NLS-1$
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
       // With no element the field keeps whatever text it already has.
       EObject me = getEObject();
       if (me == null)
    	 return;
       me = getSemanticObject(me);
       	// Default text for any object that is not an OPM program or has no source container.
       	String source = SystemGraphicalEditorMessages.NotAvailable;
       	String [] location;
        if ((me != null) && (me instanceof OPMProgram)) {
			SourceContainer srcContainer = ((OPMProgram)me).getSourceContainer();
			if (srcContainer != null)
			{
				// When the split returns parts, the third one is shown; when it returns null, the
				// raw location string is shown.
				location = ISeriesModelUtil.splitSourceLocation(((OPMProgram)me).getSourceContainer().getLocation());
				if (location != null)
				{
					source = location[2];
				}
				else
				{
					source = ((OPMProgram)me).getSourceContainer().getLocation();
				}
			}        	
        }
        // Written on every update that passes the null check, so the source from an earlier
        // selection never stays in the field.
        sourceText.setText(source);
	}	
}
