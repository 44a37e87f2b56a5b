/*
 * Supplies a diagram edge for a JSF navigation outcome that runs from a web page or an action node
 * to a target web page. The edge's name is the outcome taken from the chosen reference provider.
 * Its colour comes from a workbench preference and is recomputed whenever that preference changes.
 * Every workspace resource change calls performRealization. Deleting the edge's resource gathers
 * the matching navigation cases, asks the user to pick when there is more than one, then removes
 * those cases from faces-config and drops any rule left empty. The constructor registers two
 * listeners that only dispose removes.
 */
package com.ibm.etools.model2.faces.graphical.providers.edge;

import com.ibm.etools.jsf.facesconfig.FacesConfigEditModel;
import com.ibm.etools.jsf.facesconfig.model.NavigationCaseType;
import com.ibm.etools.jsf.facesconfig.model.NavigationRuleType;
import com.ibm.etools.jsf.facesconfig.model.impl.NavigationRuleTypeImpl;
import com.ibm.etools.jsf.nature.IJSFNature;
import com.ibm.etools.jsf.nature.JSFNature;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.contributions.reference.resolution.providers.RefResContribMgr;
import com.ibm.etools.model2.events.PartPropertyChangedEvent;
import com.ibm.etools.model2.faces.dialogs.deleteRule.DeleteRuleDialog;
import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionModelOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionRefOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.generator.FacesReferenceGeneratorProvider;
import com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper;
import com.ibm.etools.model2.faces.index.collection.NavigationRule;
import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.providers.IProvider;
import com.ibm.etools.model2.providers.IProviderContext;
import com.ibm.etools.model2.providers.edge.NamedEdgeProvider;
import com.ibm.etools.model2.providers.model.IModelNodeProvider;
import com.ibm.etools.model2.providers.reference.IReferenceProvider;
import com.ibm.etools.model2.providers.reference.ReferenceProvider;
import com.ibm.etools.model2.providers.reference.generator.EdgeTreeViewerEdgeChoice;
import com.ibm.etools.model2.providers.reference.resolution.IReferenceResolutionProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;
import com.ibm.etools.web.diagram.WebDiagramPlugin;
import com.ibm.etools.web.diagram.contributions.preference.providers.WebDiagramPreferencesProviderContributionManager;
import com.ibm.etools.web.diagram.providers.preference.IWebDiagramPreferenceProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;

public class FacesOutcomeEdgeProvider extends NamedEdgeProvider implements Preferences.IPropertyChangeListener {

  /**
   * Used both as the name property key and as the single identifying property key, so edges are
   * told apart by their outcome name.
   */
  private static final String FACESACTIONKEY = "Faces Outcome Name"; //$NON-NLS-1$
  private static final String[] identifyingProperties = new String[] { FACESACTIONKEY };

  /**
   * Resolved from the resource bundle once, when the class is loaded.
   */
  private static final String REALIZED_IN_OTHER_SCOPE_MSG = ResourceHandler.getString("Graphical.edge.realizedInOtherScope"); //$NON-NLS-1$

  private IResourceChangeListener resourceChangeListener;
  private IProviderContext currentContext;

  /**
   * Listener registration starts in the constructor, so every instance stays attached to the
   * workspace and the plugin preferences until dispose is called.
   */
  public FacesOutcomeEdgeProvider() {
    super();
    initializeResourceListener();
    WebDiagramPlugin.getDefault().getPluginPreferences().addPropertyChangeListener(this);
  }

  private void initializeResourceListener() {
    // Any workspace change, whatever resource it touches, triggers a realization pass for this
    // edge.
    resourceChangeListener = new IResourceChangeListener() {
      public void resourceChanged(IResourceChangeEvent event) {
        performRealization();
      }
    };
    ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
  }

  /**
   * Copies the outcome of the picked choice into the edge name. A null reference provider, or a
   * reference type other than the two handled here, leaves the current name unchanged.
   */
  public void setConnectionChoice(EdgeTreeViewerEdgeChoice choice) {
    IReferenceProvider rp = choice.getReferenceProvider();
    if (rp != null) {
      if (rp instanceof FacesOutcomeReferenceProvider) {
        setName(((FacesOutcomeReferenceProvider) rp).getName());
      }
      if (rp instanceof FacesActionModelOutcomeReferenceProvider) {
        setName(((FacesActionModelOutcomeReferenceProvider) rp).getOutcome());
      }
    }
  }

  /**
   * Override methods
   */
  public String getDefaultName() {
    return "<new>"; //$NON-NLS-1$
  }

  public String getNamePropertyKey() {
    return FACESACTIONKEY;
  }

  public String getHoverHelpLabelText() {
    return getName();
  }

  public String getDirectEditLabelText() {
    return getName();
  }

  /**
   * Only the faces outcome line colour key matters here. The colour is recomputed first, then an
   * "edgeColor" property event is fired so that listeners see the new value.
   */
  public void propertyChange(Preferences.PropertyChangeEvent event) {
    if (event.getProperty().equals("facesOutcomeLineColor")) { //$NON-NLS-1$
      handleColorChange();
      fire(new PartPropertyChangedEvent(this, "edgeColor")); //$NON-NLS-1$
    }
  }

  /**
   * The colour falls back from the stored preference to the preference default and then to the
   * provider context's default RGB. If no preference provider is registered under that class name,
   * the current edge colour is kept.
   */
  private void handleColorChange() {
    IWebDiagramPreferenceProvider pref = WebDiagramPreferencesProviderContributionManager
        .getPreferenceProviderInstance("com.ibm.etools.model2.faces.graphical.providers.preferences.FacesProvidersPreferencesProvider"); //$NON-NLS-1$
    if (pref != null) {
      RGB rgb = (RGB) pref.getPreferenceValue("facesOutcomeLineColor"); //$NON-NLS-1$
      if (rgb == null) {
        rgb = (RGB) pref.getDefaultValue("facesOutcomeLineColor"); //$NON-NLS-1$
      }
      if (rgb == null) {
        rgb = IProviderContext.DEFAULT_RGB_COLOR;
      }
      setEdgeColor(getProviderContext().getColor(rgb));

    }
  }

  /**
   * Builds a fresh list rather than editing the given one. Only plain outcome and action-model
   * outcome references are kept, each labelled with its outcome, and any other reference type is
   * dropped. Labels are deduplicated with the first occurrence winning, so two choices both
   * labelled "success" yield one. A null or empty input gives an empty list.
   */
  public ArrayList manipulateConnectionChoices(IProvider source, IProvider target, ArrayList choices) {
    ArrayList newChoices = new ArrayList();
    if (choices != null && choices.size() != 0) {
      HashSet seenLabels = new HashSet();
      for (int i = 0; i < choices.size(); i++) {
        EdgeTreeViewerEdgeChoice newChoice = new EdgeTreeViewerEdgeChoice();
        ReferenceProvider reference = (ReferenceProvider) ((EdgeTreeViewerEdgeChoice) choices.get(i)).getReferenceProvider();
        // The cast to Object lets the instanceof test compile against the ReferenceProvider static
        // type.
        if ((Object) reference instanceof FacesOutcomeReferenceProvider) {
          newChoice.setLabel(((FacesOutcomeReferenceProvider) (Object) reference).getName());
          newChoice.setReferenceProvider(reference);
          if (!seenLabels.contains(newChoice.getLabel())) {
            newChoices.add(newChoice);
            seenLabels.add(newChoice.getLabel());
          }
        } else if (reference instanceof FacesActionModelOutcomeReferenceProvider) {
          newChoice.setLabel(((FacesActionModelOutcomeReferenceProvider) reference).getOutcome());
          newChoice.setReferenceProvider(reference);
          if (!seenLabels.contains(newChoice.getLabel())) {
            newChoices.add(newChoice);
            seenLabels.add(newChoice.getLabel());
          }
        }
      }
    }
    return newChoices;
  }

  public String[] getIdentifierPropertyKeys() {
    return identifyingProperties;
  }

  /**
   * Looks up the navigation case in the FACES navigation model that matches the given reference provider, using the source of this edge as the from
   * tree id. Returns null if the source is neither a web page nor an action.
   */
  private NavigationCaseType getMatchingNavCase(String actionName, FacesNavigationHelper navHelper, IReferenceProvider iReferenceProvider) {
    // this method figures out the from action, the from outcome information and the from tree id to find a matching navigation case

    String foundFromAction = null;
    String foundFromOutcome = null;

    // Each reference type supplies the outcome. The action is left null for a plain outcome, is
    // the action model's name for an action-model reference, and is the empty string for an
    // action-ref reference.
    if (iReferenceProvider instanceof FacesOutcomeReferenceProvider) {
      foundFromOutcome = ((FacesOutcomeReferenceProvider) iReferenceProvider).getName();
    } else if (iReferenceProvider instanceof FacesActionModelOutcomeReferenceProvider) {
      FacesActionModelOutcomeReferenceProvider cfar = (FacesActionModelOutcomeReferenceProvider) iReferenceProvider;
      foundFromOutcome = cfar.getOutcome();
      foundFromAction = cfar.getActionModelProvider().getName();
    } else if (iReferenceProvider instanceof FacesActionRefOutcomeReferenceProvider) {
      FacesActionRefOutcomeReferenceProvider cfar = (FacesActionRefOutcomeReferenceProvider) iReferenceProvider;
      foundFromOutcome = cfar.getName();
      foundFromAction = "";
    }

    String absFromTreeId = null;
    IModelNodeProvider source = getSourceProvider();

    // A page source uses its path as the from tree id, while an action source uses the actionName
    // argument. Any other source yields no id, and the method returns null.
    if (source instanceof WebPageProvider) {
      absFromTreeId = ((WebPageProvider) source).getPath();
    } else if (source instanceof ActionModelProvider) {
      absFromTreeId = actionName;
    }
    // Now lets do the lookup in the in memory navigation table
    if (absFromTreeId == null)
      return null;

    NavigationCaseType foundCase = navHelper.getMatchingNavigationCase(absFromTreeId, foundFromAction, foundFromOutcome);
    return foundCase;
  }

  /**
   * Rebuilds the reference provider that this navigation case would correspond to for the current
   * source, then asks whether that reference resolves to this edge's target. The from tree id is
   * read from the rule that contains the case.
   */
  private boolean navCaseRealized(NavigationCaseType foundCase) {
    boolean otherEdgeRealized = false;

    String fromTreeId = ((NavigationRuleType) foundCase.eContainer()).getFromViewId();

    IReferenceProvider iReferenceProvider = null;
    IModelNodeProvider source = getSourceProvider();

    if (source instanceof WebPageProvider) {
      String tempFromAction = foundCase.getFromAction();
      // A page-sourced case with no from-action maps to a plain outcome reference. When an action
      // is present it maps to an action-ref reference that also carries the to-view id.
      if (tempFromAction == null || tempFromAction.equals("")) {
        iReferenceProvider = new FacesOutcomeReferenceProvider(source, foundCase.getFromOutcome());
      } else {
        iReferenceProvider = new FacesActionRefOutcomeReferenceProvider(source, fromTreeId, foundCase.getFromAction(), foundCase.getFromOutcome(),
            foundCase.getToViewId());
      }
    } else if (source instanceof ActionModelProvider) {
      iReferenceProvider = new FacesActionModelOutcomeReferenceProvider(source, fromTreeId, foundCase.getFromAction(), foundCase.getFromOutcome());
    }

    // For a source that is neither a page nor an action, no reference is built and the result
    // stays false.
    if (iReferenceProvider != null)
      otherEdgeRealized = referenceRealized(iReferenceProvider);

    return otherEdgeRealized;
  }

  /**
   * Queries only the resolution providers registered for the pair of target provider id and
   * reference provider id. It stops at the first one that resolves the reference to the target,
   * and returns false when none are registered.
   */
  private boolean referenceRealized(IReferenceProvider iReferenceProvider) {
    boolean otherEdgeRealized = false;

    ArrayList resolvers = RefResContribMgr.getReferenceResolutionProviderInstancesForModelProviderAndReferenceProvider(
        getTargetProvider().getProviderId(),
        iReferenceProvider.getProviderId());
    if (resolvers != null) {
      for (Iterator it = resolvers.iterator(); it.hasNext();) {
        IReferenceResolutionProvider referenceResolutionProvider = (IReferenceResolutionProvider) it.next();
        if (referenceResolutionProvider.resolvesTo(iReferenceProvider, getTargetProvider(), getProviderContext())) {
          otherEdgeRealized = true;
          break;
        }
      }
    }
    return otherEdgeRealized;
  }

  /**
   * Unregisters both listeners added in the constructor before the superclass dispose runs.
   */
  public void dispose() {
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
    WebDiagramPlugin.getDefault().getPluginPreferences().removePropertyChangeListener(this);
    super.dispose();
  }

  /**
   * Computes the colour lazily on first access, since the constructor does not set it.
   */
  public Color getEdgeColor() {
    if (edgeColor == null) {
      handleColorChange();
    }
    return edgeColor;
  }

  /**
   * Acts only on a realized edge. A page source searches by its from-view id, an action source
   * searches across all from tree ids, and any other source leaves the list empty, in which case
   * nothing is removed.
   */
  public void deleteResource() {
    if (isRealized()) {
      ArrayList users = new ArrayList();

      if (getSourceProvider() instanceof WebPageProvider) {
        // scan our model for all matching navigation cases
        users = (ArrayList) findAllMatchingNavCasesWithoutAction();
      } else if (getSourceProvider() instanceof ActionModelProvider) {
        users = (ArrayList) findAllMatchingNavCasesWithoutFromView();
      }

      // if there are more than one nav rule, we need to popup the dialog
      // and let the user choose which one to delete.
      if (users.size() > 1) {
        DeleteRuleDialog dialog = new DeleteRuleDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
        dialog.setNavigationRules(users);
        int ret = dialog.open();
        // User pressed delete
        if (ret == 0) {
          users = dialog.getSelectedItems();
        } else
          // he hit cancel
          return;
      }

      // The edit model is acquired for write with this object as owner, and the finally block
      // releases it with the same owner even if saving fails.
      IJSFNature nature = JSFNature.getJSFNature(getProject());
      if (nature != null) {
        FacesConfigEditModel config = nature.getFacesConfigEditModelForWrite(this);
        try {
          if (config.getFacesConfig() != null) {
            boolean changed = false;
            for (int j = 0; j < users.size(); j++) {
              NavigationRule rule = (NavigationRule) users.get(j);
              // The rule list is fetched again for each selected item because earlier passes may
              // have removed rules from it.
              EList navCases = config.getFacesConfig().getNavigationRule();
              for (int i = 0; i < navCases.size(); i++) {
                NavigationRuleType currentNavRule = (NavigationRuleType) navCases.get(i);
                String fromViewId = currentNavRule.getFromViewId();
                // model is buggy and may not have a leading /
                fromViewId = ensureLeadingSlash(fromViewId);
                // we got to have a match...
                if (rule.getFromView().equals(fromViewId) || fromViewId == null) {
                  EList ruleCases = currentNavRule.getNavigationCase();
                  // We need to apply the inheritance rules find out
                  // what the actual field for each item is
                  ArrayList doomedCases = new ArrayList();
                  for (int k = 0; k < ruleCases.size(); k++) {
                    NavigationCaseType currentCase = (NavigationCaseType) ruleCases.get(k);

                    // An empty outcome or action on a case inherits the selected item's value and
                    // so compares equal. For example, a case with outcome "ok", no action and
                    // to-view "/b.jsp" matches an item with action "#{bean.go}", outcome "ok" and
                    // to-view "/b.jsp".
                    String fromOutcome = currentCase.getFromOutcome();
                    if (fromOutcome == null || fromOutcome.equals("")) //$NON-NLS-1$
                      fromOutcome = rule.getOutcome();
                    String fromAction = currentCase.getFromAction();
                    if (fromAction == null || fromAction.equals("")) //$NON-NLS-1$
                      fromAction = rule.getAction();
                    String toViewId = currentCase.getToViewId();

                    if (fromOutcome.equals(rule.getOutcome()) && fromAction.equals(rule.getAction()) && toViewId.equals(rule.getToView())) {
                      // we've found our match!
                      doomedCases.add(currentCase);
                    }
                  }
                  // Matches are gathered first and removed afterwards so the index-based scan
                  // above is not disturbed by removal.
                  for (int k = 0; k < doomedCases.size(); k++) {
                    ruleCases.remove(doomedCases.get(k));
                  }
                  // if we have no more navigation cases, then remove
                  // the entire navigation rule
                  if (ruleCases.size() == 0) {
                    navCases.remove(currentNavRule);
                    // Steps the index back so the rule that slides into this position after the
                    // removal is still examined.
                    i--;
                  }
                  changed = true;
                  // Saves once for every rule that matched, not once at the end.
                  config.save(this);
                }
              }
            }
          }
        } finally {
          nature.releaseFacesConfigEditModel(config, this);
        }
      }
    }
  }

  /**
   * For an action source, the action name is wrapped as a method value expression and compared
   * with each case's from-action. A case with a null action or outcome passes that filter. Each
   * result records this edge's action and outcome, not the case's own values.
   */
  private List findAllMatchingNavCasesWithoutFromView() {
    List results = new ArrayList();
    ActionModelProvider source = (ActionModelProvider) getSourceProvider();

    String fromActionId = FacesReferenceGeneratorProvider.addMethodValueExpression(source.getName());
    String fromOutcome = getName();
    String fromAction = fromActionId;

    IProject project = this.getProject();
    String contextRoot = Model2Util.getContextRoot(project);

    // The navigation helper is obtained through the project adapter and must be released after
    // use, which happens before the method returns.
    FacesNavigationHelper navHelper = (FacesNavigationHelper) project.getAdapter(FacesNavigationHelper.class);
    String[] fromTreeIds = navHelper.getAllFromTreeIds();
    for (int i = 0; i < fromTreeIds.length; i++) {
      NavigationCaseType[] navCases = navHelper.allNavigationCasesFor(fromTreeIds[i]);
      for (int j = 0; j < navCases.length; j++) {
        NavigationCaseType theCase = navCases[j];
        if ((theCase.getFromAction() != null && !theCase.getFromAction().equals(fromAction)))
          continue; // try again
        if (theCase.getFromOutcome() != null && !theCase.getFromOutcome().equals(fromOutcome))
          continue; // try again
        // Both sides are compared as context-root-relative paths. For example, with context root
        // "/app" and to-view "/b.jsp" the case gives "/app/b.jsp", which must equal the target
        // page's path joined to the same root.
        IPath toPath = new Path(contextRoot).append(theCase.getToViewId());
        if (toPath.toString().equals(getTargetRootRelativePath((WebPageProvider) targetProvider)))
          results.add(new NavigationRule(fromTreeIds[i], fromAction, fromOutcome, theCase.getToViewId()));
      }
    }
    navHelper.release();
    return results;
  }

  private List findAllMatchingNavCasesWithoutAction() {
    List results = new ArrayList();
    WebPageProvider source = (WebPageProvider) getSourceProvider();

    // The source page's direct-edit label serves as the from-view id for the lookup by view and
    // outcome.
    String fromViewId = source.getDirectEditLabelText();
    String fromOutcome = getName();
    String fromAction = null;

    IProject project = this.getProject();
    String contextRoot = Model2Util.getContextRoot(project);

    FacesNavigationHelper navHelper = (FacesNavigationHelper) project.getAdapter(FacesNavigationHelper.class);
    NavigationCaseType[] navCases = navHelper.getAnyMatchingNavigationCase(fromViewId, fromOutcome);
    for (int k = 0; k < navCases.length; k++) {
      NavigationCaseType theCase = navCases[k];
      String toViewIdRel = theCase.getToViewId();
      IPath toViewIdAbs = new Path(contextRoot).append(toViewIdRel);
      // A missing from-action becomes the empty string so the later comparison in deleteResource
      // can call equals on it.
      fromAction = theCase.getFromAction();
      if (fromAction == null)
        fromAction = "";
      // The from-view id is read from the containing rule and given a leading slash. A rule
      // without one is recorded as "*".
      fromViewId = ((NavigationRuleTypeImpl) theCase.eContainer()).getFromViewId();
      fromViewId = ensureLeadingSlash(fromViewId);
      if (fromViewId == null)
        fromViewId = "*";
      if (toViewIdAbs.toString().equals(getTargetRootRelativePath((WebPageProvider) targetProvider)))
        results.add(new NavigationRule(fromViewId, fromAction, fromOutcome, toViewIdRel));
    }
    navHelper.release();
    return results;
  }

  /**
   * Prefixes a slash when it is missing, so "pages/a.jsp" becomes "/pages/a.jsp". Null is returned
   * unchanged.
   */
  private String ensureLeadingSlash(String fromViewId) {
    if (fromViewId != null) {
      if (!fromViewId.startsWith("/"))
        return "/" + fromViewId;
    }
    return fromViewId;
  }

  /**
   * Joins the target project's context root with the page path, the same form used for to-view ids
   * in the two search methods.
   */
  private String getTargetRootRelativePath(WebPageProvider targetProvider) {
    IProject project = targetProvider.getProject();
    IPath contextRoot = new Path(Model2Util.getContextRoot(project));
    String result = contextRoot.append(targetProvider.getPath()).toString();
    return result;
  }

  /**
   * Adds "deleteResource" to the requests handled by the superclass, which routes that request to
   * deleteResource.
   */
  public boolean understandsRequest(String request) {
    if (request.equals("deleteResource")) { //$NON-NLS-1$
      return true;
    }
    return super.understandsRequest(request);
  }

  /**
   * Returning true allows the edge to be realized even when its source node is not.
   */
  public boolean canRealizeWithoutSourceBeingRealized() {
    return true;
  }

}
