/*
 * Describes the attribute view for person tags: one folder holding one page, both named person.
 * findPage strips the tag prefix and scans each folder's pages for a matching name. So pa:person
 * and p:person both map to PERSON_PAGE, while any other tag, or a null name, gets null. The folder
 * factory is created on the first request and reused after that.
 */
package com.ibm.etools.portlet.peopleawareness.attributes;

import com.ibm.etools.portlet.designtime.attributes.DesignTimeAttributeViewSpec;
import com.ibm.etools.portlet.designtime.attributes.DesignTimeFolderFactory;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * the specification of the Person attribute view
 *  
 */
public class PersonAttributeViewSpec implements DesignTimeAttributeViewSpec {
	private PersonFolderFactory folderFactory;
	
	public final HTMLPageDescriptor PERSON_PAGE = new HTMLPageDescriptor("PersonPage", "person",  //$NON-NLS-1$ //$NON-NLS-2$
	"com.ibm.etools.portlet.peopleawareness.ppla0100"); //$NON-NLS-1$
	
	public final HTMLFolderDescriptor PERSON_FOLDER = new HTMLFolderDescriptor("PersonFolder", "person", new HTMLPageDescriptor[] {PERSON_PAGE}); //$NON-NLS-1$ //$NON-NLS-2$		
	
	private final HTMLFolderDescriptor[]FOLDERS ={
			PERSON_FOLDER
	};
	
	public HTMLPageDescriptor findPage(final Node node) {
		String name = DesignTimeUtil.getTagNameWithoutPrefix(node);
		if (name != null) {
			for (int i = 0; i < FOLDERS.length; i++) {
				HTMLPageDescriptor[] pages = FOLDERS[i].getPages();
				for (int j = 0; j < pages.length; j++) {
					if (pages[j].getName().equals(name)) {
						return pages[j];
					}
				}
			}
		}
		return null;
	}

	public DesignTimeFolderFactory getFolderFactory() {
		if (folderFactory == null) {
			folderFactory = new PersonFolderFactory();
		}
		return folderFactory;
	}

}
