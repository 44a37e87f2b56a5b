/*
 * Supplies element-level validation adapters through one factory created lazily, mirroring the
 * document factory. createAdapter returns an ElementPropagatingValidator for element nodes, a
 * NullValidator for document and other node types, and null when the validator type is not HTML.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.internal.util.Logger;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Node;

public class ElementPropagatingValidationAdapterFactory extends AbstractAdapterFactory implements RegistryConstants {
	
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static ElementPropagatingValidationAdapterFactory instance = null;
	
	/**
	 * HTMLValidatorLauncher sets this to HTML on the shared factory before each adapt call.
	 */
	private int validatorType = VALUE_TYPE_HTML;
	
	/**
	 * Cached class of the adapter this factory creates.
	 */
	static Class validatorClass;
	
	public ElementPropagatingValidationAdapterFactory() throws ClassNotFoundException {
		super(loadValidatorClass(), true);
	}
	
	/**
	 * Loads the ElementPropagatingValidator class by name once and caches it as this factory's
	 * adapter key. A load failure surfaces as NoClassDefFoundError.
	 */
	private static Class loadValidatorClass() {
		Class theClass = null;
		if ((theClass = (validatorClass)) == null) {
			try {
				theClass = Class.forName("com.ibm.etools.webaccessibility.validation.ElementPropagatingValidator");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage( ));
			}
			validatorClass = theClass;
		}
		return theClass;
	}
	
	protected INodeAdapter createAdapter(INodeNotifier target) {
		INodeAdapter result = null;
		switch ( validatorType ) {
				// For the HTML validation
			case VALUE_TYPE_HTML:
			{
				Node tmpNode = (Node) target;

				switch (tmpNode.getNodeType( )) {
					case Node.ELEMENT_NODE :
						result = new ElementPropagatingValidator( );
						break;
			
					// Logs the document node and then falls through into default without a break,
					// so it also receives a NullValidator.
					case Node.DOCUMENT_NODE :
						Logger.logInfo("Unexpected Notifier for ElementPropagatingValidationAdapterFactory");
			
					default :
						result = new NullValidator( );
				}
			}
			// Ends the HTML case after the inner switch has chosen an adapter.
			break;
			default: break;
		}
		return result;
	}
	
	public static ElementPropagatingValidationAdapterFactory getInstance() {
		if (instance == null) {
			try {
				instance = new ElementPropagatingValidationAdapterFactory();
			} catch (ClassNotFoundException e) {
				// Throws the checked exception unchanged, without wrapping it and without a throws
				// clause.
				throw ElementPropagatingValidationAdapterFactory.<RuntimeException>rethrow(e);
			}
		}
		return instance;
	}

	/**
	 * @param i
	 */
	void setValidatorType(int i) {
		validatorType = i ;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
