package com.ibm.etools.webedit.linkfixup;

import com.ibm.encoding.resource.EncodingRule;
import com.ibm.encoding.resource.exceptions.MalformedOutputExceptionWithDetail;
import com.ibm.etools.linkscollection.collection.IHTMLLinkTag;
import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.linksmanagement.util.ProjectUtil;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.nls.ResourceHandler;
import com.ibm.etools.webedit.util.FileTypeUtil;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.sse.model.IStructuredModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.UnsupportedCharsetException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;

/**
 * LinkFixup class
 *
 *	To perform Links Fixup, please create an LinkFixup object's instance,
 *  then call performFixup() method.
 **/
public class LinkFixup {
	
	// core: IStructuredModel model
	protected IStructuredModel model = null;
	
	// core: LinksModel
	protected LinksModel linksModel = null;
	
	// local broken links, modified when moving file
	protected Vector brokenlinks = null;
	
	// suffix appended to a file name to make it unique
	protected static final String POSTFIX = "_"; //$NON-NLS-1$
	
	// if copy the broken links to new location during link fixup
	protected boolean docopy = true;
	
	// if fix up the links
	protected boolean dofixup = true;
	
	// if the link fix up can skip HTML BASE aware link
	protected boolean skipHTMLBaseAwareLink = false;

	class LinksCollectorNotifier implements ILinkCollectorNotifier {
		private LinkedList linkCollectorListeners = new LinkedList();
		
		public void addListener(ILinkCollectorListener listener) {
			// Duplicate listeners are ignored, so each one gets end() only once.
			if (!linkCollectorListeners.contains(listener)) {
				linkCollectorListeners.add(listener);
			}
		}
		
		public void removeListener(ILinkCollectorListener listener) {
			linkCollectorListeners.remove(listener);
		}
		
		public void cleanup() {
			// Iterates over a copy so a listener can remove itself in end() without breaking the
			// loop.
			ListIterator iterator = ((LinkedList) linkCollectorListeners.clone()).listIterator();
			while (iterator.hasNext()) {
				ILinkCollectorListener listener = (ILinkCollectorListener) iterator.next();
				listener.end();
			}
		}
	}

	/**
	 * The constructor of LinkFixup, create a LinkFixup object's instance.
	 */
	public LinkFixup(IStructuredModel m) {
		super();
		model = m;
		brokenlinks = new Vector();
	}

	private void closeCSSModels() {
		Enumeration e = brokenlinks.elements();
		for (;e.hasMoreElements(); ) {
			SaveListItem listitem = (SaveListItem)e.nextElement();
			listitem.closeSubModel();
		}
	}

	private static final int READ_BUFFER_SIZE = 4096;

	private static boolean compareInputStreams(InputStream in1, InputStream in2) {
		try {
			if ((in1 == null) || (in2 == null)) {
				return false;
			}
			byte buffer1[] = new byte[READ_BUFFER_SIZE];
			byte buffer2[] = new byte[READ_BUFFER_SIZE];
			for (;;) {
				int count1 = in1.read(buffer1, 0, buffer1.length);
				int count2 = in2.read(buffer2, 0, buffer2.length);
				// Differing read counts return false even when content would match; this holds
				// only because both streams are read with the same buffer size.
				if (count1 != count2) {
					return false;
				}
				// Both streams ended together with all previous chunks equal.
				if ((count1 == -1) && (count2 == -1)) {
					return true;
				}
				if ((count1 == -1) || (count2 == -1)) {
					return false;
				}
				for (int i = 0; i < count1; i++) {
					if (buffer1[i] != buffer2[i]) {
						return false;
					}
				}
			}
		}
		catch (IOException e) {
			Logger.log(e);
			return false;
		}
	}

	// Copy broken links vector (to create new files at new destinations)
	
	public static boolean copyLinks(Vector brokenlinks) {
		boolean docopy = true;
		Enumeration e = brokenlinks.elements();
		for (;e.hasMoreElements(); ) {
			SaveListItem listitem = (SaveListItem)e.nextElement();
			// only the copy_link was checked, and already copied, don't copy it again
			docopy = listitem.doCopy() & (!listitem.getCopyDone());

			if (docopy) {
				listitem.copyLink();
			}
		}
		// Always returns true; copy failures are not reported here.
		return true;
	}

	public static boolean findBrokenLinks(Vector brokenlinks, IPath path) {
		Enumeration e = brokenlinks.elements();
		for (;e.hasMoreElements(); ) {
			SaveListItem blitem = (SaveListItem)e.nextElement();
			
			// Matches by absolute path, so a file linked several times from one page gets one
			// save-list item.
			if ((blitem.getFromAbsURLPath()).equals(path)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * findSameURLInTargetURLs method is to search all the save-list items to check if there is any one
	 *  already to the same target-url.
	 */
	private static SaveListItem findSameURLInTargetURLs(Vector brokenlinks, int currentIndex, IPath toURLPath) {
		int i = 0;
		Enumeration e = brokenlinks.elements();
		// Only items before currentIndex are searched, so an item never matches itself.
		for (;e.hasMoreElements() && (i<currentIndex); i++) {
			SaveListItem listitem = (SaveListItem)e.nextElement();
			
			if ((listitem.doCopy()) && (listitem.getToRelURLPath()).equals(toURLPath)){
				return listitem;
			}
		}
		return null;
	}
	
	public static SaveListItem findSaveListItem(Vector brokenlinks, String link) {
		Enumeration e = brokenlinks.elements();
		for (;e.hasMoreElements();) {
			SaveListItem listitem = (SaveListItem)e.nextElement();
			// Matches the exact absolute URL string, so different spellings of one file do not
			// match.
			if (link.compareTo(listitem.getFromAbsURL()) == 0) {
				return listitem;
			}
		}
		return null;
	}

	// Fix the links & check if need to overwrite/rename/exception if destination existed
	
	public static boolean fixBrokenLinkURLs(Vector brokenlinks, IProject project, String newDocName, Shell shellp, boolean forceOverwrite) {
		boolean bAutoRename = true;
		if (LinksBuilderPlugin.getDefault().getPreferenceShowBrokenLinkDialog() && !forceOverwrite) {
			// Take the brokenlinks vector elements out that just need to copy the broken_links.
			Vector savelistvec = new Vector();
			Enumeration _e = brokenlinks.elements();
			for (;_e.hasMoreElements();) {
				SaveListItem listitem = (SaveListItem)_e.nextElement();
			
				// Add to the list where the copy_link only if it's being checked
				if (listitem.doCopy()) {
					savelistvec.add(listitem);
				}
			}
		
			if (!savelistvec.isEmpty()) {
				SaveListDialog dialog = new SaveListDialog(shellp, project);
				dialog.setSaveListItem(savelistvec);
				dialog.open();
				// A return code of 1 is treated as cancel.
				if (dialog.getReturnCode() == 1) {
					// Cancelled, cannot proceed further
					return false;
				}
				bAutoRename = dialog.autoRename();
			}
		}

		int index = 0;
		Enumeration e = brokenlinks.elements();
		for (;e.hasMoreElements(); index++) {
			SaveListItem listitem = (SaveListItem)e.nextElement();
			
			if (listitem.doCopy()) {
				IPath toURLPath = listitem.getToRelURLPath();
				
				// check it's already existed on the workspace or filesystem
				IFile toURLFile = project.getFile(toURLPath.removeFirstSegments(project.getFullPath().segmentCount()));
				
				boolean toExist = toURLFile.exists();
					
				// check if it's existed in the importing list, accrodingly to check if we need to overwrite or rename
				SaveListItem slitem = findSameURLInTargetURLs(brokenlinks, index, toURLPath);
			
				if (toExist || (slitem != null)) {
					// resolve it later
					if (toExist && (!listitem.isSubModelRefactorable())) {
						// the toURL file exists on the workspace or filesystem
						// check if the fromURL file is the same as the toURL
						FileInputStream in1 = null;
						InputStream in2 = null;
						
						try {
							File fromFile = (new FileURL(listitem.getFromAbsURLPath())).getJavaIoFile();
							in1 = new FileInputStream(fromFile);
							in2 = toURLFile.getContents();
		
							// Identical bytes mean the target already holds this file; the item is
							// marked copied so its links are redirected without a second copy.
							if (compareInputStreams(in1, in2)) {
								// same content of a file: treat it as copied already
								listitem.setCopy(true);
								listitem.setCopyDone(true);	// set as done, copied already
							}
						}
						catch (FileNotFoundException fe) {
							Logger.log(fe);
							listitem.setCopy(false);
						}
						catch (CoreException ce) {
							Logger.log(ce);
							listitem.setCopy(false);
						}
						catch (IOException ie) {
							Logger.log(ie);
							listitem.setCopy(false);
						}
						finally {
							try {
								if (in1 != null) {
									in1.close();
								}
								if (in2 != null) {
									in2.close();
								}
							}
							catch (IOException ie) {
								Logger.log(ie);
								listitem.setCopy(false);
							}
						}
					}
			
					// overwrite/rename/exception
					if (bAutoRename) {
						// auto rename-
						// check if workspace/file-system, not copying to the same location
						// then check in the import list to make sure we're not renaming to the file to
						// be imported
						if (!toExist) {
							IPath newpath = toURLPath;
							// Keeps renaming until the new name clashes neither with the workspace
							// nor with any earlier item's target in the list, since those files
							// are not created yet.
							while (true) {
								IFile newfile = getNonExistingPath(project, newpath, true);
								// Only items before index are checked, so two items targeting one
								// path are renamed by whichever comes later.
								if (findSameURLInTargetURLs(brokenlinks, index, newfile.getFullPath()) == null) {
									// finally!
									listitem.setToAbsURLPath(newfile.getLocation());
									break;
								}
								newpath = newfile.getFullPath();
							}
						}
						else if (listitem.doCopy() && (!listitem.getCopyDone())) {
							// NOTE: in the case of copying the links, always create new instead of prompt for overwrite
							IFile newfile = getNonExistingPath(project, toURLPath, false);
							listitem.setToAbsURLPath(newfile.getLocation());
						}
					}
					else {
						// not doing auto-rename, so prompt for overwrite or exception/cancel the operation,
						// or overwrite existing link-copyfile which is copy_done
						if (!toExist || (listitem.doCopy() && (!listitem.getCopyDone()))) {
							// display MessageDialog box to notify user to overwrite or not?
							String errMsg = (new MessageFormat(
										ResourceHandler.getString("The_file({0})_already_exis_UI_")))                   //$NON-NLS-1$
										.format(new Object[] { toURLFile.getFullPath().toString()});
							String dlgTitle = newDocName;
							MessageDialog errDlg = new MessageDialog(shellp, dlgTitle, null, errMsg, MessageDialog.QUESTION, new String[]{IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 0);
							if (errDlg.open() == 0) {
								listitem.setOverwrite(true);
							}
							else {
								listitem.setCopy(false);
							}
						}
					}
				}
			}
		} // end of for
		return true;
	}

	private boolean fixupLinks(IProject defProject, IPath fullContainerPath, LinksModel l, boolean litv_alreadyDone, boolean docRootRelative) {
		// this is the links model of this project
 		boolean needSave = false;
		IBaseWebNature webNatureRuntime = (new WebProject(defProject).getWebNatureRuntime());
		for (Enumeration e = l.getLinks(); e.hasMoreElements();) {
			ILinkTag aLinkTag = (ILinkTag)e.nextElement();
			if (aLinkTag instanceof IHTMLLinkTag) {
				IHTMLLinkTag linkTag = (IHTMLLinkTag)aLinkTag;
				String link = linkTag.getRawLink();
				if (link != null) {
					link = link.trim();
				}
				// A link that is only whitespace is ignored.
				if(link != null) {
					if (link.trim().length() != 0) {
						// if skip HTML BASE aware link, do not fixup page having HTML BASE when changing location
						if (skipHTMLBaseAwareLink && !linkTag.doesIgnoreHTMLBaseHref()) {
							continue;
						}					
						int linkStyle = linkTag.getLinkStyle();
						
						String tagName = linkTag.getTagName();
						if (tagName != null && tagName.compareToIgnoreCase("taglib") == 0) { //$NON-NLS-1$
							if (webNatureRuntime != null && webNatureRuntime.isJ2EE()) {
								// if this tag is WebApp/WebFragment.xml defined, skip it
								if (WebXmlUtil.inWebXml((J2EEWebNatureRuntime)webNatureRuntime, link))
									continue;
							}
						}
					
						// link is a real reference in page
						String fragment = linkTag.getFragment();
						String queryString = linkTag.getQueryString();
						
						// Set as soon as any real link is seen, whether or not it changes, so the
						// links model is updated once at the end.
						needSave = true;
						String absLink = linkTag.getAbsoluteLink();
						if (absLink != null && absLink.trim().length() != 0) {
							String prefix = URI.getOnlyScheme(absLink);
							// A link with no scheme is a plain path and is turned into a file URL
							// so it can match the URLs stored in the save list.
							if (prefix == null || prefix.length() == 0) {
								Path aPath = new Path(absLink);
								absLink = (new FileURL(aPath)).getURL();
							}
						
							SaveListItem listItem = findSaveListItem(brokenlinks, absLink);
							String newLinkRef = null;
							// only links whose targets have been copied get the new location
							if ((listItem != null) && listItem.getCopyDone()) {
							
								if (litv_alreadyDone) {
									linkTag.setContainerProject(defProject);
								}

								String originalText = linkTag.getFullRawLink(); // original text

								// request the original white space to be preserved
								newLinkRef = listItem.getToAbsURL();
								
								// The fragment and query are appended after the new target, since
								// the item stores only the file location.
								if (fragment != null && fragment.length() > 0)
									newLinkRef = newLinkRef + fragment;
								
								if (queryString != null && queryString.length() > 0)
									newLinkRef = newLinkRef + queryString;
								
								linkTag.setFullRawLinkUsingOriginalWhitespace(newLinkRef);
									
								// Link style 1 is treated as document-root relative: when the
								// target did not move, the original text is put back unless it
								// already starts with the context root.
								if (webNatureRuntime != null && linkStyle == 1) {
									// link style is doc root relative
									if (absLink.compareTo(newLinkRef) == 0) {
										String contextRootPath = webNatureRuntime.getContextRoot();
										if (contextRootPath != null && contextRootPath.length() > 0) {
											IPath fileLinkPath = new Path(link);
											IPath contextRoot = new Path(contextRootPath);
											contextRoot = contextRoot.addTrailingSeparator().makeAbsolute();
											if (!contextRoot.isPrefixOf(fileLinkPath)) {
												// do this only if the webapp context root prefix does not appear in the link, whether or not it's the correct one
												linkTag.setFullRawLinkUsingOriginalWhitespace(originalText);
											}
										}
									}
								}
							} // else it's ALREADY POINTED AT THE TARGET - do nothing
						
							// if the link is refactorable, rewrite it relative to the new container path
							if (dofixup && linkTag.isRefactorable() && linkTag.getContainerProject() != null) {
								boolean docRootOK = false;
								String selectedLinkStyle = LinkStyleModerator.getInstance().getLinkStyle(fullContainerPath, linkTag);
								if (selectedLinkStyle.compareToIgnoreCase("DOC_ROOT_RELATIVE") == 0) //$NON-NLS-1$
									docRootOK = true;
								// A forced doc-root style wins, then the link's own style 1 or 0,
								// and only then the style chosen for the container.
								if (docRootRelative) {
									linkTag.makeDocRootRelative(fullContainerPath);
								} else if (linkStyle == 1) {
									linkTag.makeDocRootRelative(fullContainerPath);
								} else if (linkStyle == 0) {
									linkTag.makeRelative (fullContainerPath);
								} else if (docRootOK) {
									linkTag.makeDocRootRelative(fullContainerPath);
								} else {
									linkTag.makeRelative(fullContainerPath);
								}
								linkTag.setFullRawLink(linkTag.getFullRawLink());
							}

							// parse the impacted file
							if (listItem != null && listItem.doCopy() && needSubParse(linkTag, listItem.getFromAbsURLPath())) {
								if ((!listItem.getCopyDone()) || listItem.isSubModelRefactorable()) {
									LinksModel llink = listItem.getSubLinksModel();
									IPath fullPath = listItem.getToAbsURLPath();
									IProject project = ProjectUtil.getProjectForIPath(fullPath);
									if (project != null) {
										// Sub-links are fixed with litv_alreadyDone true so each
										// tag is first bound to the target project.
										fixupLinks(project, fullPath, llink, true, forceDocRootRelative(linkTag));
										IFile file = project.getFile(listItem.getToRelURLPath().removeFirstSegments(project.getFullPath().segmentCount()));
										if (file != null) {
											// A failed save of any sub-file stops the whole fixup
											// with false.
											if (!saveSubModel(file, listItem.getSubModel(), llink))
												return false;
										}
										else {
											return false;
										}
									}
								}
							}
						}
					}
				}
			}
		}  // end of for

		if (needSave) {
			l.update();
		}
		return true;
	}
	
	/**
	 * With a structured model the model is saved with encoding fallbacks; without one the links
	 * model text is written straight to the file.
	 */
	static boolean saveSubModel(IFile file, IStructuredModel subModel, LinksModel linksModel) {
		if (subModel != null) {
			boolean saved = false;
			boolean dirty = subModel.isDirty();
			ModelManagerUtil.updateEncodingMemento(subModel);
			try {
				try {
					try { // save first
						subModel.save(file);
					}
					catch (UnsupportedCharsetException e) {
						subModel.save(file, EncodingRule.FORCE_DEFAULT);
					}
				}
				catch (MalformedOutputExceptionWithDetail e) {
					subModel.save(file, EncodingRule.IGNORE_CONVERSION_ERROR);
				}							
				saved = true;
				subModel.setDirtyState(false);
				// update synchronization stamp on disk
				subModel.resetSynchronizationStamp(file);
			}
			catch (CoreException e) {
				Logger.log(e);
				return false;
			}
			catch (IOException e) {
				Logger.log(e);
				return false;
			}
			finally {
				// Restores the earlier dirty flag when saving failed, so the model does not look
				// saved.
				if (!saved) {
					subModel.setDirtyState(dirty);
				}
			}
			return true;
		}
		else {
			String contents = linksModel.getContents();
			// getBytes() uses the platform default charset, not the file's declared encoding.
			InputStream stream = new ByteArrayInputStream(contents.getBytes());
			try {
				// Forces the write and keeps local history even if the workspace is out of sync
				// with disk.
				file.setContents(stream, true, true, null);
			}
			catch (CoreException e) {
				Logger.log(e);
				return false;
			}
			finally {
				try {
					stream.close();
				}
				catch (IOException ioe) {
					Logger.log(ioe);
				}
			}
			return true;
		}
	}
	
	private void generateSaveListVec(Enumeration links, IProject fromProject, IPath fromPath, IProject toProject, IPath toPath) {
		J2EEWebNatureRuntime  j2EEWebNatureRuntime = (new WebProject(fromProject).getJ2EEWebNatureRuntime());

		for (; links.hasMoreElements(); ) {
			ILinkTag aLinkTag = (ILinkTag)links.nextElement();
			if (aLinkTag instanceof IHTMLLinkTag) {
				IHTMLLinkTag linkTag = (IHTMLLinkTag)aLinkTag;
				String link = linkTag.getRawLink();
				if (link != null) {
					link = link.trim();
				}
				if (link != null && link.length() != 0) {
					// if skip HTML BASE aware link, do not copy files when changing folder
					if (skipHTMLBaseAwareLink && !linkTag.doesIgnoreHTMLBaseHref()) {
						continue;
					}

					// if this is a link that will become invalid as a result of the move, skip it
					if (linkTag.validate().getResult() != 0 && 
					    (linkTag.isServerContextRootSensitive() || 
						 (!linkTag.isCrossProjectLink() && linkTag.getTargetProject() != null && 
						 ((IResource)linkTag.getTargetProject()).equals(toProject)))) {
						continue;
					}
					String tagName = linkTag.getTagName();
					if (tagName != null && tagName.compareToIgnoreCase("taglib") == 0) { //$NON-NLS-1$
						if (j2EEWebNatureRuntime != null) {
							// if this tag is WebApp/WebFragment.xml defined, skip it
							if (WebXmlUtil.inWebXml(j2EEWebNatureRuntime, link))
								continue;
						}
					}

					// link is a real reference in page
					String absLink = linkTag.getAbsoluteLink();
					if (absLink != null && absLink.trim().length() != 0) {
						String prefix = URI.getOnlyScheme(absLink);
						if (prefix == null || prefix.length() == 0) {
							Path aPath = new Path(absLink);
							absLink = (new FileURL(aPath)).getURL();
						}

						FileURL fileURL = null;
						try { // an invalid URL will catch an exception
							fileURL = new FileURL(absLink);
						}
						catch (InvalidURLException e) {
							continue;
						}

						IPath fullURLPath = fileURL.getPath();

						// skip files of kind 0 unless they need to be sub-parsed
						if ((FileTypeUtil.whatKindOfFile(fullURLPath) != 0)
							|| (needSubParse(linkTag, fileURL.getPath()))) {
							if (toProject != null) {
								// A target already present at the same place in the destination
								// project is left where it is.
								if (toProject.getLocation().isPrefixOf(fullURLPath)) 
								{
									IPath relPath = ProjectUtil.getFullPathOfPath(fullURLPath, toProject);					
									if (relPath != null) {
										IResource file = toProject.findMember(relPath.removeFirstSegments(toProject.getFullPath().segmentCount()));
										if (file != null && file.exists())
										{
											// don't copy the linked target-file if it exists at the same target
											// project/workspace location, so skip this.
											continue;
										}
									}
								}
							}

							// obtain the broken links
							boolean inSaveList = findBrokenLinks(brokenlinks, fullURLPath);
		
							if (!inSaveList) {
								SaveListItem listItem = null;
								try {
									listItem = new SaveListItem(fromProject, fromPath, toProject, toPath, fileURL.getURL());
								}
								catch (InvalidURLException e) {
									continue;
								}

								brokenlinks.add(listItem);
							
								IPath fullProjectPath = null;
								if (fromProject != null)
								{
									fullProjectPath = fromProject.getLocation();
								}
							
								// a file inside the origin project that does not exist is not copied
								if (fullProjectPath != null && fullProjectPath.isPrefixOf(fullURLPath) && !(fromProject.getFile(fullURLPath.removeFirstSegments(fullProjectPath.segmentCount()))).exists())
								{
									listItem.setCopy(false);
								}
								if (listItem.doCopy()) {
									java.io.File ref = fileURL.getJavaIoFile();
								
									// disable if the file is not existed.
									if (!ref.exists()) {
										listItem.setCopy(false);
									}
								}
								if (listItem.doCopy() && needSubParse(linkTag, fileURL.getPath())) {
									String linkpath = listItem.getFromAbsURL();
									IProject project = ProjectUtil.getProjectForLocalFileURL(linkpath);
									// Parses the linked file and walks its links with a from-path
									// at the file and a to-path beside the moved page, so files it
									// needs are copied too; findBrokenLinks stops a file being
									// added twice, which also ends cycles.
									LinksModel childLinkModel = listItem.parseSubModel(project, linkpath);
									Enumeration children = childLinkModel.getLinks();
								
									IPath newFromPath = listItem.getFromAbsURLPath();
									
									// The sub-file's target sits in the destination folder under
									// its own file name.
									IPath newToPath = toPath.removeLastSegments(1);
									newToPath = newToPath.append(newFromPath.lastSegment());
									generateSaveListVec(children, project, newFromPath, toProject, newToPath);
								}
							}
						}
					}	// if (absLink != null && absLink.trim().length() != 0)
				}	// if (link != null && link.length() != 0)
			}	// if (aLinkTag instanceOf IHTMLLinkTag)
		}
	}
	
	// This work is to filter in particular reference of links to the subModel, besides the 
	// normal file type check.
	boolean needSubParse(IHTMLLinkTag linkTag, IPath path) {
		if (linkTag != null) {
			if (linkTag.getTagName() != null && linkTag.getAttributeName() != null) {
				// check for tpl:insert only
				if (linkTag.getTagName().equals("tpl:insert") && linkTag.getAttributeName().equals("page")) //$NON-NLS-1$ //$NON-NLS-2$
					return true;
				else {
					String tagName = linkTag.getTagName();
					String attributeName = linkTag.getAttributeName();
					String namespace = null, tagNamePart = tagName;
					int viper = tagName.indexOf(":"); //$NON-NLS-1$
					if (viper >= 0) {
						namespace = tagName.substring(0, viper);
						tagNamePart = tagName.substring(viper+1);
					}
					// check for navigation links, those should be refactorable
					if ((namespace == null || namespace.equals("siteedit")) && (tagNamePart.equals("navbar") || tagNamePart.equals("navtab") || //$NON-NLS-1$ //$NON-NLS-2$
						tagNamePart.equals("navtrail") || tagNamePart.equals("sitemap")) && attributeName.equals("spec")) { //$NON-NLS-1$ //$NON-NLS-2$
						return true;
					}
				}
			} 
			// File kind 3 is always parsed for its own links.
			if (path != null && FileTypeUtil.whatKindOfFile(path) == 3)
				return true;
		}
		return false;
	}
	
	/**
	 * Template includes stay document-root relative when their links are fixed up.
	 */
	boolean forceDocRootRelative(IHTMLLinkTag linkTag) {
		// check for tpl:insert only
		if (linkTag != null && linkTag.getTagName() != null && linkTag.getAttributeName() != null)
			if (linkTag.getTagName().equals("tpl:insert") && linkTag.getAttributeName().equals("page")) //$NON-NLS-1$ //$NON-NLS-2$
				return true;
		return false;
	}
			
	/**
	 * getLinksModel method
	 * @return LinksModel
	 */
	public LinksModel getLinksModel() {
		return linksModel;
	}

	/**
	 * getNonExistingPath method gets a non-existing name while adding the postfix(suffix)
	 */
	public static IFile getNonExistingPath(IProject project, IPath fullpath, boolean createRename) {
		int projectSegment = project.getFullPath().segmentCount();
		IFile filePath = project.getFile(fullpath.removeFirstSegments(projectSegment));
		
		boolean exists = filePath.exists();
		// Loops until an unused name is found; createRename forces at least one suffix even when
		// the starting name is free. Example: "a.html" becomes "a_.html", then "a__.html" if that
		// exists too.
		while (exists || createRename) {
			createRename = false;
			fullpath = filePath.getFullPath();
			IPath nameOnlyPath = fullpath.removeLastSegments(1);
			if (!nameOnlyPath.hasTrailingSeparator())
				nameOnlyPath = nameOnlyPath.addTrailingSeparator();
			
			String baseName = fullpath.lastSegment().toString();
			String ext = fullpath.getFileExtension();
			StringBuffer strbuf = new StringBuffer();
			
			// insert the postfix before the dot of the file extension, if there is one
			int index = baseName.length() - ext.length() - 1;
			boolean hasDot = false;
			if ((index > 0) && baseName.charAt(index) == '.') {
				baseName = baseName.substring(0, index);
				hasDot = true;
			}
			else {
				// Used when there is no dot before the extension, so the suffix goes straight in
				// front of the extension text.
				baseName = baseName.substring(0, baseName.length() - ext.length());
			}
			if (hasDot == true) {
				((strbuf.append(nameOnlyPath)).append(baseName)).append(POSTFIX).append('.').append(ext);
			}
			else {
				((strbuf.append(nameOnlyPath)).append(baseName)).append(POSTFIX).append(ext);
			}
			filePath = project.getFile((new Path(strbuf.toString())).removeFirstSegments(projectSegment));
			exists = filePath.exists();
		}
		return filePath;
	}

	/**
	 * performFixup method is to try to fix up all the targetted linked pages/urls
	 * within this current url file while this file is being moved to another location.
	 * @param linksModel links model of where the moved file are now
	 * @param fromDefaultProject the links model of this origin file is in which project?
	 * @param fromFullPath the links model of this origin file in full path
	 * @param toDefaultProject to which project the links model of this mofing file go?
	 * @param toFullPath to which full path the links model of this moving file go?
	 * @return boolean return true if everything pass.
	 */
	public boolean performFixup(LinksModel linksModel, IProject fromDefaultProject, IPath fromFullPath, IProject toDefaultProject, IPath toFullPath, Shell shellp) {
		// No links model means there is nothing to fix; this counts as success.
		if (linksModel == null) { // could not create links model
			return true;
		}
		this.linksModel = linksModel;
		
		Enumeration links = linksModel.getLinks();
		J2EEWebNatureRuntime fromJ2EEWebNatureRuntime = null;
		WebEditModel  fromJ2EEWebAppEditModel = null;
		J2EEWebNatureRuntime newJ2EEWebNatureRuntime = null;
		WebEditModel  toJ2EEWebAppEditModel = null;
		
		Object fromJ2EEWebAppEditModelAccessKey = new Object();
		Object toJ2EEWebAppEditModelAccessKey = new Object();

		// A one-element array lets the anonymous runnable below write the result back; a plain
		// local boolean could not be assigned from inside it.
		boolean[] ret = new boolean[1];
		ret[0] = true;
		try {
			fromJ2EEWebNatureRuntime = (new WebProject(fromDefaultProject)).getJ2EEWebNatureRuntime();
			fromJ2EEWebAppEditModel = (fromJ2EEWebNatureRuntime != null) ? fromJ2EEWebNatureRuntime.getWebAppEditModelForRead(fromJ2EEWebAppEditModelAccessKey) : null;
			newJ2EEWebNatureRuntime = (new WebProject(toDefaultProject)).getJ2EEWebNatureRuntime();
			toJ2EEWebAppEditModel = (newJ2EEWebNatureRuntime != null) ? newJ2EEWebNatureRuntime.getWebAppEditModelForRead(toJ2EEWebAppEditModelAccessKey) : null;
		
			// Must run after both web app edit models are opened for read, because taglib links
			// are checked against the web deployment descriptor while the list is built.
			generateSaveListVec(links, fromDefaultProject, fromFullPath, toDefaultProject, toFullPath);

			final boolean brokenlinksEmpty = brokenlinks.isEmpty();
		
			if (!brokenlinksEmpty) {
				if (docopy) {
					// request to bring up dialog to get user new destination preferences
					// for copy, rename, or exception
					if (!fixBrokenLinkURLs(brokenlinks, fromDefaultProject, toFullPath.lastSegment(), shellp, false)) {
						ret[0] = false;
					}
				}	
			}

			if (ret[0]) {
				// do it to create new document
				IWorkspaceRunnable r = new IWorkspaceRunnable() {
					public void run(IProgressMonitor monitor) {
						try {
							// Does copy in workspace runnable.
							if (!brokenlinksEmpty && ret[0] && docopy) {
								if (!copyLinks(brokenlinks)) {
									ret[0] = false;
								}
							}
			
							if (ret[0]) {
								// Fixup runs inside the same workspace runnable as the copy, so
								// each copied file's getCopyDone() is set by the time links are
								// rewritten; it is passed false/false because the top-level page's
								// own links are not yet pointed at the new container.
								if (!fixupLinks(toDefaultProject, toFullPath, linksModel, false, false)) {
									ret[0] = false;
								}
							}
						}
						catch (Exception e) {
							Logger.log(e);
							monitor.setCanceled(true);
						}
					}
				};
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				workspace.run(r, null);
			}
		}
		catch (CoreException e) {
			Logger.log(e);
		}
		catch (Exception e) {
			Logger.log(e);
		}
		finally {
			// Runs on every exit path so the sub-models opened while building the save list are
			// closed even when the dialog is cancelled or an exception is logged.
			closeCSSModels();
			
			// Each edit model is released with the same key object it was acquired with; a model
			// that was never acquired stays null and is skipped.
			if (toJ2EEWebAppEditModel != null && newJ2EEWebNatureRuntime != null) {
				toJ2EEWebAppEditModel.releaseAccess(toJ2EEWebAppEditModelAccessKey);
			}
			if (fromJ2EEWebAppEditModel != null && fromJ2EEWebNatureRuntime != null) {
				fromJ2EEWebAppEditModel.releaseAccess(fromJ2EEWebAppEditModelAccessKey);
			}
		}
		// ret[0] gets true if everything pass, otherwise false for failure notification
		return ret[0];
	}

	public boolean performFixup(IFile sourceFile, IFileEditorInput target, Shell shellp) {
		// get from info
		IFile fromFile = target.getFile();
		IPath fromFullPath = fromFile.getLocation();
		IProject fromDefaultProject = WebProject.getProjectForIPath(fromFullPath);
		
		// get to info
		IPath toFullPath = sourceFile.getLocation();
		IProject toDefaultProject = WebProject.getProjectForIPath(toFullPath);
		
		return performFixup(fromDefaultProject, fromFullPath, toDefaultProject, toFullPath, shellp);
	}
	
	public boolean performFixup(IProject fromDefaultProject, IPath fullPath, IProject toDefaultProject, IPath toFullPath, Shell shellp) {
		// get lists
		ILinkCollector collector = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager().getCollector((fullPath.toString()), fromDefaultProject);
		if (collector != null) {
			String uri = fullPath.toString();
			LinksCollectorNotifier notifier = new LinksCollectorNotifier();				
			IFile linkTargetFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(fullPath);
			IUrlEncoder urlEncoder = null;
			// An encoder is kept only when the source file is in the workspace and needs URL
			// encoding; otherwise links are read unencoded.
			if (linkTargetFile != null && fromDefaultProject != null) {
				urlEncoder = UrlEncoderProvider.getUrlEncoder(fromDefaultProject);
				if ((urlEncoder != null) && (!urlEncoder.needsEncoding(linkTargetFile))) {
					urlEncoder = null;
				}
			}
			LinksModel linksModel = ((ILinksProcessor)collector).getLinksModel(model.getStructuredDocument(), model.getResolver(), uri, fromDefaultProject, notifier, urlEncoder);
			boolean ret = performFixup(linksModel, fromDefaultProject, fullPath, toDefaultProject, toFullPath, shellp);
			// Tells each listener that collection has ended after fixup, whatever the result was.
			notifier.cleanup();
			return ret;
		}
		// No collector for this path means no links to fix, which counts as success.
		return true;
	}

	/**
	 * setting the flag if to do "copy" file or not.
	 */
	public void setDoCopy(boolean flag) {
		docopy = flag;
	}
	
	/* setting the flag if to do "fixup references" or not.
	 */
	public void setDoFixup(boolean flag) {
		dofixup = flag;
	}
	
	/**
	 * setSkipHTMLBaseAwareLink method 
	 * if set true, links that are affected by an HTML BASE tag are skipped during link fixup
	 */
	public void setSkipHTMLBaseAwareLink(boolean skip) {
		this.skipHTMLBaseAwareLink = skip;
	}
}
