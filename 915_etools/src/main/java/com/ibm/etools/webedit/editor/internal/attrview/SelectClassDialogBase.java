/*
 * Offers a dialog for choosing one or more CSS class names from the style sheets attached to the
 * active document, with an optional live preview of the chosen rules. The constructor gathers
 * every class from each sheet into a list of per-sheet name/rule tables, sorted by locale
 * collation, and records where the incoming class name was found. Once the dialog area exists, the
 * sheet combo is filled from that list and the class table is rebuilt on each sheet change. Table
 * selections feed the text field, the name string and the rule list used by the preview. On OK the
 * typed text is checked as selector syntax before the dialog may close.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.webedit.common.css.extension.CSSExtension;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.css.dialogs.PropertiesPreviewableStyleDialog;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.icu.text.Collator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSMediaRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSimpleSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.css.core.internal.util.AbstractCssTraverser;
import org.eclipse.wst.css.core.internal.util.CSSSelectorListFactory;
import org.eclipse.wst.css.core.internal.util.SelectorValidator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;
import org.w3c.dom.stylesheets.DocumentStyle;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * This dialog looks for the style classes the user can choose from for the current document
 */
public class SelectClassDialogBase extends PropertiesPreviewableStyleDialog {
	/**
	 * Header text for the single column of the class table.
	 */
	private static final String NAMECOL1 = ResourceHandler._UI_SCD_0;
	
	// error prefix
	static final String ERR_PREFIX = "SelectorError."; //$NON-NLS-1$
	// error id - syntax
	static final String ERR_VALIDATE_SYNTAX = ERR_PREFIX + "ValidateSyntax"; //$NON-NLS-1$
	
	private Combo stylesheetCombo;
	private Table classTable;
	private Text classText;
	/**
	 * Index of the current sheet, used both in the combo and in rules; the two stay aligned
	 * because the combo is filled from rules in order.
	 */
	private int sheetIndex;
	// to be used for jsp, html and css
	protected int initialSheetIndex;
	/**
	 * Position of the incoming class within its sorted sheet list; -1 until a matching name is
	 * found, and setClassTable also treats -1 as "nothing to preselect yet".
	 */
	protected int initialClassIndex;
	protected String m_sClassName;
	private ArrayList m_alRules; // holds ICSSStyleRule objects

	/**
	 * True lets the table select one row only; false allows several, joined by commas into the
	 * class name.
	 */
	private boolean m_bSingle;
	
	// a List of ClassStyleDeclarationList
	protected ArrayList rules;
	protected HTMLEditDomain editDomain;

	/**
	 * Holds one sheet's class names and, at the same index, the list of style rules that mention
	 * that class; callers must keep both lists the same length, which addClassStyleDeclaration,
	 * clear and sort do.
	 */
	class ClassStyleDeclarationList {
		private String sheetName;
		
		// ArrayLists with same size, parallell arrays
		private ArrayList names; // strings
		private ArrayList decls; // ArrayList of ICSSStyleRules
		
		/**
		 * Constructor for ClassStyleDeclarationList
		 */
		public ClassStyleDeclarationList(String sheetName) {
			this.sheetName = sheetName;
			names = new ArrayList();
			decls = new ArrayList();
		}

		/**
		 * Indices run from 0 to size() - 1; outside that range the underlying list throws.
		 */
		public String getClassName(int index) {
			return (String)names.get(index);
		}

		public ArrayList getStyleRules(int index) {
			return (ArrayList)decls.get(index);
		}

		public String getSheetName() {
			return sheetName;
		}

		public int size() {
			return names.size();
		}

		/**
		 * Appends without checking for an existing name, so duplicates are kept if a caller adds
		 * the same name twice.
		 */
		public void addClassStyleDeclaration(String name, ArrayList rules) {
			names.add(name);
			decls.add(rules);
		}

		public void clear() {
			names.clear();
			decls.clear();
		}

		/**
		 * Exchange sort over the names by the default-locale Collator, moving each rule list with
		 * its name so the pairs stay matched. Example: names [b, a] compare b > a, so both lists
		 * swap and become [a, b]. The cost grows with the square of the number of classes.
		 */
		public void sort() {
			Collator collator = Collator.getInstance(Locale.getDefault());
			for(int i = 0; i < names.size(); i++) { 
				for(int j = i+1; j < names.size(); j++) {
					if(collator.compare((String)names.get(i), (String)names.get(j)) > 0) {
						Object tempName = names.get(i);
						Object tempDecl = decls.get(i);
						names.set(i, names.get(j));
						decls.set(i, decls.get(j));
						names.set(j, tempName);
						decls.set(j, tempDecl);
					}
				}
			}
		}
	}

	/**
	 * Walks a CSS model and builds a map from each class name to every style rule whose selectors
	 * use it.
	 */
	class StyleClassTraverser  extends AbstractCssTraverser {
	
		/**
		 * Keys are class names without the dot; values are ArrayLists of ICSSStyleRule, filled in
		 * traversal order.
		 */
		private HashMap map;
		
		// constructor
		public StyleClassTraverser() {
			super();
			map = new HashMap();
		}
		
		/**
		 * Cumulates the classes to a list.
		 * @param rule
		 */
		private void addClasses(ICSSStyleRule rule) {
			// Every selector in the rule's list is checked, and each class on each simple selector
			// adds the whole rule once more. So a rule ".a .b, .a" maps a to [rule, rule] and b to
			// [rule]: repeated use of a class within one rule repeats that rule in its list.
			ICSSSelectorList selectorList = rule.getSelectors();
			Iterator iSelector = selectorList.getIterator();
			while(iSelector.hasNext()) {
				ICSSSelector selector = (ICSSSelector) iSelector.next();
				Iterator iItem = selector.getIterator();
				while(iItem.hasNext()) {
					ICSSSelectorItem item = (ICSSSelectorItem) iItem.next();
					// 1 is the simple selector item type
					if(item.getItemType() == 1) {
						ICSSSimpleSelector sel = (ICSSSimpleSelector) item;
						int nClasses = sel.getNumOfClasses();
						if(nClasses > 0) {
							for(int iClass = 0; iClass < nClasses; iClass++) {
								String className = sel.getClass(iClass);
								// The first sighting of a class creates its list with this rule;
								// later sightings append to it.
								ArrayList al = (ArrayList)map.get(className);
								if(al == null) {
									al = new ArrayList();
									al.add(rule);
									map.put(className, al);
								} else {
									al.add(rule);
								}
							}
							
						}
					}
				}
			}
		}

		/* (non Javadoc)
		 * @see org.eclipse.wst.css.core.internal.util.AbstractCssTraverser#begin(org.eclipse.wst.css.core.document.ICSSNode)
		 */
		protected void begin(ICSSNode node) {
		}

		/* (non Javadoc)
		 * @see org.eclipse.wst.css.core.internal.util.AbstractCssTraverser#end(org.eclipse.wst.css.core.document.ICSSNode)
		 */
		protected void end(ICSSNode node) {
		}

		/* (non Javadoc)
		 * @see org.eclipse.wst.css.core.internal.util.AbstractCssTraverser#postNode(org.eclipse.wst.css.core.document.ICSSNode)
		 */
		protected short postNode(ICSSNode node) {
			return TRAV_CONT;
		}

		/* (non Javadoc)
		 * @see org.eclipse.wst.css.core.internal.util.AbstractCssTraverser#preNode(org.eclipse.wst.css.core.document.ICSSNode)
		 */
		protected short preNode(ICSSNode node) {
			// Style rules are harvested and not descended into; sheets, media rules and import
			// rules are descended so nested and imported rules are reached; any other node, such
			// as a page or font-face rule, is skipped with its children.
			short ret;
			if(node instanceof ICSSStyleRule) {
				addClasses((ICSSStyleRule) node);
				ret = TRAV_PRUNE;
			} else if((node instanceof ICSSStyleSheet) || 
			        (node instanceof ICSSMediaRule) ||
			        (node instanceof ICSSImportRule)) {
				ret =  TRAV_CONT;				
			} else {
				ret = TRAV_PRUNE;
			}
			return ret;
		}
		
		/**
		 * @return the map of class names to lists of style rules
		 */
		public HashMap getStyleClasses() {
			return map;
		}
	}

	/**
	 * SelectClassDialogBase constructor comment.
	 * @param parentShell org.eclipse.swt.widgets.Shell
	 */
	public SelectClassDialogBase(Shell parentShell, String sClassName, boolean bSingle, IDOMDocument document) {
		this(parentShell, sClassName, bSingle, document, null);
	}

	/**
	 * The document argument is not used; the model and style sheets come from the edit domain
	 * alone.
	 */
	public SelectClassDialogBase(Shell parentShell, String sClassName, boolean bSingle, IDOMDocument document, HTMLEditDomain domain) {
		this(parentShell, sClassName, bSingle, domain);
	}

	/**
	 * SelectClassDialogBase constructor comment.
	 * @param parentShell org.eclipse.swt.widgets.Shell
	 */
	public SelectClassDialogBase(Shell parentShell, String sClassName, boolean bSingle, HTMLEditDomain domain) {
		// Makes the shell resizable and resets both initial indices to -1 before collecting, so
		// they only become valid if a class name matches.
		super(parentShell, domain.getModel(), domain.getStyleContainerProvider());
		int newstyle = getShellStyle() | SWT.RESIZE;	// resizable
		setShellStyle(newstyle);
		initialSheetIndex = -1;
		initialClassIndex = -1;
		m_sClassName = sClassName;
		// A leading dot is removed so the name matches the dot-free keys from the traverser; ".x"
		// becomes "x", while a lone "." is kept as it is.
		if(m_sClassName.startsWith(".") && m_sClassName.length() > 1) { //$NON-NLS-1$
			m_sClassName = m_sClassName.substring(1);
		}
		m_bSingle = bSingle;
		this.editDomain = domain;
		rules = new ArrayList(10);
		// Runs in the constructor, before any widget exists, so rules and the initial indices are
		// ready when createDialogArea fills the controls.
		collectClassStyleDeclarationList();
	}

	/**
	 * initializeStyleSheetCombo uses stylesheetCombo, which is only assigned in
	 * createSelectClassGroup, reached through createSubDialogArea, so that group must exist once
	 * super.createDialogArea returns.
	 */
	protected Control createDialogArea(Composite parent) {
		Control composite = super.createDialogArea(parent);
		initializeStyleSheetCombo();
		// Both indices are set only when the constructor found the incoming class; the named sheet
		// is then selected, its table rebuilt, the class row selected and shown, and the text and
		// preview refreshed.
		if(initialClassIndex != -1 && initialSheetIndex != -1) {
			stylesheetCombo.select(initialSheetIndex);
			handleSheetComboSelected(null);	// sets the class table
			classTable.select(initialClassIndex);
			classTable.setFocus();
			classTable.showSelection();
			handleTableSelected(null); // sets the classText
		}
	
		return composite;
	}

	/**
	 * @param parent 
	 * @return
	 */
	private Composite createSelectClassGroup(Composite parent) {
		//create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH); 
		composite.setLayoutData(data);

		Label stylesheetLabel = new Label(composite, SWT.NONE);
		stylesheetLabel.setText(ResourceHandler._UI_SCD_6);
			 
		// Read-only, so the selection is always one of the sheet names added from rules.
		stylesheetCombo = new Combo(composite, SWT.READ_ONLY);		
		data = new GridData(GridData.FILL_HORIZONTAL);	
		stylesheetCombo.setLayoutData(data);
		stylesheetCombo.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				handleSheetComboSelected(e);
			}
		});

		
		Label classLabel = new Label(composite, SWT.NONE);
		classLabel.setText(ResourceHandler._UI_SCD_7);
			 
		// SINGLE or MULTI follows m_bSingle, which decides whether handleTableSelected can join
		// several names.
		int style = SWT.FULL_SELECTION | SWT.BORDER;
		if(m_bSingle) {
			style |= SWT.SINGLE; 
		} else {
		    style |= SWT.MULTI;
		}
		classTable = new Table(composite, style);
		
		data = new GridData(GridData.FILL_BOTH);	
		data.heightHint = convertVerticalDLUsToPixels(96);
		data.widthHint = convertHorizontalDLUsToPixels(160);
		classTable.setLayoutData(data);
		classTable.setHeaderVisible(true);
		classTable.setLinesVisible(true);
		classTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTableSelected(e);
			}
		});		
		
		TableColumn col = new TableColumn(classTable, 0);
		col.setText(NAMECOL1);
		col.setWidth(convertHorizontalDLUsToPixels(160));
		col.setResizable(true);
		
		Label label = new Label(composite, SWT.NONE);
		if(m_bSingle) {
			label.setText(ResourceHandler._UI_SCD_2);
		} else {
			label.setText(ResourceHandler._UI_SCD_3);
		}

		data = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(data);
		
		classText = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		classText.setLayoutData(data);
		// Starts with the incoming name, dot removed; setClassTable compares table rows against
		// this text to choose the row to select.
		classText.setText(m_sClassName);
		
		// keeps the single table column as wide as the composite
		class TableSizeListener extends ControlAdapter {
			private Table classTable;
			private TableColumn tableColumn;
			
			public TableSizeListener(Table classTable, TableColumn tableColumn) {
				this.classTable = classTable;
				this.tableColumn = tableColumn;
			}
			public void controlResized(ControlEvent e) {
				// Resizes the only column to the composite's client width minus both table
				// borders. Example: width 400 with a border of 1 gives a column 398 pixels wide.
				Rectangle area = composite.getClientArea();
				tableColumn.setWidth(area.width - 2 * classTable.getBorderWidth());
			}
		}
		composite.addControlListener(new TableSizeListener(classTable, col));

		//only create render button if we have a model (its only a render dialog)
		if (getModel() != null) {
			// The preview toggle is created only when the dialog has a model.
			createShowHidePreviewButton(composite);
		}
		return composite;
	}

	/**
	 * Called by the constructor to fill the rules list.
	 */
	private void collectClassStyleDeclarationList() {
		// All three are null here, so collectCSSClasses never builds an extension list and each
		// sheet is extracted without extensions or a target node.
		ICSSModel[] models = null;
		CSSExtension[] exts = null;
		Node targetNode = null;
		// Implicit sheets are gathered first, so in subclasses that add them they take the first
		// combo entries, ahead of the declared ones.
		collectImplicitCSSClasses(models,exts,targetNode);
		collectCSSClasses(models,exts,targetNode);
	}

	private void collectCSSClasses(ICSSModel[] models, CSSExtension[] exts, Node targetNode) {
		// grab all the declared stylesheets and put each model into the rules vector so we can process them
		DocumentStyle docstyle = editDomain.getStyleContainerProvider().
		getStyleContainer(editDomain.getActiveModel());
		StyleSheetList sheetList = docstyle.getStyleSheets();
		for(int i = 0; i < sheetList.getLength(); i++ ) {
			ICSSStyleSheet sheet = (ICSSStyleSheet)sheetList.item(i);
			ICSSModel model = sheet.getModel();

			List extList = null;
			// Extensions are matched only for external sheets, and only when the models and
			// extensions arrays line up one to one; each extension whose paired model equals this
			// sheet's model is kept.
			if(model.getStyleSheetType().equals("externalCSS") && exts != null && models != null && models.length == exts.length) {  //$NON-NLS-1$
				for(int j = 0; j < exts.length; j++) {
					if(exts[j] != null && models[j] != null && model.equals(models[j])) {
						if(extList == null) {
							extList = new ArrayList();
						}
						extList.add(exts[j]);
					}
				}
			}
			ClassStyleDeclarationList decl = extractStyleClasses(model, targetNode, extList != null ? 
					(CSSExtension[])extList.toArray(new CSSExtension[0]) : null);
			if(decl != null) {
				decl.sort();
				for(int k = 0; k < decl.size(); k++) {
					// The name is compared after sorting, so initialClassIndex is a position in
					// the sorted list. If several sheets hold the class, the last one scanned
					// wins.
					if(decl.getClassName(k).equals(m_sClassName)) {
						initialClassIndex = k;
						// Read before the add below, so it equals the index this sheet's list will
						// take in rules.
						initialSheetIndex = rules.size(); 
					}
				}
				rules.add(decl);
			}
		}
	}
	
	
	/**
	 * Called by the constructor to fill the rules list with implicit (non declared) stylesheets.
	 */
	protected void collectImplicitCSSClasses(ICSSModel[] models, CSSExtension[] exts, Node targetNode) {
		
		// -- none in the base editor
		
	}
	
	/**
	 * Extract all the classes defined within the given style sheet model, if any.
	 * @param model the style sheet model
	 * @param targetNode the node the classes are filtered for
	 * @param exts the CSS extensions used to filter the classes, or null
	 */
	protected ClassStyleDeclarationList extractStyleClasses(ICSSModel model, Node targetNode, CSSExtension[] exts) {
		// A base location ending in UNMANAGED_MODEL has no file to name, so the sheet gets a fixed
		// label instead of a path.
		boolean bNeedAddFile = true;
		ClassStyleDeclarationList decls = null;
		String base = ModelManagerUtil.getBaseLocation(model);
		if(base.endsWith("UNMANAGED_MODEL")) { //$NON-NLS-1$
			bNeedAddFile = false;
		}

		StyleClassTraverser traverser = new StyleClassTraverser();
		
		// add to parse and add rules to imported stylesheets
		traverser.setTraverseImported(true);
		
		// Imported sheets are traversed too, so their classes are listed under the sheet that
		// imports them.
		traverser.apply(model);
		HashMap map = traverser.getStyleClasses();
		if(map != null) {
			// Null or empty means no usable class, and then null is returned so the caller adds no
			// combo entry for this sheet.
			String[] classNames = sortClasses(map, targetNode, exts);
			if(classNames != null && classNames.length > 0) {
				String stylesheetName = null;
				if(bNeedAddFile) {
					// The first extension's default name is used when present; if it is null, the
					// name falls back to the path of the base location.
					if(exts != null && exts.length > 0) {
						stylesheetName = exts[0].getDefaultStyleSheetName();
					}
					if(stylesheetName == null) {						
						IPath jspPath = new Path(base);
						IResource jspResource = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(jspPath);
						if(jspResource != null) {
							stylesheetName = getWebRootRelativePath(jspResource).toString();
						} else {
							stylesheetName = jspPath.lastSegment();
						}
					}
				} else {
					stylesheetName = ResourceHandler._UI_SCD_8;
				}
				// Guards the combo against a null entry; an empty label is used instead.
				if(stylesheetName == null) {
					stylesheetName = ""; //$NON-NLS-1$
				}
				decls = new ClassStyleDeclarationList(stylesheetName);
				for(int i = 0; i < classNames.length; i++) {
					String className = classNames[i];
					ArrayList al = (ArrayList)map.get(className);
					decls.addClassStyleDeclaration(className, al);
				}
			}
		}
			
		return decls;
	}
	
	
	private IPath getWebRootRelativePath(IResource resource) {
		// Outside a component, or when no root folder contains the resource, the path relative to
		// the project is returned.
		IVirtualComponent component = ComponentCore.createComponent(resource.getProject());
		if(component != null){
			IContainer[] folders = component.getRootFolder().getUnderlyingFolders();
			IPath resourcePath = resource.getFullPath();
			for(int i=0;i<folders.length;i++){		
				IPath folderPath = folders[i].getFullPath();
				// The first root folder that contains the resource wins, and its segments are
				// stripped. Example: resource /proj/WebContent/css/a.css under root
				// /proj/WebContent (2 segments) gives css/a.css.
				if((folders[i].getFullPath().isPrefixOf(resourcePath))){
					return resourcePath.removeFirstSegments(folderPath.segmentCount());
				}
			}
		}
		// Reached when there is no component or no root folder contains the resource.
		return resource.getProjectRelativePath();
	}
	
	private String[] sortClasses(HashMap map, Node targetNode, CSSExtension[] exts) {
		if(map == null) {
			return null;
		}      
		// The names come back in the map's own order, not sorted; ordering is left to
		// ClassStyleDeclarationList.sort.
		Set set = map.keySet();
		String[] classNames = null;
		if(set != null) {
		    int size = set.size();
		    if(size > 0) { 
				classNames = (String[]) set.toArray(new String[size]);   
				// With extensions, the result is the union of what each extension keeps, in
				// extension order, with duplicates dropped. Example: one extension keeps [x, y]
				// and another [y, z], giving [x, y, z].
				if(exts != null && exts.length > 0 && classNames != null && classNames.length > 0) {
					ArrayList classNamesList = new ArrayList(100);
					for(int i = 0; i < exts.length; i++) {
						String[] filteredClassNames = exts[i].filterStyleClasses(targetNode, classNames);
						if(filteredClassNames != null && filteredClassNames.length > 0) {
							for(int j = 0; j < filteredClassNames.length; j++) {
								String c = filteredClassNames[j];
								if(!classNamesList.contains(c)) {
									classNamesList.add(c);
								}
							}
						}
					}
					// If no extension keeps anything, the full unfiltered list is returned rather
					// than an empty one.
					if(classNamesList.size() > 0) {
						classNames = (String[])classNamesList.toArray(new String[classNamesList.size()]);
					}
					return classNames;
				}
				return classNames;
			}
		}
		return null;
	}
	
	/**
	 * handling selection event for stylesheet combo
	 * @param e SelectionEvent
	 */
	public void handleSheetComboSelected(SelectionEvent e) {
		// Records the chosen sheet before setClassTable, which reads the combo index again anyway.
		sheetIndex = stylesheetCombo.getSelectionIndex();
		setClassTable();
	}

	/**
	 * handling selection event for the class table
	 * @param e SelectionEvent
	 */
	private void handleTableSelected(SelectionEvent e) {
		// Rebuilt on every selection, so the preview only shows rules of the rows now selected;
		// with no row selected it ends up empty.
		m_alRules = new ArrayList();

		// Names are joined with commas in table order. Example: rows "a" and "c" give "a,c", and
		// the rules of both are merged into one list.
		int[] classIndices = classTable.getSelectionIndices();
		for(int i = 0; i < classIndices.length; i++) {
			ClassStyleDeclarationList decl = (ClassStyleDeclarationList)rules.get(sheetIndex);
			if(i == 0) {
				m_sClassName = decl.getClassName(classIndices[i]);
			} else {
				m_sClassName += "," + decl.getClassName(classIndices[i]);	    //$NON-NLS-1$
			}
			m_alRules.addAll(decl.getStyleRules(classIndices[i]));
		}
		// With nothing selected, the previous name stays and is shown again in the text field.
		if(m_sClassName != null) {
			classText.setText(m_sClassName);
		}
		// The preview is only refreshed while it is visible.
		if (canSeePreview()) {
			updateProperties();
		}
	}
/**
 * @see org.eclipse.jface.window.Window#configureShell(Shell)
 */
protected void configureShell(Shell newShell) {
	super.configureShell(newShell);

	String titleText;
	
	// The title shows whether one class or several can be chosen.
	if(m_bSingle) {
		titleText = ResourceHandler._UI_SCD_4;
	} else {
		titleText = ResourceHandler._UI_SCD_5;
	}
	newShell.setText(titleText);
}
/** 
 * overriding to validate selector syntax
*/
protected void okPressed() {
	// The field text replaces the stored name before validation, so getClassName returns what was
	// typed even if the check fails.
	m_sClassName = classText.getText();
	SelectorValidator validator = new SelectorValidator(m_sClassName);
	// Invalid syntax shows a message and returns without calling super, leaving the dialog open
	// for correction.
	if(!validator.isValid()){
		String message = "error validate syntax"; //$NON-NLS-1$
		MessageDialog.openInformation(getShell(), getShell().getText(), message);
	    return;
	}
	// Only reached for text the validator accepts.
	super.okPressed();
}
	
	/**
	 * Holds the dot-free name, a comma-joined list after several rows are picked, or the typed
	 * text once OK has been pressed.
	 */
	public String getClassName() {
		return m_sClassName;
	}

	/**
	 * No properties combo is used by this dialog.
	 */
	protected Combo createPropertiesCombo(Composite parent) {
		return null;
	}

	/**
	 * @see PropertiesPreviewableStyleDialog#getSelectorToPreview()
	 */
	protected ICSSSelector getSelectorToPreview() {
		// Only the first selector of the parsed list is previewed, so "a,c" previews what is
		// parsed from "a"; blank text gives null.
		ICSSSelector sel = null;
		String selector = getClassName();
		if (selector != null && selector.trim().length() > 0) {
			ICSSSelectorList selectors = CSSSelectorListFactory.getInstance().createSelectorList(selector);
			sel = selectors.getSelector(0);
		}
		return sel;
	}

	/**
	 * @see PropertiesPreviewableStyleDialog#getStyleDeclarationToPreview()
	 */
	protected ICSSStyleRule getStyleDeclarationToPreview() {
		return null;
	}

	/**
	 * @see PropertiesPreviewableStyleDialog#getStyleDeclarationsToPreview()
	 */
	protected ICSSStyleRule[] getStyleDeclarationsToPreview() {

		// Null until the first table selection; an empty array is returned then, so the preview
		// shows no rules.
		if (m_alRules == null)
			return new ICSSStyleRule[0];

		// Return what each of the selected classes have defined
		ICSSStyleRule[] rules = new ICSSStyleRule[m_alRules.size()];
		for (int i = 0; i < m_alRules.size(); i++) {
			rules[i] = (ICSSStyleRule) m_alRules.get(i);
		}
		return rules;
	}

	/**
	 * Fills the stylesheet combo with the collected sheet names and selects the first one.
	 */
	public void initializeStyleSheetCombo() {
		// With no sheets the combo stays empty and no table is built, since setClassTable would
		// fail on an empty rules list.
		if (rules.size() == 0)
			return;

		for (int i = 0; i < rules.size(); i++) {
			ClassStyleDeclarationList decl = (ClassStyleDeclarationList) rules.get(i);
			stylesheetCombo.add(decl.getSheetName());
		}
		// Always starts on the first sheet; createDialogArea may then switch to the sheet holding
		// the incoming class.
		sheetIndex = 0;
		stylesheetCombo.select(sheetIndex);
		setClassTable();
	}

	/**
	 * setClassTable
	 */
	public void setClassTable() {
		// The table is emptied first, so rows from the last sheet never mix with the new one.
		classTable.removeAll();

		// default selection 
		String selectedClass = classText.getText();
		// Defaults to the first row when the text in the field matches no class in this sheet.
		int selectionIndex = 0; 

		// Read from the combo so the table always follows the sheet that is shown, whoever called
		// this method.
		sheetIndex = stylesheetCombo.getSelectionIndex();
		ClassStyleDeclarationList decl = (ClassStyleDeclarationList) rules.get(sheetIndex);
		if (decl != null) {
			// "index" counts only the non-empty class names added to the table
			int index = 0;
			for (int i = 0; i < decl.size(); i++) {
				String className = decl.getClassName(i);
				if (className != null && className.length() != 0) {
					TableItem item = new TableItem(classTable, SWT.NONE);
					item.setText(className);
					if (className.equals(selectedClass)) {
						selectionIndex = index;
					}
					index++;
				}
			}

			// While no initial class is known, the first build selects nothing and sets the index
			// to 0; later rebuilds, such as a sheet change, then select the row matching the text,
			// or the first row.
			if (initialClassIndex == -1) {
				// no initial class found: default to the first class
				initialClassIndex = 0;
			} else {
				// An empty sheet selects nothing, so handleTableSelected is not called and the
				// earlier name and rules remain.
				if (decl.size() > 0) {
					classTable.select(selectionIndex);
					classTable.showSelection();
					// update the class text box and show the preview
					handleTableSelected(null);
				}
			}
		}
	}

	/**
	 * @see PropertiesPreviewableStyleDialog#createSubDialogArea(Composite)
	 */
	protected Control createSubDialogArea(Composite parent) {
		// Called by the superclass layout to build the sheet combo, class table and text field
		// that the rest of this dialog uses.
		return createSelectClassGroup(parent);
	}

	/**
	 * @see PropertiesPreviewableStyleDialog#createPropertiesArea(Composite)
	 */
	protected Control createPropertiesArea(Composite parent) {
		// The property area is built by the superclass's own property group.
		return createPropertiesGroup(parent);
	}
}
