/*
 * Links Faces navigation outcome references and web page model providers in both directions.
 * resolvesTo compares a reference with the page's context-root-relative path. For an action-model
 * outcome with no from-tree id, it instead asks the project's FacesNavigationHelper, for each
 * from-tree id, where the action and outcome lead. synthReference wraps a page in a new outcome
 * reference. synthNodePart goes the other way: it builds a web page provider from a reference's
 * root-relative path with the leading context segment removed.
 */
package com.ibm.etools.model2.faces.graphical.providers.reference.resolution;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.contributions.model.providers.ModelProviderContributionManager;
import com.ibm.etools.model2.exceptions.DuplicatePropertyException;
import com.ibm.etools.model2.exceptions.PropertyNotFoundException;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionModelOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper;
import com.ibm.etools.model2.factories.ProviderFactory;
import com.ibm.etools.model2.providers.IProviderContext;
import com.ibm.etools.model2.providers.model.IModelProvider;
import com.ibm.etools.model2.providers.reference.IReferenceProvider;
import com.ibm.etools.model2.providers.reference.resolution.ReferenceResolutionProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Resolves Faces navigation outcome references to web pages.
 */
public class FacesOutcomeReferenceResolutionProvider extends ReferenceResolutionProvider {
    /**
     * Returns whether the outcome reference resolves to the given web page.
     * 
     * @return boolean
     */
    public boolean resolvesTo(IReferenceProvider sourceProvider, IModelProvider targetProvider, IProviderContext providerContext) {
        // The target must be a WebPageProvider, because the cast comes before any check of the
        // source type.
        WebPageProvider page = (WebPageProvider) targetProvider;
        // Computed once and shared by both branches, so every comparison below uses the
        // context-root-prefixed form.
        String fileRelativePath = getTargetRootRelativePath(page);
        boolean result = false;

        if (sourceProvider instanceof FacesOutcomeReferenceProvider) {
            FacesOutcomeReferenceProvider sourceReference = (FacesOutcomeReferenceProvider) sourceProvider;
            // Plain outcome references decide the match themselves from the page path.
            result = sourceReference.couldResolveTo(fileRelativePath);
        } else // FacesActionModelOutcomeReferenceProvider
        if (sourceProvider instanceof FacesActionModelOutcomeReferenceProvider) {
            FacesActionModelOutcomeReferenceProvider referenceProvider = (FacesActionModelOutcomeReferenceProvider) sourceProvider;
            // Without a from-tree id the reference names no source view, so every from-tree id in
            // the navigation rules is tried.
            if (referenceProvider.getFromTreeId() == null) {
                result = findAnyMatchingCase(referenceProvider, page);
            } else {
                // With a from-tree id, the reference already carries its target path, which must
                // equal the page path exactly (case-sensitive string equality).
                String targetRootRelativePath = referenceProvider.getRootRelativePath();
                result = targetRootRelativePath.equals(fileRelativePath);
            }
        }
        return result;
    }

    /**
     * Joins the project's context root and the page path; for example, context root "myapp" and
     * page path "/faces/a.jsp" give "myapp/faces/a.jsp", since IPath.append treats the tail as
     * relative.
     */
    private String getTargetRootRelativePath(WebPageProvider page) {
        IPath context = new Path(Model2Util.getContextRoot(page.getProject()));
        return context.append(page.getPath()).toString();
    }

    /**
     * Returns whether any navigation rule leads from the action and outcome to the given page.
     */
    private boolean findAnyMatchingCase(FacesActionModelOutcomeReferenceProvider refProvider, WebPageProvider page) {
        // The action model's name serves as the action key, and the project of the reference's own
        // model provider supplies the context root and navigation rules.
        String actionRefStr = refProvider.getActionModelProvider().getName();
        IModelProvider modelProvider = refProvider.getModelProvider();
        String outcome = refProvider.getOutcome();

        IProject project = modelProvider.getProject();

        String contextRoot = Model2Util.getContextRoot(project);
        // The helper comes from the project as an adapter, and release() is called on both return
        // paths once the lookups are finished.
        FacesNavigationHelper helper = (FacesNavigationHelper) project.getAdapter(FacesNavigationHelper.class);

        String[] allFromTreeIds = helper.getAllFromTreeIds();
        for (int i = 0; i < allFromTreeIds.length; i++) {
            if (allFromTreeIds[i] == null) {
                String wildcard = "*";
            }
            // Only the first target URI for each from-tree id is compared, after it is joined to
            // the context root in the same way as the page path.
            String targetUri = helper.getToTreeId(allFromTreeIds[i], actionRefStr, outcome)[0];
            IPath path = new Path(contextRoot);
            if (path.append(targetUri).toString().equals(getTargetRootRelativePath(page))) {
                helper.release();
                return true;
            }
        }
        helper.release();
        return false;
    }

    /**
     * Synthesizes a FacesOutcomeReferenceProvider for the given web page.
     * 
     * @return IReferenceProvider, or null if the target is not a WebPageProvider
     */
    public IReferenceProvider synthReference(String startXPath, IModelProvider targetProvider, IProviderContext providerContext) {
        /*************************************************************************************************************
         * Should be able to compute the IReferenceProvider based on the IModel, because that's all
         * we have access to!
         *************************************************************************************************************/
        FacesOutcomeReferenceProvider result = null;

        // Any other target type yields null.
        if (targetProvider instanceof WebPageProvider) {

            result = new FacesOutcomeReferenceProvider();
            result.setModelProvider(targetProvider);
        }

        return (IReferenceProvider) result;
    }

    /**
     * <p> Synthesizes a web page model provider, which it returns as an IModelProvider.</p>
     * <p>Remember that <em>only</em> the synthesized node is returned. No tree is inferred at this
     * level of abstraction.</p>
     * 
     * @see IModelProvider
     * @return IModelProvider
     */
    public IModelProvider synthNodePart(IReferenceProvider source, IProviderContext providerContext) {
        IModelProvider result = null;
        String fileRelativePath = "";
        // Both reference kinds supply a root-relative path; any other source type leaves it empty.
        if (source instanceof FacesOutcomeReferenceProvider) {
            FacesOutcomeReferenceProvider facesOutcomeReferenceProvider = (FacesOutcomeReferenceProvider) source;
            fileRelativePath = facesOutcomeReferenceProvider.getRootRelativePath();
        } else if (source instanceof FacesActionModelOutcomeReferenceProvider) {
            FacesActionModelOutcomeReferenceProvider actionMgdOutcomeReferenceProvider = (FacesActionModelOutcomeReferenceProvider) source;
            fileRelativePath = actionMgdOutcomeReferenceProvider.getRootRelativePath();
        }

        // An empty path yields no node rather than a page with a blank path.
        if (fileRelativePath.equals("")) {
            return null;
        }

        // For example, "myapp/faces/a.jsp" becomes "/faces/a.jsp", the form stored as the page
        // path.
        String root = stripContext(fileRelativePath);

        // The page provider is created from its registered contribution, not by a constructor; if
        // nothing is registered, null is returned.
        IConfigurationElement pageModelProviderConfig = ModelProviderContributionManager.getModelProviderFor("com.ibm.etools.model2.web.providers.model.WebPageProvider");
        if (pageModelProviderConfig != null) {
            result = (IModelProvider) ProviderFactory.createModelProviderInstance(pageModelProviderConfig, "providerClass");
            // If the new instance already defines "Web Page Path", addProperty fails and the value
            // is set instead; a failure to set it is ignored, and the provider is returned without
            // the path.
            try {
                result.addProperty("Web Page Path", root);
            } catch (DuplicatePropertyException dpe) {
                try {
                    result.setPropertyValue("Web Page Path", root);
                } catch (PropertyNotFoundException pnfe) {
                }
            }
        }

        return result;
    }

    /**
     * Keeps everything from the first '/'; a path with no '/' makes indexOf return -1 and
     * substring throw.
     */
    private String stripContext(String path) {
        return path.substring(path.indexOf('/'));
    }
}
