package com.ibm.etools.sca.internal.jms.ui.provider.binding;

import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.internal.ui.controls.common.emf.CellEditorsFactory;
import com.ibm.etools.sca.internal.ui.controls.common.emf.TableControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.ContainerListener;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFCollectionContainer;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFContainer;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Provide a TableControlWidget for editing the binding property elements of a
 * JMS binding list. When an entry is added, it is given a default name.
 *
 */
public class JMSPropertyTableControlWidget extends TableControlWidget {

	/**
	 * Shared by all instances, since the package singleton holds no per-widget state.
	 */
	private static JMSBindingPackage jmsBindingPackage = JMSBindingPackage.eINSTANCE;
	private EMFCollectionContainer collection;
	
	public JMSPropertyTableControlWidget(EMFCollectionContainer container) {
		// The labels, attributes and widths are parallel arrays: index 0 is the name, 1 the type
		// and 2 the value, and the editors in JMSCellFactory follow the same order.
		super(container, new String[] { 
			BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_20, 
			BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_21,
			BindingUIProviderMessages.JMSBindingDetailsPropertiesPage_22,
		}, 
		new EAttribute[] { 
			jmsBindingPackage.getBindingProperty_Name(), 
			jmsBindingPackage.getBindingProperty_Type(), 
			jmsBindingPackage.getBindingProperty_Value(),
		}, 
		new int[] {
			60,
			60,
			200
		});
		// Kept so that findNextPopertyString can scan the current siblings when a row is added.
		collection = container;
		setCellEditorsFactory(new JMSCellFactory());
		setNewContainerListener(new ContainerListener() {
			public void notify(EMFContainer container) {
				handleNewContainer(container);
			}
		});
	}
	
	/**
	 * Attempts to generate a unique default name for the property. 
	 * 
	 * @param container
	 *            the container refering to the property element that was
	 *            created
	 * @return void
	 */	
	private void handleNewContainer(EMFContainer container) {
		// When a new property occurs, set the default name
		EMFReferenceContainer refContainer = (EMFReferenceContainer)container;
		
		// Make up a name
		String nextProp = findNextPopertyString(); 
		// The new row's name is chosen before it gets any other value, so it never stays unnamed.
		refContainer.setAttribute(JMSBindingPackage.eINSTANCE.getBindingProperty_Name(), nextProp);
		
		
	}
	
	/**
	 * Creates a default property name using a string continuation of the form
	 * "propN" with no repetition of the name in the current JMS binding.
	 * 
	 * @param None
	 * @return String result
	 *           
	 */
	private String findNextPopertyString() {
		// The search starts at 1 and takes the lowest free number: with prop1 and prop3 present,
		// it returns "prop2".
		int propIndex = 1;
		String result = null;
		boolean foundProp = false;

		// The loop always ends, because a binding holds finitely many children and some "propN"
		// must be free; with no children it returns "prop1".
		while (true) {
			String propString = "prop" + propIndex;
			foundProp = false;
		
			for (EObject element : collection.getChildren()) {
				// A child whose name is null simply does not match any candidate.
				String propName = (String) element.eGet(jmsBindingPackage.getBindingProperty_Name());
				// The comparison is case-sensitive, so "Prop1" does not reserve "prop1".
				if (propString.equals(propName)) {
					foundProp = true;
					break;
				}
			}
			// If at end of collection and no match, then this is the value to return
			if (foundProp == false) { 
				result = propString;
				break;
			}
			propIndex++;
		}
		return result;
	}
	
	/**
	 * Creates CellEditors with content and label providers for the valid set of
	 * JMS property types.
	 */
	private class JMSCellFactory implements CellEditorsFactory {

		public CellEditor[] createCellEditors(Composite parent) {
			// Column 1, the type, is a combo limited to propertyTypes, while name and value are
			// free text.
			CellEditor result[]= new CellEditor[3];
			ComboBoxViewerCellEditor combo = new ComboBoxViewerCellEditor(parent);
			result[0] = new TextCellEditor(parent);
			result[1] = combo;
			result[2] = new TextCellEditor(parent);
			combo.setLabelProvider(new LabelProvider());
			combo.setContenProvider(new ComboContentProvider());
			// The shared static array is given as input, and ComboContentProvider returns it
			// directly as the elements.
			combo.setInput(propertyTypes);
			return result;
		}
	}
	
	/**
	 * Creates a basic content provider for the JMS property types.
	 */
	private class ComboContentProvider implements IStructuredContentProvider {
		
		/**
		 * This simple provider allows inoput to be returned as a string array.
		 * @param inputElement Object to process.
		 * @return Object[] contents of inputElement if it is as string array; or
		 * null otherwise
		*/
		public Object[] getElements(Object inputElement) {
			// Any input that is not a String[] gives null rather than an empty array.
			Object result[] = null;
			if (inputElement instanceof String[]) {
				result = (String[]) inputElement;
			}
			return result;
		}
		
		/**
		 * We don't need anything here Hence we keep this as empty.
		 * 
		*/
		public void dispose() {
			// empty	
		}

		/**
		 * We don't need anything here Hence we keep this as empty.
		 * 
		*/
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// empty			
		}

	}
	
	/**
	 * List used to enumerate the JMS property types.
	 */
	private static final String[] propertyTypes = { 
		"string", //$NON-NLS-1$
		"byte", //$NON-NLS-1$
		"short", //$NON-NLS-1$
		"int", //$NON-NLS-1$
		"long", //$NON-NLS-1$
		"float", //$NON-NLS-1$
		"double", //$NON-NLS-1$
	};

}
