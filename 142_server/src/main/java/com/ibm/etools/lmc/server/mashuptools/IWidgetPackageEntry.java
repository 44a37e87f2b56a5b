package com.ibm.etools.lmc.server.mashuptools;

/** The iWidget package of the mashup tools' operations (the same as the deployment one). */
public class IWidgetPackageEntry extends com.ibm.etools.lmc.server.deployment.IWidgetPackageEntry {
}
