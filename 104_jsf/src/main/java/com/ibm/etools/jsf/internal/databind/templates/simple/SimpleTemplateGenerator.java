/*
 * Builds one compound edit command that inserts an iterative data template into the page open in
 * the active editor. The public entry point appends commands in a set order. First come taglib
 * directives for any required taglibs the page lacks, each followed by that taglib's library
 * scripts and stylesheets. Next come the scripts and stylesheets declared for the specific library
 * tags the template uses. Last is a command that inserts the resolved template text. Prefixes for
 * new taglibs are picked against the page's prefix mapper, and each one is recorded there as soon
 * as it is chosen.
 */
package com.ibm.etools.jsf.internal.databind.templates.simple;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.BindingCompoundCommand;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TaglibDependencies;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.palette.commands.InsertSourceTextCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateBuffer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateTranslator;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.LibraryUtil;
import com.ibm.etools.webtools.library.core.model.BaseElementType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.PathType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

/**
 * Holds only static helpers and no fields; the state that is shared is the caller's command and
 * the page's prefix mapper.
 */
public class SimpleTemplateGenerator {

    /**
     * Appends to the command everything needed to insert an iterative template:
     * taglib directives, library resources and the resolved template text.
     * 
     * @param command
     * @param template
     */
    public static void resolveSingleIterativeTemplate(BindingCompoundCommand command, DataTemplate template) {
        // A null template, or one with any other context type, leaves the command untouched.
        if (template != null && "jsf_iterative".equals(template.getContextTypeId())) {

            // The document comes from the active model of the edit domain, so a page must be open
            // in an editor when this runs.
            IDOMDocument doc = EditDomainUtil.getEditDomain().getActiveModel().getDocument();

            // New taglibs are collected before anything is appended, so their directive commands
            // come before the resource and text-insert commands in the compound.
            Map<String, String> newTaglibs = findNewTaglibs(doc, template);
            addNewTaglibs(doc, newTaglibs, command);

            // Maps each library URI to the tag names the template uses from it; these drive
            // per-tag resources, unlike the library-wide resources added for new taglibs.
            Map<String, List<String>> libraryTags = template.getLibraryTags();
            addLibraryTagResources(doc, command, libraryTags); // This method is responsible for
            // adding required JS and CSS
            // resources

            // Resolve the template
            String result = resolveTemplate(template);
            // Appended even when resolution failed, in which case the inserted text is empty.
            command.append(new InsertSourceTextCommand(Messages.SimpleTemplateGenerator_ResolveSingleIterative, result));
        }
    }

    /**
     * Finds the taglibs required by the template that are not yet on the page.
     * 
     * @param doc
     * @param template
     */
    private static Map<String, String> findNewTaglibs(Document doc, DataTemplate template) {
        // Figure out if the taglibs in the template already exist on the page or not
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
        // Stays null until a missing taglib is found, so callers receive null rather than an empty
        // map when nothing needs adding.
        Map<String, String> newTaglibs = null; // prefix->URI map
        TaglibDependencies dependencies = template.getRequiredTaglibs();
        if (dependencies != null) {
            Map<String, String> templateTaglibs = dependencies.getDependencyMap();
            for (String uri : templateTaglibs.keySet()) {
                String preferredPrefix = templateTaglibs.get(uri);
                // A non-null prefix means the page already declares this URI under some prefix, so
                // nothing is added for it whatever prefix the template prefers.
                String actualPrefix = mapper.getPrefixForUri(uri);
                if (actualPrefix == null) 
                {
                    String uniquePrefix = generateUniquePrefix(mapper, preferredPrefix);
                    // Recording the new prefix in the mapper lets the uniqueness check for later
                    // URIs in this loop see it. For example, if two URIs both prefer a taken "h",
                    // the first gets "hx" and the second "hxx".
                    mapper.addMapping(uniquePrefix, uri);
                    if (newTaglibs == null) newTaglibs = new HashMap();
                    newTaglibs.put(uniquePrefix, uri);
                }
            }
            // Null here means either no prefix-to-URI entries were needed or the template declared
            // no dependencies.
            return newTaglibs;
        }
        return newTaglibs;
    }

    /**
     * Generate the taglib commands for taglibs required by the template
     * 
     * @param doc
     * @param newTaglibs
     * @param command
     */
    private static void addNewTaglibs(Document doc, Map<String, String> newTaglibs, BindingCompoundCommand command) {

        if (newTaglibs != null) {
            // For each new prefix, a directive insert command is appended first, then that
            // taglib's project and page resources.
            Iterator<String> iter = newTaglibs.keySet().iterator();
            while (iter.hasNext()) {
                String prefix = iter.next();
                String uri = newTaglibs.get(prefix);
                HTMLCommand cmd = JsfCommandUtil.getTaglibInsertCommand(uri, prefix);
                command.append(cmd);

                // Add taglib resources for the new taglib
                IProject prj = JsfProjectUtil.getProjectForPage((IDOMDocument) doc);
                // Acts on the project directly rather than through the command.
                WizardUtil.addTaglibResources(prj, uri);
                addLibraryResources(doc, command, uri);
            }
        }
    }

    /**
     * Resolves the template variables and returns the resulting text.
     * 
     * @param template
     */
    private static String resolveTemplate(DataTemplate template) {
        try {
            // A null template gives the same empty text as a failed resolution.
            if (template == null) return "";
            CommonTemplateTranslator translator = new CommonTemplateTranslator();
            CommonTemplateBuffer buffer = translator.translate(template);
            SimpleIterativeContextType iterativeType = new SimpleIterativeContextType();

            // Add the taglib resolvers to the context type
            iterativeType.addResolvers(template.getRequiredTaglibs().createSimpleTaglibResolvers());

            SimpleIterativeContext iterativeContext = new SimpleIterativeContext(iterativeType);
            // Resolution rewrites the translated buffer in place, so its string afterwards is the
            // final page text.
            iterativeType.resolve(buffer, iterativeContext);
            return buffer.getString();                        
        }
        catch (BadLocationException e) {
            // Logged and swallowed; control falls through to the empty-string return below.
            JsfPlugin.log(e);
        }
        catch (TemplateException e) {
            // Handled like the location error: logged, then empty text is returned.
            JsfPlugin.log(e); 
        }
        return "";
    }

    /**
     * Appends "x" to the preferred prefix until it is not used on the page.
     * 
     * @param preferredPrefix
     */
    private static String generateUniquePrefix(TaglibPrefixUtil mapper, String preferredPrefix) {
        // Determine which prefix is unique to the page
        while (mapper.getUriForPrefix(preferredPrefix) != null) {
            // Grows one "x" per collision. For example, with "f" and "fx" both mapped, "f" becomes
            // "fxx"; the loop stops at the first candidate that has no URI.
            preferredPrefix = preferredPrefix + "x";
        }
        return preferredPrefix;
    }

    private static void addLibraryResources(Document doc, BindingCompoundCommand command, String taglibUri) {
        // Uses the highest-version JSF library definition registered for the taglib URI; when none
        // is registered, no resources are added.
        LibraryDefinitionType libraryDef = (LibraryDefinitionType) LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(taglibUri, "JSF"); //$NON-NLS-1$
        if (libraryDef != null) {
            // Only the first library entry of the definition is consulted.
            BaseLibraryType tagLibrary = (BaseLibraryType) libraryDef.getLibrary().get(0);
            if (tagLibrary != null) {
                // Library-wide script includes are handled before the stylesheets, so their
                // commands come first in the compound.
                PathType libJsIncludes = tagLibrary.getJsIncludes();
                if (libJsIncludes != null) {
                    Iterator<String> libJsIncludePaths = libJsIncludes.getPath().iterator();
                    while (libJsIncludePaths.hasNext()) {
                        String jsIncludePath = libJsIncludePaths.next();
                        addScript(doc, command, jsIncludePath);
                    }
                }
                // Library-wide stylesheet links follow the scripts.
                PathType libStylesheetLinks = tagLibrary.getStylesheetLinks();
                if (libStylesheetLinks != null) {
                    Iterator<String> libStylesheets = libStylesheetLinks.getPath().iterator();
                    while (libStylesheets.hasNext()) {
                        String stylesheetPath = libStylesheets.next();
                        addStylesheet(doc, command, stylesheetPath);
                    }
                }
            }
        }
    }

    /**
     * Resources come from each named tag's drop info, not from the library as a whole, so only the
     * tags the template actually uses contribute.
     */
    private static void addLibraryTagResources(Document doc, BindingCompoundCommand command, Map<String, List<String>> libraryTagMap) {
        if (libraryTagMap != null && !libraryTagMap.isEmpty()) {
            for (String libraryUri : libraryTagMap.keySet()) {
                List<String> newTags = libraryTagMap.get(libraryUri);
                // Libraries with no registered JSF definition are skipped along with all their
                // tags.
                LibraryDefinitionType libraryDef = (LibraryDefinitionType) LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(libraryUri, "JSF"); //$NON-NLS-1$
                if (libraryDef != null) {
                    Iterator<String> tagIterator = newTags.iterator();
                    while (tagIterator.hasNext()) {
                        String currentTag = tagIterator.next();
                        // Tags with no element model, or with no drop info, contribute nothing.
                        BaseElementType tag = LibraryUtil.getElementModel(libraryDef, currentTag);
                        if (tag != null && tag.getDropInfo() != null) {
                            PathType jsIncludes = tag.getDropInfo().getJsIncludes();
                            if (jsIncludes != null) {
                                Iterator<String> jsIncludePaths = jsIncludes.getPath().iterator();
                                while (jsIncludePaths.hasNext()) {
                                    String jsIncludePath = jsIncludePaths.next();
                                    addScript(doc, command, jsIncludePath);
                                }
                            }
                            // Per tag, scripts are appended before stylesheets, matching the
                            // library-wide order.
                            PathType stylesheetLinks = tag.getDropInfo().getStylesheetLinks();
                            if (stylesheetLinks != null) {
                                Iterator<String> stylesheets = stylesheetLinks.getPath().iterator();
                                while (stylesheets.hasNext()) {
                                    String stylesheetPath = stylesheets.next();
                                    addStylesheet(doc, command, stylesheetPath);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The page document is passed along with the command, so the utility can consult the page
     * before appending a script reference.
     */
    private static void addScript(Document doc, BindingCompoundCommand command, String scriptUri) {
        // Check and add the script if necessary
        JsfCommandUtil.checkAndAddScriptRef(doc , command, scriptUri);
    }
    
    /**
     * Same delegation as addScript, for stylesheet links.
     */
    private static void addStylesheet(Document doc, BindingCompoundCommand command, String cssName) {
        // Check and add the stylesheet if necessary
        JsfCommandUtil.checkAndAddStylesheet(doc, command, cssName);
    }
}
