package com.ibm.etools.mft.pattern.worklight.service.code.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for mobileServices complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="mobileServices">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mobileService" type="mobileService" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mobileServices", namespace = "http://www.ibm.com/patterns/worklight/service", propOrder = {
    "mobileService"
})
public class MobileServices {

    // This stays null until first read; getMobileService always hands back a list, so callers such
    // as ServiceLauncher never see null.
    protected List<MobileService> mobileService;

    /**
     * Gets the value of the mobileService property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mobileService property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMobileService().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MobileService }
     * 
     * 
     */
    public List<MobileService> getMobileService() {
        // Lazy creation means a service file with no mobileService elements gives an empty list to
        // iterate, not an error.
        if (mobileService == null) {
            mobileService = new ArrayList<MobileService>();
        }
        return this.mobileService;
    }

}
