/*
 * Builds a flow node whose mappingRoutine attribute returns a dotted map name, plus a flow file in
 * project P at flows/a/F.msgflow that is reached through an editor input. It then checks the
 * action's id and that the action has a label.
 */
package com.ibm.etools.mft.ibmnodes.editors;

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
import com.ibm.etools.mft.uri.URIPlugin;

/** The node's "open map" action is made from the node's map property and the flow file. */
public class MapEditorOpenActionTest {

	@Test
	public void actionIsMadeForTheNodesMap() {
		new URIPlugin();
		EAttribute mapRoot = EcoreFactory.eINSTANCE.createEAttribute();
		mapRoot.setName("mappingRoutine");
		// eGet is overridden so that only the mappingRoutine feature has a value and every other
		// feature reads as null.
		FCMBlockImpl node = new FCMBlockImpl() {
			public Object eGet(EStructuralFeature f) {
				return f == mapRoot ? "acme.orders" : null;
			}
		};
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> m.getName().equals("getName") ? "P" : null);
		// The flow file answers only getProject and getProjectRelativePath; every other call
		// returns null.
		IFile flow = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getProject": return project;
			case "getProjectRelativePath": return new Path("flows/a/F.msgflow");
			default: return null;
			}
		});
		// The editor input hands out the flow file through getFile alone.
		IFileEditorInput input = (IFileEditorInput) Proxy.newProxyInstance(IFileEditorInput.class.getClassLoader(),
				new Class[] { IFileEditorInput.class }, (p, m, a) -> m.getName().equals("getFile") ? flow : null);

		MapEditorOpenAction action = new MapEditorOpenAction(node, mapRoot, input);
		assertEquals("com.ibm.etools.mft.ibmnodes.openMap", action.getId());
		assertNotNull(action.getText());
	}
}
