/*
 * Builds MacroActions objects, each with a name and a WSDL operation proxy, and checks equals. Two
 * separately built objects with the same name and proxy URI are equal; a difference in either
 * makes them unequal.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.junit.Test;

import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.impl.WSDLPackageImpl;

/** Macro actions compare by name and by the URI of the WSDL operation they are bound to. */
public class MacroActionsEqualsTest {

	private static MacroActions actions(String name, String operationUri) {
		MacroActions a = IBMTerminalFactory.eINSTANCE.createMacroActions();
		a.setName(name);
		// init returns the WSDL package, whose factory then creates the operation.
		WSDLPackageImpl wsdl = WSDLPackageImpl.init();
		Operation op = (Operation) wsdl.getEFactoryInstance().create(wsdl.getOperation());
		((InternalEObject) op).eSetProxyURI(URI.createURI(operationUri));
		// The operation carries only a proxy URI, with no loaded WSDL document behind it.
		a.setOperation(op);
		return a;
	}

	@Test
	public void sameNameAndOperationUriAreEqual() {
		// The two objects are separate instances, so equality comes from equals rather than
		// identity.
		assertEquals(actions("logon", "svc.wsdl#//op1"), actions("logon", "svc.wsdl#//op1"));
	}

	@Test
	public void otherOperationOrNameIsNotEqual() {
		assertFalse(actions("logon", "svc.wsdl#//op1").equals(actions("logon", "svc.wsdl#//op2")));
		assertFalse(actions("logon", "svc.wsdl#//op1").equals(actions("logoff", "svc.wsdl#//op1")));
	}
}
