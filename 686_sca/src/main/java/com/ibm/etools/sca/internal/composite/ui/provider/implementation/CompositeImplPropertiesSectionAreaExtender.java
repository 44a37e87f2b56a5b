/*
 * Supplies the properties-page controls for a composite implementation: a three-column area
 * holding a composite selection widget that is bound to the implementation's name attribute
 * through an EMF reference container. createExtendedControls must run before refresh, because
 * refresh uses the container and section that it builds. setInput stores the implementation, and
 * refresh then makes it the container's parent and repopulates the controls. The inner widget sets
 * up the selection dialog so that it leaves out the composite holding the component and every
 * composite that composite includes.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.implementation;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementationPackage;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IPropertiesSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.ui.provider.implementation.widgets.CompositeSelectionControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFAttributeDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CompositeImplPropertiesSectionAreaExtender implements IPropertiesSectionAreaExtender {

	/**
	 * Acquired when the extender is constructed; dispose makes the matching static release call.
	 */
	private EventTimer timer = EventTimer.acquireTimer();
	
	private CompositeImplementation impl;
	
	private EMFSection section;

	private EMFReferenceContainer container;

	private EMFAttributeDataObject data;

	public void createExtendedControls(FormToolkit toolkit, Composite implComp) {
		// The container starts with no parent object; refresh later sets the stored implementation
		// as its parent.
		container = new EMFReferenceContainer(null, null, ScaUtil.getResourceEditDomain());
		data = new EMFAttributeDataObject(container, CompositeImplementationPackage.eINSTANCE.getCompositeImplementation_Name());
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 0;
		implComp.setLayout(layout);
		
		CompositeSelectionControlWidget compositeSelection = new InternalCompositeSelectionControlWidget(data, timer);
		section = new EMFSection(toolkit);
		section.addWidget(compositeSelection);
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
		// Input of any other type is ignored, and the previously stored implementation stays in
		// place.
		if (input instanceof CompositeImplementation) {
			impl = (CompositeImplementation)input;
		}
	}
	
	private class InternalCompositeSelectionControlWidget extends CompositeSelectionControlWidget {

		public InternalCompositeSelectionControlWidget(DataObject data, EventTimer timer) {
			super(data, timer);
		}
		
		public void configureDialog(ICompositeSelectionDialog dialog) {
			// Requires the implementation to sit inside a component, which in turn sits inside a
			// composite; any other containment fails with a cast exception.
			Component component = (Component)impl.eContainer();
			com.ibm.etools.sca.Composite composite = (com.ibm.etools.sca.Composite)component.eContainer();
			List<QName> ignoreList = new ArrayList<QName>();
			// The qualified name of the composite being edited goes first, so the dialog leaves
			// that composite out as well as the ones it includes.
			ignoreList.add(new QName(composite.getTargetNamespace(),composite.getName()));
			ignoreList.addAll(getIncludedQNames(composite));
			dialog.setCurrentResource(ScaUtil.getIFile());
			dialog.initialize();
			dialog.setIgnoredQNames(ignoreList);
		}
		
		/**
		 * Collects include names without nulls or duplicates, in first-seen order; for example,
		 * includes named A, null, A, B give [A, B].
		 */
		private List<QName> getIncludedQNames(com.ibm.etools.sca.Composite composite) {
			List<QName> names = new ArrayList<QName>();
			List<Include> includes = composite.getIncludes();
			for (Iterator<Include> iterator = includes.iterator(); iterator.hasNext();) {
				Include include = (Include) iterator.next();
				QName name = include.getName();
				if (name != null && !names.contains(name)) {
					names.add(include.getName());
				}
			}
			return names;
		}
		
	};
}
