/*
 * Checks that building the PHP open action writes a generated script name into a node whose script
 * property is empty, and leaves a filled one alone. The node, flow file, project and editor input
 * are stand-alone objects: anonymous overrides and dynamic proxies that answer only the calls the
 * action makes. A one-slot array holds the node's property value, so the test can read what the
 * action stored and preset a value before the second construction.
 */
package com.ibm.etools.mft.ibmnodes.editors.actions;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.ui.IFileEditorInput;
import org.junit.Test;

import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.mft.ibmnodes.editors.PhpNamePropertyEditor;
import com.ibm.etools.mft.uri.URIPlugin;

/** A PHP node without a script gets one named from the flow's folder, the flow and the node, stored on the node. */
public class PhpEditorOpenActionTest {

	@Test
	public void emptyScriptPropertyGetsAGeneratedName() {
		new URIPlugin();
		EAttribute script = EcoreFactory.eINSTANCE.createEAttribute();
		script.setName("scriptName");
		// The anonymous node's eGet and eSet both go through this single slot and ignore which
		// feature is asked for, so it stands for the script property alone.
		final Object[] stored = new Object[1];
		FCMBlockImpl node = new FCMBlockImpl() {
			public Object eGet(EStructuralFeature f) {
				return stored[0];
			}
			public void eSet(EStructuralFeature f, Object v) {
				stored[0] = v;
			}
			public String getDisplayName() {
				return "PHP Compute";
			}
		};
		// Every call on this project answers null; the flow file only hands it out through
		// getProject.
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> null);
		IFile flow = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getProject": return project;
			case "getName": return "Main.msgflow";
			// The expected name is the folder acme/orders, then Main (the flow name without
			// .msgflow), an underscore, and "PHP Compute" with its space turned into an
			// underscore, ending in .php.
			case "getProjectRelativePath": return new Path("acme/orders/Main.msgflow");
			default: return null;
			}
		});
		IFileEditorInput input = (IFileEditorInput) Proxy.newProxyInstance(IFileEditorInput.class.getClassLoader(),
				new Class[] { IFileEditorInput.class }, (p, m, a) -> m.getName().equals("getFile") ? flow : null);

		// The constructor alone fills in the name; nothing else is called on the action before the
		// first assertion.
		PhpEditorOpenAction action = new PhpEditorOpenAction(null, node, script, input, new PhpNamePropertyEditor());
		assertEquals("acme/orders/Main_PHP_Compute.php", stored[0]);
		assertEquals("com.ibm.etools.mft.ibmnodes.openPhp", action.getActionId());

		// A non-empty value is set before the second construction, so the action must keep it
		// rather than generate a new one.
		stored[0] = "scripts/x.php";
		new PhpEditorOpenAction(null, node, script, input, new PhpNamePropertyEditor());
		assertEquals("an existing script is kept", "scripts/x.php", stored[0]);
	}
}
