/*
 * Opens a tag-library selection dialog and reads the URI and prefix from each selected record, and
 * turns TLD element declarations into CustomTagInfo entries holding name, single-line info text,
 * small icon and required attribute names. The URI and prefix getters cast their argument to
 * TaglibRecordWrapper, so they expect the objects from the dialog's result.
 */
package com.ibm.etools.webedit.javaee.taglib;

import com.ibm.etools.webedit.dialogs.insert.CustomTagInfo;
import com.ibm.etools.webedit.taglib.util.ITagLib;
import com.ibm.etools.webtools.taglib.TaglibRecordWrapper;
import com.ibm.etools.webtools.wizards.taglibwizard.AddTagLibsDialog;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDAttributeDeclaration;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDElementDeclaration;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;

public class TagLibImpl implements ITagLib {

	public Object[] getTagLibDialogResult(Shell shell, IVirtualComponent component, boolean fPrefixDisabled) {
		AddTagLibsDialog dialog = new AddTagLibsDialog(shell, (IVirtualComponent) component);
		// The flag is passed on as the dialog's read-only state.
		dialog.setIsReadOnly(fPrefixDisabled);

		// Only a return code of 0 yields the selected objects; any other code returns null.
		if(dialog.open() == 0) {
			Object[] objs = (Object[]) dialog.getResult();
			return objs;
		}

		return null;
	}

	public String getTagLibRecordWrapperURI(Object o) {
		// Any other type throws ClassCastException.
		TaglibRecordWrapper tagLibRecord = (TaglibRecordWrapper) o;
		return tagLibRecord.getURI();
	}

	public String getTagLibRecordWrapperPrefix(Object o) {
		TaglibRecordWrapper tagLibRecord = (TaglibRecordWrapper) o;
		return tagLibRecord.getPrefix();
	}

	public Vector getTLDElementDeclarationElementTypeNames(Iterator i) {
		Vector names = new Vector();
		while(i.hasNext()) {
			TLDElementDeclaration cmedi = (TLDElementDeclaration) i.next();
			CustomTagInfo tagInfo = new CustomTagInfo();
			tagInfo.name = cmedi.getNodeName();
			tagInfo.info = format(cmedi.getInfo());
			tagInfo.smallIcon = cmedi.getSmallIcon();
			tagInfo.reqAttrs = new Vector();

			CMNamedNodeMap attrMap = cmedi.getAttributes();
			Iterator j = attrMap.iterator();
			while(j.hasNext()) {
				TLDAttributeDeclaration a = (TLDAttributeDeclaration) j.next();
				// Optional attributes are skipped, so reqAttrs stays empty when a tag has no
				// required attributes.
				if(a.isRequired()) {
					tagInfo.reqAttrs.add(a.getAttrName());
				}
			}

			names.add(tagInfo);
		}
		return names;
	}

	private String format(String str) {
		if (str != null) {
			// CR and LF act as delimiters and are dropped, so lines join with no space:
			// "Loops\nover items" becomes "Loopsover items".
			StringTokenizer token = new StringTokenizer(str, "\r\n");
			StringBuffer buf = new StringBuffer("");

			while(token.hasMoreTokens()) {
				buf.append(token.nextToken());
			}

			return buf.toString().trim();
		} else {
			// Missing info text stays null.
			return null;
		}
	}
}
