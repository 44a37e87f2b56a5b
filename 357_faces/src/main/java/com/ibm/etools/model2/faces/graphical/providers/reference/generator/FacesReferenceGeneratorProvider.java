/*
 * Builds reference providers that tie JSF navigation cases and page tags to diagram edges, for
 * either a web page model provider or an action model provider. Both the per-edge and
 * per-edge-type methods branch on the model provider type. Navigation-based branches get a
 * FacesNavigationHelper adapter from the project, turn the matching navigation cases into
 * reference providers, and release the helper in a finally block. Tag-based branches read the
 * page's tags through FacesCollector and keep those carrying an action attribute. The constructor
 * registers a workspace listener that calls cache() when a faces-config.xml file changes, and
 * dispose() unregisters it.
 */
package com.ibm.etools.model2.faces.graphical.providers.reference.generator;

import com.ibm.etools.jsf.facesconfig.model.NavigationCaseType;
import com.ibm.etools.jsf.facesconfig.model.NavigationRuleType;
import com.ibm.etools.model2.base.flatmodel.TagAdapter;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.FacesModelDiagramProperty;
import com.ibm.etools.model2.faces.Logger;
import com.ibm.etools.model2.faces.graphical.providers.edge.FacesActionRefEdgeProvider;
import com.ibm.etools.model2.faces.graphical.providers.edge.FacesOutcomeEdgeProvider;
import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionModelOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionRefOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionRefReferenceProvider;
import com.ibm.etools.model2.faces.index.collection.FacesCollector;
import com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper;
import com.ibm.etools.model2.providers.IProviderContext;
import com.ibm.etools.model2.providers.edge.IEdgeProvider;
import com.ibm.etools.model2.providers.model.IModelProvider;
import com.ibm.etools.model2.providers.reference.IReferenceProvider;
import com.ibm.etools.model2.providers.reference.generator.ReferenceGeneratorProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class FacesReferenceGeneratorProvider extends ReferenceGeneratorProvider {
	
	/**
	 * Kept as a field so that dispose() removes the same instance the constructor registered; it
	 * stays registered with the workspace until dispose() runs.
	 */
	private LocalResourceChangeListener resourceListener = new LocalResourceChangeListener();
	/**
	 * Both Class fields are filled by loadClass on first use and then reused as adapter lookup
	 * keys.
	 */
	static Class navigationHelperClass;
	static Class cbLanguageClass;

	public FacesReferenceGeneratorProvider(){
		super();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener);
	}

	public void handleParentRealized() {
	}

	public void handleParentUnrealized() {
	}
	
	/**
	 * Returns true only for a non-empty string that starts with "#{", ends with "}" and has a dot
	 * after the opening pair. For example, "#{bean.go}" has its first dot at index 6, so it yields
	 * true, while "#{go}" and "bean.go" yield false.
	 */
	public static boolean isMethodValueExpression(String expr) {
		if (expr == null)
			return false;
		
		if ("".equals(expr))
			return false;
		
		if (expr.startsWith("#{") && expr.endsWith("}") && expr.indexOf(".") > 1)
			return true;
		
		return false;
	}
	
	/**
	 * Returns expr unchanged, so any "#{" and "}" delimiters are kept.
	 */
	public static String stripMethodValueExpression(String expr) {
	    return expr;
	}
	
	/**
	 * Trims expr and wraps it in "#{" and "}", so "  bean.go " becomes "#{bean.go}". expr must not
	 * be null, because trim() is called on it.
	 */
	public static String addMethodValueExpression(String expr) {
		expr = expr.trim();
		StringBuffer buffer = new StringBuffer();
		buffer.append("#{"); buffer.append(expr); buffer.append("}");
		return buffer.toString();
	}
	
	/**
	 * Returns an empty list unless one of three provider and edge combinations matches. The web
	 * page branches are an outcome edge or an action-ref edge; the action model branch is an
	 * outcome edge.
	 */
	public ArrayList getReferenceProvidersForIEdgeProvider(IEdgeProvider theEdge) {
		ArrayList result = new ArrayList();		
		IModelProvider modelProvider = getModelProvider();
		if (modelProvider instanceof WebPageProvider) {
		    if (theEdge instanceof FacesOutcomeEdgeProvider) {
		        String outcome = ((FacesOutcomeEdgeProvider)theEdge).getName();	
		        // ignore if no outcome
				if (outcome != null && ! outcome.equals("")) {
					// The helper is fetched for each call and released in finally, even when a
					// query throws.
					FacesNavigationHelper navHelper = (FacesNavigationHelper) getModelProvider().getProject().getAdapter(navigationHelperClass == null ? (navigationHelperClass = loadClass("com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper")) : navigationHelperClass);
					try {
						String[] fromIds = navHelper.getAllFromTreeIds();
						for (int i=0; i<fromIds.length; i++) {
						    // Each navigation case that matches the outcome under each from-tree
						    // becomes one reference provider. It carries that case's from-action
						    // and to-view-id.
						    NavigationCaseType[] navCases = navHelper.getAnyMatchingNavigationCase(fromIds[i], outcome);
						    for (int j=0; j<navCases.length; j++) {
						        FacesActionRefReferenceProvider aProv = new FacesActionRefOutcomeReferenceProvider(modelProvider, fromIds[i], navCases[j].getFromAction(), outcome, navCases[j].getToViewId());
						        result.add(aProv);
						    }
						}
					}
					finally {
						navHelper.release();
					}
				}
			}
			else if (theEdge instanceof FacesActionRefEdgeProvider)  {
				TagAdapter[] tags = getFacesTags();
				for (int i=0; i<tags.length; i++) {
				    // Unlike generateReferenceProvidersForEdgeType, this accepts any non-null
				    // action, including an empty one or one that is not a method expression.
				    if (tags[i].getAttribute("action") != null) {
						FacesActionRefReferenceProvider aProv = new FacesActionRefReferenceProvider(getModelProvider(), tags[i]);
						result.add(aProv);
					}
				}
			}
		}
		else if (modelProvider instanceof ActionModelProvider) {
			if (theEdge instanceof FacesOutcomeEdgeProvider)  {
				String outcome = ((FacesOutcomeEdgeProvider)theEdge).getName();	
				if (outcome != null && ! outcome.equals("")) {
				    ActionModelProvider actionModelProvider = (ActionModelProvider)modelProvider;
				    String name = actionModelProvider.getName();
				    // The action name is passed to the helper in "#{...}" form. For example,
				    // "bean.go" is queried as "#{bean.go}".
				    name = addMethodValueExpression(name);
				    FacesNavigationHelper navHelper = (FacesNavigationHelper) getModelProvider().getProject().getAdapter(navigationHelperClass == null ? (navigationHelperClass = loadClass("com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper")) : navigationHelperClass);
					try {
					    String[] fromIds = navHelper.getAllFromTreeIds();
					    for (int i=0; i<fromIds.length; i++) {
                            // At most one provider is created per from-tree, and only when a case
                            // matches both the wrapped action name and the outcome.
                            NavigationCaseType navCase = navHelper.getMatchingNavigationCase(fromIds[i], name, outcome);
                            if (navCase != null) {
                                FacesActionModelOutcomeReferenceProvider aProv = new FacesActionModelOutcomeReferenceProvider(actionModelProvider, fromIds[i], name, outcome);
                                result.add(aProv);
                            }
					    }
					}
					finally {
					    navHelper.release();
					}
				}
			}
		} 
		return result; 
		
	}
	
	/**
	 * Always returns false, so no edge is treated as having the same id as a reference.
	 */
	public boolean edgeAndRefHaveSameId(IEdgeProvider theEdge, IReferenceProvider theRef) {
		return false;
	}

	/**
	 * Generates every reference provider of the given edge type for the current model provider.
	 * Edge type strings other than the two faces edge types, and model providers of other kinds,
	 * yield an empty list.
	 */
	public ArrayList generateReferenceProvidersForEdgeType(String theEdgeType) {	
		ArrayList result = new ArrayList();
		IModelProvider modelProvider = getModelProvider();
		if (modelProvider instanceof WebPageProvider) {
			if(theEdgeType.equals("com.ibm.etools.model2.faces.edgeType.FacesOutcome")) {
				HashSet set = new HashSet();
				FacesNavigationHelper navHelper = (FacesNavigationHelper) getModelProvider().getProject().getAdapter(navigationHelperClass == null ? (navigationHelperClass = loadClass("com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper")) : navigationHelperClass);
				try {
						// Only the navigation cases whose from-tree is this page's path are
						// queried.
						NavigationCaseType[] navCases = 
						    navHelper.allNavigationCasesForFromTree(
						            ((WebPageProvider)modelProvider).getPath());
						for (int j=0; j<navCases.length; j++) {
						    String outcome = navCases[j].getFromOutcome();
						    // A missing from-outcome or from-view-id is shown as "*", so a
						    // wildcard case still gets a labeled reference.
						    if (outcome ==  null)
						        outcome = "*";
						    // Each case's container is cast to NavigationRuleType to read the
						    // rule's from-view-id.
						    String fromViewId = ((NavigationRuleType)navCases[j].eContainer()).getFromViewId();
						    if (fromViewId ==  null)
						        fromViewId = "*";
						    FacesActionRefReferenceProvider aProv = 
			                        new FacesActionRefOutcomeReferenceProvider(modelProvider, fromViewId, navCases[j].getFromAction(), outcome, navCases[j].getToViewId());
						    result.add(aProv);
						}
				}
				finally {
					navHelper.release();
				}				
			} 
			else if (this.getModelProvider().isRealized() && theEdgeType.equals("com.ibm.etools.model2.faces.edgeType.FacesActionRef")) {
				TagAdapter[] facesTags = getFacesTags();
				for (int i=0; i<facesTags.length; i++) {
					String actionAttr = facesTags[i].getAttribute("action");
					// A tag counts only when its action is non-empty and passes
					// isMethodValueExpression. A literal outcome such as "success" is therefore
					// skipped.
					if ((actionAttr != null) && (! actionAttr.equals(""))) {
						if (isMethodValueExpression(actionAttr)) {
							FacesActionRefReferenceProvider aProv = new FacesActionRefReferenceProvider(modelProvider, facesTags[i]);
							result.add(aProv);
						}
					}
				}		
			}
			
		} 	
		else if (modelProvider instanceof ActionModelProvider) {
		    ActionModelProvider actionModelProvider = (ActionModelProvider)modelProvider;
		    String name = actionModelProvider.getName();
			name = this.addMethodValueExpression(name);
			HashSet set = new HashSet();
			if(theEdgeType.equals("com.ibm.etools.model2.faces.edgeType.FacesOutcome")) {
				FacesNavigationHelper navHelper = (FacesNavigationHelper) getModelProvider().getProject().getAdapter(navigationHelperClass == null ? (navigationHelperClass = loadClass("com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper")) : navigationHelperClass);
				try {
					// get all "from" trees
					String[] fromIds = navHelper.getAllFromTreeIds();
					for (int i=0; i<fromIds.length; i++) {
						// get this action - should return an array
						NavigationCaseType[] navCases = navHelper.allNavigationCasesFor(fromIds[i], name);
						for (int j=0; j<navCases.length; j++) {
						    String outcome = navCases[j].getFromOutcome();
							String action = navCases[j].getFromAction();
							if (outcome ==  null)
							    outcome = "*";
							if (action ==  null)
							    action = "*";
							if (outcome != null && ! set.contains(outcome)) {
								FacesActionModelOutcomeReferenceProvider aProv = new FacesActionModelOutcomeReferenceProvider(actionModelProvider, fromIds[i], action, outcome);
								result.add(aProv);
							}
						}
					}
				}
				finally {
					if (navHelper != null)
						navHelper.release();
				}				
			} 
		}
		return result;
	}
	
	/**
	 * Valid only while the model provider is a WebPageProvider, because getWebPageFile casts to
	 * it. Callers reach this only from WebPageProvider branches.
	 */
	protected TagAdapter[] getFacesTags() {
		IFile webPage = getWebPageFile();
		return FacesCollector.createCollector().filterTags(webPage);
	}

	protected IFile getWebPageFile() {
		return ((WebPageProvider)getModelProvider()).getFile();
	}

	/**
	 * Resolves a page's managed bean name through its code-behind language. The XML model is read,
	 * its ICBLanguage adapter is looked up, and the factory registered for that language supplies
	 * a location generator. Returns null for a null file, when no factory is registered, or when
	 * an IOException or CoreException is logged.
	 */
	protected String getManagedBeanName(IFile file) {
		if (file == null)
			return null;
		String result = null;
		IModelManager manager = Model2Util.getModelManager();
		XMLModel model = null;
		XMLDocument document = null;
		try {
			model = (XMLModel) manager.getModelForRead(file);
			document = model.getDocument();
			ICBLanguage cb = (ICBLanguage) document.getAdapterFor(cbLanguageClass == null ? (cbLanguageClass = loadClass("com.ibm.etools.webtools.codebehind.api.ICBLanguage")) : cbLanguageClass);
			CBLanguageInfo info = cb.getCBInfo();
			ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(info.language);
			if (factory != null) {
				result = factory.getLocationGenerator().getManagedBeanName(document);
			}
		}
		catch (IOException e) {
			Logger.logException(this.toString(), e);
		}
		catch (CoreException e) {
			Logger.logException(this.toString(), e);
		}
		
		return result;
	}

	/**
	 * The faces model provider can generate with an unrealized web page provider.
	 */
	public boolean canGenerateWithUnrealizedModelProvider() {
		return true;
	}
	
	public void setProviderContext(IProviderContext theContext) {
	    // The superclass stores the context first, then the project's faces-config model is added
	    // to that same context.
	    super.setProviderContext(theContext);
	    FacesModelDiagramProperty.addFacesConfigModelToContext(theContext, this.getProject());
	}
	
	public void dispose() {
	    // Unregistering before super.dispose() stops the listener from calling cache() on a
	    // disposed provider.
	    ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
	    super.dispose();
	}
	
	/**
	 * One object serves as both the workspace listener and the delta visitor, so resourceChanged
	 * can pass itself to delta.accept.
	 */
	private class LocalResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {
	    
		public void resourceChanged(IResourceChangeEvent theResourceEvent) {
			IResourceDelta delta = theResourceEvent.getDelta();
            try {
                // A null delta is skipped. A CoreException from visiting is logged and not
                // rethrown to the workspace.
                if (delta != null)
                    delta.accept(this);
            } catch (CoreException e) {
                Logger.logException(e);
            }
		}

		/**
		 * Returning false stops the walk below this delta, and returning true descends into
		 * children. Added and removed resources end the walk at once, so a newly added
		 * faces-config.xml does not trigger cache(). Folders and projects return true, and every
		 * file returns false.
		 */
		public boolean visit(IResourceDelta theResourceDelta) throws CoreException {
			if (theResourceDelta == null)
				return false;
			boolean result = true;
			if (theResourceDelta.getKind() == IResourceDelta.ADDED) {
				return false;
			}
			if (theResourceDelta.getKind() == IResourceDelta.REMOVED) {
				return false;
			}
			IResource resource = theResourceDelta.getResource();
			if (resource.getType() == IResource.FILE) {
				IFile file = (IFile)resource;								
				// A changed file whose full path ends with "WEB-INF/faces-config.xml" triggers
				// cache(). For example, "/proj/WebContent/WEB-INF/faces-config.xml" matches.
				if (isFacesConfig(file)) {
				    cache();
				} 
				else if (isWebXML(file)) {				
					cache();
				}
				result = false;
			}

			return result;
		}
		
		private boolean isFacesConfig(IFile resource) {
			// Matching uses only the path suffix, so any faces-config.xml under any WEB-INF folder
			// in the workspace qualifies.
			String path = resource.getFullPath().toString();
			if (path.endsWith("WEB-INF/faces-config.xml"))
				return true;
			else
				return false;
		}
		
		/**
		 * Returns false for every file, so the web.xml branch in visit never calls cache().
		 */
		private boolean isWebXML(IFile resource) {
		    return false;
		}
	} 
	
    /**
     * Loads a class by name. ClassNotFoundException is rethrown as NoClassDefFoundError with the
     * same message, so callers in the adapter lookups need no checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
