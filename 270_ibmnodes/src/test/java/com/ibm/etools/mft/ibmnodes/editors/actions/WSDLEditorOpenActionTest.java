package com.ibm.etools.mft.ibmnodes.editors.actions;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.ui.IFileEditorInput;
import org.junit.Test;

import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.mft.ibmnodes.editors.rest.DefinitionFileEditor;

/** A WSDL file property without a message set qualifier names a file of the flow's project. */
public class WSDLEditorOpenActionTest {

	private static Object proxy(Class<?> type, java.lang.reflect.InvocationHandler h) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, h);
	}

	@Test
	public void targetIsResolvedInTheFlowProject() {
		EAttribute wsdl = EcoreFactory.eINSTANCE.createEAttribute();
		wsdl.setName("wsdlFileName");
		final EClass type = EflowFactory.eINSTANCE.createFCMComposite();
		final Object[] value = { "services/Order.wsdl" };
		FCMBlockImpl node = new FCMBlockImpl() {
			public EClass eClass() {
				return type;
			}
			public Object eGet(EStructuralFeature f) {
				return value[0];
			}
		};
		final IPath[] asked = new IPath[1];
		IFile target = (IFile) proxy(IFile.class, (p, m, a) -> m.getName().equals("exists") ? Boolean.TRUE : null);
		IProject project = (IProject) proxy(IProject.class, (p, m, a) -> {
			if (m.getName().equals("getFile")) {
				asked[0] = (IPath) a[0];
				return target;
			}
			return null;
		});
		IFile flow = (IFile) proxy(IFile.class, (p, m, a) -> m.getName().equals("getProject") ? project : null);
		IFileEditorInput input = (IFileEditorInput) proxy(IFileEditorInput.class,
				(p, m, a) -> m.getName().equals("getFile") ? flow : null);

		WSDLEditorOpenAction action = new WSDLEditorOpenAction(null, node, wsdl, input, new DefinitionFileEditor());
		assertEquals(new Path("services/Order.wsdl"), asked[0]);
		assertTrue(action.resourceExists());

		value[0] = null;
		action = new WSDLEditorOpenAction(null, node, wsdl, input, new DefinitionFileEditor());
		assertFalse("no file is named", action.resourceExists());
	}
}
