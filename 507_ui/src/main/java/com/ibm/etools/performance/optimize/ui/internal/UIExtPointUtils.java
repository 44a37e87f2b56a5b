package com.ibm.etools.performance.optimize.ui.internal;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.etools.performance.optimize.core.internal.ExtPointUtils;
import com.ibm.etools.performance.optimize.ui.AbstractRulePreferencePage;
import com.ibm.etools.performance.optimize.ui.CustomManualFix;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.autofix.AbstractAutomaticFixWizardPage;
import com.ibm.etools.performance.optimize.ui.autofix.IAutomaticFixDataModel;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PartInitException;

/**
 * UI-specific extension point utility methods.
 */
public class UIExtPointUtils extends ExtPointUtils {
    // extension point element names
    private static final String RESULT_SECTION_EXTENSION_POINT_NAME = "optimizeResultSection";

    // UI-specific extension point attribute names
    private static final String EXTENSION_PREF_PAGE_ATTRIBUTE_NAME = "preferences";
    private static final String EXTENSION_MANUALFIX_ATTRIBUTE_NAME = "manualFix";
    private static final String EXTENSION_MANUALFIX_PLAIN_DESC_ATTRIBUTE_NAME = "plain_description";
    private static final String EXTENSION_MANUALFIX_STYLED_DESC_ATTRIBUTE_NAME = "styled_description";
    private static final String EXTENSION_AUTOFIX_ATTRIBUTE_NAME = "autoFix";
    private static final String EXTENSION_AUTOFIX_PAGES_NAME = "autoFixWizardPage";
    private static final String EXTENSION_AUTOFIX_INDEX_ATTRIBUTE_NAME = "index";
    public static final String EXTENSION_HELP_URL_ATTRIBUTE_NAME = "helpURL";

    // parent-child extension point attribute names
    public static final String EXTENSION_SECTIONS_ATTRIBUTE_NAME = "section";
    public static final String EXTENSION_RULEID_ATTRIBUTE_NAME = "ruleId";
    
    /**
     * Creates and initializes the <code>SuggestionSection</code> instances declared
     * in plugin.xml.
     * 
     * @param part parent page
     * @return the created <code>SuggestionSection</code> instances, keyed by rule ID
     */
    public static final Map<String, SuggestionSection> populateSections(OptimizeResultsEditorPage part) {
        IExtensionRegistry reg = Platform.getExtensionRegistry();
        IConfigurationElement[] sectionElements = reg.getConfigurationElementsFor(
        "com.ibm.etools.performance.optimize.ui", RESULT_SECTION_EXTENSION_POINT_NAME);
        
        Map<String, SuggestionSection> sections = new HashMap<String, SuggestionSection>();
        for (IConfigurationElement sectionElement : sectionElements) {
            SuggestionSection newSection = null;
            try {
                // A section whose class cannot be created is logged and skipped, so one bad
                // contribution does not stop the others from loading.
                newSection = (SuggestionSection)ExtPointUtils.getExtPointClass(SuggestionSection.class, sectionElement);
                if (newSection != null) {
                    boolean create = false;
                    try{
                       // A section that declines to initialise, or fails with PartInitException,
                       // leaves create false and is not kept.
                       create = newSection.init(sectionElement, part);
                    }
                    catch(PartInitException partInitEx)
                    {
                        Activator.getInstance().getLog().log(partInitEx.getStatus());
                    }
                    if (create) {
                        // keep a reference of this section by rule ID
                        String ruleId = sectionElement.getAttribute(UIExtPointUtils.EXTENSION_RULEID_ATTRIBUTE_NAME);
                        // Keyed by rule ID: a second section declaring the same ID replaces the
                        // first, and a missing ruleId attribute is stored under a null key.
                        sections.put(ruleId, newSection);
                    }
                } else {
                    Activator.getInstance().getLog().log(new Status(IStatus.ERROR, sectionElement.getContributor().getName(),
                            NLS.bind(Messages.ResultsSectionExtClassFailure, sectionElement.getContributor().getName())));
                }
            } catch (OptimizeWorkspaceException ex) {
                Activator.getInstance().getLog().log(
                        new Status(IStatus.ERROR, sectionElement.getContributor().getName(), NLS.bind(
                                Messages.ResultsSectionInitFailure, new Object[] { sectionElement.getContributor().getName(),
                                        Platform.getLogFileLocation().toOSString() }), ex));
            }
        }
        // Empty when no sections are contributed or none initialise.
        return sections;
    }

    /**
     * @param sectionElement
     * @return automatic fix element for the input section
     * @throws OptimizeWorkspaceException
     */
    public static final IConfigurationElement getAutomaticFix(IConfigurationElement sectionElement) throws OptimizeWorkspaceException {
        // Returns null when the section declares no autoFix child.
        IConfigurationElement autoFixElement = ExtPointUtils.getFirstChildElement(sectionElement,
                EXTENSION_AUTOFIX_ATTRIBUTE_NAME);

        return autoFixElement;
    }

    /**
     * Gets the <code>IAutomaticFixDataModel</code> that defines the execution class for the
     * Automatic Fix.
     * 
     * @param autoFixElement automatic fix element
     * @return <code>IAutomaticFixDataModel</code> that defines the execution class for the
     *         Automatic Fix
     * @throws OptimizeWorkspaceException
     */
    public static final IAutomaticFixDataModel getAutomaticFixCommand(IConfigurationElement autoFixElement)
            throws OptimizeWorkspaceException {
        IAutomaticFixDataModel command = (IAutomaticFixDataModel)ExtPointUtils.getExtPointClass(
                IAutomaticFixDataModel.class, autoFixElement);

        return command;
    }

    /**
     * Gets the <code>AbstractAutomaticFixWizardPage</code>(s) that display UI to prompt user
     * for needed input.
     * 
     * @param autoFixElement automatic fix element
     * @return The <code>AbstractAutomaticFixWizardPage</code>(s) that display UI to prompt
     *         user for needed input, sorted.
     * @throws OptimizeWorkspaceException
     */
    public static final List<AbstractAutomaticFixWizardPage> getAutomaticFixPages(IConfigurationElement autoFixElement) throws OptimizeWorkspaceException {
        List<AbstractAutomaticFixWizardPage> pages = new ArrayList<AbstractAutomaticFixWizardPage>();

        // A null element yields an empty list rather than an exception.
        if (autoFixElement != null) {
            IConfigurationElement[] pageElements = autoFixElement.getChildren(EXTENSION_AUTOFIX_PAGES_NAME);

            for (IConfigurationElement pageElement : pageElements) {
                AbstractAutomaticFixWizardPage wizardPage = (AbstractAutomaticFixWizardPage)ExtPointUtils.getExtPointClass(
                        AbstractAutomaticFixWizardPage.class, pageElement);

                // A missing index attribute also fails parsing here, so every wizard page must
                // declare a valid integer index.
                String indexString = pageElement.getAttribute(EXTENSION_AUTOFIX_INDEX_ATTRIBUTE_NAME);
                int index = 0;
                try {
                    index = Integer.valueOf(indexString);
                } catch (NumberFormatException numFormatEx) {
                    IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.performance.optimize.ui",
                            "The 'index' attribute is not a valid integer value.");
                    OptimizeWorkspaceException opEx = new OptimizeWorkspaceException(status);
                    opEx.initCause(numFormatEx);
                    // The first unparsable index aborts the whole call; pages built so far are
                    // discarded.
                    throw opEx;
                }
                
                wizardPage.setIndex(index);
                pages.add(wizardPage);
            }
        }

        // Pages are ordered by their own comparison, which is expected to use the index set above;
        // duplicate indexes keep no guaranteed relative order beyond that of a stable sort.
        Collections.sort(pages);

        return pages;
    }

    /**
     * @param sectionElement
     * @return the plain manual fix description, or <code>null</code> if none is defined
     */
    public static final String getManualFixPlainDescription(IConfigurationElement sectionElement) {
        IConfigurationElement manualFix = ExtPointUtils.getFirstChildElement(sectionElement,
                EXTENSION_MANUALFIX_ATTRIBUTE_NAME);

        String result = null;
        if (manualFix != null) {
            // get the plain description
            IConfigurationElement plainText = ExtPointUtils.getFirstChildElement(manualFix,
                    EXTENSION_MANUALFIX_PLAIN_DESC_ATTRIBUTE_NAME);
            if (plainText != null) {
                // Only the first plain_description child is read; null is returned when either the
                // manualFix or plain_description element is absent.
                result = plainText.getAttribute("description");
            }
        }

        return result;
    }

    /**
     * @param sectionElement
     * @return <code>true</code> if the given section contributes a preference page via
     *         the extension point
     */
    public static final boolean hasPreferencePage(IConfigurationElement sectionElement) {
        // Checks only that the element is declared; the page class is not loaded here, so
        // getPreferencePage can still return null.
        boolean hasPrefPage = false;

        IConfigurationElement prefPageElement = ExtPointUtils.getFirstChildElement(sectionElement,
                EXTENSION_PREF_PAGE_ATTRIBUTE_NAME);
        if (prefPageElement != null) {
            hasPrefPage = true;
        }

        return hasPrefPage;
    }

    /**
     * @param sectionElement
     * @param rule
     * @return the rule preference page contributed by the input section
     * @throws OptimizeWorkspaceException
     */
    public static final AbstractRulePreferencePage getPreferencePage(IConfigurationElement sectionElement, IOptimizeWorkspaceRule rule)
            throws OptimizeWorkspaceException {
        IConfigurationElement prefPageElement = ExtPointUtils.getFirstChildElement(sectionElement,
                EXTENSION_PREF_PAGE_ATTRIBUTE_NAME);
        AbstractRulePreferencePage result = null;
        if (prefPageElement != null) {
            result = (AbstractRulePreferencePage)ExtPointUtils.getExtPointClass(
                    AbstractRulePreferencePage.class, prefPageElement);
            // The rule is attached only when a page instance was created; the caller receives null
            // otherwise.
            if (result != null) // if it exists, set its rule
            {
                result.setRule(rule);
            }
        }

        return result;
    }

    /**
     * @param sectionElement
     * @return the custom manual fix class that is defined as an extension contribution
     * @throws OptimizeWorkspaceException
     */
    public static final CustomManualFix getManualFixCustomDescription(IConfigurationElement sectionElement)
            throws OptimizeWorkspaceException {

        IConfigurationElement manualFix = ExtPointUtils.getFirstChildElement(sectionElement,
                EXTENSION_MANUALFIX_ATTRIBUTE_NAME);

        CustomManualFix result = null;
        if (manualFix != null) {
            // get custom description class element
            IConfigurationElement customClassElement = ExtPointUtils.getFirstChildElement(manualFix,
                    EXTENSION_MANUALFIX_STYLED_DESC_ATTRIBUTE_NAME);
            if (customClassElement != null) {
                // Only the first styled_description under the first manualFix is used.
                result = (CustomManualFix)ExtPointUtils.getExtPointClass(CustomManualFix.class, customClassElement);
            }
        }

        return result;
    }
}
