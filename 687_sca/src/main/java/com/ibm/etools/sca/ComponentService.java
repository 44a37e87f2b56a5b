/*
 * A contract used as a component service; it adds no members of its own.
 */
package com.ibm.etools.sca;

public interface ComponentService extends Contract {

}
