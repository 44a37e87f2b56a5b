/*
 * File-path part for CSS image values that keeps the path in the text field bare and remembers in
 * hasFunc whether it belongs inside a url() function. setString strips the function and records
 * whether it was there. getString puts it back on read. browse picks a file, rewrites the link
 * against the document model's base path, then stores it and notifies listeners.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.css.edit.util.OneURLFixup;
import com.ibm.sed.css.util.CSSLinkConverter;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CSSImageFilePart extends ImageFilePart {

	/**
	 * Set when the value should be wrapped in url() on read.
	 */
	private boolean hasFunc = false;
	
	public CSSImageFilePart(Composite parent, String label) {
		super(parent, label);
	}
	
	protected void browse(
	  TypedEvent e
	) {
	  if (docUtil == null) {
		return;
	  }
	  int index = -1;
	  // Finds which menu item fired. The first item uses the tag- and attribute-aware file
	  // chooser, and any other source, including index -1, uses the file-type-only chooser.
	  for (int i = 0; i < menuItems.length; i++) {
		if (e.widget == menuItems[i]) {
		  index = i;
		  break;
		}
	  }
	  String result = null;
	  if (index == 0) {
		result = docUtil.getFileUtil().selectFile(
		  ((Control)getParent()).getShell(),
		  tagName,
		  attrName,
		  fileType,
		  false
		);
	  } else {
		result = docUtil.getFileUtil().selectFile(((Control)getParent()).getShell(), fileType);
	  }
	  
	  if ( result != null ) {
		  //convert URL
		  
			class MyCssHtmlActionManager extends CssHtmlActionManager {
				public IPath getBasePath(){
					return super.getBasePath();
				}
			}
			MyCssHtmlActionManager mgr = new MyCssHtmlActionManager();
			// The manager derives the base path from this document's model.
			mgr.setModel(docUtil.getModel());

			IPath basePath = mgr.getBasePath();
			if (basePath != null) {
				OneURLFixup fixup = new OneURLFixup();
				// The fixup writes the rewritten link back into the array element, which is read
				// only when it reports success.
				String urls[] = new String[] {result};
				boolean bFixedLink = fixup.performLinkFixup(urls, basePath,
						((Control)getParent()).getShell());
				if (bFixedLink) {
					result = urls[0];
				}
			}
			
	  }
	  
	  if (result != null) {
		// An empty or cancelled choice leaves the field and listeners untouched.
		if (result.length() > 0) {
		  setString(result);
		  fireValueChange(e);
		}
	  }
	}
	
	public String getString() {
		String value = super.getString();
		if (value != null) {
			value = value.trim();
			// The keyword "none" is never wrapped, in any case.
			if ( !value.equalsIgnoreCase("none") && hasFunc) {
				return CSSLinkConverter.addFunc(value);
			}
		}
		return value;
	}
	
	public void setString(String s) {
		if (s != null) {
			// Detection ignores case, so "URL(a.gif)" also sets hasFunc.
			hasFunc = s.toLowerCase().indexOf("url(") >= 0;
			text.setText(CSSLinkConverter.stripFunc(s));
		}
		else {
			hasFunc = false;
			text.setText("");
		}
	}
		
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Any edit marks the value for wrapping in url() before the superclass handles the change.
		hasFunc = true;
		super.modifyText(e);
	}


}
