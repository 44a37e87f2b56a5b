package com.ibm.etools.mft.ibmnodes.editors;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IFileEditorInput;
import org.junit.Test;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;

/**
 * The ESQL module editor makes a node's default module name from the node names, and its property
 * action (open the module) is disabled when the flow promotes the node's module property.
 * Both classes look the URI plug-in up through the running platform, so the editor is made
 * without its constructor and the action's plug-in field is given a URIPlugin.
 */
public class EsqlModulePropertyEditorTest {

	private static Object unsafe() throws Exception {
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		return unsafeField.get(null);
	}

	private static EsqlModulePropertyEditor editor() throws Exception {
		Object u = unsafe();
		return (EsqlModulePropertyEditor) u.getClass().getMethod("allocateInstance", Class.class).invoke(u,
				EsqlModulePropertyEditor.class);
	}

	private static void giveActionTheUriPlugin() throws Exception {
		Class.forName(EsqlEditorOpenAction.class.getName(), true, EsqlEditorOpenAction.class.getClassLoader());
		Field f = EsqlEditorOpenAction.class.getDeclaredField("URI_PLUGIN");
		Object u = unsafe();
		Object base = u.getClass().getMethod("staticFieldBase", Field.class).invoke(u, f);
		long offset = (Long) u.getClass().getMethod("staticFieldOffset", Field.class).invoke(u, f);
		u.getClass().getMethod("putObject", Object.class, long.class, Object.class).invoke(u, base, offset, new URIPlugin());
	}

	private static FCMBlock node(final EAttribute module, final String value) {
		return new FCMBlockImpl() {
			public Object eGet(EStructuralFeature f) {
				return f == module ? value : super.eGet(f);
			}
		};
	}

	@Test
	public void initialModuleNameIsMadeFromTheNodeNames() throws Exception {
		String uri = editor().createInitialValue("flows.a", "Orders", "Compute 1");
		assertEquals("flows.a", EsqlProtocolComposer.getSchemaName(uri));
		assertEquals("Orders_Compute_1", EsqlProtocolComposer.getModuleName(uri));
	}

	@Test
	public void openModuleActionIsDisabledForAPromotedModuleProperty() throws Exception {
		giveActionTheUriPlugin();
		EAttribute module = EcoreFactory.eINSTANCE.createEAttribute();
		module.setName("computeExpression");
		module.setEType(EcorePackage.eINSTANCE.getEString());
		FCMComposite nodeType = EflowFactory.eINSTANCE.createFCMComposite();
		nodeType.getEStructuralFeatures().add(module);

		FCMComposite flow = EflowFactory.eINSTANCE.createFCMComposite();
		Composition composition = EflowFactory.eINSTANCE.createComposition();
		flow.setComposition(composition);
		FCMBlock promoted = node(module, "Orders_Compute");
		FCMBlock plain = node(module, "Orders_Compute1");
		composition.getNodes().add(promoted);
		composition.getNodes().add(plain);
		FCMPromotedAttributeLink link = EflowFactory.eINSTANCE.createFCMPromotedAttributeLink();
		link.setOverriddenAttribute(module);
		link.getOverriddenNodes().add(promoted);
		flow.getAttributeLinks().add(link);

		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> m.getName().equals("getName") ? "P" : null);
		IFile flowFile = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getProject": return project;
			case "getProjectRelativePath": return new Path("flows/a/F.msgflow");
			default: return null;
			}
		});
		IFileEditorInput input = (IFileEditorInput) Proxy.newProxyInstance(IFileEditorInput.class.getClassLoader(),
				new Class[] { IFileEditorInput.class }, (p, m, a) -> m.getName().equals("getFile") ? flowFile : null);

		EsqlModulePropertyEditor editor = editor();
		IAction promotedAction = editor.getPropertyAction(null, promoted, module, input);
		IAction plainAction = editor.getPropertyAction(null, plain, module, input);
		assertEquals("com.ibm.etools.mft.ibmnodes.openModule", promotedAction.getId());
		assertFalse(promotedAction.isEnabled());
		assertTrue(plainAction.isEnabled());
	}
}
