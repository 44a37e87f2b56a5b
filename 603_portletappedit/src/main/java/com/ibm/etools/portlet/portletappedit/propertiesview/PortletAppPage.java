/*
 * Builds a properties page with three text fields: uid, major version and minor version, each tied
 * to an attribute of the current DOM element. createControl lays out the label and field pairs and
 * registers listeners that write edits back to the element. It also filters which characters each
 * field accepts. getControl(Element) loads the element's attribute values into the fields.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.List;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;

public class PortletAppPage extends BasicPage  {
	/**
	 * These fields edit the attributes "uid", "major-version" and "minor-version" of currentNode.
	 */
	protected Text uid,
		majorVersion, minorVersion;
	public PortletAppPage(PortletPropertyViewer parent, WidgetFactory wf,List sections) {
			super(parent, wf,sections);
		
	}
	
	
		
	protected FixedSection createDetailSection() {
		FixedSection sec = new FixedSection(fWidgetFactory, PortletAppEditUI.DETAILS_UI_,
				PortletAppEditUI.DETAILS_APP_UI_, false);
		// The new section is appended to the sections list given to the constructor.
		sections.add(sec);
		return sec;
	}



	protected void createControl(Composite parent) {
		Composite child = (Composite)getControl();
		
        PlatformUI.getWorkbench().getHelpSystem().setHelp(child,"com.ibm.etools.portlet.portletappedit.ibm.portletx2000");
        
     	// Labels and fields go into the detail section's container; the page control is used only
     	// for the help registration.
     	child = fDetail.container;
     	
	   	fWidgetFactory.createLabel(child,PortletAppEditUI.UID__UI_);
	   	Composite subChild = getSubChild(child,GridData.FILL_HORIZONTAL);
	   	subChild.setLayout(getGridLayout(1));
        uid = fWidgetFactory.createText(subChild,"");
        uid.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        
	   	fWidgetFactory.createLabel(child,PortletAppEditUI.VERSION_MAJOR__UI_);
	   	subChild = getSubChild(child,GridData.FILL_HORIZONTAL);
	   	subChild.setLayout(getGridLayout(1));
        majorVersion = fWidgetFactory.createText(subChild,"");
        // The version fields get a fixed 40-pixel width hint, while uid fills the row
        // horizontally.
        GridData gd =new GridData();
        gd.widthHint =40;
        majorVersion.setLayoutData(gd);
        
        
        fWidgetFactory.createLabel(child,PortletAppEditUI.VERSION_MINOR__UI_);
        subChild = getSubChild(child,GridData.FILL_HORIZONTAL);
        subChild.setLayout(getGridLayout(1));
        minorVersion = fWidgetFactory.createText(subChild,"");
         gd =new GridData();
        gd.widthHint =40;
        minorVersion.setLayoutData(gd);
               
          // An edit is written only when a node is loaded, the viewer reports that data needs
          // updating, and validateState succeeds; otherwise the text stays only in the widget.
          uid.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (currentNode!=null)
					if (parentViewer.needUpdateData())
						if (parentViewer.validateState())
							setAttribute(currentNode,"uid",uid.getText());
			}});
          majorVersion.addModifyListener(new ModifyListener() {
  			public void modifyText(ModifyEvent e) {
  				if (currentNode!=null)
  					if (parentViewer.needUpdateData())
						if (parentViewer.validateState())
  						setAttribute(currentNode,"major-version",majorVersion.getText());
  			}});
          minorVersion.addModifyListener(new ModifyListener() {
    			public void modifyText(ModifyEvent e) {
    				if (currentNode!=null)
    					if (parentViewer.needUpdateData())
						if (parentViewer.validateState())
    					setAttribute(currentNode,"minor-version",minorVersion.getText());
    			}});
          
          
       // The uid filter is given space, ampersand, angle brackets and both quote marks as its
       // third argument; the version filters are given only digits as their second.
       addStringFilter(uid,null," &<>\"'");
       addStringFilter(majorVersion,"0123456789",null);
       addStringFilter(minorVersion,"0123456789",null);
       
       // Sizing runs after every control exists, so computeSize with -1, -1 (SWT.DEFAULT) measures
       // the full preferred size.
       fFlatScrolledComposite.init(1);
       Point rootCompSize = rootComposite.computeSize(-1, -1);
       setFlatScrollableSectionDimensions(rootCompSize);
       		
      
	}
	/**
	 * The superclass call runs first, then each field is filled from the matching attribute of the
	 * element.
	 */
	public Control getControl(Element node) {
		super.getControl(node);
		setTextValue(uid,getAttribute(node,"uid"));
		setTextValue(majorVersion,getAttribute(node,"major-version"));
		setTextValue(minorVersion,getAttribute(node,"minor-version"));
		
		return getControl();
	}
}
