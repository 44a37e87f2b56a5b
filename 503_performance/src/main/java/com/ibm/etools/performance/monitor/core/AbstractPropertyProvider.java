package com.ibm.etools.performance.monitor.core;

/**
 * Provides a safe way for requesting properties.
 */
public abstract class AbstractPropertyProvider
  {
    /**
     * Plug-ins may override this class to provide their own way of returning properties.
     *
     * @param key the property sought
     * @return the property value, or null by default
     */
    public String getProperty (String key)
      {
        // Subclasses that do not override this report every property as absent.
        return null;
      }
  }
