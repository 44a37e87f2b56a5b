/*
 * Turns a figure's style into the simple name of a layout class in this package, loads that class
 * by reflection and caches it by name. getLayoutManagerName chooses the name from the position and
 * display types; getLayoutManagerClass adjusts it for table model roles and resolves it. Null
 * means this provider has no layout for the figure.
 */
package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.layout.AbstractLayoutManagerClassProvider;
import com.ibm.etools.xve.renderer.style.Style;

import java.util.HashMap;
import java.util.Map;

public class HTMLLayoutManagerClassProvider extends AbstractLayoutManagerClassProvider {

	private static final String classNamePrefix = "com.ibm.etools.webedit.render.internal.layout."; //$NON-NLS-1$
	
	private Map mapClass = new HashMap();
					
	public Class getLayoutManagerClass(IElementFigure figure) {

		String name = getLayoutManagerName(figure);
		if( name == null )
			return null;
			
		// The inherited table model role check swaps in the table model layout, and the cache key
		// is the swapped name.
		if( name.equals("VctInlineLayout") && isRoleOfTableModel(figure))//$NON-NLS-1$
			name = "VctTableModelLayout";//$NON-NLS-1$

		Class layoutClass = (Class) mapClass.get(name);
		if( layoutClass == null ){
			try {
				// A failed lookup is not cached, so the same name is tried again on each call.
				layoutClass = Class.forName(classNamePrefix + name);
				mapClass.put(name,layoutClass);
			}catch( ClassNotFoundException ee ) {
				return null;
			}			
		}
		
		return layoutClass;	
	}

	private String getLayoutManagerName(IElementFigure figure) {
		if ( figure == null ){
			return null;
		}
		Style style = figure.getStyle();
		if ( style == null ) {
			return null;
		}

		String layout = null;

		int display = style.getDisplayType();

		// Position types 2 and 3 yield the absolute layout only for display 31. Types 5 and 6
		// yield nothing. Any other position picks by display: 32 card, 31 inline, 23 by UI type.
		// For example, position 0, display 23 and UI type 47 give "WMLListBoxItemLayout".
		switch( style.getPositionType() ){
			case 2:
			case 3:{
				if(display == 31)
					layout = "VctAbsoluteLayout";//$NON-NLS-1$				
				break;
			}
			case 5:
			case 6:
				break;
			default:{
				if(display == 32 )
					layout = "WMLCardLayout";//$NON-NLS-1$				
				else if( display == 23){			
					int uiType = style.getUIType(110);
					if( uiType == 46 ){
						layout = "WMLTextfieldLayout";//$NON-NLS-1$
					}else if( uiType == 47){
						layout = "WMLListBoxItemLayout";//$NON-NLS-1$
					}else if( uiType == 48){
						layout = "WMLListBoxItemGroupLayout";//$NON-NLS-1$
					}else if( uiType == 49){
						layout = "WMLListBoxLayout";//$NON-NLS-1$
					}
					break;																
				}else if(display == 31)
					layout = "VctInlineLayout";//$NON-NLS-1$
				break;
			}
		}

		return layout;
	}
	

}
