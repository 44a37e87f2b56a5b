/*
 * An image-file part for CSS values that shows the path without its url( ) wrapper and adds the
 * wrapper back when the value is read. The hasFunc flag connects the two sides: setString records
 * whether the incoming value contained url(, getString consults the flag, and any typed edit sets
 * it. A browsed file name is adjusted against the edit model's base path before it is stored.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManagerBase;
import com.ibm.etools.webedit.css.edit.util.OneURLFixup;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.Locale;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.css.core.internal.util.CSSLinkConverter;

/**
 * CSSImageFilePart
 */
public class CSSImageFilePart extends com.ibm.etools.webedit.editor.attrview.parts.ImageFilePart {
	/**
	 * When true, the value read back is wrapped by CSSLinkConverter.addFunc.
	 */
	private boolean hasFunc;

	/**
	 * CSSImageFilePart
	 */
	public CSSImageFilePart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}


	/**
	 * browse
	 */
	protected void browse(int index) {
		DocumentUtil docUtil = getDocumentUtil();
		if(docUtil == null) return;

		String tagName = getTagName();
		String attrName = getAttributeName();
		String fileName = null;
		// Index 0 uses the selector that is aware of tag and attribute; any other index uses the
		// plain selector.
		if(index == 0) {
			fileName = docUtil.getFileUtil().selectFile(getParent().getShell(),tagName,attrName,fileType, false);
		} else {
			fileName = docUtil.getFileUtil().selectFile(getParent().getShell(),fileType);
		}
		if (fileName != null) {
			CssHtmlActionManagerBase actionManager = new CssHtmlActionManagerBase(SubModelContextUtil.getHTMLEditDomain(getDataComponent()));
			actionManager.setModel(docUtil.getModel());
			IPath containerPath = actionManager.getBasePath();
			// Without a base path, the selected name is kept exactly as returned.
			if (containerPath != null) {
				//fix URL reference
				OneURLFixup linkfixup = new OneURLFixup();
				String urls[] = new String[1];
				urls[0] = fileName;
				// The one-element array lets the call rewrite the path in place; the rewritten
				// entry is used only when the call returns true.
				if (linkfixup.performLinkFixup(urls, containerPath, getParent().getShell())) {
					fileName = urls[0];
				}
			}
		}
		// An empty name is skipped as well as null, so a browse that yields "" does not change the
		// value.
		if (fileName != null && fileName.length() > 0) {
			setString(fileName);
			setModified(true);
			fireValueChange();
		}
	}


	/**
	 * getString
	 */
	public String getString() {
		String string = super.getString();
		if (string != null) {
			string = string.trim();
			// The keyword none is never wrapped. For example, " images/a.gif " with hasFunc set is
			// trimmed to "images/a.gif" and then passed to addFunc.
			if (!string.equalsIgnoreCase("none") && hasFunc) { //$NON-NLS-1$
				return CSSLinkConverter.addFunc(string);
			}
			return string;
		}
		return null;
	}
	
	/**
	 * setString
	 */
	public void setString(String string) {
		// does string contain "url(" function?
		// the test must be case-insensitive because CSS is not case-sensitive
		if (string != null) {
			String lower = string.toLowerCase(Locale.US);
			// Lower-casing with Locale.US makes the match independent of the default locale, so
			// "URL(" also sets hasFunc.
			hasFunc = lower.indexOf("url(") >= 0; //$NON-NLS-1$
			string = CSSLinkConverter.stripFunc(string);
			text.setText(string);
		} else {
			hasFunc = false;
			text.setText(""); //$NON-NLS-1$
		}
	}
	
	/**
	 * modifyText
	 */	
	public void modifyText(ModifyEvent e) {
		// Typing in the field marks the value for wrapping, even if it had no url( before.
		hasFunc = true;
		super.modifyText(e);
	}
	
}
