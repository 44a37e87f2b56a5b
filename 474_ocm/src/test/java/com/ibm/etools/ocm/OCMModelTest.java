package com.ibm.etools.ocm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.impl.OCMPackageImpl;
import com.ibm.etools.ocm.impl.ViewPointImpl;
import com.ibm.etools.ocm.impl.ViewRectangleImpl;
import com.ibm.etools.ocm.model.Point;
import com.ibm.etools.ocm.model.Rectangle;

/**
 * The OCM model (474's own code) on the reflective model library (633): the package made and
 * registered, composition containment, connection ends kept in step with the nodes' lists, and the
 * view data types reading their text.
 */
public class OCMModelTest {

	static OCMPackage pkg;
	static OCMFactory factory;

	@BeforeClass
	public static void initPackage() {
		Init.init();
		OCMPackageImpl.init();
		pkg = (OCMPackage) RefRegister.getPackage("OCM.xmi");
		factory = pkg.getOCMFactory();
	}

	@Test
	public void compositionContainsItsNodes() {
		Composition composition = factory.createComposition();
		Source source = factory.createSource();
		composition.getNodes().add(source);
		assertSame(composition, source.refContainer());
		assertSame(composition, source.getComposition());
	}

	@Test
	public void connectionEndsFollowNodeLists() {
		Source a = factory.createSource();
		Sink b = factory.createSink();
		Sink c = factory.createSink();
		Connection link = factory.createConnection();
		link.setSourceNode(a);
		link.setTargetNode(b);
		assertSame(a, link.getSourceNode());
		assertSame(b, link.getTargetNode());
		assertTrue(b.getInbound().contains(link));
		assertTrue(a.getOutbound().contains(link));
		link.setTargetNode(c);
		assertSame(c, link.getTargetNode());
		assertTrue(c.getInbound().contains(link));
		assertTrue(!b.getInbound().contains(link));
	}

	@Test
	public void viewTypesReadTheirText() {
		ViewPointImpl pointType = (ViewPointImpl) pkg.getViewPoint();
		assertEquals(new Point(27, 13), pointType.createFromString("27,13"));
		// the harmless mistake: a letter where a number belongs gives no point
		assertNull(pointType.createFromString("27,x"));
		ViewRectangleImpl rectType = (ViewRectangleImpl) pkg.getViewRectangle();
		Rectangle r = (Rectangle) rectType.createFromString("27,13,32,20");
		assertEquals("27,13,32,20", r.toString());
		assertTrue(pkg.getViewPoint().isInstance(new Point()));
	}
}
