package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The base class for all IWCL attribute view pages.
 */
public abstract class IWCLPage extends HTMLPage
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2006. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * The tag name.
	 */
	protected String tagName;
	
	/**
	 * The prefix for this page.
	 */
	protected String PREFIX;
	
	/**
	 * The shell.
	 */
	protected Shell shell;
	
	/**
	 * The XML node.
	 */
	protected Node node;
	
	/**
	 * Initializes the PREFIX data member.
	 */
	public IWCLPage(String name)
	{
	    super(name);
	    // The page can only be built while an HTMLEditor is the active editor; any other editor
	    // fails the cast below, and no open window or page fails earlier.
	    IEditorPart targetEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		IDocument doc = ((HTMLEditDomain)targetEditor).getModel().getStructuredDocument();
		// The prefix is read from the document once, at construction, so a page keeps the prefix
		// that was current when it was created. For a custom prefix of "w" this yields "w:".
		this.PREFIX = new StringBuffer().append(IWCLPluginUtil.getCustomDefinedPrefix(doc)).append(":").toString();         //$NON-NLS-1$
	}
	
	 /**
	   * Creates a new IWCL page.
	   */ 
	  public IWCLPage ( )
	  {
		  // An empty name is passed on to the superclass; the prefix is still computed from the
		  // active editor.
		  this("");					 //$NON-NLS-1$
	  }

	/**
	 * Creates the page.
	 */
	protected void create()
	{
		// Set the shell.
		shell = getPageContainer().getShell();
	}

	/**
	 * Creates a new composite whose horizontal spacing is adjusted.
	 * 
	 * @param parent The parent composite.
	 * @param numColumn An required number of columns.
	 * @return The new composite.
	 */
	public Composite createComposite(Composite parent, int numColumn)
	{
		// Spacing is adjusted after the superclass builds the composite, since the layout only
		// exists from then on.
		Composite composite = super.createComposite(parent, numColumn);
		setHorizontalSpacing(composite);
		return composite;
	}

	/**
	 * Creates a new composite whose horizontal spacing is adjusted.
	 * 
	 * @param parent The parent composite.
	 * @param numColumn An required number of columns.
	 * @param makeColumnsEqualWidth
	 * @return The new composite.
	 */
	public Composite createComposite(Composite parent, int numColumn, boolean makeColumnsEqualWidth)
	{
		Composite composite = super.createComposite(parent, numColumn, makeColumnsEqualWidth);
		setHorizontalSpacing(composite);
		return composite;
	}
	
	/**
	 * Widens each part's label before the superclass registers the part, so the new width hint is
	 * in place when it is laid out.
	 */
	protected void addPartComponent(AVPart part)
	{
	    // Adjust the label width.
	    Label label = part.getAccLabel();
	    if ( label != null )
	    {
	        // Compute current width.
	        int width = label.computeSize(-1,-1).x;
	        
	        // Compute lower bound width.
	        int widthHint = WidgetUtil.getWidthHint(label);
	        
	        // Use the greater.
	        if ( width < widthHint )
	            width = widthHint;
	        
	        // Add the width of one extra character.
	        width += WidgetUtil.getTextExtent(label, "X").x;  //$NON-NLS-1$
	        
	        // Set the new width hint.
	        WidgetUtil.setWidthHint(label, width);
	    }
	    
	    super.addPartComponent(part);
	}
	
	/**
	 * Sets the horizontal spacing of the composite. Only composites with a
	 * GridLayout are adjusted.
	 * 
	 * @param composite The composite.
	 */
	protected void setHorizontalSpacing(Composite composite)
	{
		if ( composite != null )
		{
			Layout layout = composite.getLayout();
			if ( layout instanceof GridLayout )
			{
				GridLayout grid = (GridLayout) layout;
				// Composites with any other layout, or none, are left unchanged.
				grid.horizontalSpacing = 5;
			}
		}
	}
	
	/**
	 * Creates a separator control.
	 */
	public Label createSeparator()
	{
		Label separator = getWidgetFactory().createLabel(getPageContainer(), SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return separator;
	}
	
	/**
	 * Sets the value of the specified attribute on the primary node. If the
	 * attribute value is empty the attribute is removed. Otherwise the
	 * attribute is set if its value differs from the existing one.
	 * 
	 * @param attr The attribute name.
	 * @param value The attribute value.
	 */
	public void setAttribute(String attr, String value)
	{
		// Assumes the selected node is an Element; any other node type fails this cast.
		setAttribute((Element) node, attr, value);
	}
	
	/**
	 * Sets the value of the specified attribute on the specified element. If
	 * the attribute value is empty the attribute is removed. Otherwise the
	 * attribute is set if its value differs from the existing one.
	 * 
	 * @param elem The element.
	 * @param attr The attribute name.
	 * @param value The attribute value.
	 */
	public void setAttribute(Element elem, String attr, String value)
	{
		// Get the old value.
		String oldValue = elem.getAttribute(attr);

		// We have not old value. Is the new value empty?
		if ( oldValue == null )
		{
			// We have nothing to add.
			if ( "".equals(value) )				//$NON-NLS-1$
				return;
		}
		else
		{
			// We are removing an attribute.
			if ( "".equals(value) )				//$NON-NLS-1$
			{
				elem.removeAttribute(attr);
				return;
			}

			// We are not changing the value.
			else if ( value.equals(oldValue) )
				return;
		}

		// Change the value.
		elem.setAttribute(attr, value);
	}
	
	/**
	 * Returns the value of the specified attribute from the current node.
	 * 
	 * @param attr
	 *            The attribute name.
	 * @return The attribute value.
	 */
	public String getAttribute(String attr)
	{
		return getAttribute((Element) node, attr);
	}

	/**
	 * Returns the value of the specified attribute from the specified node.
	 * 
	 * @param elem
	 *            The element.
	 * @param attr
	 *            The attribute name.
	 * @return The attribute value.
	 */
	public String getAttribute(Element elem, String attr)
	{
        return elem.getAttribute(attr);
	}
	
	/**
	 * Creates a new child XML element.
	 * 
	 * @return The newly created element.
	 */
	public Node createChildNodeOfName(String childNodeName)
	{
		return createChildNodeOfName(node, childNodeName);
	}

	/**
	 * Creates a new child XML element.
	 * 
	 * @param childNodeName The child node name.
	 * @return The newly created element.
	 */
	public Node createChildNodeOfName(Node parentNode, String childNodeName)
	{
		// The new element belongs to the parent's document and is always appended as the last
		// child.
		Element childNode = parentNode.getOwnerDocument().createElement(childNodeName);
		parentNode.appendChild(childNode);
		
		return childNode;
	}

	/**
	 * Returns the specific child node of the specified name.
	 * 
	 * @param childNodeName
	 *            The child node name.
	 * @param index
	 *            The zero-based offset among the children of that name.
	 * @return The child node. Null is returned if the child node does not exist.
	 */
	public Node getChildNodeOfName(String childNodeName, int index)
	{
		return getChildNodeOfName(node, childNodeName, index);
	}
	
	/**
	 * Removes the specified child node.
	 * 
	 * @param childNode The child node to be removed.
	 */
	public void removechildNode(Node childNode)
	{
		removechildNode(node, childNode);
	}
	
	/**
	 * Removes the specified child node.
	 * 
	 * @param parentNode The parent node.
	 * @param childNode The child node to be removed.
	 */
	public void removechildNode(Node parentNode, Node childNode)
	{
		parentNode.removeChild(childNode);
	}
	
	/**
	 * Returns the specific child node of the specified name.
	 * 
	 * @param parentNode
	 *            The parent node.
	 * @param childNodeName
	 *            The child node name.
	 * @param index
	 *            The zero-based offset among the children of that name.
	 * @return The child node. Null is returned if the child node does not exist.
	 */
	public Node getChildNodeOfName(Node parentNode, String childNodeName, int index)
	{
        NodeList nodeList = parentNode.getChildNodes();
		int numNodes = nodeList.getLength();
		// j counts only children with the matching name, so index 1 means the second such child,
		// whatever other nodes lie between.
		int j = 0;
		Node childNode = null;
		
		for ( int i = 0; i < numNodes; i++ )
		{
			// Get the child at the current index.
			childNode = nodeList.item(i);
			
			// Current child matches the specified name?
			if ( childNode.getNodeName().equals(childNodeName) )
			{
				// Is this the offset child?
				if ( j == index )
					return childNode;
				
				// Increment the index.
				j++;
			}
		}
		
		return null;
	}

	/**
	 * Swaps the location of the two children.
	 * 
	 * @param childNode1 The first child.
	 * @param childNode2 The second child.
	 */
	public void swapChildrenNodes(Node childNode1, Node childNode2)
	{
		try
		{
			// Moves childNode1 to just before childNode2; both are children of the page's node.
			// Exceptions from the DOM, such as a node that is not a child, are swallowed and leave
			// the tree as it was or partly changed.
			Node removeNode = node.removeChild(childNode1);
			node.insertBefore(removeNode, childNode2);
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Updates the data and stores the first selected node.
	 */
	public void updateData(AVEditorContextProvider editorContext)
	{
		super.updateData(editorContext);
		// Only the first selected node is kept; the rest of a multiple selection is ignored here.
		// The cast assumes the selection is a NodeSelection.
		this.node = ((NodeSelection) getSelection()).getNodeList().item(0);
	}
	
	/**
	 * Returns the shell.
	 * 
	 * @return The shell.
	 */
	public Shell getShell()
	{
		return this.shell;
	}
	
	/**
	 * Returns the XML node.
	 * 
	 * @return The XML node.
	 */
	public Node getNode()
	{
		return this.node;
	}
	
	/**
	 * Returns the prefix value to be placed in front of tag names.
	 * 
	 * @return The prefix value.
	 */
	public String getPrefixValue()
	{
		return PREFIX;
	}
	
	/**
	 * The value has changed.
	 */
	public void fireValueChange(AVData data)
	{
		// Every value change runs as an editor command over the nodes picked for that data.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	/**
	 * Updates the controls of this page.
	 */
	public void updateControl()
	{
		super.updateControl();
	}
	
	/**
	 * Performs a horizontal DLUs to pixels conversion.
	 * @param dlus The horizontal DLUs to convert.
	 */
	public int horizontalDLUsToPixels(int dlus)
	{
		// Requires create() to have run, since shell is null before then. The GC is disposed
		// straight away because it holds a native resource.
		GC gc = new GC(shell);
		gc.setFont(shell.getFont());
		int averageWidth = gc.getFontMetrics().getAverageCharWidth();
		gc.dispose();
		
		// A horizontal dialog unit is a quarter of the average character width. With an average
		// width of 6 pixels, 10 DLUs give round(15.0) = 15 pixels.
		double horizontalDialogUnitSize = averageWidth * 0.25;
		return (int)Math.round(dlus * horizontalDialogUnitSize);
	}
	
	/**
	 * Performs a vertical DLUs to pixels conversion.
	 * @param dlus The vertical DLUs to convert.
	 */
	public int verticalDLUsToPixels(int dlus)
	{
		GC gc = new GC(shell);
		gc.setFont(shell.getFont());
		int height = gc.getFontMetrics().getHeight();
		gc.dispose();
		
		// A vertical dialog unit is an eighth of the font height. With a height of 13 pixels, 8
		// DLUs give round(13.0) = 13 pixels.
		double verticalDialogUnitSize = height * 0.125;
		return (int)Math.round(dlus * verticalDialogUnitSize);
	}
}
