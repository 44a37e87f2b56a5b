/*
 * Brings a template into a web component with its links rewritten, using the links-management
 * fixup engine. The public performLinkFixup first adds the template facet and nature. It may swap
 * a sample for its English version when canConvertEncodingTo says the requested charset can't hold
 * the text. It then fixes up a one-link dummy page placed in the component's CSS folder, and the
 * absolute value of that page link after fixup is the result. A sample copy inside the component
 * is then re-encoded and run through the design-time import override command. getFixupedDocument
 * parses a source file and rewrites its refactorable links through makeURLRelative.
 */
package com.ibm.etools.webpage.template.wizards.util;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.Link;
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
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.extension.override.DefaultCommandExtensionContext;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistry;
import com.ibm.etools.webedit.linkfixup.LinkFixup;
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
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.ListIterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This class provides template importing functionality from the URL-fixup (link-refactoring) point of view.
 */
public class TemplateURLFixup implements PageTemplateCommentConstants {

	/**
	 * Minimal notifier handed to the link collector. It records listeners without duplicates, so
	 * that cleanup can call end on each one once collection is over.
	 */
	static class LinksCollectorNotifier implements ILinkCollectorNotifier {

		private LinkedList linkCollectorListeners = new LinkedList();

		/** The method to add a link collection listener */
		public void addListener(ILinkCollectorListener listener) {
			// contains uses equals, so adding the same listener twice keeps a single entry and a
			// single end call.
			if (!linkCollectorListeners.contains(listener)) {
				linkCollectorListeners.add(listener);
			}
		}
		
		/** The method to remove a link collection listener */
		public void removeListener(ILinkCollectorListener listener) {
			linkCollectorListeners.remove(listener);
		}
		
		public void cleanup() {
			// Iterates over a clone, so a listener that removes itself from inside end does not
			// cause a ConcurrentModificationException. The original list is not cleared.
			LinkedList cloneLinkCollectorListeners = (LinkedList) linkCollectorListeners.clone();
			ListIterator iter = cloneLinkCollectorListeners.listIterator();
			while (iter.hasNext()) {
				ILinkCollectorListener listener = (ILinkCollectorListener) iter.next();
				listener.end();
			}
		}
	}
	
	/**
	 * Tests if the given source location is an instance of a sample template.
	 */
	public static boolean isSample(IPath srcLocation) {
		// Compares the path by IPath equality against each sample item's file location. A null
		// path, or a locator with no items, means the path is not a sample.
		if (srcLocation == null)
			return false;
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
	 * Returns the English version file path for the given source location.
	 */
	public static IPath getEnSample(IPath srcLocation) {
		// Uses the same matching as isSample. Returns null when nothing matches, so a caller
		// replacing its source with this result must be ready for null.
		if (srcLocation == null)
			return null;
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
	 * Finds a non-existing file path which is similar to the given path.
	 */
	private static IPath findNonExistingFilePath(IPath path) {
		if (path == null)
			return null;
		// Prefixes the last segment with one more underscore on each pass until no file exists
		// there. For example, /t/a.html is tried first, then /t/_a.html, then /t/__a.html.
		IPath retPath = path;
		while (retPath != null) {
			File candidate = retPath.toFile();
			if (candidate != null && !candidate.exists()) {
				return retPath;
			}
			StringBuffer fName = new StringBuffer("_");
			fName.append(retPath.lastSegment());
			retPath = retPath.removeLastSegments(1).addTrailingSeparator().append(fName.toString());
		}
		return null;
	}

	/**
	 * Tests if it can convert characters appropriately, with the current encoding of the given file, to the given new encoding.
	 * Returns false only if a character conversion error occurs, true otherwise.
	 */
	public static boolean canConvertEncodingTo(IPath srcLocation, String recommendedEncodingForSample) {
		// Works on a throwaway copy. The source is read, copied under an unused path, its charset
		// declarations are rewritten, and the document is then encoded into memory. Only that
		// encode can produce the CharConversionErrorWithDetail that yields false.
		IStructuredModel model = null;
		IStructuredModel copiedModel = null;
		InputStream stream = null;
		ByteArrayOutputStream codedByteStream = null;
		try {
			// check if there is any encoding problem
			stream = new FileInputStream(srcLocation.toFile());
			// The model id is the file path. The base location and a project-less resolver make
			// relative references resolve against the file's own folder.
			model = getModelManager().getModelForRead(srcLocation.toString(), stream, null);
			model.setBaseLocation(srcLocation.toString());
			model.setResolver(new ProjectResolver(null));
			model.getResolver().setFileBaseLocation(srcLocation.toString());
			String templateIANAEncoding = TemplateEncodingUtil.getIANAEncoding(model);
			
			// Nothing is converted when no IANA encoding is detected, or when it already equals
			// the recommended one ignoring case (for example UTF-8 against utf-8). In both cases
			// the answer is true.
			if (templateIANAEncoding != null && !recommendedEncodingForSample.equalsIgnoreCase(templateIANAEncoding)) {
				// The copy needs an id different from the source model's. findNonExistingFilePath
				// supplies the first underscore-prefixed path that is absent on disk.
				IPath copyLocation = findNonExistingFilePath(srcLocation);
				copiedModel = model.copy(copyLocation.toString());
				
				// convert the charset of the target model
				HeaderModifier.addCharset(copiedModel, recommendedEncodingForSample, true);
				PageDirectiveModifier.replaceCharset(copiedModel, recommendedEncodingForSample);
				
				// CodedStreamCreator to test the full validation of conversion
				CodedStreamCreator codedStreamCreator = new CodedStreamCreator();
				IStructuredDocument flatModel = copiedModel.getStructuredDocument();
				Reader reader = new DocumentReader(flatModel);
				// The copy's document text is encoded under the source path's name. The resulting
				// bytes are never used; producing them is the test itself, and the stream is
				// closed in finally.
				codedStreamCreator.set(srcLocation.toString(), reader);
				codedStreamCreator.setPreviousEncodingMemento(flatModel.getEncodingMemento());
				try {
					// throws out an exception when the conversion is not possible
					codedByteStream = codedStreamCreator.getCodedByteArrayOutputStream(EncodingRule.CONTENT_BASED);
				} catch (UnsupportedCharsetException e) {
					// fall back if the newly specified charset is not supported
					codedByteStream = codedStreamCreator.getCodedByteArrayOutputStream(EncodingRule.FORCE_DEFAULT);
				}
			}
			// Every other failure, such as the resource being in use, an existing id, malformed
			// output or an IO or core error, is treated as convertible. Only a character
			// conversion error proves the charset cannot represent the text.
			return true;

		} catch (ResourceInUse e) {
			return true;
		} catch (ResourceAlreadyExists e) {
			return true;
		} catch (MalformedOutputExceptionWithDetail e) {
			return true;
		} catch (CharConversionErrorWithDetail e) {
			return false;
		} catch (IOException e) {
			return true;
		} catch (CoreException e) {
			return true;
		} finally {
			// Releases what was acquired: the in-memory stream, the file stream, the copied model
			// (released from edit), and finally the read model.
			if (codedByteStream != null) {
				try { codedByteStream.close(); } catch (IOException e) {}
			}
			if (stream != null) {
				try { stream.close(); } catch (IOException e) {}
			}
			if (copiedModel != null) {
				copiedModel.releaseFromEdit();
			}
			if (model != null) {
				model.releaseFromRead();
			}
		}
	}

	/**
	 * Performs URL fixup for the given template source into the given virtual component and returns the location of the fixed-up template.
	 * For a sample template, the recommended encoding is applied to the imported copy.
	 */
	public static IPath performLinkFixup(IVirtualComponent component, IPath srcLocation, String recommendedEncodingForSample, Shell shell) {

		// The Web project facet and nature is required for the WebComponent class operation
		try {
			TemplatePlugin.getDefault().addTemplateFacetAndNature(component.getProject(), null);
		} catch (CoreException ce) {
			// A failure here is only logged; the fixup still goes ahead.
			Logger.log(ce);
		}

		// It is expected that recommendedEncodingForSample has appropriate value.
		// But the sample for the current destination location may not be correct yet.
		// Thus, it checks `possibility' of conversion and uses EN version instead if needed.
		// also, sets the default preferred user pref to recommendedEncodingForSample if it has no value
		boolean isSample = isSample(srcLocation);
		// A sample given no charset takes the user's preferred HTML charset. If that preference is
		// also null, no encoding work is done below.
		if (isSample && recommendedEncodingForSample == null) {
			recommendedEncodingForSample = ContentTypeEncodingPreferences.getUserPreferredCharsetName(ContentTypeIdForHTML.ContentTypeID_HTML);
		}
		if (isSample && recommendedEncodingForSample != null) {
			if (!canConvertEncodingTo(srcLocation, recommendedEncodingForSample)) {
				// No appropriate sample available for this recommendedEncodingForSample. Use EN version instead.
				srcLocation = getEnSample(srcLocation);
			}
		}

		// Go through the check
		IPath fixupedTemplateLocation = performLinkFixup(component, srcLocation, shell);


		// Post-processing runs only for a sample with a charset, and only when the fixed-up
		// location maps to a workspace file inside the target component.
		if (isSample && recommendedEncodingForSample != null) {
			IFile fixupedFile = WebComponent.getFileForLocation(fixupedTemplateLocation);
			if (fixupedFile != null && WebComponent.getComponent(fixupedFile).equals(component)) {		
				// when the sample template exists in the dest project
				IDOMModel model = null;
				try {
					ModelManagerUtil._refreshFileForBug164899(fixupedFile, null);
					
					// perform the fixups for encoding, etc.
					model = (IDOMModel) getModelManager().getModelForEdit(fixupedFile);
					if (model != null) {
						String sampleIANAEncoding = TemplateEncodingUtil.getIANAEncoding(model);
						boolean modified = false;
						// Uses the same case-insensitive test as canConvertEncodingTo. The
						// encoding memento is updated after the rewrite so that the model's
						// recorded encoding follows the new declarations before saving.
						if (sampleIANAEncoding != null && !recommendedEncodingForSample.equalsIgnoreCase(sampleIANAEncoding)) {
							HeaderModifier.addCharset(model, recommendedEncodingForSample, true);
							PageDirectiveModifier.replaceCharset(model, recommendedEncodingForSample);
							ModelManagerUtil.updateEncodingMemento(model);
							modified = true;
						}
						
						// perform a template import, i.e. remove extra contents
						HTMLEditDomainCommandProxy domain = new HTMLEditDomainCommandProxy( model );
						// An empty selection at offset 0 of the document gives the override
						// command a defined selection in the proxy domain it runs against.
						Range range = ((DocumentRange)model.getDocument()).createRange();
						range.setStart( model.getDocument(), 0 );
						range.setEnd( model.getDocument(), 0 );
						domain.getSelectionMediator().setRange( range );
						DefaultCommandExtensionContext context = new DefaultCommandExtensionContext( domain, null, ITemplateOverrideActionConstants.OC_IMPORT_SAMPLE_TEMPLATE_DESIGNTIME);
						// The registry may have no contribution for this id. In that case nothing
						// runs, and the model is saved only if the charset was changed.
						HTMLCommand extendedCommand = OverrideActionRegistry.generateExtendedCommand(null, context, ITemplateOverrideActionConstants.OC_IMPORT_SAMPLE_TEMPLATE_DESIGNTIME);
						if(extendedCommand!=null) {
							extendedCommand.setCommandTarget(domain);
							domain.execCommand(extendedCommand);
							modified = true;
						}
						
						if (modified) {
							try {
								// Tries the content-based rule first, and falls back to the
								// default encoding when the declared charset is not supported by
								// the runtime.
								model.save(fixupedFile, EncodingRule.CONTENT_BASED);
							} catch (UnsupportedCharsetException e) {
								model.save(fixupedFile, EncodingRule.FORCE_DEFAULT);
							}
						}
					}

				} catch (MalformedOutputExceptionWithDetail e) {
				} catch (CharConversionErrorWithDetail e) {	
				} catch (CoreException ce) {
					Logger.log(ce);
				} catch (IOException ioe) {
					Logger.log(ioe);
				} finally {
					if (model != null) {
						model.releaseFromEdit();
					}
				}
			}
		}

		// Can be null when the inner fixup found no link carrying a page attribute.
		return fixupedTemplateLocation;
	}

	/**
	 * Produces the copy by fixing up a dummy page that sits at docPath and whose only link points
	 * at srcLocation. Copy and fixup are both enabled on the LinkFixup, with the same project and
	 * path as source and destination. Afterwards the absolute value of the page link is read back
	 * as the template's new location.
	 */
	private static IPath performLinkFixup(IVirtualComponent component, IPath srcLocation, Shell shell) {
		IFile candidate = WebComponent.getFileForLocation(srcLocation);
		if (component != null && candidate != null && component.equals(WebComponent.getComponent(candidate))) {
			// The source is already within the same component; no fixup is performed.
			return candidate.getLocation();
		}
		
		IPath docPath = getTemplateBaseLocation(component, srcLocation);
		String dummyContent = createDummyContent(srcLocation);
		LinksCollectorNotifier linksCollectorNotifier = new LinksCollectorNotifier();
		IProject project = component.getProject();
		LinksModel linksModel = getLinksModel(dummyContent, project, docPath, linksCollectorNotifier);

		boolean ret = false;
		LinksModel lm = null;

		LinkFixup lf = new LinkFixup(null);
		lf.setDoCopy(true);
		lf.setDoFixup(true);
		// Doc-root-relative links are validated in the new project only when the source maps to a
		// workspace file whose project exists.
		if (candidate != null && candidate.getProject().exists()) {
			lf.setValidateLinkInNewProjectForDocRootRelative(true);
		}
				
		// using the main thread for UI creation. 
		if (shell == null && PlatformUI.isWorkbenchRunning()) {
			// Display.getCurrent is null off the UI thread, so on a worker thread the shell stays
			// null.
			Display display = Display.getCurrent();
			if (display != null) {
				shell = display.getActiveShell();
			}
		}
		ret = lf.performFixup(linksModel, project, docPath, project, docPath, shell);
		// When performFixup returns false, the links model collected before the fixup is scanned
		// instead.
		if (ret) {
			lm = lf.getLinksModel();
		} else {
			lm = linksModel;
		}

		IPath location = null;
		if (lm != null) {
			// Scans every link. break only leaves the attribute loop, so the last tag with a page
			// attribute wins. With the dummy content, the tpl:insert page reference is its single
			// link.
			for (Enumeration iv = lm.getLinks(); iv.hasMoreElements();) {
				ILinkTag linkTag = (ILinkTag) iv.nextElement();
				if (linkTag instanceof IGeneralLinkTag) {
					IGeneralLinkTag link = (IGeneralLinkTag) linkTag;
					String names[] = link.getAttributeNames();
					if (names == null) {
						continue;
					}
					for (int j = 0; j < names.length; j++) {
						String name = names[j];
						if (name.equalsIgnoreCase("page")) {
							String linkPath = link.getAbsoluteLink();
							location = new Path(linkPath);
							break;
						}
					}
				}
			}
		}
		
		// Ends any listeners the collector registered on this call's notifier.
		linksCollectorNotifier.cleanup();
		
		if (location != null) {
			return location;
		}
		return null;
	}

	/**
	 * Puts the dummy page in the component's CSS folder and names it after the source extension.
	 * For example, a source t/a.jtpl gives baseInstanceFile.jtpl there. Returns null when the
	 * component has no such folder.
	 */
	private static IPath getTemplateBaseLocation(IVirtualComponent component, IPath srcLocation) {
		WebComponent webComponent = new WebComponent(component);
		IContainer baseFolder = null;
		try {
			IContainer webBaseFolder = webComponent.getCSSFolder();
			if (webBaseFolder != null) {
				if (!webBaseFolder.exists()) {
					// A failure to create the folder is ignored, and the folder is still used as
					// the base.
					try {
						((IFolder) webBaseFolder).create(true, true, null);
					} catch (CoreException e) {}
				}
				baseFolder = webBaseFolder;
			}
		} finally {
			if (webComponent != null) {
				webComponent.dispose();
			}
		}

		if (baseFolder != null) {
			// getFile only builds a handle, so this location is returned whether or not the file
			// exists.
			return baseFolder.getFile(new Path("baseInstanceFile." + srcLocation.getFileExtension())).getLocation();
		}
		return null;
	}

	/**
	 * Builds <!-- tpl:insert page="U" --><!-- /tpl:insert -->, where U is FileURL.getURL of the
	 * source. That page attribute is the link the fixup sees and later reports back.
	 */
	private static String createDummyContent(IPath srcLocation) {
		StringBuffer dummyContent = new StringBuffer("<!-- tpl:insert page=\"");
		dummyContent.append(FileURL.getURL(srcLocation));
		dummyContent.append("\" --><!-- /tpl:insert -->");
		return dummyContent.toString();
	}

	/**
	 * Parses the contents as if they were the file at docPath, with a resolver based there, and
	 * lets the collector registered for that URL extract the links. Returns null when no collector
	 * is found or the parse throws IOException.
	 */
	private static LinksModel getLinksModel(String contents, IProject project, IPath docPath, ILinkCollectorNotifier linksCollectorNotifier) {
		ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
		String newSourceURL = docPath.toString();
		ILinkCollector collector = linkCollectorManager.getCollector(newSourceURL, project);
		IModelManager mm = StructuredModelManager.getModelManager();
		try {
			URIResolver resolver = createResolver(project, docPath);
			IStructuredDocument flatModel = mm.createStructuredDocumentFor(newSourceURL, contents, resolver);
			IFile docFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(docPath);
			IUrlEncoder encoder = null;
			// An URL encoder is used only when docPath maps to a workspace file and a project is
			// given; otherwise null is passed to the collector.
			if (docFile != null) {
				if (project != null) {
					encoder = UrlEncoderProvider.getUrlEncoder(docFile);
				}
			}

			if (collector == null) {
				return null;
			}
			LinksModel linksModel = ((ILinksProcessor) collector).getLinksModel(flatModel, resolver, newSourceURL, project, linksCollectorNotifier, encoder);
			return linksModel;
		} catch (IOException e) {
			Logger.log(e);
			return null;
		}
	}

	private static URIResolver createResolver(IProject project, IPath docPath) {

		// Prefers a URIResolver adapter provided for the project and falls back to a
		// ProjectResolver. Either way, its base is set to docPath, so relative links resolve from
		// there.
		URIResolver resolver = 
			(URIResolver) project.getAdapter(getUriResolverClass());
		if (resolver == null) {
			resolver = new ProjectResolver(project);
		}
		resolver.setFileBaseLocation(docPath.toString());
		return resolver;

	}
	
	static Class uriResolverClass;
	/**
	 * Same cached by-name lookup as for TemplateForCommands: loaded once, and a missing class
	 * becomes NoClassDefFoundError.
	 */
	private static Class getUriResolverClass() {
		if (uriResolverClass == null) {
			try {
				Class c = Class.forName("org.eclipse.wst.sse.core.internal.util.URIResolver");
				uriResolverClass = c;

			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return uriResolverClass;
	}

	public static String getResolvedURI(IVirtualComponent component, FileURL fileURL) {
		return LinkUtil.getResolvedNonPortalAwareURI(component, fileURL);
	}

	/**
	 * Creates a fully URL-fixuped structured document for the given search location. 
	 * The returned document will have the entire trees for its children.
	 * Returns null if any fixup is not required.
	 */
	public static IStructuredDocument getFixupedDocument(IFile target, IPath srcLocation) {
		if (target == null || srcLocation == null) {
			return null;
		}
		
		IVirtualComponent component = WebComponent.getComponent(target);
		// A target outside any virtual component cannot be fixed up against, so null is returned.
		if (component == null) {
			return null;
		}
		IFile candidate = WebComponent.getFileForLocation(srcLocation);
		if (candidate != null && component.equals(WebComponent.getComponent(candidate))) {
			// If the source is within the same project, no URL-fixup is necessary.
			return null;
		}

		// A fresh notifier for each call. The finally block ends its listeners whether a document
		// is returned or not.
		LinksCollectorNotifier linksCollectorNotifier = new LinksCollectorNotifier();
		ILinkCollectorManager linkCollectorManager = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
		String newSourceURL = target.getLocation().toString();
		ILinkCollector collector = linkCollectorManager.getCollector(newSourceURL, target.getProject());

		try {
			if (collector == null) {
				return null;
			}
			// Links are resolved from the target file's location, while the document itself is
			// parsed from srcLocation.
			URIResolver resolver = createResolver(target.getProject(), target.getLocation());

			// Make a structured document to be used as a temporal tree for refactoring.
			IStructuredDocument flatModel = createStructuredDocument(srcLocation);
			
			if (collector != null) {
				IUrlEncoder encoder = null;
				// The encoder is taken from the source file's project, and only when the source
				// maps to a workspace file.
				IProject candidateProject = candidate != null ? candidate.getProject() : null;
				if (candidate != null && candidateProject != null) {
					encoder = UrlEncoderProvider.getUrlEncoder(candidate);
				}
				LinksModel linksModel = ((ILinksProcessor) collector).getLinksModel(flatModel, resolver, srcLocation.toString(), newSourceURL, target.getProject(), linksCollectorNotifier, encoder);
				if (linksModel != null) {
					boolean needUpdate = false;
					for (Enumeration links = linksModel.getLinks(); links.hasMoreElements();) {
						ILinkTag linkTag = (ILinkTag) links.nextElement();
						// Only refactorable links are rewritten. update runs once after the loop,
						// and only if at least one link's raw text changed.
						if (linkTag != null && linkTag.isRefactorable()) {
							if (convertLinkToAbsolute(linkTag)) {
								needUpdate = true;
							}
						}
					}
					if (needUpdate) {
						linksModel.update();
					}
				}
			}
			// The parsed document is returned even when no link needed changing.
			return flatModel;
			
		} finally {
			linksCollectorNotifier.cleanup();
		}
	}

	/**
	 * Rewrites the given link in the tag through the link's makeURLRelative.
	 * Returns true if the tag is modified.
	 */
	private static boolean convertLinkToAbsolute(ILinkTag link) {
		// Detects a change by comparing the raw link text before and after makeURLRelative with
		// equals. The cast requires every tag passed in to be a Link.
		boolean converted = false;
		String refactoredLink = "";
		String originalLink = link.getRawLink();

		((Link) link).makeURLRelative();
		refactoredLink = link.getRawLink();

		if (!originalLink.equals(refactoredLink)) {
			converted = true;
		}
		return converted;
	}

	private static IModelManager getModelManager() {
		return StructuredModelManager.getModelManager();
	}

	/**
	 * Parses the file into a structured document, with a project-less resolver based at the file.
	 * Returns null when the file is missing or reading fails, and closes the stream in every case.
	 */
	private static IStructuredDocument createStructuredDocument(IPath location) {
		InputStream inStream = null;

		try {
			URIResolver resolver = new ProjectResolver(null);
			resolver.setFileBaseLocation(location.toString());

			File file = location.toFile();
			try {
				inStream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				return null;
			}
			inStream = new BufferedInputStream(inStream, 8192); //8k
			inStream.mark(0);
			return getModelManager().createStructuredDocumentFor(location.toString(), inStream, resolver);

		} catch (IOException e) {
		} finally {
			try {
				// Closing the buffered wrapper also closes the underlying file stream.
				if (inStream != null) {
					inStream.close();
				}
			} catch (IOException e) {
			}
		}
		return null;
	}

}
