/*
 * Supplies document-level validation adapters for structured model nodes through one factory
 * created lazily. The constructor registers the DocumentPropagatingValidator class as the adapter
 * key. createAdapter returns a DocumentPropagatingValidator for document nodes, a NullValidator
 * for other node types, and null when the validator type is not HTML.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.internal.util.Logger;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Node;

public class DocumentPropagatingValidationAdapterFactory extends AbstractAdapterFactory implements RegistryConstants {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static DocumentPropagatingValidationAdapterFactory instance = null;
	
	/**
	 * Shared state of the single factory; HTMLValidatorLauncher sets it to HTML before each adapt
	 * call.
	 */
	private int validatorType = VALUE_TYPE_HTML;
	
	/**
	 * Cached class of the adapter this factory creates.
	 */
	static Class validatorClass;
	
	public DocumentPropagatingValidationAdapterFactory() throws ClassNotFoundException {
		super(loadValidatorClass(), true);
	}
	
	/**
	 * Loads the adapter class by name once and caches it. A ClassNotFoundException becomes
	 * NoClassDefFoundError, so the constructor's declared ClassNotFoundException never comes from
	 * here.
	 */
	private static Class loadValidatorClass() {
		Class theClass = null;
		if ((theClass = (validatorClass)) == null) {
			try {
				theClass = Class.forName("com.ibm.etools.webaccessibility.validation.DocumentPropagatingValidator");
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

				// Element nodes still get a NullValidator, but they are logged as an unexpected
				// notifier.
				switch (tmpNode.getNodeType( )) {
					case Node.ELEMENT_NODE :
						Logger.logInfo("Unexpected Notifier for DocumentPropagatingValidationAdapterFactory class");
						result = new NullValidator( );
						break;
			
					case Node.DOCUMENT_NODE :
						result = new DocumentPropagatingValidator( );
						break;
			
					default :
						result = new NullValidator( );
				}
				break;
			}
			default: break;
		}
		return result;
	}
	
	public static DocumentPropagatingValidationAdapterFactory getInstance() {
		if (instance == null) {
			try {
				instance = new DocumentPropagatingValidationAdapterFactory();
			} catch (ClassNotFoundException e) {
				// Sends the checked exception out of a method that does not declare it.
				throw DocumentPropagatingValidationAdapterFactory.<RuntimeException>rethrow(e);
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
