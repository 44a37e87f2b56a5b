package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.RADPlugin;
import com.ibm.etools.rad.model.core.ConstantField;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FieldDisplayContentConstraint;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.gen.FieldDisplayContentConstraintGen;
import com.ibm.etools.rad.model.core.gen.FormDisplayGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import com.ibm.etools.rad.model.core.gen.impl.FieldDisplayContentConstraintGenImpl;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Constraint owned by a field display; it accepts or rejects the variable bound to that display
 * according to the display's type code.
 */
public class FieldDisplayContentConstraintImpl extends FieldDisplayContentConstraintGenImpl implements FieldDisplayContentConstraint, FieldDisplayContentConstraintGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2003.";

  protected FieldDisplayContentConstraintImpl() 
  {
    super();
  }
  
  /**
   * Check if this item obeys the constraint presented by the concrete class.
   */
  public boolean doesObey(RADBase item)
  {
    // Only meaningful when the container is a FieldDisplay; any other container rejects every
    // item.
    if (!(refContainer() instanceof com.ibm.etools.rad.model.core.FieldDisplay))
      return false;
    com.ibm.etools.rad.model.core.FieldDisplay fieldDisplay = (com.ibm.etools.rad.model.core.FieldDisplay)refContainer();
    // Only simple variables can be attached, so any other item fails.
    if (!(item instanceof SimpleVariable))
      return false;
    SimpleVariable var = (SimpleVariable)item;
    //Constants are only accepted by some display types; URI display types
    //additionally require the constant to be a valid URI.
    if (var instanceof ConstantField)
    {
      com.ibm.etools.rad.model.core.ConstantField c = (com.ibm.etools.rad.model.core.ConstantField)var;
      // Constants are checked before the display type is consulted for URIs, so a display that
      // refuses constants never reaches the URI test.
      if (canGetConstantField(fieldDisplay))
      {
        //URI display types need a valid URI
        if (isURIType(fieldDisplay))
          return isValidURI(c);
        return true;
      }
      else
        return false;
    }
    else if (var instanceof com.ibm.etools.rad.model.core.Field)
    {
      com.ibm.etools.rad.model.core.Field f = (com.ibm.etools.rad.model.core.Field)var;
      //This is a Non const AND
      //For certain display types I only  worry if this type is not a string
      if(shouldGetStringField(fieldDisplay))
      {
        RADEntityGen type = f.getCoreTypeDescriptor();
        //If this is not a string then reject it
        if (type.getName().equals("String")) //$NON-NLS-1$
          return true;
        else
          return false;
      }
    }
    // Variables that are neither constants nor fields, and fields on displays without the string
    // rule, pass.
    return true;
  }
  
  /**
   * Check if this item obeys the constraint presented by the concrete class.
   */
  public boolean doesObey()
  {
    if (!(refContainer() instanceof com.ibm.etools.rad.model.core.FieldDisplay))
      return false;
    com.ibm.etools.rad.model.core.FieldDisplay fieldDisplay = (com.ibm.etools.rad.model.core.FieldDisplay)refContainer();
    // A display with no view field bound has nothing to violate, so it passes.
    if(fieldDisplay.getViewField() == null)
      return true;
    SimpleVariable var = fieldDisplay.getViewField().getField();
    //Constants are only accepted by some display types; URI display types
    //additionally require the constant to be a valid URI.
    if (canGetConstantField(fieldDisplay))
    {
      // On displays that accept constants, only constant variables are checked further; fields
      // pass unchecked.
      if (!(var instanceof ConstantField))
        return true;
      ConstantField c = (ConstantField)var;
      //URI display types need a valid URI
      if (isURIType(fieldDisplay))
        return isValidURI(c);
      return true;
    }
    else
    {
      // Displays that refuse constants reject a bound constant outright.
      if (var instanceof ConstantField)
        return false;
      //This is a Non const AND
      if (var instanceof com.ibm.etools.rad.model.core.Field) 
      {
        com.ibm.etools.rad.model.core.Field f = (com.ibm.etools.rad.model.core.Field)var;
        //For certain display types I only  worry if this type is not a string
        if(shouldGetStringField(fieldDisplay))
        {
          RADEntityGen type = f.getCoreTypeDescriptor();
          //If this is not a string then reject it
          if (type.getName().equals("String")) //$NON-NLS-1$
            return true;
          else
            return false;
        }
      }
    }
    return true;
  }
  
  /**
   * Do certain types of display accept constants. If they do then we return true else false.
   */
  private boolean canGetConstantField(FieldDisplay fd)
  {
    // Type codes 0, 2-5, 7, 8 and 13 refuse constants; 6, 9-12 and any other code accept them.
    switch(((FormDisplayGen)fd).getDisplayType().intValue())
    {
      case 0:
      case 2:
      case 3:
      case 4:
      case 5:
      case 7:
      case 8:
      case 13:
        return false;
      case 6:
      case 9:
      case 10:
      case 11:
      case 12:
      default:
        return true;
    }
  }
  
  /**
   * Based on the types of display we have special types to worry about, check for those here.
   */
  private boolean shouldGetStringField(FieldDisplay fd)
  {
    // Uses the same code split as canGetConstantField, so the displays that accept constants are
    // the ones that require String fields.
    switch(((FormDisplayGen)fd).getDisplayType().intValue())
    {
      case 0:
      case 2:
      case 3:
      case 4:
      case 5:
      case 7:
      case 8:
      case 13:
        return false;
      case 6:
      case 9:
      case 10:
      case 11:
      case 12:
      default:
        return true;  
    }
  }

  /**
   * Do we allow attaching URI types to this display ?
   */
  private boolean isURIType(FieldDisplay fd)
  {
    // Only codes 10, 11 and 12 need a URI; they are a subset of the codes that accept constants.
    switch(((FormDisplayGen)fd).getDisplayType().intValue())
    {
      case 10:
      case 11:
      case 12:
        return true;
      case 0:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 13:
      default:
        return false;  
    }
  }

  /**
   * Check if this constant is a valid path or a valid URL.
   */
  private boolean isValidURI(ConstantField c)
  {
    // The constant's expression text is tested first as a path and then as a URL.
    String symbolic = ((RADExpressionGen)c).getExpression();
    // This Path instance is used only to call isValidPath on the expression.
    IPath path = new Path(""); //$NON-NLS-1$
    if (path.isValidPath(symbolic))
      return true;
    else
    {
      try
      {
        // The URL is built only to see whether it throws; the object is not kept.
        URL url = new URL(symbolic);
      }
      catch (MalformedURLException mue)
      {
        //Log the failure
        RADPlugin.getPlugin().logError("Can't create URL from : " + symbolic); //$NON-NLS-1$
        // A failed parse is logged and then reported as a rejection, not thrown.
        return false;
      }
      return true;
    }
  }   
}
