package com.ibm.etools.multicore.tuning.views.invocations.view;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**********************************************************************
 * CgColors
 * colors and convenience methods for colors
 **********************************************************************/
public class CgColors
{
	/**
	 * public colors representing range values 
	 */
	public static final String COLOR_RANGE_1 = "CG_Color_Range_1";
	public static final String COLOR_RANGE_2 = "CG_Color_Range_2"; 
	public static final String COLOR_RANGE_3 = "CG_Color_Range_3";
	public static final String COLOR_RANGE_4 = "CG_Color_Range_4"; 
	public static final String COLOR_RANGE_5 = "CG_Color_Range_5"; 
	public static final String COLOR_RANGE_6 = "CG_Color_Range_6"; 

	/**
	 * public RGB triplets representing range values 
	 */
	public static final RGB RGB_RANGE_1 = new RGB(  0,    0, 0x80); 
	public static final RGB RGB_RANGE_2 = new RGB(  0,    0, 0xb4); 
	public static final RGB RGB_RANGE_3 = new RGB(0x8c,   0, 0x8c); 
	public static final RGB RGB_RANGE_4 = new RGB(0xc8,   0, 0x78); 
	public static final RGB RGB_RANGE_5 = new RGB(0xf0,   0,    0);
	public static final RGB RGB_RANGE_6 = new RGB(0xff, 120,  120); 

	public static final String COLOR_TOOLTIP = "CG_Color_Tooltip";
	public static final RGB RGB_TOOLTIP = new RGB(0xff, 0xff, 0xf0);  

	/**
	 * Creates an RGB value from the specified hue-saturation-brightness (HSB) values.
	 * @param h hue component (0.0...1.0) 
	 * @param s saturation component (0.0...1.0) 
	 * @param b brightness component (0.0...1.0) 
	 * @return alpha-opaque RGB color consisting of the specified hue, saturation, and brightness
	 */
	public static int HSBtoRGB
	(
		float              h,
		float              s,
		float              b
	)
	{
		float fr;
		float fg;
    float fb;

    if (s == 0)
    {
        fr = fg = fb = b;
    }
    else
    {
    	// Only the fraction of the hue is used, so 1.25 acts like 0.25; multiplying by 6 picks one
    	// of the six color-wheel sectors, and F is the position inside that sector.
    	float H = (h - (float)Math.floor(h)) * 6.0f;
    	int I = (int)Math.floor(H);
    	float F = H - I;
    	float M = b * (1 - s);
    	float N = b * (1 - s * F);
    	float K = b * (1 - s * (1 - F));
    	
    	switch (I)
    	{
	      case 0:
	        fr = b; fg = K; fb = M;
	        break;
	      case 1:
	        fr = N; fg = b; fb = M;
	        break;
	      case 2:
	        fr = M; fg = b; fb = K;
	        break;
	      case 3:
	        fr = M; fg = N; fb = b;
	        break;
	      case 4:
	        fr = K; fg = M; fb = b;
	        break;
	      case 5:
	        fr = b; fg = M; fb = N;
	        break;
	      default:
	        fr = 0.0f; fg = 0.0f; fb = 0.0f;

	    }
    }
    // Rounds to 0..255 as long as s and b are in 0..1; values outside that range overflow into the
    // neighbouring channel bytes.
    int r = (int)(fr * 255.0 + 0.5);
    int g = (int)(fg * 255.0 + 0.5);
    int b2 =(int)(fb * 255.0 + 0.5);
    
	  // Packed as 0xAARRGGBB with alpha fixed at 0xff.
	  return 0xff << 24 | r << 16 | g << 8 | b2 << 0;
	}

	/**
	 * Getter
	 * @param strColor symbolic color
	 * @return color associate with symbolic color
	 */
	public static Color get
	(
		String             strColor
	)
	{
		ColorRegistry registry = PlatformUI.
		                         getWorkbench().
		                         getThemeManager().
		                         getCurrentTheme().
		                         getColorRegistry();

		// The registry is filled the first time any name is missing; a name that registerColors
		// never adds still returns null.
		Color color = registry.get(strColor);

		if (color == null)
		{
			registerColors();
			color = registry.get(strColor);
		}

		return color;
	}

	/**
	 * SWT system colors
	 * @param iColorID integer specifying color, such as SWT.COLOR_WHITE
	 * @return color associated with specified identifier
	 */
	public static Color getSystemColor(int iColorID)
	{
		// Display.getCurrent() is null when called off the UI thread, so this must run on the UI
		// thread.
		return Display.getCurrent().getSystemColor(iColorID);
	}

	/**
	 * Register colors with color registry
	 */
	protected static void registerColors()
	{
		ColorRegistry registry = PlatformUI.
		                         getWorkbench().
		                         getThemeManager().
		                         getCurrentTheme().
		                         getColorRegistry();

		// Calling put again replaces the existing entries with these same RGB values.
		registry.put(COLOR_RANGE_1, RGB_RANGE_1);
		registry.put(COLOR_RANGE_2, RGB_RANGE_2);
		registry.put(COLOR_RANGE_3, RGB_RANGE_3);
		registry.put(COLOR_RANGE_4, RGB_RANGE_4);
		registry.put(COLOR_RANGE_5, RGB_RANGE_5);
		registry.put(COLOR_RANGE_6, RGB_RANGE_6);
		registry.put(COLOR_TOOLTIP, RGB_TOOLTIP);
	}
}
