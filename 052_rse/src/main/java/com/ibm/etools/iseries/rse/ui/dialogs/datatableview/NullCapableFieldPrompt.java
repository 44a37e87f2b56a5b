/*
 * Builds one entry cell of a record prompt dialog: a single-line text field plus, for columns that
 * allow null, a push button that toggles the field into a "*NULL" state. While null, the text is
 * disabled and shows the null label, the typed value is kept in savedValue so it can be restored,
 * getText returns null and validate skips column checks. Once addModifyListener is called, each
 * edit revalidates through the column adapter and reports the result to the owning dialog as its
 * error message and page-complete state.
 */
package com.ibm.etools.iseries.rse.ui.dialogs.datatableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableColumnAdapter;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableViewProvider;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Drawable;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class NullCapableFieldPrompt
{
	public static final String copyright="© Copyright Example Software Co. 2006, 2008.";
static final String NULL_LABEL = "*NULL";  //$NON-NLS-1$
		boolean isNull = false;
		ISeriesDataTableViewPromptDialog dialog;
		ISeriesDataTableColumnAdapter column;
		protected Text text;
		private Button nullButton; //Icon button
		protected String savedValue;
		protected boolean limitExceeded;

		private boolean canBeEmptyPartialKey;
		
		
		/**
		 * Picks the prompt subclass from the column's field type: columns of type 'H' get a
		 * HexFieldPrompt, every other type gets this class.
		 */
		public static NullCapableFieldPrompt fieldPromptFactory(Composite parent, ISeriesDataTableColumnAdapter col, ISeriesDataTableViewPromptDialog dialog)
		{
			if ('H' == col.fldType)
			{
				return new HexFieldPrompt(parent, col, dialog);
			}
			else
			{
				return new NullCapableFieldPrompt(parent, col, dialog);
			}
		}
		
		
		/**
		 * Constructor for this NullCapableFieldPrompt.
		 */
		public NullCapableFieldPrompt(Composite parent, ISeriesDataTableColumnAdapter col, ISeriesDataTableViewPromptDialog dialog) {
			// The wrapper composite has two grid columns so the text (from createInnerComposite)
			// and the optional null button sit side by side in one cell of the parent's layout.
			Composite composite = new Composite(parent, SWT.NONE);
			this.dialog = dialog;
			column = col;
			canBeEmptyPartialKey = false;
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			// Minumum space
			layout.horizontalSpacing = 2;   
			composite.setLayout(layout);

			GridData data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			data.grabExcessHorizontalSpace = true;
			composite.setLayoutData(data);
			
			// Runs before the null button is created, so the text always comes first in the
			// two-column row; subclasses can override it to build a different entry control.
			createInnerComposite(composite);
			// Add null button only if col can be null
			if(column.isAllowNull)
			{
				nullButton = new Button(composite, SWT.PUSH);
				data = new GridData();
				data.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
				data.grabExcessHorizontalSpace = false;  // Don't use all the space...
				data.verticalAlignment = GridData.CENTER;
				data.grabExcessVerticalSpace = false;
				nullButton.setLayoutData(data);
				nullButton.setImage(ISeriesDataTableViewProvider.getNullfieldImage());
				nullButton.addSelectionListener(
					new SelectionListener()
					{
						public void widgetDefaultSelected(SelectionEvent e)
						{
						}
						
						public void widgetSelected(SelectionEvent e)
						{
									nullButtonSelected();
						}
					
					});
				nullButton.setToolTipText(IBMiUIResources.TIP_DATATABLEVIEW_NULLVALUE);
			}
		}

		/**
		 * Sizes the text from the column's entry length and, when the column asks for it, also
		 * caps how many characters can be typed.
		 */
		protected void createInnerComposite(Composite composite)
		{
			// Now create the text 
			text = new Text(composite, SWT.BORDER | SWT.SINGLE);
			GridData data = new GridData();
			data.horizontalAlignment = GridData.FILL;
			// 	Use the length of the column length to specify.
			data.widthHint = getWidthHint(column.entryTextLength, text);
			data.grabExcessHorizontalSpace = true;
			data.verticalAlignment = GridData.CENTER;
			data.grabExcessVerticalSpace = false;
			text.setLayoutData(data);
			if (column.limitEntryTextLength) text.setTextLimit(column.entryTextLength);	
		}

		/**
		 * Turns a character count into pixels: the count is clamped to 1..30 and multiplied by the
		 * font's average character width plus one. For example, a 50-character column with a
		 * 7-pixel average width gives 30 * 8 = 240.
		 */
		public static int getWidthHint(int charLength, Drawable control)
		{
			if (charLength < 1) charLength = 1;
			// Cap the width at 30 characters.
			if (charLength > 30) charLength = 30; 
			// Now get the width of each character.
			GC gc = new GC(control);
			FontMetrics fm = gc.getFontMetrics();
			// Add one extra pixel to the width of each character
			int tableCharWidth = fm.getAverageCharWidth() + 1;
			// The GC is only needed for the font metrics, so it is disposed before returning.
			gc.dispose();
			return (charLength * tableCharWidth);
		}
		
				

		
		/**
		 * Toggles the null state. Entering null stores the current text and shows the null label;
		 * leaving null puts back the stored text, or "" if none was stored.
		 */
		void nullButtonSelected()
		{
			if (isNull)
				text.setText(savedValue!=null ? savedValue : ""); //$NON-NLS-1$
			else
			{
				savedValue = text.getText();
				text.setText(NULL_LABEL);
			}
			isNull = !isNull;
			text.setEnabled(!isNull);
		}		

		public void setNull() {
			// Saving only when not already null keeps a second call from overwriting the saved
			// value with the null label.
			if (!isNull) savedValue = text.getText();
			isNull = true;
			text.setEnabled(false);
			text.setText(NULL_LABEL);
		}
		
		public void addModifyListener()
		{
			text.addModifyListener(
			
				new ModifyListener()
				{
					public void modifyText(ModifyEvent e)
					{
						// Any edit after the limit was forced down lifts it again, so the user can
						// type freely once more.
						if (limitExceeded) resetLimitExceeded();
						validateChange();
					}
				
				});
		}
		
		public void setText(String s)
		{
			text.setText(s);
		}
		
		public void setTextLimit(int limit)
		{
			text.setTextLimit(limit);
		}

		public void setPromptToolTip(String tip)
		{
			text.setToolTipText(tip);
		}
		
		public String getText()
		{
			// Null fields report null rather than the displayed label, so callers can tell an
			// explicit null from an empty string.
			if (isNull) return null;
			return text.getText();
		}
		
		public Control getPromptControl()
		{
			return text;
		}
		
		public Text getTextControl()
		{
			return text;
		}

		public SystemMessage validate()
		{
			if (isNull) return null;
			return column.validate(getText(), this);
		}
		
		// Entry change triggered.
		SystemMessage validateChange()
		{
			SystemMessage errorMessage = null;
			// When the field may be an empty partial key and has no value, validation is skipped
			// and the dialog's current error message is left as it is, but the page is still
			// marked complete.
			if (!canBeEmptyPartialKey || isSet())
			{
				errorMessage = validate();
				dialog.setErrorMessage(errorMessage);
			}
			if (errorMessage != null)
			{
				dialog.setPageComplete(false);
			}
			else
			{
				dialog.setPageComplete();
			}
			return errorMessage;
		}

		public boolean hasKeyValue()
		{
			String s = getText();
			// Empty text and a null field both count as having no key value.
			if (s == null || s.length() == 0)  return false;
			return true;
		}

		/**
		 * Signal that limit is exceeded; the text limit is set to the current length.
		 */
		public void signalLimitExceeded()
		{
			limitExceeded = true;
			// Fixing the limit at the current length blocks further typing until the next
			// modification resets it.
			setTextLimit(text.getText().length());  // force...   
		}
		
		protected void resetLimitExceeded()
		{
			limitExceeded = false;
			setTextLimit(Text.LIMIT);  // Default -- allows lots.
		}

		public boolean isSet()
		{
			// The explicit null check is needed because hasKeyValue sees a null field as empty; a
			// null field counts as set.
			if (!isNull && !hasKeyValue())
			return false;
			
			return true;
		}
		

		public void setCanBeEmptyPartialKey(boolean canBeEmptyPartialKey)
		{
			this.canBeEmptyPartialKey = canBeEmptyPartialKey;
		}
		
}
