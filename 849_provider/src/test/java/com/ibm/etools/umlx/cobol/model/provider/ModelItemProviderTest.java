/*
 * Builds a small COBOL generation model and reads it back through the item providers that
 * ModelItemProviderAdapterFactory hands out, as a viewer would. One test checks the labels of an
 * If, an Open and a While, and the children of the If and the While. The other test listens on the
 * factory and checks which kind of viewer update each model change produces. Each provider is
 * obtained by calling factory.adapt with the object and the wanted interface.
 */
package com.ibm.etools.umlx.cobol.model.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.junit.Test;

import com.ibm.etools.umlx.cobol.model.If;
import com.ibm.etools.umlx.cobol.model.ModelFactory;
import com.ibm.etools.umlx.cobol.model.Open;
import com.ibm.etools.umlx.cobol.model.OpenMode;
import com.ibm.etools.umlx.cobol.model.Text;
import com.ibm.etools.umlx.cobol.model.While;

/**
 * Labels and children of a small COBOL generation model through the item provider adapter factory.
 */
public class ModelItemProviderTest {

	@Test
	public void labelsAndChildrenOfASmallModel() {
		ModelItemProviderAdapterFactory factory = new ModelItemProviderAdapterFactory();
		ModelFactory f = ModelFactory.eINSTANCE;

		// The If holds the Open as its then branch and the While as its else branch, and the
		// While's body holds one Text; the children assertions below read this nesting back.
		If anIf = f.createIf();
		Open open = f.createOpen();
		open.setMode(OpenMode.OUTPUT_LITERAL);
		While loop = f.createWhile();
		Text text = f.createText();
		loop.getBody().add(text);
		anIf.setThen(open);
		anIf.setElse(loop);

		IItemLabelProvider ifLabels = (IItemLabelProvider)factory.adapt(anIf, IItemLabelProvider.class);
		// While the condition is unset the label is the type name alone; once set, the condition
		// follows after a space, as in "If A > 1", the same shape SequenceItemProvider.getText
		// gives a named Sequence.
		assertEquals("If", ifLabels.getText(anIf));
		anIf.setCond("A > 1");
		assertEquals("If A > 1", ifLabels.getText(anIf));
		// The Open's label carries its mode, with OUTPUT_LITERAL shown as "Output".
		assertEquals("Open Output", label(factory, open));
		assertEquals("While", label(factory, loop));
		loop.setCondition("NOT EOF");
		assertEquals("While NOT EOF", label(factory, loop));

		// then and else are the If's children, in that order; the loop's body is its children
		List children = new ArrayList(children(factory, anIf));
		assertEquals(2, children.size());
		// The identity checks require the children to be the model objects themselves, in
		// then-else order.
		assertTrue(children.get(0) == open);
		assertTrue(children.get(1) == loop);
		Collection body = children(factory, loop);
		assertEquals(1, body.size());
		assertTrue(body.iterator().next() == text);
	}

	@Test
	public void conditionChangeIsALabelUpdateAndBranchChangeAContentUpdate() {
		ModelItemProviderAdapterFactory factory = new ModelItemProviderAdapterFactory();
		If anIf = ModelFactory.eINSTANCE.createIf();
		// Adapting attaches the item provider to anIf; without it the two changes below would
		// reach no provider and the listener would record nothing.
		factory.adapt(anIf, IItemLabelProvider.class);
		final List seen = new ArrayList();
		factory.addListener(new INotifyChangedListener() {
			public void notifyChanged(Notification notification) {
				seen.add(notification);
			}
		});

		anIf.setCond("X = 0");
		anIf.setThen(ModelFactory.eINSTANCE.createMove());

		// One notification per set: the condition change must be a label update only and the
		// branch change a content refresh only, the two flags a ViewerNotification carries, as in
		// SequenceItemProvider.notifyChanged.
		assertEquals(2, seen.size());
		org.eclipse.emf.edit.provider.IViewerNotification cond = (org.eclipse.emf.edit.provider.IViewerNotification)seen.get(0);
		assertTrue(cond.isLabelUpdate());
		assertTrue(!cond.isContentRefresh());
		org.eclipse.emf.edit.provider.IViewerNotification then = (org.eclipse.emf.edit.provider.IViewerNotification)seen.get(1);
		assertTrue(then.isContentRefresh());
		assertTrue(!then.isLabelUpdate());
	}

	private static String label(ModelItemProviderAdapterFactory factory, Object object) {
		return ((IItemLabelProvider)factory.adapt(object, IItemLabelProvider.class)).getText(object);
	}

	private static Collection children(ModelItemProviderAdapterFactory factory, Object object) {
		return ((ITreeItemContentProvider)factory.adapt(object, ITreeItemContentProvider.class)).getChildren(object);
	}
}
