/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.j2c), the maker's: creates J2C connection factories.
 */
package com.ibm.ejs.models.base.resources.j2c;

public interface J2cFactory {
	J2CConnectionFactory createJ2CConnectionFactory();
}
