/*
 * Shows a dialog that lists the tag libraries available to a web component in a checkbox table,
 * describes the selected library and its tags, lets the user edit its prefix, and returns the
 * checked libraries. createDialogArea builds three sections whose viewers get lazily created
 * content and label providers. Selection, check and widget events all lead to updateDialogStatus,
 * which builds an IStatus; updateStatus then shows its message and enables OK unless it is an
 * error. The import button runs an import wizard and sets refreshRegistryContentProvider, so the
 * registry content provider reloads on its next getElements call. okPressed copies the checked
 * entries into result and stores the radio-button state in the settings given to
 * setDialogSettings, which restoreWidgetValues reads back while the dialog area is built.
 */
package com.ibm.etools.webtools.wizards.taglibwizard;

import com.ibm.etools.webtools.javaee.Activator;
import com.ibm.etools.webtools.javaee.nls.ResourceHandler;
import com.ibm.etools.webtools.taglib.TaglibRecordWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The dialog listens to its own widgets: as Listener for the buttons and prefix field, as
 * ISelectionChangedListener for both viewers, and as ICheckStateListener for the registry
 * checkboxes.
 */
public class AddTagLibsDialog extends TitleAreaDialog implements ISelectionChangedListener, Listener, ICheckStateListener {
	
	/**
	 * Last status passed to updateStatus. Can be OK, WARNING or ERROR
	 */
	private IStatus fLastStatus;
	
	/**
	 * Checked tag library wrappers captured by computeResult when OK is pressed; null until then.
	 */
	private Object[] result;
	/**
	 * Stays true until the first non-empty registry selection is handled; while true, handleEvent
	 * skips status updates, and on Linux so does that first selection.
	 */
	protected boolean firstShow = true;
	
	protected IBaseLabelProvider wtTagLibRegistryLabelProvider;
	protected IStructuredContentProvider wtTagLibRegistryContentProvider;
	/**
	 * Set after the import wizard closes; the registry content provider reruns init on its next
	 * getElements call and clears the flag.
	 */
	protected boolean refreshRegistryContentProvider = false;
	protected CheckboxTableViewer wtTagLibRegistryViewer;
	
	protected Text wtPrefixText;
	protected Label wtTagLibSourceLabel;
	protected Label wtTagLibInfoLabel;
	protected Text wtTagLibInfoText;
	
	protected IBaseLabelProvider wtTagLibContentsLabelProvider;
	protected IStructuredContentProvider wtTagLibContentsContentProvider;
	protected TableViewer wtTagLibContentsViewer;
	
	protected Button wtImportTagLibsButton;
	protected Button wtShowAllEntriesButton;
	protected Button wtShowRecommendedButton;
	/**
	 * When true, the prefix field is never created, the prefix column shows no text or image, and
	 * checked libraries are not validated. It is read while widgets are built, so it must be set
	 * before the dialog area is created.
	 */
	protected boolean isReadOnly = false;
	
	/**
	 * Settings that hold the radio-button state; when null, nothing is saved or restored.
	 */
	protected IDialogSettings wtStore;
	
	/**
	 * Web component whose root folder is used to look up tag libraries and resolve file paths; it
	 * is also the registry viewer's input.
	 */
	private IVirtualComponent fComponent;
	
	/**
	 * Keys under which the radio-button selections are stored in wtStore.
	 */
	private static final String idShowAllEntriesButton = "AddTagLibsDialog.wtShowAllEntriesButton"; //$NON-NLS-1$
	private static final String idShowRecommendedButton = "AddTagLibsDialog.wtShowRecommendedButton"; //$NON-NLS-1$
	
	/**
	 * Creates a dialog for selecting tag libraries available to the
	 * given component.
	 *
	 * @param shell org.eclipse.swt.widgets.Shell
	 */
	public AddTagLibsDialog(Shell shell, IVirtualComponent component) {
		super(shell);
		fComponent = component;
	}
	/**
	 * Returns the label provider for the tag library registry viewer.
	 * 
	 * Label in tag library registry viewer table contains tag library URI and
	 * an image informing the user of the source of the tag library.
	 *
	 * @return org.eclipse.jface.viewers.IBaseLabelProvider
	 */
	protected IBaseLabelProvider getTagLibRegistryLabelProvider() {
		// Created once and then reused, so the images loaded in its constructor are looked up only
		// once.
		if (wtTagLibRegistryLabelProvider == null) {
			
			// Column 0 shows the URI with an image for the library's source, column 1 shows the
			// location, and column 2 shows the prefix with a validity image.
			class TagLibInfoLabelProvider extends LabelProvider implements ITableLabelProvider {
				
				private LabelProvider fLabelProvider = new WorkbenchLabelProvider();
				private Image fWebXMLFileImage;
				private Image fPrefixIsRightImage;
				private Image fPrefixIsWrongImage;
				
				public TagLibInfoLabelProvider() {
					// The read-only edit model is released in the finally block even if a lookup
					// throws. If no model is returned, all three images stay null and those cells
					// show no image.
					WebArtifactEdit readOnlyEditModel = WebArtifactEdit.getWebArtifactEditForRead(fComponent);
					if (readOnlyEditModel != null) {
						try {
							IPath webXMLPath;
							webXMLPath = readOnlyEditModel.getDeploymentDescriptorPath();
							IPath componentRootPath = fComponent.getRootFolder().getWorkspaceRelativePath();
							// Removes the leading segments the descriptor path shares with the
							// root folder, making it relative to the component for findFile; e.g.
							// /MyWeb/WebContent/WEB-INF/web.xml with root /MyWeb/WebContent shares
							// 2 segments and becomes WEB-INF/web.xml.
							webXMLPath = webXMLPath.removeFirstSegments(webXMLPath.matchingFirstSegments(componentRootPath));
							fWebXMLFileImage = fLabelProvider.getImage(ComponentUtilities.findFile(fComponent, webXMLPath));
							fPrefixIsWrongImage = PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJS_WARN_TSK"); //$NON-NLS-1$
							fPrefixIsRightImage = Activator.getImage("full/obj16/showcomplete_tsk"); //$NON-NLS-1$
						} catch (CoreException e) {
							// On failure, any image not yet loaded stays null, so its cells are
							// drawn without an image.
							e.printStackTrace();
						} finally {
							if (readOnlyEditModel != null)
								readOnlyEditModel.dispose();
						}
					}				
				}
				/* (non-Javadoc)
				 * @see org.eclipse.jface.viewers.LabelProvider#dispose()
				 */
				public void dispose() {
					// Disposes the workbench label provider used to look up file images.
					fLabelProvider.dispose();
				}
				
				public String getText(Object element) {
					return getColumnText(element, 0);
				}
				
				/* (non-Javadoc)
				 * org.eclipse.jface.viewers.ILabelProvider#getImage(Object)
				 */
				public Image getImage(Object element) {
					return getColumnImage(element, 0);
				}

				/* (non-Javadoc)
				 * org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(Object, int)
				 */
				public String getColumnText(Object element, int columnIndex) {
					// Stays null for unknown columns, and for column 2 in read-only mode.
					String result = null;
					TaglibRecordWrapper taglib = (TaglibRecordWrapper) element;
					switch (columnIndex) {
						case 0 :
							result = taglib.getURI();
							break;
						case 1 :
							
							IPath locationPath = taglib.getLocation();
							// TextProcessor treats slash, backslash, colon and dot as delimiters,
							// so the path reads in the right order in bidirectional locales.
							result = TextProcessor.process(locationPath.toString(), "/\\:."); //$NON-NLS-1$
							break;
						case 2 :
							if (!getIsReadOnly()) {
									// A null prefix is shown as an empty string.
									result = taglib.getPrefix();
									if (result == null)
										result = ""; //$NON-NLS-1$
							}
							break;
						default :
							break;
					}
					return result;
				}
				/* (non-Javadoc)
				 * org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(Object, int)
				 */
				public Image getColumnImage(Object element, int columnIndex) {
					Image image = null;
					TaglibRecordWrapper taglib = (TaglibRecordWrapper) element;
					switch (columnIndex) {
						// Tag Libs in web.xml
						case 0 :
							// A web.xml entry takes precedence over a JAR; any other library shows
							// the image of its own TLD file, found through the component.
							if (taglib.isWebXMLEntry()) {
								image = fWebXMLFileImage;
							} else if (taglib.isInJar()) {
								image = JavaPlugin.getDefault().getImageRegistry().get("org.eclipse.jdt.ui.jar_obj.gif"); //$NON-NLS-1$
							//local TLD files
							} else if (!taglib.isWebXMLEntry() && !taglib.isInJar()) {
								try {
									image = fLabelProvider.getImage(ComponentUtilities.findFile(fComponent, taglib.getLocation()));
								} catch (CoreException e) {
									e.printStackTrace();
								}								
							}
							break;
						case 2 :
							if (!getIsReadOnly()) {
								boolean warning = false;
								String uriInError = null;
								// The validator returns null when a value is valid and a message
								// otherwise. The prefix is checked only when the URI passes, and
								// either failure selects the warning image.
								if ((uriInError = TagLibDirectiveValidator.isValidURI(taglib.getURI()))!= null) {
									warning = true;
								} else {
									String prefixInError = TagLibDirectiveValidator.isValidPrefix(taglib.getPrefix());
									if (prefixInError != null) {
										warning = true;
									}
								}
								if (!warning)
									image = fPrefixIsRightImage;
								else
									image = fPrefixIsWrongImage;
							}
							break;
						default :
					}
					return image;
				}
			}
			wtTagLibRegistryLabelProvider = new TagLibInfoLabelProvider();
		}
		return wtTagLibRegistryLabelProvider;
	}
	
	/**
	 * Returns the content provider for the tag library registry viewer.
	 *
	 * The elements are the tag library records available for the root
	 * folder of the component.
	 *
	 * @return org.eclipse.jface.viewers.IStructuredContentProvider
	 */
	protected IStructuredContentProvider getTagLibRegistryContentProvider() {
		if (wtTagLibRegistryContentProvider == null) {
			class TaglibRegistryContentProvider implements IStructuredContentProvider {
				
				/**
				 * Both arrays start empty, so the first init finds no earlier entries to keep in
				 * order.
				 */
				TaglibRecordWrapper[] visibleArray = new TaglibRecordWrapper[0];
				TaglibRecordWrapper[] recommendedArray = new TaglibRecordWrapper[0];

				TaglibRegistryContentProvider() {
					init();
				}
				
				/**
				 * Rebuilds both arrays from the tag library index while keeping the order of
				 * entries already shown: entries that are no longer available are dropped and new
				 * ones are appended. E.g. previous [A,B,C] with index [B,D,C] gives [B,C] after
				 * removal and then [B,C,D].
				 */
				public void init() {
					IPath webRootPath = fComponent.getRootFolder().getWorkspaceRelativePath();
					TaglibRecordWrapper[] tagLibRecords = TaglibRecordWrapper.wrapper(TaglibIndex.getAvailableTaglibRecords(webRootPath));
					// Both lists start as fixed-size views of the same array; the recommended list
					// is then replaced by a filtered copy.
					List visibleTaglibs = Arrays.asList(tagLibRecords);
					List recommendedTaglibs = Arrays.asList(tagLibRecords);
					
					Vector previousVisibleArrayList = new Vector(Arrays.asList(visibleArray));
					Vector previousRecommendedArrayList = new Vector(Arrays.asList(recommendedArray));
					
					// Recommended entries are all records except those inside JAR archives.
					recommendedTaglibs = removeJarRecords(recommendedTaglibs);
					
					// Drops earlier recommended entries that no longer pass the filter.
					Iterator previousRecommendedIterator = previousRecommendedArrayList.iterator();
					while (previousRecommendedIterator.hasNext()) {
						TaglibRecordWrapper element = (TaglibRecordWrapper) previousRecommendedIterator.next();
						if (!recommendedTaglibs.contains(element))
							previousRecommendedIterator.remove();
					}

					// Drops earlier visible entries that the index no longer reports.
					Iterator previousVisibleIterator = previousVisibleArrayList.iterator();
					while (previousVisibleIterator.hasNext()) {
						TaglibRecordWrapper element = (TaglibRecordWrapper) previousVisibleIterator.next();
						if (!visibleTaglibs.contains(element))
							previousVisibleIterator.remove();
					}
					
					// Appends new records in index order; contains() avoids duplicates, which
					// relies on the wrapper's equality.
					Iterator visibleTaglibsIterator = visibleTaglibs.iterator();
					while (visibleTaglibsIterator.hasNext()) {
						TaglibRecordWrapper element = (TaglibRecordWrapper) visibleTaglibsIterator.next();
						// The inner if belongs to the recommended check, but the visible append
						// below runs for every record.
						if (recommendedTaglibs.contains(element))
							if (!previousRecommendedArrayList.contains(element))
								previousRecommendedArrayList.add(element);
						if (!previousVisibleArrayList.contains(element))
							previousVisibleArrayList.add(element);
							
					}
					visibleArray = (TaglibRecordWrapper[]) previousVisibleArrayList.toArray(new TaglibRecordWrapper[previousVisibleArrayList.size()]);
					recommendedArray = (TaglibRecordWrapper[]) previousRecommendedArrayList.toArray(new TaglibRecordWrapper[previousRecommendedArrayList.size()]);
					
				}
				
				protected List removeJarRecords(List taglibs) {
					// 2 is the record type of tag libraries in JAR archives
					return removeTaglibRecordType(taglibs, 2);
				}
		
				/**
				 * Builds a new list of the records whose type differs from the given one and
				 * leaves the input unchanged; an empty input gives an empty list.
				 */
				private List removeTaglibRecordType(List taglibs, int type){
					List retList = new ArrayList();
					Iterator iter = taglibs.iterator(); 
					while (iter.hasNext()) {
						TaglibRecordWrapper taglibWrapper = (TaglibRecordWrapper) iter.next();
						int currentType = taglibWrapper.getTaglibRecord().getRecordType();
						if (currentType != type) {
							retList.add(taglibWrapper);						
						}
					}
					return retList;
				}
				public void dispose() {
				}
				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				
				}
				
				/**
				 * The viewer input is ignored. Before the show-all button exists, and whenever it
				 * is not selected, the recommended array is returned.
				 */
				public Object[] getElements(Object inputElement) {
					// The flag is consumed here, so one import causes at most one reload.
					if (refreshRegistryContentProvider ) {
						init();
						refreshRegistryContentProvider = false;
					}
					if (wtShowAllEntriesButton != null && wtShowAllEntriesButton.getSelection()) {
						return visibleArray;		
					} else
						return recommendedArray;
				}
			}
			wtTagLibRegistryContentProvider = new TaglibRegistryContentProvider();
			
		}
		return wtTagLibRegistryContentProvider;
	}
	
	protected IBaseLabelProvider getTagLibContentsLabelProvider() {
		if (wtTagLibContentsLabelProvider == null) {
			
			// Column 0 shows the tag name and column 1 its formatted info, with null shown as
			// empty text.
			class TagLibContentsLabelProvider extends LabelProvider implements ITableLabelProvider {
				// Implementation of ILabelProvider interface
				public String getText(Object element) {
					return getColumnText(element, 0);
				}
				
				public void dispose() {
					super.dispose();			
				}
				
				public Image getImage(Object element) {
					return getColumnImage(element, 0);
				}

				// Implementation of ITableLabelProvider interface
				public String getColumnText(Object element, int columnIndex) {
					String result = null;
					Tag tag = (Tag) element;
					switch (columnIndex) {
						case 0 :
							result = tag.getName();
							if (result == null)
								result = ""; //$NON-NLS-1$
							break;
						case 1 :
							result = tag.formatString(tag.getInfo());
							if (result == null)
								result = ""; //$NON-NLS-1$
							break;
						default :
							break;
					}
					return result;
				}
				/**
				 * Tag rows have no images.
				 */
				public Image getColumnImage(Object element, int columnIndex) {
					return null;
				}
			}
			wtTagLibContentsLabelProvider = new TagLibContentsLabelProvider();
		}
		return wtTagLibContentsLabelProvider;
	}
	
	protected IStructuredContentProvider getTagLibContentsContentProvider() {
		if (wtTagLibContentsContentProvider == null) {
			wtTagLibContentsContentProvider = new IStructuredContentProvider() {
				public void dispose() {
				}
				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}
				public Object[] getElements(Object inputElement) {
					// Reads the registry viewer's selection instead of its input, so this viewer
					// must be refreshed whenever that selection changes, as selectionChanged and
					// handleEvent do.
					IStructuredSelection selection = (IStructuredSelection) wtTagLibRegistryViewer.getSelection();
					// Tags are only listed when exactly one tag library is selected
					if (selection.size() == 1) {
						TaglibRecordWrapper tagLib = (TaglibRecordWrapper) selection.getFirstElement();
						// A new helper is built on each call, so the tags are read again on every
						// refresh.
						TagLibContentsHelper tagLibHelper = new TagLibContentsHelper(tagLib);							
						if (tagLibHelper.getListOfTags() != null) {
							return tagLibHelper.getListOfTags().toArray();
						} else
							return new Object[0]; 
					} else
						return new Object[0];
				}
			};
		}
		return wtTagLibContentsContentProvider;
	}

	protected Control createDialogArea(Composite parent) {
		// Builds the title area first, then the library table, the details and the tag list,
		// separated by horizontal lines.
		Composite contents = (Composite) super.createDialogArea(parent);
		getShell().setText(ResourceHandler.Tag_Library);
		setTitle(ResourceHandler.Select_a_tag_library_2);
		setTitleImage(Activator.getImage("full/wizban/newjspfile_wiz")); //$NON-NLS-1$
		setMessage(ResourceHandler.Select_a_Tag_Library_13);
		
		Composite base = new Composite(contents, SWT.NONE);
		GridLayout gl = new GridLayout();
		base.setLayout(gl);		
		GridData gd = new GridData(GridData.FILL_BOTH);
		base.setLayoutData(gd);
		
		createTagLibComposite(base);
		
		Label separator = new Label(base, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		separator.setLayoutData(gd);
		
		createTagLibDetailsComposite(base);
		
		separator = new Label(base, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		separator.setLayoutData(gd);
		
		createTagLibContentsComposite(base);
		
		// Must run after all three sections exist, because restoring a button fires its Selection
		// listener, and handleEvent then refreshes both viewers.
		restoreWidgetValues();
				
		return contents;
	}
	
	/**
	 * Creates the table of available tag libraries, the import button and
	 * the radio buttons choosing between recommended and all entries.
	 */
	protected void createTagLibComposite(Composite parent) {
		Composite tagLibComposite = new Composite(parent, SWT.NONE);
		// Keyboard tab order: first the table with its import button, then the radio buttons.
		Vector tablist = new Vector();
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		tagLibComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		tagLibComposite.setLayoutData(data);
		
		Label tagLibsLabel = new Label(tagLibComposite, SWT.NONE);
		tagLibsLabel.setText(ResourceHandler.Tag_Libs__3);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		tagLibsLabel.setLayoutData(data);
		
		Composite tagLibViewerComposite = new Composite(tagLibComposite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		tagLibViewerComposite.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		tagLibViewerComposite.setLayoutData(data);
				
		// SWT.CHECK adds the checkboxes: the checked rows form the result, while the selected row
		// drives the details.
		wtTagLibRegistryViewer = new CheckboxTableViewer(new Table(tagLibViewerComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.CHECK));
		TableColumn tc1 = new TableColumn(wtTagLibRegistryViewer.getTable(), SWT.NONE);
		tc1.setText(ResourceHandler.URI_3);
		TableColumn tc2 = new TableColumn(wtTagLibRegistryViewer.getTable(), SWT.NONE);
		tc2.setText(ResourceHandler.Tag_Library);
		wtTagLibRegistryViewer.setColumnProperties(new String[] { ResourceHandler.URI_3, ResourceHandler.Tag_Library });
		TableLayout tlayout = new TableLayout();
		// The URI and library columns split the table width 40 to 60.
		tlayout.addColumnData(new ColumnWeightData(40, false));
		tlayout.addColumnData(new ColumnWeightData(60, false));
		wtTagLibRegistryViewer.getTable().setLayout(tlayout);
		
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		// Preferred size of the table; FILL_BOTH still lets it grow with the dialog.
		data.widthHint = 425;
		data.heightHint = 100;
		wtTagLibRegistryViewer.getTable().setLayoutData(data);
		wtTagLibRegistryViewer.getTable().setHeaderVisible(true);
		wtTagLibRegistryViewer.setContentProvider(getTagLibRegistryContentProvider());
		wtTagLibRegistryViewer.setLabelProvider(getTagLibRegistryLabelProvider());
		// The component is passed as input, but the content provider reads fComponent directly.
		wtTagLibRegistryViewer.setInput(fComponent);
		// Checking a row selects it and revalidates; a selection change fills in the details.
		wtTagLibRegistryViewer.addCheckStateListener(this);
		wtTagLibRegistryViewer.addSelectionChangedListener(this);
		
		wtImportTagLibsButton = new Button(tagLibViewerComposite, SWT.NONE);
		wtImportTagLibsButton.setText(ResourceHandler.Import_6);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING);
		data.grabExcessHorizontalSpace = false;
		wtImportTagLibsButton.setLayoutData(data);
		wtImportTagLibsButton.addListener(SWT.Selection, this);
		
		if (wtTagLibRegistryViewer != null)
			tablist.add(tagLibViewerComposite);
		
		Composite tagLibRadioComposite = new Composite(tagLibComposite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		tagLibRadioComposite.setLayout(layout);
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		tagLibRadioComposite.setLayoutData(data);
		
		wtShowRecommendedButton = new Button(tagLibRadioComposite, SWT.RADIO);
		wtShowRecommendedButton.setText(ResourceHandler.Show_recommended_URI_choices__one_choice_for_each_resource___6);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtShowRecommendedButton.setLayoutData(data);
		
		wtShowAllEntriesButton = new Button(tagLibRadioComposite, SWT.RADIO);
		wtShowAllEntriesButton.setText(ResourceHandler.Show_all_valid_URI_choices__7);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtShowAllEntriesButton.setLayoutData(data);
		// Defaults to recommended entries; restoreWidgetValues may override this afterwards.
		wtShowAllEntriesButton.setSelection(false);
		wtShowRecommendedButton.setSelection(true);
		wtShowRecommendedButton.addListener(SWT.Selection, this);
		wtShowAllEntriesButton.addListener(SWT.Selection, this);
		if (wtShowRecommendedButton != null && wtShowAllEntriesButton != null)
			tablist.add(tagLibRadioComposite);
			
		// Applies the tab order collected above.
		tagLibComposite.setTabList((Control[]) tablist.toArray(new Control[tablist.size()]));
	}
	
	protected void createTagLibDetailsComposite(Composite parent) {
		Composite detailComposite = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		detailComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		detailComposite.setLayoutData(data);

		// In read-only mode wtPrefixText stays null, so each use of it is guarded by
		// getIsReadOnly.
		if (!getIsReadOnly()) {
			Label prefixLabel = new Label(detailComposite, SWT.NONE);
			prefixLabel.setText(ResourceHandler.Prefix__7);
			wtPrefixText = new Text(detailComposite, SWT.BORDER);
			data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			data.widthHint = 200;
			wtPrefixText.setLayoutData(data);
			// Disabled until exactly one library is selected; updateDialogStatus enables it.
			wtPrefixText.setEnabled(false);
			// Each edit reaches handlePrefixChanged through handleEvent.
			wtPrefixText.addListener(SWT.Modify, this);
		}
		
		Label wtTagLibInfoLabel = new Label(detailComposite, SWT.NONE);		
		wtTagLibInfoLabel.setText(ResourceHandler.Description__8);
		data = new GridData(GridData.FILL_VERTICAL);
		data.verticalAlignment = SWT.BEGINNING;
		wtTagLibInfoLabel.setLayoutData(data);
				
		// Read-only, wrapping text holding the description that handleTagLibSelectionChanged fills
		// in.
		wtTagLibInfoText = new Text(detailComposite, SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY);
		data = new GridData(GridData.FILL_BOTH);
		data.verticalAlignment = SWT.BEGINNING;
		data.heightHint = 40;
		wtTagLibInfoText.setLayoutData(data);
		
		Label sourceLabel = new Label(detailComposite, SWT.NONE);
		sourceLabel.setText(ResourceHandler.Source__9);
		// Shows WEB.XML, JAR or TLD for the selected library.
		wtTagLibSourceLabel = new Label(detailComposite, SWT.SHADOW_OUT);
		data = new GridData(GridData.FILL_HORIZONTAL);
		wtTagLibSourceLabel.setLayoutData(data);
		
	}
	protected void createTagLibContentsComposite(Composite parent) {
		Composite contentsComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();	
		layout.numColumns = 1;
		contentsComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		contentsComposite.setLayoutData(data);		
		
		Label tagLibraryContentsLabel = new Label(contentsComposite, SWT.NONE);
		tagLibraryContentsLabel.setText(ResourceHandler.Custom_Tags__4);
		tagLibraryContentsLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite contentsViewerComposite = new Composite(contentsComposite, SWT.NONE);
		contentsViewerComposite.setLayout(new GridLayout());
		contentsViewerComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Lists the tags of the one selected library, with no checkboxes.
		wtTagLibContentsViewer = new TableViewer(new Table(contentsViewerComposite, SWT.BORDER | SWT.FULL_SELECTION));
		TableColumn tc1 = new TableColumn(wtTagLibContentsViewer.getTable(), SWT.NONE);
		tc1.setText(ResourceHandler.Tag_9);
		TableColumn tc2 = new TableColumn(wtTagLibContentsViewer.getTable(), SWT.NONE);
		tc2.setText(ResourceHandler.Description_10);
		wtTagLibContentsViewer.setColumnProperties(new String[] { "Tag", "Description" }); //$NON-NLS-1$ //$NON-NLS-2$
		TableLayout tlayout = new TableLayout();
		// The tag and description columns split the width 25 to 75.
		tlayout.addColumnData(new ColumnWeightData(25, false));
		tlayout.addColumnData(new ColumnWeightData(75, false));
		wtTagLibContentsViewer.getTable().setLayout(tlayout);
		
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.heightHint = 100;
		wtTagLibContentsViewer.getTable().setLayoutData(data);
		wtTagLibContentsViewer.getTable().setHeaderVisible(true);
		wtTagLibContentsViewer.setContentProvider(getTagLibContentsContentProvider());
		wtTagLibContentsViewer.setLabelProvider(getTagLibContentsLabelProvider());
		// Placeholder input; the content provider ignores it and reads the registry selection.
		wtTagLibContentsViewer.setInput(new Object());
		// selectionChanged acts only on events from the registry viewer, so selections in this
		// table change nothing.
		wtTagLibContentsViewer.addSelectionChangedListener(this);
	}
	
	public int open() {
		return super.open();
	}
	
	/**
	 * The result is read from the checked elements before super.okPressed closes the dialog and
	 * disposes its widgets.
	 */
	protected void okPressed() {
		computeResult();
		saveWidgetValues();
		super.okPressed();
	}
	
	/**
	 * Routes widget events: import opens the wizard, a radio change refreshes both viewers, and
	 * prefix edits update the selected library.
	 */
	public void handleEvent(Event event) {
		Widget source = event.widget;
		if (source == wtImportTagLibsButton) {
			handleImportButtonPressed();
		} else if ((source == wtShowAllEntriesButton) ||
				   (source == wtShowRecommendedButton)) {
						   // The registry content provider picks its array from the radio state;
						   // the tag list is refreshed because the registry selection may have
						   // changed.
						   wtTagLibRegistryViewer.refresh();
						   wtTagLibContentsViewer.refresh();
		} else if (source == wtPrefixText) {
			handlePrefixChanged();
		}
		// Status updates wait until the first registry selection has been handled.
		if (!firstShow)
			updateDialogStatus();
	}
	
	/*
	 * Updates the detail widgets and validates the selected and checked tag libraries.
	 */
	protected void updateDialogStatus() {
		// Starts as OK with the prompt message; later steps may replace it with a warning or an
		// error.
		IStatus myStatusInfo = new Status(IStatus.OK, "com.ibm.etools.webtools.javaee", 0, ResourceHandler.Select_a_Tag_Library_13, null); //$NON-NLS-1$
		
		// The prefix box is enabled based on the selection of just one tag library
		// Hence set it disabled and enable it again if the condition holds
		IStructuredSelection selection = (IStructuredSelection) wtTagLibRegistryViewer.getSelection();
		// With no selection or several, the details are cleared and the prefix field is disabled.
		if (selection.isEmpty()) {
			if (!getIsReadOnly()) 
				wtPrefixText.setEnabled(false);
			wtTagLibInfoText.setText(""); //$NON-NLS-1$
			wtTagLibSourceLabel.setText(""); //$NON-NLS-1$
		} else if (selection.size() > 1) {
			if (!getIsReadOnly())
				wtPrefixText.setEnabled(false);
			wtTagLibInfoText.setText(""); //$NON-NLS-1$
			wtTagLibSourceLabel.setText(""); //$NON-NLS-1$
		} else {
			
			// Exactly one library is selected here.
			TaglibRecordWrapper taglibWrapper = (TaglibRecordWrapper) selection.getFirstElement();
			
			// Warn the user if the selected tag library has an invalid prefix
			if (!getIsReadOnly()) {
				wtPrefixText.setEnabled(true);
				// An invalid prefix on the selected library is only a warning, so OK stays enabled
				// unless the checked libraries fail below.
				String prefixInError = TagLibDirectiveValidator.isValidPrefix(taglibWrapper.getPrefix());
				if (prefixInError != null) {
					String uri = taglibWrapper.getURI();
					// make it relative to the component root
					if (taglibWrapper.isWebXMLEntry()) {
						IPath locationPath = taglibWrapper.getLocation();
						IPath componentRootPath = fComponent.getRootFolder().getWorkspaceRelativePath();
						// Removes as many leading segments as the root folder has; e.g.
						// /MyWeb/WebContent/WEB-INF/web.xml with a 2-segment root gives the shown
						// URI /WEB-INF/web.xml.
						locationPath = locationPath.removeFirstSegments(componentRootPath.segmentCount());
						uri = '/' + locationPath.toString();
					}
					// Long URIs are shortened in the message; a 50-character URI becomes its first
					// 40 characters plus "...", 43 in all.
					if (uri.length() > 40) 
						uri = uri.substring(0, 40) + "..."; //$NON-NLS-1$
					String errorString = NLS.bind(ResourceHandler.Taglib_with_uri_invalid_prefix, uri);						
					myStatusInfo = new Status(IStatus.WARNING, "com.ibm.etools.webtools.javaee", 0, errorString + " " + prefixInError, null); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		
		// Validation of the checked libraries overrides the selection status: nothing checked is
		// an error, the first checked library with a bad URI or prefix is an error and stops the
		// loop, and otherwise the status from the selection stands.
		List checkedList =  Arrays.asList(wtTagLibRegistryViewer.getCheckedElements());
		if (checkedList.isEmpty()) {
			myStatusInfo = new Status(IStatus.ERROR, "com.ibm.etools.webtools.javaee", 0, ResourceHandler.Select_a_Tag_Library_13, null); //$NON-NLS-1$
			updateStatus(myStatusInfo);
			return;
		} else {
			
			// Validate URI and prefix of every checked tag library
			if (!getIsReadOnly()) { 
				Iterator iter = checkedList.iterator();
				while (iter.hasNext()){
					TaglibRecordWrapper taglibWrapper = (TaglibRecordWrapper) iter.next();

					String uriInError = null;
					// The URI is checked before the prefix, so a library with both problems
					// reports its URI.
					if ((uriInError = TagLibDirectiveValidator.isValidURI(taglibWrapper.getURI()))!= null) {
						myStatusInfo = new Status(IStatus.ERROR, "com.ibm.etools.webtools.javaee", 0, uriInError, null); //$NON-NLS-1$
						updateStatus(myStatusInfo);
						return;
					}
					
					String prefixInError = null;
					if ((prefixInError = TagLibDirectiveValidator.isValidPrefix(taglibWrapper.getPrefix())) != null) {
						String uri = taglibWrapper.getURI();
						if (uri.length() > 40) 
							uri = uri.substring(0, 40) + "..."; //$NON-NLS-1$
						String errorString = NLS.bind(ResourceHandler.Taglib_with_uri_invalid_prefix, uri);						
						myStatusInfo = new Status(IStatus.ERROR, "com.ibm.etools.webtools.javaee", 0, errorString + " " + prefixInError, null); //$NON-NLS-1$ //$NON-NLS-2$
						updateStatus(myStatusInfo);
						return;
					}
				}
			} 
		}
		// Reached only when at least one library is checked and none failed validation.
		updateStatus(myStatusInfo);
	}

	/**
	 * Opens the import wizard for this component and waits for it to close. Whatever the wizard
	 * returns, the registry is then reloaded, and init keeps the order of entries already shown.
	 */
	protected void handleImportButtonPressed() {
		TagLibImportWizard wiz = new TagLibImportWizard();
		wiz.init(null, new SingleObjectStructuredSelection(fComponent));
		wiz.setProjectSelectable(false);
		WizardDialog dialog = new WizardDialog(getShell(), wiz);
		dialog.open();
		// Must be set before refresh, because refresh calls getElements, which reads and clears
		// the flag.
		refreshRegistryContentProvider = true; 
		wtTagLibRegistryViewer.refresh();
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// Only the registry viewer drives details and status; empty selections are ignored.
		if (event.getSource() == wtTagLibRegistryViewer) {
			IStructuredSelection selection = (IStructuredSelection) wtTagLibRegistryViewer.getSelection();
			if (selection.iterator().hasNext()) {
				// Details are filled in only for a single selection; with several,
				// updateDialogStatus clears them.
				if (selection.size() == 1) {
					handleTagLibSelectionChanged(selection.getFirstElement());
				}
				
				// The tag list refresh is deferred with asyncExec, so it runs after this event is
				// processed and reads the settled selection.
				Display.getCurrent().asyncExec(new Runnable() {
					public void run() {
						wtTagLibContentsViewer.refresh();					
					}				
				});													
				// On Linux the status is not updated for the first selection
				boolean isLinux = (Platform.getOS().equals(Platform.OS_LINUX));
				if (isLinux) {
					if (!firstShow) {
						updateDialogStatus();
					}
				} else
						updateDialogStatus();
				
				firstShow = false;
			}
		} 
	}
	
	public void checkStateChanged(CheckStateChangedEvent event) {
		if (event.getCheckable() == wtTagLibRegistryViewer) {			
			// Checking or unchecking a row also selects and reveals it, so the details follow the
			// last toggled library.
			wtTagLibRegistryViewer.setSelection(new StructuredSelection(event.getElement()), true);
			updateDialogStatus();
		}
	}
	
	protected void handleTagLibSelectionChanged(Object element) {		
		// Elements that are not tag library wrappers are ignored.
		if (!(element instanceof TaglibRecordWrapper))
			return;
		// The details can only be filled in once the source label exists.
		if (wtTagLibSourceLabel != null) {
			TaglibRecordWrapper taglibWrapper = (TaglibRecordWrapper) element;
			if (!getIsReadOnly()) 
				wtPrefixText.setText(taglibWrapper.getPrefix() != null ? taglibWrapper.getPrefix() : ""); //$NON-NLS-1$
			
			// A web.xml entry is reported before a JAR; anything else is a TLD file.
			if (taglibWrapper.isWebXMLEntry()) {
				wtTagLibSourceLabel.setText("WEB.XML"); //$NON-NLS-1$
			} else if (taglibWrapper.isInJar())
				wtTagLibSourceLabel.setText("JAR"); //$NON-NLS-1$
			else if (!taglibWrapper.isWebXMLEntry() && !taglibWrapper.isInJar()) 
				wtTagLibSourceLabel.setText("TLD"); //$NON-NLS-1$
				
			
			// The description comes from the library's TLD through the helper; null is shown as
			// empty text.
			TagLibContentsHelper tldHelper = new TagLibContentsHelper(taglibWrapper);
			String infoOfTLD = tldHelper.getFormattedTagLibInfoString();
			if (infoOfTLD == null)
				infoOfTLD = ""; //$NON-NLS-1$
			wtTagLibInfoText.setText(infoOfTLD);
		}
	}
	
	/**
	 * Stores the typed text as the selected library's prefix override, then updates that row so
	 * its prefix text and image are recomputed.
	 */
	protected void handlePrefixChanged() {
		if (!getIsReadOnly()) {
			IStructuredSelection selection = (IStructuredSelection) wtTagLibRegistryViewer.getSelection();
			if (selection.iterator().hasNext()) {
				// The field is enabled only while exactly one library is selected. The setText in
				// handleTagLibSelectionChanged also reaches here and writes the newly selected
				// library's own prefix back.
				if (wtPrefixText.isEnabled() && wtPrefixText.getText() != null) {
					((TaglibRecordWrapper) selection.getFirstElement()).overrideDefaultPrefix(wtPrefixText.getText());
					wtTagLibRegistryViewer.update(selection.getFirstElement(), new String[]{ResourceHandler.Prefix_13});
				}
			}
		}
	}
	
	protected void computeResult() {
		// Checked elements in table order; setResult copies them into an array.
		List checkedList =  Arrays.asList(wtTagLibRegistryViewer.getCheckedElements());
		setResult(checkedList);
	}
	
	public boolean getIsReadOnly() {
		return isReadOnly;
	}
	
	public void setIsReadOnly(boolean readOnly) {
		this.isReadOnly = readOnly;
	}
	/**
	 * Nothing is written unless settings were given through setDialogSettings.
	 */
	public void saveWidgetValues() {
		saveButton(wtShowAllEntriesButton, idShowAllEntriesButton);
		saveButton(wtShowRecommendedButton, idShowRecommendedButton);
	}
	
	public void restoreWidgetValues() {
		restoreButton(wtShowAllEntriesButton, idShowAllEntriesButton);
		restoreButton(wtShowRecommendedButton, idShowRecommendedButton);
		// With no stored values, getBoolean returns false for both buttons, so the recommended
		// choice becomes the fallback.
		if (!wtShowAllEntriesButton.getSelection() && !wtShowRecommendedButton.getSelection())
			wtShowRecommendedButton.setSelection(true);
		
	}
	
	public IDialogSettings getDialogSettings() {
		return wtStore;
	}
	
	public void setDialogSettings(IDialogSettings store) { 
		wtStore = store;
	}
	
	/**
	 * Updates the status line and the ok button based on the given status
	 * @param status prevailing status of the dialog
	 */
	protected void updateStatus(IStatus status){
		// A null status is stored but changes neither the message nor the OK button.
		fLastStatus = status;
		if (fLastStatus != null) {
			updateButtonsEnableState(fLastStatus);
			int severity = IMessageProvider.NONE;
			// INFO, WARNING and ERROR map to message types; OK and any other severity show the
			// message without an icon.
			switch(fLastStatus.getSeverity()) {
				case IStatus.INFO:
					severity = IMessageProvider.INFORMATION;
					break;
				case IStatus.WARNING:
					severity = IMessageProvider.WARNING;
					break;
				case IStatus.ERROR:
					severity = IMessageProvider.ERROR;
					break;
			}
			setMessage(fLastStatus.getMessage(), severity);
		}
	}
	
	/**
	 * A null list leaves the result null; otherwise its elements are copied in list order.
	 */
	protected void setResult(List newResult) {
		if (newResult == null)
			result = null;
		else {
			result = new Object[newResult.size()];
			newResult.toArray(result);
		}
	}
	
	public Object[] getResult() {
		return result;
	}
	
	private void saveButton(Button button, String idButton) {
		IDialogSettings store = getDialogSettings();
		if (store!=null) {
			if (button!=null) {
				store.put(idButton, button.getSelection());
			}
		}
	}
	
	/**
	 * Updates the enablement of the OK button
	 */
	private void updateButtonsEnableState(IStatus status) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null && !okButton.isDisposed()) {
			// OK is disabled only for ERROR status, so warnings still allow it. The null check
			// covers calls made before the button bar exists.
			okButton.setEnabled(!status.matches(IStatus.ERROR));
		}
	}
	
	private void restoreButton(Button button, String idButton) {
		IDialogSettings store = getDialogSettings();
		if (store!=null) {
			if (button!=null) {
				// Firing Selection makes handleEvent refresh the viewers for the restored mode.
				button.setSelection(store.getBoolean(idButton));
				Event ev = new Event();
				ev.widget = button;
				button.notifyListeners(SWT.Selection, ev);
			}
		}
	}
}
