/*
 * Attribute page for the person tag, laying out three editable attributes. valueType and value
 * share a two-column composite, followed by a separator, then displayName directly on the page
 * container. Each pair is bound to its attribute on tags named person under the page's taglib URI
 * and is registered through addPairComponent. Once all three exist, they are passed together to
 * alignWidth.
 */
package com.ibm.etools.portlet.peopleawareness.attributes;

import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portlet.designtime.attributes.pages.DesignTimePage;
import com.ibm.etools.portlet.designtime.attributes.pairs.BindToPair;
import com.ibm.etools.portlet.designtime.attributes.pairs.DesignTimeStringPair;
import com.ibm.etools.portlet.designtime.attributes.pairs.ValueTypePair;
import com.ibm.etools.portlet.peopleawareness.PANamespace;
import com.ibm.etools.portlet.peopleawareness.nls.PeopleAwarenessUI;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * person attribute page
 *  
 */
public class PersonPage extends DesignTimePage{
	/**
	 * Held as a field and cleared in dispose; the other two pairs are locals.
	 */
	private HTMLPair valueTypePair;	
	
	public PersonPage() {
		super(PeopleAwarenessUI._UI_cannot_insert_person_title);
	}
	
	/**
	 * Creates the attribute controls of this page.
	 */
	protected void create() {
		
		String taglibURI = getTaglibURI();
		String[] tagNames = new String[] { "person" }; //$NON-NLS-1$
		
		//create value composite
		Composite valueComposite = createComposite(getPageContainer(), 2);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		valueComposite.setLayoutData(data);
		
		// create valueType pair
		valueTypePair = new ValueTypePair(this, taglibURI, tagNames,
				PANamespace.ATTR_NAME_VALUETYPE, valueComposite,
				PeopleAwarenessUI._UI_6001_valueType_label);
		Control control = valueTypePair.getPart().getContainer();
		// The valueType control gets a fixed 200-pixel width hint instead of filling the row.
		data = new GridData();
		data.widthHint = 200;
		control.setLayoutData(data);
		addPairComponent(valueTypePair);
		
		//create value pair		
		HTMLPair valuePair = new BindToPair(this, taglibURI, tagNames,PANamespace.ATTR_NAME_VALUE, 
				valueComposite, PeopleAwarenessUI._UI_value_label);
		control = valuePair.getPart().getContainer();
		data = new GridData(GridData.FILL_HORIZONTAL);
		control.setLayoutData(data);
		// The cast assumes BindToPair's part is an AVFileBrowsePart; its text field also gets
		// horizontal fill, so both the container and the text stretch.
		control = ((AVFileBrowsePart)valuePair.getPart()).getText();
		data = new GridData(GridData.FILL_HORIZONTAL);
		control.setLayoutData(data);
		addPairComponent(valuePair);
				
		//create separator
		WidgetUtil.createSeparator(getWidgetFactory(), getPageContainer());
		
		//create display name pair
		HTMLPair displayNamePair = new DesignTimeStringPair(this, taglibURI,tagNames, 
				PANamespace.ATTR_NAME_DISPLAYNAME, getPageContainer(), PeopleAwarenessUI._UI_6001_display_name_label);
	
		control = displayNamePair.getPart().getContainer();
		data = new GridData(GridData.FILL_HORIZONTAL);
		control.setLayoutData(data);
		// Likewise the cast assumes an AVStringPart, and the text control fills horizontally as
		// well.
		control = ((AVStringPart)displayNamePair.getPart()).getTextControl();
		data = new GridData(GridData.FILL_HORIZONTAL);
		control.setLayoutData(data);		
		addPairComponent(displayNamePair);
		
		// Runs after all three pairs are created, since it takes each of them.
		alignWidth(new HTMLPair[] {valueTypePair, valuePair, displayNamePair});
	} 
	
	public void dispose() {
		super.dispose();
		valueTypePair = null;
	}	
}
