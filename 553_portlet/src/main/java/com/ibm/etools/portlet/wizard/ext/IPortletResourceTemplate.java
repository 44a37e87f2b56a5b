package com.ibm.etools.portlet.wizard.ext;

/** A template generating one resource of a new portlet, as seen by wizard extensions (same contract as wizard.internal.IPortletResourceTemplate). */
public interface IPortletResourceTemplate extends com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate {
}
