/*
 * Scans a JSP page's DOM model for Struts and Struts-Faces tags and turns their target-bearing
 * attributes into links for the references framework. detectLinks first reads the page's taglib
 * directives to learn which prefix each Struts tag library is bound to. It then walks the elements
 * in document order and compares each name against prefix-plus-tag strings, with one branch per
 * tag family. Each branch builds links through WebReferencesUtil.createLink with a link-type id;
 * some branches also attach module parameters through the two module helpers or a bundle link
 * through handleBundle. Every link goes into one list, which is returned, and the same factory is
 * used for every link and parameter.
 */
package com.ibm.etools.references.web.struts.internal.providers.detectors;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.CreateLinkParameter;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.javaee.taglib.HTMLTaglibDirectiveUtil;
import com.ibm.etools.references.web.javaee.taglib.TaglibDirective;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * <code>StrutsWebPageLinkDetector</code>
 */
public class StrutsWebPageLinkDetector implements ILinkDetectorProvider {
  
  /**
   * Attribute names read by several tag branches below; each is looked up with getAttributeNode,
   * so the match is on the exact spelling, case included.
   */
  private static final String ATTRIBUTE_FORWARD = "forward"; //$NON-NLS-1$
  private static final String ATTRIBUTE_HREF = "href"; //$NON-NLS-1$
  private static final String ATTRIBUTE_PAGE = "page"; //$NON-NLS-1$
  private static final String ATTRIBUTE_LINKNAME = "linkName"; //$NON-NLS-1$
  private static final String ATTRIBUTE_MODULE = "module"; //$NON-NLS-1$

  /**
   * Records the first path segment of the page, relative to the document root, as the "likely
   * module" of a link. It is used only for form and link tags, whose targets may resolve inside a
   * Struts module.
   */
  private void addLikelyModule(ReferenceElementFactory factory, SharedModel sharedModel, ILink actionLink) {
    // The link node's resource must be an IFile; any other resource type makes this cast throw
    // ClassCastException.
    IPath likelyModule = WebUtil.getDocumentRootRelativePath((IFile) sharedModel.getLinkNode().getResource());
    // Keeps only the first segment by dropping segmentCount - 1 trailing ones. For example,
    // admin/pages/edit.jsp has 3 segments, so 2 are removed and admin remains. A one-segment path
    // such as index.jsp keeps index.jsp, and Math.max stops a zero-segment path from asking for -1
    // removals. makeRelative strips any leading separator so the stored string has no leading
    // slash.
    likelyModule = likelyModule.removeLastSegments(Math.max(0, likelyModule.segmentCount() - 1)).makeRelative();
    factory.addParam(actionLink, "param.struts.likely.module", likelyModule.toString()); //$NON-NLS-1$
  }

  /**
   * Copies an explicit module attribute from the tag onto the link; when the tag has no module
   * attribute, no parameter is added at all.
   */
  private void addModuleParam(ReferenceElementFactory factory, IDOMElement domElement, ILink actionLink) {
    IDOMAttr module = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_MODULE);
    if (module != null) {
      factory.addParam(actionLink, "param.struts.module", module.getValue()); //$NON-NLS-1$
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.references.services.providers.ILinkDetectorProvider#detectLinks(com.ibm.etools.references.management.ReferenceElementFactory,
   *      com.ibm.etools.references.services.providers.SharedModel, java.util.Set)
   */
  public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {

    // Default prefixes, used when the page declares no matching taglib directive. Each one ends in
    // a colon so that appending a tag name gives a qualified element name such as html:form.
    String htmlPrefix = "html:"; //$NON-NLS-1$
    String beanPrefix = "bean:"; //$NON-NLS-1$
    String logicPrefix = "logic:"; //$NON-NLS-1$
    String nestedPrefix = "nested:"; //$NON-NLS-1$
    // Unlike the other defaults, this one has no colon, so until a faces directive is found the
    // faces branches compare against names such as sform.
    String strutsFacesPrefix = "s"; //$NON-NLS-1$
    // Filled in document order and returned as is; it stays empty when the model is not a DOM
    // model or when no recognised tag is found.
    List<ILink> links = new ArrayList<ILink>();

    // Only structured DOM models are scanned; for any other shared model the method returns the
    // empty list.
    if (sharedModel.getSharedModel() instanceof IDOMModel) {

      IDOMModel model = (IDOMModel) sharedModel.getSharedModel();
      IDOMDocument document = model.getDocument();
      // Each directive is checked against every library in turn with independent ifs, so a later
      // directive for the same library overwrites the prefix taken from an earlier one.
      List<TaglibDirective> taglibDirectivesEx = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
      for (TaglibDirective taglibDirective : taglibDirectivesEx) {
        
        // A library is recognised by either of two public URIs or by a local TLD path; the prefix
        // the page declares replaces the default, e.g. a directive with prefix h for the html
        // library gives h:.
        if ("http://jakarta.apache.org/struts/tags-html".equals(taglibDirective.getURI()) || //$NON-NLS-1$
            "http://struts.apache.org/tags-html".equals(taglibDirective.getURI()) || //$NON-NLS-1$
            "/WEB-INF/tags-html.tld".equals(taglibDirective.getURI())) { //$NON-NLS-1$
          htmlPrefix = taglibDirective.getPrefix() + ':'; 
        }
        if ("http://jakarta.apache.org/struts/tags-bean".equals(taglibDirective.getURI()) || //$NON-NLS-1$
            "http://struts.apache.org/tags-bean".equals(taglibDirective.getURI()) || //$NON-NLS-1$
            "/WEB-INF/tags-bean.tld".equals(taglibDirective.getURI())) { //$NON-NLS-1$
          beanPrefix = taglibDirective.getPrefix() + ':'; 
        }
        if ("http://jakarta.apache.org/struts/tags-logic".equals(taglibDirective.getURI()) || //$NON-NLS-1$
            "http://struts.apache.org/tags-logic".equals(taglibDirective.getURI()) || //$NON-NLS-1$
            "/WEB-INF/tags-logic.tld".equals(taglibDirective.getURI())) { //$NON-NLS-1$
          logicPrefix = taglibDirective.getPrefix() + ':'; 
        }
        if ("http://jakarta.apache.org/struts/tags-nested".equals(taglibDirective.getURI()) || //$NON-NLS-1$
            "http://struts.apache.org/tags-nested".equals(taglibDirective.getURI()) || //$NON-NLS-1$
            "/WEB-INF/tags-nested.tld".equals(taglibDirective.getURI())) { //$NON-NLS-1$
          nestedPrefix = taglibDirective.getPrefix() + ':'; 
        }
        if ("http://jakarta.apache.org/struts/tags-template".equals(taglibDirective.getURI()) || //$NON-NLS-1$
            "/WEB-INF/tags-template.tld".equals(taglibDirective.getURI())) { //$NON-NLS-1$
          //Not used
        }
        
        // The faces library is recognised by a single URI; its declared prefix gets a colon
        // appended here, unlike the default above.
        if ("http://struts.apache.org/tags-faces".equals(taglibDirective.getURI())) { //$NON-NLS-1$
          strutsFacesPrefix = taglibDirective.getPrefix() + ':'; 
        }

      }

      // Visits only element nodes, in document order, with no filter; entity references are not
      // expanded.
      NodeIterator iter = ((DocumentTraversal) document).createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
      Node n = iter.nextNode();
      String nodeName;
      while (n != null) {

        // The prefixed tag name as written in the page, e.g. html:link; every branch below
        // compares against this exact string.
        nodeName = n.getNodeName();

        if (nodeName != null) {
          // The node iterator yields only elements, and in this model those are IDOMElements,
          // which the attribute lookups need.
          IDOMElement domElement = (IDOMElement) n;

          // Branches form one if/else chain, so an element yields links from at most the first
          // branch whose name matches, even if two libraries share a prefix.
          if (new StringBuilder(htmlPrefix).append("form").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("form").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(strutsFacesPrefix).append("form").toString().equals(nodeName)) { //$NON-NLS-1$
            IDOMAttr action = (IDOMAttr) domElement.getAttributeNode("action"); //$NON-NLS-1$
            // The form link is created and added even when the tag has no action attribute; how a
            // null attribute is treated is up to createLink.
            ILink actionLink = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, action, "struts.jsp.form.link", null)); //$NON-NLS-1$
            // Forms get both the likely module from the page path and any explicit module
            // attribute, so the action can be resolved with or without a module attribute.
            addLikelyModule(factory, sharedModel, actionLink);
            addModuleParam(factory, domElement, actionLink);
            links.add(actionLink);
          }
          else if (new StringBuilder(htmlPrefix).append("link").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("link").toString().equals(nodeName)) { //$NON-NLS-1$
            // All four target attributes are read, but at most one becomes the link target, chosen
            // by the precedence below.
            IDOMAttr action = (IDOMAttr) domElement.getAttributeNode("action"); //$NON-NLS-1$
            IDOMAttr forward = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_FORWARD);
            IDOMAttr href = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_HREF);
            IDOMAttr page = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_PAGE);
            IDOMAttr linkName = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_LINKNAME);
            // The linkName value becomes the link's name and is also what this branch passes on to
            // handleBundle.
            String name = null;
            if (linkName != null)
              name = linkName.getValue();
            IDOMAttr selected = null;
            // Precedence is action, then forward, then href, then page; e.g. a tag with both
            // forward and page links only forward.
            selected = action;
            if (selected == null) {
              selected = forward;
            }
            if (selected == null) {
              selected = href;
            }
            if (selected == null) {
              selected = page;
            }
            // One link of the htmlink type is created on the chosen attribute, carrying both
            // module parameters.
            if (selected != null) {
              ILink htmllink = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, selected, "struts.jsp.htmlink.link", name)); //$NON-NLS-1$
              
              addLikelyModule(factory, sharedModel, htmllink);
              addModuleParam(factory, domElement, htmllink);
              // Records which attribute was chosen, in lower case, e.g. forward or href, so the
              // link can be told apart from the others of the same type.
              factory.addParam(htmllink, "attributeParam", selected.getLocalName().toLowerCase()); //$NON-NLS-1$
              links.add(htmllink);
            } else {
              // With no target attribute but a linkName present, a link is still made with no
              // attribute, named by linkName; its attributeParam is linkname, the lowercased local
              // name. A tag with neither produces no link here.
              if (linkName != null) {
                ILink htmllink = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, null,  "struts.jsp.htmlink.link", name)); //$NON-NLS-1$
                factory.addParam(htmllink, "attributeParam", linkName.getLocalName().toLowerCase()); //$NON-NLS-1$
                links.add(htmllink);
              }
            }
            // The bundle link is checked after the target link, so for one tag the target link
            // precedes the bundle link in the list.
            handleBundle(factory, links, domElement, name);

          }
          else if (new StringBuilder(htmlPrefix).append("image").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("image").toString().equals(nodeName)) { //$NON-NLS-1$
            // The image page attribute gets a page link; no likely-module parameter is added for
            // this tag.
            IDOMAttr page = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_PAGE);
            if (page != null) {
              ILink pageLink = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement , page, "struts.jsp.page.link", null)); //$NON-NLS-1$
              // The Struts version is looked up on the project that owns the page resource.
              IProject prj = sharedModel.getLinkNode().getResource().getProject();
              // The explicit module attribute is attached only when the reported Struts version
              // equals 3; for any other value the page link carries no module parameter.
              if ( StrutsProjectCoreUtil.getStrutsVersion(prj) == 3) 
              {
                  addModuleParam(factory, domElement, pageLink);
              }
              links.add(pageLink);
            }
            // src is checked independently of page, so a tag with both attributes yields two
            // links.
            IDOMAttr src = (IDOMAttr) domElement.getAttributeNode("src"); //$NON-NLS-1$
            if (src != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, src, "struts.jsp.src.link", null))); //$NON-NLS-1$
            }
            // Any bundle attribute adds a further link after the page and src links.
            handleBundle(factory, links, domElement, nodeName);

          }
          else if (new StringBuilder(htmlPrefix).append("img").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("img").toString().equals(nodeName)) { //$NON-NLS-1$
            // Each of page, src, lowsrc and action is checked independently, so one img tag can
            // yield up to four links plus a bundle link.
            IDOMAttr page = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_PAGE);
            if (page != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, page,"struts.jsp.page.link", null))); //$NON-NLS-1$
            }
            IDOMAttr src = (IDOMAttr) domElement.getAttributeNode("src"); //$NON-NLS-1$
            if (src != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, src, "struts.jsp.src.link", null))); //$NON-NLS-1$
            }
            // lowsrc gets its own link type, separate from the src link type.
            IDOMAttr lowSrc = (IDOMAttr) domElement.getAttributeNode("lowsrc"); //$NON-NLS-1$
            if (lowSrc != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement,  lowSrc, "struts.jsp.lowsrc.link", null))); //$NON-NLS-1$
            }

            // Only the action link carries the module parameter; the image links on this tag carry
            // no parameters.
            IDOMAttr action = (IDOMAttr) domElement.getAttributeNode("action"); //$NON-NLS-1$
            if (action != null) {
              ILink actionLink = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, action, "struts.jsp.action.link", null)); //$NON-NLS-1$
              addModuleParam(factory, domElement, actionLink);
              links.add(actionLink);
            }

            handleBundle(factory, links, domElement, nodeName);

          }
          else if (new StringBuilder(htmlPrefix).append("frame").toString().equals(nodeName)) { //$NON-NLS-1$
            // Unlike the link tag, no precedence applies here: action, forward, href and page each
            // become a separate link when present.
            IDOMAttr action = (IDOMAttr) domElement.getAttributeNode("action"); //$NON-NLS-1$
            if (action != null) {
              ILink actionLink = WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, action, "struts.jsp.action.link", null)); //$NON-NLS-1$
              addModuleParam(factory, domElement, actionLink);
              links.add(actionLink);
            }
            // Forward, href and page links on the frame tag carry no module parameters; only the
            // action link does.
            IDOMAttr forward = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_FORWARD);
            if (forward != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, forward,"struts.jsp.forward.link", null))); //$NON-NLS-1$
            }
            IDOMAttr href = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_HREF);
            if (href != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, href, "struts.jsp.href.link", null))); //$NON-NLS-1$
            }
            IDOMAttr page = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_PAGE);
            if (page != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, page, "struts.jsp.page.link", null))); //$NON-NLS-1$
            }

            handleBundle(factory, links, domElement, nodeName);

          }
          else if (new StringBuilder(htmlPrefix).append("rewrite").toString().equals(nodeName)) { //$NON-NLS-1$
            // Same four attributes as the frame tag, each linked on its own, but without module
            // parameters and without a bundle link.
            IDOMAttr forward = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_FORWARD);
            if (forward != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, forward, "struts.jsp.forward.link", null))); //$NON-NLS-1$
            }
            IDOMAttr href = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_HREF);
            if (href != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, href, "struts.jsp.href.link", null))); //$NON-NLS-1$
            }
            IDOMAttr page = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_PAGE);
            if (page != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, page, "struts.jsp.page.link", null))); //$NON-NLS-1$
            }

            IDOMAttr action = (IDOMAttr) domElement.getAttributeNode("action"); //$NON-NLS-1$
            if (action != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, action, "struts.jsp.action.link", null))); //$NON-NLS-1$
            }
          }
          // Tags that only reference a bundle.
          else  if (new StringBuilder(htmlPrefix).append("button").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("cancel").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("checkbox").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("errors").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("file").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("hidden").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("javascript").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("messages").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("multibox").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("option").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("password").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("radio").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("reset").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("select").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("submit").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("text").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(htmlPrefix).append("textarea").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("checkbox").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("errors").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("file").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("multibox").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("password").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("radio").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("select").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("submit").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("text").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("textarea").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(nestedPrefix).append("write").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(beanPrefix).append("message").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(beanPrefix).append("write").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(strutsFacesPrefix).append("errors").toString().equals(nodeName) //$NON-NLS-1$
              || new StringBuilder(strutsFacesPrefix).append("message").toString().equals(nodeName)) { //$NON-NLS-1$
            // These tags are only checked for a bundle attribute; a tag without one adds nothing
            // to the list.
            handleBundle(factory, links, domElement, nodeName);
          }
          else if (new StringBuilder(logicPrefix).append("redirect").toString().equals(nodeName)) { //$NON-NLS-1$
            // Handled like the rewrite tag: forward, href, page and action each yield their own
            // link with no parameters.
            IDOMAttr forward = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_FORWARD);
            if (forward != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, forward, "struts.jsp.forward.link", null))); //$NON-NLS-1$
            }
            IDOMAttr href = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_HREF);
            if (href != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, href, "struts.jsp.href.link", null))); //$NON-NLS-1$
            }
            IDOMAttr page = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_PAGE);
            if (page != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, page, "struts.jsp.page.link", null))); //$NON-NLS-1$
            }
            IDOMAttr action = (IDOMAttr) domElement.getAttributeNode("action"); //$NON-NLS-1$
            if (action != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, action, "struts.jsp.action.link", null))); //$NON-NLS-1$
            }
          }
          else if (new StringBuilder(logicPrefix).append("forward").toString().equals(nodeName)) { //$NON-NLS-1$
            // The name attribute here holds a forward name, so it is linked with the forward link
            // type rather than the name link type.
            IDOMAttr name = (IDOMAttr) domElement.getAttributeNode("name"); //$NON-NLS-1$
            if (name != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, name, "struts.jsp.forward.link", null))); //$NON-NLS-1$
            }
          }
          else if (new StringBuilder(beanPrefix).append("include").toString().equals(nodeName)) { //$NON-NLS-1$
            // forward, href and page are each linked when present, in that order.
            IDOMAttr forward = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_FORWARD);
            if (forward != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, forward, "struts.jsp.forward.link", null))); //$NON-NLS-1$
            }
            IDOMAttr href = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_HREF);
            if (href != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, href, "struts.jsp.href.link", null))); //$NON-NLS-1$
            }
            IDOMAttr page = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_PAGE);
            if (page != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, page, "struts.jsp.page.link", null))); //$NON-NLS-1$
            }
            // The name attribute gets the name link type, unlike the logic forward tag, where name
            // is linked as a forward.
            IDOMAttr name = (IDOMAttr) domElement.getAttributeNode("name"); //$NON-NLS-1$
            if (name != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, name, "struts.jsp.name.link", null))); //$NON-NLS-1$
            }
          }
          else if (new StringBuilder(beanPrefix).append("resource").toString().equals(nodeName)) { //$NON-NLS-1$
            // Only the name attribute is linked, using the name link type.
            IDOMAttr name = (IDOMAttr) domElement.getAttributeNode("name"); //$NON-NLS-1$
            if (name != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, name, "struts.jsp.name.link", null))); //$NON-NLS-1$
            }
          }
          else if (new StringBuilder(beanPrefix).append("struts").toString().equals(nodeName)) { //$NON-NLS-1$
            // Each of forward, mapping and formBean is linked on its own when present.
            IDOMAttr forward = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_FORWARD);
            if (forward != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, forward, "struts.jsp.forward.link", null))); //$NON-NLS-1$
            }
            // The mapping attribute is linked with the action link type, so it resolves as an
            // action path rather than as a forward.
            IDOMAttr mapping = (IDOMAttr) domElement.getAttributeNode("mapping"); //$NON-NLS-1$
            if (mapping != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, mapping, "struts.jsp.action.link", null))); //$NON-NLS-1$
            }
            // formBean gets its own link type, separate from the action and forward types.
            IDOMAttr formBean = (IDOMAttr) domElement.getAttributeNode("formBean"); //$NON-NLS-1$
            if (formBean != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, formBean, "struts.jsp.formbean.link", null))); //$NON-NLS-1$
            }
          }
          // One tag faces:javascript has a single page but it is like bean:include.
          else if (new StringBuilder(strutsFacesPrefix).append("javascript").toString().equals(nodeName)) { //$NON-NLS-1$
            // The page attribute is linked as a page; the tag yields no other links.
            IDOMAttr page = (IDOMAttr) domElement.getAttributeNode(ATTRIBUTE_PAGE);
            if (page != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, page, "struts.jsp.page.link", null))); //$NON-NLS-1$
            }
          }
          // One tag faces:stylesheet has a single path to a link sheet.
          else if (new StringBuilder(strutsFacesPrefix).append("stylesheet").toString().equals(nodeName)) { //$NON-NLS-1$
            // The path attribute is linked with the page link type; no other attribute of this tag
            // is read.
            IDOMAttr path = (IDOMAttr) domElement.getAttributeNode("path"); //$NON-NLS-1$
            if (path != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, path, "struts.jsp.page.link", null))); //$NON-NLS-1$
            }
          }
          // faces:write links its style attribute as a page.
          else if (new StringBuilder(strutsFacesPrefix).append("write").toString().equals(nodeName)) { //$NON-NLS-1$
            // The style attribute is linked with the page link type; no other attribute of this
            // tag is read.
            IDOMAttr style = (IDOMAttr) domElement.getAttributeNode("style"); //$NON-NLS-1$
            if (style != null) {
              links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, style, "struts.jsp.page.link", null))); //$NON-NLS-1$
            }
          }
        }
        // Advancing sits outside the name check, so the loop moves on for every node and ends when
        // nextNode returns null.
        n = iter.nextNode();
      }
    }

    // The list holds links in document order; within one element, the order is the order of the
    // checks in its branch.
    return links;
  }

  /**
   * Adds a bundle link when the element has a bundle attribute.
   */
  private void handleBundle(ReferenceElementFactory factory, List<ILink> links, IDOMElement domElement, String nodeName) {
    // Adds at most one link per call, and only when the element has an attribute named exactly
    // bundle; the link has no name and no parameters.
    IDOMAttr bundle = (IDOMAttr) domElement.getAttributeNode("bundle"); //$NON-NLS-1$
    if (bundle != null) {
      // The bundle link uses its own link type, so message resources resolve apart from page or
      // action targets.
      links.add(WebReferencesUtil.createLink(new CreateLinkParameter(factory, domElement, bundle, "struts.jsp.bundle.link", null))); //$NON-NLS-1$
    }
  }

}
