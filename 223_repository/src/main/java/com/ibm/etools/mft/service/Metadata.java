package com.ibm.etools.mft.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** The metadata element of a service; the editor only asks whether a service has one. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Metadata {
}
