/*
 * Imports a page template into a web component by copying the page and rewriting its links so they
 * resolve from the component. For bundled samples it also moves the copy's charset to a
 * recommended encoding. The public performLinkFixup checks whether the source is a sample with
 * isSample, and canConvertEncodingTo decides whether to switch to the English sample with
 * getEnSample. It then calls the private performLinkFixup, which wraps the source in a tpl:insert
 * comment inside a virtual file, lets LinkFixup copy and rewrite it, and reads the copied page's
 * location back from the parsed links. getFixupedDocument separately builds a temporary document
 * whose links are rewritten as absolute file URIs.
 */
package com.ibm.etools.webpage.template.util;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.common.utils.ModelUtil;
import com.ibm.etools.webedit.core.preview.LinkUtils;
import com.ibm.etools.webedit.extension.override.DefaultCommandExtensionContext;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistry;
import com.ibm.etools.webedit.linkfixup.LinkFixup;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.utils.HeaderModifier;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.TemplateSampleItem;
import com.ibm.etools.webpage.template.internal.model.LinkUtil;
import com.ibm.etools.webpage.template.internal.sample.PageDirectiveModifier;
import com.ibm.etools.webpage.template.model.util.TemplateEncodingUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.PerformChangeOperation;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.document.DocumentReader;
import org.eclipse.wst.sse.core.internal.encoding.CodedStreamCreator;
import org.eclipse.wst.sse.core.internal.encoding.ContentTypeEncodingPreferences;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.sse.core.internal.exceptions.CharConversionErrorWithDetail;
import org.eclipse.wst.sse.core.internal.exceptions.MalformedOutputExceptionWithDetail;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceAlreadyExists;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceInUse;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.ProjectResolver;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Has only static methods; implementing the constants interface brings its constants into scope
 * unqualified.
 */
public class TemplateURLFixup implements PageTemplateCommentConstants {
	/**
	 * True only when the path equals, by IPath.equals, the sample file location of one of the
	 * plugin's sample items; a null path or a null item array gives false.
	 */
	public static boolean isSample(IPath srcLocation) {
		if (srcLocation == null) {
			return false;
		}
		TemplateSampleItem[] item = TemplatePlugin.getDefault().getSampleLocator().getSampleItems();
		if (item == null) {
			return false;
		}
		for (int i = 0; i < item.length; i++) {
			if (srcLocation.equals(item[i].getSampleFileLocation())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the same lookup as isSample but returns the matching item's English sample location, or
	 * null when nothing matches.
	 */
	public static IPath getEnSample(IPath srcLocation) {
		if (srcLocation == null) {
			return null;
		}
		TemplateSampleItem[] item = TemplatePlugin.getDefault().getSampleLocator().getSampleItems();
		if (item == null) {
			return null;
		}
		for (int i = 0; i < item.length; i++) {
			if (srcLocation.equals(item[i].getSampleFileLocation())) {
				return item[i].getEnSampleFileLocation();
			}
		}
		return null;
	}

	/**
	 * Returns first non-existing file path.
	 * @param path
	 * @return path non-existing file path. If this method returns
	 * <code>null</code>, failed to find non-existing file path.
	 */
	private static IPath findNonExistingFilePath(IPath path) {
		if (path == null) {
			return null;
		}
		// Each pass puts "_" before the last segment, for example /a/t.html, then /a/_t.html, then
		// /a/__t.html, until no file exists at that path on disk.
		for (; path != null; path = path.removeLastSegments(1).addTrailingSeparator().append("_" + path.lastSegment())) {
			File candidate = path.toFile();
			if (candidate != null && !candidate.exists()) {
				return path;
			}
		}
		return null;
	}

	/**
	 * Check whether it can convert encoding of specified file to
	 * recommended encoding or not. If it can, this method returns
	 * <code>true</code>.
	 */
	public static boolean canConvertEncodingTo(IPath srcLocation, String recommendedEncodingForSample) {
		// Both models are declared outside the try so the finally block can release them: the
		// source was obtained for read, the copy for edit.
		IStructuredModel model = null;
		IStructuredModel copiedModel = null;
		InputStream stream = null;
		ByteArrayOutputStream codedByteStream = null;
		try {
			stream = new FileInputStream(srcLocation.toFile());
			// The model is built from a raw file stream keyed by the path string, so the source
			// does not need to be a workspace file.
			model = getModelManager().getModelForRead(srcLocation.toString(), stream, null);
			model.setBaseLocation(srcLocation.toString());
			// A project-less resolver based at the file's own location makes relative references
			// resolve from the file's directory.
			model.setResolver(new ProjectResolver(null));
			model.getResolver().setFileBaseLocation(srcLocation.toString());
			String templateIANAEncoding = TemplateEncodingUtil.getIANAEncoding(model);
			// A trial conversion runs only when the template declares an encoding that differs,
			// ignoring case, from the recommended one. With no declared encoding, or an equal one
			// such as "utf-8" against "UTF-8", the method goes straight to returning true.
			if (templateIANAEncoding != null && !recommendedEncodingForSample.equalsIgnoreCase(templateIANAEncoding)) {
				// The copy gets an unused path so the source model is never modified; the copy
				// only lives in memory and is released in the finally block.
				IPath copyLocation = findNonExistingFilePath(srcLocation);
				// Since CoreException may be thrown by copy method,
				// catch CoreException.
				copiedModel = model.copy(copyLocation.toString());
				// The charset is set in both the HTML meta header and the JSP page directive, so
				// the encoder sees the recommended encoding whichever declaration it reads.
				HeaderModifier.addCharset(copiedModel, recommendedEncodingForSample, true);
				PageDirectiveModifier.replaceCharset(copiedModel, recommendedEncodingForSample);
				CodedStreamCreator codedStreamCreator = new CodedStreamCreator();
				IStructuredDocument flatModel = copiedModel.getStructuredDocument();
				Reader reader = new DocumentReader(flatModel);
				codedStreamCreator.set(srcLocation.toString(), reader);
				codedStreamCreator.setPreviousEncodingMemento(flatModel.getEncodingMemento());
				try {
					// Encoding the whole document into bytes is the real test. A character the
					// target charset cannot hold raises CharConversionErrorWithDetail, the one
					// outcome mapped to false. Content-based encoding is tried first, then the
					// default rule if the charset name is unsupported.
					codedByteStream = codedStreamCreator.getCodedByteArrayOutputStream(EncodingRule.CONTENT_BASED);
				}
				catch (UnsupportedCharsetException e) {
					codedByteStream = codedStreamCreator.getCodedByteArrayOutputStream(EncodingRule.FORCE_DEFAULT);
				}
			}
		}
		catch (ResourceInUse e) {
			// Every other failure returns true, so conversion counts as impossible only after a
			// confirmed character conversion error.
			return true;
		}
		catch (ResourceAlreadyExists e) {
			return true;
		}
		catch (MalformedOutputExceptionWithDetail e) {
			return true;
		}
		catch (CharConversionErrorWithDetail e) {
			return false;
		}
		catch (IOException e) {
			return true;
		}
		catch (CoreException e) {
			return true;
		}
		finally {
			// The encoded bytes are never read; only whether encoding succeeded matters.
			if (codedByteStream != null) {
				try {
					codedByteStream.close();
				}
				catch (IOException e) {
				}
			}
			if (stream != null) {
				try {
					stream.close();
				}
				catch (IOException e1) {
				}
			}
			if (copiedModel != null) {
				copiedModel.releaseFromEdit();
			}
			if (model != null) {
				model.releaseFromRead();
			}
		}
		return true;
	}

	/**
	 * Returns the location of the fixed-up template for the component, or whatever the private
	 * fixup returns; the shell may be null.
	 */
	public static IPath performLinkFixup(IVirtualComponent component, IPath srcLocation, String recommendedEncodingForSample, Shell shell) {
		try {
			// Failing to add the template facet and nature is logged and the import goes on.
			TemplatePlugin.getDefault().addTemplateFacetAndNature(component.getProject(), null);
		}
		catch (CoreException ce) {
			// could not add template nature, but we can still continue
			Logger.log(ce);
		}
		boolean isSample = isSample(srcLocation);
		if (isSample && recommendedEncodingForSample == null) {
			// A sample with no recommended encoding falls back to the user's preferred HTML
			// charset; if that is also null, the encoding steps below are skipped.
			recommendedEncodingForSample = ContentTypeEncodingPreferences.getUserPreferredCharsetName(ContentTypeIdForHTML.ContentTypeID_HTML);
		}
		if (isSample && recommendedEncodingForSample != null) {
			/*
			 * If sample's encoding cannot be converted to recommended
			 * encoding, copy EN sample.
			 */
			if (!canConvertEncodingTo(srcLocation, recommendedEncodingForSample)) {
				// The English sample replaces the source before link fixup, so the copy comes from
				// it, while isSample stays true and the charset update below still runs.
				srcLocation = getEnSample(srcLocation);
			}
		}
		// fix-up link in the template
		IPath fixupedTemplateLocation = performLinkFixup(component, srcLocation, shell);
		/*
		 * If recommended encoding is not same as template's encoding, and
		 * the template is a sample, update template's encoding.
		 */
		if (isSample && recommendedEncodingForSample != null) {
			IFile fixupedFile = WebComponent.getFileForLocation(fixupedTemplateLocation);
			// The encoding update happens only when the fixed-up location maps to a workspace file
			// in the same component.
			if (fixupedFile != null && WebComponent.getComponent(fixupedFile).equals(component)) {
				IDOMModel model = null;
				try {
					// Opened for edit so the changes can be saved back to the file; the finally
					// block releases it.
					model = (IDOMModel) getModelManager().getModelForEdit(fixupedFile);
					if (model != null) {
						String sampleIANAEncoding = TemplateEncodingUtil.getIANAEncoding(model);
						boolean modified = false;
						if (sampleIANAEncoding != null && !recommendedEncodingForSample.equalsIgnoreCase(sampleIANAEncoding)) {
							HeaderModifier.addCharset(model, recommendedEncodingForSample, true);
							PageDirectiveModifier.replaceCharset(model, recommendedEncodingForSample);
							// Updating the encoding memento makes the later save use the new
							// charset, not the one detected when the file was loaded.
							ModelManagerUtil.updateEncodingMemento(model);
							modified = true;
						}
						// run the extended design-time command for imported sample templates
						HTMLEditDomainCommandProxy domain = new HTMLEditDomainCommandProxy(model);
						// The selection is collapsed at offset 0 of the document, so the extended
						// command has a defined range to act on.
						Range range = ((DocumentRange) model.getDocument()).createRange();
						range.setStart(model.getDocument(), 0);
						range.setEnd(model.getDocument(), 0);
						domain.getSelectionMediator().setRange(range);
						DefaultCommandExtensionContext context = new DefaultCommandExtensionContext(domain, null, "command.import.sampletemplate.designtime");
						// Looks up an override command registered under this id; null means
						// nothing is registered and no command runs.
						HTMLCommand extendedCommand = OverrideActionRegistry.generateExtendedCommand(null, context, "command.import.sampletemplate.designtime");
						if (extendedCommand != null) {
							extendedCommand.setCommandTarget(domain);
							domain.execCommand(extendedCommand);
							modified = true;
						}
						// Saves only when the charset changed or the extended command ran, trying
						// content-based encoding first and the default rule if the charset is
						// unsupported.
						if (modified) {
							try {
								model.save(fixupedFile, EncodingRule.CONTENT_BASED);
							}
							catch (UnsupportedCharsetException e) {
								model.save(fixupedFile, EncodingRule.FORCE_DEFAULT);
							}
						}
					}
				}
				catch (MalformedOutputExceptionWithDetail e) {
				}
				catch (CharConversionErrorWithDetail e) {
					// Every catch branch, including the empty one above, ends with the fixed-up
					// location being returned; they differ only in logging.
					return fixupedTemplateLocation;
				}
				catch (CoreException ce) {
					Logger.log(ce);
					return fixupedTemplateLocation;
				}
				catch (IOException ioe) {
					Logger.log(ioe);
					return fixupedTemplateLocation;
				}
				finally {
					if (model != null) {
						model.releaseFromEdit();
					}
				}
			}
		}
		return fixupedTemplateLocation;
	}

	/**
	 * Parses the string into a structured document and wraps it in a model whose resolver is based
	 * on the virtual file's project and path. Links therefore resolve as if the content sat at
	 * that file. It returns null when the new document is itself an IDOMModel.
	 */
	private static IDOMModel getVirtualDomModel(String contents, IFile virtualFile) {
		URIResolver resolver = createResolver(virtualFile.getProject(), virtualFile.getFullPath());
		IStructuredDocument flatModel = ModelUtil.createNewDocument(contents);
		if (!(flatModel instanceof IDOMModel)) {
			IDOMModel dommodel = (IDOMModel) LinkUtils.getModel(flatModel, resolver, virtualFile.getFullPath().toString());
			return dommodel;
		}
		return null;
	}

	// need to open a web page and get dom model
	private static IPath performLinkFixup(IVirtualComponent component, IPath srcLocation, Shell shell) {

		// A source that is already a file of the target component is returned as is, with no copy.
		IFile candidate = WebComponent.getFileForLocation(srcLocation);
		if (component != null && candidate != null && component.equals(WebComponent.getComponent(candidate))) {
			// this is already a template
			return candidate.getLocation();
		}
		// need to create a virtual file for tpl:insert
		IPath docPath = getTemplateBaseLocation(component, srcLocation);

		// The fixup engine sees the source only as the page attribute of a tpl:insert comment,
		// which it copies and rewrites like any other link.
		String dummyContent = createDummyContent(srcLocation);
		IProject project = component.getProject();

		// The virtual file is a handle named by a random UUID beside the base instance file;
		// nothing here creates it on disk.
		IFile virtualFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(docPath.removeLastSegments(1).append(UUID.randomUUID().toString()));
		IDOMModel domModel = getVirtualDomModel(dummyContent, virtualFile);

		LinkFixup lf = new LinkFixup();
		// we want both fixup and copy of files
		lf.setDoCopy(true);
		lf.setDoFixup(true);
		// Doc-root-relative links are validated in the new project only when the source lies
		// inside an existing workspace project.
		if (candidate != null && candidate.getProject().exists()) {
			lf.setValidateLinkInNewProjectForDocRootRelative(true);
		}
		// With no shell given, the current display's active shell is used when the workbench runs;
		// otherwise the shell stays null.
		if (shell == null && PlatformUI.isWorkbenchRunning()) {
			// attempt at runtime to use the active shell
			Display display = Display.getCurrent();
			if (display != null) {
				shell = display.getActiveShell();
			}
		}
		// The same project and docPath are passed as both the source and the target pair, so links
		// are computed relative to the base instance file.
		lf.performFixup(virtualFile, domModel, project, docPath, project, docPath, shell, null);

		LinkNode<IResource> virtualFileNode = (LinkNode<IResource>)ReferenceManager.getReferenceManager().getLinkNode((IResource)virtualFile);

		SharedModel shared = new SharedModel("web.node.webpage", domModel, virtualFileNode); //$NON-NLS-1$
		// Parses the rewritten model with an empty type set; if no links come back, location stays
		// null and the method returns null.
		Collection<ILink> links = ReferenceManager.getReferenceManager().parseLinksOnly(Collections.<String>emptySet(), shared, null);
		IPath location = null;
		if (!links.isEmpty()) {
			//if we had a valid root element, then we should have located the page attribute
			IDOMDocument doc = domModel.getDocument();
			// With a root element, the first attribute named "page", ignoring case, gives the
			// copied page's path.
			IDOMElement e = (IDOMElement)doc.getDocumentElement();
			if(e != null){
				NamedNodeMap map = e.getAttributes();
				for (int i = 0; i < map.getLength(); i++) {
					Node item = map.item(i);
					if (item.getNodeName().equalsIgnoreCase("page")) { //$NON-NLS-1$
						String linkPath = item.getNodeValue();
						location = new Path(linkPath);
						break;
					}
				}
			}else{
				//need to parse an object of Collection<ILinks> for path in "tpl:insert"
				IFile newVirtualFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(docPath.removeLastSegments(1).append(UUID.randomUUID().toString()));
				// Without a root element, the rewritten text is parsed again into a second virtual
				// model so its tpl:insert link can be read.
				String content = domModel.getStructuredDocument().getText();
				IDOMModel newDommodel = getVirtualDomModel(content, newVirtualFile);

				LinkNode<IResource> newVirtualFileNode = (LinkNode<IResource>)ReferenceManager.getReferenceManager().getLinkNode((IResource)virtualFile);
				SharedModel newShared = new SharedModel("web.node.webpage", newDommodel, newVirtualFileNode);
				Collection<ILink> fixedUpLink = ReferenceManager.getReferenceManager().parseLinksOnly(Collections.<String>emptySet(), newShared, null);
				for(ILink link : fixedUpLink){
					String nodeName = link.getName();
					// Uses the first tpl:insert link and keeps only its last segment, placed in
					// the virtual file's folder. For example, "../x/_t.html" becomes <that
					// folder>/_t.html.
					if(nodeName.equalsIgnoreCase("tpl:insert")){
						String linkPath = AbstractWebProvider.trimQuotes(link.getLinkText());
						IPath tempPath = new Path(linkPath);
						// Update link path to point to fixed up sample file
						location = newVirtualFile.getLocation().removeLastSegments(1).append(tempPath.lastSegment());
						break;
					}
				}
			}
		}
		
		if (location != null) {
			// use the modified location
			return location;
		}

		return null;
	}

	/**
	 * The base folder is the component's CSS folder, created if missing, with creation failures
	 * ignored. The result is "baseInstanceFile." plus the source extension, for example
	 * baseInstanceFile.htpl; it is null when there is no such folder.
	 */
	private static IPath getTemplateBaseLocation(IVirtualComponent component, IPath srcLocation) {
		WebComponent webComponent = new WebComponent(component);
		IContainer baseFolder = null;
		try {
			IContainer webBaseFolder = webComponent.getCSSFolder();
			if (webBaseFolder != null) {
				if (!webBaseFolder.exists()) {
					try {
						((IFolder) webBaseFolder).create(true, true, null);
					}
					catch (CoreException e) {
						// ignore
					}
				}
				baseFolder = webBaseFolder;
			}
		}
		finally {
			if (webComponent != null) {
				// Disposed in finally, so the web component is released even if getCSSFolder
				// throws.
				webComponent.dispose();
			}
		}

		if (baseFolder != null) {
			return baseFolder.getFile(new Path("baseInstanceFile." + srcLocation.getFileExtension())).getLocation();
		}
		return null;
	}

	/**
	 * Produces <!-- tpl:insert page="URL" --><!-- /tpl:insert -->, with the source's file URL as
	 * the page value.
	 */
	private static String createDummyContent(IPath srcLocation) {
		StringBuffer sb = new StringBuffer();
		sb.append("<!-- tpl:insert page=\"");
		sb.append(FileURL.getURL(srcLocation));
		sb.append("\" -->");
		sb.append("<!-- /tpl:insert -->");
		return sb.toString();
	}

	/**
	 * Prefers the project's adapted resolver and falls back to a ProjectResolver; either way its
	 * base is set to docPath so relative links resolve from there.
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
	 * Delegates to LinkUtil, which resolves without portal awareness.
	 */
	public static String getResolvedURI(IVirtualComponent component, FileURL fileURL) {
		// the webcomponent only resolves absolute links (not portal links or "/" links)
		return LinkUtil.getResolvedNonPortalAwareURI(component, fileURL);
	}

	/**
	 * Returns the fixed-upped IStructuredDocument for the given target and source file. Target
	 * shouldn't be template. Returned document is not model. It should not be used for "live page"
	 * execution and the result is temporary.
	 */
	public static IStructuredDocument getFixupedDocument(IFile target, IPath srcLocation) {
		// Returns null for null input, for a target outside any component, and for a source
		// already inside the target's component.
		if (target == null || srcLocation == null) {
			return null;
		}
		IVirtualComponent component = WebComponent.getComponent(target);
		if (component == null) {
			return null;
		}
		IFile candidate = WebComponent.getFileForLocation(srcLocation);
		if (candidate != null && component.equals(WebComponent.getComponent(candidate))) {
			// this is already a template
			return null;
		}
		// The resolver is based at the target's location, so the source's links resolve as if the
		// page lived at the target.
		URIResolver resolver = createResolver(target.getProject(), target.getLocation());
		IStructuredDocument flatModel = createStructuredDocument(srcLocation);
		IStructuredModel domModel = LinkUtils.getModel(flatModel, resolver, srcLocation.toString());
		// The virtual file sits under the source path with a UUID name; when that location is
		// outside the workspace, the target component's CSS folder is used instead.
		IFile virtualFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(srcLocation.append(UUID.randomUUID().toString()));
		if (virtualFile == null) {
			WebComponent targetComponent = new WebComponent(target);
			IPath path = targetComponent.getCSSFolder().getLocation().append(UUID.randomUUID().toString());
			virtualFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		}

		RefactoringSupport support = new RefactoringSupport();

		Set<ProviderArguments> args = EnumSet.of(ProviderArguments.LINKSTYLE_ABSOLUTE, ProviderArguments.FORCE_CONTRACT);
		SpecializedType linkType = ReferenceManager.getReferenceManager().getLinkType("web.commonlink"); //$NON-NLS-1$

		LinkNode<IResource> newVirtualFileNode = (LinkNode<IResource>)ReferenceManager.getReferenceManager().getLinkNode((IResource)virtualFile);

		SharedModel shared = new SharedModel("web.node.webpage", domModel, newVirtualFileNode); //$NON-NLS-1$

		// Only links of type "web.commonlink" are collected.
		Collection<ILink> links = ReferenceManager.getReferenceManager().parseLinksOnly(Collections.singleton(linkType.getId()), shared, null);

		String linkText;
		String quoteChar;
		for (ILink link : links) {
			// Each link is expanded, stripped of its quote, made absolute against the source file,
			// then contracted again with the same absolute and force-contract arguments. The
			// original quote character is put back before a replace edit is recorded.
			linkText = ReferenceManager.getReferenceManager().expandLinkText(link, args);
			quoteChar = AbstractWebProvider.getQuoteChar(linkText);
			linkText = AbstractWebProvider.trimQuotes(linkText);
			linkText = URIUtil.makeAbsoluteURI("file:////" + srcLocation.toString(), linkText); //$NON-NLS-1$
			if (linkText.indexOf("file/") >= 0) { //$NON-NLS-1$
				linkText = "file:///" + linkText.split("file/")[1]; //$NON-NLS-1$ //$NON-NLS-2$
			}
			linkText = ReferenceManager.getReferenceManager().contractLinkText(link, linkText, args);
			if (quoteChar != null) {
				linkText = quoteChar + linkText + quoteChar;
			}
			support.createLinkTextReplaceEdits(link, linkText);
		}
		Map<IFile, IDocument> docMap = new HashMap<IFile, IDocument>();
		// The edits are applied to the in-memory structured document, keyed by the virtual file; a
		// failing change is printed and otherwise ignored.
		docMap.put(virtualFile, domModel.getStructuredDocument());
		Change change = support.createDocumentChange("Convert links", docMap);
		if (change != null) {
			change.initializeValidationData(new NullProgressMonitor());
			PerformChangeOperation op = new PerformChangeOperation(change);
			try {
				op.run(new NullProgressMonitor());
			}
			catch (CoreException e) {
				e.printStackTrace();
			}
		}
		// Returns the document the model was built from, not a saved model.
		return flatModel;
	}

	private static IModelManager getModelManager() {
		return StructuredModelManager.getModelManager();
	}

	/**
	 * Reads the file through a buffered stream into a new structured document; a missing file or
	 * an I/O error gives null, and the stream is always closed in finally.
	 */
	private static IStructuredDocument createStructuredDocument(IPath location) {
		InputStream inStream = null;
		try {
			URIResolver resolver = new ProjectResolver(null);
			// TODO: Could we get IFile instead?
			resolver.setFileBaseLocation(location.toString());
			File file = location.toFile();
			try {
				inStream = new FileInputStream(file);
			}
			catch (FileNotFoundException e1) {
				return null;
			}
			inStream = new BufferedInputStream(inStream, 8192);
			inStream.mark(0);
			return (IStructuredDocument) getModelManager().createStructuredDocumentFor(location.toString(), inStream, resolver);
		}
		catch (IOException e) { // FileNotFoundException is already handled.
			return null;
		}
		finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
			}
			catch (IOException e) {
			}
		}
	}
}
