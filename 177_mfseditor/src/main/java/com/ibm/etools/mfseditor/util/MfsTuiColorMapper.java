package com.ibm.etools.mfseditor.util;

import com.ibm.etools.emf.mfs.MFSColor;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsColor;
import com.ibm.etools.tui.models.TuiColor;

import java.util.ResourceBundle;

/**
 * Provides a mechanism to map between back and forth between Tui and MFS
 * representations of colors.
 *
 */
public abstract class MfsTuiColorMapper
{
    private static ResourceBundle bundle = MfsEditorPlugin.getInstance()
            .getResourceBundle();

	/**
	 * Translate MFS color to a Tui Color. If the input color is null, it will
	 * be mapped to MfsColor with COLOR_DEFAULT, inheriting from the parent color.
     * 
	 * @param colorType
	 * @return MfsColor
	 */
	public static MfsColor toMfsColor(MFSColor colorType)
	{
		if (colorType == null)
		{
			// The third flag marks the color as inherited from the parent, which toMfsColorType
			// turns back into null.
			return new MfsColor(TuiColor.COLOR_DEFAULT, false, true);  
		} 
        
        // Literals are compared by identity, which works because getByName returns the shared
        // enumeration instance.
        if (colorType == MFSColor.getByName(MFSColor.BLUE_LITERAL.getLiteral()))
		{
			// Blue
			return new MfsColor(TuiColor.COLOR_BLUE, false, false);
		} 
        
        if (colorType == MFSColor.getByName(MFSColor.RED_LITERAL.getLiteral()))
		{
			// Red
			return new MfsColor(TuiColor.COLOR_RED, false, false);
		} 
        
        if (colorType == MFSColor.getByName(MFSColor.GREEN_LITERAL.getLiteral()))
		{
			// Green
			return new MfsColor(TuiColor.COLOR_GREEN, false, false);
		} 
        
        // Pink has no named Tui constant, so it is built from RGB 255,0,255. toMfsColorType
        // matches that same value.
        if (colorType == MFSColor.getByName(MFSColor.PINK_LITERAL.getLiteral()))
		{
			// Magenta
			return new MfsColor(255, 0, 255, false, false);
		} 

        if (colorType == MFSColor
                .getByName(MFSColor.TURQUOISE_LITERAL.getLiteral()))
		{
			// Cyan
			return new MfsColor(TuiColor.COLOR_CYAN, false, false);
		} 
        
        if (colorType == MFSColor.getByName(MFSColor.YELLOW_LITERAL.getLiteral()))
		{
			// Yellow
			return new MfsColor(TuiColor.COLOR_YELLOW, false, false);
		} 
        
        if (colorType == MFSColor
                .getByName(MFSColor.NEUTRAL_LITERAL.getLiteral()))
		{
			// White
			return new MfsColor(TuiColor.COLOR_WHITE, false, false);
		}
        
        // Unknown color
        return new MfsColor(TuiColor.COLOR_DEFAULT, true, false);
	}
    
    
	
    /**
	 * Translate MFS color name to a Tui Color. If the input color is null, it will be mapped to MfsColor
	 * with COLOR_DEFAULT, inheriting from the parent color.
	 * @param color 
	 * @return MfsColor 
	 */
	public static MfsColor toMfsColor(String color)
	{
        if (color == null) 
		{
		   return new MfsColor(TuiColor.COLOR_DEFAULT, false, true);
		} 
        
        // The names are matched against localized bundle strings, so the accepted input depends on
        // the active locale.
        if (color.equalsIgnoreCase(bundle.getString("_UI_MFSColor_blue_literal"))) // blue
		{
			// Blue
			return new MfsColor(TuiColor.COLOR_BLUE, false, false);
		} 
        
        if (color.equalsIgnoreCase(bundle.getString("_UI_MFSColor_red_literal"))) // red
		{
			// Red
			return new MfsColor(TuiColor.COLOR_RED, false, false);
		} 
        
        if (color.equalsIgnoreCase(bundle.getString("_UI_MFSColor_green_literal"))) // green
		{
			// Green
			return new MfsColor(TuiColor.COLOR_GREEN, false, false);
		} 
        
        if (color.equalsIgnoreCase(bundle.getString("_UI_MFSColor_pink_literal"))) // magenta
		{
			// Magenta
			return new MfsColor(255, 0, 255, false, false);
		} 
        
        if (color.equalsIgnoreCase(bundle.getString("_UI_MFSColor_turquoise_literal"))) // cyan
		{
			// Cyan
			return new MfsColor(TuiColor.COLOR_CYAN, false, false);
		} 
        
        if (color.equalsIgnoreCase(bundle.getString("_UI_MFSColor_yellow_literal"))) // yellow
		{
			// Yellow
			return new MfsColor(TuiColor.COLOR_YELLOW, false, false);
		} 
        
        if (color.equalsIgnoreCase(bundle.getString("_UI_MFSColor_neutral_literal"))) // white
		{
			// White
			return new MfsColor(TuiColor.COLOR_WHITE, false, false);
		} 
        
        // Unknown color
        return new MfsColor(TuiColor.COLOR_DEFAULT, true, false);
		
	}
	
	/**
	 * Translate Tui Color to an MFS Color. A default Tui Color is translated
	 * to the default MFS Color, an inherited or unknown one to null.
	 * 
	 * @param color
	 * @return an MFS Color
	 */
	public static MFSColor toMfsColorType(MfsColor color)
	{
        // The default flag is checked before inherit, so a color carrying both flags maps to
        // DEFAULT_LITERAL.
        if (color.isDefault()) 
		{
			return MFSColor.DEFAULT_LITERAL;
		}
        
        if (color.isInherit())
        {
            return null;
        }
        
        if (color.getRGB().equals(TuiColor.COLOR_BLUE.getRGB()))
		{
			// Blue
			return MFSColor.BLUE_LITERAL;
		} 
        
        if (color.getRGB().equals(TuiColor.COLOR_RED.getRGB()))
		{
			// Red
			return MFSColor.RED_LITERAL;
		} 
        
        if (color.getRGB().equals(TuiColor.COLOR_GREEN.getRGB()))
		{
			// Green
			return MFSColor.GREEN_LITERAL;
		} 
        
        // A fresh TuiColor is built for the comparison because pink has no constant; this must
        // stay equal to the RGB used in toMfsColor.
        if (color.getRGB().equals(new TuiColor(255, 0, 255).getRGB())) 
		{
			// Magenta
			return MFSColor.PINK_LITERAL;
		} 
        
        if (color.getRGB().equals(TuiColor.COLOR_CYAN.getRGB()))
		{
			// Cyan
			return MFSColor.TURQUOISE_LITERAL;
		} 
        
        if (color.getRGB().equals(TuiColor.COLOR_YELLOW.getRGB()))
		{
			// Yellow
			return MFSColor.YELLOW_LITERAL;
		} 
        
        if (color.getRGB().equals(TuiColor.COLOR_WHITE.getRGB()))
		{
			// White
			return MFSColor.NEUTRAL_LITERAL;
		}
		
		// Unknown, so inherit
		return null;
	}
	
}
