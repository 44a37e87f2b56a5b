package com.ibm.etools.webfacing.core;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.definition.ResolveGeneratedObjects;
import com.ibm.etools.webfacing.model.IGeneratedObject;
import com.ibm.etools.webfacing.model.IUIMFile;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.ResolvePropertyObjects;

import java.util.Vector;

/**
 * Tree node for one UIM help source member, with its generated objects and lazily loaded
 * properties.
 */
public class UIMFile extends WebfacingElement implements IUIMFile
{
  private String as400Name;
  private String lastConvert;
  private String libraryName;
  private String memberName;	
  private String srcpfName;
  private Vector generatedObjects;
  private IWebFacingPropertyData pData;

  public UIMFile()
  {
    setImage(WebFacingImagePlugin.get("full/obj16/uimobject.gif"));
    // Starts with capacity 10 and grows in steps of 10.
    generatedObjects=new Vector(10,10);
  }
  public void addGeneratedObject(IGeneratedObject obj)
  {
    for(int i=0; i<generatedObjects.size();i++)
    {
      // The cast requires every stored object to be a GeneratedObject, although addElement accepts
      // any IGeneratedObject.
      GeneratedObject gObject=(GeneratedObject)generatedObjects.elementAt(i);
      // Duplicates are skipped by equals, so adding is linear in the list size.
      if(gObject.equals(obj))
        return;
    }
    generatedObjects.addElement(obj); 
  }
  
  public Vector getGeneratedObjects(boolean refresh)   
  {
    // With refresh false the cached list is returned, which is empty until something fills it.
    if(refresh)
      findGeneratedObjects();
    return generatedObjects;
  }
  
  private void findGeneratedObjects()
  {
    // Clearing first lets ResolveGeneratedObjects refill the same Vector, so references already
    // handed out see the new contents.
    generatedObjects.clear();
    ResolveGeneratedObjects rg= new ResolveGeneratedObjects();
    rg.updateUIM(this);
  }
  
  
  public String getAs400Name() 
  {
    return as400Name;
  }

  /**
   * Gets the lastConvert
   * @return Returns a String
   */
  public String getLastConvert() 
  {
    return lastConvert;
  }

  /**
   * Gets the libraryName
   * @return Returns a String
   */
  public String getLibraryName() 
  {
    return libraryName;
  }

  /**
   * Gets the memberName
   * @return Returns a String
   */
  public String getMemberName() 
  {
    return memberName;
  }

  /**
   * Gets the srcpfName
   * @return Returns a String
   */
  public String getSrcpfName() 
  {
    return srcpfName;
  }

  /**
   * Sets the as400Name
   * @param value The as400Name to set
   */
  public void setAs400Name(String value) 
  {
    as400Name = value;
    // Any node with an AS/400 name is shown as expandable.
    setHasChildren(true);
  }

  /**
   * Sets the lastConvert
   * @param value The lastConvert to set
   */
  public void setLastConvert(String value) 
  {
    lastConvert = value;
  }

  /**
   * Sets the libraryName
   * @param value The libraryName to set
   */
  public void setLibraryName(String value) 
  {
    libraryName = value;
  }

  /**
   * Sets the memberName
   * @param value The memberName to set
   */
  public void setMemberName(String value) 
  {
    memberName = value;
    // The display name is built from the current fields, so srcpfName, libraryName and as400Name
    // must be set before this call. For example "<X>LIB/QSRC(MBR)"; unset fields show as "null".
    String newName = "<"
      + as400Name
      + ">"
      + libraryName
      + "/"
      + srcpfName
      + "(" 
      + memberName
      + ")";
    setName(newName);
  }

  /**
   * Sets the srcpfName
   * @param value The srcpfName to set
   */
  public void setSrcpfName(String value) 
  {
    srcpfName = value;
  }

  /**
   * Gets the pData
   * @return Returns a IWebFacingPropertyData
   */
  public IWebFacingPropertyData getPropertyObject() 
  {
    // ResolvePropertyObjects is expected to call setPropertyObject on this object; if it does not,
    // null is returned and the lookup repeats on the next call.
    if(pData==null)
    {
      ResolvePropertyObjects rp = new ResolvePropertyObjects();
      rp.getUIMData(this);
    }
    return pData;
  }

  /**
   * Sets the pData
   * @param value The pData to set
   */
  public void setPropertyObject(IWebFacingPropertyData value) 
  {
    pData = value;
  }
  public String getConvertedLibraryName() 
  {
    String newString=null;
    try
    {
      // If conversion throws, the raw name is logged and returned, so callers always get a value,
      // which is null when the name was never set.
      newString=WebfacingConstants.replaceSpecialCharacters(getLibraryName());
    }
    catch (Exception e)
    {
      WFTrace.logError("UIMFile.getConvertedLibraryName()", e);
      newString=getLibraryName();  //unconverted
    }
    return newString;
  }
  public String getConvertedMemberName() 
  {
    String newString=null;
    try
    {
      newString=WebfacingConstants.replaceSpecialCharacters(getMemberName());
    }
    catch (Exception e)
    {
      WFTrace.logError("UIMFile.getConvertedMemberName()", e);
      newString=getMemberName(); //unconverted
    }
    return newString;
    
  }
  public String getConvertedSrcpfName() 
  {
    
    String newString=null;
    try
    {
      newString=WebfacingConstants.replaceSpecialCharacters(getSrcpfName());
    }
    catch (Exception e)
    {
      WFTrace.logError("UIMFile.getConvertedSrcpfName()", e);
      newString=getSrcpfName(); //unconverted
    }
    return newString;
    
  }
 
  /**
   * State is not tracked: this always returns 0, and the setter below ignores its argument.
   */
  public int getConversionState() {
      return 0;
  }
  
  
  public void setConversionState(int state) {
  }
  
}
