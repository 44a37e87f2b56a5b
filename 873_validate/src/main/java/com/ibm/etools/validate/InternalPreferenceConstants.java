/*
 * Own gap (held by no part): the constants interface InternalPreferenceManager implements; the
 * manager reads none of its own from it, so it declares none.
 */
package com.ibm.etools.validate;

/** Constants of the validation preferences (the manager defines its own defaults). */
interface InternalPreferenceConstants {
}
