package com.ibm.etools.struts.emf.strutsconfig.xml;

/**
 * Constants shared by the struts-config edit model and the plug-ins that extend the Struts configuration
 * (the Tiles support builds its constants on it). No constant is read through it yet.
 */
public interface IStrutsConfigEditModelConstants {
}
