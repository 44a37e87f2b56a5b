/*
 * A class loader that sends every class and resource lookup straight to the system class loader.
 * As a result, only classes and resources on the system classpath are found.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import java.io.InputStream;
import java.net.URL;

class SystemClassLoader extends ClassLoader {

    protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        return findSystemClass(name);
    }
    
    public InputStream getResourceAsStream (String name){
       return ClassLoader.getSystemResourceAsStream(name);
    }

    public URL getResource (String name){
       return ClassLoader.getSystemResource(name);
    }

}
