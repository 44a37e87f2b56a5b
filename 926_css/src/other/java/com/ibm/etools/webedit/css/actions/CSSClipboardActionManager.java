/*
 * Moves CSS style rules between style sheets through the clipboard. copy offers two formats: the
 * CSS transfer gets the array from generateClipboardStrings, which pairs each rule's source
 * location with its text, and plain text gets the rules with their links made absolute; cut only
 * removes rules from their containers. paste reads the pair array back, lets
 * performFixupOnClipboardStrings rewrite links relative to the target file, asks about duplicate
 * selectors or imports, and inserts the rules. Both link passes claim each project's web edit
 * model for read once, keep the claims in a table and release them all in a finally block.
 * setModel must be called first, since the base path, the foreign check and traversal all read the
 * model.
 */
package com.ibm.etools.webedit.css.actions;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;
import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.css.dialogs.properties.SelectorDialog;
import com.ibm.etools.webedit.css.edit.util.CSSTransfer;
import com.ibm.etools.webedit.css.edit.util.CssHtmlSelectorsCollector;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.edit.util.ImportRuleOrLinkTagFinderByPath;
import com.ibm.etools.webedit.css.edit.util.StyleRuleFinder;
import com.ibm.etools.webedit.css.edit.util.TextUtil;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.css.document.ICSSImportRule;
import com.ibm.sse.model.css.document.ICSSModel;
import com.ibm.sse.model.css.document.ICSSNode;
import com.ibm.sse.model.css.document.ICSSNodeList;
import com.ibm.sse.model.css.document.ICSSRuleContainer;
import com.ibm.sse.model.css.document.ICSSSelectorList;
import com.ibm.sse.model.css.document.ICSSStyleRule;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.util.ProjectResolver;
import com.ibm.sse.model.util.URIResolver;
import com.ibm.sse.model.xml.document.XMLModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSRule;

public class CSSClipboardActionManager  {
    /**
     * Action identifiers
     */
    public static final String OP_RULE_CUT = "RuleCut.";
    public static final String OP_RULE_COPY = "RuleCopy.";
    public static final String OP_RULE_PASTE = "RulePaste.";

    /**
     * Action activation numbers
     */
    private static final int CSS_CLIPBOARD_ACTION_BASE = 400;
    /**
     * Activation numbers run on from the base: cut is 400, copy 401, paste 402.
     */
    public static final int RULE_CUT = CSS_CLIPBOARD_ACTION_BASE;
    public static final int RULE_COPY = CSS_CLIPBOARD_ACTION_BASE + 1;
    public static final int RULE_PASTE = CSS_CLIPBOARD_ACTION_BASE + 2;
    
    /**
     * Resource keys passed to ResourceHandler.getString by paste; the two message keys also take
     * the clashing selector or import href as an argument.
     */
    public static final String PASTE_STYLE_TITLE = "ActionMessage.PasteStyleTitle"; //$NON-NLS-1$
    public static final String PASTE_STYLE_MSG   = "ActionMessage.PasteStyleMessage"; //$NON-NLS-1$
    public static final String PASTE_LINK_MSG    = "ActionMessage.PasteLinkMessage"; //$NON-NLS-1$

    /**
     * The model that rules are cut from or pasted into; isForeign and traverse behave differently
     * for an ICSSModel and an XMLModel.
     */
    protected IStructuredModel model;
    /**
     * May be null; getStyleContainerProvider installs a default implementation on first use.
     */
    protected StyleContainerProvider provider;
    /**
     * Creates a CSS clipboard action manager
     */
    public CSSClipboardActionManager(StyleContainerProvider provider) {
        this.provider = provider;
    }
    /**
     * Location of the current model, used as the source location when copying and as the target
     * location when pasting.
     */
    public IPath getBasePath(){
        return CSSActionManager.getBasePath(getModel());
    }
    /**
     * Puts the given rules on the clipboard as location/text pairs and as plain text whose links
     * have been made absolute.
     */
    public void copy(org.eclipse.swt.widgets.Display display, ICSSNodeList styleRules) {
        // Rules from another model are accepted here, unlike in cut; any item failing the check
        // cancels the copy and leaves the clipboard unchanged.
        if (!isStyleRuleList(styleRules, true))
            return;
        String lineDelimiter = System.getProperty("line.separator");
        StringBuffer allRules = new StringBuffer();

        // Slot 2n holds rule n's source location and slot 2n+1 its text; the loop below reads slot
        // 2n as the path for rule n.
        String clipboardStrings[] = generateClipboardStrings(getBasePath(), styleRules);
        
        // Maps each claimed WebEditModel to the token it was claimed with, so the finally block
        // releases each model once.
        Hashtable modelsUsed = new Hashtable();
        
		try {

            for (int nStyleRuleCount = 0; nStyleRuleCount < styleRules.getLength(); nStyleRuleCount++) {
                ICSSStyleRule oRule = (ICSSStyleRule) styleRules.item(nStyleRuleCount);

				IPath path = new Path(clipboardStrings[2 * nStyleRuleCount]);
				IProject project = null;
				// The location is a filesystem path, so the file and project stay null for
				// locations outside the workspace, and the resolver below then becomes a
				// ProjectResolver with a null project.
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
				if (file != null) {
					project= file.getProject();
				}
				if (project != null) {
					WebProject webProject = new WebProject(project);
					J2EEWebNatureRuntime nature = webProject.getJ2EEWebNatureRuntime();
					if (nature != null) {
						// The first claim of a model is kept in modelsUsed and the local is
						// cleared so the inner finally skips it; a later claim of a model already
						// held is released at once.
						Object claimToken = new Object();
						WebEditModel model = nature.getWebAppEditModelForRead(claimToken);
						try {
							if (model != null ) {
								Object oldToken = modelsUsed.get(model);
								if (oldToken == null) {
									modelsUsed.put(model,claimToken);
									model = null;
								}
							}
						} finally {
							if (model != null)
								model.releaseAccess(claimToken);
						}
					}
				}

                ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
                String url = path.toString();
                // Uses the same "dummy.css" name that the structured document below is created
                // with.
                ILinkCollector collector = linkCollectorManager.getCollector("dummy.css", project);
                URIResolver uriResolver = null;
                if(project != null) {
                    uriResolver =  (URIResolver)project.getAdapter(URIResolver.class); 
                }
                if (uriResolver == null)
                    uriResolver = new ProjectResolver(project);
                IModelManagerPlugin plugin = (IModelManagerPlugin)Platform.getPlugin("com.ibm.sse.model");
                // Parses the rule text into a standalone document, so links are rewritten in a
                // copy and the source model is left as it is.
                IStructuredDocument document = plugin.getModelManager().createStructuredDocumentFor("dummy.css", oRule.getCssText(), uriResolver);
                if (collector != null) {
                    LinksCollectorNotifier notifier = new LinksCollectorNotifier();
                    IUrlEncoder urlEncoder = null; 
                    // An encoder is passed only when the source file needs URL encoding; otherwise
                    // it stays null.
                    if (file != null) {
                        if (project != null) {
                            urlEncoder = UrlEncoderProvider.getUrlEncoder(project);
                            if (urlEncoder != null)
                                if (!urlEncoder.needsEncoding(file))
                                    urlEncoder = null;
                        }
                    }
                    LinksModel linksModel = ((ILinksProcessor)collector).getLinksModel(document, uriResolver, url, project, notifier, urlEncoder);
                    if (linksModel != null) {
                        Enumeration links = linksModel.getLinks();
                        while (links.hasMoreElements()) {
                            ILinkTag link = (ILinkTag)links.nextElement();
                            if (link instanceof IGeneralLinkTag) {
                                IGeneralLinkTag gLink = (IGeneralLinkTag)link;
                                // Only links whose validation result is 1 are rewritten.
                                if (gLink.validate().getResult() == 1) {
                                    String url2 = gLink.getAbsoluteLink();
                                    if (url2 != null) {
                                        // An absolute link that java.net.URL cannot parse, for
                                        // example a bare filesystem path with no protocol, is
                                        // replaced with its FileURL form, keeping the original
                                        // whitespace.
                                        try {
                                            new URL(url2);
                                        } catch (MalformedURLException e) {
                                             gLink.setFullRawLinkUsingOriginalWhitespace(FileURL.getURL(new Path(url2)));
                                        }
                                    }
                                }
                            }
                        }
                        // Writes the rewritten links back into the document, whose text is read
                        // below.
                        linksModel.update();
                    }
                    // Calls end on each listener that the collector registered with this notifier.
                    notifier.cleanup();
                }
                String text = document.get();
                StringBuffer ruleText = new StringBuffer();
                int position = 0;
                int[] result;
                // since css should come with new line as delimiter,
                // we do the following.
                while (position < text.length()) {
                    // result[0] is where the next delimiter starts (negative if none) and
                    // result[1] says which entry of fgDelimiters matched; each delimiter is
                    // replaced by the system separator, so if "\n" is a delimiter, "a{}\nb{}"
                    // becomes "a{}", separator, "b{}".
                    result = TextUtil.indexOf(TextUtil.fgDelimiters, text, position);
                    if (result[0] < 0) {
                        ruleText.append(text.substring(position));
                        break;
                    } else {
                        ruleText.append(text.substring(position, result[0]));
                        position = result[0] + TextUtil.fgDelimiters[result[1]].length();
                    }
                    ruleText.append(lineDelimiter);
                }

                // From the second rule on, one more separator is added before the rule's text.
                if (nStyleRuleCount != 0)
                    allRules.append(lineDelimiter);
                allRules.append(ruleText.toString());
            }
        }
        catch (Exception e) {
            // Any failure is logged, and the clipboard is still filled; the plain text then holds
            // only the rules finished before the failure.
            Logger.log(e);
        } finally {
			// Releases every model claim kept in the loop, including when an exception was logged.
			Enumeration keys = modelsUsed.keys();
			while (keys.hasMoreElements()) {
				WebEditModel model = (WebEditModel)keys.nextElement();
				Object token = modelsUsed.get(model);
				if (model != null) {
					model.releaseAccess(token);
				}
			}
        }

        TextTransfer textTransfer = TextTransfer.getInstance();
        CSSTransfer cssTextTransfer = CSSTransfer.getInstance();
        org.eclipse.swt.dnd.Clipboard clipboard = new org.eclipse.swt.dnd.Clipboard(display);
        // The CSS transfer gets the location/text pairs, whose text has not had the link rewrite,
        // while plain text gets the rewritten rules; the clipboard is disposed right after.
        clipboard.setContents(new Object[] { clipboardStrings, allRules.toString()}, new Transfer[] { cssTextTransfer, textTransfer });
        clipboard.dispose();
    }
    /**
     * Removes each rule from its parent container and puts nothing on the clipboard; one rule that
     * does not belong to this model cancels the whole cut.
     */
    void cut(org.eclipse.swt.widgets.Display display, ICSSNodeList styleRules) {
        if (!isStyleRuleList(styleRules, false))
            return;
        ICSSStyleRule oRule;
        for (int nStyleRuleCount = 0; nStyleRuleCount < styleRules.getLength(); nStyleRuleCount++) {
            oRule = (ICSSStyleRule) styleRules.item(nStyleRuleCount);
            ICSSRuleContainer container = (ICSSRuleContainer)oRule.getParentNode();
            container.removeRule(oRule);
        }
    }
    /**
     * Returns 2n strings for n rules, for example {loc0, text0, loc1, text1} for two rules;
     * callers use the even slots as locations and the odd slots as rule texts.
     */
    public static String[] generateClipboardStrings(IPath path, ICSSNodeList ruleList) {
        String lineDelimiter = System.getProperty("line.separator");

        IFile baseFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
        String ret[] = new String[ruleList.getLength() * 2];
        for (int i = 0; i < ruleList.getLength(); i++) {
            ICSSStyleRule cssRule = (ICSSStyleRule) ruleList.item(i);

            // A rule whose model reports the "externalCSS" sheet type keeps that model's base
            // location; other rules get the filesystem location of the file at path, or the path
            // string when baseFile is null.
            if (cssRule.getOwnerDocument().getModel().getStyleSheetType() == "externalCSS")
                ret[2 * i] = cssRule.getOwnerDocument().getModel().getBaseLocation();
            else
                ret[2 * i] = (null != baseFile) ? baseFile.getLocation().toString() : path.toString();

            // The same delimiter rewrite as in copy, but run on the rule's own CSS text, so links
            // are left as they are.
            String text = cssRule.getCssText();
            StringBuffer ruleText = new StringBuffer();
            int position = 0;
            int[] result;
            // create rule text delimted by the system specific delimeter
            while (position < text.length()) {
                result = TextUtil.indexOf(TextUtil.fgDelimiters, text, position);
                if (result[0] < 0) {
                    ruleText.append(text.substring(position));
                    break;
                } else {
                    ruleText.append(text.substring(position, result[0]));
                    position = result[0] + TextUtil.fgDelimiters[result[1]].length();
                }
                ruleText.append(lineDelimiter);
            }
            ret[2 * i + 1] = ruleText.toString();
        }

        return ret;
    }
    /**
     * Returns the model.
     */
    public IStructuredModel getModel() {
        return model;
    }

    /**
     * For a CSS model, a node is foreign when it belongs to another model; otherwise it is foreign
     * when its CSS model has no owner DOM node or that node lies in another document than the
     * current XML model's.
     */
    protected boolean isForeign(ICSSNode node) {
        if (model instanceof ICSSModel)
            return node.getOwnerDocument().getModel() != getModel();
        // html
        Node base = node.getOwnerDocument().getModel().getOwnerDOMNode();
        return base == null || base.getOwnerDocument() != ((XMLModel) getModel()).getDocument();
    }
    /**
     * True when every item has node type 1 and, unless allowForeign is set, none is foreign; an
     * empty list gives true.
     */
    protected boolean isStyleRuleList(ICSSNodeList styleRules, boolean allowForeign) {
        for (int i = 0; i < styleRules.getLength(); i++) {
            if (styleRules.item(i).getNodeType() != 1 || !allowForeign && isForeign(styleRules.item(i)))
                return false;
        }
        return true;
    }
    /**
     * Inserts the clipboard's CSS rules into declarations and returns the rules inserted, in
     * clipboard order; it returns an empty array when the shell or container is null or the
     * clipboard holds no CSS transfer data.
     */
    ICSSNode[] paste(org.eclipse.swt.widgets.Shell shell, ICSSRuleContainer declarations, ICSSNode reference) {
        if(null == shell || null == declarations)
            return new ICSSNode[0];
        CSSTransfer clipboardTransfer = CSSTransfer.getInstance();
        org.eclipse.swt.dnd.Clipboard clipboard = new org.eclipse.swt.dnd.Clipboard(shell.getDisplay());
        Object o = clipboard.getContents(clipboardTransfer);
        clipboard.dispose();
        if (null == o) {
            return new ICSSNode[0];
        }

        // Fixup returns only the rule texts, with links made relative to this model's location.
        String[] clipboardStrings = performFixupOnClipboardStrings(getBasePath(), (String[]) o);
        ICSSNode nodeForInsert = reference;
        // node type 3: text, 2: comment
        if (reference != null && reference.getNodeType() == 3) {
            while( reference != null && reference.getNodeType() == 3 )
                reference = reference.getNextSibling();
        }
        // With no reference, starts from the container's last child unless that child is of type 3
        // or 2.
        if(nodeForInsert == null) {
            nodeForInsert = ((ICSSNode)declarations).getLastChild();
            if(nodeForInsert == null || nodeForInsert.getNodeType() == 3 || nodeForInsert.getNodeType() == 2)
                nodeForInsert = null;
        }
        // Walks back to the first node of the run of siblings that are neither type 3 nor 2; for
        // children [t, R1, R2, R3] with t of type 3, a start at R3 ends at R1.
        while (nodeForInsert != null && (nodeForInsert.getPreviousSibling() != null && nodeForInsert.getPreviousSibling().getNodeType() != 3 && nodeForInsert.getPreviousSibling().getNodeType() != 2))
            nodeForInsert = nodeForInsert.getPreviousSibling();
        
        List nodes = new ArrayList();
        for (int i = 0; i < clipboardStrings.length; i++) {
            // Empty slots are skipped, so blank entries yield no rule.
            if (clipboardStrings[i] == null || clipboardStrings[i].length() <= 0)
                continue;

            CSSRule rule = ((ICSSNode)declarations).getOwnerDocument().createCSSRule(clipboardStrings[i]);
            if (rule != null) {
                if(rule.getType() == CSSRule.STYLE_RULE) {
                    ICSSStyleRule styleRule = (ICSSStyleRule) rule;
                    ICSSSelectorList selectors = styleRule.getSelectors();
                    int j = 0;
                    // Stops at the first selector that already has a rule in this model; j equal
                    // to the selector count means there is no clash.
                    for(; j<selectors.getLength(); j++){
                        StyleRuleFinder finder = new StyleRuleFinder(selectors.getSelector(j));
                        this.traverse(finder);
                        if( finder.getRule() != null )
                            break;
                    }
                    if( j != selectors.getLength() ){
                	    // a rule with one of these selectors already exists
                	    Object[] args = {selectors.getSelector(j)};
                        // If the user answers no, the rule is still inserted with the clashing
                        // selector; yes opens a rename dialog that is told every selector in use.
                        if(MessageDialog.openQuestion(shell, ResourceHandler.getString(PASTE_STYLE_TITLE), ResourceHandler.getString(PASTE_STYLE_MSG,args))){
                            CssHtmlSelectorsCollector collector = new CssHtmlSelectorsCollector();
                            traverse(collector);
                            SelectorDialog dialog = new SelectorDialog(shell);
                            dialog.setTitle(ResourceHandler.getString("SelectorDialog.Title.Rename"));
                            dialog.setSelector(styleRule.getSelectorText());
                            dialog.setToAvoidSelectors(collector.getSelectors());
                            // Cancelling the rename drops this rule only; the remaining clipboard
                            // rules are still processed.
                            if(dialog.open() != Window.OK)
                                continue;
                            styleRule.setSelectorText(dialog.getSelector());
                        }
                    }
                }
                else if(rule.getType() == CSSRule.IMPORT_RULE ){
                	ICSSImportRule importRule = (ICSSImportRule) rule;
                	// An import whose href already matches an import rule or link tag is inserted
                	// only if the user agrees.
                	ImportRuleOrLinkTagFinderByPath finder  = new ImportRuleOrLinkTagFinderByPath(new Path(importRule.getHref()));
                	this.traverse(finder);
                 	if (finder.getRule() != null||finder.getNodes()!=null) {
                        Object[] args = { importRule.getHref() };
                        if (!MessageDialog.openQuestion(shell, ResourceHandler.getString(PASTE_STYLE_TITLE), ResourceHandler.getString(PASTE_LINK_MSG, args))) {
                            continue;
                        }
                 	}
                }
                // Rules of node type 3 go before nodeForInsert; all other rules go before the
                // adjusted reference.
                if(((ICSSNode)rule).getNodeType() == 3){
                    declarations.insertRuleBefore(rule, (CSSRule)nodeForInsert);
                }
                else{
                    declarations.insertRuleBefore(rule, (CSSRule)reference);
                }
                nodes.add(rule);
            }
        }
        ICSSNode[] newNodes = new ICSSNode[nodes.size()];
        nodes.toArray(newNodes);
        return newNodes;
    }
    /**
     * Applies the traverser to the CSS model itself, or to the style container the provider gives
     * for an XML model; for any other model it does nothing.
     */
    protected void traverse(DocumentCssTraverser traverser){
    	if( getModel() instanceof ICSSModel ){
    		traverser.apply((ICSSModel)getModel());
    	}
    	else if( getModel() instanceof XMLModel){
            traverser.apply(getStyleContainerProvider().getStyleContainer((XMLModel)getModel()));
    	}
    }
    protected StyleContainerProvider getStyleContainerProvider(){
        if( provider == null )
            provider = new DefaultStyleContainerProviderImpl();
        return provider;
    }
    /**
     * Takes location/text pairs and returns just the rule texts, with links in rules from the
     * target file's project rewritten for the file at path.
     */
    public static String[] performFixupOnClipboardStrings(IPath path, String[] rules) {
        // A null or empty input gives an empty array, while a null path returns the input as is,
        // locations included.
        if(null == rules || rules.length <= 0)
            return new String[0];
        if(path == null)
            return rules;

        int i = 0;
        List newRules = new ArrayList();
        // The target file's location is the base for relative links and is compared with each
        // rule's source location.
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
        if(file == null)
            return rules;
        IProject project = file.getProject();
        IPath to = file.getLocation();
        boolean useDocRoot = false;
        // The preference decides between doc-root-relative and file-relative form for links that
        // carry neither link style.
        String preferredLinkStyle = LinksBuilderPlugin.getDefault().getPreferenceLinkStyle();
        if (preferredLinkStyle.compareToIgnoreCase("DOC_ROOT_RELATIVE") == 0)
            useDocRoot = true;      

        Hashtable modelsUsed = new Hashtable();

		try {
            // Reads pairs (i, i+1); with an odd length the last element has no pair and is
            // dropped, so {loc, text, loc2} yields only the first text.
            while (i + 1 < rules.length) {
            	if (rules[i + 1] == null || rules[i + 1].length() <= 0) {
            	    i = i + 2;
            	    continue;
            	}
                // Rules with no source location, or copied from the target file itself, keep their
                // text unchanged.
                if (rules[i] == null || rules[i].length() <= 0 || rules[i].equals(to.toString())) {
                    newRules.add(rules[i + 1]);
                    i = i + 2;
                    continue;
                }
                IPath from = new Path(rules[i]);
				IProject conPro = null;
				IFile conff = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(from);				
				if (conff != null) {
					conPro = conff.getProject();
				}

                // Rules from a file outside the target's project, or from outside the workspace,
                // keep their text unchanged.
                if (conPro == null || !conPro.equals(project)) {
                    newRules.add(rules[i + 1]);
                    i = i + 2;
                    continue;
                }
                if(from == null){
                	i = i + 2;
                  continue;
                }
				if (conPro != null) {
					WebProject webProject = new WebProject(conPro);
					J2EEWebNatureRuntime nature = webProject.getJ2EEWebNatureRuntime();
					if (nature != null) {
						Object claimToken = new Object();
						WebEditModel model = nature.getWebAppEditModelForRead(claimToken);
						try {
							if (model != null ) {
								Object oldToken = modelsUsed.get(model);
								if (oldToken == null) {
									modelsUsed.put(model,claimToken);
									model = null;
								}
							}
						} finally {
							if (model != null)
								model.releaseAccess(claimToken);
						}
					}
				}
                URIResolver uriResolver = null;
                if (conPro != null) {
                    uriResolver = (URIResolver)conPro.getAdapter(URIResolver.class);
                }
                if (uriResolver == null)
                    uriResolver = new ProjectResolver(conPro);
                IModelManagerPlugin plugin = (IModelManagerPlugin)Platform.getPlugin("com.ibm.sse.model");
                // Parses the rule into a standalone document so its links can be collected and
                // edited.
                IStructuredDocument document = plugin.getModelManager().createStructuredDocumentFor("dummy.css", rules[i + 1], uriResolver);

                ILinkCollector collector = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager().getCollector("dummy.css", conPro);
                if (collector != null) {
                    String url = from.toString();
                    LinksCollectorNotifier notifier = new LinksCollectorNotifier();
                    IUrlEncoder urlEncoder = null; 
                    if (conff != null) {
                        if (conPro != null) {
                            urlEncoder = UrlEncoderProvider.getUrlEncoder(conPro);
                            if (urlEncoder != null)
                                if (!urlEncoder.needsEncoding(conff))
                                    urlEncoder = null;
                        }
                    }
                    
                    LinksModel linksModel = ((ILinksProcessor)collector).getLinksModel(document, uriResolver, url, conPro, notifier, urlEncoder);
                    if (linksModel != null) {
                        Enumeration links = linksModel.getLinks();
                        while (links.hasMoreElements()) {
                            ILinkTag link = (ILinkTag)links.nextElement();
                            if (link instanceof IGeneralLinkTag) {
                                IGeneralLinkTag gLink = (IGeneralLinkTag)link;
                                if (gLink.validate().getResult() == 1) {
                                    String raw = gLink.getRawLink();
                                    String tempRaw = raw;
                                    if (raw != null)
                                        tempRaw = raw.trim();
                                    // Blank links and links that are not refactorable are left as
                                    // they are.
                                    if (tempRaw == null || tempRaw.length() == 0 || gLink.isRefactorable() == false)
                                        continue;
                                    // link style 1: document root relative, 0: file relative
                                    int linkStyle = gLink.getLinkStyle();
                                    if (linkStyle == 1)
                                        gLink.makeDocRootRelative();
                                    else if (linkStyle == 0)
                                        gLink.makeRelative(to);
                                    else {
                                        // Links with neither style 1 nor 0 follow the workspace
                                        // link-style preference.
                                        if (useDocRoot)
                                            gLink.makeDocRootRelative();
                                        else
                                            gLink.makeRelative(to);
                                    }
                                    gLink.setFullRawLink(gLink.getFullRawLink());
                                }
                            }
                        }
                        linksModel.update();
                    }
                    notifier.cleanup();
                    // Adds the rule text with its links rewritten; if no collector is found, the
                    // text is kept as it was.
                    newRules.add(document.get());
                }
                else
                    newRules.add(rules[i + 1]);
                
                i = i + 2;
            }
        }
        catch (Exception e) {
            // On failure the result holds only the rules finished before the exception.
            Logger.log(e);
        } finally {
            Enumeration keys = modelsUsed.keys();
            while (keys.hasMoreElements()) {
                WebEditModel model = (WebEditModel)keys.nextElement();
                Object token = modelsUsed.get(model);
                if (model != null) {
                    model.releaseAccess(token);
                }
            }
        }
		
        String[] ret = new String[newRules.size()];
        newRules.toArray(ret);
        return ret;
    }
    public void setModel(IStructuredModel model) {
        this.model = model;
    }
    /**
     * Keeps the listeners that link collection registers, so that cleanup can end them all.
     */
    static class LinksCollectorNotifier implements ILinkCollectorNotifier {
        private java.util.LinkedList linkCollectorListeners = null;

        public LinksCollectorNotifier() {
            linkCollectorListeners = new java.util.LinkedList();
        }
        public void addListener(ILinkCollectorListener listener) {
            // A listener added twice is kept once.
            if (!linkCollectorListeners.contains(listener))
                linkCollectorListeners.add(listener);
        }
        public void removeListener(ILinkCollectorListener listener) {
            linkCollectorListeners.remove(listener);
        }
        public void cleanup() {
            // Iterates a copy, so a listener that removes itself from the notifier inside end does
            // not disturb the loop; cleanup does not empty the list.
            java.util.LinkedList listenersCopy = (java.util.LinkedList)linkCollectorListeners.clone();
            ILinkCollectorListener listener = null;
            java.util.ListIterator it = listenersCopy.listIterator();
            while (it.hasNext()) {
                listener = (ILinkCollectorListener)it.next();
                listener.end();
            }
        }
    }

}  // CSSClipboardActionManager
