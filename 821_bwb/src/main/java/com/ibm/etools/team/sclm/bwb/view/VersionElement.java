/*
 * Tree node for one version of a member that shows a fixed member image and exposes the version's
 * details in the properties view. The version data is attached after construction through
 * setVersionInfo; until then, and again after dispose clears it, getPropertyValue answers each id
 * with the id itself. getPropertyDescriptors adds eight descriptors to those of the superclass,
 * and getPropertyValue maps the same eight ids onto VersionInformation getters, handing any other
 * id to the superclass.
 */
package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class VersionElement extends TreeElement implements ICompareEnabledElement, IPropertySource {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	/** structure holding the version information
	 */
  protected VersionInformation versionInfo;
  /**
   * Set only by the constructor and exposed through getShowGroup.
   */
  private boolean showGroup=false;
  
  /**
   * Creates a version element describing the member
   * @param key
   * @param value
   * @param inShowGroup
   */
  public VersionElement(String key, String value, boolean inShowGroup) {
    super(key, value);    
    showGroup = inShowGroup;
  }  

  /**
   * Returns the version information 
   * @return
   */
  public VersionInformation getVersionInfo() {
	return versionInfo;
  }

  public boolean getShowGroup() {
    return showGroup;
  }

  /**
   * Sets the version information object
   * @param versionInfo
   */
  public void setVersionInfo(VersionInformation versionInfo) {
    this.versionInfo = versionInfo;
  }  

  /**
   * Returns a textual representation of the version.
   */
  public String toString() {
    return super.toString();
  }
  
  /**
   * Version does not need extra information
   * @see com.ibm.etools.team.sclm.bwb.view.TreeElement#extraInfo()
   */
  public String extraInfo() {
	return "";
  }

  /**
   * Returns the image associated with this element.
   * @return
   */
  public Image getImage() {
	// The image is created on the first call and kept in the inherited memberImage field, so later
	// calls return the same Image instance rather than creating a new one each time.
	if (memberImage == null) {				
		// member image
		memberImage = SCLMImages.getImage(12).createImage();
	} 
	return memberImage;      
  }   
  
  /**
   * Creates the property descriptor for the version element properties.
   */
  public IPropertyDescriptor[] getPropertyDescriptors() {
	// Built once and cached in the inherited propertyDescriptors field; later calls return the
	// same array even if the superclass would now report different descriptors.
	if (propertyDescriptors==null) {
		IPropertyDescriptor[] pds = super.getPropertyDescriptors();		
		int tcount = pds.length;		
		// Room for the superclass descriptors plus the eight added below; for example 3 inherited
		// descriptors give an array of 11, with the new ones at indexes 3 to 10.
		propertyDescriptors = new PropertyDescriptor[tcount+8];
		System.arraycopy(pds,0,propertyDescriptors,0,tcount);
		int count = tcount;		
		
		propertyDescriptors[count] = new PropertyDescriptor("sclm.view.member",NLS.getString("VersionElement.member"));
		// Each pair of lines first fills slot count, then sets the category on that same slot and
		// moves count on by the post-increment, so the order of the eight ids here is the order in
		// which they are listed.
		propertyDescriptors[count++].setCategory(NLS.getString("SCLM.Information"));
		
		propertyDescriptors[count] = new PropertyDescriptor("sclm.view.group",NLS.getString("VersionElement.group"));
		propertyDescriptors[count++].setCategory(NLS.getString("SCLM.Information"));
		
		propertyDescriptors[count] = new PropertyDescriptor("sclm.view.verid",NLS.getString("VersionElement.verid"));
		propertyDescriptors[count++].setCategory(NLS.getString("SCLM.Information"));

		propertyDescriptors[count] = new PropertyDescriptor("sclm.view.lang",NLS.getString("VersionElement.lang"));
		propertyDescriptors[count++].setCategory(NLS.getString("SCLM.Information"));

		propertyDescriptors[count] = new PropertyDescriptor("sclm.view.user",NLS.getString("VersionElement.user"));
		propertyDescriptors[count++].setCategory(NLS.getString("SCLM.Information"));

		propertyDescriptors[count] = new PropertyDescriptor("sclm.view.cdate",NLS.getString("VersionElement.cdate"));
		propertyDescriptors[count++].setCategory(NLS.getString("SCLM.Information"));

		propertyDescriptors[count] = new PropertyDescriptor("sclm.view.adate",NLS.getString("VersionElement.adate"));
		propertyDescriptors[count++].setCategory(NLS.getString("SCLM.Information"));

		propertyDescriptors[count] = new PropertyDescriptor("sclm.view.deleted",NLS.getString("VersionElement.deleted"));
		propertyDescriptors[count++].setCategory(NLS.getString("SCLM.Information"));

	}
	return propertyDescriptors;
  }
  
  /**
   * Returns the property value for the property identified
   * by id. If id is not one of a known type, this is handed over to superclass.
   * 
   * @return Object
   */
  public Object getPropertyValue(Object id) {
	  // Without version data the id itself is returned as the value, and the superclass is not
	  // asked.
	  if (versionInfo==null) return (String)id;
	  try {	
		// Ids are matched with equals, so id must be non-null. Change date and time are joined
		// with a space, the audit time is cut to its first 8 characters, and the deleted flag
		// becomes a localized yes or no. An unmatched id drops out of the chain to the superclass
		// call.
		if (id.equals("sclm.view.member"))
			return versionInfo.getMemberName();
		 else
		 if (id.equals("sclm.view.group"))
			return versionInfo.getGroup();
		 else
		 if (id.equals("sclm.view.verid"))
			return versionInfo.getVersionID();
		 else
		 if (id.equals("sclm.view.lang"))
			return versionInfo.getLanguage();
		 else
		 if (id.equals("sclm.view.user"))
			return versionInfo.getUserName();
		 else
		 if (id.equals("sclm.view.cdate"))			
			return versionInfo.getChangeDate()+" "+versionInfo.getChangeTime();
		 else
		 if (id.equals("sclm.view.adate"))
			return versionInfo.getAuditDate()+" "+versionInfo.getAuditTime().substring(0,8);
		  else
		 if (id.equals("sclm.view.deleted"))
			if (versionInfo.deletedMember()) return NLS.getString("SCLM.Yes"); else return NLS.getString("SCLM.No");
    	
	  
	  } catch (Exception e) { 
		  // Any exception from a getter, such as substring(0,8) on an audit time shorter than
		  // eight characters, is logged, and the id then falls through to the superclass.
		  SCLMTeamPlugin.log(IStatus.ERROR,"getPropertyValue",e);
	  }
	  
	  return super.getPropertyValue(id);

  }
  
  /**
   * Overridden to release the version information.
   */
  public void dispose() {
	super.dispose();
	// Cleared after the superclass dispose, so later getPropertyValue calls take the null branch
	// and return the id.
	versionInfo = null;
  }
  
	
}
