/*
 * Models one UIM help source as a tree node: system name, library, source file, member,
 * last-convert value, generated objects and a property object resolved on demand. Refreshing the
 * generated objects clears the list and lets ResolveGeneratedObjects fill it again. Setting the
 * member builds the display name from the other parts as they stand at that moment, so as400Name,
 * libraryName and srcpfName must be set first. The converted-name getters replace special
 * characters and fall back to the raw value when that fails.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.definition.ResolveGeneratedObjects;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.ResolvePropertyObjects;

import java.util.Vector;

public class UIMFile extends WebFacingElement implements IUIMFile {

    private String as400Name;
    private String lastConvert;
    private String libraryName;
    private String memberName;
    private String srcpfName;
    /**
     * Starts with capacity 10 and grows by 10. getGeneratedObjects returns this same Vector, not a
     * copy.
     */
    private Vector generatedObjects = new Vector(10, 10);
    private IWebFacingPropertyData pData;

    public void initImage() {
        setImage(WebFacingImagePlugin.get("full/obj16/uimobject.gif"));
    }

    public UIMFile() {
    }
    public void addGeneratedObject(IGeneratedObject obj) {
        for (int i = 0; i < generatedObjects.size(); i++) {
            // Each entry is cast to GeneratedObject, so an entry of another type throws
            // ClassCastException here. equals is identity, so only the same instance is skipped.
            com.ibm.etools.webfacing.core.model.impl.GeneratedObject gObject =
                (com.ibm.etools.webfacing.core.model.impl.GeneratedObject) generatedObjects.elementAt(i);
            if (gObject.equals(obj))
                return;
        }
        generatedObjects.addElement(obj);
    }

    public Vector getGeneratedObjects(boolean refresh) {
        if (refresh) {
            findGeneratedObjects();
        }
        return generatedObjects;
    }

    private void findGeneratedObjects() {
        // Unlike DDSRecord, no jar entry is added here; the resolver alone supplies the list.
        generatedObjects.clear();
        
        ResolveGeneratedObjects resolver = new ResolveGeneratedObjects();
        resolver.updateUIM(this);
    }
    public String getAs400Name() {
        return as400Name;
    }
    public String getLastConvert() {
        return lastConvert;
    }
    public String getLibraryName() {
        return libraryName;
    }
    public String getMemberName() {
        return memberName;
    }
    public String getSrcpfName() {
        return srcpfName;
    }
    public String getFullyQualifiedName() {
        // With as400Name HELP1, library MYLIB, source file QUILSRC and member MAIN, this gives
        // <HELP1>MYLIB/QUILSRC(MAIN). Any null part appears as the text "null".
        return new StringBuffer("<").append(getAs400Name()).append(">").append(getLibraryName()).append("/").append(
            getSrcpfName()).append("(").append(getMemberName()).append(")").toString();
    }
    public void setAs400Name(String name) {
        as400Name = name;
        // Marks the node as having children on every call, even when name is null.
        setHasChildren(true);
    }
    public void setLastConvert(String lastConvert) {
        this.lastConvert = lastConvert;
    }
    public void setLibraryName(String name) {
        libraryName = name;
    }
    public void setMemberName(String name) {
        memberName = name;
        // Reads the fields directly, so calling this before setLibraryName puts "null" in the
        // library position. The name is not rebuilt when the other parts change afterwards.
        setName(
            new StringBuffer("<").append(as400Name).append(">").append(libraryName).append("/").append(srcpfName).append(
                "(").append(
                memberName).append(")").toString());
    }
    public void setSrcpfName(String name) {
        srcpfName = name;
    }
    /**
     * @see IUIMFile#getPropertyObject()
     */
    public IWebFacingPropertyData getPropertyObject() {
        // pData is filled only through setPropertyObject. If it is still null after getUIMData
        // runs, null is returned and the next call resolves again.
        if (pData == null) {
        	ResolvePropertyObjects resolver = new ResolvePropertyObjects();
        	resolver.getUIMData(this);
        }
        return pData;
    }
    /**
     * Set the properties object.
     */
    public void setPropertyObject(IWebFacingPropertyData propertyData) {
        pData = propertyData;
    }
    
	public String getConvertedLibraryName() {
		String newString = null;
		try {
			// A failing conversion is logged and the unconverted library name is returned. The
			// member and source-file versions below work the same way.
			newString = WebfacingConstants.replaceSpecialCharacters(getLibraryName());
		} catch (Exception ex) {			
			WFTrace.logError("UIMFile.getConvertedLibraryName()", ex);
			newString = getLibraryName();
		}
		
		return newString;
	}
	
	public String getConvertedMemberName() {
		String newString = null;
		try {
			newString = WebfacingConstants.replaceSpecialCharacters(getMemberName());
		} catch (Exception ex) {			
			WFTrace.logError("UIMFile.getConvertedMemberName()", ex);
			newString = getMemberName();
		}
		
		return newString;
	}
	
	public String getConvertedSrcpfName() {
		String newString = null;
		try {
			newString = WebfacingConstants.replaceSpecialCharacters(getSrcpfName());
		} catch (Exception ex) {			
			WFTrace.logError("UIMFile.getConvertedSrcpfName()", ex);
			newString = getSrcpfName();
		}
		
		return newString;
	}	

    /**
     * This is a default empty function.
     */
    public int getConversionState() {
        return 0;
    }

    /**
     * This is a default empty function.
     */
    public void setConversionState(int i) {
    }
}
