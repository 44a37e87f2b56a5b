/*
 * Builds the property page for the site itself and turns edits of its template, author and
 * description into commands. The page stacks a row with last-modified, template and author fields
 * above a full-width description area. fireValueChange matches the changed data against the stored
 * fields: a template change launches the command the template data builds itself, while author and
 * description go through a private overload that builds one edit command for each selected
 * SiteModel.
 */
package com.ibm.etools.siteedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.sdk.AVTextPart;
import com.ibm.etools.siteedit.attrview.data.AuthorAVData;
import com.ibm.etools.siteedit.attrview.data.DescriptionAVData;
import com.ibm.etools.siteedit.attrview.data.LastModifyAVData;
import com.ibm.etools.siteedit.attrview.data.PageTemplateAVData;
import com.ibm.etools.siteedit.attrview.parts.IAVPartsStrings;
import com.ibm.etools.siteedit.attrview.parts.SiteTemplateBrowseString;
import com.ibm.etools.siteedit.site.commands.EditSiteAuthorCommand;
import com.ibm.etools.siteedit.site.commands.EditSiteDescriptionCommand;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.util.SiteHelpUtil;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * サイト・プロパティ
 */
public class SiteModelAVPage extends AbstractSiteAVPage {
	private AVData authorData;
	private AVPart authorPart;

	private AVData descData;
	private AVPart descPart;

	private AVData templateData;
	private AVPart templatePart;

	private AVPart lastModifyPart;
	private AVData lastModifyData;
	
	/**
	 * Type codes passed to the private launchCommand overload to choose which edit command it
	 * builds.
	 */
	int AUTHOR = 2; 
	int DESCRIPTION = 3;

	protected void createCustomControls(Composite pagetab) {
		// 先頭行 3項目
		Composite composite = createComposite(pagetab,1);
		// The description composite below spans 2 columns, so this one takes one cell of pagetab's
		// grid.
		composite.setLayoutData(new GridData(GridData.FILL_BOTH
				| GridData.GRAB_HORIZONTAL));

		lastModifyData = new LastModifyAVData(this);
		addAVData(lastModifyData);
		lastModifyPart = new AVStringPart(lastModifyData, composite, LAST_MODIFY_LABEL, true);
		addAVPart(lastModifyPart);
		
		templateData = new PageTemplateAVData(this);
		addAVData(templateData);
		templatePart = new SiteTemplateBrowseString(templateData, composite, SITE_TEMPLATE_LABEL, IAVPartsStrings.SITE_TEMPLATE_MENU_ITEMS);
		addAVPart(templatePart);

		authorData = new AuthorAVData(this);
		addAVData(authorData);
		authorPart = new AVStringPart(authorData, composite, AUTHOR_LABEL);
		addAVPart(authorPart);

		// 第二行
		Composite descComposite = createComposite(pagetab,1);
		GridData gdDescComposite = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_HORIZONTAL);
		gdDescComposite.horizontalSpan = 2;
		descComposite.setLayoutData(gdDescComposite);

		descData = new DescriptionAVData(this);
		addAVData(descData);
		descPart = new AVTextPart(descData, descComposite, DESCRIPTION_LABEL, null);
		addAVPart(descPart);
		
		
		// Aligned as two separate groups, so the description's label width is not tied to the
		// first row's labels.
		AVPart[] avRowSpace = new AVPart[] { lastModifyPart, templatePart, authorPart };
		alignWidth(avRowSpace);
		AVPart[] avDescArea = new AVPart[] { descPart };
		alignWidth(avDescArea);
	}

	public String getHelpId() {
		return SiteHelpUtil.SITE_MODEL;
	}

	public void fireValueChange(AVData data) {
		if (data == null) {
			return;
		}

		SiteComponent[] selectedItems = getAssociatedModels();
		// A null selection stops here, before the private overload loops over it.
		if (selectedItems == null) {
			return;
		}
		
		/* サイトのテンプレート変更 */
		if (data.equals(templateData)) {
			// The template data supplies its own command, and a null command means there is
			// nothing to apply.
			Command command = ((PageTemplateAVData)data).getCommand();
			if (command != null) {
				launchCommand(command);
			}
		}

		/* サイトの作成者 */
		else if (data.equals(authorData)) {
			String newAuthor = data.getValue();
			launchCommand(newAuthor, selectedItems, AUTHOR);
		}
		
		/* サイトの説明*/
		else if(data.equals(descData)){
			String newDescription = data.getValue();
			launchCommand(newDescription, selectedItems, DESCRIPTION);
		}

	}

	/**
	 * Adds one author or description edit for each SiteModel in the selection and skips other
	 * components; a type other than AUTHOR or DESCRIPTION adds nothing.
	 */
	private void launchCommand(String data, SiteComponent[] selectedItems, int type) {
		CompoundCommand cc = new CompoundCommand();
		for (int i = 0; i < selectedItems.length; i++) {
			if (selectedItems[i] instanceof SiteModel) {
				
				/*サイトの作成者*/
				if (type == AUTHOR) {
					EditSiteAuthorCommand command = new EditSiteAuthorCommand();
					command.setTarget(selectedItems[i]);
					command.setValue(data);
					cc.add(command);
				}
				/*サイトの説明*/
				else if(type == DESCRIPTION){
					EditSiteDescriptionCommand command = new EditSiteDescriptionCommand();
					command.setTarget(selectedItems[i]);
					command.setValue(data);
					cc.add(command);
				}
				
			}
		}
		// Calls the inherited launchCommand with the compound, even when no SiteModel was
		// selected.
		launchCommand(cc);
	}
}
