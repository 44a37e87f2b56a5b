/*
 * Adapts one CobElement to IHeatOutlineElement, exposing its children, parent and inclusive line
 * range. Also holds the static line-lookup helpers that CobElementRoot reuses.
 */
package com.ibm.etools.multicore.tuning.cobol.ui.outline;

import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlineElement;
import com.ibm.ftt.common.language.cobol.outline.CobElement;

import java.util.Vector;

public class CobolHeatOutlineElement implements IHeatOutlineElement<Object> {

	private CobElement element;
	
	/**
	 * Construct a new CobolHeatOutlineElement
	 * @param element The CobElement to wrap.
	 */
	public CobolHeatOutlineElement(CobElement element){
		this.element = element;
	}
	
	public Object[] getChildren() {
		return element.getChildren(null);
	}
	
	public Object getParent() {
		return element.getParent();
	}

	public int getStartLine() {
		return element.getStart();
	}

	public int getEndLine() {
		return element.getStart() + element.getNumberOfLines() - 1;
	}
	
	public CobElement getElementAtLine(int line){
		return getElementAtLine(element,line);
	}
	
	/**
	 * Searches depth-first over e's descendants, not e itself. At each level the first child
	 * containing the line is returned whole, and only children that miss are searched further;
	 * returns null when nothing matches or e has no children.
	 */
	protected static CobElement getElementAtLine(CobElement e, int line){
		Vector<?> children = e.getChildren();
		if (children != null){
			for (Object c : children){
				CobElement child = (CobElement)c;
				if (contains(child, line)){
					return child;
				}
				CobElement element = getElementAtLine(child, line);
				if (element != null){
					return element;
				}
		}
	}
		
		return null;
	}
	
	protected static boolean contains(CobElement e, int line){
		if ((line >= e.getStart()) && (line <= e.getStart() + e.getNumberOfLines()-1)){
			return true;
		}
		return false;
	}
}
