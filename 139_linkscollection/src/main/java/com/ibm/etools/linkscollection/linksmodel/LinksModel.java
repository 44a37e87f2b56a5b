/*
 * Holds the link tags found in one page's structured document, together with the page's source
 * location, project and document root, and rewrites link text in that document. Each constructor
 * first obtains the structured document, then calls setProperties, which records the locations,
 * computes the document root and starts an empty link list; links are then added one by one
 * through addLink, which stamps each with the model's shared state. Conversions such as
 * makeLinksRelative change the link objects and then call update, which writes each link's new
 * text into the document and recomputes the stored positions. updateModels wraps that update in
 * change notifications and an undo record on the UI thread when a structured model is attached, or
 * else writes the document to the file, and cleanUp saves and releases that model.
 */
package com.ibm.etools.linkscollection.linksmodel;

import com.ibm.etools.linkscollection.Logger;
import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.ModuleUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceInUse;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.sse.core.internal.util.ProjectResolver;
import org.eclipse.wst.sse.core.internal.util.URIResolver;

/**
 * The LinksModel contains all the links information of a page.
 */

 
public class LinksModel {

	/**
	 * Text document that all link column positions index into; every edit made by updateFlatModel
	 * lands here.
	 */
	private IStructuredDocument flatModel;

	private URIResolver resolver;
	private String sourceLocation;
	private IProject project;
	private String docRootLocation;
	/**
	 * Location the document root is derived from; the IFile constructor sets it to the file's
	 * location, or to the source location when the file is null.
	 */
	private String destinationSourceLocation;
/**
 * Pairs a base tag's href with whether it could be dynamic, so addLink can give links added after
 * setBaseTagHref the same pair.
 */
private class BaseTagHrefInfo {
	private String baseTagHref;
	private boolean couldBeDynamic;

	public BaseTagHrefInfo(String baseTagHref, boolean couldBeDynamic) {
		super();
		this.baseTagHref = baseTagHref;
		this.couldBeDynamic = couldBeDynamic;
	}
	public String getBaseTagHref() {
		return baseTagHref;
	}
	public void setBaseTagHref(String baseTagHref) {
		this.baseTagHref = baseTagHref;
	}
	public boolean getCouldBeDynamic() {
		return couldBeDynamic;
	}
	public void setCouldBeDynamic(boolean couldBeDynamic) {
		this.couldBeDynamic = couldBeDynamic;
	}
};
	/**
	 * Null until setBaseTagHref is called; while null, addLink gives each link an empty base href
	 * marked not dynamic.
	 */
	private BaseTagHrefInfo baseTagHref = null;
	/**
	 * Links in the order they were added; updateLinkLocations accumulates shifts in this order, so
	 * recomputed positions are right only when the order follows the document.
	 */
	private Vector links;

	/**
	 * Optional structured model over the document; when non-null, edits are bracketed by its
	 * change notifications and updateModels runs its work on the UI thread.
	 */
	IStructuredModel structModel;
	private IFile file;
	/**
	 * Previous file; when its location differs from that of file, updateFile moves the structured
	 * model's id, base location and resolver to the new location.
	 */
	private IFile oldFile;
	// cached URIResolver class used for project adapter lookups
	static Class uriResolverClass;

	/**
	 * Constructor
	 */
	public LinksModel(
		IStructuredDocument newFlatModel,
		URIResolver newResolver,
		String sourceLoc,
		String destLocation,
		org.eclipse.core.resources.IProject newProject)
		throws LinkException {
				
		flatModel = newFlatModel;
		setProperties(newResolver, sourceLoc, destLocation, newProject);
	}

	/**
	 * Builds the model from a workspace file; file may be null, in which case the source location
	 * also serves as the destination location.
	 */
	public LinksModel(IFile oldFile, IFile file, String sourceLoc, IProject newProject) throws LinkException {
		String destLocation;
		try {
			IModelManager mm = StructuredModelManager.getModelManager();
			this.oldFile = oldFile;
			this.file = file;
			if (file != null) {
				destLocation = file.getLocation().toString();
			} else {
				destLocation = sourceLoc;
			}
			// use the structured model's document if there is one, else create one
			if (structModel != null) {
				flatModel = structModel.getStructuredDocument();
			} else {
				// With no structured model attached, a fresh document is read from the file
				// itself.
				flatModel = mm.createStructuredDocumentFor(file);
			}
		} catch (Exception e) {
			Logger.log(
				201,
				"Failed to create FlatModel: " + e.getMessage()); //$NON-NLS-1$
			Logger.logException(e);

			// Any failure while creating the document is logged and rethrown as a LinkException
			// carrying the original message.
			throw new LinkException(
				ResourceHandler._EXC_Failed_to_create_FlatModel___1 + e.getMessage());
		}
		setProperties(resolver, sourceLoc, destLocation, newProject);
	}
		
	// Adds a link to the model, applying this model's source, project, doc root and base href.
	public synchronized void addLink(IGeneralLinkTag newLink) {
		// Each link gets the model's source, project and document root so it can resolve itself
		// relative to this page.
		newLink.setSourceLocation(sourceLocation);
		newLink.setContainerProject(project);
		newLink.setDocRootLocation(docRootLocation);
		if (baseTagHref != null) {
			newLink.setBaseTagHref(baseTagHref.getBaseTagHref(), baseTagHref.getCouldBeDynamic());
		} else {
			// An empty href marked not dynamic stands for "no base tag" on the link.
			newLink.setBaseTagHref("", false); //$NON-NLS-1$
		}
			
		links.add(newLink);
	}
	
	public String getContents() {
		return flatModel.getText();
	}
	
	/**
	 * returns the entire document root location
	 */
	public String getDocRootLocation() {
		return docRootLocation;
	}
	
	/**
	 * @return org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument
	 */
	public IStructuredDocument getFlatModel() {
		return flatModel;
	}
	
	public IStructuredModel getStructuredModel(){
		return structModel;
	}

	/**
	 * @return Enumeration of links
	 */
	public synchronized Enumeration getLinks() {
		// Vector.elements returns an enumeration over the live vector, so later changes to the
		// links can show through it.
		return links.elements();
	}
	
	public ILinkTag[] getLinksArray() {
		return (ILinkTag[])links.toArray(new ILinkTag[links.size()]);
	}

	/**
	 * @return int - Number of links found.
	 */
	public synchronized int getNumberOfLinks() {
		return links.size();
	}

	
	/**
	 * @return the Project of the Link Object
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * @return String
	 */
	public String getSourceLocation() {
		return sourceLocation;
	}
	
	public String getDestinationSourceLocation() {
		return destinationSourceLocation;
	}

	/**
	 * Checks to see if the passed in link links to itself.
	 * If it does it returns true, else false.
	 */
	public boolean isLinkToMySelf(IGeneralLinkTag link) {
		// Returns true when the link's absolute path equals the page's own path, after both are
		// reduced to a bare path: file URLs through FileURL, other URIs through URI with the
		// leading slash removed. A null or blank raw link or a null or empty absolute link is
		// never a self-link.
		String rawLink = link.getRawLink();
		if (rawLink == null) {
			return false;
		}
		rawLink = rawLink.trim();
		if (rawLink.length() == 0) {
			return false;
		}
		String absoluteLink = link.getAbsoluteLink();
		if (absoluteLink == null) {
			return false;
		}
		if (absoluteLink.length() == 0) {
			return false;
		}

		String scheme = URI.getOnlyScheme(absoluteLink);
		String linkPath = null;
		
		if (scheme != null && scheme.compareToIgnoreCase("file") == 0) { //$NON-NLS-1$
			try {
				FileURL fileURL = new FileURL(absoluteLink);
				linkPath = fileURL.getPath().toString();
			} catch (InvalidURLException e) {
			}
		} else {
			// The source location below gets the same leading-slash removal, so both paths are
			// compared in the same form.
			URI uri = new URI(absoluteLink);
			linkPath = uri.getPath().toString();
			if (linkPath.startsWith("/")) { //$NON-NLS-1$
				linkPath = linkPath.substring(1);
			}
		}

		// Now split the source location. It's in form of scheme://host/path
		scheme = URI.getOnlyScheme(sourceLocation);

		String sourcePath = null;

		if (scheme != null && scheme.compareToIgnoreCase("file") == 0) { //$NON-NLS-1$
			try {
				FileURL fileURL = new FileURL(sourceLocation);
				sourcePath = fileURL.getPath().toString();
			} catch (InvalidURLException e) {
			}
		} else {
			URI sourceURI = new URI(sourceLocation);
			sourcePath = sourceURI.getPath().toString();
			if (sourcePath.startsWith("/")) { //$NON-NLS-1$
				sourcePath = sourcePath.substring(1);
			}
		}
		// Running both strings through Path normalizes them the same way before the equality test.
		linkPath = new Path(linkPath).toString();
		sourcePath = new Path(sourcePath).toString();
		if (!sourcePath.equals(linkPath)) {
			// A link path ending in '/' names a directory; with a non-empty fragment it still
			// counts as a self-link. Example: source 'site/index.html', link 'site/#top' gives
			// different paths, a trailing '/', fragment 'top', so the method returns true.
			if (linkPath.length() > 0 &&
				linkPath.charAt(linkPath.length() - 1) == '/') {
				// You might be trying to link back to the default index file.
				// Lets quickly check the fragment
				if (!"".equals(link.getFragment())) {
					return true;
				}
			}
			
			return false;
		}

		return true;
	}
	
	public boolean makeLinksDocRootRelative(boolean convertTagLibUri, boolean convertCrossProjectLinks) {
		boolean linkModified = makeLinksOfType(false, convertTagLibUri, convertCrossProjectLinks);
		return linkModified;
	}

	/**
	 * linkType true converts links to relative form, false to document-root-relative form; only
	 * refactorable links are touched, and linkModified becomes true as soon as one is converted,
	 * whether or not its text actually changes.
	 */
	private synchronized boolean makeLinksOfType(boolean linkType, boolean convertTagLibUri, boolean convertCrossProjectLinks) {
		boolean linkModified = false;
		for (int index = 0; index < this.links.size(); index++) {
			IGeneralLinkTag link = (IGeneralLinkTag) links.elementAt(index);
			if (link.isRefactorable()){
				String tagName;
				// Taglib URIs are left alone unless convertTagLibUri is set.
				if(!(convertTagLibUri) && (tagName = link.getTagName()) != null && tagName.compareToIgnoreCase("taglib") == 0) //$NON-NLS-1$
					continue;
				if (linkType){
					link.makeRelative();
					linkModified = true;
				} else {
					link.makeDocRootRelative();
					linkModified = true;
				}
			}
		}

		// The document is rewritten and positions recomputed only when at least one link was
		// converted.
		if (linkModified) {
			update();
		}
		return linkModified;
	}
	
	public boolean makeLinksRelative(boolean convertTagLibUri, boolean convertCrossProjectLinks) {
		boolean linkModified = makeLinksOfType(true, convertTagLibUri, convertCrossProjectLinks);
		return linkModified;
	}
	
	/**
	 * Stores the new base href for links added later and pushes it to every link already held.
	 */
	public void setBaseTagHref(String newBaseHref, boolean dynamicValue){
		baseTagHref = new BaseTagHrefInfo(newBaseHref, dynamicValue);
		Enumeration e = links.elements();
		for(;e.hasMoreElements();){
			IGeneralLinkTag link = (IGeneralLinkTag) e.nextElement();
			link.setBaseTagHref(newBaseHref, dynamicValue);
		}
	}
	/**
	 * sets the Entire Document Root Location
	 */
	private void setDocRootLocation(IProject project) throws LinkException {
		this.project = project;
		if (project == null) {
			// Without a project the root is the destination's directory including the final slash:
			// '/a/b/page.html' gives '/a/b/'. With no slash at all, docRootLocation keeps its
			// previous value.
			int index = destinationSourceLocation.lastIndexOf('/');	// use last index of forward slash
			if (index != -1) {
				// Add an extra "/" to the end of the location
				docRootLocation = destinationSourceLocation.substring(0, index + 1);
			}
		} else {
			// With a project the destination must map to a workspace file, otherwise no document
			// root can be found and a LinkException is thrown.
			IResource source = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(getDestinationSourceLocation()));
			if (source == null) {
				throw new LinkException(ResourceHandler.WTMSG__Document_root_not_f_EXC_);
			}
			docRootLocation = ModuleUtil.getDocumentRootLocation(project, source);
		}
	}

	/**
	 * Sets the properties of the LinksModel
	 */
	private void setProperties(URIResolver newResolver, String newSource, String destSource, IProject newProject)
		throws LinkException {
		resolver = newResolver;
		sourceLocation = newSource;
		destinationSourceLocation = destSource;
		setDocRootLocation(newProject);
		// The link list is created here, at the end of each constructor, so addLink works only on
		// a fully constructed model.
		links = new Vector();
	}
	
	public String toString() {
		return getSourceLocation();
	}

	/**
	 * Replaces raw link text in the document with link.getFullRawLink();
	 */
	private void updateLinks(Vector links, boolean updateLinkLocations) {
		int oldColStart = 0;
		// Walking from the last link backwards means each replacement shifts only text after it,
		// so the stored offsets of earlier links remain valid while the vector is in document
		// order.
		for (int index = links.size()-1; index >= 0; index--) {
			IGeneralLinkTag link = (IGeneralLinkTag) links.elementAt(index);

			CodebaseInfo codebaseInfo = null;
			int oldCBStart = -1;
			int oldCBLength = -1;
			String newCBText = null;
			if (link.isCodebaseRelative()){
				codebaseInfo = link.getCodebaseInfo();
				if ( codebaseInfo != null){
					// A codebase shared by several links is rewritten once; later links that share
					// it are skipped entirely.
					if (codebaseInfo.isUpdateDone()){
						continue;
					}
					if (codebaseInfo.getLoc() != null){
						newCBText = codebaseInfo.getCodebase();
						oldCBStart = codebaseInfo.getLoc().getColumnStart();
						// Column end is inclusive: start 10 and end 14 give a length of 5.
						oldCBLength = (codebaseInfo.getLoc().getColumnEnd() - oldCBStart) + 1;
					}
				}
			}
			
			oldColStart = link.getColumnStart();
			int textLength = (link.getColumnEnd() - oldColStart) + 1;
				
      		String newText = link.getFullRawLink();
      		// No codebase location, so only the link's own text is replaced.
      		if (oldCBStart == -1){
      			updateFlatModel(oldColStart, textLength, newText);
      		} else if (oldCBStart < oldColStart) {
      			boolean updateNonCodebase = updateFlatModel(oldColStart, textLength, newText);
      			boolean updateCodebase = updateFlatModel(oldCBStart, oldCBLength, newCBText);
      			if ((updateNonCodebase || updateCodebase) && codebaseInfo != null){
      				codebaseInfo.setUpdateDone(true);
      			}
      		} else if (oldColStart < oldCBStart){
      			boolean updateCodebase = updateFlatModel(oldCBStart, oldCBLength, newCBText);
      			boolean updateNonCodebase = updateFlatModel(oldColStart, textLength, newText);
	  			if ((updateNonCodebase || updateCodebase) && codebaseInfo != null){
   					codebaseInfo.setUpdateDone(true);
				}
      		} else {
      			// Overlapping positions: only the link text is written and the codebase is not
      			// marked done.
      			Logger.log(201, "codebase and non-codebase are the same position."); // $NON-NLS-1$
      			updateFlatModel(oldColStart, textLength, newText);
      		}
		}

		// Positions are recomputed only for the full update; a partial update leaves them as they
		// were.
		if (updateLinkLocations) {
			updateLinkLocations(links);
		}
	}

	public synchronized void update() {
		updateLinks(links, true);
	}

	/**
	 * Rewrites just the given links and leaves their stored positions unchanged.
	 */
	public synchronized void update(Vector updatedLinks) {
		updateLinks(updatedLinks, false);
	}

	/**
	 * Shifts each link by the net growth of all links before it. Example: a link at 10..14 whose
	 * new text has 8 characters grows by 3, so the next link stored at 30..34 with 5 new
	 * characters moves to 33..37.
	 */
	private void updateLinkLocations(Vector links) {
		int size = links.size();
		int offset = 0;
		for (int index = 0; index < size; index++) {
			IGeneralLinkTag link = (IGeneralLinkTag) links.elementAt(index);
				
			int oldColStart = link.getColumnStart();
			int textLength = (link.getColumnEnd() - oldColStart) + 1;
			String newText = link.getFullRawLink();
			int difference = newText.length() - textLength;
			int colStart = oldColStart + offset;
			int colEnd = colStart + newText.length() - 1;
			// The line is looked up in the already edited document at the new start offset.
			int line = flatModel.getLineOfOffset(colStart);

			link.setLocation(colStart, colEnd, line);
			
			offset += difference;
		}
	}

	/**
	 * Returns false when the range already holds newText or lies outside the document, and true
	 * only after a replacement was made.
	 */
	private boolean updateFlatModel(int start, int length, String newText) {
		try {
			String oldText = flatModel.get(start, length);
			if(oldText.equals(newText))
				return false;
			if (structModel != null) {
				structModel.aboutToChangeModel();
			}
			flatModel.replaceText(this, start, length, newText);
			if (structModel != null) {
				structModel.changedModel();
			}
		} catch (BadLocationException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * The three steps must run in this order so that listeners of the structured model see one
	 * change around all link edits.
	 */
	public void updateModels() {
		notifyModelAboutToChange();
        updateFile();
		notifyModelChanged();
	}
		
	private void notifyModelAboutToChange() {
		if (structModel != null) {
			// Display.getCurrent is null off the UI thread, so the default display is used;
			// syncExec blocks until the runnable has run on the UI thread.
			Display dsp = Display.getCurrent();
			if (dsp == null) {
				dsp = Display.getDefault();
			}
			dsp.syncExec(new Runnable() {
				public void run() {
					structModel.aboutToChangeModel();
				}
			});
		}
	}
	private void updateFile() {
		final Object newSourceUrlId;
		// Either file may be null; the rename handling below runs only when both are present and
		// their locations differ.
		final String oldSourceURL = oldFile != null ? oldFile.getLocation().toString() : null;
		final String newSourceURL = file != null ? file.getLocation().toString() : null;
		final IModelManager modelManager = StructuredModelManager.getModelManager();
		final FileURL newSourceFileURL = new FileURL(new org.eclipse.core.runtime.Path(newSourceURL));
        final IFile newSourceFileURLIFile = newSourceFileURL.getIFile();
        // we need the model's id that is expected to be set.
		newSourceUrlId = (newSourceFileURLIFile != null) ? modelManager.calculateId(newSourceFileURLIFile) : newSourceURL;
		if (structModel != null) {
			Display dsp = Display.getCurrent();
			if (dsp == null) {
				dsp = Display.getDefault();
			}
			dsp.syncExec(new Runnable() {
				public void run() {
					
					if (oldSourceURL != null && newSourceURL != null && oldSourceURL.compareTo(newSourceURL) != 0) {
						try {
							// change the model's file id to match the new one.
							structModel.setId((String) newSourceUrlId);
							// change the model's base location also.
							structModel.setBaseLocation(newSourceURL);
							
							if (newSourceFileURLIFile != null){
								final IProject project = newSourceFileURLIFile.getProject();
								if (project != null) {				
									URIResolver resolver = null;
									if (project != null) {
										Class TYPE;
										// The Class object is loaded once and cached in a static
										// field shared by all instances.
										if ((TYPE = uriResolverClass) == null) {
											try {
												uriResolverClass = TYPE = Class.forName("org.eclipse.wst.sse.core.internal.util.URIResolver"); //$NON-NLS-1$
											} catch (ClassNotFoundException e) {
												throw new NoClassDefFoundError(e.getMessage());
											}
										}
										
										resolver = (URIResolver) project.getAdapter(TYPE);
									}
									
									// A project that offers no resolver adapter gets a
									// ProjectResolver, whose base location is then set to the new
									// file.
									if (resolver == null) {
										resolver = new ProjectResolver(project);
									}
									if (resolver != null) {
										resolver.setFileBaseLocation(newSourceURL);
										structModel.setResolver(resolver);
									}
								}
							}
						} catch (ResourceInUse e) {
							;
						}
					}
					// Recording the update inside the undo manager turns all link edits into one
					// undoable step labelled with the link-fixes text.
					IStructuredTextUndoManager um = structModel.getUndoManager();
					if (um != null) {
						um.beginRecording(this,ResourceHandler.Link_Fixes_UI_,ResourceHandler.Link_Fixes_UI_);
					}
					update();
					if (um != null) {
						um.endRecording(this);
					}
				}
			});
		} else {
			// Without a structured model the edited document is saved straight to the file.
			update();
			write(file);
		}
	}
	
	private void notifyModelChanged() {
		if (structModel != null) {
			Display dsp = Display.getCurrent();
			if (dsp == null) {
				dsp = Display.getDefault();
			}
			dsp.syncExec(new Runnable() {
				public void run() {
					structModel.changedModel();
				}
			});
		}
	}
	
	/**
	 * Saves the structured model to disk if it is dirty and not shared for editing by others, then
	 * releases it and clears the field so later calls do nothing.
	 */
	public void cleanUp() {
		if (structModel != null) {
			IFile file = null;
			Object id = structModel.getId();
			String sourceURL = structModel.getBaseLocation();
			if (id != null && sourceURL != null && sourceURL.length() > 0) {
				org.eclipse.core.runtime.Path filePath = new org.eclipse.core.runtime.Path(sourceURL);
				FileURL sourceFileURL = new FileURL(filePath);
				file = sourceFileURL.getIFile();
				// A model still shared for edit is left for its other editors to save.
				if (structModel.isDirty() && !structModel.isSharedForEdit()) {
					// Sync the model to disk
					OutputStream outStream = null;
					InputStream inStream = null;
					OutputStreamWriter writer= null;
					try {
						if (file != null) {
							// The model is serialized into memory first so the same bytes can
							// update an existing workspace file or create a new one.
							outStream = new ByteArrayOutputStream(structModel.getStructuredDocument().getLength());
							structModel.save(outStream);
							byte[] outputbytes = ((ByteArrayOutputStream) outStream).toByteArray();
							inStream = new ByteArrayInputStream(outputbytes);
							if (file.exists()) {
								file.setContents(inStream, true, false, null);
							} else {
								file.create(inStream, true, null);
							}
						} else {
							// Outside the workspace the text is written through java.io, using the
							// document's own Java charset when it has one and the platform default
							// otherwise.
							File javaFile = sourceFileURL.getJavaIoFile();
							if ( javaFile != null) {
								String javaEncodingName = structModel.getStructuredDocument().getEncodingMemento().getJavaCharsetName();
								
								if (javaEncodingName != null) {
									writer = new OutputStreamWriter(new FileOutputStream(javaFile), javaEncodingName);
								}
								else {
									writer = new OutputStreamWriter(new FileOutputStream(javaFile));
								}
								writer.write(structModel.getStructuredDocument().getText());
							}
						}
					} catch (CoreException e1) {
					} catch (UnsupportedEncodingException e) {
					} catch (IOException e) {
					} finally {
						if (outStream != null) {
							try {
								outStream.close();
							} catch (IOException e) {
								;
							}
						}
						if (inStream != null) {
							try {
								inStream.close();
							} catch (IOException e) {
								;
							}
						}
						if (writer != null) {
							try {
								writer.close();
							} catch (IOException e) {
								;
							}
						}
					}
				}
			}
			// Release happens whether or not the save succeeded, since save errors are caught
			// above.
			structModel.releaseFromEdit();
			structModel = null;
		}
	}
	
	/**
	 * Write linksModel contents to file.
	 */
	public void write(IFile file) {
		
			IModelManager mm = org.eclipse.wst.sse.core.StructuredModelManager.getModelManager();
		try {
			// Lets the model manager save the document with its encoding rules; any failure other
			// than an unsupported encoding falls back to writing raw text.
			mm.saveStructuredDocument(flatModel,file);
		}
		catch (UnsupportedEncodingException e) {
		}
		catch (Exception e) {
			// can't convert this file.
			String source = file.getLocation().toString();
			FileURL sourceFileURL = new FileURL(new org.eclipse.core.runtime.Path(source));
			Logger.log(201, NLS.bind(ResourceHandler.WTMSG_conents_ERROR_, new Object[] { sourceFileURL.getPath().toString() })); 
			Logger.logException(e);
			
			InputStream inStream= null;
			OutputStreamWriter writer = null;
			// there was problem writing model out, so try just writing text as a last resort.
			try {
				// The fallback writes the document text with the platform default encoding, and
				// only when the java.io file exists in writable form.
				File javaFile = sourceFileURL.getJavaIoFile();
				if (javaFile != null) {
					if (javaFile.canWrite()) {
						writer = new OutputStreamWriter(new FileOutputStream(javaFile));
						
						writer.write(getContents());
					}
				}
			} catch (Exception e1) {
				Logger.log(201, NLS.bind(ResourceHandler.WTMSG_conents_ERROR_, new Object[] { sourceFileURL.getPath().toString() }));
				Logger.logException(e1);
			} finally {
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e2) {
						;
					}
				}
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e2) {
						;
					}
				}
			}
		}
	}


	/**
 	* Returns the resolver.
 	* @return URIResolver
 	*/
	public URIResolver getResolver() {
		return resolver;
	}
				
	/**
	 * Constructor
	 * Creates model from the InputStream.
	 */
	public LinksModel(
		InputStream stream,
		String encoding, 
		String newMimeType,
		String sourceLoc,
		String destLocation,
		IProject newProject)
		throws LinkException {
			
		// Builds the model by reading the document from a stream, placed at destLocation and
		// resolved through the project's URI resolver.
		try {
			IModelManager mm = StructuredModelManager.getModelManager();
			URIResolver projectResolver = null;
			if (newProject != null) {
				Class TYPE;
				if ((TYPE = uriResolverClass) == null) {
					try {
						uriResolverClass = TYPE = Class.forName("org.eclipse.wst.sse.core.internal.util.URIResolver"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				
				// The project is asked for a URIResolver adapter; when none is offered, or there
				// is no project, a ProjectResolver is used instead.
				projectResolver = (URIResolver) newProject.getAdapter(TYPE);
			}
			
			if (projectResolver == null) {
				projectResolver = new ProjectResolver(newProject);
			}
			// A null encoding lets the model manager choose the encoding itself.
			if (encoding != null) {
				flatModel = 
					mm.createStructuredDocumentFor(destLocation, stream, projectResolver, encoding);
			}
			else {
				flatModel = 
					mm.createStructuredDocumentFor(destLocation, stream, projectResolver);

			}
		} catch (Exception e) {
			Logger.log(
				201,
				"Failed to create FlatModel: " + e.getMessage()); //$NON-NLS-1$
			Logger.logException(e);

			throw new LinkException(
				ResourceHandler._EXC_Failed_to_create_FlatModel___1 + e.getMessage());
		}

		// As in the other constructors, properties are set only after the document exists, and a
		// creation failure above surfaces as a LinkException.
		setProperties(resolver, sourceLoc, destLocation, newProject);
	}
}
