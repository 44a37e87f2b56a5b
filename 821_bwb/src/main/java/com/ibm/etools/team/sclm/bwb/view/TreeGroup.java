package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.util.GroupInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A representation for a group in SCLM.  This class
 * holds the information about the group.
 */
public class TreeGroup extends TreeElement implements IPropertySource {
  
	//-----------------------------------------------
	public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-T07(C) Copyright Example Vendor 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	//-----------------------------------------------
  
	protected GroupInformation groupInfo;
     
    public TreeGroup(String name,  String label) {
        super(name, label);
    }

    

    /**
     * @return Returns the groupInfo.
     */
    public GroupInformation getGroupInfo() {
        return groupInfo;
    }
    /**
     * @param groupInfo The groupInfo to set.
     */
    public void setGroupInfo(GroupInformation groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * Returns the image to be used for this
     * element in the Tree view
     * @return the image to be used for this
     * element in the Tree
     */
    public Image getImage() {
        // Groups cache the folder image in memberImage, leaving defaultImage unused.
        if (memberImage == null) {
            memberImage = SCLMImages.getSharedImage(
                "IMG_OBJ_FOLDER"); //$NON-NLS-1$
        }
        return memberImage;
    }    
    
    
    /**
     * Returns a string representing all the members of the array,
     * in the order that they follow in the array.
     * @param array an array containing the populated group array elements
     * @return a comma separated representation of the elements
     *         in the array, in the order that they occur in 
     *         the array, or a "none" text if the array is null or empty.
     */
    private String arrayToString(String[] array) {
        
        String returnString = ""; //$NON-NLS-1$
        
        // A null or empty array shows the localized "none" text instead of an empty string.
        if (array == null || array.length == 0){
            returnString = NLS.getString("TreeProjectView.None");
            return returnString;
        }
        
        // Elements are joined with a comma and a space, for example {"A","B"} gives "A, B".
        for (int i = 0; i < array.length; i++) {
            if (i > 0)
                returnString += ", "; //$NON-NLS-1$
            returnString += array[i];
        }
        return returnString;
    }
    
    public IPropertyDescriptor[] getPropertyDescriptors() {

        if (propertyDescriptors == null) {
            // The base descriptors are copied first, so the array has one more slot than the base
            // array.
            IPropertyDescriptor[] superDescriptors = super.getPropertyDescriptors();
            int superLength = superDescriptors.length;
            propertyDescriptors = new PropertyDescriptor[superLength + 1];
            System.arraycopy(superDescriptors, 0, propertyDescriptors, 0, superLength);

            PropertyDescriptor pd = new PropertyDescriptor(PROPERTY_GROUP,
            NLS.getString("SCLM.Group"));
            pd.setCategory(NLS.getString("SCLM.Information"));
            
            PropertyDescriptor pda = new PropertyDescriptor(PROPERTY_AUTHCODE,
            NLS.getString("TreeGroup.Authcodes"));
            pda.setCategory(NLS.getString("SCLM.Information"));
            
            propertyDescriptors[superLength] = pda;
            propertyDescriptors[superLength - 1] = pd;

        }
        return propertyDescriptors;
    }

    public Object getPropertyValue(Object id) {
        
        // Without group information the id itself is returned, so every property, including the
        // name, displays its key.
        if (groupInfo == null) {
            return (String) id;
        }
        
        // Group name and authcodes come from groupInfo. Other ids fall back to the base class.
        if (id.equals(PROPERTY_GROUP))
            return getGroupInfo().getGroupName();
        if (id.equals(PROPERTY_AUTHCODE))
            return arrayToString(getGroupInfo().getAuthcodes());
        return super.getPropertyValue(id);
    }
 
}
