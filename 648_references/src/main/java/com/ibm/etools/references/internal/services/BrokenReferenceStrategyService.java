/*
 * Picks one broken-reference strategy for a link and runs it over a set of resolved references.
 * Strategies come from the brokenReferenceStrategyProvider extension point and are configured once
 * by getInstance. Each extension becomes a BrokenReferenceSrategyProviderDescriptor that lists the
 * link types it handles through linkTypeRef children, and old IBrokenReferenceStrategyProvider
 * classes are wrapped in CompatibleAbstractBrokenReferenceStrategy. findBrokenReferences scans all
 * descriptors and chooses the one whose link type list contains the link's specialized type and is
 * longest. If none matches it falls back to a descriptor with no list, and it returns that
 * strategy's result or an empty list.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.services.providers.AbstractBrokenReferenceStrategy;
import com.ibm.etools.references.services.providers.IBrokenReferenceStrategyProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Service for handling broken references
 */
public final class BrokenReferenceStrategyService
    extends Service<AbstractBrokenReferenceStrategy> {
  /**
   * Matching against a link happens in findBrokenReferences through getLinkTypes rather than in
   * isApplicable.
   */
  public class BrokenReferenceSrategyProviderDescriptor
      extends CompatibleProviderDescriptor<AbstractBrokenReferenceStrategy> {

    public BrokenReferenceSrategyProviderDescriptor(IConfigurationElement configurationElement) {
      super(configurationElement);
    }

    @Override
    protected AbstractBrokenReferenceStrategy doCreate(
        IConfigurationElement configurationElement) throws CoreException {
      // Current strategies are used as they are and old IBrokenReferenceStrategyProvider objects
      // are adapted. Other classes raise ClassCastException, which the inherited getProvider logs,
      // and creation is not tried again.
      Object o = configurationElement.createExecutableExtension("class");
      if (o instanceof AbstractBrokenReferenceStrategy) {
        return (AbstractBrokenReferenceStrategy) o;
      } else if (o instanceof IBrokenReferenceStrategyProvider) {
        return new CompatibleAbstractBrokenReferenceStrategy(
            (IBrokenReferenceStrategyProvider) o);
      }
      throw new ClassCastException(o
          + " is not instanceof AbstractBrokenReferenceStrategy or IBrokenReferenceStrategyProvider");            
    }

    @Override
    public boolean isApplicable(Object context) {
      // the link id will be searched on demand
      // expression checks are not needed
      return true;
    }
    
    /**
     * Reads the ref attribute of each linkTypeRef child on every call, skipping children without
     * one; an empty list marks a catch-all strategy.
     */
    public List<String> getLinkTypes() {
      List<String> linkTypes = new ArrayList<String>();
      List<IConfigurationElement> elements = this.getChildren(this.configurationElement,
          "linkTypeRef");            
      for (IConfigurationElement configurationElement : elements) {
        String ref = configurationElement.getAttribute("ref");
        if (ref == null) {
          continue;
        }
        linkTypes.add(ref);
      }
      return linkTypes;
    }
  }
  
  /**
   * Adapter letting an old IBrokenReferenceStrategyProvider act as an
   * AbstractBrokenReferenceStrategy, with getWrapped returning the adapted object.
   */
  public static class CompatibleAbstractBrokenReferenceStrategy
      extends AbstractBrokenReferenceStrategy implements ICompatibilityWrapper {
    private final IBrokenReferenceStrategyProvider original;
    public CompatibleAbstractBrokenReferenceStrategy(
        IBrokenReferenceStrategyProvider original) {
      this.original = original;
    }
    @Override
    public Collection<BrokenReference> findBrokenReferences(ILink link,
        Set<IResolvedReference> references) {
      return original.findBrokenReferences(link, references);
    }
    @Override
    public Object getWrapped() {
      return original;
    }
  }

  private static BrokenReferenceStrategyService service = null;

  /**
   * Lazy-get singleton instance of this class
   * 
   * @return initialized instance of this class
   */
  public final static synchronized BrokenReferenceStrategyService getInstance() {
    // Synchronized so that concurrent first callers share one instance that is already configured.
    if (service == null) {
      service = new BrokenReferenceStrategyService();
      service.configureProviders("com.ibm.etools.references", "brokenReferenceStrategyProvider");
    }
    return service;
  }

  @Override
  protected ProviderDescriptor<AbstractBrokenReferenceStrategy> newProviderDescriptor(
      IConfigurationElement configurationElement) {
    return new BrokenReferenceSrategyProviderDescriptor(configurationElement);
  }

  @Override
  protected boolean hasUniqueIds() {
    return true;
  }

  /**
   * Finds the broken references using the strategy provider that best matches the type of the
   * provided link
   *
   * @param link the link to find the broken references on
   * @param references the references to search
   * @return the broken references or empty list
   */
  public Collection<BrokenReference> findBrokenReferences(final ILink link,
      final Set<IResolvedReference> references) {
    BrokenReferenceSrategyProviderDescriptor bestMatch = null;
    // -1 means nothing is chosen yet, 0 means a catch-all descriptor was chosen, and a positive
    // value is the length of the chosen descriptor's link type list.
    int numMatched = -1;
    List<ProviderDescriptor<AbstractBrokenReferenceStrategy>> descriptors = getAllProviders();
    for (ProviderDescriptor<AbstractBrokenReferenceStrategy> descriptor: descriptors) {
      // The cast holds for descriptors built by newProviderDescriptor, which creates this type.
      BrokenReferenceSrategyProviderDescriptor desc = (BrokenReferenceSrategyProviderDescriptor) descriptor;
      final List<String> matchesLinks = desc.getLinkTypes();
      if (matchesLinks.isEmpty()) {
        // A catch-all is taken only while no listed match exists, and a later catch-all replaces
        // an earlier one.
        if (numMatched <= 0) {
          bestMatch = desc;
          numMatched = 0; // lowest priority for extensions that do not specify matching link types
        }
      } else if (matchesLinks.contains(link.getSpecializedType().getId()) && 
          matchesLinks.size() >= numMatched)  { // find the most specific (which matches the most link
                                                // types)
        bestMatch = desc;
        // Ties go to the later descriptor because of >=. Example for link type a: an empty list
        // gives 0, then [a, b] gives 2, then [a] fails 1 >= 2 and [a, b] stays chosen; [c] never
        // matches.
        numMatched = matchesLinks.size();
      }
    } 

    if (bestMatch != null) {
      final AbstractBrokenReferenceStrategy provider = bestMatch.getProvider();
      Collection<BrokenReference> refs = SafeRun.run(provider,
          new SafeRun.IRunnableWithResult<Collection<BrokenReference>>() {

            @Override
            public Collection<BrokenReference> run() throws Exception {
              Collection<BrokenReference> refs = provider.findBrokenReferences(link, references);
              return refs;
            }
          });
      // A null from the strategy run becomes an empty list, so callers never receive null.
      if (refs == null) {
        refs = Collections.emptyList();
      }
      return refs;
    }
    return Collections.emptyList();
  }
}
