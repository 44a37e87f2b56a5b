/*
 * Wraps the top-level COBOL elements from one parse as a single tree input. When adapted to
 * IHeatOutlineElement, it acts as a root that spans every line and forwards line lookups to those
 * elements.
 */
package com.ibm.etools.multicore.tuning.cobol.ui.outline;

import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlineElement;
import com.ibm.ftt.common.language.cobol.outline.CobElement;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.PlatformObject;

/**
 * A dummy class for multiple COBOL elements at the root level
 */
public class CobElementRoot extends PlatformObject {

	private CobElement[] elements;
	
	public CobElementRoot(CobElement[] elements){
		Assert.isNotNull(elements);
		this.elements = elements;
	}
	
	
	public CobElement[] getChildren(){
		return elements;
	}
	
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter){
		if (IHeatOutlineElement.class.equals(adapter)) {
			return new IHeatOutlineElement<Object>(){
				public Object[] getChildren() {
					return elements;
				}
				public Object getParent() {
					return CobElementRoot.this;
				}

				// A start of 0 and an end of Integer.MAX_VALUE make the root's range cover any
				// line number.
				public int getStartLine() {
					return 0;
				}
				public int getEndLine() {
					return Integer.MAX_VALUE;
				}
				
				@Override
				public CobElement getElementAtLine(int line){
					Object[] children = getChildren();
					if (children != null){
						for (Object c : children){
							CobElement child = (CobElement)c;
							if (CobolHeatOutlineElement.contains(child, line)){
								return child;
							}
							CobElement element = CobolHeatOutlineElement.getElementAtLine(child, line);
							if (element != null){
								return element;
							}
						}
					}
					
					return null;
				}
			};
		}else{
			return super.getAdapter(adapter);
		}
	}
	
}
