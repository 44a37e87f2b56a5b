/*
 * Exercises the generated RAD core model through the reflective model API. It covers
 * factory-created objects, notifications delivered to an attached adapter, and features read and
 * written both through generated accessors and by feature object. It also covers containment lists
 * and single containment, an enumeration attribute, creation by class index and by name, and a
 * save-and-load XMI round trip. The package and factory are set up once and shared by all tests.
 */
package com.ibm.etools.rad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.init.Init;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.AdapterImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.impl.XMIResourceImpl;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.Title;
import com.ibm.etools.rad.model.core.gen.ListViewSelectionTypeGen;
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;
import com.ibm.etools.rad.model.core.gen.impl.ModelPackageGenImpl;

/**
 * The RAD core model (629's generated code) on the reflective model library (633): objects made
 * by the model factory, features set through their setters and reflectively, notifications to
 * adapters, containment, enumerations, and an XMI round trip.
 */
public class RADModelReflectionTest {

	static ModelPackage pkg;
	static ModelFactory factory;

	/**
	 * Package and factory are taken from ModelFactoryGenImpl only after both inits, so every test
	 * creates objects of the registered package.
	 */
	@BeforeClass
	public static void initPackages() {
		Init.init();
		ModelPackageGenImpl.init();
		pkg = ModelFactoryGenImpl.getPackage();
		factory = ModelFactoryGenImpl.getActiveFactory();
	}

	/**
	 * Collects every notification its target sends, in order, so tests can check events by index;
	 * index 0 is the first change after addAdapter.
	 */
	static class Recorder extends AdapterImpl {
		final List events = new ArrayList();

		public void notifyChanged(Notification msg) {
			events.add(msg);
		}
	}

	@Test
	public void setterNotifiesAdapterAndReflectionAgrees() {
		Action action = factory.createAction();
		assertSame(pkg.getAction(), action.refMetaObject());
		Recorder recorder = new Recorder();
		action.addAdapter(recorder);
		assertSame(action, recorder.getTarget());

		// The id is captured before setId because a new action already holds a generated id, and
		// the SET notification must report it as the old value.
		String generatedId = action.getId();
		action.setId("A1");
		// Exactly one event: setId sends a single SET notification carrying the feature, the old
		// and new values, and the notifier.
		assertEquals(1, recorder.events.size());
		Notification n = (Notification) recorder.events.get(0);
		assertEquals(Notification.SET, n.getEventType());
		assertSame(pkg.getRADBase_Id(), n.getStructuralFeature());
		assertEquals(generatedId, n.getOldValue());
		assertEquals("A1", n.getNewValue());
		assertSame(action, n.getNotifier());

		// reflective access by the feature found by name in the class's feature table
		EStructuralFeature idFeature = ((EClass) action.refMetaObject()).getEStructuralFeature("id");
		assertSame(pkg.getRADBase_Id(), idFeature);
		assertEquals("A1", action.refValue(idFeature));
		// A reflective set goes through the same notification path, taking the count to 2.
		// Unsetting then adds a third event, of type UNSET at index 2, and isSetId turns false.
		action.refSetValue(idFeature, "A2");
		assertEquals("A2", action.getId());
		assertEquals(2, recorder.events.size());
		assertTrue(action.refIsSet(idFeature));
		action.refUnsetValue(idFeature);
		assertFalse(action.isSetId());
		assertEquals(Notification.UNSET, ((Notification) recorder.events.get(2)).getEventType());
	}

	@Test
	public void containmentListNotifiesAndSetsContainer() {
		Action action = factory.createAction();
		Recorder recorder = new Recorder();
		action.addAdapter(recorder);
		ActionParameter p = factory.createActionParameter();
		// Adding to the containment list sends ADD at position 0 and makes the action the
		// parameter's container through the Action_Parameters feature. Removing sends REMOVE and
		// clears the container again.
		action.getParameters().add(p);
		Notification n = (Notification) recorder.events.get(0);
		assertEquals(Notification.ADD, n.getEventType());
		assertSame(pkg.getAction_Parameters(), n.getStructuralFeature());
		assertEquals(0, n.getPosition());
		assertSame(action, p.refContainer());
		assertSame(pkg.getAction_Parameters(), p.refContainerSF());
		assertTrue(action.refContains().contains(p));
		action.getParameters().remove(p);
		assertEquals(Notification.REMOVE, ((Notification) recorder.events.get(1)).getEventType());
		assertNull(p.refContainer());
	}

	@Test
	public void singleContainmentMovesChild() {
		InteractionUnit unit = factory.createInteractionUnit();
		Title title = factory.createTitle();
		// Single containment: setting the same title on a second unit moves it, so its container
		// becomes that other unit.
		unit.setTitle(title);
		assertSame(unit, title.refContainer());
		assertSame(unit, title.getInteractionUnit());
		InteractionUnit other = factory.createInteractionUnit();
		other.setTitle(title);
		assertSame(other, title.refContainer());
	}

	@Test
	public void enumerationAttributeByValueAndName() {
		ListView view = factory.createListView();
		// A new list view starts at SIMPLE, and the string setter looks the literal up by name. An
		// int with no literal throws EnumerationException and leaves MULTIPLE in place.
		assertEquals(ListViewSelectionTypeGen.SIMPLE, view.getValueSelectionType());
		view.setSelectionType("MULTIPLE");
		assertEquals(ListViewSelectionTypeGen.MULTIPLE, view.getValueSelectionType());
		try {
			view.setSelectionType(99);
			fail("a value with no literal is refused");
		} catch (EnumerationException expected) {
		}
		assertEquals("MULTIPLE", view.getStringSelectionType());
	}

	@Test
	public void packageCreatesByIndexAndName() {
		// Instances can be made from the package by its class index constant, or by class name
		// through its factory; an unknown name gives null rather than an exception.
		RefObject byIndex = (RefObject) pkg.eCreateInstance(ModelPackage.RAD_PROJECT);
		assertTrue(byIndex instanceof RADProject);
		Object byName = pkg.getEFactoryInstance().create("ListView");
		assertTrue(byName instanceof ListView);
		assertNull(pkg.getEFactoryInstance().create("NoSuchClass"));
	}

	@Test
	public void xmiRoundTrip() throws Exception {
		Action action = factory.createAction();
		action.setId("act");
		ActionParameter p = factory.createActionParameter();
		p.setId("par");
		action.getParameters().add(p);
		// The action is put in an extent held by a resource before saving, and refResource then
		// returns that resource. Saving to the byte stream clears the modified flag.
		ExtentImpl extent = new ExtentImpl();
		extent.add(action);
		XMIResourceImpl out = new XMIResourceImpl("a.xmi", extent);
		assertSame(out, action.refResource());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes);
		assertFalse(out.isModified());

		// Loading into a fresh resource rebuilds the action with its contained parameter, whose
		// container and resource are set again on reading.
		XMIResourceImpl in = new XMIResourceImpl("a.xmi", new ExtentImpl());
		in.load(new ByteArrayInputStream(bytes.toByteArray()));
		Action read = (Action) in.getExtent().get(0);
		assertEquals("act", read.getId());
		assertEquals(1, read.getParameters().size());
		ActionParameter readParam = (ActionParameter) read.getParameters().get(0);
		assertEquals("par", readParam.getId());
		assertSame(read, readParam.refContainer());
		assertNotNull(readParam.refResource());
	}
}
