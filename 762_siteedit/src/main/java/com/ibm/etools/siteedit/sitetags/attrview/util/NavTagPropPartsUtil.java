/*
 * Builds attribute-view widgets that open the Web Site Designer, and helpers for navigation-tag
 * attribute pages. The image hyperlink reads its target from its href, while the SWT Link reads
 * widget data stored under KEY_LINK_OBJECT. Both map an IFile to its virtual component before
 * calling SiteUtil.openWebSiteDesigner. createAttrValue joins attribute values and stringConverter
 * splits them back, keeping empty entries. getDocument and getDocumentUtil return null unless the
 * AVData selection is a NodeSelection.
 */
package com.ibm.etools.siteedit.sitetags.attrview.util;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVStatusReporter;
import com.ibm.etools.attrview.sdk.AVStatusReporterImpl;
import com.ibm.etools.attrview.sdk.AVValidator;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.util.SiteDesignerUtil;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.util.SiteUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

public class NavTagPropPartsUtil implements SiteTagStrings {
	/**
	 * Image file name shared by the plain label and the image hyperlink, both loaded through
	 * ImageDescriptorUtil.
	 */
	private static final String OEPENSDIMG = "websitedesign_view.gif";
	private static final String OPENSDTEXT = ResourceHandler.NavTagPropPartsUtil_0;
	private static final String OPENSDTOOLTIP = ResourceHandler.NavTagPropPartsUtil_1;
	
	/**
	 * Image-only label; each call creates a new Image from the descriptor, and pack() sizes the
	 * label to it.
	 */
	public static Label createOpenSDLabel(AVWidgetFactory awgf, Composite c){
		Label imgLabel = WidgetUtil.createLabel(awgf, c, null);
		Image img = ImageDescriptorUtil.createFullCView16ImageDescriptor(OEPENSDIMG).createImage();
		imgLabel.setImage(img);
		imgLabel.pack();
		return imgLabel;
	}
	
	/**
	 * The href set by the caller picks the target: an IFile is mapped to its component, an
	 * IVirtualComponent is used as is, and any other href reaches openWebSiteDesigner as null.
	 */
	public static ImageHyperlink createOpneSDHyperLabel(AVWidgetFactory awgf, Composite c, String linkStr, String tooltip){
		ImageHyperlink imgLabel = WidgetUtil.createImageHyperlink(awgf, c, tooltip);
		imgLabel.setText(linkStr);		
		Image img = ImageDescriptorUtil.createFullCView16ImageDescriptor(OEPENSDIMG).createImage();
		imgLabel.setImage(img);
		imgLabel.addHyperlinkListener(new HyperlinkAdapter(){
			public void linkActivated(HyperlinkEvent e){
				Object event = e.getHref();
				IVirtualComponent c = null;
				if( event instanceof IFile ){
					c = WebComponentUtil.findComponent((IFile)event);
				}else if( event instanceof IVirtualComponent ){
					c = (IVirtualComponent)event;
				}
				SiteUtil.openWebSiteDesigner(c);
			}
		});
		WidgetUtil.setHorizontalIndent(imgLabel, 0);
		return imgLabel;
	}
	
	/**
	 * Same hyperlink with the default text and tooltip from ResourceHandler.
	 */
	public static ImageHyperlink createOpenSDHyperLabel(AVWidgetFactory awgf, Composite c){
		return createOpneSDHyperLabel(awgf, c, OPENSDTEXT, OPENSDTOOLTIP);
	}

	/**
	 * Callers must store the target with setData(KEY_LINK_OBJECT, ...); nothing opens when that
	 * data is neither an IFile nor an IVirtualComponent, or when an IFile has no component.
	 */
	public static Link createOpenSDLink(Composite composite, String name, String tooltip) {
		Link link = new Link(composite, SWT.NONE);
		link.setText(name);
		link.setToolTipText(tooltip);
		link.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
			public void widgetSelected(SelectionEvent e) {
				Object event = e.widget.getData(KEY_LINK_OBJECT);
				IVirtualComponent c = null;
				if (event instanceof IFile) {
					// The file is handed to SiteUtil before the component lookup, so it is
					// recorded even when no component is found.
					SiteUtil.setIFile((IFile) event);
					c = WebComponentUtil.findComponent((IFile) event);
				} else if (event instanceof IVirtualComponent) {
					c = (IVirtualComponent) event;
				}
				
				if (c != null)
					SiteUtil.openWebSiteDesigner(c);
			}
			
		});
		link.setBackground(composite.getBackground());
		WidgetUtil.setHorizontalIndent(link, 0);
		return link;
	}
	
	/**
	 * Widget data key under which callers of createOpenSDLink store the IFile or IVirtualComponent
	 * to open.
	 */
	public static final String KEY_LINK_OBJECT = "keyLinkObject";
	

	/**
	 * Measures text in the control's font with a GC on a temporary shell, then widens it by one
	 * pixel: an extent of 40x15 returns 41x15. The GC and shell are both disposed before
	 * returning.
	 */
	public static Point getTextDimension(String text, Control part) {
		Shell dummyshell = new Shell();
		GC gc = new GC(dummyshell);
		gc.setFont(part.getFont());
		Point d = gc.textExtent(text);
		d.x += 1;
		gc.dispose();
		dummyshell.dispose();
		return d;
	}
	
/**
 * Appends each non-null String element followed by the separator, then cuts at the last separator:
 * ["a", 5, "b"] with "," builds "a,b," and returns "a,b". A null or empty list gives "".
 */
public static String createAttrValue( List targets, String separateChar ){
		
		if( targets == null || targets.isEmpty() || targets.size() <= 0 ){
			return "";
		}
		
		String str = "";
		int targetNum = targets.size();
		for( int i = 0; i < targetNum; i++ ){
			Object obj = targets.get(i);
			if( obj != null && obj instanceof String ){				
				str = str + (String)obj;
				str = str + separateChar;			
			}
		}
		// delete the trailing separator
		str = str.substring(0,str.lastIndexOf(separateChar));
		
		return str;
	}

	/**
	 * @param targets
	 * @param separateChar
	 * @return a string formed by appending the string elements of this array (including empty strings) in the same order,
	 * 		   with separator string between them.
	 */
	public static String createAttrValue(Object[] targets, String separateChar) {
		
		// Same rules as the List overload: null or zero-length input gives "", and non-String
		// elements are skipped.
		if( targets == null || targets.length <= 0 ){
			return "";
		}
		
		String str = "";
		int targetNum = targets.length;
		for( int i = 0; i < targetNum; i++ ){
			Object obj = targets[i];
			if( obj != null && obj instanceof String ){				
				str = str + (String)obj;
				str = str + separateChar;			
			}
		}
		// delete the trailing separator
		str = str.substring(0,str.lastIndexOf(separateChar));
		
		return str;
	}
	
	/**
	 * Splits a comma-separated target list, keeping empty entries: "a,,b" gives "a", "", "b".
	 */
	public static List convertTargetAttrValue( String attrValue ){
		return stringConverter(attrValue, ",");	
	}
	
	public static String[] convertImgAttrValue( String attrValue){	
		
		// A trailing '|' is doubled so the last empty field survives: "x|" becomes "x||" and
		// yields "x", "", while "x|" alone would yield only "x".
		if( attrValue != null && attrValue.endsWith("|")){
			attrValue += "|";
		}
		List ans = stringConverter(attrValue, "|");
		if(!ans.isEmpty()){
			return (String[])(ans.toArray(new String[ans.size()]));	
		}else{
			// Null or empty input produces no tokens, so nine empty fields are returned instead of
			// an empty array.
			return new String[]{"","","","","","","","","",};
		}
	}
	
	/**
	 * With returnDelims set, each delimiter comes back as a one-character token that is compared
	 * with the whole token string, so the callers here pass single-character separators. A null
	 * string gives an empty list.
	 */
	public static List stringConverter( String str, String token ){
		List list = new ArrayList();
		if( str != null ){
			StringTokenizer st = new StringTokenizer(str, token, true);
			/* "bAdd" tells whether the previous token was a value.
			 * A separator that does not follow a value adds an empty string,
			 * a trailing separator adds nothing:
			 * "a,b" => "a", "b"
			 * "," => ""
			 * ",,," => "", "", ""
			 * "a,,," => "a", "", "" */
			boolean bAdd = false;
			while( st.hasMoreTokens()){
				String ign = st.nextToken();
				if( ign.equals(token)){
					if(!bAdd){
						list.add("");
					}
					bAdd = false;
				}else{
					list.add(ign);
					bAdd = true;
				}
			}
			return list;
		}else{
			return list;
		}
	}
	
	/**
	 * Builds the DocumentUtil from the IDOMDocument's model and the sub-model context, which is
	 * null unless the selection's document is the editor's active model.
	 */
	public static DocumentUtil getDocumentUtil(AVData data) {
		Document document = getDocument(data);
		if (document != null && document instanceof IDOMDocument) {
			return DocumentUtilFactory.create( ((IDOMDocument)document).getModel(), SubModelContextUtil.getSubModelContext(data));  
		}
		
		return null;
	}
	
	public static Document getDocument(AVData data) {
		if (data != null) {
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection) {
				return ((NodeSelection) selection).getDocument();
			}
		}
		return null;
	}

	/**
	 * Sets the table's width hint to the sum of getWidth() over the columns the loop visits.
	 */
	public static void setWidthHint(Table table) {
		int wHint = 0;
		for (int i = 0; i < table.getItemCount(); i++) {
			TableColumn tc = table.getColumn(i);
			
			wHint += tc.getWidth();
		}
		
		WidgetUtil.setWidthHint(table, wHint);
	}
	
	public static SiteTagDocumentUtil getSiteDocumentUtil(AVData data) {
		Document document = getDocument(data);
		return SiteDesignerUtil.getSiteDocumentUtil(document);
	}

	/**
	 * Reports through the folder's status reporter, creating an AVStatusReporterImpl for the
	 * folder's attributes view when there is none; null data reports nothing.
	 */
	public static void reportStatus(AVData data, AVValidator vaild) {
		if (data == null) { 
			return; 
		}
		
		AVFolder folder = data.getPage().getFolder();
		Object reporter = folder.getStatusReporter();
		if (reporter == null) {
			reporter = new AVStatusReporterImpl(folder.getAttributesView());
		}
		((AVStatusReporter) reporter).report(vaild);
	}
}
