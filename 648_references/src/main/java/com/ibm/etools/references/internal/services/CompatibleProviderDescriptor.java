package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.services.providers.IProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Descriptor that allows a wider range of provider classes. Allows old interfaces to be wrapped by
 * a compatibility layer.
 */
public abstract class CompatibleProviderDescriptor<P extends IProvider>
    extends Service.ProviderDescriptor<P> {
  public CompatibleProviderDescriptor(IConfigurationElement configurationElement) {
    super(configurationElement);
  }

  @Override
  public P getProvider() {
    // Creation is tried at most once; after a failure the flag makes every later call return null
    // without retrying.
    if (provider == null && !providerClassInstantiationFailed) {
      try {
        provider = doCreate(configurationElement);
      } catch (CoreException ce) {
        // if failed, do not try again. this is to prevent the constant occurrences of the same
        // error
        if (provider == null) {
          providerClassInstantiationFailed = true;
        }
        Logger.log(ce.getStatus());
      } catch (ClassCastException ce) {
        // if failed, do not try again. this is to prevent the constant occurrences of the same
        // error
        if (provider == null) {
          providerClassInstantiationFailed = true;
        }
        Logger.logException(ce.getLocalizedMessage(), ce);
      }
    }
    return provider;
  }

  /**
   * Returns the provider for the element or throws; getProvider catches a ClassCastException
   * thrown here.
   */
  protected abstract P doCreate(IConfigurationElement configurationElement) throws CoreException;
}
