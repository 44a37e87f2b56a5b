/*
 * Copies a sample page into a Dynamic web project as a JSP, fixes its links for the new location,
 * turns the static HTML into a dynamic Tiles page and can register it as a Tiles definition.
 * performFixup returns the source location unchanged when the sample already lives in the target
 * project. Otherwise internalPerformFixup loads the sample into a structured document and runs
 * LinkFixup against a model registered under a virtual file. It then copies the fixed text into
 * the model of a new JSP chosen by getFixuppedFile, converts it with
 * convertSampleFromStaticToDynamic and saves it. Each link operation registers its virtual model
 * first and removes it afterwards. performFixupAndRegisterSampleTemplate installs the Tiles facet
 * before any copy is made.
 */
package com.ibm.etools.webpage.template.wizards.tiles;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.common.commands.utils.AttributeList;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ModelUtil;
import com.ibm.etools.webedit.extension.override.DefaultCommandExtensionContext;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistry;
import com.ibm.etools.webedit.internal.nodemodelprovider.VirtualModelNodeProvider;
import com.ibm.etools.webedit.linkfixup.LinkFixup;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.internal.tiles.commands.AddCharsetCommand;
import com.ibm.etools.webpage.template.internal.tiles.commands.TilesConvertSampleCommand;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesFacetUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.util.TemplateURLFixup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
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
import org.eclipse.wst.sse.core.internal.encoding.CodedStreamCreator;
import org.eclipse.wst.sse.core.internal.encoding.ContentTypeEncodingPreferences;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.ProjectResolver;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class TilesTemplateURLFixup {
	/**
	 * 
	 * @param component The IVirtualComponent of Dynamic web project that the page exists
	 * @param srcLocation The location of the sample page
	 * @return The location of the fixed-up page, or null if it could not be created
	 */
	public static IPath performFixup(IVirtualComponent component, IPath srcLocation, String recommendedEncoding,  Shell shell) {
		
		IFile orgFile = WebComponent.getFileForLocation(srcLocation);
		// When the sample's workspace file already belongs to the target project, nothing is
		// copied and the original location is handed back as is.
		if(orgFile != null && orgFile.getProject().equals(component.getProject())) return srcLocation;		
		
		// The instance has no fields, so a fresh one per call shares no state between fixups.
		TilesTemplateURLFixup fixupper = new TilesTemplateURLFixup();
		return fixupper.internalPerformFixup(component, srcLocation,recommendedEncoding, shell);
	}

	
	
	
	private IPath internalPerformFixup(IVirtualComponent component, IPath srcLocation,  String recommendedEncoding,  Shell shell) {
		// Without a caller-supplied encoding this falls back to the user's preferred HTML charset.
		if(recommendedEncoding == null) recommendedEncoding = ContentTypeEncodingPreferences.getUserPreferredCharsetName(ContentTypeIdForHTML.ContentTypeID_HTML);
		if(recommendedEncoding != null) {
			// When the sample's text cannot be represented in the chosen encoding, the sample path
			// is swapped for the one getEnSample returns, and all later steps use that path.
			if(!TemplateURLFixup.canConvertEncodingTo(srcLocation, recommendedEncoding)) srcLocation = TemplateURLFixup.getEnSample(srcLocation);
		}
		
		// Create structuredDocument from srcLocation
		IFile orgFile = WebComponent.getFileForLocation(srcLocation);
		// A document that could not be read skips the whole fixup and the method returns null.
		IStructuredDocument document = getStructuredDocument(srcLocation);
		if (document != null) {
			LinkFixup linkFixup = new LinkFixup();
			linkFixup.setDoCopy(true);
			linkFixup.setDoFixup(true);
			// Document-root-relative links are checked in the new project only when the sample
			// sits in an existing workspace project.
			if(orgFile != null && orgFile.getProject().exists()){ 
				linkFixup.setValidateLinkInNewProjectForDocRootRelative(true);
			}
			
			// A sample outside the workspace has no IFile, so the target project serves as the
			// source project for link resolution.
			IProject orgProject = (orgFile != null) ? orgFile.getProject() :component.getProject(); // orgFile may be null if the file is not in workspace
			IProject newProject = component.getProject();
			
			// Consider the webfile location
			IFile newFile = getFixuppedFile(component, srcLocation, true);
			// Display.getCurrent returns null off the UI thread, so the shell can remain null
			// here.
			if (shell == null && PlatformUI.isWorkbenchRunning()) {
				Display display = Display.getCurrent();
				if (display != null)
					shell = display.getActiveShell();
			}
			
			// fixup link
			URIResolver resolver = (URIResolver) orgProject.getAdapter(URIResolver.class);
			if (resolver == null) {
			  resolver = new ProjectResolver(orgProject);
			}
			// Relative links are resolved against the sample's own location, not the copy's.
			resolver.setFileBaseLocation(srcLocation.toString());
			IStructuredModel docModel = ModelUtil.getModel(document, resolver, orgProject.toString()); 
			
			// The virtual file keeps the sample's file name but sits in the new JSP's folder, so
			// for sample "layout.html" and new file ".../css/layout.jsp" it is
			// ".../css/layout.html".
			IFile virtualFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(newFile.getLocation().removeLastSegments(1).append(srcLocation.lastSegment()));			
			// The model is visible under the virtual file only while LinkFixup runs and is removed
			// on the next line after it returns.
			VirtualModelNodeProvider.getInstance().addVirtualModel(virtualFile, docModel);					
			boolean fixed = linkFixup.performFixup(virtualFile,docModel, orgProject,  srcLocation, newProject, newFile.getLocation(), shell, true, null); 																									
			VirtualModelNodeProvider.getInstance().removeVirualModel(virtualFile);
			
			IModelManager modelManager = StructuredModelManager.getModelManager();
			IDOMModel model = null;
			try {
				// Returning here still runs the finally block, where model is still null.
				if(!fixed) return null;
				model = (IDOMModel)modelManager.getExistingModelForEdit(newFile);
				// An edit model already open for the new file is reused; otherwise a new one is
				// created, and either kind is released in finally.
				if(model == null)	model = (IDOMModel)new ModelManagerUtil(null, null).getNewModelForEdit(newFile);
			
				String content = docModel.getStructuredDocument().getText();
				// The whole JSP model content is replaced by the link-fixed text.
				model.getStructuredDocument().set(content);
				
				// false keeps links from being rewritten a second time, since LinkFixup already
				// adjusted them.
				convertSampleFromStaticToDynamic(component, model, srcLocation, recommendedEncoding, false);
				ModelManagerEncodingHelperForSave.save(model, newFile, null);
			} catch (IOException e) {
				Logger.log(e);
			} catch (CoreException ce) {
				Logger.log(ce);
			}
			finally{
				if (model != null) {
					model.releaseFromEdit();
				}
			}
			
			// Also reached after a logged IOException or CoreException; only a failed link fixup
			// yields null.
			return newFile.getLocation();
		}
		
		return null;
	}
	
	/**
	 * Chooses a JSP in the web component's CSS folder, named after the sample, that does not exist
	 * yet. Returns null when the component reports no such folder. With "header.html", and
	 * header.jsp and header_.jsp both present, the result is header__.jsp.
	 */
	public static IFile getFixuppedFile(IVirtualComponent component, IPath srcLocation, boolean createFolder) {
		WebComponent webComponent = new WebComponent(component);
		IContainer baseFolder = null;
		try {
			IContainer webBaseFolder = webComponent.getCSSFolder();
			if(webBaseFolder != null) {
				// The container is cast to IFolder for creation; a CoreException is ignored and
				// the folder is used regardless.
				if(!webBaseFolder.exists() && createFolder) {
					try {
						((IFolder)webBaseFolder).create(true, true, null);
					}catch(CoreException ce){}
				}
				
				baseFolder = webBaseFolder;
			}
		}
		finally {
			// Disposing in finally releases the WebComponent even when getCSSFolder throws.
			if(webComponent != null) webComponent.dispose();
		}

		if (baseFolder != null) {

			String name = srcLocation.lastSegment(); 
			int extIndex = name.lastIndexOf('.');
			// Requiring extIndex > 0 leaves a name that starts with its only dot, such as ".page",
			// whole.
			if( extIndex > 0 ) name = name.substring(0, extIndex);

			// Each pass makes the name longer, so the loop stops at the first free name.
			while (true) {
				// Append underscores until the file name is not taken
				IFile file = baseFolder.getFile(new Path(name + ".jsp"));
				if (!file.exists()) return file;
				
				// It already exists
				name += "_";
			}
		}
		
		return null;
	}
	
	
	
	/**
	 * Prefers the workspace file so the model manager reads it as a resource; otherwise it reads
	 * the file straight from disk. Returns null after logging an IOException or CoreException.
	 */
	protected IStructuredDocument getStructuredDocument(IPath srcLocation) {
		IModelManager modelManager = StructuredModelManager.getModelManager();
		
		try {
			IFile file = WebComponent.getFileForLocation(srcLocation);
			
			if(file != null)
				return modelManager.createStructuredDocumentFor(file);
			
			InputStream contentStream = null;
			File subFile = srcLocation.toFile();
			contentStream = new FileInputStream(subFile);
			// The path string identifies the content; the null argument means no resolver is
			// attached to the document.
			return modelManager.createStructuredDocumentFor(srcLocation.toString(), contentStream, null); 	
		} catch (IOException ioe) {
			Logger.log(ioe);
			
		} catch (CoreException ce) {
			Logger.log(ce);
		}
		
		return null;
	}
	
	/**
	 * Builds the command that declares the Tiles taglib. Standard JSP syntax gets a head taglib
	 * directive; JSP documents get the declaration on the jsp:root element. The two entries of the
	 * taglib array are passed to the two commands in opposite argument order.
	 */
	private static HTMLCommand getTaglibInsertCommand(IVirtualComponent component, HTMLEditDomain domain, IDOMModel model) {
		HTMLCommand cmd = null; 
		boolean isStandardSyntax = !HTMLTaglibDirectiveUtil.isJSPDocuments(model);
		
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		if (isStandardSyntax) {
			InsertHeadObjectCommand taglibCmd = new InsertHeadObjectCommand();
			taglibCmd.setCommandTarget(domain);
			String[] taglib = tilesUtil.getTilesTaglibURIAndPrefixToInsert(domain, component.getProject(), model);
			taglibCmd.getDirectiveTaglibFilter(taglib[0], taglib[1]);
			cmd = taglibCmd;
		} else {
			Element jspRoot = HTMLTaglibDirectiveUtil.getJSPRootElement(model);
			String[] taglib = tilesUtil.getTilesTaglibURIAndPrefixToInsert(domain, component.getProject(), model);
			JSPRootTaglibDirectiveCommand taglibCmd = new JSPRootTaglibDirectiveCommand(CommandLabel.LABEL_INSERT_HEAD_TAG, jspRoot, taglib[1], taglib[0]);
			cmd = taglibCmd;
		}
		return cmd;
	}
	
	/**
	 * Rewrites every web.commonlink link in the model to an absolute form resolved against the
	 * sample's location, and applies all edits to the model's document as a single change.
	 */
	private void convertLinksToAbsolute(IProject project, IDOMModel model, IPath srcLocation){
		// Register the model under a virtual file so that its links can be parsed
		IFile virtualFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(srcLocation.removeLastSegments(1).append(srcLocation.lastSegment()));
		// Outside the workspace, random UUID names give a unique project and file handle. The
		// handle only names the model and is not created.
		if(virtualFile == null) virtualFile = ResourcesPlugin.getWorkspace().getRoot().getProject(UUID.randomUUID().toString()).getFile(UUID.randomUUID().toString());
		
		VirtualModelNodeProvider.getInstance().addVirtualModel(virtualFile, model);	
		// EnumSet.of returns a mutable set, so the second flag can be added.
		Set<ProviderArguments> args = EnumSet.of(ProviderArguments.FORCE_CONTRACT);
		args.add(ProviderArguments.LINKSTYLE_ABSOLUTE);
		SpecializedType linkType = ReferenceManager.getReferenceManager().getLinkType("web.commonlink");
		LinkNode<IResource> virtualNode = ReferenceManager.getReferenceManager().getLinkNode(virtualFile);
		SharedModel shared = new SharedModel("web.node.webpage", model, virtualNode); //$NON-NLS-1$
		Collection<ILink> links = ReferenceManager.getReferenceManager().parseLinksOnly(Collections.singleton(linkType.getId()), shared, null);				
		RefactoringSupport support = new RefactoringSupport();
		for (ILink link : links) {
			// Each link is expanded to its full text, stripped of quotes, resolved against the
			// sample's file URI, contracted in absolute style and requoted, and then queued as an
			// edit.
			String linkText = ReferenceManager.getReferenceManager().expandLinkText(linkType, link.getLinkText(), link.getContainer().getResource(), args);
			String quoteChar = AbstractWebProvider.getQuoteChar(linkText);
			linkText = AbstractWebProvider.trimQuotes(linkText);			
			linkText = URIUtil.makeAbsoluteURI("file:////" + srcLocation.toString(), linkText);
			if(linkText.indexOf("file/") >= 0) linkText = "file:///" + linkText.split("file/")[1];
			linkText = ReferenceManager.getReferenceManager().contractLinkText(link, linkText, args);						
			if (quoteChar != null)
				linkText = quoteChar + linkText + quoteChar;
			support.createLinkTextReplaceEdits(link, linkText);
		}

		Map<IFile, IDocument> docMap = new HashMap<IFile, IDocument>();
		docMap.put(virtualFile, model.getStructuredDocument());
		// The edits queued for each link are merged into one change on the document mapped to the
		// virtual file; a null change leaves the document untouched.
		Change change = support.createDocumentChange("Convert links",  docMap);
		
		if (change != null) {
			// Validation data must be initialized before PerformChangeOperation can run the
			// change.
			change.initializeValidationData(new NullProgressMonitor());
			PerformChangeOperation op = new PerformChangeOperation(change);
			try {
				op.run(new NullProgressMonitor());
			}
			catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
		// The virtual model is unregistered only after the change has been applied.
		VirtualModelNodeProvider.getInstance().removeVirualModel(virtualFile);

	}

	
	/**
	 * Converts the static sample in the model into a dynamic page. A page directive is inserted
	 * when the page has no jsp:directive.page or when recommendedEncoding is given.
	 * @param component The IVirtualComponent of the Dynamic web project
	 * @param model
	 * @param srcLocation The location of the sample page
	 */
	
	public static void convertSampleFromStaticToDynamic(IVirtualComponent component, IDOMModel model, IPath srcLocation, String recommendedEncoding, boolean withFixupLink) {
		// The flag records whether the caller gave an encoding before the fallback below fills it
		// in. A detected charset feeds only the page directive, not the charset command.
		boolean hasRecommendedEncoding = recommendedEncoding != null;
		if(recommendedEncoding == null) {
			try{						
				CodedStreamCreator readerForEncode = new CodedStreamCreator();
				readerForEncode.set(srcLocation.toString(), model.getStructuredDocument().get());
				EncodingMemento memento = readerForEncode.getCurrentEncodingMemento();		
				// The charset is detected from the document's current text together with the
				// location's name.
				recommendedEncoding = memento.getDetectedCharsetName();
			} catch(IOException ioe) {
				Logger.log(ioe);
			} catch (CoreException ce) {
				Logger.log(ce);
			}
		}
		
		HTMLEditDomainCommandProxy domain = new HTMLEditDomainCommandProxy(model);
		// A collapsed range at offset 0 gives the inserted commands a defined selection position.
		Range range = ((DocumentRange)model.getDocument()).createRange();
		range.setStart(model.getDocument(), 0);
		range.setEnd(model.getDocument(), 0);
		domain.getSelectionMediator().setRange(range);

		CompoundHTMLCommand command = new CompoundHTMLCommand(""); //$NON-NLS-1$
		command.setCommandTarget(domain);
		
		if(withFixupLink) {
			TilesTemplateURLFixup fixupper = new TilesTemplateURLFixup();
			fixupper.convertLinksToAbsolute(component.getProject(), model, srcLocation);
		}
		
		NodeList nodes = model.getDocument().getElementsByTagName("jsp:directive.page");
		// The page directive, with language="java" and the encoding, is inserted when the page has
		// none or when the caller supplied an encoding.
		if(nodes == null || nodes.getLength() <= 0 || hasRecommendedEncoding) { // Only when the recommendedEncoding is set, overwrite the original
			InsertHeadObjectCommand headCmd = new InsertHeadObjectCommand();
			headCmd.setCommandTarget(domain);

			HeadElementModifier modifier = new HeadElementModifier();
			AttributeList changeAttrs = new AttributeList();
			changeAttrs.pushAttribute("language", "java");
			HeadElementModifier.DirectivePageFilter filter = modifier.new DirectivePageFilter(model.getDocument(), changeAttrs, recommendedEncoding, Element.ELEMENT_NODE);
			headCmd.setElementFilter(filter);
			
			command.append(headCmd);
		}

		// A charset is added only for a caller-supplied encoding, never for a detected one.
		if(hasRecommendedEncoding) {
			AddCharsetCommand charCmd = new AddCharsetCommand(""); //$NON-NLS-1$
			charCmd.setCharsetName(recommendedEncoding);
			charCmd.setCommandTarget(domain);
			
			command.append(charCmd);			
		}
		
		HTMLCommand taglibCmd = getTaglibInsertCommand(component, domain, model);
		if (taglibCmd != null) command.append(taglibCmd);
			
		
		// The sample conversion is appended last, after the directive, charset and taglib
		// commands.
		TilesConvertSampleCommand convCmd = new TilesConvertSampleCommand(""); //$NON-NLS-1$
		convCmd.setCommandTarget(domain);
		
		
		command.append(convCmd);

		DefaultCommandExtensionContext context = new DefaultCommandExtensionContext(domain, command, "command.import.sampletemplate.dynamic");
		// Extensions registered under this id may wrap or replace the compound command; the same
		// id is passed to both the context and the registry.
		HTMLCommand extendedCommand = OverrideActionRegistry.generateExtendedCommand(command, context, "command.import.sampletemplate.dynamic");

		extendedCommand.setCommandTarget(domain);
		// Runs the commands against the model in memory; saving is left to the caller.
		domain.execCommand(extendedCommand);
	}
	
	/**
	 * A failed facet install logs the error and returns null before any file is copied.
	 */
	public static TilesDefinitionElement performFixupAndRegisterSampleTemplate(TilesSampleDefinitionElement ele, String ianaEncoding, Shell shell) {
		try {
			ITilesFacetUtil facetUtil = TilesFacetUtilRegistry.getInstance().getIClass();
			facetUtil.installTilesFacet(ele.getComponent());
		} catch (CoreException ce) {
			Logger.log(ce);
			return null;
		}
		
		IPath fixuppedTemplate = performFixup(ele.getComponent(), ele.getSampleLocation(), ianaEncoding, shell);
		// The fixed-up location is mapped back to a workspace file so it can be registered.
		IFile templateFile = WebComponent.getFileForLocation(fixuppedTemplate);
		
		// Register the template as a Tiles definition
		
		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
		// The definition utility is initialized for the component before use and disposed in
		// finally, even when register throws.
		util.initComponent(ele.getComponent());
		try{
			util.register(ele.getDefinitionName(), util.getWebFilePath(ele.getComponent(), templateFile), null );
		}finally {
			util.dispose();
		}
		
		// The returned element pairs the requested definition name with the new JSP file.
		return new TilesDefinitionElement(ele.getDefinitionName(), templateFile);
	}

	public static String getDefaultDynamicPageTemplateName(IVirtualComponent component, IPath basePath) {
		String candidate = "templateName";
		String fileExt = basePath.getFileExtension();
		String templateName = basePath.lastSegment();
		// Cuts the extension and its dot, so for "main.html" the extension "html" is found at
		// index 5 and the stem is "main".
		templateName = templateName.substring(0, templateName.lastIndexOf(fileExt) - 1 );
		candidate = templateName;
		
		// Without a component the stem is returned without checking existing definitions.
		if(component == null)
			return candidate;
		
		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
		util.initComponent(component);
		List defNames = Arrays.asList(util.getDefinitions());
		// The definition names are read first, and the utility is disposed before the loop uses
		// them.
		util.dispose();
		
		// Append underscores until the name is not a registered definition
		for(; defNames.contains(candidate); candidate = candidate + "_") {
		}
		
		// Underscores are appended while the name is taken, so with "main" and "main_" registered
		// the result is "main__".
		return candidate;
	}
}
