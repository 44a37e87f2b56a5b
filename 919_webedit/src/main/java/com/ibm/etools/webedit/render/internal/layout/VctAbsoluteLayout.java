/*
 * Absolute layout that takes each container edge and size from the layout context's absolute
 * context when both context and absolute context are present, and otherwise falls back to the
 * inherited value. Every getter repeats this same two-step null check, so a new bound getter
 * should follow it. createEditingSpace is overridden as final and empty, so the inherited version
 * never runs here and subclasses cannot restore it.
 */
package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.layout.html.AbsoluteLayout;
import com.ibm.etools.xve.renderer.layout.html.AbsoluteLayoutContext;

public class VctAbsoluteLayout extends AbsoluteLayout {
	
	/**
	 * Same fallback pattern as the other five bound getters.
	 */
	public int getContainerBottom(){
		if (context != null){
			AbsoluteLayoutContext absoluteContext = context.getAbsoluteContext();
			if (absoluteContext != null){
				return absoluteContext.getContainerBottom();
			}
		}
		return super.getContainerBottom();
	}
	
	public int getContainerLeft(){
		if (context != null){
			AbsoluteLayoutContext absoluteContext = context.getAbsoluteContext();
			if (absoluteContext != null){
				return absoluteContext.getContainerLeft();
			}
		}
		return super.getContainerLeft();
	}
	
	public int getContainerRight(){
		if (context != null){
			AbsoluteLayoutContext absoluteContext = context.getAbsoluteContext();
			if (absoluteContext != null){
				return absoluteContext.getContainerRight();
			}
		}
		return super.getContainerRight();
	}
	
	public int getContainerTop(){
		if (context != null){
			AbsoluteLayoutContext absoluteContext = context.getAbsoluteContext();
			if (absoluteContext != null){
				return absoluteContext.getContainerTop();
			}
		}
		return super.getContainerTop();
	}
	
	public int getContainerHeight(){
		if (context != null){
			AbsoluteLayoutContext absoluteContext = context.getAbsoluteContext();
			if (absoluteContext != null){
				return absoluteContext.getContainerHeight();
			}
		}
		return super.getContainerHeight();
	}
	
	public int getContainerWidth(){
		if (context != null){
			AbsoluteLayoutContext absoluteContext = context.getAbsoluteContext();
			if (absoluteContext != null){
				return absoluteContext.getContainerWidth();
			}
		}
		return super.getContainerWidth();
	}
	
	protected final void createEditingSpace() {
		;
	}

}
