package com.ibm.etools.mft.bar.fragment.editor;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This page displays a tree of the fragment's broker document beside an
 * area holding property editors for the selected tree element.
 */
public class FragmentEditorPageOne extends EditorPage implements ISelectionChangedListener, Observer, BARConstants
{

	private ResourceBundle bundle = ((MFTAbstractUIPlugin) BAREditorPlugin.getInstance()).getResourceBundle();
	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private FragmentEditor editor;

	private TreeViewer treeViewer;
	private Object currentTreeSelection;

	// editor display items
	private IPropertyEditor[] editors;
	private IEditorInput editorInput;
	private boolean[] editorsModified;
	private TitleMessageArea title;
	private ScrolledComposite scrolledPropEditorsComp;
	private Composite mainEditorsComp;
	private Composite editorsComp;
	private Composite titleComp;

	/**
	 * Constructor for fragment editor page one
	 * 
	 * @param parent
	 *                 The parent component to be applied to this editor page
	 * @param style
	 *                 The style bits for scrolling
	 * @param editor
	 *                 The owning FragmentEditor
	 */
	public FragmentEditorPageOne(Composite parent, int style, FragmentEditor editor)
	{
		super(parent, style);

		this.editor = editor;

		this.setLayoutData(new GridData(GridData.FILL_BOTH));
		fFactory = new EditorWidgetFactory(getDisplay());
		this.setBackground(fFactory.getBackgroundColor());

		Composite content = fFactory.createComposite(this);
		{
			GridLayout layout = new GridLayout();
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			content.setLayout(layout);
			content.setLayoutData(new GridData(GridData.FILL_BOTH));

			content.setBackground(getDisplay().getSystemColor(SWT.COLOR_GRAY));
			// The controls are built inside content before it becomes this scrolled page's
			// content.
			createControl(content);
		}

		this.setContent(content);
		this.setExpandHorizontal(true);
		this.setExpandVertical(true);
	}

	/**
	 * Create the controls for this page.
	 */
	protected void createControl(Composite parent)
	{
		// Broker.xml tree | editing area
		SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
		sash.setLayoutData(new GridData(GridData.FILL_BOTH));

		// A failure to register context help is ignored, so the page is still built.
		try
		{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.bar.editor.DeployDescriptorFragmentEditor");
		}
		catch (Exception e)
		{};

		Composite leftComp = new Composite(sash, 16);
		{
			GridLayout layout = new GridLayout();
			layout.marginWidth = 0;
			leftComp.setLayout(layout);
			leftComp.setLayoutData(new GridData(GridData.FILL_BOTH));

			Tree tree = new Tree(leftComp, 68368);
			treeViewer = new TreeViewer(tree);
			treeViewer.setContentProvider(new TreeContentProvider());
			treeViewer.setLabelProvider(new TreeLabelProvider());

			GridData gD = new GridData(GridData.FILL_BOTH);
			treeViewer.getControl().setLayoutData(gD);
			treeViewer.addSelectionChangedListener(this);

			// The whole broker document is shown from its root element, fully expanded.
			Element root = editor.getBrokerDocument().getDocumentElement();
			treeViewer.setInput(new Vertex(root, false));
			treeViewer.expandAll();
		}

		scrolledPropEditorsComp = new ScrolledComposite(sash, SWT.V_SCROLL | SWT.H_SCROLL);
		scrolledPropEditorsComp.setExpandHorizontal(true);
		scrolledPropEditorsComp.setExpandVertical(true);
		scrolledPropEditorsComp.setAlwaysShowScrollBars(false);

		{
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			scrolledPropEditorsComp.setLayout(layout);
			GridData layoutData = new GridData(GridData.FILL_BOTH);
			layoutData.grabExcessHorizontalSpace = true;
			layoutData.grabExcessVerticalSpace = true;
			scrolledPropEditorsComp.setLayoutData(layoutData);

			mainEditorsComp = fFactory.createComposite(scrolledPropEditorsComp);
			mainEditorsComp.setBackground(fFactory.getColor("gray"));
			{
				GridLayout innerLayout = new GridLayout();
				innerLayout.marginWidth = 0;
				innerLayout.marginHeight = 0;
				innerLayout.numColumns = 1;
				mainEditorsComp.setLayout(innerLayout);
				GridData innerLayoutData = new GridData(GridData.FILL_BOTH);
				mainEditorsComp.setLayoutData(innerLayoutData);
			}
			scrolledPropEditorsComp.setContent(mainEditorsComp);
		}

		// The title is created before the editors composite so that it sits above it in the
		// one-column layout.
		updateTitleForNoSelection();

		updateEditorsComp();

		// The size is taken after both children exist, so the scroll minimums cover the title and
		// the editors.
		Point size = mainEditorsComp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		mainEditorsComp.setSize(size);

		// Set the min size for scrollable content
		scrolledPropEditorsComp.setMinHeight(size.y);
		scrolledPropEditorsComp.setMinWidth(size.x);

		mainEditorsComp.layout(true);
		scrolledPropEditorsComp.layout(true);

		// set the weight for the sash
		sash.setWeights(new int[] { 20, 80 });
	}

	/**
	 * Returns true when the broker document has no CompiledMessageFlow elements at all, which
	 * selects the "no configured properties" banner instead of the "nothing selected" one.
	 */
	private boolean emptyBrokerXml()
	{
		// Determine empty fragment by counting 'CompiledMessageFlow' elements
		boolean result = false;
		Document brokerXml = editor.getBrokerDocument();
		NodeList nl = brokerXml.getElementsByTagName("CompiledMessageFlow");
		if (nl.getLength() == 0)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Return the flow name of the configurable property selected in the tree,
	 * or null if no configurable property is selected
	 */
	protected String getNameOfSelected()
	{
		// Only the first selected element is used. The result is null when the selection is empty
		// or is not a ConfigurableProperty vertex.
		String name = null;
		Object o = treeViewer.getSelection();
		Object ele = ((IStructuredSelection) o).getFirstElement();
		if (ele != null)
		{
			if (ele instanceof Vertex)
			{
				Node n = ((Vertex) ele).getElement();
				if (n.getNodeName().equals("ConfigurableProperty"))
				{
					Element ele2 = (Element) n.getParentNode();
					name = ele2.getAttribute("name");
				}
			}
		}
		return name;
	}

	public void selectionChanged(SelectionChangedEvent event)
	{

		Object o = event.getSelection();
		Object ele = ((IStructuredSelection) o).getFirstElement();
		if (ele instanceof Vertex)
		{
			Element element = ((Vertex) ele).getElement();
			boolean isMessageFlow = ((Vertex) ele).getState();
			String elementName = null;

			// display the elements name
			elementName = getElementName(element);

			// Load elements configurable properties
			ArrayList properties = getPropertyList(element, !isMessageFlow);

			// display the title for the selected flow entry
			disposeTitleComp();
			if (properties.size() > 0)
			{
				// The element name is empty unless the selection is a ConfigurableProperty.
				updateTitleMessage(elementName + "cmf");
			}
			else
			{
				updateTitleMessage(bundle.getString("BarEditor.PageOne.NoPropertiesInSelection"));
			}

			createPropertyEditors(properties);

			// Display Editors components
			disposeEditorsComp();
			updateEditorsComp();
			// Observers are added before controls exist, so changes made while the controls are
			// created are already reported to update.
			for (int i = 0; i < editors.length; i++)
			{
				if (editors[i] != null)
					((Observable) editors[i]).addObserver(this);
			}

			for (int i = 0; i < editors.length; i++)
			{
				if (editors[i] != null)
				{
					editors[i].createControls(editorsComp);
				}
			}

			//                  Allow a gap between the 2 columns, but exclude the labels
			Control children[] = editorsComp.getChildren();
			// Labels keep no indent. Every other child gets a 5-pixel indent, creating the gap
			// between the two columns.
			for (int k = 0; k < children.length; k++)
			{
				if (children[k] instanceof Label)
					continue;

				GridData gD = (GridData) children[k].getLayoutData();
				if (gD == null)
				{
					gD = new GridData();
					children[k].setLayoutData(gD);
				}
				gD.horizontalIndent = 5;
			}
		}
		else if (ele == null)
		{
			disposeTitleComp();

			// display a default label
			updateTitleForNoSelection();

			// Need to clean up any old editor components
			editorsComp.dispose();
		}

		mainEditorsComp.layout();

	}

	/**
	 * Determine the appropriate text for the 'top of page' banner. This will
	 * indicate one of two conditions: no configured properties or no selection
	 * made yet.
	 */
	private void updateTitleForNoSelection()
	{
		if (emptyBrokerXml())
		{ // Not message flows
			updateTitleMessage(bundle.getString("BarEditor.PageOne.NoConfiguredProperties"));
		}
		else
		{
			updateTitleMessage(bundle.getString("BarEditor.PageOne.NoSelectedProperties"));
		}
	}

	/**
	 * Creates the initial composite within the MainEditor Composite. This
	 * composite will be filled with controls for manipulating properties related
	 * to the users tree selection.
	 */
	protected void updateEditorsComp()
	{
		// A two-column grid holds the label and the control for each property editor.
		editorsComp = new Composite(mainEditorsComp, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.numColumns = 2;

		editorsComp.setLayout(layout);
		GridData gD = new GridData(GridData.FILL_BOTH);
		gD.horizontalIndent = 3;
		editorsComp.setLayoutData(gD);
	}

	/**
	 * Dispose of any existing controls.
	 */
	protected void disposeEditorsComp()
	{
		// editorsComp must be non-null here. It is nulled so that only updateEditorsComp provides
		// the next one.
		editorsComp.dispose();
		editorsComp = null;
	}

	/**
	 * Disposes the Title composite
	 */
	protected void disposeTitleComp()
	{
		// titleComp must be non-null here, so a title must already have been created.
		titleComp.dispose();
		titleComp = null;
	}

	/**
	 * A title of the object that the currently has focus in the GUI will be
	 * created and placed in the composite generated by this method.
	 */
	protected void updateTitleMessage(String title)
	{
		titleComp = new Composite(mainEditorsComp, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.numColumns = 1;

		titleComp.setLayout(layout);
		GridData gD = new GridData(GridData.FILL_HORIZONTAL);
		titleComp.setLayoutData(gD);

		this.title = new TitleMessageArea();
		this.title.createTitleArea(titleComp);
		this.title.setMessage(title);
		((GridData) this.title.getTitleArea().getLayoutData()).widthHint = 450;

	}

	/**
	 * Returns the name of the flow containing the given
	 * <code>ConfigurableProperty</code> element, or an empty string for any
	 * other element.
	 */
	protected String getElementName(Element n)
	{
		// Returns the parent flow's name attribute for a ConfigurableProperty. Any other element,
		// or null, gives an empty string.
		String retName = "";
		if (n != null)
		{
			if (n.getNodeName().equals("ConfigurableProperty"))
			{
				Element ele2 = (Element) n.getParentNode();
				retName = ele2.getAttribute("name");
			}
		}
		return retName;
	}

	/**
	 * Given an ArrayList of configurable property entries, create a string
	 * property editor for each entry. Also, create an array with an entry for
	 * every editor and set each entry to false(meaning no modifications have
	 * been done yet).
	 */
	private void createPropertyEditors(ArrayList properties)
	{
		// The editor and modified-flag arrays are sized from the list, so index i of each array
		// matches position i of the sorted list. The list is sorted by uri here, which replaces
		// the attribute-name order set by getPropertyList.
		int size = properties.size();
		ArrayList props = sortAttributes(properties);

		// Initialize components for property editors
		editors = new IPropertyEditor[size];
		editorsModified = new boolean[size];

		// Each configurable property requires an editor
		for (int i = 0; i < size; i++)
		{
			Object obj = props.get(i);
			if (obj instanceof ConfigurablePropertyEntry)
			{
				ConfigurablePropertyEntry cpe = (ConfigurablePropertyEntry) obj;
				// Every entry gets a StringPropertyEditor regardless of the class name stored in
				// the entry. This can be null if the plugin or class cannot be loaded.
				editors[i] = loadPropertyEditor("com.ibm.etools.mft.flow", "com.ibm.etools.mft.flow.properties.StringPropertyEditor");
				editorsModified[i] = false;
				String override = cpe.getOverride();
				applySettings(editors[i], cpe.getAttribName(), override);

			}
		}
	}

	/**
	 * Reorders the given <code>ArrayList</code> of configurable properties by
	 * uri, ignoring case, and returns it.
	 */
	private ArrayList sortAttributes(ArrayList p)
	{
		ArrayList props = p;
		// Reorders the caller's list in place and returns that same list, so the list passed in
		// comes back reordered too. For each later entry, every earlier entry whose uri sorts
		// after it (ignoring case) is swapped with it. For example, uris "b", "A" become "A", "b".
		for (int i = 1; i < props.size(); i++)
		{
			String str = ((ConfigurablePropertyEntry) props.get(i)).getUri();

			for (int j = 0; j < i; j++)
			{
				if (str.compareToIgnoreCase(((ConfigurablePropertyEntry) props.get(j)).getUri()) < 0)
				{
					Object temp = props.get(i);
					props.set(i, props.get(j));
					props.set(j, temp);
				}
			}
		}
		return props;
	}

	/**
	 * Loads an editor class
	 */
	private IPropertyEditor loadPropertyEditor(String pluginID, String className)
	{
		// Returns null for an empty plugin id, an unknown plugin, a class that cannot be found, or
		// a class that cannot be instantiated. Each of these failures is swallowed silently.
		IPropertyEditor editor = null;
		if (pluginID.length() > 0)
		{
			ClassLoader loader = null;
			if (pluginID != null)
			{
				Plugin plugin = Platform.getPlugin(pluginID);
				if (plugin != null)
				{
					loader = plugin.getDescriptor().getPluginClassLoader();
				}
			}
			if (loader != null)
			{
				Class myClass = null;
				try
				{
					myClass = loader.loadClass(className);
				}
				catch (ClassNotFoundException e)
				{
					//ignore
				}
				if (myClass != null)
				{
					try
					{
						editor = (IPropertyEditor) myClass.newInstance();
					}
					catch (IllegalAccessException ex)
					{

					}
					catch (InstantiationException e)
					{}
				}
			}
		}
		return editor;
	}

	/**
	 * Called by each editor this page observes. The notifying editor is marked modified, and only
	 * modified editors are notified and validated afterwards.
	 */
	public void update(Observable o, Object arg)
	{
		boolean rebuildFlag = false;
		if (editors != null)
		{
			boolean error = false;
			// this could be one I created
			{
				for (int i = 0; i < editors.length; i++)
				{
					// Once set, the modified flag stays true until the editors are recreated on
					// the next selection.
					if (o == editors[i] && !editorsModified[i])
					{
						editorsModified[i] = true;
					}
				}
			}

			// tell the editors
			for (int i = 0; i < editors.length; i++)
			{
				if (editors[i] != null && editorsModified[i])
				{
					// Every modified editor, including the sender, is told about the change before
					// its validity is checked.
					editors[i].notifyChanged((IPropertyEditor) o);

					// get maybe error message
					String message = editors[i].isValid();
					if (message != null)
					{
						if (editorsModified[i])
						{
							error = true;
							if (editors[i].getDisplayName() != null)
							{
								title.setErrorMessage(editors[i].getDisplayName() + ": " + message);
							}
							else
							{
								title.setErrorMessage(message);
							}
							// setComplete(false) has no effect. The first invalid editor shows its
							// error and stops the loop, so editors after it are not written to the
							// document.
							setComplete(false);
							break;
						}
						else
						{
							error = true;
							title.setErrorMessage(null); // ups the editor not modified flag
							setComplete(false);
						}
					}
					else
					{
						String key = editors[i].getDisplayName();
						// set the attribute in the document
						Object obj = editors[i].getValue();
						if (obj != null)
						{
							Object res = treeViewer.getSelection();
							Object ele = ((IStructuredSelection) res).getFirstElement();
							if (ele instanceof Vertex)
							{
								Element element = ((Vertex) ele).getElement();
								boolean isMessageFlow = ((Vertex) ele).getState();
								// rebuildFlag stays true once any document update returns true.
								// Values are written against whatever element is selected now.
								rebuildFlag = (!editor.updateBrokerDocument(key, obj.toString(), element, !isMessageFlow) && !rebuildFlag) ? false : true;
							}
						}
					}
				}
			}
			// The title is restored only when every modified editor is valid. If nothing is
			// selected as a ConfigurableProperty, getNameOfSelected supplies null to the message.
			if (!error)
			{
				title.setErrorMessage(null);
				title.setMessage(getNameOfSelected() + "cmf");
				setComplete(true);
			}
		}
	}

	/**
	 * Only a true value is acted on: it tells the owning editor that its contents changed. false
	 * does nothing.
	 */
	private void setComplete(boolean complete)
	{
		if (complete)
		{
			editor.editorContentsChanged();
		}
	}

	/**
	 * Apply a setting to a property editor
	 */
	private void applySettings(IPropertyEditor editor, String name, String value)
	{
		//	  Set the editor name
		editor.setDisplayName(name);

		// Set the current value only when the entry has one
		if (value != null)
		{
			setCurrentValue(editor, value);
		}

	}

	/**
	 * Set the value in the editor
	 */
	private void setCurrentValue(IPropertyEditor editor, String override)
	{
		// The value is converted by matching the editor's class name. Boolean yields false for any
		// text except "true" (ignoring case). The numeric constructors throw NumberFormatException
		// on text that does not parse. Any other class gets no value.
		Class cl = editor.getClass();
		String classInstance = cl.getName();

		if (classInstance.equals("com.ibm.etools.mft.flow.properties.StringPropertyEditor"))
			editor.setCurrentValue(override);

		else if (classInstance.equals("com.ibm.etools.mft.flow.properties.BooleanPropertyEditor"))
			editor.setCurrentValue(new Boolean(override));

		else if (classInstance.equals("com.ibm.etools.mft.flow.properties.IntegerPropertyEditor"))
			editor.setCurrentValue(new Integer(override));

		else if (classInstance.equals("com.ibm.etools.mft.flow.properties.FloatPropertyEditor"))
			editor.setCurrentValue(new Float(override));

		else if (classInstance.equals("com.ibm.etools.mft.flow.properties.LongPropertyEditor"))
			editor.setCurrentValue(new Long(override));

		else if (classInstance.equals("com.ibm.etools.mft.flow.properties.DoublePropertyEditor"))
			editor.setCurrentValue(new Double(override));

		else if (classInstance.equals("com.ibm.etools.mft.flow.properties.ShortPropertyEditor"))
			editor.setCurrentValue(new Short(override));

	}

	/**
	 * Extract the set of configurable property entries for this element
	 */
	private ArrayList getPropertyList(Element element, boolean isMessageFlow)
	{
		// A null element returns an empty list, which selectionChanged reports as having no
		// properties.
		ArrayList properties = new ArrayList();
		String uri;
		String className;
		String pluginID;

		// For the currently selected element, populate a list of
		// property entries
		if (element != null)
		{
			// Populate array of hits
			if (element.getNodeName().equals("ConfigurableProperty"))
			{
				uri = element.getAttribute("uri");
				// The uri must contain '#'. Without it, lastIndexOf returns -1 and substring(0,
				// -1) throws. For example, "flowA#Node.prop" gives parentUri "flowA" and name
				// "Node.prop".
				String parentUri = uri.substring(0, uri.lastIndexOf('#'));
				String name = uri.substring(uri.lastIndexOf('#') + 1);

				Element flow = (Element) element.getParentNode();
				String flowName = flow.getAttribute("name");

				NodeList nl = flow.getChildNodes();

				int j = nl.getLength();

				for (int i = 0; i < j; i++)
				{
					if (!(nl.item(i) instanceof Element))
						continue;

					Element property = (Element) nl.item(i);
					String nUri = property.getAttribute("uri");
					// Every element child of the flow is assumed to carry a uri with '#'. A
					// missing attribute yields "" and the same substring failure.
					String nParentUri = nUri.substring(0, nUri.lastIndexOf('#'));
					String nName = nUri.substring(nUri.lastIndexOf('#') + 1);
					// nnName is the text after the last '.'. For example, "Node.prop" gives
					// "prop". Without a '.', lastIndexOf is -1 and the whole name is kept.
					String nnName = nName.substring(nName.lastIndexOf('.') + 1);
					String value = null;
					if (property.hasAttribute("override"))
					{
						value = property.getAttribute("override");
					}
					className = null;
					pluginID = null;
					// This branch holds node-level properties: a '.' after the first character and
					// the same uri prefix as the selection. The flag passed in is already the
					// inverse of the vertex state, so this branch runs when that state is false.
					if (nName.indexOf('.') > 0 && !isMessageFlow)
					{
						// A sibling matches when the text before its last '.' equals the selected
						// name's text before its last '.', and both share the part before '#'. For
						// example, "Node.a" and "Node.b" under the same prefix match. The selected
						// name itself must contain a '.' here, or substring(0, -1) throws.
						if (nName.substring(0, nName.lastIndexOf('.')).equals(name.substring(0, name.lastIndexOf('.'))) && nParentUri.equals(parentUri))
						{
							//Property name begins with the node name
							properties.add(new ConfigurablePropertyEntry(pluginID, className, nUri, nnName, value, flowName));
						}
					}
					else if (nName.indexOf('.') < 0 && isMessageFlow)
					{
						if (parentUri.equals(((Element) element.getParentNode()).getAttribute("name")))
						{
							if (nnName.equals("additionalInstances"))
							{
								className = "com.ibm.etools.mft.flow.properties.IntegerPropertyEditor";
								pluginID = "com.ibm.etools.mft.flow";
								properties.add(new ConfigurablePropertyEntry(pluginID, className, nUri, nnName, value, flowName));
							}
							else if (nnName.equals("commitCount"))
							{
								className = "com.ibm.etools.mft.flow.properties.IntegerPropertyEditor";
								pluginID = "com.ibm.etools.mft.flow";
								properties.add(new ConfigurablePropertyEntry(pluginID, className, nUri, nnName, value, flowName));
							}
							else if (nnName.equals("commitInterval"))
							{
								className = "com.ibm.etools.mft.flow.properties.IntegerPropertyEditor";
								pluginID = "com.ibm.etools.mft.flow";
								properties.add(new ConfigurablePropertyEntry(pluginID, className, nUri, nnName, value, flowName));
							}
							else if (nnName.equals("coordinatedTransaction"))
							{
								className = "com.ibm.etools.mft.flow.properties.BooleanPropertyEditor";
								pluginID = "com.ibm.etools.mft.flow";

								// The stored override is converted before it reaches the entry, so
								// the Boolean editor later receives text it can parse.
								value = BrokerArchiveFile.convertYesNotoBoolean(value);
								properties.add(new ConfigurablePropertyEntry(pluginID, className, nUri, nnName, value, flowName));
							}
							else if (nParentUri.equals(parentUri))
							{
								//Default for message flow property entries that will be a string type
								properties.add(new ConfigurablePropertyEntry(pluginID, className, nUri, nnName, value, flowName));
							}
						}
					}
				}
			}
		}
		else
		{
			return new ArrayList();
		}

		// Order the entries by attribute name
		for (int i = 1; i < properties.size(); i++)
		{
			for (int j = 0; j < i; j++)
			{
				ConfigurablePropertyEntry a = (ConfigurablePropertyEntry) properties.get(i);
				ConfigurablePropertyEntry b = (ConfigurablePropertyEntry) properties.get(j);
				if (a.getAttribName().compareTo(b.getAttribName()) > 0)
				{
					ConfigurablePropertyEntry temp = new ConfigurablePropertyEntry(a.getPluginId(), a.getEditorName(), a.getUri(), a.getAttribName(), a.getOverride(), a.getContainingFlow());
					properties.set(i, new ConfigurablePropertyEntry(b.getPluginId(), b.getEditorName(), b.getUri(), b.getAttribName(), b.getOverride(), b.getContainingFlow()));
					properties.set(j, temp);
				}
			}
		}

		return properties;

	}

	/**
	 * Holds one configurable property: its uri, its short attribute name, its override text (null
	 * when the attribute is absent), and the flow that contains it.
	 */
	class ConfigurablePropertyEntry
	{
		public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

		private String fPluginId;
		private String fEditorName;
		private String fUri;
		private String fAttribName;
		private String fOverride;
		private String fContainingFlow;

		ConfigurablePropertyEntry(String pluginId, String editorName, String uri, String attribName, String override, String containingFlow)
		{
			this.fPluginId = pluginId;
			this.fEditorName = editorName;
			this.fUri = uri;
			this.fAttribName = attribName;
			this.fOverride = override;
			this.fContainingFlow = containingFlow;
		}

		String getPluginId()
		{
			return this.fPluginId;
		}

		void setPluginId(String pluginId)
		{
			this.fPluginId = pluginId;
		}

		String getEditorName()
		{
			return this.fEditorName;
		}

		void setEditorName(String editorName)
		{
			this.fEditorName = editorName;
		}

		String getUri()
		{
			return this.fUri;
		}

		void setUri(String uri)
		{
			this.fUri = uri;
		}

		String getAttribName()
		{
			return this.fAttribName;
		}

		void setAttribName(String attrName)
		{
			this.fAttribName = attrName;
		}

		String getOverride()
		{
			return this.fOverride;
		}

		void setOverride(String override)
		{
			this.fOverride = override;
		}

		String getContainingFlow()
		{
			return this.fContainingFlow;
		}

		void setContainingFlow(String containingFlow)
		{
			this.fContainingFlow = containingFlow;
		}
	}

}
