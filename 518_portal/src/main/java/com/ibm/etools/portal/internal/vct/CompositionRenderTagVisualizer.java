/*
 * Builds the HTML table that stands in for a composition render tag in the visual editor.
 * createCompositionTable puts one row in a top table and works out the start level as one past the
 * last stop level. When the navigation root at that level has valid children and lies within the
 * tree's depth, it adds a 150-pixel column of rows, one per navigation element, walking expanded
 * elements depth-first. Each row nests a table of indent cells, an expand, collapse or blank icon,
 * and a title span whose class carries the level.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class CompositionRenderTagVisualizer extends AbstractCompositionTableVisualizer {
	/**
	 * Indexes into the int array that deepLevel shares across its recursion: slot 0 holds the
	 * deepest level reached, slot 1 the current depth, and DATA_MAX sizes the array.
	 */
	static final int DATA_ID = 0;
	static final int DATA_MAXLEVEL = 0;
	static final int DATA_LEVEL = 1;
	static final int DATA_NUMBER = 2;
	static final int DATA_MAX = 3;
	
	public VisualizerReturnCode doStart(Context context) {
		return super.doStart(context);
	}
	
	/**
	 * Create Composition Table
	 * 
	 * @param context
	 * @return composition table
	 */
	protected Element createCompositionTable(Context context) {
		Element topTable = createTopTable(context);
		Document doc = context.getDocument();
		Element topTr = doc.createElement("TR");
		topTr.setAttribute("width", "100%");
		topTable.appendChild(topTr);

		// For example, a last stop level of 2 gives a start level of 3.
		int iStartLevel = NavigationTagUtil.getLastStopLevel(context) + 1;
		
		NavigationElement targetElement = VisualizerModelUtil
				.getNavigationRoot(context, iStartLevel);

		if (targetElement != null) {
			int maxLevel = getMaxLevel(targetElement);
			// getMaxLevel returns depth plus 2, so a root whose children are all leaves has depth
			// 1, maxLevel 3, and admits start levels up to 4.
			if (iStartLevel <= maxLevel + 1) {
				if (VisualizerModelUtil.hasValidNavigationElement(targetElement)) {
					Element contentsTable = createLayeredHeader(doc, topTr);

					// 矢印セルのマーカーノードを追加します。
					Node markerNode = VctUtil.createNavigationDirectionMarkerNode(context, false);
					if (markerNode != null) {
						contentsTable.appendChild(markerNode);
					}

					// The direction marker is appended before any rows, so it comes first in the
					// contents table.
					appendLevelContents(context, contentsTable, iStartLevel);
				}
			}
		}
		// The unlayered header is appended in every case, including when no contents table was
		// built.
		appendUnLayeredHeader(context, topTr);
		return topTable;
	}

	/**
	 * コンポジション範囲マーカーノードを生成します。
	 * 
	 * @param context
	 * @return コンポジション範囲マーカーノード
	 */
	protected Node createMarker(Context context) {
		int iStartLevel = NavigationTagUtil.getLastStopLevel(context) + 1;
		// Integer.MAX_VALUE leaves the marked range open-ended from the start level downward.
		int iStopLevel = Integer.MAX_VALUE;
		Node markerNode = VctUtil.createCompositionRenderMarkerNode(context, iStartLevel, iStopLevel);
		return markerNode;
	}
	
	/**
	 * Create Layered Header
	 * 
	 * @param doc(Document)
	 * @param topTr(Element)
	 * @return Comtents Table(Element)
	 */
	private Element createLayeredHeader(Document doc, Element topTr) {
		// Wraps a 150-wide table in a top-aligned cell on the given row and returns the inner
		// table, which receives the navigation rows.
		Element td = doc.createElement("TD");
		td.setAttribute("class", "wpsNavUnSelectedNode");
		td.setAttribute("valign", "top");
		td.setAttribute("width", "150");
		td.setAttribute("height", "100%");

		Element contentsTable = doc.createElement("TABLE");
		contentsTable.setAttribute("border", "0");
		contentsTable.setAttribute("cellpadding", "3");
		contentsTable.setAttribute("cellspacing", "0");
		contentsTable.setAttribute("width", "150");

		td.appendChild(contentsTable);
		topTr.appendChild(td);
		return contentsTable;
	}
	
	/**
	 * Append Level Contents
	 * 
	 * @param context
	 * @param contentsTable(Element)
	 * @param iStartLevel(int)
	 */
	private void appendLevelContents(Context context, Element contentsTable, int iStartLevel) {
		IbmPortalTopology model = VctUtil.getContentModel(context);

		// Start levels 0 and 1 list every top-level element from index 0 to getMaxLabel() minus 1,
		// expanding each one that is not collapsed.
		if( iStartLevel < 2 ) {

			int maxLabel = getMaxLabel(context);
			
			for( int i = 0; i < maxLabel; i++ ) {
				NavigationElement element = VisualizerModelUtil.getFirstNavigationElement(model,i);
				appendContents( context, contentsTable, element, iStartLevel );
				String uniqueName = element.getUniqueName();
				if(uniqueName != null && !VisualizerModelUtil.isCollapsed(context,uniqueName) ) {
					appendChildren(context, contentsTable, element, iStartLevel );
				}
			}
		} else {
			if( !VctUtil.isPortalDesigner(context) ) {
				
				// Entry 0 of the clicked list picks the top-level element, and entries 1 to
				// iStartLevel - 2 index into its sorted children. At start level 2 the loop does
				// not run; at level 3 it runs once, with i = 1.
				List list = PDNavigationElementUtil.getClickedList4pd();
				NavigationElement element = VisualizerModelUtil.getFirstNavigationElement(model, ((Integer)list.get(0)).intValue());
				Vector sortedList = VisualizerModelUtil.getSortedNavigationElement(element);
				
				for(int i = 1; i < iStartLevel - 2 + 1; i++) {
					element = (NavigationElement)sortedList.get(((Integer)list.get(i)).intValue());
				}
				appendChildren(context, contentsTable, element, iStartLevel );				
			} else {
				// In the designer the page view state supplies the active element one level up;
				// when it is null, no rows are added.
				NavigationElement element = NavigationTagUtil.getPageViewState(context).getActiveNavigationElement(iStartLevel - 1);
				if (element != null) {
					appendChildren(context, contentsTable, element, iStartLevel);
				}
			}
		}
	}

	/**
	 * Append Children
	 * 
	 * @param context
	 * @param contentsTable(Element)
	 * @param nElement(NavigationElement)
	 * @param iStartLevel(int)
	 */
	private void appendChildren(Context context, Element contentsTable, NavigationElement nElement, int iStartLevel){

		// Pre-order walk: each element's row is appended, then the rows of its children if it is
		// not collapsed, so children follow their parent. An element without a unique name gets no
		// row and its children are skipped.
		Iterator iter = VisualizerModelUtil.getSortedNavigationElement(nElement).iterator();
		while( iter.hasNext() ) {
			NavigationElement element = (NavigationElement)iter.next();
			appendContents( context, contentsTable, element, iStartLevel );
			String uniqueName = element.getUniqueName();
			if(uniqueName != null && !VisualizerModelUtil.isCollapsed(context,uniqueName) ) {
				appendChildren(context, contentsTable, element, iStartLevel );
			}
		}
	}
	
	/**
	 * Append Contents
	 * 
	 * @param context
	 * @param contentsTable(Element)
	 * @param nElement(NavigationElement)
	 * @param iStartLevel(int)
	 */
	private void appendContents(Context context, Element contentsTable, NavigationElement nElement, int iStartLevel) {
		
		// Elements without a unique name produce no row.
		Object obj = nElement.getUniqueName();
		
		if (obj == null) {
			return;
		}

		String uniqueName = obj.toString();
		Document doc = context.getDocument();
		
		Element tr = doc.createElement("TR");
		Element td = doc.createElement("TD");
		
		NavigationElement ne = VisualizerModelUtil.getNavigationElementByUniqueName(context, uniqueName);
		// The level comes from the element found again by unique name; getLevel returning 2 gives
		// level 3, so one indent cell and the class wpsNaviLevel3.
		int level = VisualizerModelUtil.getLevel(ne) + 2 - 1;

		 // CSS Class の設定 (wpsNavSelectedNode, wpsNavUnSelectedNode のどちらか）
		String rowCssClass;
		if(VisualizerModelUtil.isSelected(context, uniqueName, level, iStartLevel)){
			rowCssClass = "wpsNavSelectedNode";
		} else {
			rowCssClass = "wpsNavUnSelectedNode";
		}
		 // マーカーノードを追加します。
		Node markerNode = VctUtil.createNavigationTreeItemMarkerNode(context, nElement);
		if (markerNode != null) {
			tr.appendChild(markerNode);
		}
		td.setAttribute("class", rowCssClass);
		
		tr.appendChild(td);

		Element table = doc.createElement("TABLE");
		table.setAttribute("border", "0");
		table.setAttribute("width", "150");
		table.setAttribute("cellpadding", "0");
		table.setAttribute("cellspacing", "0");
		td.appendChild(table);
		
		Element contentsTr = doc.createElement("TR");
		table.appendChild(contentsTr);

		// level - 2 回、インデント用セルを追加します。
		for( int i = 0; i < level - 2; i++) {
			appendNodeIndent( context, contentsTr );
		}
		
		// アイコンセルを追加します。
		appendNodeIcon( context, contentsTr, rowCssClass, uniqueName );
	
		// タイトルセルを追加します。
		appendNodeTitle( context, contentsTr, rowCssClass, uniqueName, level );

		// The row joins the contents table only after all its cells are built.
		contentsTable.appendChild(tr);
	}

	/**
	 * Append Node Indent
	 * 
	 * @param context
	 * @param contentsTr(Element)
	 */
	private void appendNodeIndent(Context context, Element contentsTr){
		Document doc = context.getDocument();
		Element td = doc.createElement("TD");
		td.setAttribute("width", "1");
		Text text = doc.createTextNode("");
		
		// Each indent cell holds four &nbsp; entities; this applies only to IDOMText nodes.
		DOMUtil.appendIndent(text, 4);
		
		td.appendChild(text);
		contentsTr.appendChild(td);

	}
	
	/**
	 * Append Node Icon
	 * 
	 * @param context
	 * @param contentsTr(Element)
	 * @param rowCssClass(String)
	 * @param uniqueName(String)
	 */
	private void appendNodeIcon(Context context, Element contentsTr, String rowCssClass, String uniqueName){
		IVirtualComponent component = VctUtil.getComponentFromContext(context);
		// Image paths are built from the context root; a root of "portal" gives
		// "/portal/themes/html/NavigationCollapsed.gif".
		String contextRoot = ProjectUtil.getContextRoot(component);

		Document doc = context.getDocument();
		Element td = doc.createElement("TD");
		td.setAttribute("class", rowCssClass);
		td.setAttribute("width", "14");
		td.setAttribute("valign", "top");
		

		// Elements with children get a link holding an expand or collapse image plus an expand
		// marker; leaf elements get a plain dot image.
		if( VisualizerModelUtil.nodeHasChildren(VisualizerModelUtil.getNavigationElementByUniqueName( context, uniqueName))) {
			// 矢印セルのマーカーノードを追加します。
			Node markerNode = VctUtil.createExpandIconMarkerNode(context);
			if (markerNode != null) {
				td.appendChild(markerNode);
			}

			
			Element a = doc.createElement("A");
			a.setAttribute("href", "");
			a.setAttribute("border", "0");

			// A collapsed node shows the "Expand" image, and an expanded one shows "Collapse".
			if(VisualizerModelUtil.isCollapsed(context,uniqueName)) {
				Element img = doc.createElement("IMG");
				img.setAttribute("alt", "Expand");
				img.setAttribute("border", "0");
				img.setAttribute("class", "wpsNavExpandCollapseIcon");
				img.setAttribute("src", new StringBuilder("/").append(contextRoot).append("/themes/html/NavigationCollapsed.gif").toString());
				a.appendChild(img);
			} else {
				Element img = doc.createElement("IMG");
				img.setAttribute("alt", "Collapse");
				img.setAttribute("border", "0");
				img.setAttribute("class", "wpsNavExpandCollapseIcon");
				img.setAttribute("src", new StringBuilder("/").append(contextRoot).append("/themes/html/NavigationExpanded.gif").toString());
				a.appendChild(img);
			}
			td.appendChild(a);
		} else {
			Element img = doc.createElement("IMG");
			img.setAttribute("alt", "");
			img.setAttribute("border", "0");
			img.setAttribute("class", "wpsNavExpandCollapseIcon");
			img.setAttribute("src", new StringBuilder("/").append(contextRoot).append("/images/dot.gif").toString());
			td.appendChild(img);

		}
		contentsTr.appendChild(td);
	}
	
	/**
	 * Append Node Title
	 * 
	 * @param context
	 * @param contentsTr(Element)
	 * @param rowCssClass(String)
	 * @param uniqueName(String)
	 * @param level(int)
	 */
	private void appendNodeTitle(Context context, Element contentsTr, String rowCssClass, String uniqueName, int level){
		Document doc = context.getDocument();
		Element td = doc.createElement("TD");
		td.setAttribute("class", rowCssClass);
		td.setAttribute("width", "100%");
		
		// Level 3 yields the class "wpsNaviLevel3".
		String wpsNaviLevel = new StringBuilder("wpsNaviLevel").append(Integer.toString(level)).toString();
			
		Element span = doc.createElement("SPAN");
		span.setAttribute("class", wpsNaviLevel);
		td.appendChild(span);
		
		if( uniqueName != null ) {
			String title = VisualizerModelUtil.getNodeTitle(context, uniqueName);
			Text text = doc.createTextNode("");
			// DOMUtil.setSource acts only on IDOMText, so with any other Text node the title stays
			// empty.
			DOMUtil.setSource(text, title);
			span.appendChild(text);
		}				
		contentsTr.appendChild(td);
	}
	/**
	 * @see com.ibm.etools.webedit.vct.VctVisualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}

    /**
	 * 
	 * @descriptor 
	 * Max levelを数えます。
	 * @param element
	 * @return MaxLevel(int)
	 */	
	private static int getMaxLevel(NavigationElement element) {
		// Depth counting starts at 0 on the root, so a root with leaf children ends with data[0] =
		// 1 and returns 3.
		int data[] = new int[DATA_MAX];
		data[DATA_MAXLEVEL] = 0;
		data[DATA_LEVEL] = 0;

		deepLevel(element, data);

		return data[DATA_MAXLEVEL] + 2;
	}

	/**
	 * 
	 * @descriptor 
	 * Max levelを数えます。
	 * @param element
	 * @param data[]
	 */
	private static void deepLevel(NavigationElement element, int data[]) {

		// The maximum is recorded on entry. The current depth is incremented before each recursive
		// call and decremented after, so it is restored on return. An element without valid
		// children ends the recursion.
		int size = 0;
		
		if (data[DATA_LEVEL] > data[DATA_MAXLEVEL]) {
			data[DATA_MAXLEVEL] = data[DATA_LEVEL];
		}

		if (VisualizerModelUtil.hasValidNavigationElement(element)) {
			Vector list = VisualizerModelUtil.getSortedNavigationElement(element);
			size = list.size();
			for (int id = 0; id < size; id++) {
				data[DATA_LEVEL] += 1;
				deepLevel((NavigationElement) list.get(id), data);
				data[DATA_LEVEL] -= 1;
			}
		} else {
			return;
		}
	}
	/**
	 * Counts the model's navigation elements that contain at least one NavigationContent anywhere
	 * below them; the break makes each element count at most once.
	 */
	private static int getMaxLabel(Context context) {
		int maxLabel = 0;
		IbmPortalTopology model = VctUtil.getContentModel(context);

		Iterator iter = model.getNavigationElement().iterator();
		while(iter.hasNext()) {
			NavigationElement ne = (NavigationElement)iter.next();

			TreeIterator iter2 = ne.eAllContents();
			
			while( iter2.hasNext() ) {
				Object obj = iter2.next();
				if( obj instanceof NavigationContent ) {
					maxLabel++;
					break;
				}
			}
		}
		return maxLabel;
	}
}
