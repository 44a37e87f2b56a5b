/*
 * Runs the accessibility validators on a document or element node through one shared launcher. The
 * node type selects the matching adapter factory, which is set to HTML and then adapts the node.
 * The adapter gets the result and the validator before validate, so the validation pass starts
 * with both already in place.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.ValidationResult;
import com.ibm.etools.webaccessibility.WebAccessibilityValidator;
import com.ibm.etools.webaccessibility.internal.util.Logger;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.w3c.dom.Node;

/**
 * Launch the validations.
 *  
 */
final class HTMLValidatorLauncher {
	
	//Singleton
	private static HTMLValidatorLauncher launcher = new HTMLValidatorLauncher();

	/**
	 * Constructor of HTMLValidatorLauncher Type.
	 *  
	 */
	private HTMLValidatorLauncher() {
		super();
	}

	/**
	 * Validates the given element or document node.
	 */
	void start(WebAccessibilityValidator wVali, Object target, ValidationResult result) {
		// Hook that currently does nothing.
		debug();
		WebAccessibilityValidationAdapter webaccessV = null;
		// The target must be a DOM Node, an INodeNotifier and an IndexedRegion; otherwise one of
		// the casts throws ClassCastException.
		Node node = (Node)target;
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE :
				ElementPropagatingValidationAdapterFactory eleFactory = ElementPropagatingValidationAdapterFactory.getInstance();
				// The factory is shared, so this type setting affects every later caller of the
				// same factory.
				eleFactory.setValidatorType(RegistryConstants.VALUE_TYPE_HTML);
				webaccessV = (WebAccessibilityValidationAdapter) eleFactory.adapt((INodeNotifier) target);
				break;
			case Node.DOCUMENT_NODE :
				DocumentPropagatingValidationAdapterFactory docFactory = DocumentPropagatingValidationAdapterFactory.getInstance();
				docFactory.setValidatorType(RegistryConstants.VALUE_TYPE_HTML);
				webaccessV = (WebAccessibilityValidationAdapter) docFactory.adapt((INodeNotifier) target);
				break;
			default :
				Logger.logInfo("Unexpected Node for HTMLValidatorLauncher");
				break;
		}
		// Node types other than document and element leave the adapter null, and validation is
		// skipped.
		if(webaccessV == null )
			return;			
		webaccessV.setValidationResult(result);
		webaccessV.setWebAccessibilityValidator(wVali);
		webaccessV.validate((IndexedRegion) target);
	}

	/**
	 * @return
	 */
	public static HTMLValidatorLauncher getLauncher() {
		return launcher;
	}

	/**
	 * Debug hook; does nothing.
	 */
	private void debug() {
	}
}
