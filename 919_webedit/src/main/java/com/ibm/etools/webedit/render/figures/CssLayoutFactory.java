/*
 * Picks and creates the draw2d LayoutManager for a CssFigure from its Style. getLayoutManagerName
 * turns the position type, the display type and sometimes a UI type or the type-210 flag into a
 * simple class name, using switches and three lookup tables that the private constructor fills
 * once. createLayoutManager then swaps icon, vct and double-icon names for table-model variants
 * when a suitable ancestor has display type 4. It resolves the name by reflection against the
 * package prefix, caches the Class, and keeps the old manager when its class already matches. All
 * callers share one factory, created lazily by getInstance.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;

class CssLayoutFactory
{
	/**
	 * Prepended to every chosen name before Class.forName, so each table value must be the simple
	 * name of a class in this package.
	 */
	private static final String		classNamePrefix		= "com.ibm.etools.webedit.render.figures.";//$NON-NLS-1$

	/**
	 * Marker that display type 23 maps to. getLayoutManagerName compares it with ==, which works
	 * because the same literal in fillMap is interned to this very string.
	 */
	private static final String		CONTENT		= "_content_"; //$NON-NLS-1$

	/**
	 * Lazily created shared factory; see getInstance.
	 */
	private static CssLayoutFactory	theInstance			= null;

	/**
	 * Display type to layout class name, used only when the position type is none of 2, 3, 5 or 6.
	 * A value may be null (type 21) or the CONTENT marker.
	 */
	private Map	mapDisplayClassName	= new HashMap();

	/**
	 * UI type 110 to layout class name, consulted when display type 23 resolves to CONTENT.
	 */
	private Map	mapContentClassName	= new HashMap();

	/**
	 * Cache of resolved classes keyed by simple name. Only successful lookups are stored, so a
	 * name whose class is missing goes to Class.forName again on every call.
	 */
	private Map	mapClass			= new HashMap();
	
	/**
	 * UI type 110 to absolute layout name for display type 23 with position type 2 or 3. Keys run
	 * only from 1 to 45, so any other UI type yields null there.
	 */
	private Map	mapContentAbsoluteClassName = new HashMap();

	/**
	 * Class object used as the lock monitor in getInstance; it is loaded on the first call that
	 * finds it null.
	 */
	static Class	cssLayoutFactoryClass;

	/**
	 * Returns a manager for fig, reusing oldlm when it already has the chosen class so the figure
	 * keeps its existing manager. A null name falls back to CssInlineFlowLayout. For example,
	 * IconInlineLayout (display 17) under an ancestor with display 4 becomes
	 * TableModelIconInlineLayout.
	 */
	public LayoutManager createLayoutManager(CssFigure fig, LayoutManager oldlm)
    {
		String className = getLayoutManagerName(fig);
		if(className == null){
			className = "CssInlineFlowLayout";	//$NON-NLS-1$
		}
		
        // Because of && short-circuiting, the ancestor walk in isRollOfTableModel runs only when
        // the name is one of these six.
        if(className.equals("IconTextInlineLayout") && isRollOfTableModel(fig))
        {
            className = "TableModelIconTextInlineLayout"; //$NON-NLS-1$
        }
        else if(className.equals("IconTextLayout") && isRollOfTableModel(fig)){
            className = "TableModelIconTextLayout";    //$NON-NLS-1$
        }
        else if(className.equals("IconLayout") && isRollOfTableModel(fig)){
            className = "TableModelIconLayout";    //$NON-NLS-1$
        }
        else if(className.equals("IconInlineLayout") && isRollOfTableModel(fig))
        {
            className = "TableModelIconInlineLayout"; //$NON-NLS-1$
        }
        //vct
        else if(className.equals("VctInlineLayout") && isRollOfTableModel(fig))
        {
            className = "VctTableModelLayout"; //$NON-NLS-1$
        }
        else if(className.equals("DoubleIconInlineLayout") && isRollOfTableModel(fig))
        {
            className = "TableModelDoubleIconInlineLayout"; //$NON-NLS-1$
        }
        
		// If forName fails, cls stays null and nothing is cached. The later cls.newInstance then
		// throws, and the catch below turns that into a null return.
		Class cls = (Class)mapClass.get(className);	
		if(cls == null){
			try{
				cls = Class.forName(classNamePrefix+className);
				mapClass.put(className, cls);
			}catch (ClassNotFoundException e){
			}
		}
		
		// Exact class identity is required; a subclass of the wanted class is not reused.
		if(oldlm != null && cls == oldlm.getClass()){
			return oldlm;
		} 
		else{
			try{
				// Needs an accessible no-argument constructor. Any instantiation failure makes the
				// method return null.
				LayoutManager newlm = (LayoutManager)cls.newInstance();
				return newlm;
			}catch (Exception e){
				return null;
			}
		}
    }

	/**
	 * Walks up from fig's parent through IFlowFigure ancestors. The first ancestor whose style has
	 * display 4 gives true, and one with 5 or 12 stops the walk with false. For example, icon,
	 * then cell (5), then table (4) gives false, because the 5 is met first.
	 */
	private boolean isRollOfTableModel(IFigure fig)
    {
        if(fig == null){
            return false;
        }
        IFlowFigure flow;
        try{
            // A null parent casts to null and ends the loop. A parent that is not an IFlowFigure
            // throws ClassCastException, which is treated the same way.
            flow = (IFlowFigure) fig.getParent();
        }catch (ClassCastException cce){
            flow = null;
        }
        while(flow != null){
            Style sty = flow.getStyle();
            if(sty != null){
                switch(sty.getDisplayType()){
                    case 4 :
                        return true;
                    case 5 :
                    case 12 :
                        return false;
                }
            }
            try{
                flow = (IFlowFigure) ((IFigure) flow).getParent();
            }catch (ClassCastException cce){
                flow = null;
            }
        }
        return false;
    }

    /**
     * All keys are boxed Integers, so lookups must also use Integer keys, as getLayoutManagerName
     * does. Type 21 is put with a null value, so its lookup returns null just like an unmapped
     * type, and createLayoutManager falls back to CssInlineFlowLayout.
     */
    private void fillMap()
	{
		// DisplayType
		mapDisplayClassName.put(new Integer(1), "CssBlockFlowLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(22), "CssBlockFlowLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(6), "CssTableModelLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(7), "CssTableModelLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(8), "CssTableModelLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(9), "CssTableModelLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(10), "TableColLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(11), "TableColGroupLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(12), "CssTableCellLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(2), "CssInlineFlowLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(13), "CssInlineBlockLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(3), "CssListItemLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(4), "CssTableLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(5), "CssTableCellLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(20), "CssLineBreakLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(15), "CssObjectLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(14), "NoneLayout");//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(16), "IconLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(17), "IconInlineLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(18), "IconTextLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(19), "IconTextInlineLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(21), null);
		// Must stay the same literal as CONTENT, because the check in getLayoutManagerName
		// compares references.
		mapDisplayClassName.put(new Integer(23), "_content_");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(24), "CssBlockFlowLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(25), "LegendLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(27), "MarqueeLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(26), "CssInlineFlowLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(28), "ImageLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(29), "CssInlineFlowLayout");	//$NON-NLS-1$
		mapDisplayClassName.put(new Integer(30), "CssHrLayout");	//$NON-NLS-1$
		//VCT
		mapDisplayClassName.put(new Integer(31), "VctInlineLayout"); //$NON-NLS-1$
		mapDisplayClassName.put(new Integer(32),"WMLCardLayout");  //$NON-NLS-1$
        mapDisplayClassName.put(new Integer(33), "DoubleIconInlineLayout"); //$NON-NLS-1$

		// contentType
		mapContentClassName.put(new Integer(1), "CssInlineBlockLayout");//$NON-NLS-1$
		mapContentClassName.put(new Integer(2), "CssObjectLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(3), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(4), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(5), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(6), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(7), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(8), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(9), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(10), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(11), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(12), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(13), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(14), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(15), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(16), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(17), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(18), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(19), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(20), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(21), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(22), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(23), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(24), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(25), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(26), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(27), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(28), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(29), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(30), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(31), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(32), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(33), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(34), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(35), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(36), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(37), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(38), "CssControlLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(39), "CssButtonLayout");	//$NON-NLS-1$
		
		// content(org) contentType
		mapContentClassName.put(new Integer(40), "CssTextfieldLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(41), "CssTextfieldButtonLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(42), "ListBoxLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(43), "ListBoxItemLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(44), "ListBoxItemGroupLayout");	//$NON-NLS-1$
		mapContentClassName.put(new Integer(45), "InlineFrameLayout");	//$NON-NLS-1$
        mapContentClassName.put(new Integer(46), "CssWmlTextfieldLayout");	//$NON-NLS-1$
        mapContentClassName.put(new Integer(47), "WmlListBoxItemLayout");	//$NON-NLS-1$
        mapContentClassName.put(new Integer(48), "WmlListBoxItemGroupLayout");	//$NON-NLS-1$
        mapContentClassName.put(new Integer(49), "WmlListBoxLayout");	//$NON-NLS-1$
        
		// content(org) contentType for absolute
		mapContentAbsoluteClassName.put(new Integer(1), "CssAbsoluteLayout");//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(2), "CssObjectAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(3), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(4), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(5), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(6), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(7), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(8), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(9), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(10), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(11), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(12), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(13), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(14), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(15), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(16), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(17), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(18), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(19), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(20), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(21), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(22), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(23), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(24), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(25), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(26), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(27), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(28), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(29), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(30), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(31), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(32), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(33), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(34), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(35), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(36), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(37), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(38), "ControlAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(39), "ButtonAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(40), "TextfieldAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(41), "TextfieldButtonAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(42), "ListBoxAbsoluteLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(43), "ListBoxItemLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(44), "ListBoxItemGroupLayout");	//$NON-NLS-1$
		mapContentAbsoluteClassName.put(new Integer(45), "InlineFrameAbsoluteLayout");	//$NON-NLS-1$
	}
    
	/**
	 * Tables are filled exactly once here; getInstance is the only place that calls this
	 * constructor.
	 */
	private CssLayoutFactory()
	{
		fillMap();
	}
	
	/**
	 * The outer null check skips the lock once the factory exists. The inner check stops two
	 * threads that both saw null from each creating a factory.
	 */
	public static CssLayoutFactory getInstance(){
		if (theInstance == null)
			synchronized (cssLayoutFactoryClass == null ? (cssLayoutFactoryClass = loadClass("com.ibm.etools.webedit.render.figures.CssLayoutFactory")):cssLayoutFactoryClass) { //$NON-NLS-1$
				if (theInstance == null)
					theInstance = new CssLayoutFactory();
			}
		return theInstance;
	}
	
	/**
	 * Position types 2 and 3 choose absolute variants, 5 and 6 choose float variants, and any
	 * other goes through the display table. A null fig or style gives null. For example, position
	 * 5, display 23 and UI type 40 give TextfieldFloatLayout. A default position with display 15
	 * and type 210 equal to 1 first gives CssObjectLayout, which is then replaced by
	 * IconTextObjectLayout.
	 */
	private String getLayoutManagerName(CssFigure fig){
		if(fig == null){
			return null;
		}
		Style sty = fig.getStyle();
		if(sty == null){
			return null;
		}
		String lmName = null;
		
		int disp = sty.getDisplayType();
		
		switch(sty.getPositionType()){
			case 2 :
			case 3 :
				switch(disp){
					case 4 :
						lmName = "CssTableAbsoluteLayout";	//$NON-NLS-1$
						break;
					case 15 :
						if(sty.getType(210) == 1 ){
							lmName = "IconTextObjectAbsoluteLayout";	//$NON-NLS-1$
						}
						else{
							lmName = "CssObjectAbsoluteLayout";	//$NON-NLS-1$
						}
						break;
					case 28 :
						lmName = "CssObjectAbsoluteLayout";	//$NON-NLS-1$
						break;
						
					case 23 :
						// A UI type missing from the absolute table yields null here, which ends
						// in the inline-flow fallback.
						lmName = (String)mapContentAbsoluteClassName.get(new Integer(sty.getUIType(110)));
						break;
					case 31:           //VCT
						lmName = "VctAbsoluteLayout";//VCT //$NON-NLS-1$
						break; //VCT
					default :
						lmName = "CssAbsoluteLayout";	//$NON-NLS-1$
						break;
				}
				break;
				
			case 5 :
			case 6 :
				switch(disp){
					case 4 :
						lmName = "CssTableFloatLayout";	//$NON-NLS-1$
						break;
					case 15 :
						if(sty.getType(210) == 1 ){
							lmName = "IconTextObjectFloatLayout";	//$NON-NLS-1$
						}
						else{
							lmName = "CssObjectFloatLayout";	//$NON-NLS-1$
						}
						break;
					case 28 :
						lmName = "CssObjectFloatLayout";	//$NON-NLS-1$
						break;
						
					case 23 :
						// Only UI types 40 and 45 have float-specific layouts; every other content
						// type floats with CssFloatLayout.
						switch(sty.getUIType(110)){
							case 40 :
								lmName = "TextfieldFloatLayout";	//$NON-NLS-1$
								break;
							case 45 :
								lmName = "InlineFrameFloatLayout";	//$NON-NLS-1$
								break;
							default :
								lmName = "CssFloatLayout";	//$NON-NLS-1$
								break;
						}
						break;					
					default :
						lmName = "CssFloatLayout";	//$NON-NLS-1$
						break;
				}
				break;
				
			default :
				lmName = (String)mapDisplayClassName.get(new Integer(disp));
				// This reference comparison relies on the interned literal stored in fillMap.
				if(lmName == CONTENT){
					lmName =	(String)mapContentClassName.get(new Integer(sty.getUIType(110)));
				} 
				else if(lmName != null && lmName.equals("CssObjectLayout") && sty.getType(210) == 1){ //$NON-NLS-1$
					lmName = "IconTextObjectLayout";	//$NON-NLS-1$
				}
				break;
		}
		return lmName;		
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so the call can sit inside the
	 * synchronized expression in getInstance without a try block.
	 */
	static Class loadClass(String className) {
		try { return Class.forName(className); }
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
