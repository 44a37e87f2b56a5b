package com.ibm.etools.struts.emf.strutsconfig;

/**
 * @model 
 */
public interface Plugin0 extends SetPropertyContainer {
}
