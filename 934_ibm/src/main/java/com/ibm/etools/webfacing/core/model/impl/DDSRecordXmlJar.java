/*
 * Represents the generated-data jar as a child of a DDS record and lists the single XML entry
 * expected inside it for that record. The entry list is null until getJarXmlObjects is called with
 * refresh true or setJarXmlObjects supplies one.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IDDSRecordXmlJar;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.util.Vector;

import org.eclipse.core.resources.IResource;

public class DDSRecordXmlJar extends com.ibm.etools.webfacing.core.model.impl.GeneratedObject
    implements IDDSRecordXmlJar {

    private Vector xmlFiles; 

    public DDSRecordXmlJar(String name, IResource resource) {
        super(name, resource);
    }

    public DDSRecordXmlJar(String name, IResource resource, IWebFacingProject project) {
        super(name, resource, project);
    }

    public Vector getJarXmlObjects(boolean refresh) {
        if (refresh) {
            // Each refresh replaces the list with a new one-element Vector.
            xmlFiles = findXmlObjectsInJar();
        }
        return xmlFiles;
    }

    public void setJarXmlObjects(Vector xmlObjects) {
        xmlFiles = xmlObjects;
    }

    public Vector findXmlObjectsInJar() {
        // The parent must be an IDDSRecord, as DDSRecord.findGeneratedJar sets it; any other
        // parent throws ClassCastException, and a null parent fails on the next line.
        IDDSRecord rec = (IDDSRecord) getParent();

        // For a record named ORDHDR whose name needs no character replacement, the entry is
        // ORDHDR.xml.
        String xmlName = rec.getConvertedRecordName().concat(".xml");

        com.ibm.etools.webfacing.core.model.impl.DDSRecordXmlJarObject o = new com.ibm.etools.webfacing.core.model.impl.DDSRecordXmlJarObject();
        o.setHasChildren(false);
        o.setName(xmlName);
        o.setParent(this);
        o.setWebfacingProject(getWebfacingProject());

        Vector v = new Vector(1, 1);
        v.addElement(o);

        return v;
    }

}
