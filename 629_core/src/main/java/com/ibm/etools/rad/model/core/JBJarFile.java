package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.JBJarFileGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of JBJarFile;
 * its members are the generated ones of JBJarFileGen.
 */
public interface JBJarFile extends JBJarFileGen {
}
