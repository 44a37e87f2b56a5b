/*
 * Lets adapters expose the provider object they wrap.
 */
package com.ibm.etools.references.internal.services;

public interface ICompatibilityWrapper {
  Object getWrapped();
}
