/*
 * Wizard page for entering or changing the parameters of one archdef statement for a given
 * keyword. It works on its own ArchdefStatement built from the one passed in. It shows the
 * keyword's help text and a syntax line, and builds one combo per parameter: the values list for
 * validators with fixed values, an editable combo filled from saved history otherwise. Every edit
 * writes into the statement and revalidates it, which drives the error message and page
 * completion. finish validates and, when valid, stores the latest free-text values under a key
 * built from keyword, project and label in the dialog settings.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.ui;

import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefKeyword;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.archwiz.model.KeywordParameterConfig;
import com.ibm.etools.team.sclm.bwb.archwiz.model.validate.IArchdefParamValidator;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.pages.SCLMPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ArchdefParameterEditPage extends SCLMPage  {
	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	private final ArchdefKeyword keyword;
	private ArchdefStatement statement;
	private Label[] textLabels;
	private Combo[] parameterCombos;
	private Combo indexCombo;
	/**
	 * True when a new statement is being created; then the first item of the index combo and of
	 * each fixed-value list is written into the statement.
	 */
	private final boolean isAdding;
	private SclmProject projInfo;
	/**
	 * Stays false until the user edits a field or finish runs, so validate shows no error for a
	 * form that has not been touched.
	 */
	private boolean inputReceived = false;
	private final String informationMessage;
	
	public ArchdefParameterEditPage(ArchdefKeyword keyword, SclmProject projInfo) {
		// Adding mode starts from a statement built from the keyword alone.
		this(keyword, new ArchdefStatement(keyword), projInfo, true);
	}
	
	public ArchdefParameterEditPage(ArchdefKeyword keyword, ArchdefStatement statement, SclmProject projInfo, boolean addInstead) {
		super(ArchdefParameterEditPage.class.getName(), null, null);
		this.keyword = keyword;
		// getArchdefStatement returns this new instance, not the argument, so the caller reads the
		// edits only through that getter.
		this.statement = new ArchdefStatement(statement);
		this.isAdding = addInstead;
		this.projInfo = projInfo;
		// Help text is looked up under "ArchdefKeyword." plus the keyword name.
		this.informationMessage = NLS.getString("ArchdefKeyword." + keyword.getName());
		setTitles();
	}
	
	private void setTitles(){
		setTitle(NLS.getString("SCLMEditArchdefParameterPage.Title")); //$NON-NLS-1$
	}
		
	public void createControl(Composite parent) {

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.archdefWizard");
		Composite mainComposite = createComposite(parent, 1);
		createUIForKeyword(parent, keyword);
		setControl(mainComposite);
		
		// Cleared after the widgets are built so the first validate call shows no error message.
		inputReceived = false;
	}
	
	
	private void createUIForKeyword(Composite mainComposite, ArchdefKeyword keyword){
		KeywordParameterConfig config = keyword.getParameterConfig();
		Group descComposite = createGroup(mainComposite, 1, NLS.getString("BreezeSupportPage.Description")); //$NON-NLS-1$
		Group syntaxGroup = createGroup(mainComposite, 1, NLS.getString("SCLMEditArchdefParameterPage.Syntax")); //$NON-NLS-1$
		Group editComposite = createGroup(mainComposite, 2, NLS.getString("ArchdefKeywordParam.Parameters")); //$NON-NLS-1$
		Text desc = createDescTextArea(descComposite, 10);
		if (desc != null)
			desc.setText(informationMessage);
		
		StringBuffer syntaxString = new StringBuffer(30);
		syntaxString.append( keyword.getName() + " "); //$NON-NLS-1$
		if (keyword.hasIndex()){
			createLabel(editComposite, NLS.getString("SCLMArchdefKeywordsPage.Keyword")); //$NON-NLS-1$
			this.indexCombo = createCombo(editComposite);
			String nameBase = keyword.getName();
			// Indexed keywords drop their last character and take a digit from 1 to 9; a keyword
			// named ABC0 yields the items ABC1 through ABC9.
			nameBase = nameBase.substring(0, nameBase.length() - 1);
			String[] values = new String[9];
			for (int i = 1; i <= values.length; i++){
				values[i-1] = nameBase + Integer.toString(i);
			}
			for (String value : values){
				indexCombo.add(value);
			}
			
			if (!isAdding){
				String s = statement.getKeywordName();
				for (int index = 0; index < indexCombo.getItemCount(); index++){
					if (indexCombo.getItem(index).equals(s)){
						indexCombo.select(index);
						break;
					}
				}
			}else{
				// New statements default to the first item, whose last character is parsed as the
				// index, here 1.
				indexCombo.select(0);
				String s = indexCombo.getItem(0);
				s = s.substring(s.length() - 1);
				statement.setKeywordIndex(Integer.parseInt(s));
			}
			
			indexCombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					inputReceived = true;
					String s = indexCombo.getText();
					// Only the last character is parsed, which matches every listed item since
					// each ends in one digit from 1 to 9.
					s = s.substring(s.length() - 1);
					statement.setKeywordIndex(Integer.parseInt(s));
					validate();
				}
			});
		}
		
		// Both arrays are indexed like the statement's parameters, so combo i edits parameter i.
		parameterCombos = new Combo[config.getMaxParams()];
		textLabels = new Label[config.getMaxParams()];
		
		for (int paramIndex = 0; paramIndex < config.getMaxParams(); paramIndex++){
			IArchdefParamValidator validator = config.getParameterType(paramIndex).getValidator();
			String labelText = config.getParameterLabel(paramIndex);
			syntaxString.append("<" + labelText + "> ");	//$NON-NLS-1$ //$NON-NLS-2$
			textLabels[paramIndex] = createLabel(editComposite, labelText + " "); //$NON-NLS-1$
			
			if (validator.hasFixedValues()){
				parameterCombos[paramIndex] = createCombo(editComposite);
				String[] values = validator.getValueSet(projInfo);
				// Fixed values are shown sorted, and in adding mode the first sorted value becomes
				// the parameter.
				Arrays.sort(values);
				for (String value : values){
					parameterCombos[paramIndex].add(value);
				}
				if (isAdding) {
					parameterCombos[paramIndex].select(0);
					statement.addParameter(parameterCombos[paramIndex].getText());
				} else {
					// Editing selects the item equal to the stored value; if none matches, nothing
					// is selected.
					String s = statement.getParameter(paramIndex).getValue();
					for (int index = 0; index < parameterCombos[paramIndex].getItemCount(); index++){
						if (parameterCombos[paramIndex].getItem(index).equals(s)){
							parameterCombos[paramIndex].select(index);
							break;
						}
					}
				}
			} else {
				parameterCombos[paramIndex] = createEditableCombo(editComposite, validator.isOnlyUppercase());
				// History is looked up with the label text including its trailing space, the same
				// text storeSettings uses, so saved and loaded keys match.
				parameterCombos[paramIndex].setItems(getSavedComboItems(textLabels[paramIndex].getText()));
				if (!isAdding && statement.getNumberOfParameters() > paramIndex){
					String value = statement.getParameter(paramIndex).getValue();
					List<String> previousVals = Arrays.asList(parameterCombos[paramIndex].getItems());
					if (previousVals.contains(value)){
						for (int j=0; j < parameterCombos[paramIndex].getItemCount(); j++){
							if (parameterCombos[paramIndex].getItem(j).equals(value)){
								parameterCombos[paramIndex].select(j);
								break;
							}
						}
					} else {
						// A stored value missing from the history is appended and selected so the
						// current value is shown.
						parameterCombos[paramIndex].add(value);
						parameterCombos[paramIndex].select(parameterCombos[paramIndex].getItemCount() -1);
					}
				} else if (paramIndex < config.getMaxParams()){
					// Otherwise an empty parameter is appended so the statement has a slot for
					// this combo.
					statement.addParameter("");
				}
			}
			
			int maxLength = validator.getMaxLength();
			// A validator length of 0 gives no limit of its own; the combo then accepts up to 78
			// characters.
			if (maxLength == 0)
				maxLength = 78;
			parameterCombos[paramIndex].setTextLimit(maxLength);
			
			parameterCombos[paramIndex].addModifyListener(new ModifyListener(){
				public void modifyText(ModifyEvent e) {
					inputReceived = true;
					// Finds the combo that fired by identity, writes its text into the parameter
					// at the same index, then revalidates.
					for (int i = 0; i < parameterCombos.length; i++){
						if (parameterCombos[i] == (Combo)e.getSource()){
								String s = parameterCombos[i].getText();
								statement.setParameter(i, s);
								validate();
							break;
						}
					}
				}
			});
		}
		// Assumes the keyword has at least one parameter.
		parameterCombos[0].setFocus();
		// Create the syntax
		createLabel(syntaxGroup, syntaxString.toString());
	}
	
	protected Text createDescTextArea(Composite parent, int height) {
		Text text = new Text(parent, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Height is the font height times the requested line count, e.g. 10 lines of a 9-point
		// font give 90, used as pixels.
		data.heightHint = text.getFont().getFontData()[0].getHeight() * height;
		data.widthHint = 100;
		text.setLayoutData(data);
		text.setBackground(null);
		return text;
	}
	
	private String constructKey(String labelText){
		String keywordName = statement.getKeyword().getName();
		// The comment keyword "*" is keyed by the localized comments name instead.
		if (keywordName.equals("*")) keywordName = NLS.getString("SCLM.Comments");
		if (labelText.length() > 0){
			int hashCode = labelText.hashCode();
			String strHash = Integer.toString(hashCode);
			// Key is keyword, hyphen, project name and the label's hash code: keyword K, project P
			// and a label hashing to 42 give K-P42. An empty label throws
			// IllegalArgumentException.
			String key  = keywordName + "-" + projInfo.getName() + strHash; //$NON-NLS-1$
			return key;
		}
		throw new IllegalArgumentException();
	}
	
	public void storeSettings(){
		try{
			// Any exception in this block stops further storing and skips saveDialogSettings
			// without reporting anything.
			for (int i = 0; i < parameterCombos.length; i++){
				if (!statement.getParameter(i).getParameterType().getValidator().hasFixedValues()){
					// Once per editable parameter
					String labelText = textLabels[i].getText();
					String[] extraItems = getSavedComboItems(labelText);
					String comboTextItem = statement.getParameter(i).getValue();
					
					ArrayList<String> itemsToSave = new ArrayList<String>();
					// An empty current value saves nothing and leaves the old history as it was.
					if (labelText.length() >0 && comboTextItem.length() > 0){
						
						// The current value goes first, then earlier non-empty values not already
						// present, capped at 15: saved [A, B] with current B becomes [B, A].
						itemsToSave.add(comboTextItem);
						for (String s : extraItems){
							if (s.length() > 0 && !itemsToSave.contains(s)){
								itemsToSave.add(s);
							}
						}
						
						String key = constructKey(labelText);
						int arraySize = Math.min(15, itemsToSave.size());
						String[] items = new String[arraySize];
						Iterator<String> iter = itemsToSave.iterator();
						for (int j = 0; j < items.length; j++){
							items[j] = iter.next();
						}
						getSettings().put(key, items);
					}
				}
			}
			saveDialogSettings();
		} catch (Exception e){
			
		}
	}
	
	public String[] getSavedComboItems(String labelText){
		if (labelText != null && labelText.length() > 0 ){
			String[] result = getStoredValues(constructKey(labelText));
			return result;
		}
		throw new IllegalArgumentException();
	}
	
	public ArchdefStatement getArchdefStatement(){
		return statement;
	}
	
	public boolean validate(){
		boolean valid = statement.validateStatement();
		// Errors show only once input was received; an invalid untouched form gets an empty
		// message but is still marked incomplete.
		if (!valid && inputReceived){
			setMessage(statement.getLastValidatorErrorMessage(), DialogPage.ERROR);
		} else {
			setMessage("");
		}
		// Page completion is set only when it changes.
		if (isPageComplete() != valid){
			setPageComplete(valid);
		}
		return valid;
	}
	
	public boolean finish() {
		// Forces any validation error to be shown, and saves history only for a valid statement.
		inputReceived = true;
		if (!validate()) return false;
		storeSettings();
		return true;
	}	
}
