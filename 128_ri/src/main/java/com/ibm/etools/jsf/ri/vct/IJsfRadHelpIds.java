package com.ibm.etools.jsf.ri.vct;

/**
 * Written for the build (in no part under this name): the help context ids of this bundle's tag visualizers.
 * Its implementors name their ids inline ("com.ibm.etools.jsf.ri.jsfrad001"), so it declares none.
 */
public interface IJsfRadHelpIds {
}
