/*
 * Builds a design-time preview of the pager tags inside a SPAN. The markup is chosen by tag name,
 * ignoring case. pagerSimple shows a select with a localized "next" option and a Go button.
 * pagerGoto shows a select with page "1" and a Go button. pagerWeb shows five numbered links.
 * pagerDeluxe shows a table with first and previous images, a localized text cell, and next and
 * last images. Any other tag name gives an empty SPAN. The style and styleClass attributes are
 * applied only in the pagerDeluxe branch.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PagerVisualizer extends VisualizerBase {

	/**
	 * Localized labels are read once, when the class is initialized, and shared by all renders.
	 */
	private static final String NEXT = 
		ResourceHandler.getString("PagerVisualizer.Next"); //$NON-NLS-1$
		
	private static final String GO = 
		ResourceHandler.getString("PagerVisualizer.Go"); //$NON-NLS-1$
	

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if(context == null)
			throw new NullPointerException();

		JsfTag thisTag = getTag(context);
		Document doc = context.getDocument();
		
		// Get styles
		String style = thisTag.getAttribute("style");
		String styleClass = thisTag.getAttribute("styleClass");
		// Only the deluxe branch places content inside a nested element. The other branches append
		// their controls straight to this SPAN.
		Element span = doc.createElement("SPAN");
	
		// Styles of the output depend on the type of pager.
		if(thisTag.getTagName().equalsIgnoreCase("pagerSimple")){
			Element firstSelect = doc.createElement("SELECT");
			firstSelect.setAttribute("size","1");
			Element page1 = doc.createElement("OPTION");
			page1.appendChild(doc.createTextNode(NEXT));
			firstSelect.appendChild(page1);
			Element go = doc.createElement("INPUT");
			go.setAttribute("type","submit");
			go.setAttribute("value",GO);
			span.appendChild(firstSelect);
			span.appendChild(doc.createTextNode(" "));
			span.appendChild(go);
		}
		else if(thisTag.getTagName().equalsIgnoreCase("pagerGoto")){
			Element firstSelect = doc.createElement("SELECT");
			firstSelect.setAttribute("size","1");
			Element page1 = doc.createElement("OPTION");
			page1.appendChild(doc.createTextNode("1"));
			firstSelect.appendChild(page1);
			Element go = doc.createElement("INPUT");
			go.setAttribute("type","submit");
			go.setAttribute("value",GO);
			span.appendChild(firstSelect);
			span.appendChild(doc.createTextNode(" "));
			span.appendChild(go);
		}
		else if(thisTag.getTagName().equalsIgnoreCase("pagerWeb")){
			Element link1 = doc.createElement("A");
			// All five links use the same fixed href "a". The page numbers 1 to 5 are fixed sample
			// content, not taken from the tag.
			link1.setAttribute("href","a");
			link1.appendChild(doc.createTextNode("1"));
			Element link2 = doc.createElement("A");
			link2.setAttribute("href","a");
			link2.appendChild(doc.createTextNode("2"));
			Element link3 = doc.createElement("A");
			link3.setAttribute("href","a");
			link3.appendChild(doc.createTextNode("3"));
			Element link4 = doc.createElement("A");
			link4.setAttribute("href","a");
			link4.appendChild(doc.createTextNode("4"));
			Element link5 = doc.createElement("A");
			link5.setAttribute("href","a");
			link5.appendChild(doc.createTextNode("5"));
			span.appendChild(link1);
			span.appendChild(doc.createTextNode(" "));
			span.appendChild(link2);
			span.appendChild(doc.createTextNode(" "));
			span.appendChild(link3);
			span.appendChild(doc.createTextNode(" "));
			span.appendChild(link4);
			span.appendChild(doc.createTextNode(" "));
			span.appendChild(link5);
		}
		else if(thisTag.getTagName().equalsIgnoreCase("pagerDeluxe")){
			Element table = doc.createElement("TABLE");
			span.appendChild(table);
			table.setAttribute("cellpadding","0");
			table.setAttribute("cellspacing","0");
			table.setAttribute("border","0");
			// The table gets styleClass itself. Image cells get styleClass plus "_cell", and the
			// text cell gets styleClass plus "_text". For example, "pg" yields "pg_cell" and
			// "pg_text".
			if(styleClass != null){
				table.setAttribute("class",styleClass);
			}
			if(style != null){
				table.setAttribute("style",style);
			}
			Element tr = doc.createElement("TR");
			table.appendChild(tr);
			
			Element td1 = doc.createElement("TD");
			td1.setAttribute("align","left");
			td1.setAttribute("valign","top");
			if(styleClass != null){
				td1.setAttribute("class",styleClass + "_cell");
			}
			Element img1 = doc.createElement("IMG");
			img1.setAttribute("border","0");
			// Each navigation image is fixed at 26 by 23 pixels with no border.
			img1.setAttribute("width","26");
			img1.setAttribute("height","23");
			img1.setAttribute("src",makeUrlUniversal("icons/datagrid/DT-dpager-first.gif"));
			td1.appendChild(img1);
			tr.appendChild(td1);
			
			Element td2 = doc.createElement("TD");
			td2.setAttribute("align","left");
			td2.setAttribute("valign","top");
			if(styleClass != null){
				td2.setAttribute("class",styleClass + "_cell");
			}
			Element img2 = doc.createElement("IMG");	
			img2.setAttribute("border","0");
			img2.setAttribute("width","26");
			img2.setAttribute("height","23");
			img2.setAttribute("src",makeUrlUniversal("icons/datagrid/DT-dpager-prev.gif"));
			td2.appendChild(img2);
			tr.appendChild(td2);
			
			Element td3 = doc.createElement("TD");
			td3.setAttribute("align","left");
			td3.setAttribute("valign","top");
			if(styleClass != null){
				td3.setAttribute("class",styleClass + "_text");
			}
			Element spanChild = doc.createElement("SPAN");	
			spanChild.appendChild(doc.createTextNode(ResourceHandler.getString("PagerVisualizer.Deluxe")));
			td3.appendChild(spanChild);
			tr.appendChild(td3);
			
			Element td4 = doc.createElement("TD");
			td4.setAttribute("align","left");
			td4.setAttribute("valign","top");
			if(styleClass != null){
				td4.setAttribute("class",styleClass + "_cell");
			}
			Element img4 = doc.createElement("IMG");	
			img4.setAttribute("border","0");
			img4.setAttribute("width","26");
			img4.setAttribute("height","23");
			img4.setAttribute("src",makeUrlUniversal("icons/datagrid/DT-dpager-next.gif"));
			td4.appendChild(img4);
			tr.appendChild(td4);
			
			Element td5 = doc.createElement("TD");
			td5.setAttribute("align","left");
			td5.setAttribute("valign","top");
			if(styleClass != null){
				td5.setAttribute("class",styleClass + "_cell");
			}
			Element img5 = doc.createElement("IMG");	
			img5.setAttribute("border","0");
			img5.setAttribute("width","26");
			img5.setAttribute("height","23");
			img5.setAttribute("src",makeUrlUniversal("icons/datagrid/DT-dpager-last.gif"));
			td5.appendChild(img5);
			tr.appendChild(td5);
		}
		
		context.putVisual(span);
		return VisualizerReturnCode.OK;
	}
	
	/**
	 * Returns a file URL string for a plugin-relative path. It finds the bundle entry, converts it
	 * to a local URL, and rebuilds that as "file:" plus a slash plus the path's UNC form. If the
	 * local conversion throws IOException, the bundle URL is used as is. If building the file URL
	 * fails, the stack trace is printed and the unconverted URL's string is returned.
	 */
	private String makeUrlUniversal(String pathStr) {
		URL urlPath = ExtendedPlugin.getDefault().find(new Path(pathStr));
		try {
			urlPath = Platform.asLocalURL(urlPath);	
		} catch (IOException e) {
			// Continue to try anyway
		}

		Path p = new Path(urlPath.toString());
		try {
			urlPath = new URL("file", null, new StringBuffer().append("/").append(p.makeUNC(true).toString()).toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return urlPath.toString();
		
	}

}
