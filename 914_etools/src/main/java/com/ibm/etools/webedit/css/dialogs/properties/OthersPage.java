/*
 * Builds a properties page of drop-down selectors for the CSS cursor, page-break-before and
 * page-break-after properties. When bidi support is enabled it also shows unicode-bidi and
 * direction. The constructor creates one SelectFieldGroup per property, gives them all to the
 * superclass through fGroups and calls registerFields(). createContents then places each group as
 * a name/field row in a two-column grid. Both steps branch on the same isBidiAware flag, so the
 * two bidi groups are built exactly when they are laid out and stay null otherwise.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

public class OthersPage extends CSSPropertiesPage {
	SelectFieldGroup cursorGroup;
	SelectFieldGroup pageAfterGroup;
	SelectFieldGroup pageBeforeGroup;
	
	// "unicode-bidi" property, only shown when bidi support is enabled
	SelectFieldGroup pageUnicodeBidiGroup;
	
	/**
	 * "direction" property, only shown when bidi support is enabled
	 */
	SelectFieldGroup pageDirectionGroup;	
	
	/**
	 * Read once per page. Field initializers run after the superclass constructor returns and
	 * before the constructor body below, so the flag is already set when the constructor tests it.
	 */
	private boolean isBidiAware = BidiTool.getInstance().isBidiEnabled();

	/**
	 * @param style
	 */
	protected OthersPage(ICSS2Properties style) {
		// Uses the localized Others category as the title, with no image.
		this(ResourceHandler.Category_Others, null, style);
	}
	
	/**
	 * @param style
	 */
	protected OthersPage(String title, ImageDescriptor image, ICSS2Properties style) {
		super(title, image, style);
		cursorGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("cursor"));
		pageAfterGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("page-break-after"));
		pageBeforeGroup = 
			new SelectFieldGroup(PropCMProperty.getInstanceOf("page-break-before"));
		CSSFieldGroup grp[];
		// With bidi off, the unicode-bidi and direction groups are never created, so any code
		// touching them must sit behind an isBidiAware check.
		if (this.isBidiAware)
		{
			pageUnicodeBidiGroup = 
					new SelectFieldGroup(PropCMProperty.getInstanceOf("unicode-bidi"));
			pageDirectionGroup = 
					new SelectFieldGroup(PropCMProperty.getInstanceOf("direction"));
			grp = new CSSFieldGroup[] { cursorGroup, 
					pageAfterGroup, pageBeforeGroup, pageUnicodeBidiGroup, pageDirectionGroup };
		}
		else
			
		{
			grp = new CSSFieldGroup[] { cursorGroup, pageAfterGroup, pageBeforeGroup };		
		}
	
		// fGroups already holds every group this page shows by the time registerFields() is
		// called.
		fGroups = grp;
		registerFields();
	}
	protected Control createContents(Composite parent) {
		boolean centering = false;
		// The casts assume the superclass returns a Composite laid out with a GridLayout.
		Composite container = (Composite) super.createContents(parent);
		GridLayout layout = (GridLayout) container.getLayout();
		if (centering)
			layout.numColumns = 3;

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.webedit.core.cssu3150"); 
		if (centering) {
			Composite spacer = new Composite(container, SWT.NO_FOCUS);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 2;
			spacer.setLayoutData(data);
		}

		Composite content = new Composite(container, SWT.NULL);

		layout = new GridLayout();
		// Two columns let each group's name label and its field share one row.
		layout.numColumns = 2;
		layout.marginHeight = 0;
		content.setLayout(layout);
		Control c;
		
		cursorGroup.createFieldName(content);
		c = cursorGroup.createField(content);
		// Each field stretches to fill the rest of its row.
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		pageBeforeGroup.createFieldName(content);
		c = pageBeforeGroup.createField(content);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		pageAfterGroup.createFieldName(content);
		c = pageAfterGroup.createField(content);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Uses the same flag as the constructor, so both bidi groups are non-null here.
		if (this.isBidiAware)
		{
			pageUnicodeBidiGroup.createFieldName(content);
			c = pageUnicodeBidiGroup.createField(content);
			c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// pageDirectionGroup
			pageDirectionGroup.createFieldName(content);
			c = pageDirectionGroup.createField(content);
			c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));			
		}

		if (centering) {
			Composite spacer = new Composite(container, SWT.NO_FOCUS);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 2;
			spacer.setLayoutData(data);
		}
		// The outer container, not the inner grid, is returned as the page contents.
		return container;
	}
}
