/*
 * Turns files dropped onto the page editor into editing commands. doDrop reads the dropped paths
 * and, in free-layout mode, marks the shared InsertionConfiguration. It then queues a runnable on
 * the display thread that asks getCommandForFile for one command per file, gathers them into a
 * compound command and runs it through the active edit domain. getCommandForFile picks a command
 * from the numeric file kind given by FileTypeUtil, sometimes after a dialog, and falls back to a
 * plain file insert. During the drag, getDropTargetObject sets the default cell size from the
 * dropped files and picks the layout table node as the target.
 */
package com.ibm.etools.webedit.editor.dnd;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.InvalidURLException;
import com.ibm.etools.webedit.commands.ImportFileCommand;
import com.ibm.etools.webedit.commands.InsertFileCommand;
import com.ibm.etools.webedit.commands.InsertLinkCommand;
import com.ibm.etools.webedit.commands.InsertScriptCommand;
import com.ibm.etools.webedit.commands.SetBackgroundImageCommand;
import com.ibm.etools.webedit.commands.factories.AppletFactory;
import com.ibm.etools.webedit.commands.factories.BGMFactory;
import com.ibm.etools.webedit.commands.factories.HotMediaFactory;
import com.ibm.etools.webedit.commands.factories.JavaScriptFactory;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.commands.utils.FileLoader;
import com.ibm.etools.webedit.commands.utils.ImageUtil;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.dialogs.insert.InsertFileDialog;
import com.ibm.etools.webedit.dialogs.insert.SelectBeanDialog;
import com.ibm.etools.webedit.editor.HTMLDesignPage;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.WysiwygView;
import com.ibm.etools.webedit.editor.actions.template.ApplyOrReplaceTemplateAction;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.InsertionConfiguration;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.template.TemplateModifier;
import com.ibm.etools.webedit.thumbnail.GalleryFolderInfo;
import com.ibm.etools.webedit.thumbnail.PageDesignerGalleryFolderReader;
import com.ibm.etools.webedit.util.JavaUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.FileTypeUtil;
import com.ibm.etools.webedit.utils.SelectAppletDialog;
import com.ibm.etools.webpage.template.commands.InsertFragmentCommand;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Provides drag and drop insertion of files into an html file
 */
public class FileDropAction extends AbstractEventDropAction {
	/**
	 * Side length of the square default cell set in getDropTargetObject when a dropped file's kind
	 * is 3.
	 */
	private static final short DEFAULT_HOTMEDIA_SIZE = 50;

	/**
	 * @see com.ibm.etools.webedit.extension.AbstractEventDropAction#doDrop(org.eclipse.swt.dnd.DropTargetEvent, com.ibm.sse.editor.extension.IExtendedSimpleEditor)
	 */
	protected boolean doDrop(final DropTargetEvent event, final IExtendedSimpleEditor extEditor) {
		// The cast expects FileTransfer data, an array of native file paths.
		final String[] filenames = (String[]) event.data;
		final Shell shell = extEditor.getEditorPart().getEditorSite().getShell();
		final HTMLEditor editor = (HTMLEditor) extEditor;

		// free-layout
		// set the drop point and mark the action as "is-came-from-Palette"
		//
		// we can only do the following if the web page is in free-layout mode
		//
		if (editor != null && FreeLayoutSupportUtil.isFreeLayoutMode()) {
			// The viewer is only found when the design page is active, so on any other page the
			// check below fails and the action origin is left unchanged.
			GraphicalViewer viewer = null;
			// 0: design page
			if (editor.getActivePageType() == 0) {
				viewer = ((HTMLDesignPage) editor.getDesignPage()).getActiveViewer();
			}

			InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();
			if ((config != null) && (viewer != null) && (config.getInsertRect() != null)) {
				// The origin is only marked when a drop rectangle has already been recorded in the
				// shared configuration.
				config.setActionFrom(3);
			}
		}

		// The runnable builds and runs all commands later on the display queue, so doDrop returns
		// true before any dialog is shown or any command exists; the result does not tell whether
		// anything was inserted.
		Runnable r = new Runnable() {
			public void run() {
				CompoundCommand ccmd = new CompoundCommand();
				for (int i = 0; i < filenames.length; i++) {
					// A null command, from a directory or a cancelled dialog, is skipped for this
					// file.
					Command cmd = getCommandForFile(filenames[i], editor.getSelectionMediator(), editor, shell);
					if (cmd != null) {
						InsertionConfiguration config = null;
						// When the free-layout drop rectangle lies outside any layout cell, the
						// command is added without a canExecute check; otherwise a command that
						// cannot run is replaced by a plain link to the file.
						if (((config = FreeLayoutSupportUtil.getInsertionConfig()) != null) && (config.getInsertRect() != null) && !FreeLayoutSupportUtil.isInLayoutCell(config.getInsertRect().getTopLeft())) {
							ccmd.add(cmd);
						}
						else if (cmd.canExecute()) {
							ccmd.add(cmd);
						}
						else {
							String url = FileURL.getURL(new Path(filenames[i]));
							LinkFactory factory = new LinkFactory(url);
							ccmd.add(new InsertLinkCommand(factory));
						}
					}
				}
				// An empty compound command is not run, and with no active edit domain all
				// gathered commands are dropped.
				if (!ccmd.isEmpty()) {
					HTMLEditDomain domain = getActiveHTMLEditDomain();
					if (domain != null) {
						domain.execCommand(ccmd);
					}
				}
			}
		};
		shell.getDisplay().asyncExec(r); // push into asyncQueue and execute
		// later
		return true;
	}

	/**
	 * Returns null for a directory or a cancelled dialog; otherwise returns the command picked for
	 * the file's kind, or an InsertFileCommand when no branch produced one.
	 */
	private Command getCommandForFile(String file, final HTMLSelectionMediator mediator, final HTMLEditor editor, final Shell shell) {
		Command command = null;
		Path path = new Path(file);
		if (path.toFile().isDirectory())
			return null;

		String url = FileURL.getURL(path);
		int type = FileTypeUtil.whatKindOfFile(path);
		// class name built from a dropped .java file whose class file does not exist yet
		String fullClassName = null;
		switch (type) {
			case 0 :
				// UnSupported File Command -> Insert Link
				command = getLinkCommand(mediator, url);
				break;

			case 1 :
			case 7 :
			case 8 :
				// Kinds 1, 7 and 8 let the user choose how the file goes in; closing the dialog
				// with anything other than OK drops the file.
				InsertFileDialog dialog = new InsertFileDialog(shell, url, DocumentUtilFactory.create(getModel(mediator), editor.getActiveSubModelContext()));
				if (dialog.open() != Window.OK)
					return null;
				switch (dialog.getInsertType()) {
					case 1 :
						// Insert types 1 to 8 are passed on unchanged as the import mode of
						// ImportFileCommand.
						command = new ImportFileCommand(url, 1);
						break;
					case 2 :
						command = new ImportFileCommand(url, 2);
						break;
					case 3 :
						command = new ImportFileCommand(url, 3);
						break;
					case 4 :
						command = new ImportFileCommand(url, 4);
						break;
					case 5 :
						command = new ImportFileCommand(url, 5);
						break;
					case 6 :
						command = new ImportFileCommand(url, 6);
						break;
					case 7 :
						command = new ImportFileCommand(url, 7);
						break;
					case 8 :
						command = new ImportFileCommand(url, 8);
						break;
					case 9 :
						// Insert type 9 links to the file; the end container's document is given
						// to the factory as the text source.
						Range range = mediator.getRange();
						if (range != null) {
							Node endContainer = range.getEndContainer();
							LinkFactory factory = new LinkFactory(url);
							if (endContainer != null)
								factory.setupTextSource(getDocument(endContainer));
							command = new InsertLinkCommand(factory);
						} else {
							// need to check if it is a free-layout page
							// if so, user must be trying to hyperlink to an image
							// (via drag/drop)
							if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
								// With no range, a link is still made in free-layout mode, using
								// the factory's two-argument form; otherwise the file is dropped.
								LinkFactory factory = new LinkFactory(url, true);
								command = new InsertLinkCommand(factory);
							} else {
								return null;
							}
						}
						break;
					case 10 :
						try {
							FileURL fileURL = new FileURL(url);
							// The anonymous command target forwards to the editor, mediator and
							// shell, so fragment validation sees the same model and selection as
							// the drop.
							if (TemplateModifier.isValidFragment(fileURL, new HTMLCommandTarget() {
								public XMLModel getActiveModel() {
									return editor.getActiveModel();
								}
								public HTMLSelectionMediator getSelectionMediator() {
									return mediator;
								}
								public Shell getDialogParent() {
									return shell;
								}
								public HTMLSubModelContext getActiveSubModelContext() {
									return editor.getActiveSubModelContext();
								}
								public HTMLSubModelContext[] getSubModelContextsFor(XMLModel model) {
									return editor.getSubModelContextsFor(model);
								}
							})) {
								// A fragment command is made only when the fragment is valid and
								// its link passes validation; an InvalidURLException is swallowed
								// and leaves the command null.
								if (TemplateModifier.validateFragmentLink(fileURL, shell)) {
									IFile fragmentFile = fileURL.getIFile();
									command = new InsertFragmentCommand(fragmentFile);
								}
							}
						} catch (InvalidURLException e) {
						}
						// Returns at once, possibly null, so neither the InsertFileCommand
						// fallback nor the selection mediator setup below applies here.
						return command;
					default :
						return null;
				}
				break;
			case 2 : {
				// images from the wallpaper gallery become the page background
				GalleryFolderInfo info = new PageDesignerGalleryFolderReader().find("com.ibm.etools.webedit.gallery.wallpaper");
				if (info != null) {
					// The dropped image's parent folder is compared with each wallpaper gallery
					// folder, e.g. /g/wallpaper/a.gif matches /g/wallpaper; with no match the
					// command stays null and the image is inserted as a file.
					IPath folder = path.removeLastSegments(1);
					IPath[] galleryPaths = info.getPath();
					if (galleryPaths != null) {
						for (int i = 0; i < galleryPaths.length; i++) {
							if (folder.equals(galleryPaths[i])) {
								command = new SetBackgroundImageCommand(url);
								break;
							}
						}
					}
				}
				break;
			}

			case 6 :
				String src = null;
				try {
					// Any failure while reading is swallowed; a null source leaves the command
					// null, so the fallback inserts the file instead of a script.
					src = new FileLoader().loadFile(file);
				} catch (Exception e) {
				}
				command = src != null ? new InsertScriptCommand(JavaScriptFactory.formatSource(src)) : null;
				break;
			case 3 :
				command = new InsertSolidCommand(new BGMFactory(url));
				break;
			case 12 :
				// apply or replace the page template
				ApplyOrReplaceTemplateAction applyOrReplaceTemplate = new ApplyOrReplaceTemplateAction();
				applyOrReplaceTemplate.setActiveExtendedEditor(editor);

				applyOrReplaceTemplate.setTargetTemplateLocation(path);
				return applyOrReplaceTemplate.getCommandForDnDExec();
			case 25 :
				// Only in a JSP model, a dropped source file is mapped to its compiled class under
				// the project output location, and that class is what gets inserted.
				if (isJSPEnabled(getModel(mediator))) {
					IJavaElement element = createJavaElement(file);
					if (element != null && element.getElementType() == IJavaElement.COMPILATION_UNIT) {
						String fileName = element.getElementName();
						int length = fileName.length();
						if (length > 5) {
							StringBuffer name = new StringBuffer(fileName);
							// The last five characters (".java") are swapped for ".class", e.g.
							// Foo.java (length 8) becomes Foo.class.
							name = name.replace(length - 5, length, ".class");
							IJavaElement parent = element.getParent();

							if (parent.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
								IPackageFragment pkg = (IPackageFragment) parent;
								IPath iPath = pkg.getPath();
								IJavaElement pkgRoot = pkg.getParent();

								if (pkgRoot.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
									IPath pkgRootPath = pkgRoot.getPath();
									// The package path relative to its source root, e.g.
									// /p/src/a/b minus the two segments of /p/src gives a/b.
									IPath pkgPath = iPath.removeFirstSegments(pkgRootPath.segmentCount());
									IJavaProject project = element.getJavaProject();
									try {
										// E.g. output /p/bin plus a/b/Foo.class gives
										// /p/bin/a/b/Foo.class; dropping the project segment
										// leaves bin/a/b/Foo.class, which is then joined to the
										// project's file system location.
										iPath = project.getOutputLocation().append(pkgPath).append(name.toString()).removeFirstSegments(1);
										iPath = WebProject.getProjectForIPath(new Path(file)).getLocation().append(iPath);
										url = FileURL.getURL(iPath);
										// If the class file is not there yet, a qualified name is
										// built from the package segments and the source name,
										// e.g. a, b and Foo give a.b.Foo, for later use as the
										// bean class.
										if (!iPath.toFile().exists()) {
											String[] names = pkgPath.segments();
											for (int i = 0; i < names.length; i++) {
												if (fullClassName == null)
													fullClassName = new StringBuffer().append(names[i]).append('.').toString();
												else
													fullClassName = new StringBuffer().append(fullClassName).append(names[i]).append('.').toString();
											}
											fullClassName = new StringBuffer().append(fullClassName).append(fileName.substring(0, fileName.length() - 5)).toString();
										}
									} catch (JavaModelException e) {
										Logger.log(e);
									}
								}
							}
						}
					}
				}
				// a .java file is then inserted like a compiled class

			case 4 :
			// Case 25 falls through to here with url possibly pointing at the class file.
			case 14 : {
				// 0: link, 3: applet, 4: bean
				int bean_applet = 4;
				// The Java tag preference chooses link (A), applet (APPLET) or, for any other
				// value or none, bean.
				String strTag = HTMLPreferenceManager.getInstance().getDefaultTagForJava();
				if (strTag != null) {
					if (strTag.equalsIgnoreCase("A"))
						bean_applet = 0;
					else if (strTag.equalsIgnoreCase("APPLET"))
						bean_applet = 3;
				}
				String fClassName = null;
				switch (bean_applet) {
					case 0 :
						command = getLinkCommand(mediator, url);
						break;
					case 4 : {
						// A bean is only inserted into a JSP model.
						XMLModel model = getModel(mediator);
						if (isJSPEnabled(model)) {
							try {
								String beanSourceUrl = new FileURL(url).toString();
								// If the jar lists beans the user picks one and cancelling drops
								// the file; otherwise the class name is taken from the URL.
								String beans = DocumentUtilFactory.create(model, editor.getActiveSubModelContext()).getBeanUtil().getBeansInJar(beanSourceUrl);
								if (beans != null) {
									SelectBeanDialog bdlg = new SelectBeanDialog(null, beans);
									if (bdlg.open() == Window.CANCEL)
										return null;
									fClassName = bdlg.getBeanClass();
								} else
									fClassName = JavaUtil.getClassName(beanSourceUrl, true);
								// When no class name was found, the name built in case 25 is used.
								if (fClassName == null)
									if (fullClassName != null)
										fClassName = fullClassName;
								if (fClassName != null) {
									// The bean tag gets its class attribute from the chosen or
									// derived class name.
									JspFactory factory = new JspFactory((short) 4);
									factory.pushAttribute("class", fClassName);
									command = new InsertSolidCommand(factory);
								}
							} catch (InvalidURLException e) {
								Logger.log(e);
							}
						}

						// When no bean command was made, control falls through to the applet
						// branch.
						if (command != null)
							break;
					}
					// no bean was inserted: fall back to an applet
					case 3 :
					default : {
						// Any bean class name is discarded so that the applet branch starts fresh.
						fClassName = null;
						// Only jar URLs are searched for applets; the chosen class is read
						// whatever way the dialog was closed.
						if (url != null && url.endsWith(".jar")) {
							try {
								String applets = JavaUtil.getAppletsInJar(new FileURL(url).toString());
								if (applets != null && applets.length() > 0) {
									SelectAppletDialog adlg = new SelectAppletDialog(shell, applets);
									adlg.open();
									fClassName = adlg.getBeanClass();
								}
							} catch (InvalidURLException e) {
								Logger.log(e);
							}
						}
						// The applet command is made even when no class name was found.
						command = new InsertSolidCommand(new AppletFactory(url, fClassName));
					}
				}
				break;
			}
			case 23 :
				command = new InsertSolidCommand(new HotMediaFactory(url));
				break;
			default :
				break;
		}
		// Every command that reaches the mediator setup is cast to RangeCommand, so each branch
		// above must produce one.
		if (command == null) {
			command = new InsertFileCommand(url);
		}
		((RangeCommand) command).setSelectionMediator(mediator);
		return command;
	}
	
	/**
	 * Returns the node's owner document, or the node itself when it is a Document, since a
	 * Document has no owner; null gives null.
	 */
	protected final static Document getDocument(Node node) {
		if (node==null)
			return null;
		Document document=node.getOwnerDocument();
		if (document==null && node.getNodeType()==Node.DOCUMENT_NODE)
			return (Document)node;
		return document;
	}

	/**
	 * Builds a link command from the current range, or returns null when there is no range.
	 */
	private RangeCommand getLinkCommand(HTMLSelectionMediator mediator, String url) {
		RangeCommand command = null;
		Range range = mediator.getRange();
		if (range != null) {
			Node endContainer = range.getEndContainer();
			LinkFactory factory = new LinkFactory(url);
			if (endContainer != null)
				factory.setupTextSource(getDocument(endContainer));
			command = new InsertLinkCommand(factory);
		}
		return command;
	}

	/**
	 * Maps a native path to a workspace file by removing the project location's segments, e.g.
	 * /w/p/src/Foo.java under /w/p gives src/Foo.java; returns null outside any project.
	 */
	private IJavaElement createJavaElement(String nativePath) {
		IProject project = null;
		IPath fullPath = (new Path(nativePath));
		if ((project = WebProject.getProjectForIPath(fullPath)) == null)
			return null;
		IPath jPath = fullPath.removeFirstSegments(project.getLocation().segmentCount());
		IFile resource = project.getFile(jPath);
		return JavaCore.create(resource);
	}

	/**
	 * True only for a non-null model whose content type id is the JSP source id.
	 */
	private boolean isJSPEnabled(IStructuredModel model) {
		if (model == null)
			return false;
		String contentTypeId = model.getContentTypeIdentifier();
		if (contentTypeId == null)
			return false;
		if (contentTypeId.equals("com.ibm.sse.model.jsp.jspsource")) {
			return true;
		}
		return false;

	}

	/**
	 * Takes the first selected node, or else the range's start container, and reads its model;
	 * gives null when neither exists.
	 */
	private XMLModel getModel(HTMLSelectionMediator mediator) {
		XMLModel model = null;
		Node node = null;
		NodeList nodeList = mediator.getNodeList();
		if (nodeList != null && nodeList.getLength() > 0) {
			node = nodeList.item(0);
		} else {
			Range range = mediator.getRange();
			if (range != null) {
				node = range.getStartContainer();
			}
		}
		if (node != null)
			model = ((XMLNode) node).getModel();
		return model;
	}
	
	/**
	 * In free-layout mode over the design view, sets the default cell size from the dragged files
	 * and picks the drop target relative to layout cells and tables.
	 */
	public DropTargetObject getDropTargetObject(DropTargetEvent event, IExtendedSimpleEditor editor, EditPartViewer viewer) {
		if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
			if (viewer instanceof WysiwygView) {
				InsertionConfiguration config = FreeLayoutSupportUtil.getInsertionConfig();

				//
				// set the config dimension from the image file
				//
				if (event.currentDataType != null) {
					// The file names are decoded from the current data type while the drag is
					// still in progress.
					Object o = FileTransfer.getInstance().nativeToJava(event.currentDataType);
					String filenames[] = (String[]) o;

					if (filenames != null && filenames.length > 0 && config != null) {
						// Each matching file overwrites the size, so the last image or kind 3 file
						// in the list decides it.
						for (int i = 0; i < filenames.length; i++) {
							Path path = new Path(filenames[i]);

							ImageUtil image = new ImageUtil();
							switch (FileTypeUtil.whatKindOfFile(path)) {
								case 2 : {
									Rectangle r = image.getImageBounds(filenames[i]);
									config.setDefaultCellDim(new Dimension(r.width, r.height));
								}
								break;
								case 3 :
									config.setDefaultCellDim(new Dimension(DEFAULT_HOTMEDIA_SIZE, DEFAULT_HOTMEDIA_SIZE));
									break;
							}
						}
					}
				}

				// Event coordinates are converted to viewer coordinates before the layout cell and
				// table tests.
				Point pt = DropUtil.translateToViewer(new Point(event.x, event.y), viewer);
				// Inside a layout cell the default target is used; outside one, a layout table
				// under the point becomes the target only if insertion is allowed there.
				if (FreeLayoutSupportUtil.isInLayoutCell(viewer, pt)) {
					return super.getDropTargetObject(event, editor, viewer);	
				}
				else {
					ElementEditPart layoutTable = FreeLayoutSupportUtil.getLayoutTableAt(viewer, pt);
					if (layoutTable != null) {
						// The point is made relative to the table figure before the insertion
						// test.
						layoutTable.getFigure().translateToRelative(pt); 
						Node node = layoutTable.getNode();

						if (FreeLayoutSupportUtil.canInsert(viewer, node, pt)) {
							return new DropTargetObject(node);
						}
						else {
							// Returning null refuses the drop over a layout table where insertion
							// is not allowed.
							return null;
						}
					}
				}
			}
		}
		
		// Outside free-layout mode, outside the design view, or with no layout table under the
		// point, the default target is used.
		return super.getDropTargetObject(event, editor, viewer);
	}
}
