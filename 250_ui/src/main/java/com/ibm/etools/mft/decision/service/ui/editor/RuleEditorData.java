/*
 * Per-rule record of editor parts: the rule, the model, the form section, the IntelliText viewer,
 * environment, document and document listener. Setting a section hooks its expansion events, so
 * each expand or collapse is saved to the plugin preference store. The preference key is built
 * from the model's file and the rule's name. attachDocumentListener and detachDocumentListener add
 * or remove the stored listener on the stored document, so both must be set first.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.bdsl.viewer.text.IntelliTextDefaultEnvironment;
import com.ibm.bdsl.viewer.text.IntelliTextDocument;
import com.ibm.bdsl.viewer.text.IntelliTextViewer;
import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.wmb.rulesmodel.Rule;

import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.Section;

public class RuleEditorData {

	EditorModel model = null;
	
	Rule rule = null;
	ExpansionAdapter expansionAdapter = null;
	Section section = null;
	
	IntelliTextViewer ruleEditor = null;
	IntelliTextDefaultEnvironment environment = null;
	IntelliTextDocument document = null;
	IDocumentListener documentListener = null;

	public Section getSection() {
		return section;
	}

	/**
	 * A null section only clears the field. A non-null one gets a new ExpansionAdapter that
	 * forwards to handleSectionExpansionStateChanged.
	 */
	public void setSection(Section section) {
		
		this.section = section;
		
		if(this.section != null) {
			
			this.expansionAdapter = new ExpansionAdapter() {
				public void expansionStateChanged(ExpansionEvent e) {
					handleSectionExpansionStateChanged(e);
				}
			};
			
			this.section.addExpansionListener(this.expansionAdapter);
		}
		
	}
	
	/**
	 * The key comes from the model's ILOGHelper, given the model's file and the rule name, so
	 * model and rule must be set before this is called.
	 */
	public String getSectionExpandedStatePreferenceName() {
		
		IFile f = getModel().getFile();
		
		ILOGHelper helper = getModel().getILOGHelper();
		return helper.getSectionExpandedStatePreferenceName(f, rule.getName());

	}
	
	/**
	 * Stores the section's current expanded state as a boolean under the rule's key. Any
	 * exception, such as model or rule not yet set, is logged at SEVERE instead of reaching the
	 * expansion event.
	 */
	private void handleSectionExpansionStateChanged(ExpansionEvent e) {
		try {
			String propertyName = getSectionExpandedStatePreferenceName();
			boolean expanded = section.isExpanded();
			DecisionServiceUI.getDefault().getPreferenceStore().setValue(propertyName, expanded);
		} catch (Exception ex) {
			DecisionServiceUI.getLogger().log(Level.SEVERE, ex.getLocalizedMessage(), ex);			
		}
	}
	
	public IntelliTextViewer getRuleEditor() {
		return ruleEditor;
	}

	public void setRuleEditor(IntelliTextViewer ruleEditor) {
		this.ruleEditor = ruleEditor;
	}

	public IntelliTextDefaultEnvironment getEnvironment() {
		return environment;
	}

	public void setEnvironment(IntelliTextDefaultEnvironment environment) {
		this.environment = environment;
	}

	public IntelliTextDocument getDocument() {
		return document;
	}

	public void setDocument(IntelliTextDocument document) {
		this.document = document;
	}

	public IDocumentListener getDocumentListener() {
		return documentListener;
	}

	public void setDocumentListener(IDocumentListener documentListener) {
		this.documentListener = documentListener;
	}
	
	/**
	 * Requires document to be set; the stored documentListener is the one added.
	 */
	public void attachDocumentListener() {
		document.addDocumentListener(this.documentListener);
	}
	
	/**
	 * Removes the same stored listener, so it must not be replaced between attach and detach.
	 */
	public void detachDocumentListener() {
		document.removeDocumentListener(this.documentListener);
	}

	public Rule getRule() {
		return rule;
	}

	public void setRule(Rule rule) {
		this.rule = rule;
	}

	public EditorModel getModel() {
		return model;
	}

	public void setModel(EditorModel model) {
		this.model = model;
	}
	
}
