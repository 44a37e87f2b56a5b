/*
 * Collects extra workspace resources for a project from providers registered under the
 * additionalResourceProvider extension point of com.ibm.etools.references. getInstance builds the
 * single service and configures its providers once. Each extension becomes an
 * AdditionalResourceDescriptor, whose doCreate instantiates the contributed class and wraps old
 * IAdditionalResourceProvider objects in CompatibleAdditionalResourceProvider.
 * getAdditionalResources asks either every descriptor or only those applicable to the project,
 * runs each provider through SafeRun and merges the results into one set.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.services.providers.AbstractAdditionalResourceProvider;
import com.ibm.etools.references.services.providers.IAdditionalResourceProvider;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Service that retrieves additional resources to report references from the context project.
 */
public class AdditionalResourceService extends Service<AbstractAdditionalResourceProvider> {
  /**
   * Creation of the provider is lazy: the inherited getProvider calls doCreate and stops calling
   * it once it has thrown.
   */
  public class AdditionalResourceDescriptor
      extends CompatibleProviderDescriptor<AbstractAdditionalResourceProvider> {

    public AdditionalResourceDescriptor(IConfigurationElement configurationElement) {
      super(configurationElement);
    }

    @Override
    protected AbstractAdditionalResourceProvider doCreate(
        IConfigurationElement configurationElement) throws CoreException {
      // The class named by the class attribute is created. A current
      // AbstractAdditionalResourceProvider is used directly and an IAdditionalResourceProvider is
      // adapted. Anything else raises ClassCastException, which getProvider catches, logs and
      // records so that creation is not tried again.
      Object o = configurationElement.createExecutableExtension("class");
      if (o instanceof AbstractAdditionalResourceProvider) {
        return (AbstractAdditionalResourceProvider) o;
      } else if (o instanceof IAdditionalResourceProvider) {
        return new CompatibleAdditionalResourceProvider((IAdditionalResourceProvider) o);
      }
      throw new ClassCastException(o
          + " is not instanceof AbstractAdditionalResourceProvider or IAdditionalResourceProvider");
    }

    @Override
    public boolean isApplicable(Object context) {
      // Applicability comes from the extension's expressions evaluated against the given context.
      boolean enabled = expressionEnabled(context, configurationElement);

      return enabled;
    }
  }

  /**
   * Adapter presenting an old IAdditionalResourceProvider as an
   * AbstractAdditionalResourceProvider; getWrapped hands back the adapted object so callers can
   * reach the original instance.
   */
  public static class CompatibleAdditionalResourceProvider extends AbstractAdditionalResourceProvider
      implements ICompatibilityWrapper {
    private final IAdditionalResourceProvider original;

    public CompatibleAdditionalResourceProvider(IAdditionalResourceProvider original) {
      this.original = original;
    }

    @Override
    public Collection<IResource> getAdditionalResources(IProject project) {
      return original.getAdditionalResources(project);
    }

    @Override
    public Object getWrapped() {
      return original;
    }

  }

  @Override
  protected ProviderDescriptor<AbstractAdditionalResourceProvider> newProviderDescriptor(
      IConfigurationElement configurationElement) {
    return new AdditionalResourceDescriptor(configurationElement);
  }

  /**
   * Retrieves the additional resources for the provided project
   * 
   * @param project the project
   * @param allProviders whether all providers are asked or only those applicable to the project
   * @return the additional resources, empty if there are none
   */
  public Collection<IResource> getAdditionalResources(final IProject project, boolean allProviders) {
    // A set merges a resource reported by several providers into one entry, and the result has no
    // defined order.
    Set<IResource> targettable = new HashSet<IResource>();
    List<? extends ProviderDescriptor<AbstractAdditionalResourceProvider>> applicableProviderDescriptors;
    // With allProviders set, the per-project applicability test is bypassed and every registered
    // descriptor is asked.
    if (allProviders) {
      applicableProviderDescriptors = getAllProviders();
    } else {
      applicableProviderDescriptors = getApplicableProviderDescriptors(project);
    }
    for (ProviderDescriptor<AbstractAdditionalResourceProvider> providerDescriptor : applicableProviderDescriptors) {
      if (providerDescriptor.getId() != null) { // null id should be ignored
        final AbstractAdditionalResourceProvider provider = providerDescriptor.getProvider();
        Collection<IResource> results = SafeRun.run(provider,
            new SafeRun.IRunnableWithResult<Collection<IResource>>() {

              @Override
              public Collection<IResource> run() throws Exception {
                return provider.getAdditionalResources(project);
              }
            });
        // A null collection from the provider run adds nothing instead of failing the whole merge.
        if (results != null) {
          targettable.addAll(results);
        }
      }
    }
    targettable.remove(null); // providers may have returned null entries - remove them
    return targettable;
  }

  private static AdditionalResourceService service = null;

  /**
   * Lazy-get singleton instance of this class
   * 
   * @return initialized instance of this class
   */
  public final static synchronized AdditionalResourceService getInstance() {
    // The class lock makes concurrent first calls create and configure only one instance, and no
    // caller receives it before configureProviders has run.
    if (service == null) {
      service = new AdditionalResourceService();
      service.configureProviders("com.ibm.etools.references", "additionalResourceProvider"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return service;
  }

  @Override
  protected boolean hasUniqueIds() {
    return true;
  }

  @Override
  public List<Integer> getIds() {
    return super.getIds();
  }

  @Override
  public List<String> getTypeIds() {
    return super.getTypeIds();
  }
}
