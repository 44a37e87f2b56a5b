/*
 * Recognises and checks jQuery Mobile grid layouts in a DOM. A ui-grid-* class on a container sets
 * the column count, from solo for 1 up to d for 5, and each child carries a class from ui-block-a
 * to ui-block-e naming its column. getGridColumnCount and getBlockColumnIndex turn classes into
 * numbers, getClassNameForGrid and getClassNameForBlock turn numbers back into classes, and
 * gridIsMissingBlocks combines them to test that the children fill whole rows in order. The
 * sibling searches find the ui-block-a element that starts the current or the next row.
 */
package com.ibm.etools.rpe.jquery.internal.utils;

import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.webtools.jquery.ui.internal.util.JQueryWidgetUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JQueryGridUtils {
	public static final String UI_GRID_SOLO = "ui-grid-solo"; //$NON-NLS-1$
	public static final String UI_GRID_A = "ui-grid-a"; //$NON-NLS-1$
	public static final String UI_GRID_B = "ui-grid-b"; //$NON-NLS-1$
	public static final String UI_GRID_C = "ui-grid-c"; //$NON-NLS-1$
	public static final String UI_GRID_D = "ui-grid-d"; //$NON-NLS-1$
	public static final String UI_BLOCK_A = "ui-block-a"; //$NON-NLS-1$
	public static final String UI_BLOCK_B = "ui-block-b"; //$NON-NLS-1$
	public static final String UI_BLOCK_C = "ui-block-c"; //$NON-NLS-1$
	public static final String UI_BLOCK_D = "ui-block-d"; //$NON-NLS-1$
	public static final String UI_BLOCK_E = "ui-block-e"; //$NON-NLS-1$

	/**
	 * True when the element carries any of the five grid classes.
	 */
	public static boolean elementIsJQueryGrid(Element element)
	{
	
		if( !(JQueryWidgetUtil.elementHasClass(element, UI_GRID_SOLO)) && !(JQueryWidgetUtil.elementHasClass(element, UI_GRID_A)) &&
			!(JQueryWidgetUtil.elementHasClass(element, UI_GRID_B)) && !(JQueryWidgetUtil.elementHasClass(element, UI_GRID_C))&& 
			!(JQueryWidgetUtil.elementHasClass(element, UI_GRID_D))) {
			return false;	
		}
		else {
			return true;
		}
	}
	
	/**
	 * A block needs a parent element that is a grid and one of the five block classes on itself,
	 * so a node with no element parent is never a block.
	 */
	public static boolean elementIsJQueryGridBlock(Element element)
	{
		Node parentNode = element.getParentNode();
		if( parentNode != null && parentNode.getNodeType() == Node.ELEMENT_NODE) {
			Element parentElement = (Element) parentNode;
			if( elementIsJQueryGrid(parentElement)) {
				if(!(JQueryWidgetUtil.elementHasClass(element, UI_BLOCK_A)) &&
					!(JQueryWidgetUtil.elementHasClass(element, UI_BLOCK_B)) && !(JQueryWidgetUtil.elementHasClass(element, UI_BLOCK_C)) &&
					!(JQueryWidgetUtil.elementHasClass(element, UI_BLOCK_D)) && !(JQueryWidgetUtil.elementHasClass(element, UI_BLOCK_E)) ) {
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true when the child elements do not form complete rows a, b, c… in order. Example:
	 * for ui-grid-a (2 columns), children a,b,a,b pass, a,b,b,a fail at the third child, and three
	 * children fail the divisibility test.
	 */
	public static boolean gridIsMissingBlocks(Element gridElement) {
		// Holds the expected column number. Incremented by 1 for every iteration - reset to 1 after the number of columns has been reached
		int expectedColumn = 1;
		
		int columnCount = getGridColumnCount(gridElement);
		int numGridBlocks = NodeUtil.getChildElementCount(gridElement);
		
		// Number of children of a grid should always be divisable by the column count
		if (numGridBlocks % columnCount != 0) {
			return true;
		}
		
		// Non-element children such as text are skipped. An element child with no block class gets
		// -1, so it always fails the comparison.
		for (Node childNode = gridElement.getFirstChild(); childNode !=null; childNode = childNode.getNextSibling()) {
			if(childNode.getNodeType() == Node.ELEMENT_NODE) {
				Element childElement = (Element) childNode;
				int blockValue = getBlockColumnIndex(childElement);
				
				// If a block's class does not match the expected value then the grid does not have a well-formed block
				if( expectedColumn != (blockValue) ) {
					return true;
				}
				// reset the column number after "columnCount" iterations
				expectedColumn = (expectedColumn == columnCount ? 1 : expectedColumn + 1);
			}
		}
		return false;
	}
	
	/**
	 * Classes are tested from a to d and the first match wins. ui-grid-solo and an element with no
	 * grid class both give 1, so the modulo in gridIsMissingBlocks never divides by zero.
	 */
	public static int getGridColumnCount(Element gridElement)
	{
		int columnCount = 1;
		if( JQueryWidgetUtil.elementHasClass(gridElement, JQueryGridUtils.UI_GRID_A) ) {
			columnCount = 2;
		}
		else if( JQueryWidgetUtil.elementHasClass(gridElement, JQueryGridUtils.UI_GRID_B) ) {
			columnCount = 3;
		}
		else if( JQueryWidgetUtil.elementHasClass(gridElement, JQueryGridUtils.UI_GRID_C) ) {
			columnCount = 4;
		}
		else if( JQueryWidgetUtil.elementHasClass(gridElement, JQueryGridUtils.UI_GRID_D) ) {
			columnCount = 5;
		}
		
		return columnCount;
	}

	/**
	 * Maps ui-block-a to ui-block-e onto columns 1 to 5, with the first match winning, and returns
	 * -1 when none is present.
	 */
	public static int getBlockColumnIndex(Element blockElement)
	{
		if( JQueryWidgetUtil.elementHasClass(blockElement, JQueryGridUtils.UI_BLOCK_A) ) {
			return 1;
		}
		else if( JQueryWidgetUtil.elementHasClass(blockElement, JQueryGridUtils.UI_BLOCK_B) ) {
			return 2;
		}
		else if( JQueryWidgetUtil.elementHasClass(blockElement, JQueryGridUtils.UI_BLOCK_C) ) {
			return 3;
		}
		else if( JQueryWidgetUtil.elementHasClass(blockElement, JQueryGridUtils.UI_BLOCK_D) ) {
			return 4;
		}
		else if( JQueryWidgetUtil.elementHasClass(blockElement, JQueryGridUtils.UI_BLOCK_E) ) {
			return 5;
		}
		return -1;
	}
	
	/**
	 * True when the number of child elements equals the column count, meaning exactly one row; a
	 * null grid gives false.
	 */
	public static boolean isSingleRowGrid(Element gridElement)
	{
		
		if(gridElement != null) {
			int columnCount = getGridColumnCount(gridElement);
			if( columnCount == NodeUtil.getChildElementCount(gridElement) ) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Walks the following siblings, skipping non-elements, and returns the first ui-block-a
	 * element, which starts the next row, or null if there is none.
	 */
	public static Element getNextUIBlockAElement(Element targetElement)
	{
		for(Node elementNode = targetElement.getNextSibling(); elementNode != null; elementNode = elementNode.getNextSibling()) {
			
			if(elementNode.getNodeType() == Node.ELEMENT_NODE) {
				Element siblingElement = (Element) elementNode;
				if(JQueryWidgetUtil.elementHasClass(siblingElement, JQueryGridUtils.UI_BLOCK_A)) {
					return siblingElement;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the element itself when it is ui-block-a. Otherwise it returns the nearest preceding
	 * ui-block-a sibling, which starts the element's row, or null if there is none.
	 */
	public static Element getCurrentOrPreviousUIBlockAElement(Element targetElement)
	{
		if(JQueryWidgetUtil.elementHasClass(targetElement, JQueryGridUtils.UI_BLOCK_A)) {
			return targetElement;
		}
		for(Node elementNode = targetElement.getPreviousSibling(); elementNode != null; elementNode = elementNode.getPreviousSibling()) {
			
			if(elementNode.getNodeType() == Node.ELEMENT_NODE) {
				Element siblingElement = (Element) elementNode;
				if(JQueryWidgetUtil.elementHasClass(siblingElement, JQueryGridUtils.UI_BLOCK_A)) {
					return siblingElement;
				}
			}
		}
		return null;
	}

	/**
	 * Inverse of getBlockColumnIndex for 1 to 5; any other number gives null.
	 */
	static public String getClassNameForBlock(int blockNum)
	{
		switch(blockNum) {
		case 1:
			return UI_BLOCK_A;
		case 2:
			return UI_BLOCK_B;
		case 3:
			return UI_BLOCK_C;
		case 4:
			return UI_BLOCK_D;
		case 5:
			return UI_BLOCK_E;
		default:
			return null;
		}
	}
	
	/**
	 * Inverse of getGridColumnCount, with 1 giving ui-grid-solo; numbers outside 1 to 5 give null.
	 */
	static public String getClassNameForGrid(int columnNum)
	{
		switch(columnNum) {
		case 1:
			return UI_GRID_SOLO;
		case 2:
			return UI_GRID_A;
		case 3:
			return UI_GRID_B;
		case 4:
			return UI_GRID_C;
		case 5:
			return UI_GRID_D;
		default:
			return null;
		}
		
	}
}
