/*
 * Supplies the text and image for one column of a refactoring change preview table. Each instance
 * is fixed to one column kind at construction, and getText and getImage branch first on that kind
 * and then on the category type of the row's parent. update pulls both values for a viewer cell.
 * Icons are built lazily from workbench adapters and cached per file or per project until dispose
 * frees them. For rows under secondary categories, reflection reads private fields to reach the
 * updated project, and any reflection failure yields an empty string.
 */
package com.ibm.etools.mft.refactor.ui.pages;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.DependencyUpdateProjectRenameChange;
import com.ibm.etools.mft.refactor.ui.change.LogicalElementChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDDefaultChangeElement;
import com.ibm.etools.mft.refactor.ui.change.WIDFileChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDPrimaryChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDSecondaryChangeCategory;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.filelevel.project.ProjectRenameArguments;
import com.ibm.wbit.refactor.internal.ChangeProxy;
import com.ibm.wbit.refactor.internal.CompositeChangeProxy;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class ChangeTableColumnLabelProvider extends ColumnLabelProvider {

	/**
	 * Column kind served by this provider; every branch in getText and getImage is chosen from it.
	 */
	protected ChangeTableColumnLabelProviderType fType;
	/**
	 * Cache of icons this provider created, keyed by IFile for the RESOURCE column and by IProject
	 * for the PROJECT column; the provider owns these images and releases them only in dispose.
	 */
	protected Hashtable<Object, Image> fImageMap = new Hashtable<Object, Image>();

	/**
	 * One constant per table column; getColumnHeading maps each to its header text.
	 */
	public enum ChangeTableColumnLabelProviderType {
		RESOURCE,
		ARTIFACT,
		PATH,
		PROJECT,
		DESCRIPTION,
		DETAILS
	}
	
	public ChangeTableColumnLabelProvider(ChangeTableColumnLabelProviderType type) {
		this.fType = type;
	}

	/**
	 * Releases every cached icon; images created here are freed nowhere else, so the provider must
	 * be disposed once its column is gone.
	 */
	public void dispose() {
		for (Image image: fImageMap.values()) {
			image.dispose();
		}
	}
	
	/**
	 * Fills a cell with both the text and the image for the row element, computed by getText and
	 * getImage for this provider's column kind.
	 */
	public void update(ViewerCell viewerCell) {
		Object element = viewerCell.getElement();
		viewerCell.setText(this.getText(element));
		viewerCell.setImage(this.getImage(element));
	}
	
	/**
	 * Returns an icon only for the RESOURCE and PROJECT columns, and only for rows whose parent is
	 * a logical element category or a file category; every other case yields null.
	 */
	public Image getImage(Object element) {

		if (element instanceof WIDDefaultChangeElement) {
			WIDDefaultChangeElement data = (WIDDefaultChangeElement)element;
			IFile file = null;
			// The file comes from the logical element's containing file or from the file category;
			// for any other parent it stays null and no icon is shown.
			if ((data.getParent() instanceof LogicalElementChangeCategory)) {
					file = ((LogicalElementChangeCategory)data.getParent()).getData().getContainingFile();
			}
			else if (data.getParent() instanceof WIDFileChangeCategory) {
				file = ((WIDFileChangeCategory)(data.getParent())).getFile();
			}
			if (file != null) {
				if (fType == ChangeTableColumnLabelProviderType.RESOURCE) {
					// The project description file gets no icon, matching getText, which shows an
					// empty name for it.
					if (file.getName().equals(".project")) {
						return null;
					}
					// The first request for a file creates its image from the adapter's descriptor
					// and caches it; later rows changing the same file reuse that one Image
					// instead of allocating another.
					if (fImageMap.containsKey(file)) {
						return fImageMap.get(file);
					} else {
						IWorkbenchAdapter wbAdapter = (IWorkbenchAdapter)file.getAdapter(IWorkbenchAdapter.class);
						Image image =  wbAdapter.getImageDescriptor(file).createImage();
						fImageMap.put(file, image);
						return image;
					}
				} else if (fType == ChangeTableColumnLabelProviderType.PROJECT) {
					// Keyed by project, so rows for files in the same project share one icon.
					IProject project = file.getProject();
					if (fImageMap.containsKey(project)) {
						return fImageMap.get(project);
					} else {
						IWorkbenchAdapter wbAdapter = (IWorkbenchAdapter)project.getAdapter(IWorkbenchAdapter.class);
						Image image =  wbAdapter.getImageDescriptor(project).createImage();
						fImageMap.put(project, image);
						return image;
					}
				}
			}
		} 
		// The ARTIFACT case falls through into default, so this column always gets a null image.
		if (element instanceof WIDDefaultChangeElement && fType == ChangeTableColumnLabelProviderType.ARTIFACT) {
			switch (fType) {
			case ARTIFACT:
				WIDDefaultChangeElement data = (WIDDefaultChangeElement)element;
				if ((data.getParent() instanceof LogicalElementChangeCategory)) {
					IElement ilElement = ((LogicalElementChangeCategory)data.getParent()).getData();
					new ElementInfo(new QNamePair(ilElement.getElementType(),ilElement.getElementName()));
				}
			default:
				return null;
			}
		}
		return null;
	}

	/**
	 * Resolves the column text for a change row; for elements that are not
	 * WIDDefaultChangeElement, and whenever no branch matches, the result is an empty string
	 * rather than null.
	 */
	public String getText(Object element) {

		if (element instanceof WIDDefaultChangeElement) {
			WIDDefaultChangeElement data = (WIDDefaultChangeElement)element;
			// Shared by the reflective lookups in the RESOURCE, PATH and PROJECT cases.
			java.lang.reflect.Field fld;
			
			switch (fType) {
			case RESOURCE:
				// Parent categories are tried in order: file category, logical element category,
				// primary category, secondary category; the first that yields a name wins.
				if (data.getParent() instanceof WIDFileChangeCategory) {
					String name = ((WIDFileChangeCategory)(data.getParent())).getFile().getName();
					// The project description file is shown with an empty name, consistent with
					// getImage.
					if (name.equals(".project")) {
						return "";
					}
					return name;
				}
				if ((data.getParent() instanceof LogicalElementChangeCategory)) {
					return  ((LogicalElementChangeCategory)data.getParent()).getData().getContainingFile().getName();
				}
				
				// Under a primary category, only project rename arguments carry a resource; its
				// name is read from either a composite proxy or a plain proxy.
				if (data.getParent() instanceof WIDPrimaryChangeCategory){
					Change change = ((WIDDefaultChangeElement) data).getChange();
					if (change instanceof CompositeChangeProxy) {
						ChangeArguments changeArg = ((CompositeChangeProxy)change).getChangeArguments();
						if (changeArg instanceof ProjectRenameArguments) {
							Object obj = changeArg.getChangingObject();
							if ((obj != null) && (obj instanceof IResource)){
								return ((IResource)obj).getName();
							}
						}
					} else if (change instanceof ChangeProxy){
						ChangeArguments changeArg = ((ChangeProxy)change).getChangeArguments();
						if (changeArg instanceof ProjectRenameArguments) {
							Object obj = changeArg.getChangingObject();
							if ((obj != null) && (obj instanceof IResource)){
								return ((IResource)obj).getName();
							}
						}
					}						
				}
				
				// Under a secondary category, the wrapped change is reached by reading
				// ChangeProxy's private "change" field, and the updated project by reading the
				// private fUpdatedProject field of DependencyUpdateProjectRenameChange.
				if (data.getParent() instanceof WIDSecondaryChangeCategory ){
					Change change = ((WIDDefaultChangeElement) data).getChange();

					// It is a DependencyUpdateProjectRenameChange in a ChangeProxy
					if (change instanceof ChangeProxy) {
						// A reflection failure is swallowed and control reaches the empty-string
						// return below.
						try {
							fld = ChangeProxy.class.getDeclaredField("change");
							fld.setAccessible(true);
							Object fldObj = fld.get((ChangeProxy)change);
						
							if (fldObj instanceof DependencyUpdateProjectRenameChange){
								Field updtProjField;
								DependencyUpdateProjectRenameChange dupc = ((DependencyUpdateProjectRenameChange) fldObj);								
								updtProjField = DependencyUpdateProjectRenameChange.class.getDeclaredField("fUpdatedProject");
								updtProjField.setAccessible(true);
								Object updtProjObj = updtProjField.get(dupc);
								
								if (updtProjObj instanceof IProject){
									IProject updtProject = (IProject) updtProjObj;
									// Only an accessible updated project is used; a closed or
									// missing one leaves the cell empty.
									if (updtProject != null && updtProject.isAccessible()){
										ChangeArguments changeArg = dupc.getChangeArguments();
										if ((changeArg != null) && (changeArg instanceof ProjectRenameArguments)) {
											IFile[] affectedFiles = ((ProjectRenameArguments) changeArg).getAffectedFiles();
											// The first affected file inside the updated project
											// supplies the name; for affected files /A/x.xsd and
											// /B/y.xsd with updated project B, the cell shows
											// "y.xsd".
											for (IResource file : affectedFiles) {
												if ((file.getProject() != null) && file.getProject().equals(updtProject)) {
													return file.getName();
												}
											}
											// Default value if no affected file belongs to the updated project.
											return updtProject.getName();
										}								
									}						
								}
							}
						} catch (SecurityException e) {
						} catch (NoSuchFieldException e) {
						} catch (IllegalArgumentException e) {
						} catch (IllegalAccessException e) {
						}
					}						
				}
				return "";
				
			// The ARTIFACT column text is always empty; the ElementInfo built here is not kept.
			case ARTIFACT:
				data = (WIDDefaultChangeElement)element;
				if ((data.getParent() instanceof LogicalElementChangeCategory)) {
					IElement ilElement = ((LogicalElementChangeCategory)data.getParent()).getData();
					new ElementInfo(new QNamePair(ilElement.getElementType(),ilElement.getElementName()));
				}
				return "";
				
			// The description column shows the change's own name.
			case DESCRIPTION:
				return ((WIDDefaultChangeElement)element).getChange().getName();
				
			// Details come from either a refactor Change or a composite proxy, with markup
			// stripped by removeTags; any other change type shows nothing.
			case DETAILS:
				if (((WIDDefaultChangeElement)element).getChange() instanceof com.ibm.wbit.refactor.Change) {
					return removeTags(((com.ibm.wbit.refactor.Change)((WIDDefaultChangeElement)element).getChange()).getChangeDetails());
				} else if (((WIDDefaultChangeElement)element).getChange() instanceof CompositeChangeProxy) {
					return removeTags(((CompositeChangeProxy)((WIDDefaultChangeElement)element).getChange()).getChangeDetails());
				} 
				return "";
				
			// The PATH column shows the parent folder, i.e. the full path minus its last segment:
			// /P/src/a.xsd becomes /P/src.
			case PATH:
				if (data.getParent() instanceof WIDFileChangeCategory) {
					return ((WIDFileChangeCategory)(data.getParent())).getFile().getFullPath().removeLastSegments(1).toString();
				}
				if (data.getParent() instanceof LogicalElementChangeCategory) {
					LogicalElementChangeCategory acc = (LogicalElementChangeCategory)data.getParent();
					// Guards against a logical element with no data or no containing file, which
					// would otherwise fail when the path is read.
					if (acc.getData() != null && acc.getData().getContainingFile() != null) {
						return acc.getData().getContainingFile().getFullPath().removeLastSegments(1).toString();
					}
				}
				if (data.getParent() instanceof WIDPrimaryChangeCategory){
					Change change = ((WIDDefaultChangeElement) data).getChange();
					if (change instanceof CompositeChangeProxy) {
						ChangeArguments changeArg = ((CompositeChangeProxy)change).getChangeArguments();
						if (changeArg instanceof ProjectRenameArguments) {
							Object obj = changeArg.getChangingObject();
							if ((obj != null) && (obj instanceof IResource)){
								return ((IResource)obj).getFullPath().removeLastSegments(1).toString();
							}
						}
					} else if (change instanceof ChangeProxy){
						ChangeArguments changeArg = ((ChangeProxy)change).getChangeArguments();
						if (changeArg instanceof ProjectRenameArguments) {
							Object obj = changeArg.getChangingObject();
							if ((obj != null) && (obj instanceof IResource)){
								return ((IResource)obj).getName();
							}
						}
					}						
				}
				
				// Same reflective route as in the RESOURCE case, returning folder paths instead of
				// names.
				if (data.getParent() instanceof WIDSecondaryChangeCategory ){
					Change change = ((WIDDefaultChangeElement) data).getChange();
					
					// It is a DependencyUpdateProjectRenameChange in a ChangeProxy
					if (change instanceof ChangeProxy) {
						try {
							fld = ChangeProxy.class.getDeclaredField("change");
							fld.setAccessible(true);
							Object fldObj = fld.get((ChangeProxy)change);
						
							if (fldObj instanceof DependencyUpdateProjectRenameChange){
								Field updtProjField;
								DependencyUpdateProjectRenameChange dupc = ((DependencyUpdateProjectRenameChange) fldObj);								
								updtProjField = DependencyUpdateProjectRenameChange.class.getDeclaredField("fUpdatedProject");
								updtProjField.setAccessible(true);
								Object updtProjObj = updtProjField.get(dupc);
								
								if (updtProjObj instanceof IProject){
									IProject updtProject = (IProject) updtProjObj;
									if (updtProject != null && updtProject.isAccessible()){
										ChangeArguments changeArg = dupc.getChangeArguments();
										if ((changeArg != null) && (changeArg instanceof ProjectRenameArguments)) {
											IFile[] affectedFiles = ((ProjectRenameArguments) changeArg).getAffectedFiles();
											for (IResource file : affectedFiles) {
												if ((file.getProject() != null) && file.getProject().equals(updtProject)) {
													// Parent folder of the first affected file in the
													// updated project, e.g. /B/y.xsd gives /B.
													return file.getFullPath().removeLastSegments(1).toString();
												}
											}
											// Default value if no affected file belongs to the updated project.
											return updtProject.getFullPath().toString();
										}								
									}										
								}
							}
						} catch (SecurityException e) {
						} catch (NoSuchFieldException e) {
						} catch (IllegalArgumentException e) {
						} catch (IllegalAccessException e) {
						}
					}
				}
				return "";
			// The PROJECT column shows the name of the project owning the changed resource.
			case PROJECT:
				
				if (data.getParent() instanceof WIDFileChangeCategory) {
					return ((WIDFileChangeCategory)(data.getParent())).getFile().getProject().getName();
				}
				if ((data.getParent() instanceof LogicalElementChangeCategory)) {
					LogicalElementChangeCategory acc = (LogicalElementChangeCategory)data.getParent();
					if (acc.getData() != null && acc.getData().getContainingFile() != null) {
						return acc.getData().getContainingFile().getProject().getName();
					}
				}
				if (data.getParent() instanceof WIDPrimaryChangeCategory){
					Change change = ((WIDDefaultChangeElement) data).getChange();
					if (change instanceof CompositeChangeProxy) {
						ChangeArguments changeArg = ((CompositeChangeProxy)change).getChangeArguments();
						if (changeArg instanceof ProjectRenameArguments) {
							Object obj = changeArg.getChangingObject();
							// This branch also checks that the resource has a project before
							// reading its name.
							if ((obj != null) && (obj instanceof IResource) && ((IResource)obj).getProject() != null){
								return ((IResource)obj).getProject().getName();
							}
						}
					} else if (change instanceof ChangeProxy){
						ChangeArguments changeArg = ((ChangeProxy)change).getChangeArguments();
						if (changeArg instanceof ProjectRenameArguments) {
							Object obj = changeArg.getChangingObject();
							if ((obj != null) && (obj instanceof IResource)){
								return ((IResource)obj).getProject().getName();
							}
						}
					}						
				}
				
				if (data.getParent() instanceof WIDSecondaryChangeCategory ){
					Change change = ((WIDDefaultChangeElement) data).getChange();

					// It is a DependencyUpdateProjectRenameChange in a ChangeProxy
					if (change instanceof ChangeProxy) {
						try {
							fld = ChangeProxy.class.getDeclaredField("change");
							fld.setAccessible(true);
							Object fldObj = fld.get((ChangeProxy)change);
						
							if (fldObj instanceof DependencyUpdateProjectRenameChange){
								Field updtProjField;
								DependencyUpdateProjectRenameChange dupc = ((DependencyUpdateProjectRenameChange) fldObj);								
								updtProjField = DependencyUpdateProjectRenameChange.class.getDeclaredField("fUpdatedProject");
								updtProjField.setAccessible(true);
								Object updtProjObj = updtProjField.get(dupc);
								
								if (updtProjObj instanceof IProject){
									IProject updtProject = (IProject) updtProjObj;
									if (updtProject != null && updtProject.isAccessible()){
										ChangeArguments changeArg = dupc.getChangeArguments();
										if ((changeArg != null) && (changeArg instanceof ProjectRenameArguments)) {
											IFile[] affectedFiles = ((ProjectRenameArguments) changeArg).getAffectedFiles();
											// A match has a project equal to the updated project,
											// so this and the fallback below both show the updated
											// project's name.
											for (IResource file : affectedFiles) {
												if ((file.getProject() != null) && file.getProject().equals(updtProject)) {
													return file.getProject().getName();
												}
											}
											// Default value if no affected file belongs to the updated project.
											return updtProject.getName();
										}								
									}											
								}
							}
						} catch (SecurityException e) {
						} catch (NoSuchFieldException e) {
						} catch (IllegalArgumentException e) {
						} catch (IllegalAccessException e) {
						}
					}						

				}
				return "";
				
			}			
		}
		return "";
	}

	/**
	 * Deletes only these exact literal tags, in this order; tags carrying attributes such as <a
	 * href="x"> are left in place. For example, "<b>Rename</b><br>done" becomes "Renamedone",
	 * because no space is inserted where a tag is removed.
	 */
	protected String removeTags(String in) {
		in = in.replaceAll("<b>", "");
		in = in.replaceAll("</b>", "");
		in = in.replaceAll("<br>", "");
		in = in.replaceAll("</br>", "");
		in = in.replaceAll("<br/>", "");
		in = in.replaceAll("<a>", "");
		in = in.replaceAll("</a>", "");
		in = in.replaceAll("<img>", "");
		in = in.replaceAll("</img>", "");
		in = in.replaceAll("<span>", "");
		in = in.replaceAll("</span>", "");
		in = in.replaceAll("<control>", "");
		in = in.replaceAll("</control>", "");
		in = in.replaceAll("<p>", "");
		in = in.replaceAll("</p>", "");
		return in;
	}

	/**
	 * Maps a column kind to its localized header; a kind not listed here gets an empty heading.
	 */
	public static String getColumnHeading(ChangeTableColumnLabelProviderType type) {
		String heading = "";
		if (type.equals(ChangeTableColumnLabelProviderType.RESOURCE)) {
			heading = RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_RESOURCE;
		} else if (type.equals(ChangeTableColumnLabelProviderType.PROJECT)) {
			heading = RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_PROJECT;
		} else if (type.equals(ChangeTableColumnLabelProviderType.PATH)) {
			heading = RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_PATH;
		} else if (type.equals(ChangeTableColumnLabelProviderType.DESCRIPTION)) {
			heading = RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_DESCRIPTION;
		} else if (type.equals(ChangeTableColumnLabelProviderType.DETAILS)) {
			heading = RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_DETAILS;
		} else if (type.equals(ChangeTableColumnLabelProviderType.ARTIFACT)) {
			heading = RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_TABLE_HEADER_ARTIFACT;
		}
		return heading;
	}
}
