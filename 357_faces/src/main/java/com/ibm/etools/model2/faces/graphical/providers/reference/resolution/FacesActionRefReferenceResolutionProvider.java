package com.ibm.etools.model2.faces.graphical.providers.reference.resolution;

import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionRefReferenceProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.generator.FacesReferenceGeneratorProvider;
import com.ibm.etools.model2.faces.util.FacesUtils;
import com.ibm.etools.model2.providers.IProviderContext;
import com.ibm.etools.model2.providers.model.IModelProvider;
import com.ibm.etools.model2.providers.reference.IReferenceProvider;
import com.ibm.etools.model2.providers.reference.resolution.ReferenceResolutionProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;

/**
 * Resolves Faces action references to action model providers.
 */
public class FacesActionRefReferenceResolutionProvider extends ReferenceResolutionProvider {
    /**
     * Returns whether the action reference matches the method expression of the given action
     * model.
     * 
     * @return boolean
     */
    public boolean resolvesTo(IReferenceProvider sourceProvider, IModelProvider targetProvider, IProviderContext providerContext) {
        // The cast runs before any check, so a target that is not an ActionModelProvider throws
        // ClassCastException even when the source type would not match.
        ActionModelProvider actionModel = (ActionModelProvider) targetProvider;
        boolean result = false;
        if (sourceProvider instanceof FacesActionRefReferenceProvider) {
            FacesActionRefReferenceProvider sourceReference = (FacesActionRefReferenceProvider) sourceProvider;

            String actionRef = sourceReference.getActionRef();
            // The action model name is wrapped into method expression form so it can be compared
            // directly with the raw reference text.
            String managedBeanMethodRef = FacesReferenceGeneratorProvider.addMethodValueExpression(actionModel.getName());

            // Exact string comparison: surrounding whitespace or a different expression form in
            // the reference prevents a match, since only stripMethodValueExpression trims.
            boolean matchFound = actionRef.equals(managedBeanMethodRef);
            result = matchFound;
        }

        return result;
    }

    /**
     * Synthesizes a FacesActionRefReferenceProvider for the given action model.
     * 
     * @return IReferenceProvider, or null if the target is not an ActionModelProvider
     */
    public IReferenceProvider synthReference(String startXPath, IModelProvider targetProvider, IProviderContext providerContext) {
        /*************************************************************************************************************
         * Should be able to compute the IReferenceProvider based on the IModel, because that's all
         * we have access to!
         *************************************************************************************************************/
        FacesActionRefReferenceProvider result = null;

        if (targetProvider instanceof ActionModelProvider) {
            result = new FacesActionRefReferenceProvider();
            result.setModelProvider(targetProvider);
        }

        // Returns null when the target is not an ActionModelProvider, so callers must check before
        // use.
        return (IReferenceProvider) result;
    }

    /**
     * <p> Synthesizes an ActionModelProvider, which it returns as an IModelProvider.</p>
     * <p>Remember that <em>only</em> the synthesized node is returned. No tree is inferred at this
     * level of abstraction.</p>
     * 
     * @see IModelProvider
     * @return IModelProvider
     */
    public IModelProvider synthNodePart(IReferenceProvider reference, IProviderContext providerContext) {
        ActionModelProvider result = null;
        String valueRef = ((FacesActionRefReferenceProvider) reference).getActionRef();

        // The reference must be at least three characters after trimming, or substring throws; the
        // two leading characters and the final one are dropped.
        valueRef = stripMethodValueExpression(valueRef);

        // Assumes the reference's model provider is a WebPageProvider; any other provider type
        // throws ClassCastException here.
        String managedBeanName = FacesUtils.getManagedBeanName(((WebPageProvider) ((FacesActionRefReferenceProvider) reference).getModelProvider()).getFile());

        // A prefix match on the page's own managed bean name means the action lives on the same
        // bean, so no node is synthesized.
        if (valueRef.startsWith(managedBeanName)) {
            // this is a self-reference, dont drop a resource
            return null;
        }

        result = new ActionModelProvider();
        result.setGraphicalText(valueRef);
        return result;
    }

    /**
     * Removes the leading two and the trailing character of the trimmed method expression.
     */
    public static String stripMethodValueExpression(String ref) {
        ref = ref.trim();
        // Worked example: "#{bean.go}" has length 10, so substring(2, 9) yields "bean.go".
        return ref.substring(2, ref.length() - 1);
    }
}
