package com.ibm.etools.model2.diagram.web.ui.internal.editparts;

import static org.junit.Assert.assertEquals;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import com.ibm.etools.diagram.ui.internal.editparts.ProviderNodeEditPart;

/**
 * The welcome compartment: it bounds its provider node's figure, draws in the node's colours and in
 * the node's font at regular style, and its foreground follows the line colour.
 */
public class WelcomeEditPartTest {

	@Test
	public void followsTheProviderNodeStyle() {
		Display.getDefault();
		Node shape = NotationFactory.eINSTANCE.createNode();
		ShapeStyle style = NotationFactory.eINSTANCE.createShapeStyle();
		style.setFontName("Sans");
		style.setFontHeight(11);
		style.setBold(true);
		style.setLineColor(0x0000FF);
		style.setFillColor(0x00FF00);
		shape.getStyles().add(style);
		Node info = NotationFactory.eINSTANCE.createNode();
		shape.getPersistedChildren().add(info);

		ProviderNodeEditPart provider = new ProviderNodeEditPart(shape);
		WelcomeEditPart welcome = new WelcomeEditPart(info);
		welcome.setParent(provider);

		welcome.getFigure();
		IFigure parentFigure = provider.getFigure();
		assertEquals(MapModeUtil.getMapMode(parentFigure).DPtoLP(400), parentFigure.getMaximumSize().width);
		assertEquals(MapModeUtil.getMapMode(parentFigure).DPtoLP(160), parentFigure.getMinimumSize().height);

		welcome.refreshVisuals();
		FontData font = welcome.getFigure().getFont().getFontData()[0];
		assertEquals("Sans", font.getName());
		assertEquals(11, font.getHeight());
		assertEquals(SWT.NORMAL, font.getStyle());
		assertEquals(new RGB(0xFF, 0, 0), welcome.getFigure().getForegroundColor().getRGB());
		assertEquals(new RGB(0, 0xFF, 0), welcome.getFigure().getBackgroundColor().getRGB());

		style.setLineColor(0xFF0000);
		welcome.handleNotificationEvent(new ENotificationImpl((InternalEObject) style, Notification.SET,
				NotationPackage.Literals.LINE_STYLE__LINE_COLOR, Integer.valueOf(0x0000FF), Integer.valueOf(0xFF0000)));
		assertEquals(new RGB(0, 0, 0xFF), welcome.getFigure().getForegroundColor().getRGB());
	}
}
