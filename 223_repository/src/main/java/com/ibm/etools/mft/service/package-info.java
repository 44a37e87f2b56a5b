/**
 * The connector service file model (*.service): the services a connector generated, with their connector
 * binding, data types and policies. Read and written with JAXB (see ObjectFactory).
 */
@XmlSchema(namespace = "http://com.ibm.etools.mft.service", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.etools.mft.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
