/*
 * Shows each page, link and shared page of a site model as one row of an SWT table and lets the
 * user edit the values in place or through dialogs. The columns cover ID, navigation label, file
 * data, page metadata, template, CSS and navigation flags. createInfoContents fills the rows,
 * reading either the page file or a SitePageInfo cache keyed by file location. Edits run through
 * site editor actions or Page*Command objects, and then the affected cells are re-rendered.
 * Observer and SiteModelListener callbacks keep rows in step with the model, selection is mirrored
 * both ways with the site editor, and column widths and order are kept in the
 * SiteStateSettingManager detail element.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.siteedit.dialog.ListMessageDialog;
import com.ibm.etools.siteedit.internal.builder.SitePageInfo;
import com.ibm.etools.siteedit.internal.core.util.EstimatePageSize;
import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteModelTemplateUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteModelUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.commands.PageSetDocTitleCommand;
import com.ibm.etools.siteedit.site.commands.PageSetMetaAbstractCommand;
import com.ibm.etools.siteedit.site.commands.PageSetMetaAuthorCommand;
import com.ibm.etools.siteedit.site.commands.PageSetMetaDescriptionCommand;
import com.ibm.etools.siteedit.site.commands.PageSetMetaKeywordsCommand;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.edit.SiteComponentEditPart;
import com.ibm.etools.siteedit.site.editor.actions.ApplyCSSAction;
import com.ibm.etools.siteedit.site.editor.actions.ApplyTemplateAction;
import com.ibm.etools.siteedit.site.editor.actions.ChangeTemplateAction;
import com.ibm.etools.siteedit.site.editor.actions.DeleteCSSAction;
import com.ibm.etools.siteedit.site.editor.actions.DetachTemplateAction;
import com.ibm.etools.siteedit.site.editor.actions.EditAuthorAction;
import com.ibm.etools.siteedit.site.editor.actions.EditDocStatusAction;
import com.ibm.etools.siteedit.site.editor.actions.OpenTemplateWithAction;
import com.ibm.etools.siteedit.site.editor.actions.PageEditTitleAction;
import com.ibm.etools.siteedit.site.editor.actions.PageMoveResourceAction;
import com.ibm.etools.siteedit.site.editor.actions.PageNavigationSwitchAction;
import com.ibm.etools.siteedit.site.editor.actions.PageSitemapSwitchAction;
import com.ibm.etools.siteedit.site.editor.actions.RenumberIdAction;
import com.ibm.etools.siteedit.site.model.LinkModel;
import com.ibm.etools.siteedit.site.model.NavItemSiteComponent;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentVisitor;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelListener;
import com.ibm.etools.siteedit.site.model.SiteModelProperty;
import com.ibm.etools.siteedit.site.model.SiteNotifyItem;
import com.ibm.etools.siteedit.site.ui.SiteComponentLabelProvider;
import com.ibm.etools.siteedit.site.util.FileUtil;
import com.ibm.etools.siteedit.site.util.SiteStateSettingManager;
import com.ibm.etools.siteedit.util.CssLinkUtil;
import com.ibm.etools.siteedit.util.Logger;
import com.ibm.etools.siteedit.util.MarkerUtil;
import com.ibm.etools.siteedit.util.SiteUtil;
import com.ibm.etools.siteedit.validation.SiteValidateEditUtil;
import com.ibm.icu.text.Collator;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements the JFace Viewer contract only partly: input and selection getters return null and
 * the setters do nothing, so selection moves through setItemSelection and selectionChanged
 * instead. Table positions and columnDefs indexes differ whenever the servlet URL column is
 * absent, which is the case for non-J2EE components.
 */
public class SitePageInformationViewer extends Viewer implements Observer, SiteModelListener, ISelectionChangedListener,ICellEditorLifeCycleListener,ICellEditorListener,TraverseListener{
	/**
	 * These are positions in columnDefs, not table column positions; convertIndex2Column maps
	 * between them, so for a non-J2EE component COLUMN_PAGE_TITLE (5) is shown in table column 4.
	 */
	public static final int COLUMN_ID = 					0;
	public static final int COLUMN_TITLE = 					1;
	public static final int COLUMN_FILE_PATH = 				2;
	public static final int COLUMN_FILE_NAME = 				3;
	public static final int COLUMN_SERVLET_URL = 			4;
	public static final int COLUMN_PAGE_TITLE = 			5;
	public static final int COLUMN_PAGE_SIZE = 				6;
	public static final int COLUMN_PAGE_LAST_MODIFIED = 	7;
	public static final int COLUMN_STATUS = 				8;
	public static final int COLUMN_AUTHOR = 				9;
	public static final int COLUMN_PAGE_TEMPLATE = 			10;
	public static final int COLUMN_PAGE_CSS = 				11;
	public static final int COLUMN_SHOW_IN_NAV =			12;
	public static final int COLUMN_SHOW_IN_SITEMAP =		13;
	public static final int COLUMN_PAGE_KEYWORD =           14;
	public static final int COLUMN_PAGE_DESCRIPTION =       15;
	public static final int COLUMN_PAGE_ABSTRACT = 			16;
	public static final int COLUMN_PAGE_AUTHOR =            17;
	/**
	 * ACTION_ADD_CSS to ACTION_EDIT_CSS continue past the last column index (17), so isValidColumn
	 * and isEditable reject them and they only choose branches in editAttribute and canEditModel.
	 */
	public static final int ACTION_ADD_CSS =				18;
	public static final int ACTION_REMOVE_CSS =				19;
	public static final int ACTION_EDIT_CSS =				20;
	/**
	 * Static description of one column: key names its element in the saved settings, col_label and
	 * col_width give the header text and default width, edit_type picks the in-place editor,
	 * edit_title and edit_label feed SiteInformationDialog, and edit_items lists combo choices.
	 */
	private static class ColumnDef{
		String key;
		String col_label;
		int col_width;
		/**
		 * isEditable accepts any value of 0 or more, but createCellEditor builds an editor only
		 * for 0 and 1; -1 means the column has no in-place editor.
		 */
		int edit_type;
		String edit_title;
		String edit_label;
		/**
		 * Choices for edit_type 1; the combo editor stores and returns these exact strings, so
		 * model values must match them to be preselected.
		 */
		String[] edit_items;
		ColumnDef(String key,String col_label,int col_width,int edit_type,String edit_title,String edit_label,String[] edit_items){
			this.key=key;
			this.col_label=col_label;
			this.col_width=col_width;
			this.edit_type=edit_type;
			this.edit_title=edit_title;
			this.edit_label=edit_label;
			this.edit_items=edit_items;
		}
	}
	/**
	 * The yes label must stay at index 0: getyesno and getBoolean both read index 0 as true and
	 * index 1 as false.
	 */
	private static final String[] yesno = new String[]{ResourceHandler._UI_SITE_EDITOR_Yes_69,ResourceHandler._UI_SITE_EDITOR_No_70};
	/**
	 * Index 0 is the not-applicable status that getDocStatus shows for links, for a null model and
	 * for pages whose status is empty.
	 */
	private static final String[] docstatus = new String[]{ResourceHandler._UI_SITE_EDITOR_N_A_63,ResourceHandler._UI_SITE_EDITOR_Draft_71,ResourceHandler._UI_SITE_EDITOR_Completed_72};
	private static final ColumnDef[] columnDefs;
	static{
		// edit_type: -1 = not editable, 0 = text, 1 = combo box
		ArrayList l = new ArrayList();
		// ArrayList.add with a position only accepts a position up to the current size, so these
		// calls must stay in ascending constant order; that is what keeps columnDefs[i] aligned
		// with the COLUMN_ constant i.
		l.add(COLUMN_ID,new ColumnDef("id",ResourceHandler._UI_SITE_EDITOR_ID_1,48,-1,null,null,null)); //$NON-NLS-1$
		l.add(COLUMN_TITLE,new ColumnDef("navigationlabel",ResourceHandler._UI_SITE_EDITOR_Navigation_Label_2,138,0,ResourceHandler._UI_SITE_EDITOR_Edit_Navigation_label_44,ResourceHandler._UI_SITE_EDITOR__Navigation_label__25,null)); //$NON-NLS-1$
		l.add(COLUMN_FILE_PATH,new ColumnDef("filepath",ResourceHandler._UI_SITE_EDITOR_File_Path_1,90,-1,ResourceHandler._UI_SITE_EDITOR_Edit_File_Path_51,ResourceHandler._UI_SITE_EDITOR__Path__24,null)); //$NON-NLS-1$
		l.add(COLUMN_FILE_NAME,new ColumnDef("filename",ResourceHandler._UI_SITE_EDITOR_File_Name___URL_1,125,-1,ResourceHandler._UI_SITE_EDITOR_Edit_File_name_43,null,null)); //$NON-NLS-1$
		l.add(COLUMN_SERVLET_URL,new ColumnDef("servleturl",ResourceHandler._UI_SITE_EDITOR_Servlet_URL_1,110,-1,null,null,null)); //$NON-NLS-1$
		l.add(COLUMN_PAGE_TITLE,new ColumnDef("pagetitle",ResourceHandler._UI_SITE_EDITOR_Page_Title_2,110,0,ResourceHandler._UI_SITE_EDITOR_Edit_Title_41,ResourceHandler._UI_SITE_EDITOR__Title__23,null)); //$NON-NLS-1$
		l.add(COLUMN_PAGE_SIZE,new ColumnDef("pagesize",ResourceHandler._UI_SITE_EDITOR_Page_Size_3,94,-1,null,null,null)); //$NON-NLS-1$
		l.add(COLUMN_PAGE_LAST_MODIFIED,new ColumnDef("lastmodified",ResourceHandler._UI_SITE_EDITOR_Last_Modified_4,110,-1,null,null,null)); //$NON-NLS-1$
		l.add(COLUMN_STATUS,new ColumnDef("status",ResourceHandler._UI_SITE_EDITOR_Status_8,78,1,ResourceHandler._UI_SITE_EDITOR_Edit_Status_45,ResourceHandler._UI_SITE_EDITOR__Status__26,docstatus)); //$NON-NLS-1$
		l.add(COLUMN_AUTHOR,new ColumnDef("author",ResourceHandler._UI_SITE_EDITOR_Author_9,78,0,ResourceHandler._UI_SITE_EDITOR_Edit_Author_46,ResourceHandler._UI_SITE_EDITOR__Author__27,null)); //$NON-NLS-1$
		l.add(COLUMN_PAGE_TEMPLATE,new ColumnDef("pagetemplate",ResourceHandler._UI_SITE_EDITOR_Page_Template_5,125,-1,ResourceHandler._UI_SITE_EDITOR_Edit_Page_template_47,ResourceHandler._UI_SITE_EDITOR__Template__28,null)); //$NON-NLS-1$
		l.add(COLUMN_PAGE_CSS,new ColumnDef("css",ResourceHandler._UI_SITE_EDITOR_CSS_11,62,-1,ResourceHandler._UI_SITE_EDITOR_Edit_CSS_48,ResourceHandler._UI_SITE_EDITOR_CSS__29,null)); //$NON-NLS-1$
		l.add(COLUMN_SHOW_IN_NAV,new ColumnDef("navigationcandidate",ResourceHandler._UI_SITE_EDITOR_Show_in_Navigation_1,166,1,ResourceHandler._UI_SITE_EDITOR_Show_in_Navigation_9,ResourceHandler._UI_SITE_EDITOR_Show_in__Navigation__11,yesno)); //$NON-NLS-1$
		l.add(COLUMN_SHOW_IN_SITEMAP,new ColumnDef("sitemapcandidate",ResourceHandler._UI_SITE_EDITOR_Show_in_Site_Map_2,166,1,ResourceHandler._UI_SITE_EDITOR_Show_in_Site_Map_10,ResourceHandler._UI_SITE_EDITOR_Show_in__Site_Map__12,yesno)); //$NON-NLS-1$
		l.add(COLUMN_PAGE_KEYWORD,new ColumnDef("keywords_metainfo",ResourceHandler._UI_SITE_EDITOR_Edit_Keywords__Meta_Info__54,138,0,ResourceHandler._UI_SITE_EDITOR_Edit_Keywords__Meta_Info__54,ResourceHandler._UI_SITE_EDITOR__Keywords__Meta_Info___65,null)); //$NON-NLS-1$
		l.add(COLUMN_PAGE_DESCRIPTION,new ColumnDef("description_metainfo",ResourceHandler._UI_SITE_EDITOR_Description__Meta_Info__6,138,0,ResourceHandler._UI_SITE_EDITOR_Edit_Description__Meta_Info__55,ResourceHandler._UI_SITE_EDITOR__Description__Meta_Info___66,null)); //$NON-NLS-1$
		l.add(COLUMN_PAGE_ABSTRACT,new ColumnDef("abstract_metainfo",ResourceHandler._UI_SITE_EDITOR_Abstract__Meta_Info__7,138,0,ResourceHandler._UI_SITE_EDITOR_Edit_Abstract__Meta_Info__56,ResourceHandler._UI_SITE_EDITOR__Abstract__Meta_Info___67,null)); //$NON-NLS-1$
		l.add(COLUMN_PAGE_AUTHOR,new ColumnDef("author_metainfo",ResourceHandler._UI_SITE_EDITOR_Author__Meta_Info__8,138,0,ResourceHandler._UI_SITE_EDITOR_Edit_Author__Meta_Info__57,ResourceHandler._UI_SITE_EDITOR__Author__Meta_Info___68,null)); //$NON-NLS-1$
		// The array length (18) fixes the size of col_width, col_order, cellEditors and the
		// content array from createInfoContents.
		columnDefs = (ColumnDef[])l.toArray(new ColumnDef[l.size()]);

	}	
	/**
	 * Accessible name given to the table when no other listener has supplied one.
	 */
	private static final String viewName=ResourceHandler._UI_SITE_EDITOR_Detail_2;

		
	/**
	 * Extension filter handed to FileUtil.selectFile when the CSS column is edited through
	 * editAttribute.
	 */
	private static final String[] cssextensions = new String[]{ "css" };  //$NON-NLS-1$

	/**
	 * These action codes share the int space with the column constants: ACTION_APPLY_TEMPLATE
	 * equals COLUMN_PAGE_TEMPLATE (10), so editAttribute(10) applies a template, while
	 * applyEditorValue and canEditModel treat 10 as the template column.
	 */
	public static final int ACTION_APPLY_TEMPLATE = 10;
	/**
	 * ACTION_REFRESH is no valid column, so sort sends it to its default branch, which sorts
	 * nothing and only re-renders every row through refreshTable.
	 */
	public static final int ACTION_REFRESH = 47;
	public static final int ACTION_REPLACE_TEMPLATE = 50;
	public static final int ACTION_EDIT_TEMPLATE = 51;
	public static final int ACTION_MERGE_TEMPLATE = 52;
    public static final int ACTION_RENUMBER_ID = 53;
    public static final int ACTION_SORT_ASCENDING = 55;
    public static final int ACTION_SORT_DESCENDING = 56;

    /**
     * Unit suffix appended to displayed page sizes; sortBySize, savePageInfo and createPageInfo
     * strip it again before parsing or caching the number.
     */
    private static final String kirobyte = ResourceHandler._UI_SITE_EDITOR_KB_66;
    
    private static final String META_INFO_TITLE = ResourceHandler._UI_SITE_EDITOR_Edit_Meta_Information_73;
    private static final String META_INFO_MSG = ResourceHandler._UI_SITE_EDITOR_Cannot_edit_Meta_Information__There_is_no_editable_head_area__74;

    private static final String PAGE_TITLE_TITLE = ResourceHandler._UI_SITE_EDITOR_Edit_Page_Title_75;
    private static final String PAGE_TITLE_MSG = ResourceHandler._UI_SITE_EDITOR_Cannot_edit_Page_Title__There_is_no_editable_head_area__76;

    private Table table;
    /**
     * The one editor that is open, or null; tableEditor places it, and tableEditor's column tells
     * applyEditorValue which property is being edited.
     */
    private CellEditor cellEditor = null;
    /**
     * Lazily filled array indexed like columnDefs, so each column reuses one editor instance for
     * the life of the viewer.
     */
    private CellEditor[] cellEditors = null;
    private TableEditor tableEditor = null;
    private IVirtualComponent component = null;
	private SiteEditorPart editorPart = null;
	private SiteModel siteModel;
	/**
	 * Set while the default text dialog in editAttribute runs, so update() ignores the model
	 * notifications that the edit itself fires.
	 */
	private boolean updating = false;
	
	/**
	 * Sort direction shared by every comparator; a header click flips it before sorting, and the
	 * sort menu's direction entries set it outright.
	 */
	private boolean ascending = true;
	/**
	 * columnDefs index of the last sort, -1 until the first one; the ascending and descending
	 * actions re-sort by it and the sort menu checks the matching entry.
	 */
	private int last_sort_item = -1;
    
    /**
     * True while this viewer pushes its own table selection to the site editor, so the echo that
     * comes back through selectionChanged is dropped instead of reselecting rows mid-change.
     */
    private boolean fPostingSelectionChange;

    private SiteComponentLabelProvider labelProvider = new SiteComponentLabelProvider();

    /**
     * Model objects in display order; sort reorders this list and refreshTable rewrites row i from
     * element i, so it must hold exactly the objects the table shows, in the same count.
     */
    private List pageList = new ArrayList(0);

    /**
     * Width and display order per columnDefs index, seeded by loadSettings and updated by the
     * column resize and move listeners; saveSettings writes both back.
     */
    private int[] col_width = new int[columnDefs.length];
    private int[] col_order = new int[columnDefs.length];

	/**
	 * Cache of per-page values keyed by file location, created last in the constructor; most
	 * readers check it for null, and a stale entry is detected by comparing last-modified stamps.
	 */
	private SitePageInfo pageinfo = null;
	
	/** 
	 * Creates the page information table for the given component.
	 * @param parent
	 * @param component
	 */
	public SitePageInformationViewer(Composite parent,IVirtualComponent component){
		super();		
		this.component = component;
		
        // component must be set before loadSettings, and loadSettings must run before addColumns,
        // which reads col_width and col_order when it builds the columns.
        loadSettings();
		createControl(parent);
        addColumns();
        
		// The menu is emptied on each show and refilled by fillContextMenu, so enabled states and
		// sort check marks follow the current selection.
		MenuManager mm = new MenuManager();
		mm.setRemoveAllWhenShown(true);
		Control control = getControl();
		mm.addMenuListener(new IMenuListener(){
			public void menuAboutToShow(IMenuManager menu){
				fillContextMenu(menu);
			}
		});					
		Menu menu = mm.createContextMenu(control);		
		control.setMenu(menu);
		
		// Created after the table exists; rows are only filled later through refresh or model
		// callbacks, which is when the cache is first read.
		pageinfo = new SitePageInfo(component);
	}
	
	public Table getTable() {
        return table;
    }
	
	public List getPageList() {
	    return pageList;
	}
    
    /**
     * Starts every column at its default width and identity order, then overrides both from the
     * saved detail element, whose children are named by column key, appear in display order and
     * carry a width attribute.
     */
    private void loadSettings() {
        for (int i = 0; i < columnDefs.length; i++) {
            col_width[i] = columnDefs[i].col_width;
            col_order[i] = i;
        }
        // Child elements that are not column keys still take a place in order_list but match no
        // columnDefs entry, so they change nothing.
        Element root = SiteStateSettingManager.getInstance(component).getDetailRoot();
        List order_list = new ArrayList();
        Map width_map = new HashMap();
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element elem = (Element)node;
                String name = elem.getNodeName();
                order_list.add(name);
                width_map.put(name, elem.getAttribute("width"));
            }
        }
        for (int i = 0; i < columnDefs.length; i++) {
            String key = columnDefs[i].key;
            try {
                // A key with no saved element yields null and a blank or non-numeric width fails
                // to parse; both raise NumberFormatException, which keeps the default width.
                col_width[i] = Integer.parseInt((String)width_map.get(key));
            } catch (NumberFormatException e) {}
            // The saved child's position becomes the display slot: children navigationlabel, id
            // set col_order[0]=1 and col_order[1]=0, swapping the first two columns.
            int index = order_list.indexOf(key);
            if (index >= 0) {
                col_order[index] = i;
            }
        }
    }

    /**
     * Replaces every child of the detail element with one element per col_order entry, in display
     * order, named by the column key and carrying that column's current width.
     */
    public void saveSettings() {
        Element root = SiteStateSettingManager.getInstance(component).getDetailRoot();
        NodeList node_list = root.getChildNodes();
        // Removes from the end, re-reading the live NodeList length each pass until it reaches
        // zero.
        for (int size = node_list.getLength(); size > 0; size = node_list.getLength()) {
            root.removeChild(node_list.item(size-1));
        }
        for (int i = 0; i < col_order.length; i++) {
            // col_order holds columnDefs indexes, so the key and width are looked up through it
            // rather than by slot.
            Element elem = root.getOwnerDocument().createElement(columnDefs[col_order[i]].key);
            elem.setAttribute("width", String.valueOf(col_width[col_order[i]]));
            root.appendChild(elem);
        }
    }
	
	public void setEditorPart(SiteEditorPart editorPart) {
		this.editorPart = editorPart;
	}
	
	/**
	 * Builds the multi-select table with its selection, mouse and tooltip listeners; the
	 * TableEditor created last hosts whichever cell editor activateCellEditor opens.
	 */
	private void createControl(Composite parent) {
        table = new Table(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		// Screen readers otherwise get no name for a table without a label.
		table.getAccessible().addAccessibleListener(new AccessibleAdapter() {
            public void getName(AccessibleEvent e) {
                if (e.result == null) {
                    e.result = viewName;
                }
            }
        });
		 
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				int count = table.getSelectionCount();
				// An emptied selection closes any open editor without applying its value and sends
				// nothing to the site editor.
				if(count==0){
					if(cellEditor!=null && cellEditor.isActivated()){
						deactivateCellEditor();												
					}
					return;
				}
				else if(editorPart==null){
					return;
				}
								
				// get all selections in the table
				TableItem[] items = table.getSelection();
				List list = new ArrayList(count);
				for(int i=0;i<count;i++){
					// Row data is the SiteComponent that setTableItemData stored, so the site
					// editor receives model objects rather than TableItems.
					list.add(items[i].getData());
				}
				
				try {
				    // The flag stays set for the whole call so selectionChanged ignores the
				    // selection the editor sends back; finally clears it even when the call
				    // throws.
				    fPostingSelectionChange = true;
				    // set all this selection to the site editor
				    editorPart.selectionChangedOnDetail(list);
				} finally {
				    fPostingSelectionChange = false;
				}
			}
		});
		table.addMouseListener(new MouseAdapter(){
			public void mouseDown(MouseEvent e){
				handleMouseDown(e);
			}
		});
		
		// The provider hands over a table column position; it is converted to a columnDefs index
		// before getTooltipText is asked, and a negative index or null text means no tooltip.
		new TableTooltipProvider(table) {
		        protected String getTooltip(TableItem item,int column) {
		                int index = convertColumn2Index(column); // Convert column to index.
		        		if (index >= 0) {
		        			return getTooltipText((SiteComponent)item.getData(), index);
		        		}
		        		return null;
		        	}        
		};

		// A single TableEditor is reused for every edit; setEditor moves it to the current cell
		// and setEditor(null, ...) detaches it.
		tableEditor = new TableEditor(table);
	}
	
	
	/**
	 * Shows a tooltip as a Label child of the table over the hovered cell and removes it on key
	 * presses, mouse moves or disposal. The label is stored on its TableItem under _TABLECELLLABEL
	 * together with its column under index, which the MouseDown branch, finish and labelMoved read
	 * back.
	 */
	abstract static class TableTooltipProvider {
		
		final Table table;
		/**
		 * Forwards MouseExit and MouseDown on a tooltip label to labelMoved.
		 */
		final Listener labelListener = new Listener() {
			public void handleEvent(Event event) {
				Label label = (Label) event.widget;
				labelMoved(label);
			}
		};
		final Listener tableListener = new Listener() {
			public void handleEvent(Event event) {
				Point coord;
				switch (event.type) {
					// Any key, mouse move or table disposal removes every label at once.
					case SWT.Dispose :
					case SWT.KeyDown :
					case SWT.MouseMove : {
							finish();
							return;
						}
					// A click keeps the label only when it is fully visible inside the table's
					// client area; otherwise control falls through to finish below.
					case SWT.MouseDown : {
							coord = new Point(event.x, event.y);
							break;
						}
			
					case SWT.MouseHover : {
							// Finds the cell under the pointer by testing each column's bounds in
							// the row at that point, and shows at most one label, for the first
							// column that contains the point.
							TableItem item = table.getItem(new Point(event.x, event.y));
							if (item != null) {
								for (int i = 0; i < table.getColumnCount(); i++) {
									if (item.getBounds(i).contains(event.x, event.y)) {
										String tooltip = getTooltip(item, i);
										if(tooltip!=null) {
											// System info colors give the label the platform's
											// tooltip look.
											Label label = new Label(table, SWT.NONE);
											label.setForeground(table.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
											label.setBackground(table.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
											label.setData(item);
											label.setData("index", new Integer(i));
											label.setText(tooltip);
											// Leaving or clicking the label sends it through
											// labelMoved, which decides whether to keep it and
											// whether to pass the click on to the table.
											label.addListener(SWT.MouseExit, labelListener);
											label.addListener(SWT.MouseDown, labelListener);
											// Stored on the row so the MouseDown branch and finish
											// can find and dispose this label later; a later hover
											// on the same row replaces the reference.
											item.setData("_TABLECELLLABEL", label);
											Point size = label.computeSize(SWT.DEFAULT, SWT.DEFAULT);
											Rectangle rect = item.getBounds(i);
											Point point = table.toDisplay(rect.x, rect.y);
											label.setBounds(point.x, point.y, size.x, size.y);
											label.setVisible(true);
										}
										break;
									}
								}
							}
							return;
						}
			
					default :
						return;
				}
				// A click on no row leaves the label alone.
				TableItem item = table.getItem(coord);
				if (item == null)
					return;
				Label label = (Label) item.getData("_TABLECELLLABEL");
				if (label != null && !label.isDisposed()) {
					Rectangle bounds = label.getBounds();
					Rectangle area = table.getClientArea();
					// An intersection equal to the label's bounds means no part of the label
					// sticks out of the visible area.
					Rectangle intersection = area.intersection(bounds);
					if (intersection.equals(bounds))
						return;
				}
				finish();
			}
		};
		
		public TableTooltipProvider(Table table) {
			this.table = table;
			this.table.addListener(SWT.Dispose, tableListener);
			this.table.addListener(SWT.KeyDown, tableListener);
			this.table.addListener(SWT.MouseMove, tableListener);
			this.table.addListener(SWT.MouseDown, tableListener);
			this.table.addListener(SWT.MouseHover, tableListener);
		}
		
		/**
		 * Walks every row and disposes the label stored on it; rows with no label or an already
		 * disposed one are skipped.
		 */
		void finish() {
			int count = table.getColumnCount();
			TableItem[] items = table.getItems();
			for (int i = 0; i < items.length; i++) {
				for (int j = 0; j < count; j++) {
					Label cellLabel = (Label) items[i].getData("_TABLECELLLABEL");
					if (cellLabel != null && !cellLabel.isDisposed()) {
						cellLabel.dispose();
					}
				}
			}
		}
	
		/**
		 * Works out a column by subtracting column widths, in creation order, from the label's
		 * width until the remainder drops below zero, while pt advances by each skipped width and
		 * by half of the column reached. If that column equals the stored index the label stays;
		 * otherwise the label is disposed, the table listeners are removed, and a mouse click is
		 * sent at pt when pt still falls on the same row.
		 */
		private void labelMoved(Label label) {
			TableItem item = (TableItem) label.getData();
			Rectangle rect = label.getBounds();
			// Shifts the label's x by the parent's location before pt is taken from it.
			rect.x -= label.getParent().getLocation().x;
			Point pt = new Point(rect.x, rect.y);
			int count = table.getColumnCount();
			for (int i = 0; i < count; i++) {
				int bound = table.getColumn(i).getWidth();
				rect.width -= bound;
				if (rect.width < 0) {
					rect.width += bound;
					// pt ends halfway into the column found and one pixel lower, inside the row.
					pt.x += bound / 2;
					pt.y++;
					Integer index =(Integer)label.getData("index");
					if(index.intValue()==i) {
						return;
					}					
					label.dispose();
					table.removeListener(SWT.Dispose, tableListener);
					table.removeListener(SWT.KeyDown, tableListener);
					table.removeListener(SWT.MouseMove, tableListener);
					table.removeListener(SWT.MouseDown, tableListener);
					table.removeListener(SWT.MouseHover, tableListener);
					pt = table.toDisplay(pt);
					TableItem newItem = table.getItem(pt);
					if (newItem == null)
						return;
					if (!item.equals(newItem))
						return;
					// The forwarded click lets the table react as if the user had clicked the cell
					// under the label.
					SWTEventHelper.sendMouseClick(table, pt.x, pt.y);
					return;
				}
				pt.x += bound;
			}
		}
		
		/**
		 * Returns the tooltip for a cell given its table column position, or null for none.
		 */
		abstract protected String getTooltip(TableItem item,int column);
	}

	/**
	 * Creates one TableColumn per columnDefs entry that has a table position, reusing existing
	 * columns by position when called again, and wires each header click to sort and each resize
	 * and move to col_width and col_order. The loaded widths and order are applied afterwards.
	 */
	private void addColumns() {
	    TableColumn[] columns = table.getColumns();
        for (int i = 0; i < columnDefs.length; i++) {
            // index is the columnDefs index that the listeners below capture; it differs from the
            // table position once the servlet URL column is skipped.
            final int index = i;
            int columnIndex = convertIndex2Column(index);
            // A negative position is the servlet URL column of a non-J2EE component, which gets no
            // TableColumn.
            if (columnIndex >= 0) {
                String string = columnDefs[i].col_label;
                if (string != null) {
                    TableColumn column;
                    if (i < columns.length) {
                        column = columns[i];
                    } else {
                          column = new TableColumn(table, SWT.NONE);
                    }
                    column.setResizable(true);
                    column.setMoveable(true);
                    column.setText(string);
                    // The numeric ID column is right-aligned.
                    if (i == COLUMN_ID) {
                        column.setAlignment(SWT.RIGHT);
                    }
                    // Clicking a column header toggles the order and sorts by that column.
                    column.addSelectionListener(new SelectionAdapter() {
                        public void widgetSelected(SelectionEvent e){
                                // ascending starts true, so the first header click on a new viewer
                                // sorts descending.
                                ascending = !ascending;
                                sort(index);
                        };
                    });
                    column.addControlListener(new ControlListener() {
                        
                        public void controlResized(ControlEvent e) {
                            TableColumn tc = (TableColumn)e.widget;
                            if (tc != null && !tc.isDisposed()) {
                                // Keyed by columnDefs index, so saveSettings writes the width
                                // under the right key.
                                col_width[index] = tc.getWidth();
                            }
                        }
                        
                        public void controlMoved(ControlEvent e) {
                            TableColumn tc = (TableColumn)e.widget;
                            if (tc != null && !tc.isDisposed()) {
                                // Replaces col_order with the table's current order array, which
                                // has one entry per existing TableColumn.
                                col_order = table.getColumnOrder();
                            }
                        }
                        
                    });
                }
            }
        }
        TableLayout layout = new TableLayout();
        for (int i = 0; i < columnDefs.length; i++) {
            // One ColumnPixelData per columnDefs entry, using the loaded width and allowing
            // resize.
            layout.addColumnData(new ColumnPixelData(col_width[i], true));
        }
        table.setLayout(layout);
        // setColumnOrder needs exactly one entry per TableColumn, so col_order is cut to the
        // column count; for a non-J2EE component that drops its last entry.
        table.setColumnOrder(subarray(col_order, table.getColumnCount()));
        table.pack();
	    table.redraw();
	}
    
   /**
    * Copies the first length entries; length must not exceed array.length, or arraycopy throws.
    */
   private int[] subarray(int[] array, int length) {
        int[] subarray = new int[length];
        System.arraycopy(array, 0, subarray, 0, length);
        return subarray;
    }
	
    /**
     * row_index must lie between 0 and the current item count; the new row is filled immediately,
     * which may read the page file.
     */
    private void insertTableItems(int row_index, Object obj){
		TableItem item = new TableItem(table,SWT.NONE, row_index);
        setTableItemData(item, obj);
	}
	
    /**
     * Overwrites an existing row with obj's values and sets obj as its data; refreshTable relies
     * on this to reassign rows after a sort.
     */
    private void updateTableItem(int row_index, Object obj) {
        TableItem item = table.getItem(row_index);
        setTableItemData(item, obj);
    }

    /**
     * Fills each cell from createInfoContents, which may parse the page file, and stores the model
     * as row data so findTableData can find it. The icon goes into the navigation label column.
     */
    private void setTableItemData(TableItem item, Object obj) {
        String[] str = createInfoContents((SiteComponent)obj);
        // str has one entry per columnDefs index; setValueToCell skips the servlet URL index when
        // that column is absent and blanks cells that do not apply to the page.
        int length = Math.min(str.length, columnDefs.length);
        for(int i=0;i<length;i++){
            setValueToCell(item, (SiteComponent)obj,i,str[i]);
        }
        // Realized pages get the marker-decorated image when MarkerUtil returns one, otherwise the
        // plain label provider image.
        Image image = labelProvider.getImage(obj);
        if (image != null) {
        	if ((obj instanceof PageModel) && ((PageModel)obj).getRealized()) {
        		Image tmodel = MarkerUtil.decorateImage(image,obj);
        		if(tmodel != null) {
        			image = tmodel;
        		}
        	}
            item.setImage(convertIndex2Column(COLUMN_TITLE), image);			
        }
        // Set last, after all cells are written, so the row is never found by findTableData with
        // half-written text.
        item.setData(obj);
    }
	
	/**
	 * A left click while exactly one row is selected opens the editor for the cell under the
	 * pointer; any other click, or a click outside every cell, commits a pending edit through
	 * applyEditorValue.
	 */
	private void handleMouseDown(MouseEvent e) {		
		TableItem[] items = table.getSelection();
		if (e.button == 1 && items.length == 1) {
			TableItem item = items[0];
			int col_count = table.getColumnCount();
			for (int i = 0; i < col_count; i++) {
				Rectangle rect = item.getBounds(i);
				if (rect.contains(e.x, e.y)) {
					activateCellEditor(item, i);
					return;
				}
			}
		}
		applyEditorValue();
	}
	
	/**
	 * Activates a cell editor for the given site component property.
	 * Since multiple selection can be selected at the same time. Hence should
	 * have multiple cell editor, but it is troublesome. So only one column allow
	 * editing, other will open detailed dialog
	 * 
	 * 
	 * @param item The Table Item
	 * @param column The Table Column
	 * @return true if a cell editor was activated
	 */
	private boolean activateCellEditor(TableItem item, int column) {
		// Commits any editor already open before a new one can take its place.
		applyEditorValue();
		SiteComponent model = (SiteComponent)item.getData();
		// column is a table position; the checks below all work on the columnDefs index.
		int index = convertColumn2Index(column);
		if (!isEditable(index)) {
			return false;
		}

		if(!canEditModel(model,index)) return false;
		// A previous editor left open with an invalid value blocks opening a new one.
		if (cellEditor != null && !cellEditor.isValueValid()) return false;

		cellEditor = getCellEditor(index);
		if (cellEditor == null) {
			return false;
		}

		// The editor starts from the model's current value rather than the displayed text, which
		// decorateCellText may have blanked.
		cellEditor.setValue(getInfoContent(model, index));
		cellEditor.activate();
		Control control = cellEditor.getControl();
		if (control == null) {
			cellEditor.deactivate();
			return false;
		}

		table.showColumn(table.getColumn(column));
		table.showSelection();
		
		CellEditor.LayoutData layout = cellEditor.getLayoutData();
		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;
		// The editor is at least as wide as the cell it covers.
		tableEditor.minimumWidth = item.getBounds(column).width;
		tableEditor.setEditor(control, item, column);
		cellEditor.setFocus();
		// Registers for apply, cancel and value-change callbacks and for Tab traversal;
		// deactivateCellEditor removes both again.
		cellEditor.addListener(this);
		cellEditor.getControl().addTraverseListener(this);
		
		return true;
	}
	
	/**
	 * Returns the cached editor for a columnDefs index, creating it on first use; null when the
	 * column's edit_type builds no editor, which makes activateCellEditor give up.
	 */
	private CellEditor getCellEditor(int index){
		if(cellEditors==null){
			cellEditors = new CellEditor[columnDefs.length];
		}
		CellEditor cellEditor = cellEditors[index];
		if(cellEditor==null){
			cellEditor = cellEditors[index] = createCellEditor(index);
		}
		return cellEditor;
	}
	
	/**
	 * edit_type 0 gives a text editor and 1 a read-only combo of edit_items; any other value
	 * returns null. New editors are reported through ICellEditorLifeCycleListener so
	 * cellEditorCreated and cellEditorDisposed run for them.
	 */
	private CellEditor createCellEditor(int index) {
		Object res = null;
		switch(columnDefs[index].edit_type) {
		case 0:
			res = new CustomTextCellEditor(table);
			break;
		case 1:
			res = new CustomComboBoxCellEditor(table,columnDefs[index].edit_items);
			break;
		}
		if(res!=null) {
			ICellEditorLifeCycleListener.Util.addCellEditorCreationListener((CellEditor)res,this);
		}
		return (CellEditor)res;
	}
	
	/**
	 * JFace's TextCellEditor applies and deactivates on focus loss; this subclass skips that while
	 * applyEditorValue runs, because the actions it starts can take focus and would otherwise
	 * trigger a second apply in the middle of the first.
	 */
	private class CustomTextCellEditor extends TextCellEditor {
		public CustomTextCellEditor(Composite parent) {
			super(parent);
		}
		protected void focusLost() {
			 if(applyingEditorValue) return;
			 super.focusLost();
		}	
	}
	
	/**
	 * Combo editor that exchanges item strings instead of the base class's Integer indexes, so
	 * getInfoContent values can be set directly and getBoolean can read the result.
	 */
	private class CustomComboBoxCellEditor extends ComboBoxCellEditor {
		public CustomComboBoxCellEditor(Table table, String[] items) {
			super(table, items);
		}
		protected Control createControl(Composite composite) {
			// The style has to be set before the base createControl builds the CCombo, which makes
			// the combo pick-only.
			super.setStyle(SWT.READ_ONLY);
			CCombo comboBox = (CCombo) super.createControl(composite);
			return comboBox;
		}
		
		/**
		 * Returns the selected item's label, or the raw text when no item is selected.
		 */
		protected Object doGetValue() {
			CCombo comboBox = (CCombo)super.getControl();
			int index = comboBox.getSelectionIndex();
			if(index == -1) {
				return comboBox.getText();
			} else {
				return comboBox.getItem(index);
			}
		}
		/**
		 * A string is mapped to its item index, so with the yes/no items the no label selects
		 * index 1. An unknown non-empty string is shown as text, an empty one passes -1 to the
		 * base class, and non-strings go to the base class unchanged.
		 */
		protected void doSetValue(Object value) {
			if(value instanceof String) {
				CCombo comboBox = (CCombo) super.getControl();
				String v = value.toString();
				int index = comboBox.indexOf(v);
				if(index<0) {
					if(v.length()>0) {
						comboBox.setText(v);
					} else {
						super.doSetValue(new Integer(index));
					}
				} else {
					super.doSetValue(new Integer(index));
				}
			} else {
				super.doSetValue(value);
			}
		}
	}
	
	/**
	 * True for a columnDefs index whose edit_type is 0 or more; indexes outside the array, such as
	 * the ACTION_ codes, are false.
	 */
	private boolean isEditable(int index){
		if(isValidColumn(index) && columnDefs[index].edit_type >= 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Removes the cell editor.
	 */
	public void deactivateCellEditor() {
		// Detaches the editor control from the table first, then removes this viewer's listeners
		// and deactivates the editor without applying its value.
		tableEditor.setEditor(null, null, tableEditor.getColumn());
		if (cellEditor != null) {
			cellEditor.removeListener(this);
			cellEditor.getControl().removeTraverseListener(this);
			cellEditor.deactivate();
			cellEditor = null;
		}

		// Reapplies the selection limited to PageModel rows, so link and shared page rows drop out
		// of it when an edit ends.
		TableItem[] seletedItems = table.getSelection();
		int size = seletedItems.length;
		List modellist = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			if(seletedItems[i].getData() instanceof PageModel) {
				modellist.add(seletedItems[i].getData());
			}
		}
		
		setItemSelection(modellist);
	}
	

	/**
	 * Re-renders one column of every selected row from the model after a dialog or action changed
	 * the values. Rows in ignorelist, which the do* methods fill with pages whose command refused
	 * or skipped the change, keep their current text.
	 */
	private void applyMultiEditorValue(int index, List ignorelist){
		TableItem[] seletedItems = table.getSelection();
		int size = seletedItems.length;
		if (size == 0) {
			return;
		}
		
		int column = convertIndex2Column(index);
		for(int i=0;i<size;i++){
			TableItem item = seletedItems[i];		
			Object obj = item.getData();
			// For file-based columns getInfoContent rebuilds the whole row, so each selected page
			// is read again.
			String updated = decorateCellText((SiteComponent)obj, index, getInfoContent((SiteComponent)obj, index));
			String old = item.getText(column);
			// A null value or text equal to the current cell leaves the cell untouched.
			boolean needupdate = (updated == null || (old != null && updated.equals(old)) ? false : true);
			if (needupdate && (ignorelist == null || !ignorelist.contains(obj))) {
				item.setText(column, updated);
			}
		}
	}

	
	/**
	 * Builds the whole menu again on each show. Actions are added only when enabled, the template,
	 * style and select submenus are dropped when nothing in them is enabled, and sort entries are
	 * always added with check states from last_sort_item and ascending.
	 */
	private void fillContextMenu(IMenuManager menu) {		
		addEnabledAction(menu,new SaveAction(editorPart));
		menu.add(new Separator());
		addEnabledAction(menu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_Edit_Na_vigation_Label_11,COLUMN_TITLE,true));
		addEnabledAction(menu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_Edit_File__Path_9,COLUMN_FILE_PATH,true));
		addEnabledAction(menu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_Edit_Page__Title_10,COLUMN_PAGE_TITLE,true));
		addEnabledAction(menu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_Edit__Status_22,COLUMN_STATUS,true));
		addEnabledAction(menu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_Edit_A_uthor_23,COLUMN_AUTHOR,true));
		IMenuManager subTemplateMenu = new MenuManager(ResourceHandler._UI_SITE_EDITOR_Page_Temp_late_43);
		addEnabledAction(subTemplateMenu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR__Apply_Template_44,ACTION_APPLY_TEMPLATE,true));
		addEnabledAction(subTemplateMenu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR__Replace_Template_45,ACTION_REPLACE_TEMPLATE,true));
		addEnabledAction(subTemplateMenu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR__Merge_Template_into_Page____7,ACTION_MERGE_TEMPLATE,true));	
		// An empty submenu is disposed rather than shown as an empty entry.
		if(subTemplateMenu.isEmpty()){
			subTemplateMenu.dispose();	
		}
		else{
			menu.add(subTemplateMenu);
		}
		
		IMenuManager subStyleMenu = new MenuManager(ResourceHandler._UI_SITE_EDITOR_St_yle_39);
		addEnabledAction(subStyleMenu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR__Add_CSS_Link_40,ACTION_ADD_CSS,true));
		addEnabledAction(subStyleMenu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR__Remove_CSS_Link_41,ACTION_REMOVE_CSS,true));
		addEnabledAction(subStyleMenu,new SiteInformationAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_Edit__CSS_34,ACTION_EDIT_CSS,true));

		if(subStyleMenu.isEmpty()){
			subStyleMenu.dispose();	
		}
		else{
			menu.add(subStyleMenu);

		}

		// Registry actions are looked up by id; an unregistered or disabled action is left out.
		addEnabledAction(menu,"edit.jumptotarget"); //$NON-NLS-1$
		
		// create the select menu then select manager
		IMenuManager sub = new MenuManager(ResourceHandler.SitePageInformationViewer_0);
		// f records whether the shared-page action was added; the select submenu is shown only
		// then.
		boolean f = false;
		// add the shared page select manager
		f |= addEnabledAction(sub,"edit.select.shared_page");		 //$NON-NLS-1$
		if (!f || sub.isEmpty()) {
		    sub.dispose();
		} else {
            menu.add(sub);
		}
		
		addEnabledAction(menu,new SiteInformationAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_Show_in__Navigation_3,COLUMN_SHOW_IN_NAV,true));
		addEnabledAction(menu,new SiteInformationAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_Show_in_S_ite_Map_4,COLUMN_SHOW_IN_SITEMAP,true));
		addEnabledAction(menu,new SiteInformationAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_Edit__Keywords__Meta_Info__13,COLUMN_PAGE_KEYWORD,true));
		addEnabledAction(menu,new SiteInformationAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_Edit_D_escription__Meta_Info__14,COLUMN_PAGE_DESCRIPTION,true));
		addEnabledAction(menu,new SiteInformationAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_Edit__Abstract__Meta_Info__15,COLUMN_PAGE_ABSTRACT,true));
		addEnabledAction(menu,new SiteInformationAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_Edit_Aut_hor__Meta_Info__16,COLUMN_PAGE_AUTHOR,true));

        menu.add(new Separator());
		IMenuManager subMenu = new MenuManager(ResourceHandler._UI_SITE_EDITOR_S_ort_21);
        subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By__ID_22,COLUMN_ID,true, (last_sort_item==COLUMN_ID)));
		subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By_Navigation__Label_1,COLUMN_TITLE,true, (last_sort_item==COLUMN_TITLE)));
        subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By_File__Path_24,COLUMN_FILE_PATH,true, (last_sort_item==COLUMN_FILE_PATH)));
		subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By__File_Name___URL_2,COLUMN_FILE_NAME,true, (last_sort_item==COLUMN_FILE_NAME)));
        
		// The servlet URL sort entry exists only when the component has that column.
		if (isJ2EEComponent()) {
		    subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By_Ser_vlet_URL_8,COLUMN_SERVLET_URL,true, (last_sort_item==COLUMN_SERVLET_URL)));
        }
		
		subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By_Page__Title_26,COLUMN_PAGE_TITLE,true, (last_sort_item==COLUMN_PAGE_TITLE)));
        subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By__Page_Size_27,COLUMN_PAGE_SIZE,true, (last_sort_item==COLUMN_PAGE_SIZE)));
		subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By__Last_Modified_28,COLUMN_PAGE_LAST_MODIFIED,true, (last_sort_item==COLUMN_PAGE_LAST_MODIFIED)));
		subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By__Status_29,COLUMN_STATUS,true, (last_sort_item==COLUMN_STATUS)));
		subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By__Author_30,COLUMN_AUTHOR,true, (last_sort_item==COLUMN_AUTHOR)));
		subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By_Page__Template_31,COLUMN_PAGE_TEMPLATE,true, (last_sort_item==COLUMN_PAGE_TEMPLATE)));
		subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR_By__CSS_32,COLUMN_PAGE_CSS,true, (last_sort_item==COLUMN_PAGE_CSS)));
		subMenu.add(new SiteInformationSortAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_By_Show_in__Navigation_5,COLUMN_SHOW_IN_NAV,true, (last_sort_item==COLUMN_SHOW_IN_NAV)));
		subMenu.add(new SiteInformationSortAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_By_Show_in_Site__Map_6,COLUMN_SHOW_IN_SITEMAP,true, (last_sort_item==COLUMN_SHOW_IN_SITEMAP)));
		subMenu.add(new SiteInformationSortAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_By__Keywords__Meta_Info__35,COLUMN_PAGE_KEYWORD,true, (last_sort_item==COLUMN_PAGE_KEYWORD)));
		subMenu.add(new SiteInformationSortAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_By__Description__Meta_Info__36,COLUMN_PAGE_DESCRIPTION,true, (last_sort_item==COLUMN_PAGE_DESCRIPTION)));
		subMenu.add(new SiteInformationSortAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_By_Abst_ract__Meta_Info__37,COLUMN_PAGE_ABSTRACT,true, (last_sort_item==COLUMN_PAGE_ABSTRACT)));
		subMenu.add(new SiteInformationSortAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_By_A_uthor__Meta_Info__38,COLUMN_PAGE_AUTHOR,true, (last_sort_item==COLUMN_PAGE_AUTHOR)));

		// add separator line.
		subMenu.add(new Separator()); 
				
        // The direction entries take their check state from the shared ascending flag.
        subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR__Ascending_49,ACTION_SORT_ASCENDING,true, ascending));
        subMenu.add(new SiteInformationSortAction(editorPart, this,ResourceHandler._UI_SITE_EDITOR__Descending_50,ACTION_SORT_DESCENDING,true, !ascending));
		menu.add(subMenu);
		menu.add(new Separator());
		addEnabledAction(menu,new SiteInformationSortAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR_Renu_mber_IDs_48,ACTION_RENUMBER_ID,true, false));
		menu.add(new Separator());
		addEnabledAction(menu,new SiteInformationSortAction(editorPart, this, ResourceHandler._UI_SITE_EDITOR__Refresh_42,ACTION_REFRESH,true, false));
	}
	
	/**
	 * Looks up actionId in the editor's registry and adds the action when enabled; returns whether
	 * it was added.
	 */
	private boolean addEnabledAction(IMenuManager menu,String actionId){
		IAction action = editorPart.getActionRegistry().getAction(actionId);
		if(action!=null){
			if(addEnabledAction(menu,action)) {
				return true;
			}
		} 
		return false;
	}
	
	/**
	 * Returns whether the action was added, which is the case only when it is enabled.
	 */
	private boolean addEnabledAction(IMenuManager menu,IAction action){
		if(action.isEnabled()){
			menu.add(action);
			return true;			
		}
		return false;
	}
	
	
	/**
	 * Entry point for the context menu actions. With one selected row it first tries the in-place
	 * editor; otherwise, or when that fails, it opens a dialog or runs the matching action for the
	 * whole selection. Nothing happens while no row is selected.
	 */
	void editAttribute(int index) {
		TableItem[] items = table.getSelection();
		int size = items.length;
		
		// a single selected row is edited in place when possible
		if (size == 1) {
		    // activateCellEditor treats its argument as a table position and returns false when
		    // the cell cannot be edited in place, which lets the switch below take over.
		    boolean done = activateCellEditor(items[0], index);
		    if (done) {
		        return;
		    }
		}
		if (size >= 1) {
			switch (index) {
			case COLUMN_PAGE_TITLE:
				openTextfieldDialog(index);
				break;
			case COLUMN_STATUS:
			case COLUMN_SHOW_IN_NAV:
			case COLUMN_SHOW_IN_SITEMAP:
				openComboboxDialog(index);
				break;
			// Moves or renames the files of the pages selected in the graphical viewer.
			case COLUMN_FILE_PATH: 
//				rename the file
				{
					List list = new ArrayList(0);
					PageMoveResourceAction moveact = new PageMoveResourceAction(editorPart);
					list = editorPart.getGraphicalViewer().getSelectedEditParts();
					moveact.setObjects(list);
					moveact.run();
				}
				break;
			case ACTION_EDIT_TEMPLATE:
				{
				OpenTemplateWithAction otwact = new OpenTemplateWithAction(editorPart);
				otwact.run();				
				}	
				break;
			case ACTION_APPLY_TEMPLATE:
				{
					List list = new ArrayList(0);
					list = editorPart.getGraphicalViewer().getSelectedEditParts();
					// The template actions build a command for the selected edit parts, and
					// execute puts it on the editor's command stack when there is one.
					ApplyTemplateAction tplact = new ApplyTemplateAction(null, component);
					execute(tplact.doOperation(list,null));
				}
				break;
			// Lets the user choose a .css file and then re-renders the CSS cells of the selected
			// rows.
			case COLUMN_PAGE_CSS:
				openFileSelectionDialog(index, cssextensions);
				break;
			case ACTION_ADD_CSS:
				doAddCSSWithDialog();
				break;
			case ACTION_REMOVE_CSS:
				doRemoveCSSWithDialog();
				break;
			case ACTION_REPLACE_TEMPLATE:
				{
					List reptpllist = new ArrayList(0);
					reptpllist = editorPart.getGraphicalViewer().getSelectedEditParts();
					ChangeTemplateAction reptplact = new ChangeTemplateAction(null, component);
					execute(reptplact.doOperation(reptpllist,null));
				}
				break;
			case ACTION_MERGE_TEMPLATE:
				{
					List dettpllist = new ArrayList(0);
					dettpllist = editorPart.getGraphicalViewer().getSelectedEditParts();
					DetachTemplateAction dettplact = new DetachTemplateAction(null, component);
					execute(dettplact.doOperation(dettpllist,null));
				}
				break;
			case ACTION_EDIT_CSS:
				doEditCSSWithDialog();
				break;
            // Any other index goes to the text dialog with updating set, so model notifications
            // fired while it runs do not refresh rows.
            default:
				updating = true;
				openTextfieldDialog(index);
				updating = false;
                break;
			}
		}
	}
	
	/**
	 * Returns the project-relative path of the chosen file, or null when the dialog is cancelled,
	 * a folder is picked or no relative path can be formed.
	 */
	private String openFileSelectionDialog(int index, String[] filter) {
		String str = null;
		FileUtil fu = new FileUtil(component);
		IResource rtnres = fu.selectFile(getControl().getShell(), filter);
		// The selected rows are re-rendered only when a file, not a folder, was chosen.
		if (rtnres != null && !(rtnres instanceof IFolder)) {
            str = SiteUtil.getProjectRelativePathString(component,rtnres);
            if(str!=null) {
				applyMultiEditorValue(index, null);
            }
		}
		return str;
	}
	

	/**
	 * Choice dialog for status or one of the navigation flags, prefilled only when all selected
	 * rows show the same text. The chosen label is applied to the edit parts selected in the
	 * graphical viewer, and the column is re-rendered only when the action reports success.
	 */
	private void openComboboxDialog(int index){
		TableItem[] selected = table.getSelection();
		// Rows disagreeing on the current value open the dialog with an empty entry.
		boolean same = isSameValue(selected, convertIndex2Column(index));
		String init = "";
		if (same) {
			init = selected[0].getText(convertIndex2Column(index));
		}
		SiteInformationDialog dlg = new SiteInformationDialog(getControl().getShell(), columnDefs[index].edit_title, init, columnDefs[index].edit_label, columnDefs[index].edit_items, 1);
		if (dlg.open() == InputDialog.OK) {
			String title = dlg.getTitle();
			boolean validateStatus = true;
			if (index == COLUMN_STATUS) {
				List doclist = new ArrayList(0);
				EditDocStatusAction docact = new EditDocStatusAction(editorPart);
				docact.setDocStatus(title);
				doclist = editorPart.getGraphicalViewer().getSelectedEditParts();
				docact.setObjects(doclist);
				validateStatus = docact.runWithResult();
			}
			if (index == COLUMN_SHOW_IN_NAV) {
				List navilist = new ArrayList(0);
				PageNavigationSwitchAction naviact = new PageNavigationSwitchAction(editorPart);
				navilist = editorPart.getGraphicalViewer().getSelectedEditParts();
				naviact.setObjects(navilist);
				// getBoolean maps the chosen label back to true only for the yes label.
				naviact.setResult(getBoolean(title));
				validateStatus = naviact.runWithResult();
			}
			if (index == COLUMN_SHOW_IN_SITEMAP) {
				List doclist = new ArrayList(0);
				PageSitemapSwitchAction siteact = new PageSitemapSwitchAction(editorPart);
				doclist = editorPart.getGraphicalViewer().getSelectedEditParts();
				siteact.setObjects(doclist);
				siteact.setResult(getBoolean(title));
				validateStatus = siteact.runWithResult();
			}
			if (validateStatus) {
				applyMultiEditorValue(index, null);
			}
		}		
	}
	

	/**
	 * Text dialog for the navigation label, page title, author and meta columns. It prefills from
	 * the selection when all rows agree, applies the entry through the action or do* method for
	 * the column, and re-renders the column unless validation failed; pages collected in ignore
	 * keep their text.
	 */
	private void openTextfieldDialog(int index){
		boolean validateEditStatus = true;
		TableItem[] selected = table.getSelection();
		boolean same = isSameValue(selected, convertIndex2Column(index));
		String init = "";
		if (same) {
			init = selected[0].getText(convertIndex2Column(index));
		}
		SiteInformationDialog dlg = new SiteInformationDialog(getControl().getShell(), columnDefs[index].edit_title, init, columnDefs[index].edit_label);
		if (dlg.open() == InputDialog.OK) {
			String strrtn = "";
			String title = null;
			List ignore = new ArrayList(0);
			title = dlg.getTitle();
			// A null result from the dialog is treated as an empty string.
			if (title != null) {
				strrtn = title;
			}

			switch (index) {
			case COLUMN_TITLE:	
				{
					List list = new ArrayList(0);
					PageEditTitleAction titleact = new PageEditTitleAction(editorPart);
					list = editorPart.getGraphicalViewer().getSelectedEditParts();
					titleact.setObjects(list);
					titleact.setTitle(strrtn);
					validateEditStatus = titleact.runWithResult();
				}
				break;
			case COLUMN_PAGE_TITLE:	
				validateEditStatus = doEditDocTitle(strrtn, ignore);
				break;
			case COLUMN_AUTHOR:	
				{
					List authorlist = new ArrayList(0);
					EditAuthorAction authoract = new EditAuthorAction(editorPart);
					authoract.setAuthor(strrtn);
					authorlist = editorPart.getGraphicalViewer().getSelectedEditParts();
					authoract.setObjects(authorlist);
					validateEditStatus = authoract.runWithResult();
				}
				break;
			case COLUMN_PAGE_KEYWORD:	
				validateEditStatus = doSetMetaKeywords(strrtn, ignore);
				break;
			case COLUMN_PAGE_DESCRIPTION:	
				validateEditStatus = doSetMetaDescription(strrtn, ignore);
				break;
			case COLUMN_PAGE_ABSTRACT:	
				validateEditStatus = doSetMetaAbstract(strrtn, ignore);
				break;
			case COLUMN_PAGE_AUTHOR:	
				validateEditStatus = doSetMetaAuthor(strrtn, ignore);
				break;	
            default:
                break;
			}
			if(!validateEditStatus) {
				return;
			}
			applyMultiEditorValue(index, ignore);
		}
	}
	

	/**
	 * Only pages, links and shared pages get rows; other site components are left out of the
	 * table.
	 */
	private boolean isDetailViewModel(Object obj){ 
		if(obj instanceof PageModel || obj instanceof LinkModel || obj instanceof SharedPageModel){
			return true;
		}
		return false;
	}
	
	/**
	 * Updates the row when the model is already shown; otherwise appends the model to pageList and
	 * inserts a row at pos, where a negative pos means the end. A disposed table and other model
	 * types are ignored.
	 */
	private void addPage(int pos, SiteComponent model) {
        if (table.isDisposed() || ! isDetailViewModel(model)) {
            return;
        }
        int index = findTableData(model);
        if (index >= 0) {
            updateTableItem(index, model);
        } else {
            if (pos < 0) {
                pos = table.getItemCount();
		}
            pageList.add(model);
            insertTableItems(pos, model);
		}
	}
	
	/**
	 * Removes the model's row and its pageList entry; a model with no row is ignored.
	 */
	private void removePage(Object object) {
        int index = findTableData(object);
        if (index >= 0) {
            int pagelist_index = pageList.indexOf(table.getItem(index).getData());
            if (pagelist_index != -1) {
                pageList.remove(pagelist_index);
            }
            table.remove(index);
		}
	}
	
	// get SiteComponent data and fill it in
    private String[] createInfoContents(SiteComponent model) {
		// Every column starts as an empty string. Only PageModel rows read file data, links get
		// their source as the file name, and shared pages keep the file columns empty. An
		// exception while parsing returns the row with every entry still empty.
		String[] str = new String[columnDefs.length];
        Arrays.fill(str, "");
		
		// src is the project-relative source path and is used both to find the file and to derive
		// the path column.
		String src = SiteModelUtil.getSRC(model);
		String src_link = src;

		String filename = "";
		String path = "";

		List page_title = new ArrayList(0);
		List page_linkedCSS = new ArrayList(0);
		List page_keywords = new ArrayList(0);
		List page_description = new ArrayList(0);
		List page_author = new ArrayList(0);
		List page_abst = new ArrayList(0);
		
		String page_title_str = "";
		String page_linkedCSS_str = "";
		String page_keywords_str = "";
		String page_description_str = "";
		String page_author_str = "";
		String page_abst_str = "";

		Element elem = null;

		String pagesize = "";
		String str_modified = "";
		if (model instanceof PageModel) {
			IFile ifile = SiteUtil.fileForProjectRelative(component, src);
			IFile file = ifile;
			IStructuredDocument flatModel = null;
			
			if (ifile != null) {
				IPath fullpath = ifile.getLocation();
				
				// A cache entry for this file location is created when none exists yet.
				if (pageinfo != null) {
					elem = pageinfo.getPage(fullpath.toString());
					if (elem == null) {
						elem = pageinfo.addPage(fullpath.toString());
					}
					if (elem != null) {
		    			// needUpdated compares the cached last-modified stamp with the file's.
		    			// When they differ the file is parsed and elem is cleared, so every getter
		    			// below uses the freshly parsed values instead of the stale cache.
		    			boolean update = needUpdated(fullpath, elem);
		    			if (update && fullpath.toFile().exists() && file != null) {
			    			try{
			    				IModelManager mm = SiteModelUtil.getModelManager(); 
								flatModel = mm.createStructuredDocumentFor(file);			    			
								elem = null;
			    			}catch(Exception e){
			    				return str;
			    			}
		    			}
					}
				}

				// With elem cleared these compute date and size from the file itself; with a
				// current entry they read the cached values.
				if (fullpath.toFile().exists()) {
					str_modified = getLastModified(fullpath, elem);
					pagesize = getPageSize(file, fullpath, elem);
				}
			}	

			// Without a parsed document rtn is false and the cached values stay in place
			// untouched.
			boolean rtn = (flatModel != null && SiteUtil.getPageInfo(flatModel, file, page_title, page_linkedCSS, page_keywords, page_description, page_author, page_abst));

			if(rtn){
				if (page_title.size() > 0) {
					page_title_str = (String)page_title.get(0);
				}
				if (page_linkedCSS.size() > 0) {
					// Linked stylesheets are joined with commas and null entries skipped: a, null,
					// b gives a,b.
					Iterator it = page_linkedCSS.iterator();
					int count = 0;
					
					while(it.hasNext()){
						Object obj = it.next();
						if (obj != null) {
							if (count != 0) {
								obj = "," + obj;
							}
							page_linkedCSS_str += obj;
						}
						count++;
					}				
				}
				if (page_keywords.size() > 0) {
					page_keywords_str = (String)page_keywords.get(0);
				}
				if (page_description.size() > 0) {
					page_description_str = (String)page_description.get(0);
				}
				if (page_author.size() > 0) {
					page_author_str = (String)page_author.get(0);
				}
				if (page_abst.size() > 0) {
					page_abst_str = (String)page_abst.get(0);
				}	
				// Writes the parsed values back into the cache and stamps it with the file's
				// current date, so the next call reads the cache without parsing.
				createPageInfo(model, page_title_str, pagesize, page_linkedCSS_str, page_keywords_str, page_description_str, page_abst_str, page_author_str);
			}

			if (ifile != null) {
				filename = ifile.getFullPath().lastSegment();
			}
			
			// Drops the file name and its separator from src: pages/sub/index.html (20 characters,
			// name 10) gives lastpos 9 and path pages/sub, while a bare index.html gives -1 and
			// leaves path empty.
			int lastpos = src.length() - filename.length() - 1;
			if (lastpos != -1) {
				path = src.substring(0, lastpos);
			}
		} else if (model instanceof LinkModel) {
			filename = src_link;
		} else if (model instanceof SharedPageModel) {}
		
		str[COLUMN_ID]=SiteModelUtil.getId(model);
		str[COLUMN_TITLE]=(model instanceof NavItemSiteComponent?((NavItemSiteComponent) model).getTitle():null);
		str[COLUMN_FILE_PATH]=path;
		str[COLUMN_FILE_NAME]=filename;
		str[COLUMN_SERVLET_URL]=SiteModelUtil.getServletUrl(model);
		// Each metadata column prefers the cached value when elem is set, and otherwise shows the
		// parsed or empty value.
		str[COLUMN_PAGE_TITLE] = getDocTitle(page_title_str, elem);
		str[COLUMN_PAGE_SIZE] = pagesize;
		str[COLUMN_PAGE_LAST_MODIFIED] = str_modified;
		str[COLUMN_STATUS] = getDocStatus(model);
		str[COLUMN_AUTHOR] = (model instanceof PageModel ? ((PageModel)model).getAuthor() : "");
		str[COLUMN_PAGE_TEMPLATE]=SiteModelTemplateUtil.getTemplateDisplayString(model);
		str[COLUMN_PAGE_CSS] = getLinkedCSS(page_linkedCSS, elem);
		str[COLUMN_SHOW_IN_NAV] = getyesno(SiteModelUtil.getNavigation(model));
		str[COLUMN_SHOW_IN_SITEMAP] = getyesno(SiteModelUtil.getSiteMap(model));
		str[COLUMN_PAGE_KEYWORD] = getMetaKeyword(page_keywords_str, elem);
		str[COLUMN_PAGE_DESCRIPTION] = getMetaDescription(page_description_str, elem);
		str[COLUMN_PAGE_ABSTRACT] = getMetaAbstract(page_abst_str, elem);
		str[COLUMN_PAGE_AUTHOR] = getMetaAuthor(page_author_str, elem);

		return str;
	}
	
	/**
	 * Cheap columns come straight from the model. Every other index, including the file and
	 * metadata columns, rebuilds the whole row with createInfoContents and picks one entry, so an
	 * index of 18 or more throws ArrayIndexOutOfBoundsException.
	 */
	private String getInfoContent(SiteComponent model,int index){
		switch(index){
		case COLUMN_ID:
			return SiteModelUtil.getId(model);
		case COLUMN_TITLE:
			return (model instanceof NavItemSiteComponent?((NavItemSiteComponent) model).getTitle():"");
		case COLUMN_SERVLET_URL:
			return SiteModelUtil.getServletUrl(model);
		case COLUMN_STATUS:
			return getDocStatus(model);
		case COLUMN_AUTHOR:
			return (model instanceof PageModel ? ((PageModel)model).getAuthor() : "");
		case COLUMN_PAGE_TEMPLATE:
			return SiteModelTemplateUtil.getTemplateDisplayString(model);
		case COLUMN_SHOW_IN_NAV:
			return getyesno(SiteModelUtil.getNavigation(model));
		case COLUMN_SHOW_IN_SITEMAP:
			return getyesno(SiteModelUtil.getSiteMap(model));
		default:
			return createInfoContents(model)[index];
		}
	}
	
	/**
	 * Turns a model flag into the combo label, yes for true and no for false.
	 */
	private String getyesno(boolean result) {
		String rtn = yesno[1];
		if (result) {
			rtn = yesno[0];
		}
		return rtn;
	}

	/**
	 * Any text other than the yes label, including null, yields false.
	 */
	private boolean getBoolean(String str) {
		String rtn = yesno[0];
		if (rtn.equals(str)) {
			return true;
		}
		return false;
	}

	
	
	/**
	 * Observer callback for each model component: refreshes only the row of the changed component.
	 * A call from a non-UI thread is re-run synchronously on the display thread, notifications of
	 * type 100 are skipped, and nothing happens while updating is set.
	 */
	public void update(final Observable observable,final Object arg){
		if(updating) {
			return;
		}
		// getCurrent is null off the UI thread; syncExec blocks the caller until the table has
		// been updated.
		if (Display.getCurrent() == null) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					update(observable,arg);
				}
			});
			return;
		}

		if (arg != null && arg instanceof SiteNotifyItem) {
    	    SiteNotifyItem notify = (SiteNotifyItem)arg;
    	    if(notify.getType() == 100) {
    	        return;
    	    }
    	}

		int index = findTableData(observable);
		// observable is the model object itself, so it matches the row data that setTableItemData
		// stored.
		if (index >= 0 && isDetailViewModel(observable)) {
			updateTableItem(index, observable);
		}
	}
	
	private List getItemSelection(){
		TableItem[] selected = table.getSelection();
		List list = new ArrayList();
		for(int i=0;i<selected.length;i++){
			Object obj = selected[i].getData();
			if (isDetailViewModel(obj)) {
				list.add(obj);
			}
		}
		return list;
	}
	
    /**
     * Selects exactly the rows whose data equals an element of modellist; null and unknown entries
     * are skipped, and a result with no rows leaves the table with nothing selected.
     */
    public void setItemSelection(List modellist){
		
		if (table.isDisposed()) {
			return;
		}
		Iterator it = modellist.iterator();
		
		List selected = new ArrayList(0);

		while (it.hasNext()) {
			Object obj = it.next();
			if (obj != null) {
				int found = findTableData(obj);
				if(found != -1) {
					// Row indexes are kept as strings here and parsed back into the int array
					// below.
					selected.add(Integer.toString(found));
				}
			}
		}
		table.deselectAll();
		if (selected.size() == 0) {
			return;
		}
        int count = selected.size();
        int[] intarray = new int[count];
        for (int i = 0; i < count; i++) {
            String str = selected.get(i).toString();
            intarray[i] = Integer.parseInt(str);
        }
		table.select(intarray);

	}
	
    /**
     * Linear scan comparing row data with equals; -1 when absent or when the table is disposed.
     * data must not be null.
     */
    private int findTableData(Object data){
		int rtn = -1;
		if(table.isDisposed()){
			return rtn;
		}
		TableItem[] items = table.getItems();
		int count = items.length;
		for (int i = 0; i < count; i++) {
			if (data.equals(items[i].getData())) {
				return i;
			}
		}
		return rtn;
	}
	
	/**
	 * The cached title wins whenever an entry is given; otherwise the passed title is returned.
	 */
	private String getDocTitle(String title, Element elem) {
		String strTitle = "";
		if (pageinfo != null && elem != null) {
			strTitle = pageinfo.getTitle(elem);
		} else {
			strTitle = title;
		}
		return strTitle;
	}

	/**
	 * Reads the linked stylesheets straight from the page file, bypassing the cache, and joins
	 * them with commas; an inaccessible file gives an empty string. The CSS methods use it to
	 * refresh the cache after links change.
	 */
	private String getLinkedCSS(PageModel page) {
		String strTitle = "";
		IFile ifile = SiteModelResUtil.getIFile(page);
		if (ifile != null && ifile.isAccessible()) {
			ArrayList rtn = SiteUtil.getLinkedCSS(ifile);
			if (rtn != null) {
				Iterator it = rtn.iterator();
				int count = 0;
				while (it.hasNext()) {
					Object obj = it.next();
					if (obj != null) {
						if (count != 0) {
							obj = "," + obj;
						}
						strTitle += obj;
					}
					count++;
				}
				return strTitle;
			}
		}
		return strTitle;
	}

	/**
	 * Prefers the cached CSS string when an entry is given, else joins the list the same way
	 * createInfoContents does.
	 */
	private String getLinkedCSS(List rtn, Element elem) {
		String strTitle = "";
		if (pageinfo != null && elem != null) {
			strTitle = pageinfo.getLinkedCSS(elem);
		} else if (rtn != null) {
			Iterator it = rtn.iterator();
			int count = 0;
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj != null) {
					if (count != 0) {
						obj = "," + obj;
					}
					strTitle += obj;
				}
				count++;
			}
			return strTitle;
		}
		return strTitle;
	}

	/**
	 * A null model, a link and a page with an empty status show the not-applicable label; shared
	 * pages and other types show an empty string.
	 */
	private String getDocStatus(SiteComponent model) {
		String rtn = "";
		if (model == null) {
			rtn = docstatus[0];
		} else if (model instanceof PageModel) {
			rtn = ((PageModel)model).getDocStatus();
			if (rtn.length() == 0) {
				rtn = docstatus[0];
			}
		} else if (model instanceof LinkModel) {
			rtn = docstatus[0];
		}
		return rtn;
	}

	/**
	 * Writes a new title into each page selected in the graphical viewer with
	 * PageSetDocTitleCommand; every selected part's model must be a PageModel. Return code -1
	 * lists the page in a warning and 1 skips it, both adding it to ignore so callers leave its
	 * cell alone; other codes refresh the row and store the title in the cache.
	 */
	private boolean doEditDocTitle(String updated, List ignore) {
		List list = new ArrayList(0);
		List rtnlist = new ArrayList(0);
		list = editorPart.getGraphicalViewer().getSelectedEditParts();
		
		// A refused read-only check is the only case that returns false, and then no page is
		// changed.
		if(SiteValidateEditUtil.handleValidateReadOnly(component, list, false) == false) return false;

		for (int i = 0; i < list.size(); i++) {
			EditPart part = (EditPart)list.get(i);
			String tmp = ((PageModel)part.getModel()).getSRC();
			PageSetDocTitleCommand cmd = new PageSetDocTitleCommand();
			cmd.setSRC(tmp);
			cmd.setComponent(component);
			cmd.setTitle(updated);
			cmd.execute();
			// The collected sources are shown together in one warning after the loop, not one
			// dialog per page.
			if (cmd.getReturnCode() == -1) {
				rtnlist.add(tmp);
				ignore.add(part.getModel());
			} else if (cmd.getReturnCode() == 1) {
				ignore.add(part.getModel());
			} else {
				// for valid pages 
				PageModel page = (PageModel)part.getModel();
		        int index = findTableData(page);
		        if (index != -1) {
		            updateTableItem(index, page);
		        }
				// The cache is updated only for files that exist on disk.
				if (pageinfo != null) {
					IFile ifile = SiteUtil.fileForProjectRelative(component, tmp);
					String fullpath = ifile.getLocation().toString();
					if (ifile.getLocation().toFile().exists()) {
						Element elem = pageinfo.getPage(fullpath);
						if (elem == null) {
							elem = pageinfo.addPage(fullpath);
						}
						if (elem != null) {
							pageinfo.setTitle(elem, updated);
						}
					}
				}
			}
		}
		// Returns true even when some pages were listed in the warning; ignore tells the caller
		// which ones.
		if (rtnlist.size() != 0) {
			showWarningForTitle(rtnlist);
		}
		return true;
	}

	/**
	 * Refreshes the rows and cached CSS for the selected pages after the read-only check; only
	 * pages that have a row are touched.
	 */
	private boolean doApplyCSS() {
		ApplyCSSAction action = new ApplyCSSAction(null);
		action.setNeedDialog(false);
		Command command = action.getApplyCSSCommand(editorPart.getGraphicalViewer().getSelectedEditParts());
		if (command != null || editorPart.getEditDomain().getCommandStack() != null) {
			editorPart.getEditDomain().getCommandStack().equals(command);
		}
		List list = new ArrayList(0);
		
		list = editorPart.getGraphicalViewer().getSelectedEditParts();
		
		// Runs after the CSS command step, so the rows below reflect whatever the command changed.
		if(SiteValidateEditUtil.handleValidateReadOnly(component, list, false) == false) return false;

		Iterator it = list.iterator();
		while(it.hasNext()){
			Object obj = it.next();
			if (obj != null) {
				PageModel page = (PageModel) ((PageEditPart)obj).getModel();
		        int index = findTableData(page);
		        if (index != -1) {
		            updateTableItem(index, page);					
					if (pageinfo != null) {
						String src = page.getSRC();
						IFile ifile = SiteUtil.fileForProjectRelative(component, src);
						String fullpath = ifile.getLocation().toString();
						if (ifile.getLocation().toFile().exists()) {
							Element elem = pageinfo.getPage(fullpath);
							if (elem == null) {
								elem = pageinfo.addPage(fullpath);
							}
							if (elem != null) {
								// The CSS string is read back from the file, not built from the
								// command, so the cache holds what the page now links.
								String css = getLinkedCSS(page);
								pageinfo.setLinkedCSS(elem, css);
							}
						}
					}
		        }
			}
		}
		return true;
	}

	/**
	 * Same flow as doEditDocTitle for the description meta value, reporting pages that returned -1
	 * through showWarningForMetaInfo.
	 */
	private boolean doSetMetaDescription(String updated, List ignore) {
		List list = new ArrayList(0);
		List rtnlist = new ArrayList(0);
		list = editorPart.getGraphicalViewer().getSelectedEditParts();
		
		if(SiteValidateEditUtil.handleValidateReadOnly(component, list, false) == false) return false;

		for (int i = 0; i < list.size(); i++) {
			EditPart part = (EditPart)list.get(i);
			String src = ((PageModel)part.getModel()).getSRC();
			PageSetMetaDescriptionCommand cmd = new PageSetMetaDescriptionCommand();
			cmd.setSRC(src);
			cmd.setComponent(component);
			cmd.setDesc(updated);
			cmd.execute();
			if (cmd.getReturnCode() == -1) {
				rtnlist.add(src);
				ignore.add(part.getModel());
			} else if (cmd.getReturnCode() == 1) {
				ignore.add(part.getModel());
			} else {
				PageModel page = (PageModel)part.getModel();
		        int index = findTableData(page);
		        if (index != -1) {
		            updateTableItem(index, page);
		        }
				if (pageinfo != null) {
					IFile ifile = SiteUtil.fileForProjectRelative(component, src);
					String fullpath = ifile.getLocation().toString();
					if (ifile.getLocation().toFile().exists()) {
						Element elem = pageinfo.getPage(fullpath);
						if (elem == null) {
							elem = pageinfo.addPage(fullpath);
						}
						if (elem != null) {
							pageinfo.setMetaDescription(elem, updated);
						}
					}
				}

			}
		}
		if (rtnlist.size() != 0) {
			showWarningForMetaInfo(rtnlist);
		}
		return true;

	}

	/**
	 * Same flow as doEditDocTitle for the keywords meta value; pages that returned -1 or 1 end up
	 * in ignore.
	 */
	private boolean doSetMetaKeywords(String updated, List ignore) {
		List list = new ArrayList(0);
		List rtnlist = new ArrayList(0);
		list = editorPart.getGraphicalViewer().getSelectedEditParts();
		
		if(SiteValidateEditUtil.handleValidateReadOnly(component, list, false) == false) return false;

		for (int i = 0; i < list.size(); i++) {
			EditPart part = (EditPart)list.get(i);
			String src = ((PageModel)part.getModel()).getSRC();
			PageSetMetaKeywordsCommand cmd = new PageSetMetaKeywordsCommand();
			cmd.setSRC(src);
			cmd.setComponent(component);
			cmd.setKeyword(updated);
			cmd.execute();
			if (cmd.getReturnCode() == -1) {
				rtnlist.add(src);
				ignore.add(part.getModel());
			} else if (cmd.getReturnCode() == 1) {
				ignore.add(part.getModel());
			} else {
				PageModel page = (PageModel)part.getModel();
		        int index = findTableData(page);
		        if (index != -1) {
		            updateTableItem(index, page);
		        }
				if (pageinfo != null) {
					IFile ifile = SiteUtil.fileForProjectRelative(component, src);
					String fullpath = ifile.getLocation().toString();
					if (ifile.getLocation().toFile().exists()) {
						Element elem = pageinfo.getPage(fullpath);
						if (elem == null) {
							elem = pageinfo.addPage(fullpath);
						}
						if (elem != null) {
							pageinfo.setMetaKeywords(elem, updated);
						}
					}
				}
			}
		}
		if (rtnlist.size() != 0) {
			showWarningForMetaInfo(rtnlist);
		}
		return true;

	}

	/**
	 * Same flow as doEditDocTitle for the abstract meta value, with the cache updated only for
	 * successful pages whose file exists.
	 */
	private boolean doSetMetaAbstract(String updated, List ignore) {
		List list = new ArrayList(0);
		List rtnlist = new ArrayList(0);
		list = editorPart.getGraphicalViewer().getSelectedEditParts();
		
		if(SiteValidateEditUtil.handleValidateReadOnly(component, list, false) == false) return false;

		for (int i = 0; i < list.size(); i++) {
			EditPart part = (EditPart)list.get(i);
			String src = ((PageModel)part.getModel()).getSRC();
			PageSetMetaAbstractCommand cmd = new PageSetMetaAbstractCommand();
			cmd.setSRC(src);
			cmd.setComponent(component);
			cmd.setAbstract(updated);
			cmd.execute();
			if (cmd.getReturnCode() == -1) {
				rtnlist.add(src);
				ignore.add(part.getModel());
			} else	if (cmd.getReturnCode() == 1) {
				ignore.add(part.getModel());
			} else {
				PageModel page = (PageModel)part.getModel();
		        int index = findTableData(page);
		        if (index != -1) {
		            updateTableItem(index, page);
		        }
				if (pageinfo != null) {
					IFile ifile = SiteUtil.fileForProjectRelative(component, src);
					String fullpath = ifile.getLocation().toString();
					if (ifile.getLocation().toFile().exists()) {
						Element elem = pageinfo.getPage(fullpath);
						if (elem == null) {
							elem = pageinfo.addPage(fullpath);
						}
						if (elem != null) {
							pageinfo.setMetaAbstract(elem, updated);
						}
					}
				}
			}
		}
		if (rtnlist.size() != 0) {
			showWarningForMetaInfo(rtnlist);
		}
		return true;

	}

	/**
	 * Same flow as doEditDocTitle for the author meta value, which is separate from the page
	 * author edited through EditAuthorAction.
	 */
	private boolean doSetMetaAuthor(String updated, List ignore) {
		List list = new ArrayList(0);
		List rtnlist = new ArrayList(0);
		list = editorPart.getGraphicalViewer().getSelectedEditParts();
		
		if(SiteValidateEditUtil.handleValidateReadOnly(component, list, false) == false) return false;

		for (int i = 0; i < list.size(); i++) {
			EditPart part = (EditPart)list.get(i);
			String src = ((PageModel)part.getModel()).getSRC();
			PageSetMetaAuthorCommand cmd = new PageSetMetaAuthorCommand();
			cmd.setSRC(src);
			cmd.setComponent(component);
			cmd.setAuthor(updated);
			cmd.execute();
			if (cmd.getReturnCode() == -1) {
				rtnlist.add(src);
				ignore.add(part.getModel());
			} else if (cmd.getReturnCode() == 1) {
				ignore.add(part.getModel());
			} else {
				PageModel page = (PageModel)part.getModel();
		        int index = findTableData(page);
		        if (index != -1) {
		            updateTableItem(index, page);
		        }
				if (pageinfo != null) {
					IFile ifile = SiteUtil.fileForProjectRelative(component, src);
					String fullpath = ifile.getLocation().toString();
					if (ifile.getLocation().toFile().exists()) {
						Element elem = pageinfo.getPage(fullpath);
						if (elem == null) {
							elem = pageinfo.addPage(fullpath);
						}
						if (elem != null) {
							pageinfo.setMetaAuthor(elem, updated);
						}
					}
				}
			}
		}
		if (rtnlist.size() != 0) {
			showWarningForMetaInfo(rtnlist);
		}
		return true;
	}
	
	/**
	 * Like getDocTitle, each meta getter prefers the cached value whenever an entry is given.
	 */
	private String getMetaDescription(String description, Element elem) {
		if (pageinfo != null && elem != null) {
			return pageinfo.getMetaDescription(elem);
		} 
		return description;
	}

	private String getMetaKeyword(String keywords, Element elem) {
		if (pageinfo != null && elem != null) {
			return pageinfo.getMetaKeywords(elem);
		} 
		return keywords;
	}

	private String getMetaAuthor(String author, Element elem) {
		if (pageinfo != null && elem != null) {
			return pageinfo.getMetaAuthor(elem);
		} 
		return author;
	}

	private String getMetaAbstract(String abst, Element elem) {
		if (pageinfo != null && elem != null) {
			return pageinfo.getMetaAbstract(elem);
		}
		return abst;
	}

	/**
	 * Lets ApplyCSSAction ask the user for stylesheets and runs its command on the editor's
	 * command stack, then re-reads each selected page's links from its file into the row and the
	 * cache.
	 */
	private boolean doAddCSSWithDialog() {
		ApplyCSSAction action = new ApplyCSSAction(editorPart);
		action.setNeedDialog(true);
		// The command is built from the edit parts selected in the graphical viewer, the same
		// parts the refresh loop below walks.
		Command command = action.getApplyCSSCommand(editorPart.getGraphicalViewer().getSelectedEditParts());
		if (command != null || editorPart.getEditDomain().getCommandStack() != null) {
			editorPart.getEditDomain().getCommandStack().execute(command);
		}
		List list = new ArrayList(0);
		
		list = editorPart.getGraphicalViewer().getSelectedEditParts();
		
		if(SiteValidateEditUtil.handleValidateReadOnly(component, list, false) == false) return false;

		Iterator it = list.iterator();
		while(it.hasNext()){
			Object obj = it.next();
			if (obj != null) {
				PageModel page = (PageModel) ((PageEditPart)obj).getModel();
		        int index = findTableData(page);
		        if (index != -1) {
		            updateTableItem(index, page);
					if (pageinfo != null) {
						String src = page.getSRC();
						IFile ifile = SiteUtil.fileForProjectRelative(component, src);
						String fullpath = ifile.getLocation().toString();
						if (ifile.getLocation().toFile().exists()) {
							Element elem = pageinfo.getPage(fullpath);
							if (elem == null) {
								elem = pageinfo.addPage(fullpath);
							}
							if (elem != null) {
								String css = getLinkedCSS(page);
								pageinfo.setLinkedCSS(elem, css);
							}
						}
					}
		        }
			}
		}
		return true;
	}

	/**
	 * Removal counterpart of doAddCSSWithDialog; after the command runs, the cache receives
	 * whatever links remain in the file.
	 */
	private boolean doRemoveCSSWithDialog() {
		DeleteCSSAction action = new DeleteCSSAction(editorPart);
		action.setNeedDialog(true);
		Command command = action.getDeleteCSSCommand(editorPart.getGraphicalViewer().getSelectedEditParts());
		if (command != null || editorPart.getEditDomain().getCommandStack() != null) {
			editorPart.getEditDomain().getCommandStack().execute(command);
		}
		List list = new ArrayList(0);
		
		list = editorPart.getGraphicalViewer().getSelectedEditParts();
		
		if(SiteValidateEditUtil.handleValidateReadOnly(component, list, false) == false) return false;

		Iterator it = list.iterator();
		while(it.hasNext()){
			Object obj = it.next();
			if (obj != null) {
				PageModel page = (PageModel) ((PageEditPart)obj).getModel();
		        int index = findTableData(page);
		        if (index != -1) {
		            updateTableItem(index, page);
					if (pageinfo != null) {
						String src = page.getSRC();
						IFile ifile = SiteUtil.fileForProjectRelative(component, src);
						String fullpath = ifile.getLocation().toString();
						if (ifile.getLocation().toFile().exists()) {
							Element elem = pageinfo.getPage(fullpath);
							if (elem == null) {
								elem = pageinfo.addPage(fullpath);
							}
							if (elem != null) {
								String css = getLinkedCSS(page);
								pageinfo.setLinkedCSS(elem, css);
							}
						}
					}
		        }
			}
		}
		return true;
	}

	/**
	 * Works on the first edit part selected in the graphical viewer: lists that page's linked
	 * stylesheets, opens the chosen one in the CSS editor by editor id, and shows a warning when
	 * no editor opened.
	 */
	private void doEditCSSWithDialog() {
		List list = editorPart.getGraphicalViewer().getSelectedEditParts();
		EditPart part = (EditPart)list.get(0);
		IFile ifile = SiteModelResUtil.getIFile((SiteComponent)part.getModel());
		if (ifile.isAccessible()) {					
			ArrayList csslist = null;
			csslist = SiteUtil.getLinkedCSS(ifile);
			SiteInformationDialog dlg = new SiteInformationDialog(editorPart.getDialogParent(), ResourceHandler._UI_SITE_EDITOR_Edit_CSS_57, "", ResourceHandler._UI_SITE_EDITOR_CSS__29, csslist, 2);
			if (dlg.open() == InputDialog.OK) {
				String selected = dlg.getTitle();
				// An empty or cancelled choice does nothing.
				if(selected!=null && selected.length()!=0) {
					String absCssUrl = CssLinkUtil.getAbsURL(ifile, selected, false);
					// Turns the absolute location into a project-relative path:
					// /ws/proj/WebContent/css/a.css with the project at /ws/proj shares two
					// segments and becomes WebContent/css/a.css.
					IPath path = new Path(absCssUrl);
					int cnt = path.matchingFirstSegments(component.getProject().getLocation());
					path = path.removeFirstSegments(cnt);
					path = path.setDevice(""); //$NON-NLS-1$
					IFile file = SiteUtil.fileForProjectRelative(component, path.toString());
					boolean handled = false;
					if (file != null && file.isAccessible()) {
						
						try {
							// A PartInitException is logged and counted as not handled, so the
							// warning below still appears.
							Object r = IDE.openEditor(editorPart.getSite().getPage(), file, "com.ibm.etools.webedit.css.edit.CSSMultiPaneEditor");
							handled = (r != null);
						} catch (PartInitException e) {
							Logger.log(e);
						}
					}
					if (!handled) {
						MessageDialog.openWarning(editorPart.getDialogParent(), ResourceHandler._UI_SITE_COMMANDS_Opening_external_style_sheet____1, ResourceHandler._UI_SITE_COMMANDS_Cannot_open_external_style_sheet__2 + "\n\t");
					}
				}
			}
		}
	return;
	}
	
	/**
	 * Depth-first, pre-order collection of the page, link and shared page descendants of root,
	 * excluding root itself: a page A with children B and C gives A, B, C.
	 */
	private List collectAllPages(SiteComponent root) {
		List list = new ArrayList();
		collectAllPages0(list, root);
		return list;
	}
	
	private void collectAllPages0(List list, SiteComponent root) {
		if (root == null) {
			return;
		}
		int n = root.numberOfChildren();
		for (int i = 0; i < n; i++) {
			SiteComponent child = root.getChildAt(i);
			if (isDetailViewModel(child)) {
				list.add(child);
			}
			// Descends into every child that has children, whether or not the child itself was
			// collected.
			if (child != null && child.numberOfChildren() > 0) {
				collectAllPages0(list, child);
			}
		}	
	}
	
    // Sort by Id
	private void sortById() {
	    // Sorts pageList by the integer in each row's ID cell, with empty cells counting as 0. The
	    // comparator reads the current table, so it must run before refreshTable rewrites the
	    // rows, and each comparison scans the rows twice through findTableData.
	    final int column = convertIndex2Column(COLUMN_ID);
		Collections.sort(pageList, new Comparator() {
	         
			public int compare(Object obj1, Object obj2) {
                    
	            Integer ii1 = getId(obj1);
	            Integer ii2 = getId(obj2);
	            
	            return ascending ? ii1.compareTo(ii2) : ii2.compareTo(ii1);
			}         
			
			private Integer getId(Object obj1) {
			    Integer i = Integer.valueOf("0");
			    
			    int index = findTableData(obj1);
			    if (index != -1) {
			        String s = table.getItem(index).getText(column);
			        // Compares numerically, so ID 10 sorts after 9, unlike the text comparison of
			        // sortByString.
			        if (s != null && s.length() > 0) {
			            i = Integer.valueOf(s);
			        }
	            }
	            return i;
		    }
		});
	}
	
	// Sort by navigation label
	private void sortByNaviLabel() {		
		// Compares navigation titles from the model with the locale's Collator, swapping the
		// arguments for descending order.
		Collections.sort(pageList, new Comparator() {
			Collator coll = Collator.getInstance();
			public int compare(Object obj1, Object obj2) {
					String str1 = SiteModelUtil.getTitle((SiteComponent)obj1);
					String str2 = SiteModelUtil.getTitle((SiteComponent)obj2);
					if (ascending) {
						return coll.compare(str1, str2);
					} else {
						return coll.compare(str2, str1);
					}
			}			
		});
	}
	
    // Sort by page size
	private void sortBySize() {        
		// Sorts by the page size text rebuilt from createInfoContents and parsed as a float, so
		// 12.3 sorts after 2.0; non-page rows, a missing cache and empty sizes count as 0.
		Collections.sort(pageList, new Comparator() {
	         
			public int compare(Object obj1, Object obj2) {
                    
	            Float ii1 = getPageSize(obj1);
	            Float ii2 = getPageSize(obj2);
	            
	            return ascending ? ii1.compareTo(ii2) : ii2.compareTo(ii1);
			}     
			
	        private Float getPageSize(Object obj) {
	            Float f = Float.valueOf("0");
	            if (pageinfo != null && obj instanceof PageModel) {
	                String s = getInfoContent((PageModel)obj, COLUMN_PAGE_SIZE);
	                if (s != null && s.length() > 0) {
	                	// Cuts the text at the unit suffix so only the number is parsed.
	                	int index = s.indexOf(kirobyte);
	                	if (index >= 0) {
	                		s = s.substring(0, index);
	                	}
	                    f = Float.valueOf(s);
	                }
	            }
	            return f;
	        }
	        
		});
	}
	
//	Sort by the text shown in the given table column
	private void sortByString(int column) {
		// column is a table position; both rows are found by findTableData and their cell texts
		// compared with the Collator.
		final int column_index = column;
		Collections.sort(pageList, new Comparator() {
			Collator coll = Collator.getInstance();
			public int compare(Object obj1, Object obj2) {
					int i1 = findTableData(obj1);
					String str1 = table.getItem(i1).getText(column_index);
					int i2 = findTableData(obj2);
					String str2 = table.getItem(i2).getText(column_index);
					if (ascending) {
						return coll.compare(str1, str2);
					} else {
						return coll.compare(str2, str1);
					}
			}			
		});
	}
	
	/**
	 * Sorts pageList by a columnDefs index or handles a sort-menu action, then re-renders every
	 * row with refreshTable. ID, navigation label and page size have their own comparators and
	 * other valid columns sort by cell text.
	 */
	public void sort(final int index){
        // close any active cell editor before the rows are reordered
        if (cellEditor != null && cellEditor.isActivated()) {
            deactivateCellEditor();                    
        }
		
		switch (index){
			case COLUMN_ID:																
				sortById();
				last_sort_item = index;
				break;
			case COLUMN_TITLE:									
				sortByNaviLabel();
				last_sort_item = index;
				break;

			case COLUMN_PAGE_SIZE:
                sortBySize();
                last_sort_item = index;
                break;
			// Renumbering leaves last_sort_item unchanged.
			case ACTION_RENUMBER_ID:
			    renumberIDs();
			    break;
			// The direction actions re-sort by the last column; before any sort last_sort_item is
			// -1, which reaches the default branch and sorts nothing.
			case ACTION_SORT_ASCENDING:
				ascending = true;
                sort(last_sort_item);
			    break;
			case ACTION_SORT_DESCENDING:
                ascending = false;
                sort(last_sort_item);
                break;
			default:
				if(isValidColumn(index)) {
					sortByString(convertIndex2Column(index));
					last_sort_item = index;
				}
				break;
		}
        // Runs after every branch, so even an unknown index re-renders all rows.
        refreshTable();
	}
		
    /**
     * Rewrites row i from pageList element i so rows follow the sorted order, and restores the
     * selection by model object rather than by row index.
     */
    private void refreshTable() {
        List selected = getItemSelection();

        int index = 0;
        for (Iterator iter = pageList.iterator(); iter.hasNext(); ) {
            Object obj = iter.next();
            updateTableItem(index++, obj);
        }

        setItemSelection(selected);
    }

	/**
	 * Lists the source paths of the pages whose meta command returned -1.
	 */
	private void showWarningForMetaInfo(List rtnlist) {
		String title = META_INFO_TITLE;
		String msg = META_INFO_MSG;
		String[] items = new String[rtnlist.size()];
		int index = 0;
		for (Iterator it = rtnlist.iterator(); it.hasNext(); ) {
			items[index++] = it.next().toString();
		}
		ListMessageDialog.openWarning(getControl().getShell(), title, msg, items);
	}

	/**
	 * Lists the source paths of the pages whose title command returned -1.
	 */
	private void showWarningForTitle(List rtnlist) {
		String title = PAGE_TITLE_TITLE;
		String msg = PAGE_TITLE_MSG;
		String[] items = new String[rtnlist.size()];
		int index = 0;
		for (Iterator it = rtnlist.iterator(); it.hasNext(); ) {
			items[index++] = it.next().toString();
		}
		ListMessageDialog.openWarning(getControl().getShell(), title, msg, items);
	}
	
    /**
     * RenumberIdAction changes the IDs; only the ID cells of the selected rows are re-rendered
     * here.
     */
    private void renumberIDs() {
        new RenumberIdAction(editorPart, this).run();
        applyMultiEditorValue(COLUMN_ID, null);
    }
	
	/**
	 * Page size text from one of three sources: the cached size plus the unit suffix, an
	 * EstimatePageSize of the file, or the raw file length.
	 */
	private String getPageSize(IFile docfile, IPath fullpath, Element elem) {
		String pagesize = "";
		// An entry whose cached size is empty gives an empty cell rather than falling back to the
		// file.
		if(pageinfo != null && elem != null) {
			String size = pageinfo.getSize(elem);
			if(size != null && size.length() != 0) {
				pagesize = size + kirobyte;
			}		
		} else if(docfile != null) {
			// Estimation failures are logged and leave the size empty.
			try {
	 			EstimatePageSize eps = new EstimatePageSize(docfile);
	 			pagesize = eps.getPageSize() + kirobyte;
			} catch(Exception e) {
				Logger.log(e);
			}
		} else {
			// Raw length in bytes rounded to one decimal of kilobytes: 12345 bytes gives
			// round(123.45)=123 and then 12.3.
			long length = fullpath.toFile().length();
	 		double tsizedouble = Math.round((double)length / 100) / 10.0;
	 		pagesize = Double.toString(tsizedouble) + kirobyte;
		}
		return pagesize;
	}
	
	/**
	 * Brings the cache in line with the current rows and saves it. Pages without an entry get one
	 * filled from their row's cell texts, and entries whose location is not among the current
	 * pages are removed.
	 */
	public void savePageInfo() {
		if (pageinfo == null) {
			return;
		}
		NodeList nodelist = pageinfo.getAllFiles();
		int length = nodelist.getLength();
		Iterator it = pageList.iterator();
		List srclist = new ArrayList(0);

		while(it.hasNext()) {
			Object obj = it.next();		
			if(obj != null && obj instanceof PageModel) {
				PageModel model = (PageModel)obj;
				String src = model.getSRC();
				IFile rtnfile = SiteUtil.fileForProjectRelative(component, src);
				// A page whose file or location cannot be resolved stops the method before
				// anything is removed or saved.
				if (rtnfile == null) {
					return;
				}
				IPath locpath = rtnfile.getLocation();
				if (locpath == null) {
					return;
				}
				String fullpath = locpath.toString();
				if (rtnfile.getLocation().toFile().exists()) {
					srclist.add(fullpath);
					Element elem = pageinfo.getPage(fullpath);
					// Pages that already have an entry keep it as it is; only new entries are
					// filled from the table.
					if (elem == null) {
						elem = pageinfo.addPage(fullpath);
						if (elem != null) {
				            int index = findTableData(obj);
				            if (index != -1) {
								TableItem item = table.getItem(index);
								if (item != null) {
									pageinfo.setTitle(elem, item.getText(convertIndex2Column(COLUMN_PAGE_TITLE)));
									String size = item.getText(convertIndex2Column(COLUMN_PAGE_SIZE));
									if(size != null && size.length() > 0) {
										int len = size.length();
										// Strips as many characters as the unit suffix has,
										// leaving the number that createPageInfo also stores.
										size = size.substring(0, len-kirobyte.length());
									}
									pageinfo.setSize(elem, size);
									pageinfo.setLastModified(elem, SiteUtil.getUnformatedDate(rtnfile.getLocation()));
									pageinfo.setLinkedCSS(elem, item.getText(convertIndex2Column(COLUMN_PAGE_CSS)));
									pageinfo.setMetaKeywords(elem, item.getText(convertIndex2Column(COLUMN_PAGE_KEYWORD)));
									pageinfo.setMetaDescription(elem, item.getText(convertIndex2Column(COLUMN_PAGE_DESCRIPTION)));
									pageinfo.setMetaAbstract(elem, item.getText(convertIndex2Column(COLUMN_PAGE_ABSTRACT)));
									pageinfo.setMetaAuthor(elem, item.getText(convertIndex2Column(COLUMN_PAGE_AUTHOR)));
								}
				            }
						}
					}
				}
			}
		}

		// Entries are matched by their stored src against the full locations collected above.
		for (int i = 0; i < length; i++) {
			Node node = nodelist.item(i);
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				Element elem = (Element) node;
				String src = pageinfo.getSrc(elem);
				if (src != null && src.length() > 0) {
			  		if (!srclist.contains(src)) {
	  					pageinfo.removePage(src);
	  				}
				}
			}
		}
		// Writes the cache only after both passes have finished.
		pageinfo.save();
	}


	/**
	 * Cached stamps are milliseconds since the epoch, formatted with ICU's default
	 * SimpleDateFormat; an empty or zero stamp shows nothing. Without an entry the date comes from
	 * SiteUtil for the file itself.
	 */
	private String getLastModified(IPath fullpath, Element elem) {
		if(pageinfo != null && elem != null) {
			String saved = pageinfo.getLastModified(elem);
			long modified = 0;
			if(saved != null && saved.length() != 0) {
				modified = Long.parseLong(saved);
			}
			DateFormat format = new SimpleDateFormat();
			String rtn = "";
			if (modified != 0) {
				rtn = format.format(new Date(modified));
			}
			return rtn;
		} else {
			return SiteUtil.getFormatedDate(fullpath);
		}
	}
	
	/**
	 * Compares the cached stamp string with the file's current one and returns true when they
	 * differ; without an entry the comparison is made against an empty string.
	 */
	private boolean needUpdated(IPath fullpath, Element elem) {
		String saveddata = "";
		if (pageinfo != null && elem != null) {
			saveddata = pageinfo.getLastModified(elem);
		}
		String currentdata = SiteUtil.getUnformatedDate(fullpath);
		return !saveddata.equals(currentdata);
	}
	
	/**
	 * Stores one page's freshly parsed values in the cache under its file location, stripping the
	 * unit suffix from size and stamping the current file date so needUpdated reports the entry as
	 * current next time. It is reached only from createInfoContents after a parse, which happens
	 * only when pageinfo exists.
	 */
	private void createPageInfo(SiteComponent model, String title, String size, String css, String keywords, String desc, String abst, String author) {
		if(isDetailViewModel(model) == false) {
			return;
		}
		String src = SiteModelUtil.getSRC(model);
		IFile rtnfile = SiteUtil.fileForProjectRelative(component, src);
		String fullpath = rtnfile.getLocation().toString();
		Element elem = pageinfo.getPage(fullpath);
		if (elem == null) {
			elem = pageinfo.addPage(fullpath);
		}
		if (elem != null) {
			pageinfo.setTitle(elem, title);
			if(size != null && size.length() != 0) {
				int len = size.length();
				size = size.substring(0, len-kirobyte.length());
			}
			pageinfo.setSize(elem, size);
			pageinfo.setLastModified(elem, SiteUtil.getUnformatedDate(rtnfile.getLocation()));
			pageinfo.setLinkedCSS(elem, css);
			pageinfo.setMetaKeywords(elem, keywords);
			pageinfo.setMetaDescription(elem, desc);
			pageinfo.setMetaAbstract(elem, abst);
			pageinfo.setMetaAuthor(elem, author);
		}
	}

	/**
	 * pos advances only for models that were inserted, so consecutive new models keep their list
	 * order from pos on.
	 */
	private void addPages(int pos, List list) {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			SiteComponent model = (SiteComponent)iter.next();
			if (findTableData(model) == -1) {
				addPage(pos++, model);
			}
		}
	}

	/**
	 * Switches to the site model of site: listeners and observers move from the old model tree to
	 * the new one, then the table is rebuilt. A component of the model already shown does nothing,
	 * and site must not be null.
	 */
	public void reloadPages(SiteComponent site) {
		if (siteModel == site.getSiteModel()) {
			return;
		}
		if (siteModel != null) {
			siteModel.removeSiteModelListener(this);
			uninstallObserver(siteModel);
		}
		siteModel = site.getSiteModel();
		if (siteModel != null) {
			installObserver(siteModel);
			siteModel.addSiteModelListener(this);
		}		
		refresh();
	}
	
	/**
	 * Frees the cache; callers are expected to have saved it with savePageInfo first if its
	 * contents matter.
	 */
	public void releaseSitePageInfo() {
		if (pageinfo != null) {
		    pageinfo.release();
		}
	}

	
	/**
	 * True when every given row shows the same text in the table column; false for no rows or a
	 * negative column.
	 */
	private boolean isSameValue(TableItem[] items, int col_index) {
		boolean rtn = false;
		if (items == null || items.length == 0) {
			return rtn;
		}
		if(col_index < 0) {
			return rtn;
		}
		rtn = true;
		int count = items.length;
		String str_first = null;
		for (int i = 0; i < count; i++) {
			String str = items[i].getText(col_index);
			if (i == 0) {
				str_first = str;
			}
			if (!str.equals(str_first)) {
				rtn = false;
				break;
			}
		}
		return rtn;
	}
	
	/**
	 * Decides whether the servlet URL column exists; every index and column conversion depends on
	 * it.
	 */
	private boolean isJ2EEComponent() {
	    return WebComponentUtil.isJ2EEComponent(component);
	}
	
	/**
	 * Table position to columnDefs index: without the servlet URL column, positions from 4 on move
	 * up by one, so position 4 becomes COLUMN_PAGE_TITLE (5).
	 */
	private int convertColumn2Index(int column) {
	    int index = column;
        if (!isJ2EEComponent() && column >= COLUMN_SERVLET_URL) {
            ++index;
        }
        return index;
	}

    /**
     * columnDefs index to table position: -1 for COLUMN_SERVLET_URL on a non-J2EE component and
     * later indexes moved down by one.
     */
    private int convertIndex2Column(int index) {
        if (!isJ2EEComponent()) {
            if (index == COLUMN_SERVLET_URL)
                return -1;
            if (index > COLUMN_SERVLET_URL)
                return index - 1;
        }
        return index;
    }
		
    private boolean isValidColumn(int index) {
        if (index >= 0 && index < columnDefs.length) {
            return true;
        }
        return false;
	}
	
	/**
	 * True only when the component is J2EE but the table holds fewer columns than columnDefs, that
	 * is, it was built without the servlet URL column.
	 */
	public boolean needTableUpdate() {
	    boolean rtn = false;
	    if (isJ2EEComponent() && table != null && !table.isDisposed()) {
	        if (table.getColumnCount() != columnDefs.length) {
	            rtn = true;
	        }
	    }
	    return rtn;
	}

	/**
	 * Mirrors a selection from another viewer into the table. It ignores its own echo,
	 * non-structured or empty selections and events from itself, and drops the whole event if any
	 * element is not a SiteComponentEditPart.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (fPostingSelectionChange)
			return;
		if (!(event.getSelection() instanceof IStructuredSelection))
			return;
		if (event.getSource() == this)
			return;
		IStructuredSelection sel = (IStructuredSelection)event.getSelection();
		if (sel.size() == 0)
			return;
		ArrayList ar = new ArrayList(sel.size());
		for (Iterator it = sel.iterator(); it.hasNext();) {
			Object element = it.next();
			// One foreign element is enough to leave the table selection as it is.
			if (!(element instanceof SiteComponentEditPart))
				return;
			ar.add(((SiteComponentEditPart)element).getSiteComponent());
		}
		// this is the place the table set the selected item in the table according to the selection
		// of site outline view / source edit part view
		setItemSelection(ar);
	}
	
	/**
	 * Adds a row for the new child and each of its descendants at the end of the table, then
	 * observes all of them so later changes refresh their rows.
	 */
	public void postChildAdded(final SiteComponent child) {
		child.accept(new SiteComponentVisitor() {
			public boolean visit(SiteComponent c) {			
				addPage(-1, c);
				return true;
			}
		});
		installObserver(child);
	}
	
	/**
	 * Removes the rows of the child and all its descendants, then stops observing them, before the
	 * model drops the subtree.
	 */
	public void preChildRemoved(final SiteComponent child) {
		child.accept(new SiteComponentVisitor() {
			public boolean visit(SiteComponent c) {			
				removePage(c);
				return true;
			}
		});
		uninstallObserver(child);
	}
	
	public void postPropertyChanged(SiteModelListener.SiteComponentEvent e) {		
	}
	
	/**
	 * Registers this viewer as Observer on sc and every descendant, which is what makes update()
	 * fire for them.
	 */
	private void installObserver(SiteComponent sc) {
		sc.accept(new SiteComponentVisitor() {
			public boolean visit(SiteComponent c) {			
				c.addObserver(SitePageInformationViewer.this);
				return true;
			}
		});
	}
	
	/**
	 * Undoes installObserver for sc and every descendant.
	 */
	private void uninstallObserver(SiteComponent sc) {
		sc.accept(new SiteComponentVisitor() {
			public boolean visit(SiteComponent c) {			
				c.deleteObserver(SitePageInformationViewer.this);
				return true;
			}
		});
	}
	
	
    /**
     * Hands each created editor to the editor part's cell-editor action handler;
     * cellEditorDisposed removes it again.
     */
    public void cellEditorCreated(CellEditor ce) {
        editorPart.getCellEditorActionHandler().addCellEditor(ce);
    }

    public void cellEditorDisposed(CellEditor ce) {
        editorPart.getCellEditorActionHandler().removeCellEditor(ce);
    }
    
	/**
	 * Re-entry guard for applyEditorValue, also read by CustomTextCellEditor to suppress its
	 * focus-lost commit.
	 */
	boolean applyingEditorValue = false;
	/**
	 * Commits the open cell editor: compares its value with the model's current value and, when
	 * they differ, routes it to the action or do* method for the column, which act on the edit
	 * parts selected in the graphical viewer. Then closes the editor.
	 */
	public void applyEditorValue(){
		if(applyingEditorValue) {
			return;
		}
		try {
			applyingEditorValue = true;
			boolean validateEditStatus = true;
			if(cellEditor==null) {
				return;
			}
			int column = tableEditor.getColumn();
			int index = convertColumn2Index(column);
			if(index<0) {
				return;
			}
			if (cellEditor == null) {
				return;
			}
			// An invalid value is not applied, but the editor is still closed below.
			if(cellEditor.isValueValid()){
				TableItem item = tableEditor.getItem();
				SiteComponent model = (SiteComponent)item.getData();
				String updated = cellEditor.getValue().toString();
				String old = getInfoContent(model,index);
				// Unchanged values go straight to deactivateCellEditor.
				boolean needupdate = (updated == null || (old != null && updated.equals(old)) ? false : true);
				if(needupdate) {
					// Only the navigation label and the two show-in flags may be committed on
					// non-page rows.
					switch(index){
					case COLUMN_TITLE:
					case COLUMN_SHOW_IN_NAV:
					case COLUMN_SHOW_IN_SITEMAP:
						break;
					default:
						// The early returns in this method leave the editor open; the finally
						// block still clears the guard.
						if(model instanceof PageModel == false) {
							return;
						}
					}
					List ignore = new ArrayList(0);
					switch(index){
					case COLUMN_TITLE:	
						{
							if (isDetailViewModel(model) == false) {
								return;
							}
							PageEditTitleAction pagetitleact = new PageEditTitleAction(editorPart);
							List pagetitlelist = new ArrayList(0);
							pagetitlelist = editorPart.getGraphicalViewer().getSelectedEditParts();
							pagetitleact.setObjects(pagetitlelist);
							pagetitleact.setTitle(updated);
							validateEditStatus = pagetitleact.runWithResult();
						}
						break;
					case COLUMN_PAGE_TITLE:	
						validateEditStatus = doEditDocTitle(updated, ignore);
						// The edited cell is written directly only when no selected page was
						// refused or skipped.
						if (validateEditStatus && ignore.size() == 0) {
							setValueToCell(item, model, index, updated);
						}
						break;
					case COLUMN_STATUS:	
						{
							if (model instanceof PageModel == false) {
								return;
							}
							List doclist = new ArrayList(0);
							EditDocStatusAction docact = new EditDocStatusAction(editorPart);
							docact.setDocStatus(updated);
							doclist = editorPart.getGraphicalViewer().getSelectedEditParts();
							docact.setObjects(doclist);
							validateEditStatus = docact.runWithResult();
							
						}
						break;
					case COLUMN_AUTHOR:	
						{
							if (model instanceof PageModel == false) {
								return;
							}
							List authorlist = new ArrayList(0);
							EditAuthorAction authoract = new EditAuthorAction(editorPart);
							authoract.setAuthor(updated);
							authorlist = editorPart.getGraphicalViewer().getSelectedEditParts();
							authoract.setObjects(authorlist);
							validateEditStatus = authoract.runWithResult();
						}
						break;
					case COLUMN_PAGE_TEMPLATE:	
						{
							if (model instanceof PageModel == false) {
								return;
							}
							List tpllist = new ArrayList(0);
							ApplyTemplateAction tplact = new ApplyTemplateAction(null, component);
							tpllist = editorPart.getGraphicalViewer().getSelectedEditParts();
							execute(tplact.doOperation(tpllist,null));
						}
						break;
					// The CSS column has no in-place editor, so this case does nothing.
					case COLUMN_PAGE_CSS:
						break;
					case COLUMN_SHOW_IN_NAV:
						{
							PageNavigationSwitchAction naviact = new PageNavigationSwitchAction(editorPart);
							List navilist = editorPart.getGraphicalViewer().getSelectedEditParts();
							naviact.setObjects(navilist);
							naviact.setResult(getBoolean(updated));
							validateEditStatus = naviact.runWithResult();
						}
						break;
					case COLUMN_SHOW_IN_SITEMAP:
						{
							PageSitemapSwitchAction siteact = new PageSitemapSwitchAction(editorPart);
							List list = editorPart.getGraphicalViewer().getSelectedEditParts();
							siteact.setObjects(list);
							siteact.setResult(getBoolean(updated));
							validateEditStatus = siteact.runWithResult();
						}
						break;
					case COLUMN_PAGE_KEYWORD:
						validateEditStatus = doSetMetaKeywords(updated, ignore);
						if (validateEditStatus && ignore.size() == 0) {
							setValueToCell(item, model, index, updated);
						}					
						break;
					case COLUMN_PAGE_DESCRIPTION:	
						validateEditStatus = doSetMetaDescription(updated, ignore);
						if (validateEditStatus && ignore.size() == 0) {
							setValueToCell(item, model, index, updated);
						}
						break;
					case COLUMN_PAGE_ABSTRACT:	
						validateEditStatus = doSetMetaAbstract(updated, ignore);
						if (validateEditStatus && ignore.size() == 0) {
							setValueToCell(item, model, index, updated);
						}						
						break;
					case COLUMN_PAGE_AUTHOR:	
						validateEditStatus = doSetMetaAuthor(updated, ignore);
						if (validateEditStatus && ignore.size() == 0) {
							setValueToCell(item, model, index, updated);
						}						
						break;
					case ACTION_ADD_CSS:
						if (model instanceof PageModel == false) {
							return;
						}
						validateEditStatus = doApplyCSS();
						break;
					case ACTION_REPLACE_TEMPLATE:
						{
							if (model instanceof PageModel == false) {
								return;
							}
							List reptpllist = new ArrayList(0);
							ChangeTemplateAction reptplact = new ChangeTemplateAction(null, component);
							execute(reptplact.doOperation(reptpllist,null));
						}
						break;
					case ACTION_EDIT_TEMPLATE:
						if (model instanceof PageModel == false) {
							return;
						}
						break;
					case ACTION_MERGE_TEMPLATE:
						{
							if (model instanceof PageModel == false) {
								return;
							}
							List dettpllist = new ArrayList(0);
							DetachTemplateAction dettplact = new DetachTemplateAction(null, component);
							execute(dettplact.doOperation(dettpllist,null));
						}
						break;
					}
				}
			}
			deactivateCellEditor();
		} finally {
			applyingEditorValue = false;
		}
	}
	
	/**
	 * Writes newValue, blanked by decorateCellText where the cell does not apply, into the table
	 * position for index; skipped for the absent servlet URL column.
	 */
	private void setValueToCell(TableItem item, SiteComponent model, int index, String newValue) {
		int col = convertIndex2Column(index);
		if(col>=0) {
			String value = decorateCellText(model, index, newValue);
			item.setText(col,value);
		}
	}

	/**
	 * Cancelling closes the editor without applying its value.
	 */
	public void cancelEditor() {
		deactivateCellEditor();
	}

	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
	}

	/**
	 * Tab and Shift+Tab commit the edit; other traversals are left to the control.
	 */
	public void keyTraversed(TraverseEvent e) {
		if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
			applyEditorValue();
		} else {
			if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
				applyEditorValue();
			}
		}
	}


	
	/**
	 * The Viewer selection and input methods are stubs; selection flows through setItemSelection
	 * and selectionChanged.
	 */
	public void setSelection(ISelection selection, boolean reveal) {
	}

	public Control getControl() {
		return table;
	}

	public Object getInput() {
		return null;
	}

	public ISelection getSelection() {
		return null;
	}

	/**
	 * Rebuilds every row from the current site model tree; before reloadPages sets a model,
	 * collectAllPages receives null and the table ends up empty.
	 */
	public void refresh() {
		if (table != null && !table.isDisposed()) {
	        table.removeAll();
	        pageList.clear();
			addPages(0, collectAllPages(siteModel));
	    }
	}
	/**
	 * Input comes from reloadPages, not from this method.
	 */
	public void setInput(Object input) {
	}
	
	public void setSelection(ISelection selection) {
		super.setSelection(selection);
	}
	
	/**
	 * Runs the command on the editor's command stack when the editor adapts to one, which makes it
	 * undoable; otherwise executes it directly. A null command is ignored.
	 */
	protected void execute(Command command) {
		if (command == null) {
			return;
		}
		CommandStack stack = (CommandStack) editorPart.getAdapter(CommandStack.class);
		if (stack != null) {
			stack.execute(command);
		} else {
			command.execute();
		}
	}
	
	/**
	 * Blanks cells that do not apply: for realized pages with a dynamic template the title, CSS
	 * and meta columns, and for realized WML pages the title and CSS columns. getTooltipText and
	 * canEditModel single out the same cells.
	 */
	private String decorateCellText(SiteComponent component, int index, String text) {
		if ((component instanceof PageModel) && ((PageModel)component).getRealized()) {
			if (SiteModelTemplateUtil.isDynamicTemplateApplied(component)) {
				switch(index) {
					case SitePageInformationViewer.COLUMN_PAGE_TITLE:
					case SitePageInformationViewer.COLUMN_PAGE_CSS:
					case SitePageInformationViewer.COLUMN_PAGE_KEYWORD:
					case SitePageInformationViewer.COLUMN_PAGE_DESCRIPTION:
					case SitePageInformationViewer.COLUMN_PAGE_ABSTRACT:
					case SitePageInformationViewer.COLUMN_PAGE_AUTHOR:
						return "";
				}
			} else {
				if (SiteUtil.isWML(((PageModel)component).getSRC())) {
					switch(index) {
						case SitePageInformationViewer.COLUMN_PAGE_TITLE:
						case SitePageInformationViewer.COLUMN_PAGE_CSS:
							return "";
					}
				}		
			}
		}
		return text;
	}
	
	/**
	 * Per-model check layered on isEditable; index is a columnDefs index or an ACTION_ code.
	 * File-based values need a realized page, and the title, CSS and meta columns are refused for
	 * WML pages or a dynamic template as decorateCellText blanks them.
	 */
	boolean canEditModel(SiteComponent model, int index){
		if(model==null){
			return false;
		}
		switch(index){
		case COLUMN_TITLE:
			return model.isEditableProperty( SiteModelProperty.TITLE );
		case COLUMN_FILE_PATH:
		case COLUMN_FILE_NAME:
			if (model instanceof PageModel) {
				return ((PageModel)model).getRealized();
			}
			return false;
		case COLUMN_SERVLET_URL:
			return model.isEditableProperty( SiteModelProperty.PAGE_SERVLET_URL );
		case COLUMN_PAGE_TITLE:
		case COLUMN_PAGE_CSS:
		case ACTION_ADD_CSS:
		case ACTION_REMOVE_CSS:
		case ACTION_EDIT_CSS:
			if (model instanceof PageModel == false) {
				return false;
			}
			PageModel page = (PageModel)model;
			if (page.getRealized() == false) {
				return false;	
			}
			if (SiteUtil.isWML(((PageModel)model).getSRC())) {
				return false;
			}	
			if (SiteModelTemplateUtil.isDynamicTemplateApplied(model)) {
				return false;	
			}
			return true;
		case COLUMN_STATUS:
		case COLUMN_AUTHOR:
			if (model instanceof PageModel == false) {
				return false;
			}
			return true;
		case COLUMN_PAGE_TEMPLATE:
			// The template column is editable only while no template is set, whereas replace and
			// merge below require one.
			if(model.isEditableProperty(SiteModelProperty.PAGE_TEMPLATE) && !isSet(model.getStringProperty(SiteModelProperty.PAGE_TEMPLATE))) {
				return true;
			} else {
				return false;
			}
		case COLUMN_SHOW_IN_NAV:
			return model.isEditableProperty(SiteModelProperty.SHOW_IN_NAV);
		case COLUMN_SHOW_IN_SITEMAP:
			return model.isEditableProperty(SiteModelProperty.SHOW_IN_SITEMAP);
		case COLUMN_PAGE_KEYWORD:
		case COLUMN_PAGE_DESCRIPTION:
		case COLUMN_PAGE_ABSTRACT:
		case COLUMN_PAGE_AUTHOR:
			if (model instanceof PageModel) {
				PageModel umodel = (PageModel)model;
				if (umodel.getRealized() == false) {
					return false;	
				}	
				if (SiteModelTemplateUtil.isDynamicTemplateApplied(model)) {
					return false;
				}	
				return true;
			} else {
				return false;
			}
		case ACTION_REPLACE_TEMPLATE:
		case ACTION_MERGE_TEMPLATE:
			if(model.isEditableProperty(SiteModelProperty.PAGE_TEMPLATE) && isSet(model.getStringProperty(SiteModelProperty.PAGE_TEMPLATE))) {
				return true;
			} else {
				return false;
			}			
		}
		return false;		
	}	
	/**
	 * False for null or empty strings.
	 */
	private boolean isSet(String s){
		if(s==null || s.length()<=0){
			return false;
		}
		return true;
	}
		
	/**
	 * Explains why a blanked cell is empty; returns null for every other cell so no tooltip
	 * appears.
	 */
	private String getTooltipText(SiteComponent component, int index) {
		if ((component instanceof PageModel) && ((PageModel)component).getRealized()) {
			if (SiteModelTemplateUtil.isDynamicTemplateApplied(component)) {
				switch(index) {
					case SitePageInformationViewer.COLUMN_PAGE_TITLE:
					case SitePageInformationViewer.COLUMN_PAGE_CSS:
					case SitePageInformationViewer.COLUMN_PAGE_KEYWORD:
					case SitePageInformationViewer.COLUMN_PAGE_DESCRIPTION:
					case SitePageInformationViewer.COLUMN_PAGE_ABSTRACT:
					case SitePageInformationViewer.COLUMN_PAGE_AUTHOR:
						return ResourceHandler.SitePageInformationViewer_1;			
				}
			} else {
				if (SiteUtil.isWML(((PageModel)component).getSRC())) {
					switch(index) {
						case SitePageInformationViewer.COLUMN_PAGE_TITLE:
						case SitePageInformationViewer.COLUMN_PAGE_CSS:
							return ResourceHandler._UI_SitePageInformationViewer_2;			
					}
				}
			}
		}
		return null;
	}
}
