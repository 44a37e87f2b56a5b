/*
 * Turns page resources that a code generation model has recorded as custom properties into
 * insertion commands on one shared compound command. addResources runs four passes in a fixed
 * order: taglibs, script references, stylesheets, then scripts and stylesheets declared by library
 * tags. Each pass reads its own custom property from the model and appends to the same command, so
 * their order sets the order of the appended commands. Script and stylesheet work goes to
 * JsfCommandUtil's check-and-add helpers, which get both the document and the command.
 */
package com.ibm.etools.jsf.internal.databind;

import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.LibraryUtil;
import com.ibm.etools.webtools.library.core.model.BaseElementType;
import com.ibm.etools.webtools.library.core.model.PathType;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PageUtil {

    /**
     * Adds resources such as taglibs, styles, scripts and libraryTags to the page.
     * 
     * @param doc
     * @param model
     * @param compoundCommand
     * @param target
     */
    public static void addResources(Document doc, ICodeGenModel model, BindingCompoundCommand compoundCommand, Node target) {
        // A null in any of the four arguments makes the whole call do nothing, so no partial set
        // of resources is added.
        if (doc == null || model == null || compoundCommand == null || target == null) {
            return;
        }
        addNewTaglibs(doc, model, compoundCommand);
        addScriptReferences(doc, model, compoundCommand);
        addStylesheets(doc, model, compoundCommand);
        addLibraryTagResources(doc, model, compoundCommand);
    }

    private static void addNewTaglibs(Document doc, ICodeGenModel model, BindingCompoundCommand command) {
        // The "new_taglibs" property maps prefix to URI through an unchecked cast. A missing
        // property means no taglibs, and an empty map leaves the loop idle.
        Map<String, String> newTaglibs = (Map<String, String>) model.getCustomProperty("new_taglibs");
        if (newTaglibs == null) {
            return;
        }
        Iterator<String> iter = newTaglibs.keySet().iterator();
        while (iter.hasNext()) {
            String prefix = iter.next();
            String uri = newTaglibs.get(prefix);
            // For a map of {"h" to some URI}, one insert command for that URI and prefix "h" is
            // appended. The project call below runs at once rather than through the command.
            HTMLCommand cmd = JsfCommandUtil.getTaglibInsertCommand(uri, prefix);
            command.append(cmd);
            // rework this part to use prj properties.
            IProject prj = JsfProjectUtil.getProjectForPage((IDOMDocument) doc);
            WizardUtil.addTaglibResources(prj, uri);
        }
    }

    private static void addScriptReferences(Document doc, ICodeGenModel model, BindingCompoundCommand command) {
        // A missing "new_script_refs" list is treated as empty, so no script reference is added,
        // but the stylesheet pass still runs.
        List<String> scriptRefs = (List<String>) model.getCustomProperty("new_script_refs");
        if (scriptRefs == null) {
            scriptRefs = new ArrayList<String>();
        }
        for (int i = 0; i < scriptRefs.size(); i++) {
            checkAndAddScriptRef(doc, command, scriptRefs.get(i));
        }
    }

    private static void addStylesheets(Document doc, ICodeGenModel model, BindingCompoundCommand command) {
        List<String> stylesheets = (List<String>) model.getCustomProperty("new_stylesheets");
        if (stylesheets == null) {
            stylesheets = new ArrayList<String>();
        }
        for (int i = 0; i < stylesheets.size(); i++) {
            checkAndAddStylesheet(doc, command, stylesheets.get(i));

        }
        // This runs outside the null check, so the standard JSF stylesheets are requested even
        // when the model lists no stylesheets.
        JsfCommandUtil.addStandardJsfStylesheets(doc, command);
    }

    /*
     * Called when processing contained nodes for library based tags.
     */
    private static void addLibraryTagResources(Document d, ICodeGenModel model, BindingCompoundCommand command) {
        // "libraryTags" maps a library URI to the tag names placed on the page. A null or empty
        // map ends this pass before any lookup.
        Map<String, List<String>> libraryTagMap = (Map<String, List<String>>) model.getCustomProperty("libraryTags");
        if (null == libraryTagMap || libraryTagMap.isEmpty()) {
            return;
        }

        Iterator<String> keys = libraryTagMap.keySet().iterator();
        while (keys.hasNext()) {
            String libraryUri = keys.next();
            List<String> newTags = libraryTagMap.get(libraryUri);

            // Only the highest-version definition registered under "JSF" for this URI is used.
            // When none is found, every tag listed for that URI is skipped.
            LibraryDefinitionType libraryDef = (LibraryDefinitionType) LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(libraryUri, "JSF"); //$NON-NLS-1$
            if (null != libraryDef) {
                Iterator<String> n = newTags.iterator();
                while (n.hasNext()) {
                    String currentTag = n.next();
                    BaseElementType tag = LibraryUtil.getElementModel(libraryDef, currentTag);
                    // A tag missing from the definition, or one with no drop info, adds nothing.
                    // Otherwise its script includes are added before its stylesheet links.
                    if (null != tag && null != tag.getDropInfo()) {

                        PathType jsIncludes = tag.getDropInfo().getJsIncludes();
                        if (jsIncludes != null) {
                            Iterator<String> jsIncludePaths = jsIncludes.getPath().iterator();
                            while (jsIncludePaths.hasNext()) {
                                final String jsIncludePath = jsIncludePaths.next();
                                checkAndAddScriptRef(d, command, jsIncludePath);
                            }
                        }
                        PathType stylesheetLinks = tag.getDropInfo().getStylesheetLinks();
                        if (stylesheetLinks != null) {
                            Iterator<String> stylesheets = stylesheetLinks.getPath().iterator();
                            while (stylesheets.hasNext()) {
                                final String stylesheetPath = stylesheets.next();
                                checkAndAddStylesheet(d, command, stylesheetPath);
                            }
                        }
                    }
                }
            }
        }
    }

    static private void checkAndAddScriptRef(Document d, BindingCompoundCommand command, String scriptUri) {
        // Scripts listed in the model and scripts declared by library tags both pass through this
        // single delegate.
        JsfCommandUtil.checkAndAddScriptRef(d, command, scriptUri);
    }

    private static void checkAndAddStylesheet(Document d, BindingCompoundCommand command, String cssName) {
        // Stylesheets from the model list and from tag drop info both go through this delegate in
        // the same way.
        JsfCommandUtil.checkAndAddStylesheet(d, command, cssName);
    }

}
