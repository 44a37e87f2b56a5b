package com.ibm.etools.ocm.ocmdecorators.util;

import com.ibm.etools.emf.ecore.EDecorator;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EObject;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.ocm.ocmdecorators.ClassDecorator;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsFactory;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsPackage;
import com.ibm.etools.ocm.ocmdecorators.impl.OCMDecoratorsFactoryImpl;

/**
 * The <b>Switch</b> method branches on the class of the model object passed
 * to the <code>doSwitch(RefObject)</code> method and calls the corresponding
 * <code>caseXXX</code> method.
 */
public class OCMDecoratorsSwitch {

    public final static String copyright = "(c) Copyright IBM Corporation 2002.";

    protected static OCMDecoratorsPackage pkg;
    protected static OCMDecoratorsFactory factory;
    
    /**
     * the constructor
     */
    public OCMDecoratorsSwitch(){
        // Each construction reassigns the shared static fields, so every instance sees the package
        // and factory set by the latest constructor.
        pkg = OCMDecoratorsFactoryImpl.getPackage();
        factory = (OCMDecoratorsFactory)((RefPackage)pkg).getFactory();
    }
    
    /**
     * Takes an instance of a {@link com.ibm.etools.emf.ref.RefObject}
     * the method branches on the class of the model object passed to the
     * corresponding caseXXX method.
     */
    public Object doSwitch(RefObject theEObject) {
        // Dispatch uses the meta-class name rather than the Java type, so the id depends on the
        // name being registered in the package.
        RefObject metaClassObject = ((RefBaseObject)theEObject).refMetaObject();
        int metaobjectId = ((InternalEPackage)pkg).getEMetaObjectId(((ENamedElement) metaClassObject).getName());
        
        // Only id 0 is handled here; any other id, including one for a name the package does not
        // know, goes straight to defaultCase.
        switch (metaobjectId) {
            // ClassDecorator
            case 0:  {
                // The order runs from the most specific type to the most general; the first
                // non-null result wins, and later cases are not called.
                ClassDecorator classDecorator = (ClassDecorator)theEObject;
                Object result = caseClassDecorator(classDecorator);
                if (result == null) result = caseEDecorator(classDecorator);
                if (result == null) result = caseEObject(classDecorator);
                // defaultCase runs only after all three type cases return null, so its result is
                // the last fallback.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }
    
    /**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator <em>Class Decorator</em>}'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Class Decorator</em>'.
	 * @see com.ibm.etools.ocm.ocmdecorators.ClassDecorator
	 * @see #doSwitch(com.ibm.etools.emf.ref.RefObject)
	 */
    public Object caseClassDecorator(ClassDecorator object) {
		// A non-null return stops the chain in doSwitch; null passes the object on to
		// caseEDecorator.
		return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.emf.ecore.EDecorator <em>EDecorator</em>}'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EDecorator</em>'.
	 * @see com.ibm.etools.emf.ecore.EDecorator
	 * @see #doSwitch(com.ibm.etools.emf.ref.RefObject)
	 */
    public Object caseEDecorator(EDecorator object) {
		return null;
    }

    /**
	 * Returns the result of interpreting the object as an instance of '{@link com.ibm.etools.emf.ecore.EObject <em>EObject</em>}'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see com.ibm.etools.emf.ecore.EObject
	 * @see #doSwitch(com.ibm.etools.emf.ref.RefObject)
	 */
    public Object caseEObject(EObject object) {
		return null;
    }


    /**
	 * Returns the result for a model object that no other case handled.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result for the unhandled model object.
	 * @see #doSwitch(com.ibm.etools.emf.ref.RefObject)
	 */
    public Object defaultCase(RefObject object) {
        // A null here makes doSwitch return null for this object.
        return null;
    }
}
