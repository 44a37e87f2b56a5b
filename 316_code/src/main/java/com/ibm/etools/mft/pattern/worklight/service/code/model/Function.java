package com.ibm.etools.mft.pattern.worklight.service.code.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for function complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="function">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="inputTypeName" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="inputNamespace" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="oneway" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="outputTypeName" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="outputNamespace" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="serviceFlows" type="serviceFlows"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "function", namespace = "http://www.ibm.com/patterns/worklight/service", propOrder = {
    "name",
    "inputTypeName",
    "inputNamespace",
    "oneway",
    "outputTypeName",
    "outputNamespace",
    "enabled",
    "serviceFlows"
})
public class Function {

    // The collapsed-string adapter trims the token fields and turns inner whitespace runs into
    // single spaces on unmarshal, so the stored names may differ from the raw XML text.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String inputTypeName;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String inputNamespace;
    // The boolean fields have no required flag on an annotation, yet as primitives they default to
    // false when the element is absent, so a missing value cannot be told apart from an explicit
    // false.
    protected boolean oneway;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String outputTypeName;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String outputNamespace;
    // ServiceLauncher reads this flag to decide whether the whole service is enabled; one true
    // function is enough.
    protected boolean enabled;
    // This field can be null after unmarshalling if the element is missing; required only affects
    // the schema and marshalling, not a null check here.
    @XmlElement(required = true)
    protected ServiceFlows serviceFlows;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the inputTypeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInputTypeName() {
        return inputTypeName;
    }

    /**
     * Sets the value of the inputTypeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInputTypeName(String value) {
        this.inputTypeName = value;
    }

    /**
     * Gets the value of the inputNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInputNamespace() {
        return inputNamespace;
    }

    /**
     * Sets the value of the inputNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInputNamespace(String value) {
        this.inputNamespace = value;
    }

    /**
     * Gets the value of the oneway property.
     * 
     */
    public boolean isOneway() {
        return oneway;
    }

    /**
     * Sets the value of the oneway property.
     * 
     */
    public void setOneway(boolean value) {
        this.oneway = value;
    }

    /**
     * Gets the value of the outputTypeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputTypeName() {
        return outputTypeName;
    }

    /**
     * Sets the value of the outputTypeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputTypeName(String value) {
        this.outputTypeName = value;
    }

    /**
     * Gets the value of the outputNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputNamespace() {
        return outputNamespace;
    }

    /**
     * Sets the value of the outputNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputNamespace(String value) {
        this.outputNamespace = value;
    }

    /**
     * Gets the value of the enabled property.
     * 
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the serviceFlows property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceFlows }
     *     
     */
    public ServiceFlows getServiceFlows() {
        return serviceFlows;
    }

    /**
     * Sets the value of the serviceFlows property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceFlows }
     *     
     */
    public void setServiceFlows(ServiceFlows value) {
        this.serviceFlows = value;
    }

}
