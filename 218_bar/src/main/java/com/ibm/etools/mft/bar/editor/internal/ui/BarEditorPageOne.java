/*
 * Builds the configure page of a broker archive editor: a tree of the archive's broker XML on the
 * left and, on the right, a scrolled column of property editors for the selected flow or
 * configurable property. Selecting a tree node reads that flow's broker fragment and compiled flow
 * document into sorted property entries, loads one editor per entry by class name from a plug-in
 * bundle, and seeds it with the override or the archive default. Editors report edits back through
 * the Observer callback, which validates every modified editor and writes the values into the
 * broker document. createControl must run before any selection or update callback, since those
 * callbacks dispose and rebuild the title and editor composites that it first creates.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.api.MessageFlowAPIPlugin;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.IBARBrokerXMLConstants;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.internal.ui.properties.CommitIntervalPropertyEditor;
import com.ibm.etools.mft.bar.model.BARChangeEvent;
import com.ibm.etools.mft.bar.model.BARChangeListener;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.flow.properties.IntegerPropertyEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Acts as the tree's selection listener, the observer of every loaded property editor, and a
 * listener on the broker archive model, so the one instance links the tree, the editors and the
 * archive.
 */
public class BarEditorPageOne implements ISelectionChangedListener, Observer, BARConstants,
	BARChangeListener, IBARBrokerXMLConstants
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved."; //$NON-NLS-1$

	private BarEditor editor;
	private TreeViewer treeViewer;
	/**
	 * Editors for the current selection, indexed in the same sorted order as the entries; a slot
	 * stays null when its editor class could not be loaded or the item was not a property entry.
	 * Replaced on every selection.
	 */
	private IPropertyEditor[] editors;
	/**
	 * Parallel to editors: a slot turns true the first time that editor notifies, and stays true
	 * until the next selection rebuilds both arrays.
	 */
	private boolean[] editorsModified;
	/**
	 * The title area shown now; update writes validation errors into it, so it must be the one
	 * that updateTitleMessage created last.
	 */
	private TitleMessageArea title;
	private Text description;

	private ScrolledComposite scrolledPropEditorsComp;
	private Composite mainEditorsComp;
	private Composite editorsDescComp;
	private Composite editorsComp;
	private Composite titleComp;
	private Composite fRootComposite;
	private EditorWidgetFactory fFactory;

	public static final EcorePackage ecorePackage = EcorePackage.eINSTANCE;
	/**
	 * Used only to make bare EAttribute objects that carry a property name from
	 * createPropertyEditors to update.
	 */
	public static final EcoreFactory ecoreFactory = EcoreFactory.eINSTANCE;
	
	public BarEditorPageOne(Composite parent, int style,BarEditor editor) {
		
		this.editor = editor;
		// The listener is registered before createControl builds the tree, which is why
		// archiveChanged checks treeViewer for null.
		editor.getBrokerArchive().addBrokerArchiveChangeListener(this);
		fFactory = new EditorWidgetFactory();
		
		fRootComposite = fFactory.createComposite(parent);
		GridLayout glayout = new GridLayout();
		glayout.marginWidth=0;
		glayout.marginHeight=0;	
		glayout.numColumns = 2;
		fRootComposite.setLayout(glayout);
		GridData d = new GridData(GridData.FILL_BOTH);
		fRootComposite.setLayoutData(d);
		// Builds the tree, the scrolled editor panel and the initial title inside a two-column
		// root with no margins.
		createControl(fRootComposite);
	}
	
	public Composite getRootComposte() {
		return fRootComposite;
	}

	/**
	 * Call back method when the broker archive model changes. 
	 */
	public void archiveChanged(BARChangeEvent event) {
		// Events that arrive before the tree exists are ignored. The tree gets a fresh root Vertex
		// and is reopened to depth two as at start-up, but the editor panel is only redrawn, not
		// rebuilt for the new input.
		if (treeViewer != null) {
			treeViewer.setInput(new Vertex(editor.getBrokerXML().getDocumentElement(), false));
			treeViewer.refresh();
			treeViewer.expandAll();
			treeViewer.collapseAll();
			treeViewer.expandToLevel(2);
			
			mainEditorsComp.redraw();
			scrolledPropEditorsComp.redraw();
		}
	}

	/**
	 * Sizes the scrolled content to its preferred size (both hints SWT.DEFAULT) and makes that the
	 * minimum, so the scroll bars appear once the viewport is smaller than the editors. Skipped if
	 * the panel is already disposed.
	 */
	protected void layoutPropertiesComposite(){
		if (mainEditorsComp.isDisposed()) return;
		Point p = mainEditorsComp.computeSize(-1,-1,true);
		scrolledPropEditorsComp.setSize(p);
		scrolledPropEditorsComp.setMinHeight(p.y);
		scrolledPropEditorsComp.setMinWidth(p.x);
	}

	protected void createControl(Composite parent) {

		// A failure to register the help context is swallowed so that the page is still built.
		try {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
					"com.ibm.etools.mft.bar.editor.ConfigureView");

		} catch (Exception e) {
			//create without help context if necessary
		}

		SashForm sashForm = new SashForm(parent, SWT.HORIZONTAL);
		GridLayout layout = new GridLayout();
		sashForm.setLayout(layout);
		GridData spec_d = new GridData(GridData.FILL_BOTH);
		sashForm.setLayoutData(spec_d);

		int tree_style = 68368;
		Tree tree = new Tree(sashForm, tree_style);
		treeViewer = new TreeViewer(tree);
		treeViewer.setContentProvider(new TreeContentProvider());
		treeViewer.setLabelProvider(new TreeLabelProvider(editor.getBrokerArchive()));
		GridData t_d = new GridData(GridData.FILL_BOTH);
		treeViewer.getControl().setLayoutData(t_d);

		// The document element of the broker XML becomes the root Vertex; false is its initial
		// state flag, which selectionChanged negates to decide flow level.
		Element brokerDoc = editor.getBrokerXML().getDocumentElement();
		Vertex vertex = new Vertex(brokerDoc, false);

		treeViewer.setInput(vertex);

		treeViewer.expandAll();
		treeViewer.collapseAll();
		treeViewer.expandToLevel(2);

		// the root node of the tree is selected at the beginning
		treeViewer.setSelection(new StructuredSelection(vertex), false);
		treeViewer.addSelectionChangedListener(this);

		scrolledPropEditorsComp = new ScrolledComposite(sashForm,SWT.V_SCROLL|SWT.H_SCROLL);
		scrolledPropEditorsComp.setExpandHorizontal(true);
		scrolledPropEditorsComp.setExpandVertical(true);
		scrolledPropEditorsComp.setAlwaysShowScrollBars(false);

		mainEditorsComp = fFactory.createComposite(scrolledPropEditorsComp);
		mainEditorsComp.setBackground(fFactory.getColor("gray"));

		// One-column grid, so the title, editors and description composites stack in the order
		// they were created.
		layout = new GridLayout();
		mainEditorsComp.setLayout(layout);
		spec_d = new GridData(GridData.FILL_BOTH);
		mainEditorsComp.setLayoutData(spec_d);

		scrolledPropEditorsComp.setContent(mainEditorsComp);
		
		updateTitleForNoSelection();
		updateEditorsComp();
		layoutPropertiesComposite();
		// The tree gets 30 parts of the width and the editor panel 70.
		sashForm.setWeights(new int[] { 30, 70 });
	}
	/*
	 * @return true if no 'CompiledMessageFlow' node can be found on current broker xml doc
	 */
	private boolean emptyBrokerXml()
	{
		// True when the broker XML has no CompiledMessageFlow element at any depth; this picks
		// between the two no-selection titles.
		NodeList tableNodes = editor.getBrokerXML().getElementsByTagName("CompiledMessageFlow");
		if (tableNodes.getLength() == 0) return true;
		return false;
	}
	/*
	 * to get name of selected node in the tree. When selected node is
	 * 'CompiledMessageFlow', the flowname will be returned, otherwise it returns
	 * name for parent with 'CompiledMessageFlow'
	 * @return name of the selected node
	 */
	protected String getNameOfSelected()
	{
		// Uses the same rule as getElementName: a flow node gives its own name attribute and a
		// property node gives its parent's. It returns null for an empty selection, a non-Vertex
		// element or any other node type.
		IStructuredSelection sel = (IStructuredSelection)treeViewer.getSelection();
		Object selected = sel.getFirstElement();
		if (selected != null && selected instanceof Vertex)
		{
			Element e = ((Vertex)selected).getElement();
			String eType = e.getNodeName();
			if (eType.equals("CompiledMessageFlow"))
			{
				return e.getAttribute("name");
			}
			else if (eType.equals("ConfigurableProperty"))
			{
				Element parent = (Element)e.getParentNode();
				return parent.getAttribute("name");
			}
		}
		return null;
	}

	/**
	 * Rebuilds the right panel for the new selection: title, then editors, then description. Each
	 * old composite is disposed before or right after its replacement is made, so the one-column
	 * layout ends up with them in that order.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection sel = event.getSelection();

		IStructuredSelection ss = (IStructuredSelection)sel;
		
		Object selectedObj = ss.getFirstElement();
		if(selectedObj instanceof Vertex)
		{
			Vertex v = (Vertex) selectedObj;			
			
			Element e = v.getElement();
			
			// flow name is required for flow level properties
			boolean isFlowLevel = !v.getState();
			// For a property node the name comes from the parent flow element, so the title reads
			// like "MyFlow.cmf" in both cases.
			String flowName = getElementName(e);
			List editorList = getPropertyList(e, isFlowLevel);
			
			this.disposeTitleComp();
			if(editorList.size()>0){
				updateTitleMessage(flowName + ".cmf");
			}else{
				updateTitleMessage(BAREditorMessages.BarEditor_PageOne_NoPropertiesInSelection);
			}
			
			createPropertyEditors(editorList);
			
			this.disposeEditorsComp();
			updateEditorsComp();
			
			//Create editor controls
			for (int i = 0; i < editors.length; i++) {
				IPropertyEditor ipe = editors[i];
				if (ipe != null)
					ipe.createControls(editorsComp);
			}
			for (int i = 0; i < editors.length; i++) {
				if (editors[i] != null)
					((Observable) editors[i]).addObserver(this);
			}
			
			Control[] controls = editorsComp.getChildren();
			// Every non-Label child gets a 5-pixel indent, and one gets a new GridData if it had
			// none; labels keep the layout their editor gave them.
			for (int i = 0; i < controls.length; i++){
				if(controls[i] instanceof Label)
					continue;
				GridData gd = (GridData)controls[i].getLayoutData();
				if(gd==null) {
					gd = new GridData();
					controls[i].setLayoutData(gd);
				}
				gd.horizontalIndent = 5;
			}
			//Create description area
			this.disposeDescAreaComp();
			// Only a ConfigurableProperty node yields a description; for others it is null and no
			// description group is made.
			String desc = this.getDescription(v, e, flowName);
			this.updateDescArea(desc);
		} else if (selectedObj == null) {
			// Nothing is selected
			this.disposeTitleComp();
			updateTitleForNoSelection();
			
			// With nothing selected the editors composite is only disposed and not recreated;
			// editors from the last selection stay in the arrays.
			this.editorsComp.dispose();
			this.disposeDescAreaComp();
		}
		mainEditorsComp.layout(true);
		scrolledPropEditorsComp.layout(true);
	}

	/**
	 * Looks the description up in the broker archive by the property's uri and the flow name,
	 * using the flow-level lookup when the vertex says it is flow level.
	 */
	private String getDescription(Vertex v, Element e, String name) {
		String desc = null;
		String eType = e.getNodeName();
		if (eType.equals("ConfigurableProperty")) {
			String uri = e.getAttribute("uri");
			if(v.isFlowLevel()) {
				desc = editor.getBrokerArchive().getCMFLevelConfigPropDesc(uri, name);				
			} else {
				desc = editor.getBrokerArchive().getConfigPropDesc(uri, name);
			}
		}
		return desc;
	}	

	private void updateTitleForNoSelection() {
		if(emptyBrokerXml()){
			updateTitleMessage(BAREditorMessages.BarEditor_PageOne_NoConfiguredProperties);
		}else{
			updateTitleMessage(BAREditorMessages.BarEditor_PageOne_NoSelectedProperties);
		}
	}
	
	/**
	 * Creates a new two-column, zero-spacing composite for the editors, so each editor's label and
	 * field share one row. It does not dispose the previous one; callers do that first.
	 */
	protected void updateEditorsComp() {

		editorsComp = new Composite(mainEditorsComp, SWT.NULL);
		GridLayout clayout = new GridLayout();
		clayout.marginHeight=0;	
		clayout.marginWidth=0;	
		clayout.verticalSpacing=0;
		clayout.horizontalSpacing=0;
		clayout.numColumns = 2;
		editorsComp.setLayout(clayout);
		GridData c_d = new GridData(GridData.FILL_HORIZONTAL);
		c_d.horizontalIndent=3;
		editorsComp.setLayoutData(c_d);
	}
	
	protected void disposeEditorsComp(){
		editorsComp.dispose();
		editorsComp = null;
	}
	
	protected void disposeTitleComp(){
		// titleComp is set by updateTitleMessage during createControl, so this may be called only
		// after construction.
		this.titleComp.dispose();
		this.titleComp = null;
	}
	
	protected void disposeDescAreaComp(){
		// The description group exists only when the last selection had a description, hence the
		// null check.
		if(this.editorsDescComp!=null){
			this.editorsDescComp.dispose();
			this.editorsDescComp = null;
		}
	}
	
	protected void updateTitleMessage(String msg){
		titleComp = new Composite(mainEditorsComp,SWT.NULL);
		GridLayout clayout = new GridLayout();
		clayout.marginHeight=0;	
		clayout.marginWidth=0;	
		clayout.verticalSpacing=0;
		clayout.horizontalSpacing=0;
		clayout.numColumns = 1;
		titleComp.setLayout(clayout);
		GridData c_d = new GridData(GridData.FILL_HORIZONTAL);
		titleComp.setLayoutData(c_d);
		title = new TitleMessageArea();
		title.createTitleArea(titleComp);
		title.setMessage(msg);
		// Relies on TitleMessageArea giving its title area GridData; the 450-pixel width hint
		// keeps the title's preferred width from following the message length.
		GridData gd = (GridData)title.getTitleArea().getLayoutData();
		gd.widthHint = 450;		
	}
	
	/**
	 * Builds a titled group with a read-only, wrapping text of preferred size 250 by 100, and a
	 * wrapping label under it that takes the spare space. Nothing is built for a null description.
	 */
	protected void updateDescArea(String desc){
		if(desc!=null){
			editorsDescComp = new Group(mainEditorsComp, SWT.NULL);
			
			String descTitle = BAREditorMessages.BarEditor_description;
			((Group)editorsDescComp).setText(descTitle);
			GridLayout dlayout = new GridLayout();
			dlayout.numColumns = 1;
			editorsDescComp.setLayout(dlayout);
			GridData descCompEmbedded = new GridData(GridData.FILL_HORIZONTAL);
			editorsDescComp.setLayoutData(descCompEmbedded);

			int textStyle = SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY;
			description = fFactory.createText(editorsDescComp, null, textStyle);
			if (desc != null) {
				description.setText(desc);
			}

			GridData descComp = new GridData(GridData.FILL_BOTH);
			descComp.widthHint = 250;
			descComp.heightHint = 100;
			description.setLayoutData(descComp);
			new Label(editorsDescComp, SWT.WRAP).setLayoutData(new GridData(
					GridData.FILL_BOTH));
			editorsDescComp.layout();
		}
	}

	protected String getElementName(Element e)
	{
		// Returns an empty string rather than null for a null element or a node that is neither a
		// flow nor a property.
		String name = "";
		if (e != null)
		{
			String eType = e.getNodeName();
			if (eType.equals("CompiledMessageFlow"))
			{
				name = e.getAttribute("name");
			}
			else if (eType.equals("ConfigurableProperty"))
			{
				Element parent = (Element)e.getParentNode();
				name = parent.getAttribute("name");
			}
		}
		return name;
	}
	/* 
	 * create property editors for each property
	 * @editorList		property list
	 */	
	private void createPropertyEditors(List editorList) {

		// The arrays are sized from the list and filled in the order sortAttributes leaves it, so
		// editors[i] and editorsModified[i] both belong to sorted entry i.
		int size = editorList.size();
		List sortedEditorList = sortAttributes(editorList);
		editors = new IPropertyEditor[size];
		editorsModified = new boolean[size];
		for (int i = 0; i < size; i++) {
			//FIXME: currently the bar editor supports only ConfigurablePropertyEntry
			Object item = sortedEditorList.get(i);
			if (item instanceof ConfigurablePropertyEntry) {
				ConfigurablePropertyEntry entry = (ConfigurablePropertyEntry) item;
				String type = entry.getType();
				String attribId = entry.getAttribName();
				String uri = entry.getUri();
												
				// An empty type falls back to the string editor, so the generic branch below never
				// builds a bare "PropertyEditor" class name.
				if (type.equals("")) {
					type = "String";
				}
				// Special editors are chosen before the generic one, and the first match wins:
				// commitInterval typed Float, the six policy set names in any case,
				// securityProfileName from another plug-in, then node-level entries whose uri ends
				// in componentLevel.
				if (("Float".equals(type)) && ("commitInterval".equals(attribId))) {
					editors[i] = loadPropertyEditor(
							"com.ibm.etools.mft.bar.editor",
							"com.ibm.etools.mft.bar.editor.internal.ui.properties.CommitIntervalPropertyEditor"); //$NON-NLS-1$
				} else if ("consumerPolicySet".equalsIgnoreCase(attribId) || //$NON-NLS-1$
						"providerPolicySet".equalsIgnoreCase(attribId) || //$NON-NLS-1$
						"policySet".equalsIgnoreCase(attribId) || //$NON-NLS-1$
						"consumerPolicySetBindings".equalsIgnoreCase(attribId) || //$NON-NLS-1$
						"providerPolicySetBindings".equalsIgnoreCase(attribId) || //$NON-NLS-1$
						"policySetBindings".equalsIgnoreCase(attribId)) { //$NON-NLS-1$
					// Property attributes used with policy set
					editors[i] = loadPropertyEditor(
							"com.ibm.etools.mft.bar.editor",
							"com.ibm.etools.mft.bar.editor.internal.ui.properties.PolicySetlPropertyEditor"); //$NON-NLS-1$
				} else if ("securityProfileName".equals(attribId)) {
					editors[i] = loadPropertyEditor(
							"com.ibm.etools.mft.ibmnodes",
							"com.ibm.etools.mft.ibmnodes.editors.SecurityProfileNamePropertyEditor"); //$NON-NLS-1$
				} else if (!entry.isFlowURI() && uri.endsWith("componentLevel")) { //$NON-NLS-1$
					editors[i] = loadPropertyEditor(
							"com.ibm.etools.mft.bar.editor",  //$NON-NLS-1$
							"com.ibm.etools.mft.bar.editor.internal.ui.properties.AdditionalInstancesPropertyEditor") ; //$NON-NLS-1$
				} else {
					// The generic editor name is built from the type: "Integer" gives
					// IntegerPropertyEditor, loaded from the flow plug-in's properties package.
					String pe = "com.ibm.etools.mft.flow.properties." + type + "PropertyEditor";					
					editors[i] = loadPropertyEditor("com.ibm.etools.mft.flow", pe);
				}

				editorsModified[i] = false;
				// The override from the broker fragment wins; without one the archive's default
				// for that uri, flow and attribute is used, and that may also be null.
				String value = entry.getOverride();		
				if (value == null) {
					value = editor.getBrokerArchive().getDefaultValue(entry.getUri(),entry.getContainingFlow(),entry.getAttribName());
				}
				String displayName=entry.getTranslatableName();
				
				// The attribute only carries the key name; update reads it back through
				// getProperty to know which broker attribute to write.
				EAttribute property = ecoreFactory.createEAttribute(); 
				property.setName(entry.getAttribName());
				
				applySettings(editors[i], property, displayName, value);
			}
		}
	}
	/**
	 * Sorts the list in place by uri, ascending and ignoring case, and returns the same list.
	 * Entries with a null uri are skipped in the comparisons. Example: uris "B#y" then "a#x" are
	 * swapped to "a#x", "B#y".
	 */
	private List sortAttributes(List list) {	  
	    for (int x = 1; x < list.size(); x++) {
	      String a = ((ConfigurablePropertyEntry)list.get(x)).getUri();
	      if(a==null) continue;
	      for (int y = 0; y < x; y++)
	      {
	        String b = ((ConfigurablePropertyEntry)list.get(y)).getUri();
	        if(b==null) continue;
	        if (a.compareToIgnoreCase(b) < 0)
	        {
	          Object t = list.get(x);
	          list.set(x, list.get(y));
	          list.set(y, t);
	        }
	      }
	    }
	    return list;
	 }
	/**
	 * Returns null when the plug-in id is empty, the bundle is not installed, the class is not
	 * found, or it cannot be created through its no-argument constructor.
	 */
	private IPropertyEditor loadPropertyEditor(String pluginID, String editorClass) {
		IPropertyEditor iPropertyEditor = null;
		if (pluginID.length() > 0) {
			Bundle myBundle = Platform.getBundle(pluginID);
			Class axClass = null;

			if (myBundle != null) {
				try {
					axClass = myBundle.loadClass(editorClass);
				} catch (ClassNotFoundException cnfe) {
					return null;
				}

				if (axClass != null) {

					try {
						iPropertyEditor = (IPropertyEditor) axClass.newInstance();
					} catch (IllegalAccessException ia) {
						return null;
					} catch (InstantiationException ie) {
						return null;
					}
				}
			}
		}
		return iPropertyEditor;
	}

	/* 
	 * Called by user editors when saved
	 */
	public void update(Observable o, Object arg) {
		Object firstElement;
		Object newValue;
		String attrName;
		Element e;
		boolean status = false;
		boolean errorSet = false;
		// Nothing is done before the first selection has created editors.
		if (editors != null) {
			// Following code block determines which editor sent the update
			for (int i=0 ; i<editors.length; i++) {
				if ((o == editors[i]) && (editorsModified[i] == false)) { // update received for editor i
					editorsModified[i] = true;
				}
			}
			
			//only update modified editors
			for (int i = 0; i < editors.length; i++) {
				
				if (editors[i] == null || editorsModified[i] == false) {
					continue; //skip this editor and goto next one
				}
				// Each modified editor is told which editor changed before it is validated, so it
				// can react to changes in the others.
				editors[i].notifyChanged((IPropertyEditor) o);
				String errorMsg = editors[i].isValid();

				// The first invalid editor puts its display name and message in the title and ends
				// the loop, so editors after it in the array are not written to the document on
				// this update.
				if (errorMsg != null) {
					if (editorsModified[i] == true) {
						errorSet = true;

						if (editors[i].getDisplayName() != null) {
							title.setErrorMessage(editors[i].getDisplayName() + ": " + errorMsg); //$NON-NLS-1$
						} else {
							title.setErrorMessage(errorMsg);
						}						
						setComplete(false);
						break;
					}

					errorSet = true;
					title.setErrorMessage(null);
					setComplete(false);
					continue;
				}

				EAttribute p = (EAttribute) editors[i].getProperty();
				attrName = p.getName();
				newValue = editors[i].getValue();

				// Default values needed for advanced deploy
				// properties when no input
				if ((newValue == null)
					&& ((editors[i] instanceof IntegerPropertyEditor) || (editors[i] instanceof CommitIntervalPropertyEditor))) {
					newValue = editor.getBrokerArchive().getDefaultValueForDeployProperties(attrName);
				}
				
				if (newValue == null) {
					// editor doesn't have valid value yet no need to notify modelChanged
					continue;
				}

				// Values are written against whatever tree node is selected now; a flow node and a
				// property node both pass through updateBrokerDocument with the flow-level flag
				// taken from the vertex state.
				IStructuredSelection sel = (IStructuredSelection) treeViewer.getSelection();
				firstElement = sel.getFirstElement();

				if (firstElement instanceof Vertex) {
					e = ((Vertex) firstElement).getElement();
					boolean isFlowLevel = !((Vertex)firstElement).getState();
					
					status = editor.getBrokerArchive().updateBrokerDocument(attrName, newValue.toString(), e, isFlowLevel) || status;
				}
			}

			// Only when every modified editor is valid is the error cleared, the title reset to
			// "<flow>.cmf" and the editor told its contents changed.
			if (!errorSet) {
				title.setErrorMessage(null);
				title.setMessage(getNameOfSelected() + ".cmf"); //$NON-NLS-1$
				setComplete(true);
			}
		}
	}
	/**
	 * Only true reaches the editor, through editorContentsChanged; false leaves the editor
	 * untouched.
	 */
	private void setComplete(boolean b) {
		if (b) {
			editor.editorContentsChanged();
		}

	}
	/**
	 * Sets some init settings of the property editor.
	 * @param editor Editor to perform modifications
	 * @param property Attribute property which is affected
	 * @param displayName Name which is displayed
	 * @param currentValue Value to use for edit
	 */
	private void applySettings(IPropertyEditor editor, Object property, String displayName, String currentValue) {
		// The current value is applied only when one exists, so an editor with no override and no
		// default keeps its own initial value.
		editor.setDisplayName(displayName);
		editor.setProperty(property);
		if (currentValue != null) {
			setCurrentValue(editor, currentValue);
		}
	}
	private void setCurrentValue(IPropertyEditor editor, String currentValue) {
		// The conversion is picked by exact class name, so a subclass of one of these editors
		// falls into the final string branch.
		String clazz = editor.getClass().getName();
		// A value that does not parse, such as "abc" for the integer editor, throws and is caught
		// below, so that editor gets no value. The Boolean constructor never throws: any text but
		// "true" in any case gives false.
		try {
			if (clazz.equals("com.ibm.etools.mft.flow.properties.StringPropertyEditor")) {
				editor.setCurrentValue(currentValue);
			} else if (clazz.equals("com.ibm.etools.mft.flow.properties.BooleanPropertyEditor")) {
				editor.setCurrentValue(new Boolean(currentValue));
			} else if (clazz.equals("com.ibm.etools.mft.flow.properties.IntegerPropertyEditor")) {
				editor.setCurrentValue(new Integer(currentValue));
			} else if (clazz.equals("com.ibm.etools.mft.flow.properties.FloatPropertyEditor")) {
				editor.setCurrentValue(new Float(currentValue));
			}
			else if (clazz.equals("com.ibm.etools.mft.bar.editor.internal.ui.properties.CommitIntervalPropertyEditor")) {
				editor.setCurrentValue(currentValue);
			} else if (clazz.equals("com.ibm.etools.mft.flow.properties.LongPropertyEditor")) {
				editor.setCurrentValue(new Long(currentValue));
			} else if (clazz.equals("com.ibm.etools.mft.flow.properties.DoublePropertyEditor")) {
				editor.setCurrentValue(new Double(currentValue));
			} else if (clazz.equals("com.ibm.etools.mft.flow.properties.ShortPropertyEditor")) {
				editor.setCurrentValue(new Short(currentValue));
			} else {
				editor.setCurrentValue(currentValue);
			}
		} catch (Exception e) {
			// values that cannot be converted are not set
		}
	}
	/**
	 * get property list for a configurable property table
	 * @param element e		
	 * @return a list containing configurable properties that match selected element
	 */
	private List getPropertyList(Element e,boolean isFlowLevel) {
		// Builds the entries for the selected node: for a flow node from its broker fragment
		// alone; for a property node by matching fragment entries against the property tables of
		// the parsed flow document to get their types and display names.
		if ((e == null)) {
			return new ArrayList();
		}

		List pList = new ArrayList();
		if (e != null) {
			String eType = e.getNodeName();
			if (eType.equals("CompiledMessageFlow")) {
				String flowName = e.getAttribute("name");		
				//get flow level information from the archive entry
				String cmaFileName = flowName+"."+"cmf";
				Document cpNodeDoc = editor.getBrokerArchive().getEntry(cmaFileName).getBrokerFragment();
				NodeList propList = cpNodeDoc.getDocumentElement().getChildNodes();
				int s = propList.getLength();
				for (int i = 0; i < s; i++) {

					if (propList.item(i) instanceof Element) {
						Element propEntry = (Element)propList.item(i);
						String uri = propEntry.getAttribute("uri");
						// The name after the last '#' is kept, and the key after its last '.'.
						// Example: uri "f#additionalInstances" is top level, while "f#Node1.label"
						// has key "label" and is skipped here.
						String attribName = uri.substring(uri.lastIndexOf('#') + 1);
						String attribKeyName = attribName.substring(attribName.lastIndexOf('.') + 1);
						boolean isTopLevel = attribName.equals(attribKeyName);
						String value = null;
						if(propEntry.hasAttribute("override")){
							value = propEntry.getAttribute("override");
						}
						if(isTopLevel){
							// Only the fixed set of flow-level keys yields an entry; any other
							// top-level key gives null and is dropped.
							ConfigurablePropertyEntry cPropEntry = createFlowLevelConfigurablePropertyEntry(attribKeyName, uri, flowName, value);
							if(cPropEntry!=null){
								pList.add(cPropEntry);
							}
						}						
					}
				}
			
			}else if (eType.equals("ConfigurableProperty")) {
				Element parent = (Element)e.getParentNode();
				String flowName = parent.getAttribute("name");				
				//get node level information from the archive entry
				String cmaFileName = flowName+"."+"cmf";
				Document cpNodeDoc = editor.getBrokerArchive().getEntry(cmaFileName).getBrokerFragment();
				NodeList cmaList = cpNodeDoc.getDocumentElement().getChildNodes();
				
				// The parsed flow document supplies the property tables that give each fragment
				// entry's type and the plug-in and node used for its resource bundle.
				Document cmfDoc = editor.parseFlow(flowName+".cmf");
				
				// The selected property's uri is split at its last '#' into a base uri and a
				// dotted name such as "Node1.queueName"; fragment entries are compared against
				// both parts.
				String entryAttribUri = e.getAttribute("uri");
				String attribUri = entryAttribUri.substring(0, entryAttribUri.lastIndexOf('#'));				
				String attribName = entryAttribUri.substring(entryAttribUri.lastIndexOf('#') + 1);				
				int c = cmaList.getLength();
				for (int i = 0; i < c; i++) 
				{
					Object cmaObj = cmaList.item(i);
					if (cmaObj instanceof Element) 
					{
						Element cpConfigEntry = (Element)cmaList.item(i);
						String cmaEntryAttribUri = cpConfigEntry.getAttribute("uri");
						
						String currAttribUri = cmaEntryAttribUri.substring(0, cmaEntryAttribUri.lastIndexOf('#'));
						String currAttribName = cmaEntryAttribUri.substring(cmaEntryAttribUri.lastIndexOf('#') + 1);
						String currAttribKey = currAttribName.substring(currAttribName.lastIndexOf('.') + 1);
						String value = null;
						if(cpConfigEntry.hasAttribute("override")){
							value = cpConfigEntry.getAttribute("override");
						}
						
						//only return properties that match selection using properties name
						int level = currAttribName.indexOf('.');
						if (level > 0 && !isFlowLevel) 
						{	
							if(currAttribName.substring(0,currAttribName.lastIndexOf('.')).equals(attribName.substring(0,attribName.lastIndexOf('.')))){							
								 if(currAttribUri.equals(attribUri)){
								    NodeList metaDataTables = cmfDoc.getDocumentElement().getElementsByTagName("ConfigurablePropertyTable");
							        Element table;
							        Element cpDescNode = null;
							        
							        // Only the first property table is searched here, and the
							        // first description with the same full uri supplies the type
							        // and bundle.
							        if (metaDataTables.item(0) instanceof Element)
							        {								       
							          table = (Element)metaDataTables.item(0);
							          NodeList cChild = table.getElementsByTagName("ConfigurableProperty");
							          
							          int cl = cChild.getLength();
							          for (int l = 0; l < cl; l++)
							          {					            							          
							            if (cChild.item(l) instanceof Element)
							            {
							              cpDescNode = (Element)cChild.item(l);							              
							              
							              if (cpDescNode.getAttribute("uri").equals(cmaEntryAttribUri))
							              {
							                 String cPropType = cpDescNode.getAttribute("type");
							                 ResourceBundle attribBundle = getAttribBundle(cpDescNode.getAttribute("nodePluginId"), cpDescNode.getAttribute("nodeName"));
							                 String translatableName = getTranslatableName(currAttribKey,attribBundle);
							                 pList.add(new ConfigurablePropertyEntry(false, cPropType, cmaEntryAttribUri, currAttribKey,value,flowName,translatableName));
							                 break;
							              }
							              
							            }
							          }
							        }
								} 
							}
						}
						else if (level < 0 && isFlowLevel) 
						{
							if (currAttribUri.equals(attribUri)) 
							{
								Element cpDescNode = null;
								String cAttribUri;
								Element table;
								NodeList children;
								int j;

								String cPropType;

								NodeList metaDataTables = cmfDoc.getDocumentElement().getElementsByTagName("ConfigurablePropertyTable");

								int m = metaDataTables.getLength();
								for (int n = 0; n < m; n++) {
									if (metaDataTables.item(n) instanceof Element) {
										table = (Element)metaDataTables.item(n);
										children = table.getElementsByTagName("ConfigurableProperty");

										for (j = 0; j < children.getLength(); j++) {
											if (children.item(j) instanceof Element) {
												cpDescNode = (Element)children.item(j);
												cAttribUri = cpDescNode.getAttribute("uri");
												if (cAttribUri.equals(cmaEntryAttribUri)) {													
													cPropType = cpDescNode.getAttribute("type");
													ResourceBundle attribBundle = getAttribBundle(cpDescNode.getAttribute("nodePluginId"), cpDescNode.getAttribute("nodeName"));													
													String translatableName = getTranslatableName(currAttribKey,attribBundle);
							                        pList.add(new ConfigurablePropertyEntry(false, cPropType, cmaEntryAttribUri, currAttribKey,value,flowName,translatableName));
							                        break;
												}
											}
										}
									}
								}
							}
						}						
					}
				}
								
			}
		}

		ConfigurablePropertyEntry tmpPropEntry = null;
		ConfigurablePropertyEntry thisPropEntry = null;
		ConfigurablePropertyEntry prevPropEntry = null;

		// Puts the entries in descending order of key by swapping copies of them: keys "a","b","c"
		// become "c","b","a". createPropertyEditors then re-sorts the list by uri.
		for (int i = 1; i < pList.size(); i++) {
			for (int j = 0; j < i; j++) {

				thisPropEntry = (ConfigurablePropertyEntry)pList.get(i);
				prevPropEntry = (ConfigurablePropertyEntry)pList.get(j);
				
				if (thisPropEntry.getAttribName().compareTo(prevPropEntry.getAttribName()) > 0) {
					tmpPropEntry = new ConfigurablePropertyEntry(thisPropEntry.isFlowURI(),
						thisPropEntry.getType(),
						thisPropEntry.getUri(),
						thisPropEntry.getAttribName(),			
						thisPropEntry.getOverride(),						
						thisPropEntry.getContainingFlow(),
						thisPropEntry.getTranslatableName());
					pList.set(i, new ConfigurablePropertyEntry(prevPropEntry.isFlowURI(),
						prevPropEntry.getType(),
						prevPropEntry.getUri(),
						prevPropEntry.getAttribName(),
						prevPropEntry.getOverride(),					
						prevPropEntry.getContainingFlow(),
						prevPropEntry.getTranslatableName()));
					pList.set(j, tmpPropEntry);
				}
			}
		}

		return pList;
	}	
	
	//Create configurable property entry for flow level properties as specified in the broker fragment
	private ConfigurablePropertyEntry createFlowLevelConfigurablePropertyEntry(String attribKey, String uri, String flowName, String value){
		String type = null;
		String displayName = null;
		
		if (attribKey.equals("additionalInstances")) {
			type = "Integer";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_additionalInstances;
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		} else if (attribKey.equals("commitCount")) {
			type = "Integer";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_commitCount;
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		} else if (attribKey.equals("commitInterval")) {
			type = "Float";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_commitInterval;
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		} else if (attribKey.equals("coordinatedTransaction")) {
			type = "Boolean";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_coordinatedTransaction;
			// The stored yes/no text goes through the archive utility's yes/no-to-boolean
			// conversion, so the Boolean editor receives boolean text.
			value = BrokerArchiveUtil.convertYesNotoBoolean(value);
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		} else if (attribKey.equals("monitoringProfile")) {
			type = "String";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_monitoringProfileName;
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		} else if (attribKey.equals("consumerPolicySet")) { // Property names for policy set
			type = "String";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_consumerPolicySet;
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		} else if (attribKey.equals("consumerPolicySetBindings")) { // Property names for policy set bindings
			type = "String";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_consumerPolicySetBindings;
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		} else if (attribKey.equals("providerPolicySet")) {
			type = "String";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_providerPolicySet;
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		} else if (attribKey.equals("providerPolicySetBindings")) {
			type = "String";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_providerPolicySetBindings;
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		} else if (attribKey.equals("securityProfileName")) {
			// With no override, the security profile starts as the literal text "NULL" rather than
			// being looked up as an archive default.
			if (value == null) value = "NULL";
			type = "String";
			displayName = BAREditorMessages.BarEditor_PageOne_Property_securityProfileName;
			return new ConfigurablePropertyEntry(true,type,uri,attribKey,value,flowName,displayName);
		}				
		
		return null;		
	}
	/**
	 * get resource bundle according to brokerNodePluginId and BrokerNodeName
	 * @param brokerNodePluginId
	 * @param brokerNodeName
	 */
	ResourceBundle getAttribBundle(String brokerNodePluginId,String brokerNodeName){
		// Fetches the message bundle for the node that declares the property, from its name and
		// plug-in id.
		return MessageFlowAPIPlugin.getResourceBundle(brokerNodeName,brokerNodePluginId);
	}
	/**
	 * get translatable name according to resource bundle
	 * @param attribName
	 * @param attribBundle
	 */
	String getTranslatableName(String attribName,ResourceBundle attribBundle){
		try {
			if(attribBundle==null){
				return attribName;
			}
			// Looks up the key "Property." followed by the attribute name, for example
			// "Property.queueName". A missing key makes getString throw, and that is caught below,
			// so the raw attribute name is returned.
			String valBundleName = attribBundle.getString("Property."+attribName);
			if(valBundleName==null){
				return attribName;
			}
			return valBundleName;
			
		} catch (Exception e) {
			return attribName;
		}
	}
	/**
	 * Holds one property row: its type, full uri, key name, override text, owning flow and display
	 * name. The flow URI flag is true for entries built for flow-level keys and false for
	 * node-level entries.
	 */
	class ConfigurablePropertyEntry {
		public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved."; //$NON-NLS-1$

		private String fUri;
		private String fAttribKeyName;
		private String fOverride;
		private String fContainingFlow;
		private String fType;		
		private String fTranslatableName;
		private boolean fIsFlowURI = false;

		ConfigurablePropertyEntry(boolean isFlowURI, String type, String uri, String attribKeyName, String override, String containingFlow, String translatableName) {
			super();
			fType = type;
			fUri = uri;
			fAttribKeyName = attribKeyName;
			fOverride = override;
			fContainingFlow = containingFlow;
			fTranslatableName=translatableName;
			fIsFlowURI = isFlowURI;			
		}

		public boolean isFlowURI() {
			return fIsFlowURI;
		}
		
		String getUri() {
			return fUri;
		}
		void setUri(String fUri) {
			this.fUri = fUri;
		}

		String getAttribName() {
			return fAttribKeyName;
		}
		void setAttribName(String fAttribName) {
			this.fAttribKeyName = fAttribName;
		}

		String getOverride() {
			return fOverride;
		}
		void setOverride(String fOverride) {
			this.fOverride = fOverride;
		}

		String getContainingFlow() {
			return fContainingFlow;
		}
		void setContainingFlow(String containingFlow) {
			this.fContainingFlow = containingFlow;
		}

		String getType() {
			return fType;
		}
		void setType(String type) {
			this.fType = type;
		}
		
		public String getTranslatableName() {
			return fTranslatableName;
		}
		public void setTranslatableName(String translatableName) {
			this.fTranslatableName = translatableName;
		}
	}

}
