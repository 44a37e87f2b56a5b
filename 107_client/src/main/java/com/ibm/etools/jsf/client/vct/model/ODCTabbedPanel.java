/*
 * Models a tabbed panel container and its nested panels. setNode reads the panel's attributes,
 * wraps each same-prefix bfPanel child as an ODCBFPanel in the child list, and keeps a buttonPanel
 * child in its own field. Focus and start panel index are not fields here. They live in an
 * ODCTabbedPanelStateAdapter attached to the DOM node, so any model built over the same node reads
 * and writes the same values. Without a node, or when no adapter can be obtained, those getters
 * return 0 and the setters do nothing.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCContainerCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class ODCTabbedPanel extends AbstractODCControl implements ODCControl, ODCNames {
	
	private static final String CONTROL_NAME = Messages._UI_ODC_TOOLS_ODCTabbedPanel_Tabbed_Panel_1;	
	// ===============================================================================
	// INSTANCE
	// ===============================================================================
	private String		fId;
	private String		fHeight;
	private String		fWidth;
	/**
	 * Kept as text; setNumOfTabs accepts only a non-negative integer.
	 */
	private String		fNumOfTabs;
	private Boolean		fShowBackNextButton;
	private Boolean		fShowTabs;
	private String		fStyleClass;
	private Boolean		fVariableTabLength;
	private Boolean		fUseFinishButtonOnSubmit;
	/**
	 * Unlike the other Boolean flags, setNode always sets this to TRUE or FALSE, never null.
	 */
	private Boolean		fLayoutNotebook;
	/**
	 * Assigned only in setNode from a buttonPanel child and kept out of the child list.
	 */
	private ODCButtonPanel	fButtonPanel;

	// ===============================================================================
	// PUBLIC
	// ===============================================================================	
	@Override
	public String getId() {
		return fId;
	}

	@Override
	public void setId(String id) {
		fId = id;
	}

	public String getWidth() {
		return fWidth;
	}

	public void setWidth(String width) throws ODCAttributeValueException {
		validateNonNegativeIntegerOrPercentageAttrValue(width);
		fWidth = width;
	}

	public String getNumOfTabs()
	{
		return fNumOfTabs;
	}

	public void setNumOfTabs(String number) throws ODCAttributeValueException
	{
		// Validation runs first, so a rejected count leaves fNumOfTabs unchanged.
		validateNonNegativeIntegerAttrValue(number);
		fNumOfTabs = number;
	}
	
	public String getHeight()
	{
		return fHeight;
	}

	public void setHeight(String height) throws ODCAttributeValueException
	{
		validateNonNegativeIntegerOrPercentageAttrValue(height);
		fHeight = height;
	}

	public boolean isShowBackNextButton()
	{
		return getBooleanValue(fShowBackNextButton);
	}

	public void setShowBackNextButton(boolean showBackNextButton)
	{
		fShowBackNextButton = getBooleanObject(fShowBackNextButton, showBackNextButton);
	}

	public boolean isShowTabs()
	{
		return getBooleanValue(fShowTabs);
	}

	public void setShowTabs(boolean showTabs)
	{
		fShowTabs = getBooleanObject(fShowTabs, showTabs);
	}
	
	public String getStyleClass() {
		return fStyleClass;
	}

	public void setStyleClass(String styleClass) {
		fStyleClass = styleClass;
	}

	public boolean isUseFinishButtonOnSubmit()
	{
		return getBooleanValue(fUseFinishButtonOnSubmit);
	}

	public void setUseFinishButtonOnSubmit(boolean useFinishButtonOnSubmit)
	{
		fUseFinishButtonOnSubmit = getBooleanObject(fUseFinishButtonOnSubmit, useFinishButtonOnSubmit);
	}

	public boolean isVariableTabLength()
	{
		return getBooleanValue(fVariableTabLength);
	}

	public void setVariableTabLength(boolean variableTabLength)
	{
		fVariableTabLength = getBooleanObject(fVariableTabLength, variableTabLength);
	}

	public boolean isLayoutNotebook()
	{
		return getBooleanValue(fLayoutNotebook);
	}

	public void setLayoutNotebook(boolean layoutNotebook)
	{
		fLayoutNotebook = getBooleanObject(fLayoutNotebook, layoutNotebook);
	}

	public ODCButtonPanel getButtonPanel()
	{
		return fButtonPanel;
	}

	/**
	 * @see AbstractODCControl#getInsertCommand(NodeFactory)
	 */
	protected HTMLCommand getInsertCommand(NodeFactory odcFactory) {
		// Inserted through the container command, while the graph and editor controls use the
		// solid one.
		return new InsertODCContainerCommand(odcFactory);
	}

	/**
	 * @see AbstractODCControl#getControlName()
	 */
	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected String getLocalTagName() {
		return "tabbedPanel"; //$NON-NLS-1$
	}

	@Override
	public void setNode(Node node)
	{
		super.setNode(node);
		fId = getAttribute("id");
		fWidth = getAttribute("width");
		fHeight = getAttribute("height");
		fNumOfTabs = getAttribute("numOfTabs");
		fShowBackNextButton = getBooleanObjectAttribute("showBackNextButton");
		fShowTabs = getBooleanObjectAttribute("showTabs");
		fStyleClass = getAttribute("styleClass");
		// The "onFinishSubmit" attribute feeds the finish button flag, so the names differ.
		fUseFinishButtonOnSubmit = getBooleanObjectAttribute("onFinishSubmit");
		fVariableTabLength = getBooleanObjectAttribute("variableTabLength");
		// TRUE only when the layout attribute equals "notebook" exactly; any other value, or no
		// attribute, gives FALSE.
		fLayoutNotebook = ("notebook".equals(getAttribute("layout"))) ? Boolean.TRUE : Boolean.FALSE;
		String odcPrefix = node.getPrefix();
		// A missing prefix becomes the empty string so the equals calls below are never made on
		// null.
		if (odcPrefix == null) {
			odcPrefix = ""; //$NON-NLS-1$
		}
		Node n = node.getFirstChild();
		while (n != null) {
			Node sibling = n.getNextSibling();
			// The panel test comes first, so an element becomes either a panel child or the button
			// panel. When several buttonPanel children exist, the last one read replaces the
			// earlier ones.
			if (odcPrefix.equals(n.getPrefix()) && 
					"bfPanel".equalsIgnoreCase(n.getLocalName())) { //$NON-NLS-1$
				ODCBFPanel child = new ODCBFPanel();
				child.setNode(n);
				addChild(child);
			} else if (odcPrefix.equals(n.getPrefix()) && 
					"buttonPanel".equalsIgnoreCase(n.getLocalName())) { //$NON-NLS-1$
				fButtonPanel = new ODCButtonPanel();
				fButtonPanel.setNode(n);
			}
			n = sibling;
		}
	} 

  public int getFocusedChildIndex()
  {                                                               
    // The adapter is looked up on every call, so the state follows the DOM node rather than this
    // model object.
    ODCTabbedPanelStateAdapter stateAdapter = getStateAdapter();
    if (stateAdapter == null) return 0;
    return stateAdapter.getFocusChild();
  }
    
  public void setFocusToChild(int index)
  {                                                                 
    ODCTabbedPanelStateAdapter stateAdapter = getStateAdapter();
    if (stateAdapter == null) return;
    stateAdapter.setFocusChild(index);
  }
  
  private ODCTabbedPanelStateAdapter getStateAdapter()
  {
    Node node = getNode();
    if (node == null)
      return null;
    // Gives null when the node is not an ODC DOM node; see
    // ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter.
    return ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
  }

  public int getStartPanelIndex()
  {
    ODCTabbedPanelStateAdapter stateAdapter = getStateAdapter();
    if (stateAdapter == null)
      return 0;
    return stateAdapter.getStartPanelIndex();
  }
  
  public void setStartPanelIndex(int index)
  {
    ODCTabbedPanelStateAdapter stateAdapter = getStateAdapter();
    if (stateAdapter == null)
      return;
    stateAdapter.setStartPanelIndex(index);
  }

}
