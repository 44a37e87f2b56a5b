package com.ibm.etools.mft.flow.editor.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.InternalEObject;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

/**
 * The flow editor's test action is offered on the HTTP and MQ input nodes of a flow.
 */
public class TestMessageFlowActionTest {

	/** No OSGi here: the plug-in's texts come back as their keys. */
	@BeforeClass
	public static void setUp() throws Exception {
		Field bundle = MsgFlowToolingPlugin.class.getDeclaredField("bundle");
		bundle.setAccessible(true);
		if (bundle.get(null) == null) {
			bundle.set(null, new ResourceBundle() {
				protected Object handleGetObject(String key) { return key; }
				public Enumeration<String> getKeys() { return new Vector<String>().elements(); }
			});
		}
	}

	/** A node of a flow whose type is defined in the node file of the given name. */
	private static FCMBlock node(String nodeFile) {
		EPackage nodePackage = EcoreFactory.eINSTANCE.createEPackage();
		nodePackage.setNsURI(nodeFile);
		EClass nodeType = EcoreFactory.eINSTANCE.createEClass();
		nodePackage.getEClassifiers().add(nodeType);
		FCMBlock node = EflowPackage.eINSTANCE.getEflowFactory().createFCMBlock();
		((InternalEObject) node).eSetClass(nodeType);
		return node;
	}

	@Test
	public void onlyHttpAndMqInputNodesCanBeTested() {
		assertTrue(TestMessageFlowAction.isInputNode(node("ComIbmWSInput.msgnode")));
		assertTrue(TestMessageFlowAction.isHTTPInputNode(node("ComIbmWSInput.msgnode")));
		assertTrue(TestMessageFlowAction.isInputNode(node("ComIbmMQInput.msgnode")));
		assertTrue(TestMessageFlowAction.isMQInputNode(node("ComIbmMQInput.msgnode")));
		assertFalse(TestMessageFlowAction.isInputNode(node("ComIbmCompute.msgnode")));
		assertFalse(TestMessageFlowAction.isInputNode(node("ComIbmMQOutput.msgnode")));
	}
}
