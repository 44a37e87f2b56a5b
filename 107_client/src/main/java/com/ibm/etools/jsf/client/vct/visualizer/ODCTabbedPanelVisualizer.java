/*
 * Builds the design-time view of a tabbed panel. doStart reads the panel model from the context's
 * node and works out which tab labels fit in the scroll window. It then builds one HTML TABLE from
 * the tab header cells, a separator bar, the focused child panel's node and a bottom row of
 * function buttons, and passes it to the context. handleEvent reacts to clicks on the generated TH
 * tabs, the scroll IMG icons or submit INPUT buttons by changing the focused panel or the window
 * start, then refreshes, which runs doStart again. The focus index, start index and child count
 * live in an ODCTabbedPanelStateAdapter found from the original node, so they survive each
 * refresh. In notebook layout the tabs form a column on the left; otherwise they form a scrollable
 * row above the panel.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.vct.model.ODCBFPanel;
import com.ibm.etools.jsf.client.vct.model.ODCButtonPanel;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTabbedPanel;
import com.ibm.etools.jsf.client.vct.model.ODCTabbedPanelStateAdapter;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * The tabbed panel VCT
 */
public class ODCTabbedPanelVisualizer extends ODCTagVisualizer {
	/**
	 * Inline styles for the generated table and cells; tabLabelSelStyle marks the focused tab and
	 * tabLabelStyle marks all other tabs.
	 */
	private static String displayStyle = "border: 1px solid gray; background-color : #DCDDCC"; //$NON-NLS-1$
	private static String tabLabelStyle = "background-color: #e5ecf3; white-space: nowrap; color: #000000; text-decoration: none; border: 1px solid #95a5b9;"; //$NON-NLS-1$
	private static String tabLabelSelStyle = "background-color: #95a5b9; white-space: nowrap; color: #ffffff; text-decoration: none; border: 1px solid #95a5b9;"; //$NON-NLS-1$
	private static String tabHorSeparatorStyle = "background-color: #95a5b9; margin: 0px; padding: 0px; height: 5px;"; //$NON-NLS-1$
	private static String tabVerSeparatorStyle = "background-color: #95a5b9; margin: 0px; padding: 0px; width: 5px;"; //$NON-NLS-1$
	private static String panelAreaStyle = "margin-right: 10px; margin-left: 10px"; //$NON-NLS-1$
	private static String trStyle = "margin-left:1px; margin-top:1px; margin-right:1px;"; //$NON-NLS-1$
	private static String trStyleNotebook = "margin-left:1px; margin-top:1px; margin-right:1px; height:1em";
	/**
	 * Default table width and height; createTableNode overwrites these static fields with the
	 * model's non-empty values, so a replaced value also applies to later tables whose model gives
	 * none.
	 */
	private static String tabWidth = "400"; //$NON-NLS-1$
	private static String tabHeight = "200"; //$NON-NLS-1$
	/**
	 * Pixel heights for tab header cells and the bottom button row; bottomHeight is also
	 * subtracted from the model height to size the empty panel cell.
	 */
	private final String upperHeight = "20";
	private final String bottomHeight = "30";
	
	/**
	 * Label and id of each child panel, indexed by child position and refilled by every doStart;
	 * handleEvent matches a clicked tab's panelID against panelIDs.
	 */
	private String[] panelLabels = new String[0];
	private String[] panelIDs = new String[0];

	/**
	 * Image names resolved through getImageURL for the enabled and disabled scroll arrows.
	 */
	private static String ICON_PREVIOUS = "previous.gif"; //$NON-NLS-1$
	private static String ICON_NEXT = "next.gif"; //$NON-NLS-1$
	private static String ICON_PREVIOUS_DISABLE = "previous_disabled.gif"; //$NON-NLS-1$
	private static String ICON_NEXT_DISABLE = "next_disabled.gif"; //$NON-NLS-1$
	/**
	 * Maps each commandExButton id to the name of its enclosing facet; createIdMap rebuilds it on
	 * every INPUT click.
	 */
	private Map idMap;
	
	/**
	 * The method called by IVisualizerHost
	 */
	@Override
	public VisualizerReturnCode doStart(Context vctContext) {
		// Returns the base class's code unchanged when its start fails, so nothing below runs.
		VisualizerReturnCode rc = super.doStart(vctContext);
		if (rc != VisualizerReturnCode.OK) return rc;
		
		ODCTabbedPanel model = new ODCTabbedPanel();	
		model.setNode(vctContext.getSelf());
		Document doc = vctContext.getDocument();	
		List<Element> visualNodes = new ArrayList<Element>();
		boolean showTabs = model.isShowTabs();
		// When the client is PageDesigner, tabs are shown whatever the model's setting.
		if (vctContext.getAttribute("ClientName").equals("PageDesigner")) {
			showTabs = true;
		}
		
		boolean layoutNotebook = model.isLayoutNotebook();	
		int numOfTabpanel = model.getNumberOfChildren();
		// Stores the child count in the state adapter so showNextPanel can cap the start index.
		setNumOfChildPanel(numOfTabpanel); 
		int numOfTabs = 0;
		// numOfTabs is how many labels the row shows at once; a value that is zero, negative,
		// unparsable or larger than the child count means all of them. Example: with 5 children,
		// "3" stays 3, while "0" or "abc" becomes 5.
		try {
			numOfTabs = Integer.parseInt(model.getNumOfTabs());
			if (numOfTabs <= 0 || numOfTabpanel < numOfTabs) {
				numOfTabs = numOfTabpanel;
			}
		} catch (NumberFormatException e) {
			numOfTabs = numOfTabpanel;
		}

		// Keeps the scroll window in range. When all tabs fit, the start is reset to 0; otherwise
		// a start past children minus visible tabs moves back one step, matching showNextPanel's
		// single step. Example: with 5 children and 3 tabs, a stored start of 3 exceeds 2 and
		// becomes 2.
		int startPanelIndex = getStartPanelIndex();
		if (numOfTabs == numOfTabpanel) {
			if (startPanelIndex != 0) {
				startPanelIndex = 0;
				setStartPanelIndex(startPanelIndex);
			}
		} else if ( startPanelIndex > numOfTabpanel-numOfTabs) {
			startPanelIndex--;
			setStartPanelIndex(startPanelIndex);
		}
		// The end index is exclusive; with start 2, 3 tabs and 5 children it is 5.
		int endPanelIndex = startPanelIndex + numOfTabs;
		if (endPanelIndex > numOfTabpanel) {
			endPanelIndex = numOfTabpanel;
		}

		// A focus index left over after children were removed falls back to the first panel.
		int visiblePanel = getVisiblePanel();
		if (visiblePanel >= numOfTabpanel) {
			visiblePanel = 0;
		}

		// The arrays are reallocated only when the child count changes; the loop rewrites every
		// slot, casting each child model to ODCBFPanel.
		if (panelLabels.length != numOfTabpanel) {
			panelLabels = new String[numOfTabpanel];
			panelIDs = new String[numOfTabpanel];
		}
		for (int i = 0; i < numOfTabpanel; i++) {
			ODCBFPanel panel = (ODCBFPanel)model.getChild(i);
			panelLabels[i] = panel.getName();
			panelIDs[i] = panel.getId();
		}
		Element table = createTableNode(doc, model);

		// First notebook row: the first tab label, a vertical bar spanning all rows, and the
		// focused panel; each later tab gets its own row below.
		if (layoutNotebook) {
			Element tr = doc.createElement("TR"); //$NON-NLS-1$
			tr.setAttribute("style", trStyle); //$NON-NLS-1$
			table.appendChild(tr);
			
			String widthStyle = null;
			// The width is the character length of the longest label's last part, written in px.
			// Example: "One" and "Second" give width:6px.
			int tabLabelLength = 0;
			for (int i = 0; i< panelLabels.length; i++){
				String label = getLastPartFromVBL(panelLabels[i]);
				if(label != null)
					tabLabelLength = Math.max(tabLabelLength, label.length());				
			}
			widthStyle = "width:" + tabLabelLength + "px;";
			
			if (showTabs && numOfTabpanel != 0) {
				Element td = createTabLabel(doc, panelIDs, panelLabels, visiblePanel, 0);
				// Tabs in this layout drop the fixed header height that createTabLabel sets, and
				// align left.
				td.removeAttribute("height");
				td.setAttribute("align", "left");
				if (widthStyle != null)
					td.setAttribute("style", td.getAttribute("style") + widthStyle);
				tr.appendChild(td);
			}
			if (numOfTabpanel != 0) {
				Element barTd = createSeparationBar(doc, numOfTabpanel, numOfTabs, false);		
				tr.appendChild(barTd);
			}
			Element td = null;
			if (numOfTabpanel != 0) {
				// The focused child's own node goes into the row, so the real panel content
				// appears inside the table.
				td = (Element)model.getChild(visiblePanel).getNode();
			} else {
				// With no children, an empty white cell is shown whose height is the model height
				// minus bottomHeight, or 0 when the height is not a number or not larger. Example:
				// "200" gives 170.
				int height = 0;
				try {
					int tmp = 0;
					tmp = Integer.parseInt(model.getHeight());
					if (tmp > Integer.parseInt(bottomHeight)) {
						height = tmp - Integer.parseInt(bottomHeight);
					}
				} catch (NumberFormatException e) {}
				
				td = doc.createElement("TD"); //$NON-NLS-1$
				td.setAttribute("bgcolor", "white");
				td.setAttribute("height", String.valueOf(height));
				if (numOfTabpanel != 0)
					td.setAttribute("rowspan", String.valueOf(numOfTabpanel)); 
			}
			if (td != null)
				tr.appendChild(td);
			
			if (showTabs && numOfTabpanel != 0) {
				// Starts at 1 because tab 0 already shares the first row.
				for (int i= 1; i< numOfTabpanel; i++){	
					tr = doc.createElement("TR"); //$NON-NLS-1$
					tr.setAttribute("style", trStyle); //$NON-NLS-1$
					td = createTabLabel(doc, panelIDs, panelLabels, visiblePanel, i);
					td.removeAttribute("height");
					td.setAttribute("align", "left");
					if (widthStyle != null)
						td.setAttribute("style", td.getAttribute("style") + widthStyle);
					tr.appendChild(td);
					table.appendChild(tr);					
				}
			}
		} else {
			if (showTabs && numOfTabpanel != 0) {
				// The label row covers the window from start to end; back and next icon cells
				// follow as two extra columns.
				Element tr = createTabLabel(doc, panelIDs, panelLabels, visiblePanel, startPanelIndex, endPanelIndex);			
				Element backIconNode = createScrollIconNode(doc, "back", numOfTabpanel, numOfTabs, startPanelIndex, endPanelIndex, numOfTabpanel); //$NON-NLS-1$
				tr.appendChild(backIconNode);
				Element nextIconNode = createScrollIconNode(doc, "next", numOfTabpanel, numOfTabs, startPanelIndex, endPanelIndex, numOfTabpanel); //$NON-NLS-1$
				tr.appendChild(nextIconNode);
				tr.setAttribute("style", trStyle); //$NON-NLS-1$
				table.appendChild(tr);
			}
			if (numOfTabpanel != 0) {
				// The horizontal bar spans numOfTabs + 2 columns: the tab cells plus the two icon
				// cells.
				Element barTr = createSeparationBar(doc, numOfTabpanel, numOfTabs, true);		
				table.appendChild(barTr);
			}
			if (numOfTabpanel != 0) {
				Element tr = doc.createElement("TR"); //$NON-NLS-1$
				tr.setAttribute("style", trStyle); //$NON-NLS-1$
				tr.appendChild(model.getChild(visiblePanel).getNode());
				table.appendChild(tr);
			} else {
				int height = 0;
				try {
					int tmp = 0;
					tmp = Integer.parseInt(model.getHeight());
					if (tmp > Integer.parseInt(bottomHeight)) {
						height = tmp - Integer.parseInt(bottomHeight);
					}
				} catch (NumberFormatException e) {}
				
				Element tr = doc.createElement("TR"); //$NON-NLS-1$
				tr.setAttribute("style", panelAreaStyle); //$NON-NLS-1$
				Element td = doc.createElement("TD"); //$NON-NLS-1$
				td.setAttribute("bgcolor", "white");
				td.setAttribute("height", String.valueOf(height));
				tr.appendChild(td);				
				table.appendChild(tr);
			}
		}
		
		// Finish and Cancel follow the focused panel's setting, while Back and Next follow the
		// tabbed panel model.
		boolean showFinishCancelButton = false;
		if (numOfTabpanel != 0) {
			ODCBFPanel panel = (ODCBFPanel)model.getChild(visiblePanel);
			showFinishCancelButton = panel.isShowFinishCancelButton();
		}
		boolean showBackNextButton = model.isShowBackNextButton();

		Element tr = doc.createElement("TR"); //$NON-NLS-1$
		Element td = doc.createElement("TD"); //$NON-NLS-1$
		td.setAttribute("align", "right");
		td.setAttribute("height", bottomHeight);
		// The bottom cell spans the full width: three notebook columns (labels, bar, panel), two
		// when there are no children, or the tabs plus two icon cells in row layout.
		if (layoutNotebook)
			td.setAttribute("colspan", String.valueOf(numOfTabpanel != 0 ? 3 : 2));
		else
			if (numOfTabpanel != 0) td.setAttribute("colspan", String.valueOf(numOfTabs + 2));		
		
		createFunctionButtons(model, td, showBackNextButton, showFinishCancelButton);
		tr.appendChild(td);
		if (layoutNotebook)
			tr.setAttribute("style", trStyleNotebook); //$NON-NLS-1$
		else
			tr.setAttribute("style", trStyle); //$NON-NLS-1$
		table.appendChild(tr);
		visualNodes.add(table);

		vctContext.putVisual(visualNodes);
		return VisualizerReturnCode.OK;
	}
	
	/**
	 * When the model has a button panel, the container gets a nested table that places the custom
	 * panel by its alignContent. "right" puts the buttons before the custom cell, "top" and
	 * "bottom" stack them in two rows, and any other value puts the custom cell first. The
	 * function buttons are then added to tdButtons instead of the given container.
	 */
	private void createFunctionButtons(ODCTabbedPanel model, Node buttonContainer, boolean showBackNextButton, boolean showFinishCancelButton){
		if(model.getButtonPanel() != null){
			ODCButtonPanel buttonPanel = model.getButtonPanel();
			String align = buttonPanel.getAlignContent();
			Element table = buttonContainer.getOwnerDocument().createElement("TABLE");
			buttonContainer.appendChild(table);
			Element tr = buttonContainer.getOwnerDocument().createElement("TR");
			table.appendChild(tr);
			Element tdCustom = buttonContainer.getOwnerDocument().createElement("TD");
			tdCustom.appendChild(buttonPanel.getNode());
			Element tdButtons = buttonContainer.getOwnerDocument().createElement("TD");
			if("right".equals(align)){
				tr.appendChild(tdButtons);
				tr.appendChild(tdCustom);
			}else if("top".equals(align)){
				tr.appendChild(tdCustom);
				tr = buttonContainer.getOwnerDocument().createElement("TR");
				table.appendChild(tr);
				tr.appendChild(tdButtons);
			}else if("bottom".equals(align)){
				tr.appendChild(tdButtons);
				tr = buttonContainer.getOwnerDocument().createElement("TR");
				table.appendChild(tr);
				tr.appendChild(tdCustom);
			}else{
				tr.appendChild(tdCustom);
				tr.appendChild(tdButtons);
			}
			buttonContainer = tdButtons;
		}

			
		Node firstChild;
		Map buttonMap = new HashMap();
		Node backButtonNode;
		Node nextButtonNode;
		Node finishButtonNode;
		Node cancelButtonNode;
		
		Node node = model.getNode();
		// Collects the tabbed panel's facet children by name attribute; a later facet with the
		// same name replaces an earlier one.
		for(firstChild = node.getFirstChild(); firstChild != null; firstChild = firstChild.getNextSibling()){
			if(firstChild.getNodeType() == Node.ELEMENT_NODE && firstChild.getLocalName().equals("facet")){
				buttonMap.put(((Element)firstChild).getAttribute("name"), firstChild);
			}
		}

		/* Creates Buttons */
		if(buttonMap.size() > 0){
			// Buttons are appended in the order back, next, finish, cancel, each only when a facet
			// of that name exists.
			if(showBackNextButton){
				backButtonNode = seekFunctionButton(buttonMap, "back");
				nextButtonNode = seekFunctionButton(buttonMap, "next");
				if(backButtonNode != null)	
					buttonContainer.appendChild(backButtonNode);
				if(nextButtonNode != null)
					buttonContainer.appendChild(nextButtonNode);
			}
			if(showFinishCancelButton){
				finishButtonNode = seekFunctionButton(buttonMap, "finish");
				cancelButtonNode =  seekFunctionButton(buttonMap, "cancel"); 			
				if(finishButtonNode != null)	
					buttonContainer.appendChild(finishButtonNode);
				if(cancelButtonNode != null)
					buttonContainer.appendChild(cancelButtonNode);
			}
		}
		
		
	}
	
	
	
	
	/**
	 * Returns the facet node stored under buttonType, or null when there is none.
	 */
	private Node seekFunctionButton(Map buttonMap, String buttonType){
		if(buttonMap.get(buttonType) != null)
			return (Node) buttonMap.get(buttonType);
		return null;
	}
	

	/**
	 * Horizontal mode returns a whole TR with one cell spanning numOfTabs + 2 columns. Vertical
	 * mode returns a bare TD spanning every panel row, for the caller to place beside the first
	 * tab.
	 */
	private Element createSeparationBar(Document doc, int numOfTabpanel, int numOfTabs, boolean horizontal) {
		Element barTd = doc.createElement("TD"); //$NON-NLS-1$
		if (horizontal) {
			barTd.setAttribute("style", tabHorSeparatorStyle); //$NON-NLS-1$
			if (numOfTabpanel != 0)
				barTd.setAttribute("colspan", String.valueOf(numOfTabs + 2)); //$NON-NLS-1$
			Element barTr = doc.createElement("TR"); //$NON-NLS-1$
			barTr.appendChild(barTd);
			return barTr;
		}
		barTd.setAttribute("style", tabVerSeparatorStyle); //$NON-NLS-1$
		if (numOfTabpanel != 0)
			barTd.setAttribute("rowspan", String.valueOf(numOfTabpanel)); //$NON-NLS-1$
		return barTd;
	}

	/**
	 * Builds one header row with a TH for each panel from start up to end; each pass also writes
	 * the start index to the adapter, which setStartPanelIndex skips when it is unchanged.
	 */
	private Element createTabLabel(Document doc, String[] panelIDs, String[] panelLabels, int visiblePanel, int startPanelIndex, int endPanelIndex) {
		Element tr = doc.createElement("TR"); //$NON-NLS-1$
		for (int i = startPanelIndex; i < endPanelIndex; i++) {
			tr.appendChild(createTabLabel(doc, panelIDs, panelLabels, visiblePanel, i));
			setStartPanelIndex(startPanelIndex);
		}
		return tr;
	}
	/**
	 * Each TH carries origin="tabbedpanel" and the panel's id, which handleEvent reads to find the
	 * clicked tab; the text is the last part of the label returned by getLastPartFromVBL.
	 */
	private Element createTabLabel(Document doc, String[] panelIDs, String[] panelLabels, int visiblePanel, int panelIndex) {
		Element th = doc.createElement("TH"); //$NON-NLS-1$
		th.setAttribute("height", upperHeight);
		th.setAttribute("origin", "tabbedpanel"); //$NON-NLS-1$ 
		th.setAttribute("panelID", panelIDs[panelIndex]); //$NON-NLS-1$
		th.setAttribute("align", "center");
		if (panelIndex == visiblePanel) {
			th.setAttribute("style", tabLabelSelStyle);
		} else {
			th.setAttribute("style", tabLabelStyle); //$NON-NLS-1$
		}
		th.appendChild(doc.createTextNode(getLastPartFromVBL(panelLabels[panelIndex])));
		return th;
	}
	/**
	 * Returns a cell 16 wide that stays empty when every panel fits in the tabs. Only an enabled
	 * arrow gets a direction attribute, so handleEvent ignores a disabled one. Back is enabled
	 * when start is above 0, and next when end is below the count. Example: 5 panels, 3 tabs,
	 * start 0 and end 3 disable back and enable next.
	 */
	private Element createScrollIconNode(Document doc, String direction, int numOfTabpanel, int numOfTabs, int startPanelIndex, int endPanelIndex, int fNumOfTabPanel) {
		URL iconUrl;
		Element imgNode = doc.createElement("IMG"); //$NON-NLS-1$
		if (numOfTabpanel != numOfTabs) {
			if (direction.equalsIgnoreCase("back")) { //$NON-NLS-1$
				if (startPanelIndex != 0) {
					iconUrl = getImageURL(ICON_PREVIOUS);
					imgNode.setAttribute("direction", direction); //$NON-NLS-1$
				} else {
					iconUrl = getImageURL(ICON_PREVIOUS_DISABLE);
				}
			} else {
				if (endPanelIndex < fNumOfTabPanel) {
					iconUrl = getImageURL(ICON_NEXT);
					imgNode.setAttribute("direction", direction); //$NON-NLS-1$
				} else {
					iconUrl = getImageURL(ICON_NEXT_DISABLE);
				}
			}			
		} else {
			imgNode = null;
			iconUrl = null;
		}
		Element td = doc.createElement("TD"); //$NON-NLS-1$
		if (imgNode != null && iconUrl != null) {
			imgNode.setAttribute("src", iconUrl.toString()); //$NON-NLS-1$
			td.appendChild(imgNode);
		}
		td.setAttribute("width", "16"); //$NON-NLS-1$ //$NON-NLS-2$
		td.setAttribute("align", "left"); //$NON-NLS-1$ //$NON-NLS-2$	
		return td;	
	}

	/**
	 * The table has no border, padding or spacing and is sized by the model's width and height, or
	 * by the static defaults when those are empty.
	 */
	private Element createTableNode(Document doc, ODCTabbedPanel model) {
		Element table = doc.createElement("TABLE"); //$NON-NLS-1$
		table.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("style", displayStyle); //$NON-NLS-1$
		table.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		table.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!model.getWidth().equalsIgnoreCase("")) { //$NON-NLS-1$
			tabWidth = model.getWidth();
		}
		table.setAttribute("width", tabWidth); //$NON-NLS-1$
		if (!model.getHeight().equalsIgnoreCase("")) { //$NON-NLS-1$
			tabHeight = model.getHeight();
		}
		table.setAttribute("height", tabHeight); //$NON-NLS-1$
		return table;
	}
	
	/**
	 * handle event from VCE.
	 * 
	 * @param   vctContext  Context interface 
	 * @return  VisualizerReturnCode
	 */
	public VisualizerReturnCode handleEvent(Context vctContext) {		
		// The event target is the nearest element enclosing the start of the current range. Text
		// nodes are walked up to their parent element.
		// mend: the page editor's Context carries no range; the event's range is the active editor's selection range.
		HTMLEditDomain eventDomain = ActionUtil.getActiveHTMLEditDomain();
		// Without an active edit domain or a selection range there is no target, so ERROR is
		// returned.
		Range range = eventDomain != null ? eventDomain.getSelectionMediator().getRange() : null;
		if (range == null) {
			return VisualizerReturnCode.ERROR;
		}
		Node node = range.getStartContainer();
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getParentNode();
		}
		if (node == null || node.getNodeName() == null) {
			return VisualizerReturnCode.ERROR;
		} else if (node.getNodeName().equalsIgnoreCase("TH")) { //$NON-NLS-1$
			String tmp = ((Element)node).getAttribute("origin"); //$NON-NLS-1$
			if(tmp != null && tmp.equals("tabbedpanel")) {
				String selectedPanelID = ((Element)node).getAttribute("panelID"); //$NON-NLS-1$
				if(selectedPanelID != null) {		
					for (int i = 0; i < panelIDs.length; i++) {
						if (selectedPanelID.equalsIgnoreCase(panelIDs[i])) {
							setVisiblePanel(i);
							ODCTabbedPanel model = (ODCTabbedPanel)getModel();
							if (model != null) {
								model.setFocusToChild(i);
							}
						}
					}
					vctContext.refresh();	
				}
			}
		} else if (node.getNodeName().equalsIgnoreCase("IMG")) { //$NON-NLS-1$
			// Only enabled scroll icons carry a direction, and each moves the tab window by one.
			String tmp = ((Element)node).getAttribute("direction"); //$NON-NLS-1$
			if(tmp != null) {		
				if (tmp.equalsIgnoreCase("back")) { //$NON-NLS-1$
					showPrevPanel();
					vctContext.refresh();	
				} else if (tmp.equalsIgnoreCase("next")) { //$NON-NLS-1$
					showNextPanel();
					vctContext.refresh();
				}
			}
		} else if (node.getNodeName().equalsIgnoreCase("INPUT")) {
			// Submit buttons are found by id among the facet buttons; only those under back or
			// next facets move the tab window, not the focused panel.
			createIdMap(vctContext.getSelf());
			String buttonType = ((Element)node).getAttribute("type");
			if("submit".equalsIgnoreCase(buttonType)){
				String inputId = ((Element)node).getAttribute("id");
				if(inputId == null)
					return VisualizerReturnCode.OK;
				String inputValue = (String) idMap.get(inputId);
				if(inputValue == null)
					return VisualizerReturnCode.OK;
				if(inputValue.equals("back")){
					showPrevPanel();
					vctContext.refresh();	
				}else if(((String) idMap.get(inputId)).equals("next")){
					showNextPanel();
					vctContext.refresh();
				}
			}
		}		
		return VisualizerReturnCode.OK;
	}
	
	/**
	 * Walks the facet children of the original node and records each commandExButton child's id
	 * with the facet's name; a repeated id keeps its last facet.
	 */
	private void createIdMap(Node selfNode){
		idMap = new HashMap();
		Node node = getOriginalNode();
		Node firstChild;
		Node tmp;
		for(firstChild = node.getFirstChild(); firstChild != null; firstChild = firstChild.getNextSibling()){
			if(firstChild.getNodeType() == Node.ELEMENT_NODE && firstChild.getLocalName().equals("facet")){
				for(tmp = firstChild.getFirstChild(); tmp != null; tmp = tmp.getNextSibling()){
					if(tmp.getNodeType() == Node.ELEMENT_NODE && tmp.getLocalName().equals("commandExButton")){
						String name = ((Element)firstChild).getAttribute("name");
						String id = ((Element)tmp).getAttribute("id");
						idMap.put(id, name);
					}
				}				
			}
		}
	}	

	/*
	 * show next panel.
	 */
	private void showNextPanel() {
		// Advances the window start by one, capped at the child count; doStart then pulls a start
		// that passes children minus visible tabs back by one.
		int temp = getStartPanelIndex();
		temp++;
		int numOfPanels = getNumOfChildPanel();
		if (temp > numOfPanels) {
			temp = numOfPanels;
		}
		setStartPanelIndex(temp);
	}

	/**
	 * show previous panel.
	 */
	private void showPrevPanel() {
		// Moves the window start back one step, never below 0.
		int temp = getStartPanelIndex();
		if (--temp < 0) {
			temp = 0;
		}
		setStartPanelIndex(temp);
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}

	/**
	 * get VisiblePanel from status adapter.
	 */
	public int getVisiblePanel() {
		// Reads the focus index from the state adapter of the original node, or 0 when there is no
		// adapter.
		Node node = getOriginalNode();
		ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
		if (adapter == null) {
			return 0;
		}
		return adapter.getFocusChild();
	}

	/**
	 * save VisiblePanel to status Adapter.
	 */
	public void setVisiblePanel(int index) {
		// With no adapter, only a refresh happens. Otherwise a changed index is stored, the active
		// editor's selection range is set again to its current value, and the view refreshes.
		Node node = getOriginalNode();
		ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
		if (adapter == null) {
			getVCTContext().refresh();
			return;
		}

		if (adapter.getFocusChild() != index) {
			adapter.setFocusChild(index);			
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			HTMLSelectionMediator mediator = domain.getSelectionMediator();
			Range range = mediator.getRange();
			mediator.setRange(range);
			getVCTContext().refresh();
		}
	}

	/**
	 * createModel
	 */
	@Override
	protected ODCControl createModel() {
		return new ODCTabbedPanel();
	}

	/**
	 * get StartPanelIndex
	 * 
	 * @return int
	 */
	public int getStartPanelIndex() {
		// Window start from the state adapter, or 0 when there is no adapter.
		Node node = getOriginalNode();
		ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
		if (adapter == null) {
			return 0;
		}
		return adapter.getStartPanelIndex();
	}
	/**
	 * Set StartPanelIndex
	 * 
	 * @param index
	 */
	public void setStartPanelIndex(int index) {
		// Does nothing without an adapter and writes only when the value differs.
		Node node = getOriginalNode();
		ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
		if (adapter == null) {
			return;
		}

		if (adapter.getStartPanelIndex() != index) {
			adapter.setStartPanelIndex(index);
		}
	}
	
	/**
	 * get NumOfChildPanel
	 * 
	 * @return int
	 */
	public int getNumOfChildPanel() {
		// Child count from the state adapter, or 0 when there is no adapter.
		Node node = getOriginalNode();
		ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
		if (adapter == null) {
			return 0;
		}
		return adapter.getNumOfChildPanel();
	}
	
	/**
	 * Set NumOfChildPanel
	 * 
	 * @param num
	 */
	public void setNumOfChildPanel(int num) {
		// Does nothing without an adapter and writes only a changed count.
		Node node = getOriginalNode();
		ODCTabbedPanelStateAdapter adapter = ODCTabbedPanelStateAdapter.getCorrespondedStateAdapter(node);
		if (adapter == null) {
			return;
		}

		if (adapter.getNumOfChildPanel() != num) {
			adapter.setNumOfChildPanel(num);
		}
	}	
}
