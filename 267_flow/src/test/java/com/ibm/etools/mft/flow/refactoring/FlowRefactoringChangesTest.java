/*
 * Tests the rename texts of the flow refactoring changes and how the message rename participant
 * turns affected elements into child changes. Workspace files are dynamic proxies, so no workspace
 * is needed. Each test builds Elements from a type QName, a name QName and a file, passes them to
 * a change or participant, and compares the texts or children that come back. The participant test
 * gives three affected elements and expects exactly one child change.
 */
package com.ibm.etools.mft.flow.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.junit.Test;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.flow.refactoring.primary.FlowRenamePrimaryChange;
import com.ibm.etools.mft.flow.refactoring.secondary.MessageRenameSecondaryParticipant;
import com.ibm.etools.mft.flow.refactoring.secondary.WSDLFileRenameSecondaryChange;
import com.ibm.etools.mft.refactor.ui.change.RenameArguments;
import com.ibm.wbit.refactor.elementlevel.Element;
import com.ibm.wbit.refactor.elementlevel.IElement;

/** The flow refactoring changes' texts and the secondary participant's duplicate rule. */
public class FlowRefactoringChangesTest {

	/**
	 * FLOW is the element type for the flows, WSDL and message elements alike; NODE, with an empty
	 * namespace, is the type for referring nodes.
	 */
	private static final QName FLOW = new QName("http://www.ibm.com/wbi/2005/eflow", "msgflow");
	private static final QName NODE = new QName("", "node");

	/** A workspace file handle that answers only its name and full path. */
	private static IFile file(final String fullPath) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, m, args) -> {
					switch (m.getName()) {
					case "getName": return new Path(fullPath).lastSegment();
					case "getFullPath": return new Path(fullPath);
					case "exists": return Boolean.TRUE;
					// Equality and hash are by identity, so two handles made from the same path
					// are different files.
					case "equals": return proxy == args[0];
					case "hashCode": return System.identityHashCode(proxy);
					case "toString": return fullPath;
					// Every other IFile method answers null.
					default: return null;
					}
				});
	}

	@Test
	public void renameKeepsTheSchemaAndDropsTheExtension() throws Exception {
		IFile oldFile = file("/Orders/pricing/Quote.msgflow");
		Element flow = new Element(FLOW, new QName("pricing", "Quote"), oldFile);
		// The old file is both the element's file and the file being renamed.
		FlowRenamePrimaryChange change = new FlowRenamePrimaryChange(flow, oldFile, file("/Orders/pricing/Offer.msgflow"));
		// The schema pricing and name Quote print as pricing.Quote, and the new name comes from
		// Offer.msgflow without its extension, giving pricing.Offer; the details name the old
		// file, Quote.msgflow.
		assertEquals("Rename message flow pricing.Quote to pricing.Offer", change.getChangeDescription());
		assertEquals("Rename the message flow pricing.Quote to pricing.Offer in Quote.msgflow.", change.getChangeDetails());
		assertEquals(change.getChangeDescription(), change.getName());
		// Both handles answer true to exists; the check runs with the project name Orders.
		assertTrue(change.isValid(new NullProgressMonitor(), "Orders").isOK());
	}

	@Test
	public void renameInTheDefaultSchemaHasNoPrefix() {
		IFile oldFile = file("/Orders/Quote.msgflow");
		Element flow = new Element(FLOW, new QName("", "Quote"), oldFile);
		FlowRenamePrimaryChange change = new FlowRenamePrimaryChange(flow, oldFile, file("/Orders/Offer.msgflow"));
		// With the empty schema the names appear alone: Quote to Offer.
		assertEquals("Rename message flow Quote to Offer", change.getChangeDescription());
	}

	@Test
	public void wsdlSecondaryNamesTheOldElementWithItsNamespace() {
		IElement referrer = new Element(NODE, new QName("", "Invoke"), file("/Orders/Main.msgflow"));
		IElement wsdl = new Element(FLOW, new QName("urn:a", "Order"), file("/Orders/Order.wsdl"));
		// The arguments are the referring node, the old WSDL element, its new name and the
		// location text Invoke.
		WSDLFileRenameSecondaryChange change = new WSDLFileRenameSecondaryChange(referrer, wsdl, new QName("urn:a", "Sale"), "Invoke");
		// The old element appears as namespace.name, urn:a.Order; the details give the referrer's
		// file path.
		assertTrue(change.getChangeDescription(), change.getChangeDescription().contains("urn:a.Order"));
		assertTrue(change.getChangeDetails(), change.getChangeDetails().contains("/Orders/Main.msgflow"));
	}

	@Test
	public void messageRenameAddsOneChangePerReferenceAndSkipsDuplicates() throws Exception {
		IFile msg = file("/Orders/Order.mxsd");
		IElement renamed = new Element(FLOW, new QName("", "Order"), msg);
		RenameArguments args = new RenameArguments(renamed);
		args.setNewLocalName("Sale");
		IElement compute = new Element(NODE, new QName("", "Compute"), file("/Orders/Main.msgflow"));
		// This element has an empty local name.
		IElement unnamed = new Element(NODE, new QName("", ""), file("/Orders/Main.msgflow"));

		TestParticipant p = new TestParticipant();
		p.init(args);
		// The same reference twice (a harmless mistake of the caller) and one element with no
		// location: only one change comes back.
		p.setAffectedElements(new IElement[] { compute, compute, unnamed });
		Change change = p.createChange(new NullProgressMonitor());
		Change[] children = ((CompositeChange) change).getChildren();
		assertEquals(1, children.length);
		// The single child's name contains the old name, Order.
		assertTrue(children[0].getName(), children[0].getName().contains("Order"));
		// In LTK, perform returning null means the change offers no undo change.
		assertNull(children[0].perform(new NullProgressMonitor()));
	}

	/** Gives the arguments as the refactoring would. */
	private static class TestParticipant extends MessageRenameSecondaryParticipant {
		/**
		 * Makes the participant's protected initialize callable from the test.
		 */
		void init(RenameArguments args) {
			initialize(args);
		}
	}
}
