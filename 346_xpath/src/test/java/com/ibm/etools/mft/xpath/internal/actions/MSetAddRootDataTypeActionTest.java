package com.ibm.etools.mft.xpath.internal.actions;

import static org.junit.Assert.*;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.junit.Test;

import com.ibm.etools.mft.xpath.internal.MSetAddRootDataTypeManager;
import com.ibm.etools.mft.xpath.internal.proposals.LocalHintExpressionProposal;
import com.ibm.wbit.xpath.model.IXPathModel;
import com.ibm.wbit.xpath.model.XPathModelOptions;
import com.ibm.wbit.xpath.model.internal.XPathModel;
import com.ibm.wbit.xpath.ui.IXPathXSDSelectionDialogHandler;
import com.ibm.wbit.xpath.ui.XPathModelUIExtensionHandler;
import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;
import com.ibm.wbit.xpath.ui.internal.codeassist.engine.ExpressionProposal;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.HintExpressionProposal;
import com.ibm.wbit.xpath.ui.internal.codeassist.proposals.VariableExpressionProposal;

public class MSetAddRootDataTypeActionTest {

	/** A selection handler whose dialog is confirmed at once with a fixed element. */
	private static class PickingHandler implements IXPathXSDSelectionDialogHandler {
		final XSDConcreteComponent picked;
		int disposed;

		PickingHandler(XSDConcreteComponent picked) {
			this.picked = picked;
		}

		public Dialog createDialog(Shell shell) {
			return new Dialog(shell) {
				public int open() {
					return Window.OK;
				}
			};
		}

		public XSDConcreteComponent getXSDSelectedComponent(IXPathModel xpathModel) {
			return picked;
		}

		public void dispose() {
			disposed++;
		}
	}

	private static XPathDomainModel domainModel(final PickingHandler handler) {
		XPathModel model = new XPathModel("$Body/a", new XPathModelOptions()); //$NON-NLS-1$
		return new XPathDomainModel(model, new XPathModelUIExtensionHandler() {
			public IXPathXSDSelectionDialogHandler getXPathXSDSelectionDialogHandler() {
				return handler;
			}
		});
	}

	private static XSDElementDeclaration element(String name) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(name);
		return element;
	}

	@Test
	public void globalHintAddsPickedElementAsRootObjectOnce() {
		XSDElementDeclaration order = element("order"); //$NON-NLS-1$
		PickingHandler handler = new PickingHandler(order);
		XPathDomainModel dm = domainModel(handler);

		MSetAddRootDataTypeAction action = new MSetAddRootDataTypeAction(null, dm);
		action.setHintExpressionProposal(new HintExpressionProposal(dm, null, "hint")); //$NON-NLS-1$
		action.run();
		action.run();

		assertSame(order, action.getConcreteComponent());
		assertTrue(dm.getXPathModel().getXPathModelOptions().getRootSearchObjectManager().containsRootSearchObject(order));
		assertEquals(1, dm.getXPathModel().getXPathModelOptions().getRootSearchObjectManager().getRootSearchObjects().size());
		assertEquals(2, handler.disposed);
	}

	@Test
	public void localHintRegistersElementUnderParentPathOnly() {
		XSDElementDeclaration order = element("order"); //$NON-NLS-1$
		XPathDomainModel dm = domainModel(new PickingHandler(order));
		ExpressionProposal body = new VariableExpressionProposal(dm, null, "Body"); //$NON-NLS-1$

		MSetAddRootDataTypeAction action = new MSetAddRootDataTypeAction(null, dm);
		action.setHintExpressionProposal(new LocalHintExpressionProposal(dm, body, "hint")); //$NON-NLS-1$
		action.run();

		MSetAddRootDataTypeManager manager = MSetAddRootDataTypeManager.getInstance(body);
		assertTrue(manager.containsDataType(body, order));
		assertFalse(dm.getXPathModel().getXPathModelOptions().getRootSearchObjectManager().containsRootSearchObject(order));
		// the model got a resource set, and the manager is attached to it
		assertNotNull(dm.getXPathModel().getXPathModelOptions().getResourceSet());
	}
}
