/*
 * Lets the user edit a two-part label attribute holding a "previous" and a "next" label through a
 * small dialog with one text field for each. The incoming value is split on "|" and each part's
 * text after its key and comma is loaded into a map keyed by "previous" and "next". Each text
 * field writes its current text back into the map as it changes, and when the dialog closes the
 * map is rebuilt into the "previous,…|next,…" form that becomes the cell value.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts.table.editors;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.extensions.wizards.parts.InputTextParts;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class LabelSelectionDialogCellEditor extends DialogCellEditor{
	private static final String title = ResourceHandler.LabelSelectionDialogCellEditor_0;
	/**
	 * The order matters: index 0 is the previous label and index 1 the next label, both in the map
	 * and in the attribute string.
	 */
	private static final String[] keys = {"previous", "next"};

	public LabelSelectionDialogCellEditor(Composite parent) {
		super(parent);
	}

	/**
	 * The dialog's return code is not checked, so the map's current contents become the new value
	 * whether the dialog is confirmed or cancelled.
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		LabelDialog dialog = new LabelDialog(cellEditorWindow.getShell(), title, (String)getValue());
		dialog.open();
		String value = dialog.getTargetValue();
		setValue(value);
		return value;
	}

	public class LabelDialog extends Dialog implements SiteTagStrings{
		private InputTextParts previousLabelPart;
		private InputTextParts nextLabelPart;

		/**
		 * Always holds exactly the two keys above, each mapped to a label string; an empty string
		 * means no label.
		 */
		Map results;

		private final int VERTICAL_MARGIN = 7;
		private final int HORIZONTAL_MARGIN = 7;
		private final int HORIZONTAL_SPACING = 4;

		private final int PREVIOUS_POS = 0;
		private final int NEXT_POS = 1;

		protected LabelDialog(Shell parentShell, String title, String targetValue) {
			super(parentShell);
			// targets always has two entries, with missing halves set to "", so indexes 0 and 1
			// are always valid here.
			String[] targets = convertAttrValueToArray(targetValue);
			results = new HashMap(2);
			results.put(keys[0], getLabelValue(targets[0], 0));
			results.put(keys[1], getLabelValue(targets[1], 1));

			// Each part copies its text into the map on every edit, so the map always matches what
			// is typed in the fields.
			previousLabelPart = new InputTextParts(InsertNavString.PREVIOUS_LABEL){
				public void modifyText(ModifyEvent e) {
					results.put(keys[0], previousLabelPart.getValue());
				}
			};
			nextLabelPart = new InputTextParts(InsertNavString.NEXT_LABEL){
				public void modifyText(ModifyEvent e) {
					results.put(keys[1], nextLabelPart.getValue());
				}
			};

			InputTextParts.alignWidth(new InputTextParts[]{previousLabelPart, nextLabelPart});
		}

		protected Control createDialogArea(Composite parent) {
			Composite composite = createComposite(parent);
			composite.getShell().setText(title);

			previousLabelPart.createControls(composite);
			nextLabelPart.createControls(composite);
			
			previousLabelPart.setValue((String)results.get(keys[0]));
			nextLabelPart.setValue((String)results.get(keys[1]));

			InputTextParts.alignWidth(new InputTextParts[]{previousLabelPart, nextLabelPart});

			return composite;
		}

		/**
		 * For example, "Back" and "Fwd" give "previous,Back|next,Fwd", while "" and "Fwd" give
		 * "previous,|next,Fwd". Only when both labels are empty is the whole value "".
		 */
		private String getTargetValue(){
			int labelSize = 2;
			Object[] values = new Object[labelSize];
			for(int i=0; i<labelSize; i++){
				values[i] = results.get(keys[i]);
			}
			
			if(values[0].equals("") && values[1].equals("")){
				return "";
			}
			
			String[] tagValues = new String[labelSize];
			for(int i=0; i<labelSize; i++){
				tagValues[i] = createLabelValue(keys[i], (String)values[i]);
			}
			return tagValues[0] + "|" + tagValues[1];
		}

		private Composite createComposite(Composite parent) {
			Composite composite = new Composite(parent, SWT.RESIZE);
			
			GridLayout layout = new GridLayout();
			layout.marginHeight = VERTICAL_MARGIN;
			layout.marginWidth = HORIZONTAL_MARGIN;
			
			composite.setLayout(layout);
			
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalIndent = HORIZONTAL_SPACING;
			composite.setLayoutData(gd);
			
			composite.setFont(parent.getFont());

			return composite;
		}
		
		protected String createLabelValue(String target, String value){
			List targets = new ArrayList(2);
			targets.add(target);
			targets.add(value);
			return createListValueToString(targets, ",");
		}
		
		/**
		 * Takes at most the first two entries of the list that SiteTagModel.getList returns for
		 * the "|" separator; any null or missing entry stays "".
		 */
		protected String[] convertAttrValueToArray(String attrValue){
			List result = SiteTagModel.getList(attrValue, "|", false);
			String[] resultS = new String[]{"", ""};
			if(result != null && !result.isEmpty()){
				for(int i=0;i<2;i++){
					if(result.size() > i){
						Object obj = result.get(i);
						if(obj != null){
							resultS[i] = (String)obj;
						}
					}
				}
				return resultS;
			}
			return resultS;
		}
			
		/**
		 * Appends each string followed by the separator, then cuts at the last separator. For
		 * example, ["next","Fwd"] builds "next,Fwd," and returns "next,Fwd", and ["next",""]
		 * returns "next,".
		 */
		private String createListValueToString(List targets, String separator){
			if(targets != null && !targets.isEmpty()){
				if(targets.size() > 0){
					String result ="";
					int size = targets.size();
					for(int i=0; i<size; i++){
						Object obj = targets.get(i);
						if(obj != null && obj instanceof String){
							result += ((String)obj);
							result += separator;
						}
					}
					return result.substring(0, result.lastIndexOf(separator));
				}
			}
			return "";
		}

		/**
		 * Returns the text after the first comma that follows the key. For example, for
		 * "previous,Back" the key ends at index 8, the comma is found at 8, and substring(9) gives
		 * "Back".
		 */
		private String getLabelValue(String formatedLabelData, int labelType){
			if(formatedLabelData == ""){
				return "";
			}
			String target = keys[labelType];
			int tagPos = formatedLabelData.indexOf(target);
			tagPos += target.length();
			int firstPos = formatedLabelData.indexOf(",", tagPos);
			firstPos += ",".length();
			return formatedLabelData.substring(firstPos++);
		}
	}
}
