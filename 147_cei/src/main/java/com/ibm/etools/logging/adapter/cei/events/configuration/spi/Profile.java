package com.ibm.etools.logging.adapter.cei.events.configuration.spi;

import java.io.Serializable;
import java.util.List;

/**
 * Extends Serializable, so implementations and the property lists they return are expected to be
 * serializable.
 */
public interface Profile extends Serializable {

     /**
     *  Returns the profile description
     */
     public String getDescription();

     /**
     *  Returns the profile name
     */
     public String getName();

     /**
     *  Returns the profile properties
     */
     public List getProperties();

}
