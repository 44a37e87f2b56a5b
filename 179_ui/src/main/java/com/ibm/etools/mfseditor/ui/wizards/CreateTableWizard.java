/*
 * Builds a table as a DO group on an MFS physical page from what the user enters on two wizard
 * pages: a table size page (rows and spacing) and a column page (widths, headers, prefixes, input
 * flags). For each column, performFinish creates a protected header field, an optional filler
 * separator field below it, and a repeated data field that becomes a child of the DO adapter. The
 * DO, a matching end-DO and the header and separator fields go into one compound command on the
 * editor's command stack. After that command runs, the new header and separator fields are
 * selected in the design viewer. Both pages are created in addPages and read during finish, so
 * addPages must run first.
 */
package com.ibm.etools.mfseditor.ui.wizards;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDo;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSHighlighting;
import com.ibm.etools.emf.mfs.MFSIntensity;
import com.ibm.etools.emf.mfs.MFSPosition;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.MfsTableColumn;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.mfseditor.ui.wizard.pages.DefineTableSizePage;
import com.ibm.etools.mfseditor.ui.wizard.pages.NewTablePage;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.commands.AddCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class CreateTableWizard extends Wizard {

	protected ITuiEditor editor;
	protected DefineTableSizePage tableSizePage;
	protected NewTablePage newTablePage;
	protected MfsDoAdapter doAdapter;
	/**
	 * Shared by all wizard instances; it supplies the window title and the page titles.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	/**
	 * Holds the editor's bidi and default-name preferences; the bidi step checks it for null
	 * before use.
	 */
	IPreferenceStore store = TuiUiPlugin.getInstance().getWorkingPreferenceStore("com.ibm.etools.mfseditor"); //$NON-NLS-1$

	public CreateTableWizard(ITuiEditor editor, MfsDoAdapter tableAdapter) {
		super();		
		
		this.editor = editor;
		doAdapter = tableAdapter;
		
		// The window title comes from the bundle, and the wizard runs without a progress monitor.
		setNeedsProgressMonitor(false);
		setWindowTitle(bundle.getString("MFS_Wizard_Create_New_Table")); //$NON-NLS-1$
	}

	/*
	 * Create the table, add the commands, the adapters, and select
	 * the new fields
	 */
	public boolean performFinish() {
		List fields = new ArrayList();	
		
		int colOffset = 0;
		int row = 1;
		// Columns are laid out from the DO's left edge until their summed offsets reach this
		// width.
		int maxWidth = doAdapter.getSize().width;		

		int lastDigit = 0;
		String firstFieldName = "";
		int verticalSpacing = tableSizePage.getVerticalSpacing();
		int horizontalSpacing = tableSizePage.getHorizontalSpacing();
		
		// A horizontal spacing above 1 also forces the vertical spacing to at least 1, so setting
		// only horizontal spacing still sets a vertical value on the DO.
		if (verticalSpacing > 1) {
			doAdapter.setVerticalSpacing(verticalSpacing);
		}
		if (horizontalSpacing > 1) {
			if (verticalSpacing <= 1) {
				doAdapter.setVerticalSpacing(1);
			}
			doAdapter.setHorizontalSpacing(horizontalSpacing);
			}
				
		// Iterate through the columns. Create the header if necessary.
		// Create the fields and add to the doAdapter.
		List columns = newTablePage.getTableColumns();
		for (int i = 0; i < columns.size(); i++) {

			// Columns that start at or past the DO width are dropped, together with every column
			// after them.
			if (colOffset >= maxWidth) {
				break;
			}

			MfsTableColumn column = (MfsTableColumn) columns.get(i);
			
			int width = column.getWidth();
			// iff we're at the last column, use up the rest of the width
			if ((colOffset + column.getWidth() >= maxWidth)) {
				// This equals maxWidth - colOffset. With a width of 80, an offset of 70 and a
				// 15-wide column, the field is clipped to 10.
				width = column.getWidth() - ((colOffset + column.getWidth()) - maxWidth);
			}

			MFSDeviceField mfsField = MFSFactory.eINSTANCE.createMFSDeviceField();
			
			String header = column.getHeader();
			
		// Allow the header to be cut off if too long
			if ((width <= column.getWidth()) && (header.length() > width))
			{
				// Width never exceeds the column width, so in effect a header longer than the
				// possibly clipped width is cut, e.g. "CUSTOMER" at width 5 becomes "CUSTO".
				header = header.substring(0,width);
			}
			
// When the header for the table columns are logical, convert them to visual
				//			Only when the DEF option is enabled
			if ((store != null) && (store.getBoolean("com.ibm.etools.biditools.bidiDefEnable"))) //$NON-NLS-1$
				{
				// The reorder runs only when the header is non-empty and bit value 4 is set in the
				// reflected settings.
				int inAttrs = BidiTools.reflectBidiSettings(store);
					if ((!("".equals(header))) && ((inAttrs & 4) != 0))
					{
						if ((header.startsWith("\u202d")) || (header.startsWith("\u202e"))) //$NON-NLS-1$ //$NON-NLS-2$
							{
								// if the field contains Bidi DEF mark character '0x202D' and '0x202E'
								// remove it   from the begining of the field.
								header = header.substring(1);
							}
						// Translate the label header from logical to visual
						header = BidiTools.bidiReorder(header, 20, 0);
					}
				}

			mfsField.setValue(header);
			mfsField.setLength(width);
			MFSAttributes attrs = mfsField.getAttributes();
			// A new attributes object replaces the one read on the line above, so the header is
			// always high intensity and protected.
			attrs = MFSFactory.eINSTANCE.createMFSAttributes();
			attrs.setIntensity(MFSIntensity.HIGH_LITERAL);
			attrs.setProtected(true);
			mfsField.setAttributes(attrs);

			// Create the position and set it
			MFSPosition mfsPosition = MFSFactory.eINSTANCE.createMFSPosition();
			mfsPosition.setRow(doAdapter.getRow());
			mfsPosition.setColumn(doAdapter.getColumn() + colOffset + 1);
			// The cast requires the DO's parent to be a physical page adapter; otherwise a
			// ClassCastException ends finish before any command runs.
			mfsPosition.setPhysicalPageNumber(((MfsPhysicalPageAdapter) doAdapter.getParent()).getPhysicalPageNumber());
			mfsField.setPosition(mfsPosition);

			MfsDeviceFieldAdapter adapter = new MfsDeviceFieldAdapter(mfsField);
			fields.add(adapter);

			// if they requested that - create the header separator
			if (newTablePage.isCreateHeaderSeparator()) {
				mfsField = MFSFactory.eINSTANCE.createMFSDeviceField();
				char filler = newTablePage.getFillerCharacter();
				// A separator of width n is n copies of the filler, on the row right below the
				// header.
				mfsField.setValue(createStringOfWidth(filler, width));
				mfsField.setLength(width);
				attrs = mfsField.getAttributes();
				attrs = MFSFactory.eINSTANCE.createMFSAttributes();
				attrs.setIntensity(MFSIntensity.NORMAL_LITERAL);
				attrs.setProtected(true);
				mfsField.setAttributes(attrs);

				// Create the position and set it
				mfsPosition = MFSFactory.eINSTANCE.createMFSPosition();
				mfsPosition.setRow(doAdapter.getRow() + 1);
				mfsPosition.setColumn(doAdapter.getColumn() + colOffset + 1);
				mfsPosition.setPhysicalPageNumber(((MfsPhysicalPageAdapter) doAdapter.getParent()).getPhysicalPageNumber());
				mfsField.setPosition(mfsPosition);

				adapter = new MfsDeviceFieldAdapter(mfsField);
				fields.add(adapter);
			}

			// The data field is laid out below the header (and below the separator if there is
			// one). It becomes a child of the DO and is not put in the fields list, so it is
			// neither added by a separate command nor selected.
			mfsField = MFSFactory.eINSTANCE.createMFSDeviceField();
			mfsField.setLength(width);
			mfsField.setLabel(column.getPrefix());
			attrs = mfsField.getAttributes();
			attrs = MFSFactory.eINSTANCE.createMFSAttributes();
			attrs.setIntensity(MFSIntensity.NORMAL_LITERAL);
			// Input columns become unprotected and underlined; other columns stay protected.
			if (column.isInputFields() == true) {
				attrs.setProtected(false);
				if (mfsField.getExtendedAttributes() != null) {
					mfsField.getExtendedAttributes().setHighlighting(MFSHighlighting.UNDERLINE_LITERAL);
				}
				else {
					MFSExtendedAttributes extAttr = MFSFactory.eINSTANCE.createMFSExtendedAttributes();
					extAttr.setHighlighting(MFSHighlighting.UNDERLINE_LITERAL);
					mfsField.setExtendedAttributes(extAttr);
				}
		}
			else {
				attrs.setProtected(true);
			}
		/**
		 * Construct the unique label.  The first field is the first column
		 * name or prefix.
		 */
		if (i != 0){
			// Later columns reuse the first label's stem and count up from its trailing number
			// until the name is unique in the page. If the first label is "NAME1", the stem is
			// "NAME" and the next one tried is "NAME2". If it is "FIELD", the trailing number is
			// -1 and the next one tried is "FIELD0".
			lastDigit++;
					String newName = stripTrailingDigits(firstFieldName) + lastDigit;
					while (TuiUiFunctions.isUniqueName(newName, (ITuiContainer) doAdapter.getParent()) == false){
						lastDigit++;
				newName = stripTrailingDigits(firstFieldName) + lastDigit;
			}
			mfsField.setLabel(newName);
		}
		else {
			if ((column.getPrefix() == null) || column.getPrefix().equals("")){
				//there is no prefix or column name
				mfsField.setLabel(TuiUiFunctions.getUniqueName(column.getPrefix(), doAdapter));
				// This second setLabel replaces the first, so an empty prefix takes its base name
				// from the input-name preference, made unique in the parent page.
				mfsField.setLabel(TuiUiFunctions.getUniqueName(store.getString("com.ibm.etools.mfseditor.ui.preferences.inputName"), (ITuiContainer) doAdapter.getParent())); //$NON-NLS-1$
			}
			else {
				//there is a prefix or column name
				mfsField.setLabel(TuiUiFunctions.getUniqueName(column.getPrefix(), doAdapter));
				// This second setLabel replaces the first, checking uniqueness against the parent
				// page rather than the DO.
				mfsField.setLabel(TuiUiFunctions.getUniqueName(column.getPrefix(), (ITuiContainer) doAdapter.getParent()));
			}
			firstFieldName = mfsField.getLabel();
			lastDigit = getTrailingNumber(firstFieldName);
					}
		
		
			mfsField.setAttributes(attrs);

			// Create the position for the data field
			mfsPosition = MFSFactory.eINSTANCE.createMFSPosition();
			mfsPosition.setRow(doAdapter.getRow() + row + (newTablePage.isCreateHeaderSeparator() ? 1 : 0));
			mfsPosition.setColumn(doAdapter.getColumn() + colOffset + 1);
			mfsPosition.setPhysicalPageNumber(((MfsPhysicalPageAdapter) doAdapter.getParent()).getPhysicalPageNumber());
			mfsField.setPosition(mfsPosition);

			adapter = new MfsDeviceFieldAdapter(mfsField);
			adapter.setParent(doAdapter);
			adapter.setArray(true);
			// Each data field repeats once per table row. The DO count is set on every pass to the
			// same row total.
			adapter.setDoTimes(tableSizePage.getRows());
			doAdapter.addChild(adapter);
			//Set the DO count to be equal to the rows in the page.
			//'adapter.setDoTimes()' will set the size of the DO, but not the count. 
			((MFSDo)doAdapter.getModel()).setCount(new Integer(tableSizePage.getRows()));
			// The offset advances by the full column width even when that column was clipped, plus
			// one gap column and horizontalSpacing - 1 more. With a width of 10 and a spacing of
			// 3, the next column starts 13 positions later.
			colOffset += column.getWidth() + 1;
			
			if (horizontalSpacing > 1) {
				colOffset += (horizontalSpacing -1);
			}
		}
		
		// The column settings are saved before any command runs, so they are kept even if the
		// command fails.
		newTablePage.saveDialogSettings();
		// Use a CompoundCommand, another for EndDo
		CompoundCommand command = new CompoundCommand("Create table"); //$NON-NLS-1$

		// Add the end-do
		MFSDo mfsDo = MFSFactory.eINSTANCE.createMFSDo();
		// The end-DO goes into the same parent container as the DO. The two are linked both ways
		// before the command runs.
		mfsDo.setEndDo(true);
		MfsDoAdapter endDo = new MfsDoAdapter(mfsDo);
		endDo.setParent(doAdapter.getParent());
		AddCommand newAddCommand = new AddCommand();
		newAddCommand.setChild(endDo);
		newAddCommand.setParent((ITuiContainer) endDo.getParent());
		command.add(newAddCommand);

		// Add the DO
		AddCommand newAddCommand1 = new AddCommand();
		newAddCommand1.setChild(doAdapter);
		//Connect the two together
		doAdapter.setEndDo(endDo);
		endDo.setDoForEndDo(doAdapter);
		newAddCommand1.setParent((ITuiContainer) doAdapter.getParent());
		command.add(newAddCommand1);

		// Add the fields
		for (int i = 0; i < fields.size(); i++) {

			((AbstractTuiAdapter) fields.get(i)).setAdapterFactory(doAdapter.getAdapterFactory());

			// Header and separator fields get the DO's adapter factory and are added directly to
			// the page, not to the DO.
			AddCommand addCommand = new AddCommand();
			addCommand.setChild((ITuiElement) fields.get(i));
			addCommand.setParent((ITuiContainer) doAdapter.getParent());
			command.add(addCommand);
		}

		// Running all additions as one compound command lets a single undo remove the whole table.
		editor.getCommandStack().execute(command);
		// if something was added, then select it on success
		if (fields.size() > 0) {
			GraphicalViewer viewer = ((MfsEditor) editor).getDesignPage().getViewer();
			List editParts = new ArrayList();
			for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
				Object object = viewer.getEditPartRegistry().get(iterator.next());
				if (object != null) {
					if (object instanceof EditPart) {
						// Inserting at index 0 reverses creation order in the selection. The
						// viewer is flushed first so that newly created parts are current when
						// they are selected.
						editParts.add(0, object);
					}
				}
			}
			if (editParts.size() > 0) {
				viewer.flush();
				viewer.setSelection(new StructuredSelection(editParts));
			}
			// Finish reports success in every case, whether or not anything was selected.
			return true;
		}
		return true;
	}

	public void addPages() {
		// Both pages receive the DO adapter and use the same title key.
		tableSizePage = new DefineTableSizePage(bundle.getString("MFS_Wizard_Table_Page"), doAdapter); //$NON-NLS-1$
		addPage(tableSizePage);
		newTablePage = new NewTablePage(bundle.getString("MFS_Wizard_Table_Page"), doAdapter); //$NON-NLS-1$
		addPage(newTablePage);
	}
	
	/*
	 * @see org.eclipse.jface.wizard.Wizard#needsPreviousAndNextButtons()
	 */
	public boolean needsPreviousAndNextButtons() {
		return true;
	}

	public IWizardPage getNextPage(IWizardPage page){		
		if (page == tableSizePage){
			// The column page is filled with default options right before it is shown after the
			// size page.
			newTablePage.addDummyOptions();
		}
		return super.getNextPage(page);
	}	
	
	/**
	 * Returns the character repeated length times, or an empty string when length is zero or
	 * negative.
	 */
	private static String createStringOfWidth(char c, int length) {
		String ret = "";

		for (int i = 1; i <= length; i++) {
			ret += c;
		}

		return ret;
	}
	
	/**
	 * Returns the number after the stem that stripTrailingDigits keeps, or -1 for null or for no
	 * trailing digits. For example, "F007" gives 7, "A00" gives 0 and "123" gives 123. A digit run
	 * beyond int range makes parseInt throw.
	 */
	private int getTrailingNumber(String str){
		
		int ret = -1;

		if (str != null) {
			String temp = stripTrailingDigits(str);
			if (temp.length() != str.length()) {
				ret = Integer.parseInt(str.substring(temp.length(), str.length()));
			}
		}
		return ret;
	}
	
	/**
	 * Keeps the leading zeros of the trailing digit run but drops the digits from the first
	 * non-zero one. For example, "F007" becomes "F00" and "A00" becomes "A". When a 9 follows at
	 * least two zeros, one more zero is dropped, so "F009" gives "F0" and the next label, "F010",
	 * keeps the same length.
	 */
	private String stripTrailingDigits(String str) {

		if ((str == null) || (str.trim().equals(""))) {
			return str;
		}

		int i = 0;
		for (i = str.length() - 1; i >= 0; i--) {
			if (!Character.isDigit(str.charAt(i)))
				break;
		}

		/* the entire string is all digits */
		if (i < 0) {
			return "";
		}

		String numbers = str.substring(i + 1, str.length());

		int j = 0;

		for (j = 0; j < numbers.length(); j++) {
			if (numbers.charAt(j) != '0') {
				break;
			}
		}

		/* no trailing digits, or they are all zeroes */
		if (j >= numbers.length()) {
			return str.substring(0, i + 1);
		}

		if ((j > 1) && (numbers.charAt(j) == '9') && (numbers.charAt(j - 1) == '0')) {
			return str.substring(0, i + j);
		}
		else {
			return str.substring(0, i + j + 1);
		}
	}

		/**
		 * Removes every trailing digit, not only zeros. For example, "AB120" becomes "AB", an
		 * all-digit string becomes empty, and null or blank input is returned unchanged.
		 */
		private String stripTrailingZeroes (String str) {

		if ((str == null) || (str.trim().equals(""))) {
			return str;
		}

		int i = 0;
		for (i = str.length() - 1; i >= 0; i--) {
			if (!Character.isDigit(str.charAt(i)))
				break;
		}

		/* the entire string is all digits */
		if (i < 0) {
			return "";
		}

		return str.substring(0, i + 1);
	}
}
