package com.ibm.etools.references.services.providers;

/**
 *
 * Base interface for references providers.
 *
 * <p><b>Note:</b> Shoud never be used directly.</p>
 *
 * 
 */

public interface IProvider{

}
