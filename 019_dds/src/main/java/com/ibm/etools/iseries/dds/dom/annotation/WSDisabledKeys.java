/*
 * Web setting exposing its disabled keys as a raw EList, with lookup of one AidKeyKeyword by key
 * value.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import org.eclipse.emf.common.util.EList;

public interface WSDisabledKeys extends WebSetting {
    String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    EList getDisabledAidKeys();

    AidKeyKeyword get(String aidKeyValue);

}
