package com.ibm.etools.mft.pattern.worklight.service.code.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for serviceFlows complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serviceFlows">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serviceFlow" type="serviceFlow" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceFlows", namespace = "http://www.ibm.com/patterns/worklight/service", propOrder = {
    "serviceFlow"
})
public class ServiceFlows {

    // This stays null until first read; the getter creates the list, so appending through
    // getServiceFlow is the only way to add entries.
    protected List<ServiceFlow> serviceFlow;

    /**
     * Gets the value of the serviceFlow property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serviceFlow property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServiceFlow().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceFlow }
     * 
     * 
     */
    public List<ServiceFlow> getServiceFlow() {
        // Because the list is created here on demand, an object never read marshals with no
        // serviceFlow elements.
        if (serviceFlow == null) {
            serviceFlow = new ArrayList<ServiceFlow>();
        }
        return this.serviceFlow;
    }

}
