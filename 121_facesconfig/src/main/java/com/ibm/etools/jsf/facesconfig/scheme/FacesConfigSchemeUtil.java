package com.ibm.etools.jsf.facesconfig.scheme;

import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FromActionType;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.FromViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.IfType;
import org.eclipse.jst.jsf.facesconfig.emf.NameType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.RedirectType;
import org.eclipse.jst.jsf.facesconfig.emf.RedirectViewParamType;
import org.eclipse.jst.jsf.facesconfig.emf.ToViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ValueType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;

/**
 * This class serves as a factory for creating EMF FacesConfigArtifactEdits depending on the 
 * location scheme.
 * 
 * Given a resource and an item type (e.g., "pageCodeBean"), the class calls the respective
 * concreate scheme to return the correct path.
 *
 */
public class FacesConfigSchemeUtil {
	
	/** The extension point id for the FacesConfigArtifact extension */
	public static final String FACES_CONFIG_ARTIFACT_EXTENSION_POINT_ID = "com.ibm.etools.jsf.facesconfig.FacesConfigArtifact";
	/** The extension point id for the FacesConfigScheme extension */
	public static final String FACES_CONFIG_SCHEME_EXTENSION_POINT_ID = "com.ibm.etools.jsf.facesconfig.FacesConfigScheme";
	
	/**
	 * Item type IDs. They are used as the suffix of the per-project meta property keys.
	 */
	public static final String SCHEME_ID_NAVIGATION_RULE = "navigationRule";
	public static final String SCHEME_ID_MANAGED_BEAN = "managedBean";
	public static final String SCHEME_ID_PAGECODE_BEAN = "pageCodeBean";
	public static final String SCHEME_ID_OTHER = "other";
	
	/**
	 * Scheme IDs that may be stored as the value of those properties.
	 */
	public static final String SCHEME_ID_FOLDER_HIERARCHY = "folderHierarchy";
	public static final String SCHEME_ID_FOLDER_HIERARCHY_GLOBAL_NAV_RULES_SINGLE_FILE = "folderHierarchyGlobalNavRulesSingleFile";	
	public static final String SCHEME_ID_SINGLE_FILE = "singleFile";
	public static final String SCHEME_ID_DEFAULT_CONFIG_FILE = "default";
	


	/**
	 * Convenience method that hides the calls to the Manager. 
	 * @param itemType The item type, e.g. <code>SCHEME_ID_MANAGED_BEAN</code> or <code>SCHEME_ID_PAGECODE_BEAN</code>.
	 * @param resourceContext The resource context (can be null)
	 * @return the path of the faces config configured for the desired scheme behavior, or null if none
	 */
	static public String getFacesConfigPathByScheme(String itemType, IResource resourceContext, int property) {
		// Without a resource there is no project, so no scheme can be looked up.
		if (resourceContext == null) {
			return null;
		}
		// The scheme is resolved per project; the path is then computed relative to the given
		// resource.
		FacesConfigScheme scheme = FacesConfigSchemeManager.getInstance().getScheme(itemType, resourceContext.getProject());
		if (scheme != null) {
			String facesConfigPath = scheme.getFacesConfigPath(itemType, resourceContext, property);
			return facesConfigPath;
		}
		return null;

	}
	
	/**
	 * Convenience helper method that hides the calls to the ArtifactEdit and creates the faces config if it
	 * doesn't exist.
	 * @param itemType The item type, e.g. <code>SCHEME_ID_MANAGED_BEAN</code> or <code>SCHEME_ID_PAGECODE_BEAN</code>.
	 * @param resourceContext The resource context (can be null)
	 * @return FacesConfigArtifactEdit
	 */
	static public FacesConfigArtifactEdit getFacesConfigArtifactEditBySchemeForWrite(String itemType, IResource resourceContext, int property) {
		String path = getFacesConfigPathByScheme(itemType, resourceContext, property);
		if (path != null) {
			// The edit is obtained before the file existence check, so it may be opened against a
			// file that is only created below.
			FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(resourceContext.getProject(), path);
			try {
				// The path is resolved against the underlying folder of the component's web
				// content root, e.g. "/WEB-INF/faces-config.xml" becomes "<root
				// folder>/WEB-INF/faces-config.xml".
				IFile file = resourceContext.getWorkspace().getRoot().getFile(
						ComponentCore.createComponent(resourceContext.getProject()).getRootFolder().getUnderlyingFolder().getFullPath().append(new Path(path)));
				if(file == null || !file.exists()){
					JSFFacesConfigUtil.createFacesConfigFile(resourceContext.getProject(), path);
				}
			} catch (Exception e) {
			}
			// The caller owns the returned edit and must dispose it.
			return facesConfigArtifactEdit;
		}
		return null;
	}
	
	/**
	 * Convenience helper method that hides the calls to the ArtifactEdit and creates the faces config if it
	 * doesn't exist.
	 * @param itemType The item type, e.g. <code>SCHEME_ID_MANAGED_BEAN</code> or <code>SCHEME_ID_PAGECODE_BEAN</code>.
	 * @param resourceContext The resource context (can be null)
	 * @return FacesConfigArtifactEdit
	 */
	static public FacesConfigArtifactEdit getFacesConfigArtifactEditBySchemeForRead(String itemType, IResource resourceContext, int property) {
		String path = getFacesConfigPathByScheme(itemType, resourceContext, property);
		if (path != null) {
			FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(resourceContext.getProject(), path);
			try {
				// Even the read path creates the faces config file when it is missing, so a read
				// has this side effect on disk.
				IFile file = resourceContext.getWorkspace().getRoot().getFile(
						ComponentCore.createComponent(resourceContext.getProject()).getRootFolder().getUnderlyingFolder().getFullPath().append(new Path(path)));
				if(file == null || !file.exists()){
					JSFFacesConfigUtil.createFacesConfigFile(resourceContext.getProject(), path);
				}
			} catch (Exception e) {
			}
			// The caller owns the returned edit and must dispose it.
			return facesConfigArtifactEdit;
		}
		return null;
	}

	static public String getFacesConfigPathByScheme(String itemType, IResource resourceContext) {
		// Overloads without a property pass NONE.
		return getFacesConfigPathByScheme(itemType, resourceContext, FacesConfigScheme.NONE);
	}

	static public FacesConfigArtifactEdit getFacesConfigArtifactEditBySchemeForWrite(String itemType, IResource resourceContext) {
		return getFacesConfigArtifactEditBySchemeForWrite(itemType, resourceContext, FacesConfigScheme.NONE);
	}

	static public FacesConfigArtifactEdit getFacesConfigArtifactEditBySchemeForRead(String itemType, IResource resourceContext) {
		return getFacesConfigArtifactEditBySchemeForRead(itemType, resourceContext, FacesConfigScheme.NONE);
	}	
	
	static public FacesConfigArtifactEdit getFacesConfigArtifactEditPageCodeForRead(IResource resource) {
		return getFacesConfigArtifactEditBySchemeForRead(SCHEME_ID_PAGECODE_BEAN, resource, FacesConfigScheme.NONE);
	}

	static public FacesConfigArtifactEdit getFacesConfigArtifactEditManagedBeanForRead(IResource resource) {
		return getFacesConfigArtifactEditBySchemeForRead(SCHEME_ID_MANAGED_BEAN, resource, FacesConfigScheme.NONE);
	}

	static public FacesConfigArtifactEdit getFacesConfigArtifactEditNavRulesForRead(IResource resource) {
		return getFacesConfigArtifactEditBySchemeForRead(SCHEME_ID_NAVIGATION_RULE, resource, FacesConfigScheme.NONE);
	}
	
	static public FacesConfigArtifactEdit getFacesConfigArtifactEditGlobalNavRulesForRead(IResource resource) {
		return getFacesConfigArtifactEditBySchemeForRead(SCHEME_ID_NAVIGATION_RULE, resource, FacesConfigScheme.GLOBAL_NAV_RULE);
	}	
	
	static public FacesConfigArtifactEdit getFacesConfigArtifactEditOtherForRead(IResource resource) {
		// The "other" item type is requested with the GLOBAL_NAV_RULE flag, the same as global
		// navigation rules.
		return getFacesConfigArtifactEditBySchemeForRead(SCHEME_ID_OTHER, resource, FacesConfigScheme.GLOBAL_NAV_RULE);
	}

	static public FacesConfigArtifactEdit getFacesConfigArtifactEditPageCodeForWrite(IResource resource) {
		return getFacesConfigArtifactEditBySchemeForWrite(SCHEME_ID_PAGECODE_BEAN, resource, FacesConfigScheme.NONE);
	}

	static public FacesConfigArtifactEdit getFacesConfigArtifactEditManagedBeanForWrite(IResource resource) {
		return getFacesConfigArtifactEditBySchemeForWrite(SCHEME_ID_MANAGED_BEAN, resource, FacesConfigScheme.NONE);
	}

	static public FacesConfigArtifactEdit getFacesConfigArtifactEditNavRulesForWrite(IResource resource) {
		return getFacesConfigArtifactEditBySchemeForWrite(SCHEME_ID_NAVIGATION_RULE, resource, FacesConfigScheme.NONE);
	}

	static public FacesConfigArtifactEdit getFacesConfigArtifactEditGlobalNavRulesForWrite(IResource resource) {
		return getFacesConfigArtifactEditBySchemeForWrite(SCHEME_ID_NAVIGATION_RULE, resource, FacesConfigScheme.GLOBAL_NAV_RULE);
	}	

	static public FacesConfigArtifactEdit getFacesConfigArtifactEditOtherForWrite(IResource resource) {
		// Same flag as the read variant for "other" items.
		return getFacesConfigArtifactEditBySchemeForWrite(SCHEME_ID_OTHER, resource, FacesConfigScheme.GLOBAL_NAV_RULE);
	}
	
	/**
	 * Adds a navigation case to the first matching navigation rule, or creates a new
	 * navigation rule if none matches.
	 * Resources will be saved automaticly by this method.
	 * 
	 * @param project the project
	 * @param navRuleDef the navigation rule to add
	 * @return true if the navigation case was added
	 */
	public static boolean addNavigationRule(IProject project,
			NavigationRuleDefinition navRuleDef) {

		boolean success = false;

		if (!JSFFacesConfigUtil.isJsfProject(project)) {
			return success;
		}

		// A null from-view marks a global rule. An empty string is not treated as global here,
		// although existing rules with an empty from-view-id are.
		boolean isGlobal = navRuleDef.getFromView() == null;
		// Conditions and redirect view parameters are JSF 2.0 elements, so they are written only
		// when the project has that facet.
		boolean jsf20 = JSFFacesConfigUtil.hasJsf20Facet(project);
		String fromOutcome = navRuleDef.getFromoutcome();
		String fromAction = navRuleDef.getFromAction();

		FacesConfigArtifactEdit edit = null;

		try {
			if (isGlobal) {
				edit = FacesConfigSchemeUtil
						.getFacesConfigArtifactEditGlobalNavRulesForWrite(project);
			} else {
				edit = FacesConfigSchemeUtil
						.getFacesConfigArtifactEditNavRulesForWrite(project);
			}
			// edit is not null-checked. If the path resolves to null, getFacesConfig throws
			// NullPointerException and the finally block skips dispose.
			if (edit.getFacesConfig() != null) {
				EList navRules = edit.getFacesConfig().getNavigationRule();
				FacesConfigPackage pkg = FacesConfigPackage.eINSTANCE;
				FacesConfigFactory factory = pkg.getFacesConfigFactory();

				boolean bFoundNewCase = false;
				// Stops at the first matching rule, so the case goes into at most one rule even if
				// several share the same from-view.
				for (int iNavRule = 0; (iNavRule < navRules.size())
						&& !bFoundNewCase; iNavRule++) {
					NavigationRuleType navRule = (NavigationRuleType) navRules
							.get(iNavRule);
					String sFromTreeId = null;
					if (navRule.getFromViewId() != null) {
						sFromTreeId = (String) navRule.getFromViewId()
								.getTextContent();
					}
					// An existing rule counts as global when its from-view-id is missing or empty.
					boolean bIsGlobal = sFromTreeId == null
							|| sFromTreeId.equals(""); //$NON-NLS-1$
					// A global definition matches only global rules. A view-specific one matches a
					// rule whose from-view-id equals it, ignoring case.
					if ((bFoundNewCase == false)
							&& (bIsGlobal == isGlobal)
							&& (bIsGlobal || navRuleDef.getFromView()
									.equalsIgnoreCase(sFromTreeId))) {
						bFoundNewCase = true;
						NavigationCaseType navCase = factory
								.createNavigationCaseType();
						// Empty outcome or action strings are left out rather than written as
						// empty elements.
						if (fromOutcome != null && !fromOutcome.equals("")) { //$NON-NLS-1$
							FromOutcomeType fromOutcomeType = factory
									.createFromOutcomeType();
							fromOutcomeType.setTextContent(fromOutcome);
							navCase.setFromOutcome(fromOutcomeType);
						} else {
							navCase.setFromOutcome(null);
						}
						if (fromAction != null && !fromAction.equals("")) { //$NON-NLS-1$
							FromActionType fromActionType = factory
									.createFromActionType();
							fromActionType.setTextContent(fromAction);
							navCase.setFromAction(fromActionType);
						} else {
							navCase.setFromAction(null);
						}

						if (jsf20) {
							String ifExpr = navRuleDef
									.getConditionalExpression();
							if (ifExpr != null && !ifExpr.equals("")) { //$NON-NLS-1$
								IfType ifType = factory.createIfType();
								ifType.setTextContent(ifExpr);
								navCase.setIf(ifType);
							} else {
								navCase.setIf(null);
							}
						}
						ToViewIdType toViewId = factory.createToViewIdType();
						toViewId.setTextContent(navRuleDef.getToView());
						navCase.setToViewId(toViewId);
						// When appending to an existing rule, only a bare redirect is written.
						// includeViewParams and params apply only when a new rule is created.
						if (navRuleDef.isRedirection()) {
							RedirectType redirect = factory
									.createRedirectType();
							navCase.setRedirect(redirect);
						} else {
							navCase.setRedirect(null);
						}

						EList navCases = navRule.getNavigationCase();
						navCases.add(navCase);
						success = true;
					}
				}
				// No matching rule exists, so a new rule is built with the same case contents.
				if (!bFoundNewCase) {// Create a new navRule
					NavigationRuleType newNavRule = factory
							.createNavigationRuleType();
					// A global rule gets no from-view-id element at all.
					if (!isGlobal) {
						FromViewIdType fromViewId = factory
								.createFromViewIdType();
						fromViewId.setTextContent(navRuleDef.getFromView());
						newNavRule.setFromViewId(fromViewId);
					}
					NavigationCaseType newNavCase = factory
							.createNavigationCaseType();
					if (fromOutcome != null && !fromOutcome.equals("")) { //$NON-NLS-1$
						FromOutcomeType fromOutcomeType = factory
								.createFromOutcomeType();
						fromOutcomeType.setTextContent(fromOutcome);
						newNavCase.setFromOutcome(fromOutcomeType);
					} else {
						newNavCase.setFromOutcome(null);
					}
					if (fromAction != null && !fromAction.equals("")) { //$NON-NLS-1$
						FromActionType fromActionType = factory
								.createFromActionType();
						fromActionType.setTextContent(fromAction);
						newNavCase.setFromAction(fromActionType);
					} else {
						newNavCase.setFromAction(null);
					}

					if (jsf20) {
						String ifExpr = navRuleDef.getConditionalExpression();
						if (ifExpr != null && !ifExpr.equals("")) { //$NON-NLS-1$
							IfType ifType = factory.createIfType();
							ifType.setTextContent(ifExpr);
							newNavCase.setIf(ifType);
						} else {
							newNavCase.setIf(null);
						}
					}

					ToViewIdType toViewId = factory.createToViewIdType();
					toViewId.setTextContent(navRuleDef.getToView());
					newNavCase.setToViewId(toViewId);
					if (navRuleDef.isRedirection()) {
						RedirectType redirect = factory.createRedirectType();
						newNavCase.setRedirect(redirect);

						if (jsf20) {
							if (navRuleDef.isIncludeViewParams()) {
								redirect.setIncludeViewParams(true);
							}
							HashMap<String, String> parameters = navRuleDef
									.getParams();
							// Parameter order follows HashMap iteration order, which is
							// unspecified, so the written order of view-params can vary.
							if (parameters != null && !parameters.isEmpty()) {
								Set<String> paramNames = parameters.keySet();
								Iterator<String> names = paramNames.iterator();
								while (names.hasNext()) {
									String name = names.next();
									NameType nameType = factory
											.createNameType();
									nameType.setTextContent(name);
									ValueType valueType = factory
											.createValueType();
									valueType
											.setTextContent(parameters.get(name));
									RedirectViewParamType viewParam = factory
											.createRedirectViewParamType();
									viewParam.setName(nameType);
									viewParam.setValue(valueType);
									redirect.getViewParam().add(viewParam);
								}
							}
						}
					}
					newNavRule.getNavigationCase().add(newNavCase);
					navRules.add(newNavRule);
					success = true;
				}
			}
			// Saves even when getFacesConfig returned null and nothing changed.
			edit.save(null);
		} finally {
			// edit is disposed on every path, including exceptions. It is null only if obtaining
			// it threw.
			if (edit != null) {
				edit.dispose();
			}
		}

		// True only when a case was added; false for non-JSF projects or a missing faces-config
		// model.
		return success;
	}
	
	/**
	 * This class defines a navigation rule to add. Pass it as parameter to <code>addNavigationRule</code>.
	 * 
	 */
	public static class NavigationRuleDefinition {
		/** ToViewId */
		private String toView;		
		/** FromViewId */
		private String fromView;
		/** FromAction */
		private String fromAction;
		/** FromOutcomeId */
		private String fromoutcome;
		/** Condition Expression */
		private String conditionalExpression;
		/** Redirection */
		private boolean redirection;
		/** Include View Params */
		private boolean includeViewParams;
		/** Redirect parameters */
		private HashMap<String, String>  params;
		/**
		 * Constructor 
		 * The navigation rule to add is GLOBAL (no FromViewId).
		 * 
		 * @param toView the ToViewId
		 */
		public NavigationRuleDefinition(String toView) {
			// Leaves fromView null, which makes the rule global.
			this.toView = toView;
		}
		/**
		 * Constructor 
		 * @param toView the ToViewId
		 * @param fromView the FromViewId
		 */
		public NavigationRuleDefinition(String toView, String fromView) {
			this.toView = toView;
			this.fromView = fromView;
		}

		/**
		 * Constructor
		 * @param toView The ToViewId
		 * @param fromView The FromViewId
		 * @param fromAction The FromAction
		 * @param fromoutcome The FromOutComeId
		 * @param conditionalExpression The conditional expression
		 * @param redirection Redirection
		 * @param includeViewParams Include view params
		 * @param params The redirect parameters
		 */
		public NavigationRuleDefinition(String toView, String fromView,
				String fromAction, String fromoutcome, String conditionalExpression, boolean redirection, boolean includeViewParams, HashMap<String, String> params) {
			this.toView = toView;
			this.fromView = fromView;
			this.fromAction = fromAction;
			this.fromoutcome = fromoutcome;
			this.conditionalExpression = conditionalExpression;
			this.redirection = redirection;
			this.includeViewParams = includeViewParams;
			// The map is stored by reference, not copied, so later changes by the caller are
			// visible here.
			this.params = params;
		}
		
		/**
		 * Returns the ToViewId
		 * @return the ToViewId
		 */
		public String getToView() {
			return toView;
		}
		
		/**
		 * Sets the ToViewId
		 * @param toView the ToViewId
		 */
		public void setToView(String toView) {
			this.toView = toView;
		}
		
		/**
		 * Gets redirect parameters
		 * @return the redirect parameters
		 */
		public HashMap<String, String>  getParams() {
			return params;
		}
		
		/**
		 * Sets redirect parameters
		 * @param params the redirect parameters
		 */
		public void setParams(HashMap<String, String>  params) {
			// Stored by reference; read only when a new rule with redirection is created on a JSF
			// 2.0 project.
			this.params = params;
		}	
		
		/**
		 * Returns the FromViewId
		 * @return the FromViewId
		 */
		public String getFromView() {
			return fromView;
		}
		
		/**
		 * Sets the FromViewId
		 * @param fromView the FromViewId
		 */
		public void setFromView(String fromView) {
			this.fromView = fromView;
		}
		
		/**
		 * Returns the FromAction
		 * @return the FromAction
		 */
		public String getFromAction() {
			return fromAction;
		}
		
		/**
		 * Sets the FromAction
		 * @param fromAction the FromAction
		 */
		public void setFromAction(String fromAction) {
			this.fromAction = fromAction;
		}
		
		/**
		 * Gets the fromoutcome (FromOutcome)
		 * @return the fromoutcome
		 */
		public String getFromoutcome() {
			return fromoutcome;
		}
		
		/**
		 * Sets the fromoutcome (FromOutcome)
		 * @param fromoutcome the fromoutcome
		 */
		public void setFromoutcome(String fromoutcome) {
			this.fromoutcome = fromoutcome;
		}
		
		/**
		 * Returns the conditional expression
		 * @return the condition
		 */
		public String getConditionalExpression() {
			return conditionalExpression;
		}
		
		/**
		 * Sets the conditional expression
		 * @param conditionalExpression the expression
		 */
		public void setConditionalExpression(String conditionalExpression) {
			this.conditionalExpression = conditionalExpression;
		}

		/**
		 * Is Redirection
		 * @return true if has redirection element
		 */
		public boolean isRedirection() {
			return redirection;
		}
		
		/**
		 * Sets true if redirection has to be added
		 * @param redirection true if redirection has to be added
		 */
		public void setRedirection(boolean redirection) {
			this.redirection = redirection;
		}
		
		/**
		 * Is include view params
		 * @return true if include view params
		 */
		public boolean isIncludeViewParams() {
			return includeViewParams;
		}
		
		/**
		 * Sets include view params
		 * @param includeViewParams true if include view params
		 */
		public void setIncludeViewParams(boolean includeViewParams) {
			this.includeViewParams = includeViewParams;
		}
	}
	

}
