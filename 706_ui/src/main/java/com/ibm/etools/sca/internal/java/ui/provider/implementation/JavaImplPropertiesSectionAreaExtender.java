/*
 * Adds a class-name field with a browse button to the properties section of a Java implementation.
 * createExtendedControls builds the widget once and binds it to the class-name attribute through a
 * container with no parent yet. setInput records the implementation, and refresh points the
 * container at it and repopulates the field. So setInput should come before refresh, and both need
 * the controls to exist. Browsing opens the class selection dialog and writes the chosen type name
 * into the field.
 */
package com.ibm.etools.sca.internal.java.ui.provider.implementation;

import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementationPackage;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ReferenceDialogManager;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IPropertiesSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.java.ui.dialogs.JavaSelectionDialog;
import com.ibm.etools.sca.internal.java.ui.dialogs.JavaSelectionDialogFactory;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.TextFieldsWithBrowseControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFAttributeDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class JavaImplPropertiesSectionAreaExtender implements
		IPropertiesSectionAreaExtender {
	/**
	 * Acquired when the extender is created and released in dispose, so each instance pairs one
	 * acquire with one release.
	 */
	private EventTimer timer = EventTimer.acquireTimer();
	
	private JavaImplementation impl;
		
	private EMFSection section;
	private EMFReferenceContainer container;
	private EMFAttributeDataObject data;
	
	public void createExtendedControls(FormToolkit toolkit, Composite implComp) {
		// The parent object starts null and is supplied by refresh from the input given to
		// setInput.
		container = new EMFReferenceContainer(null, null, ScaUtil.getResourceEditDomain());
		data = new EMFAttributeDataObject(
				container,
				JavaImplementationPackage.eINSTANCE
						.getJavaImplementation_ClassName());

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 0;
		implComp.setLayout(layout);

		JavaSelectionControlWidget javaSelection = new JavaSelectionControlWidget(data, timer);
		section = new EMFSection(toolkit);
		section.addWidget(javaSelection);
		
		section.createControls(implComp);
		
		toolkit.paintBordersFor(implComp);
	}

	public void dispose() {
		EventTimer.releaseTimer();
	}

	public void refresh() {
		container.setParentObject(impl, true);
		section.populateControls();
	}

	public void setInput(Object input) {
		// Other inputs are ignored, and the previous implementation is kept.
		if (input instanceof JavaImplementation) {
			impl = (JavaImplementation) input;
		}
	}

	private class JavaSelectionControlWidget extends TextFieldsWithBrowseControlWidget {
		private static final String EMPTY_STRING = "";
		
		public JavaSelectionControlWidget(DataObject data, EventTimer timer) {
			super(new String [] {JavaUIProviderMessages.CLASS_LABEL}, data, timer);
		}
					
		protected String combine(String[] items) {
			// There is only one field, so the stored value is that field's text unchanged.
			return items[0];
		}

		protected void handleBrowseButton() {
			JavaSelectionDialog javaSelectionDialog = JavaSelectionDialogFactory
					.newImplementationSelectionDialog();

			int returnCode = ReferenceDialogManager.open(javaSelectionDialog);
			// Cancel leaves the field untouched. On OK the text may be set to null if the dialog
			// returned no type.
			if (returnCode == Window.OK) {
				String classValue = javaSelectionDialog.getTypeName();
				setText(new String [] {classValue});
			}
		}

		protected String[] split(String property) {

			// Null or blank values become one empty string, so the single field always gets an
			// entry. For example, "  " shows as empty, while " a.B " is kept untrimmed.
			if (property == null || property.trim().equals(EMPTY_STRING)){
				return new String [] {EMPTY_STRING};
			}
				
			return new String [] {property};
		}				
	}
}
