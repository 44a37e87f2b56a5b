/*
 * Holds the five links that make up one faces-config navigation case: its rule, case,
 * from-outcome, from-action and to-view. It turns them into strings, the containing file and EMF
 * model objects. FacesLinkUtil.getAllFacesNavigation creates these records, and its filters read
 * them through the getters here. The model lookups use FacesLinkUtil.getCorrespondingEObject to
 * find the EMF object whose DOM range contains a link.
 */
package com.ibm.etools.references.web.faces;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.WebReferencesUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;

public final class FacesNavigation {

    public final ILink navRule;

    public final ILink fromOutcome;

    public final ILink fromAction;

    public final ILink toView;

    public final ILink navCase;

    public FacesNavigation(final ILink navRule, final ILink fromOutcome, final ILink fromAction, final ILink toView,
            final ILink navCase) {
        this.navRule = navRule;
        this.fromOutcome = fromOutcome;
        this.fromAction = fromAction;
        this.toView = toView;
        this.navCase = navCase;
    }

    /**
     * Uses the outcome link's name, while getFromAction uses its link's text with quotes trimmed.
     */
    public String getFromOutcome() {
        if (this.fromOutcome != null) {
            return this.fromOutcome.getName();
        }
        return null;
    }

    public ILink getFromOutcomeLink() {
        return this.fromOutcome;
    }

    public String getFromAction() {
        if (this.fromAction != null) {
            return WebReferencesUtil.trimQuotes(this.fromAction.getLinkText());
        }
        return null;
    }

    /**
     * The from-view comes from the rule link's name, not a separate link, so it depends on the
     * rule link being non-null.
     */
    public String getFromView() {
        return WebReferencesUtil.trimQuotes(this.navRule.getName());
    }

    public String getToView() {
        return WebReferencesUtil.trimQuotes(this.toView.getLinkText());
    }

    /**
     * Only a valid rule link yields a file, taken as its container resource cast to IFile.
     * Otherwise the result is null.
     */
    public IFile getFacesConfigFile() {
        if (this.navRule.isValid()) {
            return (IFile) this.navRule.getContainer().getResource();
        }
        return null;
    }

    /**
     * Finds the NavigationCaseType under the given root whose DOM element range contains this case
     * link's location, or null.
     */
    public NavigationCaseType getNavigationCase(final FacesConfigType type) {
        final NavigationCaseType navCase = (NavigationCaseType) FacesLinkUtil.getCorrespondingEObject(
                FacesConfigPackage.eINSTANCE.getNavigationCaseType(), type, this.navCase);
        return navCase;

    }

    public NavigationRuleType getNavigationRule(final FacesConfigType facesConfig) {
        final NavigationRuleType navCase = (NavigationRuleType) FacesLinkUtil.getCorrespondingEObject(
                FacesConfigPackage.eINSTANCE.getNavigationRuleType(), facesConfig, this.navRule);
        return navCase;
    }

    /**
     * Includes the full path of the faces-config file, as returned by getFacesConfigFile.
     */
    @Override
    public String toString() {
        return "fromView: " + getFromView() + " " + "fromAction: " + getFromAction() + " " + "fromOutcome: "
                + getFromOutcome() + " " + "toView: " + getToView() + " " + "[in file: "
                + getFacesConfigFile().getFullPath() + "]";
    }

}
