/*
 * Edits a page's icon link elements as a table with Href, Sizes and Type columns. Adding a row
 * opens an image dialog and inserts a new icon link into the head through InsertHeadObjectCommand,
 * with type and sizes derived from the chosen file; editing an Href cell likewise rewrites type
 * and sizes on the element. update validates every Sizes cell and stores an error icon and message
 * on each table row. The PaintItem handler draws that icon at the cell's right edge, and a hover
 * listener shows the message as a tooltip. Cell editors are built once and send the table a
 * MouseMove so that an open tooltip closes during editing.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.internal.Logger;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.dialogs.insert.InsertImageDialog;
import com.ibm.etools.webedit.editor.internal.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.pages.IconLinksPage;
import com.ibm.etools.webedit.editor.internal.attrview.validator.IconSizesValidator;
import com.ibm.etools.webedit.editor.internal.editors.ComboBoxStringCellEditor;
import com.ibm.etools.webedit.editor.internal.editors.ImageCellEditor;
import com.ibm.etools.webedit.editor.internal.editors.ValidatableTextCellEditor;
import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;

import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IconLinksPart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart implements Listener {

	/**
	 * editEntry lowercases these column titles to get the attribute names href, sizes and type.
	 */
	private static final String LABEL_CELLTITLE_HREF = "Href";
	private static final String LABEL_CELLTITLE_SIZES = "Sizes";
	private static final String LABEL_CELLTITLE_TYPE = "Type";

	/**
	 * Built on the first call to getCellEditors and reused afterwards.
	 */
	private CellEditor[] cellEditors;
	/**
	 * Display strings of MediaTypes; they are the Type combo's choices and the only types
	 * getImageFileType will return.
	 */
	private ArrayList<String> mediaTypes = null;

	/**
	 * The JDK map from file names to content types, fetched lazily once and shared by all
	 * instances.
	 */
	private static FileNameMap fileNameMap = null;

	/**
	 * Drawn in invalid Sizes cells and handed to the Sizes editor; sizesValidator checks those
	 * cells both while editing and in update.
	 */
	protected Image errorIcon = null;
	protected IconSizesValidator sizesValidator = null;


	/**
	 * Fifteen media types, each with the same display string and value; initTable is sized to that
	 * count.
	 */
	protected class MediaTypes extends ComboDataType {
		protected void initData() {
			super.initTable(15);
			add("image/gif", "image/gif");
			add("image/jpeg", "image/jpeg");
			add("image/png", "image/png");
			add("image/svg+xml", "image/svg+xml");
			add("image/tiff", "image/tiff");
			add("image/vnd.microsoft.icon", "image/vnd.microsoft.icon");
			add("audio/basic", "audio/basic");
			add("audio/mp4", "audio/mp4");
			add("audio/mpeg", "audio/mpeg");
			add("audio/ogg", "audio/ogg");
			add("audio/vorbis", "audio/vorbis");
			add("audio/x-ms-wma", "audio/x-ms-wma");
			add("audio/x-ms-wax", "audio/x-ms-wax");
			add("audio/vnd.rn-realaudio", "audio/vnd.rn-realaudio");
			add("audio/vnd.wave", "audio/vnd.wave");
		}
	}

	public IconLinksPart(AVData data, Composite composite, String title, boolean applyImmediately, boolean hasRemove, boolean hasUpAndDownButtons) {
		super(data, composite, title, false, hasRemove, hasUpAndDownButtons);
		// Copies the display strings into a typed list so that contains and toArray can be used on
		// them later.
		MediaTypes mt = new MediaTypes();
		Object[] mediaTypesArr = mt.getDisplayStringList().toArray();
		mediaTypes = new ArrayList<String>(mediaTypesArr.length);
		for (int i=0; i<mediaTypesArr.length; i++) {
			mediaTypes.add((String)mediaTypesArr[i]);
		}
		errorIcon = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
		sizesValidator = new IconSizesValidator();
	}

	/**
	 * {@inheritDoc}
	 */
	protected String[] getColumnNames() {
		return new String[]{
				LABEL_CELLTITLE_HREF,
				LABEL_CELLTITLE_SIZES,
				LABEL_CELLTITLE_TYPE
		};
	}

	/**
	 * {@inheritDoc}
	 */
	protected CellEditor[] getCellEditors() {
		if (cellEditors != null){
			return cellEditors;
		}
		cellEditors = new CellEditor[3];
		// One editor per column: an image chooser for Href, validated text for Sizes, and a
		// read-only combo of the media types for Type.
		cellEditors[0] = new ImageCellEditor(table);
		cellEditors[1] = new com.ibm.etools.webedit.editor.internal.editors.ValidatableTextCellEditor(table, sizesValidator, errorIcon);
		cellEditors[2] = new ComboBoxStringCellEditor(table, mediaTypes.toArray(new String[0]), SWT.READ_ONLY);

		for(int i=0;i<cellEditors.length;i++){
			// Firing MouseMove reaches the tooltip listener's default branch, which disposes any
			// open error tooltip after a value changes or is applied.
			cellEditors[i].addListener(new ICellEditorListener() {
				public void editorValueChanged(boolean oldValidState,boolean newValidState) {
					table.notifyListeners(SWT.MouseMove, null);
				}
				public void cancelEditor() {
				}
				public void applyEditorValue() {
					table.notifyListeners(SWT.MouseMove, null);
				}
			});
		}
		return cellEditors;
	}


	/**
	 * {@inheritDoc}
	 */
	protected void createContents() {
		super.createContents();

		prepareTableToShowErrorTooltips();

	}


	private void prepareTableToShowErrorTooltips(){
		// Set this empty. It prevents table from using default shared tooltips.
		table.setToolTipText(""); //$NON-NLS-1$

		// The Sizes column also gets empty tooltip text, so only the custom error shell appears
		// over those cells.
		table.getColumn(1).setToolTipText(""); //$NON-NLS-1$;
		Listener tableListener = new Listener() {
			// The listener keeps at most one tooltip shell open; it is created on hover and
			// dropped on any other registered event.
			Shell tooltipShell = null;
			Label tooltipLabel = null;
			public void handleEvent(Event event) {
				switch (event.type) {
				case SWT.MouseHover:
					TableItem item = table.getItem(new Point(event.x, event.y));
					// Only a hover over a row's Sizes cell counts, and any previous tooltip is
					// closed before a new one is built.
					if (item != null && item.getBounds(1).contains(event.x, event.y)) {
						if (tooltipShell != null && !tooltipShell.isDisposed())
							tooltipShell.dispose ();
						String errorMessage = (String)item.getData("errorMessage");
						// The message comes from update; rows with valid sizes store null and get
						// no tooltip.
						if (errorMessage != null) {
							tooltipShell = new Shell(table.getShell(), SWT.ON_TOP | SWT.NO_FOCUS | SWT.TOOL);
							tooltipShell.setLayout (new FillLayout ());
							tooltipLabel = new Label(tooltipShell, SWT.NONE);
							tooltipLabel.setForeground(table.getShell().getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
							tooltipLabel.setBackground(table.getShell().getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
							tooltipLabel.setText(errorMessage);
							Point size = tooltipShell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
							// The shell is placed 10 pixels right of and below the pointer,
							// converted to display coordinates, and sized to fit the label.
							Point pt = table.toDisplay(event.x + 10, event.y + 10);
							tooltipShell.setBounds(pt.x, pt.y, size.x, size.y);
							tooltipShell.setVisible(true);
						}
					}
					break;
				// Dispose, key-down, mouse-move, mouse-exit and mouse-down events all close the
				// tooltip and clear both references.
				default:
					if (tooltipShell == null) break;
					tooltipShell.dispose ();
					tooltipShell = null;
					tooltipLabel = null;
					break;
				}
			}
		};
		table.addListener(SWT.Dispose, tableListener);
		table.addListener(SWT.KeyDown, tableListener);
		table.addListener(SWT.MouseMove, tableListener);
		table.addListener(SWT.MouseExit, tableListener);
		table.addListener(SWT.MouseDown, tableListener);
		table.addListener(SWT.MouseHover, tableListener);
	}


	/**
	 * {@inheritDoc}
	 */
	protected void removeListeners() {
		super.removeListeners();
		// The part listens for PaintItem itself so that handleEvent can draw the error icon;
		// removing it together with the inherited listeners keeps the two in step.
		table.removeListener(SWT.PaintItem, this);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void addListeners() {
		super.addListeners();
		// Registered together with the inherited listeners so that painting the error icon starts
		// and stops with them.
		table.addListener(SWT.PaintItem, this);
	}

	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
		super.dispose();
		dispose(errorIcon);
		errorIcon = null;
	}


	protected final HTMLEditDomain getDomain() {
		try {
			// Resolves the edit domain through the active editor's adapter; any exception, such as
			// a missing window or page or a failed cast, gives null.
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			Object domain = (editor != null) ? editor.getAdapter(HTMLEditDomain.class) : ActionUtil.getActiveEditorPart();
			return (HTMLEditDomain)domain;
		} catch (Exception e) {
			// ignore exception
			return null;
		}
	}

	/**
	 * Диалог выбора картинки (при добавлении)
	 */
	protected String openDialogBox() {
		// Returns the src chosen in the image dialog, or null when there is no domain or the
		// dialog does not close with OK.
		HTMLEditDomain domain = getDomain();
		String filename = null;
		if(domain != null)
		{
			DocumentUtil docUtil = DocumentUtilFactory.create( domain.getActiveModel(), domain.getActiveSubModelContext() );
			InsertImageDialog imageDialog =  new InsertImageDialog(domain.getDialogParent(), docUtil );
	        if(imageDialog.open() == InsertImageDialog.OK)
				filename = imageDialog.getAttribute("src");
		}
		return filename;
	}
	
	/** 
	 * Добавление link 
	 */
	public void doAdd() {
		//Подключение диалога
		String iconFileName=openDialogBox();
		// Nothing is added when the dialog yields no file.
		if(iconFileName != null){
			super.doAdd();
			
			//Получаем документ
			Document document = getDocument();
			//Новый объект для работы с узлами АТРИБУТЕ,ЭТЕМЕНТ.
			HeadElementModifier modifier = new HeadElementModifier();
			// The type is derived first because the size is read only for image types.
			String type = getImageFileType(iconFileName);
			String size = getImageFileSize(iconFileName, type);
			//Передаем: document, source, type, size
			HeadElementModifier.IconLinkMutedFilter iconLinkFilter = modifier.getIconLinkMutedFilter(document, iconFileName, type, size);
			//Новый объект команды.
			InsertHeadObjectCommand metaCmd = new InsertHeadObjectCommand();
			//Помещаем в команду фильтр
			metaCmd.setElementFilter(iconLinkFilter);
			//Запускаем команду через страницу
			((HTMLPage)getPage()).launchCommand(metaCmd);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void editEntry(int row, int column, String value) {

		String[] values = extractDisplayStrings(row);
		if (values == null)
			return;

		// Is this same value?
		if (StringUtil.compare(values[column], value)) {
			return;
		}

		Node node = getNode(row);
		// The lowercased column title is the attribute name, so Sizes becomes sizes.
		String attribName = getColumnNames()[column].toLowerCase();
			if (attribName.equals("href")) {
				// A new href also recomputes type and sizes from the file, so they may become an
				// empty string and any respectively.
				String type = getImageFileType(value);
				String size = getImageFileSize(value, type);
				((Element)node).setAttribute("type", type);
				((Element)node).setAttribute("sizes", size);
			}
			((Element)node).setAttribute(attribName, value);

	}

	private IDOMDocument getDocument() {
		return ((IconLinksPage) getPage()).getDocument();
	}

	/**
	 * {@inheritDoc}
	 */
	protected boolean canBeSwapped(Node item1, Node item2) {
		// Swapping needs two nodes under the same parent, and both must be found by identity among
		// its children; passing the same node twice matches only one child and gives false.
		if ((item1 == null) || (item2 == null))
			return false;
 
		Node commonParent = item1.getParentNode();
		if (commonParent != item2.getParentNode())
			return false;
 
		NodeList nodes = commonParent.getChildNodes();
 
		boolean found1st = false;
		for (int i = 0; i < nodes.getLength(); i++) {
			Node current = nodes.item(i);
			if ((current == item1) || (current == item2)) {/*IMPORTANT:needs '=='*/
				if (found1st)
					return true; // 2nd node found: we have swap able nodes
				else
					found1st = true; // remember that 1st node was found
			}
		}
		// we did not found both nodes at all or 2nd
			// node is found only
		return false;
	}

	private String getImageFileSize(String fileName, String type) {
		String size = "any";
		if (type.startsWith("image") && fileName != null && fileName.length() > 0 && 
				!fileName.startsWith("http://")) {
			// The name is resolved against the location of the edited document's file and then
			// mapped back to a workspace file so that its existence can be checked.
			Path documentPath = new Path(getDocument().getModel().getBaseLocation());
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(documentPath);
			String absoluteFileName = LinkUtilBase.getAbsURL(file.getLocation(), file.getLocation(), fileName, true);
			IFile ifile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(absoluteFileName));
			if (ifile != null && ifile.exists()) {
				try {
					Image image = new Image (null, ifile.getLocation().toOSString());
					ImageData imageData = image.getImageData();
					// Width and height are joined with x, so an image 32 wide and 16 high gives
					// 32x16.
					size = new StringBuilder().append(imageData.width).append("x").append(imageData.height).toString();
				} catch (Exception e) {
					Logger.logException("Exception in getting image size", e);
				}
			}
		}
		return size;
	}
	
	private static FileNameMap getFileNameMapInstance() {
		// Fetched on first use and then reused for every later lookup.
		if (fileNameMap == null)
			fileNameMap = URLConnection.getFileNameMap();
		return fileNameMap;
	}
	private String getImageFileType(String imageFileName) {
		if (imageFileName != null && imageFileName.length() > 0 && 
				!imageFileName.startsWith("http://")) {
			FileNameMap fileNameMap = getFileNameMapInstance();
			String type = fileNameMap.getContentTypeFor(imageFileName);
			// The guessed type is kept only if it is in the media type list: if the map reports
			// image/png for icon.png, that value is returned, while an unlisted or null type gives
			// an empty string.
			if(mediaTypes.contains(type))
				return type;
		}
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	protected void update() {
		// After the inherited refresh, each row's Sizes string is validated. The result is stored
		// under errorIcon and errorMessage on the table row with the same index, where painting
		// and tooltips read it.
		super.update();
		Object[] items = getItems();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				String[] strings = extractDisplayStrings(items[i]);
				String sizes = strings[1];
				sizesValidator.setValue(sizes);
				String errorMessage = sizesValidator.getErrorMessage();
				TableItem tableItem = table.getItem(i);
				if (errorMessage != null){
					tableItem.setData("errorIcon", errorIcon);
				} else {
					tableItem.setData("errorIcon", null);
				}
				tableItem.setData("errorMessage", errorMessage);
			}
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public void handleEvent(Event event) {
		switch(event.type){
		case SWT.PaintItem:
			TableItem item = (TableItem)event.item;
			// Only the Sizes cell gets the icon, right-aligned in the cell and centred in the row
			// height; with a cell 100 wide, a 16 by 16 icon and rows 20 high, it is drawn at
			// event.x + 84 and event.y + 2.
			if (item.getBounds(1).contains(event.x, event.y)) {
				Image trailingImage = (Image)item.getData("errorIcon");
				if (trailingImage != null){
					int x = event.x + item.getBounds(1).width - trailingImage.getBounds().width;
					int y = event.y + (table.getItemHeight() - trailingImage.getBounds().height)/2;
					event.gc.drawImage(trailingImage, x, y);
				}
			}
			break;
		}
	}


}
