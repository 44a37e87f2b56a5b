/*
 * Property tester that answers whether the contract owning the model element behind a diagram edit
 * part carries a binding of a given EClass name. The test method unwraps the edit part to its
 * notation view and semantic element. getContract then climbs the containment chain to the nearest
 * Contract, and the contract's bindings are scanned for a name equal to the expected value. Any
 * other receiver, model type or property name yields false.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.testers;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.Contract;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

public class BindingTester extends PropertyTester {

	private static final String PROPERTY_BINDING = "binding";

	@SuppressWarnings({ "rawtypes" })
	public boolean test(Object receiver, String property, Object[] args,
			Object expectedValue) {
		// Check if received object is a graphical editpart
		if(receiver instanceof GraphicalEditPart){
			GraphicalEditPart editPart = (GraphicalEditPart)receiver;
			if(editPart.getModel() instanceof View){
				View view = (View)editPart.getModel();
				EObject eObj = (EObject) view.getElement();
				Contract contract = getContract(eObj);
				if(contract != null){
					if(PROPERTY_BINDING.equals(property)){
						java.util.List bindings = contract.getBindings();
						for(Object bindingObj:bindings){
							Binding binding = (Binding)bindingObj;
							// The expected value is matched against the binding's EClass name
							if(binding.eClass().getName().equals(expectedValue)){
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Recurses through eContainer until a Contract is found, and returns null once the chain
	 * reaches an element with no container.
	 */
	private Contract getContract(Object element) {
		if(element == null)
			return null;
		if(element instanceof Contract){
			return (Contract)element;
		} else if(element instanceof EObject){
			EObject eObj = (EObject)element;
			return getContract(eObj.eContainer());
		} else {
			return null;
		}
	}
}
