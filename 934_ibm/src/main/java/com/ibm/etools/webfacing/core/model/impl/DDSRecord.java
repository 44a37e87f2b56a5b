/*
 * Models one DDS record as a tree node that holds its name, its type and a list of generated
 * objects. When getGeneratedObjects is asked to refresh, the list is cleared first. If
 * DDSGeneratedData.jar exists in the web content folder's WEB-INF/lib, it is added as a child
 * node. A ResolveGeneratedObjects pass then updates the record and can add more entries through
 * addGeneratedObject. The conversion-state accessors return fixed values and store nothing.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.definition.ResolveGeneratedObjects;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public class DDSRecord extends WebFacingElement implements IDDSRecord {

    /**
     * Starts with capacity 5 and grows by 2. The refresh, addGeneratedObject and
     * setGeneratedObjects all act on this field, and getGeneratedObjects returns this same Vector,
     * not a copy.
     */
    private Vector generatedObjects = new Vector(5, 2);
    private String recordName;
    private String recordType;
  
    public void initImage() {
        setImage(WebFacingImagePlugin.get("full/obj16/ddsrecord.gif"));
    }

    private void findGeneratedObjects() {
    	// Clearing first makes a refresh rebuild the list from scratch, with the jar entry, when
    	// found, placed ahead of whatever the resolver adds.
    	generatedObjects.clear();
        findGeneratedJar();
        
        ResolveGeneratedObjects resolver = new ResolveGeneratedObjects();
        resolver.updateRecord(this);
    }
    
    private void findGeneratedJar() {
        try {
            // Needs a project set through setWebfacingProject. Any exception on this path is
            // caught below and leaves the list without a jar entry.
            IProject project = getWebfacingProject().getProject();
            IFolder folder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
             
            folder = folder.getFolder("WEB-INF"); 
            folder = folder.getFolder("lib");
            IFile file = folder.getFile("DDSGeneratedData.jar");
            if (!file.exists()){
            	return;	
            }
            DDSRecordXmlJar jar = new DDSRecordXmlJar("DDSGeneratedData.jar",file, getWebfacingProject());
            // The jar is parented to this record because DDSRecordXmlJar.findXmlObjectsInJar casts
            // its parent to IDDSRecord to build the XML entry name.
            jar.setHasChildren(true);
            jar.setParent(this);
            jar.setIsPublishObject(true);

            generatedObjects.addElement(jar);
        } catch (Exception ex) {
        }
    }

    public Vector getGeneratedObjects(boolean refresh) {
        if (refresh) {
            findGeneratedObjects();
        }
        // Without refresh, this returns whatever was last built or set, which starts out empty.
        return generatedObjects;
    }
    public String getRecordName() {
        return recordName;
    }
    public String getRecordType() {
        return recordType;
    }
    public void setGeneratedObjects(Vector objects) {
        generatedObjects = objects;
    }
    public void setRecordName(String name) {
        // A null name leaves the children flag as it was rather than clearing it.
        if (name != null)
            setHasChildren(true);
        recordName = name;
        setName(recordName);
    }
    public void setRecordType(String type) {
        recordType = type;
    }
    public void addGeneratedObject(com.ibm.etools.webfacing.core.model.impl.GeneratedObject obj) {
        for (int i = 0; i < generatedObjects.size(); i++) {
            com.ibm.etools.webfacing.core.model.impl.GeneratedObject gObject =
                (com.ibm.etools.webfacing.core.model.impl.GeneratedObject) generatedObjects.elementAt(i);
            // GeneratedObject and WebFacingElement don't override equals, so this is an identity
            // check and only the very same instance is skipped.
            if (gObject.equals(obj))
                return;
        }
        generatedObjects.addElement(obj);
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
    public String getLastConvert() {
        return null;
    }
    /**
     * This is a default empty function.
     */
    public void setConversionState(int state) {
    }
    /**
     * This is a default empty function.
     */
    public void setLastConvert(String lastConvert) {
    }
    
	public String getConvertedRecordName() {
		String newString = null;
		try {
			// If the conversion throws, the error is logged and the unconverted record name is
			// returned instead.
			newString = WebfacingConstants.replaceSpecialCharacters(getRecordName());
		} catch (Exception ex) {			
			WFTrace.logError("DDSRecord.getConvertedRecordName()", ex);
			newString = getRecordName();
		}
		
		return newString;
	}    

}
