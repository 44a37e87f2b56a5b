/*
 * Extends TuiColor with two flags, default and inherit, and gives equality that compares flagged
 * colours by their flags instead of their RGB values.
 */
package com.ibm.etools.mfseditor.adapters;

import com.ibm.etools.tui.models.TuiColor;

/**
 * Mfs version of TuiColor
 *
 */
public class MfsColor extends TuiColor
{
	protected boolean isDefault;
	protected boolean isInherit;
	
	public MfsColor(int r, int g, int b)
  	{
  		this(r, g, b, false, false);
  	}
  	
  	public MfsColor(TuiColor color)
  	{
  		this(color.getRed(), color.getGreen(), color.getBlue(), false, false);			
  	}
  	
  	public MfsColor(TuiColor color, boolean _isDefault, boolean _isInherit)
  	{
  		this(color.getRed(), color.getGreen(), color.getBlue(), _isDefault, _isInherit);
  	}
  	
	public MfsColor(int r, int g, int b, boolean _isDefault, boolean _isInherit)
	{
	  super(r,g,b);
	  isDefault = _isDefault;
	  isInherit = _isInherit;
	}
	
	public boolean isDefault()
	{
		return isDefault;
	}
	public void setDefault(boolean b)
	{
		isDefault = b;
	}
	public boolean isInherit()
	{
		return isInherit;
	}
	public void setInherit(boolean b)
	{
		isInherit = b;
	}
	/**
	 * Both flags must always match. Two colours both marked default are equal even if one is
	 * (255,0,0) and the other (0,0,255). Two unflagged colours, such as (10,20,30) against
	 * (10,20,31), are equal only when all three components match.
	 */
	public boolean equals(Object obj)
	{
		// A plain TuiColor never equals an MfsColor when compared from this side.
		if (!(obj instanceof MfsColor))
			return false;
			
		MfsColor color = (MfsColor)obj;
		
		// notice that numbers are not compared if values are set to default or inherit
		if( (isDefault || isInherit) && 
			(color.isDefault==isDefault) && (color.isInherit==isInherit) )
			return true;
		
		if ( (color.getRed() == this.getRed()) && 
		     (color.getGreen() == this.getGreen()) &&
			 (color.getBlue() == this.getBlue()) &&
			 (color.isDefault==isDefault) &&
			 (color.isInherit==isInherit))
			return true;
		else
			return false;
	}
}
