/*
 * Serves as the base for attribute-view pages: it builds SWT composites with grid, form and row
 * layouts, lines up part label and container widths, and turns attribute edits into editor
 * commands. Each value change first refreshes the data's unmapped-page validator and passes it to
 * a NavTagAVFolder's status line, then launches a SimpleAttributeAVCommand, merged with a preset
 * command when one has been set. updateData pushes the editor selection into every data item, and
 * updateControl then refreshes the validators and the read-only nav root field. That field shows
 * the title of the target file's navigation root page, looked up through a build context that is
 * disposed after each lookup.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AVTabItem;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.attrview.sdk.AVValidator;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.attrview.util.PageComponents;
import com.ibm.etools.siteedit.internal.builder.site.GSPage;
import com.ibm.etools.siteedit.internal.builder.util.BuildContext;
import com.ibm.etools.siteedit.internal.builder.util.GlobalContext;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.sitetags.attrview.NavTagAttributesViewManager;
import com.ibm.etools.siteedit.sitetags.attrview.command.SimpleAttributeAVCommand;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagAVData;
import com.ibm.etools.siteedit.sitetags.attrview.folders.NavTagAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.util.NavTagPropPartsUtil;
import com.ibm.etools.siteedit.sitetags.attrview.validator.UnmappedPageAVValidator;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;

public abstract class AbstractNavTagAVPage extends HTMLPage implements INavTagAVPageStrings {

	
	public AbstractNavTagAVPage(String pageName){
		super(pageName);
	}
	
	protected Composite createPageComposite(AVContainer container) {
		// The container argument is replaced, so the returned sub-area always sits in a fresh
		// single-column container on the page container.
		container = new AVContainer(this, getPageContainer(), null, 1, true);
		Composite pageComposite = createPageComposite(container.getContainer(), 2);
		Composite specFileComposite = createSubArea(pageComposite, 1, 4);
		return specFileComposite;
	}
	
	/**
	 * @param parent
	 * @param numOfColumn
	 * @return composite which contains parts in itself. 
	 * 
	 * Creates the page composite and applies the page layout to it.
	 */
	protected Composite createPageComposite(Composite parent, int numOfColumn) {
		// The composite is created with five columns per requested column, but setPageLayout then
		// resets numColumns to four per column; for numOfColumn 2, that is created with 10 and
		// laid out with 8.
		Composite pageComposite = super.createComposite(parent, numOfColumn * 5);
		setPageLayout(pageComposite, numOfColumn * 4);
		return pageComposite;
	}

	/**
	 * @param parent
	 * @param numOfColumn
	 * @return composite which contains parts in itself. 
	 * 
	 * The sub layout data is applied to the created composite.
	 */
	@Override
	public Composite createComposite(Composite parent, int numOfColumn) {
		// Uses the three-argument inherited variant, then replaces the layout data so that both
		// directions are filled and grabbed.
		Composite composite = super.createComposite(parent, numOfColumn, false);
		setSubLayoutData(composite);
		return composite;
	}
	
	/**
	 * @param numColumn
	 * @return expanded control area placed inside a separated group container
	 * 		   of the page.
	 */
	public Composite createComposite(int numColumn) {
		// Each call adds a new separated group to the page, holding a one-column composite whose
		// expanded sub-area is returned.
		AVContainer groupContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		Composite groupComposite = createComposite(groupContainer.        getContainer(), 1);
		Composite controlArea = setExpandedLayout(numColumn, groupComposite);
		return controlArea;
	}

	public Composite setExpandedLayout(int numColumn, Composite groupComposite) {
		Composite controlArea = createSubArea(groupComposite, numColumn, 4);
		// The cast relies on createSubArea having already set a GridData on the area.
		GridData gdPageComposite = (GridData)controlArea.getLayoutData();
		gdPageComposite.horizontalAlignment = 4;
		gdPageComposite.verticalAlignment = 4;
		gdPageComposite.grabExcessHorizontalSpace = true;
		gdPageComposite.grabExcessVerticalSpace = true;
		return controlArea;
	}

	/** 
	* Composite for sub-area
	* @param parent 
	* @param numColumns
	* @param align : horizontal alignment of the sub-area
	* @return composite
	*/

	public Composite createSubArea(Composite parent, int numColumns, int align) {
		
		// The inherited three-argument createComposite is used here, so the override above, with
		// its extra layout data, is not involved.
		Composite composite = createComposite(parent, numColumns,false);
		
		setSubLayout(composite, numColumns, align);
		// setSubLayoutData runs after setSubLayout, so its GridData is the one the composite
		// keeps.
		setSubLayoutData(composite);

		return composite;
	}
	
	private void setSubLayoutData(Composite composite) {
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL, GridData.HORIZONTAL_ALIGN_FILL, true, true);
		composite.setLayoutData(gd);
		
	}

	
	/**
	 * @param parent - parent
	 * @param numColumns - number of columns
	 * @return simple composite with the sub layout, filled horizontally
	 * 
	 */
	public Composite createSubArea(Composite parent, int numColumns) {
		// Unlike the three-argument overload, this keeps the GridData set by setSubLayout, with
		// the fixed alignment value passed to it.
		Composite comp = createSimpleComposite(parent, numColumns);
		setSubLayout(comp, numColumns, 4);
		return comp;
	}

	public Composite createPageComposite(int numofColumns) {
		// Defaults to filling horizontally on the page container.
		return createPageComposite(numofColumns, true);
	}

	/**
	 * @param numofColumns
	 * @param fill
	 * @return Composite that has the page layout, created on the page container
	 */
	public Composite createPageComposite(int numofColumns, boolean fill) {
		return createPageComposite(numofColumns, fill, getPageContainer());
	}

	/**
	 * @param numofColumns
	 * @param fill
	 * @param parent
	 * @return Composite that has the page layout, created inside a new container on parent
	 */
	public Composite createPageComposite(int numofColumns, boolean fill, Composite parent) {

		// A new AVContainer is added on every call, so repeated calls stack separate containers in
		// parent.
		AVContainer container = new AVContainer(this, parent, null, numofColumns, fill);
		
		Composite pageComposite = createSimpleComposite(container.getContainer(), numofColumns);
		setPageLayout(pageComposite, numofColumns, fill);

		return pageComposite;
	}

	/**
	 * @param parent
	 * @param numColumns
	 * @return area composite with the given number of columns
	 */
	public Composite createSimpleComposite(Composite parent, int numColumns) {
		Composite comp = WidgetUtil.createAreaComposite(getWidgetFactory(), parent, numColumns);
		return comp;
	}

	/**
	 * @param parent
	 * @param size
	 * 
	 * Designate the indent with the size on GridData
	 */
	public void setIndent(Composite parent, int size) {
		// Replaces any existing layout data, so earlier alignment or grab settings on parent are
		// lost.
		GridData gData = new GridData();
		gData.horizontalIndent = size;
		parent.setLayoutData(gData);
	}

	/**
	 * @param composite
	 * @param numofColumns
	 * @param fill
	 * 
	 * Setting for Page
	 */
	public void setPageLayout(Composite composite, int  numofColumns, boolean fill) {
		// Assumes the composite already has a GridLayout, as the area composites created by
		// WidgetUtil are expected to; any other layout fails this cast.
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.horizontalSpacing = 8;
		layout.verticalSpacing = 8;
		layout.makeColumnsEqualWidth = false;
		layout.numColumns = numofColumns;
		
		// The horizontal alignment given to the constructor is overwritten below according to
		// fill, and the vertical alignment is forced to FILL with excess space grabbed both ways.
		GridData gd = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
		if(fill){
			gd.horizontalAlignment = GridData.FILL; 
		}else{
			gd.horizontalAlignment = GridData.HORIZONTAL_ALIGN_END;
		}
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		composite.setLayoutData(gd);
	}
	
	public void setPageLayout(Composite composite, int  numofColumns){
		// Without the fill flag, the page composite gets the end alignment constant rather than
		// FILL.
		setPageLayout(composite, numofColumns, false);
	}

	/**
	 * @param composite
	 * @param numofColumns
	 * @param align
	 * 
	 * Setting for Sub
	 */
	public static void setSubLayout(Composite composite, int  numofColumns, int align) {
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.horizontalSpacing = 16;
		layout.numColumns= numofColumns;
		// Excess horizontal space is grabbed for every align value except 1.
		boolean grabHorizontal =(align == 1 )? false : true; 
		composite.setLayoutData(new GridData(align, GridData.BEGINNING, grabHorizontal, false));
	}
	
	protected void formatContrainerLabel(AVContainer[] containers){
		for(int i = 0; i < containers.length; i++){
			// Containers without a label are skipped, so null entries in the array are allowed.
			if(containers[i]== null || containers[i].getLabel() == null)
				continue;
			
			// The formatting is applied to the label's parent composite, not to the label itself:
			// top alignment, 8 pixels of vertical spacing and a margin height of 5.
			GridData gdCom = (GridData) containers[i].getLabel().getParent().getLayoutData();
			gdCom.verticalAlignment = GridData.BEGINNING;
			containers[i].getLabel().getParent().setLayoutData(gdCom);
			GridLayout glCom = (GridLayout) containers[i].getLabel().getParent().getLayout();
			glCom.verticalSpacing = 8;
			glCom.marginHeight = 5;
			containers[i].getLabel().getParent().setLayout(glCom);
		}
	}
	
	/**
	 * Of these indents, this class uses CONTROL_INDENT_WIDTH in formatHTMLPairsLabel and
	 * PAGE_INDENT_MARGIN in addHorizontalIndent.
	 */
	protected static final int CONTROL_INDENT_HEIGHT = 5;	
	protected static final int CONTROL_INDENT_WIDTH = 6;	
	protected static final int PAGE_INDENT_MARGIN = 8;
	protected static final int CONTROL_INDENT_SIZE = 16;	
	
	protected void formatHTMLPairsLabel(HTMLPair[] pairs){
		for(int i = 0; i < pairs.length; i++){
			// Only pairs that have a label get their control indented; the existing GridData is
			// reused when present so other settings on it survive.
			if(pairs[i]== null || pairs[i].getLabel() == null)
				continue;
			
			GridData gdCom = (GridData) pairs[i].getControl().getLayoutData();
			if(gdCom == null){
				gdCom = new GridData();
			}
			gdCom.horizontalIndent = CONTROL_INDENT_WIDTH;
			pairs[i].getControl().setLayoutData(gdCom);

			
		}//for
	}	
	
	

	@Override
	protected void addPartComponent(AVPart part) {
		// Widths are realigned after every added part, so labels and containers of all parts added
		// so far stay the same width.
		super.addPartComponent(part);
		alignWidth(super.getPartList());
	}
	
	protected void alignWidth(AVContainer[] containers){
		
		// Only labels are passed on for alignment; the base containers gathered alongside them are
		// not aligned here.
		if(containers != null && containers.length > 0){
			int containerLength = containers.length;
			Control[] labels = new Control[containerLength];
			Control[] composites = new Control[containerLength];

			for (int i = 0; i < containerLength; i++) {
				if(containers[i] != null){
					labels[i] = containers[i].getLabel();
					composites[i] = containers[i].getBaseContainer();				
				}
			}
			alignWidth(labels);
		}
	}

	protected void alignWidth(AVPart[] parts){
		Control[] labels = PageComponents.getLabels(parts);
		Control[] containers = PageComponents.getContainers(parts);

		alignWidth(labels);
		alignWidth(containers);
	}

	protected void alignWidth(ArrayList avPartList) {
		
		int numList = 0;
		// Fewer than two parts leave nothing to align; the assignment inside the condition stores
		// the size for the arrays below.
		if(avPartList == null || (numList = avPartList.size() ) < 2)	
			return;
		
		Control[] labels = new Control[numList];
		Control[] composites = new Control[numList];

		for (int i = 0; i < numList; i++){
			Object avPartCandidate = avPartList.get(i);
			// Entries that are null or not AVParts leave null slots at their index, so the label
			// and container arrays stay index-matched with the list.
			if(avPartCandidate == null || !( avPartCandidate instanceof AVPart	)	)	
				continue;
			
			AVPart part = (AVPart)avPartCandidate;
			labels[i] = part.getAccLabel();
			composites[i] = part.getContainer();
		}
		alignWidth(labels);
		alignWidth(composites);
	}
	
	@Override
	public void fireValueChange(AVData data) {
		// The validator is refreshed before the command is built, so the status line reflects the
		// new value's target node.
		updateValidator(data);
		
		
		SimpleAttributeAVCommand cmd = new SimpleAttributeAVCommand(data, getNodeListPicker(data));
		// With a preset command, its commands plus the attribute command run as one compound under
		// the preset command's label; for a CompoundCommand holding a and b, the list launched is
		// a, b, cmd.
		if (command != null) {
			AVSelection selection = getSelection();
			if (selection instanceof HTMLNodeSelection) {
				cmd.setSelectionMediator(((HTMLNodeSelection) selection).getSelectionMediator());
				List list = new ArrayList();
				if (command instanceof CompoundCommand) {
					list.addAll(((CompoundCommand) command).getCommands());
				} else
					list.add(command);
				list.add(cmd);
				CompoundHTMLCommand cc = new CompoundHTMLCommand(command.getLabel(), list);
				// The compound is launched through the command launcher directly rather than
				// launchCommand, and the attributes view is refreshed afterwards.
				getEditorContext().getCommandLauncher().launch(cc);
				AttributesView attrview = getAttributesView();
				if (attrview instanceof AbstractAttributesView)
					((AbstractAttributesView) attrview).refreshContents(false);
			}
		} else {
			launchCommand(cmd);
		}
	}
	/**
	 * Optional command to run together with the next attribute change; it is kept after use until
	 * setCommand replaces it.
	 */
	private Command command;
	public void setCommand(Command cmd){
		command = cmd;
	}

	private void updateValidator(AVData data) {
		
		AVValidator pageUniqueValidator = data.getValidator();

		UnmappedPageAVValidator validator = null;
		if (pageUniqueValidator != null) {
			// An existing unmapped-page validator is reused and retargeted at the node found from
			// the data's current selection.
			if (pageUniqueValidator instanceof UnmappedPageAVValidator) { //already made
				Node node =
					NavTagAttributesViewManager.findTargetNode(((NodeSelection) data.getSelection()).getNodeList());
				validator = (UnmappedPageAVValidator) pageUniqueValidator;
				validator.setTargetNode(node);
			} else if (pageUniqueValidator.getErrorLevel() >= 2) {
				data.setValueSpecified(true);
				data.setValueUnique(true);
				return;
			}
		}
		
		// Reached when there was no validator, or a non-unmapped one below level 2; the folder's
		// validator or a new one is used instead.
		if (validator == null)
			validator = findUnmappedValidator(data);

		AVFolder folder = getFolder();
		// The status line is updated only when the folder is a NavTagAVFolder; the Object cast
		// lets the instanceof test compile across the unrelated types.
		if((Object) folder instanceof NavTagAVFolder)
			((NavTagAVFolder)(Object) folder).setStatusLineMessage(validator);

	}
	
	private UnmappedPageAVValidator findUnmappedValidator(AVData data) {
		// Unlike updateValidator, this casts the folder without checking its type.
		NavTagAVFolder folder = (NavTagAVFolder)(Object) getFolder();
		UnmappedPageAVValidator validator = folder.getUnmappedValidator(data);
		Node node = NavTagAttributesViewManager.findTargetNode(((NodeSelection) data.getSelection()).getNodeList());
		if (validator != null) {
			validator.setTargetNode(node);
		} else {
			// A validator built here is returned for the status line only and is not stored on the
			// data.
			validator = new UnmappedPageAVValidator(node, data);
		}
		return validator;
	}

	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		// State is reset and the new editor context stored before any data reads the selection.
		reset();
		setEditorContext(editorContext);
		if (getDataList() == null)
			return;
		for (int i = 0; i < getDataList().size(); i++) {
			AVData data = (AVData) getDataList().get(i);
			data.updateContents(editorContext.getSelection());
		}
	}
	
	@Override
	public void updateControl() {
		super.updateControl();
		
		// The nav root text is refreshed on every control update, so it follows the current target
		// file.
		updateNavRoot();
		
		// This will enable all of the combo to idendify what value is changed...
		getPageContainer().setEnabled(true);
		
		ArrayList list = getDataList();		
		int dataSize = list.size();   
		// A copy of the data list is taken as an array and each item's validator is refreshed in
		// order, so the folder's status line ends with the last item's validator.
		AVData[] dataList = (AVData[])list.toArray(new AVData[(int) dataSize]);
		for(int i = 0; i < dataSize; i++){
			 updateValidator(dataList[i]);
		}

	}
	
	/**
	 * @param pairs
	 * 
	 * Adds every pair in the array as a pair component
	 */
	public void addPairComponent(HTMLPair[] pairs) {
		// Assumes a non-null array; each element goes through the single-pair addPairComponent in
		// array order.
		int size = pairs.length;
		for (int i = 0; i < size; i++)
			this.addPairComponent(pairs[i]);
	}

	/**
	 * @param pairs
	 * 
	 * Dispose all pairs
	 */
	public void dispose(HTMLPair[] pairs) {
		int pairSize = pairs.length;

		for (int i = 0; i < pairSize; i++)
			this.dispose(pairs[i]);
	}

	
	/**
	 * Created lazily by addLabel, so getLabels returns null until a label has been added.
	 */
	private java.util.List labels = null;
	protected void addLabel(Label label){
		// Null labels are ignored, so the list holds only real labels.
		if(label == null) return;
		if(labels == null) labels = new Vector();
		labels.add(label);
	}
	protected java.util.List getLabels(){
		return labels;
	}
	
	/**
	 * @param control
	 * @param text
	 * @return point
	 * 
	 * get the point(x,y) of the control & text
	 */
	public Point getTextExtent(Control control, String text) {
		// The GC is disposed right after measuring, so the measurement holds no graphics resource;
		// the text is measured with the control's font.
		GC gc = new GC(control);
		Point point = gc.textExtent(text);
		gc.dispose();
		
		return point;
	}

	
	/**
	 * Default text for getNavRoot, kept when the file is a template or no root page title is
	 * found.
	 */
	private static final String ROOT_NONE =ResourceHandler.AbstractNavTagAVPage_0;
	
	private Text navRootText;
	
//	static final margin for labels
	private static final int ROOT_TEXT_WIDTH = 100;
	private static final int CONTROL_MARGIN = 3 ;
	private static final String ROOT_IMG_PATH = "icons/full/obj16/navroot.gif";//$NON-NLS-1$


	/**
	 * Builds the two-column area of link plus image through webSiteNavigationNotationArea and
	 * returns its link.
	 */
	public Link createOpenSDButtontArea(Composite targetComposite) {
		return webSiteNavigationNotationArea(targetComposite, 
				ResourceHandler.AbstractNavTagAVPage_1, 
				ResourceHandler.AbstractNavTagAVPage_2);
	}


	public Link createNavRootNotationArea(Composite targetComposite) {
		return siteDesignerNotationArea(targetComposite, ResourceHandler.AbstractNavTagAVPage_3);
	}


	private Label openSDLabel;
	protected Label navRootLabel, navRootImgLabel;
	private Link openSDLink;
	
	/**
	 * @param targetComposite
	 * @param message
	 * @param toolTip
	 * 
	 * Open Site Designer link
	 */
	public Link webSiteNavigationNotationArea(Composite targetComposite, String message, String toolTip) {
		// message must not be null, because it is trimmed before use.
		message = message.trim();
		Composite rightMost = createSimpleComposite(targetComposite, 2);
		GridLayout layout = (GridLayout) rightMost.getLayout();
		layout.marginLeft = 6;
		rightMost.setLayoutData(new GridData(SWT.LEFT, SWT.BEGINNING, false, false));

		createLinkMessageArea(message, toolTip, rightMost);
		
		createImageArea(rightMost);

		// Returns the openSDLink field, which createLinkMessageArea has just set, so each call
		// overwrites the link stored by the previous call.
		return openSDLink;
	}


	private void createImageArea(Composite rightMost) {
		openSDLabel = NavTagPropPartsUtil.createOpenSDLabel(getWidgetFactory(), rightMost);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_END);
		gridData.verticalAlignment = GridData.END;
		openSDLabel.setLayoutData(gridData);
		
		// The label's image is disposed together with the label, tying the image's lifetime to the
		// widget.
		openSDLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				openSDLabel.getImage().dispose();
			}
		});
	}


	private void createLinkMessageArea(
			String message,
			String toolTip,
			Composite rightMost) {
		// Stores the link in a field so the calling area methods can return it.
		openSDLink = NavTagPropPartsUtil.createOpenSDLink(rightMost, message, toolTip);

	}


	/**
	 * @param targetComposite
	 * @param message
	 * 
	 * Open Site Navigator link
	 */
	public Link siteDesignerNotationArea(Composite targetComposite, String message) {
		Composite rightMost = createSimpleComposite(targetComposite, 2);
		
		createLinkMessageArea(message, null, rightMost);
		
		createImageArea(rightMost);
		
		// An extra label is appended after the link and image in the same two-column composite, so
		// it wraps onto the next row.
		getWidgetFactory().createLabel(rightMost, 72);
		
		return openSDLink;
	}


	/**
	 * @param comp
	 * @param file
	 * 
	 * Creates the nav root label, read-only text and image.
	 */
	public void createNavRoot(Composite comp, IFile file){
		// The label and a nested two-column composite holding the text field and image form a
		// two-column row, with a 3-pixel margin and indent.
		Composite parent = createSimpleComposite(comp, 2);

		((GridLayout)parent.getLayout()).horizontalSpacing = CONTROL_MARGIN;
		((GridData)parent.getLayoutData()).horizontalIndent = 3;
		navRootLabel = WidgetUtil.createLabel(getWidgetFactory(), parent, PropertyPageStrings.NAVE_ROOT_LABEL);

		Composite control = createComposite(parent, 2);
		((GridLayout)control.getLayout()).marginWidth = CONTROL_MARGIN;
		((GridLayout)control.getLayout()).horizontalSpacing = CONTROL_MARGIN;
		navRootText = WidgetUtil.createTextField(getWidgetFactory(), control, true, true);
		// The text starts with the root for the given file; later refreshes use getTargetFile
		// instead.
		navRootText.setText(getNavRoot(file));
		((GridLayout)navRootText.getParent().getLayout()).marginHeight = 5;
		((GridData)navRootText.getLayoutData()).widthHint = ROOT_TEXT_WIDTH;

		navRootImgLabel = WidgetUtil.createLabel(getWidgetFactory(), control, null);
		// The image is created here and set on the label; createImage matches its background to
		// the page container.
		Image img = createImage(ROOT_IMG_PATH); //$NON-NLS-1$
		navRootImgLabel.setImage(img);
		
		// The text is refreshed both on focus gain and focus loss, so whatever gets typed or
		// changed is replaced by the current nav root title.
		navRootText.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				navRootText.setText(getNavRoot(getTargetFile()));
			}

			public void focusLost(FocusEvent e) {
				navRootText.setText(getNavRoot(getTargetFile()));
			}
		});
	}
	
	private void updateNavRoot(){
		// Does nothing until createNavRoot has made the text or after it is disposed.
		if(navRootText != null && ! navRootText.isDisposed() )
			navRootText.setText(getNavRoot(getTargetFile()));
	}
	
	public IFile getTargetFile(){
		DocumentUtil docUtil = getDocUtil();
		if(docUtil != null){
			// The file is resolved from the file base of the first DocumentUtil link context found
			// among the data items; null when there is none.
			IFile file = SiteResourceUtil.fileForLocation(docUtil.getLinkContext().getFileBase());
			if( file != null)
				return file;
		}
		return null;
	}
	
	protected DocumentUtil getDocUtil(){
		// Returns the first non-null DocumentUtil among the data items, in list order, or null
		// when none has one.
		Iterator it = getDataList().iterator();
		while(it.hasNext()){
			AVData data = (AVData)it.next();
			DocumentUtil docUtil = NavTagAVData.getDocumentUtil(data);
			if(docUtil!=null)
				return docUtil;
		}
		return null;
	}

	private Image createImage(String imagePath) {
		// A null path yields null, not an image.
		if (imagePath != null) {
			Image img = ImageDescriptorUtil.createImageFromPath(imagePath);
			img.setBackground(getPageContainer().getBackground());
			return img;
		}
		return null;
	}

	/*
	 * Returns the title of the navigation root page of the given file,
	 * or the "none" text for templates or when no root is found.
	 */
	public String getNavRoot(IFile file) {
		// Starts from ROOT_NONE and is only replaced when a page model title is found.
		String value = ROOT_NONE;
		boolean template = false;
		DocumentUtil docUtil = getDocUtil();
		// The template check needs both a DocumentUtil and a file; without either, the file is
		// treated as not a template.
		if(docUtil!=null && file != null){
			template = SiteTemplateUtil.isTemplate(docUtil.getModel().getStructuredDocument(), file.getLocation());
		}
		
		if(!template){
			if(file != null){
				GlobalContext gc = GlobalContext.getInstance();
				// The build context comes from the global context for the file's web component.
				BuildContext bc = gc.getBuildContext(WebComponentUtil.findComponent(file));
				try {
					GSPage gsPage = bc.getGSStructure().getPage(file);
					
					if (gsPage != null) {
						GSPage gsNavRoot = gsPage.getNavRoot();
		
						if (gsNavRoot != null) {
							SiteComponent page = gsNavRoot.getSiteComponent();
							if (page instanceof PageModel) {
								value = ((PageModel)page).getTitle();
								
							}
						}
					}
					
				} finally {
					// The build context is disposed even if the page lookup throws, so every
					// lookup releases it.
					bc.dispose();
				}
			}
		}
		
		return value;
	}

	protected int calControlSize(Control control) {
		int width = control.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		int widthHint = WidgetUtil.getWidthHint(control);
		// Returns the larger of the preferred width and the width hint; for a preferred width of
		// 80 and a hint of 100, 100 is used.
		width = (width < widthHint)? widthHint: width;
		return width;
	}

	protected void addHorizontalIndent(HTMLPair pair, int widthDiffer){
		GridData gd = new GridData();
		// The pair's container parent gets fresh layout data indented by widthDiffer plus
		// PAGE_INDENT_MARGIN; a difference of 12 gives an indent of 20.
		gd.horizontalIndent = widthDiffer + PAGE_INDENT_MARGIN;
		pair.getContainer().getParent().setLayoutData(gd);
	}
	
	public String getActivePageNum(){
		AVTabItem[] tabs = getFolder().getTabs();
		// Returns the index of the selected tab only if its text equals this page's name; with
		// tabs A, B, C, B selected and this page named B, the result is "1".
		for (int i = 0; i < tabs.length; i++) {
			if(tabs[i].isSelected()){
				if (tabs[i].getText().equals(getName())) {
					return String.valueOf(i);
				}
			}
		}
		// Any other case, including when a different page's tab is selected, falls back to "0".
		return String.valueOf(0);
	}

	/**
	 * @param parent -- the page's container
	 * @param numColumn -- number of columns of the created composite
	 * @return Composite spanning 80% of the parent's width.
	 */
	protected Composite createEightyComposite(Composite parent, int numColumn) {
		// Attaches the inner composite from 0% to 80% of the form-layout parent's width.
		return createFormLayoutComposite(parent, numColumn, 80, 0, true);
	}
	
	private Composite createFormLayoutComposite(Composite parent, int numColumn, int expansion, int indent, boolean fill) {
		FormLayout formLayout = new FormLayout();
		GridData gridData;
		if(fill){
			// fill makes the form-layout wrapper fill horizontally in the grid; otherwise it stays
			// at its preferred size at the start.
			gridData = new GridData(GridData.FILL_HORIZONTAL| GridData.VERTICAL_ALIGN_BEGINNING);
		}else{
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING| GridData.VERTICAL_ALIGN_BEGINNING);
		}
		Composite compositeParent = WidgetUtil.createComposite(getWidgetFactory(), parent, SWT.NONE, formLayout, gridData);
		Composite composite = createComposite(compositeParent, numColumn);

		FormData formData = new FormData();
		// The left and right edges are set as percentages of the wrapper's width, through indent
		// and expansion, with no pixel offset.
		formData.left =  new FormAttachment(indent,0);
		formData.right = new FormAttachment(expansion,0);

		composite.setLayoutData(formData);
		return composite;
	}
	protected Composite createTightComposite(Composite parent, int numColumn) {
		// A horizontal row layout without fill wraps the grid composite so that it keeps its
		// preferred size, with no left, right or bottom margin.
		RowLayout rowLayout = new RowLayout();

		rowLayout.type = SWT.HORIZONTAL;
		rowLayout.fill = false;
		rowLayout.marginLeft = 0;
		rowLayout.marginRight = 0;
		rowLayout.marginBottom = 0;
		
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING| GridData.VERTICAL_ALIGN_BEGINNING| GridData.BEGINNING);
		Composite compositeParent = WidgetUtil.createComposite(getWidgetFactory(), parent, SWT.NONE, rowLayout, gridData);
		Composite composite = createComposite(compositeParent, numColumn);
		RowData rowData = new RowData();
		composite.setLayoutData(rowData);
		GridLayout layout = (GridLayout)composite.getLayout();
		// Columns are packed with 1 pixel between them and no side margins.
		layout.horizontalSpacing = 1;
		layout.makeColumnsEqualWidth = false;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		
		composite.setLayout(layout);
		return composite;
	}
	
	protected void setNavRootEnabled(boolean enabled){
		// createNavRoot must have run first; otherwise these fields are null.
		navRootLabel.setEnabled(enabled);
		navRootText.setEnabled(enabled);
		navRootImgLabel.setEnabled(enabled);
	}
	
}
