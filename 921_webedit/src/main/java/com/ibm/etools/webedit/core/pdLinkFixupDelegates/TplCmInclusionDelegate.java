/*
 * Rewrites the link text in a JSP's Page Designer content when that JSP is paired with a .tpl
 * file. getVirtualDomModel parses the content into a DOM model tied to a randomly named file in
 * the .tpl's folder, with a URI resolver from createResolver. The reference manager then parses
 * the links from that model. Each usable link is expanded to an absolute form, resolved against
 * the .tpl, optionally made relative to the JSP, and written back into the content string.
 */
package com.ibm.etools.webedit.core.pdLinkFixupDelegates;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.webedit.common.utils.ModelUtil;
import com.ibm.etools.webedit.linkfixup.LinkFixup;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponentFactory;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.ITplCmInclusionDelegate;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.ProjectResolver;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

@SuppressWarnings("restriction")
public class TplCmInclusionDelegate implements ITplCmInclusionDelegate {

	/**
	 * The project's adapted resolver is used when it has one, otherwise a new ProjectResolver.
	 * Setting the base location to docPath makes relative URIs resolve from that document.
	 */
	private static URIResolver createResolver(IProject project, IPath docPath) {
		URIResolver resolver = (URIResolver) project.getAdapter(URIResolver.class);
		if (resolver == null) {
			resolver = new ProjectResolver(project);
		}
		resolver.setFileBaseLocation(docPath.toString());
		return resolver;
	}
	
	/**
	 * Any exception while building the document or model is logged, and null is returned.
	 */
	private IDOMModel getVirtualDomModel(String content, IFile virtualFile) {
		try {
			IStructuredDocument sdoc = ModelUtil.createNewDocument(content);
			URIResolver resolver = createResolver(virtualFile.getProject(), virtualFile.getFullPath());
			IDOMModel domModel = (IDOMModel) ModelUtil.getModel(sdoc, resolver, virtualFile.getFullPath().toString());
			return domModel;
		} catch (Exception e) {
			Logger.log(e);
		}
		return null;
	}
	
	/**
	 * Rewrites the links found in the Page Designer contents of a .jsp that is
	 * paired with a .tpl file. Links are expanded against the .tpl location and,
	 * unless the document root preference is set, contracted again relative to the .jsp.
	 * 	
	 * @param content
	 * 	content of the jsp page designer
	 * @param jspLocation
	 *  file system location of the jsp file
	 * @param tplLocation
	 * 	file system location of the corres. .tpl file
	 * @return updated content
	 */
	public String updateLinkStyleInJspContents(String content, String jspLocation,String tplLocation) {
				
		FileURL fileUrl = null;
		FileURL remFileUrl = null;
		try {
			fileUrl = new FileURL("file:///" + jspLocation);
			remFileUrl = new FileURL("file:///" + tplLocation);
		} catch (InvalidURLException e) {
			// If either location cannot form a URL, the content is returned unchanged.
			return content;
		}
		
		IFile jspFile = fileUrl.getIFile();	
		IFile tplFile = remFileUrl.getIFile();
		
		IPath path  = new Path(tplLocation);
		// The random UUID name gives a workspace file inside the .tpl's folder, so the links in
		// the parsed content resolve as if the content sat next to the .tpl.
		IFile wsTplFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path.removeLastSegments(1).append(UUID.randomUUID().toString()));
		LinkNode<IResource> lk  = ReferenceManager.getReferenceManager().getLinkNode((IResource) wsTplFile);
		IDOMModel domModel = getVirtualDomModel(content,wsTplFile);
		SharedModel sharedModel = new SharedModel("web.node.webpage", domModel, lk);

		ReferenceManager refMgr = ReferenceManager.getReferenceManager();
		Collection<ILink> links = refMgr.parseLinksOnly(Collections.emptySet(), sharedModel, null);
		// Both option sets force contraction and differ only in link style: relative for the JSP
		// rewrite, absolute for the expansion.
		Set<ProviderArguments> argsRel = EnumSet.of(ProviderArguments.FORCE_CONTRACT);
		argsRel.add(ProviderArguments.LINKSTYLE_RELATIVE);
		Set<ProviderArguments> argsForAbsolute = EnumSet.of(ProviderArguments.FORCE_CONTRACT);
		argsForAbsolute.add(ProviderArguments.LINKSTYLE_ABSOLUTE);

		for(ILink link : links){
			String target, replacement;
			target = link.getLinkText();
			if (WebReferencesUtil.hasQuotes(target)) {
				target = WebReferencesUtil.trimQuotes(target);
			}
			
			// Site Designer placeholders, .faces targets and text holding both '<' and '>' are
			// skipped. When the same-as-templates preference is on, every link is skipped and the
			// content comes back unchanged.
			if (LinkFixup.isSiteDesignerPlaceHolder(link)||
					target.endsWith(".faces") || (target.contains("<") && target.contains(">")) ||
					WebToolsWebEditCommonPlugin.getDefault().getJspTplSameAsTemplatesLinksPreference()){
				continue;
			}
				IProject project = link.getContainer().getResource().getProject();
				
				replacement = ReferenceManager.getReferenceManager().expandLinkText(link, argsForAbsolute);
				// The quote character is taken from the original text before trimming, so that it
				// can be put back at the end.
				String quoteChar = WebReferencesUtil.getQuoteChar(link.getLinkText());				
				WebComponentFactory wcf = new WebComponentFactory();
				IResource page = WebComponent.getFileForModel(domModel);
				wcf.init(page);
				String serverContextRoot = wcf.getServerContextRoot();				
				replacement = WebReferencesUtil.trimQuotes(replacement);
				// An empty expansion leaves this link's text as it was.
				if(replacement.isEmpty())
					continue;
				if(URIUtil.parse(replacement).scheme == null){// links without a scheme are resolved against the .tpl file
					replacement = URIUtil.rename(argsForAbsolute, project, tplFile.getFullPath().toString(), replacement, replacement, null);
				}
				
				// With the doc-root preference off, only targets under "/" plus the context root
				// are rewritten relative to the JSP. For example, with context root "app",
				// "/app/img/a.gif" is made relative and "/lib/x.js" is left untouched. With the
				// preference on, the absolute form is kept.
				if (!WebToolsWebEditCommonPlugin.getDefault().getJspTplLinkDocRootPreference()) {
					if(replacement.startsWith("/" + serverContextRoot)){
						
						replacement = URIUtil.rename(argsRel, project, jspFile.getFullPath().toString(), replacement, replacement, serverContextRoot);
						replacement = ReferenceManager.getReferenceManager().contractLinkText(link, replacement, argsRel);
					
					} else{						
						continue;
					}						
				}
				
				if (quoteChar != null) {
					replacement = quoteChar + replacement + quoteChar;
				}				
					// String.replace swaps every occurrence of the original link text, so
					// identical links elsewhere in the content change too.
					content = content.replace(link.getLinkText(), replacement);

		}
		return content;
	}
	
}
