/*
 * Locates and runs the providers that build shared models for resources, based on contributions to
 * the "nodeProvider" configuration read by a lazily created singleton. Each contribution becomes a
 * NodeProviderDescriptor that reads its nodeModel children, their enablement, and any isTargetOf
 * declaration naming a reference type. Node models without isTargetOf are chosen by enablement
 * against a resource. Those with isTargetOf are built only when an incoming reference of that type
 * satisfies the declared expression, evaluated through VarResolver. Lookup tables from model id to
 * descriptor and from reference type to declarations are built once from getAllProviders, on first
 * use. Providers that only implement ILinkNodeModelProvider are wrapped so callers always deal
 * with AbstractLinkNodeModelProvider.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.management.ReferenceStatus;
import com.ibm.etools.references.internal.management.ResolvedReference;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.AbstractLinkNodeModelProvider;
import com.ibm.etools.references.services.providers.ILinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.IVariableResolver;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The linknode model service locates providers of linknode models for resources.
 */
public final class LinkNodeModelService extends Service<AbstractLinkNodeModelProvider> {

    /**
     * Descriptor for one provider contribution: creates the provider and answers, per nodeModel
     * child, which ids apply to a resource, which are triggered, and which reference types each is
     * the target of.
     */
    private static class NodeProviderDescriptor extends CompatibleProviderDescriptor<AbstractLinkNodeModelProvider> {

        /**
         * Cache for getTargetOfs, keyed by node model id; it stays null until the first call and
         * is never rebuilt afterwards.
         */
        private HashMap<String, List<TargetRefIdEnablementPair>> nodeToTargetOfsMap;


        public NodeProviderDescriptor(IConfigurationElement configurationElement) {
            super(configurationElement);
        }

        @Override
        protected AbstractLinkNodeModelProvider doCreate(IConfigurationElement configurationElement) throws CoreException {
            // Instantiates the "class" attribute. A direct subclass is used as is, and a plain
            // ILinkNodeModelProvider is adapted; any other type ends in ClassCastException.
            Object instance = configurationElement.createExecutableExtension("class");
            if (instance instanceof AbstractLinkNodeModelProvider) {
                return (AbstractLinkNodeModelProvider) instance;
            }
            // Checks if instance is ILinkNodeModelProvider, then wrap it
            if (instance instanceof ILinkNodeModelProvider) {
                return new CompatibleLinkNodeModelProvider((ILinkNodeModelProvider) instance);
            }

            throw new ClassCastException(instance + " is not instanceof AbstractLinkDetector or ILinkDetectorProvider");
        }

        /**
         * Collects the "id" attribute of each nodeModel child with no enablement filtering, so
         * getDescriptor and the model-id check in getShared see every model the contribution
         * declares.
         */
        public List<String> getNodeModelIds() {
            List<String> ids = new ArrayList<String>();
            final List<IConfigurationElement> elements = getChildren(configurationElement,
                    "nodeModel");
            for (IConfigurationElement configElement : elements) {
                String id = configElement.getAttribute("id");
                ids.add(id);
            }
            return ids;
        }

        /**
         * @return a Map from node model Id to the reference types that node model is the target of
         */
        public Map<String, List<TargetRefIdEnablementPair>> getTargetOfs() {
            // Built once per descriptor; later calls return the same map, so changes to the
            // configuration after the first call are not seen.
            if (nodeToTargetOfsMap == null) {
                nodeToTargetOfsMap = new HashMap<>();
                final List<IConfigurationElement> elements = getChildren(configurationElement,
                        "nodeModel");
                for (IConfigurationElement configElement : elements) {
                    String id = configElement.getAttribute("id");
                    // Node models without an id are left out of the map entirely.
                    if (id != null) {
                        List<TargetRefIdEnablementPair> targetLinkIds = new ArrayList<>();
                        // Only one isTargetOf and one referenceTypeRef beneath it are read, so
                        // each nodeModel element yields at most one declaration.
                        IConfigurationElement dependency = getSingleChild(configElement, "isTargetOf");
                        if (dependency != null) {
                            IConfigurationElement linkRef = getSingleChild(dependency, "referenceTypeRef");
                            if (linkRef != null) {
                                String depId = linkRef.getAttribute("ref");
                                if (depId != null) {
                                    TargetRefIdEnablementPair pair = new TargetRefIdEnablementPair();
                                    pair.targetReferenceId = depId;
                                    pair.nodeId = id;
                                    IConfigurationElement enablement = getSingleChild(linkRef, "enablement");
                                    // A missing enablement means the declaration matches every
                                    // reference of the named type.
                                    if (enablement == null) {
                                        pair.expression = Expression.TRUE;
                                    } else {
                                        try {
                                            Expression expression = ElementHandler.getDefault().create(
                                                    ExpressionConverter.getDefault(), enablement);
                                            pair.expression = expression;
                                        } catch (CoreException e) {
                                            IStatus status = new Status(IStatus.ERROR,
                                                    "com.ibm.etools.references",
                                                    "Error creating expression object for contributor: " + id, e);
                                            Logger.log(status);
                                            //default to false so its not loaded
                                            pair.expression = Expression.FALSE;
                                        }
                                    }
                                    targetLinkIds.add(pair);
                                }
                            }
                        }
                        // A node model whose isTargetOf lacks a usable ref attribute gets no
                        // entry. A repeated id appends to the existing list instead of replacing
                        // it, e.g. two nodeModel elements with id "m" targeting "a" and "b" give m
                        // -> [a, b].
                        if (!targetLinkIds.isEmpty()) {
                            List<TargetRefIdEnablementPair> ids = nodeToTargetOfsMap.get(id);
                            if (ids == null) {
                                nodeToTargetOfsMap.put(id, targetLinkIds);
                            } else {
                                ids.addAll(targetLinkIds);
                            }
                        }
                    }
                }
            }

            return nodeToTargetOfsMap;
        }

        /**
         * Used when choosing node models by resource. Models declared as isTargetOf are excluded
         * here because getShared selects them only through incoming references.
         */
        @Override
        protected boolean expressionEnabled(Object context, IConfigurationElement element) {
            IConfigurationElement targetOf = getSingleChild(element, "isTargetOf");
            boolean enabled = targetOf == null;
            // A node model with an isTargetOf is never enabled here; otherwise its enablement is evaluated if present
            if (enabled && getEnablement(element) != null) {
                enabled = super.expressionEnabled(context, element);
            }
            return enabled;
        }

        @Override
        public boolean isApplicable(Object context) {
            final List<IConfigurationElement> elements = getChildren(configurationElement,
                    "nodeModel");
            if (elements.size() > 0) {
                boolean enabled = false;
                for (int i = 0; i < elements.size(); i++) {
                    IConfigurationElement element = elements.get(i);
                    enabled = expressionEnabled(context, element);
                    if (enabled) {
                        break;
                    }
                }
                return enabled;
            }
            // If there are no node models then we should run the contributor (maybe)
            return true;
        }

        /**
         * Returns the ids of the nodeModel elements that isTriggered accepts for this trigger
         * point and these arguments, skipping elements without an id.
         */
        public List<String> getTriggeredNodeIds(String triggerPoint, Map<String, String> arguments) {
            // Only get trigger points that match
            List<String> triggeredIds = new ArrayList<>();
            final List<IConfigurationElement> elements = getChildren(configurationElement, "nodeModel");
            Iterator<IConfigurationElement> iterator = elements.iterator();
            while (iterator.hasNext()) {
                IConfigurationElement configurationElement = iterator.next();
                String id = configurationElement.getAttribute("id");
                if (id != null) {
                    if (isTriggered(configurationElement, triggerPoint, arguments)) {
                        triggeredIds.add(id);
                    }
                }
            }
            return triggeredIds;
        }

        /**
         * Filters node model ids by expressionEnabled with the resource as context, so isTargetOf
         * models never appear here.
         */
        public List<String> getApplicableNodeIds(IResource context) {
            final List<String> ids = new ArrayList<String>();
            final List<IConfigurationElement> elements = getChildren(configurationElement,
                    "nodeModel");
            for (IConfigurationElement element : elements) {
                String id = element.getAttribute("id");
                boolean enabled = expressionEnabled(context, element);
                if (enabled) {
                    ids.add(id);
                }
            }
            return ids;
        }
    }

    /**
     * Adapts an ILinkNodeModelProvider to the abstract provider type by delegating both model
     * calls. getWrapped hands back the adapted instance.
     */
    private static class CompatibleLinkNodeModelProvider extends AbstractLinkNodeModelProvider implements
            ICompatibilityWrapper {

        private final ILinkNodeModelProvider original;

        public CompatibleLinkNodeModelProvider(ILinkNodeModelProvider original) {
            this.original = original;
        }

        @Override
        public String getModelInstanceId(LinkNode<IResource> linkNode) {
            return original.getModelInstanceId(linkNode);
        }

        @Override
        public SharedModel getSharedModel(LinkNode<IResource> linkNode) throws IOException, CoreException {
            return original.getSharedModel(linkNode);
        }

        @Override
        public Object getWrapped() {
            return original;
        }
    }

    /**
     * Resolves the "parameter" variable in enablement expressions. With one argument it looks up
     * that parameter on the reference and parses it as a boolean, so a missing or non-"true" value
     * gives false, and "TRUE" gives true. Any other name or argument count resolves to null.
     */
    private static class VarResolver implements IVariableResolver {

        private final Reference reference;

        public VarResolver(Reference reference) {
            this.reference = reference;
        }

        @Override
        public Object resolve(String name, Object[] args) throws CoreException {
            if ("parameter".equals(name)) {
                if (args.length == 1) {
                    String value = reference.getParameter((String) args[0]);
                    return Boolean.parseBoolean(value);
                }
            }
            return null;
        }

    }

    /**
     * One isTargetOf declaration: the node model that declares it, the reference type it targets,
     * and the enablement tested against the reference.
     */
    private static class TargetRefIdEnablementPair {

        String nodeId;

        String targetReferenceId;

        Expression expression;
    }

    /**
     * Singleton, created and configured inside the synchronized getInstance.
     */
    private static LinkNodeModelService service = null;

    /**
     * Reverse index from reference type id to all declarations targeting it, across every
     * descriptor; filled once by buildMap.
     */
    private HashMap<String, List<TargetRefIdEnablementPair>> linkIdToNodeListMap = null;

    /**
     * Model id to descriptor, filled once by getDescriptor. If two descriptors declare the same
     * id, the one visited later wins.
     */
    private HashMap<String, NodeProviderDescriptor> modelIdToDescriptor;


    /**
     * Every descriptor created through this factory is a NodeProviderDescriptor, which the casts
     * in the methods below rely on.
     */
    @Override
    protected ProviderDescriptor<AbstractLinkNodeModelProvider> newProviderDescriptor(IConfigurationElement configurationElement) {
        return new NodeProviderDescriptor(configurationElement);
    }

    public static final synchronized LinkNodeModelService getInstance() {
        if (service == null) {
            service = new LinkNodeModelService();
            // Providers are configured before the instance is returned, and getInstance is
            // synchronized, so no caller sees an unconfigured service.
            service.configureProviders("com.ibm.etools.references", "nodeProvider");
        }
        return service;
    }

    /**
     * Returns null when no descriptor declares modelId, or when getShared decides not to build the
     * model.
     */
    public SharedModel getSharedModels(final String modelId, final IResource resource, final Set<IResolvedReference> incomingRefs) {
        NodeProviderDescriptor descriptor = getDescriptor(modelId);
        if (descriptor != null) {
            return getShared(resource, incomingRefs, descriptor);
        }
        return null;
    }


    private SharedModel getShared(final IResource resource, final Set<IResolvedReference> incomingRefs, final NodeProviderDescriptor descriptor) {
        boolean proceed = true;
        // The node models of the descriptor that declare isTargetOf decide whether building may
        // proceed.
        Map<String, List<TargetRefIdEnablementPair>> nodeToTargets = descriptor.getTargetOfs();

        // A descriptor with no isTargetOf declarations always proceeds. Otherwise at least one
        // incoming reference must pass evaluate, so an empty incomingRefs set yields null.
        if (!nodeToTargets.isEmpty()) {
            proceed = false;
            if (!incomingRefs.isEmpty()) {
                for (IResolvedReference ref : incomingRefs) {
                    if (ref == null) {
                        continue;
                    }
                    // An unbroken reference is judged directly on its type and enablement.
                    if (ref.getBrokenStatus() == BrokenStatus.NOTBROKEN) {
                        proceed = evaluate(nodeToTargets, ref);
                    } else {
                        //must look at existing shared models
                        String modelInstanceId = ref.getModelInstanceIdReference();
                        // A broken reference only counts if the model instance it points to is
                        // this resource, e.g. a stored id "/proj/a.xml" matching that resource's
                        // full path string.
                        if (modelInstanceId != null && resource.getFullPath().toString()
                            .equals(modelInstanceId)) {
                            proceed = evaluate(nodeToTargets, ref);
                        }
                    }
                    // Stops at the first reference that passes; later references would not change
                    // the outcome.
                    if (proceed) {
                        break;
                    }
                }
            }
        }

        if (!proceed) {
            return null;
        }
        LinkNode<IResource> linkNode = ReferenceManager.getReferenceManager().getLinkNode(resource);
        final AbstractLinkNodeModelProvider provider = descriptor.getProvider();
        // The provider call and its checks run through SafeRun with the provider passed in, so
        // provider failures go through that utility rather than straight to the caller.
        SharedModel model = SafeRun.run(provider, new SafeRun.IRunnableWithResult<SharedModel>() {
            @Override
            public SharedModel run() throws Exception {
                SharedModel model = null;
                try {
                    model = provider.getSharedModel(linkNode);
                } catch (CoreException e) {
                    // Only status code 274 is logged, as a warning with code 501 naming the
                    // resource path. Any CoreException leaves model null, so the method returns
                    // null.
                    if (e.getStatus().getCode() == 274) {
                        Logger.log(new ReferenceStatus(IStatus.WARNING, 501,
                                resource.getFullPath().toString()));
                    }
                }

                if (model != null) {
                    List<String> modelIds = descriptor.getNodeModelIds();
                    boolean assertion = modelIds.contains(model.getNodeId());
                    // The model is released before the assertion fails, so a model with an
                    // undeclared node id is not left held. Errors from release are swallowed so
                    // the assertion still runs.
                    if (!assertion) {
                        try {
                            model.release();
                        } catch (RuntimeException e) {
                            // Failures while releasing the model are ignored
                        }
                    }
                    Assert.isTrue(assertion, "Provider returned a model with an id that it doesn't provide: "
                        + model.getNodeId());
                }
                return model;
            }
        });
        return model;
    }

    /**
     * Returns the set of modelInstance IDs. This never returns null.
     */
    public Set<String> getModelInstanceIds(final LinkNode<IResource> linkNode) {
        // Considers every descriptor, applicable or not; the overload below does the filtering.
        return getModelInstanceIds(linkNode, getAllProviders());
    }

    public Set<String> getModelInstanceIds(final LinkNode<IResource> linkNode,
            Collection<ProviderDescriptor<AbstractLinkNodeModelProvider>> providersDescriptors) {
        // A null link node gives an immutable empty set, so callers must not add to the result.
        if (linkNode == null)
            return Collections.emptySet();

        Set<String> mIds = new HashSet<String>();
        for (ProviderDescriptor<AbstractLinkNodeModelProvider> provDescriptor : providersDescriptors) {
            NodeProviderDescriptor descriptor = (NodeProviderDescriptor) provDescriptor;
            // Are providers applicable for this resource?
            if (descriptor.isApplicable(linkNode.getResource())) {
                final AbstractLinkNodeModelProvider provider = descriptor.getProvider();
                if (provider != null) {
                    String modelInstanceId = SafeRun.run(provider, new SafeRun.IRunnableWithResult<String>() {
                        @Override
                        public String run() throws Exception {
                            return provider.getModelInstanceId(linkNode);
                        }
                    });
                    // Null ids are dropped. Several providers returning the same id collapse into
                    // one entry of the set.
                    if (modelInstanceId != null) {
                        mIds.add(modelInstanceId);
                    }
                }
            }
        }
        return mIds;
    }

    private NodeProviderDescriptor getDescriptor(String modelId) {
        // Built on first lookup from all descriptors. A later unknown id returns null rather than
        // rebuilding.
        if (modelIdToDescriptor == null) {
            modelIdToDescriptor = new HashMap<>();
            List<ProviderDescriptor<AbstractLinkNodeModelProvider>> providersDescriptors = getAllProviders();
            for (ProviderDescriptor<AbstractLinkNodeModelProvider> provDescriptor : providersDescriptors) {
                NodeProviderDescriptor descriptor = (NodeProviderDescriptor) provDescriptor;
                List<String> ids = descriptor.getNodeModelIds();
                for (String id : ids) {
                    modelIdToDescriptor.put(id, descriptor);
                }
            }
        }
        return modelIdToDescriptor.get(modelId);
    }

    /**
     * True if any of the descriptor's declarations accepts the reference. The cast requires ref to
     * be a ResolvedReference, whose underlying Reference supplies the type and parameters.
     */
    private boolean evaluate(Map<String, List<TargetRefIdEnablementPair>> nodeToTargets, IResolvedReference ref) {
        boolean proceed = false;
        for (List<TargetRefIdEnablementPair> targetIds : nodeToTargets.values()) {
            proceed = !eval(((ResolvedReference) ref).getReference(), targetIds, true).isEmpty();
            if (proceed)
                break;
        }
        return proceed;
    }

    /**
     * Keeps the declarations whose target type equals the reference's type and whose expression
     * evaluates to exactly TRUE. With stopAfterFirst the list holds at most one entry.
     */
    private List<TargetRefIdEnablementPair> eval(Reference ref, List<TargetRefIdEnablementPair> targetIds, boolean stopAfterFirst) {
        List<TargetRefIdEnablementPair> result = new ArrayList<>();
        for (TargetRefIdEnablementPair pair : targetIds) {
            if (ref.getReferenceType().equals(pair.targetReferenceId)) {
                // The reference is the default variable of the context, and VarResolver answers
                // "parameter" lookups against it.
                EvaluationContext context = new EvaluationContext(null, ref, new IVariableResolver[] {new VarResolver(ref)});
                try {
                    // NOT_LOADED and FALSE both reject, and a CoreException is treated the same
                    // way, so an evaluation failure only excludes that declaration.
                    if (pair.expression.evaluate(context) == EvaluationResult.TRUE) {
                        result.add(pair);
                        if (stopAfterFirst) {
                            return result;
                        }
                    }
                } catch (CoreException e) {
                    // Nothing to do
                }
            }
        }
        return result;
    }

    /*
     * Resolves the model id's that are applicable to this resource
     */
    public String[] getNodeModelIds(IResource resource) {
        // Union across all descriptors, with duplicates collapsed; the array order follows the
        // HashSet and is not stable.
        Set<String> modelIds = new HashSet<>(4);
        List<ProviderDescriptor<AbstractLinkNodeModelProvider>> providersDescriptors = getAllProviders();
        for (ProviderDescriptor<AbstractLinkNodeModelProvider> provDescriptor : providersDescriptors) {
            NodeProviderDescriptor descriptor = (NodeProviderDescriptor) provDescriptor;
            modelIds.addAll(descriptor.getApplicableNodeIds(resource));
        }
        return modelIds.toArray(new String[modelIds.size()]);
    }

    /*
     * Returns the node model id's that are targets of the given reference
     */
    public Set<String> getDependentNodes(Reference ref) {
        if (ref == null) {
            return Collections.emptySet();
        }
        buildMap();
        // Only declarations for this reference type are evaluated. For example, with A and B both
        // targeting type "t", and only A's enablement true for ref, the result is {"A"}.
        List<TargetRefIdEnablementPair> nodeIds = linkIdToNodeListMap.get(ref.getReferenceType());
        if (nodeIds == null) {
            return Collections.emptySet();
        }
        // All matching declarations are needed here, not just the first, so every dependent node
        // is reported.
        List<TargetRefIdEnablementPair> applicableNodes = eval(ref, nodeIds, false);
        Set<String> strings = new HashSet<>();
        for (TargetRefIdEnablementPair pair : applicableNodes) {
            strings.add(pair.nodeId);
        }
        return strings;
    }

    private HashMap<String, List<TargetRefIdEnablementPair>> buildMap() {
        // Inverts each descriptor's node-to-declarations map into reference type to declarations,
        // e.g. node "m" declaring type "a" ends up in the list under "a". It is computed once and
        // kept.
        if (linkIdToNodeListMap == null) {
            linkIdToNodeListMap = new HashMap<>();
            List<ProviderDescriptor<AbstractLinkNodeModelProvider>> providersDescriptors = getAllProviders();
            for (ProviderDescriptor<AbstractLinkNodeModelProvider> provDescriptor : providersDescriptors) {
                NodeProviderDescriptor descriptor = (NodeProviderDescriptor) provDescriptor;
                Map<String, List<TargetRefIdEnablementPair>> nodeToId = descriptor.getTargetOfs();
                for (Map.Entry<String, List<TargetRefIdEnablementPair>> entry : nodeToId.entrySet()) {
                    List<TargetRefIdEnablementPair> linkIds = entry.getValue();
                    for (TargetRefIdEnablementPair lId : linkIds) {
                        List<TargetRefIdEnablementPair> nIds = linkIdToNodeListMap.get(lId.targetReferenceId);
                        if (nIds == null) {
                            nIds = new ArrayList<>(1);
                            linkIdToNodeListMap.put(lId.targetReferenceId, nIds);
                        }
                        nIds.add(lId);
                    }
                }
            }
        }
        return linkIdToNodeListMap;
    }

    /**
     * Returns trigger reference types, given the incoming triggers
     * 
     * @param refTypes - Reference Types on the incoming reference
     * @return the outgoing reference types (those which we further resolve)
     */
    public Set<String> getTriggerReferenceTypes(List<String> refTypes) {
        // Null or empty input gives an immutable empty set.
        if (refTypes == null || refTypes.size() == 0)
            return Collections.emptySet();

        buildMap();

        Set<String> ids = new HashSet<>();
        List<ProviderDescriptor<AbstractLinkNodeModelProvider>> applicableProviderDescriptors = getAllProviders();
        for (ProviderDescriptor<AbstractLinkNodeModelProvider> desc : applicableProviderDescriptors) {
            NodeProviderDescriptor providerDescriptor = (NodeProviderDescriptor) desc;
            Map<String, List<TargetRefIdEnablementPair>> tt = providerDescriptor.getTargetOfs();
            // Enablement is not evaluated here. The result is the subset of refTypes that some
            // node model declares as isTargetOf, e.g. refTypes [a, b] and declarations for a and c
            // give {a}.
            entries: for (Map.Entry<String, List<TargetRefIdEnablementPair>> entry : tt.entrySet()) {
                List<TargetRefIdEnablementPair> pairs = entry.getValue();
                for (TargetRefIdEnablementPair pair : pairs) {
                    for (int i = 0; i < refTypes.size(); i++) {
                        if (pair.targetReferenceId.equals(refTypes.get(i))) {
                            ids.add(pair.targetReferenceId);
                            // Once a node model contributes a type, its remaining declarations are
                            // skipped.
                            continue entries;
                        }
                    }
                }
            }
        }
        return ids;
    }


    /**
     * Checks if the given model is 'target of' for any other provider
     * 
     * @param modelId
     * @return true if modelId is 'target of'
     */
    public boolean isTargetOfTypeModel(String modelId) {
        // Matches on node model id, not reference type: true only if some descriptor has a
        // nodeModel with that id and a complete isTargetOf declaration.
        List<ProviderDescriptor<AbstractLinkNodeModelProvider>> providersDescriptors = getAllProviders();
        for (ProviderDescriptor<AbstractLinkNodeModelProvider> provDescriptor : providersDescriptors) {
            NodeProviderDescriptor descriptor = (NodeProviderDescriptor) provDescriptor;
            Map<String, List<TargetRefIdEnablementPair>> targetOfs = descriptor.getTargetOfs();
            if (targetOfs.containsKey(modelId)) {
                return true;
            }
        }
        return false;
    }

    public List<String> getTriggeredIds(String triggerPoint, Map<String, String> arguments) {
        // A null trigger point yields an immutable empty list.
        if (triggerPoint == null) {
            return Collections.emptyList();
        }
        List<String> triggeredIds = new ArrayList<>();
        List<ProviderDescriptor<AbstractLinkNodeModelProvider>> allProviders = getAllProviders();
        for (ProviderDescriptor<AbstractLinkNodeModelProvider> desc : allProviders) {
            NodeProviderDescriptor descriptor = (NodeProviderDescriptor) desc;
            // Results are concatenated, so an id declared by more than one descriptor can appear
            // more than once.
            triggeredIds.addAll(descriptor.getTriggeredNodeIds(triggerPoint, arguments));
        }
        return triggeredIds;
    }


    /**
     * Exposes the provider descriptors publicly.
     */
    @Override
    public List<ProviderDescriptor<AbstractLinkNodeModelProvider>> getAllProviders() {
        return super.getAllProviders();
    }
}
