/*
 * Holds the web-service wizard state, namely the discovered proxy list and the chosen proxy, on
 * top of the generic method-invoking data. The constructor attaches a WSJBController bound to this
 * instance, and that controller fills and reads these fields.
 */
package com.ibm.etools.webtools.webservice.wizard;

import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.webservice.data.internal.WSProxyBeanData;

import java.util.Vector;

public class WSWizardData extends MethodInvokingJBData {

    /**
     * Null until the controller finds at least one proxy. Its accessors are protected, so only
     * this package and subclasses can read or change it.
     */
    protected WSProxyBeanData fSelectedWSBean;  
    protected Vector fProxyBeanDataVector;

    public WSWizardData() {
        super();
        setController(new WSJBController(this));
    }

    protected WSProxyBeanData getSelectedWSBean() {
        return fSelectedWSBean;
    }

    protected void setSelectedWSBean(WSProxyBeanData selectedWSBean) {
        fSelectedWSBean = selectedWSBean;
    }

    public Vector getProxyBeanDataVector() {
        return fProxyBeanDataVector;
    }

    public void setProxyBeanDataVector(Vector proxyBeanDataVector) {
        fProxyBeanDataVector = proxyBeanDataVector;
    }
}
