/*
 * Checks the offset and length that each data-dojo-props highlighting gives a single parsed
 * property.
 */
package com.ibm.etools.webtools.dojo.ui.internal.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.eclipse.jface.text.Position;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils.DojoPropsAttribute;

/** The data-dojo-props highlightings: which span of each property each one colors. */
public class PropertyHighlightingTest {

	/**
	 * Offsets: title runs 0 to 4, the colon is at 5, the value 'a, b' runs 7 to 12 with its
	 * quotes, the comma is at 13, and open runs 15 to 18. The quoted comma does not split the
	 * list, so it parses into two properties.
	 */
	private static final String PROPS = "title: 'a, b', open"; //$NON-NLS-1$

	@Test
	public void positionsOfEachPart() {
		List<DojoPropsAttribute> props = DojoAttributeUtils.parseDataDojoProps(PROPS);
		assertEquals(2, props.size());
		DojoPropsAttribute title = props.get(0);
		assertEquals(new Position(0, 5), new PropertyNameHighlighting().getPositionForAttribute(title));
		assertEquals(new Position(5, 1), new PropertyColonHighlighting().getPositionForAttribute(title));
		assertEquals(new Position(7, 6), new PropertyValueHighlighting().getPositionForAttribute(title));
		assertEquals(new Position(13, 1), new PropertyCommaHighlighting().getPositionForAttribute(title));
	}

	@Test
	public void propertyWithoutColonOrCommaGetsNoColonOrCommaHighlight() {
		DojoPropsAttribute open = DojoAttributeUtils.parseDataDojoProps(PROPS).get(1);
		assertEquals(new Position(15, 4), new PropertyNameHighlighting().getPositionForAttribute(open));
		// open is last and has no value, so it has no colon and no trailing comma; those
		// highlightings return null rather than an empty position.
		assertNull(new PropertyColonHighlighting().getPositionForAttribute(open));
		assertNull(new PropertyCommaHighlighting().getPositionForAttribute(open));
	}
}
